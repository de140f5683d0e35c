/*
 * Each test logs in, launches a profile screen for a user id through open, and waits until a post
 * of that user is shown. It then checks that a post by someone else is not shown.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.calsalio.android.TestBase;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.activity.UserProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Timeline tab of a profile: my own posts (LoggedinUserFeeds) and another user's (OtherUserFeeds). */
public class UserFeedsTest extends TestBase {

    /**
     * The otherUserId extra picks whose posts are listed. UserProfile is given id 1, the logged-in
     * user, and OtherUserProfile is given id 2.
     */
    private Activity open(Class<? extends Activity> screen, String otherUserId) throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("otherUserId", otherUserId);
        return launch(intent);
    }

    @Test
    public void myTimelineListsOnlyMyPosts() throws Exception {
        Activity profile = open(UserProfile.class, "1");
        idleUntil(() -> shownTexts(profile).contains("Do you study in the morning or the evening?"), 10000);
        assertFalse(shownTexts(profile).contains("Which body conducts the UGC NET exam?"));
    }

    @Test
    public void anotherUsersTimelineListsTheirPosts() throws Exception {
        Activity profile = open(OtherUserProfile.class, "2");
        idleUntil(() -> shownTexts(profile).contains("Which body conducts the UGC NET exam?"), 10000);
        assertFalse(shownTexts(profile).contains("Which topics carry the most marks in Paper I?"));
    }
}
