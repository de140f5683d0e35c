/*
 * Tests the rate-app screen as Asha: picking a face, writing a message and sending it stores an
 * app review and closes the screen. An empty message is stopped on the field.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RateAppScreenTest extends TestBase {

    @Test
    public void anUnhappyUserTellsHowToImprove() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        RateAppScreen rate = launch(new Intent(RuntimeEnvironment.getApplication(), RateAppScreen.class));
        rate.findViewById(R.id.ic_angry).performClick();
        EditText message = rate.findViewById(R.id.rate_message);
        // Sending with no message sets a field error and does not send the review.
        rate.findViewById(R.id.rate_send).performClick();
        assertEquals("Enter Message", String.valueOf(message.getError()));
        message.setText("Search is slow");
        rate.findViewById(R.id.rate_send).performClick();
        idleUntil(rate::isFinishing, 5000);
        Map<String, Object> review = backend().store.list("appReviews").get(0);
        assertEquals("Search is slow", review.get("userComment"));
        // The review is stored for the logged-in user, and a success message is shown.
        assertEquals("1", review.get("userId"));
        assertTrue(shownTexts(rate).contains("success"));
    }

    @Test
    public void aSatisfiedUserSendsTheScoreOfTheChosenFace() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        RateAppScreen rate = launch(new Intent(RuntimeEnvironment.getApplication(), RateAppScreen.class));
        rate.findViewById(R.id.ic_smile).performClick();
        ((EditText) rate.findViewById(R.id.rate_message)).setText("Quizzes help a lot");
        rate.findViewById(R.id.rate_send).performClick();
        idleUntil(rate::isFinishing, 5000);
        // The smiling face sends a rating score of 3.
        assertEquals("3", backend().store.list("appReviews").get(0).get("ratingScore"));
    }
}
