/*
 * Shows another user's post attachments as a grid or strip of images loaded from each attachment's
 * url. Image taps go to AttachMentsClickListener with the adapter position, but only while the row
 * has a valid position. The list and listener fields are public, and the list is read directly for
 * binding and counting.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.common.AppController;

import java.util.List;

public class OtherUserMediaAapter extends RecyclerView.Adapter<OtherUserMediaAapter.MyViewHolder> {

    public List<SclPostAttachmentsCO> sclPostAttachmentsCOList;
    public AttachMentsClickListener attachMentClickListener;
    public void setAttachClickListener(AttachMentsClickListener attachMentClickListener) {
        this.attachMentClickListener = attachMentClickListener;
    }

    public OtherUserMediaAapter(List<SclPostAttachmentsCO> int_sclPostAttachmentsCOList) {
        this.sclPostAttachmentsCOList = int_sclPostAttachmentsCOList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView other_user_media_image;

        public MyViewHolder(View view) {
            super(view);
            other_user_media_image = (ImageView) view.findViewById(R.id.other_user_media_image);
            other_user_media_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int k_id = v.getId();
            switch (k_id) {
                case R.id.other_user_media_image:

                    // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while a row is being
                    // removed or laid out. Such taps are dropped, so the listener never gets an
                    // invalid index.
                    if(getAdapterPosition() >= 0) {
                        // The listener is not null-checked, so it must be set before taps.
                        attachMentClickListener.onAttachMentImageClick(v,getAdapterPosition());
                    }
                    break;
            }

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_user_media_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SclPostAttachmentsCO sclPostAttachmentsCO = sclPostAttachmentsCOList.get(position);

        // The placeholder shows while loading. There is no error image, so a failed url leaves
        // whatever Glide shows on failure.
        Glide.with(AppController.getInstance().getApplicationContext())
                .load(sclPostAttachmentsCO.url)
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder_image))
                .into(holder.other_user_media_image);

    }

    @Override
    public int getItemCount() {
        return sclPostAttachmentsCOList.size();
    }


    public interface AttachMentsClickListener {
        void onAttachMentImageClick(View view, int position);
    }


}
