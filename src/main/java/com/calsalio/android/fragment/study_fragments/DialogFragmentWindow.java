/*
 * Hosts three child fragments in a tabbed ViewPager, each given the same courseId argument, and
 * sizes its dialog window to fill the screen on start. Page titles come from string resources, and
 * the tab bar takes them from the adapter.
 */
package com.calsalio.android.fragment.study_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A course's study window, full screen: the pages Learning Area (sections and units of the course
 * given by "courseId"), Notes and Downloads. "is_notes" = "1" opens it at the Notes page.
 */
public class DialogFragmentWindow extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog is showing, so its window exists and can be sized to
        // match the parent in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_window, container, false);
        // Null arguments leave courseId null, and the null is still passed to every page.
        final String courseId = getArguments() != null ? getArguments().getString("courseId") : null;
        final String[] titles = {getString(R.string.scr_dialog_window_learning_area),
                getString(R.string.scr_dialog_window_notes), getString(R.string.scr_dialog_window_downloads)};
        ViewPager viewPager = view.findViewById(R.id.dialog_window_pager);
        // A limit of 2 with three pages keeps every page's view alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager ties the pages' lifecycle to this dialog.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // Position 0 is the learning area and 1 is notes. Any other position gives
                // downloads, and since getCount is 3, only 2 reaches that branch.
                if (position == 0) {
                    fragment = new LearningAreaFragment();
                } else if (position == 1) {
                    fragment = new LearningNotesSection();
                } else {
                    fragment = new LearningDownLoadSection();
                }
                Bundle args = new Bundle();
                args.putString("courseId", courseId);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.dialog_window_tabs);
        // The tabs are built from the adapter's count and page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Only the exact string "1" opens the Notes page; any other value, or none, opens at page
        // 0.
        if (getArguments() != null && "1".equals(getArguments().getString("is_notes"))) {
            viewPager.setCurrentItem(1);
        }
        view.findViewById(R.id.dialog_window_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
