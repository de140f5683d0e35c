/*
 * Tests actions on the Profile tab: removing the photo, picking a city, logging out, and a tutor
 * switching roles. showProfile selects the profile item in whichever home layout login produced
 * and waits for its photo row. The first three tests check the server store after the action: the
 * photo key is gone, the city is saved, and the login token has no user. switchRole toggles the
 * role, confirms, launches the two screens the app starts, and returns the profile in the new
 * role. The points must read "360 pts" in each role.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.LocationActivity;
import com.calsalio.android.activity.login_module.Login;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.co.CmnGeoCitiesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class ProfileTest extends TestBase {

    @Test
    public void removingMyPhotoClearsItOnTheServer() throws Exception {
        // The server starts with a photo, so the remove option has something to clear.
        backend().store.find("users", "id", "1").put("profileImage", "https://files.example/asha.png");
        Activity home = openProfile();
        // The profile's own loading answers store the user (and its photo) again: let them land first.
        Dispatcher calls = CallApi.getOkHttpClient().dispatcher();
        // Every HTTP call from loading the profile must finish first, because their answers store
        // the user again and could put the photo back after the removal.
        idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0, 5000);
        idleUntil(() -> true, 0);
        // The local copy of the photo is set to match the server before the options dialog opens.
        AppUtilities.writeToPref("profileImage", "https://files.example/asha.png");
        home.findViewById(R.id.ll_select_user_profile).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 2 of the options list is the remove entry.
        options.performItemClick(null, 2, 0);
        Store store = backend().store;
        // Removal needs both sides: the key is gone from the server's user row and the preference
        // is empty.
        idleUntil(() -> !store.find("users", "id", "1").containsKey("profileImage")
                && "".equals(AppUtilities.readFromPref("profileImage")), 5000);
    }

    @Test
    public void pickingMyCitySavesIt() throws Exception {
        Activity home = openProfile();
        home.findViewById(R.id.linear_add_location).performClick();
        Intent picker = nextStarted();
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        // The city is built from JSON in the same form the picker returns it as a "cities_co"
        // extra.
        CmnGeoCitiesCO city = AppController.gson.fromJson("{id: '77', name: 'Mumbai', stateName: 'Maharashtra'}", CmnGeoCitiesCO.class);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("cities_co", city));
        Store store = backend().store;
        // The server stores the city as "name,state", and the city's id goes into the
        // "defaultCityId" preference.
        idleUntil(() -> "Mumbai,Maharashtra".equals(store.find("users", "id", "1").get("city")), 5000);
        assertEquals("77", AppUtilities.readFromPref("defaultCityId"));
    }

    @Test
    public void loggingOutEndsTheSessionOnTheServer() throws Exception {
        Activity home = openProfile();
        // The token is read before logging out, so the test can check afterwards that the server
        // no longer knows it.
        String token = AppUtilities.readFromPref("API_ACCESS_TOKEN");
        home.findViewById(R.id.relative_logout).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the logout dialog starts Login.
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
        Store store = backend().store;
        idleUntil(() -> store.userForToken(token) == null, 5000);
    }

    @Test
    public void aTutorSeesTheirPointsAndSwitchesToStudentAndBack() throws Exception {
        Activity home = openProfile("vikram@example.com", "vikram-pass-2");
        idleUntil(() -> "360 pts".equals(((TextView) home.findViewById(R.id.points)).getText().toString()), 5000);
        // Each switch returns the restarted screen, so the second switch acts on the new activity,
        // not on the finished one.
        switchRole(switchRole(home, "STUDENT"), "TUTOR");
    }

    /** Presses the Profile tab's role switch, confirms, and waits for the restarted app's Profile tab in that role. */
    private Activity switchRole(Activity home, String role) throws Exception {
        SwitchCompat roleSwitch = home.findViewById(R.id.simpleSwitch);
        roleSwitch.setPressed(true);
        roleSwitch.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> role.equals(AppUtilities.getUserProfileType()), 5000);
        // The app starts a screen after the role change and that screen starts another; both are
        // launched in turn, and the second is the home shown in the new role.
        launch(nextStarted());
        Activity restarted = showProfile(launch(nextStarted()));
        SwitchCompat shown = restarted.findViewById(R.id.simpleSwitch);
        // The switch is checked only for TUTOR, and the points must come back unchanged after the
        // restart.
        idleUntil(() -> shown.isShown() && shown.isChecked() == "TUTOR".equals(role)
                && "360 pts".equals(((TextView) restarted.findViewById(R.id.points)).getText().toString()), 5000);
        return restarted;
    }

    private Activity openProfile() throws Exception {
        return openProfile("asha@example.com", "asha-pass-1");
    }

    private Activity openProfile(String loginId, String password) throws Exception {
        return showProfile(loginAs(loginId, password));
    }

    private Activity showProfile(Activity home) {
        // The tutor home has its own navigation field and profile item id, while the student home
        // uses the bottom navigation view.
        if (home instanceof TutorOpportunitiesHome) {
            ((TutorOpportunitiesHome) home).navigation.setSelectedItemId(R.id.tutor_profile);
        } else {
            ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_profile);
        }
        idleUntil(() -> home.findViewById(R.id.ll_select_user_profile) != null, 5000);
        return home;
    }
}
