/*
 * One test: SelectCategoryManageProfile opened with category "13" as JSON taken from the store,
 * then menu item 1 pressed with nothing ticked. The screen must show "Select STREAM" and leave the
 * result cancelled.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.activity.CatalogViews.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class SelectCategoryManageProfileTest extends TestBase {

    @Test
    public void doneWithNothingTickedAsksForTheFirstLevel() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        SelectCategoryManageProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), SelectCategoryManageProfile.class)
                .putExtra("catCategories_co_string", Store.GSON.toJson(backend().store.find("categories", "id", "13"))));
        // The Commerce row showing means the category's levels have loaded before done is pressed.
        idleUntil(() -> withText(screen.findViewById(R.id.layout_category), "Commerce") != null, 5000);
        shadowOf(screen).clickMenuItem(1);
        idleUntil(() -> shownTexts(screen).contains("Select STREAM"), 5000);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
