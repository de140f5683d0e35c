/*
 * Logs in and opens Home's free downloads through onFreeDownloadClicked. The first test checks
 * that the first page lists only this category's files, that "view more" loads the next page, and
 * that the button then hides. The second test follows "view all" for videos: the recorded intent
 * must carry type "youtube", and when launched it lists the one video of the category.
 */
package com.calsalio.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.VideoList;

import org.junit.Test;

/** Free downloads of the user's category: the files, paged by "view more", and the video lists. */
public class FreeDownloadsTest extends TestBase {

    @Test
    public void freeFilesOfTheCategoryAreListedAndMoreLoaded() throws Exception {
        Home home = (Home) loginAs("asha@example.com", "asha-pass-1");
        // The handler is called directly instead of through a tap in the navigation.
        home.onFreeDownloadClicked();
        idleUntil(() -> shownTexts(home).contains("Research methods notes"), 5000);
        // "Previous paper 2019" belongs on a later page; "CTET syllabus" is expected on no page at
        // all.
        assertTrue(!shownTexts(home).contains("Previous paper 2019"));
        assertTrue(!shownTexts(home).contains("CTET syllabus"));
        home.findViewById(R.id.view_more_pdf).performClick();
        idleUntil(() -> shownTexts(home).contains("Previous paper 2019"), 5000);
        // The button hides once there are no more files to load.
        assertEquals(View.GONE, home.findViewById(R.id.view_more_pdf).getVisibility());
    }

    @Test
    public void viewAllYoutubeListsTheCategorysVideos() throws Exception {
        Home home = (Home) loginAs("asha@example.com", "asha-pass-1");
        home.onFreeDownloadClicked();
        idleUntil(() -> home.findViewById(R.id.view_all_youtube) != null && home.findViewById(R.id.view_all_youtube).isShown(), 5000);
        home.findViewById(R.id.view_all_youtube).performClick();
        Intent started = nextStarted();
        assertEquals("youtube", started.getStringExtra("type"));
        // Robolectric records started activities without running them, so the test launches the
        // recorded intent itself.
        Activity videos = launch(started);
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // The category has exactly one video.
        idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000);
        idleUntil(() -> shownTexts(videos).contains("How I cleared NET"), 2000);
    }
}
