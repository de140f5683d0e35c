/*
 * Searches user profiles by handing AbstractElasticSearchFragment the JSON pieces of the query,
 * the endpoint, layout and search type. Each response rebuilds the adapter's data from the
 * inherited hitsArrayResList. Tapping a hit from the users index opens the viewer's own profile, a
 * moderator-style profile, or another user's profile, chosen by id and userType.
 */
package com.calsalio.android.fragment;

import android.content.Intent;
import android.view.View;

import com.calsalio.android.R;
import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.activity.UserProfile;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.adapter.SearchBridgeProfileAdapter;
import com.calsalio.android.co.ESHitBodyCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.UserECO;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchBridgeProfile extends AbstractElasticSearchFragment {
    public SearchBridgeProfileAdapter searchBridgeProfileAdapter;
    @Override
    ESHitBodyCO getESHitBodyJson() {
        ESHitBodyCO esHitBodyCO = new ESHitBodyCO();
        // Limits the returned document fields to what the row and the click routing use: id, name
        // parts, userType, status, tutorBadge, image and createdDate.
        esHitBodyCO.source = "\"_source\": [\"id\",\"createdDate\",\"firstName\",\"middleName\",\"lastName\",\"userType\",\"status\",\"tutorBadge\",\"profileImage\"  ]";
        // Fields matched against the query, each boosted by ^2. Email and mobile are searched but
        // not returned in _source.
        esHitBodyCO.fields = " \"fields\": [             \"firstName^2\",                \"middleName^2\",                \"email^2\",                \"mobile^2\",                \"lastName^2\"                            ]";
        // Matched text in name fields is wrapped in strong tags in each hit's highlight section.
        esHitBodyCO.highlight = "\"highlight\": {        \"pre_tags\": \"<strong>\",        \"post_tags\": \"</strong>\",        \"fields\": [            {                \"firstName\": {}            },            {                \"middleName\": {}            },            {                \"lastName\": {}            }        ]    }";
        return esHitBodyCO;
    }


    @Override
    void updateAdapterOnResponse() {
        //noinspection unchecked
      searchBridgeProfileAdapter.hitsArrayResList = new ArrayList(hitsArrayResList);
      searchBridgeProfileAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getTAG() {
        return FragmentSearchBridgeProfile.class.getSimpleName();
    }

    @Override
    void initializeAdapter() {

      // Starts from a copy of whatever hits exist when the adapter is created.
      searchBridgeProfileAdapter = new SearchBridgeProfileAdapter(getActivity(), new ArrayList(hitsArrayResList));
      recycler_view.setAdapter(searchBridgeProfileAdapter);

    }

    @Override
    protected void onAdapterClick() {

      searchBridgeProfileAdapter.setClickListener(new SearchBridgeProfileAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

          //noinspection unchecked
          List<HitsArrayRes> hitsArrayResList = new ArrayList(FragmentSearchBridgeProfile.this.hitsArrayResList);
          HitsArrayRes hitsArrayRes = hitsArrayResList.get(position);

          // Only hits from the users index are handled; taps on any other index do nothing.
          if(hitsArrayRes._index.equals("users"))
          {
            String jsonData = AppController.gson.toJson(hitsArrayRes._source);
            UserECO userECO = AppController.gson.fromJson(jsonData, UserECO.class);
              // Compares the stored own id with the hit's id, ignoring case; a match opens the
              // viewer's own profile.
              if (AppUtilities.readFromPref("id").equalsIgnoreCase(userECO.id)) {
                  Intent intent = new Intent(getActivity(), UserProfile.class);
                  intent.putExtra("otherUserId", userECO.id);
                  startActivity(intent);
              }else {
                  // ADMIN, CHANNEL and MODERATOR open ModeratorProfile. Any other or empty
                  // userType opens OtherUserProfile.
                  if (AppValidate.isNotEmpty(userECO.userType)) {
                      if (userECO.userType.equals("ADMIN")
                              || userECO.userType.equals("CHANNEL")
                              || userECO.userType.equals("MODERATOR")) {
                          Intent intent = new Intent(getActivity(), ModeratorProfile.class);
                          intent.putExtra("otherUserId", userECO.id);
                          startActivity(intent);
                      } else {
                          Intent intent = new Intent(getActivity(), OtherUserProfile.class);
                          intent.putExtra("otherUserId", userECO.id);
                          startActivity(intent);
                      }
                  } else {
                      Intent intent = new Intent(getActivity(), OtherUserProfile.class);
                      intent.putExtra("otherUserId", userECO.id);
                      startActivity(intent);
                  }
              }
          }
        }
      });

    }

    @Override
    String getESHitUrl() {
        return "https://es.search-host.example/_search";
    }

    @Override
    int getLayoutResource() {
        return R.layout.fragment_fragment_search_bridge_profile;
    }

    @Override
    String getSearchType() {
        // Tells the base search class this fragment searches profiles.
        return "PROFILE";
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void onApiCallSuccess(Object outResponse, CallApi callApi) {

    }
}
