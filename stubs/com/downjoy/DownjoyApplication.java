// Stand-in for the Downjoy channel SDK: its application hooks,
// which log their call under the channel's tag.
package com.downjoy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class DownjoyApplication {
    public static void onAttachBaseContext(Application application, Context base) {
        Log.i(Downjoy.TAG, "onAttachBaseContext");
    }

    public static void onAppCreate() {
        Log.i(Downjoy.TAG, "onAppCreate");
    }

    public static void onAppConfigurationChanged(Configuration newConfig) {
        Log.i(Downjoy.TAG, "onAppConfigurationChanged");
    }
}
