/*
 * Shows search results for one keyword across six tabs. onCreate reads the keyword and an optional
 * tab index from the launching intent and builds one fragment per result type, all receiving the
 * keyword in the same Bundle. It attaches them to a ViewPager, links the TabLayout so tab labels
 * come from the adapter's titles, and then jumps to the requested tab. Tapping the search box
 * closes this screen, returning to whatever opened it.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.fragment.AllResourcesFragment;
import com.calsalio.android.fragment.FragmentSearchBridgeProfile;
import com.calsalio.android.fragment.LabelFragment;
import com.calsalio.android.fragment.SearchArticleFragment;
import com.calsalio.android.fragment.SearchPollFragment;
import com.calsalio.android.fragment.SearchQuestionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchBridge extends AbstractActivity {

    private TabLayout search_badge_tabs;
    private ViewPager search_badge_viewpager;

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.search_bridge_edittext:
                this.finish();
                break;
        }
    }
    @Override
    protected String getTAG() {
        return SearchBridge.class.getSimpleName();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bridge);
        EditText search_bridge_edittext = (EditText) findViewById(R.id.search_bridge_edittext);
        LinearLayout search_bridge_layout = (LinearLayout)findViewById(R.id.search_bridge_edit_view);
        search_bridge_edittext.setOnClickListener(this);
        Intent intent = getIntent();

        String tabposition = intent.getStringExtra("tabSection");
        String keyword= intent.getStringExtra("searchText");
        // The search box shows the unescaped keyword, while the fragments below receive the
        // keyword exactly as it arrived in the intent.
        search_bridge_edittext.setText(AppUtilities.unEscapeText(keyword));

        search_badge_viewpager = (ViewPager) findViewById(R.id.search_badge_viewpager);
        setupViewPager(search_badge_viewpager,keyword);

        search_badge_tabs = (TabLayout) findViewById(R.id.search_badge_tabs);
        // setupWithViewPager runs after the adapter is set, so the tabs are built from its six
        // page titles.
        search_badge_tabs.setupWithViewPager(search_badge_viewpager);
        // The index is applied last, once pages exist. Positions follow the order of addFrag
        // calls: a "tabSection" of " 2 " trims to 2 and opens the questions tab. A missing or
        // non-numeric value leaves the first tab selected.
        if (tabposition != null) {
            try {
                search_badge_viewpager.setCurrentItem(Integer.parseInt(tabposition.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    protected void onApiCallSuccess(Object output, CallApi api) {

    }

    private void setupViewPager(ViewPager viewPager, String keyword) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // One Bundle instance with key "searchText" is set as the arguments of every fragment.
        Bundle extra = new Bundle();
        extra.putString("searchText",keyword);

        AllResourcesFragment allResourcesFragment = new AllResourcesFragment();
        allResourcesFragment.setArguments(extra);
        adapter.addFrag(allResourcesFragment, getString(R.string.all_resources));

        SearchArticleFragment searchArticleFragment = new SearchArticleFragment();
        searchArticleFragment.setArguments(extra);
        adapter.addFrag(searchArticleFragment, getString(R.string.articles));

        SearchQuestionFragment searchQuestionFragment = new SearchQuestionFragment();
        searchQuestionFragment.setArguments(extra);
        adapter.addFrag(searchQuestionFragment, getString(R.string.questions));

        LabelFragment labelFragment = new LabelFragment();
        labelFragment.setArguments(extra);
        adapter.addFrag(labelFragment, getString(R.string.label));

        SearchPollFragment searchPollFragment = new SearchPollFragment();
        searchPollFragment.setArguments(extra);
        adapter.addFrag(searchPollFragment, getString(R.string.polls));

        FragmentSearchBridgeProfile fragmentSearchBridgeProfile = new FragmentSearchBridgeProfile();
        fragmentSearchBridgeProfile.setArguments(extra);
        adapter.addFrag(fragmentSearchBridgeProfile, getString(R.string.profiles));

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their titles in two parallel lists; addFrag appends to both, so index i
     * of each list describes the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks for it only when the
            // manager has no fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
