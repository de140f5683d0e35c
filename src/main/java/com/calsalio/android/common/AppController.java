/*
 * Application subclass that sets up app-wide services when the process starts and tracks whether
 * any activity is in the foreground. onCreate initialises Firebase, subscribes to a messaging
 * topic, wraps the default crash handler, registers a broadcast receiver on Android N and later,
 * and installs a LifecycleListener. Activity callbacks count started and resumed activities to
 * turn per-activity events into app-level ones. The listener stores session start and end times in
 * preferences and uploads them through sendDataToServer on the next start.
 */
package com.calsalio.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.co.UserAnalyticsCO;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractFragment;
import com.calsalio.android.receivers.SendDataReceiver;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    /**
     * One list shared by the whole process, created in the static block before any instance
     * exists.
     */
    public static ArrayList<UserAnalyticsCO> userAnalyticsCOList;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        userAnalyticsCOList =  new ArrayList<>();
    }

    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    private static AppController mInstance;
    public static final Gson gson = new Gson();

    SendDataReceiver sendDataReceiver;

    UserAnalyticsCO userAnalyticsCO = new UserAnalyticsCO();

    private Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        setupActivityListener();

        sendDataReceiver = new SendDataReceiver();

        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        mInstance = this;

        // The previous handler is kept so a crash still reaches it after being reported through
        // AppUtilities.processException.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                AppUtilities.processException(throwable, "uncaughtException", null, null);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });

        AppUtilities.setAppOpenCount();

        registerNetworkBroadcastForNougat();

        listener = new LifecycleListener() {
            @Override
            public void onApplicationStarted() {

                // On the first start no start time is stored yet, so the current time is saved. On
                // later starts the stored start and end times are sent, and sendDataToServer then
                // stores the current time as the new start.
                if(AppValidate.isEmpty(AppUtilities.readFromPref("AppStartTime"))){
                    AppUtilities.writeToPref("AppStartTime",AppUtilities.getCurrentDateTime());
                } else {
                    sendDataToServer(AppUtilities.getCurrentDateTime());
                }

            }

            @Override
            public void onApplicationResumed() {

            }

            @Override
            public void onApplicationStopped() {


            }

            @Override
            public void onApplicationPaused() {
                // Overwritten each time the app leaves the foreground, so the value sent is the
                // last exit before the next start.
                AppUtilities.writeToPref("AppEndTime",AppUtilities.getCurrentDateTime());
            }
        };
    }

    private LifecycleListener listener;
    /**
     * started counts activities between onStart and onStop, and resumed counts those between
     * onResume and onPause. transitionPossible is set on each pause and cleared on the next resume
     * or stop. Together they tell a switch between this app's own activities apart from leaving
     * the app.
     */
    private int started, resumed;
    private boolean transitionPossible;

    private void setupActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // FLAG_SECURE on every activity window blocks screenshots and hides the content in
                // the recent-apps view.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first started activity (count 0 to 1) reports an app start. Opening B
                // from A starts B before A stops, so started goes 1, 2, 1 and no new start is
                // reported.
                if (started == 0) {
                    if (null != listener) {
                        listener.onApplicationStarted();
                    }
                }
                ++started;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (resumed == 0 && !transitionPossible) {
                    if (null != listener) {
                        listener.onApplicationResumed();
                    }

                }
                transitionPossible = false;
                ++resumed;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                transitionPossible = true;
                --resumed;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only the last visible activity stopping reaches this branch. Leaving the app
                // from A runs pause (resumed 1 to 0, transitionPossible true) and then stop with
                // started 1, so onApplicationPaused runs before onApplicationStopped.
                if (started == 1) {
                    if (null != listener) {
                        if (transitionPossible && resumed == 0) {
                            listener.onApplicationPaused();

                        }
                        listener.onApplicationStopped();

                    }
                }
                transitionPossible = false;
                --started;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface LifecycleListener {
        public void onApplicationStarted();
        public void onApplicationResumed();
        public void onApplicationStopped();
        public void onApplicationPaused();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The receiver is registered here only on N and later, using the same action string
            // that logScreenLaunch broadcasts.
            registerReceiver(sendDataReceiver, new IntentFilter("com.calsalio.android.SOME_ACTION"));
        }
    }

    public void unregisterReceiver() {
        unregisterReceiver(sendDataReceiver);
    }

    public void logScreenLaunch(String className){

        // The "{name}" text is kept as written in the message. The receiver reads the message from
        // the "ClassName" extra.
        String clsName = "{name} viewed " + className;

        Intent intent = new Intent("com.calsalio.android.SOME_ACTION");
        intent.putExtra("ClassName", clsName);
        this.sendBroadcast(intent);

    }


    public void sendDataToServer(final String startTime){

        CallApi callApi = new CallApi(API.saveUserAnalyticsData);
        // The request sends the stored start and end times, not the startTime argument. The
        // argument only becomes the next stored start once the call returns.
        callApi.addReqParams("startTime", AppUtilities.readFromPref("AppStartTime"));
        callApi.addReqParams("endTime", AppUtilities.readFromPref("AppEndTime"));
        callApi.isSilentCall = true;

        AppUtilities.processCallApi(new NetworkHelper() {
            @Override
            public CallApi getCallApi() {
                return callApi;
            }

            @Override
            public void onApiCallSuccess(Object response, CallApi callApi) {

                if (API.saveUserAnalyticsData.method.equals(callApi.networkActivity.method)) {
                    // Success and error reset the preferences the same way, so the sent times are
                    // replaced in both cases and not kept for another try.
                    AppUtilities.writeToPref("AppStartTime", startTime);
                    AppUtilities.writeToPref("AppEndTime", "");
                }

            }

            @Override
            public void onApiCallError(CallApi callApi, String errorMsg) {

                   if (API.saveUserAnalyticsData.method.equals(callApi.networkActivity.method)) {
                    AppUtilities.writeToPref("AppStartTime", startTime);
                    AppUtilities.writeToPref("AppEndTime", "");
                }
            }

            @Override
            public AbstractActivity getActivity() {
                // No activity or fragment is attached, since the call is made from the
                // Application.
                return null;
            }

            @Override
            public AbstractFragment getFragment() {
                return null;
            }
        });




    }

}
