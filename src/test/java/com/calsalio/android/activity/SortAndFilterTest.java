/*
 * Tests the SortAndFilter screen in the setup the doubt section uses: "LAND_FROM" names the
 * preference key, and the filter JSON is stored under that key. The first two tests seed that
 * filter and launch the screen directly. They then read the result intent and the filter the
 * screen wrote back to preferences. The last test works through Home's doubt tab instead. It
 * passes the screen's result back to Home by hand and reads the order of the questions Home lists.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.activity.CatalogViews.rowOf;
import static com.calsalio.android.activity.CatalogViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.common.AppUtilities;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store;
import backend.Values;

public class SortAndFilterTest extends TestBase {

    /** SortAndFilter as the doubt section opens it: LAND_FROM set and the section's filter saved (built from the catalog). */
    private SortAndFilter open() throws Exception {
        // Builds the selected categories 11 and 12 and each one's subjects, in category order, so
        // every list index used in the asserts follows from this order and from the store's
        // subjects.
        List<Object> categories = new ArrayList<>();
        List<Object> subjects = new ArrayList<>();
        for (String id : new String[] {"11", "12"}) {
            Map<String, Object> category = Store.copy(backend().store.find("categories", "id", id));
            category.put("isSelected", true);
            categories.add(category);
            for (Map<String, Object> subject : backend().store.findAll("subjects", "categoryId", id)) {
                subjects.add(Values.of("id", subject.get("id"), "title", subject.get("title"), "categoryId", id, "isSelected", true));
            }
        }
        // Three filter types, both statuses selected, and sorting with "Newest" selected and "Most
        // points" not; index 0 and index 1 of sortingCOList are checked later.
        Map<String, Object> filter = Values.of(
                "questionFilterTypesCOList", List.of(Values.of("id", "1", "title", "Status", "code", "STATUS"),
                        Values.of("id", "2", "title", "Category", "code", "CATEGORY"), Values.of("id", "3", "title", "Subject", "code", "SUBJECT")),
                "questionFilterStatusCOList", List.of(Values.of("id", "1", "title", "Claimed", "code", "CLAIMED", "isSelected", true),
                        Values.of("id", "2", "title", "Not claimed", "code", "NOT_CLAIMED", "isSelected", true)),
                "categoriesCOList", categories, "catSubjectsCOList", subjects,
                "sortingCOList", List.of(Values.of("id", "1", "title", "Newest", "code", "TIME_NEWEST", "isSelected", true),
                        Values.of("id", "2", "title", "Most points", "code", "POINT", "isSelected", false)));
        // Both preferences must be written before launch, because the screen reads the key from
        // LAND_FROM and then loads the filter saved under it.
        AppUtilities.writeToPref("LAND_FROM", "DOUBT_SECTION");
        AppUtilities.writeToPref("DOUBT_SECTION", Store.GSON.toJson(filter));
        return launch(new Intent(RuntimeEnvironment.getApplication(), SortAndFilter.class));
    }

    private static ViewGroup values(SortAndFilter screen) {
        return screen.findViewById(R.id.ll_filter_type_values);
    }

    /**
     * Clicks the row in the type list whose text is type, which swaps the values shown in
     * ll_filter_type_values.
     */
    private static void showType(SortAndFilter screen, String type) {
        rowOf(screen.findViewById(R.id.ll_filter_types), type).performClick();
    }

    /**
     * Reads back the filter the screen saved under "DOUBT_SECTION", as opposed to the one in the
     * result intent.
     */
    private static QuestionFilterCO saved() {
        return QuestionFilterCO.getQuestionFilterCOFromPrefernce("DOUBT_SECTION");
    }

    @Test
    public void applyingTheChosenSortAndCategoryReturnsTheFilter() throws Exception {
        SortAndFilter screen = open();
        // Every category starts selected, so clicking "Engineering Entrance" unselects it. After
        // that, the Subject values list only subjects of the categories still selected.
        withText(screen.findViewById(R.id.ll_question_sort), "Most points").performClick();
        showType(screen, "Category");
        withText(values(screen), "Engineering Entrance").performClick();
        showType(screen, "Subject");
        assertTrue(withText(values(screen), "Computer Science") != null);
        assertNull(withText(values(screen), "Physics"));
        screen.findViewById(R.id.rl_apply_filter).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        QuestionFilterCO returned = shadowOf(screen).getResultIntent().getParcelableExtra("questionFilterCO");
        // Index 1 is category 12, which was unselected. The saved filter also records the sort at
        // index 1 and the subject at index 3 as unselected.
        assertFalse(returned.categoriesCOList.get(1).isSelected);
        assertTrue(saved().sortingCOList.get(1).isSelected);
        assertFalse(saved().catSubjectsCOList.get(3).isSelected);
    }

    @Test
    public void noCategoryIsRefusedUntilReset() throws Exception {
        SortAndFilter screen = open();
        showType(screen, "Category");
        // Both categories start selected, so these two clicks leave none selected. Apply is then
        // refused with a toast and sets no OK result.
        withText(values(screen), "UGC NET").performClick();
        withText(values(screen), "Engineering Entrance").performClick();
        screen.findViewById(R.id.rl_apply_filter).performClick();
        assertEquals("Select at least one category", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // Reset restores the selection, after which Apply succeeds with both categories and
        // "Newest" (sort index 0) selected.
        screen.findViewById(R.id.rl_reset_sort_filter).performClick();
        screen.findViewById(R.id.rl_apply_filter).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(saved().categoriesCOList.get(0).isSelected && saved().categoriesCOList.get(1).isSelected);
        assertTrue(saved().sortingCOList.get(0).isSelected);
    }

    /** Sort/Filter opened from the list's button; Apply hands the screen's result back to the list. */
    private static SortAndFilter sortAndFilter(Activity home) throws Exception {
        // Clicks the list's sort/filter button and launches the intent Home started.
        home.findViewById(R.id.sort_filter_my_question_doubt_section).performClick();
        return launch(nextStarted());
    }

    private static void apply(Activity home, SortAndFilter screen) {
        screen.findViewById(R.id.rl_apply_filter).performClick();
        // Robolectric does not pass results between activities, so the screen's result code and
        // intent are handed to Home under the request Home started.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
    }

    /**
     * Waits for the adapter to hold count items, then joins the rows' texts in display order, so
     * positions in the string follow the list order.
     */
    private static String shownQuestions(Activity home, int count) {
        RecyclerView list = home.findViewById(R.id.my_question_recycler_view_doubt_section);
        idleUntil(() -> list.getAdapter().getItemCount() == count, 5000);
        String shown = "";
        for (View row : SearchTest.rows(list)) {
            shown += SearchTest.text(row);
        }
        return shown;
    }

    private static void assertBefore(String shown, String first, String second) {
        // Fails if first is missing. If second is missing, its index is -1 and the comparison
        // fails too.
        assertTrue(shown, shown.contains(first) && shown.indexOf(first) < shown.indexOf(second));
    }

    @Test
    public void theDoubtSectionShowsTheUnclaimedQuestionsOldestFirstUntilReset() throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        home.findViewById(R.id.navigation_timeline).performClick();
        idleUntil(() -> home.findViewById(R.id.tabs_student_home) != null, 5000);
        ((TabLayout) home.findViewById(R.id.tabs_student_home)).getTabAt(1).select();
        shownQuestions(home, 5);

        SortAndFilter screen = sortAndFilter(home);
        // Clicking "Claimed" changes that status's selection and "Oldest first" sets the sort. The
        // list then drops to four rows, without the claimed question, and shows the older question
        // first.
        withText(values(screen), "Claimed").performClick();
        withText(screen.findViewById(R.id.ll_question_sort), "Oldest first").performClick();
        apply(home, screen);
        String shown = shownQuestions(home, 4);
        assertFalse(shown.contains("Which topics carry the most marks in Paper I?"));
        assertBefore(shown, "What is opportunity cost?", "Which body conducts the UGC NET exam?");

        screen = sortAndFilter(home);
        // After a reset all five rows come back, and the order reverses to newest first.
        screen.findViewById(R.id.rl_reset_sort_filter).performClick();
        apply(home, screen);
        shown = shownQuestions(home, 5);
        assertBefore(shown, "Which body conducts the UGC NET exam?", "What is opportunity cost?");
    }
}
