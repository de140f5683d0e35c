/*
 * Edits the title and description of an existing post that is a poll, an MCQ or a subjective
 * question. The post arrives either as JSON in an intent extra, which is parsed at once, or as an
 * id, in which case it is fetched and the screen is set up in the fetch callback. Once set up, one
 * shared text watcher copies each edit into the matching nested CO inside sclPostCO. The update
 * button then sends the whole object as JSON.
 */
package com.calsalio.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.Map;

public class PostEdit extends AbstractActivity {
    TextView postTitle,postDescription;
    /**
     * Null until the post is parsed or fetched. initializeApp and the text watcher read it without
     * a null check, so neither may run before it is set.
     */
    SclPostCO sclPostCO;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_edit);
        // The JSON extra wins when both extras are present. With neither, sclPostCO stays null and
        // no views or listeners are bound.
        if(getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("scl_post_co_string") != null) {
                String sclPostCOString = getIntent().getExtras().getString("scl_post_co_string");
                sclPostCO = AppController.gson.fromJson(sclPostCOString, SclPostCO.class);
            } else if (getIntent().getExtras().getString("scl_post_co_id") != null) {
                String postId = getIntent().getExtras().getString("scl_post_co_id");
                CallApi getSclPostCallApi = new CallApi(API.getSclPostByPostId);
                getSclPostCallApi.addReqParams("postId", postId);
                processCallApi(getSclPostCallApi);
            }

        }
        // If the fetch has not returned by this point, sclPostCO is still null and setup happens
        // in onApiCallSuccess instead.
        if(sclPostCO !=null){
            initializeApp();

        }
    }
    private void initializeApp() {
        postTitle=(TextView)findViewById(R.id.post_title);
        postDescription=(TextView)findViewById(R.id.post_description);
        TextView postTitleText=(TextView)findViewById(R.id.post_title_text);
        Button postUpdate=(Button)findViewById(R.id.bt_post_update);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        postUpdate.setOnClickListener(this);
        // The watchers are attached before the setText calls below, so those calls fire them too;
        // they write the same unescaped text back, trimmed, into the CO.
        postTitle.addTextChangedListener(generalTextWatcher);
        postDescription.addTextChangedListener(generalTextWatcher);
        // Post types are matched ignoring case. Any other post type, or a QUESTION whose subtype
        // is neither MCQ nor SUBJECTIVE, leaves the toolbar title and the fields as the layout set
        // them.
        if(sclPostCO.type.equalsIgnoreCase("POLL")){
            getSupportActionBar().setTitle("Update Poll");
            postTitleText.setText(getString(R.string.poll_title));
            postTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostPollCO.title));
            postDescription.setText(AppUtilities.unEscapeText(sclPostCO.sclPostPollCO.description));
        }else if(sclPostCO.type.equalsIgnoreCase("QUESTION")){
            if(sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")){
                getSupportActionBar().setTitle("Update Mcq");
                postTitleText.setText(getString(R.string.mcq_title));
                postTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.title));
                postDescription.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.description));
            }else if(sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("SUBJECTIVE")){
                getSupportActionBar().setTitle("Update Question");
                postTitleText.setText(getString(R.string.questions_title));
                postTitle.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title));
                postDescription.setText(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description));
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.bt_post_update:
                onPostEdit();
                break;
        }
    }

    /**
     * Sends sclPostCO as the watcher has edited it in place; no separate copy of the edited values
     * exists.
     */
    private void onPostEdit() {
        Log.e("sdd",AppController.gson.toJson(sclPostCO));
        CallApi editPostCallApi = new CallApi(API.editPost);
        editPostCallApi.addReqParams("sclPostCO",AppController.gson.toJson(sclPostCO));
        processCallApi(editPostCallApi);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected String getTAG() {
        return PostEdit.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object jsonResult, CallApi operation) {
        // After a successful edit the screen shows a message and closes.
        if (API.editPost.method.equals(operation.networkActivity.method)) {
            AppUtilities.showUserMessage("post Updated");
            finish();
        }else if (API.getSclPostByPostId.method.equals(operation.networkActivity.method)) {
            Map responseMap = (Map) jsonResult;
            String sclPostCOJson=AppController.gson.toJson(responseMap.get("sclPostCO"));
            // If the map has no sclPostCO entry, Gson writes the null as the text "null", so this
            // test skips setup when the server returned no post.
            if(!sclPostCOJson.equalsIgnoreCase("null")) {
                sclPostCO = AppController.gson.fromJson(sclPostCOJson, SclPostCO.class);
                // Only a fetched post goes through separateVideoAttachmentCO before setup; a post
                // passed in as JSON does not.
                sclPostCO.separateVideoAttachmentCO();
                initializeApp();
            }
        }
    }

    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher tells the two fields apart by comparing the hash code of the edited
            // Editable with that of each field's current text. The title is tested first, so a
            // match there never reaches the description branch.
            if (postTitle.getText().hashCode() == s.hashCode()) {
                if(sclPostCO.type.equalsIgnoreCase("POLL")){
                    sclPostCO.sclPostPollCO.title =s.toString().trim();
                }else if(sclPostCO.type.equalsIgnoreCase("QUESTION")){
                    if(sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")){
                        sclPostCO.sclPostQuestionCO.sclPostMcqCO.title =s.toString().trim();
                    }else if(sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("SUBJECTIVE")){
                        sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title =s.toString().trim();
                    }
                }
            } else if (postDescription.getText().hashCode() == s.hashCode()) {
                if(sclPostCO.type.equalsIgnoreCase("POLL")){
                    sclPostCO.sclPostPollCO.description =s.toString().trim();
                }else if(sclPostCO.type.equalsIgnoreCase("QUESTION")){
                    if(sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("MCQ")){
                        sclPostCO.sclPostQuestionCO.sclPostMcqCO.description =s.toString().trim();
                    }else if(sclPostCO.sclPostQuestionCO.type.equalsIgnoreCase("SUBJECTIVE")){
                        sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description =s.toString().trim();
                    }
                }

            }
        }
    };
}
