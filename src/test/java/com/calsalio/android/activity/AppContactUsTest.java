/*
 * Tests the contact-us screen. A valid query is sent to the backend with the logged-in user's
 * email and id. An empty query or a malformed email is refused on the screen, and no query row is
 * created.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppContactUsTest extends TestBase {

    /**
     * Logs in first so the screen has a current user whose email it can send.
     */
    private AppContactUs open() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        return launch(new Intent(RuntimeEnvironment.getApplication(), AppContactUs.class));
    }

    @Test
    public void aQuerySentReachesSupport() throws Exception {
        AppContactUs contact = open();
        ((EditText) contact.findViewById(R.id.app_contact_user_query)).setText("My points are missing ");
        contact.findViewById(R.id.contact_us_query_submit).performClick();
        idleUntil(contact::isFinishing, 5000);
        // The confirmation text must still be findable after the screen starts finishing.
        assertTrue(shownTexts(contact).contains("Query received successfully"));
        Map<String, Object> query = backend().store.list("contactQueries").get(0);
        assertEquals("My points are missing", query.get("message"));
        // No email is typed in this test, so the one sent comes from the logged-in user.
        assertEquals("asha@example.com", query.get("email"));
        assertEquals("1", query.get("userId"));
    }

    @Test
    public void anEmptyQueryOrBadEmailIsRefusedOnTheScreen() throws Exception {
        AppContactUs contact = open();
        // Submitting with nothing typed must stop at the first check, the missing query.
        contact.findViewById(R.id.contact_us_query_submit).performClick();
        assertTrue(shownTexts(contact).contains("Enter query"));
        ((EditText) contact.findViewById(R.id.app_contact_user_query)).setText("Hello");
        ((EditText) contact.findViewById(R.id.app_contact_user_email)).setText("asha@");
        contact.findViewById(R.id.contact_us_query_submit).performClick();
        assertTrue(shownTexts(contact).contains("Enter correct email"));
        // Neither refused attempt may reach the backend.
        assertTrue(backend().store.list("contactQueries").isEmpty());
    }
}
