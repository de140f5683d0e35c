package com.calsalio.android.activity;

import android.graphics.Typeface;
import android.text.util.Linkify;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.calsalio.android.R;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;

/**
 * Screen for one post. It also acts as the callback for comment submission, post reports, delete
 * confirmation and quiz resume, so the dialogs can report back to it.
 */
public class SinglePost extends AbstractActivity implements
		McqSubmitReason.onCommentSubmittedListener, DialogReportPost.onPostAbusedListener,
		DialogConfirmDeletePost.onConfirmPostDeleteListener, QuizDialogFragment.QuizResumeClickListener {

	/**
	 * Root of the post content. It is shown at setup and hidden whenever a refresh starts.
	 */
	private LinearLayout linearSinglePost;

	private ImageView ivPostCreator;
	private ImageView ivCommentCreator;
	private ImageView ivCommentMenu;
	private ImageView ivPostMenu;
	private TextView tvPostCreator;
	private TextView tvCommentCreator;
	private TextView tvPostTitle;
	private TextView tvPostDescription;
	private TextView tvPostCreatorLocation;
	private TextView tvMcqAnswer;
	private TextView tvMcqAttempt;
	private TextView tvPollAttempt;
	private TextView tvQuestionAttempt;
	private TextView tvQuestionPoints;
	private TextView tvQuizAttempt;
	private TextView tvPostCommentCount;
	private TextView tvPostViewCount;
	private TextView tvCommentTitle;
	private TextView read_more_comment;
	private TextView tvCommentLike;
	private TextView tvCommentReply;
	private TextView tvCommentDelete;
	private TextView tvPollAnswer;
	private TextView tvPostLikeCount;
	private TextView tvPostShareCount;
	private TextView tvToolbarTitle;
	private TextView tvCommentTime;
	private TextView tvBullet3LikeShare;
	private TextView tvBullet2LikeShare;
	private TextView tvBullet1LikeShare;
	private RelativeLayout relativeUserLikesImages;

	private ImageView ivFirstLiker;
	private ImageView ivSecondLiker;
	private ImageView ivWriteComment;
	private ImageView badge_profile;
	private ImageView badge_profile_comment;
	private ImageView thank_you_comment_image;

	/**
	 * Holds image views that are added dynamically. It is emptied on every refresh.
	 */
	private LinearLayout llMPQImages;
	private LinearLayout llComment;
	private LinearLayout llQuestionPoints;

	private LinearLayout ll_share;
	private LinearLayout selected_category_subject;
	private LinearLayout comment_status;
	private RelativeLayout relativeLastComment;
	private LinearLayout llUnlikePost;
	private LinearLayout llLikePost;
	private RelativeLayout rlWiteComment;
	private LinearLayout user_feedback_view;
	private RelativeLayout rlViewAllComments;
	private LinearLayout mark_as_best;
	private LinearLayout thank_you_view;
	private LinearLayout discuss;
	private LinearLayout llSingleCommentLike;

	private RelativeLayout rlCommentView;
	private RelativeLayout etCommentBox;
	private TextView tvChooseAnswer;
	private TextView tvCommentSelectedAnswer;
	private LinearLayout llCommentAttachment;
	private LinearLayout llCommentSelectedAnswerView;
	private View viewLastComment;
	private WebView webViewArticle;
	private WebView webViewDcp;

	private WebView webViewPostTitle;
	private WebView webViewPostDescription;
	private WebView webViewCommentData;

	private TextView tvPostCreationTime;
	private ImageView ivPostCreatorLocationIcon;
	/**
	 * Must be non-null before initializeApp runs. The menu visibility check reads it there, and
	 * every swipe refresh reads its id.
	 */
	private SclPostCO sclPostCO;
	private LinearLayout llCommentStatus;
	private TextView tvCommentStatus;
	private TextView tvBulletDeleteComment;
	private TextView tvBulletLocation;
	private TextView category_subject_feed;
	private TextView tvViewAllComments;
	private Button btnAnswerNow;
	private Button btnMcqSubmit;
	private Button btnPollVote;
	private Button btnMcqDisabled;
	private Button btnPollDisabled;
	private TextView comment_status_text;
	/**
	 * Loaded once per initializeApp call, for use wherever these weights are needed on this
	 * screen.
	 */
	private Typeface typeface400Regular;
	private Typeface typeface700Bold;
	private Typeface typeface300;
	private SwipeRefreshLayout swipeRefreshLayout;
	private LinearLayout linearQuestionSubmit;
	private LinearLayout linearMcqSubmit;
	private LinearLayout linearPollVote;
	private LinearLayout linearQuizSubmit;
	private LinearLayout linearPostOptions;
	private TextView tvQuizViewResult;
	private ImageView ivQuizFeatureImage;
	private Button btnStartQuiz;
	private Button btnResumeQuiz;
	private Button btnReattemptQuiz;

	/**
	 * Binds every view field and wires up listeners. It must run after the layout is set and after
	 * sclPostCO is assigned. Otherwise findViewById returns null and the first setOnClickListener
	 * call throws, and the closing menu check dereferences sclPostCO.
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
		viewLastComment = (View) findViewById(R.id.view_last_comment_spd);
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
		// Shares its view id with comment_status below.
		llCommentStatus = (LinearLayout) findViewById(R.id.comment_status);
		// Shares its view id with comment_status_text below.
		tvCommentStatus = (TextView) findViewById(R.id.comment_status_text);
		llCommentAttachment = (LinearLayout) findViewById(R.id.comment_image_layout_view);
		ivCommentMenu = (ImageView) findViewById(R.id.comment_menu);
		ivPostMenu = (ImageView) findViewById(R.id.iv_post_menu_spd);
		tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title_spd);
		llSingleCommentLike = (LinearLayout) findViewById(R.id.single_comment_like);
		thank_you_comment_image = (ImageView) findViewById(R.id.thank_you_comment_image);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh_single_post);
		// Shown at setup because a swipe refresh hides this container. This line alone restores it
		// when the views are bound.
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
		// Same view id as llCommentStatus, so both fields point at one view. A visibility change
		// through either affects both.
		comment_status = (LinearLayout) findViewById(R.id.comment_status);
		// Same view id as tvCommentStatus. Text set through either field lands in one view.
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

		// Passing this compiles only because this activity is a View.OnClickListener. Every listed
		// view's click therefore goes to one shared handler, which must tell them apart by view
		// id.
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

		// Linkify runs on the text present now. Text set on these views after this point is not
		// linkified by these calls.
		tvCommentTitle.setLinksClickable(true);
		Linkify.addLinks(tvCommentTitle, Linkify.ALL);
		Linkify.addLinks(tvCommentTitle, Linkify.WEB_URLS);

		tvPostDescription.setLinksClickable(true);
		Linkify.addLinks(tvPostDescription, Linkify.ALL);
		Linkify.addLinks(tvPostDescription, Linkify.WEB_URLS);

		tvPostTitle.setLinksClickable(true);
		Linkify.addLinks(tvPostTitle, Linkify.ALL);
		Linkify.addLinks(tvPostTitle, Linkify.WEB_URLS);

		// createFromAsset throws a RuntimeException if the font file is missing from assets, which
		// would abort initialisation. The first font is read through this activity's assets, the
		// other two through AppController's.
		typeface400Regular = Typeface.createFromAsset(getAssets(), "fonts/roboto_400_regular.ttf");
		typeface700Bold = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_700_bold.ttf");
		typeface300 = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_light_300.ttf");

		// getSupportActionBar returns the toolbar-backed bar only after this call. The two calls
		// below depend on this order.
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// The refresh indicator cycles through these three colours in this order.
		swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is stopped at once rather than when the reload ends. The only sign
				// of loading is the post container being hidden below.
				swipeRefreshLayout.setRefreshing(false);
				// Nothing in this method makes the container visible again. It stays gone until
				// the reloaded post is shown elsewhere.
				linearSinglePost.setVisibility(View.GONE);
				// Clears the images added for the previous load, so the reload does not stack a
				// second set under the first.
				llMPQImages.removeAllViews();
				CallApi callApi = new CallApi(API.getSclPostByPostId);
				callApi.isSilentCall = true;
				// Reloads the post already on screen, keyed only by its id. A null sclPostCO here
				// throws inside the listener, not at setup.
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

}
