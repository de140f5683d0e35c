/*
 * Lets the user pick how to redeem wallet points, showing only the payout rows allowed for the
 * current profile type and the "redemType" intent extra. The three transfer screens are started
 * for a result with request code 2, while the voucher screen is started plainly. When a transfer
 * screen returns RESULT_OK, this screen passes that result on to its own caller and closes.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.calsalio.android.R;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.CallApi;

public class RedeemPoints extends AbstractActivity {
   /**
    * Read from the "redemType" intent extra and stays null when the intent carries no extras.
    */
   String redemType;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_redeem_points);
      initializeApp();
   }

   private void initializeApp() {
      ImageView iv_request_help = findViewById(R.id.iv_request_help);
      Toolbar toolbar = findViewById(R.id.toolbar);
      LinearLayout ll_bank_transfer = findViewById(R.id.ll_bank_transfer);
      LinearLayout ll_paytm = findViewById(R.id.ll_paytm);
      LinearLayout ll_voucher = findViewById(R.id.ll_voucher);
      LinearLayout ll_g_pay = findViewById(R.id.ll_g_pay);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle("Redeem Points");
      ll_bank_transfer.setOnClickListener(this);
      ll_paytm.setOnClickListener(this);
      ll_voucher.setOnClickListener(this);
      ll_g_pay.setOnClickListener(this);
      Intent intent=getIntent();

      if(getIntent().getExtras()!=null){
         redemType = intent.getExtras().getString("redemType");
      }

      // The voucher row is never hidden here, and every branch hides the Paytm and GPay rows. A
      // TUTOR (an exact, case-sensitive match) whose redemType equals "Gift", ignoring case, sees
      // vouchers only. Any other TUTOR also sees bank transfer, and every other profile sees
      // vouchers only.
      if(AppUtilities.readFromPref("userCurrentProfileType").equals("TUTOR")){

         if(redemType.equalsIgnoreCase("Gift")){
            ll_bank_transfer.setVisibility(View.GONE);
            ll_paytm.setVisibility(View.GONE);
            ll_g_pay.setVisibility(View.GONE);
         }
         else{
            ll_bank_transfer.setVisibility(View.VISIBLE);
            ll_paytm.setVisibility(View.GONE);
            ll_g_pay.setVisibility(View.GONE);
         }

      }
      else{
         ll_bank_transfer.setVisibility(View.GONE);
         ll_paytm.setVisibility(View.GONE);
         ll_g_pay.setVisibility(View.GONE);

      }
   }

   @Override
   public boolean onSupportNavigateUp() {
      onBackPressed();
      return true;
   }
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bank_transfer:
               startActivityForResult(new Intent(RedeemPoints.this, BankTransfer.class),2);
               break;
            case R.id.ll_g_pay:
               startActivityForResult(new Intent(RedeemPoints.this, GPayTransfer.class),2);
               break;
            case R.id.ll_paytm:
               startActivityForResult(new Intent(RedeemPoints.this, PaytmTransfer.class),2);
               break;
            case R.id.ll_voucher:
               startActivity(new Intent(RedeemPoints.this, RedeemVouchers.class));
               break;
        }

    }
    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {

    }
    @Override
    protected String getTAG() {
        return RedeemPoints.class.getSimpleName();
    }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 2, which the three transfer screens use, is forwarded. The voucher
      // screen was started without a result, so it never reaches this branch.
      if(requestCode==2 && resultCode == RESULT_OK){
         setResult(RESULT_OK);
         finish();
      }
   }

}
