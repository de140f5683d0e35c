/*
 * Supplies the poll-specific parts of a post search to AbstractElasticSearchPostFragment: source
 * fields to return, weighted match fields, highlighting, the endpoint and the type string "POLL".
 * Unlike the article and question searches, it does not override updateAdapterOnResponse, so that
 * behaviour is left to the base class. Tapping a result converts that hit's _source into
 * SclPostECO and opens SinglePost with its id.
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

public class SearchPollFragment extends AbstractElasticSearchPostFragment {



    @Override
    protected String getTAG() {
        return SearchPollFragment.class.getSimpleName();
    }


    @Override
    ESHitBodyCO getESHitBodyJson() {
        ESHitBodyCO esHitBodyCO = new ESHitBodyCO();
        // These are bare "key": value JSON fragments with no braces of their own, meant to be
        // joined into a larger request body.
        esHitBodyCO.source = "\"_source\": [\"id\",\"createdBy\",\"createdDate\",\"type\",\"sclPostPollECO.title\",\"sclPostPollECO.description\" ]";
        // The poll title carries the highest boost (^12), above category (^7), subject and tags
        // (^6) and description (^5).
        esHitBodyCO.fields = " \"fields\": [" +
                "                \"sclPostPollECO.title^12\"," +
                "                \"sclPostPollECO.description^5\"," +
                "                \"sclPostECO.categoryName^7\"," +
                "                \"sclPostECO.subjectName^6\"," +
                "                \"sclPostECO.cmsTagsCOList.title^6\"" +
                "            ]";
        // Only poll title matches are highlighted, wrapped in <strong> tags.
        esHitBodyCO.highlight = "\"highlight\": {" +
                "        \"pre_tags\": \"<strong>\"," +
                "        \"post_tags\": \"</strong>\"," +
                "        \"fields\": [" +
                "            {" +
                "                \"sclPostPollECO.title\": {}" +
                "            }" +
                "        ]" +
                "    }";
        return esHitBodyCO;

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {

    }

    @Override
    public void onAdapterClick() {
        postSearchResultAdapter.setClickListener(new PostSearchResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used as an index into hitsArrayResList in adapter order.
                HitsArrayRes hitsArrayRes = new ArrayList<>(hitsArrayResList).get(position);
                // The Gson round trip turns the untyped _source map into SclPostECO so that its id
                // can be read.
                String jsonStr = AppController.gson.toJson(hitsArrayRes._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(jsonStr, SclPostECO.class);
                Intent intent = new Intent(getActivity(), SinglePost.class);
                // SinglePost receives only the post id, under the "postId" extra.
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
        return "POLL";
    }
}
