/*
 * Runs an "ALL" search over posts and users through the base elastic-search fragment, which this
 * class feeds with the query body parts, endpoint, search type and adapter. Each time the
 * adapter's list is replaced, it gets a copy of hitsArrayResList with the entry at index 2
 * duplicated. The click handler rebuilds that same shape, so a tapped position picks the matching
 * hit. A post hit opens SinglePost, and a user hit opens one of three profile screens. On first
 * load the fragment also asks for default ad-slider entries in the background, adds any that
 * arrive to the list it gave the adapter, and refreshes the adapter.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.view.View;

import com.calsalio.android.R;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.activity.UserProfile;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.adapter.SearchBridgeResultAdapter;
import com.calsalio.android.co.ESHitBodyCO;
import com.calsalio.android.co.SclAndroidAdSliderCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.SclPostECO;
import com.calsalio.android.eco.UserECO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllResourcesFragment extends AbstractElasticSearchFragment{

    /**
     * Dereferenced without a null check in onAdapterClick, updateAdapterOnResponse and
     * onApiCallSuccess, so those rely on initializeAdapter having run first.
     */
    public SearchBridgeResultAdapter searchBridgeResultAdapter;

    /**
     * Passed to the adapter constructor in initializeAdapter and only ever appended to, in
     * onApiCallSuccess; nothing here clears it.
     */
    List<SclAndroidAdSliderCO> sclAndroidAdSliderCOList = new ArrayList<>();

    @Override
    int getLayoutResource() {
        return R.layout.fragment_all_resources;
    }

    @Override
    protected String getTAG() {
        return AllResourcesFragment.class.getSimpleName();
    }

    /**
     * Views in this fragment get no extra click handling; taps on results go through the adapter
     * listener.
     */
    @Override
    protected void onViewClick(View view) {

    }

    @Override
    void onAdapterClick() {
        searchBridgeResultAdapter.setClickListener(new SearchBridgeResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // The shift below is made on a copy so hitsArrayResList itself keeps its plain
                // order for the next rebuild.
                List<HitsArrayRes> hitsArrayResArrayList = new ArrayList<>(hitsArrayResList);
                // With three or more hits, the entry at index 2 is duplicated and everything after
                // it moves down one. For example, [a,b,c] becomes [a,b,c,c]. With fewer than three
                // hits, nothing is added.
                if(hitsArrayResArrayList.size()>=3){
                    hitsArrayResArrayList.add(2, hitsArrayResArrayList.get(2));
                }
                // Position indexes the shifted copy, e.g. with hits [a,b,c,d] the shown list is
                // [a,b,c,c,d], so position 3 gives c and position 4 gives d.
                HitsArrayRes hitsArrayRes = hitsArrayResArrayList.get(position);
                // _index tells which search index the hit came from; a hit from any index other
                // than these two does nothing on tap.
                if(hitsArrayRes._index.equals("scl_posts")){
                    // The loosely typed _source is written to JSON and read back with Gson to get
                    // a typed object carrying the id.
                    String jsonSclPostCO = AppController.gson.toJson(hitsArrayRes._source);
                    SclPostECO sclPostECO = AppController.gson.fromJson(jsonSclPostCO, SclPostECO.class);
                    intent = new Intent(getActivity(), SinglePost.class);
                    intent.putExtra("postId", sclPostECO.id);
                    startActivity(intent);
                }else if(hitsArrayRes._index.equals("users")){
                    String jsonUserCO = AppController.gson.toJson(hitsArrayRes._source);
                    UserECO userECO = AppController.gson.fromJson(jsonUserCO, UserECO.class);

                    // Compared ignoring case against the stored user id; a match means the tapped
                    // user is the signed-in user, who gets their own profile screen.
                    final String myUserId= AppUtilities.readFromPref("id");
                    if (myUserId.equalsIgnoreCase(userECO.id)) {
                        intent = new Intent(getActivity(), UserProfile.class);
                        intent.putExtra("otherUserId", userECO.id);
                        startActivity(intent);
                    }else {
                        // ADMIN, CHANNEL and MODERATOR users open ModeratorProfile; any other
                        // type, or an empty one, opens OtherUserProfile, each with the same
                        // otherUserId extra.
                        if(AppValidate.isNotEmpty(userECO.userType)){
                            if(userECO.userType.equals("ADMIN")||
                                    userECO.userType.equals("CHANNEL")||
                                    userECO.userType.equals("MODERATOR")){
                                intent = new Intent(getActivity(), ModeratorProfile.class);
                                intent.putExtra("otherUserId", userECO.id);
                                startActivity(intent);
                            }else{
                                intent = new Intent(getActivity(), OtherUserProfile.class);
                                intent.putExtra("otherUserId", userECO.id);
                                startActivity(intent);
                            }
                        }else{
                            intent = new Intent(getActivity(), OtherUserProfile.class);
                            intent.putExtra("otherUserId", userECO.id);
                            startActivity(intent);
                        }

                    }
                }
            }
        });
    }

    @Override
    ESHitBodyCO getESHitBodyJson() {
        ESHitBodyCO hitBodyCO = new ESHitBodyCO();
        // Limits each hit's _source to the post and user fields the list needs, including id and
        // userType, which the click handler reads.
        hitBodyCO.source = "\"_source\": [\"id\",\"createdBy\",\"createdDate\",\"type\",\"sclPostArticlesECO.title\",\"sclPostArticlesECO.shortDecription\",\"sclPostQuestionECO.sclSubjectiveQuesECO.title\",\"sclPostQuestionECO.sclSubjectiveQuesECO.description\",\"sclPostQuestionECO.type\",\"sclPostQuestionECO.sclPostMcqECO.title\",\"sclPostQuestionECO.sclPostMcqECO.description\",\"sclPostPollECO.title\",\"sclPostPollECO.description\",\"firstName\",\"middleName\",\"lastName\",\"userType\",\"status\" ]";
        // Search fields with ^n boost weights: a match in an article, question or poll title
        // counts 11 or 12 times a plain match, descriptions 4 or 5, category, subject and tags 6
        // or 7, and user name, email and mobile fields 2, so post titles rank above name matches.
        hitBodyCO.fields="       \"fields\": [                                "+
                "\"sclPostQuestionECO.sclSubjectiveQuesECO.title^12\",                "+
                "\"sclPostQuestionECO.sclSubjectiveQuesECO.description^5\",                "+
                "\"sclPostArticlesECO.title^12\",                "+
                "\"sclPostArticlesECO.description^5\",                "+
                "\"sclPostPollECO.title^11\",                "+
                "\"sclPostPollECO.description^4\",                "+
                "\"sclPostQuestionECO.sclPostMcqECO.title^12\",                "+
                "\"sclPostQuestionECO.sclPostMcqECO.description^5\",                "+
                "\"sclPostQuestionECO.sclPostAnswerList.comment^5\",                "+
                "\"sclPostECO.categoryName^7\",                "+
                "\"sclPostECO.subjectName^6\",                "+
                "\"sclPostECO.cmsTagsCOList.title^6\",                "+
                "\"firstName^2\",                "+
                "\"middleName^2\",                "+
                "\"email^2\",                "+
                "\"mobile^2\",                "+
                "\"lastName^2\"                          ]";
        // Asks the search engine to wrap matched words in strong tags within the listed title and
        // name fields, for display in the results.
        hitBodyCO.highlight ="\"highlight\": {                  \"pre_tags\" : \"<strong>\",                  \"post_tags\" : \"</strong>\",                   \"fields\": [                       {                      \"sclPostArticlesECO.title\": {}                            },                       {                        \"sclPostQuestionECO.sclSubjectiveQuesECO.title\": {}                         },                         {                           \"sclPostQuestionECO.sclPostMcqECO.title\": {}                                },                                 {                                                    \"sclPostPollECO.title\": {}                                                },                                                {                                                   \"firstName\": {}                                               },                                                {                                                    \"middleNam\": {}                                                },                                                {                                                    \"lastName\": {}                                                }                                           ]                                        }";
        return hitBodyCO;
    }

    @Override
    String getESHitUrl() {
        return "https://es.learnhub.example/_search";
    }

    @Override
    void initializeAdapter() {
        // Starts from a plain copy of the current hits; the index-2 duplicate is only added when a
        // response or the ad list refreshes the adapter.
        searchBridgeResultAdapter = new SearchBridgeResultAdapter(getActivity(),new ArrayList<>(hitsArrayResList),sclAndroidAdSliderCOList);
        recycler_view.setAdapter(searchBridgeResultAdapter);

    }

    @Override
    String getSearchType() {
        return "ALL";
    }

    @Override
    void updateAdapterOnResponse(){
        // Same shift as in the click handler, so each adapter position and the handler's lookup
        // point at the same hit.
        ArrayList<HitsArrayRes> hitsArrayResArrayList = new ArrayList<>(hitsArrayResList);
        if(hitsArrayResArrayList.size()>=3) {
            hitsArrayResArrayList.add(2, hitsArrayResArrayList.get(2));
        }
        // The adapter's list field is swapped for the new copy before notifying, so the adapter
        // never holds hitsArrayResList itself.
        searchBridgeResultAdapter.hitsArrayResList = hitsArrayResArrayList;
        searchBridgeResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onApiCallSuccess(Object result, CallApi api) {
        // Only the ad-slider response is handled here; any other call's result is ignored.
        if(API.getDefaultAdSlider.method.equals(api.networkActivity.method)){
            Map<String, Object> responseMap = (Map<String, Object>) result;
            List<Map<String, Object>> sclAndroidAdSliderCOListMap = (List<Map<String, Object>>) responseMap.get("sclAndroidAdSliderCOList");
            // A missing or empty ad list leaves both the ad list and the adapter untouched.
            if (AppValidate.isNotEmpty(sclAndroidAdSliderCOListMap)) {
                for (Map<String, Object> sclAndroidAdSliderMap : sclAndroidAdSliderCOListMap) {
                    String jsonSclAndroidAdSliderCO = AppController.gson.toJson(sclAndroidAdSliderMap);
                    SclAndroidAdSliderCO sclAndroidAdSliderCO = AppController.gson.fromJson(jsonSclAndroidAdSliderCO, SclAndroidAdSliderCO.class);
                    sclAndroidAdSliderCOList.add(sclAndroidAdSliderCO);
                }
                // The hit list is rebuilt with the same shift so the adapter refresh that shows
                // the new ads keeps positions aligned with the click handler.
                ArrayList<HitsArrayRes> hitsArrayResArrayList = new ArrayList<>(hitsArrayResList);
                if(hitsArrayResArrayList.size()>=3) {
                    hitsArrayResArrayList.add(2, hitsArrayResArrayList.get(2));
                }
                searchBridgeResultAdapter.hitsArrayResList = hitsArrayResArrayList;
                searchBridgeResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void customProcessingOnFirstTimeLoad() {
        // The ad-slider request is made only on first load; its response arrives in
        // onApiCallSuccess.
        CallApi callApi = new CallApi(API.getDefaultAdSlider);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }
}
