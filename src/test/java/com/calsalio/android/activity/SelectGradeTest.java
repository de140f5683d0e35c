/*
 * Tests for SelectGrade as BecomeTutor opens it with a list of grades already chosen. Clicking a
 * grade row starts SelectGradeFilters; the test runs that screen itself, ticks a subject and
 * passes its result back through receiveResult, as Android would. A grade already in the list is
 * refused with a toast and starts nothing.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.activity.CatalogViews.inRowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.CatGradesCO;
import com.calsalio.android.co.SelectedGradeCO;
import com.calsalio.android.co.UserTutorCategoryRelationCO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class SelectGradeTest extends TestBase {

    /** SelectGrade as BecomeTutor opens it, with the grades already chosen there. */
    private SelectGrade open(ArrayList<SelectedGradeCO> chosen) throws Exception {
        backend();
        SelectGrade screen = launch(new Intent(RuntimeEnvironment.getApplication(), SelectGrade.class)
                .putParcelableArrayListExtra("selectedGradeCOList", chosen));
        // The grade list loads after launch, so the helper waits up to 5 seconds for the Post
        // Graduation row.
        idleUntil(() -> inRowOf(screen.findViewById(R.id.recycler_view_grade), "Post Graduation", R.id.rl_single_grade) != null, 5000);
        return screen;
    }

    @Test
    public void choosingAGradeAndItsSubjectReturnsThemToTheCaller() throws Exception {
        SelectGrade screen = open(new ArrayList<>());
        inRowOf(screen.findViewById(R.id.recycler_view_grade), "Post Graduation", R.id.rl_single_grade).performClick();
        // The row click must start SelectGradeFilters; the test launches that intent itself to
        // play the next screen.
        Intent started = nextStarted();
        SelectGradeFilters filters = launch(started);
        idleUntil(() -> inRowOf(filters.findViewById(R.id.ll_grade_filters_checkbox), "Computer Science", R.id.checkbox_filter) != null, 5000);
        ((CheckBox) inRowOf(filters.findViewById(R.id.ll_grade_filters_checkbox), "Computer Science", R.id.checkbox_filter)).setChecked(true);
        filters.findViewById(R.id.rl_proceed_select_grade_filter).performClick();
        // SelectGradeFilters finishes with result code 14 on success.
        assertEquals(14, shadowOf(filters).getResultCode());

        // Passes the filters result back under the intent that started it; SelectGrade then
        // finishes with result code 13 and the combined grade.
        shadowOf(screen).receiveResult(started, 14, shadowOf(filters).getResultIntent());
        assertEquals(13, shadowOf(screen).getResultCode());
        SelectedGradeCO grade = shadowOf(screen).getResultIntent().getParcelableExtra("selected_grade_co");
        assertEquals("Post Graduation", grade.catGradesCO.name);
        // The subject titles ticked travel back with the grade, shown here as the list's toString.
        assertEquals("[Computer Science]", grade.selectedSubjectTitleList.toString());
        UserTutorCategoryRelationCO relation = grade.userTutorCategoryRelationCOList.get(0);
        assertEquals("11", relation.categoryId);
        assertEquals("102", relation.subjectId);
    }

    @Test
    public void aGradeAlreadyChosenIsNotOpenedAgain() throws Exception {
        // The already-chosen entry needs only its grade id "1" set, which is the id this test
        // expects for the Post Graduation row.
        SelectedGradeCO chosen = new SelectedGradeCO();
        chosen.catGradesCO = new CatGradesCO();
        chosen.catGradesCO.id = "1";
        SelectGrade screen = open(new ArrayList<>(java.util.Collections.singletonList(chosen)));
        inRowOf(screen.findViewById(R.id.recycler_view_grade), "Post Graduation", R.id.rl_single_grade).performClick();
        assertEquals("This grade is already selected.", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the grade's filters screen did not open a second time.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
