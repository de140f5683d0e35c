/*
 * Shows grades from the server in a two-column grid and lets the user pick one that is not already
 * chosen. onCreate reads the grades already selected from the intent, sets up the views and
 * adapter, requests the grades and registers the click listener. The reply fills the list the
 * adapter was built on and attaches the adapter. Clicking a new grade opens SelectGradeFilters.
 * When that screen returns result code 14, the chosen grade is passed back to this screen's caller
 * with result code 13.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration;
import com.calsalio.android.R;
import com.calsalio.android.adapter.GradeAdapter;
import com.calsalio.android.co.CatGradesCO;
import com.calsalio.android.co.SelectedGradeCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectGrade extends AbstractActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list, so the reply adds to it in place instead of
     * replacing it.
     */
    private List<CatGradesCO> catGradesCOList = new ArrayList<CatGradesCO>();
    private GradeAdapter gAdapter;

    /**
     * Reset on each click and set when the clicked grade is already in the selected list.
     */
    private Boolean isGradeAlreadySelected = false;

    /**
     * Grades chosen earlier, from the intent; a click on any of them is refused.
     */
    private ArrayList<SelectedGradeCO> selectedGradeCOArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grade);

        // The caller must pass this extra, since the click handler iterates the list without a
        // null check.
        selectedGradeCOArrayList = getIntent().getParcelableArrayListExtra("selectedGradeCOList");

        initializeApp();

        CallApi loadGrades = new CallApi(API.getCatGrades);

        processCallApi(loadGrades);

        // Registered after initializeApp because gAdapter is created there.
        gAdapter.setRVItemClickListener(new GradeAdapter.RVItemClickListener() {
            @Override
            public void onSingleGradeClick(View itemView, int position) {

                isGradeAlreadySelected = false;

                CatGradesCO catGradesCO = catGradesCOList.get(position);

                for (int i = 0; i < selectedGradeCOArrayList.size(); i++){
                    SelectedGradeCO selectedGradeCO = selectedGradeCOArrayList.get(i);

                    // Grades match by id; a click on a grade whose id is already selected shows a
                    // toast, and no screen opens.
                    if (selectedGradeCO.catGradesCO.id.equals(catGradesCO.id)){
                        Toast.makeText(getApplicationContext(), "This grade is already selected.", Toast.LENGTH_SHORT).show();
                        isGradeAlreadySelected = true;
                        break;
                    }
                }

                if (!isGradeAlreadySelected) {
                    Intent intent = new Intent(getApplicationContext(), SelectGradeFilters.class);
                    intent.putExtra("cat_grade_co", catGradesCO);
                    // Opened with request code 14; onActivityResult reacts to the child's result
                    // code.
                    startActivityForResult(intent, 14);
                }

            }
        });


    }

    @Override
    protected String getTAG() {
        return SelectGrade.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseObject, CallApi api) {
        if (API.getCatGrades.method.equals(api.networkActivity.method)) {

            Map<String, Object> responseMap = (Map<String, Object>) responseObject;

            List<Map<String, Object>> gradesDetailsList
                    = (List<Map<String, Object>>) responseMap.get("catGradesCOList");

            // Only a list that passes AppValidate.isNotEmpty fills the grid; otherwise no layout
            // manager or adapter is set.
            if (AppValidate.isNotEmpty(gradesDetailsList)) {

                if (gradesDetailsList.size() > 0) {
                    for (Map<String, Object> gradeMap : gradesDetailsList) {
                        String jsonString = AppController.gson.toJson(gradeMap);
                        CatGradesCO gradesCO = AppController.gson.fromJson(jsonString, CatGradesCO.class);
                        catGradesCOList.add(gradesCO);
                    }

                    // Two columns that scroll vertically; the divider decoration uses the same
                    // column count of 2.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);

                    Drawable horizontal = ContextCompat.getDrawable(this, R.drawable.line_divider);
                    Drawable vertical = ContextCompat.getDrawable(this, R.drawable.line_divider);
                    recyclerView.addItemDecoration(new GridDividerItemDecoration(horizontal, vertical, 2));

                    recyclerView.setAdapter(gAdapter);
                }
            }
        }
    }

    private void initializeApp() {
        recyclerView = findViewById(R.id.recycler_view_grade);
        toolbar = (Toolbar) findViewById(R.id.toolbar_grades);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        gAdapter = new GradeAdapter(catGradesCOList, getApplicationContext());

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the child finishes with result code 14 and sends data, and forwards its
        // parcelable grade with result code 13.
        if (resultCode == 14){
            if (data != null) {
                SelectedGradeCO selectedGradeCO = data.getExtras().getParcelable("selected_grade_co");
                Intent returnIntent = new Intent();
                returnIntent.putExtra("selected_grade_co", selectedGradeCO);
                setResult(13, returnIntent);
                finish();
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Back finishes this screen, and the key then still goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

        }

        return super.onKeyDown(keyCode, event);
    }
}
