/*
 * Lists a user's friends in a RecyclerView, each row showing an avatar and a full name built from
 * the friend's UserCO, and forwards row taps to a FriendsClickListner. onBindViewHolder builds the
 * name once and uses it both for the label and for AppUtilities.setTextDrawable, which also gets
 * the profile image and the avatar view. filterList swaps the backing list and redraws every row.
 * Positions reported to the listener then index into whichever list was set last.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.SclUserFriendsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppUtilities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserFriendsListAdapter extends RecyclerView.Adapter<UserFriendsListAdapter.MyViewHolder> {

    /**
     * Context handed to AppUtilities.setTextDrawable for every bound row; it is held for the
     * adapter's whole lifetime.
     */
    public Context mContext;
    public List<SclUserFriendsCO> sclUserFriendsCOList;
    /**
     * Must be set with setFriendsClickListener before rows are tapped, because onClick calls it
     * with no null check.
     */
    private FriendsClickListner friendsClickListner;

    public  interface  FriendsClickListner
    {
        public void  onFriendListSingleClick(View view, int position);
    }

    public void setFriendsClickListener(FriendsClickListner friendsClickListner) {
        this.friendsClickListner = friendsClickListner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView friend_image;
        TextView friend_name;
       ImageView chat_friends_profile_icon;
        RelativeLayout friends_list_layout;


        public MyViewHolder(View view) {
            super(view);
            friend_image = (CircleImageView) view.findViewById(R.id.friend_image);
            friend_name = (TextView) view.findViewById(R.id.friend_name);
            chat_friends_profile_icon = (ImageView) view.findViewById(R.id.chat_friends_profile_icon);
            friends_list_layout = (RelativeLayout) view.findViewById(R.id.friends_list_layout);
            friends_list_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
             switch (v.getId())
             {
                 case R.id.friends_list_layout:
                     // The position is read at tap time, so it follows later inserts and removals;
                     // it is RecyclerView.NO_POSITION (-1) for a row whose item was just removed.
                     friendsClickListner.onFriendListSingleClick(v, getAdapterPosition());
                     break;
             }
        }
    }


    public UserFriendsListAdapter(Context mContext, List<SclUserFriendsCO> sclUserFriendsCOList) {
        this.mContext = mContext;
        this.sclUserFriendsCOList = sclUserFriendsCOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.friend_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
          SclUserFriendsCO sclUserFriendsCO = sclUserFriendsCOList.get(position);
        String userName = UserCO.getFullName(sclUserFriendsCO.userCO.firstName, sclUserFriendsCO.userCO.middleName, sclUserFriendsCO.userCO.lastName);

          AppUtilities.setTextDrawable(mContext, sclUserFriendsCO.userCO.profileImage, holder.friend_image, userName);

        holder.friend_name.setText(userName);

    }

    @Override
    public int getItemCount() {
        return sclUserFriendsCOList.size();
    }

    /**
     * The given list is stored by reference, not copied, and notifyDataSetChanged rebinds every
     * visible row. For example, passing a 3-item filtered list makes getItemCount return 3, and
     * positions 0 to 2 map into that list.
     */
    public void filterList(List<SclUserFriendsCO> sclUserFriendsCOs){
        sclUserFriendsCOList = sclUserFriendsCOs;
        notifyDataSetChanged();
    }



}
