/*
 * Robolectric test of the course rating bottom sheet. The sheet should prefill the star bar and
 * text box from the student's stored review of product 501. Submitting new values should then
 * overwrite that same review row rather than add a second one.
 */
package com.calsalio.android.fragment.study_fragments;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;

import backend.Values;

public class BottomRatingTest extends TestBase {

    @Test
    public void aStudentSeesHisEarlierReviewOfTheCourseAndReplacesIt() throws Exception {
        // For the sheet to prefill it, this review has to belong to the account that logs in
        // below; the rate is stored as the string 3.0.
        backend().store.insert("productReviews", Values.of("productId", "501", "createdBy", "1", "rate", "3.0", "review", "Good"));
        FragmentActivity home = (FragmentActivity) loginAs("asha@example.com", "asha-pass-1");
        BottomRating sheet = BottomRating.newInstance("501");
        sheet.show(home.getSupportFragmentManager(), "rating");
        // The sheet fetches the review after it is shown, so the test waits until its view exists
        // and the bar reads 3 stars, matching the stored 3.0.
        idleUntil(() -> sheet.getView() != null && ((RatingBar) sheet.getView().findViewById(R.id.rating_bottom)).getRating() == 3f, 5000);
        EditText review = sheet.getView().findViewById(R.id.review_text);
        assertEquals("Good", review.getText().toString());
        ((RatingBar) sheet.getView().findViewById(R.id.rating_bottom)).setRating(4f);
        // The flow takes two clicks of rating_next: one after the new star value and one after the
        // text. The row is only expected to change after the second.
        sheet.getView().findViewById(R.id.rating_next).performClick();
        review.setText("Clear notes, good tests");
        sheet.getView().findViewById(R.id.rating_next).performClick();
        Map<String, Object> saved = backend().store.list("productReviews").get(0);
        // The poll keeps reading the same map object taken from the store just above, so it can
        // only pass if the save updates that first row in place.
        idleUntil(() -> "4.0".equals(saved.get("rate")), 5000);
        assertEquals("Clear notes, good tests", saved.get("review"));
        // A count of one shows that the old review was replaced, not joined by a new row.
        assertEquals(1, backend().store.list("productReviews").size());
    }
}
