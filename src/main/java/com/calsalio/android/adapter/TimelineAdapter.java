/*
 * Binds a feed of posts of many kinds (polls, multiple-choice and subjective questions, articles,
 * labels, quizzes, ads and a share prompt) into one card layout for a RecyclerView, showing or
 * hiding parts of that card for each post. onBindViewHolder calls bindFeedFilterView for the
 * filter strip on the first row and then bindPostView, which picks a branch by post type and
 * relies on the shared helpers postCommonFunctionality, spanTextAsked, setPostTitle and
 * setPostDescription. The adapter does not act on taps itself: it forwards them to an
 * RVItemClickListener and forwards filter taps to a FilterItemClickListener, so both must be set
 * before the user interacts. The view type equals the position, so a holder is only reused for the
 * same position, which lets the poll and MCQ branches skip rebuilding option rows that already
 * exist. Video posts play in a WebView, and its page reports player events back through a
 * JavaScript bridge that updates the post object.
 */
package com.calsalio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.assymetric.AsymmetricRecyclerView;
import com.calsalio.android.assymetric.AsymmetricRecyclerViewAdapter;
import com.calsalio.android.assymetric.Utils;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.FeedFilterCO;
import com.calsalio.android.co.ItemImage;
import com.calsalio.android.co.ItemList;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.co.SpacesItemDecoration;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.ApkInfoExtractor;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.AsyncTaskCompleteListener;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.common.ShareUtils;
import com.calsalio.android.impl.CustomTypefaceSpan;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of background tasks that report to this adapter through AsyncTaskCompleteListener are
 * shown as toasts.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AsyncTaskCompleteListener<String> {
    /**
     * Number of grid cells taken from the first attachments when a post has six or more. It is
     * also passed to every ChildAdapter.
     */
    private int mDisplay = 5;
    /**
     * Scratch list of grid cells that prepareAttachmentData clears and rebuilds on every call. Its
     * contents only describe the post bound most recently.
     */
    ArrayList<ItemImage> Pathitems = new ArrayList<>();
    /**
     * Groups handed to the grid adapter, rebuilt by prepareAttachmentData together with Pathitems.
     * bindPostView reads it directly after that call, so the two steps must stay next to each
     * other.
     */
    List<ItemList> mItemList = new ArrayList<>();
    /**
     * The backing list. The constructor stores it without copying, so callers that change it must
     * notify the adapter. getItemCount and every bind read it by position.
     */
    public List<SclPostCO> sclPostCOList;
    /**
     * Used for Glide, inflation, starting activities and runOnUiThread. Different paths cast it to
     * Activity, AppCompatActivity or AbstractActivity, so it must be an activity of the matching
     * kind.
     */
    private Context context;
    /**
     * Only the value COMMON_TIMELINE makes row 0 show the feed filter strip.
     */
    private String screenType;
    private FilterItemClickListener filterItemClickListener;
    private RVItemClickListener rVItemClickListener;

    /**
     * Three fonts are read from assets once in the constructor and reused by every bind, so they
     * are not loaded again for each row.
     */
    private Typeface typeface400Regular;
    private Typeface typeface700Bold;
    private Typeface typeface300;
    /**
     * Slider adapter created for the most recent ADS row. Each ADS bind replaces it with a new
     * one.
     */
    ProductSliderPostAdapter productSliderAdapter;

    /**
     * Stores the list and screen type and loads the regular, bold and light font files through the
     * application's assets. Listeners are not set here.
     */
    public TimelineAdapter(List<SclPostCO> sclPostCOList, Context context, String screenType) {
        this.sclPostCOList = sclPostCOList;
        this.context = context;
        this.screenType = screenType;

        typeface400Regular = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_400_regular.ttf");
        typeface700Bold = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_700_bold.ttf");
        typeface300=Typeface.createFromAsset(AppController.getInstance().getAssets(),"fonts/roboto_light_300.ttf");
    }

    /**
     * Must be called before any card is tapped, because every click path calls this listener
     * without a null check.
     */
    public void setRVItemClickListener(RVItemClickListener rVItemClickListener) {
        this.rVItemClickListener = rVItemClickListener;
    }

    /**
     * Must be set before a filter item is tapped, because markSelectedFilter calls it without a
     * null check.
     */
    public void setFilterItemClickListener(FilterItemClickListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
    }

    @Override
    public void onTaskComplete(String result) {
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewDummy = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_post_design, parent, false);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_post_design, parent, false);
        return new TimelineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderExtra, int position) {
        SclPostCO sclPostCO = null;
        try {
            final TimelineViewHolder holder = (TimelineViewHolder) holderExtra;
            sclPostCO = sclPostCOList.get(position);
            // Visibility is restored first because an earlier failed bind of this holder may have
            // hidden the card.
            holder.llPostMainView.setVisibility(View.VISIBLE);
            bindFeedFilterView(holder, position);
            bindPostView(holder, position);
        } catch (Exception e) {
            // The cast is repeated because the holder declared inside the try block is out of
            // scope in the catch block.
            TimelineViewHolder holder = (TimelineViewHolder) holderExtra;
            holder.llPostMainView.setVisibility(View.GONE);
            AppUtilities.processException(e, "onCreateExtra", null, sclPostCO);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, including ads and share-prompt entries.
        return sclPostCOList.size();
    }


    /**
     * Builds the header line from three spans joined by spaces: name, verb and post type. With
     * spanTextType SHARED, the name comes from the sharer and the verb is Shared a; any other
     * value uses the creator. For example, a POLL gives Name Created a Poll, an MCQ question gives
     * Name Asked a MCQ, and a LABEL gives Name Posted in followed by the label name unchanged.
     */
    public void spanTextAsked(final TextView textView,final SclPostCO sclPostCO,final String spanTextType) {
        int spanTextSize;
        // The shared header reads its own text size dimension, so its size is set separately from
        // the creator header.
        if (spanTextType.equals("SHARED")) {
            spanTextSize = (int) AppController.getInstance().getApplicationContext().getResources().getDimension(R.dimen.span_text_size_shared);
        } else {
            spanTextSize = (int) AppController.getInstance().getApplicationContext().getResources().getDimension(R.dimen.span_text_size);
        }
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        String strName;
        if (spanTextType.equals("SHARED")) {
            strName = UserCO.getFullName(sclPostCO.sclPostShareCO.userLightCO.firstName, sclPostCO.sclPostShareCO.userLightCO.middleName, sclPostCO.sclPostShareCO.userLightCO.lastName);
        } else {
            strName = UserCO.getFullName(sclPostCO.userCO.firstName, sclPostCO.userCO.middleName, sclPostCO.userCO.lastName);
        }
        // The name span gets an absolute pixel size and the bold font over its full length.
        SpannableString spanText = new SpannableString(strName);
        spanText.setSpan(new AbsoluteSizeSpan(spanTextSize), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", typeface700Bold);
        spanText.setSpan(typefaceSpan, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the name passes the matching user object, the sharer's for SHARED and the
        // creator's otherwise, to onUserNameClick.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (spanTextType.equals("SHARED")) {
                    rVItemClickListener.onUserNameClick(sclPostCO.sclPostShareCO.userLightCO);
                } else {
                    rVItemClickListener.onUserNameClick(sclPostCO.userCO);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.dark_black));
                ds.setUnderlineText(false);
            }
        };
        // strName is the whole span text, so the start offset works out to 0 and the click area
        // covers the full name.
        spanText.setSpan(clickableSpan, spanText.length() - strName.length(), spanText.length(), 0);

        // Verb and type start at the question defaults and are overridden below: Shared a for
        // SHARED, Created a for polls, Posted in for labels and quizzes, and Posted an for any
        // other type that is not a question. For a question that is not subjective, typeAsk takes
        // the question's own type.
        String strAsked = "Asked a";
        String typeAsk = "QUESTION";
        String strTypeOfPost;
        if(spanTextType.equals("SHARED")){
            strAsked="Shared a";
        } else if (sclPostCO.type.equals("QUESTION")) {
            if(sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE")){
            } else {
                typeAsk = sclPostCO.sclPostQuestionCO.type;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("POLL")) {
            strAsked = "Created a";
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL") || sclPostCO.type.equalsIgnoreCase("QUIZ")) {
            strAsked = "Posted in";
        } else {
            strAsked = "Posted an";
        }

        SpannableString spanAsked = new SpannableString(strAsked);
        spanAsked.setSpan(new AbsoluteSizeSpan(spanTextSize), 0, spanAsked.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        CustomTypefaceSpan typefaceSpan2 = new CustomTypefaceSpan("", typeface300);
        spanAsked.setSpan(typefaceSpan2, 0, spanAsked.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The verb span has a clickable span with an empty handler. Its only effect is the same
        // colour and no-underline drawing as the other two parts.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.dark_black));
                ds.setUnderlineText(false);
            }
        };
        spanAsked.setSpan(clickableSpan2, spanAsked.length() - strAsked.length(), spanAsked.length(), 0);

        // Chooses the type text: Question for subjective questions, the question's own type for
        // other questions, the label name for labels, and the raw post type for everything else.
        if (sclPostCO.type.equals("QUESTION")) {
            if(sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE")) {
                strTypeOfPost = typeAsk;
            } else {
                strTypeOfPost = sclPostCO.sclPostQuestionCO.type;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            strTypeOfPost = sclPostCO.sclPostLabelCO.labelName;
        } else {
            strTypeOfPost = sclPostCO.type;
        }

        // Normalises case to a capital first letter followed by lower case, so ARTICLE becomes
        // Article. Label names and MCQ keep their case. An empty type string makes substring
        // throw, and onBindViewHolder catches that by hiding the row.
        if (!sclPostCO.type.equalsIgnoreCase("LABEL") && !strTypeOfPost.equalsIgnoreCase("MCQ")) {
            strTypeOfPost = strTypeOfPost.substring(0, 1).toUpperCase() + strTypeOfPost.substring(1).toLowerCase();
        }

        SpannableString spanBy = new SpannableString(strTypeOfPost);
        spanBy.setSpan(new AbsoluteSizeSpan(spanTextSize), 0, spanBy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        CustomTypefaceSpan typefaceSpan3 = new CustomTypefaceSpan("", typeface700Bold);
        spanBy.setSpan(typefaceSpan3, 0, spanBy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the type opens SinglePost for this post id with request code 11, so the result
        // returns to the hosting activity. context must be an Activity for the cast.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent singlePostIntent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
                singlePostIntent.putExtra("postId", sclPostCO.id);
                ((Activity) context).startActivityForResult(singlePostIntent, 11);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.dark_black));
                ds.setUnderlineText(false);
            }
        };
        spanBy.setSpan(clickableSpan3, spanBy.length() - strTypeOfPost.length(), spanBy.length(), 0);

        // LinkMovementMethod is what delivers taps to clickable spans; without it the spans would
        // draw but not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The separating spaces are plain strings, so they carry no size, font or click span.
        textView.setText(TextUtils.concat(spanText, " ", spanAsked, " ", spanBy), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Binds the parts every content card shares: counts, creator location, category line, badge,
     * avatars, recent likers, the most popular comment, like state, the media area, the overflow
     * menu and the shared-by header. Each content branch of bindPostView calls it after setting
     * the title; the ADS and SHARE_POST branches do not call it. totalComments, totalViewed and
     * the share date are parsed as numbers, so a non-numeric string throws and the row is hidden.
     */
    public void postCommonFunctionality(final TimelineViewHolder holder, final SclPostCO sclPostCO, final int position) {

        // Linkify scans the text that is in the view at the moment it is called, so it only
        // affects whatever title and description were set before this method runs.
        holder.tvPostDescription.setLinksClickable(true);
        Linkify.addLinks(holder.tvPostDescription, Linkify.ALL);
        Linkify.addLinks(holder.tvPostDescription, Linkify.WEB_URLS);

        holder.tvPostTitle.setLinksClickable(true);
        Linkify.addLinks(holder.tvPostTitle, Linkify.ALL);
        Linkify.addLinks(holder.tvPostTitle, Linkify.WEB_URLS);

        holder.tvPostTitle.setTypeface(typeface700Bold);
        holder.tvPostDescription.setTypeface(typeface400Regular);

        holder.tvPostLikeCount.setTypeface(typeface400Regular);
        holder.tvPostShareCount.setTypeface(typeface400Regular);
        holder.tvPostComment.setTypeface(typeface400Regular);
        // Counts are shown as the raw strings from the post followed by a fixed plural word, so a
        // totalLikes of 12 gives 12 Likes.
        holder.tvPostCreationTime.setText(sclPostCO.postCreatedDateString);
        holder.tvPostComment.setText(sclPostCO.totalComments + " " + "Comments");
        holder.tvPostLikeCount.setText(sclPostCO.totalLikes + " " + "Likes");
        holder.tvPostShareCount.setText(sclPostCO.totalShares + " " + "Shares");

        // A non-empty totalViewed is parsed as a long and shortened by getRoughNumber; an empty
        // value shows 0 Views. A non-numeric value throws NumberFormatException.
        if (AppValidate.isNotEmpty(sclPostCO.totalViewed)) {
            holder.tvPostViewCount.setText(AppUtilities.getRoughNumber(Long.valueOf(sclPostCO.totalViewed)) + " Views");
        } else {
            holder.tvPostViewCount.setText("0 Views");
        }

        // The four separator views are set to the Unicode bullet character on every bind.
        holder.tvBulletLocation.setText("\u2022");
        holder.tvBullet1LikeShare.setText("\u2022");
        holder.tvBullet2LikeShare.setText("\u2022");
        holder.tvBullet3LikeShare.setText("\u2022");

        // Shows the image strip only when the post has attachments. The media block further down
        // may hide it again for label articles and quizzes.
        if (AppValidate.isEmpty(sclPostCO.sclPostAttachmentsCOList)) {
            holder.llMPQImages.setVisibility(View.GONE);
        } else {
            holder.llMPQImages.setVisibility(View.VISIBLE);
        }

        // The location icon, text and bullet appear together only when the creator's city is
        // non-empty.
        if (AppValidate.isNotEmpty(sclPostCO.userCO.city)) {
            holder.tvPostCreatorLocation.setText(sclPostCO.userCO.city);
            holder.ivPostCreatorLocationIcon.setVisibility(View.VISIBLE);
            holder.tvPostCreatorLocation.setVisibility(View.VISIBLE);
            holder.tvBulletLocation.setVisibility(View.VISIBLE);
        } else {
            holder.ivPostCreatorLocationIcon.setVisibility(View.GONE);
            holder.tvPostCreatorLocation.setVisibility(View.GONE);
            holder.tvBulletLocation.setVisibility(View.GONE);
        }

        // Articles never show the category line. Other posts show Category • Subject only when
        // both names are non-empty.
        if (!sclPostCO.type.equalsIgnoreCase("ARTICLE")) {
            if (AppValidate.isNotEmpty(sclPostCO.categoryName) && AppValidate.isNotEmpty(sclPostCO.subjectName)) {
                holder.selected_category_subject_timeline.setVisibility(View.VISIBLE);
                String strCat = sclPostCO.categoryName + " " + "\u2022" + " " + sclPostCO.subjectName;
                holder.category_subject_timeline.setText(strCat);
            } else {
                holder.selected_category_subject_timeline.setVisibility(View.GONE);
            }
        } else {
            holder.selected_category_subject_timeline.setVisibility(View.GONE);
        }

        // Each of four badge codes picks its own drawable pair, using the smaller raster image on
        // API 23 and below and the other drawable above that. An unknown or empty code hides the
        // badge.
        String strBadge = sclPostCO.userCO.tutorBadge;
        if (AppValidate.isNotEmpty(strBadge)) {
            holder.badge_profile_feed.setVisibility(View.VISIBLE);
            if (strBadge.equalsIgnoreCase("4001")) {
                if (Build.VERSION.SDK_INT <= 23) {
                    holder.badge_profile_feed.setImageResource(R.drawable.bronze24);
                } else {
                    holder.badge_profile_feed.setImageResource(R.drawable.ic_brownze_badge);
                }
            } else if (strBadge.equalsIgnoreCase("4002")) {
                if (Build.VERSION.SDK_INT <= 23) {
                    holder.badge_profile_feed.setImageResource(R.drawable.silver24);
                } else {
                    holder.badge_profile_feed.setImageResource(R.drawable.ic_silver_badge);
                }
            } else if (strBadge.equalsIgnoreCase("4003")) {
                if (Build.VERSION.SDK_INT <= 23) {
                    holder.badge_profile_feed.setImageResource(R.drawable.gold24);
                } else {
                    holder.badge_profile_feed.setImageResource(R.drawable.ic_gold_badge);
                }
            } else if (strBadge.equalsIgnoreCase("4004")) {
                if (Build.VERSION.SDK_INT <= 23) {
                    holder.badge_profile_feed.setImageResource(R.drawable.platinum24);
                } else {
                    holder.badge_profile_feed.setImageResource(R.drawable.ic_platinum_badge);
                }
            } else {
                holder.badge_profile_feed.setVisibility(View.GONE);
            }
        } else {
            holder.badge_profile_feed.setVisibility(View.GONE);
        }

        // With a profile image, the photo view is shown and loadImages falls back to the
        // initial-letter circle if Glide fails. Without one, the circle is drawn straight away.
        if(AppValidate.isNotEmpty(sclPostCO.userCO.profileImage)) {
            holder.ivPostCreator.setVisibility(View.VISIBLE);
            holder.rlPostCreatorTitleLetter.setVisibility(View.GONE);
           loadImages(sclPostCO.userCO.profileImage,holder.tvPostCreatorFirstLetter,holder.rlPostCreatorTitleLetter,sclPostCO.userCO.firstName,holder.ivPostCreator);
        } else {
            holder.ivPostCreator.setVisibility(View.INVISIBLE);
            holder.rlPostCreatorTitleLetter.setVisibility(View.VISIBLE);
            setCircularTextView(holder.tvPostCreatorFirstLetter,holder.rlPostCreatorTitleLetter,sclPostCO.userCO.firstName,holder.ivPostCreator);
        }

        // The comment-box avatar belongs to the signed-in user, read from the profileImage
        // preference and the user stored in the database, not to anyone on this post.
        if(AppValidate.isNotEmpty(AppUtilities.readFromPref("profileImage"))) {
            holder.ivWriteComment.setVisibility(View.VISIBLE);
            holder.rlLoggedInUserTitleLetter.setVisibility(View.GONE);
            loadImages(AppUtilities.readFromPref("profileImage"),holder.tvLoggedInUserFirstLetter,holder.rlLoggedInUserTitleLetter,UserCO.getUserCOFromDB().firstName,holder.ivWriteComment);
        } else {
            holder.ivWriteComment.setVisibility(View.INVISIBLE);
            holder.rlLoggedInUserTitleLetter.setVisibility(View.VISIBLE);
            setCircularTextView(holder.tvLoggedInUserFirstLetter,holder.rlLoggedInUserTitleLetter,UserCO.getUserCOFromDB().firstName,holder.ivWriteComment);
        }

        // Recent likers' avatars are bound after the post and user avatars and before the comment
        // preview.
        loadProfileImageOfLastLikers(holder, sclPostCO);

        //for setting data in post comment
        holder.llSingleCommentLike.setVisibility(View.GONE);
        // A most popular comment with a null id means there is none, so the preview and its
        // divider line are hidden. If a comment exists but its author is blocked, the preview is
        // hidden as well.
        if (sclPostCO.mostPopularCommentCO.id == null) {
            holder.relativeLastComment.setVisibility(View.GONE);
            holder.viewLastComment.setVisibility(View.GONE);
        } else {
            if (!sclPostCO.isMostPopularCommentUserBlocked) {
                holder.relativeLastComment.setVisibility(View.VISIBLE);
                holder.viewLastComment.setVisibility(View.VISIBLE);
                // The comment time view is hidden in this feed preview.
                holder.tvCommentTime.setVisibility(View.GONE);
                holder.tvCommentCreator.setText(sclPostCO.mostPopularCommentCO.userCO.firstName);
                holder.tvCommentTitle.setLinksClickable(true);
                Linkify.addLinks(holder.tvCommentTitle, Linkify.ALL);
                Linkify.addLinks(holder.tvCommentTitle, Linkify.WEB_URLS);

                //Setting the comment data in post
                setCommentData(sclPostCO.mostPopularCommentCO, holder, sclPostCO);

                // Same avatar rule as the post creator, applied to the comment author with that
                // author's own letter views.
                if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.userCO.profileImage)) {
                    holder.ivCommentCreator.setVisibility(View.VISIBLE);
                    holder.rlCommentUserTitleLetter.setVisibility(View.GONE);
                    loadImages(sclPostCO.mostPopularCommentCO.userCO.profileImage,holder.tvCommentUserFirstLetter,holder.rlCommentUserTitleLetter,sclPostCO.mostPopularCommentCO.userCO.firstName,holder.ivCommentCreator);
                } else {
                    holder.ivCommentCreator.setVisibility(View.INVISIBLE);
                    holder.rlCommentUserTitleLetter.setVisibility(View.VISIBLE);
                    setCircularTextView(holder.tvCommentUserFirstLetter,holder.rlCommentUserTitleLetter,sclPostCO.mostPopularCommentCO.userCO.firstName,holder.ivCommentCreator);
                }

                //setting the badge of the comment creator
                String strBadge1 = sclPostCO.mostPopularCommentCO.userCO.tutorBadge;
                // Same four-code badge mapping as the creator badge, applied to the comment
                // author's badge view.
                if (AppValidate.isNotEmpty(strBadge1)) {
                    holder.badge_profile_comment.setVisibility(View.VISIBLE);
                    if (strBadge1.equalsIgnoreCase("4001")) {
                        if (Build.VERSION.SDK_INT <= 23) {
                            holder.badge_profile_comment.setImageResource(R.drawable.bronze24);
                        } else {
                            holder.badge_profile_comment.setImageResource(R.drawable.ic_brownze_badge);
                        }
                    } else if (strBadge1.equalsIgnoreCase("4002")) {
                        if (Build.VERSION.SDK_INT <= 23) {
                            holder.badge_profile_comment.setImageResource(R.drawable.silver24);
                        } else {
                            holder.badge_profile_comment.setImageResource(R.drawable.ic_silver_badge);
                        }
                    } else if (strBadge1.equalsIgnoreCase("4003")) {
                        if (Build.VERSION.SDK_INT <= 23) {
                            holder.badge_profile_comment.setImageResource(R.drawable.gold24);
                        } else {
                            holder.badge_profile_comment.setImageResource(R.drawable.ic_gold_badge);
                        }
                    } else if (strBadge1.equalsIgnoreCase("4004")) {
                        if (Build.VERSION.SDK_INT <= 23) {
                            holder.badge_profile_comment.setImageResource(R.drawable.platinum24);
                        } else {
                            holder.badge_profile_comment.setImageResource(R.drawable.ic_platinum_badge);

                        }
                    } else {
                        holder.badge_profile_comment.setVisibility(View.GONE);
                    }
                } else {
                    holder.badge_profile_comment.setVisibility(View.GONE);
                }

                //code selected mcq option of comment
                if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.selectedMcqOption)) {
                    // A non-empty selected option is shown as Selected Answer : followed by the
                    // option text.
                    holder.llCommentSelectedAnswerView.setVisibility(View.VISIBLE);
                    String selectedAnswer = "Selected Answer : " + sclPostCO.mostPopularCommentCO.selectedMcqOption;
                    holder.tvCommentSelectedAnswer.setText(selectedAnswer);
                } else {
                    holder.llCommentSelectedAnswerView.setVisibility(View.GONE);
                }

                //comment status by answer score
                if (sclPostCO.mostPopularCommentCO.answerScore != null) {
                    // answerScore 0 hides the status row, 1 shows the thank-you image, and 2 shows
                    // Best Answer while hiding the delete link and its bullet. A null score or any
                    // other value leaves these views as an earlier bind set them.
                    if (sclPostCO.mostPopularCommentCO.answerScore.equals("0")) {
                        holder.llCommentStaus.setVisibility(View.GONE);
                    } else if (sclPostCO.mostPopularCommentCO.answerScore.equals("1")) {
                        holder.llCommentStaus.setVisibility(View.GONE);
                        holder.thank_you_comment_image.setVisibility(View.VISIBLE);
                        holder.llCommentStaus.setVisibility(View.GONE);
                    } else if (sclPostCO.mostPopularCommentCO.answerScore.equals("2")) {
                        holder.tvBulletDeleteComment.setVisibility(View.GONE);
                        holder.tvCommentDelete.setVisibility(View.GONE);
                        holder.llCommentStaus.setVisibility(View.VISIBLE);
                        holder.tvCommentStatus.setText("Best Answer");
                        holder.thank_you_comment_image.setVisibility(View.GONE);
                    }
                }
                //dynamically add images
                holder.llCommentAttachment.removeAllViews();
                // Attachment views are removed first so a rebind does not stack duplicates, and
                // the comment's menu icon is hidden in this preview.
                holder.ivCommentMenu.setVisibility(View.GONE);
                // At most two attachments are shown: attachmentCount is 2 when there are two or
                // more and 1 otherwise. With more than two, the second tile shows a +N More
                // overlay, so five attachments give +3 More.
                if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 0) {
                    int attachmentCount = 0;
                    if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() >= 2) {
                        attachmentCount = 2;
                    } else {
                        attachmentCount = 1;
                    }
                    for (int i = 0; i < attachmentCount; i++) {
                        final SclPostAttachmentsCO attachmentCO = sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(i);
                        LayoutInflater inflater1 = LayoutInflater.from(AppController.getInstance().getApplicationContext());
                        View viewAM = inflater1.inflate(R.layout.image_layout_comment_reply, null, false);
                        // The holder's image_comment field is overwritten by each inflated tile,
                        // so after the loop it refers to the last tile.
                        holder.image_comment = viewAM.findViewById(R.id.image_coment);
                        RelativeLayout rlMoreEffect = viewAM.findViewById(R.id.image_more_effect);
                        TextView tvCount = viewAM.findViewById(R.id.image_count_image);
                        RelativeLayout root_comment_reply_attachment = viewAM.findViewById(R.id.root_comment_reply_attachment);
                        // Image attachments load their url and PDFs load their previewImage, both
                        // with the same placeholder while loading and on error. Other types are
                        // inflated but not added to the layout.
                        if (attachmentCO.type.toLowerCase().contains("image")) {
                            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 2) {
                                if (i == 1) {
                                    rlMoreEffect.setVisibility(View.VISIBLE);
                                    int totalCount = sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() - 2;
                                    tvCount.setText("+" + totalCount + " " + "More");
                                } else {
                                    rlMoreEffect.setVisibility(View.GONE);
                                }
                            } else {
                                rlMoreEffect.setVisibility(View.GONE);
                            }
                            GlideApp.with(AppController.getInstance().getApplicationContext()).load(attachmentCO.url)
                                    .error(R.drawable.placeholder_image)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(holder.image_comment);

                            holder.llCommentAttachment.addView(viewAM);
                        } else if (attachmentCO.type.toLowerCase().contains("pdf")) {
                            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 2) {
                                if (i == 1) {
                                    rlMoreEffect.setVisibility(View.VISIBLE);
                                    int totalCount = sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() - 2;
                                    tvCount.setText("+" + totalCount + " " + "More");
                                } else {
                                    rlMoreEffect.setVisibility(View.GONE);
                                }
                            } else {
                                rlMoreEffect.setVisibility(View.GONE);
                            }
                            GlideApp.with(AppController.getInstance().getApplicationContext()).load(attachmentCO.previewImage)
                                    .error(R.drawable.placeholder_image)
                                    .placeholder(R.drawable.placeholder_image)
                                    .into(holder.image_comment);

                            holder.llCommentAttachment.addView(viewAM);
                        }
                        // pos copies the loop index into a final local so each listener captures
                        // its own tile index, 0 or 1. onCommentAttachmentClick receives it
                        // together with the row position.
                        final int pos = i;
                        root_comment_reply_attachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rVItemClickListener.onCommentAttachmentClick(position, pos);
                            }
                        });
                    }
                }
            } else if (sclPostCO.isMostPopularCommentUserBlocked) {
                holder.relativeLastComment.setVisibility(View.GONE);
                holder.viewLastComment.setVisibility(View.GONE);
            }
        }

        // hasUserLiked is a string; only a case-insensitive true shows the unlike control, and any
        // other value shows the like control.
        if (sclPostCO.hasUserLiked.equalsIgnoreCase("true")) {
            holder.llLikePost.setVisibility(View.GONE);
            holder.llUnlikePost.setVisibility(View.VISIBLE);
        } else {
            holder.llUnlikePost.setVisibility(View.GONE);
            holder.llLikePost.setVisibility(View.VISIBLE);
        }

        // With more than one comment, a View All Comments link shows the count, so 7 gives View
        // All Comments (7). Otherwise the link is hidden and the comment box gets 10 dp margins,
        // converted to pixels, on start, top and end, with none at the bottom.
        if (Integer.valueOf(sclPostCO.totalComments) > 1) {
            holder.rlViewAllComments.setVisibility(View.VISIBLE);
            holder.tvViewAllComments.setText("View All Comments" + " " + "(" + sclPostCO.totalComments + ")");
        } else {
            holder.rlViewAllComments.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = AppUtilities.convertDpToPx(AppController.getInstance().getApplicationContext(), 10);
            params.setMargins(margin, margin, margin, 0);
            holder.etCommentBox.setLayoutParams(params);
        }


        ArrayList<SclPostAttachmentsCO> sclPostAttachmentsCOArrayList = new ArrayList<>();

        if (sclPostCO.sclPostAttachmentsCOList.size() > 0) {
            for (int i = 0; i < sclPostCO.sclPostAttachmentsCOList.size(); i++) {
                if (sclPostCO.sclPostAttachmentsCOList.get(i).type.toLowerCase().contains("image")) {
                    sclPostAttachmentsCOArrayList.add(sclPostCO.sclPostAttachmentsCOList.get(i));
                }
            }
        }

        // Non-article posts choose one media area: a video thumbnail when the video attachment has
        // an id, a label article's featured image, a quiz's featured image, or none of these.
        // Articles only show their featured image.
        if (!sclPostCO.type.equalsIgnoreCase("article")) {
            holder.rlArticleImage.setVisibility(View.GONE);

            // The video page is not loaded during bind. The play button hides the thumbnail and
            // calls loadDcpVideo, so a player is created only for rows the user starts.
            if (sclPostCO.sclVideoPostAttachmentsCO.id != null) {
                holder.rlDcpThumbnail.setVisibility(View.VISIBLE);
                RequestBuilder requestBuilder = Glide.with(context)
                        .load(sclPostCO.sclVideoPostAttachmentsCO.dcpVideoThumbnail).placeholder(R.drawable.ic_article_placeholder);
                requestBuilder.into(holder.ivDcpThumbnail);

                holder.ivDcpPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rlDcpThumbnail.setVisibility(View.GONE);
                        loadDcpVideo(holder, sclPostCO);
                    }
                });
            } else if(sclPostCO.type.equalsIgnoreCase("LABEL") && AppValidate.isNotEmpty(sclPostCO.sclPostLabelCO.viewType) && sclPostCO.sclPostLabelCO.viewType.equalsIgnoreCase("ARTICLE")
                    && AppValidate.isNotEmpty(sclPostCO.sclPostLabelCO.featuredImage)) {
                // Label articles with a featured image hide every other media area, including the
                // attachment strip, and show that image in the article image slot.
                holder.webview.setVisibility(View.GONE);
                holder.rlDcpThumbnail.setVisibility(View.GONE);
                holder.llMPQImages.setVisibility(View.GONE);
                holder.ivQuizFeatureImage.setVisibility(View.GONE);

                holder.rlArticleImage.setVisibility(View.VISIBLE);
                RequestBuilder requestBuilder = Glide.with(context)
                        .load(sclPostCO.sclPostLabelCO.featuredImage).placeholder(R.drawable.ic_article_placeholder);
                requestBuilder.into(holder.ivArticleImage);
            } else if (sclPostCO.type.equalsIgnoreCase("QUIZ")) {
                // Quizzes hide the other media areas and show the quiz's featured image with the
                // article placeholder.
                holder.webview.setVisibility(View.GONE);
                holder.rlDcpThumbnail.setVisibility(View.GONE);
                holder.llMPQImages.setVisibility(View.GONE);
                holder.rlArticleImage.setVisibility(View.GONE);

                holder.ivQuizFeatureImage.setVisibility(View.VISIBLE);
                RequestBuilder requestBuilder = Glide.with(context)
                        .load(sclPostCO.sclQuizCO.featuredImage).placeholder(R.drawable.ic_article_placeholder);
                requestBuilder.into(holder.ivQuizFeatureImage);
            } else {
                holder.webview.setVisibility(View.GONE);
                holder.rlDcpThumbnail.setVisibility(View.GONE);
                holder.rlArticleImage.setVisibility(View.GONE);
                holder.ivQuizFeatureImage.setVisibility(View.GONE);
            }

            // Builds the grid cells for the attachments and then gives the grid an adapter.
            // prepareAttachmentData fills mItemList with entries that all wrap the same image
            // list, so each setAdapter call in the loop replaces the previous one and the final
            // adapter holds every cell.
            if (sclPostCO.sclPostAttachmentsCOList.size() > 0) {
                holder.llMPQImages.setVisibility(View.VISIBLE);

                prepareAttachmentData(sclPostCO.sclPostAttachmentsCOList, holder);
                for (int j = 0; j < mItemList.size(); j++) {
                    ItemList dynamicGridList = mItemList.get(j);
                    // Each child adapter receives the cells, mDisplay, the total attachment count,
                    // the full attachment list and the post type.
                    ChildAdapter cAdapter = new ChildAdapter(context, dynamicGridList.getImages(), mDisplay, sclPostCO.sclPostAttachmentsCOList.size(), sclPostCO.sclPostAttachmentsCOList, sclPostCO.type);
                    holder.assymetric_recyclerView.setAdapter(new AsymmetricRecyclerViewAdapter<>(context, holder.assymetric_recyclerView, cAdapter));
                }
                //grid view for childeren
                holder.assymetric_recyclerView.setRequestedColumnCount(6);
                // The six requested columns match the 2, 3 and 6 column spans set in
                // prepareAttachmentData. Horizontal spacing is 3 dp converted to pixels.
                holder.assymetric_recyclerView.setRequestedHorizontalSpacing(Utils.dpToPx(context, 3));

                // The spacing decoration is added only when the grid has none, because adding one
                // on every rebind would stack decorations and widen the gaps.
                if (holder.assymetric_recyclerView.getItemDecorationCount() == 0) {
                    holder.assymetric_recyclerView.addItemDecoration(new SpacesItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.recycler_padding)));
                }

            } else {
                holder.llMPQImages.setVisibility(View.GONE);
            }
        } else {
            // Articles hide every other media area and show the article's featured image with a
            // placeholder.
            if (sclPostCO.type.equalsIgnoreCase("article")) {

                holder.webview.setVisibility(View.GONE);
                holder.rlDcpThumbnail.setVisibility(View.GONE);
                holder.llMPQImages.setVisibility(View.GONE);
                holder.ivQuizFeatureImage.setVisibility(View.GONE);

                holder.rlArticleImage.setVisibility(View.VISIBLE);
                RequestBuilder requestBuilder = Glide.with(context)
                        .load(sclPostCO.sclPostArticlesCO.featuredImage).placeholder(R.drawable.ic_article_placeholder);
                requestBuilder.into(holder.ivArticleImage);
            }
        }

        // A new popup menu is built on every bind from the themed context and anchored to the
        // card's menu icon. Its items are then hidden according to the post and the signed-in
        // user.
        final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.MyPopupMenu);
        final PopupMenu popup = new PopupMenu(wrapper, holder.ivPostMenu);
        popup.inflate(R.menu.post_menu);
        final Menu menu = popup.getMenu();
        MenuItem deleteItem = menu.findItem(R.id.menu_delete_post);
        MenuItem reportItem = menu.findItem(R.id.menu_report_post);
        MenuItem notifyWhenAnswered = menu.findItem(R.id.menu_notify_answered);
        MenuItem menuEdit = menu.findItem(R.id.menu_edit);
        MenuItem menuFollow = menu.findItem(R.id.menu_follow);
        MenuItem menuSavePost = menu.findItem(R.id.menu_save_post);
        MenuItem menuCopyLink = menu.findItem(R.id.menu_copy_link);

        // Delete and edit follow the post's own canIDelete and canIEdit results.
        if (!sclPostCO.canIDelete()) {
            deleteItem.setVisible(false);
        }

        // When the signed-in user id from preferences equals the creator id, report, follow, save
        // and copy-link are hidden.
        if (sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))) {
            reportItem.setVisible(false);
            menuFollow.setVisible(false);
            menuSavePost.setVisible(false);
            menuCopyLink.setVisible(false);
        }

        // Notify-when-answered is offered only on questions that have an empty questionStatus and
        // were created by someone else.
        if (sclPostCO.type.equalsIgnoreCase("QUESTION")) {
            if (AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.questionStatus) && !sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))) {
                notifyWhenAnswered.setVisible(true);
            } else {
                notifyWhenAnswered.setVisible(false);
            }
        } else {
            notifyWhenAnswered.setVisible(false);
        }

        if (!sclPostCO.canIEdit()) {
            menuEdit.setVisible(false);
        }

        // If every item ended up hidden, the menu icon itself is hidden so that it never opens an
        // empty popup.
        if (!AppUtilities.doMenuHaveVisibleItem(menu)) {
            holder.ivPostMenu.setVisibility(View.GONE);
        } else {
            holder.ivPostMenu.setVisibility(View.VISIBLE);
        }

        // Each menu id passes the post object to the matching listener method. Unknown ids return
        // false, so the menu does not treat the click as handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete_post:
                        rVItemClickListener.onPostDelete(sclPostCO);
                        return true;
                    case R.id.menu_notify_answered:
                        rVItemClickListener.onNotifyWhenAnsweredClick(sclPostCO);
                        return true;
                    case R.id.menu_report_post:
                        rVItemClickListener.onPostReportAbuse(sclPostCO);
                        return true;
                    case R.id.menu_edit:
                        rVItemClickListener.onPostEditClick(sclPostCO);
                        return true;
                    case R.id.menu_follow:
                        rVItemClickListener.onPostFollowClick(sclPostCO);
                        return true;
                    case R.id.menu_save_post:
                        rVItemClickListener.onPostSaveClick(sclPostCO);
                        return true;
                    case R.id.menu_copy_link:
                        rVItemClickListener.onPostCopyLinkClick(sclPostCO);
                        return true;
                    default:
                        return false;
                }
            }
        });

        // The icon only shows the popup that was prepared for this bind; a later bind replaces
        // this listener with one for the new popup.
        holder.ivPostMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.show();

            }
        });

        // A non-empty share id means the post reached the feed through a share. The sharer header
        // is then shown above the post with its own name line, time and avatar.
        if(AppValidate.isNotEmpty(sclPostCO.sclPostShareCO.id)) {
            holder.rlPostSharedView.setVisibility(View.VISIBLE);

            spanTextAsked(holder.tvShareCreator,sclPostCO,"SHARED");
            holder.tvShareBullet.setText("\u2022");
            // createdDate is parsed as a long and formatted by dateCalculation; a non-numeric
            // value throws.
            holder.tvSharedTime.setText(AppUtilities.dateCalculation(Long.valueOf(sclPostCO.sclPostShareCO.createdDate)));
            holder.viewLineshare.setVisibility(View.VISIBLE);

            // Tapping the sharer's avatar opens that user through onUserNameClick, the same target
            // as the sharer's name span.
            holder.ivSharePerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rVItemClickListener.onUserNameClick(sclPostCO.sclPostShareCO.userLightCO);
                }
            });

         if(AppValidate.isNotEmpty(sclPostCO.sclPostShareCO.userLightCO.profileImage)) {
                holder.ivSharePerson.setVisibility(View.VISIBLE);
                holder.rlShareUserTitleLetter.setVisibility(View.GONE);
                loadImages(sclPostCO.sclPostShareCO.userLightCO.profileImage,holder.tvShareUserFirstLetter,holder.rlShareUserTitleLetter,sclPostCO.sclPostShareCO.userLightCO.firstName,holder.ivSharePerson);
            } else {
                holder.ivSharePerson.setVisibility(View.INVISIBLE);
                holder.rlShareUserTitleLetter.setVisibility(View.VISIBLE);
                setCircularTextView(holder.tvShareUserFirstLetter,holder.rlShareUserTitleLetter,sclPostCO.sclPostShareCO.userLightCO.firstName,holder.ivSharePerson);
            }

            // An empty sharer city hides the location icon, text and bullet. A non-empty city only
            // sets the text and leaves visibility as the layout or an earlier bind left it.
            if (AppValidate.isNotEmpty(sclPostCO.sclPostShareCO.userLightCO.city)) {
                holder.tvShareUserLocation.setText(sclPostCO.sclPostShareCO.userLightCO.city);
            } else {
                holder.ivShareCreatorLocationIcon.setVisibility(View.GONE);
                holder.tvShareUserLocation.setVisibility(View.GONE);
                holder.tvShareBullet.setVisibility(View.GONE);
            }

        } else {
            holder.rlPostSharedView.setVisibility(View.GONE);
            holder.viewLineshare.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to two small avatars of recent likers. It first hides everything, then puts each
     * liker who has an image and is not blocked into the first free slot. For example, with two
     * likers where the first is blocked, the second liker's image goes into the first slot and the
     * second slot stays hidden. Lists longer than two match no branch and show nothing.
     */
    private void loadProfileImageOfLastLikers(TimelineViewHolder holder, SclPostCO sclPostCO) {
        holder.relativeUserLikesImages.setVisibility(View.GONE);
        holder.ivFirstLiker.setVisibility(View.GONE);
        holder.ivSecondLiker.setVisibility(View.GONE);
        //showing the profile images of the last likers of post
        if (sclPostCO.profileImageOfLastLikerList.size() == 2) {
            for (int i = 0; i < sclPostCO.profileImageOfLastLikerList.size(); i++) {
                if (AppValidate.isNotEmpty(sclPostCO.profileImageOfLastLikerList.get(i).profileImage) &&
                        !sclPostCO.profileImageOfLastLikerList.get(i).isLastLikerBlocked) {
                    // The free slot is found from the first view's visibility, which the reset at
                    // the top set to GONE.
                    if (holder.ivFirstLiker.getVisibility() == View.GONE) {
                        holder.relativeUserLikesImages.setVisibility(View.VISIBLE);
                        holder.ivFirstLiker.setVisibility(View.VISIBLE);
                        holder.ivSecondLiker.setVisibility(View.GONE);
                        AppUtilities.loadImageOfLastLikers(context, sclPostCO.profileImageOfLastLikerList.get(i).profileImage, holder.ivFirstLiker);
                    } else if (holder.ivFirstLiker.getVisibility() == View.VISIBLE) {
                        holder.relativeUserLikesImages.setVisibility(View.VISIBLE);
                        holder.ivSecondLiker.setVisibility(View.VISIBLE);
                        AppUtilities.loadImageOfLastLikers(context, sclPostCO.profileImageOfLastLikerList.get(i).profileImage, holder.ivSecondLiker);
                    }
                }
            }
        } else if (sclPostCO.profileImageOfLastLikerList.size() == 1) {
            // A single liker is shown only if the image is non-empty and the liker is not blocked;
            // otherwise the container is hidden.
            if (AppValidate.isNotEmpty(sclPostCO.profileImageOfLastLikerList.get(0).profileImage)) {
                if (!sclPostCO.profileImageOfLastLikerList.get(0).isLastLikerBlocked) {
                    holder.relativeUserLikesImages.setVisibility(View.VISIBLE);
                    holder.ivFirstLiker.setVisibility(View.VISIBLE);
                    holder.ivSecondLiker.setVisibility(View.GONE);
                    AppUtilities.loadImageOfLastLikers(context, sclPostCO.profileImageOfLastLikerList.get(0).profileImage, holder.ivFirstLiker);
                } else {
                    holder.relativeUserLikesImages.setVisibility(View.GONE);
                }
            } else {
                holder.relativeUserLikesImages.setVisibility(View.GONE);
            }
        } else if (sclPostCO.profileImageOfLastLikerList.size() == 0) {
            holder.relativeUserLikesImages.setVisibility(View.GONE);
            holder.ivSecondLiker.setVisibility(View.GONE);
            holder.ivFirstLiker.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a URL with Glide resized to an imageSize by imageSize pixel square, for example 40 dp
     * converted to pixels for the ad creator icon.
     */
    private void loadPostImages(String imageUrl, int imageSize, ImageView imageView) {
        RequestBuilder requestBuilder = Glide.with(context).load(imageUrl).override(imageSize, imageSize);
        requestBuilder.into(imageView);
    }

    /**
     * Picks a branch from the post type and answer state and sets up the card for it. Poll and MCQ
     * branches split first on whether the user has already answered. They rebuild only when the
     * options container is empty or isBackClicked is set, so a plain rebind keeps the option rows,
     * the current selection and every other section as they were. Other branches rebind fully each
     * time. A type that matches no branch changes nothing beyond the filter strip.
     */
    private void bindPostView(final TimelineViewHolder holder, final int position) {
        SclPostCO sclPostCO = sclPostCOList.get(position);
        // Starts false. Only the label-article branch sets it to true, which sends that
        // description down the plain-text path in setPostDescription.
        Boolean isHtmlDescription = false;

        // A poll whose stored user option has a null id is treated as unanswered.
        if (sclPostCO.type.equalsIgnoreCase("POLL") && sclPostCO.sclPostPollCO.sclUserPollOptionCO.id == null) {
            //normal poll
            if (holder.linearPostOptions.getChildCount() == 0 || sclPostCO.isBackClicked) {
                // isBackClicked forces a rebuild, and the old option rows are removed first so
                // they are not added twice.
                if (sclPostCO.isBackClicked) {
                    holder.linearPostOptions.removeAllViews();
                }
                holder.llSharePost.setVisibility(View.GONE);
                holder.llAds.setVisibility(View.GONE);

                holder.linearSinglePost.setVisibility(View.VISIBLE);
                holder.linearPostOptions.setVisibility(View.VISIBLE);

                holder.linearPollVote.setVisibility(View.VISIBLE);
                holder.linearMcqSubmit.setVisibility(View.GONE);
                holder.linearQuestionSubmit.setVisibility(View.GONE);
                holder.linearQuizSubmit.setVisibility(View.GONE);

                // The disabled vote button shows until an option is picked. The option listener
                // receives both buttons along with the container.
                holder.btnPollDisabled.setVisibility(View.VISIBLE);
                holder.tvPollAnswer.setVisibility(View.GONE);

                holder.llPostSubmitAction.setVisibility(View.VISIBLE);

                setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
                spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");

                holder.tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes + " " + "Attempts");
                postCommonFunctionality(holder, sclPostCO, position);
                holder.tvPollAttempt.setTypeface(typeface400Regular);
                holder.tvChooseAnswer.setVisibility(View.VISIBLE);
                setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);

                // One row is inflated per poll option and tagged with the option's id. Both the
                // row and its title pass taps to onPollOptionClick with the option, the position,
                // the container and both vote buttons.
                for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.poll_option_design, null);

                    view.setTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id);
                    final TextView tvPollOptionName = view.findViewById(R.id.text_poll_option_name);
                    tvPollOptionName.setText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).bulletTitle);

                    final TextView tvPollOptionTitle = view.findViewById(R.id.text_poll_option_title);
                    tvPollOptionTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).description));
                    tvPollOptionTitle.setTypeface(typeface400Regular);
                    tvPollOptionName.setTypeface(typeface400Regular);
                    final SclPollOptionCO sclPollOptionCO = sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i);
                    tvPollOptionTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rVItemClickListener.onPollOptionClick(sclPollOptionCO, position, holder.linearPostOptions, holder.btnPollVote, holder.btnPollDisabled);
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rVItemClickListener.onPollOptionClick(sclPollOptionCO, position, holder.linearPostOptions, holder.btnPollVote, holder.btnPollDisabled);
                        }
                    });

                    holder.linearPostOptions.addView(view);
                }
                // Clearing the flag makes later binds of this holder skip the rebuild.
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("POLL") && sclPostCO.sclPostPollCO.sclUserPollOptionCO.id != null) {
            //attempted poll
            if (holder.linearPostOptions.getChildCount() == 0 || sclPostCO.isBackClicked) {
                if (sclPostCO.isBackClicked) {
                    holder.linearPostOptions.removeAllViews();
                }
                // Answered poll: both vote buttons and the choose prompt are hidden, and each
                // option shows its share of the votes instead of a selectable cap.
                holder.llSharePost.setVisibility(View.GONE);
                holder.llAds.setVisibility(View.GONE);
                holder.linearSinglePost.setVisibility(View.VISIBLE);
                holder.linearPostOptions.setVisibility(View.VISIBLE);

                holder.linearPollVote.setVisibility(View.VISIBLE);
                holder.linearMcqSubmit.setVisibility(View.GONE);
                holder.linearQuestionSubmit.setVisibility(View.GONE);
                holder.linearQuizSubmit.setVisibility(View.GONE);

                setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
                holder.btnPollVote.setVisibility(View.GONE);
                holder.btnPollDisabled.setVisibility(View.GONE);

                holder.llPostSubmitAction.setVisibility(View.VISIBLE);
                spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");

                holder.tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes + " " + "Attempts");
                postCommonFunctionality(holder, sclPostCO, position);
                holder.tvPollAttempt.setTypeface(typeface400Regular);
                holder.tvChooseAnswer.setVisibility(View.GONE);

                setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);

                // Parsed once and used as the denominator for every option's percentage.
                Integer sumOfVotes = Integer.valueOf(sclPostCO.sclPostPollCO.totalVotes);
              
                for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.poll_option_design, null);

                    view.setTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id);
                    final TextView tvPollOptionName = view.findViewById(R.id.text_poll_option_name);
                    tvPollOptionName.setText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).bulletTitle);

                    final TextView tvPollOptionTitle = view.findViewById(R.id.text_poll_option_title);
                    tvPollOptionTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).description));
                    tvPollOptionTitle.setTypeface(typeface400Regular);
                    tvPollOptionName.setTypeface(typeface400Regular);

                    LinearLayout linearPollOptionCap = view.findViewById(R.id.linear_poll_option_cap);
                    linearPollOptionCap.setVisibility(View.GONE);

                    TextView tvPollOptionPercent = view.findViewById(R.id.tv_poll_option_percent);
                    tvPollOptionPercent.setVisibility(View.VISIBLE);

                    ProgressBar pbPollOption = view.findViewById(R.id.progressBar_poll_option);
                    pbPollOption.setVisibility(View.VISIBLE);

                    Integer votes = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).totalVotes);

                    // The percentage uses integer division, so 3 of 8 votes gives 300 / 8 = 37.
                    // With no votes at all, each option shows 0 without a percent sign and an
                    // empty bar.
                    if (sumOfVotes != 0) {
                        Integer percent = (votes * 100 / sumOfVotes);
                        tvPollOptionPercent.setText(percent.toString() + "%");
                        pbPollOption.setProgress(percent);
                    } else {
                        tvPollOptionPercent.setText("0");
                        pbPollOption.setProgress(0);
                    }

                    // The option whose id matches the user's stored option id fills Your Answer :
                    // followed by its bullet title.
                    if (sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id.equals(sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollOptionId)) {
                        holder.tvPollAnswer.setText("Your Answer" + " " + ":" + " " + sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).bulletTitle);
                        holder.tvPollAnswer.setVisibility(View.VISIBLE);
                    }

                    holder.linearPostOptions.addView(view);
                }
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("QUESTION") && AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList)
                && sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")) {
            //normal mcq
            if (holder.linearPostOptions.getChildCount() == 0 || sclPostCO.isBackClicked) {
                if (sclPostCO.isBackClicked) {
                    holder.linearPostOptions.removeAllViews();
                }
                // Unanswered MCQ: the submit area shows with its disabled button, the answer text
                // is hidden, and points appear when present.
                holder.llSharePost.setVisibility(View.GONE);
                holder.llAds.setVisibility(View.GONE);
                holder.tvMcqAnswer.setVisibility(View.GONE);
                holder.linearSinglePost.setVisibility(View.VISIBLE);
                holder.linearPostOptions.setVisibility(View.VISIBLE);

                holder.linearMcqSubmit.setVisibility(View.VISIBLE);
                holder.linearPollVote.setVisibility(View.GONE);
                holder.linearQuestionSubmit.setVisibility(View.GONE);
                holder.linearQuizSubmit.setVisibility(View.GONE);

                holder.llPostSubmitAction.setVisibility(View.VISIBLE);
                holder.btnMcqDisabled.setVisibility(View.VISIBLE);

                setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
                spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");
                // The attempt count is shown as the raw totalAttempts string followed by Attempts.
                holder.tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts + " " + "Attempts");
                postCommonFunctionality(holder, sclPostCO, position);
                holder.tvMcqAttempt.setTypeface(typeface400Regular);
                holder.tvChooseAnswer.setVisibility(View.VISIBLE);

                // Points show only when non-empty and not the string 0, so 5 gives 5 pts.
                if (!AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.points) && !sclPostCO.sclPostQuestionCO.points.equals("0")) {
                    holder.llQuestionPoints.setVisibility(View.VISIBLE);
                    holder.tvQuestionPoints.setText(sclPostCO.sclPostQuestionCO.points + " pts");
                } else {
                    holder.llQuestionPoints.setVisibility(View.GONE);
                }

                setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);

                // Submit passes the row position plus the options container, the submit button and
                // the answer, attempts and prompt views to onMcqSubmitClick.
                holder.btnMcqSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rVItemClickListener.onMcqSubmitClick(position, holder.linearPostOptions, holder.btnMcqSubmit, holder.tvMcqAnswer, holder.tvMcqAttempt, holder.tvChooseAnswer);
                    }
                });

                // Option rows are built like the poll rows: each is tagged with its option id, and
                // both the row and its title pass taps to onMcqOptionClick with the submit and
                // disabled buttons.
                for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.mcq_option_design, null);

                    view.setTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
                    final TextView tvMcqOptionName = view.findViewById(R.id.text_mcq_option_name);
                    tvMcqOptionName.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);

                    final TextView tvMcqOptionTitle = view.findViewById(R.id.text_mcq_option_title);
                    tvMcqOptionTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).description));
                    tvMcqOptionTitle.setTypeface(typeface400Regular);
                    tvMcqOptionName.setTypeface(typeface400Regular);

                    final SclMcqOptionCO sclMcqOptionCO = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i);
                    tvMcqOptionTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rVItemClickListener.onMcqOptionClick(sclMcqOptionCO, position, holder.linearPostOptions, holder.btnMcqSubmit, holder.btnMcqDisabled);
                        }
                    });

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rVItemClickListener.onMcqOptionClick(sclMcqOptionCO, position, holder.linearPostOptions, holder.btnMcqSubmit, holder.btnMcqDisabled);
                        }
                    });
                    holder.linearPostOptions.addView(view);
                }
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("QUESTION") && AppValidate.isNotEmpty(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList)
                && sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")) {
            //attempted mcq
            if (holder.linearPostOptions.getChildCount() == 0 || sclPostCO.isBackClicked) {
                if (sclPostCO.isBackClicked) {
                    holder.linearPostOptions.removeAllViews();
                }
                // Answered MCQ: options are rebuilt read-only without click listeners, both submit
                // buttons are hidden, and the answer text is shown.
                holder.llSharePost.setVisibility(View.GONE);
                holder.llAds.setVisibility(View.GONE);
                holder.linearQuizSubmit.setVisibility(View.GONE);
                holder.linearSinglePost.setVisibility(View.VISIBLE);
                holder.linearPostOptions.setVisibility(View.VISIBLE);

                setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
                spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");
                holder.tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts + " " + "Attempts");

                holder.linearMcqSubmit.setVisibility(View.VISIBLE);
                holder.linearPollVote.setVisibility(View.GONE);
                holder.linearQuestionSubmit.setVisibility(View.GONE);

                holder.llPostSubmitAction.setVisibility(View.VISIBLE);
                holder.tvMcqAnswer.setVisibility(View.VISIBLE);
                holder.btnMcqDisabled.setVisibility(View.GONE);
                holder.btnMcqSubmit.setVisibility(View.GONE);

                postCommonFunctionality(holder, sclPostCO, position);
                holder.tvMcqAttempt.setTypeface(typeface400Regular);
                holder.tvChooseAnswer.setVisibility(View.GONE);

                if (!AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.points) && !sclPostCO.sclPostQuestionCO.points.equals("0")) {
                    holder.llQuestionPoints.setVisibility(View.VISIBLE);
                    holder.tvQuestionPoints.setText(sclPostCO.sclPostQuestionCO.points + " pts");
                } else {
                    holder.llQuestionPoints.setVisibility(View.GONE);
                }

                setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);

                // Collects the bullet titles of every option the user picked, in option order, for
                // the Your Answer line.
                List<String> mcqOptionList = new ArrayList<>();

                for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.mcq_option_design, null);

                    view.setTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
                    final TextView tvMcqOptionName = view.findViewById(R.id.text_mcq_option_name);
                    tvMcqOptionName.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);

                    final TextView tvMcqOptionTitle = view.findViewById(R.id.text_mcq_option_title);
                    tvMcqOptionTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).description));

                    LinearLayout linearOptionCap = view.findViewById(R.id.linear_option_cap);
                    ImageView ivMcqOptionStatus = view.findViewById(R.id.iv_mcq_option_status);
                    tvMcqOptionTitle.setTypeface(typeface400Regular);
                    tvMcqOptionName.setTypeface(typeface400Regular);

                    // An option counts as picked when any of the user's stored options has its id.
                    // Picked rows get the blue cap, a primary-coloured title and a white bullet,
                    // so picks of A and C are listed as A then C in the joined answer.
                    for (int j = 0; j < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList.size(); j++) {
                        if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList.get(j).mcqOptionId.equals(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id)) {
                          
                            mcqOptionList.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);
                            
                            linearOptionCap.setBackgroundResource(R.drawable.circle_blue);
                            tvMcqOptionTitle.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.colorPrimary));
                            tvMcqOptionName.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.white));
                        }
                    }
                    holder.linearPostOptions.addView(view);
                }

                holder.tvMcqAnswer.setText("Your Answer" + " " + ":" + " " + AppUtilities.getCommaSeparatedString(mcqOptionList));
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("QUESTION") && sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("SUBJECTIVE")) {
            //subjective
            holder.llSharePost.setVisibility(View.GONE);
            holder.llAds.setVisibility(View.GONE);
            holder.linearSinglePost.setVisibility(View.VISIBLE);
            holder.linearPostOptions.setVisibility(View.GONE);
            holder.linearQuizSubmit.setVisibility(View.GONE);

            setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
            holder.linearQuestionSubmit.setVisibility(View.VISIBLE);
            holder.linearPollVote.setVisibility(View.GONE);
            holder.linearMcqSubmit.setVisibility(View.GONE);
            holder.llPostSubmitAction.setVisibility(View.VISIBLE);
            
            if (!AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.points) && !sclPostCO.sclPostQuestionCO.points.equals("0")) {
                holder.llQuestionPoints.setVisibility(View.VISIBLE);
                holder.tvQuestionPoints.setText(sclPostCO.sclPostQuestionCO.points + " pts");
            } else {
                holder.llQuestionPoints.setVisibility(View.GONE);
            }

            holder.tvChooseAnswer.setVisibility(View.GONE);
            if (sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer != null) {
                holder.tvQuestionAttempt.setText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer + " " + "Answer(s)");
            } else {
                holder.tvQuestionAttempt.setText("0" + " " + "Answer(s)");
            }

            setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);

            spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");
            postCommonFunctionality(holder, sclPostCO, position);
            holder.tvQuestionAttempt.setTypeface(typeface400Regular);
        } else if (sclPostCO.type.equalsIgnoreCase("ARTICLE")) {
            // Articles hide the question, poll and quiz areas. setPostDescription runs after these
            // hides and decides which description view is finally visible.
            holder.llSharePost.setVisibility(View.GONE);
            holder.llAds.setVisibility(View.GONE);
            holder.linearPollVote.setVisibility(View.GONE);
            holder.linearMcqSubmit.setVisibility(View.GONE);
            holder.linearQuestionSubmit.setVisibility(View.GONE);
            holder.linearSinglePost.setVisibility(View.VISIBLE);
            holder.linearPostOptions.setVisibility(View.GONE);
            holder.llQuestionPoints.setVisibility(View.GONE);
            holder.tvReadMoreDescription.setVisibility(View.GONE);
            holder.tvPostDescription.setVisibility(View.GONE);
            holder.webViewPostDescription.setVisibility(View.GONE);
            holder.tvChooseAnswer.setVisibility(View.GONE);
            holder.linearQuizSubmit.setVisibility(View.GONE);

            setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
            setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);
            spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");
            postCommonFunctionality(holder, sclPostCO, position);
        } else if (sclPostCO.type.equalsIgnoreCase("ADS")) {
            // Ads replace the card body with a slider. The creator icon is a fixed image URL
            // loaded at 40 dp.
            holder.linearSinglePost.setVisibility(View.GONE);
            holder.llSharePost.setVisibility(View.GONE);
            holder.llAds.setVisibility(View.VISIBLE);
            holder.tvAdCreator.setTypeface(typeface700Bold);
            final String scoopImageUrl = "https://cdn.example/assets/images/author-name.png";
            int imageSize = AppUtilities.convertDpToPx(AppController.getInstance().getApplicationContext(), 40);
            loadPostImages(scoopImageUrl, imageSize, holder.ivAdCreator);

            // setClipToPadding(false) lets pages draw into the pager's padding, and the page
            // margin leaves 12 px between pages.
            holder.product_slider_viewpager.setClipToPadding(false);
            holder.product_slider_viewpager.setPageMargin(12);

            productSliderAdapter = new ProductSliderPostAdapter(context, sclPostCO.sclAndroidAdSliderCOList);
            holder.product_slider_viewpager.setAdapter(productSliderAdapter);
            // The height follows a width-to-height ratio of 1.77, so a 1080 px wide screen gives
            // round(1080 / 1.77) = 610 px. requestLayout applies the changed layout params.
            holder.product_slider_viewpager.getLayoutParams().height = (int) Math.round(AppUtilities.getScreenWidthInPixel() / 1.77);
            holder.product_slider_viewpager.requestLayout();

            // The arrows step the pager back or forward one page with animation; ViewPager keeps
            // the index within its page range.
            holder.left_product_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.product_slider_viewpager.setCurrentItem(holder.product_slider_viewpager.getCurrentItem() - 1, true);
                }
            });

            holder.right_product_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.product_slider_viewpager.setCurrentItem(holder.product_slider_viewpager.getCurrentItem() + 1, true);
                }
            });

        } else if (sclPostCO.type.equalsIgnoreCase("SHARE_POST")) {
            // Shows the share prompt with app icons. The close button removes the first list entry
            // and notifies RecyclerView of a removal at index 0.
            holder.linearSinglePost.setVisibility(View.GONE);
            holder.llAds.setVisibility(View.GONE);
            holder.llSharePost.setVisibility(View.VISIBLE);
            dynamicallyAddShareView(holder.llShareIcons);
            holder.ivCancelShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sclPostCOList.remove(0);
                    notifyItemRemoved(0);
                }
            });
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            holder.llSharePost.setVisibility(View.GONE);
            holder.llAds.setVisibility(View.GONE);
            holder.linearSinglePost.setVisibility(View.VISIBLE);
            holder.linearPostOptions.setVisibility(View.GONE);

            setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
            holder.linearQuestionSubmit.setVisibility(View.GONE);

            holder.linearPollVote.setVisibility(View.GONE);
            holder.linearMcqSubmit.setVisibility(View.GONE);
            holder.llPostSubmitAction.setVisibility(View.GONE);
            holder.llQuestionPoints.setVisibility(View.GONE);
            holder.tvChooseAnswer.setVisibility(View.GONE);
            holder.linearQuizSubmit.setVisibility(View.GONE);

            // A label whose view type is ARTICLE passes true, which makes setPostDescription skip
            // both its WebView and HTML paths and use plain text.
            if(AppValidate.isNotEmpty(sclPostCO.sclPostLabelCO.viewType) && sclPostCO.sclPostLabelCO.viewType.equalsIgnoreCase("ARTICLE")) {
                isHtmlDescription = true;
                setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);
            } else {
                setPostDescription(sclPostCO,holder,sclPostCO.unescapeDescription,isHtmlDescription);
            }

            spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");
            postCommonFunctionality(holder, sclPostCO, position);
        } else if (sclPostCO.type.equalsIgnoreCase("QUIZ")) {
            holder.llSharePost.setVisibility(View.GONE);
            holder.llAds.setVisibility(View.GONE);
            holder.linearSinglePost.setVisibility(View.VISIBLE);
            holder.linearPostOptions.setVisibility(View.GONE);
            holder.linearQuestionSubmit.setVisibility(View.GONE);
            holder.linearPollVote.setVisibility(View.GONE);
            holder.linearMcqSubmit.setVisibility(View.GONE);
            holder.tvChooseAnswer.setVisibility(View.GONE);
            holder.tvReadMoreDescription.setVisibility(View.GONE);
            holder.tvPostDescription.setVisibility(View.GONE);

            holder.llPostSubmitAction.setVisibility(View.VISIBLE);
            holder.linearQuizSubmit.setVisibility(View.VISIBLE);
            // Same points rule as questions, read from the quiz instead.
            if (!AppValidate.isEmpty(sclPostCO.sclQuizCO.points) && !sclPostCO.sclQuizCO.points.equals("0")) {
                holder.llQuestionPoints.setVisibility(View.VISIBLE);
                holder.tvQuestionPoints.setText(sclPostCO.sclQuizCO.points + " pts");
            } else {
                holder.llQuestionPoints.setVisibility(View.GONE);
            }

            holder.tvQuizAttempt.setText(sclPostCO.sclQuizCO.totalAttempts + " " + "Attempts");
            spanTextAsked(holder.tvPostCreator,sclPostCO,"CREATED");

            setPostTitle(sclPostCO, holder, sclPostCO.unescapeTitle);
            postCommonFunctionality(holder, sclPostCO, position);

            // quizAttemptStatus picks the actions: RE_ATTEMPT shows reattempt and view result,
            // RESUME shows resume, START shows start, MAX_ATTEMPT shows only view result, and
            // EXPIRED shows none. Any other value leaves the buttons as an earlier bind set them,
            // and a null status throws, which hides the row.
            if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("RE_ATTEMPT")) {
                holder.btnReattemptQuiz.setVisibility(View.VISIBLE);
                holder.tvQuizViewResult.setVisibility(View.VISIBLE);
                holder.btnResumeQuiz.setVisibility(View.GONE);
                holder.btnStartQuiz.setVisibility(View.GONE);

            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("RESUME")) {
                holder.btnResumeQuiz.setVisibility(View.VISIBLE);
                holder.tvQuizViewResult.setVisibility(View.GONE);
                holder.btnReattemptQuiz.setVisibility(View.GONE);
                holder.btnStartQuiz.setVisibility(View.GONE);

            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("START")) {
                holder.btnStartQuiz.setVisibility(View.VISIBLE);
                holder.tvQuizViewResult.setVisibility(View.GONE);
                holder.btnReattemptQuiz.setVisibility(View.GONE);
                holder.btnResumeQuiz.setVisibility(View.GONE);

            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("MAX_ATTEMPT")) {
                holder.tvQuizViewResult.setVisibility(View.VISIBLE);
                holder.btnStartQuiz.setVisibility(View.GONE);
                holder.btnReattemptQuiz.setVisibility(View.GONE);
                holder.btnResumeQuiz.setVisibility(View.GONE);

            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("EXPIRED")) {
                holder.tvQuizViewResult.setVisibility(View.GONE);
                holder.btnStartQuiz.setVisibility(View.GONE);
                holder.btnReattemptQuiz.setVisibility(View.GONE);
                holder.btnResumeQuiz.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns the attachment count and orientations into grid cells with column and row spans on the
     * six-column grid, stored in Pathitems and mItemList. Each cell's image is the url, or the
     * preview image for PDFs, chosen by getSclPostAttachmentType. For example, two portrait images
     * become two 3x4 cells side by side, two landscape images become two full-width 6x4 cells, and
     * a mix becomes two 3x3 cells. The list must not be empty.
     */
    public void prepareAttachmentData(List<SclPostAttachmentsCO> sclPostAttachmentsCOS, TimelineViewHolder holder) {

        if (sclPostAttachmentsCOS.size() == 1) {
            ArrayList<ItemImage> images = new ArrayList<ItemImage>();
            // One attachment fills the full width at six columns by five rows.
            ItemImage pathitem3 = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
            pathitem3.setColumnSpan(6);
            pathitem3.setRowSpan(5);
            Pathitems.clear();
            mItemList.clear();
            Pathitems.add(pathitem3);
            images.add(Pathitems.get(0));
            ItemList dynamicGridList = new ItemList(1, "User " + 2, images);
            mItemList.add(dynamicGridList);
        } else if (sclPostAttachmentsCOS.size() == 2) {
            ArrayList<ItemImage> images = new ArrayList<ItemImage>();
            if (sclPostAttachmentsCOS.get(0).isPortrait() && sclPostAttachmentsCOS.get(1).isPortrait()) {
                ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
                pathitemFirst.setColumnSpan(3);
                pathitemFirst.setRowSpan(4);
                ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
                pathitemSecond.setColumnSpan(3);
                pathitemSecond.setRowSpan(4);

                Pathitems.clear();
                Pathitems.add(pathitemFirst);
                Pathitems.add(pathitemSecond);
            } else if (!sclPostAttachmentsCOS.get(0).isPortrait() && !sclPostAttachmentsCOS.get(1).isPortrait()) {
                ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
                pathitemFirst.setColumnSpan(6);
                pathitemFirst.setRowSpan(4);
                ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
                pathitemSecond.setColumnSpan(6);
                pathitemSecond.setRowSpan(4);
                Pathitems.clear();
                Pathitems.add(pathitemFirst);
                Pathitems.add(pathitemSecond);
            } else {
                ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
                pathitemFirst.setColumnSpan(3);
                pathitemFirst.setRowSpan(3);
                ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
                pathitemSecond.setColumnSpan(3);
                pathitemSecond.setRowSpan(3);
                Pathitems.clear();
                Pathitems.add(pathitemFirst);
                Pathitems.add(pathitemSecond);
            }
            // mItemList gets one entry per cell, but every entry wraps the same images list, which
            // ends up holding all the cells.
            mItemList.clear();
            for (int i = 0; i < Pathitems.size(); i++) {
                images.add(Pathitems.get(i));
                ItemList dynamicGridList = new ItemList(2, "User " + 3, images);
                mItemList.add(dynamicGridList);
            }

        } else if (sclPostAttachmentsCOS.size() == 3) {
            ArrayList<ItemImage> images = new ArrayList<ItemImage>();
            // Three attachments: a portrait first image takes the left half four rows tall, with
            // the other two stacked as 3x2 cells on the right. Otherwise the first spans the full
            // width above two 3x3 cells.
            if (sclPostAttachmentsCOS.get(0).isPortrait()) {
                ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
                pathitemFirst.setColumnSpan(3);
                pathitemFirst.setRowSpan(4);
                ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
                pathitemSecond.setColumnSpan(3);
                pathitemSecond.setRowSpan(2);
                ItemImage pathitemThird = new ItemImage(3, getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)));
                pathitemThird.setColumnSpan(3);
                pathitemThird.setRowSpan(2);
                Pathitems.clear();
                Pathitems.add(pathitemFirst);
                Pathitems.add(pathitemSecond);
                Pathitems.add(pathitemThird);
                mItemList.clear();
            } else {
                ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
                pathitemFirst.setColumnSpan(6);
                pathitemFirst.setRowSpan(4);
                ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
                pathitemSecond.setColumnSpan(3);
                pathitemSecond.setRowSpan(3);
                ItemImage pathitemThird = new ItemImage(3, getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)));
                pathitemThird.setColumnSpan(3);
                pathitemThird.setRowSpan(3);
                Pathitems.clear();
                Pathitems.add(pathitemFirst);
                Pathitems.add(pathitemSecond);
                Pathitems.add(pathitemThird);
                mItemList.clear();
            }
            for (int i = 0; i < Pathitems.size(); i++) {
                images.add(Pathitems.get(i));
                ItemList dynamicGridList = new ItemList(3, "User " + 4, images);
                mItemList.add(dynamicGridList);
            }
        } else if (sclPostAttachmentsCOS.size() == 4) {
            ArrayList<ItemImage> images = new ArrayList<ItemImage>();
            // Four attachments: a landscape first image spans the full width, three rows high,
            // above three 2x2 cells. A portrait first image gives two rows of two 3x3 cells.
            if (!sclPostAttachmentsCOS.get(0).isPortrait()) {
                ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
                pathitemFirst.setColumnSpan(6);
                pathitemFirst.setRowSpan(3);
                ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
                pathitemSecond.setColumnSpan(2);
                pathitemSecond.setRowSpan(2);
                ItemImage pathitemThird = new ItemImage(3, getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)));
                pathitemThird.setColumnSpan(2);
                pathitemThird.setRowSpan(2);
                ItemImage pathitemFourth = new ItemImage(4, getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)));
                pathitemFourth.setColumnSpan(2);
                pathitemFourth.setRowSpan(2);
                Pathitems.clear();
                Pathitems.add(pathitemFirst);
                Pathitems.add(pathitemSecond);
                Pathitems.add(pathitemThird);
                Pathitems.add(pathitemFourth);
                mItemList.clear();
            } else {
                ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
                pathitemFirst.setColumnSpan(3);
                pathitemFirst.setRowSpan(3);
                ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
                pathitemSecond.setColumnSpan(3);
                pathitemSecond.setRowSpan(3);
                ItemImage pathitemThird = new ItemImage(3, getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)));
                pathitemThird.setColumnSpan(3);
                pathitemThird.setRowSpan(3);
                ItemImage pathitemFourth = new ItemImage(4, getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)));
                pathitemFourth.setColumnSpan(3);
                pathitemFourth.setRowSpan(3);
                Pathitems.clear();
                Pathitems.add(pathitemFirst);
                Pathitems.add(pathitemSecond);
                Pathitems.add(pathitemThird);
                Pathitems.add(pathitemFourth); mItemList.clear();
            }
            for (int i = 0; i < Pathitems.size(); i++) {
                images.add(Pathitems.get(i));
                ItemList dynamicGridList = new ItemList(4, "User " + 5, images);
                mItemList.add(dynamicGridList);
            }
        } else if (sclPostAttachmentsCOS.size() == 5) {
            // Five attachments: two 3x3 cells on top and three 2x3 cells below. Orientation is not
            // checked.
            ArrayList<ItemImage> images = new ArrayList<ItemImage>();
            ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
            pathitemFirst.setColumnSpan(3);
            pathitemFirst.setRowSpan(3);
            ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
            pathitemSecond.setColumnSpan(3);
            pathitemSecond.setRowSpan(3);
            ItemImage pathitemThird = new ItemImage(3, getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)));
            pathitemThird.setColumnSpan(2);
            pathitemThird.setRowSpan(3);
            ItemImage pathitemFourth = new ItemImage(4, getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)));
            pathitemFourth.setColumnSpan(2);
            pathitemFourth.setRowSpan(3);
            ItemImage pathitemFifth = new ItemImage(4, getSclPostAttachmentType(sclPostAttachmentsCOS.get(4)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(4)));
            pathitemFifth.setColumnSpan(2);
            pathitemFifth.setRowSpan(3);
            Pathitems.clear();
            Pathitems.add(pathitemFirst);
            Pathitems.add(pathitemSecond);
            Pathitems.add(pathitemThird);
            Pathitems.add(pathitemFourth);
            Pathitems.add(pathitemFifth);
            mItemList.clear();
            for (int i = 0; i < Pathitems.size(); i++) {
                images.add(Pathitems.get(i));
                ItemList dynamicGridList = new ItemList(5, "User " + 6, images);
                mItemList.add(dynamicGridList);
            }
        } else {
            // Any other count, in practice six or more because the shown caller passes a non-empty
            // list. Six cells are built from the first six attachments, the loop takes only the
            // first mDisplay (5) of them, and each entry records the real attachment count.
            ArrayList<ItemImage> images = new ArrayList<ItemImage>();
            ItemImage pathitemFirst = new ItemImage(1, getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(0)));
            pathitemFirst.setColumnSpan(3);
            pathitemFirst.setRowSpan(3);
            ItemImage pathitemSecond = new ItemImage(2, getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(1)));
            pathitemSecond.setColumnSpan(3);
            pathitemSecond.setRowSpan(3);
            ItemImage pathitemThird = new ItemImage(3, getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(2)));
            pathitemThird.setColumnSpan(2);
            pathitemThird.setRowSpan(3);
            ItemImage pathitemFourth = new ItemImage(4, getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(3)));
            pathitemFourth.setColumnSpan(2);
            pathitemFourth.setRowSpan(3);
            ItemImage pathitemFifth = new ItemImage(5, getSclPostAttachmentType(sclPostAttachmentsCOS.get(4)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(4)));
            pathitemFifth.setColumnSpan(2);
            pathitemFifth.setRowSpan(3);
            ItemImage pathitemSixth = new ItemImage(6, getSclPostAttachmentType(sclPostAttachmentsCOS.get(5)), getSclPostAttachmentType(sclPostAttachmentsCOS.get(5)));
            pathitemSixth.setColumnSpan(2);
            pathitemSixth.setRowSpan(3);
            Pathitems.clear();
            Pathitems.add(pathitemFirst);
            Pathitems.add(pathitemSecond);
            Pathitems.add(pathitemThird);
            Pathitems.add(pathitemFourth);
            Pathitems.add(pathitemFifth);
            Pathitems.add(pathitemSixth);
            mItemList.clear();
            for (int i = 0; i < mDisplay; i++) {
                images.add(Pathitems.get(i));
                ItemList dynamicGridList = new ItemList(sclPostAttachmentsCOS.size(), "User " + (i + 1), images);
                mItemList.add(dynamicGridList);
            }
        }
    }

    /**
     * Returns the image to show for an attachment: the preview image when the type contains pdf in
     * any case, and the url otherwise.
     */
    public String getSclPostAttachmentType(SclPostAttachmentsCO sclPostAttachmentsCO) {

        return sclPostAttachmentsCO.type.toLowerCase().contains("pdf") ? sclPostAttachmentsCO.previewImage : sclPostAttachmentsCO.url;
    }


    /**
     * Adds installed apps as share icons to the given row, with at most four children allowed by
     * addChildView. At index 3 the same view is added again with a dots icon, so the fourth slot
     * becomes a more-options entry and later apps are not shown. Fewer than four apps leave no
     * dots slot.
     */
    private void dynamicallyAddShareView(LinearLayout llShareIcons) {
        // The app list is read again on every bind of a share prompt.
        final List<String> socialAppList = new ApkInfoExtractor(context).GetAllInstalledApkInfo();
        for (int i = 0; i < socialAppList.size(); i++) {
            final int indexClick = i;
            ApkInfoExtractor ob2 = new ApkInfoExtractor(context);

            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewAM1 = inflater1.inflate(R.layout.single_social_icon_view, null);

            ImageView ivSocialIconOne = (ImageView) viewAM1.findViewById(R.id.iv_social_icon_one);
            LinearLayout ll_icon_layout = (LinearLayout) viewAM1.findViewById(R.id.ll_icon_layout);
            // Equal weight makes the icons split the row width evenly.
            ll_icon_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            Drawable icon = ob2.getAppIconByPackageName(socialAppList.get(i));
            ivSocialIconOne.setImageDrawable(icon);
            addChildView(viewAM1, llShareIcons);
            if (i == 3) {
                // addChildView first detaches the view that was just added, leaving three
                // children, and then adds it back as the fourth child showing the dots icon.
                ivSocialIconOne.setImageResource(R.drawable.ic_vertical_dot);
                addChildView(viewAM1, llShareIcons);
            }
            ll_icon_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap first builds a link for the postId stored in preferences, not for a
                    // post from this list, and shares only once that link arrives.
                    onPostShareProcess(AppUtilities.readFromPref("postId"), new GenericListener() {
                        @Override
                        public void onCompletion(Object object) {
                            // A null result means no link was produced, so nothing is shared.
                            if (object != null) {
                                // The three named packages are checked before the index, so if one
                                // of them sits in the fourth slot, its own handler wins over the
                                // generic share sheet.
                                if (socialAppList.get(indexClick).equalsIgnoreCase("com.whatsapp")) {
                                    ShareUtils.shareWhatsapp((Activity) context, String.valueOf(object));
                                } else if (socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.katana")) {
                                    ShareUtils.shareFacebook((Activity) context, String.valueOf(object));
                                } else if (socialAppList.get(indexClick).equalsIgnoreCase("com.facebook.orca")) {
                                    ShareUtils.shareOnFacebookMessenger((Activity) context, String.valueOf(object));
                                } else if (indexClick == 3) {
                                    openShareDialog(String.valueOf(object));
                                } else {
                                    AppUtilities.launchApp((Activity) context, socialAppList.get(indexClick), String.valueOf(object));
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Starts an ACTION_SEND intent with the link as plain text and a fixed subject of Deep Link.
     * The adapter's context starts it directly.
     */
    public void openShareDialog(String url) {
        String deepLink = url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Deep Link");
        intent.putExtra(Intent.EXTRA_TEXT, deepLink);
        context.startActivity(intent);
    }

    /**
     * Asks AppUtilities to build a link for the post on the singlePost route. The helper object
     * supplies the activity (context cast to AbstractActivity), the listener that receives the
     * link, and an error path that shows a toast.
     */
    private void onPostShareProcess(String postId, final GenericListener listener) {
        AppUtilities.processDynamicLink(postId, "singlePost", new DynamicLinkHelper() {
            @Override
            public AbstractActivity getActivity() {
                return (AbstractActivity) context;
            }

            @Override
            public GenericListener getGenericListener() {
                return listener;
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Detaches the view from any current parent and then adds it only while the row has fewer than
     * four children. Because detaching happens first, re-adding a view that is already in this row
     * keeps it, now at the end.
     */
    public void addChildView(View child, LinearLayout linearLayout) {
        if (child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        if (linearLayout.getChildCount() < 4) {
            linearLayout.addView(child);
        }
    }


    /**
     * Holder for a separate share-prompt layout with an icon row and a close button. The close
     * button removes the first list entry.
     */
    public class SharePostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout llShareIcons;
        ImageView ivCancelShare;

        SharePostViewHolder(View view) {
            super(view);
            llShareIcons = (LinearLayout) view.findViewById(R.id.ll_share_icons);
            ivCancelShare = view.findViewById(R.id.iv_close_success_post);
            ivCancelShare.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the close button is registered with this listener, so the default case does
            // nothing.
            switch (v.getId()) {
                case R.id.iv_close_success_post:
                    sclPostCOList.remove(0);
                    notifyItemRemoved(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills the share prompt's icon row; the position is not used.
     */
    private void bindSharePostData(final SharePostViewHolder holder, int position) {
        dynamicallyAddShareView(holder.llShareIcons);


    }

    /**
     * Renders the most popular comment in one of three ways. Math comments go through the HTML
     * template into the comment WebView, which stays INVISIBLE, keeping its space, until
     * onPageFinished shows it. HTML comments are parsed into spans with remote images. Other
     * comments show the already unescaped plain title. Comments over 200 characters show the
     * read-more link.
     */
    private void setCommentData(SclPostCommentCO sclPostCommentCO, final TimelineViewHolder holder, SclPostCO sclPostCO) {
        if (sclPostCommentCO.isMathEquation.equalsIgnoreCase("1")) {
            holder.tvCommentTitle.setVisibility(View.GONE);
            holder.read_more_comment.setVisibility(View.GONE);
            holder.webViewCommentData.setVisibility(View.INVISIBLE);
            holder.webViewCommentData.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    holder.webViewCommentData.setVisibility(View.VISIBLE);
                }
            });
            // The comment is unescaped first and then wrapped by fillHtmlTemplate before it is
            // encoded.
            String html = AppUtilities.fillHtmlTemplate(AppUtilities.unEscapeText(sclPostCommentCO.comment));
            holder.webViewCommentData.setBackgroundColor(Color.TRANSPARENT);
            holder.webViewCommentData.getSettings().setJavaScriptEnabled(true);
            holder.webViewCommentData.getSettings().setAppCacheEnabled(true);

            // The page is base64-encoded for loadData so characters such as # and % in the markup
            // are not read as URL syntax.
            String encodedString = Base64.encodeToString(html.getBytes(), Base64.DEFAULT);
            holder.webViewCommentData.loadData(encodedString, "text/html; charset=UTF-8", "base64");

        } else if (sclPostCommentCO.isHtml.equalsIgnoreCase("1")) {
            holder.webViewCommentData.setVisibility(View.GONE);
            holder.tvCommentTitle.setVisibility(View.VISIBLE);

            // <image tags are renamed to <img so Html.fromHtml passes them to the image getter.
            // The short comment is used when non-empty; otherwise the full unescaped comment is
            // parsed, and the result is trimmed by AppUtilities.trim over its full range.
            String comment = AppUtilities.unEscapeText(sclPostCommentCO.comment.replace("<image", "<img"));
            PicassoImageGetter picassoImageGetter = new PicassoImageGetter(holder.tvCommentTitle);
            // The fromHtml overload that takes a mode flag exists from API 24; older devices use
            // the form without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                Spanned spanned = Html.fromHtml(AppValidate.isEmpty(sclPostCommentCO.shortComment) ?
                        comment : sclPostCommentCO.shortComment, Html.FROM_HTML_MODE_LEGACY, picassoImageGetter, null);
                CharSequence charSequence = AppUtilities.trim(spanned, 0, spanned.length());
                holder.tvCommentTitle.setText(charSequence);
            } else {
                Spanned spanned = Html.fromHtml(AppValidate.isEmpty(sclPostCommentCO.shortComment) ?
                        comment : sclPostCommentCO.shortComment, picassoImageGetter, null);
                CharSequence charSequence = AppUtilities.trim(spanned, 0, spanned.length());
                holder.tvCommentTitle.setText(charSequence);
            }

            // The 200-character test measures the full unescaped comment, even when the shorter
            // comment is the one displayed.
            if (comment.length() > 200) {
                holder.tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                holder.read_more_comment.setVisibility(View.VISIBLE);
            } else {
                holder.read_more_comment.setVisibility(View.GONE);
            }

            // Links in the comment are clickable only for ADMIN and MODERATOR authors. For anyone
            // else the movement method is removed, so links do not respond to taps.
            if (sclPostCommentCO.userCO.userType.equals("ADMIN") ||
                    sclPostCommentCO.userCO.userType.equals("MODERATOR")) {
                holder.tvCommentTitle.setLinksClickable(true);
                holder.tvCommentTitle.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.tvCommentTitle.setMovementMethod(null);
                holder.tvCommentTitle.setLinksClickable(false);
            }

        } else {
            holder.webViewCommentData.setVisibility(View.GONE);
            holder.tvCommentTitle.setVisibility(View.VISIBLE);
            holder.tvCommentTitle.setText(sclPostCO.unescapeMostPopularCommentTitle);
            // Plain comments over 200 characters are limited to two lines with an ending ellipsis.
            if (sclPostCommentCO.comment.length() > 200) {
                holder.tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                holder.tvCommentTitle.setMaxLines(2);
                holder.read_more_comment.setVisibility(View.VISIBLE);
            } else {
                holder.read_more_comment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads a profile image with Glide into ivName. On failure, the listener draws the
     * initial-letter circle instead. Both callbacks return false, so Glide still applies the
     * drawable on success and its own failure handling on error.
     */
    private void loadImages(String profileImage, TextView tvNameFirstLetter, View rlNameFirstLetter, String firstName, ImageView ivName) {
        Glide.with(context).load(profileImage).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                setCircularTextView(tvNameFirstLetter,rlNameFirstLetter,firstName,ivName);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                return false;
            }
        }).into(ivName);
    }

    /**
     * Shows the title in one of three ways chosen by the post's flags: a math title renders in the
     * title WebView through the HTML template, an HTML title is parsed with Html.fromHtml (compact
     * mode on API 24 and above), and anything else is plain text. The WebView and the text view
     * swap so that only one is visible.
     */
    private void setPostTitle(SclPostCO sclPostCO, final TimelineViewHolder holder, String title) {
        if (sclPostCO.isMathEquationTitle.equalsIgnoreCase("1")) {
            holder.tvPostTitle.setVisibility(View.GONE);
            // INVISIBLE keeps the WebView's space while the page loads; onPageFinished then makes
            // it visible.
            holder.webViewPostTitle.setVisibility(View.INVISIBLE);
            holder.webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            holder.webViewPostTitle.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    holder.webViewPostTitle.setVisibility(View.VISIBLE);
                }
            });

            holder.webViewPostTitle.setBackgroundColor(Color.TRANSPARENT);

            holder.webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            holder.webViewPostTitle.getSettings().setAppCacheEnabled(true);

            // The title goes into the template as given and is base64-encoded for loadData, like
            // the comment and description pages.
            String html = AppUtilities.fillHtmlTemplate(title);
            String encodedString = Base64.encodeToString(html.getBytes(), Base64.DEFAULT);
            holder.webViewPostTitle.loadData(encodedString, "text/html; charset=UTF-8", "base64");

        } else if (sclPostCO.isHtmlTitle.equalsIgnoreCase("1")) {
            holder.webViewPostTitle.setVisibility(View.GONE);
            holder.tvPostTitle.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tvPostTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.tvPostTitle.setText(Html.fromHtml(title));
            }
        } else {
            holder.webViewPostTitle.setVisibility(View.GONE);
            holder.tvPostTitle.setVisibility(View.VISIBLE);
            holder.tvPostTitle.setText(title);
        }
    }

    /**
     * Routes a non-empty description to the WebView, HTML text or plain text path. A true
     * isHtmlDescription argument blocks both the math and HTML paths, so the text view gets plain
     * text. An empty description hides the text view, the WebView and the read-more link.
     */
    private void setPostDescription(SclPostCO sclPostCO, final TimelineViewHolder holder, String postDescription, Boolean isHtmlDescription) {
        if (!AppValidate.isEmpty(postDescription)) {
            if (sclPostCO.isMathEquationDescription.equalsIgnoreCase("1") && !isHtmlDescription) {
                holder.tvPostDescription.setVisibility(View.GONE);
                holder.tvReadMoreDescription.setVisibility(View.GONE);

                // Same load pattern as the title: the WebView is INVISIBLE until onPageFinished,
                // with a transparent background and JavaScript enabled for the template.
                holder.webViewPostDescription.setVisibility(View.INVISIBLE);
                holder.webViewPostDescription.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        holder.webViewPostDescription.setVisibility(View.VISIBLE);
                    }
                });

                String html = AppUtilities.fillHtmlTemplate(postDescription);

                holder.webViewPostDescription.setBackgroundColor(Color.TRANSPARENT);
                holder.webViewPostDescription.getSettings().setJavaScriptEnabled(true);
                holder.webViewPostDescription.getSettings().setAppCacheEnabled(true);

                String encodedString = Base64.encodeToString(html.getBytes(), Base64.DEFAULT);
                holder.webViewPostDescription.loadData(encodedString, "text/html; charset=UTF-8", "base64");
            } else if (sclPostCO.isHtmlDescription.equalsIgnoreCase("1") && !isHtmlDescription) {
                holder.webViewPostDescription.setVisibility(View.GONE);
                holder.tvPostDescription.setVisibility(View.VISIBLE);
                readMorePostDescription(holder, true, postDescription, sclPostCO.isFullDescription, sclPostCO.id);
            } else {
                holder.tvPostDescription.setVisibility(View.VISIBLE);
                holder.webViewPostDescription.setVisibility(View.GONE);
                readMorePostDescription(holder, false, postDescription, sclPostCO.isFullDescription, sclPostCO.id);
            }
        } else {
            holder.tvPostDescription.setVisibility(View.GONE);
            holder.webViewPostDescription.setVisibility(View.GONE);
            holder.tvReadMoreDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most the first 200 characters of the description and a View More link. The link
     * passes both views, the HTML flag, the full text, isFullDescription and the post id to
     * onPostDescriptionReadMoreClick. Text of 200 characters or fewer shows in full with the link
     * hidden.
     */
    public void readMorePostDescription(final TimelineViewHolder holder, final Boolean isHtmlDescription, final String postDescription, final String isFullDescription, final String postId) {
        holder.tvReadMoreDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rVItemClickListener.onPostDescriptionReadMoreClick(holder.tvPostDescription, holder.tvReadMoreDescription, isHtmlDescription, postDescription, isFullDescription, postId);
            }
        });

        holder.tvReadMoreDescription.setText("View More");
        if (isHtmlDescription) {
            PicassoImageGetter picassoImageGetter = new PicassoImageGetter(holder.tvPostDescription);
            // HTML is cut at 200 characters of raw markup before parsing, so the visible text can
            // be shorter than 200 characters.
            if (postDescription.length() > 200) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvPostDescription.setText(Html.fromHtml(postDescription.substring(0, 200), Html.FROM_HTML_MODE_LEGACY, picassoImageGetter, null));
                } else {
                    holder.tvPostDescription.setText(Html.fromHtml(postDescription.substring(0, 200), picassoImageGetter, null));
                }
                holder.tvReadMoreDescription.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvPostDescription.setText(Html.fromHtml(postDescription, Html.FROM_HTML_MODE_LEGACY, picassoImageGetter, null));
                } else {
                    holder.tvPostDescription.setText(Html.fromHtml(postDescription, picassoImageGetter, null));
                }
                holder.tvReadMoreDescription.setVisibility(View.GONE);
            }
        } else {
            // Plain text over 200 characters is cut and given ..., so a 250-character description
            // becomes 203 characters.
            if (postDescription.length() > 200) {
                holder.tvPostDescription.setText(postDescription.substring(0, 200) + "...");
                holder.tvReadMoreDescription.setVisibility(View.VISIBLE);
            } else {
                holder.tvPostDescription.setText(postDescription);
                holder.tvReadMoreDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the avatar fallback: the upper-cased first letter of firstName on an oval whose colour
     * AppUtilities.colorCodes picks for that letter. The photo view is made INVISIBLE so it keeps
     * its space. An empty or null firstName makes substring throw.
     */
    private void setCircularTextView(TextView tvName, View rlName, String firstName, ImageView ivName) {
        rlName.setVisibility(View.VISIBLE);
        ivName.setVisibility(View.INVISIBLE);

        GradientDrawable gd = null;
        if(Build.VERSION.SDK_INT >= 21) {
            // The theme-aware getDrawable overload exists from API 21; older devices use the
            // overload without a theme.
            gd = (GradientDrawable) context.getResources().getDrawable(R.drawable.oval_shape_background_35dp, AppController.getInstance().getApplicationContext().getTheme());
        } else {
            gd = (GradientDrawable) context.getResources().getDrawable(R.drawable.oval_shape_background_35dp);
        }
        // colorCodes must return a string that Color.parseColor accepts, or parseColor throws
        // IllegalArgumentException.
        gd.setColor(Color.parseColor(AppUtilities.colorCodes(firstName.substring(0, 1).toUpperCase())));
        rlName.setBackground(gd);
        tvName.setText(firstName.substring(0, 1).toUpperCase());
    }

    /**
     * Handles a tap on a filter: greys every filter label and icon, highlights the tapped one,
     * marks as selected only the stored entry whose id equals tag, saves the filter back to
     * preferences, and then calls filterItemClickListener.
     */
    private void markSelectedFilter(TimelineViewHolder holder, int iconResId, ImageView imageView, TextView textView, String tag) {
        holder.tvAllFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvArticleFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvVideoFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuestionFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuizFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvNoticeFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvGuidanceFilter.setTextColor(Color.parseColor("#848e92"));

        holder.ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts);
        holder.ivArticleFilter.setImageResource(R.drawable.ic_filter_articles);
        holder.ivVideoFilter.setImageResource(R.drawable.ic_filter_video);
        holder.ivQuestionFilter.setImageResource(R.drawable.ic_filter_question);
        holder.ivQuizFilter.setImageResource(R.drawable.ic_quiz);
        holder.ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice);
        holder.ivGuidanceFilter.setImageResource(R.drawable.ic_guidance);

        imageView.setImageResource(iconResId);
        textView.setTextColor(Color.parseColor("#0376c6"));

        // The stored filter is read fresh on each tap, so the saved selection is the one held in
        // preferences, not a copy kept by the adapter.
        FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();
        for (int i = 0; i < feedFilterCO.feedFilterTypeCOList.size(); i++) {
            if (feedFilterCO.feedFilterTypeCOList.get(i).id.equals(tag)) {
                feedFilterCO.feedFilterTypeCOList.get(i).isSelected = true;
            } else {
                feedFilterCO.feedFilterTypeCOList.get(i).isSelected = false;
            }
        }

        FeedFilterCO.saveFeedFilterToPrefernce(feedFilterCO);
        filterItemClickListener.onPostFilterClick();
    }

    /**
     * Highlights the icon and label for a stored filter id: 1 all posts, 2 articles, 3 videos, 4
     * questions, 5 quizzes, 8 notices and 10 guidance. Other ids leave every filter grey.
     */
    private void showDefaultSelectedFilter(TimelineViewHolder holder, String selectedFilterID) {
        if (selectedFilterID.equalsIgnoreCase("1")) {
            holder.ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts_blue);
            holder.tvAllFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (selectedFilterID.equalsIgnoreCase("2")) {
            holder.ivArticleFilter.setImageResource(R.drawable.ic_filter_article_blue);
            holder.tvArticleFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (selectedFilterID.equalsIgnoreCase("3")) {
            holder.ivVideoFilter.setImageResource(R.drawable.ic_filter_video_blue);
            holder.tvVideoFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (selectedFilterID.equalsIgnoreCase("4")) {
            holder.ivQuestionFilter.setImageResource(R.drawable.ic_filter_question_blue);
            holder.tvQuestionFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (selectedFilterID.equalsIgnoreCase("5")) {
            holder.ivQuizFilter.setImageResource(R.drawable.ic_quiz_blue);
            holder.tvQuizFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (selectedFilterID.equalsIgnoreCase("8")) {
            holder.ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice_blue);
            holder.tvNoticeFilter.setTextColor(Color.parseColor("#0376c6"));
        } else if (selectedFilterID.equalsIgnoreCase("10")) {
            holder.ivGuidanceFilter.setImageResource(R.drawable.ic_filter_guidance_blue);
            holder.tvGuidanceFilter.setTextColor(Color.parseColor("#0376c6"));
        }
    }

    /**
     * Sets every filter label back to grey and every icon to its unselected drawable.
     * bindFeedFilterView calls it before highlighting the stored choice, so a reused holder does
     * not keep an old highlight.
     */
    private void resetFilterView(TimelineViewHolder holder) {
        holder.tvAllFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvArticleFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvVideoFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuestionFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvQuizFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvNoticeFilter.setTextColor(Color.parseColor("#848e92"));
        holder.tvGuidanceFilter.setTextColor(Color.parseColor("#848e92"));

        holder.ivAllFilter.setImageResource(R.drawable.ic_filter_all_posts);
        holder.ivArticleFilter.setImageResource(R.drawable.ic_filter_articles);
        holder.ivVideoFilter.setImageResource(R.drawable.ic_filter_video);
        holder.ivQuestionFilter.setImageResource(R.drawable.ic_filter_question);
        holder.ivQuizFilter.setImageResource(R.drawable.ic_quiz);
        holder.ivNoticeFilter.setImageResource(R.drawable.ic_filter_notice);
        holder.ivGuidanceFilter.setImageResource(R.drawable.ic_guidance);
    }

    /**
     * Starts the video in the row's WebView. It first clears any previous document and history,
     * enables JavaScript, DOM storage and file access, registers the bridge under
     * webViewDcpInterface, and then loads the attachment URL. When the page finishes and the saved
     * play time is above zero, playback resumes from it through playVideoUsingTime.
     */
    public void loadDcpVideo(final TimelineViewHolder holder, final SclPostCO sclPostCO) {
        // Opening and closing the document through a javascript: URL empties the page left by any
        // earlier load before the new settings apply.
        holder.webview.loadUrl("javascript:document.open();document.close();");
        holder.webview.clearHistory();
        holder.webview.setVisibility(View.VISIBLE);
        holder.ivQuizFeatureImage.setVisibility(View.GONE);
        holder.webview.getSettings().setAllowFileAccess(true);
        holder.webview.getSettings().setJavaScriptEnabled(true);
        holder.webview.getSettings().setDomStorageEnabled(true);

        holder.webview.getSettings().setLoadWithOverviewMode(true);
        holder.webview.getSettings().setUseWideViewPort(true);

        holder.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // The bridge name must match the name the page script calls, as html() does with
        // webViewDcpInterface.callFromJS.
        holder.webview.addJavascriptInterface(new JavaScriptInterface(sclPostCO), "webViewDcpInterface");
        holder.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("WEB_VIEW_TEST", "error code:" + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // currentVideoPlayTime is parsed as a double on every page finish; a non-numeric
                // value throws NumberFormatException.
                if (Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime) > 0.0) {
                    playVideoUsingTime(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime, holder.webview);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses containing android_asset stay in the WebView. Any other navigation is
                // cancelled in the WebView and handed to an ACTION_VIEW intent.
                if (url.contains("android_asset")) {
                    return false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                }
            }
        });

        // Hardware layers are used from API 19 on and software layers below that.
        if (Build.VERSION.SDK_INT >= 19) {
            holder.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            holder.webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        holder.webview.loadUrl(sclPostCO.sclVideoPostAttachmentsCO.url);

    }

    /**
     * Shortens the unescaped text when it is over 150 characters to the first 150 plus ... and
     * appends a blue View More span. Tapping that span swaps in the full text with a trailing
     * space and a blue Show Less span, whose tap restores the short version. Text of 150
     * characters or fewer is set as it is.
     */
    public void readMore(final TimelineViewHolder holder, String strTitle) {
        String strNewTitle = AppUtilities.unEscapeText(strTitle);
        if (strNewTitle.length() > 150) {
            final String firstString = strNewTitle.substring(0, 150) + "...";
            final String strComment = strNewTitle + " ";

            SpannableString ss = new SpannableString(firstString + "View More");
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    SpannableString ss6 = new SpannableString(strComment + "Show Less");
                    ClickableSpan cs6 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            holder.tvPostDescription.setText(ss);
                            holder.tvPostDescription.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    };

                    ss6.setSpan(cs6, strComment.length(), ss6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#0376c6")), strComment.length(), ss6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    holder.tvPostDescription.setText(ss6);
                    holder.tvPostDescription.setMovementMethod(LinkMovementMethod.getInstance());
                }
            };
            // The span offsets are fixed: 150 characters plus ... is 153, and View More is 9
            // characters long, so the link covers 153 to 162. Changing the cut length or the label
            // means changing these numbers.
            ss.setSpan(clickableSpan1, 153, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#0376c6")), 153, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvPostDescription.setText(ss);
            holder.tvPostDescription.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            holder.tvPostDescription.setText(strNewTitle);
        }
    }

    /**
     * Calls the page's Play function on the main thread. context must be an AppCompatActivity for
     * the cast.
     */
    public void playVideo(final WebView webView) {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript: Play()", null);
            }
        });
    }

    /**
     * The argument is inserted into the script without quotes, so it must already be a valid
     * JavaScript value such as true or false.
     */
    public void updateFullScreen(final String isFullscreen, final WebView webView) {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript: UpdateFullscreenIcon(" + isFullscreen + ")", null);
            }
        });
    }

    /**
     * Resumes slightly before the saved time by subtracting 2 seconds when the result stays above
     * zero. For example, 10.5 becomes 8.5, while 1.5 would give -0.5 and is passed unchanged as
     * 1.5. It then calls Play and UpdateTime and applies the player's custom settings.
     */
    public void playVideoUsingTime(final String playSecond, final WebView webView) {
        Double decreaseSecond = Double.valueOf(playSecond) - 2;
        final String secondToPass = (decreaseSecond > 0) ? decreaseSecond.toString() : playSecond;
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript: Play();UpdateTime(" + secondToPass
                        + ")", null);
            }
        });
        // The settings call is posted to the main thread after the play-and-seek call, so the page
        // runs them in that order.
        apiSetCostomSettings(webView);
    }

    /**
     * Calls the page's apiSetCostomSettings function on the main thread.
     */
    public void apiSetCostomSettings(final WebView webView) {
        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript: apiSetCostomSettings()", null);
            }
        });
    }


    /**
     * Shows the filter strip only on row 0 of the COMMON_TIMELINE screen and hides it on every
     * other row. It resets the highlights, highlights the first stored filter that is marked
     * selected, and replaces the holder's generic click listeners on the filter items with ones
     * that call markSelectedFilter with each filter's id.
     */
    public void bindFeedFilterView(TimelineViewHolder holder, final int position) {
        if (position == 0 && screenType.equals("COMMON_TIMELINE")) {
            holder.rlFilterFeeds.setVisibility(View.VISIBLE);
            FeedFilterCO feedFilterCO = FeedFilterCO.getFeedFilterCOFromPrefernce();

            resetFilterView(holder);
            for (int j = 0; j < feedFilterCO.feedFilterTypeCOList.size(); j++) {
                // The loop stops at the first selected entry, so if several are marked, only the
                // earliest is highlighted.
                if (feedFilterCO.feedFilterTypeCOList.get(j).isSelected) {
                    showDefaultSelectedFilter(holder, feedFilterCO.feedFilterTypeCOList.get(j).id);
                    break;
                }
            }

            holder.llAllFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markSelectedFilter(holder, R.drawable.ic_filter_all_posts_blue, holder.ivAllFilter, holder.tvAllFilter, "1");
                }
            });

            holder.llArticleFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markSelectedFilter(holder, R.drawable.ic_filter_article_blue, holder.ivArticleFilter, holder.tvArticleFilter, "2");
                }
            });

            holder.llVideoFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markSelectedFilter(holder, R.drawable.ic_filter_video_blue, holder.ivVideoFilter, holder.tvVideoFilter, "3");
                }
            });

            holder.llQuestionFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markSelectedFilter(holder, R.drawable.ic_filter_question_blue, holder.ivQuestionFilter, holder.tvQuestionFilter, "4");
                }
            });

            holder.llQuizFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markSelectedFilter(holder, R.drawable.ic_quiz_blue, holder.ivQuizFilter, holder.tvQuizFilter, "5");
                }
            });

            holder.llNoticeFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markSelectedFilter(holder, R.drawable.ic_filter_notice_blue, holder.ivNoticeFilter, holder.tvNoticeFilter, "8");
                }
            });

            holder.llGuidanceFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markSelectedFilter(holder, R.drawable.ic_filter_guidance_blue, holder.ivGuidanceFilter, holder.tvGuidanceFilter, "10");
                }
            });
        } else {
            holder.rlFilterFeeds.setVisibility(View.GONE);
        }
    }


    /**
     * Bridge object exposed to the video page. It holds the post so that player events can update
     * its saved play time.
     */
    private class JavaScriptInterface {
        SclPostCO sclPostCO;

        public JavaScriptInterface(SclPostCO sclPostCO) {
            this.sclPostCO = sclPostCO;
        }

        @JavascriptInterface
        public void callFromJS(String jsonString) {
            DcpEventCO dcpEventCO = AppController.gson.fromJson(jsonString, DcpEventCO.class);
            if (dcpEventCO.event.equalsIgnoreCase("fullscreenchange")) {
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventCO.data.currentTime;
                rVItemClickListener.onVideoFullScreenClick(sclPostCO, dcpEventCO);
            } else if (dcpEventCO.event.equalsIgnoreCase("playpausechange")) {
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventCO.data.currentTime;
                // For example, a pause at 4.9 seconds reports nothing, and the first later event
                // at 5.0 or more sets the flag and reports the view.
                if (Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime) >= 5 && !sclPostCO.isPostViewSavedOnce) {
                    sclPostCO.isPostViewSavedOnce = true;
                    rVItemClickListener.onVideoPlayedForFiveSecond(sclPostCO.id);
                }
            }
        }
    }


    /**
     * Returns a page that embeds the player in a full-size iframe. It defines Play, Pause,
     * UpdateTime and UpdateFullscreenIcon, which post JSON commands to the iframe, and forwards
     * every message from the player to webViewDcpInterface.callFromJS, the bridge that
     * loadDcpVideo registers.
     */
    public String html() {

        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "</head>\n" +
                "<body>\n" +
                "<iframe id=\"cplayer\" style=\" position: absolute;top: 0;left: 0;width: 100%;height: 100%;\" src=\"https://dev.dotcompaltest.com/video/embed/ukmiulzthd\" allowfullscreen></iframe>\n" +
                "<script>\n" +
                "function Play(){\n" +
                "\tdocument.getElementById(\"cplayer\").contentWindow.postMessage(JSON.stringify({\n" +
                "\t\tcallback:'apiPlayPause',\n" +
                "\t\tdata:'play',\n" +
                "\t}), '*');\n" +
                "}\n" +
                "function Pause(){\n" +
                "\tdocument.getElementById(\"cplayer\").contentWindow.postMessage(JSON.stringify({\n" +
                "\t\tcallback:'apiPlayPause',\n" +
                "\t\tdata:'pause',\n" +
                "\t}), '*');\n" +
                "}\n" +
                "function UpdateTime(currentTime){\n" +
                "\tdocument.getElementById(\"cplayer\").contentWindow.postMessage(JSON.stringify({\n" +
                "\t\tcallback:'apiUpdateTime',\n" +
                "\t\tdata:{currentTime:currentTime},\n" +
                "\t}), '*');\n" +
                "}\n" +
                "function UpdateFullscreenIcon(isFullscreen){\n" +
                "\tdocument.getElementById(\"cplayer\").contentWindow.postMessage(JSON.stringify({\n" +
                "\t\tcallback:'apiUpdateFullscreenIcon',\n" +
                "\t\tdata:isFullscreen,\n" +
                "\t}), '*');\n" +
                "}\n" +
                "\n" +
                "window.onmessage = function(e){\n" +
                "\tvar obj = JSON.parse(e.data);\n" +
                "\tconsole.log(e.data);\n" +
                "\tconsole.log(obj);\n" +
                "\twebViewDcpInterface.callFromJS(e.data);\n" +
                "};\n" +
                "</script>\n" +
                "</body>\n" +
                "</html> \n";
    }


    /**
     * Caches every view of the card layout once per holder and routes most taps through onClick to
     * the listener with the holder's current adapter position. Some of these listeners are
     * replaced during binding, such as those on the filter items and the read-more link, because
     * setOnClickListener keeps only the last one set.
     */
    public class TimelineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View postView;
        WebView webview;
        RelativeLayout rlDcpThumbnail;
        ImageView ivDcpThumbnail;
        ImageView ivDcpPlay;
        TextView tvPostTitle;
        TextView tvPostDescription;
        LinearLayout linearSinglePost;
        LinearLayout linearPostOptions;

        LinearLayout llSharePost;
        LinearLayout llAds;
        LinearLayout llPostMainView;

        WebView webViewPostDescription;
        WebView webViewPostTitle;
        ViewPager product_slider_viewpager;

        LinearLayout selected_category_subject_timeline;
        TextView category_subject_timeline;
        ImageView badge_profile_feed;

        LinearLayout ll_share;

        RelativeLayout rlViewAllComments;
        TextView tvViewAllComments;
        ImageView ivCommentCreator;

        TextView tvPostComment;
        LinearLayout llLikePost;

        ImageView ivFirstLiker;
        ImageView ivSecondLiker;
        RelativeLayout relativeUserLikesImages;
        LinearLayout llUnlikePost;
        TextView tvCommentLike;

        LinearLayout llQuestionPoints;
        TextView tvQuestionPoints;
        LinearLayout llComment;
        TextView tvChooseAnswer;

        RelativeLayout rlCommentView;
        TextView tvCommentTitle;
        TextView tvCommentCreator;

        LinearLayout linearQuizSubmit;
        Button btnStartQuiz;
        Button btnResumeQuiz;
        Button btnReattemptQuiz;
        TextView tvQuizViewResult;
        TextView tvPostViewCount;
        LinearLayout linearPollVote;
        ImageView ivQuizFeatureImage;
        Button btnPollVote;
        Button btnPollDisabled;

        TextView tvPollAttempt;
        TextView tvPollAnswer;

        LinearLayout linearQuestionSubmit;
        Button btnAnswerNow;
        TextView tvQuestionAttempt;

        LinearLayout linearMcqSubmit;
        LinearLayout llMPQImages;
        LinearLayout image_grid;
        ImageView ivMPQ1;
        ImageView ivMPQ2;
        ImageView ivMPQ3;
        ImageView ivMPQ4;
        LinearLayout llFilterFeeds;

        Button btnMcqSubmit;
        Button btnMcqDisabled;
        TextView tvMcqAnswer;
        TextView tvMcqAttempt;
        TextView tvQuizAttempt;
        TextView tvTimeDiff;

        Button btnReadmore;
        LinearLayout llPostSubmitAction;
        LinearLayout llAllFilter;
        LinearLayout llArticleFilter;
        LinearLayout llVideoFilter;
        LinearLayout llQuestionFilter;
        LinearLayout llQuizFilter;
        LinearLayout llNoticeFilter;
        LinearLayout llGuidanceFilter;
        RelativeLayout rlFilterFeeds;
        ImageView ivAllFilter;
        ImageView ivArticleFilter;
        ImageView ivVideoFilter;
        ImageView ivQuestionFilter;
        ImageView ivQuizFilter;
        ImageView ivNoticeFilter;
        ImageView ivGuidanceFilter;
        TextView tvAllFilter;
        TextView tvArticleFilter;
        TextView tvVideoFilter;
        TextView tvQuestionFilter;
        TextView tvQuizFilter;
        TextView tvNoticeFilter;
        TextView tvGuidanceFilter;

        LinearLayout llSingleCommentLike;
        RelativeLayout relativeLastComment;
        View viewLastComment;
        TextView tvCommentDelete;

        TextView tvCommentReply;
        LinearLayout llCommentSelectedAnswerView;
        TextView tvCommentSelectedAnswer;
        TextView tvCommentStatus;
        ImageView ivCommentMenu;
        LinearLayout llCommentAttachment;
        TextView tvBulletDeleteComment;
        TextView tvCommentTime;
        ImageView image_comment;
        ImageView ivPostCreator;
        ImageView ivWriteComment;
        ImageView badge_profile_comment;
        ImageView thank_you_comment_image;
        LinearLayout llCommentStaus;
        TextView tvPostCreationTime;
        TextView tvLoggedInUserFirstLetter;

        ImageView ivPostMenu;
        TextView tvPostLikeCount;
        TextView tvPostShareCount;
        ImageView ivPostCreatorLocationIcon;
        ImageView ivShareCreatorLocationIcon;

        TextView tvPostCreatorLocation;
        TextView tvShareUserLocation;
        TextView tvPostCreator;
        TextView tvBullet1LikeShare;
        TextView tvBullet2LikeShare;
        TextView tvBullet3LikeShare;
        TextView tvBulletLocation;

        ImageView ivArticleImage;
        RelativeLayout rlArticleImage;

        RelativeLayout etCommentBox;
        AsymmetricRecyclerView assymetric_recyclerView;
        WebView webViewCommentData;
        TextView read_more_comment;

        RelativeLayout rlPostCreatorTitleLetter;
        TextView tvPostCreatorFirstLetter;
        RelativeLayout rlLoggedInUserTitleLetter;
        RelativeLayout rlCommentUserTitleLetter;
        TextView tvCommentUserFirstLetter;

        ImageView ivSharePerson;
        TextView tvShareCreator;
        TextView tvSharedTime;
        View viewLineshare;
        ImageView ivCancelShare;
        TextView tvShareBullet;

        RelativeLayout rlPostSharedView;
        LinearLayout llShareIcons;
        RelativeLayout rlShareUserTitleLetter;
        TextView tvShareUserFirstLetter;

        ImageView left_product_arrow;
        ImageView right_product_arrow;

        TextView tvAdCreator;
        ImageView ivAdCreator;

        TextView tvReadMoreDescription;

        public TimelineViewHolder(View v) {
            super(v);
            postView=v;

            webview = (WebView) v.findViewById(R.id.webView);
            rlDcpThumbnail = (RelativeLayout) v.findViewById(R.id.rl_dcp_thumbnail);
            ivDcpThumbnail = (ImageView) v.findViewById(R.id.iv_dcp_thumbnail);
            ivDcpPlay = (ImageView) v.findViewById(R.id.iv_dcp_play);

            ivPostCreator = (ImageView) v.findViewById(R.id.iv_post_creator);
            ivPostCreatorLocationIcon = (ImageView) v.findViewById(R.id.iv_location);
            ivShareCreatorLocationIcon = (ImageView) v.findViewById(R.id.iv_share_user_location);

            tvShareUserLocation = (TextView) v.findViewById(R.id.tv_share_user_location);
            tvPostTitle = (TextView) v.findViewById(R.id.tv_post_title);
            tvPostCreator = (TextView) v.findViewById(R.id.tv_post_creator);
            ivCommentCreator = (ImageView) v.findViewById(R.id.commented_person_image);

            tvPostDescription = (TextView) v.findViewById(R.id.tv_post_description);

            tvPostCreatorLocation = (TextView) v.findViewById(R.id.tv_post_creator_location);
            linearPostOptions = (LinearLayout) v.findViewById(R.id.ll_post_options);
            linearSinglePost = (LinearLayout) v.findViewById(R.id.ll_single_post);
            read_more_comment = (TextView) v.findViewById(R.id.read_more_comment);
            badge_profile_comment = (ImageView) v.findViewById(R.id.badge_profile_comment);
            llMPQImages = (LinearLayout) v.findViewById(R.id.ll_mpq_images);

            linearMcqSubmit = (LinearLayout) v.findViewById(R.id.ll_mcq_submit_action);
            linearQuestionSubmit = (LinearLayout) v.findViewById(R.id.ll_question_submit_action);
            linearPollVote = (LinearLayout) v.findViewById(R.id.ll_poll_submit_action);

            btnMcqSubmit = (Button) v.findViewById(R.id.btn_mcq_submit);
            btnPollVote = (Button) v.findViewById(R.id.btn_poll_vote);
            btnMcqDisabled = (Button) v.findViewById(R.id.btn_mcq_submit_disabled);
            btnAnswerNow = (Button) v.findViewById(R.id.btn_answer_now);
            btnPollDisabled = (Button) v.findViewById(R.id.btn_poll_vote_disabled);

            tvMcqAnswer = (TextView) v.findViewById(R.id.tv_mcq_answer);
            tvMcqAttempt = (TextView) v.findViewById(R.id.tv_mcq_attempts);
            tvPollAttempt = (TextView) v.findViewById(R.id.tv_poll_attempts);
            tvQuestionAttempt = (TextView) v.findViewById(R.id.tv_question_attempts);

            tvPostComment = (TextView) v.findViewById(R.id.tv_post_comment_count);
            tvCommentTitle = (TextView) v.findViewById(R.id.comment_data);
            tvCommentCreator = (TextView) v.findViewById(R.id.commented_person_name);
            tvCommentLike = (TextView) v.findViewById(R.id.comment_likes);
            tvCommentReply = (TextView) v.findViewById(R.id.comment_reply);
            tvCommentDelete = (TextView) v.findViewById(R.id.comment_delete);
            tvPostLikeCount = (TextView) v.findViewById(R.id.tv_post_like_count);
            tvPostShareCount = (TextView) v.findViewById(R.id.tv_post_share_count);
            tvPostViewCount = (TextView) v.findViewById(R.id.tv_post_view_count);

            ivFirstLiker = (ImageView) v.findViewById(R.id.iv_first_liker);
            ivSecondLiker = (ImageView) v.findViewById(R.id.iv_second_liker);

            tvBullet1LikeShare = (TextView) v.findViewById(R.id.tv_bullet_1_like_share);
            tvBullet2LikeShare = (TextView) v.findViewById(R.id.tv_bullet_2_like_share);
            tvBullet3LikeShare = (TextView) v.findViewById(R.id.tv_bullet_3_like_share);
            tvBulletLocation = (TextView) v.findViewById(R.id.tv_bullet_location);

            tvChooseAnswer = (TextView) v.findViewById(R.id.tv_choose_answer);

            ivPostMenu = (ImageView) v.findViewById(R.id.iv_post_menu);
            tvCommentTime = (TextView) v.findViewById(R.id.comment_time);

            relativeUserLikesImages = (RelativeLayout) v.findViewById(R.id.rl_user_likes_images);

            etCommentBox = (RelativeLayout) v.findViewById(R.id.rl_comment_box);

            tvPollAnswer = (TextView) v.findViewById(R.id.tv_poll_answer);

            relativeLastComment = (RelativeLayout) v.findViewById(R.id.rl_last_comment);
            viewLastComment = v.findViewById(R.id.view_last_comment);
            ivWriteComment = (ImageView) v.findViewById(R.id.iv_write_comment);

            rlViewAllComments = (RelativeLayout) v.findViewById(R.id.rl_view_all_comments);
            tvViewAllComments = (TextView) v.findViewById(R.id.tv_view_all_comments);

            llLikePost = (LinearLayout) v.findViewById(R.id.ll_like_post);
            llUnlikePost = (LinearLayout) v.findViewById(R.id.ll_unlike_post);

            ll_share = (LinearLayout) v.findViewById(R.id.ll_share);

            rlArticleImage = (RelativeLayout) v.findViewById(R.id.rl_article_image);
            ivArticleImage = (ImageView) v.findViewById(R.id.iv_article_image);
            llPostSubmitAction = (LinearLayout) v.findViewById(R.id.ll_post_submit_action);

            llComment = (LinearLayout) v.findViewById(R.id.ll_comment);
            btnReadmore = (Button) v.findViewById(R.id.btn_read_more);

            tvBulletDeleteComment = (TextView) v.findViewById(R.id.dot_view_delete);
            tvPostCreationTime = (TextView) v.findViewById(R.id.tv_post_creation_time);
            llQuestionPoints = (LinearLayout) v.findViewById(R.id.ll_question_points);
            tvQuestionPoints = (TextView) v.findViewById(R.id.tv_question_points);

            llCommentSelectedAnswerView = (LinearLayout) v.findViewById(R.id.selected_answer_view);
            tvCommentSelectedAnswer = (TextView) v.findViewById(R.id.selected_answer_text);
            llCommentStaus = (LinearLayout) v.findViewById(R.id.comment_status);
            llSingleCommentLike = (LinearLayout) v.findViewById(R.id.single_comment_like);
            tvCommentStatus = (TextView) v.findViewById(R.id.comment_status_text);
            llCommentAttachment = (LinearLayout) v.findViewById(R.id.comment_image_layout_view);
            ivCommentMenu = (ImageView) v.findViewById(R.id.comment_menu);
            thank_you_comment_image = (ImageView) v.findViewById(R.id.thank_you_comment_image);

            llSharePost = (LinearLayout) v.findViewById(R.id.ll_share_post);
            llAds = (LinearLayout) v.findViewById(R.id.ll_advertisement);
            llPostMainView = (LinearLayout) v.findViewById(R.id.linear_post_main_view);

            // itemView is the same view as v, assigned by the superclass constructor, so lookups
            // through either find the same children.
            product_slider_viewpager = (ViewPager) itemView.findViewById(R.id.product_slider_viewpager_timeline);
            tvAdCreator = (TextView) itemView.findViewById(R.id.tv_ad_creator);
            left_product_arrow = (ImageView) itemView.findViewById(R.id.left_product_arrow_timeline);
            right_product_arrow = (ImageView) itemView.findViewById(R.id.right_product_arrow_timeline);
            ivAdCreator = (ImageView) itemView.findViewById(R.id.iv_ad_creator);
            llShareIcons = (LinearLayout) itemView.findViewById(R.id.ll_share_icons);
            ivCancelShare = itemView.findViewById(R.id.iv_close_success_post);
            rlPostSharedView = itemView.findViewById(R.id.rl_shared_post_view);
            ivSharePerson = itemView.findViewById(R.id.iv_share_person);
            tvShareCreator = itemView.findViewById(R.id.tv_share_creator);
            tvSharedTime = itemView.findViewById(R.id.tv_shared_time);
            tvShareBullet = itemView.findViewById(R.id.tv_share_bullet_location);
            viewLineshare = itemView.findViewById(R.id.view_line_share);

            rlFilterFeeds = (RelativeLayout) itemView.findViewById(R.id.rl_filter_feeds_list);
            badge_profile_feed = (ImageView) itemView.findViewById(R.id.badge_profile_feed);
            selected_category_subject_timeline = (LinearLayout) itemView.findViewById(R.id.selected_category_subject_timeline);
            category_subject_timeline = (TextView) itemView.findViewById(R.id.category_subject_timeline);

            assymetric_recyclerView = (AsymmetricRecyclerView) v.findViewById(R.id.assymetric_recyclerView);

            rlCommentView = (RelativeLayout) v.findViewById(R.id.data_view);

            rlPostCreatorTitleLetter = (RelativeLayout) v.findViewById(R.id.rl_post_creator_title_letter);
            tvPostCreatorFirstLetter = (TextView) v.findViewById(R.id.tv_post_creator_first_letter);

            webViewPostTitle = (WebView) v.findViewById(R.id.web_view_title);
            webViewPostDescription = (WebView) v.findViewById(R.id.web_view_description);
            webViewCommentData = (WebView) v.findViewById(R.id.web_view_comment_data);

            rlLoggedInUserTitleLetter = (RelativeLayout) v.findViewById(R.id.rl_logged_in_user_title_letter);
            tvLoggedInUserFirstLetter = (TextView) v.findViewById(R.id.tv_logged_in_user_first_letter);

            rlCommentUserTitleLetter = (RelativeLayout) v.findViewById(R.id.rl_comment_user_title_letter);
            tvCommentUserFirstLetter = (TextView) v.findViewById(R.id.tv_comment_user_first_letter);


            rlShareUserTitleLetter = (RelativeLayout) v.findViewById(R.id.rl_share_user_title_letter);
            tvShareUserFirstLetter = (TextView) v.findViewById(R.id.tv_share_user_first_letter);

            tvReadMoreDescription = (TextView) v.findViewById(R.id.tv_read_more_description);

            llAllFilter = (LinearLayout) v.findViewById(R.id.ll_all_posts_filter);
            llArticleFilter = (LinearLayout) v.findViewById(R.id.ll_articles_filter);
            llVideoFilter = (LinearLayout) v.findViewById(R.id.ll_videos_filter);
            llQuestionFilter = (LinearLayout) v.findViewById(R.id.ll_question_filter);
            llQuizFilter = (LinearLayout) v.findViewById(R.id.ll_quiz_filter);
            llNoticeFilter = (LinearLayout) v.findViewById(R.id.ll_ed_notice_filter);
            llGuidanceFilter = (LinearLayout) v.findViewById(R.id.ll_ed_guidance_filter);
            ivAllFilter = (ImageView) v.findViewById(R.id.iv_all_filter);
            ivArticleFilter = (ImageView) v.findViewById(R.id.iv_article_filter);
            ivVideoFilter = (ImageView) v.findViewById(R.id.iv_video_filter);
            ivQuestionFilter = (ImageView) v.findViewById(R.id.iv_question_filter);
            ivQuizFilter = (ImageView) v.findViewById(R.id.iv_quiz_filter);
            ivNoticeFilter = (ImageView) v.findViewById(R.id.iv_ed_notice_filter);
            ivGuidanceFilter = (ImageView) v.findViewById(R.id.iv_ed_guidance_filter);
            tvAllFilter = (TextView) v.findViewById(R.id.tv_all_filter);
            tvArticleFilter = (TextView) v.findViewById(R.id.tv_article_filter);
            tvVideoFilter = (TextView) v.findViewById(R.id.tv_video_filter);
            tvQuestionFilter = (TextView) v.findViewById(R.id.tv_question_filter);
            tvQuizFilter = (TextView) v.findViewById(R.id.tv_quiz_filter);
            tvNoticeFilter = (TextView) v.findViewById(R.id.tv_ed_notice_filter);
            tvGuidanceFilter = (TextView) v.findViewById(R.id.tv_ed_guidance_filter);

            tvQuizAttempt = (TextView) v.findViewById(R.id.tv_quiz_attempts);
            tvTimeDiff = (TextView) v.findViewById(R.id.tv_time_diff);

            linearQuizSubmit = (LinearLayout) v.findViewById(R.id.ll_quiz_submit_action);
            tvQuizViewResult = (TextView) v.findViewById(R.id.tv_quiz_view_result);
            ivQuizFeatureImage = (ImageView) v.findViewById(R.id.iv_quiz_feature_image);

            btnStartQuiz = (Button) v.findViewById(R.id.btn_start_quiz);
            btnResumeQuiz = (Button) v.findViewById(R.id.btn_resume_quiz);
            btnReattemptQuiz = (Button) v.findViewById(R.id.btn_reattempt_quiz);

            // All of these views share this holder as their click listener, and onClick tells them
            // apart by view id.
            tvCommentLike.setOnClickListener(this);
            tvCommentReply.setOnClickListener(this);
            etCommentBox.setOnClickListener(this);
            btnPollVote.setOnClickListener(this);
            llLikePost.setOnClickListener(this);
            llUnlikePost.setOnClickListener(this);
            llComment.setOnClickListener(this);
            btnAnswerNow.setOnClickListener(this);
            rlArticleImage.setOnClickListener(this);
            btnReadmore.setOnClickListener(this);
            llMPQImages.setOnClickListener(this);
            tvCommentDelete.setOnClickListener(this);
            ll_share.setOnClickListener(this);
            ivPostCreator.setOnClickListener(this);
            rlViewAllComments.setOnClickListener(this);
            ivCommentCreator.setOnClickListener(this);
            tvCommentCreator.setOnClickListener(this);
            tvPostComment.setOnClickListener(this);
            rlCommentView.setOnClickListener(this);
            read_more_comment.setOnClickListener(this);

            tvPostTitle.setOnClickListener(this);
            tvCommentTitle.setOnClickListener(this);
            tvReadMoreDescription.setOnClickListener(this);

            llAllFilter.setOnClickListener(this);
            llArticleFilter.setOnClickListener(this);
            llVideoFilter.setOnClickListener(this);
            llQuestionFilter.setOnClickListener(this);
            llQuizFilter.setOnClickListener(this);
            llNoticeFilter.setOnClickListener(this);
            llGuidanceFilter.setOnClickListener(this);

            rlCommentUserTitleLetter.setOnClickListener(this);

            btnStartQuiz.setOnClickListener(this);
            btnResumeQuiz.setOnClickListener(this);
            btnReattemptQuiz.setOnClickListener(this);
            tvQuizViewResult.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_poll_vote:
                    rVItemClickListener.onPollVoteClick(postView, getAdapterPosition());
                    break;
                case R.id.btn_answer_now:
                    rVItemClickListener.onQuestionAnswerNowClick(postView, getAdapterPosition());
                    break;
                case R.id.btn_read_more:
                    rVItemClickListener.onArticleImageClick(postView, getAdapterPosition());
                    break;
                case R.id.rl_article_image:
                    rVItemClickListener.onArticleImageClick(postView, getAdapterPosition());
                    break;
                case R.id.tv_post_title:
                    rVItemClickListener.onArticleImageClick(postView, getAdapterPosition());
                    break;
                case R.id.ll_unlike_post:
                    rVItemClickListener.onPostUnLikeClick(postView, getAdapterPosition());
                    break;
                case R.id.ll_like_post:
                    rVItemClickListener.onPostLikeClick(postView, getAdapterPosition());
                    break;
                case R.id.comment_likes:
                    // The comment like passes the tapped view itself, as does the comment box,
                    // whereas most cases pass the card root.
                    rVItemClickListener.onCommentLikeUnlikeButtonClick(v, getAdapterPosition());
                    break;
                case R.id.comment_reply:
                    rVItemClickListener.onPostCommentReplyClick(postView, getAdapterPosition());
                    break;
                case R.id.comment_delete:
                    rVItemClickListener.onCommentDelete(postView, getAdapterPosition());
                    break;
                case R.id.rl_view_all_comments:
                    rVItemClickListener.onCommentClick(postView, getAdapterPosition());
                    break;
                case R.id.ll_comment:
                    rVItemClickListener.onCommentClick(postView, getAdapterPosition());
                    break;
                case R.id.rl_comment_box:
                    rVItemClickListener.onCommentBoxClick(v, getAdapterPosition());
                    break;
                case R.id.ll_share:
                    rVItemClickListener.onShareClick(postView, getAdapterPosition());
                    break;
                case R.id.iv_post_creator:
                    rVItemClickListener.onPostCreatorImageClick(postView, getAdapterPosition());
                    break;
                case R.id.commented_person_image:
                    rVItemClickListener.onCommentedPersonNameImageClick(postView, getAdapterPosition());
                    break;
                case R.id.commented_person_name:
                    rVItemClickListener.onCommentedPersonNameImageClick(postView, getAdapterPosition());
                    break;
                case R.id.ll_mpq_images:
                    rVItemClickListener.onMPQImageClick(postView, getAdapterPosition());
                    break;
                case R.id.tv_post_comment_count:
                    rVItemClickListener.onCommentClick(postView, getAdapterPosition());
                    break;
                case R.id.data_view:
                    rVItemClickListener.onCommentClick(postView, getAdapterPosition());
                    break;
                case R.id.read_more_comment:
                    rVItemClickListener.onCommentReadMoreClick(postView, getAdapterPosition());
                    break;

                case R.id.comment_data:
                    rVItemClickListener.onCommentClick(postView, getAdapterPosition());
                    break;
                case R.id.btn_start_quiz:
                    rVItemClickListener.onQuizActionClick(postView, getAdapterPosition());
                    break;
                case R.id.btn_resume_quiz:
                    rVItemClickListener.onQuizResumeClick(postView, getAdapterPosition());
                    break;
                case R.id.btn_reattempt_quiz:
                    rVItemClickListener.onQuizActionClick(postView, getAdapterPosition());
                    break;
                case R.id.tv_quiz_view_result:
                    rVItemClickListener.onQuizViewResultClick(postView, getAdapterPosition());
                    break;
                case R.id.iv_quiz_feature_image:
                    rVItemClickListener.onQuizActionClick(postView, getAdapterPosition());
                    break;
                case R.id.rl_comment_user_title_letter:
                    rVItemClickListener.onCommentedPersonNameImageClick(postView, getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Callbacks the host implements for user actions on a card. View-based callbacks receive the
     * adapter position, and menu callbacks receive the post object.
     */
    public interface RVItemClickListener {
        void onPostCreatorImageClick(View view, int position);

        void onCommentedPersonNameImageClick(View view, int position);

        void onPollVoteClick(View view, int position);

        void onPollOptionClick(SclPollOptionCO selectedPollOptionCO, int position, LinearLayout linearPostOptions, Button btnPollVote, Button btnPollDisabled);

        void onMcqOptionClick(SclMcqOptionCO selectedMcqOptionCO, int position, LinearLayout linearPostOptions, Button btnMcqSubmit, Button btnMcqDisabled);

        void onQuestionAnswerNowClick(View view, int position);

        void onArticleImageClick(View view, int position);

        void onCommentReadMoreClick(View view, int position);

        void onPostCommentReplyClick(View view, int position);

        void onPostLikeClick(View view, int position);

        void onPostUnLikeClick(View view, int position);

        void onShareClick(View view, int position);

        void onMPQImageClick(View view, int position);

        void onCommentClick(View view, int position);

        void onCommentBoxClick(View view, int position);

        void onPostReportAbuse(SclPostCO sclPostCO);

        void onPostDelete(SclPostCO sclPostCO);

        void onPostEditClick(SclPostCO sclPostCO);

        void onPostFollowClick(SclPostCO sclPostCO);

        void onPostSaveClick(SclPostCO sclPostCO);

        void onPostCopyLinkClick(SclPostCO sclPostCO);

        /**
         * Receives both description views, the HTML flag, the full description, isFullDescription
         * and the post id from readMorePostDescription.
         */
        void onPostDescriptionReadMoreClick(TextView tvPostDescription, TextView tvReadMorePostDescription, Boolean isHtmlDescription, String postDescription, String isFullDescription, String postId);

        void onCommentLikeUnlikeButtonClick(View view, int position);

        void onCommentDelete(View view, int position);

        void onNotifyWhenAnsweredClick(SclPostCO sclPostCO);

        void onMcqSubmitClick(int position, LinearLayout linearPostOptions, Button btnMcqSubmit, TextView tvMcqAnswer, TextView tvMcqAttempt, TextView tvChooseAnswer);

        /**
         * pos is the tile index within the comment preview, 0 or 1, since at most two comment
         * attachments are shown.
         */
        void onCommentAttachmentClick(int position, int pos);

        /**
         * Called from the JavaScript bridge thread, after the current play time has been stored on
         * the post.
         */
        void onVideoFullScreenClick(SclPostCO sclPostCO, DcpEventCO dcpEventCO);

        /**
         * Called from the JavaScript bridge, off the main thread, at most once per post object
         * when playback first reaches 5 seconds; it receives the post id.
         */
        void onVideoPlayedForFiveSecond(String id);

        void onUserNameClick(UserCO userCO);

        void onQuizResumeClick(View view, int adapterPosition);

        void onQuizActionClick(View view, int adapterPosition);

        void onQuizViewResultClick(View view, int adapterPosition);
    }

    /**
     * Notified after a filter tap has been saved to preferences.
     */
    public interface FilterItemClickListener {
        void onPostFilterClick();
    }
}
