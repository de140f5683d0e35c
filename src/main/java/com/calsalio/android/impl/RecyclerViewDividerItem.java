/*
 * An item decoration that draws the line_divider drawable under every visible row, across the
 * list's width minus left and right padding. It draws in onDrawOver, so the line is painted on top
 * of row content.
 */
package com.calsalio.android.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;

public class RecyclerViewDividerItem extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public RecyclerViewDividerItem(Context context) {
        // The drawable is loaded once here and re-bounded for each row on every draw.
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // The cast holds because children of a RecyclerView carry RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts below the row's bottom margin and is as tall as the drawable's
            // intrinsic height. Example: bottom 200, margin 8, height 2 spans 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
