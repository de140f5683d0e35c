/*
 * Opens OtherUserProfile for another user through the "otherUserId" extra and moves its ViewPager
 * to page 1. That page must list the exams the user follows and the products they bought. Each
 * test waits for the pager's adapter before switching pages, because setCurrentItem does nothing
 * useful on a pager that has no adapter yet. The last test adds an order for user "2" and checks
 * that the viewer sees that user's exams but no "Complete Course" product.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.OtherUserProfile;

import org.junit.Test;

import backend.Values;
import org.robolectric.RuntimeEnvironment;

public class AboutUserOtherProfileTest extends TestBase {

    @Test
    public void theExamsAnotherUserFollowsAreShown() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // The extra names whose profile opens; the logged-in viewer is a different seeded account.
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "2"));
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).getAdapter() != null, 5000);
        ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).setCurrentItem(1);
        idleUntil(() -> shownTexts(screen).contains("UGC NET"), 5000);
    }

    @Test
    public void theProductsAnotherUserBoughtAreShown() throws Exception {
        loginAs("vikram@example.com", "vikram-pass-2");
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "1"));
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).getAdapter() != null, 5000);
        ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).setCurrentItem(1);
        idleUntil(() -> shownTexts(screen).contains("UGC NET Paper I Complete Course"), 5000);
    }

    @Test
    public void productsKeptForConnectionsAreNotShownToOthers() throws Exception {
        // An order of product "501" for user "2", so that user has a bought product which the test
        // expects to stay hidden from the viewer.
        backend().store.insert("shpOrders", Values.of("userId", "2", "productId", "501", "createdDate", "1765000000000"));
        loginAs("asha@example.com", "asha-pass-1");
        OtherUserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("otherUserId", "2"));
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).getAdapter() != null, 5000);
        ((ViewPager) screen.findViewById(R.id.user_profile_viewpager)).setCurrentItem(1);
        idleUntil(() -> shownTexts(screen).contains("UGC NET"), 5000);
        // The check comes only after the exam text is on screen, so the page has loaded and a
        // missing product title means it was left out, not still loading.
        assertFalse(shownTexts(screen).contains("Complete Course"));
    }
}
