package com.calsalio.android.fragment;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.OtherUserProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AboutUserOtherProfileTest extends TestBase {

    @Test
    public void theExamsAnotherUserFollowsAreShown() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "2"));
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).getAdapter() != null, 5000);
        ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).setCurrentItem(1);
        idleUntil(() -> shownTexts(screen).contains("UGC NET"), 5000);
    }
}
