/*
 * Only inflates its layout; as a plain AppCompatActivity it lacks the onViewClick and
 * onApiCallSuccess hooks used by AbstractActivity subclasses.
 */
package com.calsalio.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalio.android.R;

public class SclPostCommentReplies extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scl_post_comment_replies);
    }
}
