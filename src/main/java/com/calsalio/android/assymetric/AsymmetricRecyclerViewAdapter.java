package com.calsalio.android.assymetric;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of a wrapped AGVRecyclerViewAdapter in rows. Each row of the list is one RowInfo:
 * items go into a row in order while they fit into its columns, and an item lower than the row
 * stacks under the one before it when both are as wide. T names the kind of lists the items come
 * from; the layout does not use it.
 */
public class AsymmetricRecyclerViewAdapter<T> extends RecyclerView.Adapter<AsymmetricRecyclerViewAdapter.RowHolder> {
    private final AsymmetricRecyclerView recyclerView;
    private final AGVRecyclerViewAdapter wrappedAdapter;
    private final PoolObjectFactory<LinearLayout> linearLayoutFactory;
    private final SparseArray<RecyclerView.ViewHolder> itemHolders = new SparseArray<>();
    private List<RowInfo> rows = new ArrayList<>();

    public AsymmetricRecyclerViewAdapter(Context context, AsymmetricRecyclerView recyclerView, AGVRecyclerViewAdapter<?> wrappedAdapter) {
        this.recyclerView = recyclerView;
        this.wrappedAdapter = wrappedAdapter;
        this.linearLayoutFactory = new LinearLayoutPoolObjectFactory(context);
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                itemHolders.clear();
                recalculateItemsPerRow();
            }
        });
        rows = calculateRows();
    }

    /**
     * Lays the items into rows again, after a change of the items or of the column count.
     */
    void recalculateItemsPerRow() {
        rows = calculateRows();
        notifyDataSetChanged();
    }

    private List<RowInfo> calculateRows() {
        List<RowInfo> result = new ArrayList<>();
        int numColumns = recyclerView.getNumColumns();
        int index = 0;
        int count = wrappedAdapter.getItemCount();
        while (index < count) {
            RowInfo row = calculateItemsForRow(index, count, numColumns);
            result.add(row);
            index += row.getItems().size();
        }
        return result;
    }

    /**
     * The row that starts at item start. Its height is the first item's row span. Each item opens a
     * column of its own width, or stacks under the last column when it is as wide and the column
     * has room left; the row ends at the first item that is higher than the row or wider than the
     * columns left.
     */
    private RowInfo calculateItemsForRow(int start, int count, int numColumns) {
        List<RowItem> items = new ArrayList<>();
        int rowHeight = Math.max(1, wrappedAdapter.getItem(start).getRowSpan());
        int spaceLeft = numColumns;
        int columnWidth = 0;
        int columnHeight = 0;
        for (int index = start; index < count; index++) {
            AsymmetricItem item = wrappedAdapter.getItem(index);
            int columnSpan = columnSpan(item, numColumns);
            int rowSpan = Math.max(1, item.getRowSpan());
            if (columnSpan == columnWidth && columnHeight + rowSpan <= rowHeight) {
                columnHeight += rowSpan;
            } else if (columnSpan <= spaceLeft && rowSpan <= rowHeight) {
                columnWidth = columnSpan;
                columnHeight = rowSpan;
                spaceLeft -= columnSpan;
            } else {
                break;
            }
            items.add(new RowItem(index, item));
        }
        return new RowInfo(rowHeight, items, spaceLeft);
    }

    private static int columnSpan(AsymmetricItem item, int numColumns) {
        return Math.min(numColumns, Math.max(1, item.getColumnSpan()));
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = linearLayoutFactory.createObject();
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    /**
     * Builds the row's columns of the same stacking as calculateItemsForRow, with cells of
     * getColumnWidth() pixels and the requested spacing between columns and stacked items.
     */
    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        RowInfo rowInfo = rows.get(position);
        int numColumns = recyclerView.getNumColumns();
        int cell = recyclerView.getColumnWidth();
        int spacing = recyclerView.getRequestedHorizontalSpacing();
        int rowHeight = rowInfo.getRowHeight();

        LinearLayout column = null;
        int columnWidth = 0;
        int columnHeight = 0;
        for (RowItem rowItem : rowInfo.getItems()) {
            int columnSpan = columnSpan(rowItem.getItem(), numColumns);
            int rowSpan = Math.max(1, rowItem.getItem().getRowSpan());
            boolean stacked = column != null && columnSpan == columnWidth && columnHeight + rowSpan <= rowHeight;
            if (!stacked) {
                column = linearLayoutFactory.createObject();
                column.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                        size(columnSpan, cell, spacing), size(rowHeight, cell, spacing));
                columnParams.leftMargin = row.getChildCount() > 0 ? spacing : 0;
                row.addView(column, columnParams);
                columnWidth = columnSpan;
                columnHeight = 0;
            }
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    size(columnSpan, cell, spacing), size(rowSpan, cell, spacing));
            itemParams.topMargin = stacked ? spacing : 0;
            column.addView(getItemView(column, rowItem.getIndex()), itemParams);
            columnHeight += rowSpan;
        }
    }

    private static int size(int span, int cell, int spacing) {
        return span * cell + (span - 1) * spacing;
    }

    @SuppressWarnings("unchecked")
    private View getItemView(ViewGroup parent, int index) {
        RecyclerView.ViewHolder itemHolder = itemHolders.get(index);
        if (itemHolder == null) {
            itemHolder = wrappedAdapter.onCreateViewHolder(parent, wrappedAdapter.getItemViewType(index));
            itemHolders.put(index, itemHolder);
        }
        if (itemHolder.itemView.getParent() != null) {
            ((ViewGroup) itemHolder.itemView.getParent()).removeView(itemHolder.itemView);
        }
        wrappedAdapter.onBindViewHolder(itemHolder, index);
        return itemHolder.itemView;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}
