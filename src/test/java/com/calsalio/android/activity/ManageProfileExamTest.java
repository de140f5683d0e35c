/*
 * Manages the exams user 1 follows from ManageProfileExam. The backend's userCategories and
 * userCategoryFilters tables record the effects. open logs in and waits for the exam list.
 * statusOf finds an exam's status view by row text. follows asks whether a userCategories row
 * links user 1 to a category id. Follow and Edit go through SelectCategoryManageProfile: the test
 * captures the started intent, launches it, ticks rows and returns the result. Edit and Make
 * default are picked from a popup menu through clickPopupItem. Unfollow goes through a dialog
 * fragment tagged "dialog", which must outlive a pass through the background.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.activity.CatalogViews.inRowOf;
import static com.calsalio.android.activity.CatalogViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.common.AppUtilities;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.Store;

public class ManageProfileExamTest extends TestBase {

    private ManageProfileExam open() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        ManageProfileExam screen = launch(new Intent(RuntimeEnvironment.getApplication(), ManageProfileExam.class));
        // Engineering Entrance is one of the followed exams, so its row shows that the list has
        // loaded.
        idleUntil(() -> statusOf(screen, "Engineering Entrance") != null, 5000);
        return screen;
    }

    /**
     * Returns the status view in the row whose text is exam, or null when no such row is listed.
     */
    private static TextView statusOf(ManageProfileExam screen, String exam) {
        return (TextView) inRowOf(screen.findViewById(R.id.manage_exam_recycler_view), exam, R.id.manage_exam_status);
    }

    /**
     * True when at least one userCategories row links user 1 to categoryId; ids are compared
     * through Store.same.
     */
    private boolean follows(String categoryId) throws Exception {
        return !backend().store.where("userCategories",
                row -> Store.same(row.get("userId"), "1") && Store.same(row.get("categoryId"), categoryId)).isEmpty();
    }

    /** Picks the item titled title in the popup menu shown last. */
    private static void clickPopupItem(String title) throws Exception {
        // The popup's window is not under the activity's views, so the window manager's root view
        // list is read by reflection; the newest root, last in that list, is taken to be the
        // popup.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        ListView list = findList(roots.get(roots.size() - 1));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles are compared with contentEquals because a menu title is a CharSequence and
            // not always a String.
            if (title.contentEquals(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        // No item with that title fails the test at once instead of clicking nothing.
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Depth-first search from view; returns the first ListView found, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheExamsTheUserFollows() throws Exception {
        ManageProfileExam screen = open();
        assertEquals("Following", statusOf(screen, "UGC NET").getText().toString());
        assertEquals("Following", statusOf(screen, "Engineering Entrance").getText().toString());
        // Class 12 Boards is not followed, so it has no row until more exams are asked for.
        assertNull(statusOf(screen, "Class 12 Boards"));
    }

    @Test
    public void findMoreThenFollowWithTheTickedStream() throws Exception {
        ManageProfileExam screen = open();
        screen.findViewById(R.id.find_more_exams).performClick();
        idleUntil(() -> statusOf(screen, "Class 12 Boards") != null, 5000);
        assertEquals("Follow", statusOf(screen, "Class 12 Boards").getText().toString());

        // Pressing Follow does not follow straight away; it opens the stream picker for that exam.
        statusOf(screen, "Class 12 Boards").performClick();
        Intent started = nextStarted();
        SelectCategoryManageProfile select = launch(started);
        idleUntil(() -> withText(select.findViewById(R.id.layout_category), "Science") != null, 5000);
        inRowOf(select.findViewById(R.id.layout_category), "Science", R.id.category_selection).performClick();
        // The picker's menu item with id 1 saves the ticks and closes with RESULT_OK.
        shadowOf(select).clickMenuItem(1);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // The picker's result is handed back on the captured intent; the follow is written only
        // after that.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idleUntil(() -> "Following".contentEquals(statusOf(screen, "Class 12 Boards").getText()), 5000);
        // Following Class 12 Boards adds category 13 for the user and a filter row for stream 301.
        assertTrue(follows("13"));
        assertNotNull(backend().store.find("userCategoryFilters", "streamId", "301"));
    }

    @Test
    public void editTicksAnotherSubjectOfTheExam() throws Exception {
        ManageProfileExam screen = open();
        inRowOf(screen.findViewById(R.id.manage_exam_recycler_view), "UGC NET", R.id.category_more).performClick();
        clickPopupItem("Edit");
        Intent started = nextStarted();
        SelectCategoryManageProfile select = launch(started);
        idleUntil(() -> inRowOf(select.findViewById(R.id.layout_category), "Paper I", R.id.category_selection)
                instanceof android.widget.CheckBox && ((android.widget.CheckBox) inRowOf(select.findViewById(
                R.id.layout_category), "Paper I", R.id.category_selection)).isChecked(), 5000);
        inRowOf(select.findViewById(R.id.layout_category), "Computer Science", R.id.category_selection).performClick();
        shadowOf(select).clickMenuItem(1);

        Store store = backend().store;
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        idleUntil(() -> store.where("userCategoryFilters",
                row -> Store.same(row.get("userId"), "1") && Store.same(row.get("categoryId"), "11")).size() == 2, 5000);
    }

    @Test
    public void makeDefaultSwitchesTheCurrentExam() throws Exception {
        ManageProfileExam screen = open();
        inRowOf(screen.findViewById(R.id.manage_exam_recycler_view), "Engineering Entrance", R.id.category_more).performClick();
        clickPopupItem("Make default");
        // The new default's name is saved in preferences, and the user row also gets category 12
        // with an EXAM filter of JEE Main.
        idleUntil(() -> "Engineering Entrance".equals(AppUtilities.readFromPref("DEFAULT_CATEGORY_NAME")), 5000);
        assertEquals("12", Store.text(backend().store.find("users", "id", "1").get("defaultCategoryId")));
        assertEquals("EXAM", Store.text(backend().store.find("users", "id", "1").get("firstFilterType")));
        assertEquals("JEE Main", Store.text(backend().store.find("users", "id", "1").get("firstFilterValue")));
    }

    @Test
    public void unfollowAfterConfirming() throws Exception {
        ManageProfileExam screen = open();
        statusOf(screen, "Engineering Entrance").performClick();
        // The dialog is added as a fragment, so it shows up in the fragment manager only after a
        // short wait.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.unfollow_confirm).performClick();
        idleUntil(() -> "Follow".contentEquals(statusOf(screen, "Engineering Entrance").getText()), 5000);
        assertTrue(!follows("12"));
        // Unfollowing removes the exam's filter row along with the category link.
        assertNull(backend().store.find("userCategoryFilters", "examId", "201"));
    }

    @Test
    public void theUnfollowDialogSurvivesTheAppGoingToTheBackground() throws Exception {
        ManageProfileExam screen = open();
        statusOf(screen, "Engineering Entrance").performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000);
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Sends the screen through pause, stop and state saving, as when the app goes to the
        // background, then writes the saved state to a Parcel; that write fails if anything in the
        // state cannot be parcelled.
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        Bundle state = new Bundle();
        system.callActivityOnSaveInstanceState(screen, state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
        system.callActivityOnRestart(screen);
        system.callActivityOnStart(screen);
        system.callActivityOnResume(screen);
        // The same dialog must be found again after the restart and still carry out the unfollow.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.unfollow_confirm).performClick();
        idleUntil(() -> "Follow".contentEquals(statusOf(screen, "Engineering Entrance").getText()), 5000);
        assertTrue(!follows("12"));
    }

    @Test
    public void theDefaultExamCannotBeUnfollowed() throws Exception {
        ManageProfileExam screen = open();
        statusOf(screen, "UGC NET").performClick();
        // The default exam is refused with an alert dialog instead of the unfollow fragment, and
        // category 11 stays followed.
        assertEquals("You can not unfollow your default exam",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(follows("11"));
    }
}
