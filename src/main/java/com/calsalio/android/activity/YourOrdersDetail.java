/*
 * Shows one order passed in the Parcelable "orderCO" extra: amounts, dates, shipping details, and
 * one status row per ordered product. Each row is inflated from its own layout. It shows a format
 * label and two progress markers coloured by deliveryStatus. When the status is "0", tapping the
 * row's action text sends cancelOrder with the entry's id, and the success response closes the
 * screen. Tapping the rating area opens StarRatingDialog, which sends the chosen value back
 * through someEvent to the RatingBar.
 */
package com.calsalio.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.calsalio.android.R;
import com.calsalio.android.co.ShpOrderProductsCO;
import com.calsalio.android.co.ShpOrdersCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.StarRatingDialog;

/**
 * Acts as its own click listener for the rating area and as the listener that receives the rating
 * from StarRatingDialog.
 */
public class YourOrdersDetail extends AbstractActivity implements View.OnClickListener, StarRatingDialog.onSomeEventListenerStar {

    TextView order_detail_title, order_detail_date, order_total_detail, order_detail_id, order_detail_payment_mode,
            order_total_amount, order_mpd, order_coupon_discount, order_delivery_charges, order_tex, order_payble_amount, order_shipping_address_email, order_shipping_address_mobile_number, order_shippng_address_user_name, order_shippng_address;

    ShpOrdersCO ordersCO;
    LinearLayout order_status_detail_container;
    private RatingBar ratingRB;
    private LinearLayout linearLayoutRating;

    @Override
    protected String getTAG() {
        return YourOrdersDetail.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseData, CallApi callApi) {
        // Any successful cancellation closes this screen; other responses are ignored.
        if (API.cancelOrder.method.equals(callApi.networkActivity.method)) {
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_orders_detail);
        ratingRB = (RatingBar) findViewById(R.id.ratingBar1);
        linearLayoutRating = (LinearLayout) findViewById(R.id.linear_rating);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Your Order Details");
        order_detail_title = (TextView) findViewById(R.id.order_detail_title);
        order_detail_date = (TextView) findViewById(R.id.order_detail_date);
        order_detail_id = (TextView) findViewById(R.id.order_detail_id);
        order_total_detail = (TextView) findViewById(R.id.order_total_detail);
        order_detail_payment_mode = (TextView) findViewById(R.id.order_detail_payment_mode);
        order_total_amount = (TextView) findViewById(R.id.order_total_amount);
        order_mpd = (TextView) findViewById(R.id.order_mpd);
        order_coupon_discount = (TextView) findViewById(R.id.order_coupon_discount);
        order_delivery_charges = (TextView) findViewById(R.id.order_delivery_charges);
        order_tex = (TextView) findViewById(R.id.order_tex);
        order_payble_amount = (TextView) findViewById(R.id.order_payble_amount);
        order_shipping_address_email = (TextView) findViewById(R.id.order_shipping_address_email);
        order_shipping_address_mobile_number = (TextView) findViewById(R.id.order_shipping_address_mobile_number);
        order_shippng_address_user_name = (TextView) findViewById(R.id.order_shippng_address_user_name);
        order_shippng_address = (TextView) findViewById(R.id.order_shippng_address);
        order_status_detail_container = (LinearLayout) findViewById(R.id.order_status_detail_container);
        // Because the activity itself is passed as the listener, taps on the rating area reach
        // onClick below, not onViewClick.
        linearLayoutRating.setOnClickListener(this);

        // The caller must supply orderCO, because initializeView reads its fields without checking
        // for null.
        if (getIntent().getExtras() != null) {
            ordersCO = (ShpOrdersCO) getIntent().getParcelableExtra("orderCO");
        }

        initializeView(ordersCO);
    }


    public void initializeView(ShpOrdersCO ordersCO) {
        order_detail_title.setText(ordersCO.shpProductsCO.title);
        // Dates are numeric strings parsed with Long.parseLong, so a non-numeric value throws.
        // When receivedDate is present, it replaces the created date in the same view.
        order_detail_date.setText(Utilities.getDateString(Long.parseLong(ordersCO.createdDate)));
        if (ordersCO.receivedDate != null) {
            order_detail_date.setText(Utilities.getDateString(Long.parseLong(ordersCO.receivedDate)));

        }
        order_detail_id.setText(ordersCO.id);
        order_total_detail.setText(ordersCO.totalAmount);
        order_detail_payment_mode.setText(ordersCO.modeType);
        order_total_amount.setText(ordersCO.totalAmount);
        order_mpd.setText(ordersCO.mpd);
        order_coupon_discount.setText(ordersCO.couponDiscount);
        // The delivery charge comes from the first product entry only, so the list must not be
        // empty or get(0) throws.
        order_delivery_charges.setText(ordersCO.shpOrderProductsCOList.get(0).deliveryChargesAddition);
        order_tex.setText(ordersCO.taxAddition);
        order_payble_amount.setText(ordersCO.totalPaid);
        order_shipping_address_mobile_number.setText(ordersCO.userAddressesCO.mobile);
        // Rows are appended in list order, and the container is not cleared first, so calling this
        // twice would repeat every row.
        for (int i = 0; i < ordersCO.shpOrderProductsCOList.size(); i++) {
            order_status_detail_container.addView(createDummyTextView(ordersCO.shpOrderProductsCOList.get(i)));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        order_shippng_address_user_name.setText(ordersCO.userAddressesCO.name);
        order_shippng_address.setText(ordersCO.userAddressesCO.address1);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The dialog is shown with an empty tag through the support fragment manager.
            case R.id.linear_rating: {
                FragmentManager fm = getSupportFragmentManager();
                StarRatingDialog ae = StarRatingDialog.newInstance();
                ae.show(fm, "");
            }
        }

    }

    @Override
    public void someEvent(Float rating) {
        ratingRB.setRating(rating);
    }

    // Builds one status row for an ordered product
    private View createDummyTextView(ShpOrderProductsCO shpOrderProductsCO) {
        // Inflating with a null parent drops the layout params of the row's root, so the row takes
        // the container's defaults when it is added.
        final View dummySingleItem = LayoutInflater.from(AppController.getInstance().getApplicationContext()).inflate(
                R.layout.order_shipment_detail, null, false);
        TextView order_product_name = (TextView) dummySingleItem.findViewById(R.id.order_product_name);
        TextView track_order_detail = (TextView) dummySingleItem.findViewById(R.id.track_order_detail);
        View proccess_one = dummySingleItem.findViewById(R.id.proccess_one);
        View proccess_two = dummySingleItem.findViewById(R.id.proccess_two);
        // formatTypeId must be non-null; it is compared as the string codes "0" to "6", and any
        // other code leaves the label as inflated.
        if (shpOrderProductsCO.formatTypeId.equals("0")) {
            order_product_name.setText("• Base Price");
        } else {
            if (shpOrderProductsCO.formatTypeId.equals("1")) {
                order_product_name.setText("• Online Study Material");
            } else if (shpOrderProductsCO.formatTypeId.equals("2")) {
                order_product_name.setText("• Printed Study Material");
            } else if (shpOrderProductsCO.formatTypeId.equals("3")) {
                order_product_name.setText("• SD Card");
            } else if (shpOrderProductsCO.formatTypeId.equals("4")) {
                order_product_name.setText("• Pen Drive");
            } else if (shpOrderProductsCO.formatTypeId.equals("5")) {
                order_product_name.setText("• Blu Ray");
            } else if (shpOrderProductsCO.formatTypeId.equals("6")) {
                order_product_name.setText("• Tablet");
            }
        }
        // For status "0", both markers are grey with an orange cancel action. "1" turns the first
        // marker green, and "2" turns both green. "3" has one green marker and shows "Canceled". A
        // null or unknown status leaves the row as inflated.
        if (shpOrderProductsCO.deliveryStatus != null) {
            if (shpOrderProductsCO.deliveryStatus.equals("0")) {
                proccess_one.setBackgroundResource(R.drawable.buttonborder_grey);
                proccess_two.setBackgroundResource(R.drawable.buttonborder_grey);
                track_order_detail.setText("Cancel this Item");
                track_order_detail.setTextColor(Color.parseColor("#fca000"));
            } else if (shpOrderProductsCO.deliveryStatus.equals("1")) {
                proccess_one.setBackgroundResource(R.drawable.buttonbordergreen);
                proccess_two.setBackgroundResource(R.drawable.buttonborder_grey);
                track_order_detail.setText("Track this Item");
                track_order_detail.setTextColor(Color.parseColor("#4fdefe"));
            } else if (shpOrderProductsCO.deliveryStatus.equals("2")) {
                proccess_one.setBackgroundResource(R.drawable.buttonbordergreen);
                proccess_two.setBackgroundResource(R.drawable.buttonbordergreen);
                track_order_detail.setText("Download Invoice");
                track_order_detail.setTextColor(Color.parseColor("#4fdefe"));
            } else if (shpOrderProductsCO.deliveryStatus.equals("3")) {
                proccess_one.setBackgroundResource(R.drawable.buttonbordergreen);
                proccess_two.setBackgroundResource(R.drawable.buttonborder_grey);
                track_order_detail.setText("Canceled");
                track_order_detail.setTextColor(Color.parseColor("#4fdefe"));
            }
        }

        track_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "0" sends a request, and putting the constant first also copes with
                // a null status.
                if ("0".equals(shpOrderProductsCO.deliveryStatus)) {
                    CallApi callApi = new CallApi(API.cancelOrder);
                    callApi.addReqParams("orderId", shpOrderProductsCO.id);
                    processCallApi(callApi);
                }
            }
        });
        return dummySingleItem;


    }

    @Override
    protected void onViewClick(View v) {

    }
    /**
     * The toolbar's up arrow behaves exactly like Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
