package com.qc.qcreportsdk;

public final class R {

    private R() {
    }

}
