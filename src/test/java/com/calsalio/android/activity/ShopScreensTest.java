/*
 * Tests of the shop screens against the backend's seeded data for user "1": recommendations, the
 * cart, orders, an organisation's courses and referral points. Each test logs in, launches one
 * screen through intent and waits for its data to load before checking what it shows or what it
 * wrote to the store.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop screens: recommendations, the cart, the orders, an organisation's courses, referral. */
public class ShopScreensTest extends TestBase {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void shopShowsTheCategorysRecommendedProducts() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Activity shop = launch(intent(Shop.class));
        ViewPager slider = shop.findViewById(R.id.product_viewpager);
        idleUntil(() -> slider.getAdapter() != null, 5000);
        // Two recommended products in the slider and a count line naming one course for the user's
        // category.
        assertEquals(2, slider.getAdapter().getCount());
        assertTrue(((TextView) shop.findViewById(R.id.course_count)).getText().toString().contains("1 courses for UGC NET"));
    }

    @Test
    public void cartListsItsItemsAndRemovesOne() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Activity cart = launch(intent(CheckOut.class));
        // The cart header appearing means both cart items have loaded.
        idleUntil(() -> shownTexts(cart).contains("2 course(s) in the Cart:"), 5000);
        assertTrue(shownTexts(cart).contains("UGC NET Mock Test Series"));
        assertTrue(shownTexts(cart).contains("2250.00"));
        cart.findViewById(R.id.ll_cart_item).findViewById(R.id.item_remove).performClick();
        // Confirming removal restarts CheckOut, and one of the user's two cart rows remains in the
        // store.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(CheckOut.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, backend().store.findAll("shpCarts", "userId", "1").size());
    }

    @Test
    public void viewMoreInTheCartOpensTheStore() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Activity cart = launch(intent(CheckOut.class));
        idleUntil(() -> shownTexts(cart).contains("2 course(s) in the Cart:"), 5000);
        cart.findViewById(R.id.ll_view_more).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The store search path appears percent-encoded in the opened URL, so it is carried inside
        // another URL's parameter.
        assertTrue(browser.getDataString().contains("%2Fstore%2Fsearch%3F"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderIsOpenedAndItsPendingItemCancelled() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Activity orders = launch(intent(YourOrders.class));
        RecyclerView list = orders.findViewById(R.id.orderRecycler);
        // Waits until the first order's view holder is bound before reading or clicking it.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000);
        assertTrue(shownTexts(orders).contains("Printed Notes Paper I"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = launch(nextStarted());
        assertTrue(shownTexts(detail).contains("Printed Notes Paper I"));
        // Tracking the pending item cancels it and finishes the detail screen; the first product
        // of order "901" must then have deliveryStatus "3".
        detail.findViewById(R.id.track_order_detail).performClick();
        idleUntil(detail::isFinishing, 5000);
        Map<String, Object> item = ((List<Map<String, Object>>) backend().store.find("shpOrders", "id", "901")
                .get("shpOrderProductsCOList")).get(0);
        assertEquals("3", item.get("deliveryStatus"));
    }

    @Test
    public void offeredCourseListsTheOrganisationsProducts() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // Organisation "71" offers two products; the second wait covers their titles being bound
        // after the count is set.
        Activity offered = launch(intent(OfferedCourse.class).putExtra("organizationId", "71"));
        RecyclerView list = offered.findViewById(R.id.courses_offered_recycler);
        idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        idleUntil(() -> shownTexts(offered).contains("UGC NET Mock Test Series"), 2000);
    }

    @Test
    public void referAndEarnShowsTheReferralPointsOfTheProfile() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Activity refer = launch(intent(ReferAndEarn.class));
        TextView self = refer.findViewById(R.id.self_points);
        // The referral points come from the profile and show as "50 points" once loaded.
        idleUntil(() -> self.getText().toString().contains("50 points"), 5000);
    }
}
