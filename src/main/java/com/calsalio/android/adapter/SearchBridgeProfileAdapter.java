/*
 * Shows user search hits as rows with an avatar, an optional badge image and a name that may carry
 * highlight markup. Binding turns each hit's _source into a UserECO with the shared Gson instance.
 * Hits whose index is not "users" leave the row as it was inflated. A failure while binding hides
 * the row's user_view_search container. Row clicks go to an optional ItemClickListener along with
 * the adapter position, and each item id is taken from the user's own id.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.UserECO;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public class SearchBridgeProfileAdapter extends RecyclerView.Adapter<SearchBridgeProfileAdapter.ViewHolder> {
    /**
     * This context supplies the badge drawables and is passed to setTextDrawable for the avatar.
     */
    Context context;
    public ArrayList<HitsArrayRes> hitsArrayResList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public SearchBridgeProfileAdapter(Context context, ArrayList<HitsArrayRes> hitsArrayResList) {
        this.mInflater = LayoutInflater.from(context);
        this.hitsArrayResList = hitsArrayResList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.search_bridge_people_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HitsArrayRes res = null;
        try {
            // The row is set visible before binding, so it ends up hidden only if this bind fails.
            holder.user_view_search.setVisibility(View.VISIBLE);
            res = hitsArrayResList.get(position);
            profileAdapterInitialize(holder, position);
        } catch (Exception e) {
            holder.user_view_search.setVisibility(View.GONE);
            AppUtilities.processException(e, "search bridge Profile", null, res);
        }
    }

    private void profileAdapterInitialize(ViewHolder profileViewContainer, final int position) {
        HitsArrayRes hitsArrayRes = hitsArrayResList.get(position);
        if ((hitsArrayRes._index).equals("users")) {
            String toJson = AppController.gson.toJson(hitsArrayRes._source);
            UserECO userECO = AppController.gson.fromJson(toJson, UserECO.class);
            String tutorBadge = userECO.tutorBadge;
            // The badge view becomes visible for any non-empty code. A code outside the four
            // handled here shows the view with whatever image the layout set. An empty code hides
            // the view.
            if(AppValidate.isNotEmpty(tutorBadge))
            {
                profileViewContainer.badge_profile_search.setVisibility(View.VISIBLE);
                if(tutorBadge.equalsIgnoreCase("4001"))
                {
                    // Each of the four codes picks its own drawable. Matching ignores case, which
                    // changes nothing for these digit strings.
                    Drawable bronzeBadge = context.getResources().getDrawable(R.drawable.ic_brownze_badge);
                    profileViewContainer.badge_profile_search.setImageDrawable(bronzeBadge);
                }
                else if(tutorBadge.equalsIgnoreCase("4002"))
                {
                    Drawable silverBadge = context.getResources().getDrawable(R.drawable.ic_silver_badge);
                    profileViewContainer.badge_profile_search.setImageDrawable(silverBadge);
                }
                else if(tutorBadge.equalsIgnoreCase("4003"))
                {
                    Drawable goldBadage = context.getResources().getDrawable(R.drawable.ic_gold_badge);
                    profileViewContainer.badge_profile_search.setImageDrawable(goldBadage);
                }
                else if(tutorBadge.equalsIgnoreCase("4004"))
                {
                    Drawable platinumBadge = context.getResources().getDrawable(R.drawable.ic_platinum_badge);
                    profileViewContainer.badge_profile_search.setImageDrawable(platinumBadge);
                }
            }
            else
            {
                profileViewContainer.badge_profile_search.setVisibility(View.GONE);
            }

            // This uses the same highlight lookup as SearchAdapter. A missing key falls back to
            // the plain name part, but an empty fragment list makes get(0) throw, and
            // onBindViewHolder then hides the row.
            if (hitsArrayResList.get(position).highlight != null) {
                ArrayList<String> searchFirstName = ((ArrayList<String>) ((LinkedTreeMap) hitsArrayResList.get(position).highlight).get("firstName"));
                ArrayList<String> searchMiddleName = ((ArrayList<String>) ((LinkedTreeMap) hitsArrayResList.get(position).highlight).get("middleName"));
                ArrayList<String> searchLastName = ((ArrayList<String>) ((LinkedTreeMap) hitsArrayResList.get(position).highlight).get("lastName"));
                String firstName = searchFirstName == null ? userECO.firstName : searchFirstName.get(0);
                String middleName= searchMiddleName == null ? userECO.middleName : searchMiddleName.get(0);
                String lastName = searchLastName == null ? userECO.lastName : searchLastName.get(0);
                String fullName = AppUtilities.unEscapeText(com.calsalio.android.eco.UserECO.getFullName(firstName, middleName, lastName));
                // Both paths go through Html.fromHtml, so plain names are parsed as HTML as well
                // as highlighted ones.
                profileViewContainer.user_name.setText(Html.fromHtml(fullName));
            } else {
                String fullName = AppUtilities.unEscapeText(com.calsalio.android.eco.UserECO.getFullName(userECO.firstName, userECO.middleName, userECO.lastName));
                profileViewContainer.user_name.setText(Html.fromHtml(fullName));
            }
            // The avatar is built from the plain names, so no highlight markup reaches
            // setTextDrawable.
            String fullName = UserCO.getFullName(userECO.firstName, userECO.middleName, userECO.lastName);
            AppUtilities.setTextDrawable(context, userECO.profileImage, profileViewContainer.user_image, fullName);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return hitsArrayResList.size();
    }

    /**
     * Each call deserializes the whole _source and converts its id with Long.valueOf. As a result,
     * ids follow the user, not the position. Unlike binding, nothing here catches a failure.
     */
    public long getItemId(int position) {
        HitsArrayRes hitsArrayRes = hitsArrayResList.get(position);
        String toJson = AppController.gson.toJson(hitsArrayRes._source);
        UserECO tutorProfileView = AppController.gson.fromJson(toJson, UserECO.class);
        return Long.valueOf(tutorProfileView.id);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView user_image;
        ImageView badge_profile_search;
        TextView user_name;
        RelativeLayout user_view_search;
        TextView post_title;
        TextView post_description;


        ViewHolder(View itemView) {
            super(itemView);
            user_image = itemView.findViewById(R.id.user_image);
            user_name = itemView.findViewById(R.id.user_name);
            user_view_search = itemView.findViewById(R.id.user_view_search);
            badge_profile_search = itemView.findViewById(R.id.badge_profile_search);
            // The whole row is the click target. The avatar and badge have no listeners of their
            // own.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored instead of failing.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
