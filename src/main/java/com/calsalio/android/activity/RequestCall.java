/*
 * Shows the call-back screen: the activity is the click listener for four views, and onViewClick
 * switches on their ids. The button opens the RequestCallQuery form, the call icon or its row
 * opens the phone dialer, and the close icon clears a preference and goes back.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;

public class RequestCall extends AbstractActivity {

	private final  int CALL_REQUEST =100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_call);

		initializeApp();
	}

	@Override
	protected String getTAG() {
		return RequestCall.class.getSimpleName();
	}
	
	@Override
	protected void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.bt_request_call:
			Intent intent = new Intent(RequestCall.this,RequestCallQuery.class);
			startActivity(intent);
			break;
		// The icon and its surrounding row share one action, so tapping either opens the dialer.
		case R.id.iv_call:
			callPhoneNumber();
			break;
		case R.id.ll_call:
			callPhoneNumber();
			break;
		case R.id.iv_request_close:
			// Writes false under the "DEUGGING" key before leaving, so closing through this icon
			// always clears that flag.
			AppUtilities.writeBooleanToPref("DEUGGING", false);
			onBackPressed();
			break;
		}
	}

	private void initializeApp() {
		ImageView closeView = (ImageView) findViewById(R.id.iv_request_close);
		Button bt_request_call = (Button) findViewById(R.id.bt_request_call);
		ImageView call = (ImageView) findViewById(R.id.iv_call);
		LinearLayout llCall = (LinearLayout) findViewById(R.id.ll_call);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The action bar here is the toolbar set on the line before, so the title appears on it.
		getSupportActionBar().setTitle("Request a Call back");
		closeView.setOnClickListener(this);
		bt_request_call.setOnClickListener(this);
		call.setOnClickListener(this);
		llCall.setOnClickListener(this);
		
	}

	@Override
	protected void onApiCallSuccess(Object output, CallApi api) {
		
	}
	
	public void callPhoneNumber()
    {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; Uri.encode escapes the number string before it is joined to the tel:
                // scheme.
                Intent callIntent = new Intent();
                callIntent.setAction(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + Uri.encode(getString(R.string.request_phone))));
                startActivity(callIntent);
    }
}
