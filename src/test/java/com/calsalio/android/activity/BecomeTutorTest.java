package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BecomeTutorTest extends TestBase {

    /** A logged-in student opens the form from the profile, as Profile does. */
    private BecomeTutor open() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        return launch(new Intent(RuntimeEnvironment.getApplication(), BecomeTutor.class).putExtra("newAccessTokenRequired", "0"));
    }

    @Test
    public void anIncompleteApplicationShowsTheFirstMissingFieldAndSendsNothing() throws Exception {
        BecomeTutor form = open();
        assertEquals("asha@example.com", ((EditText) form.findViewById(R.id.et_tutor_email)).getText().toString());
        form.findViewById(R.id.rl_tutor_submit).performClick();
        assertTrue(form.findViewById(R.id.tv_tutor_dob_error).isShown());
        assertTrue(backend().store.findAll("tutorProfiles", "userId", "1").isEmpty());
    }
}
