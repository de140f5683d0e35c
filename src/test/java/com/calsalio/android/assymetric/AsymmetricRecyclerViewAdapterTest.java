/*
 * Checks how AsymmetricRecyclerViewAdapter places items of different column and row spans. layOut
 * turns (column span, row span) pairs into items and wraps ImagesAdapter in the asymmetric
 * adapter. It lays the view out 650 px wide with 6 columns and 10 px spacing, so one column is 100
 * px and a span of n measures n*100 + (n-1)*10. The returned ImagesAdapter holds each bound item
 * view by position in views, and the number of row children in rows.
 */
package com.calsalio.android.assymetric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.TestBase;
import com.calsalio.android.co.ItemImage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class AsymmetricRecyclerViewAdapterTest extends TestBase {

    /** Six columns of 100 px with 10 px between them fill 650 px. */
    private ImagesAdapter layOut(int... spans) {
        List<ItemImage> items = new ArrayList<>();
        // spans is read in pairs (column, row). An odd count would read past the end of the array
        // at spans[i + 1].
        for (int i = 0; i < spans.length; i += 2) {
            ItemImage item = new ItemImage(i, "image", "image");
            item.setColumnSpan(spans[i]);
            item.setRowSpan(spans[i + 1]);
            items.add(item);
        }
        AsymmetricRecyclerView recyclerView = new AsymmetricRecyclerView(RuntimeEnvironment.getApplication());
        ImagesAdapter images = new ImagesAdapter(items);
        recyclerView.setAdapter(new AsymmetricRecyclerViewAdapter<>(recyclerView.getContext(), recyclerView, images));
        recyclerView.setRequestedColumnCount(6);
        recyclerView.setRequestedHorizontalSpacing(10);
        // Each pass measures at exactly 650 by 2000, lays out, and then runs pending main-looper
        // tasks.
        for (int pass = 0; pass < 2; pass++) {
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(650, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            recyclerView.layout(0, 0, 650, 2000);
            ShadowLooper.idleMainLooper();
        }
        // Each child of the recycler is one row, so the child count is the row count.
        images.rows = recyclerView.getChildCount();
        return images;
    }

    private static void assertSize(View view, int width, int height) {
        assertEquals(width, view.getWidth());
        assertEquals(height, view.getHeight());
    }

    @Test
    public void lowerItemsStackBesideAHighOneInOneRow() {
        // The first item spans 3x4, giving 320 by 430 (4*100 + 3*10). The two 3x2 items, each 320
        // by 210, stack in the other three columns inside a shared parent. The lower one's top is
        // 210 + 10 = 220, and the column's left is 320 + 10 = 330.
        ImagesAdapter images = layOut(3, 4, 3, 2, 3, 2);

        assertEquals(1, images.rows);
        assertSize(images.views[0], 320, 430);
        assertSize(images.views[1], 320, 210);
        assertSize(images.views[2], 320, 210);
        assertNotSame(images.views[0].getParent(), images.views[1].getParent());
        assertSame(images.views[1].getParent(), images.views[2].getParent());
        assertEquals(220, images.views[2].getTop());
        assertEquals(330, ((View) images.views[1].getParent()).getLeft());
    }

    @Test
    public void anItemWiderThanTheColumnsLeftStartsANewRow() {
        // A 6x3 item uses all six columns, giving 650 by 320. With no columns left, the three 2x2
        // items go to a second row, each 210 wide with lefts of 0, 220 and 440.
        ImagesAdapter images = layOut(6, 3, 2, 2, 2, 2, 2, 2);

        assertEquals(2, images.rows);
        assertSize(images.views[0], 650, 320);
        for (int i = 1; i < 4; i++) {
            assertSize(images.views[i], 210, 210);
            assertEquals((i - 1) * 220, ((View) images.views[i].getParent()).getLeft());
        }
    }

    private static class ImagesAdapter extends AGVRecyclerViewAdapter<RecyclerView.ViewHolder> {
        final List<ItemImage> items;
        final View[] views;
        int rows;

        ImagesAdapter(List<ItemImage> items) {
            this.items = items;
            // views is sized once from the item list; a rebind of a position overwrites its entry.
            this.views = new View[items.size()];
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Keeps the bound view so the tests can read its laid-out size and parent.
            views[position] = holder.itemView;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public AsymmetricItem getItem(int position) {
            return items.get(position);
        }
    }
}
