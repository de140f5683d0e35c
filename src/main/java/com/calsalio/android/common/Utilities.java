package com.calsalio.android.common;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small null, date and file helpers.
 */
public class Utilities {

    private static final String DATE_FORMAT = "dd/MM/yyyy";

    private Utilities() {
    }

    public static String getNotNullValue(String value) {
        return value == null ? "" : value;
    }

    public static <T> List<T> getNotNullList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Date as typed in forms, e.g. "05/03/2001"; getMilliFromDate reads it back.
     */
    public static String getTimeStamp(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date(millis));
    }

    public static long getMilliFromDate(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            AppUtilities.processException(e, "getMilliFromDate", null, date);
            return 0;
        }
    }

    /**
     * Date shown on posts and orders, e.g. "05 Mar 2001".
     */
    public static String getDateString(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Date and time with the month's name, e.g. "05 March 2001, 04:30 PM".
     */
    public static String getTimeStampWithMonthName(long millis) {
        return new SimpleDateFormat("dd MMMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * A unique file name for a temporary image, e.g. "upload_1600000000000.jpg".
     */
    public static String getTempImageName(String prefix) {
        return prefix + "_" + System.currentTimeMillis() + ".jpg";
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * A JSON number arrives as a Double (12.0) or as text; both give "12". Null gives null.
     */
    public static String getUnknownNumberAsIntegerString(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return Long.toString(((Number) value).longValue());
        }
        String text = value.toString().trim();
        try {
            return Long.toString((long) Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
