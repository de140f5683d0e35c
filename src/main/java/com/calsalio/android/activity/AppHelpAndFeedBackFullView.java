/*
 * Displays one FAQ question and its answer as HTML and collects a yes/no rating of whether it
 * helped. The id, question and answer arrive as intent extras. Both texts are parsed with an image
 * getter bound to their own TextView so embedded images load into that view, and links in the
 * answer are made tappable. A yes or no tap hides the prompt, thanks the user and sends questionId
 * with "True" or "False" as the isHelpFull flag, and the reply is ignored. The contact area opens
 * AppContactUs.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.constants.API;

public class AppHelpAndFeedBackFullView extends AbstractActivity {
    TextView was_this_text;
    View line_was_this;
    LinearLayout was_this_layout;
    /**
     * Stays null when the screen is opened without extras, and is then sent as null with the
     * rating.
     */
    String questionId= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feed_back_full_view);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Help & FeedBack");
        TextView titleText = (TextView) findViewById(R.id.help_title);
        TextView helpDescriptionTExt = (TextView) findViewById(R.id.help_description);
        LinearLayout helpYesLayout = (LinearLayout) findViewById(R.id.help_yes_button);
        LinearLayout helpNoLayout = (LinearLayout) findViewById(R.id.help_no_button);
        RelativeLayout contactLayout = (RelativeLayout) findViewById(R.id.help_view_feedback_contact_us);
         line_was_this = findViewById(R.id.line_was_this);
        was_this_text = (TextView) findViewById(R.id.was_this_text);
        was_this_layout = (LinearLayout) findViewById(R.id.was_this_layout);

        contactLayout.setOnClickListener(this);

        helpYesLayout.setOnClickListener(this);
        helpNoLayout.setOnClickListener(this);

        Intent intent = getIntent();
        if (getIntent().getExtras() != null) {
            // The keys questionId, title and answer are the ones AppHelpAndFeedback puts into the
            // intent.
            questionId = intent.getExtras().getString("questionId");
            String title = intent.getExtras().getString("title");
            String description = intent.getExtras().getString("answer");
            // One getter per view, because each loads images into the TextView it was given.
            PicassoImageGetter picassoImageGetter1 = new PicassoImageGetter(titleText);
            PicassoImageGetter picassoImageGetter2 = new PicassoImageGetter(helpDescriptionTExt);
            Spannable html1;
            Spannable html2;
            // The flags overload of fromHtml exists from Android N onward. FROM_HTML_MODE_COMPACT
            // separates block elements with one line break instead of two. Older versions use the
            // legacy overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                html1= (Spannable) Html.fromHtml(title,Html.FROM_HTML_MODE_COMPACT,picassoImageGetter1,null);
                html2= (Spannable) Html.fromHtml(description,Html.FROM_HTML_MODE_COMPACT,picassoImageGetter2 , null);

            } else {
                html1= (Spannable) Html.fromHtml(title,picassoImageGetter1, null);
                html2= (Spannable) Html.fromHtml(description,picassoImageGetter2, null);
            }
            titleText.setText(html1);
            helpDescriptionTExt.setText(html2);
            // Without LinkMovementMethod, links in the answer would render but would not respond
            // to taps. The title gets no movement method, so its links stay inert.
            helpDescriptionTExt.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.help_yes_button:
                callApi("True");
                break;
            case R.id.help_no_button:
                callApi("False");
                break;
            case R.id.help_view_feedback_contact_us:
                Intent intent = new Intent(AppHelpAndFeedBackFullView.this, AppContactUs.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Hides the prompt, its text and its divider, and thanks the user at once without waiting for
     * the server's reply.
     */
    public void callApi(String status){
        line_was_this.setVisibility(View.GONE);
        was_this_text.setVisibility(View.GONE);
        was_this_layout.setVisibility(View.GONE);
        Toast.makeText(this,"Thanks for the Feedback",Toast.LENGTH_SHORT).show();

        CallApi callApi = new CallApi(API.isAnswerHelpFull);
        // status is the literal string "True" or "False", as chosen in onViewClick.
        callApi.addReqParams("questionId", questionId);
        callApi.addReqParams("isHelpFull", status);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    @Override
    protected String getTAG() {
        return AppHelpAndFeedBackFullView.class.getSimpleName();
    }

    /**
     * The reply needs no handling, because the thanks was already shown in callApi.
     */
    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {

    }


}
