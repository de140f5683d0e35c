/*
 * Robolectric tests for Search's live results while the user types, plus helpers the other search
 * tests share. post writes a post into the backend store in the nested shape the app reads, rows
 * lays out a RecyclerView and returns its child views, and text collects the visible text of a
 * view tree. typeInSearch launches Search, sets the query and waits until either the results list
 * or the no-data view is visible. The photo test draws words into a PNG, returns it as a gallery
 * pick, and expects the words to become the query and find a post.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Values;

public class SearchTest extends TestBase {

    /** A post as the feed stores it (the fields of SclPostCO), in the given category. */
    static Map<String, Object> post(Backend backend, String type, String title, String category) {
        // Every post gets author "2", a fixed creation time in milliseconds and status ACTIVE; the
        // tests read "id" from the map that insert returns.
        Map<String, Object> post = Values.of("type", type, "createdBy", "2", "createdDate", "1765200000000",
                "categoryName", category, "status", "ACTIVE");
        // The title goes into a nested object chosen by type: articles and polls hold it directly,
        // and any other type is stored as a subjective question with the title one level deeper.
        if (type.equals("ARTICLE")) {
            post.put("sclPostArticlesCO", Values.of("title", title, "shortDecription", "Read before the exam"));
        } else if (type.equals("POLL")) {
            post.put("sclPostPollCO", Values.of("title", title, "description", "Vote once"));
        } else {
            post.put("sclPostQuestionCO", Values.of("type", "SUBJECTIVE", "sclSubjectiveQuesCO", Values.of("title", title, "description", "Explain briefly")));
        }
        return backend.store.insert("posts", post);
    }

    /** The row views a list shows, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView bind the rows
        // that fit; rows that would sit below 4000 pixels are not children and are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View view) {
        StringBuilder all = new StringBuilder();
        // Only visible TextViews add text, each followed by a newline; this includes subclasses
        // such as EditText and Button.
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            all.append(((android.widget.TextView) view).getText()).append('\n');
        }
        // Children are visited in order and depth first, so the text reads top to bottom as the
        // views are nested.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(text(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private Search typeInSearch(Activity home, String query) throws Exception {
        Search search = launch(new Intent(home, Search.class));
        ((EditText) search.findViewById(R.id.ask_search_text)).setText(query);
        RecyclerView list = search.findViewById(R.id.search_result_view_recycler);
        // Either view becoming visible ends the wait, so a query with no matches returns as well.
        idleUntil(() -> list.getVisibility() == View.VISIBLE || search.findViewById(R.id.no_data_found_view).getVisibility() == View.VISIBLE, 20000);
        return search;
    }

    @Test
    public void typingFindsPostsOfTheUsersCategoryAndOpensOne() throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        Map<String, Object> question = post(backend(), "QUESTION", "Which Flanders categories come first?", "UGC NET");
        // The same word in an "IIT JEE" post checks that results are limited to the logged-in
        // user's category.
        post(backend(), "QUESTION", "Flanders analysis of a physics class", "IIT JEE");

        Search search = typeInSearch(home, "flanders");

        List<View> rows = rows(search.findViewById(R.id.search_result_view_recycler));
        String shown = "";
        for (View row : rows) {
            shown += text(row);
        }
        assertTrue(shown, shown.contains("Which Flanders categories come first?"));
        // This title is not seeded in the test, so it must come from the backend's own data.
        assertTrue(shown, shown.contains("Flanders interaction analysis: all you need"));
        assertFalse(shown, shown.contains("physics"));
        View questionRow = null;
        for (View row : rows) {
            // Keeps the last row whose text mentions "Flanders categories".
            questionRow = text(row).contains("Flanders categories") ? row : questionRow;
        }
        // The click goes to search_parent_view inside the row, not to the row view itself.
        questionRow.findViewById(R.id.search_parent_view).performClick();
        Intent opened = nextStarted();
        assertEquals(SinglePost.class.getName(), opened.getComponent().getClassName());
        assertEquals(question.get("id"), opened.getStringExtra("postId"));
    }

    @Test
    public void findsAPersonByNameAndOpensTheirProfile() throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");

        Search search = typeInSearch(home, "vikram");

        List<View> rows = rows(search.findViewById(R.id.search_result_view_recycler));
        assertEquals(1, rows.size());
        assertTrue(text(rows.get(0)), text(rows.get(0)).contains("Profile: Vikram Sen"));
        rows.get(0).findViewById(R.id.search_parent_view).performClick();
        Intent opened = nextStarted();
        assertEquals(OtherUserProfile.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("otherUserId"));
    }

    @Test
    public void aQueryMatchingNothingShowsNoData() throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");

        // "zebra" matches nothing the backend holds, so the no-data view must be shown.
        Search search = typeInSearch(home, "zebra");

        assertEquals(View.VISIBLE, search.findViewById(R.id.no_data_found_view).getVisibility());
    }

    @Test
    public void aPhotosWordsAreSearched() throws Exception {
        Activity home = loginAs("asha@example.com", "asha-pass-1");
        post(backend(), "QUESTION", "How is Bloom taxonomy used in setting papers?", "UGC NET");
        Search search = launch(new Intent(home, Search.class));
        // The gallery hands back a picture already in the app's cache.
        File photo = new File(search.getCacheDir(), "words.png");
        // A 420 by 70 grayscale image with black text on white, drawn in the app's bundled Roboto
        // font at 36 points, so the words can be read back from the pixels.
        BufferedImage image = new BufferedImage(420, 70, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D paint = image.createGraphics();
        paint.setColor(Color.WHITE);
        paint.fillRect(0, 0, 420, 70);
        paint.setColor(Color.BLACK);
        paint.setFont(Font.createFont(Font.TRUETYPE_FONT, search.getAssets().open("fonts/roboto_400_regular.ttf")).deriveFont(36f));
        paint.drawString("Bloom taxonomy", 20, 48);
        ImageIO.write(image, "png", photo);

        search.findViewById(R.id.search_image).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idleUntil(() -> shadowOf(search).peekNextStartedActivityForResult() != null, 5000);
        // Answers the pick request Search started with RESULT_OK and the file URI, as the gallery
        // would.
        shadowOf(search).receiveResult(shadowOf(search).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        EditText field = search.findViewById(R.id.ask_search_text);
        // startsWith allows for extra text read after the two words.
        idleUntil(() -> field.getText().toString().startsWith("Bloom taxonomy"), 20000);
        RecyclerView list = search.findViewById(R.id.search_result_view_recycler);
        idleUntil(() -> list.getVisibility() == View.VISIBLE
                && rows(list).stream().anyMatch(row -> text(row).contains("How is Bloom taxonomy used")), 20000);
    }
}
