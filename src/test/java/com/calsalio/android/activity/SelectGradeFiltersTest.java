/*
 * Tests for SelectGradeFilters as SelectGrade opens it: a grade from the store is passed as
 * "cat_grade_co" and the screen lists that grade's filters as check boxes. open waits for a named
 * box, box finds a check box by its row title, and proceed presses proceed and unpacks the one
 * relation returned. The tests cover an exam grade, a category grade and proceeding with nothing
 * ticked.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.activity.CatalogViews.inRowOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.CatGradesCO;
import com.calsalio.android.co.SelectedGradeCO;
import com.calsalio.android.co.UserTutorCategoryRelationCO;
import com.calsalio.android.common.AppController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class SelectGradeFiltersTest extends TestBase {

    /** The screen as SelectGrade opens it for a seeded grade; waits for the check box named first. */
    private SelectGradeFilters open(String gradeId, String first) throws Exception {
        // The stored grade goes through JSON into CatGradesCO, the parcelable type the screen
        // expects.
        CatGradesCO grade = AppController.gson.fromJson(Store.GSON.toJson(backend().store.find("grades", "id", gradeId)), CatGradesCO.class);
        SelectGradeFilters screen = launch(new Intent(RuntimeEnvironment.getApplication(), SelectGradeFilters.class)
                .putExtra("cat_grade_co", grade));
        // The filters load after launch, so the helper waits until the first expected box exists.
        idleUntil(() -> box(screen, first) != null, 5000);
        return screen;
    }

    private static CheckBox box(SelectGradeFilters screen, String title) {
        return (CheckBox) inRowOf(screen.findViewById(R.id.ll_grade_filters_checkbox), title, R.id.checkbox_filter);
    }

    /**
     * Checks that exactly one relation comes back and returns it; with one box ticked, a second
     * relation would fail here.
     */
    private static UserTutorCategoryRelationCO proceed(SelectGradeFilters screen) {
        screen.findViewById(R.id.rl_proceed_select_grade_filter).performClick();
        SelectedGradeCO grade = shadowOf(screen).getResultIntent().getParcelableExtra("selected_grade_co");
        assertEquals(1, grade.userTutorCategoryRelationCOList.size());
        return grade.userTutorCategoryRelationCOList.get(0);
    }

    @Test
    public void aSubjectOfAnExamGradeCarriesTheExam() throws Exception {
        // Grade "2" lists subjects under an exam, so the Mathematics relation carries exam "201"
        // with category "12" and subject "105".
        SelectGradeFilters screen = open("2", "Mathematics");
        box(screen, "Mathematics").setChecked(true);
        UserTutorCategoryRelationCO relation = proceed(screen);
        assertEquals("201", relation.examId);
        assertEquals("12", relation.categoryId);
        assertEquals("105", relation.subjectId);
    }

    @Test
    public void aStreamOfACategoryGradeIsReturned() throws Exception {
        // Grade "3" lists streams of category "13"; ticking Commerce returns stream "302".
        SelectGradeFilters screen = open("3", "Commerce");
        box(screen, "Commerce").setChecked(true);
        UserTutorCategoryRelationCO relation = proceed(screen);
        assertEquals("13", relation.categoryId);
        assertEquals("302", relation.streamId);
    }

    @Test
    public void proceedingWithNothingTickedIsRefused() throws Exception {
        // Pressing proceed with nothing ticked shows a toast and leaves the result cancelled.
        SelectGradeFilters screen = open("1", "Paper I");
        screen.findViewById(R.id.rl_proceed_select_grade_filter).performClick();
        // The expected toast text must match the screen's message character for character.
        assertEquals("Select atleast one filter", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
