/*
 * Shows the shopping cart: on start it fetches the cart, renders item rows and a subtotal, then
 * fetches recommended products for a paged slider with dot indicators. Every network call goes
 * through processCallApi, and each result comes back to onApiCallSuccess, which branches on the
 * request's method to decide what happens next. Clicks that leave the app first request an access
 * token, and the type field set just before that request picks the redirect once the token
 * arrives, so it must be set before each such call. Removing an item either sends the user to the
 * shop or restarts this screen to reload the cart.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.ProductSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener on several views, and onViewClick handles those clicks by
 * view id.
 */
public class CheckOut extends AbstractActivity {

    LinearLayout llRootView;
    TextView subTotal, cartSubTotal;
    LinearLayout llViewMore, llCartItem;
    ProgressBar pbLoadingView;
    ViewPager productViewpager;
    /**
     * Filled from the cart response and never cleared here; a reload happens by restarting the
     * activity, not by refetching into this list.
     */
    ArrayList<ShpProductsCO> shpProductsCOList = new ArrayList<>();
    /**
     * Backs the slider adapter, whose page count is this list's size.
     */
    ArrayList<ShpProductsCO> productAdvertisementSliderCOList = new ArrayList<>();
    int amtSubTotal = 0;
    /**
     * Subtotal text from the server, shown as given; stays "0" until the cart response arrives.
     */
    String subTotalAmount = "0";
    /**
     * Product from the last tapped row, read when the STORE redirect is built after the token
     * response.
     */
    ShpProductsCO shpProductsCO = new ShpProductsCO();
    LinearLayout sliderDotspanel;
    /**
     * One less than the number of slider products; 0 means no dots were built and page changes are
     * ignored.
     */
    private int dotsCount;
    private ImageView[] dots;
    /**
     * Chooses the redirect once the token arrives; this class sets it to VIEW_MORE, CHECKOUT or
     * STORE.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);

        // Views must be bound before the cart request, because its response handler writes into
        // them.
        initializeApp();
        getCartDetails();
    }


    private void initializeApp() {
        sliderDotspanel = findViewById(R.id.sliderDots);
        productViewpager = findViewById(R.id.product_viewpager);
        pbLoadingView = findViewById(R.id.pb_loading_view);
        llRootView = findViewById(R.id.ll_root_view);

        TextView UserName = findViewById(R.id.user_name);
        subTotal = findViewById(R.id.subtotal);
        cartSubTotal = findViewById(R.id.cart_sub_total);
        llViewMore = findViewById(R.id.ll_view_more);
        EditText coupon = findViewById(R.id.ed_coupan);
        Button applyCoupan = findViewById(R.id.coupan_apply);
        LinearLayout llCheckOut = findViewById(R.id.ll_checkout);
        LinearLayout llCheckOutButton = findViewById(R.id.ll_checkout_bottom);
        ImageView callBack = findViewById(R.id.iv_request_callback);
        llCartItem = findViewById(R.id.ll_cart_item);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cart");

        UserCO userCO = UserCO.getUserCOFromDB();
        // trim strips any outer whitespace from the joined name.
        UserName.setText("Hey " + UserCO.getFullName(userCO.firstName, userCO.middleName, userCO.lastName).trim());

        llViewMore.setOnClickListener(this);
        callBack.setOnClickListener(this);
        applyCoupan.setOnClickListener(this);
        llCheckOut.setOnClickListener(this);
        llCheckOutButton.setOnClickListener(this);

        productViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // dots stays null until the slider response builds it with a positive count, so
                // this guard also avoids a null array.
                if (dotsCount > 0) {
                    // With 4 pages there are 3 dots, so selecting page 3 leaves the dots
                    // unchanged.
                    if (dotsCount > position) {
                        // Resets every dot to inactive before marking the selected one, so only
                        // one is ever active.
                        for (int i = 0; i < dotsCount; i++) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                        }

                        dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setData() {

        // The flags overload of Html.fromHtml needs API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            subTotal.setText(Html.fromHtml("<p>Subtotal (" + shpProductsCOList.size() + " items):<b>" + getString(R.string.Rs) + " " + subTotalAmount + "</b>" + "</p>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            subTotal.setText(Html.fromHtml("<p>Subtotal (" + shpProductsCOList.size() + " items):<b>" + getString(R.string.Rs) + " " + subTotalAmount + "</b>" + "</p>"));
        }

        // More than two items means some rows are not shown, since createChildView displays at
        // most two from an empty list.
        if (shpProductsCOList.size() > 2) {
            llViewMore.setVisibility(View.VISIBLE);
        }

        // Runs after the formatted text above and replaces it, so this plain form is what the user
        // sees.
        subTotal.setText("Subtotal(" + shpProductsCOList.size() + " items) : " + getString(R.string.Rs) + subTotalAmount);
        cartSubTotal.setText(String.valueOf(shpProductsCOList.size()) + " course(s) in the Cart:");
    }


    public void getCartDetails() {
        CallApi api = new CallApi(API.getCartDetails);
        api.processInBackground = true;
        // Skips any cached copy so the cart reflects changes such as a removal followed by a
        // restart.
        api.invalidateCache = true;
        processCallApi(api);
    }


    public void getProductAdvSliders() {
        CallApi api = new CallApi(API.getRecommendedProducts);
        // Recommendations are scoped to the user's current default category.
        api.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
        api.processInBackground = true;
        processCallApi(api);
    }

    /**
     * Sends the entry's id as cartId; the result is handled by the removeCartItem branch of
     * onApiCallSuccess.
     */
    public void deleteItem(ShpProductsCO shpProductsCO) {
        CallApi api = new CallApi(API.removeCartItem);
        api.addReqParams("cartId", shpProductsCO.id);
        api.processInBackground = true;
        processCallApi(api);
    }


    @Override
    protected void onViewClick(View view) {
        // The first three cases all request a token and differ only in type and clickAction; the
        // two checkout views send identical requests.
        switch (view.getId()) {
            case R.id.ll_view_more:
                // Set before the request because the token response reads it to choose the
                // redirect.
                type = "VIEW_MORE";
                CallApi apis = new CallApi(API.getDbAccessTokenFromJwt);
                apis.addReqParams("objectType", getTAG());
                apis.addReqParams("objectId", "");
                processCallApi(apis);
                break;

            case R.id.ll_checkout_bottom:
                type = "CHECKOUT";
                CallApi api = new CallApi(API.getDbAccessTokenFromJwt);
                api.addReqParams("objectType", getTAG());
                api.addReqParams("objectId", "");
                api.addReqParams("clickAction", "CHECKOUT");
                processCallApi(api);
                break;

            case R.id.ll_checkout:
                type = "CHECKOUT";
                CallApi apiCall = new CallApi(API.getDbAccessTokenFromJwt);
                apiCall.addReqParams("objectType", getTAG());
                apiCall.addReqParams("objectId", "");
                apiCall.addReqParams("clickAction", "CHECKOUT");
                processCallApi(apiCall);
                break;

            case R.id.iv_request_callback:
                // Help opens directly, with no token request.
                Intent intent = new Intent(this, HelpSupport.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected String getTAG() {
        // Also sent as objectType in the token requests.
        return CheckOut.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi api) {

        // Each branch is checked on its own against the request's method, so exactly the matching
        // branch runs for a given response.
        if (API.getCartDetails.method.equals(api.networkActivity.method)) {
            // The response is a JSON map; each product map is turned back into JSON and parsed
            // into a typed object with gson.
            Map cartResponse = (Map) response;
            List shpProductsCOLists = (List) cartResponse.get("shpProductsCOList");
            subTotalAmount = (String) cartResponse.get("subTotalAmount");
            // With an empty cart no rows are built, but setData still shows 0 items and the slider
            // is still fetched.
            if (AppValidate.isNotEmpty(shpProductsCOLists)) {
                for (Map shpProductsMap : (List<Map>) shpProductsCOLists) {
                    String str = AppController.gson.toJson(shpProductsMap);
                    ShpProductsCO shpProductsCO = AppController.gson.fromJson(str, ShpProductsCO.class);
                    shpProductsCOList.add(shpProductsCO);
                }
                createChildView(shpProductsCOList);
            }
            setData();
            // Chained here so the slider request starts only after the cart has loaded.
            getProductAdvSliders();
        }

        if (API.getRecommendedProducts.method.equals(api.networkActivity.method)) {
            Map cartResponse = (Map) response;
            List shpProductsCOListResponse = (List) cartResponse.get("shpProductsCOList");
            if (AppValidate.isNotEmpty(shpProductsCOListResponse)) {
                for (Map shpProductsMap : (List<Map>) shpProductsCOListResponse) {
                    String str = AppController.gson.toJson(shpProductsMap);
                    ShpProductsCO shpProductsCO = AppController.gson.fromJson(str, ShpProductsCO.class);
                    productAdvertisementSliderCOList.add(shpProductsCO);
                }
            }

            // The adapter is created after the list is filled, so getCount sees every product.
            ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
            productViewpager.setAdapter(pagerAdapter);

            // For example, 5 recommended products give 4 dots; a single product gives 0 and no
            // dots.
            dotsCount = productAdvertisementSliderCOList.size() - 1;

            if (dotsCount > 0) {
                dots = new ImageView[dotsCount];

                for (int i = 0; i < dotsCount; i++) {
                    dots[i] = new ImageView(this);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels, not density-independent units.
                    params.setMargins(8, 5, 8, 10);

                    sliderDotspanel.addView(dots[i], params);
                }

                if (dotsCount > 0) {
                    // Matches the initial page 0 of the slider.
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
                }
            }

            // The content appears and the spinner hides only after the slider response, which is
            // the end of the cart-then-slider chain.
            llRootView.setVisibility(View.VISIBLE);
            pbLoadingView.setVisibility(View.GONE);
        }

        if (API.getDbAccessTokenFromJwt.method.equals(api.networkActivity.method)) {
            Map map = (Map) response;
            // redirectUrl is used only in the CHECKOUT case.
            String redirectUrl = (String) map.get("redirectUrl");
            String DB_ACCESS_TOKEN = (String) map.get("DB_ACCESS_TOKEN");
            // Builds the login link from the returned token, with the redirect chosen by type
            // passed through AppUtilities.getEncodedUrl. Any type other than the four listed
            // gives an empty redirect_url.
            String url = "https://www.courseshop.example/include/misutils/ng-login?access_token=" +
                    DB_ACCESS_TOKEN + "&resourse_type=" +
                    "ANDROID" + "&redirect_url=" +
                    (type.equals("FREE_DOWNLOAD") ? AppUtilities.getEncodedUrl("https://www.courseshop.example/member/student/#") :
                            type.equals("STORE") ? AppUtilities.getEncodedUrl("https://www.courseshop.example/" + shpProductsCO.productType + "/" + shpProductsCO.slug) :
                            type.equals("VIEW_MORE") ? AppUtilities.getEncodedUrl("https://www.courseshop.example/store/search?sortby=sellhtl&cat_id=" + CatCategoriesCO.getUserCurrentCategoryCODefault().id) :
                                    type.equals("CHECKOUT") ? AppUtilities.getEncodedUrl(redirectUrl) : "");
            // ACTION_VIEW hands the login link to whatever app handles web links, such as a
            // browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        if (API.removeCartItem.method.equals(api.networkActivity.method)) {

            // A size of 1 means the removed item was the last, so the user goes to the shop and
            // this screen closes.
            if (shpProductsCOList.size() == 1) {
                Intent intent = new Intent(CheckOut.this, Shop.class);
                startActivity(intent);
                finish();
            } else {
                // Finishing and restarting with the same intent and no transition animations
                // reloads the cart, because onCreate fetches it again.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }
    }

    public void createChildView(ArrayList<ShpProductsCO> shpProductsCOArrayList1) {

        // Builds one row per product and wires its open and remove actions.
        for (int i = 0; i < shpProductsCOArrayList1.size(); i++) {
            ShpProductsCO shpProductsCO = shpProductsCOArrayList1.get(i);

            // Inflated without a parent; it is attached to llCartItem only if the count check
            // below allows it.
            View view = LayoutInflater.from(this).inflate(R.layout.product_cart_item, null);
            RelativeLayout rlProduct = view.findViewById(R.id.rl_product);
            ImageView ivProduct = view.findViewById(R.id.iv_product);
            TextView tvProductTitle = view.findViewById(R.id.product_title);
            TextView tvProductFrom = view.findViewById(R.id.product_from);
            TextView tvProductStudentCount = view.findViewById(R.id.count_student);
            TextView tvProductMRP = view.findViewById(R.id.product_mrp);
            TextView tvProductPrice = view.findViewById(R.id.product_price);
            TextView tvProductDiscount = view.findViewById(R.id.product_discount);
            TextView tvItemRemove = view.findViewById(R.id.item_remove);
            TextView tvItemSaveLater = view.findViewById(R.id.item_save_later);
            RatingBar rtbProductRating = view.findViewById(R.id.rtbProductRating);

            Glide.with(AppController.getInstance().getApplicationContext()).
                    load(shpProductsCO.defaultImage).
                    placeholder(R.drawable.placeholder_image).
                    error(R.drawable.placeholder_image).
                    into(ivProduct);

            tvProductTitle.setText(shpProductsCO.title);
            tvProductTitle.setText(shpProductsCO.title);
            tvProductStudentCount.setText(shpProductsCO.totalEnroll + " Students");
            // Keeps the part before the first dot, so "499.00" shows as "499".
            tvProductMRP.setText(getString(R.string.Rs) + " " + shpProductsCO.regularPrice.split("\\.", 2)[0]);
            tvProductPrice.setText(getString(R.string.Rs) + " " + shpProductsCO.salePrice.split("\\.", 2)[0]);
            // avgRate must be a numeric string; Float.parseFloat throws on anything else.
            rtbProductRating.setRating(Float.parseFloat(shpProductsCO.avgRate));
            Log.e("productsCO.totalRating", shpProductsCO.avgRate);

            tvProductMRP.setPaintFlags(tvProductMRP.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // For example, a regular price of 1000 and a sale price of 750 give 25.0, shown as
            // "25% off".
            float discount = (Float.parseFloat(shpProductsCO.regularPrice) - Float.parseFloat(shpProductsCO.salePrice)) / Float.parseFloat(shpProductsCO.regularPrice) * 100;
            // With a regular price of zero the discount text is left blank.
            if (Float.parseFloat(shpProductsCO.regularPrice) != 0) {
                // Splitting the float's text on the dot truncates rather than rounds, so 33.9
                // shows as "33".
                tvProductDiscount.setText("(" + String.valueOf(discount).split("\\.")[0] + "% off)");
            } else {
                tvProductDiscount.setText("");
            }

            rlProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the tapped product in the field so the STORE redirect can read its
                    // productType and slug when the token arrives.
                    CheckOut.this.shpProductsCO = shpProductsCO;
                    type = "STORE";
                    CallApi api = new CallApi(API.getDbAccessTokenFromJwt);
                    processCallApi(api);
                }
            });

            tvItemRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CheckOut.this);
                    alertDialogBuilder.setTitle("Confirm remove!");
                    alertDialogBuilder.setMessage("You are about to remove item from cart. Do you really want to proceed ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Removal runs only after Yes, for this row's product.
                                    deleteItem(shpProductsCO);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
            });

            // A row is added only while the container does not hold exactly two children, so from
            // an empty container the first two products are shown.
            if (llCartItem.getChildCount() != 2) {
                llCartItem.addView(view);
                llCartItem.setDividerDrawable(getResources().getDrawable(R.drawable.line_divider));
            }
        }
    }


    /**
     * Creates one ProductSlider fragment per recommended product, using the activity's list
     * directly.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ShpProductsCO productsCO = productAdvertisementSliderCOList.get(position);
            ProductSlider tabFragment1 = new ProductSlider();
            // newInstance is called on a fresh instance and receives the product and its position.
            return tabFragment1.newInstance(productsCO, position);
        }

        @Override
        public float getPageWidth(int position) {
            float pageWidth = super.getPageWidth(position);
            // Half the default width, so two slider pages are visible at once.
            return (pageWidth / 2);
        }

        @Override
        public int getCount() {
            // Reads the list's size when the adapter asks, not when the adapter is built.
            return productAdvertisementSliderCOList.size();
        }
    }
}
