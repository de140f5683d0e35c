/*
 * Clicking the onboarding start button must start UserRegistration.
 */
package com.calsalio.android.activity.login_module;

import static org.junit.Assert.assertEquals;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OnBoardingScreenTest extends TestBase {

    @Test
    public void startButtonOpensRegistration() {
        OnBoardingScreen screen = Robolectric.buildActivity(OnBoardingScreen.class).setup().get();
        screen.findViewById(R.id.Login_slider).performClick();
        assertEquals(UserRegistration.class.getName(), nextStarted().getComponent().getClassName());
    }
}
