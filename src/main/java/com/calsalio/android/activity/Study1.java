/*
 * Shows one course from a list passed in the launching intent. The position extra selects the
 * course, whose title, enrolment count and average rating fill the header. That course's subject
 * list is copied into the arguments of each of four tab fragments (theory, practice, previous
 * papers and mock tests), which are placed in a view pager linked to a tab strip. Tapping the rate
 * label opens a rating bottom sheet that is created once during setup.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.co.CmsCourseSubjectsCO;
import com.calsalio.android.co.CmsCoursesCO;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.study.MockTest;
import com.calsalio.android.fragment.study.PracticeTest;
import com.calsalio.android.fragment.study.PreviousPapper;
import com.calsalio.android.fragment.study.TheoryModule;
import com.calsalio.android.fragment.study_fragments.BottomRating;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Study1 extends AbstractActivity {

    private BottomRating studyBottomPopUp;
    /**
     * Replaced by the parcelable list from the intent extras; it stays empty when the intent
     * carries no extras.
     */
    public ArrayList<CmsCoursesCO> cmsCoursesCOList = new ArrayList<>();
    /**
     * Subjects of the selected course. It is set in initializeVar before any tab fragment is
     * built, because getFragmentWithArg reads it.
     */
    public List<CmsCourseSubjectsCO> cmsCourseSubjectsCOList = new ArrayList<>();
    /**
     * Index of the chosen course, carried as a string extra and parsed later in initializeVar.
     */
    String position;

    @Override
    protected String getTAG() {
        return Study1.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        Bundle bundle = getIntent().getExtras();
        // Both extras are read only when the intent carries a bundle.
        if(getIntent().getExtras() != null){
            cmsCoursesCOList = bundle.getParcelableArrayList("cmsCoursesCOList");
            position = bundle.getString("position");
        }
        initializeVar();
    }

    private void initializeVar() {

        // toolbar
        Toolbar toolbarReview = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarReview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TabLayout tabLayout = findViewById(R.id.tl_study);
        ViewPager viewPager = findViewById(R.id.vp_study);
        TextView product_title = findViewById(R.id.product_title);
        TextView tv_count_people = findViewById(R.id.tv_count_people);
        TextView tv_count_star = findViewById(R.id.tv_count_star);
        TextView tv_rate = findViewById(R.id.tv_rate);

        // position must be decimal text naming an index inside cmsCoursesCOList. Integer.parseInt
        // throws NumberFormatException on null or non-numeric text, and get throws for an index
        // out of range. For example, "2" with three courses selects the third.
        CmsCoursesCO list = cmsCoursesCOList.get(Integer.parseInt(position));
        // This assignment must come before the tab fragments below, since getFragmentWithArg
        // copies this list into each fragment's arguments.
        cmsCourseSubjectsCOList = list.cmsCourseSubjectsCOList;

        product_title.setText(list.title);
        tv_count_people.setText(list.shpProductsCO.totalEnroll);
        tv_count_star.setText(list.shpProductsCO.avgRate);

        // Each page gets its data through arguments, which survive when the state adapter tears
        // down an off-screen page and rebuilds it later.
        StudyTabAdapter studyTabAdapter = new StudyTabAdapter(getSupportFragmentManager());

        // Tab order follows insertion: theory at 0, practice at 1, previous papers at 2 and mock
        // tests at 3.
        studyTabAdapter.addFragment(getFragmentWithArg(new TheoryModule()),"Theory Module");
        studyTabAdapter.addFragment(getFragmentWithArg(new PracticeTest()),"Practice test");
        studyTabAdapter.addFragment(getFragmentWithArg(new PreviousPapper()),"Previous year papers");
        studyTabAdapter.addFragment(getFragmentWithArg(new MockTest()),"Mock test");
        viewPager.setAdapter(studyTabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tv_rate.setOnClickListener(this);


        // The sheet is built once here and reused for every tap on the rate label.
        studyBottomPopUp = BottomRating.newInstance("product_id");
        studyBottomPopUp.setDialogResult(new BottomRating.OnMyDialogResult() {
            @Override
            public void finish(String result) {
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_rate:
                // Skips a second show while the sheet is still attached; adding the same fragment
                // twice would throw IllegalStateException.
                if (studyBottomPopUp.isAdded())
                    return;
                studyBottomPopUp.show(getSupportFragmentManager(), "post_share");
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public class StudyTabAdapter extends FragmentStatePagerAdapter {

        /**
         * Parallel lists: index i of each describes the same page, and addFragment appends to both
         * so their lengths stay equal.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        StudyTabAdapter(FragmentManager fm) {
            super(fm);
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
        public int getCount()
        {
            return mFragmentList.size();
        }

    }

    /**
     * Copies the element references into a new ArrayList, because Bundle stores parcelable lists
     * only as ArrayList. The subject objects themselves are shared, not cloned; for a
     * three-subject course each call returns a fresh three-element list.
     */
    public ArrayList<CmsCourseSubjectsCO> listToArrayList(List<CmsCourseSubjectsCO> inputList) {
        ArrayList<CmsCourseSubjectsCO> outputArrayList = new ArrayList<>();
        for (CmsCourseSubjectsCO cmsCourseSubjectsCO : inputList){
            outputArrayList.add(cmsCourseSubjectsCO);
        }
        return outputArrayList;
    }

    /**
     * Gives a tab the current subject list under the key cmsCourseSubjectsCOList. Each call makes
     * its own copy, so the four fragments never share one list object. Any arguments the fragment
     * already had are replaced.
     */
    public Fragment getFragmentWithArg(Fragment fragment) {

        Bundle bundle = new Bundle();
        ArrayList<CmsCourseSubjectsCO> cmsCoursesArratList = listToArrayList(cmsCourseSubjectsCOList);
        bundle.putParcelableArrayList("cmsCourseSubjectsCOList",cmsCoursesArratList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {

    }
}
