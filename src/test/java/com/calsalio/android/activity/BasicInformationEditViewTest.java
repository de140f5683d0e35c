/*
 * Checks that saving the basic information form updates both the backend user row and the local
 * user read through UserCO.getUserCOFromDB. It also checks that a field not shown on the form
 * keeps its value.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserCO;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BasicInformationEditViewTest extends TestBase {

    @Test
    public void savingBasicInfoUpdatesTheUser() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        BasicInformationEditView screen = launch(new Intent(RuntimeEnvironment.getApplication(), BasicInformationEditView.class));
        ((EditText) screen.findViewById(R.id.et_basic_full_name)).setText("Asha R. Rao");
        ((EditText) screen.findViewById(R.id.et_basic_about)).setText("Preparing for UGC NET");
        ((EditText) screen.findViewById(R.id.et_basic_dob)).setText("05/03/1995");
        screen.findViewById(R.id.button_save_info).performClick();
        idleUntil(screen::isFinishing, 5000);

        // A successful save ends the screen with result code 5.
        assertEquals(5, shadowOf(screen).getResultCode());
        Map<String, Object> user = backend().store.find("users", "id", "1");
        assertEquals("Asha R. Rao", user.get("firstName"));
        assertEquals("Preparing for UGC NET", user.get("about"));
        // City is not on this form and must survive the save.
        assertEquals("Pune", user.get("city"));
        assertEquals("Preparing for UGC NET", UserCO.getUserCOFromDB().about);
        // The local dob must equal whatever the backend stored, not the typed text.
        assertEquals(user.get("dob"), UserCO.getUserCOFromDB().dob);
    }
}
