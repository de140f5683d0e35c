/*
 * Gives its base search fragment what a label search over posts needs: the query pieces, the type
 * LABEL and how results and taps are handled. getESHitBodyJson returns raw JSON fragments that
 * choose the source fields to return, the fields to match and their weights, and how matches are
 * highlighted. When results arrive, the adapter gets a copy of the hit list. Tapping a hit opens
 * that post in SinglePost by its id.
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

public class LabelFragment extends AbstractElasticSearchPostFragment {

    @Override
    ESHitBodyCO getESHitBodyJson() {

        ESHitBodyCO json = new ESHitBodyCO();
        // Source fields to return: post id, author, date, type, and the titles and descriptions of
        // subjective and multiple-choice questions.
        json.source = "\"_source\": [\"id\",\"createdBy\",\"createdDate\",\"type\",\"sclPostQuestionECO.sclSubjectiveQuesECO.title\",\"sclPostQuestionECO.sclSubjectiveQuesECO.description\",\"sclPostQuestionECO.type\",\"sclPostQuestionECO.sclPostMcqECO.title\",\"sclPostQuestionECO.sclPostMcqECO.description\" ]";
        // Fields matched against the query. The ^n suffix is an Elasticsearch boost, so question
        // titles and category name weigh 10, subject 9, tags 8, and descriptions and answer
        // comments 6.
        json.fields = " \"fields\": [             \"sclPostQuestionECO.sclSubjectiveQuesECO.title^10\",             \"sclPostQuestionECO.sclSubjectiveQuesECO.description^6\",                \"sclPostQuestionECO.sclPostMcqECO.title^10\",                \"sclPostQuestionECO.sclPostMcqECO.description^6\",                \"sclPostQuestionECO.sclPostAnswerList.comment^6\",                \"sclPostECO.categoryName^10\",                \"sclPostECO.subjectName^9\",                \"sclPostECO.cmsTagsCOList.title^8\"                            ]";
        // Matches in either question title are wrapped in strong tags in the highlight results.
        json.highlight = "\"highlight\": {        \"pre_tags\": \"<strong>\",        \"post_tags\": \"</strong>\",        \"fields\": [            {                \"sclPostQuestionECO.sclSubjectiveQuesECO.title\": {}            },            {                \"sclPostQuestionECO.sclPostMcqECO.title\": {}            }        ]    }";

        return json;
    }

    @Override
    void updateAdapterOnResponse() {
        // The adapter gets its own copy of the hits, so later changes to hitsArrayResList do not
        // reach it until this runs again.
        postSearchResultAdapter.hitsArrayResList = new ArrayList<>(hitsArrayResList);
        postSearchResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onApiCallSuccess(Object data, CallApi callApi) {


    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected String getTAG() {
        return LabelFragment.class.getSimpleName();
    }

    @Override
    public void onAdapterClick() {
        postSearchResultAdapter.setClickListener(new PostSearchResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes the fragment's hit list. _source is serialized again and
                // parsed so that Gson builds a typed SclPostECO, whose id goes to SinglePost.
                HitsArrayRes hitsArrayRes = new ArrayList<>(hitsArrayResList).get(position);
                String json = AppController.gson.toJson(hitsArrayRes._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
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
        return "LABEL";
    }
}
