/*
 * Runs LocationActivity in its picker mode, intent_from 2, by typing into its search field. The
 * first test waits for a matching row and taps it, then reads the city from the result intent. The
 * second test waits for the no-records text for a name that matches no city.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.activity.CatalogViews.inRowOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.CmnGeoCitiesCO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LocationActivityTest extends TestBase {

    /** The picker as BasicInformationEditView opens it (intent_from 2), with text typed in the search. */
    private LocationActivity search(String typed) throws Exception {
        // Only the backend is needed; the picker works without a login.
        backend();
        LocationActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra("intent_from", 2));
        ((EditText) screen.findViewById(R.id.edit_location_search)).setText(typed);
        return screen;
    }

    @Test
    public void searchingAndPickingACityReturnsIt() throws Exception {
        LocationActivity screen = search("pun");
        // The list row text joins city and state with a comma, so "pun" should list
        // "Pune,Maharashtra".
        idleUntil(() -> inRowOf(screen.findViewById(R.id.recycler_view_location), "Pune,Maharashtra", R.id.linear_location) != null, 5000);
        inRowOf(screen.findViewById(R.id.recycler_view_location), "Pune,Maharashtra", R.id.linear_location).performClick();
        // Picking a row closes the picker with RESULT_OK and passes the chosen city as a
        // CmnGeoCitiesCO in the cities_co extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CmnGeoCitiesCO city = shadowOf(screen).getResultIntent().getParcelableExtra("cities_co");
        assertEquals("Pune", city.name);
        assertEquals("Maharashtra", city.stateName);
    }

    @Test
    public void aNameNoCityHasShowsNoRecords() throws Exception {
        LocationActivity screen = search("Atlantis");
        idleUntil(() -> shownTexts(screen).contains("no records found"), 5000);
    }
}
