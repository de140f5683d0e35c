/*
 * Tests the comments screen for a post and the replies screen for a comment, both run by
 * SclPostComment. openComments gives it the whole post as JSON, and openReplies gives only a
 * comment id. In the seeded data post 101 has two comments: 401 by Vikram at position 0, already
 * liked by Asha, and 402 by Asha at position 1. Comment 401 has two replies, the first being
 * Asha's reply 451. Each test opens a screen, acts through row() on the comment list and reads
 * both the screen texts and the store. Best-answer marking moves answerScore from 1 after thanks
 * to 2 for best.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.Store;

/** The comments of a post and the replies of a comment, as Asha (who asked question 101) uses them. */
public class SclPostCommentTest extends TestBase {
    /**
     * Set by openComments and openReplies, so comment() and the store asserts work only after one
     * of them has run.
     */
    private Store store;

    /** Opens the comments of a post as the feed card does: the post's JSON in scl_post_co. */
    private SclPostComment openComments(String postId) throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        store = backend().store;
        Map<String, Object> post = store.find("posts", "id", postId);
        // The post row is serialised with the same Gson the store uses, so the screen parses it
        // like a feed card's post.
        SclPostComment screen = launch(new Intent(RuntimeEnvironment.getApplication(), SclPostComment.class)
                .putExtra("scl_post_co", Store.GSON.toJson(post)));
        // The header ends in " Comments" once the count has loaded, which marks the list as ready.
        idleUntil(() -> shownTexts(screen).contains(" Comments"), 5000);
        return screen;
    }

    /** Opens the replies of a comment as a notification does: the comment's id in commentId. */
    private SclPostComment openReplies(String commentId) throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        store = backend().store;
        SclPostComment screen = launch(new Intent(RuntimeEnvironment.getApplication(), SclPostComment.class)
                .putExtra("commentId", commentId));
        // Same wait for the replies header.
        idleUntil(() -> shownTexts(screen).contains(" Replies"), 5000);
        return screen;
    }

    /**
     * Package-visible for other tests. It scrolls first because RecyclerView only has a view
     * holder for positions it has laid out, then waits for binding and returns the child view with
     * the given id.
     */
    static View row(SclPostComment screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.comment_recycler);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads a comment row live from the store, or null once it has been deleted.
     */
    private Map<String, Object> comment(String id) {
        return store.find("comments", "id", id);
    }

    /**
     * Presses the positive button of the most recent alert, which the delete actions ask for.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void readsTheCommentsOfHerQuestion() throws Exception {
        SclPostComment screen = openComments("101");
        String shown = shownTexts(screen);
        assertTrue(shown.contains("2 Comments"));
        assertTrue(shown.contains("Teaching and research aptitude carry the most"));
        assertTrue(shown.contains("Vikram"));
        // This notify view shows on Asha's own question while no best answer is chosen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_notify_view).getVisibility());
    }

    @Test
    public void writesAComment() throws Exception {
        SclPostComment screen = openComments("101");
        ((EditText) screen.findViewById(R.id.comment_input)).setText("I will start with research aptitude.");
        screen.findViewById(R.id.send_button).performClick();
        idleUntil(() -> shownTexts(screen).contains("3 Comments"), 5000);
        List<Map<String, Object>> comments = store.findAll("comments", "postId", "101");
        // findAll keeps the order of insertion, so the new comment comes after the two seeded ones
        // at index 2, stored under Asha's id.
        assertEquals("I will start with research aptitude.", comments.get(2).get("comment"));
        assertEquals("1", comments.get(2).get("userId"));
    }

    @Test
    public void emptyCommentIsRefusedOnTheField() throws Exception {
        SclPostComment screen = openComments("101");
        screen.findViewById(R.id.send_button).performClick();
        assertEquals("Enter Message", ((EditText) screen.findViewById(R.id.comment_input)).getError().toString());
        // The empty send is stopped on the field, and the count stays at two.
        assertEquals(2, store.findAll("comments", "postId", "101").size());
    }

    @Test
    public void unlikesAndLikesAComment() throws Exception {
        SclPostComment screen = openComments("101");
        // Comment 401 starts liked by Asha, so the first click removes her like (Like (0)) and the
        // second adds it back (Liked (1)).
        row(screen, 0, R.id.comment_likes).performClick();
        idleUntil(() -> ((List<?>) comment("401").get("likedBy")).isEmpty(), 5000);
        assertTrue(shownTexts(screen).contains("Like (0)"));
        row(screen, 0, R.id.comment_likes).performClick();
        idleUntil(() -> ((List<?>) comment("401").get("likedBy")).contains("1"), 5000);
        assertTrue(shownTexts(screen).contains("Liked (1)"));
    }

    @Test
    public void anHtmlCommentKeepsItsTextWhenRebound() throws Exception {
        Map<String, Object> html = backend().store.find("comments", "id", "401");
        html.put("isHtml", "1");
        // The stored text is escaped twice. Decoding it once gives "<p>Write &lt;br&gt; for a new
        // line</p>", and rendering that as HTML shows "Write <br> for a new line".
        html.put("comment", "&lt;p&gt;Write &amp;lt;br&amp;gt; for a new line&lt;/p&gt;");
        SclPostComment screen = openComments("101");
        assertTrue(shownTexts(screen).contains("Write <br> for a new line"));
        // A like rebinds row 0, and the text must survive that rebind unchanged.
        row(screen, 0, R.id.comment_likes).performClick();
        idleUntil(() -> shownTexts(screen).contains("Like (0)"), 5000);
        assertTrue(shownTexts(screen).contains("Write <br> for a new line"));
    }

    @Test
    public void deletesHerComment() throws Exception {
        SclPostComment screen = openComments("101");
        // Row 1 is Asha's comment 402. After she confirms the delete, the count falls from 2 to 1.
        row(screen, 1, R.id.comment_delete).performClick();
        confirm();
        idleUntil(() -> shownTexts(screen).contains("1 Comments"), 5000);
        assertNull(comment("402"));
    }

    @Test
    public void marksTheBestAnswer() throws Exception {
        SclPostComment screen = openComments("101");
        // Marking best sets answerScore to 2, labels the comment Best Answer and hides the notify
        // view.
        row(screen, 0, R.id.mark_as_best).performClick();
        idleUntil(() -> "2".equals(comment("401").get("answerScore")), 5000);
        idleUntil(() -> shownTexts(screen).contains("Best Answer"), 5000);
        assertEquals(View.GONE, screen.findViewById(R.id.comment_notify_view).getVisibility());
    }

    @Test
    public void thanksAnAnswerThenMakesItTheBest() throws Exception {
        SclPostComment screen = openComments("101");
        // Thanks sets answerScore to 1, which reveals the convert button that then raises it to 2.
        row(screen, 0, R.id.thank_you_view).performClick();
        idleUntil(() -> "1".equals(comment("401").get("answerScore")), 5000);
        idleUntil(() -> row(screen, 0, R.id.convert_best_aswer).getVisibility() == View.VISIBLE, 5000);
        row(screen, 0, R.id.convert_best_aswer).performClick();
        idleUntil(() -> "2".equals(comment("401").get("answerScore")), 5000);
    }

    @Test
    public void discussesAnAnswerInItsReplies() throws Exception {
        SclPostComment screen = openComments("101");
        // Discuss starts a replies screen and flags the comment. The intent is taken before
        // waiting, and the replies screen names Vikram Sen as the author being answered.
        row(screen, 0, R.id.discuss).performClick();
        Intent next = nextStarted();
        idleUntil(() -> "1".equals(comment("401").get("iDiscussedClicked")), 5000);
        SclPostComment replies = launch(next);
        idleUntil(() -> shownTexts(replies).contains("2 Replies"), 5000);
        assertTrue(shownTexts(replies).contains("Replying to Vikram Sen"));
    }

    @Test
    public void repliesToAComment() throws Exception {
        SclPostComment screen = openReplies("401");
        // The replies header names the post's asker.
        assertTrue(shownTexts(screen), shownTexts(screen).contains("Replies to your comment on Asha"));
        assertTrue(shownTexts(screen).contains("About two hours, more in the last month."));
        ((EditText) screen.findViewById(R.id.comment_input)).setText("Thanks, I will do the same.");
        screen.findViewById(R.id.send_button).performClick();
        idleUntil(() -> shownTexts(screen).contains("3 Replies"), 5000);
        List<Map<String, Object>> replies = store.findAll("replies", "commentId", "401");
        // New replies come after the two seeded ones, at index 2.
        assertEquals("Thanks, I will do the same.", replies.get(2).get("reply"));
    }

    @Test
    public void sendsASecondReply() throws Exception {
        SclPostComment screen = openReplies("401");
        ((EditText) screen.findViewById(R.id.comment_input)).setText("Thanks, I will do the same.");
        screen.findViewById(R.id.send_button).performClick();
        idleUntil(() -> shownTexts(screen).contains("3 Replies"), 5000);
        ((EditText) screen.findViewById(R.id.comment_input)).setText("Did you also time your mock tests?");
        screen.findViewById(R.id.send_button).performClick();
        idleUntil(() -> shownTexts(screen).contains("4 Replies"), 5000);
        // A second send in the same screen is stored too, at index 3, with the count at 4.
        assertEquals("Did you also time your mock tests?", store.findAll("replies", "commentId", "401").get(3).get("reply"));
    }

    @Test
    public void likesAndDeletesHerReply() throws Exception {
        SclPostComment screen = openReplies("401");
        // In the replies screen row 0 holds the comment. Its reply layout contains the replies as
        // children, and the first is Asha's reply 451.
        View reply = ((android.view.ViewGroup) row(screen, 0, R.id.comment_reply_layout)).getChildAt(0);
        reply.findViewById(R.id.reply_likes).performClick();
        idleUntil(() -> ((List<?>) store.find("replies", "id", "451").get("likedBy")).contains("1"), 5000);
        reply.findViewById(R.id.reply_delete).performClick();
        confirm();
        idleUntil(() -> shownTexts(screen).contains("1 Replies"), 5000);
        assertNull(store.find("replies", "id", "451"));
    }

    @Test
    public void reportsAComment() throws Exception {
        SclPostComment screen = openComments("101");
        row(screen, 0, R.id.comment_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow's listener is called directly with the report item, which acts like choosing
        // it from the popup. This opens the report dialog fragment.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_report_post));
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("") != null, 2000);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
        ((RadioButton) dialog.findViewById(R.id.spam_abuse)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.reason_edit_text)).setText("Copied from a coaching site");
        dialog.findViewById(R.id.report_submit).performClick();
        idleUntil(() -> shownTexts(screen).contains("Reported Successfully"), 5000);
        // The report names the comment as its object type and 401 as its id.
        Map<String, Object> report = store.list("reports").get(0);
        assertEquals("COMMENT", report.get("objectType"));
        assertEquals("401", report.get("objectId"));
    }
}
