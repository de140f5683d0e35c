/*
 * Tests the profile picture flow. pickPicture writes a real 40 by 30 PNG into the app's files
 * directory and selects the Profile tab. It then chooses the gallery entry in the photo options
 * dialog and answers the recorded ACTION_GET_CONTENT request with that file's URI, which starts
 * the upload. On success the backend's upload row and the "profileImage" preference must agree,
 * and the stored URL must serve the same bytes. When the backend is stopped first, the uploading
 * ProgressDialog must close after the error messages are dismissed.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.common.AppUtilities;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** The profile picture: picked from the gallery on the Profile tab, uploaded, then shown from the stored file. */
public class ProfileImageUploadTest extends TestBase {

    @Test
    public void pickedPictureIsUploadedAndBecomesTheProfileImage() throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        File picture = pickPicture(home, false);

        // The upload has finished once the preference holds a path; the wait is longer than
        // elsewhere because the upload includes the image itself.
        idleUntil(() -> !AppUtilities.readFromPref("profileImage").isEmpty(), 20000);
        Map<String, Object> upload = backend().store.find("uploads", "fileName", "me.png");
        assertEquals("1", upload.get("createdBy"));
        assertEquals("40", upload.get("attachmentWeight"));
        // The app must store exactly the path that the backend recorded for the file.
        assertEquals(upload.get("filePath"), AppUtilities.readFromPref("profileImage"));
        try (InputStream served = new URL(AppUtilities.readFromPref("profileImage")).openStream()) {
            // The file behind the stored URL must match the picked file byte for byte, so the
            // image must not be changed on the way.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void aFailedUploadClosesTheUploadingDialog() throws Exception {
        FragmentActivity home = (FragmentActivity) loginAs("asha@example.com", "asha-pass-1");
        pickPicture(home, true);
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The progress dialog must already be showing just after the picked result arrives.
        assertTrue(uploading instanceof ProgressDialog && uploading.isShowing());
        // closeProblemMessagesUntil dismisses the shown error messages until the uploading dialog
        // is gone.
        closeProblemMessagesUntil(home, () -> !uploading.isShowing());
    }

    /** Picks a new picture from the gallery on the Profile tab, which starts its upload (to a stopped server if asked). */
    private File pickPicture(Activity home, boolean serverDown) throws Exception {
        File picture = new File(home.getFilesDir(), "me.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_profile);
        idleUntil(() -> home.findViewById(R.id.ll_select_user_profile) != null, 20000);
        home.findViewById(R.id.ll_select_user_profile).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20000);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the options list is the gallery entry, as the ACTION_GET_CONTENT check
        // below confirms.
        options.performItemClick(null, 1, 1);
        idleUntil(() -> true, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The server stops only after the gallery request exists and before the result is
        // returned, so the upload itself is the call that fails.
        if (serverDown) {
            backend().stop();
        }
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }
}
