/*
 * Lists the user's orders and offers a link to the web store. The order list is requested on
 * create and again on each swipe-to-refresh, where the refresh skips the cache. onApiCallSuccess
 * tells responses apart by API method. For orders, it refills orderCOList in place for
 * OrderListAdapter and switches between the order layout and the empty-state layout. Tapping the
 * store link requests a database access token, then opens a login URL that carries the token and a
 * redirect chosen from type. Adapter callbacks open a product image full screen or the detail
 * screen for the tapped order.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.adapter.OrderListAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.ShpOrdersCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YourOrders extends AbstractActivity {

    private RecyclerView recyclerView_orders;
    private OrderListAdapter mAdapter;
    /**
     * The adapter and both click callbacks use this same list object by position, so a response
     * clears and refills it instead of assigning a new list.
     */
    List<ShpOrdersCO> orderCOList = new ArrayList<>();
    /**
     * This is set to "STORE" before the token request and read when the token arrives. It must be
     * non-null by then, or type.equals throws.
     */
    String type;
    protected int index;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    String chunkSize;
    LinearLayout order, noorder, orders;

    Toolbar your_order_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_orders);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        your_order_toolbar = (Toolbar) findViewById(R.id.your_order_toolbar);
        order = (LinearLayout) findViewById(R.id.orders);
        noorder = (LinearLayout) findViewById(R.id.noorders);
        TextView storeLink = (TextView) findViewById(R.id.store_link);
        setSupportActionBar(your_order_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);

        recyclerView_orders = (RecyclerView) findViewById(R.id.orderRecycler);
        recyclerView_orders.setHasFixedSize(true);
        recyclerView_orders.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderListAdapter(orderCOList, this);
        recyclerView_orders.setAdapter(mAdapter);
        storeLink.setOnClickListener(this);
        mAdapter.setDetailClickListener(new OrderListAdapter.OrderDetailClickListner() {


            @Override
            public void onProductImageClick(View view, int position) {
                // position indexes orderCOList directly, so the adapter's rows must stay in the
                // same order as this list.
                String imageUrl = orderCOList.get(position).shpProductsCO.shpProductImagesCO.fileName;
                Intent intent = new Intent(YourOrders.this,FullScreenImage.class);
                intent.putExtra("url",imageUrl);
                startActivity(intent);
            }

            @Override
            public void onDetailClick(View view, int position) {

                ShpOrdersCO ordersCO = orderCOList.get(position);

                Intent intent = new Intent(getApplicationContext(), YourOrdersDetail.class);
                intent.putExtra("orderCO", ordersCO);
                startActivity(intent);
            }
        });
        // The first load may be served from cache; only a swipe refresh passes true to force fresh
        // data.
        getOrders(false);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        getOrders(true);
                        // The spinner is stopped as soon as the request is issued, not when its
                        // response arrives.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * The cache flag is set on the CallApi before processCallApi dispatches it.
     */
    public void getOrders(Boolean invalidateCache) {
        CallApi callApi = new CallApi(API.getOrderIdListByUserId);
        callApi.invalidateCache = invalidateCache;
        processCallApi(callApi);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up button, shown with a close icon, simply finishes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }


    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.store_link) {
            type = "STORE";
            // The token request sends this class's simple name as objectType and an empty
            // objectId.
            CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
            callApi.addReqParams("objectType", getTAG());
            callApi.addReqParams("objectId", "");
            processCallApi(callApi);
        }
    }




    @Override
    protected String getTAG() {
        return YourOrders.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object responseData, CallApi callApi) {
        Map<String, Object> dataMap = null;
        // Two independent ifs compare the request's method with each API constant, so each
        // response is matched against both.
        if (API.getOrderIdListByUserId.method.equals(callApi.networkActivity.method)) {
            dataMap = (Map<String, Object>) responseData;
            // Each raw map in shpOrdersCOList is turned back into JSON and parsed into a
            // ShpOrdersCO with the shared gson instance.
            List<Map<String, Object>> orderCOLosts = (List<Map<String, Object>>) dataMap.get("shpOrdersCOList");

            List<String> idList = (List<String>) dataMap.get("shpOrdersIdStringList");
            chunkSize = (String) dataMap.get("chunkSize");
            // Emptiness is judged from the id list, not from the order objects themselves.
            if (AppValidate.isEmpty(idList)) {
                noorder.setVisibility(View.VISIBLE);
                order.setVisibility(View.GONE);
            } else {

                order.setVisibility(View.VISIBLE);
                noorder.setVisibility(View.GONE);
                orderCOList.clear();
                for (Map<String, Object> orderList : orderCOLosts) {
                    String getData = AppController.gson.toJson(orderList);

                    ShpOrdersCO ordersCO = AppController.gson.fromJson(getData, ShpOrdersCO.class);
                    orderCOList.add(ordersCO);
                }
                mAdapter.notifyDataSetChanged();
            }
            // This second check covers ids that arrive with no order objects. For example, ids
            // ["12"] with an empty shpOrdersCOList leaves the cleared list at size 0, so the empty
            // state is shown.
            if (orderCOList.size() == 0) {
                noorder.setVisibility(View.VISIBLE);
                order.setVisibility(View.GONE);
            }
        }
        if (API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)) {
            dataMap = (Map<String, Object>) responseData;
            // The token is added to the query as it is, while the redirect target is passed
            // through AppUtilities.getEncodedUrl. "FREE_DOWNLOAD" and "STORE" each pick a page;
            // for "STORE", the page is filtered by the current default category id. Any other type
            // gives an empty redirect.
            String accessToken = (String) dataMap.get("DB_ACCESS_TOKEN");
            String url = "https://www.learning-site.example/include/misutils/ng-login?access_token=" + accessToken + "&resourse_type=ANDROID&redirect_url=" +
                    (type.equals("FREE_DOWNLOAD") ? AppUtilities.getEncodedUrl("https://www.learning-site.example/member/student/#") :
                            type.equals("STORE") ? AppUtilities.getEncodedUrl("https://www.learning-site.example/store/search?sortby=sellhtl&cat_id=" + CatCategoriesCO.getUserCurrentCategoryCODefault().id) : "");
            // A VIEW intent with this https URI hands the page to whatever app the system picks,
            // outside this app.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }
}
