/*
 * Tests of the About tab of the user's own profile. openAbout logs in, launches UserProfile with
 * otherUserId 1, moves the pager to page 1 and waits until the seeded address is shown, and each
 * test starts from that screen. Address and education rows are found by their store id set as view
 * tag. Their edit icon opens a popup menu, and pick clicks an entry of it. The tests then wait for
 * the rows to change and check the backend store.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.UserProfile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Values;

public class UserAboutUsTest extends TestBase {

    @Test
    public void myDetailsAddressesAndEducationAreShown() throws Exception {
        UserProfile screen = openAbout();
        String shown = shownTexts(screen);
        assertEquals("asha@example.com", ((TextView) screen.findViewById(R.id.text_view_user_email_about_us)).getText().toString());
        // All four strings must be shown together: street, city with pin code, degree and tenure
        // of the seeded data.
        assertEquals(true, shown.contains("12 Lake Road") && shown.contains("Pune-411001") && shown.contains("B.Sc")
                && shown.contains("2012-2015"));
    }

    @Test
    public void comingBackToTheTabShowsEachEducationOnce() throws Exception {
        UserProfile screen = openAbout();
        ViewPager pages = screen.findViewById(R.id.viewpager);
        // The new education is inserted after the tab was first shown, so only a reload picks it
        // up.
        backend().store.insert("educations", Values.of("userId", "1", "education", "M.Sc", "fieldOfStudy", "Physics",
                "boardUniversity", "Delhi University", "tenureFrom", "2015", "tenureTo", "2017"));
        // Moving to page 0 and idling, then back to page 1, makes the tab show again. Two children
        // mean the seeded education and the new one, with no row repeated.
        pages.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pages.setCurrentItem(1);
        LinearLayout educations = screen.findViewById(R.id.ll_education);
        idleUntil(() -> shownTexts(screen).contains("M.Sc"), 5000);
        assertEquals(2, educations.getChildCount());
    }

    @Test
    public void makingAnAddressDefaultMovesTheBadge() throws Exception {
        // Adds a second, non-default address 302 next to the seeded default 301, so the list waits
        // for two rows.
        backend().store.insert("addresses", Values.of("id", "302", "userId", "1", "addressTypeId", "2", "name", "Asha Rao",
                "mobile", "9876500001", "address1", "Office 5, Baner", "pinCode", "411045", "city", "Pune", "isDefault", "0"));
        UserProfile screen = openAbout();
        LinearLayout addresses = screen.findViewById(R.id.ll_addresses);
        idleUntil(() -> addresses.getChildCount() == 2, 5000);
        addresses.findViewWithTag("302").findViewById(R.id.image_address_edit).performClick();
        // Make default must set the flag of 302 to 1 and of 301 to 0, and show the badge on the
        // rebuilt row of 302.
        pick("Make default");
        idleUntil(() -> addresses.findViewWithTag("302") != null
                && addresses.findViewWithTag("302").findViewById(R.id.address_defaultbutton).getVisibility() == View.VISIBLE, 5000);

        assertEquals("1", backend().store.find("addresses", "id", "302").get("isDefault"));
        assertEquals("0", backend().store.find("addresses", "id", "301").get("isDefault"));
    }

    @Test
    public void deletingAnAddressRemovesIt() throws Exception {
        UserProfile screen = openAbout();
        LinearLayout addresses = screen.findViewById(R.id.ll_addresses);
        addresses.findViewWithTag("301").findViewById(R.id.image_address_edit).performClick();
        pick("Delete");
        // Address 301 is the only seeded one, so the list empties.
        idleUntil(() -> addresses.getChildCount() == 0, 5000);
        assertNull(backend().store.find("addresses", "id", "301"));
    }

    @Test
    public void deletingEducationRemovesIt() throws Exception {
        UserProfile screen = openAbout();
        LinearLayout educations = screen.findViewById(R.id.ll_education);
        educations.findViewWithTag("401").findViewById(R.id.image_education_edit).performClick();
        pick("Delete");
        idleUntil(() -> educations.findViewWithTag("401") == null, 5000);
        assertNull(backend().store.find("educations", "id", "401"));
    }

    private UserProfile openAbout() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        UserProfile screen = launch(new Intent(RuntimeEnvironment.getApplication(), UserProfile.class).putExtra("otherUserId", "1"));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleUntil(() -> shownTexts(screen).contains("12 Lake Road"), 5000);
        return screen;
    }

    /** Picks the item with the title from the popup menu shown last. */
    static void pick(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is cast to MenuItem, and its CharSequence title is turned into a
            // String before comparing.
            if (title.equals(String.valueOf(((android.view.MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search over the popup's view tree that returns the first ListView found, or
     * null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
