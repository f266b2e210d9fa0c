package com.qc.qcreportsdk;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.qc.qcreportsdk";
    public static final String BUILD_TYPE = "debug";
}
