/*
 * Robolectric tests of the home feed: each test logs in through openFeed, which selects the feed
 * tab, waits for the first posts and finds the TimelineCommon fragment. The test then drives rows,
 * menus and dialogs as a user would, and checks both the shown views and the rows of the backend
 * Store. The fields home, timeline, feed and store are set by openFeed and read by the instance
 * helpers, so openFeed must run first in each test. row lays the RecyclerView out before asking
 * for a view holder, and scrollDown pushes the list to its end so the feed asks for its next
 * chunk. pickMenu, giveTheMcqAnImage and answerTheMcq are static and take the views, host or store
 * they work on as arguments.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.MCQ_Answer;
import com.calsalio.android.activity.PostEdit;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.PostShare;
import com.calsalio.android.dialog.PostShareSuccess;
import com.calsalio.android.dialog.ReportAbuseDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;
import backend.Values;

/** The home feed (Home → StudentHome → TimelineCommon) and what a user does on a post of it. */
public class TimelineCommonTest extends TestBase {
    /**
     * Set by openFeed. timeline keeps the last TimelineCommon found among the child fragments and
     * stays null if none is found.
     */
    private FragmentActivity home;
    private TimelineCommon timeline;
    private RecyclerView feed;
    private Store store;

    /** Logs in, opens the Feed tab and waits for the first posts. */
    private void openFeed(String email, String password) throws Exception {
        // Student accounts reach the feed through bottom_navigation; tutors pass their own
        // navigation ids to the four-argument form.
        openFeed(email, password, R.id.bottom_navigation, R.id.navigation_timeline);
    }

    private void openFeed(String email, String password, int navigation, int timelineItem) throws Exception {
        home = (FragmentActivity) loginAs(email, password);
        store = backend().store;
        ((BottomNavigationView) home.findViewById(navigation)).setSelectedItemId(timelineItem);
        // The condition also assigns feed, so the field is re-read on each poll. It waits until
        // the list view exists and its adapter holds at least one item, within a 10000 limit.
        idleUntil(() -> (feed = home.findViewById(R.id.recycler_view_common_timeline)) != null
                && feed.getAdapter().getItemCount() > 0, 10000);
        // The feed fragment sits one level down, as a child of a top-level fragment, so both
        // fragment managers are walked.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                timeline = tab instanceof TimelineCommon ? (TimelineCommon) tab : timeline;
            }
        }
    }

    private List<String> titles() {
        // There is one entry per row in adapter order. Rows without a title, such as the ads row,
        // give null, and the first test's expected list relies on that.
        return timeline.sclPostCOList.stream().map(p -> p.unescapeTitle).collect(java.util.stream.Collectors.toList());
    }

    /** The row of the post with the title, laid out on screen. */
    private View row(String title) {
        // The title must already be loaded. Otherwise indexOf returns -1 and no view holder exists
        // for that position.
        int position = titles().indexOf(title);
        feed.scrollToPosition(position);
        // RecyclerView binds holders only during layout, and nothing lays the view out in the
        // test. Without this call, findViewHolderForAdapterPosition finds nothing.
        layout();
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end of what is loaded, as a user does to load the next chunk. */
    private boolean scrollDown() {
        layout();
        // 100000 pixels is past the end of any loaded chunk, so the list lands on its last row and
        // the feed's scroll handling asks for more.
        feed.scrollBy(0, 100000);
        // This always returns true so the call can sit inside an idleUntil condition joined with
        // &&. The list then scrolls again on each poll while a test waits for a later page.
        return true;
    }

    private View menu(String title) {
        return row(title).findViewById(R.id.iv_post_menu);
    }

    private void layout() {
        // A fixed, exact 1080 by 1800 size, so the same rows fit on screen in every test.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1800);
    }

    /** Opens the post menu with the button and picks the item of the popup the app shows. */
    public static void pickMenu(View menuButton, String item) {
        menuButton.performClick();
        // The menu button is expected to show a PopupWindow. The latest one recorded by the shadow
        // application is taken as the menu just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched on their string form, so the label must equal the item's toString
            // exactly.
            if (String.valueOf(list.getAdapter().getItem(i)).equals(item)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no item matched, so a renamed or hidden menu item fails the test with
        // its label.
        throw new AssertionError("no menu item " + item);
    }

    /**
     * Depth-first search that checks the view itself first and returns the first ListView found,
     * or null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Map<String, Object> post(String id) {
        // Returns null once the post is removed from the store, which the delete test checks.
        return store.find("posts", "id", id);
    }

    @Test
    public void feedShowsTheNewestChunkAndLoadsTheNextOnScroll() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        // The first chunk, then the ads' row (no title).
        assertEquals(java.util.Arrays.asList("Do you study in the morning or the evening?", "Which body conducts the UGC NET exam?",
                "Which paper do you find harder?", "Prepare for Paper I in 30 days", "Research Aptitude Quiz 1", null), titles());
        // Five titled posts and the ads row make six rows, so the next chunk starts at index 6.
        scrollDown();
        idleUntil(() -> titles().size() > 6, 5000);
        assertEquals(List.of("Video lesson: Teaching Aptitude", "Exam dates announced", "Which topics carry the most marks in Paper I?"),
                titles().subList(6, 9));
        // Scrolls until timeline.index has reached the size of feedIdCOList and isLoadOnce is
        // false, which the test takes as the id list being paged through. The tutor-only post must
        // still be absent.
        idleUntil(() -> scrollDown() && timeline.index >= timeline.feedIdCOList.size() && !timeline.isLoadOnce, 10000);
        assertFalse(titles().contains("How do you explain research ethics to first-time students?"));
    }

    @Test
    public void aFailedPageIsAskedAgainOnTheNextScroll() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        // cutOffServer returns the server address in use. The test keeps it so it can be put back
        // into the server url system property after the failed load.
        String server = cutOffServer();
        scrollDown();
        // Problem messages from the failed load are closed until the single-post progress bar is
        // hidden, meaning the failed request has ended.
        closeProblemMessagesUntil(home, () -> timeline.progressBarSinglePost != null && timeline.progressBarSinglePost.getVisibility() == View.GONE);
        System.setProperty("calsalio.server.url", server);
        // Scrolling up 200 first lets the next scrollDown be a fresh move to the end. The failed
        // page is then asked again, so the seventh title is the first post of the next chunk.
        feed.scrollBy(0, -200);
        scrollDown();
        idleUntil(() -> titles().size() > 6, 5000);
        assertEquals("Video lesson: Teaching Aptitude", titles().get(6));
    }

    @Test
    public void aPageWhosePostsWereAllDeletedDoesNotStopPaging() throws Exception {
        // Older posts make a page after the next one.
        for (int i = 0; i < 3; i++) {
            // Each copy keeps every other field of post 108. Only the ids 950 to 952 and the small
            // createdDate values 1000000000000 to 1000000000002 tell them apart.
            Map<String, Object> older = Store.copy(backend().store.find("posts", "id", "108"));
            older.put("id", "95" + i);
            older.put("createdDate", "100000000000" + i);
            backend().store.insert("posts", older);
        }
        openFeed("asha@example.com", "asha-pass-1");
        // Their authors delete every post of the next page.
        for (int i = timeline.index; i < timeline.index + Integer.parseInt(timeline.chunkSize); i++) {
            store.remove("posts", "id", timeline.feedIdCOList.get(i).postId);
        }
        int shown = titles().size();
        scrollDown();
        // Waits for the load of the emptied page to end. The second scroll must then go on to the
        // page of the copied posts, so more rows appear than the count taken before.
        idleUntil(() -> timeline.progressBarSinglePost.getVisibility() == View.GONE, 5000);
        feed.scrollBy(0, -200);
        scrollDown();
        idleUntil(() -> titles().size() > shown, 5000);
    }

    @Test
    public void aPageCutOffByLeavingTheFeedTabIsAskedAgainOnReturn() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        // The user leaves for the Me tab while the next page loads, and comes back.
        scrollDown();
        ViewPager pager = home.findViewById(R.id.viewpager_student_home);
        // Page 2 of the pager. The feed's list view is gone once the pager drops that page, and it
        // comes back when page 0 is shown.
        pager.setCurrentItem(2, false);
        idleUntil(() -> home.findViewById(R.id.recycler_view_common_timeline) == null, 5000);
        pager.setCurrentItem(0, false);
        // feed is re-read because the returning tab has a new RecyclerView. Six rows mean the
        // cut-off page was not added, and the next scroll must load it.
        idleUntil(() -> (feed = home.findViewById(R.id.recycler_view_common_timeline)) != null, 5000);
        assertEquals(6, titles().size());
        feed.scrollBy(0, -200);
        idleUntil(() -> scrollDown() && titles().size() > 6, 5000);
    }

    @Test
    public void aTutorsFeedHoldsThePostsOnlyForTutors() throws Exception {
        // Tutors use their own navigation view and item ids. The tutor-only post has to show up
        // after repeated scrolls.
        openFeed("vikram@example.com", "vikram-pass-2", R.id.tutor_home_navigation, R.id.tutor_timeline);
        idleUntil(() -> scrollDown() && titles().contains("How do you explain research ethics to first-time students?"), 10000);
    }

    @Test
    public void filterTheFeedToArticlesThenToQuizCounts() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        // The filter controls are looked up inside the first row. After the articles filter only
        // two posts and the ads row remain.
        row(titles().get(0)).findViewById(R.id.ll_articles_filter).performClick();
        idleUntil(() -> titles().equals(java.util.Arrays.asList("Prepare for Paper I in 30 days", "Video lesson: Teaching Aptitude", null)), 5000);
        row(titles().get(0)).findViewById(R.id.ll_quiz_filter).performClick();
        // The quiz filter fills the attempted and unattempted counts, here one unattempted quiz
        // and none attempted.
        idleUntil(() -> "Unattempted Quiz (1)".equals(((TextView) home.findViewById(R.id.tv_unattempted_quiz)).getText().toString()), 5000);
        assertEquals("Attempted Quiz (0)", ((TextView) home.findViewById(R.id.tv_attempted_quiz)).getText().toString());
    }

    @Test
    public void theFeedShowsItsAdsInARow() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        // Position of the first row whose type is ADS, found through the same list the adapter
        // shows.
        int ads = timeline.sclPostCOList.stream().map(p -> p.type).collect(java.util.stream.Collectors.toList()).indexOf("ADS");
        feed.scrollToPosition(ads);
        // Each poll lays the list out again, since the holder at that position exists only once
        // layout binds it.
        idleUntil(() -> {
            layout();
            return feed.findViewHolderForAdapterPosition(ads) != null
                    && texts(feed.findViewHolderForAdapterPosition(ads).itemView).contains("Mock tests for UGC NET Paper I");
        }, 5000);
    }

    @Test
    public void aMathTitleShowsItsMarkupAsText() throws Exception {
        Map<String, Object> poll = backend().store.find("posts", "id", "103");
        // Poll 103 is changed in the store before login, so the feed loads it as a math title
        // whose text holds HTML tags.
        poll.put("isMathEquationTitle", "1");
        ((Map<String, Object>) poll.get("sclPostPollCO")).put("title", "Is <b>x</b> harder?");
        openFeed("asha@example.com", "asha-pass-1");
        WebView title = row("Is <b>x</b> harder?").findViewById(R.id.web_view_title);
        // The WebView data is Base64-encoded, so it is decoded before checking that the tags were
        // escaped and not passed on as markup.
        String page = new String(Base64.decode(shadowOf(title).getLastLoadData().data, Base64.DEFAULT));
        assertTrue(page.contains("Is &lt;b&gt;x&lt;/b&gt; harder?"));
        assertFalse(page.contains("<b>"));
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        View row = row("Which body conducts the UGC NET exam?");
        row.findViewById(R.id.ll_like_post).performClick();
        // The count changes on click, before the store is updated. The store's likedBy list then
        // gets the id 1 of the logged-in user, and unliking empties it.
        assertEquals("1 Likes", ((TextView) row.findViewById(R.id.tv_post_like_count)).getText().toString());
        idleUntil(() -> ((List<?>) post("102").get("likedBy")).contains("1"), 5000);
        row.findViewById(R.id.ll_unlike_post).performClick();
        idleUntil(() -> ((List<?>) post("102").get("likedBy")).isEmpty(), 5000);
    }

    @Test
    public void voteInAPoll() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        View row = row("Which paper do you find harder?");
        // Before an option is picked, only the disabled vote button shows. Picking the option
        // tagged 512 swaps the two buttons.
        assertEquals(View.GONE, row.findViewById(R.id.btn_poll_vote).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_poll_vote_disabled).getVisibility());
        row.findViewWithTag("512").performClick();
        assertEquals(View.GONE, row.findViewById(R.id.btn_poll_vote_disabled).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_poll_vote).getVisibility());
        row.findViewById(R.id.btn_poll_vote).performClick();
        // Option 512 is shown as answer B, and the vote reaches the store as a pollVotes row with
        // that option id.
        assertEquals("Your Answer : B", ((TextView) row.findViewById(R.id.tv_poll_answer)).getText().toString());
        idleUntil(() -> store.find("pollVotes", "userId", "1") != null, 5000);
        assertEquals("512", store.find("pollVotes", "userId", "1").get("pollOptionId"));
    }

    @Test
    public void saveFollowAndAskToBeNotifiedFromThePostMenu() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        // Each menu item shows its own success text, then makes user 1 the single entry of the
        // matching list on post 102.
        pickMenu(menu("Which body conducts the UGC NET exam?"), "Save");
        idleUntil(() -> shownTexts(home).contains("Post Saved Successfully"), 5000);
        assertEquals(List.of("1"), post("102").get("savedBy"));
        pickMenu(menu("Which body conducts the UGC NET exam?"), "Follow");
        idleUntil(() -> shownTexts(home).contains("Post Followed Successfully"), 5000);
        assertEquals(List.of("1"), post("102").get("followedBy"));
        pickMenu(menu("Which body conducts the UGC NET exam?"), "Notify me when answered");
        idleUntil(() -> shownTexts(home).contains("You will be notified when answered."), 5000);
        assertEquals(List.of("1"), post("102").get("notifyBy"));
    }

    @Test
    public void deleteOwnPostAfterConfirming() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        pickMenu(menu("Do you study in the morning or the evening?"), "Delete");
        // Delete only opens a confirm dialog; the post goes away after its confirm text is
        // clicked.
        dialog(DialogConfirmDeletePost.class).findViewById(R.id.tv_delete_post_confirm).performClick();
        idleUntil(() -> !titles().contains("Do you study in the morning or the evening?"), 5000);
        assertNull(post("108"));
        // The next chunk starts at the first post not yet loaded.
        scrollDown();
        idleUntil(() -> titles().size() > 5, 5000);
        assertEquals("Video lesson: Teaching Aptitude", titles().get(5));
    }

    @Test
    public void reportAnotherUsersPost() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        pickMenu(menu("Which paper do you find harder?"), "Report");
        View dialog = dialog(ReportAbuseDialog.class);
        ((TextView) dialog.findViewById(R.id.reason_edit_text)).setText("Not about the exam");
        // The typed reason goes with the submit. The stored report is keyed by the post id as
        // objectId, with type SPAM_ABUSE and user 1 as reporter.
        dialog.findViewById(R.id.report_submit).performClick();
        idleUntil(() -> shownTexts(home).contains("Reported Successfully"), 5000);
        Map<String, Object> report = store.find("reports", "objectId", "103");
        assertEquals("SPAM_ABUSE", report.get("reportType"));
        assertEquals("1", report.get("reportedBy"));
    }

    @Test
    public void shareInsideTheAppPutsTheShareOnTopOfTheFeed() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        row("Research Aptitude Quiz 1").findViewById(R.id.ll_share).performClick();
        dialog(PostShare.class).findViewById(R.id.share_calsalio).performClick();
        idleUntil(() -> !store.list("postShares").isEmpty(), 5000);
        // Reloads the feed from the start. The share counts as on top once the first item carries
        // a share id and the row count is back to six.
        timeline.getUserFeedPosts(true);
        idleUntil(() -> titles().size() == 6 && timeline.sclPostCOList.get(0).sclPostShareCO.id != null, 5000);
        assertEquals("Research Aptitude Quiz 1", titles().get(0));
        assertTrue(texts(row("Research Aptitude Quiz 1")).contains("Shared a"));
    }

    @Test
    public void theSuccessSheetSharesThePostInsideTheAppAgain() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        row("Research Aptitude Quiz 1").findViewById(R.id.ll_share).performClick();
        dialog(PostShare.class).findViewById(R.id.share_calsalio).performClick();
        // The success sheet offers the same in-app share, which makes a second postShares row for
        // the same post. The wait also needs the post_share fragment to be gone.
        dialog(PostShareSuccess.class).findViewById(R.id.share_calsalio).performClick();
        idleUntil(() -> store.list("postShares").size() == 2
                && home.getSupportFragmentManager().findFragmentByTag("post_share") == null, 5000);
        assertEquals(store.list("postShares").get(0).get("postId"), store.list("postShares").get(1).get("postId"));
    }

    @Test
    public void answerAnMcqWithAnExplanation() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        View row = row("Which body conducts the UGC NET exam?");
        row.findViewWithTag("411").performClick();
        row.findViewById(R.id.btn_mcq_submit).performClick();
        // The submit button starts MCQ_Answer; the started intent is launched by hand.
        MCQ_Answer answer = launch(nextStarted());
        ((TextView) answer.findViewById(R.id.mcq_answer_edittext)).setText("The NTA has run it since 2018.");
        answer.findViewById(R.id.submit_answer).performClick();
        // Submitting shows a confirm alert whose positive button sends the answer and finishes the
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(answer::isFinishing, 5000);
        assertEquals("411", store.find("mcqAnswers", "userId", "1").get("mcqOptionId"));
        Map<String, Object> comment = store.find("comments", "postId", "102");
        // Option 411 is stored as the MCQ answer, and the comment on post 102 records it as letter
        // A for user 1.
        assertEquals("A", comment.get("selectedMcqOption"));
        assertEquals("1", comment.get("userId"));
    }

    @Test
    public void editOwnPollFromThePostMenu() throws Exception {
        openFeed("asha@example.com", "asha-pass-1");
        pickMenu(menu("Do you study in the morning or the evening?"), "Edit");
        // Edit starts PostEdit for the poll, and the new title must end up in the poll object of
        // post 108.
        PostEdit edit = launch(nextStarted());
        ((TextView) edit.findViewById(R.id.post_title)).setText("Do you study better in the morning or the evening?");
        edit.findViewById(R.id.bt_post_update).performClick();
        idleUntil(edit::isFinishing, 5000);
        assertEquals("Do you study better in the morning or the evening?", ((Map<?, ?>) post("108").get("sclPostPollCO")).get("title"));
    }

    @Test
    public void aPostsImagesKeepOneGapAfterItsMcqIsAnswered() throws Exception {
        giveTheMcqAnImage(backend().store);
        openFeed("asha@example.com", "asha-pass-1");
        View row = row("Which body conducts the UGC NET exam?");
        // The image list carries one item decoration before the answer. It must still carry one
        // after the row is bound again, so rebinding does not stack a second gap.
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.assymetric_recyclerView)).getItemDecorationCount());
        answerTheMcq(row, home);
        // The row is looked up again because answering rebinds it, and the new comment count shows
        // on the fresh view.
        row = row("Which body conducts the UGC NET exam?");
        assertEquals("1 Comments", ((TextView) row.findViewById(R.id.tv_post_comment_count)).getText().toString());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.assymetric_recyclerView)).getItemDecorationCount());
    }

    /** Gives post 102, the MCQ, one image. */
    public static void giveTheMcqAnImage(Store store) {
        // Replaces the attachments of post 102 with a single 400 by 300 PNG entry. It must run
        // before the feed loads the post.
        store.find("posts", "id", "102").put("sclPostAttachmentsCOList", List.of(Map.of("id", "803", "objectType", "POST",
                "objectId", "102", "name", "nta.png", "title", "NTA", "type", "image/png", "url", "https://calsalio.example/img/nta.png",
                "attachmentHeight", "300", "attachmentWidth", "400")));
    }

    /** Answers post 102's MCQ where the post is shown, as the user does, and hands the answer screen's result back to host. */
    public static void answerTheMcq(View post, Activity host) throws Exception {
        post.findViewWithTag("411").performClick();
        post.findViewById(R.id.btn_mcq_submit).performClick();
        // The request is kept so the result can be matched to it when handed back.
        Intent request = nextStarted();
        MCQ_Answer answer = launch(request);
        ((TextView) answer.findViewById(R.id.mcq_answer_edittext)).setText("The NTA has run it since 2018.");
        answer.findViewById(R.id.submit_answer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(answer::isFinishing, 5000);
        // The answer screen runs as its own launched activity. Its result code and data are
        // therefore passed to host through the shadow, and host handles them through its result
        // path.
        shadowOf(host).receiveResult(request, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
    }

    /** The view of the dialog of that class the app shows, once it shows. */
    private View dialog(Class<? extends DialogFragment> type) {
        // A one-element array, so the lambda, which can only capture effectively final locals, can
        // store the match.
        View[] view = new View[1];
        idleUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Keeps the last fragment of that class with a view. A dialog whose view is not
                // yet created is skipped until a later poll.
                view[0] = type.isInstance(f) && f.getView() != null ? f.getView() : view[0];
            }
            return view[0] != null;
        }, 5000);
        return view[0];
    }

    /**
     * Joins the text of every visible TextView under the view, depth first, one per line.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped with all its children, so hidden text never
        // counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
