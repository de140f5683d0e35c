/*
 * Tests the tutor application form BecomeTutor. fillAndSubmit acts as the user throughout. It uses
 * the date picker dialog, answers the city, grade and resume pickers by feeding results for the
 * intents their clicks start, and chooses from a list dialog. It then types text fields, waits for
 * the resume upload dialog to close, accepts the terms and submits. It returns only once the
 * success layout shows. One test checks the resulting backend rows, one shows that the uploading
 * dialog closes when the backend is stopped, and one shows that an empty submission flags the date
 * of birth and sends nothing.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.CatGradesCO;
import com.calsalio.android.co.CmnGeoCitiesCO;
import com.calsalio.android.co.SelectedGradeCO;
import com.calsalio.android.co.UserTutorCategoryRelationCO;
import com.calsalio.android.common.AppController;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BecomeTutorTest extends TestBase {

    /** A logged-in student opens the form from the profile, as Profile does. */
    private BecomeTutor open() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        return launch(new Intent(RuntimeEnvironment.getApplication(), BecomeTutor.class).putExtra("newAccessTokenRequired", "0"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills in the form as the user does (date of birth, city, grade, experience, studies, resume) and submits it. */
    static void fillAndSubmit(BecomeTutor form) throws Exception {
        // The click opens a date picker, which is then the latest dialog.
        form.findViewById(R.id.et_tutor_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so this sets 12 May 1990.
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.et_tutor_location).performClick();
        // Builds the city with unquoted JSON values, which Gson's lenient parsing accepts; it is
        // stored later as "Pune,Maharashtra".
        CmnGeoCitiesCO city = AppController.gson.fromJson("{name: Pune, stateName: Maharashtra}", CmnGeoCitiesCO.class);
        // nextStarted takes the intent the location click started, and receiveResult hands the
        // chosen city back under "cities_co" as a picker would.
        shadowOf(form).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("cities_co", city));
        form.findViewById(R.id.et_tutor_grades).performClick();
        SelectedGradeCO grade = new SelectedGradeCO();
        grade.catGradesCO = new CatGradesCO();
        grade.catGradesCO.name = "UGC NET";
        grade.catGradesCO.nextFilterType = "SUBJECT";
        grade.selectedSubjectTitleList.add("Economics");
        // categoryId "11" on this relation is what must reach the tutorCategories row.
        UserTutorCategoryRelationCO relation = new UserTutorCategoryRelationCO();
        relation.categoryId = "11";
        relation.subjectId = "111";
        grade.userTutorCategoryRelationCOList.add(relation);
        shadowOf(form).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("selected_grade_co", grade));
        form.findViewById(R.id.et_tutor_years_of_exp).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        type(form, R.id.et_highest_qualification, "M.A.");
        type(form, R.id.et_tutor_specialization, "Economics");
        type(form, R.id.et_tutor_occupation, "Teacher");
        // A real file in the app's files folder gives the picked Uri something to upload.
        File resume = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resume.pdf");
        Files.write(resume.toPath(), "%PDF-1.4 resume".getBytes());
        form.findViewById(R.id.rl_upload_resume).performClick();
        shadowOf(form).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        // The upload shows a dialog; submitting before it closes would race the upload.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((CheckBox) form.findViewById(R.id.cb_term_of_use)).setChecked(true);
        form.findViewById(R.id.rl_tutor_submit).performClick();
        // The success layout shows only after the backend accepts the application.
        idleUntil(() -> form.findViewById(R.id.ll_tutor_form_success).isShown(), 5000);
    }

    @Test
    public void aStudentAppliesToBecomeATutor() throws Exception {
        fillAndSubmit(open());
        Map<String, Object> profile = backend().store.find("tutorProfiles", "userId", "1");
        assertEquals("PENDING", profile.get("status"));
        // The city is stored as its name and state joined by a comma.
        assertEquals("Pune,Maharashtra", profile.get("location"));
        assertTrue(String.valueOf(profile.get("resume")).endsWith("resume.pdf"));
        assertEquals("11", backend().store.find("tutorCategories", "userId", "1").get("categoryId"));
    }

    @Test
    public void aFailedResumeUploadClosesTheUploadingDialog() throws Exception {
        BecomeTutor form = open();
        // With the backend stopped, the resume upload cannot succeed.
        backend().stop();
        File resume = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resume.pdf");
        Files.write(resume.toPath(), "%PDF-1.4 resume".getBytes());
        form.findViewById(R.id.rl_upload_resume).performClick();
        shadowOf(form).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(resume)));
        // Taken right after the file is picked, this is the uploading dialog.
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The test passes once that dialog stops showing.
        closeProblemMessagesUntil(form, () -> !uploading.isShowing());
    }

    @Test
    public void anIncompleteApplicationShowsTheFirstMissingFieldAndSendsNothing() throws Exception {
        BecomeTutor form = open();
        // The email field is filled from the logged-in user without typing.
        assertEquals("asha@example.com", ((EditText) form.findViewById(R.id.et_tutor_email)).getText().toString());
        form.findViewById(R.id.rl_tutor_submit).performClick();
        // Date of birth is the first missing field, so its error is the one shown.
        assertTrue(form.findViewById(R.id.tv_tutor_dob_error).isShown());
        // No profile row means nothing was sent.
        assertTrue(backend().store.findAll("tutorProfiles", "userId", "1").isEmpty());
    }
}
