/*
 * Runs a search screen where a query can be typed, spoken through the platform speech recognizer,
 * or read from a picked image with on-device text recognition; each route ends by setting the text
 * of ask_search_text. A TextWatcher on that field waits for a 500 ms pause in typing, then
 * runApiSearch posts a JSON request through the shared OkHttp client and stores the returned hits
 * in the shared hits set. If the first page holds fewer than 8 hits and the query hasn't changed,
 * runApiSearchPartial asks for more and appends them. updateUIWithResult copies the set on the UI
 * thread, sortingSearchList drops blocked users and posts, and adapterInitialize hands the rest to
 * SearchAdapter. Tapping a result opens a post or a profile screen, chosen by the hit's index
 * name.
 */
package com.calsalio.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coderfolk.multilamp.customView.MultiLamp;
import com.coderfolk.multilamp.model.Target;
import com.coderfolk.multilamp.shapes.Circle;
import com.calsalio.android.R;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.adapter.SearchAdapter;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.eco.ElasticResponse;
import com.calsalio.android.eco.HitsArrayRes;
import com.calsalio.android.eco.SclPostECO;
import com.calsalio.android.eco.UserECO;
import com.calsalio.android.fragment.DcpFragment;
import com.calsalio.android.fragment.FetchImage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Activity behind the search screen. Its views register the activity itself as their click
 * listener, and those clicks are handled in onViewClick. Network callbacks run off the main
 * thread, so every view change they cause is posted back with runOnUiThread.
 */
public class Search extends AbstractActivity {

    /**
     * Request code for promptSpeechInput. onActivityResult handles only this code, so results from
     * other launches are passed to super and otherwise ignored.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    EditText ask_search_text;
    RecyclerView search_result_view_recycler;
    SearchAdapter searchAdapter;
    ImageView search_image, search_voice;
    LinearLayout search_option_layout;
    RelativeLayout search_result_layout;
    RelativeLayout no_data_found_view;
    /**
     * Uri of the last image picked through FetchImage. getTextFromImage reads it for text
     * recognition, and the ask button forwards it to CreateAsk. It stays null until an image is
     * chosen.
     */
    Uri resultUri;
    TextView text_live_search;
    private ImageView frameLayoutdcp;

    /**
     * One client is shared by all search methods, so each new request and its tag go through the
     * same client that CallApi.cancelCallExceptTag is given.
     */
    OkHttpClient client;

    /**
     * Content type used for every JSON request body built in this class.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json");

    /**
     * search_progress is shown on each keystroke. Both bars are hidden once results, an empty
     * result or a reported failure arrive.
     */
    public ProgressBar search_progress, bottom_search_progress;

    /**
     * Hits gathered for the current query, holding both the first-page and follow-up results.
     * LinkedHashSet keeps arrival order and skips entries equal to ones already held. OkHttp
     * callback threads write it and the UI thread reads it, so runApiSearch, runApiSearchPartial
     * and updateUIWithResult access it inside synchronized (hits).
     */
    LinkedHashSet<HitsArrayRes> hits = new LinkedHashSet<>();
    /**
     * Empty list given to SearchAdapter at construction. adapterInitialize later replaces the
     * adapter's list reference, so this list does not track later results.
     */
    ArrayList<HitsArrayRes> hitsArrayResListAdapter = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeApp, which looks up every view with
        // findViewById.
        setContentView(R.layout.activity_search);
        // Called for its side effect: it creates the client on the main thread before any timer or
        // network thread asks for it.
        getOkHttpClient();
        initializeApp();
    }

    /**
     * Lazily creates the shared client. There is no locking, which is why onCreate calls this
     * first, so later calls from background threads find the field already set.
     */
    private OkHttpClient getOkHttpClient() {

        if (client == null) {
            client = new OkHttpClient();
        }

        return client;
    }

    /**
     * Launches free-form speech recognition in the device's default locale with a prompt from
     * resources. The recognized text comes back through onActivityResult under
     * REQ_CODE_SPEECH_INPUT.
     */
    private void promptSpeechInput() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        );

        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault().toLanguageTag()
        );

        intent.putExtra(
                RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt)
        );

        // If no app can handle the recognizer intent, startActivityForResult throws
        // ActivityNotFoundException, and the catch shows the "not supported" toast instead.
        try {
            startActivityForResult(
                    intent,
                    REQ_CODE_SPEECH_INPUT
            );
        } catch (ActivityNotFoundException e) {
            Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the speech request code is handled here. Request code 25 from the DCP video screen
        // falls through with no action.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognition or a missing data intent leaves the current query
                // untouched.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result =
                            data.getStringArrayListExtra(
                                    RecognizerIntent.EXTRA_RESULTS
                            );

                    // The first entry of the recognizer's result list becomes the query. Setting
                    // the text fires the TextWatcher, so a spoken query is searched exactly like a
                    // typed one.
                    ask_search_text.setText(result.get(
                            0
                    ));
                }
                break;
            }
        }
    }

    /**
     * Binds the views, shows the one-time guide, builds the adapter, installs the debounced
     * TextWatcher and the DCP click handler, and sets the hint. Views must be bound before the
     * listeners that use them are registered.
     */
    public void initializeApp() {
        ask_search_text = findViewById(R.id.ask_search_text);
        ask_search_text.requestFocus();
        Button ask_button = (Button) findViewById(R.id.ask_button);

        search_option_layout = findViewById(R.id.search_option_layout);
        search_result_layout = findViewById(R.id.search_result_layout);
        search_image = findViewById(R.id.search_image);
        search_voice = findViewById(R.id.search_voice);
        no_data_found_view = findViewById(R.id.no_data_found_view);
        search_result_view_recycler = findViewById(R.id.search_result_view_recycler);
        text_live_search = findViewById(R.id.text_live_search);
        LinearLayout bridge_search_layout = findViewById(R.id.bridge_search_layout);
        search_progress = findViewById(R.id.search_progress);
        bottom_search_progress = findViewById(R.id.bottom_search_progress);
        frameLayoutdcp = findViewById(R.id.fl_dcp);


        ask_button.setOnClickListener(this);
        search_voice.setOnClickListener(this);
        search_image.setOnClickListener(this);
        bridge_search_layout.setOnClickListener(this);

        // Show the guide for image and voice search
        ArrayList<String> guideList = AppUtilities.getListString("guideViewList");
        // The guide overlay runs only when the saved guide list contains both keys. Both keys are
        // then passed to AppUtilities.homeGuideFlow before the overlay is built, and the soft
        // keyboard is kept hidden while the overlay points at the image and voice icons.
        if (guideList.contains("SEARCH_BY_VOICE") && guideList.contains("SEARCH_BY_IMAGE")) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            MultiLamp lamp = new MultiLamp(this);
            ArrayList<Target> targets = new ArrayList<>();
            targets.add(new Target(search_image, "Search By\nUsing Image", 'l', new Circle(40)));
            targets.add(new Target(search_voice, "Search\nBy\nUsing Voice", 'b', new Circle(40)));
            AppUtilities.homeGuideFlow("SEARCH_BY_VOICE");
            AppUtilities.homeGuideFlow("SEARCH_BY_IMAGE");
            lamp.build(targets);
        }

        // Initialize adapter
        ask_search_text.requestFocus();
        // The adapter starts with the empty list and the field's current text, which is empty at
        // this point. Real data arrives later through adapterInitialize.
        searchAdapter = new SearchAdapter(hitsArrayResListAdapter, ask_search_text.getText().toString());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        search_result_view_recycler.setNestedScrollingEnabled(true);
        search_result_view_recycler.setLayoutManager(linearLayoutManager);
        search_result_view_recycler.setItemAnimator(new DefaultItemAnimator());
        search_result_view_recycler.setAdapter(searchAdapter);

        //----------------- DCP Handler-----------------//
        frameLayoutdcp.setVisibility(View.VISIBLE);
        // Post object that carries only the DCP search video URL. The DCP click listener captures
        // it and sends it as JSON to DcpVideoIntegration.
        SclPostCO sclPostCOTemp = new SclPostCO();
        sclPostCOTemp.sclVideoPostAttachmentsCO = new SclPostAttachmentsCO();
        sclPostCOTemp.sclVideoPostAttachmentsCO.url = AppUtilities.getDcpSearchUrl();

        //--------------------------------------------//
        ask_search_text.addTextChangedListener(new TextWatcher() {
            // Timer for the pending search. Each accepted edit cancels it and replaces it with a
            // new one.
            private Timer timer = new Timer();
            // Debounce window: a search runs only after 500 ms with no further edit.
            private final long DELAY = 500; // in ms

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                no_data_found_view.setVisibility(View.GONE);
                search_result_view_recycler.setVisibility(View.GONE);
                search_progress.setVisibility(View.VISIBLE);
                bottom_search_progress.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // on change text
                no_data_found_view.setVisibility(View.GONE);
                search_progress.setVisibility(View.VISIBLE);
                bottom_search_progress.setVisibility(View.GONE);
                // Echoes the query in single quotes; typing abc shows 'abc'.
                text_live_search.setText(
                        "'" + ask_search_text.getText()
                                .toString() + "'");
                search_result_view_recycler.setVisibility(View.GONE);

                // Non-empty text hides the DCP banner and may start a search. Clearing the field
                // takes the else branch, which restores the banner and the option layout.
                if (ask_search_text.getText().toString().length() != 0) {
                    frameLayoutdcp.setVisibility(View.GONE);
                    String searchString = ask_search_text.getText().toString();
                    searchString.trim();

                    // Matches text made only of whitespace. For example, "   " shows the field
                    // error and a toast and sends no request.
                    if (searchString.matches("^\\s*$")) {
                        search_option_layout.setVisibility(View.VISIBLE);
                        search_result_layout.setVisibility(View.GONE);
                        ask_search_text.setError(getString(
                                R.string.ask_edittext));
                        ask_search_text.requestFocus();
                        Toast.makeText(getApplicationContext(), "No Spaces Allowed", Toast.LENGTH_SHORT).show();
                    } else {
                        search_option_layout.setVisibility(View.GONE);
                        search_result_layout.setVisibility(View.VISIBLE);

                        //onRequest data
                        String queryText = ask_search_text.getText().toString();

                        // Debounce: only search once typing pauses
                        timer.cancel();
                        timer = new Timer();
                        final Timer currentTimer = timer;
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Runs on the Timer's own thread. Cancelling currentTimer
                                        // lets that thread finish after this single run.
                                        // isClearList is true, so the new query replaces the
                                        // earlier hits.
                                        currentTimer.cancel();
                                        runApiSearch(searchString, true);
                                    }
                                }, DELAY);
                    }
                } else {
                    frameLayoutdcp.setVisibility(View.VISIBLE);
                    search_option_layout.setVisibility(View.VISIBLE);
                    search_result_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });





        // DCP Click Listner
        frameLayoutdcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DcpEventCO dcpEventCO = new DcpEventCO();
                Intent intent = new Intent(Search.this, DcpVideoIntegration.class);
                intent.putExtra("OBJECT", AppController.gson.toJson(dcpEventCO));
                intent.putExtra("SCLPOST", AppController.gson.toJson(sclPostCOTemp));
                intent.putExtra("orientation", "portrait");
                startActivityForResult(intent, 25);


            }
        });

        // Uses the saved placeholder text when there is one, and otherwise the built-in hint.
        if (AppValidate.isNotEmpty(AppUtilities.readFromPref("askPlaceholderText"))) {
            ask_search_text.setHint(AppUtilities.readFromPref("askPlaceholderText"));
        } else {
            ask_search_text.setHint("search in 2000 Questions");
        }
        // adapterClicks must run after searchAdapter is created above, because it registers its
        // listener on that adapter.
        adapterClicks();
        homeGuideFlow();
    }

    /**
     * Asks the input method manager to show the soft keyboard for the given field, passing flag
     * value 1.
     */
    public void showKeyboard(EditText edtKeyword) {
        //showing keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtKeyword, 1);

    }

    /**
     * Sends each click to its action by view id. Ids not listed do nothing.
     */
    @Override
    protected void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ask_button:
                // The image Uri is forwarded only when one was picked and it isn't Uri.EMPTY.
                // Otherwise an empty string is sent. Both branches pass the current query as the
                // title.
                if (resultUri != null && !resultUri.equals(Uri.EMPTY)) {
                    Intent intent = new Intent(Search.this, CreateAsk.class);
                    intent.putExtra("imageUri", resultUri.toString());
                    intent.putExtra("title", ask_search_text.getText().toString());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(Search.this, CreateAsk.class);
                    intent.putExtra("imageUri", "");
                    intent.putExtra("title", ask_search_text.getText().toString());
                    startActivity(intent);

                }
                break;

            case R.id.search_voice:

                promptSpeechInput();
                break;
            case R.id.search_image:
                onClickMediaButton();
                break;
            // Opens SearchBridge with the current query and an empty tab section, the same as the
            // adapter's view-all callback.
            case R.id.bridge_search_layout:
                Intent intent = new Intent(this, SearchBridge.class);
                intent.putExtra("tabSection", "");
                intent.putExtra("searchText", ask_search_text.getText().toString());
                startActivity(intent);
                break;

        }
    }

    /**
     * Left empty because the searches here use their own OkHttp callbacks rather than the CallApi
     * success path.
     */
    @Override
    protected void onApiCallSuccess(Object gsonObject, CallApi currentAPI) {

    }

    @Override
    protected String getTAG() {
        return Search.class.getSimpleName();
    }

    /**
     * Connects the adapter's three callbacks: open a result, view all in SearchBridge, and re-run
     * the current query.
     */
    public void adapterClicks() {
        searchAdapter.setOnSearchClickListner(new SearchAdapter.onSearchClick() {
            @Override
            public void onSearchViewClickLisner(View v, int position, HitsArrayRes hitsArrayRes) {
                onClickSearchResult(hitsArrayRes);
            }

            @Override
            public void onSearchViewAllClickLisner(View v, int position) {
                Intent intent = new Intent(Search.this, SearchBridge.class);
                intent.putExtra("tabSection", "");
                intent.putExtra("searchText", ask_search_text.getText().toString());
                startActivity(intent);
            }

            @Override
            public void onSearchResultViewClickLisner(View v, int position) {
                // Setting the text to its own value still fires the TextWatcher, so this tap
                // starts a fresh debounced search for the same query.
                ask_search_text.setText(ask_search_text.getText().toString());
                ask_search_text.requestFocus();

            }
        });
    }

    /**
     * Swaps the adapter's list reference for the filtered results, updates the adapter's search
     * string to the current text, and refreshes it. An empty list shows the no-data view in place
     * of the list.
     */
    public void adapterInitialize(ArrayList<HitsArrayRes> resultData, boolean isClearList) {
        no_data_found_view.setVisibility(View.GONE);
        searchAdapter.resultData = resultData;
        searchAdapter.searchString = ask_search_text.getText()
                .toString();
        searchAdapter.notifyDataSetChanged();


        if (resultData.size() > 0) {
            no_data_found_view.setVisibility(View.GONE);
            search_result_view_recycler.setVisibility(View.VISIBLE);

        } else {

            no_data_found_view.setVisibility(View.VISIBLE);
            search_result_view_recycler.setVisibility(View.GONE);

        }


    }

    private void onClickSearchResult(HitsArrayRes hitsArrayRes) {
        // _source is written back to JSON and parsed as SclPostECO to read it as a typed object.
        // The same round trip is used for each index below.
        String json = AppController.gson.toJson(hitsArrayRes._source);
        SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
        // Only a non-empty title is sent to analytics, so hits whose source has no title log
        // nothing.
        if (AppValidate.isNotEmpty(sclPostECO.title)) {
            sendDataTofirebaseAnalitcs(sclPostECO.title);
        }

        // Each post index (posts, questions, polls, articles, labels) opens SinglePost with the
        // source id. Hits from any index not named here do nothing.
        if (hitsArrayRes._index.equals("scl_posts")) {
            String json1 = AppController.gson.toJson(hitsArrayRes._source);
            SclPostECO sclPostECO1 = AppController.gson.fromJson(json1, SclPostECO.class);

            Intent intent1 = new Intent(Search.this, SinglePost.class);
            intent1.putExtra("postId", sclPostECO1.id);
            startActivity(intent1);
        } else if (hitsArrayRes._index.equals("scl_post_question")) {
            String json1 = AppController.gson.toJson(hitsArrayRes._source);
            SclPostECO sclPostECO1 = AppController.gson.fromJson(json1, SclPostECO.class);

            Intent intent1 = new Intent(Search.this, SinglePost.class);
            intent1.putExtra("postId", sclPostECO1.id);
            startActivity(intent1);
        } else if (hitsArrayRes._index.equals("scl_post_poll")) {
            String json1 = AppController.gson.toJson(hitsArrayRes._source);
            SclPostECO sclPostECO1 = AppController.gson.fromJson(json1, SclPostECO.class);

            Intent intent1 = new Intent(Search.this, SinglePost.class);
            intent1.putExtra("postId", sclPostECO1.id);
            startActivity(intent1);
        } else if (hitsArrayRes._index.equals("scl_post_articles")) {
            String json1 = AppController.gson.toJson(hitsArrayRes._source);
            SclPostECO sclPostECO1 = AppController.gson.fromJson(json1, SclPostECO.class);

            Intent intent1 = new Intent(Search.this, SinglePost.class);
            intent1.putExtra("postId", sclPostECO1.id);
            startActivity(intent1);
        } else if (hitsArrayRes._index.equals("users")) {
            String json1 = AppController.gson.toJson(hitsArrayRes._source);
            UserECO userECO = AppController.gson.fromJson(json1, UserECO.class);
            // Open the matching profile page
            if (AppUtilities.readFromPref("id").equalsIgnoreCase(userECO.id)) {
                Intent i = new Intent(getApplicationContext(), UserProfile.class);
                i.putExtra("otherUserId", userECO.id);
                startActivity(i);
            } else {
                // ADMIN, CHANNEL and MODERATOR users open ModeratorProfile. Any other type, or a
                // missing type, opens OtherUserProfile.
                if(AppValidate.isNotEmpty(userECO.userType)) {
                    if (userECO.userType.equals("ADMIN") || userECO.userType.equals("CHANNEL") || userECO.userType.equals("MODERATOR")) {
                        Intent userIntent = new Intent(Search.this, ModeratorProfile.class);
                        userIntent.putExtra("otherUserId", userECO.id);
                        startActivity(userIntent);
                    } else {
                        Intent userIntent = new Intent(Search.this, OtherUserProfile.class);
                        userIntent.putExtra("otherUserId", userECO.id);
                        startActivity(userIntent);

                    }
                }else{
                    Intent userIntent = new Intent(Search.this, OtherUserProfile.class);
                    userIntent.putExtra("otherUserId", userECO.id);
                    startActivity(userIntent);

                }
            }
        } else if (hitsArrayRes._index.equals("scl_post_labels")) {
            String json1 = AppController.gson.toJson(hitsArrayRes._source);
            SclPostECO sclPostECO1 = AppController.gson.fromJson(json1, SclPostECO.class);

            Intent intent1 = new Intent(Search.this, SinglePost.class);
            intent1.putExtra("postId", sclPostECO1.id);
            startActivity(intent1);
        }
    }

    /**
     * Follow-up request that appends more hits for the same query. It sends hitCount "2" and
     * lastResultCount set to the number of hits already held, and it never clears hits.
     */
    void runApiSearchPartial(String finalSearchString, int lastResultCount) {
        String str = finalSearchString.trim();
        OkHttpClient client = getOkHttpClient();


        // searchText goes through gson.toJson, so quotes or backslashes in the query are escaped
        // into a valid JSON string. The other values are spliced in as raw text.
        String json = "{ " +
                "   \"APP_TYPE\": \"CUSTOMER\", " +
                "   \"REQ_SOURCE\": \"ANDROID\", " +
                "   \"searchText\": " + AppController.gson.toJson(str) + ", " +
                "   \"hitCount\": \"2\", " +
                "   \"searchType\": \"ALL\", " +
                "   \"lastResultCount\": \"" + lastResultCount + "\", " +
                "   \"categoryTitle\": \"" + CatCategoriesCO.getUserCurrentCategoryCODefault().title.toLowerCase() + "\", " +
                "   \"USER_PROFILE_TYPE\": \"" + AppUtilities.readFromPref(
                "userCurrentProfileType"
        ) + "\", " +
                "   \"ACCESS_TOKEN\": \"" + AppUtilities.readFromPref(
                "API_ACCESS_TOKEN"
        ) + "\", " +
                "   \"APP_VERSION\": \"" + AppUtilities.getAppVersion() + "\", " +
                "   \"USER_INFO\": \"" + AppUtilities.getAppCurrentStateIdentifier() + "\" " +
                "   }";
        RequestBody body = RequestBody.create(MEDIA_TYPE, json);

        Date date = new Date();
        // The request tag is Date.toString(), which has one-second resolution, so two requests
        // started within the same second get equal tags.
        Request request = new Request.Builder()
                .url(AppUtilities.getServerUrl("https://search-api.example/_search?search_type=dfs_query_then_fetch")) .post(body)
                .tag("" + date)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call is expected when a newer search replaces this one, so it is
                // ignored.
                if (call == null || call.isCanceled()) {

                } else {
                    if (call != null) {
                        call.isCanceled();
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // The body is read before the staleness check below, so the response is fully
                // consumed in every case.
                String bodyRes = response.body().string();
                try {
                    // The page is merged only if the field still holds the same trimmed query.
                    // Otherwise this response belongs to an old query and is dropped.
                    if (ask_search_text.getText()
                            .toString()
                            .trim()
                            .equals(finalSearchString.trim())) {
                        ElasticResponse aresponse = AppController
                                .gson
                                .fromJson(
                                        bodyRes,
                                        ElasticResponse.class
                                );

                        synchronized (hits) {
                            if (aresponse.hits.hits.size() >0) {
                                hits.addAll(aresponse.hits.hits);
                            }
                        }

                        // Passes false because these hits extend the first page rather than
                        // replace it.
                        updateUIWithResult(finalSearchString, false);
                    }

                } catch (Exception e) {
                    // Any exception while parsing or merging, such as a body without a hits
                    // object, ends in a toast posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Search.this, "error occured while searching", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // Gives the shared client and this request's tag to CallApi.cancelCallExceptTag. Cancelled
        // calls then reach onFailure, which ignores them.
        CallApi.cancelCallExceptTag(getOkHttpClient(), "" + date);
    }

    /**
     * First-page request for a query. It sends hitCount "1" and lastResultCount "0". When
     * isClearList is true, hits from the previous query are dropped before the new page is added.
     */
    void runApiSearch(final String finalSearchString, boolean isClearList) {

        String str = finalSearchString.trim();
        OkHttpClient client = getOkHttpClient();

        String json = "{ " +
                "   \"APP_TYPE\": \"CUSTOMER\", " +
                "   \"REQ_SOURCE\": \"ANDROID\", " +
                "   \"searchText\": " + AppController.gson.toJson(str) + ", " +
                "   \"hitCount\": \"1\", " +
                "   \"searchType\": \"ALL\", " +
                "   \"categoryTitle\": \"" + CatCategoriesCO.getUserCurrentCategoryCODefault().title.toLowerCase() + "\", " +
                "   \"lastResultCount\": \"0\", " +
                "   \"USER_PROFILE_TYPE\": \"" + AppUtilities.readFromPref(
                "userCurrentProfileType"
        ) + "\", " +
                "   \"ACCESS_TOKEN\": \"" + AppUtilities.readFromPref(
                "API_ACCESS_TOKEN"
        ) + "\", " +
                "   \"APP_VERSION\": \"" + AppUtilities.getAppVersion() + "\", " +
                "   \"USER_INFO\": \"" + AppUtilities.getAppCurrentStateIdentifier() + "\" " +
                "   }";
        RequestBody body = RequestBody.create(MEDIA_TYPE, json);

        Date date = new Date();
        Request request = new Request.Builder()
                .url(AppUtilities.getServerUrl("https://search-api.example/_search?search_type=dfs_query_then_fetch"))
                .post(body)
                .tag("" + date)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled calls stay silent. Any other failure hides both spinners and shows a
                // toast.
                if (call == null || call.isCanceled()) {

                } else {
                    if (call != null) {
                        call.isCanceled();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            search_progress.setVisibility(View.GONE);
                            bottom_search_progress.setVisibility(View.GONE);
                            Toast.makeText(Search.this, "error occured while searching", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String bodyRes = response.body().string();
                try {
                    ElasticResponse aresponse = AppController.gson.fromJson(bodyRes, ElasticResponse.class);
                    synchronized (hits) {
                        // Clearing and adding happen in one synchronized block, so the UI thread
                        // never copies a half-replaced set.
                        if (isClearList) {
                            hits.clear();
                        }
                        if (aresponse.hits.hits.size() >0) {
                            hits.addAll(aresponse.hits.hits);
                        }
                    }

                    // Fetch more results when the first page is small
                    if (ask_search_text.getText()
                            .toString()
                            .trim()
                            .equals(finalSearchString.trim()) && hits.size() < 8) {
                        runApiSearchPartial(finalSearchString, hits.size());
                    }

                    // The first page is shown at once. The follow-up, if one was sent, refreshes
                    // the list again when it arrives.
                    updateUIWithResult(finalSearchString, isClearList);

                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Search.this, "error occured while searching", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        CallApi.cancelCallExceptTag(getOkHttpClient(), "" + date);
    }

    /**
     * Posts the result update to the UI thread. An empty hits set shows the no-data view.
     * Otherwise a snapshot is copied under the lock, but only if the field still holds
     * finalSearchString, so late responses cannot overwrite newer results.
     */
    private void updateUIWithResult(String finalSearchString, boolean isClearList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hits.isEmpty()) {
                    no_data_found_view.setVisibility(View.VISIBLE);
                    search_result_view_recycler.setVisibility(View.GONE);
                    search_progress.setVisibility(View.GONE);
                    bottom_search_progress.setVisibility(View.GONE);
                } else {
                    no_data_found_view.setVisibility(View.GONE);
                    search_result_view_recycler.setVisibility(View.VISIBLE);
                    search_progress.setVisibility(View.GONE);
                    bottom_search_progress.setVisibility(View.GONE);
                    if (ask_search_text.getText()
                            .toString()
                            .trim()
                            .equals(finalSearchString.trim())) {
                        ArrayList<HitsArrayRes> resultData;
                        synchronized (hits) {
                            // The copy lets filtering and the adapter work on a list that network
                            // threads won't change later.
                            resultData = new ArrayList<>(hits);
                        }
                        sortingSearchList(resultData, isClearList, false);
                    }
                }
            }
        });
    }


    /**
     * Sends a raw search query body: a multi_match over post, poll, article and user-name fields,
     * where ^n multiplies that field's score weight, a terms filter on category title, a list of
     * source fields, and highlight fields wrapped in strong tags. The response is handled like the
     * first page, with the same staleness check before display.
     */
    void runSearch(final String finalSearchString, boolean isClearList, boolean isFirstLoad) throws IOException {

        String str = finalSearchString.trim();
        OkHttpClient client = getOkHttpClient();
        // Reads the current default category title, which is split on whitespace and passed to
        // getTokenSeparatedStringArray with a comma.
        String categories = CatCategoriesCO.getUserCurrentCategoryCODefault() != null ? CatCategoriesCO.getUserCurrentCategoryCODefault().title : null;
        String strCategory = AppUtilities.getTokenSeparatedStringArray(categories.split("\\s+"),
                ",");

        String json = "{    \"query\": {        " +
                "\"bool\": {            " +
                "\"must\": {                " +
                "\"multi_match\":{            " +
                "\"query\": " + AppController.gson.toJson(str) + "," +
                "                    " +
                "\"type\": \"best_fields\"," +
                "                    " +
                "\"fuzziness\": 0," +
                "                    " +
                "\"fields\": [                                            " +
                "\"sclPostQuestionECO.sclSubjectiveQuesECO.title^12\",    " +
                "                        " +
                "\"sclPostQuestionECO.sclSubjectiveQuesECO.description^5\",                            " +
                "\"sclPostArticlesECO.title^12\",                            " +
                "\"sclPostArticlesECO.description^5\",                            " +
                "\"sclPostPollECO.title^11\",                           " +
                "\"sclPostPollECO.description^4\",                            " +
                "\"sclPostQuestionECO.sclPostMcqECO.title^12\",                            " +
                "\"sclPostQuestionECO.sclPostMcqECO.description^5\",                            " +
                "\"sclPostQuestionECO.sclPostAnswerList.comment^5\",                            " +
                "\"sclPostECO.categoryName^7\",                            " +
                "\"sclPostECO.subjectName^6\",                            " +
                "\"sclPostECO.cmsTagsCOList.title^6\",                            " +
                "\"firstName^2\",                            " +
                "\"middleName^2\",                            " +
                "\"lastName^2\"                                                  " +
                "]          " +
                "}            " +
                "},            " +
                "\"filter\": {                " +
                "\"terms\": {                    " +
                "\"catCategoriesCOList.title\": [                        " +
                "\"iit\"                    " +
                "]                " +
                "}            " +
                "}        " +
                "}    " +
                "}    ,    " +
                "\"_source\": [        " +
                "\"id\",        " +
                "\"createdBy\",        " +
                "\"sclPostArticlesECO.title\",        " +
                "\"sclPostQuestionECO.sclSubjectiveQuesECO.title\",        " +
                "\"sclPostQuestionECO.type\",        " +
                "\"sclPostQuestionECO.sclPostMcqECO.title\",        " +
                "\"sclPostPollECO.title\",        " +
                "\"sclPostQuestionECO.sclPostAnswerList.comment\",        " +
                "\"firstName\",        " +
                "\"middleName\",        " +
                "\"userType\",        " +
                "\"lastName\",        " +
                "\"status\"    " +
                "],    " +
                " \"highlight\": {                                            " +
                "\"pre_tags\" : \"<strong>\",                                            " +
                "\"post_tags\" : \"</strong>\",                                          " +
                "\"fields\": [                                                " +
                "{                                                    " +
                "\"sclPostArticlesECO.title\": {}                                               " +
                "},                                                " +
                "{                                                    " +
                "\"sclPostQuestionECO.sclSubjectiveQuesECO.title\": {}                                                " +
                "},                                                " +
                "{                                                    " +
                "\"sclPostQuestionECO.sclPostMcqECO.title\": {}                                               " +
                "},                                                " +
                "{                                                    " +
                "\"sclPostPollECO.title\": {}                                                " +
                "},                                                " +
                "{                                                   " +
                "\"firstName\": {}                                               " +
                "},                                                " +
                "{                                                    " +
                "\"middleNam\": {}                                                " +
                "},                                                " +
                "{                                                    " +
                "\"lastName\": {}                                                " +
                "}                                           " +
                "]                                        }}";
        RequestBody body = RequestBody.create(MEDIA_TYPE, json);

        Date date = new Date();
        Request request = new Request.Builder()
                .url(AppUtilities.getServerUrl("https://search-api.example/_search?search_type=dfs_query_then_fetch"))
                .post(body)
                .tag("" + date)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call == null || call.isCanceled()) {

                } else {
                    if (call != null) {
                        call.isCanceled();
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String bodyRes = response.body().string();

                ElasticResponse aresponse = AppController.gson.fromJson(bodyRes, ElasticResponse.class);
                // isClearList true drops hits from the earlier query before this response is
                // added.
                if (isClearList) {
                    hits.clear();
                }
                if (aresponse.hits.hits.size() >0) {
                    hits.addAll(aresponse.hits.hits);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hits.isEmpty()) {
                            no_data_found_view.setVisibility(View.VISIBLE);
                            search_result_view_recycler.setVisibility(View.GONE);
                            search_progress.setVisibility(View.GONE);
                            bottom_search_progress.setVisibility(View.GONE);
                        } else {
                            no_data_found_view.setVisibility(View.GONE);
                            search_result_view_recycler.setVisibility(View.VISIBLE);
                            search_progress.setVisibility(View.GONE);
                            bottom_search_progress.setVisibility(View.GONE);
                            if (ask_search_text.getText()
                                    .toString()
                                    .trim()
                                    .equals(finalSearchString.trim())) {
                                // Copies hits so the list given to the adapter is separate from
                                // the shared set.
                                ArrayList<HitsArrayRes> resultData = new ArrayList<>(hits);
                                sortingSearchList(resultData, isClearList, false);
                            }
                        }
                    }
                });
            }
        });
        CallApi.cancelCallExceptTag(getOkHttpClient(), "" + date);
    }

    /**
     * Filters rather than sorts, keeping input order. User hits stay unless isUserBlocked() is
     * true. Hits from any index containing "scl" stay unless isBlocked() is true. Hits from any
     * other index are dropped. The kept list goes to adapterInitialize.
     */
    public void sortingSearchList(ArrayList<HitsArrayRes> hitsArrayResList, boolean isClearList, boolean isFirstTime) {

        ArrayList<HitsArrayRes> hitsArrayResArrayList = new ArrayList<>();


        // Keep only user and post results that are not blocked
        for (int i = 0; i < hitsArrayResList.size(); i++) {

            if (hitsArrayResList.get(i).get_index().equals("users")) {
                String json = AppController.gson.toJson(hitsArrayResList.get(i)._source);
                UserECO userECO = AppController.gson.fromJson(json, UserECO.class);
                if (userECO.isUserBlocked()) {

                } else {
                    hitsArrayResArrayList.add(hitsArrayResList.get(i));
                }
            } else if (hitsArrayResList.get(i).get_index().contains("scl")) {
                String json = AppController.gson.toJson(hitsArrayResList.get(i)._source);
                SclPostECO sclPostECO = AppController.gson.fromJson(json, SclPostECO.class);
                if (sclPostECO.isBlocked()) {

                } else {
                    hitsArrayResArrayList.add(hitsArrayResList.get(i));
                }

            }


        }


        adapterInitialize(hitsArrayResArrayList, isClearList);

    }

    /**
     * Adds FetchImage as a fragment with no container. When a file is picked, the listener stores
     * its Uri and runs text recognition, which fills the query.
     */
    public void onClickMediaButton() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FetchImage fetchImage = new FetchImage();
        fetchImage.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onFileSelected(Uri filePath, File realPath) {
                resultUri = filePath;
                getTextFromImage();
            }

            @Override
            public void onImageRemove() {

            }
        });

        Bundle args = new Bundle();
        fetchImage.setArguments(args);
        fragmentTransaction.add(fetchImage, "Select Image");
        fragmentTransaction.commit();
    }

    /**
     * Joins the text of every element, block by block and line by line, each followed by a space.
     * For example, lines "Find x" and "if y" become "Find x if y ". Setting the field starts a
     * search through the TextWatcher. With no blocks, a message is shown and the query stays
     * unchanged.
     */
    private void processText(FirebaseVisionText firebaseVisionText) {
        List<FirebaseVisionText.TextBlock> blocks =
                firebaseVisionText.getTextBlocks();

        if (blocks.size() == 0) {

            AppUtilities.showUserMessage("No Text Found");
            return;
        }
        String res = "";
        for (int i = 0; i < blocks.size(); i++) {
            List<FirebaseVisionText.Line> lines = blocks.get(i).getLines();

            for (int j = 0; j < lines.size(); j++) {
                List<FirebaseVisionText.Element> elements = lines.get(
                        j
                ).getElements();

                for (int k = 0; k < elements.size(); k++) {
                    res = res + (elements.get(k)).getText() + " ";
                }
            }
        }


        ask_search_text.setText(res);


    }

    /**
     * Another speech launcher. It checks resolveActivity first instead of catching
     * ActivityNotFoundException, and it uses IConstants.REQUEST_SPEECH_CODE instead of
     * REQ_CODE_SPEECH_INPUT.
     */
    public void getSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, IConstants.REQUEST_SPEECH_CODE);
        } else {
            Toast.makeText(this, "Your Device Don't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses a JSON array into the given array class and wraps it with Arrays.asList, which gives
     * a fixed-size list backed by that array.
     */
    public static <T> List<T> stringToArray(String s, Class<T[]> clazz) {
        T[] arr = new Gson().fromJson(s, clazz);
        return Arrays.asList(arr);
    }

    /**
     * Replaces whatever fragment sits in the given frame layout, found by its view id, with the
     * DCP fragment.
     */
    private void replaceFragment(DcpFragment fragment, FrameLayout query_frame_layout) {

        getSupportFragmentManager()
                .beginTransaction()
                .replace(query_frame_layout.getId(), fragment)
                .commit();
    }

    /**
     * Recognizes text in the image at resultUri on the device. Loading the file can throw, which
     * the catch turns into a user message. Success and failure arrive through task listeners, and
     * success hands the result to processText.
     */
    public void getTextFromImage() {

        try {
            FirebaseVisionImage image =
                    FirebaseVisionImage.fromFilePath(this, resultUri);
            FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance()
                    .getOnDeviceTextRecognizer();
            detector.processImage(image).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                                                                  @Override
                                                                  public void onSuccess(FirebaseVisionText firebaseVisionText) {
                                                                      processText(firebaseVisionText);
                                                                  }
                                                              }
            ).

                    addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                            // Task failed with an exception
                            AppUtilities.showUserMessage("Could not read text from image");
                        }
                    });
        } catch (Exception e) {
            AppUtilities.showUserMessage("Could not read text from image");
        }
    }


    /**
     * Logs a user_search_click analytics event with the tapped result's title under user_search.
     */
    public void sendDataTofirebaseAnalitcs(String searchText) {

        Bundle params = new Bundle();
        params.putString("user_search", searchText);
        firebaseAnalytics.logEvent("user_search_click", params);


    }

    /**
     * Empty. It is still called at the end of initializeApp.
     */
    public void homeGuideFlow() {

    }
}
