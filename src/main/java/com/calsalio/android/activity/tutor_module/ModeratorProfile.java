/*
 * Shows an organization's profile screen. It fetches the organization's details using the id
 * passed in the launching intent, then fills in the name, about text, logo, product list and an
 * optional horizontal strip of images. Tapping a product builds a portal URL and requests an
 * access token. When the token arrives, a browser opens a login link that redirects to that
 * product. The token request relies on purchaseItemUrl having been set by an earlier product tap,
 * and organizationId and otherUserProfileUrl stay null until the detail response has been applied.
 */
package com.calsalio.android.activity.tutor_module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.FullScreenImage;
import com.calsalio.android.activity.OfferedCourse;
import com.calsalio.android.adapter.ModeratorResultAdapter;
import com.calsalio.android.adapter.PurchaseAdapter;
import com.calsalio.android.co.CmnOrganizationsCO;
import com.calsalio.android.co.ShpProductsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ModeratorProfile extends AbstractActivity {

    public String otherUserId;
    private CollapsingToolbarLayout moderator_profile_toolbar;
    CircleImageView moderator_profile;
    TextView moderator_name,moderator_about;
    public String organizationId;
    /**
     * Starts empty and is replaced by the response's list. The click handler indexes this list by
     * adapter position, so it must stay the same list the adapter holds.
     */
    List<ShpProductsCO> shpProductsCOList = new ArrayList<>();
    RecyclerView moderator_courses_offered_recycler,result_view_pager;
    private PurchaseAdapter purchaseAdapter;
    /**
     * Set when a product is tapped and read when the token response arrives; it is still empty if
     * no product has been tapped.
     */
    private String purchaseItemUrl = "";
    LinearLayout expand_more_offered_course;
    public String otherUserProfileUrl;
    public LinearLayout result_view_moderator;
    ModeratorResultAdapter moderatorResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moderator_profile);

        moderator_profile_toolbar = findViewById(R.id.moderator_profile_toolbar);
        Toolbar toolbar = findViewById(R.id.profile_toolbar);
        moderator_profile = findViewById(R.id.moderator_profile);
        moderator_name = findViewById(R.id.moderator_name);
        moderator_about = findViewById(R.id.moderator_about);
        moderator_courses_offered_recycler = findViewById(R.id.moderator_courses_offered_recycler);
        expand_more_offered_course = findViewById(R.id.expand_more_offered_course);
        result_view_pager = findViewById(R.id.result_view_pager);
        result_view_moderator = findViewById(R.id.result_view_moderator);

        moderator_profile.setOnClickListener(this);
        expand_more_offered_course.setOnClickListener(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Sent as the id parameter of the detail request below.
        otherUserId = getIntent().getStringExtra("otherUserId");

        CallApi callApi = new CallApi(API.getOrganizationDetail);
        callApi.addReqParams("id",otherUserId);
        callApi.processInBackground = true;
        processCallApi(callApi);

        // The adapter is built on the still-empty list; the detail response later gives the
        // activity and the adapter the fetched list together.
        purchaseAdapter = new PurchaseAdapter(shpProductsCOList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        moderator_courses_offered_recycler.setLayoutManager(layoutManager);
        moderator_courses_offered_recycler.setItemAnimator(new DefaultItemAnimator());
        moderator_courses_offered_recycler.setAdapter(purchaseAdapter);

        purchaseAdapter.setPurchaseItemClickListener(new PurchaseAdapter.PurchaseClickListner() {
            @Override
            public void onPurchaseCLick(View view, int position) {

                ShpProductsCO productsCO = shpProductsCOList.get(position);
                // A productTypeId of "1" gives "course"; any other value, such as "2", gives
                // "test". For example, slug "algebra-basics" of type "1" yields
                // .../course/algebra-basics.
                String productType = productsCO.productTypeId.equals("1") ? "course":"test";
                purchaseItemUrl =  "https://www.learning-portal.example/" +productType+ "/" + productsCO.slug;

                // The token request takes no parameters; its result is handled by the second
                // branch of onApiCallSuccess, which uses the URL stored just above.
                CallApi callApi = new CallApi(API.getDbAccessTokenFromJwt);
                processCallApi(callApi);

            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        // The offered-course screen receives organizationId, which is null until the detail
        // response has been applied. The image case is last, so its missing break has no effect.
        switch (view.getId()){
            case R.id.expand_more_offered_course: {
                Intent intent = new Intent(this, OfferedCourse.class);
                intent.putExtra("organizationId",organizationId);
                startActivity(intent);
                break;
            }
            case R.id.moderator_profile: {
                Intent intent = new Intent(this, FullScreenImage.class);
                intent.putExtra("url",otherUserProfileUrl);
                startActivity(intent);
            }
        }
    }

    @Override
    protected String getTAG() {
        return ModeratorProfile.class.getSimpleName();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // Each response is routed by comparing the finished call's method with the method of each
        // API constant.
        if(API.getOrganizationDetail.method.equals(callApi.networkActivity.method)){
            Map res = (Map) response;
            // The nested organization map is turned back into JSON so Gson can parse it into the
            // typed CmnOrganizationsCO.
            String moderatorProfileJson = AppController.gson.toJson(res.get("cmnOrganizationsCO"));

            if(AppValidate.isEmpty(moderatorProfileJson)){
                Toast.makeText(ModeratorProfile.this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                CmnOrganizationsCO cmnOrganizationsCO = AppController.gson.fromJson(moderatorProfileJson, CmnOrganizationsCO.class);
                // The list is swapped only when the response has products; otherwise the current
                // list (empty on first load) is kept, and the adapter is refreshed either way.
                if(AppValidate.isNotEmpty(cmnOrganizationsCO.shpProductsCOList)){
                    shpProductsCOList = cmnOrganizationsCO.shpProductsCOList;
                    purchaseAdapter.shpProductsCOList = cmnOrganizationsCO.shpProductsCOList;
                }
                purchaseAdapter.notifyDataSetChanged();
                viewUpdate(cmnOrganizationsCO);
            }
        } else if(API.getDbAccessTokenFromJwt.method.equals(callApi.networkActivity.method)){

            // The DB_ACCESS_TOKEN value is inserted into the link as-is, while the redirect URL
            // below is encoded so its slashes and query characters stay inside one parameter.
            Map res = (Map) response;

            // Open the product page in the browser, logged in through the access token
            String autoLoginLink = "https://www.learning-portal.example/include/misutils/ng-login?"
                    + "access_token="+ (String) res.get("DB_ACCESS_TOKEN")
                    + "&resourse_type=ANDROID"
                    + "&redirect_url="+ AppUtilities.getEncodedUrl(purchaseItemUrl);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLoginLink));
            startActivity(browserIntent);

        }
    }

    /**
     * Applies the fetched organization to the screen and stores the id and logo URL for the two
     * click targets in onViewClick.
     */
    private void viewUpdate(CmnOrganizationsCO cmnOrganizationsCO){
        moderator_name.setText( cmnOrganizationsCO.name);
        moderator_about.setText( cmnOrganizationsCO.about);
        organizationId =  cmnOrganizationsCO.id;
        // The placeholder drawable is shown in the circular view until the logo loads.
        Glide.with(AppController.getInstance().getApplicationContext())
                .load(cmnOrganizationsCO.logo)
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder_image))
                .into(moderator_profile);
        otherUserProfileUrl = cmnOrganizationsCO.logo;

        // The image strip appears only when the organization has images; otherwise its container
        // is hidden so no empty row takes space.
        if(AppValidate.isNotEmpty(cmnOrganizationsCO.cmnOrganizationImagesCOList)){
            result_view_moderator.setVisibility(View.VISIBLE);
            moderatorResultAdapter = new ModeratorResultAdapter(this,cmnOrganizationsCO.cmnOrganizationImagesCOList);
            // Horizontal and not reversed, so images scroll left to right in list order.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
            result_view_pager.setLayoutManager(layoutManager);
            result_view_pager.setItemAnimator(new DefaultItemAnimator());
            result_view_pager.setAdapter(moderatorResultAdapter);
        } else{
            result_view_moderator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
