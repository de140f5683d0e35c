/*
 * Shows a two-pane filter editor for a QuestionFilterCO that is loaded from preferences under the
 * "LAND_FROM" value. The left pane lists filter types and the right pane shows checkboxes for the
 * chosen type. Every checkbox writes its isSelected flag straight into the shared
 * questionFilterCO, so that object holds all of the editor's state. The host must be a
 * SortAndFilter that implements SortedFilteredListener. Its apply and reset buttons reach this
 * fragment through a FragmentCommunicator: apply validates, saves and sends the object, and reset
 * restores default selections and rebuilds the panes.
 */
package com.calsalio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calsalio.android.R;
import com.calsalio.android.activity.SortAndFilter;
import com.calsalio.android.co.CatSubjectsCO;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.co.QuestionFilterStatusCO;
import com.calsalio.android.co.QuestionFilterTypesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.interfaces.FragmentCommunicator;

import java.util.HashMap;
import java.util.Map;

/**
 * Filter by fragment Shows data regarding QuestionFilterCO.
 */
public class FilterBy extends AbstractFragment{

    /**
     * Host activity callback, set in onAttach, that receives the filter object after a successful
     * apply.
     */
    SortedFilteredListener sortedFilteredListener;
    /**
     * llFilterType holds one row per filter type, tagged with the type id so click handlers can
     * find sibling rows. llFilterTypeValues is cleared and refilled with checkboxes whenever a
     * type is chosen.
     */
    private LinearLayout llFilterType,                  // ll containing list of types
            llFilterTypeValues,                         // ll containing inflated views
            llFilterView;
    /**
     * Shown in place of llFilterView when the filter object has no filter types.
     */
    private RelativeLayout rlNoFilter;
    /**
     * Working filter state, replaced in onCreateView by the stored copy and then changed in place
     * by checkbox listeners, sort selection and reset.
     */
    private QuestionFilterCO questionFilterCO;

    /**
     * Starts with a fresh QuestionFilterCO, which onCreateView later replaces with the one read
     * from preferences.
     */
    public FilterBy() {
        questionFilterCO = new QuestionFilterCO();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the host activity does not implement SortedFilteredListener, and the
        // rethrown exception carries a generic message instead of the original one.
        try
        {
            sortedFilteredListener = (SortedFilteredListener) getActivity();  // setting callback to send sort filtered changed values to activity
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    protected void onViewClick(View view) {
        view.getId();
    }

    @Override
    protected void onApiCallSuccess(Object responseData, CallApi api) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_by, container, false);
        llFilterType = (LinearLayout) view.findViewById(R.id.ll_filter_types);
        llFilterTypeValues = (LinearLayout) view.findViewById(R.id.ll_filter_type_values);
        llFilterView = (LinearLayout) view.findViewById(R.id.ll_filters_view);
        rlNoFilter = (RelativeLayout) view.findViewById(R.id.rl_no_filter);
        ((SortAndFilter) getActivity()).onAppliedResetClick(new FragmentCommunicator() {        // triggers when apply or reset button is clicked
            @Override
            public void passData(String data) {
                if (data.equalsIgnoreCase("APPLIED")) {
                    // When validation fails, checkValidation has already shown a toast, and
                    // nothing is saved or sent.
                    if(checkValidation())
                    {
                        // Saving before notifying means the listener gets the same state that is
                        // now stored under the current LAND_FROM key.
                        QuestionFilterCO.saveQuestionFilterCOToPrefernce(questionFilterCO, AppUtilities.readFromPref("LAND_FROM"));
                        sortedFilteredListener.sendQuestionFilterCOData(questionFilterCO);
                    }
                }
                else if (data.equalsIgnoreCase("RESET")) {
                    resetData();
                }
            }
        });

        // Loaded after the layout fields are bound, because inflateFilterTypes needs both the
        // object and those layouts.
        questionFilterCO = QuestionFilterCO.getQuestionFilterCOFromPrefernce(AppUtilities.readFromPref("LAND_FROM"));
        inflateFilterTypes();
        return view;
    }


    @Override
    protected String getTAG() {
        return FilterBy.class.getSimpleName();
    }


    /**
     * Called with the code chosen on the sort screen, and keeps exactly one sort option selected.
     * For example, code "POINT" sets POINT to true and every other option to false. If no option
     * has a matching code, all of them end up false.
     */
    public void receivedDataFromSortByFragment(String code) {
        for (int i = 0; i < questionFilterCO.sortingCOList.size(); i++) { // marking only the sorting option with the given code as selected
            if (questionFilterCO.sortingCOList.get(i).code.equals(code))
                questionFilterCO.sortingCOList.get(i).isSelected = true;
            else
                questionFilterCO.sortingCOList.get(i).isSelected = false;
        }
    }

    //method inflates view in doubt type list depending on size of list
    private void inflateFilterTypes() {
        // Clearing first lets resetData call this again without duplicating rows.
        llFilterType.removeAllViews();
        for (int i = 0; i < questionFilterCO.questionFilterTypesCOList.size(); i++) {
            final QuestionFilterTypesCO questionFilterTypesCO = questionFilterCO.questionFilterTypesCOList.get(i);
            LayoutInflater layoutInflater = (LayoutInflater) AppController.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = layoutInflater.inflate(R.layout.single_question_filter_type_design, null);
            TextView tvFilterTypeTitle = (TextView) convertView.findViewById(R.id.tv_filter_type_title);
            final RelativeLayout rlFilterType = (RelativeLayout) convertView.findViewById(R.id.rl_filter_type);
            View view_filter_type = convertView.findViewById(R.id.view_filter_type);
            tvFilterTypeTitle.setText(questionFilterTypesCO.title);
            // The type id becomes the row tag, and the click handler later finds rows with
            // findViewWithTag, so the ids need to be distinct across types.
            convertView.setTag(questionFilterTypesCO.id);

            // The first row keeps the layout's own background as the selected look, and its values
            // are shown at once, while every other row gets the grey unselected color. For
            // example, types [STATUS, CATEGORY] open with the status checkboxes visible.
            if (i != 0)
                rlFilterType.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_filter));
            else
                inflateFilterTypeValues(questionFilterTypesCO.code);
            // Hides the separator under the last row.
            if (i == questionFilterCO.questionFilterTypesCOList.size() - 1)
                view_filter_type.setVisibility(View.GONE);
            // With only one type, that single row is also painted grey, which overrides the
            // selected look it got as index 0.
            if (questionFilterCO.questionFilterTypesCOList.size() == 1)
                rlFilterType.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_filter));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paints the clicked row white and every other row grey, finding each other
                    // row by its tag inside llFilterType.
                    for (int j = 0; j < questionFilterCO.questionFilterTypesCOList.size(); j++) {
                        if (questionFilterTypesCO.id.equals(questionFilterCO.questionFilterTypesCOList.get(j).id))
                            rlFilterType.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.default_screen_white));
                        else {
                            RelativeLayout rlJ = (RelativeLayout) llFilterType.findViewWithTag(questionFilterCO.questionFilterTypesCOList.get(j).id).findViewById(R.id.rl_filter_type);
                            rlJ.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_filter));
                        }
                    }
                    // The values pane is rebuilt from the current state, so choices made under
                    // another type carry over. For example, the subject list follows whichever
                    // categories are checked at that moment.
                    inflateFilterTypeValues(questionFilterTypesCO.code);
                }
            });

            llFilterType.addView(convertView);
        }
        // With no filter types, the whole filter area is hidden and the empty-state layout is
        // shown instead.
        if (questionFilterCO.questionFilterTypesCOList.size() == 0) {
            llFilterView.setVisibility(View.GONE);
            rlNoFilter.setVisibility(View.VISIBLE);
        }
    }

    //method inflates view in doubt type value list depending on size of list
    private void inflateFilterTypeValues(String code) {
        // A code that matches none of the three types leaves the values pane empty.
        llFilterTypeValues.removeAllViews();

        if (code.equals(IConstants.QUESTION_FILTER_TYPES.STATUS.toString()))
            inflateStatusCheckbox();
        else if (code.equals(IConstants.QUESTION_FILTER_TYPES.CATEGORY.toString()))
            inflateCategoryCheckBox();
        else if (code.equals(IConstants.QUESTION_FILTER_TYPES.SUBJECT.toString())) {
            // The subject pane is only built when there are subjects; otherwise it stays empty.
            if (AppValidate.isNotEmpty(questionFilterCO.catSubjectsCOList))
                createSubjectHashMap();
        }

    }

    //method to inflate checkbox in category
    private void inflateCategoryCheckBox() {
        if (AppValidate.isNotEmpty(questionFilterCO.categoriesCOList)) {
            for (int i = 0; i < questionFilterCO.categoriesCOList.size(); i++) {
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View convertView = layoutInflater.inflate(R.layout.single_checkbox_design, null);
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_filter);
                checkBox.setText(questionFilterCO.categoriesCOList.get(i).title);
                // Copies the loop index so the listener can update the matching category entry.
                final int k = i;
                // The checked state is set before the listener is attached, so the initial state
                // does not trigger a write back.
                if (questionFilterCO.categoriesCOList.get(i).isSelected)
                    checkBox.setChecked(true);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            questionFilterCO.categoriesCOList.get(k).isSelected = true;
                        } else {
                            questionFilterCO.categoriesCOList.get(k).isSelected = false;
                        }
                    }
                });
                llFilterTypeValues.addView(convertView);
            }
        }
    }

    //method to inflate checkbox in status
    private void inflateStatusCheckbox() {
        for (int i = 0; i < questionFilterCO.questionFilterStatusCOList.size(); i++) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = layoutInflater.inflate(R.layout.single_checkbox_design, null);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_filter);
            checkBox.setText(questionFilterCO.questionFilterStatusCOList.get(i).title);
            // Uses the older setTextAppearance(Context, int) form to apply the checkbox text
            // style.
            checkBox.setTextAppearance(getActivity(),R.style.MyCheckBox);
            final int k = i;
            if(questionFilterCO.questionFilterStatusCOList.get(i).isSelected)
                checkBox.setChecked(true);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        questionFilterCO.questionFilterStatusCOList.get(k).isSelected = true;
                    }else{
                        questionFilterCO.questionFilterStatusCOList.get(k).isSelected = false;
                    }
                }
            });

            llFilterTypeValues.addView(convertView);
        }
    }

    //method to create hashmap containing the subjects to show
    private void createSubjectHashMap() {
        int i;
        // Scans the filter types for a CATEGORY entry, because subjects are narrowed by the
        // selected categories only when that type exists.
        Boolean categoryPresent = false;
        for (int typeIndex = 0; typeIndex < questionFilterCO.questionFilterTypesCOList.size(); typeIndex++) { // checking for category filter
            if (questionFilterCO.questionFilterTypesCOList.get(typeIndex).code.equals(IConstants.QUESTION_FILTER_TYPES.CATEGORY.toString())) {
                categoryPresent = true;
                break;
            }
        }
        // Keyed by subject id, so a repeated id keeps only the last subject put. Because this is a
        // HashMap, the subject checkboxes do not follow the list order.
        HashMap<String, CatSubjectsCO> hmSubjects = new HashMap<>();
        // Example: category A is selected and B is not, subject s1 belongs to A and s2 to B. Only
        // s1 goes into the map and gets shown.
        if (categoryPresent) { // if category present then we are adding subjects corresponding to selected categories in hashmap
            for (i = 0; i < questionFilterCO.categoriesCOList.size(); i++) {
                if (questionFilterCO.categoriesCOList.get(i).isSelected) {
                    for (int j = 0; j < questionFilterCO.catSubjectsCOList.size(); j++) {
                        if (questionFilterCO.catSubjectsCOList.get(j).categoryId.equals(questionFilterCO.categoriesCOList.get(i).id))
                            hmSubjects.put(questionFilterCO.catSubjectsCOList.get(j).id, questionFilterCO.catSubjectsCOList.get(j));
                    }
                }
            }
        } else {
            for (i = 0; i < questionFilterCO.catSubjectsCOList.size(); i++) {
                hmSubjects.put(questionFilterCO.catSubjectsCOList.get(i).id, questionFilterCO.catSubjectsCOList.get(i));
            }
        }

        // Subjects hidden because their category is unchecked are deselected, so they cannot stay
        // active while unseen. In the example above, s2 becomes false. This changes the state just
        // by opening the subject pane.
        for (i = 0; i < questionFilterCO.catSubjectsCOList.size(); i++) {    // deselecting subjects that are not in the hashmap
            CatSubjectsCO catSubjectsCO = hmSubjects.get(questionFilterCO.catSubjectsCOList.get(i).id);
            if (catSubjectsCO == null)
                questionFilterCO.catSubjectsCOList.get(i).isSelected = false;
        }

        inflateSubjectCheckBox(hmSubjects);
    }

    //method to inflate subject checkbox
    private void inflateSubjectCheckBox(HashMap<String, CatSubjectsCO> hmSubjects) {

        for (Map.Entry<String, CatSubjectsCO> entry : hmSubjects.entrySet()) {
            final CatSubjectsCO catSubjectsCO = entry.getValue();
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = layoutInflater.inflate(R.layout.single_checkbox_design, null);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_filter);
            checkBox.setText(catSubjectsCO.title);
            View viewGradeFilter = convertView.findViewById(R.id.view_grade_filter);
            // Sets the checked state in both directions before the listener is attached, so
            // drawing the box never writes back to the state.
            if (catSubjectsCO.isSelected)
                checkBox.setChecked(true);
            else
                checkBox.setChecked(false);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Updates every list entry whose id matches this subject, so duplicate ids all
                    // follow the checkbox.
                    if (isChecked) {
                        for (int i = 0; i < questionFilterCO.catSubjectsCOList.size(); i++) {
                            if (catSubjectsCO.id.equals(questionFilterCO.catSubjectsCOList.get(i).id)) {
                                questionFilterCO.catSubjectsCOList.get(i).isSelected = true;
                            }
                        }
                    } else {
                        for (int i = 0; i < questionFilterCO.catSubjectsCOList.size(); i++) {
                            if (catSubjectsCO.id.equals(questionFilterCO.catSubjectsCOList.get(i).id)) {
                                questionFilterCO.catSubjectsCOList.get(i).isSelected = false;
                            }
                        }
                    }
                }
            });

            llFilterTypeValues.addView(convertView);
        }
    }

    //method to reset data
    private void resetData() {
        // Default statuses: every status is selected except PENDING_FOR_REVIEW.
        if (AppValidate.isNotEmpty(questionFilterCO.questionFilterStatusCOList)) {
            for (int i = 0; i < questionFilterCO.questionFilterStatusCOList.size(); i++) {
               if (questionFilterCO.questionFilterStatusCOList.get(i).code.equals("PENDING_FOR_REVIEW"))
                questionFilterCO.questionFilterStatusCOList.get(i).isSelected = false;
                else
                   questionFilterCO.questionFilterStatusCOList.get(i).isSelected = true;
        }
        }
        // By default, all categories and all subjects are selected.
        if (AppValidate.isNotEmpty(questionFilterCO.categoriesCOList)) {
            for (int i = 0; i < questionFilterCO.categoriesCOList.size(); i++) {
                questionFilterCO.categoriesCOList.get(i).isSelected = true;
            }
        }
        if (AppValidate.isNotEmpty(questionFilterCO.catSubjectsCOList)) {
            for (int i = 0; i < questionFilterCO.catSubjectsCOList.size(); i++) {
                questionFilterCO.catSubjectsCOList.get(i).isSelected = true;
            }
        }
        // The default sort depends on LAND_FROM: TIME_NEWEST for the doubt section or saved posts,
        // and POINT anywhere else. Every other sort option is cleared.
        for(int i=0;i<questionFilterCO.sortingCOList.size();i++){

            if(AppUtilities.readFromPref("LAND_FROM").equalsIgnoreCase(IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString())||
                    AppUtilities.readFromPref("LAND_FROM").equalsIgnoreCase(IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString())){
                if(questionFilterCO.sortingCOList.get(i).code.equalsIgnoreCase("TIME_NEWEST"))
                    questionFilterCO.sortingCOList.get(i).isSelected = true;
                else
                    questionFilterCO.sortingCOList.get(i).isSelected = false;
            }else{
                if(questionFilterCO.sortingCOList.get(i).code.equalsIgnoreCase("POINT"))
                    questionFilterCO.sortingCOList.get(i).isSelected = true;
                else
                    questionFilterCO.sortingCOList.get(i).isSelected = false;
            }
        }
        // Rebuilds the panes so the first type is shown as selected again. Reset neither saves nor
        // notifies the listener; only apply does that.
        inflateFilterTypes();
    }

    //method to check validation of filter
    private Boolean checkValidation() {
        // validation for question status
        if(questionFilterCO.questionFilterStatusCOList.size()>1){
            // The status check runs only when there is more than one status. It passes only if
            // CLAIMED or NOT_CLAIMED is selected; other selected statuses do not count. For
            // example, selecting only PENDING_FOR_REVIEW fails.
            Boolean isClaimedStatusPresent = false;
            Boolean isNotClaimedStatusPresent = false;
            boolean moveForward = false;
            for(QuestionFilterStatusCO questionFilterStatusCO : questionFilterCO.questionFilterStatusCOList){
                if(questionFilterStatusCO.isSelected){
                    if(questionFilterStatusCO.code.equals(IConstants.QUESTION_FILTER_STATUS.CLAIMED.toString()))
                        isClaimedStatusPresent = true;
                    if(questionFilterStatusCO.code.equals(IConstants.QUESTION_FILTER_STATUS.NOT_CLAIMED.toString()))
                        isNotClaimedStatusPresent = true;
                }
            }
            if(isClaimedStatusPresent||isNotClaimedStatusPresent)
                moveForward = true;
            if(moveForward){

            }else{
                Toast.makeText(getActivity(), "Select at least one status", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Each non-empty category or subject list needs at least one selection. The checks run in
        // the order status, category, subject and stop at the first failure, so only one toast is
        // shown.
        if(AppValidate.isNotEmpty(questionFilterCO.categoriesCOList)){
            boolean isValid = false;
            for(int i=0;i<questionFilterCO.categoriesCOList.size();i++){
                if(questionFilterCO.categoriesCOList.get(i).isSelected){
                    isValid = true;
                    break;
                }
            }
            if(!isValid){
                Toast.makeText(getActivity(), "Select at least one category", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(AppValidate.isNotEmpty(questionFilterCO.catSubjectsCOList)) {
            boolean isValid = false;
            for (int i = 0; i < questionFilterCO.catSubjectsCOList.size(); i++) {
                if (questionFilterCO.catSubjectsCOList.get(i).isSelected) {
                    isValid = true;
                    break;
                }
            }
            if (!isValid) {
                Toast.makeText(getActivity(), "Select at least one subject", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
    /**
     * Implemented by the host activity, which onAttach enforces through the cast.
     */
    public interface SortedFilteredListener{
        public void sendQuestionFilterCOData(QuestionFilterCO questionFilterCO);
    }
}
