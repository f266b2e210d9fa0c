/*
 * Contract for an ad statistics backend: initialization, activation, registration and payment
 * events, user id binding and activity lifecycle hooks.
 */
package com.sdk.reported.api;

import android.app.Activity;
import android.content.Context;

public interface IAdApi {

    void init(Context context);

    void activateApp(Activity activity);

    void registerEvent();

    void payEvent(Activity activity, String orderJson);

    void setUserUniqueId(String uniqueId);

    void startApp(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);
}
