/*
 * Shows the attachments picked for a question while they upload, each with a preview, a cross
 * button and a progress bar. onBindViewHolder chooses the preview by file type, loading the local
 * image for image types and a PDF icon for PDFs. It sets the bar from the item's progress string
 * and hides the bar once that reads 100. Taps on the cross and on the preview reach the listener
 * set with setImagDeleteClickListener, along with the row's adapter position.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calsalio.android.R;
import com.calsalio.android.common.AppController;
import com.calsalio.android.impl.GlideApp;
import com.calsalio.android.model.ImageAsk;

import java.util.ArrayList;
import java.util.List;

public class QuestionImageUploadAdapter extends RecyclerView.Adapter<QuestionImageUploadAdapter.MyViewHolder> {
    public List<ImageAsk> imageAskList = new ArrayList<>();
    /**
     * The delete path checks this for null but the preview tap does not, so it must be set before
     * previews can be tapped.
     */
    private ImageDeleteClickListner imageDeleteClickListner;
    Context ctx;

    public void setImagDeleteClickListener(ImageDeleteClickListner imageDeleteClickListner) {
        this.imageDeleteClickListner = imageDeleteClickListner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView upload_question_attachment;
        ImageView upload_question_attachment_cross;
        ProgressBar image_question_progress;


        public MyViewHolder(View itemView) {
            super(itemView);
            upload_question_attachment = itemView.findViewById(R.id.upload_question_attachment);
            upload_question_attachment_cross = itemView.findViewById(R.id.upload_question_attachment_cross);
            image_question_progress = itemView.findViewById(R.id.image_question_progress);
            upload_question_attachment_cross.setOnClickListener(this);
            upload_question_attachment.setOnClickListener(this);

            // The bar runs from 0 to 100, matching the percentage strings applied in
            // onBindViewHolder, and starts empty.
            image_question_progress.setMax(100);
            image_question_progress.setProgress(0);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.upload_question_attachment_cross:
                    if (imageDeleteClickListner != null)
                        imageDeleteClickListner.onDeleteImageClick(view, getAdapterPosition());
                    break;

                case R.id.upload_question_attachment:
                    // Passes the current adapter position, which can be NO_POSITION while the row
                    // is being removed or rebound.
                    imageDeleteClickListner.onImageClick(view, getAdapterPosition());
                    break;
            }

        }
    }

    public QuestionImageUploadAdapter(List<ImageAsk> imageAskList, Context context) {
        this.ctx = context;
        this.imageAskList = imageAskList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_question_attachment_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ImageAsk imageAskList = this.imageAskList.get(position);
        // The type is matched by a case-insensitive substring test. "image/jpeg" takes the first
        // branch and "application/pdf" takes the second; a type that matches neither starts no
        // load.
        if (imageAskList.getFileType().toLowerCase().contains("image")) {
            // CenterCrop runs before RoundedCorners(14), so the corners are cut from the already
            // cropped image.
            GlideApp.with(AppController.getInstance().getApplicationContext())
                    .load(imageAskList.getLocalUri())
                    .transform(new CenterCrop(), new RoundedCorners(14))
                    .into(holder.upload_question_attachment);
        } else if (imageAskList.getFileType().toLowerCase().contains("pdf")) {
            GlideApp.with(AppController.getInstance().getApplicationContext())
                    .load(R.drawable.ic_pdf)
                    .transform(new CenterCrop(), new RoundedCorners(14))
                    .into(holder.upload_question_attachment);
        }

        // The progress string must parse as an integer. For example, "45" shows the bar at 45 and
        // keeps it visible, while "100" hides it.
        holder.image_question_progress.setProgress(Integer.parseInt(imageAskList.getProgress()));
        if (Integer.parseInt(imageAskList.getProgress()) == 100) {
            holder.image_question_progress.setVisibility(View.GONE);
        } else {
            holder.image_question_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return imageAskList.size();
    }

    public interface ImageDeleteClickListner {
        void onDeleteImageClick(View view, int position);

        void onImageClick(View view, int position);

    }

    /**
     * Gets a frame of the video at filePath through ThumbnailUtils.createVideoThumbnail, where
     * type is the thumbnail kind passed on to it. The result can be null when no frame can be
     * produced.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }
}
