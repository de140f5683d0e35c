/*
 * Tests that SettingActivity's save writes the user's choices to the backend store. open logs in
 * as user "1" and launches the screen; each test waits for the saved settings to load, changes one
 * value, saves and checks the stored record.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends TestBase {

    @Test
    public void savingPrivacySettingsStoresTheChoice() throws Exception {
        SettingActivity screen = open();
        EditText posts = screen.findViewById(R.id.et_my_post_privacy);
        // The field shows "Public" once the stored settings have loaded, so the edit below is not
        // overwritten by the load.
        idleUntil(() -> "Public".equals(posts.getText().toString()), 5000);
        posts.performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the choice dialog is "Connections".
        choices.performItemClick(null, 1, 0);
        assertEquals("Connections", posts.getText().toString());
        screen.findViewById(R.id.tv_save_setting).performClick();
        idleUntil(() -> shownTexts(screen).contains("App privacy setting is updated"), 5000);

        Map<String, Object> stored = backend().store.find("privacySettings", "userId", "1");
        // The stored values are upper case, and the connections setting keeps "PUBLIC" because
        // only posts was changed.
        assertEquals("CONNECTIONS", stored.get("posts"));
        assertEquals("PUBLIC", stored.get("connections"));
    }

    @Test
    public void savingNotificationSettingsStoresTheChoice() throws Exception {
        SettingActivity screen = open();
        // Waits for the loaded notification settings before switching to the notifications page at
        // index 1.
        idleUntil(() -> screen.userNotificationSettingCO != null, 5000);
        ((ViewPager) screen.findViewById(R.id.vp_user_setting)).setCurrentItem(1);
        screen.findViewById(R.id.rb_email_notify_no).performClick();
        screen.findViewById(R.id.tv_save_setting).performClick();
        idleUntil(() -> shownTexts(screen).contains("App notification setting is updated"), 5000);

        Map<String, Object> stored = backend().store.find("notificationSettings", "userId", "1");
        // Stored as the strings "0" and "1"; push stays "1" because only the email choice was
        // changed.
        assertEquals("0", stored.get("emailNotification"));
        assertEquals("1", stored.get("pushNotification"));
    }

    private SettingActivity open() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        return launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }
}
