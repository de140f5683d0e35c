/*
 * Lists the product's past-exam tests and opens a web page in another app for the test or page a
 * user picks. The product is parsed from a JSON string argument with Gson, and initializeVar fills
 * the list and wires the taps. Row taps store the chosen test and whether the report was asked
 * for; a header tap clears the test. Each tap then requests a database access token. When the
 * token arrives, onApiCallSuccess builds the address from whatever those two fields hold at that
 * moment, so the fields must stay as set until the reply.
 */
package com.calsalio.android.fragment.study;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.StudyAdapter;
import com.calsalio.android.co.CmsTestsCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractFragment;

import java.util.ArrayList;
import java.util.Map;

public class PreviousPapper extends AbstractFragment {

    StudyAdapter studyAdapter;
    ShpProductsCO shpProductsCO;
    CmsTestsCO cmsTestsCO;
    /**
     * True after a row's report button and false after take test. It matters only while cmsTestsCO
     * is set.
     */
    Boolean takeTestOrReport = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_previous_paper, container, false);
        Bundle bundle = getArguments();
        // Without this key shpProductsCO stays null, and getFilterList throws when initializeVar
        // calls it.
        if (bundle != null && bundle.containsKey("shpProductsCO")) {
            shpProductsCO = AppController.gson.fromJson(bundle.getString("shpProductsCO"), ShpProductsCO.class);
        }
        initializeVar(rootView);
        return rootView;
    }

    private void initializeVar(View rootView) {
        TextView tvPreviousPaper = (TextView) rootView.findViewById(R.id.tv_previous_paper);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_study);
        TextView tvNoContent = (TextView) rootView.findViewById(R.id.tv_no_content);

        // The filter used here also takes tests of type "EXAM" (see getFilterList). apiCall
        // filters the same way, so adapter positions match the list it indexes.
        studyAdapter = new StudyAdapter(getActivity(), getFilterList("PREVIOUS_EXAM"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(studyAdapter);

        // The empty-state text shows only when neither "PREVIOUS_EXAM" nor "EXAM" tests exist.
        if (getFilterList("PREVIOUS_EXAM").size() > 0) {
            tvNoContent.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNoContent.setVisibility(View.VISIBLE);
        }

        // A header tap clears any test an earlier row tap picked, so it opens the access page.
        tvPreviousPaper.setOnClickListener(this);

        // Report taps call apiCall(true, …) and take-test taps call apiCall(false, …).
        studyAdapter.setAttachClickListener(new StudyAdapter.CourseClickListener() {
            @Override
            public void onViewReportClick(View view, int position) {
                apiCall(true, position);
            }

            @Override
            public void onTakeTestClick(View view, int position) {
                apiCall(false, position);
            }
        });

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_previous_paper:
                cmsTestsCO = null;
                CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                processCallApi(callApi);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return PreviousPapper.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // Only the token reply leads to a redirect; other methods are ignored.
        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            Map<String, String> cmp = (Map<String, String>) response;
            // The token is added to the query without encoding, and the redirect chosen next
            // follows redirect_url=.
            String url = "https://www.learnhub.example/include/misutils/ng-login?access_token=" + cmp.get("DB_ACCESS_TOKEN") + "&resourse_type=ANDROID&redirect_url=";
            // With a test set, the redirect is the encoded report path (test id and attempt id)
            // when the flag is true. Otherwise it is the encoded study path built from
            // "previous_exam", the test id and the product id. With no test set, the encoded
            // access address is followed by the unencoded product id.
            url += cmsTestsCO != null ? (takeTestOrReport ? AppUtilities.getEncodedUrl(getString(R.string.study_tabs_report_url, cmsTestsCO.id, cmsTestsCO.userTestAttemptId)) : AppUtilities.getEncodedUrl(getString(R.string.study_tabs_url, "previous_exam", cmsTestsCO.id, shpProductsCO.id))) : AppUtilities.getEncodedUrl("https://www.learnhub.example/member/student/get-access?product=") + shpProductsCO.id;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity throws ActivityNotFoundException if no app can open the address.
            startActivity(intent);
        }
    }

    /**
     * Besides the requested type, every test whose type is "EXAM" is kept, whatever argument is
     * passed; case is ignored for both. For example, types "PREVIOUS_EXAM", "exam", "MOCK" give
     * the first two in that order. A null type throws.
     */
    public ArrayList<CmsTestsCO> getFilterList(String type) {
        ArrayList<CmsTestsCO> cmsTestsCOList = new ArrayList<>();
        for (CmsTestsCO testsCO : shpProductsCO.cmsTestsCOList) {
            if (testsCO.type.equalsIgnoreCase(type) || (testsCO.type.equalsIgnoreCase("EXAM"))) {
                cmsTestsCOList.add(testsCO);
            }
        }
        return cmsTestsCOList;
    }

    public void apiCall(boolean takeTest, int position) {
        takeTestOrReport = takeTest;
        // Rebuilds the same filtered list so the position chooses the row that was tapped; a
        // position out of range throws IndexOutOfBoundsException.
        cmsTestsCO = getFilterList("PREVIOUS_EXAM").get(position);
        CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
        processCallApi(callApi);
    }
}
