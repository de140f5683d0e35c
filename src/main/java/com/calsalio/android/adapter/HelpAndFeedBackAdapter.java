/*
 * Shows a list of FAQ questions, one row per CmnFaqQuestionsCO, rendering each question's HTML
 * text into a TextView. The host activity or fragment supplies the list through the constructor
 * and a FaqHelpClickListner through the setter. Tapping a row's root layout reports the row's
 * current adapter position back through that listener. The view_question view is hidden only on
 * the last row.
 */
package com.calsalio.android.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnFaqQuestionsCO;
import com.calsalio.android.common.PicassoImageGetter;

import java.util.ArrayList;
import java.util.List;

public class HelpAndFeedBackAdapter extends RecyclerView.Adapter<HelpAndFeedBackAdapter.MyViewHolder> {
    public FaqHelpClickListner faqHelpClick;

    /**
     * The listener is dereferenced without a check in MyViewHolder.onClick, so it has to be set
     * before any row can be tapped.
     */
    public void setFaqHelpItemClickListener(FaqHelpClickListner enrolledClick) {
        this.faqHelpClick = enrolledClick;
    }

    public interface FaqHelpClickListner {
        void onFaqClick(View view, int position);
    }


    public List<CmnFaqQuestionsCO> cmnFaqQuestionsCOList = new ArrayList<>();

    /**
     * The adapter stores the caller's list reference, so later changes to that list show up only
     * once the caller notifies the adapter.
     */
    public HelpAndFeedBackAdapter(List<CmnFaqQuestionsCO> cmnFaqQuestionsCOList) {
        this.cmnFaqQuestionsCOList = cmnFaqQuestionsCOList;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView faq_help_text;
        public LinearLayout faq_help_root;
        View view_question;


        public MyViewHolder(View view) {
            super(view);
            faq_help_root = view.findViewById(R.id.faq_help_root);
            faq_help_text = view.findViewById(R.id.faq_help_text);
            faq_help_root.setOnClickListener(this);
            view_question=view.findViewById(R.id.view_question);

        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.faq_help_root:
                    // getAdapterPosition is read at tap time rather than captured at bind time, so
                    // the index stays current after rows are inserted or removed.
                    faqHelpClick.onFaqClick(view, getAdapterPosition());
                    break;
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_and_feedback_faq, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CmnFaqQuestionsCO cmnFaqQuestionsCO = cmnFaqQuestionsCOList.get(position);
        // A new PicassoImageGetter is built for each bind and tied to this row's TextView;
        // Html.fromHtml hands it the source of every img tag in the question.
        PicassoImageGetter imageGetter = new PicassoImageGetter(holder.faq_help_text);
        Spannable html;
        // From API 24 the flag overload is used with FROM_HTML_MODE_LEGACY; older devices fall
        // back to the two-argument overload. The result is cast to Spannable before it is set as
        // the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = (Spannable) Html.fromHtml(cmnFaqQuestionsCO.question, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else html = (Spannable) Html.fromHtml(cmnFaqQuestionsCO.question, imageGetter, null);
        holder.faq_help_text.setText(html);
        // Holders are recycled, so both branches must set visibility; with 3 questions, position 2
        // equals size-1 and hides view_question, while positions 0 and 1 show it.
        if(position==cmnFaqQuestionsCOList.size()-1)
        {
            holder.view_question.setVisibility(View.GONE);
        }else
        {
            holder.view_question.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return cmnFaqQuestionsCOList.size();
    }


}
