/*
 * Stores the user-configuration API response. It writes the server time zone and email-verify
 * points to preferences, replaces the cached tutor calculated points when their count changes, and
 * rewrites the blocked user ids. callCfgTutorCalculatedPoints issues that configuration call as a
 * silent background request through the inherited processCallApi.
 */
package com.calsalio.android.service;

import android.content.Intent;
import android.util.Log;

import com.calsalio.android.co.BlockUserIdCO;
import com.calsalio.android.co.CfgTutorCalculatedPointsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.List;
import java.util.Map;

public class ApiService extends AbstractIntentService {

    /**
     * Job id for this service, distinct from AlarmService's 1000.
     */
    static final int JOB_ID = 1003;

    public ApiService() {
        super("ApiService");
    }


    @Override
    public void onHandleWork(Intent intent) {
        try {
            AppUtilities.showUserMessage("APIService called");
            boolean isUserLoggedIn = AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN", false);
            if (!isUserLoggedIn) {
                //No need to do anything
                return;
            }

        } catch (Exception e) {
            AppUtilities.processException(e, "AlarmService onHandleIntent", null, AppUtilities.dumpIntent(intent));
        }
    }

    @Override
    protected String getTAG() {
        return ApiService.class.getSimpleName();
    }

    @Override
    public void onApiCallError(CallApi callApi, String message) {
        super.onApiCallError(callApi, message);
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        if (API.getUserConfiguration.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> mapResponse = (Map<String, Object>) response;
            List<Map> cfgTutorCalculatedPointsCOsList = (List<Map>) mapResponse.get("cfgTutorCalculatedPointsCOsList");
            List<String> blockUserIdList = (List<String>) mapResponse.get("blockUserIdList");
            // These casts assume string values; anything else throws ClassCastException, which the
            // inherited wrapper reports and rethrows.
            String timeZone=(String)mapResponse.get("serverTimeZone");
            String emailVerifyPoints=(String)mapResponse.get("emailVerifyPoints");

            // Both preferences are written before the list's null check, so they update even when
            // the points list is missing.
            AppUtilities.writeToPref("timeZone", timeZone);
            AppUtilities.writeToPref("emailVerifyPoints", emailVerifyPoints);
            Log.d("service_datat",""+cfgTutorCalculatedPointsCOsList);
            if(cfgTutorCalculatedPointsCOsList!=null) {
                List<CfgTutorCalculatedPointsCO> cfgTutorCalculatedPointsCOListDb = CfgTutorCalculatedPointsCO.getAllCfgTutorCalculatedPointsCO();

                // Rows are replaced only when the counts differ. For example, 4 stored and 4
                // received keeps the old rows even if the values changed, while 4 stored and 5
                // received deletes and then saves all 5.
                if (cfgTutorCalculatedPointsCOListDb.size() != cfgTutorCalculatedPointsCOsList.size()) {
                    CfgTutorCalculatedPointsCO cfgTutorCalculatedPointsCO = new CfgTutorCalculatedPointsCO();
                    // A blank instance exists only to call deleteFromDB before the new rows are
                    // saved.
                    cfgTutorCalculatedPointsCO.deleteFromDB();
                    for (Map pointsMap : cfgTutorCalculatedPointsCOsList) {
                        // Each untyped map is serialized back to JSON and parsed as
                        // CfgTutorCalculatedPointsCO, so Gson maps the fields onto the class.
                        String jsonObject = AppController.gson.toJson(pointsMap);
                        CfgTutorCalculatedPointsCO cfgTutorCalculatedPoints = AppController.gson.fromJson(jsonObject, CfgTutorCalculatedPointsCO.class);
                        cfgTutorCalculatedPoints.saveInDB();
                    }
                }

                // Blocked ids are cleared on every response that includes the points list, so an
                // empty blockUserIdList leaves none stored.
                AppDbUtilities.deleteBlockUserList();
                if (AppValidate.isNotEmpty(blockUserIdList)) {
                    for (String userId: blockUserIdList) {
                        BlockUserIdCO blockUserIdCO = new BlockUserIdCO();
                        blockUserIdCO.userId = userId;
                        blockUserIdCO.saveInDB();
                    }
                }
            }
        }
    }

    private void callCfgTutorCalculatedPoints() {
        CallApi callApi = new CallApi(API.getUserConfiguration);
        callApi.processInBackground = true;
        callApi.isSilentCall = true;
        processCallApi(callApi);
    }
}
