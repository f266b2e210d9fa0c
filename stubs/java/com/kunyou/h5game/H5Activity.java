/*
 * Stand-in for the host's H5 game activity: it hands its lifecycle to QcSmallApi, as the shell does,
 * and goInit is where the shell would start the game once the channel is initialised.
 */
package com.kunyou.h5game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.qc.qcsmallsdk.QcSmallApi;

public class H5Activity extends BaseH5Activity {

    public void goInit() {
        Log.d("H5Activity", "goInit");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QcSmallApi.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QcSmallApi.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QcSmallApi.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QcSmallApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        QcSmallApi.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QcSmallApi.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QcSmallApi.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QcSmallApi.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QcSmallApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QcSmallApi.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QcSmallApi.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        QcSmallApi.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QcSmallApi.onBackPressed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        QcSmallApi.onSaveInstanceState(this, outState);
    }
}
