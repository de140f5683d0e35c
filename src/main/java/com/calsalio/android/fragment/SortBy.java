/*
 * Builds the sort tab of the sort-and-filter screen: one radio button per sorting option of a
 * QuestionFilterCO loaded from preferences. The preference key used is whatever the "LAND_FROM"
 * preference holds, so each entry screen keeps its own filter. Tapping a button checks it,
 * unchecks the others by looking them up through their id tags, and reports the option's code to
 * the hosting activity through onSortListener. The activity's reset signal checks a default option
 * that depends on the entry screen. onAttach must succeed before any tap, because the listener is
 * cast from the activity there.
 */
package com.calsalio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.calsalio.android.R;
import com.calsalio.android.activity.SortAndFilter;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.interfaces.FragmentCommunicatorSortBy;

public class SortBy extends AbstractFragment {

    /**
     * Container for the inflated rows; each row's radio button is tagged with its sorting option's
     * id so it can be found again.
     */
    private LinearLayout llQuestionSort;
    /**
     * Loaded once per onCreateView; its sortingCOList supplies both the buttons and their order.
     */
    private QuestionFilterCO questionFilterCO;

    onSortListener onSortListener;

    // to CallBack Activity
    public interface onSortListener {

        /**
         * Receives the code of the tapped option, for example "POINT" or "TIME_NEWEST".
         */
        void onSorted(String code);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_by, container, false);


        llQuestionSort = (LinearLayout) view.findViewById(R.id.ll_question_sort);

        // Reading Data from prefernce
        questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(AppUtilities.readFromPref("LAND_FROM"));
        // Inflate all SORT Tab
        inflateSortRadioButton();

        ((SortAndFilter) getActivity()).onResetClick(new FragmentCommunicatorSortBy() {
            @Override
            public void passData(String data) {
                // Only the "RESET" message, compared without case, does anything. Reset changes
                // which buttons are checked but does not call onSorted or change isSelected on the
                // options.
                if (data.equalsIgnoreCase("RESET")) {
                    for (int i = 0; i < questionFilterCO.sortingCOList.size(); i++) {

                        // Doubt Section and My Saved Posts default to "TIME_NEWEST"; every other
                        // entry screen defaults to "POINT". If no option has the default code,
                        // reset leaves all buttons unchecked.
                        if (AppUtilities.readFromPref("LAND_FROM").equalsIgnoreCase(IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString()) ||
                                AppUtilities.readFromPref("LAND_FROM").equalsIgnoreCase(IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString())
                                ) {
                            //If Its Doubt Section or My Saved Posts
                            if (questionFilterCO.sortingCOList.get(i).code.equalsIgnoreCase("TIME_NEWEST")) {
                                ((RadioButton) llQuestionSort.findViewWithTag(questionFilterCO.sortingCOList.get(i).id).findViewById(R.id.radioButton_sort)).setChecked(true);

                            } else {
                                ((RadioButton) llQuestionSort.findViewWithTag(questionFilterCO.sortingCOList.get(i).id).findViewById(R.id.radioButton_sort)).setChecked(false);

                            }

                        } else {
                            //Other than Doubt Section & My Saved Posts
                            if (questionFilterCO.sortingCOList.get(i).code.equalsIgnoreCase("POINT")) {
                                ((RadioButton) llQuestionSort.findViewWithTag(questionFilterCO.sortingCOList.get(i).id).findViewById(R.id.radioButton_sort)).setChecked(true);

                            } else {
                                ((RadioButton) llQuestionSort.findViewWithTag(questionFilterCO.sortingCOList.get(i).id).findViewById(R.id.radioButton_sort)).setChecked(false);

                            }
                        }

                    }
                }


            }
        });
        return view;
    }


    private void inflateSortRadioButton() {
        // One row per sorting option; an empty list leaves the tab blank.
        for (int i = 0; i < questionFilterCO.sortingCOList.size(); i++) {
            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.question_single_sort_design, null);


            final RadioButton radioButton = (RadioButton) v.findViewById(R.id.radioButton_sort);
            radioButton.setText(questionFilterCO.sortingCOList.get(i).title);
            // The id tag is what findViewWithTag matches later, both for unchecking on tap and for
            // the reset.
            radioButton.setTag(questionFilterCO.sortingCOList.get(i).id);

            // The initial check state comes from the stored options, so more than one button, or
            // none, can start checked.
            if (questionFilterCO.sortingCOList.get(i).isSelected) {
                radioButton.setChecked(true);

            } else {
                radioButton.setChecked(false);
            }

            // Copied into a final local so the click listener knows which option its button
            // belongs to.
            final int position = i;

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The rows sit in a plain LinearLayout rather than a RadioGroup, so this loop
                    // keeps a single button checked: the tapped option's id checks it, every other
                    // id is unchecked.
                    for (int j = 0; j < questionFilterCO.sortingCOList.size(); j++) {

                        if (questionFilterCO.sortingCOList.get(position).id.equals(questionFilterCO.sortingCOList.get(j).id)) {
                            radioButton.setChecked(true);
                            // Called inside the loop, once for each option whose id equals the
                            // tapped one; with unique ids that is exactly once.
                            onSortListener.onSorted(questionFilterCO.sortingCOList.get(position).code);
                        } else {
                            ((RadioButton) llQuestionSort.findViewWithTag(questionFilterCO.sortingCOList.get(j).id).findViewById(R.id.radioButton_sort)).setChecked(false);

                        }
                    }
                }
            });


            llQuestionSort.addView(v);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // onAttach runs before onCreateView, so the listener is set before any button exists;
            // a host activity that does not implement onSortListener fails here with a
            // ClassCastException.
            onSortListener = (SortBy.onSortListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    protected void onViewClick(View v) {

        switch (v.getId()) {

        }

    }

    @Override
    protected String getTAG() {
        return SortBy.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {

    }

}
