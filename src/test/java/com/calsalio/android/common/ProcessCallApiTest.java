/*
 * Runs CallApi through a screen's processCallApi against a MockWebServer. The server's URL is set
 * in the calsalio.server.url property, and the old value is restored afterwards. HostActivity
 * records the success result, the error code and a failure flag, so each test can check what
 * reached the screen. The tests cover success and user-level failure, HTTP and connection failures
 * shown through the "apiError" dialog, a non-JSON body, caching with invalidation through
 * dependent services, and a server-forced logout. setUp marks the user as logged in with a token
 * and empties the response cache, so each test starts with no cached answers.
 */
package com.calsalio.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calsalio.android.TestBase;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.login_module.Login;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.constants.API;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** CallApi + AppUtilities.processCallApi against a local server, through a screen's processCallApi. */
public class ProcessCallApiTest extends TestBase {

    /** A plain screen: records what its calls hand back. */
    public static class HostActivity extends AbstractActivity {
        /**
         * These fields hold the last success result and error code, so tests can clear them
         * between calls.
         */
        Object result;
        String errorCode;
        boolean failed;

        void call(CallApi callApi) {
            processCallApi(callApi);
        }

        @Override
        protected void onApiCallSuccess(Object result, CallApi callApi) {
            this.result = result;
        }

        @Override
        public void onApiCallError(CallApi callApi, String errorCode) {
            this.errorCode = errorCode;
            this.failed = true;
        }

        @Override
        protected void onViewClick(View view) {
        }

        @Override
        protected String getTAG() {
            return "HostActivity";
        }
    }

    /**
     * The first %s is the terms value. The second is appended after userResponseData and starts
     * with its own comma, so extra top-level fields can be added or left out with "".
     */
    private static final String OK = "{\"serverResponseCode\":\"S\",\"userResponseData\":{\"userResponseCode\":\"S\",\"responseValues\":{\"terms\":\"%s\"}}%s}";

    private MockWebServer server;
    private String serverSetting;
    private HostActivity host;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // setProperty returns the previous value, which tearDown restores, or clears when there
        // was none.
        serverSetting = System.setProperty("calsalio.server.url", server.url("/").toString());
        AppUtilities.writeBooleanToPref("IS_USER_LOGGED_IN", true);
        AppUtilities.writeToPref("API_ACCESS_TOKEN", "token-1");
        AppDbUtilities.deleteApiResponseCacheCOAll();
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (serverSetting == null) {
            System.clearProperty("calsalio.server.url");
        } else {
            System.setProperty("calsalio.server.url", serverSetting);
        }
        server.shutdown();
    }

    private Object callTerms() {
        // The result is cleared first so the wait below only ends on this call's answer.
        host.result = null;
        host.call(new CallApi(API.getTermsOfUse));
        idleUntil(() -> host.result != null, 5000);
        return ((Map<?, ?>) host.result).get("terms");
    }

    private void closeErrorDialog() {
        // The error callbacks arrive only after this dialog is dismissed, which is why the error
        // code is checked after closeErrorDialog.
        idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("apiError") != null, 5000);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("apiError");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("apiError") == null, 5000);
    }

    @Test
    public void answersReachTheScreen() throws Exception {
        server.enqueue(new MockResponse().setBody(String.format(OK, "text", "")));
        assertEquals("text", callTerms());
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/fc/scl_getTermsOfUse", request.getPath());
        // The stored token is sent in the request body as ACCESS_TOKEN.
        assertTrue(request.getBody().readUtf8().contains("\"ACCESS_TOKEN\":\"token-1\""));

        // A user response code of "F" reaches onApiCallError as "F", and the first entry of
        // userMessageList is shown as a toast.
        server.enqueue(new MockResponse().setBody("{\"serverResponseCode\":\"S\",\"userResponseData\":"
                + "{\"userResponseCode\":\"F\",\"userMessageList\":[\"Wrong password\"]}}"));
        host.call(new CallApi(API.getTermsOfUse));
        idleUntil(() -> host.errorCode != null, 5000);
        assertEquals("F", host.errorCode);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresReachTheScreenThroughTheDialog() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        host.call(new CallApi(API.getTermsOfUse));
        closeErrorDialog();
        // An HTTP 500 reply is reported with the code "Server-500".
        assertEquals("Server-500", host.errorCode);

        host.errorCode = null;
        // With the server shut down the connection fails, and that failure is reported as
        // "100007".
        server.shutdown();
        host.call(new CallApi(API.getTermsOfUse));
        closeErrorDialog();
        assertEquals("100007", host.errorCode);
    }

    @Test
    public void anUnreadableAnswerReachesTheScreenAsAServerProblem() {
        // A body that is not JSON is shown as a server problem, and the call ends in the error
        // callback with no result.
        server.enqueue(new MockResponse().setBody("<html><body>Service temporarily unavailable</body></html>"));
        host.call(new CallApi(API.getTermsOfUse));
        idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("apiError") != null, 5000);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("apiError");
        assertEquals("Server problem", dialog.getArguments().getString("DIALOG_TITLE"));
        assertEquals("Unexpected error occurred while trying to interect with server.", dialog.getArguments().getString("DESCRIPTION"));

        closeErrorDialog();
        assertTrue(host.failed);
        assertNull(host.result);
    }

    @Test
    public void cachedAnswersServeTheNextCallUntilADependentServiceAnswers() {
        // The answer is marked cacheable with an expirationTime of 600. The second call is served
        // from the cache, so the server sees only one request.
        server.enqueue(new MockResponse().setBody(String.format(OK, "v1", ",\"isCacheable\":\"Y\",\"expirationTime\":\"600\"")));
        assertEquals("v1", callTerms());
        assertEquals("v1", callTerms());
        assertEquals(1, server.getRequestCount());

        // This answer names scl_getTermsOfUse as a dependent service, which drops its cached
        // answer. The next terms call reaches the server, making three requests in all.
        server.enqueue(new MockResponse().setBody(String.format(OK, "", ",\"dependentServices\":[\"scl_getTermsOfUse\"]")));
        host.result = null;
        host.call(new CallApi(API.getCityList));
        idleUntil(() -> host.result != null, 5000);
        server.enqueue(new MockResponse().setBody(String.format(OK, "v2", "")));
        assertEquals("v2", callTerms());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void sessionRules() {
        // A FORCE_LOGOUT instruction logs the user out, clears the token and starts Login, and the
        // success callback is not called.
        server.enqueue(new MockResponse().setBody(String.format(OK, "x", ",\"serverInstructionCO\":{\"type\":\"FORCE_LOGOUT\"}")));
        host.call(new CallApi(API.getTermsOfUse));
        idleUntil(() -> !UserCO.isUserLoggedIn(), 5000);
        assertEquals("", AppUtilities.readFromPref("API_ACCESS_TOKEN"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertNull(host.result);

        // Once logged out, another screen's call goes straight to Login without a request. The
        // request count stays at 1 and stopAPIs is false again.
        HostActivity another = Robolectric.buildActivity(HostActivity.class).setup().get();
        another.call(new CallApi(API.fetchUserNotifications));
        assertEquals(Login.class.getName(), shadowOf(another).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CallApi.stopAPIs);
        assertEquals(1, server.getRequestCount());
    }
}
