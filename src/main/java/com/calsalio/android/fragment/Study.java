/*
 * Shows one purchased course: a header with its title, enrolment and rating, four study tabs, and
 * a rating bottom sheet. The product arrives as a parcelable argument in onCreateView.
 * initializeVar needs that product, because it fills the header and, through getFragmentWithArg,
 * serialises the product to JSON into each tab's arguments. The rating sheet is created once per
 * view and shown from onViewClick. The back button switches the Home bottom navigation instead of
 * popping this fragment.
 */
package com.calsalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.activity.Home;
import com.calsalio.android.co.CmsCourseSubjectsCO;
import com.calsalio.android.co.CmsCoursesCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.study.MockTest;
import com.calsalio.android.fragment.study.PracticeTest;
import com.calsalio.android.fragment.study.PreviousPapper;
import com.calsalio.android.fragment.study.TheoryModule;
import com.calsalio.android.fragment.study_fragments.BottomRating;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Study extends AbstractFragment {

    private View rootView;
    private BottomRating studyBottomPopUp;

    public ArrayList<CmsCoursesCO> cmsCoursesCOList = new ArrayList<>();
    public ArrayList<ShpProductsCO> userPurchasedProductCOList = new ArrayList<>();
    public List<CmsCourseSubjectsCO> cmsCourseSubjectsCOList = new ArrayList<>();
    /**
     * Set only from the arguments and left null when no bundle is passed; initializeVar reads its
     * fields without a check, so the argument is required.
     */
    ShpProductsCO shpProductsCO;
    String position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_study, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shpProductsCO = bundle.getParcelable("userPurchasedProductCO");
            position = bundle.getString("position");
        }

        initializeVar(rootView);
        return rootView;
    }

    private void initializeVar(View rootView) {
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tl_study);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.vp_study);

        TextView course_title = (TextView)rootView.findViewById(R.id.product_title);
        TextView count = (TextView)rootView.findViewById(R.id.tv_count_people);
        TextView count_star = (TextView)rootView.findViewById(R.id.tv_count_star);
        TextView tv_rate = (TextView) rootView.findViewById(R.id.tv_rate);

        ImageButton ibBackStudy = (ImageButton)rootView.findViewById(R.id.ib_back_study);

        course_title.setText(shpProductsCO.title);
        count.setText(shpProductsCO.totalEnroll);
        count_star.setText(shpProductsCO.avgRate);

        // Uses the child fragment manager so the tab pages belong to this fragment; each page
        // receives the same product JSON.
        StudyTabAdapter adapter = new StudyTabAdapter(getChildFragmentManager());
        adapter.addFragment(getFragmentWithArg(new TheoryModule()), "Theory Modules");
        adapter.addFragment(getFragmentWithArg(new PracticeTest()), "Practice Tests");
        adapter.addFragment(getFragmentWithArg(new MockTest()), "Mock Tests");
        adapter.addFragment(getFragmentWithArg(new PreviousPapper()), "Previous Year Papers");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tv_rate.setOnClickListener(this);

        // Built once per view with the product id and reused for every tap on the rate label.
        studyBottomPopUp = BottomRating.newInstance(shpProductsCO.id);
        studyBottomPopUp.setDialogResult(new BottomRating.OnMyDialogResult() {
            @Override
            public void finish(String result) {

            }
        });

        // Back selects the book item of Home's bottom navigation, so the host must be Home.
        ibBackStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Home) getActivity()).bottomNavigationView.setSelectedItemId(R.id.navigation_book);
            }
        });

    }

    @Override
    protected void onViewClick(View targetView) {
        switch (targetView.getId()) {
                case R.id.tv_rate:
                    // Showing a dialog fragment that is already added would fail, so repeated taps
                    // while the sheet is open are ignored.
                    if(studyBottomPopUp.isAdded()) {
                        return;
                    }
                    studyBottomPopUp.show(getActivity().getSupportFragmentManager(),"post_share");
                break;
            }
    }

    /**
     * Copies the elements in order into a new ArrayList. An empty input gives an empty list, and a
     * null input throws NullPointerException in the loop.
     */
    public ArrayList<CmsCourseSubjectsCO> listToArrayList(List<CmsCourseSubjectsCO> cmsCourseSubjects){
        ArrayList<CmsCourseSubjectsCO> locationArrayList =new ArrayList<>();
        for(CmsCourseSubjectsCO location : cmsCourseSubjects){
            locationArrayList.add(location);
        }
        return locationArrayList;
    }

    /**
     * Same parallel-list design as the home pager: pages and titles share an index, and getItem
     * returns the stored instances.
     */
    public class StudyTabAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        StudyTabAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    protected void onApiCallSuccess(Object data, CallApi callApi) {

    }


    @Override
    protected String getTAG() {
        return Study.class.getSimpleName();
    }

    /**
     * Replaces any existing arguments with a fresh Bundle holding the product as JSON. The JSON is
     * produced at call time, so later changes to shpProductsCO do not reach the tab.
     */
    public Fragment getFragmentWithArg(Fragment fragment) {
        Bundle args = new Bundle();
        args.putString("shpProductsCO", AppController.gson.toJson(shpProductsCO));
        fragment.setArguments(args);
        return fragment;
    }
}
