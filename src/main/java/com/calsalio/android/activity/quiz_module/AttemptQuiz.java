/*
 * Runs a timed quiz screen. In onCreate it either requests the quiz from the startQuiz API or
 * restores a copy saved in preferences under "QUIZ_RESUME_CO" plus the post id. The answers live
 * in the shared sclPostCO model: the adapter's click callbacks write into it, onPause saves it
 * along with the remaining seconds, and onResume reloads it. Submission turns the model into
 * SclUserQuizAttemptsCO JSON for the submitQuiz API. Losing the network, confirming back
 * navigation or closing the success popup returns the post JSON with result code 11 and finishes.
 */
package com.calsalio.android.activity.quiz_module;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.adapter.AttemptQuizAdapter;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclQuizCO;
import com.calsalio.android.co.SclQuizQuestionOptionsCO;
import com.calsalio.android.co.SclQuizQuestionsCO;
import com.calsalio.android.co.SclUserQuizAttemptQuestionCO;
import com.calsalio.android.co.SclUserQuizAttemptsCO;
import com.calsalio.android.co.SclUserQuizResumeQuestionsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.constants.API;
import com.calsalio.android.dialog.PostShare;
import com.calsalio.android.fragment.FragmentImageSlider;
import com.calsalio.android.impl.GlideApp;
import com.calsalio.android.interfaces.InternetCheckListner;
import com.calsalio.android.receivers.NetworkChangeReceiverQuiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AttemptQuiz extends AbstractActivity {

    /**
     * Header views: quiz_time shows the full quiz length in minutes, and quiz_timer shows the live
     * countdown as "HH : MM : SS".
     */
    TextView quiz_title, question_count, quiz_timer, quiz_time, quiz_poits;
    Button submit_test;
    RecyclerView quiz_recycler_view;
    AttemptQuizAdapter attemptQuizAdapter;
    /**
     * The single model the whole screen reads and writes. It is replaced whole when the API
     * responds or a saved copy is restored, so any reference taken from it earlier goes stale.
     */
    SclPostCO sclPostCO;
    ImageView quiz_hidden_img_view;
    CountDownTimer mCountDownTimer;
    RelativeLayout quiz_root_view;
    /**
     * URLs that testImage loads, one by one, into the hidden image view.
     */
    List<String> imgList = new ArrayList<>();
    WebView quiz_title_web;
    /**
     * Set once the submit API succeeds, so that onPause stops saving resumable progress after the
     * quiz is done.
     */
    public boolean isFinish = false;
    /**
     * False during onCreate, so the first onResume skips the preference restore that onCreate has
     * just done. Each later onResume reloads the saved progress.
     */
    boolean shouldExecuteOnResume;
    /**
     * Stays true unless the startQuiz response has an empty time. While true, onPause saves the
     * remaining seconds and submitQuiz works out the elapsed time.
     */
    public boolean isUnLimited = true;
    /**
     * Milliseconds left, refreshed on every timer tick. onPause and submitQuiz convert it to
     * seconds.
     */
    public long millisRemaining = 0;
    public ProgressBar progressBar;
    /**
     * Both come from the launching intent: "resume" picks the start path in onCreate, and postId
     * keys the saved progress and the startQuiz request.
     */
    public String resume,postId;
    private NetworkChangeReceiverQuiz mNetworkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attempt_quiz);

        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // broadcast connectivity change
        mNetworkReceiver = new NetworkChangeReceiverQuiz();
        // Must run before onNetDetect can fire. onDestroy unregisters the receiver again.
        registerNetworkBroadcastForNougat();

        // hide keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = findViewById(R.id.toolbar_quiz);
        quiz_title = findViewById(R.id.quiz_title);
        quiz_title_web = findViewById(R.id.quiz_title_web);
        question_count = findViewById(R.id.question_count);
        quiz_time = findViewById(R.id.quiz_time);
        quiz_poits = findViewById(R.id.quiz_poits);
        quiz_root_view = findViewById(R.id.quiz_root_view);
        submit_test = findViewById(R.id.submit_test);
        submit_test.setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        quiz_timer = findViewById(R.id.quiz_timer);
        // Placeholder shown until the quiz data arrives and startTimer begins ticking.
        quiz_timer.setText("00 : 00 : 00 ");
        quiz_recycler_view = findViewById(R.id.quiz_recycler_view);
        // Makes the first onResume a no-op, because the block below already loads the quiz.
        shouldExecuteOnResume = false;

        quiz_hidden_img_view = findViewById(R.id.quiz_hidden_img_view);

        sclPostCO=new SclPostCO();
        // The adapter starts on the list of a blank SclPostCO. Each load path later swaps in the
        // real list and calls notifyDataSetChanged.
        attemptQuizAdapter = new AttemptQuizAdapter(this, sclPostCO.sclQuizCO.sclQuizQuestionCOList);
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(this);
        quiz_recycler_view.setLayoutManager(mLayoutManager);
        quiz_recycler_view.setItemAnimator(new DefaultItemAnimator());
        quiz_recycler_view.setAdapter(attemptQuizAdapter);

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            postId = intent.getStringExtra("postId");
            resume = intent.getStringExtra("resume");


        }
        progressBar = new ProgressBar(this);
        // "yes" always fetches a fresh attempt from the server. Any other value tries the saved
        // progress first and falls back to the API when nothing is saved or the saved copy has no
        // questions.
        if (resume.equals("yes")) {
            callQuizApi();

        } else {
            String scl = AppUtilities.readFromPref("QUIZ_RESUME_CO"+postId);
            if (AppValidate.isNotEmpty(scl)) {
                // Restores answers and remaining seconds exactly as onPause saved them. The time
                // field already holds seconds here, so setQuizData starts the timer without the
                // minutes conversion.
                sclPostCO = AppController.gson.fromJson(scl, SclPostCO.class);
                if(AppValidate.isEmpty(sclPostCO.sclQuizCO.sclQuizQuestionCOList)) {
                    callQuizApi();
                }
                else {
                    attemptQuizAdapter.sclQuizQuestionCOList=sclPostCO.sclQuizCO.sclQuizQuestionCOList;
                    attemptQuizAdapter.notifyDataSetChanged();
                    setQuizData(sclPostCO.sclQuizCO);
                }

            } else {
                callQuizApi();

            }
        }

        // Registered once. The callbacks always read the current sclPostCO, so they keep working
        // after the model is replaced.
        adapterClicks();

        NetworkChangeReceiverQuiz.bindListener(new InternetCheckListner() {
            @Override
            public void onNetDetect(String data) {
                // When connectivity drops, the attempt is marked RESUME and handed back with
                // result code 11. finish() then triggers onPause, which saves the answers and
                // remaining time for a later resume.
                if (data.equals("OFFLINE")) {

                    // Does nothing until a post with an id has loaded, so an offline signal before
                    // the first response leaves the screen open.
                    if (sclPostCO != null && AppValidate.isNotEmpty(sclPostCO.id))  {
                        sclPostCO.isBackClicked = true;
                        sclPostCO.sclQuizCO.quizAttemptStatus = "RESUME";
                        sclPostCO = AppUtilities.preSetSclPostCO(sclPostCO);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO));
                        setResult(11, returnIntent);
                        finish();
                    }
                }
            }
        });
    }

    public void callQuizApi(){
        // invalidateCache makes every start request go to the server. onApiCallSuccess handles the
        // reply on the startQuiz branch.
        CallApi call = new CallApi(API.startQuiz);
        call.addReqParams("postId", postId);
        call.invalidateCache = true;
        processCallApi(call);
    }

    public void adapterClicks() {

        // Every callback indexes sclPostCO by the positions the adapter passes in, so the adapter
        // list and the model list must be the same list.
        attemptQuizAdapter.setQuizClickListener(new AttemptQuizAdapter.QuizOptionClickLIstner() {
            @Override


            // single answer: toggle the option and recolor all options
            public void onOptionSingleAnswerClick(View view, int questionPosition, int optionPosition ,LinearLayout optionsLayout) {

                // Radio-style behaviour: every other option of this question is cleared before the
                // clicked one is toggled. Example: with B selected, a click on C clears B and
                // selects C; a click on B again leaves nothing selected.
                for (int j = 0; j < sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.size(); j++) {
                    if (j != optionPosition) {
                        sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(j).userAnswer = false;
                    }
                }
                if ( sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(optionPosition).userAnswer==true) {
                    sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(optionPosition).userAnswer = false;

                }
                else {
                    sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(optionPosition).userAnswer = true;
                    // Only a new selection scrolls on to the next question (questionPosition + 1).
                    // Posting it lets the scroll run after this click is handled.
                    quiz_recycler_view.post(new Runnable() {
                        @Override
                        public void run() {
                            quiz_recycler_view.smoothScrollToPosition(questionPosition + 1);
                        }
                    });
                }

                // Repaints every option of the question, not only the clicked one, because the
                // clear above may have changed others. Each option view is found by a tag equal to
                // its option id.
                for (int i = 0; i < sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.size(); i++) {
                    {
                        View v = optionsLayout.findViewWithTag(sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(i).id);
                        TextView quiz_option_sequence = v.findViewById(R.id.quiz_option_sequence);
                        LinearLayout quiz_option_root_view=v.findViewById(R.id.quiz_option_root_view);
                        LinearLayout option_background_layout=v.findViewById(R.id.option_background_layout);
                        if (sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(i).userAnswer) {
                            // Selected options get white sequence text, a blue border and a blue
                            // circle. Unselected ones get dark text, a white border and the plain
                            // circle.
                            quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                            quiz_option_root_view.setBackgroundResource(R.drawable.blue_border);
                            option_background_layout.setBackgroundResource(R.drawable.quiz_option_blue_circle);
                        } else {
                            quiz_option_sequence.setTextColor(Color.parseColor("#303b41"));
                            quiz_option_root_view.setBackgroundResource(R.drawable.full_white_border);
                            option_background_layout.setBackgroundResource(R.drawable.quiz_option_circle_main);

                        }
                    }

                }
            }


            // multiple answers: toggle the option and recolor all options

            @Override
            public void onOptionMultiAnswerClick(View view, int questionPosition, int optionPosition , LinearLayout optionsLayout) {
                // Checkbox-style behaviour: only the clicked option flips, and the other
                // selections stay. No auto-scroll, since several answers may still be chosen.
                if (sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(optionPosition).userAnswer == true) {
                    sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(optionPosition).userAnswer = false;
                } else {
                    sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(optionPosition).userAnswer = true;
                }
                // Same repaint as the single-answer case, using the option id as the view tag.
                for (int i = 0; i < sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.size(); i++) {
                    {
                        View v = optionsLayout.findViewWithTag(sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(i).id);
                        TextView quiz_option_sequence = v.findViewById(R.id.quiz_option_sequence);
                        LinearLayout quiz_option_root_view=v.findViewById(R.id.quiz_option_root_view);
                        LinearLayout option_background_layout=v.findViewById(R.id.option_background_layout);
                        if (sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclQuizQuestionOptionsCOList.get(i).userAnswer) {
                            quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                            quiz_option_root_view.setBackgroundResource(R.drawable.blue_border);
                            option_background_layout.setBackgroundResource(R.drawable.quiz_option_blue_circle);
                        } else {
                            quiz_option_sequence.setTextColor(Color.parseColor("#303b41"));
                            quiz_option_root_view.setBackgroundResource(R.drawable.full_white_border);
                            option_background_layout.setBackgroundResource(R.drawable.quiz_option_circle_main);

                        }
                    }

                }
            }

            @Override
            public void onQuestionImageClick(View view, int questionPosition, int attachentPosition) {
                List<SclPostAttachmentsCO> sclPostAttachmentsCO = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition).sclPostAttachmentsCOList;
                // The branch depends on the type of the clicked attachment. The slider always
                // opens at position 0 whichever attachment was tapped.
                if (sclPostAttachmentsCO.get(attachentPosition).type.toLowerCase().contains("pdf")) {
                    // A PDF in the first slot opens in the PDF viewer directly.
                    if (attachentPosition == 0 && sclPostAttachmentsCO.get(attachentPosition).type.toLowerCase().contains("pdf"))
                        AppUtilities.showPdfFromUrl(AttemptQuiz.this, sclPostAttachmentsCO.get(attachentPosition).url);
                    else if (attachentPosition == 1 && sclPostAttachmentsCO.get(attachentPosition).type.toLowerCase().contains("pdf")) {
                        // In the second slot, more than two attachments opens the whole list in
                        // the slider; exactly two opens this one as a PDF.
                        if (sclPostAttachmentsCO.size() > 2)
                            callImageView(sclPostAttachmentsCO);
                        else
                            AppUtilities.showPdfFromUrl(AttemptQuiz.this, sclPostAttachmentsCO.get(attachentPosition).url);
                    } else if (attachentPosition == 0 && sclPostAttachmentsCO.get(attachentPosition).type.toLowerCase().contains("image")) {
                        callImageView(sclPostAttachmentsCO);
                    } else if (attachentPosition == 1 && sclPostAttachmentsCO.get(attachentPosition).type.toLowerCase().contains("image")) {
                        if (sclPostAttachmentsCO.size() > 2)
                            callImageView(sclPostAttachmentsCO);
                        else
                            AppUtilities.showPdfFromUrl(AttemptQuiz.this, sclPostAttachmentsCO.get(attachentPosition).url);
                    } else {
                        callImageView(sclPostAttachmentsCO);
                    }

                } else {
                    // For a non-PDF tap, the slider opens only if the first attachment has a URL;
                    // otherwise a toast reports that the image is missing.
                    if (AppValidate.isNotEmpty(sclPostAttachmentsCO.get(0).url))
                        callImageView(sclPostAttachmentsCO);
                    else
                        Toast.makeText(AttemptQuiz.this, "image not found", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onOptionImageClick(View view, int questionPosition, int optionPosition) {

                // Each option carries at most one attachment, so an image is wrapped in a one-item
                // list for the slider. Types that match neither "pdf" nor "image" do nothing.
                SclPostAttachmentsCO sclPostAttachmentsCO = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition)
                        .sclQuizQuestionOptionsCOList.get(optionPosition).sclPostAttachmentsCO;
                if (sclPostAttachmentsCO.type.toLowerCase().contains("pdf")) {
                    AppUtilities.showPdfFromUrl(AttemptQuiz.this, sclPostAttachmentsCO.url);
                } else if (sclPostAttachmentsCO.type.toLowerCase().contains("image")) {

                    List<SclPostAttachmentsCO> sclPostAttachmentsCOList = new ArrayList<>();
                    sclPostAttachmentsCOList.add(sclPostAttachmentsCO);

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("images", new ArrayList<Parcelable>(sclPostAttachmentsCOList));
                    bundle.putString("isPdfShow", "yes");
                    bundle.putInt("position", 0);
                    bundle.putInt("type", 2);
                    bundle.putString("postType", "QUIZ");
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    FragmentImageSlider newFragment = FragmentImageSlider.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            }

            @Override
            public void onAnswerTextType(int questionPosition, String natAnswer) {

                // Typed answers are stored on the question in the model. quizSubmitData reads
                // natAnswer for NAT questions, and onPause saves both fields.
                SclQuizQuestionsCO sclQuizQuestionsCO = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(questionPosition);
                sclQuizQuestionsCO.natAnswer = natAnswer;
                sclQuizQuestionsCO.natAnswerbyUser = natAnswer;
            }
        });
    }


    /**
     * Opens FragmentImageSlider as a dialog tagged "slideshow" over the given attachments,
     * starting at index 0, with the same bundle keys the option-image path uses.
     */
    public void callImageView(List<SclPostAttachmentsCO> sclPostAttachmentsCO) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", new ArrayList<Parcelable>(sclPostAttachmentsCO));
        bundle.putString("isPdfShow", "yes");
        bundle.putInt("position", 0);
        bundle.putInt("type", 2);
        bundle.putString("postType", "QUIZ");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentImageSlider newFragment = FragmentImageSlider.newInstance();
        newFragment.setArguments(bundle);
        newFragment.show(ft, "slideshow");
    }


    public void startTimer(long milliSeconds) {
        // Ticks once per second. Each call replaces mCountDownTimer, so callers such as onResume
        // rely on onPause having cancelled the previous timer.
        mCountDownTimer = new CountDownTimer(milliSeconds, 1000) {
            public void onTick(long millisUntilFinished) {
                millisRemaining = millisUntilFinished;
                // Splits the remaining time into clock fields. Example: 3,725,000 ms gives 1 hour,
                // 2 minutes and 5 seconds, shown as "01 : 02 : 05".
                long seconds = (int) (millisUntilFinished / 1000) % 60;
                long mills = (int) (millisUntilFinished / (1000 * 60) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                quiz_timer.setText(String.format("%02d", hours) + " : " + String.format("%02d", mills) + " : " + String.format("%02d", seconds));

                if (mills == 0 && seconds == 0) {
                    quiz_timer.setText(String.format("%02d", hours) + " : " + String.format("%02d", mills) + " : " + String.format("%02d", seconds));
                }
            }

            public void onFinish() {
                millisRemaining = 0;
                quiz_timer.setText("00 : 00 : 00");

                // Auto-submits only when time is positive. A quiz with no time limit has time "0",
                // so its zero-length timer ends without submitting.
                if (Long.parseLong(sclPostCO.sclQuizCO.time) > 0) {
                    submitQuiz();
                }

            }
        }.start();

    }


    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        // Submitting asks for confirmation first, through a custom dialog layout with cancel and
        // submit buttons.
        if (id == R.id.submit_test) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            LayoutInflater inflater = getLayoutInflater();
            int layout = R.layout.quiz_submit_confirm_popup_layout;
            View dialogView = inflater.inflate(layout, null);
            builder.setView(dialogView);

            TextView cancel_quiz = dialogView.findViewById(R.id.cancel_quiz);
            TextView submit_quiz = dialogView.findViewById(R.id.submit_quiz);

            final AlertDialog alertDialog = builder.create();

            cancel_quiz.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            submit_quiz.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The timer is cancelled before submitting so that onFinish cannot send a
                    // second submission.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    submitQuiz();
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }

    }

    public void submitQuiz() {
        // Builds the answers from the current model and sends them to the submitQuiz API as one
        // JSON request parameter.
        List<SclUserQuizAttemptQuestionCO> submitData = quizSubmitData();
        SclUserQuizAttemptsCO sclUserQuizAttemptsCO = new SclUserQuizAttemptsCO();
        sclUserQuizAttemptsCO.quizId = sclPostCO.sclQuizCO.id;
        // The elapsed time is the full length in seconds (fixedTime) minus what is left. Example:
        // 1800 − 600 = 1200 seconds. With no time limit, attemptTime keeps whatever value the
        // model already had.
        if (isUnLimited) {
            long timRemian = TimeUnit.MILLISECONDS.toSeconds(millisRemaining);
            long attmept = Long.parseLong(sclPostCO.sclQuizCO.fixedTime) - timRemian;
            sclPostCO.sclQuizCO.attemptTime = String.valueOf(attmept);
        }

        sclUserQuizAttemptsCO.timeTaken = sclPostCO.sclQuizCO.attemptTime;
        sclUserQuizAttemptsCO.sclUserQuizAttemptQuestionCOList.addAll(submitData);
        String submitString = AppController.gson.toJson(sclUserQuizAttemptsCO);
        CallApi call = new CallApi(API.submitQuiz);
        call.addReqParams("sclUserQuizAttemptsCO", submitString);
        call.invalidateCache = true;
        processCallApi(call);
    }


    @Override
    protected String getTAG() {
        return AttemptQuiz.class.getSimpleName();
    }


    @Override
    protected void onApiCallSuccess(Object response, CallApi call) {
        // Routes each response by comparing the call's method with the start, submit and save
        // endpoints.
        if (API.startQuiz.method.equals(call.networkActivity.method)) {
            Map<String, Object> obj = (Map<String, Object>) response;
            // Re-serialises the "sclPostCO" entry of the generic map so Gson can parse it into the
            // typed model. A missing entry serialises to the string "null", which is treated as no
            // quiz.
            String sclJson = AppController.gson.toJson(obj.get("sclPostCO"));
            if (AppValidate.isEmpty(sclJson) || "null".equals(sclJson)) {
                Toast.makeText(this, "No Quiz Found", Toast.LENGTH_SHORT).show();
            } else {
                quiz_root_view.setVisibility(View.VISIBLE);
                sclPostCO = AppController.gson.fromJson(sclJson, SclPostCO.class);
                attemptQuizAdapter.sclQuizQuestionCOList = sclPostCO.sclQuizCO.sclQuizQuestionCOList;
                attemptQuizAdapter.notifyDataSetChanged();
                if (sclPostCO.sclQuizCO.id != null) {
                    // An empty time means no limit: isUnLimited turns false and the time becomes
                    // "0", giving a zero-length timer.
                    if (AppValidate.isEmpty(sclPostCO.sclQuizCO.time)) {
                        isUnLimited = false;
                        sclPostCO.sclQuizCO.time = "0";
                    }
                    sclPostCO.sclQuizCO.time = sclPostCO.sclQuizCO.time == null ? "0" : sclPostCO.sclQuizCO.time;
                    // minutes to seconds
                    long time = Long.parseLong(sclPostCO.sclQuizCO.time) * 60;
                    sclPostCO.sclQuizCO.time = String.valueOf(time);
                    sclPostCO.sclQuizCO.fixedTime = sclPostCO.sclQuizCO.time;
                    setQuizData(sclPostCO.sclQuizCO);

                }
            }

                } else if (API.submitQuiz.method.equals(call.networkActivity.method)) {
        Map<String, Object> obj = (Map<String, Object>) response;
        String sclJson = AppController.gson.toJson(obj.get("sclPostCO"));
        // The response replaces the model, so showCustomDialog and the popup buttons act on the
        // server's post.
        sclPostCO = AppController.gson.fromJson(sclJson, SclPostCO.class);
        // Drops the saved progress so a later start does not restore a submitted attempt. Setting
        // isFinish stops onPause from saving it again.
        AppUtilities.removeFromPref("QUIZ_RESUME_CO"+postId);
        String scl = AppUtilities.readFromPref("QUIZ_RESUME_CO"+postId);
        isFinish = true;

        // Skips the popup when the activity is already closing, for example when the submit came
        // from the timer after the user left.
        if (isFinishing() == false) {
            showCustomDialog();
        }
    } else if (API.savePostByUserId.
    method.equals(call.networkActivity.method)){
        Toast.makeText(this, "Post Saved Successfully", Toast.LENGTH_SHORT).show();
    }
}

    /**
     * Expects time and fixedTime already in seconds. Both load paths in onCreate and onResume meet
     * this. Starts a new countdown on every call.
     */
    public void setQuizData(SclQuizCO sclQuizCO) {

        setQuizTitle(sclQuizCO);
        question_count.setText(sclQuizCO.noOfQuestion + " Questions");
        // Shows the full length, not the time left. Example: fixedTime 1800 shows "30 minutes".
        long minutes=Long.parseLong(sclQuizCO.fixedTime)/60;
        quiz_time.setText(minutes + " minutes");
        quiz_poits.setText(sclPostCO.sclQuizCO.points + " Points");
        // Seconds to milliseconds for CountDownTimer. Example: 600 seconds gives 600,000 ms.
        long time = Long.parseLong(sclQuizCO.time) * 1000;
        startTimer(time);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the exit confirmation dialog.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.quiz_menu, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share_quiz:
                PostShare sheet = new PostShare();
                // Opens the share sheet for the current post.
                sheet.newInstance(sclPostCO).show(getSupportFragmentManager(), "post_share");
                return true;
            case R.id.save_quiz:
                // Saving runs as a background call. The branch breaks instead of returning, so the
                // result comes from the superclass handler. The toast appears in onApiCallSuccess.
                CallApi callSaveQuiz = new CallApi(API.savePostByUserId);
                callSaveQuiz.addReqParams("postId", sclPostCO.id);
                callSaveQuiz.processInBackground=true;
                processCallApi(callSaveQuiz);
                break;
            case R.id.quiz_copy_link:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the post's shareLink to the clipboard as plain text.
                ClipData clip = ClipData.newPlainText("copy link", sclPostCO.shareLink);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Link Copied", Toast.LENGTH_SHORT).show();
                return true;

        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    protected void onResume() {
        super.onResume();
         // Restores after a pause by reloading what onPause saved and restarting the timer from
         // the saved remaining seconds. Nothing happens if no progress was saved.
         if (shouldExecuteOnResume) {
              String scl = AppUtilities.readFromPref("QUIZ_RESUME_CO"+postId);
              if (AppValidate.isNotEmpty(scl)) {
                 sclPostCO = AppController.gson.fromJson(scl, SclPostCO.class);
                  attemptQuizAdapter.sclQuizQuestionCOList=sclPostCO.sclQuizCO.sclQuizQuestionCOList;
                  attemptQuizAdapter.notifyDataSetChanged();
                  setQuizData(sclPostCO.sclQuizCO);

              }
          } else {
                   shouldExecuteOnResume = true;
           }

    }

    @Override
    protected void onPause() {
        // stop the timer and save progress so the quiz can be resumed

        if (isFinish == false) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                // Overwrites time with the seconds left. Example: 600,000 ms becomes "600", which
                // onResume or onCreate turns back into a 600-second countdown.
                if (isUnLimited) {
                    long url = TimeUnit.MILLISECONDS.toSeconds(millisRemaining);
                    sclPostCO.sclQuizCO.time = String.valueOf(url);
                }

                String quizdata = AppController.gson.toJson(sclPostCO);
                AppUtilities.writeToPref("QUIZ_RESUME_CO"+postId, quizdata);


            }

        }
        super.onPause();
    }


    public List<SclUserQuizAttemptQuestionCO> quizSubmitData() {
        List<SclUserQuizAttemptQuestionCO> sclList = new ArrayList<>();

        // Builds one answer per question, skipping PARAGRAPH_BASED entries.
        for (int i = 0; i < sclPostCO.sclQuizCO.sclQuizQuestionCOList.size(); i++) {
            if (!sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).type.equalsIgnoreCase("PARAGRAPH_BASED")) {
                SclUserQuizAttemptQuestionCO sclUserQuizAttemptQuestionCO = new SclUserQuizAttemptQuestionCO();
                sclUserQuizAttemptQuestionCO.questionId = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).id;

                // NAT questions send the typed text. Other types send the ids of the selected
                // options, joined by getCommaSeparatedString, so no selection passes an empty
                // list.
                if (sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).type.equalsIgnoreCase("NAT"))
                    sclUserQuizAttemptQuestionCO.selectedAnswer = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).natAnswer;
                else {
                    List<String> optionList = new ArrayList<>();
                    for (int j = 0; j < sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclQuizQuestionOptionsCOList.size(); j++) {
                        SclQuizQuestionOptionsCO sclQuizQuestionOptionsCO = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclQuizQuestionOptionsCOList.get(j);
                        if (sclQuizQuestionOptionsCO.userAnswer)
                            optionList.add(sclQuizQuestionOptionsCO.id);
                    }
                    sclUserQuizAttemptQuestionCO.selectedAnswer = AppUtilities.getCommaSeparatedString(optionList);
                }
                sclList.add(sclUserQuizAttemptQuestionCO);
            }
        }
        return sclList;
    }


    /**
     * Walks every question attachment and every option attachment. The shared progress bar is
     * shown before each request and hidden when any request succeeds or fails.
     */
    public void downloadAllImages() {
        for (int i = 0; i < sclPostCO.sclQuizCO.sclQuizQuestionCOList.size(); i++) {
            for (int j = 0; j < sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclPostAttachmentsCOList.size(); j++) {
                progressBar.setVisibility(View.VISIBLE);
                String url = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclPostAttachmentsCOList.get(j).url;
                Glide.with(this)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    });

            }
            for (int k = 0; k < sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclQuizQuestionOptionsCOList.size(); k++) {
                // Options without an attachment are skipped. Question attachment lists are read
                // without a null check.
                if (sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclQuizQuestionOptionsCOList.get(k).sclPostAttachmentsCO != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    String url = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclQuizQuestionOptionsCOList.get(k).sclPostAttachmentsCO.url;
                    Glide.with(this)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        });

                }
            }
        }
    }


    /**
     * show popup after the quiz has been submitted
     */
    private void showCustomDialog() {
        // The popup cannot be cancelled, so the user must pick either close or view result to
        // leave.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.quiz_success_popup_layout, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        ImageView close_quiz_popup = dialogView.findViewById(R.id.close_quiz_popup);
        LinearLayout quiz_result_button = dialogView.findViewById(R.id.quiz_result_button);
        final AlertDialog alertDialog = builder.create();
        close_quiz_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Close hands the post back with result code 11, like back navigation, but without
                // setting quizAttemptStatus.
                if (sclPostCO != null && AppValidate.isNotEmpty(sclPostCO.id)) {
                    sclPostCO.isBackClicked = true;
                    sclPostCO = AppUtilities.preSetSclPostCO(sclPostCO);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO));
                    setResult(11, returnIntent);
                    finish();
                }

            }
        });
        quiz_result_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // Opens QuizResult for the post and finishes this screen, so back navigation does
                // not return to the finished attempt.
                Intent intent = new Intent(AttemptQuiz.this, QuizResult.class);
                intent.putExtra("postId", sclPostCO.id);
                startActivity(intent);
                finish();

            }
        });

        alertDialog.setCancelable(false);
        alertDialog.show();


    }

    /**
     * Loads each URL in imgList into the hidden image view in turn and shows a toast for each
     * failure or success.
     */
    public void testImage() {
        for (int i = 0; i < imgList.size(); i++) {
            GlideApp.with(this)
                    .load(imgList.get(i))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Toast.makeText(AttemptQuiz.this, "fail", Toast.LENGTH_SHORT).show();
                            Log.e("TAG", "Error loading image", e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Toast.makeText(AttemptQuiz.this, "ss", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    })
                    .into(quiz_hidden_img_view);
        }
    }

    /**
     * Same walk and answer format as quizSubmitData, but builds resume-question objects.
     */
    public List<SclUserQuizResumeQuestionsCO> quizResumeSubmitData() {
        List<SclUserQuizResumeQuestionsCO> sclList = new ArrayList<>();

        for (int i = 0; i < sclPostCO.sclQuizCO.sclQuizQuestionCOList.size(); i++) {
            if (!sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).type.equalsIgnoreCase("PARAGRAPH_BASED")) {
                SclUserQuizResumeQuestionsCO sclUserQuizResumeQuestionsCO = new SclUserQuizResumeQuestionsCO();
                sclUserQuizResumeQuestionsCO.questionId = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).id;

                if (sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).type.equalsIgnoreCase("NAT"))
                    sclUserQuizResumeQuestionsCO.selectedAnswer = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).natAnswer;
                else {
                    List<String> optionList = new ArrayList<>();
                    for (int j = 0; j < sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclQuizQuestionOptionsCOList.size(); j++) {
                        SclQuizQuestionOptionsCO sclQuizQuestionOptionsCO = sclPostCO.sclQuizCO.sclQuizQuestionCOList.get(i).sclQuizQuestionOptionsCOList.get(j);
                        if (sclQuizQuestionOptionsCO.userAnswer)
                            optionList.add(sclQuizQuestionOptionsCO.id);
                    }
                    sclUserQuizResumeQuestionsCO.selectedAnswer = AppUtilities.getCommaSeparatedString(optionList);
                }
                sclList.add(sclUserQuizResumeQuestionsCO);
            }
        }
        return sclList;
    }


    private void setQuizTitle(SclQuizCO sclQuizCO){
        // Chosen by string flags. "1" in isMathEquationTitle renders the title in the WebView, "1"
        // in isHtmlTitle renders HTML in the TextView, and anything else shows plain unescaped
        // text.
        if(sclQuizCO.isMathEquationTitle.equalsIgnoreCase("1")){
            quiz_title.setVisibility(View.GONE);
            // The WebView stays invisible until onPageFinished, so the title appears only after
            // the page has loaded.
            quiz_title_web.setVisibility(View.INVISIBLE);
            quiz_title_web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    quiz_title_web.setVisibility(View.VISIBLE);
                }
            });
            // The title is put into the "{0}" slot of the HTML template. It is then base64-encoded
            // and loaded with a "base64" encoding, so its characters are not read as URL syntax.
            String markDownHtml = AppUtilities.getHtmlTemplate().replace("{0}", sclQuizCO.title);
            quiz_title_web.setBackgroundColor(Color.TRANSPARENT);
            quiz_title_web.getSettings().setJavaScriptEnabled(true);
            quiz_title_web.getSettings().setAppCacheEnabled(true);
            String base64 = Base64.encodeToString(markDownHtml.getBytes(), Base64.DEFAULT);
            quiz_title_web.loadData(base64, "text/html; charset=UTF-8", "base64");
        }
        else if (sclQuizCO.isHtmlTitle.equalsIgnoreCase("1")) {
            quiz_title_web.setVisibility(View.GONE);
            quiz_title.setVisibility(View.VISIBLE);
            // Html.fromHtml handles <img> tags, so "<image" is rewritten first, letting
            // PicassoImageGetter fetch the images into the TextView.
            String title = AppUtilities.unEscapeText(sclQuizCO.title.replace("<image", "<img"));
            ImageGetter imgGetter = new PicassoImageGetter(quiz_title);
            // The flags overload of fromHtml needs API 24 and above. Older versions use the
            // deprecated form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                quiz_title.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY, imgGetter, null));
            } else
                quiz_title.setText(Html.fromHtml(title, imgGetter, null));
        } else {
            quiz_title_web.setVisibility(View.GONE);
            quiz_title.setVisibility(View.VISIBLE);
            quiz_title.setText(AppUtilities.unEscapeText(sclQuizCO.title));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back asks for confirmation. On yes, the attempt is marked RESUME, returned with result
        // code 11 and the activity finishes, after which onPause saves progress. It does nothing
        // if no post has loaded.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (sclPostCO != null && AppValidate.isNotEmpty(sclPostCO.id) ) {
                    sclPostCO.isBackClicked = true;
                    sclPostCO.sclQuizCO.quizAttemptStatus="RESUME";
                    sclPostCO = AppUtilities.preSetSclPostCO(sclPostCO);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO));
                    setResult( 11, returnIntent);
                    finish();
                }

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // Passes result 11 from a child screen, such as QuizResult, up to the caller. The JSON is
        // parsed and re-serialised, then this screen finishes too.
        if (resultCode == 11)
        {
            if (returnedIntent != null) {
                String sclPostCOString = returnedIntent.getStringExtra("scl_post_co_string");
                Intent returnIntent = new Intent();
                SclPostCO sclPostCO1= AppController.gson.fromJson(sclPostCOString, SclPostCO.class);
                returnIntent.putExtra("scl_post_co_string", AppController.gson.toJson(sclPostCO1));
                setResult( 11, returnIntent);
                finish();
            }

        }

    }


    // Register BroadcastReceiver to track network connection changes.
    @TargetApi(Build.VERSION_CODES.N)
    private void registerNetworkBroadcastForNougat() {
        // Both branches register the same receiver, so it is registered only on API 23 and above.
        // Below that no receiver exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    protected void unregisterNetworkChanges() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which happens below API 23. The exception is caught and logged.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterNetworkChanges();
    }
}
