/*
 * Shows one question or article post to a tutor and lets them skip, claim, answer, give up on,
 * report or delete it. onCreate binds the views and asks the server for the post named by the
 * postId extra. The reply reaches onApiCallSuccess, which replaces sclPostCO and calls updateView
 * to fill in the text, the MCQ options and the attachments, and to start the countdown when the
 * current user holds the claim. While the tutor types, the answer is saved as a local draft.
 * Attachments are uploaded one at a time into imageAskList, and submitAnswerButton packs the text,
 * the uploaded files and the chosen options into sclPostCommentCO. Replies to every server call
 * are matched by API method in onApiCallSuccess; back and up return a summary of the post with
 * RESULT_CANCELED.
 */
package com.calsalio.android.activity.tutor_module;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coderfolk.multilamp.customView.MultiLamp;
import com.coderfolk.multilamp.model.Target;
import com.coderfolk.multilamp.shapes.Rectangle;
import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.FullScreenImage;
import com.calsalio.android.adapter.QuestionImageUploadAdapter;
import com.calsalio.android.co.AutoDraftCommentCO;
import com.calsalio.android.co.CmsLibraryAttachmentsCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.co.SclPostQuestionListCO;
import com.calsalio.android.co.SclUserMcqOptionCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.OkHttp3CountingFileRequestBody;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.dialog.ReportAbuseDialog;
import com.calsalio.android.fragment.FetchImage;
import com.calsalio.android.fragment.FragmentImageSlider;
import com.calsalio.android.model.ImageAsk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Buttons register this activity as their click listener and are handled in onViewClick by view
 * id. Server replies are handled in onApiCallSuccess, and results go back to the caller through
 * setResult.
 */
public class QuestionDetailView extends AbstractActivity {

    /**
     * The post on display. It starts as an empty SclPostCO and is replaced by the server copy when
     * getSclPostByPostId returns. The click handlers and the draft saver read its id and
     * sclPostQuestionCO, so they expect that fetch to have completed.
     */
    SclPostCO sclPostCO;
    TextView question_detail_title, question_detail_description, question_detail_time,question_detail_category_name_subject,dot_question_detail,question_detail_points;
    TextView read_more_question;
    EditText question_answer_edittext,hidden_edit_text;
    LinearLayout upload_attachment_q;
    Toolbar question_detail;
    /**
     * The answer payload sent to tutorSubmitAnswer. updateView sets its postId and claimedAnswer,
     * and the submit dialogs append attachments and set the comment text before Gson serializes
     * it.
     */
    private SclPostCommentCO sclPostCommentCO;
    Button question_detail_submitte_answer,question_detail_claim_button;
    /**
     * Points label taken from the "points" intent extra. updateView shows it, and back or up copy
     * it into the summary they return.
     */
    String points;
    SclPostAttachmentsCO sclPostAttachmentsCO;
    RecyclerView upload_answer_attachments;
    QuestionImageUploadAdapter questionImageUploadAdapter;
    /**
     * The entry of the upload most recently started. uploadUsingOkHttp replaces it on each call,
     * and both the progress callback and the uploadImage reply write into whichever entry it holds
     * at that moment.
     */
    ImageAsk imageAsk;
    /**
     * Set when an upload starts and cleared when its reply arrives or when an attachment is
     * deleted. submitAnswerButton refuses to send while it is true.
     */
    public boolean isUploading = false;
    /**
     * Attachments picked for the answer. The list is shared with questionImageUploadAdapter, which
     * draws it. The attachment button caps it at 5, and clearAttachment empties it when an answer
     * is submitted.
     */
    List<ImageAsk> imageAskList = new ArrayList<>();
    RelativeLayout premium_button_detail;
    /**
     * Server time in milliseconds, held as a string. It comes from the intent first and from the
     * claim reply later. setQuestionRemainingTimer measures elapsed claim time against it rather
     * than against the device clock.
     */
    String currentTimeMillis;
    /**
     * The post handed to the report popup when the report menu item is chosen.
     */
    public SclPostCO sclPostQuestionListCOAbused;

    LinearLayout skip_claim_view,giveup_answer_view,question_detail_attachment_button,submit_answer_view,answer_input_layout,question_attachment_list;
    LinearLayout mcq_option_tutor_answer;

    /**
     * Gates MCQ option taps in updateView. It becomes true when the current user already holds the
     * claim or presses the answer button.
     */
    public boolean isQuestionActive =false;

    RelativeLayout timer_view;
    TextView timer_text;
    /**
     * Countdown for the claim window, created by setQuestionRemainingTimer.
     */
    CountDownTimer mCountDownTimer;

    ProgressBar detailed_view_progress;

    RelativeLayout root_view_detailed_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail_view);

        // initializeView looks up views by id, so it must run after setContentView.
        initializeView();
    }

    /**
     * Binds views, wires click and text listeners, starts the post fetch and sets up draft saving
     * and the attachment strip. updateView runs later from the fetch reply and relies on the
     * fields bound here.
     */
    public void initializeView(){
        question_detail = findViewById(R.id.question_detail);
        setSupportActionBar(question_detail);
        getSupportActionBar().setTitle("Question Details");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        question_detail_title = (TextView)findViewById(R.id.question_detail_title);
        question_detail_description = (TextView)findViewById(R.id.question_detail_description);
        question_detail_time = (TextView)findViewById(R.id.question_detail_time);
        question_detail_category_name_subject = findViewById(R.id.question_detail_category_name_subject);
        dot_question_detail = (TextView)findViewById(R.id.dot_question_detail);
        question_detail_points = (TextView)findViewById(R.id.question_detail_points);
        question_answer_edittext = (EditText)findViewById(R.id.question_answer_edittext);
        upload_attachment_q = findViewById(R.id.upload_attachment_q);
        upload_answer_attachments = (RecyclerView)findViewById(R.id.upload_answer_attachments);

        skip_claim_view = findViewById(R.id.skip_claim_view);
        // Skip and claim are the first choice offered. updateView, or a successful claim, replaces
        // them with the give-up and answer row.
        skip_claim_view.setVisibility(View.VISIBLE);
        Button question_detail_skip_button = findViewById(R.id.question_detail_skip_button);
        question_detail_claim_button = findViewById(R.id.question_detail_claim_button);

        giveup_answer_view = findViewById(R.id.giveup_answer_view);

        Button give_up_button_question_detail = findViewById(R.id.give_up_button_question_detail);
        Button question_detail_answer = findViewById(R.id.question_detail_answer);

        submit_answer_view = findViewById(R.id.submit_answer_view);
        question_detail_attachment_button = findViewById(R.id.question_detail_attachment_button);
        question_detail_submitte_answer = findViewById(R.id.question_detail_submitte_answer);

        read_more_question = (TextView)findViewById(R.id.read_more_question);
        hidden_edit_text = findViewById(R.id.hidden_edit_text);
        question_attachment_list = findViewById(R.id.question_attachment_list);
        // Giving focus to hidden_edit_text keeps focus off question_answer_edittext at start. That
        // field's focus listener below hides the description while it has focus, so the
        // description is visible on first display.
        hidden_edit_text.requestFocus();

        timer_view =  findViewById(R.id.timer_view);
        timer_text = findViewById(R.id.timer_text);

        answer_input_layout = findViewById(R.id.answer_input_layout);

        premium_button_detail = findViewById(R.id.premium_button_detail);
        mcq_option_tutor_answer = findViewById(R.id.mcq_option_tutor_answer);

        root_view_detailed_view = findViewById(R.id.root_view_detailed_view);
        detailed_view_progress = findViewById(R.id.detailed_view_progress);


        read_more_question.setOnClickListener(this);
        question_detail_claim_button.setOnClickListener(this);
        question_detail_answer.setOnClickListener(this);
        question_detail_attachment_button.setOnClickListener(this);
        question_detail_skip_button.setOnClickListener(this);
        give_up_button_question_detail.setOnClickListener(this);
        question_detail_submitte_answer.setOnClickListener(this);

        sclPostCO = new SclPostCO();
        sclPostCommentCO = new SclPostCommentCO();
        sclPostAttachmentsCO = new SclPostAttachmentsCO();

        Intent intent = getIntent();
         // postId selects the post to fetch. points and currentTimeMillis are kept as strings for
         // the points label and the countdown.
         String postId = intent.getStringExtra("postId");
        points = intent.getStringExtra("points");
        currentTimeMillis = intent.getStringExtra("currentTimeMillis");

        // The spinner is hidden in the getSclPostByPostId branch of onApiCallSuccess, and the
        // content view is shown by updateView.
        detailed_view_progress.setVisibility(View.VISIBLE);
        CallApi callApi = new CallApi(API.getSclPostByPostId);
        callApi.addReqParams("postId",postId);
        callApi.processInBackground = true;
        processCallApi(callApi);


        // While the answer field has focus, the description gives way to a read-more link. Tapping
        // the link in onViewClick shows the description again.
        question_answer_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    read_more_question.setVisibility(View.VISIBLE);
                    question_detail_description.setVisibility(View.GONE);
                }else{
                    read_more_question.setVisibility(View.GONE);
                    question_detail_description.setVisibility(View.VISIBLE);
                }
            }
        });
        //text watch
        question_answer_edittext.addTextChangedListener(new TextWatcher() {
            private Timer timer=new Timer();
            private final long DELAY = 800;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The submit button looks active (green with white text) whenever the field holds
                // at least one character, spaces included. submitAnswerButton still trims the text
                // before its own emptiness check.
                if(s.toString().length() > 0){
                    question_detail_submitte_answer.setBackgroundResource(R.drawable.button_background_green);
                    question_detail_submitte_answer.setTextColor(Color.parseColor("#FFFFFF"));
                }else{

                    question_detail_submitte_answer.setBackgroundResource(R.drawable.button_background_fill_gray);
                    question_detail_submitte_answer.setTextColor(Color.parseColor("#828282"));
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            // Debounces draft saving. Each edit cancels the pending Timer and schedules a new one,
            // so the draft is written only after 800 ms without typing. The task is handed from
            // the Timer's own thread to the UI thread.
            @Override
            public void afterTextChanged(final Editable s) {
                timer.cancel();

                // save the draft once typing has paused
                timer = new Timer();
                // currentTimer keeps the Timer this task belongs to, because the timer field may
                // already hold a newer Timer by the time the task fires.
                final Timer currentTimer = timer;
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // The one-shot Timer is cancelled after it fires so its background
                                // thread ends.
                                currentTimer.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // sclPostCO.id is read when the task runs, so the draft is
                                        // keyed to the fetched post once the fetch has completed.
                                        setAutoDraftComment(sclPostCO.id);
                                    }
                                });
                            }
                        },
                        DELAY
                );
            }

        });

        // Horizontal strip showing the pending answer attachments from imageAskList.
        LinearLayoutManager mLayoutManagerAnswerImageUpload = new LinearLayoutManager(getApplicationContext(),RecyclerView.HORIZONTAL, false);
        upload_answer_attachments.setLayoutManager(mLayoutManagerAnswerImageUpload);
        upload_answer_attachments.setItemAnimator(new DefaultItemAnimator());
        questionImageUploadAdapter = new QuestionImageUploadAdapter(imageAskList, this);
        upload_answer_attachments.setAdapter(questionImageUploadAdapter);

        questionImageUploadAdapter.setImagDeleteClickListener(new QuestionImageUploadAdapter.ImageDeleteClickListner() {
            @Override
            public void onDeleteImageClick(View view, int position) {
                // Removing any entry clears isUploading, whichever entry it was. The strip
                // container is hidden when the last entry goes.
                imageAskList.remove(position);
                isUploading = false;
                if(imageAskList.size() == 0)
                    upload_attachment_q.setVisibility(View.GONE);
                questionImageUploadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(View view, int position) {
                // Only entries that already have a server URI open on tap. PDFs open from their
                // server URL and other files open full screen from their local URI; an entry still
                // uploading only shows a toast.
                ImageAsk tempImageModel = imageAskList.get(position);
                if (AppValidate.isNotEmpty(tempImageModel.getServerUri())) {
                   if(tempImageModel.getFileType().toLowerCase().contains("pdf")){
                       AppUtilities.showPdfFromUrl(QuestionDetailView.this, tempImageModel.getServerUri());
                   }
                    else {
                       Intent i = new Intent(QuestionDetailView.this, FullScreenImage.class);
                       i.putExtra("url", tempImageModel.getLocalUri());
                       startActivity(i);
                   }
                } else
                    Toast.makeText(QuestionDetailView.this, "Image uploading...", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Saves the trimmed, escaped answer as a local draft of type "TUTOR ANSWER" for this post. If
     * the lookup finds a stored draft (its code is non-null), the draft is updated, with each
     * single quote doubled, so "it's" is passed as "it''s". Otherwise the object returned by the
     * lookup is filled in and saved as a new record without the doubling. An empty postId writes
     * nothing.
     */
    private void setAutoDraftComment(String postId) {
        String comment=AppUtilities.escapeText(question_answer_edittext.getText().toString().trim());
        if (AppValidate.isNotEmpty(postId)) {
            AutoDraftCommentCO autoDraftCommentOldCO = AutoDraftCommentCO.getAutoDraftComment(postId, "TUTOR ANSWER");
            if (autoDraftCommentOldCO.code != null) {
                AutoDraftCommentCO.upateAutoDraftComment(comment.replaceAll("'", "''"), postId, "TUTOR ANSWER");
            } else {
                autoDraftCommentOldCO.objectId = postId;
                autoDraftCommentOldCO.objectType = "TUTOR ANSWER";
                autoDraftCommentOldCO.draftText = comment;
                autoDraftCommentOldCO.saveInDB();
            }
        }
    }

    /**
     * Fills the screen from the fetched sclPostCO. It is called from the getSclPostByPostId reply
     * once that reply holds a post.
     */
    public void updateView() {

        root_view_detailed_view.setVisibility(View.VISIBLE);
        // Binds the answer payload to this post. claimedAnswer "1" goes out with every submission
        // from this screen.
        sclPostCommentCO.postId = sclPostCO.id;
        sclPostCommentCO.claimedAnswer = "1";

        // Restores any saved draft and puts the cursor at its end. setText also fires the text
        // watcher, which schedules a save of the same text 800 ms later.
        AutoDraftCommentCO autoDraftCommentCO = AutoDraftCommentCO.getAutoDraftComment(sclPostCO.id, "TUTOR ANSWER");
        question_answer_edittext.setText(autoDraftCommentCO.draftText);
        question_answer_edittext.setSelection(question_answer_edittext.getText().length());

        //claimed by me
        if(sclPostCO.sclPostQuestionCO.claimedBy != null){
            UserCO userCO = UserCO.getUserCOFromDB();
            int claimedId = Integer.parseInt(sclPostCO.sclPostQuestionCO.claimedBy);
            int userId = Integer.parseInt(userCO.id);
            if(claimedId == userId){
                //visibility
                timer_view.setVisibility(View.VISIBLE);
                skip_claim_view.setVisibility(View.GONE);
                giveup_answer_view.setVisibility(View.VISIBLE);
                isQuestionActive = true;

                setQuestionRemainingTimer(currentTimeMillis);
            }
        }

        // The premium badge shows only when isPremium is exactly "1".
        if(sclPostCO.sclPostQuestionCO.isPremium.equals("1"))
            premium_button_detail.setVisibility(View.VISIBLE);
        else
            premium_button_detail.setVisibility(View.GONE);

        // createdDate is epoch milliseconds held as a string. It is parsed to a long and turned
        // into display text by AppUtilities.dateCalculation.
        String calculatedDate = AppUtilities.dateCalculation(Long.parseLong(sclPostCO.createdDate));
        String cateName = sclPostCO.categoryName +" ("+sclPostCO.subjectName+")";
        question_detail_category_name_subject.setText(cateName);


        // With points "15" the label reads "15 pts". With no points extra it reads "0", without
        // the suffix.
        String pointsString = (points == null) ? "0" : points + " pts";
        question_detail_points.setText(pointsString);
        question_detail_time.setText(calculatedDate);

        // Title and description come from the subjective or the MCQ part, chosen by the type
        // string; any other type leaves both unset. A post without a question part shows its
        // article instead. Text is unescaped and then parsed with Html.fromHtml so its markup
        // renders.
        if(sclPostCO.sclPostQuestionCO != null){
            //subjective
            if(sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE")){
                question_detail_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title)), TextView.BufferType.SPANNABLE);
                question_detail_description.setText( Html.fromHtml(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description)), TextView.BufferType.SPANNABLE);
            }
           //for mcq
            else if(sclPostCO.sclPostQuestionCO.type.equals("MCQ")){
                question_detail_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.title)), TextView.BufferType.SPANNABLE);
                question_detail_description.setText( Html.fromHtml(AppUtilities.unEscapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.description)), TextView.BufferType.SPANNABLE);

                // One option row is inflated per MCQ option, with no parent. Each row is tagged
                // with the option id and shows the option's bullet title and description.
                for(int i =0 ; i< sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {

                    final LayoutInflater inflater = (LayoutInflater) AppController.getInstance().getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.mcq_option_design, null);
                    view.setTag(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id);
                    final TextView tvOptionTitle = (TextView) view.findViewById(R.id.text_mcq_option_name);
                    final LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_mcq_option);
                    final LinearLayout linear_option_cap = view.findViewById(R.id.linear_option_cap);

                    tvOptionTitle.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);

                    TextView iv_mcq_option_title = view.findViewById(R.id.text_mcq_option_title);
                    iv_mcq_option_title.setText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).description);
                    // linearSingleOptionCap and linear_option_cap are looked up by the same id in
                    // the same row, so both refer to one view.
                    final LinearLayout linearSingleOptionCap = (LinearLayout) view.findViewById(R.id.linear_option_cap);
                    final ImageView iv_mcq_option_status = view.findViewById(R.id.iv_mcq_option_status);

                    final int pos = i;
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While isQuestionActive is true, each tap flips the option's
                            // isSelected flag and switches the circle between blue with white text
                            // and plain with dark text. Several options can be selected at once,
                            // and submitAnswerButton sends every selected one.
                            if(isQuestionActive) {
                                if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(pos).isSelected) {
                                    linearSingleOptionCap.setBackgroundResource(R.drawable.circle);
                                    tvOptionTitle.setTextColor(ContextCompat.getColor(QuestionDetailView.this.getApplicationContext(), R.color.dark_black));
                                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(pos).isSelected = false;
                                } else {
                                    linear_option_cap.setBackgroundResource(R.drawable.circle_blue);
                                    tvOptionTitle.setTextColor(ContextCompat.getColor(QuestionDetailView.this.getApplicationContext(), R.color.white));
                                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(pos).isSelected = true;
                                }
                            }
                        }
                    });
                    mcq_option_tutor_answer.addView(view);
                }
            }
        }
        // for articles
        else if(sclPostCO.sclPostArticlesCO != null){
            question_detail_title.setText(Html.fromHtml(AppUtilities.unEscapeText(sclPostCO.sclPostArticlesCO.title)), TextView.BufferType.SPANNABLE);
            question_detail_description.setText( Html.fromHtml(AppUtilities.unEscapeText(sclPostCO.sclPostArticlesCO.description)), TextView.BufferType.SPANNABLE);
        }

        // One thumbnail is added per post attachment. Images load their own URL, PDFs load their
        // preview image, and other types get no picture. Each view's id is its list index.
        if(sclPostCO.sclPostAttachmentsCOList.size() > 0){
            for(int i =0 ; i<sclPostCO.sclPostAttachmentsCOList.size() ; i++){
                question_attachment_list.setVisibility(View.VISIBLE);
                final SclPostAttachmentsCO sclPostAttachmentsCO = sclPostCO.sclPostAttachmentsCOList.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.question_atachment_layout,null);
                ImageView question_attachment = view.findViewById(R.id.question_attachment);
                view.setId(i);
                //for image
                if(sclPostAttachmentsCO.type.toLowerCase().contains("image")) {

                    Glide.with(AppController.getInstance().getApplicationContext()).load(sclPostAttachmentsCO.url).into(question_attachment);
                }
                //for pdf
                else if(sclPostAttachmentsCO.type.toLowerCase().contains("pdf")){
                    Glide.with(AppController.getInstance().getApplicationContext()).load(sclPostAttachmentsCO.previewImage).into(question_attachment);
                }
                final int pos = i;
                question_attachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An image opens the slider dialog with the whole attachment list and this
                        // index as the starting page. A PDF opens the URL of the attachment at
                        // this index.
                        if(sclPostAttachmentsCO.type.toLowerCase().contains("image")) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("images", new ArrayList<Parcelable>(sclPostCO.sclPostAttachmentsCOList));
                            bundle.putInt("position",pos); // Selected image position in viewPager
                            bundle.putString("isPdfShow","yes");
                            bundle.putInt("type",2);
                            bundle.putString("postType",sclPostCO.type);

                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            FragmentImageSlider newFragment = FragmentImageSlider.newInstance();
                            newFragment.setArguments(bundle);
                            newFragment.show(ft, "slideshow");
                        } else if(sclPostAttachmentsCO.type.toLowerCase().contains("pdf")){
                            if(sclPostCO.sclPostAttachmentsCOList.size() > 0)
                                AppUtilities.showPdfFromUrl(QuestionDetailView.this,sclPostCO.sclPostAttachmentsCOList.get(pos).url);
                        }
                    }
                });
                question_attachment_list.addView(view);
            }
        }

        // First-run hint: when "QUESTION_CLAIME" is in the stored guideViewList, a MultiLamp
        // highlight marks the claim button. The key is passed to AppUtilities.homeGuideFlow before
        // the highlight is built.
        if(AppUtilities.getListString("guideViewList").contains("QUESTION_CLAIME")) {
            MultiLamp multiLamp;
            multiLamp = new MultiLamp(QuestionDetailView.this);
            ArrayList<Target> targets = new ArrayList<>();

            targets.add(new Target(question_detail_claim_button, "Claim Question to Answer", 't', new Rectangle()));

            AppUtilities.homeGuideFlow("QUESTION_CLAIME");

            multiLamp.build(targets);
        }

    }

    /**
     * Handles clicks from the seven buttons wired in initializeView, by view id.
     */
    @Override
    protected void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.give_up_button_question_detail:

                // Give-up dialog. The reason is required: an empty field gets an error and the
                // dialog stays open. Otherwise giveUpButtonClick sends the reason and the dialog
                // closes.
                final AlertDialog.Builder dialog_mcq_submit_reason = new AlertDialog.Builder(this);
                final View dialog_mcq_submit_reason_view = getLayoutInflater().inflate(R.layout.fragment_mcq_submit_reason, null);
                final AlertDialog dialog2 = dialog_mcq_submit_reason.create();
                dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog2.setView(dialog_mcq_submit_reason_view, 0, 0, 0, 0);
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.setCancelable(true);
                dialog2.getWindow().getAttributes().gravity = Gravity.CENTER;

                final EditText give_up_reason = dialog_mcq_submit_reason_view.findViewById(R.id.et_describe_reason);
                TextView tv_cancel = dialog_mcq_submit_reason_view.findViewById(R.id.tv_cancel);
                TextView tv_submit = dialog_mcq_submit_reason_view.findViewById(R.id.tv_submit);



                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if((give_up_reason.getText().toString().length() == 0)){
                            give_up_reason.requestFocus();
                            give_up_reason.setError("Enter your reason to give up");
                        }else {
                            giveUpButtonClick(give_up_reason.getText().toString());
                            dialog2.dismiss();
                        }
                    }
                });

                dialog_mcq_submit_reason.setView(dialog_mcq_submit_reason_view);
                dialog2.show();

                break;
            case R.id.question_detail_skip_button:
                skipButtonClick();
                break;
            case R.id.question_detail_claim_button:
                onClickClaim();
                break;
            // Shows the description again and moves focus to the hidden field. The answer field
            // loses focus, and its listener then keeps read-more hidden.
            case R.id.read_more_question:
                read_more_question.setVisibility(View.GONE);
                question_detail_description.setVisibility(View.VISIBLE);
                hidden_edit_text.requestFocus();
                hidden_edit_text.setFocusable(true);
                break;
            case R.id.question_detail_attachment_button:

                // At most 5 attachments. Below that, a bottom dialog offers the gallery
                // (FetchImage) or the document picker (getDocument), and it closes after either
                // choice.
                if(imageAskList.size() >= 5){
                    Toast.makeText(this, "You can select only 5 attachments", Toast.LENGTH_SHORT).show();
                }else {
                    final AlertDialog.Builder op = new AlertDialog.Builder(this);
                    final View v1 = getLayoutInflater().inflate(R.layout.bottom_image_select_view, null);

                    final AlertDialog dialog = op.create();

                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    dialog.setView(v1, 0, 0, 0, 0);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
                    LinearLayout gallery = v1.findViewById(R.id.gallery_view);
                    LinearLayout library = v1.findViewById(R.id.library_view);

                    gallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickMediaButton();
                            dialog.dismiss();
                        }
                    });
                    library.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDocument();
                            dialog.dismiss();
                        }
                    });
                    op.setView(v1);
                    dialog.show();

                }

                break;
            case R.id.question_detail_submitte_answer:
                submitAnswerButton();
                break;
            // Hides both button rows and opens the answer input. It marks the question active so
            // MCQ taps count, and forces the soft keyboard up on the answer field.
            case R.id.question_detail_answer:
               onClickQuestionAnswerButton();
               question_answer_edittext.requestFocus();
               isQuestionActive = true;

                InputMethodManager imm  = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The report item keeps the post in sclPostQuestionListCOAbused and anchors the popup to
        // the report item's view.
        if (id == R.id.report_question) {
            sclPostQuestionListCOAbused = sclPostCO;
            reportContentPopUp(findViewById(R.id.report_question),sclPostQuestionListCOAbused);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the post's popup menu. Edit is always hidden. Delete shows when canIDelete allows it.
     * Notify-when-answered shows only for posts with an empty status that the user did not create.
     * Report shows only for posts created by someone else, judged by comparing createdBy with the
     * "id" preference.
     */
    public void reportContentPopUp(View view, final SclPostCO sclPostCOAbused) {
        //Creating the instance of PopupMenu
        final ContextThemeWrapper ctw = new ContextThemeWrapper(QuestionDetailView.this, R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.inflate(R.menu.post_menu);
        Menu menu2 = popup.getMenu();

        MenuItem itemDelete = menu2.findItem(R.id.menu_delete_post);
        MenuItem itemNotify = menu2.findItem(R.id.menu_notify_answered);
        MenuItem itemReport = menu2.findItem(R.id.menu_report_post);
        MenuItem itemEdit = menu2.findItem(R.id.menu_edit);
        itemEdit.setVisible(false);

        if (sclPostCOAbused.canIDelete()) {
            itemDelete.setVisible(true);
        } else {
            itemDelete.setVisible(false);
        }
        if(AppValidate.isEmpty(sclPostCOAbused.status) && !sclPostCOAbused.createdBy.equals(AppUtilities.readFromPref("id"))) {
            itemNotify.setVisible(true);
        } else {
            itemNotify.setVisible(false);
        }
        if(!sclPostCOAbused.createdBy.equals(AppUtilities.readFromPref("id"))) {
            itemReport.setVisible(true);
        } else {
            itemReport.setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_report_post:
                        showCustomAlertDialog(sclPostCOAbused.id, "POST");
                        return true;
                    case R.id.menu_notify_answered:
                        // Asks to be notified for this post. The success branch only shows a
                        // toast.
                        CallApi callApi = new CallApi(API.notifyWhenAnswered);
                        callApi.addReqParams("postId",sclPostCOAbused.id);
                        callApi.processInBackground = true;
                        processCallApi(callApi);
                        return true;
                    case R.id.menu_delete_post:
                        // Deletion runs only after "yes" in the confirm dialog. The deletePost
                        // branch of onApiCallSuccess then closes the screen with RESULT_OK.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(QuestionDetailView.this);
                        builder1.setMessage("Are you sure want to delete this Post?");
                        builder1.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                CallApi callApi = new CallApi(API.deletePost);
                                callApi.addReqParams("postId", sclPostCOAbused.id);
                                QuestionDetailView.this.processCallApi(callApi);
                            }
                        });
                        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show(); //showing popup menu
    }

    @Override
    protected void showCustomAlertDialog(String postId, String ObjectType) {
        FragmentManager fm = getSupportFragmentManager();
        ReportAbuseDialog ReportAbuseDialog = new ReportAbuseDialog();
        Bundle bundle = new Bundle();
        bundle.putString("objectId", postId);
        bundle.putString("ObjectType", ObjectType);
        ReportAbuseDialog.setArguments(bundle);
        ReportAbuseDialog.show(fm, "");
    }

    @Override
    protected String getTAG() {
        return QuestionDetailView.class.getSimpleName();
    }

    /**
     * Adds a FetchImage fragment, which has no container, to pick a file. The chosen file must be
     * within IConstants.MAX_FILE_SIZE and end in an image or PDF extension. For example,
     * "photo.JPG" lowercases to ".jpg" and uploads, while "notes.docx" is refused.
     */
    public void onClickMediaButton() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        FetchImage mFetchImage = new FetchImage();
        mFetchImage.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onFileSelected(Uri uri, File file) {
                if (FileUtils.getFileSize(file) > IConstants.MAX_FILE_SIZE) {
                    AppUtilities.showUserMessage(" File size is Greater than 5 mb ");
                } else {
                    String type = file.toString().toLowerCase().substring(file.toString().toLowerCase().lastIndexOf("."));
                    if (type.equals(".jpg") || type.equals(".jpeg") || type.equals(".png") || type.equals(".gif")) {
                        uploadUsingOkHttp(uri, file);
                    } else if (type.equals(".pdf")) {
                        uploadUsingOkHttp(uri, file);
                    } else {
                        AppUtilities.showUserMessage("Only Image and Pdf Allow");
                    }
                }
            }

            @Override
            public void onImageRemove() {
            }
        });
        Bundle bundle = new Bundle();

        mFetchImage.setArguments(bundle);
        fragmentTransaction.add(mFetchImage, "Select Image");
        fragmentTransaction.commit();
    }

    //for pdf
    private void getDocument() {
        String[] mimeTypes = {"application/pdf", "application/image"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 24);
    }

    /**
     * Checks run in order: trimmed text must be non-empty (for MCQ questions too), no upload may
     * be running, and the post must have a question part. SUBJECTIVE asks for confirmation and
     * then sends. Any other question type is handled as MCQ and needs at least one selected
     * option.
     */
    private void submitAnswerButton(){

        if(question_answer_edittext.getText().toString().trim().length() == 0){
            question_answer_edittext.requestFocus();
            question_answer_edittext.setError("Enter Answer");
        }else if(isUploading){
            AppUtilities.showUserMessage("Image Uploading...");
        }else if(sclPostCO.sclPostQuestionCO != null){
            //for subjective
            if(sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE")) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setMessage("Are you sure to Submit the Answer?");

                builder.setCancelable(true);

                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Each attachment becomes a SclPostAttachmentsCO with objectType
                                // "comment" and is appended to the payload. The strip is then
                                // emptied and the local draft deleted, both before the request is
                                // sent.
                                for (int i = 0; i < imageAskList.size(); i++) {

                                    SclPostAttachmentsCO sclPostAttachmentsCO1 = new SclPostAttachmentsCO();
                                    sclPostAttachmentsCO1.objectType = "comment";
                                    sclPostAttachmentsCO1.type = imageAskList.get(i).getFileType();
                                    sclPostAttachmentsCO1.name = imageAskList.get(i).getFileName();
                                    sclPostAttachmentsCO1.title = imageAskList.get(i).getFileName();
                                    sclPostAttachmentsCO1.url = imageAskList.get(i).getServerUri();
                                    sclPostAttachmentsCO1.fileSize = imageAskList.get(i).getFileSize();
                                    sclPostAttachmentsCO1.previewImage = imageAskList.get(i).getPreviewImage();
                                    sclPostAttachmentsCO1.pageCounts = imageAskList.get(i).getPageCount();

                                    sclPostCommentCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO1);
                                }
                                clearAttachment();
                                new AutoDraftCommentCO().deleteFromDB(sclPostCO.id);
                                sclPostCommentCO.comment = AppUtilities.escapeText(question_answer_edittext.getText().toString().trim());
                                String sclPostCommentJson = AppController.gson.toJson(sclPostCommentCO);
                                CallApi callApi = new CallApi(API.tutorSubmitAnswer);
                                callApi.addReqParams("sclPostCommentCO", sclPostCommentJson);
                                callApi.addReqParams("questionType", "SUBJECTIVE");
                                callApi.processInBackground = true;
                                processCallApi(callApi);
                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
            else {
                //for mcq
                Boolean isSelected = false;

                // Stops at the first selected option. If no option is selected, a message is shown
                // and no dialog opens.
                for(int j = 0; j < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); j++) {

                    if(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(j).isSelected){
                        isSelected = true;
                        break;
                    }
                }
                if(!isSelected){
                    AppUtilities.showUserMessage("Select Correct Answer");
                } else{
                    // option selected in mcq

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setMessage("Are you sure you want to submit answer !");

                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Attachments are copied into the payload the same way as for
                                    // subjective answers.
                                    for (int i = 0; i < imageAskList.size(); i++) {

                                        SclPostAttachmentsCO sclPostAttachmentsCO1 = new SclPostAttachmentsCO();
                                        sclPostAttachmentsCO1.objectType = "comment";
                                        sclPostAttachmentsCO1.type = imageAskList.get(i).getFileType();
                                        sclPostAttachmentsCO1.name = imageAskList.get(i).getFileName();
                                        sclPostAttachmentsCO1.title = imageAskList.get(i).getFileName();
                                        sclPostAttachmentsCO1.url = imageAskList.get(i).getServerUri();
                                        sclPostAttachmentsCO1.fileSize = imageAskList.get(i).getFileSize();
                                        sclPostAttachmentsCO1.previewImage = imageAskList.get(i).getPreviewImage();
                                        sclPostAttachmentsCO1.pageCounts = imageAskList.get(i).getPageCount();

                                        sclPostCommentCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO1);
                                    }
                                    clearAttachment();

                                    List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();
                                    UserCO userCO = UserCO.getUserCOFromDB();

                                    List<String> selectedOptions = new ArrayList<>();

                                    // Each selected option becomes a SclUserMcqOptionCO carrying
                                    // the current user's id, and its bullet title is collected.
                                    // Selecting B and D yields two records, and ["B","D"] is
                                    // joined by AppUtilities.getCommaSeparatedString into
                                    // selectedMcqOption.
                                    for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                                        if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected) {

                                            SclUserMcqOptionCO sclUserMcqOptionCO = new SclUserMcqOptionCO();
                                            sclUserMcqOptionCO.mcqId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).mcqId;
                                            sclUserMcqOptionCO.mcqOptionId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id;
                                            sclUserMcqOptionCO.userId = userCO.id;
                                            selectedOptions.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);

                                            sclUserMcqOptionCOList.add(sclUserMcqOptionCO);
                                        }
                                    }
                                        new AutoDraftCommentCO().deleteFromDB(sclPostCO.id);
                                        sclPostCommentCO.comment = AppUtilities.escapeText(question_answer_edittext.getText().toString().trim());

                                        String selectedOptionsString = AppUtilities.getCommaSeparatedString(selectedOptions);
                                        sclPostCommentCO.selectedMcqOption =selectedOptionsString;

                                        String sclPost = AppController.gson.toJson(sclPostCommentCO);
                                    String sclUserMcqOptionJson = AppController.gson.toJson(sclUserMcqOptionCOList);

                                        // The MCQ request carries the comment JSON, the type "MCQ"
                                        // and the list of chosen-option records.
                                        final CallApi callApi = new CallApi(API.tutorSubmitAnswer);
                                        callApi.addReqParams("sclPostCommentCO", sclPost);
                                        callApi.addReqParams("questionType", "MCQ");
                                    callApi.addReqParams("sclUserMcqOptionCOList", sclUserMcqOptionJson);
                                        callApi.processInBackground = true;
                                        processCallApi(callApi);
                                        dialog.cancel();
                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    }

    /**
     * Empties the attachment list and redraws the strip. The strip container's visibility is left
     * as it is.
     */
    private void clearAttachment() {

        imageAskList.clear();
        questionImageUploadAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the post id and the required reason. The reply closes the screen with RESULT_OK.
     */
    private void giveUpButtonClick(String reason){
        CallApi callApi = new CallApi(API.ttr_giveUpQuestion);
        callApi.addReqParams("postId",sclPostCO.id);
        callApi.addReqParams("reason",reason);
        processCallApi(callApi);
    }

    /**
     * On success the screen closes with RESULT_OK and the post's JSON.
     */
    private void skipButtonClick(){
        CallApi callApi = new CallApi(API.ttr_skipQuestion);
        callApi.addReqParams("postId",sclPostCO.id);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }

    /**
     * Replaces both button rows with the answer input and the submit row.
     */
    private void onClickQuestionAnswerButton(){
                skip_claim_view.setVisibility(View.GONE);
                giveup_answer_view.setVisibility(View.GONE);
                answer_input_layout.setVisibility(View.VISIBLE);
                submit_answer_view.setVisibility(View.VISIBLE);
    }

    /**
     * On success the claim branch of onApiCallSuccess records the claim and starts the countdown.
     */
    private void onClickClaim(){
        CallApi callApi = new CallApi(API.ttr_claimQuestion);
        callApi.addReqParams("postId",sclPostCO.id);
        callApi.processInBackground = true;
        processCallApi(callApi);
    }


    /**
     * Starts the countdown only when claimedTime is set. Time left is the allowed time minus
     * (server now − claimedTime), all in milliseconds. For example, allowed 1800000, claimed at
     * 1000000 and now 1600000 leaves 1800000 − 600000 = 1200000, shown as "00 : 20 : 00".
     */
    public void setQuestionRemainingTimer(String currentTimeMillis){

        if(sclPostCO.sclPostQuestionCO.claimedTime != null){

            long totalClaimTime = Long.parseLong(sclPostCO.sclPostQuestionCO.claimerTimeToAnswer);
            long timeSpent = Long.parseLong(currentTimeMillis) - Long.parseLong(sclPostCO.sclPostQuestionCO.claimedTime);

            long timeLeft = totalClaimTime - timeSpent;

            mCountDownTimer = new CountDownTimer(timeLeft, 1000) {
                public void onTick(long millisUntilFinished) {

                    // For 3723000 ms left: seconds = 3723 % 60 = 3, minutes = 62 % 60 = 2, hours =
                    // 1 % 24 = 1. The text reads "Time Remaining : 01 : 02 : 03". Hours wrap at
                    // 24.
                    int seconds = (int) (millisUntilFinished / 1000) % 60 ;
                    long minutes = ((millisUntilFinished / (1000*60)) % 60);
                    int hours   = ((int) ((millisUntilFinished / (1000*60*60)) % 24));

                    timer_text.setText("Time Remaining : "+String.format("%02d",hours) + " : " + String.format("%02d",minutes) + " : " + String.format("%02d",seconds));

                    // Hides the timer row when a tick shows all zeros, as well as on finish.
                    if(hours == 0 && minutes == 0 && seconds == 0){
                        timer_view.setVisibility(View.GONE);
                    }
                }

                public void onFinish() {
                    timer_view.setVisibility(View.GONE);
                }
            }.start();
        }

    }

    /**
     * Matches the finished call by its API method name and runs the branch for that call.
     */
    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {


        if (API.ttr_skipQuestion.method.equals(callApi.networkActivity.method)) {
           String sclPostCOString = AppController.gson.toJson(sclPostCO);
            Intent intent = new Intent();
            intent.putExtra("sclPostCO",sclPostCOString);
            setResult(RESULT_OK, intent);
            finish();

        }else if (API.ttr_claimQuestion.method.equals(callApi.networkActivity.method)) {

            // The claim reply gives the allowed time and the server's current time. Storing that
            // time as claimedTime makes time spent 0, so the countdown starts from the full
            // allowance. For example, "1800000" shows "00 : 30 : 00".
            Map responseMap = (Map) response;

            String claimedTIme = (String)responseMap.get("claimerTimeToAnswer");
            currentTimeMillis = (String) responseMap.get("currentTimeMillis");

            sclPostCO.sclPostQuestionCO.claimerTimeToAnswer = claimedTIme;
            sclPostCO.sclPostQuestionCO.claimedTime = currentTimeMillis;


          timer_view.setVisibility(View.VISIBLE);
          skip_claim_view.setVisibility(View.GONE);
          giveup_answer_view.setVisibility(View.VISIBLE);
          UserCO userCO = UserCO.getUserCOFromDB();

          // Recording the current user as claimer keeps the summary returned by back or up in step
          // with the claim.
          sclPostCO.sclPostQuestionCO.claimedBy = userCO.id;

           setQuestionRemainingTimer(currentTimeMillis);

        }else if (API.ttr_giveUpQuestion.method.equals(callApi.networkActivity.method)) {
            
            // The reply's message is read, but the screen closes with RESULT_OK just as after a
            // skip.
            Map responseMap = (Map) response;
            String message = (String)responseMap.get("message");

            String sclPostCOString = AppController.gson.toJson(sclPostCO);
            Intent intent = new Intent();
            intent.putExtra("sclPostCO",sclPostCOString);
            setResult(RESULT_OK, intent);
            finish();

        }else if (API.tutorSubmitAnswer.method.equals(callApi.networkActivity.method)) {

            String sclPostCOString = AppController.gson.toJson(sclPostCO);
            Intent intent = new Intent();
            intent.putExtra("sclPostCO",sclPostCOString);
            setResult(RESULT_OK, intent);
            finish();
        }
        else if (API.uploadImage.method.equals(callApi.networkActivity.method)) {

            // The cmsLibraryAttachmentsCO map from the reply is serialized back to JSON and parsed
            // into a typed object. Its size, page count, preview and file path complete the
            // imageAsk entry.
            String url1 = AppController.gson.toJson(((Map)response).get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO = AppController.gson.fromJson(url1, CmsLibraryAttachmentsCO.class);

            imageAsk.setFileSize(cmsLibraryAttachmentsCO.fileSize);
            imageAsk.setPageCount(cmsLibraryAttachmentsCO.pageCount);
            imageAsk.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);
            imageAsk.setServerUri(cmsLibraryAttachmentsCO.filePath);
            imageAsk.setStatus("file attached successfully");
            isUploading = false;
            questionImageUploadAdapter.notifyDataSetChanged();
        }
        else if (API.getSclPostByPostId.method.equals(callApi.networkActivity.method)) {

            detailed_view_progress.setVisibility(View.GONE);
            // Gson writes a missing value as the text "null". When the reply holds no post,
            // updateView is not run and the content view is never made visible by this code.
            String response1 = AppController.gson.toJson(((Map)response).get("sclPostCO"));

            if(!response1.equalsIgnoreCase("null")){
                sclPostCO = AppController.gson.fromJson(response1, SclPostCO.class);
                updateView();
            }

        }

        else if (API.notifyWhenAnswered.method.equals(callApi.networkActivity.method)) {

           Toast.makeText(this, "You will be notified when answered.", Toast.LENGTH_SHORT).show();


        }

        else if (API.deletePost.method.equals(callApi.networkActivity.method)) {

            String sclPostCOString = AppController.gson.toJson(sclPostCO);
            Intent intent = new Intent();
            intent.putExtra("sclPostCO",sclPostCOString);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Adds the entry with progress 0 before sending, so the strip shows it at once. Progress
     * callbacks are passed to the UI thread before they update the entry and redraw the adapter.
     */
    public void uploadUsingOkHttp(Uri data, File file) {

        upload_attachment_q.setVisibility(View.VISIBLE);

        isUploading = true;
        imageAsk = new ImageAsk();
        imageAsk.setLocalUri(data.toString());
        imageAsk.setFileType(FileUtils.getMimeTypeForFile(QuestionDetailView.this,data));
        imageAsk.setFileName(file.getName());
        imageAsk.setFiletitle(file.getName());
        imageAsk.setProgress(String.valueOf(0));
        imageAskList.add(imageAsk);
        questionImageUploadAdapter.notifyDataSetChanged();

        CallApi callApi = new CallApi(API.uploadImage);
        callApi.processInBackground = true;
        // uploadType "POST" is sent as a request parameter together with the file.
        callApi.addReqParams("uploadType", "POST");
        callApi.addFile(file, new OkHttp3CountingFileRequestBody.ProgressListener() {
            @Override
            public void transferred(final int progress) {
                QuestionDetailView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageAsk.setProgress(String.valueOf(progress));
                        questionImageUploadAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        processCallApi(callApi);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up leaves the screen the same way as back, through onDismiss.
        onDismiss();
        return true;
    }

    @Override
    protected void onActivityResult ( int requestCode,int resultCode, Intent data){

        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(data);
        // Handles the document picker started by getDocument. Any other request code, or a
        // cancelled pick, is ignored.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            // Any exception here is shown as a message and nothing is uploaded. This includes a
            // file name with no dot, where lastIndexOf gives -1 and substring throws.
            try {
                Uri data1 = data.getData();
                File file = FileUtils.from(getApplicationContext(), data1);
                if (FileUtils.getFileSize(file) > IConstants.MAX_FILE_SIZE) {
                    AppUtilities.showUserMessage(" File size is Greater than 5 mb ");
                } else {
                    String type = file.toString().toLowerCase()
                            .substring(file.toString().toLowerCase().lastIndexOf("."));
                    if (type.equals(".jpg") || type.equals(".jpeg") || type.equals(".png") || type.equals(".gif")) {
                        questionImageUploadAdapter.notifyDataSetChanged();
                        uploadUsingOkHttp(data1, file);
                    } else if (type.equals(".pdf")) {
                        questionImageUploadAdapter.notifyDataSetChanged();
                        uploadUsingOkHttp(data1, file);
                    } else {
                        AppUtilities.showUserMessage("Only Image and Pdf Allow");
                    }
                }
            } catch (Exception e) {
                AppUtilities.showUserMessage("Unable to attach file");
            }
        }


    }
    @Override
    public void onBackPressed() {


        // Builds a list-row summary of the post with its title, points and claim fields. It
        // returns the summary, plus the server time, with RESULT_CANCELED.
        SclPostQuestionListCO sclPostQuestionListCO = new SclPostQuestionListCO();
        sclPostQuestionListCO.id = sclPostCO.id;
        sclPostQuestionListCO.type =sclPostCO.type;
        sclPostQuestionListCO.typeId =sclPostCO.typeId;
        sclPostQuestionListCO.createdDate =sclPostCO.createdDate;
        sclPostQuestionListCO.categoryName =sclPostCO.categoryName;
        sclPostQuestionListCO.subjectName =sclPostCO.subjectName;
        if(sclPostCO.sclPostQuestionCO != null){
            if(sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE")){
                sclPostQuestionListCO.title = sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title;
            }else if(sclPostCO.sclPostQuestionCO.type.equals("MCQ")){
                sclPostQuestionListCO.title = sclPostCO.sclPostQuestionCO.sclPostMcqCO.title;
            }
        }else if(sclPostCO.sclPostArticlesCO != null){
            sclPostQuestionListCO.title = sclPostCO.sclPostArticlesCO.title;
        }
        sclPostQuestionListCO.points =points;
        sclPostQuestionListCO.claimedBy =sclPostCO.sclPostQuestionCO.claimedBy;
        sclPostQuestionListCO.claimerTimeToAnswer =sclPostCO.sclPostQuestionCO.claimerTimeToAnswer;
        sclPostQuestionListCO.questionClaimedTime = sclPostCO.sclPostQuestionCO.claimedTime;
        sclPostQuestionListCO.categoryId = sclPostCO.defaultCategoryId;
        sclPostQuestionListCO.isScienceMathSubject = sclPostCO.isScienceMathSubject;


        String sclPostCO1 = AppController.gson.toJson(sclPostQuestionListCO);
        Intent intent = new Intent();
        intent.putExtra("sclPostCO",sclPostCO1);
        intent.putExtra("currentTimeMillis",currentTimeMillis);
        setResult(RESULT_CANCELED, intent);
        finish();
        // finish and setResult have already run, so the result above is the one delivered.
        super.onBackPressed();

    }

    /**
     * Builds the same summary as onBackPressed and finishes with RESULT_CANCELED. Any change to
     * the summary fields has to be made in both methods.
     */
    public void onDismiss() {

        SclPostQuestionListCO sclPostQuestionListCO = new SclPostQuestionListCO();
        sclPostQuestionListCO.id = sclPostCO.id;
        sclPostQuestionListCO.type =sclPostCO.type;
        sclPostQuestionListCO.typeId =sclPostCO.typeId;
        sclPostQuestionListCO.createdDate =sclPostCO.createdDate;
        sclPostQuestionListCO.categoryName =sclPostCO.categoryName;
        sclPostQuestionListCO.subjectName =sclPostCO.subjectName;
        if(sclPostCO.sclPostQuestionCO != null){
            if(sclPostCO.sclPostQuestionCO.type.equals("SUBJECTIVE")){
                sclPostQuestionListCO.title = sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title;
            }else if(sclPostCO.sclPostQuestionCO.type.equals("MCQ")){
                sclPostQuestionListCO.title = sclPostCO.sclPostQuestionCO.sclPostMcqCO.title;
            }
        }else if(sclPostCO.sclPostArticlesCO != null){
            sclPostQuestionListCO.title = sclPostCO.sclPostArticlesCO.title;
        }
        sclPostQuestionListCO.points =points;
        sclPostQuestionListCO.claimedBy =sclPostCO.sclPostQuestionCO.claimedBy;
        sclPostQuestionListCO.claimerTimeToAnswer =sclPostCO.sclPostQuestionCO.claimerTimeToAnswer;
        sclPostQuestionListCO.questionClaimedTime = sclPostCO.sclPostQuestionCO.claimedTime;
        sclPostQuestionListCO.categoryId = sclPostCO.defaultCategoryId;
        sclPostQuestionListCO.isScienceMathSubject = sclPostCO.isScienceMathSubject;


        String sclPostCO1 = AppController.gson.toJson(sclPostQuestionListCO);
        Intent intent = new Intent();
        intent.putExtra("sclPostCO",sclPostCO1);
        intent.putExtra("currentTimeMillis",currentTimeMillis);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

}
