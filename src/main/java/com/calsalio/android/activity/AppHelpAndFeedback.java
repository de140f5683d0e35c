/*
 * Lists the FAQ questions of one module and opens a chosen question in AppHelpAndFeedBackFullView.
 * The module id and title come from intent extras set by AppHelp: the title is shown at once, and
 * the id is sent with the request. Each question in the reply is converted into a
 * CmnFaqQuestionsCO and appended to the list the adapter reads, then the adapter is refreshed. A
 * tap on a row forwards that question's id, question text and answer, so the full view needs no
 * further request for the content.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.HelpAndFeedBackAdapter;
import com.calsalio.android.co.CmnFaqQuestionsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppHelpAndFeedback extends AbstractActivity {
    RecyclerView help_feedback_recycler;
    RelativeLayout help_feedback_contact_us;
    TextView help_type_text;
    /**
     * Backing list for the adapter. Row positions index into it in the order the reply gave.
     */
    List<CmnFaqQuestionsCO> cmnFaqQuestionsCOList = new ArrayList<>();
    HelpAndFeedBackAdapter helpAndFeedBackAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help_and_feedback);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Help & FeedBack");
        help_type_text = (TextView) findViewById(R.id.help_type_text);

        help_feedback_recycler = (RecyclerView) findViewById(R.id.help_feedback_recycler);
        help_feedback_contact_us = (RelativeLayout) findViewById(R.id.help_feedback_contact_us);

        help_feedback_contact_us.setOnClickListener(this);
        // Stays null when the screen is opened without extras, and null is then sent as moduleId.
        String moduleId = null;
        Intent intent = getIntent();
        if (getIntent().getExtras() != null) {
           moduleId = intent.getExtras().getString("module_id");
           String title = intent.getExtras().getString("title");
           help_type_text.setText(title);
        }

        // The list starts empty, so no rows show until onApiCallSuccess fills it.
        CallApi api = new CallApi(API.helpAndFeedback);
        api.addReqParams("moduleId",moduleId);
        processCallApi(api);
        helpAndFeedBackAdapter = new HelpAndFeedBackAdapter(cmnFaqQuestionsCOList);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        help_feedback_recycler.setLayoutManager(manager);
        // Animates individual row changes. A full notifyDataSetChanged redraws the rows without
        // these animations.
        help_feedback_recycler.setItemAnimator(new DefaultItemAnimator());
        help_feedback_recycler.setAdapter(helpAndFeedBackAdapter);
        helpAndFeedBackAdapter.setFaqHelpItemClickListener(new HelpAndFeedBackAdapter.FaqHelpClickListner() {
            @Override
            public void onFaqClick(View view, int position) {
                // position is the tapped row and is used directly as an index into
                // cmnFaqQuestionsCOList.
                CmnFaqQuestionsCO cmnFaqQuestionsCO = cmnFaqQuestionsCOList.get(position);
                Intent intent = new Intent(AppHelpAndFeedback.this,AppHelpAndFeedBackFullView.class);
                // The keys must match those read in AppHelpAndFeedBackFullView, where the question
                // text travels under title.
                intent.putExtra("questionId",cmnFaqQuestionsCO.id);
                intent.putExtra("title",cmnFaqQuestionsCO.question);
                intent.putExtra("answer",cmnFaqQuestionsCO.answer);
                startActivity(intent);
            }
        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onViewClick(View view) {
        // Only the contact area is handled, and other clicks have no effect.
        if (view.getId() == R.id.help_feedback_contact_us) {
            Intent intent = new Intent(AppHelpAndFeedback.this, AppContactUs.class);
            startActivity(intent);
        }
    }

    @Override
    protected String getTAG() {
        return AppHelpAndFeedback.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi api) {
        if(API.helpAndFeedback.method.equals(api.networkActivity.method)){
            // The questions sit under the key cmnFaqQuestionsCOList in the generic reply map. An
            // empty list shows a toast and leaves the screen without rows.
            List cmnFaqMdulesCoList =(List) ((Map) object).get("cmnFaqQuestionsCOList");
            if(AppValidate.isEmpty(cmnFaqMdulesCoList)){
                Toast.makeText(this, "Help Content Nat available", Toast.LENGTH_SHORT).show();
            }else{
                // Each item arrives untyped, so it is written back to JSON and read again as
                // CmnFaqQuestionsCO to get typed fields.
                for(Object cmnFaqObj:cmnFaqMdulesCoList){
                    String responseJSON = AppController.gson.toJson(cmnFaqObj);
                    CmnFaqQuestionsCO cmnFaqQuestionsCO = AppController.gson.fromJson(responseJSON,CmnFaqQuestionsCO.class);
                    cmnFaqQuestionsCOList.add(cmnFaqQuestionsCO);
                }
                // Hands the filled list to the adapter and redraws every row.
                helpAndFeedBackAdapter.cmnFaqQuestionsCOList = cmnFaqQuestionsCOList;
                helpAndFeedBackAdapter.notifyDataSetChanged();
            }


        }
    }
}
