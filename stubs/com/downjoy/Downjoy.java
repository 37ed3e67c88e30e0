// Stand-in for the Downjoy channel SDK (sign-in and billing; no network): it logs what reaches it
// under one tag, and shows the exit dialog.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

public class Downjoy {
    static final String TAG = "Downjoy";
    public static Downjoy instance;
    private LogoutListener logoutListener;

    public static void initDownjoy(Activity activity, String merchantId, String appId, String serverSeqNum,
                                   String appKey, InitListener listener) {
        instance = new Downjoy();
        Log.i(TAG, "initDownjoy " + merchantId + "," + appId + "," + serverSeqNum + "," + appKey);
        listener.onInitComplete();
    }

    public static Downjoy getInstance() {
        return instance;
    }

    public void showDownjoyIconAfterLogined(boolean show) {
        Log.i(TAG, "showDownjoyIconAfterLogined " + show);
    }

    public void setInitLocation(int location) {
        Log.i(TAG, "setInitLocation " + location);
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    /** The player logs out in the channel's own screens. */
    public void logout() {
        logoutListener.onLogoutSuccess();
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void resume(Activity activity) {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void openExitDialog(Activity activity, CallbackListener<String> listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.callback(2000, "exit"))
                .setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, "cancel"))
                .show();
    }
}
