/*
 * Opens the moderator profile screen for a given otherUserId after logging in. For a known
 * organisation it checks the name, the about text and two course rows, each credited with a bullet
 * and "By". For an unknown id it checks that "Data Not Found" is shown.
 */
package com.calsalio.android.activity.tutor_module;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ModeratorProfileTest extends TestBase {

    private ModeratorProfile open(String id) throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        return launch(new Intent(RuntimeEnvironment.getApplication(), ModeratorProfile.class).putExtra("otherUserId", id));
    }

    @Test
    public void anOrganisationShowsItsAboutAndItsCourses() throws Exception {
        ModeratorProfile profile = open("71");
        RecyclerView courses = profile.findViewById(R.id.moderator_courses_offered_recycler);
        // Waits until both courses are in the adapter before taking a snapshot of the text.
        idleUntil(() -> courses.getAdapter().getItemCount() == 2, 5000);
        String shown = shownTexts(profile);
        assertTrue(shown.contains("Pathshala Academy"));
        assertTrue(shown.contains("Coaching for UGC NET since 2010."));
        // The course credit line can appear after the snapshot above, so it is checked again with
        // a wait.
        idleUntil(() -> shownTexts(profile).contains("\u2022 By Pathshala Academy"), 5000);
    }

    @Test
    public void anUnknownOrganisationIsReported() throws Exception {
        ModeratorProfile profile = open("404");
        idleUntil(() -> shownTexts(profile).contains("Data Not Found"), 5000);
    }
}
