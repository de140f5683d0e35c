/*
 * Renders one answered quiz question for review: its number and text, the first question image,
 * either the numeric answer pair or the options coloured against the user's attempt, and the
 * solution with its first image, plus a menu action that reports the question. onCreate binds the
 * views, reads the question object from the intent into sclQuizQuestionsCO, then runs the title,
 * option and solution renderers in that order, and all of them read that shared field. Each text
 * is shown in one of three ways, chosen by flags equal to "1": a JavaScript WebView page, parsed
 * HTML, or plain text. The report dialog holds the chosen reason in two fields until OK posts them
 * through CallApi.
 */
package com.calsalio.android.activity.quiz_module;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.assymetric.AsymmetricRecyclerView;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclQuizQuestionOptionsCO;
import com.calsalio.android.co.SclQuizQuestionsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.FragmentImageSlider;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gets its lifecycle and API plumbing from AbstractActivity; getTAG, onApiCallSuccess and
 * onViewClick below are the hooks that base asks for, and processCallApi, used by the report flow,
 * is inherited from it. On recreation onCreate runs again and rebuilds every view from the same
 * intent extra.
 */
public class QuizQuestionAnalysis extends AbstractActivity {

    /**
     * Shows the "Q- " label built from the question's sequence in onCreate. Like the other view
     * fields it is bound in initializeApp and is null until that call.
     */
    public TextView quetionSn;
    public TextView quizQuetionTitle;
    public TextView paragraphText;
    public LinearLayout questionImageLayout;
    public LinearLayout paragraphTypeLayout;
    public LinearLayout llQuizOption;
    /**
     * Containers for the numeric-answer area. onCreate makes llNat and llNatAnswer visible only
     * for the NAT type and does not touch them for other types, so for those types their
     * visibility is whatever the layout file sets.
     */
    public LinearLayout llNat;
    public LinearLayout quizQuestionOptionLayout;
    public LinearLayout quizSolutionBox;
    public LinearLayout llNatAnswer;
    /**
     * tvNatAnswerAdmin receives the expected numeric answer and tvNatAnswerUser the attempt's
     * selectedAnswer; the second keeps its layout text when there is no attempt object.
     */
    public TextView tvNatAnswerAdmin;
    public TextView tvNatAnswerUser;
    /**
     * Plain-text solution view. It is hidden when either solution flag is "1", because the WebView
     * carries the solution then, and it is filled only when the solution string passes
     * AppValidate.isNotEmpty.
     */
    public TextView tvSolution;
    /**
     * The single question under review, with its options, attempt, attachments and solution. It is
     * assigned once in onCreate from the intent and read by every renderer and by the report call,
     * which sends its id.
     */
    SclQuizQuestionsCO sclQuizQuestionsCO;
    /**
     * wvQuizQuetionTitle shows the question text on the math path; wvQuetionSolution shows the
     * solution on both the math and HTML paths. Each stays INVISIBLE while its page loads and
     * becomes VISIBLE in onPageFinished.
     */
    WebView wvQuizQuetionTitle, wvQuetionSolution;
    /**
     * Targets for showQuizImage: the first question attachment and the first solution attachment.
     * Each one is loaded only when its list is non-empty.
     */
    ImageView quizImage, quizSolutionImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run before setContentView, and setContentView before
        // initializeApp, because every findViewById in initializeApp searches the layout inflated
        // here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_question_analysis);
        initializeApp();

        // Only a missing extras bundle is guarded against. If the bundle is absent, or has no
        // "sclQuizQuestionsCO" entry, the field stays null and reading sequence just below throws,
        // so any caller must pass a question parcel under that key.
        if (getIntent().getExtras() != null){
            // getParcelableExtra returns null when the key is absent or holds another type, so the
            // launching code has to use this exact key string.
            sclQuizQuestionsCO = getIntent().getParcelableExtra("sclQuizQuestionsCO");
        }

        // String concatenation turns the sequence into text; for example, a sequence of 7 gives
        // the label "Q- 7".
        String sn = "Q- " + sclQuizQuestionsCO.sequence;
        quetionSn.setText(sn);

        // Runs before any option or solution work, so the question text starts loading first. It
        // picks the TextView or the WebView by the description flags.
        populateQuestioTitle();

        // The attachment list must be non-null because size() is called on it directly. An empty
        // list skips the image load and leaves questionImageLayout as the layout sets it, which
        // matters because showQuizImage reads element 0 unconditionally.
        if (sclQuizQuestionsCO.sclPostAttachmentsCOList.size() > 0) {
            questionImageLayout.setVisibility(View.VISIBLE);
            showQuizImage(sclQuizQuestionsCO.sclPostAttachmentsCOList, quizImage);
        }

        // Dispatch on the question type, compared case-insensitively, so "nat" and "NAT" behave
        // the same. PARAGRAPH_BASED and any unlisted type fall through with no answer area filled,
        // while the solution below is still rendered. A null type throws here.
        if (sclQuizQuestionsCO.type.equalsIgnoreCase("NAT")){
            llNat.setVisibility(View.VISIBLE);
            llNatAnswer.setVisibility(View.VISIBLE);
            // Shows the expected numeric answer from natAnswer after a fixed label. It is set
            // whether or not the user attempted the question.
            tvNatAnswerAdmin.setText("Correct Answer " + sclQuizQuestionsCO.natAnswer);
            // The attempt object is null when the question was not attempted, so the user's answer
            // line is filled only when an attempt exists.
            if (sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO != null){
                tvNatAnswerUser.setText("Your Answer " + sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO.selectedAnswer);
            }
        } else if (sclQuizQuestionsCO.type.equalsIgnoreCase("SINGLE_ANSWER")){
            // Single-answer and multiple-answer questions share the option container and the
            // populateOptions call; populateOptions decides the difference in colouring by reading
            // the type again.
            llQuizOption.setVisibility(View.VISIBLE);
            populateOptions(sclQuizQuestionsCO);

        } else if (sclQuizQuestionsCO.type.equalsIgnoreCase("MULTIPLE_ANSWER")){
            llQuizOption.setVisibility(View.VISIBLE);
            populateOptions(sclQuizQuestionsCO);
        } else if (sclQuizQuestionsCO.type.equalsIgnoreCase("PARAGRAPH_BASED")){
        }

        // Runs for every type and after the answer area, so the solution section is filled from
        // the current question even when the type matched none of the branches above.
        renderSolution();
    }

    /**
     * Builds one inflated row per option, in list order, and appends it to
     * quizQuestionOptionLayout. Green marks an option whose isAnswer is "1"; red marks an option
     * the user picked when the attempt's isCorrect is not "1". The parameter shadows the field of
     * the same name, but onCreate passes the field itself, so both refer to the same object.
     */
    public void populateOptions(SclQuizQuestionsCO sclQuizQuestionsCO) {
        // Clears the rows from any earlier call, so a second call does not duplicate the options.
        quizQuestionOptionLayout.removeAllViews();
        // The option list must be non-null; an empty list leaves the container empty. The index i
        // is used only to fetch each element.
        for (int i = 0; i < sclQuizQuestionsCO.sclQuizQuestionOptionsCOList.size(); i++) {
            SclQuizQuestionOptionsCO op = sclQuizQuestionsCO.sclQuizQuestionOptionsCOList.get(i);
            // Each row is inflated with a null parent, so its root is not attached until addView
            // at the end of this iteration. Every findViewById below searches only this row, not
            // the activity layout.
            View layoutOptions = LayoutInflater.from(this).inflate(R.layout.quiz_option_design, null);
            TextView quiz_option_sequence = layoutOptions.findViewById(R.id.quiz_option_sequence);
            TextView textOptionTitle = layoutOptions.findViewById(R.id.text_option_title);
            WebView web_view_quiz_option = layoutOptions.findViewById(R.id.web_view_quiz_option);
            LinearLayout option_background_layout = layoutOptions.findViewById(R.id.option_background_layout);
            ImageView quiz_option_image = layoutOptions.findViewById(R.id.quiz_option_image);

            // bulletTitle is the label inside the circle whose text colour and background the
            // answer checks below may change.
            quiz_option_sequence.setText(op.bulletTitle);

            // An option carries at most this one attachment. Without it, the image view keeps its
            // layout visibility and the PDF block is never touched.
            if (op.sclPostAttachmentsCO != null) {
                quiz_option_image.setVisibility(View.VISIBLE);
                // Glide loads whatever AppUtilities.getSclPostAttachmentType returns for the
                // attachment. The same drawable is shown while loading and on failure, so a broken
                // source still leaves an image in the row.
                GlideApp.with(this)
                        .load(AppUtilities.getSclPostAttachmentType(op.sclPostAttachmentsCO))
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.placeholder_image)
                        .into(quiz_option_image);

                // The test lowercases the type and uses contains, so any type string containing
                // "pdf" anywhere, in any case, takes this branch. A null type throws here.
                if (op.sclPostAttachmentsCO.type.toLowerCase().contains("pdf")){
                        RelativeLayout optionPdfView = layoutOptions.findViewById(R.id.option_pdf_view);
                        TextView pdfFileName = layoutOptions.findViewById(R.id.tv_pdf_name);
                        TextView pdfPageCounts = layoutOptions.findViewById(R.id.tv_pdf_page_count);
                        TextView pdf_file_size = layoutOptions.findViewById(R.id.tv_pdf_size);

                        optionPdfView.setVisibility(View.VISIBLE);
                        pdfFileName.setText(op.sclPostAttachmentsCO.title);
                        // Concatenation renders the count as text; for example, 12 becomes "12
                        // Pages".
                        pdfPageCounts.setText(op.sclPostAttachmentsCO.pageCounts + " Pages");
                        // fileSize is parsed as an int before FileUtils.getReadableFileSize
                        // formats it, so it has to be a decimal integer string within int range.
                        // Any other text throws NumberFormatException while the option rows are
                        // being built.
                        pdf_file_size.setText(FileUtils.getReadableFileSize(Integer.valueOf(op.sclPostAttachmentsCO.fileSize)));
                }
            }

            // The option text is filled before the colouring, and the colouring below changes only
            // the bullet and its background, so the two steps do not interfere.
            populateQuizOptionHtml(op, textOptionTitle, web_view_quiz_option);

            // SINGLE_ANSWER compares the attempt's selectedAnswer as one whole id. Every other
            // type that reaches this method, which from onCreate means MULTIPLE_ANSWER, treats
            // selectedAnswer as a comma-separated list in the else branch.
            if (sclQuizQuestionsCO.type.equalsIgnoreCase("SINGLE_ANSWER")) {
                // isAnswer is a string flag: only "1", compared case-insensitively, counts as
                // correct, and a null flag throws.
                if (op.isAnswer.equalsIgnoreCase("1")) {
                    quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                    option_background_layout.setBackgroundResource(R.drawable.quiz_option_green_circle);
                }
                // The unbraced if on the next line is the body of this if, so red is applied only
                // when an attempt exists and was not graded correct. When isCorrect is "1", the
                // chosen option is already the green correct one.
                if (sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO != null &&
                        !sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO.isCorrect.equalsIgnoreCase("1"))
                if (sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO.selectedAnswer.equalsIgnoreCase(op.id)){
                        // Runs after the green check, so red wins when one option is both marked
                        // correct and chosen on an attempt not graded correct. For example, with
                        // selectedAnswer "42" and isCorrect "0", the option whose id is "42" turns
                        // red and the option with isAnswer "1" stays green.
                        quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                        option_background_layout.setBackgroundResource(R.drawable.quiz_option_red_circle);
                    }
            } else {
                // Every correct option is painted green first, whether or not the user chose it.
                if (op.isAnswer.equalsIgnoreCase("1")) {
                    quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                    option_background_layout.setBackgroundResource(R.drawable.quiz_option_green_circle);
                }
                // Skipped when there is no attempt or the attempt is graded correct, so a fully
                // correct multi-answer attempt shows only the green marks set above.
                if (sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO != null &&
                        !sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO.isCorrect.equalsIgnoreCase("1")){
                    // selectedAnswer is split on commas with no trimming, so the ids have to be
                    // stored without spaces: "3,7" gives "3" and "7", but "3, 7" gives " 7", which
                    // matches no option id. A trailing comma adds no entry because split drops
                    // trailing empty strings.
                    List<String> userOptions = Arrays.asList(sclQuizQuestionsCO.sclUserQuizAttemptQuestionCO.selectedAnswer.split(","));
                    for (String option : userOptions){
                        // Case-insensitive id match. Each option is checked against every chosen
                        // id, so an id repeated in selectedAnswer only repaints the same colour.
                        if (option.equalsIgnoreCase(op.id)){
                            // A chosen option that is also correct stays green; a chosen one that
                            // is not correct turns red. With correct options 3 and 5 and a
                            // selection "3,7", option 3 is green, option 5 is green from the check
                            // above, and option 7 is red.
                            if (op.isAnswer.equalsIgnoreCase("1")){
                                quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                                option_background_layout.setBackgroundResource(R.drawable.quiz_option_green_circle);
                            }
                            else {
                                quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                                option_background_layout.setBackgroundResource(R.drawable.quiz_option_red_circle);
                            }
                        }
                    }
                }
            }

            // Set on every row's image, with or without an attachment. The listener captures this
            // iteration's op, so each row opens its own attachment, and a type that is neither pdf
            // nor image does nothing on click.
            quiz_option_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same lowercase contains test as the row setup, so a type containing
                    // both "pdf" and "image" is handled as a PDF.
                    if (op.sclPostAttachmentsCO.type.toLowerCase().contains("pdf")){
                        AppUtilities.showPdfFromUrl(QuizQuestionAnalysis.this, op.sclPostAttachmentsCO.url);
                    } else if (op.sclPostAttachmentsCO.type.toLowerCase().contains("image")) {
                        // The slider takes a list, so the single attachment is wrapped in a
                        // one-element list, and position 0 selects it.
                        List<SclPostAttachmentsCO> postAttachmentsCOList = new ArrayList<>();
                        postAttachmentsCOList.add(op.sclPostAttachmentsCO);

                        Bundle bundle = new Bundle();
                        // The fragment receives this bundle through setArguments, so these key
                        // names and value types are the contract with FragmentImageSlider,
                        // including the int 2 and the "QUIZ" post type passed below.
                        bundle.putParcelableArrayList("images", new ArrayList<>(postAttachmentsCOList));
                        bundle.putString("isPdfShow", "yes");
                        bundle.putInt("position", 0);
                        bundle.putInt("type", 2);
                        bundle.putString("postType", "QUIZ");
                        // A new transaction is begun on each tap. DialogFragment.show with a
                        // transaction commits it, which is why no explicit commit follows.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        FragmentImageSlider newFragment = FragmentImageSlider.newInstance();
                        newFragment.setArguments(bundle);
                        // The fragment is added under the tag "slideshow".
                        newFragment.show(ft, "slideshow");
                    }
                }
            });
            // The row is appended last, after its text, image and colours are set, so the rows
            // appear in the order of the option list.
            quizQuestionOptionLayout.addView(layoutOptions);
        }
    }

    /**
     * Chooses one of three renderings for an option's description. The math flag is checked first,
     * so it wins when both the math and HTML flags are "1". Both flags must be non-null because
     * equalsIgnoreCase is called on them.
     */
    private void populateQuizOptionHtml(SclQuizQuestionOptionsCO op, TextView textOptionTitle, WebView web_view_quiz_option) {
        if (op.isMathEquationDescription.equalsIgnoreCase("1")) {
            // The text view is hidden and the WebView made INVISIBLE, not GONE, so the WebView
            // keeps its place in the row while the page loads, and onPageFinished makes it
            // VISIBLE.
            textOptionTitle.setVisibility(View.GONE);
            web_view_quiz_option.setVisibility(View.INVISIBLE);
            // A separate client is set on each row's WebView; it reveals only that WebView,
            // captured from the parameter, once its own page finishes.
            web_view_quiz_option.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    web_view_quiz_option.setVisibility(View.VISIBLE);
                }
            });
            // The description replaces every "{0}" in the template from
            // AppUtilities.getHtmlTemplate. The description is inserted as is and not scanned
            // again. A null description throws, because String.replace rejects a null replacement.
            String buffer = AppUtilities.getHtmlTemplate().replace("{0}", op.description);
            web_view_quiz_option.setBackgroundColor(Color.TRANSPARENT);
            // JavaScript is enabled so that scripts in the template can run inside the page.
            web_view_quiz_option.getSettings().setJavaScriptEnabled(true);
            web_view_quiz_option.getSettings().setAppCacheEnabled(true);

            // The page is passed as Base64 with the charset in the MIME type, so characters such
            // as '#' and '%' in the markup are not read as URL syntax. getBytes uses the platform
            // default charset, which is UTF-8 on Android and matches the declared charset.
            web_view_quiz_option.loadData(Base64.encodeToString(buffer.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
        } else if (op.isHtmlDescription.equalsIgnoreCase("1")){
            // The HTML path shows the TextView and removes the WebView from layout with GONE, so
            // no space is held for it.
            web_view_quiz_option.setVisibility(View.GONE);
            textOptionTitle.setVisibility(View.VISIBLE);
            // SHOW Html text
            String description = AppUtilities.unEscapeText(op.description.replace("<image", "<img"));
            // The getter is bound to this row's TextView, so the images it fetches are drawn into
            // that view.
            Html.ImageGetter imageGetter = new PicassoImageGetter(textOptionTitle);
            // API 24 and later use the flags overload in legacy mode; older releases use the
            // two-argument form. The tag handler is null in both cases, so tags Html does not
            // support get its default handling.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                textOptionTitle.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
            } else {
                textOptionTitle.setText(Html.fromHtml(description, imageGetter, null));
            }
        } else {
            // Plain path: no HTML parsing, only AppUtilities.unEscapeText before the text is set.
            web_view_quiz_option.setVisibility(View.GONE);
            textOptionTitle.setVisibility(View.VISIBLE);
            textOptionTitle.setText(AppUtilities.unEscapeText(op.description));
        }
    }

    /**
     * Fills the solution area. Both flag paths hand off to loadWebviewData, which checks the same
     * flags again to pick the page; otherwise the plain string goes into tvSolution. Solution
     * images are handled after the text on every path.
     */
    public void renderSolution() {
        // The math flag is tested before the HTML flag, the same order loadWebviewData uses, so
        // both methods agree on which page to build.
        if (sclQuizQuestionsCO.isMathEquationSolution.equalsIgnoreCase("1")){
            tvSolution.setVisibility(View.GONE);
            // Binds again the view id that initializeApp already bound; loadWebviewData needs this
            // field set before it runs.
            wvQuetionSolution = findViewById(R.id.wv_quetion_solution);
            loadWebviewData();
        }
        else if (sclQuizQuestionsCO.isHtmlSolution.equalsIgnoreCase("1")){
            tvSolution.setVisibility(View.GONE);
            wvQuetionSolution = findViewById(R.id.wv_quetion_solution);
            loadWebviewData();
        }
        else if (AppValidate.isNotEmpty(this.sclQuizQuestionsCO.solution))
            tvSolution.setText(this.sclQuizQuestionsCO.solution);

        // The solution attachment list must be non-null. When it is empty, nothing is loaded and
        // the solution image layout stays as the layout file sets it. Only the first attachment is
        // shown.
        if (sclQuizQuestionsCO.solutionAttachmentsCOList.size() > 0) {
            findViewById(R.id.solution_image_layout).setVisibility(View.VISIBLE);
            showQuizImage(sclQuizQuestionsCO.solutionAttachmentsCOList, quizSolutionImage);
        }
    }

    /**
     * Binds every view field and configures the toolbar. It has to run after setContentView and
     * before any renderer, since the renderers use these fields without null checks.
     */
    private void initializeApp() {
        quetionSn = findViewById(R.id.quetion_sn);
        quizQuetionTitle = findViewById(R.id.quiz_quetion_title);
        questionImageLayout = findViewById(R.id.question_image_layout);
        llQuizOption = findViewById(R.id.ll_quiz_option);
        quizQuestionOptionLayout = findViewById(R.id.quiz_question_option_layout);
        llNat = findViewById(R.id.ll_nat);
        llNatAnswer = findViewById(R.id.ll_nat_answer);
        tvNatAnswerAdmin = findViewById(R.id.tv_nat_answer_admin);
        tvNatAnswerUser = findViewById(R.id.tv_nat_answer_user);
        quizSolutionBox = findViewById(R.id.quiz_solution_box);
        tvSolution = findViewById(R.id.tv_solution);

        // The WebViews and image views are bound here too, so wvQuetionSolution is already set
        // before renderSolution binds it again.
        wvQuizQuetionTitle = findViewById(R.id.wv_quiz_quetion_title);
        wvQuetionSolution = findViewById(R.id.wv_quetion_solution);
        quizImage = findViewById(R.id.quiz_image);
        quizSolutionImage = findViewById(R.id.quiz_solution_image);

        // The layout's toolbar becomes the action bar. That makes getSupportActionBar non-null on
        // the next lines and gives onCreateOptionsMenu a bar to place the report item in.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow; a tap on it arrives at onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Question Analysis");
    }

    /**
     * Shows the question text. The math flag is checked first, then the HTML flag, then plain
     * text, the same order the option renderer uses; a null flag throws.
     */
    private void populateQuestioTitle() {
        if (sclQuizQuestionsCO.isMathEquationDescription.equalsIgnoreCase("1")) {
            quizQuetionTitle.setVisibility(View.GONE);
            // INVISIBLE keeps the WebView's layout space while it loads, and the client set below
            // makes it VISIBLE when the page finishes.
            wvQuizQuetionTitle.setVisibility(View.INVISIBLE);
            wvQuizQuetionTitle.getSettings().setJavaScriptEnabled(true);

            wvQuizQuetionTitle.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    wvQuizQuetionTitle.setVisibility(View.VISIBLE);
                }
            });
            wvQuizQuetionTitle.setBackgroundColor(Color.TRANSPARENT);
            wvQuizQuetionTitle.getSettings().setJavaScriptEnabled(true);
            wvQuizQuetionTitle.getSettings().setAppCacheEnabled(true);
            // The description is put in place of "{0}" in the template and then Base64-encoded, so
            // loadData does not read characters in the markup as URL syntax.
            String webData = AppUtilities.getHtmlTemplate().replace("{0}", sclQuizQuestionsCO.description);
            String text = Base64.encodeToString(webData.getBytes(), Base64.DEFAULT);
            wvQuizQuetionTitle.loadData(text, "text/html; charset=UTF-8", "base64");
        } else if (sclQuizQuestionsCO.isHtmlDescription.equalsIgnoreCase("1")){
            wvQuizQuetionTitle.setVisibility(View.GONE);
            quizQuetionTitle.setVisibility(View.VISIBLE);
            // SHOW Html text
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // Compact mode on API 24 and later; the one-argument overload on older releases.
                quizQuetionTitle.setText(Html.fromHtml(sclQuizQuestionsCO.description, Html.FROM_HTML_MODE_COMPACT));
            } else {
                quizQuetionTitle.setText(Html.fromHtml(sclQuizQuestionsCO.description));
            }
        } else {
            // Plain text after AppUtilities.unEscapeText, with the WebView removed from layout.
            quizQuetionTitle.setVisibility(View.VISIBLE);
            wvQuizQuetionTitle.setVisibility(View.GONE);
            quizQuetionTitle.setText(AppUtilities.unEscapeText(sclQuizQuestionsCO.description));
        }
    }

    @Override
    protected String getTAG() {
        // The simple class name serves as the tag the base activity asks for.
        return QuizQuestionAnalysis.class.getSimpleName();
    }

    /**
     * Empty: a result delivered through this hook changes nothing on this screen.
     */
    @Override
    protected void onApiCallSuccess(Object result, CallApi api) {
    }

    /**
     * Empty: the click handlers this screen needs are set directly on the views instead of being
     * routed through this hook.
     */
    @Override
    protected void onViewClick(View view) {
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button, and returning true marks the
     * event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // MathJax rendering is only used when Chrome (major version 80 or newer) is installed
    private boolean isChromeInstalledAndVersionGreaterThanEqualsTo80(){
        // Starts false, so a missing package or a major version below 80 yields false, and the
        // callers then load the page without the MathJax script.
        boolean isSupportedVersion = false;
        try {
            // Looks up the com.android.chrome package with no flags; when it is not installed,
            // NameNotFoundException is thrown and caught below.
            PackageInfo packInfo = this.getPackageManager().getPackageInfo("com.android.chrome", 0);
            if (packInfo != null){
                String chromeVersion = packInfo.versionName;
                // The major version is the text before the first dot. If the name's first dot is
                // at index 2, substring(0, 2) takes the two leading characters and parseInt reads
                // them. A name with no dot gives -1 here, and substring then throws
                // StringIndexOutOfBoundsException; a non-numeric prefix throws
                // NumberFormatException. The catch below handles neither.
                int dotPos = chromeVersion.indexOf(".");
                String majorVersion = chromeVersion.substring(0, dotPos);
                // Inclusive threshold: a major version of exactly 80 counts as supported, and 79
                // does not.
                if (Integer.parseInt(majorVersion) >= 80){
                    isSupportedVersion = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Both isMathEquation and loadWebviewData call this method each time they build a page, so
        // the package is looked up on every call and the result is not kept.
        return isSupportedVersion;
    }

    /**
     * Inflates the menu that holds the report item; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.question_analysis_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the report item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.report_question){
            showReportDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The current report choice: a readable label sent as the reason and a code sent as the report
     * type. They are fields, not locals, so the row listeners can write them and the OK handler
     * can read them later. They also keep their last values across dialog openings; the starting
     * pair is "Incorrect Question" and "INCORRECT_QUESTION".
     */
    String select_report_type = "Incorrect Question",  reportType = "INCORRECT_QUESTION";

    /**
     * Builds a fresh dialog with four report reasons on every call. A tap on a reason's row
     * updates the radio buttons and the two choice fields; OK sends the current pair, and CANCEL
     * just closes.
     */
    public void showReportDialog() {
        AlertDialog.Builder realCostEducationPopup = new AlertDialog.Builder(QuizQuestionAnalysis.this);
        realCostEducationPopup.setTitle("Report Question");

        // Inflated with a null parent because the builder attaches the view as the dialog's
        // content.
        View dialogLayout = getLayoutInflater().inflate(R.layout.report_quiz_question, null);
        realCostEducationPopup.setView(dialogLayout);

        // The listeners are set on these rows, and each listener sets the radio buttons from code.
        LinearLayout incorrect_question_layout = dialogLayout.findViewById(R.id.incorrect_question_layout);
        LinearLayout incorrect_answer_layout = dialogLayout.findViewById(R.id.incorrect_answer_layout);
        LinearLayout incorrect_solution_layout = dialogLayout.findViewById(R.id.incorrect_solution_layout);
        LinearLayout in_adaque_layout = dialogLayout.findViewById(R.id.in_adaque_layout);

        RadioButton incorrect_question_radio = dialogLayout.findViewById(R.id.incorrect_question_radio);
        RadioButton incorrect_answer_radio = dialogLayout.findViewById(R.id.incorrect_answer_radio);
        RadioButton incorrect_solution_radio = dialogLayout.findViewById(R.id.incorrect_solution_radio);
        RadioButton in_adaque_radio = dialogLayout.findViewById(R.id.in_adaque_radio);

        // Handler for the first reason, kept in a variable and then attached. The other three
        // handlers are attached inline and follow the same pattern.
        View.OnClickListener radioClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler sets all four buttons, checking one and clearing three, so after
                // any row tap exactly one button is checked.
                incorrect_question_radio.setChecked(true);
                incorrect_answer_radio.setChecked(false);
                incorrect_solution_radio.setChecked(false);
                in_adaque_radio.setChecked(false);
                // The label and the code are always set together, so the reason text sent with a
                // report matches its type code.
                select_report_type = "Incorrect Question";
                reportType="INCORRECT_QUESTION";
            }
        };
        incorrect_question_layout.setOnClickListener(radioClickListener);

        // Second reason: the answer is marked as incorrect.
        incorrect_answer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incorrect_question_radio.setChecked(false);
                incorrect_answer_radio.setChecked(true);
                incorrect_solution_radio.setChecked(false);
                in_adaque_radio.setChecked(false);
                // Pair for an incorrect answer.
                select_report_type = "Incorrect Answer";
                reportType="INCORRECT_ANSWER";
            }
        });

        // Third reason: the solution is marked as incorrect.
        incorrect_solution_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incorrect_question_radio.setChecked(false);
                incorrect_answer_radio.setChecked(false);
                incorrect_solution_radio.setChecked(true);
                in_adaque_radio.setChecked(false);
                select_report_type = "Incorrect Solution";
                reportType="INCORRECT_SOLUTION";
            }
        });

        // Fourth reason: the explanation is marked as inadequate.
        in_adaque_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incorrect_question_radio.setChecked(false);
                incorrect_answer_radio.setChecked(false);
                incorrect_solution_radio.setChecked(false);
                in_adaque_radio.setChecked(true);
                // The label is sent exactly as written, including its leading space, as the
                // report's reason.
                select_report_type = " In-Adequate explanation";
                reportType="IN_ADEQUATE_EXPLANATION";

            }
        });

        // OK posts the pair selected last. If no row was tapped in this dialog, that is the
        // starting pair or the choice from an earlier dialog.
        realCostEducationPopup.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The report is sent before the dialog is dismissed.
                sendDialogDataToActivity(select_report_type, reportType);
                dialog.dismiss();
            }
        });
        // CANCEL sends nothing but leaves the two fields as the last tap set them, so OK in a
        // later dialog without a tap sends that choice.
        realCostEducationPopup.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        // The dialog is created and shown; each menu tap inflates a new layout and attaches new
        // listeners.
        AlertDialog alertDialog = realCostEducationPopup.create();
        alertDialog.show();
    }

    /**
     * Posts one report for the current question to the saveQuizReportedContent endpoint: data is
     * the readable label and reportType the code, both passed from the OK handler.
     */
    public void sendDialogDataToActivity(String data, String reportType) {
        CallApi callApi = new CallApi(API.saveQuizReportedContent);
        // The question id comes from the shared field, so the report always concerns the question
        // shown on this screen.
        callApi.addReqParams("questionId", sclQuizQuestionsCO.id);
        callApi.addReqParams("reportType", reportType);
        callApi.addReqParams("reason", data);
        // The inherited processCallApi carries out the request.
        processCallApi(callApi);
    }

    /**
     * Loads a solution string into the given WebView, using the MathJax page when
     * isChromeInstalledAndVersionGreaterThanEqualsTo80 is true and the plain page otherwise.
     * Unlike loadWebviewData, it works on any WebView and string passed in, and its client absorbs
     * every link.
     */
    public void isMathEquation(WebView webview, String solution) {
        // Hidden first; onPageFinished below makes it visible, so nothing is shown while the page
        // is built.
        webview.setVisibility(View.INVISIBLE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true for every URL, so a link tap inside this page neither navigates the
                // WebView nor starts another activity.
                return true;
            }
        });
        // Made transparent here and again with a colour resource after loading, so the page's
        // transparent body lets the screen behind it show.
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);

        // MathJax page: Bootstrap and Font Awesome are fetched from the network, while the css/
        // and js/ paths are relative, and loadData takes no base URL for resolving them. The
        // solution string is inserted raw into the inner div, so its markup is parsed as HTML.
        String webData = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title>Single Post</title>\n" +
                "\t<meta name=\"description\" content=\"\">\n" +
                "\n" +
                "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                "\n" +
                "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>" +
                "\t<style type=\"text/css\">\n" +
                "\t\tbody {\n" +
                "    \t\tcolor: #22292d;\n" +
                "\t\t    background-color: transparent;\n" +
                "\t\t    overflow-x: hidden;\n" +
                "    \t}\n" +
                "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                "\t\ta:focus, a:hover{\n" +
                "\t\t    color: #007fb2;\n" +
                "\t\t    text-decoration: none;\n" +
                "\t\t}\n" +
                "\t\t.blog-container {\n" +
                "\t\t    background-color: transparent;\n" +
                "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                "\t\t    border-top: 1px solid #efefef;\n" +
                "\t\t    border-right: 1px solid #efefef;\n" +
                "\t\t    border-bottom: 0 solid #efefef;\n" +
                "\t\t    border-left: 1px solid #efefef;*/\n" +
                "/*\t\t    border: 1px solid red;*/\n" +
                "\t\t    margin-bottom: 0;\n" +
                "\t\t}\n" +
                "\t\t.blog-padding-android {\n" +
                "\t\t    padding: 0;\n" +
                "\t\t}\n" +
                "\t\t.p-font {\n" +
                "\t\t    margin-bottom: 0!important;\n" +
                "\t\t}\n" +
                "\t\t.blog-padding-android p img{\n" +
                "\t\t    height: auto;\n" +
                "\t\t    max-width: 100%;\n" +
                "\t\t}\n" +
                "\t\t.aligncenter {\n" +
                "\t\t    display: block;\n" +
                "\t\t    margin-left: auto;\n" +
                "\t\t    margin-right: auto;\n" +
                "\t\t} \n" +
                "\n" +
                "\t\t.blog-container img { \n" +
                "\t\t\tmax-width: 100%;\n" +
                "\t\t} \n" +
                "\t\t/* Table CSS Start */\n" +
                "\t\ttable {\n" +
                "\t\t    margin: 0 0 1.5em;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    border-collapse: collapse;\n" +
                "\t\t}\n" +
                "\t\ttd, th {\n" +
                "\t\t    text-align: left;\n" +
                "\t\t    padding: 0.6666em 1em;\n" +
                "\t\t    border: 1px solid #e5e5e5;\n" +
                "\t\t}\n" +
                "\t\tcaption, th, td {\n" +
                "\t\t    font-weight: normal;\n" +
                "\t\t    text-align: left;\n" +
                "\t\t}\n" +
                "\t\tstrong, b {\n" +
                "\t\t    font-weight: bold;\n" +
                "\t\t    color: inherit;\n" +
                "\t\t}\n" +
                "\t\t/* Table CSS End */\n" +
                "\n" +
                "\n" +
                "\t\t@media(min-width:1200px){\n" +
                "\t\t    .container{\n" +
                "\t\t        max-width: 1170px;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\n" +
                "\t\t/* UGC NET CSS START */\n" +
                "\t\t.c-header {\n" +
                "\t\t    font-size: 20px;\n" +
                "\t\t    text-align: center;\n" +
                "\t\t    color: #fff;\n" +
                "\t\t    padding: 15px 0;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    background-repeat: repeat-x;\n" +
                "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                "\t\t}\n" +
                "\t\t.c-header-inner {\n" +
                "\t\t    background: #d7e5ee;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    clear: both;\n" +
                "\t\t}\n" +
                "\t\t.c-highlights-list {\n" +
                "\t\t    margin-top: 10px;\n" +
                "\t\t    color: #5a6368;\n" +
                "\t\t    margin-left: 54px;\n" +
                "\t\t    clear: both;\n" +
                "\t\t    font-size: 14px;\n" +
                "\t\t    text-indent: -0.7em;\n" +
                "\t\t    font-weight: 400;\n" +
                "\t\t}\n" +
                "\t\t.c-course-section {\n" +
                "\t\t    padding: 6px;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 95%;\n" +
                "\t\t    display: block;\n" +
                "\t\t}\n" +
                "\t\t.c-course-name {\n" +
                "\t\t    font-weight: normal;\n" +
                "\t\t    color: #037aa6;\n" +
                "\t\t}\n" +
                "\t\t.lh200 {\n" +
                "\t\t    line-height: 200%;\n" +
                "\t\t}\n" +
                "\t\t.c-header-content {\n" +
                "\t\t    padding: 15px 0;\n" +
                "\t\t    font-size: 18px;\n" +
                "\t\t    text-align: center;\n" +
                "\t\t    color: #037aa6 !important;\n" +
                "\t\t    font-weight: 600;\n" +
                "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                "\t\t}\n" +
                "\t\t.clear-bottom-border {\n" +
                "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                "\t\t    clear: both;\n" +
                "\t\t    height: 1px;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    float: left;\n" +
                "\t\t    margin-right: 15px;\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 240px){\n" +
                "\t\t\t.xs15{\n" +
                "\t\t\t\tfont-size: 15px;\n" +
                "\t\t\t}\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 20px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 13px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 480px){\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 20px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 13px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 768px){\n" +
                "\t\t\t.sm16{\n" +
                "\t\t\t\tfont-size: 16px;\n" +
                "\t\t\t}\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 20px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 13px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 992px){\n" +
                "\t\t\t.md18 {\n" +
                "\t\t\t    font-size: 18px;\n" +
                "\t\t\t}\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 25px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 14px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 1200px){\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 6px 26px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 15px;\n" +
                "\t\t        font-weight: normal;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t.c-course-btn a:hover, \n" +
                "\t\t.c-course-btn a:focus {\n" +
                "\t\t    background: #3f8e04;\n" +
                "\t\t    color: #fff !important;\n" +
                "\t\t    text-decoration: none !important;\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 480px){\n" +
                "\t\t    .c-course-btn a:hover, \n" +
                "\t\t    .c-course-btn a:active, \n" +
                "\t\t    .c-course-btn a:focus {\n" +
                "\t\t        background: #3f8e04;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        text-decoration: none !important;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t.c-footer {\n" +
                "\t\t    font-size: 18px;\n" +
                "\t\t    text-align: center;\n" +
                "\t\t    color: #fff;\n" +
                "\t\t    padding: 15px 0;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    background-repeat: repeat-x;\n" +
                "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                "\t\t}\n" +
                "\t\t.c-click {\n" +
                "\t\t    display: inline-block;\n" +
                "\t\t}\n" +
                "\t\t.c-click a {\n" +
                "\t\t    font-size: 20px;\n" +
                "\t\t    margin-left: 10px;\n" +
                "\t\t    text-decoration: none;\n" +
                "\t\t    color: #fff !important;\n" +
                "\t\t}\n" +
                "\t\t/* UGC NET CSS END */ \n" +
                "\t\t\n" +
                "\t</style>\n" +
                "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-AMS_HTML'></script><script type='text/javascript'>MathJax.Hub.Config({messageStyle: 'none',tex2jax: {preview: 'none'},showMathMenu:false})</script><script type='text/javascript'>MathJax.Hub.Register.StartupHook('End', function(){document.getElementById('hiddenDiv').style.display='block'})</script></head>\n" +
                "\n" +
                "<body>\n" +
                "\t<div class=\"blog-container\" id='hiddenDiv' style='display:none'>\n" +
                "\t\t<div class=\"blog-padding-android\">" + solution + "</div>\n" +
                "\t\t\t\n" +
                "\t\t\t\n" +
                "\t\t\t\n" +
                "\t</div>\n" +
                "\t<script type='text/javascript'>if(!window.MathJax)document.getElementById('hiddenDiv').style.display='block'</script>\n" +
                "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                "</body>\n" +
                "</html>";
        // This is the same MathJax-or-plain choice as in loadWebviewData. On the MathJax page the
        // content stays hidden until MathJax finishes starting up, or shows at once when MathJax
        // could not be loaded.
        if (isChromeInstalledAndVersionGreaterThanEqualsTo80() == true){
            // Encoded as Base64 like the other pages, so '#' and '%' in TeX markup reach the page
            // intact.
            String data = Base64.encodeToString(webData.getBytes(),Base64.DEFAULT);
            webview.loadData(data, "text/html; charset=UTF-8", "base64");
        }
        else {
            // Fallback page: the same head and styles but no MathJax scripts and no hidden div, so
            // the content shows as soon as it loads, with any TeX left as source text.
            String newwebData =  "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "\t<title>Single Post</title>\n" +
                    "\t<meta name=\"description\" content=\"\">\n" +
                    "\n" +
                    "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                    "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                    "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                    "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                    "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                    "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                    "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                    "\t<style type=\"text/css\">\n" +
                    "\t\tbody {\n" +
                    "    \t\tcolor: #22292d;\n" +
                    "\t\t    background-color: transparent;\n" +
                    "\t\t    overflow-x: hidden;\n" +
                    "    \t}\n" +
                    "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                    "\t\ta:focus, a:hover{\n" +
                    "\t\t    color: #007fb2;\n" +
                    "\t\t    text-decoration: none;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-container {\n" +
                    "\t\t    background-color: transparent;\n" +
                    "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                    "\t\t    border-top: 1px solid #efefef;\n" +
                    "\t\t    border-right: 1px solid #efefef;\n" +
                    "\t\t    border-bottom: 0 solid #efefef;\n" +
                    "\t\t    border-left: 1px solid #efefef;*/\n" +
                    "/*\t\t    border: 1px solid red;*/\n" +
                    "\t\t    margin-bottom: 0;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-padding-android {\n" +
                    "\t\t    padding: 0;\n" +
                    "\t\t}\n" +
                    "\t\t.p-font {\n" +
                    "\t\t    margin-bottom: 0!important;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-padding-android p img{\n" +
                    "\t\t    height: auto;\n" +
                    "\t\t    max-width: 100%;\n" +
                    "\t\t}\n" +
                    "\t\t.aligncenter {\n" +
                    "\t\t    display: block;\n" +
                    "\t\t    margin-left: auto;\n" +
                    "\t\t    margin-right: auto;\n" +
                    "\t\t} \n" +
                    "\n" +
                    "\t\t.blog-container img { \n" +
                    "\t\t\tmax-width: 100%;\n" +
                    "\t\t} \n" +
                    "\t\t/* Table CSS Start */\n" +
                    "\t\ttable {\n" +
                    "\t\t    margin: 0 0 1.5em;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    border-collapse: collapse;\n" +
                    "\t\t}\n" +
                    "\t\ttd, th {\n" +
                    "\t\t    text-align: left;\n" +
                    "\t\t    padding: 0.6666em 1em;\n" +
                    "\t\t    border: 1px solid #e5e5e5;\n" +
                    "\t\t}\n" +
                    "\t\tcaption, th, td {\n" +
                    "\t\t    font-weight: normal;\n" +
                    "\t\t    text-align: left;\n" +
                    "\t\t}\n" +
                    "\t\tstrong, b {\n" +
                    "\t\t    font-weight: bold;\n" +
                    "\t\t    color: inherit;\n" +
                    "\t\t}\n" +
                    "\t\t/* Table CSS End */\n" +
                    "\n" +
                    "\n" +
                    "\t\t@media(min-width:1200px){\n" +
                    "\t\t    .container{\n" +
                    "\t\t        max-width: 1170px;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\n" +
                    "\t\t/* UGC NET CSS START */\n" +
                    "\t\t.c-header {\n" +
                    "\t\t    font-size: 20px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #fff;\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    background-repeat: repeat-x;\n" +
                    "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                    "\t\t}\n" +
                    "\t\t.c-header-inner {\n" +
                    "\t\t    background: #d7e5ee;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t}\n" +
                    "\t\t.c-highlights-list {\n" +
                    "\t\t    margin-top: 10px;\n" +
                    "\t\t    color: #5a6368;\n" +
                    "\t\t    margin-left: 54px;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t    font-size: 14px;\n" +
                    "\t\t    text-indent: -0.7em;\n" +
                    "\t\t    font-weight: 400;\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-section {\n" +
                    "\t\t    padding: 6px;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 95%;\n" +
                    "\t\t    display: block;\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-name {\n" +
                    "\t\t    font-weight: normal;\n" +
                    "\t\t    color: #037aa6;\n" +
                    "\t\t}\n" +
                    "\t\t.lh200 {\n" +
                    "\t\t    line-height: 200%;\n" +
                    "\t\t}\n" +
                    "\t\t.c-header-content {\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    font-size: 18px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #037aa6 !important;\n" +
                    "\t\t    font-weight: 600;\n" +
                    "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                    "\t\t}\n" +
                    "\t\t.clear-bottom-border {\n" +
                    "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t    height: 1px;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    margin-right: 15px;\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 240px){\n" +
                    "\t\t\t.xs15{\n" +
                    "\t\t\t\tfont-size: 15px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 480px){\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 768px){\n" +
                    "\t\t\t.sm16{\n" +
                    "\t\t\t\tfont-size: 16px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 992px){\n" +
                    "\t\t\t.md18 {\n" +
                    "\t\t\t    font-size: 18px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 25px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 14px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 1200px){\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 6px 26px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 15px;\n" +
                    "\t\t        font-weight: normal;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-btn a:hover, \n" +
                    "\t\t.c-course-btn a:focus {\n" +
                    "\t\t    background: #3f8e04;\n" +
                    "\t\t    color: #fff !important;\n" +
                    "\t\t    text-decoration: none !important;\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 480px){\n" +
                    "\t\t    .c-course-btn a:hover, \n" +
                    "\t\t    .c-course-btn a:active, \n" +
                    "\t\t    .c-course-btn a:focus {\n" +
                    "\t\t        background: #3f8e04;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        text-decoration: none !important;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t.c-footer {\n" +
                    "\t\t    font-size: 18px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #fff;\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    background-repeat: repeat-x;\n" +
                    "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                    "\t\t}\n" +
                    "\t\t.c-click {\n" +
                    "\t\t    display: inline-block;\n" +
                    "\t\t}\n" +
                    "\t\t.c-click a {\n" +
                    "\t\t    font-size: 20px;\n" +
                    "\t\t    margin-left: 10px;\n" +
                    "\t\t    text-decoration: none;\n" +
                    "\t\t    color: #fff !important;\n" +
                    "\t\t}\n" +
                    "\t\t/* UGC NET CSS END */ \n" +
                    "\t\t\n" +
                    "\t</style>\n" +
                    "</head>\n" +
                    "\n" +
                    "<body>\n" +
                    "\t<div class=\"blog-container\">\n" +
                    "\t\t<div class=\"blog-padding-android\">" + solution + "</div>\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t</div>\n" +
                    "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                    "</body>\n" +
                    "</html>";
            // Encoded and loaded the same way as the MathJax page.
            String data = Base64.encodeToString(newwebData.getBytes(),Base64.DEFAULT);
            webview.loadData(data, "text/html; charset=UTF-8", "base64");
        }
        // The background resource and the layer type are applied after whichever page was chosen
        // has been loaded, so they do not depend on the branch.
        webview.setBackgroundResource(R.color.transparent);
        webview.setLayerType(1,null);
    }

    /**
     * Same WebView setup and link absorption as isMathEquation, but with no browser check and no
     * MathJax: the data string is placed in the plain styled page and loaded at once.
     */
    public void isHtml(WebView webview, String data) {
        // INVISIBLE until onPageFinished, as in the other loaders.
        webview.setVisibility(View.INVISIBLE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webview.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is absorbed here too, so nothing inside this page can navigate.
                return true;
            }
        });
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        // Plain styled page. The data is inserted raw into the inner div, so it is parsed as
        // markup and not shown as literal text.
        String webData =  "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title>Single Post</title>\n" +
                "\t<meta name=\"description\" content=\"\">\n" +
                "\n" +
                "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                "\t<style type=\"text/css\">\n" +
                "\t\tbody {\n" +
                "    \t\tcolor: #22292d;\n" +
                "\t\t    background-color: transparent;\n" +
                "\t\t    overflow-x: hidden;\n" +
                "    \t}\n" +
                "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                "\t\ta:focus, a:hover{\n" +
                "\t\t    color: #007fb2;\n" +
                "\t\t    text-decoration: none;\n" +
                "\t\t}\n" +
                "\t\t.blog-container {\n" +
                "\t\t    background-color: transparent;\n" +
                "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                "\t\t    border-top: 1px solid #efefef;\n" +
                "\t\t    border-right: 1px solid #efefef;\n" +
                "\t\t    border-bottom: 0 solid #efefef;\n" +
                "\t\t    border-left: 1px solid #efefef;*/\n" +
                "/*\t\t    border: 1px solid red;*/\n" +
                "\t\t    margin-bottom: 0;\n" +
                "\t\t}\n" +
                "\t\t.blog-padding-android {\n" +
                "\t\t    padding: 0;\n" +
                "\t\t}\n" +
                "\t\t.p-font {\n" +
                "\t\t    margin-bottom: 0!important;\n" +
                "\t\t}\n" +
                "\t\t.blog-padding-android p img{\n" +
                "\t\t    height: auto;\n" +
                "\t\t    max-width: 100%;\n" +
                "\t\t}\n" +
                "\t\t.aligncenter {\n" +
                "\t\t    display: block;\n" +
                "\t\t    margin-left: auto;\n" +
                "\t\t    margin-right: auto;\n" +
                "\t\t} \n" +
                "\n" +
                "\t\t.blog-container img { \n" +
                "\t\t\tmax-width: 100%;\n" +
                "\t\t} \n" +
                "\t\t/* Table CSS Start */\n" +
                "\t\ttable {\n" +
                "\t\t    margin: 0 0 1.5em;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    border-collapse: collapse;\n" +
                "\t\t}\n" +
                "\t\ttd, th {\n" +
                "\t\t    text-align: left;\n" +
                "\t\t    padding: 0.6666em 1em;\n" +
                "\t\t    border: 1px solid #e5e5e5;\n" +
                "\t\t}\n" +
                "\t\tcaption, th, td {\n" +
                "\t\t    font-weight: normal;\n" +
                "\t\t    text-align: left;\n" +
                "\t\t}\n" +
                "\t\tstrong, b {\n" +
                "\t\t    font-weight: bold;\n" +
                "\t\t    color: inherit;\n" +
                "\t\t}\n" +
                "\t\t/* Table CSS End */\n" +
                "\n" +
                "\n" +
                "\t\t@media(min-width:1200px){\n" +
                "\t\t    .container{\n" +
                "\t\t        max-width: 1170px;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\n" +
                "\t\t/* UGC NET CSS START */\n" +
                "\t\t.c-header {\n" +
                "\t\t    font-size: 20px;\n" +
                "\t\t    text-align: center;\n" +
                "\t\t    color: #fff;\n" +
                "\t\t    padding: 15px 0;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    background-repeat: repeat-x;\n" +
                "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                "\t\t}\n" +
                "\t\t.c-header-inner {\n" +
                "\t\t    background: #d7e5ee;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    clear: both;\n" +
                "\t\t}\n" +
                "\t\t.c-highlights-list {\n" +
                "\t\t    margin-top: 10px;\n" +
                "\t\t    color: #5a6368;\n" +
                "\t\t    margin-left: 54px;\n" +
                "\t\t    clear: both;\n" +
                "\t\t    font-size: 14px;\n" +
                "\t\t    text-indent: -0.7em;\n" +
                "\t\t    font-weight: 400;\n" +
                "\t\t}\n" +
                "\t\t.c-course-section {\n" +
                "\t\t    padding: 6px;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 95%;\n" +
                "\t\t    display: block;\n" +
                "\t\t}\n" +
                "\t\t.c-course-name {\n" +
                "\t\t    font-weight: normal;\n" +
                "\t\t    color: #037aa6;\n" +
                "\t\t}\n" +
                "\t\t.lh200 {\n" +
                "\t\t    line-height: 200%;\n" +
                "\t\t}\n" +
                "\t\t.c-header-content {\n" +
                "\t\t    padding: 15px 0;\n" +
                "\t\t    font-size: 18px;\n" +
                "\t\t    text-align: center;\n" +
                "\t\t    color: #037aa6 !important;\n" +
                "\t\t    font-weight: 600;\n" +
                "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                "\t\t}\n" +
                "\t\t.clear-bottom-border {\n" +
                "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                "\t\t    clear: both;\n" +
                "\t\t    height: 1px;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    float: left;\n" +
                "\t\t    margin-right: 15px;\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 240px){\n" +
                "\t\t\t.xs15{\n" +
                "\t\t\t\tfont-size: 15px;\n" +
                "\t\t\t}\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 20px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 13px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 480px){\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 20px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 13px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 768px){\n" +
                "\t\t\t.sm16{\n" +
                "\t\t\t\tfont-size: 16px;\n" +
                "\t\t\t}\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 20px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 13px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 992px){\n" +
                "\t\t\t.md18 {\n" +
                "\t\t\t    font-size: 18px;\n" +
                "\t\t\t}\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 8px 25px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 14px;\n" +
                "\t\t        font-weight: 500;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 1200px){\n" +
                "\t\t    .c-course-btn a {\n" +
                "\t\t        background: #47a004;\n" +
                "\t\t        padding: 6px 26px;\n" +
                "\t\t        text-align: center;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        border-radius: 5px;\n" +
                "\t\t        text-decoration: none;\n" +
                "\t\t        float: right;\n" +
                "\t\t        font-size: 15px;\n" +
                "\t\t        font-weight: normal;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t.c-course-btn a:hover, \n" +
                "\t\t.c-course-btn a:focus {\n" +
                "\t\t    background: #3f8e04;\n" +
                "\t\t    color: #fff !important;\n" +
                "\t\t    text-decoration: none !important;\n" +
                "\t\t}\n" +
                "\t\t@media (min-width: 480px){\n" +
                "\t\t    .c-course-btn a:hover, \n" +
                "\t\t    .c-course-btn a:active, \n" +
                "\t\t    .c-course-btn a:focus {\n" +
                "\t\t        background: #3f8e04;\n" +
                "\t\t        color: #fff !important;\n" +
                "\t\t        text-decoration: none !important;\n" +
                "\t\t    }\n" +
                "\t\t}\n" +
                "\t\t.c-footer {\n" +
                "\t\t    font-size: 18px;\n" +
                "\t\t    text-align: center;\n" +
                "\t\t    color: #fff;\n" +
                "\t\t    padding: 15px 0;\n" +
                "\t\t    float: left;\n" +
                "\t\t    width: 100%;\n" +
                "\t\t    background-repeat: repeat-x;\n" +
                "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                "\t\t}\n" +
                "\t\t.c-click {\n" +
                "\t\t    display: inline-block;\n" +
                "\t\t}\n" +
                "\t\t.c-click a {\n" +
                "\t\t    font-size: 20px;\n" +
                "\t\t    margin-left: 10px;\n" +
                "\t\t    text-decoration: none;\n" +
                "\t\t    color: #fff !important;\n" +
                "\t\t}\n" +
                "\t\t/* UGC NET CSS END */ \n" +
                "\t\t\n" +
                "\t</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "\t<div class=\"blog-container\">\n" +
                "\t\t<div class=\"blog-padding-android\">" + data + "</div>\n" +
                "\t\t\t\n" +
                "\t\t\t\n" +
                "\t\t\t\n" +
                "\t</div>\n" +
                "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                "</body>\n" +
                "</html>";
        // Base64 encoding with UTF-8 declared in the MIME type, as for every other page in this
        // class.
        String html = Base64.encodeToString(webData.getBytes(), Base64.DEFAULT);
        webview.loadData(html, "text/html; charset=UTF-8", "base64");
        // The background and the layer type are applied after loadData, in the same order as in
        // isMathEquation.
        webview.setBackgroundResource(R.color.transparent);
        webview.setLayerType(1,null);
    }

    /**
     * Loads only the first attachment of the list into imageView. The list must be non-empty
     * because get(0) throws on an empty list; the callers in onCreate and renderSolution both
     * check size() > 0 first.
     */
    public void showQuizImage(List<SclPostAttachmentsCO> attachmentList, ImageView imageView) {
        SclPostAttachmentsCO firstObject = attachmentList.get(0);
        // dontTransform stops Glide from applying a transformation, such as one derived from the
        // ImageView's scale type, and the same drawable covers both loading and failure.
        GlideApp.with(this)
                .load(AppUtilities.getSclPostAttachmentType(firstObject))
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .dontTransform()
                .into(imageView);
    }

    /**
     * The switch on the list size has no cases, so the method returns without touching
     * recyclerView for any size, although a null list still throws when size() is called.
     */
    public void showAttachmentGrid(List<SclPostAttachmentsCO> attachmentCOList, AsymmetricRecyclerView recyclerView) {
        switch (attachmentCOList.size()){

        }
    }

    /**
     * Builds the solution page and loads it into wvQuetionSolution, which must already be bound.
     * The math flag picks the MathJax page, or the plain fallback when the browser check fails;
     * otherwise the HTML flag picks the plain page; with neither flag set, nothing is loaded.
     * Unlike isMathEquation and isHtml, its clients route links instead of absorbing them.
     */
    public void loadWebviewData() {
        // Same flag order as renderSolution, so the branch taken here matches the one that made
        // the call.
        if (sclQuizQuestionsCO.isMathEquationSolution.equalsIgnoreCase("1")) {
            // Kept INVISIBLE until onPageFinished makes it visible.
            wvQuetionSolution.setVisibility(View.INVISIBLE);
            // Both callbacks read the field when they run, so they act on whatever WebView the
            // field holds at that moment.
            wvQuetionSolution.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    wvQuetionSolution.setVisibility(View.VISIBLE);
                }

                // Article links open in-app, all other links in an external viewer
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A substring test: any URL that contains the article prefix anywhere, even
                    // inside a query string, opens SinglePost in the app.
                    if (url.contains("https://articles.example")){
                        // The slug is everything after the last '/': a path ending in
                        // "/topics/intro-sets" gives "intro-sets", and a URL ending in '/' gives
                        // an empty slug. The full URL is passed as well, under htmlLink.
                        String slug = url.substring(url.lastIndexOf("/")+1, url.length());
                        // The intent is built with the application context but started through
                        // this activity's startActivity, so SinglePost opens from this activity.
                        Context context = AppController.getInstance().getApplicationContext();
                        Intent intent = new Intent(context, SinglePost.class);
                        intent.putExtra("slug",slug);
                        intent.putExtra("htmlLink",url);
                        startActivity(intent);
                    } else {
                        // If no installed app can handle the URL or its scheme, startActivity
                        // throws ActivityNotFoundException, which is caught and the tap ignored.
                        try {
                            view.getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                    // Returns true in both cases, so the WebView itself never leaves the solution
                    // page.
                    return true;
                }
            });
            // Transparent background, and JavaScript on, because both the MathJax scripts and the
            // reveal script need it.
            wvQuetionSolution.setBackgroundColor(Color.TRANSPARENT);
            wvQuetionSolution.getSettings().setJavaScriptEnabled(true);
            wvQuetionSolution.getSettings().setAppCacheEnabled(true);

                    // On the MathJax page, the content div starts as display:none and MathJax's
                    // 'End' startup hook sets it to block, so TeX never shows as source. If the
                    // MathJax script cannot be fetched, a script after the div shows it at once,
                    // with the TeX as source. The solution
                    // is concatenated into the markup unescaped, so it is parsed as HTML, and a
                    // null solution renders as the word "null".
                    String webData = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "\t<title>Single Post</title>\n" +
                    "\t<meta name=\"description\" content=\"\">\n" +
                    "\n" +
                    "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                    "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                    "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                    "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                    "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                    "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                    "\n" +
                    "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>" +
                    "\t<style type=\"text/css\">\n" +
                    "\t\tbody {\n" +
                    "    \t\tcolor: #22292d;\n" +
                    "\t\t    background-color: transparent;\n" +
                    "\t\t    overflow-x: hidden;\n" +
                    "    \t}\n" +
                    "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                    "\t\ta:focus, a:hover{\n" +
                    "\t\t    color: #007fb2;\n" +
                    "\t\t    text-decoration: none;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-container {\n" +
                    "\t\t    background-color: transparent;\n" +
                    "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                    "\t\t    border-top: 1px solid #efefef;\n" +
                    "\t\t    border-right: 1px solid #efefef;\n" +
                    "\t\t    border-bottom: 0 solid #efefef;\n" +
                    "\t\t    border-left: 1px solid #efefef;*/\n" +
                    "/*\t\t    border: 1px solid red;*/\n" +
                    "\t\t    margin-bottom: 0;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-padding-android {\n" +
                    "\t\t    padding: 0;\n" +
                    "\t\t}\n" +
                    "\t\t.p-font {\n" +
                    "\t\t    margin-bottom: 0!important;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-padding-android p img{\n" +
                    "\t\t    height: auto;\n" +
                    "\t\t    max-width: 100%;\n" +
                    "\t\t}\n" +
                    "\t\t.aligncenter {\n" +
                    "\t\t    display: block;\n" +
                    "\t\t    margin-left: auto;\n" +
                    "\t\t    margin-right: auto;\n" +
                    "\t\t} \n" +
                    "\n" +
                    "\t\t.blog-container img { \n" +
                    "\t\t\tmax-width: 100%;\n" +
                    "\t\t} \n" +
                    "\t\t/* Table CSS Start */\n" +
                    "\t\ttable {\n" +
                    "\t\t    margin: 0 0 1.5em;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    border-collapse: collapse;\n" +
                    "\t\t}\n" +
                    "\t\ttd, th {\n" +
                    "\t\t    text-align: left;\n" +
                    "\t\t    padding: 0.6666em 1em;\n" +
                    "\t\t    border: 1px solid #e5e5e5;\n" +
                    "\t\t}\n" +
                    "\t\tcaption, th, td {\n" +
                    "\t\t    font-weight: normal;\n" +
                    "\t\t    text-align: left;\n" +
                    "\t\t}\n" +
                    "\t\tstrong, b {\n" +
                    "\t\t    font-weight: bold;\n" +
                    "\t\t    color: inherit;\n" +
                    "\t\t}\n" +
                    "\t\t/* Table CSS End */\n" +
                    "\n" +
                    "\n" +
                    "\t\t@media(min-width:1200px){\n" +
                    "\t\t    .container{\n" +
                    "\t\t        max-width: 1170px;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\n" +
                    "\t\t/* UGC NET CSS START */\n" +
                    "\t\t.c-header {\n" +
                    "\t\t    font-size: 20px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #fff;\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    background-repeat: repeat-x;\n" +
                    "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                    "\t\t}\n" +
                    "\t\t.c-header-inner {\n" +
                    "\t\t    background: #d7e5ee;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t}\n" +
                    "\t\t.c-highlights-list {\n" +
                    "\t\t    margin-top: 10px;\n" +
                    "\t\t    color: #5a6368;\n" +
                    "\t\t    margin-left: 54px;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t    font-size: 14px;\n" +
                    "\t\t    text-indent: -0.7em;\n" +
                    "\t\t    font-weight: 400;\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-section {\n" +
                    "\t\t    padding: 6px;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 95%;\n" +
                    "\t\t    display: block;\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-name {\n" +
                    "\t\t    font-weight: normal;\n" +
                    "\t\t    color: #037aa6;\n" +
                    "\t\t}\n" +
                    "\t\t.lh200 {\n" +
                    "\t\t    line-height: 200%;\n" +
                    "\t\t}\n" +
                    "\t\t.c-header-content {\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    font-size: 18px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #037aa6 !important;\n" +
                    "\t\t    font-weight: 600;\n" +
                    "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                    "\t\t}\n" +
                    "\t\t.clear-bottom-border {\n" +
                    "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t    height: 1px;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    margin-right: 15px;\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 240px){\n" +
                    "\t\t\t.xs15{\n" +
                    "\t\t\t\tfont-size: 15px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 480px){\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 768px){\n" +
                    "\t\t\t.sm16{\n" +
                    "\t\t\t\tfont-size: 16px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 992px){\n" +
                    "\t\t\t.md18 {\n" +
                    "\t\t\t    font-size: 18px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 25px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 14px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 1200px){\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 6px 26px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 15px;\n" +
                    "\t\t        font-weight: normal;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-btn a:hover, \n" +
                    "\t\t.c-course-btn a:focus {\n" +
                    "\t\t    background: #3f8e04;\n" +
                    "\t\t    color: #fff !important;\n" +
                    "\t\t    text-decoration: none !important;\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 480px){\n" +
                    "\t\t    .c-course-btn a:hover, \n" +
                    "\t\t    .c-course-btn a:active, \n" +
                    "\t\t    .c-course-btn a:focus {\n" +
                    "\t\t        background: #3f8e04;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        text-decoration: none !important;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t.c-footer {\n" +
                    "\t\t    font-size: 18px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #fff;\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    background-repeat: repeat-x;\n" +
                    "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                    "\t\t}\n" +
                    "\t\t.c-click {\n" +
                    "\t\t    display: inline-block;\n" +
                    "\t\t}\n" +
                    "\t\t.c-click a {\n" +
                    "\t\t    font-size: 20px;\n" +
                    "\t\t    margin-left: 10px;\n" +
                    "\t\t    text-decoration: none;\n" +
                    "\t\t    color: #fff !important;\n" +
                    "\t\t}\n" +
                    "\t\t/* UGC NET CSS END */ \n" +
                    "\t\t\n" +
                    "\t</style>\n" +
                    "<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-AMS_HTML'></script><script type='text/javascript'>MathJax.Hub.Config({messageStyle: 'none',tex2jax: {preview: 'none'},showMathMenu:false})</script><script type='text/javascript'>MathJax.Hub.Register.StartupHook('End', function(){document.getElementById('hiddenDiv').style.display='block'})</script></head>\n" +
                    "\n" +
                    "<body>\n" +
                    "\t<div class=\"blog-container\" id='hiddenDiv' style='display:none'>\n" +
                    "\t\t<div class=\"blog-padding-android\">" + sclQuizQuestionsCO.solution + "</div>\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t</div>\n" +
                    "\t<script type='text/javascript'>if(!window.MathJax)document.getElementById('hiddenDiv').style.display='block'</script>\n" +
                    "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                    "</body>\n" +
                    "</html>";
            // The browser check picks between the MathJax page and the fallback. It runs after the
            // MathJax markup has been built, so that string goes unused when the check fails.
            if (isChromeInstalledAndVersionGreaterThanEqualsTo80() == true){
                // The MathJax page is encoded and loaded; its content stays hidden until MathJax's
                // End hook reveals it.
                String data = Base64.encodeToString(webData.getBytes(),Base64.DEFAULT);
                wvQuetionSolution.loadData(data, "text/html; charset=UTF-8", "base64");
            }
            else {
                // Fallback with no math scripts: the content div is visible from the start, and
                // the solution shows with its TeX as source.
                String newwebData =  "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "\t<title>Single Post</title>\n" +
                        "\t<meta name=\"description\" content=\"\">\n" +
                        "\n" +
                        "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                        "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                        "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                        "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                        "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                        "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                        "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                        "\t<style type=\"text/css\">\n" +
                        "\t\tbody {\n" +
                        "    \t\tcolor: #22292d;\n" +
                        "\t\t    background-color: transparent;\n" +
                        "\t\t    overflow-x: hidden;\n" +
                        "    \t}\n" +
                        "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                        "\t\ta:focus, a:hover{\n" +
                        "\t\t    color: #007fb2;\n" +
                        "\t\t    text-decoration: none;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-container {\n" +
                        "\t\t    background-color: transparent;\n" +
                        "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                        "\t\t    border-top: 1px solid #efefef;\n" +
                        "\t\t    border-right: 1px solid #efefef;\n" +
                        "\t\t    border-bottom: 0 solid #efefef;\n" +
                        "\t\t    border-left: 1px solid #efefef;*/\n" +
                        "/*\t\t    border: 1px solid red;*/\n" +
                        "\t\t    margin-bottom: 0;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-padding-android {\n" +
                        "\t\t    padding: 0;\n" +
                        "\t\t}\n" +
                        "\t\t.p-font {\n" +
                        "\t\t    margin-bottom: 0!important;\n" +
                        "\t\t}\n" +
                        "\t\t.blog-padding-android p img{\n" +
                        "\t\t    height: auto;\n" +
                        "\t\t    max-width: 100%;\n" +
                        "\t\t}\n" +
                        "\t\t.aligncenter {\n" +
                        "\t\t    display: block;\n" +
                        "\t\t    margin-left: auto;\n" +
                        "\t\t    margin-right: auto;\n" +
                        "\t\t} \n" +
                        "\n" +
                        "\t\t.blog-container img { \n" +
                        "\t\t\tmax-width: 100%;\n" +
                        "\t\t} \n" +
                        "\t\t/* Table CSS Start */\n" +
                        "\t\ttable {\n" +
                        "\t\t    margin: 0 0 1.5em;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    border-collapse: collapse;\n" +
                        "\t\t}\n" +
                        "\t\ttd, th {\n" +
                        "\t\t    text-align: left;\n" +
                        "\t\t    padding: 0.6666em 1em;\n" +
                        "\t\t    border: 1px solid #e5e5e5;\n" +
                        "\t\t}\n" +
                        "\t\tcaption, th, td {\n" +
                        "\t\t    font-weight: normal;\n" +
                        "\t\t    text-align: left;\n" +
                        "\t\t}\n" +
                        "\t\tstrong, b {\n" +
                        "\t\t    font-weight: bold;\n" +
                        "\t\t    color: inherit;\n" +
                        "\t\t}\n" +
                        "\t\t/* Table CSS End */\n" +
                        "\n" +
                        "\n" +
                        "\t\t@media(min-width:1200px){\n" +
                        "\t\t    .container{\n" +
                        "\t\t        max-width: 1170px;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\n" +
                        "\t\t/* UGC NET CSS START */\n" +
                        "\t\t.c-header {\n" +
                        "\t\t    font-size: 20px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #fff;\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    background-repeat: repeat-x;\n" +
                        "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                        "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                        "\t\t}\n" +
                        "\t\t.c-header-inner {\n" +
                        "\t\t    background: #d7e5ee;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t}\n" +
                        "\t\t.c-highlights-list {\n" +
                        "\t\t    margin-top: 10px;\n" +
                        "\t\t    color: #5a6368;\n" +
                        "\t\t    margin-left: 54px;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t    font-size: 14px;\n" +
                        "\t\t    text-indent: -0.7em;\n" +
                        "\t\t    font-weight: 400;\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-section {\n" +
                        "\t\t    padding: 6px;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 95%;\n" +
                        "\t\t    display: block;\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-name {\n" +
                        "\t\t    font-weight: normal;\n" +
                        "\t\t    color: #037aa6;\n" +
                        "\t\t}\n" +
                        "\t\t.lh200 {\n" +
                        "\t\t    line-height: 200%;\n" +
                        "\t\t}\n" +
                        "\t\t.c-header-content {\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    font-size: 18px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #037aa6 !important;\n" +
                        "\t\t    font-weight: 600;\n" +
                        "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                        "\t\t}\n" +
                        "\t\t.clear-bottom-border {\n" +
                        "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                        "\t\t    clear: both;\n" +
                        "\t\t    height: 1px;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    margin-right: 15px;\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 240px){\n" +
                        "\t\t\t.xs15{\n" +
                        "\t\t\t\tfont-size: 15px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 480px){\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 768px){\n" +
                        "\t\t\t.sm16{\n" +
                        "\t\t\t\tfont-size: 16px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 20px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 13px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 992px){\n" +
                        "\t\t\t.md18 {\n" +
                        "\t\t\t    font-size: 18px;\n" +
                        "\t\t\t}\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 8px 25px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 14px;\n" +
                        "\t\t        font-weight: 500;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 1200px){\n" +
                        "\t\t    .c-course-btn a {\n" +
                        "\t\t        background: #47a004;\n" +
                        "\t\t        padding: 6px 26px;\n" +
                        "\t\t        text-align: center;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        border-radius: 5px;\n" +
                        "\t\t        text-decoration: none;\n" +
                        "\t\t        float: right;\n" +
                        "\t\t        font-size: 15px;\n" +
                        "\t\t        font-weight: normal;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t.c-course-btn a:hover, \n" +
                        "\t\t.c-course-btn a:focus {\n" +
                        "\t\t    background: #3f8e04;\n" +
                        "\t\t    color: #fff !important;\n" +
                        "\t\t    text-decoration: none !important;\n" +
                        "\t\t}\n" +
                        "\t\t@media (min-width: 480px){\n" +
                        "\t\t    .c-course-btn a:hover, \n" +
                        "\t\t    .c-course-btn a:active, \n" +
                        "\t\t    .c-course-btn a:focus {\n" +
                        "\t\t        background: #3f8e04;\n" +
                        "\t\t        color: #fff !important;\n" +
                        "\t\t        text-decoration: none !important;\n" +
                        "\t\t    }\n" +
                        "\t\t}\n" +
                        "\t\t.c-footer {\n" +
                        "\t\t    font-size: 18px;\n" +
                        "\t\t    text-align: center;\n" +
                        "\t\t    color: #fff;\n" +
                        "\t\t    padding: 15px 0;\n" +
                        "\t\t    float: left;\n" +
                        "\t\t    width: 100%;\n" +
                        "\t\t    background-repeat: repeat-x;\n" +
                        "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                        "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                        "\t\t}\n" +
                        "\t\t.c-click {\n" +
                        "\t\t    display: inline-block;\n" +
                        "\t\t}\n" +
                        "\t\t.c-click a {\n" +
                        "\t\t    font-size: 20px;\n" +
                        "\t\t    margin-left: 10px;\n" +
                        "\t\t    text-decoration: none;\n" +
                        "\t\t    color: #fff !important;\n" +
                        "\t\t}\n" +
                        "\t\t/* UGC NET CSS END */ \n" +
                        "\t\t\n" +
                        "\t</style>\n" +
                        "</head>\n" +
                        "\n" +
                        "<body>\n" +
                        "\t<div class=\"blog-container\">\n" +
                        "\t\t<div class=\"blog-padding-android\">" + sclQuizQuestionsCO.solution + "</div>\n" +
                        "\t\t\t\n" +
                        "\t\t\t\n" +
                        "\t\t\t\n" +
                        "\t</div>\n" +
                        "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                        "</body>\n" +
                        "</html>";
                // Loaded directly; unlike isMathEquation, no background resource or layer type is
                // set afterwards.
                String newdata = Base64.encodeToString(newwebData.getBytes(),Base64.DEFAULT);
                wvQuetionSolution.loadData(newdata, "text/html; charset=UTF-8", "base64");
            }
        } else
        if (sclQuizQuestionsCO.isHtmlSolution.equalsIgnoreCase("1")) {
            // HTML solution path: the same reveal on finish and the same link routing as the math
            // path, but no browser check and no MathJax.
            wvQuetionSolution.setVisibility(View.INVISIBLE);
            // A new client replaces any client set earlier on this WebView.
            wvQuetionSolution.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    wvQuetionSolution.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Same substring routing as the math branch: article links open SinglePost
                    // with the slug after the last '/', and other links go to an ACTION_VIEW
                    // intent.
                    if (url.contains("https://articles.example")){
                        String slug = url.substring(url.lastIndexOf("/")+1, url.length());
                        Context context = AppController.getInstance().getApplicationContext();
                        Intent intent = new Intent(context, SinglePost.class);
                        intent.putExtra("slug",slug);
                        intent.putExtra("htmlLink",url);
                        startActivity(intent);
                    } else {
                        try {
                            // If no app can handle the URL, ActivityNotFoundException is caught
                            // and the tap is ignored, as in the math branch.
                            view.getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                    // Returning true keeps the WebView on the solution page for every link.
                    return true;
                }
            });
            wvQuetionSolution.setBackgroundColor(Color.TRANSPARENT);
            wvQuetionSolution.getSettings().setJavaScriptEnabled(true);
            wvQuetionSolution.getSettings().setAppCacheEnabled(true);

            // Plain styled page with the solution inserted raw into the inner div. No MathJax
            // script is included, so any TeX stays as written.
            String webData = "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "\t<title>Single Post</title>\n" +
                    "\t<meta name=\"description\" content=\"\">\n" +
                    "\n" +
                    "\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n" +
                    "\t <meta name=\"format-detection\" content=\"telephone=no\">\n" +
                    "\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                    "\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n" +
                    "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n" +
                    "\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n" +
                    "<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n" +
                    "\t<style type=\"text/css\">\n" +
                    "\t\tbody {\n" +
                    "    \t\tcolor: #22292d;\n" +
                    "\t\t    background-color: transparent;\n" +
                    "\t\t    overflow-x: hidden;\n" +
                    "    \t}\n" +
                    "    \ta{text-decoration: none;color: #0a7aa7;}\n" +
                    "\t\ta:focus, a:hover{\n" +
                    "\t\t    color: #007fb2;\n" +
                    "\t\t    text-decoration: none;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-container {\n" +
                    "\t\t    background-color: transparent;\n" +
                    "\t\t    /*border-radius: 5px 5px 0 0;\n" +
                    "\t\t    border-top: 1px solid #efefef;\n" +
                    "\t\t    border-right: 1px solid #efefef;\n" +
                    "\t\t    border-bottom: 0 solid #efefef;\n" +
                    "\t\t    border-left: 1px solid #efefef;*/\n" +
                    "/*\t\t    border: 1px solid red;*/\n" +
                    "\t\t    margin-bottom: 0;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-padding-android {\n" +
                    "\t\t    padding: 0;\n" +
                    "\t\t}\n" +
                    "\t\t.p-font {\n" +
                    "\t\t    margin-bottom: 0!important;\n" +
                    "\t\t}\n" +
                    "\t\t.blog-padding-android p img{\n" +
                    "\t\t    height: auto;\n" +
                    "\t\t    max-width: 100%;\n" +
                    "\t\t}\n" +
                    "\t\t.aligncenter {\n" +
                    "\t\t    display: block;\n" +
                    "\t\t    margin-left: auto;\n" +
                    "\t\t    margin-right: auto;\n" +
                    "\t\t} \n" +
                    "\n" +
                    "\t\t.blog-container img { \n" +
                    "\t\t\tmax-width: 100%;\n" +
                    "\t\t} \n" +
                    "\t\t/* Table CSS Start */\n" +
                    "\t\ttable {\n" +
                    "\t\t    margin: 0 0 1.5em;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    border-collapse: collapse;\n" +
                    "\t\t}\n" +
                    "\t\ttd, th {\n" +
                    "\t\t    text-align: left;\n" +
                    "\t\t    padding: 0.6666em 1em;\n" +
                    "\t\t    border: 1px solid #e5e5e5;\n" +
                    "\t\t}\n" +
                    "\t\tcaption, th, td {\n" +
                    "\t\t    font-weight: normal;\n" +
                    "\t\t    text-align: left;\n" +
                    "\t\t}\n" +
                    "\t\tstrong, b {\n" +
                    "\t\t    font-weight: bold;\n" +
                    "\t\t    color: inherit;\n" +
                    "\t\t}\n" +
                    "\t\t/* Table CSS End */\n" +
                    "\n" +
                    "\n" +
                    "\t\t@media(min-width:1200px){\n" +
                    "\t\t    .container{\n" +
                    "\t\t        max-width: 1170px;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\n" +
                    "\t\t/* UGC NET CSS START */\n" +
                    "\t\t.c-header {\n" +
                    "\t\t    font-size: 20px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #fff;\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    background-repeat: repeat-x;\n" +
                    "\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n" +
                    "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n" +
                    "\t\t}\n" +
                    "\t\t.c-header-inner {\n" +
                    "\t\t    background: #d7e5ee;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t}\n" +
                    "\t\t.c-highlights-list {\n" +
                    "\t\t    margin-top: 10px;\n" +
                    "\t\t    color: #5a6368;\n" +
                    "\t\t    margin-left: 54px;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t    font-size: 14px;\n" +
                    "\t\t    text-indent: -0.7em;\n" +
                    "\t\t    font-weight: 400;\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-section {\n" +
                    "\t\t    padding: 6px;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 95%;\n" +
                    "\t\t    display: block;\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-name {\n" +
                    "\t\t    font-weight: normal;\n" +
                    "\t\t    color: #037aa6;\n" +
                    "\t\t}\n" +
                    "\t\t.lh200 {\n" +
                    "\t\t    line-height: 200%;\n" +
                    "\t\t}\n" +
                    "\t\t.c-header-content {\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    font-size: 18px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #037aa6 !important;\n" +
                    "\t\t    font-weight: 600;\n" +
                    "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                    "\t\t}\n" +
                    "\t\t.clear-bottom-border {\n" +
                    "\t\t    border-bottom: 1px solid #c7cdd2;\n" +
                    "\t\t    clear: both;\n" +
                    "\t\t    height: 1px;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    margin-right: 15px;\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 240px){\n" +
                    "\t\t\t.xs15{\n" +
                    "\t\t\t\tfont-size: 15px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 480px){\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 768px){\n" +
                    "\t\t\t.sm16{\n" +
                    "\t\t\t\tfont-size: 16px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 20px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 13px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 992px){\n" +
                    "\t\t\t.md18 {\n" +
                    "\t\t\t    font-size: 18px;\n" +
                    "\t\t\t}\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 8px 25px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 14px;\n" +
                    "\t\t        font-weight: 500;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 1200px){\n" +
                    "\t\t    .c-course-btn a {\n" +
                    "\t\t        background: #47a004;\n" +
                    "\t\t        padding: 6px 26px;\n" +
                    "\t\t        text-align: center;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        border-radius: 5px;\n" +
                    "\t\t        text-decoration: none;\n" +
                    "\t\t        float: right;\n" +
                    "\t\t        font-size: 15px;\n" +
                    "\t\t        font-weight: normal;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t.c-course-btn a:hover, \n" +
                    "\t\t.c-course-btn a:focus {\n" +
                    "\t\t    background: #3f8e04;\n" +
                    "\t\t    color: #fff !important;\n" +
                    "\t\t    text-decoration: none !important;\n" +
                    "\t\t}\n" +
                    "\t\t@media (min-width: 480px){\n" +
                    "\t\t    .c-course-btn a:hover, \n" +
                    "\t\t    .c-course-btn a:active, \n" +
                    "\t\t    .c-course-btn a:focus {\n" +
                    "\t\t        background: #3f8e04;\n" +
                    "\t\t        color: #fff !important;\n" +
                    "\t\t        text-decoration: none !important;\n" +
                    "\t\t    }\n" +
                    "\t\t}\n" +
                    "\t\t.c-footer {\n" +
                    "\t\t    font-size: 18px;\n" +
                    "\t\t    text-align: center;\n" +
                    "\t\t    color: #fff;\n" +
                    "\t\t    padding: 15px 0;\n" +
                    "\t\t    float: left;\n" +
                    "\t\t    width: 100%;\n" +
                    "\t\t    background-repeat: repeat-x;\n" +
                    "\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n" +
                    "\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n" +
                    "\t\t}\n" +
                    "\t\t.c-click {\n" +
                    "\t\t    display: inline-block;\n" +
                    "\t\t}\n" +
                    "\t\t.c-click a {\n" +
                    "\t\t    font-size: 20px;\n" +
                    "\t\t    margin-left: 10px;\n" +
                    "\t\t    text-decoration: none;\n" +
                    "\t\t    color: #fff !important;\n" +
                    "\t\t}\n" +
                    "\t\t/* UGC NET CSS END */ \n" +
                    "\t\t\n" +
                    "\t</style>\n" +
                    "</head>\n" +
                    "\n" +
                    "<body>\n" +
                    "\t<div class=\"blog-container\">\n" +
                    "\t\t<div class=\"blog-padding-android\">" + sclQuizQuestionsCO.solution + "</div>\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t\t\t\n" +
                    "\t</div>\n" +
                    "\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n" +
                    "</body>\n" +
                    "</html>";
            // Base64 with UTF-8 declared, the same as every other page load in this class.
            String data = Base64.encodeToString(webData.getBytes(), Base64.DEFAULT);
            wvQuetionSolution.loadData(data, "text/html; charset=UTF-8", "base64");
        }
    }
}
