/*
 * Lists the categories the user follows and lets them switch the current one, which resets stored
 * filters and relaunches the app. onCreateView hides the content, shows a spinner and requests the
 * followed categories; onApiCallSuccess then branches on which API answered. The list reply builds
 * one row per category, and if none matches the stored current category it asks the server for the
 * default category. Tapping a row keeps its id and title in fields and calls
 * markAsDefaultCategory. Either the mark-as-default reply or the default-category reply stores the
 * new current category, clears filter prefs and restarts the app.
 */
package com.calsalio.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.activity.ManageProfileExam;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.FeedFilterCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractDialogFragment;

import java.util.List;
import java.util.Map;

public class DialogUserCategories extends AbstractDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayout llUserFollowingCategories;
    private LinearLayout llCategoryData;
    private ProgressBar progressBar;

    /**
     * Set only in the list reply; once true it stays true for the life of this fragment.
     */
    private boolean isCorrectCategoryData = false;
    /**
     * categoryId and categoryName hold the tapped row's values between the tap and the
     * markAsDefaultCategory reply, which uses them to build the new current category.
     */
    private String categoryId;
    private String categoryName;
    LinearLayout manage_category_popup;


    @Override
    protected String getTAG() {
        return null;
    }

    public DialogUserCategories() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dialog_user_categories, container, false);
        // Makes the dialog window's background transparent so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        llUserFollowingCategories = (LinearLayout) rootView.findViewById(R.id.ll_user_categories);
        llCategoryData = (LinearLayout) rootView.findViewById(R.id.ll_category_data);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar_user_categories);
        manage_category_popup = (LinearLayout) rootView.findViewById(R.id.manage_category_popup);

        manage_category_popup.setOnClickListener(this);

        // The content stays hidden until the list reply arrives, when onApiCallSuccess swaps the
        // spinner for the content.
        llCategoryData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        CallApi callApi = new CallApi(API.getUserFollowingCategories);
        callApi.processInBackground = true;
        callApi.invalidateCache = true;
        processCallApi(callApi);

        return rootView;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.manage_category_popup: {
                // getActivity is used for the intent before dismiss, while the fragment is still
                // attached.
                Intent intent = new Intent(getActivity(), ManageProfileExam.class);
                startActivity(intent);
                dismiss();
                break;
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DialogUserCategories.
     */
    public static DialogUserCategories newInstance(String param1, String param2) {
        DialogUserCategories fragment = new DialogUserCategories();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onApiCallSuccess(Object responseObj, CallApi callApi) {

        // Replies are told apart by comparing the method of the call's network activity with the
        // method of each API constant.
        if(API.getUserFollowingCategories.method.equals(callApi.networkActivity.method)){
            Map<String, Object> userData = (Map<String, Object>) responseObj;
            // The reply is read as a map whose userFollowingCategories entry is a list of maps,
            // one per category.
            List<Map<String,Object>> categories = (List<Map<String, Object>>) userData.get("userFollowingCategories");

            // An empty list shows a toast and clears the old rows; the default-category request is
            // not made in this case.
            if(categories.isEmpty()){
                Toast.makeText(getActivity(), "Empty List", Toast.LENGTH_SHORT).show();
                llUserFollowingCategories.removeAllViews();
            }
            else{
                llUserFollowingCategories.removeAllViews();

                for (Map<String, Object> category : categories
                        ) {
                    // Each raw map is written back to JSON and parsed with the shared Gson
                    // instance to get a typed CatCategoriesCO.
                    String s = AppController.gson.toJson(category);
                    CatCategoriesCO catCategoriesCO = AppController.gson.fromJson(s, CatCategoriesCO.class);

                    // Compares each listed id with the stored current category's id; e.g. with
                    // stored id 7 and listed ids 3 and 7, the flag turns true on the second row
                    // and no extra request follows.
                    if (CatCategoriesCO.getUserCurrentCategoryCODefault().id.equals(catCategoriesCO.id)){
                        isCorrectCategoryData = true;
                    }
                    inflateCategoryView(catCategoriesCO);
                }

                // No followed category matches the stored one, so the server's default category is
                // fetched and applied in the getUserDefaultCategory branch.
                if(!isCorrectCategoryData){
                    CallApi callApi2 = new CallApi(API.getUserDefaultCategory);
                    processCallApi(callApi2);
                }

            }
            // Runs for both the empty and the filled list, so the spinner is always replaced once
            // the list reply is handled.
            progressBar.setVisibility(View.GONE);
            llCategoryData.setVisibility(View.VISIBLE);
        }
        else if (API.markAsDefaultCategory.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> dcp = (Map<String, Object>) responseObj;

            // The reply's first filter type and value are saved for the new category before the
            // switch.
            String firstFilterTypeValue = (String) dcp.get("firstFilterValue");
            String firstFilterType = (String) dcp.get("firstFilterType");
            callApiForDCP(firstFilterType, firstFilterTypeValue);
            // Built from the tapped row's id and title kept in fields, since the only values this
            // branch reads from the reply are the filter type and value.
            CatCategoriesCO catCategoriesCO=new CatCategoriesCO();
            catCategoriesCO.id= categoryId;
            catCategoriesCO.title= categoryName;

            // After the switch, the saved question and feed filters and three filter prefs are
            // removed and IS_CATEGORY_SWITCHED is set to 1 before the relaunch.
            CatCategoriesCO.switchUserCurrentCategoryCO(catCategoriesCO);
            QuestionFilterCO.deleteQuestionFilterCOFromPrefernce();
            FeedFilterCO.deleteFeedFilterCOFromPrefernce();
            AppUtilities.writeToPref("IS_CATEGORY_SWITCHED","1");
            AppUtilities.removeFromPref("userFirstFilterType");
            AppUtilities.removeFromPref("tutorCategoryIdList");
            AppUtilities.removeFromPref("userFirstFilterTypeIdlist");
            restartApp();

        }
        else if (API.getUserDefaultCategory.method.equals(callApi.networkActivity.method)) {
            // Same reset as the mark-as-default branch, but the category comes from the reply's
            // catCategoriesCO and no filter value or broadcast is written.
            Map<String, Object> dc = (Map<String, Object>) responseObj;

            String s = AppController.gson.toJson(dc.get("catCategoriesCO"));
            CatCategoriesCO catCategoriesCO = AppController.gson.fromJson(s, CatCategoriesCO.class);
            CatCategoriesCO.switchUserCurrentCategoryCO(catCategoriesCO);
            QuestionFilterCO.deleteQuestionFilterCOFromPrefernce();
            FeedFilterCO.deleteFeedFilterCOFromPrefernce();
            AppUtilities.writeToPref("IS_CATEGORY_SWITCHED", "1");
            AppUtilities.removeFromPref("userFirstFilterType");
            AppUtilities.removeFromPref("tutorCategoryIdList");
            AppUtilities.removeFromPref("userFirstFilterTypeIdlist");
            restartApp();
        }
    }

    /**
     * Saves a FilterValueCO with the given type, setting its title only when the type is SUBJECT
     * or STREAM in any letter case, stores the category name, then broadcasts a CatUpdate action.
     * Any other type leaves the title unset.
     */
    private void callApiForDCP(String firstFilterType, String firstFilterTypeValue) {
        FilterValueCO filterValueCO = new FilterValueCO();
        filterValueCO.filterType = firstFilterType;
        if (filterValueCO.filterType.equalsIgnoreCase("SUBJECT")) {
            filterValueCO.filterTypeTitle = firstFilterTypeValue;
        } else if (filterValueCO.filterType.equalsIgnoreCase("STREAM")) {
            filterValueCO.filterTypeTitle = firstFilterTypeValue;
        }
        AppUtilities.writeToPref("filterValueCO", filterValueCO);
        AppUtilities.writeToPref("DEFAULT_CATEGORY_NAME", categoryName);

        // Receivers registered for this action learn from activityType CatUpdate that the category
        // changed; isMobileVerified is sent as an empty string.
        Intent intent = new Intent("com.calsalio.android.SOME_ACTION");
        intent.putExtra("isMobileVerified", "");
        intent.putExtra("activityType", "CatUpdate");
        getActivity().sendBroadcast(intent);

    }

    private void inflateCategoryView(final CatCategoriesCO catCategoriesCO){
        final LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each row is inflated without a parent and then appended to the list container.
        View viewFollowingCategory = inflater.inflate(R.layout.single_category_user_followed_design, null);
        TextView categoryName=(TextView) viewFollowingCategory.findViewById(R.id.category_name_drop_down);
        categoryName.setText(catCategoriesCO.title);

        LinearLayout categoryDropDownRoot=(LinearLayout) viewFollowingCategory.findViewById(R.id.category_drop_down_root);
        // The listener captures this row's category, so a tap sends markAsDefaultCategory for that
        // category only.
        categoryDropDownRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Kept in fields because the reply handler runs later and needs them to build the
                // new current category.
                categoryId = catCategoriesCO.id;
                DialogUserCategories.this.categoryName =  catCategoriesCO.title;

                CallApi callApi = new CallApi(API.markAsDefaultCategory);
                callApi.addReqParams("categoryId", catCategoriesCO.id);
                processCallApi(callApi);
            }

        });
        llUserFollowingCategories.addView(viewFollowingCategory);
    }

    /**
     * Relaunches the app's launcher activity in a new task with CLEAR_TOP and finishes the host
     * activity, so the UI is rebuilt under the new category.
     */
    public void restartApp() {
        Intent mStartActivity = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());

        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
        getActivity().finish();

    }

}
