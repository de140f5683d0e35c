/*
 * Supplies the article-specific parts of a post search to AbstractElasticSearchPostFragment: JSON
 * fragments for which source fields to return, which fields to match and with what weight, and
 * which to highlight, plus the endpoint and the type string "ARTICLE". updateAdapterOnResponse
 * gives the adapter a copy of the current hit list. onAdapterClick installs a tap listener that
 * reads the post id from the chosen hit and opens SinglePost with it.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.view.View;

import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.adapter.PostSearchResultAdapter;
import com.calsalio.android.co.ESHitBodyCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.SclPostECO;

import java.util.ArrayList;

public class SearchArticleFragment extends AbstractElasticSearchPostFragment {


    @Override
    ESHitBodyCO getESHitBodyJson() {
        ESHitBodyCO esHitBodyCO = new ESHitBodyCO();
        // Each string is a bare "key": value JSON fragment with no enclosing braces, so it is
        // meant to be spliced into a larger request body; the escaped quotes must stay balanced.
        esHitBodyCO.source = "\"_source\": [\"id\",\"createdBy\",\"createdDate\",\"type\",\"sclPostArticlesECO.title\",\"sclPostArticlesECO.shortDecription\" ]";
        // The ^N suffix boosts a field's score, so a title match (^10) outweighs a description
        // match (^6).
        esHitBodyCO.fields = "\"fields\": [" +
                "                \"sclPostArticlesECO.title^10\"," +
                "                \"sclPostArticlesECO.description^6\"," +
                "                \"sclPostECO.categoryName^7\"," +
                "                \"sclPostECO.subjectName^6\"," +
                "                \"sclPostECO.cmsTagsCOList.title^6\"" +
                "                            ]";
        // Title matches come back wrapped in <strong> and </strong> tags.
        esHitBodyCO.highlight = "\"highlight\": {" +
                "        \"pre_tags\": \"<strong>\"," +
                "        \"post_tags\": \"</strong>\"," +
                "        \"fields\": [" +
                "            {" +
                "                \"sclPostArticlesECO.title\": {}" +
                    "            }" +
                    "        ]" +
                    "    }";
        return esHitBodyCO;
    }

    @Override
    void updateAdapterOnResponse() {
        // Handing the adapter a new list means later changes to hitsArrayResList do not show until
        // this runs again.
        postSearchResultAdapter.hitsArrayResList = new ArrayList<>(hitsArrayResList);
        postSearchResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected String getTAG() {
        return SearchArticleFragment.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {

    }
    @Override
    public void onAdapterClick() {
        postSearchResultAdapter.setClickListener(new PostSearchResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes hitsArrayResList in the order handed to the adapter.
                HitsArrayRes hitsArrayRes = new ArrayList<>(hitsArrayResList).get(position);
                // Serializing the generic _source map back to JSON and parsing it as SclPostECO
                // turns it into a typed post so its id can be read.
                String jsonStr = AppController.gson.toJson(hitsArrayRes._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(jsonStr, SclPostECO.class);
                Intent intent = new Intent(getActivity(), SinglePost.class);
                intent.putExtra("postId", sclPostECO.id);
                startActivity(intent);
            }
        });
    }

    @Override
    String getESHitUrl() {
        return "https://search.example/_search";
    }

    @Override
    String getSearchType() {
        return "ARTICLE";
    }

}
