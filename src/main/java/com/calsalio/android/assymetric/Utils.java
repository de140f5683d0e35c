package com.calsalio.android.assymetric;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class Utils {

    /**
     * This method converts dp unit to pix or device specific pixel units.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A int value to represent px equivalent to dp depending on device density
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest. For example, 3dp at density 1.5 is
        // 4.5, plus 0.5 is 5.0, so the result is 5.
        return (int) (dp * displayMetrics.density + 0.5f);
    }


    static int getScreenWidth(Context context) {
        // A null context gives a width of 0 rather than throwing.
        if (context == null) {
            return 0;
        }
        final DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels;
    }

    /**
     * Returns screen metrics
     * @return DisplayMetrics instance.
     */
    static DisplayMetrics getDisplayMetrics(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
