/*
 * Runs the plug-in once as the aggregating host would, to check it by hand. It reads the channel
 * params from the subSdkParam system property, runs the application hooks, and drives an activity
 * through its first callbacks and a back press via the listener the plug-in registers on TYRSDK.
 * It then prints the init result and the exit dialog's message, and asserts nothing.
 */
package qd;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the aggregator's part: loads the plug-in, starts an activity and presses back.
 * mvn -q test -Dtest=HostExample -DsubSdkParam='{"merchantId":"…","appId":"…","serverSeqNum":"…","appKey":"…"}'
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // A missing property gives an empty object, so each channel param arrives empty, as "m,,,"
        // shows in the tests for absent keys.
        TYRSDK.subSdkParam = new JSONObject(System.getProperty("subSdkParam", "{}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        TYApplication plugin = new TYApplication(app);
        plugin.onAttachBaseContext(app, app);
        plugin.onCreate(app);
        // This is only set once onCreate has run, so reading it earlier gives null.
        IOtherCB listener = TYRSDK.getInstance().activityListener;
        listener.onCreate(activity);
        listener.onStart(activity);
        listener.onResume(activity);
        listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), null);
        System.out.println("init result: " + TYRSDK.getInstance().initSuccess + " \"" + TYRSDK.getInstance().initMessage + "\"");
        System.out.println("exit dialog: " + Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
