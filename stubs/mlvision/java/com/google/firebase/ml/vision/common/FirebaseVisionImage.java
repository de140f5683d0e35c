/*
 * Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision), which no registry here
 * serves. Written from the app's callers: an image read from a Uri, kept as its encoded bytes
 * until the recognizer decodes it.
 */
package com.google.firebase.ml.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseVisionImage {

    private final byte[] data;

    private FirebaseVisionImage(byte[] data) {
        this.data = data;
    }

    public static FirebaseVisionImage fromFilePath(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new FirebaseVisionImage(out.toByteArray());
        } finally {
            in.close();
        }
    }

    /** The image file's bytes, as read. */
    public byte[] getData() {
        return data;
    }
}
