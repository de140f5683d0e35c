/*
 * Stand-in for the SimpleItemDecoration library (com.dgreenhalgh.android.simpleitemdecoration),
 * which no registry here serves. Written from the app's caller: for a grid of the given number of
 * columns it draws the horizontal divider between rows and the vertical divider between columns.
 */
package com.dgreenhalgh.android.simpleitemdecoration.grid;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    private final int columns;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int columns) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        outRect.set(0, 0, isLastColumn(position) ? 0 : thickness(verticalDivider, false),
                isLastRow(position, count) ? 0 : thickness(horizontalDivider, true));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int verticalWidth = isLastColumn(position) ? 0 : thickness(verticalDivider, false);
            if (!isLastRow(position, count)) {
                int top = child.getBottom();
                horizontalDivider.setBounds(child.getLeft(), top, child.getRight() + verticalWidth,
                        top + thickness(horizontalDivider, true));
                horizontalDivider.draw(canvas);
            }
            if (verticalWidth > 0) {
                int left = child.getRight();
                verticalDivider.setBounds(left, child.getTop(), left + verticalWidth, child.getBottom());
                verticalDivider.draw(canvas);
            }
        }
    }

    private boolean isLastColumn(int position) {
        return position % columns == columns - 1;
    }

    private boolean isLastRow(int position, int count) {
        return position / columns == (count - 1) / columns;
    }

    /** A divider without its own size is one pixel thick. */
    private static int thickness(Drawable divider, boolean horizontal) {
        int size = horizontal ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(size, 1);
    }
}
