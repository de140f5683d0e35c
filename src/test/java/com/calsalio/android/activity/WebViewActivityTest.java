/*
 * A VIEW intent with an https link, sent to WebAppLink, must start WebViewActivity, and that
 * screen's web view must load the very same URL, query included.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebViewActivityTest extends TestBase {

    @Test
    public void aSharedWebLinkOpensInsideTheApp() throws Exception {
        String link = "https://www.example.com/notes?page=2";
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), WebAppLink.class));
        // WebAppLink only forwards the link, so the next started intent is launched to reach the
        // page.
        Intent opened = nextStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = launch(opened);
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }
}
