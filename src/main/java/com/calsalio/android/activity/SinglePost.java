package com.calsalio.android.activity;

import android.app.AlertDialog;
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
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.PostShare;
import com.calsalio.android.dialog.QuizDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This screen shows a single feed post and its most popular comment. It also acts as the callback
 * target for the report, quiz-resume, MCQ-reason and delete-confirmation dialogs.
 */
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
    private ImageView image_comment;
    private LinearLayout comment_status;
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
    private LinearLayout user_feedback_view;
    private LinearLayout ll_share;
    private LinearLayout discuss;
    private LinearLayout mark_as_best;
    private TextView tvCommentSelectedAnswer;
    private LinearLayout llCommentSelectedAnswerView;
    private LinearLayout thank_you_view;
    private ImageView ivCommentMenu;
    private ImageView badge_profile;
    private ImageView ivCommentCreator;
    private LinearLayout llLikePost;
    private LinearLayout llUnlikePost;
    private LinearLayout llCommentStatus;

    //Typefaces

    private Typeface typeface300;
    private Typeface typeface400Regular;
    private Typeface typeface700Bold;
    private TextView tvPollAnswer;
    private Button btnPollDisabled;
    private TextView tvMcqAnswer;
    private TextView tvMcqAttempt;
    private TextView tvQuizViewResult;

    //Data Variables

    private SclPostCO sclPostCO;

    private String htmlLink;
    private LinearLayout llMPQMultipleImages;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String redirectUrl;
    private TextView tvChooseAnswer;
    private View viewLastComment;
    private RelativeLayout relativeLastComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, nothing is loaded and only the bare layout is shown.
        setContentView(R.layout.activity_single_post);

        //Getting extras
        if (getIntent().getExtras() != null) {

            // The source of the post is chosen in a fixed order. Full JSON comes first and renders
            // at once. A slug comes next, then a post id, and those two are loaded from the
            // server.
            if (getIntent().getExtras().getString("scl_post_co_string") != null) {
                String postJson = getIntent().getExtras().getString("scl_post_co_string");
                sclPostCO = AppController.gson.fromJson(postJson, SclPostCO.class);

                initializeApp();
                postCommonFunctionality();
                postOptionFunctionality();
                showGuideView();
            } else if (getIntent().getExtras().getString("slug") != null) {

                String slug = getIntent().getExtras().getString("slug");
                // htmlLink is read only on the slug path, so it stays null when the post arrives
                // as JSON or by id.
                if (null != getIntent().getExtras().getString("htmlLink")) {
                    htmlLink = getIntent().getExtras().getString("htmlLink");
                }
                // Only an "unanswered/" segment is stripped, and only when the slug contains
                // "unanswered". For example "unanswered/abc" is sent as "abc". Other slugs are
                // sent unchanged.
                if (slug.indexOf("unanswered") != -1) {
                    slug = slug.replace("unanswered/", "");
                }

                CallApi callApi = new CallApi(API.getPostDetailBySlug);
                callApi.isSilentCall = true;
                callApi.addReqParams("slug", slug);
                processCallApi(callApi);

            } else {
                // This is the fallback when neither JSON nor slug is present. The id is sent as
                // given, even when it is null.
                String postId = getIntent().getExtras().getString("postId");
                CallApi callApi = new CallApi(API.getSclPostByPostId);
                callApi.isSilentCall = true;
                callApi.addReqParams("postId", postId);
                processCallApi(callApi);
            }


        }
    }


    private void showGuideView() {
        // The guide is shown only for QUESTION posts whose points are non-empty and not the string
        // "0".
        if (sclPostCO.type.equalsIgnoreCase("QUESTION")){
            if (AppValidate.isNotEmpty(sclPostCO.sclPostQuestionCO.points) && !sclPostCO.sclPostQuestionCO.points.equalsIgnoreCase("0")) {
                if (AppUtilities.getListString("guideViewList").contains("NO_OF_POINTS")) {

                    MultiLamp multiLamp = new MultiLamp(this);

                    ArrayList<Target> targets = new ArrayList<>();

                    Target target = new Target(llQuestionPoints, "No. of Points Up for Grabbing", 'b', new Circle(40F));

                    targets.add(target);

                    // homeGuideFlow is called with the same key that was found in "guideViewList",
                    // and before the overlay is built.
                    AppUtilities.homeGuideFlow("NO_OF_POINTS");
                    multiLamp.build(targets);

                }
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        // Several comment-area ids, along with the answer button, all lead to the same
        // onCommentClick.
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

            case R.id.iv_post_creator_spd:
                // The user type is matched case-sensitively. ADMIN, CHANNEL and MODERATOR open
                // ModeratorProfile and every other type opens OtherUserProfile. Both paths close
                // this screen.
                if (sclPostCO.userCO.userType.equals("ADMIN") || sclPostCO.userCO.userType.equals("CHANNEL") || sclPostCO.userCO.userType.equals("MODERATOR")) {
                    Intent intent = new Intent(getApplicationContext(), ModeratorProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.userCO.id);
                    startActivity(intent);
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

    @Override
    protected String getTAG() {
        return SinglePost.class.getSimpleName();
    }

    private void onShareClick() {
        PostShare postShare = PostShare.newInstance(sclPostCO);
        postShare.show(getSupportFragmentManager(), "post_share");
    }


    @Override
    protected void onApiCallSuccess(Object data, CallApi callApi) {
        // Responses are told apart only by the method string of the finished call. Each branch
        // assumes sclPostCO and the sub-object it touches are already set.
        if (API.voteInPoll.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> mapData = (Map<String, Object>) data;
            // Gson hands back nested objects as generic maps. A round trip through JSON turns the
            // map into a typed SclUserPollOptionCO.
            String str = AppController.gson.toJson(mapData.get("sclUserPollOptionCO"));
            SclUserPollOptionCO sclUserPollOptionCO = AppController.gson.fromJson(str, SclUserPollOptionCO.class);

            sclPostCO.sclPostPollCO.sclUserPollOptionCO = sclUserPollOptionCO;

        } else if (API.answerMcq.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> mapData = (Map<String, Object>) data;
            List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();
            List<Map<String, Object>> mapsList = (List<Map<String, Object>>) mapData.get("sclUserMcqOptionCOList");

            // The response list replaces the stored MCQ options even when it is empty, so an empty
            // response clears the previous options.
            if (mapsList.size() > 0) {
                for (Map<String, Object> object : mapsList) {

                    String str = AppController.gson.toJson(object);
                    SclUserMcqOptionCO sclUserMcqOptionCO = AppController.gson.fromJson(str, SclUserMcqOptionCO.class);
                    sclUserMcqOptionCOList.add(sclUserMcqOptionCO);

                }
            }
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList = sclUserMcqOptionCOList;
        } else if (API.scl_deleteComment.method.equals(callApi.networkActivity.method)) {
            // A null id marks the post as having no popular comment. The comment block and its
            // divider are hidden to match.
            sclPostCO.mostPopularCommentCO.id = null;
            // The count is kept as a String and adjusted locally instead of being fetched again,
            // for example "12" becomes "11". A non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            Long commentCount= Long.valueOf(sclPostCO.totalComments);
            commentCount=commentCount-1;

            sclPostCO.totalComments = String.valueOf(commentCount);
            tvPostCommentCount.setText(sclPostCO.totalComments + " Comments");
            relativeLastComment.setVisibility(View.GONE);
            viewLastComment.setVisibility(View.GONE);
        }else if (API.getSclPostByPostId.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> mapData = (Map<String, Object>) data;

            String str = AppController.gson.toJson(mapData.get("sclPostCO"));

            // Gson serialises a missing or null "sclPostCO" as the text "null". That case shows
            // the no-content dialog instead of building the screen.
            if (!str.equalsIgnoreCase("null")) {
                String html_template = (String) mapData.get("htmlTemplate");
                // The template that comes with the post is stored before any rendering step runs.
                // A null template is written as well.
                AppUtilities.writeToPref("htmlTemplate", html_template);
                sclPostCO = AppController.gson.fromJson(str, SclPostCO.class);
                // Only posts fetched from the server go through separateVideoAttachmentCO. A post
                // passed in as JSON extras is used as it arrives.
                sclPostCO.separateVideoAttachmentCO();
                initializeApp();
                postCommonFunctionality();
                // Unlike the extras path in onCreate, a fetched post clears the option views
                // before postOptionFunctionality runs again. This keeps a reload from stacking a
                // second set of options.
                removeAllOptionsFromView();
                postOptionFunctionality();
                showGuideView();
            } else {
                showNoPostFoundDialog();
            }

        } else if (API.getPostDetailBySlug.method.equals(callApi.networkActivity.method)) {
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
            Toast.makeText(getApplicationContext(), "Report Abused Successfully", Toast.LENGTH_SHORT).show();
        } else if (API.deletePost.method.equals(callApi.networkActivity.method)) {
            // After deletion this screen is finished so that Back cannot return to the deleted
            // post.
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();
        } else if (API.notifyWhenAnswered.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getApplicationContext(), "You will be notified when answered.", Toast.LENGTH_SHORT).show();
        }else if (API.scl_markAsBest.method.equals(callApi.networkActivity.method)) {
            // On this screen, score "2" goes with the "Best Answer" label and score "1" goes with
            // the thank-you image. The feedback buttons are hidden either way, so only one choice
            // can be made.
            sclPostCO.mostPopularCommentCO.answerScore = "2";
            comment_status.setVisibility(View.VISIBLE);
            thank_you_comment_image.setVisibility(View.GONE);
            comment_status_text.setText("Best Answer");
            user_feedback_view.setVisibility(View.GONE);
        }else if (API.scl_sayThanks.method.equals(callApi.networkActivity.method)) {
            sclPostCO.mostPopularCommentCO.answerScore = "1";
            comment_status.setVisibility(View.GONE);
            thank_you_comment_image.setVisibility(View.VISIBLE);
            user_feedback_view.setVisibility(View.GONE);
        } else if (API.followPostByUserId.method.equals(callApi.networkActivity.method)) {

            Toast.makeText(this, "Post Followed Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.savePostByUserId.method.equals(callApi.networkActivity.method)) {

            Toast.makeText(this, "Post Saved Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.unfollowPostByUserId.method.equals(callApi.networkActivity.method)) {

            Toast.makeText(this, "Post Unfollowed Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {

            Map<String, Object> mapData = (Map<String, Object>) data;


            // The redirect target is URL-encoded so its own query characters stay inside the outer
            // query. The token is inserted as received. redirectUrl must be set before the token
            // request is made.
            String url = "https://www.portal.example/include/misutils/ng-login?access_token=" + (String) mapData.get("DB_ACCESS_TOKEN") + "&resourse_type=ANDROID&redirect_url=" + AppUtilities.getEncodedUrl(redirectUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to pick one of its buttons. "OK" closes this
     * screen. "home" opens the home class without finishing this screen.
     */
    private void showNoPostFoundDialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SinglePost.this);
        alertDialog.setTitle("No Content");
        alertDialog.setMessage("No Content Found");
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

}
