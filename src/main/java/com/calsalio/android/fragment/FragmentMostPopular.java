/*
 * Shows the quick links for the stored user's default category as a vertical list and opens the
 * tapped link in the single-article screen. onCreateView binds the RecyclerView to the list field,
 * wires the click handler and starts the quick-links request. onApiCallSuccess later clears and
 * refills that same list and tells the adapter to redraw. Click positions index into that list
 * too.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.SingleArticle;
import com.calsalio.android.adapter.UserMostPopularListAdapter;
import com.calsalio.android.co.CatCategoryQuickLinksCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentMostPopular extends AbstractFragment {

    RecyclerView recyclerView;
    UserMostPopularListAdapter userMostPopularListAdapter;
    UserCO userCO;
    /**
     * Passed to the adapter and read by the click handler, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private ArrayList<CatCategoryQuickLinksCO> CatCategoryQuickLinksCOList = new ArrayList<>();
    @Override
    protected String getTAG() {
        return FragmentMostPopular.class.getSimpleName();
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_most_popular, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_most_popular);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        userMostPopularListAdapter = new UserMostPopularListAdapter(CatCategoryQuickLinksCOList);
        recyclerView.setAdapter(userMostPopularListAdapter);

        userMostPopularListAdapter.setQuickViewClickListener(new UserMostPopularListAdapter.UserMostPopularClickListner() {
            @Override
            public void onMostPopularClick(View view, int position) {

                // The position comes from the adapter, so it matches this list only while the list
                // has not changed since the rows were last drawn.
                CatCategoryQuickLinksCO catCategoryQuickLinksCO = CatCategoryQuickLinksCOList.get(position);
                // External links go to SingleArticle unchanged; any other link is treated as a
                // path and prefixed with the article site base, e.g. "abc" becomes that base
                // followed by "abc".
                if (catCategoryQuickLinksCO.isExternalUrl) {
                    Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SingleArticle.class);
                    intent.putExtra("article_slug", catCategoryQuickLinksCO.redirectToLink);
                    startActivity(intent);
                } else {
                    // Internal links are relative to the article site
                    Intent intent = new Intent(AppController.getInstance().getApplicationContext(), SingleArticle.class);
                    intent.putExtra("article_slug", "https://articles.example/" + catCategoryQuickLinksCO.redirectToLink);
                    startActivity(intent);
                }
                Log.e("isExternalUrl", "" + catCategoryQuickLinksCO.isExternalUrl);
                Log.e("isExternalUrlsss", "" + catCategoryQuickLinksCO.redirectToLink);
            }
        });


        // The request is sent only after the listener is attached, and it uses the stored user's
        // defaultCategoryId as the categoryId parameter.
        userCO = UserCO.getUserCOFromDB();
        CallApi callApi = new CallApi(API.getCategoryQuickLinks);
        callApi.addReqParams("categoryId", userCO.defaultCategoryId);
        callApi.processInBackground = true;
        processCallApi(callApi);

        return view;
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {

        // Results are matched by method name, so responses for other API calls pass through
        // untouched.
        if (API.getCategoryQuickLinks.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> map = (Map<String, Object>) object;
            List catCategoryQuickLinksCOLists = (List) map.get("catCategoryQuickLinksCOList");

            // When the response has no list, the screen is emptied rather than left showing the
            // previous category's links.
            if (catCategoryQuickLinksCOLists == null) {
                Toast.makeText(getActivity(), "Empty", Toast.LENGTH_SHORT).show();
                CatCategoryQuickLinksCOList.clear();
                userMostPopularListAdapter.notifyDataSetChanged();
                return;
            }

            CatCategoryQuickLinksCOList.clear();
            // Each entry arrives as a generic map; turning it into JSON and back through Gson maps
            // its keys onto CatCategoryQuickLinksCO fields.
            for (Map<String, Object> pclMap : (List<Map<String, Object>>) catCategoryQuickLinksCOLists) {
                String pclJson = AppController.gson.toJson(pclMap);
                CatCategoryQuickLinksCO catCategoryQuickLinksCO = AppController.gson.fromJson(pclJson, CatCategoryQuickLinksCO.class);
                this.CatCategoryQuickLinksCOList.add(catCategoryQuickLinksCO);
            }
            // The adapter is notified once, after the whole list is rebuilt.
            userMostPopularListAdapter.notifyDataSetChanged();
        }
    }
}
