/*
 * Tests registration by mobile number end to end. register() fills the form as a user would and
 * submits it. The tests then launch the OTP screen that was started, type the OTP from the store's
 * otps row or a wrong one, and check the user row's mobileNoVerified flag. One test also lets the
 * resend wait and then the auto-verify wait run out on the main looper clock.
 */
package com.calsalio.android.activity.login_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.ForgotPasswordTest;
import com.calsalio.android.activity.Home;
import com.calsalio.android.common.AppUtilities;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class UserRegistrationTest extends TestBase {

    /** Taps the row of a drop-down list that shows the text. */
    private static void pick(RecyclerView list, String text) {
        // Under Robolectric a RecyclerView creates no child rows until it is measured and laid
        // out. Without this step the loop below would find no rows and throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.category_name_drop_down)).getText())) {
                row.findViewById(R.id.category_drop_down_root).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Fills the form as the user does (exam, subject, name, mobile, terms) and registers. */
    private UserRegistration register(String name, String mobile) throws Exception {
        backend();
        UserRegistration screen = Robolectric.buildActivity(UserRegistration.class).setup().get();
        // The category list loads asynchronously, so the test waits for it before opening the
        // drop-down. The exam values load only after a category is picked, so the test waits
        // again.
        idleUntil(() -> !screen.catCategoriesCOList.isEmpty(), 5000);
        screen.findViewById(R.id.category_spinner).performClick();
        pick(screen.layout_category.findViewById(R.id.dropDownList), "UGC NET");
        idleUntil(() -> !screen.filterValueCOList.isEmpty(), 5000);
        screen.findViewById(R.id.exam_spinner).performClick();
        pick(screen.layout_exam.findViewById(R.id.dropDownList_exam), "Computer Science");
        ((EditText) screen.findViewById(R.id.register_fullname)).setText(name);
        ((EditText) screen.findViewById(R.id.register_mobile_num)).setText(mobile);
        ((CheckBox) screen.findViewById(R.id.condition_text)).setChecked(true);
        screen.findViewById(R.id.registeration_button).performClick();
        return screen;
    }

    /** The OTP the server sent by SMS verifies the mobile; the password set then logs the user in. */
    @Test
    public void registeredUserVerifiesOtpSetsPasswordAndLogsIn() throws Exception {
        Backend backend = backend();
        register("Ravi Kumar", "9876500009");
        Intent otpIntent = nextStarted();
        assertEquals("register", otpIntent.getStringExtra("type"));
        Map<String, Object> user = backend.store.find("users", "mobile", "9876500009");
        // "Ravi Kumar" is stored with firstName "Ravi", and the subject picked becomes
        // firstFilterValue. A userBrokenLeads row is kept for the mobile too.
        assertEquals("Ravi", user.get("firstName"));
        assertEquals("Computer Science", user.get("firstFilterValue"));
        assertNotNull(backend.store.find("userBrokenLeads", "mobile", "9876500009"));

        OtpScreen otpScreen = launch(otpIntent);
        // Submitting the form alone must not log the user in; that happens only after the password
        // is set.
        assertFalse(AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN", false));
        ForgotPasswordTest.type(otpScreen.findViewById(R.id.pin_hidden_edittext_register_otp),
                (String) backend.store.find("otps", "target", "9876500009").get("otp"));
        idleUntil(() -> otpScreen.findViewById(R.id.password_layout_forgot).getVisibility() == View.VISIBLE, 5000);
        assertEquals("1", user.get("mobileNoVerified"));
        ((EditText) otpScreen.findViewById(R.id.set_pass)).setText("ravi-pass-9");
        ((EditText) otpScreen.findViewById(R.id.conf_pass)).setText("ravi-pass-9");
        otpScreen.findViewById(R.id.submite_otp).performClick();
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());

        assertTrue(loginAs("9876500009", "ravi-pass-9") instanceof Home);
        // The category picked at registration, "UGC NET", is saved for the new user as category
        // 11.
        assertEquals("11", backend.store.find("userCategories", "userId", user.get("id")).get("categoryId"));
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        Backend backend = backend();
        register("Ravi Kumar", "9876500009");
        OtpScreen otpScreen = launch(nextStarted());
        String otp = (String) backend.store.find("otps", "target", "9876500009").get("otp");
        // Types a code sure to differ from the real one: "1111" if the OTP happens to be "0000",
        // otherwise "0000".
        ForgotPasswordTest.type(otpScreen.findViewById(R.id.pin_hidden_edittext_register_otp), otp.equals("0000") ? "1111" : "0000");
        idleUntil(() -> shownTexts(otpScreen).contains("Invalid OTP"), 5000);
        assertEquals("0", backend.store.find("users", "mobile", "9876500009").get("mobileNoVerified"));
    }

    /** No SMS came: once allowed, the user resends, and after the server's wait the mobile is verified without a code. */
    @Test
    public void resentOtpIsAutoVerified() throws Exception {
        Backend backend = backend();
        register("Ravi Kumar", "9876500009");
        OtpScreen otpScreen = launch(nextStarted());
        // Advances the main looper 46 seconds so that resend becomes allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        otpScreen.findViewById(R.id.resend).performClick();
        // The resend response stores the server's auto-verify wait of "20". Advancing 21 seconds
        // passes it, after which the password form shows without a code being typed.
        idleUntil(() -> "20".equals(AppUtilities.readFromPref("autoVerifyOtpTime")), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        idleUntil(() -> otpScreen.findViewById(R.id.password_layout_forgot).getVisibility() == View.VISIBLE, 5000);
        assertEquals("1", backend.store.find("users", "mobile", "9876500009").get("mobileNoVerified"));
    }

    @Test
    public void registeredMobileIsRefused() throws Exception {
        // 9876500001 already belongs to a seeded user, so registering with it shows the server's
        // refusal.
        UserRegistration screen = register("Asha Rao", "9876500001");
        idleUntil(() -> shownTexts(screen).contains("This mobile number is already registered, please login"), 5000);
    }
}
