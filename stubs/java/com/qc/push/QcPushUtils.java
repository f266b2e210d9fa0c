// Stand-in for the maker's push module: no push service; init gives the install a registration
// id (made once, kept in SharedPreferences) that LogModel.uploadPush sends.
package com.qc.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class QcPushUtils {

    private static String registrationId;

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("qc_push", Context.MODE_PRIVATE);
        registrationId = sp.getString("reg_id", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
            sp.edit().putString("reg_id", registrationId).apply();
        }
    }

    /** null until init has run. */
    public static String getRegistrationId() {
        return registrationId;
    }
}
