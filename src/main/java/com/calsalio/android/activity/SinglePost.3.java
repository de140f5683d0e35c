package com.calsalio.android.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;

/*
 * This activity shows the details of a single post.
 * */

@SuppressWarnings("ALL")
public class SinglePost extends AbstractActivity implements McqSubmitReason.onCommentSubmittedListener, DialogReportPost.onPostAbusedListener, DialogConfirmDeletePost.onConfirmPostDeleteListener, QuizDialogFragment.QuizResumeClickListener {
    private SclPostCO sclPostCO;
    private Typeface typeface400Regular, typeface700Bold;
    private ImageView image_comment;
    private ImageView badge_profile, badge_profile_comment;
    private TextView tvToolbarTitle, tvPostCreationTime;
    private WebView webViewDcp;
    private ImageView ivQuizFeatureImage;
    private ImageView ivPostCreatorLocationIcon, ivPostCreator, ivCommentCreator, ivCommentMenu, ivWriteComment;
    private TextView tvCommentCreator, tvCommentTime;
    private TextView tvPostCommentCount, tvPostDescription, tvPostLikeCount, tvPostViewCount, tvPostTitle;
    private TextView tvPostShareCount, tvPostCreatorLocation, tvCommentDelete;
    private TextView tvCommentSelectedAnswer, tvCommentStatus;
    private RelativeLayout relativeLastComment, rlViewAllComments, etCommentBox;
    private LinearLayout llLikePost, llUnlikePost, llMPQImages, llSingleCommentLike, llCommentSelectedAnswerView, llCommentStatus, llCommentAttachment;
    private View viewLastComment;
    private LinearLayout selected_category_subject;
    private TextView category_subject_feed;
    private TextView tvBulletLocation, tvBullet1LikeShare, tvBullet2LikeShare, tvBullet3LikeShare, tvBulletDeleteComment;
    private TextView tvViewAllComments;
    // user like view
    private LinearLayout user_feedback_view;
    private LinearLayout mark_as_best, discuss, thank_you_view;
    private ImageView thank_you_comment_image;

    public void postCommonFunctionality() {
        String postType = (sclPostCO.type.equals("QUESTION") ? (sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE") ? "QUESTION" : sclPostCO.sclPostQuestionCO.type) : sclPostCO.type);
        if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            tvToolbarTitle.setText(sclPostCO.sclPostLabelCO.labelName);
        } else {
            tvToolbarTitle.setText(postType);

        }
        tvPostTitle.setTypeface(typeface700Bold);
        tvPostDescription.setTypeface(typeface400Regular);
        tvPostLikeCount.setTypeface(typeface400Regular);
        tvPostShareCount.setTypeface(typeface400Regular);
        tvPostCommentCount.setTypeface(typeface400Regular);
        tvPostCreationTime.setText(Utilities.getTimeStampWithMonthName(Long.parseLong(sclPostCO.createdDate)));
        tvPostCommentCount.setText(sclPostCO.totalComments + " Comments");
        tvPostLikeCount.setText(sclPostCO.totalLikes + " Likes");
        tvPostShareCount.setText(sclPostCO.totalShares + " Shares");
        if (AppValidate.isNotEmpty(sclPostCO.totalViewed)) {
            tvPostViewCount.setText(AppUtilities.getRoughNumber(Long.valueOf(sclPostCO.totalViewed)) + " Views");
        } else {
            tvPostViewCount.setText("0 Views");
        }


        // set bullets
        tvBulletLocation.setText("\u2022");
        tvBullet1LikeShare.setText("\u2022");
        tvBullet2LikeShare.setText("\u2022");
        tvBullet3LikeShare.setText("\u2022");
        if (AppValidate.isNotEmpty(sclPostCO.userCO.city)) {
            tvPostCreatorLocation.setText(sclPostCO.userCO.city);
        } else {
            ivPostCreatorLocationIcon.setVisibility(View.GONE);
            tvPostCreatorLocation.setVisibility(View.GONE);
            tvBulletLocation.setVisibility(View.GONE);
        }

        if (sclPostCO.type.equalsIgnoreCase("ARTICLE")) {

        } else {
            if (AppValidate.isNotEmpty(sclPostCO.categoryName) && AppValidate.isNotEmpty(sclPostCO.subjectName)) {
                selected_category_subject.setVisibility(View.VISIBLE);
                String category_subject = sclPostCO.categoryName + " " + "\u2022" + " " + sclPostCO.subjectName;
                category_subject_feed.setText(category_subject);
            }
        }

        /*
         * set user profile image
         * */
        AppUtilities.setTextDrawable(SinglePost.this, sclPostCO.userCO.profileImage, ivPostCreator, sclPostCO.userCO.firstName);
        String tutorBadgePost = sclPostCO.userCO.tutorBadge;
        if (AppValidate.isNotEmpty(tutorBadgePost)) {
            badge_profile.setVisibility(View.VISIBLE);
            if (tutorBadgePost.equalsIgnoreCase("4001")) {
                Drawable image = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_brownze_badge);
                } else {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.bronze24);
                }
                badge_profile.setImageDrawable(image);
            } else if (tutorBadgePost.equalsIgnoreCase("4002")) {
                Drawable image = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_silver_badge);
                } else {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.silver24);
                }
                badge_profile.setImageDrawable(image);
            } else if (tutorBadgePost.equalsIgnoreCase("4003")) {
                Drawable image = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_gold_badge);
                } else {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.gold24);
                }
                badge_profile.setImageDrawable(image);
            } else if (tutorBadgePost.equalsIgnoreCase("4004")) {
                Drawable image = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_platinum_badge);
                } else {
                    image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.platinum24);
                }
                badge_profile.setImageDrawable(image);
            }
        }
        /*
         * set logged in user profile image
         * */
        AppUtilities.setTextDrawable(SinglePost.this, AppUtilities.readFromPref("profileImage"), ivWriteComment, UserCO.getUserCOFromDB().firstName);

        loadProfileImageOfLastLikers();


        llSingleCommentLike.setVisibility(View.GONE);
        if (sclPostCO.mostPopularCommentCO.id == null) {
            relativeLastComment.setVisibility(View.GONE);
            viewLastComment.setVisibility(View.GONE);
        } else if (sclPostCO.mostPopularCommentCO.userCO.isUserBlocked()) {
            relativeLastComment.setVisibility(View.GONE);
            viewLastComment.setVisibility(View.GONE);
        } else {
            tvCommentCreator.setText(sclPostCO.mostPopularCommentCO.userCO.firstName);
            tvCommentTime.setVisibility(View.GONE);
            setCommentData();
            AppUtilities.setTextDrawable(SinglePost.this, sclPostCO.mostPopularCommentCO.userCO.profileImage, ivCommentCreator, sclPostCO.mostPopularCommentCO.userCO.firstName);

            if (sclPostCO.mostPopularCommentCO.isShowAnswerOptions(sclPostCO)) {
                user_feedback_view.setVisibility(View.VISIBLE);

                if (sclPostCO.sclPostQuestionCO.isShowThankYouAction()) {
                    thank_you_view.setVisibility(View.VISIBLE);
                } else {
                    thank_you_view.setVisibility(View.GONE);
                }

                if (sclPostCO.sclPostQuestionCO.isShowBestAnswerAction()) {
                    mark_as_best.setVisibility(View.VISIBLE);
                } else {
                    mark_as_best.setVisibility(View.GONE);
                }

                if (sclPostCO.sclPostQuestionCO.isShowDiscussAction()) {
                    discuss.setVisibility(View.VISIBLE);
                } else {
                    discuss.setVisibility(View.GONE);
                }


            } else {
                user_feedback_view.setVisibility(View.GONE);
            }

            String tutorBadgeComment = sclPostCO.mostPopularCommentCO.userCO.tutorBadge;

            if (AppValidate.isNotEmpty(tutorBadgeComment)) {
                badge_profile_comment.setVisibility(View.VISIBLE);
                if (tutorBadgeComment.equalsIgnoreCase("4001")) {
                    Drawable image = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_brownze_badge);
                    } else {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.bronze24);
                    }
                    badge_profile_comment.setImageDrawable(image);
                } else if (tutorBadgeComment.equalsIgnoreCase("4002")) {
                    Drawable image = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_silver_badge);
                    } else {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.silver24);
                    }
                    badge_profile_comment.setImageDrawable(image);
                } else if (tutorBadgeComment.equalsIgnoreCase("4003")) {
                    Drawable image = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_gold_badge);
                    } else {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.gold24);
                    }
                    badge_profile_comment.setImageDrawable(image);
                } else if (tutorBadgeComment.equalsIgnoreCase("4004")) {
                    Drawable image = null;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_platinum_badge);
                    } else {
                        image = ContextCompat.getDrawable(getApplicationContext(), R.drawable.platinum24);
                    }
                    badge_profile_comment.setImageDrawable(image);


                }
            }

            if (sclPostCO.mostPopularCommentCO.selectedMcqOption != null) {
                llCommentSelectedAnswerView.setVisibility(View.VISIBLE);
                String selectedAnswer = "Selected Answer" + " " + ":" + " " + sclPostCO.mostPopularCommentCO.selectedMcqOption;
                tvCommentSelectedAnswer.setText(selectedAnswer);
            } else {
                llCommentSelectedAnswerView.setVisibility(View.GONE);
            }

            if (sclPostCO.mostPopularCommentCO.answerScore != null) {
                if (sclPostCO.mostPopularCommentCO.answerScore.equals("0")) {
                    llCommentStatus.setVisibility(View.GONE);
                } else if (sclPostCO.mostPopularCommentCO.answerScore.equals("1")) {
                    llCommentStatus.setVisibility(View.GONE);
                    thank_you_comment_image.setVisibility(View.VISIBLE);
                } else if (sclPostCO.mostPopularCommentCO.answerScore.equals("2")) {
                    tvBulletDeleteComment.setVisibility(View.GONE);
                    tvCommentDelete.setVisibility(View.GONE);
                    llCommentStatus.setVisibility(View.VISIBLE);
                    tvCommentStatus.setText("Best Answer");
                }
            }


            llCommentAttachment.removeAllViews();
            ivCommentMenu.setVisibility(View.GONE);


            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 0) {
                int n = 1;
                if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() >= 2) {
                    n = 2;
                }
                for (int i = 0; i < n; i++) {
                    final int attachment_position = i;
                    final SclPostAttachmentsCO sclPostAttachmentsCO = sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(i);

                    final View childLayout = LayoutInflater.from(AppController.getInstance().getApplicationContext()).inflate(R.layout.image_layout_comment_reply, null, false);

                    image_comment = (ImageView) childLayout.findViewById(R.id.image_coment);
                    RelativeLayout image_more_effect = (RelativeLayout) childLayout.findViewById(R.id.image_more_effect);
                    TextView image_count_image = (TextView) childLayout.findViewById(R.id.image_count_image);
                    RelativeLayout root_image_comment_reply = (RelativeLayout) childLayout.findViewById(R.id.root_comment_reply_attachment);
                    if (sclPostAttachmentsCO.type.toLowerCase().contains("image")) {
                        if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() >2){
                            if (attachment_position==1){
                                image_more_effect.setVisibility(View.VISIBLE);
                                image_count_image.setText("+"+(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size()-2)+" More");
                            }else {
                                image_more_effect.setVisibility(View.GONE);
                            }
                        }else{
                            image_more_effect.setVisibility(View.GONE);
                        }
                        GlideApp.with(AppController.getInstance().getApplicationContext())
                                .load(sclPostAttachmentsCO.url)
                                .error(R.drawable.placeholder_image)
                                .placeholder(R.drawable.placeholder_image)
                                .into(image_comment);
                        llCommentAttachment.addView(childLayout);
                    } else if (sclPostAttachmentsCO.type.toLowerCase().contains("pdf")) {
                        if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() >2){
                            if (attachment_position==1){
                                image_more_effect.setVisibility(View.VISIBLE);
                                image_count_image.setText("+"+(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size()-2)+" More");
                            }else {
                                image_more_effect.setVisibility(View.GONE);
                            }
                        }else{
                            image_more_effect.setVisibility(View.GONE);
                        }
                        //  set from remote url
                        GlideApp.with(AppController.getInstance().getApplicationContext())
                                .load(sclPostAttachmentsCO.previewImage)
                                .error(R.drawable.placeholder_image)
                                .placeholder(R.drawable.placeholder_image)
                                .into(image_comment);

                        llCommentAttachment.addView(childLayout);
                    }

                    root_image_comment_reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCommentAttachmentClick(attachment_position);
                        }
                    });


                }
            }

        }


        // check for current user like
        if (sclPostCO.hasUserLiked.equalsIgnoreCase("true")) {
            llLikePost.setVisibility(View.GONE);
            llUnlikePost.setVisibility(View.VISIBLE);
        } else {
            llUnlikePost.setVisibility(View.GONE);
            llLikePost.setVisibility(View.VISIBLE);
        }

        /*
         * hide view all comments unless there is more than one comment
         * */
        if (Integer.valueOf(sclPostCO.totalComments) > 1) {
            tvViewAllComments.setText("View All Comments (" + sclPostCO.totalComments + ")");
        } else {
            rlViewAllComments.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin_10 = AppUtilities.convertDpToPx(AppController.getInstance().getApplicationContext(), 10);
            params.setMargins(margin_10, margin_10, margin_10, 0);
            etCommentBox.setLayoutParams(params);
        }
        ArrayList<SclPostAttachmentsCO> imageSliderAttachmentCOList = new ArrayList<>();
        if (sclPostCO.sclPostAttachmentsCOList.size() > 0) {
            for (int i = 0; i < sclPostCO.sclPostAttachmentsCOList.size(); i++) {
                if (sclPostCO.sclPostAttachmentsCOList.get(i).type.toLowerCase().contains("image")) {
                    imageSliderAttachmentCOList.add(sclPostCO.sclPostAttachmentsCOList.get(i));
                }
            }
        }
        if (sclPostCO.sclVideoPostAttachmentsCO.id != null) {
            webViewDcp.setVisibility(View.VISIBLE);
            webViewDcp.getSettings().setAllowFileAccess(false);
            webViewDcp.getSettings().setJavaScriptEnabled(true);
            webViewDcp.getSettings().setDomStorageEnabled(true);
            webViewDcp.getSettings().setLoadWithOverviewMode(true);
            webViewDcp.getSettings().setUseWideViewPort(true);
            webViewDcp.getSettings().setAppCacheEnabled(false);
            webViewDcp.clearCache(true);
            webViewDcp.addJavascriptInterface(new JavaScriptInterface(sclPostCO), "webViewDcpInterface");
            webViewDcp.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.i("WEB_VIEW_TEST", "error code:" + errorCode);

                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime) > 0) {
                        playVideoUsingTime(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime, webViewDcp);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });

            webViewDcp.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri requestUri = Uri.parse(url);
                    String requestPath = requestUri.getPath();
                    if ("file".equalsIgnoreCase(requestUri.getScheme()) && requestPath != null && requestPath.startsWith("/android_asset/")) {
                        return false;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                }
            });
            webViewDcp.loadUrl(sclPostCO.sclVideoPostAttachmentsCO.url);
        }

        if (sclPostCO.type.equals("QUIZ")) {
            ivQuizFeatureImage.setVisibility(View.VISIBLE);
            (Glide.with(getApplicationContext()).load(sclPostCO.sclQuizCO.featuredImage).placeholder(R.drawable.ic_article_placeholder)).into(ivQuizFeatureImage);
        } else {
            for (int i = 0; i < sclPostCO.sclPostAttachmentsCOList.size(); i++) {
                llMPQImages.setVisibility(View.VISIBLE);
                if (sclPostCO.sclPostAttachmentsCOList.get(i).type.toLowerCase().contains("image")) {
                    inflateImageAttachmentView(sclPostCO.sclPostAttachmentsCOList.get(i), imageSliderAttachmentCOList);
                } else if (sclPostCO.sclPostAttachmentsCOList.get(i).type.toLowerCase().contains("pdf")) {
                    inflatePdfAttachmentView(sclPostCO.sclPostAttachmentsCOList.get(i));
                }
            }
        }

    }


    private void onCommentAttachmentClick(int attachment_position) {
        if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(0).url)) {
            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).type.toLowerCase().contains("pdf")) {
                if (attachment_position==0 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).type.toLowerCase().contains("pdf")){
                    AppUtilities.showPdfFromUrl(SinglePost.this, sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).url);
                }else if (attachment_position==1 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).type.toLowerCase().contains("pdf")){
                    if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size()>2){
                        callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                    }else {
                        AppUtilities.showPdfFromUrl(SinglePost.this, sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).url);
                    }
                }else if (attachment_position==0 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).type.toLowerCase().contains("image")) {
                    callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                }else if(attachment_position==1 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).type.toLowerCase().contains("image")){
                    if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size()>2){
                        callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                    }else {
                        AppUtilities.showPdfFromUrl(SinglePost.this, sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachment_position).url);
                    }
                }else {
                    callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                }
            } else if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(0).url)) {
                callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
            } else {
                Toast.makeText(SinglePost.this, "image not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SinglePost.this, "image not found", Toast.LENGTH_SHORT).show();
        }
    }
}
