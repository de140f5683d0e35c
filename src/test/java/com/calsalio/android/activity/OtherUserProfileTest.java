/*
 * Checks the friend buttons on another user's profile as Asha, user 1, viewing Vikram, user 2. The
 * profile shows exactly one of four layouts, chosen from the friends row between the two:
 * add_friend_layout when there is none, confirm_delete_layout for Vikram's pending request,
 * request_sent_layout for Asha's pending request, and mesage_freinds_layout once accepted. Each
 * test seeds that row, opens the profile through openVikram, acts, and then reads both the layout
 * and the store. Further tests cover blocking, being blocked, a missing profile and a privacy
 * setting that hides the request buttons.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserCO;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;
import backend.Values;

public class OtherUserProfileTest extends TestBase {

    @Test
    public void sendingAFriendRequestLeavesItPending() throws Exception {
        // With no friends row, the add-friend layout is the one shown.
        OtherUserProfile screen = openVikram(R.id.add_friend_layout);
        screen.findViewById(R.id.add_friend).performClick();
        idleUntil(() -> visible(screen, R.id.request_sent_layout), 5000);

        // The request is stored with Asha as userId and Vikram as friendId. Vikram also gets a
        // notification that names the sender.
        Map<String, Object> request = backend().store.find("friends", "friendId", "2");
        assertEquals("1", Store.text(request.get("userId")));
        assertEquals("PENDING", request.get("status"));
        assertEquals("Asha Rao sent you a friend request", backend().store.find("notifications", "userId", "2").get("description"));
    }

    @Test
    public void acceptingAFriendRequestMakesFriends() throws Exception {
        // A pending row from Vikram to Asha is an incoming request, so the confirm layout appears.
        backend().store.insert("friends", Values.of("userId", "2", "friendId", "1", "status", "PENDING"));
        OtherUserProfile screen = openVikram(R.id.confirm_delete_layout);
        screen.findViewById(R.id.request_confirm).performClick();
        idleUntil(() -> visible(screen, R.id.mesage_freinds_layout), 5000);
        assertEquals("ACCEPTED", backend().store.find("friends", "friendId", "1").get("status"));
    }

    @Test
    public void withdrawingMyRequestRemovesIt() throws Exception {
        // A pending row from Asha to Vikram is her own request, so the sent layout appears.
        // Cancelling it asks for confirmation first.
        backend().store.insert("friends", Values.of("userId", "1", "friendId", "2", "status", "PENDING"));
        OtherUserProfile screen = openVikram(R.id.request_sent_layout);
        screen.findViewById(R.id.cancel_request).performClick();
        answerYes();
        idleUntil(() -> visible(screen, R.id.add_friend_layout), 5000);
        assertTrue(backend().store.list("friends").isEmpty());
    }

    @Test
    public void unfriendingRemovesTheFriendship() throws Exception {
        backend().store.insert("friends", Values.of("userId", "2", "friendId", "1", "status", "ACCEPTED"));
        OtherUserProfile screen = openVikram(R.id.mesage_freinds_layout);
        // Unfriending is bound to a long click, not a plain click, and is confirmed in a dialog.
        screen.findViewById(R.id.friend_layout).performLongClick();
        answerYes();
        idleUntil(() -> visible(screen, R.id.add_friend_layout), 5000);
        assertTrue(backend().store.list("friends").isEmpty());
    }

    @Test
    public void blockingAUserClosesTheProfileAndHidesThem() throws Exception {
        backend().store.insert("friends", Values.of("userId", "2", "friendId", "1", "status", "ACCEPTED"));
        OtherUserProfile screen = openVikram(R.id.mesage_freinds_layout);
        // Blocking is a menu item. It closes the screen, records the block, deletes the friendship
        // and adds Vikram's id to the locally kept blocked list.
        shadowOf(screen).clickMenuItem(R.id.menu_block);
        idleUntil(screen::isFinishing, 5000);

        assertEquals("2", Store.text(backend().store.find("blocks", "userId", "1").get("blockUserId")));
        assertTrue(backend().store.list("friends").isEmpty());
        assertTrue(UserCO.getBlockedUserIds().contains("2"));
    }

    @Test
    public void theProfileOfSomeoneWhoBlockedMeCloses() throws Exception {
        // Here Vikram has blocked Asha, so opening his profile finishes the screen.
        backend().store.insert("blocks", Values.of("userId", "2", "blockUserId", "1"));
        loginAs("asha@example.com", "asha-pass-1");
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "2"));
        idleUntil(screen::isFinishing, 5000);
    }

    @Test
    public void aProfileThatDoesNotExistSaysSo() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // User 999 is not in the seeded data, so the screen shows an alert with this message.
        launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "999"));
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog
                && "No Content Found".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))), 5000);
    }

    @Test
    public void noRequestButtonsWhereTheUserTakesRequestsOnlyFromConnections() throws Exception {
        // find returns the stored row itself, so editing it changes what the backend serves.
        // Restricting requests to connections hides the whole request area from Asha.
        backend().store.find("privacySettings", "userId", "2").put("connectionRequest", "CONNECTIONS");
        loginAs("asha@example.com", "asha-pass-1");
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "2"));
        idleUntil(() -> shownTexts(screen).contains("Vikram"), 5000);
        assertTrue(!visible(screen, R.id.request_layout_view));
    }

    /**
     * Logs in as Asha, opens Vikram's profile and waits until the expected layout is visible. The
     * wait is needed because the layout only changes once the profile has loaded.
     */
    private OtherUserProfile openVikram(int shownLayout) throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "2"));
        idleUntil(() -> visible(screen, shownLayout), 5000);
        return screen;
    }

    private static boolean visible(OtherUserProfile screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Package-visible so other tests can confirm a dialog. It waits for an AlertDialog to exist,
     * then presses its positive button.
     */
    static void answerYes() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
