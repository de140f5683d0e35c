/*
 * Checks DynamicLinkHandler's URL decoding and the share link it builds around a post's URL.
 */
package com.calsalio.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;


import com.calsalio.android.TestBase;

import org.junit.Test;

public class DynamicLinkHandlerTest extends TestBase {

    @Test
    public void decodeUnwrapsNestedEscapes() {
        // "%2520" unwraps to "%20" and then to a space, and '+' also becomes a space, so nested
        // escapes are decoded more than once.
        assertEquals("a b c", DynamicLinkHandler.decode("a%2520b+c"));
        assertEquals("plain", DynamicLinkHandler.decode("plain"));
    }

    @Test
    public void shareLinkCarriesThePostLinkUnderTheDomain() {
        Uri link = DynamicLinkHandler.buildDeepLink("https://share.example",
                "https://www.learning-portal.example/?param=slug-1&typeIntent=singlePost");
        assertEquals("share.example", link.getHost());
        // The post URL travels encoded in the link's "link" query parameter, and decoding it
        // restores the typeIntent at its end.
        assertTrue(DynamicLinkHandler.decode(link.getQueryParameter("link")).endsWith("typeIntent=singlePost"));
    }
}
