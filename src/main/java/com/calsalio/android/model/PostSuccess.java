/*
 * Epoxy model for the post-success row. On each bind it fills the row's icon strip with views for
 * installed apps reported by ApkInfoExtractor, and it makes the close icon hand sclPostCOList back
 * to timelineAdapterCopy. Tapping an icon reads the stored "postId" preference and asks
 * AppUtilities.processDynamicLink for a "singlePost" link. When the listener gets a non-null
 * result, the link goes to the app behind that icon. The three fields are set through
 * PostSuccess_'s setters before binding, and context is cast to Activity and AbstractActivity on
 * the share paths, so it has to be such an activity.
 */
package com.calsalio.android.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.adapter.TimelineAdapterCopy;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.ApkInfoExtractor;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.ShareUtils;

import java.util.List;

public abstract class PostSuccess extends EpoxyModelWithHolder<PostSuccess.PostSuccessHolder> {


    /**
     * Receives the post list again when the close icon is tapped, so it must be set before the row
     * can be closed.
     */
    TimelineAdapterCopy timelineAdapterCopy;
    /**
     * Used to inflate icons, query installed apps, show toasts and start activities; the share
     * paths cast it to Activity and AbstractActivity.
     */
    Context context;
    public List<SclPostCO> sclPostCOList;

    @Override
    public void bind(PostSuccessHolder holder) {
        // Icons are attached through addChildView, which only adds while the strip has fewer than
        // four children.
        dynamicallyAddShareView(holder.llShareIcons);

        holder.ivCancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timelineAdapterCopy.setData(sclPostCOList,true);
            }
        });
    }


    private void dynamicallyAddShareView(LinearLayout llShareIcon) {
        // Installed package names; index i pairs an icon with the package the click handler uses
        // for that slot.
        final List<String> socialAppList = new ApkInfoExtractor(context).GetAllInstalledApkInfo();

        for (int i = 0; i < socialAppList.size(); i++) {
            // The anonymous listener can capture only a final local, so the loop index is copied
            // here to fix the slot each icon belongs to.
            final int indexClick = i;
            ApkInfoExtractor apkInfoExtractor = new ApkInfoExtractor(context);


            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so addChildView decides whether it is attached; views for
            // the fifth app onward are built and get listeners but are never added.
            final View single_view_social = mInflater.inflate(R.layout.single_social_icon_view, null);
            ImageView iv_icon = (ImageView) single_view_social.findViewById(R.id.iv_social_icon_one);
            LinearLayout llIcon = (LinearLayout) single_view_social.findViewById(R.id.ll_icon_layout);

            // Weight 1 makes the attached icons share the strip's width evenly.
            llIcon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Drawable img = apkInfoExtractor.getAppIconByPackageName(socialAppList.get(i));

            iv_icon.setImageDrawable(img);
            addChildView(single_view_social, llShareIcon);

            // the fourth slot shows a "more" icon that opens the system share sheet
            if (i == 3) {
                iv_icon.setImageResource(R.drawable.ic_vertical_dot);
                // Re-adding the same view keeps it in place: addChildView first detaches it, which
                // drops the count from four to three, so the size check passes and it returns as
                // the fourth child.
                addChildView(single_view_social, llShareIcon);
            }

            llIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap requests a fresh link for the post id stored under "postId"; a null
                    // result does nothing.
                    onPostShareProcess(AppUtilities.readFromPref("postId"), new GenericListener() {
                        @Override
                        public void onCompletion(Object obj) {
                            if (obj != null) {
                                // Package names are checked before the slot index, so the fourth
                                // slot opens the share sheet only when its package is none of the
                                // three named here; if the fourth package is com.whatsapp, the tap
                                // goes to WhatsApp.
                                if (socialAppList.get(indexClick).equalsIgnoreCase("com.whatsapp")) {
                                    ShareUtils.shareWhatsapp((Activity) context, String.valueOf(obj));
                                } else if (socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.katana")) {
                                    ShareUtils.shareFacebook((Activity) context, String.valueOf(obj));
                                } else if (socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.orca")) {
                                    ShareUtils.shareOnFacebookMessenger((Activity) context, String.valueOf(obj));
                                } else if (indexClick == 3) {
                                    openShareDialog(String.valueOf(obj));

                                } else {
                                    // Any other package gets the link through
                                    // AppUtilities.launchApp with that package name.
                                    AppUtilities.launchApp((Activity) context, socialAppList.get(indexClick), String.valueOf(obj));
                                }
                            }

                        }
                    });
                }
            });

        }
    }

    /**
     * Sends the link as plain text with a fixed subject through ACTION_SEND, started straight from
     * context with no chooser around it.
     */
    public void openShareDialog(String url) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Deep Link");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(sharingIntent);
    }

    /**
     * A view that has a parent cannot be added elsewhere, so it is detached first; it is then
     * attached only while the strip holds fewer than four children.
     */
    public void addChildView(View view, LinearLayout llSocialIcons) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (llSocialIcons.getChildCount() < 4) {
            llSocialIcons.addView(view);
        }
    }


    /**
     * Errors show as a short toast; success reaches genericListener through the helper, whose
     * getActivity casts context to AbstractActivity.
     */
    private void onPostShareProcess(String postId, final GenericListener genericListener) {
        AppUtilities.processDynamicLink(postId, "singlePost", new DynamicLinkHelper() {
            @Override
            public void onError(String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public AbstractActivity getActivity() {
                return (AbstractActivity) context;
            }

            @Override
            public GenericListener getGenericListener() {
                return genericListener;
            }
        });
    }


    /**
     * A non-static inner class, so each holder is tied to the model that created it; bindView
     * looks up the close icon and icon strip once per inflated row.
     */
    public class PostSuccessHolder extends EpoxyHolder {

        public ImageView ivCancelShare;
        public LinearLayout llShareIcons;

        @Override
        protected void bindView(View itemView) {

            ivCancelShare = (ImageView) itemView.findViewById(R.id.iv_close_success_post);
            llShareIcons = (LinearLayout) itemView.findViewById(R.id.ll_share_icons);
        }
    }


}
