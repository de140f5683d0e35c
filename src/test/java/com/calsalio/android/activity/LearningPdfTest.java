/*
 * Marks order 902 as paid in the backend, logs in and opens LearningPdf for attachment 1501 of
 * course 601. The test waits until the first chunk file under the app's files directory has data,
 * then checks that the file begins like a PDF.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.calsalio.android.TestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Reading a bought course's PDF: its chunks are listed, fetched from the CDN and written out. */
public class LearningPdfTest extends TestBase {

    @Test
    public void thePdfOfABoughtCourseIsFetchedInChunks() throws Exception {
        // The order is marked paid before login, so the course counts as bought when the screen
        // asks.
        backend().store.find("shpOrders", "id", "902").put("paymentStatus", "PAID");
        loginAs("asha@example.com", "asha-pass-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningPdf.class)
                .putExtra("pdfIdList", new ArrayList<>(Arrays.asList("1501")))
                .putExtra("currentAttachmentId", "1501")
                .putExtra("courseId", "601");
        Activity pdf = launch(intent);
        // Chunks are named by index, so the first one is 0.pdf.
        File chunk = new File(pdf.getFilesDir(), "calsalioPdf/0.pdf");
        idleUntil(() -> chunk.length() > 0, 5000);
        // A PDF file starts with the bytes "%PDF".
        assertEquals("%PDF", new String(Files.readAllBytes(chunk.toPath()), "UTF-8").substring(0, 4));
    }
}
