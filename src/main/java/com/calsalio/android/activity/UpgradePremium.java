/*
 * Displays a single static layout; onCreate only sets the content view and adds no listeners or
 * other logic.
 */
package com.calsalio.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalio.android.R;

public class UpgradePremium extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_premium);
    }
}
