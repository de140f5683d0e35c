/*
 * Base class for the app's screens, handling shared work around each subclass. Its onCreate
 * uploads stored error reports, sends a stored FCM token when needed, gets the analytics instance
 * and broadcasts this screen's unique tag. Subclasses call onCreateExtra with their layout and
 * implement getTAG, onViewClick and onApiCallSuccess. processCallApi hands requests to
 * AppUtilities through a NetworkHelper that calls back into this activity. Requests carry
 * getUniqueTag, which onDestroy uses to cancel outstanding calls. The lifecycle callbacks keep a
 * readable state string.
 */
package com.calsalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.calsalio.android.R;
import com.calsalio.android.activity.login_module.Login;
import com.calsalio.android.co.ErrorCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.ReportAbuseDialog;
import com.calsalio.android.fragment.AbstractFragment;
import com.calsalio.android.interfaces.DialogFragmentCommunicator;
import com.calsalio.android.interfaces.FragmentCommunicator;
import com.calsalio.android.interfaces.VideoCommunicator;
import com.calsalio.android.receivers.SendDataReceiver;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Implements OnClickListener so subclasses can register the activity itself on views; every click
 * then passes through onClick before reaching onViewClick.
 */
public abstract class AbstractActivity extends AppCompatActivity implements View.OnClickListener {

    static {
        // Runs once when the class is first loaded, so vector resources are enabled before any
        // subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Always "AbstractActivity", whatever the subclass, since it names this class literally; it
     * only prefixes exception details.
     */
    private String TAG = AbstractActivity.class.getSimpleName();
    protected boolean isAppToolbarPresent = true;
    /**
     * Set by onCreateExtra; while null, the message methods use the AppUtilities overloads that
     * take no view.
     */
    protected View rootView;
    protected FirebaseAnalytics firebaseAnalytics;
    SendDataReceiver receiver;
    IntentFilter intentFilter;
    /**
     * Changed by the lifecycle callbacks below to "Started", "Resumed", "Paused", "Stopped" or
     * "Destroyed"; it reads "Initial" until onStart.
     */
    public String state = "Initial";
    public boolean isDeviceBackEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplication();
        // Runs on each creation of a subclass, so error reports stored in an earlier session are
        // uploaded again here until they are deleted.
        reportError();
        checkForFcmRegToken();
        firebaseAnalytics=FirebaseAnalytics.getInstance(this);
        // getUniqueTag calls the subclass's getTAG, so a subclass must be able to answer it during
        // super.onCreate, before its own setup.
        Intent intent = new Intent("com.calsalio.android.SOME_ACTION");
        intent.putExtra("ClassName",getUniqueTag());
        sendBroadcast(intent);
    }

    /**
     * Any exception from reading the records or starting the upload is caught here, so error
     * reporting does not stop onCreate.
     */
    protected void reportError() {
        try {
            ArrayList<ErrorCO> appErrorCOList = AppDbUtilities.getErrorCOList();
            if (AppValidate.isNotEmpty(appErrorCOList)) {
                sendErrorReportToServer(appErrorCOList);
            }
        }
        catch (Exception e) {

        }
    }

    /**
     * Subclasses call this instead of setContentView. It captures R.id.root_view as rootView and
     * shows any "USER_MESSAGE" extra from the starting intent. Failures are reported with an
     * intent dump and then rethrown, so creation still fails.
     */
    protected void onCreateExtra(int layoutId) {
        try {
            setContentView(layoutId);
            rootView = findViewById(R.id.root_view);
            if (AppValidate.isNotEmpty((getIntent().getStringExtra("USER_MESSAGE"))))
                showUserMessage(getIntent().getStringExtra("USER_MESSAGE"));
        } catch (Exception exc) {
            AppUtilities.processException(exc, "onCreateExtra", null, TAG + " : " + AppUtilities.dumpIntent(getIntent()));
            throw exc;
        }
    }


    @Override
    public void onClick(View v) {
        try {
            // The keyboard is hidden before the subclass handles the click. Handler exceptions are
            // shown as "Unexpected error" and reported, not rethrown, so a click does not crash
            // the activity.
            AppUtilities.hideSoftKeyboard(this);
            onViewClick(v);
        } catch (Exception exc) {
            showUserMessage("Unexpected error");
            AppUtilities.processException(exc, "onViewClick", null, TAG + " : " + AppUtilities.dumpBundle(getIntent().getExtras()));
        }
    }

    protected void processCallApi(final CallApi callApi) {
        // Calls without a TAG get this activity's unique tag, the one onDestroy cancels by; a TAG
        // set by the caller is kept as is.
        if (AppValidate.isEmpty(callApi.TAG)) {
            callApi.TAG = getUniqueTag();
        }
        // The helper exposes this activity and returns null from getFragment. It forwards results
        // to the subclass's onApiCallSuccess and errors to onApiCallError.
        AppUtilities.processCallApi(new NetworkHelper() {
            @Override
            public AbstractActivity getActivity() {
                return AbstractActivity.this;
            }

            @Override
            public CallApi getCallApi() {
                return callApi;
            }

            @Override
            public void onApiCallSuccess(Object result, CallApi callApi) {

                try {
                    AbstractActivity.this.onApiCallSuccess(result, callApi);
                } catch (Exception exc) {
                    // The failing result is serialized with Gson for the report, then the
                    // exception is rethrown to AppUtilities.
                    AppUtilities.processException(exc, "onApiCallSuccess", null, AppController.gson.toJson(result) +
                            ", Args : " + AppUtilities.dumpIntent(AbstractActivity.this.getIntent()));
                    throw exc;
                }
            }

            @Override
            public void onApiCallError(CallApi callApi, String errMsg) {
                AbstractActivity.this.onApiCallError(callApi, errMsg);
            }

            @Override
            public AbstractFragment getFragment() {
                return null;
            }
        });
    }

    /**
     * Default ignores errors; subclasses override it to react.
     */
    public void onApiCallError(CallApi callApi, String errMsg) {
    }

    public void showUserMessage(final String userMessage) {
        // Posted with runOnUiThread so it can be called from network callbacks off the UI thread;
        // rootView is checked when the runnable runs.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (rootView == null)
                    AppUtilities.showUserMessage(userMessage, Toast.LENGTH_SHORT);
                else
                    AppUtilities.showUserMessage(rootView, userMessage, Toast.LENGTH_SHORT);
            }
        });
    }

    // Shows the report abuse dialog for the given object
    protected void showCustomAlertDialog(String objId,String objType) {
        FragmentManager manager=getSupportFragmentManager();
        ReportAbuseDialog dialog=new ReportAbuseDialog();
        Bundle bundle=new Bundle();
        // The two keys differ in case ("objectId" and "ObjectType"), so the dialog must read them
        // exactly as written.
        bundle.putString("objectId",objId);
        bundle.putString("ObjectType",objType);
        dialog.setArguments(bundle);
        dialog.show(manager,"");
    }

    /**
     * Differs from showUserMessage(int) when a view is present: it passes Snackbar.LENGTH_SHORT
     * rather than Toast.LENGTH_SHORT.
     */
    protected void showQuickUserMessage(final int messageKey) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (rootView == null)
                    AppUtilities.showUserMessage(messageKey, Toast.LENGTH_SHORT);
                else
                    AppUtilities.showUserMessage(rootView, messageKey, Snackbar.LENGTH_SHORT);
            }
        });
    }


    /**
     * Same choice of overloads as showUserMessage(String), but with Snackbar.LENGTH_SHORT when
     * rootView is set.
     */
    protected void showQuickUserMessage(final String userMessage) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (rootView == null)
                    AppUtilities.showUserMessage(userMessage, Toast.LENGTH_SHORT);
                else
                    AppUtilities.showUserMessage(rootView, userMessage, Snackbar.LENGTH_SHORT);
            }
        });
    }


    /**
     * Receives results of calls started through processCallApi. The error upload and the FCM token
     * call use their own helpers, so their results do not arrive here.
     */
    protected abstract void onApiCallSuccess(Object result, CallApi callApi);


    /**
     * Without a view it uses the overload taking only the key, which passes no duration.
     */
    protected void showUserMessage(final int messageKey) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (rootView == null)
                    AppUtilities.showUserMessage(messageKey);
                else
                    AppUtilities.showUserMessage(rootView, messageKey, Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * Called from onClick after the keyboard is hidden; exceptions thrown here are caught there.
     */
    protected abstract void onViewClick(View view);

    /**
     * Clears the local database first. It then starts the given intent, or a Login intent from
     * AppUtilities when null, with a login prompt attached. Finishing this activity means back
     * does not return here.
     */
    public void processLogout(Intent intent) {
        AppUtilities.clearDatabase();
        if (intent == null)
            intent = AppUtilities.getNewFreshActivityIntent(this, Login.class);
        AppUtilities.addUserMessageOnActivity(intent, "Please login to proceed...");
        startActivity(intent);
        finish();
    }

    /**
     * Returns false and shows a message when there is no active network or it is not connected, so
     * callers can use it as a guard before a request.
     */
    public boolean isInternetConnectionAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            showUserMessage("Internet connection not available");
            return false;
        }
    }

    /**
     * Prefix of getUniqueTag, so it feeds the onCreate broadcast, request tags and cancellation in
     * onDestroy.
     */
    protected abstract String getTAG();

    /**
     * Set through passVal or passValue so this activity can call back into a fragment, video
     * component or dialog; each setter replaces the previous value.
     */
    protected FragmentCommunicator fragmentCommunicator;

    public void passVal(FragmentCommunicator fragMsg) {
        fragmentCommunicator = fragMsg;
    }
    protected VideoCommunicator videoCommunicator;

    public void passVal(VideoCommunicator vidMsg) {
        videoCommunicator = vidMsg;
    }
    protected DialogFragmentCommunicator dialogFragmentCommunicator;

    public void passValue(DialogFragmentCommunicator dialogMsg) {
        dialogFragmentCommunicator = dialogMsg;
    }

    protected boolean filter(String value) {
        return true;
    }

    /**
     * Sends the whole list as one Gson string in "appErrorCOList": three records make one request,
     * and on success deleteErrorReport runs three times, once per code. The helper returns no
     * activity, so the result is handled inline, not by this class's onApiCallSuccess.
     */
    public void sendErrorReportToServer(ArrayList<ErrorCO> appErrorCOList) {
        final CallApi callApi = new CallApi(API.addAppErrors);
        callApi.addReqParams("appErrorCOList", AppController.gson.toJson(appErrorCOList));
        callApi.TAG = getUniqueTag();
        callApi.isSilentCall = true;
        AppUtilities.processCallApi(new NetworkHelper() {
            @Override
            public AbstractActivity getActivity() {
                return null;
            }

            @Override
            public CallApi getCallApi() {
                return callApi;
            }

            @Override
            public void onApiCallSuccess(Object result, CallApi callApi) {
                // Only the uploaded errors are deleted, once this upload succeeds; on error they
                // stay, as do errors stored meanwhile, and are sent on the next onCreate.
                if (API.addAppErrors.method.equals(callApi.networkActivity.method)) {
                    for (ErrorCO errorCO : appErrorCOList) {
                        AppDbUtilities.deleteErrorReport(errorCO.code);
                    }
                }
            }

            @Override
            public void onApiCallError(CallApi callApi, String errMsg) {

            }

            @Override
            public AbstractFragment getFragment() {
                return null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the user is logged in and this is the last activity in its task, back opens the
        // home class instead of leaving the app; this activity is not finished.
        if (UserCO.isUserLoggedIn() && isTaskRoot()) {
            Intent intent = new Intent(this, AppUtilities.getHomeClass());
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        state="Destroyed";
        Log.e("on","Destroyed" + getApplicationContext());
        // Cancels outstanding requests tagged with getUniqueTag: those from processCallApi that
        // had no own tag, and the error upload.
        CallApi.cancelCallWithTag(getUniqueTag());
    }

    @Override
    protected void onResume() {
        super.onResume();
        state="Resumed";
    }

    @Override
    protected void onPause() {
        super.onPause();
        state="Paused";
    }

    @Override
    protected void onStart() {
        super.onStart();
        state="Started";
    }

    @Override
    protected void onStop() {
        super.onStop();
        state="Stopped";
    }

    /**
     * A subclass returning "Home" with hash code 12345 gives "Home12345", so two instances of the
     * same screen usually get different tags.
     */
    public String getUniqueTag() { // use this tag for all callApi
        return getTAG() + hashCode();
    }

    /**
     * Runs in the background without user feedback; the result reaches the subclass's
     * onApiCallSuccess, which tells it apart by its CallApi.
     */
    protected void callCfgTutorCalculatedPoints() {
        CallApi callApi = new CallApi(API.getUserConfiguration);
        callApi.processInBackground = true;
        callApi.isSilentCall = true;
        processCallApi(callApi);
    }
    // Pref "101" holds the FCM registration token, "102" marks it as sent to the server
    private void checkForFcmRegToken() {
        boolean isUserLoggedIn = AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN", false);
        boolean isTokenRefreshed = AppUtilities
                .readBooleanFromPref("102", false);
        // Only a logged-in user with an unsent, non-empty stored token triggers the call. The sent
        // flag is set only on success, so a failed attempt is retried on the next onCreate.
        if (!isTokenRefreshed && isUserLoggedIn) {
            String token = AppUtilities.readFromPref("101");
            if (AppValidate.isNotEmpty(token)) {
                final CallApi callApi = new CallApi(API.refreshFcmToken);
                callApi.addReqParams("regToken", token);
                callApi.isSilentCall = true;
                AppUtilities.processCallApi(new NetworkHelper() {
                    @Override
                    public AbstractActivity getActivity() {
                        return null;
                    }

                    @Override
                    public CallApi getCallApi() {
                        return callApi;
                    }

                    @Override
                    public void onApiCallSuccess(Object result, CallApi callApi) {
                        boolean isTokenRefreshed = true;
                        AppUtilities.writeBooleanToPref("102", isTokenRefreshed);
                    }

                    @Override
                    public void onApiCallError(CallApi callApi, String errMsg) {

                    }

                    @Override
                    public AbstractFragment getFragment() {
                        return null;
                    }
                });
            }
        }
    }

}
