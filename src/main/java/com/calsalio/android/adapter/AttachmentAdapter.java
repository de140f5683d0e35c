/*
 * Shows a list of file attachments (ImageAsk items), each with a thumbnail, file name, status text
 * and upload progress. onCreateViewHolder inflates each row and MyViewHolder wires its views and
 * tap handling; onBindViewHolder then fills the row through initializeAdapterAttachment and hides
 * the row if binding throws. Taps on the cancel button or the thumbnail go to the listener set by
 * setAttachClickListener, together with the adapter position; the listener stays null until that
 * call.
 */
package com.calsalio.android.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with its argument, so the adapter holds the caller's list
     * itself, not a copy, and changes the caller makes appear after a notify call.
     */
    public List<ImageAsk> imageAskList = new ArrayList<>();

    public AttachMentsClickListener attachMentClickListener;

    /**
     * Row tap callbacks; position comes from getAdapterPosition and can be
     * RecyclerView.NO_POSITION while a layout change is pending.
     */
    public interface AttachMentsClickListener{
        void onDeleteImageClick(final View view,int position);
        void onAttachMentImageClick(final View view, int position);
    }
    public void setAttachClickListener(AttachMentsClickListener attachMentClickListener){
        this.attachMentClickListener = attachMentClickListener;
    }

    public AttachmentAdapter(List<ImageAsk> imageUris) {
        this.imageAskList = imageUris;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView thumnail_image;
        private TextView attached_file;
        private TextView upload_status;
        private LinearLayout ll_upload_status;
        private ImageButton cancel_upload;
        private ProgressBar uploadProgress;
        private TextView upload_progress;
        private LinearLayout attach_click;

        public MyViewHolder(View view) {
            super(view);

            thumnail_image = (ImageView) view.findViewById(R.id.attached_thumnail);
            attached_file = (TextView) view.findViewById(R.id.filename);
            upload_status = (TextView) view.findViewById(R.id.file_upload_status);
            ll_upload_status = (LinearLayout) view.findViewById(R.id.ll_upload_status);
            cancel_upload = (ImageButton) view.findViewById(R.id.cancel_upload);
            uploadProgress = (ProgressBar) view.findViewById(R.id.progressBar);
            upload_progress = (TextView) view.findViewById(R.id.progress);
            attach_click = (LinearLayout)view.findViewById(R.id.attach_click);
            // The bar spans 0 to 100, so the item's progress string is read as a percentage.
            uploadProgress.setMax(100);
            uploadProgress.setProgress(0);

            cancel_upload.setOnClickListener(this);
            thumnail_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.cancel_upload:
                    if(attachMentClickListener != null){
                        attachMentClickListener.onDeleteImageClick(view, getAdapterPosition());
                        break;
                    }
                case R.id.attached_thumnail:
                    if(attachMentClickListener != null){
                        attachMentClickListener.onAttachMentImageClick(view,getAdapterPosition());
                    }
                    break;

            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attachment_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Declared outside the try so the error report can include the item; it stays null if the
        // lookup itself fails.
        ImageAsk imageAsk = null;
        try {
            // A recycled holder may have been hidden by an earlier failed bind, so the row is made
            // visible again first.
            holder.attach_click.setVisibility(View.VISIBLE);
            imageAsk = imageAskList.get(position);
            initializeAdapterAttachment(holder,position);
        } catch (Exception e) {
            holder.attach_click.setVisibility(View.GONE);
            AppUtilities.processException(e,"AttachmentAdapter",null,imageAsk);
        }
    }

    private void initializeAdapterAttachment(final MyViewHolder holder, final int position) {
        ImageAsk imageAsk = imageAskList.get(position);
        // The MIME type, matched ignoring case, picks the thumbnail. The two Word types show the
        // doc icon and PDF shows the pdf icon. Any other type loads the file's local URI and shows
        // the default image while loading or on failure.
        if (imageAsk.getFileType().equalsIgnoreCase("application/msword") || imageAsk.getFileType().equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            GlideApp.with(AppController.getInstance().getApplicationContext()).load(R.drawable.ic_doc) .transform(new CenterCrop(), new RoundedCorners(14)).into(holder.thumnail_image);
        }else if (imageAsk.getFileType().equalsIgnoreCase("application/pdf")) {
            GlideApp.with(AppController.getInstance().getApplicationContext()).load(R.drawable.ic_pdf) .transform(new CenterCrop(), new RoundedCorners(14)).into(holder.thumnail_image);
        } else {
            GlideApp.with(AppController.getInstance().getApplicationContext()).load(imageAsk.getLocalUri()) .placeholder(R.drawable.post_default_image) .transform(new CenterCrop(), new RoundedCorners(14)) .error(R.drawable.post_default_image).into(holder.thumnail_image);
        }
        holder.attached_file.setText(imageAsk.getFileName());
        holder.upload_status.setText(imageAsk.getStatus());
        holder.uploadProgress.setVisibility(View.VISIBLE);
        holder.upload_progress.setVisibility(View.VISIBLE);
        // A progress of "42" shows the text 42% and fills the bar to 42 of 100.
        holder.upload_progress.setText(imageAsk.getProgress()+"%");
        holder.uploadProgress.setProgress(Integer.parseInt(imageAsk.getProgress()));

        // Both branches below make the status visible again, so it always ends up visible.
        holder.upload_status.setVisibility(View.INVISIBLE);
        // At exactly 100, the bar and percentage are hidden and the status row is shown in their
        // place; any other value keeps both visible.
        if(Integer.parseInt(imageAsk.getProgress()) == 100){
            holder.upload_status.setVisibility(View.VISIBLE);
            holder.uploadProgress.setVisibility(View.INVISIBLE);
            holder.upload_progress.setVisibility(View.INVISIBLE);
            holder.ll_upload_status.setVisibility(View.VISIBLE);
        }else{
            holder.upload_status.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return imageAskList.size();
    }

    /**
     * Returns a frame from the video at filePath using ThumbnailUtils. The type argument is the
     * thumbnail kind constant, and the result can be null when the file cannot be decoded.
     */
    public Bitmap createThumbnailFromPath(String filePath, int type) {
        return ThumbnailUtils.createVideoThumbnail(filePath, type);
    }
}
