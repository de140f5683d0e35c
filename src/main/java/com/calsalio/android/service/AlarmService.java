/*
 * Background work that runs only while the user is logged in. Each run records its time. While
 * preference "102" is false, it resends the registration token stored under "101". Once "102" is
 * true, it asks the server for pending messages whenever AppUtilities.isRefreshRequired allows,
 * using key "107". API results return through onApiCallSuccess, which sets "102" after a
 * successful token refresh.
 */
package com.calsalio.android.service;

import android.content.Context;
import android.content.Intent;

import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.constants.API;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlarmService extends AbstractIntentService {
    /**
     * Job id passed to JobIntentService.enqueueWork. JobIntentService expects the same id every
     * time work is enqueued for this class.
     */
    static final int JOB_ID = 1000;

    public AlarmService() {
        super("AlarmService");
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AlarmService.class, JOB_ID, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        try {
            // The time is written before the login check, so every run is recorded, including runs
            // that stop early.
            AppUtilities.writeLongToPref("BACKGROUND_ALARM_LAST_TIME", new Date().getTime());

            boolean isUserLoggedIn = AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN", false);
            if (!isUserLoggedIn) {
                //No need to do anything
                return;
            }

            // checkPendingMessage reads "102" on its own. A token sent earlier in this same run
            // therefore counts only after its success callback has written the flag.
            checkForFcmRegToken();
            checkPendingMessage();
        } catch (Exception e) {
            AppUtilities.processException(e, "AlarmService onHandleIntent", null, AppUtilities.dumpIntent(intent));
        }
    }

    private void checkForFcmRegToken() {
        // onNewToken in the messaging service sets "102" back to false with each new token, so
        // every changed token is sent again here.
        boolean isRegTokenSentToServer = AppUtilities.readBooleanFromPref("102", false);
        if (isRegTokenSentToServer == false) {
            String regToken = AppUtilities.readFromPref("101");
            if (AppValidate.isNotEmpty(regToken)) {
                CallApi callApi = new CallApi(API.refreshFcmToken);
                callApi.addReqParams("regToken", regToken);
                callApi.isSilentCall = true;
                processCallApi(callApi);
            }
        }
    }

    public void checkPendingMessage() {
        try {
            boolean isRegTokenSentToServer = AppUtilities.readBooleanFromPref("102", false);
            if(isRegTokenSentToServer) {
                // check internet connection
                boolean isConnected = AppUtilities.isInternetConnectionAvailable();
                if (!isConnected) {
                    return;
                }
                //check refresh
                int unitFactor = 5;
                // AppUtilities.isRefreshRequired makes the timing decision, using factor 5 and
                // preference key "107". A false result skips the fetch for this run only.
                boolean isRequired = AppUtilities.isRefreshRequired(unitFactor, "107");
                if (!isRequired) {
                    return;
                }
                CallApi callApi = new CallApi(API.fetchUserAndroidPendingMsg);
                callApi.isSilentCall = true;
                processCallApi(callApi);
            }
        } catch (Exception e) {
            AppUtilities.processException(e, "AlarmService checkPendingMessage", null, null);
        }
    }

    @Override
    protected String getTAG() {
        return AlarmService.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // Calls are told apart by their network activity's method name. A pending-message response
        // needs no handling here.
        if (API.fetchUserAndroidPendingMsg.method.equals(callApi.networkActivity.method)) {
            // nothing to do for pending messages
        } else if (API.refreshFcmToken.method.equals(callApi.networkActivity.method)) {
            // Marking the token as sent stops checkForFcmRegToken from resending it and lets
            // checkPendingMessage proceed on later runs.
            AppUtilities.writeBooleanToPref("102", true);
        }
    }

    @Override
    public void onApiCallError(CallApi callApi, String message) {
        super.onApiCallError(callApi, message);
    }

    /**
     * Flattens a JSON payload into the string map keyed like the map
     * AppFireBaseMessagingService.handleNow reads. String fields are cast directly. USER_ID and
     * UPDATE_TYPE pass through Utilities.getUnknownNumberAsIntegerString, because Gson parses
     * untyped JSON numbers as doubles. Nested UPDATE_DATA and DEPENDENT_SERVICES are serialized
     * back to JSON text.
     */
    private Map<String, String> getFcmMapFromPayload(String data) {
        LinkedTreeMap dataLinkedMap = AppController.gson.fromJson(data, LinkedTreeMap.class);
        Map<String, String> dataMap = new HashMap<>();

        // An absent field maps to null. A field that is present but not a string makes the cast
        // throw ClassCastException.
        dataMap.put("NOTIF_TYPE", (String) dataLinkedMap.get("NOTIF_TYPE"));
        dataMap.put("USER_ID", Utilities.getUnknownNumberAsIntegerString(dataLinkedMap.get("USER_ID")));
        dataMap.put("CGM", (String) dataLinkedMap.get("CGM"));
        dataMap.put("UPDATE_TYPE", Utilities.getUnknownNumberAsIntegerString(dataLinkedMap.get("UPDATE_TYPE")));
        dataMap.put("UPDATE_DATA", AppController.gson.toJson(dataLinkedMap.get("UPDATE_DATA")));
        dataMap.put("MESSAGE_ID", (String) dataLinkedMap.get("MESSAGE_ID"));
        dataMap.put("APP_TYPE", (String) dataLinkedMap.get("APP_TYPE"));
        dataMap.put("objectType", (String) dataLinkedMap.get("objectType"));
        dataMap.put("objectId", (String) dataLinkedMap.get("objectId"));
        dataMap.put("DEPENDENT_SERVICES", AppController.gson.toJson(dataLinkedMap.get("DEPENDENT_SERVICES")));
        // NOTIFICATION_CO is added only when present, because Gson turns null into the text
        // "null". That text would pass the non-empty check in processGcmUserNotification.
        if (dataLinkedMap.get("NOTIFICATION_CO") != null) {
            dataMap.put("NOTIFICATION_CO", AppController.gson.toJson(dataLinkedMap.get("NOTIFICATION_CO")));
        }
        return dataMap;
    }
}
