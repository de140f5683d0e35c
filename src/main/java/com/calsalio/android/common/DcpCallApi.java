/*
 * Sends three kinds of analytics events to HTTP endpoints as multipart form posts: a page view, an
 * account record built from the stored user and filter choice, and the time spent in an activity.
 * Each method reads its values from shared preferences or the local user record, builds the form,
 * and enqueues the request on a new OkHttpClient, so the call runs off the calling thread. All
 * results go to the single NetworkListener in the listener field, which callers set through
 * setOnNetWorkListener before starting a call. The callbacks read that field only when they fire,
 * so a later assignment also changes who receives results for requests already pending.
 */
package com.calsalio.android.common;

import android.util.Log;

import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.UserCO;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * purpose : Responsible For All DCP Call Api.
 */

public class DcpCallApi {

    /**
     * Passed to setType so the body is encoded as multipart/form-data; each request also repeats
     * the same value in an explicit Content-Type header.
     */
    public final MediaType MEDIA_TYPE_FORM = MediaType.parse("multipart/form-data");
    /**
     * The one receiver for callbacks from every method here. It may be null, in which case
     * failures are dropped and responses are closed.
     */
    public NetworkListener  listener;

    /**
     * Posts a page-view event for activityTypePage. The page name fills both request_uri and the
     * activity text "{name} viewed <page>", and it also tags the request.
     */
    public void createVisitorDcp(String activityTypePage){
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The session view count is sent as the stored APP_SESSION_COUNT plus one, so a stored 4
        // goes out as "5". last_time comes from the CURRENT_TIME preference while current_time is
        // taken now, so the server gets both moments together.
        MultipartBody formBody = new MultipartBody.Builder().setType(MEDIA_TYPE_FORM)
                .addFormDataPart("browser","others")
                .addFormDataPart("device","android_phone")
                .addFormDataPart("operating_system","android")
                .addFormDataPart("user_agent", AppUtilities.getAppCurrentStateIdentifierForDcp())
                .addFormDataPart("view_count",String.valueOf(AppUtilities.readIntFromPref("APP_OPEN_COUNT")))
                .addFormDataPart("view_count_in_session",String.valueOf(AppUtilities.readIntFromPref("APP_SESSION_COUNT")+1))
                .addFormDataPart("time_in_day",AppUtilities.getCurrentTime())
                .addFormDataPart("today",AppUtilities.getCurrentDay())
                .addFormDataPart("last_time",AppUtilities.readFromPref("CURRENT_TIME"))
                .addFormDataPart("current_time",AppUtilities.getCurrentTimeStamp())
                .addFormDataPart("href","https://www.studyportal.example/")
                .addFormDataPart("http_host","www.studyportal.example")
                .addFormDataPart("referer_http_host","")
                .addFormDataPart("referer_request_uri","")
                .addFormDataPart("app_id","2")
                .addFormDataPart("module_id","33")
                .addFormDataPart("activity_icon_id","1")
                .addFormDataPart("request_uri",activityTypePage)
                .addFormDataPart("business_id",AppUtilities.getDcpBusinessId())
                .addFormDataPart("contact_id",AppUtilities.readFromPref("contact_id"))
                .addFormDataPart("visitor_id",AppUtilities.readFromPref("VISITOR_ID"))
                .addFormDataPart("visitor_session_id",AppUtilities.readFromPref("VISITOR_SESSION_ID"))
                .addFormDataPart("activity","{name} viewed "+activityTypePage)
                .build();

        // The tag is the page name, which the listener can read back from response.request().tag()
        // to tell which page a result belongs to.
        Request request = new Request.Builder()
                .url(AppUtilities.getDcpAnalitcsUrl("visitor"))
                .post(formBody)
                .addHeader("Content-Type","multipart/form-data")
                .addHeader("Authorization", "rrrrrrrrrrr") //Only If required
                .addHeader("cache-control", "no-cache")
                .tag(activityTypePage)
                .build();

        Call call = client.newCall(request);
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread, so
        // listener code must not touch views directly.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the listener gets the original request so it can log or resend it;
                // with no listener the error is ignored.
                if(listener != null) {
                    listener.onFailure(call.request(), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if(listener != null) {
                    // The listener takes ownership of the response and must close its body;
                    // otherwise the body is closed here to release the connection.
                    listener.onResponse(response);
                } else {
                    response.close();
                }
            }
        });
    }




    /**
     * Posts the signed-in user as a lead account with a JSON list of custom fields.
     * isMobileVerified and activityTypePage are each added as a field only when not empty, and the
     * page name also tags the request.
     */
    public void createAccountDcp(String isMobileVerified, String activityTypePage){
        // The user record must exist, because its name, phone, email and emailVerified are read
        // below without a null check.
        UserCO userDetails = UserCO.getUserCOFromDB();

        OkHttpClient client = new OkHttpClient.Builder().build();
        Gson gson = new Gson();
        // The saved filter JSON must decode to a non-null object with a non-null filterType,
        // because both are dereferenced directly.
        FilterValueCO filterValCo = gson.fromJson(AppUtilities.readFromPref("filterValueCO"), FilterValueCO.class);
        ArrayList customFildCO = new ArrayList<>();
        customFildCO.add(AppUtilities.createCustomFieldCO("CategoryName", AppUtilities.readFromPref("DEFAULT_CATEGORY_NAME")));
        customFildCO.add(AppUtilities.createCustomFieldCO("FirstFilterName", filterValCo.filterType));
        // For any page other than ProfileUpdate (case ignored), a matching filterType adds all
        // three name fields: the matching one holds the filter title and the others hold "-". For
        // example, SUBJECT with title Physics gives ExamName "-", SubjectName "Physics" and
        // StreamName "-". The filterType match is case-sensitive, and an unmatched type adds none
        // of the three.
        if(!activityTypePage.equalsIgnoreCase("ProfileUpdate")){
            if(filterValCo.filterType.equals("EXAM")){
                customFildCO.add(AppUtilities.createCustomFieldCO("ExamName", filterValCo.filterTypeTitle));
                customFildCO.add(AppUtilities.createCustomFieldCO("SubjectName", "-"));
                customFildCO.add(AppUtilities.createCustomFieldCO("StreamName", "-"));
            }else if(filterValCo.filterType.equals("SUBJECT")){
                customFildCO.add(AppUtilities.createCustomFieldCO("ExamName", "-"));
                customFildCO.add(AppUtilities.createCustomFieldCO("SubjectName", filterValCo.filterTypeTitle));
                customFildCO.add(AppUtilities.createCustomFieldCO("StreamName", "-"));
            }else if(filterValCo.filterType.equals("STREAM")){
                customFildCO.add(AppUtilities.createCustomFieldCO("ExamName", "-"));
                customFildCO.add(AppUtilities.createCustomFieldCO("SubjectName", "-"));
                customFildCO.add(AppUtilities.createCustomFieldCO("StreamName", filterValCo.filterTypeTitle));
            }
        }
        // FirstFilterValue repeats the title, so the value is sent even when the three name fields
        // were skipped.
        customFildCO.add(AppUtilities.createCustomFieldCO("FirstFilterValue", filterValCo.filterTypeTitle));
        customFildCO.add(AppUtilities.createCustomFieldCO("isEmailVerified", userDetails.emailVerified ));

        if(AppValidate.isNotEmpty(isMobileVerified)) {
            customFildCO.add(AppUtilities.createCustomFieldCO("isMobileVerified", isMobileVerified));
        }
        //other fields
        if(AppValidate.isNotEmpty(activityTypePage)){
            customFildCO.add(AppUtilities.createCustomFieldCO("ActivityType", activityTypePage));
        }


        // The custom field list is turned into a JSON array string by the shared Gson instance and
        // sent as the single fields part.
        MultipartBody formBody = new MultipartBody.Builder().setType(MEDIA_TYPE_FORM)
                .addFormDataPart("visitor_id",AppUtilities.readFromPref("VISITOR_ID"))
                .addFormDataPart("visitor_session_id",AppUtilities.readFromPref("VISITOR_SESSION_ID"))
                .addFormDataPart("business_id",AppUtilities.getDcpBusinessId())
                .addFormDataPart("user_id",AppUtilities.getDcpUserId())
                .addFormDataPart("account_type","lead")
                .addFormDataPart("source_id","0")
                .addFormDataPart("name",userDetails.firstName)
                .addFormDataPart("phone",userDetails.mobile)
                .addFormDataPart("email",userDetails.email)
                .addFormDataPart("fields",AppController.gson.toJson(customFildCO))
                .build();

        Request request = new Request.Builder()
                .url(AppUtilities.getDcpAnalitcsUrl("accounts"))
                .post(formBody)
                .addHeader("Content-Type","multipart/form-data")
                .addHeader("Authorization", "rrrrrrrrrrr") //Only If required
                .addHeader("cache-control", "no-cache")
                .tag(activityTypePage)
                .build();

        Call call = client.newCall(request);
        // Results are handled as in createVisitorDcp: the listener gets failures and owns
        // responses, and without a listener the body is closed.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if(listener != null) {
                    listener.onFailure(call.request(), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(listener != null) {
                    listener.onResponse(response);
                } else {
                    response.close();
                }
            }
        });
    }


    /**
     * Reports how long the last activity lasted, using start and end times stored as strings.
     * Nothing is sent unless both values are non-empty.
     */
    public void sendTimeSpent(){

        String activitySTime = AppUtilities.readFromPref("activity_startTime_dcp");
        String activityETime = AppUtilities.readFromPref("activity_endTime_dcp");
        if(AppValidate.isNotEmpty(activitySTime ) && AppValidate.isNotEmpty(activityETime) ){

            // Both values must parse as longs, or parseLong throws before any request is built.
            // For example, start "1000" and end "61000" give a time_spend of "60000", in whatever
            // unit the stored values use.
            long startTime = Long.parseLong(activitySTime);
            long endTime = Long.parseLong(activityETime);

            long timeSpent = endTime - startTime;


            OkHttpClient client = new OkHttpClient.Builder().build();
            MultipartBody formBody = new MultipartBody.Builder().setType(MEDIA_TYPE_FORM)
                    .addFormDataPart("visitor_session_id", AppUtilities.readFromPref("VISITOR_SESSION_ID"))
                    .addFormDataPart("time_spend", String.valueOf(timeSpent))
                    .build();

            // Unlike the other two requests, this one carries no tag, so the listener cannot tell
            // it apart by tag.
            Request request = new Request.Builder()
                    .url(AppUtilities.getDcpAnalitcsUrl("timeSpent"))
                    .post(formBody)
                    .addHeader("Content-Type", "multipart/form-data")
                    .addHeader("Authorization", "rrrrrrrrrrr") //Only If required
                    .addHeader("cache-control", "no-cache")
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("asfaasf", e.toString());
                    if (listener != null) {
                        listener.onFailure(call.request(), e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.e("asfaasf1", response.toString());

                    // Both stored times are cleared on any HTTP response, whatever its status, so
                    // the same interval is not reported twice. After a network failure they stay
                    // set, and a later call resends them unless newer times have replaced them.
                    AppUtilities.writeToPref("activity_endTime_dcp", "");
                    AppUtilities.writeToPref("activity_startTime_dcp", "");


                    if (listener != null) {
                        listener.onResponse(response);
                    } else {
                        response.close();
                    }
                }
            });
        }

    }



    /**
     * Replaces the listener for every method, including requests already enqueued, because the
     * callbacks read the field when they fire.
     */
    public void setOnNetWorkListener(NetworkListener listener){
        this.listener = listener;
    }


    /**
     * Callbacks arrive on an OkHttp worker thread. Implementations of onResponse own the response
     * and must close it.
     */
    public interface NetworkListener{
        void onFailure(Request request, IOException e);
        void onResponse(Response response) throws IOException;
    }

}
