/*
 * Shows a swipeable set of advertisement pages and opens an advertisement's target when its page
 * is tapped. instantiateItem inflates one page for each entry of the shared list, loads the
 * entry's image with Glide, and fills in the description and button text. It also attaches four
 * click handlers, and each one calls onAdvertisementClick with the entry's action URL and id.
 * onAdvertisementClick first asks the server for an access token for that ad. Only after a
 * successful response does it build a login URL from the token and the action URL and hand it to a
 * viewing activity.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.co.SclAndroidAdSliderCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.NetworkHelper;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractFragment;

import java.util.List;
import java.util.Map;

public class ProductSliderPostAdapter extends PagerAdapter {
    private Context mContext;

    /**
     * Backs the page count and every click handler; handlers look up their entry by position when
     * tapped, not when the page was built.
     */
    private List<SclAndroidAdSliderCO> testAttemptList;

    public ProductSliderPostAdapter(Context context, List<SclAndroidAdSliderCO> testAttemptList) {
        this.mContext = context;
        this.testAttemptList = testAttemptList;
    }

    @Override
    public int getCount() {
        return testAttemptList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as its key, so a page matches its key
        // only by identity.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated without attaching, so the page joins the container only after every field below
        // has been bound.
        final View itemView = mLayoutInflater.inflate(R.layout.product_slider_adapter_view_post, container, false);

        LinearLayout llParent = itemView.findViewById(R.id.ll_adverisement_parent);
        // Declared outside the try so the error report can include the entry being bound; it is
        // still null if the lookup itself throws.
        SclAndroidAdSliderCO sclAndroidAdSliderCO = null;
        try {
            llParent.setVisibility(View.VISIBLE);
            ImageView imageView = itemView.findViewById(R.id.product_iamge);
            final TextView textView = itemView.findViewById(R.id.tv_ad_description);
            final TextView tvBtnText = itemView.findViewById(R.id.tv_btn_text);
            final RelativeLayout rl_btn_ad_action = itemView.findViewById(R.id.rl_btn_ad_action);
            final RelativeLayout rl_ad_description = itemView.findViewById(R.id.rl_ad_description);

            sclAndroidAdSliderCO = testAttemptList.get(position);
            RequestOptions myOptions = RequestOptions.placeholderOf(R.drawable.placeholder_image);

            // Glide is bound to the application context, so the load follows the application's
            // lifecycle rather than the hosting screen's.
            Glide.with(AppController.getInstance().getApplicationContext())
                    .load(testAttemptList.get(position).imageUrl)
                    .apply(myOptions)
                    .into(imageView);

            // The image, the button, the description text and the description area all run this
            // same action, so tapping any of the four sends the same request.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdvertisementClick(testAttemptList.get(position).actionUrl, mContext, testAttemptList.get(position).id);
                }
            });
            rl_btn_ad_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdvertisementClick(testAttemptList.get(position).actionUrl, mContext, testAttemptList.get(position).id);
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdvertisementClick(testAttemptList.get(position).actionUrl, mContext, testAttemptList.get(position).id);
                }
            });
            rl_ad_description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAdvertisementClick(testAttemptList.get(position).actionUrl, mContext, testAttemptList.get(position).id);
                }
            });
            textView.setText(testAttemptList.get(position).description);
            tvBtnText.setText(testAttemptList.get(position).actionName);
            container.addView(itemView);

        } catch (Exception e) {
            // If any binding step throws, the advertisement block is hidden and the page is
            // returned without being added to the container.
            llParent.setVisibility(View.GONE);
            AppUtilities.processException(e, "onCreateExtra", null, sclAndroidAdSliderCO);
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as this position's key.
        container.removeView((LinearLayout) object);
    }

    /**
     * Requests a token in the background, with objectType "timeline_ad" and the ad id as objectId.
     * The viewer is opened only from the success callback, so nothing opens when the request does
     * not succeed.
     */
    public static void onAdvertisementClick(final String actionUrl, final Context context, String adId) {
        final CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
        callApi.addReqParams("objectType", "timeline_ad");
        callApi.addReqParams("objectId", adId);
        callApi.processInBackground = true;
        try {
            NetworkHelper networkHelper = new NetworkHelper() {

                @Override
                public AbstractActivity getActivity() {
                    // The context passed to onAdvertisementClick must be an AbstractActivity, or
                    // this cast throws when the helper asks for its activity.
                    return (AbstractActivity) context;
                }

                @Override
                public AbstractFragment getFragment() {
                    return null;
                }

                @Override
                public CallApi getCallApi() {
                    return callApi;
                }

                // Nothing is done on error, so a failed request leaves the screen unchanged.
                @Override
                public void onApiCallError(CallApi callApiInner, String errorMessage) {
                }

                @Override
                public void onApiCallSuccess(Object response, CallApi callApiInner) {
                    // The response is read as a map whose DB_ACCESS_TOKEN entry holds the token.
                    Map<String, Object> responseMap = (Map<String, Object>) response;
                    String path = "https://www.learning-portal.example/include/misutils/ng-login?";
                    String dbAccesToken = "access_token=" + (String) responseMap.get("DB_ACCESS_TOKEN");
                    String resource_type = "resourse_type=ANDROID";
                    String redirectUrl = "redirect_url=" + AppUtilities.getEncodedUrl(actionUrl);
                    // The parameters are joined in a fixed order. With token "T", the query
                    // becomes access_token=T&resourse_type=ANDROID&redirect_url= followed by the
                    // action URL as returned by AppUtilities.getEncodedUrl.
                    String url = path + dbAccesToken + "&" + resource_type + "&" + redirectUrl;

                    // ACTION_VIEW lets the system pick an app that can open the built URL.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
            };
            AppUtilities.processCallApi(networkHelper);
        } catch (Exception e) {
            // Exceptions thrown while building or submitting the helper are reported under this
            // method's name.
            AppUtilities.processException(e, "onAdvertisementClick", null, null);
        }
    }
}
