/*
 * Lets a tutor write a text answer to a multiple-choice post, attach images or PDFs, and submit it
 * together with the options marked selected on the post. The post arrives as JSON in the
 * "sclPostCO" intent extra. The screen shows the selected bullet titles, restores a saved draft,
 * and saves the draft again after each pause in typing. Each attachment uploads as soon as it is
 * picked, and its server path is filled in when onApiCallSuccess matches the reply through
 * pendingUploads. Submitting is refused while isUploading is set; a successful submit returns the
 * updated post to the caller as JSON with result code 11.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.AttachmentAdapter;
import com.calsalio.android.co.AutoDraftCommentCO;
import com.calsalio.android.co.CmsLibraryAttachmentsCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCommentCO;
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
import com.calsalio.android.fragment.FetchImage;
import com.calsalio.android.model.ImageAsk;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MCQ_Answer extends AbstractActivity {
    /**
     * The entry for the most recently started upload; callbacks use their own captured copy, not
     * this field.
     */
    ImageAsk imageAsk;
    /**
     * Set to true when an upload starts and recomputed from imageAskList after each upload reply;
     * submitAnswerButton refuses to send while it is true.
     */
    public boolean isUploading = false;

    TextView mcq_answer_selected_answer_text;
    EditText mcq_answer_edittext;
    LinearLayout media_select_answer_mcq;
    RecyclerView attachedment_recyclerView_answer_mcq;
    public AttachmentAdapter attachmentAdapter;
    /**
     * The same list instance is handed to attachmentAdapter, so every change here must be followed
     * by notifyDataSetChanged for the list on screen to match.
     */
    List<ImageAsk> imageAskList = new ArrayList<>();
    /**
     * Keyed by object identity, so each upload reply finds the entry its own CallApi started, even
     * if two CallApi objects would compare equal; entries are removed when their reply arrives.
     */
    private final Map<CallApi, ImageAsk> pendingUploads = new IdentityHashMap<>();
    /**
     * Decoded from the launching intent; onApiCallSuccess updates it and sends it back to the
     * caller.
     */
    SclPostCO sclPostCO;
    /**
     * Created in initialize_view with the post id and claimedAnswer "0"; the confirm step adds
     * attachments, the answer text and the selected options before it is sent.
     */
    private SclPostCommentCO sclPostCommentCO;

    @Override
    protected String getTAG() {
        return MCQ_Answer.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initialize_view, which looks up its views by id.
        setContentView(R.layout.activity_mcq__answer);

        initialize_view();
    }

    /**
     * Precondition: the launching intent must carry the post as JSON under "sclPostCO", because
     * the lines below dereference sclPostCO and its question, MCQ and option list directly.
     */
    private void initialize_view() {
        ImageView cross_mcq_answer = (ImageView) findViewById(R.id.cross_mcq_answer);
        mcq_answer_selected_answer_text = (TextView) findViewById(R.id.mcq_answer_selected_answer_text);
        mcq_answer_edittext = (EditText) findViewById(R.id.mcq_answer_edittext);
        attachedment_recyclerView_answer_mcq = (RecyclerView) findViewById(R.id.attachedment_recyclerView_answer_mcq);
        media_select_answer_mcq = (LinearLayout) findViewById(R.id.media_select_answer_mcq);
        Button submit_answer = (Button) findViewById(R.id.submit_answer);

        cross_mcq_answer.setOnClickListener(this);
        submit_answer.setOnClickListener(this);
        media_select_answer_mcq.setOnClickListener(this);

        String stringExtra = getIntent().getStringExtra("sclPostCO");
        sclPostCO = AppController.gson.fromJson(stringExtra, SclPostCO.class);

        sclPostCommentCO = new SclPostCommentCO();
        sclPostCommentCO.postId = sclPostCO.id;
        sclPostCommentCO.claimedAnswer = "0";

        // Collects the bullet titles of options already marked selected; with three options where
        // the first and third are selected, the label shows those two titles joined by
        // getCommaSeparatedString.
        List<String> mcqSelectedAnswer = new ArrayList<>();
        for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected) {
                mcqSelectedAnswer.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);
            }
        }
        String situtationCommaSeparatedSring = AppUtilities.getCommaSeparatedString(mcqSelectedAnswer);
        String answer_text = "Selected Answer : " + situtationCommaSeparatedSring;
        mcq_answer_selected_answer_text.setText(answer_text);

        // Drafts are keyed by the post id and the type "TUTOR ANSWER", the same pair
        // setAutoDraftComment writes, so a reopened screen restores what was typed before.
        AutoDraftCommentCO autoDraftCommentCO = AutoDraftCommentCO.getAutoDraftComment(sclPostCO.id, "TUTOR ANSWER");
        mcq_answer_edittext.setText(autoDraftCommentCO.draftText);
        // Puts the cursor after the restored draft so typing continues at its end.
        mcq_answer_edittext.setSelection(mcq_answer_edittext.getText().length());


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        attachedment_recyclerView_answer_mcq.setLayoutManager(mLayoutManager);
        attachedment_recyclerView_answer_mcq.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares imageAskList, so adds and removals below show up after a notify call.
        attachmentAdapter = new AttachmentAdapter(imageAskList);
        attachedment_recyclerView_answer_mcq.setAdapter(attachmentAdapter);

        // Save the draft once typing has paused for DELAY ms
        mcq_answer_edittext.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 800;
            private Timer timer = new Timer();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // A cancelled Timer cannot schedule again, so each keystroke cancels the old one
                // and makes a new one. Only a pause of DELAY ms with no further edit lets the save
                // run, and it is handed from the Timer's own thread to the UI thread.
                timer.cancel();
                timer = new Timer();
                final Timer currentTimer = timer;
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       // Cancelling its own Timer once the task has fired ends
                                       // that Timer's background thread.
                                       currentTimer.cancel();
                                       MCQ_Answer.this.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               // Runs on the UI thread because setAutoDraftComment
                                               // reads the EditText's text.
                                               setAutoDraftComment(sclPostCO.id, "TUTOR ANSWER");
                                           }
                                       });
                                   }
                               },
                        DELAY
                );
            }
        });

        attachmentAdapter.setAttachClickListener(new AttachmentAdapter.AttachMentsClickListener() {
            @Override
            public void onDeleteImageClick(View view, int position) {
                // The entry is looked up by position and then removed by object, so removal takes
                // out exactly the row that was tapped.
                ImageAsk imageAsk = imageAskList.get(position);
                imageAskList.remove(imageAsk);
                attachmentAdapter.notifyDataSetChanged();

            }

            @Override
            public void onAttachMentImageClick(View view, int position) {
                ImageAsk imageAsk = imageAskList.get(position);

                // Only an entry whose upload has returned a server path can be opened; before that
                // a toast says it is still uploading.
                if (AppValidate.isNotEmpty(imageAsk.getServerUri())){

                    // The MIME type decides the viewer: "application/pdf" contains "pdf" and opens
                    // from the server URL, while any other type opens in FullScreenImage from the
                    // local URI.
                    if (imageAsk.getFileType().toLowerCase().contains("pdf")) {

                        AppUtilities.showPdfFromUrl(MCQ_Answer.this, imageAsk.getServerUri());

                    } else {
                        Intent slideActivity = new Intent(MCQ_Answer.this, FullScreenImage.class);
                        slideActivity.putExtra("url",imageAsk.getLocalUri());
                        MCQ_Answer.this.startActivity(slideActivity);
                    }

                }else{
                    Toast.makeText(MCQ_Answer.this, "Image uploading...", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * Handles the clicks of the close button, the submit button and the media row, which
     * initialize_view registered with this activity as listener.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cross_mcq_answer:
                finish();
                break;

            case R.id.submit_answer:
                submitAnswerButton();
                break;

            case R.id.media_select_answer_mcq:
                showBotttomSheetAttachmentDailog();
                break;
            default:
                break;
        }
    }

    /**
     * Both network replies arrive here and are told apart by the method of the request that
     * produced them.
     */
    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {

        if (API.uploadImage.method.equals(callApi.networkActivity.method)) {

            // The reply is a generic map, so its "cmsLibraryAttachmentsCO" entry is turned back
            // into JSON and parsed into the typed object.
            String objectString = AppController.gson.toJson(((Map) object).get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO = AppController.gson.fromJson(objectString, CmsLibraryAttachmentsCO.class);

            // Finds and removes the entry that this exact upload request was registered with in
            // uploadUsingOkHttp.
            ImageAsk imageAsk = pendingUploads.remove(callApi);
            imageAsk.setFileSize(cmsLibraryAttachmentsCO.fileSize);
            imageAsk.setPageCount(cmsLibraryAttachmentsCO.pageCount);
            imageAsk.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);

            // Setting the server path marks the entry as uploaded; the tap handler and
            // hasPendingUpload look at this field.
            imageAsk.setServerUri(cmsLibraryAttachmentsCO.filePath);
            imageAsk.setStatus("file attached successfully");
            // Another upload may still be running, so the flag clears only once every entry has
            // its server path.
            isUploading = ImageAsk.hasPendingUpload(imageAskList);
            attachmentAdapter.notifyDataSetChanged();
        } else if (API.answerMcq.method.equals(callApi.networkActivity.method)) {
            List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();
            // The options the server returns replace the user's option list on the post that goes
            // back to the caller.
            List<Map> sclUserMcqOptionMapList = (List<Map>) ((Map) object).get("sclUserMcqOptionCOList");
            if (sclUserMcqOptionMapList.size() > 0) {
                for (Map<?, ?> map : sclUserMcqOptionMapList) {
                    String sclUserMcqOptionCOString = AppController.gson.toJson(map);
                    sclUserMcqOptionCOList.add(AppController.gson.fromJson(sclUserMcqOptionCOString, SclUserMcqOptionCO.class));
                }
            }
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclUserMcqOptionCOList = sclUserMcqOptionCOList;
            sclPostCO.isBackClicked = true;
            // The counters are held as strings, so each is parsed, increased by one and stored
            // back, e.g. totalAttempts "3" becomes "4"; each must hold a decimal integer or
            // Integer.valueOf throws.
            Integer totalAttempts = Integer.valueOf(sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts);
            Integer newTotalAtempts = totalAttempts + 1;
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.totalAttempts = String.valueOf(newTotalAtempts);

            Integer totalComment = Integer.valueOf(sclPostCO.totalComments);
            Integer newComment = totalComment + 1;
            sclPostCO.totalComments = String.valueOf(newComment);

            Intent intent = new Intent();
            String sclPostCOStrin = AppController.gson.toJson(sclPostCO);
            intent.putExtra("scl_post_co_string", sclPostCOStrin);
            // The caller reads the updated post from "scl_post_co_string" when the result code is
            // 11.
            setResult(11, intent);
            finish();
        }
    }

    /**
     * Offers gallery or document picking, but only while fewer than five attachments are in the
     * list.
     */
    public void showBotttomSheetAttachmentDailog() {
        if (imageAskList.size() >= 5) {
            Toast.makeText(this, "You Select Only 5 Images", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view1 = getLayoutInflater().inflate(R.layout.bottom_image_select_view, null);
            final AlertDialog dialog1 = builder.create();
            // The keyboard stays hidden and the dialog sits at the bottom of the screen, like a
            // bottom sheet.
            dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog1.setView(view1, 0, 0, 0, 0);
            dialog1.setCanceledOnTouchOutside(true);
            dialog1.setCancelable(true);
            dialog1.getWindow().getAttributes().gravity = Gravity.BOTTOM;


            LinearLayout gallery_view = (LinearLayout) view1.findViewById(R.id.gallery_view);
            LinearLayout library_view = (LinearLayout) view1.findViewById(R.id.library_view);

            gallery_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gallery path runs through the FetchImage fragment, the library path
                    // through the system file chooser; both end in uploadUsingOkHttp.
                    onClickMediaButton();
                    dialog1.dismiss();
                }
            });
            library_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDocument();
                    dialog1.dismiss();
                }
            });
            builder.setView(view1);
            dialog1.show();
        }


    }


    /**
     * Adds FetchImage as a fragment with no container view; it reports the picked file back
     * through the listener set here.
     */
    public void onClickMediaButton() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FetchImage mediaFragment = new FetchImage();
        mediaFragment.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onImageRemove() {

            }

            @Override
            public void onFileSelected(Uri ImageUrl, File file) {
                // Size is checked before type, so an oversized file is rejected whatever its
                // extension.
                if (FileUtils.getFileSize(file) > IConstants.MAX_FILE_SIZE) {
                    AppUtilities.showUserMessage(" File size is Greater than 5 mb ");

                } else {
                    // The extension is taken from the last dot of the lower-cased path, e.g.
                    // "/pics/Photo.JPG" gives ".jpg".
                    String extension = file.toString().toLowerCase().substring(file.toString().toLowerCase().lastIndexOf("."));

                    // Images and PDFs take the same upload path; any other extension is refused
                    // with a message.
                    if (extension.equals(".jpg") || extension.equals(".jpeg") || extension.equals(".png") || extension.equals(".gif")) {
                        uploadUsingOkHttp(ImageUrl, file);

                    } else if (extension.equals(".pdf")) {
                        uploadUsingOkHttp(ImageUrl, file);
                    } else {
                        AppUtilities.showUserMessage("Only Image and Pdf Allow");
                    }
                }

            }


        });
        Bundle bundle = new Bundle();
        mediaFragment.setArguments(bundle);
        ft.add(mediaFragment, "Select Image");
        ft.commit();
    }

    /**
     * Opens the system chooser for PDFs and images; the picked file comes back in onActivityResult
     * under request code 24.
     */
    private void getDocument() {
        String[] mimeTypes =
                {"application/pdf",
                        "image/*"};

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // From KitKat on, the type is set to all and narrowed by EXTRA_MIME_TYPES; older versions
        // get both types as one pipe-joined string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            // This drops the trailing pipe, giving "application/pdf|image/*".
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 24);
    }


    /**
     * Adds the file to the list with progress 0 at once, so it shows on screen while the upload
     * runs, then starts the request in the background.
     */
    public void uploadUsingOkHttp(Uri uri, File file) {
        isUploading = true;

        // Each upload replaces this field. The progress callback and onApiCallSuccess write to the
        // entry that their own upload started with.
        imageAsk = new ImageAsk();

        imageAsk.setLocalUri(uri.toString());
        // The file type comes from the content URI's MIME type; the tap handler later tests it for
        // "pdf".
        imageAsk.setFileType(FileUtils.getMimeTypeForFile(this, uri));
        file.length();
        imageAsk.setFileName(file.getName());
        imageAsk.setFiletitle(file.getName());
        imageAsk.setProgress(String.valueOf(0));
        imageAskList.add(imageAsk);
        attachmentAdapter.notifyDataSetChanged();

        final CallApi callApi = new CallApi(API.uploadImage);
        // A final local copy is captured by the progress callback and stored in pendingUploads, so
        // later uploads replacing imageAsk cannot redirect this upload's updates.
        final ImageAsk uploadAsk = imageAsk;
        // Registered before processCallApi starts the request, so the reply always finds its
        // entry.
        pendingUploads.put(callApi, uploadAsk);
        callApi.processInBackground = true;
        callApi.addReqParams("uploadType", "POST");

        // The progress listener is called off the UI thread, so each update is posted to the UI
        // thread before the adapter is touched.
        callApi.addFile(file, new OkHttp3CountingFileRequestBody.ProgressListener() {

            @Override
            public void transferred(final int progress) {

                MCQ_Answer.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        uploadAsk.setProgress(String.valueOf(progress));
                        attachmentAdapter.notifyDataSetChanged();

                    }
                });

            }

        });
        processCallApi(callApi);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Checks in order: the answer text is not blank, no upload is running, and at least one option
     * is selected; only then does it ask for confirmation.
     */
    private void submitAnswerButton() {

        if (mcq_answer_edittext.getText().toString().trim().length() == 0) {

            mcq_answer_edittext.requestFocus();
            AppUtilities.showUserMessage("Enter Answer");
        } else {
            if (isUploading != true) {
                Boolean isAnswerAvailable = false;
                for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                    if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected) {
                        isAnswerAvailable = true;
                        break;
                    }
                }

                if (!isAnswerAvailable) {
                    AppUtilities.showUserMessage("Select Correct Answer");
                } else {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setMessage("Are you sure you want to submit the answer?");
                    alert.setCancelable(true);
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {

                            // Each attachment becomes a comment attachment carrying the server
                            // path, size, preview and page count filled in by the upload reply.
                            for (int i = 0; i < imageAskList.size(); i++) {
                                SclPostAttachmentsCO sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                sclPostAttachmentsCO.objectType = "comment";
                                sclPostAttachmentsCO.type = imageAskList.get(i).getFileType();
                                sclPostAttachmentsCO.name = imageAskList.get(i).getFileName();
                                sclPostAttachmentsCO.title = imageAskList.get(i).getFileName();
                                sclPostAttachmentsCO.url = imageAskList.get(i).getServerUri();
                                sclPostAttachmentsCO.fileSize = imageAskList.get(i).getFileSize();
                                sclPostAttachmentsCO.previewImage = imageAskList.get(i).getPreviewImage();
                                sclPostAttachmentsCO.pageCounts = imageAskList.get(i).getPageCount();
                                sclPostCommentCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                            }
                            // The list is emptied once copied into the comment, so the adapter no
                            // longer shows those rows.
                            clearAttachment();

                            List<SclUserMcqOptionCO> sclUserMcqOptionCOList = new ArrayList<>();
                            // The user id stored with each chosen option comes from the locally
                            // saved user record.
                            UserCO currentUser = UserCO.getUserCOFromDB();
                            
                            List<String> actualSeletedAnswer = new ArrayList<>();
                            // Builds one user-option record per selected option and collects the
                            // bullet titles for the comment's selectedMcqOption text.
                            for (int i = 0; i < sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.size(); i++) {
                                if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).isSelected) {
                                    SclUserMcqOptionCO userMcqOptionCO = new SclUserMcqOptionCO();
                                    userMcqOptionCO.mcqId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).mcqId;
                                    userMcqOptionCO.mcqOptionId = sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).id;
                                    userMcqOptionCO.userId = currentUser.id;
                                    actualSeletedAnswer.add(sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.get(i).bulletTitle);
                                    sclUserMcqOptionCOList.add(userMcqOptionCO);
                                }
                            }
                            AutoDraftCommentCO autoDraftCommentCO = new AutoDraftCommentCO();
                            // The saved draft for this post is deleted before sending, so it is
                            // not restored next time.
                            autoDraftCommentCO.deleteFromDB(sclPostCO.id);
                            String commaSeparatedSring = AppUtilities.getCommaSeparatedString(actualSeletedAnswer);
                            String escapedComment = AppUtilities.escapeText(mcq_answer_edittext.getText().toString().trim());
                            sclPostCommentCO.comment = escapedComment;
                            sclPostCommentCO.selectedMcqOption = commaSeparatedSring;
                            // Both objects are sent as JSON strings in the request parameters.
                            String sclPostCommentCOString = AppController.gson.toJson(sclPostCommentCO);
                            String sclUserMcqOption = AppController.gson.toJson(sclUserMcqOptionCOList);

                            CallApi callApi = new CallApi(API.answerMcq);
                            callApi.addReqParams("sclPostCommentCO", sclPostCommentCOString);
                            callApi.addReqParams("sclUserMcqOptionCOList", sclUserMcqOption);
                            callApi.processInBackground = true;

                            processCallApi(callApi);
                            dialogInterface.cancel();
                        }
                    });
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.cancel();
                        }
                    });
                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }
            } else {
                AppUtilities.showUserMessage("Image Uploading...");
            }
        }
    }

    /**
     * Empties the shared list and refreshes the adapter that shows it.
     */
    private void clearAttachment() {
        imageAskList.clear();
        attachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the stored draft when one already exists for this key, detected by a non-null code,
     * and otherwise inserts a new one.
     */
    private void setAutoDraftComment(String postId, String commentType) {
        String escapedText = AppUtilities.escapeText(mcq_answer_edittext.getText().toString().trim());

        AutoDraftCommentCO autoDraftCommentCO = AutoDraftCommentCO.getAutoDraftComment(postId, commentType);
        if (autoDraftCommentCO.code != null) {
            // Only the update path doubles single quotes, e.g. "it's" becomes "it''s", the way a
            // quote is written inside an SQL string literal; the insert path below stores the text
            // as it is.
            AutoDraftCommentCO.upateAutoDraftComment(escapedText.replaceAll("'", "''"), postId, commentType);
        } else {
            autoDraftCommentCO.objectId = postId;
            autoDraftCommentCO.objectType = commentType;
            autoDraftCommentCO.draftText = escapedText;
            autoDraftCommentCO.saveInDB();
        }
    }


    /**
     * Handles the file chosen through getDocument: the content URI is copied to a File, then
     * checked for size and type as the fragment path does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(data);

        // Request code 24 is the one getDocument passes to startActivityForResult; other codes and
        // cancelled picks are ignored.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                File file = FileUtils.from(getApplicationContext(), uri);

                if (FileUtils.getFileSize(file) > IConstants.MAX_FILE_SIZE) {
                    AppUtilities.showUserMessage(" File size is Greater than 5 mb ");

                } else {
                    String extension = file.toString().toLowerCase().substring(file.toString().toLowerCase().lastIndexOf("."));

                    if (extension.equals(".jpg") || extension.equals(".jpeg") || extension.equals(".png") || extension.equals(".gif")) {
                        attachmentAdapter.notifyDataSetChanged();

                        uploadUsingOkHttp(uri, file);
                    } else if (extension.equals(".pdf")) {
                        attachmentAdapter.notifyDataSetChanged();
                        uploadUsingOkHttp(uri, file);
                    } else {
                        AppUtilities.showUserMessage("Only Image and Pdf Allow");
                    }
                }
            } catch (Exception e) {

            }
        }
    }

}
