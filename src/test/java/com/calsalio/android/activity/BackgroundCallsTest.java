/*
 * Exercises work the app does without a user action: sending the FCM token after login or when
 * Firebase issues a new one, handling an UPDATE push, asking for pending messages on an alarm run,
 * and setting the alarm on a connectivity broadcast. It also covers uploading stored app errors,
 * loading user configuration at home and sending the previous session's times. The tests drive
 * real services, receivers and activities through Robolectric. They check the app's preferences
 * read through AppUtilities, its local data through AppDbUtilities and NotificationCO, the
 * scheduled alarms, the OkHttp dispatcher, or rows in the backend store. Several tests wait on the
 * boolean under "102" as the sign that the token has been sent.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.login_module.Login;
import com.calsalio.android.co.NotificationCO;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.receivers.AlarmReceiver;
import com.calsalio.android.service.AlarmService;
import com.calsalio.android.service.AppFireBaseMessagingService;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import backend.Backend;
import backend.Values;

/** The calls every screen (AbstractActivity), the Application (AppController) and the services make on their own. */
public class BackgroundCallsTest extends TestBase {

    @Test
    public void fcmTokenIsSentOnceLoggedIn() throws Exception {
        // The token is written under "101" before login, so the login flow has a token to send.
        AppUtilities.writeToPref("101", "fcm-token-1");
        loginAs("asha@example.com", "asha-pass-1");
        // Reads the backend only after this flag turns true, so the token update has landed.
        idleUntil(() -> AppUtilities.readBooleanFromPref("102", false), 5000);
        assertEquals("fcm-token-1", backend().store.find("users", "id", "1").get("fcmToken"));
    }

    /** Firebase hands the messaging service a new token while the user is logged in. */
    @Test
    public void newTokenFromFirebaseReplacesTheStoredOne() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // Calls onNewToken directly on a created service instance, as Firebase would, while a user
        // is logged in.
        Robolectric.buildService(AppFireBaseMessagingService.class).create().get().onNewToken("fcm-token-2");
        idleUntil(() -> AppUtilities.readBooleanFromPref("102", false), 5000);
        assertEquals("fcm-token-2", backend().store.find("users", "id", "1").get("fcmToken"));
    }

    /** A push of type UPDATE for the user saves the notification it carries. */
    @Test
    public void anUpdatePushForTheUserSavesItsNotification() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Map<String, String> push = new HashMap<>();
        push.put("NOTIF_TYPE", "UPDATE");
        push.put("MESSAGE_ID", "m-501");
        // USER_ID matches the logged-in user "1", which is the case this test covers.
        push.put("USER_ID", "1");
        push.put("UPDATE_TYPE", "1");
        // UPDATE_DATA holds the notification itself as JSON; its title is what must be saved.
        push.put("UPDATE_DATA", "{\"id\": \"71\", \"title\": \"New mock test\", \"description\": \"Full Mock Test 3 is open\", \"createdOn\": \"1700000000000\"}");
        Robolectric.buildService(AppFireBaseMessagingService.class).create().get().handleNow(push, true);
        // Exactly one notification is saved, titled from UPDATE_DATA.
        assertEquals("[New mock test]", NotificationCO.getAll().stream().map(n -> n.title).collect(Collectors.toList()).toString());
    }

    /** The background alarm's run asks the server for the messages still pending for the user. */
    @Test
    public void anAlarmRunAsksForPendingMessages() throws Exception {
        AppUtilities.writeToPref("101", "fcm-token-1");
        loginAs("asha@example.com", "asha-pass-1");
        // Waits until the token has been sent, so the login-time traffic is done before the alarm
        // work starts.
        idleUntil(() -> AppUtilities.readBooleanFromPref("102", false), 5000);
        // The shared OkHttp client's dispatcher lists the calls still in flight, which is where
        // the request is looked for.
        Dispatcher calls = CallApi.getOkHttpClient().dispatcher();
        Backend backend = backend();
        // The stand-in's store is held, so the call stays in flight until it has been seen.
        synchronized (backend.store) {
            // Runs the service's work directly with an empty intent instead of through the job
            // scheduler.
            Robolectric.buildService(AlarmService.class).create().get().onHandleWork(new Intent());
            // Only the request path is checked; whether the call completes is not part of this
            // test.
            idleUntil(() -> calls.runningCalls().stream().anyMatch(call ->
                    call.request().url().encodedPath().endsWith("/scl_fetchUserAndroidPendingMsg")), 5000);
        }
    }

    /** The system's connectivity broadcast reaches NetworkChangeReceiver, which sets the background alarm. */
    @Test
    public void aConnectivityChangeSetsTheBackgroundAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Sends the system broadcast itself; no activity or login is needed for the receiver to
        // react.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> alarms.peekNextScheduledAlarm() != null, 5000);
        // The next alarm's PendingIntent must target AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void storedAppErrorsAreUploadedThenDeleted() throws Exception {
        Backend backend = backend();
        // Records an error locally with a source of "someScreen"; the last two arguments are
        // passed as null.
        AppUtilities.processException(new IllegalStateException("broken"), "someScreen", null, null);
        // Starting Login is what sends the stored errors.
        Robolectric.buildActivity(Login.class).setup();
        // The local error list empties only after the upload, so the backend row can be checked
        // next.
        idleUntil(() -> AppDbUtilities.getErrorCOList().isEmpty(), 5000);
        assertTrue(backend.store.find("appErrors", "errorSource", "someScreen") != null);
    }

    @Test
    public void homeLoadsTheUserConfiguration() throws Exception {
        // The block is inserted before login so the configuration loaded at home includes it.
        backend().store.insert("blocks", Values.of("userId", "1", "blockUserId", "2"));
        loginAs("asha@example.com", "asha-pass-1");
        // dcpUserId turning "1" marks that the configuration has been saved; the other preferences
        // are read only after that.
        idleUntil(() -> "1".equals(AppUtilities.readFromPref("dcpUserId")), 5000);
        assertEquals("10", AppUtilities.readFromPref("emailVerifyPoints"));
        assertEquals("Asia/Kolkata", AppUtilities.readFromPref("timeZone"));
        assertEquals("https://portal.dcp.example/", AppUtilities.readFromPref("dcpEndPoint"));
        // The block inserted above ends up in the local list of blocked ids.
        assertEquals("[2]", AppDbUtilities.getBlockIdsList().toString());
    }

    /** The app left and opened again sends the time of the last session. */
    @Test
    public void returningToTheAppSendsTheLastSessionTimes() throws Exception {
        Backend backend = backend();
        // Login is built directly, so its start records AppStartTime before any login happens.
        ActivityController<Login> login = Robolectric.buildActivity(Login.class).setup();
        String start = AppUtilities.readFromPref("AppStartTime");
        ((EditText) login.get().findViewById(R.id.et_login_id)).setText("asha@example.com");
        ((EditText) login.get().findViewById(R.id.et_login_pass)).setText("asha-pass-1");
        login.get().findViewById(R.id.btn_login).performClick();
        // Takes the home intent without launching it, so the session can end first.
        Intent home = nextStarted();
        // Pausing and stopping Login records AppEndTime, the end of this session.
        login.pause().stop();
        String end = AppUtilities.readFromPref("AppEndTime");
        // Opening home afterwards is what sends the recorded session times.
        launch(home);
        idleUntil(() -> !backend.store.list("userAnalytics").isEmpty(), 5000);
        Map<String, Object> session = backend.store.list("userAnalytics").get(0);
        // Both times must be non-empty, so the equality checks below cannot pass on two empty
        // strings.
        assertTrue(!start.isEmpty() && !end.isEmpty());
        assertEquals(start, session.get("startTime"));
        assertEquals(end, session.get("endTime"));
        assertEquals("1", session.get("userId"));
    }
}
