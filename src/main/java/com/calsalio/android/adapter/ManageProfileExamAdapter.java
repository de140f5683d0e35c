/*
 * Lists exam categories with a logo, a title and a follower count, plus a follow control. Whether
 * the user has joined a category decides which control the row shows: a Follow button for
 * categories not joined, or a more icon for joined ones. Taps on either control go to the
 * CategoryFollowUnFollowLIstner with the current adapter position. The caller updates isUserJoin
 * and rebinds the row to switch between the two states.
 */
package com.calsalio.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.common.AppController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ManageProfileExamAdapter extends RecyclerView.Adapter<ManageProfileExamAdapter.MyViewHolder> {
    private List<CatCategoriesCO> catCategoriesCOList;
    private CategoryFollowUnFollowLIstner categoryFollowUnFollowLIstner;

    /**
     * Both the status and the more callbacks go through this one listener, which is used without a
     * null check, so it must be set before the rows can be tapped.
     */
    public void setFollowUnFollowListener(CategoryFollowUnFollowLIstner enrolledClick) {
        this.categoryFollowUnFollowLIstner = enrolledClick;
    }

    public ManageProfileExamAdapter(List<CatCategoriesCO> catCategoriesCOList) {
        this.catCategoriesCOList = catCategoriesCOList;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CircleImageView manage_exam_profile;
        public TextView manage_exam_title;
        public TextView manage_exam_subtitle;
        public TextView manage_exam_status;
        public LinearLayout manage_exam_root;
        public ImageView categoryMore;

        public MyViewHolder(View view) {
            super(view);
            manage_exam_profile = view.findViewById(R.id.manage_exam_profile);
            manage_exam_title = view.findViewById(R.id.manage_exam_title);
            manage_exam_subtitle = view.findViewById(R.id.manage_exam_subtitle);
            manage_exam_status = view.findViewById(R.id.manage_exam_status);
            manage_exam_root = view.findViewById(R.id.manage_exam_root);
            categoryMore = view.findViewById(R.id.category_more);

            // Only these two child views get click handling; the root layout and the logo are not
            // clickable from here.
            manage_exam_status.setOnClickListener(this);
            categoryMore.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The view id decides the callback: manage_exam_status leads to
            // onCategoryFollowUnFollow and category_more leads to onCategoryMore, both with the
            // position read at tap time.
            switch (view.getId()) {
                case R.id.manage_exam_status:
                    categoryFollowUnFollowLIstner.onCategoryFollowUnFollow(view, getAdapterPosition());
                    break;
                case R.id.category_more:
                    categoryFollowUnFollowLIstner.onCategoryMore(view, getAdapterPosition());
                    break;
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.manage_profile_exam_adapter, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CatCategoriesCO catCategoriesCO = catCategoriesCOList.get(position);

        holder.manage_exam_title.setText(catCategoriesCO.title);
        // The count is concatenated as is, so totalFollowers 12 gives "12 Members".
        holder.manage_exam_subtitle.setText(catCategoriesCO.totalFollowers + " Members");

        // Every branch sets the visibility of both controls because holders are reused. A joined
        // category hides the status view even though its text and colour are still set to
        // "Following", and shows the more icon instead.
        if (catCategoriesCO.isUserJoin) {
            holder.manage_exam_status.setText("Following");
            holder.manage_exam_status.setTextColor(Color.parseColor("#848e92"));
            holder.manage_exam_status.setVisibility(View.GONE);
            holder.categoryMore.setVisibility(View.VISIBLE);
        } else {
            holder.categoryMore.setVisibility(View.GONE);
            holder.manage_exam_status.setVisibility(View.VISIBLE);
            holder.manage_exam_status.setText("Follow");
            holder.manage_exam_status.setTextColor(Color.parseColor("#09a2db"));
        }


        // The logo is loaded through Glide into the circular image view using the application
        // context; no placeholder or error image is set.
        Glide.with(AppController.getInstance().getApplicationContext()).load(catCategoriesCO.displayLogo).into(holder.manage_exam_profile);
    }

    @Override
    public int getItemCount() {
        return catCategoriesCOList.size();
    }


    public interface CategoryFollowUnFollowLIstner {
        void onCategoryFollowUnFollow(View view, int position);

        void onCategoryMore(View view, int position);
    }

}
