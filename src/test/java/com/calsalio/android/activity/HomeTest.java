/*
 * Logs in as asha, which lands on Home, and checks parts of the student home screen. The tests
 * cover the drawer's quick links, which arrive after loading and open a SinglePost by slug. They
 * also cover the feed tab's cart badge and store button, the ask button and the double back press.
 * openFeedTab selects the timeline item of the bottom navigation before the feed tests read its
 * views.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

/** The student's home: the drawer's quick links of the category and the badges of the feed's header. */
public class HomeTest extends TestBase {

    @Test
    public void aDrawerQuickLinkOpensTheLinkedPost() throws Exception {
        Home home = (Home) loginAs("asha@example.com", "asha-pass-1");
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_view_student_home)).getMenu();
        // The drawer item with id 41 is added only once the category's links have loaded, so the
        // test waits for it.
        idleUntil(() -> drawer.findItem(41) != null, 5000);
        assertEquals("Earn 50 Points for Every Successful Sign-Up of Referred Friend.",
                ((TextView) home.findViewById(R.id.tv_earned_points)).getText().toString());
        // The first drawer title carries a count in brackets, here one course.
        assertEquals("Courses (1)", drawer.getItem(0).getTitle().toString());
        drawer.performIdentifierAction(41, 0);
        Intent next = nextStarted();
        // The quick link opens the post by its slug rather than by an id.
        assertEquals("prepare-for-paper-i-in-30-days", next.getStringExtra("slug"));
        SinglePost post = launch(next);
        idleUntil(() -> shownTexts(post).contains("Prepare for Paper I in 30 days"), 10000);
    }

    /**
     * Logs in and switches the bottom navigation to the timeline, where the feed header with the
     * badge, store and ask views lives.
     */
    private Home openFeedTab() throws Exception {
        Home home = (Home) loginAs("asha@example.com", "asha-pass-1");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_timeline);
        return home;
    }

    @Test
    public void theFeedHeaderShowsTheCartCountAndTheStoreOpensTheCheckout() throws Exception {
        Home home = openFeedTab();
        // The badge view is created with the feed header, so it may be null at first; it should
        // come to read 2, the cart count.
        idleUntil(() -> home.findViewById(R.id.badge_textView) != null
                && "2".equals(((TextView) home.findViewById(R.id.badge_textView)).getText().toString()), 10000);
        assertEquals("Checkout", ((TextView) home.findViewById(R.id.tv_cart_status)).getText().toString());
        home.findViewById(R.id.ll_store).performClick();
        assertEquals(CheckOut.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theAskButtonOpensSearch() throws Exception {
        Home home = openFeedTab();
        home.findViewById(R.id.ask_button).performClick();
        assertEquals(Search.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOnTheFeedAsksOnceThenLeaves() throws Exception {
        Home home = openFeedTab();
        // The first back press only shows a hint and keeps Home open; the second one finishes it.
        home.onBackPressed();
        idleUntil(() -> shownTexts(home).contains("Click again to exit"), 5000);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
