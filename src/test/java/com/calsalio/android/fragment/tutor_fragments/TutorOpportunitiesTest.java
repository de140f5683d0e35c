/*
 * Robolectric tests of the tutor's opportunities list. Logging in as the tutor lands on
 * TutorOpportunitiesHome, whose RecyclerView fills with open questions from the backend store.
 * listWhenFilled first waits for the list view and then for an exact item count; the tests use it
 * both for the first page and for a later one. The tests cover opening a question into
 * QuestionDetailView, leaving out skipped or claimed questions, and retrying a next-page load
 * after the server was made unreachable.
 */
package com.calsalio.android.fragment.tutor_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.tutor_module.QuestionDetailView;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;

import java.util.Map;

import org.junit.Test;

import backend.Values;

public class TutorOpportunitiesTest extends TestBase {

    /**
     * Waits until the list view exists and its adapter reports exactly count items; a list that
     * moves past count without stopping on it never matches.
     */
    private RecyclerView listWhenFilled(Activity home, int count) {
        idleUntil(() -> home.findViewById(R.id.tutor_opportunities_recycler_view) != null, 5000);
        RecyclerView list = home.findViewById(R.id.tutor_opportunities_recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == count, 5000);
        return list;
    }

    @Test
    public void aTutorSeesTheOpenQuestionsOfHisExamAndOpensOne() throws Exception {
        Activity home = loginAs("vikram@example.com", "vikram-pass-2");
        assertTrue(home instanceof TutorOpportunitiesHome);
        // The seed data as it stands gives this tutor two open questions.
        RecyclerView list = listWhenFilled(home, 2);
        // The list is measured and laid out by hand in a 1000 by 3000 box on every poll until a
        // view holder for position 0 is bound, because the click below needs that row's view.
        idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return list.findViewHolderForAdapterPosition(0) != null;
        }, 5000);
        assertTrue(shownTexts(home).contains("Which of these is a direct tax?"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tutor_question_root_view).performClick();
        // The click starts QuestionDetailView. The captured intent carries the question's postId
        // and points as string extras.
        Intent detail = nextStarted();
        assertEquals(QuestionDetailView.class.getName(), detail.getComponent().getClassName());
        assertEquals("4502", detail.getStringExtra("postId"));
        assertEquals("10", detail.getStringExtra("points"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void questionsClaimedByOthersSkippedOrOfOtherExamsAreLeftOut() throws Exception {
        // User 2 skips post 4501, and post 4502 is marked CLAIMED by user 9 by editing the seeded
        // question map in place. The tutor logging in below is then expected to have nothing left
        // to list.
        backend().store.insert("tutorSkips", Values.of("userId", "2", "postId", "4501"));
        Map<String, Object> question = (Map<String, Object>) backend().store.find("posts", "id", "4502").get("sclPostQuestionCO");
        question.put("claimedBy", "9");
        question.put("questionStatus", "CLAIMED");
        Activity home = loginAs("vikram@example.com", "vikram-pass-2");
        // With nothing to answer, the tutor is taken to the timeline.
        idleUntil(() -> ((TutorOpportunitiesHome) home).navigation.getMenu().findItem(R.id.tutor_timeline).isChecked(), 5000);
        // The direct-tax question that the first test saw must be absent.
        assertFalse(shownTexts(home).contains("direct tax"));
    }

    @Test
    public void theNextPageIsAskedAgainAfterItFailed() throws Exception {
        // Ten more subjective questions are added to category 11, with ids 810 to 819 and
        // createdDate values from 1766000000010 to 1766000000019. With the two seeded ones, the
        // first load shows 10 and one more page brings the total to 12.
        for (int i = 10; i < 20; i++) {
            backend().store.insert("posts", Values.of("id", "8" + i, "type", "QUESTION", "createdBy", "1", "defaultCategoryId", "11",
                    "createdDate", "17660000000" + i, "sclPostQuestionCO", Values.of("type", "SUBJECTIVE", "categoryId", "11",
                            "questionStatus", "", "sclSubjectiveQuesCO", Values.of("title", "Question " + i))));
        }
        TutorOpportunitiesHome home = (TutorOpportunitiesHome) loginAs("vikram@example.com", "vikram-pass-2");
        RecyclerView list = listWhenFilled(home, 10);
        // The URL returned here is written back into calsalio.server.url below, which restores the
        // server for the retry.
        String server = cutOffServer();
        scrollToEnd(list);
        // The failed page load raises problem messages. They are dismissed until the load-more
        // progress bar is hidden, which marks the end of that request.
        closeProblemMessagesUntil(home, () -> !home.findViewById(R.id.progressBar_tutor_opp_load_more).isShown());
        System.setProperty("calsalio.server.url", server);
        // A second scroll to the end must ask for the same page again. The wait is for 12 rows:
        // the 10 shown plus the 2 left over.
        scrollToEnd(list);
        listWhenFilled(home, 12);
    }
}
