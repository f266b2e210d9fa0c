// Stand-in for the UC (Gism) ad attribution SDK: the OAID callback interface.
package com.gism.sdk.callback;

public interface onOaidGetCallback {
    void onOaidGet(String oaid);
}
