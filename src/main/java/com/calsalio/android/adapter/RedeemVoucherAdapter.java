/*
 * Lists redeemable vouchers as image tiles. onBindViewHolder loads each voucher image with Glide,
 * cropped to fill and with rounded corners. A tap on the image reaches the listener set with
 * setVoucherClickListener, along with the row's adapter position.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calsalio.android.R;
import com.calsalio.android.co.CmnVouchersCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class RedeemVoucherAdapter extends RecyclerView.Adapter<RedeemVoucherAdapter.MyViewHolder> {
    /**
     * Replaced by the list passed to the constructor, which is read both for the count and for
     * each bind.
     */
    List<CmnVouchersCO> cmnVouchersCOList = new ArrayList<>();
    /**
     * The holder calls this without a null check, so it must be set before any image is tapped.
     */
    public VoucherClickListner voucherClickListner;

    public void setVoucherClickListener(VoucherClickListner voucherClickListner) {
        this.voucherClickListner = voucherClickListner;
    }

    public RedeemVoucherAdapter(List<CmnVouchersCO> cmnVouchersCOList) {
        this.cmnVouchersCOList = cmnVouchersCOList;
    }

    @Override
    public RedeemVoucherAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_voucher_adapter_layout, parent, false);
        return new RedeemVoucherAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RedeemVoucherAdapter.MyViewHolder holder, int position) {
        CmnVouchersCO cmnVouchersCO = cmnVouchersCOList.get(position);

        // CenterCrop runs before RoundedCorners(10), so the 10-pixel corners are cut from the
        // already cropped image.
        GlideApp.with(AppController.getInstance().getApplicationContext())
                .load(cmnVouchersCO.image)
                .transform(new CenterCrop(), new RoundedCorners(10))
                .into(holder.voucher_image);
    }

    @Override
    public int getItemCount() {
        return cmnVouchersCOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView voucher_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            voucher_image = itemView.findViewById(R.id.voucher_image);

            voucher_image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.voucher_image) {
                // The position can be NO_POSITION while the row is being removed or rebound.
                voucherClickListner.onVoucherClick(v, getAdapterPosition());
            }
        }
    }

    public interface VoucherClickListner {
        void onVoucherClick(View view, int position);
    }
}
