/*
 * Robolectric tests that run Search's "view all" into SearchBridge, select each pager tab and
 * check its rows against posts seeded into the test backend's store. openFor types the query into
 * Search, clicks the bridge layout and launches the intent Search started. tab moves the pager to
 * the index the test expects (0 all, 1 articles, 2 questions, 3 labels, 4 polls, 5 profiles) and
 * waits for that tab's fragment to finish loading. rows reuses SearchTest's layout helper. The two
 * paging tests rely on SearchHandlers.PAGE as the number of hits one request returns.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserCO;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import backend.SearchHandlers;
import backend.Values;

/** The results screen Search opens ("view all"): one tab per kind of result, each asking the search server. */
public class SearchBridgeTest extends TestBase {

    /** Search's "view all": the typed text opens the results screen. */
    private SearchBridge openFor(String searchText) throws Exception {
        // Logs in as the seeded user first, so Search runs with a session and has an activity to
        // use as its Intent context.
        return openFor(loginAs("asha@example.com", "asha-pass-1"), searchText);
    }

    /**
     * Takes the home activity from the caller, so a test can wait for state loaded after login,
     * such as blocked users, before it searches.
     */
    private SearchBridge openFor(Activity home, String searchText) throws Exception {
        Search search = launch(new Intent(home, Search.class));
        ((EditText) search.findViewById(R.id.ask_search_text)).setText(searchText);
        // This click makes Search start SearchBridge; nextStarted hands back that intent and
        // launch runs it, so the test holds the live results screen.
        search.findViewById(R.id.bridge_search_layout).performClick();
        return launch(nextStarted());
    }

    /** Selects a tab as the user does and waits for its results; gives the tab's view. */
    private View tab(SearchBridge bridge, int index) {
        ((ViewPager) bridge.findViewById(R.id.search_badge_viewpager)).setCurrentItem(index);
        Fragment fragment = ((SearchBridge.ViewPagerAdapter) ((ViewPager) bridge.findViewById(R.id.search_badge_viewpager)).getAdapter()).getItem(index);
        // Returns once either the count view or the no-data view is visible, so a tab with no hits
        // comes back too instead of waiting out the full 20 seconds.
        idleUntil(() -> fragment.getView() != null && (fragment.getView().findViewById(R.id.search_count_view).getVisibility() == View.VISIBLE
                || fragment.getView().findViewById(R.id.no_data_found_search).getVisibility() == View.VISIBLE), 20000);
        return fragment.getView();
    }

    private static List<View> rows(View tab) {
        return SearchTest.rows(tab.findViewById(R.id.recycler_view));
    }

    /**
     * A result row must start SinglePost with the post id as the "postId" string extra;
     * assertEquals compares objects, so both a seeded map's id and a literal string work.
     */
    private static void assertOpensPost(View row, Object postId) {
        row.performClick();
        Intent opened = nextStarted();
        assertEquals(SinglePost.class.getName(), opened.getComponent().getClassName());
        assertEquals(postId, opened.getStringExtra("postId"));
    }

    @Test
    public void allResultsShowTheCountPostsAndTheAdsAmongThem() throws Exception {
        // Three posts of different types in the user's category all contain "zircon", so the all
        // tab should count exactly three.
        Map<String, Object> first = SearchTest.post(backend(), "ARTICLE", "Zircon dating, decoded", "UGC NET");
        SearchTest.post(backend(), "POLL", "Is zircon dating reliable?", "UGC NET");
        SearchTest.post(backend(), "QUESTION", "How old is the oldest zircon?", "UGC NET");
        SearchBridge bridge = openFor("zircon");

        View all = tab(bridge, 0);

        // The expected header keeps the spaces inside the quotes exactly as the screen formats the
        // query.
        assertEquals("3 Result for \" zircon \" ", ((TextView) all.findViewById(R.id.search_result_text)).getText().toString());
        // Waits until the row at position 2, the one holding the product slider, has its two ads
        // loaded before any row text is read.
        idleUntil(() -> ((ViewPager) rows(all).get(2).findViewById(R.id.product_slider_viewpager)).getAdapter().getCount() == 2, 20000);
        View firstArticle = null;
        String shown = "";
        for (View row : rows(all)) {
            // Keeps the last row whose text contains the article title; the three titles differ,
            // so this is the article's row.
            firstArticle = SearchTest.text(row).contains("Zircon dating, decoded") ? row : firstArticle;
            shown += SearchTest.text(row);
        }
        for (String title : List.of("Zircon dating, decoded", "Is zircon dating reliable?", "How old is the oldest zircon?")) {
            assertTrue(shown, shown.contains(title));
        }
        assertOpensPost(firstArticle, first.get("id"));
    }

    @Test
    public void articlesTabListsMatchingArticles() throws Exception {
        // The poll also matches "socratic", so a single row shows that the articles tab keeps only
        // articles.
        Map<String, Object> article = SearchTest.post(backend(), "ARTICLE", "Socratic seminars digest", "UGC NET");
        SearchTest.post(backend(), "POLL", "Do Socratic seminars work?", "UGC NET");
        SearchBridge bridge = openFor("socratic");

        List<View> rows = rows(tab(bridge, 1));

        assertEquals(1, rows.size());
        assertTrue(SearchTest.text(rows.get(0)), SearchTest.text(rows.get(0)).contains("Socratic seminars digest"));
        assertOpensPost(rows.get(0), article.get("id"));
    }

    @Test
    public void questionsTabListsMatchingQuestions() throws Exception {
        Map<String, Object> question = SearchTest.post(backend(), "QUESTION", "What is a realia aid?", "UGC NET");
        SearchBridge bridge = openFor("realia");

        List<View> rows = rows(tab(bridge, 2));

        assertEquals(1, rows.size());
        assertTrue(SearchTest.text(rows.get(0)), SearchTest.text(rows.get(0)).contains("What is a realia aid?"));
        assertOpensPost(rows.get(0), question.get("id"));
    }

    @Test
    public void labelsTabListsMatchingLabels() throws Exception {
        // Nothing is seeded here; the label with id "902" and this title must already be in the
        // backend's data.
        SearchBridge bridge = openFor("hexagon");

        List<View> rows = rows(tab(bridge, 3));

        assertEquals(1, rows.size());
        assertTrue(SearchTest.text(rows.get(0)), SearchTest.text(rows.get(0)).contains("Research aptitude: the hexagon method"));
        assertOpensPost(rows.get(0), "902");
    }

    @Test
    public void pollsTabListsMatchingPolls() throws Exception {
        Map<String, Object> poll = SearchTest.post(backend(), "POLL", "Which Delphi method round matters most?", "UGC NET");
        SearchBridge bridge = openFor("delphi");

        List<View> rows = rows(tab(bridge, 4));

        assertEquals(1, rows.size());
        assertTrue(SearchTest.text(rows.get(0)), SearchTest.text(rows.get(0)).contains("Which Delphi method round matters most?"));
        assertOpensPost(rows.get(0), poll.get("id"));
    }

    @Test
    public void profilesTabListsMatchingPeopleAndOpensOne() throws Exception {
        // The person found is user "2", the same id that post() writes as each post's author.
        SearchBridge bridge = openFor("vikram");

        List<View> rows = rows(tab(bridge, 5));

        assertEquals(1, rows.size());
        assertTrue(SearchTest.text(rows.get(0)), SearchTest.text(rows.get(0)).contains("Vikram"));
        rows.get(0).performClick();
        Intent opened = nextStarted();
        assertEquals(OtherUserProfile.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("otherUserId"));
    }

    @Test
    public void scrollingToTheEndOfATabLoadsTheNextPage() throws Exception {
        // PAGE + 2 articles: the first request fills exactly one page and leaves two hits for the
        // next one.
        for (int i = 1; i <= SearchHandlers.PAGE + 2; i++) {
            SearchTest.post(backend(), "ARTICLE", "Montessori note " + i, "UGC NET");
        }
        View articles = tab(openFor("montessori"), 1);
        RecyclerView list = articles.findViewById(R.id.recycler_view);
        assertEquals(SearchHandlers.PAGE, list.getAdapter().getItemCount());

        // A 400-pixel-high list is shorter than its content, so scrolling 100000 pixels reaches
        // the last row and asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);

        idleUntil(() -> list.getAdapter().getItemCount() == SearchHandlers.PAGE + 2, 20000);
    }

    @Test
    public void pagesAfterBlockedHitsStartAfterTheHitsReceivedAndStopAtTheTotal() throws Exception {
        // User "1" blocks user "3", and the loop below gives the first two articles createdBy "3".
        backend().store.insert("blocks", Values.of("userId", "1", "blockUserId", "3"));
        for (int i = 1; i <= SearchHandlers.PAGE + 2; i++) {
            SearchTest.post(backend(), "ARTICLE", "Froebel note " + i, "UGC NET").put("createdBy", i <= 2 ? "3" : "2");
        }
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        // Search has to see the blocked ids before its first request, or the blocked hits would be
        // shown.
        idleUntil(() -> UserCO.getBlockedUserIds().contains("3"), 5000);
        View articles = tab(openFor(home, "froebel"), 1);
        RecyclerView list = articles.findViewById(R.id.recycler_view);
        // The first page returns PAGE hits and the two by the blocked author are dropped; with a
        // PAGE of 10, for example, 8 rows are shown.
        assertEquals(SearchHandlers.PAGE - 2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        // The next page has to start after the PAGE hits received, not after the rows shown; it
        // brings the last two hits, so the list reaches PAGE rows.
        idleUntil(() -> list.getAdapter().getItemCount() == SearchHandlers.PAGE, 20000);

        // Every hit was received: scrolling to the new end asks for no further page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        // The loading indicator staying gone shows that no further request was started.
        assertEquals(View.GONE, articles.findViewById(R.id.load_search_all_resource).getVisibility());
    }
}
