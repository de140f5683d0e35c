/*
 * Post search fragment that shows hits through a PostSearchResultAdapter in the
 * fragment_all_resources layout. The adapter starts with a list copy of the held hits. Each
 * response replaces that list with a fresh copy and then notifies the whole data set as changed.
 */
package com.calsalio.android.fragment;

import android.view.View;

import com.calsalio.android.R;
import com.calsalio.android.adapter.PostSearchResultAdapter;

import java.util.ArrayList;

public abstract class AbstractElasticSearchPostFragment extends AbstractElasticSearchFragment {

    public PostSearchResultAdapter postSearchResultAdapter;

    @Override
    void initializeAdapter() {
        // specify an adapter
        postSearchResultAdapter = new PostSearchResultAdapter(getActivity(),new ArrayList<>(hitsArrayResList));
        recycler_view.setAdapter(postSearchResultAdapter);
    }

    @Override
    void updateAdapterOnResponse() {
        postSearchResultAdapter.hitsArrayResList = new ArrayList<>(hitsArrayResList);
        postSearchResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getTAG() {
        return AbstractElasticSearchPostFragment.class.getSimpleName();
    }

    @Override
    int getLayoutResource() {
        return R.layout.fragment_all_resources;
    }

    @Override
    protected void onViewClick(View v) {

    }
}
