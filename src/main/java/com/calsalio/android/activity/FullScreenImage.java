/*
 * Shows one image full screen in a TouchImageView. Glide loads the "url" extra, with the default
 * post drawable as both placeholder and error image. With no extras at all, only the default
 * drawable is shown.
 */
package com.calsalio.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalio.android.R;
import com.calsalio.android.common.TouchImageView;
import com.calsalio.android.impl.GlideApp;

public class FullScreenImage extends AppCompatActivity {

	private TouchImageView image;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_image);

		image = (TouchImageView) findViewById(R.id.image);

		if (getIntent().getExtras() != null) {

			String fullImagePath = getIntent().getStringExtra("url");
			GlideApp.with(FullScreenImage.this).load(fullImagePath)
					.placeholder(R.drawable.post_default_image).error(R.drawable.post_default_image).into(image);
		} else {
			GlideApp.with(FullScreenImage.this).load(R.drawable.post_default_image).into(image);
		}
	}

}
