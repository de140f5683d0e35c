/*
 * Tests study of a bought course. markPaid marks order "902" as paid in the backend store, because
 * no payment service runs here. startStudy then logs in, opens the Courses tab and starts the
 * first course. The Theory Modules tab must show "Teaching Aptitude", and opening a module must
 * record a study time and show its sections in a window found by tag. The other tests list
 * previous papers, save and reload notes through a DialogFragmentWindow opened directly, and check
 * that an unpaid course is refused.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.Home;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.fragment.study_fragments.DialogFragmentWindow;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import backend.Store;

/** Studying a bought course: the course list, its theory modules, their sections and the user's notes. */
public class StudyTest extends TestBase {

    /** No payment service exists here: the test marks the order paid, as a payment would. */
    private void markPaid(String orderId) throws Exception {
        // Only the order's paymentStatus changes; an unpaid order is what the refusal test relies
        // on.
        backend().store.find("shpOrders", "id", orderId).put("paymentStatus", "PAID");
    }

    /** Logs in and starts studying the bought course from the Courses tab; its Theory Modules tab shows. */
    private Home startStudy() throws Exception {
        markPaid("902");
        Home home = (Home) loginAs("asha@example.com", "asha-pass-1");
        home.bottomNavigationView.setSelectedItemId(R.id.navigation_book);
        // The tab's fragment is replaced after the tap: look the list up in the one now shown.
        idleUntil(() -> courses(home) != null && courses(home).findViewHolderForAdapterPosition(0) != null, 5000);
        // The first row's start button opens the course's study screen.
        courses(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_start_study).performClick();
        idleUntil(() -> shownTexts(home).contains("Teaching Aptitude"), 5000);
        return home;
    }

    @Test
    public void aBoughtCoursesTheoryModuleOpensItsSections() throws Exception {
        Home home = startStudy();
        RecyclerView modules = home.findViewById(R.id.rv_module_list);
        // Opening a module records a study time on the server for course "601", which the test
        // waits for.
        modules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notification_view_tab).performClick();
        Store store = backend().store;
        idleUntil(() -> store.find("studyTimes", "courseId", "601") != null, 5000);
        // The sections window is found by its tag two fragment managers below the activity.
        DialogFragmentWindow window = (DialogFragmentWindow) findFragment(home, "Morwen");
        idleUntil(() -> texts(window.getView()).contains("Unit 1: Teaching"), 5000);
        // Opening the module writes its unit id to the preferences, the same key the notes test
        // sets by hand.
        assertEquals("1451", AppUtilities.readFromPref("unit_id"));
    }

    @Test
    public void aBoughtCoursesPreviousPapersAreListed() throws Exception {
        Home home = startStudy();
        ((TabLayout) home.findViewById(R.id.tl_study)).getTabAt(3).select();
        idleUntil(() -> shownTexts(home).contains("June 2019 Paper I"), 5000);
    }

    @Test
    public void notesOfTheSelectedSectionAreSavedAndShownAgain() throws Exception {
        markPaid("902");
        Home home = (Home) loginAs("asha@example.com", "asha-pass-1");
        // These preferences stand for an opened section, so the notes window knows which section
        // and unit it belongs to.
        AppUtilities.writeToPref("section_id", "1401");
        AppUtilities.writeToPref("unit_id", "1451");
        AppUtilities.writeToPref("SECTION_TITLE", "Unit 1: Teaching");
        // With "is_notes" set to "1" the window opens as the notes editor.
        View notes = openWindow(home, "1").getView();
        idleUntil(() -> notes.findViewById(R.id.save_note) != null && notes.findViewById(R.id.save_note).isShown(), 5000);
        ((EditText) notes.findViewById(R.id.learning_notes_title)).setText("Aims of teaching");
        ((EditText) notes.findViewById(R.id.learning_notes_data)).setText("Knowledge, skills, values");
        notes.findViewById(R.id.save_note).performClick();
        Store store = backend().store;
        idleUntil(() -> store.find("unitNotes", "unitId", "1451") != null, 5000);
        // The saved note is stored for user "1" under the title typed in.
        assertEquals("Aims of teaching", store.find("unitNotes", "userId", "1").get("title"));
        // A fresh window must load the saved note back into the title field.
        View again = openWindow(home, "1").getView();
        idleUntil(() -> "Aims of teaching".equals(((TextView) again.findViewById(R.id.learning_notes_title)).getText().toString()), 5000);
    }

    @Test
    public void sectionsOfAnUnpaidCourseAreRefused() throws Exception {
        Home home = (Home) loginAs("asha@example.com", "asha-pass-1");
        // Without markPaid the order stays unpaid, so opening the course's sections shows the
        // refusal message.
        openWindow(home, "0");
        idleUntil(() -> shownTexts(home).contains("Buy this course to study it"), 5000);
    }

    private static RecyclerView courses(Home home) {
        return home.findViewById(R.id.rv_course);
    }

    /**
     * Each window gets a new tag from System.nanoTime, so a second window does not share its tag
     * with the first.
     */
    private static DialogFragmentWindow openWindow(FragmentActivity host, String isNotes) {
        DialogFragmentWindow window = new DialogFragmentWindow();
        Bundle args = new Bundle();
        args.putString("courseId", "601");
        args.putString("is_notes", isNotes);
        window.setArguments(args);
        window.show(host.getSupportFragmentManager(), "window" + System.nanoTime());
        idleUntil(() -> window.getView() != null, 5000);
        return window;
    }

    /**
     * Only the third level is searched: host fragments, their child fragments, then those
     * children's managers by tag.
     */
    private static Fragment findFragment(FragmentActivity host, String tag) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                Fragment found = tab.getChildFragmentManager().findFragmentByTag(tag);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no fragment " + tag);
    }

    /**
     * Collects the text of every TextView in the tree depth-first, one per line, and works on any
     * view, such as a dialog window's own root.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
