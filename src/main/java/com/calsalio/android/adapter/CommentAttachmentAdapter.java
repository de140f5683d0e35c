/*
 * Shows the attachments queued for a comment as thumbnails with upload progress. Image files load
 * from their local URI, PDF files show a fixed PDF icon, and both are centre-cropped with rounded
 * corners. The progress bar reflects the item's progress string and disappears at 100. Taps on the
 * cancel button or thumbnail go to an optional ImageDeleteClickListner with the adapter position.
 * Any bind failure hides the row and is reported through AppUtilities.processException with the
 * item when it was fetched.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calsalio.android.R;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.impl.GlideApp;
import com.calsalio.android.model.ImageAsk;

import java.util.ArrayList;
import java.util.List;

public class CommentAttachmentAdapter extends RecyclerView.Adapter<CommentAttachmentAdapter.MyViewHolder> {

    Context ctx;
    /**
     * Replaced by the list passed to the constructor, so the caller's list is what the adapter
     * reads; changes there need a notify call to show.
     */
    public List<ImageAsk> imageAskList = new ArrayList<>();

    /**
     * May stay null; clicks are then ignored.
     */
    private ImageDeleteClickListner imageDeleteClickListner;

    public CommentAttachmentAdapter(List<ImageAsk> imageAskList, Context ctx) {
        this.ctx = ctx;
        this.imageAskList = imageAskList;
    }

    public void setImagDeleteClickListener(ImageDeleteClickListner imageDeleteClickListner) {
        this.imageDeleteClickListner = imageDeleteClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_upload_image_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared outside the try so the error report can include the item; it stays null if the
        // lookup itself threw.
        ImageAsk imageAsk = null;
        try {
            // Made visible first because a reused holder may have been hidden by an earlier failed
            // bind.
            holder.comment_attachment_root_view.setVisibility(View.VISIBLE);
            imageAsk = imageAskList.get(position);
            initializeAdapterCommentAttachment( holder, position);
        } catch (Exception exception) {
            holder.comment_attachment_root_view.setVisibility(View.GONE);
            AppUtilities.processException(exception, "CommentAttachmentAdapter", null, imageAsk);
        }
    }

    private void initializeAdapterCommentAttachment( MyViewHolder holder, int position) {
        ImageAsk imageAsk = imageAskList.get(position);
        // A type matching neither "image" nor "pdf" leaves the thumbnail as it was.
        if (imageAsk.getFileType().toLowerCase().contains("image")) {
            GlideApp
                    .with(AppController.getInstance().getApplicationContext())
                    .load(imageAsk.getLocalUri())
                    .transform(new CenterCrop(),
                            new RoundedCorners(14))
                    .into(holder.attached_thumnail_comment);
        } else if (imageAsk.getFileType().toLowerCase().contains("pdf")) {
            GlideApp
                    .with(AppController.getInstance().getApplicationContext())
                    .load(R.drawable.ic_pdf)
                    .transform(new CenterCrop(),
                            new RoundedCorners(14))
                    .into(holder.attached_thumnail_comment);


        }

        // The progress is stored as a string; a non-numeric value throws NumberFormatException,
        // which the caller catches and which hides the row.
        holder.progress_bar_comment.setProgress(Integer.parseInt(imageAsk.getProgress()));
        holder.progress_bar_comment.setVisibility(View.VISIBLE);
        // For example "100" hides the bar, while "40" leaves it visible at 40 of 100.
        if (Integer.parseInt(imageAsk.getProgress()) == 100) {
            holder.progress_bar_comment.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return imageAskList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView attached_thumnail_comment;
        private ImageButton comment_cancel_upload;
        private ProgressBar progress_bar_comment;
        private LinearLayout comment_attachment_root_view;

        public MyViewHolder(View view) {
            super(view);
            attached_thumnail_comment = view.findViewById(R.id.attached_thumnail_comment);
            comment_cancel_upload = view.findViewById(R.id.comment_cancel_upload);
            progress_bar_comment = view.findViewById(R.id.progress_bar_comment);
            comment_attachment_root_view = view.findViewById(R.id.comment_attachment_root_view);
            // A maximum of 100 makes the progress string a percentage.
            progress_bar_comment.setMax(100);
            progress_bar_comment.setProgress(0);
            comment_cancel_upload.setOnClickListener(this);
            attached_thumnail_comment.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.comment_cancel_upload:
                    if (imageDeleteClickListner != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a pending
                        // layout, and that value is passed on unchecked.
                        imageDeleteClickListner.onDeleteImageClick(v, getAdapterPosition());
                    }
                    break;
                case R.id.attached_thumnail_comment:{
                    if (imageDeleteClickListner != null) {
                        imageDeleteClickListner.onImageViewClick(v,getAdapterPosition());
                    }
                }
            }
        }
    }

    /**
     * Both callbacks receive the clicked view and the adapter position of its row.
     */
    public interface ImageDeleteClickListner {
        void onDeleteImageClick(View view, int position);
        void onImageViewClick(View view,int position);
    }
}
