/*
 * Immutable description of one row: the shared item height, the RowItem entries and any width left
 * unfilled, with Parcelable support so a row can be passed through a Parcel. writeToParcel and the
 * Parcel constructor must agree on order: height, space left, item count, then an index and an
 * item for each entry. Changing one side without the other corrupts every row read back.
 */
package com.calsalio.android.assymetric;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class RowInfo implements Parcelable {
    private final List<RowItem> items;

    private final float spaceLeft;

    private final int rowHeight;

    /**
     * @param rowHeight Height of the items in the row.
     * @param items List of items for the row.
     * @param spaceLeft Space actually left (if any) when we couldn't fit more columns to the
     *                  row.
     */
    public RowInfo(int rowHeight, List<RowItem> items, float spaceLeft) {
        this.rowHeight = rowHeight;
        this.items = items;
        this.spaceLeft = spaceLeft;
    }

    public List<RowItem> getItems() {
        return items;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public float getSpaceLeft() {
        return spaceLeft;
    }

    public static final Creator<RowInfo> CREATOR = new Creator<RowInfo>() {
        public RowInfo createFromParcel(Parcel source) {
            return new RowInfo(source);
        }

        public RowInfo[] newArray(int size) {
            return new RowInfo[size];
        }
    };

    /**
     * Rebuilds the items list from the count written first. Each entry is an int index followed by
     * an AsymmetricItem parcelable, read with that class's loader so the concrete item class can
     * be instantiated.
     */
    public RowInfo(Parcel in) {
        rowHeight = in.readInt();
        spaceLeft = in.readFloat();

        final int size = in.readInt();
        items = new ArrayList<>();
        final ClassLoader loader = AsymmetricItem.class.getClassLoader();

        for (int i = 0; i < size; i++) {
            final int index = in.readInt();
            final AsymmetricItem item = in.readParcelable(loader);
            items.add(new RowItem(index, item));
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowHeight);
        dest.writeFloat(spaceLeft);
        dest.writeInt(items.size());

        // Each RowItem becomes its index followed by its item, the pairing the Parcel constructor
        // reads back.
        for (RowItem item : items) {
            dest.writeInt(item.getIndex());
            dest.writeParcelable(item.getItem(), 0);
        }
    }
}
