/*
 * IntentService that makes one DCP request per intent it receives. With a "ClassName" extra it
 * requests a visitor DCP; otherwise it requests an account DCP using the isMobileVerified and
 * activityType extras. DcpCallApi reports back through this service's NetworkListener methods. A
 * 200 response is parsed as JSON into preferences, and both success and failure end with stopSelf.
 */
package com.calsalio.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.DcpCallApi;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDcpService extends IntentService implements DcpCallApi.NetworkListener {

    private static final String TAG = "AppDcpService";
    /**
     * Reset for each intent to record which kind of request was sent.
     */
    boolean visitor =false;

    public AppDcpService() {
        super(AppDcpService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DcpCallApi dcpCallApi = new DcpCallApi();
        // The listener is registered before the request, so results can reach onResponse and
        // onFailure.
        dcpCallApi.setOnNetWorkListener(this);

        try {
            Bundle bundle = intent.getExtras();
            // An intent without extras sends no request.
            if (bundle != null) {
                if (bundle.containsKey("ClassName")) {
                    visitor = true;
                    dcpCallApi.createVisitorDcp(intent.getStringExtra("ClassName"));
                } else {
                    visitor = false;
                    dcpCallApi.createAccountDcp(intent.getStringExtra("isMobileVerified"), intent.getStringExtra("activityType"));
                }
            }
        } catch (Exception e) {
            AppUtilities.processException(e, "AppDcpService", null, null);
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        AppUtilities.processException(e, "AppDcpService", null, request);
        stopSelf();
        Log.e("response", "Service Stopping!");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Any code other than 200 skips parsing but still stops the service.
        if (response.code() == 200) {
            // OkHttp's body can be read only once, so the text is kept in a local.
            String chatterResponseData = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(chatterResponseData);
                // A "status" key marks a response carrying contact_id; any other body is treated
                // as a visitor response. A missing key throws JSONException, which is only
                // printed, and the preferences after it are not written.
                if(jsonObject.has("status")) {
                    AppUtilities.writeToPref("contact_id", jsonObject.getString("contact_id"));
                } else {
                    AppUtilities.writeToPref("VISITOR_SESSION_ID", jsonObject.getString("visitor_session_id"));
                    // VISITOR_ID is stored only when empty, so the first id persists while the
                    // session id is replaced on every visitor response.
                    if (AppValidate.isEmpty(AppUtilities.readFromPref("VISITOR_ID"))) {
                        AppUtilities.writeToPref("VISITOR_ID", jsonObject.getString("visitor_id"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        stopSelf();
        Log.e("response", "Service Stopping!");
    }
}
