/*
 * Tests logging in: with the seeded credentials Home opens and the user is saved as logged in;
 * with a wrong password the server's message shows and no login is recorded.
 */
package com.calsalio.android.activity.login_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.Home;
import com.calsalio.android.co.UserCO;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends TestBase {

    @Test
    public void loginWithRegisteredEmailOpensHome() throws Exception {
        // loginAs returns the screen that login lands on, which must be Home, and the stored
        // user's first name must be "Asha".
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        assertTrue(home instanceof Home);
        assertTrue(UserCO.isUserLoggedIn());
        assertEquals("Asha", UserCO.getUserCOFromDB().firstName);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        // backend() is called only for its effect, so that Login's request reaches the test
        // server; its result is unused.
        backend();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The message shown is the server's own text for a bad password.
        idleUntil(() -> shownTexts(login).contains("Invalid login id or password"), 5000);
        assertTrue(!UserCO.isUserLoggedIn());
    }
}
