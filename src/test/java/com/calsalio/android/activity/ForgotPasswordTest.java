/*
 * Runs password recovery from ForgotPassword through ForgotOTP. askOtpFor types a mobile number or
 * email and asks for a code. The test then takes the OTP the backend stored for that target from
 * the otps table. It types the code into ForgotOTP one character at a time and either sets a new
 * password, which must then work for a normal login, or sees the error view. An unknown email is
 * refused before any OTP row is written.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.login_module.ForgotOTP;
import com.calsalio.android.co.UserCO;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotPasswordTest extends TestBase {

    private ForgotPassword askOtpFor(String loginId) throws Exception {
        // The backend is set up for its side effect only; no user is logged in before this screen.
        backend();
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.mobile_number_forgot)).setText(loginId);
        screen.findViewById(R.id.btn_send_otp).performClick();
        return screen;
    }

    /** Types digit by digit, as the keyboard does. */
    public static void type(View field, String digits) {
        for (char digit : digits.toCharArray()) {
            ((EditText) field).append(String.valueOf(digit));
        }
    }

    /** The OTP the server made reaches the phone; typed in, it lets the user set a new password and log in with it. */
    @Test
    public void otpByMobileSetsANewPasswordThatLogsIn() throws Exception {
        // The mobile number here belongs to the same user 1 whose password is checked below.
        askOtpFor("9876500001");
        Intent otpIntent = nextStarted();
        assertEquals(ForgotOTP.class.getName(), otpIntent.getComponent().getClassName());
        String otp = (String) backend().store.find("otps", "target", "9876500001").get("otp");
        // The OTP travels to the next screen in the otp_forgot extra and must equal the one the
        // backend stored.
        assertEquals(otp, otpIntent.getStringExtra("otp_forgot"));

        ForgotOTP forgotOtp = launch(otpIntent);
        type(forgotOtp.findViewById(R.id.pin_hidden_edittext_forgot_otp), otp);
        idleUntil(() -> forgotOtp.findViewById(R.id.password_layout_forgot).getVisibility() == View.VISIBLE, 5000);
        // A correct code already logs the user in before a new password is set.
        assertTrue(UserCO.isUserLoggedIn());
        ((EditText) forgotOtp.findViewById(R.id.set_pass)).setText("asha-new-9");
        ((EditText) forgotOtp.findViewById(R.id.conf_pass)).setText("asha-new-9");
        forgotOtp.findViewById(R.id.set_password_button).performClick();
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("asha-new-9", backend().store.find("users", "id", "1").get("password"));

        // The new password must work for a normal email login that lands on Home.
        assertTrue(loginAs("asha@example.com", "asha-new-9") instanceof Home);
    }

    @Test
    public void unknownEmailIsRefused() throws Exception {
        ForgotPassword screen = askOtpFor("nobody@example.com");
        idleUntil(() -> shownTexts(screen).contains("No account is registered with nobody@example.com"), 5000);
        // Refusing an unknown email leaves the otps table empty.
        assertTrue(backend().store.list("otps").isEmpty());
    }

    /** A wrong code is caught on the phone: the error shows and no session is opened. */
    @Test
    public void wrongOtpShowsTheError() throws Exception {
        askOtpFor("asha@example.com");
        ForgotOTP forgotOtp = launch(nextStarted());
        String otp = (String) backend().store.find("otps", "target", "asha@example.com").get("otp");
        // Types a code sure to differ from the stored one: if the stored code is 0000 it types
        // 1111, and otherwise it types 0000.
        type(forgotOtp.findViewById(R.id.pin_hidden_edittext_forgot_otp), otp.equals("0000") ? "1111" : "0000");
        idleUntil(() -> forgotOtp.findViewById(R.id.forgot_otp_error).getVisibility() == View.VISIBLE, 5000);
        assertTrue(!UserCO.isUserLoggedIn());
    }
}
