/*
 * Tests a tutor's actions on a question opened from the home screen's opportunities list. open
 * logs in, picks the row at a given position, checks the started intent carries the expected
 * postId, launches the detail screen and waits for its title. question reads the nested
 * sclPostQuestionCO map of a post from the backend store. Tests use it both to check results
 * (claimedBy, questionStatus) and, in the give-up test, to preset a claim before the screen opens.
 */
package com.calsalio.android.activity.tutor_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.AutoDraftCommentCO;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A tutor's work on a question opened from his opportunities: claim and answer, skip, give up. */
public class QuestionDetailViewTest extends TestBase {

    /** Logs in as the tutor and opens the opportunity at position (newest first: 4502, 4501); waits for its title. */
    private QuestionDetailView open(int position, String postId, String title) throws Exception {
        Activity home = loginAs("vikram@example.com", "vikram-pass-2");
        idleUntil(() -> home.findViewById(R.id.tutor_opportunities_recycler_view) != null, 5000);
        RecyclerView list = home.findViewById(R.id.tutor_opportunities_recycler_view);
        // Each poll measures and lays out the list by hand. Without a layout the list creates no
        // view holders, and the position lookup would stay null.
        idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tutor_question_root_view).performClick();
        Intent intent = nextStarted();
        // The row click must carry the clicked post's id; position 1 maps to 4501 and position 0
        // to 4502.
        assertEquals(postId, intent.getStringExtra("postId"));
        QuestionDetailView detail = launch(intent);
        idleUntil(() -> shownTexts(detail).contains(title), 5000);
        return detail;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> question(String postId) throws Exception {
        return (Map<String, Object>) backend().store.find("posts", "id", postId).get("sclPostQuestionCO");
    }

    @Test
    public void aTutorClaimsAQuestionAndAnswersIt() throws Exception {
        QuestionDetailView detail = open(1, "4501", "What is opportunity cost?");
        detail.findViewById(R.id.question_detail_claim_button).performClick();
        idleUntil(() -> shownTexts(detail).contains("Time Remaining : "), 5000);
        // The claim records the tutor's id "2", the same id the skip test looks up in tutorSkips.
        assertEquals("2", question("4501").get("claimedBy"));
        detail.findViewById(R.id.question_detail_answer).performClick();
        EditText answer = detail.findViewById(R.id.question_answer_edittext);
        // Submitting with an empty field only sets the field error; nothing is sent yet.
        detail.findViewById(R.id.question_detail_submitte_answer).performClick();
        assertEquals("Enter Answer", String.valueOf(answer.getError()));
        answer.setText("The value of the next best choice given up.");
        // The user pauses before submitting: the draft is saved first.
        idleUntil(() -> AutoDraftCommentCO.getAutoDraftComment("4501", "TUTOR ANSWER").code != null, 5000);
        // Submitting a non-empty answer opens a confirmation dialog, and its positive button posts
        // the answer.
        detail.findViewById(R.id.question_detail_submitte_answer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(detail::isFinishing, 5000);
        // The screen finishes with RESULT_OK after a successful post.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("ANSWERED", question("4501").get("questionStatus"));
        assertEquals("The value of the next best choice given up.", backend().store.find("comments", "postId", "4501").get("comment"));
        // Once the answer is posted, the saved draft for this post and type is gone.
        assertNull(AutoDraftCommentCO.getAutoDraftComment("4501", "TUTOR ANSWER").code);
    }

    @Test
    public void aSkippedQuestionLeavesTheTutorsList() throws Exception {
        QuestionDetailView detail = open(0, "4502", "Which of these is a direct tax?");
        detail.findViewById(R.id.question_detail_skip_button).performClick();
        idleUntil(detail::isFinishing, 5000);
        assertEquals("4502", backend().store.find("tutorSkips", "userId", "2").get("postId"));
    }

    @Test
    public void aClaimerWhoGivesUpFreesTheQuestionButNeedsAReason() throws Exception {
        // Question 4501 is marked as claimed by user "2" at the current time, so the screen opens
        // in the claimed state that offers the give-up button.
        question("4501").put("claimedBy", "2");
        question("4501").put("claimedTime", String.valueOf(System.currentTimeMillis()));
        question("4501").put("questionStatus", "CLAIMED");
        QuestionDetailView detail = open(1, "4501", "What is opportunity cost?");
        detail.findViewById(R.id.give_up_button_question_detail).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText reason = dialog.findViewById(R.id.et_describe_reason);
        // The first submit has an empty reason and must be refused with a field error.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("Enter your reason to give up", String.valueOf(reason.getError()));
        reason.setText("Not my subject");
        dialog.findViewById(R.id.tv_submit).performClick();
        idleUntil(detail::isFinishing, 5000);
        // Giving up resets the status to an empty string and removes claimedBy entirely.
        assertEquals("", question("4501").get("questionStatus"));
        assertNull(question("4501").get("claimedBy"));
    }
}
