/*
 * Composes a question inside the CreateAsk activity: a title, a description, the points offered
 * and up to five attachments, all stored in the activity's sclPostCO. A single TextWatcher copies
 * typed text into that post. The title and description can also be filled from speech recognition
 * or from on-device text recognition of a picked image. Attachments come from an image picker
 * dialog or a PDF/Word document chooser. Each one is appended to the shared attachment list and
 * uploaded through CallApi, with progress pushed to the adapter on the UI thread. The isuploading
 * flag locks the post button, the media button and item deletion until onApiCallSuccess or
 * onApiCallError clears it.
 */
package com.calsalio.android.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calsalio.android.R;
import com.calsalio.android.activity.CreateAsk;
import com.calsalio.android.activity.FullScreenImage;
import com.calsalio.android.adapter.AttachmentAdapter;
import com.calsalio.android.co.CmsLibraryAttachmentsCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.OkHttp3CountingFileRequestBody;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.impl.GlideApp;
import com.calsalio.android.impl.RecyclerViewDividerItem;
import com.calsalio.android.model.ImageAsk;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FragmentQuestion extends AbstractFragment {

    /**
     * Request code used for the speech recognizer result.
     */
    private static final int SPEECH_CODE = 10;
    /**
     * Request code for the PDF/Word chooser opened by getDocument; onActivityResult matches it to
     * upload the picked file.
     */
    private static final int MEDIA_CODE = 11;

    /**
     * Views bound in initializeApp; they are valid only after onCreateView has inflated rootView.
     */
    EditText question_ask_title;
    EditText question_ask_description;
    TextView tv_points;
    TextView points_text;
    LinearLayout ll_points;
    LinearLayout mediaSelect;
    ImageView text_fetch_image;
    FrameLayout image_layout;

    View rootView;
    BottomSheetDialog attachmentDialog;
    EditText ask_points_questions;
    /**
     * Title the post held when the view was built; clearAllViews puts it back when the recognized
     * image is removed.
     */
    String oldTitle;
    /**
     * Loaded when the fragment is constructed and reloaded in updateUiFragment. Its point fields
     * are strings read with Integer.parseInt, so each must hold a plain integer or a
     * NumberFormatException is thrown.
     */
    UserCO userco = UserCO.getUserCOFromDB();
    Boolean isPremium;
    boolean show_hide;
    public RecyclerView recyclerView;
    public AttachmentAdapter mAdapter;
    /**
     * Attachment currently being uploaded. The upload callbacks write status, progress and server
     * data into this instance. The media button stays disabled during an upload, so it refers to
     * the newest list entry while progress arrives.
     */
    ImageAsk imageAsk;

    /**
     * Set in uploadUsingOkHttp and cleared only by the upload success or error callback. It blocks
     * deletions and drives the button states in isUploadingAttachment.
     */
    public boolean isuploading;

    /**
     * Steps run in a fixed order: initializeApp must bind recyclerView and create mAdapter before
     * the list is configured, and updateUiFragment runs last so it can overwrite restored text for
     * premium users.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden when the screen opens; the ll_media tap shows it on
        // demand.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // FirebaseApp is initialised here because getTextFromImage later calls
        // FirebaseVision.getInstance.
        FirebaseApp.initializeApp(getActivity());
        rootView = inflater.inflate(R.layout.fragment_question, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Post Question");
        initializeApp();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerViewDividerItem(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setAttachClickListener(new AttachmentAdapter.AttachMentsClickListener() {
            @Override
            public void onDeleteImageClick(View view, int position) {
                // While an upload is in flight (isuploading), no item can be removed.
                if (!isuploading) {
                    ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.remove(position);
                    refreshList();
                } else {
                    AppUtilities.showUserMessage("File uploading...");
                }
            }

            @Override
            public void onAttachMentImageClick(View view, int position) {
                // Only entries with a server URI open the slider, and a server URI is set only in
                // onApiCallSuccess. The whole list and the tapped position are passed so the
                // slider can start on that item.
                if (AppValidate.isNotEmpty(((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.get(position).getServerUri())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isPdfShow", "yes");
                    bundle.putParcelableArrayList("images", ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList);
                    bundle.putInt("position", position);
                    bundle.putInt("type", 1);
                    FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    FragmentImageSlider fragmentImageSlider = FragmentImageSlider.newInstance();
                    fragmentImageSlider.setArguments(bundle);
                    fragmentImageSlider.show(mFragmentTransaction, "slideshow");
                } else {
                    AppUtilities.showUserMessage("Image uploading...");
                }
            }
        });
        updateUiFragment();
        return rootView;
    }

    /**
     * Re-points the adapter at the activity's current list and redraws every row, in case the list
     * instance was replaced.
     */
    public void refreshList() {
        mAdapter.imageAskList = ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the views, attaches the same watcher to three fields and routes clicks to onViewClick
     * through this fragment. It then restores the title and description from the post and shows
     * the recognition image if the post has one.
     */
    private void initializeApp() {
        mediaSelect = rootView.findViewById(R.id.media_select);
        ll_points = rootView.findViewById(R.id.ll_points);
        ImageButton select_image_text = rootView.findViewById(R.id.select_image_text);
        ImageButton select_voice_text = rootView.findViewById(R.id.select_voice_text);
        TextView add_description = rootView.findViewById(R.id.add_description);
        image_layout = rootView.findViewById(R.id.image_layout);
        LinearLayout description = rootView.findViewById(R.id.description);
        recyclerView = rootView.findViewById(R.id.question_attached_items);
        question_ask_description = rootView.findViewById(R.id.question_ask_description);
        question_ask_title = rootView.findViewById(R.id.question_ask_title);
        ask_points_questions = rootView.findViewById(R.id.ask_points_questions);
        text_fetch_image = rootView.findViewById(R.id.text_fetch_image);
        ImageView change_image = rootView.findViewById(R.id.change_image);
        tv_points = rootView.findViewById(R.id.tv_points);
        points_text = rootView.findViewById(R.id.points_text);
        LinearLayout ll_media = rootView.findViewById(R.id.ll_media);
        // The adapter holds the activity's list itself, so entries added in uploadUsingOkHttp
        // appear after notifyDataSetChanged without rebinding.
        mAdapter = new AttachmentAdapter(((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList);

        question_ask_title.addTextChangedListener(generalTextWatcher);
        question_ask_description.addTextChangedListener(generalTextWatcher);
        ask_points_questions.addTextChangedListener(generalTextWatcher);
        mediaSelect.setOnClickListener(this);
        select_image_text.setOnClickListener(this);
        select_voice_text.setOnClickListener(this);
        change_image.setOnClickListener(this);
        ll_media.setOnClickListener(this);

        oldTitle = ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title;
        // setText fires generalTextWatcher, which writes the trimmed text back into the post.
        question_ask_title.setText(oldTitle);
        question_ask_description.setText(((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description);
        setUriToImage();
    }

    /**
     * Receives clicks from the fragment's own views and from the two bottom sheet rows registered
     * in showBotttomSheetAttachmentDailog.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.gallery_view:
                onClickMediaButton();
                break;
            case R.id.library_view:
                getDocument();
                break;
            // Asks for confirmation first, because clearAllViews also resets the title and
            // description that text recognition filled.
            case R.id.change_image:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Confirm remove image");
                builder.setMessage("You are about to remove image and its content. Do you really want to proceed ?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                clearAllViews();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;
            case R.id.select_image_text:
                // A visible image means the fields already hold recognized text, and a new
                // recognition run would overwrite them, so the user is asked before picking again.
                if (image_layout.isShown()) {
                    AlertDialog.Builder builderr = new AlertDialog.Builder(getActivity());
                    builderr.setTitle("Confirm select new image");
                    builderr.setMessage("You are about to remove image and its content. Do you really want to proceed ?");
                    builderr.setCancelable(false);
                    builderr.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    selectTextFromImage();
                                }
                            });
                    builderr.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builderr.show();
                } else {
                    selectTextFromImage();
                }

                break;
            case R.id.select_voice_text:
                getSpeechInput();
                break;
            case R.id.media_select:
                // Five attachments is the cap; at that count the bottom sheet is not opened at
                // all.
                if (((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.size() == 5) {
                    AppUtilities.showUserMessage("Max attachment is 5");
                } else {
                    showBotttomSheetAttachmentDailog();
                }
                break;
            // A tap on the media area moves focus to the title and opens the keyboard that
            // onCreateView hid.
            case R.id.ll_media:
                question_ask_title.requestFocus();
                AppUtilities.showSoftKeyboard(getActivity(), question_ask_title);
                break;
            default:
                break;
        }
    }

    @Override
    protected String getTAG() {
        return FragmentQuestion.class.getSimpleName();
    }

    /**
     * Requests free-form recognition in the device locale's language tag, for example "en-US".
     * resolveActivity confirms a recognizer exists before launching, so devices without one get a
     * message instead of a crash.
     */
    public void getSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, SPEECH_CODE);
        } else {
            AppUtilities.showUserMessage("Your Device Don't Support Speech Input");
        }
    }

    /**
     * Only upload failures are handled here. The current item is marked failed and the flag is
     * cleared, and isUploadingAttachment then re-enables posting and adding media.
     */
    @Override
    public void onApiCallError(CallApi api, String errorMessage) {
        super.onApiCallError(api, errorMessage);
        if (API.uploadImage.method.equals(api.networkActivity.method)) {
            imageAsk.setStatus("Upload error!");
            mAdapter.notifyDataSetChanged();
            isuploading = false;
            isUploadingAttachment();
        }
    }

    /**
     * The upload result arrives as an untyped map. Its "cmsLibraryAttachmentsCO" entry is turned
     * back into JSON and parsed with Gson to get a typed object. The server metadata is then
     * copied onto the uploading item. Setting the server URI is what later lets
     * onAttachMentImageClick open the item.
     */
    @Override
    protected void onApiCallSuccess(Object result, CallApi api) {

        if (API.uploadImage.method.equals(api.networkActivity.method)) {
            String json = AppController.gson.toJson(((Map<String, Object>) result).get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO = AppController.gson.fromJson(json, CmsLibraryAttachmentsCO.class);
            imageAsk.setFileSize(cmsLibraryAttachmentsCO.fileSize);
            imageAsk.setPageCount(cmsLibraryAttachmentsCO.pageCount);
            imageAsk.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);
            imageAsk.setServerUri(cmsLibraryAttachmentsCO.filePath);
            imageAsk.setAttachmentHeight(cmsLibraryAttachmentsCO.attachmentHeight);
            imageAsk.setAttachmentWidth(cmsLibraryAttachmentsCO.attachmentWeight);
            imageAsk.setStatus("file attached successfully");
            mAdapter.notifyDataSetChanged();
            isuploading = false;
            isUploadingAttachment();
        }

    }

    /**
     * One watcher serves the title, description and points fields. It identifies the source field
     * by comparing the changed Editable's hashCode with each field's current text, then mirrors
     * trimmed text or points into the post.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (question_ask_title.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title = s.toString().trim();
            } else if (question_ask_description.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description = s.toString().trim();
            } else if (ask_points_questions.getText().hashCode() == s.hashCode()) {
                // A lone "0" is erased, so the points can never start with zero. The clear fires
                // this watcher again with empty text, which takes the last branch.
                if (s.toString().length() == 1 && s.toString().startsWith("0")) {
                    s.clear();
                } else if (s.toString().length() > 0) {
                    ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.points = s.toString();
                    // Remaining points are the first positive balance among final, then gifted,
                    // then earned, minus the entry. For example, final 100 and entry "30" show
                    // "remaining points:70"; final 0, gifted 0, earned 50 and entry "20" show
                    // "remaining points:30".
                    int enteredPoints = Integer.parseInt(((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.points);
                    int finalPoints = Integer.parseInt(userco.finalPoints);

                    if (finalPoints > 0) {
                        points_text.setText("remaining points:" + (finalPoints - enteredPoints));
                    } else {
                        int finalgiftedPoints = Integer.parseInt(userco.finalGiftedPoints);
                        int finalearnedPoints = Integer.parseInt(userco.finalEarnedPoints);
                        if (finalgiftedPoints > 0) {
                            points_text.setText("remaining points:" + (finalgiftedPoints - enteredPoints));
                        } else {
                            points_text.setText("remaining points:" + (finalearnedPoints - enteredPoints));
                        }
                    }
                } else {
                    ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.points = s.toString();
                    // With the field empty, the post's points become "" and the gifted and earned
                    // balances are summed. For example, gifted 20 and earned 50 show "remaining
                    // points:70".
                    int finalgiftedPoints = Integer.parseInt(userco.finalGiftedPoints);
                    int finalearnedPoints = Integer.parseInt(userco.finalEarnedPoints);
                    points_text.setText("remaining points:" + (finalgiftedPoints + finalearnedPoints));
                }
            }
        }
    };

    /**
     * Opens the image picker dialog for an attachment. A picked file closes the bottom sheet and
     * starts its upload. This path is reached only from the sheet's gallery row, so
     * attachmentDialog is already set when closeDilaog runs.
     */
    public void onClickMediaButton() {
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        FetchImage mDialog = new FetchImage();
        mDialog.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onImageRemove() {

            }

            @Override
            public void onFileSelected(Uri uri, File file) {
                closeDilaog();
                uploadUsingOkHttp(uri, file);
            }
        });
        Bundle bundle = new Bundle();
        mDialog.setArguments(bundle);
        mFragmentTransaction.add(mDialog, "Select Image");
        mFragmentTransaction.commit();
    }

    /**
     * Uses the same picker as onClickMediaButton, but stores the image URI in the post and runs
     * text recognition instead of uploading the file.
     */
    public void selectTextFromImage() {
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        FetchImage mDialog = new FetchImage();
        mDialog.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onImageRemove() {

            }

            @Override
            public void onFileSelected(Uri imageUri, File file) {
                ((CreateAsk) getActivity()).sclPostCO.imageUri = imageUri;
                getTextFromImage();
            }
        });
        Bundle bundle = new Bundle();
        mDialog.setArguments(bundle);
        mFragmentTransaction.add(mDialog, "Select Image");
        mFragmentTransaction.commit();
    }

    // Handles speech input results and picked documents for attachment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SPEECH_CODE: {
                if (AppCompatActivity.RESULT_OK == resultCode && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The recognition image is hidden because spoken text replaces whatever the
                    // image produced; the first, best-ranked result fills both fields.
                    image_layout.setVisibility(View.GONE);
                    question_ask_title.setText(result.get(0));
                    question_ask_description.setText(result.get(0));
                }
            }
            break;
            case MEDIA_CODE: {
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    try {
                        Uri Filepath = data.getData();
                        // The content URI is copied into a File so its size can be checked and the
                        // file uploaded. Any exception while reading is reported as a single
                        // message.
                        File audioFile = FileUtils.from(getActivity(), Filepath);
                        long fileLength = FileUtils.getFileSize(audioFile);

                        if (fileLength > IConstants.MAX_FILE_SIZE) {
                            AppUtilities.showUserMessage("File size is Greater than 5 mb ");
                        } else {
                            closeDilaog();
                            uploadUsingOkHttp(Filepath, audioFile);
                        }
                    } catch (Exception ex) {
                        AppUtilities.showUserMessage("Unable to read the selected file");
                    }
                }
            }
            break;

        }

    }

    /**
     * Joins the text of every element, block by block and line by line, each followed by a space.
     * An empty result clears the post's image URI so setUriToImage will not show that image.
     */
    public void processText(FirebaseVisionText text) {
        //Detecting Text Block by block
        List<FirebaseVisionText.TextBlock> allText = text.getTextBlocks();

        if (allText == null || allText.size() == 0) {
            ((CreateAsk) getActivity()).sclPostCO.imageUri = null;
            AppUtilities.showUserMessage("No Text Found");
        } else {
            String mAllText = "";
            // Processing text block-by-block
            for (int i = 0; i < allText.size(); i++) {
                List<FirebaseVisionText.Line> lines = allText.get(i).getLines();

                // Processing line-by-line
                for (int j = 0; j < lines.size(); j++) {
                    List<FirebaseVisionText.Element> elements = lines.get(j).getElements();

                    //Processing element-by-element
                    for (int k = 0; k < elements.size(); k++) {
                        String str = elements.get(k).getText() + " ";
                        mAllText += str;
                    }// k loop Ends (Element)
                }// j loop Ends (Line)
            }//i loop Ends (TextBlock)
            if (allText != null || allText.size() != 0) {
                // The title is capped at 160 characters and the description gets the full text.
                // For example, a 200-character result fills the title with characters 0 to 159.
                Integer TITLE_MAX_LEN = 160;
                String TextResult = (mAllText.length() > TITLE_MAX_LEN) ? mAllText.substring(0, TITLE_MAX_LEN) : mAllText;
                question_ask_title.setText(TextResult);
                question_ask_description.setText(mAllText);
                // Shows the image the text came from, with the removal and full-screen options.
                setUriToImage();
            }
        }
    }

    /**
     * Locks the UI before anything else so no second upload or deletion can start. It then builds
     * the list entry from the local file (path, MIME type, name, progress "0") and appends it to
     * the shared list. Finally it sends the file with a progress listener.
     */
    public void uploadUsingOkHttp(Uri Filepath, File imgFile) {

        isuploading = true;
        isUploadingAttachment();

        imageAsk = new ImageAsk();
        imageAsk.setLocalUri(imgFile.toString());
        imageAsk.setFileType(FileUtils.getMimeTypeForFile(getActivity(), imgFile));
        long fileLength = imgFile.length();
        imageAsk.setFileName(imgFile.getName());
        imageAsk.setFiletitle(imgFile.getName());
        imageAsk.setProgress("0");
        ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.add(imageAsk);
        mAdapter.notifyDataSetChanged();

        CallApi callApi = new CallApi(API.uploadImage);
        callApi.processInBackground = true;
        callApi.addReqParams("uploadType", "POST");
        callApi.addFile(imgFile, new OkHttp3CountingFileRequestBody.ProgressListener() {
            @Override
            public void transferred(int num) {
                // Progress is delivered through runOnUiThread because adapter updates must run on
                // the main thread. If the fragment is detached, getActivity is null and the update
                // is dropped.
                FragmentActivity activity = FragmentQuestion.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageAsk.setProgress(String.valueOf(num));
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // The response comes back through onApiCallSuccess or onApiCallError, which release the
        // lock.
        processCallApi(callApi);
    }

    /**
     * Runs only for a non-null, non-EMPTY image URI. The URI is shown at once through Glide. The
     * full bitmap is then decoded, passed through customBitmapCreation and written to a temp file.
     * That file path is stored in the post and displayed instead. If decoding or writing fails,
     * the error is logged and the first image stays on screen.
     */
    public void setUriToImage() {
        if (((CreateAsk) getActivity()).sclPostCO.imageUri != null && !((CreateAsk) getActivity()).sclPostCO.imageUri.equals(Uri.EMPTY)) {
            image_layout.setVisibility(View.VISIBLE);
            GlideApp.with(AppController.getInstance().getApplicationContext()).load(((CreateAsk) getActivity()).sclPostCO.imageUri).transform(new CenterCrop(), new RoundedCorners(14)).into(text_fetch_image);
            try {
                Bitmap uploadImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), ((CreateAsk) getActivity()).sclPostCO.imageUri);
                Bitmap bitmap = AppUtilities.customBitmapCreation(uploadImage);
                String fileName = AppUtilities.writeImageToTemp(Utilities.getTempImageName("upload"), bitmap);
                File imgFile = new File(fileName);
                ((CreateAsk) getActivity()).sclPostCO.bitmapFilePath = imgFile;
                GlideApp.with(getActivity()).load(((CreateAsk) getActivity()).sclPostCO.bitmapFilePath)
                        .placeholder(R.drawable.post_default_image)
                        .transform(new CenterCrop(), new RoundedCorners(14))
                        .error(R.drawable.post_default_image)
                        .into(text_fetch_image);
                text_fetch_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FullScreenImage.class);
                        // The full-screen viewer gets a file URI of the processed temp image
                        // rather than the original picked URI.
                        String url = Uri.fromFile(((CreateAsk) getActivity()).sclPostCO.bitmapFilePath).toString();
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                Log.e("ddsad", e + "");
            }

        }
    }

    private void getDocument() {
        String stringExtrapdf = "application/pdf";
        String stringExtraword = "application/msword";
        String[] mimeTypes = {stringExtrapdf, stringExtraword};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String mimeType = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            for (int i = 0; i < mimeTypes.length; i++) {
                // The loop builds "application/pdf|application/msword|", and the substring below
                // drops the trailing bar.
                mimeType += mimeTypes[i] + "|";
            }
            intent.setType(mimeType.substring(0, mimeType.length() - 1));
        }

        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), MEDIA_CODE);
    }

    /**
     * The sheet's two rows use this fragment as their click listener, so their taps land in
     * onViewClick. The dialog is kept in attachmentDialog so closeDilaog can dismiss it after a
     * file is chosen.
     */
    public void showBotttomSheetAttachmentDailog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_image_select_view, null);
        attachmentDialog = new BottomSheetDialog(getActivity());
        LinearLayout libraryView = view.findViewById(R.id.library_view);
        LinearLayout filmView = view.findViewById(R.id.gallery_view);
        attachmentDialog.setContentView(view);
        attachmentDialog.setCancelable(true);
        attachmentDialog.show();

        libraryView.setOnClickListener(this);
        filmView.setOnClickListener(this);
    }

    /**
     * Restores the title saved when the view was built and blanks the description; the watcher
     * copies both into the post. Clearing imageUri keeps setUriToImage from showing the image
     * again.
     */
    public void clearAllViews() {
        image_layout.setVisibility(View.GONE);
        question_ask_title.setText(oldTitle);
        question_ask_description.setText("");
        ((CreateAsk) getActivity()).sclPostCO.imageUri = null;
    }

    /**
     * Dismisses only a visible sheet, so calling it after the user has already closed the sheet
     * does nothing.
     */
    public void closeDilaog() {
        if (attachmentDialog.isShowing()) {
            attachmentDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the user first, so balances reflect the stored record. Nothing changes while
     * isPremiumUser is null. Tutors never see the points row. Non-premium users see the first
     * positive balance among final, gifted and earned; for example, final 0 and gifted 15 show
     * "Available points:15". Premium users get their stored title and description back if either
     * exists; otherwise the points row is hidden.
     */
    public void updateUiFragment() {
        userco = UserCO.getUserCOFromDB();
        if (((CreateAsk) getActivity()).sclPostCO.isPremiumUser != null) {
            if ("TUTOR".equals(AppUtilities.readFromPref("userCurrentProfileType"))) {
                ll_points.setVisibility(View.GONE);
            } else if (!((CreateAsk) getActivity()).sclPostCO.isPremiumUser) {
                ll_points.setVisibility(View.VISIBLE);
                int finalPoints = Integer.parseInt(userco.finalPoints);
                int finalearnedPoints = Integer.parseInt(userco.finalEarnedPoints);
                int finalgiftedPoints = Integer.parseInt(userco.finalGiftedPoints);

                if (finalPoints > 0) {
                    tv_points.setText("Available points:" + finalPoints);
                } else if (finalgiftedPoints > 0) {
                    tv_points.setText("Available points:" + finalgiftedPoints);
                } else {
                    tv_points.setText("Available points:" + finalearnedPoints);
                }

            } else if ((((CreateAsk) getActivity()).sclPostCO.titleofPost != null) || ((CreateAsk) getActivity()).sclPostCO.descriptionofPost != null) {
                question_ask_title.setText(((CreateAsk) getActivity()).sclPostCO.titleofPost);
                question_ask_description.setText(((CreateAsk) getActivity()).sclPostCO.descriptionofPost);
            } else {
                ll_points.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors isuploading on the activity's post button ("uploading" and disabled, or "post" and
     * enabled) and on the media button, so nothing is posted or added mid-upload.
     */
    public void isUploadingAttachment() {
        if (isuploading) {
            ((CreateAsk) getActivity()).postData.setText("uploading");
            ((CreateAsk) getActivity()).postData.setEnabled(false);
            mediaSelect.setEnabled(false);
        } else {
            ((CreateAsk) getActivity()).postData.setText("post");
            ((CreateAsk) getActivity()).postData.setEnabled(true);
            mediaSelect.setEnabled(true);
        }
    }


    /**
     * Reads the image at the post's URI and runs the on-device recognizer asynchronously. Success
     * hands the result to processText. A read error or a failed recognition leaves the fields as
     * they were.
     */
    public void getTextFromImage() {
        try {
            FirebaseVisionImage image = FirebaseVisionImage.fromFilePath(getActivity(), ((CreateAsk) getActivity()).sclPostCO.imageUri);
            FirebaseVision detector = FirebaseVision.getInstance();
            FirebaseVisionTextRecognizer firebaseVisionTextRecognizer = detector.getOnDeviceTextRecognizer();

            firebaseVisionTextRecognizer.processImage(image)
                    .addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                        @Override
                        public void onSuccess(FirebaseVisionText texts) {
                            processText(texts);
                        }
                    })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                }
                            });
        } catch (Exception e) {
        }
    }


}
