/*
 * Binds image attachments of a post into an asymmetric grid, loading each cell's picture through
 * GlideApp from the matching ItemImage path. When mTotal is larger than mDisplay, the last shown
 * cell is dimmed and labelled with the hidden count. The images list is read at the same position
 * as items, so it needs an entry for every shown item. PDF entries get an overlay with title, page
 * count, size and preview, and its text shrinks as the attachment count grows. Tapping a picture
 * opens FragmentImageSlider as a dialog with the full attachment list and the tapped position.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.assymetric.AGVRecyclerViewAdapter;
import com.calsalio.android.assymetric.AsymmetricItem;
import com.calsalio.android.co.ItemImage;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.fragment.FragmentImageSlider;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Image adapter for post attachments; the last displayed item shows the count of hidden ones.
 */
public class ChildAdapter extends AGVRecyclerViewAdapter<ViewHolder> {

    /**
     * Grid items, one per cell; getItemCount and getItem read this list.
     */
    private final List<ItemImage> items;
    Context context;
    List<SclPostAttachmentsCO>images;
    String postType;

    /**
     * Number of cells actually shown; the cell at mDisplay - 1 carries the "+N" label.
     */
    private int mDisplay = 0;
    /**
     * Total number of attachments, shown or not; only the difference mTotal - mDisplay is
     * displayed.
     */
    private int mTotal = 0;

    public ChildAdapter(Context context, List<ItemImage> items, int display, int total, List<SclPostAttachmentsCO>images,String postType) {

        this.items = items;
        mDisplay = display;
        mTotal = total;
        this.context=context;
        this.images = images;
        this.postType = postType;
        notifyDataSetChanged();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("RecyclerViewActivity", "onCreateView");

        return new ViewHolder(parent, viewType, items);
    }

    @Override public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.d("RecyclerViewActivity", "onBindView position=" + position);

        // Compares the host's simple class name as a string, so renaming that activity class turns
        // off the grey background.
        if(context.getClass().getSimpleName().equalsIgnoreCase("QuizQuestionAnalysis"))
            holder.rlImages.setBackgroundColor(Color.parseColor("#cccccc"));

        GlideApp
                .with(context)
                .load(String.valueOf(items.get(position).getImagePath()))
                .dontTransform()
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(holder.mImageView);

        // The label is always set but shown only on one cell; for example with mTotal 7 and
        // mDisplay 4 it reads "+3" and appears only at position 3.
        holder.textView.setText("+" + (mTotal - mDisplay));
        // Every path sets both label visibility and alpha, so a reused holder does not keep the
        // dimmed look from an earlier position.
        if (mTotal > mDisplay) {

            if (position == mDisplay - 1) {
                holder.textView.setVisibility(View.VISIBLE);
                // Alpha runs from 0 to 255; 72 leaves the picture faint behind the count.
                holder.mImageView.setAlpha(72);
            } else {
                holder.textView.setVisibility(View.INVISIBLE);
                holder.mImageView.setAlpha(255);
            }
        } else {
            holder.mImageView.setAlpha(255);
            holder.textView.setVisibility(View.INVISIBLE);
        }
        // Matched on a lowercased substring, so any type containing "pdf" gets the overlay.
        if(images.get(position).type.toLowerCase().contains("pdf")){
            holder.llPdfDesign.setVisibility(View.VISIBLE);
            holder.tvPdfTitle.setText(images.get(position).title);
            holder.tvPdfPageCount.setText(images.get(position).pageCounts+" Pages");
            holder.tvPdfSize.setText(FileUtils.getReadableFileSize(Integer.valueOf(images.get(position).fileSize)));
            Glide.with(context).load(images.get(position).previewImage).
                    into(holder.ivPdfPreview);
            // One attachment keeps the layout's default sizes; two to four use smaller_text with
            // the small icon.
            if(images.size()==2 || images.size()==3 || images.size()==4){
                holder.tvPdfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.smaller_text));
                holder.tvPdfSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.smaller_text));
                holder.tvPdfPageCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.smaller_text));
                holder.tvBullet.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.smaller_text));
                holder.ivPdfIcon.setImageResource(R.drawable.ic_pdf_small);
            }
            else if(images.size()==5 || images.size()>=6){
                holder.tvPdfTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.ultra_smallest_text));
                holder.tvPdfSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.ultra_smallest_text));
                holder.tvPdfPageCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.ultra_smallest_text));
                holder.tvBullet.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppController.getInstance().getResources().getDimension(R.dimen.ultra_smallest_text));
                holder.ivPdfIcon.setImageResource(R.drawable.ic_pdf_smallest);
            }
        }
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                arguments.putParcelableArrayList("images",new ArrayList<SclPostAttachmentsCO>(images));
                // position is the value captured at bind time, not re-read when the tap happens.
                arguments.putInt("position",position);
                arguments.putString("isPdfShow","yes");
                arguments.putInt("type",2);
                arguments.putString("postType",postType);
                // The cast requires the adapter's context to be an AppCompatActivity; any other
                // context throws ClassCastException on tap.
                FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                FragmentImageSlider fragment= FragmentImageSlider.newInstance();
                fragment.setArguments(arguments);
                fragment.show(ft, "slideshow");
            }
        });

    }

    /**
     * Returning the position gives each cell its own view type, which onCreateViewHolder passes to
     * ViewHolder together with items.
     */
    @Override public int getItemViewType(int position) {
        return position;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Gives the asymmetric base adapter the item at a position; ItemImage serves as the
     * AsymmetricItem.
     */
    @Override public AsymmetricItem getItem(int position) {
        return items.get(position);
    }
}
