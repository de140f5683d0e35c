/*
 * Drives the first sign-up screen end to end for a new tutor. The submit helper fills in email and
 * mobile and presses submit. The first test then follows the started intents through the OTP
 * screen, password setup and the BecomeTutor form, and ends with a real login. It checks the
 * backend store at each step. The second test shows that an email already held by another account
 * is refused before any OTP is issued.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.login_module.OtpScreen;
import com.calsalio.android.common.AppUtilities;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MobileEmailTest extends TestBase {

    /**
     * Called after backend() so the screen's startup requests meet the test backend. Returns the
     * screen so callers can read the texts it shows.
     */
    private MobileEmail submit(String email, String mobile) throws Exception {
        backend();
        // setup() takes the activity through create, start and resume, so the views exist before
        // the fields are filled.
        MobileEmail screen = Robolectric.buildActivity(MobileEmail.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email_mobemail)).setText(email);
        ((EditText) screen.findViewById(R.id.et_mobile_mobemail)).setText(mobile);
        screen.findViewById(R.id.button_mobile_email_submit).performClick();
        return screen;
    }

    /** A new tutor's mobile OTP checks out; with no account yet, the tutor sets a password and goes on to BecomeTutor. */
    @Test
    public void newTutorVerifiesMobileAndSetsPassword() throws Exception {
        submit("meera@example.com", "9876500003");
        // Submitting starts the OTP screen. Its intent carries the account type and the OTP
        // itself, which must match the row the backend stored for the mobile.
        Intent otpIntent = nextStarted();
        assertEquals("Tutor", otpIntent.getStringExtra("type"));
        String otp = otpIntent.getStringExtra("otp");
        assertEquals(otp, backend().store.find("otps", "target", "9876500003").get("otp"));
        // The mobile is also kept as a broken lead before any account exists.
        assertEquals("9876500003", backend().store.find("userBrokenLeads", "mobile", "9876500003").get("mobile"));

        OtpScreen otpScreen = launch(otpIntent);
        ForgotPasswordTest.type(otpScreen.findViewById(R.id.pin_hidden_edittext_register_otp), otp);
        // A correct PIN makes the password layout visible. By then the OTP row is consumed, as the
        // next assert shows.
        idleUntil(() -> otpScreen.findViewById(R.id.password_layout_forgot).getVisibility() == View.VISIBLE, 5000);
        assertNull(backend().store.find("otps", "target", "9876500003"));
        ((EditText) otpScreen.findViewById(R.id.set_pass)).setText("meera-pass-3");
        ((EditText) otpScreen.findViewById(R.id.conf_pass)).setText("meera-pass-3");
        otpScreen.findViewById(R.id.submite_otp).performClick();
        // Matching passwords lead to BecomeTutor, with the chosen password passed along as an
        // extra rather than stored yet.
        Intent becomeTutor = nextStarted();
        assertEquals(BecomeTutor.class.getName(), becomeTutor.getComponent().getClassName());
        assertEquals("meera-pass-3", becomeTutor.getStringExtra("password"));

        BecomeTutor form = launch(becomeTutor);
        ((EditText) form.findViewById(R.id.et_tutor_name)).setText("Meera");
        BecomeTutorTest.fillAndSubmit(form);
        // Only after the form is sent can the new credentials log in to Home, with the default
        // category saved in preferences.
        assertTrue(loginAs("meera@example.com", "meera-pass-3") instanceof Home);
        assertEquals("UGC NET", AppUtilities.readFromPref("DEFAULT_CATEGORY_NAME"));
    }

    @Test
    public void emailOfAnotherAccountIsRefused() throws Exception {
        MobileEmail screen = submit("asha@example.com", "9876500003");
        idleUntil(() -> shownTexts(screen).contains("This email is already registered with another account"), 5000);
        assertTrue(backend().store.list("otps").isEmpty());
    }
}
