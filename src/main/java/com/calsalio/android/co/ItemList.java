package com.calsalio.android.co;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid images of one post, with the attachment count and a label.
 */
public class ItemList {
    private final int count;
    private final String name;
    private final ArrayList<ItemImage> images;

    public ItemList(int count, String name, ArrayList<ItemImage> images) {
        this.count = count;
        this.name = name;
        this.images = images;
    }

    public List<ItemImage> getImages() {
        return images;
    }
}
