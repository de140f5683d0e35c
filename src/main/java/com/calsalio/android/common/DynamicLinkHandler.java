/*
 * Builds a long-form Firebase dynamic link with fixed social preview title and description, and
 * URL-decodes strings repeatedly until they stop changing.
 */
package com.calsalio.android.common;

import android.net.Uri;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DynamicLinkHandler {

    public static Uri shortLink;
    public static Uri buildDeepLink(String domainUriPrefix, String deepLink) {

        // buildDynamicLink assembles the link locally without a network call. The Android
        // parameters use default settings, so the link opens in this app.
        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(deepLink))
                .setDomainUriPrefix(domainUriPrefix)
                .setSocialMetaTagParameters(
                        new DynamicLink.SocialMetaTagParameters.Builder()
                                .setTitle("#EdScoop – Daily & Weekly Scoop from Experts, Toppers & Exam Updates")
                                .setDescription("#EdScoop by Studyportal.example - A place to keep you updated with latest exam notification, important news, experts suggested tips & success mantras shared by toppers.")
                                .build())

                // Open links with this app on Android
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build())
                .buildDynamicLink();

        Uri dynamicLinkUri = dynamicLink.getUri();

        return dynamicLinkUri;
    }

    /**
     * URL-decodes the input repeatedly until it no longer changes.
     */
    public static String decode(String input) {
        String decoded = "";
        try {
            decoded = input;
            String previous = "";
            // The loop stops once a pass changes nothing, so text encoded several times is fully
            // unwrapped: "%2520" becomes "%20", then a space, then stays the same. Each pass also
            // turns '+' into a space, and a malformed escape throws IllegalArgumentException,
            // which is not caught here.
            do {
                previous = decoded;
                decoded = URLDecoder.decode(decoded, "UTF-8");
            } while (!previous.equals(decoded));
        } catch (UnsupportedEncodingException e) {
            // On this path the caller gets an error text in place of a decoded value; UTF-8 is a
            // charset every Java platform must support.
            return "Issue while decoding" + e.getMessage();
        }
        return decoded;
    }
}
