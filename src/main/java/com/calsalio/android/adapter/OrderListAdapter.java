/*
 * Lists shop orders, showing the product image, title, dates, amount, format types, address and
 * delivery status. onBindViewHolder guards initializeAdapter: any exception hides the row and
 * reports the order. An order without product data is also hidden. Taps on the product image go to
 * onProductImageClick and taps on the row go to onDetailClick, both through the listener set by
 * setDetailClickListener.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calsalio.android.R;
import com.calsalio.android.co.ShpOrdersCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private List<ShpOrdersCO> ordersCOList;
    ArrayList<String> user_id = new ArrayList<String>();
    Context ctx;
    private Context context;
    private OrderDetailClickListner orderDetailClickListnerClickListner;



    /**
     * Must be called before any tap, since ViewHolder.onClick uses the listener without a null
     * check.
     */
    public void setDetailClickListener(OrderDetailClickListner listener) {
        this.orderDetailClickListnerClickListner = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView order_id,order_date,ordered_product_title,order_product_type;
        private LinearLayout cancel_order;
        private ImageView ordered_product_img;
        private TextView order_amount,ordered_payment_mode,ordered_status,ordered_address,ordered_last_updates;
        private LinearLayout order_view;


        public ViewHolder(View itemView) {
            super(itemView);

            order_id = (TextView) itemView.findViewById(R.id.order_id);
            order_date = (TextView) itemView.findViewById(R.id.order_date);
            ordered_product_title = (TextView) itemView.findViewById(R.id.ordered_product_title);
            order_product_type = (TextView) itemView.findViewById(R.id.order_product_type);
            cancel_order = (LinearLayout) itemView.findViewById(R.id.cancel_order);
            ordered_product_img = (ImageView) itemView.findViewById(R.id.ordered_product_img);
            order_amount = (TextView) itemView.findViewById(R.id.order_amount);
            ordered_payment_mode = (TextView) itemView.findViewById(R.id.ordered_payment_mode);
            ordered_status = (TextView) itemView.findViewById(R.id.ordered_status);
            ordered_address = (TextView) itemView.findViewById(R.id.ordered_address);
            ordered_last_updates = (TextView) itemView.findViewById(R.id.ordered_last_updates);
            order_view = (LinearLayout) itemView.findViewById(R.id.order_view);
            order_view.setOnClickListener(this);
            ordered_product_img.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only two views are registered, so the else branch means the order_view row.
            if (v.getId() == R.id.ordered_product_img) {
                orderDetailClickListnerClickListner.onProductImageClick(v, getAdapterPosition());
            } else {
                orderDetailClickListnerClickListner.onDetailClick(v, getAdapterPosition());
            }
        }
    }

    public OrderListAdapter(List<ShpOrdersCO> moviesList, Context int_context) {
        this.ordersCOList = moviesList;
        context = int_context;
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.your_orders_listing, parent, false);

        return new OrderListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.ViewHolder holder, int position) {
        ShpOrdersCO k_ordersCO = null;

        try {
            // Reset to visible because a recycled holder may have been hidden by an earlier
            // failure or a product-less order.
            holder.order_view.setVisibility(View.VISIBLE);
            k_ordersCO = ordersCOList.get(position);

            initializeAdapter(holder, position);
        } catch (Exception k_ex) {

            holder.order_view.setVisibility(View.GONE);
            // Typical causes are a non-numeric createdDate or modifiedDate, or a null
            // userAddressesCO.
            AppUtilities.processException(k_ex, "OrderListAdapter", null, k_ordersCO);
        }
    }


    private void initializeAdapter(ViewHolder holder, int position) {
        ShpOrdersCO sclOrdersCO = ordersCOList.get(position);

        // Orders with no product object are hidden rather than partly filled.
        if(sclOrdersCO.shpProductsCO != null) {

            holder.order_id.setText("Order ID : "+sclOrdersCO.id);

            GlideApp.with(AppController.getInstance().getApplicationContext())
                    .load(sclOrdersCO.shpProductsCO.defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(holder.ordered_product_img);

            holder.ordered_product_title.setText(sclOrdersCO.shpProductsCO.title);
            holder.order_date.setText(Utilities.getTimeStamp(Long.parseLong(sclOrdersCO.createdDate)));

            // When the order was never modified, the "last update" field repeats the creation
            // time.
            if(sclOrdersCO.modifiedDate != null){
                holder.ordered_last_updates.setText(Utilities.getTimeStamp(Long.parseLong(sclOrdersCO.modifiedDate)));
            }else {
                holder.ordered_last_updates.setText(Utilities.getTimeStamp(Long.parseLong(sclOrdersCO.createdDate)));
            }

            holder.order_product_type.setText(sclOrdersCO.modeType);
            // Both branches are empty, so this check changes nothing.
            if ("0".equalsIgnoreCase(sclOrdersCO.deliveryStatus)) {

            } else if ("1".equalsIgnoreCase(sclOrdersCO.deliveryStatus)) {


            }

            holder.order_amount.setText(sclOrdersCO.totalAmount);

            // The product format types are shown in this field as a comma-separated string.
            holder.ordered_payment_mode.setText(AppUtilities.getCommaSeparatedString(sclOrdersCO.productFormatTypesList));

            holder.ordered_address.setText(sclOrdersCO.userAddressesCO.address1);

            // Codes "0" to "3" map to Pending, In Progress, Delivered and Cancel. A null or any
            // other code leaves the status text as it was.
            if (sclOrdersCO.deliveryStatus != null) {
                if (sclOrdersCO.deliveryStatus.equals("0")) {
                    holder.ordered_status.setText("Pending");
                } else if (sclOrdersCO.deliveryStatus.equals("1")) {
                    holder.ordered_status.setText("In Progress");
                } else if (sclOrdersCO.deliveryStatus.equals("2")) {
                    holder.ordered_status.setText("Delivered");
                }else if (sclOrdersCO.deliveryStatus.equals("3")) {
                    holder.ordered_status.setText("Cancel");
                }
            }
        } else {
            holder.order_view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ordersCOList.size();
    }

    /**
     * The list index is used as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position becomes its own view type, so RecyclerView only recycles a holder into rows of
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public interface OrderDetailClickListner {
        void onDetailClick(View view, int adapterPosition);


        void onProductImageClick(View view, int position);
    }

}
