/*
 * Lets the user search cities by name and hand one back to the caller. Typing at least three
 * characters sends the trimmed text to the city-list API, and each response replaces citiesCOList,
 * which the adapter shows. Tapping a row returns that city as the cities_co extra with RESULT_OK,
 * while the close icon returns RESULT_CANCELED.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.LocationAdapter;
import com.calsalio.android.co.CmnGeoCitiesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocationActivity extends AbstractActivity{

    private LocationAdapter lAdapter;
    private ArrayList<CmnGeoCitiesCO> citiesCOList = new ArrayList<>();
    /**
     * Set from the intent_from extra, or 0 when extras exist without it; a row tap returns a
     * result only for the values 1 to 4.
     */
    private Integer intentFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        initializeApp();
        if(getIntent().getExtras() != null) {
            intentFrom = getIntent().getIntExtra("intent_from",0);
        }
    }

    @Override
    protected String getTAG() {
        return LocationActivity.class.getSimpleName();
    }

    private void initializeApp() {

        RecyclerView rVLocation = findViewById(R.id.recycler_view_location);

        Toolbar toolbar = findViewById(R.id.toolbar_location);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        getSupportActionBar().setTitle("Add Location");
        EditText searchLocation = findViewById(R.id.edit_location_search);

        lAdapter = new LocationAdapter(citiesCOList);

        rVLocation.setLayoutManager(new LinearLayoutManager(this));
        rVLocation.setItemAnimator(new DefaultItemAnimator());
        rVLocation.setAdapter(lAdapter);

        // All four accepted values build the same result; any other value leaves the tap without
        // effect.
        lAdapter.setRVItemClickListener(new LocationAdapter.RVItemClickListener() {
            @Override
            public void onLocationClick(View view, int position) {
                CmnGeoCitiesCO geoCitiesCO = citiesCOList.get(position);
                if (intentFrom.equals(1)) {
                    Intent intent = new Intent();
                    intent.putExtra("cities_co", geoCitiesCO);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (intentFrom.equals(2)) {
                    Intent intent = new Intent();
                    intent.putExtra("cities_co", geoCitiesCO);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (intentFrom.equals(3)) {
                    Intent intent = new Intent();
                    intent.putExtra("cities_co", geoCitiesCO);
                    setResult(RESULT_OK, intent);
                    finish();
                }else if (intentFrom.equals(4)) {
                    Intent intent = new Intent();
                    intent.putExtra("cities_co", geoCitiesCO);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        searchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check counts the untrimmed text, so "  a" (three characters) sends
                // just "a". Each edit at or above three characters sends a new request.
                if (s.length() >= 3) {
                    loadDummyData(s.toString().trim());
                }
            }
        });

        // Closing through the toolbar icon reports a cancel with an empty intent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    /**
     * Sends the typed city name to the city-list API in the background; the answer arrives in
     * onApiCallSuccess.
     */
    private void loadDummyData(String cityName) {

        CallApi callApi = new CallApi(API.getCityList);
        callApi.addReqParams("cityName", cityName);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    @Override
    protected void onApiCallSuccess(Object resp, CallApi callApi) {

        // Both branches clear the list first, so an empty answer empties the screen and shows a
        // message instead of leaving old results. Each map is turned into a CmnGeoCitiesCO through
        // a JSON round trip with the app's shared Gson.
        if (API.getCityList.method.equals(callApi.networkActivity.method)) {
            Map data = (Map) resp;
            List<Map> citiesList = (List<Map>) data.get("cmnGeoCitiesCOList");
            if (AppValidate.isEmpty(citiesList)) {
                citiesCOList.clear();
                AppUtilities.showUserMessage("no records found");
                lAdapter.notifyDataSetChanged();
            }else {
                citiesCOList.clear();
                for (Map map : citiesList) {
                    String gsonStr = AppController.gson.toJson(map);
                    CmnGeoCitiesCO cCo = AppController.gson.fromJson(gsonStr, CmnGeoCitiesCO.class);
                    citiesCOList.add(cCo);
                }
                lAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onViewClick(View v) {

    }
}
