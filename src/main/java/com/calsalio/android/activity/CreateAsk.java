/*
 * Lets the user compose a subjective question, a multiple-choice question or a poll, check its
 * fields, and send it to the server as one SclPostCO. On start it asks for post-creation
 * configuration, which supplies the default category, the category list and the premium flag.
 * Picking another category in SelectCategory triggers a new premium check. The tab listener sets
 * typePost and swaps fragments, and the post button's handler checks the fields for that type,
 * rebuilds options and attachments, then calls sendSclPost. A post with an image calls uploadImage
 * first and chains into createPost from that call's success callback; every other post calls
 * createPost directly, and a failed upload, a failed creation or a missing subject re-enables the
 * post button.
 */
package com.calsalio.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.coderfolk.multilamp.customView.MultiLamp;
import com.coderfolk.multilamp.model.Target;
import com.coderfolk.multilamp.shapes.Rectangle;
import com.calsalio.android.R;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.co.CmsLibraryAttachmentsCO;
import com.calsalio.android.co.FilterValueCO;
import com.calsalio.android.co.SclMcqOptionCO;
import com.calsalio.android.co.SclPollOptionCO;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.co.SclPostCategoryRelationCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserCategoryRelationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.OkHttp3CountingFileRequestBody;
import com.calsalio.android.common.Utilities;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.FragmentMcq;
import com.calsalio.android.fragment.FragmentPoll;
import com.calsalio.android.fragment.FragmentQuestion;
import com.calsalio.android.model.ImageAsk;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The base class supplies the click listener passed as this in initializeApp and the
 * processCallApi entry point. Finished requests come back through onApiCallSuccess and
 * onApiCallError, which tell requests apart by comparing method names.
 */
public class CreateAsk extends AbstractActivity {

    /* variable are declared here */
    private ProgressDialog pDialog;
    /**
     * The three fragments are created once in initializeApp, and the same instances are swapped
     * into the frame container on every tab change.
     */
    FragmentQuestion fragmentQuestion;
    FragmentMcq fragmentMcq;
    FragmentPoll fragmentPoll;
    /**
     * Gates post creation for non-tutors. It is set by a returned category selection, or by the
     * configuration response when its third breadcrumb is SUBJECT, and cleared when the response
     * has only one breadcrumb.
     */
    Boolean isSubjectFound = false;
    TabLayout tabLayout;
    /**
     * The single post object sent to createPost. It is filled from intent extras, the
     * configuration response, the category screen and the post button's handler before it is
     * serialized.
     */
    public SclPostCO sclPostCO;
    /**
     * Reassigned to a fresh object for each image in the attachment loops, so after a loop it
     * refers only to the last attachment built.
     */
    public SclPostAttachmentsCO sclPostAttachmentsCO;
    TextView firstFilter, categoryName;
    /**
     * typePost is "Question", "Mcq" or "Poll", set only by setCurrentTabFragment, and read by the
     * click handler and convertEmojiToString. profileType is read once from preferences when the
     * activity is set up.
     */
    String typePost, profileType;
    public TextView postData;
    ProgressBar pbAsk;
    LinearLayout user_selected_category, ll_rootView;
    CheckBox forTutors;
    /**
     * Tracks the one image upload. Its server URI is set only in the uploadImage success branch,
     * which is what the createPost success branch checks before deleting the local bitmap file.
     */
    ImageAsk tempImageTask = new ImageAsk();
    /**
     * Mirrors the checkbox in the tutor confirmation dialog and is copied into postForStudent when
     * OK is pressed.
     */
    boolean isTutorAllowToPostStudent = false;
    /**
     * Mirrors the forTutors checkbox. When true, sendSclPost skips the confirmation dialog and the
     * post is marked isOnlyForTutor "1".
     */
    boolean isTutorAllowToPostTutor = false;
    /**
     * Filled from the configuration response and passed to SelectCategory. Until that response
     * arrives the picker receives an empty list.
     */
    public ArrayList<CatCategoriesCO> catCategoriesCOList = new ArrayList<>();
    /* variable are declared here */

    @Override
    protected String getTAG() {
        return CreateAsk.class.getSimpleName();
    }

    /**
     * Setup order matters: views and the post object must exist before the tab listener is
     * attached, and the listener must exist before the tabs are added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ask);
        initializeApp();
        // Adding the first tab as selected fires onTabSelected, which sets typePost to "Question"
        // and shows the question fragment. If setupTabLayout ran before this, typePost would stay
        // null until the user changed tabs.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        // The configuration response fills the default category, the category list and the premium
        // flag. It also hides the progress bar and shows the form, and it is handled in the first
        // branch of onApiCallSuccess.
        CallApi callApi = new CallApi(API.getConfigurationsForPostCreation);
        callApi.processInBackground = true;
        processCallApi(callApi);

        // Extras come from a caller that already holds a title and possibly an image. A non-empty
        // imageUri is parsed into sclPostCO.imageUri, and that is what later routes the post
        // through the upload path.
        if (getIntent().getExtras() != null) {
            if (!getIntent().getStringExtra("imageUri").equalsIgnoreCase("")) {
                sclPostCO.imageUri = Uri.parse(getIntent().getStringExtra("imageUri"));
            }
            // The same title is written into all three post shapes, so it is already in place
            // whichever tab the user submits from.
            sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title = getIntent().getStringExtra("title");
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.title = getIntent().getStringExtra("title");
            sclPostCO.sclPostPollCO.title = getIntent().getStringExtra("title");

        }

    }

    /**
     * Handles the post button and the category picker. For the post button each type runs its own
     * checks and only calls sendSclPost when they all pass; a failed check shows a message or
     * highlights fields and leaves the post button enabled.
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {

            /* setting up click listener for post sclPost */
            case R.id.post_data:

                // Subjective question: type QUESTION with sub-type SUBJECTIVE, status "1" and an
                // answer count starting at "0".
                if (typePost.equalsIgnoreCase("Question")) {
                    sclPostCO.type = "QUESTION";
                    sclPostCO.sclPostQuestionCO.type = "SUBJECTIVE";
                    sclPostCO.status = "1";
                    sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.totalAnswer = "0";

                    // Attachments are rebuilt from sclPostImageAskCOList on every tap. Clearing
                    // first means a second tap after a failed send does not carry two copies of
                    // each image.
                    sclPostCO.sclPostAttachmentsCOList.clear();
                    // Premium users never give points, so any value left over is blanked and the
                    // points check below is skipped for them.
                    if (sclPostCO.isPremiumUser) {
                        sclPostCO.sclPostQuestionCO.points = "";
                    }

                    // Title must be at least 10 characters: "What is pH" (10) passes, "What is x"
                    // (9) is rejected. The description is optional; a length of 1 to 50 is
                    // rejected here, so 0 or 51 and more pass.
                    if (sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title != null && !sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title.isEmpty()) {
                        if (sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title.length() < 10) {
                            AppUtilities.showUserMessage("title can not be less than 10");
                        } else if (sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description.length() > 0 && sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description.length() <= 50) {
                            AppUtilities.showUserMessage("description can not be less than 50");
                        } else {

                            // Tutors are not asked for points, whatever their premium state, and
                            // go straight to building attachments and sending.
                            if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")){

                                // Each ImageAsk becomes one SclPostAttachmentsCO carrying its
                                // name, title, server URL, type, size, preview, page count and
                                // dimensions. The same copy appears in every branch that sends a
                                // post.
                                if (sclPostCO.sclPostImageAskCOList.size() != 0) {
                                    int length = sclPostCO.sclPostImageAskCOList.size();
                                    for (int index = 0; index < length; index++) {
                                        sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                        sclPostAttachmentsCO.name = sclPostCO.sclPostImageAskCOList.get(index).getFileName();
                                        sclPostAttachmentsCO.title = sclPostCO.sclPostImageAskCOList.get(index).getFiletitle();
                                        sclPostAttachmentsCO.url = sclPostCO.sclPostImageAskCOList.get(index).getServerUri();
                                        sclPostAttachmentsCO.type = sclPostCO.sclPostImageAskCOList.get(index).getFileType();
                                        sclPostAttachmentsCO.fileSize = sclPostCO.sclPostImageAskCOList.get(index).getFileSize();
                                        sclPostAttachmentsCO.previewImage = sclPostCO.sclPostImageAskCOList.get(index).getPreviewImage();
                                        sclPostAttachmentsCO.pageCounts = sclPostCO.sclPostImageAskCOList.get(index).getPageCount();
                                        sclPostAttachmentsCO.attachmentHeight = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentHeight();
                                        sclPostAttachmentsCO.attachmentWidth = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentWidth();

                                        sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                                    }
                                }
                                // sendSclPost decides between the tutor dialog, the image upload
                                // and a direct createPost.
                                sendSclPost();


                            } else {
                                // Non-premium students must give points before a question is sent;
                                // premium students fall to the else branch with no points check.
                                if (!sclPostCO.isPremiumUser) {
                                    if (sclPostCO.sclPostQuestionCO.points != null && !sclPostCO.sclPostQuestionCO.points.isEmpty()) {
                                        if (sclPostCO.sclPostImageAskCOList.size() != 0) {
                                            int length = sclPostCO.sclPostImageAskCOList.size();
                                            for (int index = 0; index < length; index++) {
                                                sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                                sclPostAttachmentsCO.name = sclPostCO.sclPostImageAskCOList.get(index).getFileName();
                                                sclPostAttachmentsCO.title = sclPostCO.sclPostImageAskCOList.get(index).getFiletitle();
                                                sclPostAttachmentsCO.url = sclPostCO.sclPostImageAskCOList.get(index).getServerUri();
                                                sclPostAttachmentsCO.type = sclPostCO.sclPostImageAskCOList.get(index).getFileType();
                                                sclPostAttachmentsCO.fileSize = sclPostCO.sclPostImageAskCOList.get(index).getFileSize();
                                                sclPostAttachmentsCO.previewImage = sclPostCO.sclPostImageAskCOList.get(index).getPreviewImage();
                                                sclPostAttachmentsCO.pageCounts = sclPostCO.sclPostImageAskCOList.get(index).getPageCount();
                                                sclPostAttachmentsCO.attachmentHeight = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentHeight();
                                                sclPostAttachmentsCO.attachmentWidth = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentWidth();

                                                sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                                            }
                                        }
                                        sendSclPost();
                                    } else {
                                        // Reached only by a non-premium student with null or empty
                                        // points; nothing is sent and the button stays enabled.
                                        AppUtilities.showUserMessage("please add points for questions");
                                    }
                                } else {
                                    // Premium student: same attachment build and send, with no
                                    // points requirement.
                                    if (sclPostCO.sclPostImageAskCOList.size() != 0) {
                                        int length = sclPostCO.sclPostImageAskCOList.size();
                                        for (int index = 0; index < length; index++) {
                                            sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                            sclPostAttachmentsCO.name = sclPostCO.sclPostImageAskCOList.get(index).getFileName();
                                            sclPostAttachmentsCO.title = sclPostCO.sclPostImageAskCOList.get(index).getFiletitle();
                                            sclPostAttachmentsCO.url = sclPostCO.sclPostImageAskCOList.get(index).getServerUri();
                                            sclPostAttachmentsCO.type = sclPostCO.sclPostImageAskCOList.get(index).getFileType();
                                            sclPostAttachmentsCO.fileSize = sclPostCO.sclPostImageAskCOList.get(index).getFileSize();
                                            sclPostAttachmentsCO.previewImage = sclPostCO.sclPostImageAskCOList.get(index).getPreviewImage();
                                            sclPostAttachmentsCO.pageCounts = sclPostCO.sclPostImageAskCOList.get(index).getPageCount();
                                            sclPostAttachmentsCO.attachmentHeight = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentHeight();
                                            sclPostAttachmentsCO.attachmentWidth = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentWidth();

                                            sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                                        }
                                    }
                                    sendSclPost();

                                }
                            }
                        }
                    } else {
                        // A null or empty title stops the question here; length and description
                        // checks are not reached.
                        AppUtilities.showUserMessage("add question title");
                    }
                } else if (typePost.equalsIgnoreCase("Mcq")) {

                    // Options and attachments are rebuilt on every tap, so a retry does not append
                    // a second set of A-D options.
                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.clear();
                    sclPostCO.sclPostAttachmentsCOList.clear();

                    // As for subjective questions, premium users send blank points.
                    if (sclPostCO.isPremiumUser) {
                        sclPostCO.sclPostQuestionCO.points = "";
                    }

                    // MCQ title must be at least 10 characters. Here a description of 1 to 49
                    // characters is rejected, so exactly 50 passes, and 0 passes because the
                    // description is optional.
                    if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.title != null && !sclPostCO.sclPostQuestionCO.sclPostMcqCO.title.isEmpty()) {
                        if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.title.length() < 10) {
                            AppUtilities.showUserMessage("title can not be less than 10");
                        } else if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.description.length() > 0 && sclPostCO.sclPostQuestionCO.sclPostMcqCO.description.length() < 50) {
                            AppUtilities.showUserMessage("description can not be less than 50");
                        } else {
                            // Options A and B are required, in that order; a missing A is reported
                            // before B is looked at. C and D are optional.
                            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText != null && !sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText.isEmpty()) {
                                if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText != null && !sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText.isEmpty()) {
                                    // The next three blocks build the same options and
                                    // attachments: non-premium student with points, premium
                                    // student, and tutor. Tutors skip both the premium and the
                                    // points checks and fall to the outer else.
                                    if (!AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
                                        if (!sclPostCO.isPremiumUser) {
                                            // When points are present, the error display from an
                                            // earlier tap is cleared first. Colour #00000000 has
                                            // zero alpha, so the compulsory-option notice becomes
                                            // invisible, and A and B get their normal borders
                                            // back.
                                            if (sclPostCO.sclPostQuestionCO.points != null && !sclPostCO.sclPostQuestionCO.points.isEmpty()) {
                                                ((TextView) findViewById(R.id.compulsary_option)).setTextColor(Color.parseColor("#00000000"));
                                                findViewById(R.id.layout_a).setBackgroundResource(R.drawable.edit_textborder);
                                                findViewById(R.id.layout_oval_a).setBackgroundResource(R.drawable.options_oval);
                                                findViewById(R.id.layout_b).setBackgroundResource(R.drawable.edit_textborder);
                                                findViewById(R.id.layout_oval_b).setBackgroundResource(R.drawable.options_oval);
                                                sclPostCO.type = "QUESTION";
                                                sclPostCO.sclPostQuestionCO.type = "MCQ";
                                                sclPostCO.status = "1";
                                                // Options get bullets A-D with sequences "1"-"4",
                                                // and every option is sent with isCorrect "0"; no
                                                // option is marked correct here.
                                                SclMcqOptionCO sclMcqOptionCOA = new SclMcqOptionCO();
                                                sclMcqOptionCOA.bulletTitle = "A";
                                                sclMcqOptionCOA.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText;
                                                sclMcqOptionCOA.sequence = "1";

                                                SclMcqOptionCO sclMcqOptionCOB = new SclMcqOptionCO();
                                                sclMcqOptionCOB.bulletTitle = "B";
                                                sclMcqOptionCOB.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText;
                                                sclMcqOptionCOB.sequence = "2";

                                                SclMcqOptionCO sclMcqOptionCOC = new SclMcqOptionCO();
                                                sclMcqOptionCOC.bulletTitle = "C";
                                                sclMcqOptionCOC.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText;
                                                sclMcqOptionCOC.sequence = "3";

                                                SclMcqOptionCO sclMcqOptionCOD = new SclMcqOptionCO();
                                                sclMcqOptionCOD.bulletTitle = "D";
                                                sclMcqOptionCOD.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText;
                                                sclMcqOptionCOD.sequence = "4";

                                                sclMcqOptionCOA.isCorrect = "0";
                                                sclMcqOptionCOB.isCorrect = "0";
                                                sclMcqOptionCOC.isCorrect = "0";
                                                sclMcqOptionCOD.isCorrect = "0";


                                                // A and B are always added. C and D are added only
                                                // when their text is non-null, so a typed C with an
                                                // untouched D gives three options, while an empty
                                                // but non-null string still produces an option.
                                                sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOA);
                                                sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOB);

                                                if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText != null) {
                                                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOC);
                                                }

                                                if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText != null) {
                                                    sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOD);
                                                }

                                                // Same per-image copy into sclPostAttachmentsCOList
                                                // as in the subjective branch.
                                                if (sclPostCO.sclPostImageAskCOList.size() != 0) {
                                                    int length = sclPostCO.sclPostImageAskCOList.size();

                                                    for (int index = 0; index < length; index++) {
                                                        sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                                        sclPostAttachmentsCO.name = sclPostCO.sclPostImageAskCOList.get(index).getFileName();
                                                        sclPostAttachmentsCO.title = sclPostCO.sclPostImageAskCOList.get(index).getFiletitle();
                                                        sclPostAttachmentsCO.url = sclPostCO.sclPostImageAskCOList.get(index).getServerUri();
                                                        sclPostAttachmentsCO.type = sclPostCO.sclPostImageAskCOList.get(index).getFileType();
                                                        sclPostAttachmentsCO.fileSize = sclPostCO.sclPostImageAskCOList.get(index).getFileSize();
                                                        sclPostAttachmentsCO.previewImage = sclPostCO.sclPostImageAskCOList.get(index).getPreviewImage();
                                                        sclPostAttachmentsCO.pageCounts = sclPostCO.sclPostImageAskCOList.get(index).getPageCount();
                                                        sclPostAttachmentsCO.attachmentHeight = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentHeight();
                                                        sclPostAttachmentsCO.attachmentWidth = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentWidth();

                                                        sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                                                    }

                                                }
                                                // All MCQ checks have passed; the post leaves
                                                // through sendSclPost.
                                                sendSclPost();
                                            } else {
                                                // Non-premium student without points: nothing is
                                                // built or sent.
                                                AppUtilities.showUserMessage("please add points for questions");
                                            }
                                        } else {
                                            ((TextView) findViewById(R.id.compulsary_option)).setTextColor(Color.parseColor("#00000000"));
                                            // Premium student path: the same highlight reset and
                                            // option build as the points branch, without needing
                                            // points.
                                            findViewById(R.id.layout_a).setBackgroundResource(R.drawable.edit_textborder);
                                            findViewById(R.id.layout_oval_a).setBackgroundResource(R.drawable.options_oval);
                                            findViewById(R.id.layout_b).setBackgroundResource(R.drawable.edit_textborder);
                                            findViewById(R.id.layout_oval_b).setBackgroundResource(R.drawable.options_oval);
                                            sclPostCO.type = "QUESTION";
                                            sclPostCO.sclPostQuestionCO.type = "MCQ";
                                            sclPostCO.status = "1";
                                            SclMcqOptionCO sclMcqOptionCOA = new SclMcqOptionCO();
                                            sclMcqOptionCOA.bulletTitle = "A";
                                            sclMcqOptionCOA.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText;
                                            sclMcqOptionCOA.sequence = "1";

                                            SclMcqOptionCO sclMcqOptionCOB = new SclMcqOptionCO();
                                            sclMcqOptionCOB.bulletTitle = "B";
                                            sclMcqOptionCOB.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText;
                                            sclMcqOptionCOB.sequence = "2";

                                            SclMcqOptionCO sclMcqOptionCOC = new SclMcqOptionCO();
                                            sclMcqOptionCOC.bulletTitle = "C";
                                            sclMcqOptionCOC.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText;
                                            sclMcqOptionCOC.sequence = "3";

                                            SclMcqOptionCO sclMcqOptionCOD = new SclMcqOptionCO();
                                            sclMcqOptionCOD.bulletTitle = "D";
                                            sclMcqOptionCOD.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText;
                                            sclMcqOptionCOD.sequence = "4";

                                            sclMcqOptionCOA.isCorrect = "0";
                                            sclMcqOptionCOB.isCorrect = "0";
                                            sclMcqOptionCOC.isCorrect = "0";
                                            sclMcqOptionCOD.isCorrect = "0";

                                            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOA);
                                            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOB);

                                            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText != null) {
                                                sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOC);
                                            }

                                            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText != null) {
                                                sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOD);
                                            }

                                            if (sclPostCO.sclPostImageAskCOList.size() != 0) {
                                                int length = sclPostCO.sclPostImageAskCOList.size();
                                                for (int index = 0; index < length; index++) {
                                                    sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                                    sclPostAttachmentsCO.name = sclPostCO.sclPostImageAskCOList.get(index).getFileName();
                                                    sclPostAttachmentsCO.title = sclPostCO.sclPostImageAskCOList.get(index).getFiletitle();
                                                    sclPostAttachmentsCO.url = sclPostCO.sclPostImageAskCOList.get(index).getServerUri();
                                                    sclPostAttachmentsCO.type = sclPostCO.sclPostImageAskCOList.get(index).getFileType();
                                                    sclPostAttachmentsCO.fileSize = sclPostCO.sclPostImageAskCOList.get(index).getFileSize();
                                                    sclPostAttachmentsCO.previewImage = sclPostCO.sclPostImageAskCOList.get(index).getPreviewImage();
                                                    sclPostAttachmentsCO.pageCounts = sclPostCO.sclPostImageAskCOList.get(index).getPageCount();
                                                    sclPostAttachmentsCO.attachmentHeight = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentHeight();
                                                    sclPostAttachmentsCO.attachmentWidth = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentWidth();
                                                    sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                                                }
                                            }
                                            sendSclPost();
                                        }
                                    } else {

                                        ((TextView) findViewById(R.id.compulsary_option)).setTextColor(Color.parseColor("#00000000"));
                                        // Tutor path: the same reset and option build, with no
                                        // premium or points condition at all.
                                        findViewById(R.id.layout_a).setBackgroundResource(R.drawable.edit_textborder);
                                        findViewById(R.id.layout_oval_a).setBackgroundResource(R.drawable.options_oval);
                                        findViewById(R.id.layout_b).setBackgroundResource(R.drawable.edit_textborder);
                                        findViewById(R.id.layout_oval_b).setBackgroundResource(R.drawable.options_oval);
                                        sclPostCO.type = "QUESTION";
                                        sclPostCO.sclPostQuestionCO.type = "MCQ";
                                        sclPostCO.status = "1";
                                        SclMcqOptionCO sclMcqOptionCOA = new SclMcqOptionCO();
                                        sclMcqOptionCOA.bulletTitle = "A";
                                        sclMcqOptionCOA.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText;
                                        sclMcqOptionCOA.sequence = "1";

                                        SclMcqOptionCO sclMcqOptionCOB = new SclMcqOptionCO();
                                        sclMcqOptionCOB.bulletTitle = "B";
                                        sclMcqOptionCOB.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText;
                                        sclMcqOptionCOB.sequence = "2";

                                        SclMcqOptionCO sclMcqOptionCOC = new SclMcqOptionCO();
                                        sclMcqOptionCOC.bulletTitle = "C";
                                        sclMcqOptionCOC.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText;
                                        sclMcqOptionCOC.sequence = "3";

                                        SclMcqOptionCO sclMcqOptionCOD = new SclMcqOptionCO();
                                        sclMcqOptionCOD.bulletTitle = "D";
                                        sclMcqOptionCOD.description = sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText;
                                        sclMcqOptionCOD.sequence = "4";

                                        sclMcqOptionCOA.isCorrect = "0";
                                        sclMcqOptionCOB.isCorrect = "0";
                                        sclMcqOptionCOC.isCorrect = "0";
                                        sclMcqOptionCOD.isCorrect = "0";

                                        sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOA);
                                        sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOB);

                                        if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText != null) {
                                            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOC);
                                        }

                                        if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText != null) {
                                            sclPostCO.sclPostQuestionCO.sclPostMcqCO.sclMcqOptionCOList.add(sclMcqOptionCOD);
                                        }

                                        // Same per-image copy as the other branches.
                                        if (sclPostCO.sclPostImageAskCOList.size() != 0) {
                                            int length = sclPostCO.sclPostImageAskCOList.size();
                                            for (int index = 0; index < length; index++) {
                                                sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                                sclPostAttachmentsCO.name = sclPostCO.sclPostImageAskCOList.get(index).getFileName();
                                                sclPostAttachmentsCO.title = sclPostCO.sclPostImageAskCOList.get(index).getFiletitle();
                                                sclPostAttachmentsCO.url = sclPostCO.sclPostImageAskCOList.get(index).getServerUri();
                                                sclPostAttachmentsCO.type = sclPostCO.sclPostImageAskCOList.get(index).getFileType();
                                                sclPostAttachmentsCO.fileSize = sclPostCO.sclPostImageAskCOList.get(index).getFileSize();
                                                sclPostAttachmentsCO.previewImage = sclPostCO.sclPostImageAskCOList.get(index).getPreviewImage();
                                                sclPostAttachmentsCO.pageCounts = sclPostCO.sclPostImageAskCOList.get(index).getPageCount();
                                                sclPostAttachmentsCO.attachmentHeight = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentHeight();
                                                sclPostAttachmentsCO.attachmentWidth = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentWidth();

                                                sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
                                            }

                                        }
                                        sendSclPost();
                                    }
                                } else {
                                    ((TextView) findViewById(R.id.compulsary_option)).setTextColor(Color.parseColor("#FF0000"));
                                    ((TextView) findViewById(R.id.compulsary_option)).setText(getString(R.string.compulsary_option));
                                    // Option B missing: the notice is shown in red with the
                                    // compulsory-option text, and only B's field and bullet are
                                    // outlined red. A's outline is left as it was.
                                    findViewById(R.id.layout_b).setBackgroundResource(R.drawable.edit_text_border_red);
                                    findViewById(R.id.layout_oval_b).setBackgroundResource(R.drawable.options_oval_red);
                                }
                            } else {
                                ((TextView) findViewById(R.id.compulsary_option)).setTextColor(Color.parseColor("#FF0000"));
                                ((TextView) findViewById(R.id.compulsary_option)).setText(getString(R.string.compulsary_option));
                                // Option A missing: B is not examined, so only A is flagged even
                                // when both are empty.
                                findViewById(R.id.layout_a).setBackgroundResource(R.drawable.edit_text_border_red);
                                findViewById(R.id.layout_oval_a).setBackgroundResource(R.drawable.options_oval_red);
                            }
                        }
                    } else {
                        // The MCQ and poll branches report a missing title with a long Toast; the
                        // question branch uses showUserMessage.
                        Toast.makeText(CreateAsk.this, "add mcq title", Toast.LENGTH_LONG).show();
                    }
                } else if (typePost.equalsIgnoreCase("Poll")) {

                    // Polls have no points, premium or role checks; only title, description and
                    // options A and B are checked before sending.
                    sclPostCO.sclPostPollCO.sclPollOptionCOList.clear();
                    sclPostCO.sclPostAttachmentsCOList.clear();

                    if (sclPostCO.sclPostPollCO.title != null && !sclPostCO.sclPostPollCO.title.isEmpty()) {
                        // Poll title must be at least 10 characters, and a description of 1 to 50
                        // characters is rejected, the same range as for subjective questions.
                        if (sclPostCO.sclPostPollCO.title.length() < 10) {
                            AppUtilities.showUserMessage("title can not be less than 10");
                        } else if (sclPostCO.sclPostPollCO.description.length() > 0 && sclPostCO.sclPostPollCO.description.length() <= 50) {
                            AppUtilities.showUserMessage("description can not be less than 50");
                        } else {
                            if (sclPostCO.sclPostPollCO.optionAText != null && !sclPostCO.sclPostPollCO.optionAText.isEmpty()) {
                                if (sclPostCO.sclPostPollCO.optionBText != null && !sclPostCO.sclPostPollCO.optionBText.isEmpty()) {
                                    ((TextView) findViewById(R.id.compulsary_option_poll)).setTextColor(Color.parseColor("#00000000"));
                                    // Clears any earlier red highlight on the poll's A and B
                                    // fields; the poll layout has its own _poll view ids.
                                    findViewById(R.id.layout_a_poll).setBackgroundResource(R.drawable.edit_textborder);
                                    findViewById(R.id.layout_oval_a_poll).setBackgroundResource(R.drawable.options_oval);
                                    findViewById(R.id.layout_b_poll).setBackgroundResource(R.drawable.edit_textborder);
                                    findViewById(R.id.layout_oval_b_poll).setBackgroundResource(R.drawable.options_oval);

                                    // Only the post-level type is set to POLL; the question
                                    // sub-type is left untouched because poll data travels in
                                    // sclPostPollCO.
                                    sclPostCO.type = "POLL";
                                    sclPostCO.status = "1";
                                    SclPollOptionCO sclPollOptionCOA = new SclPollOptionCO();
                                    sclPollOptionCOA.bulletTitle = "A";
                                    sclPollOptionCOA.description = sclPostCO.sclPostPollCO.optionAText;
                                    sclPollOptionCOA.sequence = "1";

                                    SclPollOptionCO sclPollOptionCOB = new SclPollOptionCO();
                                    sclPollOptionCOB.bulletTitle = "B";
                                    sclPollOptionCOB.description = sclPostCO.sclPostPollCO.optionBText;
                                    sclPollOptionCOB.sequence = "2";

                                    SclPollOptionCO sclPollOptionCOC = new SclPollOptionCO();
                                    sclPollOptionCOC.bulletTitle = "C";
                                    sclPollOptionCOC.description = sclPostCO.sclPostPollCO.optionCText;
                                    sclPollOptionCOC.sequence = "3";

                                    SclPollOptionCO sclPollOptionCOD = new SclPollOptionCO();
                                    sclPollOptionCOD.bulletTitle = "D";
                                    sclPollOptionCOD.description = sclPostCO.sclPostPollCO.optionDText;
                                    sclPollOptionCOD.sequence = "4";

                                    // Poll options follow the MCQ rule: A and B always, and C or D
                                    // only when their text is non-null. Poll options carry no
                                    // isCorrect value.
                                    sclPostCO.sclPostPollCO.sclPollOptionCOList.add(sclPollOptionCOA);
                                    sclPostCO.sclPostPollCO.sclPollOptionCOList.add(sclPollOptionCOB);

                                    if (sclPostCO.sclPostPollCO.optionCText != null) {
                                        sclPostCO.sclPostPollCO.sclPollOptionCOList.add(sclPollOptionCOC);
                                    }

                                    if (sclPostCO.sclPostPollCO.optionDText != null) {
                                        sclPostCO.sclPostPollCO.sclPollOptionCOList.add(sclPollOptionCOD);
                                    }

                                    // This loop reads the list size on each pass instead of
                                    // caching it; the list does not change inside the loop, so the
                                    // result is the same.
                                    if (sclPostCO.sclPostImageAskCOList.size() != 0) {
                                        for (int index = 0; index < sclPostCO.sclPostImageAskCOList.size(); index++) {
                                            sclPostAttachmentsCO = new SclPostAttachmentsCO();
                                            sclPostAttachmentsCO.name = sclPostCO.sclPostImageAskCOList.get(index).getFileName();
                                            sclPostAttachmentsCO.title = sclPostCO.sclPostImageAskCOList.get(index).getFiletitle();
                                            sclPostAttachmentsCO.url = sclPostCO.sclPostImageAskCOList.get(index).getServerUri();
                                            sclPostAttachmentsCO.type = sclPostCO.sclPostImageAskCOList.get(index).getFileType();
                                            sclPostAttachmentsCO.fileSize = sclPostCO.sclPostImageAskCOList.get(index).getFileSize();
                                            sclPostAttachmentsCO.previewImage = sclPostCO.sclPostImageAskCOList.get(index).getPreviewImage();
                                            sclPostAttachmentsCO.pageCounts = sclPostCO.sclPostImageAskCOList.get(index).getPageCount();
                                            sclPostAttachmentsCO.attachmentHeight = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentHeight();
                                            sclPostAttachmentsCO.attachmentWidth = sclPostCO.sclPostImageAskCOList.get(index).getAttachmentWidth();

                                            sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);

                                        }


                                    }
                                    // All poll checks have passed; the post leaves through
                                    // sendSclPost.
                                    sendSclPost();
                                } else {

                                    ((TextView) findViewById(R.id.compulsary_option_poll)).setTextColor(Color.parseColor("#FF0000"));
                                    ((TextView) findViewById(R.id.compulsary_option_poll)).setText(getString(R.string.compulsary_option));
                                    // Missing poll option B: only B is outlined red, mirroring the
                                    // MCQ handling.
                                    findViewById(R.id.layout_b_poll).setBackgroundResource(R.drawable.edit_text_border_red);
                                    findViewById(R.id.layout_oval_b_poll).setBackgroundResource(R.drawable.options_oval_red);

                                }
                            } else {
                                ((TextView) findViewById(R.id.compulsary_option_poll)).setTextColor(Color.parseColor("#FF0000"));
                                ((TextView) findViewById(R.id.compulsary_option_poll)).setText(getString(R.string.compulsary_option));
                                // Missing poll option A: B is not examined.
                                findViewById(R.id.layout_a_poll).setBackgroundResource(R.drawable.edit_text_border_red);
                                findViewById(R.id.layout_oval_a_poll).setBackgroundResource(R.drawable.options_oval_red);
                            }
                        }
                    } else {
                        Toast.makeText(CreateAsk.this, "add poll title", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            /* setting up click listener for post sclPost */

            /* setting up click listener for user selected type and category */
            case R.id.user_selected_category:
                // Opens the category picker with the list from the configuration response. Request
                // code 2 is the one onActivityResult checks for.
                Intent intent = new Intent(CreateAsk.this, SelectCategory.class);
                intent.putParcelableArrayListExtra("catList", catCategoriesCOList);
                startActivityForResult(intent, 2);
                break;
            /* setting up click listener for user selected type and category */
        }
    }

    /* overriding  activity data here */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so backing out of the picker keeps the current category,
        // labels and subject flag.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Any returned selection counts as a subject being chosen, which unlocks
                    // non-tutor posting in the send methods.
                    isSubjectFound = true;
                    FilterValueCO filterValueCO = ((FilterValueCO) data.getExtras().getParcelable("selectedFilterValueCO"));
                    CatCategoriesCO catCategoriesCO = ((CatCategoriesCO) data.getExtras().getParcelable("selectedCatCategoriesCO"));
                    // The whole category relation is replaced by the picker's object, discarding
                    // the defaults copied by assignValueToSclPostRelationCO.
                    sclPostCO.sclPostCategoryRelationCO = (SclPostCategoryRelationCO) data.getExtras().getParcelable("sclPostCategoryRelationCO");
                    // Labels become "<category title> > " followed by the chosen filter type's
                    // title, matching the breadcrumb format of the configuration response.
                    categoryName.setText(catCategoriesCO.title + " > ");
                    firstFilter.setText(filterValueCO.filterTypeTitle);
                    // Premium status depends on the category, so it is asked for again after every
                    // change; tutors return early inside that method.
                    checkPremiumCatCategory();
                    break;
            }
        }
    }

    /* overriding  activity data end  here */

    private void processIsPremiumResponse(Object object) {
        // isPremium is reserialized with Gson and parsed as a boolean. A JSON true becomes "true",
        // so the flag is true, while a missing key yields null, which Gson writes as "null", so
        // the flag is false.
        Gson gson = AppController.gson;
        String isPremium = gson.toJson(((Map) object).get("isPremium"));
        sclPostCO.isPremiumUser = Boolean.parseBoolean(isPremium);
        // The question carries the flag as "1" or "0" alongside the boolean on the post.
        if (sclPostCO.isPremiumUser) {
            sclPostCO.sclPostQuestionCO.isPremium = "1";
        } else {
            sclPostCO.sclPostQuestionCO.isPremium = "0";
        }

        // Only a visible question or MCQ fragment is told to redraw with the new premium state;
        // the poll fragment is not refreshed because polls do not use it.
        if (typePost.equalsIgnoreCase("Question")) {
            if (fragmentQuestion != null && fragmentQuestion.isVisible()) {
                fragmentQuestion.updateUiFragment();
            }
        } else if (typePost.equalsIgnoreCase("Mcq")) {
            tabLayout.getSelectedTabPosition();
            if (fragmentMcq != null && fragmentMcq.isVisible()) {
                fragmentMcq.updateUiFragment();
            }
        }
    }

    /**
     * Routes each finished request by comparing its method with that of each API constant.
     * Responses arrive as untyped maps and are converted with a Gson round trip: toJson on the map
     * value, then fromJson into the typed class.
     */
    @Override
    protected void onApiCallSuccess(Object object, CallApi callApi) {
        if (API.getConfigurationsForPostCreation.method.equals(callApi.networkActivity.method)) {
            Gson gson = AppController.gson;
            Map map = (Map) object;

            // The returned user record is stored locally through saveInDB before the category data
            // is read.
            String userCOStr = gson.toJson(map.get("userCO"));
            UserCO userCO = AppController.gson.fromJson(userCOStr, UserCO.class);
            userCO.saveInDB();


            String userCategoryRelation = gson.toJson(map.get("userCategoryRelationCO"));
            UserCategoryRelationCO userCategoryRelationCO = AppController.gson.fromJson(userCategoryRelation, UserCategoryRelationCO.class);

            // The breadcrumbs drive the labels. ["Engineering","Physics","SUBJECT"] shows
            // "Engineering > " and "Physics" and sets isSubjectFound; ["Engineering","Physics"]
            // sets both labels but leaves isSubjectFound as it was.
            if (userCategoryRelationCO.breadCrumbs.size() > 1) {
                categoryName.setText(userCategoryRelationCO.breadCrumbs.get(0) + " > ");
                firstFilter.setText(userCategoryRelationCO.breadCrumbs.get(1));
                if (userCategoryRelationCO.breadCrumbs.size() > 2 && userCategoryRelationCO.breadCrumbs.get(2).equalsIgnoreCase("SUBJECT")) {
                    isSubjectFound = true;
                }
            } else {
                // A single breadcrumb gives only the category label and forces isSubjectFound to
                // false, so non-tutors must pick a subject before posting.
                categoryName.setText(userCategoryRelationCO.breadCrumbs.get(0));
                isSubjectFound = false;
            }

            // The category list is replaced only when the response holds a non-empty one; an empty
            // or missing list keeps whatever was there.
            List catList = (List) map.get("allCategoryCOList");

            if (AppValidate.isNotEmpty(catList)) {
                catCategoriesCOList.clear();
                // Each raw map goes to JSON and back to turn it into a typed CatCategoriesCO.
                for (Map catMap : (List<Map>) catList) {
                    String catStr = AppController.gson.toJson(catMap);
                    CatCategoriesCO catCategoriesCO = AppController.gson.fromJson(catStr, CatCategoriesCO.class);
                    catCategoriesCOList.add(catCategoriesCO);
                }
            }

            // The user's default category ids are copied into the post's relation before the
            // premium flag is read, so later sends have category ids even if the picker is never
            // opened.
            assignValueToSclPostRelationCO(userCategoryRelationCO);

            // The configuration response carries isPremium too, so the same parser handles it here
            // and after a category change.
            processIsPremiumResponse(object);
            // The form is revealed only once configuration has been applied, then the guide
            // highlights are laid over the now visible views.
            pbAsk.setVisibility(View.GONE);
            ll_rootView.setVisibility(View.VISIBLE);
            initializeMultiLamp();
        } else if (API.isPremiumCatCategory.method.equals(callApi.networkActivity.method)) {
            processIsPremiumResponse(object);
        } else if (API.createPost.method.equals(callApi.networkActivity.method)) {
            Map map = (Map) object;
            String postId = (String) map.get("sclPostId");
            // A server URI is set only after a successful upload, so the local bitmap file is
            // deleted only when an image was actually uploaded.
            if (tempImageTask.getServerUri() != null) {
                Utilities.deleteFile(sclPostCO.bitmapFilePath);
            }
            postData.setEnabled(true);
            postData.setText("post");
            // Tutors go to TutorOpportunitiesHome with isCreate "true", everyone else to Home.
            // Both routes store isQuestionPostedSuccessfully "1" and the post id in preferences
            // before starting the next screen.
            if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
                Intent intent = new Intent(getApplicationContext(), TutorOpportunitiesHome.class);
                intent.putExtra("isCreate", "true");
                AppUtilities.writeToPref("isQuestionPostedSuccessfully", "1");
                AppUtilities.writeToPref("postId", postId);
                startActivity(intent);
                // Finishing removes this screen, so Back from the destination does not return to
                // the filled-in form.
                finish();
            } else {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                AppUtilities.writeToPref("isQuestionPostedSuccessfully", "1");
                AppUtilities.writeToPref("postId", postId);
                startActivity(intent);
                finish();
            }
        } else if (API.uploadImage.method.equals(callApi.networkActivity.method)) {
            // Second half of an image post. The dialog opened in sendSclPostWithTextImage is
            // closed. The local bitmap file is kept until createPost succeeds.
            pDialog.dismiss();
            // The server's attachment record supplies size, page count, preview and stored path,
            // which complete the upload's ImageAsk.
            Gson gson = AppController.gson;
            Map map = (Map) object;
            String cmsLibraryAttachmentsCOStr = gson.toJson(map.get("cmsLibraryAttachmentsCO"));
            CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO = AppController.gson.fromJson(cmsLibraryAttachmentsCOStr, CmsLibraryAttachmentsCO.class);
            tempImageTask.setFileSize(cmsLibraryAttachmentsCO.fileSize);
            tempImageTask.setPageCount(cmsLibraryAttachmentsCO.pageCount);
            tempImageTask.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);
            tempImageTask.setServerUri(cmsLibraryAttachmentsCO.filePath);
            tempImageTask.setStatus("file attached successfully");
            // The uploaded image becomes one more attachment, appended after the ones built in
            // onViewClick, so it comes last in the list.
            SclPostAttachmentsCO sclPostAttachmentsCO = new SclPostAttachmentsCO();
            sclPostAttachmentsCO.name = tempImageTask.getFileName();
            sclPostAttachmentsCO.title = tempImageTask.getFiletitle();
            sclPostAttachmentsCO.url = tempImageTask.getServerUri();
            sclPostAttachmentsCO.type = tempImageTask.getFileType();
            sclPostAttachmentsCO.fileSize = tempImageTask.getFileSize();
            sclPostAttachmentsCO.previewImage = tempImageTask.getPreviewImage();
            sclPostAttachmentsCO.pageCounts = tempImageTask.getPageCount();
            sclPostCO.sclPostAttachmentsCOList.add(sclPostAttachmentsCO);
            // This path never reaches sendSclPostWithOutTextImage, so the category ids that method
            // copies into the question are copied here instead.
            sclPostCO.sclPostQuestionCO.categoryId = sclPostCO.sclPostCategoryRelationCO.categoryId;
            sclPostCO.sclPostQuestionCO.firstFilterType = sclPostCO.sclPostCategoryRelationCO.firstFilterType;
            sclPostCO.sclPostQuestionCO.firstFilterId = sclPostCO.sclPostCategoryRelationCO.firstFilterId;
            // Text is escaped and the post serialized; the createPost success branch then finishes
            // the flow.
            String sclPostCOStr = AppController.gson.toJson(convertEmojiToString(sclPostCO));
            CallApi createPostApi = new CallApi(API.createPost);
            createPostApi.addReqParams("sclPostCO", sclPostCOStr);
            processCallApi(createPostApi);

        }
    }

    /**
     * Guide highlights are driven by keys in the stored guideViewList. A student sees the category
     * highlight only while SELECT_EXAM_AND_CATEGORY is listed, and the key is passed to
     * homeGuideFlow before the highlight is built.
     */
    public void initializeMultiLamp() {
        ArrayList<String> guideViewList = AppUtilities.getListString("guideViewList");
        /* Multi Lamp view for Category Selection  */
        if (profileType.equalsIgnoreCase("STUDENT") && guideViewList.contains("SELECT_EXAM_AND_CATEGORY")) {
            MultiLamp multiLamp = new MultiLamp(CreateAsk.this);
            ArrayList<Target> targetList = new ArrayList<>();
            targetList.add(new Target(user_selected_category, "Select Exam & Subject to Post Question", 't', new Rectangle()));
            AppUtilities.homeGuideFlow("SELECT_EXAM_AND_CATEGORY");
            multiLamp.build(targetList);
        }
        // Tutors always get the tutor-only checkbox, shown here rather than at setup, and see its
        // highlight only while POST_ONLY_FOR_TUTOR is listed.
        if (profileType.equalsIgnoreCase("TUTOR")) {
            forTutors.setVisibility(View.VISIBLE);
            if (guideViewList.contains("POST_ONLY_FOR_TUTOR")) {
                MultiLamp multiLamp = new MultiLamp(CreateAsk.this);
                ArrayList<Target> targetList = new ArrayList<>();
                targetList.add(new Target(forTutors, "Post Questions only for Tutors", 't', new Rectangle()));
                AppUtilities.homeGuideFlow("POST_ONLY_FOR_TUTOR");
                multiLamp.build(targetList);
            }
        }
    }

    /**
     * Creates one post object for the activity's lifetime and the three fragment instances, wires
     * the toolbar and click listeners, and reads the profile type once.
     */
    private void initializeApp() {
        sclPostCO = new SclPostCO();
        fragmentQuestion = new FragmentQuestion();
        fragmentMcq = new FragmentMcq();
        fragmentPoll = new FragmentPoll();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's up arrow is enabled here; onSupportNavigateUp maps it to back.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both clickable views route to onViewClick through the base class listener set just
        // below.
        postData = findViewById(R.id.post_data);
        user_selected_category = findViewById(R.id.user_selected_category);
        categoryName = findViewById(R.id.category_name);
        firstFilter = findViewById(R.id.first_filter);
        /* setting click listener */
        postData.setOnClickListener(this);
        user_selected_category.setOnClickListener(this);
        /* setting click listener */
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        pbAsk = (ProgressBar) findViewById(R.id.pb_ask);
        ll_rootView = (LinearLayout) findViewById(R.id.ll_rootView);
        forTutors = findViewById(R.id.for_tutors);
        TextView categorySelectText = findViewById(R.id.category_select_text);
        // profileType is fixed for the activity, while several other methods read
        // userCurrentProfileType from preferences again at the moment they run.
        profileType = AppUtilities.readFromPref("userCurrentProfileType");
        // Checking the box makes the post tutor-only: the category prompt and picker are hidden,
        // and sendSclPost skips the confirmation dialog. Unchecking restores both views.
        forTutors.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isTutorAllowToPostTutor = true;
                    categorySelectText.setVisibility(View.GONE);
                    user_selected_category.setVisibility(View.GONE);
                } else {
                    isTutorAllowToPostTutor = false;
                    categorySelectText.setVisibility(View.VISIBLE);
                    user_selected_category.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Asks the server whether the currently selected category is premium; the answer lands in the
     * isPremiumCatCategory branch of onApiCallSuccess.
     */
    public void checkPremiumCatCategory() {
        //if tutor return
        if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
            // Tutors never send this request, so their premium flag stays as the configuration
            // response set it.
            return;
        }

        // The whole current category relation is sent as JSON, so it must already hold the
        // picker's selection when this runs.
        String relationCoJson = AppController.gson.toJson(sclPostCO.sclPostCategoryRelationCO);
        CallApi isPremiumApi = new CallApi(API.isPremiumCatCategory);
        isPremiumApi.addReqParams("sclPostCategoryRelationCO", relationCoJson);
        isPremiumApi.processInBackground = true;

        processCallApi(isPremiumApi);
    }

    /**
     * Tab positions 0, 1 and 2 must match the cases in setCurrentTabFragment. Selecting the first
     * tab on add runs the listener once, so the question form is shown without a tap.
     */
    private void setupTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText("Question"), true);
        tabLayout.addTab(tabLayout.newTab().setText("Mcq"));
        tabLayout.addTab(tabLayout.newTab().setText("Poll"));
    }

    /**
     * Attaches the listener that drives typePost and the visible fragment. It has to run before
     * setupTabLayout for the initial selection to be seen.
     */
    private void bindWidgetsWithAnEvent() {
        /* switch the fragment when a tab is selected */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a newly selected tab acts; reselecting the current tab does nothing.
                setCurrentTabFragment(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /* setting current tab fragment based on position of tablayout */
    private void setCurrentTabFragment(int pos) {
        // typePost takes the exact strings the click handler and convertEmojiToString compare
        // against, so renaming one side breaks the type dispatch.
        switch (pos) {
            case 0:
                typePost = "Question";
                replaceFragment(fragmentQuestion);
                break;
            case 1:
                typePost = "Mcq";
                replaceFragment(fragmentMcq);
                break;
            case 2:
                typePost = "Poll";
                replaceFragment(fragmentPoll);
                break;
        }
    }
    /* setting current tab fragment based on position of tablayout */

    /* replace the fragment shown in the frame container */
    public void replaceFragment(Fragment fragment) {
        // Replacing, not adding, means only one post form is in the container at a time.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The commit is not immediate, so the new fragment may not be visible until the
        // transaction runs; processIsPremiumResponse checks isVisible for that reason.
        fragmentTransaction.commit();
    }

    /* overriding  navigate backward listener here */
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the system back button.
        onBackPressed();
        return true;
    }
    /* overriding  navigate backward listener here */

    public void sendSclPost() {
        // The button is disabled and relabelled at once so repeated taps cannot start a second
        // send. Every later failure path sets it back to "post" and enables it.
        postData.setText("posting..");
        postData.setEnabled(false);
        // A tutor posting to everyone must confirm first; the dialog's OK button then picks the
        // image or no-image send. The button stays disabled while the dialog is open.
        if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
            if (!isTutorAllowToPostTutor) {
                showAlertDialogForTutor();
            } else {
                // A non-null, non-empty imageUri means the post carries an image, which takes the
                // upload path.
                if (sclPostCO.imageUri != null && !sclPostCO.imageUri.equals(Uri.EMPTY)) {
                    sendSclPostWithTextImage();
                } else {
                    sendSclPostWithOutTextImage();
                }
            }
        } else {
            if (sclPostCO.imageUri != null && !sclPostCO.imageUri.equals(Uri.EMPTY)) {
                sendSclPostWithTextImage();
            } else {
                sendSclPostWithOutTextImage();
            }
        }
    }

    /**
     * Sends the post directly. Non-tutors need a chosen subject and get the category ids copied
     * into the question; tutors send as they are.
     */
    public void sendSclPostWithOutTextImage() {
        if (!profileType.equalsIgnoreCase("TUTOR")) {
            // Without a subject nothing is sent: the message names the type, for example "Select
            // subject for Mcq", and the button is re-enabled.
            if (isSubjectFound) {

                // The category, first filter type and filter id are copied from the relation so
                // the server receives them on the question itself.
                sclPostCO.sclPostQuestionCO.categoryId = sclPostCO.sclPostCategoryRelationCO.categoryId;
                sclPostCO.sclPostQuestionCO.firstFilterType = sclPostCO.sclPostCategoryRelationCO.firstFilterType;
                sclPostCO.sclPostQuestionCO.firstFilterId = sclPostCO.sclPostCategoryRelationCO.firstFilterId;

                String sclPostCOStr = AppController.gson.toJson(convertEmojiToString(sclPostCO));
                CallApi callApi = new CallApi(API.createPost);
                callApi.addReqParams("sclPostCO", sclPostCOStr);
                processCallApi(callApi);
            } else {
                AppUtilities.showUserMessage("Select subject for " + typePost);
                postData.setEnabled(true);
                postData.setText("post");
            }
        } else {
            // Tutor-only posts are flagged "1"; otherwise isOnlyForTutor is left as it was on the
            // object.
            if (isTutorAllowToPostTutor) {
                sclPostCO.isOnlyForTutor = "1";
            }
            String sclPostCOStr = AppController.gson.toJson(convertEmojiToString(sclPostCO));
            CallApi callApi = new CallApi(API.createPost);
            callApi.addReqParams("sclPostCO", sclPostCOStr);
            processCallApi(callApi);
        }
    }

    /**
     * For non-tutors with a subject, the image file is uploaded first and createPost is sent from
     * the upload's success callback. Tutors send the post straight away without uploading the
     * file.
     */
    public void sendSclPostWithTextImage() {
        if (sclPostCO.imageUri != null && !sclPostCO.imageUri.equals(Uri.EMPTY)) {
            if (!profileType.equalsIgnoreCase("TUTOR")) {
                if (isSubjectFound) {
                    // A non-cancelable horizontal dialog running from 0 to 100 tracks the upload.
                    // It is dismissed when the uploadImage request succeeds or fails.
                    pDialog = new ProgressDialog(CreateAsk.this);
                    pDialog.setMessage("Uploading...");
                    pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pDialog.setMax(100);
                    pDialog.setProgress(0);
                    pDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
                    pDialog.show();
                    // The upload sends the bitmap file held on the post object, not the imageUri
                    // itself; the URI only decides that this path is taken.
                    File sourceFile = sclPostCO.bitmapFilePath;

                    // Local path, MIME type and file name are recorded before the upload; the file
                    // name is used for both the attachment name and its title.
                    tempImageTask.setLocalUri(sourceFile.toString());
                    tempImageTask.setFileType(FileUtils.getMimeTypeForFile(CreateAsk.this, sourceFile));
                    sourceFile.length();
                    tempImageTask.setFileName(sourceFile.getName());
                    tempImageTask.setFiletitle(sourceFile.getName());
                    tempImageTask.setProgress("0");

                    // The upload is tagged with uploadType "POST"; the success branch of
                    // onApiCallSuccess turns its response into an attachment.
                    CallApi uploadApi = new CallApi(API.uploadImage);
                    uploadApi.addReqParams("uploadType", "POST");
                    // Each progress value updates both the tracked ImageAsk and the dialog, whose
                    // range is 0 to 100.
                    uploadApi.addFile(sourceFile, new OkHttp3CountingFileRequestBody.ProgressListener() {
                        @Override
                        public void transferred(int progress) {
                            tempImageTask.setProgress(String.valueOf(progress));
                            pDialog.setProgress(progress);
                        }
                    });
                    processCallApi(uploadApi);
                } else {
                    // Same missing-subject handling as the no-image path: nothing is uploaded and
                    // the button is re-enabled.
                    AppUtilities.showUserMessage("Select subject for " + typePost);
                    postData.setEnabled(true);
                    postData.setText("post");
                }
            } else {
                // Tutor path: flagged as tutor-only when the checkbox is set, then sent with only
                // the attachments already built.
                if (isTutorAllowToPostTutor) {
                    sclPostCO.isOnlyForTutor = "1";
                }
                String sclPostCOStr = AppController.gson.toJson(convertEmojiToString(sclPostCO));
                CallApi callApi = new CallApi(API.createPost);
                callApi.addReqParams("sclPostCO", sclPostCOStr);
                processCallApi(callApi);
            }
        }
    }

    /**
     * Shows a non-cancelable confirmation with one checkbox and an OK button. The checkbox sets
     * isTutorAllowToPostStudent, and OK copies it into postForStudent and sends. The value
     * returned is the flag as it stands when the method returns, before the user has touched the
     * dialog.
     */
    public boolean showAlertDialogForTutor() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreateAsk.this);

        //create view to pass checkbox
        View view = getLayoutInflater().inflate(R.layout.single_checkbox_design, null);
        // The checkbox comes from an inflated layout set as the dialog's content view, so it
        // exists before the dialog is shown.
        CheckBox checkBox = view.findViewById(R.id.checkbox_filter);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Confirm !");
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                dialog.dismiss();
                // The tutor's choice is stored on the post before either send method serializes
                // it.
                sclPostCO.postForStudent = isTutorAllowToPostStudent;
                if (sclPostCO.imageUri != null && !sclPostCO.imageUri.equals(Uri.EMPTY)) {
                    sendSclPostWithTextImage();
                } else {
                    sendSclPostWithOutTextImage();
                }
            }
        });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Keeps isTutorAllowToPostStudent equal to the checkbox state, so OK reads whatever was
        // ticked last.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    isTutorAllowToPostStudent = true;
                } else {
                    isTutorAllowToPostStudent = false;
                }
            }
        });

        alertDialog.show();

        return isTutorAllowToPostStudent;
    }

    /**
     * Escapes the user-entered text of the current type with AppUtilities.escapeText, changing the
     * passed post in place and returning the same object. Options C and D are escaped only when
     * non-null; titles, descriptions and options A and B are passed as they are.
     */
    public SclPostCO convertEmojiToString(SclPostCO sclPostCO) {
        if (typePost.equalsIgnoreCase("Question")) {
            sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.title);
            sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclSubjectiveQuesCO.description);
        } else if (typePost.equalsIgnoreCase("Mcq")) {
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.title = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.title);
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.description = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.description);
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionAText);
            sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionBText);
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText != null) {
                sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionCText);
            }
            if (sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText != null) {
                sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText = AppUtilities.escapeText(sclPostCO.sclPostQuestionCO.sclPostMcqCO.optionDText);
            }
        } else if (typePost.equalsIgnoreCase("Poll")) {
            sclPostCO.sclPostPollCO.title = AppUtilities.escapeText(sclPostCO.sclPostPollCO.title);
            sclPostCO.sclPostPollCO.description = AppUtilities.escapeText(sclPostCO.sclPostPollCO.description);
            sclPostCO.sclPostPollCO.optionAText = AppUtilities.escapeText(sclPostCO.sclPostPollCO.optionAText);
            sclPostCO.sclPostPollCO.optionBText = AppUtilities.escapeText(sclPostCO.sclPostPollCO.optionBText);
            if (sclPostCO.sclPostPollCO.optionCText != null) {
                sclPostCO.sclPostPollCO.optionCText = AppUtilities.escapeText(sclPostCO.sclPostPollCO.optionCText);
            }
            if (sclPostCO.sclPostPollCO.optionDText != null) {
                sclPostCO.sclPostPollCO.optionDText = AppUtilities.escapeText(sclPostCO.sclPostPollCO.optionDText);
            }
        }
        return sclPostCO;
    }

    /**
     * The base class handles the error first; this override only restores the send controls.
     */
    @Override
    public void onApiCallError(CallApi callApi, String errMsg) {
        super.onApiCallError(callApi, errMsg);
        // A failed createPost or uploadImage re-enables the post button. Other failures are left
        // to the base class.
        if (API.createPost.method.equals(callApi.networkActivity.method)) {
            // Post creation failed: the form is still filled, so the user can tap post again.
            postData.setEnabled(true);
            postData.setText("post");
        } else if (API.uploadImage.method.equals(callApi.networkActivity.method)) {
            // Upload failed: the upload dialog is closed and createPost is never sent.
            pDialog.dismiss();
            postData.setEnabled(true);
            postData.setText("post");
        }
    }

    /**
     * Copies the user's default category ids from the configuration response into the post's
     * relation, so non-tutor posts carry category data even without a visit to the picker.
     */
    private void assignValueToSclPostRelationCO(UserCategoryRelationCO userCatRelationCO) {
        sclPostCO.sclPostCategoryRelationCO.categoryId = userCatRelationCO.categoryId;
        sclPostCO.sclPostCategoryRelationCO.subjectId = userCatRelationCO.subjectId;
        sclPostCO.sclPostCategoryRelationCO.examId = userCatRelationCO.examId;
        sclPostCO.sclPostCategoryRelationCO.streamId = userCatRelationCO.streamId;
        sclPostCO.sclPostCategoryRelationCO.stageId = userCatRelationCO.stageId;
        sclPostCO.sclPostCategoryRelationCO.mediumLanguageId = userCatRelationCO.mediumLanguageId;
        sclPostCO.sclPostCategoryRelationCO.topicId = userCatRelationCO.topicId;
        sclPostCO.sclPostCategoryRelationCO.yearId = userCatRelationCO.yearId;
        sclPostCO.sclPostCategoryRelationCO.boardId = userCatRelationCO.boardId;
        sclPostCO.sclPostCategoryRelationCO.zoneId = userCatRelationCO.zoneId;
        // breadCrumbs is assigned by reference, so the relation and the response object share one
        // list.
        sclPostCO.sclPostCategoryRelationCO.breadCrumbs = userCatRelationCO.breadCrumbs;
    }
}
