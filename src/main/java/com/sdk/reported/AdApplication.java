/*
 * Application subclass whose initAdSdk method runs the base onCreate and then initializes the
 * shared CommonAdSdk with this application.
 */
package com.sdk.reported;

import android.app.Application;

import com.sdk.reported.plugin.adstatistics.CommonAdSdk;
import com.sdk.reported.util.Logger;

public class AdApplication extends Application {

    public void initAdSdk(){
        super.onCreate();
        Logger.debug("AdApplication onCreate call ...");
        CommonAdSdk.getInstance().init(this);
    }

}
