// Stand-in for the aggregator SDK that loads this plug-in: it holds the
// channel's params the host was configured with, the plug-in's activity listener, and the
// init result the plug-in reports.
package com.tygrm.sdk.core;

import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.cb.IOtherCB;

import org.json.JSONObject;

public class TYRSDK {
    private static final TYRSDK INSTANCE = new TYRSDK();
    public static JSONObject subSdkParam = new JSONObject();
    public IOtherCB activityListener;
    public Boolean initSuccess;
    public String initMessage;

    public static TYRSDK getInstance() {
        return INSTANCE;
    }

    public static JSONObject getSubSdkParam() {
        return subSdkParam;
    }

    public void setIActivityListener(IOtherCB listener) {
        activityListener = listener;
    }

    public void setInitResult(boolean success, String message) {
        initSuccess = success;
        initMessage = message;
        TYRL.e("init result: " + success + " " + message);
    }
}
