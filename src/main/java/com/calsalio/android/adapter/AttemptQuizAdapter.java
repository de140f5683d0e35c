/*
 * Shows a quiz attempt as a scrolling list, one row per question, and passes every user action out
 * through QuizOptionClickLIstner instead of changing the question models itself. Binding a row
 * fills in its number, marks and type label. It draws the title in a WebView built from an HTML
 * template, as HTML text with remote images, or as plain text, and shows the first attachment. It
 * then picks a body by question type: a paragraph, a numeric answer box, or a list of tappable
 * options. The numeric box carries DecimalFilter, which caps the field length once three digits
 * follow the decimal point. setQuizClickListener must be called before any tap or keystroke
 * reaches a callback.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calsalio.android.R;
import com.calsalio.android.co.SclPostAttachmentsCO;
import com.calsalio.android.co.SclQuizQuestionOptionsCO;
import com.calsalio.android.co.SclQuizQuestionsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.PicassoImageGetter;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;

public class AttemptQuizAdapter extends RecyclerView.Adapter<AttemptQuizAdapter.MyViewHolder> {
    /**
     * Inflates the option rows and is passed to DecimalFilter for its toast. Holders read it in
     * their constructor, so it must be assigned before onCreateViewHolder runs, which the adapter
     * constructor does.
     */
    public Context ctx;
    /**
     * Stays null until setQuizClickListener is called. Every click handler and the answer-text
     * watcher call it without a null check.
     */
    private QuizOptionClickLIstner quizOptionClickLIstner;
    /**
     * Positions handed to every callback index into this list, which is held by reference rather
     * than copied.
     */
    public ArrayList<SclQuizQuestionsCO> sclQuizQuestionCOList;

    public void setQuizClickListener(QuizOptionClickLIstner quizOptionClickLIstner) {
        this.quizOptionClickLIstner = quizOptionClickLIstner;
    }

    /**
     * Holds the views of one quiz_attempt_adapter_view row. Its constructor wires the answer
     * field's Enter handling and DecimalFilter once, when the holder is created, not on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout quiz_divider_line;
        public LinearLayout choose_answer_layout;
        public LinearLayout question_image_layout;
        public TextView quetion_sn, quiz_quetion_title;
        public LinearLayout quiz_question_option_layout, quiz_input_box, question_layout, paragraph_type_layout;
        public EditText quiz_quetion_answer_text;
        public TextView paragraph_text;
        /**
         * Takes focus when Enter is pressed in the answer field, so the answer field loses focus.
         */
        EditText hidden_edittext;
        WebView web_view_quiz_title;
        LinearLayout normal_title;
        TextView question_positive_marks,question_negative_marks,question_type;

        @Override
        public void onClick(View view) {
            int id = view.getId();

        }

        public MyViewHolder(View v) {
            super(v);

            quetion_sn = v.findViewById(R.id.quetion_sn);
            quiz_quetion_title = v.findViewById(R.id.quiz_quetion_title);
            quiz_question_option_layout =  v.findViewById(R.id.quiz_question_option_layout);
            quiz_divider_line = v.findViewById(R.id.quiz_divider_line);
            choose_answer_layout =  v.findViewById(R.id.choose_answer_layout);
            question_image_layout =  v.findViewById(R.id.question_image_layout);
            quiz_input_box =  v.findViewById(R.id.quiz_input_box);
            quiz_quetion_answer_text =  v.findViewById(R.id.quiz_quetion_answer_text);
            paragraph_type_layout =  v.findViewById(R.id.paragraph_type_layout);
            paragraph_text =  v.findViewById(R.id.paragraph_text);
            question_layout =  v.findViewById(R.id.question_layout);
            this.hidden_edittext = v.findViewById(R.id.hidden_edittext);
            web_view_quiz_title =  v.findViewById(R.id.web_view_quiz_title);
            normal_title =  v.findViewById(R.id.normal_title);
            question_positive_marks = v.findViewById(R.id.question_positive_marks);
            question_negative_marks = v.findViewById(R.id.question_negative_marks);
            question_type = v.findViewById(R.id.question_type);

            // On an Enter key-down, focus moves from the answer field to the hidden field and the
            // event is consumed. Enter key-up and every other key return false, so default
            // handling still runs.
            View.OnKeyListener enterKeyListener = new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // If the event is a key-down event on the "enter" button
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                            (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        quiz_quetion_answer_text.clearFocus();
                        hidden_edittext.requestFocus();
                        return true;
                    }
                    return false;

                }
            };
            quiz_quetion_answer_text.setOnKeyListener(enterKeyListener);

            // The same enterKeyListener is handed to the filter because the filter installs its
            // own key listener after the first non-empty edit. That listener calls this one first,
            // so Enter keeps working.
            quiz_quetion_answer_text.addTextChangedListener(new DecimalFilter(quiz_quetion_answer_text, ctx, enterKeyListener));
        }
    }


    public AttemptQuizAdapter(Context ctx, ArrayList<SclQuizQuestionsCO> sclQuizQuestionCOList) {
        this.ctx = ctx;
        this.sclQuizQuestionCOList = sclQuizQuestionCOList;
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView then reuses a holder
     * only for an item at that same position, so a holder's answer-field listeners stay with one
     * question index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AttemptQuizAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_attempt_adapter_view, parent, false);
        AttemptQuizAdapter.MyViewHolder vh = new AttemptQuizAdapter.MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AttemptQuizAdapter.MyViewHolder holder, final int position) {
         SclQuizQuestionsCO sclQuizQuestionsCO = sclQuizQuestionCOList.get(position);

        // For example, sequence 4 shows as "Q-4".
        String question_sn = "Q-" + sclQuizQuestionsCO.sequence;
        holder.quetion_sn.setText(question_sn);

        // Marks of 2 show as "+2"; negativeMarks is shown exactly as stored.
        holder.question_positive_marks.setText("+"+sclQuizQuestionsCO.marks);
        holder.question_negative_marks.setText(sclQuizQuestionsCO.negativeMarks);

        // type must be non-null. NAT keeps its name, MULTIPLE_ANSWER shows as MSQ, and every other
        // type, PARAGRAPH_BASED included, shows MCQ.
        if (sclQuizQuestionsCO.type.equalsIgnoreCase("NAT")){
            holder.question_type.setText("NAT");
        }else if (sclQuizQuestionsCO.type.equalsIgnoreCase("MULTIPLE_ANSWER")){
            holder.question_type.setText("MSQ");
        }else {
            holder.question_type.setText("MCQ");

        }

        populateQuestioTitle(sclQuizQuestionsCO, holder);

        if (sclQuizQuestionsCO.sclPostAttachmentsCOList.size() > 0) {
            holder.question_image_layout.removeAllViews();

            // only the first attachment is shown
            for ( int i = 0; i < 1; i++) {
                final SclPostAttachmentsCO sclPostAttachmentsCO = sclQuizQuestionsCO.sclPostAttachmentsCOList.get(i);
                holder.question_image_layout.setVisibility(View.VISIBLE);
                // The loop runs once, so pos is always 0 and onQuestionImageClick always receives
                // the index of the first attachment.
                final int pos = i;
                holder.question_image_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quizOptionClickLIstner.onQuestionImageClick(v,position,pos);
                    }
                });
                View rowView = LayoutInflater.from(AppController.getInstance().getApplicationContext())
                        .inflate(R.layout.quiz_image_layout, null, false);
                ImageView image_coment = (ImageView)rowView.findViewById(R.id.image_coment);
                RelativeLayout image_more_effect = (RelativeLayout)rowView.findViewById(R.id.image_more_effect);
                TextView image_count_image = (TextView)rowView.findViewById(R.id.image_count_image);
                RelativeLayout root_comment_reply_attachment = (RelativeLayout)rowView.findViewById(R.id.root_comment_reply_attachment);
                // An attachment whose type contains "image" loads its url, one containing "pdf"
                // loads its previewImage, and any other type adds no row although the layout was
                // already made visible.
                String type = sclPostAttachmentsCO.type.toLowerCase();
                if (type.contains("image")) {
                    // The placeholder is shown while loading and again on error;
                    // DiskCacheStrategy.ALL caches both the source and the transformed image.
                    GlideApp.with(AppController.getInstance().getApplicationContext()).load(sclPostAttachmentsCO.url).error(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_coment);
                    holder.question_image_layout.addView(rowView);
                } else if (type.contains("pdf")) {
                    GlideApp.with(AppController.getInstance().getApplicationContext()).load(sclPostAttachmentsCO.previewImage).error(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_coment);
                    holder.question_image_layout.addView(rowView);

                }
            }

        }

        // Only the last question has its divider hidden.
        if (position == sclQuizQuestionCOList.size() - 1) {
            holder.quiz_divider_line.setVisibility(View.GONE);
        } else {
            holder.quiz_divider_line.setVisibility(View.VISIBLE);
        }

        // A paragraph question hides the question block and renders its description as HTML,
        // fetching inline images through PicassoImageGetter.
        if (sclQuizQuestionsCO.type.equalsIgnoreCase("PARAGRAPH_BASED")) {
            holder.question_layout.setVisibility(View.GONE);
            holder.paragraph_type_layout.setVisibility(View.VISIBLE);

            PicassoImageGetter PicassoImageGetter = new PicassoImageGetter(holder.paragraph_text);
            Spannable html;
            // The Html.fromHtml overload that takes flags exists only from API 24 (N); older
            // devices use the overload without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                html = (Spannable) Html.fromHtml(sclQuizQuestionsCO.description, Html.FROM_HTML_MODE_COMPACT, PicassoImageGetter, null);
            } else {
                html = (Spannable) Html.fromHtml(sclQuizQuestionsCO.description, PicassoImageGetter, null);
            }

            holder.paragraph_text.setText(html);
        } else if (sclQuizQuestionsCO.type.equalsIgnoreCase("NAT")) {
            holder.question_layout.setVisibility(View.VISIBLE);
            holder.paragraph_type_layout.setVisibility(View.GONE);
            holder.quiz_question_option_layout.setVisibility(View.GONE);
            holder.quiz_input_box.setVisibility(View.VISIBLE);
            // The watcher is attached before setText, so restoring natAnswerbyUser also fires
            // onTextChanged and reports that stored answer back to the listener.
            onAnswerType(sclQuizQuestionsCO, holder, position);
            holder.quiz_quetion_answer_text.setText(sclQuizQuestionsCO.natAnswerbyUser);
            holder.choose_answer_layout.setVisibility(View.GONE);
        } else {
            holder.question_layout.setVisibility(View.VISIBLE);
            holder.paragraph_type_layout.setVisibility(View.GONE);
            holder.choose_answer_layout.setVisibility(View.VISIBLE);
            holder.quiz_question_option_layout.setVisibility(View.VISIBLE);
            holder.quiz_input_box.setVisibility(View.GONE);
            populateOptions(sclQuizQuestionsCO, holder, position);
        }
    }


    @Override
    public int getItemCount() {
        return sclQuizQuestionCOList.size();
    }


    /**
     * Clears the options layout and inflates one row per option with its bullet, title and
     * optional image. A row is styled as selected when its option's userAnswer is true. A tap on
     * the row is routed by question type. Callbacks receive the question position, the option's
     * index in sclQuizQuestionOptionsCOList, and the whole options layout.
     */
    public void populateOptions(final SclQuizQuestionsCO sclQuizQuestionsCO, final AttemptQuizAdapter.MyViewHolder holder, final int questionPosition) {

        holder.quiz_question_option_layout.removeAllViews();
        for (int i = 0; i < sclQuizQuestionsCO.sclQuizQuestionOptionsCOList.size(); i++) {
            SclQuizQuestionOptionsCO sclQuizQuestionOptionsCO = sclQuizQuestionsCO.sclQuizQuestionOptionsCOList.get(i);

            View rowview = LayoutInflater.from(ctx).inflate(R.layout.quiz_option_design, null);
            TextView quiz_option_sequence = (TextView) rowview.findViewById(R.id.quiz_option_sequence);
            TextView text_option_title = (TextView) rowview.findViewById(R.id.text_option_title);
            WebView web_view_quiz_option =  rowview.findViewById(R.id.web_view_quiz_option);
            LinearLayout option_background_layout =  rowview.findViewById(R.id.option_background_layout);
            LinearLayout quiz_option_root_view =  rowview.findViewById(R.id.quiz_option_root_view);
            ImageView quiz_option_image = (ImageView)rowview.findViewById(R.id.quiz_option_image);

            quiz_option_sequence.setTag(sclQuizQuestionOptionsCO.id);
            quiz_option_root_view.setTag(sclQuizQuestionOptionsCO.id);
            option_background_layout.setTag(sclQuizQuestionOptionsCO.id);
            // This is the option's index in the list, not its bulletTitle.
            final int sequence = i;

            // A null attachment hides the image. An image attachment loads url, a pdf loads
            // previewImage, and any other type leaves the image view visible with no load started.
            if (sclQuizQuestionOptionsCO.sclPostAttachmentsCO != null) {
                quiz_option_image.setVisibility(View.VISIBLE);
                if(sclQuizQuestionOptionsCO.sclPostAttachmentsCO.type.toLowerCase().contains("image")) {
                    GlideApp.with(AppController.getInstance().getApplicationContext()).load(sclQuizQuestionOptionsCO.sclPostAttachmentsCO.url).error(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(quiz_option_image);
                }else if(sclQuizQuestionOptionsCO.sclPostAttachmentsCO.type.toLowerCase().contains("pdf")){
                    GlideApp.with(AppController.getInstance().getApplicationContext()).load(sclQuizQuestionOptionsCO.sclPostAttachmentsCO.previewImage).error(R.drawable.placeholder_image).placeholder(R.drawable.placeholder_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(quiz_option_image);
                }
            } else {
                quiz_option_image.setVisibility(View.GONE);
            }

            // The listener is set even when the image is GONE; a GONE view receives no taps.
            quiz_option_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quizOptionClickLIstner.onOptionImageClick(v,questionPosition,sequence);
                }
            });

            populateQuizOptionHtml(sclQuizQuestionOptionsCO, text_option_title, web_view_quiz_option);

            quiz_option_sequence.setText(sclQuizQuestionOptionsCO.bulletTitle);
            // A selected option gets white bullet text on a blue circle inside a blue border; an
            // unselected one gets dark text on the plain circle inside a white border.
            if (sclQuizQuestionOptionsCO.userAnswer) {
                quiz_option_sequence.setTextColor(Color.parseColor("#FFFFFF"));
                quiz_option_root_view.setBackgroundResource(R.drawable.blue_border);
                option_background_layout.setBackgroundResource(R.drawable.quiz_option_blue_circle);
            } else {
                quiz_option_sequence.setTextColor(Color.parseColor("#303b41"));
                quiz_option_root_view.setBackgroundResource(R.drawable.full_white_border);
                option_background_layout.setBackgroundResource(R.drawable.quiz_option_circle_main);
            }
            holder.quiz_question_option_layout.addView(rowview);
            final int finalSequence = sequence;
            quiz_option_root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The question type is checked at tap time: MULTIPLE_ANSWER goes to the
                    // multi-answer callback and every other type to the single-answer one.
                    if(sclQuizQuestionsCO.type.equalsIgnoreCase("MULTIPLE_ANSWER")){
                        quizOptionClickLIstner.onOptionMultiAnswerClick(v, questionPosition, finalSequence, holder.quiz_question_option_layout);
                    }else{
                        quizOptionClickLIstner.onOptionSingleAnswerClick(v, questionPosition, finalSequence, holder.quiz_question_option_layout);
                    }


                }
            });

        }

    }

    /**
     * Adds a watcher that reports the answer field's full text to the listener for
     * questionPosition on every change.
     */
    public void onAnswerType(final SclQuizQuestionsCO sclQuizQuestionsCO, final AttemptQuizAdapter.MyViewHolder holder, final int questionPosition) {

        holder.quiz_quetion_answer_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s + "" turns the CharSequence into a String holding the whole current text, not
                // just the change. Typing "3" after "1.2" sends "1.23".
                quizOptionClickLIstner.onAnswerTextType(questionPosition, s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Picks one of three ways to render an option title; the first match wins. The math flag wins
     * over the HTML flag, and plain text is used only when the description is non-empty. Both
     * flags must be non-null, since each is compared with "1" ignoring case.
     */
    private void populateQuizOptionHtml(SclQuizQuestionOptionsCO sclQuizQuestionOptionsCO, TextView text_option_title, final WebView web_view_quiz_option) {
        if (sclQuizQuestionOptionsCO.isMathEquationDescription.equalsIgnoreCase("1")) {
            text_option_title.setVisibility(View.GONE);
            // INVISIBLE keeps the WebView's space in the layout, and the view is revealed only
            // when onPageFinished reports the page has loaded.
            web_view_quiz_option.setVisibility(View.INVISIBLE);
            web_view_quiz_option.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    web_view_quiz_option.setVisibility(View.VISIBLE);
                }
            });
            // String.replace substitutes the description for every "{0}" in the template, not just
            // the first.
            String mathFormatedHTML = AppUtilities.getHtmlTemplate().replace("{0}", sclQuizQuestionOptionsCO.description);
            web_view_quiz_option.setBackgroundColor(Color.TRANSPARENT);
            web_view_quiz_option.getSettings().setJavaScriptEnabled(true);
            web_view_quiz_option.getSettings().setAppCacheEnabled(true);
            // With the "base64" encoding, loadData takes characters such as '#' and '%' as they
            // are, without percent-encoding. getBytes uses the platform default charset, which on
            // Android is UTF-8 and matches the declared charset.
            web_view_quiz_option.loadData(Base64.encodeToString(mathFormatedHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
        } else if (sclQuizQuestionOptionsCO.isHtmlDescription.equalsIgnoreCase("1")) {
            web_view_quiz_option.setVisibility(View.GONE);
            text_option_title.setVisibility(View.VISIBLE);
            // Html.fromHtml only sends <img> tags to the image getter, so "<image" tags are
            // renamed first.
            String description = AppUtilities.unEscapeText(sclQuizQuestionOptionsCO.description.replace("<image", "<img"));
            PicassoImageGetter PicassoImageGetter = new PicassoImageGetter(text_option_title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Legacy mode separates block elements with blank lines; the question title and
                // paragraph use compact mode, which uses single line breaks.
                text_option_title.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY, PicassoImageGetter, null));
            } else {
                text_option_title.setText(Html.fromHtml(description, PicassoImageGetter, null));
            }

        } else if (AppValidate.isNotEmpty(sclQuizQuestionOptionsCO.description)) {
            web_view_quiz_option.setVisibility(View.GONE);
            text_option_title.setVisibility(View.VISIBLE);
            text_option_title.setText(AppUtilities.unEscapeText(sclQuizQuestionOptionsCO.description));
        } else {
            web_view_quiz_option.setVisibility(View.GONE);
            text_option_title.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same three rendering modes as option titles, checked in the same order. In every
     * non-math branch normal_title is made visible, whether or not the description is empty.
     */
    private void populateQuestioTitle(SclQuizQuestionsCO sclQuizQuestionsCO, MyViewHolder holder) {
        if (sclQuizQuestionsCO.isMathEquationDescription.equalsIgnoreCase("1")) {
            holder.normal_title.setVisibility(View.GONE);
            holder.web_view_quiz_title.setVisibility(View.INVISIBLE);
            holder.web_view_quiz_title.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    holder.web_view_quiz_title.setVisibility(View.VISIBLE);
                }
            });
            String mathFormatedHTML = AppUtilities.getHtmlTemplate().replace("{0}", sclQuizQuestionsCO.description);
            holder.web_view_quiz_title.setBackgroundColor(Color.TRANSPARENT);
            holder.web_view_quiz_title.getSettings().setJavaScriptEnabled(true);
            holder.web_view_quiz_title.getSettings().setAppCacheEnabled(true);
            // Encoded to base64 for the same reason as option titles: loadData then needs no
            // percent-encoding of the HTML.
            String encodedHtml = Base64.encodeToString(mathFormatedHTML.getBytes(), Base64.DEFAULT);
            holder.web_view_quiz_title.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
        } else if (sclQuizQuestionsCO.isHtmlDescription.equalsIgnoreCase("1")) {
            holder.normal_title.setVisibility(View.VISIBLE);
            holder.web_view_quiz_title.setVisibility(View.GONE);
            // The converted description is kept apart from the question model, so every bind
            // starts from the stored text.
            String description = AppUtilities.unEscapeText(sclQuizQuestionsCO.description.replace("<image", "<img"));
            PicassoImageGetter PicassoImageGetter = new PicassoImageGetter(holder.quiz_quetion_title);
            Spannable html;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                html = (Spannable) Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT, PicassoImageGetter, null);
            } else {
                html = (Spannable) Html.fromHtml(description, PicassoImageGetter, null);
            }

            holder.quiz_quetion_title.setText(html);
        } else {
            holder.normal_title.setVisibility(View.VISIBLE);
            holder.web_view_quiz_title.setVisibility(View.GONE);
            if (AppValidate.isNotEmpty(sclQuizQuestionsCO.description)) {
                holder.quiz_quetion_title.setText(AppUtilities.unEscapeText(sclQuizQuestionsCO.description));
                holder.normal_title.setVisibility(View.VISIBLE);
            } else {
                holder.normal_title.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Watches one answer field and tracks the digits typed after the decimal point in count. When
     * the third digit arrives, it fixes the field's maximum length at the current length. Each
     * instance keeps its own count.
     */
    public class DecimalFilter implements TextWatcher {

        EditText et;
        Context activity;
        View.OnKeyListener keyListener;

        public DecimalFilter(EditText et, Context activity, View.OnKeyListener keyListener) {
            this.et = et;
            this.activity = activity;
            this.keyListener = keyListener;
        }

        /**
         * -1 means the text holds no decimal point. This counter belongs to one holder's answer
         * field.
         */
        int count = -1;

        public void beforeTextChanged(CharSequence s, int position, int i1, int i2) {
        }

        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        /**
         * Digit counting starts once a '.' is typed. Before that, and again once the '.' is
         * deleted, count is -1 and no cap is set. For "12.345": '.' sets count 0 and it becomes 1;
         * '3' makes it 2; '4' makes it 3; on '5' count is 3, so the length is capped at 6 and count
         * becomes 4.
         */
        public void afterTextChanged(Editable s) {
            // Empty text is skipped, because charAt(s.length() - 1) below would throw on it.
            if (s.length() > 0) {
                String str = et.getText().toString();
                // A new key listener is installed on each non-empty edit, replacing the
                // enterKeyListener set in the holder constructor.
                et.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // This listener replaces the field's own, so keys go to that one first.
                        if (keyListener.onKey(v, keyCode, event))
                            return true;
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            // Delete lowers count and lifts the cap by resetting the length limit
                            // to 100 characters. After "12.345", count goes from 4 to 3.
                            count--;
                            InputFilter[] fa = new InputFilter[1];
                            fa[0] = new InputFilter.LengthFilter(100);
                            et.setFilters(fa);
                        }
                        // count rises above 3 only once the cap has been set, so the toast shows
                        // for any key pressed while the field is capped.
                        if (count > 3)
                            Toast.makeText(activity, "Sorry! You cant enter more than three digits after decimal point!", Toast.LENGTH_SHORT).show();
                        // Returning false lets the key's default handling, such as the deletion
                        // itself, go ahead.
                        return false;
                    }
                });

                // Typing '.' anywhere as the last character resets the count to 0; text without
                // a '.' (none typed yet, or it was deleted) sets it back to -1.
                if (str.charAt(s.length() - 1) == '.')
                    count = 0;
                if (str.indexOf('.') < 0)
                    count = -1;
                if (count >= 0) {

                    // The cap equals the current length, so no character can be added anywhere in
                    // the field, including before the point.
                    if (count == 3) {
                        InputFilter[] fArray = new InputFilter[1];
                        fArray[0] = new InputFilter.LengthFilter(s.length());
                        et.setFilters(fArray);
                    }
                    count++;
                }
            }
        }
    }


    /**
     * Callbacks for every user action in the list. Nothing in this class writes userAnswer or
     * natAnswerbyUser, so selection and answer state change only through the implementer.
     */
    public interface QuizOptionClickLIstner {
        void onOptionSingleAnswerClick(View v, int questionPosition, int optionPosition, LinearLayout quiz_question_option_layout);

        void onOptionMultiAnswerClick(View v, int questionPosition, int optionPosition, LinearLayout quiz_question_option_layout);

        void onAnswerTextType(int questionPosition, String answer);

        /**
         * pos indexes sclPostAttachmentsCOList and is always 0 here.
         */
        void onQuestionImageClick(View v, int questionPosition, int pos);

        /**
         * sequence is the option's index in sclQuizQuestionOptionsCOList.
         */
        void onOptionImageClick(View v,int questionPosition,int sequence);
    }
}
