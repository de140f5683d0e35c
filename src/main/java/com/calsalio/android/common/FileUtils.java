package com.calsalio.android.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files picked by the user: copying them out of a content Uri, their sizes and MIME types.
 */
public class FileUtils {

    /**
     * Copies what the Uri points at into the cache folder under its display name, so that the
     * copy keeps the picked file's name and extension. A file already there is not copied onto
     * itself (that would empty it).
     */
    public static File from(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && file.getCanonicalFile().equals(new File(uri.getPath()).getCanonicalFile())) {
            return file;
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // A name from outside must not lead out of the cache folder.
        return name == null ? "upload" : new File(name).getName();
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    public static String getMimeTypeForFile(FragmentActivity activity, File file) {
        return getMimeType(activity.getContentResolver(), Uri.fromFile(file));
    }

    public static String getMimeTypeForFile(FragmentActivity activity, Uri uri) {
        return getMimeType(activity.getContentResolver(), uri);
    }

    /**
     * A content Uri's type comes from its provider; other Uris are typed by their extension.
     */
    private static String getMimeType(ContentResolver contentResolver, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return contentResolver.getType(uri);
        }
        return getMimeTypeFromUrl(uri.toString());
    }

    /**
     * The type of the extension after the last dot of the path, or null when it is unknown.
     */
    public static String getMimeTypeFromUrl(String url) {
        int dot = url.lastIndexOf('.');
        if (dot < 0 || dot < url.lastIndexOf('/')) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(url.substring(dot + 1).toLowerCase());
    }

    /**
     * Bytes in the largest unit that keeps the number at 1 or more, e.g. 1536 gives "1.5 KB".
     */
    public static String getReadableFileSize(Integer size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + units[unit];
    }
}
