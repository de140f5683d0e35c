package com.calsalio.android.assymetric;

import android.os.Parcelable;

/**
 * An item of an AsymmetricRecyclerView: it covers getColumnSpan() columns and getRowSpan() row units.
 */
public interface AsymmetricItem extends Parcelable {
    int getColumnSpan();

    int getRowSpan();
}
