/*
 * Lets the user pick subjects or streams for one grade and hands the selection back to the calling
 * screen. The grade arrives in the launching intent, and an API call fetches that grade's
 * associations, filter values and the subject or stream list. Each subject or stream becomes a
 * checkbox. Each checkbox listener adds or removes relation records and titles in selectedGradeCO.
 * It looks these up in the association and filter-value lists, which are filled before any
 * checkbox exists. Proceed returns selectedGradeCO as the activity result once at least one title
 * is selected.
 */
package com.calsalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoryFilterValuesCO;
import com.calsalio.android.co.CatGradeAssociationsCO;
import com.calsalio.android.co.CatGradesCO;
import com.calsalio.android.co.CatStreamsCO;
import com.calsalio.android.co.CatSubjectsCO;
import com.calsalio.android.co.SelectedGradeCO;
import com.calsalio.android.co.UserTutorCategoryRelationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectGradeFilters extends AbstractActivity {

    /**
     * Container that receives one inflated checkbox row per subject or stream from the API
     * response.
     */
    private LinearLayout llGradeFilterCheckbox;
    private Toolbar toolbar;
    private TextView tvToolbarTitle, tvGradeTitle;
    private RelativeLayout rlProceed;

    /**
     * Grade passed in by the caller; its id drives the API request, and its nextFilterType chooses
     * between subject and stream handling.
     */
    private CatGradesCO catGradesCO;
    /**
     * Filter-value rows from the response; checkbox listeners match them to a subject or stream by
     * filterTypeId.
     */
    private List<CatCategoryFilterValuesCO> catCategoryFilterValuesCOList = new ArrayList<>();
    /**
     * Grade associations from the response; only the type of the first entry is ever read, through
     * firstAssociationType.
     */
    private List<CatGradeAssociationsCO> catGradeAssociationsCOList = new ArrayList<>();
    /**
     * Result object built up by the checkbox listeners and returned to the caller on proceed; it
     * is created once per activity instance.
     */
    private SelectedGradeCO selectedGradeCO = new SelectedGradeCO();
    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade_filters);

        // Precondition: the intent must carry extras with a "cat_grade_co" entry, or the following
        // field reads fail.
        catGradesCO = getIntent().getExtras().getParcelable("cat_grade_co");
        // Links the grade into the result so the caller gets the grade together with the chosen
        // filters.
        selectedGradeCO.catGradesCO = catGradesCO;

        // Must run after catGradesCO is set, because initializeApp writes nextFilterType and the
        // grade name into the toolbar texts.
        initializeApp();

        // api
        CallApi callApi = new CallApi(API.getFilterValuesByGradeId);
        // The grade id is the only request parameter; the reply is handled in onApiCallSuccess.
        callApi.addReqParams("gradeId", catGradesCO.id);
        processCallApi(callApi);
    }

    /**
     * handle on ui to click listener
     *
     * @param v
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_proceed_select_grade_filter:
                // Proceed is allowed only when at least one subject or stream title is recorded. A
                // stream title is recorded only under a CATEGORY association, so a stream tick
                // under any other type still hits this toast.
                if (selectedGradeCO.selectedSubjectTitleList.size() == 0 && selectedGradeCO.selectedStreamTitleList.size() == 0) {
                    // toast
                    Toast.makeText(getApplicationContext(), "Select atleast one filter", Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent();
                    intent.putExtra("selected_grade_co", selectedGradeCO);
                    // Result code 14 and the "selected_grade_co" extra are what the launching
                    // screen receives for this selection.
                    setResult(14, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected String getTAG() {
        return SelectGradeFilters.class.getSimpleName();
    }

    /**
     * CallBack to Activity when http request is success
     *
     * @param object
     * @param callApi
     */
    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {
        // Handles only the response whose request method matches getFilterValuesByGradeId; any
        // other call passes through with no effect.
        if(API.getFilterValuesByGradeId.method.equals(callApi.networkActivity.method)) {
            // The response body is treated as a JSON object already parsed into nested maps and
            // lists.
            Map<String, Object> map = (Map<String, Object>) object;
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) map.get("catGradeAssociationsList");
            if (AppValidate.isNotEmpty(mapList) && mapList.size() > 0) {
                for (Map<String, Object> objectMap : mapList) {
                    // Each map is written back to JSON and then read as the typed class, which
                    // turns the generic map into a CO object.
                    String jsonRe = AppController.gson.toJson(objectMap);
                    CatGradeAssociationsCO catGradeAssociationsCO = AppController.gson.fromJson(jsonRe, CatGradeAssociationsCO.class);
                    // Entries are appended and the list is never cleared, so each successful
                    // response adds to what is already held.
                    catGradeAssociationsCOList.add(catGradeAssociationsCO);
                }
            }
            // Filter values are loaded before any checkbox is inflated below, because the
            // listeners search this list when a box is ticked.
            mapList = (List<Map<String, Object>>) map.get("catCategoryFilterValuesCO");
            if (AppValidate.isNotEmpty(mapList) && mapList.size() > 0) {
                for (Map<String, Object> objectMap : mapList) {
                    String jsonRe = AppController.gson.toJson(objectMap);
                    CatCategoryFilterValuesCO catCategoryFilterValuesCO = AppController.gson.fromJson(jsonRe, CatCategoryFilterValuesCO.class);
                    catCategoryFilterValuesCOList.add(catCategoryFilterValuesCO);
                }
            }

            // The match is case-insensitive, so "subject" also selects this branch. A value other
            // than SUBJECT or STREAM inflates no checkboxes.
            if(catGradesCO.nextFilterType.equalsIgnoreCase("SUBJECT")){
                mapList = (List<Map<String, Object>>) map.get("catSubjectsCO");
                if (AppValidate.isNotEmpty(mapList) && mapList.size() > 0) {
                    for (Map<String, Object> objectMap : mapList) {
                        String jsonRe = AppController.gson.toJson(objectMap);
                        CatSubjectsCO catSubjectsCO = AppController.gson.fromJson(jsonRe, CatSubjectsCO.class);
                        // One checkbox per subject, added in the order the response lists them.
                        inflateCheckBoxViewForSubject(catSubjectsCO);
                    }
                }
            }
            else if(catGradesCO.nextFilterType.equalsIgnoreCase("STREAM")){
                mapList = (List<Map<String, Object>>) map.get("catStreamsCO");
                if (AppValidate.isNotEmpty(mapList) && mapList.size() > 0) {
                    for (Map<String, Object> objectMap : mapList) {
                        String jsonRe = AppController.gson.toJson(objectMap);
                        CatStreamsCO catStreamsCO = AppController.gson.fromJson(jsonRe, CatStreamsCO.class);
                        inflateCheckBoxViewForStream(catStreamsCO);
                    }
                }
            }
        }
    }

    /**
     * initialize variables and ui
     */
    private void initializeApp(){
        llGradeFilterCheckbox = (LinearLayout) findViewById(R.id.ll_grade_filters_checkbox);
        //linkages
        toolbar = (Toolbar) findViewById(R.id.toolbar_grade_filters);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_filter_type_title);
        tvGradeTitle = (TextView) findViewById(R.id.tv_grade_title);
        rlProceed = (RelativeLayout) findViewById(R.id.rl_proceed_select_grade_filter);
        //code
        setSupportActionBar(toolbar);
        // The default title is hidden because the toolbar shows its own TextView title, set a few
        // lines below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // For example, a nextFilterType of "SUBJECT" shows "Select SUBJECT".
        tvToolbarTitle.setText("Select "+catGradesCO.nextFilterType);
        tvGradeTitle.setText(catGradesCO.name);
        //listener
        rlProceed.setOnClickListener(this);
    }

    /**
     * inflate check box view xml and set listener on it
     */
    public void inflateCheckBoxViewForSubject(final CatSubjectsCO catSubjectsCO) {
        // Each call inflates a fresh row with no parent; it is attached to the container only at
        // the end of the method.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.single_checkbox_design, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_filter);
        checkBox.setText(catSubjectsCO.title);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking builds relation records for the subject, and unticking removes every
                // record and the title tied to it.
                if (b) {
                    // Only the first association's type decides how records are built; if that
                    // type is neither EXAM nor CATEGORY, only the title is recorded.
                    if(firstAssociationType().equalsIgnoreCase("EXAM")){
                        for(int i=0;i<catCategoryFilterValuesCOList.size();i++){
                            // A record is made for each filter value whose filterTypeId equals the
                            // subject id. For example, three matching rows give three records for
                            // one tick, and no match gives none.
                            if(catSubjectsCO.id.equals(catCategoryFilterValuesCOList.get(i).filterTypeId)){
                                UserTutorCategoryRelationCO userTutorCategoryRelationCO = new UserTutorCategoryRelationCO();
                                // Under EXAM only the exam id and category id are copied from the
                                // filter value, together with the subject id.
                                userTutorCategoryRelationCO.examId = catCategoryFilterValuesCOList.get(i).dependentExamId;
                                userTutorCategoryRelationCO.categoryId = catCategoryFilterValuesCOList.get(i).categoryId;
                                userTutorCategoryRelationCO.subjectId = catSubjectsCO.id;
                                selectedGradeCO.userTutorCategoryRelationCOList.add(userTutorCategoryRelationCO);
                            }
                        }
                    }
                    else if(firstAssociationType().equalsIgnoreCase("CATEGORY")){
                        for(int i=0;i<catCategoryFilterValuesCOList.size();i++){
                            if(catSubjectsCO.id.equals(catCategoryFilterValuesCOList.get(i).filterTypeId)){
                                UserTutorCategoryRelationCO userTutorCategoryRelationCO = new UserTutorCategoryRelationCO();
                                userTutorCategoryRelationCO.categoryId = catCategoryFilterValuesCOList.get(i).categoryId;
                                userTutorCategoryRelationCO.subjectId = catSubjectsCO.id;
                                // Each dependent id is copied only when present, so fields whose
                                // source is empty keep the record's default value.
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentBoardId)){
                                    userTutorCategoryRelationCO.boardId = catCategoryFilterValuesCOList.get(i).dependentBoardId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentExamId)){
                                    userTutorCategoryRelationCO.examId = catCategoryFilterValuesCOList.get(i).dependentExamId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentMediumLanguageId)){
                                    userTutorCategoryRelationCO.mediumLanguageId = catCategoryFilterValuesCOList.get(i).dependentMediumLanguageId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentStageId)){
                                    userTutorCategoryRelationCO.stageId = catCategoryFilterValuesCOList.get(i).dependentStageId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentStreamId)){
                                    userTutorCategoryRelationCO.streamId = catCategoryFilterValuesCOList.get(i).dependentStreamId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentTopicId)){
                                    userTutorCategoryRelationCO.topicId = catCategoryFilterValuesCOList.get(i).dependentTopicId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentYearId)){
                                    userTutorCategoryRelationCO.yearId = catCategoryFilterValuesCOList.get(i).dependentYearId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentZoneId)){
                                    userTutorCategoryRelationCO.zoneId = catCategoryFilterValuesCOList.get(i).dependentZoneId;
                                }
                                selectedGradeCO.userTutorCategoryRelationCOList.add(userTutorCategoryRelationCO);
                            }
                        }
                    }
                    // The title is added whatever the association type, so proceed is enabled by
                    // any ticked subject.
                    selectedGradeCO.selectedSubjectTitleList.add(catSubjectsCO.title);
                } else {
                    if(firstAssociationType().equalsIgnoreCase("EXAM")){
                        // Every record with this subject id is removed. i is stepped back after
                        // each removal because later items shift left. For example, [A, A, B] with
                        // A unticked: remove at 0, i back to 0, remove again, then B is kept.
                        for(int i=0;i<selectedGradeCO.userTutorCategoryRelationCOList.size();i++){
                            if(selectedGradeCO.userTutorCategoryRelationCOList.get(i).subjectId.equals(catSubjectsCO.id)){
                                selectedGradeCO.userTutorCategoryRelationCOList.remove(selectedGradeCO.userTutorCategoryRelationCOList.get(i));
                                i--;
                            }
                        }
                    }
                    else if(firstAssociationType().equalsIgnoreCase("CATEGORY")){
                        // This loop does the same work as the EXAM branch: it removes by subject
                        // id whatever fields the records carry.
                        for(int i=0;i<selectedGradeCO.userTutorCategoryRelationCOList.size();i++){
                            if(selectedGradeCO.userTutorCategoryRelationCOList.get(i).subjectId.equals(catSubjectsCO.id)){
                                selectedGradeCO.userTutorCategoryRelationCOList.remove(selectedGradeCO.userTutorCategoryRelationCOList.get(i));
                                i--;
                            }
                        }
                    }

                    // Drops one matching title, so the title list stays in step with the ticked
                    // boxes.
                    removeSelectedSubject(catSubjectsCO.title);
                }
            }
        });

        llGradeFilterCheckbox.addView(view);
    }

    /**
     * Stream variant of the subject checkbox. It records anything only when the first association
     * type is CATEGORY.
     */
    private void inflateCheckBoxViewForStream(final CatStreamsCO catStreamsCO) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.single_checkbox_design, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_filter);
        checkBox.setText(catStreamsCO.title);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Under any type other than CATEGORY, ticking or unticking a stream changes
                // neither the records nor the titles.
                if (b) {
                    if(firstAssociationType().equalsIgnoreCase("CATEGORY")){
                        for(int i=0;i<catCategoryFilterValuesCOList.size();i++) {
                            if (catStreamsCO.id.equals(catCategoryFilterValuesCOList.get(i).filterTypeId)) {
                                UserTutorCategoryRelationCO userTutorCategoryRelationCO = new UserTutorCategoryRelationCO();
                                // The stream id comes from the stream itself, while any subject id
                                // comes from the filter value's dependentSubjectId.
                                userTutorCategoryRelationCO.streamId = catStreamsCO.id;
                                userTutorCategoryRelationCO.categoryId = catCategoryFilterValuesCOList.get(i).categoryId;
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentBoardId)){
                                    userTutorCategoryRelationCO.boardId = catCategoryFilterValuesCOList.get(i).dependentBoardId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentExamId)){
                                    userTutorCategoryRelationCO.examId = catCategoryFilterValuesCOList.get(i).dependentExamId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentMediumLanguageId)){
                                    userTutorCategoryRelationCO.mediumLanguageId = catCategoryFilterValuesCOList.get(i).dependentMediumLanguageId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentStageId)){
                                    userTutorCategoryRelationCO.stageId = catCategoryFilterValuesCOList.get(i).dependentStageId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentSubjectId)){
                                    userTutorCategoryRelationCO.subjectId = catCategoryFilterValuesCOList.get(i).dependentSubjectId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentTopicId)){
                                    userTutorCategoryRelationCO.topicId = catCategoryFilterValuesCOList.get(i).dependentTopicId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentYearId)){
                                    userTutorCategoryRelationCO.yearId = catCategoryFilterValuesCOList.get(i).dependentYearId;
                                }
                                if(AppValidate.isNotEmpty(catCategoryFilterValuesCOList.get(i).dependentZoneId)){
                                    userTutorCategoryRelationCO.zoneId = catCategoryFilterValuesCOList.get(i).dependentZoneId;
                                }
                                selectedGradeCO.userTutorCategoryRelationCOList.add(userTutorCategoryRelationCO);
                            }
                        }
                        // The title is added once after the loop, even if no filter value matched
                        // and no record was made.
                        selectedGradeCO.selectedStreamTitleList.add(catStreamsCO.title);
                    }

                } else {
                    if(firstAssociationType().equalsIgnoreCase("CATEGORY")){
                        for(int i=0;i<selectedGradeCO.userTutorCategoryRelationCOList.size();i++){
                            // Removal is keyed on streamId, and the same index step-back as in the
                            // subject case keeps adjacent matches from being skipped.
                            if(selectedGradeCO.userTutorCategoryRelationCOList.get(i).streamId.equals(catStreamsCO.id)){
                                selectedGradeCO.userTutorCategoryRelationCOList.remove(selectedGradeCO.userTutorCategoryRelationCOList.get(i));
                                i--;
                            }
                        }
                        // Titles are removed here only under CATEGORY, which mirrors where they
                        // were added.
                        removeSelectedStream(catStreamsCO.title);
                    }
                }
            }
        });

        llGradeFilterCheckbox.addView(view);
    }

    /**
     * remove selectedSubjectTitleList object at its index
     * @param catSubjectsCO
     */
    private void removeSelectedSubject(String catSubjectsCO){
        // The scan stops after the first title that matches case-insensitively, so duplicate
        // titles lose only one entry per untick.
        for(int i=0;i<selectedGradeCO.selectedSubjectTitleList.size();i++){
            if(selectedGradeCO.selectedSubjectTitleList.get(i).equalsIgnoreCase(catSubjectsCO)){
                selectedGradeCO.selectedSubjectTitleList.remove(selectedGradeCO.selectedSubjectTitleList.get(i));
                break;
            }
        }
    }

    /**
     * remove selectedStreamTitleList object at its index
     * @param catStreamsCO
     */
    private void removeSelectedStream(String catStreamsCO){
        // Same single-entry removal as removeSelectedSubject, applied to stream titles.
        for(int i=0;i<selectedGradeCO.selectedStreamTitleList.size();i++){
            if(selectedGradeCO.selectedStreamTitleList.get(i).equalsIgnoreCase(catStreamsCO)){
                selectedGradeCO.selectedStreamTitleList.remove(selectedGradeCO.selectedStreamTitleList.get(i));
                break;
            }
        }
    }

    /**
     * type of the first association, or an empty string when there is none
     */
    private String firstAssociationType() {
        // The empty check keeps callers from reading index 0 before any association has been
        // loaded.
        return catGradeAssociationsCOList.isEmpty() ? "" : catGradeAssociationsCOList.get(0).type;
    }

    /**
     * on back button press
     *
     * @return
     */
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back key, and returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    /**
     * on pressing of phone hardware back button
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen without setting a result. The key event is still passed
        // on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
