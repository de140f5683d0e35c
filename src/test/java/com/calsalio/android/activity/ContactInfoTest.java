/*
 * Edits the logged-in user's contact email and checks where the change lands. The first test goes
 * the way a user would: the profile's pencil starts ContactInfo. The test launches that started
 * intent by hand, saves, and feeds the screen's result back into the profile. It then checks the
 * shown text, the backend's users row and the locally cached UserCO. The second test launches
 * ContactInfo directly with an email another account already holds, and expects a refusal.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserCO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ContactInfoTest extends TestBase {

    @Test
    public void savingContactInfoUpdatesTheUser() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        UserProfile about = launch(new Intent(RuntimeEnvironment.getApplication(), UserProfile.class).putExtra("otherUserId", "1"));
        ((ViewPager) about.findViewById(R.id.viewpager)).setCurrentItem(1);
        TextView shownEmail = about.findViewById(R.id.text_view_user_email_about_us);
        idleUntil(() -> "asha@example.com".equals(shownEmail.getText().toString()), 5000);
        about.findViewById(R.id.contact_info_edit_pencil).performClick();
        // The pencil's intent is captured rather than run, so the same intent can be handed back
        // with the result at receiveResult below.
        Intent started = nextStarted();
        ContactInfo screen = launch(started);
        ((EditText) screen.findViewById(R.id.contact_info_email)).setText("asha.rao@example.com");
        screen.findViewById(R.id.contact_info_save).performClick();
        idleUntil(screen::isFinishing, 5000);

        // Result code 5 is what the save sets; the same code is passed on to the profile so that
        // it takes the changed data.
        assertEquals(5, shadowOf(screen).getResultCode());
        shadowOf(about).receiveResult(started, 5, shadowOf(screen).getResultIntent());
        idleUntil(() -> "asha.rao@example.com".equals(shownEmail.getText().toString()), 5000);
        assertEquals("asha.rao@example.com", backend().store.find("users", "id", "1").get("email"));
        // Saving contact info must not add a dob field to the user row.
        assertFalse(backend().store.find("users", "id", "1").containsKey("dob"));
        // The local copy of the user is updated too, not only the server row.
        assertEquals("asha.rao@example.com", UserCO.getUserCOFromDB().email);
    }

    @Test
    public void anotherUsersEmailIsRefused() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        ContactInfo screen = launch(new Intent(RuntimeEnvironment.getApplication(), ContactInfo.class));
        ((EditText) screen.findViewById(R.id.contact_info_email)).setText("vikram@example.com");
        screen.findViewById(R.id.contact_info_save).performClick();
        idleUntil(() -> shownTexts(screen).contains("This email is already in use"), 5000);

        // On refusal the screen stays open and the stored email keeps its old value.
        assertFalse(screen.isFinishing());
        assertEquals("asha@example.com", backend().store.find("users", "id", "1").get("email"));
    }
}
