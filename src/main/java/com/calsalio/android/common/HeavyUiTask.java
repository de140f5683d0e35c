/*
 * Builds a round, coloured letter avatar from a name on a background thread, then sets it on the
 * given ImageView.
 */
package com.calsalio.android.common;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.amulyakhare.textdrawable.TextDrawable;

public class HeavyUiTask extends AsyncTask<String , Void, TextDrawable>{

    private Context context;
    private ImageView imageView;
    private AsyncTaskCompleteListener<String> callback;

    public HeavyUiTask(Context context, AsyncTaskCompleteListener<String> callback, ImageView imageView){
        this.context = context;
        this.callback = callback;
        this.imageView = imageView;


    }

    /**
     * This constructor leaves callback null.
     */
    public HeavyUiTask(Context context, ImageView imageView){
        this.context = context;
        this.imageView = imageView;


    }

    @Override
    protected TextDrawable doInBackground(String... fullName) {

        // Uses the first character of the first argument, so the name must be non-empty. Its
        // upper-case form picks the colour code, which must be a string Color.parseColor accepts.
        String firstLetter = String.valueOf(fullName[0].charAt(0));
        String getColorCode = AppUtilities.colorCodes(firstLetter.toUpperCase());
        int height;
        // A view that has not been laid out yet reports height 0, so a 100 px square is used
        // instead.
        if(imageView.getHeight() != 0){
            height = imageView.getHeight();
        }else{
            height = 100;
        }
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(height)  // width in px
                .height(height) // height in px
                .endConfig()
                .round()
                .build(firstLetter.toUpperCase(), Color.parseColor(getColorCode));
        return drawable;
    }

    @Override
    protected void onPostExecute(TextDrawable drawable) {
        // Runs on the main thread, where setting the drawable on the view is allowed.
        imageView.setImageDrawable(drawable);
    }
}
