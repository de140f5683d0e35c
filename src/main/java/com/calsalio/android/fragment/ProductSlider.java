/*
 * Shows one shop product as a card and, on a tap, opens its store page in the browser through a
 * login link. newInstance stores the product as a Parcelable argument, and onCreateView reads it
 * back to fill the image, title, enrolment count, prices, rating and discount. Tapping the card or
 * the detail button sets type to STORE and requests a database access token. onApiCallSuccess
 * builds the login URL from that token with a redirect to the product page and opens it with
 * ACTION_VIEW.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class ProductSlider extends AbstractFragment {
    ShpProductsCO shpProductsCO;
    /**
     * Set by the click handlers before the token request and read in onApiCallSuccess to choose
     * the redirect; only STORE is ever assigned here.
     */
    private String type;



    /**
     * The product must be Parcelable to travel in the arguments Bundle, which the system restores
     * if the fragment is recreated.
     */
    public static ProductSlider newInstance(ShpProductsCO shpProductsCO, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shpProductsCO", shpProductsCO);
        ProductSlider productSlider = new ProductSlider();
        productSlider.setArguments(bundle);
        return productSlider;
    }

    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {
        // Both clickable views lead to the same flow, and the page opens only when the token
        // response arrives.
        switch (v.getId()) {
            case R.id.ll_product_click:
                type = "STORE";
                processCallApi(new CallApi(API.getDbAccessTokenFromJwt));
                break;

            case R.id.product_detail:
                type = "STORE";
                processCallApi(new CallApi(API.getDbAccessTokenFromJwt));
                break;
        }
    }



    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {
        // Only the token response is handled. The redirect target is URL-encoded so that it stays
        // a single query parameter. FREE_DOWNLOAD points to the student area, STORE points to a
        // path built from productType and slug, and any other type leaves the redirect empty.
        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            String accessToken = (String) ((Map) responseObj).get("DB_ACCESS_TOKEN");

            String url = null;
            url = "https://www.learnportal.example/include/misutils/ng-login?access_token=" + accessToken + "&resourse_type=ANDROID"
                    + "&redirect_url="
                    + (type.equals("FREE_DOWNLOAD") ? AppUtilities.getEncodedUrl("https://www.learnportal.example/member/student/#")
                    : type.equals("STORE") ? AppUtilities.getEncodedUrl(("https://www.learnportal.example/" + shpProductsCO.productType + "/" + shpProductsCO.slug)) : "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.product_item, container, false);
        if (getArguments() != null) {
            shpProductsCO = getArguments().getParcelable("shpProductsCO");
        }

        LinearLayout ll_product_click = rootView.findViewById(R.id.ll_product_click);
        ImageView productImage = (ImageView) rootView.findViewById(R.id.product_image);
        TextView productTitle = rootView.findViewById(R.id.product_title);
        TextView productFrom = rootView.findViewById(R.id.product_from);
        TextView countStudent = rootView.findViewById(R.id.count_student);
        RatingBar rtbProductRating = rootView.findViewById(R.id.rtbProductRating);
        TextView productMRP = rootView.findViewById(R.id.product_mrp);
        TextView productPrice = rootView.findViewById(R.id.product_price);
        TextView productDiscount = rootView.findViewById(R.id.product_discount);
        Button productDetail = rootView.findViewById(R.id.product_detail);

        // Glide loads the image off the main thread and shows the placeholder both while loading
        // and on failure.
        Glide.with(getActivity())
                .load(shpProductsCO.defaultImage)
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .into(productImage);

        productTitle.setText(shpProductsCO.title);
        productTitle.setText(shpProductsCO.title);
        countStudent.setText(shpProductsCO.totalEnroll + " Students");

        // Prices arrive as decimal strings, and splitting at the first dot drops the fraction. For
        // example "499.00" shows as 499 after the currency prefix from R.string.Rs.
        productMRP.setText(getString(R.string.Rs) + " " + shpProductsCO.regularPrice.split("\\.", 2)[0]);
        productPrice.setText(getString(R.string.Rs) + " " + shpProductsCO.salePrice.split("\\.", 2)[0]);


        // avgRate and both prices must parse as floats; otherwise Float.parseFloat throws
        // NumberFormatException and no view is returned.
        rtbProductRating.setRating(Float.parseFloat(shpProductsCO.avgRate));


        Float discount = Float.parseFloat(shpProductsCO.regularPrice);

        // The discount is the saving as a percentage of the regular price, cut at the dot. Regular
        // 500 and sale 400 give 100 / 500 * 100 = 20.0, shown as (20% off). A zero regular price
        // shows no discount text instead of dividing by zero.
        if (discount != 0) {
            productDiscount.setText("(" + String.valueOf((Float.parseFloat(shpProductsCO.regularPrice) - Float.parseFloat(shpProductsCO.salePrice)) / discount * 100).split("\\.")[0] + "% off)");
        } else {
            productDiscount.setText("");
        }

        productDetail.setOnClickListener(this);
        ll_product_click.setOnClickListener(this);

        return rootView;
    }



    /**
     * Maps the code "1" to course and every other value to test; a null argument throws
     * NullPointerException.
     */
    public String getProductType(String productType){
        if (productType.equalsIgnoreCase("1")) {
            return "course";
        }
        return "test";
    }
}
