/*
 * Builds the free-downloads screen for the user's current category: it shows a list of PDF rows
 * and two swipeable carousels, one for YouTube items and one for DCP videos, each with a row of
 * page dots. onCreateView starts the getFreeDownloads request, and onApiCallSuccess decides what
 * to do by the method of the finished call. The PDF list is paged through the server-supplied id
 * list: loadMoreAttachments requests the next slice via getFreeDownloadsByIdList, and the fields
 * loadedIdCount, chunkSize and cmnDownloadStuffsIdList carry the paging position between calls.
 * The same success handler also opens a web login when a getDbAccessTokenFromJwt response arrives.
 */
package com.calsalio.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calsalio.android.R;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.VideoList;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.CmnDownloadStuffsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FreeDownloads extends AbstractFragment {

    LinearLayout llPdf, llYoutube, llDcp, nodownloads;
    TextView viewMorePdf;
    /**
     * PDF items actually shown, in the order their rows were appended; the two lists below back
     * the carousel adapters and are read by them at page-creation time.
     */
    public List<CmnDownloadStuffsCO> cmnDownloadStuffsCOList = new ArrayList<>();
    public List<CmnDownloadStuffsCO> dcpCmnDownloadStuffsCOList = new ArrayList<>();
    public List<CmnDownloadStuffsCO> youtubeCmnDownloadStuffsCOList = new ArrayList<>();
    /**
     * The full list of download ids from the first response; paging takes consecutive slices of it
     * starting at loadedIdCount.
     */
    public List<Map> cmnDownloadStuffsIdList = new ArrayList<>();
    public List<Map> dcpCmnDownloadStuffsIdList = new ArrayList<>();
    /**
     * Kept as the server's string and parsed with Integer.parseInt on each "view more"; an empty
     * value in the first response means the screen shows the no-downloads state.
     */
    String chunkSize;
    /**
     * Number of items received so far, counted from the raw response lists before type filtering,
     * so it marks the position in the id list rather than the number of rows on screen.
     */
    int loadedIdCount;
    ViewPager viewPagerYoutube, viewPagerDcp;
    /**
     * Dot counts and arrays for the YouTube (1) and DCP (2) carousels; the page listeners touch
     * the dots only when the count is above zero.
     */
    private int dotscount1,dotscount2;
    private ImageView[] dots1,dots2;
    LinearLayout sliderDotspanel1,sliderDotspanel2;
    ProgressBar progressFree;
    NestedScrollView nestedScrollView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_free_downloads, container, false);

        viewMorePdf = view.findViewById(R.id.view_more_pdf);
        llPdf = view.findViewById(R.id.ll_pdf);
        ImageView ivStartStudy = view.findViewById(R.id.iv_start_study);
        LinearLayout llStart = view.findViewById(R.id.ll_start);
        nodownloads = view.findViewById(R.id.nodownloads);
        llYoutube = view.findViewById(R.id.ll_youtube);
        llDcp = view.findViewById(R.id.ll_dcp);
        viewPagerYoutube = view.findViewById(R.id.viewpager_youtube);
        viewPagerDcp = view.findViewById(R.id.viewpager_dcp);
        sliderDotspanel1 = (LinearLayout) view.findViewById(R.id.sliderDots1);
        sliderDotspanel2 = (LinearLayout) view.findViewById(R.id.sliderDots2);
        TextView viewAllYoutube = view.findViewById(R.id.view_all_youtube);
        TextView viewAllDcp = view.findViewById(R.id.view_all_dcp);
        progressFree = view.findViewById(R.id.progress_free);
        nestedScrollView = view.findViewById(R.id.nested_scroll);

        // The request runs in the background with the current category id; its result comes back
        // through onApiCallSuccess or onApiCallError.
        CallApi api = new CallApi(API.getFreeDownloads);
        api.addReqParams("categoryId", CatCategoriesCO.getUserCurrentCategoryCODefault().id);
        api.processInBackground = true;
        processCallApi(api);

        // The fragment itself is the click listener for these views; onViewClick tells them apart
        // by view id.
        viewAllYoutube.setOnClickListener(this);
        viewAllDcp.setOnClickListener(this);
        viewMorePdf.setOnClickListener(this);
        llStart.setOnClickListener(this);

        viewPagerYoutube.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset to inactive before the selected one is highlighted, so
                // exactly one dot is active; the position indexes dots1 because the dots and the
                // pages are both sized from the YouTube list.
                if (dotscount1 > 0) {
                    for (int i = 0; i < dotscount1; i++) {
                        dots1[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                    }
                    dots1[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPagerDcp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same reset-then-highlight scheme as the YouTube carousel, using the DCP dots.
                if (dotscount2 > 0) {
                    for (int i = 0; i < dotscount2; i++) {
                        dots2[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));
                    }
                    dots2[position].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }


    @Override
    protected String getTAG() {
        return null;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_start:

                // The cast assumes the host activity is Home, which provides replaceFragment to
                // swap in the courses screen.
                Courses courses = new Courses();
                ((Home) getActivity()).replaceFragment(courses);
                break;
            case R.id.view_all_youtube:
                // Both "view all" links open the same VideoList activity; the "type" extra
                // ("youtube" or "dcp_video") selects which list it shows.
                Intent intent = new Intent(getActivity(), VideoList.class);
                intent.putExtra("type", "youtube");
                startActivity(intent);
                break;
            case R.id.view_all_dcp:
                Intent intent2 = new Intent(getActivity(), VideoList.class);
                intent2.putExtra("type", "dcp_video");
                startActivity(intent2);
                break;
            case R.id.view_more_pdf:
                // Only the PDF list loads in place; the carousels show everything they received at
                // once.
                loadMoreAttachments();
                break;
        }
    }

    @Override
    public void onApiCallError(CallApi api, String message) {
        super.onApiCallError(api, message);
        // Only a failed initial load hides the spinner; errors from other calls leave the view as
        // it is.
        if (API.getFreeDownloads.method.equals(api.networkActivity.method)) {
            progressFree.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onApiCallSuccess(Object serviceResPayload, CallApi api) {
        if (API.getFreeDownloads.method.equals(api.networkActivity.method)) {
            // The payload is an untyped map; each list inside it is a list of maps that is
            // converted to CmnDownloadStuffsCO below.
            Map serviceResPayloadMap = (Map) serviceResPayload;
            List<Map> cmnDownloadStuffsCOList = (List<Map>) serviceResPayloadMap.get("cmnDownloadStuffsCOList");
            List<Map> dcpCmnDownloadStuffsCOList = (List<Map>) serviceResPayloadMap.get("dcpCmnDownloadStuffsCOList");
            List<Map> youtubeCmnDownloadStuffsCOList = (List<Map>) serviceResPayloadMap.get("youtubeCmnDownloadStuffsCOList");
            cmnDownloadStuffsIdList = (List<Map>) serviceResPayloadMap.get("cmnDownloadStuffsIdList");
            // chunkSize acts as the signal that the response has content: if it is empty, the
            // whole response is treated as no downloads.
            chunkSize = (String) serviceResPayloadMap.get("chunkSize");
            if (AppValidate.isNotEmpty(chunkSize)) {
                progressFree.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                if (AppValidate.isNotEmpty(cmnDownloadStuffsCOList)) {
                    // For example, if the first response carries 3 items of which 1 is a YouTube
                    // type, loadedIdCount becomes 3 while only 2 PDF rows appear.
                    loadedIdCount = cmnDownloadStuffsCOList.size();
                    for (Map map : cmnDownloadStuffsCOList) {
                        // Each map is serialized to JSON and parsed back with Gson, which turns
                        // the loose map into a typed CmnDownloadStuffsCO.
                        String json = AppController.gson.toJson(map);
                        CmnDownloadStuffsCO cmnDownloadStuffsCO = AppController.gson.fromJson(json, CmnDownloadStuffsCO.class);
                        // only untyped or "other" items are shown as PDF downloads
                        if (AppValidate.isEmpty(cmnDownloadStuffsCO.type) || cmnDownloadStuffsCO.type.equalsIgnoreCase("other")) {
                            this.cmnDownloadStuffsCOList.add(cmnDownloadStuffsCO);
                            CreateChildViewPdf(cmnDownloadStuffsCO);
                        }
                    }
                }
                if (AppValidate.isNotEmpty(youtubeCmnDownloadStuffsCOList)) {
                    for (Map map : youtubeCmnDownloadStuffsCOList) {
                        String json = AppController.gson.toJson(map);
                        CmnDownloadStuffsCO cmnDownloadStuffsCO = AppController.gson.fromJson(json, CmnDownloadStuffsCO.class);
                        this.youtubeCmnDownloadStuffsCOList.add(cmnDownloadStuffsCO);
                    }
                    // The adapter reads youtubeCmnDownloadStuffsCOList, so that list must be
                    // filled before the adapter is set.
                    viewPagerYoutube.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager(), "youtube"));
                    // Despite its name, this method builds the dots for either carousel, depending
                    // on the type passed.
                    threeDotForYoutube("youtube");
                } else {
                    llYoutube.setVisibility(View.GONE);
                }

                if (AppValidate.isNotEmpty(dcpCmnDownloadStuffsCOList)) {
                    for (Map map : dcpCmnDownloadStuffsCOList) {
                        String json = AppController.gson.toJson(map);
                        CmnDownloadStuffsCO cmnDownloadStuffsCO = AppController.gson.fromJson(json, CmnDownloadStuffsCO.class);
                        this.dcpCmnDownloadStuffsCOList.add(cmnDownloadStuffsCO);

                    }
                    viewPagerDcp.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager(), "dcp"));
                    threeDotForYoutube("dcp");
                } else {
                    llDcp.setVisibility(View.GONE);
                }

                // The "view more" link appears only when the id list has more than three entries.
                if (cmnDownloadStuffsIdList.size() > 3) {
                    viewMorePdf.setVisibility(View.VISIBLE);
                }
            } else {
                progressFree.setVisibility(View.GONE);
                nodownloads.setVisibility(View.VISIBLE);
            }
        }

        // This is a separate if rather than an else, but each response has a single method, so at
        // most one branch runs.
        if (API.getFreeDownloadsByIdList.method.equals(api.networkActivity.method)) {
            Map serviceResPayloadMap = (Map) serviceResPayload;
            List<Map> cmnDownloadStuffsCOList = (List<Map>) serviceResPayloadMap.get("cmnDownloadStuffsCOList");
            if (AppValidate.isNotEmpty(cmnDownloadStuffsCOList)) {
                // Example: with 10 ids, loadedIdCount 3 and a chunk of 4 returned, the count
                // becomes 7; a later chunk of 3 brings it to 10 and hides the link.
                loadedIdCount += cmnDownloadStuffsCOList.size();
                for (Map map : cmnDownloadStuffsCOList) {
                    String json = AppController.gson.toJson(map);
                    CmnDownloadStuffsCO cmnDownloadStuffsCO = AppController.gson.fromJson(json, CmnDownloadStuffsCO.class);
                    if (AppValidate.isEmpty(cmnDownloadStuffsCO.type) || cmnDownloadStuffsCO.type.equalsIgnoreCase("other")) {
                        this.cmnDownloadStuffsCOList.add(cmnDownloadStuffsCO);
                        CreateChildViewPdf(cmnDownloadStuffsCO);
                    }

                }
                // The link is hidden once the received count reaches the id list length, so no
                // further empty requests can be made from it.
                if (loadedIdCount >= cmnDownloadStuffsIdList.size()) {
                    viewMorePdf.setVisibility(View.GONE);
                }
            }
        }else if (API.getDbAccessTokenFromJwt.method.equals(api.networkActivity.method)) {
            Map serviceResPayLoadMap = (Map) serviceResPayload;
            String accessToken = (String) serviceResPayLoadMap.get("DB_ACCESS_TOKEN");
            // The access token and an encoded redirect address are embedded as query parameters in
            // a web login address, which is then opened with ACTION_VIEW.
            String URL = "https://www.learning-portal.example/include/misutils/ng-login?access_token="+accessToken+"&resourse_type=ANDROID&redirect_url="+ AppUtilities.getEncodedUrl("https://www.learning-portal.example/member/student/products");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        }
    }

    /**
     * Requests the next slice of ids. Example: 10 ids, loadedIdCount 3, chunkSize "4": 7 remain,
     * capped to 4, so ids at indices 3 to 6 are sent; the next click sends indices 7 to 9.
     */
    public void loadMoreAttachments() {

        // request the next chunk of ids that have not been loaded yet
        if (loadedIdCount <= cmnDownloadStuffsIdList.size()) {
            int count = cmnDownloadStuffsIdList.size() - loadedIdCount;
            // When fewer ids than a full chunk remain, count stays at the remainder.
            if (count >= Integer.parseInt(chunkSize)) {
                count = Integer.parseInt(chunkSize);
            }
            List<Map> stringList = new ArrayList<>();
            // loadedIdCount is not advanced here; it moves only when the response arrives, so a
            // second click before then requests the same slice again.
            for (int i = loadedIdCount; i < (loadedIdCount + count); i++) {
                stringList.add(cmnDownloadStuffsIdList.get(i));
            }
            // Nothing is sent when no ids remain, for example when loadedIdCount equals the list
            // size.
            if (!(stringList.size() == 0)) {
                CallApi api = new CallApi(API.getFreeDownloadsByIdList);
                api.addReqParams("idList", AppController.gson.toJson(stringList));
                // The type parameter is sent empty, and the PDF filter is applied on the client
                // side in onApiCallSuccess.
                api.addReqParams("type", "");
                api.processInBackground = true;
                processCallApi(api);
            }
        }

    }

    /**
     * Inflates one PDF row, fills its title and description from HTML, appends it to llPdf and
     * wires its download button; rows are only ever appended, so their order follows the order of
     * calls.
     */
    public void CreateChildViewPdf(CmnDownloadStuffsCO cmnDownloadStuffsCO) {
        // Each call overwrites this field, so it holds the item of the most recently built row;
        // the permission callback downloads from it.
        cmnDownloadStuffsCOTemp = cmnDownloadStuffsCO;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The row is inflated without a parent and attached by addView below.
        View childView = inflater.inflate(R.layout.pdf_download_view, null);
        TextView pdfName = (TextView) childView.findViewById(R.id.attachment_title);
        TextView pdfDesc = (TextView) childView.findViewById(R.id.attachment_description);
        LinearLayout llDownload = (LinearLayout) childView.findViewById(R.id.ll_download);

        // The two-argument Html.fromHtml with a mode flag exists only from API 24 (N); older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pdfName.setText(Html.fromHtml(cmnDownloadStuffsCO.title, Html.FROM_HTML_MODE_COMPACT));
            pdfDesc.setText(Html.fromHtml(cmnDownloadStuffsCO.description, Html.FROM_HTML_MODE_COMPACT));
        } else {
            pdfName.setText(Html.fromHtml(cmnDownloadStuffsCO.title));
            pdfDesc.setText(Html.fromHtml(cmnDownloadStuffsCO.description));
        }
        llPdf.addView(childView);

        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's own item, so each row downloads its own url
                // under its attachment title.
                AppUtilities.downloadFile(Uri.parse(cmnDownloadStuffsCO.url), cmnDownloadStuffsCO.attachmentTitle, getActivity());
            }
        });
    }

    CmnDownloadStuffsCO cmnDownloadStuffsCOTemp;

    /**
     * For request code 1, the first WRITE_EXTERNAL_STORAGE entry that was granted triggers the
     * download and ends the loop; if none was granted, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        AppUtilities.downloadFile(Uri.parse(cmnDownloadStuffsCOTemp.url), cmnDownloadStuffsCOTemp.attachmentTitle, getActivity());
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Supplies one child fragment per item for a carousel; the type chosen at construction decides
     * which list backs both getItem and getCount.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        String type;

        public ScreenSlidePagerAdapter(FragmentManager fragmentManager, String type) {
            super(fragmentManager);
            this.type = type;
        }

        @Override
        public Fragment getItem(int position) {
            // Only "dcp" (compared case-insensitively) selects the DCP list; any other type falls
            // through to YouTube.
            if (type.equalsIgnoreCase("dcp")) {
                CmnDownloadStuffsCO cmnDownloadStuffsCO = dcpCmnDownloadStuffsCOList.get(position);
                SclPostCO sclPostCO = new SclPostCO();
                // The DCP item is copied into the nested sclVideoPostAttachmentsCO of a new
                // SclPostCO, which is what DcpFragment.newInstance takes.
                sclPostCO.sclVideoPostAttachmentsCO.url = cmnDownloadStuffsCO.url;
                sclPostCO.sclVideoPostAttachmentsCO.title = cmnDownloadStuffsCO.title;
                return DcpFragment.newInstance(sclPostCO);

            } else {
                CmnDownloadStuffsCO cmnDownloadStuffsCO = youtubeCmnDownloadStuffsCOList.get(position);
                // YouTube pages get the item directly along with their page position.
                return YoutubeFragment.newInstance(cmnDownloadStuffsCO, position);
            }
        }

        @Override
        public int getCount() {
            // The count comes from the same list getItem indexes, so every position passed to
            // getItem is within range.
            if (type.equalsIgnoreCase("dcp")) {
                return dcpCmnDownloadStuffsCOList.size();
            } else {
                return youtubeCmnDownloadStuffsCOList.size();
            }
        }
    }

    /**
     * Builds the row of page dots for one carousel, sized to its list, and records the count the
     * page listeners use.
     */
    public void threeDotForYoutube(String type) {
        if (type.equalsIgnoreCase("dcp")) {
            dotscount2 = dcpCmnDownloadStuffsCOList.size();
            // A single-item carousel gets no dots; the count is still recorded but no array is
            // created.
            if (dotscount2 > 1) {
                dots2 = new ImageView[dotscount2];

                for (int i = 0; i < dotscount2; i++) {
                    dots2[i] = new ImageView(getActivity());
                    dots2[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixel values, not dp, so dot spacing varies with
                    // screen density.
                    params.setMargins(8, 5, 8, 10);

                    sliderDotspanel2.addView(dots2[i], params);
                }

                // The first dot starts active, matching the carousel's initial page 0.
                if (dotscount2 > 0) {
                    dots2[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot_blue));
                }

            }
        } else {
            dotscount1 = youtubeCmnDownloadStuffsCOList.size();
            if (dotscount1 > 1) {
                dots1 = new ImageView[dotscount1];

                for (int i = 0; i < dotscount1; i++) {
                    dots1[i] = new ImageView(getActivity());
                    dots1[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.non_active_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 5, 8, 10);
                    sliderDotspanel1.addView(dots1[i], params);
                }

                // Same first-page highlight for the YouTube dots.
                if (dotscount1 > 0) {
                    dots1[0].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot_blue));
                }

            }
        }
    }

}
