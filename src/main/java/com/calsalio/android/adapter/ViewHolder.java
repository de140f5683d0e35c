/*
 * Holds the views of one adapter_item row, which the constructor inflates itself from the parent's
 * context without attaching it, so callers pass only the parent. The row carries an image with a
 * count label, a PDF card (preview, icon, name, page count, bullet and size), and an image
 * container. The fields are package-private so binding code in this package can fill them
 * directly.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.ItemImage;

import java.util.List;

class ViewHolder extends RecyclerView.ViewHolder {
    ImageView mImageView;
    TextView textView;
    LinearLayout llPdfDesign;
    ImageView ivPdfPreview;
    ImageView ivPdfIcon;
    TextView tvPdfTitle;
    TextView tvPdfPageCount;
    TextView tvBullet;
    TextView tvPdfSize;
    RelativeLayout rlImages;

    public ViewHolder(ViewGroup parent, int layoutId, List<ItemImage> imageList) {
        // attachToRoot is false because RecyclerView attaches item views itself; a view that
        // already has a parent would throw when the holder is added.
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_item, parent, false));
        mImageView = (ImageView) itemView.findViewById(R.id.mImageView);
        textView =  (TextView) itemView.findViewById(R.id.tvCount);
        llPdfDesign =  (LinearLayout) itemView.findViewById(R.id.ll_pdf_design);
        ivPdfPreview =  (ImageView) itemView.findViewById(R.id.iv_pdf_preview);
        ivPdfIcon =  (ImageView) itemView.findViewById(R.id.iv_pdf_icon);
        tvPdfTitle =  (TextView) itemView.findViewById(R.id.tv_pdf_name);
        tvPdfPageCount =  (TextView) itemView.findViewById(R.id.tv_pdf_page_count);
        tvBullet =  (TextView) itemView.findViewById(R.id.tv_bullet_pdf);
        tvPdfSize =  (TextView) itemView.findViewById(R.id.tv_pdf_size);
        rlImages =  (RelativeLayout) itemView.findViewById(R.id.rlImages);
    }
}
