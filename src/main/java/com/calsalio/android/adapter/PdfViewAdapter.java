/*
 * Shows pre-rendered PDF pages as images, one row per PdfCO. Before each bitmap is loaded, the
 * row's image view is resized to that page's stored size.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.PdfCO;
import com.calsalio.android.impl.GlideApp;

import java.util.List;

public class PdfViewAdapter extends RecyclerView.Adapter<PdfViewAdapter.MyViewHolder> {

    private List<PdfCO> pdfCOList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public ImageView ivPdf;

        public MyViewHolder(View view) {
            super(view);
            ivPdf = (ImageView) view.findViewById(R.id.iv_pdf_page);
        }



    }

    public PdfViewAdapter(List<PdfCO> moviesList, Context int_ctx) {
        this.pdfCOList = moviesList;
        this.context = int_ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_pdf_design, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Bitmap bitmap = pdfCOList.get(position).bitmap;
        // The height and width are written into the existing layout params before loading, so each
        // page keeps its own size even when a holder is reused.
        holder.ivPdf.getLayoutParams().height=pdfCOList.get(position).height;
        holder.ivPdf.getLayoutParams().width=pdfCOList.get(position).width;

        // Uses the context given to the constructor, so the load follows that context's lifecycle.
        GlideApp.with(context).load(bitmap).into(holder.ivPdf);
    }

    @Override
    public int getItemCount() {
        return pdfCOList.size();
    }
}
