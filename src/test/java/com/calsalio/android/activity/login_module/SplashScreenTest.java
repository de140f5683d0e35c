package com.calsalio.android.activity.login_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.Home;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends TestBase {

    /** No user and no dynamic link (this host answers through the failure listener): Home, which sends to Login. */
    @Test
    public void firstStartWithNoUserEndsOnLogin() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent home = nextStarted();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());

        Robolectric.buildActivity(Home.class, home).setup();
        Intent login = nextStarted();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());

        Login screen = Robolectric.buildActivity(Login.class, login).setup().get();
        idleUntil(() -> true, 0);
        assertTrue(screen.findViewById(R.id.btn_login).getVisibility() == View.VISIBLE);
        assertEquals("Please login to proceed...", login.getStringExtra("USER_MESSAGE"));
    }
}
