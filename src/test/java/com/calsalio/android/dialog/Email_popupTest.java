/*
 * Tests the popup that asks for an email when the user record has none. popupFor clears the email
 * and marks it unverified, logs in, and returns the Email_popup fragment found right after login.
 * A submitted address first shows the PIN fields. The OTP that the backend stored for that address
 * is then typed in and submitted, and the server and local records must then hold the verified
 * email and the raised point total. An address that belongs to another account must be refused
 * before the PIN stage.
 */
package com.calsalio.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;

import backend.Backend;

/** A user with no email is asked for one on Home; its OTP verifies it and earns the points. */
public class Email_popupTest extends TestBase {

    private Email_popup popupFor(Backend backend) throws Exception {
        // Both user fields change before login, because the popup only appears if the record seen
        // at login lacks a verified email.
        backend.store.find("users", "id", "1").remove("email");
        backend.store.find("users", "id", "1").put("emailVerified", "0");
        // Login uses the phone number, since the email has just been removed from the record.
        Activity home = loginAs("9876500001", "asha-pass-1");
        for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Email_popup) {
                return (Email_popup) fragment;
            }
        }
        // The popup must already be attached once login returns, otherwise the test fails here.
        throw new AssertionError("no email popup");
    }

    private static void submitEmail(View popup, String email) {
        ((EditText) popup.findViewById(R.id.et_email)).setText(email);
        popup.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void emailVerifiedByOtpIsSavedWithItsPoints() throws Exception {
        Backend backend = backend();
        View popup = popupFor(backend).getView();
        submitEmail(popup, "asha.rao@example.com");
        idleUntil(() -> popup.findViewById(R.id.pin_layout).getVisibility() == View.VISIBLE, 5000);
        // The code comes straight from the backend's otps table, the row kept for the address just
        // submitted.
        String otp = (String) backend.store.find("otps", "target", "asha.rao@example.com").get("otp");
        int[] pins = {R.id.pin_first_edittext, R.id.pin_second_edittext, R.id.pin_third_edittext, R.id.pin_forth_edittext};
        // Each of the four PIN fields gets one character of the stored code, in order, so the code
        // must be at least four characters long.
        for (int i = 0; i < 4; i++) {
            ((EditText) popup.findViewById(pins[i])).setText(otp.substring(i, i + 1));
        }
        popup.findViewById(R.id.bt_submit).performClick();
        Map<String, Object> user = backend.store.find("users", "id", "1");
        idleUntil(() -> "asha.rao@example.com".equals(user.get("email")), 5000);
        assertEquals("1", user.get("emailVerified"));
        // The stored point total must reach "130" once verification succeeds.
        assertEquals("130", user.get("totalEarnedPoints"));
        // The local user copy is updated after the server, so it needs its own wait.
        idleUntil(() -> "asha.rao@example.com".equals(com.calsalio.android.co.UserCO.getUserCOFromDB().email), 5000);
    }

    @Test
    public void emailOfAnotherAccountIsRefused() throws Exception {
        Backend backend = backend();
        Email_popup popup = popupFor(backend);
        // This address already belongs to another seeded account.
        submitEmail(popup.getView(), "vikram@example.com");
        idleUntil(() -> shownTexts(popup.getActivity()).contains("This email is already registered with another account"), 5000);
        // A refused address must never reveal the PIN fields.
        assertTrue(popup.getView().findViewById(R.id.pin_layout).getVisibility() != View.VISIBLE);
    }
}
