/*
 * Tests the exam switcher dialog that opens from the home drawer header. openFromHome logs in,
 * taps the switch icon and polls the fragment manager until the dialog's view holds the
 * "Engineering Entrance" row. Picking that row must make it the default exam in the local user
 * record and in the in-test backend store, and then start SplashScreen. The manage entry must
 * start ManageProfileExam. started reads the next activity start that Robolectric recorded.
 */
package com.calsalio.android.dialog;

import static com.calsalio.android.activity.CatalogViews.inRowOf;
import static com.calsalio.android.activity.CatalogViews.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.ManageProfileExam;
import com.calsalio.android.activity.login_module.SplashScreen;
import com.calsalio.android.co.UserCO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class DialogUserCategoriesTest extends TestBase {

    /** Opens the exam switcher from the home drawer's header, as the user does. */
    private DialogUserCategories openFromHome() throws Exception {
        FragmentActivity home = (FragmentActivity) loginAs("asha@example.com", "asha-pass-1");
        home.findViewById(R.id.iv_switch_category).performClick();
        // A one-element array lets the lambda store the dialog it finds, because a captured local
        // variable must be effectively final.
        DialogUserCategories[] dialog = new DialogUserCategories[1];
        idleUntil(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogUserCategories && fragment.getView() != null) {
                    dialog[0] = (DialogUserCategories) fragment;
                }
            }
            // The wait also needs the row's text, not only the fragment, because the list fills
            // after the dialog's view exists and a click before that would find no row.
            return dialog[0] != null && withText(dialog[0].getView(), "Engineering Entrance") != null;
        }, 5000);
        return dialog[0];
    }

    private static boolean started(Class<?> screen) {
        // getNextStartedActivity consumes the recorded intent, so each poll looks at a different
        // start, and the poll gets null once none are left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void pickingAnotherExamMakesItCurrentAndRestarts() throws Exception {
        DialogUserCategories dialog = openFromHome();
        // inRowOf finds the row that shows the text and returns the view with that row's root id,
        // which is the part that takes the click.
        inRowOf((ViewGroup) dialog.getView().findViewById(R.id.ll_user_categories), "Engineering Entrance",
                R.id.category_drop_down_root).performClick();
        idleUntil(() -> started(SplashScreen.class), 5000);
        // Both copies must change: the user record in the local database, and on the server the
        // user's defaultCategoryId plus isDefault set to "1" on the link to category "12".
        assertEquals("12", UserCO.getUserCOFromDB().defaultCategoryId);
        assertEquals("Engineering Entrance", UserCO.getUserCOFromDB().defaultCategoryName);
        assertEquals("12", Store.text(backend().store.find("users", "id", "1").get("defaultCategoryId")));
        assertEquals("1", Store.text(backend().store.find("userCategories", "categoryId", "12").get("isDefault")));
    }

    @Test
    public void manageOpensTheExamsScreen() throws Exception {
        DialogUserCategories dialog = openFromHome();
        dialog.getView().findViewById(R.id.manage_category_popup).performClick();
        idleUntil(() -> started(ManageProfileExam.class), 5000);
    }
}
