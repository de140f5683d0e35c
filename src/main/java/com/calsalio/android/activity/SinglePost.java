/*
 * Shows one post (a poll, an MCQ or subjective question, an article, a label or a quiz) with its
 * most popular comment, counts, attachments and an optional embedded video. onCreate takes the
 * post from a JSON extra, or loads it with a silent API call by slug or by id, and
 * onApiCallSuccess dispatches each response by its API method. A loaded post is drawn by
 * initializeApp, postCommonFunctionality, removeAllOptionsFromView, postOptionFunctionality and
 * showGuideView, in that order. Every handler reads and changes the one sclPostCO field, mostly
 * updating it and the views before the background request returns. Child screens return an updated
 * post as JSON with result code 11, which redraws the page.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.coderfolk.multilamp.customView.MultiLamp;
import com.coderfolk.multilamp.model.Target;
import com.coderfolk.multilamp.shapes.Circle;
import com.calsalio.android.R;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclUserMcqOptionCO;
import com.calsalio.android.co.SclUserPollOptionCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.PostShare;
import com.calsalio.android.dialog.QuizDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.text.util.Linkify;
import androidx.appcompat.widget.Toolbar;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.impl.GlideApp;
import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.fragment.DcpFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import com.calsalio.android.common.IitJamAchieverCourse2017;
import com.calsalio.android.common.UgcNetAchieverCourse;
import com.calsalio.android.impl.CustomTypefaceSpan;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import com.calsalio.android.activity.quiz_module.AttemptQuiz;
import com.calsalio.android.activity.quiz_module.QuizResult;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.fragment.FragmentImageSlider;
import android.text.Html;
import com.calsalio.android.co.CmnAbuseReportsCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.common.DynamicLinkHelper;
import com.calsalio.android.common.GenericListener;
import com.calsalio.android.common.ShareUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Color;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.webkit.JavascriptInterface;
import com.calsalio.android.common.PicassoImageGetter;

/**
 * The lint suppression covers the web views in this class that call setJavaScriptEnabled(true):
 * the video view, the article view, and the title, description and comment views in their math or
 * HTML modes. The four listener interfaces are served by onPostAbused, onButtonClick,
 * onCommentSubmitted and onConfirmPostDelete further down. Each of those builds an API call or
 * starts a screen from the current sclPostCO.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SinglePost extends AbstractActivity implements DialogReportPost.onPostAbusedListener, QuizDialogFragment.QuizResumeClickListener, McqSubmitReason.onCommentSubmittedListener, DialogConfirmDeletePost.onConfirmPostDeleteListener {

    //Views

    private TextView tvToolbarTitle;
    private RelativeLayout rlPlusThreeImage;
    private ImageView ivFirstLiker;
    private ImageView ivSecondLiker;
    private RelativeLayout relativeUserLikesImages;
    private TextView tvPostLikeCount;
    private TextView tvPostCommentCount;
    private TextView tvPostShareCount;
    private TextView tvPostViewCount;
    private TextView tvBulletLocation;
    private TextView tvPostCreationTime;
    private ImageView ivPostCreatorLocationIcon;
    private TextView tvPostCreatorLocation;
    private TextView tvPostCreator;
    private ImageView ivPostCreator;
    private ImageView ivPostMenu;
    private TextView tvPostTitle;
    private TextView tvPostDescription;
    private WebView webViewPostTitle;
    private WebView webViewPostDescription;
    private WebView webViewDcp;
    private WebView webViewArticle;
    private LinearLayout llMPQImages;
    private LinearLayout llCommentAttachment;
    private LinearLayout linearPostOptions;
    private RelativeLayout rlCommentView;
    /**
     * Reassigned on every pass of the comment attachment loop in postCommonFunctionality, so after
     * rendering it holds only the thumbnail view of the last attachment inflated. It is never read
     * after the loop.
     */
    private ImageView image_comment;
    /**
     * Bound to the same layout id as llCommentStatus. The mark-as-best success branch of
     * onApiCallSuccess updates the status row through this field, while postCommonFunctionality
     * updates it through llCommentStatus, so both names refer to one view.
     */
    private LinearLayout comment_status;
    /**
     * Bound to the same layout id as tvCommentStatus. Mark-as-best success writes "Best Answer"
     * through this field, and rendering writes the same text through the other one.
     */
    private TextView comment_status_text;
    private ImageView thank_you_comment_image;
    private TextView tvCommentCreator;
    private TextView tvBulletDeleteComment;
    private TextView tvCommentStatus;
    private TextView tvCommentTitle;
    private TextView read_more_comment;
    private WebView webViewCommentData;
    private TextView tvCommentDelete;
    private TextView tvCommentLike;
    private TextView tvBullet1LikeShare;
    private TextView tvCommentReply;
    private TextView tvBullet2LikeShare;
    private TextView tvCommentTime;
    private RelativeLayout rlWiteComment;
    private LinearLayout llSingleCommentLike;
    private RelativeLayout rlViewAllComments;
    private TextView tvViewAllComments;
    private LinearLayout llComment;
    private RelativeLayout etCommentBox;
    private ImageView ivWriteComment;
    /**
     * Tutor badge beside the popular comment's author. It is filled by the same code-to-drawable
     * mapping that badge_profile uses for the post creator.
     */
    private ImageView badge_profile_comment;
    private TextView tvBullet3LikeShare;
    private Button btnPollVote;
    private LinearLayout linearPollVote;
    private LinearLayout linearSinglePost;
    private TextView tvPollAttempt;
    private Button btnStartQuiz;
    private Button btnResumeQuiz;
    private Button btnReattemptQuiz;
    private TextView tvQuizAttempt;
    private LinearLayout linearQuizSubmit;
    private ImageView ivQuizFeatureImage;
    private LinearLayout linearMcqSubmit;
    private Button btnMcqSubmit;
    private Button btnMcqDisabled;
    private TextView tvMPQMore;
    private Button btnAnswerNow;
    private LinearLayout linearQuestionSubmit;
    private LinearLayout llQuestionPoints;
    private TextView tvQuestionPoints;
    private TextView tvQuestionAttempt;
    private LinearLayout selected_category_subject;
    private TextView category_subject_feed;
    // user like view
    private LinearLayout user_feedback_view;
    private LinearLayout ll_share;
    private LinearLayout discuss;
    private LinearLayout mark_as_best;
    private TextView tvCommentSelectedAnswer;
    private LinearLayout llCommentSelectedAnswerView;
    private LinearLayout thank_you_view;
    private ImageView ivCommentMenu;
    /**
     * Tutor badge beside the post creator's avatar. It is made visible only when the creator's
     * tutorBadge is non-empty, as decided in postCommonFunctionality.
     */
    private ImageView badge_profile;
    private ImageView ivCommentCreator;
    private LinearLayout llLikePost;
    private LinearLayout llUnlikePost;
    /**
     * Same view as comment_status; see that field. Both names are kept in step because they point
     * at one LinearLayout.
     */
    private LinearLayout llCommentStatus;

    //Typefaces

    private Typeface typeface300;
    /**
     * The three typefaces are loaded from assets in initializeApp and applied during rendering and
     * in spanTextAsked. They must be loaded before postCommonFunctionality or
     * postOptionFunctionality runs, which the call order in onCreate and onApiCallSuccess ensures.
     */
    private Typeface typeface400Regular;
    private Typeface typeface700Bold;
    private TextView tvPollAnswer;
    private Button btnPollDisabled;
    private TextView tvMcqAnswer;
    private TextView tvMcqAttempt;
    private TextView tvQuizViewResult;

    //Data Variables

    private SclPostCO sclPostCO;

    /**
     * Original link text, set only on the slug route of onCreate when the intent carries
     * "htmlLink". If the slug lookup fails, onApiCallError opens this link in an external viewer
     * instead of showing the no-content dialog.
     */
    private String htmlLink;
    private LinearLayout llMPQMultipleImages;
    /**
     * Pull-to-refresh container. Its listener, installed in initializeApp, reloads the post by id.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Link captured by handleWebViewDescriptionClick just before the token request. The
     * getDbAccessTokenFromJwt branch of onApiCallSuccess reads it to build the redirect, so it
     * must be set before that call is made.
     */
    private String redirectUrl;
    /**
     * The "choose an answer" prompt. It is shown only for unanswered polls and MCQs, and hidden
     * once a vote or answer is sent.
     */
    private TextView tvChooseAnswer;
    /**
     * Divider above the popular comment block. It is hidden together with relativeLastComment when
     * there is no comment, when its author is blocked, or after the comment is deleted.
     */
    private View viewLastComment;
    /**
     * Container of the popular comment. Deleting the comment hides it directly in onApiCallSuccess
     * rather than by redrawing the page.
     */
    private RelativeLayout relativeLastComment;

    /**
     * Picks one of three ways to get the post. If the intent has no extras at all, nothing is
     * bound or rendered and only the bare layout shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in initializeApp.
        setContentView(R.layout.activity_single_post);

        //Getting extras
        if (getIntent().getExtras() != null) {

            // JSON route: the post is already complete, so it is drawn at once without a network
            // call. Unlike the API routes, this route does not call separateVideoAttachmentCO or
            // removeAllOptionsFromView.
            if (getIntent().getExtras().getString("scl_post_co_string") != null) {
                String postJson = getIntent().getExtras().getString("scl_post_co_string");
                // Gson fills a fresh SclPostCO from the JSON extra. Every later method reads this
                // object.
                sclPostCO = AppController.gson.fromJson(postJson, SclPostCO.class);

                // The order matters. initializeApp binds views and loads typefaces that the next
                // calls use, and showGuideView highlights a view that postOptionFunctionality
                // makes visible.
                initializeApp();
                postCommonFunctionality();
                postOptionFunctionality();
                showGuideView();
            } else if (getIntent().getExtras().getString("slug") != null) {

                // Slug route, used for links to posts. The optional htmlLink kept below is the
                // fallback if the lookup fails.
                String slug = getIntent().getExtras().getString("slug");
                if (null != getIntent().getExtras().getString("htmlLink")) {
                    htmlLink = getIntent().getExtras().getString("htmlLink");
                }
                // A slug such as "unanswered/some-post" is reduced to "some-post" before the
                // lookup. Slugs without the marker pass unchanged.
                if (slug.indexOf("unanswered") != -1) {
                    slug = slug.replace("unanswered/", "");
                }

                // Silent call: the response comes back through the getPostDetailBySlug branch of
                // onApiCallSuccess, which renders the post, or through onApiCallError.
                CallApi callApi = new CallApi(API.getPostDetailBySlug);
                callApi.isSilentCall = true;
                callApi.addReqParams("slug", slug);
                processCallApi(callApi);

            } else {
                // Fallback id route, taken when the extras have neither JSON nor a slug. Its
                // response is handled by the getSclPostByPostId branch.
                String postId = getIntent().getExtras().getString("postId");
                CallApi callApi = new CallApi(API.getSclPostByPostId);
                callApi.isSilentCall = true;
                callApi.addReqParams("postId", postId);
                processCallApi(callApi);
            }


        }
    }


    /**
     * Shows a one-time spotlight on the points badge of a question. It runs only for QUESTION
     * posts whose points are non-empty and not "0", and only while "NO_OF_POINTS" is still in the
     * stored guide list.
     */
    private void showGuideView() {
        if (sclPostCO.type.equalsIgnoreCase("QUESTION")){
            if (AppValidate.isNotEmpty(sclPostCO.sclPostQuestionCO.points) && !sclPostCO.sclPostQuestionCO.points.equalsIgnoreCase("0")) {
                // AppUtilities.getListString returns the stored guide keys; only when this key is
                // still listed is the spotlight shown.
                if (AppUtilities.getListString("guideViewList").contains("NO_OF_POINTS")) {

                    MultiLamp multiLamp = new MultiLamp(this);

                    ArrayList<Target> targets = new ArrayList<>();

                    // The target is llQuestionPoints, which postOptionFunctionality made visible
                    // just before this method runs in both render paths.
                    Target target = new Target(llQuestionPoints, "No. of Points Up for Grabbing", 'b', new Circle(40F));

                    targets.add(target);

                    // homeGuideFlow is called with the same key before the spotlight is built.
                    AppUtilities.homeGuideFlow("NO_OF_POINTS");
                    multiLamp.build(targets);

                }
            }
        }
    }

    /**
     * Single click dispatcher for every view whose listener was set to this activity in
     * initializeApp. Several ids (comment box, comment text, view-all row, answer button,
     * read-more link) all lead to onCommentClick.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.iv_post_menu_spd:
                onPostMenuClick();
                break;

            case R.id.ll_like_post_spd:
                onLikePostClick();
                break;

            case R.id.ll_unlike_post_spd:
                onUnlikePostClick();
                break;

            case R.id.ll_share_spd:
                onShareClick();
                break;

            case R.id.comment_reply:
                onCommentReplyClick();
                break;


            case R.id.comment_likes:
                onCommentLikeUnlikeClick();
                break;

            case R.id.comment_delete:
                onCommentDeleteClick();
                break;

            case R.id.ll_comment_spd:
                onCommentClick();
                break;

            case R.id.rl_view_all_comments_spd:
                onCommentClick();
                break;

            case R.id.rl_write_comment_spd:
                onCommentClick();
                break;

            case R.id.comment_data:
                onCommentClick();
                break;

            case R.id.btn_poll_vote:
                onPollBtnSubmitClick();
                break;

            case R.id.btn_start_quiz:
                onQuizActionClick();
                break;

            case R.id.btn_resume_quiz:
                onQuizResumeClick();
                break;

            case R.id.btn_reattempt_quiz:
                onQuizActionClick();
                break;

            case R.id.btn_mcq_submit:
                onMcqBtnSubmitClick();
                break;

            case R.id.btn_answer_now:
                onCommentClick();
                break;

            case R.id.thank_you_view:
                onThankyouClick();
                break;

            case R.id.discuss:
                onDiscussClick();
                break;

            case R.id.mark_as_best:
                onMarkAsBestClick();
                break;

            case R.id.commented_person_image:
                onCommentedPersonNameImageClick();
                break;

            case R.id.commented_person_name:
                onCommentedPersonNameImageClick();

                break;

            case R.id.data_view:
                onCommentClick();
                break;

            case R.id.read_more_comment:
                onCommentClick();
                break;

            case R.id.tv_quiz_view_result:
                onQuizViewResultClick();
                break;

            case R.id.iv_quiz_feature_image_spd:
                onQuizActionClick();
                break;

            // Creator avatar tap. ADMIN, CHANNEL and MODERATOR accounts open ModeratorProfile and
            // everyone else opens OtherUserProfile, passing the creator id as "otherUserId".
            case R.id.iv_post_creator_spd:
                if (sclPostCO.userCO.userType.equals("ADMIN") || sclPostCO.userCO.userType.equals("CHANNEL") || sclPostCO.userCO.userType.equals("MODERATOR")) {
                    Intent intent = new Intent(getApplicationContext(), ModeratorProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.userCO.id);
                    startActivity(intent);
                    // Unlike the name link built in spanTextAsked, this path also finishes the
                    // post screen after opening the profile.
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), OtherUserProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.userCO.id);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Tag string handed to the base activity, taken from the class's simple name.
     */
    @Override
    protected String getTAG() {
        return SinglePost.class.getSimpleName();
    }

    /**
     * Opens the PostShare dialog fragment for the current post under the tag "post_share".
     */
    private void onShareClick() {
        PostShare postShare = PostShare.newInstance(sclPostCO);
        postShare.show(getSupportFragmentManager(), "post_share");
    }


    /**
     * Dispatches on the API method string of the finished call. Every response that is itself a
     * post or a sub-object arrives as Gson-parsed maps and lists, so typed objects are rebuilt by
     * a toJson/fromJson round trip.
     */
    @Override
    protected void onApiCallSuccess(Object data, CallApi callApi) {
        if (API.voteInPoll.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> mapData = (Map<String, Object>) data;
            // The map for "sclUserPollOptionCO" is turned back into JSON and then parsed into the
            // typed class. This is how a generic map becomes the typed object.
            String str = AppController.gson.toJson(mapData.get("sclUserPollOptionCO"));
            SclUserPollOptionCO sclUserPollOptionCO = AppController.gson.fromJson(str, SclUserPollOptionCO.class);

            // Once this object carries a server id, a later postOptionFunctionality call takes the
            // already-voted poll branch. The page itself is not redrawn here, because
            // onPollBtnSubmitClick already updated it.
            sclPostCO.sclPostPollCO.sclUserPollOptionCO = sclUserPollOptionCO;

        } else if (API.answerMcq.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> mapData = (Map<String, Object>) data;
            List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();
            List<Map<String, Object>> mapsList = (List<Map<String, Object>>) mapData.get("sclUserMcqOptionCOList");

            // An empty list from the server leaves an empty list on the post. The next render then
            // treats the MCQ as unanswered, because that branch tests the list with isEmpty.
            if (mapsList.size() > 0) {
                for (Map<String, Object> object : mapsList) {

                    String str = AppController.gson.toJson(object);
                    SclUserMcqOptionCO sclUserMcqOptionCO = AppController.gson.fromJson(str, SclUserMcqOptionCO.class);
                    sclUserMcqOptionCOList.add(sclUserMcqOptionCO);

                }
            }
            // Replaces the local answers with the server's copy of the user's chosen MCQ options.
            // The next render highlights options by their mcqOptionId.
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList = sclUserMcqOptionCOList;
        } else if (API.scl_deleteComment.method.equals(callApi.networkActivity.method)) {
            // Clearing the id makes any later postCommonFunctionality call hide the comment block,
            // since that method checks for a null id first.
            sclPostCO.mostPopularCommentCO.id = null;
            // The comment count is kept as a string and decremented here. For example "5" becomes
            // "4" and the label shows "4 Comments". A non-numeric count throws
            // NumberFormatException.
            Long commentCount= Long.valueOf(sclPostCO.totalComments);
            commentCount=commentCount-1;

            sclPostCO.totalComments = String.valueOf(commentCount);
            tvPostCommentCount.setText(sclPostCO.totalComments + " Comments");
            // Hides the deleted comment at once, without redrawing the page.
            relativeLastComment.setVisibility(View.GONE);
            viewLastComment.setVisibility(View.GONE);
        }else if (API.getSclPostByPostId.method.equals(callApi.networkActivity.method)) {
            // Response to the load by id, which the swipe refresh also uses.
            Map<String, Object> mapData = (Map<String, Object>) data;

            String str = AppController.gson.toJson(mapData.get("sclPostCO"));

            // Gson writes a null value as the text "null", so this test detects a response without
            // a post and shows the no-content dialog instead.
            if (!str.equalsIgnoreCase("null")) {
                // The HTML template returned with the post is stored in preferences before
                // anything is rendered.
                String html_template = (String) mapData.get("htmlTemplate");
                AppUtilities.writeToPref("htmlTemplate", html_template);
                sclPostCO = AppController.gson.fromJson(str, SclPostCO.class);
                // Called before rendering. postCommonFunctionality then reads
                // sclVideoPostAttachmentsCO.id to decide whether to show the video web view.
                sclPostCO.separateVideoAttachmentCO();
                initializeApp();
                postCommonFunctionality();
                // postOptionFunctionality builds poll and MCQ options only when linearPostOptions
                // is empty. Clearing it first lets a reload rebuild the options from the new data
                // instead of keeping the old ones.
                removeAllOptionsFromView();
                postOptionFunctionality();
                showGuideView();
            } else {
                showNoPostFoundDialog();
            }

        } else if (API.getPostDetailBySlug.method.equals(callApi.networkActivity.method)) {
            // Response to the slug lookup from onCreate. It is handled exactly like the load by
            // id.
            Map<String, Object> mapData = (Map<String, Object>) data;

            String str = AppController.gson.toJson(mapData.get("sclPostCO"));

            if (!str.equalsIgnoreCase("null")) {
                String html_template = (String) mapData.get("htmlTemplate");
                AppUtilities.writeToPref("htmlTemplate", html_template);
                sclPostCO = AppController.gson.fromJson(str, SclPostCO.class);
                sclPostCO.separateVideoAttachmentCO();
                initializeApp();
                postCommonFunctionality();
                removeAllOptionsFromView();
                postOptionFunctionality();
                showGuideView();

            } else {
                showNoPostFoundDialog();
            }

        }  else if (API.reportPost.method.equals(callApi.networkActivity.method)) {
            // Report confirmation. The request was built in onPostAbused.
            Toast.makeText(getApplicationContext(), "Report Abused Successfully", Toast.LENGTH_SHORT).show();
        } else if (API.deletePost.method.equals(callApi.networkActivity.method)) {
            // After a successful delete the post no longer exists, so the user goes to Home and
            // this screen closes.
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();
        } else if (API.notifyWhenAnswered.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getApplicationContext(), "You will be notified when answered.", Toast.LENGTH_SHORT).show();
        }else if (API.scl_markAsBest.method.equals(callApi.networkActivity.method)) {
            // Score "2" is the same value that postCommonFunctionality treats as best answer, so a
            // later redraw shows the same state that is set here.
            sclPostCO.mostPopularCommentCO.answerScore = "2";
            comment_status.setVisibility(View.VISIBLE);
            thank_you_comment_image.setVisibility(View.GONE);
            comment_status_text.setText("Best Answer");
            user_feedback_view.setVisibility(View.GONE);
        }else if (API.scl_sayThanks.method.equals(callApi.networkActivity.method)) {
            // Score "1" matches the render rule that shows the thank-you image. The feedback
            // actions are hidden so they cannot be sent twice from this view.
            sclPostCO.mostPopularCommentCO.answerScore = "1";
            comment_status.setVisibility(View.GONE);
            thank_you_comment_image.setVisibility(View.VISIBLE);
            user_feedback_view.setVisibility(View.GONE);
        } else if (API.followPostByUserId.method.equals(callApi.networkActivity.method)) {

            // Follow, save and unfollow responses only confirm with a toast. The local follow flag
            // was already flipped when the menu item was chosen.
            Toast.makeText(this, "Post Followed Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.savePostByUserId.method.equals(callApi.networkActivity.method)) {

            Toast.makeText(this, "Post Saved Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.unfollowPostByUserId.method.equals(callApi.networkActivity.method)) {

            Toast.makeText(this, "Post Unfollowed Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {

            // Builds a login link from the returned DB_ACCESS_TOKEN and the URL-encoded
            // redirectUrl saved by handleWebViewDescriptionClick. It then opens that link in an
            // external viewer.
            Map<String, Object> mapData = (Map<String, Object>) data;


            String url = "https://www.portal.example/include/misutils/ng-login?access_token=" + (String) mapData.get("DB_ACCESS_TOKEN") + "&resourse_type=ANDROID&redirect_url=" + AppUtilities.getEncodedUrl(redirectUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

        }
    }

    /**
     * Non-cancelable dialog shown when a post cannot be loaded. "OK" closes this screen; "home"
     * opens the home class from AppUtilities.getHomeClass and leaves this screen in place below
     * it.
     */
    private void showNoPostFoundDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SinglePost.this);
        alertDialog.setTitle("No Content");
        alertDialog.setMessage("No Content Found");
        // Being non-cancelable means back presses and outside taps cannot dismiss the dialog, so
        // the user must pick one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("home", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(AppController.getInstance(), AppUtilities.getHomeClass());
                startActivity(intent);
            }
        });
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });
        alertDialog.show();
    }


	/**
	 * Binds every view, wires the click listeners, loads the fonts, sets up the toolbar and
	 * pull-to-refresh, and decides whether the post menu icon shows. It reads sclPostCO, so it
	 * runs only after a post is available, and it runs again on every reload.
	 */
	private void initializeApp() {
		linearSinglePost = (LinearLayout) findViewById(R.id.ll_single_post_spd);
		tvCommentTime = (TextView) findViewById(R.id.comment_time);
		ivPostCreatorLocationIcon = (ImageView) findViewById(R.id.iv_location_spd);
		webViewArticle = (WebView) findViewById(R.id.web_view_article);
		webViewDcp = (WebView) findViewById(R.id.webView);
		ivPostCreator = (ImageView) findViewById(R.id.iv_post_creator_spd);
		tvPostTitle = (TextView) findViewById(R.id.tv_post_title_spd);
		tvPostCreator = (TextView) findViewById(R.id.tv_post_creator_spd);
		ivCommentCreator = (ImageView) findViewById(R.id.commented_person_image);
		tvPostDescription = (TextView) findViewById(R.id.tv_post_description_spd);
		tvPostCreatorLocation = (TextView) findViewById(R.id.tv_post_creator_location_spd);
		linearPostOptions = (LinearLayout) findViewById(R.id.ll_post_options_spd);
		linearMcqSubmit = (LinearLayout) findViewById(R.id.ll_mcq_submit_action_spd);
		linearQuestionSubmit = (LinearLayout) findViewById(R.id.ll_question_submit_action_spd);
		linearPollVote = (LinearLayout) findViewById(R.id.ll_poll_submit_action_spd);
		btnMcqSubmit = (Button) findViewById(R.id.btn_mcq_submit);
		btnPollVote = (Button) findViewById(R.id.btn_poll_vote);
		btnMcqDisabled = (Button) findViewById(R.id.btn_mcq_submit_disabled);
		btnPollDisabled = (Button) findViewById(R.id.btn_poll_vote_disabled);
		tvMcqAnswer = (TextView) findViewById(R.id.tv_mcq_answer);
		tvMcqAttempt = (TextView) findViewById(R.id.tv_mcq_attempts);
		tvPollAttempt = (TextView) findViewById(R.id.tv_poll_attempts);
		tvQuestionAttempt = (TextView) findViewById(R.id.tv_question_attempts);
		tvPostCommentCount = (TextView) findViewById(R.id.tv_post_comment_count_spd);
		tvPostViewCount = (TextView) findViewById(R.id.tv_post_view_count_spd);
		tvCommentTitle = (TextView) findViewById(R.id.comment_data);
		tvCommentCreator = (TextView) findViewById(R.id.commented_person_name);
		tvCommentLike = (TextView) findViewById(R.id.comment_likes);
		tvCommentReply = (TextView) findViewById(R.id.comment_reply);
		tvCommentDelete = (TextView) findViewById(R.id.comment_delete);
		tvPostLikeCount = (TextView) findViewById(R.id.tv_post_like_count_spd);
		tvPostShareCount = (TextView) findViewById(R.id.tv_post_share_count_spd);
		ivFirstLiker = (ImageView) findViewById(R.id.iv_first_liker_spd);
		ivSecondLiker = (ImageView) findViewById(R.id.iv_second_liker_spd);
		tvBullet1LikeShare = (TextView) findViewById(R.id.tv_bullet_1_like_share_spd);
		tvBullet2LikeShare = (TextView) findViewById(R.id.tv_bullet_2_like_share_spd);
		tvBullet3LikeShare = (TextView) findViewById(R.id.tv_bullet_3_like_share_spd);
		tvBulletLocation = (TextView) findViewById(R.id.tv_bullet_location_spd);
		relativeUserLikesImages = (RelativeLayout) findViewById(R.id.rl_user_likes_images_spd);
		etCommentBox = (RelativeLayout) findViewById(R.id.rl_comment_box_spd);
		tvPollAnswer = (TextView) findViewById(R.id.tv_poll_answer);
		relativeLastComment = (RelativeLayout) findViewById(R.id.rl_last_comment_spd);
		viewLastComment = findViewById(R.id.view_last_comment_spd);
		ivWriteComment = (ImageView) findViewById(R.id.iv_write_comment_spd);
		tvViewAllComments = (TextView) findViewById(R.id.tv_view_all_comments_spd);
		llLikePost = (LinearLayout) findViewById(R.id.ll_like_post_spd);
		llUnlikePost = (LinearLayout) findViewById(R.id.ll_unlike_post_spd);
		llMPQImages = (LinearLayout) findViewById(R.id.ll_mpq_images_spd);
		ll_share = (LinearLayout) findViewById(R.id.ll_share_spd);
		tvBulletDeleteComment = (TextView) findViewById(R.id.dot_view_delete);
		tvPostCreationTime = (TextView) findViewById(R.id.tv_post_creation_time_spd);
		llComment = (LinearLayout) findViewById(R.id.ll_comment_spd);
		rlWiteComment = (RelativeLayout) findViewById(R.id.rl_write_comment_spd);
		rlViewAllComments = (RelativeLayout) findViewById(R.id.rl_view_all_comments_spd);
		btnAnswerNow = (Button) findViewById(R.id.btn_answer_now);
		tvChooseAnswer = (TextView) findViewById(R.id.tv_choose_answer_spd);
		tvQuestionPoints = (TextView) findViewById(R.id.tv_question_points_spd);
		llQuestionPoints = (LinearLayout) findViewById(R.id.ll_question_points_spd);
		llCommentSelectedAnswerView = (LinearLayout) findViewById(R.id.selected_answer_view);
		tvCommentSelectedAnswer = (TextView) findViewById(R.id.selected_answer_text);
		llCommentStatus = (LinearLayout) findViewById(R.id.comment_status);
		tvCommentStatus = (TextView) findViewById(R.id.comment_status_text);
		llCommentAttachment = (LinearLayout) findViewById(R.id.comment_image_layout_view);
		ivCommentMenu = (ImageView) findViewById(R.id.comment_menu);
		ivPostMenu = (ImageView) findViewById(R.id.iv_post_menu_spd);
		tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title_spd);
		llSingleCommentLike = (LinearLayout) findViewById(R.id.single_comment_like);
		thank_you_comment_image = (ImageView) findViewById(R.id.thank_you_comment_image);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh_single_post);
		// The post container may have been hidden by a pull-to-refresh, so binding always makes it
		// visible again.
		linearSinglePost.setVisibility(View.VISIBLE);
		read_more_comment = (TextView) findViewById(R.id.read_more_comment);
		selected_category_subject = (LinearLayout) findViewById(R.id.selected_category_subject);
		category_subject_feed = (TextView) findViewById(R.id.category_subject_feed);
		badge_profile = (ImageView) findViewById(R.id.badge_profile);
		badge_profile_comment = (ImageView) findViewById(R.id.badge_profile_comment);
		rlCommentView = (RelativeLayout) findViewById(R.id.data_view);
		user_feedback_view = (LinearLayout) findViewById(R.id.user_feedback_view);
		mark_as_best = (LinearLayout) findViewById(R.id.mark_as_best);
		thank_you_view = (LinearLayout) findViewById(R.id.thank_you_view);
		discuss = (LinearLayout) findViewById(R.id.discuss);
		comment_status = (LinearLayout) findViewById(R.id.comment_status);
		comment_status_text = (TextView) findViewById(R.id.comment_status_text);
		webViewPostTitle = (WebView) findViewById(R.id.web_view_title_spd);
		webViewPostDescription = (WebView) findViewById(R.id.web_view_description_spd);
		webViewCommentData = (WebView) findViewById(R.id.web_view_comment_data);
		linearQuizSubmit = findViewById(R.id.ll_quiz_submit_action_spd);
		tvQuizViewResult = findViewById(R.id.tv_quiz_view_result);
		ivQuizFeatureImage = findViewById(R.id.iv_quiz_feature_image_spd);
		btnStartQuiz = findViewById(R.id.btn_start_quiz);
		btnResumeQuiz = findViewById(R.id.btn_resume_quiz);
		btnReattemptQuiz = findViewById(R.id.btn_reattempt_quiz);
		tvQuizAttempt = findViewById(R.id.tv_quiz_attempts);

		// All of these listeners point back to this activity, so each tap reaches onViewClick and
		// is routed by view id.
		read_more_comment.setOnClickListener(this);
		btnPollVote.setOnClickListener(this);
		tvCommentReply.setOnClickListener(this);
		btnMcqSubmit.setOnClickListener(this);
		llLikePost.setOnClickListener(this);
		llUnlikePost.setOnClickListener(this);
		tvCommentDelete.setOnClickListener(this);
		tvCommentLike.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		ivPostCreator.setOnClickListener(this);
		rlViewAllComments.setOnClickListener(this);
		rlWiteComment.setOnClickListener(this);
		llComment.setOnClickListener(this);
		btnAnswerNow.setOnClickListener(this);
		ivPostMenu.setOnClickListener(this);
		ivCommentCreator.setOnClickListener(this);
		tvCommentCreator.setOnClickListener(this);
		tvCommentTitle.setOnClickListener(this);
		rlCommentView.setOnClickListener(this);
		user_feedback_view.setOnClickListener(this);
		mark_as_best.setOnClickListener(this);
		thank_you_view.setOnClickListener(this);
		discuss.setOnClickListener(this);
		btnStartQuiz.setOnClickListener(this);
		btnResumeQuiz.setOnClickListener(this);
		btnReattemptQuiz.setOnClickListener(this);
		tvQuizViewResult.setOnClickListener(this);

		// Linkify scans the text these views hold at this moment, once with ALL patterns and once
		// with WEB_URLS, and turns matches into link spans.
		tvCommentTitle.setLinksClickable(true);
		Linkify.addLinks(tvCommentTitle, Linkify.ALL);
		Linkify.addLinks(tvCommentTitle, Linkify.WEB_URLS);

		tvPostDescription.setLinksClickable(true);
		Linkify.addLinks(tvPostDescription, Linkify.ALL);
		Linkify.addLinks(tvPostDescription, Linkify.WEB_URLS);

		tvPostTitle.setLinksClickable(true);
		Linkify.addLinks(tvPostTitle, Linkify.ALL);
		Linkify.addLinks(tvPostTitle, Linkify.WEB_URLS);

		// The three Roboto weights are read from the app's assets folder. They are reloaded on
		// every call, since this method runs on each reload.
		typeface400Regular = Typeface.createFromAsset(getAssets(), "fonts/roboto_400_regular.ttf");
		typeface700Bold = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_700_bold.ttf");
		typeface300 = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_light_300.ttf");

		// The layout toolbar becomes the action bar so the home arrow works. onOptionsItemSelected
		// sends that arrow to onBackPressed.
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Pull to refresh stops the spinner at once, hides the post, clears the attachment list
		// and reloads by id with invalidateCache set. The response goes through the
		// getSclPostByPostId branch, which renders the post again and makes it visible.
		swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshLayout.setRefreshing(false);
				linearSinglePost.setVisibility(View.GONE);
				llMPQImages.removeAllViews();
				CallApi callApi = new CallApi(API.getSclPostByPostId);
				callApi.isSilentCall = true;
				callApi.addReqParams("postId", sclPostCO.id);
				callApi.invalidateCache = true;
				processCallApi(callApi);
			}
		});

		// Show the post menu only when at least one menu action is allowed
		if (!sclPostCO.canIDelete() && !sclPostCO.canIEdit() && !sclPostCO.canIReport() && !sclPostCO.canINotifyWhenAnswered())
			ivPostMenu.setVisibility(View.GONE);
		else
			ivPostMenu.setVisibility(View.VISIBLE);

	}


    /**
     * Draws the parts shared by every post type: the toolbar title, counts, creator, badges, the
     * popular comment, like state, comment links, the video and the attachments.
     * postOptionFunctionality calls it again for QUIZ posts, so it must be safe to run twice; it
     * clears the containers it fills.
     */
    public void postCommonFunctionality() {
        // The toolbar title follows the post type. A subjective question shows "QUESTION", an MCQ
        // question shows its subtype "MCQ", and other types such as "POLL" show as they are. LABEL
        // posts use labelName instead.
        String postType = (sclPostCO.type.equals("QUESTION") ? (sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE") ? "QUESTION" : sclPostCO.sclPostQuestionCO.type) : sclPostCO.type);
        if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            tvToolbarTitle.setText(sclPostCO.sclPostLabelCO.labelName);
        } else {
            tvToolbarTitle.setText(postType);

        }
        // Fonts are set each time because this method also redraws after activity results.
        tvPostTitle.setTypeface(typeface700Bold);
        tvPostDescription.setTypeface(typeface400Regular);
        tvPostLikeCount.setTypeface(typeface400Regular);
        tvPostShareCount.setTypeface(typeface400Regular);
        tvPostCommentCount.setTypeface(typeface400Regular);
        // createdDate is parsed as a long and formatted by Utilities.getTimeStampWithMonthName. A
        // non-numeric value throws NumberFormatException.
        tvPostCreationTime.setText(Utilities.getTimeStampWithMonthName(Long.parseLong(sclPostCO.createdDate)));
        tvPostCommentCount.setText(sclPostCO.totalComments + " Comments");
        tvPostLikeCount.setText(sclPostCO.totalLikes + " Likes");
        tvPostShareCount.setText(sclPostCO.totalShares + " Shares");
        // An empty view count shows "0 Views". Otherwise the number goes through
        // AppUtilities.getRoughNumber before " Views" is appended.
        if (AppValidate.isNotEmpty(sclPostCO.totalViewed)) {
            tvPostViewCount.setText(AppUtilities.getRoughNumber(Long.valueOf(sclPostCO.totalViewed)) + " Views");
        } else {
            tvPostViewCount.setText("0 Views");
        }


        // set bullets
        tvBulletLocation.setText("\u2022");
        // The separator bullets are set in code as the Unicode bullet character.
        tvBullet1LikeShare.setText("\u2022");
        tvBullet2LikeShare.setText("\u2022");
        tvBullet3LikeShare.setText("\u2022");
        // Without a city, the location icon, the text and the bullet before them are all hidden,
        // so no empty location shows.
        if (AppValidate.isNotEmpty(sclPostCO.userCO.city)) {
            tvPostCreatorLocation.setText(sclPostCO.userCO.city);
        } else {
            ivPostCreatorLocationIcon.setVisibility(View.GONE);
            tvPostCreatorLocation.setVisibility(View.GONE);
            tvBulletLocation.setVisibility(View.GONE);
        }

        // Articles never show the category and subject chip. Other types show it only when both
        // names are non-empty, for example "Physics • Optics".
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
        // Badge codes "4001" to "4004" select bronze, silver, gold and platinum artwork. SDK
        // levels above M use the vector drawables and older levels the 24-pixel bitmaps. Any other
        // non-empty code makes the badge visible without setting a drawable.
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

        // Called here and again after like and unlike, which change the liker list first.
        loadProfileImageOfLastLikers();


        // The popular comment's like row is always hidden on this screen.
        llSingleCommentLike.setVisibility(View.GONE);
        // The comment block is hidden when there is no comment (its id is null, also after a
        // delete) or when its author is blocked. Otherwise it is filled below.
        if (sclPostCO.mostPopularCommentCO.id == null) {
            relativeLastComment.setVisibility(View.GONE);
            viewLastComment.setVisibility(View.GONE);
        } else if (sclPostCO.mostPopularCommentCO.userCO.isUserBlocked()) {
            relativeLastComment.setVisibility(View.GONE);
            viewLastComment.setVisibility(View.GONE);
        } else {
            tvCommentCreator.setText(sclPostCO.mostPopularCommentCO.userCO.firstName);
            tvCommentTime.setVisibility(View.GONE);
            // Chooses between the math, HTML and plain text modes for the comment body; see
            // setCommentData.
            setCommentData();
            AppUtilities.setTextDrawable(SinglePost.this, sclPostCO.mostPopularCommentCO.userCO.profileImage, ivCommentCreator, sclPostCO.mostPopularCommentCO.userCO.firstName);

            // The thank, best-answer and discuss actions are offered only when the comment allows
            // answer options for this post. Each one is then switched on by its own flag on the
            // question.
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

            // The same code-to-drawable mapping as for the post creator, applied to the comment's
            // author.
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

            // For MCQ answers the chosen bullets are shown, for example "Selected Answer : A, C".
            // Comments without a selection hide the row.
            if (sclPostCO.mostPopularCommentCO.selectedMcqOption != null) {
                llCommentSelectedAnswerView.setVisibility(View.VISIBLE);
                String selectedAnswer = "Selected Answer" + " " + ":" + " " + sclPostCO.mostPopularCommentCO.selectedMcqOption;
                tvCommentSelectedAnswer.setText(selectedAnswer);
            } else {
                llCommentSelectedAnswerView.setVisibility(View.GONE);
            }

            // answerScore "0" hides the status row, "1" shows the thank-you image, and "2" shows
            // "Best Answer" and also hides the delete link. A null or other score leaves these
            // views as they were.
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


            // The attachment row is cleared before it is filled, because this method can run
            // several times for one post.
            llCommentAttachment.removeAllViews();
            ivCommentMenu.setVisibility(View.GONE);


            // At most two comment attachment thumbnails are shown. With five attachments, items 0
            // and 1 are drawn and the second carries the overlay "+3 More".
            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 0) {
                int n = 1;
                if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() >= 2) {
                    n = 2;
                }
                for (int i = 0; i < n; i++) {
                    // The index is copied into a final local so the click listener can pass it to
                    // onCommentAttachmentClick.
                    final int attachment_position = i;
                    final SclPostAttachmentsCO sclPostAttachmentsCO = sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(i);

                    // Each thumbnail comes from its own inflated layout that is added to
                    // llCommentAttachment.
                    final View childLayout = LayoutInflater.from(AppController.getInstance().getApplicationContext()).inflate(R.layout.image_layout_comment_reply, null, false);

                    image_comment = (ImageView) childLayout.findViewById(R.id.image_coment);
                    RelativeLayout image_more_effect = (RelativeLayout) childLayout.findViewById(R.id.image_more_effect);
                    TextView image_count_image = (TextView) childLayout.findViewById(R.id.image_count_image);
                    RelativeLayout root_image_comment_reply = (RelativeLayout) childLayout.findViewById(R.id.root_comment_reply_attachment);
                    // Attachment types are matched by substring, ignoring case. A type containing
                    // neither "image" nor "pdf" is never added to the row.
                    if (sclPostAttachmentsCO.type.toLowerCase().contains("image")) {
                        // The "+N More" overlay goes only on the second thumbnail and only when
                        // more than two attachments exist. N is the number left out, so 4
                        // attachments give "+2 More".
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
                        // Images load from their url with the same placeholder shown while loading
                        // and on error.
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

                        // PDFs show their previewImage rather than the file itself; the overlay
                        // rule is the same as for images.
                        llCommentAttachment.addView(childLayout);
                    }

                    // Taps go to onCommentAttachmentClick with this thumbnail's index, 0 or 1.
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
            // The liked state is stored as the string "true" or "false", so only one of the like
            // and unlike controls is ever visible.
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
            // With more than one comment the link shows the total, for example "View All Comments
            // (7)". A non-numeric total throws NumberFormatException.
            tvViewAllComments.setText("View All Comments (" + sclPostCO.totalComments + ")");
        } else {
            // With zero or one comment, the view-all row is removed and the comment box gets new
            // layout params with 10 dp margins on the left, top and right.
            rlViewAllComments.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin_10 = AppUtilities.convertDpToPx(AppController.getInstance().getApplicationContext(), 10);
            params.setMargins(margin_10, margin_10, margin_10, 0);
            etCommentBox.setLayoutParams(params);
        }
        // The slider list keeps only image attachments, in order. It is passed to every image view
        // so a tap can start the slider at the right index.
        ArrayList<SclPostAttachmentsCO> imageSliderAttachmentCOList = new ArrayList<>();
        if (sclPostCO.sclPostAttachmentsCOList.size() > 0) {
            for (int i = 0; i < sclPostCO.sclPostAttachmentsCOList.size(); i++) {
                if (sclPostCO.sclPostAttachmentsCOList.get(i).type.toLowerCase().contains("image")) {
                    imageSliderAttachmentCOList.add(sclPostCO.sclPostAttachmentsCOList.get(i));
                }
            }
        }
        // The video web view is used only when the post has a video attachment with an id.
        // JavaScript and DOM storage are enabled because the player page runs script, while file
        // access and the app cache are switched off.
        if (sclPostCO.sclVideoPostAttachmentsCO.id != null) {
            webViewDcp.setVisibility(View.VISIBLE);
            webViewDcp.getSettings().setAllowFileAccess(false);
            webViewDcp.getSettings().setJavaScriptEnabled(true);
            webViewDcp.getSettings().setDomStorageEnabled(true);
            webViewDcp.getSettings().setLoadWithOverviewMode(true);
            webViewDcp.getSettings().setUseWideViewPort(true);
            webViewDcp.getSettings().setAppCacheEnabled(false);
            webViewDcp.clearCache(true);
            // The bridge, named webViewDcpInterface, lets the player page report events to
            // JavaScriptInterface.callFromJS.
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

            // With this client, file URLs under /android_asset/ keep loading inside the view and
            // every other URL opens through an ACTION_VIEW intent. For example, a link to a file
            // inside /android_asset/ stays in the view, while an https link leaves the app.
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
            // The video page is loaded from the attachment's url.
            webViewDcp.loadUrl(sclPostCO.sclVideoPostAttachmentsCO.url);
        }

        // A quiz shows its featured image through Glide with the article placeholder. Its
        // attachments are not listed.
        if (sclPostCO.type.equals("QUIZ")) {
            ivQuizFeatureImage.setVisibility(View.VISIBLE);
            (Glide.with(getApplicationContext()).load(sclPostCO.sclQuizCO.featuredImage).placeholder(R.drawable.ic_article_placeholder)).into(ivQuizFeatureImage);
        } else {
            // The attachment list is cleared before rebuilding, so a redraw does not add the same
            // attachment views twice.
            llMPQImages.removeAllViews();
            for (int i = 0; i < sclPostCO.sclPostAttachmentsCOList.size(); i++) {
                // The list is made visible inside the loop, so it turns visible only when at least
                // one attachment exists.
                llMPQImages.setVisibility(View.VISIBLE);
                // Images become tappable slider entries and PDFs become preview cards. Attachments
                // of other types are skipped.
                if (sclPostCO.sclPostAttachmentsCOList.get(i).type.toLowerCase().contains("image")) {
                    inflateImageAttachmentView(sclPostCO.sclPostAttachmentsCOList.get(i), imageSliderAttachmentCOList);
                } else if (sclPostCO.sclPostAttachmentsCOList.get(i).type.toLowerCase().contains("pdf")) {
                    inflatePdfAttachmentView(sclPostCO.sclPostAttachmentsCOList.get(i));
                }
            }
        }

    }



    /**
     * Handles a tap on a comment attachment thumbnail. If the first attachment has no url, the tap
     * only shows a toast.
     */
    private void onCommentAttachmentClick(int attachment_position) {
        if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(0).url)) {
            // When the tapped attachment is a PDF, index 0 opens it directly. Index 1 opens the
            // image slider if it carries the "+N More" overlay (more than two attachments) and
            // opens the PDF otherwise.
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
                // A tapped image opens the slider over all comment attachments, starting at
                // position 0.
                callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
            } else {
                Toast.makeText(SinglePost.this, "image not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(SinglePost.this, "image not found", Toast.LENGTH_SHORT).show();
        }
    }


	/**
	 * Puts the given DcpFragment into the frame layout's container, replacing whatever fragment
	 * was there. commit schedules the change and does not apply it immediately.
	 */
	private void replaceFragment(DcpFragment fragment, FrameLayout fragmentView) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		ft.replace(fragmentView.getId(), fragment);
		ft.commit();
	}


	/**
	 * Fills up to two liker avatars from profileImageOfLastLikerList. Everything is hidden first,
	 * and then only entries with a non-empty image and an unblocked user are shown.
	 */
	@SuppressWarnings("deprecation")
	private void loadProfileImageOfLastLikers() {
		relativeUserLikesImages.setVisibility(View.GONE);
		ivFirstLiker.setVisibility(View.GONE);
		ivSecondLiker.setVisibility(View.GONE);

		// With two entries, ivFirstLiker's visibility marks whether the first slot is taken. If
		// entry 0 is blocked and entry 1 is valid, entry 1 goes into the first slot and the second
		// slot stays hidden.
		if (sclPostCO.profileImageOfLastLikerList.size() == 2) {
			for (int i = 0; i < sclPostCO.profileImageOfLastLikerList.size(); i++) {
				if (AppValidate
						.isNotEmpty(sclPostCO.profileImageOfLastLikerList
								.get(i).profileImage)) {
					if (!sclPostCO.profileImageOfLastLikerList.get(i).isUserBlocked()) {
						if (ivFirstLiker.getVisibility() == View.GONE) {
							relativeUserLikesImages.setVisibility(View.VISIBLE);
							ivFirstLiker.setVisibility(View.VISIBLE);
							ivSecondLiker.setVisibility(View.GONE);
							AppUtilities
									.loadImageOfLastLikers(
											getApplicationContext(),
											sclPostCO.profileImageOfLastLikerList
													.get(i).profileImage,
											ivFirstLiker);

						} else if (ivFirstLiker.getVisibility() == View.VISIBLE) {
							relativeUserLikesImages.setVisibility(View.VISIBLE);
							ivSecondLiker.setVisibility(View.VISIBLE);
							AppUtilities
									.loadImageOfLastLikers(
											getApplicationContext(),
											sclPostCO.profileImageOfLastLikerList
													.get(i).profileImage,
											ivSecondLiker);
						}
					}
				}
			}
		} else if (sclPostCO.profileImageOfLastLikerList.size() == 1) {
			// With one entry, it is shown only if it has an image and the user is not blocked;
			// otherwise the whole row stays hidden. Lists longer than two match no branch and stay
			// hidden from the reset above.
			if (AppValidate.isNotEmpty(sclPostCO.profileImageOfLastLikerList
					.get(0).profileImage)) {
				if (!sclPostCO.profileImageOfLastLikerList
						.get(0).isUserBlocked()) {
					relativeUserLikesImages.setVisibility(View.VISIBLE);
					ivFirstLiker.setVisibility(View.VISIBLE);
					ivSecondLiker.setVisibility(View.GONE);
					AppUtilities.loadImageOfLastLikers(getApplicationContext(),
							sclPostCO.profileImageOfLastLikerList.get(0).profileImage,
							ivFirstLiker);
				} else {
					relativeUserLikesImages.setVisibility(View.GONE);
				}
			} else {
				relativeUserLikesImages.setVisibility(View.GONE);
			}
		} else if (sclPostCO.profileImageOfLastLikerList.size() == 0) {
			relativeUserLikesImages.setVisibility(View.GONE);
			ivSecondLiker.setVisibility(View.GONE);
			ivFirstLiker.setVisibility(View.GONE);
		}
	}


	/**
	 * Glide decodes the image to a square of the given size. Callers pass the screen width in
	 * pixels for both sides.
	 */
	private void loadPostImages(String imgUrl, int dimensions,
			ImageView imageView) {
		Glide.with(this).load(imgUrl).override(dimensions, dimensions)
				.into(imageView);
	}


	/**
	 * Builds the body that depends on the type: poll options, MCQ options, a subjective question,
	 * an article, a label or a quiz. Poll and MCQ branches build options only when
	 * linearPostOptions has no children, which is why callers call removeAllOptionsFromView first.
	 */
	@SuppressLint("InflateParams")
	private void postOptionFunctionality() {
		// An unvoted poll has no server id on its user option, so its options are built as
		// tappable rows and the vote button starts disabled.
		if (sclPostCO.type.equalsIgnoreCase("POLL")
				&& sclPostCO.sclPostPollCO.sclUserPollOptionCO.id == null) {
			if (!(linearPostOptions.getChildCount() > 0)) {
				linearSinglePost.setVisibility(View.VISIBLE);
				linearPostOptions.setVisibility(View.VISIBLE);
				linearPollVote.setVisibility(View.VISIBLE);
				// The disabled button stays until onPollOptionClick swaps in the real vote button.
				btnPollDisabled.setVisibility(View.VISIBLE);

				setPostTitle(sclPostCO.sclPostPollCO.title);
				spanTextAsked(tvPostCreator);
				tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes
						+ " Attempts");
				tvPollAttempt.setTypeface(typeface400Regular);
				tvChooseAnswer.setVisibility(View.VISIBLE);
				setPostDescription(sclPostCO.sclPostPollCO.description);
				for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList
						.size(); i++) {
					LayoutInflater inflater = (LayoutInflater) AppController
							.getInstance().getApplicationContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View child = inflater.inflate(R.layout.poll_option_design,
							null);
					// Each option view is tagged with its option id. onPollOptionClick and
					// onPollBtnSubmitClick find the views again through findViewWithTag with that
					// id.
					child.setTag(sclPostCO.sclPostPollCO.sclPollOptionCOList
							.get(i).id);

					TextView tvpollOptionTitle = (TextView) child
							.findViewById(R.id.text_poll_option_name);
					tvpollOptionTitle
							.setText(sclPostCO.sclPostPollCO.sclPollOptionCOList
									.get(i).bulletTitle);
					TextView pollOptionTitleText = (TextView) child
							.findViewById(R.id.text_poll_option_title);
					pollOptionTitleText
							.setText(AppUtilities
									.unEscapeText(sclPostCO.sclPostPollCO.sclPollOptionCOList
											.get(i).description));

					pollOptionTitleText.setTypeface(typeface400Regular);
					tvpollOptionTitle.setTypeface(typeface400Regular);

					final SclPollOptionCO sclPollOptionCO = sclPostCO.sclPostPollCO.sclPollOptionCOList
							.get(i);
					// The option text and the whole row both send the tap to onPollOptionClick
					// with this option.
					pollOptionTitleText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onPollOptionClick(sclPollOptionCO);
						}
					});
					child.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onPollOptionClick(sclPollOptionCO);
						}
					});
					linearPostOptions.addView(child);
				}
			}
		} else if (sclPostCO.type.equalsIgnoreCase("POLL")
				&& sclPostCO.sclPostPollCO.sclUserPollOptionCO.id != null) {
			// A voted poll shows the percentage bars instead of the selection circles, and names
			// the user's own choice.
			if (!(linearPostOptions.getChildCount() > 0)) {
				linearSinglePost.setVisibility(View.VISIBLE);
				linearPostOptions.setVisibility(View.VISIBLE);
				linearPollVote.setVisibility(View.VISIBLE);
				setPostTitle(sclPostCO.sclPostPollCO.title);
				spanTextAsked(tvPostCreator);
				tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes
						+ " Attempts");
				tvPollAttempt.setTypeface(typeface400Regular);
				setPostDescription(sclPostCO.sclPostPollCO.description);
				// totalVotes is a string parsed once here. It is the denominator for every
				// option's share.
				Integer pollAttemptCount = Integer.valueOf(sclPostCO.sclPostPollCO.totalVotes);
				for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList
						.size(); i++) {
					LayoutInflater inflater = (LayoutInflater) AppController
							.getInstance().getApplicationContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View child = inflater.inflate(R.layout.poll_option_design,
							null);
					child.setTag(sclPostCO.sclPostPollCO.sclPollOptionCOList
							.get(i).id);

					TextView tvpollOptionTitle = (TextView) child
							.findViewById(R.id.text_poll_option_name);
					tvpollOptionTitle
							.setText(sclPostCO.sclPostPollCO.sclPollOptionCOList
									.get(i).bulletTitle);
					TextView pollOptionTitleText = (TextView) child
							.findViewById(R.id.text_poll_option_title);
					pollOptionTitleText
							.setText(AppUtilities
									.unEscapeText(sclPostCO.sclPostPollCO.sclPollOptionCOList
											.get(i).description));

					pollOptionTitleText.setTypeface(typeface400Regular);
					tvpollOptionTitle.setTypeface(typeface400Regular);

					LinearLayout linearOptionCap = (LinearLayout) child
							.findViewById(R.id.linear_poll_option_cap);
					linearOptionCap.setVisibility(View.GONE);
					TextView pollOptionPercent = (TextView) child
							.findViewById(R.id.tv_poll_option_percent);
					pollOptionPercent.setVisibility(View.VISIBLE);
					ProgressBar progressBar = (ProgressBar) child
							.findViewById(R.id.progressBar_poll_option);
					progressBar.setVisibility(View.VISIBLE);
					Integer votePercentage = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList
							.get(i).totalVotes);
					// Shares use integer division. With 7 votes in total and 3 for an option, 300
					// / 7 gives 42 and "42%" is shown. With no votes the text is "0" without a
					// percent sign and the bar is empty.
					if (pollAttemptCount != 0) {
						votePercentage = (100 * votePercentage)
								/ pollAttemptCount;
						pollOptionPercent.setText(votePercentage.toString()
								+ "%");
						progressBar.setProgress(votePercentage);
					} else {
						pollOptionPercent.setText("0");
						progressBar.setProgress(0);
					}
					// The option whose id matches the user's pollOptionId is named in the answer
					// label, for example "Your Answer : B".
					if (sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id
							.equals(sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollOptionId)) {
						tvPollAnswer
								.setText("Your Answer : "
										+ sclPostCO.sclPostPollCO.sclPollOptionCOList
												.get(i).bulletTitle);
						tvPollAnswer.setVisibility(View.VISIBLE);
					}
					linearPostOptions.addView(child);
				}
			}
		} else if (sclPostCO.type.equalsIgnoreCase("QUESTION")
				&& AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList)
						&& sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")) {
			// An unanswered MCQ builds its options like an unvoted poll, but taps go to
			// onMcqOptionClick, which allows several options to be selected.
			if (!(linearPostOptions.getChildCount() > 0)) {

				linearSinglePost.setVisibility(View.VISIBLE);
				linearPostOptions.setVisibility(View.VISIBLE);
				linearMcqSubmit.setVisibility(View.VISIBLE);
				btnMcqDisabled.setVisibility(View.VISIBLE);

				setPostTitle(sclPostCO.sclPostQuestionCO.sclPostMcqCO.title);
				spanTextAsked(tvPostCreator);
				tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts
						+ " Attempts");
				tvMcqAttempt.setTypeface(typeface400Regular);
				tvChooseAnswer.setVisibility(View.VISIBLE);

				// Points are shown as, for example, "10 pts". An empty value or "0" hides the
				// badge, matching the rule in showGuideView.
				if (!AppValidate
						.isEmpty(sclPostCO.sclPostQuestionCO.points)
						&& !sclPostCO.sclPostQuestionCO.points.equals("0")) {
					llQuestionPoints.setVisibility(View.VISIBLE);
					tvQuestionPoints
							.setText(sclPostCO.sclPostQuestionCO.points
									+ " pts");
				} else {
					llQuestionPoints.setVisibility(View.GONE);
				}

				setPostDescription(sclPostCO.sclPostQuestionCO.sclPostMcqCO.description);
				for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
						.size(); i++) {
					LayoutInflater inflater = (LayoutInflater) AppController
							.getInstance().getApplicationContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View child = inflater.inflate(R.layout.mcq_option_design,
							null);
					child.setTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
							.get(i).id);
					TextView tvMcqOptionTitle = (TextView) child
							.findViewById(R.id.text_mcq_option_name);
					tvMcqOptionTitle
							.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
									.get(i).bulletTitle);

					TextView mcqOptionTitleText = (TextView) child
							.findViewById(R.id.text_mcq_option_title);
					mcqOptionTitleText
							.setText(AppUtilities
									.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
											.get(i).description));

					mcqOptionTitleText.setTypeface(typeface400Regular);
					tvMcqOptionTitle.setTypeface(typeface400Regular);

					final SclMcqOptionCO sclMcqOptionCO = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
							.get(i);

					mcqOptionTitleText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onMcqOptionClick(sclMcqOptionCO);
						}
					});
					child.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onMcqOptionClick(sclMcqOptionCO);
						}
					});
					linearPostOptions.addView(child);
				}
			}
		} else if (sclPostCO.type.equalsIgnoreCase("QUESTION")
				&& AppValidate.isNotEmpty(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList)
						&& sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")) {
			// An answered MCQ draws the options without click listeners and highlights the ones
			// the user chose, then lists them in the answer label.
			if (!(linearPostOptions.getChildCount() > 0)) {
				linearSinglePost.setVisibility(View.VISIBLE);
				linearPostOptions.setVisibility(View.VISIBLE);
				setPostTitle(sclPostCO.sclPostQuestionCO.sclPostMcqCO.title);
				spanTextAsked(tvPostCreator);
				tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts
						+ " Attempts");

				linearMcqSubmit.setVisibility(View.VISIBLE);
				tvMcqAnswer.setVisibility(View.VISIBLE);
				// The submit button is hidden because the user's answer already exists on the
				// server.
				btnMcqSubmit.setVisibility(View.GONE);

				tvMcqAttempt.setTypeface(typeface400Regular);

				if (!AppValidate
						.isEmpty(sclPostCO.sclPostQuestionCO.points)
						&& !sclPostCO.sclPostQuestionCO.points.equals("0")) {
					llQuestionPoints.setVisibility(View.VISIBLE);
					tvQuestionPoints
							.setText(sclPostCO.sclPostQuestionCO.points
									+ " pts");
				} else {
					llQuestionPoints.setVisibility(View.GONE);
				}

				setPostDescription(sclPostCO.sclPostQuestionCO.sclPostMcqCO.description);

				List<String> userAnswerList = new ArrayList<>();
				for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
						.size(); i++) {
					LayoutInflater inflater = (LayoutInflater) AppController
							.getInstance().getApplicationContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View child = inflater.inflate(R.layout.mcq_option_design,
							null);
					child.setTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
							.get(i).id);
					TextView tvMcqOptionTitle = (TextView) child
							.findViewById(R.id.text_mcq_option_name);
					tvMcqOptionTitle
							.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
									.get(i).bulletTitle);

					TextView mcqOptionTitleText = (TextView) child
							.findViewById(R.id.text_mcq_option_title);
					mcqOptionTitleText
							.setText(AppUtilities
									.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
											.get(i).description));

					mcqOptionTitleText.setTypeface(typeface400Regular);
					tvMcqOptionTitle.setTypeface(typeface400Regular);

					LinearLayout optionCap = (LinearLayout) child
							.findViewById(R.id.linear_option_cap);
					ImageView ivOptionStatus = (ImageView) child
							.findViewById(R.id.iv_mcq_option_status);

					// Highlight the options the user already picked
					for (int j = 0; j < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList
							.size(); j++) {
						// An option is marked when any entry of the user's answer list has its id.
						// Its bullet is added to userAnswerList in the order of the options.
						if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList
								.get(j).mcqOptionId.equals(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
								.get(i).id)) {
							userAnswerList
									.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList
											.get(i).bulletTitle);
							optionCap
									.setBackgroundResource(R.drawable.circle_blue);
							mcqOptionTitleText
									.setTextColor(ContextCompat
											.getColor(
													AppController
															.getInstance()
															.getApplicationContext(),
													R.color.colorPrimary));
							tvMcqOptionTitle
									.setTextColor(
											ContextCompat
													.getColor(AppController
																	.getInstance()
																	.getApplicationContext(),
															R.color.white));
						}
					}
					linearPostOptions.addView(child);
				}
				// The collected bullets are joined by AppUtilities.getCommaSeparatedString, so
				// answers A and C give "Your Answer : " followed by the joined text.
				String myAnswersString = AppUtilities
						.getCommaSeparatedString(userAnswerList);
				tvMcqAnswer.setText("Your Answer : " + myAnswersString);
			}
		} else if (sclPostCO.type.equalsIgnoreCase("QUESTION")
				&& sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("SUBJECTIVE")) {

			// Subjective questions have no options, so this branch does not check
			// linearPostOptions. It only sets text and counts.
			linearSinglePost.setVisibility(View.VISIBLE);

			setPostTitle(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title);
			linearQuestionSubmit.setVisibility(View.VISIBLE);

			if (!AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.points)
					&& !sclPostCO.sclPostQuestionCO.points.equals("0")) {
				llQuestionPoints.setVisibility(View.VISIBLE);
				tvQuestionPoints.setText(sclPostCO.sclPostQuestionCO.points
						+ " pts");
			} else {
				llQuestionPoints.setVisibility(View.GONE);
			}

			// A null answer count shows "0 Answer(s)". Otherwise the server count is used as it
			// is.
			if(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer != null)
				tvQuestionAttempt.setText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer + " Answer(s)");
			else
				tvQuestionAttempt.setText("0 Answer(s)");

			setPostDescription(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description);
			tvQuestionAttempt.setTypeface(typeface400Regular);
			spanTextAsked(tvPostCreator);
		} else if (sclPostCO.type.equalsIgnoreCase("ARTICLE")) {
			// Articles hide the plain description and render the article body in its own web view
			// through initializeWebView.
			linearSinglePost.setVisibility(View.VISIBLE);
			tvPostDescription.setVisibility(View.GONE);
			webViewArticle.setVisibility(View.VISIBLE);
			setPostTitle(sclPostCO.sclPostArticlesCO.title);
			spanTextAsked(tvPostCreator);
			initializeWebView();
		} else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
			// Labels show a title and description only; the points badge and question actions are
			// hidden.
			linearSinglePost.setVisibility(View.VISIBLE);
			setPostTitle(sclPostCO.sclPostLabelCO.title);
			linearQuestionSubmit.setVisibility(View.GONE);
			llQuestionPoints.setVisibility(View.GONE);
			setPostDescription(sclPostCO.sclPostLabelCO.description);
			spanTextAsked(tvPostCreator);
		} else if (sclPostCO.type.equalsIgnoreCase("QUIZ")) {
			linearSinglePost.setVisibility(View.VISIBLE);
			// Quizzes use none of the option, description or attachment views, and show the quiz
			// action row instead.
			linearPostOptions.setVisibility(View.GONE);

			tvChooseAnswer.setVisibility(View.GONE);
			tvPostDescription.setVisibility(View.GONE);
			webViewPostDescription.setVisibility(View.GONE);
			llMPQImages.setVisibility(View.GONE);

			linearQuizSubmit.setVisibility(View.VISIBLE);

			if (!AppValidate.isEmpty(sclPostCO.sclQuizCO.points)
					&& !sclPostCO.sclQuizCO.points.equals("0")) {
				llQuestionPoints.setVisibility(View.VISIBLE);
				tvQuestionPoints.setText(sclPostCO.sclQuizCO.points + " pts");
			} else {
				llQuestionPoints.setVisibility(View.GONE);
			}

			// The attempt count is shown as, for example, "12 Attempts".
			tvQuizAttempt.setText(sclPostCO.sclQuizCO.totalAttempts
					+ " Attempts");
			spanTextAsked(tvPostCreator);
			setPostTitle(sclPostCO.sclQuizCO.title);
			// This second postCommonFunctionality call redraws the shared parts for the quiz. The
			// method clears the containers it fills, so nothing is duplicated.
			postCommonFunctionality();
			// RE_ATTEMPT offers re-attempt and the result link, RESUME offers only resume, START
			// shows the start button, and MAX_ATTEMPT shows only the result link. Buttons not
			// named in a branch keep their layout visibility.
			if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("RE_ATTEMPT")) {
				tvQuizViewResult.setVisibility(View.VISIBLE);
				btnReattemptQuiz.setVisibility(View.VISIBLE);
				btnResumeQuiz.setVisibility(View.GONE);
			} else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("RESUME")) {
				btnResumeQuiz.setVisibility(View.VISIBLE);
				btnReattemptQuiz.setVisibility(View.GONE);
				tvQuizViewResult.setVisibility(View.GONE);
			} else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("START")) {
				btnStartQuiz.setVisibility(View.VISIBLE);
			} else if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("MAX_ATTEMPT")) {
				tvQuizViewResult.setVisibility(View.VISIBLE);
			}
		}
	}


    /**
     * Renders the article body in webViewArticle as a complete HTML page with inline styles. Every
     * link tap is routed through handleWebViewDescriptionClick.
     */
    private void initializeWebView() {
        /*links are handled in-app; the article page is loaded as base64 data*/
        webViewArticle.getSettings().setJavaScriptEnabled(true);
        webViewArticle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the web view never follows the link itself;
                // handleWebViewDescriptionClick decides where it goes.
                handleWebViewDescriptionClick(view, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
        });
        // The two table placeholders are replaced in the stored description, so a second call
        // finds no placeholders left and the result stays the same.
        sclPostCO.sclPostArticlesCO.description = sclPostCO.sclPostArticlesCO.description.replace
                ("[iit_jam_pkg_tbl]",
                        IitJamAchieverCourse2017.getIitJamAchieverCourse());
        sclPostCO.sclPostArticlesCO.description = sclPostCO.sclPostArticlesCO.description.replace
                ("[ugc_net_pkg_tbl]",
                        UgcNetAchieverCourse.getUgcNetAchieverCourse2018_19());


        // The description is placed inside the blog-container and blog-padding-android divs. The
        // inline CSS caps image widths at 100% and styles tables and the course blocks that the
        // placeholders produce.
        String page = "<!DOCTYPE html>" +
                "\n" +
                "<html>" +
                "\n" +
                "<head>" +
                "\n" +
                "\t" +
                "<title>Single Post</title>" +
                "\n" +
                "\t" +
                "<meta name=\"description\" content=\"\">" +
                "\n" +
                "\n" +
                "\t " +
                "<meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />" +
                "\n" +
                "\t " +
                "<meta name=\"format-detection\" content=\"telephone=no\">" +
                "\n" +
                "\t " +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                "\n" +
                "\t " +
                "<meta name=\"viewport\" content=\"width=device-width, height=device-height, " +
                "initial-scale=1.0, user-scalable=yes\"> " +
                "\n" +
                "\t" +
                "<link rel=\"stylesheet\" type=\"text/css\" " +
                "href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap" +
                ".min.css\">" +
                "\n" +
                "\t" +
                "<link rel=\"stylesheet\" type=\"text/css\" " +
                "href=\"css/font-awesome.min.css\">" +
                "\n" +
                "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>" +
                "\n" +
                "\t" +
                "<style type=\"text/css\">" +
                "\n" +
                "\t\t" +
                "body {" +
                "\n" +
                "    \t\t" +
                "color: #22292d;" +
                "\n" +
                "\t\t    " +
                "background-color: transparent;" +
                "\n" +
                "\t\t    " +
                "overflow-x: hidden;" +
                "\n" +
                "    \t}" +
                "\n" +
                "    \t" +
                "a{" +
                "text-decoration: none;" +
                "color: #0a7aa7;" +
                "}" +
                "\n" +
                "\t\t" +
                "a:focus, a:hover{" +
                "\n" +
                "\t\t    color: #007fb2;" +
                "\n" +
                "\t\t    " +
                "text-decoration: none;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".blog-container {" +
                "\n" +
                "\t\t    " +
                "background-color: transparent;" +
                "\n" +
                "\t\t    " +
                "/*border-radius: 5px 5px 0 0;" +
                "\n" +
                "\t\t    " +
                "border-top: 1px solid #efefef;" +
                "\n" +
                "\t\t    " +
                "border-right: 1px solid #efefef;" +
                "\n" +
                "\t\t    " +
                "border-bottom: 0 solid #efefef;" +
                "\n" +
                "\t\t    " +
                "border-left: 1px solid #efefef;*/" +
                "\n" +
                "/*\t\t    " +
                "border: 1px solid red;*/" +
                "\n" +
                "\t\t    margin-bottom: 0;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".blog-padding-android {" +
                "\n" +
                "\t\t    " +
                "padding: 0;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".p-font {" +
                "\n" +
                "\t\t    " +
                "margin-bottom: 0!important;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".blog-padding-android p img{" +
                "\n" +
                "\t\t    " +
                "height: auto;" +
                "\n" +
                "\t\t    max-width: 100%;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".aligncenter {" +
                "\n" +
                "\t\t    " +
                "display: block;" +
                "\n" +
                "\t\t    " +
                "margin-left: auto;" +
                "\n" +
                "\t\t    " +
                "margin-right: auto;" +
                "\n" +
                "\t\t} " +
                "\n" +
                "\n" +
                "\t\t" +
                ".blog-container img { " +
                "\n" +
                "\t\t\t" +
                "max-width: 100%;" +
                "\n" +
                "\t\t} " +
                "\n" +
                "\t\t" +
                "/* Table CSS Start */" +
                "\n" +
                "\t\t" +
                "table {" +
                "\n" +
                "\t\t    " +
                "margin: 0 0 1.5em;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "border-collapse: collapse;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "td, th {" +
                "\n" +
                "\t\t    " +
                "text-align: left;" +
                "\n" +
                "\t\t    " +
                "padding: 0.6666em 1em;" +
                "\n" +
                "\t\t    " +
                "border: 1px solid #e5e5e5;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "caption, th, td {" +
                "\n" +
                "\t\t    " +
                "font-weight: normal;" +
                "\n" +
                "\t\t    " +
                "text-align: left;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "strong, b {" +
                "\n" +
                "\t\t    " +
                "font-weight: bold;" +
                "\n" +
                "\t\t    " +
                "color: inherit;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "/* Table CSS End */" +
                "\n" +
                "\n" +
                "\n" +
                "\t\t" +
                "@media(min-width:1200px){" +
                "\n" +
                "\t\t    " +
                ".container{" +
                "\n" +
                "\t\t        " +
                "max-width: 1170px;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\n" +
                "\t\t" +
                "/* UGC NET CSS START */" +
                "\n" +
                "\t\t" +
                ".c-header {" +
                "\n" +
                "\t\t    " +
                "font-size: 20px;" +
                "\n" +
                "\t\t    " +
                "text-align: center;" +
                "\n" +
                "\t\t    " +
                "color: #fff;" +
                "\n" +
                "\t\t    " +
                "padding: 15px 0;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "background-repeat: repeat-x;" +
                "\n" +
                "\t\t    " +
                "background: -webkit-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -ms-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -o-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -moz-linear-gradient(top, #3a86ca, #295d80);" +
                "\n" +
                "\t\t    " +
                "background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-header-inner {" +
                "\n" +
                "\t\t    " +
                "background: #d7e5ee;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "clear: both;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-highlights-list {" +
                "\n" +
                "\t\t    " +
                "margin-top: 10px;" +
                "\n" +
                "\t\t    " +
                "color: #5a6368;" +
                "\n" +
                "\t\t    " +
                "margin-left: 54px;" +
                "\n" +
                "\t\t    " +
                "clear: both;" +
                "\n" +
                "\t\t    " +
                "font-size: 14px;" +
                "\n" +
                "\t\t    " +
                "text-indent: -0.7em;" +
                "\n" +
                "\t\t    " +
                "font-weight: 400;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-course-section {" +
                "\n" +
                "\t\t    " +
                "padding: 6px;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 95%;" +
                "\n" +
                "\t\t    " +
                "display: block;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-course-name {" +
                "\n" +
                "\t\t    " +
                "font-weight: normal;" +
                "\n" +
                "\t\t    " +
                "color: #037aa6;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".lh200 {" +
                "\n" +
                "\t\t    " +
                "line-height: 200%;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-header-content {" +
                "\n" +
                "\t\t    " +
                "padding: 15px 0;" +
                "\n" +
                "\t\t    " +
                "font-size: 18px;" +
                "\n" +
                "\t\t    " +
                "text-align: center;" +
                "\n" +
                "\t\t    " +
                "color: #037aa6 !important;" +
                "\n" +
                "\t\t    " +
                "font-weight: 600;" +
                "\n" +
                "\t\t    " +
                "border-bottom: 1px solid #c7cdd2;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".clear-bottom-border {" +
                "\n" +
                "\t\t    " +
                "border-bottom: 1px solid #c7cdd2;" +
                "\n" +
                "\t\t    " +
                "clear: both;" +
                "\n" +
                "\t\t    " +
                "height: 1px;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "margin-right: 15px;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 240px){" +
                "\n" +
                "\t\t\t" +
                ".xs15{" +
                "\n" +
                "\t\t\t\t" +
                "font-size: 15px;" +
                "\n" +
                "\t\t\t}" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 20px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 13px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 480px){" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 20px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 13px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 768px){" +
                "\n" +
                "\t\t\t" +
                ".sm16{" +
                "\n" +
                "\t\t\t\t" +
                "font-size: 16px;" +
                "\n" +
                "\t\t\t}" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 20px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 13px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 992px){" +
                "\n" +
                "\t\t\t" +
                ".md18 {" +
                "\n" +
                "\t\t\t    " +
                "font-size: 18px;" +
                "\n" +
                "\t\t\t}" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 8px 25px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 14px;" +
                "\n" +
                "\t\t        " +
                "font-weight: 500;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 1200px){" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a {" +
                "\n" +
                "\t\t        " +
                "background: #47a004;" +
                "\n" +
                "\t\t        " +
                "padding: 6px 26px;" +
                "\n" +
                "\t\t        " +
                "text-align: center;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "border-radius: 5px;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none;" +
                "\n" +
                "\t\t        " +
                "float: right;" +
                "\n" +
                "\t\t        " +
                "font-size: 15px;" +
                "\n" +
                "\t\t        " +
                "font-weight: normal;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-course-btn a:hover, " +
                "\n" +
                "\t\t" +
                ".c-course-btn a:focus {" +
                "\n" +
                "\t\t    " +
                "background: #3f8e04;" +
                "\n" +
                "\t\t    " +
                "color: #fff !important;" +
                "\n" +
                "\t\t    " +
                "text-decoration: none !important;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t@media (min-width: 480px){" +
                "\n" +
                "\t\t    " +
                ".c-course-btn a:hover, " +
                "\n" +
                "\t\t    " +
                ".c-course-btn a:active, " +
                "\n" +
                "\t\t    " +
                ".c-course-btn a:focus {" +
                "\n" +
                "\t\t        " +
                "background: #3f8e04;" +
                "\n" +
                "\t\t        " +
                "color: #fff !important;" +
                "\n" +
                "\t\t        " +
                "text-decoration: none !important;" +
                "\n" +
                "\t\t    " +
                "}" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-footer {" +
                "\n" +
                "\t\t    " +
                "font-size: 18px;" +
                "\n" +
                "\t\t    " +
                "text-align: center;" +
                "\n" +
                "\t\t    " +
                "color: #fff;" +
                "\n" +
                "\t\t    " +
                "padding: 15px 0;" +
                "\n" +
                "\t\t    " +
                "float: left;" +
                "\n" +
                "\t\t    " +
                "width: 100%;" +
                "\n" +
                "\t\t    " +
                "background-repeat: repeat-x;" +
                "\n" +
                "\t\t    " +
                "background: -webkit-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -ms-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -o-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -moz-linear-gradient(top, #1c2125, #3e4b52);" +
                "\n" +
                "\t\t    " +
                "background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-click {" +
                "\n" +
                "\t\t    " +
                "display: inline-block;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                ".c-click a {" +
                "\n" +
                "\t\t    " +
                "font-size: 20px;" +
                "\n" +
                "\t\t    " +
                "margin-left: 10px;" +
                "\n" +
                "\t\t    " +
                "text-decoration: none;" +
                "\n" +
                "\t\t    " +
                "color: #fff !important;" +
                "\n" +
                "\t\t}" +
                "\n" +
                "\t\t" +
                "/* UGC NET CSS END */ " +
                "\n" +
                "\t\t\n" +
                "\t</style>" +
                "\n" +
                "</head>" +
                "\n" +
                "\n" +
                "<body>" +
                "\n" +
                "\t" +
                "<div class=\"blog-container\">" +
                "\n" +
                "\t\t" +
                "<div class=\"blog-padding-android\">" +
                sclPostCO.sclPostArticlesCO.description +
                "</div>" +
                "\n" +
                "\t\t\t" +
                "\n" +
                "\t\t\t" +
                "\n" +
                "\t\t\t" +
                "\n" +
                "\t" +
                "</div>" +
                "\n" +
                "\t" +
                "<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>" +
                "\n" +
                "</body>" +
                "\n" +
                "</html>";
        //Base 64 Encoding
        byte[] bytePage = page.getBytes();
        // Base64 encoding lets loadData take the page without escaping characters such as '#' and
        // '%'. On Android getBytes uses UTF-8, which matches the charset given to loadData.
        String encodedPage = Base64.encodeToString(bytePage, Base64.DEFAULT);
        //Load Base 64 encoded page
        webViewArticle.loadData(encodedPage, "text/html; charset=UTF-8", "base64");
    }


    /**
     * To add bold formatting to name in the postedby textView followed by action category
     */
    public void spanTextAsked(TextView spantextpost) {
        //spannable string formatting to display full name of post creator in Bold
        int textSize = (int) AppController.getInstance().getApplicationContext().getResources()
                .getDimension(R.dimen.span_text_size);
        // Three spans make up the line: the creator's full name in bold, an action phrase in light
        // weight, and the post type in bold. For an MCQ question this reads as the full name, then
        // "asked a", then "MCQ".
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // UserCO.getFullName joins the first, middle and last names. The name span runs from index
        // 0 to the end of this string.
        String name = UserCO.getFullName(sclPostCO.userCO.firstName,
                sclPostCO.userCO.middleName, sclPostCO.userCO.lastName);
        SpannableString ss1 = new SpannableString(name);
        ss1.setSpan(new AbsoluteSizeSpan(textSize), 0, ss1.length(), Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        ss1.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, ss1.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        // Only the name span does something when tapped. Its range, ss1.length() minus
        // name.length() up to ss1.length(), starts at 0 because ss1 holds just the name.
        ss1.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The signed-in user's own post opens UserProfile. Staff account types open
                // ModeratorProfile and anyone else opens OtherUserProfile, and this screen stays
                // open in every case.
                if (AppUtilities.readFromPref("id").
                        equalsIgnoreCase(sclPostCO.userCO.id)) {

                    Intent intent = new Intent(SinglePost.this, UserProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.userCO.id);
                    startActivity(intent);
                } else if (sclPostCO.
                        userCO.userType.equals("ADMIN") ||
                        sclPostCO.
                                userCO.userType.equals("CHANNEL") ||
                        sclPostCO.userCO.userType.equals("MODERATOR")) {
                    startActivity(new Intent(getApplicationContext(),
                            ModeratorProfile.class)
                            .putExtra("otherUserId", sclPostCO.userCO.id)
                    );
                } else {
                    startActivity(new Intent(getApplicationContext(),
                            OtherUserProfile.class)
                            .putExtra("otherUserId", sclPostCO.userCO.id)
                    );
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                // The link color is replaced with dark black and the underline is removed, so the
                // name looks like plain bold text.
                ds.setColor(ContextCompat.getColor(AppController.getInstance().
                                getApplicationContext(),
                        R.color.dark_black));
                // set color here
                ds.setUnderlineText(false);
            }
        }, ss1.length() - name.length(), ss1.length(), 0);
        // Questions read "asked a", polls "created a", labels and quizzes "Posted in", and all
        // other types "posted an", for example for an article.
        String actionCategory;
        if (sclPostCO.type.equals("QUESTION")) {
            actionCategory = "asked a";
            if (sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE"))
                actionCategory = "asked a";
        } else if (sclPostCO.type.equalsIgnoreCase("POLL")) {
            actionCategory = "created a";
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL") ||
                sclPostCO.type.equalsIgnoreCase("QUIZ")) {
            actionCategory = "Posted in";
        } else {
            actionCategory = "posted an";
        }
        // spannable string formatting to display the action phrase after the name
        SpannableString regular = new SpannableString(actionCategory);
        regular.setSpan(new AbsoluteSizeSpan(textSize), 0, regular.length(), Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        regular.setSpan(new CustomTypefaceSpan("", typeface300), 0, regular.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        // This span and the type span have empty onClick bodies. They only override
        // updateDrawState to keep the dark, un-underlined look.
        regular.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(AppController.getInstance().
                                getApplicationContext(),
                        R.color.dark_black));// set color here
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, regular.length() - actionCategory.length(), regular.length(), 0);
        // The type word uses the same mapping as the toolbar title: a subjective question becomes
        // "QUESTION", an MCQ keeps "MCQ", and labels use labelName.
        String postType;
        if (sclPostCO.type.equals("QUESTION")) {
            if (sclPostCO.sclPostQuestionCO.type
                    .equals("SUBJECTIVE")) {
                postType = "QUESTION";
            } else {
                postType = sclPostCO.sclPostQuestionCO.type;
            }
        } else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
            postType = sclPostCO.sclPostLabelCO.labelName;
        } else {
            postType = sclPostCO.type;
        }
        // Every type except labels and MCQ is cased as a word: "POLL" becomes "Poll", "QUESTION"
        // becomes "Question" and "QUIZ" becomes "Quiz". An empty type string would make
        // substring(0, 1) throw.
        if (!sclPostCO.type.equalsIgnoreCase("LABEL") && !postType.equalsIgnoreCase("MCQ")) {
            postType = postType.substring(0, 1).toUpperCase() + postType.substring(1)
                    .toLowerCase();
        }
        // spannable string formatting to display the post type in bold
        SpannableString ss2 = new SpannableString(postType);
        ss2.setSpan(new AbsoluteSizeSpan(textSize), 0, ss2.length(), Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        ss2.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, ss2.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        ss2.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(AppController.getInstance().
                                getApplicationContext(),
                        R.color.dark_black));//set color here
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        }, ss2.length() - postType.length(), ss2.length(), 0);
        // Without LinkMovementMethod the ClickableSpans would not receive taps. The text is then
        // set as name, space, phrase, space, type.
        spantextpost.setMovementMethod(LinkMovementMethod.getInstance());
        // set formatted text to textView
        spantextpost.
                setText(TextUtils.concat(ss1, " ", regular, " ", ss2),
                        TextView.BufferType.SPANNABLE);
    }



    private void onPollOptionClick(SclPollOptionCO selectedOption) {

        //1.mark the clicked option as selected
        selectedOption.isSelected = true;
        //2.store the selected option id on the poll
        sclPostCO.sclPostPollCO.selectedOption = selectedOption.id;

        //3.show the vote button instead of the disabled one
        btnPollDisabled.setVisibility(View.GONE);
        // The real vote button replaces the disabled one once any option is tapped.
        // onPollBtnSubmitClick reads the recorded selectedOption.
        btnPollVote.setVisibility(View.VISIBLE);


        // Every option is repainted from its isSelected flag. The tapped option's flag is cleared
        // right after it is painted blue, so only the latest tap is ever highlighted. After
        // tapping B and then C, B's flag is already false and B turns plain again.
        for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
            // The view is found by the option id set as its tag when it was inflated.
            View optionView = linearPostOptions.findViewWithTag(sclPostCO.sclPostPollCO.
                    sclPollOptionCOList.get(i).id);
            LinearLayout linear_poll_option_cap = (LinearLayout) optionView.findViewById(R.id.linear_poll_option_cap);
            TextView text_poll_option_name = (TextView) optionView.findViewById(R.id.text_poll_option_name);
            if (sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).isSelected) {
                linear_poll_option_cap.setBackgroundResource(R.drawable.circle_blue);
                text_poll_option_name.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                //only one option can be selected
                selectedOption.isSelected = false;
            } else {

                linear_poll_option_cap.setBackgroundResource(R.drawable.circle);
                text_poll_option_name.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_black));
            }
        }
    }


    /**
     * Optimistic like: the request runs in the background while the flag, the count and the liker
     * avatars change at once. For example "12 Likes" becomes "13 Likes" before the server answers.
     */
    private void onLikePostClick() {
        CallApi call = new CallApi(API.likePost);
        call.processInBackground = true;
        call.addReqParams("postId", sclPostCO.id);
        processCallApi(call);

        sclPostCO.hasUserLiked = "true";
        llLikePost.setVisibility(View.GONE);
        llUnlikePost.setVisibility(View.VISIBLE);
        Long totalLikesNew = Long.valueOf(sclPostCO.totalLikes) + 1;

        // update count
        sclPostCO.totalLikes = String.valueOf(totalLikesNew);
        tvPostLikeCount.setText(sclPostCO.totalLikes + " Likes");

        // attachImageOfLastLiker updates profileImageOfLastLikerList, which
        // loadProfileImageOfLastLikers then redraws.
        sclPostCO.attachImageOfLastLiker();
        loadProfileImageOfLastLikers();

    }


    /**
     * Optimistic unlike, the mirror of onLikePostClick. The request is sent in the background and
     * the local state changes immediately.
     */
    private void onUnlikePostClick() {
        CallApi call1 = new CallApi(API.unlikePost);
        call1.processInBackground = true;
        call1.addReqParams("postId", sclPostCO.id);
        processCallApi(call1);

        sclPostCO.hasUserLiked = "false";
        llUnlikePost.setVisibility(View.GONE);
        llLikePost.setVisibility(View.VISIBLE);

        Long totalLikesNew = Long.valueOf(sclPostCO.totalLikes) - 1;
        // The count never goes below zero. With "0" likes the result -1 is stored as "0".
        if (totalLikesNew < 0) {
            sclPostCO.totalLikes = String.valueOf(0);
        } else {
            sclPostCO.totalLikes = String.valueOf(totalLikesNew);
        }
        tvPostLikeCount.setText(sclPostCO.totalLikes + " Likes");


        // dettachImageOfLastLiker changes the liker list before the avatars are redrawn, just as
        // attachImageOfLastLiker does on like.
        sclPostCO.dettachImageOfLastLiker();
        loadProfileImageOfLastLikers();
    }


    /**
     * Toggles the like on the popular comment, using its hasUserLiked flag to choose between the
     * like and unlike API. The count label reads "Like(n)" after an unlike and "Liked(n)" after a
     * like; for example "Liked(3)" becomes "Like(2)".
     */
    private void onCommentLikeUnlikeClick() {
        if (sclPostCO.mostPopularCommentCO.hasUserLiked) {
            CallApi oCallApi = new CallApi(API.unLikeComment);
            oCallApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
            oCallApi.processInBackground = true;
            processCallApi(oCallApi);
            Long totalLikesNew = Long.valueOf(sclPostCO.mostPopularCommentCO.totalLikes) - 1;
            sclPostCO.mostPopularCommentCO.totalLikes = String.valueOf(totalLikesNew);
            tvCommentLike.setText("Like(" + sclPostCO.mostPopularCommentCO.totalLikes + ")");
            sclPostCO.mostPopularCommentCO.hasUserLiked = false;
        } else {
            CallApi oCallApi = new CallApi(API.likeComment);
            oCallApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO
                    .id);
            oCallApi.processInBackground = true;
            processCallApi(oCallApi);
            Long totalLikesNew = Long
                    .valueOf(sclPostCO.mostPopularCommentCO.totalLikes) + 1;
            sclPostCO.mostPopularCommentCO.totalLikes = String
                    .valueOf(totalLikesNew);
            tvCommentLike.setText("Liked(" + sclPostCO.mostPopularCommentCO.totalLikes + ")");
            sclPostCO.mostPopularCommentCO.hasUserLiked = true;
        }
    }


    /**
     * Not a background call: the comment stays on screen until the scl_deleteComment branch of
     * onApiCallSuccess hides it and lowers the count.
     */
    private void onCommentDeleteClick() {
        CallApi oCallApi = new CallApi(API.scl_deleteComment);
        oCallApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        processCallApi(oCallApi);
    }


    /**
     * Flips the selection of the tapped MCQ option, so several options can be chosen, and enables
     * submit when at least one is chosen. Choosing A and C highlights both; clearing both brings
     * back the disabled button.
     */
    private void onMcqOptionClick(SclMcqOptionCO selectedOption) {
        boolean optionSelectFlag = false;
        LinearLayout linearOptionCap;
        TextView textOptionName;
        for(int counter =0;counter<sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size();counter++) {
            // Options are matched by id, so the loop finds the option whose id equals the tapped
            // one and toggles its flag and colors.
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id.equals(selectedOption.id)) {
                LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
                linearOptionCap = ((LinearLayout) optionLinearLayout.findViewById(R.id.linear_option_cap));
                textOptionName = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_name));
                if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected) {
                    linearOptionCap.setBackgroundResource(R.drawable.circle);
                    textOptionName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_black));
                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected = false;
                } else {
                    linearOptionCap.setBackgroundResource(R.drawable.circle_blue);
                    textOptionName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected = true;
                }
            }
        }

        // The second pass stops at the first selected option. If none is selected, the disabled
        // submit button is shown again.
        for(int counter =0;counter<sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size();counter++){
            if(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected){
                optionSelectFlag = true;
                break;
            }
        }

        if(optionSelectFlag){
            btnMcqDisabled.setVisibility(View.GONE);
            btnMcqSubmit.setVisibility(View.VISIBLE);
        }else {
            btnMcqSubmit.setVisibility(View.GONE);
            btnMcqDisabled.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sends the vote and then updates the poll without waiting for the server. The request copies
     * the poll id, the user id from preferences and the chosen option id into sclUserPollOptionCO.
     * The server's copy replaces that object later in onApiCallSuccess.
     */
    private void onPollBtnSubmitClick() {
        btnPollVote.setVisibility(View.GONE);
        tvChooseAnswer.setVisibility(View.GONE);
        sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollId = sclPostCO.sclPostPollCO.id;
        sclPostCO.sclPostPollCO.sclUserPollOptionCO.userId = AppUtilities.readFromPref("id");
        sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollOptionId = sclPostCO.sclPostPollCO.selectedOption;
        CallApi callApi = new CallApi(API.voteInPoll);
        callApi.processInBackground = true;
        callApi.addReqParams("sclUserPollOptionCO", AppController.gson.toJson(sclPostCO.sclPostPollCO.sclUserPollOptionCO));
        processCallApi(callApi);
        // Counts are strings and are incremented locally. For example 9 total votes become 10, and
        // the chosen option goes from 4 to 5 votes.
        Integer votes = Integer.valueOf(sclPostCO.sclPostPollCO.totalVotes);
        votes = votes + 1;
        sclPostCO.sclPostPollCO.totalVotes = String.valueOf(votes);
        Integer optionvotes;
        // Each option is found again by its tag, disabled, switched from circle to bar and given
        // its new share. With 10 votes in total, an option with 5 shows "50%".
        for(int counter =0;counter<sclPostCO.sclPostPollCO.sclPollOptionCOList.size();counter++) {

            // selectedOption was set by onPollOptionClick, and the vote button only becomes
            // visible after that.
            if(sclPostCO.sclPostPollCO.selectedOption.equals(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).id)){
                optionvotes = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).totalVotes);
                optionvotes = optionvotes+1;
                sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).totalVotes = String.valueOf(optionvotes);
                tvPollAnswer.setText("Your Answer : " + sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).bulletTitle);
                tvPollAnswer.setVisibility(View.VISIBLE);
            }else {
                optionvotes = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).totalVotes);
            }

            LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(counter).id);
            TextView textPollTitle = ((TextView) optionLinearLayout.findViewById(R.id.text_poll_option_title));
            optionLinearLayout.setEnabled(false);
            textPollTitle.setEnabled(false);
            LinearLayout llPollCap = optionLinearLayout.findViewById(R.id.linear_poll_option_cap);
            llPollCap.setVisibility(View.GONE);
            ProgressBar progressPollOption = optionLinearLayout.findViewById(R.id.progressBar_poll_option);
            progressPollOption.setVisibility(View.VISIBLE);
            TextView percentPollOption = optionLinearLayout.findViewById(R.id.tv_poll_option_percent);
            percentPollOption.setVisibility(View.VISIBLE);
        if(votes!=0) {
            // Integer division, as in postOptionFunctionality: 3 of 7 votes shows 42%.
            Integer percentage = optionvotes * 100 / votes;
            percentPollOption.setText(String.valueOf(percentage) + "%");
            progressPollOption.setProgress(percentage);
        }else {
            percentPollOption.setText("0");
            progressPollOption.setProgress(0);
        }
        }

        // The attempts label shows the raised total, for example "10 Attempts".
        tvPollAttempt.setText(sclPostCO.sclPostPollCO.totalVotes+" Attempts");
    }


    /**
     * Hands the whole post as JSON to MCQ_Answer with request code 11. onActivityResult redraws
     * only when that screen returns result code 11 with data.
     */
    private void onMcqBtnSubmitClick(){
        String sclPostCOJson = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(this,MCQ_Answer.class);
        intent.putExtra("sclPostCO", sclPostCOJson);
        startActivityForResult(intent,11);
    }


    /**
     * Opens the comment screen with the whole post as JSON under request code 12. onActivityResult
     * branches on the result code, not the request code, so this request code has no effect on
     * what happens next.
     */
    private void onCommentClick(){
        String postCOString = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SclPostComment.class);
        intent.putExtra("scl_post_co", postCOString);
        startActivityForResult(intent, 12);
    }


    /**
     * Starts and restarts the quiz with resume "no", under request code 11, so a returned result
     * code 11 redraws the post.
     */
    private void onQuizActionClick() {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
        intent.putExtra("postId",sclPostCO.id);
        intent.putExtra("resume","no");
        startActivityForResult(intent,11);
    }


    /**
     * Shows QuizDialogFragment with two fixed argument strings. Its button choice comes back
     * through onButtonClick.
     */
    private void onQuizResumeClick() {
        FragmentManager fm = getSupportFragmentManager();
        QuizDialogFragment editNameDialogFragment = QuizDialogFragment.newInstance("Alex", "Morgan");
        editNameDialogFragment.show(fm, "");
    }


    /**
     * Opens QuizResult for this post id under request code 11.
     */
    private void onQuizViewResultClick() {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), QuizResult.class);
        intent.putExtra("postId",sclPostCO.id);
        startActivityForResult(intent,11);
    }


    /**
     * Returns the possibly changed post to the calling screen before closing. Nothing is returned
     * when the post was never loaded or has no id.
     */
    @Override
    public void onBackPressed() {
        if(sclPostCO!=null && AppValidate.isNotEmpty(sclPostCO.id)){
            // The post is flagged and passed through AppUtilities.preSetSclPostCO before it is
            // serialised, so the caller receives that processed copy under result code 11.
            sclPostCO.isBackClicked = true;
            sclPostCO = AppUtilities.preSetSclPostCO(sclPostCO);
            Intent intent = new Intent();
            intent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO));
            setResult(11,intent);
            finish();
        }
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                // The toolbar home arrow reuses onBackPressed, so it returns the same result as
                // the back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Called when the MCQ reason dialog submits. It builds one user-option record per selected
     * option and one comment carrying the selected bullets, and sends both in one background
     * answerMcq call. The server's list replaces the local one in onApiCallSuccess.
     */
    @Override
    public void onCommentSubmitted(String comment) {
        tvChooseAnswer.setVisibility(View.GONE);
        List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();
        List<String> bulletTitle = new ArrayList<>();
        for (int counter = 0; counter < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); counter++) {
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected) {
                SclUserMcqOptionCO sclUserMcqOptionCO = new SclUserMcqOptionCO();
                sclUserMcqOptionCO.mcqId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.id;
                sclUserMcqOptionCO.userId = AppUtilities.readFromPref("id");
                sclUserMcqOptionCO.mcqOptionId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id;
                bulletTitle.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).bulletTitle);
                sclUserMcqOptionCOList.add(sclUserMcqOptionCO);
            }
        }
        SclPostCommentCO sclPostCommentCO = new SclPostCommentCO();
        sclPostCommentCO.comment = comment;
        sclPostCommentCO.postId = sclPostCO.id;
        sclPostCommentCO.userId = AppUtilities.readFromPref("id");
        // The comment's selectedMcqOption holds the joined bullet titles. This is the same text
        // postCommonFunctionality later shows as "Selected Answer : ...".
        sclPostCommentCO.selectedMcqOption = AppUtilities.getCommaSeparatedString(bulletTitle);

        CallApi callApi = new CallApi(API.answerMcq);
        callApi.processInBackground = true;
        callApi.addReqParams("sclPostCommentCO", AppController.gson.toJson(sclPostCommentCO));
        callApi.addReqParams("sclUserMcqOptionCOList", AppController.gson.toJson(sclUserMcqOptionCOList));
        processCallApi(callApi);

        // After sending, the selected options are painted as chosen and every option is disabled
        // so the answer cannot change. The answer label is filled from the bullet list.
        for (int counter = 0; counter < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); counter++) {
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).isSelected) {
                LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
                LinearLayout linearOptionCap = ((LinearLayout) optionLinearLayout.findViewById(R.id.linear_option_cap));
                ImageView ivMcqOptionStatus = ((ImageView) optionLinearLayout.findViewById(R.id.iv_mcq_option_status));
                TextView textOptionName = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_name));
                tvMcqAnswer.setText("Your Answer : " + AppUtilities.getCommaSeparatedString(bulletTitle));
                optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
                TextView textMcqTitle = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_title));
                linearOptionCap.setBackgroundResource(R.drawable.circle_blue);
                textOptionName.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.white));
                textMcqTitle.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.colorPrimary));
            }
            LinearLayout optionLinearLayout = linearPostOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(counter).id);
            TextView textMcqTitle = ((TextView) optionLinearLayout.findViewById(R.id.text_mcq_option_title));
            optionLinearLayout.setEnabled(false);
            textMcqTitle.setEnabled(false);
        }
        btnMcqSubmit.setVisibility(View.GONE);
        tvMcqAnswer.setVisibility(View.VISIBLE);
        // The attempt count rises locally, for example "20 Attempts" becomes "21 Attempts". A
        // non-numeric count throws NumberFormatException.
        Long noOfAttempts = Long.valueOf(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts);
        noOfAttempts = noOfAttempts + 1;
        sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts = String.valueOf(noOfAttempts);
        tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts + " Attempts");

    }


    /**
     * Opens the comment screen in reply mode. It is started without a result, so nothing is
     * redrawn when it closes.
     */
    private void onCommentReplyClick() {
        String postCOString = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(getApplicationContext(), SclPostComment.class);
        intent.putExtra("scl_post_co", postCOString);
        intent.putExtra("isReply", "true");
        startActivity(intent);
    }


    /**
     * Builds the post menu each time it opens, so every item reflects the current follow state,
     * ownership and permissions.
     */
    private void onPostMenuClick() {

        // Wrapping the application context in the MyPopupMenu theme styles the popup.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getApplicationContext(), R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, ivPostMenu);
        popup.inflate(R.menu.post_menu);
        Menu postMenu = popup.getMenu();
        MenuItem menuItem = postMenu.findItem(R.id.menu_delete_post);
        MenuItem reportItem = postMenu.findItem(R.id.menu_report_post);
        MenuItem notifyItem = postMenu.findItem(R.id.menu_notify_answered);
        MenuItem editItem = postMenu.findItem(R.id.menu_edit);
        MenuItem itemFollow = postMenu.findItem(R.id.menu_follow);
        MenuItem itemSave = postMenu.findItem(R.id.menu_save_post);
        MenuItem itemLink = postMenu.findItem(R.id.menu_copy_link);

        // The follow item's title follows isNotFollowing, and that flag depends on
        // hasUserFollowed, which the follow handler below changes locally.
        if(sclPostCO.isNotFollowing()){
            itemFollow.setTitle("Follow");
        }else {
            itemFollow.setTitle("Un-follow");
        }

        if (!sclPostCO.canIDelete()) {
            menuItem.setVisible(false);
        }

        // For the signed-in user's own post, report, follow, save and copy-link are hidden. Delete
        // and edit still depend on canIDelete and canIEdit.
        if (sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))) {
            reportItem.setVisible(false);
            itemFollow.setVisible(false);
            itemSave.setVisible(false);
            itemLink.setVisible(false);
        }

        // Notify-when-answered appears only on questions with an empty questionStatus that belong
        // to someone else.
        if(sclPostCO.type.equalsIgnoreCase("QUESTION")){
            if(AppValidate.isEmpty(sclPostCO.sclPostQuestionCO.questionStatus) && !sclPostCO.userCO.id.equals(AppUtilities.readFromPref("id"))){
                notifyItem.setVisible(true);
            }else{
                notifyItem.setVisible(false);
            }
        }else{
            notifyItem.setVisible(false);
        }

        if (!sclPostCO.canIEdit()) {
            editItem.setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.menu_delete_post:
                        FragmentManager fm = getSupportFragmentManager();
                        // The confirmation dialog gets two fixed argument strings. Confirming
                        // calls onConfirmPostDelete, which sends the delete request.
                        DialogConfirmDeletePost dialogConfirmDeletePost = DialogConfirmDeletePost.newInstance("Alex", "Morgan");
                        dialogConfirmDeletePost.show(fm, "");
                        return true;

                    case R.id.menu_edit:
                        // The editor receives the current post as JSON and is started without a
                        // result.
                        Intent intent = new Intent(SinglePost.this,PostEdit.class);
                        intent.putExtra("scl_post_co_string",AppController.gson.toJson(sclPostCO));
                        startActivity(intent);
                        return true;

                    case R.id.menu_report_post:
                        // Starts the report flow for this post id with the object type "POST".
                        showCustomAlertDialog(sclPostCO.id, "POST");
                        return true;

                    case R.id.menu_copy_link:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Puts the post's shareLink on the clipboard as plain text under the label
                        // "copy link".
                        ClipData clip = ClipData.newPlainText("copy link",sclPostCO.shareLink);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(SinglePost.this, "Link Copied", Toast.LENGTH_SHORT).show();
                        return true;

                    case R.id.menu_notify_answered:
                        CallApi callApi = new CallApi(API.notifyWhenAnswered);
                        callApi.addReqParams("postId",sclPostCO.id);
                        callApi.processInBackground = true;
                        processCallApi(callApi);
                        return true;

                    case R.id.menu_follow:

                        // The local follow flag changes to "1" or "0" before the background call,
                        // so reopening the menu shows the opposite title even if the server has
                        // not answered yet.
                        if(sclPostCO.isNotFollowing()){
                            CallApi followApi = new CallApi(API.followPostByUserId);
                            sclPostCO.hasUserFollowed = "1";
                            followApi.addReqParams("postId",sclPostCO.id);
                            followApi.processInBackground = true;
                            processCallApi(followApi);
                        }else {
                            sclPostCO.hasUserFollowed = "0";
                            CallApi callApiUnFollow = new CallApi(API.unfollowPostByUserId);
                            callApiUnFollow.addReqParams("postId",sclPostCO.id);
                            callApiUnFollow.processInBackground = true;
                            processCallApi(callApiUnFollow);
                        }
                        return true;

                    case R.id.menu_save_post:
                        // Saving only sends a background call; the success toast comes from
                        // onApiCallSuccess.
                        CallApi saveApi = new CallApi(API.savePostByUserId);
                        saveApi.addReqParams("postId",sclPostCO.id);
                        saveApi.processInBackground = true;
                        processCallApi(saveApi);
                        return true;

                    default:
                        return false;
                }
            }
        });
        popup.show();
    }


    /**
     * Adds a PDF card with its name, page count, file size and a preview image to the attachment
     * list. A tap opens the file's url.
     */
    private void inflatePdfAttachmentView(final SclPostAttachmentsCO sclPostAttachmentsCO) {

        LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.pdf_view_design, null);

        TextView tvPdfName = (TextView) convertView.findViewById(R.id.tv_pdf_name);
        TextView tvPdfPageCount = (TextView) convertView.findViewById(R.id.tv_pdf_page_count);
        TextView tvPdfSize = (TextView) convertView.findViewById(R.id.tv_pdf_size);
        ImageView imgPreview = (ImageView) convertView.findViewById(R.id.iv_pdf_preview);
        TextView tvBulletPdf = (TextView) convertView.findViewById(R.id.tv_bullet_pdf);
        ImageView ivPdfIcon = convertView.findViewById(R.id.iv_pdf_icon);

        // Titles longer than 40 characters keep only their first 15 characters followed by
        // "....pdf". A 50-character title therefore shows 15 characters plus that suffix.
        if (sclPostAttachmentsCO.title.length() > 40) {
            tvPdfName.setText(sclPostAttachmentsCO.title.substring(0, 15) + "....pdf");
        } else {
            tvPdfName.setText(sclPostAttachmentsCO.title);
        }

        tvPdfPageCount.setText(sclPostAttachmentsCO.pageCounts + " Pages");

        // fileSize is parsed as an Integer and formatted by FileUtils.getReadableFileSize. A
        // non-numeric size throws NumberFormatException.
        tvPdfSize.setText(FileUtils.getReadableFileSize(Integer.valueOf(sclPostAttachmentsCO.fileSize)));
        // The preview is decoded as a square the width of the screen.
        loadPostImages(sclPostAttachmentsCO.previewImage, AppUtilities.getScreenWidthInPixel(), imgPreview);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtilities.showPdfFromUrl(SinglePost.this,sclPostAttachmentsCO.url);
            }
        });

        llMPQImages.addView(convertView);

    }


    /**
     * Adds one image attachment to the list and opens the image slider at this image's place when
     * it is tapped.
     */
    private void inflateImageAttachmentView(final SclPostAttachmentsCO sclPostAttachmentsCO , final ArrayList<SclPostAttachmentsCO> imageSliderAttachmentCOList) {

        LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.post_image_attachment_design, null);
        LinearLayout llImage = (LinearLayout) convertView.findViewById(R.id.ll_post_image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the top gap is 50 px whatever the screen density.
        params.setMargins(0, 50, 0, 0);
        llImage.setLayoutParams(params);
        ImageView ivMPQImage = (ImageView) convertView.findViewById(R.id.iv_mpq_image);
        // Image attachments load from their url at screen-width square size, the same size as PDF
        // previews.
        loadPostImages(sclPostAttachmentsCO.url, AppUtilities.getScreenWidthInPixel(), ivMPQImage);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("images",imageSliderAttachmentCOList);
                // The attachment object is the same instance that was put into the slider list, so
                // indexOf finds its place in the image-only list.
                bundle.putInt("position",imageSliderAttachmentCOList.indexOf(sclPostAttachmentsCO));
                // isPdfShow "no" and type 2 are the arguments this path passes to
                // FragmentImageSlider. callImageView passes "yes" instead, for comment attachments
                // that may include PDFs.
                bundle.putString("isPdfShow","no");
                bundle.putString("postType",sclPostCO.type);
                bundle.putInt("type", 2);

                FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
                FragmentImageSlider slider = FragmentImageSlider.newInstance();
                slider.setArguments(bundle);
                slider.show(mFragTransaction, "slideshow");
            }
        });

        llMPQImages.addView(convertView);
    }


    /**
     * Builds the abuse report when the report dialog returns a reason. Nothing is sent in the
     * background, and success shows a toast through onApiCallSuccess.
     */
    @Override
    public void onPostAbused(String reason) {
        CmnAbuseReportsCO _co = new CmnAbuseReportsCO();
        _co.reason=reason;
        // The reported content's profile type is always "STUDENT". The reporter's type comes from
        // the stored "userCurrentProfileType": "TUTOR" stays "TUTOR" and every other value becomes
        // "STUDENT".
        _co.contentUserProfileType="STUDENT";
        _co.reportType="ABUSE";
        _co.objectType="POST";
        _co.objectId=sclPostCO.id;
        String userCurrentProfileType=AppUtilities.readFromPref("userCurrentProfileType");
        if(userCurrentProfileType.equals("TUTOR")){
            _co.reportedByProfileType="TUTOR";
        }
        else{
            _co.reportedByProfileType="STUDENT";
        }
        // Question posts send isQuestion "1" and add the category, filter and subject fields of
        // the question. Other posts send "0" without those fields.
        String isQuestion="0";
        if(sclPostCO.type.equalsIgnoreCase("QUESTION")) {
            isQuestion = "1";
            _co.categoryId=sclPostCO.sclPostQuestionCO.categoryId;
            _co.firstFilterType=sclPostCO.sclPostQuestionCO.firstFilterType;
            _co.firstFilterId=sclPostCO.sclPostQuestionCO.firstFilterId;
            _co.subjectId=sclPostCO.sclPostQuestionCO.subjectId;
        }

        CallApi apiCall = new CallApi(API.reportPost);
        apiCall.addReqParams("isQuestion",isQuestion);
        apiCall.addReqParams("cmnReportedContentsCO",AppController.gson.toJson(_co));
        processCallApi(apiCall);
    }


    /**
     * Opens the comment author's profile: staff account types go to ModeratorProfile and others to
     * OtherUserProfile. Unlike the creator avatar tap, this screen stays open.
     */
    private void onCommentedPersonNameImageClick(){
        if(!sclPostCO.mostPopularCommentCO.userCO.userType.equals("ADMIN") && !sclPostCO.mostPopularCommentCO.userCO.userType.equals("CHANNEL")
        && !sclPostCO.mostPopularCommentCO.userCO.userType.equals("MODERATOR")) {
            Intent intent = new Intent(getApplicationContext(), OtherUserProfile.class);
            intent.putExtra("otherUserId", sclPostCO.mostPopularCommentCO.userCO.id);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(getApplicationContext(), ModeratorProfile.class);
            intent.putExtra("otherUserId", sclPostCO.mostPopularCommentCO.userCO.id);
            startActivity(intent);
        }
    }


    /**
     * Runs after the delete confirmation. The deletePost branch of onApiCallSuccess then goes to
     * Home.
     */
    @Override
    public void onConfirmPostDelete() {
        CallApi apiCall = new CallApi(API.deletePost);
        apiCall.addReqParams("postId", sclPostCO.id);
        processCallApi(apiCall);
    }


    /**
     * Marks the popular comment as best answer with a background call. The display changes only
     * when the scl_markAsBest response arrives.
     */
    public void onMarkAsBestClick() {
        CallApi apiCall = new CallApi(API.scl_markAsBest);
        apiCall.addReqParams("postId", sclPostCO.id);
        apiCall.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        apiCall.processInBackground = true;
        processCallApi(apiCall);
    }


    /**
     * Sends thanks for the popular comment in the background. The scl_sayThanks response switches
     * the view to the thank-you image.
     */
    public void onThankyouClick(){
        CallApi apiCall = new CallApi(API.scl_sayThanks);
        apiCall.addReqParams("postId", sclPostCO.id);
        apiCall.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        apiCall.processInBackground = true;
        processCallApi(apiCall);
    }


    /**
     * Sends the discuss request in the background and at once opens the comment screen in reply
     * mode, with request code IConstants.SCL_POST_COMMENT.
     */
    public void onDiscussClick(){
        CallApi apiCall = new CallApi(API.ttr_discussAnswer);
        apiCall.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
        apiCall.processInBackground = true;
        processCallApi(apiCall);
        String userJSon = AppController.gson.toJson(sclPostCO);
        Intent intent = new Intent(this,SclPostComment.class);
        intent.putExtra("scl_post_co", userJSon);
        intent.putExtra("isReply", "true");
        startActivityForResult(intent, IConstants.SCL_POST_COMMENT);
    }


    /**
     * Only the two load calls have error handling here; failures of other calls do nothing in this
     * method.
     */
    @Override
    public void onApiCallError(CallApi networkActivity, String errorFromServer) {
        if(API.getPostDetailBySlug.method.equals(networkActivity.networkActivity.method)) {
            // If a slug lookup fails but the original link is known, that link is opened in an
            // external viewer instead of showing the no-content dialog.
            if(AppValidate.isNotEmpty(htmlLink)) {
                Intent intentIndexHtml = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlLink));
                startActivity(intentIndexHtml);
            }
            else
                showNoPostFoundDialog();
        }
        else if(API.getSclPostByPostId.method.equals(networkActivity.networkActivity.method)) {
            showNoPostFoundDialog();
        }
    }


    /**
     * Shows a bottom sheet with four share targets. Each one first dismisses the sheet. The in-app
     * option sends a sharePost call for the given id, and the other three share the uri's text.
     */
    public void showBotttomShareDailog(final Uri uri,final String sclPostId)
    {
        View view = getLayoutInflater().inflate(R.layout.custom_post_share_dialog, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        LinearLayout share_calsalio = view.findViewById(R.id.share_calsalio);
        LinearLayout share_facebook = view.findViewById(R.id.share_facebook);
        LinearLayout share_whatsapp = view.findViewById(R.id.share_whatsapp);
        LinearLayout ln_showmore = view.findViewById(R.id.share_more);

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.show();

        share_calsalio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                CallApi apiCall = new CallApi(API.sharePost);
                apiCall.addReqParams("postId", sclPostId);
                processCallApi(apiCall);
            }
        });
        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // The uri is passed as a string to the ShareUtils helper for each external target.
                ShareUtils.shareFacebook(SinglePost.this, uri.toString());
            }
        });
        share_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ShareUtils.shareWhatsapp(SinglePost.this, uri.toString());
            }
        });
        // "More" hands the link to the system share sheet through shareDeepLink.
        ln_showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
               shareDeepLink(uri.toString());
            }
        });

    }


    /**
     * Sends the link as plain text with a fixed subject using ACTION_SEND, so any app that accepts
     * text can receive it.
     */
    private void shareDeepLink(String deepLink)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Deep Link");
        intent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(intent);
    }


    /**
     * Asks AppUtilities.processDynamicLink for a link to this post with the key "singlePost". This
     * activity is supplied as the host and the caller's listener receives the result; errors are
     * ignored.
     */
    private void onPostShareProcess(final SclPostCO sclPostCO, final GenericListener genericListener) {
        AppUtilities.processDynamicLink(sclPostCO.id, "singlePost", new DynamicLinkHelper() {
            @Override
            public AbstractActivity getActivity() {
                return SinglePost.this;
            }

            @Override
            public GenericListener getGenericListener() {
                return genericListener;
            }

            @Override
            public void onError(String s) {

            }
        });
    }


    /**
     * Clears the poll or MCQ option views. postOptionFunctionality builds options only into an
     * empty container, so this must run before it on every redraw.
     */
    public void removeAllOptionsFromView() {
        linearPostOptions.removeAllViews();
    }


    /**
     * Two result codes are handled. 11 carries an updated post and redraws the page, and 25 comes
     * back from the full-screen video with the playback position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == 11 && data != null) {
            String sclJson = data.getStringExtra("scl_post_co_string");
            // The returned post replaces the current one and the shared parts and options are
            // redrawn. initializeApp is not run again, because the views are already bound.
            sclPostCO = AppController.gson.fromJson(sclJson, SclPostCO.class);
            postCommonFunctionality();
            removeAllOptionsFromView();
            postOptionFunctionality();
        }
        else if(resultCode == 25 && data!=null){

            String sclJson = data.getStringExtra("scl_post_co_string");
            String dcpJSon=data.getStringExtra("dcp_event_co_string");
            DcpEventCO dcpEventCO= AppController.gson.fromJson(dcpJSon,DcpEventCO.class);
            // For result 25 the returned post is parsed into a local object only, so the
            // activity's sclPostCO is not replaced. The event's currentTime is copied onto that
            // local object.
            SclPostCO sclPostCOForActivityResult= AppController.gson.fromJson(sclJson,SclPostCO.class);
            sclPostCOForActivityResult.sclVideoPostAttachmentsCO.currentVideoPlayTime=dcpEventCO.data.currentTime;

            // The inline web view seeks only when the returned time is above zero. A non-numeric
            // time throws NumberFormatException.
            if( Double.valueOf(sclPostCOForActivityResult.sclVideoPostAttachmentsCO.currentVideoPlayTime)>0){
                playVideoUsingTime(sclPostCOForActivityResult.sclVideoPostAttachmentsCO.currentVideoPlayTime,webViewDcp);
            }


        }
    }


    /**
     * Seeks the player page to a saved position and starts playing, then applies the custom player
     * settings. The page functions Play, UpdateTime and apiSetCostomSettings are called by name.
     */
    public void playVideoUsingTime(String currentVideoPlayTime,WebView webView){

        // Resume two seconds before the saved position when possible
        Double timeTemp=Double.valueOf(currentVideoPlayTime)-2;
        final String secondToPass;
        // The seek target is two units earlier when that stays above zero. "12.5" becomes "10.5",
        // while "1.5" gives -0.5 and the original "1.5" is used instead.
        if(timeTemp>0)
            secondToPass=timeTemp.toString();
        else
            secondToPass=currentVideoPlayTime;


        // JavaScript bridge callbacks run off the UI thread and WebView calls must run on it, so
        // the script is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript: Play();UpdateTime("+secondToPass+")",null);
            }
        });

        // The settings call always targets webViewDcp, even when another web view was passed in.
        apiSetCostomSettings();

    }


    /**
     * Runs the page's apiSetCostomSettings function in webViewDcp on the UI thread and ignores the
     * result.
     */
    public void apiSetCostomSettings(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webViewDcp.evaluateJavascript("javascript: apiSetCostomSettings()",null);
            }
        });

    }


    /**
     * Handles the buttons of the quiz resume dialog. "RESUME" starts AttemptQuiz with resume "no"
     * and "RE_START" with resume "yes", both under request code 11. Any other value does nothing.
     */
    @Override
    public void onButtonClick(String whatClicked) {
        if(whatClicked.equals("RESUME")) {
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
            intent.putExtra("postId",sclPostCO.id);
            intent.putExtra("resume","no");
            startActivityForResult(intent,11);
        }
        else if(whatClicked.equals("RE_START")) {
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
            intent.putExtra("postId",sclPostCO.id);
            intent.putExtra("resume","yes");
            startActivityForResult(intent,11);
        }
    }



    /**
     * Draws the title in one of three modes chosen by the post's flags. isMathEquationTitle "1"
     * renders HTML in the web view, isHtmlTitle "1" renders simple HTML in the TextView, and
     * otherwise plain unescaped text is used.
     */
    private void setPostTitle(String title) {
        if (sclPostCO.isMathEquationTitle.equalsIgnoreCase("1")) {
            tvPostTitle.setVisibility(View.GONE);
            // The web view starts INVISIBLE and becomes visible in onPageFinished, so it appears
            // only after the page has loaded. INVISIBLE, unlike GONE, keeps its space in the
            // layout meanwhile.
            webViewPostTitle.setVisibility(View.INVISIBLE);

            webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            webViewPostTitle.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    webViewPostTitle.setVisibility(View.VISIBLE);
                }

            });

            // A fully transparent background lets the page sit on the screen's own background
            // color.
            webViewPostTitle.setBackgroundColor(0x00000000);

            webViewPostTitle.getSettings().setJavaScriptEnabled(true);
            webViewPostTitle.getSettings().setAppCacheEnabled(true);

            // The unescaped title is merged into the HTML template by
            // AppUtilities.fillHtmlTemplate and then loaded as base64 with UTF-8.
            String htmlTemplateReplacedBlanks=AppUtilities.fillHtmlTemplate(AppUtilities.unEscapeText(title));
            String base64 = Base64.encodeToString(htmlTemplateReplacedBlanks.getBytes(),
                    Base64.DEFAULT);
            webViewPostTitle.loadData(base64, "text/html; charset=UTF-8", "base64");
        }
        else if(sclPostCO.isHtmlTitle.equalsIgnoreCase("1")) {
            webViewPostTitle.setVisibility(View.GONE);
            tvPostTitle.setVisibility(View.VISIBLE);
            // On N and later fromHtml takes mode flags; older releases use the single-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvPostTitle.setText(Html.fromHtml(title,Html.FROM_HTML_MODE_LEGACY|Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPostTitle.setText(Html.fromHtml(title));
            }
        }
        else {
            webViewPostTitle.setVisibility(View.GONE);
            tvPostTitle.setVisibility(View.VISIBLE);

            tvPostTitle.setText(AppUtilities.unEscapeText(title));
        }
    }


    /**
     * Draws the description in one of three modes chosen by the post's flags, or hides it when the
     * text is empty. In both web view modes link taps go to handleWebViewDescriptionClick.
     */
    private void setPostDescription(String text) {

        if (!AppValidate.isEmpty(text)) {

            if (sclPostCO.isMathEquationDescription.equalsIgnoreCase("1")) {
                // In math mode the text is first unescaped and then escaped again with the
                // AppUtilities helpers before it is placed in the page.
                final String webDescription = AppUtilities.escapeText(AppUtilities.unEscapeText(text));
                webViewPostDescription.setVisibility(View.INVISIBLE);
                // The view stays INVISIBLE until onPageFinished, like the title. Returning true
                // from the URL override keeps every link out of the description view itself.
                webViewPostDescription.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webViewPostDescription.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        handleWebViewDescriptionClick(view, url);
                        return true;
                    }
                });
                webViewPostDescription.setBackgroundColor(Color.TRANSPARENT);
                webViewPostDescription.getSettings().setJavaScriptEnabled(true);
                webViewPostDescription.getSettings().setAppCacheEnabled(true);

                // Newer Chrome WebViews render the math with MathJax and reveal the content once typesetting ends,
                // or at once when MathJax could not be loaded
                if (isChromeInstalledAndVersionGreaterThanEqualsTo80()) {
                    // This branch loads MathJax. The header leaves the head element open so the
                    // MathJax script block can be added before scriptCallBack closes it.
                    final String hmlt_header = "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "<head>\n" +
                            "\t<title>Single Post</title>\n" +
                            "\t<meta name=\"description\" content=\"\">\n" +
                            "\n" +
                            "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                            "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                            "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                            "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                            "\n" +
                            "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>" +
                            "\t<style type=\"text/css\">\n" +
                            "\t\tbody {\n" +
                            "    \t\tcolor: #22292d;\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    overflow-x: hidden;\n" +
                            "    \t}\n" +
                            "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                            "\t\ta:focus, a:hover{\n" +
                            "\t\t    color: #007fb2;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-container {\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                            "\t\t    border-top: 1px solid #efefef;\n" +
                            "\t\t    border-right: 1px solid #efefef;\n" +
                            "\t\t    border-bottom: 0 solid #efefef;\n" +
                            "\t\t    border-left: 1px solid #efefef;*/\n" +
                            "/*\t\t    border: 1px solid red;*/\n" +
                            "\t\t    margin-bottom: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android {\n" +
                            "\t\t    padding: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.p-font {\n" +
                            "\t\t    margin-bottom: 0!important;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android p img{\n" +
                            "\t\t    height: auto;\n" +
                            "\t\t    max-width: 100%;\n" +
                            "\t\t}\n" +
                            "\t\t.aligncenter {\n" +
                            "\t\t    display: block;\n" +
                            "\t\t    margin-left: auto;\n" +
                            "\t\t    margin-right: auto;\n" +
                            "\t\t} \n" +
                            "\n" +
                            "\t\t.blog-container img { \n" +
                            "\t\t\tmax-width: 100%;\n" +
                            "\t\t} \n" +
                            "\t\t/* Table CSS Start */\n" +
                            "\t\ttable {\n" +
                            "\t\t    margin: 0 0 1.5em;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    border-collapse: collapse;\n" +
                            "\t\t}\n" +
                            "\t\ttd, th {\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t    padding: 0.6666em 1em;\n" +
                            "\t\t    border: 1px solid #e5e5e5;\n" +
                            "\t\t}\n" +
                            "\t\tcaption, th, td {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t}\n" +
                            "\t\tstrong, b {\n" +
                            "\t\t    font-weight: bold;\n" +
                            "\t\t    color: inherit;\n" +
                            "\t\t}\n" +
                            "\t\t/* Table CSS End */\n" +
                            "\n" +
                            "\n" +
                            "\t\t@media(min-width:1200px){\n" +
                            "\t\t    .container{\n" +
                            "\t\t        max-width: 1170px;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\n" +
                            "\t\t/* UGC NET CSS START */\n" +
                            "\t\t.c-header {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-inner {\n" +
                            "\t\t    background: #d7e5ee;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t}\n" +
                            "\t\t.c-highlights-list {\n" +
                            "\t\t    margin-top: 10px;\n" +
                            "\t\t    color: #5a6368;\n" +
                            "\t\t    margin-left: 54px;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    font-size: 14px;\n" +
                            "\t\t    text-indent: -0.7em;\n" +
                            "\t\t    font-weight: 400;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-section {\n" +
                            "\t\t    padding: 6px;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 95%;\n" +
                            "\t\t    display: block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-name {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    color: #037aa6;\n" +
                            "\t\t}\n" +
                            "\t\t.lh200 {\n" +
                            "\t\t    line-height: 200%;\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-content {\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #037aa6 !important;\n" +
                            "\t\t    font-weight: 600;\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t}\n" +
                            "\t\t.clear-bottom-border {\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    height: 1px;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    margin-right: 15px;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 240px){\n" +
                            "\t\t\t.xs15{\n" +
                            "\t\t\t\tfont-size: 15px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 768px){\n" +
                            "\t\t\t.sm16{\n" +
                            "\t\t\t\tfont-size: 16px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 992px){\n" +
                            "\t\t\t.md18 {\n" +
                            "\t\t\t    font-size: 18px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 25px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 14px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 1200px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 6px 26px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 15px;\n" +
                            "\t\t        font-weight: normal;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-btn a:hover, \n" +
                            "\t\t.c-course-btn a:focus {\n" +
                            "\t\t    background: #3f8e04;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t    text-decoration: none !important;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a:hover, \n" +
                            "\t\t    .c-course-btn a:active, \n" +
                            "\t\t    .c-course-btn a:focus {\n" +
                            "\t\t        background: #3f8e04;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        text-decoration: none !important;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-footer {\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                            "\t\t}\n" +
                            "\t\t.c-click {\n" +
                            "\t\t    display: inline-block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-click a {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    margin-left: 10px;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t}\n" +
                            "\t\t/* UGC NET CSS END */ \n" +
                            "\t\t\n" +
                            "\t</style>\n";

                    // Opens the body with the content div hidden (id hiddenDiv). The MathJax hook
                    // or the inline check in hmlt_footer2 reveals it later.
                    final String hmlt_footer = "\n" +
                            "\n" +
                            "<body>\n" +
                            "\t<div class=\"blog-container\" id='hiddenDiv' style='display:none'>\n" +
                            "\t\t<div class=\"blog-padding-android\">";
                    // The inline script runs after the MathJax script tag in the head. If the
                    // MathJax object does not exist, because the library failed to load, the
                    // content is shown at once instead of staying hidden.
                    final String hmlt_footer2 = "</div>\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t</div>\n" +
                            "\t<script type='text/javascript'>if(!window.MathJax)document.getElementById('hiddenDiv').style.display='block'</script>\n" +
                            "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                            "</body>\n" +
                            "</html>";


                    // Configures MathJax with no message box, no preview and no math menu. The
                    // StartupHook on 'End' shows hiddenDiv only after typesetting finishes, so raw
                    // formula text is never shown.
                    final String scriptCallBack = "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-AMS_HTML'></script>" +
                            "<script type='text/javascript'>MathJax.Hub.Config({" +
                            "messageStyle: 'none'," +
                            "tex2jax: {preview: 'none'}," +
                            "showMathMenu:false" +
                            "})</script>" +
                            "<script type='text/javascript'>" +
                            "MathJax.Hub.Register.StartupHook('End', function(){" +
                            "document.getElementById('hiddenDiv').style.display='block'" +
                            "})" +
                            "</script></head>";


                    // Assembly order: the open header, the MathJax scripts with the closing head
                    // tag, the body start with the hidden div, the description, and the closing
                    // tags.
                    final String HTML = hmlt_header + scriptCallBack + hmlt_footer + webDescription + hmlt_footer2;

                    String base64 = Base64.encodeToString(HTML.getBytes(), Base64.DEFAULT);
                    webViewPostDescription.loadData(base64, "text/html; charset=UTF-8", "base64");
                } else {

                    // Fallback when the version check fails: the same styles with the head closed
                    // and the content div visible. No MathJax script is loaded.
                    final String hmlt_header = "<!DOCTYPE html>\n" +
                            "<html>\n" +
                            "<head>\n" +
                            "\t<title>Single Post</title>\n" +
                            "\t<meta name=\"description\" content=\"\">\n" +
                            "\n" +
                            "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                            "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                            "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                            "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                            "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                            "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                            "\t<style type=\"text/css\">\n" +
                            "\t\tbody {\n" +
                            "    \t\tcolor: #22292d;\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    overflow-x: hidden;\n" +
                            "    \t}\n" +
                            "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                            "\t\ta:focus, a:hover{\n" +
                            "\t\t    color: #007fb2;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-container {\n" +
                            "\t\t    background-color: transparent;\n" +
                            "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                            "\t\t    border-top: 1px solid #efefef;\n" +
                            "\t\t    border-right: 1px solid #efefef;\n" +
                            "\t\t    border-bottom: 0 solid #efefef;\n" +
                            "\t\t    border-left: 1px solid #efefef;*/\n" +
                            "/*\t\t    border: 1px solid red;*/\n" +
                            "\t\t    margin-bottom: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android {\n" +
                            "\t\t    padding: 0;\n" +
                            "\t\t}\n" +
                            "\t\t.p-font {\n" +
                            "\t\t    margin-bottom: 0!important;\n" +
                            "\t\t}\n" +
                            "\t\t.blog-padding-android p img{\n" +
                            "\t\t    height: auto;\n" +
                            "\t\t    max-width: 100%;\n" +
                            "\t\t}\n" +
                            "\t\t.aligncenter {\n" +
                            "\t\t    display: block;\n" +
                            "\t\t    margin-left: auto;\n" +
                            "\t\t    margin-right: auto;\n" +
                            "\t\t} \n" +
                            "\n" +
                            "\t\t.blog-container img { \n" +
                            "\t\t\tmax-width: 100%;\n" +
                            "\t\t} \n" +
                            "\t\t/* Table CSS Start */\n" +
                            "\t\ttable {\n" +
                            "\t\t    margin: 0 0 1.5em;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    border-collapse: collapse;\n" +
                            "\t\t}\n" +
                            "\t\ttd, th {\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t    padding: 0.6666em 1em;\n" +
                            "\t\t    border: 1px solid #e5e5e5;\n" +
                            "\t\t}\n" +
                            "\t\tcaption, th, td {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    text-align: left;\n" +
                            "\t\t}\n" +
                            "\t\tstrong, b {\n" +
                            "\t\t    font-weight: bold;\n" +
                            "\t\t    color: inherit;\n" +
                            "\t\t}\n" +
                            "\t\t/* Table CSS End */\n" +
                            "\n" +
                            "\n" +
                            "\t\t@media(min-width:1200px){\n" +
                            "\t\t    .container{\n" +
                            "\t\t        max-width: 1170px;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\n" +
                            "\t\t/* UGC NET CSS START */\n" +
                            "\t\t.c-header {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-inner {\n" +
                            "\t\t    background: #d7e5ee;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t}\n" +
                            "\t\t.c-highlights-list {\n" +
                            "\t\t    margin-top: 10px;\n" +
                            "\t\t    color: #5a6368;\n" +
                            "\t\t    margin-left: 54px;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    font-size: 14px;\n" +
                            "\t\t    text-indent: -0.7em;\n" +
                            "\t\t    font-weight: 400;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-section {\n" +
                            "\t\t    padding: 6px;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 95%;\n" +
                            "\t\t    display: block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-name {\n" +
                            "\t\t    font-weight: normal;\n" +
                            "\t\t    color: #037aa6;\n" +
                            "\t\t}\n" +
                            "\t\t.lh200 {\n" +
                            "\t\t    line-height: 200%;\n" +
                            "\t\t}\n" +
                            "\t\t.c-header-content {\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #037aa6 !important;\n" +
                            "\t\t    font-weight: 600;\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t}\n" +
                            "\t\t.clear-bottom-border {\n" +
                            "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                            "\t\t    clear: both;\n" +
                            "\t\t    height: 1px;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    margin-right: 15px;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 240px){\n" +
                            "\t\t\t.xs15{\n" +
                            "\t\t\t\tfont-size: 15px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 768px){\n" +
                            "\t\t\t.sm16{\n" +
                            "\t\t\t\tfont-size: 16px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 20px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 13px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 992px){\n" +
                            "\t\t\t.md18 {\n" +
                            "\t\t\t    font-size: 18px;\n" +
                            "\t\t\t}\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 8px 25px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 14px;\n" +
                            "\t\t        font-weight: 500;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 1200px){\n" +
                            "\t\t    .c-course-btn a {\n" +
                            "\t\t        background: #47a004;\n" +
                            "\t\t        padding: 6px 26px;\n" +
                            "\t\t        text-align: center;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        border-radius: 5px;\n" +
                            "\t\t        text-decoration: none;\n" +
                            "\t\t        float: right;\n" +
                            "\t\t        font-size: 15px;\n" +
                            "\t\t        font-weight: normal;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-course-btn a:hover, \n" +
                            "\t\t.c-course-btn a:focus {\n" +
                            "\t\t    background: #3f8e04;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t    text-decoration: none !important;\n" +
                            "\t\t}\n" +
                            "\t\t@media (min-width: 480px){\n" +
                            "\t\t    .c-course-btn a:hover, \n" +
                            "\t\t    .c-course-btn a:active, \n" +
                            "\t\t    .c-course-btn a:focus {\n" +
                            "\t\t        background: #3f8e04;\n" +
                            "\t\t        color: #fff !important;\n" +
                            "\t\t        text-decoration: none !important;\n" +
                            "\t\t    }\n" +
                            "\t\t}\n" +
                            "\t\t.c-footer {\n" +
                            "\t\t    font-size: 18px;\n" +
                            "\t\t    text-align: center;\n" +
                            "\t\t    color: #fff;\n" +
                            "\t\t    padding: 15px 0;\n" +
                            "\t\t    float: left;\n" +
                            "\t\t    width: 100%;\n" +
                            "\t\t    background-repeat: repeat-x;\n" +
                            "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                            "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                            "\t\t}\n" +
                            "\t\t.c-click {\n" +
                            "\t\t    display: inline-block;\n" +
                            "\t\t}\n" +
                            "\t\t.c-click a {\n" +
                            "\t\t    font-size: 20px;\n" +
                            "\t\t    margin-left: 10px;\n" +
                            "\t\t    text-decoration: none;\n" +
                            "\t\t    color: #fff !important;\n" +
                            "\t\t}\n" +
                            "\t\t/* UGC NET CSS END */ \n" +
                            "\t\t\n" +
                            "\t</style>\n" +
                            "</head>\n" +
                            "\n" +
                            "<body>\n" +
                            "\t<div class=\"blog-container\">\n" +
                            "\t\t<div class=\"blog-padding-android\">";
                    final String hmlt_footer = "</div>\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t\t\t\n" +
                            "\t</div>\n" +
                            "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                            "</body>\n" +
                            "</html>";

                    // The description sits between the opening and closing divs, and the page is
                    // loaded as base64.
                    final String HTML = hmlt_header + webDescription + hmlt_footer;
                    String base64 = Base64.encodeToString(HTML.getBytes(), Base64.DEFAULT);
                    webViewPostDescription.loadData(base64, "text/html; charset=UTF-8", "base64");
                }

            } else if (sclPostCO.isHtmlDescription.equalsIgnoreCase("1")) {
                // HTML mode puts the text into the page unchanged, without the unescape and escape
                // steps used in math mode.
                final String webDescription = text;
                webViewPostDescription.setVisibility(View.INVISIBLE);
                webViewPostDescription.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webViewPostDescription.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        handleWebViewDescriptionClick(view, url);
                        return true;
                    }
                });
                webViewPostDescription.setBackgroundColor(Color.TRANSPARENT);
                webViewPostDescription.getSettings().setJavaScriptEnabled(true);
                webViewPostDescription.getSettings().setAppCacheEnabled(true);


                final String hmlt_header = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title>Single Post</title>\n" +
                        "\t<meta name=\"description\" content=\"\">\n" +
                        "\n" +
                        "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                        "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                        "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                        "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                        "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                        "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                        "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                        "\t<style type=\"text/css\">\n" +
                        "\t\tbody {\n" +
                        "    \t\tcolor: #22292d;\n" +
                        "\t\t    background-color: transparent;\n" +
                        "\t\t    overflow-x: hidden;\n" +
                        "    \t}\n" +
                        "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                        "\t\ta:focus, a:hover{\n" +
                        "\t\t    color: #007fb2;\n" +
                        "\t\t    text-decoration: none;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-container {\n" +
                        "\t\t    background-color: transparent;\n" +
                        "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                        "\t\t    border-top: 1px solid #efefef;\n" +
                        "\t\t    border-right: 1px solid #efefef;\n" +
                        "\t\t    border-bottom: 0 solid #efefef;\n" +
                        "\t\t    border-left: 1px solid #efefef;*/\n" +
                        "/*\t\t    border: 1px solid red;*/\n" +
                        "\t\t    margin-bottom: 0;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-padding-android {\n" +
                        "\t\t    padding: 0;\n" +
                        "\t\t}\n" +
                        "\t\t.p-font {\n" +
                        "\t\t    margin-bottom: 0!important;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-padding-android p img{\n" +
                        "\t\t    height: auto;\n" +
                        "\t\t    max-width: 100%;\n" +
                        "\t\t}\n" +
                        "\t\t.aligncenter {\n" +
                        "\t\t    display: block;\n" +
                        "\t\t    margin-left: auto;\n" +
                        "\t\t    margin-right: auto;\n" +
                        "\t\t} \n" +
                        "\n" +
                        "\t\t.blog-container img { \n" +
                        "\t\t\tmax-width: 100%;\n" +
                        "\t\t} \n" +
                        "\t\t/* Table CSS Start */\n" +
                        "\t\ttable {\n" +
                        "\t\t    margin: 0 0 1.5em;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    border-collapse: collapse;\n" +
                        "\t\t}\n" +
                        "\t\ttd, th {\n" +
                        "\t\t    text-align: left;\n" +
                        "\t\t    padding: 0.6666em 1em;\n" +
                        "\t\t    border: 1px solid #e5e5e5;\n" +
                        "\t\t}\n" +
                        "\t\tcaption, th, td {\n" +
                        "\t\t    font-weight: normal;\n" +
                        "\t\t    text-align: left;\n" +
                        "\t\t}\n" +
                        "\t\tstrong, b {\n" +
                        "\t\t    font-weight: bold;\n" +
                        "\t\t    color: inherit;\n" +
                        "\t\t}\n" +
                        "\t\t/* Table CSS End */\n" +
                        "\n" +
                        "\n" +
                        "\t\t@media(min-width:1200px){\n" +
                        "\t\t    .container{\n" +
                        "\t\t        max-width: 1170px;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\n" +
                        "\t\t/* UGC NET CSS START */\n" +
                        "\t\t.c-header {\n" +
                        "\t\t    font-size: 20px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #fff;\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    background-repeat: repeat-x;\n" +
                        "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                        "\t\t}\n" +
                        "\t\t.c-header-inner {\n" +
                        "\t\t    background: #d7e5ee;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t}\n" +
                        "\t\t.c-highlights-list {\n" +
                        "\t\t    margin-top: 10px;\n" +
                        "\t\t    color: #5a6368;\n" +
                        "\t\t    margin-left: 54px;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t    font-size: 14px;\n" +
                        "\t\t    text-indent: -0.7em;\n" +
                        "\t\t    font-weight: 400;\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-section {\n" +
                        "\t\t    padding: 6px;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 95%;\n" +
                        "\t\t    display: block;\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-name {\n" +
                        "\t\t    font-weight: normal;\n" +
                        "\t\t    color: #037aa6;\n" +
                        "\t\t}\n" +
                        "\t\t.lh200 {\n" +
                        "\t\t    line-height: 200%;\n" +
                        "\t\t}\n" +
                        "\t\t.c-header-content {\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    font-size: 18px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #037aa6 !important;\n" +
                        "\t\t    font-weight: 600;\n" +
                        "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                        "\t\t}\n" +
                        "\t\t.clear-bottom-border {\n" +
                        "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t    height: 1px;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    margin-right: 15px;\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 240px){\n" +
                        "\t\t\t.xs15{\n" +
                        "\t\t\t\tfont-size: 15px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 480px){\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 768px){\n" +
                        "\t\t\t.sm16{\n" +
                        "\t\t\t\tfont-size: 16px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 992px){\n" +
                        "\t\t\t.md18 {\n" +
                        "\t\t\t    font-size: 18px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 25px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 14px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 1200px){\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 6px 26px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 15px;\n" +
                        "\t\t        font-weight: normal;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-btn a:hover, \n" +
                        "\t\t.c-course-btn a:focus {\n" +
                        "\t\t    background: #3f8e04;\n" +
                        "\t\t    color: #fff !important;\n" +
                        "\t\t    text-decoration: none !important;\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 480px){\n" +
                        "\t\t    .c-course-btn a:hover, \n" +
                        "\t\t    .c-course-btn a:active, \n" +
                        "\t\t    .c-course-btn a:focus {\n" +
                        "\t\t        background: #3f8e04;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        text-decoration: none !important;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t.c-footer {\n" +
                        "\t\t    font-size: 18px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #fff;\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    background-repeat: repeat-x;\n" +
                        "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                        "\t\t}\n" +
                        "\t\t.c-click {\n" +
                        "\t\t    display: inline-block;\n" +
                        "\t\t}\n" +
                        "\t\t.c-click a {\n" +
                        "\t\t    font-size: 20px;\n" +
                        "\t\t    margin-left: 10px;\n" +
                        "\t\t    text-decoration: none;\n" +
                        "\t\t    color: #fff !important;\n" +
                        "\t\t}\n" +
                        "\t\t/* UGC NET CSS END */ \n" +
                        "\t\t\n" +
                        "\t</style>\n" +
                        "</head>\n" +
                        "\n" +
                        "<body>\n" +
                        "\t<div class=\"blog-container\">\n" +
                        "\t\t<div class=\"blog-padding-android\">";
                final String hmlt_footer = "</div>\n" +
                        "\t\t\t\n" +
                        "\t\t\t\n" +
                        "\t\t\t\n" +
                        "\t</div>\n" +
                        "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                        "</body>\n" +
                        "</html>";

                final String HTML = hmlt_header + webDescription + hmlt_footer;

                String base64 = Base64.encodeToString(HTML.getBytes(), Base64.DEFAULT);
                webViewPostDescription.loadData(base64, "text/html; charset=UTF-8", "base64");

            } else {
                // Plain mode shows the unescaped text in the TextView and hides the web view.
                tvPostDescription.setVisibility(View.VISIBLE);
                webViewPostDescription.setVisibility(View.GONE);
                tvPostDescription.setText(AppUtilities.unEscapeText(text));
            }
        } else {
            // An empty description hides both the text and web views, so no blank space is left.
            tvPostDescription.setVisibility(View.GONE);
            webViewPostDescription.setVisibility(View.GONE);
        }
    }


    /**
     * Draws the popular comment's body in one of three modes. isMathEquation "1" uses a web view
     * filled from the HTML template, isHtml "1" uses Html.fromHtml with remote images, and
     * otherwise plain text is used.
     */
    private void setCommentData() {
        if (sclPostCO.mostPopularCommentCO.isMathEquation.equalsIgnoreCase("1")) {
            tvCommentTitle.setVisibility(View.GONE);
            // As with the title, the web view is INVISIBLE until its page finishes loading. This
            // mode leaves the read-more link as it was.
            webViewCommentData.setVisibility(View.INVISIBLE);

            webViewCommentData.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    webViewCommentData.setVisibility(View.VISIBLE);
                }
            });

            String dataSrc = AppUtilities.fillHtmlTemplate(AppUtilities.unEscapeText(sclPostCO.mostPopularCommentCO.comment));
            webViewCommentData.setBackgroundColor(Color.TRANSPARENT);
            webViewCommentData.getSettings().setJavaScriptEnabled(true);
            webViewCommentData.getSettings().setAppCacheEnabled(true);

            String base64 = Base64.encodeToString(dataSrc.getBytes(), Base64.DEFAULT);
            webViewCommentData.loadData(base64, "text/html; charset=UTF-8", "base64");
        } else if (sclPostCO.mostPopularCommentCO.isHtml.equalsIgnoreCase("1")) {
            webViewCommentData.setVisibility(View.GONE);
            tvCommentTitle.setVisibility(View.VISIBLE);

            // "<image" tags are renamed to "<img" so Html.fromHtml treats them as images, and
            // PicassoImageGetter fetches their sources into the TextView.
            String comment = AppUtilities.unEscapeText(sclPostCO.mostPopularCommentCO.comment.replace("<image", "<img"));

            PicassoImageGetter imageGetter = new PicassoImageGetter(tvCommentTitle);

            if (Build.VERSION.SDK_INT >= 24) {
                Spanned html_string = Html.fromHtml(comment, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
                // AppUtilities.trim is applied to the whole rendered span range from 0 to its
                // length before the text is set.
                CharSequence trimmedStr = AppUtilities.trim(html_string, 0, html_string.length());
                tvCommentTitle.setText(trimmedStr);
            } else {
                Spanned html_string = Html.fromHtml(comment, imageGetter, null);
                CharSequence trimmedStr = AppUtilities.trim(html_string, 0, html_string.length());
                tvCommentTitle.setText(trimmedStr);
            }

            // The length test counts the HTML source, tags included. A 250-character source
            // collapses to two lines with an ellipsis and a visible read-more link.
            if (comment.length() > 200) {
                tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                tvCommentTitle.setMaxLines(2);

                read_more_comment.setVisibility(View.VISIBLE);
            } else {
                read_more_comment.setVisibility(View.GONE);
            }
        } else {
            webViewCommentData.setVisibility(View.GONE);
            tvCommentTitle.setVisibility(View.VISIBLE);
            tvCommentTitle.setText(AppUtilities.unEscapeText(sclPostCO.mostPopularCommentCO.comment));

            // In plain mode the raw comment is measured before unescaping, so anything over 200
            // characters gets two lines and read more.
            if (sclPostCO.mostPopularCommentCO.comment.length() > 200) {
                tvCommentTitle.setEllipsize(TextUtils.TruncateAt.END);
                tvCommentTitle.setMaxLines(2);

                read_more_comment.setVisibility(View.VISIBLE);
            } else {
                read_more_comment.setVisibility(View.GONE);
            }
        }
    }


    // Attachment images function in which value pass to fragment class for displaying images
    public void callImageView(List<SclPostAttachmentsCO> sclPostAttachmentsCOArrayList) {
        // Opens the image slider over the whole given list, which may include PDFs, always
        // starting at position 0. The list is copied into an ArrayList because the bundle stores
        // only ArrayLists.
        Bundle args = new Bundle();
        args.putParcelableArrayList("images", new ArrayList<>(sclPostAttachmentsCOArrayList));
        // "yes" here, unlike the "no" sent by post image taps, lets the slider include PDF
        // entries.
        args.putString("isPdfShow", "yes");
        args.putInt("position", 0);
        args.putInt("type", 2);

        FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
        FragmentImageSlider df = FragmentImageSlider.newInstance();
        df.setArguments(args);
        df.show(fragTransaction, "slideshow");
    }


    /**
     * Reports whether the package com.android.chrome is installed with major version 80 or more.
     * The major version is the part of versionName before the first dot, so "83.0.1" gives true
     * and "79.2" gives false.
     */
    private boolean isChromeInstalledAndVersionGreaterThanEqualsTo80() {
        boolean result = false;
        PackageInfo packageInfo;

        try {
            packageInfo = getPackageManager().getPackageInfo("com.android.chrome", 0);

            if (packageInfo == null) {
                return result;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is not an error here; the method simply returns false and the
            // simpler page without MathJax is used.
            return result;
        }

        String version = packageInfo.versionName;
        int i = version.indexOf(".");

        int versionCode = Integer.parseInt(version.substring(0, i));

        if (versionCode >= 80) {
            result = true;
        }

        return result;
    }


    /**
     * Routes a tapped link by substring match. Post links open a new SinglePost by slug, site and
     * short links are opened through a token login, and all other links go to an external viewer.
     */
    private void handleWebViewDescriptionClick(WebView view, String url) {
        if (url.contains("https://scoop.calsalio")) {
            // The slug is the text after the last slash, so a link ending in "/some-post" gives
            // "some-post". A link ending in a slash gives an empty slug.
            String slugStr = url.substring(url.lastIndexOf("/") + 1, url.length());
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
            intent.putExtra("slug", slugStr);
            // The full link goes along as "htmlLink", so the new screen can open it externally if
            // the slug lookup fails.
            intent.putExtra("htmlLink", url);
            startActivity(intent);
        } else if (url.contains("http://www.calsalio") || url.contains("https://www.calsalio") || url.contains("https://bit.ly") || url.contains("https://goo.gl")) {
            // The link is kept in redirectUrl for the getDbAccessTokenFromJwt branch of
            // onApiCallSuccess, which adds it to the login redirect.
            redirectUrl = url;
            processCallApi(new CallApi(API.getDbAccessTokenFromJwt));
        } else {
            // A link that no installed app handles throws ActivityNotFoundException, which is
            // caught and the tap ignored.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
        }
    }


    /**
     * JavaScript bridge for the video player page. It keeps the post instance passed to it when
     * postCommonFunctionality set up the video view, and writes playback times onto that instance.
     */
    private class JavaScriptInterface {

        SclPostCO sclPostCO;

        public JavaScriptInterface(SclPostCO sclPostCO) {
            this.sclPostCO = sclPostCO;
        }

        /**
         * Called from the page's JavaScript with a player event as JSON.
         */
        @JavascriptInterface
        public void callFromJS(final String msg) {
            // Each message is one player event as JSON, parsed into DcpEventCO. Its event name
            // picks the action.
            final DcpEventCO dcpEventObj = AppController.gson.fromJson(msg, DcpEventCO.class);

            // fullscreenchange
            if (dcpEventObj.event.equalsIgnoreCase("fullscreenchange")) {
                // On "fullscreenchange" the current time is stored and the full-screen player
                // opens with the event and the post, under request code 25. onActivityResult
                // handles result code 25 when it closes.
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventObj.data.currentTime;

                Intent intent = new Intent(SinglePost.this, DcpVideoIntegration.class);
                intent.putExtra("OBJECT", AppController.gson.toJson(dcpEventObj));
                intent.putExtra("SCLPOST" , AppController.gson.toJson(sclPostCO));
                startActivityForResult(intent, 25);
            }

            if (dcpEventObj.event.equalsIgnoreCase("playpausechange")) {
                // On "playpausechange" the current time is stored. A time of 5 or more records one
                // post view, so 4.9 does not count and 5.0 does.
                sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime = dcpEventObj.data.currentTime;

                if (Double.valueOf(sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime) >= 5) {
                    // isPostViewSavedOnce on the post object stops later events from sending the
                    // view again.
                    if (!sclPostCO.isPostViewSavedOnce) {
                        sclPostCO.isPostViewSavedOnce = true;

                        // The view is saved with a silent call. No branch of onApiCallSuccess
                        // handles its response.
                        CallApi callApi = new CallApi(API.saveSclPostViews);
                        callApi.isSilentCall = true;
                        callApi.addReqParams("postId", sclPostCO.id);

                        processCallApi(callApi);
                    }
                }
            }
        }
    }
}
