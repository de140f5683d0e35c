/*
 * Drives the change-password screen after a login and checks the password stored for user 1 in the
 * test backend. Each test calls change to fill the three fields and press save. It then waits
 * either for the screen to finish or for the refusal text. Last, it reads the users row to see
 * whether the password moved.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ChangePasswordTest extends TestBase {

    @Test
    public void changedPasswordIsTheOneToLogInWith() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        ChangePassword screen = change("asha-pass-1", "asha-new-pass");
        // A successful save closes the screen, so finishing is the sign that the request went
        // through.
        idleUntil(screen::isFinishing, 5000);
        assertEquals("asha-new-pass", backend().store.find("users", "id", "1").get("password"));
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        ChangePassword screen = change("not-my-pass", "asha-new-pass");
        idleUntil(() -> shownTexts(screen).contains("Your current password is not correct"), 5000);
        // A refused change must leave the screen open, with the stored password still the old one.
        assertFalse(screen.isFinishing());
        assertEquals("asha-pass-1", backend().store.find("users", "id", "1").get("password"));
    }

    /**
     * Launches a fresh ChangePassword screen and types the old password, then the new one twice,
     * before pressing save; the screen is returned unfinished so each test can wait on its own
     * outcome.
     */
    private ChangePassword change(String oldPassword, String newPassword) throws Exception {
        ChangePassword screen = launch(new Intent(RuntimeEnvironment.getApplication(), ChangePassword.class));
        ((EditText) screen.findViewById(R.id.change_password_old)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.change_password_new)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.change_password_confirm)).setText(newPassword);
        screen.findViewById(R.id.change_password_save).performClick();
        return screen;
    }
}
