/*
 * Lists purchased products as course cards showing title, enrollment count, average rating as text
 * and stars, and a product image loaded by Glide with a placeholder. A tap on either the card or
 * its start-study button is forwarded to the same CourseClickListener callback with the row's
 * adapter position.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppController;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder>{

    public List<ShpProductsCO> userPurchasedProductCOList = new ArrayList<>();
    public Context mContext;
    public CourseClickListener courseClickListener;
    /**
     * Must be called before any tap, since onClick calls the listener without a null check.
     */
    public void setAttachClickListener(CourseClickListener courseClickListener){
        this.courseClickListener = courseClickListener;
    }

    public CourseAdapter(Context mContext,List<ShpProductsCO> myPurchaseProductCOS){
        this.userPurchasedProductCOList = myPurchaseProductCOS;
        this.mContext = mContext;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item,parent,false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        ShpProductsCO shpProductsCO = userPurchasedProductCOList.get(position);
        holder.productTitle.setText(shpProductsCO.title);
        holder.countStudent.setText(shpProductsCO.totalEnroll+" Students");
        holder.tvRating.setText("Rating ("+shpProductsCO.avgRate+")");
        // avgRate is a string parsed as a float; for example "4.5" shows "Rating (4.5)" and four
        // and a half stars, while a non-numeric value throws.
        holder.rtbProductRating.setRating(Float.parseFloat(shpProductsCO.avgRate));
        Glide
                .with(AppController.getInstance().getApplicationContext())
                .load(shpProductsCO.defaultImage)
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(holder.ivProduct);
    }

    @Override
    public int getItemCount() {
        return userPurchasedProductCOList.size();
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView productTitle, tvRating, countStudent,tvStartStudy;
        RelativeLayout rlProduct;
        RatingBar rtbProductRating;
        private ImageView ivProduct;

        public CourseViewHolder(View itemView) {
            super(itemView);
            rlProduct = itemView.findViewById(R.id.rl_product);
            ivProduct = itemView.findViewById(R.id.iv_product);
            productTitle = itemView.findViewById(R.id.product_title);
            tvRating =itemView.findViewById(R.id.tv_rating);
            countStudent = itemView.findViewById(R.id.count_student);
            rtbProductRating = itemView.findViewById(R.id.rtbProductRating);
            tvStartStudy = itemView.findViewById(R.id.tv_start_study);
            tvStartStudy.setOnClickListener(this);
            rlProduct.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                // Both ids fall through to one call, so the card and the start-study button behave
                // the same.
                case R.id.rl_product:
                case R.id.tv_start_study:
                    courseClickListener.onCourseClick(v,getAdapterPosition());
                    break;
            }
        }
    }

    public interface CourseClickListener{
        public void onCourseClick(View v,int position);
    }
}
