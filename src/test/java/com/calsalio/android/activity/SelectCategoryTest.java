/*
 * One test drives SelectCategory down from an exam to a subject and checks the relation it
 * returns. The screen receives categories "11" and "12" as a parcelable list, as CreateAsk passes
 * them, and pick moves down one level at a time.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.activity.CatalogViews.inRowOf;
import static com.calsalio.android.activity.CatalogViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.SclPostCategoryRelationCO;
import com.calsalio.android.common.AppController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Store;

public class SelectCategoryTest extends TestBase {

    /**
     * Clicks the named row's categories_view, then waits up to 5 seconds for the row that the next
     * level should show, so each step works on a level that has loaded.
     */
    private static void pick(SelectCategory screen, String row, String next) {
        ViewGroup rows = screen.findViewById(R.id.layout_category);
        inRowOf(rows, row, R.id.categories_view).performClick();
        idleUntil(() -> withText(rows, next) != null, 5000);
    }

    @Test
    public void drillsDownFromExamToSubjectAndReturnsTheChoice() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // CreateAsk hands over the categories its server sent.
        ArrayList<CatCategoriesCO> catList = new ArrayList<>();
        // Each stored category goes through JSON into CatCategoriesCO, the parcelable type the
        // screen reads from "catList".
        for (String id : new String[] {"11", "12"}) {
            String json = Store.GSON.toJson(backend().store.find("categories", "id", id));
            catList.add(AppController.gson.fromJson(json, CatCategoriesCO.class));
        }
        SelectCategory screen = launch(new Intent(RuntimeEnvironment.getApplication(), SelectCategory.class)
                .putParcelableArrayListExtra("catList", catList));

        pick(screen, "Engineering Entrance", "GATE");
        pick(screen, "GATE", "Electrical Engineering");
        // Physics is not offered under GATE, so the subjects shown belong to the chosen exam only.
        assertNull(withText(screen.findViewById(R.id.layout_category), "Physics"));
        // Clicking a subject, which has no further level, ends the screen with its choice.
        inRowOf(screen.findViewById(R.id.layout_category), "Electrical Engineering", R.id.categories_view).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        SclPostCategoryRelationCO chosen = shadowOf(screen).getResultIntent().getParcelableExtra("sclPostCategoryRelationCO");
        // Expected: category "12", exam "202", subject "106", with the exam also recorded as the
        // first filter of type "EXAM".
        assertEquals("12", chosen.categoryId);
        assertEquals("202", chosen.examId);
        assertEquals("106", chosen.subjectId);
        assertEquals("EXAM", chosen.firstFilterType);
        assertEquals("202", chosen.firstFilterId);
    }
}
