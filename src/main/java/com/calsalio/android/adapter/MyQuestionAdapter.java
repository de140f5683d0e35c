/*
 * Shows the user's own questions as a numbered list, with a row-tap and a three-dot menu tap both
 * sent to one listener. onCreateViewHolder inflates a row and MyViewHolder wires its clicks.
 * onBindViewHolder wraps adapterInitialize so that a bad item hides its row and is reported
 * instead of stopping the list. The list passed to the constructor is read at bind and count time,
 * so changes to it must be followed by a notify call.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.SclPostQuestionListCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;

import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.MyViewHolder> {

    List<SclPostQuestionListCO> sclPostQuestionListCOList;


    /**
     * Called from MyViewHolder.onClick without a null check, so it must be set before rows can be
     * clicked.
     */
    private onPostViewListner onPostClickListner;
    public void setOnPostClickListener(onPostViewListner onPostClickListner) {
        this.onPostClickListner = onPostClickListner;
    }


    private Context ctx;
    /**
     * The RecyclerView argument is not kept; only the list and context are stored.
     */
    public MyQuestionAdapter(List<SclPostQuestionListCO> sclPostQuestionListCOList, RecyclerView all_question_recycler_view, Context int_ctx) {
        this.sclPostQuestionListCOList = sclPostQuestionListCOList;
        this.ctx = int_ctx;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView my_question_count_text, my_question_title,
                my_qa_dot_view, my_question_time,
                my_question_category_name_subject, my_question_point_counts;
        RelativeLayout my_question_layout;
        ImageView three_dot_doubt_section;
        View bottom_line_my_qa;


        public MyViewHolder(View view) {
            super(view);
            my_question_count_text = (TextView) view.findViewById(R.id.my_question_count_text);
            my_question_title = (TextView) view.findViewById(R.id.my_question_title);
            my_question_time = (TextView) view.findViewById(R.id.my_question_time);
            my_question_category_name_subject = (TextView) view.findViewById(R.id.my_question_category_name_subject);
            my_question_point_counts = (TextView) view.findViewById(R.id.my_question_point_counts);
            my_question_layout = (RelativeLayout) view.findViewById(R.id.my_question_layout);
            three_dot_doubt_section = (ImageView) view.findViewById(R.id.three_dot_doubt_section);
            bottom_line_my_qa = view.findViewById(R.id.bottom_line_my_qa);
            my_qa_dot_view = (TextView) view.findViewById(R.id.my_qa_dot_view);

            my_question_layout.setOnClickListener(this);
            three_dot_doubt_section.setOnClickListener(this);
        }


        /**
         * Both registered views forward the current adapter position to the listener. The position
         * is passed unchecked.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.my_question_layout:
                    onPostClickListner.onPostClick(v, getAdapterPosition());
                    break;

                case  R.id.three_dot_doubt_section:
                    onPostClickListner.onMenuClick(v, getAdapterPosition());
                    break;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_question_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SclPostQuestionListCO k_sclPostQuestionListCO = null;

        try {
            // Made visible first because a recycled holder may still be hidden from an earlier
            // failed bind.
            holder.my_question_layout.setVisibility(View.VISIBLE);
            k_sclPostQuestionListCO = sclPostQuestionListCOList.get(position);

            adapterInitialize(holder, position);
        } catch (Exception k_ex) {

            // Any exception from adapterInitialize lands here, for example a non-numeric
            // createdDate or a null createdBy. The row is hidden and the item is passed on for
            // reporting.
            holder.my_question_layout.setVisibility(View.GONE);
            AppUtilities.processException(k_ex, "Doubt Section Adapter", null, k_sclPostQuestionListCO);
        }
    }


    private void adapterInitialize(MyViewHolder holder, int position) {

        SclPostQuestionListCO k_sclQuestion = sclPostQuestionListCOList.get(position);

        //Custom Menu of doubt Section
        boolean k_bValue = false;

        // The menu shows unless the user may report but not delete. In that case it still shows if
        // the question has no status and was posted by someone else, or if the user may edit.
        // Example: report true, delete false, status empty, creator equal to the stored "id", edit
        // false gives hidden.
        if (k_sclQuestion.canIReport() && !k_sclQuestion.canIDelete()) {

            if((AppValidate.isEmpty(k_sclQuestion.questionStatus) && !k_sclQuestion.createdBy.equals(AppUtilities.readFromPref("id"))) || k_sclQuestion.canIEdit())
                k_bValue = true;
            else
                k_bValue = false;

        } else {
            k_bValue = true;
        }

        if (k_bValue) {
            holder.three_dot_doubt_section.setVisibility(View.VISIBLE);
        } else
            holder.three_dot_doubt_section.setVisibility(View.GONE);


        // Numbering is 1-based, so position 0 shows "1".
        String k_qa_count =String.valueOf(position+1);
        holder.my_question_count_text.setText(k_qa_count);

        String k_time_update = AppUtilities.dateCalculation(Long.parseLong(k_sclQuestion.createdDate));
        holder.my_question_time.setText(k_time_update);

        // With a category of "Maths" and a subject of "Algebra", the line reads "Maths (Algebra)".
        // When the category is empty, both the dot and the line are hidden.
        if (AppValidate.isNotEmpty(k_sclQuestion.categoryName)) {
            holder.my_qa_dot_view.setVisibility(View.VISIBLE);
            holder.my_question_category_name_subject.setVisibility(View.VISIBLE);
            String k_subject_name_topic = k_sclQuestion.categoryName + " (" + k_sclQuestion.subjectName + ")";
            holder.my_question_category_name_subject.setText(k_subject_name_topic);
        } else {
            holder.my_qa_dot_view.setVisibility(View.GONE);
            holder.my_question_category_name_subject.setVisibility(View.GONE);
        }

        // A null points value shows "0 pts", and "5" shows "5 pts".
        String k_point_question = k_sclQuestion.points == null ? "0 pts" : k_sclQuestion.points + " pts";
        holder.my_question_point_counts.setText(k_point_question);


        // A null title becomes a single space so that unEscapeText and Html.fromHtml always get a
        // string.
        String k_question_title = k_sclQuestion.title == null ? " " : k_sclQuestion.title;
        holder.my_question_title.setText(Html.fromHtml(AppUtilities.unEscapeText(k_question_title)), TextView.BufferType.SPANNABLE);


        // The divider is hidden only on the last row: with 3 items, position 2.
        if(position == sclPostQuestionListCOList.size()-1)
            holder.bottom_line_my_qa.setVisibility(View.GONE);
        else
            holder.bottom_line_my_qa.setVisibility(View.VISIBLE);
    }




    @Override
    public int getItemCount() {
        return sclPostQuestionListCOList.size();
    }




    /**
     * Implemented by the screen to react to a row tap (onPostClick) or a menu-icon tap
     * (onMenuClick).
     */
    public interface onPostViewListner {
        void onPostClick(View view, int position);

        void onMenuClick(View view, int position);

    }


}
