/*
 * Robolectric tests of SinglePost that log in as the seeded user, open a post by its "slug" or
 * "postId" extra, and wait for the post's text to show. Each test then clicks the screen's views
 * or menu and checks the in-memory backend store to see what changed. open() fills the single and
 * store fields, so every test that reads them must call open first.
 */
package com.calsalio.android.activity;

import static com.calsalio.android.fragment.TimelineCommonTest.answerTheMcq;
import static com.calsalio.android.fragment.TimelineCommonTest.giveTheMcqAnImage;
import static com.calsalio.android.fragment.TimelineCommonTest.pickMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.dialog.DialogConfirmDeletePost;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/** One post in full, opened from a link (slug) or a list (postId), and what its owner and readers do on it. */
public class SinglePostTest extends TestBase {
    /**
     * Set by open(); it stays null in any test that launches the screen by itself.
     */
    private SinglePost single;
    private Store store;

    /**
     * Logs in before launching, then waits until shownText is among the screen's texts, with a
     * limit of 10000. The test fails there if the post never loads.
     */
    private void open(String extra, String value, String shownText) throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        store = backend().store;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePost.class);
        intent.putExtra(extra, value);
        single = launch(intent);
        idleUntil(() -> shownTexts(single).contains(shownText), 10000);
    }

    /**
     * Reads a list field, such as likedBy or followedBy, from the stored post row. It relies on
     * store being set by open(), and the cast fails if the field is not a list.
     */
    private List<?> users(String postId, String field) {
        return (List<?>) store.find("posts", "id", postId).get(field);
    }

    @Test
    public void openAnUnansweredLinkShowsThePost() throws Exception {
        // Opening by slug passes only if the question text appears within open's wait.
        open("slug", "unanswered/which-body-conducts-the-ugc-net-exam-102", "Which body conducts the UGC NET exam?");
    }

    /**
     * Skips open() because no text is expected: post 999 has no row, so the test waits for an
     * alert dialog to be showing and then checks its message.
     */
    @Test
    public void aPostThatIsGoneShowsNoContent() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePost.class);
        intent.putExtra("postId", "999");
        launch(intent);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
        assertEquals("No Content Found", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void likeThePost() throws Exception {
        open("postId", "103", "Which paper do you find harder?");
        // Unlike is clicked first and must empty likedBy, so post 103 starts out liked by user
        // "1". Like then has to restore exactly that one id.
        single.findViewById(R.id.ll_unlike_post_spd).performClick();
        idleUntil(() -> users("103", "likedBy").isEmpty(), 5000);
        single.findViewById(R.id.ll_like_post_spd).performClick();
        idleUntil(() -> users("103", "likedBy").equals(List.of("1")), 5000);
    }

    @Test
    public void voteInAPollOnceAnOptionIsPicked() throws Exception {
        open("postId", "103", "Which paper do you find harder?");
        // Until an option is picked, the real vote button is gone and only its disabled twin
        // shows.
        assertEquals(View.GONE, single.findViewById(R.id.btn_poll_vote).getVisibility());
        assertEquals(View.VISIBLE, single.findViewById(R.id.btn_poll_vote_disabled).getVisibility());
        // The option view is found by its tag "511", the same value later stored as the vote's
        // pollOptionId.
        single.findViewById(R.id.ll_post_options_spd).findViewWithTag("511").performClick();
        assertEquals(View.GONE, single.findViewById(R.id.btn_poll_vote_disabled).getVisibility());
        assertEquals(View.VISIBLE, single.findViewById(R.id.btn_poll_vote).getVisibility());
        single.findViewById(R.id.btn_poll_vote).performClick();
        // The vote is saved asynchronously, so the test waits for a pollVotes row for user "1"
        // before reading it.
        idleUntil(() -> store.find("pollVotes", "userId", "1") != null, 5000);
        assertEquals("511", store.find("pollVotes", "userId", "1").get("pollOptionId"));
    }

    @Test
    public void aDescriptionLinkThatNoAppOpensIsIgnored() throws Exception {
        // The stored post is changed before open() so that the screen loads an HTML description
        // holding a link with a custom scheme.
        Map<String, Object> poll = backend().store.find("posts", "id", "103");
        poll.put("isHtmlDescription", "1");
        ((Map<String, Object>) poll.get("sclPostPollCO")).put("description", "<a href='exam-app://paper-i'>Paper I</a>");
        open("postId", "103", "Which paper do you find harder?");
        WebView description = single.findViewById(R.id.web_view_description_spd);
        // With activity checking on, starting an intent that no activity resolves throws. The web
        // client must therefore handle the unopenable link itself and return true.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(description).getWebViewClient().shouldOverrideUrlLoading(description, "exam-app://paper-i"));
    }

    @Test
    public void followThenUnfollowThePost() throws Exception {
        open("postId", "102", "Which body conducts the UGC NET exam?");
        // The confirmation text is awaited before the store is read, because the follow call
        // finishes asynchronously.
        pickMenu(single.findViewById(R.id.iv_post_menu_spd), "Follow");
        idleUntil(() -> shownTexts(single).contains("Post Followed Successfully"), 5000);
        assertEquals(List.of("1"), users("102", "followedBy"));
        // After a follow, the same menu offers "Un-follow", which must leave followedBy empty.
        pickMenu(single.findViewById(R.id.iv_post_menu_spd), "Un-follow");
        idleUntil(() -> shownTexts(single).contains("Post Unfollowed Successfully"), 5000);
        assertEquals(List.of(), users("102", "followedBy"));
    }

    @Test
    public void deleteOwnPollGoesHome() throws Exception {
        // Post 108 belongs to the logged-in user, so its menu offers Delete.
        open("postId", "108", "Do you study in the morning or the evening?");
        pickMenu(single.findViewById(R.id.iv_post_menu_spd), "Delete");
        // The confirm dialog is looked up under the empty tag, and the test also waits for its
        // view, because the confirm button cannot be clicked until that view is inflated.
        idleUntil(() -> single.getSupportFragmentManager().findFragmentByTag("") instanceof DialogConfirmDeletePost
                && single.getSupportFragmentManager().findFragmentByTag("").getView() != null, 5000);
        single.getSupportFragmentManager().findFragmentByTag("").getView().findViewById(R.id.tv_delete_post_confirm).performClick();
        // Confirming must start Home and remove post 108 from the store.
        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(store.find("posts", "id", "108"));
    }

    @Test
    public void answeringAnMcqShowsItsImageOnce() throws Exception {
        // The MCQ is given an image in the store before the screen opens, so one image row is
        // shown at first.
        giveTheMcqAnImage(backend().store);
        open("postId", "102", "Which body conducts the UGC NET exam?");
        ViewGroup images = single.findViewById(R.id.ll_mpq_images_spd);
        assertEquals(1, images.getChildCount());
        answerTheMcq(single.findViewById(android.R.id.content), single);
        // "1 Comments" signals that the screen has refreshed after the answer. The image count
        // must still be 1, so the refresh does not add the image again.
        idleUntil(() -> shownTexts(single).contains("1 Comments"), 5000);
        assertEquals(1, images.getChildCount());
    }
}
