/*
 * Lets the user pick filter values for one category and sends them back as a list of user-category
 * relations. The category arrives as JSON in one of two intent extras; onCreate parses it, and
 * onCategoryClick requests that category's filters. onApiCallSuccess chains the replies. The
 * filters reply requests the values of the first filter type, and the values reply builds one
 * checkbox row per value. In edit mode a third request returns ids already chosen, which are
 * checked and the rows redrawn. The Done menu item turns each checked value into a relation
 * through assignFiltersId and returns the list as the activity result.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.amulyakhare.textdrawable.TextDrawable;
import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.CatCategoryFiltersCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.UserCategoryRelationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the category, its filters and its values in fields shared by the network callbacks, since
 * each reply reads what an earlier reply stored.
 */
public class SelectCategoryManageProfile extends AbstractActivity {

    LinearLayout layout_category;
    Toolbar toolbar;

    public List<CatCategoriesCO> catCategoriesCOList = new ArrayList<CatCategoriesCO>();

    /**
     * Filters of the category, rebuilt on each filters reply; only the first entry's type is used
     * to ask for values.
     */
    public List<CatCategoryFiltersCO> catCategoryFiltersCOList = new ArrayList<CatCategoryFiltersCO>();

    /**
     * Values of the first filter type. The rows toggle each item's isChecked and the Done action
     * reads it, so the rows and this list must share the same objects.
     */
    public List<FilterValueCO> filterValueCOList = new ArrayList<FilterValueCO>();

    /**
     * Shared template holding the category id and the first filter type; assignFiltersId copies
     * its categoryId into every relation it builds.
     */
    UserCategoryRelationCO userCategoryRelationCO = new UserCategoryRelationCO();

    /**
     * Relations built by the Done action and returned to the caller as a parcelable extra.
     */
    public ArrayList<UserCategoryRelationCO> userCategoryRelationCOList = new ArrayList<>();

    /**
     * Category last passed to onCategoryClick.
     */
    CatCategoriesCO selectedCatCategoriesCO = new CatCategoriesCO();

    FilterValueCO selectedFilterValueCO = new FilterValueCO();

    Boolean flag = false;

    /**
     * Views are set up before the extras are read, because onCategoryClick starts a request whose
     * replies write to layout_category and the toolbar. The plain and edit extras are parsed the
     * same way; only the edit extra later loads already chosen ids. With neither extra no request
     * is made and the screen stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        initializeApp();
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("catCategories_co_string") != null) {

                // To get the Previous Activity Data
                String String_co_categories = getIntent().getExtras().getString("catCategories_co_string");

                CatCategoriesCO catCategoriesCO = AppController.gson.fromJson(String_co_categories, CatCategoriesCO.class);

                // Stored before the request so that later replies can send the category id.
                userCategoryRelationCO.categoryId = catCategoriesCO.id;

                onCategoryClick(catCategoriesCO);
            }
            else if (getIntent().getExtras().getString("catCategories_co_string_edit") != null){
                // To get the Previous Activity Data
                String String_co_categories = getIntent().getExtras().getString("catCategories_co_string_edit");

                CatCategoriesCO catCategoriesCO = AppController.gson.fromJson(String_co_categories, CatCategoriesCO.class);

                userCategoryRelationCO.categoryId = catCategoriesCO.id;

                onCategoryClick(catCategoriesCO);
            }
        }
    }


    /**
     * Adds the Done item with id 1, which onOptionsItemSelected matches.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, 0, "Done").setIcon(R.drawable.ic_check_black_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * For Done, builds one relation per checked value, in list order, and finishes with RESULT_OK.
     * If values are loaded but none is checked, it shows a prompt naming the first value's filter
     * type and stays open. Returns false for every item, Done included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // With no values loaded, Done does nothing.
            if (filterValueCOList.size() > 0) {
                for (int i = 0; i < filterValueCOList.size(); i++) {
                    FilterValueCO filterValueCO = filterValueCOList.get(i);

                    if (filterValueCO.isChecked) {
                        // For example, a checked value of type EXAM with id 7 becomes a relation
                        // with the shared category id and examId 7.
                        UserCategoryRelationCO userCategoryRelationCO = assignFiltersId(filterValueCO.filterType, filterValueCO.filterTypeId);

                        userCategoryRelationCOList.add(userCategoryRelationCO);
                    }
                }
                if (userCategoryRelationCOList.size() > 0){
                    Intent returnIntent = new Intent();
                    returnIntent.putParcelableArrayListExtra("userCategoryRelationCOList", userCategoryRelationCOList);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
                else {
                    AppUtilities.showUserMessage("Select " + filterValueCOList.get(0).filterType);
                }
            }
        }
        return false;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected String getTAG() {
        return SelectCategoryManageProfile.class.getSimpleName();
    }

    /**
     * Tells replies apart by the request's method, compared with the API constants, not by arrival
     * order. The chain runs: category filters, then values of the first filter type, then in edit
     * mode the ids already chosen.
     */
    @Override
    protected void onApiCallSuccess(Object responseObject, CallApi api) {
        if (API.getCategoryFiltersForAdmin.method.equals(api.networkActivity.method)) {

            Map<String, Object> responseMap = (Map<String, Object>) responseObject;

            List<Map<String, Object>> categoryFiltersForAdminDetailsList
                    = (List<Map<String, Object>>) responseMap.get("catCategoryFiltersCOList");
            // With no filters only a toast is shown and no value request follows, so the screen
            // keeps its current rows.
            if (AppValidate.isEmpty(categoryFiltersForAdminDetailsList)) {
                Toast.makeText(SelectCategoryManageProfile.this, "Empty List", Toast.LENGTH_SHORT).show();
                catCategoryFiltersCOList.clear();
            } else {
                layout_category.removeAllViews();

                catCategoryFiltersCOList.clear();

                for (Map<String, Object> categoryFiltersMap : categoryFiltersForAdminDetailsList) {
                    // The reply holds generic maps, so each one is written back to JSON and parsed
                    // as the typed object.
                    String jsonString = AppController.gson.toJson(categoryFiltersMap);
                    CatCategoryFiltersCO catCategoryFiltersCO = AppController.gson.fromJson(jsonString, CatCategoryFiltersCO.class);

                    catCategoryFiltersCOList.add(catCategoryFiltersCO);
                }

                // Only the first filter is used; filters [BOARD, STAGE] lead to a value request
                // for BOARD alone.
                userCategoryRelationCO.firstFilterType = catCategoryFiltersCOList.get(0).filterType;

                CallApi getFilters = new CallApi(API.getIndependentFilterValues);
                getFilters.addReqParams("categoryId", userCategoryRelationCO.categoryId);
                getFilters.addReqParams("filterType", catCategoryFiltersCOList.get(0).filterType);

                processCallApi(getFilters);

            }
        } else if (API.getIndependentFilterValues.method.equals(api.networkActivity.method)) {

            Map<String, Object> responseFilterValuesMap = (Map<String, Object>) responseObject;

            List<Map<String, Object>> filterValuesDetailsList
                    = (List<Map<String, Object>>) responseFilterValuesMap.get("filterValueCOList");

            // With no values only a toast is shown and the previous list and rows remain.
            if (AppValidate.isEmpty(filterValuesDetailsList)) {
                Toast.makeText(SelectCategoryManageProfile.this, "Empty List", Toast.LENGTH_SHORT).show();
            } else {
                // Rows and list are cleared before rebuilding, so a repeated reply does not add
                // duplicate rows.
                layout_category.removeAllViews();

                filterValueCOList.clear();

                for (Map<String, Object> filterValuesMap : filterValuesDetailsList) {
                    String jsonString = AppController.gson.toJson(filterValuesMap);
                    FilterValueCO filterValueCO = AppController.gson.fromJson(jsonString, FilterValueCO.class);
                    filterValueCOList.add(filterValueCO);
                    CreateFilterView(filterValueCO);
                }
                // Replaces the close icon set in initializeApp with a back arrow and titles the
                // screen after the first value's filter type.
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
                getSupportActionBar().setTitle("Select " + filterValueCOList.get(0).filterType);

                // Only the edit extra loads the ids already chosen for this category.
                if (getIntent().getExtras().getString("catCategories_co_string_edit") != null){
                        CallApi getFilterIdsList = new CallApi(API.getFilterIdListByCategoryId);
                        getFilterIdsList.addReqParams("categoryId", userCategoryRelationCO.categoryId);
                        getFilterIdsList.processInBackground = true;
                        processCallApi(getFilterIdsList);
                }
            }
        }
        else if (API.getFilterIdListByCategoryId.method.equals(api.networkActivity.method)) {

            Map<String, Object> responseFilterIds = (Map<String, Object>) responseObject;

            List<Object> filterIdsDetailsList = (List<Object>) responseFilterIds.get("filterTypeIdList");

            if (AppValidate.isEmpty(filterIdsDetailsList)) {
                Toast.makeText(SelectCategoryManageProfile.this, "Empty List", Toast.LENGTH_SHORT).show();
            } else {
                // Rows are removed and redrawn from the same value objects, now with the matching
                // ones checked.
                layout_category.removeAllViews();

                for (int i = 0; i < filterValueCOList.size(); i++){
                    FilterValueCO filterValueCO = filterValueCOList.get(i);
                    for (int j = 0; j < filterIdsDetailsList.size(); j++){
                        // Each id is turned into a string with String.valueOf and compared,
                        // ignoring case, with the value's filterTypeId; a value that matches any
                        // id is checked.
                        if (String.valueOf(filterIdsDetailsList.get(j)).equalsIgnoreCase(filterValueCO.filterTypeId)){
                            filterValueCO.isChecked = true;
                        }
                    }
                    CreateFilterView(filterValueCO);
                }
            }

        }
    }

    /**
     * Must run before any reply arrives, since the replies use layout_category and the toolbar.
     * The close icon and title set here are replaced once values load.
     */
    private void initializeApp(){
        layout_category = (LinearLayout) findViewById(R.id.layout_category);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setTitle("Select Category");
    }

    /**
     * Up navigation behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Inflates one row for the value, appends it to layout_category and ties its checkbox and
     * image area to the value's isChecked flag, which the Done action reads. Both listeners flip
     * the flag and set the box to match, so the flag, not the box's own state, decides the new
     * state.
     */
    public void CreateFilterView(final FilterValueCO filterValueCO){

        final LayoutInflater inflater =  LayoutInflater.from(this);

        View category_ll = inflater.inflate(R.layout.category_item_selection,null);

        final ImageView category_image  = (ImageView)category_ll.findViewById(R.id.category_image_circle);
        TextView category_title = (TextView)category_ll.findViewById(R.id.category_name);
        RelativeLayout category_image_ll = (RelativeLayout)category_ll.findViewById(R.id.categories_view);
        final CheckBox category_selection = (CheckBox)category_ll.findViewById(R.id.category_selection);

        setTextDrawable(filterValueCO.filterTypeTitle,category_image);

        category_title.setText(filterValueCO.filterTypeTitle);

        layout_category.addView(category_ll);

        layout_category.setDividerDrawable(getResources().getDrawable(R.drawable.line_divider));

        // Restores a check already set on the value, as in edit mode.
        if (filterValueCO.isChecked){
            category_selection.setChecked(true);
        }

        category_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterValueCO.isChecked){
                    category_selection.setChecked(false);
                    filterValueCO.isChecked = false;
                }
                else {
                    category_selection.setChecked(true);
                    filterValueCO.isChecked = true;
                }
            }
        });

        category_image_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterValueCO.isChecked){
                    category_selection.setChecked(false);
                    filterValueCO.isChecked = false;
                }
                else {
                    category_selection.setChecked(true);
                    filterValueCO.isChecked = true;
                }
            }
        });
    }


    /**
     * Remembers the category and requests its filters; onApiCallSuccess handles the reply and
     * drives the next requests.
     */
    public void onCategoryClick(CatCategoriesCO catCategoriesCO){
        selectedCatCategoriesCO = catCategoriesCO;
        CallApi getCategoryFilters = new CallApi(API.getCategoryFiltersForAdmin);
        getCategoryFilters.addReqParams("categoryId", catCategoriesCO.id);
        getCategoryFilters.processInBackground = true;
        processCallApi(getCategoryFilters);
    }

    /**
     * Copies the category id and all nine dependent ids into a new value whose filterType is
     * titleName. It then overwrites the dependent id that matches the source's own type with the
     * source's filterTypeId. For example, a STAGE source with id 3 gives a clone whose
     * dependentStageId is 3. An unknown type leaves the copied ids as they are; a null filterType
     * throws.
     */
    public FilterValueCO getCloneObject(FilterValueCO filterValueCO, String titleName){

        FilterValueCO cloneFilterValueCO = new FilterValueCO();

        cloneFilterValueCO.categoryId = filterValueCO.categoryId;
        cloneFilterValueCO.filterType = titleName;

        cloneFilterValueCO.dependentBoardId = filterValueCO.dependentBoardId;
        cloneFilterValueCO.dependentExamId = filterValueCO.dependentExamId;
        cloneFilterValueCO.dependentMediumLanguageId = filterValueCO.dependentMediumLanguageId;
        cloneFilterValueCO.dependentStageId = filterValueCO.dependentStageId;
        cloneFilterValueCO.dependentStreamId = filterValueCO.dependentStreamId;
        cloneFilterValueCO.dependentSubjectId = filterValueCO.dependentSubjectId;
        cloneFilterValueCO.dependentTopicId = filterValueCO.dependentTopicId;
        cloneFilterValueCO.dependentYearId = filterValueCO.dependentYearId;
        cloneFilterValueCO.dependentZoneId = filterValueCO.dependentZoneId;

        if(filterValueCO.filterType.equalsIgnoreCase("EXAM")) {
            cloneFilterValueCO.dependentExamId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("STREAM")) {
            cloneFilterValueCO.dependentStreamId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("STAGE")) {
            cloneFilterValueCO.dependentStageId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("SUBJECT")) {
            cloneFilterValueCO.dependentSubjectId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("TOPIC")) {
            cloneFilterValueCO.dependentTopicId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("YEAR")) {
            cloneFilterValueCO.dependentYearId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("BOARD")) {
            cloneFilterValueCO.dependentBoardId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("MEDIUM_LANGUAGE")) {
            cloneFilterValueCO.dependentMediumLanguageId = filterValueCO.filterTypeId;
        }
        else if(filterValueCO.filterType.equalsIgnoreCase("ZONE")) {
            cloneFilterValueCO.dependentZoneId = filterValueCO.filterTypeId;
        }

        return cloneFilterValueCO;

    }

    /**
     * Builds a new relation with the shared category id and puts filterTypeId into the one id
     * field named by filterType, compared ignoring case. An unknown type gives a relation holding
     * only the category id; a null type throws.
     */
    public UserCategoryRelationCO assignFiltersId(String filterType, String filterTypeId){
        UserCategoryRelationCO userCategoryRelationCO1 = new UserCategoryRelationCO();

        userCategoryRelationCO1.categoryId = userCategoryRelationCO.categoryId;

        if (filterType.equalsIgnoreCase("EXAM")) {
            userCategoryRelationCO1.examId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("STREAM")) {
            userCategoryRelationCO1.streamId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("STAGE")) {
            userCategoryRelationCO1.stageId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("SUBJECT")) {
            userCategoryRelationCO1.subjectId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("TOPIC")) {
            userCategoryRelationCO1.topicId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("YEAR")) {
            userCategoryRelationCO1.yearId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("BOARD")) {
            userCategoryRelationCO1.boardId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("MEDIUM_LANGUAGE")) {
            userCategoryRelationCO1.mediumLanguageId = filterTypeId;
        } else if (filterType.equalsIgnoreCase("ZONE")) {
            userCategoryRelationCO1.zoneId = filterTypeId;
        }

        return userCategoryRelationCO1;
    }

    /**
     * Copies into the shared relation's firstFilterId the id field of that same relation that
     * matches filterType; an unknown type leaves firstFilterId unchanged.
     */
    public void assignFilterTypeId(String filterType){
        if(filterType.equalsIgnoreCase("EXAM")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.examId;
        }
        else if(filterType.equalsIgnoreCase("STREAM")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.streamId;
        }
        else if(filterType.equalsIgnoreCase("STAGE")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.stageId;
        }
        else if(filterType.equalsIgnoreCase("SUBJECT")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.subjectId;
        }
        else if(filterType.equalsIgnoreCase("TOPIC")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.topicId;
        }
        else if(filterType.equalsIgnoreCase("YEAR")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.yearId;
        }
        else if(filterType.equalsIgnoreCase("BOARD")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.boardId;
        }
        else if(filterType.equalsIgnoreCase("MEDIUM_LANGUAGE")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.mediumLanguageId;
        }
        else if(filterType.equalsIgnoreCase("ZONE")) {
            userCategoryRelationCO.firstFilterId = userCategoryRelationCO.zoneId;
        }
    }

    /**
     * Draws a round badge with the upper-cased first letter of name, colored by
     * AppUtilities.colorCodes for that letter. An empty name throws at charAt.
     */
    public void setTextDrawable(String name, final ImageView imageView){
        final String letter = String.valueOf(name.charAt(0));

        final String color = AppUtilities.colorCodes(letter.toUpperCase());

        int width;

        // A row that was just inflated has not been laid out yet, so its height is 0 and the badge
        // falls back to 100 px square.
        if (imageView.getHeight() != 0){
            width = imageView.getHeight();
        }
        else {
            width = 100;
        }

        final TextDrawable textDrawable = TextDrawable.builder().beginConfig()
                .width(width)  // width in px
                .height(width) // height in px
                .endConfig()
                .round()
                .build(letter.toUpperCase(), Color.parseColor(color));

        // The drawable is set through a posted runnable, so it is applied from the view's message
        // queue instead of immediately.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setImageDrawable(textDrawable);
            }
        });

    }
}
