/*
 * Composes a poll post: a title, an optional description, four option fields, up to five uploaded
 * attachments, and title and description text filled in from speech or from an image through
 * on-device text recognition. Every edit is written straight into the hosting CreateAsk activity's
 * sclPostCO (the sclPostPollCO fields, imageUri, titleofPost, descriptionofPost and
 * sclPostImageAskCOList), so the activity holds the draft and this fragment mirrors it.
 * Attachments go from the bottom sheet to a picker, then to uploadUsingOkHttp, which appends an
 * entry and starts the request; the success and error handlers complete that entry and re-enable
 * the buttons through isUploadingAttachment. Image text goes through getTextFromImage, then
 * processText, then updateUiFragment and setUriToImage. Every method casts getActivity() to
 * CreateAsk, so the fragment must be hosted there.
 */
package com.calsalio.android.fragment;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.material.textfield.TextInputLayout;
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

public class FragmentPoll extends AbstractFragment {

    /**
     * The entry for the latest upload. Each call to uploadUsingOkHttp replaces it, and the
     * progress, success and error callbacks write to whichever object this field holds when they
     * run.
     */
    ImageAsk imageAsk = new ImageAsk();
    /**
     * The draft title read when the view was built; clearAllViews puts this value back into the
     * title field.
     */
    String oldTitle;
    ImageView imageViewPlusMinus;
    View rootView;
    FrameLayout image_layout;
    TextInputLayout textInputDescription;
    LinearLayout mediaSelect;
    public RecyclerView recyclerView;
    BottomSheetDialog attachmentDialog;
    public AttachmentAdapter mAdapter;
    /**
     * True from the start of uploadUsingOkHttp until its success or error handler runs. While set,
     * attachment deletes are refused, and isUploadingAttachment disables the post button and the
     * media picker.
     */
    public boolean isuploading;
    public EditText question_ask_title, question_ask_description,
            add_poll_option_A, add_poll_option_B, add_poll_option_C, add_poll_option_D;
    ImageView text_fetch_image;
    boolean show_hide;
    Float progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The soft keyboard stays hidden when the screen opens; it appears only when the ll_media
        // area is tapped.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_poll, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Post Poll");
        // Must run before the RecyclerView setup below, because it assigns both recyclerView and
        // mAdapter.
        initializeApp();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerViewDividerItem(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setAttachClickListener(new AttachmentAdapter.AttachMentsClickListener() {
            @Override
            public void onDeleteImageClick(View view, int position) {
                // Deletion is gated on no upload being in flight. While any upload is in flight,
                // every delete is refused.
                if (!isuploading) {
                    ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.remove(position);
                    refreshList();
                } else
                    AppUtilities.showUserMessage("File uploading...");
            }

            @Override
            public void onAttachMentImageClick(View view, int position) {
                // A preview opens only for an entry whose server URI has been set, which happens
                // only in onApiCallSuccess. Entries still uploading, or whose upload failed, get a
                // message instead.
                if (AppValidate.isNotEmpty(((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.get(position).getServerUri())) {
                    Bundle bundle = new Bundle();
                    // The slider gets the whole shared attachment list plus the tapped index, so
                    // it can page through every attachment starting at the one tapped.
                    bundle.putParcelableArrayList("images", ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList);
                    bundle.putInt("position", position);
                    bundle.putInt("type", 1);
                    bundle.putString("isPdfShow", "yes");
                    FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                    FragmentImageSlider previewDialog = FragmentImageSlider.newInstance();
                    previewDialog.setArguments(bundle);
                    previewDialog.show(fm, "slideshow");
                } else {
                    AppUtilities.showUserMessage("Image uploading...");
                }
            }
        });
        return rootView;
    }

    /**
     * Points the adapter at the activity's current list before redrawing, so the rows follow that
     * list after a removal.
     */
    public void refreshList() {
        mAdapter.imageAskList = ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter wraps the same list object the activity holds, so entries added in
     * uploadUsingOkHttp show up after notifyDataSetChanged without being copied. The fragment
     * itself is the click listener for the clickable views, and onViewClick tells them apart by
     * id.
     */
    private void initializeApp() {
        mediaSelect = rootView.findViewById(R.id.media_select);
        text_fetch_image = rootView.findViewById(R.id.text_fetch_image);
        ImageView change_image = rootView.findViewById(R.id.change_image);
        TextView add_description = rootView.findViewById(R.id.add_description);
        LinearLayout description = rootView.findViewById(R.id.description);
        LinearLayout ll_points = rootView.findViewById(R.id.ll_points);
        image_layout = rootView.findViewById(R.id.image_layout);
        ImageButton select_image_text = rootView.findViewById(R.id.select_image_text);
        ImageButton select_voice_text = rootView.findViewById(R.id.select_voice_text);
        recyclerView = rootView.findViewById(R.id.attachedment_recyclerView);
        question_ask_description = rootView.findViewById(R.id.question_ask_description);
        TextView tv_points = rootView.findViewById(R.id.tv_points);
        question_ask_title = rootView.findViewById(R.id.question_ask_title);
        add_poll_option_A = rootView.findViewById(R.id.add_mcq_option_A);
        add_poll_option_B = rootView.findViewById(R.id.add_mcq_option_B);
        add_poll_option_C = rootView.findViewById(R.id.add_mcq_option_C);
        add_poll_option_D = rootView.findViewById(R.id.add_mcq_option_D);
        LinearLayout ll_media = rootView.findViewById(R.id.ll_media);
        mAdapter = new AttachmentAdapter(((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList);
        mediaSelect.setOnClickListener(this);
        select_image_text.setOnClickListener(this);
        select_voice_text.setOnClickListener(this);
        change_image.setOnClickListener(this);
        ll_media.setOnClickListener(this);
        // The watchers are attached before the setText calls below. Those calls therefore also
        // pass through afterTextChanged, which writes the trimmed values back into sclPostPollCO.
        question_ask_title.addTextChangedListener(generalTextWatcher);
        question_ask_description.addTextChangedListener(generalTextWatcher);
        add_poll_option_A.addTextChangedListener(generalTextWatcher);
        add_poll_option_B.addTextChangedListener(generalTextWatcher);
        add_poll_option_C.addTextChangedListener(generalTextWatcher);
        add_poll_option_D.addTextChangedListener(generalTextWatcher);
        oldTitle = ((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.title;
        question_ask_title.setText(oldTitle);
        question_ask_description.setText(((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.description);
        // Restores the image preview when the draft already holds an image URI, such as after the
        // view is rebuilt.
        setUriToImage();
    }

    /**
     * One watcher serves all six fields. afterTextChanged finds the source field by comparing the
     * hash code of each field's Editable with that of s, checking title, description, then A to D,
     * and stops at the first match.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {
            // Values are stored trimmed, so typing "  Yes " into option A stores "Yes".
            if (question_ask_title.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.title = s.toString().trim();
            } else if (question_ask_description.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.description = s.toString().trim();
            } else if (add_poll_option_A.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.optionAText = s.toString().trim();
            } else if (add_poll_option_B.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.optionBText = s.toString().trim();
            } else if (add_poll_option_C.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.optionCText = s.toString().trim();
            } else if (add_poll_option_D.getText().hashCode() == s.hashCode()) {
                ((CreateAsk) getActivity()).sclPostCO.sclPostPollCO.optionDText = s.toString().trim();
            }
        }
    };
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.media_select:
                // Exactly five entries blocks the picker, so the list can grow only from four to
                // five through here.
                if (((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.size() == 5) {
                    AppUtilities.showUserMessage("Max attachment is 5");
                } else {
                    showBotttomSheetAttachmentDailog();
                }
                break;
            // gallery_view and library_view live in the bottom sheet;
            // showBotttomSheetAttachmentDailog routes their clicks back to this method.
            case R.id.gallery_view:
                onClickMediaButton();
                break;
            case R.id.library_view:
                getDocument();
                break;
            case R.id.ll_media:
                question_ask_title.requestFocus();
                AppUtilities.showSoftKeyboard(getActivity(), question_ask_title);
                break;
            case R.id.select_voice_text:
                getSpeechInput();
                break;
            case R.id.select_image_text:
                // A visible image preview means the title and description may hold recognized
                // text. Picking a new image would overwrite them in processText, so the user must
                // confirm first; "No" leaves everything as it is.
                if (image_layout.isShown()) {
                    final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm select new image");
                    builder.setMessage("You are about to remove image and its content. Do you really want to proceed ?");
                    builder.setCancelable(false);//this is make false dialog box then you won't leave untill you select yes or no
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            selectTextFromImage();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "You've changed your mind to delete all records",
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    });
                    builder.show();
                } else {
                    selectTextFromImage();
                }
                break;
            // "Yes" calls clearAllViews, which hides the preview, resets the text fields and drops
            // the draft's image URI.
            case R.id.change_image:
                final android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(getActivity());
                builder1.setTitle("Confirm remove image");
                builder1.setMessage("You are about to remove image and its content. Do you really want to proceed ?");
                builder1.setCancelable(false);//this is make false dialog box then you won't leave untill you select yes or no
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearAllViews();
                        dialog.dismiss();
                    }
                });
                builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "You've changed your mind to delete all records",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                });
                builder1.show();
                break;
        }
    }


    @Override
    protected String getTAG() {
        return FragmentPoll.class.getSimpleName();
    }

    /**
     * Adds the FetchImage picker as a fragment with no container. The bottom sheet is closed
     * before the chosen file is uploaded, and removing an image in the picker has no effect here.
     */
    public void onClickMediaButton() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        FetchImage selectionDialog = new FetchImage();
        selectionDialog.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onFileSelected(Uri path, File file) {
                closeDilaog();
                uploadUsingOkHttp(path, file);
            }

            @Override
            public void onImageRemove() {
            }
        });
        selectionDialog.setArguments(new Bundle());
        ft.add(selectionDialog, "Select Image");
        ft.commit();
    }

    /**
     * Uses the same picker as onClickMediaButton, but the chosen image becomes the draft's
     * imageUri and goes through text recognition instead of being uploaded.
     */
    public void selectTextFromImage() {
        FragmentTransaction ft1 = getActivity().getSupportFragmentManager().beginTransaction();
        FetchImage selectionDialog = new FetchImage();
        selectionDialog.setListener(new FetchImage.ImageSelectionListener() {
            @Override
            public void onFileSelected(Uri path, File file) {
                ((CreateAsk) getActivity()).sclPostCO.imageUri = path;
                getTextFromImage();
            }
            @Override
            public void onImageRemove() {
            }
        });
        selectionDialog.setArguments(new Bundle());
        ft1.add(selectionDialog, "Select Image");
        ft1.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only the first entry of the recognizer's results is used, and it is written to both
            // the title and the description, each passing through the watcher. The image preview
            // is hidden.
            case IConstants.REQUEST_SPEECH_CODE:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    image_layout.setVisibility(View.GONE);
                    question_ask_title.setText(result.get(0));
                    question_ask_description.setText(result.get(0));
                }

                break;
            // Reads the result with CropImage. On success, the cropped URI becomes the draft image
            // and goes through the same recognition steps as getTextFromImage.
            case 203:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    ((CreateAsk) getActivity()).sclPostCO.imageUri = result.getUri();
                    try {
                        FirebaseVisionImage image = FirebaseVisionImage.fromFilePath(getActivity(),
                                ((CreateAsk) getActivity()).sclPostCO.imageUri);
                        FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
                        detector.processImage(image).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                            @Override
                            public void onSuccess(FirebaseVisionText firebaseVisionText) {
                                FragmentPoll.this.processText(firebaseVisionText);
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
                break;
            case IConstants.REQUEST_DOC_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The content URI is turned into a local File so that its size can be
                        // checked and the file handed to the upload.
                        Uri uri = data.getData();
                        File file = FileUtils.from(getActivity(), uri);
                        long filesizeinmb = FileUtils.getFileSize(file);
                        // The limit is 5000000 in whatever unit FileUtils.getFileSize returns, and
                        // the message presents it as 5 mb. Files over the limit never reach
                        // uploadUsingOkHttp, and any exception here only shows a message to the
                        // user.
                        if (filesizeinmb > IConstants.MAX_FILE_SIZE) {
                            AppUtilities.showUserMessage("File size is Greater than 5 mb ");
                        } else {
                            // The bottom sheet opened by media_select is still showing here, so it
                            // is closed before the upload begins.
                            closeDilaog();
                            uploadUsingOkHttp(uri, file);
                        }
                    } catch (Exception ex) {
                        AppUtilities.showUserMessage("Unable to read the selected file");
                    }
                }
                break;
        }
    }

    /**
     * An empty result clears the draft's imageUri, so a later setUriToImage shows no preview, and
     * nothing else changes. Otherwise the text of every element is joined by walking blocks, then
     * lines, then elements, each followed by one space. For example, lines "Pick one" and "A B"
     * give "Pick one A B ", with line breaks lost and a trailing space.
     */
    public void processText(FirebaseVisionText result) {
        List<FirebaseVisionText.TextBlock> blocks = result.getTextBlocks();
        if (blocks == null || blocks.size() == 0) {
            ((CreateAsk) getActivity()).sclPostCO.imageUri = null;
            AppUtilities.showUserMessage("No Text Found");
            return;
        }
        String block = "";
        for (int i = 0; i < blocks.size(); i++) {
            List<FirebaseVisionText.Line> lines = blocks.get(i).getLines();
            for (int j = 0; j < lines.size(); j++) {
                List<FirebaseVisionText.Element> elements = lines.get(j).getElements();
                for (int k = 0; k < elements.size(); k++) {
                    block = block + elements.get(k).getText() + " ";
                }
            }
        }

        if (blocks != null || blocks.size() != 0) {
            String title = null;
            // title is limited to the first 160 characters of the recognized text
            if (block.length() > 160) {
                title = block.substring(0, 160);
            } else {
                title = block;
            }
            ((CreateAsk) getActivity()).sclPostCO.titleofPost = title;
            ((CreateAsk) getActivity()).sclPostCO.descriptionofPost = block;
            updateUiFragment();
            setUriToImage();
        }
    }

    /**
     * Sets the uploading flag first, so the post button and the picker are disabled before the
     * request exists. The entry starts at progress "0" and is appended to the shared list at once,
     * so its row shows before any bytes are sent.
     */
    public void uploadUsingOkHttp(Uri uri, File file) {
        isuploading = true;
        isUploadingAttachment();
        imageAsk = new ImageAsk();
        imageAsk.setLocalUri(file.toString());
        imageAsk.setFileType(FileUtils.getMimeTypeForFile(getActivity(), file));
        long filesize = file.length();
        imageAsk.setFileName(file.getName());
        imageAsk.setFiletitle(file.getName());
        imageAsk.setProgress("0");
        ((CreateAsk) getActivity()).sclPostCO.sclPostImageAskCOList.add(imageAsk);
        mAdapter.notifyDataSetChanged();
        final CallApi api = new CallApi(API.uploadImage);
        api.processInBackground = true;
        api.addReqParams("uploadType", "POST");
        // The progress listener switches to the UI thread because the adapter must be redrawn
        // there. It returns early when the fragment is detached, since getActivity() is then null.
        api.addFile(file, new OkHttp3CountingFileRequestBody.ProgressListener() {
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
        // The response is matched in onApiCallSuccess and onApiCallError by comparing the
        // uploadImage method with api.networkActivity.method.
        processCallApi(api);
    }

    /**
     * The response is treated as a Map. Its cmsLibraryAttachmentsCO entry is serialized back to
     * JSON and parsed again with gson, turning the generic map into a typed
     * CmsLibraryAttachmentsCO. Setting the server URI here is what lets onAttachMentImageClick
     * open a preview.
     */
    @Override
    protected void onApiCallSuccess(Object data, CallApi api) {
        if (API.uploadImage.method.equals(api.networkActivity.method)) {
            String attachString = AppController.gson.toJson(((Map) data).get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO co = AppController.gson.fromJson(attachString, CmsLibraryAttachmentsCO.class);
            imageAsk.setFileSize(co.fileSize);
            imageAsk.setPageCount(co.pageCount);
            imageAsk.setPreviewImage(co.previewImage);
            imageAsk.setServerUri(co.filePath);
            imageAsk.setAttachmentHeight(co.attachmentHeight);
            imageAsk.setAttachmentWidth(co.attachmentWeight);
            imageAsk.setStatus("file attached successfully");
            mAdapter.notifyDataSetChanged();
            isuploading = false;
            isUploadingAttachment();
        }
    }

    /**
     * On failure the entry stays in the list with an error status and no server URI. The uploading
     * flag is cleared, so the user can delete the entry or start another upload.
     */
    @Override
    public void onApiCallError(CallApi api, String message) {
        if (API.uploadImage.method.equals(api.networkActivity.method)) {
            imageAsk.setStatus("Upload error!");
            mAdapter.notifyDataSetChanged();
            isuploading = false;
            isUploadingAttachment();
        }
    }


    /**
     * Asks for free-form speech in the device's default locale, written as a BCP 47 tag. The
     * intent is checked with resolveActivity first, because startActivityForResult throws when no
     * app can handle it. The recognized text arrives in onActivityResult under
     * REQUEST_SPEECH_CODE.
     */
    public void getSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, IConstants.REQUEST_SPEECH_CODE);
        } else {
            Toast.makeText(getActivity(), "Your Device Don't Support Speech Input",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void show_desc() {
        show_hide = true;
        imageViewPlusMinus.setImageResource(R.drawable.ic_minus);
        textInputDescription.setVisibility(View.VISIBLE);
        textInputDescription.requestFocus();
    }

    public void hide_desc() {
        imageViewPlusMinus.setImageResource(R.drawable.ic_add);
        show_hide = false;
        textInputDescription.setVisibility(View.GONE);
    }

    /**
     * Does nothing when there is no image URI or it equals Uri.EMPTY. Glide first loads the URI
     * directly so a preview appears. The image is then decoded, passed through
     * customBitmapCreation and written to a temp file, which becomes bitmapFilePath and replaces
     * the preview. Tapping the preview opens that file full screen. If decoding or writing fails,
     * the error is only logged and the first preview stays.
     */
    public void setUriToImage() {
        if (((CreateAsk) getActivity()).sclPostCO.imageUri != null
                && !((CreateAsk) getActivity()).sclPostCO.imageUri.equals(Uri.EMPTY)) {
            image_layout.setVisibility(View.VISIBLE);
            GlideApp.with(AppController.getInstance().getApplicationContext())
                    .load(((CreateAsk) getActivity()).sclPostCO.imageUri)
                    .transform(new CenterCrop(), new RoundedCorners(14))
                    .into(text_fetch_image);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        ((CreateAsk) getActivity()).sclPostCO.imageUri);
                bitmap = AppUtilities.customBitmapCreation(bitmap);
                String imagePath = AppUtilities.writeImageToTemp(Utilities.getTempImageName("upload"), bitmap);
                ((CreateAsk) getActivity()).sclPostCO.bitmapFilePath = new File(imagePath);
                GlideApp.with(getActivity())
                        .load(((CreateAsk) getActivity()).sclPostCO.bitmapFilePath)
                        .placeholder(R.drawable.post_default_image)
                        .transform(new CenterCrop(), new RoundedCorners(14))
                        .error(R.drawable.post_default_image)
                        .into(text_fetch_image);
                text_fetch_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(getActivity(), FullScreenImage.class);
                        intent1.putExtra("url", Uri.fromFile(((CreateAsk) getActivity()).sclPostCO.bitmapFilePath).toString());
                        startActivity(intent1);
                    }
                });
            } catch (Exception e) {
                Log.e("ddsad", e + "");
            }
        }
    }
    /**
     * The setText calls pass through the watcher, so sclPostPollCO gets the original title and an
     * empty description.
     */
    public void clearAllViews() {
        image_layout.setVisibility(View.GONE);
        question_ask_title.setText(oldTitle);
        question_ask_description.setText("");
        ((CreateAsk) getActivity()).sclPostCO.imageUri = null;
    }

    /**
     * On KitKat and later the intent asks for any type and lists PDF and Word in EXTRA_MIME_TYPES.
     * Older versions join the types with "|" and drop the last one, giving
     * "application/pdf|application/msword". The chosen file returns under REQUEST_DOC_CODE.
     */
    private void getDocument() {
        String[] mimeTypes =
                {"application/pdf", "application/msword"};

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

        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), IConstants.REQUEST_DOC_CODE);
    }

    /**
     * Builds a new sheet on each call and keeps it in attachmentDialog so that closeDilaog can
     * dismiss it. Its two options use this fragment as their click listener.
     */
    public void showBotttomSheetAttachmentDailog() {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_image_select_view, null);
        attachmentDialog = new BottomSheetDialog(getActivity());
        LinearLayout library_view = sheetView.findViewById(R.id.library_view);
        LinearLayout gallery_view = sheetView.findViewById(R.id.gallery_view);
        attachmentDialog.setContentView(sheetView);
        attachmentDialog.setCancelable(true);
        attachmentDialog.show();
        library_view.setOnClickListener(this);
        gallery_view.setOnClickListener(this);
    }

    /**
     * attachmentDialog must already exist. Both callers run only after an option in the sheet was
     * chosen, so the sheet has been created by then.
     */
    public void closeDilaog() {
        if (attachmentDialog.isShowing()) {
            attachmentDialog.dismiss();
        }
    }

    /**
     * Runs when either value is set, so a null partner is passed to setText as well. The writes
     * pass through the watcher into sclPostPollCO.
     */
    public void updateUiFragment() {
        if (((CreateAsk) getActivity()).sclPostCO.titleofPost != null ||
                ((CreateAsk) getActivity()).sclPostCO.descriptionofPost != null) {
            question_ask_title.setText(((CreateAsk) getActivity()).sclPostCO.titleofPost);
            question_ask_description.setText(((CreateAsk) getActivity()).sclPostCO.descriptionofPost);
        }
    }
    /**
     * Runs at the start and end of every upload. It relabels and enables or disables the
     * activity's postData button, and enables or disables the media picker to match isuploading.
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
     * Builds the recognition input from the draft's imageUri; building it can throw when the URI
     * cannot be read. Recognition runs on the device and in the background. Its success listener,
     * which Play services tasks call on the main thread by default, hands the result to
     * processText.
     */
    public void getTextFromImage() {
        try {
            FirebaseVisionImage image = FirebaseVisionImage.fromFilePath(getActivity(),
                    ((CreateAsk) getActivity()).sclPostCO.imageUri);
            FirebaseVisionTextRecognizer detector = FirebaseVision.getInstance().getOnDeviceTextRecognizer();
            detector.processImage(image).addOnSuccessListener(new OnSuccessListener<FirebaseVisionText>() {
                @Override
                public void onSuccess(FirebaseVisionText firebaseVisionText) {
                    FragmentPoll.this.processText(firebaseVisionText);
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
