/*
 * Covers the help section across three screens: AppHelp lists topics, AppHelpAndFeedback lists one
 * topic's questions, and AppHelpAndFeedBackFullView shows an answer and takes a helpful vote.
 * Navigation is checked through the intent each click starts, whose extras (module_id, title,
 * questionId) feed the next screen. The later tests launch a screen straight from such an intent.
 * The vote is checked on the backend's live question row.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppHelpTest extends TestBase {

    /** Clicks the row at the position once the list holds it. */
    static void clickRow(RecyclerView list, int position) {
        // A RecyclerView binds view holders only during layout, so each poll measures it and lays
        // it out in a 1000 by 2000 area until the row at position has a holder.
        idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        // Safe to dereference here because the wait above only ends once this holder exists.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aStudentSeesTheTopicsForStudentsAndOpensOne() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        AppHelp help = launch(new Intent(RuntimeEnvironment.getApplication(), AppHelp.class));
        RecyclerView grid = help.findViewById(R.id.help_grid);
        // The student sees two topics; the click below opens the second one (position 1).
        idleUntil(() -> grid.getAdapter().getItemCount() == 2, 5000);
        clickRow(grid, 1);
        Intent topic = nextStarted();
        assertEquals(AppHelpAndFeedback.class.getName(), topic.getComponent().getClassName());
        assertEquals("2", topic.getStringExtra("module_id"));
        assertEquals("Points and rewards", topic.getStringExtra("title"));
    }

    @Test
    public void aTopicListsItsQuestionsAndOpensTheAnswer() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppHelpAndFeedback.class)
                .putExtra("module_id", "1").putExtra("title", "Asking questions");
        AppHelpAndFeedback topic = launch(intent);
        RecyclerView list = topic.findViewById(R.id.help_feedback_recycler);
        // The topic with module_id "1" has two questions, and the click below picks the second.
        idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        clickRow(list, 1);
        Intent answer = nextStarted();
        assertEquals("12", answer.getStringExtra("questionId"));
        assertEquals("Who answers my doubt?", answer.getStringExtra("title"));
        // Launches the very intent the list started, so the answer screen gets the extras exactly
        // as the list built them.
        AppHelpAndFeedBackFullView full = launch(answer);
        assertTrue(((TextView) full.findViewById(R.id.help_description)).getText().toString().contains("claims it"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void markingAnAnswerHelpfulRecordsTheVote() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppHelpAndFeedBackFullView.class)
                .putExtra("questionId", "21").putExtra("title", "How do I earn points?").putExtra("answer", "Refer friends.");
        AppHelpAndFeedBackFullView full = launch(intent);
        // Answers "no" to whether the answer helped.
        full.findViewById(R.id.help_no_button).performClick();
        Map<String, Object> question = backend().store.find("faqQuestions", "id", "21");
        // The vote is sent asynchronously. The question map is the backend's own row, so the test
        // polls it until helpfulVotes appears.
        idleUntil(() -> question.get("helpfulVotes") != null, 5000);
        // A "no" is stored as "0" under the voting user's id "1".
        assertEquals("0", ((Map<String, Object>) question.get("helpfulVotes")).get("1"));
        // Once the vote is cast, the prompt is hidden.
        assertFalse(full.findViewById(R.id.was_this_layout).isShown());
    }
}
