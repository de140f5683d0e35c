package com.calsalio.android.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares a text (a link) straight into one messaging app.
 */
public class ShareUtils {

    public static void shareWhatsapp(Activity activity, String text) {
        share(activity, text, "com.whatsapp", "WhatsApp");
    }

    public static void shareFacebook(Activity activity, String text) {
        share(activity, text, "com.facebook.katana", "Facebook");
    }

    public static void shareOnFacebookMessenger(Activity activity, String text) {
        share(activity, text, "com.facebook.orca", "Messenger");
    }

    /**
     * Sends the text to the app of the given package, or tells the user the app is missing.
     */
    private static void share(Activity activity, String text, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
