/*
 * Tests AttemptQuiz on the seeded quiz of post 105. openQuiz, question and answerAndSubmit are
 * package-visible helpers that open the quiz, bring a question row into view, and answer and
 * submit through the confirm dialog. The tests check that answers are withheld, how the submission
 * is graded in the store, the attempt limit, and how the answer field behaves.
 */
package com.calsalio.android.activity.quiz_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Asha attempts the seeded quiz of post 105 (Q1 single answer, key 7112; Q2 NAT, key 100). */
public class AttemptQuizTest extends TestBase {

    /** Opens the quiz as the feed card's "attempt" does: postId and resume "no". */
    static AttemptQuiz openQuiz() throws Exception {
        // Opened as a fresh attempt ("resume" "no"). The helper waits for "Case study", the
        // question text, before returning.
        AttemptQuiz quiz = launch(new Intent(RuntimeEnvironment.getApplication(), AttemptQuiz.class)
                .putExtra("postId", "105").putExtra("resume", "no"));
        idleUntil(() -> shownTexts(quiz).contains("Case study"), 5000);
        return quiz;
    }

    /**
     * Rows are created lazily, so the position is scrolled to and the test waits for its view
     * holder before returning the row.
     */
    static View question(AttemptQuiz quiz, int position) {
        RecyclerView list = quiz.findViewById(R.id.quiz_recycler_view);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks option 7112 and types the NAT answer, then submits through the confirm dialog. */
    static void answerAndSubmit(AttemptQuiz quiz, String natAnswer) {
        ViewGroup options = question(quiz, 0).findViewById(R.id.quiz_question_option_layout);
        // Option 7112 is the key for Q1, so this answer is always right, and natAnswer decides Q2.
        options.findViewWithTag("7112").performClick();
        ((EditText) question(quiz, 1).findViewById(R.id.quiz_quetion_answer_text)).setText(natAnswer);
        quiz.findViewById(R.id.submit_test).performClick();
        // Submit first shows a confirm dialog, and the quiz is sent only when that dialog's button
        // is clicked.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit_quiz) != null, 2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_quiz).performClick();
    }

    @Test
    public void startsTheQuizWithoutItsAnswers() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        AttemptQuiz quiz = openQuiz();
        String shown = shownTexts(quiz);
        assertTrue(shown.contains("Research Aptitude Quiz 1"));
        assertTrue(shown.contains("2 Questions"));
        assertTrue(shown.contains("10 minutes"));
        assertTrue(shown.contains("Case study"));
        // The quiz as loaded must carry no isAnswer flags and no solution, so the key cannot be
        // read on the device.
        assertNull(quiz.sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(0).sclQuizQuestionOptionsCOList.get(1).isAnswer);
        assertNull(quiz.sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(0).solution);
    }

    @Test
    public void submitsHerAnswersAndIsGraded() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Store store = backend().store;
        AttemptQuiz quiz = openQuiz();
        // Q1 is right and "90" misses Q2's key of 100, so one question is correct and one
        // incorrect. That gives 2 marks and 10 points, which take the user's total to 130.
        answerAndSubmit(quiz, "90");
        idleUntil(() -> store.list("quizAttempts").size() == 1, 5000);
        Map<String, Object> attempt = store.list("quizAttempts").get(0);
        assertEquals("2", attempt.get("userMarks"));
        assertEquals("1", attempt.get("correctQuestionCount"));
        assertEquals("1", attempt.get("incorrectQuestionCount"));
        assertEquals("10", attempt.get("pointEarned"));
        assertEquals("130", store.find("users", "id", "1").get("totalEarnedPoints"));
        // The result dialog with its button appears after grading.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.quiz_result_button) != null, 5000);
    }

    @Test
    public void enterAfterTypingMovesOffTheAnswerField() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        View row = question(openQuiz(), 1);
        EditText answer = row.findViewById(R.id.quiz_quetion_answer_text);
        answer.requestFocus();
        answer.setText("9");
        // Enter must be consumed, and focus must move from the answer to the row's hidden field.
        assertTrue(answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(answer.hasFocus());
        assertTrue(row.findViewById(R.id.hidden_edittext).hasFocus());
    }

    @Test
    public void anHtmlQuestionReadsTheSameAfterComingBack() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Map<String, Object> q1 = backend().store.find("quizQuestions", "id", "711");
        q1.put("isHtmlDescription", "1");
        // The description is escaped twice, so it must be decoded once to show "<b>" as text.
        // After pause and resume the title must read the same, so showing it again does not decode
        // it a second time.
        q1.put("description", "Which tag makes text bold: &amp;lt;b&amp;gt;?");
        AttemptQuiz quiz = openQuiz();
        TextView title = question(quiz, 0).findViewById(R.id.quiz_quetion_title);
        assertEquals("Which tag makes text bold: <b>?", title.getText().toString());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(quiz);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(quiz);
        title = question(quiz, 0).findViewById(R.id.quiz_quetion_title);
        assertEquals("Which tag makes text bold: <b>?", title.getText().toString());
    }

    @Test
    public void noAttemptIsLeftAfterTheLimit() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        List<Map<String, Object>> attempts = backend().store.list("quizAttempts");
        // Three earlier attempts at quiz 701 are added to the store, after which opening the quiz
        // shows the no-attempts message.
        for (int i = 0; i < 3; i++) {
            attempts.add(Store.copy(Map.of("id", "90" + i, "userId", "1", "quizId", "701", "postId", "105", "userMarks", "0")));
        }
        AttemptQuiz quiz = launch(new Intent(RuntimeEnvironment.getApplication(), AttemptQuiz.class)
                .putExtra("postId", "105").putExtra("resume", "no"));
        idleUntil(() -> shownTexts(quiz).contains("You have used all your attempts of this quiz"), 5000);
    }

    @Test
    public void aDeletedDecimalPointLeavesTheWholeNumberUncapped() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        EditText answer = question(openQuiz(), 1).findViewById(R.id.quiz_quetion_answer_text);
        // Types "1." and then sets the text back to "1", removing the decimal point. The five
        // digits added next must all be kept, giving "123456", so no limit on decimal places is
        // left behind.
        answer.append("1");
        answer.append(".");
        answer.setText("1");
        for (String digit : new String[] {"2", "3", "4", "5", "6"}) {
            answer.append(digit);
        }
        assertEquals("123456", answer.getText().toString());
    }
}
