/*
 * Opens the read-only help screens and the call-back form, then checks what each shows or stores.
 * The terms screen is checked through the HTML its WebView was last given. About us is checked
 * through its text view. Help support is checked for the articles of the user's category, its
 * phone number and its dial intent. The call-back form must write a contactQueries row that
 * carries the logged-in user's mobile.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Values;

/** The help pages that only read: terms, about us, help and guidance; and the call-back request. */
public class HelpPagesTest extends TestBase {

    @Test
    public void thePrivacyPolicyShowsTheTextFromTheServer() throws Exception {
        // Only the backend is set up; the policy page needs no login.
        backend();
        // The type extra "policy" selects the privacy policy, which also sets the action bar
        // title.
        TermofUse terms = launch(new Intent(RuntimeEnvironment.getApplication(), TermofUse.class).putExtra("type", "policy"));
        WebView page = terms.findViewById(R.id.tv_term);
        // The WebView gets its content through loadDataWithBaseURL, which the Robolectric shadow
        // records, so the wait ends once a page has been loaded.
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Use the app for learning"));
        assertEquals("Privacy Policy", terms.getSupportActionBar().getTitle());
    }

    @Test
    public void aboutUsShowsTheTextFromTheServer() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        AppAboutUs about = launch(new Intent(RuntimeEnvironment.getApplication(), AppAboutUs.class));
        TextView text = about.findViewById(R.id.app_about_us_text);
        idleUntil(() -> text.getText().toString().contains("prepare for exams"), 5000);
    }

    @Test
    public void helpAndGuidanceListsTheCategorysArticlesAndTheNumbers() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // One article is in category 11, which asha's posts use elsewhere, and one is in 12; only
        // the first may be listed.
        backend().store.insert("posts", Values.of("type", "ARTICLE", "defaultCategoryId", "11",
                "sclPostArticlesCO", Values.of("title", "How to plan Paper I", "shortDecription", "A weekly plan")));
        backend().store.insert("posts", Values.of("type", "ARTICLE", "defaultCategoryId", "12",
                "sclPostArticlesCO", Values.of("title", "Another exam", "shortDecription", "Not shown")));
        HelpSupport help = launch(new Intent(RuntimeEnvironment.getApplication(), HelpSupport.class));
        idleUntil(() -> help.findViewById(R.id.ll_root_view).isShown(), 5000);
        String shown = shownTexts(help);
        assertTrue(shown.contains("How to plan Paper I"));
        assertTrue(!shown.contains("Another exam"));
        // The number is shown formatted but dialled as plain digits: "+91 98765 43210" becomes
        // tel:919876543210.
        assertEquals("+91 98765 43210", ((TextView) help.findViewById(R.id.contact_number1)).getText().toString());
        help.findViewById(R.id.call1).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:919876543210", dial.getDataString());
    }

    @Test
    public void aCallBackRequestIsSaved() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        RequestCallQuery form = launch(new Intent(RuntimeEnvironment.getApplication(), RequestCallQuery.class));
        ((EditText) form.findViewById(R.id.et_request_username)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.et_request_user_query)).setText("Call me about the course");
        form.findViewById(R.id.bt_submit).performClick();
        idleUntil(form::isFinishing, 5000);
        // The first saved query is read; the mobile comes from the logged-in user, since the form
        // has no mobile field.
        Map<String, Object> request = backend().store.list("contactQueries").get(0);
        assertEquals("CALL_BACK", request.get("kind"));
        assertEquals("9876500001", request.get("mobile"));
        assertEquals("Call me about the course", request.get("message"));
    }
}
