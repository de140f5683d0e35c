/*
 * Shows the comments of one social post, or one comment with its replies, and lets the user write,
 * like, delete, rate, report and attach files to them. initializeView picks the mode from the
 * launch extras: comment mode loads the first chunk of comments and pages the rest by id as the
 * list scrolls, while reply mode loads one comment with its replies and then polls for newer
 * replies every 10 seconds. Every request goes through processCallApi, and onApiCallSuccess
 * branches on the request's method to update sclPostCommentCOList, the counters and the adapter.
 * Click handlers store the tapped row in commentPosition or replyPosition so the later response
 * knows which entry to change. Attachments upload as soon as they are picked and block sending
 * until every one has finished, and the input text is saved as a draft 800 ms after typing stops.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calsalio.android.R;
import com.calsalio.android.activity.tutor_module.ModeratorProfile;
import com.calsalio.android.adapter.CommentAttachmentAdapter;
import com.calsalio.android.adapter.SclPostCommentAdapter;
import com.calsalio.android.co.AutoDraftCommentCO;
import com.calsalio.android.co.CmnAbuseReportsCO;
import com.calsalio.android.co.CmsLibraryAttachmentsCO;
import com.calsalio.android.co.SclCommentReplyCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.OkHttp3CountingFileRequestBody;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.dialog.DialogReportPost;
import com.calsalio.android.dialog.ReportAbuseDialog;
import com.calsalio.android.fragment.FetchImage;
import com.calsalio.android.fragment.FragmentImageSlider;
import com.calsalio.android.impl.CustomTypefaceSpan;
import com.calsalio.android.model.ImageAsk;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the abuse listener through onPostAbused, which reads objectType and objectId to
 * decide which item the report is about. A reply-mode copy of this screen is launched from comment
 * mode with startActivityForResult, and both back paths end the screen with a result that the
 * launching screen reads.
 */
public class SclPostComment extends AbstractActivity implements DialogReportPost.onPostAbusedListener {
    /**
     * isReply selects reply behaviour for sending, paging, draft keys and the adapter, while
     * forReply decides whether the reply and discuss buttons open a new reply screen (false) or
     * only raise the keyboard (true); initializeView sets both together from the launch extras.
     */
    public boolean isReply = false,forReply=false;
    /**
     * Index of the reply inside its comment's reply list, set when a reply delete is confirmed and
     * read by the deleteReply response.
     */
    int replyPosition;
    /**
     * Row index in sclPostCommentCOList recorded by the click handlers and read back by the
     * matching responses (delete, reply, mark as best, thanks, convert). It holds one value, so it
     * refers to the row of the most recent tap that set it; it starts at 0, which is the single
     * row in reply mode.
     */
    int commentPosition;
    /**
     * Comment total shown in the header, taken from the size of the server's id list rather than
     * from the rows loaded; sending adds one, deleting removes one with a floor of 0, and the
     * value is copied into sclPostCO.totalComments.
     */
    int commentCount;
    /**
     * Next offsets into sclPostCommentIdList and replyIdList for paging. Both start at chunkSize
     * because the first chunk comes with the initial response, and each page request advances them
     * by a full chunk before its response arrives.
     */
    protected int index, indexReply;
    /**
     * Page size sent by the server as a string; it is parsed wherever it is used, so a non-numeric
     * value throws at that point.
     */
    String chunkSize;
    /**
     * Newest reply id known to this screen, sent with each latest-reply poll so the request is
     * anchored after it; "0" when the comment has no known replies.
     */
    public String lastReplyId;
    private EditText comment_input;
    LinearLayout comment_notify_view;
    RecyclerView recycler_view_comment;
    ProgressBar progressBar_comment;
    boolean isImageButtonClick=true;
    /**
     * Id and type of the item being reported; onPostAbused acts only on the types "COMMENT" and
     * "REPLY" and sends nothing for any other value.
     */
    public String objectType,objectId;
    SwipeRefreshLayout swipeToRefresh_comment_reply_section;
    /**
     * Attachments picked for the next comment or reply, in pick order; the gallery and library
     * buttons refuse a sixth one, and send copies the list into the request and then clears it.
     */
    List<ImageAsk> imageAskList=new ArrayList<>();
    /**
     * Maps each upload request to the attachment it carries. It is keyed by identity, so the
     * response finds its entry through the exact CallApi instance even when several uploads run at
     * once; each entry is removed when its response arrives.
     */
    private final Map<CallApi, ImageAsk> pendingUploads = new IdentityHashMap<>();
    private SclPostCommentCO sclPostCommentCO;
    SclPostCO sclPostCO;
    public LinearLayout user_post_text;
    public TextView comment_post_user_refrence_text;
    private TextView reply_to_text,replied_response;
    private ImageView reply_cancel_image;
    LinearLayout comment_image_layout;
    ImageButton comment_attachment_button;
    Float progress;
    /**
     * True while an attachment is uploading; send refuses to post while it is set. It is set when
     * an upload starts and recomputed from imageAskList whenever an upload finishes or an
     * attachment is removed.
     */
    public boolean isUploading=false;
    CommentAttachmentAdapter commentAttachmentAdapter;
    /**
     * The attachment created by the most recent uploadUsingOkHttp call; each upload also keeps its
     * own reference, so this field only points at the newest one.
     */
    ImageAsk imageAsk;
    private Typeface typeface300, typeface400Regular, typeface700Bold;
    /**
     * Reply object reused across sends: each send overwrites its text and attachment list, and
     * commentId is filled once the target comment is known.
     */
    SclCommentReplyCO sclCommentReplyCO;
    SclPostAttachmentsCO sclPostAttachmentsCO;
    /**
     * "1" when the screen was opened with an isDirectLand extra; together with isReply it decides
     * which result back navigation returns.
     */
    public String isDirectLand = "0";
    private RelativeLayout reply_to_layout;
    /**
     * Scratch list holding the raw maps of the latest list response.
     */
    private List<Map>  tempList;
    /**
     * Full id lists from the server, used to page through comments and replies; replyIdList also
     * grows with ids found by polling.
     */
    List<Map> sclPostCommentIdList, replyIdList;
    /**
     * The rows shown in the recycler; notifyDataSetChange hands this list to the adapter, so
     * changes here show once the adapter is notified.
     */
    List<SclPostCommentCO> sclPostCommentCOList;
    private SclPostCommentAdapter sclPostCommentAdapter;
    /**
     * Stays null until polling starts; getLatestReply treats a non-null handler as a loop already
     * running, and onDestroy uses it to stop the loop.
     */
    Handler handler = null;
    private Runnable getLatestReplyRunnable;
    /**
     * Set when a page request is sent and cleared by its response, so scrolling cannot send a
     * second page request while one is in flight.
     */
    protected Boolean isLoadOnce = false, isLoadOnceReply = false;
    /**
     * Thank-you and best-answer counts from the server, kept as strings and parsed with
     * Integer.parseInt when changed; they are also written into the adapter's question object so
     * its buttons reflect them.
     */
    public String thankYouAnswerCounts ="0",bestAnswerCounts = "0";
    /**
     * Cleared by a send tap and set again by the addComment or replyComment response, so repeated
     * taps post only once per response.
     */
    public boolean isSend=true;


    /**
     * The list is created before initializeView because the adapter built there is given this
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scl_post_comment);
        sclPostCommentCOList=new ArrayList<>();
        initializeView();
    }

    /**
     * Binds the views, decides between comment mode and reply mode from the launch extras, starts
     * the first load for that mode and installs the click, scroll, text and refresh listeners. The
     * listeners read isReply and forReply when events fire, so the mode chosen here governs their
     * behaviour for the life of the screen.
     */
    private void initializeView() {
        Toolbar toolbar = findViewById(R.id.toolbar_comments);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recycler_view_comment = findViewById(R.id.comment_recycler);
        replied_response = findViewById(R.id.replied_response);
        ImageView send_image = findViewById(R.id.send_button);
        comment_input = findViewById(R.id.comment_input);
        reply_to_text = findViewById(R.id.reply_to_text);
        reply_to_layout = findViewById(R.id.reply_to_layout);
        reply_cancel_image = findViewById(R.id.reply_cancel_image);
        comment_image_layout=findViewById(R.id.comment_image_layout);
        comment_attachment_button=findViewById(R.id.comment_attachment_button);
        LinearLayout gallery_view=findViewById(R.id.gallery_view);
        LinearLayout library_view=findViewById(R.id.library_view);
        progressBar_comment=findViewById(R.id.progressBar_comment);
        TextView got_it_comment=findViewById(R.id.got_it_comment);
        comment_notify_view=findViewById(R.id.comment_notify_view);
        TextView notify_title_comment=findViewById(R.id.notify_title_comment);
        RecyclerView comment_image_recycler_view=findViewById(R.id.comment_image_recycler);
        user_post_text=findViewById(R.id.user_post_text);
        comment_post_user_refrence_text=findViewById(R.id.comment_post_user_refrence_text);
        swipeToRefresh_comment_reply_section = findViewById(R.id.swipeToRefresh_comment_reply_section);
        // The refresh spinner cycles through the three given colours.
        swipeToRefresh_comment_reply_section.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);
        // These views use the activity as click listener; their ids are handled in onViewClick.
        library_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);
        send_image.setOnClickListener(this);
        reply_cancel_image.setOnClickListener(this);
        comment_attachment_button.setOnClickListener(this);
        got_it_comment.setOnClickListener(this);
        comment_input.requestFocus();
        // Fonts are loaded from the app assets; spanTextAsked draws the author name and the word
        // post with the bold face.
        typeface400Regular = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_400_regular.ttf");
        typeface700Bold = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_700_bold.ttf");
        typeface300 = Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/roboto_light_300.ttf");
        // Empty objects give the handlers non-null targets before any data arrives; sclPostCO is
        // later replaced by the launch extra or by the reply-list response.
        sclPostCommentCO = new SclPostCommentCO();
        sclCommentReplyCO = new SclCommentReplyCO();
        sclPostAttachmentsCO = new SclPostAttachmentsCO();
        sclPostCO = new SclPostCO();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view_comment.setLayoutManager(mLayoutManager);
        recycler_view_comment.setItemAnimator(new DefaultItemAnimator());
        recycler_view_comment.setNestedScrollingEnabled(false);
        // The adapter starts with the empty list and the starting sclPostCO; notifyDataSetChange
        // copies the current fields over before each refresh.
        sclPostCommentAdapter = new SclPostCommentAdapter(sclPostCommentCOList, this,isReply,sclPostCO);
        recycler_view_comment.setAdapter(sclPostCommentAdapter);
        // Horizontal strip of picked attachments, backed by imageAskList.
        comment_image_recycler_view.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        comment_image_recycler_view.setItemAnimator(new DefaultItemAnimator());
        commentAttachmentAdapter = new CommentAttachmentAdapter(imageAskList, this);
       comment_image_recycler_view.setAdapter(commentAttachmentAdapter);
        Intent intent = getIntent();
        Bundle extras = getIntent().getExtras();

        // A "commentId" extra opens reply mode directly for that comment; without it the screen
        // falls back to the serialized post and, if "isReply" is present, to the post's
        // mostPopularCommentCO.
        String commentId=null;
        if (extras != null) {
            if (intent.getExtras().containsKey("commentId")) {
                commentId=intent.getExtras().getString("commentId");
            } if(commentId == null) {
                if (intent.getExtras().containsKey("scl_post_co")) {
                    String scl_post_co_string = intent.getExtras().getString("scl_post_co");
                    sclPostCO = AppController.gson.fromJson(scl_post_co_string, SclPostCO.class);
                }
                // Only the key's presence matters here; its value is never read.
                if (intent.getExtras().containsKey("isDirectLand")) {
                    isDirectLand = "1";
                }
                // Presence of the key selects reply mode; the comment to reply to is the post's
                // mostPopularCommentCO, which onReplyClickListner and onDiscussClick set before
                // starting this screen.
                if (intent.getExtras().containsKey("isReply")) {
                    intent.getExtras().getString("isReply");
                    SclPostCommentCO sclPostCommentCO1 = sclPostCO.mostPopularCommentCO;
                    commentId=sclPostCommentCO1.id;
                    forReply=true;
                    isReply = true;
                    // The answer notice is hidden and the "Replying to" bar shown; the bar's text
                    // is filled when the reply list arrives.
                    comment_notify_view.setVisibility(View.GONE);
                    reply_to_layout.setVisibility(View.VISIBLE);
                    sclCommentReplyCO.commentId = sclPostCommentCO1.id;
                    // Loads the comment with its first replies; the response also replaces
                    // sclPostCO and starts polling.
                    getReplyByCommentId(sclPostCommentCO1.id, false);
                } else {
                    isReply = false;
                    forReply=false;
                }
            }
            else{
                // Reply mode from an id alone: sclPostCO stays the empty object until the
                // reply-list response replaces it with the server's copy.
                forReply=true;
                isReply = true;
                comment_notify_view.setVisibility(View.GONE);
                reply_to_layout.setVisibility(View.VISIBLE);
                getReplyByCommentId(commentId, false);

            }
        }
        // Adapter row callbacks and attachment strip callbacks are registered once, here.
        adapterClickHandle();
        if (!forReply) {
            // Comment mode: the notice combines the user's full name with fixed HTML rendered
            // through HtmlCompat, the first chunk is requested, and any draft saved for this post
            // under "COMMENT" is restored with the cursor at its end.
            UserCO userCO = UserCO.getUserCOFromDB();
            notify_title_comment.setText(HtmlCompat.fromHtml(UserCO.getFullName(userCO.firstName, userCO.middleName, userCO.lastName) + " Click <b>THANK YOU</b> OR <b>BEST ANSWER</b>, if your query has been solved or discuss more by tapping <b>DISCUSS</b> button.",HtmlCompat.FROM_HTML_MODE_LEGACY));
            getCommentListApi(sclPostCO.id, false);
            AutoDraftCommentCO autoDraftCommentCO=AutoDraftCommentCO.getAutoDraftComment(sclPostCO.id,"COMMENT");
            comment_input.setText(autoDraftCommentCO.draftText);
            comment_input.setSelection(comment_input.getText().length());
        } else {
            // Reply mode: the list is still empty at this point, so these calls only prepare the
            // adapter and keyboard; the rows arrive with the reply-list response.
            comment_input.requestFocus();
            showKeyboard();
            comment_input.setHint("Write a reply");
            notifyDataSetChange();
            sclPostCommentAdapter.notifyDataSetChanged();
            recycler_view_comment.scrollToPosition(sclPostCommentCOList.size() - 1);
        }
        // Installed in both modes; the listener checks isReply each time it fires.
        loadMoreFunctionality(mLayoutManager);
        // Debounced draft save: every edit cancels the pending Timer and starts a new one, so the
        // draft is saved once, 800 ms after the last change. Typing three letters 300 ms apart
        // gives a single save about 800 ms after the third letter.
        comment_input.addTextChangedListener((new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 800;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                timer.cancel();
                timer = new Timer();
                // The task keeps a handle to its own Timer and cancels it after firing, which ends
                // that Timer's background thread.
                final Timer currentTimer = timer;
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                currentTimer.cancel();
                                // The task runs on the Timer thread; the save reads the EditText,
                                // so it is moved to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reply drafts are keyed by the comment id under "REPLY",
                                        // matching the lookup in the reply-list response; comment
                                        // drafts are keyed by the post id under "COMMENT".
                                        if(isReply){
                                            setAutoDraftComment(sclPostCO.mostPopularCommentCO.id,"REPLY");

                                        }else{
                                            setAutoDraftComment(sclPostCO.id,"COMMENT");

                                        }
                                    }
                                });
                            }

                        },
                        DELAY
                );
            }
        }));
        // Effectively final copy for the refresh listener; it can be null in comment mode, but the
        // listener reads it only when isReply is true, and both reply branches above set it.
        String finalCommentId = commentId;
        swipeToRefresh_comment_reply_section.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-requests the current mode's data with invalidateCache set; the
                // spinner is stopped at once rather than when the response arrives.
                if(isReply){
                    getReplyByCommentId(finalCommentId,true);
                }else {
                    getCommentListApi(sclPostCO.id, true);
                }
                swipeToRefresh_comment_reply_section.setRefreshing(false);
            }
        });
    }

    /**
     * Requests the comment, its post and the first chunk of replies; b becomes invalidateCache,
     * true on a swipe refresh. The response is handled in the getReplyListByCommentId branch of
     * onApiCallSuccess.
     */
    private void getReplyByCommentId(String commentId, boolean b) {
        CallApi api = new CallApi(API.getReplyListByCommentId);
        api.addReqParams("commentId", commentId);
        api.processInBackground = true;
        api.invalidateCache = b;
        processCallApi(api);
    }

    /**
     * Removing the runnable stops the 10-second poll, which otherwise keeps re-posting itself
     * after the screen is gone.
     */
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(getLatestReplyRunnable);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Starts the latest-reply poll at most once per screen: once handler exists, later calls
     * return. The runnable sends a request and re-posts itself 10 seconds later; it reads
     * lastReplyId each time it runs, so every poll is anchored at the newest reply already known.
     * The first poll is posted at once.
     */
    private void getLatestReply(final String commentId) {
        if (handler != null) {
            return;
        }
        getLatestReplyRunnable = new Runnable() {
            @Override
            public void run() {
                CallApi api = new CallApi(API.getLatestReply);
                api.addReqParams("replyId", lastReplyId);
                api.addReqParams("commentId", commentId);
                api.invalidateCache = true;
                api.processInBackground = true;
                processCallApi(api);
                handler.postDelayed(this, 10000);

            }

        };
        if (handler == null) {
            handler = new Handler();
            handler.post(getLatestReplyRunnable);
        }
    }
    /**
     * Saves the input text as a draft for an id and a type ("COMMENT" or "REPLY"). A non-null code
     * marks an existing row, which is updated with single quotes doubled (it's becomes it''s);
     * otherwise the object returned by the lookup is filled in and saved as a new row with the
     * text as typed.
     */
    private void setAutoDraftComment(String id,String reply) {
        String enteredText = comment_input.getText().toString();
        AutoDraftCommentCO autoDraftCommentCO = AutoDraftCommentCO.getAutoDraftComment(id, reply);
        if (autoDraftCommentCO.code != null) {
            AutoDraftCommentCO.upateAutoDraftComment(enteredText.replaceAll("'", "''"), id,reply);
        } else {
            autoDraftCommentCO.objectId=id;
            autoDraftCommentCO.objectType=reply;
            autoDraftCommentCO.draftText = enteredText;
            autoDraftCommentCO.saveInDB();
        }

    }
    /**
     * Wires the adapter's row callbacks and the attachment strip callbacks. Every position
     * argument indexes sclPostCommentCOList, reply callbacks add the index inside the parent's
     * reply list, and handlers that wait for a response store the index in commentPosition or
     * replyPosition first.
     */
    public void adapterClickHandle() {

        sclPostCommentAdapter.setRepliesClickListener(new SclPostCommentAdapter.CommentClickLIstner() {
            // Closes the keyboard and the reply bar and records the row before the dialog shows;
            // only "Yes" sends the request, and the row is removed when the response comes back.
            @Override
            public void onDeleteCommentViewClick(View view, int position) {
                closeKeyboard();
                reply_to_layout.setVisibility(View.GONE);
                int commentDeletePostion = position;
                SclPostCommentCO id = sclPostCommentCOList.get(position);
                commentPosition = commentDeletePostion;
                AlertDialog.Builder builder = new AlertDialog.Builder(SclPostComment.this);
                builder.setMessage("Are you sure you want to delete this comment !");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CallApi api = new CallApi(API.scl_deleteComment);
                        api.addReqParams("commentId", id.id);
                        api.processInBackground = true;
                        processCallApi(api);
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

            // In comment mode, opens another instance of this screen in reply mode for the tapped
            // comment, passing the post with mostPopularCommentCO set to it; the child's result is
            // handled under SCL_POST_COMMENT in onActivityResult. In reply mode the comment is
            // already open, so only the keyboard is raised. Picked attachments are dropped in both
            // cases.
            @Override
            public void onReplyClickListner(View view, int position) {
                commentPosition = position;
                clearAttachment();
                if(!forReply){
                SclPostCommentCO sclPostCommentCo = sclPostCommentCOList.get(position);
                sclPostCO.mostPopularCommentCO = sclPostCommentCo;
                String data = AppController.gson.toJson(sclPostCO);
                Intent intent = new Intent(SclPostComment.this, SclPostComment.class);
                intent.putExtra("scl_post_co", data);
                intent.putExtra("isReply", "true");
                startActivityForResult(intent, IConstants.SCL_POST_COMMENT);
                }else{
                    showKeyboard();
                }
            }

            // Toggles the like at once without waiting for the server: the request is sent, then
            // the count and flag change locally. Counts are strings parsed with Integer.valueOf
            // and floored at 0, so "4" liked becomes "5" and "0" unliked stays "0". When the row
            // has the same id as the post's mostPopularCommentCO (ignoring case), that copy gets
            // the same change so the post handed back on exit matches.
            @Override
            public void onCommentLikeClick(View view, int position) {
                SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position);
                int currentLikeCount;
                if (sclPostCommentCO.hasUserLiked) {
                    CallApi api = new CallApi(API.unLikeComment);
                    api.addReqParams("commentId", sclPostCommentCO.id);
                    api.processInBackground = true;
                    processCallApi(api);
                    currentLikeCount = Integer.valueOf(sclPostCommentCOList.get(position).totalLikes);
                    currentLikeCount = currentLikeCount - 1;
                    if (currentLikeCount <= 0) {
                        currentLikeCount = 0;
                    }
                    sclPostCommentCOList.get(position).totalLikes = String.valueOf(currentLikeCount);
                    sclPostCommentCO.hasUserLiked = false;
                    if(sclPostCO.mostPopularCommentCO.id != null && sclPostCO.mostPopularCommentCO.id.equalsIgnoreCase(sclPostCommentCO.id)) {
                        sclPostCO.mostPopularCommentCO.hasUserLiked = false;
                        sclPostCO.mostPopularCommentCO.totalLikes = String.valueOf(currentLikeCount);
                    }
                    notifyDataSetChange();
                    sclPostCommentAdapter.notifyDataSetChanged();
                } else {
                    CallApi api = new CallApi(API.likeComment);
                    api.addReqParams("commentId", sclPostCommentCO.id);
                    api.processInBackground = true;
                    processCallApi(api);
                    currentLikeCount = Integer.valueOf(sclPostCommentCOList.get(position).totalLikes);
                    currentLikeCount = currentLikeCount + 1;
                    if (currentLikeCount <= 0) {
                        currentLikeCount = 0;
                    }
                    sclPostCommentCOList.get(position).totalLikes = String.valueOf(currentLikeCount);
                    sclPostCommentCO.hasUserLiked = true;
                    if(sclPostCO.mostPopularCommentCO.id != null && sclPostCO.mostPopularCommentCO.id.equalsIgnoreCase(sclPostCommentCO.id)) {
                        sclPostCO.mostPopularCommentCO.hasUserLiked = true;
                        sclPostCO.mostPopularCommentCO.totalLikes = String.valueOf(currentLikeCount);
                    }
                    notifyDataSetChange();
                    sclPostCommentAdapter.notifyDataSetChanged();
                }
            }

            // Same optimistic toggle for a reply, found through the parent row at
            // parentViewPosition; replies are not mirrored into the post's mostPopularCommentCO.
            @Override
            public void onCommentReplyLikeClick(View view, int position, int parentViewPosition) {
                SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(parentViewPosition);
                int currentLikeCount;
                SclCommentReplyCO sclCommentReplyCO = sclPostCommentCO.sclCommentReplyCOList.get(position);
                if (sclCommentReplyCO.hasUserLiked) {
                    CallApi api = new CallApi(API.unLikeReply);
                    api.addReqParams("replyId", sclCommentReplyCO.id);
                    api.processInBackground = true;
                    processCallApi(api);
                    currentLikeCount = Integer.valueOf(sclPostCommentCO.sclCommentReplyCOList.get(position).totalLikes);
                    currentLikeCount = currentLikeCount - 1;
                    if (currentLikeCount <= 0) {
                        currentLikeCount = 0;
                    }
                    sclPostCommentCO.sclCommentReplyCOList.get(position).totalLikes = String.valueOf(currentLikeCount);
                    sclCommentReplyCO.hasUserLiked = false;
                    sclPostCommentAdapter.notifyDataSetChanged();
                } else {
                    CallApi api = new CallApi(API.likeReply);
                    api.addReqParams("replyId", sclCommentReplyCO.id);
                    api.processInBackground = true;
                    processCallApi(api);
                    currentLikeCount = Integer.valueOf(sclPostCommentCO.sclCommentReplyCOList.get(position).totalLikes);
                    currentLikeCount = currentLikeCount + 1;
                    if (currentLikeCount <= 0) {
                        currentLikeCount = 0;
                    }
                    sclPostCommentCO.sclCommentReplyCOList.get(position).totalLikes = String.valueOf(currentLikeCount);
                    sclCommentReplyCO.hasUserLiked = true;
                    notifyDataSetChange();
                    sclPostCommentAdapter.notifyDataSetChanged();
                }
            }

            // The reply is captured before the dialog, but commentPosition and replyPosition are
            // set only on "Yes", so cancelling leaves earlier values untouched; the deleteReply
            // response uses both indexes to remove the reply.
            @Override
            public void onCommentReplyDeleteClick(View view, final int position, final int parentViewPosition) {
                SclCommentReplyCO sclCommentReplyCO = sclPostCommentCOList.get(parentViewPosition).sclCommentReplyCOList.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(SclPostComment.this);
                builder.setMessage("Are you sure you want to delete this Reply !");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commentPosition = parentViewPosition;
                        replyPosition = position;
                        CallApi api = new CallApi(API.deleteReply);
                        api.addReqParams("replyId", sclCommentReplyCO.id);
                        api.processInBackground = true;
                        processCallApi(api);
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

            // Opens a profile: the user's own profile when the comment author's id matches the
            // stored "id" preference (ignoring case), the moderator profile for ADMIN, CHANNEL or
            // MODERATOR authors, and the other-user profile for everyone else.
            @Override
            public void onUserNameClick(View view, int position) {
                SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position);
                if (AppUtilities.readFromPref("id").equalsIgnoreCase(sclPostCommentCO.userCO.id)) {
                    Intent myIntent = new Intent(getApplicationContext(), UserProfile.class);
                    myIntent.putExtra("otherUserId", sclPostCommentCO.userCO.id);
                    startActivity(myIntent);
                } else if(sclPostCommentCO.userCO.userType.equals("ADMIN") || sclPostCommentCO.userCO.userType.equals("CHANNEL") || sclPostCommentCO.userCO.userType.equals("MODERATOR")) {
                    Intent moderator = new Intent(SclPostComment.this, ModeratorProfile.class);
                    moderator.putExtra("otherUserId", sclPostCommentCO.userCO.id);
                    startActivity(moderator);
                } else {
                    Intent otherUser = new Intent(SclPostComment.this, OtherUserProfile.class);
                    otherUser.putExtra("otherUserId", sclPostCommentCO.userCO.id);
                    startActivity(otherUser);
                }
            }

            // Same profile routing as onUserNameClick, applied to the reply's author.
            @Override
            public void onReplyUserNameClick(View view, int position, int parentViewPosition) {
                SclCommentReplyCO sclCommentReplyCO = sclPostCommentCOList.get(parentViewPosition).sclCommentReplyCOList.get(position);
                if (AppUtilities.readFromPref("id").equalsIgnoreCase(sclCommentReplyCO.repliedUserCO.id)) {
                    Intent myIntent = new Intent(getApplicationContext(), UserProfile.class);
                    myIntent.putExtra("otherUserId", sclCommentReplyCO.repliedUserCO.id);
                    startActivity(myIntent);
                } else if(sclCommentReplyCO.repliedUserCO.userType.equals("ADMIN") || sclCommentReplyCO.repliedUserCO.userType.equals("CHANNEL") || sclCommentReplyCO.repliedUserCO.userType.equals("MODERATOR")) {
                    Intent moderator = new Intent(SclPostComment.this, ModeratorProfile.class);
                    moderator.putExtra("otherUserId", sclCommentReplyCO.repliedUserCO.id);
                    startActivity(moderator);
                } else {
                    Intent otherUser = new Intent(SclPostComment.this, OtherUserProfile.class);
                    otherUser.putExtra("otherUserId", sclCommentReplyCO.repliedUserCO.id);
                    startActivity(otherUser);
                }
            }

            // Records the row and asks the server to mark the comment as the post's best answer;
            // the scl_markAsBest response sets answerScore to "2" and raises bestAnswerCounts by
            // one.
            @Override
            public void onMarkAsBestClick(View view, int position) {
                SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position);
                commentPosition = position;
                CallApi api = new CallApi(API.scl_markAsBest);
                api.addReqParams("postId", sclPostCO.id);
                api.addReqParams("commentId", sclPostCommentCO.id);
                api.processInBackground = true;
                processCallApi(api);

            }

            // Records the row and sends a thank-you; the scl_sayThanks response sets answerScore
            // to "1" and raises thankYouAnswerCounts by one.
            @Override
            public void onThankyouClick(View view, int position) {
                SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position);
                commentPosition = position;
                CallApi api = new CallApi(API.scl_sayThanks);
                api.addReqParams("postId", sclPostCO.id);
                api.addReqParams("commentId", sclPostCommentCO.id);
                api.processInBackground = true;
                processCallApi(api);

            }

            // Like onReplyClickListner, but in comment mode it first sends ttr_discussAnswer for
            // the comment; the reply screen opens straight away without waiting for that response.
            @Override
            public void onDiscussClick(View view, int position) {
                commentPosition = position;
                clearAttachment();
                if(!forReply){
                SclPostCommentCO sclPostCommentCO=sclPostCommentCOList.get(position);
                CallApi api = new CallApi(API.ttr_discussAnswer);
                api.addReqParams("commentId", sclPostCommentCO.id);
                api.processInBackground = true;
                processCallApi(api);
                sclPostCO.mostPopularCommentCO=sclPostCommentCO;
                String data = AppController.gson.toJson(sclPostCO);
                Intent intent = new Intent(SclPostComment.this, SclPostComment.class);
                intent.putExtra("scl_post_co", data);
                intent.putExtra("isReply", "true");
                startActivityForResult(intent, IConstants.SCL_POST_COMMENT);
            }else{
                    showKeyboard();
            }
            }

            // Opens the comment's popup menu, which offers edit or report depending on who wrote
            // it.
            @Override
            public void onCommentMenuClick(View view, int position) {
                SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position);
                reportContentPopUp(view, sclPostCommentCO, position);
            }

            @Override
            public void onReplyMenuClick(View view, int postion, int parentPosition) {
                SclCommentReplyCO sclCommentReplyCO = sclPostCommentCOList.get(parentPosition).sclCommentReplyCOList.get(postion);
                reportContentPopUpForReply(view, sclCommentReplyCO, postion, parentPosition);
            }

            // Chooses between the PDF viewer and the image slider. For a PDF tile: index 0 opens
            // that PDF, index 1 opens the slider when the comment has more than two attachments
            // and the PDF otherwise, and any later index opens the slider. For a non-PDF tile only
            // the first attachment's URL is tested: the slider opens if it is set, otherwise a
            // toast appears. With [image, pdf, image], tapping index 1 gives size 3 > 2, so the
            // slider opens at its first item.
            @Override
            public void onCommentImageClick(View view, final int position, int imagePosition) {
                final SclPostCommentCO s = sclPostCommentCOList.get(position);
                if (s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("pdf")) {
                    if (imagePosition == 0 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("pdf")) {
                        AppUtilities.showPdfFromUrl(SclPostComment.this, s.sclPostAttachmentsCOList.get(imagePosition).url);
                    } else if (imagePosition == 1 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("pdf")) {
                        if(s.sclPostAttachmentsCOList.size()>2) {
                            callImageView(s.sclPostAttachmentsCOList);
                            }else {
                                AppUtilities.showPdfFromUrl(SclPostComment.this, s.sclPostAttachmentsCOList.get(imagePosition).url);
                        }
                    } else if (imagePosition == 0 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("image")) {
                        callImageView(s.sclPostAttachmentsCOList);
                    } else if (imagePosition == 1 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("image")) {
                        if(s.sclPostAttachmentsCOList.size()>2){
                            callImageView(s.sclPostAttachmentsCOList);
                        }else {
                            AppUtilities.showPdfFromUrl(SclPostComment.this, s.sclPostAttachmentsCOList.get(imagePosition).url);
                        }
                    } else {
                        callImageView(s.sclPostAttachmentsCOList);
                    }
                } else {
                    if (AppValidate.isNotEmpty(s.sclPostAttachmentsCOList.get(0).url)) {
                        callImageView(s.sclPostAttachmentsCOList);
                    } else {
                        Toast.makeText(SclPostComment.this, "image not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Same viewer rules as onCommentImageClick, applied to a reply's attachments found
            // through the parent row and the reply index.
            @Override
            public void onCommentReplyImageClick
                        (View view, final int position, final int reply_position,int imagePosition){
                        SclCommentReplyCO s = sclPostCommentCOList.get(position).sclCommentReplyCOList.get(reply_position);
                        if (s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("pdf")) {
                            if (imagePosition == 0 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("pdf")) {
                                AppUtilities.showPdfFromUrl(SclPostComment.this, s.sclPostAttachmentsCOList.get(imagePosition).url);
                            } else if (imagePosition == 1 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("pdf")) {
                                if(s.sclPostAttachmentsCOList.size()>2) {
                                    callImageView(s.sclPostAttachmentsCOList);
                                }else {
                                    AppUtilities.showPdfFromUrl(SclPostComment.this, s.sclPostAttachmentsCOList.get(imagePosition).url);
                                }
                            } else if (imagePosition == 0 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("image")) {
                                callImageView(s.sclPostAttachmentsCOList);
                            } else if (imagePosition == 1 && s.sclPostAttachmentsCOList.get(imagePosition).type.toLowerCase().contains("image")) {
                                if(s.sclPostAttachmentsCOList.size()>2){
                                    callImageView(s.sclPostAttachmentsCOList);
                                }else {
                                    AppUtilities.showPdfFromUrl(SclPostComment.this, s.sclPostAttachmentsCOList.get(imagePosition).url);
                                }
                            } else {
                                callImageView(s.sclPostAttachmentsCOList);
                            }
                        } else {
                            if (AppValidate.isNotEmpty(s.sclPostAttachmentsCOList.get(0).url)) {
                                callImageView(s.sclPostAttachmentsCOList);
                            } else {
                                Toast.makeText(SclPostComment.this, "image not found", Toast.LENGTH_SHORT).show();
                            }
                        }
            }

            // Shows the comment author's profile image full screen, or a toast when the profile
            // has no image URL.
            @Override
                    public void onCommentUserImageClick(View view, int position) {
                        SclPostCommentCO sclPostCommentCO=sclPostCommentCOList.get(position);
                        if (AppValidate.isNotEmpty(sclPostCommentCO.userCO.profileImage)) {
                            Intent intent = new Intent(SclPostComment.this, FullScreenImage.class);
                            intent.putExtra("url", sclPostCommentCO.userCO.profileImage);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SclPostComment.this, "image not found", Toast.LENGTH_SHORT).show();
                        }
            }

            // Shows the reply author's profile image full screen, or a toast when there is none.
            @Override
                    public void onReplyUserImageClick(View view, int position, int parentPosition) {
                        SclCommentReplyCO sclCommentReplyCO=sclPostCommentCOList.get(parentPosition).sclCommentReplyCOList.get(position);
                        if (AppValidate.isNotEmpty(sclCommentReplyCO.repliedUserCO.profileImage)) {
                            Intent intent = new Intent(SclPostComment.this, FullScreenImage.class);
                            intent.putExtra("url", sclCommentReplyCO.repliedUserCO.profileImage);
                            startActivity(intent);
                        } else {
                            Toast.makeText(SclPostComment.this, "image not found", Toast.LENGTH_SHORT).show();
                        }
            }

            // A best answer is refused here once bestAnswerCounts is 1 or more; otherwise the
            // request is sent, and its response turns a thank-you into a best answer, e.g. best
            // "0" and thanks "2" become best "1" and thanks "1".
            @Override
                    public void onOnConvertBestAnswerClick(View view, int position) {
                    if(Integer.parseInt(bestAnswerCounts)>=1){
                        Toast.makeText(SclPostComment.this,"Already Best Answer",Toast.LENGTH_SHORT).show();
                    }else{
                        SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(position);
                        commentPosition = position;
                        CallApi api = new CallApi(API.scl_convertThankYouToBestAnswer);
                        api.addReqParams("commentId", sclPostCommentCO.id);
                        api.processInBackground = true;
                        processCallApi(api);
                    }
            }
        });
        commentAttachmentAdapter.setImagDeleteClickListener((new CommentAttachmentAdapter.ImageDeleteClickListner() {
            // The upload itself keeps running; its response still fills the removed attachment
            // through pendingUploads, but that attachment no longer appears in the strip or in a
            // send.
            @Override
            public void onDeleteImageClick(View view, int position) {
                // Removing an attachment rechecks the uploading flag against the remaining ones.
                imageAskList.remove(position);
                isUploading = ImageAsk.hasPendingUpload(imageAskList);
                commentAttachmentAdapter.notifyDataSetChanged();
            }

            // Until the upload finishes the server URI is empty and only a toast is shown. PDFs
            // open from the server URI, images full screen from the local URI picked on the
            // device.
            @Override
            public void onImageViewClick(View view, int position) {
                ImageAsk is=imageAskList.get(position);
                if(AppValidate.isNotEmpty(is.getServerUri())) {
                    if (is.getFileType().toLowerCase().contains("pdf")) {
                        AppUtilities.showPdfFromUrl(SclPostComment.this,is.getServerUri());
                    } else {
                        Intent intent=new Intent(SclPostComment.this,FullScreenImage.class);
                        intent.putExtra("url",is.getLocalUri());
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(SclPostComment.this,"Image uploading...",Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    @Override
     protected String getTAG() {
        return SclPostComment.class.getSimpleName();
    }

    /**
     * Handles the clicks registered in initializeView, switching on the view id.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.comment_attachment_button:
                // isImageButtonClick true means the picker panel is hidden, so the tap shows it;
                // each tap flips both the panel and the flag.
                if (isImageButtonClick) {
                    comment_image_layout.setVisibility(View.VISIBLE);
                    isImageButtonClick=false;
                } else {
                    comment_image_layout.setVisibility(View.GONE);
                    isImageButtonClick=true;
                }
                break;
            case R.id.got_it_comment:
                comment_notify_view.setVisibility(View.GONE);
                break;
            case R.id.gallery_view:
                // Caps attachments at five before opening a picker; the picker panel is closed
                // before the picker starts.
                if(imageAskList.size()>=5){
                    Toast.makeText(SclPostComment.this,"You can select only 5 attachments",Toast.LENGTH_SHORT).show();
                }else {
                    comment_image_layout.setVisibility(View.GONE);
                    onClickMediaButton();
                }
                break;
            case R.id.library_view:
                if(imageAskList.size()>=5){
                    Toast.makeText(SclPostComment.this,"You can select only 5 attachments",Toast.LENGTH_SHORT).show();
                }else {
                    comment_image_layout.setVisibility(View.GONE);
                    getDocument();
                }
                break;
            case R.id.reply_cancel_image:
                reply_to_layout.setVisibility(View.GONE);
                break;
            case R.id.send_button:
                // Sending needs isSend, text that is not blank after trim and no upload in
                // progress; the untrimmed text is escaped with escapeText and sent. isSend stays
                // false until the server answers.
                if(isSend) {
                    if (comment_input.getText().toString().trim().length() == 0) {
                        comment_input.requestFocus();
                        comment_input.setError("Enter Message");
                        return;
                    }
                    if (isUploading) {
                        AppUtilities.showUserMessage("Image Uploading...");
                        return;
                    }
                    //prevent multiple click
                    isSend = false;

                    if (isReply) {
                        // The reused reply object is refilled on every send, its attachment list
                        // cleared first so the previous reply's files do not carry over. Each
                        // attachment records the comment id as objectId and type "reply", with
                        // metadata from the finished upload.
                        sclCommentReplyCO.reply = AppUtilities.escapeText(comment_input.getText().toString());
                        sclCommentReplyCO.sclPostAttachmentsCOList.clear();
                        for (int i = 0; i < imageAskList.size(); i++) {
                            SclPostAttachmentsCO sclPostAttachmentsCO=new SclPostAttachmentsCO();
                            sclPostAttachmentsCO.objectId=sclCommentReplyCO.commentId;
                            sclPostAttachmentsCO.objectType="reply";
                            sclPostAttachmentsCO.type=imageAskList.get(i).getFileType();
                            sclPostAttachmentsCO.name=imageAskList.get(i).getFileName();
                            sclPostAttachmentsCO.title=imageAskList.get(i).getFileName();
                            sclPostAttachmentsCO.url=imageAskList.get(i).getServerUri();
                            sclPostAttachmentsCO.fileSize=imageAskList.get(i).getFileSize();
                            sclPostAttachmentsCO.previewImage=imageAskList.get(i).getPreviewImage();
                            sclPostAttachmentsCO.pageCounts=imageAskList.get(i).getPageCount();
                            sclPostAttachmentsCO.attachmentHeight=imageAskList.get(i).getAttachmentHeight();
                            sclPostAttachmentsCO.attachmentWidth=imageAskList.get(i).getAttachmentWidth();
                            sclCommentReplyCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                        }
                        // Attachments are cleared only after being copied into the request object;
                        // the draft is then removed by comment id and the input emptied before the
                        // request goes out.
                        clearAttachment();
                        String data = AppController.gson.toJson(sclCommentReplyCO);
                        AutoDraftCommentCO autoDraftCommentCO=new AutoDraftCommentCO();
                        autoDraftCommentCO.deleteFromDB(sclCommentReplyCO.commentId);
                        comment_input.setText("");
                        comment_input.clearFocus();
                        CallApi api = new CallApi(API.replyComment);
                        api.addReqParams("sclReplyCommentCO", data);
                        api.processInBackground = true;
                        processCallApi(api);
                        // Replies stop here; the code below builds a new comment instead.
                        return;
                    }
                    // A fresh comment object per send, carrying the post id, the current user's id
                    // and attachments marked "comment"; comment attachments get no objectId.
                    SclPostCommentCO posts = new SclPostCommentCO();
                    posts.postId = sclPostCO.id;
                    UserCO uco = UserCO.getUserCOFromDB();
                    posts.userCO.id = uco.id;
                    posts.sclPostAttachmentsCOList.clear();

                    for (int i = 0; i < imageAskList.size(); i++) {
                        SclPostAttachmentsCO sclPostAttachmentsCO=new SclPostAttachmentsCO();
                        sclPostAttachmentsCO.objectType="comment";
                        sclPostAttachmentsCO.type=imageAskList.get(i).getFileType();
                            sclPostAttachmentsCO.name=imageAskList.get(i).getFileName();
                            sclPostAttachmentsCO.title=imageAskList.get(i).getFileName();
                            sclPostAttachmentsCO.url=imageAskList.get(i).getServerUri();
                            sclPostAttachmentsCO.fileSize=imageAskList.get(i).getFileSize();
                        sclPostAttachmentsCO.previewImage=imageAskList.get(i).getPreviewImage();
                            sclPostAttachmentsCO.pageCounts=imageAskList.get(i).getPageCount();
                            sclPostAttachmentsCO.attachmentHeight=imageAskList.get(i).getAttachmentHeight();
                            sclPostAttachmentsCO.attachmentWidth=imageAskList.get(i).getAttachmentWidth();
                            posts.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                        }
                    // Same order as the reply path: copy attachments, clear the strip, delete the
                    // draft keyed by the post id, and read the text before the input is emptied.
                    clearAttachment();
                    AutoDraftCommentCO autoDraftCommentCO=new AutoDraftCommentCO();
                    autoDraftCommentCO.deleteFromDB(sclPostCO.id);
                    posts.comment = AppUtilities.escapeText(comment_input.getText().toString());
                    String data = AppController.gson.toJson(posts);
                    comment_input.setText("");
                    comment_input.clearFocus();
                    CallApi api = new CallApi(API.addComment);
                    api.addReqParams("sclPostCommentCO", data);
                    api.processInBackground = true;
                    processCallApi(api);

                }

                break;

        }
    }
    /**
     * Empties the attachment strip; pendingUploads and isUploading are left as they are.
     */
    private void clearAttachment() {
        imageAskList.clear();
        commentAttachmentAdapter.notifyDataSetChanged();
    }
    /**
     * Handles every successful response by matching the request's method against each API
     * constant; only the first matching branch runs. Results arrive as loosely typed maps, which
     * are turned into model objects by converting each map to JSON and back with Gson.
     */
    @Override
    protected void onApiCallSuccess(Object result, CallApi request) {
        List tempSclPostCommentCOList;
        Map map;
        // First comment page: keeps the full id list for paging, sets index to chunkSize because
        // the first chunk is included, and copies the answer counts into the adapter's question.
        // Blocked comments are dropped, so fewer rows than ids can load. With 23 ids and chunkSize
        // "10" the header reads "23 Comments", up to ten rows show and index becomes 10.
        if (API.getPostInitialCommentList.method.equals(request.networkActivity.method)) {
            map = (Map) result;
            sclPostCommentIdList = (List) map.get("sclPostCommentIdList");
            chunkSize = (String) map.get("chunkSize");
            AppUtilities.writeToPref("htmlTemplate", (String) map.get("htmlTemplate"));
            thankYouAnswerCounts=(String)map.get("thankYouAnswerCounts");
            bestAnswerCounts=(String)map.get("bestAnswerCounts");
            sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.thankYouAnswerCounts=thankYouAnswerCounts;
            sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.bestAnswerCounts=bestAnswerCounts;

            index = Integer.parseInt(chunkSize);
            boolean isNotanswer = false;
            tempList = (List) map.get("sclPostCommentCOList");
            if (AppValidate.isEmpty(tempList)) {
                // Nothing to show: rows cleared and notice hidden, while the header still counts
                // the server's ids.
                sclPostCommentCOList.clear();
                comment_notify_view.setVisibility(View.GONE);
                replied_response.setText(sclPostCommentIdList.size() + " Comments");
            } else {
                UserCO userCO = UserCO.getUserCOFromDB();
                sclPostCommentCOList.clear();
                for (Map objectMap : tempList) {
                    String data = AppController.gson.toJson(objectMap);
                    SclPostCommentCO s = AppController.gson.fromJson(data, SclPostCommentCO.class);
                    if(!s.isBlocked()) {
                        sclPostCommentCOList.add(s);
                    }
                }
                commentCount = sclPostCommentIdList.size();
                replied_response.setText(commentCount + " Comments");
                // The answer notice shows only to the author of a QUESTION post whose first
                // comment is neither thanked ("1") nor best ("2") and that has at least one
                // comment by someone else. Example: the user asked, two others answered and the
                // first answer has score "0", so the notice appears.
                if (sclPostCO.type.equals("QUESTION") && sclPostCO.createdBy.equals(userCO.id) && !AppValidate.isEmpty(sclPostCommentCOList) && !sclPostCommentCOList.get(0).answerScore.equals("2") && !sclPostCommentCOList.get(0).answerScore.equals("1")) {
                    for (int i = 0; i < sclPostCommentCOList.size(); i++) {
                        if(!sclPostCommentCOList.get(i).createdBy.equals(userCO.id)){
                            isNotanswer=true;
                            break;
                        }
                    }
                }

                if(isNotanswer){
                comment_notify_view.setVisibility(View.VISIBLE);
               }else{
                comment_notify_view.setVisibility(View.GONE);
               }
                notifyDataSetChange();
                sclPostCommentAdapter.notifyDataSetChanged();
            }
        } else if (API.getCommentByIdList.method.equals(request.networkActivity.method)) {
            // Next comment page: clearing isLoadOnce lets the next scroll request another page;
            // rows are appended in order, skipping blocked ones.
            isLoadOnce = false;
            map = (Map) result;
            tempSclPostCommentCOList = (List) map.get("sclPostCommentCOList");
            progressBar_comment.setVisibility(View.GONE);
            if (!AppValidate.isEmpty(tempSclPostCommentCOList)) {
                for (Map objectMap : (List<Map>) tempSclPostCommentCOList) {
                    String data = AppController.gson.toJson(objectMap);
                    SclPostCommentCO s = AppController.gson.fromJson(data, SclPostCommentCO.class);
                    if(!s.isBlocked()) {
                        sclPostCommentCOList.add(s);
                    }
                }
                notifyDataSetChange();
                sclPostCommentAdapter.notifyDataSetChanged();
            }
        } else if (API.addComment.method.equals(request.networkActivity.method)) {
            // New comment posted: send is enabled again and any server message is toasted. The
            // returned comment is appended, the count rises and the list scrolls to the end. When
            // it is the post's first comment it also becomes mostPopularCommentCO with its text
            // unescaped, so the post handed back on exit shows it.
            isSend=true;
            map = (Map) result;
            String sclPostCommentString = null;
            Object check = map.get("sclPostComment");
            String message = null;
            if (check != null) {
                Object temp = map.get("sclPostComment");
                sclPostCommentString = AppController.gson.toJson(temp);

            }
            // The cast is wrapped so a message that is not a string leaves message null instead of
            // throwing.
            try {
                message = (String) map.get("message");
            }
            catch (Exception e){

            }
            if(AppValidate.isNotEmpty(message)){
                Toast.makeText(SclPostComment.this,message,Toast.LENGTH_SHORT).show();
            }

            // Without a returned comment nothing is added; only isSend and the message were
            // handled.
            if (!AppValidate.isEmpty(sclPostCommentString)) {
                SclPostCommentCO commentCO = AppController.gson.fromJson(sclPostCommentString, SclPostCommentCO.class);
                sclPostCommentCOList.add(commentCO);
                commentCount++;
                replied_response.setText(commentCount + " Comments");
                notifyDataSetChange();
                sclPostCommentAdapter.notifyDataSetChanged();
                recycler_view_comment.scrollToPosition(sclPostCommentCOList.size() - 1);
                comment_input.setText("");
                comment_input.clearFocus();
                sclPostCO.totalComments = String.valueOf(commentCount);
                if (commentCount == 1) {
                    sclPostCO.mostPopularCommentCO = commentCO;
                    sclPostCO.unescapeMostPopularCommentTitle = AppUtilities.unEscapeText(sclPostCO.mostPopularCommentCO.comment);
                }
            }
        } else if (API.scl_deleteComment.method.equals(request.networkActivity.method)) {
            // Deleted comment: the row at commentPosition is removed. In reply mode that was the
            // single row, so the screen closes with RESULT_OK and the deleted comment, and the
            // parent removes its own copy in onActivityResult. In comment mode the count and
            // header are updated.
            map = (Map) result;
            String message = (String) map.get("message");
            SclPostCommentCO commentObj = sclPostCommentCOList.get(commentPosition);
            sclPostCommentCOList.remove(commentPosition);
            if (isReply) {
                Intent intent = new Intent();
                String data = AppController.gson.toJson(commentObj);
                intent.putExtra("sclPostCommentCOString", data);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                commentDeletionViewProccess();
            }

        } else if (API.likeComment.method.equals(request.networkActivity.method)) {
            // Like and unlike responses need no UI work, because the counts were already changed
            // when tapped.
            map = (Map) result;
            String message = (String) map.get("message");
        } else if (API.unLikeComment.method.equals(request.networkActivity.method)) {
            map = (Map) result;
            String message = (String) map.get("message");
        }else if (API.unLikeReply.method.equals(request.networkActivity.method)) {
            map = (Map) result;
            String message = (String) map.get("message");
        }else if (API.likeReply.method.equals(request.networkActivity.method)) {
            map = (Map) result;
            String message = (String) map.get("message");
        }else if (API.deleteReply.method.equals(request.networkActivity.method)) {
            // Only this exact server message counts as a refusal; any other message removes the
            // reply at the stored indexes and lowers totalReply with a floor of 0, so "1" becomes
            // "0".
            map = (Map) result;
            String message = (String) map.get("message");
            if(!message.equals("You Can not delete Reply")) {
                SclPostCommentCO sclPostCommentCO = sclPostCommentCOList.get(commentPosition);
                SclCommentReplyCO sclCommentReplyCO1 = sclPostCommentCO.sclCommentReplyCOList.get(replyPosition);
                sclPostCommentCO.sclCommentReplyCOList.remove(sclCommentReplyCO1);
                int totalReply = Integer.parseInt(sclPostCommentCO.totalReply) - 1;
                if (totalReply <= 0) {
                    totalReply = 0;
                }
                sclPostCommentCO.totalReply = String.valueOf(totalReply);
                replied_response.setText(sclPostCommentCO.totalReply + " Replies");
                notifyDataSetChange();
                sclPostCommentAdapter.notifyDataSetChanged();
            }
        } else if (API.replyComment.method.equals(request.networkActivity.method)) {
            // New reply: send is enabled again and any message toasted. The reply is added under
            // the comment at commentPosition unless blocked, and totalReply rises by one ("3"
            // becomes "4"). The sclPostCommentCO field now points at that comment, which back
            // navigation returns to the parent screen.
            isSend=true;
            map = (Map) result;
            Object lastModifyInString = map.get("sclCommentReply");
            String sclCommentReplyS = AppController.gson.toJson(lastModifyInString);
            String message = null;
            try {
                message = (String) map.get("message");
            }
            catch (Exception e){

            }
            if(AppValidate.isNotEmpty(message)){
                Toast.makeText(SclPostComment.this,message,Toast.LENGTH_SHORT).show();

            }
            if (!AppValidate.isEmpty(sclCommentReplyS)) {
                SclCommentReplyCO s = AppController.gson.fromJson(sclCommentReplyS, SclCommentReplyCO.class);
                sclPostCommentCO = sclPostCommentCOList.get(commentPosition);
                if (AppValidate.isEmpty(sclPostCommentCO.sclCommentReplyCOList)) {
                    sclPostCommentCO.sclCommentReplyCOList = new ArrayList<>();
                }
                if(!s.isBlocked()) {
                    sclPostCommentCO.sclCommentReplyCOList.add(s);
                    int replyCount = Integer.parseInt(sclPostCommentCO.totalReply) + 1;
                    if (replyCount <= 0) {
                        replyCount = 0;
                    }
                    sclPostCommentCO.totalReply = String.valueOf(replyCount);
                    replied_response.setText(sclPostCommentCO.totalReply + " Replies");
                    sclPostCommentCOList.set(commentPosition, sclPostCommentCO);
                    notifyDataSetChange();
                    sclPostCommentAdapter.notifyDataSetChanged();
                    recycler_view_comment.scrollToPosition(commentPosition);
                    comment_input.setText("");
                    comment_input.clearFocus();
                }
            }
        }else if (API.scl_markAsBest.method.equals(request.networkActivity.method)) {
            // Best answer accepted: the row, and the post's mostPopularCommentCO when it has the
            // same id, get answerScore "2"; the notice hides and the best count rises by one.
            SclPostCommentCO sclPostCommentCO=sclPostCommentCOList.get(commentPosition);
            sclPostCommentCO.answerScore="2";
            if(sclPostCO.mostPopularCommentCO.id != null && sclPostCO.mostPopularCommentCO.id.equalsIgnoreCase(sclPostCommentCO.id)) {
                sclPostCO.mostPopularCommentCO.answerScore = "2";
            }
            notifyDataSetChange();
            comment_notify_view.setVisibility(View.GONE);
            int count=Integer.parseInt(bestAnswerCounts)+1;
            bestAnswerCounts=""+count;
            sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.bestAnswerCounts=bestAnswerCounts;
            sclPostCommentAdapter.notifyDataSetChanged();

            }else if (API.scl_convertThankYouToBestAnswer.method.equals(request.networkActivity.method)) {
            // Conversion accepted: score "2" as for mark-as-best, best count up by one and
            // thank-you count down by one, both pushed to the adapter's question.
            SclPostCommentCO sclPostCommentCO=sclPostCommentCOList.get(commentPosition);
            sclPostCommentCO.answerScore="2";
            if(sclPostCO.mostPopularCommentCO.id != null && sclPostCO.mostPopularCommentCO.id.equalsIgnoreCase(sclPostCommentCO.id)) {
                sclPostCO.mostPopularCommentCO.answerScore = "2";
            }
            notifyDataSetChange();
            comment_notify_view.setVisibility(View.GONE);
            int bestCount = Integer.parseInt(bestAnswerCounts) + 1;
            bestAnswerCounts=""+bestCount;
            int thanksCount= Integer.parseInt(thankYouAnswerCounts)-1;
            thankYouAnswerCounts=""+thanksCount;
            sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.thankYouAnswerCounts=thankYouAnswerCounts;
            sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.bestAnswerCounts=bestAnswerCounts;
            sclPostCommentAdapter.notifyDataSetChanged();
            notifyDataSetChange();

            }else if (API.scl_sayThanks.method.equals(request.networkActivity.method)) {
            // Thanks accepted: score "1" on the row and its mirror and the thank-you count up by
            // one; the answer notice is left as it was.
            SclPostCommentCO sclPostCommentCO=sclPostCommentCOList.get(commentPosition);
            sclPostCommentCO.answerScore="1";
            if(sclPostCO.mostPopularCommentCO.id != null && sclPostCO.mostPopularCommentCO.id.equalsIgnoreCase(sclPostCommentCO.id)) {
                sclPostCO.mostPopularCommentCO.answerScore = "1";
            }
            notifyDataSetChange();
            int count=Integer.parseInt(thankYouAnswerCounts)+1;
            thankYouAnswerCounts=""+count;
            sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.thankYouAnswerCounts=thankYouAnswerCounts;
            sclPostCommentAdapter.notifyDataSetChanged();

            }
        else if (API.commentReported.method.equals(request.networkActivity.method)) {

            // Report responses only confirm with a toast; no list state changes.
            Toast.makeText(SclPostComment.this, "Comment Report", Toast.LENGTH_SHORT).show();

        }else if (API.replyReported.method.equals(request.networkActivity.method)) {

            Toast.makeText(SclPostComment.this, "Reply Report", Toast.LENGTH_SHORT).show();


        }else if (API.getReplyListByCommentId.method.equals(request.networkActivity.method)) {
            // Reply screen data: the list is rebuilt to hold exactly one row, the parent comment
            // carrying its non-blocked first chunk of replies. sclPostCO is replaced by the
            // server's post and its mostPopularCommentCO set to that comment, which the draft
            // autosave uses as its key. indexReply starts at chunkSize. A swipe refresh comes back
            // here too, so replies loaded by paging are rebuilt from the first chunk.
            sclPostCommentCOList.clear();
            map = (Map) result;
            replyIdList = (List) map.get("replyIdList");
            tempList = (List) map.get("sclCommentReplyCOList");
            chunkSize = (String) map.get("chunkSize");
            AppUtilities.writeToPref("htmlTemplate", (String) map.get("htmlTemplate"));
            thankYouAnswerCounts=(String)map.get("thankYouAnswerCounts");
            bestAnswerCounts=(String)map.get("bestAnswerCounts");
            indexReply = Integer.parseInt(chunkSize);
            String postCommentData = AppController.gson.toJson(map.get("sclPostCommentCO"));
            String data = AppController.gson.toJson(map.get("sclPostCO"));
            sclPostCO = AppController.gson.fromJson(data, SclPostCO.class);
            SclPostCommentCO postCommentCO = AppController.gson.fromJson(postCommentData, SclPostCommentCO.class);
            sclPostCO.mostPopularCommentCO = postCommentCO;
            postCommentCO.sclCommentReplyCOList.clear();
            for (Map objectMap : tempList) {
                String dataReply = AppController.gson.toJson(objectMap);
                SclCommentReplyCO sclCommentReplyCO = AppController.gson.fromJson(dataReply, SclCommentReplyCO.class);
                if(!sclCommentReplyCO.isBlocked()) {
                    postCommentCO.sclCommentReplyCOList.add(sclCommentReplyCO);
                }
            }
            sclPostCommentCOList.add(postCommentCO);
            sclPostCommentCO = postCommentCO;
            // Restores the draft stored under this comment id and type "REPLY", with the cursor at
            // its end.
            AutoDraftCommentCO autoDraftCommentCO=AutoDraftCommentCO.getAutoDraftComment(postCommentCO.id,"REPLY");
            comment_input.setText(autoDraftCommentCO.draftText);
            comment_input.setSelection(comment_input.getText().length());
                // In reply mode, fills the "Replying to" bar and the header, sets lastReplyId to
                // the last id of replyIdList or "0" when the list is missing or empty, and starts
                // polling; after the first call getLatestReply returns at once.
                if (isReply) {
                    sclCommentReplyCO.commentId = postCommentCO.id;
                    String name = UserCO.getFullName(postCommentCO.userCO.firstName, postCommentCO.userCO.middleName, postCommentCO.userCO.lastName);
                    reply_to_text.setText(HtmlCompat.fromHtml("Replying to <B>" + name + "</B>", HtmlCompat.FROM_HTML_MODE_COMPACT));
                    replied_response.setText(postCommentCO.totalReply + " Replies");
                    if (replyIdList != null) {
                        if (replyIdList.size() > 0) {
                            lastReplyId = String.valueOf(replyIdList.get(replyIdList.size() - 1));
                        } else {
                            lastReplyId = "0";
                        }
                    } else {
                        lastReplyId = "0";

                    }
                    getLatestReply(postCommentCO.id);
                }
                notifyDataSetChange();
                sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.bestAnswerCounts=bestAnswerCounts;
                sclPostCommentAdapter.sclPostCO.sclPostQuestionCO.thankYouAnswerCounts=thankYouAnswerCounts;
                sclPostCommentAdapter.notifyDataSetChanged();
                // The header line under the toolbar names the post's author and links to the post.
                user_post_text.setVisibility(View.VISIBLE);
                spanTextAsked(comment_post_user_refrence_text,sclPostCO);

    }  else if (API.getReplyByIdList.method.equals(request.networkActivity.method)) {
            // Next reply page: clears isLoadOnceReply and adds each reply to row 0 unless one with
            // the same id is already there, since polling may have delivered it first; blocked
            // replies are skipped.
            isLoadOnceReply = false;
            progressBar_comment.setVisibility(View.GONE);
            map = (Map) result;
            tempList = (List) map.get("sclCommentReplyCOList");
            if (!AppValidate.isEmpty(tempList)) {
                boolean isExist = false;
                for (int s = 0; s < tempList.size(); s++) {
                    isExist = false;
                    Map objectMap = tempList.get(s);
                    String data = AppController.gson.toJson(objectMap);
                    SclCommentReplyCO co = AppController.gson.fromJson(data, SclCommentReplyCO.class);
                    sclPostCommentCO = sclPostCommentCOList.get(0);
                    if (AppValidate.isEmpty(sclPostCommentCO.sclCommentReplyCOList)) {
                        sclPostCommentCO.sclCommentReplyCOList = new ArrayList<>();
                    }
                    for (int i = 0; i < sclPostCommentCO.sclCommentReplyCOList.size(); i++) {
                        if (sclPostCommentCO.sclCommentReplyCOList.get(i).id.equals(co.id)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        if(!co.isBlocked()) {
                            sclPostCommentCO.sclCommentReplyCOList.add(co);
                        }
                    }
                }
                sclPostCommentCOList.set(commentPosition, sclPostCommentCO);
                notifyDataSetChange();
                sclPostCommentAdapter.notifyDataSetChanged();
                comment_input.setText("");
                comment_input.clearFocus();
            }
        } else if (API.getLatestReply.method.equals(request.networkActivity.method)) {
            // Poll result: new reply ids are added to replyIdList without duplicates and
            // lastReplyId moves to its last id, so the next poll is anchored after it. New reply
            // objects are merged into row 0 the same way as in paging.
            map = (Map) result;
            tempList = (List) map.get("sclCommentReplyCOList");
            List latestReplyIdList = (List) map.get("replyIdList");
            if (latestReplyIdList.size() > 0) {
                for (int i = 0; i < latestReplyIdList.size(); i++) {
                    if (replyIdList != null) {
                        if (!replyIdList.contains(latestReplyIdList.get(i))) {
                            ((List) replyIdList).add(latestReplyIdList.get(i));
                        }
                    } else {
                        replyIdList = new ArrayList<>();
                        ((List) replyIdList).add(latestReplyIdList.get(i));
                    }
                }
                lastReplyId = String.valueOf(replyIdList.get(replyIdList.size() - 1));
            }
            // An empty reply list is only logged; the ids from the poll were still merged above.
            if (AppValidate.isEmpty(tempList)) {
                Log.e("Empty List", "Empty List");
            } else {
                boolean isExist = false, isAdded = false;
                SclPostCommentCO s = sclPostCommentCOList.get(0);
                for (int i = 0; i < tempList.size(); i++) {
                    isExist = false;
                    Map objectMap = tempList.get(i);
                    String data = AppController.gson.toJson(objectMap);
                    SclCommentReplyCO co = AppController.gson.fromJson(data, SclCommentReplyCO.class);
                    if (AppValidate.isEmpty(s.sclCommentReplyCOList)) {
                        s.sclCommentReplyCOList = new ArrayList<>();
                    }
                    for (int j = 0; j < s.sclCommentReplyCOList.size(); j++) {
                        if (s.sclCommentReplyCOList.get(j).id.equals(co.id)) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        isAdded = true;
                        if(!co.isBlocked()) {
                            s.sclCommentReplyCOList.add(co);
                        }
                    }
                }
                if (isAdded) {
                    // totalReply grows by the number of ids the poll returned, e.g. "5" with two
                    // new ids becomes "7". This runs only when some returned reply was not already
                    // present, even if that reply was blocked and not added.
                    int replyCount = Integer.parseInt(s.totalReply) + latestReplyIdList.size();
                    if (replyCount <= 0) {
                        replyCount = 0;
                    }
                    s.totalReply = String.valueOf(replyCount);
                    replied_response.setText(s.totalReply + " Replies");
                    sclPostCommentCOList.set(commentPosition, s);
                    notifyDataSetChange();
                    sclPostCommentAdapter.notifyDataSetChanged();
                    recycler_view_comment.scrollToPosition(commentPosition);
                    comment_input.setText("");
                    comment_input.clearFocus();
                }
            }
        }else if (API.uploadImage.method.equals(request.networkActivity.method)) {
            // Upload finished: the attachment is found through the exact request object in
            // pendingUploads and gets the server path, size, page count, preview and dimensions;
            // the response's attachmentWeight is stored as the width.
            map = (Map) result;
            String tempCourseLibraryCOString = AppController.gson.toJson(map.get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO = AppController.gson.fromJson(tempCourseLibraryCOString, CmsLibraryAttachmentsCO.class);
            ImageAsk imageAsk = pendingUploads.remove(request);
            imageAsk.setFileSize(cmsLibraryAttachmentsCO.fileSize);
            imageAsk.setPageCount(cmsLibraryAttachmentsCO.pageCount);
            imageAsk.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);
            imageAsk.setServerUri(cmsLibraryAttachmentsCO.filePath);
            imageAsk.setStatus("file attached successfully");
            imageAsk.setAttachmentWidth(cmsLibraryAttachmentsCO.attachmentWeight);
            imageAsk.setAttachmentHeight(cmsLibraryAttachmentsCO.attachmentHeight);
            // Clears the flag once no attachment is still uploading, so sending is allowed again.
            isUploading = ImageAsk.hasPendingUpload(imageAskList);
            commentAttachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lowers commentCount by one, never below 0, and updates the header and the post's
     * totalComments. When the count reaches 0 the post's mostPopularCommentCO id is cleared, so
     * the id checks elsewhere stop matching it.
     */
    private void commentDeletionViewProccess() {
        if (commentCount > 0) {
            commentCount--;
        } else {
            commentCount = 0;
        }
        replied_response.setText(commentCount + " Comments");
        notifyDataSetChange();
        sclPostCommentAdapter.notifyDataSetChanged();
        sclPostCO.totalComments = String.valueOf(commentCount);
        if (commentCount == 0) {
            sclPostCO.mostPopularCommentCO.id = null;
        }
    }

    /**
     * Loads the next page when the user scrolls down. Comment mode fires when the last item is
     * completely visible; reply mode fires when findLastCompletelyVisibleItemPosition returns -1,
     * meaning no item is completely visible.
     */
    private void loadMoreFunctionality(final LinearLayoutManager mLayoutManager) {
        recycler_view_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (isReply) {
                        if (mLayoutManager.findLastCompletelyVisibleItemPosition() == -1) {
                            if (AppValidate.isNotEmpty(replyIdList)) {
                                if (indexReply < replyIdList.size()) {
                                    if (!isLoadOnceReply) {
                                        isLoadOnceReply = true;
                                        List temp = new ArrayList();
                                        temp.clear();
                                        // Takes up to chunkSize ids starting at indexReply and
                                        // advances indexReply by a full chunk even if fewer
                                        // remained; no request is sent when the slice is empty.
                                        for (int i = indexReply; i < indexReply + Integer.valueOf(chunkSize); i++) {
                                            if (i < replyIdList.size()) {
                                                temp.add(replyIdList.get(i));
                                            }
                                        }
                                        indexReply = indexReply + Integer.valueOf(chunkSize);
                                        if (temp.size() != 0) {
                                            progressBar_comment.setVisibility(View.VISIBLE);
                                            CallApi api = new CallApi(API.getReplyByIdList);
                                            api.addReqParams("replyIdList", AppController.gson.toJson(temp));
                                            api.processInBackground = true;
                                            processCallApi(api);
                                        }
                                    }
                                } else {
                                    progressBar_comment.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= (mLayoutManager.getItemCount() - 1)) {
                            // Paging example: with 23 ids, chunkSize "10" and index 10, ids 10 to
                            // 19 are sent and index moves to 20; the next page sends 20 to 22 and
                            // index becomes 30, after which index is past the end and only the
                            // progress bar is hidden.
                            if (index < sclPostCommentIdList.size()) {
                                if (!isLoadOnce) {
                                    isLoadOnce = true;
                                    List temp = new ArrayList();
                                    temp.clear();
                                    for (int i = index; i < index + Integer.valueOf(chunkSize); i++) {
                                        if (i < sclPostCommentIdList.size()) {
                                            temp.add(sclPostCommentIdList.get(i));
                                        }
                                    }
                                    index = index + Integer.valueOf(chunkSize);
                                    if (temp.size() != 0) {
                                        progressBar_comment.setVisibility(View.VISIBLE);
                                        CallApi api = new CallApi(API.getCommentByIdList);
                                        api.addReqParams("commentIdList", AppController.gson.toJson(temp));
                                        api.processInBackground = true;
                                        processCallApi(api);
                                    }
                                }
                            } else {
                                progressBar_comment.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Asks the input method to show the soft keyboard for the input field.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(comment_input, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(comment_input.getWindowToken(), 0);
    }

    /**
     * Handles results from the child reply screen, the document picker and the edit screen, told
     * apart by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IConstants.SCL_POST_COMMENT) {
            // A child reply screen closed by back returns RESULT_CANCELED with its current
            // comment; the row with the same id is replaced so new replies and likes show here.
            if (resultCode == RESULT_CANCELED) {

                String commentTemp = data.getStringExtra("sclPostCommentCOString");
                SclPostCommentCO scp = AppController.gson.fromJson(commentTemp, SclPostCommentCO.class);
                for (int i = 0; i < sclPostCommentCOList.size(); i++) {
                    if (sclPostCommentCOList.get(i).id.equals(scp.id)) {
                        sclPostCommentCOList.remove(sclPostCommentCOList.get(i));
                        sclPostCommentCOList.add(i, scp);
                        notifyDataSetChange();
                        sclPostCommentAdapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == RESULT_OK) {

                // RESULT_OK means the child deleted its comment: the matching row is removed, the
                // count lowered, and mostPopularCommentCO's id cleared when it was that comment.
                String tempCommentDelete = data.getStringExtra("sclPostCommentCOString");
                SclPostCommentCO sclPostCommentCO = AppController.gson.fromJson(tempCommentDelete, SclPostCommentCO.class);
                for (int i = 0; i < sclPostCommentCOList.size(); i++) {
                    if (sclPostCommentCOList.get(i).id.equals(sclPostCommentCO.id)) {
                        sclPostCommentCOList.remove(sclPostCommentCOList.get(i));
                        commentDeletionViewProccess();
                        if (sclPostCO.mostPopularCommentCO.id != null && sclPostCommentCO.id.equalsIgnoreCase(sclPostCO.mostPopularCommentCO.id)) {
                            sclPostCO.mostPopularCommentCO.id = null;
                        }
                        break;
                    }
                }
            }
        }else if (requestCode == 24) {
            // Request 24 comes from getDocument. The picked content becomes a File; files above
            // MAX_FILE_SIZE are refused, and only .jpg, .jpeg, .png, .gif or .pdf endings,
            // compared in lower case so Notes.PDF passes, are uploaded. A path without a dot makes
            // substring(-1) throw, which the catch reports as "Unable to attach file".
            if (resultCode == RESULT_OK) {
                try {
                    Uri selectedImage = data.getData();
                    File file = FileUtils.from(getApplicationContext(), data.getData());
                    long size = FileUtils.getFileSize(file);
                    if (size > IConstants.MAX_FILE_SIZE) {
                        closeKeyboard();
                        AppUtilities.showUserMessage(" File size is Greater than 5 mb ");
                    } else {
                        int index = file.toString().toLowerCase().lastIndexOf(".");
                        String ext = file.toString().toLowerCase().substring(index);
                        if (ext.equals(".jpg") || ext.equals(".jpeg") || ext.equals(".png") || ext.equals(".gif")) {
                            uploadUsingOkHttp(selectedImage,file);
                        } else if (ext.equals(".pdf")) {
                            uploadUsingOkHttp(selectedImage,file);
                        } else {
                            AppUtilities.showUserMessage("Only Image and Pdf Allow");
                        }
                    }
                } catch (Exception e) {
                    AppUtilities.showUserMessage("Unable to attach file");
                }
            }

        }else if(requestCode==IConstants.START_ACTIVTY_RESULT_CODE_COMMENT){
            // Result from UpdateComment: isComment "1" replaces the whole comment at position;
            // otherwise the reply at reply_position inside it is replaced. Only that row is
            // redrawn.
            if(data!=null) {
                String isCommentTemp = data.getStringExtra("isComment");
                String position = data.getStringExtra("position");
                if (isCommentTemp.equals("1")) {
                    String commentUpdate = data.getStringExtra("sclPostCommentCOString");
                    SclPostCommentCO commentCO = AppController.gson.fromJson(commentUpdate, SclPostCommentCO.class);
                    sclPostCommentCOList.set(Integer.parseInt(position), commentCO);
                    sclPostCommentAdapter.notifyItemChanged(Integer.parseInt(position));

                } else {
                    String replyUpdate = data.getStringExtra("sclPostCommentReplyCOString");
                    String replypostion = data.getStringExtra("reply_position");
                    SclCommentReplyCO sclCommentReplyCO = AppController.gson.fromJson(replyUpdate, SclCommentReplyCO.class);
                    sclPostCommentCOList.get(Integer.parseInt(position)).sclCommentReplyCOList.set(Integer.parseInt(replypostion), sclCommentReplyCO);
                    sclPostCommentAdapter.notifyItemChanged(Integer.parseInt(position));
                }
            }
        }
    }

    /**
     * Requests the first comment page for a post; s becomes invalidateCache, true on a swipe
     * refresh.
     */
    public void getCommentListApi(String id, boolean s) {
        CallApi api = new CallApi(API.getPostInitialCommentList);
        api.addReqParams("postId", id);
        api.invalidateCache = s;
        processCallApi(api);
    }



    /**
     * Gives the same result as onBackPressed: a reply screen opened from the comment list returns
     * its comment with RESULT_CANCELED; otherwise the post, flagged isBackClicked, goes back with
     * result code 12.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (isReply && isDirectLand.equalsIgnoreCase("0")) {
            Intent intent = new Intent();
            String commentPosi = AppController.gson.toJson(sclPostCommentCO);
            intent.putExtra("sclPostCommentCOString", commentPosi);
            setResult(RESULT_CANCELED, intent);
            finish();
            super.onBackPressed();
        } else {
            sclPostCO.isBackClicked = true;
            Intent returnIntent = new Intent();
            String data = AppController.gson.toJson(sclPostCO);
            returnIntent.putExtra("scl_post_co_string", data);
            setResult(12, returnIntent);
            finish();
            super.onBackPressed();
        }
        return true;
    }

    /**
     * Adds a FetchImage fragment without a container view to pick media; the chosen file goes
     * through the same size and extension checks as the document result before uploading.
     */
    public void onClickMediaButton() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FetchImage newFragment = new FetchImage();
        newFragment.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onFileSelected(Uri selected, File file) {
                long size= FileUtils.getFileSize(file);
                if(size>IConstants.MAX_FILE_SIZE){
                    AppUtilities.showUserMessage(" File size is Greater than 5 mb ");
                }else {
                    int index = file.toString().toLowerCase().lastIndexOf(".");
                    String ext = file.toString().toLowerCase().substring(index);
                    if (ext.equals(".jpg") || ext.equals(".jpeg") || ext.equals(".png") || ext.equals(".gif")) {
                        uploadUsingOkHttp(selected, file);
                    } else if (ext.equals(".pdf")) {
                        uploadUsingOkHttp(selected, file);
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

        newFragment.setArguments(bundle);
        transaction.add(newFragment, "Select Image");
        transaction.commit();
    }

    private void getDocument() {

        // From API 19 the picker accepts any type, narrowed by EXTRA_MIME_TYPES. Older versions
        // get a single type string joined with "|", e.g. application/pdf|image/*.
        String [] mimeTypes={"application/pdf","image/*"};
        // Request code 24 routes the pick to the matching branch in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= 19){
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else{
            StringBuilder mimeTypesStr = new StringBuilder();
            for(String mimeType : mimeTypes){
                mimeTypesStr.append(mimeType).append("|");
            }
            intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent,"ChooseFile"), 24);

    }



    /**
     * Adds the attachment to the strip before the upload starts, so its progress shows at once.
     * imageAsk keeps the newest entry, and the uploadImage response fills in the entry its request
     * was made for.
     */
    public void uploadUsingOkHttp(Uri uri,File sourceFile) {
        // Set before the request so sending is blocked from the moment the file is queued.
        isUploading=true;
        imageAsk = new ImageAsk();
        imageAsk.setLocalUri(uri.toString());
        imageAsk.setFileType(FileUtils.getMimeTypeForFile(this, uri));
        long size = sourceFile.length();
        imageAsk.setFileName(sourceFile.getName());
        imageAsk.setFiletitle(sourceFile.getName());
        imageAsk.setProgress(String.valueOf(0));
        // The entry shows in the strip at progress 0 before the request starts.
        imageAskList.add(imageAsk);
        commentAttachmentAdapter.notifyDataSetChanged();
        CallApi api = new CallApi(API.uploadImage);
        // A final copy ties the progress callback and the pendingUploads entry to this attachment,
        // since the imageAsk field is overwritten by the next pick.
        final ImageAsk uploadAsk = imageAsk;
        // Registered before processCallApi so the response can find its attachment by request
        // identity.
        pendingUploads.put(api, uploadAsk);
        api.processInBackground = true;
        api.addReqParams("uploadType", "POST");
        api.addFile(sourceFile, new OkHttp3CountingFileRequestBody.ProgressListener() {
            @Override
            public void transferred(final int progress) {
                // Each progress value updates the entry's progress string and redraws the strip on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadAsk.setProgress(String.valueOf(progress));
                        commentAttachmentAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
        processCallApi(api);
    }
    /**
     * Returns a result to the launching screen before closing: in reply mode opened from a list
     * (isDirectLand "0") the current comment goes back with RESULT_CANCELED, which the parent uses
     * to replace its row; otherwise the whole post, flagged isBackClicked, goes back with result
     * code 12.
     */
    @Override
    public void onBackPressed() {

        if(isReply && isDirectLand.equalsIgnoreCase("0")) {
            Intent intent = new Intent();
            String commentPosi = AppController.gson.toJson(sclPostCommentCO);
            intent.putExtra("sclPostCommentCOString", commentPosi);
            setResult(RESULT_CANCELED, intent);
            finish();
            super.onBackPressed();


        }else{
            sclPostCO.isBackClicked=true;
            Intent returnIntent = new Intent();
            String data = AppController.gson.toJson(sclPostCO);
            returnIntent.putExtra("scl_post_co_string", data);
            setResult(12,returnIntent);
            finish();
            super.onBackPressed();

        }
    }

    /**
     * Builds an abuse report for the current objectType and objectId and sends it as
     * commentReported or replyReported. The reporter type is TUTOR when the stored profile type
     * says so, else STUDENT. For QUESTION posts the question's category, filter and subject ids
     * are added and isQuestion is "1"; other posts send "0".
     */
    @Override
    public void onPostAbused(String reason) {
        if(objectType.equals("COMMENT")) {
            CmnAbuseReportsCO cmnAbuseReportsCO = new CmnAbuseReportsCO();
            cmnAbuseReportsCO.reason = reason;
            // The reported content's profile type is fixed to STUDENT whatever the author's type.
            cmnAbuseReportsCO.contentUserProfileType = "STUDENT";
            cmnAbuseReportsCO.reportType = "ABUSE";
            cmnAbuseReportsCO.objectType = "COMMENT";
            cmnAbuseReportsCO.objectId = objectId;
            String isQuestion="1";
            String userCurrentProfileType=AppUtilities.readFromPref("userCurrentProfileType");
            if(userCurrentProfileType.equals("TUTOR")) {
                cmnAbuseReportsCO.reportedByProfileType="TUTOR";

            }else {
                cmnAbuseReportsCO.reportedByProfileType = "STUDENT";
            }
            if (sclPostCO.type.equalsIgnoreCase("QUESTION")) {
                cmnAbuseReportsCO.categoryId = sclPostCO.sclPostQuestionCO.categoryId;
                cmnAbuseReportsCO.firstFilterType = sclPostCO.sclPostQuestionCO.firstFilterType;
                cmnAbuseReportsCO.firstFilterId = sclPostCO.sclPostQuestionCO.firstFilterId;
                cmnAbuseReportsCO.subjectId = sclPostCO.sclPostQuestionCO.subjectId;
            }else {
                isQuestion="0";
            }
            CallApi api = new CallApi(API.commentReported);
            api.addReqParams("isQuestion",isQuestion);
            api.addReqParams("cmnReportedContentsCO", AppController.gson.toJson(cmnAbuseReportsCO));
            api.processInBackground = true;
            processCallApi(api);
        }else if(objectType.equals("REPLY")) {
            CmnAbuseReportsCO cmnAbuseReportsCO = new CmnAbuseReportsCO();
            cmnAbuseReportsCO.reason = reason;
            cmnAbuseReportsCO.contentUserProfileType = "STUDENT";
            cmnAbuseReportsCO.reportType = "ABUSE";
            cmnAbuseReportsCO.objectType = "REPLY";
            cmnAbuseReportsCO.objectId = objectId;
            String isQuestion="1";
            String userCurrentProfileType=AppUtilities.readFromPref("userCurrentProfileType");
            if(userCurrentProfileType.equals("TUTOR")) {
                cmnAbuseReportsCO.reportedByProfileType="TUTOR";

            }else {
                cmnAbuseReportsCO.reportedByProfileType = "STUDENT";
            }
            if (sclPostCO.type.equalsIgnoreCase("QUESTION")) {
                cmnAbuseReportsCO.categoryId = sclPostCO.sclPostQuestionCO.categoryId;
                cmnAbuseReportsCO.firstFilterType = sclPostCO.sclPostQuestionCO.firstFilterType;
                cmnAbuseReportsCO.firstFilterId = sclPostCO.sclPostQuestionCO.firstFilterId;
                cmnAbuseReportsCO.subjectId = sclPostCO.sclPostQuestionCO.subjectId;
            }else {
                isQuestion="0";
            }
            CallApi api = new CallApi(API.replyReported);
            api.addReqParams("isQuestion",isQuestion);
            api.addReqParams("cmnReportedContentsCO", AppController.gson.toJson(cmnAbuseReportsCO));
            api.processInBackground = true;
            processCallApi(api);
        }
    }
    /**
     * Pushes the activity's state into the adapter: the list, the context, isReply and the post's
     * createdBy and isOnlyForTutor copied onto the adapter's own sclPostCO. It redraws nothing, so
     * callers follow it with notifyDataSetChanged.
     */
    public void notifyDataSetChange() {
        sclPostCommentAdapter.sclPostCommentCOList = sclPostCommentCOList;
        sclPostCommentAdapter.ctx = SclPostComment.this;
        sclPostCommentAdapter.sclPostCO.createdBy=sclPostCO.createdBy;
        sclPostCommentAdapter.sclPostCO.isOnlyForTutor=sclPostCO.isOnlyForTutor;
        sclPostCommentAdapter.isReply = isReply;

    }
    /**
     * Reuses the post menu with five unrelated items hidden. The author sees Edit while
     * answerScore is "0", meaning no thanks or best answer yet, and never Report; everyone else
     * sees Report only. Edit opens UpdateComment with isComment "1" and the row position, handled
     * in onActivityResult.
     */
    public void reportContentPopUp(final View view, final SclPostCommentCO temp, final int position) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(SclPostComment.this,R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.inflate(R.menu.post_menu);
        Menu menu = popup.getMenu();
        MenuItem deletePost = menu.findItem(R.id.menu_delete_post);
        MenuItem notifyAnswered=menu.findItem(R.id.menu_notify_answered);
        MenuItem reportPost = menu.findItem(R.id.menu_report_post);
        MenuItem menu_edit = menu.findItem(R.id.menu_edit);
        MenuItem follow = menu.findItem(R.id.menu_follow);
        MenuItem savePost=menu.findItem(R.id.menu_save_post);
        MenuItem copyLink=menu.findItem(R.id.menu_copy_link);
        follow.setVisible(false);
        savePost.setVisible(false);
        copyLink.setVisible(false);
        deletePost.setVisible(false);
        notifyAnswered.setVisible(false);

        UserCO userCO = UserCO.getUserCOFromDB();
        if (userCO.id.equals(temp.userCO.id)) {
            reportPost.setVisible(false);
            if (temp.answerScore.equals("0")) {
                menu_edit.setVisible(true);
            } else {
                menu_edit.setVisible(false);
            }
        } else {
            reportPost.setVisible(true);
            menu_edit.setVisible(false);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_report_post:
                        showCustomAlertDialog(temp.id, "COMMENT");
                        return true;
                    case R.id.menu_edit:
                        String data = AppController.gson.toJson(temp);
                        Intent intent = new Intent(SclPostComment.this, UpdateComment.class);
                        intent.putExtra("commentCO", data);
                        intent.putExtra("isComment", "1");
                        intent.putExtra("position", String.valueOf(position));
                        startActivityForResult(intent,IConstants.START_ACTIVTY_RESULT_CODE_COMMENT);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Opens the report dialog with the item's id and type under the keys "objectId" and
     * "ObjectType".
     */
    @Override
    protected void showCustomAlertDialog(String objectId, String objectType) {
        FragmentManager fm = getSupportFragmentManager();
        ReportAbuseDialog reportAbuseDialog = new ReportAbuseDialog();
        Bundle args=new Bundle ();
        args.putString("objectId",objectId);
        args.putString("ObjectType",objectType);
        reportAbuseDialog.setArguments(args);
        reportAbuseDialog.show(fm, "");

    }
    /**
     * Same menu for a reply; its author can always edit it, and the edit screen gets isComment "0"
     * plus the parent row and the reply index.
     */
    public void reportContentPopUpForReply(final View view, final SclCommentReplyCO temp, final int position, final int parentViewPosition) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(SclPostComment.this, R.style.MyPopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.inflate(R.menu.post_menu);
        Menu menu = popup.getMenu();
        MenuItem deletePost = menu.findItem(R.id.menu_delete_post);
        MenuItem notifyAnswered=menu.findItem(R.id.menu_notify_answered);
        MenuItem reportPost = menu.findItem(R.id.menu_report_post);
        MenuItem menu_edit = menu.findItem(R.id.menu_edit);
        MenuItem follow = menu.findItem(R.id.menu_follow);
        MenuItem savePost=menu.findItem(R.id.menu_save_post);
        MenuItem copyLink=menu.findItem(R.id.menu_copy_link);
        follow.setVisible(false);
        savePost.setVisible(false);
        copyLink.setVisible(false);
        deletePost.setVisible(false);
        notifyAnswered.setVisible(false);

        UserCO userCO = UserCO.getUserCOFromDB();
        if (userCO.id.equals(temp.repliedUserCO.id)) {
            reportPost.setVisible(false);
             menu_edit.setVisible(true);
        } else {
            menu_edit.setVisible(false);
            reportPost.setVisible(true);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_report_post:
                        showCustomAlertDialog(temp.id, "REPLY");
                        return true;
                    case R.id.menu_edit:
                        String dataReply = AppController.gson.toJson(temp);
                        Intent intent = new Intent(SclPostComment.this, UpdateComment.class);
                        intent.putExtra("replyCO", dataReply);
                        intent.putExtra("isComment", "0");
                        intent.putExtra("position", String.valueOf(parentViewPosition));
                        intent.putExtra("reply_pos", String.valueOf(position));
                        startActivityForResult(intent,IConstants.START_ACTIVTY_RESULT_CODE_COMMENT);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }
    /**
     * Builds the line "Replies to your comment on <name>'s post": the name and the word post are
     * bold, sized from span_text_size_shared and drawn in the primary colour without underline.
     * Tapping the name opens the user's own or another user's profile; tapping post opens
     * SinglePost for this post.
     */
    public void spanTextAsked(TextView view, SclPostCO sclPostCOTemp) {
        int smallSize = (int) AppController.getInstance().getApplicationContext().getResources().getDimension(R.dimen.span_text_size_shared);
        StyleSpan nameTypface = new StyleSpan(Typeface.BOLD);
        String name = UserCO.getFullName(sclPostCOTemp.userCO.firstName, sclPostCOTemp.userCO.middleName, sclPostCOTemp.userCO.lastName);
        SpannableString ss1 = new SpannableString(name);
        ss1.setSpan(new AbsoluteSizeSpan(smallSize), 0, ss1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss1.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // ss1 holds only the name, so this range covers the whole string.
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (AppUtilities.readFromPref("id").equalsIgnoreCase(sclPostCOTemp.userCO.id)) {
                    Intent myIntent = new Intent(SclPostComment.this, UserProfile.class);
                    myIntent.putExtra("otherUserId",  sclPostCOTemp.userCO.id);
                    startActivity(myIntent);
                } else  {
                    Intent otherUser = new Intent(SclPostComment.this, OtherUserProfile.class);
                    otherUser.putExtra("otherUserId", sclPostCOTemp.userCO.id);
                    startActivity(otherUser);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(),
                        R.color.colorPrimary));
                ds.setUnderlineText(false);

            }
        }, ss1.length() - name.length(), ss1.length(), 0);
        SpannableString ss2 = new SpannableString("post");
        ss2.setSpan(new AbsoluteSizeSpan(smallSize), 0, ss2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss2.setSpan(new CustomTypefaceSpan("", typeface700Bold), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // "post" has four characters, so the range from length minus 4 covers the whole word.
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SclPostComment.this, SinglePost.class);
                intent.putExtra("postId",  sclPostCOTemp.id);
                SclPostComment.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                ds.setColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(),
                        R.color.colorPrimary));

                ds.setUnderlineText(false);
            }
        }, ss2.length() - 4, ss2.length(), 0);
        // LinkMovementMethod lets the clickable spans receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(TextUtils.concat("Replies to your comment on ", ss1, "'s ", ss2), TextView.BufferType.SPANNABLE);

    }
    /**
     * Opens the attachment slider for a whole list, always at the first item and with PDFs shown;
     * the list is copied into an ArrayList because putParcelableArrayList takes one.
     */
    public void callImageView(List<SclPostAttachmentsCO>list) {
        Bundle b=new Bundle();
        b.putParcelableArrayList("images",new ArrayList<>(list));
        b.putString("isPdfShow","yes");
        b.putInt("position", 0);
        b.putInt("type",2);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentImageSlider sl=FragmentImageSlider.newInstance();
        sl.setArguments(b);
        sl.show(ft, "slideshow");
    }
}
