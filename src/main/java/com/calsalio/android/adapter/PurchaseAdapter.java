/*
 * Lists purchased-product rows, each with an image, a title, a category and an organization line.
 * onBindViewHolder loads the image with Glide. If the load fails, it shows a round letter avatar
 * colored by product instead. Taps on a row's root layout go through the holder to the listener
 * set with setPurchaseItemClickListener, together with the row's adapter position.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppController;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.MyViewHolder> {
    public List<ShpProductsCO> shpProductsCOList = new ArrayList<>();
    /**
     * The holder calls this without a null check, so it must be set before rows can be tapped.
     */
    public PurchaseClickListner purchaseClick;

    public void setPurchaseItemClickListener(PurchaseClickListner purchaseClick) {
        this.purchaseClick = purchaseClick;
    }


    public PurchaseAdapter(List<ShpProductsCO> shpProductsCOList) {
        this.shpProductsCOList = shpProductsCOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ShpProductsCO shpProductsCO = shpProductsCOList.get(position);
        TextDrawable drawable;
        // Chooses a color from the material palette, using the product object itself as the key.
        int color = ColorGenerator.MATERIAL.getColor(shpProductsCO);

        // Builds an 82 by 82 round drawable from the title's first letter in upper case, so
        // "physics" gives "P". The title must be non-null and non-empty here.
        drawable = TextDrawable.builder().beginConfig().width(82).height(82).endConfig().round()
                .build(String.valueOf(shpProductsCO.title.toUpperCase().charAt(0)), color);
        // The placeholder shows while the image loads, and the letter avatar replaces it if the
        // load fails.
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.placeholder_image)
                .error(drawable);
        Glide.with(AppController.getInstance().getApplicationContext())
                .load(shpProductsCO.defaultImage)
                .apply(options)
                .into(holder.imagePurchase);
        holder.coursePurchase.setText(shpProductsCO.title);
        // When a product has no category, the category text is not set.
        if (shpProductsCO.catExamsCO != null) {
            holder.courseTypePurchase.setText(shpProductsCO.catExamsCO.title);
        }
        // For an organization "Science Dept", this shows "• By Science Dept".
        String courseBy = "\u2022 By " + shpProductsCO.organizationBy;
        holder.courseByPurchase.setText(courseBy);

        // Hides the divider under the final row only.
        if (position == shpProductsCOList.size() - 1) {
            holder.bottom_line_purchase_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return shpProductsCOList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imagePurchase;
        public TextView coursePurchase;
        public TextView courseTypePurchase;
        public TextView courseByPurchase;
        public RelativeLayout purchase_course_root_view;
        View bottom_line_purchase_view;
        public TextView purchaseDot;

        public MyViewHolder(View view) {
            super(view);

            imagePurchase = view.findViewById(R.id.image_purchase);
            coursePurchase = view.findViewById(R.id.text_course_purchase);
            courseTypePurchase = view.findViewById(R.id.text_course_purchase_type);
            courseByPurchase = view.findViewById(R.id.text_course_purchase_by);
            purchase_course_root_view = view.findViewById(R.id.purchase_course_root_view);
            bottom_line_purchase_view = view.findViewById(R.id.bottom_line_purchase_view);

            // The root layout is the only view wired to this holder's click handler.
            purchase_course_root_view.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.purchase_course_root_view) {
                // getAdapterPosition can be NO_POSITION while the row is being removed or rebound,
                // and the listener receives that value unchanged.
                purchaseClick.onPurchaseCLick(v, getAdapterPosition());
            }

        }
    }

    public interface PurchaseClickListner {
        void onPurchaseCLick(View view, int position);

    }
}
