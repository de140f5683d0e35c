/*
 * Lists the product's courses and opens a dialog for the one tapped. The product is parsed from a
 * JSON string argument with Gson, and its course list feeds the adapter directly. A course tap
 * first sends a silent saveUserStudyTimeDetails request with the product and course ids. It then
 * shows DialogFragmentWindow with the course id and "is_notes" set to "0". onApiCallSuccess and
 * onViewClick are empty, so the reply to the study-time request is dropped and no view click is
 * acted on.
 */
package com.calsalio.android.fragment.study;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.TheoryModuleAdapter;
import com.calsalio.android.co.CmsCoursesCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractFragment;
import com.calsalio.android.fragment.study_fragments.DialogFragmentWindow;

public class TheoryModule extends AbstractFragment{

    TheoryModuleAdapter theoryModuleAdapter;
    ShpProductsCO shpProductsCO;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_theory_module, container, false);

        Bundle bundle = getArguments();
        // Without this key shpProductsCO stays null, and reading its course list below throws a
        // NullPointerException.
        if (bundle != null && bundle.containsKey("shpProductsCO")) {
            shpProductsCO = AppController.gson.fromJson(bundle.getString("shpProductsCO"), ShpProductsCO.class);
        }

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_module_list);
        TextView tvNoTheory = (TextView) rootView.findViewById(R.id.tv_no_theory);
        // Only the empty case changes visibility; otherwise the list and the text keep the
        // visibility the layout gives them.
        if (shpProductsCO.cmsCoursesCOList.size() == 0) {
            tvNoTheory.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // The adapter receives the product's own course list, so a tapped position indexes that
        // list directly at onCourseClick.
        theoryModuleAdapter = new TheoryModuleAdapter(getActivity(), shpProductsCO.cmsCoursesCOList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(theoryModuleAdapter);

        theoryModuleAdapter.setAttachClickListener(new TheoryModuleAdapter.CourseClickListener() {
            @Override
            public void onCourseClick(View view, int position) {
                Log.e("faf", "afsf");
                CmsCoursesCO cmsCoursesCO = shpProductsCO.cmsCoursesCOList.get(position);
                CallApi apiCall2 = new CallApi(API.saveUserStudyTimeDetails);
                apiCall2.addReqParams("productId", shpProductsCO.id);
                apiCall2.addReqParams("courseId", cmsCoursesCO.id);
                // The request is marked with isSilentCall. Its reply goes to the empty
                // onApiCallSuccess, and the dialog opens without waiting for it.
                apiCall2.isSilentCall = true;
                processCallApi(apiCall2);

                DialogFragmentWindow newFragment = new DialogFragmentWindow();
                Bundle args = new Bundle();
                args.putString("courseId", cmsCoursesCO.id);
                // is_notes is passed as the string "0", not as a number or boolean.
                args.putString("is_notes", "0");
                newFragment.setArguments(args);
                // Showing the dialog through the child fragment manager ties it to this fragment
                // rather than to the activity.
                newFragment.show(getChildFragmentManager(), "Morwen");
            }

        });
        return rootView;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected String getTAG() {
        return TheoryModule.class.getSimpleName();
    }

    /**
     * Every reply is ignored here, including the one for the study-time request.
     */
    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {

    }

}
