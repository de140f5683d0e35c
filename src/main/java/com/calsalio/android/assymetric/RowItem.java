package com.calsalio.android.assymetric;

/**
 * An item placed in a row, with its position in the wrapped adapter.
 */
class RowItem {
    private final int index;
    private final AsymmetricItem item;

    RowItem(int index, AsymmetricItem item) {
        this.index = index;
        this.item = item;
    }

    int getIndex() {
        return index;
    }

    AsymmetricItem getItem() {
        return item;
    }
}
