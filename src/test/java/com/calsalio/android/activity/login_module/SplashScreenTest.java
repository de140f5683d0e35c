package com.calsalio.android.activity.login_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.UserPoints;
import com.calsalio.android.co.UserNotificationCO;
import com.calsalio.android.common.AppController;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Values;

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

    /** A tapped notification (the intent the messaging service builds) opens its object and is marked read. */
    @Test
    public void tappedNotificationOpensItsObjectAndIsRead() throws Exception {
        Backend backend = backend();
        loginAs("asha@example.com", "asha-pass-1");
        Map<String, Object> stored = backend.store.insert("notifications", Values.of("userId", "1", "readStatus", "N",
                "objectType", "POINT", "title", "You earned 10 points"));
        // As the messaging service reads it from the push payload.
        UserNotificationCO notification = AppController.gson.fromJson(
                "{\"id\":\"" + stored.get("id") + "\",\"objectType\":\"POINT\"}", UserNotificationCO.class);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class)
                .putExtra("IS_NOTIF_CLICK", true).putExtra("FORWARD_TO", 0).putExtra("OBJECT", notification);
        Robolectric.buildActivity(SplashScreen.class, tap).setup();
        assertEquals(UserPoints.class.getName(), nextStarted().getComponent().getClassName());
        idleUntil(() -> "Y".equals(stored.get("readStatus")), 5000);
    }

    /** A push meant for another account (user 2 while Asha is logged in) still leaves the splash, for Home. */
    @Test
    public void aNotificationForAnotherUserStillLeavesTheSplash() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class)
                .putExtra("NOTIFICATION_CO", "{\"id\":\"7\",\"objectType\":\"POINT\"}").putExtra("USER_ID", "2");
        Robolectric.buildActivity(SplashScreen.class, tap).setup();
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }
}
