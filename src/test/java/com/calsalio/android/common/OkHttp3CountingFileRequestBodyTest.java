/*
 * Writes a 10000-byte file through OkHttp3CountingFileRequestBody into an okio Buffer. It checks
 * that the bytes sent match the file exactly, that the length and media type are reported, and
 * that the progress callback gives several strictly rising percentages ending at 100.
 */
package com.calsalio.android.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OkHttp3CountingFileRequestBodyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sendsTheWholeFileAndReportsRisingPercentsUpTo100() throws Exception {
        byte[] content = new byte[10000];
        for (int i = 0; i < content.length; i++) {
            // The byte values repeat through 0 to 255, so a misplaced or dropped chunk would fail
            // the array comparison.
            content[i] = (byte) i;
        }
        File file = folder.newFile("notes.pdf");
        Files.write(file.toPath(), content);
        List<Integer> progress = new ArrayList<>();

        OkHttp3CountingFileRequestBody body = new OkHttp3CountingFileRequestBody(file, "application/pdf", progress::add);
        Buffer sent = new Buffer();
        body.writeTo(sent);

        assertArrayEquals(content, sent.readByteArray());
        assertEquals(10000, body.contentLength());
        assertEquals("application/pdf", body.contentType().toString());
        // More than one report shows the file is sent in several chunks rather than in a single
        // write.
        assertTrue(progress.size() > 1);
        for (int i = 1; i < progress.size(); i++) {
            // Strictly rising values mean no percentage is reported twice.
            assertTrue(progress.get(i) > progress.get(i - 1));
        }
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }
}
