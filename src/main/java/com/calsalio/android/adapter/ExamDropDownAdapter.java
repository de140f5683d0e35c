/*
 * Fills a drop-down list with the filterTypeTitle of each FilterValueCO, one text row per entry. A
 * tap on a row's root layout is passed to RVItemClickListener with the row's adapter position, so
 * the caller reads the chosen value from its own list.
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
import com.calsalio.android.co.FilterValueCO;

import java.util.List;

public class ExamDropDownAdapter extends RecyclerView.Adapter<ExamDropDownAdapter.MyViewHolder> {
    /**
     * The caller's list, read directly by position when binding and on click.
     */
    private List<FilterValueCO> mListItems;
    private RVItemClickListener rVItemClickListener;

    private LayoutInflater mInflater;

    public void setRVItemClickListener(RVItemClickListener rVItemClickListener) {
        this.rVItemClickListener = rVItemClickListener;
    }

    public ExamDropDownAdapter(Context ctx, List<FilterValueCO> listItems) {
        this.mListItems = listItems;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_drop_down, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        FilterValueCO filterValueCO = mListItems.get(position);
        // Only the title is bound; the rest of FilterValueCO is not shown.
        holder.tv.setText(filterValueCO.filterTypeTitle);

    }


    @Override
    public int getItemCount() {
        return mListItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv;
        LinearLayout category_drop_down_root;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.category_name_drop_down);
            category_drop_down_root = (LinearLayout) itemView.findViewById(R.id.category_drop_down_root);
            category_drop_down_root.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Only the root layout has this holder as its click listener, so it is the only id
            // handled.
            switch (view.getId()) {
                case R.id.category_drop_down_root:
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    FilterValueCO filterValueCO = mListItems.get(getAdapterPosition());

                    // setRVItemClickListener must be called before a row is tapped. Taps while
                    // the position is NO_POSITION (-1) during a pending layout are ignored.
                    rVItemClickListener.onSelectClick(view,getAdapterPosition());
                    break;
            }
        }

    }

    /**
     * Receives the tapped row view and its adapter position, never NO_POSITION because of the
     * guard above.
     */
    public interface RVItemClickListener {
        public void onSelectClick(View v, int position);
    }

}
