/*
 * Shows the exams the signed-in user follows, and lets them follow, unfollow, edit or make one
 * their default. onCreate links the adapter to catCategoriesCOList and starts a background request
 * for the followed categories. Each server reply comes back through onApiCallSuccess, which picks
 * its branch by comparing the request's API method, updates the shared list and notifies the
 * adapter. The field catCategoriesCO holds the row last tapped, and later unfollow requests and
 * their replies read its id, so a row must be chosen first. Marking a default starts a state-info
 * request whose reply saves the user and restarts the app.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.ManageProfileExamAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.FeedFilterCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.QuestionFilterCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.UnFollowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManageProfileExam extends AbstractActivity implements UnFollowDialog.UnFollowDialogInterface {
    /**
     * Built over the same list object as catCategoriesCOList, so clear and add calls on that list
     * show up once notifyDataSetChanged runs.
     */
    ManageProfileExamAdapter mAdapter;
    /**
     * Row most recently acted on. Each tap or menu choice sets it, and onUnFollowClickEvent and
     * the unFollowCategory reply branch read its id later.
     */
    CatCategoriesCO catCategoriesCO;
    /**
     * Rows behind the adapter: the followed categories first, then any categories that find-more
     * appends.
     */
    private ArrayList<CatCategoriesCO> catCategoriesCOList = new ArrayList<CatCategoriesCO>();
    /**
     * Ids of categories already placed in the list, used to skip duplicates when the full category
     * list is merged in. Ids are only ever added in this class.
     */
    private List<String> tempCategoriesCOList = new ArrayList<String>();
    private RecyclerView manage_exam_recycler_view;
    Toolbar manage_profile_exam_toolbar;
    TextView becomeATutor, becomeAStudent;
    RelativeLayout find_more_exams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_profile_exam);
        catCategoriesCO = new CatCategoriesCO();
        manage_profile_exam_toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(manage_profile_exam_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Manage Profile - Exams");
        manage_profile_exam_toolbar.setTitleTextColor(Color.BLACK);
        manage_exam_recycler_view = (RecyclerView) findViewById(R.id.manage_exam_recycler_view);
        becomeATutor = (TextView) findViewById(R.id.become_a_tutor);
        becomeAStudent = (TextView) findViewById(R.id.become_a_student);
        find_more_exams = (RelativeLayout) findViewById(R.id.find_more_exams);
        find_more_exams.setOnClickListener(this);
        becomeATutor.setOnClickListener(this);
        becomeAStudent.setOnClickListener(this);
        // The adapter receives the list itself rather than a copy made here.
        mAdapter = new ManageProfileExamAdapter(catCategoriesCOList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        manage_exam_recycler_view.setLayoutManager(mLayoutManager);
        manage_exam_recycler_view.setItemAnimator(new DefaultItemAnimator());
        manage_exam_recycler_view.setAdapter(mAdapter);

        // isTutor is compared with the string "1". A tutor sees both buttons greyed as Registered;
        // anyone else sees only the student button greyed.
        if (UserCO.getUserCOFromDB().isTutor.equals("1")) {
            becomeATutor.setText("Registered");
            becomeATutor.setTextColor(getResources().getColor(android.R.color.secondary_text_dark));
            becomeAStudent.setText("Registered");
            becomeAStudent.setTextColor(getResources().getColor(android.R.color.secondary_text_dark));
        } else {
            becomeAStudent.setText("Registered");
            becomeAStudent.setTextColor(getResources().getColor(android.R.color.secondary_text_dark));

        }

        // The reply is handled in the getUserFollowingCategories branch of onApiCallSuccess, which
        // rebuilds the rows.
        CallApi callApi = new CallApi(API.getUserFollowingCategories);
        callApi.invalidateCache = true;
        callApi.processInBackground = true;
        processCallApi(callApi);
        // Both callbacks store the tapped row in catCategoriesCO before acting, so the unfollow
        // dialog's answer applies to that row.
        mAdapter.setFollowUnFollowListener(new ManageProfileExamAdapter.CategoryFollowUnFollowLIstner() {

            @Override
            public void onCategoryFollowUnFollow(View v, final int position) {
                catCategoriesCO = null;
                catCategoriesCO = catCategoriesCOList.get(position);
                // A followed row leads to an unfollow, except for the user's default exam (ids
                // compared without case), which gets only a non-cancelable alert. A row not yet
                // followed opens SelectCategoryManageProfile with the row as JSON, under request
                // code 2.
                if (catCategoriesCOList.get(position).isUserJoin) {
                    UserCO userCO = UserCO.getUserCOFromDB();
                    if (catCategoriesCOList.get(position).id.equalsIgnoreCase(userCO.defaultCategoryId)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ManageProfileExam.this);
                        builder.setTitle("Alert!");
                        builder.setMessage("You can not unfollow your default exam");
                        builder.setCancelable(false);
                        builder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        // The dialog answers through onUnFollowClickEvent, which sends the
                        // unfollow request for catCategoriesCO.
                        UnFollowDialog.getInstance(ManageProfileExam.this).show(getSupportFragmentManager(), "dialog");
                    }
                } else {
                    // The row is serialized with the shared Gson instance. On return,
                    // onActivityResult turns the chosen relations into a followCategoryByUser
                    // request.
                    String userCategoryCOString = AppController.gson.toJson(catCategoriesCOList.get(position));
                    Intent intent = new Intent(getApplicationContext(), SelectCategoryManageProfile.class);
                    intent.putExtra("catCategories_co_string", userCategoryCOString);
                    startActivityForResult(intent, 2);
                }
            }

            @Override
            public void onCategoryMore(View v, final int position) {
                PopupMenu popup = new PopupMenu(ManageProfileExam.this, v);
                popup.getMenuInflater().inflate(R.menu.category_option, popup.getMenu());
                catCategoriesCO = null;
                catCategoriesCO = catCategoriesCOList.get(position);

                UserCO userCO = UserCO.getUserCOFromDB();
                // The set-default option is hidden on the row that is already the default, so it
                // appears only for other rows.
                if (catCategoriesCOList.get(position).id.equalsIgnoreCase(userCO.defaultCategoryId)) {
                    popup.getMenu().findItem(R.id.default_category_opt).setVisible(false);
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Edit sends the row under a different extra key from the follow path
                            // but uses the same request code 2, so both end in the same follow
                            // request on return.
                            case R.id.category_edit_opt:
                                catCategoriesCO = null;
                                catCategoriesCO = catCategoriesCOList.get(position);
                                String userCategoryCOString = AppController.gson.toJson(catCategoriesCO);
                                Intent intent = new Intent(getApplicationContext(), SelectCategoryManageProfile.class);
                                intent.putExtra("catCategories_co_string_edit", userCategoryCOString);
                                startActivityForResult(intent, 2);
                                return true;
                            // Unlike the list reads, this request does not set
                            // processInBackground. Its reply leads to callApiForDCP, a broadcast
                            // and a state-info request.
                            case R.id.default_category_opt:
                                catCategoriesCO = null;
                                catCategoriesCO = catCategoriesCOList.get(position);
                                CallApi callApi = new CallApi(API.markAsDefaultCategory);
                                callApi.addReqParams("categoryId", catCategoriesCO.id);
                                processCallApi(callApi);
                                return true;
                            // Same branching as the row's follow button: default exam gets an
                            // alert, another followed row gets the unfollow dialog, and an
                            // unfollowed row opens the follow screen.
                            case R.id.unfollow_category_opt:
                                catCategoriesCO = null;
                                catCategoriesCO = catCategoriesCOList.get(position);
                                if (catCategoriesCOList.get(position).isUserJoin) {
                                    UserCO userCO1 = UserCO.getUserCOFromDB();
                                    if (catCategoriesCOList.get(position).id.equalsIgnoreCase(userCO1.defaultCategoryId)) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ManageProfileExam.this);
                                        builder.setTitle("Alert!");
                                        builder.setMessage("You can not unfollow your default exam");
                                        builder.setCancelable(false);
                                        builder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        });
                                        builder.show();
                                    } else {
                                        UnFollowDialog.getInstance(ManageProfileExam.this).show(getSupportFragmentManager(), "dialog");
                                    }
                                } else {
                                    String userCategoryCOString1 = AppController.gson.toJson(catCategoriesCOList.get(position));
                                    Intent intent3 = new Intent(getApplicationContext(), SelectCategoryManageProfile.class);
                                    intent3.putExtra("catCategories_co_string", userCategoryCOString1);
                                    startActivityForResult(intent3, 2);
                                }
                                return true;
                            // Unknown menu items are still reported as handled.
                            default:
                                return true;
                        }
                    }
                });
                popup.show(); //showing popup menu
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles clicks on the three views registered in onCreate.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.become_a_tutor:
                // Tutors get a message. Everyone else opens BecomeTutor, with
                // newAccessTokenRequired set to "0".
                if (UserCO.getUserCOFromDB().isTutor.equals("1")) {
                    AppUtilities.showUserMessage("Yor are already a Tutor");
                } else {
                    Intent intent = new Intent(ManageProfileExam.this, BecomeTutor.class);
                    intent.putExtra("newAccessTokenRequired", "0");
                    startActivity(intent);
                }
                break;
            case R.id.become_a_student:


                // Both branches only show a message; no screen is opened for the student button.
                if (UserCO.getUserCOFromDB().isTutor.equals("1")) {
                    AppUtilities.showUserMessage("no need to register with student you can switch profile as student from profile page");
                } else {
                    AppUtilities.showUserMessage("Yor are already a student");
                }

                break;

            case R.id.find_more_exams:
                // Loads the full category list. Its reply appends categories not yet shown and
                // then hides this button.
                CallApi callApi = new CallApi(API.getCategoryList);
                callApi.processInBackground = true;
                processCallApi(callApi);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return ManageProfileExam.class.getSimpleName();
    }


    @Override
    protected void onApiCallSuccess(Object result, CallApi callApi) {
        // Each branch matches the reply by comparing the request's method with a known API entry.
        // Only the first match runs.
        if (API.getUserFollowingCategories.method.equals(callApi.networkActivity.method)) {
            Map resultMap = (Map) result;
            List<Map> list = (List<Map>) resultMap.get("userFollowingCategories");
            // An empty reply clears the rows and shows a toast.
            if (list.isEmpty()) {
                Toast.makeText(ManageProfileExam.this, "Empty List", Toast.LENGTH_SHORT).show();
                catCategoriesCOList.clear();
            } else {
                catCategoriesCOList.clear();
                // Each map is turned into JSON and back with Gson to build a typed
                // CatCategoriesCO. Every row from this reply is marked joined, and its id is
                // recorded so the later full-list merge skips it.
                for (Map map : list) {
                    String catCategoryCOStringfromMap = AppController.gson.toJson(map);
                    CatCategoriesCO catCategoriesCO = AppController.gson.fromJson(catCategoryCOStringfromMap, CatCategoriesCO.class);
                    catCategoriesCO.isUserJoin = true;
                    tempCategoriesCOList.add(catCategoriesCO.id);
                    catCategoriesCOList.add(catCategoriesCO);
                }
                mAdapter.notifyDataSetChanged();
            }

        } else if (API.getCategoryList.method.equals(callApi.networkActivity.method)) {
            Map resultMap = (Map) result;
            List<Map> list = (List<Map>) resultMap.get("catCategoriesCOList");
            if (list.isEmpty()) {
                Toast.makeText(ManageProfileExam.this, "Empty List", Toast.LENGTH_SHORT).show();
            } else {

                for (Map map : list) {
                    String catCategoryCOStringfromMap = AppController.gson.toJson(map);
                    CatCategoriesCO catCategoriesCO = AppController.gson.fromJson(catCategoryCOStringfromMap, CatCategoriesCO.class);
                    // A category is appended only if neither an equal object is in the list nor
                    // its id is recorded. Example: followed ids A and B, full list A, B, C; only C
                    // is added, left unjoined, so its button opens the follow screen.
                    if (!(catCategoriesCOList.contains(catCategoriesCO) || tempCategoriesCOList.contains(catCategoriesCO.id))) {
                        catCategoriesCOList.add(catCategoriesCO);
                        tempCategoriesCOList.add(catCategoriesCO.id);
                    }

                }
                // The button is hidden only after a non-empty merge; on an empty reply it stays
                // visible.
                find_more_exams.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();

            }

        } else if (API.followCategoryByUser.method.equals(callApi.networkActivity.method)) {
            // Cached filter preferences and the stored question and feed filters are dropped after
            // a follow change, so they are built again from the new set.
            AppUtilities.removeFromPref("userFirstFilterType");
            AppUtilities.removeFromPref("userFirstFilterTypeIdlist");
            AppUtilities.removeFromPref("tutorCategoryIdList");
            Map resultMap = (Map) result;
            List<Map> categorylist = (List<Map>) resultMap.get("catCategoryCOList");
            QuestionFilterCO.deleteQuestionFilterCOFromPrefernce();
            FeedFilterCO.deleteFeedFilterCOFromPrefernce();
            if (AppValidate.isEmpty(categorylist)) {
                Toast.makeText(ManageProfileExam.this, "Empty List", Toast.LENGTH_SHORT).show();
            } else {
                // For each row, the returned followed categories are scanned, and a row whose id
                // matches (without case) is marked joined. Rows absent from the reply keep their
                // current flag.
                for (int i = 0; i < catCategoriesCOList.size(); i++) {

                    CatCategoriesCO catCategoriesCO = catCategoriesCOList.get(i);
                    for (Map map : categorylist) {
                        String catPostCategoryCOStringfromMap = AppController.gson.toJson(map);
                        CatCategoriesCO follow_catCategoriesCO = AppController.gson.fromJson(catPostCategoryCOStringfromMap, CatCategoriesCO.class);
                        if (follow_catCategoriesCO.id.equalsIgnoreCase(catCategoriesCO.id)) {
                            catCategoriesCO.isUserJoin = true;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (API.unFollowCategory.method.equals(callApi.networkActivity.method)) {
            AppUtilities.removeFromPref("userFirstFilterType");
            AppUtilities.removeFromPref("userFirstFilterTypeIdlist");
            AppUtilities.removeFromPref("tutorCategoryIdList");
            // If the unfollowed row is the current default category, an empty IS_CATEGORY_SWITCHED
            // value is written and the app restarts instead of updating the list.
            if (catCategoriesCO.id.equals(CatCategoriesCO.getUserCurrentCategoryCODefault().id)) {
                AppUtilities.writeToPref("IS_CATEGORY_SWITCHED", "");
                AppUtilities.restartApp(ManageProfileExam.this);
            } else {
                Map resultMap = (Map) result;
                List<Map> categorylist = (List<Map>) resultMap.get("catCategoryCOList");
                QuestionFilterCO.deleteQuestionFilterCOFromPrefernce();
                FeedFilterCO.deleteFeedFilterCOFromPrefernce();
                mAdapter.notifyDataSetChanged();
                if (AppValidate.isEmpty(categorylist)) {
                    Toast.makeText(ManageProfileExam.this, "Empty List", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < catCategoriesCOList.size(); i++) {
                        // Clears isUserJoin on the row held in catCategoriesCO, found by indexOf.
                        // That object must still be in the list.
                        catCategoriesCOList.get(catCategoriesCOList.indexOf(catCategoriesCO)).isUserJoin = false;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }


        } else if (API.markAsDefaultCategory.method.equals(callApi.networkActivity.method)) {
            Map resultMap = (Map) result;
            // The reply's firstFilterType, firstFilterValue and categoryName are stored as the new
            // default filter and name before the category-update broadcast.
            callApiForDCP((String) resultMap.get("firstFilterType"), (String) resultMap.get("firstFilterValue"), (String) resultMap.get("categoryName"));
            Intent I = new Intent("com.calsalio.android.SOME_ACTION");
            I.putExtra("isMobileVerified", "");
            I.putExtra("activityType", "CatUpdate");
            this.sendBroadcast(I);
            // Refreshes the stored user. That reply saves it and restarts the app, so the new
            // default is read from the fresh record.
            CallApi stateInfoCallApi = new CallApi(API.getUserCurrentStateInfo);
            stateInfoCallApi.processInBackground = true;
            processCallApi(stateInfoCallApi);

        } else if (API.getUserCurrentStateInfo.method.equals(callApi.networkActivity.method)) {
            Map resultMap = (Map) result;
            String userCOString = AppController.gson.toJson(resultMap.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCOString, UserCO.class);
            // The user is saved before the restart so the restarted app reads the updated record.
            userCO.saveInDB();
            AppUtilities.restartApp(ManageProfileExam.this);


        }
    }

    @Override
    public void onApiCallError(CallApi callApi, String errorCode) {
        // Error display is left to the base class.
        super.onApiCallError(callApi, errorCode);

        "100007".equals(errorCode);
    }

    @Override
    public void onUnFollowClickEvent(String clickEvent) {
        // The unfollow is sent only when the dialog reports the value "Hello"; any other value
        // does nothing. It uses catCategoriesCO, so a row must already have been chosen.
        if (clickEvent.equals("Hello")) {
            CallApi callApi = new CallApi(API.unFollowCategory);
            callApi.addReqParams("categoryId", catCategoriesCO.id);
            callApi.processInBackground = true;
            processCallApi(callApi);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled screen, send nothing.
        if (resultCode == RESULT_OK) {
            // Request code 2 serves both the follow and the edit screens. The returned parcelable
            // list is sent as JSON to followCategoryByUser, and its reply is handled in the follow
            // branch above.
            if (requestCode == 2) {
                ArrayList userCategoryRelationCOList = data.getParcelableArrayListExtra("userCategoryRelationCOList");
                CallApi callApi = new CallApi(API.followCategoryByUser);
                callApi.addReqParams("userCategoryRelationCOList", AppController.gson.toJson(userCategoryRelationCOList));
                processCallApi(callApi);
            } else if (requestCode == 2) {
                CallApi callApi = new CallApi(API.unFollowCategory);
                callApi.addReqParams("categoryId", catCategoriesCO.id);
                callApi.processInBackground = true;
                processCallApi(callApi);

            }
        }
    }

    /**
     * Builds and stores a FilterValueCO from the default-category reply. filterType is always set;
     * filterTypeTitle is filled only when the type is SUBJECT or STREAM, compared without case.
     * Example: type "stream", value "X" gives title "X".
     */
    private void callApiForDCP(String firstFilterType, String firstFilterTypeIdList, String cattegoryName) {

        FilterValueCO filterValueCO = new FilterValueCO();
        filterValueCO.filterType = firstFilterType;
        if (filterValueCO.filterType.equalsIgnoreCase("SUBJECT")) {
            filterValueCO.filterTypeTitle = firstFilterTypeIdList;
        } else if (filterValueCO.filterType.equalsIgnoreCase("STREAM")) {
            filterValueCO.filterTypeTitle = firstFilterTypeIdList;
        }

        AppUtilities.writeToPref("filterValueCO", filterValueCO);
        // The category name is stored alongside the filter so other screens can read the default's
        // name from preferences.
        AppUtilities.writeToPref("DEFAULT_CATEGORY_NAME",cattegoryName);

        // Sends the same category-update broadcast that the markAsDefaultCategory branch sends
        // after calling this method.
        Intent I = new Intent("com.calsalio.android.SOME_ACTION");
        I.putExtra("isMobileVerified", "");
        I.putExtra("activityType", "CatUpdate");
        this.sendBroadcast(I);

    }
}
