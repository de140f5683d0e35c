/*
 * Supplies the question-specific parts of a post search to AbstractElasticSearchPostFragment. A
 * question may be stored as subjective (sclSubjectiveQuesECO) or multiple choice (sclPostMcqECO),
 * so the source list, the weighted match fields and the highlight list each name both shapes. The
 * type string is "QUESTION". Results are copied into the adapter on update, and a tapped hit opens
 * SinglePost with the id read from its _source.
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

public class SearchQuestionFragment extends AbstractElasticSearchPostFragment {


    @Override
    ESHitBodyCO getESHitBodyJson() {
        ESHitBodyCO esHitBodyCO = new ESHitBodyCO();
        // The source list also includes sclPostQuestionECO.type, alongside the title and
        // description of both question shapes.
        esHitBodyCO.source = "\"_source\": [\"id\",\"createdBy\",\"createdDate\",\"type\",\"sclPostQuestionECO.sclSubjectiveQuesECO.title\",\"sclPostQuestionECO.sclSubjectiveQuesECO.description\",\"sclPostQuestionECO.type\",\"sclPostQuestionECO.sclPostMcqECO.title\",\"sclPostQuestionECO.sclPostMcqECO.description\" ]";
        // Both shapes get equal boosts (title ^10, description ^6), so neither kind ranks above
        // the other on the same text. Answer comments are searched too, and category (^10) weighs
        // as much as a title.
        esHitBodyCO.fields = " \"fields\": [ " +
                "            \"sclPostQuestionECO.sclSubjectiveQuesECO.title^10\", " +
                "            \"sclPostQuestionECO.sclSubjectiveQuesECO.description^6\"," +
                "                \"sclPostQuestionECO.sclPostMcqECO.title^10\"," +
                "                \"sclPostQuestionECO.sclPostMcqECO.description^6\"," +
                "                \"sclPostQuestionECO.sclPostAnswerList.comment^6\"," +
                "                \"sclPostECO.categoryName^10\"," +
                "                \"sclPostECO.subjectName^9\"," +
                "                \"sclPostECO.cmsTagsCOList.title^8\"" +
                "                            ]";
        // There are two highlight entries, one per question shape; a hit normally fills only the
        // one its shape holds.
        esHitBodyCO.highlight = "\"highlight\": {" +
                "        \"pre_tags\": \"<strong>\"," +
                "        \"post_tags\": \"</strong>\"," +
                "        \"fields\": [" +
                "            {" +
                "                \"sclPostQuestionECO.sclSubjectiveQuesECO.title\": {}" +
                "            }," +
                "            {" +
                "                \"sclPostQuestionECO.sclPostMcqECO.title\": {}" +
                "            }" +
                "        ]" +
                "    }";
        return esHitBodyCO;
    }

    @Override
    void updateAdapterOnResponse() {
        // Copying the list keeps the adapter's contents apart from later edits to hitsArrayResList
        // until the next update.
        postSearchResultAdapter.hitsArrayResList = new ArrayList<>(hitsArrayResList);
        postSearchResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected String getTAG() {
        return SearchQuestionFragment.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {

    }

    @Override
    public void onAdapterClick() {
        postSearchResultAdapter.setClickListener(new PostSearchResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is an index into hitsArrayResList, matching the order the adapter was
                // given.
                HitsArrayRes hitsArrayRes = new ArrayList<>(hitsArrayResList).get(position);
                // Serializing _source and parsing it again as SclPostECO turns the untyped map
                // into a typed post with an id.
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
        return "QUESTION";
    }



}
