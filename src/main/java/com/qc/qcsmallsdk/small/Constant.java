package com.qc.qcsmallsdk.small;

/**
 * Server addresses. URL_HTTP_BASE is the local stand-in server, which also serves the pages.
 */
public class Constant {

    public static final String URL_HTTP_BASE = "http://127.0.0.1:18080";
    public static final String URL_PRIVACY = URL_HTTP_BASE + "/privacy/privacy_policy.html";
    public static final String URL_AGREEMENT = URL_HTTP_BASE + "/user/user_agreement.html";
    public static final String URL_CHILDREN = URL_HTTP_BASE + "/children/privacy_guide_children.html";
}
