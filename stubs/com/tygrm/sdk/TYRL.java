// Stand-in for the aggregator SDK that loads this plug-in: its logger.
package com.tygrm.sdk;

import android.util.Log;

public class TYRL {
    public static void e(String msg) {
        Log.e("TYRL", msg);
    }
}
