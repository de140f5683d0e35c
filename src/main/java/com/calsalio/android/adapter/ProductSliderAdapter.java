/*
 * Backs a ViewPager slider with one page per ad entry, loading each entry's imageUrl with Glide
 * and a placeholder. Tapping a page's image opens the entry's actionUrl with an ACTION_VIEW intent
 * started from the application context. Each page view doubles as its own key object, which keeps
 * destroyItem and isViewFromObject consistent with instantiateItem.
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

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.co.SclAndroidAdSliderCO;
import com.calsalio.android.common.AppController;

import java.util.List;

public class ProductSliderAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference; the pager must be notified if this list changes.
     */
    private List<SclAndroidAdSliderCO> testAttemptList;

    public ProductSliderAdapter(Context mContext, List<SclAndroidAdSliderCO> inputTestAttemptList) {
        this.mContext = mContext;
        this.testAttemptList = inputTestAttemptList;
    }

    @Override
    public int getCount() {
        return testAttemptList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Not attached on inflate; instantiateItem adds the page to the container explicitly
        // below.
        View layout = inflater.inflate(R.layout.product_slider_adapter_view, container, false);

        ImageView product_iamge = layout.findViewById(R.id.product_iamge);

        // Loading uses the application context, so requests are not tied to an activity's
        // lifecycle.
        Glide.with(AppController.getInstance().getApplicationContext()).load(testAttemptList.get(position).imageUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder_image)).into(product_iamge);
        product_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured when the page is created selects the entry read at tap
                // time.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(testAttemptList.get(position).actionUrl));
                // Required because the activity is started from the application context rather
                // than from an Activity.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppController.getInstance().getApplicationContext().startActivity(browserIntent);
            }
        });


        container.addView(layout);
        return layout;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Casts the key to LinearLayout, so the page layout's root view must be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

}
