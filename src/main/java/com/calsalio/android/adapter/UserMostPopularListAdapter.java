/*
 * Shows quick links in a RecyclerView by binding each CatCategoryQuickLinksCO's linkTitle into a
 * most_popular_item row. Taps on a row's quick_view layout go to a UserMostPopularClickListner.
 * The list passed to the constructor is read in place for both the item count and binding. The
 * listener is set via setQuickViewClickListener and receives the tapped view and an adapter
 * position that indexes into that same list.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoryQuickLinksCO;

import java.util.List;

public class UserMostPopularListAdapter  extends  RecyclerView.Adapter<UserMostPopularListAdapter.MyViewHolder> {

    private List<CatCategoryQuickLinksCO> CatCategoryQuickLinksCOList;
    /**
     * Called directly from onClick with no null check, so setQuickViewClickListener must run
     * before the list can be tapped.
     */
    private UserMostPopularClickListner userMostPopularClickListner;

    public  interface  UserMostPopularClickListner
    {
        public void onMostPopularClick(View view, int position);
    }

    public void setQuickViewClickListener(UserMostPopularClickListner userMostPopularClickListner) {
        this.userMostPopularClickListner = userMostPopularClickListner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView quick_link_image;
        TextView quick_link_name;
        RelativeLayout quick_view;

        public MyViewHolder(View view) {
            super(view);
            quick_link_image = (ImageView) view.findViewById(R.id.quick_link_image);
            quick_link_name = (TextView) view.findViewById(R.id.quick_link_name);
            quick_view = (RelativeLayout) view.findViewById(R.id.quick_view);
            quick_view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.quick_view:
                    // getAdapterPosition gives the current position, or RecyclerView.NO_POSITION
                    // (-1) if the row's item is gone and layout is still pending.
                    userMostPopularClickListner.onMostPopularClick(v, getAdapterPosition());
                    break;
            }
        }
    }


    public UserMostPopularListAdapter(List<CatCategoryQuickLinksCO> CatCategoryQuickLinksCOList) {
        this.CatCategoryQuickLinksCOList = CatCategoryQuickLinksCOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.most_popular_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind overwrites the title text, so a recycled row never keeps the previous link's
        // title.
        CatCategoryQuickLinksCO CatCategoryQuickLinksCO = CatCategoryQuickLinksCOList.get(position);
         holder.quick_link_name.setText(CatCategoryQuickLinksCO.linkTitle);

    }


    @Override
    public int getItemCount() {
        return CatCategoryQuickLinksCOList.size();
    }

}
