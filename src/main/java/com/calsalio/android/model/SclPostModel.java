/*
 * Renders one feed post into a card managed by Epoxy. bind() copies the list position into the
 * holder and passes the post to bindPostView, which picks a layout from the post type (poll, MCQ
 * or subjective question, article, label, quiz) and from whether the user has already answered.
 * Each branch fills the title, the creator line and the description through shared helpers, then
 * calls postCommonFunctionality for counts, avatars, the most popular comment, media, the overflow
 * menu and the shared-post header. Poll and MCQ option rows stay attached to the holder and are
 * rebuilt only when the holder shows a different post object or the post's isBackClicked flag is
 * set. Most taps go to rVItemClickListener with the bound position. Tapping the post kind opens
 * SinglePost directly, and the video page reports playback events back through a JavaScript bridge
 * that writes into the post object.
 */
package com.calsalio.android.model;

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
import android.text.style.StyleSpan;
import android.text.util.Linkify;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calsalio.android.R;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.adapter.ChildAdapter;
import com.calsalio.android.adapter.ProductSliderPostAdapter;
import com.calsalio.android.adapter.TimelineAdapterCopy;
import com.calsalio.android.assymetric.AsymmetricRecyclerView;
import com.calsalio.android.assymetric.AsymmetricRecyclerViewAdapter;
import com.calsalio.android.assymetric.Utils;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.ItemImage;
import com.calsalio.android.co.ItemList;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.co.SpacesItemDecoration;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.impl.CustomTypefaceSpan;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;

@EpoxyModelClass
public abstract class SclPostModel extends EpoxyModelWithHolder<SclPostModel.SclpostHolder> {
    ProductSliderPostAdapter productSliderAdapter;
    /**
     * Post rendered by this model. The helpers read it directly, not only through their
     * parameters, so it must be the same object that bind() hands down.
     */
    SclPostCO sclPostCO;
    /**
     * Typefaces used below: typeface300 for the verb in the creator line, typeface400Regular for
     * body text, options and counts, and typeface700Bold for names, titles and the post kind.
     */
    Typeface typeface300;
    Typeface typeface400Regular;
    Typeface typeface700Bold;
    RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    /**
     * Receives the forwarded taps. It is dereferenced without a null check in option rows, span
     * clicks, menu items and the JavaScript bridge, so it must be set before the user can interact
     * with the card.
     */
    @EpoxyAttribute
    TimelineAdapterCopy.RVItemClickListener rVItemClickListener;
    @EpoxyAttribute
    TimelineAdapterCopy.FilterItemClickListener filterItemClickListener;

    @EpoxyAttribute
    String screenType;
    /**
     * Adapter position. bind() copies it into the holder, and the option, MCQ-submit and span
     * handlers read this field at click time, because anonymous classes reach it through the
     * enclosing model.
     */
    @EpoxyAttribute
    int position;
    /**
     * Host Context for Glide, the popup menu and activity launches. Several methods cast it to
     * Activity or AppCompatActivity, so it must be an activity and not the application context.
     */
    @EpoxyAttribute
    Context context;

    /*asymmetric*/
    private int mDisplay = 5;


    /**
     * Epoxy calls this to create a holder, then passes it the inflated card view through
     * SclpostHolder.bindView, where the view lookups and the fixed click listeners are set up once
     * per view.
     */
    @Override
    protected SclpostHolder createNewHolder() {
        return new SclpostHolder();
    }

    /**
     * Runs on every bind, including when Epoxy reuses a holder for another post. Anything
     * bindPostView relies on must therefore be set for the current post rather than assumed from
     * the holder's earlier content.
     */
    @Override
    public void bind(SclPostModel.SclpostHolder holder) {
        // pos must be updated before binding, because the holder's onClick reports it for every
        // button wired in bindView. A stale value would send taps to the previous post's position.
        holder.pos = position;
        bindPostView(holder, sclPostCO);
    }


    /**
     * Picks one branch from the post type and, for polls and MCQs, from whether the user has
     * answered: a non-null sclUserPollOptionCO.id, or a non-empty sclUserMcqOptionCOList. A type
     * that matches no branch changes nothing, so the holder's earlier state stays on screen. The
     * poll and MCQ branches share a rebuild gate on linearPostOptions; the other branches run in
     * full on every bind.
     */
    private void bindPostView(SclpostHolder timelineViewHolder, SclPostCO sclPostCO) {
        // Unanswered poll: options appear as tappable rows and the disabled vote button is shown.
        // Each tap hands both vote buttons to the listener.
        if (sclPostCO.type.equalsIgnoreCase("POLL") && sclPostCO.sclPostPollCO.sclUserPollOptionCO.id == null) {
            // Rebuild gate. Rows are rebuilt when the container is empty, when its tag holds a
            // different post object, or when isBackClicked asks for a redraw. The tag is compared
            // by reference, so an equal but newly created post object also triggers a rebuild.
            // Otherwise the existing rows are kept as they are, including any selection state
            // applied to them.
            if (timelineViewHolder.linearPostOptions.getChildCount() == 0 ||
                    timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO ||
                    sclPostCO.isBackClicked) {
                // Old rows are removed only when they belong to another post or a redraw was
                // requested. In the remaining case the container is already empty, so there is
                // nothing to remove.
                if (sclPostCO.isBackClicked || timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO) {
                    timelineViewHolder.linearPostOptions.removeAllViews();
                }
                // Tagging the container with the post object lets the next bind of the same post
                // skip the rebuild. A key id is used so that other tags on the view are left
                // alone.
                timelineViewHolder.linearPostOptions.setTag(R.id.ll_post_options, sclPostCO);
                // Every action row and button is set explicitly, because the holder may still show
                // another post type's controls from its previous bind.
                timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPostOptions.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPollVote.setVisibility(View.VISIBLE);
                timelineViewHolder.linearMcqSubmit.setVisibility(View.GONE);
                timelineViewHolder.linearQuestionSubmit.setVisibility(View.GONE);
                timelineViewHolder.linearQuizSubmit.setVisibility(View.GONE);
                timelineViewHolder.btnPollDisabled.setVisibility(View.VISIBLE);
                timelineViewHolder.tvPollAnswer.setVisibility(View.GONE);
                timelineViewHolder.llPostSubmitAction.setVisibility(View.VISIBLE);
                setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
                // Any value other than SHARED makes spanTextAsked use the post creator and the
                // normal text size, so CREATED only marks the intent.
                spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
                // Prints the raw total with a suffix, for example totalVotes 12 gives "12
                // Attempts".
                timelineViewHolder.tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes + " Attempts");
                // Linkify inside postCommonFunctionality scans the text each view holds at that
                // moment, so the title set just above is the text that gets linked.
                postCommonFunctionality(timelineViewHolder, sclPostCO, position);
                timelineViewHolder.tvPollAttempt.setTypeface(typeface400Regular);
                timelineViewHolder.tvChooseAnswer.setVisibility(View.VISIBLE);
                setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, false);
                // Builds one row per poll option, in list order. Each row's tag is the option id,
                // which lets a row inside linearPostOptions be matched back to its option.
                for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
                    // With a null parent, the layout params declared on the row's root are
                    // dropped, and addView below gives the row the container's default
                    // LinearLayout params. The inflater comes from the application context, so
                    // rows use the application theme.
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = inflater.inflate(R.layout.poll_option_design, null);
                    rowView.setTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id);
                    TextView textBullet = (TextView) rowView.findViewById(R.id.text_poll_option_name);
                    textBullet.setText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).bulletTitle);
                    TextView textOptTitle = (TextView) rowView.findViewById(R.id.text_poll_option_title);
                    textOptTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).description));
                    textOptTitle.setTypeface(typeface400Regular);
                    textBullet.setTypeface(typeface400Regular);
                    // Copied into a final local so each click handler reports its own option
                    // rather than whichever option the loop reached last.
                    final SclPollOptionCO sclPollOptionCO = sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i);
                    // The title needs its own listener because setting one makes the TextView
                    // clickable. It then consumes taps on the text, which would otherwise never
                    // reach the row listener below.
                    textOptTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the container and both vote buttons so the listener receives
                            // the views it may update, without a rebind of the card.
                            rVItemClickListener.onPollOptionClick(sclPollOptionCO, position, timelineViewHolder.linearPostOptions, timelineViewHolder.btnPollVote, timelineViewHolder.btnPollDisabled);
                        }
                    });
                    rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rVItemClickListener.onPollOptionClick(sclPollOptionCO, position, timelineViewHolder.linearPostOptions, timelineViewHolder.btnPollVote, timelineViewHolder.btnPollDisabled);
                        }
                    });
                    timelineViewHolder.linearPostOptions.addView(rowView);
                }
                // Clears the redraw request so later binds of this post reuse the rows just built.
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("POLL") && sclPostCO.sclPostPollCO.sclUserPollOptionCO.id != null) {
            if (timelineViewHolder.linearPostOptions.getChildCount() == 0 ||
                    timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO ||
                    sclPostCO.isBackClicked) {
                if (sclPostCO.isBackClicked || timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO) {
                    timelineViewHolder.linearPostOptions.removeAllViews();
                }
                timelineViewHolder.linearPostOptions.setTag(R.id.ll_post_options, sclPostCO);
                timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPostOptions.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPollVote.setVisibility(View.VISIBLE);
                timelineViewHolder.linearMcqSubmit.setVisibility(View.GONE);
                timelineViewHolder.linearQuizSubmit.setVisibility(View.GONE);
                timelineViewHolder.linearQuestionSubmit.setVisibility(View.GONE);
                setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
                timelineViewHolder.btnPollVote.setVisibility(View.GONE);
                timelineViewHolder.btnPollDisabled.setVisibility(View.GONE);
                timelineViewHolder.llPostSubmitAction.setVisibility(View.VISIBLE);
                spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
                timelineViewHolder.tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes + " Attempts");
                postCommonFunctionality(timelineViewHolder, sclPostCO, position);
                timelineViewHolder.tvPollAttempt.setTypeface(typeface400Regular);
                timelineViewHolder.tvChooseAnswer.setVisibility(View.GONE);
                setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, false);
                // The total is converted to an Integer once, so the per-option percentage below
                // can use integer arithmetic.
                Integer totalVotes = Integer.valueOf(sclPostCO.sclPostPollCO.totalVotes);
                for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = inflater.inflate(R.layout.poll_option_design, null);
                    rowView.setTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id);
                    TextView textBullet = (TextView) rowView.findViewById(R.id.text_poll_option_name);
                    textBullet.setText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).bulletTitle);
                    TextView textOptTitle = (TextView) rowView.findViewById(R.id.text_poll_option_title);
                    textOptTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).description));
                    textOptTitle.setTypeface(typeface400Regular);
                    textBullet.setTypeface(typeface400Regular);
                    LinearLayout linearPercentBackground = (LinearLayout) rowView.findViewById(R.id.linear_poll_option_cap);
                    linearPercentBackground.setVisibility(View.GONE);
                    TextView textOptAnswerPercent = (TextView) rowView.findViewById(R.id.tv_poll_option_percent);
                    textOptAnswerPercent.setVisibility(View.VISIBLE);
                    ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar_poll_option);
                    progressBar.setVisibility(View.VISIBLE);
                    Integer voters = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).totalVotes);
                    // The percentage truncates by integer division: 3 of 7 votes gives 300 / 7 =
                    // 42, shown as "42%" and as progress 42. With zero total votes the guard
                    // avoids dividing by zero and shows a bare "0" with an empty bar.
                    if (totalVotes != 0) {
                        Integer answerPercent = (voters * 100) / totalVotes;
                        textOptAnswerPercent.setText(answerPercent.toString() + "%");
                        progressBar.setProgress(answerPercent);
                    } else {
                        textOptAnswerPercent.setText("0");
                        progressBar.setProgress(0);
                    }

                    // Compares each option id with the user's pollOptionId. The matching option's
                    // bullet is shown as "Your Answer : B". If no option matches, tvPollAnswer
                    // keeps the text and visibility it already had.
                    if (sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id.equals(sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollOptionId)) {
                        timelineViewHolder.tvPollAnswer.setText("Your Answer : " + sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).bulletTitle);
                        timelineViewHolder.tvPollAnswer.setVisibility(View.VISIBLE);
                    }
                    timelineViewHolder.linearPostOptions.addView(rowView);
                }
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("QUESTION") && AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList)
                && sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")) {
            if (timelineViewHolder.linearPostOptions.getChildCount() == 0 ||
                    timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO ||
                    sclPostCO.isBackClicked) {
                if (sclPostCO.isBackClicked || timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO) {
                    timelineViewHolder.linearPostOptions.removeAllViews();
                }
                timelineViewHolder.linearPostOptions.setTag(R.id.ll_post_options, sclPostCO);
                timelineViewHolder.tvMcqAnswer.setVisibility(View.GONE);
                timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPostOptions.setVisibility(View.VISIBLE);
                timelineViewHolder.linearMcqSubmit.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPollVote.setVisibility(View.GONE);
                timelineViewHolder.linearQuizSubmit.setVisibility(View.GONE);
                timelineViewHolder.linearQuestionSubmit.setVisibility(View.GONE);
                timelineViewHolder.llPostSubmitAction.setVisibility(View.VISIBLE);
                timelineViewHolder.btnMcqDisabled.setVisibility(View.VISIBLE);
                setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
                spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
                timelineViewHolder.tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts + " Attempts");
                postCommonFunctionality(timelineViewHolder, sclPostCO, position);
                timelineViewHolder.tvMcqAttempt.setTypeface(typeface400Regular);
                timelineViewHolder.tvChooseAnswer.setVisibility(View.VISIBLE);
                // The points badge is hidden when points is empty or exactly "0". Otherwise a
                // value such as "5" shows "5 pts". The same rule is repeated in the subjective and
                // quiz branches.
                if (AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.points) || sclPostCO.sclPostQuestionCO.points.equals("0")) {
                    timelineViewHolder.llQuestionPoints.setVisibility(View.GONE);
                } else {
                    timelineViewHolder.llQuestionPoints.setVisibility(View.VISIBLE);
                    timelineViewHolder.tvQuestionPoints.setText(sclPostCO.sclPostQuestionCO.points + " pts");
                }

                setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, false);
                // Replaced only on a full rebuild; when the gate skips, the handler from the last
                // rebuild stays. It reads the model's position at click time and passes the views
                // the listener may update after submitting.
                timelineViewHolder.btnMcqSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rVItemClickListener.onMcqSubmitClick(position, timelineViewHolder.linearPostOptions, timelineViewHolder.btnMcqSubmit, timelineViewHolder.tvMcqAnswer, timelineViewHolder.tvMcqAttempt, timelineViewHolder.tvChooseAnswer);
                    }
                });
                // Same row construction as for polls, using the MCQ layout. A tap on the title or
                // on the row reports the option together with the enabled and disabled submit
                // buttons.
                for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = inflater.inflate(R.layout.mcq_option_design, null);
                    rowView.setTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
                    TextView textBullet = (TextView) rowView.findViewById(R.id.text_mcq_option_name);
                    textBullet.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);
                    TextView textOptTitle = (TextView) rowView.findViewById(R.id.text_mcq_option_title);
                    textOptTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).description));
                    textOptTitle.setTypeface(typeface400Regular);
                    textBullet.setTypeface(typeface400Regular);
                    final SclMcqOptionCO sclMcqOptionCO = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i);
                    textOptTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rVItemClickListener.onMcqOptionClick(sclMcqOptionCO, position, timelineViewHolder.linearPostOptions, timelineViewHolder.btnMcqSubmit, timelineViewHolder.btnMcqDisabled);
                        }
                    });
                    rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rVItemClickListener.onMcqOptionClick(sclMcqOptionCO, position, timelineViewHolder.linearPostOptions, timelineViewHolder.btnMcqSubmit, timelineViewHolder.btnMcqDisabled);
                        }
                    });

                    timelineViewHolder.linearPostOptions.addView(rowView);
                }
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("QUESTION") && AppValidate.isNotEmpty(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList)
                && sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")) {
            if (timelineViewHolder.linearPostOptions.getChildCount() == 0 ||
                    timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO ||
                    sclPostCO.isBackClicked) {
                if (sclPostCO.isBackClicked || timelineViewHolder.linearPostOptions.getTag(R.id.ll_post_options) != sclPostCO) {
                    timelineViewHolder.linearPostOptions.removeAllViews();
                }
                timelineViewHolder.linearPostOptions.setTag(R.id.ll_post_options, sclPostCO);
                timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPostOptions.setVisibility(View.VISIBLE);
                setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
                timelineViewHolder.linearQuizSubmit.setVisibility(View.GONE);
                spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
                timelineViewHolder.tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts + " Attempts");
                timelineViewHolder.linearMcqSubmit.setVisibility(View.VISIBLE);
                timelineViewHolder.linearPollVote.setVisibility(View.GONE);
                timelineViewHolder.linearQuestionSubmit.setVisibility(View.GONE);
                timelineViewHolder.llPostSubmitAction.setVisibility(View.VISIBLE);
                timelineViewHolder.tvMcqAnswer.setVisibility(View.VISIBLE);
                timelineViewHolder.btnMcqDisabled.setVisibility(View.GONE);
                timelineViewHolder.btnMcqSubmit.setVisibility(View.GONE);
                postCommonFunctionality(timelineViewHolder, sclPostCO, position);
                timelineViewHolder.tvMcqAttempt.setTypeface(typeface400Regular);
                timelineViewHolder.tvChooseAnswer.setVisibility(View.GONE);
                if (AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.points) || sclPostCO.sclPostQuestionCO.points.equals("0")) {
                    timelineViewHolder.llQuestionPoints.setVisibility(View.GONE);
                } else {
                    timelineViewHolder.llQuestionPoints.setVisibility(View.VISIBLE);
                    timelineViewHolder.tvQuestionPoints.setText(sclPostCO.sclPostQuestionCO.points + " pts");
                }
                setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, false);
                // Collects the bullets of the chosen options in option-list order, not in the
                // order the user picked them.
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView = inflater.inflate(R.layout.mcq_option_design, null);
                    rowView.setTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
                    TextView textBullet = (TextView) rowView.findViewById(R.id.text_mcq_option_name);
                    textBullet.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);
                    TextView textOptTitle = (TextView) rowView.findViewById(R.id.text_mcq_option_title);
                    textOptTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).description));
                    LinearLayout linearOptionCap = (LinearLayout) rowView.findViewById(R.id.linear_option_cap);
                    ImageView iVMcqStatus = (ImageView) rowView.findViewById(R.id.iv_mcq_option_status);
                    textOptTitle.setTypeface(typeface400Regular);
                    textBullet.setTypeface(typeface400Regular);
                    // Compares this option with every user selection. An option id listed twice
                    // would add its bullet twice. Rows that match nothing keep the layout's
                    // default colours, since each row is freshly inflated.
                    for (int j = 0; j < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList.size(); j++) {
                        //highlight the options the user selected
                        if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList.get(j).mcqOptionId
                                .equals(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id)) {
                            strings.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);
                            linearOptionCap.setBackgroundResource(R.drawable.circle_blue);
                            textOptTitle.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.colorPrimary));
                            textBullet.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.white));

                        }
                    }
                    timelineViewHolder.linearPostOptions.addView(rowView);
                }
                // For example, choices on the options with bullets A and C pass the list [A, C] to
                // AppUtilities.getCommaSeparatedString, and the result follows "Your Answer : ".
                timelineViewHolder.tvMcqAnswer.setText("Your Answer : " + AppUtilities.getCommaSeparatedString(strings));
                sclPostCO.isBackClicked = false;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("QUESTION") && sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("SUBJECTIVE")) {
            timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
            timelineViewHolder.linearPostOptions.setVisibility(View.GONE);
            setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
            timelineViewHolder.linearQuizSubmit.setVisibility(View.GONE);
            timelineViewHolder.linearQuestionSubmit.setVisibility(View.VISIBLE);
            timelineViewHolder.linearPollVote.setVisibility(View.GONE);
            timelineViewHolder.linearMcqSubmit.setVisibility(View.GONE);
            timelineViewHolder.llPostSubmitAction.setVisibility(View.VISIBLE);
            if (AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.points) || sclPostCO.sclPostQuestionCO.points.equals("0")) {
                timelineViewHolder.llQuestionPoints.setVisibility(View.GONE);
            } else {
                timelineViewHolder.llQuestionPoints.setVisibility(View.VISIBLE);
                timelineViewHolder.tvQuestionPoints.setText(sclPostCO.sclPostQuestionCO.points + " pts");
            }
            timelineViewHolder.tvChooseAnswer.setVisibility(View.GONE);
            // A null totalAnswer shows "0 Answer(s)". Any other value is printed as given, for
            // example 3 gives "3 Answer(s)".
            if (sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer != null) {
                timelineViewHolder.tvQuestionAttempt.setText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer + " Answer(s)");
            } else {
                timelineViewHolder.tvQuestionAttempt.setText("0 Answer(s)");
            }
            setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, false);
            spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
            postCommonFunctionality(timelineViewHolder, sclPostCO, position);
            timelineViewHolder.tvQuestionAttempt.setTypeface(typeface400Regular);
        } else if (sclPostCO.type.equalsIgnoreCase("ARTICLE")) {
            timelineViewHolder.linearPollVote.setVisibility(View.GONE);
            timelineViewHolder.linearMcqSubmit.setVisibility(View.GONE);
            timelineViewHolder.linearQuestionSubmit.setVisibility(View.GONE);
            timelineViewHolder.linearQuizSubmit.setVisibility(View.GONE);
            timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
            timelineViewHolder.linearPostOptions.setVisibility(View.GONE);
            timelineViewHolder.tvReadMoreDescription.setVisibility(View.GONE);
            timelineViewHolder.tvPostDescription.setVisibility(View.GONE);
            timelineViewHolder.webViewPostDescription.setVisibility(View.GONE);
            timelineViewHolder.tvChooseAnswer.setVisibility(View.GONE);
            setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
            setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, false);
            spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
            postCommonFunctionality(timelineViewHolder, sclPostCO, position);
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {

            timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
            timelineViewHolder.linearPostOptions.setVisibility(View.GONE);
            setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
            timelineViewHolder.linearQuestionSubmit.setVisibility(View.GONE);
            timelineViewHolder.linearPollVote.setVisibility(View.GONE);
            timelineViewHolder.linearQuizSubmit.setVisibility(View.GONE);
            timelineViewHolder.linearMcqSubmit.setVisibility(View.GONE);
            timelineViewHolder.llPostSubmitAction.setVisibility(View.GONE);
            timelineViewHolder.llQuestionPoints.setVisibility(View.GONE);
            timelineViewHolder.tvChooseAnswer.setVisibility(View.GONE);
            if (AppValidate.isNotEmpty(sclPostCO.sclPostLabelCO.viewType) && sclPostCO.sclPostLabelCO.viewType.equalsIgnoreCase("ARTICLE")) {

                setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, true);

            } else {
                setPostDescription(sclPostCO, timelineViewHolder, sclPostCO.unescapeDescription, false);
            }

            spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
            postCommonFunctionality(timelineViewHolder, sclPostCO, position);
        } else if (sclPostCO.type.equalsIgnoreCase("QUIZ")) {
            timelineViewHolder.linearSinglePost.setVisibility(View.VISIBLE);
            timelineViewHolder.linearPostOptions.setVisibility(View.GONE);
            timelineViewHolder.linearQuestionSubmit.setVisibility(View.GONE);
            timelineViewHolder.linearPollVote.setVisibility(View.GONE);
            timelineViewHolder.linearMcqSubmit.setVisibility(View.GONE);
            timelineViewHolder.tvChooseAnswer.setVisibility(View.GONE);
            timelineViewHolder.tvReadMoreDescription.setVisibility(View.GONE);
            timelineViewHolder.tvPostDescription.setVisibility(View.GONE);
            timelineViewHolder.llPostSubmitAction.setVisibility(View.VISIBLE);
            timelineViewHolder.linearQuizSubmit.setVisibility(View.VISIBLE);
            if (AppValidate.isEmpty(sclPostCO.sclQuizCO.points) || sclPostCO.sclQuizCO.points.equals("0")) {
                timelineViewHolder.llQuestionPoints.setVisibility(View.GONE);
            } else {
                timelineViewHolder.llQuestionPoints.setVisibility(View.VISIBLE);
                timelineViewHolder.tvQuestionPoints.setText(sclPostCO.sclQuizCO.points + " pts");
            }
            // For example, totalAttempts 4 gives "4 Attempts".
            timelineViewHolder.tvQuizAttempt.setText(sclPostCO.sclQuizCO.totalAttempts + " Attempts");
            spanTextAsked(timelineViewHolder.tvPostCreator, sclPostCO, "CREATED");
            setPostTitle(sclPostCO, timelineViewHolder, sclPostCO.unescapeTitle);
            postCommonFunctionality(timelineViewHolder, sclPostCO, position);
            // Status strings are compared case-sensitively. A status outside these five leaves the
            // four quiz controls as the holder last had them, and EXPIRED hides all four.
            if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("RE_ATTEMPT")) {
                timelineViewHolder.btnReattemptQuiz.setVisibility(View.VISIBLE);
                timelineViewHolder.tvQuizViewResult.setVisibility(View.VISIBLE);
                timelineViewHolder.btnResumeQuiz.setVisibility(View.GONE);
                timelineViewHolder.btnStartQuiz.setVisibility(View.GONE);
            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("RESUME")) {
                timelineViewHolder.btnResumeQuiz.setVisibility(View.VISIBLE);
                timelineViewHolder.tvQuizViewResult.setVisibility(View.GONE);
                timelineViewHolder.btnReattemptQuiz.setVisibility(View.GONE);
                timelineViewHolder.btnStartQuiz.setVisibility(View.GONE);
            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("START")) {
                timelineViewHolder.btnStartQuiz.setVisibility(View.VISIBLE);
                timelineViewHolder.tvQuizViewResult.setVisibility(View.GONE);
                timelineViewHolder.btnReattemptQuiz.setVisibility(View.GONE);
                timelineViewHolder.btnResumeQuiz.setVisibility(View.GONE);
            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("MAX_ATTEMPT")) {
                timelineViewHolder.tvQuizViewResult.setVisibility(View.VISIBLE);
                timelineViewHolder.btnStartQuiz.setVisibility(View.GONE);
                timelineViewHolder.btnReattemptQuiz.setVisibility(View.GONE);
                timelineViewHolder.btnResumeQuiz.setVisibility(View.GONE);
            } else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("EXPIRED")) {
                timelineViewHolder.tvQuizViewResult.setVisibility(View.GONE);
                timelineViewHolder.btnStartQuiz.setVisibility(View.GONE);
                timelineViewHolder.btnReattemptQuiz.setVisibility(View.GONE);
                timelineViewHolder.btnResumeQuiz.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Picks one of three title renderers from flags stored as strings. isMathEquationTitle "1"
     * loads a filled HTML template into a WebView, isHtmlTitle "1" parses HTML into the TextView,
     * and anything else shows plain text. The math check comes first, so a title flagged both ways
     * is rendered as math.
     */
    private void setPostTitle(SclPostCO sclPostCO, SclpostHolder timelineViewHolder, String stringTitle) {

        if (sclPostCO.isMathEquationTitle.equalsIgnoreCase("1")) {
            timelineViewHolder.tvPostTitle.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the WebView's space while the page loads.
            // onPageFinished then reveals it, so the page only appears once it has loaded.
            timelineViewHolder.webViewPostTitle.setVisibility(View.INVISIBLE);
            timelineViewHolder.webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            timelineViewHolder.webViewPostTitle.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    timelineViewHolder.webViewPostTitle.setVisibility(View.VISIBLE);
                }
            });
            // A transparent background lets the card colour show through the loaded page.
            timelineViewHolder.webViewPostTitle.setBackgroundColor(Color.TRANSPARENT);
            timelineViewHolder.webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            timelineViewHolder.webViewPostTitle.getSettings().setAppCacheEnabled(true);

            String html = AppUtilities.fillHtmlTemplate(stringTitle);

            // Loads the filled template as inline UTF-8 data with no base URL and no history URL.
            timelineViewHolder.webViewPostTitle.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else if (sclPostCO.isHtmlTitle.equalsIgnoreCase("1")) {
            timelineViewHolder.webViewPostTitle.setVisibility(View.GONE);
            timelineViewHolder.tvPostTitle.setVisibility(View.VISIBLE);
            // The FROM_HTML_MODE_COMPACT overload exists only on API 24 (N) and later; older
            // devices use the one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                timelineViewHolder.tvPostTitle.setText(Html.fromHtml(stringTitle, Html.FROM_HTML_MODE_COMPACT));
            } else {
                timelineViewHolder.tvPostTitle.setText(Html.fromHtml(stringTitle));
            }

        } else {
            timelineViewHolder.webViewPostTitle.setVisibility(View.GONE);
            timelineViewHolder.tvPostTitle.setVisibility(View.VISIBLE);
            timelineViewHolder.tvPostTitle.setText(stringTitle);

        }
    }

    /**
     * Builds the creator line from three spans joined by single spaces: the bold user name, a
     * light verb and the bold post kind, for example "<full name> Created a Poll". SHARED selects
     * the sharer's name, the smaller shared text size and the verb "Shared a". Tapping the name
     * reports that user to the listener, and tapping the kind opens SinglePost.
     */
    public void spanTextAsked(final TextView textView, final SclPostCO sclPostCO, final String spanTextType) {

        //SET CREATOR NAME TEXT


        float dimensions = 0.0f;
        // getDimension returns pixels as a float. The cast to int truncates, so 13.5px becomes 13,
        // which AbsoluteSizeSpan then treats as pixels.
        if (spanTextType.equals("SHARED")) {
            dimensions = AppController.getInstance().getApplicationContext().getResources().getDimension(R.dimen.span_text_size_shared);
        } else {
            dimensions = AppController.getInstance().getApplicationContext().getResources().getDimension(R.dimen.span_text_size);
        }
        final int spanTextSize = (int) dimensions;
        final StyleSpan style = new StyleSpan(Typeface.BOLD);
        String userName = "";

        if (spanTextType.equals("SHARED")) {
            userName = UserCO.getFullName(sclPostCO.sclPostShareCO.userLightCO.firstName, sclPostCO.sclPostShareCO.userLightCO.middleName, sclPostCO.sclPostShareCO.userLightCO.lastName);
        } else {
            userName = UserCO.getFullName(sclPostCO.userCO.firstName, sclPostCO.userCO.middleName, sclPostCO.userCO.lastName);
        }

        SpannableString spannableString = new SpannableString(userName);

        spannableString.setSpan(new AbsoluteSizeSpan(spanTextSize), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Taps on the name go to onUserNameClick with the sharer or the creator. updateDrawState
        // replaces the default link style so the name stays dark_black and has no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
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
        // The start offset is the string length minus the name length, which is 0, so the
        // clickable range covers the whole name.
        spannableString.setSpan(clickableSpan, spannableString.length() - userName.length(), spannableString.length(), 0);
        // The verb is chosen in this order: SHARED first, then type QUESTION (compared
        // case-sensitively), then POLL, then LABEL. Every other type gets "Posted an", so ARTICLE
        // and QUIZ both read "Posted an ...".
        String spanText = "Asked a";

        if (spanTextType.equals("SHARED")) {
            spanText = "Shared a";
        } else if (sclPostCO.type.equals("QUESTION")) {
            spanText = "Asked a";
        } else if (sclPostCO.type.equalsIgnoreCase("POLL")) {
            spanText = "Created a";
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            spanText = "Posted in";
        } else {
            spanText = "Posted an";
        }
        SpannableString span = new SpannableString(spanText);
        span.setSpan(new AbsoluteSizeSpan(spanTextSize), 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new CustomTypefaceSpan("", typeface300), 0, span.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The onClick is empty, so a tap on the verb triggers nothing, while updateDrawState
        // paints the verb in the same colour, without underline, as the other two parts.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.dark_black));
                ds.setUnderlineText(false);
            }
        };

        span.setSpan(clickableSpan1, span.length() - spanText.length(), span.length(), 0);
        //SET QUESTION/POLL/QUIZ/MCQ TEXT


        String questionText = "";
        // Kind text: SUBJECTIVE questions read "QUESTION", other questions use their sub-type such
        // as MCQ, labels use labelName, and every other post uses its type.
        if (sclPostCO.type.equals("QUESTION")) {
            if (sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE")) {
                questionText = "QUESTION";
            } else {
                questionText = sclPostCO.sclPostQuestionCO.type;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            questionText = sclPostCO.sclPostLabelCO.labelName;
        } else {
            questionText = sclPostCO.type;
        }

        // Title-cases everything except labels and MCQ: "QUIZ" becomes "Quiz" and "ARTICLE"
        // becomes "Article", while "MCQ" and label names stay as given. substring(0, 1) needs at
        // least one character here, so the type must not be empty.
        if (!sclPostCO.type.equalsIgnoreCase("LABEL") && !questionText.equalsIgnoreCase("MCQ")) {
            String firstLetter = questionText.substring(0, 1).toUpperCase();
            String restLetters = questionText.substring(1).toLowerCase();
            questionText = firstLetter + restLetters;
        }

        SpannableString questionSpannable = new SpannableString(questionText);

        questionSpannable.setSpan(new AbsoluteSizeSpan(spanTextSize), 0, questionSpannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        questionSpannable.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, questionSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        final String finalQuestionText = questionText;
        // Tapping the kind opens SinglePost for this post id through startActivityForResult with
        // request code 11. The result goes to the hosting activity's onActivityResult, so context
        // must be an Activity.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
                intent.putExtra("postId", sclPostCO.id);
                ((Activity) context).startActivityForResult(intent, 11);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.dark_black));
                ds.setUnderlineText(false);
            }
        };
        questionSpannable.setSpan(clickableSpan2, questionSpannable.length() - finalQuestionText.length(), questionSpannable.length(), 0);

        // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it the spans are
        // drawn but never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE stores the text in a form the movement method can query for spans
        // at the tapped offset.
        textView.setText(TextUtils.concat(spannableString, " ", span, " ", questionSpannable), TextView.BufferType.SPANNABLE);

    }


    /**
     * Sends a non-empty description to one of three renderers: math in a WebView, HTML in the
     * TextView, or plain text. Both TextView paths go through readMorePostDescription for the
     * 200-character preview. When loadPostToWebView is true, the math and HTML paths are both
     * skipped, so such descriptions always take the plain-text route. An empty description hides
     * all three description views.
     */
    private void setPostDescription(final SclPostCO sclPostCO, final SclpostHolder timelineViewHolder, String unescapeDescription, Boolean loadPostToWebView) {
        if (!AppValidate.isEmpty(unescapeDescription)) {
            if (sclPostCO.isMathEquationDescription.equalsIgnoreCase("1") && !loadPostToWebView) {
                timelineViewHolder.tvPostDescription.setVisibility(View.GONE);
                timelineViewHolder.tvReadMoreDescription.setVisibility(View.GONE);
                timelineViewHolder.webViewPostDescription.setVisibility(View.INVISIBLE);
                // Each bind installs a new WebViewClient whose onPageFinished shows the
                // description WebView, replacing the client left from the holder's previous post.
                timelineViewHolder.webViewPostDescription.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        timelineViewHolder.webViewPostDescription.setVisibility(View.VISIBLE);
                    }
                });

                String html = AppUtilities.fillHtmlTemplate(unescapeDescription);

                timelineViewHolder.webViewPostDescription.setBackgroundColor(Color.TRANSPARENT);
                timelineViewHolder.webViewPostDescription.getSettings().setJavaScriptEnabled(true);
                timelineViewHolder.webViewPostDescription.getSettings().setAppCacheEnabled(true);
                timelineViewHolder.webViewPostDescription.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } else if (sclPostCO.isHtmlDescription.equalsIgnoreCase("1") && !loadPostToWebView) {
                timelineViewHolder.webViewPostDescription.setVisibility(View.GONE);
                timelineViewHolder.tvPostDescription.setVisibility(View.VISIBLE);

                readMorePostDescription(timelineViewHolder, true, unescapeDescription, sclPostCO.isFullDescription, sclPostCO.id);


            } else {
                timelineViewHolder.tvPostDescription.setVisibility(View.VISIBLE);
                timelineViewHolder.webViewPostDescription.setVisibility(View.GONE);
                readMorePostDescription(timelineViewHolder, false, unescapeDescription, sclPostCO.isFullDescription, sclPostCO.id);
            }
        } else {
            timelineViewHolder.tvPostDescription.setVisibility(View.GONE);
            timelineViewHolder.webViewPostDescription.setVisibility(View.GONE);
            timelineViewHolder.tvReadMoreDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most 200 characters, plus a "View More" link when the description is longer. The
     * full description and its flags travel with the click, so the listener has what it needs to
     * expand the text in place. isFullDescription is only passed on here, never read.
     */
    public void readMorePostDescription(final SclpostHolder timelineViewHolder, final Boolean isHtmlDescription, final String description,
                                        final String isFullDescription, final String postId) {
        timelineViewHolder.tvReadMoreDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rVItemClickListener.onPostDescriptionReadMoreClick(timelineViewHolder.tvPostDescription,
                        timelineViewHolder.tvReadMoreDescription, isHtmlDescription, description,
                        isFullDescription, postId);
            }
        });

        timelineViewHolder.tvReadMoreDescription.setText("View More");
        if (isHtmlDescription) {
            // PicassoImageGetter is tied to the description TextView and gives fromHtml a way to
            // turn img tags into drawables for that view.
            PicassoImageGetter picassoImageGetter = new PicassoImageGetter(timelineViewHolder.tvPostDescription);
            // The HTML is cut at 200 characters of source markup before parsing. The visible
            // preview is therefore shorter whenever those characters contain tags. Unlike the
            // plain-text path, no "..." is appended.
            if (description.length() > 200) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    timelineViewHolder.tvPostDescription.setText(Html.fromHtml(description.substring(0, 200), Html.FROM_HTML_MODE_LEGACY, picassoImageGetter, null));
                } else {
                    timelineViewHolder.tvPostDescription.setText(Html.fromHtml(description.substring(0, 200), picassoImageGetter, null));
                }
                timelineViewHolder.tvReadMoreDescription.setVisibility(View.VISIBLE);

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    timelineViewHolder.tvPostDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY, picassoImageGetter, null));
                } else {
                    timelineViewHolder.tvPostDescription.setText(Html.fromHtml(description, picassoImageGetter, null));
                }
                timelineViewHolder.tvReadMoreDescription.setVisibility(View.GONE);
            }
        } else {

            // Plain-text example: a 350-character description shows its first 200 characters, then
            // "...", plus the View More link. A description of exactly 200 characters is shown in
            // full with no link.
            if (description.length() > 200) {
                timelineViewHolder.tvPostDescription.setText(description.substring(0, 200) + "...");
                timelineViewHolder.tvReadMoreDescription.setVisibility(View.VISIBLE);
            } else {
                timelineViewHolder.tvPostDescription.setText(description);
                timelineViewHolder.tvReadMoreDescription.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Loads a URL into a square target of size by size pixels, through Glide bound to the model's
     * Context.
     */
    private void loadPostImages(String imageUrl, int size, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(imageUrl).override(size, size);
        requestBuilder.into(imageView);
    }

    /**
     * this can be common functionality for all types post
     *
     * @param ts
     * @param co
     * @param position
     */
    public void postCommonFunctionality(final SclpostHolder ts, final SclPostCO co, final int position) {
        // Binds the parts every post type shares. It reads the post from the sclPostCO field,
        // which is the same object bind() passes as co. Linkify scans each view's current text, so
        // only text set before this call is turned into links.
        ts.tvPostDescription.setLinksClickable(true);
        Linkify.addLinks(ts.tvPostDescription, Linkify.ALL);
        Linkify.addLinks(ts.tvPostDescription, Linkify.WEB_URLS);
        ts.tvPostTitle.setLinksClickable(true);
        Linkify.addLinks(ts.tvPostTitle, Linkify.ALL);
        Linkify.addLinks(ts.tvPostTitle, Linkify.WEB_URLS);
        ts.tvPostTitle.setTypeface(typeface700Bold);
        ts.tvPostDescription.setTypeface(typeface400Regular);
        ts.tvPostLikeCount.setTypeface(typeface400Regular);
        ts.tvPostShareCount.setTypeface(typeface400Regular);
        ts.tvPostComment.setTypeface(typeface400Regular);
        // Counts are printed as raw values with fixed suffixes, for example totalComments 3 gives
        // "3 Comments". Only the view count goes through getRoughNumber, and it is parsed as a
        // long, so a non-empty totalViewed must hold only digits.
        ts.tvPostCreationTime.setText(sclPostCO.postCreatedDateString);
        ts.tvPostComment.setText(sclPostCO.totalComments + " Comments");
        ts.tvPostLikeCount.setText(sclPostCO.totalLikes + " Likes");
        ts.tvPostShareCount.setText(sclPostCO.totalShares + " Shares");
        if (AppValidate.isNotEmpty(sclPostCO.totalViewed)) {
            ts.tvPostViewCount.setText(AppUtilities.getRoughNumber(Long.valueOf(sclPostCO.totalViewed)) + " Views");
        } else {
            ts.tvPostViewCount.setText("0 Views");
        }

        ts.tvBulletLocation.setText("\u2022");
        ts.tvBullet1LikeShare.setText("\u2022");
        ts.tvBullet2LikeShare.setText("\u2022");
        ts.tvBullet3LikeShare.setText("\u2022");
        // The location row appears only when the city is non-empty; the icon, the text and the
        // bullet switch together.
        if (AppValidate.isNotEmpty(sclPostCO.userCO.city)) {
            ts.tvPostCreatorLocation.setText(sclPostCO.userCO.city);
            ts.ivPostCreatorLocationIcon.setVisibility(View.VISIBLE);
            ts.tvPostCreatorLocation.setVisibility(View.VISIBLE);
            ts.tvBulletLocation.setVisibility(View.VISIBLE);
        } else {
            ts.ivPostCreatorLocationIcon.setVisibility(View.GONE);
            ts.tvPostCreatorLocation.setVisibility(View.GONE);
            ts.tvBulletLocation.setVisibility(View.GONE);
        }

        // The category and subject chip never appears on articles. For other types it appears only
        // when both names are non-empty, for example "Maths • Algebra".
        if (!sclPostCO.type.equalsIgnoreCase("ARTICLE")) {
            if (AppValidate.isNotEmpty(sclPostCO.categoryName) && AppValidate.isNotEmpty(sclPostCO.subjectName)) {
                ts.selected_category_subject_timeline.setVisibility(View.VISIBLE);
                String spanCategoryText = sclPostCO.categoryName + " \u2022 " + sclPostCO.subjectName;
                ts.category_subject_timeline.setText(spanCategoryText);
            } else {
                ts.selected_category_subject_timeline.setVisibility(View.GONE);
            }
        } else {
            ts.selected_category_subject_timeline.setVisibility(View.GONE);
        }

        // Each of the four badge codes selects its own badge drawable. An empty or unrecognised
        // code hides the badge.
        String badgeId = sclPostCO.userCO.tutorBadge;
        if (AppValidate.isNotEmpty(badgeId)) {
            ts.badge_profile_feed.setVisibility(View.VISIBLE);
            if (badgeId.equalsIgnoreCase("4001")) {
                ts.badge_profile_feed.setImageResource(R.drawable.ic_brownze_badge);
            } else if (badgeId.equalsIgnoreCase("4002")) {
                ts.badge_profile_feed.setImageResource(R.drawable.ic_silver_badge);
            } else if (badgeId.equalsIgnoreCase("4003")) {
                ts.badge_profile_feed.setImageResource(R.drawable.ic_gold_badge);
            } else if (badgeId.equalsIgnoreCase("4004")) {
                ts.badge_profile_feed.setImageResource(R.drawable.ic_platinum_badge);
            } else {
                ts.badge_profile_feed.setVisibility(View.GONE);
            }
        } else {
            ts.badge_profile_feed.setVisibility(View.GONE);
        }

        // Creator avatar: a non-empty URL shows the image and hides the letter tile straight away,
        // and loadImages switches back to the letter tile if Glide fails. Without a URL the letter
        // tile is shown directly.
        if(AppValidate.isNotEmpty(sclPostCO.userCO.profileImage)) {
            ts.ivPostCreator.setVisibility(View.VISIBLE);
            ts.rlPostCreatorTitleLetter.setVisibility(View.GONE);
            loadImages(sclPostCO.userCO.profileImage,ts.tvPostCreatorFirstLetter, ts.rlPostCreatorTitleLetter,sclPostCO.userCO.firstName, ts.ivPostCreator);
        }else {

            ts.ivPostCreator.setVisibility(View.INVISIBLE);
            ts.rlPostCreatorTitleLetter.setVisibility(View.VISIBLE);
            setCircularTextView(ts.tvPostCreatorFirstLetter, ts.rlPostCreatorTitleLetter, sclPostCO.userCO.firstName, ts.ivPostCreator);
        }

        // Same avatar logic for the logged-in user beside the comment box. It uses the
        // profileImage preference and the first name from UserCO.getUserCOFromDB().
        if (AppValidate.isNotEmpty(AppUtilities.readFromPref("profileImage"))) {
            ts.ivWriteComment.setVisibility(View.VISIBLE);
            ts.rlLoggedInUserTitleLetter.setVisibility(View.GONE);
            loadImages(AppUtilities.readFromPref("profileImage"), ts.tvLoggedInUserFirstLetter, ts.rlLoggedInUserTitleLetter, UserCO.getUserCOFromDB().firstName, ts.ivWriteComment);
        } else {

            ts.ivWriteComment.setVisibility(View.INVISIBLE);
            ts.rlLoggedInUserTitleLetter.setVisibility(View.VISIBLE);
            setCircularTextView(ts.tvLoggedInUserFirstLetter, ts.rlLoggedInUserTitleLetter, UserCO.getUserCOFromDB().firstName, ts.ivWriteComment);
        }
        loadProfileImageOfLastLikers(ts, sclPostCO);
        // Hidden on every bind; this model never shows the single-comment like row.
        ts.llSingleCommentLike.setVisibility(View.GONE);
        // Most popular comment: a null id hides the block. A comment whose author is not blocked
        // is filled in, and one whose author is blocked is hidden.
        if (sclPostCO.mostPopularCommentCO.id == null) {
            ts.relativeLastComment.setVisibility(View.GONE);
            ts.viewLastComment.setVisibility(View.GONE);
        } else {
            if (!sclPostCO.isMostPopularCommentUserBlocked) {
                ts.relativeLastComment.setVisibility(View.VISIBLE);
                ts.viewLastComment.setVisibility(View.VISIBLE);
                ts.tvCommentTime.setVisibility(View.GONE);
                // Only the author's first name is shown, and the comment time is always hidden in
                // the feed.
                ts.tvCommentCreator.setText(sclPostCO.mostPopularCommentCO.userCO.firstName);
                ts.tvCommentTitle.setLinksClickable(true);
                Linkify.addLinks(ts.tvCommentTitle, Linkify.ALL);
                Linkify.addLinks(ts.tvCommentTitle, Linkify.WEB_URLS);
                setCommentData(sclPostCO.mostPopularCommentCO, ts, sclPostCO);
                if(AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.userCO.profileImage)) {
                    ts.ivCommentCreator.setVisibility(View.VISIBLE);
                    ts.rlCommentUserTitleLetter.setVisibility(View.GONE);
                    loadImages(sclPostCO.mostPopularCommentCO.userCO.profileImage,ts.tvCommentUserFirstLetter, ts.rlCommentUserTitleLetter,sclPostCO.mostPopularCommentCO.userCO.firstName, ts.ivCommentCreator);
                }else {

                    ts.ivCommentCreator.setVisibility(View.INVISIBLE);
                    ts.rlCommentUserTitleLetter.setVisibility(View.VISIBLE);
                    setCircularTextView(ts.tvCommentUserFirstLetter, ts.rlCommentUserTitleLetter, sclPostCO.mostPopularCommentCO.userCO.firstName, ts.ivCommentCreator);
                }

                if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.userCO.tutorBadge)) {
                    ts.badge_profile_comment.setVisibility(View.VISIBLE);
                    if (sclPostCO.mostPopularCommentCO.userCO.tutorBadge.equalsIgnoreCase("4001")) {
                        ts.badge_profile_comment.setImageResource(R.drawable.ic_brownze_badge);
                    } else if (sclPostCO.mostPopularCommentCO.userCO.tutorBadge.equalsIgnoreCase("4002")) {
                        ts.badge_profile_comment.setImageResource(R.drawable.ic_silver_badge);
                    } else if (sclPostCO.mostPopularCommentCO.userCO.tutorBadge.equalsIgnoreCase("4003")) {
                        ts.badge_profile_comment.setImageResource(R.drawable.ic_gold_badge);
                    } else if (sclPostCO.mostPopularCommentCO.userCO.tutorBadge.equalsIgnoreCase("4004")) {
                        ts.badge_profile_comment.setImageResource(R.drawable.ic_platinum_badge);
                    } else {
                        ts.badge_profile_comment.setVisibility(View.GONE);
                    }
                } else {
                    ts.badge_profile_comment.setVisibility(View.GONE);
                }


                // A non-empty selectedMcqOption is shown as "Selected Answer : " followed by the
                // stored value.
                if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.selectedMcqOption)) {
                    ts.llCommentSelectedAnswerView.setVisibility(View.VISIBLE);
                    String answerText = "Selected Answer : " + sclPostCO.mostPopularCommentCO.selectedMcqOption;
                    ts.tvCommentSelectedAnswer.setText(answerText);
                } else {
                    ts.llCommentSelectedAnswerView.setVisibility(View.GONE);

                }
                // answerScore "0" hides the status row, "1" shows the thank-you image, and "2"
                // shows "Best Answer" while hiding the delete link and its bullet. Null or any
                // other value leaves these views unchanged.
                if (sclPostCO.mostPopularCommentCO.answerScore != null) {
                    if (sclPostCO.mostPopularCommentCO.answerScore.equals("0")) {
                        ts.llCommentStaus.setVisibility(View.GONE);


                    } else if (sclPostCO.mostPopularCommentCO.answerScore.equals("1")) {
                        ts.llCommentStaus.setVisibility(View.GONE);
                        ts.thank_you_comment_image.setVisibility(View.VISIBLE);
                        ts.llCommentStaus.setVisibility(View.GONE);

                    } else if (sclPostCO.mostPopularCommentCO.answerScore.equals("2")) {
                        ts.tvBulletDeleteComment.setVisibility(View.GONE);
                        ts.tvCommentDelete.setVisibility(View.GONE);
                        ts.llCommentStaus.setVisibility(View.VISIBLE);
                        ts.tvCommentStatus.setText("Best Answer");
                        ts.thank_you_comment_image.setVisibility(View.GONE);

                    }
                }
                // Comment attachment tiles are rebuilt from scratch on each bind, so a reused
                // holder never keeps another comment's tiles.
                ts.llCommentAttachment.removeAllViews();
                //Set Comment Attachment Image
                ts.ivCommentMenu.setVisibility(View.GONE);
                if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 0) {
                    // At most two tiles are shown, because limitImage = min(size, 2). With five
                    // attachments two tiles appear, and the second carries "+3 More" (5 - 2).
                    int limitImage = 1;
                    if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() >= 2) {
                        limitImage = 2;
                    }
                    for (int i = 0; i < limitImage; i++) {
                        final SclPostAttachmentsCO sclPostAttachmentsCO = sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(i);
                        final View view = LayoutInflater.from(AppController.getInstance().getApplicationContext()).inflate(R.layout.image_layout_comment_reply, null, false);
                        // The holder's image_comment field is reused as scratch space for the tile
                        // being built. After the loop it refers to the last tile.
                        ts.image_comment = (ImageView) view.findViewById(R.id.image_coment);
                        final RelativeLayout image_more_effect = (RelativeLayout) view.findViewById(R.id.image_more_effect);
                        final TextView image_count_image = (TextView) view.findViewById(R.id.image_count_image);
                        final RelativeLayout root_comment_reply_attachment = (RelativeLayout) view.findViewById(R.id.root_comment_reply_attachment);
                        // The type is matched by a case-insensitive substring test. Image types
                        // load url, and PDFs load previewImage. A tile for any other type is built
                        // but never added to the layout.
                        if (sclPostAttachmentsCO.type.toLowerCase().contains("image")) {
                            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 2) {
                                if (i == 1) {
                                    image_more_effect.setVisibility(View.VISIBLE);
                                    image_count_image.setText("+" + (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() - 2) + " More");
                                } else {
                                    image_more_effect.setVisibility(View.GONE);
                                }
                            } else {
                                image_more_effect.setVisibility(View.GONE);
                            }
                            GlideApp.with(AppController.getInstance().getApplicationContext()).load(sclPostAttachmentsCO.url).error(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).into(ts.image_comment);
                            ts.llCommentAttachment.addView(view);
                        } else if (sclPostAttachmentsCO.type.toLowerCase().contains("pdf")) {
                            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 2) {
                                if (i == 1) {
                                    image_more_effect.setVisibility(View.VISIBLE);
                                    image_count_image.setText("+" + (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() - 2) + " More");
                                } else {
                                    image_more_effect.setVisibility(View.GONE);
                                }
                            } else {
                                image_more_effect.setVisibility(View.GONE);
                            }
                            GlideApp.with(AppController.getInstance().getApplicationContext()).load(sclPostAttachmentsCO.previewImage).error(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).into(ts.image_comment);
                            ts.llCommentAttachment.addView(view);
                        }
                        // Copies the tile index into a final local so the listener learns which
                        // attachment was tapped, along with the post position.
                        final int finalAttachmentPosition = i;
                        root_comment_reply_attachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                rVItemClickListener.onCommentAttachmentClick(position, finalAttachmentPosition);
                            }
                        });

                    }
                }
            } else {
                if (sclPostCO.isMostPopularCommentUserBlocked) {
                    ts.relativeLastComment.setVisibility(View.GONE);
                    ts.viewLastComment.setVisibility(View.GONE);
                }
            }
        }

        //Post Like Scenario
        if (sclPostCO.hasUserLiked.equalsIgnoreCase("true")) {
            // hasUserLiked is a string. Only "true", in any letter case, shows the unlike control;
            // every other value shows the like control.
            ts.llLikePost.setVisibility(View.GONE);
            ts.llUnlikePost.setVisibility(View.VISIBLE);
        } else {
            ts.llUnlikePost.setVisibility(View.GONE);
            ts.llLikePost.setVisibility(View.VISIBLE);
        }

        //Post Comment Scenario
        if (Integer.valueOf(sclPostCO.totalComments) > 1) {
            // More than one comment shows "View All Comments (n)", for example 4 gives "View All
            // Comments (4)". totalComments must parse as an integer.
            ts.rlViewAllComments.setVisibility(View.VISIBLE);
            ts.tvViewAllComments.setText("View All Comments (" + sclPostCO.totalComments + ")");
        } else {
            ts.rlViewAllComments.setVisibility(View.GONE);
            // With zero or one comment, the comment box gets new WRAP_CONTENT params with 10dp
            // margins on the left, top and right and none at the bottom, converted to pixels.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int convertPx = AppUtilities.convertDpToPx(AppController.getInstance().getApplicationContext(), 10);
            layoutParams.setMargins(convertPx, convertPx, convertPx, 0);
            ts.etCommentBox.setLayoutParams(layoutParams);
        }
        List<SclPostAttachmentsCO> sclPostAttachmentsCOList = new ArrayList<>();
        if (sclPostCO.sclPostAttachmentsCOList.size() > 0) {
            for (int j = 0; j < sclPostCO.sclPostAttachmentsCOList.size(); j++) {
                if (sclPostCO.sclPostAttachmentsCOList.get(j).type.toLowerCase().contains("image")) {
                    sclPostAttachmentsCOList.add(sclPostCO.sclPostAttachmentsCOList.get(j));
                }
            }
        }
        // Media area. For non-article posts it shows, in priority order, an embedded video, a
        // label article's featured image, a quiz feature image, or nothing. The attachment grid
        // then follows whenever attachments exist.
        if (!sclPostCO.type.equalsIgnoreCase("article")) {
            ts.rlArticleImage.setVisibility(View.GONE);
            // A non-null video attachment id turns on the WebView player, with JavaScript, DOM
            // storage and a wide viewport enabled.
            if (sclPostCO.sclVideoPostAttachmentsCO.id != null) {
                ts.webview.setVisibility(View.VISIBLE);
                ts.ivQuizFeatureImage.setVisibility(View.GONE);
                ts.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                ts.webview.getSettings().setAllowFileAccess(true);
                ts.webview.getSettings().setJavaScriptEnabled(true);
                ts.webview.getSettings().setDomStorageEnabled(true);
                ts.webview.getSettings().setLoadWithOverviewMode(true);
                ts.webview.getSettings().setUseWideViewPort(true);
                ts.webview.getSettings().setAppCacheEnabled(false);
                ts.webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // Exposes callFromJS to page scripts under the name webViewDcpInterface. The
                // bridge object holds this bind's post, so page events update that post.
                ts.webview.addJavascriptInterface(new JavaScriptInterface(sclPostCO), "webViewDcpInterface");
                ts.webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Log.i("WEB_VIEW_TEST", "error code:" + errorCode);
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Once the page has loaded, a saved playback position above zero resumes
                        // the video from there. currentVideoPlayTime must parse as a number.
                        if (Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime) > 0) {
                            playVideoUsingTime(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime, ts.webview);
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    // URLs containing "android_asset" keep loading inside the WebView. Any other
                    // navigation is sent to an ACTION_VIEW intent, and returning true stops the
                    // WebView from loading it.
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.contains("android_asset")) {
                            return false;
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(i);
                            return true;
                        }
                    }
                });
                // Overrides the software layer set above. On API 19 and later the player ends up
                // hardware-accelerated; below that it stays in software.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ts.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    ts.webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                ts.webview.loadUrl(sclPostCO.sclVideoPostAttachmentsCO.url);
            } else if (sclPostCO.type.equalsIgnoreCase("LABEL") && AppValidate.isNotEmpty(sclPostCO.sclPostLabelCO.viewType) &&
                    sclPostCO.sclPostLabelCO.viewType.equalsIgnoreCase("ARTICLE") && AppValidate.isNotEmpty(sclPostCO.sclPostLabelCO.featuredImage)) {
                ts.webview.setVisibility(View.GONE);
                ts.llMPQImages.setVisibility(View.GONE);
                ts.ivQuizFeatureImage.setVisibility(View.GONE);
                ts.rlArticleImage.setVisibility(View.VISIBLE);
                // A label with viewType ARTICLE and a featured image shows that image in the
                // article slot, with a placeholder while it loads.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(sclPostCO.sclPostLabelCO.featuredImage).placeholder(R.drawable.placeholder_image);
                drawableRequestBuilder.into(ts.ivArticleImage);
            } else if (sclPostCO.type.equalsIgnoreCase("QUIZ")) {
                ts.webview.setVisibility(View.GONE);
                ts.llMPQImages.setVisibility(View.GONE);
                ts.rlArticleImage.setVisibility(View.GONE);
                ts.ivQuizFeatureImage.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(sclPostCO.sclQuizCO.featuredImage).placeholder(R.drawable.placeholder_image);
                drawableRequestBuilder.into(ts.ivQuizFeatureImage);

            } else {
                ts.webview.setVisibility(View.GONE);
                ts.rlArticleImage.setVisibility(View.GONE);
                ts.ivQuizFeatureImage.setVisibility(View.GONE);
            }
            // Any attachment, of any type, shows the asymmetric grid. prepareAttachmentData picks
            // the tile spans from the attachment count and orientation.
            if (sclPostCO.sclPostAttachmentsCOList.size() > 0) {

                ts.llMPQImages.setVisibility(View.VISIBLE);
                AsymmetricRecyclerViewAdapter<ItemList> recyclerViewAdapter = null;
                List<ItemList> itemLists;
                itemLists = prepareAttachmentData(sclPostCO.sclPostAttachmentsCOList, ts);
                // Each pass sets a new ChildAdapter and wrapper on the grid, replacing the
                // previous one, so the adapter from the last pass is the one displayed. Every
                // ItemList is built with the same images list.
                for (int i = 0; i < itemLists.size(); i++) {
                    ItemList itemList = itemLists.get(i);
                    ChildAdapter adapter = new ChildAdapter(context, itemList.getImages(), mDisplay, sclPostCO.sclPostAttachmentsCOList.size(), sclPostCO.sclPostAttachmentsCOList, sclPostCO.type);
                    recyclerViewAdapter = new AsymmetricRecyclerViewAdapter<ItemList>(context, ts.assymetric_recyclerView, adapter);
                    ts.assymetric_recyclerView.setAdapter(recyclerViewAdapter);
                }
            } else {
                ts.llMPQImages.setVisibility(View.GONE);
            }
        } else if (sclPostCO.type.equalsIgnoreCase("article")) {
            ts.webview.setVisibility(View.GONE);
            ts.llMPQImages.setVisibility(View.GONE);
            ts.rlArticleImage.setVisibility(View.VISIBLE);
            ts.ivQuizFeatureImage.setVisibility(View.GONE);
            // Articles always show their featured image from sclPostArticlesCO and never the video
            // player or the attachment grid.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(sclPostCO.sclPostArticlesCO.featuredImage).placeholder(R.drawable.placeholder_image);
            drawableRequestBuilder.into(ts.ivArticleImage);

        }

        // The popup is rebuilt on every bind with the themed wrapper, so its item visibility
        // matches this post. It is shown only when ivPostMenu is tapped.
        final Context wrapper = new ContextThemeWrapper(context, R.style.MyPopupMenu);
        final PopupMenu popup = new PopupMenu(wrapper, ts.ivPostMenu);
        popup.inflate(R.menu.post_menu);
        Menu menu = popup.getMenu();

        MenuItem menu_delete_post = menu.findItem(R.id.menu_delete_post);
        MenuItem menu_report_post = menu.findItem(R.id.menu_report_post);
        MenuItem menu_notify_answered = menu.findItem(R.id.menu_notify_answered);
        MenuItem menu_edit = menu.findItem(R.id.menu_edit);
        MenuItem menu_follow = menu.findItem(R.id.menu_follow);
        MenuItem menu_save_post = menu.findItem(R.id.menu_save_post);
        MenuItem menu_copy_link = menu.findItem(R.id.menu_copy_link);

        // Delete and edit follow the post's canIDelete and canIEdit. On the user's own posts,
        // where the creator id equals the "id" preference, report, follow, save and copy link are
        // hidden.
        if (!sclPostCO.canIDelete()) {
            menu_delete_post.setVisible(false);
        }
        if (AppValidate.isNotEmpty(sclPostCO.userCO.id) && sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))) {
            menu_report_post.setVisible(false);
            menu_follow.setVisible(false);
            menu_save_post.setVisible(false);
            menu_copy_link.setVisible(false);
        }

        // "Notify when answered" appears only for questions with an empty questionStatus that were
        // asked by someone else.
        if (sclPostCO.type.equalsIgnoreCase("QUESTION")) {
            if (AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.questionStatus) && !sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))) {
                menu_notify_answered.setVisible(true);
            } else {
                menu_notify_answered.setVisible(false);
            }
        } else {
            menu_notify_answered.setVisible(false);
        }
        if (!sclPostCO.canIEdit()) {
            menu_edit.setVisible(false);
        }
        // If every item ended up hidden, the menu icon is hidden too, so it never opens an empty
        // popup.
        if (!AppUtilities.doMenuHaveVisibleItem(menu)) {
            ts.ivPostMenu.setVisibility(View.GONE);
        } else {
            ts.ivPostMenu.setVisibility(View.VISIBLE);
        }
        popup.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    // Each item hands this post to its listener callback and consumes the click.
                    // Any other id returns false.
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_delete_post:
                                rVItemClickListener.onPostDelete(sclPostCO);
                                return true;

                            case R.id.menu_report_post:
                                rVItemClickListener.onPostReportAbuse(sclPostCO);
                                return true;

                            case R.id.menu_notify_answered:
                                rVItemClickListener.onNotifyWhenAnsweredClick(sclPostCO);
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
        ts.ivPostMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show();
            }
        });


        // The shared-post header appears when the share record has a non-empty id. It builds the
        // creator line with SHARED, the time from dateCalculation on createdDate parsed as a long,
        // and the sharer's avatar and city.
        if (AppValidate.isNotEmpty(sclPostCO.sclPostShareCO.id)) {
            ts.rlPostSharedView.setVisibility(View.VISIBLE);
            spanTextAsked(ts.tvShareCreator, sclPostCO, "SHARED");
            ts.tvShareBullet.setText("\u2022");
            String createTime = AppUtilities.dateCalculation(Long.valueOf(sclPostCO.sclPostShareCO.createdDate));
            ts.tvSharedTime.setText(createTime);
            ts.viewLineshare.setVisibility(View.VISIBLE);
            ts.ivSharePerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rVItemClickListener.onUserNameClick(sclPostCO.sclPostShareCO.userLightCO);
                }
            });
            if(AppValidate.isNotEmpty(sclPostCO.sclPostShareCO.userLightCO.profileImage)) {
                ts.ivSharePerson.setVisibility(View.VISIBLE);
                ts.rlShareUserTitleLetter.setVisibility(View.GONE);
                loadImages(sclPostCO.sclPostShareCO.userLightCO.profileImage,ts.tvShareUserFirstLetter, ts.rlShareUserTitleLetter,sclPostCO.sclPostShareCO.userLightCO.firstName, ts.ivSharePerson);
            }else {

                ts.ivSharePerson.setVisibility(View.INVISIBLE);
                ts.rlShareUserTitleLetter.setVisibility(View.VISIBLE);
                setCircularTextView(ts.tvShareUserFirstLetter, ts.rlShareUserTitleLetter, sclPostCO.sclPostShareCO.userLightCO.firstName, ts.ivSharePerson);
            }
            if (AppValidate.isNotEmpty(sclPostCO.sclPostShareCO.userLightCO.city)) {
                ts.tvShareUserLocation.setText(sclPostCO.sclPostShareCO.userLightCO.city);

            } else {
                ts.ivShareCreatorLocationIcon.setVisibility(View.GONE);
                ts.tvShareUserLocation.setVisibility(View.GONE);
                ts.tvShareBullet.setVisibility(View.GONE);

            }

        } else {
            ts.rlPostSharedView.setVisibility(View.GONE);
            ts.viewLineshare.setVisibility(View.GONE);
        }


    }

    /**
     * Renders the most popular comment's text with the same three-way choice as the title: math
     * WebView, HTML TextView or plain text. Comments longer than 200 characters get ellipsizing at
     * the end and the read-more link.
     */
    private void setCommentData(SclPostCommentCO sclPostCommentCO, final SclpostHolder timelineViewHolder, SclPostCO sclPostCO) {
        if (sclPostCommentCO.isMathEquation.equalsIgnoreCase("1")) {
            timelineViewHolder.tvCommentTitle.setVisibility(View.GONE);
            timelineViewHolder.read_more_comment.setVisibility(View.GONE);
            timelineViewHolder.webViewCommentData.setVisibility(View.INVISIBLE);
            timelineViewHolder.webViewCommentData.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    timelineViewHolder.webViewCommentData.setVisibility(View.VISIBLE);
                }
            });
            String html = AppUtilities.fillHtmlTemplate(AppUtilities.unEscapeText(sclPostCommentCO.comment));

            timelineViewHolder.webViewCommentData.setBackgroundColor(Color.TRANSPARENT);
            timelineViewHolder.webViewCommentData.getSettings().setJavaScriptEnabled(true);
            timelineViewHolder.webViewCommentData.getSettings().setAppCacheEnabled(true);

            timelineViewHolder.webViewCommentData.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else if (sclPostCommentCO.isHtml.equalsIgnoreCase("1")) {
            timelineViewHolder.webViewCommentData.setVisibility(View.GONE);
            timelineViewHolder.tvCommentTitle.setVisibility(View.VISIBLE);
            // Rewrites "<image" to "<img" so Html.fromHtml treats those tags as images and asks
            // PicassoImageGetter for them. Unescaping runs after the rewrite.
            String comment = sclPostCommentCO.comment.replace("<image", "<img");
            comment = AppUtilities.unEscapeText(comment);

            PicassoImageGetter picassoImageGetter = new PicassoImageGetter(timelineViewHolder.tvCommentTitle);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A non-empty shortComment is rendered instead of the full comment, but the
                // 200-character check below still measures the full comment.
                timelineViewHolder.tvCommentTitle.setText(Html.fromHtml(AppValidate.isEmpty(sclPostCommentCO.shortComment) ? comment : sclPostCommentCO.shortComment, Html.FROM_HTML_MODE_LEGACY, picassoImageGetter, null));
            } else {
                timelineViewHolder.tvCommentTitle.setText(Html.fromHtml(AppValidate.isEmpty(sclPostCommentCO.shortComment) ? comment : sclPostCommentCO.shortComment, picassoImageGetter, null));
            }

            if (comment.length() > 200) {
                timelineViewHolder.tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                timelineViewHolder.read_more_comment.setVisibility(View.VISIBLE);
            } else {
                timelineViewHolder.read_more_comment.setVisibility(View.GONE);
            }


            // Links are tappable only in comments from ADMIN or MODERATOR users. For everyone else
            // the movement method is removed, so links in the text do nothing.
            if (sclPostCommentCO.userCO.userType.equals("ADMIN") || sclPostCommentCO.userCO.userType.equals("MODERATOR")) {
                timelineViewHolder.tvCommentTitle.setLinksClickable(true);
                timelineViewHolder.tvCommentTitle.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                timelineViewHolder.tvCommentTitle.setMovementMethod(null);
                timelineViewHolder.tvCommentTitle.setLinksClickable(false);
            }
        } else {
            timelineViewHolder.webViewCommentData.setVisibility(View.GONE);
            timelineViewHolder.tvCommentTitle.setVisibility(View.VISIBLE);
            // The plain path shows the post's pre-unescaped comment text rather than
            // sclPostCommentCO.comment, but measures length on the raw comment. Long comments are
            // also capped at two lines.
            timelineViewHolder.tvCommentTitle.setText(sclPostCO.unescapeMostPopularCommentTitle);
            if (sclPostCommentCO.comment.length() > 200) {
                timelineViewHolder.tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                timelineViewHolder.tvCommentTitle.setMaxLines(2);
                timelineViewHolder.read_more_comment.setVisibility(View.VISIBLE);
            } else {
                timelineViewHolder.read_more_comment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Letter avatar: shows the background, hides the image with INVISIBLE so its space is kept,
     * tints an oval with AppUtilities.colorCodes for the first letter, and shows that letter in
     * upper case. An empty name uses "E". The drawable must be a GradientDrawable for the cast to
     * succeed.
     */
    private void setCircularTextView(TextView tvTitle, View backgroundView, String letter, ImageView imageView) {
        backgroundView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        Drawable drawable;
        // The getDrawable overload that takes a Theme exists only on API 21 (Lollipop) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = context.getResources().getDrawable(R.drawable.oval_shape_background_35dp,
                    AppController.getInstance().getApplicationContext().getTheme());
        } else {
            drawable = context.getResources().getDrawable(R.drawable.oval_shape_background_35dp);
        }
        if (AppValidate.isNotEmpty(letter)) {

            ((GradientDrawable) drawable).setColor(Color.parseColor(AppUtilities.colorCodes(letter.substring(0, 1).toUpperCase())));
            backgroundView.setBackground(drawable);
            tvTitle.setText(letter.substring(0, 1).toUpperCase());
        } else {
            ((GradientDrawable) drawable).setColor(Color.parseColor(AppUtilities.colorCodes("E")));
            backgroundView.setBackground(drawable);
            tvTitle.setText("E");
        }
    }

    /**
     * Loads a profile image with Glide and switches to the letter avatar for userName if loading
     * fails. Both callbacks return false, so Glide goes on with its normal handling of the target.
     */
    private void loadImages(String profileImage, final TextView tvFirstLetter, final View view, final String userName, ImageView ivProfileImage) {
        Glide.with(context).load(profileImage)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setCircularTextView(tvFirstLetter, view, userName, ivProfileImage);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(ivProfileImage);
    }

    /**
     * Shows up to two liker avatars. All three views are hidden first. With exactly two likers,
     * each one that has a non-empty image and is not blocked fills the next free slot, so if the
     * first is blocked the second appears in ivFirstLiker. A single liker fills only the first
     * slot, and lists longer than two show nothing.
     */
    private void loadProfileImageOfLastLikers(SclpostHolder ts, SclPostCO sclPostCO) {

        ts.relativeUserLikesImages.setVisibility(View.GONE);
        ts.ivFirstLiker.setVisibility(View.GONE);
        ts.ivSecondLiker.setVisibility(View.GONE);
        if (sclPostCO.profileImageOfLastLikerList.size() == 2) {
            for (int i = 0; i < sclPostCO.profileImageOfLastLikerList.size(); i++) {
                if (AppValidate.isEmpty(sclPostCO.profileImageOfLastLikerList.get(i).profileImage)) {
                    continue;
                }
                if (sclPostCO.profileImageOfLastLikerList.get(i).isLastLikerBlocked) {
                    continue;
                }
                // The first view's visibility serves as the slot state: GONE means the first slot
                // is still free.
                if (ts.ivFirstLiker.getVisibility() == View.GONE) {
                    ts.relativeUserLikesImages.setVisibility(View.VISIBLE);
                    ts.ivFirstLiker.setVisibility(View.VISIBLE);
                    ts.ivSecondLiker.setVisibility(View.GONE);
                    AppUtilities.loadImageOfLastLikers(context, sclPostCO.profileImageOfLastLikerList.get(i).profileImage, ts.ivFirstLiker);
                } else if (ts.ivFirstLiker.getVisibility() == View.VISIBLE) {
                    ts.relativeUserLikesImages.setVisibility(View.VISIBLE);
                    ts.ivSecondLiker.setVisibility(View.VISIBLE);
                    AppUtilities.loadImageOfLastLikers(context, sclPostCO.profileImageOfLastLikerList.get(i).profileImage, ts.ivSecondLiker);
                }
            }
        } else if (sclPostCO.profileImageOfLastLikerList.size() == 1) {
            if (AppValidate.isEmpty(sclPostCO.profileImageOfLastLikerList.get(0).profileImage)) {
                ts.relativeUserLikesImages.setVisibility(View.GONE);
            } else {
                if (!sclPostCO.profileImageOfLastLikerList.get(0).isLastLikerBlocked) {
                    ts.relativeUserLikesImages.setVisibility(View.VISIBLE);
                    ts.ivFirstLiker.setVisibility(View.VISIBLE);
                    ts.ivSecondLiker.setVisibility(View.GONE);
                    AppUtilities.loadImageOfLastLikers(context, sclPostCO.profileImageOfLastLikerList.get(0).profileImage, ts.ivFirstLiker);
                } else {
                    ts.relativeUserLikesImages.setVisibility(View.GONE);
                }


            }
        } else if (sclPostCO.profileImageOfLastLikerList.size() == 0) {
            ts.relativeUserLikesImages.setVisibility(View.GONE);
            ts.ivSecondLiker.setVisibility(View.GONE);
            ts.ivFirstLiker.setVisibility(View.GONE);
        }

    }


    /**
     * Resumes the embedded player two seconds before the saved position, so "12.5" becomes 10.5. A
     * position of 2 or less, such as "1.5", gives a value not above zero, and the original string
     * is passed through. context must be an AppCompatActivity for the cast.
     */
    public void playVideoUsingTime(final String currentTimeMillis, final WebView webView) {
        String secondToPass;
        Double secondtoPlay = 0.0;

        secondtoPlay = Double.valueOf(currentTimeMillis) - 2;
        if (secondtoPlay > 0.0) {
            secondToPass = secondtoPlay.toString();
        } else {
            secondToPass = currentTimeMillis;
        }

        ((AppCompatActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the page's Play() and then UpdateTime(seconds) on the UI thread, where
                // WebView calls belong. evaluateJavascript needs API 19 or later.
                webView.evaluateJavascript("javascript: Play();UpdateTime(" + secondToPass + ")", null);
            }
        });
        // Posted after the Play/UpdateTime runnable, so the UI thread runs the two scripts in that
        // order.
        apiSetCostomSettings(webView);
    }

    /**
     * Asks the page to apply its player settings through its apiSetCostomSettings() function, run
     * on the UI thread.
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
     * Builds the asymmetric grid items (column/row spans) for the post attachments.
     */
    private List<ItemList> prepareAttachmentData(List<SclPostAttachmentsCO> attachmentsCOList, SclpostHolder ts) {
        // Spans are counted in the six-column grid set up in bindView: 6 is full width, 3 is half,
        // 2 is a third. For example, three attachments with a landscape first one give a 6x4 tile
        // above two 3x3 tiles.
        List<ItemList> itemLists = new ArrayList<>();
        ArrayList<ItemImage> itemImages = new ArrayList<>();
        // One attachment gives a single full-width 6x5 tile.
        if (attachmentsCOList.size() == 1) {
            ArrayList<ItemImage> images = new ArrayList<>();
            ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
            itemImage1.setColumnSpan(6);
            itemImage1.setRowSpan(5);
            itemImages.clear();
            itemLists.clear();
            itemImages.add(itemImage1);
            images.add(itemImages.get(0));
            itemLists.add(new ItemList(1, "User 2", images));
        } else if (attachmentsCOList.size() == 2) {
            ArrayList<ItemImage> images = new ArrayList<>();
            // Two attachments: if both are portrait they sit side by side at 3x4, if both are
            // landscape they stack at full width as 6x4, and a mixed pair sits side by side at
            // 3x3.
            if (attachmentsCOList.get(0).isPortrait() && attachmentsCOList.get(1).isPortrait()) {
                ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
                itemImage1.setColumnSpan(3);
                itemImage1.setRowSpan(4);
                ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
                itemImage2.setColumnSpan(3);
                itemImage2.setRowSpan(4);
                itemImages.clear();
                itemImages.add(itemImage1);
                itemImages.add(itemImage2);
            } else if (!attachmentsCOList.get(0).isPortrait() && !attachmentsCOList.get(1).isPortrait()) {
                ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
                itemImage1.setColumnSpan(6);
                itemImage1.setRowSpan(4);
                ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
                itemImage2.setColumnSpan(6);
                itemImage2.setRowSpan(4);
                itemImages.clear();
                itemImages.add(itemImage1);
                itemImages.add(itemImage2);
            } else {
                ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
                itemImage1.setColumnSpan(3);
                itemImage1.setRowSpan(3);
                ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
                itemImage2.setColumnSpan(3);
                itemImage2.setRowSpan(3);
                itemImages.clear();
                itemImages.add(itemImage1);
                itemImages.add(itemImage2);
            }
            itemLists.clear();
            // Adds one ItemList per image, each built with the same images list that grows as the
            // loop runs. Every entry therefore ends up referring to the complete list.
            for (int i = 0; i < itemImages.size(); i++) {
                images.add(itemImages.get(i));
                itemLists.add(new ItemList(2, "User 3", images));
            }
        } else if (attachmentsCOList.size() == 3) {
            ArrayList<ItemImage> images = new ArrayList<>();
            // Three attachments: a portrait first one gives a tall 3x4 tile beside two 3x2 tiles;
            // otherwise a 6x4 tile sits above two 3x3 tiles.
            if (attachmentsCOList.get(0).isPortrait()) {
                ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
                itemImage1.setColumnSpan(3);
                itemImage1.setRowSpan(4);
                ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
                itemImage2.setColumnSpan(3);
                itemImage2.setRowSpan(2);
                ItemImage itemImage3 = new ItemImage(3, getSclPostAttachmentType(attachmentsCOList.get(2)), getSclPostAttachmentType(attachmentsCOList.get(2)));
                itemImage3.setColumnSpan(3);
                itemImage3.setRowSpan(2);
                itemImages.clear();
                itemImages.add(itemImage1);
                itemImages.add(itemImage2);
                itemImages.add(itemImage3);
                itemLists.clear();
            } else {
                ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
                itemImage1.setColumnSpan(6);
                itemImage1.setRowSpan(4);
                ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
                itemImage2.setColumnSpan(3);
                itemImage2.setRowSpan(3);
                ItemImage itemImage3 = new ItemImage(3, getSclPostAttachmentType(attachmentsCOList.get(2)), getSclPostAttachmentType(attachmentsCOList.get(2)));
                itemImage3.setColumnSpan(3);
                itemImage3.setRowSpan(3);
                itemImages.clear();
                itemImages.add(itemImage1);
                itemImages.add(itemImage2);
                itemImages.add(itemImage3);
                itemLists.clear();
            }
            for (int i = 0; i < itemImages.size(); i++) {
                images.add(itemImages.get(i));
                itemLists.add(new ItemList(3, "User 4", images));
            }
        } else if (attachmentsCOList.size() == 4) {
            ArrayList<ItemImage> images = new ArrayList<>();
            // Four attachments: a landscape first one gives a 6x3 banner above three 2x2 tiles; a
            // portrait first one gives a two-by-two grid of 3x3 tiles.
            if (!attachmentsCOList.get(0).isPortrait()) {
                ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
                itemImage1.setColumnSpan(6);
                itemImage1.setRowSpan(3);
                ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
                itemImage2.setColumnSpan(2);
                itemImage2.setRowSpan(2);
                ItemImage itemImage3 = new ItemImage(3, getSclPostAttachmentType(attachmentsCOList.get(2)), getSclPostAttachmentType(attachmentsCOList.get(2)));
                itemImage3.setColumnSpan(2);
                itemImage3.setRowSpan(2);
                ItemImage itemImage4 = new ItemImage(4, getSclPostAttachmentType(attachmentsCOList.get(3)), getSclPostAttachmentType(attachmentsCOList.get(3)));
                itemImage4.setColumnSpan(2);
                itemImage4.setRowSpan(2);
                itemImages.clear();
                itemImages.add(itemImage1);
                itemImages.add(itemImage2);
                itemImages.add(itemImage3);
                itemImages.add(itemImage4);
                itemLists.clear();
            } else {
                ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
                itemImage1.setColumnSpan(3);
                itemImage1.setRowSpan(3);
                ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
                itemImage2.setColumnSpan(3);
                itemImage2.setRowSpan(3);
                ItemImage itemImage3 = new ItemImage(3, getSclPostAttachmentType(attachmentsCOList.get(2)), getSclPostAttachmentType(attachmentsCOList.get(2)));
                itemImage3.setColumnSpan(3);
                itemImage3.setRowSpan(3);
                ItemImage itemImage4 = new ItemImage(4, getSclPostAttachmentType(attachmentsCOList.get(3)), getSclPostAttachmentType(attachmentsCOList.get(3)));
                itemImage4.setColumnSpan(3);
                itemImage4.setRowSpan(3);
                itemImages.clear();
                itemImages.add(itemImage1);
                itemImages.add(itemImage2);
                itemImages.add(itemImage3);
                itemImages.add(itemImage4);
                itemLists.clear();
            }
            for (int i = 0; i < itemImages.size(); i++) {
                images.add(itemImages.get(i));
                itemLists.add(new ItemList(4, "User 5", images));
            }
        } else if (attachmentsCOList.size() == 5) {
            // Five attachments: two 3x3 tiles on the first row and three 2x3 tiles below, since 3
            // + 3 = 6 and 2 + 2 + 2 = 6.
            ArrayList<ItemImage> images = new ArrayList<>();
            ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
            itemImage1.setColumnSpan(3);
            itemImage1.setRowSpan(3);
            ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
            itemImage2.setColumnSpan(3);
            itemImage2.setRowSpan(3);
            ItemImage itemImage3 = new ItemImage(3, getSclPostAttachmentType(attachmentsCOList.get(2)), getSclPostAttachmentType(attachmentsCOList.get(2)));
            itemImage3.setColumnSpan(2);
            itemImage3.setRowSpan(3);
            ItemImage itemImage4 = new ItemImage(4, getSclPostAttachmentType(attachmentsCOList.get(3)), getSclPostAttachmentType(attachmentsCOList.get(3)));
            itemImage4.setColumnSpan(2);
            itemImage4.setRowSpan(3);
            ItemImage itemImage5 = new ItemImage(5, getSclPostAttachmentType(attachmentsCOList.get(4)), getSclPostAttachmentType(attachmentsCOList.get(4)));
            itemImage5.setColumnSpan(2);
            itemImage5.setRowSpan(3);
            itemImages.clear();
            itemImages.add(itemImage1);
            itemImages.add(itemImage2);
            itemImages.add(itemImage3);
            itemImages.add(itemImage4);
            itemImages.add(itemImage5);
            itemLists.clear();
            for (int i = 0; i < itemImages.size(); i++) {
                images.add(itemImages.get(i));
                itemLists.add(new ItemList(5, "User 6", images));
            }
        } else {
            // Six or more attachments: the same five-tile layout plus a sixth tile that is built
            // but not added, because the loop runs mDisplay (5) times. Only indexes 0 to 5 are
            // read. Each ItemList records the full attachment count, such as 8, while the grid
            // receives five items.
            ArrayList<ItemImage> images = new ArrayList<>();
            ItemImage itemImage1 = new ItemImage(1, getSclPostAttachmentType(attachmentsCOList.get(0)), getSclPostAttachmentType(attachmentsCOList.get(0)));
            itemImage1.setColumnSpan(3);
            itemImage1.setRowSpan(3);
            ItemImage itemImage2 = new ItemImage(2, getSclPostAttachmentType(attachmentsCOList.get(1)), getSclPostAttachmentType(attachmentsCOList.get(1)));
            itemImage2.setColumnSpan(3);
            itemImage2.setRowSpan(3);
            ItemImage itemImage3 = new ItemImage(3, getSclPostAttachmentType(attachmentsCOList.get(2)), getSclPostAttachmentType(attachmentsCOList.get(2)));
            itemImage3.setColumnSpan(2);
            itemImage3.setRowSpan(3);
            ItemImage itemImage4 = new ItemImage(4, getSclPostAttachmentType(attachmentsCOList.get(3)), getSclPostAttachmentType(attachmentsCOList.get(3)));
            itemImage4.setColumnSpan(2);
            itemImage4.setRowSpan(3);
            ItemImage itemImage5 = new ItemImage(5, getSclPostAttachmentType(attachmentsCOList.get(4)), getSclPostAttachmentType(attachmentsCOList.get(4)));
            itemImage5.setColumnSpan(2);
            itemImage5.setRowSpan(3);
            ItemImage itemImage6 = new ItemImage(6, getSclPostAttachmentType(attachmentsCOList.get(5)), getSclPostAttachmentType(attachmentsCOList.get(5)));
            itemImage6.setColumnSpan(2);
            itemImage6.setRowSpan(3);
            itemImages.clear();
            itemImages.add(itemImage1);
            itemImages.add(itemImage2);
            itemImages.add(itemImage3);
            itemImages.add(itemImage4);
            itemImages.add(itemImage5);
            itemImages.add(itemImage6);
            itemLists.clear();
            for (int i = 0; i < mDisplay; i++) {
                images.add(itemImages.get(i));
                itemLists.add(new ItemList(attachmentsCOList.size(), "User " + (i + 1), images));
            }
        }
        return itemLists;
    }

    /**
     * PDF attachments are shown by their preview image, everything else by its url.
     */
    public String getSclPostAttachmentType(SclPostAttachmentsCO sclPostAttachmentsCO) {
        // The match is a case-insensitive substring test, so any type containing "pdf" uses
        // previewImage.
        if (sclPostAttachmentsCO.type.toLowerCase().contains("pdf")) {
            return sclPostAttachmentsCO.previewImage;
        }
        return sclPostAttachmentsCO.url;
    }

    /**
     * A plain Glide load with no fallback. Avatars use the five-argument overload, which adds the
     * letter tile on failure.
     */
    public void loadImages(String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl).into(imageView);
    }

    /**
     * Bridge object registered on the video WebView. It keeps the post it was created for and
     * writes that post's playback time from page events.
     */
    private class JavaScriptInterface {
        SclPostCO sclPostCO;

        public JavaScriptInterface(SclPostCO sclPostCO) {
            this.sclPostCO = sclPostCO;
        }

        @JavascriptInterface
        public void callFromJS(String strCallBack) {
            // The callback string is parsed as JSON into DcpEventCO with the app's shared Gson,
            // and event names are matched case-insensitively.
            DcpEventCO dcpEventCO = AppController.gson.fromJson(strCallBack, DcpEventCO.class);
            // Entering or leaving full screen stores the current time before notifying, so the
            // listener and a later page load can resume from it.
            if (dcpEventCO.event.equalsIgnoreCase("fullscreenchange")) {
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventCO.data.currentTime;
                rVItemClickListener.onVideoFullScreenClick(sclPostCO, dcpEventCO);
            } else if (dcpEventCO.event.equalsIgnoreCase("playpausechange")) {
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventCO.data.currentTime;
                // The five-second view is reported at most once per post object, because
                // isPostViewSavedOnce is set before the callback. For example, a pause at 6.2s
                // reports it, and a later pause at 9s does not.
                if (Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime) >= 5) {
                    if (sclPostCO.isPostViewSavedOnce == false) {
                        sclPostCO.isPostViewSavedOnce = true;
                        rVItemClickListener.onVideoPlayedForFiveSecond(sclPostCO.id);
                    }
                }
            }

        }
    }

    /**
     * Holds every view reference of the card once per inflated view and acts as the single click
     * listener for the views wired in bindView. Epoxy reuses it across posts, so each bind
     * overwrites its state.
     */
    public class SclpostHolder extends EpoxyHolder implements View.OnClickListener {
        View postView;
        WebView webview;
        ImageView ivPostCreator;
        ImageView ivPostCreatorLocationIcon, ivShareCreatorLocationIcon;
        TextView tvPostTitle;
        TextView tvPostCreator;
        TextView tvPostDescription;
        TextView tvShareUserLocation;
        TextView tvPostCreatorLocation;
        LinearLayout linearPostOptions;
        LinearLayout linearSinglePost;
        Button btnMcqSubmit;
        Button btnPollVote;
        Button btnAnswerNow;
        Button btnMcqDisabled;
        Button btnReadmore;
        TextView tvMcqAnswer;
        TextView tvMcqAttempt;
        TextView tvPollAttempt;
        TextView tvQuestionAttempt;
        TextView tvPostComment;
        RelativeLayout etCommentBox;
        Button btnPollDisabled;
        LinearLayout linearMcqSubmit;
        LinearLayout linearQuestionSubmit;
        LinearLayout linearPollVote;
        RelativeLayout relativeUserLikesImages;
        ImageView ivFirstLiker;
        ImageView ivSecondLiker;
        View viewLastComment;
        LinearLayout llPostSubmitAction;
        TextView tvLoggedInUserFirstLetter;
        TextView tvCommentUserFirstLetter;
        TextView tvShareUserFirstLetter;
        TextView tvPostCreatorFirstLetter;
        RelativeLayout rlLoggedInUserTitleLetter;
        RelativeLayout rlCommentUserTitleLetter;
        RelativeLayout rlShareUserTitleLetter;
        TextView tvBullet1LikeShare;
        TextView tvBullet2LikeShare;
        TextView tvBullet3LikeShare;
        TextView tvBulletLocation;
        TextView tvPollAnswer;
        TextView tvChooseAnswer;
        TextView tvPostLikeCount;
        TextView tvPostShareCount;
        TextView tvPostViewCount;
        TextView tvPostCreationTime;
        LinearLayout llLikePost;
        LinearLayout llUnlikePost;
        RelativeLayout rlArticleImage;
        ImageView ivArticleImage;
        ImageView ivQuizFeatureImage;
        ImageView ivWriteComment;
        TextView tvQuestionPoints;
        LinearLayout llQuestionPoints;
        /**
         * Position of the post currently bound, set by bind(). Every click routed through this
         * holder reports it.
         */
        int pos;
        RelativeLayout relativeLastComment;


        /*SinglePost comment section*/
        TextView tvCommentTitle;
        TextView tvCommentCreator;
        ImageView ivCommentCreator;
        LinearLayout llCommentSelectedAnswerView, llCommentStaus;
        TextView tvCommentSelectedAnswer;
        TextView tvCommentLike, tvCommentReply, tvCommentDelete;
        LinearLayout llSingleCommentLike, llCommentAttachment;
        TextView tvCommentTime, tvCommentStatus;
        /*--------------------*/


        /*Post Images View*/
        LinearLayout llMPQImages;
        ImageView ivMPQ1, ivMPQ2, ivMPQ3, ivMPQ4;

        Button btnStartQuiz;
        Button btnReattemptQuiz;
        Button btnResumeQuiz;
        /*--------------------*/
        LinearLayout ll_share;
        RelativeLayout rlCommentView;
        TextView read_more_comment;

        /*asymmetric recylerview card*/
        AsymmetricRecyclerView assymetric_recyclerView;
        /*-----*/

        RelativeLayout rlPostCreatorTitleLetter;

        LinearLayout llComment;
        RelativeLayout rlViewAllComments;
        TextView tvViewAllComments;
        ImageView badge_profile_feed;
        ViewPager product_slider_viewpager;
        ImageView left_product_arrow;
        ImageView right_product_arrow;
        ImageView ivAdCreator;
        TextView tvAdCreator;
        ImageView badge_profile_comment;
        ImageView image_comment;

        LinearLayout image_grid;

        /*share select category and subject*/
        LinearLayout selected_category_subject_timeline;
        TextView category_subject_timeline;
        /*---------*/

        /*for shared post*/
        ImageView ivSharePerson, ivCancelShare;
        TextView tvShareCreator, tvSharedTime, tvShareBullet;
        RelativeLayout rlPostSharedView;
        View viewLineshare;

        RelativeLayout rlFilterFeeds;
        LinearLayout llFilterFeeds;
        LinearLayout llShareIcons;

        LinearLayout llPostMainView;
        ImageView ivPostMenu;
        TextView tvBulletDeleteComment;
        ImageView ivCommentMenu;
        ImageView thank_you_comment_image;

        /*Long Description WebView TextView*/
        WebView webViewPostTitle;
        WebView webViewPostDescription;
        WebView webViewCommentData;
        TextView tvReadMoreDescription;

        /*Quiz Variable*/
        LinearLayout linearQuizSubmit;
        TextView tvQuizAttempt;
        TextView tvQuizViewResult;


        /**
         * Called once per inflated card. It resolves the view references and makes this holder
         * their click listener. Listeners that need the post object, such as options, MCQ submit,
         * read-more, the menu and the spans, are set later on the bind path.
         */
        @Override
        protected void bindView(View view) {
            postView = view;
            webview = view.findViewById(R.id.webView);
            ivPostCreator = view.findViewById(R.id.iv_post_creator);
            ivPostCreatorLocationIcon = view.findViewById(R.id.iv_location);
            ivShareCreatorLocationIcon = view.findViewById(R.id.iv_share_user_location);
            tvShareUserLocation = view.findViewById(R.id.tv_share_user_location);

            tvPostTitle = view.findViewById(R.id.tv_post_title);
            tvPostCreator = view.findViewById(R.id.tv_post_creator);
            ivCommentCreator = view.findViewById(R.id.commented_person_image);
            tvPostDescription = view.findViewById(R.id.tv_post_description);

            tvPostCreatorLocation = view.findViewById(R.id.tv_post_creator_location);
            linearPostOptions = view.findViewById(R.id.ll_post_options);
            linearSinglePost = view.findViewById(R.id.ll_single_post);
            read_more_comment = view.findViewById(R.id.read_more_comment);
            badge_profile_comment = view.findViewById(R.id.badge_profile_comment);
            llMPQImages = view.findViewById(R.id.ll_mpq_images);


            linearMcqSubmit = view.findViewById(R.id.ll_mcq_submit_action);
            linearQuestionSubmit = view.findViewById(R.id.ll_question_submit_action);
            linearPollVote = view.findViewById(R.id.ll_poll_submit_action);
            btnMcqSubmit = view.findViewById(R.id.btn_mcq_submit);
            btnPollVote = view.findViewById(R.id.btn_poll_vote);
            btnMcqDisabled = view.findViewById(R.id.btn_mcq_submit_disabled);
            btnAnswerNow = view.findViewById(R.id.btn_answer_now);
            btnPollDisabled = view.findViewById(R.id.btn_poll_vote_disabled);
            tvMcqAnswer = view.findViewById(R.id.tv_mcq_answer);
            tvMcqAttempt = view.findViewById(R.id.tv_mcq_attempts);
            tvPollAttempt = view.findViewById(R.id.tv_poll_attempts);
            tvQuestionAttempt = view.findViewById(R.id.tv_question_attempts);
            tvPostComment = view.findViewById(R.id.tv_post_comment_count);
            tvCommentTitle = view.findViewById(R.id.comment_data);
            tvCommentCreator = view.findViewById(R.id.commented_person_name);
            tvCommentLike = view.findViewById(R.id.comment_likes);
            tvCommentReply = view.findViewById(R.id.comment_reply);
            tvCommentDelete = view.findViewById(R.id.comment_delete);
            tvPostLikeCount = view.findViewById(R.id.tv_post_like_count);
            tvPostShareCount = view.findViewById(R.id.tv_post_share_count);
            tvPostViewCount = view.findViewById(R.id.tv_post_view_count);

            ivFirstLiker = view.findViewById(R.id.iv_first_liker);
            ivSecondLiker = view.findViewById(R.id.iv_second_liker);
            tvBullet1LikeShare = view.findViewById(R.id.tv_bullet_1_like_share);
            tvBullet2LikeShare = view.findViewById(R.id.tv_bullet_2_like_share);
            tvBullet3LikeShare = view.findViewById(R.id.tv_bullet_3_like_share);
            tvBulletLocation = view.findViewById(R.id.tv_bullet_location);
            tvChooseAnswer = view.findViewById(R.id.tv_choose_answer);
            ivPostMenu = view.findViewById(R.id.iv_post_menu);
            tvCommentTime = view.findViewById(R.id.comment_time);
            relativeUserLikesImages = view.findViewById(R.id.rl_user_likes_images);
            etCommentBox = view.findViewById(R.id.rl_comment_box);

            tvPollAnswer = view.findViewById(R.id.tv_poll_answer);
            relativeLastComment = view.findViewById(R.id.rl_last_comment);
            viewLastComment = view.findViewById(R.id.view_last_comment);
            ivWriteComment = view.findViewById(R.id.iv_write_comment);
            rlViewAllComments = view.findViewById(R.id.rl_view_all_comments);
            tvViewAllComments = view.findViewById(R.id.tv_view_all_comments);
            llLikePost = view.findViewById(R.id.ll_like_post);
            llUnlikePost = view.findViewById(R.id.ll_unlike_post);
            ll_share = view.findViewById(R.id.ll_share);
            rlArticleImage = view.findViewById(R.id.rl_article_image);
            ivArticleImage = view.findViewById(R.id.iv_article_image);
            llPostSubmitAction = view.findViewById(R.id.ll_post_submit_action);


            llComment = view.findViewById(R.id.ll_comment);
            btnReadmore = view.findViewById(R.id.btn_read_more);
            tvBulletDeleteComment = view.findViewById(R.id.dot_view_delete);
            tvPostCreationTime = view.findViewById(R.id.tv_post_creation_time);
            llQuestionPoints = view.findViewById(R.id.ll_question_points);
            tvQuestionPoints = view.findViewById(R.id.tv_question_points);

            /*SinglePost comment section*/
            llCommentSelectedAnswerView = view.findViewById(R.id.selected_answer_view);
            tvCommentSelectedAnswer = view.findViewById(R.id.selected_answer_text);

            llCommentStaus = view.findViewById(R.id.comment_status);
            llSingleCommentLike = view.findViewById(R.id.single_comment_like);
            tvCommentStatus = view.findViewById(R.id.comment_status_text);

            llCommentAttachment = view.findViewById(R.id.comment_image_layout_view);
            ivCommentMenu = view.findViewById(R.id.comment_menu);
            thank_you_comment_image = view.findViewById(R.id.thank_you_comment_image);

            /*--------------------*/
            llPostMainView = view.findViewById(R.id.linear_post_main_view);
            product_slider_viewpager = view.findViewById(R.id.product_slider_viewpager_timeline);

            tvAdCreator = view.findViewById(R.id.tv_ad_creator);
            left_product_arrow = view.findViewById(R.id.left_product_arrow_timeline);
            right_product_arrow = view.findViewById(R.id.right_product_arrow_timeline);
            ivAdCreator = view.findViewById(R.id.iv_ad_creator);
            llShareIcons = view.findViewById(R.id.ll_share_icons);
            //share

            ivCancelShare = view.findViewById(R.id.iv_close_success_post);
            rlPostSharedView = view.findViewById(R.id.rl_shared_post_view);
            ivSharePerson = view.findViewById(R.id.iv_share_person);
            tvShareCreator = view.findViewById(R.id.tv_share_creator);
            tvSharedTime = view.findViewById(R.id.tv_shared_time);
            tvShareBullet = view.findViewById(R.id.tv_share_bullet_location);
            viewLineshare = view.findViewById(R.id.view_line_share);


            rlFilterFeeds = view.findViewById(R.id.rl_filter_feeds_list);
            selected_category_subject_timeline = view.findViewById(R.id.selected_category_subject_timeline);
            category_subject_timeline = view.findViewById(R.id.category_subject_timeline);
            badge_profile_feed = view.findViewById(R.id.badge_profile_feed);
            assymetric_recyclerView = view.findViewById(R.id.assymetric_recyclerView);
            rlCommentView = view.findViewById(R.id.data_view);
            rlPostCreatorTitleLetter = view.findViewById(R.id.rl_post_creator_title_letter);
            tvPostCreatorFirstLetter = view.findViewById(R.id.tv_post_creator_first_letter);
            webViewPostTitle = view.findViewById(R.id.web_view_title);
            webViewPostDescription = view.findViewById(R.id.web_view_description);
            webViewCommentData = view.findViewById(R.id.web_view_comment_data);

            rlLoggedInUserTitleLetter = view.findViewById(R.id.rl_logged_in_user_title_letter);
            tvLoggedInUserFirstLetter = view.findViewById(R.id.tv_logged_in_user_first_letter);
            rlCommentUserTitleLetter = view.findViewById(R.id.rl_comment_user_title_letter);
            tvCommentUserFirstLetter = view.findViewById(R.id.tv_comment_user_first_letter);
            rlShareUserTitleLetter = view.findViewById(R.id.rl_share_user_title_letter);
            tvShareUserFirstLetter = view.findViewById(R.id.tv_share_user_first_letter);
            tvReadMoreDescription = view.findViewById(R.id.tv_read_more_description);

            /*Quiz views*/
            linearQuizSubmit = view.findViewById(R.id.ll_quiz_submit_action);
            tvQuizAttempt = view.findViewById(R.id.tv_quiz_attempts);
            tvQuizViewResult = view.findViewById(R.id.tv_quiz_view_result);
            ivQuizFeatureImage = view.findViewById(R.id.iv_quiz_feature_image);
            btnStartQuiz = view.findViewById(R.id.btn_start_quiz);
            btnResumeQuiz = view.findViewById(R.id.btn_resume_quiz);
            btnReattemptQuiz = view.findViewById(R.id.btn_reattempt_quiz);


            /*setOnclickListener*/
            tvCommentLike.setOnClickListener(this);
            // These listeners don't depend on any post, so wiring them once per view is enough;
            // onClick reads pos at tap time.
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
            // readMorePostDescription replaces this listener each time a description is bound, and
            // onClick below has no case for this id.
            tvReadMoreDescription.setOnClickListener(this);
            rlCommentUserTitleLetter.setOnClickListener(this);
            btnStartQuiz.setOnClickListener(this);
            btnResumeQuiz.setOnClickListener(this);
            btnReattemptQuiz.setOnClickListener(this);
            tvQuizViewResult.setOnClickListener(this);

            /*AssymetricRecyclerView*/
            assymetric_recyclerView.setRequestedColumnCount(6);
            assymetric_recyclerView.setRequestedHorizontalSpacing(Utils.dpToPx(context, 3));
            assymetric_recyclerView.addItemDecoration(new SpacesItemDecoration(context.getResources().getDimensionPixelSize(R.dimen.recycler_padding)));
            // Tells the RecyclerView its own size does not depend on adapter contents, so changes
            // to the items don't trigger a relayout of the view itself.
            assymetric_recyclerView.setHasFixedSize(true);
        }



        /**
         * Dispatches by view id, passing postView and pos, except for comment likes, which pass
         * the tapped view. Several ids share a callback: comment count, comment area, comment text
         * and View All open the comments; the article image, the read-more button and the title
         * open the article; start, resume and re-attempt share onQuizActionClick.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.read_more_comment:
                    rVItemClickListener.onCommentReadMoreClick(postView, pos);
                    break;

                case R.id.comment_likes:
                    rVItemClickListener.onCommentLikeUnlikeButtonClick(view, pos);
                    break;
                case R.id.comment_reply:
                    rVItemClickListener.onPostCommentReplyClick(postView, pos);
                    break;
                case R.id.btn_poll_vote:
                    rVItemClickListener.onPollVoteClick(postView, pos);
                    break;
                case R.id.ll_like_post:
                    rVItemClickListener.onPostLikeClick(postView, pos);
                    break;

                case R.id.ll_unlike_post:
                    rVItemClickListener.onPostUnLikeClick(postView, pos);
                    break;

                case R.id.ll_comment:
                    rVItemClickListener.onCommentClick(postView, pos);
                    break;

                case R.id.tv_post_comment_count:
                    rVItemClickListener.onCommentClick(postView, pos);
                    break;

                case R.id.btn_answer_now:
                    rVItemClickListener.onQuestionAnswerNowClick(postView, pos);
                    break;
                case R.id.rl_article_image:
                    rVItemClickListener.onArticleImageClick(postView, pos);
                    break;
                case R.id.btn_read_more:
                    rVItemClickListener.onArticleImageClick(postView, pos);
                    break;

                case R.id.ll_mpq_images:
                    rVItemClickListener.onMPQImageClick(postView, pos);
                    break;

                case R.id.comment_delete:
                    rVItemClickListener.onCommentDelete(postView, pos);
                    break;

                case R.id.ll_share:
                    rVItemClickListener.onShareClick(postView, pos);
                    break;

                case R.id.iv_post_creator:
                    rVItemClickListener.onPostCreatorImageClick(postView, pos);
                    break;

                case R.id.rl_view_all_comments:
                    rVItemClickListener.onCommentClick(postView, pos);
                    break;

                case R.id.commented_person_image:
                    rVItemClickListener.onCommentedPersonNameImageClick(postView, pos);
                    break;

                case R.id.commented_person_name:
                    rVItemClickListener.onCommentedPersonNameImageClick(postView, pos);
                    break;

                case R.id.data_view:
                    rVItemClickListener.onCommentClick(postView, pos);
                    break;

                case R.id.tv_post_title:
                    rVItemClickListener.onArticleImageClick(postView, pos);
                    break;

                case R.id.comment_data:
                    rVItemClickListener.onCommentClick(postView, pos);
                    break;
                case R.id.rl_comment_user_title_letter:
                    rVItemClickListener.onCommentedPersonNameImageClick(postView, pos);
                    break;
                case R.id.btn_start_quiz:
                    rVItemClickListener.onQuizActionClick(postView, pos);
                    break;
                case R.id.btn_resume_quiz:
                    rVItemClickListener.onQuizActionClick(postView, pos);
                    break;
                case R.id.btn_reattempt_quiz:
                    rVItemClickListener.onQuizActionClick(postView, pos);
                    break;
                case R.id.tv_quiz_view_result:
                    rVItemClickListener.onQuizViewResultClick(postView, pos);
                    break;
                case R.id.iv_quiz_feature_image:
                    rVItemClickListener.onQuizActionClick(postView, pos);
                    break;
                default:
                    break;
            }
        }
    }
}
