/*
 * Shows a user's result for one quiz post, fetched from the server by the post id the screen was
 * opened with. The response fills the header counters, the title and a list of questions, and
 * tapping a question opens its analysis screen. Sharing draws a score card off-screen into a PNG,
 * asks for storage permission first on newer devices, and sends the image with the post's share
 * link. Going back returns the updated post as JSON to the caller, and reattempting hands the same
 * post id to the attempt screen.
 */
package com.calsalio.android.activity.quiz_module;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.adapter.QuizQuestionAdapter;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclQuizQuestionsCO;
import com.calsalio.android.co.SclUserQuizAttemptsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class QuizResult extends AbstractActivity implements QuizQuestionAdapter.ItemClickListener {
    String postId;
    String quizMarks;
    String shareLink;
    ProgressBar progressbarQuizResult;
    LinearLayout llHeader, llList;
    TextView tvQuizTitle;
    WebView wvQuizTitle;
    TextView tvScore, tvTimeTaken, tvPointEarned, tvCorrect, tvCorrectCount, tvIncorrect, tvIncorrectCount,
            tvUnattemped, tvUnattempedCount, tvRank, tvShareScore;
    Button btReattempt;
    SclUserQuizAttemptsCO sclUserQuizAttemptsCO;
    SclPostCO sclPostCO;
    RecyclerView rvQuestions;
    /**
     * Holds the same list that is handed to the adapter, so adapter positions index straight into
     * it in onItemClick.
     */
    public ArrayList<SclQuizQuestionsCO> sclQuizQuestionsCOList;
    String filePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        initializeApp();
        // With no extras postId stays null, and the request below is still sent with that value.
        if (getIntent().getExtras() != null) {
            postId = getIntent().getStringExtra("postId");
        }
        // The screen starts with only the progress bar visible; the header and list are revealed
        // in quizCommonFunctionality once this request succeeds.
        CallApi callApi = new CallApi(API.getQuizUserDetailByPostId);
        callApi.addReqParams("postId", postId);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    private void initializeApp() {
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvShareScore = (TextView) findViewById(R.id.tv_share_score);
        tvTimeTaken = (TextView) findViewById(R.id.tv_time_taken);
        tvPointEarned = (TextView) findViewById(R.id.tv_point_earned);
        tvCorrect = (TextView) findViewById(R.id.tv_correct);
        tvCorrectCount = (TextView) findViewById(R.id.tv_correct_count);
        tvIncorrect = (TextView) findViewById(R.id.tv_incorrect);
        tvIncorrectCount = (TextView) findViewById(R.id.tv_incorrect_count);
        tvUnattemped = (TextView) findViewById(R.id.tv_unattemped);
        tvUnattempedCount = (TextView) findViewById(R.id.tv_unattemped_count);
        tvRank = (TextView) findViewById(R.id.tv_rank);
        btReattempt = (Button) findViewById(R.id.bt_reattempt);
        rvQuestions = (RecyclerView) findViewById(R.id.rv_questions);
        tvQuizTitle = (TextView) findViewById(R.id.tv_quiz_title);
        wvQuizTitle = (WebView) findViewById(R.id.wv_quiz_title);
        llHeader = (LinearLayout) findViewById(R.id.ll_header);
        llList = (LinearLayout) findViewById(R.id.ll_list);
        progressbarQuizResult = (ProgressBar) findViewById(R.id.progressbar_quiz_result);
        btReattempt.setOnClickListener(QuizResult.this);
        tvShareScore.setOnClickListener(QuizResult.this);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // Passes resume "no" so the attempt screen gets the same post, then finishes so this
            // result screen is not left on the back stack.
            case R.id.bt_reattempt:
                Intent intent = new Intent(QuizResult.this, AttemptQuiz.class);
                intent.putExtra("postId", postId);
                intent.putExtra("resume", "no");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_share_score:
                // Only API 23 and above grants dangerous permissions at runtime; older versions
                // get the permission at install time and share at once.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(QuizResult.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        share();
                    } else {
                        // The answer arrives in onRequestPermissionsResult under the same request
                        // code.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IConstants.WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
                } else {
                    share();
                }
                break;
        }
    }

    @Override
    protected String getTAG() {
        return QuizResult.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object output, CallApi callApi) {
        // Several API calls can report success through this shared callback, so the response is
        // matched by its method before being handled.
        if (API.getQuizUserDetailByPostId.method.equals(callApi.networkActivity.method)) {
            String jsonObject;
            Map<String, Object> outputMap = (Map<String, Object>) output;
            // The response arrives as a generic map, so the post entry is turned back into JSON
            // and parsed again to get a typed SclPostCO.
            jsonObject = AppController.gson.toJson(outputMap.get("sclPostCO"));
            if (AppValidate.isNotEmpty(jsonObject)) {
                sclPostCO = AppController.gson.fromJson(jsonObject, SclPostCO.class);
                // Only QUIZ posts fill the screen; for any other type the progress bar stays up
                // and the header and list stay hidden.
                if (sclPostCO.type.equalsIgnoreCase("QUIZ")) {
                    quizMarks = sclPostCO.sclQuizCO.totalMarks;
                    shareLink = sclPostCO.shareLink;
                    sclQuizQuestionsCOList = new ArrayList<>();
                    sclUserQuizAttemptsCO =sclPostCO.sclQuizCO.sclUserQuizAttemptsCO;
                    sclQuizQuestionsCOList = sclPostCO.sclQuizCO.sclQuizQuestionCOList;
                    quizCommonFunctionality();
                }
            }
        }
    }
    /**
     * Needs sclPostCO, sclUserQuizAttemptsCO, quizMarks and the question list set first, as
     * onApiCallSuccess does just before calling it.
     */
    public void quizCommonFunctionality() {
        progressbarQuizResult.setVisibility(View.GONE);
        llHeader.setVisibility(View.VISIBLE);
        llList.setVisibility(View.VISIBLE);
        tvTimeTaken.setText(sclUserQuizAttemptsCO.timeTaken);
        tvPointEarned.setText(sclUserQuizAttemptsCO.pointEarned);
        // For example userMarks "7" and totalMarks "10" give "Your score is 7/10".
        tvScore.setText("Your score is " + sclUserQuizAttemptsCO.userMarks + "/" + quizMarks);
        tvCorrectCount.setText(sclUserQuizAttemptsCO.correctQuestionCount);
        tvIncorrectCount.setText(sclUserQuizAttemptsCO.incorrectQuestionCount);
        tvUnattempedCount.setText(sclUserQuizAttemptsCO.unattemptedQuestionCount);
        // Rank and field size are joined the same way, so rank "3" out of "50" shows as "3/50".
        tvRank.setText(sclPostCO.sclQuizCO.sclUserQuizAttemptsCO.rank + "/" + sclPostCO.sclQuizCO.sclUserQuizAttemptsCO.outOfRank);

        // The reattempt button is only made visible here; for any other status it keeps the
        // visibility set in the layout.
        if (sclPostCO.sclQuizCO.quizAttemptStatus.equals("RE_ATTEMPT")) {
            btReattempt.setVisibility(View.VISIBLE);
        }
        populateTitle();
        rvQuestions.setLayoutManager(new LinearLayoutManager(QuizResult.this));
        QuizQuestionAdapter quizQuestionAdapter = new QuizQuestionAdapter(QuizResult.this, sclQuizQuestionsCOList);
        quizQuestionAdapter.setClickListener(QuizResult.this);
        rvQuestions.setAdapter(quizQuestionAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvQuestions.getContext(),
                DividerItemDecoration.VERTICAL);
        rvQuestions.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter, which was built over this same list, so it lines up
        // with the tapped row.
        SclQuizQuestionsCO sclQuizQuestionsCOLocal = sclQuizQuestionsCOList.get(position);
        Intent intent = new Intent(QuizResult.this, QuizQuestionAnalysis.class);
        intent.putExtra("sclQuizQuestionsCO", sclQuizQuestionsCOLocal);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow follows the same path as the system back key, so the caller gets
        // the same result either way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // If the post never loaded or has an empty id, back press does nothing and the screen
        // stays open.
        if (sclPostCO != null && AppValidate.isNotEmpty(sclPostCO.id)) {
            // The flag is set before preSetSclPostCO so that call receives the post already marked
            // as left by back navigation.
            sclPostCO.isBackClicked = true;
            sclPostCO = AppUtilities.preSetSclPostCO(sclPostCO);
            Intent intent = new Intent();
            intent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO));
            // The caller receives result code 11 with the post serialized under
            // "scl_post_co_string".
            setResult(11, intent);
            finish();
        }
    }

    private void shareDeepLink(String deepLink)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Calsalio");
        intent.putExtra(Intent.EXTRA_TEXT, deepLink);
        startActivity(intent);
    }

    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    public void share() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The share link travels as text next to the score-card image, so a receiving app can use
        // either.
        intent.putExtra(Intent.EXTRA_TEXT,"Hey please check this application " + shareLink);
        intent.putExtra(Intent.EXTRA_STREAM, getUriFromView());
        intent.setType("image/*");
        // Without this flag the receiving app could not read the content URI that getUriFromView
        // returns on newer versions.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share images..."));

    }

    public Uri getUriFromView() {
        // The same fixed file name is used on every share, so each new card takes the place of the
        // file written before it.
        String fileName = "quizScoreCard.png";
        Bitmap bitmap = createClusterBitmap();
        String file = AppUtilities.writeImageToTemp(fileName, bitmap);
        File file2 = new File(file);
        Uri uri;
        // From API 21 a content URI from FileProvider is used; the authority string has to match a
        // provider declared in the app manifest or getUriForFile throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
            uri = FileProvider.getUriForFile(QuizResult.this, "com.calsalio.android.provider", file2);
        else
            uri = Uri.fromFile(file2);
        return uri;
    }

    // Renders the share score card layout off-screen into a bitmap
    private Bitmap createClusterBitmap() {
        // Inflated with no parent, so the card is never attached to the window and has to be
        // measured and laid out by hand below.
        View shareCard = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sharequizscore1, null);
        TextView tvShareRank = (TextView) shareCard.findViewById(R.id.tv_share_rank);
        TextView tvShareScore = (TextView) shareCard.findViewById(R.id.tv_share_score);
        TextView tvShareTimeTaken = (TextView) shareCard.findViewById(R.id.tv_share_time_taken);
        TextView tvSharePointEarned = (TextView) shareCard.findViewById(R.id.tv_share_point_earned);
        TextView tvQuizTitle = (TextView) shareCard.findViewById(R.id.tv_quiz_title);

        // Fills the card from sclPostCO directly, so it shows the same rank, score, time and
        // points as the on-screen header.
        tvShareRank.setText(sclPostCO.sclQuizCO.sclUserQuizAttemptsCO.rank + "/" + sclPostCO.sclQuizCO.sclUserQuizAttemptsCO.outOfRank);
        tvShareScore.setText(sclPostCO.sclQuizCO.sclUserQuizAttemptsCO.userMarks + "/" + sclPostCO.sclQuizCO.totalMarks);
        tvShareTimeTaken.setText(sclPostCO.sclQuizCO.sclUserQuizAttemptsCO.timeTaken);
        tvSharePointEarned.setText(sclPostCO.sclQuizCO.sclUserQuizAttemptsCO.pointEarned);
        ImageView ivScore = (ImageView) shareCard.findViewById(R.id.iv_score);
        ImageView ivTime = (ImageView) shareCard.findViewById(R.id.iv_time);
        ImageView ivRank = (ImageView) shareCard.findViewById(R.id.iv_rank);
        ImageView ivPoint = (ImageView) shareCard.findViewById(R.id.iv_point);
        ivScore.setImageResource(R.drawable.ic_score_);
        ivTime.setImageResource(R.drawable.ic_timer);
        ivRank.setImageResource(R.drawable.ic_rank);
        ivPoint.setImageResource(R.drawable.point_star);
        // From API 24 fromHtml takes a mode flag; older versions only have the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tvQuizTitle.setText(Html.fromHtml(sclPostCO.sclQuizCO.title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvQuizTitle.setText(Html.fromHtml(sclPostCO.sclQuizCO.title));
        }

        shareCard.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED in both directions lets the card take its natural content
        // size rather than any screen limit.
        shareCard.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must run before drawing, or the card keeps zero width and height and draws
        // nothing.
        shareCard.layout(0, 0, shareCard.getMeasuredWidth(), shareCard.getMeasuredHeight());
        shareCard.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(shareCard.getMeasuredWidth(), shareCard.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // The background is painted first, or plain white when there is none, so the PNG is not
        // left transparent behind the text.
        Drawable bgDrawable = shareCard.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        shareCard.draw(canvas);

        return b;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case IConstants.WRITE_EXTERNAL_STORAGE_PERMISSION_CODE: {

                // Permissions are matched by name and not by position in the array, and share runs
                // only when write storage was granted; on denial nothing happens.
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        share();
                        return;
                    }
                }
            }
        }
    }

    private void populateTitle(){
        // A title flagged as a math equation goes to the WebView, and a title flagged as HTML goes
        // to the TextView; when neither flag is "1", both views keep their layout defaults.
        if (sclPostCO.sclQuizCO.isMathEquationTitle.equalsIgnoreCase("1")) {
            tvQuizTitle.setVisibility(View.GONE);
            // Kept INVISIBLE rather than GONE so it still takes its space while loading, and only
            // shown once the page has finished so a half-rendered title never flashes.
            wvQuizTitle.setVisibility(View.INVISIBLE);
            wvQuizTitle.getSettings().setJavaScriptEnabled(true);
            wvQuizTitle.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    wvQuizTitle.setVisibility(View.VISIBLE);
                }
            });
            wvQuizTitle.setBackgroundColor(Color.TRANSPARENT);
            wvQuizTitle.getSettings().setJavaScriptEnabled(true);
            wvQuizTitle.getSettings().setAppCacheEnabled(true);
            String data = AppUtilities.getHtmlTemplate();
            // The template's "{0}" placeholder is swapped for the raw title, so the title's own
            // markup ends up inside the page.
            data = data.replace("{0}", sclPostCO.sclQuizCO.title);
            // A null base URL with explicit type and encoding loads the built string directly
            // rather than fetching anything.
            wvQuizTitle.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        } else if (sclPostCO.sclQuizCO.isHtmlTitle.equalsIgnoreCase("1")) {
            // The WebView is removed from the layout so only the TextView takes up the title area.
            wvQuizTitle.setVisibility(View.GONE);
            tvQuizTitle.setVisibility(View.VISIBLE);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                tvQuizTitle.setText(Html.fromHtml(sclPostCO.sclQuizCO.title, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvQuizTitle.setText(Html.fromHtml(sclPostCO.sclQuizCO.title));
            }
        }
    }

}
