package com.calsalio.android.common;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Maps an img source name to a drawable resource by name, searching the app package first and then
 * the platform's.
 */
public class ImageGetter implements Html.ImageGetter {

    @Override
    public Drawable getDrawable(String source) {
        int id;

         id = AppController.getInstance().getApplicationContext().getResources().getIdentifier(source, "drawable", AppController.getInstance().getApplicationContext().getPackageName());

        if (id == 0) {
            // the drawable resource wasn't found in our package, maybe it is a stock android drawable?
            id = AppController.getInstance().getApplicationContext().getResources().getIdentifier(source, "drawable", "android");
        }
        if (id == 0) {
            // prevent a crash if the resource still can't be found

            return null;
        }
        else {
            Drawable d = AppController.getInstance().getApplicationContext().getResources().getDrawable(id);
            // Without bounds the drawable has zero size and draws nothing.
            d.setBounds(0,0,d.getIntrinsicWidth(),d.getIntrinsicHeight());
            return d;
        }
    }
}
