package com.calsalio.android.assymetric;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter an AsymmetricRecyclerViewAdapter wraps: it makes and binds the views of the items,
 * and getItem tells the spans of each.
 */
public abstract class AGVRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract AsymmetricItem getItem(int position);
}
