/*
 * Tests for the quiz result screen, run end to end through the app's screens. submitAndOpenResult
 * logs in, answers and submits the quiz through AttemptQuizTest's helpers, presses the result
 * button in the success popup and launches the activity that press started. It then waits until
 * the score text appears. Each test starts from that result screen and checks one thing: the
 * score, a math title loaded into a WebView, reattempting, the analysis of one question, or
 * reporting a question. Tests read and edit backend records directly through backend().store.
 */
package com.calsalio.android.activity.quiz_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backend.Store;

/** Asha's result after she submits the quiz of post 105 (Q1 right, Q2 answered 90 where the key is 100). */
public class QuizResultTest extends TestBase {

    /** Submits the quiz and opens the result from the success popup's button. */
    private QuizResult submitAndOpenResult() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        AttemptQuiz quiz = AttemptQuizTest.openQuiz();
        AttemptQuizTest.answerAndSubmit(quiz, "90");
        // The popup appears asynchronously after submission, so the test waits for its button to
        // exist before clicking it.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.quiz_result_button) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.quiz_result_button).performClick();
        // nextStarted hands back the intent the click started, and launch turns that intent into
        // the running result activity.
        QuizResult result = launch(nextStarted());
        idleUntil(() -> shownTexts(result).contains("Your score is"), 5000);
        return result;
    }

    private static View questionRow(QuizResult result, int position) {
        RecyclerView list = result.findViewById(R.id.rv_questions);
        // Scrolling first lets the RecyclerView bind a holder for that position.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which is
        // why the wait below is needed.
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lv_question_layout);
    }

    @Test
    public void showsHerScoreAndRank() throws Exception {
        QuizResult result = submitAndOpenResult();
        String shown = shownTexts(result);
        assertTrue(shown.contains("Your score is 2/4"));
        assertTrue(shown.contains("1/1"));
        // The points earned are read straight from their own TextView rather than from the
        // combined shown text.
        assertEquals("10", ((android.widget.TextView) result.findViewById(R.id.tv_point_earned)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.bt_reattempt).getVisibility());
    }

    @Test
    public void showsAMathTitleWholeWithItsHashSign() throws Exception {
        Map<String, Object> quiz = backend().store.find("quizzes", "id", "701");
        // Quiz 701's record is changed before submitting, so the result screen loads a title that
        // is flagged as a math equation and contains a '#'.
        quiz.put("isMathEquationTitle", "1");
        quiz.put("title", "Research Aptitude Quiz #1");
        QuizResult result = submitAndOpenResult();
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) result.findViewById(R.id.wv_quiz_title)).getLastLoadDataWithBaseURL();
        // The HTML handed to the WebView must hold the whole title, including the '#' and the text
        // after it.
        assertTrue(page != null && page.data.contains("Research Aptitude Quiz #1"));
    }

    @Test
    public void reattemptsTheQuiz() throws Exception {
        QuizResult result = submitAndOpenResult();
        result.findViewById(R.id.bt_reattempt).performClick();
        Intent next = nextStarted();
        assertEquals(AttemptQuiz.class.getName(), next.getComponent().getClassName());
        AttemptQuiz again = launch(next);
        // This is the quiz's stored title, without a '#', unlike the one set in the math-title
        // test.
        idleUntil(() -> shownTexts(again).contains("Research Aptitude Quiz 1"), 5000);
    }

    @Test
    public void analysesHerWrongNatAnswer() throws Exception {
        QuizResult result = submitAndOpenResult();
        // Position 1 is the second question, the numeric one answered 90 against a key of 100.
        questionRow(result, 1).performClick();
        QuizQuestionAnalysis analysis = launch(nextStarted());
        String shown = shownTexts(analysis);
        assertTrue(shown.contains("Correct Answer 100"));
        assertTrue(shown.contains("Your Answer 90"));
    }

    @Test
    public void reportsAnIncorrectAnswer() throws Exception {
        QuizResult result = submitAndOpenResult();
        questionRow(result, 0).performClick();
        QuizQuestionAnalysis analysis = launch(nextStarted());
        // The report flow is: the menu item opens an alert dialog, the incorrect-answer row is
        // picked, and the positive button sends the report.
        shadowOf(analysis).clickMenuItem(R.id.report_question);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.incorrect_answer_layout).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store store = backend().store;
        // The report is written asynchronously, so the test waits for exactly one quizReports
        // entry.
        idleUntil(() -> store.list("quizReports").size() == 1, 5000);
        Map<String, Object> report = store.list("quizReports").get(0);
        assertEquals("711", report.get("questionId"));
        assertEquals("INCORRECT_ANSWER", report.get("reportType"));
        // The count is stored as a string, so it is compared with "1", not 1.
        assertEquals("1", store.find("quizzes", "id", "701").get("incorrectAnswerCount"));
    }
}
