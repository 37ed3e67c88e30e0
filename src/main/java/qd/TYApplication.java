/*
 * Connects the TYR SDK's application and activity lifecycle callbacks to the Downjoy SDK. On
 * application creation it runs Downjoy's application hook and registers an activity listener. When
 * an activity is created, that listener reads credentials from the TYR sub-SDK parameters and
 * starts Downjoy.initDownjoy. Only Downjoy's init-complete callback sets the static downjoy field,
 * installs the logout listener and reports success to TYR; until then each forwarded activity
 * event is skipped by a null check. Any logout result, and confirming the exit dialog, ends the
 * process.
 */
package qd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyApplication;
import com.downjoy.InitListener;
import com.downjoy.LogoutListener;
import com.tygrm.sdk.TYRL;
import com.tygrm.sdk.bean.TYRABean;
import com.tygrm.sdk.cb.IApplicationCB;
import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.core.TYRSDK;

/**
 * Built with a Context and driven by TYR through the IApplicationCB callbacks; onCreate must run
 * first so the activity listener exists.
 */
public class TYApplication implements IApplicationCB {
    /**
     * These four credentials stay null until the activity listener's onCreate fills them from the
     * sub-SDK parameters; optString gives an empty string for a missing key.
     */
    public String merchantId;
    public String serverSeqNum;
    public String appId;
    public String appKey;          // 应用密钥
    /**
     * Static, so every instance and every activity shares one Downjoy handle; it stays null until
     * init completes.
     */
    public static Downjoy downjoy = null;

    private Context mContext;

    public TYApplication(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(Application application) {
        // Runs Downjoy's application-level setup before any activity exists, ahead of initDownjoy
        // in the activity callback.
        DownjoyApplication.onAppCreate();

        TYRSDK.getInstance().setIActivityListener(new IOtherCB() {
            @Override
            public void onCreate(Activity activity) {
                TYRL.e("application init onCreate");
                // Re-read on every activity onCreate, so each created activity triggers another
                // initDownjoy call with the current parameters.
                merchantId = TYRSDK.getSubSdkParam().optString("merchantId");
                appId = TYRSDK.getSubSdkParam().optString("appId");
                serverSeqNum = TYRSDK.getSubSdkParam().optString("serverSeqNum");
                appKey = TYRSDK.getSubSdkParam().optString("appKey");
                Downjoy.initDownjoy(activity, merchantId, appId, serverSeqNum, appKey, new InitListener() {
                    @Override
                    public void onInitComplete() {

                        Log.i("T-dangle", "init complete");
                        // The only place downjoy is assigned, so every null-guarded forward below
                        // depends on this callback having run.
                        downjoy = Downjoy.getInstance();
                        // 登录后再显示图标
                        downjoy.showDownjoyIconAfterLogined(true);
                        downjoy.setInitLocation(1);
                        // 添加注销或切换账号的动作监听
                        downjoy.setLogoutListener(new LogoutListener() {
                            @Override
                            public void onLogoutSuccess() {
                                Log.i("T-dangle", "logout complete");
                                // Both logout outcomes finish the activity that ran init, captured
                                // by this closure, and then end the whole process.
                                activity.finish();
                                System.exit(0);

                            }

                            @Override
                            public void onLogoutError(String msg) {
                                Log.i("T-dangle", "logout complete:" + msg);
                                activity.finish();
                                System.exit(0);
                            }
                        });

                        // TYR learns of a successful init only here; if Downjoy never calls
                        // onInitComplete, setInitResult is never called.
                        TYRSDK.getInstance().setInitResult(true, "");
                    }
                });

                // downjoy is set only inside onInitComplete, so this forwards onCreate only if an
                // earlier init has already finished by this point.
                if (downjoy != null)
                    downjoy.onCreate(activity);
            }

            @Override
            public void onStart(Activity activity) {
                TYRL.e("application init onStart");
                if (downjoy != null)
                    downjoy.onStart(activity);
            }

            @Override
            public void onResume(Activity activity) {
                TYRL.e("application init onResume");
                if (downjoy != null)
                    downjoy.resume(activity);
            }

            @Override
            public void onPause(Activity activity) {
                TYRL.e("application init onPause");
                // Downjoy's pause takes no activity, unlike the other forwarded events.
                if (downjoy != null)
                    downjoy.pause();
            }

            @Override
            public void onStop(Activity activity) {
                TYRL.e("application init onStop");
                if (downjoy != null)
                    downjoy.onStop(activity);
            }

            @Override
            public void onDestroy(Activity activity) {
                // Nothing is forwarded to Downjoy on destroy; the event is only logged.
                TYRL.e("application init onDestroy");
            }

            @Override
            public void onRestart(Activity activity) {
                TYRL.e("application init onRestart");
                if (downjoy != null)
                    downjoy.onRestart(activity);
            }

            @Override
            public void onNewIntent(Intent intent, Activity activity) {
                TYRL.e("application init onNewIntent");
                if (downjoy != null)
                    downjoy.onNewIntent(activity, intent);
            }

            @Override
            public void onBackPressed(Activity activity) {
                TYRL.e("application init onBackPressed");
            }

            @Override
            public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event, ITYRBackCallBack iTYRBackCallBack) {
                TYRL.e("application init onKeyDown");
                // Without a completed init no dialog opens, yet the method still returns true
                // below.
                if (downjoy != null)
                    downjoy.openExitDialog(activity, new CallbackListener<String>() {
                    @Override
                    public void callback(int code, String data) {
                        // Result code 2000 closes every activity in the task, then this one, then
                        // exits the process; code 2002 only logs the data, and any other code does
                        // nothing.
                        if (2000 == code) {
                            activity.finishAffinity();
                            activity.finish();
                            System.exit(0);
                        } else if (2002 == code) {
                            Log.i("T-dangle", "退出回调" + "->" + data);
                        }
                    }
                });
                // Once init is done, every key code opens the exit dialog. The event is always reported
                // as handled.
                return true;
            }

            @Override
            public void onAttachedToWindow(Activity activity) {
                TYRL.e("application init onAttachedToWindow");
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
                TYRL.e("application init onRequestPermissionsResult");
            }

            @Override
            public void onRestoreInstanceState(Bundle bundle, Activity activity) {
                TYRL.e("application init onRestoreInstanceState");
            }

            @Override
            public void onSaveInstanceState(Bundle bundle, Activity activity) {
                TYRL.e("application init onSaveInstanceState");
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
                TYRL.e("application init onActivityResult");
                if (downjoy != null)
                    downjoy.onActivityResult(activity, requestCode, resultCode, data);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig, Activity activity) {
                TYRL.e("application init onConfigurationChanged");
                if (downjoy != null)
                    downjoy.onConfigurationChanged(newConfig);
            }

            @Override
            public void onGameLogout(TYRABean tyraBean) {
                TYRL.e("application init onGameLogout");
            }
        });
    }

    @Override
    public void onAttachBaseContext(Context base, Application application) {
        TYRL.e("application init onAttachBaseContext");
        // Passes the application and base context to Downjoy before onCreate runs, following the
        // Application attach order.
        DownjoyApplication.onAttachBaseContext(application, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application application) {
        TYRL.e("application init onConfigurationChanged");
        // Application-level configuration changes go to DownjoyApplication, while activity-level
        // ones go to the downjoy instance when it exists.
        DownjoyApplication.onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate(Application application) {
        // No Downjoy cleanup is called on terminate; the event is only logged.
        TYRL.e("application init onTerminate");
    }
}
