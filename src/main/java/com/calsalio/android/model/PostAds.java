/*
 * Epoxy model that shows an advertisement slider. bind loads a creator image, fills a ViewPager
 * from the slider list inside sclPostCO, sizes the pager from the screen width, and wires the
 * arrow buttons to step between pages. context and sclPostCO must be set through the generated
 * subclass before bind, which dereferences both. PostAdsHolder looks up its views once per holder,
 * so each bind only configures them.
 */
package com.calsalio.android.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.adapter.ProductSliderPostAdapter;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;

public abstract class PostAds extends EpoxyModelWithHolder<PostAds.PostAdsHolder> {

    SclPostCO sclPostCO;
    Context context;
    String demo;

    @Override
    public void bind(PostAds.PostAdsHolder holder) {
        // The creator image is requested as a square of 40dp converted to pixels.
        loadPostImages("https://media.example/assets/images/author-name.png", AppUtilities.convertDpToPx(AppController.getInstance().getApplicationContext(), 40), holder.ivAdCreator);
        // Pages may draw into the pager's padding, with a 12px margin between pages.
        holder.product_slider_viewpager.setClipToPadding(false);
        holder.product_slider_viewpager.setPageMargin(12);

        ProductSliderPostAdapter adapter = new ProductSliderPostAdapter(context, sclPostCO.sclAndroidAdSliderCOList);
        holder.product_slider_viewpager.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = holder.product_slider_viewpager.getLayoutParams();
        // Height follows width at a ratio of about 1.77; for a screen 1080px wide, 1080/1.77 =
        // 610.17, which rounds to 610.
        layoutParams.height = (int) Math.round(AppUtilities.getScreenWidthInPixel()/1.77);
        // Needed so that the changed layout params take effect.
        holder.product_slider_viewpager.requestLayout();

        // left arrow click listener
        holder.left_product_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrow listeners are replaced on every bind. ViewPager clamps the index, so
                // pressing left on the first page stays on that page.
                holder.product_slider_viewpager.setCurrentItem(holder.product_slider_viewpager.getCurrentItem() - 1, true);
            }
        });
        // right arrow click listener
        holder.right_product_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.product_slider_viewpager.setCurrentItem(holder.product_slider_viewpager.getCurrentItem() + 1, true);
            }
        });
    }


    private void loadPostImages(String imageUrl, int dimen, ImageView ivHolder) {
        Glide.with(context).load(imageUrl).override(dimen, dimen).into(ivHolder);
    }
    static class PostAdsHolder extends EpoxyHolder implements View.OnClickListener {

       public ViewPager product_slider_viewpager;
       public ImageView left_product_arrow;
       public ImageView right_product_arrow;
       public ImageView ivAdCreator;
       public TextView tvAdCreator;

        @Override
        protected void bindView(View itemView) {
            // Runs once per holder, caching the views so that binds avoid repeated lookups.
            product_slider_viewpager = (ViewPager) itemView.findViewById(R.id.product_slider_viewpager_timeline);
            left_product_arrow = (ImageView) itemView.findViewById(R.id.left_product_arrow_timeline);
            right_product_arrow = (ImageView) itemView.findViewById(R.id.right_product_arrow_timeline);
            tvAdCreator = (TextView) itemView.findViewById(R.id.tv_ad_creator);
            ivAdCreator = (ImageView) itemView.findViewById(R.id.iv_ad_creator);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
