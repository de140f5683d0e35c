package com.calsalio.android.assymetric;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list of rows; an AsymmetricRecyclerViewAdapter lays the items into them. The width is
 * split into getNumColumns() square cells with the horizontal spacing between them.
 */
public class AsymmetricRecyclerView extends RecyclerView {
    private int requestedColumnCount = 2;
    private int requestedHorizontalSpacing;

    public AsymmetricRecyclerView(Context context) {
        this(context, null);
    }

    public AsymmetricRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setRequestedColumnCount(int requestedColumnCount) {
        this.requestedColumnCount = requestedColumnCount;
        refreshRows();
    }

    public void setRequestedHorizontalSpacing(int requestedHorizontalSpacing) {
        this.requestedHorizontalSpacing = requestedHorizontalSpacing;
        refreshRows();
    }

    int getNumColumns() {
        return Math.max(1, requestedColumnCount);
    }

    int getRequestedHorizontalSpacing() {
        return requestedHorizontalSpacing;
    }

    /**
     * The width of one cell. The width being measured counts first; before any measure the screen
     * width stands for the view's.
     */
    int getColumnWidth() {
        int width = getLayoutManager() == null ? 0 : getLayoutManager().getWidth();
        if (width <= 0) {
            width = getMeasuredWidth();
        }
        width -= getPaddingLeft() + getPaddingRight();
        if (width <= 0) {
            width = Utils.getScreenWidth(getContext());
        }
        int numColumns = getNumColumns();
        return Math.max(0, (width - (numColumns - 1) * requestedHorizontalSpacing) / numColumns);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshRows();
                }
            });
        }
    }

    private void refreshRows() {
        if (getAdapter() instanceof AsymmetricRecyclerViewAdapter) {
            ((AsymmetricRecyclerViewAdapter<?>) getAdapter()).recalculateItemsPerRow();
        }
    }
}
