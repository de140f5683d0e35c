/*
 * Shows FAQ modules in a two-column grid and lets the user open a module's questions or the
 * contact form. onCreate requests the module list and attaches an adapter over helpCOList. When
 * the reply arrives, each entry is converted to CmnFaqModulesCO and appended to that list, and the
 * adapter is refreshed. Tapping a grid cell passes that module's id and title to
 * AppHelpAndFeedback, and tapping the contact area opens AppContactUs.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.HelpGridAdapter;
import com.calsalio.android.co.CmnFaqModulesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppHelp extends AbstractActivity {
    RecyclerView help_grid;
    RelativeLayout help_contact_us;
    /**
     * Backing list for the grid. Cell positions index straight into it, so it must stay in display
     * order.
     */
    List<CmnFaqModulesCO> helpCOList = new ArrayList<>();
    HelpGridAdapter helpGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help);

        help_contact_us = findViewById(R.id.help_contact_us);
        help_grid = (RecyclerView) findViewById(R.id.help_grid);
        help_contact_us.setOnClickListener(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("FAQs");
        // Starts the request for modules. The grid stays empty until onApiCallSuccess fills the
        // list.
        CallApi api = new CallApi(API.getHelpCategory);
        processCallApi(api);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        help_grid.setHasFixedSize(true);
        help_grid.setLayoutManager(gridLayoutManager);
        helpGridAdapter = new HelpGridAdapter(helpCOList);
        help_grid.setAdapter(helpGridAdapter);
        helpGridAdapter.setRVItemClickListener(new HelpGridAdapter.RVItemClickListener() {
            @Override
            public void onHelpClick(View view, int position) {
                // position is the tapped cell and is used directly as an index into helpCOList.
                CmnFaqModulesCO cmnFaqModulesCO = helpCOList.get(position);
                Intent intent = new Intent(AppHelp.this,AppHelpAndFeedback.class);
                // The keys module_id and title must match those read in AppHelpAndFeedback.
                intent.putExtra("module_id",cmnFaqModulesCO.id);
                intent.putExtra("title",cmnFaqModulesCO.title);
                startActivity(intent);
            }
        });





    }

    @Override
    protected void onViewClick(View view) {
       switch (view.getId()){
           case R.id.help_contact_us:
               Intent intent = new Intent(AppHelp.this, AppContactUs.class);
               startActivity(intent);
       }
    }

    @Override
    protected String getTAG() {
        return AppHelp.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object object, CallApi api) {
        if(API.getHelpCategory.method.equals(api.networkActivity.method)){
            // The reply is a generic map, and the module list sits under the key
            // cmnFaqModulesCOList.
            List cmnFaqModulesCOList = (List) ((Map) object).get("cmnFaqModulesCOList");
            if(AppValidate.isEmpty(cmnFaqModulesCOList)){
                Toast.makeText(this, "Help Content Not available", Toast.LENGTH_SHORT).show();
            }else{
                // Each item arrives untyped, so it is written back to JSON and read again as
                // CmnFaqModulesCO to get typed fields.
                for(Object cmnFaqModulesObj:cmnFaqModulesCOList){
                    String responseJSON = AppController.gson.toJson(cmnFaqModulesObj);
                    CmnFaqModulesCO cmnFaqModulesCO = AppController.gson.fromJson(responseJSON, CmnFaqModulesCO.class);
                    helpCOList.add(cmnFaqModulesCO);
                }
                // Hands the filled list to the adapter and redraws every cell.
                helpGridAdapter.helpCOList = helpCOList;
                helpGridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
