/*
 * Only sets its content to the slider layout. The activity itself keeps no state and handles no
 * input.
 */
package com.calsalio.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalio.android.R;

public class FullScreenImageSlider extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_image_slider);

	}
}
