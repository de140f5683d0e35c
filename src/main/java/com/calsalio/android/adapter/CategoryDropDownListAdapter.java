/*
 * Lists category titles for a drop-down and reports which row was tapped. Each holder registers
 * itself as the click listener on its row root. onClick forwards the holder's current adapter
 * position to the RVItemClickListener set through setRVItemClickListener. That position indexes
 * the list given to the constructor.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;

import java.util.List;

public class CategoryDropDownListAdapter extends RecyclerView.Adapter<CategoryDropDownListAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so it must not change without the adapter being notified.
     */
    private List<CatCategoriesCO> mListItems;

    private RVItemClickListener rVItemClickListener;

    public void setRVItemClickListener(RVItemClickListener rVItemClickListener) {
        this.rVItemClickListener = rVItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv;
        LinearLayout category_drop_down_root;

        public MyViewHolder(View v) {
            super(v);

            tv = (TextView) v.findViewById(R.id.category_name_drop_down);

            category_drop_down_root = v.findViewById(R.id.category_drop_down_root);
            // Registered once per holder rather than on each bind; the position is read at tap
            // time instead.
            category_drop_down_root.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if(id == R.id.category_drop_down_root && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Taps while getAdapterPosition() is NO_POSITION (-1) during a pending update are
                // ignored, and rVItemClickListener must be set before any tap.
                rVItemClickListener.onSelectClick(view, getAdapterPosition());
            }
        }
    }

    public interface RVItemClickListener {
        void onSelectClick(View v, int position);
    }

    public CategoryDropDownListAdapter(Context context, List<CatCategoriesCO> mListItems) {
        this.mListItems = mListItems;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_drop_down, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the category title is shown.
        CatCategoriesCO co = mListItems.get(position);
        holder.tv.setText(co.title);
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

}
