/*
 * Tests the question tabs of the student home. openTab logs in, opens the timeline and selects a
 * tab by index: 1 is the doubt section, 2 is "Me". idleUntilRows waits until a list exists and its
 * adapter holds an exact number of rows. The tests check a question added to the exam, the split
 * of "Me" into my questions and my answers, and paging that survives a failed page and the user
 * leaving the tab while a page is loading.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.google.android.material.tabs.TabLayout;


import org.junit.Test;

import backend.Values;

/** The student home's question tabs: the doubt section of the exam and "Me" (my questions and answers). */
public class QuestionListsTest extends TestBase {

    private Activity openTab(int tab) throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        // The tab layout exists only after the timeline is shown, hence the wait before selecting
        // a tab.
        home.findViewById(R.id.navigation_timeline).performClick();
        idleUntil(() -> home.findViewById(R.id.tabs_student_home) != null, 5000);
        ((TabLayout) home.findViewById(R.id.tabs_student_home)).getTabAt(tab).select();
        return home;
    }

    private static void idleUntilRows(Activity home, int listId, int rows) {
        // The list can be missing while its tab page is not built, so the lookup is checked for
        // null before the row count.
        idleUntil(() -> home.findViewById(listId) != null
                && ((RecyclerView) home.findViewById(listId)).getAdapter().getItemCount() == rows, 5000);
    }

    @Test
    public void theDoubtSectionListsTheQuestionsOfTheExam() throws Exception {
        // A question by user "2" in category "12", which takes the doubt section to 5 rows.
        backend().store.insert("posts", Values.of("id", "601", "type", "QUESTION", "createdBy", "2", "defaultCategoryId", "12",
                "sclPostQuestionCO", Values.of("type", "SUBJECTIVE", "categoryId", "12")));
        Activity home = openTab(1);
        idleUntilRows(home, R.id.my_question_recycler_view_doubt_section, 5);
    }

    @Test
    public void meListsMyQuestionsAndThenMyAnswers() throws Exception {
        // A question by user "2" in category "11", answered through a comment by user "1", so it
        // counts as one of that user's answers.
        backend().store.insert("posts", Values.of("id", "602", "type", "QUESTION", "createdBy", "2", "defaultCategoryId", "11",
                "createdDate", "1765200000000", "sclPostQuestionCO", Values.of("type", "SUBJECTIVE", "categoryId", "11",
                        "sclSubjectiveQuesCO", Values.of("title", "Define elasticity"))));
        backend().store.insert("comments", Values.of("postId", "602", "createdBy", "1", "comment", "It is a ratio"));
        Activity home = openTab(2);
        idleUntilRows(home, R.id.my_question_recycler_view, 3);
        TextView answers = home.findViewById(R.id.answered_by_me_my_qa);
        // The header shows the number of the user's answers in brackets.
        assertEquals("My Answers(1)", answers.getText().toString());
        home.findViewById(R.id.answered_by_me_layout).performClick();
        idleUntilRows(home, R.id.my_question_recycler_view, 1);
        RecyclerView list = home.findViewById(R.id.my_question_recycler_view);
        // A manual measure and layout binds the rows, so their texts are on screen for the check.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(shownTexts(home).contains("Define elasticity"));
    }

    @Test
    public void myQuestionsPageAgainAfterAFailedPageAndAfterLeavingTheTabWhileAPageLoads() throws Exception {
        // Twenty-two questions by user "1" with rising creation times, enough for the pages of 10
        // that follow.
        for (int i = 10; i < 32; i++) {
            backend().store.insert("posts", Values.of("id", "8" + i, "type", "QUESTION", "createdBy", "1", "defaultCategoryId", "11",
                    "createdDate", "17660000000" + i, "sclPostQuestionCO", Values.of("type", "SUBJECTIVE", "categoryId", "11",
                            "sclSubjectiveQuesCO", Values.of("title", "Question " + i))));
        }
        FragmentActivity home = (FragmentActivity) openTab(2);
        idleUntilRows(home, R.id.my_question_recycler_view, 10);
        // The next page fails: the server cannot be reached.
        String server = cutOffServer();
        scrollToEnd(home.findViewById(R.id.my_question_recycler_view));
        // Error messages are dismissed until the load-more spinner hides.
        closeProblemMessagesUntil(home, () -> !home.findViewById(R.id.progressBar_my_qa_load_more).isShown());
        System.setProperty("calsalio.server.url", server);
        // After a failed page, scrolling again must still load the next page; the count reaches
        // 20.
        scrollToEnd(home.findViewById(R.id.my_question_recycler_view));
        idleUntilRows(home, R.id.my_question_recycler_view, 20);
        // The user leaves for the Feed tab while the next page loads, and comes back.
        scrollToEnd(home.findViewById(R.id.my_question_recycler_view));
        ViewPager pager = home.findViewById(R.id.viewpager_student_home);
        // Moving away without smooth scrolling drops the list's view, which the null wait
        // confirms, while the page request may still be running.
        pager.setCurrentItem(0, false);
        idleUntil(() -> home.findViewById(R.id.my_question_recycler_view) == null, 5000);
        pager.setCurrentItem(2, false);
        // On return the list must hold 20 rows again, with the late page neither lost nor added
        // twice.
        idleUntilRows(home, R.id.my_question_recycler_view, 20);
        scrollToEnd(home.findViewById(R.id.my_question_recycler_view));
        // Paging goes on to 25 rows after the return.
        idleUntilRows(home, R.id.my_question_recycler_view, 25);
    }
}
