/*
 * Tests editing a comment and a reply from their row menus. Each test opens SclPostComment, picks
 * Edit from the row's popup menu, and launches the UpdateComment intent that results. It saves new
 * text there and checks both the store and the result handed back with code 100.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.Store;

/** Asha edits her comment 402 on post 101 and her reply 451 to comment 401, from their row menus. */
public class UpdateCommentTest extends TestBase {

    /**
     * Clicks the menu button, then calls the latest popup's listener directly with the Edit item,
     * and returns the intent that this starts.
     */
    private static Intent pickEdit(View menuButton) {
        menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_edit));
        return nextStarted();
    }

    /**
     * Types the text, saves, and waits for the screen to finish, which must come with result code
     * 100.
     */
    private static void save(UpdateComment update, String text) {
        EditText field = update.findViewById(R.id.updated_comment_text);
        field.setText(text);
        update.findViewById(R.id.update_comment).performClick();
        idleUntil(update::isFinishing, 5000);
        assertEquals(100, shadowOf(update).getResultCode());
    }

    @Test
    public void editsHerComment() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Store store = backend().store;
        SclPostComment screen = launch(new Intent(RuntimeEnvironment.getApplication(), SclPostComment.class)
                .putExtra("scl_post_co", Store.GSON.toJson(store.find("posts", "id", "101"))));
        idleUntil(() -> shownTexts(screen).contains("2 Comments"), 5000);
        // Row 1 is the second comment on post 101, the one stored as 402.
        UpdateComment update = launch(pickEdit(SclPostCommentTest.row(screen, 1, R.id.comment_menu)));
        assertEquals("Should I leave ICT for the last week?", ((EditText) update.findViewById(R.id.updated_comment_text)).getText().toString());
        save(update, "Should I leave ICT & data for the last week?");
        // The store keeps the ampersand escaped as "&amp;", while the list must show it back as
        // "&".
        assertEquals("Should I leave ICT &amp; data for the last week?", store.find("comments", "id", "402").get("comment"));
        // Robolectric does not deliver the result to the list itself, so it is passed in by hand
        // under the request that started the edit.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 100, shadowOf(update).getResultIntent());
        idleUntil(() -> shownTexts(screen).contains("Should I leave ICT & data for the last week?"), 5000);
    }

    @Test
    public void editsHerReply() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Store store = backend().store;
        SclPostComment screen = launch(new Intent(RuntimeEnvironment.getApplication(), SclPostComment.class)
                .putExtra("commentId", "401"));
        idleUntil(() -> shownTexts(screen).contains("2 Replies"), 5000);
        // The first child of row 0's reply layout is the view for reply 451.
        View reply = ((ViewGroup) SclPostCommentTest.row(screen, 0, R.id.comment_reply_layout)).getChildAt(0);
        UpdateComment update = launch(pickEdit(reply.findViewById(R.id.reply_menu)));
        save(update, "How many hours a day went to Paper I?");
        assertEquals("How many hours a day went to Paper I?", store.find("replies", "id", "451").get("reply"));
        // The result intent carries the edited reply as a JSON string under
        // "sclPostCommentReplyCOString".
        assertTrue(shadowOf(update).getResultIntent().getStringExtra("sclPostCommentReplyCOString").contains("went to Paper I"));
    }
}
