/*
 * Tests TYApplication against the channel and host stubs by checking what reaches the channel,
 * meaning the messages logged under the "Downjoy" tag, plus the listener and init result left on
 * TYRSDK. setUp clears the shared static state, create() runs the application onCreate and
 * captures the registered listener, and assertExits turns System.exit into a catchable exception.
 * Any test that uses listener must call create() first.
 */
package qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;

import com.downjoy.Downjoy;
import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TYApplicationTest {
    private Application app;
    private TYApplication plugin;
    private IOtherCB listener;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // These statics hold the channel instance, the registered listener and the init result, so
        // clearing them keeps one test's state from leaking into the next.
        TYApplication.downjoy = null;
        Downjoy.instance = null;
        TYRSDK.getInstance().activityListener = null;
        TYRSDK.getInstance().initSuccess = null;
        // org.json accepts unquoted keys and values, so merchantId parses as "m", and the channel
        // is expected to log "initDownjoy m,a,s,k".
        TYRSDK.subSdkParam = new JSONObject("{merchantId:m,appId:a,serverSeqNum:s,appKey:k}");
        app = RuntimeEnvironment.getApplication();
        plugin = new TYApplication(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The log is cleared after onCreate so that assertions see only later calls.
     */
    private void create() {
        plugin.onCreate(app);
        ShadowLog.clear();
        listener = TYRSDK.getInstance().activityListener;
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * The manager allows every permission except exit, which throws instead. The test passes only
     * if the action calls System.exit(0), and finally removes the manager even when the assertion
     * fails.
     */
    private static void assertExits(Runnable action) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, not a SecurityException, so the catch below lets it
            // through.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }

    /**
     * Each application hook is expected to reach the channel exactly once, in call order.
     */
    @Test
    public void applicationHooksReachChannelAndRegisterListener() {
        plugin.onAttachBaseContext(app, app);
        plugin.onCreate(app);
        plugin.onConfigurationChanged(new Configuration(), app);
        assertEquals(List.of("onAttachBaseContext", "onAppCreate", "onAppConfigurationChanged"), logs("Downjoy"));
        assertNotNull(TYRSDK.getInstance().activityListener);
    }

    @Test
    public void firstActivityInitsChannelWithParams() throws Exception {
        create();
        listener.onCreate(activity);
        assertEquals(List.of("initDownjoy m,a,s,k", "showDownjoyIconAfterLogined true", "setInitLocation 1",
                "onCreate"), logs("Downjoy"));
        assertTrue(TYRSDK.getInstance().initSuccess);
        assertEquals("", TYRSDK.getInstance().initMessage);

        // A second onCreate inits the channel again with the current params, so missing keys show
        // up as empty strings: "m,,,".
        TYRSDK.subSdkParam = new JSONObject("{merchantId:m}");
        ShadowLog.clear();
        listener.onCreate(activity);
        assertEquals("initDownjoy m,,,", logs("Downjoy").get(0));
    }

    /**
     * These eight callbacks are each expected to map to one channel log, with onResume and onPause
     * logged as "resume" and "pause".
     */
    private void forwardLifecycle() {
        listener.onStart(activity);
        listener.onResume(activity);
        listener.onPause(activity);
        listener.onStop(activity);
        listener.onRestart(activity);
        listener.onNewIntent(new Intent(), activity);
        listener.onActivityResult(1, Activity.RESULT_OK, null, activity);
        listener.onConfigurationChanged(new Configuration(), activity);
    }

    @Test
    public void lifecycleReachesChannelOnlyAfterInit() {
        create();
        forwardLifecycle();
        // Before the first activity onCreate there is no channel instance, so nothing is
        // forwarded.
        assertEquals(List.of(), logs("Downjoy"));

        listener.onCreate(activity);
        ShadowLog.clear();
        forwardLifecycle();
        assertEquals(List.of("onStart", "resume", "pause", "onStop", "onRestart", "onNewIntent", "onActivityResult",
                "onConfigurationChanged"), logs("Downjoy"));
    }

    @Test
    public void channelLogoutFinishesActivityAndExits() {
        create();
        listener.onCreate(activity);
        // The stub's logout invokes the logout listener the plug-in set during init.
        assertExits(() -> Downjoy.getInstance().logout());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOpensExitDialog() {
        create();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is consumed even before init, when no exit dialog is asserted.
        assertTrue(listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back, null));
        listener.onCreate(activity);
        assertTrue(listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back, null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // This runs work posted to the main thread by the button handler before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // "init complete" is there because the log was last cleared before this activity's
        // onCreate. The cancel callback (code 2002) only logs and leaves the activity open.
        assertEquals(List.of("init complete", "退出回调->cancel"), logs("T-dangle"));
        assertFalse(activity.isFinishing());

        listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, back, null);
        // Exit (code 2000) is expected to finish the activity and exit with status 0.
        assertExits(() -> {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(activity.isFinishing());
    }
}
