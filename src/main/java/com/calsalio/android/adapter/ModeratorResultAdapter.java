/*
 * Shows a row of organisation images, each loaded by GlideApp with a placeholder and an error
 * drawable. Tapping an image starts the FullScreenImage activity with that item's imagePath in the
 * "url" extra. The constructor's Context is kept because it is used to start that activity.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.FullScreenImage;
import com.calsalio.android.co.CmnOrganizationImagesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ModeratorResultAdapter extends RecyclerView.Adapter<ModeratorResultAdapter.MyViewHolder> {

    private List<CmnOrganizationImagesCO> testAttemptList = new ArrayList<>();
    Context context;
    public ImageClickListner enrolledClick;

    public void setEnrolledClickListener(ImageClickListner enrolledClick) {
        this.enrolledClick = enrolledClick;
    }

    public interface ImageClickListner {
         void onProductImageCLick(View view, int position);
    }

    /**
     * The context is kept for starting FullScreenImage from a tap; image loading uses the
     * application context instead.
     */
    public ModeratorResultAdapter(Context context,List<CmnOrganizationImagesCO> testAttemptList) {
        this.context = context;
        this.testAttemptList = testAttemptList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView product_iamge;

        public MyViewHolder(View view) {
            super(view);
            // itemView is the view that was just passed to super, so this looks up the ImageView
            // inside the inflated row.
            product_iamge = itemView.findViewById(R.id.product_iamge);
            product_iamge.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.product_iamge:
                    // The image path is read from the list at the current adapter position, so a
                    // tap opens the image now at that index.
                    Intent intent=new Intent(context, FullScreenImage.class);
                    intent.putExtra("url",testAttemptList.get(getAdapterPosition()).imagePath);
                    context.startActivity(intent);
                    break;
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_slider_adapter_view, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CmnOrganizationImagesCO imagesCmnOrganizationImagesCO = testAttemptList.get(position);
        // The placeholder shows while the request is pending, and the same drawable replaces it if
        // the load fails.
        GlideApp.with(AppController.getInstance().getApplicationContext())
                .load(imagesCmnOrganizationImagesCO.imagePath).error(R.drawable.placeholder_image)
                .placeholder(R.drawable.placeholder_image)
                .into(holder.product_iamge);

    }

    @Override
    public int getItemCount() {
        return testAttemptList.size();
    }


}
