/*
 * Stand-in for the host's H5 game page: an Activity that can reload its game page.
 */
package com.kunyou.h5game;

import android.app.Activity;
import android.util.Log;

public class BaseH5Activity extends Activity {

    /**
     * The real page reloads its WebView; here it only logs.
     */
    public void reload() {
        Log.d("BaseH5Activity", "reload");
    }
}
