/*
 * Runs the student sign-up screen. The user picks a category, then one filter value for it, enters
 * a name and mobile number, accepts the terms, and submits. initializeApp wires the views and both
 * pop-up pick lists, and requests the category list at start. Picking a category requests that
 * category's filters, and picking a filter fills one id on the shared userCategoryRelationCO.
 * onApiCallSuccess tells the three responses apart by API method: it either refills the lists the
 * adapters display or, after registration, opens the OTP screen.
 */
package com.calsalio.android.activity.login_module;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.MobileEmail;
import com.calsalio.android.activity.TermofUse;
import com.calsalio.android.adapter.CategoryDropDownListAdapter;
import com.calsalio.android.adapter.ExamDropDownAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.UserBrokenLeadsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserCategoryRelationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserRegistration extends AbstractActivity {
    EditText register_fullname, register_mobile_num;
    TextView registration_error_name, registration_error_mobile, login_text,error_category_register;
    LinearLayout click_for_login,layout_category,layout_exam;
    Button registeration_button;
    EditText category_spinner, exam_spinner;
    CheckBox conditionCheckBox;
    CategoryDropDownListAdapter categoryDropDownListAdapter;
    ExamDropDownAdapter examDropDownAdapter;
    /**
     * Shared with categoryDropDownListAdapter, which displays it. It is filled by the category
     * list response and indexed by the position the adapter reports on a tap.
     */
    List<CatCategoriesCO> catCategoriesCOList=new ArrayList<CatCategoriesCO>();
    /**
     * Shared with examDropDownAdapter, which displays it. It is cleared and refilled on each
     * filter response for the chosen category.
     */
    List<FilterValueCO> filterValueCOList=new ArrayList<>();
    ScrollView root_view;
    /**
     * Recreated on every initiatePopUp call. The item listeners and the pop-up root clicks dismiss
     * whichever window was shown last.
     */
    private PopupWindow pw;
    LinearLayout popUpView,popUpView_exam;
    /**
     * Accumulates the chosen category id and filter ids. It is replaced by a fresh object whenever
     * a category is picked, and serialized to JSON for the registration request and the analytics
     * text.
     */
    private UserCategoryRelationCO userCategoryRelationCO;
    /**
     * The last filter value picked; written to preferences once validation passes.
     */
    FilterValueCO filterValueCO;
    private String selectedCategoryName;
    TextView error_filter_register;
    /**
     * True only after a filter of one of the nine recognized types is picked for the current
     * category. It is reset when a category is picked and checked by checkValidations.
     */
    public boolean isSelectFilter = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.registeration_button:
                // Errors and red borders from the previous attempt are cleared before validating,
                // so only the first failing check is shown.
                registration_error_name.setVisibility(View.INVISIBLE);
                registration_error_mobile.setVisibility(View.INVISIBLE);
                register_fullname.setBackgroundResource(R.drawable.grey_border);
                register_mobile_num.setBackgroundResource(R.drawable.grey_border);
                if (checkValidations()) {
                    // Preferences and the local user record are written before the request is
                    // sent, so they stay written even if the request fails; onApiCallSuccess reads
                    // this user back from the database.
                    AppUtilities.writeToPref("DEFAULT_CATEGORY_NAME", selectedCategoryName);
                    AppUtilities.writeToPref("filterValueCO", filterValueCO);
                    String data = AppController.gson.toJson(userCategoryRelationCO);
                    UserCO userCO = new UserCO();
                    userCO.firstName = register_fullname.getText().toString();
                    userCO.mobile = register_mobile_num.getText().toString();
                    userCO.saveInDB();
                    CallApi callApi = new CallApi(API.userRegistrationNew);
                    callApi.addReqParams("mobileNumber", register_mobile_num.getText().toString());
                    callApi.addReqParams("name", register_fullname.getText().toString());
                    callApi.addReqParams("leadFromId", "20");
                    callApi.addReqParams("userCategoryRelationCO", data);
                    // The token is read from preferences under the key "101", the same key the
                    // broken-lead report reads.
                    String fbcode = AppUtilities.readFromPref("101");
                    callApi.addReqParams("fcmToken", fbcode);
                    processCallApi(callApi);
                }
                break;
            case R.id.click_for_login:
                Intent i = new Intent(this, Login.class);
                // NEW_TASK together with CLEAR_TASK removes this screen and everything below it
                // from the back stack before the login screen starts.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
                break;
            case R.id.click_for_tutor_signup:
                Intent intent = new Intent(this, MobileEmail.class);
                startActivity(intent);
                break;
            case R.id.category_spinner:
                error_category_register.setVisibility(View.GONE);
                // The pop-up opens only once its list has entries; before the response arrives, a
                // tap just hides the error text.
                if (catCategoriesCOList.size() > 0)
                    initiatePopUp(true, category_spinner);
                break;
            case R.id.exam_spinner:
                error_filter_register.setVisibility(View.GONE);
                if (filterValueCOList.size() > 0)
                    initiatePopUp(false, exam_spinner);
                break;
            // Tapping the root layout of either pop-up dismisses the current window.
            case R.id.popUpView:
                pw.dismiss();
                break;
            case R.id.popUpView_exam:
                pw.dismiss();
                break;
            default:
                // nothing to do
        }

    }

    @Override
    protected String getTAG() {
        return UserRegistration.class.getSimpleName();
    }

    /*------------------- Network Communications start ---------------------*/
    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {
        // Responses are told apart by comparing the method of the finished call with each API's
        // method.
        if (API.userRegistrationNew.method.equals(callApi.networkActivity.method)) {
            // Reads back the user saved in onViewClick just before the request, so the logged name
            // and number match what was submitted.
            UserCO userCO = UserCO.getUserCOFromDB();
            String categoryData = AppController.gson.toJson(userCategoryRelationCO);
            sendDataTofirebaseAnalitcs(userCO.firstName+" "+userCO.mobile+" "+categoryData);
            // The broadcast marks the mobile as not yet verified. The OTP screen receives the
            // number as currently typed.
            Intent intentBroadcast = new Intent("com.calsalio.android.SOME_ACTION");
            intentBroadcast.putExtra("isMobileVerified","0");
            intentBroadcast.putExtra("activityType", "REGISTRATION");
            sendBroadcast(intentBroadcast);
            Intent intent = new Intent(getApplicationContext(), OtpScreen.class);
            intent.putExtra("type", "register");
            intent.putExtra("mobileNumber", register_mobile_num.getText().toString());
            startActivity(intent);
        } else if (API.getCategoryList.method.equals(callApi.networkActivity.method)) {
            // The response is a map whose list entries are raw maps. Each entry is turned back
            // into JSON and parsed as the typed object, a round trip through the shared Gson
            // instance.
            List catCategoriesCOList1 = (List) ((Map) (object)).get("catCategoriesCOList");
            if (AppValidate.isEmpty(catCategoriesCOList1)) {
                AppUtilities.showUserMessage("Empty List");
            } else {
                Iterator iterator = catCategoriesCOList1.iterator();
                Map map = null;
                while (iterator.hasNext()) {
                    map = (Map) iterator.next();
                    String jsonText = AppController.gson.toJson(map);
                    CatCategoriesCO catCategoriesCO1 = AppController.gson.fromJson(jsonText, CatCategoriesCO.class);
                    // Entries are appended to the list the category adapter shows; the list is not
                    // cleared first.
                    catCategoriesCOList.add(catCategoriesCO1);
                }

                examDropDownAdapter.notifyDataSetChanged();
            }
        } else if (API.getCategoryFiltersForAdminV2.method.equals(callApi.networkActivity.method)) {
            Map objectMap = (Map) (object);
            // filterType holds the title for the whole filter list. It is shown as the exam
            // field's text until a value is picked.
            List filterValueCOListMap = (List) objectMap.get("filterValueCOList");
            String title = (String)objectMap.get("filterType");
            if (AppValidate.isEmpty(filterValueCOListMap)) {
                // The old list is cleared in both branches. A category with no filters therefore
                // leaves the list empty, and tapping the exam field then opens no pop-up.
                filterValueCOList.clear();
                AppUtilities.showUserMessage("Empty List");
            } else {
                filterValueCOList.clear();
                Iterator iterator = filterValueCOListMap.iterator();
                Map map = null;
                while (iterator.hasNext()) {
                    map = (Map) iterator.next();
                    String jsonText = AppController.gson.toJson(map);
                    FilterValueCO filterValueCO1 = AppController.gson.fromJson(jsonText, FilterValueCO.class);
                    filterValueCOList.add(filterValueCO1);
                }
                exam_spinner.setVisibility(View.VISIBLE);
                exam_spinner.setText(title);
                examDropDownAdapter.notifyDataSetChanged();
            }
        }
    }
    /*------------------- Network Communications end ---------------------*/

    /*------------------- Overridden Methods start ---------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_user_registration);
        initializeApp();

    }

    /*------------------- Overridden Methods end---------------------*/

    /*------------------- Private Methods start ---------------------*/

    private Boolean checkValidations() {
        // Checks run in a fixed order and stop at the first failure: category, filter, empty name,
        // empty mobile, mobile format, then the terms checkbox. For example, with a category
        // chosen but no filter, only error_filter_register becomes visible, even if the name and
        // mobile are empty.
        boolean f = true;
        if (userCategoryRelationCO.categoryId == null) {
            error_category_register.setVisibility(View.VISIBLE);
            error_filter_register.setVisibility(View.GONE);
            registration_error_name.setVisibility(View.GONE);
            registration_error_mobile.setVisibility(View.GONE);
            error_category_register.setText(getString(R.string.select_category));
            f = false;
        } else if(!isSelectFilter)
        {
            error_category_register.setVisibility(View.GONE);
            error_filter_register.setVisibility(View.VISIBLE);
            registration_error_name.setVisibility(View.GONE);
            registration_error_mobile.setVisibility(View.GONE);
            error_filter_register.setText(getString(R.string.select_filter));
            f = false;
        }
        else if (register_fullname.getText().toString().length() == 0) {
            error_category_register.setVisibility(View.GONE);
            error_filter_register.setVisibility(View.GONE);
            registration_error_name.setVisibility(View.VISIBLE);
            registration_error_mobile.setVisibility(View.GONE);
            registration_error_name.setText(getString(R.string.name_error_register));
            register_fullname.setBackgroundResource(R.drawable.edit_text_border_red);
            register_mobile_num.setBackgroundResource(R.drawable.grey_border);
            register_fullname.requestFocus();
            f = false;
        } else if (register_mobile_num.getText().toString().length() == 0) {
            error_category_register.setVisibility(View.GONE);
            error_filter_register.setVisibility(View.GONE);
            registration_error_mobile.setVisibility(View.VISIBLE);
            registration_error_name.setVisibility(View.GONE);
            registration_error_mobile.setText(getString(R.string.mob_error_register1));
            register_fullname.setBackgroundResource(R.drawable.grey_border);
            register_mobile_num.setBackgroundResource(R.drawable.edit_text_border_red);
            register_mobile_num.requestFocus();
            f = false;
        } else if (!(AppValidate.isMobileNumber(register_mobile_num.getText().toString()))) {
            registration_error_mobile.setVisibility(View.VISIBLE);
            registration_error_mobile.setText(getString(R.string.mob_error_register2));
            register_mobile_num.setBackgroundResource(R.drawable.edit_text_border_red);
            registration_error_name.setVisibility(View.GONE);
            register_fullname.setBackgroundResource(R.drawable.grey_border);
            f = false;
        } else if (!conditionCheckBox.isChecked()) {
            f = false;
            AppUtilities.showUserMessage("check terms of use");
        }

        return f;
    }

    /**
     * Builds a new focusable pop-up on each call, sized to fill the screen. modeCategory picks
     * which of the two layouts inflated in initializeApp becomes its content.
     */
    private void initiatePopUp(boolean modeCategory, EditText editText) {
        // initialize a pop up window type
        pw = new PopupWindow(layout_category, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The background drawable, together with setOutsideTouchable, lets a touch outside the
        // window reach the interceptor below.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // The height set at construction, WRAP_CONTENT, is overridden here to fill the screen.
        pw.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // dismiss the pop up on a touch outside of it
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // ACTION_OUTSIDE dismisses the window and consumes the touch. Other touches return
                // false and reach the pop-up's own views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }

                return false;

        }
    });
        if (modeCategory) {
            pw.setContentView(layout_category);
        } else {
            pw.setContentView(layout_exam);
        }
        // Shown centered over root_view. Both adapters are notified afterwards so the visible list
        // reflects the latest data.
        pw.showAtLocation(root_view, Gravity.CENTER, 0, 0);
        categoryDropDownListAdapter.notifyDataSetChanged();
        examDropDownAdapter.notifyDataSetChanged();

    }

    private void customTextView(CheckBox view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "I agree to the ");
        spanTxt.append("Term of services");
        // The span range is measured back from the current end. Right after the append it covers
        // the last 16 characters, indices 15 to 31.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UserRegistration.this, com.calsalio.android.activity.TermofUse.class);
                intent.putExtra("type", "terms");

                startActivity(intent);
            }
        }, spanTxt.length() - "Term of services".length(), spanTxt.length(), 0);
        spanTxt.append(" and");
        spanTxt.setSpan(new ForegroundColorSpan(Color.BLACK), 32,
                spanTxt.length(), 0);
        spanTxt.append(" Privacy Policy");
        // The range is measured from the end, so it also covers the leading space of " Privacy
        // Policy".
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UserRegistration.this, com.calsalio.android.activity.TermofUse.class);
                intent.putExtra("type", "policy");
                startActivity(intent);
            }
        }, spanTxt.length() - " Privacy Policy".length(), spanTxt.length(), 0);
        // LinkMovementMethod is what lets the clickable spans receive taps inside the checkbox
        // text.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /*------------------- Private Methods end ---------------------*/

    /*------------------- Initialize Method start ---------------------*/
    public void initializeApp() {
        registeration_button = (Button) findViewById(R.id.registeration_button);
        register_fullname = (EditText) findViewById(R.id.register_fullname);
        register_mobile_num = (EditText) findViewById(R.id.register_mobile_num);
        registration_error_name = (TextView) findViewById(R.id.name_error_register);
        registration_error_mobile = (TextView) findViewById(R.id.mob_error_register);
        click_for_login = (LinearLayout) findViewById(R.id.click_for_login);
        category_spinner = (EditText) findViewById(R.id.category_spinner);
        exam_spinner = (EditText) findViewById(R.id.exam_spinner);
        root_view = (ScrollView) findViewById(R.id.root_view);
        login_text = (TextView) findViewById(R.id.login_text);
        conditionCheckBox = (CheckBox) findViewById(R.id.condition_text);
        error_category_register = (TextView) findViewById(R.id.error_category_register);
        error_filter_register = (TextView) findViewById(R.id.error_filter_register);
        LinearLayout click_for_tutor_signup = (LinearLayout) findViewById(R.id.click_for_tutor_signup);
        TextView signup_tutor_text = (TextView) findViewById(R.id.signup_tutor_text);
        // Starts empty, so checkValidations sees a null categoryId until a category is picked.
        userCategoryRelationCO = new UserCategoryRelationCO();


        // pop up layouts for the category and exam lists
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Both pop-up layouts are inflated once here and reused by every window that initiatePopUp
        // creates.
        layout_category = (LinearLayout) layoutInflater.inflate(R.layout.popup_window,
                (ViewGroup) findViewById(R.id.popUpView));
        layout_exam = (LinearLayout) layoutInflater.inflate(R.layout.popup_window_exam,
                (ViewGroup) findViewById(R.id.popUpView_exam));
        RecyclerView dropDownList = (RecyclerView) layout_category.findViewById(R.id.dropDownList);
        popUpView = (LinearLayout) layout_category.findViewById(R.id.popUpView);
        RecyclerView dropDownList_exam = (RecyclerView) layout_exam.findViewById(R.id.dropDownList_exam);
        popUpView_exam = (LinearLayout) layout_exam.findViewById(R.id.popUpView_exam);


        login_text.setText(Html.fromHtml("Already have an account? <font color='#09a2db';><strong>Login</strong></font>."), TextView.BufferType.SPANNABLE);
        signup_tutor_text.setText(Html.fromHtml("Have something to teach? <font color='#09a2db';><strong>Become a Tutor</strong></font>."), TextView.BufferType.SPANNABLE);
        // These views take the activity as their click listener, and onViewClick switches on their
        // ids.
        click_for_tutor_signup.setOnClickListener(this);
        registeration_button.setOnClickListener(this);
        click_for_login.setOnClickListener(this);
        category_spinner.setOnClickListener(this);
        exam_spinner.setOnClickListener(this);
        popUpView.setOnClickListener(this);
        popUpView_exam.setOnClickListener(this);


        customTextView(conditionCheckBox);
        // The adapters receive the same list objects the activity changes, so notifyDataSetChanged
        // is enough to refresh them.
        categoryDropDownListAdapter = new CategoryDropDownListAdapter(this,catCategoriesCOList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        dropDownList.setLayoutManager(mLayoutManager);
        dropDownList.setItemAnimator(new DefaultItemAnimator());
        dropDownList.setAdapter(categoryDropDownListAdapter);


        examDropDownAdapter = new ExamDropDownAdapter(this,filterValueCOList);
        RecyclerView.LayoutManager mLayoutManager0 = new LinearLayoutManager(getApplicationContext());
        dropDownList_exam.setLayoutManager(mLayoutManager0);
        dropDownList_exam.setItemAnimator(new DefaultItemAnimator());
        dropDownList_exam.setAdapter(examDropDownAdapter);

        // The category list is requested once at start; its response fills catCategoriesCOList.
        processCallApi(new CallApi(API.getCategoryList));
        categoryDropDownListAdapter.setRVItemClickListener(new CategoryDropDownListAdapter.RVItemClickListener() {
            @Override
            public void onSelectClick(View v, int position) {
                // Picking a category discards the previous relation object and the filter flag, so
                // filter ids from an earlier category are not sent.
                isSelectFilter = false;
                userCategoryRelationCO = new UserCategoryRelationCO();
                CatCategoriesCO catCategoriesCO = catCategoriesCOList.get(position);
                category_spinner.setText(catCategoriesCO.title);

                userCategoryRelationCO.categoryId = catCategoriesCO.id;
                pw.dismiss();
                selectedCategoryName = catCategoriesCO.title;
                // Requests this category's filters; the response replaces filterValueCOList.
                CallApi callApi = new CallApi(API.getCategoryFiltersForAdminV2);
                callApi.addReqParams("categoryId", catCategoriesCO.id);
                processCallApi(callApi);

            }
        });

        examDropDownAdapter.setRVItemClickListener(new ExamDropDownAdapter.RVItemClickListener() {
            @Override
            public void onSelectClick(View v, int position) {
                // The filter type decides which id field of userCategoryRelationCO is set. For
                // example, a value with filterType "BOARD" sets boardId to its filterTypeId.
                // Picking a value of another type later sets a second field, and the first stays
                // until a category is picked.
                filterValueCO = filterValueCOList.get(position);
                exam_spinner.setText(filterValueCO.filterTypeTitle);
                if (filterValueCO.filterType.equals("EXAM")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.examId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("STREAM")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.streamId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("STAGE")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.stageId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("SUBJECT")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.subjectId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("TOPIC")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.topicId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("YEAR")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.yearId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("BOARD")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.boardId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("MEDIUM_LANGUAGE")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.mediumLanguageId = filterValueCO.filterTypeId;
                } else if (filterValueCO.filterType.equals("ZONE")) {
                    isSelectFilter = true;
                    userCategoryRelationCO.zoneId = filterValueCO.filterTypeId;
                }
                // Dismisses the window whether or not the type was recognized.
                pw.dismiss();
            }
        });

        // report a broken lead as soon as a full mobile number has been typed
        register_mobile_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever an edit leaves exactly ten characters. Correcting one digit of a
                // full number sends the report again, and shorter or longer text sends nothing.
                if (s.length() == 10) {

                    UserBrokenLeadsCO userBrokenLeadsCO = new UserBrokenLeadsCO();
                    userBrokenLeadsCO.action = "auto";
                    // Uses the same preference key "101" as the registration request's token.
                    userBrokenLeadsCO.fcmId = AppUtilities.readFromPref("101");
                    userBrokenLeadsCO.platform = "android";
                    userBrokenLeadsCO.deviceId = AppUtilities.getUniqueNumber();
                    userBrokenLeadsCO.mobile = register_mobile_num.getText().toString();
                    String userBrokenLeadsCOJson = AppController.gson.toJson(userBrokenLeadsCO);
                    CallApi callApi = new CallApi(API.saveUserBrokenLeads);
                    callApi.addReqParams("userBrokenLeadsCO", userBrokenLeadsCOJson);
                    callApi.processInBackground = true;
                    processCallApi(callApi);

                }
            }
        });
    }
    /*------------------- Initialize Method end ---------------------*/

    //sending Data to firebase analitcs
    public void sendDataTofirebaseAnalitcs(String search_term) {
        // Packs the text under the "user" key and logs it as a "user_registration" event through
        // the inherited firebaseAnalytics instance.
        Bundle bundle = new Bundle();
        bundle.putString("user", search_term);
        firebaseAnalytics.logEvent("user_registration", bundle);
    }
}
