/*
 * Runs a text search against a remote search service and shows the hits in a paged RecyclerView,
 * while subclasses pick the layout, the adapter and parts of the request. onCreateView or
 * setUserVisibleHint calls loadData, which binds the views, installs the adapter and a scroll
 * listener, and starts the first search for the "searchText" argument. Each response is parsed on
 * an OkHttp worker thread. On the UI thread its hits are filtered for blocked users and posts into
 * hitsArrayResList and the views are refreshed. total and receivedHits are shared by the callbacks
 * and the scroll listener and decide when the next page is requested.
 */
package com.calsalio.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.ESHitBodyCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.eco.ElasticResponse;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.SclPostECO;
import com.calsalio.android.eco.UserECO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AbstractElasticSearchFragment extends AbstractFragment {
    /**
     * Created lazily by getOkHttpClient and used by both search methods, so the cancel steps in
     * runSearch, partialRunSearch and onDestroy all act on the same dispatcher.
     */
    OkHttpClient client;
    String searchText;
    TextView search_result_text;
    RelativeLayout data_view, search_count_view;
    RelativeLayout no_data_found_search;
    RecyclerView recycler_view;
    ProgressBar search_progress_all_resource;
    ProgressBar load_search_all_resource;
    RelativeLayout rootview_all_fragment;
    /**
     * Hits kept for display after blocked content is filtered out. Being a set, it ignores a hit
     * equal to one already held, so a page fetched twice adds nothing new. It lives on the
     * fragment instance, so a rebuilt view shows these hits instead of searching again.
     */
    LinkedHashSet<HitsArrayRes> hitsArrayResList = new LinkedHashSet<>();
    /**
     * Root view inflated in onCreateView; setUserVisibleHint passes it to loadData when the page
     * becomes visible after the fragment has resumed.
     */
    View pageView;

    /**
     * Content type of every request body posted by the search methods.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    /**
     * Hit count reported by the last response. The scroll listener compares it with receivedHits
     * to decide whether another page is fetched.
     */
    public Integer total = 0;
    /**
     * Hits received from the server for the current search, blocked and dropped ones included: the
     * offset of the last page answered plus its hit count, so a page asked twice counts once. It is
     * the offset of the next page, since held hits fall short of it once some are filtered out.
     */
    int receivedHits = 0;
    SwipeRefreshLayout swipe_refresh_search;

    boolean isPartialCall = false;

    @Override
    protected String getTAG() {
        return AbstractElasticSearchFragment.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi checkApi) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass layout must contain every id looked up in initializeView, because the found
        // views are used without null checks.
        pageView = inflater.inflate(getLayoutResource(), container, false);
        // Loads only a page the user can see; a hidden page is loaded later through
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            loadData(pageView);
        }

        return pageView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires the fragment to be resumed, so a hint that arrives before the view exists does
        // nothing and the check in onCreateView covers that case.
        if (isVisibleToUser && this.isResumed()) {
            loadData(pageView);
        }
    }

    /**
     * Called last in loadData, after the adapter has been created, so subclasses can attach click
     * handling to it.
     */
    abstract void onAdapterClick();

    abstract int getLayoutResource();

    /**
     * The URL and body parts are used only by partialRunSearch; runSearch posts to a fixed server
     * URL and takes only getSearchType from the subclass.
     */
    abstract String getESHitUrl();

    abstract ESHitBodyCO getESHitBodyJson();

    abstract String getSearchType();

    abstract void initializeAdapter();

    /**
     * Called from manipulateUIBasedOnResponseData only when hitsArrayResList is non-empty.
     */
    abstract void updateAdapterOnResponse();

    /**
     * @param v pass the path view that load with this fragment
     */
    public void loadData(View v) {
        // Order matters: initialLoad uses the views and adapter that initializeView sets up, and
        // onAdapterClick runs once the adapter exists.
        initializeView(v);
        initialLoad();
        onAdapterClick();
    }

    /**
     * @param v pass the path view to load with fragment
     */
    protected void initializeView(View v) {
        search_result_text = v.findViewById(R.id.search_result_text);
        search_result_text = v.findViewById(R.id.search_result_text);
        no_data_found_search = v.findViewById(R.id.no_data_found_search);
        recycler_view = v.findViewById(R.id.recycler_view);
        rootview_all_fragment = v.findViewById(R.id.rootview_all_fragment);
        search_progress_all_resource = v.findViewById(R.id.search_progress_all_resource);
        load_search_all_resource = v.findViewById(R.id.load_search_all_resource);
        data_view = v.findViewById(R.id.data_view);
        search_count_view = v.findViewById(R.id.search_count_view);
        swipe_refresh_search = v.findViewById(R.id.swipe_refresh_search);
        swipe_refresh_search.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);

        //common layout
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setReverseLayout(false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // The adapter is set before the scroll listener is added, so the item count the listener
        // reads comes from this adapter.
        initializeAdapter();
        loadMoreFunctionality(mLayoutManager);
    }

    protected void initialLoad() {
        // Requires arguments that hold "searchText"; if getArguments returns null, this line
        // throws.
        searchText = getArguments().getString("searchText");

        getOkHttpClient();
        // An empty set means no page has been kept yet. A non-empty one comes from an earlier view
        // of this same fragment and is shown again without a request.
        if (hitsArrayResList.size() == 0) {
            search_progress_all_resource.setVisibility(View.VISIBLE);
            hitsArrayResList.clear();
            // Resets the offset so paging starts again at zero.
            receivedHits = 0;
            isPartialCall = true;
            runSearch(searchText, 0);
            // The hook runs right after the request is enqueued, before any response arrives.
            customProcessingOnFirstTimeLoad();

        } else {
            rootview_all_fragment.setVisibility(View.VISIBLE);
            manipulateUIBasedOnResponseData(hitsArrayResList);
        }

        /*
         * Sets up a SwipeRefreshLayout.OnRefreshListener that is invoked
         * when the user performs a swipe-to-refresh gesture.
         */
        swipe_refresh_search.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Shows the fragment's own spinner and hides the list while the held hits
                        // are cleared and the search reruns from offset zero.
                        search_progress_all_resource.setVisibility(View.VISIBLE);
                        data_view.setVisibility(View.GONE);
                        hitsArrayResList.clear();
                        receivedHits = 0;
                        isPartialCall = true;
                        runSearch(searchText, 0);
                        // The swipe indicator is hidden at once; search_progress_all_resource
                        // shows progress until the response is handled.
                        swipe_refresh_search.setRefreshing(false);
                    }
                }
        );
    }

    protected void customProcessingOnFirstTimeLoad(){

    }

    /**
     * Load more and paging for recycler
     */
    protected void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
        //load more function calling here.....
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Ignores upward scrolls and the zero-distance calls that RecyclerView makes after
                // layout changes.
                if (dy > 0) {
                    // scrolling down
                    int visibleItemCount = mLayoutManager.findLastCompletelyVisibleItemPosition();//position of the last completely visible item
                    int totalItemCount = mLayoutManager.getItemCount();//here total item get from adapter count
                    // Fetches when the last fully visible item is the last or second-to-last row
                    // and fewer hits were received than total. Example: total 45 and 20 hits
                    // received (some perhaps filtered out) request offset 20. Stops once received
                    // hits reach total.
                    if ((visibleItemCount >= totalItemCount - 1) && (total > receivedHits)) {
                        load_search_all_resource.setVisibility(View.VISIBLE);
                        runSearch(searchText, receivedHits);
                    }
                }
            }
        });
    }

    protected OkHttpClient getOkHttpClient() {
        // Created on first use; every shown caller runs on the UI thread.
        if (client == null)
            client = new OkHttpClient();

        return client;
    }

    public void runSearch(String searchText, int pageNumber) {
        // Collects only this response's hits, apart from hitsArrayResList, so receivedHits can
        // count them before filtering. Each call gets its own set, which its callback captures.
        LinkedHashSet<HitsArrayRes> elesticResList = new LinkedHashSet<>();

        rootview_all_fragment.setVisibility(View.VISIBLE);
        // Only searchText goes through gson, so its quotes and backslashes are escaped. The other
        // values are placed raw between quotes. pageNumber is an offset in received hits, not a
        // page index.
        String postString = "{" +
                "    \"APP_TYPE\": \"CUSTOMER\"," +
                "    \"REQ_SOURCE\": \"ANDROID\"," +
                "    \"searchText\": " + AppController.gson.toJson(searchText) + "," +
                "    \"hitCount\": \"1\"," +
                "    \"searchType\": \"" + getSearchType() + "\"," +
                "    \"pageNumber\": \"" + pageNumber + "\"," +
                "    \"lastResultCount\": \"0\"," +
                "    \"categoryTitle\": \"" + CatCategoriesCO.getUserCurrentCategoryCODefault().title.toLowerCase() + "\"," +
                "    \"USER_PROFILE_TYPE\": \"" + AppUtilities.readFromPref("userCurrentProfileType") + "\"," +
                "    \"accessToken\": \"" + AppUtilities.readFromPref("API_ACCESS_TOKEN") + "\"," +
                "    \"APP_VERSION\": \"" + AppUtilities.getAppVersion() + "\"," +
                "    \"USER_INFO\": \"" + AppUtilities.getAppCurrentStateIdentifier() + "\"" +
                "    }";

        OkHttpClient client = getOkHttpClient();
        RequestBody body = RequestBody.create(MEDIA_TYPE, postString);
        // The request is tagged with this Date's string form. The same string is passed to
        // cancelCallExceptTag below, so the new call is the one kept.
        Date date = new Date();

        final Request request = new Request.Builder()
                .url(AppUtilities.getServerUrl("https://es.search-backend.example/_search?search_type=dfs_query_then_fetch"))
                .post(body)
                .tag("" + date)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled on this client, as onDestroy does, leaves the UI untouched; a
                // fragment that is no longer attached to an activity is skipped too.
                if (getActivity() != null && !call.isCanceled()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            search_progress_all_resource.setVisibility(View.GONE);
                            load_search_all_resource.setVisibility(View.GONE);
                            // The no-data view appears only when nothing is held, so a failed
                            // later page keeps the hits already on screen.
                            if (hitsArrayResList.isEmpty()) {
                                no_data_found_search.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Runs on an OkHttp worker thread; the whole body is read into memory in one pass.
                String responseData = response.body().string();
                Log.d("Res Data By Amit Rao", responseData);
                elesticResList.clear();
                // A non-2xx response is not parsed, so it yields no hits and leaves total
                // unchanged.
                ElasticResponse elasticResponse = response.isSuccessful() ? AppController.gson.fromJson(responseData, ElasticResponse.class) : null;
                if (elasticResponse != null && elasticResponse.hits != null) {
                    // total is written here on the worker thread, before the UI runnable reads it
                    // in manipulateUIBasedOnResponseData.
                    total = elasticResponse.hits.total.getValue();
                    elesticResList.addAll(elasticResponse.hits.hits);
                }

                // If the fragment is detached before the response arrives, the result is dropped.
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: pageNumber 20 with 10 hits gives receivedHits 30, even if 2
                            // of them are blocked and only 8 are added. A failed page gives no
                            // hits and leaves it at pageNumber, so while total is higher the
                            // scroll listener asks for the same offset again.
                            receivedHits = pageNumber + elesticResList.size();
                            // Must run after receivedHits is set from the unfiltered count and
                            // before the UI reads hitsArrayResList.
                            filterBlockedContent(elesticResList);
                            manipulateUIBasedOnResponseData(hitsArrayResList);
                        }
                    });
                }
            }
        });

        //Cancel all calls except new call date
        CallApi.cancelCallExceptTag(getOkHttpClient(), date + "");
    }


    public void partialRunSearch(String searchText, int pageNumber) {
        LinkedHashSet<HitsArrayRes> elesticResList = new LinkedHashSet<>();
        searchText = searchText.trim();
        // Splits on single spaces after trimming and joins the parts in simple_query_string
        // syntax. Example: "red shoe" becomes "red*+shoe*", where * asks for a prefix match and +
        // requires every term.
        String[] searchTextArr = searchText.split(" ");
        String searchTextParsed = "";
        for (int i = 0; i < searchTextArr.length; i++) {
            searchTextParsed += searchTextArr[i] + "*";
            if (i + 1 < searchTextArr.length) {
                searchTextParsed += "+";
            }
        }

        rootview_all_fragment.setVisibility(View.VISIBLE);
        final String esUrl = getESHitUrl();

        // Starts at offset pageNumber with a fixed page size of 20. fields and source are inserted
        // raw, so fields must be a property that completes the simple_query_string object and
        // source a top-level property of the body.
        String postString = "{" +
                "  \"from\" : " + pageNumber + ",  \"size\":20," +
                "    \"query\": {" +
                "        \"simple_query_string\": " +
                "        {" +
                "            \"query\": " + AppController.gson.toJson(searchTextParsed) + ", " +
                getESHitBodyJson().fields +
                "                }" +
                "       }," +
                "      " + getESHitBodyJson().source +
                "}";

        OkHttpClient client = getOkHttpClient();
        RequestBody body = RequestBody.create(MEDIA_TYPE, postString);
        Date date = new Date();

        final Request request = new Request.Builder()
                .url(AppUtilities.getServerUrl(esUrl))
                .post(body)
                .tag("" + date)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String responseData = response.body().string();
                elesticResList.clear();
                ElasticResponse elasticResponse = AppController.gson.fromJson(responseData, ElasticResponse.class);
                // Here total is set from the hit count.
                total = elasticResponse.hits.total.getValue();

                // Hits are collected only when the page has any.
                if (elasticResponse.hits.hits.size() > 0) {
                    elesticResList.addAll(elasticResponse.hits.hits);
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as in runSearch: the offset plus the unfiltered hit count of
                        // this page.
                        receivedHits = pageNumber + elesticResList.size();
                        filterBlockedContent(elesticResList);
                        manipulateUIBasedOnResponseData(hitsArrayResList);
                    }
                });
            }
        });

        //Cancel all calls except new call date
        CallApi.cancelCallExceptTag(getOkHttpClient(), date + "");
    }

    /*
     * Data binding to UI on response data and manipulating existing data
     * */
    protected void manipulateUIBasedOnResponseData(LinkedHashSet<HitsArrayRes> resList) {
        // Both spinners are hidden, whether the response was a first page or a later one.
        search_progress_all_resource.setVisibility(View.GONE);
        load_search_all_resource.setVisibility(View.GONE);
        // Also reached when every hit so far has been blocked and filtered out.
        if (resList.isEmpty()) {
            no_data_found_search.setVisibility(View.VISIBLE);
            search_count_view.setVisibility(View.GONE);
            data_view.setVisibility(View.GONE);
        } else {
            no_data_found_search.setVisibility(View.GONE);
            search_count_view.setVisibility(View.VISIBLE);
            data_view.setVisibility(View.VISIBLE);
            // Shows the server's total, which counts blocked hits as well. Example: total 45 with
            // 20 hits held still reads "45 Result for ...".
            String resultCountStr = total + " Result for \" " + searchText + " \" ";
            search_result_text.setText(AppUtilities.unEscapeText(resultCountStr));

            updateAdapterOnResponse();
        }
    }

    // Filtering of blocked content according to API Response
    private void filterBlockedContent(LinkedHashSet<HitsArrayRes> resList) {
        // Walks a list copy in response order and appends the hits that pass to hitsArrayResList,
        // so new hits follow the ones already held.
        ArrayList<HitsArrayRes> hitsArrayResArrayList = new ArrayList<>(resList);
        for (int i = 0; i < hitsArrayResArrayList.size(); i++) {
            // Index "users" is read as a user, and any other index containing "scl" is read as a
            // post; hits from any other index are dropped.
            if (hitsArrayResArrayList.get(i).get_index().equals("users")) {
                // Turns the _source value back into JSON and parses it into the typed class so its
                // blocked flag can be read.
                String jsonUser = AppController.gson.toJson(hitsArrayResArrayList.get(i)._source);
                UserECO userECO = AppController.gson.fromJson(jsonUser, UserECO.class);
                if (!userECO.isUserBlocked()) {
                    hitsArrayResList.add(hitsArrayResArrayList.get(i));
                }
            } else if (hitsArrayResArrayList.get(i).get_index().contains("scl")) {
                String jsonPost = AppController.gson.toJson(hitsArrayResArrayList.get(i)._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(jsonPost, SclPostECO.class);
                if (!sclPostECO.isBlocked()) {
                    hitsArrayResList.add(hitsArrayResArrayList.get(i));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy cancels calls tagged with this fragment's unique tag. The loop then
        // cancels the calls running on this client, and onFailure skips its UI updates because the
        // calls are cancelled. getOkHttpClient creates a client here if none existed.
        super.onDestroy();

        //cancelling pending okhttp calls
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }
    }


}
