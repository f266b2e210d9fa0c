// Stand-in for the maker's init service (QdSDK): keeps the device uid that init hands out.
package com.qc.qcsmallsdk.small;

public class SmallManager {

    private static final SmallManager INSTANCE = new SmallManager();
    private String uid;

    public static SmallManager getInstance() {
        return INSTANCE;
    }

    /**
     * null until QdSDK init has run.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
