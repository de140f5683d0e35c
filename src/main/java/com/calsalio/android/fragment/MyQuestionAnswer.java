/*
 * Shows one of four lists that belong to the signed-in user (questions, answers, saved posts or
 * attempted quizzes) in a RecyclerView. Three tab labels switch between the lists, and the screen
 * also offers sort-and-filter, swipe refresh, paging on scroll and a popup menu on each row.
 * loadData binds the views and sends the first list request through processCallApi. Each full list
 * response in onApiCallSuccess replaces the shared backing list, stores the complete id list and
 * chunk size, sets the four mode flags and relabels the tabs. Scrolling to the bottom then
 * requests the next chunk of ids, and those responses append to the same list, so a full response
 * must arrive before paging has anything to ask for.
 */
package com.calsalio.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.activity.PostEdit;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.activity.SortAndFilter;
import com.calsalio.android.adapter.MyQuestionAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostQuestionListCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.dialog.ReportAbuseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Overrides several hooks of AbstractFragment: getTAG, onViewClick, and the success and error
 * callbacks that receive the outcome of each CallApi sent through processCallApi. onViewClick
 * switches on the ids of the four views that loadData registers with setOnClickListener(this).
 */
public class MyQuestionAnswer extends AbstractFragment {

    /**
     * Opens SortAndFilter. Before starting it, onViewClick stores which filter type the screen
     * should edit.
     */
    private LinearLayout sort_filter_my_question;
    /**
     * no_my_question_view is the empty-state panel. The other two layouts act as tabs, and what
     * they open depends on the tags that resumeTabText writes.
     */
    private RelativeLayout no_my_question_view,answered_by_me_layout,my_saved_layout;
    /**
     * The tag of this label names the list that its tab opens, and the text carries a count. The
     * tag changes with the current mode, so this one view can stand for answers or for questions.
     */
    private TextView answered_by_me_my_qa;
    /**
     * All view fields are null until loadData binds them from rootView, so every method that
     * touches them must run after loadData.
     */
    MyQuestionAdapter myQuestionAdapter;
    RecyclerView my_question_recycler_view;
    ProgressBar progressBar_my_QA, progressBar_my_qa_load_more;
    TextView my_question_answer_text, no_question_view_text, my_saved_text, my_quiz_text;
    RelativeLayout container_view_my_qa,root_view_my_qa,my_quiz_layout;
    View rootView;
    private SwipeRefreshLayout swipeToRefresh_my_qa;

    /**
     * Backing rows for the recycler, passed to the MyQuestionAdapter constructor. Every change is
     * made in place with clear, add or remove, followed by notifyDataSetChanged, and the field is
     * never reassigned.
     */
    private List<SclPostQuestionListCO> sclPostQuestionListCOList = new ArrayList<>();
    /**
     * Kept so that a later loadData can remove the previous scroll listener before adding a new
     * one, so listeners do not stack up when loadData runs more than once.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener;
    protected Boolean isLoadOnce = false;
    /**
     * Position in postIdList of the next id to page in. Each full list response sets it to
     * chunkSize, so paging starts after the first chunkSize ids, and each page request advances it
     * by chunkSize.
     */
    protected int index;
    /**
     * All of these are strings taken from the response map. chunkSize is parsed with
     * Integer.parseInt or Integer.valueOf, so a missing or non-numeric value throws
     * NumberFormatException. The counts are only joined into label text, where a null count shows
     * as the word null, for example "My Quiz(null)".
     */
    String chunkSize,questionsCount,answersCount,savedPostsCount,quizPostCount;
    /**
     * Ids for the whole result set of the current mode. Each element is a Map that is sent back to
     * the server serialized exactly as received.
     */
    List<Map> postIdList;

    /**
     * Mode flags. Each full list response sets exactly one of them to true. The refresh, filter
     * and paging paths check isSavedPost first, then isMyQuiz, and otherwise use isMyQuestion to
     * choose between questions and answers. Because isMyQuestion starts as true, the first load
     * asks for the question list.
     */
    boolean isMyQuestion =true;
    boolean isSavedPost = false;
    boolean isMyQuiz= false;
    boolean isMyAnswer = false;

    public SclPostQuestionListCO sclPostCOAbused;
    private String deletePostId;
    public SclPostQuestionListCO sclPostQuestionListCO;
    /**
     * Read only by the question-list response. While it is true, that response builds the other
     * three labels itself; otherwise it delegates to resumeTabText.
     */
    public boolean isVisibleFirst = true;

    /**
     * Loads the screen when the pager makes this fragment visible after it has already been
     * created and resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check means onCreateView has already set rootView, which loadData reads
        // every view from.
        if (isVisibleToUser && isResumed()) {
            loadData();
        }
    }

    /**
     * Inflates the layout without attaching it, since the container adds it. Loading happens here
     * only if the fragment is already marked visible; otherwise it waits for setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_question_answer, container, false);
        if (getUserVisibleHint()) {
            loadData();
        }
        return rootView;
    }

    /**
     * Registers the row-tap and menu-tap callbacks on the current adapter. loadData builds a new
     * adapter on each call, so this must run after that adapter exists. The positions index into
     * sclPostQuestionListCOList, which is the list the adapter was built with.
     */
    public void adapterClick() {
        myQuestionAdapter.setOnPostClickListener(new MyQuestionAdapter.onPostViewListner() {
            @Override
            public void onPostClick(View view, int position) {
                SclPostQuestionListCO sclPostQuestionListCO = sclPostQuestionListCOList.get(position);

                // Opens the single post screen with startActivity, so it returns no result to
                // onActivityResult.
                Intent activity = new Intent(getActivity(), SinglePost.class);
                activity.putExtra("postId", sclPostQuestionListCO.id);
                startActivity(activity);
            }

            @Override
            public void onMenuClick(View view, int position) {
                // Kept in a field for the menu opened on this row.
                sclPostCOAbused = sclPostQuestionListCOList.get(position);
                reportContentPopUp(view, sclPostCOAbused);
            }
        });
    }

    /**
     * The sort-and-filter view stores a LAND_FROM preference naming the filter type, then starts
     * SortAndFilter for a result. Each of the other three views passes its label's tag to
     * clickTabHandler.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.sort_filter_my_question:
                // The checks run in this order: saved posts, then questions, then quiz, and
                // otherwise answers. For answers, the profile type picks the student or tutor
                // filter. If the profile type is neither, LAND_FROM keeps whatever value it held
                // before.
                if(!isSavedPost) {
                    if (isMyQuestion) {
                        AppUtilities.writeToPref("LAND_FROM", IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION.toString());
                    } else if(isMyQuiz){
                        AppUtilities.writeToPref("LAND_FROM", IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ.toString());
                    } else {
                        if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT"))
                            AppUtilities.writeToPref("LAND_FROM", IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER.toString());
                        if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR"))
                            AppUtilities.writeToPref("LAND_FROM", IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER.toString());
                    }
                }else{
                    AppUtilities.writeToPref("LAND_FROM", IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString());
                }
                 // The result arrives in onActivityResult under SORT_AND_FILTER, which reloads the
                 // current list.
                 startActivityForResult(new Intent(getActivity(), SortAndFilter.class), IConstants.SORT_AND_FILTER);

                break;
            case R.id.answered_by_me_layout:
                // The tag is read rather than the text because the text includes a count, for
                // example "My Answers (4)", while the tag holds only the list name.
                String tag =answered_by_me_my_qa.getTag().toString().trim();
                clickTabHandler(tag);
                break;
            case R.id.my_saved_layout:
                String myTag =my_saved_text.getTag().toString().trim();
                clickTabHandler(myTag);
                break;
            case R.id.my_quiz_layout:
                String myQuizTag =my_quiz_text.getTag().toString().trim();
                clickTabHandler(myQuizTag);
                break;
        }
    }

    /**
     * Maps a tab tag to its list request, and an unmatched tag does nothing. The mode flags are
     * not changed here; they switch only when the matching response reaches onApiCallSuccess.
     */
    public void clickTabHandler(String tag){
        if(tag.equals("My Saved Posts")){
            getMySavedPost(false);
        }else if(tag.equals("My Answers")){
            getMyQuestionApiCall(false,false);
        }else if(tag.equals("My Questions")){
            getMyQuestionApiCall(true,false);
        }else if(tag.equals("My Quiz")){
            getMyQuiz(false);
        }
    }

    /**
     * Hides the content and shows the full-screen spinner, then requests the saved posts for the
     * user's current category. A filter stored under MY_SAVED_POSTS is sent as JSON when one
     * exists. isInvalidateCache is true only on swipe refresh.
     */
    public void getMySavedPost(boolean isInvalidateCache){
        root_view_my_qa.setVisibility(View.GONE);
        progressBar_my_QA.setVisibility(View.VISIBLE);
        // The stored filter is one saved by an earlier saved-posts response. A null result means
        // no filter has been stored, and the request then carries only categoryId.
        QuestionFilterCO questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString());
        if(questionFilterCO==null) {
            CallApi callApi = new CallApi(API.getUserSavedPosts);
            callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            callApi.processInBackground = true;
            callApi.invalidateCache = isInvalidateCache;
            processCallApi(callApi);
        } else {
            String filterCOStr= AppController.gson.toJson(questionFilterCO);
            CallApi callApi = new CallApi(API.getUserSavedPosts);
            callApi.addReqParams("questionFilterCO",filterCOStr);
            callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            callApi.processInBackground = true;
            callApi.invalidateCache = isInvalidateCache;
            processCallApi(callApi);
        }
    }

    /**
     * Same flow as getMySavedPost, but for the attempted-quiz list and the filter stored under
     * MY_ATTEMPTED_QUIZ.
     */
    public void getMyQuiz(boolean isInvalidateCache){
        root_view_my_qa.setVisibility(View.GONE);
        progressBar_my_QA.setVisibility(View.VISIBLE);
        QuestionFilterCO questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ.toString());
        if(questionFilterCO==null) {
            CallApi callApi = new CallApi(API.getUserAttemptedQuizList);
            callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            callApi.processInBackground = true;
            callApi.invalidateCache = isInvalidateCache;
            processCallApi(callApi);
        } else {
            String filterCOStr= AppController.gson.toJson(questionFilterCO);
            CallApi callApi = new CallApi(API.getUserAttemptedQuizList);
            callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            callApi.addReqParams("questionFilterCO",filterCOStr);
            callApi.processInBackground = true;
            callApi.invalidateCache = isInvalidateCache;
            processCallApi(callApi);
        }
    }

    /**
     * Uses the simple class name as this fragment's tag.
     */
    @Override
    protected String getTAG() {
        return MyQuestionAnswer.class.getSimpleName();
    }

    /**
     * Requests either the question list (questionTab true) or the answer list, in both cases
     * hiding the content and showing the spinner first. The question list uses the MY_QUESTION
     * filter. The answer list uses the student or tutor filter, chosen by profile type.
     */
    private void getMyQuestionApiCall(boolean questionTab,boolean isInvalidateCache) {
        root_view_my_qa.setVisibility(View.GONE);
        progressBar_my_QA.setVisibility(View.VISIBLE);

        if(questionTab) {
            QuestionFilterCO questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION.toString());
            if(questionFilterCO==null) {
                CallApi callApi = new CallApi(API.getMyQuestionList);
                callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                callApi.processInBackground = true;
                callApi.invalidateCache = isInvalidateCache;
                processCallApi(callApi);
            } else {
                String filterCOStr= AppController.gson.toJson(questionFilterCO);
                CallApi callApi = new CallApi(API.getMyQuestionList);
                callApi.addReqParams("questionFilterCO",filterCOStr);
                callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                callApi.processInBackground = true;
                callApi.invalidateCache = isInvalidateCache;
                processCallApi(callApi);
            }
        } else {
            // The filter stays null when the profile type is neither STUDENT nor TUTOR, so the
            // answer request then goes out without a filter.
            QuestionFilterCO questionFilterCO = null;
            if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT"))
                questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER.toString());
            else if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR"))
                questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER.toString());

            if(questionFilterCO==null) {
                CallApi callApi = new CallApi(API.getMyAnswerList);
                callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                callApi.processInBackground = true;
                callApi.invalidateCache = isInvalidateCache;
                processCallApi(callApi);
            } else {
                String filterCOStr= AppController.gson.toJson(questionFilterCO);
                CallApi callApi = new CallApi(API.getMyAnswerList);
                callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
                callApi.addReqParams("questionFilterCO",filterCOStr);
                callApi.processInBackground = true;
                callApi.invalidateCache = isInvalidateCache;
                processCallApi(callApi);
            }

        }
    }


    /**
     * Dispatches on the method of the answered request, comparing it with each API constant in
     * turn. Full list responses replace the rows and reset paging, page responses append rows, and
     * action responses show a toast or drop a deleted row.
     */
    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {

        if (API.getMyQuestionList.method.equals(callApi.networkActivity.method)) {
            // Empties the id list from the previous response. The field is then replaced by this
            // response's list, which is null if the key is absent, and in that case the scroll
            // listener requests nothing.
            if(postIdList!=null)
                postIdList.clear();

            root_view_my_qa.setVisibility(View.VISIBLE);
            container_view_my_qa.setVisibility(View.VISIBLE);

            // The casts are unchecked and assume the response is a parsed JSON object. A missing
            // key yields null rather than an error.
            Map<String, Object> objectMap = (Map<String, Object>) response;

            List<Map> sclPostQuestionListCOs = (List<Map>) objectMap.get("sclPostQuestionListCOList");

            String chunkSizeTemp = (String) objectMap.get("chunkSize");

            chunkSize =chunkSizeTemp;
            // For example, a chunkSize of "10" sets index to 10, so the first scroll to the bottom
            // asks for ids 10 to 19.
            index = Integer.parseInt(chunkSize);

            postIdList = (List<Map>) objectMap.get("postIdList");
            // Only the counts for the other three tabs are read here. questionsCount is not needed
            // because this view shows questions.
            answersCount = (String) objectMap.get("answersCount");
            savedPostsCount = (String) objectMap.get("savedPostsCount");
            quizPostCount = (String) objectMap.get("userQuizAttemptCount");

            // Gson turns a null or absent value into the string "null", so this check skips saving
            // when the server sent no filter. Otherwise the filter is stored under MY_QUESTION,
            // and the next question request sends it back.
            String jsonStr1 = AppController.gson.toJson(objectMap.get("questionFilterCO"));

            if(jsonStr1!=null && !jsonStr1.equalsIgnoreCase("null")) {
                QuestionFilterCO  questionFilterCO= AppController.gson.fromJson(jsonStr1, QuestionFilterCO.class);
                QuestionFilterCO.saveQuestionFilterCOToPrefernce(questionFilterCO, IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION.toString());
            }

            my_question_answer_text.setText("My Questions");

            isMyQuestion = true;
            isSavedPost = false;
            isMyQuiz = false;
            isMyAnswer = false;

            // Builds the same texts and tags as the isMyQuestion branch of resumeTabText, except
            // that there is no space before the opening parenthesis.
            if(isVisibleFirst){
                String myAnswerTxt = "My Answers("+answersCount+")";
                answered_by_me_my_qa.setText(myAnswerTxt);
                String mySavedPostTxt = "My Saved Posts("+savedPostsCount+")";
                my_saved_text.setText(mySavedPostTxt);
                String myQuizTxt = "My Quiz("+quizPostCount+")";
                my_quiz_text.setText(myQuizTxt);

                answered_by_me_my_qa.setTag("My Answers");
                my_saved_text.setTag("My Saved Posts");
                my_quiz_text.setTag("My Quiz");

            }else{
                resumeTabText();
            }

            // The backing list is cleared on every response. On an empty response the recycler
            // is also hidden.
            if (AppValidate.isEmpty(sclPostQuestionListCOs)) {
                sclPostQuestionListCOList.clear();
                myQuestionAdapter.notifyDataSetChanged();
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.GONE);
                no_question_view_text.setText("Currently there are no questions");
                no_my_question_view.setVisibility(View.VISIBLE);
            } else {
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.VISIBLE);
                no_my_question_view.setVisibility(View.GONE);

                sclPostQuestionListCOList.clear();

                for (Map map : sclPostQuestionListCOs) {
                    String jsonStr = AppController.gson.toJson(map);
                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(jsonStr, SclPostQuestionListCO.class);
                    // Rows from blocked users are dropped, so the list can end up shorter than
                    // chunkSize. Paging counts positions in postIdList rather than in this list,
                    // so later chunks stay aligned.
                    if(!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();

            }
            isSavedPost = false;
        } else if (API.getMyAnswerList.method.equals(callApi.networkActivity.method)) {
            if(postIdList!=null)
                postIdList.clear();

            root_view_my_qa.setVisibility(View.VISIBLE);
            container_view_my_qa.setVisibility(View.VISIBLE);

            Map<String, Object> objectMap = (Map<String, Object>) response;

            List<Map> sclPostQuestionListCOs = (List<Map>) objectMap.get("sclPostQuestionListCOList");

            String chunkSizeTemp = (String) objectMap.get("chunkSize");

            chunkSize =chunkSizeTemp;
            index = Integer.parseInt(chunkSize);

            postIdList = (List<Map>) objectMap.get("postIdList");
            questionsCount = (String) objectMap.get("questionsCount");
            quizPostCount = (String) objectMap.get("userQuizAttemptCount");
            savedPostsCount = (String) objectMap.get("savedPostsCount");

            String jsonStr1 = AppController.gson.toJson(objectMap.get("questionFilterCO"));

            if(jsonStr1!=null && !jsonStr1.equalsIgnoreCase("null")) {
                QuestionFilterCO questionFilterCO = AppController.gson.fromJson(jsonStr1, QuestionFilterCO.class);
                // If the profile type is neither STUDENT nor TUTOR, the filter the server returned
                // is not stored.
                if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT"))
                    QuestionFilterCO.saveQuestionFilterCOToPrefernce(questionFilterCO, IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER.toString());
                else if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR"))
                    QuestionFilterCO.saveQuestionFilterCOToPrefernce(questionFilterCO, IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER.toString());
            }

            // resumeTabText, called just below with isMyAnswer true, overwrites this header with
            // "My Answers".
            my_question_answer_text.setText("My Answer");

            isMyQuestion = false;
            isSavedPost = false;
            isMyQuiz = false;
            isMyAnswer = true;

            // In answer mode, resumeTabText relabels answered_by_me_my_qa as the questions tab and
            // tags it "My Questions", so this same view switches back and forth between answers
            // and questions.
            resumeTabText();

            if (AppValidate.isEmpty(sclPostQuestionListCOs)) {
                sclPostQuestionListCOList.clear();
                myQuestionAdapter.notifyDataSetChanged();
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.GONE);
                no_question_view_text.setText("Currently there are no answers");
                no_my_question_view.setVisibility(View.VISIBLE);
            } else {
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.VISIBLE);
                no_my_question_view.setVisibility(View.GONE);

                sclPostQuestionListCOList.clear();

                for (Map map : sclPostQuestionListCOs) {
                    String jsonStr = AppController.gson.toJson(map);
                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(jsonStr, SclPostQuestionListCO.class);
                    if(!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();

            }

        }else if (API.getPostQuestionListCOByPostIdList.method.equals(callApi.networkActivity.method)) {
            isLoadOnce = false;

            Map<String, Object> objectMap = (Map<String, Object>) response;

            List<Map> sclPostQuestionListCOs = (List<Map>) objectMap.get("sclPostQuestionListCOList");

            // An empty page only hides the load-more bar. index stays advanced, so those ids are
            // not asked for again.
            if (AppValidate.isEmpty(sclPostQuestionListCOs)) {
                progressBar_my_qa_load_more.setVisibility(View.GONE);
            } else {
                for (Map map : sclPostQuestionListCOs) {
                    String jsonStr = AppController.gson.toJson(map);
                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(jsonStr, SclPostQuestionListCO.class);
                    if(!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();
                progressBar_my_qa_load_more.setVisibility(View.GONE);
            }

        }else if (API.getUserAttemptedQuizListByIdList.method.equals(callApi.networkActivity.method)) {
            isLoadOnce = false;

            Map<String, Object> objectMap = (Map<String, Object>) response;

            List<Map> sclPostQuestionListCOs = (List<Map>) objectMap.get("sclPostTitleCOList");

            if (AppValidate.isEmpty(sclPostQuestionListCOs)) {
                progressBar_my_qa_load_more.setVisibility(View.GONE);
            } else {
                for (Map map : sclPostQuestionListCOs) {
                    String jsonStr = AppController.gson.toJson(map);
                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(jsonStr, SclPostQuestionListCO.class);
                    if(!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();
                progressBar_my_qa_load_more.setVisibility(View.GONE);
            }

        }else if (API.notifyWhenAnswered.method.equals(callApi.networkActivity.method)) {
            // Only a toast is shown; the rows are left unchanged.
            Toast.makeText(getActivity(),"You will be notified when answered.", Toast.LENGTH_SHORT).show();

        }else if (API.deletePost.method.equals(callApi.networkActivity.method)) {
            // Only the first row whose id equals deletePostId, the post whose delete was last
            // confirmed, is removed. Rows with an empty id are skipped.
            for(int i=0;i<sclPostQuestionListCOList.size();i++) {
                if(AppValidate.isNotEmpty(sclPostQuestionListCOList.get(i).id)) {
                    if (sclPostQuestionListCOList.get(i).id.equals(deletePostId)) {
                        sclPostQuestionListCOList.remove(sclPostQuestionListCOList.get(i));
                        break;
                    }
                }
            }

            // The adapter is notified even when no row matched deletePostId.
            myQuestionAdapter.notifyDataSetChanged();
        } else if (API.followPostByUserId.method.equals(callApi.networkActivity.method)) {
            // Follow and save responses only show a toast and leave the rows as they are.
            Toast.makeText(getActivity(),"Post Followed Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.savePostByUserId.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getActivity(),"Post Saved Successfully", Toast.LENGTH_SHORT).show();

        } else if (API.getUserSavedPosts.method.equals(callApi.networkActivity.method)) {
            if(postIdList!=null)
                postIdList.clear();

            root_view_my_qa.setVisibility(View.VISIBLE);
            container_view_my_qa.setVisibility(View.VISIBLE);

            Map<String, Object> objectMap = (Map<String, Object>) response;

            List<Map> sclPostQuestionListCOs = (List<Map>) objectMap.get("sclPostTitleCOList");

            String chunkSizeTemp = (String) objectMap.get("chunkSize");

            chunkSize =chunkSizeTemp;
            index = Integer.parseInt(chunkSize);

            postIdList = (List<Map>) objectMap.get("newSavedPostsIdList");
            questionsCount = (String) objectMap.get("questionsCount");
            answersCount = (String) objectMap.get("answersCount");
            quizPostCount = (String) objectMap.get("userQuizAttemptCount");

            String jsonStr1 = AppController.gson.toJson(objectMap.get("questionFilterCO"));

            if(jsonStr1!=null && !jsonStr1.equalsIgnoreCase("null")) {
                QuestionFilterCO  questionFilterCO= AppController.gson.fromJson(jsonStr1, QuestionFilterCO.class);
                QuestionFilterCO.saveQuestionFilterCOToPrefernce(questionFilterCO, IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString());
            }

            my_question_answer_text.setText("My Saved Post");

            isMyQuestion = false;
            isSavedPost = true;
            isMyQuiz = false;
            isMyAnswer = false;

            // In saved mode, resumeTabText puts the questions label and the "My Questions" tag on
            // my_saved_text, so that view then opens questions.
            resumeTabText();

            if (AppValidate.isEmpty(sclPostQuestionListCOs)) {
                sclPostQuestionListCOList.clear();
                myQuestionAdapter.notifyDataSetChanged();
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.GONE);
                // The saved-posts mode uses the same empty-state text as the question list.
                no_question_view_text.setText("Currently there are no questions");
                no_my_question_view.setVisibility(View.VISIBLE);
            } else {
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.VISIBLE);
                no_my_question_view.setVisibility(View.GONE);

                sclPostQuestionListCOList.clear();

                for (Map map : sclPostQuestionListCOs) {
                    String jsonStr = AppController.gson.toJson(map);
                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(jsonStr, SclPostQuestionListCO.class);
                    if(!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();

            }

        } else if (API.getUserSavedPostByIdList.method.equals(callApi.networkActivity.method)) {
            // Page response for saved posts, handled the same way as the other page responses.
            isLoadOnce = false;

            Map<String, Object> objectMap = (Map<String, Object>) response;

            List<Map> sclPostQuestionListCOs = (List<Map>) objectMap.get("sclPostTitleCOList");

            if (AppValidate.isEmpty(sclPostQuestionListCOs)) {
                progressBar_my_qa_load_more.setVisibility(View.GONE);
            } else {
                for (Map map : sclPostQuestionListCOs) {
                    String jsonStr = AppController.gson.toJson(map);
                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(jsonStr, SclPostQuestionListCO.class);
                    if(!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();
                progressBar_my_qa_load_more.setVisibility(View.GONE);
            }

        } else if (API.getUserAttemptedQuizList.method.equals(callApi.networkActivity.method)) {
            if(postIdList!=null)
                postIdList.clear();

            root_view_my_qa.setVisibility(View.VISIBLE);
            container_view_my_qa.setVisibility(View.VISIBLE);

            Map<String, Object> objectMap = (Map<String, Object>) response;

            List<Map> sclPostQuestionListCOs = (List<Map>) objectMap.get("sclPostTitleCOList");

            String chunkSizeTemp = (String) objectMap.get("chunkSize");

            chunkSize =chunkSizeTemp;
            index = Integer.parseInt(chunkSize);

            postIdList = (List<Map>) objectMap.get("newUserAttemptedQuizIdList");
            questionsCount = (String) objectMap.get("questionsCount");
            answersCount = (String) objectMap.get("answersCount");
            savedPostsCount = (String) objectMap.get("savedPostsCount");

            String jsonStr1 = AppController.gson.toJson(objectMap.get("questionFilterCO"));

            if(jsonStr1!=null && !jsonStr1.equalsIgnoreCase("null")) {
                QuestionFilterCO  questionFilterCO= AppController.gson.fromJson(jsonStr1, QuestionFilterCO.class);
                QuestionFilterCO.saveQuestionFilterCOToPrefernce(questionFilterCO, IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ.toString());
            }

            my_question_answer_text.setText("My Quiz");

            isMyQuestion = false;
            isSavedPost = false;
            isMyQuiz = true;
            isMyAnswer = false;

            // In quiz mode, resumeTabText gives my_quiz_text the questions label and the "My
            // Questions" tag.
            resumeTabText();

            if (AppValidate.isEmpty(sclPostQuestionListCOs)) {
                sclPostQuestionListCOList.clear();
                myQuestionAdapter.notifyDataSetChanged();
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.GONE);
                no_question_view_text.setText("Currently there are no questions");
                no_my_question_view.setVisibility(View.VISIBLE);
            } else {
                progressBar_my_QA.setVisibility(View.GONE);
                my_question_recycler_view.setVisibility(View.VISIBLE);
                no_my_question_view.setVisibility(View.GONE);

                sclPostQuestionListCOList.clear();

                for (Map map : sclPostQuestionListCOs) {
                    String jsonStr = AppController.gson.toJson(map);
                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(jsonStr, SclPostQuestionListCO.class);
                    if(!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();

            }

        }
    }

    /**
     * A failed page request releases isLoadOnce, hides the load-more bar and moves index back over
     * its chunk, so the next scroll to the bottom asks for the same chunk again.
     */
    @Override
    public void onApiCallError(CallApi callApi, String errorMessage) {
        // Only the three page requests are handled here.
        if (API.getPostQuestionListCOByPostIdList.method.equals(callApi.networkActivity.method)
                || API.getUserSavedPostByIdList.method.equals(callApi.networkActivity.method)
                || API.getUserAttemptedQuizListByIdList.method.equals(callApi.networkActivity.method)) {
            isLoadOnce = false;
            // For example, with chunkSize "10", sending the page at index 10 moved index to 20,
            // and subtracting brings it back to 10.
            index = index - Integer.valueOf(chunkSize);
            progressBar_my_qa_load_more.setVisibility(View.GONE);
        }
    }

    /**
     * The pager adds this same instance again when its tab comes back, with its rows and index. A
     * page request still in flight was cancelled by super.onDestroy and never answers, so its
     * chunk is released here to be asked again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // isLoadOnce is set only after a full list response has parsed chunkSize, so chunkSize is
        // numeric when this line runs.
        if (isLoadOnce) {
            isLoadOnce = false;
            index = index - Integer.valueOf(chunkSize);
        }
    }

    /**
     * Handles two results. For QUESTION_DETAIL_VIEW, rows whose id matches the returned post are
     * removed. For SORT_AND_FILTER, the current list is reloaded, and that request reads its
     * filter from preferences under the current mode's key.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IConstants.QUESTION_DETAIL_VIEW) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned post comes back as JSON in the "sclPostCO" extra and is matched
                // against the rows by id.
                String sclPostCOStr = data.getStringExtra("sclPostCO");
                SclPostCO sclPostCO = AppController.gson.fromJson(sclPostCOStr, SclPostCO.class);
                for (int i = 0; i < sclPostQuestionListCOList.size(); i++) {
                    if (sclPostQuestionListCOList.get(i).id.equals(sclPostCO.id)) {
                        sclPostQuestionListCOList.remove(i);
                    }
                }
                myQuestionAdapter.notifyDataSetChanged();
                System.out.println(sclPostQuestionListCOList);
            }
        }else if(requestCode==IConstants.SORT_AND_FILTER){
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                QuestionFilterCO questionFilterCO = bundle.getParcelable("questionFilterCO");

                // The labels are restored from the stored counts before the reload, and the reload
                // relabels them again when it answers.
                resumeTabText();
                // Uses the same flag order as swipe refresh: saved posts, then quiz, then
                // questions or answers according to isMyQuestion.
                if (isSavedPost) {
                    getMySavedPost(false);
                }else if (isMyQuiz) {
                    getMyQuiz(false);
                }else{
                    getMyQuestionApiCall(isMyQuestion,false);
                }

            }
        }
    }


    /**
     * Replaces any earlier scroll listener with one that requests the next chunk of ids once the
     * last row is fully visible during a downward scroll.
     */
    private void loadMoreFunctionality(LinearLayoutManager mLayoutManager) {
        if (loadMoreScrollListener != null)
            my_question_recycler_view.removeOnScrollListener(loadMoreScrollListener);
        loadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never triggers a request.
                if (dy > 0) {
                    //check for scroll down
                    int pastVisiblesItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = mLayoutManager.getItemCount();

                    // For example, with 10 rows the last fully visible position must be 9, since 9
                    // >= 10 - 1. At position 8 the method returns.
                    if (!(pastVisiblesItems >= totalItemCount - 1)) {
                        return;
                    } else {
                        // postIdList is null before the first full list response, and also when
                        // that response lacks the id key.
                        if (postIdList != null) {
                            // For example, with 25 ids and a chunkSize of 10: at index 10 the
                            // listener sends ids 10 to 19 and moves index to 20. Next it sends ids
                            // 20 to 24 and moves index to 30. After that, 30 is not below 25, so
                            // only the load-more bar is hidden.
                            if (index < postIdList.size()) {
                                // isLoadOnce allows only one page request in flight. It is set
                                // here and cleared when that request answers or fails, or when
                                // onDestroy cancels it.
                                if (!isLoadOnce) {
                                    isLoadOnce = true;
                                    List<Map> tmpPostIdList = new ArrayList<>();
                                    tmpPostIdList.clear();

                                    // The size check trims the last chunk, so the final request
                                    // can hold fewer than chunkSize ids.
                                    for (int i = index; i < index + Integer.valueOf(chunkSize); i++) {
                                        if (i < postIdList.size())
                                            tmpPostIdList.add(postIdList.get(i));
                                    }

                                    // index is advanced before the request is sent. onApiCallError
                                    // and onDestroy undo this step when the request does not
                                    // complete.
                                    index = index + Integer.valueOf(chunkSize);

                                    if (tmpPostIdList.size() == 0)
                                        return;


                                    // The mode picks the endpoint. Saved posts and quizzes send
                                    // their ids as "idList". Questions and answers share one
                                    // endpoint and send "postIdList".
                                    if(isSavedPost){
                                        progressBar_my_qa_load_more.setVisibility(View.VISIBLE);
                                        CallApi callApi = new CallApi(API.getUserSavedPostByIdList);
                                        callApi.addReqParams("idList", AppController.gson.toJson(tmpPostIdList));
                                        callApi.processInBackground = true;
                                        processCallApi(callApi);
                                    } else if(isMyQuiz){
                                        progressBar_my_qa_load_more.setVisibility(View.VISIBLE);
                                        CallApi callApi = new CallApi(API.getUserAttemptedQuizListByIdList);
                                        callApi.addReqParams("idList", AppController.gson.toJson(tmpPostIdList));
                                        callApi.processInBackground = true;
                                        processCallApi(callApi);
                                    } else {
                                        progressBar_my_qa_load_more.setVisibility(View.VISIBLE);
                                        CallApi callApi = new CallApi(API.getPostQuestionListCOByPostIdList);
                                        callApi.addReqParams("postIdList", AppController.gson.toJson(tmpPostIdList));
                                        callApi.processInBackground = true;
                                        processCallApi(callApi);
                                    }


                                } else {
                                    return;
                                }

                            } else {
                                // No ids remain, so the load-more bar is hidden.
                                progressBar_my_qa_load_more.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        };
        my_question_recycler_view.addOnScrollListener(loadMoreScrollListener);
    }

    /**
     * Runs from onCreateView and setUserVisibleHint, so it can run more than once. Each run
     * rebinds every view from rootView, sets the click listeners and builds a new adapter over the
     * same backing list. It then either requests data, when the list is empty, or restores the
     * visible state and labels from the rows already held.
     */
    public void loadData(){
        sort_filter_my_question = (LinearLayout) rootView.findViewById(R.id.sort_filter_my_question);

        my_question_recycler_view = (RecyclerView) rootView.findViewById(R.id.my_question_recycler_view);
        no_my_question_view = (RelativeLayout) rootView.findViewById(R.id.no_my_question_view);
        answered_by_me_my_qa = (TextView) rootView.findViewById(R.id.answered_by_me_my_qa);
        answered_by_me_layout = (RelativeLayout) rootView.findViewById(R.id.answered_by_me_layout);
        my_question_answer_text = (TextView) rootView.findViewById(R.id.my_question_answer_text);

        progressBar_my_QA = (ProgressBar) rootView.findViewById(R.id.progressBar_my_QA);
        // The full-screen spinner is shown at once. The request methods then hide the content
        // until a response arrives.
        progressBar_my_QA.setVisibility(View.VISIBLE);

        container_view_my_qa = (RelativeLayout) rootView.findViewById(R.id.container_view_my_qa);
        root_view_my_qa = (RelativeLayout) rootView.findViewById(R.id.root_view_my_qa);
        progressBar_my_qa_load_more = (ProgressBar) rootView.findViewById(R.id.progressBar_my_qa_load_more);

        my_saved_layout = (RelativeLayout) rootView.findViewById(R.id.my_saved_layout);
        my_saved_text = (TextView) rootView.findViewById(R.id.my_saved_text);

        my_quiz_layout = (RelativeLayout) rootView.findViewById(R.id.my_quiz_layout);
        my_quiz_text = (TextView) rootView.findViewById(R.id.my_quiz_text);

        swipeToRefresh_my_qa = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeToRefresh_my_qa);
        swipeToRefresh_my_qa.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);

        no_question_view_text = (TextView) rootView.findViewById(R.id.no_question_view_text);

        // This fragment is the click listener for the four views that onViewClick switches on.
        sort_filter_my_question.setOnClickListener(this);
        answered_by_me_layout.setOnClickListener(this);
        my_saved_layout.setOnClickListener(this);
        my_quiz_layout.setOnClickListener(this);

        //here we create list of post and set adapter
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        my_question_recycler_view.setLayoutManager(mLayoutManager);
        my_question_recycler_view.setItemAnimator(new DefaultItemAnimator());
        myQuestionAdapter = new MyQuestionAdapter(sclPostQuestionListCOList, my_question_recycler_view, getActivity());
        my_question_recycler_view.setAdapter(myQuestionAdapter);

        // An empty list means either the first load or an empty earlier result. The request passes
        // isMyQuestion, which is true until a response changes the mode.
        if (AppValidate.isEmpty(sclPostQuestionListCOList)) {
            no_my_question_view.setVisibility(View.VISIBLE);
            getMyQuestionApiCall(isMyQuestion,false);
        } else {
            // The rows are already held, so the views are shown again and the labels are rebuilt
            // from the stored counts without a request.
            root_view_my_qa.setVisibility(View.VISIBLE);

            progressBar_my_QA.setVisibility(View.GONE);
            my_question_recycler_view.setVisibility(View.VISIBLE);
            no_my_question_view.setVisibility(View.GONE);
            container_view_my_qa.setVisibility(View.VISIBLE);

            resumeTabText();
        }

        // Must come after the adapter is created, because adapterClick registers its listener on
        // myQuestionAdapter.
        adapterClick();
        loadMoreFunctionality(mLayoutManager);

        // A refresh repeats the current mode's request with the cache invalidated, checking saved
        // posts first, then quiz, then questions or answers.
        swipeToRefresh_my_qa.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if(isSavedPost) {
                    getMySavedPost(true);
                }else if(isMyQuiz) {
                    getMyQuiz(true);
                }else {
                    getMyQuestionApiCall(isMyQuestion,true);
                }
                // The swipe indicator is stopped as soon as the request is sent. No response
                // handler touches it; progressBar_my_QA shows progress instead.
                swipeToRefresh_my_qa.setRefreshing(false);

            }
        });
    }

    /**
     * Builds texts and tags for the three tab views according to the current mode. The same three
     * views change meaning by mode. If no flag is true, nothing changes. For example, in saved
     * mode a tap on my_saved_layout reads the tag "My Questions" and loads questions.
     */
    private void resumeTabText(){
        if(isMyQuestion) {
            my_question_answer_text.setText("My Questions");

            String myAnswerTxt = "My Answers ("+answersCount+")";
            answered_by_me_my_qa.setText(myAnswerTxt);
            String mySavedPostTxt = "My Saved Posts(" + savedPostsCount + ")";
            my_saved_text.setText(mySavedPostTxt);
            String myQuizTxt = "My Quiz(" + quizPostCount + ")";
            my_quiz_text.setText(myQuizTxt);

            answered_by_me_my_qa.setTag("My Answers");
            my_saved_text.setTag("My Saved Posts");
            my_quiz_text.setTag("My Quiz");

        }else if(isMyAnswer){
            my_question_answer_text.setText("My Answers");

            // The leading space affects only the display. clickTabHandler reads the tag, and
            // onViewClick trims it first.
            String myAnswerTxt = " My Question ("+questionsCount+")";
            answered_by_me_my_qa.setText(myAnswerTxt);
            String mySavedPostTxt = "My Saved Posts(" + savedPostsCount + ")";
            my_saved_text.setText(mySavedPostTxt);
            String myQuizTxt = "My Quiz(" + quizPostCount + ")";
            my_quiz_text.setText(myQuizTxt);

            answered_by_me_my_qa.setTag("My Questions");
            my_saved_text.setTag("My Saved Posts");
            my_quiz_text.setTag("My Quiz");

        }else if(isSavedPost){
            my_question_answer_text.setText("My Saved Post");

            String myAnswerTxt = "My Answers (" + answersCount + ")";
            answered_by_me_my_qa.setText(myAnswerTxt);
            String myQuestionTxt = " My Question (" + questionsCount + ")";
            my_saved_text.setText(myQuestionTxt);
            String myQuizTxt = "My Quiz(" + quizPostCount + ")";
            my_quiz_text.setText(myQuizTxt);

            answered_by_me_my_qa.setTag("My Answers");
            my_saved_text.setTag("My Questions");
            my_quiz_text.setTag("My Quiz");

        }else if(isMyQuiz){
            my_question_answer_text.setText("My Quiz");

            String myAnswerTxt = "My Answers (" + answersCount + ")";
            answered_by_me_my_qa.setText(myAnswerTxt);
            String myQuestionTxt = " My Question (" + questionsCount + ")";
            my_quiz_text.setText(myQuestionTxt);
            String mysavedTxt = "My Saved Posts(" + savedPostsCount + ")";
            my_saved_text.setText(mysavedTxt);

            answered_by_me_my_qa.setTag("My Answers");
            my_quiz_text.setTag("My Questions");
            my_saved_text.setTag("My Saved Posts");

        }
    }

    /**
     * Builds the row's popup from post_menu, sets each item's visibility from the row's permission
     * checks, and sends the chosen action. The row is captured here, so later list changes do not
     * affect the open menu.
     */
    public void reportContentPopUp(View v, final SclPostQuestionListCO sclPostCOAbused) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.MyPopupMenu);
        PopupMenu menu = new PopupMenu(ctw, v);

        menu.inflate(R.menu.post_menu);
        Menu popMenule = menu.getMenu();
        MenuItem deleteMenu = popMenule.findItem(R.id.menu_delete_post);
        MenuItem editMenu = popMenule.findItem(R.id.menu_edit);
        MenuItem notifyMeMenu = popMenule.findItem(R.id.menu_notify_answered);
        MenuItem reportMenu = popMenule.findItem(R.id.menu_report_post);
        MenuItem followMenu = popMenule.findItem(R.id.menu_follow);
        MenuItem saveMenu = popMenule.findItem(R.id.menu_save_post);
        MenuItem copyMenu = popMenule.findItem(R.id.menu_copy_link);

        // Report, follow, save and copy link share this one check: all four are hidden when
        // canIReport returns true and all four are shown otherwise.
        if (sclPostCOAbused.canIReport()) {
            reportMenu.setVisible(false);
            followMenu.setVisible(false);
            saveMenu.setVisible(false);
            copyMenu.setVisible(false);
        }else{
            reportMenu.setVisible(true);
            followMenu.setVisible(true);
            saveMenu.setVisible(true);
            copyMenu.setVisible(true);
        }

        if (sclPostCOAbused.canIDelete()) {
            deleteMenu.setVisible(true);
        }else{
            deleteMenu.setVisible(false);
        }

        // Notify-when-answered is offered only when questionStatus is empty and the row was not
        // created by the user whose id is stored in preferences.
        if (AppValidate.isEmpty(sclPostCOAbused.questionStatus) && !sclPostCOAbused.createdBy.equals(AppUtilities.readFromPref("id"))){
            notifyMeMenu.setVisible(true);
        }else{
            notifyMeMenu.setVisible(false);
        }

        if (!sclPostCOAbused.canIEdit()) {
            editMenu.setVisible(false);
        }else{
            editMenu.setVisible(true);
        }

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.menu_delete_post:
                        // The post is removed from the list only when the deletePost response
                        // arrives, and it is matched through the deletePostId field.
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(getActivity());
                        builder3.setMessage("Are you sure want to delete this Post?");
                        builder3.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deletePostId = sclPostCOAbused.id;
                                CallApi callApi = new CallApi(API.deletePost);
                                callApi.addReqParams("postId", sclPostCOAbused.id);
                                processCallApi(callApi);
                            }
                        });
                        builder3.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert3 = builder3.create();
                        alert3.show();
                        return true;
                    case R.id.menu_edit:
                        // PostEdit is started without asking for a result, so edits are not
                        // reflected in the rows until the next reload.
                        Intent activity = new Intent(getActivity(), PostEdit.class);
                        activity.putExtra("scl_post_co_id", sclPostCOAbused.id);
                        startActivity(activity);

                        return true;
                    case R.id.menu_notify_answered:

                        // The success toast for this request comes from onApiCallSuccess.
                        CallApi callApi = new CallApi(API.notifyWhenAnswered);
                        callApi.addReqParams("postId", sclPostCOAbused.id);
                        callApi.processInBackground = true;
                        processCallApi(callApi);

                        return true;
                    case R.id.menu_follow:
                        CallApi callApi1 = new CallApi(API.followPostByUserId);
                        callApi1.addReqParams("postId", sclPostCOAbused.id);
                        callApi1.processInBackground = true;
                        processCallApi(callApi1);

                        return true;
                    case R.id.menu_save_post:
                        CallApi callApi2 = new CallApi(API.savePostByUserId);
                        callApi2.addReqParams("postId", sclPostCOAbused.id);
                        callApi2.processInBackground = true;
                        processCallApi(callApi2);

                        return true;

                    case R.id.menu_copy_link:
                        // The row's shareLink is placed on the clipboard under the label "copy
                        // link". The toast is shown right away; no server call is involved.
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("copy link", sclPostCOAbused.shareLink);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), "Link Copied", Toast.LENGTH_SHORT).show();

                        return true;

                    case R.id.menu_report_post:
                        // Opens the report dialog for this post with the object type "POST".
                        showCustomAlertDialog(sclPostCOAbused.id, "POST");
                        return true;

                }
                // Returning false leaves any unhandled item id to the default menu handling.
                return false;
            }
        });
        menu.show();
    }

    /**
     * Shows ReportAbuseDialog through the activity's fragment manager, passing the id and type as
     * arguments. The keys are "objectId" and "ObjectType", and the dialog must read them with
     * exactly this casing.
     */
    protected void showCustomAlertDialog(String objectId, String objectType) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ReportAbuseDialog alertDialog = new ReportAbuseDialog();
        Bundle args = new Bundle();
        args.putString("objectId", objectId);
        args.putString("ObjectType", objectType);
        alertDialog.setArguments(args);
        alertDialog.show(fm, "");
    }
}
