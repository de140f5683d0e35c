/*
 * Lets the user edit an existing comment or reply. onCreate decodes the item from JSON in the
 * launching intent, fills the text box and turns each saved attachment into an ImageAsk in
 * imageAskList, which the horizontal adapter displays. New files come from the FetchImage dialog
 * or the system document picker. Each must pass a size and extension check, then uploadUsingOkHttp
 * sends it as its own request and links that request to its entry through pendingUploads.
 * onApiCallSuccess fills in server fields as uploads finish, and submit is refused while
 * isUploading is set. Submitting rebuilds the attachment list from imageAskList and sends the
 * edited item, and the success response goes back to the caller through setResult before the
 * activity finishes.
 */
package com.calsalio.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.adapter.QuestionImageUploadAdapter;
import com.calsalio.android.co.CmsLibraryAttachmentsCO;
import com.calsalio.android.co.SclCommentReplyCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCommentCO;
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

public class UpdateComment extends AbstractActivity{

    EditText updated_comment_text;

    RecyclerView upload_comment_attachments;
    LinearLayout media_select_comment,update_comment;
    LinearLayout comment_image_layout;
    /**
     * In onCreate, isComment "1" opens comment mode. position and reply_pos are never used
     * locally; they are only handed back in the result intent.
     */
    String isComment, position;
    /**
     * Only the object that matches the mode is decoded and the other stays null, so any code that
     * touches it must follow the same mode branch.
     */
    SclPostCommentCO sclPostCommentCO;
    SclCommentReplyCO sclCommentReplyCO;
    /**
     * Shared with the adapter by reference, and every add or remove is followed by
     * notifyDataSetChanged so the list and the view stay in step. It holds both saved attachments
     * and uploads still in progress.
     */
    List<ImageAsk>imageAskList = new ArrayList<>();
    /**
     * Keyed by object identity, so each CallApi instance maps to its own entry even with several
     * uploads running at once. A mapping is removed when that upload succeeds.
     */
    private final Map<CallApi, ImageAsk> pendingUploads = new IdentityHashMap<>();
    QuestionImageUploadAdapter questionImageUploadAdapter;
    /**
     * While true, submit is refused. uploadUsingOkHttp sets it; a successful upload or a removal
     * clears it unless an entry without a server URI remains.
     */
    public boolean isUploading = false;
    /**
     * Tracks whether comment_image_layout is currently shown; the media button flips it.
     */
    public boolean isShowMedia = false;
    /**
     * Holds the most recent upload. onApiCallSuccess writes the server fields into the entry that
     * its own upload started with.
     */
    ImageAsk imageAsk;
    String reply_pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_comment);

        Toolbar toolbar = (Toolbar)findViewById(R.id.update_comment_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon closes the screen without calling setResult.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updated_comment_text = (EditText)findViewById(R.id.updated_comment_text);
        upload_comment_attachments = (RecyclerView) findViewById(R.id.upload_comment_attachments);
        media_select_comment = (LinearLayout)findViewById(R.id.media_select_comment);
        update_comment = (LinearLayout)findViewById(R.id.update_comment);
        comment_image_layout = (LinearLayout) findViewById(R.id.comment_image_layout);
        // Registers the activity itself as the click listener; these ids are then handled in
        // onViewClick's switch.
        update_comment.setOnClickListener(this);
        media_select_comment.setOnClickListener(this);
        LinearLayout gallery_view = (LinearLayout) findViewById(R.id.gallery_view);
        LinearLayout library_view = (LinearLayout) findViewById(R.id.library_view);
        library_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);

        updated_comment_text.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                // While a finger is on the text box, the parent is told not to intercept touches,
                // so a drag scrolls the text instead of the enclosing view. ACTION_UP hands
                // control back.
                if( v.getId() == R.id.updated_comment_text ) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText, so cursor placement and its
                // own scrolling still work.
                return false;
            }
        });

        Intent intent = getIntent();
        isComment = intent.getStringExtra("isComment");
        // The value "1" selects comment mode; any other value is treated as a reply.
        if(isComment.equals("1")){
            getSupportActionBar().setTitle("Update Comment");
            String sclPostCommentCOString = intent.getStringExtra("commentCO");
            position = intent.getStringExtra("position");
            sclPostCommentCO = AppController.gson.fromJson(sclPostCommentCOString, SclPostCommentCO.class);
            updated_comment_text.setText(AppUtilities.unEscapeText(sclPostCommentCO.comment));
            // Saved attachments are already on the server, so the same URL goes into both the
            // local and server URI and progress is set to "100". That lets onImageClick open them
            // and keeps them from counting as pending uploads.
            for(int i =0; i<sclPostCommentCO.sclPostAttachmentsCOList.size(); i++){
                SclPostAttachmentsCO sclPostAttachmentsCO = sclPostCommentCO.sclPostAttachmentsCOList.get(i);
                ImageAsk imageAsk1 = new ImageAsk();
                imageAsk1.setFileType(sclPostAttachmentsCO.type);
                imageAsk1.setLocalUri(sclPostAttachmentsCO.url);
                imageAsk1.setProgress("100");
                imageAsk1.setFileName(sclPostAttachmentsCO.name);
                imageAsk1.setServerUri(sclPostAttachmentsCO.url);
                imageAsk1.setFileSize(sclPostAttachmentsCO.fileSize);
                imageAsk1.setPreviewImage(sclPostAttachmentsCO.previewImage);
                imageAsk1.setPageCount(sclPostAttachmentsCO.pageCounts);
                imageAsk1.setAttachmentHeight(sclPostAttachmentsCO.attachmentHeight);
                imageAsk1.setAttachmentWidth(sclPostAttachmentsCO.attachmentWidth);
                imageAskList.add(imageAsk1);
            }
        }
        else {
            getSupportActionBar().setTitle("Update Reply");
            String sclPostReplyCOString = intent.getStringExtra("replyCO");
            position = intent.getStringExtra("position");
            reply_pos = intent.getStringExtra("reply_pos");
            sclCommentReplyCO= AppController.gson.fromJson(sclPostReplyCOString, SclCommentReplyCO.class);
            updated_comment_text.setText(AppUtilities.unEscapeText(sclCommentReplyCO.reply));
            // Same conversion as the comment branch, read from the reply's attachment list.
            for(int i =0; i<sclCommentReplyCO.sclPostAttachmentsCOList.size(); i++){
                SclPostAttachmentsCO sclPostAttachmentsCO = sclCommentReplyCO.sclPostAttachmentsCOList.get(i);
                ImageAsk imageAsk1 = new ImageAsk();
                imageAsk1.setFileType(sclPostAttachmentsCO.type);
                imageAsk1.setLocalUri(sclPostAttachmentsCO.url);
                imageAsk1.setProgress("100");
                imageAsk1.setFileName(sclPostAttachmentsCO.name);
                imageAsk1.setServerUri(sclPostAttachmentsCO.url);
                imageAsk1.setFileSize(sclPostAttachmentsCO.fileSize);
                imageAsk1.setPreviewImage(sclPostAttachmentsCO.previewImage);
                imageAsk1.setPageCount(sclPostAttachmentsCO.pageCounts);
                imageAsk1.setAttachmentHeight(sclPostAttachmentsCO.attachmentHeight);
                imageAsk1.setAttachmentWidth(sclPostAttachmentsCO.attachmentWidth);
                imageAskList.add(imageAsk1);
            }
        }
        // Lays the attachment thumbnails out as a horizontal, non-reversed strip.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        upload_comment_attachments.setLayoutManager(linearLayoutManager);
        upload_comment_attachments.setItemAnimator(new DefaultItemAnimator());
        questionImageUploadAdapter = new QuestionImageUploadAdapter(imageAskList, this);
        upload_comment_attachments.setAdapter(questionImageUploadAdapter);
        questionImageUploadAdapter.setImagDeleteClickListener(new QuestionImageUploadAdapter.ImageDeleteClickListner() {
            @Override
            public void onDeleteImageClick(View view, int position) {
                // position is an index into imageAskList. After a removal, isUploading stays set
                // only while an entry still lacks a server URI.
                imageAskList.remove(position);
                isUploading = ImageAsk.hasPendingUpload(imageAskList);
                int size = imageAskList.size();
                questionImageUploadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClick(View view, int position) {
                ImageAsk imageAsk1 = imageAskList.get(position);
                // An empty local URI, or a PDF without a server URI, means the entry is not ready
                // yet, so a toast is shown instead. A PDF opens from its server URI; other files
                // open full screen from the local URI.
                if(AppValidate.isNotEmpty(imageAsk1.getLocalUri()) && !(imageAsk1.getFileType().toLowerCase().contains("pdf") && AppValidate.isEmpty(imageAsk1.getServerUri()))) {
                    if (imageAsk1.getFileType().toLowerCase().contains("pdf")) {
                        AppUtilities.showPdfFromUrl(UpdateComment.this, imageAsk1.getServerUri());
                    }
                    else {
                        Intent intent = new Intent(UpdateComment.this, FullScreenImage.class);
                        intent.putExtra("url", imageAsk1.getLocalUri());
                        startActivity(intent);
                    }
                }
                else {
                    Toast.makeText(UpdateComment.this,"Image uploading...", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.media_select_comment:
                // Shows or hides the picker row, keeping isShowMedia equal to its visibility.
                if (!isShowMedia) {
                    isShowMedia = true;
                    comment_image_layout.setVisibility(View.VISIBLE);
                }
                else {
                    isShowMedia = false;
                    comment_image_layout.setVisibility(View.GONE);
                }
                break;

            case R.id.gallery_view:
                // The cap counts every entry, including uploads still in progress. With 4 entries
                // a pick is allowed and adds the fifth; with 5 the toast is shown.
                if(imageAskList.size()>=5) {
                    Toast.makeText(this, "You can select only 5 attachments", Toast.LENGTH_SHORT).show();
                }
                else {
                    comment_image_layout.setVisibility(View.GONE);
                    onClickMediaButton();
                }
                break;

            case R.id.library_view:
                // Same cap as the gallery path, then the system document picker opens.
                if(imageAskList.size()>=5) {
                    Toast.makeText(this, "You can select only 5 attachments", Toast.LENGTH_SHORT).show();
                }
                else {
                    comment_image_layout.setVisibility(View.GONE);
                    getDocument();
                }
                break;

            case R.id.update_comment:
                // Whitespace-only text counts as empty: the field shows an error and nothing is
                // sent.
                if(updated_comment_text.getText().toString().trim().length() == 0){
                    updated_comment_text.requestFocus();
                    updated_comment_text.setError("Enter Message");
                }
                else {
                    // While an upload is running some entries have no server URI yet, so submit
                    // waits until isUploading is cleared.
                    if (isUploading) {
                        AppUtilities.showUserMessage("Image Uploading...");
                    } else if(isComment.equals("0")){
                        sclCommentReplyCO.reply = AppUtilities.escapeText(updated_comment_text.getText().toString());
                        // The attachment list is cleared and rebuilt from imageAskList, so the
                        // removals, additions and order on screen become the new attachment set.
                        // Each url comes from the server URI, not the local one.
                        sclCommentReplyCO.sclPostAttachmentsCOList.clear();
                        for (int i = 0; i < imageAskList.size(); i++) {
                            SclPostAttachmentsCO sclPostAttachmentsCO = new SclPostAttachmentsCO();
                            sclPostAttachmentsCO.objectId = sclCommentReplyCO.commentId;
                            sclPostAttachmentsCO.objectType = "reply";
                            sclPostAttachmentsCO.type = imageAskList.get(i).getFileType();
                            sclPostAttachmentsCO.name = imageAskList.get(i).getFileName();
                            sclPostAttachmentsCO.title = imageAskList.get(i).getFileName();
                            sclPostAttachmentsCO.url = imageAskList.get(i).getServerUri();
                            sclPostAttachmentsCO.fileSize = imageAskList.get(i).getFileSize();
                            sclPostAttachmentsCO.previewImage = imageAskList.get(i).getPreviewImage();
                            sclPostAttachmentsCO.pageCounts = imageAskList.get(i).getPageCount();
                            sclPostAttachmentsCO.attachmentHeight = imageAskList.get(i).getAttachmentHeight();
                            sclPostAttachmentsCO.attachmentWidth = imageAskList.get(i).getAttachmentWidth();
                            sclCommentReplyCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                        }
                        // The whole edited object travels as one JSON string request parameter.
                        // The response is handled in the sclPostEditReply branch of
                        // onApiCallSuccess.
                        String sclCommentReplyCOString = AppController.gson.toJson(sclCommentReplyCO);
                        CallApi callApi = new CallApi(API.sclPostEditReply);
                        callApi.addReqParams("sclCommentReplyCO", sclCommentReplyCOString);
                        processCallApi(callApi);
                    }
                    else {
                        // Same rebuild as the reply path, but entries carry objectType "comment"
                        // and no objectId is set.
                        sclPostCommentCO.sclPostAttachmentsCOList.clear();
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
                            sclPostAttachmentsCO.attachmentHeight = imageAskList.get(i).getAttachmentHeight();
                            sclPostAttachmentsCO.attachmentWidth = imageAskList.get(i).getAttachmentWidth();
                            sclPostCommentCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                        }
                        sclPostCommentCO.comment = AppUtilities.escapeText(updated_comment_text.getText().toString());
                        String sclPostCOString = AppController.gson.toJson(sclPostCommentCO);
                        // The response is handled in the sclPostEditComment branch of
                        // onApiCallSuccess.
                        CallApi callApi = new CallApi(API.sclPostEditComment);
                        callApi.addReqParams("sclPostCommentCO", sclPostCOString);
                        processCallApi(callApi);
                    }
                }
                break;
        }
    }

    /**
     * Shows FetchImage added without a container under the tag "Select Image". The chosen file
     * comes back through the listener, which applies the same checks as onActivityResult.
     */
    public void onClickMediaButton() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FetchImage dialogFragment = new FetchImage();
        dialogFragment.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onFileSelected(Uri uri, File file) {
                // Files above IConstants.MAX_FILE_SIZE are refused before any entry is created.
                if (FileUtils.getFileSize(file) > IConstants.MAX_FILE_SIZE) {
                    AppUtilities.showUserMessage(" File size is Greater than 5 mb ");
                } else {
                    // The extension is everything from the last dot of the lowercased path:
                    // "/x/Photo.JPG" gives ".jpg" and uploads, while "/x/notes.docx" gives ".docx"
                    // and is refused.
                    String lastSubString = file.toString().toLowerCase().substring(file.toString().toLowerCase().lastIndexOf("."));
                    // Images and PDFs take the same upload path; the two branches differ only in
                    // the extensions they accept.
                    if (lastSubString.equals(".jpg") || lastSubString.equals(".jpeg") || lastSubString.equals(".png") || lastSubString.equals(".gif")) {
                        uploadUsingOkHttp(uri, file);
                    } else if (lastSubString.equals(".pdf")) {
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
        dialogFragment.setArguments(bundle);
        transaction.add(dialogFragment, "Select Image");
        transaction.commit();

    }

    /**
     * Opens the system content picker limited to PDFs and images. The result comes back to
     * onActivityResult with request code 24.
     */
    private void getDocument() {
        String[] mimeTypes =
                {"application/pdf",                                   // .pdf
                        "image/*"};         // .jpg ,.png
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Set your required file type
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only this activity's picker result (code 24 with RESULT_OK) is handled; a
            // cancellation or any other code falls through untouched.
            if (requestCode == 24 && resultCode == RESULT_OK) {
                Uri uri = data.getData();

                // FileUtils.from turns the content URI into a File so its size and name can be
                // checked. Any exception from here on ends in the "Unable to attach file" message,
                // including a path with no dot, which makes substring throw.
                File file = FileUtils.from(getApplicationContext(), uri);
                if (FileUtils.getFileSize(file) > IConstants.MAX_FILE_SIZE) {
                    closeKeyboard();
                    AppUtilities.showUserMessage(" File size is Greater than 5 mb ");
                } else {
                    String lastSubString = file.toString().toLowerCase().substring(file.toString().toLowerCase().lastIndexOf("."));
                    if (lastSubString.equals(".jpg") || lastSubString.equals(".jpeg") || lastSubString.equals(".png") || lastSubString.equals(".gif")) {
                        uploadUsingOkHttp(uri, file);
                    } else if (lastSubString.equals(".pdf")) {
                        uploadUsingOkHttp(uri, file);
                    } else {
                        AppUtilities.showUserMessage("Only Image and Pdf Allow");
                    }
                }
            }
        } catch (Exception e) {
            AppUtilities.showUserMessage("Unable to attach file");
        }
    }

    public void closeKeyboard(){
        // Hides the soft keyboard using the text box's window token; flag 0 adds no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(updated_comment_text.getWindowToken(), 0);
    }

    @Override
    protected String getTAG() {
        return UpdateComment.class.getSimpleName();
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // Upload success fills in the size, page count, preview and server path of its own entry,
        // then lifts the submit block once no entry is still uploading.
        if (API.uploadImage.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> resMap = (Map<String, Object>) response;

            // The response arrives as a generic map, so the nested object is serialized back to
            // JSON and parsed into CmsLibraryAttachmentsCO.
            String cmsLibraryAttachmentsCOString = AppController.gson.toJson(resMap.get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO = AppController.gson.fromJson(cmsLibraryAttachmentsCOString, CmsLibraryAttachmentsCO.class);

            // Removing the mapping both finds this upload's own entry and keeps finished requests
            // out of the map. An entry deleted from imageAskList mid-upload is still updated here,
            // but since it is no longer in the list it is not shown and does not affect
            // isUploading.
            ImageAsk imageAsk = pendingUploads.remove(callApi);
            imageAsk.setFileSize(cmsLibraryAttachmentsCO.fileSize);
            imageAsk.setPageCount(cmsLibraryAttachmentsCO.pageCount);
            imageAsk.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);
            imageAsk.setServerUri(cmsLibraryAttachmentsCO.filePath);
            imageAsk.setStatus("file attached successfully");
            isUploading = ImageAsk.hasPendingUpload(imageAskList);
            questionImageUploadAdapter.notifyDataSetChanged();

        }
        else if (API.sclPostEditComment.method.equals(callApi.networkActivity.method)) {
            Map<String, Object> resMap = (Map<String, Object>) response;

            SclPostCommentCO sclPostCommentCO;

            String sclPostCommentCOString = null;
            // A missing object leaves the string null, so the method returns below after any
            // message is shown, and the screen stays open.
            if(resMap.get("sclPostCommentCO") !=null){
                sclPostCommentCOString = AppController.gson.toJson(resMap.get("sclPostCommentCO"));
            }
            String msg = null;
            // The cast sits in a try, so a message that is not a String is ignored and msg stays
            // null.
            try {
                msg = (String) (resMap.get("message"));
            } catch (Exception e) {
            }

            if (AppValidate.isNotEmpty(msg)) {
                Toast.makeText(UpdateComment.this, msg, Toast.LENGTH_SHORT).show();
            }

            if (AppValidate.isEmpty(sclPostCommentCOString)) {
                return;
            }

            sclPostCommentCO = AppController.gson.fromJson(sclPostCommentCOString,SclPostCommentCO.class);

            // The caller receives the server's JSON rather than the locally edited object, plus
            // the original position; isComment "1" marks a comment.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("sclPostCommentCOString", sclPostCommentCOString);
            returnIntent.putExtra("isComment", "1");
            returnIntent.putExtra("position", position);
            setResult(IConstants.START_ACTIVTY_RESULT_CODE_COMMENT, returnIntent);
            finish();

        }
        else if (API.sclPostEditReply.method.equals(callApi.networkActivity.method)){
            Map<String, Object> resMap = (Map<String, Object>) response;

            // Unlike the comment branch, no message toast is shown here. Without a reply object in
            // the response the screen stays open.
            String sclCommentReplyCOString = resMap.get("sclCommentReplyCO") == null ? null : AppController.gson.toJson(resMap.get("sclCommentReplyCO"));
            if (AppValidate.isEmpty(sclCommentReplyCOString)) {
                return;
            }

            SclCommentReplyCO sclCommentReplyCO  = AppController.gson.fromJson(sclCommentReplyCOString,SclCommentReplyCO.class);
            // Uses the same result code as the comment path. isComment "0" marks a reply, and
            // reply_pos is returned under the key "reply_position".
            Intent returnIntent = new Intent();
            returnIntent.putExtra("sclPostCommentReplyCOString", sclCommentReplyCOString);
            returnIntent.putExtra("isComment", "0");
            returnIntent.putExtra("position", position);
            returnIntent.putExtra("reply_position", reply_pos);
            setResult(IConstants.START_ACTIVTY_RESULT_CODE_COMMENT, returnIntent);
            finish();


        }
    }

    public void uploadUsingOkHttp(Uri uri, File file) {
        // Starts one upload. The entry is added to imageAskList with progress 0 before the
        // request, so it shows at once.
        isUploading = true;
        // This field is overwritten by each new upload; only the local uploadAsk below stays tied
        // to this request.
        imageAsk = new ImageAsk();
        // The local URI is the picker's URI, and the file type comes from its MIME type, not from
        // the extension checked earlier.
        imageAsk.setLocalUri(uri.toString());
        imageAsk.setFileType(FileUtils.getMimeTypeForFile(this, uri));
        int lenth = (int) file.length();
        imageAsk.setFileName(file.getName());
        imageAsk.setFiletitle(file.getName());
        imageAsk.setProgress(String.valueOf(0));
        imageAskList.add(imageAsk);
        questionImageUploadAdapter.notifyDataSetChanged();
        CallApi callApi = new CallApi(API.uploadImage);
        final ImageAsk uploadAsk = imageAsk;
        // Registered before the request starts so the success handler can always find this entry.
        pendingUploads.put(callApi, uploadAsk);
        callApi.processInBackground = true;
        callApi.addReqParams("uploadType", "POST");

        // Progress callbacks are posted to the UI thread because the RecyclerView adapter may only
        // be notified there. Each callback updates only uploadAsk.
        callApi.addFile(file, new OkHttp3CountingFileRequestBody.ProgressListener() {
            @Override
            public void transferred(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadAsk.setProgress(String.valueOf(progress));
                        questionImageUploadAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        processCallApi(callApi);

    }
}
