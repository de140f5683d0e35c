/*
 * Sends the app's requests to its backend and reports each outcome to a Listener as a ResponseCO.
 * A caller wraps a NetworkActivity, adds params and optionally an image or file, sets the listener
 * and calls execute. execute stamps standard fields and answers from the database cache when an
 * unexpired entry matches the params; otherwise it posts JSON or a multipart upload through one
 * shared OkHttp client, and its callbacks parse the reply, cache cacheable successes and clear
 * caches of dependent services. Two more methods post visitor and account data to an analytics
 * service and keep the ids it returns in preferences, while static helpers cancel calls globally
 * or by tag and the static stopAPIs flag silences everything.
 */
package com.calsalio.android.common;

import android.graphics.Bitmap;
import android.util.Log;

import com.calsalio.android.co.ApiResponseCacheCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.NetworkActivity;
import com.calsalio.android.co.ResponseCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.constants.IErrorCodes;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CallApi {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");
    /**
     * Passed to MultipartBody.Builder.setType in the analytics posts; OkHttp accepts it there
     * because its type is multipart.
     */
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("multipart/form-data");
    public final NetworkActivity networkActivity;
    /**
     * Request fields, sent as JSON keys or as multipart form fields; execute adds its standard
     * fields to this same map, and the Gson JSON of the map is the cache key.
     */
    public Map<String, String> params;
    /**
     * Chooses API_TYPE in execute together with isSilentCall: BACKGROUND wins over SILENT, so with
     * both flags true the call goes out as BACKGROUND.
     */
    public boolean processInBackground = false;
    public boolean isSilentCall = false;
    /**
     * When true, getCachedResponse deletes the cached responses that depend on this method and
     * returns null, which forces a network call.
     */
    public boolean invalidateCache = false;
    /**
     * Set to true by getCachedResponse on a cache hit, so a listener can tell a cached ResponseCO
     * from a fresh one.
     */
    public boolean isCachedResponse = false;
    /**
     * Upload source. When an image is set, execute writes it to a temp file and replaces file with
     * that copy, and cleanTempFiles deletes the copy once the outcome is known.
     */
    public Bitmap selectedImage;
    public File file;
    /**
     * Attached as the tag of each request this object builds, and matched by cancelCallWithTag and
     * cancelCallExceptTag.
     */
    public String TAG;
    /**
     * Process-wide switch: when true, execute returns without sending anything or calling the
     * listener, and the callbacks here return early.
     */
    public static boolean stopAPIs = false;
    /**
     * Set to false by the failure callback in onDemandExecute and returned by that method.
     */
    public boolean resultWeb = false;

    /**
     * Built lazily by getOkHttpClient and shared by all instances, which lets the static cancel
     * helpers reach calls made through execute and onDemandExecute.
     */
    private static OkHttpClient okHttpClient;
    private Listener listener;
    private OkHttp3CountingFileRequestBody.ProgressListener fileUploadProgressListener;

    public CallApi(NetworkActivity networkActivity) {
        this.networkActivity = networkActivity;
        this.params = new HashMap<>();

    }

    /**
     * The value passes through Utilities.getNotNullValue before it is stored. A repeated key
     * replaces the earlier value, so the standard fields execute adds override any caller value
     * with the same key.
     */
    public void addReqParams(String key, String value) {
        this.params.put(key, Utilities.getNotNullValue(value));
    }

    /**
     * Synchronized so that two threads can't each build a client on first use; every later call
     * returns the same instance, with 15 second read and write timeouts.
     */
    public static synchronized OkHttpClient getOkHttpClient() {

        if (okHttpClient == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            okHttpClientBuilder.readTimeout(15, TimeUnit.SECONDS);
            okHttpClientBuilder.writeTimeout(15, TimeUnit.SECONDS);

            okHttpClient = okHttpClientBuilder.build();
        }

        return okHttpClient;
    }

    /**
     * Returns a usable cached reply, or null to send execute to the network. The lookup runs after
     * execute has added its standard fields, so the key includes ACCESS_TOKEN and API_TYPE, and
     * the same request with another token or mode misses the cache.
     */
    private ResponseCO getCachedResponse() {
        ResponseCO responseCO;//cache

        if (this.invalidateCache) {  //check if existing cache should be invalidated
            AppDbUtilities.deleteDependentApiResponseCacheCO(networkActivity.method);
            return null;
        }

        ApiResponseCacheCO apiResponseCacheCO = AppDbUtilities.getApiResponseCacheCO(AppController.gson.toJson(params));

        if (apiResponseCacheCO == null) {
            return null;
        }

        // createdOn holds epoch milliseconds as text and expirationTime holds seconds as text. For
        // createdOn 1000000 and expirationTime 60 the entry expires at 1060000 ms, and a lookup at
        // or after that moment deletes it.
        Date createdOn = new Date(Long.valueOf(apiResponseCacheCO.createdOn));
        Date expiresOn = new Date(createdOn.getTime() + Long.valueOf(apiResponseCacheCO.expirationTime) * 1000);
        Date currentTime = new Date();

        if (currentTime.before(expiresOn)) {
            isCachedResponse = true;
            responseCO = AppController.gson.fromJson(apiResponseCacheCO.responseCO, ResponseCO.class);
        } else {
            // The expired entry is removed so that a cacheable network reply can store a fresh one
            // in its place.
            apiResponseCacheCO.deleteFromDB();
            responseCO = null;
        }
        return responseCO;
    }

    /**
     * setListener must be called first: every outcome except the stopAPIs early return goes to the
     * listener, and a cache hit calls it before this method returns.
     */
    public void execute() {


        if (stopAPIs) return;

        // Added before the cache lookup so that the cache key covers these fields.
        addReqParams("ACTION", networkActivity.method);
        addReqParams("APP_VERSION", Integer.toString(AppUtilities.getAppVersion()));
        addReqParams("REQ_SOURCE", "ANDROID");
        addReqParams("APP_TYPE", "CUSTOMER");
        addReqParams("USER_INFO", AppUtilities.getAppCurrentStateIdentifier()); //sensitive user info
        addReqParams("USER_PROFILE_TYPE", AppUtilities.readFromPref("userCurrentProfileType")); //sensitive user info
        addReqParams("ACCESS_TOKEN", AppUtilities.readFromPref("API_ACCESS_TOKEN")); //sensitive user info

        if (this.processInBackground) {
            addReqParams("API_TYPE", "BACKGROUND");
        } else {
            if (this.isSilentCall) {
                addReqParams("API_TYPE", "SILENT");
            } else {
                addReqParams("API_TYPE", "FOREGROUND");
            }
        }

        // Runs before any temp image is written, so a cache hit skips the upload work entirely.
        ResponseCO cachedResponse = this.getCachedResponse();

        if (cachedResponse == null) {
            final Request request;
            MultipartBody partReq;

            // With no image and no file, the params go as one JSON object to a URL that ends in
            // the method name. Otherwise they go as multipart form fields to the upload endpoint.
            if (selectedImage == null && this.file == null) {

                request = new Request.Builder()
                        .url(AppUtilities.getServerUrl("https://www.learning-portal.example/api/fc/" + networkActivity.method))
                        .post(RequestBody.create(MEDIA_TYPE, getStringToPost()))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", "rrrrrrrrrrr")
                        .addHeader("cache-control", "no-cache")
                        .tag(TAG)
                        .build();

            } else {
                // An image takes precedence over a file set through addFile, because its temp copy
                // replaces file.
                if (selectedImage != null) {
                    String destPath = AppUtilities.writeImageToTemp(
                            Utilities.getTempImageName("upload"), selectedImage);
                    file = new File(destPath);
                }

                // The file part is named uploadedfile and carries the file's own name and a MIME
                // type derived from its path. It is wrapped in OkHttp3CountingFileRequestBody with
                // the listener given to addImage or addFile.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"uploadedfile\"; filename=\"" + file.getName() + "\""),
                                new OkHttp3CountingFileRequestBody(file, FileUtils.getMimeTypeFromUrl(file.getAbsolutePath()), fileUploadProgressListener)
                        );
                // Each param becomes a text form field and is removed from params as it is copied,
                // so params is empty once the loop ends and any later read of it sees an empty
                // map.
                Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    multipartBuilder.addPart(
                            MultipartBody.Part.createFormData(
                                    entry.getKey().toString(), entry.getValue().toString()
                            ));
                    iterator.remove();
                }
                partReq = multipartBuilder
                        .build();
                request = new Request.Builder()
                        .addHeader("Authorization", "rrrrrrrrrrr")
                        .url(AppUtilities.getServerUrl("https://www.learning-portal.example/api/uploadFile"))
                        .post(partReq)
                        .tag(TAG)
                        .build();
            }

            // enqueue returns at once. OkHttp runs one of the two callbacks on its own worker
            // thread, so the listener is called off the calling thread.
            getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    if (stopAPIs) {
                        return;
                    }

                    // A cancelled call, such as one stopped by cancelCallWithTag or
                    // cancelAllRequests, ends here without notifying the listener; the error code
                    // is computed and discarded.
                    if (call.isCanceled()) {
                        IErrorCodes.getIOExceptionErrorCodes(e);
                    } else {
                        // Any other I/O failure, such as a timeout, gives the listener a
                        // ResponseCO whose clientErrorCode comes from the exception, after any
                        // temp image copy has been deleted.
                        call.cancel();
                        ResponseCO responseCO = new ResponseCO();
                        responseCO.clientErrorCode = IErrorCodes.getIOExceptionErrorCodes(e);
                        responseCO.callApi = CallApi.this;

                        cleanTempFiles();

                        listener.onError(responseCO);
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (stopAPIs) {
                        response.close();
                        return;
                    }

                    // A 2xx status means the body is read and parsed. Any other status sets
                    // clientErrorCode to Server- plus the status, for example Server-404 for a
                    // 404.
                    if (response.isSuccessful()) {

                        // Reading the whole body as a string also closes it, which is why this
                        // branch has no response.close.
                        String serverAPIResponse = response.body().string();

                        cleanTempFiles();

                        // An empty body gets a fixed client error code, and like a parsed reply it
                        // reaches onServerInstruction before onError.
                        if (AppValidate.isEmpty(serverAPIResponse)) {
                            ResponseCO responseCO = new ResponseCO();
                            responseCO.clientErrorCode = "100001";
                            responseCO.callApi = CallApi.this;

                            listener.onServerInstruction(responseCO);
                            listener.onError(responseCO);
                        } else {
                            try {

                                ResponseCO responseCO = AppController.gson.fromJson(serverAPIResponse, ResponseCO.class);

                                responseCO.callApi = CallApi.this;

                                // Each parsed reply reaches onServerInstruction first, whatever
                                // its codes.
                                listener.onServerInstruction(responseCO);

                                // There are two levels of status. serverResponseCode S means the
                                // server handled the call; then userResponseData, when present,
                                // must also carry S. A reply with no userResponseData counts as a
                                // success.
                                if ("S".equals(responseCO.serverResponseCode)) {

                                    if (responseCO.userResponseData == null) {
                                        listener.onSuccess(responseCO);
                                    } else {

                                        if ("S".equals(responseCO.userResponseData.userResponseCode)) {

                                            // Only replies marked Y are cached. The key is the
                                            // current params JSON and the creation time is stored
                                            // in milliseconds, so getCachedResponse can serve the
                                            // reply until expirationTime seconds have passed.
                                            if (AppValidate.isNotEmpty(responseCO.isCacheable) && responseCO.isCacheable.equals("Y")) {
                                                ApiResponseCacheCO apiResponseCacheCO = new ApiResponseCacheCO();
                                                apiResponseCacheCO.apiKey = AppController.gson.toJson(params);
                                                apiResponseCacheCO.responseCO = AppController.gson.toJson(responseCO);
                                                apiResponseCacheCO.expirationTime = responseCO.expirationTime;
                                                apiResponseCacheCO.createdOn = Long.toString(new Date().getTime());

                                                apiResponseCacheCO.saveInDB();
                                                if (apiResponseCacheCO.apiKey.contains("scl_getUserfeedPosts")) {
                                                    Date createdOn = new Date(Long.valueOf(apiResponseCacheCO.createdOn));
                                                    AppDbUtilities.getApiResponseCacheCO(apiResponseCacheCO.apiKey);
                                                    Date createdOn1;
                                                    createdOn1 = new Date(Long.valueOf(apiResponseCacheCO.createdOn));


                                                }


                                            }


                                            listener.onSuccess(responseCO);
                                        } else {

                                            // Flagged so the listener can tell a rejection inside
                                            // userResponseData from a server or transport failure.
                                            responseCO.isUserError = true;

                                            listener.onError(responseCO);
                                        }

                                    }

                                    // Runs after the listener for any S server reply, whether
                                    // success or user error, and deletes the cached replies of
                                    // each named service so that they are fetched again.
                                    if (AppValidate.isNotEmpty(responseCO.dependentServices)) {
                                        for (String dependentService : responseCO.dependentServices) {
                                            AppDbUtilities.deleteDependentApiResponseCacheCO(dependentService);
                                        }
                                    }

                                } else {
                                    listener.onError(responseCO);
                                }

                            } catch (Exception e) {
                                // This catch also takes exceptions thrown inside listener
                                // callbacks. A body containing 502 Bad Gateway reaches the
                                // listener as that server message; any other failure is recorded
                                // by processException and reaches it as an unexpected error.
                                if (AppValidate.isNotEmpty(serverAPIResponse) && serverAPIResponse.contains("502 Bad Gateway")) {
                                    ResponseCO responseCO = new ResponseCO();
                                    responseCO.serverResponseCode = "F";
                                    responseCO.serverMessage = "502 Bad Gateway";
                                    responseCO.callApi = CallApi.this;

                                    listener.onServerInstruction(responseCO);
                                    listener.onError(responseCO);
                                } else {
                                    AppUtilities.processException(e, "response just received", null, serverAPIResponse);

                                    ResponseCO responseCO = new ResponseCO();
                                    responseCO.callApi = CallApi.this;

                                    listener.onServerInstruction(responseCO);
                                    listener.onError(responseCO);
                                }
                            }
                        }

                    } else {
                        ResponseCO responseCO = new ResponseCO();
                        responseCO.clientErrorCode = "Server-" + response.code();
                        responseCO.callApi = CallApi.this;
                        // This path never reads the body, so the response is closed here.
                        response.close();

                        cleanTempFiles();

                        listener.onError(responseCO);
                    }
                }
            });
        } else {
            // A cache hit reaches onSuccess synchronously on the calling thread, without
            // onServerInstruction, and with isCachedResponse already true.
            listener.onSuccess(cachedResponse);
        }
    }



    /**
     * Posts a page-view record with device data, visit counts, times and the stored visitor ids to
     * the analytics visitor endpoint. It uses a client created for this call, so cancelAllRequests
     * and cancelCallWithTag don't reach it. view_count_in_session sends the stored session count
     * plus one, for example 5 when APP_SESSION_COUNT holds 4.
     */
    public void vanilaExecute(String page) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody vanillaReq = new MultipartBody.Builder()
                .setType(MEDIA_TYPE_FORM)
                .addFormDataPart("browser", "others")
                .addFormDataPart("device", "android_phone")
                .addFormDataPart("operating_system", "android")
                .addFormDataPart("user_agent", AppUtilities.getAppCurrentStateIdentifierForDcp())
                .addFormDataPart("view_count", String.valueOf(AppUtilities.readIntFromPref("APP_OPEN_COUNT")))
                .addFormDataPart("view_count_in_session", String.valueOf(AppUtilities.readIntFromPref("APP_SESSION_COUNT") + 1))
                .addFormDataPart("time_in_day", AppUtilities.getCurrentTime())
                .addFormDataPart("today", AppUtilities.getCurrentDay())
                .addFormDataPart("last_time", AppUtilities.readFromPref("CURRENT_TIME"))
                .addFormDataPart("current_time", AppUtilities.getCurrentTimeStamp())
                .addFormDataPart("href", "https://www.learning-portal.example/")
                .addFormDataPart("http_host", "www.learning-portal.example")
                .addFormDataPart("referer_http_host", "")
                .addFormDataPart("referer_request_uri", "")
                .addFormDataPart("app_id", "4")
                .addFormDataPart("module_id", "69")
                .addFormDataPart("activity_icon_id", "3")
                .addFormDataPart("request_uri", page)
                .addFormDataPart("business_id", AppUtilities.getDcpBusinessId())
                .addFormDataPart("contact_id", AppUtilities.readFromPref("contact_id"))
                .addFormDataPart("visitor_id", AppUtilities.readFromPref("VISITOR_ID"))
                .addFormDataPart("visitor_session_id", AppUtilities.readFromPref("VISITOR_SESSION_ID"))
                .addFormDataPart("activity", "{name} viewed " + page)
                .build();
        Request request = new Request.Builder()
                .url(AppUtilities.getDcpAnalitcsUrl("visitor"))
                .post(vanillaReq)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Authorization", "rrrrrrrrrrr")
                .addHeader("cache-control", "no-cache")
                .tag(TAG)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("Error", "Failed to connect: " + e.getMessage());

                if (stopAPIs) {
                    return;
                }

                if (call.isCanceled()) {
                    IErrorCodes.getIOExceptionErrorCodes(e);
                } else {
                    call.cancel();

                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (stopAPIs) {
                    response.close();
                    return;
                }


                Log.i("Success", "Success: " + response.code());


                // Only a 200 reply is parsed. The ids are saved only while no VISITOR_ID is
                // stored, so the first successful call fixes the ids that later page views and
                // onDemandExecute send. If a key is missing, getString throws a JSONException,
                // which is printed, and no pref after that call is written.
                if (response.code() == 200) {
                    String dcpResponse = response.body().string();
                    Log.e("response1", dcpResponse);
                    try {
                        JSONObject jsonObject = new JSONObject(dcpResponse);
                        if (AppValidate.isEmpty(AppUtilities.readFromPref("VISITOR_ID"))) {
                            AppUtilities.writeToPref("VISITOR_ID", jsonObject.getString("visitor_id"));
                            AppUtilities.writeToPref("VISITOR_SESSION_ID", jsonObject.getString("visitor_session_id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    response.close();
                }


            }
        });
    }

    /**
     * Registers or updates the user as an account with the analytics service, built from the
     * stored user record and the filter saved as JSON under filterValueCO. The request is queued
     * and the method returns resultWeb as it stands at that moment; the failure callback sets it
     * to false later, on an OkHttp thread.
     */
    public boolean onDemandExecute(String phoneVerified, String action) {
        UserCO userCO = UserCO.getUserCOFromDB();

        String filterVal = AppUtilities.readFromPref("filterValueCO");

        FilterValueCO filterValueCO = new Gson().fromJson(filterVal, FilterValueCO.class);


        ArrayList customFields = new ArrayList<>();

        customFields.add(AppUtilities.createCustomFieldCO("CategoryName",
                AppUtilities.readFromPref("DEFAULT_CATEGORY_NAME")));

        customFields.add(AppUtilities.createCustomFieldCO("FirstFilterName",
                filterValueCO.filterType));

        customFields.add(AppUtilities.createCustomFieldCO("isEmailVerified", userCO.emailVerified));


        // For any action except ProfileUpdate (case ignored), the filter title goes into whichever
        // of ExamName, SubjectName or StreamName matches filterType, and the other two get -. For
        // filterType SUBJECT with title Physics that gives -, Physics, -. Any other filterType
        // adds none of the three.
        if (!action.equalsIgnoreCase("ProfileUpdate")) {
            if (filterValueCO.filterType.equals("EXAM")) {
                customFields.add(AppUtilities.createCustomFieldCO("ExamName",
                        filterValueCO.filterTypeTitle));
                customFields.add(AppUtilities.createCustomFieldCO("SubjectName",
                        "-"));
                customFields.add(AppUtilities.createCustomFieldCO("StreamName",
                        "-"));
            } else if (filterValueCO.filterType.equals("SUBJECT")) {
                customFields.add(AppUtilities.createCustomFieldCO("ExamName",
                        "-"));
                customFields.add(AppUtilities.createCustomFieldCO("SubjectName",
                        filterValueCO.filterTypeTitle));
                customFields.add(AppUtilities.createCustomFieldCO("StreamName",
                        "-"));
            } else if (filterValueCO.filterType.equals("STREAM")) {
                customFields.add(AppUtilities.createCustomFieldCO("ExamName",
                        "-"));
                customFields.add(AppUtilities.createCustomFieldCO("SubjectName",
                        "-"));
                customFields.add(AppUtilities.createCustomFieldCO("StreamName",
                        filterValueCO.filterTypeTitle));
            }
        }
        customFields.add(AppUtilities.createCustomFieldCO("FirstFilterValue",
                filterValueCO.filterTypeTitle));
        customFields.add(AppUtilities.createCustomFieldCO("isEmailVerified", userCO.emailVerified));

        // Optional fields are left out when empty instead of being sent blank.
        if (AppValidate.isNotEmpty(phoneVerified))
            customFields.add(AppUtilities.createCustomFieldCO("isMobileVerified", phoneVerified));

        if (AppValidate.isNotEmpty(action))
            customFields.add(AppUtilities.createCustomFieldCO("ActivityType", action));

        // All custom fields travel as one form field that holds the Gson JSON of the list.
        MultipartBody registerReq = new MultipartBody.Builder()
                .setType(MEDIA_TYPE_FORM)
                .addFormDataPart("visitor_id", AppUtilities.readFromPref("VISITOR_ID"))
                .addFormDataPart("visitor_session_id", AppUtilities.readFromPref("VISITOR_SESSION_ID"))
                .addFormDataPart("business_id", AppUtilities.getDcpBusinessId())
                .addFormDataPart("user_id", AppUtilities.getDcpUserId())
                .addFormDataPart("account_type", "lead")
                .addFormDataPart("source_id", "0")
                .addFormDataPart("name", userCO.firstName)
                .addFormDataPart("phone", userCO.mobile)
                .addFormDataPart("email", userCO.email)
                .addFormDataPart("fields", AppController.gson.toJson(customFields))
                .build();
        Request request = new Request.Builder()
                .url(AppUtilities.getDcpAnalitcsUrl("accounts"))
                .post(registerReq)
                .addHeader("Content-Type", "multipart/form-data")
                .addHeader("Authorization", "rrrrrrrrrrr")
                .addHeader("cache-control", "no-cache")
                .tag(TAG)
                .build();
        // Unlike vanilaExecute, this goes through the shared client, so the static cancel helpers
        // can stop it.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                resultWeb = false;
                if (stopAPIs) {
                    return;
                }

                if (call.isCanceled()) {
                    IErrorCodes.getIOExceptionErrorCodes(e);
                } else {
                    call.cancel();

                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (stopAPIs) {
                    return;
                }

                // The body is parsed whatever the HTTP status. A reply whose status is success
                // sets IS_API_CALL and stores contact_id, which vanilaExecute then sends with each
                // page view.
                String dcpResponse = response.body().string();

                Log.e("response2", dcpResponse);
                try {
                    JSONObject jsonObject = new JSONObject(dcpResponse);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        AppUtilities.writeBooleanToPref("IS_API_CALL", true);
                        AppUtilities.writeToPref("contact_id", jsonObject.getString("contact_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        return resultWeb;
    }

    /**
     * Builds the JSON body from params as a flat object of string values. Any exception from put
     * is swallowed, and the body then holds only the entries added before it.
     */
    public String getStringToPost() {
        // the json string to post on the server
        JSONObject job = new JSONObject();
        try {

            // Loop through the params and add them to the json object
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                job.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
        }
        String postString = job.toString();

        return postString;
    }

    /**
     * Must be set before execute, since each outcome that execute reports goes to this listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Cancels queued and running calls on the shared client. An execute call that fails because of
     * this reaches onFailure with isCanceled true, which skips its listener.
     */
    public static void cancelAllRequests() {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    /**
     * Works like cancelAllRequests but only on calls whose request tag equals TAG; a call with a
     * null tag is never matched.
     */
    public static void cancelCallWithTag(String TAG) {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (call.request().tag() != null && call.request().tag().equals(TAG)) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (call.request().tag() != null && call.request().tag().equals(TAG)) {
                call.cancel();
            }
        }
    }

    /**
     * The inverse of cancelCallWithTag, run on the client passed in: calls tagged with TAG keep
     * running, and every other call, including those whose tag is null, is cancelled.
     */
    public static void cancelCallExceptTag(OkHttpClient client, String TAG) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() != null && call.request().tag().equals(TAG)) {
                continue;
            } else {
                call.cancel();
            }

        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() != null && call.request().tag().equals(TAG)) {
                continue;
            } else {
                call.cancel();
            }
        }
    }

    /**
     * Either setter switches execute to the multipart upload path. The progress listener is handed
     * to OkHttp3CountingFileRequestBody when the file part is built.
     */
    public void addImage(Bitmap image, OkHttp3CountingFileRequestBody.ProgressListener progressListener) {
        this.selectedImage = image;
        fileUploadProgressListener = progressListener;
    }

    public void addFile(File file, OkHttp3CountingFileRequestBody.ProgressListener progressListener) {
        this.file = file;
        fileUploadProgressListener = progressListener;
    }

    /**
     * Deletes file only when selectedImage is set, which means file is the temp copy execute
     * wrote. A file given through addFile is left in place.
     */
    private void cleanTempFiles() {
        if (selectedImage != null) {
            try {
                this.file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onServerInstruction comes before onSuccess or onError for each 2xx reply the callback
     * handles, including empty and unparsable bodies. Cached replies, HTTP error statuses and I/O
     * failures skip it.
     */
    public interface Listener {
        void onSuccess(ResponseCO responseCO);

        void onError(ResponseCO responseCO);

        void onServerInstruction(ResponseCO responseCO);

    }
}
