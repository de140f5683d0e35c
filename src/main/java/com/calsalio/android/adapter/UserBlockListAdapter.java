/*
 * Shows blocked users in a RecyclerView, one row per UserFriendsCO entry with a profile picture
 * and full name, and reports row taps to a caller-supplied listener. The list given to the
 * constructor is read in place, so the caller owns it and must notify the adapter after changing
 * it. Rows are inflated from blocked_user_item in onCreateViewHolder and filled in
 * onBindViewHolder. Each holder forwards taps on its row layout to the listener, together with the
 * tapped adapter position.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserFriendsCO;
import com.calsalio.android.common.AppController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserBlockListAdapter extends RecyclerView.Adapter<UserBlockListAdapter.MyViewHolder> {

    public List<UserFriendsCO> blockUserIdCOList;
    /**
     * Set through setBlockUserClickListner; it must be set before any row is tapped, since the
     * holder calls it with no null check.
     */
    private BlockUserClickListner blockUserClickListner;

    public  interface  BlockUserClickListner
    {
        public void  onListItemClick(View view, int position);
    }

    public void setBlockUserClickListner(BlockUserClickListner blockUserClickListner) {
        this.blockUserClickListner = blockUserClickListner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView block_user_image;
        TextView block_user_name;
        RelativeLayout block_list_layout;

        public MyViewHolder(View view) {
            super(view);
            block_user_image = (CircleImageView) view.findViewById(R.id.block_user_image);
            block_user_name = (TextView) view.findViewById(R.id.block_user_name);
            block_list_layout = (RelativeLayout) view.findViewById(R.id.block_list_layout);
            block_list_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.block_list_layout:
                    // getAdapterPosition gives the row's current place in the adapter, or
                    // RecyclerView.NO_POSITION (-1) if the item was removed and layout has not
                    // caught up yet.
                    blockUserClickListner.onListItemClick(v, getAdapterPosition());
            }
        }
    }


    public UserBlockListAdapter(List<UserFriendsCO> blockUserIdCOList) {
        this.blockUserIdCOList = blockUserIdCOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blocked_user_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        UserFriendsCO blockUserIdCO = blockUserIdCOList.get(position);
        // The request goes through the application context, so it is not tied to the hosting
        // activity's lifecycle. The default user icon shows while loading and also replaces an
        // image that fails to load.
        Glide.with(AppController.getInstance().getApplicationContext()).load(blockUserIdCO.userCO.profileImage)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_user_default).error(R.drawable.ic_user_default)).into(holder.block_user_image);


        String userName = UserCO.getFullName(blockUserIdCO.userCO.firstName, blockUserIdCO.userCO.middleName, blockUserIdCO.userCO.lastName);
        holder.block_user_name.setText(userName);
    }


    @Override
    public int getItemCount() {
        return blockUserIdCOList.size();
    }
}
