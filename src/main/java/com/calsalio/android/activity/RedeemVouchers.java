/*
 * Shows the user's wallet points and a paged list of vouchers, and redeems a chosen voucher
 * through the userPointRedeem API. The first getVouchersList response brings the first page, the
 * full ordered list of voucher ids and the page size. Scrolling to the end then fetches later
 * pages by id through getVouchersByIdList, with index marking the next id to request.
 * Pull-to-refresh reloads the first page with the cache invalidated and flags any page still
 * loading to be dropped. A successful redeem stores the returned user records and finishes with
 * RESULT_OK.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.adapter.RedeemVoucherAdapter;
import com.calsalio.android.co.CmnVouchersCO;
import com.calsalio.android.co.SclUserPointRedeemCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserTeacherInformationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedeemVouchers extends AbstractActivity {
  TextView avialablePoints;
  RecyclerView vouchers_card_view;
  ProgressBar progressBar_voucher_load_more;
  private SwipeRefreshLayout redeem_vouchers_pull_refresh;
  TextView user_account_money_view;
  RedeemVoucherAdapter redeemVoucherAdapter;
  /**
   * The adapter shares this list. Each non-empty first-page response clears it, each later page
   * appends to it, and both are followed by notifyDataSetChanged.
   */
  List<CmnVouchersCO> cmnVouchersCOList = new ArrayList<>();
  /**
   * Position in vouchersIdList of the next id to fetch. It is set to the page size after the first
   * page and advanced by a full page size on each load-more, even when the last page is short.
   */
  protected int index;
  /**
   * Page size as the string the server sends; it is parsed each time it is used.
   */
  String chunkSize;
  /**
   * Every voucher id in order, as sent with the first page. It stays null until that response
   * arrives, which keeps load-more idle.
   */
  List<Map> vouchersIdList;
  int totalPoint;
  RelativeLayout voucher_root_view;
  /**
   * True while a load-more request is outstanding, so further scrolling cannot send a second one.
   * The page response resets it.
   */
  protected Boolean isLoadOnce = false;
  private boolean discardLoadMore = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reedem_vouchers);
    initializeApp();
  }

  private void initializeApp() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    avialablePoints = findViewById(R.id.tv_available_points);
    vouchers_card_view = findViewById(R.id.vouchers_card_view);
    user_account_money_view = findViewById(R.id.user_account_money_view);
    progressBar_voucher_load_more = findViewById(R.id.progressBar_voucher_load_more);
    redeem_vouchers_pull_refresh = findViewById(R.id.redeem_vouchers_pull_refresh);
    voucher_root_view = findViewById(R.id.voucher_root_view);
    redeem_vouchers_pull_refresh.setColorSchemeResources(R.color.red, R.color.green,
      R.color.yellow);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("Redeem Vouchers");
    UserCO userCO = UserCO.getUserCOFromDB();
    // A STUDENT's points come from the stored user record and a TUTOR's from the teacher record.
    // For any other profile, or an empty value, totalPoint stays 0.
    if (AppUtilities.readFromPref("userCurrentProfileType").
      equalsIgnoreCase("STUDENT")) {
      if (AppValidate.isNotEmpty(userCO.finalPoints)) {
        totalPoint = Integer.parseInt(userCO.finalPoints);
      }
    } else if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
      if (AppValidate.isNotEmpty(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalPoints)) {
        totalPoint = Integer.parseInt(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalPoints);
      }
    }

    String voucherPointText = "Available wallet points " + totalPoint;
    // Integer division converts points to rupees at 5 points per rupee and drops the remainder, so
    // 23 points shows ₹ 4. Math.round receives an int and leaves it unchanged.
    String voucherMoneyText = "Equals to ₹ " + Math.round((totalPoint/5)) + " (5 points = ₹ 1)";

    avialablePoints.setText(voucherPointText);
    user_account_money_view.setText(voucherMoneyText);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    vouchers_card_view.setLayoutManager(mLayoutManager);
    vouchers_card_view.setItemAnimator(new DefaultItemAnimator());
    redeemVoucherAdapter = new RedeemVoucherAdapter(cmnVouchersCOList);
    vouchers_card_view.setAdapter(redeemVoucherAdapter);
    getVouchers(false);
    redeem_vouchers_pull_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Hidden until the fresh first page arrives and makes it visible again.
        voucher_root_view.setVisibility(View.GONE);
        // A page still in flight belongs to the list being replaced.
        discardLoadMore = isLoadOnce;
        getVouchers(true);
        // The spinner stops immediately, not when the reload's response arrives.
        redeem_vouchers_pull_refresh.setRefreshing(false);
      }
    });

    redeemVoucherAdapter.setVoucherClickListener(new RedeemVoucherAdapter.VoucherClickListner() {
      @Override
      public void onVoucherClick(View view, int position) {
        CmnVouchersCO cmnVouchersCO = cmnVouchersCOList.get(position);
        SclUserPointRedeemCO sclUserPointRedeemCO = new SclUserPointRedeemCO();
        sclUserPointRedeemCO.voucherId = cmnVouchersCO.id;
        sclUserPointRedeemCO.paymentMode = "VOUCHER";
        // Redeeming needs strictly more points than the voucher requires. With 100 points, a
        // 100-point voucher goes to the insufficient-points branch.
        if (Integer.parseInt(cmnVouchersCO.requiredPoints) < totalPoint) {
          // The request body is serialised before the dialog opens, so the Redeem button sends the
          // voucher tapped here.
          final String sclUserPointRedeemCOString = AppController.gson.toJson(sclUserPointRedeemCO);
          final AlertDialog.Builder builder = new AlertDialog.Builder(RedeemVouchers.this);
          builder.setMessage("Are you sure you want to Redeem this Voucher worth "
            + cmnVouchersCO.requiredPoints + " points.");
          builder.setCancelable(true);
          builder.setPositiveButton("Redeem",
            new DialogInterface.OnClickListener() {
              public void onClick(final DialogInterface dialog, final int id) {
                CallApi callApi = new CallApi(API.userPointRedeem);
                callApi.addReqParams("sclUserPointRedeemCO",sclUserPointRedeemCOString);
                processCallApi(callApi);
              }
            });
          builder.setNegativeButton("Cancel",
            new DialogInterface.OnClickListener() {
              public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
              }
            });
          final AlertDialog alert = builder.create();
          alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface arg0) {
              // The dialog's buttons exist only once it is shown, so the Cancel colour is set from
              // the show listener.
              alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(RedeemVouchers.this, R.color.gray_color));
            }
          });
          alert.show();
        } else {
          showCustomAlertDialog("hii", "Insufficient point", false);
        }
      }
    });
    loadMoreFunctionality(mLayoutManager);
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
  @Override
  protected String getTAG() {
    return RedeemVouchers.class.getSimpleName();
  }
  @Override
  protected void onViewClick(View v) {

  }
  @Override
  protected void onApiCallSuccess(Object response, CallApi callApi) {
    // Responses are told apart by comparing the API method of the finished call.
    if (API.getVouchersList.method.equals(callApi.networkActivity.method)) {
      voucher_root_view.setVisibility(View.VISIBLE);
      Map map = (Map) response;
      List<Map> vouchersCOList = (List<Map>) map.get("vouchersCOList");
      chunkSize = (String) map.get("chunkSize");
      // An empty first page leaves index, vouchersIdList and the current items unchanged.
      if (AppValidate.isEmpty(vouchersCOList)) {
        AppUtilities.showUserMessage("Empty List");
      } else {
        index = Integer.valueOf(chunkSize);
        vouchersIdList = (List<Map>) map.get("vouchersIdList");
        cmnVouchersCOList.clear();
        // Each item map is written back to JSON and parsed as CmnVouchersCO, turning the generic
        // map into the typed object.
        for (Map map2 : vouchersCOList) {
          String jsonString = AppController.gson.toJson(map2);
          CmnVouchersCO cmnVouchersCO = AppController.gson.fromJson(jsonString,
            CmnVouchersCO.class);
          cmnVouchersCOList.add(cmnVouchersCO);
        }
        redeemVoucherAdapter.notifyDataSetChanged();
      }
    } else if (API.getVouchersByIdList.method.equals(callApi.networkActivity.method)) {
      // Cleared before the discard check, so even a dropped page lets the next scroll request
      // again.
      isLoadOnce = false;
      progressBar_voucher_load_more.setVisibility(View.GONE);
      // The flag is cleared here, so at most one in-flight page is dropped per refresh.
      if (discardLoadMore) {
        // This page was requested before the last pull-to-refresh.
        discardLoadMore = false;
        return;
      }
      Map map = (Map) response;
      List<Map> vouchersCOList = (List<Map>) map.get("vouchersCOList");
      if (!AppValidate.isEmpty(vouchersCOList)) {
        for (Map map2 : vouchersCOList) {
          String jsonString = AppController.gson.toJson(map2);
          CmnVouchersCO cmnVouchersCO = AppController.gson.fromJson(jsonString,
            CmnVouchersCO.class);
          cmnVouchersCOList.add(cmnVouchersCO);
        }
        redeemVoucherAdapter.notifyDataSetChanged();
      }
    } else if (API.userPointRedeem.method.equals(callApi.networkActivity.method)) {
      // The redeem response carries updated user records. The user record is saved, and the
      // teacher record only when the response includes one.
      UserCO userCO = AppController.gson.fromJson(AppController.gson.toJson(((Map) response).get("userCO")), UserCO.class);
      userCO.saveInDB();
      UserTeacherInformationCO userTeacherInformationCO = AppController.gson.fromJson(
        AppController.gson.toJson(((Map) response).get("userTeacherInformationCO")), UserTeacherInformationCO.class);
      if (userTeacherInformationCO != null) {
        userTeacherInformationCO.saveInDB();
      }
      // Reports RESULT_OK to whatever started this screen and closes it.
      setResult(RESULT_OK);
      finish();
    }
  }
  public void getVouchers(Boolean invalidateCache){
    CallApi callApi = new CallApi(API.getVouchersList);
    // True on pull-to-refresh so the list is not served from cache; false on first load.
    callApi.invalidateCache = invalidateCache;
    processCallApi(callApi);
  }
  /**
   * Opens CustomAlertDialog, passing title, message and error flag in its arguments bundle under
   * fixed keys.
   */
  protected void showCustomAlertDialog(String title, String message, boolean isError) {
    FragmentManager fm = getSupportFragmentManager();
    CustomAlertDialog customAlertDialog = new CustomAlertDialog();
    Bundle bundle = new Bundle();
    bundle.putString("DIALOG_TITLE", title);
    bundle.putString("DESCRIPTION", message);
    bundle.putBoolean("BOOLEAN", isError);
    customAlertDialog.setArguments(bundle);
    customAlertDialog.show(fm, "");
  }
  private void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
    vouchers_card_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
          int totalItemCount = mLayoutManager.getItemCount();
          // Fires only while scrolling down with the last item fully visible, and only after the
          // first page has supplied the id list.
          if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= (totalItemCount - 1) && vouchersIdList != null) {
            // Once index passes the end of the id list nothing is left to fetch, and the else
            // branch hides the spinner.
            if (index < vouchersIdList.size()) {
              if (!isLoadOnce) {
                isLoadOnce = true;
                List list = new ArrayList<>();
                list.clear();
                // Collects up to one page of ids starting at index. With chunkSize 10 and 25 ids,
                // the first page sets index to 10, and scrolling then requests ids 10–19 and
                // 20–24, leaving index at 30.
                for (int i = index; i < index + Integer.valueOf(chunkSize); i++) {
                  if (i < vouchersIdList.size()) {
                    list.add(vouchersIdList.get(i));
                  }
                }
                index += Integer.valueOf(chunkSize);
                if (list.size() != 0) {
                  progressBar_voucher_load_more.setVisibility(View.VISIBLE);
                  CallApi callApi = new CallApi(API.getVouchersByIdList);
                  // The selected ids go out as a JSON array, and the response's vouchersCOList is
                  // appended in that order.
                  callApi.addReqParams("idList", AppController.gson.toJson(list));
                  callApi.processInBackground = true;
                  processCallApi(callApi);
                }
              }
            } else {
              progressBar_voucher_load_more.setVisibility(View.GONE);
            }
          }
        }
      }
    });
  }
}
