package com.calsalio.android.activity.tutor_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A tutor's work on one question: claim and answer, skip, give up. */
public class QuestionDetailViewTest extends TestBase {

    private QuestionDetailView open(String postId) throws Exception {
        loginAs("vikram@example.com", "vikram-pass-2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailView.class)
                .putExtra("postId", postId).putExtra("currentTimeMillis", String.valueOf(System.currentTimeMillis()))
                .putExtra("points", "20");
        QuestionDetailView detail = launch(intent);
        idleUntil(() -> detail.findViewById(R.id.root_view_detailed_view).isShown(), 5000);
        return detail;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> question(String postId) throws Exception {
        return (Map<String, Object>) backend().store.find("posts", "id", postId).get("sclPostQuestionCO");
    }

    @Test
    public void aTutorClaimsAQuestionAndAnswersIt() throws Exception {
        QuestionDetailView detail = open("4501");
        assertTrue(shownTexts(detail).contains("What is opportunity cost?"));
        detail.findViewById(R.id.question_detail_claim_button).performClick();
        idleUntil(() -> !detail.findViewById(R.id.question_detail_claim_button).isShown(), 5000);
        idleUntil(() -> shownTexts(detail).contains("Time Remaining : "), 5000);
        assertEquals("2", question("4501").get("claimedBy"));
        detail.findViewById(R.id.question_detail_answer).performClick();
        ((EditText) detail.findViewById(R.id.question_answer_edittext)).setText("The value of the next best choice given up.");
        detail.findViewById(R.id.question_detail_submitte_answer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(detail::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("ANSWERED", question("4501").get("questionStatus"));
        Map<String, Object> answer = backend().store.find("comments", "postId", "4501");
        assertEquals("The value of the next best choice given up.", answer.get("comment"));
        assertEquals("360", backend().store.find("users", "id", "2").get("totalEarnedPoints"));
    }

    @Test
    public void aSkippedQuestionLeavesTheTutorsList() throws Exception {
        QuestionDetailView detail = open("4502");
        detail.findViewById(R.id.question_detail_skip_button).performClick();
        idleUntil(detail::isFinishing, 5000);
        assertEquals("4502", backend().store.find("tutorSkips", "userId", "2").get("postId"));
    }

    @Test
    public void aQuestionClaimedByAnotherTutorCannotBeClaimed() throws Exception {
        question("4502").put("claimedBy", "9");
        question("4502").put("questionStatus", "CLAIMED");
        QuestionDetailView detail = open("4502");
        detail.findViewById(R.id.question_detail_claim_button).performClick();
        idleUntil(() -> shownTexts(detail).contains("already claimed by another tutor"), 5000);
        assertEquals("9", question("4502").get("claimedBy"));
    }
}
