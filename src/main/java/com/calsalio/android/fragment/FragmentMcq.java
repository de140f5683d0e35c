/*
 * Builds a multiple-choice question inside the hosting CreateAsk activity, writing every edit
 * straight into that activity's shared sclPostCO object. Typed text from the title, description,
 * four options and points fields is trimmed and stored in sclPostMcqCO or sclPostQuestionCO as it
 * changes. The points field also recomputes a "remaining points" label from the user's balances.
 * Title and description can instead be filled from on-device text recognition of a picked image,
 * or from a speech recognition result. Attachments from the gallery picker or the document chooser
 * are appended to sclPostImageAskCOList and uploaded through CallApi; isuploading and
 * isUploadingAttachment keep the post button and media selector disabled until onApiCallSuccess or
 * onApiCallError runs.
 */
package com.calsalio.android.fragment;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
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
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * onViewClick, getTAG, onApiCallSuccess and onApiCallError override hooks of AbstractFragment.
 * Every view listener registered with "this" ends up in onViewClick, and every method casts
 * getActivity() to CreateAsk, so the host must be that activity.
 */
public class FragmentMcq extends AbstractFragment {
    public EditText question_ask_title;
    public EditText question_ask_description;
    public EditText add_mcq_option_A;
    public EditText add_mcq_option_B;
    public EditText add_mcq_option_C;
    public EditText add_mcq_option_D;
    public RadioGroup mcq_design_radio_group;
    public EditText ask_points_mcq;
    /**
     * Set to true when uploadUsingOkHttp starts and back to false in either API callback; while
     * true, attachment rows cannot be deleted and isUploadingAttachment keeps posting disabled.
     */
    public boolean isuploading;
    public RecyclerView recyclerView;
    ImageView text_fetch_image;
    FrameLayout image_layout;
    View rootView;
    ImageView imageViewPlusMinus;
    boolean show_hide;
    TextView points_text;
    LinearLayout ll_points;
    TextView tv_points;
    /**
     * Built over the activity's own attachment list, so rows added or removed there appear after
     * notifyDataSetChanged.
     */
    public AttachmentAdapter mAdapter;
    LinearLayout mediaSelect;
    /**
     * Row of the most recent upload only; uploadUsingOkHttp replaces it, and the progress, success
     * and error callbacks update whichever row it points to at that moment.
     */
    ImageAsk imageAsk = new ImageAsk();
    /**
     * Title held in sclPostMcqCO when the views were set up; clearAllViews puts it back into the
     * title field.
     */
    String oldTitle;
    /**
     * Loaded once here and reloaded in updateUiFragment; its point balances are strings that the
     * points logic parses with Integer.parseInt.
     */
    UserCO userco = UserCO.getUserCOFromDB();
    /**
     * Assigned only when the bottom sheet is shown; closeDilaog calls isShowing on it, so that
     * sheet must have been opened before a file result arrives.
     */
    BottomSheetDialog attachmentDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard closed when the form first appears.
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.
                        SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_mcq, container, false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Post MCQ");
        // Must run before the RecyclerView setup below, because it assigns both recyclerView and
        // mAdapter.
        initializeApp();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerViewDividerItem(getActivity()));
        recyclerView.setAdapter(mAdapter);

        // Delete and tap events for attachment rows; the position indexes directly into the
        // activity's attachment list.
        mAdapter.setAttachClickListener(new AttachmentAdapter.AttachMentsClickListener() {
            @Override
            public void onDeleteImageClick(View view, int position) {
                // Deletion waits on the most recent upload. isuploading stays true until that
                // upload succeeds or fails, so no row can be removed while it is pending.
                if (!isuploading) {
                    ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.remove(position);
                    // refreshList points the adapter at the activity's list again and redraws.
                    refreshList();
                } else {
                    AppUtilities.showUserMessage("File uploading...");
                }
            }

            @Override
            public void onAttachMentImageClick(View view, int position) {
                // Only a row that has a server URI has finished uploading, so the slider opens
                // only for such rows.
                if (AppValidate.isNotEmpty(((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.get(position).getServerUri())) {
                    Bundle bundle = new Bundle();
                    // The whole list goes to the slider together with the tapped position, so the
                    // viewer starts on that item.
                    bundle.putParcelableArrayList("images", ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList);
                    bundle.putInt("position", position);
                    bundle.putInt("type", 1);
                    bundle.putString("isPdfShow", "yes");
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    FragmentImageSlider fragmentImageSlider = FragmentImageSlider.newInstance();
                    fragmentImageSlider.setArguments(bundle);
                    fragmentImageSlider.show(ft, "slideshow");
                } else {
                    AppUtilities.showUserMessage("Image uploading...");
                }

            }
        });
        mcq_design_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // checkedId is -1 when the group is cleared; the stored answer is the button's
                // label text, not an index.
                if (null != rb && checkedId > -1) {
                    ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.selectedAnswer = rb.getText().toString();
                    Toast.makeText(getActivity(), rb.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs last, after all views exist. For a premium user with a prefilled post, it can
        // overwrite the title and description set in initializeApp.
        updateUiFragment();
        return rootView;
    }

    /**
     * Reassigns the adapter's list from the activity before redrawing, so a replaced list object
     * is picked up too.
     */
    public void refreshList() {
        mAdapter.imageAskList = ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList;
        mAdapter.notifyDataSetChanged();
    }

    private void initializeApp() {
        mediaSelect = rootView.findViewById(R.id.media_select);
        ll_points = rootView.findViewById(R.id.ll_points);
        ImageButton select_image_text = rootView.findViewById(R.id.select_image_text);
        ImageButton select_voice_text = rootView.findViewById(R.id.select_voice_text);
        TextView add_description = rootView.findViewById(R.id.add_description);
        image_layout = rootView.findViewById(R.id.image_layout);
        text_fetch_image = rootView.findViewById(R.id.text_fetch_image);
        ImageView change_image = rootView.findViewById(R.id.change_image);

        recyclerView = rootView.findViewById(R.id.attachedment_recyclerView);
        mcq_design_radio_group = rootView.findViewById(R.id.mcq_design_radio_group);
        question_ask_title = rootView.findViewById(R.id.question_ask_title);
        question_ask_description = rootView.findViewById(R.id.question_ask_description);
        add_mcq_option_A = rootView.findViewById(R.id.add_mcq_option_A);
        add_mcq_option_B = rootView.findViewById(R.id.add_mcq_option_B);
        add_mcq_option_C = rootView.findViewById(R.id.add_mcq_option_C);
        add_mcq_option_D = rootView.findViewById(R.id.add_mcq_option_D);
        ask_points_mcq = rootView.findViewById(R.id.ask_points_mcq);
        tv_points = rootView.findViewById(R.id.tv_points);
        points_text = rootView.findViewById(R.id.points_text);
        LinearLayout ll_media = rootView.findViewById(R.id.ll_media);

        // The adapter receives the activity's list object itself, so uploads appended to it are
        // shown without copying.
        mAdapter = new AttachmentAdapter(((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList);
        // Watchers are attached before the setText calls below, so restoring title and description
        // also writes their trimmed values back into sclPostMcqCO.
        question_ask_title.addTextChangedListener(generalTextWatcher);
        question_ask_description.addTextChangedListener(generalTextWatcher);
        add_mcq_option_A.addTextChangedListener(generalTextWatcher);
        add_mcq_option_B.addTextChangedListener(generalTextWatcher);
        add_mcq_option_C.addTextChangedListener(generalTextWatcher);
        add_mcq_option_D.addTextChangedListener(generalTextWatcher);
        ask_points_mcq.addTextChangedListener(generalTextWatcher);

        select_image_text.setOnClickListener(this);
        select_voice_text.setOnClickListener(this);
        ll_media.setOnClickListener(this);
        mediaSelect.setOnClickListener(this);
        change_image.setOnClickListener(this);
        // Remembered before any edit, so "remove image" can restore the title that was there when
        // the view was built.
        oldTitle = ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.title;
        question_ask_title.setText(oldTitle);
        question_ask_description.setText(((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.description);
        // Shows an image already held in sclPostCO.imageUri, for example when this view is created
        // again for the same post.
        setUriToImage();
    }

    // One watcher for all inputs; the edited field is identified by its Editable
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each field's Editable hash code is compared with the changed one, in the order
            // title, description, options A to D, points; the first match decides which model
            // field receives the trimmed text.
            if (question_ask_title.getText().hashCode() == editable.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.title = editable.toString().trim();
            } else if (question_ask_description.getText().hashCode() == editable.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.description = editable.toString().trim();
            } else if (add_mcq_option_A.getText().hashCode() == editable.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText = editable.toString().trim();
            } else if (add_mcq_option_B.getText().hashCode() == editable.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText = editable.toString().trim();
            } else if (add_mcq_option_C.getText().hashCode() == editable.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText = editable.toString().trim();
            } else if (add_mcq_option_D.getText().hashCode() == editable.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText = editable.toString().trim();
            } else if (ask_points_mcq.getText().hashCode() == editable.hashCode()) {
                // A lone "0" is cleared at once, so the points value never starts with zero.
                // Clearing fires this watcher again with empty text, which takes the empty-field
                // branch below.
                if (editable.toString().length() == 1 && editable.toString().startsWith("0")) {
                    editable.clear();
                } else {
                    if (editable.toString().length() > 0) {
                        ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.points = editable.toString().trim();
                        // Entered points are subtracted from the first positive balance:
                        // finalPoints, else finalGiftedPoints, else finalEarnedPoints. Example:
                        // points 0, gifted 20, entry 5 gives "remaining points:15"; the result can
                        // go negative, e.g. earned 3 with entry 10 gives -7.
                        int points = Integer.parseInt(((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.points);
                        int p = Integer.parseInt(userco.finalPoints);
                        if (p > 0) {
                            points_text.setText("remaining points:" + (p - points));
                        } else {
                            int g = Integer.parseInt(userco.finalGiftedPoints);
                            int e = Integer.parseInt(userco.finalEarnedPoints);
                            if (g > 0) {
                                points_text.setText("remaining points:" + (g - points));
                            } else {
                                points_text.setText("remaining points:" + (e - points));
                            }
                        }
                    } else {
                        ((CreateAsk) getActivity()).sclPostCO.sclPostQuestionCO.points = editable.toString().trim();
                        // With the field empty, the label shows gifted plus earned points, e.g. 20
                        // + 30 = "remaining points:50"; finalPoints is not used here.
                        int p1 = Integer.parseInt(userco.finalGiftedPoints);
                        int p2 = Integer.parseInt(userco.finalEarnedPoints);
                        points_text.setText("remaining points:" + (p1 + p2));
                    }
                }
            }
        }
    };

    @Override
    protected void onViewClick(View v) {
        // Dispatches on view id; gallery_view and library_view belong to the bottom sheet but
        // share this handler.
        switch (v.getId()) {
            case R.id.select_image_text:
                // When an image from earlier text recognition is visible, the user must confirm
                // before it and its text are replaced.
                if (image_layout.isShown()) {
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm select new image");
                    builder.setMessage("You are about to remove image and its content. Do you really want to proceed ?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A new pick replaces sclPostCO.imageUri and reruns recognition, which
                            // overwrites title and description.
                            selectTextFromImage();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "You've changed your mind to delete all records",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.show();
                } else {
                    selectTextFromImage();
                }
                break;
            case R.id.select_voice_text:
                getSpeechInput();
                break;
            case R.id.change_image:
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Confirm remove image");
                builder.setMessage("You are about to remove image and its content. Do you really want to proceed ?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restores oldTitle, empties the description and drops the image URI.
                        clearAllViews();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "You've changed your mind to delete all records",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
                break;
            case R.id.media_select:
                // Five attachments is the limit, checked as exact equality with the list size.
                if (((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.size() == 5) {
                    AppUtilities.showUserMessage("Max attachment is 5");
                } else {
                    showBotttomSheetAttachmentDailog();
                }
                break;
            case R.id.ll_media:
                // Tapping the media area moves focus to the title and opens the keyboard.
                question_ask_title.requestFocus();
                AppUtilities.showSoftKeyboard(getActivity(), question_ask_title);
                break;
            case R.id.gallery_view:
                onClickMediaButton();
                break;
            case R.id.library_view:
                getDocument();
                break;
        }
    }

    @Override
    protected String getTAG() {
        return FragmentMcq.class.getSimpleName();
    }

    /**
     * Adds FetchImage as a fragment with no container, tagged "Select Image". A chosen file closes
     * the bottom sheet and goes straight to upload, with no size check on this path.
     */
    public void onClickMediaButton() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        FetchImage fetchImage = new FetchImage();
        fetchImage.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onImageRemove() {
            }
            @Override
            public void onFileSelected(Uri selectedFileUri, File selectedFile) {
                closeDilaog();
                uploadUsingOkHttp(selectedFileUri, selectedFile);
            }
        });
        Bundle arguments = new Bundle();
        fetchImage.setArguments(arguments);
        fragmentTransaction.add(fetchImage, "Select Image");
        fragmentTransaction.commit();
    }

    /**
     * Unlike onClickMediaButton, the chosen image is not uploaded; its URI is stored on sclPostCO
     * and only used for text recognition and the preview.
     */
    public void selectTextFromImage() {
        //Code to initiate FetchImage library for selecting image to perform ocr
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        FetchImage fetchImage = new FetchImage();
        fetchImage.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onImageRemove() {

            }

            @Override
            public void onFileSelected(Uri selectedImageUri, File selectedFile) {
                ((CreateAsk) getActivity()).sclPostCO.imageUri = selectedImageUri;
                getTextFromImage();
            }
        });
        Bundle arguments = new Bundle();
        fetchImage.setArguments(arguments);
        fragmentTransaction.add(fetchImage, "Select Image");
        fragmentTransaction.commit();
    }

    /**
     * The three request codes are handled by independent if statements, so each result is matched
     * against all three.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;
        if (requestCode == IConstants.REQUEST_DOC_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    // FileUtils.from turns the returned content URI into a File; a null intent or
                    // any failure here ends in the "Unable to read" message.
                    file = FileUtils.from(getActivity(), uri);
                    // Files over IConstants.MAX_FILE_SIZE are rejected with a message and never
                    // added to the attachment list.
                    if (FileUtils.getFileSize(file) > IConstants.MAX_FILE_SIZE) {
                        AppUtilities.showUserMessage("File size is Greater than 5 mb ");
                    } else {
                        closeDilaog();
                        uploadUsingOkHttp(uri, file);
                    }
                } catch (Exception e) {
                    AppUtilities.showUserMessage("Unable to read the selected file");
                }
            }
        }
        // For request code 203 the intent is read as a CropImage result; on success the returned
        // URI is stored and passed through the same recognition as getTextFromImage.
        if (requestCode == 203) {
            // The result is read before resultCode is checked, so the error branch below can use
            // it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                ((CreateAsk) getActivity()).sclPostCO.imageUri = result.getUri();
                try {
                    FirebaseVisionImage image = FirebaseVisionImage.fromFilePath(getActivity(), ((CreateAsk) getActivity()).sclPostCO.imageUri);
                    FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
                    detector.processImage(image).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                        @Override
                        public void onSuccess(FirebaseVisionText firebaseVisionText) {
                            processText(firebaseVisionText);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {

                        }
                    });

                } catch (Exception e) {

                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
        if (requestCode == IConstants.REQUEST_SPEECH_CODE) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // The first recognition result fills both title and description; the image preview
                // is hidden while sclPostCO.imageUri is left as it was.
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                image_layout.setVisibility(View.GONE);
                question_ask_title.setText(result.get(0));
                question_ask_description.setText(result.get(0));
            }
        }
    }

    /**
     * Joins every element's text across all blocks and lines, each followed by one space. Example:
     * lines "What is" and "2+2" give "What is 2+2 "; the trailing space is trimmed only when the
     * watcher stores the title.
     */
    public void processText(FirebaseVisionText result) {
        List<FirebaseVisionText.TextBlock> blocks = result.getTextBlocks();
        // With no text found, the image URI is dropped so no preview is shown, and the form fields
        // are left untouched.
        if (blocks == null || blocks.size() == 0) {
            ((CreateAsk) getActivity()).sclPostCO.imageUri = null;
            AppUtilities.showUserMessage("No Text Found");
            return;
        }
        String title = "";
        for (int i = 0; i < blocks.size(); i++) {
            List<FirebaseVisionText.Line> lines = blocks.get(i).getLines();
            for (int j = 0; j < lines.size(); j++) {
                List<FirebaseVisionText.Element> elements = lines.get(j).getElements();
                for (int k = 0; k < elements.size(); k++) {
                    title = title + elements.get(k).getText() + " ";
                }
            }
        }

        if (blocks != null || blocks.size() != 0) {
            // Title is capped at 160 characters, the description keeps the full text
            Integer size = 160;
            // The untruncated text goes to the description; e.g. 200 recognised characters give a
            // 160-character title and a 200-character description.
            String original = title;
            if (title.length() > size) {
                title = original.substring(0, size);
            }
            question_ask_title.setText(title);
            question_ask_description.setText(original);
            // Shows the image the text was read from, using the URI stored before recognition
            // began.
            setUriToImage();
        }
    }

    @Override
    protected void onApiCallSuccess(Object response, CallApi callApi) {
        // Only upload responses are handled. The response map's "cmsLibraryAttachmentsCO" entry is
        // turned back into JSON with gson and parsed into the typed object.
        if (API.uploadImage.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) response;
            String resultJSON = AppController.gson.toJson(map.get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO = AppController.gson.fromJson(resultJSON, CmsLibraryAttachmentsCO.class);
            // Fills the row held in imageAsk, which is the row added by the latest
            // uploadUsingOkHttp call.
            imageAsk.setFileSize(cmsLibraryAttachmentsCO.fileSize);
            imageAsk.setPageCount(cmsLibraryAttachmentsCO.pageCount);
            imageAsk.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);
            imageAsk.setServerUri(cmsLibraryAttachmentsCO.filePath);
            imageAsk.setAttachmentHeight(cmsLibraryAttachmentsCO.attachmentHeight);
            // The width comes from the response field named attachmentWeight.
            imageAsk.setAttachmentWidth(cmsLibraryAttachmentsCO.attachmentWeight);
            imageAsk.setStatus("file attached successfully");
            mAdapter.notifyDataSetChanged();
            // Clearing the flag before isUploadingAttachment re-enables the post button and media
            // selector.
            isuploading = false;
            isUploadingAttachment();
        }
    }

    @Override
    public void onApiCallError(CallApi callApi, String errorType) {
        // The base class handles the error first; the row is then marked failed but stays in the
        // list.
        super.onApiCallError(callApi, errorType);
        if (API.uploadImage.method.equals(callApi.networkActivity.method)) {
            imageAsk.setStatus("Upload error!");
            mAdapter.notifyDataSetChanged();
            isuploading = false;
            isUploadingAttachment();
        }
    }

    /**
     * Marks the upload as running before anything else, so posting and further picks are blocked
     * while the row is built and sent.
     */
    public void uploadUsingOkHttp(Uri selectedFileUri, File file) {
        isuploading = true;
        isUploadingAttachment();
        long fileSizeInBytes;
        // A new row is created each time and appended to the activity's list before the request
        // starts, so it shows at once with progress "0".
        imageAsk = new ImageAsk();
        imageAsk.setLocalUri(file.toString());
        imageAsk.setFileType(FileUtils.getMimeTypeForFile(getActivity(),file));
        fileSizeInBytes = file.length();
        imageAsk.setFileName(file.getName());
        imageAsk.setFiletitle(file.getName());
        imageAsk.setProgress("0");
        ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.add(imageAsk);
        mAdapter.notifyDataSetChanged();
        CallApi uploadImageApi = new CallApi(API.uploadImage);
        uploadImageApi.processInBackground = true;
        uploadImageApi.addReqParams("uploadType", "POST");
        // Progress callbacks are posted to the UI thread because adapter updates must run there;
        // they stop early once the fragment is detached and getActivity() returns null.
        uploadImageApi.addFile(file, new OkHttp3CountingFileRequestBody.ProgressListener() {
            @Override
            public void transferred(final int num) {
                Activity activity = getActivity();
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
        processCallApi(uploadImageApi);
    }

    /**
     * Starts free-form speech recognition in the device's default language; the text arrives in
     * onActivityResult under REQUEST_SPEECH_CODE.
     */
    public void getSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        // Without an activity that can resolve this intent, startActivityForResult would throw, so
        // the user gets a toast instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, IConstants.REQUEST_SPEECH_CODE);
        } else {
            Toast.makeText(getActivity(), "Your Device Don't Support Speech Input", Toast.LENGTH_SHORT).show();
        }
    }

    public void show_desc() {
        show_hide = true;
        imageViewPlusMinus.setImageResource(R.drawable.ic_minus);
    }

    public void hide_desc() {
        imageViewPlusMinus.setImageResource(R.drawable.ic_add);
        show_hide = false;
    }

    /**
     * Does nothing when the URI is null or Uri.EMPTY. Otherwise the image is loaded twice: first
     * from the URI, then from a processed temp copy that also backs the full-screen viewer.
     */
    public void setUriToImage() {
        if (((CreateAsk) getActivity()).sclPostCO.imageUri != null && !((CreateAsk) getActivity()).sclPostCO.imageUri.equals(Uri.EMPTY)) {
            image_layout.setVisibility(View.VISIBLE);
            GlideApp.with(AppController.getInstance().getApplicationContext()).load(((CreateAsk) getActivity()).sclPostCO.imageUri)
                    .transform(new CenterCrop(), new RoundedCorners(14)).into(text_fetch_image);
            try {
                // The bitmap is passed through AppUtilities.customBitmapCreation and written to a
                // temp file; if this fails, the error is only logged and the first Glide load
                // stays visible.
                Bitmap bitmap = AppUtilities.customBitmapCreation(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), ((CreateAsk) getActivity()).sclPostCO.imageUri));
                String path = AppUtilities.writeImageToTemp(Utilities.getTempImageName("upload"), bitmap);
                ((CreateAsk) getActivity()).sclPostCO.bitmapFilePath = new File(path);
                GlideApp.with(getActivity()).load(((CreateAsk) getActivity()).sclPostCO.bitmapFilePath).placeholder(R.drawable.post_default_image).
                        transform(new CenterCrop(), new RoundedCorners(14)).error(R.drawable.post_default_image).into(text_fetch_image);
                text_fetch_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent aboutIntent = new Intent(getActivity(), FullScreenImage.class);
                        aboutIntent.putExtra("url", Uri.
                                fromFile(((CreateAsk) getActivity()).sclPostCO.bitmapFilePath).toString());
                        startActivity(aboutIntent);
                    }
                });
            } catch (Exception e) {
                Log.e("ddsad", "" + e);
            }
        }
    }

    /**
     * The title returns to oldTitle rather than empty, and the text watcher writes it back into
     * the model; the description is emptied, which also clears the model's description.
     */
    public void clearAllViews() {
        image_layout.setVisibility(View.GONE);
        question_ask_title.setText(oldTitle);
        question_ask_description.setText("");
        ((CreateAsk) getActivity()).sclPostCO.imageUri = null;
    }

    /**
     * Opens the system chooser for PDF or Word files; the picked file arrives in onActivityResult
     * under REQUEST_DOC_CODE.
     */
    private void getDocument() {
        String[] mimeTypes = {"application/pdf", "application/msword"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            // On older versions the types are joined with "|" and the trailing bar is cut, giving
            // "application/pdf|application/msword".
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), IConstants.REQUEST_DOC_CODE);

    }

    /**
     * Both rows of the sheet use this fragment as click listener, so their taps go to the
     * gallery_view and library_view cases in onViewClick.
     */
    public void showBotttomSheetAttachmentDailog() {
        View fetchImageView = getLayoutInflater().inflate(R.layout.bottom_image_select_view, null);
        attachmentDialog = new BottomSheetDialog(getActivity());
        LinearLayout library_view = fetchImageView.findViewById(R.id.library_view);
        LinearLayout gallery_view = fetchImageView.findViewById(R.id.gallery_view);
        attachmentDialog.setContentView(fetchImageView);
        attachmentDialog.setCancelable(true);
        attachmentDialog.show();
        library_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);
    }

    /**
     * Dismisses the bottom sheet only if it is still showing.
     */
    public void closeDilaog() {
        if (attachmentDialog.isShowing()) {
            attachmentDialog.dismiss();
        }
    }

    /**
     * Reloads the user record, then acts only when isPremiumUser is set. A TUTOR profile hides the
     * points row. A non-premium user sees the first positive balance of points, gifted and earned.
     * A premium user with no prefilled title and description has the row hidden; otherwise the
     * prefilled text is put into the fields and the row's visibility is left as it was.
     */
    public void updateUiFragment() {
        userco = UserCO.getUserCOFromDB();
        if (((CreateAsk) getActivity()).sclPostCO.isPremiumUser != null) {
            String type= AppUtilities.readFromPref("userCurrentProfileType");
            if ("TUTOR".equals(type)) {
                ll_points.setVisibility(View.GONE);
            } else if (!((CreateAsk) getActivity()).sclPostCO.isPremiumUser) {
                ll_points.setVisibility(View.VISIBLE);
                int p = Integer.parseInt(userco.finalPoints);
                int e = Integer.parseInt(userco.finalEarnedPoints);
                int g = Integer.parseInt(userco.finalGiftedPoints);
                if (p > 0) {
                    tv_points.setText("Available points:" + p);
                } else if (g > 0) {
                    tv_points.setText("Available points:" + g);
                } else {
                    tv_points.setText("Available points:" + e);
                }
            } else {
                if ((((CreateAsk) getActivity()).sclPostCO.titleofPost == null && ((CreateAsk) getActivity()).sclPostCO.descriptionofPost == null)) {
                    ll_points.setVisibility(View.GONE);
                } else {
                    question_ask_title.setText(((CreateAsk) getActivity()).sclPostCO.titleofPost);
                    question_ask_description.setText(((CreateAsk) getActivity()).sclPostCO.descriptionofPost);
                }
            }
        }
    }

    /**
     * Changes the activity's postData button label and enabled state, and the media selector,
     * together, so they always reflect isuploading.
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
     * Runs on-device text recognition on sclPostCO.imageUri and passes the result to processText.
     * Failures and exceptions are ignored, so the form stays as it was when recognition fails.
     */
    public void getTextFromImage() {
        try {
            FirebaseVisionImage image = FirebaseVisionImage.fromFilePath(getActivity(), ((CreateAsk) getActivity()).sclPostCO.imageUri);
            FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
            detector.processImage(image).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                @Override
                public void onSuccess(FirebaseVisionText firebaseVisionText) {
                    processText(firebaseVisionText);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            });

        } catch (Exception e) {

        }
    }
}
