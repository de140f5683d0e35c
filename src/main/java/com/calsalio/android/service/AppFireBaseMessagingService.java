/*
 * Receives Firebase Cloud Messaging tokens and messages. A new token is saved under preference
 * "101", marked unsent in "102", and sent to the server if the user is logged in; success sets
 * "102". For messages with a notification payload, handleNow drops repeats by MESSAGE_ID and
 * checks the target user. It then saves and shows a user notification for NOTIF, or dispatches
 * UPDATE on UPDATE_TYPE. Every message past the repeat check then has its DEPENDENT_SERVICES
 * passed to AppUtilities.processDependentServices.
 */
package com.calsalio.android.service;

import android.content.Intent;

import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.login_module.SplashScreen;
import com.calsalio.android.co.NotificationCO;
import com.calsalio.android.co.QueryCO;
import com.calsalio.android.co.ServerMessageTrackerCO;
import com.calsalio.android.co.UserNotificationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractFragment;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AppFireBaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AppFireBaseMessagingService";
    /**
     * Shared Gson used for DEPENDENT_SERVICES, NOTIFICATION_CO and error details.
     */
    public static final Gson gson = new Gson();
    /**
     * Holds the most recent tap intent; each update clears it and each notification replaces it.
     */
    private Intent resultIntent;

    private void scheduleJob() {
    }

    @Override
    public void onNewToken(String s) {
        AppUtilities.writeToPref("101", s);
        // Resetting "102" lets AlarmService's checkForFcmRegToken resend this token if the send
        // below is skipped or fails.
        AppUtilities.writeBooleanToPref("102", false);
        sendRegistrationToServer(s);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Only messages that also carry a notification payload are handled; data-only messages
            // are ignored here.
            handleNow(remoteMessage.getData(), true);
        }
    }

    public void handleNow(Map<String, String> dataMap, boolean isval) {
        try {
            String notifType = dataMap.get("NOTIF_TYPE");
            String messageId = dataMap.get("MESSAGE_ID");
            // This check also records the id, so a message counts as processed even if later steps
            // fail.
            if (isAlreadyProcessed(messageId)) {
                //already processed
                return;
            }

            if (AppValidate.isEmpty(notifType)) {
                AppUtilities.showUserMessage("Empty Notification type received.");
            } else {

                String userId = dataMap.get("USER_ID");
                String cgm = dataMap.get("CGM");
                // A failed user check or an invalid type stops only the notification handling; the
                // dependent services below still run.
                if (isValidUser(userId, cgm)) {
                    if (isval) {
                        if (notifType.equals("NOTIF")) {
                            processGcmUserNotification(dataMap);
                        } else if (notifType.equals("UPDATE")) {
                            processGcmUpdateNotification(dataMap);
                        } else {
                            //invalid
                            AppUtilities.showUserMessage("Invalid Notification.");
                        }
                    }
                }
            }


            // Runs for every message past the repeat check, including other users' messages. A
            // missing DEPENDENT_SERVICES gives Gson null input, so it returns null.
            List<String> services = gson.fromJson(dataMap.get("DEPENDENT_SERVICES"), List.class);
            AppUtilities.processDependentServices(services);
        } catch (Exception e) {
            AppUtilities.processException(e, "processGcmUserNotification", null, dataMap);
        }
    }

    private void processGcmUserNotification(Map<String, String> dataMap) {
        try {
            // Without NOTIFICATION_CO nothing is saved or shown.
            if (AppValidate.isNotEmpty(dataMap.get("NOTIFICATION_CO"))) {
                UserNotificationCO notificationCO = gson.fromJson(dataMap.get("NOTIFICATION_CO"), UserNotificationCO.class);
                notificationCO.saveInDB();
                //update last notif id
                AppUtilities.writeToPref("LAST_NOTIF_ID", dataMap.get("LAST_NOTIF_ID"));
                AppUtilities.sendDefaultNotification(notificationCO.title, notificationCO.description, getResultIntentForNotifications(notificationCO));
            }
        } catch (Exception e) {
            AppUtilities.processException(e, "processGcmUserNotification", null, dataMap);
        }
    }

    /**
     * Builds a SplashScreen tap intent flagged as a notification click with FORWARD_TO 0 and
     * carrying the notification object. It also stores that intent in resultIntent.
     */
    private Intent getResultIntentForNotifications(UserNotificationCO userNotificationCO) {
        resultIntent = new Intent(AppController.getInstance(), SplashScreen.class);
        resultIntent.putExtra("IS_NOTIF_CLICK", true);
        resultIntent.putExtra("FORWARD_TO", 0);
        resultIntent.putExtra("OBJECT", userNotificationCO);

        return resultIntent;
    }

    public void processGcmUpdateNotification(Map<String, String> dataMap) {
        try {
            resultIntent = null;
            // A missing or non-integer UPDATE_TYPE makes Integer.valueOf throw
            // NumberFormatException, which is handled by the catch below.
            int updateType = Integer.valueOf(dataMap.get("UPDATE_TYPE"));
            switch (updateType) {
                case 1:
                    // Type 1 stores a NotificationCO and builds a home-screen intent marked as a
                    // notification click.
                    NotificationCO notificationCO = AppController.gson.fromJson(dataMap.get("UPDATE_DATA"), NotificationCO.class);
                    notificationCO.saveInDB();
                    resultIntent = new Intent(AppController.getInstance(), AppUtilities.getHomeClass());
                    resultIntent.putExtra("IS_NOTIF_CLICK", true);
                    resultIntent.putExtra("FORWARD_TO", 0);
                    break;

                case 2:
                    break;

                case 3:
                    QueryCO query = AppController.gson.fromJson(dataMap.get("UPDATE_DATA"), QueryCO.class);
                    break;

                case 4:
                    QueryCO queryCO1 = AppController.gson.fromJson(dataMap.get("UPDATE_DATA"), QueryCO.class);
                    break;

                case 5:
                    QueryCO queryCO2 = AppController.gson.fromJson(dataMap.get("UPDATE_DATA"), QueryCO.class);
                    break;

                default:
                    AppUtilities.showUserMessage("Invalid Update type.");
            }
        } catch (Exception e) {
            String updateTypeStr = dataMap.get("UPDATE_TYPE");
            String notifDataStr = dataMap.get("UPDATE_DATA");
            // Builds the error detail. For example, UPDATE_TYPE "x" with UPDATE_DATA "{}" gives
            // "UpdateType : x, NotifData : {}". With no type, the text starts at ", NotifData : ".
            String extra = "";
            if (AppValidate.isNotEmpty(updateTypeStr)) {
                extra = "UpdateType : " + updateTypeStr;
            }

            if (AppValidate.isNotEmpty(notifDataStr)) {
                extra += ", NotifData : " + notifDataStr;
            }

            AppUtilities.processException(e, "processGcmUpdateNotification", null, extra + ", " + "Extra data values : " + gson.toJson(extra));
        }
    }

    /**
     * Returns true only if a tracker already exists for the id. Otherwise it saves one stamped
     * with the current milliseconds, so the first delivery passes and later copies are dropped. An
     * empty id is never treated as a repeat.
     */
    private boolean isAlreadyProcessed(String messageId) {
        boolean returnVal = false;
        if (!AppValidate.isEmpty(messageId)) {
            ServerMessageTrackerCO messageTrackerCO = ServerMessageTrackerCO.getServerMessageTrackerCOByMessageId(messageId);
            if (messageTrackerCO == null) {
                //create
                messageTrackerCO = new ServerMessageTrackerCO();
                messageTrackerCO.messageId = messageId;
                messageTrackerCO.createdOn = Long.toString(new Date().getTime());
                messageTrackerCO.saveInDB();
            } else {
                //already processed
                returnVal = true;
            }
        }
        return returnVal;
    }

    // Messages without a user id are accepted only when CGM is "Y".
    public boolean isValidUser(String userId, String cgm) {
        if (AppValidate.isEmpty(userId)) {
            if (("Y".equals(cgm))) {
                return true;
            }
        } else {
            // A message with a user id is accepted only if that id exactly equals the one stored
            // under preference "id".
            String myUsrId = AppUtilities.readFromPref("id");
            return userId.equals(myUsrId);
        }
        return false;
    }

    /**
     * Sends only while logged in. Errors are ignored, which leaves "102" false so AlarmService can
     * resend the stored token later.
     */
    public void sendRegistrationToServer(String token) {
        final boolean isLoggedIn = AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN", false);
        if (isLoggedIn) {
            CallApi callApi = new CallApi(API.refreshFcmToken);
            callApi.addReqParams("regToken", token);
            callApi.isSilentCall = true;
            AppUtilities.processCallApi(new NetworkHelper() {
                @Override
                public CallApi getCallApi() {
                    return callApi;
                }

                @Override
                public void onApiCallSuccess(Object response, CallApi callApi) {
                    AppUtilities.writeBooleanToPref("102", true);
                }

                @Override
                public void onApiCallError(CallApi callApi, String message) {

                }

                @Override
                public AbstractActivity getActivity() {
                    return null;
                }

                @Override
                public AbstractFragment getFragment() {
                    return null;
                }
            });
        }
    }
}
