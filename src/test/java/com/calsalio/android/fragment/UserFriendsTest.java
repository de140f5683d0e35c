/*
 * Robolectric tests of the friends tab on profile screens. The first test inserts an accepted
 * friendship into the backend store and expects the friend's name to appear on that tab. The
 * second test opens another user's profile and expects a private-account notice with none of the
 * signed-in user's details listed.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.activity.UserProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Values;

public class UserFriendsTest extends TestBase {

    @Test
    public void myFriendsAreListed() throws Exception {
        // The row is written to the in-memory store before login, so the friends tab already finds
        // it on its first fetch.
        backend().store.insert("friends", Values.of("userId", "2", "friendId", "1", "status", "ACCEPTED"));
        loginAs("asha@example.com", "asha-pass-1");
        UserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), UserProfile.class).putExtra("otherUserId", "1"));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Moving the pager to index 2 loads that tab asynchronously, so the visible texts are
        // polled for up to 5000 ms rather than checked once.
        idleUntil(() -> shownTexts(screen).contains("Vikram"), 5000);
    }

    @Test
    public void friendsKeptForConnectionsAreLockedToOthers() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "2"));
        // The pager and its adapter exist only after the profile has loaded, so setting the page
        // any earlier would hit a missing view or an empty pager.
        idleUntil(() -> screen.findViewById(R.id.user_profile_viewpager) != null
                && ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).getAdapter() != null, 5000);
        ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).setCurrentItem(2);
        idleUntil(() -> shownTexts(screen).contains("has a private account"), 5000);
        // Once the notice shows, the signed-in user's name must be absent everywhere on screen, so
        // no friend row made it into the locked tab.
        assertTrue(!shownTexts(screen).contains("Asha"));
    }
}
