/*
 * Lets the user pick a category and then step down a chain of filter values, building up a
 * SclPostCategoryRelationCO that goes back to the calling activity as the result. Categories come
 * from the "catList" intent extra or, failing that, from the getUserFollowingCategories call;
 * tapping one asks for that category's filters, and the first filter's type starts a
 * getIndependentFilterValues request. Each level is shown by clearing layout_category and
 * inflating one category_item row per entry. Tapping a non-SUBJECT value records its id and asks
 * for dependent values, while tapping a SUBJECT value fills firstFilterId and finishes with
 * RESULT_OK. Every API reply comes back through onApiCallSuccess, which branches on the request's
 * method.
 */
package com.calsalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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
import com.calsalio.android.co.SclPostCategoryRelationCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCategory  extends AbstractActivity {
    Toolbar toolbar;
    LinearLayout layout_category;

    /**
     * These lists hold the objects behind the rows now on screen; the row click handlers look
     * their object up with indexOf, so a row's object must be in the matching list.
     */
    public List<CatCategoriesCO> catCategoriesCOList = new ArrayList<>();
    public List<CatCategoryFiltersCO> catCategoryFiltersCOList = new ArrayList<>();
    public List<FilterValueCO> filterValueCOList = new ArrayList<>();
    /**
     * Set by onCategoryClick and put into the result intent when a SUBJECT value is tapped.
     */
    CatCategoriesCO selectedCatCategoriesCO = new CatCategoriesCO();
    FilterValueCO selectedFilterValueCO = new FilterValueCO();
    /**
     * Set to true when a non-SUBJECT value is tapped so that the next dependent reply clears the
     * old rows; it is reset at once, so later replies from the same tap append. Example: an EXAM
     * value tap with two filters depending on EXAM sends two requests; the first reply replaces
     * the rows and the second adds to them.
     */
    Boolean flag = false;

    /**
     * Collects the chosen category id, each tapped filter id and the first filter's type and id;
     * it is the payload of the result intent.
     */
    private SclPostCategoryRelationCO sclPostCategoryRelationCO = new SclPostCategoryRelationCO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);

        // Must run before the list is filled, because it binds layout_category and sets up the
        // toolbar that later branches change.
        initializeApp();

        // A category list passed by the caller is shown as is, with no network call.
        if (getIntent() != null && getIntent().getParcelableArrayListExtra("catList") != null) {
            catCategoriesCOList = getIntent().getParcelableArrayListExtra("catList");
            // Clears any rows before one row per passed category is added.
            layout_category.removeAllViews();
            for (CatCategoriesCO catCategories : catCategoriesCOList) {
                CreateChildView(catCategories);
            }
        } else {
            processCallApi(new CallApi(API.getUserFollowingCategories));
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected String getTAG() {
        return SelectCategory.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi networkActivity) {
        // Each branch casts the response to a map and reads the list stored under a key that is
        // specific to that method.
        if (API.getUserFollowingCategories.method.equals(networkActivity.networkActivity.method)) {
            Map<String, Object> userMap = (Map<String, Object>) response;
            layout_category.removeAllViews();
            List<Map<String, Object>> categoriesList = (List<Map<String, Object>>) userMap.get("userFollowingCategories");

            if (categoriesList.isEmpty()) {
                Toast.makeText(SelectCategory.this, "Empty List", Toast.LENGTH_SHORT).show();
                catCategoriesCOList.clear();
            } else {
                catCategoriesCOList.clear();
                for (Map<String, Object> categories2COMap : categoriesList) {
                    // Each entry is turned back into JSON with Gson and then parsed into the typed
                    // object, so the map's keys must match the object's field names.
                    String jsonString = AppController.gson.toJson(categories2COMap);
                    CatCategoriesCO categories2CO = AppController.gson.fromJson(jsonString, CatCategoriesCO.class);
                    catCategoriesCOList.add(categories2CO);
                    CreateChildView(categories2CO);
                }
            }
        } else if (API.getCategoryFiltersForAdmin.method.equals(networkActivity.networkActivity.method)) {
            Map<String, Object> userMap = (Map<String, Object>) response;
            List<Map<String, Object>> filtersList = (List<Map<String, Object>>) userMap.get("catCategoryFiltersCOList");

            // On an empty reply the category rows stay on screen and only the toast shows.
            if (filtersList.isEmpty()) {
                Toast.makeText(SelectCategory.this, "Empty List", Toast.LENGTH_SHORT).show();
                catCategoryFiltersCOList.clear();
            } else {
                layout_category.removeAllViews();
                catCategoryFiltersCOList.clear();
                for (Map<String, Object> categories2COMap : filtersList) {
                    String jsonString = AppController.gson.toJson(categories2COMap);
                    CatCategoryFiltersCO catCategoryFiltersCO = AppController.gson.fromJson(jsonString, CatCategoryFiltersCO.class);
                    catCategoryFiltersCOList.add(catCategoryFiltersCO);
                }

                // Only the first filter in the reply starts the chain. Its type is saved as
                // firstFilterType so that assignFilterTypeId can later copy the matching id into
                // firstFilterId. categoryId was set by the row click just before onCategoryClick
                // ran.
                sclPostCategoryRelationCO.firstFilterType = catCategoryFiltersCOList.get(0).filterType;
                CallApi callApi = new CallApi(API.getIndependentFilterValues);
                callApi.addReqParams("categoryId", sclPostCategoryRelationCO.categoryId);
                callApi.addReqParams("filterType", catCategoryFiltersCOList.get(0).filterType);
                processCallApi(callApi);
            }
        } else if (API.getIndependentFilterValues.method.equals(networkActivity.networkActivity.method)) {
            Map<String, Object> userMap = (Map<String, Object>) response;
            List<Map<String, Object>> filtersList = (List<Map<String, Object>>) userMap.get("filterValueCOList");

            // On an empty reply the previous rows stay on screen and filterValueCOList keeps its
            // contents.
            if (filtersList.isEmpty()) {
                Toast.makeText(SelectCategory.this, "Empty List", Toast.LENGTH_SHORT).show();
            } else {
                layout_category.removeAllViews();
                filterValueCOList.clear();

                for (Map<String, Object> categories2COMap : filtersList) {
                    String jsonString = AppController.gson.toJson(categories2COMap);
                    FilterValueCO filterValueCO = AppController.gson.fromJson(jsonString, FilterValueCO.class);
                    filterValueCOList.add(filterValueCO);

                    CreateFilterView(filterValueCO);
                }
                // From the filter level on, the close icon set in initializeApp is replaced by a
                // back arrow. The title uses the first value's type, so values of type EXAM give
                // "Select EXAM".
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
                getSupportActionBar().setTitle("Select " + filterValueCOList.get(0).filterType);
            }

        } else if (API.getDependentFilterValues.method.equals(networkActivity.networkActivity.method)) {
            Map<String, Object> userMap = (Map<String, Object>) response;
            List<Map<String, Object>> filtersList = (List<Map<String, Object>>) userMap.get("filterValueCOList");

            if (filtersList.isEmpty()) {
                Toast.makeText(SelectCategory.this, "Empty List", Toast.LENGTH_SHORT).show();
            } else {
                // Clears only on the first reply after a tap; see the flag field.
                if (flag) {
                    layout_category.removeAllViews();
                    filterValueCOList.clear();
                    flag = false;
                }
                for (Map<String, Object> categories2COMap : filtersList) {
                    String jsonString = AppController.gson.toJson(categories2COMap);
                    FilterValueCO filterValueCO = AppController.gson.fromJson(jsonString, FilterValueCO.class);
                    filterValueCOList.add(filterValueCO);

                    CreateFilterView(filterValueCO);
                }
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
                getSupportActionBar().setTitle("Select " + filterValueCOList.get(0).filterType);
            }
        } else if (API.getCategoryList.method.equals(networkActivity.networkActivity.method))
        {
            // The stored user's defaultCategoryId is compared with each category id, ignoring
            // case, to leave that category out.
            UserCO userCO = UserCO.getUserCOFromDB();
            Map<String, Object> userMap = (Map<String, Object>) response;
            List<Map<String, Object>> categoriesList = (List<Map<String, Object>>) userMap.get("catCategoriesCOList");
            layout_category.removeAllViews();

            if (categoriesList.isEmpty()) {
                Toast.makeText(SelectCategory.this, "Empty List", Toast.LENGTH_SHORT).show();
                catCategoriesCOList.clear();
            } else {
                catCategoriesCOList.clear();
                for (Map<String, Object> categories2COMap : categoriesList) {
                    String jsonString = AppController.gson.toJson(categories2COMap);
                    CatCategoriesCO categories2CO = AppController.gson.fromJson(jsonString, CatCategoriesCO.class);

                    // The user's default category is left out of the list
                    if (!(userCO.defaultCategoryId.equalsIgnoreCase(categories2CO.id))) {
                        catCategoriesCOList.add(categories2CO);
                        CreateChildView(categories2CO);
                    }
                }
            }

        }
    }

    /**
     * Binds the container and toolbar and shows the toolbar's home button with a close icon and
     * the starting title.
     */
    private void initializeApp() {
        layout_category = (LinearLayout) findViewById(R.id.layout_category);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setTitle("Select Category");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar icon behaves like the back button. This file calls setResult only in the
        // SUBJECT path of onIndependentFilterValueClick.
        onBackPressed();
        return true;
    }

    /**
     * Builds one tappable row for a category and appends it to layout_category; the tap starts the
     * filter lookup for that category.
     */
    public void CreateChildView(final CatCategoriesCO catCategoriesCO) {
        // TO make layout item from xml
        View view = LayoutInflater.from(this).inflate(R.layout.category_item, null);
        // To find out the views of layout
        ImageView category_image_circle = (ImageView) view.findViewById(R.id.category_image_circle);
        TextView category_name = (TextView) view.findViewById(R.id.category_name);
        RelativeLayout categories_view = (RelativeLayout) view.findViewById(R.id.categories_view);
        ImageButton category_next_filter = (ImageButton) view.findViewById(R.id.category_next_filter);

        // Category rows go through AppUtilities.setTextDrawable with the featured image and title,
        // unlike filter rows, which use the local letter drawable.
        AppUtilities.setTextDrawable(this, catCategoriesCO.featuredImage, category_image_circle, catCategoriesCO.title);
        category_name.setText(catCategoriesCO.title);

        layout_category.addView(view);
        // The divider is set again for each row; it is the same drawable every time.
        layout_category.setDividerDrawable(getResources().getDrawable(R.drawable.line_divider));

        categories_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catCategoriesCO.isSelected = true;
                // Each caller adds the object to catCategoriesCOList before building its row, so
                // indexOf finds it and the set writes the flagged object back in place.
                catCategoriesCOList.set(catCategoriesCOList.indexOf(catCategoriesCO), catCategoriesCO);
                // categoryId must be set before onCategoryClick, because the filters reply sends
                // it with the independent values request.
                sclPostCategoryRelationCO.categoryId = catCategoriesCO.id;
                onCategoryClick(catCategoriesCO);
            }
        });

    }

    public void CreateFilterView(final FilterValueCO filterValueCO) {
        // TO make layout item from xml
        View view = LayoutInflater.from(this).inflate(R.layout.category_item, null);
        // To find out the views of layout
        ImageView category_image_circle = (ImageView) view.findViewById(R.id.category_image_circle);
        TextView category_name = (TextView) view.findViewById(R.id.category_name);
        RelativeLayout categories_view = (RelativeLayout) view.findViewById(R.id.categories_view);
        ImageButton category_next_filter = (ImageButton) view.findViewById(R.id.category_next_filter);

        // SUBJECT rows hide the next arrow, since tapping one ends the selection instead of
        // opening another level.
        if (filterValueCO.filterType.equalsIgnoreCase("SUBJECT")) {
            category_next_filter.setVisibility(View.GONE);
        }
        setTextDrawable(filterValueCO.filterTypeTitle, category_image_circle);
        category_name.setText(filterValueCO.filterTypeTitle);

        layout_category.addView(view);
        layout_category.setDividerDrawable(getResources().getDrawable(R.drawable.line_divider));
        categories_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the value selected in filterValueCOList and passes it on; the same handler
                // serves independent and dependent rows.
                if (filterValueCO != null) {
                    filterValueCO.isSelected = true;
                    filterValueCOList.set(filterValueCOList.indexOf(filterValueCO), filterValueCO);
                    onIndependentFilterValueClick(filterValueCO);
                }
            }
        });
    }

    /**
     * Handles a tap on a filter value at any level: SUBJECT ends the activity with a result, and
     * any other type requests the next level down.
     */
    public void onIndependentFilterValueClick(FilterValueCO FilterValueCO) {
        selectedFilterValueCO = FilterValueCO;
        if (FilterValueCO.filterType.equalsIgnoreCase("SUBJECT")) {
            // Here we check if we get single filter type(which we select previous activity), as like subject then its selectedfilterValue will get on single item and send to calling activity addpost

            sclPostCategoryRelationCO.subjectId = FilterValueCO.filterTypeId;
            // Copies the id stored for firstFilterType into firstFilterId. For example, if
            // firstFilterType is EXAM and an earlier tap stored examId e1, firstFilterId becomes
            // e1; if the first type is SUBJECT, the subjectId set just above is used.
            assignFilterTypeId(sclPostCategoryRelationCO.firstFilterType);

            // The result carries the relation object and the last tapped value. It also carries
            // the selected category when one was tapped here; otherwise it carries the empty
            // CatCategoriesCO the field starts with.
            Intent intent = new Intent();
            intent.putExtra("sclPostCategoryRelationCO", sclPostCategoryRelationCO);
            intent.putExtra("selectedFilterValueCO", selectedFilterValueCO);
            intent.putExtra("selectedCatCategoriesCO", selectedCatCategoriesCO);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // Stores the tapped value's id in the field for its type before the dependent requests
            // go out.
            assignFiltersId(FilterValueCO.filterType, FilterValueCO.filterTypeId);
            flag = true;
            // One getDependentFilterValues request is sent for each filter whose
            // dependentFilterType matches the tapped type; if none match, nothing is sent and the
            // rows stay as they are.
            for (int i = 0; i < catCategoryFiltersCOList.size(); i++) {
                if (catCategoryFiltersCOList.get(i).dependentFilterType != null) {
                    if (catCategoryFiltersCOList.get(i).dependentFilterType.equalsIgnoreCase(FilterValueCO.filterType)) {
                        // The copy takes the target filter's type and carries the chain of
                        // ancestor ids, so the server can narrow the values.
                        FilterValueCO dependentFVCO = getCloneObject(FilterValueCO, catCategoryFiltersCOList.get(i).filterType);
                        String jsonString = AppController.gson.toJson(dependentFVCO);
                        Log.e("asasfasf", jsonString);

                        CallApi callApi2 = new CallApi(API.getDependentFilterValues);
                        // The filter value is sent as a JSON string in one request parameter
                        // instead of as separate fields.
                        callApi2.addReqParams("filterValueCO", jsonString);
                        processCallApi(callApi2);
                    }
                }
            }
        }
    }

    /**
     * Remembers the tapped category and asks for its filters, with processInBackground set on the
     * call; the reply is handled in the getCategoryFiltersForAdmin branch.
     */
    public void onCategoryClick(CatCategoriesCO CatCategoriesCO) {
        selectedCatCategoriesCO = CatCategoriesCO;
        CallApi callApi = new CallApi(API.getCategoryFiltersForAdmin);
        callApi.addReqParams("categoryId", CatCategoriesCO.id);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    public FilterValueCO getCloneObject(FilterValueCO flterValueCO, String filterType) {
        // Builds a request value for the next level. It copies categoryId and every dependent id,
        // then sets the dependent id that matches the source's own type to the source's
        // filterTypeId. Example: a STREAM value s1 whose dependentExamId is e1 gives a value with
        // dependentExamId e1, dependentStreamId s1 and the target filter's type. A source type
        // outside the listed nine adds no id.
        FilterValueCO dependentFVCO = new FilterValueCO();
        dependentFVCO.categoryId = flterValueCO.categoryId;
        dependentFVCO.filterType = filterType;
        dependentFVCO.dependentBoardId = flterValueCO.dependentBoardId;
        dependentFVCO.dependentExamId = flterValueCO.dependentExamId;
        dependentFVCO.dependentMediumLanguageId = flterValueCO.dependentMediumLanguageId;
        dependentFVCO.dependentStageId = flterValueCO.dependentStageId;
        dependentFVCO.dependentStreamId = flterValueCO.dependentStreamId;
        dependentFVCO.dependentSubjectId = flterValueCO.dependentSubjectId;
        dependentFVCO.dependentTopicId = flterValueCO.dependentTopicId;
        dependentFVCO.dependentYearId = flterValueCO.dependentYearId;
        dependentFVCO.dependentZoneId = flterValueCO.dependentZoneId;
        if (flterValueCO.filterType.equalsIgnoreCase("EXAM")) {
            dependentFVCO.dependentExamId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("STREAM")) {
            dependentFVCO.dependentStreamId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("STAGE")) {
            dependentFVCO.dependentStageId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("SUBJECT")) {
            dependentFVCO.dependentSubjectId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("TOPIC")) {
            dependentFVCO.dependentTopicId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("YEAR")) {
            dependentFVCO.dependentYearId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("BOARD")) {
            dependentFVCO.dependentBoardId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("MEDIUM_LANGUAGE")) {
            dependentFVCO.dependentMediumLanguageId = flterValueCO.filterTypeId;
        } else if (flterValueCO.filterType.equalsIgnoreCase("ZONE")) {
            dependentFVCO.dependentZoneId = flterValueCO.filterTypeId;
        }

        return dependentFVCO;
    }

    // Previously clicked filter id assiging to sclpostcategoryrelation object
    public void assignFiltersId(String filterType, String filterId) {

        // Type names match ignoring case. A type outside the nine listed leaves every id
        // unchanged, and a later tap of the same type overwrites the earlier id.
        if (filterType.equalsIgnoreCase("EXAM")) {
            sclPostCategoryRelationCO.examId = filterId;
        } else if (filterType.equalsIgnoreCase("STREAM")) {
            sclPostCategoryRelationCO.streamId = filterId;
        } else if (filterType.equalsIgnoreCase("STAGE")) {
            sclPostCategoryRelationCO.stageId = filterId;
        } else if (filterType.equalsIgnoreCase("SUBJECT")) {
            sclPostCategoryRelationCO.subjectId = filterId;
        } else if (filterType.equalsIgnoreCase("TOPIC")) {
            sclPostCategoryRelationCO.topicId = filterId;
        } else if (filterType.equalsIgnoreCase("YEAR")) {
            sclPostCategoryRelationCO.yearId = filterId;
        } else if (filterType.equalsIgnoreCase("BOARD")) {
            sclPostCategoryRelationCO.boardId = filterId;
        } else if (filterType.equalsIgnoreCase("MEDIUM_LANGUAGE")) {
            sclPostCategoryRelationCO.mediumLanguageId = filterId;
        } else if (filterType.equalsIgnoreCase("ZONE")) {
            sclPostCategoryRelationCO.zoneId = filterId;
        }
    }

    // Which is main filter clicked assining to first filter id if we got subject then we add same
    public void assignFilterTypeId(String filterType) {

        // A type outside the nine listed leaves firstFilterId as it was.
        if (filterType.equalsIgnoreCase("EXAM")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.examId;
        } else if (filterType.equalsIgnoreCase("STREAM")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.streamId;
        } else if (filterType.equalsIgnoreCase("STAGE")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.stageId;
        } else if (filterType.equalsIgnoreCase("SUBJECT")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.subjectId;// all these filter id we get from above assignFiltersId function eg;if we select exam then we get exam id and assigned to firstFilterId
        } else if (filterType.equalsIgnoreCase("TOPIC")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.topicId;
        } else if (filterType.equalsIgnoreCase("YEAR")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.yearId;
        } else if (filterType.equalsIgnoreCase("BOARD")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.boardId;
        } else if (filterType.equalsIgnoreCase("MEDIUM_LANGUAGE")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.mediumLanguageId;
        } else if (filterType.equalsIgnoreCase("ZONE")) {
            sclPostCategoryRelationCO.firstFilterId = sclPostCategoryRelationCO.zoneId;
        }
    }

    public void setTextDrawable(String text, final ImageView mView) {
        // Only the first character of the text is drawn; its uppercase form also picks the colour
        // through AppUtilities.colorCodes.
        String result = String.valueOf(text.charAt(0));
        final String color = AppUtilities.colorCodes(result.toUpperCase());
        int height = 0;
        // Before layout the view reports a height of 0, so a 100 px square is used instead;
        // otherwise the circle matches the view's current height.
        if (mView.getHeight() != 0)
            height = mView.getHeight();
        else {
            height = 100;
        }
        final TextDrawable drawable = TextDrawable
                .builder()
                .beginConfig()
                .width(height)  // width in px
                .height(height) // height in px
                .endConfig()
                .round()
                .build(result.toUpperCase(), Color.parseColor(color));

        // Setting the drawable is posted to the view's message queue rather than done inline.
        mView.post(new Runnable() {
            @Override
            public void run() {
                mView.setImageDrawable(drawable);
            }
        });
    }
}
