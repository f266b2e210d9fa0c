package com.qc.qcbasecompose.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's package, so no R class is needed. 0 means not found.
 */
public class UIManager {

    public static int getID(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
