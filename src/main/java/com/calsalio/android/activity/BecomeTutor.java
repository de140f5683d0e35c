/*
 * Runs the tutor registration screen: it collects a form, checks it field by field, and posts the
 * user, teacher details and chosen grade relations to the tutorRegistration API. onCreate reads
 * the userCO and newAccessTokenRequired extras, and initializeApp then binds views and uses the
 * stored teacher_status to either fill in and lock identity fields or replace the form with a
 * status panel. Grade selection, location picking and resume choice happen in other activities
 * whose results come back through onActivityResult and fill selectedGradeCOList, userCO.city and
 * the resume upload. A resume upload must succeed before submit is accepted, because validation
 * needs the URL it stores. onApiCallSuccess tells finished calls apart by their API method and
 * updates prefs, the local DB and the visible panel.
 */
package com.calsalio.android.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnGeoCitiesCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.SelectedGradeCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserTeacherInformationCO;
import com.calsalio.android.co.UserTutorCategoryRelationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.OkHttp3CountingFileRequestBody;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BecomeTutor extends AbstractActivity{

    private static final int FILE_SELECT_CODE = 0;
    private EditText etExperience,etDob,etEmail, etMobile, etOccupation, etLocation, etQualification, etSpecialization, etBoards, etTutorGrades, etCalsalioSource,etName;
    private TextView tvTermsofUse;
    private RelativeLayout relativeUploadResume, rlSubmit;
    private String[] yearsExperienceItems;
    private  CheckBox cbTermsOfUse;
    private Calendar myCalendar;
    /**
     * One entry per grade returned by SelectGrade. The full list is passed back to SelectGrade on
     * every pick, submit flattens it into relations, and callApiForDCP reads only its first entry.
     */
    private ArrayList<SelectedGradeCO> selectedGradeCOList = new ArrayList<SelectedGradeCO>();
    /**
     * Built up across the screen's life: the resume URL is set by a successful upload, and the
     * remaining fields are copied from the form at submit.
     */
    private UserTeacherInformationCO userTeacherInformationCO = new UserTeacherInformationCO();
    /**
     * Rebuilt from selectedGradeCOList on every submit; it is cleared first so a retried submit
     * does not send relations twice.
     */
    private List<UserTutorCategoryRelationCO> userTutorCategoryRelationCOList = new ArrayList<>();
    /**
     * Must match the literal case 20 in onActivityResult, which handles the document chooser
     * result.
     */
    public int REQUEST_CODE_DOC = 20;
    /**
     * Intent extra compared with "1" to choose where identity fields come from and whether the
     * registration response carries a user and access token to store. It is dereferenced without a
     * null check on those paths.
     */
    private String newAccessTokenRequired;
    private UserCO userCO;
    /**
     * Created in initializeApp and handed to every DatePickerDialog opened from the DOB field.
     */
    private DatePickerDialog.OnDateSetListener date;
    private TextView tvErrorEmail, tvErrorMobile, tvChoosedExam, tvErrorDOB, tvErrorLocation, tvErrorQualification, tvErrorSpecialization, tvErrorExperience, tvErrorGrade, tvErrorOccupation, tvErrorResume, tvResumeFilename,tvErrorName, tvErrorPassword;
    private LinearLayout llSelectMoreGrade, llSelectedGrades,llTutorSuccess;
    /**
     * pDialog is created anew for each upload. It is dismissed by the upload success handler or by
     * onApiCallError.
     */
    private ProgressDialog pDialog, pDialog125225;
    private ScrollView scrollViewTutor;
    private ImageView ivCloseForm;
    /**
     * Set once the form is replaced by a status panel, so closing the screen opens Home instead of
     * only finishing.
     */
    private boolean isFormSubmittedSuccessfully = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_tutor);
        // getExtras() returns null when the launching intent has no extras, so callers must always
        // pass at least one extra here; the userCO value itself may be absent.
        userCO = getIntent().getExtras().getParcelable("userCO");
        newAccessTokenRequired = getIntent().getStringExtra("newAccessTokenRequired");
        initializeApp();
    }

    private void initializeApp() {
        etExperience = (EditText) findViewById(R.id.et_tutor_years_of_exp);
        etTutorGrades = (EditText) findViewById(R.id.et_tutor_grades);
        etDob = (EditText) findViewById(R.id.et_tutor_dob);
        etEmail = (EditText) findViewById(R.id.et_tutor_email);
        etMobile = (EditText) findViewById(R.id.et_tutor_mobile);
        etLocation = (EditText) findViewById(R.id.et_tutor_location);
        etQualification = (EditText) findViewById(R.id.et_highest_qualification);
        etSpecialization = (EditText) findViewById(R.id.et_tutor_specialization);
        etBoards = (EditText) findViewById(R.id.et_tutor_boards);
        etOccupation = (EditText) findViewById(R.id.et_tutor_occupation);
        etCalsalioSource = (EditText) findViewById(R.id.et_tutor_calsalio_source);
        etName=(EditText)findViewById(R.id.et_tutor_name);
        relativeUploadResume = (RelativeLayout) findViewById(R.id.rl_upload_resume);
        // The chosen string from this array is copied into the experience field as is and sent as
        // yearsOfExperience.
        yearsExperienceItems = getResources().getStringArray(R.array.experience_item);
        rlSubmit = (RelativeLayout)findViewById(R.id.rl_tutor_submit);

        tvErrorEmail = (TextView) findViewById(R.id.tv_tutor_email_error);
        tvErrorMobile = (TextView) findViewById(R.id.tv_tutor_mobile_error);
        tvErrorDOB = (TextView)findViewById(R.id.tv_tutor_dob_error);
        tvErrorLocation = (TextView) findViewById(R.id.tv_tutor_location_error);
        tvErrorQualification = (TextView) findViewById(R.id.tv_tutor_qualification_error);
        tvErrorSpecialization = (TextView) findViewById(R.id.tv_tutor_specialization_error);
        tvErrorExperience = (TextView)findViewById(R.id.tv_tutor_experience_error);
        tvErrorGrade = (TextView)findViewById(R.id.tv_tutor_grade_error);
        tvErrorOccupation = (TextView)findViewById(R.id.tv_tutor_occupation_error);
        tvErrorResume = (TextView)findViewById(R.id.tv_tutor_resume_error);
        tvResumeFilename=(TextView)findViewById(R.id.tv_tutor_resume_file_name);
        tvErrorName=(TextView)findViewById(R.id.tv_tutor_name_error);
        scrollViewTutor=(ScrollView)findViewById(R.id.scroll_view_tutor_registration) ;
        llTutorSuccess=(LinearLayout) findViewById(R.id.ll_tutor_form_success);
        llSelectMoreGrade=(LinearLayout)findViewById(R.id.ll_add_more_grade);
        ivCloseForm=(ImageView)findViewById(R.id.iv_close_tutor_form);
        cbTermsOfUse=(CheckBox)findViewById(R.id.cb_term_of_use);
        tvTermsofUse=(TextView)findViewById(R.id.tv_term_of_use);

        // The activity itself is the listener; each of these ids has a case in onViewClick.
        etExperience.setOnClickListener(this);
        llSelectMoreGrade.setOnClickListener(this);
        relativeUploadResume.setOnClickListener(this);
        etDob.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
        ivCloseForm.setOnClickListener(this);
        etTutorGrades.setOnClickListener(this);
        etLocation.setOnClickListener(this);
        tvTermsofUse.setOnClickListener(this);


        // Starts at the current time and keeps the last picked date, so the picker reopens on the
        // previous choice.
        myCalendar = Calendar.getInstance();
        tvChoosedExam = (TextView) findViewById(R.id.tv_choosed_exams);
        llSelectedGrades = (LinearLayout) findViewById(R.id.ll_selected_grades);


        // Copies the picked day into myCalendar; updateLabel then decides whether it is accepted
        // as the birth date.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        // Picks one of four paths: empty means a fresh form, PENDING or SAVE_FOR_LATER shows the
        // under-review panel, REJECTED hides the form with a message, and any other value leaves
        // the form open with nothing filled in.
        String teacherStatus = AppUtilities.readFromPref("teacher_status");

        if( AppValidate.isEmpty(teacherStatus) ) {
            // On this path name comes from the userCO extra, and email and mobile come from prefs
            // written before this screen. A missing userCO is replaced with an empty one so the
            // assignments at submit do not hit null.
            if( newAccessTokenRequired.equals("1")){
                if( userCO != null )
                {
                    // Turning off focus and the cursor keeps the field visible but stops the user
                    // editing it. The same pattern is used for every pre-filled identity field.
                    etName.setFocusable(false);
                    etName.setCursorVisible(false);

                    etName.setText(userCO.firstName);
                }else
                {
                    userCO = new UserCO();
                }

                etEmail.setFocusable(false);
                etEmail.setCursorVisible(false);
                etEmail.setText(AppUtilities.readFromPref("tutorRegisteringEmail"));

                etMobile.setFocusable(false);
                etMobile.setCursorVisible(false);
                etMobile.setText(AppUtilities.readFromPref("tutorRegisteringMobile"));
            }else {
                // Otherwise the logged-in user is read from the DB. Email is locked only when one
                // is stored, so a user without an email can still type one, while mobile and name
                // are always locked.
                userCO = UserCO.getUserCOFromDB();
                if( !AppValidate.isEmpty(userCO.email)){
                    etEmail.setFocusable(false);
                    etEmail.setCursorVisible(false);

                    etEmail.setText(userCO.email);
                }

                etMobile.setFocusable(false);
                etMobile.setCursorVisible(false);

                etMobile.setText(userCO.mobile);
                etName.setFocusable(false);
                etName.setCursorVisible(false);

                etName.setText(userCO.firstName);
            }
        }else  if( teacherStatus.equals("PENDING") || teacherStatus.equals("SAVE_FOR_LATER") ){
            showProfileUnderReview();
        }else if( teacherStatus.equals("REJECTED") ){
            scrollViewTutor.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            // Marked as submitted so the close button and back both lead to Home.
            isFormSubmittedSuccessfully = true;
            AppUtilities.showUserMessage("Oh Sorry! Profile Rejected");
        }
    }

    /**
     * Formats today and the picked date as dd-MM-yy and parses them back, which drops the time of
     * day, so the two are compared by calendar day only. Picking today at any hour gives equal
     * dates and shows a message instead of setting the DOB. The picker's max date is now, so later
     * days cannot be picked.
     */
    private void updateLabel() {

        String myFormat = "dd-MM-yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Date currentDate= null;
        Date selectedDate= myCalendar.getTime();

        try {
            currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            selectedDate = sdf.parse(sdf.format(myCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if(!currentDate.equals(selectedDate)){

            // userCO.dob is derived from the displayed text, not from myCalendar. For example,
            // picking 5 March 1990 shows "05-03-90" and stores the millisecond value of that day's
            // midnight in the default time zone, as a string. The two-digit year is resolved by
            // SimpleDateFormat's rolling window of 80 years back to 20 years ahead.
            etDob.setText(sdf.format(myCalendar.getTime()));
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);

            Date d = null;
            try {
                d = dateFormat.parse(etDob.getText().toString());
                userCO.dob=String.valueOf(d.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else{
            AppUtilities.showUserMessage("Please select a valid postCreatedDateString");
        }

    }

    @Override
    protected void onViewClick(View view) {
        Intent gradeIntent;
        switch (view.getId()){
            case R.id.iv_close_tutor_form:
                activityCloseAction();
                break;
            case R.id.rl_upload_resume:
                getDocument();
                break;
            case R.id.rl_tutor_submit:
                // Clears every error label and red border from the previous attempt, so only the
                // first failing field found below gets marked.
                hideErrorValidationsFromUI();
                userTutorCategoryRelationCOList.clear();

                // checkValidation stops at the first failing field, so at most one error is shown
                // per tap.
                if( checkValidation() ) {
                    userTeacherInformationCO.location = etLocation.getText().toString();
                    userTeacherInformationCO.highestQualification  = etQualification.getText().toString();
                    userTeacherInformationCO.specialization= etSpecialization.getText().toString();
                    userTeacherInformationCO.yearsOfExperience = etExperience.getText().toString();
                    userTeacherInformationCO.teachBoards = etBoards.getText().toString().trim();
                    userTeacherInformationCO.currentOccupation = etOccupation.getText().toString();
                    userTeacherInformationCO.leadFromInfo = etCalsalioSource.getText().toString().trim();

                    // Overwrites the identity fields from the form. Locked fields send back the
                    // values they were filled with.
                    userCO.firstName=etName.getText().toString();
                    userCO.mobile=etMobile.getText().toString();
                    userCO.email=etEmail.getText().toString().trim();

                    // Concatenates each grade's relations. For example, two grades carrying 3 and
                    // 2 relations send a list of 5.
                    for (int i = 0; i < selectedGradeCOList.size() ; i++) {
                        userTutorCategoryRelationCOList.addAll(selectedGradeCOList.get(i).userTutorCategoryRelationCOList);
                    }

                    CallApi call =  new CallApi(API.tutorRegistration);
                    call.addReqParams("userCO",AppController.gson.toJson(userCO) );
                    call.addReqParams("userTeacherInformationCO",AppController.gson.toJson(userTeacherInformationCO) );
                    call.addReqParams("userTutorCategoryRelationCOList",AppController.gson.toJson(userTutorCategoryRelationCOList) );
                    // The value stored under pref key "101" is sent as fcmToken.
                    call.addReqParams("fcmToken", AppUtilities.readFromPref("101"));
                    // password is forwarded only when the launching intent carried that extra.
                    if( getIntent().getStringExtra("password") != null  ){
                        call.addReqParams("password", getIntent().getStringExtra("password"));
                    }
                    // Only the presence of isAutoVerify matters, not its value. The same extra
                    // also sets isMobileVerified in callApiForDCP's broadcast.
                    if( getIntent().getStringExtra("isAutoVerify") != null  ){
                        call.addReqParams("isVerifyOtpNew", "1");
                    }

                    call.addReqParams("newAccessTokenRequired", newAccessTokenRequired);
                    processCallApi(call);
                }
                break;
            case R.id.et_tutor_grades:
                // Both grade entry points open SelectGrade with the current list under request
                // code 13, and each result is appended in onActivityResult.
                gradeIntent=new Intent(getApplicationContext(),SelectGrade.class);
                gradeIntent.putParcelableArrayListExtra("selectedGradeCOList",selectedGradeCOList);
                startActivityForResult(gradeIntent,13);
                break;
            case R.id.ll_add_more_grade:
                gradeIntent=new Intent(getApplicationContext(),SelectGrade.class);
                gradeIntent.putParcelableArrayListExtra("selectedGradeCOList",selectedGradeCOList);
                startActivityForResult(gradeIntent,13);
                break;
            case R.id.et_tutor_years_of_exp:
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setTitle("Select Number of Years");
                // -1 means no item starts checked. Tapping an item writes its text and closes the
                // dialog at once.
                builder.setSingleChoiceItems( yearsExperienceItems, -1,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        etExperience.setText(yearsExperienceItems[which]);
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.et_tutor_dob:

                // Opens on the last picked date, or today at first. Capping the max date at now
                // stops future days, and updateLabel separately refuses today.
                DatePickerDialog datePickerDialog= new DatePickerDialog(BecomeTutor.this, date, myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
            case R.id.et_tutor_location:
                Intent intent = new Intent(this, LocationActivity.class);
                // Location results come back under TUTOR_INTENT_CODE and are handled in
                // onActivityResult.
                intent.putExtra("intent_from",4);
                startActivityForResult(intent,IConstants.TUTOR_INTENT_CODE);
                break;
            case R.id.tv_term_of_use:
                Intent i1=new Intent(getApplicationContext(),TermofUse.class);
                startActivity(i1);
                break;
        }
    }

    @Override
    protected String getTAG() {
        return BecomeTutor.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi callThis) {
        if( API.tutorRegistration.method.equals( callThis.networkActivity.method ) ){
            // With "1", the response's userCO is saved to the DB, the default filter broadcast is
            // sent, and the returned ACCESS_TOKEN and logged-in flag are written to prefs.
            // callApiForDCP reads the first selected grade, which validation guarantees exists.
            if( newAccessTokenRequired.equals("1")) {
                String userCOString = AppController.gson.toJson(((Map) object).get("userCO"));
                UserCO userCO = AppController.gson.fromJson(userCOString, UserCO.class);
                userCO.saveInDB();
                callApiForDCP();

                AppUtilities.writeToPref("API_ACCESS_TOKEN", (String) ((Map) object).get("ACCESS_TOKEN"));
                AppUtilities.writeBooleanToPref("IS_USER_LOGGED_IN", true);
            }

            // On both paths teacher_status becomes PENDING, so reopening this screen goes straight
            // to the under-review panel through initializeApp.
            AppUtilities.writeToPref("userCurrentProfileType", "STUDENT");
            showProfileUnderReview();
            AppUtilities.writeToPref("teacher_status", "PENDING");
        } else if( API.uploadImage.method.equals( callThis.networkActivity.method ) ){
            pDialog.dismiss();
            // The returned urlLink becomes the resume, which is what lets checkValidation pass its
            // resume check. The file name, set at upload start, is only now made visible.
            String urlFile = (String) ((Map) object).get("urlLink");
            userTeacherInformationCO.resume = urlFile;
            tvErrorResume.setVisibility(View.GONE);
            relativeUploadResume.setBackgroundResource(R.drawable.grey_border);
            tvResumeFilename.setVisibility(View.VISIBLE);
        } else  if( API.getUserCurrentStateInfo.method.equals( callThis.networkActivity.method ) ){
            // Saves the fresh user state, and the teacher information only when the response has
            // it, then closes the screen.
            String userCOString = AppController.gson.toJson(((Map) object).get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCOString, UserCO.class);
            userCO.saveInDB();

            String teacherInformationString = AppController.gson.toJson(((Map) object).get("userTeacherInformationCO"));
            UserTeacherInformationCO userTeacherInformationCO = AppController.gson.fromJson(teacherInformationString, UserTeacherInformationCO.class);
            if( userTeacherInformationCO != null ) {
                userTeacherInformationCO.saveInDB();
            }

            finish();
        }
    }

    @Override
    public void onApiCallError(CallApi callApi, String errMsg) {
        super.onApiCallError(callApi, errMsg);
        // A failed upload closes the progress dialog shown by uploadUsingOkHttp.
        if( API.uploadImage.method.equals( callApi.networkActivity.method ) ){
            pDialog.dismiss();
        }
    }

    /**
     * Builds the default filter from the first selected grade: filterType is its nextFilterType,
     * and the title is the first subject for SUBJECT or the first stream for STREAM. Any other
     * type leaves the title unset. The filter and category name are written to prefs before the
     * broadcast goes out.
     */
    private void callApiForDCP() {
        FilterValueCO filterValueCO = new FilterValueCO();
        filterValueCO.filterType = selectedGradeCOList.get(0).catGradesCO.nextFilterType;

        if( filterValueCO.filterType.equalsIgnoreCase("SUBJECT")){
            filterValueCO.filterTypeTitle = selectedGradeCOList.get(0).selectedSubjectTitleList.get(0);
        }else if( filterValueCO.filterType.equalsIgnoreCase("STREAM")){
            filterValueCO.filterTypeTitle = selectedGradeCOList.get(0).selectedStreamTitleList.get(0);
        }

        AppUtilities.writeToPref("filterValueCO", filterValueCO);
        AppUtilities.writeToPref("DEFAULT_CATEGORY_NAME", selectedGradeCOList.get(0).catGradesCO.name);

        Intent in = new Intent("com.calsalio.android.SOME_ACTION");
        in.putExtra("activityType", "TUTOR_REGISTRATION");

        // isMobileVerified is "0" when the isAutoVerify extra exists and "1" otherwise.
        if( getIntent().getStringExtra("isAutoVerify") != null ){
            in.putExtra("isMobileVerified", "0");
        }else {
            in.putExtra("isMobileVerified", "1");
        }

        sendBroadcast(in);
    }

    /**
     * Shared by the teacher_status check in initializeApp and by the registration success path. It
     * swaps the form and submit button for the success panel.
     */
    private void showProfileUnderReview() {
        scrollViewTutor.setVisibility(View.GONE);
        rlSubmit.setVisibility(View.GONE);
        llTutorSuccess.setVisibility(View.VISIBLE);
        isFormSubmittedSuccessfully = true;
    }

    /**
     * Shows a non-cancelable horizontal progress dialog from 0 to 100 and posts the file to
     * uploadImage. Each listener callback sets the bar directly to the number it reports.
     */
    public void uploadUsingOkHttp(Uri picUri, File file) {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Uploading...");
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMax(100);
        pDialog.setProgress(0);
        pDialog.setCancelable(false);
        pDialog.show();

        // Set now but stays hidden until the upload success handler shows it.
        tvResumeFilename.setText(file.getName());

        CallApi callThis = new CallApi(API.uploadImage);
        callThis.processInBackground = true;
        callThis.addReqParams("uploadType","POST");

        callThis.addFile(file, new OkHttp3CountingFileRequestBody.ProgressListener() {
            @Override
            public void transferred(int num) {
                pDialog.setProgress(num);
            }
        });
        processCallApi(callThis);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes: 20 is the document chooser from getDocument, 13 is SelectGrade and
        // TUTOR_INTENT_CODE is LocationActivity. super is called afterwards for all of them.
        switch(requestCode){
            case 20:
                if (resultCode == RESULT_OK) {
                    try
                    {
                        Uri uri = data.getData();
                        // Turns the picked content uri into a File so its size and name can be
                        // checked.
                        final File orignalFile = FileUtils.from(getApplicationContext(), uri);

                        long fileSize = FileUtils.getFileSize(orignalFile);

                        // Files over IConstants.MAX_FILE_SIZE are refused with a message and never
                        // uploaded.
                        if( fileSize > IConstants.MAX_FILE_SIZE ){
                            AppUtilities.showUserMessage("File size is Greater than 5 mb ");
                        }else {
                            // A name with no "." makes lastIndexOf return -1 and substring throw;
                            // the catch below handles it, so nothing is uploaded and a message
                            // is shown. The same catch covers a null uri or a failed copy.
                            String fileType = orignalFile.toString().toLowerCase().substring(orignalFile.toString().toLowerCase().lastIndexOf("."));
                            // Compares the lowercased text after the last ".". For example,
                            // "CV.Docx" gives ".docx" and is accepted, "notes.txt" is rejected,
                            // and "a.pdf.txt" gives ".txt" and is rejected.
                            if( fileType.equals(".pdf") || fileType.equals(".docx") || fileType.equals(".doc") ){
                                // The upload builds a dialog and changes views, so it is started
                                // on the UI thread.
                                this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadUsingOkHttp(uri, orignalFile);
                                    }
                                });
                            }else {
                                AppUtilities.showUserMessage("Only Pdf and doc Allow");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        AppUtilities.showUserMessage("Unable to upload the selected file");
                    }
                }
                break;
            case 13:
                // Runs whenever data is present, whatever the result code. The new grade is
                // appended, and then every card is rebuilt from the whole list after
                // removeAllViews, so the cards always mirror the list.
                if(data!=null) {
                    tvChoosedExam.setVisibility(View.VISIBLE);
                    llSelectedGrades.setVisibility(View.VISIBLE);
                    llSelectMoreGrade.setVisibility(View.VISIBLE);
                    SelectedGradeCO selectedGradeCO = data.getExtras().getParcelable("selected_grade_co");
                    selectedGradeCOList.add(selectedGradeCO);
                    llSelectedGrades.removeAllViews();
                    tvErrorGrade.setVisibility(View.GONE);
                    etTutorGrades.setBackgroundResource(R.drawable.grey_border_filled);
                    for (int i = 0; i < selectedGradeCOList.size(); i++) {
                        inflateSelectedGradeDesign(selectedGradeCOList.get(i), selectedGradeCOList.get(i).catGradesCO.nextFilterType);
                    }
                }
                break;
            case IConstants.TUTOR_INTENT_CODE:
                if (resultCode == RESULT_OK) {
                    tvErrorLocation.setVisibility(View.GONE);
                    etLocation.setBackgroundResource(R.drawable.grey_border);
                    CmnGeoCitiesCO city = data.getExtras().getParcelable("cities_co");
                    // Stored as "name,stateName", for example "Pune,Maharashtra". The same text in
                    // etLocation is later sent as userTeacherInformationCO.location.
                    userCO.city = city.name+","+city.stateName;
                    etLocation.setText(city.name+","+city.stateName);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one card for a selected grade: its title, a delete button, and its subjects or
     * streams as comma-separated labels.
     */
    private void inflateSelectedGradeDesign(SelectedGradeCO selectedGradeCO, String nextFilterType) {

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.tutor_selected_single_grade_design, null);
        ((TextView) view.findViewById(R.id.tv_grade_title)).setText(selectedGradeCO.catGradesCO.name);
        RelativeLayout delete = (RelativeLayout) view.findViewById(R.id.rl_delete_grade);


        // Delete removes the card, then removes selectedGradeCO from the list when an entry with
        // the same catGradesCO id is found. Once the list is empty, the header, card container and
        // add-more row are hidden, so the next pick has to start from the grades field.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSelectedGrades.removeView(view);
                for (int i = 0; i < selectedGradeCOList.size(); i++) {
                    if( selectedGradeCOList.get(i).catGradesCO.id .equals ( selectedGradeCO.catGradesCO.id ) )
                        selectedGradeCOList.remove(selectedGradeCO);
                }
                if( selectedGradeCOList.size() == 0 ){
                    tvChoosedExam.setVisibility(View.GONE);
                    llSelectedGrades.setVisibility(View.GONE);
                    llSelectMoreGrade.setVisibility(View.GONE);
                }
            }
        });

        final ViewGroup gridContainer = (ViewGroup) view.findViewById(R.id.flow_container);

        // nextFilterType chooses which title list is shown. Any other type gives a card with only
        // the grade title.
        if( nextFilterType.equalsIgnoreCase("SUBJECT")){
            for( int i = 0 ; i < selectedGradeCO.selectedSubjectTitleList.size() ; i++ ){
                // Only the last title gets no trailing comma. For example, [Maths, Physics]
                // renders as "Maths," then "Physics".
                if( i == selectedGradeCO.selectedSubjectTitleList.size() -1){
                    gridContainer.addView(createGradeFiltersTextView(selectedGradeCO.selectedSubjectTitleList.get(i), true));
                }else {
                    gridContainer.addView(createGradeFiltersTextView(selectedGradeCO.selectedSubjectTitleList.get(i), false));
                }

                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }else if( nextFilterType.equalsIgnoreCase("STREAM")){
            for( int i = 0 ; i < selectedGradeCO.selectedStreamTitleList.size() ; i++ ){
                if( i == selectedGradeCO.selectedStreamTitleList.size() -1){
                    gridContainer.addView(createGradeFiltersTextView(selectedGradeCO.selectedStreamTitleList.get(i), true));
                }else {
                    gridContainer.addView(createGradeFiltersTextView(selectedGradeCO.selectedStreamTitleList.get(i), false));
                }
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        llSelectedGrades.addView(view);
    }

    /**
     * flag true marks the last title in a row, which is shown without the comma the others get.
     */
    private View createGradeFiltersTextView(String title, Boolean flag) {

        View viewTextView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.filter_title_design, null, false);
        TextView tv = (TextView) viewTextView.findViewById(R.id.tv_filter_title);

        if( flag ){
            tv.setText(title);
        }else {
            tv.setText(title+",");
        }

        return  viewTextView;
    }

    /**
     * Checks fields in a fixed order: name, email, email format, mobile, mobile format, DOB,
     * location, qualification, specialization, experience, grades, occupation, resume, terms. It
     * returns false at the first failure, marking only that field. It returns true only when every
     * check passes.
     */
    private Boolean checkValidation() {

        Boolean isAllFill=true;

        if(etName.getText().toString().trim().equals("")){
            tvErrorName.setVisibility(View.VISIBLE);
            // Only name, email and mobile set their error text here. The other error labels show
            // whatever text they already hold.
            tvErrorName.setText("Enter Name");

            isAllFill=false;
            etName.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

        if(etEmail.getText().toString().trim().equals("")   ){
            tvErrorEmail.setVisibility(View.VISIBLE);
            tvErrorEmail.setText("Enter Email");
            isAllFill=false;
            etEmail.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

        if(   !AppValidate.isEmail(etEmail.getText().toString().trim())   ){
            tvErrorEmail.setVisibility(View.VISIBLE);
            tvErrorEmail.setText("Enter Correct Email");
            isAllFill=false;
            etEmail.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

         if(etMobile.getText().toString().trim().equals("") ){
            tvErrorMobile.setVisibility(View.VISIBLE);
            tvErrorMobile.setText("Enter Mobile Number");
            isAllFill=false;
            etMobile.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

         if(  !AppValidate.isMobileNumber(etMobile.getText().toString().trim()) ){
            tvErrorMobile.setVisibility(View.VISIBLE);
            tvErrorMobile.setText("Enter Correct Mobile Number");
            isAllFill=false;
            etMobile.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }



        // DOB is filled only through updateLabel, so it stays empty until a day other than today
        // is picked.
        if(etDob.getText().toString().trim().equals("")){
            tvErrorDOB.setVisibility(View.VISIBLE);
            isAllFill=false;
            etDob.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

        if(etLocation.getText().toString().trim().equals("")){
            tvErrorLocation.setVisibility(View.VISIBLE);
            isAllFill=false;
            etLocation.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

        if(etQualification.getText().toString().trim().equals("")){
            tvErrorQualification.setVisibility(View.VISIBLE);
            isAllFill=false;
            etQualification.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

        if(etSpecialization.getText().toString().trim().equals("")){
            tvErrorSpecialization.setVisibility(View.VISIBLE);
            isAllFill=false;
            etSpecialization.setBackgroundResource(R.drawable.edit_text_border_red);
            return isAllFill;
        }

        // Not trimmed, because the field is filled only from the experience dialog.
        if(etExperience.getText().toString().equals("")){
            tvErrorExperience.setVisibility(View.VISIBLE);
            isAllFill=false;
            etExperience.setBackgroundResource(R.drawable.red_grey_border);
            return isAllFill;
        }

        // Grades are counted from selectedGradeCOList, not from text in etTutorGrades.
        if(selectedGradeCOList.size()==0){
            tvErrorGrade.setVisibility(View.VISIBLE);
            isAllFill=false;
            etTutorGrades.setBackgroundResource(R.drawable.red_grey_border);
            return  isAllFill;
        }

        if(etOccupation.getText().toString().trim().equals("")){
            tvErrorOccupation.setVisibility(View.VISIBLE);
            isAllFill=false;
            etOccupation.setBackgroundResource(R.drawable.edit_text_border_red);
            return  isAllFill;
        }

        // resume is empty until an upload has succeeded, so a chosen file still uploading, or one
        // whose upload failed, blocks submit.
        if(AppValidate.isEmpty(userTeacherInformationCO.resume) ){
            tvErrorResume.setVisibility(View.VISIBLE);
            isAllFill=false;
            relativeUploadResume.setBackgroundResource(R.drawable.edit_text_border_red);
            return  isAllFill;
        }

        // Terms failure shows a toast only; no field is marked red.
        if(!cbTermsOfUse.isChecked()){
            Toast.makeText(getApplicationContext(),"Please Accept Terms Of Use",Toast.LENGTH_SHORT).show();
            isAllFill=false;
            return  isAllFill;
        }


        return  isAllFill;
    }

    /**
     * Restores each field's normal border. Experience and grades use grey_border_filled, and the
     * rest use grey_border.
     */
    private void hideErrorValidationsFromUI() {
        tvErrorName.setVisibility(View.GONE);
        tvErrorEmail.setVisibility(View.GONE);
        tvErrorMobile.setVisibility(View.GONE);
        tvErrorDOB.setVisibility(View.GONE);
        tvErrorLocation.setVisibility(View.GONE);
        tvErrorQualification.setVisibility(View.GONE);
        tvErrorSpecialization.setVisibility(View.GONE);
        tvErrorExperience.setVisibility(View.GONE);
        tvErrorGrade.setVisibility(View.GONE);
        tvErrorOccupation.setVisibility(View.GONE);
        tvErrorResume.setVisibility(View.GONE);

        etName.setBackgroundResource(R.drawable.grey_border);
        etEmail.setBackgroundResource(R.drawable.grey_border);
        etMobile.setBackgroundResource(R.drawable.grey_border);
        etDob.setBackgroundResource(R.drawable.grey_border);
        etLocation.setBackgroundResource(R.drawable.grey_border);
        etQualification.setBackgroundResource(R.drawable.grey_border);
        etSpecialization.setBackgroundResource(R.drawable.grey_border);
        etExperience.setBackgroundResource(R.drawable.grey_border_filled);
        etTutorGrades.setBackgroundResource(R.drawable.grey_border_filled);
        etOccupation.setBackgroundResource(R.drawable.grey_border);
        relativeUploadResume.setBackgroundResource(R.drawable.grey_border);
    }



    private void getDocument() {

        String[] mimetypes = { "application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" };

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        } else {
            String mimeTypes = "";
            for (int i=0; i<mimetypes.length;i++){
                mimeTypes += mimetypes[i] + "|";
            }
            intent.setType(mimeTypes.substring(0,mimeTypes.length() -1));
        }
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), REQUEST_CODE_DOC);
    }


    /**
     * After a submission or rejection the user is sent to Home before this screen closes;
     * otherwise it just closes.
     */
    private void activityCloseAction(){
        if( isFormSubmittedSuccessfully ){
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then activityCloseAction, so a submitted form still opens Home when
        // back is pressed.
        super.onBackPressed();
        activityCloseAction();
    }

    /**
     * invalidateCache is set so the state comes fresh from the server. The success handler saves
     * it and finishes the screen.
     */
    public void getUserCurrentStateInfo() {
        CallApi callApi =  new CallApi(API.getUserCurrentStateInfo);
        callApi.processInBackground = true;
        callApi.invalidateCache = true;
        processCallApi(callApi);
    }
}
