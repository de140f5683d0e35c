/*
 * Hosts a two-tab sort and filter screen: a SortBy fragment at position 0 and a FilterBy fragment
 * at position 1, in one view pager. The fragments hand the activity communicator objects through
 * the two registration methods, and the reset and apply buttons push command strings through those
 * objects. A sort choice reaches the filter tab through onSorted. sendQuestionFilterCOData ends
 * the screen by returning the chosen criteria to the caller as the activity result.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.FilterBy;
import com.calsalio.android.fragment.SortBy;
import com.calsalio.android.interfaces.FragmentCommunicator;
import com.calsalio.android.interfaces.FragmentCommunicatorSortBy;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * Activity for sort and filter qustion screen
 * */
public class SortAndFilter extends AbstractActivity implements
        SortBy.onSortListener,
        FilterBy.SortedFilteredListener
{

    private TabLayout tabLayout;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private RelativeLayout rlApply,rlSortFilter;
    /**
     * Set only by onAppliedResetClick and used by both button handlers, so it must be registered
     * before either button is clicked.
     */
    FragmentCommunicator fragmentCommunicator;
    /**
     * Set only by onResetClick and used only by the reset button.
     */
    FragmentCommunicatorSortBy fragmentCommunicatorSortBy;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_and_filter);
        initializeApp();
    }

    @Override
    protected void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_reset_sort_filter:

                // Reset goes to both tabs, so each communicator receives RESET.
                fragmentCommunicator.passData("RESET");
                fragmentCommunicatorSortBy.passData("RESET");

                break;

            case R.id.rl_apply_filter:

                // Apply is sent only to the filter communicator; the sort tab is not told.
                fragmentCommunicator.passData("APPLIED");

                break;
        }
    }

    @Override
    protected String getTAG()
    {
        return SortAndFilter.class.getSimpleName();
    }

    private void initializeApp()
    {
        // Set Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar_sort_filter);
        setSupportActionBar(toolbar);
        rlSortFilter = (RelativeLayout) findViewById(R.id.rl_reset_sort_filter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager_sort_filter);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tab_sort_filter);
        // Tabs take their labels from the adapter's page titles, giving Sort by first and Filter
        // By second.
        tabLayout.setupWithViewPager(viewPager);
        rlApply = (RelativeLayout) findViewById(R.id.rl_apply_filter);
        // Both buttons share this activity as their listener and are told apart by view id in
        // onViewClick.
        rlApply.setOnClickListener(this);
        rlSortFilter.setOnClickListener(this);
    }

    private void setupViewPager(ViewPager viewpager)
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order fixes page positions: SortBy is 0 and FilterBy is 1, which the lookup in
        // onSorted depends on.
        adapter.addFragment(new SortBy(), "Sort by");
        adapter.addFragment(new FilterBy(), "Filter By");
        viewpager.setAdapter(adapter);
    }

    @Override
    public void onSorted(String param)
    {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>.
        // Position 1 therefore finds the FilterBy instance the manager actually holds, which may
        // be a restored one rather than the object added in setupViewPager. The cast assumes that
        // page is already attached.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_sort_filter + ":" + 1);
        ((FilterBy) page).receivedDataFromSortByFragment(param);
    }

    @Override
    public void sendQuestionFilterCOData(QuestionFilterCO questionFilterCO)
    {
        // The criteria travel back under the extra key questionFilterCO together with RESULT_OK,
        // so the caller has to read that exact key.
        Intent intent = new Intent();
        intent.putExtra("questionFilterCO", questionFilterCO);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stores the filter tab's communicator, which both the apply and reset buttons then write to.
     */
    public void onAppliedResetClick(FragmentCommunicator fragmentCommunicator)
    {
         this.fragmentCommunicator=fragmentCommunicator;
    }

    /**
     * Stores the sort tab's communicator, which only the reset button writes to.
     */
    public void onResetClick(FragmentCommunicatorSortBy fragmentCommunicatorSortBy)
    {
        this.fragmentCommunicatorSortBy=fragmentCommunicatorSortBy;
    }


    /**
     * Keeps fragments and titles in two parallel lists, so index i in each describes the same
     * page. addFragment is the only writer and keeps both lists the same length.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager)
        {
            super(manager);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar up arrow behaves like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // filter data; the super call still runs afterwards.
        if( keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi)
    {

    }
}
