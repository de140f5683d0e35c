/*
 * Tests unblocking from the BlockedUsers screen. A third user is added to the backend, and the
 * logged-in user 1 blocks users 2 and 3 before login. Clicking a row and confirming removes that
 * block from the backend, from the local list of blocked ids and from the screen. Removing the
 * last block shows the empty-list view.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserCO;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;
import backend.Values;

public class BlockedUsersTest extends TestBase {

    @Test
    public void unblockingAUserKeepsTheOthersBlocked() throws Exception {
        backend().store.insert("users", Values.of("id", "3", "firstName", "Meera", "lastName", "Iyer", "userType", "STUDENT"));
        // Both blocks are inserted before login, so the blocked ids are already in place when the
        // screen loads.
        backend().store.insert("blocks", Values.of("userId", "1", "blockUserId", "2"));
        backend().store.insert("blocks", Values.of("userId", "1", "blockUserId", "3"));
        loginAs("asha@example.com", "asha-pass-1");
        BlockedUsers screen = launch(new Intent(RuntimeEnvironment.getApplication(), BlockedUsers.class));
        RecyclerView list = screen.findViewById(R.id.blocked_rv);
        idleUntil(() -> shownTexts(screen).contains("Vikram") && shownTexts(screen).contains("Meera"), 5000);

        // The first row belongs to user 2, whose name is the one that disappears below.
        list.getChildAt(0).performClick();
        // Confirms the unblock prompt the row click opens.
        OtherUserProfileTest.answerYes();
        idleUntil(() -> !shownTexts(screen).contains("Vikram"), 5000);

        // Only the block of user 3 remains.
        assertEquals("3", Store.text(backend().store.find("blocks", "userId", "1").get("blockUserId")));
        assertEquals(1, backend().store.list("blocks").size());
        // The local copy of blocked ids drops user 2 as well.
        assertEquals(Arrays.asList("3"), UserCO.getBlockedUserIds());
        assertTrue(shownTexts(screen).contains("Meera"));
    }

    @Test
    public void unblockingTheLastUserShowsTheEmptyList() throws Exception {
        backend().store.insert("blocks", Values.of("userId", "1", "blockUserId", "2"));
        loginAs("asha@example.com", "asha-pass-1");
        BlockedUsers screen = launch(new Intent(RuntimeEnvironment.getApplication(), BlockedUsers.class));
        idleUntil(() -> shownTexts(screen).contains("Vikram"), 5000);
        ((RecyclerView) screen.findViewById(R.id.blocked_rv)).getChildAt(0).performClick();
        OtherUserProfileTest.answerYes();
        // With no blocks left, the screen shows its empty-list view.
        idleUntil(() -> screen.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE, 5000);
        assertTrue(backend().store.list("blocks").isEmpty());
    }
}
