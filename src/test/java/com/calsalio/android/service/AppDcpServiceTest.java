/*
 * Robolectric tests of the DCP analytics. Opening Login or logging in queues AppDcpService starts;
 * runService takes the queued intent carrying a given extra and runs it through a Robolectric
 * IntentService controller. Afterwards the backend store is checked for page views, visitors and
 * contacts, and the shared preferences for the ids the service saves.
 */
package com.calsalio.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calsalio.android.TestBase;
import com.calsalio.android.activity.login_module.Login;
import com.calsalio.android.common.AppUtilities;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The DCP analytics: each screen opened is reported as a page view, and a login reports the user as a lead. */
public class AppDcpServiceTest extends TestBase {

    /** Runs the next AppDcpService start the app asked for that carries the extra, as the system would. */
    private static Intent runService(String extra) {
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Started services without the extra are taken off the queue and dropped. Once one
            // matches, later polls keep it, since started[0] is only replaced by another match.
            started[0] = next != null && next.hasExtra(extra) ? next : started[0];
            return started[0] != null;
        }, 20000);
        // create() followed by handleIntent() runs the service's work on the test thread with the
        // chosen intent.
        Robolectric.buildIntentService(AppDcpService.class, started[0]).create().handleIntent();
        return started[0];
    }

    @Test
    public void screensOpenedAreReportedAsPageViewsOfOneVisitor() throws Exception {
        Backend backend = backend();
        Robolectric.buildActivity(Login.class).setup();
        Intent first = runService("ClassName");
        // The first report must have saved a visitor session id before Login opens again. That way
        // the second page view joins the same session instead of starting a new visitor.
        idleUntil(() -> !AppUtilities.readFromPref("VISITOR_SESSION_ID").isEmpty(), 20000);
        Robolectric.buildActivity(Login.class).setup();
        runService("ClassName");
        idleUntil(() -> backend.store.list("dcpPageViews").size() == 2, 20000);

        List<Map<String, Object>> views = backend.store.list("dcpPageViews");
        assertEquals(first.getStringExtra("ClassName"), views.get(0).get("request_uri"));
        assertEquals(AppUtilities.readFromPref("VISITOR_ID"), views.get(1).get("visitor_id"));
        assertEquals(views.get(0).get("visitor_session_id"), views.get(1).get("visitor_session_id"));
        // Two page views but a single visitor row: the second report is expected to reuse the
        // stored visitor.
        assertEquals(1, backend.store.list("dcpVisitors").size());
    }

    @Test
    public void loginReportsTheUserAsALead() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // The lead report is the started service carrying isMobileVerified. The test then waits
        // for contact_id to be set in preferences and looks up that contact row in the store.
        runService("isMobileVerified");
        idleUntil(() -> !AppUtilities.readFromPref("contact_id").isEmpty(), 20000);

        Map<String, Object> contact = backend().store.find("dcpContacts", "id", AppUtilities.readFromPref("contact_id"));
        assertEquals("asha@example.com", contact.get("email"));
        // The fields are matched on their string form, so the check relies on each field printing
        // as ActivityType, value=LOGIN. The message argument shows the whole list if it fails.
        assertTrue(String.valueOf(contact.get("fields")), String.valueOf(contact.get("fields")).contains("ActivityType, value=LOGIN"));
    }
}
