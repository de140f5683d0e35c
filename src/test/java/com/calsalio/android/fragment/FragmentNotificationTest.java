/*
 * Tests the notification tab of the student home. The first test follows the badge on the feed:
 * its one unread item is opened, which starts OtherUserProfile for the sender and marks the item
 * read on the server, and the badge then counts only a newly inserted item. The second test
 * inserts twelve read items and checks paging at 10 rows per load as the list scrolls. The third
 * test checks that items from a blocked user are dropped without later pages bringing back rows
 * already listed. badge returns the badge text, or null when the badge view is absent.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.OtherUserProfile;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import backend.Store;
import backend.Values;

public class FragmentNotificationTest extends TestBase {

    /** The unread count the notification tab's badge shows, or null without a badge. */
    private static String badge(Activity home) {
        TextView badge = home.findViewById(R.id.notification_badge);
        return badge == null ? null : badge.getText().toString();
    }

    @Test
    public void openingANotificationAboutAUserOpensTheirProfileAndTheBadgeCountsOnlyUnreadOnes() throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        BottomNavigationView navigation = home.findViewById(R.id.bottom_navigation);
        // The feed tab is selected first because the badge is checked while the feed is showing.
        navigation.setSelectedItemId(R.id.navigation_timeline);
        // The seeded data holds exactly one unread notification for this user.
        idleUntil(() -> "1".equals(badge(home)), 5000);
        navigation.setSelectedItemId(R.id.navigation_notification);
        idleUntil(() -> shownTexts(home).contains("Vikram Sen answered your question"), 5000);

        ((RecyclerView) home.findViewById(R.id.notification_recycler)).getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(OtherUserProfile.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("otherUserId"));
        Store store = backend().store;
        // The read status is changed on the server, so the test waits for the store row before it
        // expects the badge to be gone.
        idleUntil(() -> "Y".equals(store.find("notifications", "id", "501").get("readStatus")), 5000);
        assertNull(badge(home));

        // One more comes in; back on the feed the badge counts it alone.
        store.insert("notifications", Values.of("userId", "1", "fromUserId", "2", "description", "Vikram Sen liked your post",
                "objectType", "POST", "objectId", "103", "readStatus", "N", "createdOn", "1765900001000"));
        navigation.setSelectedItemId(R.id.navigation_timeline);
        // The badge returns once the feed reloads, and it must show "1": only the new item, not
        // the one already read.
        idleUntil(() -> badge(home) != null, 5000);
        assertEquals("1", badge(home));
    }

    @Test
    public void scrollingToTheEndLoadsTheOlderNotifications() throws Exception {
        // The createdOn values rise by one second per item, so post 12 is the newest and comes
        // first; all twelve are read so the badge stays out of it.
        for (int i = 1; i <= 12; i++) {
            backend().store.insert("notifications", Values.of("userId", "1", "fromUserId", "2", "description", "Vikram Sen liked post " + i,
                    "objectType", "POST", "objectId", "9" + i, "readStatus", "Y", "createdOn", String.valueOf(1765900000000L + i * 1000)));
        }
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notification);
        idleUntil(() -> shownTexts(home).contains("Vikram Sen liked post 12"), 5000);
        RecyclerView list = home.findViewById(R.id.notification_recycler);
        // The first load holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling far past the end triggers the next load, which raises the count to 13; a
        // second scroll brings the older seeded notification onto the screen.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() == 13, 5000);
        list.scrollBy(0, 100000);
        idleUntil(() -> shownTexts(home).contains("Vikram Sen answered your question"), 5000);
    }

    @Test
    public void notificationsOfABlockedUserAreNotLoadedTwiceByTheNextChunk() throws Exception {
        // User "3" is blocked by user "1" and sends posts 11 and 12, the two newest items.
        backend().store.insert("users", Values.of("id", "3", "firstName", "Meera", "lastName", "Iyer", "userType", "STUDENT"));
        backend().store.insert("blocks", Values.of("userId", "1", "blockUserId", "3"));
        for (int i = 1; i <= 12; i++) {
            backend().store.insert("notifications", Values.of("userId", "1", "fromUserId", i > 10 ? "3" : "2", "description", "A like on post " + i,
                    "objectType", "POST", "objectId", "9" + i, "readStatus", "Y", "createdOn", String.valueOf(1765900000000L + i * 1000)));
        }
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notification);
        idleUntil(() -> shownTexts(home).contains("A like on post 10"), 5000);
        RecyclerView list = home.findViewById(R.id.notification_recycler);
        // The first load fetches the ten newest items (12 down to 3) and drops the two from the
        // blocked user, which leaves 8 rows.
        assertEquals(8, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        // The next load must start after the ten fetched items, not after the 8 shown, otherwise
        // rows already listed would come again and the count would pass 11.
        idleUntil(() -> list.getAdapter().getItemCount() == 11, 5000);
    }
}
