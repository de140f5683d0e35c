package com.calsalio.android.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.calsalio.android.R;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.McqSubmitReason;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.fragment.DcpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one post of type POLL, QUESTION, ARTICLE, LABEL or QUIZ. It receives callbacks from the
 * MCQ reason, report, delete-confirm and quiz-resume dialogs.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SinglePost extends AbstractActivity implements
		McqSubmitReason.onCommentSubmittedListener, DialogReportPost.onPostAbusedListener,
		DialogConfirmDeletePost.onConfirmPostDeleteListener, QuizDialogFragment.QuizResumeClickListener {
	private TextView tvPostCreator, tvPollAttempt, tvPollAnswer,
			tvChooseAnswer, tvMcqAttempt, tvMcqAnswer, tvQuestionAttempt,
			tvQuestionPoints, tvQuizAttempt, tvPostDescription, tvQuizViewResult;
	private ImageView ivFirstLiker, ivSecondLiker;
	private Button btnPollDisabled, btnMcqDisabled;
	private Button btnStartQuiz, btnReattemptQuiz, btnResumeQuiz, btnMcqSubmit;
	private SclPostCO sclPostCO;
	private LinearLayout linearPostOptions, linearPollVote, linearMcqSubmit,
			linearQuestionSubmit, linearQuizSubmit, linearSinglePost,
			llQuestionPoints, llMPQImages;
	private RelativeLayout relativeUserLikesImages;
	private WebView webViewPostDescription;
	private WebView webViewArticle;
	private Typeface typeface400Regular;

	/**
	 * The container is found through fragmentView's id. commit() runs asynchronously and throws
	 * IllegalStateException if called after the activity state is saved.
	 */
	private void replaceFragment(DcpFragment fragment, FrameLayout fragmentView) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		ft.replace(fragmentView.getId(), fragment);
		ft.commit();
	}

	@SuppressWarnings("deprecation")
	private void loadProfileImageOfLastLikers() {
		// Everything is hidden first so each call starts blank. The loop below uses ivFirstLiker's
		// visibility as its "first slot taken" marker.
		relativeUserLikesImages.setVisibility(View.GONE);
		ivFirstLiker.setVisibility(View.GONE);
		ivSecondLiker.setVisibility(View.GONE);

		// Only lists of size 0, 1 or 2 are handled. Any other size leaves all liker views hidden
		// from the reset above. A null list throws.
		if (sclPostCO.profileImageOfLastLikerList.size() == 2) {
			for (int i = 0; i < sclPostCO.profileImageOfLastLikerList.size(); i++) {
				if (AppValidate
						.isNotEmpty(sclPostCO.profileImageOfLastLikerList
								.get(i).profileImage)) {
					if (!sclPostCO.profileImageOfLastLikerList.get(i).isUserBlocked()) {
						// Likers with an empty image or a blocked user are skipped. If the first
						// liker is skipped, the second one fills the first slot.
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
	 * Glide resizes to a square of dimensions × dimensions pixels, whatever the source's aspect
	 * ratio.
	 */
	private void loadPostImages(String imgUrl, int dimensions,
			ImageView imageView) {
		Glide.with(this).load(imgUrl).override(dimensions, dimensions)
				.into(imageView);
	}

	/**
	 * Builds the post body for the post's type. Types are matched case-insensitively, except
	 * quizAttemptStatus, which uses case-sensitive equals. The MCQ branches read
	 * sclPostMcqCO.sclUserMcqOptionCOList before they check the question type, so a SUBJECTIVE
	 * question also needs a non-null sclPostMcqCO. A type matching no branch changes nothing.
	 */
	@SuppressLint("InflateParams")
	private void postOptionFunctionality() {
		if (sclPostCO.type.equalsIgnoreCase("POLL")
				&& sclPostCO.sclPostPollCO.sclUserPollOptionCO.id == null) {
			// Rows are built only while the container is empty, so a second call doesn't add
			// duplicate options. The SUBJECTIVE, ARTICLE, LABEL and QUIZ branches have no such
			// guard and simply set views again.
			if (!(linearPostOptions.getChildCount() > 0)) {
				linearSinglePost.setVisibility(View.VISIBLE);
				linearPostOptions.setVisibility(View.VISIBLE);
				linearPollVote.setVisibility(View.VISIBLE);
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
					// Inflated with a null parent, so the root's XML layout attributes are
					// dropped. The row takes linearPostOptions' default layout params when added.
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

					// Captured as final for the listeners. Both the title text and the whole row
					// get the same handler. A TextView with its own click listener takes the
					// touch, so a tap on the title would otherwise never reach the row.
					final SclPollOptionCO sclPollOptionCO = sclPostCO.sclPostPollCO.sclPollOptionCOList
							.get(i);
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
			// Same guard as the unvoted branch. This branch is reached only when the user's poll
			// option has an id.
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
				// Parsed once before the loop and used as the divisor for every option's share.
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

					// Voted state: the option cap is hidden, and the percent and bar are shown. No
					// click listeners are set, so a voted poll can't be voted on again.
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
					// Integer division runs on the raw counts, so shares truncate. For example, 3
					// of 7 votes gives 300 / 7 = 42%, and the shown shares can add up to less than
					// 100. The zero check keeps a poll with no votes from dividing by zero; such
					// options show "0" and an empty bar.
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
					// Marks the option whose id equals the user's pollOptionId. If none match,
					// tvPollAnswer is left as it was. Option ids must be non-null.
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

				// Points show only when the string is non-empty and not exactly "0". Values like
				// "00" still show.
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
			if (!(linearPostOptions.getChildCount() > 0)) {
				linearSinglePost.setVisibility(View.VISIBLE);
				linearPostOptions.setVisibility(View.VISIBLE);
				setPostTitle(sclPostCO.sclPostQuestionCO.sclPostMcqCO.title);
				spanTextAsked(tvPostCreator);
				tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts
						+ " Attempts");

				linearMcqSubmit.setVisibility(View.VISIBLE);
				tvMcqAnswer.setVisibility(View.VISIBLE);
				// Answered MCQ: submit is hidden and the option rows get no click listeners.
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
						// A user may hold several MCQ options. Every option whose id appears in
						// sclUserMcqOptionCOList is highlighted, and its bullet is collected in
						// option-list order, not answer order. mcqOptionId must be non-null.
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
				// With picks B and D, the list holds both bullet titles, and they are joined into
				// the single "Your Answer" line.
				String myAnswersString = AppUtilities
						.getCommaSeparatedString(userAnswerList);
				tvMcqAnswer.setText("Your Answer : " + myAnswersString);
			}
		} else if (sclPostCO.type.equalsIgnoreCase("QUESTION")
				&& sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("SUBJECTIVE")) {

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

			// A null answer count is shown as "0 Answer(s)" instead of being concatenated.
			if(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer != null)
				tvQuestionAttempt.setText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer + " Answer(s)");
			else
				tvQuestionAttempt.setText("0 Answer(s)");

			setPostDescription(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description);
			tvQuestionAttempt.setTypeface(typeface400Regular);
			spanTextAsked(tvPostCreator);
		} else if (sclPostCO.type.equalsIgnoreCase("ARTICLE")) {
			linearSinglePost.setVisibility(View.VISIBLE);
			tvPostDescription.setVisibility(View.GONE);
			// An article shows in the web view in place of the plain text description.
			webViewArticle.setVisibility(View.VISIBLE);
			setPostTitle(sclPostCO.sclPostArticlesCO.title);
			spanTextAsked(tvPostCreator);
			initializeWebView();
		} else if (sclPostCO.type.equalsIgnoreCase("LABEL")) {
			linearSinglePost.setVisibility(View.VISIBLE);
			setPostTitle(sclPostCO.sclPostLabelCO.title);
			linearQuestionSubmit.setVisibility(View.GONE);
			llQuestionPoints.setVisibility(View.GONE);
			setPostDescription(sclPostCO.sclPostLabelCO.description);
			spanTextAsked(tvPostCreator);
		} else if (sclPostCO.type.equalsIgnoreCase("QUIZ")) {
			linearSinglePost.setVisibility(View.VISIBLE);
			// A quiz has no option rows or description; only the quiz submit area is shown.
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

			tvQuizAttempt.setText(sclPostCO.sclQuizCO.totalAttempts
					+ " Attempts");
			spanTextAsked(tvPostCreator);
			setPostTitle(sclPostCO.sclQuizCO.title);
			postCommonFunctionality();
			// Each status changes only the views it names. START and MAX_ATTEMPT don't hide the
			// other quiz buttons, and an unknown status leaves all of them as they were. A null
			// status throws.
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
}
