/*
 * Holds static helpers used across the app, all working on the application context that
 * AppController provides. Settings live in one private preference file and are read and written
 * synchronously through the pref helpers. processCallApi drives every API call: it checks login,
 * may show a progress dialog and attaches a CallListener. That listener applies server
 * instructions on the network thread, then hands success or error to the NetworkHelper on the main
 * thread. Failures anywhere go through processException into the local error table.
 */
package com.calsalio.android.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.login_module.Login;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.co.DcpCustomFieldsCO;
import com.calsalio.android.co.DialogCO;
import com.calsalio.android.co.ErrorCO;
import com.calsalio.android.co.FeedFilterCO;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.co.ResponseCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.ServerInstructionCO;
import com.calsalio.android.co.SysPrefCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserTeacherInformationCO;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.fragment.AbstractFragment;
import com.calsalio.android.fragment.CustomAlertDialog;
import com.calsalio.android.receivers.AlarmReceiver;
import com.calsalio.android.service.AlarmService;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide static helpers: preferences, messages, dates and text, links, error reports and the
 * API call flow (processCallApi).
 */
public final class AppUtilities {

    private static final String TAG = AppUtilities.class.getSimpleName();
    private static final String PREF_FILE = "appPrefFile";
    /**
     * Joins and splits the string lists kept in a single preference, so a list entry that contains
     * this text comes back as several entries.
     */
    private static final String LIST_DELIMITER = "‚‗‚";
    /**
     * The domain handed to DynamicLinkHandler.buildDeepLink when processDynamicLink builds share
     * links.
     */
    private static final String DYNAMIC_LINK_DOMAIN = "https://portalexample.page.link";
    /**
     * The coach-mark ids that saveGuideViewList seeds into guideViewList; homeGuideFlow removes
     * one each time a mark has been shown.
     */
    private static final String[] GUIDE_VIEW_IDS = {"NO_OF_POINTS", "SELECT_EXAM_AND_CATEGORY",
            "POST_ONLY_FOR_TUTOR", "SEARCH_BY_VOICE", "SEARCH_BY_IMAGE", "QUESTION_CLAIME",
            "BECOME_TUTOR_BUTTON", "ASK_UNLIMITED", "MENU", "TUTOR_GROUP", "TUTOR_OPPORTUNITY",
            "REQUEST_CALL_BACK"};
    /**
     * Fourteen avatar colours; colorCodes picks one by the first letter's distance from 'A',
     * modulo 14.
     */
    private static final String[] COLOR_CODES = {"#E57373", "#F06292", "#BA68C8", "#9575CD",
            "#7986CB", "#64B5F6", "#4FC3F7", "#4DD0E1", "#4DB6AC", "#81C784", "#AED581",
            "#FF8A65", "#A1887F", "#90A4AE"};

    private AppUtilities() {
    }

    private static Context context() {
        // The application context, so helpers that hold on to a context keep no activity alive.
        return AppController.getInstance();
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the work runs before this method returns; from any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /* ---------------------------------------------------------------------------------------
     * Server
     * ------------------------------------------------------------------------------------- */

    /**
     * The one place that says where the servers are. With the system property
     * calsalio.server.url set (e.g. "http://127.0.0.1:8080"), the scheme and host of every server
     * URL the app names are replaced by it; unset, the URL is returned as written.
     */
    public static String getServerUrl(String url) {
        String server = System.getProperty("calsalio.server.url");
        if (AppValidate.isEmpty(server) || url == null) {
            return url;
        }
        // A trailing slash is removed first so that the joined URL does not get a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // The pattern matches the scheme, "://" and everything up to the first '/' or '?', so only
        // the origin is replaced and the path and query stay. A URL with no scheme does not match
        // and is returned unchanged.
        return url.replaceFirst("^[a-zA-Z]+://[^/?]*", server);
    }

    /* ---------------------------------------------------------------------------------------
     * Preferences (file "appPrefFile", shared with UserCO and UserTeacherInformationCO)
     * ------------------------------------------------------------------------------------- */

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Never null: a missing key reads as "".
     */
    public static String readFromPref(String key) {
        String value = prefs().getString(key, "");
        // Keeps the never-null rule even if the store hands back null.
        return value == null ? "" : value;
    }

    public static void writeToPref(String key, String value) {
        // commit writes before it returns, so every pref write here blocks the calling thread. A
        // null value removes the key instead of storing null.
        prefs().edit().putString(key, value).commit();
    }

    /**
     * Stores an object as JSON; readers parse it back with gson.
     */
    public static void writeToPref(String key, Object value) {
        // A null object therefore removes the key, and a later readFromPref gives "".
        writeToPref(key, value == null ? null : AppController.gson.toJson(value));
    }

    public static boolean readBooleanFromPref(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void writeBooleanToPref(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static int readIntFromPref(String key) {
        // A missing key reads as 0.
        return prefs().getInt(key, 0);
    }

    public static void writeIntToPref(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static void writeLongToPref(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    public static void removeFromPref(String key) {
        prefs().edit().remove(key).commit();
    }

    public static ArrayList<String> getListString(String key) {
        String value = readFromPref(key);
        // Without this check, an empty stored value would split into a list holding one empty
        // string.
        if (value.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(TextUtils.split(value, LIST_DELIMITER)));
    }

    public static void putListString(String key, ArrayList<String> list) {
        // An empty list is stored as "" and reads back as an empty list.
        writeToPref(key, TextUtils.join(LIST_DELIMITER, list));
    }

    public static boolean isFirstTimeLaunch(String key) {
        // A key that was never written counts as a first launch.
        return readBooleanFromPref(key, true);
    }

    public static void setFirstTimeLaunch(boolean isFirstTime, String key) {
        writeBooleanToPref(key, isFirstTime);
    }

    /**
     * Seeds the list of coach marks still to show; homeGuideFlow takes one off once shown.
     */
    public static void saveGuideViewList() {
        putListString("guideViewList", new ArrayList<>(Arrays.asList(GUIDE_VIEW_IDS)));
    }

    public static void homeGuideFlow(String guideId) {
        ArrayList<String> guideViewList = getListString("guideViewList");
        // Only the first matching entry is removed; an unknown id leaves the stored list as it
        // was.
        guideViewList.remove(guideId);
        putListString("guideViewList", guideViewList);
    }

    public static String getUserProfileType() {
        return readFromPref("userCurrentProfileType");
    }

    public static String getHtmlTemplate() {
        String template = readFromPref("htmlTemplate");
        // A stored template without the "{0}" placeholder is ignored, so the text always has
        // somewhere to go.
        return template.contains("{0}") ? template : "<html><body>{0}</body></html>";
    }

    /**
     * The HTML template holding a user's (unescaped) text, escaped again so that markup in it
     * shows as text in a script-enabled WebView.
     */
    public static String fillHtmlTemplate(String text) {
        return getHtmlTemplate().replace("{0}", escapeText(text));
    }

    /**
     * Counts app opens; opens less than 30 minutes apart belong to one session.
     */
    public static void setAppOpenCount() {
        writeIntToPref("APP_OPEN_COUNT", readIntFromPref("APP_OPEN_COUNT") + 1);
        String lastTime = readFromPref("CURRENT_TIME");
        long now = System.currentTimeMillis();
        // The digits check keeps parseLong away from a missing or non-numeric value. Example: a
        // last open 10 minutes ago adds 1 to the session count; one 40 minutes ago resets it to 0.
        boolean sameSession = lastTime.matches("[0-9]+") && now - Long.parseLong(lastTime) < 30 * 60 * 1000L;
        writeIntToPref("APP_SESSION_COUNT", sameSession ? readIntFromPref("APP_SESSION_COUNT") + 1 : 0);
        writeToPref("CURRENT_TIME", getCurrentTimeStamp());
    }

    /**
     * True when more than the given minutes passed since the time kept under key (or none is
     * kept); the time is then renewed.
     */
    public static boolean isRefreshRequired(int minutes, String key) {
        String last = readFromPref(key);
        long now = System.currentTimeMillis();
        // Example with minutes = 5: a kept time 4 minutes old returns false and keeps that time,
        // while one 6 minutes old renews it and returns true. A missing or non-numeric time also
        // counts as due.
        if (last.matches("[0-9]+") && now - Long.parseLong(last) <= minutes * 60 * 1000L) {
            return false;
        }
        writeToPref(key, Long.toString(now));
        return true;
    }

    /* ---------------------------------------------------------------------------------------
     * Session
     * ------------------------------------------------------------------------------------- */

    public static Class<?> getHomeClass() {
        return UserCO.getUserIsTutor() ? TutorOpportunitiesHome.class : Home.class;
    }

    public static Intent getNewFreshActivityIntent(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // The home screen becomes the root of a fresh task, and every activity already in the task
        // is removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static void addUserMessageOnActivity(Intent intent, String message) {
        intent.putExtra("USER_MESSAGE", message);
    }

    /**
     * Stores the session a login answered with (userCO, access token, profile type) and opens the
     * user's home as a fresh task. A link kept for after login stays for SplashScreen's next start.
     */
    public static void refreshApp(Activity activity, Object response) {
        // The response must be a map from the parsed login answer; anything else fails this cast.
        java.util.Map<?, ?> values = (java.util.Map<?, ?>) response;
        // Writing the map back to JSON and parsing it again turns the loose map into a typed
        // UserCO.
        UserCO userCO = AppController.gson.fromJson(AppController.gson.toJson(values.get("userCO")), UserCO.class);
        userCO.saveInDB();
        // ACCESS_TOKEN is used first and DB_ACCESS_TOKEN as the fallback; with neither present, ""
        // is stored.
        Object token = values.get("ACCESS_TOKEN") != null ? values.get("ACCESS_TOKEN") : values.get("DB_ACCESS_TOKEN");
        writeToPref("API_ACCESS_TOKEN", token == null ? "" : token.toString());
        // Only an isTutor of exactly "1" gives the tutor profile; any other value, including null,
        // gives the student profile.
        writeToPref("userCurrentProfileType", "1".equals(userCO.isTutor) ? "TUTOR" : "STUDENT");
        writeBooleanToPref("IS_USER_LOGGED_IN", true);
        activity.startActivity(getNewFreshActivityIntent(activity, getHomeClass()));
        activity.finish();
    }

    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Relaunches the app's launcher activity on top of a cleared stack, then finishes the
        // caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Logout wipe: every local table and the signed-in user's preferences.
     */
    public static void clearDatabase() {
        // Tables go first, then the stored user and teacher records, the saved filters and the
        // listed session keys. Preferences not listed here survive a logout.
        clearAllTables();
        new UserCO().deleteFromDB();
        new UserTeacherInformationCO().deleteFromDB();
        QuestionFilterCO.deleteQuestionFilterCOFromPrefernce();
        FeedFilterCO.deleteFeedFilterCOFromPrefernce();
        for (String key : new String[]{"IS_USER_LOGGED_IN", "API_ACCESS_TOKEN", "userCurrentProfileType",
                "102", "filterValueCO", "DEFAULT_CATEGORY_NAME", "userFirstFilterType",
                "userFirstFilterTypeIdlist", "tutorCategoryIdList"}) {
            removeFromPref(key);
        }
    }

    private static void clearAllTables() {
        // Clears tables only. Both logout and a server reset instruction without a table list call
        // this.
        AppDbUtilities.deleteAllErrors();
        AppDbUtilities.clearTableEntries("server_message_tracker");
        AppDbUtilities.deleteAllNotifications();
        AppDbUtilities.deleteApiResponseCacheCOAll();
        AppDbUtilities.deleteAllAutoDraft();
        AppDbUtilities.deleteCfgCalculationPoint();
        AppDbUtilities.deleteBlockUserList();
        AppDbUtilities.deleteSclUserQuizAttemptQuestionCO();
    }

    /**
     * Drops the cached answers of the given API methods; null is allowed.
     */
    public static void processDependentServices(List<String> services) {
        if (services == null) {
            return;
        }
        for (String service : services) {
            // Each named API method's cached answers are dropped, so its next call cannot be
            // served from the cache.
            AppDbUtilities.deleteDependentApiResponseCacheCO(service);
        }
    }

    /* ---------------------------------------------------------------------------------------
     * API calls
     * ------------------------------------------------------------------------------------- */

    /**
     * Sends the helper's call and hands its outcome back on the main thread: responseValues to
     * onApiCallSuccess, or an error code to onApiCallError. A call that needs login is not sent
     * for a logged-out user, who is taken to Login instead.
     */
    public static void processCallApi(NetworkHelper networkHelper) {
        CallApi callApi = networkHelper.getCallApi();
        AbstractActivity activity = networkHelper.getActivity();
        // Only an explicit FALSE skips the login check; a null or TRUE loginRequired both need a
        // logged-in user.
        if (!Boolean.FALSE.equals(callApi.networkActivity.loginRequired) && !UserCO.isUserLoggedIn()) {
            if (activity != null) {
                activity.processLogout(null);
            }
            return;
        }
        ProgressDialog progressDialog = null;
        // The blocking dialog appears only for a visible call made from a live activity. Calls
        // from a fragment alone, background calls and silent calls show none.
        if (activity != null && !callApi.processInBackground && !callApi.isSilentCall && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // Set before execute: a cached answer comes back inside execute. The listener is an
        // anonymous class so that gson leaves it out when CallApi caches the answer with its call.
        callApi.setListener(new CallListener(networkHelper, progressDialog) {
        });
        callApi.execute();
    }

    /**
     * Listens to one call.
     */
    static class CallListener implements CallApi.Listener {
        final NetworkHelper networkHelper;
        private final ProgressDialog progressDialog;
        private boolean loggedOut = false;

        CallListener(NetworkHelper networkHelper, ProgressDialog progressDialog) {
            this.networkHelper = networkHelper;
            this.progressDialog = progressDialog;
        }

        /**
         * Results are dropped after a forced logout, once the activity is "Destroyed", or when the
         * fragment is detached or "Destroyed". The progress dialog is dismissed before this check,
         * so it never stays on screen.
         */
        private boolean isScreenGone() {
            AbstractActivity activity = networkHelper.getActivity();
            AbstractFragment fragment = networkHelper.getFragment();
            return loggedOut || (activity != null && "Destroyed".equals(activity.state))
                    || (fragment != null && (!fragment.isAdded() || "Destroyed".equals(fragment.state)));
        }

        private void dismissProgress() {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    // Dismissing can throw when the dialog's window is already gone; the error is
                    // only recorded.
                    progressDialog.dismiss();
                } catch (Exception e) {
                    processException(e, "dismissProgress", null, null);
                }
            }
        }

        @Override
        public void onSuccess(final ResponseCO responseCO) {
            final CallApi callApi = networkHelper.getCallApi();
            runOnMain(() -> {
                dismissProgress();
                if (isScreenGone()) {
                    return;
                }
                // A response with no userResponseData reaches the caller as a null result.
                Object responseValues = responseCO.userResponseData == null ? null : responseCO.userResponseData.responseValues;
                networkHelper.onApiCallSuccess(responseValues, callApi);
            });
        }

        @Override
        public void onError(final ResponseCO responseCO) {
            final CallApi callApi = networkHelper.getCallApi();
            // Set before the switch to the main thread, so everything handed responseCO below can
            // reach the call that failed.
            responseCO.callApi = callApi;
            runOnMain(() -> {
                dismissProgress();
                if (isScreenGone()) {
                    return;
                }
                AbstractActivity activity = networkHelper.getActivity();
                // There are three paths. A user error shows its message unless the call is silent,
                // then passes the server's userResponseCode. A silent call or a call with no
                // activity passes clientErrorCode and shows nothing. Otherwise a dialog opens, and
                // onApiCallError is not called from here.
                if (responseCO.isUserError) {
                    if (!callApi.isSilentCall) {
                        String message = responseCO.getUserErrorString();
                        if (activity != null) {
                            activity.showUserMessage(message);
                        } else {
                            showUserMessage(message);
                        }
                    }
                    networkHelper.onApiCallError(callApi, responseCO.userResponseData.userResponseCode);
                } else if (callApi.isSilentCall || activity == null) {
                    networkHelper.onApiCallError(callApi, responseCO.clientErrorCode);
                } else {
                    CustomAlertDialog dialog = new CustomAlertDialog();
                    Bundle args = new Bundle();
                    // A client error code means the request never got a proper answer, so the
                    // dialog is the connection one; otherwise it is the server one.
                    if (AppValidate.isNotEmpty(responseCO.clientErrorCode)) {
                        args.putString("DIALOG_TITLE", "Connection problem");
                        dialog.setOnDialogFragmentListener(new ConnectionProblemDialogListener(new ConnectionProblemCall(this, responseCO)));
                    } else {
                        args.putString("DIALOG_TITLE", "Server problem");
                        dialog.setOnDialogFragmentListener(new ServerProblemDialogListener(new ServerProblemCall(this, responseCO)));
                    }
                    args.putString("DESCRIPTION", responseCO.getErrorMessage());
                    args.putBoolean("BOOLEAN", false);
                    dialog.setArguments(args);
                    // The dialog is added through a transaction that allows state loss, so an
                    // error arriving after the activity saved its state does not throw.
                    activity.getSupportFragmentManager().beginTransaction().add(dialog, "apiError").commitAllowingStateLoss();
                }
            });
        }

        /**
         * Runs on the network thread before onSuccess or onError.
         */
        @Override
        public void onServerInstruction(final ResponseCO responseCO) {
            // Applied in a fixed order: preferences, named tables, a full reset, logout or
            // restart, then a dialog. For this reason a forced logout still sees any preferences
            // written just before it.
            final ServerInstructionCO instruction = responseCO.serverInstructionCO;
            if (instruction == null) {
                return;
            }
            if (instruction.replaceSystemPreferences != null) {
                for (SysPrefCO sysPrefCO : instruction.replaceSystemPreferences) {
                    // The type is upper-cased and matched by prefix. Example: "boolean" and "Bool"
                    // both give a boolean, and "integer" gives an int, but only exactly "LONG"
                    // gives a long. A value that does not parse as the stated number type throws
                    // NumberFormatException out of this method.
                    String dataType = sysPrefCO.dataType == null ? "" : sysPrefCO.dataType.toUpperCase(Locale.ENGLISH);
                    if (dataType.startsWith("BOOL")) {
                        writeBooleanToPref(sysPrefCO.key, Boolean.parseBoolean(sysPrefCO.value));
                    } else if (dataType.startsWith("INT")) {
                        writeIntToPref(sysPrefCO.key, Integer.parseInt(sysPrefCO.value));
                    } else if (dataType.equals("LONG")) {
                        writeLongToPref(sysPrefCO.key, Long.parseLong(sysPrefCO.value));
                    } else {
                        writeToPref(sysPrefCO.key, sysPrefCO.value);
                    }
                }
            }
            if (instruction.clearTables != null) {
                for (String table : instruction.clearTables) {
                    AppDbUtilities.clearTableEntries(table);
                }
            }
            // A reset that lists tables clears only those, above; one with no list clears every
            // table.
            if (ServerInstructionCO.RESET_CLIENT_DB_TYPE.equals(instruction.type) && AppValidate.isEmpty(instruction.clearTables)) {
                clearAllTables();
            }
            final AbstractActivity activity = networkHelper.getActivity();
            if (ServerInstructionCO.FORCE_LOGOUT_TYPE.equals(instruction.type)) {
                // loggedOut is set first so that any result of this call still to come is dropped.
                // New calls are stopped and pending ones cancelled before the logout, and calls
                // are allowed again only after the logout has run on the main thread.
                loggedOut = true;
                CallApi.stopAPIs = true;
                CallApi.cancelAllRequests();
                runOnMain(() -> {
                    // A live activity runs its own logout. Otherwise the data is wiped here and
                    // Login starts from the application context as a fresh task, with a message
                    // for the user.
                    if (activity != null && !"Destroyed".equals(activity.state)) {
                        activity.processLogout(null);
                    } else {
                        clearDatabase();
                        Intent intent = getNewFreshActivityIntent(context(), Login.class);
                        addUserMessageOnActivity(intent, "Please login to proceed...");
                        context().startActivity(intent);
                    }
                    CallApi.stopAPIs = false;
                });
            } else if (ServerInstructionCO.REFRESH_APP.equals(instruction.type) && activity != null) {
                // A restart needs an activity to relaunch from; without one, the instruction is
                // ignored.
                runOnMain(() -> restartApp(activity));
            }
            final DialogCO dialogCO = instruction.dialogCO;
            // A server dialog is shown only when the call came from an activity.
            if (dialogCO != null && activity != null) {
                runOnMain(() -> {
                    CustomAlertDialog dialog = new CustomAlertDialog();
                    Bundle args = new Bundle();
                    args.putString("DIALOG_TITLE", dialogCO.title);
                    args.putString("DESCRIPTION", dialogCO.description);
                    dialog.setArguments(args);
                    activity.getSupportFragmentManager().beginTransaction().add(dialog, "serverDialog").commitAllowingStateLoss();
                });
            }
        }
    }

    /* ---------------------------------------------------------------------------------------
     * Errors
     * ------------------------------------------------------------------------------------- */

    /**
     * Logs an error and keeps it in the database until AbstractActivity uploads it. Never throws.
     */
    public static void processException(Throwable throwable, String errorSource, Object errorSubType, Object errorSourceInfo) {
        // Catches Throwable, so even a failing database write cannot escape from error handling.
        try {
            Log.e(TAG, errorSource, throwable);
            ErrorCO errorCO = new ErrorCO();
            errorCO.errorSource = errorSource;
            errorCO.errorSubType = errorSubType == null ? null : errorSubType.toString();
            // A String is kept as it is, any other object is stored as JSON, and null stays null.
            errorCO.errorSourceInfo = errorSourceInfo == null || errorSourceInfo instanceof String
                    ? (String) errorSourceInfo : AppController.gson.toJson(errorSourceInfo);
            errorCO.stackTrace = Log.getStackTraceString(throwable);
            errorCO.errorInfo = String.valueOf(throwable);
            errorCO.createdOn = getCurrentTimeStamp();
            errorCO.saveInDB();
        } catch (Throwable e) {
            Log.e(TAG, "processException", e);
        }
    }

    public static String dumpBundle(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("Bundle{");
        for (String key : bundle.keySet()) {
            // Example output for two extras: "Bundle{ a=1; b=x; }".
            builder.append(' ').append(key).append('=').append(bundle.get(key)).append(';');
        }
        return builder.append(" }").toString();
    }

    public static String dumpIntent(Intent intent) {
        if (intent == null) {
            return "null";
        }
        return "Intent{action=" + intent.getAction() + ", data=" + intent.getDataString()
                + ", extras=" + dumpBundle(intent.getExtras()) + "}";
    }

    /* ---------------------------------------------------------------------------------------
     * User messages and dialogs
     * ------------------------------------------------------------------------------------- */

    public static void showUserMessage(String message) {
        showUserMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showUserMessage(int messageKey) {
        showUserMessage(context().getString(messageKey), Toast.LENGTH_SHORT);
    }

    public static void showUserMessage(int messageKey, int duration) {
        showUserMessage(context().getString(messageKey), duration);
    }

    /**
     * A toast; callable from any thread.
     */
    public static void showUserMessage(final String message, final int duration) {
        runOnMain(() -> Toast.makeText(context(), message,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    public static void showUserMessage(View view, int messageKey, int duration) {
        showUserMessage(view, view.getContext().getString(messageKey), duration);
    }

    /**
     * A snackbar on the given view; Toast.LENGTH_LONG makes it a long one.
     */
    public static void showUserMessage(final View view, final String message, final int duration) {
        runOnMain(() -> Snackbar.make(view, message,
                duration == Toast.LENGTH_LONG ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show());
    }

    /**
     * Shows a CustomAlertDialog; withCancel adds a Cancel button beside OK.
     */
    public static void showAlertDialog(Context context, String title, String message, boolean withCancel,
                                       CustomAlertDialog.OnDialogFragmentListener listener) {
        CustomAlertDialog dialog = new CustomAlertDialog();
        Bundle args = new Bundle();
        args.putString("DIALOG_TITLE", title);
        args.putString("DESCRIPTION", message);
        args.putBoolean("BOOLEAN", withCancel);
        dialog.setArguments(args);
        dialog.setOnDialogFragmentListener(listener);
        // The context must be a FragmentActivity, or this cast fails.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "alertDialog");
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void sendDefaultNotification(String title, String description, Intent intent) {
        Context context = context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "default";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating one with an id that already exists
            // adds no second channel.
            manager.createNotificationChannel(new NotificationChannel(channelId, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        // The current time, cut to an int, serves as both the request code and the notification
        // id, so notifications posted in different milliseconds do not replace each other. The cut
        // value may be negative, which is still a valid id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }

    /* ---------------------------------------------------------------------------------------
     * Links, sharing and files
     * ------------------------------------------------------------------------------------- */

    /**
     * Builds the share link whose deep link carries param and typeIntent, as SplashScreen reads
     * them, and hands it to the helper's listener.
     */
    public static void processDynamicLink(String param, String typeIntent, DynamicLinkHelper dynamicLinkHelper) {
        try {
            // Only param is URL-encoded (a space becomes '+'); typeIntent goes into the query as
            // it is.
            String deepLink = IConstants.calsalioTestUrl + "?param=" + getEncodedUrl(param) + "&typeIntent=" + typeIntent;
            Uri uri = DynamicLinkHandler.buildDeepLink(DYNAMIC_LINK_DOMAIN, deepLink);
            dynamicLinkHelper.getGenericListener().onCompletion(uri);
        } catch (Exception e) {
            // On failure the error is recorded and the helper is told through onError; the
            // completion listener is not called.
            processException(e, "processDynamicLink", null, param);
            dynamicLinkHelper.onError(e.getMessage());
        }
    }

    public static String getEncodedUrl(String url) {
        try {
            return URLEncoder.encode(url == null ? "" : url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    public static void launchApp(Activity activity, String packageName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share goes to that one app only; if it is not installed, the user sees a toast
        // instead of a crash.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showUserMessage("App not installed");
        }
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
    }

    public static void showPdfFromUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showUserMessage("No app found to open this file");
        }
    }

    public static void downloadFile(Uri uri, String title, Activity activity) {
        // The file is saved in the public Downloads folder under the title, and the download
        // notification stays until it completes.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Writes the bitmap as a JPEG in the cache folder and returns its path.
     */
    public static String writeImageToTemp(String fileName, Bitmap bitmap) {
        File file = new File(context().getCacheDir(), fileName);
        // The stream is closed in every case. The path is returned even when compressing or
        // writing failed, so the file may be missing or partial.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            processException(e, "writeImageToTemp", null, fileName);
        }
        return file.getAbsolutePath();
    }

    /**
     * Scales a picked image down to at most 1024 px on its longer side before upload.
     */
    public static Bitmap customBitmapCreation(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= 1024) {
            return bitmap;
        }
        // Example: 2048x1536 gives a scale of 0.5 and a result of 1024x768; an image of 1024 px or
        // less is returned as it is, not copied.
        float scale = 1024f / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /* ---------------------------------------------------------------------------------------
     * Background work
     * ------------------------------------------------------------------------------------- */

    /**
     * Sets the alarm that wakes AlarmReceiver when the background work has not run for 15
     * minutes.
     */
    public static void checkForBackgroundProcess(Context context, int delay) {
        // A missing time reads as 0, so the alarm is set.
        long last = prefs().getLong("BACKGROUND_ALARM_LAST_TIME", 0);
        if (System.currentTimeMillis() - last < 15 * 60 * 1000L) {
            return;
        }
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time, so
        // setting the alarm again replaces the pending one rather than adding a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The delay is in milliseconds from now. RTC_WAKEUP wakes the device, and set() lets the
        // system shift the exact moment.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
    }

    public static void scheduleJob(Context context, int delay) {
        final Context appContext = context.getApplicationContext();
        // Uses the application context, so the delayed post holds no activity.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> AlarmService.enqueueWork(appContext, new Intent(appContext, AlarmService.class)), delay);
    }

    public static boolean isInternetConnectionAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network, or one that is not connected, the result is false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /* ---------------------------------------------------------------------------------------
     * Device, app and analytics
     * ------------------------------------------------------------------------------------- */

    public static int getAppVersion() {
        try {
            // Gives the legacy versionCode, or 0 if the package lookup fails.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * This device's id (ANDROID_ID, or a random id kept in the preferences).
     */
    public static String getUniqueNumber() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is empty, a random UUID is created once and reused from the preferences
        // on later calls.
        if (AppValidate.isEmpty(id)) {
            id = readFromPref("UNIQUE_NUMBER");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                writeToPref("UNIQUE_NUMBER", id);
            }
        }
        return id;
    }

    /**
     * Device and app state sent as USER_INFO with every request.
     */
    public static String getAppCurrentStateIdentifier() {
        // Example shape: "ANDROID|<sdk level>|<maker> <model>|<version code>|<device id>".
        return "ANDROID|" + Build.VERSION.SDK_INT + "|" + Build.MANUFACTURER + " " + Build.MODEL
                + "|" + getAppVersion() + "|" + getUniqueNumber();
    }

    public static String getAppCurrentStateIdentifierForDcp() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + context().getPackageName() + "/" + getAppVersion();
    }

    public static int getScreenWidthInPixel() {
        // Uses the system display metrics, so this is the full screen width in pixels, not the app
        // window's.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int convertDpToPx(Context context, int dp) {
        // Example: 16 dp at a density of 2.0 gives 32 px; fractions are rounded to the nearest
        // pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static Object createCustomFieldCO(String title, String value) {
        DcpCustomFieldsCO dcpCustomFieldsCO = new DcpCustomFieldsCO();
        dcpCustomFieldsCO.title = title;
        dcpCustomFieldsCO.value = value;
        return dcpCustomFieldsCO;
    }

    /**
     * The analytics server's address (from the user configuration, else the code's own) plus the
     * endpoint, e.g. "visitor".
     */
    public static String getDcpAnalitcsUrl(String endpoint) {
        String base = readFromPref("dcpEndPoint");
        if (base.isEmpty()) {
            base = IConstants.dcpUrl;
        }
        // Example: a base with or without a trailing slash plus "visitor" gives base + "/visitor"
        // either way. The result then passes through getServerUrl, so the server override applies
        // here too.
        return getServerUrl(base.endsWith("/") ? base + endpoint : base + "/" + endpoint);
    }

    public static String getDcpBusinessId() {
        return readFromPref("dcpCalsalioBusinessId");
    }

    public static String getDcpUserId() {
        return readFromPref("dcpUserId");
    }

    public static String getDcpSearchUrl() {
        return readFromPref("searchVideoUrl");
    }

    /* ---------------------------------------------------------------------------------------
     * Dates and times
     * ------------------------------------------------------------------------------------- */

    private static String format(String pattern, long millis) {
        // A new formatter on each call, so no SimpleDateFormat state is shared between threads.
        // Names are English whatever the device language, and the device time zone applies.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static String getCurrentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    public static String getCurrentDay() {
        return format("EEEE", System.currentTimeMillis());
    }

    public static String getCurrentTime() {
        return format("HH:mm:ss", System.currentTimeMillis());
    }

    public static String getCurrentTimeStamp() {
        // Epoch milliseconds as a decimal string; setAppOpenCount and isRefreshRequired parse this
        // form back.
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * How long ago: "Just now", "5 minutes ago", "3 hours ago", "2 days ago", then the date.
     */
    public static String dateCalculation(long millis) {
        // Example: 90 s gives "1 minute ago", 7200 s gives "2 hours ago", and 7 days or more gives
        // the date. A time in the future gives negative seconds and so "Just now".
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return "Just now";
        } else if (seconds < 3600) {
            return plural(seconds / 60, "minute") + " ago";
        } else if (seconds < 86400) {
            return plural(seconds / 3600, "hour") + " ago";
        } else if (seconds < 7 * 86400) {
            return plural(seconds / 86400, "day") + " ago";
        }
        return Utilities.getDateString(millis);
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }

    /**
     * A length in seconds as "m:ss" or "h:mm:ss".
     */
    public static String calculateTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // Example: 3725 s gives "1:02:05" and 65 s gives "1:05".
        return hours > 0 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.ENGLISH, "%d:%02d", minutes, secs);
    }

    /* ---------------------------------------------------------------------------------------
     * Text
     * ------------------------------------------------------------------------------------- */

    /**
     * Makes user text safe to send and show as HTML; unEscapeText undoes it.
     */
    public static String escapeText(String text) {
        if (text == null) {
            return null;
        }
        // '&' is replaced first, so the ampersands the later replacements add are not escaped a
        // second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    public static String unEscapeText(String text) {
        if (text == null) {
            return "";
        }
        // "&amp;" is undone last, so escaped text such as "&amp;lt;" comes back as "&lt;" and not
        // as "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    public static String removeSpace(String text) {
        // Removes every whitespace character, inner ones included, not just the ends.
        return text == null ? "" : text.replaceAll("\\s+", "");
    }

    /**
     * The part between start and end without leading and trailing white space (spans kept).
     */
    public static CharSequence trim(CharSequence text, int start, int end) {
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        // Returns a subSequence, so styled text keeps its spans. An all-blank range gives an empty
        // sequence.
        return text.subSequence(start, end);
    }

    public static String getCommaSeparatedString(List<String> items) {
        return items == null ? "" : TextUtils.join(", ", items);
    }

    public static String getTokenSeparatedStringArray(String[] parts, String token) {
        return TextUtils.join(token, parts);
    }

    /**
     * A compact count: 950, 1.2K, 3.4M.
     */
    public static String getRoughNumber(Long number) {
        // Example: 1250 becomes 1.25, which rounds down to 1.2, giving "1.2K". 1000 gives "1K"
        // once the ".0" is cut, and null gives "0". Above the billions the unit stays "B", so 5
        // 000 000 000 000 gives "5000B".
        long n = number == null ? 0 : number;
        if (n < 1000) {
            return Long.toString(n);
        }
        String[] units = {"K", "M", "B"};
        double value = n;
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        String text = String.format(Locale.ENGLISH, "%.1f", Math.floor(value * 10) / 10);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + units[unit];
    }

    /**
     * A stable avatar colour ("#RRGGBB") for an upper-case letter.
     */
    public static String colorCodes(String letter) {
        if (AppValidate.isEmpty(letter)) {
            return COLOR_CODES[0];
        }
        // Only the first character counts. Example: "C" is 2 from 'A' and gets the third colour. A
        // lowercase or other character still lands in range, because the absolute value is taken
        // modulo 14.
        return COLOR_CODES[Math.abs(letter.charAt(0) - 'A') % COLOR_CODES.length];
    }

    /* ---------------------------------------------------------------------------------------
     * Posts and images
     * ------------------------------------------------------------------------------------- */

    /**
     * Fills the display fields of a post once, so lists need not compute them on every bind.
     */
    public static SclPostCO preSetSclPostCO(SclPostCO sclPostCO) {
        String title = null;
        String description = null;
        // The type is matched without regard to case. A type that matches none of the branches
        // uses the article's fields if it has any; otherwise title and description stay null and
        // come out as "".
        String type = sclPostCO.type == null ? "" : sclPostCO.type.toUpperCase(Locale.ENGLISH);
        if (type.equals("POLL")) {
            title = sclPostCO.sclPostPollCO.title;
            description = sclPostCO.sclPostPollCO.description;
        } else if (type.equals("QUESTION") && "MCQ".equalsIgnoreCase(sclPostCO.sclPostQuestionCO.type)) {
            title = sclPostCO.sclPostQuestionCO.sclPostMcqCO.title;
            description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.description;
        } else if (type.equals("QUESTION")) {
            title = sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title;
            description = sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description;
        } else if (type.equals("LABEL")) {
            title = sclPostCO.sclPostLabelCO.title;
            description = sclPostCO.sclPostLabelCO.description;
        } else if (type.equals("QUIZ")) {
            title = sclPostCO.sclQuizCO.title;
        } else if (sclPostCO.sclPostArticlesCO != null) {
            title = sclPostCO.sclPostArticlesCO.title;
            description = sclPostCO.sclPostArticlesCO.description;
        }
        sclPostCO.unescapeTitle = unEscapeText(title);
        sclPostCO.unescapeDescription = unEscapeText(description);
        if (sclPostCO.mostPopularCommentCO != null) {
            sclPostCO.unescapeMostPopularCommentTitle = unEscapeText(sclPostCO.mostPopularCommentCO.comment);
            sclPostCO.isMostPopularCommentUserBlocked = sclPostCO.mostPopularCommentCO.userCO != null
                    && sclPostCO.mostPopularCommentCO.userCO.isUserBlocked();
        }
        // Only an all-digit created date is turned into relative text; any other date leaves
        // postCreatedDateString unchanged.
        if (AppValidate.isNotEmpty(sclPostCO.createdDate) && sclPostCO.createdDate.matches("[0-9]+")) {
            sclPostCO.postCreatedDateString = dateCalculation(Long.parseLong(sclPostCO.createdDate));
        }
        return sclPostCO;
    }

    /**
     * The image to show for an attachment: a PDF's preview, else the file itself.
     */
    public static String getSclPostAttachmentType(SclPostAttachmentsCO attachment) {
        // Any type that contains "pdf", whatever its case, shows the preview image; every other
        // type shows the file URL.
        return attachment.type != null && attachment.type.toLowerCase().contains("pdf") ? attachment.previewImage : attachment.url;
    }

    public static boolean doMenuHaveVisibleItem(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                return true;
            }
        }
        return false;
    }

    public static void loadImageOfLastLikers(Context context, String url, ImageView imageView) {
        // The image is cropped to a circle, as the liker avatars are.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The picture at imageUrl, or a letter avatar of the name when there is none.
     */
    public static void setTextDrawable(Context context, String imageUrl, ImageView imageView, String name) {
        // The URL wins over the name. With neither, the image view is left unchanged, and the name
        // is trimmed before the avatar is drawn.
        if (AppValidate.isNotEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).apply(RequestOptions.circleCropTransform()).into(imageView);
        } else if (AppValidate.isNotEmpty(name)) {
            new HeavyUiTask(context, imageView).execute(name.trim());
        }
    }
}
