/*
 * Adds and edits an education entry for user 1 and checks the backend's educations table. Adding
 * launches EducationEditView with no extra. Editing passes the stored row 401 as a
 * UserEducationInformationsCO extra. A save that succeeds finishes the screen with a result code,
 * and the test reads that code and the stored row. A from year after the to year keeps the screen
 * open with an error and stores nothing.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserEducationInformationsCO;
import com.calsalio.android.common.AppController;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class EducationEditViewTest extends TestBase {

    @Test
    public void addingEducationStoresItAndReturnsIt() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        EducationEditView screen = launch(new Intent(RuntimeEnvironment.getApplication(), EducationEditView.class));
        // Arguments go, in order, to the education, school-name, board, from and to fields, as
        // fill shows.
        fill(screen, "M.Sc", "Physics", "Delhi University", "2015", "2017");
        screen.findViewById(R.id.button_save_education).performClick();
        idleUntil(screen::isFinishing, 5000);

        // The add path finishes with result code 2 and hands back the new entry, whose id leads to
        // the stored row.
        assertEquals(2, shadowOf(screen).getResultCode());
        UserEducationInformationsCO returned = shadowOf(screen).getResultIntent().getParcelableExtra("user_education_co");
        Map<String, Object> stored = backend().store.find("educations", "id", returned.id);
        assertEquals("M.Sc", stored.get("education"));
        assertEquals("Delhi University", stored.get("boardUniversity"));
        // Store.text is used for the comparison, so the stored userId is checked as text.
        assertEquals("1", Store.text(stored.get("userId")));
    }

    @Test
    public void editingEducationChangesTheStoredOne() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // The stored row is written out with the backend's Gson and read back with the app's Gson,
        // giving the same object the screen would get from elsewhere in the app.
        UserEducationInformationsCO education = AppController.gson.fromJson(
                Store.GSON.toJson(backend().store.find("educations", "id", "401")), UserEducationInformationsCO.class);
        EducationEditView screen = launch(new Intent(RuntimeEnvironment.getApplication(), EducationEditView.class)
                .putExtra("user_education_co", education));
        ((EditText) screen.findViewById(R.id.education_edit_board_uni)).setText("Mumbai University");
        screen.findViewById(R.id.button_save_education).performClick();
        idleUntil(screen::isFinishing, 5000);

        // The edit path finishes with result code 1, and the change is written to row 401 itself,
        // not to a new row.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("Mumbai University", backend().store.find("educations", "id", "401").get("boardUniversity"));
    }

    @Test
    public void yearsInTheWrongOrderAreRefused() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        EducationEditView screen = launch(new Intent(RuntimeEnvironment.getApplication(), EducationEditView.class));
        fill(screen, "M.Sc", "Physics", "Delhi University", "2017", "2015");
        screen.findViewById(R.id.button_save_education).performClick();
        // Years 2017 to 2015 make the screen show a message containing "must come before".
        idleUntil(() -> shownTexts(screen).contains("must come before"), 5000);
        assertFalse(screen.isFinishing());
        // User 1 still has just the one seeded entry, so the refused save added nothing.
        assertTrue(backend().store.findAll("educations", "userId", "1").size() == 1);
    }

    /**
     * The field argument is typed into the school-name view.
     */
    private static void fill(EducationEditView screen, String education, String field, String board, String from, String to) {
        ((EditText) screen.findViewById(R.id.education)).setText(education);
        ((EditText) screen.findViewById(R.id.education_edit_school_name)).setText(field);
        ((EditText) screen.findViewById(R.id.education_edit_board_uni)).setText(board);
        ((EditText) screen.findViewById(R.id.education_edit_from)).setText(from);
        ((EditText) screen.findViewById(R.id.education_edit_to)).setText(to);
    }
}
