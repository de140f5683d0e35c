/*
 * Drives the address edit screen under Robolectric and checks its effect in the backend store the
 * test reads directly. One test adds a new address and one edits an existing one. Both tests log
 * in, launch the activity, fill fields, click save and wait until the activity is finishing. They
 * then check the result code and data handed back to the caller, and the row the backend now
 * holds.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserAddressesCO;
import com.calsalio.android.common.AppController;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class AddressEditViewTest extends TestBase {

    @Test
    public void addingAnAddressStoresItAndReturnsIt() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        AddressEditView screen = launch(new Intent(RuntimeEnvironment.getApplication(), AddressEditView.class));
        RadioGroup types = screen.findViewById(R.id.rg_address_type);
        // The address type buttons appear only after launch, so the test waits for both before
        // picking one.
        idleUntil(() -> types.getChildCount() == 2, 5000);
        ((EditText) screen.findViewById(R.id.address_edit_address)).setText("4 Hill View, Baner");
        ((EditText) screen.findViewById(R.id.address_edit_pincode)).setText("411045");
        // Button ids match type ids here: checking 2 leads to addressTypeId "2" in the stored row,
        // as asserted below.
        types.check(2);
        screen.findViewById(R.id.button_save_address).performClick();
        idleUntil(screen::isFinishing, 5000);

        // Adding ends with result code 3, while editing below ends with 6.
        assertEquals(3, shadowOf(screen).getResultCode());
        // The returned address carries the id the backend gave the new row, which is the only way
        // this test can find that row.
        UserAddressesCO returned = shadowOf(screen).getResultIntent().getParcelableExtra("userAddressCO");
        Map<String, Object> stored = backend().store.find("addresses", "id", returned.id);
        assertEquals("4 Hill View, Baner", stored.get("address1"));
        // No city is typed on the screen, yet the saved row must hold one.
        assertEquals("Pune", stored.get("city"));
        assertEquals("2", stored.get("addressTypeId"));
        // Unlike the other fields, userId goes through Store.text before it is compared with "1".
        assertEquals("1", Store.text(stored.get("userId")));
    }

    @Test
    public void editingAnAddressChangesTheStoredOne() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // The test changes the stored row in place before building the extra. The address sent to
        // the screen then carries a name and mobile that the save must keep.
        Map<String, Object> row = backend().store.find("addresses", "id", "301");
        row.put("name", "Meera Rao");
        row.put("mobile", "9876500077");
        // Round-trips the row through JSON so the screen receives it as the same UserAddressesCO
        // type it gets under "user_address_co".
        UserAddressesCO address = AppController.gson.fromJson(
                Store.GSON.toJson(backend().store.find("addresses", "id", "301")), UserAddressesCO.class);
        AddressEditView screen = launch(new Intent(RuntimeEnvironment.getApplication(), AddressEditView.class)
                .putExtra("user_address_co", address));
        RadioGroup types = screen.findViewById(R.id.rg_address_type);
        // Address 301 has type 1, so type 1 becoming checked shows the form was filled from the
        // extra.
        idleUntil(() -> types.getCheckedRadioButtonId() == 1, 5000);
        assertEquals("Meera Rao", ((EditText) screen.findViewById(R.id.address_edit_name)).getText().toString());
        ((EditText) screen.findViewById(R.id.address_edit_address)).setText("14 Lake Road");
        screen.findViewById(R.id.button_save_address).performClick();
        idleUntil(screen::isFinishing, 5000);

        assertEquals(6, shadowOf(screen).getResultCode());
        Map<String, Object> stored = backend().store.find("addresses", "id", "301");
        assertEquals("14 Lake Road", stored.get("address1"));
        // Fields not touched on the screen survive the save unchanged.
        assertEquals("Meera Rao", stored.get("name"));
        assertEquals("9876500077", stored.get("mobile"));
        // The user still has exactly one address, so the edit replaced the row instead of adding a
        // second one.
        assertTrue(backend().store.findAll("addresses", "userId", "1").size() == 1);
    }
}
