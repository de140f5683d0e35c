/*
 * Shows a paged list of question posts for the current profile and handles the actions on each
 * row. The request goes to one of two endpoints, picked by whether the stored profile type is
 * "TUTOR". loadData binds the views, builds the adapter over the shared sclPostQuestionListCOList,
 * starts the first request when that list is empty, and installs the load-more scroll listener.
 * The first response stores chunkSize and the full postIdList; later scrolls send slices of
 * postIdList and append the rows, with index marking the next id not yet requested. Row menus
 * start delete, follow, save, notify and report actions, and onApiCallSuccess tells their
 * responses apart by comparing the call's method with each API constant.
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
 * Click events from views registered with this fragment arrive in onViewClick, and network results
 * arrive in onApiCallSuccess and onApiCallError; requests are sent through the inherited
 * processCallApi.
 */
public class DoubtSection extends AbstractFragment {
    View rootView;
    private RelativeLayout no_my_question_view_doubt_section;
    private LinearLayout sort_filter_my_question_doubt_section;
    RecyclerView my_question_recycler_view_doubt_section;
    /**
     * The one list behind the adapter. Every response changes this instance in place (clear, add,
     * remove) and then calls notifyDataSetChanged, rather than assigning a new list.
     */
    private List<SclPostQuestionListCO> sclPostQuestionListCOList = new ArrayList<>();
    MyQuestionAdapter myQuestionAdapter;
    ProgressBar progressBar_doubt_load_more,progressBarDoubtSection;
    private SwipeRefreshLayout swipeToRefresh_doubt_section;
    /**
     * Position in postIdList of the next id to request. A full fetch sets it to chunkSize, so the
     * ids before that are treated as already shown; each load-more request moves it on by one
     * chunk.
     */
    protected int index;
    /**
     * Every post id returned by the last full fetch. It is null until the first fetch answers, and
     * the scroll listener does nothing until then.
     */
    List<Map> postIdList;
    /**
     * Kept as the string received and parsed with Integer.valueOf each time it is used, so a
     * non-numeric value would throw NumberFormatException at the first use.
     */
    String chunkSize;
    /**
     * Set from the row whose menu was opened. reportContentPopUp takes the row as a parameter of
     * the same name, so inside that method the parameter is used, not this field.
     */
    public SclPostQuestionListCO sclPostCOAbused;
    /**
     * True while a load-more request is pending. Both the success and the error path for
     * getPostQuestionListCOByPostIdList set it back to false.
     */
    protected Boolean isLoadOnce = false;
    private TextView answered_by_me_doubt_section;
    RelativeLayout doubt_section_root_view;
    /**
     * Id of the post whose delete was last confirmed. The deletePost success branch reads it to
     * find the row to remove.
     */
    private String deletePostId;
    /**
     * Kept so that a repeated loadData can remove the old listener before it adds a new one;
     * otherwise one scroll could fire several load-more requests.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener;

    /**
     * Covers the case where the fragment becomes visible after it has resumed. onCreateView covers
     * the opposite case, where it is already visible when its view is made. Every such visibility
     * change runs loadData again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_doubt_section, container, false);

        if (getUserVisibleHint()) {
            loadData();
        }
        return rootView;
    }

    /**
     * pos is used as an index into sclPostQuestionListCOList, so adapter positions must line up
     * with that list. Must be called after myQuestionAdapter exists.
     */
    public void adapterClick() {
        myQuestionAdapter.setOnPostClickListener(new MyQuestionAdapter.onPostViewListner() {
            @Override
            public void onPostClick(View view, int pos) {
                SclPostQuestionListCO sclPostQuestionListCO = sclPostQuestionListCOList.get(pos);
                Intent intent = new Intent(getActivity(), SinglePost.class);
                intent.putExtra("postId", sclPostQuestionListCO.id);
                startActivity(intent);
            }

            @Override
            public void onMenuClick(View view, int position) {
                // Kept in a field for the menu opened on this row.
                sclPostCOAbused = sclPostQuestionListCOList.get(position);
                reportContentPopUp(view,sclPostCOAbused);
            }
        });
    }

    /**
     * Writes to LAND_FROM the filter type that matches the profile, then opens SortAndFilter for a
     * result under SORT_AND_FILTER, which onActivityResult handles.
     */
    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.sort_filter_my_question_doubt_section) {
            if(AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                AppUtilities.writeToPref("LAND_FROM", IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION.toString());
            } else {
                AppUtilities.writeToPref("LAND_FROM", IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString());
            }
            startActivityForResult(new Intent(getActivity(),SortAndFilter.class),IConstants.SORT_AND_FILTER);
        }
    }

    @Override
    protected String getTAG() {
        return DoubtSection.class.getSimpleName();
    }

    /**
     * A failed load-more request releases isLoadOnce, hides its spinner and moves index back over
     * its chunk, so the next scroll to the bottom asks for the same chunk again.
     */
    @Override
    public void onApiCallError(CallApi callApi, String errorMessage) {
        if (API.getPostQuestionListCOByPostIdList.method.equals(callApi.networkActivity.method)) {
            isLoadOnce = false;
            // Undoes the advance made in the scroll listener. Example: with chunkSize "10", a
            // request sent at index 10 moved index to 20; on failure it goes back to 10.
            index = index - Integer.valueOf(chunkSize);
            progressBar_doubt_load_more.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
        // A full list response from either endpoint. It replaces the list and resets the paging
        // state.
        if (API.getDoubtSectionQuestionsList.method.equals(callApi.networkActivity.method) || API.getTutorDoubtSectionQuestionList.method.equals(callApi.networkActivity.method)) {
            // getMyQuestionApiCall and getMyQuestionApiCallForTutor hide this root before sending;
            // it is shown again only once the response arrives.
            doubt_section_root_view.setVisibility(View.VISIBLE);
            Map<String, Object> response = (Map) result;
            List<Map> response_sclPostQuestionListCOList = (List<Map>) response.get("sclPostQuestionListCOList");
            // Every full fetch restarts paging: the next load-more begins at position chunkSize of
            // the new postIdList.
            chunkSize = (String) response.get("chunkSize");
            index = Integer.parseInt(chunkSize);
            postIdList = (List<Map>) response.get("sclPostIdList");

            // The untyped map is turned into a QuestionFilterCO by serialising it with Gson and
            // parsing it again. Gson writes a null value as the text "null", hence the string
            // test.
            String qJson = AppController.gson.toJson(response.get("questionFilterCO"));
            if (qJson!=null && !qJson.equalsIgnoreCase("null")) {
                QuestionFilterCO qco = AppController.gson.fromJson(qJson, QuestionFilterCO.class);
                // The saved filter goes back with the next full fetch for the same profile type.
                if (AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                    QuestionFilterCO.saveQuestionFilterCOToPrefernce(qco, IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION.toString());
                } else {
                    QuestionFilterCO.saveQuestionFilterCOToPrefernce(qco, IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString());
                }
            }

            // On an empty result the list is cleared, so the count and the rows match the result.
            if (AppValidate.isEmpty(response_sclPostQuestionListCOList)) {
                progressBarDoubtSection.setVisibility(View.GONE);
                sclPostQuestionListCOList.clear();
                myQuestionAdapter.notifyDataSetChanged();
                // Read after the clear, so the label always shows 0 here.
                String ans = "Answered by Me(" + sclPostQuestionListCOList.size() + ")";
                answered_by_me_doubt_section.setText(ans);
                my_question_recycler_view_doubt_section.setVisibility(View.GONE);
                no_my_question_view_doubt_section.setVisibility(View.VISIBLE);
            } else {
                progressBarDoubtSection.setVisibility(View.GONE);
                my_question_recycler_view_doubt_section.setVisibility(View.VISIBLE);
                no_my_question_view_doubt_section.setVisibility(View.GONE);
                sclPostQuestionListCOList.clear();
                // Each row is converted from a map through Gson in the same way. Rows whose
                // isUserBlocked() is true are dropped, so the count on the label can be lower than
                // the number of rows returned.
                for (Map map : response_sclPostQuestionListCOList) {
                    String postQuestionListJson = AppController.gson.toJson(map);

                    SclPostQuestionListCO sclPostQuestionListCO = AppController.gson.fromJson(postQuestionListJson,
                            SclPostQuestionListCO.class);
                    if (!sclPostQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPostQuestionListCO);
                }
                String ans = "Answered by Me(" + sclPostQuestionListCOList.size() + ")";
                answered_by_me_doubt_section.setText(ans);
                myQuestionAdapter.notifyDataSetChanged();
            }
        } else if (API.getPostQuestionListCOByPostIdList.method.equals(callApi.networkActivity.method)) {
            // A load-more response. Its rows go after the existing ones, in the order returned.
            isLoadOnce = false;
            progressBar_doubt_load_more.setVisibility(View.GONE);
            List<Map> response_sclPostQuestionListCOList = (List<Map>) ((Map) result).get("sclPostQuestionListCOList");

            // An empty response leaves the list unchanged. index has already moved past those ids,
            // so they are not asked for again.
            if (!AppValidate.isEmpty(response_sclPostQuestionListCOList)) {
                for (Map map : response_sclPostQuestionListCOList) {
                    String sclPostCOJson = AppController.gson.toJson(map);

                    SclPostQuestionListCO sclPosQuestionListCO = AppController.gson.fromJson(sclPostCOJson,
                            SclPostQuestionListCO.class);
                    if (!sclPosQuestionListCO.isUserBlocked())
                        sclPostQuestionListCOList.add(sclPosQuestionListCO);
                }
                myQuestionAdapter.notifyDataSetChanged();
            }

        } else if (API.notifyWhenAnswered.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getActivity(), "You will be notified when answered.", Toast.LENGTH_SHORT).show();
        } else if (API.deletePost.method.equals(callApi.networkActivity.method)) {
            // Removes the first entry whose id matches deletePostId. That field is set when a
            // delete is confirmed, and it is read here when the delete response arrives. Entries
            // with an empty id are skipped.
            for (int i = 0; i < sclPostQuestionListCOList.size(); i++) {
                if (AppValidate.isNotEmpty(sclPostQuestionListCOList.get(i).id) && sclPostQuestionListCOList.get(i).id.equals(deletePostId)) {
                    sclPostQuestionListCOList.remove(sclPostQuestionListCOList.get(i));
                    break;
                }
            }
            // Called even when no row matched deletePostId; the list is then unchanged.
            myQuestionAdapter.notifyDataSetChanged();
        }
        else if (API.followPostByUserId.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getActivity(), "Post Followed Successfully", Toast.LENGTH_SHORT).show();
        } else if (API.savePostByUserId.method.equals(callApi.networkActivity.method)) {
            Toast.makeText(getActivity(), "Post Saved Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the content, shows the main spinner and requests the list for the current default
     * category. When a DOUBT_SECTION filter is stored, it is sent as JSON. invalidateCache is true
     * only on swipe-to-refresh.
     */
    private void getMyQuestionApiCall(boolean invalidateCache) {
        doubt_section_root_view.setVisibility(View.GONE);
        progressBarDoubtSection.setVisibility(View.VISIBLE);
        QuestionFilterCO qFCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString());
        if(qFCO==null) {
            CallApi callApi = new CallApi(API.getDoubtSectionQuestionsList);
            callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            callApi.processInBackground = true;
            callApi.invalidateCache = invalidateCache;
            processCallApi(callApi);
        } else {
            String qJson = AppController.gson.toJson(qFCO);
            CallApi callApi = new CallApi(API.getDoubtSectionQuestionsList);
            callApi.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
            callApi.addReqParams("questionFilterCO", qJson);
            callApi.processInBackground = true;
            callApi.invalidateCache = invalidateCache;
            processCallApi(callApi);
        }

    }

    /**
     * Same as getMyQuestionApiCall, but for the tutor endpoint: it sends no categoryId and uses
     * the stored TUTOR_DOUBT_SECTION filter.
     */
    private void getMyQuestionApiCallForTutor(boolean invalidateCache) {
        doubt_section_root_view.setVisibility(View.GONE);
        progressBarDoubtSection.setVisibility(View.VISIBLE);
        QuestionFilterCO qFCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION.toString());
        if(qFCO==null) {
            CallApi callApi = new CallApi(API.getTutorDoubtSectionQuestionList);
            callApi.processInBackground = true;
            callApi.invalidateCache = invalidateCache;
            processCallApi(callApi);
        } else {
            String qJson = AppController.gson.toJson(qFCO);
            CallApi callApi = new CallApi(API.getTutorDoubtSectionQuestionList);
            callApi.addReqParams("questionFilterCO", qJson);
            callApi.processInBackground = true;
            callApi.invalidateCache = invalidateCache;
            processCallApi(callApi);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects data to carry a "sclPostCO" JSON extra. Rows whose id equals that post's id are
        // removed from the list.
        if (requestCode == IConstants.QUESTION_DETAIL_VIEW) {
            if (resultCode == Activity.RESULT_OK) {
                String response = data.getStringExtra("sclPostCO");
                SclPostCO sclPostCO = AppController.gson.fromJson(response, SclPostCO.class);
                for (int i = 0; i < sclPostQuestionListCOList.size(); i++) {
                    if (sclPostQuestionListCOList.get(i).id.equals(sclPostCO.id)) {
                        sclPostQuestionListCOList.remove(i);
                    }
                }
                myQuestionAdapter.notifyDataSetChanged();
            }
        } else if(requestCode==IConstants.SORT_AND_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                QuestionFilterCO filterCO = data.getExtras().getParcelable("questionFilterCO");

                if(AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                    getMyQuestionApiCallForTutor(false);
                } else {
                    getMyQuestionApiCall(false);
                }
            }
        }
    }

    /**
     * Installs the scroll listener that pages through postIdList. Any listener added by an earlier
     * call is removed first.
     */
    private void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
        if (loadMoreScrollListener != null) {
            my_question_recycler_view_doubt_section.removeOnScrollListener(loadMoreScrollListener);
        }
        loadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never starts a request.
                if (dy > 0) {
                    int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = mLayoutManager.getItemCount();
                    // The bottom counts as reached when the last fully visible position is the
                    // last item.
                    if (lastVisibleItem >= totalItemCount - 1) {
                        if (postIdList != null) {
                            if (index < postIdList.size()) {
                                // Allows only one load-more request in flight. The flag is cleared
                                // when that request answers or fails.
                                if (!isLoadOnce) {
                                    isLoadOnce = true;
                                    List<Map> pidList = new ArrayList<>();
                                    pidList.clear();
                                    // Takes the next slice, stopping at the end of postIdList.
                                    // Example: chunkSize "10", 25 ids, index 10: the first request
                                    // sends ids 10–19 and index becomes 20; the next sends 20–24
                                    // and index becomes 30; after that index is not below 25, so
                                    // only the spinner is hidden.
                                    for (int i = index; i < index + Integer.valueOf(chunkSize); i++) {
                                        if (i < postIdList.size()) {
                                            pidList.add(postIdList.get(i));
                                        }
                                    }
                                    index = index + Integer.valueOf(chunkSize);
                                    if (pidList.size() != 0) {
                                        progressBar_doubt_load_more.setVisibility(View.VISIBLE);
                                        CallApi api = new CallApi(API.getPostQuestionListCOByPostIdList);
                                        api.addReqParams("postIdList", AppController.gson.toJson(pidList));
                                        api.processInBackground = true;
                                        processCallApi(api);
                                    }
                                }
                            } else {
                                progressBar_doubt_load_more.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        };
        my_question_recycler_view_doubt_section.addOnScrollListener(loadMoreScrollListener);
    }

    /**
     * Looks up every view again and builds a new adapter over the same list. It sends a request
     * only when the list is empty; otherwise it shows the rows it already has. Called from
     * setUserVisibleHint and onCreateView, and rootView must already be inflated.
     */
    public void loadData() {
        sort_filter_my_question_doubt_section = (LinearLayout) rootView.findViewById(R.id.sort_filter_my_question_doubt_section);
        my_question_recycler_view_doubt_section = (RecyclerView) rootView.findViewById(R.id.my_question_recycler_view_doubt_section);
        no_my_question_view_doubt_section = (RelativeLayout) rootView.findViewById(R.id.no_my_question_view_doubt_section);
        answered_by_me_doubt_section = (TextView) rootView.findViewById(R.id.answered_by_me_doubt_section);
        progressBarDoubtSection = (ProgressBar) rootView.findViewById(R.id.progressBar_doubt_section);
        progressBarDoubtSection.setVisibility(View.VISIBLE);

        doubt_section_root_view = (RelativeLayout) rootView.findViewById(R.id.doubt_section_root_view);
        progressBar_doubt_load_more = (ProgressBar) rootView.findViewById(R.id.progressBar_doubt_load_more);

        sort_filter_my_question_doubt_section.setOnClickListener(this);
        swipeToRefresh_doubt_section = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeToRefresh_doubt_section);
        swipeToRefresh_doubt_section.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        my_question_recycler_view_doubt_section.setLayoutManager(mLayoutManager);
        my_question_recycler_view_doubt_section.setItemAnimator(new DefaultItemAnimator());

        myQuestionAdapter = new MyQuestionAdapter(sclPostQuestionListCOList, my_question_recycler_view_doubt_section, getActivity());
        my_question_recycler_view_doubt_section.setAdapter(myQuestionAdapter);
        if (AppValidate.isEmpty(sclPostQuestionListCOList)) {
            // While the first request is pending, the empty view stays hidden; onApiCallSuccess
            // decides between the list and the empty view.
            no_my_question_view_doubt_section.setVisibility(View.GONE);
           if(AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
               getMyQuestionApiCallForTutor(false);
            } else {
                getMyQuestionApiCall(false);
            }
        } else {
            doubt_section_root_view.setVisibility(View.VISIBLE);
            progressBarDoubtSection.setVisibility(View.GONE);
            my_question_recycler_view_doubt_section.setVisibility(View.VISIBLE);
            no_my_question_view_doubt_section.setVisibility(View.GONE);
        }
        // Must come after the adapter is created, because it sets the listener on
        // myQuestionAdapter.
        adapterClick();
        // Gets the same layout manager the RecyclerView uses, so its item positions match what is
        // on screen.
        loadMoreFunctionality(mLayoutManager);

        // Refresh fetches the list again with the cache invalidated. The swipe indicator is turned
        // off at once, and progressBarDoubtSection shows progress instead.
        swipeToRefresh_doubt_section.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")) {
                    getMyQuestionApiCallForTutor(true);
                } else {
                    getMyQuestionApiCall(true);
                }
                swipeToRefresh_doubt_section.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the popup menu for one row. Each item's visibility depends on the row's permission
     * methods, questionStatus and whether createdBy equals the stored user "id".
     */
    public void reportContentPopUp(View v, final SclPostQuestionListCO sclPostCOAbused) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, v);
        popup.inflate(R.menu.post_menu);
        Menu menu = popup.getMenu();

        MenuItem deleteMenu = menu.findItem(R.id.menu_delete_post);
        MenuItem notifyMenu = menu.findItem(R.id.menu_notify_answered);
        MenuItem reportMenu = menu.findItem(R.id.menu_report_post);
        MenuItem editMenu = menu.findItem(R.id.menu_edit);
        MenuItem followMenu = menu.findItem(R.id.menu_follow);
        MenuItem saveMenu = menu.findItem(R.id.menu_save_post);
        MenuItem copyLinkMenu = menu.findItem(R.id.menu_copy_link);

        // When canIReport() returns true, report, follow, save and copy link are hidden; when it
        // returns false, they are shown.
        if (sclPostCOAbused.canIReport()) {
            reportMenu.setVisible(false);
            followMenu.setVisible(false);
            saveMenu.setVisible(false);
            copyLinkMenu.setVisible(false);
        } else {
            reportMenu.setVisible(true);
            followMenu.setVisible(true);
            saveMenu.setVisible(true);
            copyLinkMenu.setVisible(true);
        }

        if (sclPostCOAbused.canIDelete()) {
            deleteMenu.setVisible(true);
        } else {
            deleteMenu.setVisible(false);
        }

        // Notify appears only for a row with an empty questionStatus that was created by someone
        // other than the stored "id".
        if (AppValidate.isEmpty(sclPostCOAbused.questionStatus) && !sclPostCOAbused.createdBy.equals(AppUtilities.readFromPref("id"))) {
            notifyMenu.setVisible(true);
        } else {
            notifyMenu.setVisible(false);
        }

        if (!sclPostCOAbused.canIEdit()) {
            editMenu.setVisible(false);
        } else {
            editMenu.setVisible(true);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                // Each handled item returns true. Unknown ids return false.
                switch (item.getItemId()) {
                    case R.id.menu_copy_link:
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("copy link", sclPostCOAbused.shareLink);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(), "Link Copied", Toast.LENGTH_SHORT).show();
                        return true;
                    case R.id.menu_delete_post:
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage("Are you sure want to delete this Post?");
                        dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stored before the request is sent, so that the deletePost
                                // success branch can find the row when the response arrives.
                                deletePostId = sclPostCOAbused.id;
                                CallApi api = new CallApi(API.deletePost);
                                api.addReqParams("postId", sclPostCOAbused.id);
                                processCallApi(api);
                            }
                        });
                        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.show();
                        return true;
                    case R.id.menu_notify_answered:
                        CallApi api1 = new CallApi(API.notifyWhenAnswered);
                        api1.addReqParams("postId", sclPostCOAbused.id);
                        api1.processInBackground = true;
                        processCallApi(api1);
                        return true;
                    case R.id.menu_report_post:
                        // Reporting goes through ReportAbuseDialog, with the object type "POST".
                        showCustomAlertDialog(sclPostCOAbused.id, "POST");
                        return true;
                    case R.id.menu_edit:
                        Intent intent = new Intent(getActivity(), PostEdit.class);
                        intent.putExtra("scl_post_co_id", sclPostCOAbused.id);
                        startActivity(intent);
                        return true;
                    case R.id.menu_follow:
                        CallApi api = new CallApi(API.followPostByUserId);
                        api.addReqParams("postId", sclPostCOAbused.id);
                        api.processInBackground = true;
                        processCallApi(api);
                        return true;
                    case R.id.menu_save_post:
                        CallApi api3 = new CallApi(API.savePostByUserId);
                        api3.addReqParams("postId", sclPostCOAbused.id);
                        api3.processInBackground = true;
                        processCallApi(api3);
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show();
    }

    /**
     * Shows ReportAbuseDialog through the activity's support fragment manager. The id and the type
     * are passed as arguments under the keys "objectId" and "ObjectType", and the dialog is shown
     * with an empty tag.
     */
    protected void showCustomAlertDialog(String id, String objectType) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ReportAbuseDialog ada = new ReportAbuseDialog();
        Bundle bdl = new Bundle();
        bdl.putString("objectId", id);
        bdl.putString("ObjectType", objectType);
        ada.setArguments(bdl);
        ada.show(fm, "");
    }
}
