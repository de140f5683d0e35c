/*
 * Shows a bottom sheet dialog whose content is the bottom_image_select_view layout. The
 * constructor stores the context and calls create at once, so the layout is inflated and set by
 * the time the object is built. create then takes the sheet's parent view and obtains its
 * BottomSheetBehavior, and builds a callback with empty state and slide handlers. getInstance
 * returns the static instance when that field is set and otherwise builds a new dialog.
 */
package com.calsalio.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calsalio.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomImagePopUp extends BottomSheetDialog {


    private TextView tvTitle, tvSubTitle;
    private ImageView ivClose, ivAvatar;


    private static BottomImagePopUp instance;
    private Context context;

    public static BottomImagePopUp getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            return new BottomImagePopUp(context);
        }
    }

    public BottomImagePopUp(Context context) {
        super(context);
        this.context = context;
        // create is called here so the content view exists as soon as the constructor returns.
        create();
    }



    @Override
    public void create() {

        View view = getLayoutInflater().inflate(R.layout.bottom_image_select_view, null);
        setContentView(view);
        
        View mParentView;
        BottomSheetBehavior mBehavior;
        BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback;

            // After setContentView the inflated view sits inside the sheet container, so its
            // parent is the view that BottomSheetBehavior.from expects; from throws if that view
            // carries no BottomSheetBehavior.
            mParentView = (View) view.getParent();
        mBehavior = BottomSheetBehavior.from(mParentView);

        mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };


    }
}
