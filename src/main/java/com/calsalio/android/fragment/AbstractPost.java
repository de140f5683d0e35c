/*
 * Shows a scrolling timeline of posts and pages more of them in as the user reaches the bottom,
 * acting on every tap a row reports. sclPostCOList holds the rows that timelineAdapter draws, and
 * feedIdCOList holds the full ordered list of feed ids, which is requested in windows of chunkSize
 * starting at index. Taps arrive through the listener set in handleAdapterClicks and either open
 * another screen, show a dialog, or send a request through processCallApi. Replies come back to
 * onApiCallSuccess or onApiCallError, which pick a branch by comparing the request's method name
 * with API constants, then update sclPostCOList and notify the adapter. initialize registers
 * callbacks with the hosting AbstractActivity so that other screens and dialogs can hand back
 * edited posts, video play times and dialog choices. Before handleAdapterClicks or
 * loadMoreFunctionality runs, timelineAdapter, recyclerView, feedIdCOList and a numeric chunkSize
 * must be set.
 */
package com.calsalio.android.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.DcpVideoIntegration;
import com.calsalio.android.activity.MCQ_Answer;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.activity.PostEdit;
import com.calsalio.android.activity.SclPostComment;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.activity.UserProfile;
import com.calsalio.android.activity.quiz_module.AttemptQuiz;
import com.calsalio.android.activity.quiz_module.QuizResult;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.adapter.TimelineAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.CmnAbuseReportsCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.FeedCO;
import com.calsalio.android.co.FeedIdCO;
import com.calsalio.android.co.ProductAdvertisementSliderCO;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.co.SclUserMcqOptionCO;
import com.calsalio.android.co.SclUserPollOptionCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.DialogConfirmDeletePost;
import com.calsalio.android.dialog.PostShare;
import com.calsalio.android.dialog.QuizDialogFragment;
import com.calsalio.android.dialog.ReportAbuseDialog;
import com.calsalio.android.interfaces.DialogFragmentCommunicator;
import com.calsalio.android.interfaces.FragmentCommunicator;
import com.calsalio.android.interfaces.VideoCommunicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract Post fragment
 */

public abstract class AbstractPost extends AbstractFragment {

    /**
     * Draws sclPostCOList; it is notified after each change to that list, and handleAdapterClicks
     * needs it non-null to attach the click listener.
     */
    protected TimelineAdapter timelineAdapter;
    protected RecyclerView recyclerView;
    /**
     * Rows in adapter order, so every adapter position handed to a click callback is used directly
     * as an index here. Besides real posts it holds synthetic "ADS" rows that have no id, which is
     * why every lookup by id checks isNotEmpty before comparing.
     */
    protected List<SclPostCO> sclPostCOList = new ArrayList<SclPostCO>();
    /**
     * Every feed id the timeline can show, in order. loadMoreLogic hands out windows of it
     * starting at index, and a successful delete removes the post's id from it.
     */
    protected List<FeedIdCO> feedIdCOList = new ArrayList<>();
    protected ProgressBar progressBarTimeline;
    /**
     * The spinner inside the row at the last list position, looked up when a page request starts
     * and hidden by endPageRequest, so it must have been set by a page request before a reply
     * arrives.
     */
    protected ProgressBar progressBarSinglePost;
    /**
     * Id of the quiz post whose resume dialog is open; onQuizResumeClick sets it and
     * onQuizDialogButtonClicked reads it.
     */
    protected String postId;
    /**
     * btnMcqSubmit through tvMcqAnswer are views from the row on which MCQ submit was tapped.
     * onMcqSubmitClick stores them and onMCQAnswer edits them later, once the comment for the
     * answer comes back.
     */
    protected Button btnMcqSubmit;
    protected Button btnMcqDisabled;
    protected TextView tvChooseAnswer;
    protected TextView tvMcqAttempt;
    protected TextView tvMcqAnswer;
    /**
     * Set by onPostDelete, sent by onConfirmDeletePost, and matched against rows and feed ids when
     * the deletePost reply arrives.
     */
    protected String deletePostId;
    /**
     * Id of the post whose most popular comment onCommentDelete asked to delete.
     */
    protected String deletedCommentPostId;
    /**
     * True while a page request is in flight; the scroll listener sends no new page request while
     * it is set.
     */
    protected Boolean isLoadOnce = false;
    protected LinearLayout linearMcqOptions;
    /**
     * Number of feed ids per page, kept as a string and parsed with Integer.valueOf each time it
     * is used, so it must hold a decimal integer before paging starts.
     */
    protected String chunkSize;
    /**
     * Index in feedIdCOList of the first id not yet requested. loadMoreLogic moves it forward by a
     * whole chunk; a failed request, onDestroy with a request in flight, or the delete of an
     * already loaded id moves it back.
     */
    protected int index;

    /**
     * Post whose report onPostAbused builds; that callback reads its id, type and question fields,
     * so it must be set before the report dialog answers.
     */
    protected SclPostCO sclPostCOAbused;
    protected List<ProductAdvertisementSliderCO> productAdvertisementSliderCOList = new ArrayList<>();
    /**
     * Adapter position of the MCQ post being answered, stored by onMcqSubmitClick and read by
     * onMCQAnswer.
     */
    protected int position;
    /**
     * Counter sent with each page request and raised after the request is queued, so the first
     * page request carries "2", the next "3", and so on.
     */
    protected int loadMoreCounter = 2;


    /**
     * Each branch handles the reply to one API method. Replies arrive as generic Maps, so typed
     * objects are made by writing a Map back to JSON with Gson and parsing that JSON into the
     * target class.
     */
    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
        // Shared loop counter for the branches below that do not declare their own.
        int i = 0;
        // A poll vote reply holds the stored user choice. It is attached to every POLL row whose
        // poll id equals the reply's pollId, so the row's model matches the server's record of the
        // vote.
        if (API.voteInPoll.method.equals(callApi.networkActivity.method)) {
            String sclUserPollOptionCO = AppController.gson.toJson(((Map)result).get("sclUserPollOptionCO"));
            SclUserPollOptionCO tempPollOptionCO = AppController.gson.fromJson(sclUserPollOptionCO, SclUserPollOptionCO.class);
            for (int j=0; j<sclPostCOList.size(); j++) {
                // Post types are compared case-insensitively here, while the question sub-type
                // below is compared exactly.
                if (sclPostCOList.get(j).type.equalsIgnoreCase("POLL")) {
                    if (sclPostCOList.get(j).sclPostPollCO.id.equals(tempPollOptionCO.pollId)) {
                        sclPostCOList.get(j).sclPostPollCO.sclUserPollOptionCO = tempPollOptionCO;
                    }
                }
            }

        } else if (API.answerMcq.method.equals(callApi.networkActivity.method)) {

            // Collects the user's stored MCQ choices from the reply. When the reply has at least
            // one, the adapter is refreshed, the timeline spinner is hidden and the paging guard
            // is released.
            List<SclUserMcqOptionCO> tempMcqOptionList = new ArrayList<>();
            List<Map> votedPollOptionList = ((List)((Map)result).get("sclUserMcqOptionCOList"));
            if (votedPollOptionList.size() > 0) {
                for (Map map : votedPollOptionList) {
                    String jsonString = AppController.gson.toJson(map);
                    tempMcqOptionList.add(AppController.gson.fromJson(jsonString, SclUserMcqOptionCO.class));
                }
                timelineAdapter.notifyDataSetChanged();
                progressBarTimeline.setVisibility(View.GONE);
                isLoadOnce = false;

            }
            // The first returned choice supplies the MCQ id to match, so whenever sclPostCOList
            // holds an MCQ question row, the reply must carry at least one choice or get(0)
            // throws. Each matching row gets the whole list of choices.
            for (i=0; i<sclPostCOList.size(); i++) {
                if (sclPostCOList.get(i).type.equalsIgnoreCase("QUESTION")) {
                    if (sclPostCOList.get(i).sclPostQuestionCO.type.equals("MCQ")) {
                        if (sclPostCOList.get(i).sclPostQuestionCO.sclPostMcqCO.id.equals(tempMcqOptionList.get(0).mcqId)) {
                            sclPostCOList.get(i).sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList = tempMcqOptionList;
                        }
                    }
                }
            }

        } else if (API.getSclPostsByFeedCOIdList.method.equals(callApi.networkActivity.method)) {

            // Each feed entry becomes one row at the end of sclPostCOList. An entry with an
            // unblocked post adds that post, an entry with ad sliders adds a synthetic "ADS" row,
            // and blocked posts or entries with neither are skipped, so a page of ten ids can add
            // fewer than ten rows.
            List<Map> feedCOList = ((List)((Map)result).get("feedCOList"));
            if (feedCOList.size() > 0) {
                for (Map map : feedCOList) {
                    String jsonString = AppController.gson.toJson(map);
                    FeedCO feedCO = AppController.gson.fromJson(jsonString, FeedCO.class);
                    if(feedCO.sclPostCO != null) {
                        if(!feedCO.sclPostCO.isBlocked()){
                            // Before the post is stored, its video attachment is split out and it
                            // is passed through preSetSclPostCO. The object that call returns is
                            // the one kept, not the parsed one.
                            feedCO.sclPostCO.separateVideoAttachmentCO();
                            feedCO.sclPostCO.isBackClicked = true;
                            feedCO.sclPostCO = AppUtilities.preSetSclPostCO(feedCO.sclPostCO);
                            sclPostCOList.add(feedCO.sclPostCO);
                        }
                    } else if(AppValidate.isNotEmpty(feedCO.sclAndroidAdSliderCOList)){
                        // The synthetic ad row has no id, so the delete and update lookups by id
                        // pass over it.
                        SclPostCO sclPostCO = new SclPostCO();
                        sclPostCO.type = "ADS";
                        sclPostCO.sclAndroidAdSliderCOList = feedCO.sclAndroidAdSliderCOList;
                        sclPostCOList.add(sclPostCO);
                    }


                }
                // The adapter is notified only when the page had entries; endPageRequest below
                // runs in both cases.
                timelineAdapter.notifyDataSetChanged();
            }

            // A page whose posts were all deleted since comes back empty, and still ends the
            // request.
            endPageRequest();

        } else if (API.likeComment.method.equals(callApi.networkActivity.method)) {
            String message = (String) ((Map) result).get("message");

        } else if (API.unLikeComment.method.equals(callApi.networkActivity.method)) {
            String message = (String) ((Map) result).get("message");

        } else if (API.deletePost.method.equals(callApi.networkActivity.method)) {
            // Removes only the first row whose id equals deletePostId. The loop breaks straight
            // after the removal because removing shifts later rows down by one.
            for (i=0; i<sclPostCOList.size(); i++) {

                if (AppValidate.isNotEmpty(sclPostCOList.get(i).id)) {
                    if (sclPostCOList.get(i).id.equals(deletePostId)) {
                        sclPostCOList.remove(sclPostCOList.get(i));
                        break;
                    }
                }
            }
            // The id is also dropped from the paging list, so later windows from loadMoreLogic no
            // longer include it. An id before index was already loaded, so index moves back with
            // the ids after it.
            for (int j=0; j<feedIdCOList.size(); j++) {
                if (feedIdCOList.get(j).postId.equals(deletePostId)) {
                    feedIdCOList.remove(feedIdCOList.get(j));
                    // Example: with index 20 and the deleted id found at position 5, index becomes
                    // 19, so the next window still starts with the id that was at position 20
                    // before the removal.
                    if (j < index) {
                        index--;
                    }
                    break;
                }
            }
            // The whole list is refreshed because a row was removed, which moves every later
            // position.
            timelineAdapter.notifyDataSetChanged();

        } else if(API.reportPost.method.equals(callApi.networkActivity.method)){
            // The remaining branches only confirm a completed action with a short toast and change
            // no state.
            Toast.makeText(getActivity(), "Report Abused Successfully",Toast.LENGTH_SHORT).show();
        } else if(API.sharePost.method.equals(callApi.networkActivity.method)){
            Toast.makeText(getActivity(), "Post Shared Successfully",Toast.LENGTH_SHORT).show();
        } else if(API.notifyWhenAnswered.method.equals(callApi.networkActivity.method)){
            Toast.makeText(getActivity(), "You will be notified when answered.",Toast.LENGTH_SHORT).show();
        } else if(API.followPostByUserId.method.equals(callApi.networkActivity.method)){
            Toast.makeText(getActivity(), "Post Followed Successfully",Toast.LENGTH_SHORT).show();
        } else if(API.savePostByUserId.method.equals(callApi.networkActivity.method)){
            Toast.makeText(getActivity(), "Post Saved Successfully",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers three callbacks with the hosting activity, so the fragment must be attached to an
     * AbstractActivity when this runs or the cast fails.
     */
    protected void initialize() {

        ((AbstractActivity)getActivity()).passVal(new FragmentCommunicator() {
            @Override
            public void passData(String result) {
                // Receives a full post as JSON and puts it in place of the row with the same id at
                // the same index, so adapter positions stay valid. The ids are compared
                // case-sensitively and only the first match is replaced.
                SclPostCO sclPostCO = AppController.gson.fromJson(result, SclPostCO.class);

                for (int i = 0; i< sclPostCOList.size(); i++){
                    if (AppValidate.isNotEmpty(sclPostCOList.get(i).id)) {
                        if (sclPostCOList.get(i).id.equals(sclPostCO.id)){
                            sclPostCOList.remove(sclPostCOList.get(i));
                            sclPostCOList.add(i, sclPostCO);
                            timelineAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

        ((AbstractActivity)getActivity()).passVal(new VideoCommunicator() {
            @Override
            public void passData(String result) {
                // Receives a post as JSON but copies only its video play time into the matching
                // row's video attachment, then rebinds just that one row. The ids are compared
                // here without regard to case.
                SclPostCO sclPostCO = AppController.gson.fromJson(result, SclPostCO.class);
                for (int i = 0; i<sclPostCOList.size(); i++){
                    if (AppValidate.isNotEmpty(sclPostCOList.get(i).id)) {
                        if (sclPostCOList.get(i).id.equalsIgnoreCase(sclPostCO.id)){
                            // The matching row must already have a video attachment object,
                            // because only its play time field is written.
                            sclPostCOList.get(i).sclVideoPostAttachmentsCO.currentVideoPlayTime = sclPostCO.sclVideoPostAttachmentsCO.currentVideoPlayTime;
                            timelineAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }

            }
        });

        ((AbstractActivity)getActivity()).passValue(new DialogFragmentCommunicator() {
            @Override
            public void onPostAbused(String reason) {
                // isQuestion is sent as "1" only for QUESTION posts, which also carry their
                // category, filter and subject ids in the report.
                String isQuestion = "0";
                CmnAbuseReportsCO cmnReportedContentsCo = new CmnAbuseReportsCO();
                cmnReportedContentsCo.reason = reason;
                cmnReportedContentsCo.contentUserProfileType = "STUDENT";
                cmnReportedContentsCo.reportType = "ABUSE";
                cmnReportedContentsCo.objectType = "POST";
                cmnReportedContentsCo.objectId = sclPostCOAbused.id;
                // Any stored profile type other than exactly "TUTOR" is reported as STUDENT.
                if(AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")){
                    cmnReportedContentsCo.reportedByProfileType = "TUTOR";
                } else {
                    cmnReportedContentsCo.reportedByProfileType = "STUDENT";
                }
                if (sclPostCOAbused.type.equalsIgnoreCase("QUESTION")) {
                    isQuestion = "1";
                    cmnReportedContentsCo.categoryId = sclPostCOAbused.sclPostQuestionCO.categoryId;
                    cmnReportedContentsCo.firstFilterType = sclPostCOAbused.sclPostQuestionCO.firstFilterType;
                    cmnReportedContentsCo.firstFilterId = sclPostCOAbused.sclPostQuestionCO.firstFilterId;
                    cmnReportedContentsCo.subjectId = sclPostCOAbused.sclPostQuestionCO.subjectId;
                }

                CallApi callApi = new CallApi(API.reportPost);
                callApi.addReqParams("isQuestion", isQuestion);
                callApi.addReqParams("cmnReportedContentsCO", AppController.gson.toJson(cmnReportedContentsCo));
                processCallApi(callApi);

            }

            @Override
            public void onQuizDialogButtonClicked(String name) {
                // Both choices open AttemptQuiz for the post stored by onQuizResumeClick with
                // request code 11. "RESUME" sends resume "no", "RE_START" sends "yes", and any
                // other name does nothing.
                if(name.equals("RESUME")){
                    Intent intent;
                    intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
                    intent.putExtra("postId", postId);
                    intent.putExtra("resume", "no");
                    startActivityForResult(intent, 11);
                } else if(name.equals("RE_START")){
                    Intent intent;
                    intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
                    intent.putExtra("postId", postId);
                    intent.putExtra("resume", "yes");
                    startActivityForResult(intent, 11);
                }
            }

            @Override
            public void onConfirmDeletePost() {
                // Sends the id chosen in onPostDelete; the deletePost branch of onApiCallSuccess
                // removes the row and its feed id once the server confirms.
                CallApi callApi = new CallApi(API.deletePost);
                callApi.addReqParams("postId", deletePostId);
                processCallApi(callApi);
            }

            @Override
            public void onMcqCommentSubmit(String comment) {
               // The comment typed for an MCQ answer completes the answer started by
               // onMcqSubmitClick.
               onMCQAnswer(comment);
            }
        });
    }

    /**
     * Sends the selected MCQ options with the user's comment and then locks the row: selected
     * options are drawn blue, every option is disabled, the submit button is hidden and the
     * attempt count rises by one. It relies on position and the row views stored by
     * onMcqSubmitClick for the same row; before that call those fields are unset.
     */
    private void onMCQAnswer(String comment) {
        tvChooseAnswer.setVisibility(View.GONE);

        SclPostCO sclPostCO = sclPostCOList.get(position);

        //joining string for sclPostCommentCO
        List<String> optionList = new ArrayList<String>();
        List<SclUserMcqOptionCO> userMcqOptionCOList = new ArrayList<>();
        // For each selected option, a user choice record is built and its bullet title is
        // collected. With options A, B and C and only A and C selected, two records are sent and
        // the stored answer text is built from "A" and "C".
        for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {

            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected) {
                SclUserMcqOptionCO questionOption = new SclUserMcqOptionCO();
                questionOption.mcqId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.id;
                questionOption.userId = AppUtilities.readFromPref("id");
                questionOption.mcqOptionId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id;
                optionList.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);
                userMcqOptionCOList.add(questionOption);
            }
        }

        SclPostCommentCO sclPostCommentCO = new SclPostCommentCO();
        sclPostCommentCO.comment = comment;
        sclPostCommentCO.postId = sclPostCO.id;
        sclPostCommentCO.userId = AppUtilities.readFromPref("id");
        sclPostCommentCO.selectedMcqOption = AppUtilities.getCommaSeparatedString(optionList);

        // The request is queued before the views change, so the row is shown as answered without
        // waiting for the reply; the answerMcq branch of onApiCallSuccess later stores the
        // returned choices on the row.
        CallApi callApi = new CallApi(API.answerMcq);
        callApi.processInBackground = true;
        callApi.addReqParams("sclUserMcqOptionCOList", AppController.gson.toJson(userMcqOptionCOList));
        callApi.addReqParams("sclPostCommentCO", AppController.gson.toJson(sclPostCommentCO));
        processCallApi(callApi);

        for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected) {
                // Option views are found by their tag, so each option view in linearMcqOptions
                // must carry its option id as its tag or the lookup returns null.
                View view = linearMcqOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
                LinearLayout questionOption = view.findViewById(R.id.linear_option_cap);
                final ImageView question_option_status = view.findViewById(R.id.iv_mcq_option_status);
                final TextView question_option_name = view.findViewById(R.id.text_mcq_option_name);
                final TextView question_option_title = view.findViewById(R.id.text_mcq_option_title);

                tvMcqAnswer.setText("Your Answer : " + AppUtilities.getCommaSeparatedString(optionList));
                final TextView question_option_titlefind = linearMcqOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id).findViewById(R.id.text_mcq_option_title);
                questionOption.setBackgroundResource(R.drawable.circle_blue);

                question_option_name.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.white));
                question_option_titlefind.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.colorPrimary));
            }

            // Every option, not just the selected ones, is disabled so the answer cannot be
            // changed after it has been sent.
            final View view = linearMcqOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
            final TextView question_option_title = view.findViewById(R.id.text_mcq_option_title);
            view.setEnabled(false);
            question_option_title.setEnabled(false);

        }
        btnMcqSubmit.setVisibility(View.GONE);
        tvMcqAnswer.setVisibility(View.VISIBLE);

        // Updating value of number of attempts
        Long attempts;
        // totalAttempts is a numeric string; "7" becomes "8" and the row shows "8 Attempts".
        attempts = Long.valueOf(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts);
        attempts = attempts + 1;
        sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts = String.valueOf(attempts);
        tvMcqAttempt.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts + " Attempts");
    }

    /**
     * Attaches a scroll listener that starts a page request when the user scrolls down onto the
     * last row while unrequested feed ids remain.
     */
    protected void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // Example: with 10 rows, the last visible position 9, index 20 and 45 feed
                    // ids, a downward scroll starts a request; upward scrolls (dy not above zero)
                    // never do.
                    if (mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1 && index < feedIdCOList.size()) {
                        // isLoadOnce stays true while a page request is in flight, so repeated
                        // scroll events send only one request. The getSclPostsByFeedCOIdList and
                        // answerMcq success branches, a failed page request and onDestroy set it
                        // back to false.
                        if (!isLoadOnce) {
                            isLoadOnce = true;
                            List<FeedIdCO> tempfeedIdCOList = loadMoreLogic();
                            // While index is below feedIdCOList.size() and chunkSize is positive,
                            // the window holds at least one id.
                            if (tempfeedIdCOList.size() == 0) {
                                return;
                            }

                            // The spinner shown is the one inside the row at the last list
                            // position, which the bottom check above has just found on screen.
                            View view = mLayoutManager.findViewByPosition(sclPostCOList.size() - 1);
                            progressBarSinglePost = view.findViewById(R.id.progressBar_single_post);
                            progressBarSinglePost.setVisibility(View.VISIBLE);

                            CallApi callApi = new CallApi(API.getSclPostsByFeedCOIdList);
                            // The chosen ids are sent as a JSON array along with the current
                            // counter.
                            callApi.addReqParams("feedIdCOList", AppController.gson.toJson(tempfeedIdCOList));
                            callApi.addReqParams("loadMoreCounter", String.valueOf(loadMoreCounter));

                            // A category id is added only when the current profile type is
                            // STUDENT, compared without regard to case.
                            if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")){
                                callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                            }
                            callApi.processInBackground = true;
                            processCallApi(callApi);
                            loadMoreCounter++;
                        }
                    }
                }
            }
        });
    }



    /**
     * Installs one listener that handles every tap a timeline row reports. Each position it
     * receives is an index into sclPostCOList.
     */
    protected void handleAdapterClicks() {
        timelineAdapter.setRVItemClickListener(new TimelineAdapter.RVItemClickListener() {
            @Override
            public void onPostCreatorImageClick(View view, int position) {
                // Users of type ADMIN, CHANNEL or MODERATOR open ModeratorProfile; every other
                // type opens OtherUserProfile. The type is compared case-sensitively.
                SclPostCO sclPostCO = sclPostCOList.get(position);
                if (sclPostCO.userCO.userType.equals("ADMIN") || sclPostCO.userCO.userType.equals("CHANNEL") || sclPostCO.userCO.userType.equals("MODERATOR")) {
                    Intent intent = new Intent(getActivity(), ModeratorProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.userCO.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OtherUserProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.userCO.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onPostLikeClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                // The like is sent, and the row and its model are updated at once, before any
                // reply arrives.
                CallApi callApi = new CallApi(API.likePost);
                callApi.processInBackground = true;
                callApi.addReqParams("postId", sclPostCO.id);
                processCallApi(callApi);

                sclPostCO.hasUserLiked = "true";
                LinearLayout likePost = view.findViewById(R.id.ll_like_post);
                likePost.setVisibility(View.GONE);
                LinearLayout unLikePost = view.findViewById(R.id.ll_unlike_post);
                unLikePost.setVisibility(View.VISIBLE);
                TextView tvLikes = view.findViewById(R.id.tv_post_like_count);
                // totalLikes is a numeric string; "4" becomes "5" and the row shows "5 Likes".
                Long likes = Long.valueOf(sclPostCO.totalLikes);
                likes = likes + 1;
                String strLikes = String.valueOf((likes));
                sclPostCO.totalLikes = strLikes;
                tvLikes.setText(sclPostCO.totalLikes + " Likes");

                //-----------------------------------------Profile Image of last likers--------------------------
                sclPostCO.attachImageOfLastLiker();
                changeProfileImageOfLastLikers(view, sclPostCO);
            }

            @Override
            public void onPostUnLikeClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                // Mirror of a like: the unlike is sent, and the buttons swap back at once.
                CallApi callApi = new CallApi(API.unlikePost);
                callApi.processInBackground = true;
                callApi.addReqParams("postId", sclPostCO.id);
                processCallApi(callApi);

                sclPostCO.hasUserLiked = "false";
                LinearLayout unLikePost = view.findViewById(R.id.ll_unlike_post);
                unLikePost.setVisibility(View.GONE);
                LinearLayout likePost = view.findViewById(R.id.ll_like_post);
                likePost.setVisibility(View.VISIBLE);
                TextView tvLikes = view.findViewById(R.id.tv_post_like_count);
                Long likes;
                likes = Long.valueOf(sclPostCO.totalLikes);
                likes = likes - 1;
                // The count stops at zero: "0" would give -1, so "0 Likes" is shown instead.
                if (likes < 0) {
                    String strLikes = "0";
                    sclPostCO.totalLikes = strLikes;
                } else {
                    String strLikes = String.valueOf((likes));
                    sclPostCO.totalLikes = strLikes;
                }
                tvLikes.setText(sclPostCO.totalLikes + " Likes");

                //-----------------------------------------Profile Image of last likers--------------------------
                sclPostCO.dettachImageOfLastLiker();
                changeProfileImageOfLastLikers(view, sclPostCO);

            }

            @Override
            public void onCommentClick(View view, int position) {
                // The whole post goes to the comment screen as JSON, with request code 12 for its
                // result.
                SclPostCO sclPostCO = sclPostCOList.get(position);
                String sclPostCOString = AppController.gson.toJson(sclPostCO);
                Intent intent;
                intent = new Intent(AppController.getInstance().getApplicationContext(), SclPostComment.class);
                intent.putExtra("scl_post_co", sclPostCOString);
                startActivityForResult(intent, 12);
            }

            @Override
            public void onQuestionAnswerNowClick(View view, int position) {
                // Answering a question opens the same comment screen as a comment tap.
                onCommentClick(view, position);
            }

            @Override
            public void onArticleImageClick(View view, int position) {
                // An article image opens SinglePost by post id only, while an MPQ image below
                // passes the whole post as JSON under a different key.
                SclPostCO sclPostCO = sclPostCOList.get(position);
                String sclPostCOString = AppController.gson.toJson(sclPostCO);
                Intent intent;
                intent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
                intent.putExtra("postId", sclPostCO.id);
                startActivityForResult(intent, 11);
            }

            @Override
            public void onMPQImageClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                String sclPostCOString = AppController.gson.toJson(sclPostCO);
                Intent intent;
                intent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
                intent.putExtra("scl_post_co_string", sclPostCOString);
                startActivityForResult(intent, 11);

            }

            // Toggles the tapped MCQ option between selected and not selected, so any number of
            // options can be selected at once. Example: tap A, then B, and both are blue; tap A
            // again and only B stays selected with submit still enabled; tap B and none is
            // selected, so the disabled button shows.
            @Override
            public void onMcqOptionClick(SclMcqOptionCO sclMcqOptionCO, int position, LinearLayout linearMcqOptions, Button btnMcqSubmit, Button btnMcqDisabled) {
                int i, k;
                boolean enableSubmitButton = false;
                SclPostCO sclPostCO = sclPostCOList.get(position);
                for (i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                    // Options are matched by id, so every option in the list with the tapped id is
                    // toggled.
                    if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id.equals(sclMcqOptionCO.id)) {

                        View view = linearMcqOptions.findViewWithTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
                        LinearLayout questionOption = view.findViewById(R.id.linear_option_cap);
                        final TextView question_option_name = view.findViewById(R.id.text_mcq_option_name);

                        // Selection and Deselection of Option
                        if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected) {
                            questionOption.setBackgroundResource(R.drawable.circle);
                            question_option_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_black));
                            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected = false;
                        } else {
                            questionOption.setBackgroundResource(R.drawable.circle_blue);
                            question_option_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected = true;
                        }
                    }
                }

                // If any option is selected show the Enabled Submit Button else show Disabled Submit Button.
                for (k = 0; k < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); k++) {
                    if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(k).isSelected) {
                        enableSubmitButton = true;
                        break;
                    }
                }
                if (enableSubmitButton) {
                    btnMcqDisabled.setVisibility(View.GONE);
                    btnMcqSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnMcqSubmit.setVisibility(View.GONE);
                    btnMcqDisabled.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMcqSubmitClick(int position, LinearLayout linearMcqOptions, Button btnMcqSubmit, TextView tvMcqAnswer, TextView tvMcqAttempt, TextView tvChooseAnswer) {

                // Opens MCQ_Answer with the post as JSON, then stores the position and row views
                // that onMCQAnswer needs once onMcqCommentSubmit delivers the comment.
                SclPostCO sclPostCO = sclPostCOList.get(position);
                String sclPostCOString = AppController.gson.toJson(sclPostCO);

                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), MCQ_Answer.class);
                intent.putExtra("sclPostCO", sclPostCOString);
                startActivityForResult(intent,11);

                AbstractPost.this.position = position;
                AbstractPost.this.btnMcqSubmit = btnMcqSubmit;
                AbstractPost.this.linearMcqOptions = linearMcqOptions;
                AbstractPost.this.tvMcqAnswer = tvMcqAnswer;
                AbstractPost.this.tvMcqAttempt = tvMcqAttempt;
                AbstractPost.this.tvChooseAnswer = tvChooseAnswer;
            }

            @Override
            public void onCommentLikeUnlikeButtonClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                final TextView unlike = view.findViewById(R.id.comment_likes);

                // The current state of the most popular comment decides the action: a liked
                // comment is unliked and shows "Like(n)", an unliked one is liked and shows
                // "Liked(n)". Example: liking a comment with "3" likes shows "Liked(4)". Unlike
                // has no floor at zero here.
                if (sclPostCO.mostPopularCommentCO.hasUserLiked) {
                    CallApi callApi = new CallApi(API.unLikeComment);
                    callApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
                    callApi.processInBackground = true;
                    processCallApi(callApi);

                    Long likes;
                    likes = Long.valueOf(sclPostCO.mostPopularCommentCO.totalLikes);
                    likes = likes - 1;
                    String strLikes = String.valueOf((likes));
                    sclPostCO.mostPopularCommentCO.totalLikes = strLikes;
                    unlike.setText("Like("+sclPostCO.mostPopularCommentCO.totalLikes+")");
                    sclPostCO.mostPopularCommentCO.hasUserLiked = false;
                } else {
                    CallApi callApi = new CallApi(API.likeComment);
                    callApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
                    callApi.processInBackground = true;
                    processCallApi(callApi);

                    Long likes;
                    likes = Long.valueOf(sclPostCO.mostPopularCommentCO.totalLikes);
                    likes = likes + 1;
                    String strLikes = String.valueOf((likes));
                    sclPostCO.mostPopularCommentCO.totalLikes = strLikes;
                    unlike.setText("Liked("+sclPostCO.mostPopularCommentCO.totalLikes+")");
                    sclPostCO.mostPopularCommentCO.hasUserLiked = true;
                }
            }

            @Override
            public void onCommentReadMoreClick(View view, int position) {
                // Read more and the comment box both open the comment screen with the whole post,
                // like onCommentClick.
                SclPostCO sclPostCO = sclPostCOList.get(position);
                String sclPostCOString = AppController.gson.toJson(sclPostCO);
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SclPostComment.class);
                intent.putExtra("scl_post_co", sclPostCOString);
                startActivityForResult(intent, 12);
            }

            @Override
            public void onCommentBoxClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                String sclPostCOString = AppController.gson.toJson(sclPostCO);
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SclPostComment.class);
                intent.putExtra("scl_post_co", sclPostCOString);

                startActivityForResult(intent, 12);
            }

            @Override
            public void onCommentAttachmentClick(int position, int attachmentPosition) {
                final SclPostCO sclPostCO = sclPostCOList.get(position);
                // An empty url on the first attachment ends with a toast whatever was tapped. For
                // a tapped PDF, position 0 opens the PDF viewer, position 1 opens the viewer only
                // when there are at most two attachments and the slider otherwise, and any later
                // position opens the slider. Example: with attachments PDF, PDF and image, tapping
                // the second opens the slider over all three.
                if(AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(0).url)) {
                    if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).type.toLowerCase().contains("pdf")) {
                        if (attachmentPosition == 0 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).type.toLowerCase().contains("pdf")) {
                            AppUtilities.showPdfFromUrl(getActivity(), sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).url);

                        } else if (attachmentPosition==1 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).type.toLowerCase().contains("pdf")) {
                            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 2) {
                                callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                            } else {
                                AppUtilities.showPdfFromUrl(getActivity(), sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).url);
                            }

                        } else if (attachmentPosition==0 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).type.toLowerCase().contains("image")) {
                            callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);

                        } else if (attachmentPosition==1 && sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).type.toLowerCase().contains("image")) {
                            if (sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.size() > 2) {
                                callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                            } else {
                                AppUtilities.showPdfFromUrl(getActivity(), sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(attachmentPosition).url);
                            }

                        } else {
                            callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                        }
                    } else if (AppValidate.isNotEmpty(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList.get(0).url)) {
                        // Non-PDF attachments open the slider over the whole attachment list.
                        callImageView(sclPostCO.mostPopularCommentCO.sclPostAttachmentsCOList);
                    } else {
                        Toast.makeText(getActivity(), "image not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "image not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPollOptionClick(SclPollOptionCO sclPollOptionCO, int position, LinearLayout linearPollOptions, Button btnPollVote, Button btnPollVoteDisabled) {
                int i;
                SclPostCO sclPostCO = sclPostCOList.get(position);
                sclPollOptionCO.isSelected = true;

                sclPostCO.sclPostPollCO.selectedOption = sclPollOptionCO.id;
                btnPollVoteDisabled.setVisibility(View.GONE);
                btnPollVote.setVisibility(View.VISIBLE);

                for (i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
                    // Like the MCQ options, poll option views are found by their option id as tag.
                    View view = linearPollOptions.findViewWithTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id);
                    LinearLayout pollOption = view.findViewById(R.id.linear_poll_option_cap);
                    final TextView poll_option_name = view.findViewById(R.id.text_poll_option_name);

                    // Selection and Deselection of Option
                    if (sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).isSelected) {
                        pollOption.setBackgroundResource(R.drawable.circle_blue);
                        poll_option_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        sclPollOptionCO.isSelected = false;
                    } else {
                        pollOption.setBackgroundResource(R.drawable.circle);
                        poll_option_name.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_black));
                    }
                }
            }

            @Override
            public void onPollVoteClick(View view, int position) {
                // Sends the vote and updates the row without waiting: the poll total and the
                // chosen option's count rise by one, and each option shows its share as a bar and
                // a whole-number percent. Example: total "9" becomes 10; the chosen option goes
                // from 3 to 4 votes for 40%, and an option with 6 shows 60%; 1 vote of 3 would
                // show 33% because integer division truncates.
                LinearLayout linearPollOptions = view.findViewById(R.id.ll_post_options);
                Button btnPollVote = view.findViewById(R.id.btn_poll_vote);
                btnPollVote.setVisibility(View.GONE);
                final TextView poll_answer = view.findViewById(R.id.tv_poll_answer);
                final TextView poll_attempts = view.findViewById(R.id.tv_poll_attempts);

                final TextView poll_attempts_status = view.findViewById(R.id.tv_choose_answer);
                poll_attempts_status.setVisibility(View.GONE);

                SclPostCO sclPostCO = sclPostCOList.get(position);
                // The poll's user choice object must already exist on the post; it is filled in
                // place with the poll id, user id and selected option.
                sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollId = sclPostCO.sclPostPollCO.id;
                sclPostCO.sclPostPollCO.sclUserPollOptionCO.userId = AppUtilities.readFromPref("id");
                sclPostCO.sclPostPollCO.sclUserPollOptionCO.pollOptionId = sclPostCO.sclPostPollCO.selectedOption;

                CallApi callApi = new CallApi(API.voteInPoll);
                callApi.processInBackground = true;
                callApi.addReqParams("sclUserPollOptionCO", AppController.gson.toJson(sclPostCO.sclPostPollCO.sclUserPollOptionCO));
                processCallApi(callApi);

                // Update the vote counts locally and show each option's share of the votes
                Integer totalAttempts;
                totalAttempts = Integer.valueOf(sclPostCO.sclPostPollCO.totalVotes) +1;
                sclPostCO.sclPostPollCO.totalVotes = String.valueOf(totalAttempts);
                for (int i = 0; i < sclPostCO.sclPostPollCO.sclPollOptionCOList.size(); i++) {
                    Integer totalVotes;
                    // selectedOption must have been set by onPollOptionClick, because equals is
                    // called on it for every option.
                    if (sclPostCO.sclPostPollCO.selectedOption.equals(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id)) {
                        totalVotes = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).totalVotes) + 1;
                        sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).totalVotes = String.valueOf(totalVotes);
                        poll_answer.setText("Your Answer : " + sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).bulletTitle);
                        poll_answer.setVisibility(View.VISIBLE);
                    } else {
                         totalVotes = Integer.valueOf(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).totalVotes);
                    }
                    View view1 = linearPollOptions.findViewWithTag(sclPostCO.sclPostPollCO.sclPollOptionCOList.get(i).id);
                    final TextView poll_option_title = view1.findViewById(R.id.text_poll_option_title);
                    view1.setEnabled(false);
                    poll_option_title.setEnabled(false);
                    LinearLayout linear_poll_option_cap = view1.findViewById(R.id.linear_poll_option_cap);
                    linear_poll_option_cap.setVisibility(View.GONE);
                    ProgressBar progressBar = view1.findViewById(R.id.progressBar_poll_option);
                    progressBar.setVisibility(View.VISIBLE);
                    TextView text_poll_option_percent = view1.findViewById(R.id.tv_poll_option_percent);
                    text_poll_option_percent.setVisibility(View.VISIBLE);
                    // The total is zero only when the stored total was -1; that case shows "0"
                    // with no percent sign.
                    if (totalAttempts != 0) {
                        Integer percent = (totalVotes*100) / totalAttempts;
                        text_poll_option_percent.setText(percent.toString() + "%");
                        progressBar.setProgress(percent);
                    } else {
                        text_poll_option_percent.setText("0");
                        progressBar.setProgress(0);
                    }
                }

                poll_attempts.setText(sclPostCO.sclPostPollCO.totalVotes + " Attempts");
            }

            @Override
            public void onUserNameClick(UserCO userCO) {
                // The user's own id, compared without regard to case, opens UserProfile; others go
                // to ModeratorProfile or OtherUserProfile by user type, as for post creators.
                if (AppUtilities.readFromPref("id").equalsIgnoreCase(userCO.id)) {
                    Intent intent = new Intent(getActivity(), UserProfile.class);
                    intent.putExtra("otherUserId", userCO.id);
                    startActivity(intent);
                } else {
                    if (userCO.userType.equals("ADMIN") || userCO.userType.equals("CHANNEL") || userCO.userType.equals("MODERATOR")) {
                        Intent intent = new Intent(getActivity(), ModeratorProfile.class);
                        intent.putExtra("otherUserId", userCO.id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OtherUserProfile.class);
                        intent.putExtra("otherUserId", userCO.id);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onCommentDelete(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                // Only the post's most popular comment can be deleted from the timeline; its post
                // id is remembered in deletedCommentPostId.
                deletedCommentPostId = sclPostCO.id;
                CallApi callApi = new CallApi(API.scl_deleteComment);
                callApi.addReqParams("commentId", sclPostCO.mostPopularCommentCO.id);
                processCallApi(callApi);
            }

            @Override
            public void onShareClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);

                new PostShare();
                // The share dialog is shown with the activity's fragment manager, so it belongs to
                // the activity rather than to this fragment.
                PostShare.newInstance(sclPostCO)
                        .show(getActivity().getSupportFragmentManager(), "post_share");

            }

            @Override
            public void onPostCommentReplyClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                String sclPostCOString = AppController.gson.toJson(sclPostCO);
                Intent intent = new Intent(getActivity(), SclPostComment.class);
                intent.putExtra("scl_post_co", sclPostCOString);
                // Opens the comment screen in reply mode with the extras isReply "true" and
                // isDirectLand "1".
                intent.putExtra("isReply", "true");
                intent.putExtra("isDirectLand", "1");
                startActivityForResult(intent, 12);
            }

            @Override
            public void onPostDelete(SclPostCO sclPostCO) {
                // Only stores the id and asks for confirmation; the delete request goes out from
                // onConfirmDeletePost when the dialog confirms.
                deletePostId = sclPostCO.id;
                FragmentManager fm =  getActivity().getSupportFragmentManager();
                DialogConfirmDeletePost dialog =  DialogConfirmDeletePost.newInstance("Rowan", "Ellis");
                dialog.show(fm,"");
                // showing dailogue
            }

            @Override
            public void onPostReportAbuse(SclPostCO sclPostCO) {
                // Opens the report dialog for this post; the report itself is built later in
                // onPostAbused from sclPostCOAbused.
                showCustomAlertDialog(sclPostCO.id, "POST");

            }

            @Override
            public void onCommentedPersonNameImageClick(View view, int position) {
                SclPostCO sclPostCO = sclPostCOList.get(position);
                if (sclPostCO.mostPopularCommentCO.userCO.userType.equals("ADMIN") || sclPostCO.mostPopularCommentCO.userCO.userType.equals("CHANNEL") || sclPostCO.mostPopularCommentCO.userCO.userType.equals("MODERATOR")) {
                    Intent intent = new Intent(getActivity(), ModeratorProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.mostPopularCommentCO.userCO.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), OtherUserProfile.class);
                    intent.putExtra("otherUserId", sclPostCO.mostPopularCommentCO.userCO.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onNotifyWhenAnsweredClick(SclPostCO sclPostCO) {
                // Notify, follow and save requests change no row; their success branches only show
                // a toast.
                CallApi callApi = new CallApi(API.notifyWhenAnswered);
                callApi.addReqParams("postId", sclPostCO.id);
                callApi.processInBackground = true;
                processCallApi(callApi);
            }

            @Override
            public void onVideoFullScreenClick(SclPostCO sclPostCO, DcpEventCO dcpEventVideoCO) {
                Intent intent = new Intent(getActivity(), DcpVideoIntegration.class);
                intent.putExtra("OBJECT", AppController.gson.toJson(dcpEventVideoCO));
                intent.putExtra("SCLPOST", AppController.gson.toJson(sclPostCO));
                // The full-screen player receives the event and the post as JSON, with request
                // code 25 for its result.
                startActivityForResult(intent, 25);
            }

            @Override
            public void onPostEditClick(SclPostCO sclPostCO) {
                Intent intent = new Intent(getActivity(), PostEdit.class);
                intent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO));
                startActivity(intent);
            }

            @Override
            public void onPostFollowClick(SclPostCO sclPostCO) {
                CallApi callApi = new CallApi(API.followPostByUserId);
                callApi.addReqParams("postId", sclPostCO.id);
                callApi.processInBackground = true;
                processCallApi(callApi);
            }

            @Override
            public void onPostSaveClick(SclPostCO sclPostCO) {
                CallApi callApi = new CallApi(API.savePostByUserId);
                callApi.addReqParams("postId", sclPostCO.id);
                callApi.processInBackground = true;
                processCallApi(callApi);
            }

            @Override
            public void onPostCopyLinkClick(SclPostCO sclPostCO) {
                // Copies the post's shareLink to the clipboard as plain text with the label "copy
                // link".
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy link" , sclPostCO.shareLink);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Link Copied",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPostDescriptionReadMoreClick(TextView postDescription, TextView readMoreIndicator, Boolean isReadMore, String maxLine, String readLessTitle, String postId) {
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SinglePost.class);
                intent.putExtra("postId", postId);
                // This is started through the activity, so its result goes to the activity's
                // onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent, 11);
            }

            @Override
            public void onVideoPlayedForFiveSecond(String postId) {
                // Records a view of the post once its video has played for five seconds.
                CallApi callApi = new CallApi(API.saveSclPostViews);
                callApi.isSilentCall = true;
                callApi.addReqParams("postId", postId);
                processCallApi(callApi);
            }

            @Override
            public void onQuizActionClick(View view, int position) {
                // Starting a quiz opens AttemptQuiz with resume "no"; the result comes back under
                // request code 11.
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), AttemptQuiz.class);
                intent.putExtra("postId", sclPostCOList.get(position).id);
                intent.putExtra("resume", "no");
                startActivityForResult(intent, 11);
            }

            @Override
            public void onQuizViewResultClick(View view, int position) {
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), QuizResult.class);
                intent.putExtra("postId", sclPostCOList.get(position).id);
                startActivityForResult(intent, 11);
            }

            @Override
            public void onQuizResumeClick(View view, int position) {
                // Resuming a quiz first asks through QuizDialogFragment; the postId stored here is
                // used when that dialog answers in onQuizDialogButtonClicked.
                postId = sclPostCOList.get(position).id;
                FragmentManager fm =  getActivity().getSupportFragmentManager();
                QuizDialogFragment dialog =  QuizDialogFragment.newInstance("Rowan", "Ellis");
                dialog.show(fm,"");
            }
        });

    }
    /**
     * Shows every attachment in the image slider dialog, starting at the first one whatever was
     * tapped. The list is copied into an ArrayList because putParcelableArrayList takes only that
     * type.
     */
    public void callImageView(List<SclPostAttachmentsCO> sclPostAttachmentsCOList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", new ArrayList<>(sclPostAttachmentsCOList));
        bundle.putString("isPdfShow", "yes");
        bundle.putInt("position", 0);
        bundle.putInt("type", 2);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentImageSlider screenSlidePagerFragment = FragmentImageSlider.newInstance();
        screenSlidePagerFragment.setArguments(bundle);
        screenSlidePagerFragment.show(transaction, "slideshow");
    }

    private void shareDeepLink(String deepLink) {
        // Hands the link to any app that handles a plain-text ACTION_SEND, with a fixed subject.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,"Deep Link");
        intent.putExtra(Intent.EXTRA_TEXT,deepLink);
        startActivity(intent);
    }

    /**
     * A failed page request ends like an answered one, and index moves back over its chunk, so
     * the next scroll to the bottom asks for the same chunk again.
     */
    @Override
    public void onApiCallError(CallApi callApi, String errorMessage) {
        if (API.getPostDetailList.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getActivity(), "yo", Toast.LENGTH_SHORT).show();
        } else if (API.getSclPostsByFeedCOIdList.method.equals(callApi.networkActivity.method)) {
            endPageRequest();
            // Example: with chunkSize "10", a failed request for ids 20 to 29 leaves index at 30,
            // and this puts it back to 20.
            index = index - Integer.valueOf(chunkSize);
        }
    }

    /**
     * Ends a page request, answered or failed. When the flag reads "1", it is only reset to "0"
     * and the spinner is left alone. Otherwise the paging spinner is hidden. readFromPref must
     * return non-null here for equalsIgnoreCase to be callable.
     */
    private void endPageRequest() {
        if (AppUtilities.readFromPref("isSclPostListEmpty").equalsIgnoreCase("1")) {
            AppUtilities.writeToPref("isSclPostListEmpty", "0");
        } else {
            progressBarSinglePost.setVisibility(View.GONE);
        }

        isLoadOnce = false;
    }

    /**
     * A pager adds this same instance again when its tab comes back, with its rows and index. A
     * page request still in flight was cancelled by super.onDestroy and never answers, so its
     * chunk is released here to be asked again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isLoadOnce) {
            isLoadOnce = false;
            index = index - Integer.valueOf(chunkSize);
        }
    }

    /**
     * Returns the next window of feed ids, from index up to chunkSize ids and cut at the end of
     * the list, and moves index forward by the full chunk even when the window was cut short.
     * Example: with 25 ids, index 20 and chunkSize "10", ids 20 to 24 are returned and index
     * becomes 30, which is past the end, so the scroll listener requests no more.
     */
    public List<FeedIdCO> loadMoreLogic() {

        List<FeedIdCO> tmpFeedIdCOList = new ArrayList<FeedIdCO>();
        int i;
        tmpFeedIdCOList.clear();
        for (i = index; i < index + Integer.valueOf(chunkSize); i++) {
            if (i < feedIdCOList.size()) {
                tmpFeedIdCOList.add(feedIdCOList.get(i));
            }
        }
        index = index + Integer.valueOf(chunkSize);
        return tmpFeedIdCOList;
    }


    /**
     * Does nothing here; a subclass may override it.
     */
    public void showBotttomShareDailog(SclPostCO sclPostCO) {
    }


    /**
     * Opens ReportAbuseDialog with the object id and type as arguments under the keys "objectId"
     * and "ObjectType", spelled as they stand.
     */
    protected void showCustomAlertDialog(String objectId, String objectType) {

        FragmentManager fm =  getActivity().getSupportFragmentManager();

        ReportAbuseDialog f = new ReportAbuseDialog();
        // Bundle for handling argument
        Bundle args = new Bundle();
        args.putString("objectId", objectId);
        args.putString("ObjectType", objectType);
        f.setArguments(args);

        f.show(fm,"");
    }

    /**
     * Redraws the row's liker images from profileImageOfLastLikerList. Everything is hidden first,
     * and then images with a non-empty url whose user is not blocked fill the first slot and then
     * the second. Example: with two likers where the first is blocked, the second liker's image
     * goes into the first slot and the second slot stays hidden. A list with more than two entries
     * matches no branch, so everything stays hidden.
     */
    private void changeProfileImageOfLastLikers(View view, SclPostCO sclPostCO) {

        // Change Profile images of user who like the post.
        final ImageView tvFirstLiker = view.findViewById(R.id.iv_first_liker);
        final ImageView tvSecondLiker = view.findViewById(R.id.iv_second_liker);
        final RelativeLayout relativeLayoutprofileImage = view.findViewById(R.id.rl_user_likes_images);

        relativeLayoutprofileImage.setVisibility(View.GONE);
        tvFirstLiker.setVisibility(View.GONE);
        tvSecondLiker.setVisibility(View.GONE);
        if (sclPostCO.profileImageOfLastLikerList.size()==2) {


            for (int i = 0; i < sclPostCO.profileImageOfLastLikerList.size(); i++) {

                if (AppValidate.isNotEmpty(sclPostCO.profileImageOfLastLikerList.get(i).profileImage) && (!sclPostCO.profileImageOfLastLikerList.get(i).isUserBlocked())) {
                    // The first slot's visibility marks whether it has been filled yet, which
                    // holds because both slots were hidden just above.
                    if (tvFirstLiker.getVisibility() == View.GONE) {
                        relativeLayoutprofileImage.setVisibility(View.VISIBLE);
                        tvFirstLiker.setVisibility(View.VISIBLE);
                        tvSecondLiker.setVisibility(View.GONE);
                        AppUtilities.loadImageOfLastLikers(getActivity(), sclPostCO.profileImageOfLastLikerList.get(i).profileImage, tvFirstLiker);
                    } else if (tvFirstLiker.getVisibility() == View.VISIBLE) {
                        relativeLayoutprofileImage.setVisibility(View.VISIBLE);
                        tvSecondLiker.setVisibility(View.VISIBLE);
                        AppUtilities.loadImageOfLastLikers(getActivity(), sclPostCO.profileImageOfLastLikerList.get(i).profileImage, tvSecondLiker);
                    }
                }
            }
        } else if (sclPostCO.profileImageOfLastLikerList.size()==1) {

            // A single liker fills only the first slot, and only when the image url is non-empty
            // and the user is not blocked.
            if (AppValidate.isNotEmpty(sclPostCO.profileImageOfLastLikerList.get(0).profileImage)) {
                if (!sclPostCO.profileImageOfLastLikerList.get(0).isUserBlocked()) {
                    relativeLayoutprofileImage.setVisibility(View.VISIBLE);
                    tvFirstLiker.setVisibility(View.VISIBLE);
                    tvSecondLiker.setVisibility(View.GONE);
                    AppUtilities.loadImageOfLastLikers(getActivity(), sclPostCO.profileImageOfLastLikerList.get(0).profileImage, tvFirstLiker);
                } else {
                    relativeLayoutprofileImage.setVisibility(View.GONE);
                }
            } else {
                relativeLayoutprofileImage.setVisibility(View.GONE);
            }

        } else if (sclPostCO.profileImageOfLastLikerList.size()==0) {
            relativeLayoutprofileImage.setVisibility(View.GONE);
            tvSecondLiker.setVisibility(View.GONE);
            tvFirstLiker.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing here; a subclass may override it.
     */
    protected void onPostFilterClick() {
    }
}
