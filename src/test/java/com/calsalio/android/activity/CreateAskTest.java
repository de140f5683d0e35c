/*
 * Posts from CreateAsk and checks the result against the backend's posts table and the user's
 * points. openAsk logs in, launches the screen with an optional preset title and waits for its
 * root view. Tests fill fields by id, press post, and capture the next started activity, which
 * should be Home. postTitled and walk then find the stored post by a dotted path into its nested
 * maps. The points test reads the user row. The feed test launches Home and lays out its list
 * until the new title shows.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Asking from the Search screen's "ask" button: a question with points, a poll, and too many points. */
public class CreateAskTest extends TestBase {
    /**
     * Set by openAsk; every test must call it before using these fields.
     */
    private CreateAsk ask;
    private Store store;

    private void openAsk() throws Exception {
        openAsk("");
    }

    /**
     * The imageUri extra is empty and title may be empty; a non-empty title stands in for text
     * carried over from a search.
     */
    private void openAsk(String title) throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        store = backend().store;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateAsk.class);
        intent.putExtra("imageUri", "");
        intent.putExtra("title", title);
        ask = launch(intent);
        idleUntil(() -> ask.findViewById(R.id.ll_rootView).getVisibility() == View.VISIBLE, 5000);
    }

    /**
     * Sets the text of the TextView with the given id on the current ask screen.
     */
    private void type(int id, String text) {
        ((TextView) ask.findViewById(id)).setText(text);
    }

    /**
     * Scans every post in order and returns the first whose value at path, turned to text, equals
     * title, or null if none does; a missing path becomes the text "null", so it never matches a
     * real title.
     */
    private Map<String, Object> postTitled(String path, String title) {
        for (Map<String, Object> post : store.list("posts")) {
            if (title.equals(String.valueOf(walk(post, path)))) {
                return post;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object walk(Map<String, Object> row, String path) {
        Object at = row;
        // Splits on dots, so "sclPostPollCO.title" reads row["sclPostPollCO"] and then that map's
        // "title".
        for (String step : path.split("\\.")) {
            // Once a step lands on a non-map or a missing key the result stays null, which ends
            // the walk without an exception.
            at = at instanceof Map ? ((Map<String, Object>) at).get(step) : null;
        }
        return at;
    }

    @Test
    public void postAQuestionWithPointsOpensTheFeedWithIt() throws Exception {
        openAsk();
        type(R.id.question_ask_title, "What is the weightage of ICT in Paper I?");
        type(R.id.ask_points_questions, "30");
        ask.findViewById(R.id.post_data).performClick();
        Intent next = nextStarted();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        Map<String, Object> post = postTitled("sclPostQuestionCO.sclSubjectiveQuesCO.title", "What is the weightage of ICT in Paper I?");
        assertEquals("1", post.get("userId"));
        // Posts are filed under the user's default category, 11.
        assertEquals("11", post.get("defaultCategoryId"));
        // Offering 30 points leaves the user's earnedSpentPoints at 30.
        assertEquals("30", store.find("users", "id", "1").get("earnedSpentPoints"));
        Home home = launch(next);
        idleUntil(() -> {
            RecyclerView feed = home.findViewById(R.id.recycler_view_common_timeline);
            // The feed list may not exist yet while Home attaches its fragments.
            if (feed == null) {
                return false;
            }
            // A RecyclerView binds no rows until it is measured and laid out, so each poll forces
            // a 1080 by 20000 layout to let shownTexts see the posted title.
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 20000);
            return shownTexts(home).contains("What is the weightage of ICT in Paper I?");
        }, 10000);
    }

    @Test
    public void thePostButtonStaysOffUntilThePostIsAnswered() throws Exception {
        openAsk();
        type(R.id.question_ask_title, "Which units of Paper I carry the most marks?");
        type(R.id.ask_points_questions, "10");
        ask.findViewById(R.id.post_data).performClick();
        // The button is off straight after the click, before Home is started, so a second tap
        // cannot post twice.
        assertFalse(ask.findViewById(R.id.post_data).isEnabled());
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aQuestionStartedFromASearchIsPostedWithoutADescription() throws Exception {
        openAsk("Which units of Paper I carry the most marks?");
        type(R.id.ask_points_questions, "30");
        ask.findViewById(R.id.post_data).performClick();
        nextStarted();
        Map<String, Object> post = postTitled("sclPostQuestionCO.sclSubjectiveQuesCO.title", "Which units of Paper I carry the most marks?");
        // With a preset title and nothing typed as description, the description is stored as an
        // empty string, not left out.
        assertEquals("", walk(post, "sclPostQuestionCO.sclSubjectiveQuesCO.description"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void postAPollWithTwoOptions() throws Exception {
        openAsk();
        TabLayout tabs = ask.findViewById(R.id.tabs);
        // Tab 2 switches the form to a poll; its option fields appear only after the switch, hence
        // the wait.
        tabs.getTabAt(2).select();
        idleUntil(() -> ask.findViewById(R.id.add_mcq_option_A) != null, 5000);
        type(R.id.question_ask_title, "Which mock test series do you use?");
        type(R.id.add_mcq_option_A, "Series one");
        type(R.id.add_mcq_option_B, "Series two");
        ask.findViewById(R.id.post_data).performClick();
        nextStarted();
        Map<String, Object> poll = (Map<String, Object>) postTitled("sclPostPollCO.title", "Which mock test series do you use?").get("sclPostPollCO");
        List<Map<String, Object>> options = (List<Map<String, Object>>) poll.get("sclPollOptionCOList");
        assertEquals(2, options.size());
        // Each option row points back to its poll through pollId.
        assertEquals(poll.get("id"), options.get(1).get("pollId"));
        assertEquals("Series two", options.get(1).get("description"));
    }

    @Test
    public void aQuestionOfferingMorePointsThanTheUserHasIsRefused() throws Exception {
        openAsk();
        type(R.id.question_ask_title, "Which books cover research aptitude well?");
        type(R.id.ask_points_questions, "500");
        ask.findViewById(R.id.post_data).performClick();
        // 500 points against the user's 120 is refused with a message, and no post with that title
        // is stored.
        idleUntil(() -> shownTexts(ask).contains("You have only 120 points"), 5000);
        assertTrue(postTitled("sclPostQuestionCO.sclSubjectiveQuesCO.title", "Which books cover research aptitude well?") == null);
    }
}
