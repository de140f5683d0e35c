/*
 * Describes one image cell of the asymmetric grid. It holds a fixed id, name and path, plus spans
 * that start at one cell and can be changed before the grid lays its rows out. All five fields
 * travel through a Parcel in one fixed order.
 */
package com.calsalio.android.co;

import android.os.Parcel;

import com.calsalio.android.assymetric.AsymmetricItem;

/**
 * An attachment image of a post's grid, with the columns and row units it covers.
 */
public class ItemImage implements AsymmetricItem {
    private final int id;
    private final String name;
    private final String imagePath;
    /**
     * A span below 1 is read as 1 by the grid adapter, which also caps the column span at the
     * column count. Example: a span of 5 on a 3-column grid covers 3 columns.
     */
    private int columnSpan = 1;
    private int rowSpan = 1;

    public ItemImage(int id, String name, String imagePath) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
    }

    /**
     * The read order must mirror writeToParcel.
     */
    protected ItemImage(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imagePath = in.readString();
        // The spans come after the strings, in the order writeToParcel writes them; reading them
        // in another order would swap values silently.
        columnSpan = in.readInt();
        rowSpan = in.readInt();
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    /**
     * Example on a 3-column grid: an item with column span 2 and row span 2 starts a row two units
     * high, and a following 1-wide item opens a column to its right.
     */
    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public static final Creator<ItemImage> CREATOR = new Creator<ItemImage>() {
        @Override
        public ItemImage createFromParcel(Parcel in) {
            return new ItemImage(in);
        }

        @Override
        public ItemImage[] newArray(int size) {
            return new ItemImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
    }
}
