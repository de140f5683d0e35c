/*
 * Shows tutoring questions in a RecyclerView, each row with a number, age, category, points, a
 * claimed marker and, for claimed questions, a countdown of the time left to answer. Binding goes
 * through initializeAdapterOpportunity, which also registers the holder in lstHolders. A
 * java.util.Timer ticks once a second and posts updateRemainingTimeRunnable to mHandler, which
 * refreshes the countdown on every registered holder. The timer starts in the constructor and on
 * attach to a RecyclerView or its window, and stops on detach; startUpdateTimer does nothing while
 * a timer already exists.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.SclPostQuestionListCO;
import com.calsalio.android.common.AppUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TutorOpportunitiesAdapter2 extends RecyclerView.Adapter<TutorOpportunitiesAdapter2.ViewHolder> {


    public List<SclPostQuestionListCO> sclPostQuestionListCOList;
    private onPostViewListner onPostClickListner;
    private Context context;
    /**
     * Holders that have been bound and whose countdown each tick refreshes. Both the binding code
     * and the tick lock this list's own monitor while using it.
     */
    private final List<ViewHolder> lstHolders;
    /**
     * Created with the constructing thread's looper, so the tick runnable runs there rather than
     * on the Timer's background thread.
     */
    private Handler mHandler = new Handler();
    private Timer tmr;
    /**
     * Registered on the RecyclerView so the countdown timer stops while the list is off-window and
     * starts again when it returns.
     */
    private final View.OnAttachStateChangeListener windowStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startUpdateTimer();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            stopUpdateTimer();
        }
    };
    /**
     * Epoch milliseconds as a decimal string, fixed at construction; every countdown is computed
     * against this value.
     */
    public String currentTimeMillis;

    private Runnable updateRemainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (lstHolders) {
                for (ViewHolder holder : lstHolders) {
                    holder.updateTimeRemaining();
                }
            }
        }
    };


    /**
     * The RecyclerView argument is not stored, and the timer starts here, before any attach.
     */
    public TutorOpportunitiesAdapter2(List<SclPostQuestionListCO> sclPostQuestionListCOList, RecyclerView mRecyclerView, Context context, String currentTimeMillis) {
        this.sclPostQuestionListCOList = sclPostQuestionListCOList;
        this.context = context;
        lstHolders = new ArrayList<>();
        this.currentTimeMillis = currentTimeMillis;
        startUpdateTimer();
    }

    public void setOnPostClickListener(onPostViewListner onPostClickListner) {

        this.onPostClickListner = onPostClickListner;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(windowStateListener);
        startUpdateTimer();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(windowStateListener);
        stopUpdateTimer();
    }

    /**
     * Cancelling the timer stops further posts, and removeCallbacks drops a tick already queued on
     * the handler.
     */
    private void stopUpdateTimer() {
        if (tmr != null) {
            tmr.cancel();
            tmr = null;
        }
        mHandler.removeCallbacks(updateRemainingTimeRunnable);
    }

    /**
     * The null check makes repeated starts harmless: the constructor and onAttachedToRecyclerView
     * both call this, yet only one timer is kept.
     */
    private void startUpdateTimer() {
        if (tmr != null) {
            return;
        }
        tmr = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms.
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(updateRemainingTimeRunnable);
            }
        }, 1000, 1000);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.tutor_opportunities_list_adapter, parent, false);
        return new ViewHolder(viewHolder);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position ) {
        SclPostQuestionListCO sclPostQuestionListCO = null;
        // Any exception while binding hides the whole row and reports the item to
        // AppUtilities.processException; a createdDate that is not a number is one such case. The
        // item passed there is still null if the list lookup itself failed.
        try {

            holder.tutor_question_root_view.setVisibility(View.VISIBLE);

            sclPostQuestionListCO = sclPostQuestionListCOList.get(position);

            initializeAdapterOpportunity(holder, position);

        } catch (Exception e) {
            holder.tutor_question_root_view.setVisibility(View.GONE);
            AppUtilities.processException(e, "tutr_opportunity_adapter", null, sclPostQuestionListCO);
        }


    }

    private void initializeAdapterOpportunity(ViewHolder holder, int position) {

        SclPostQuestionListCO questionListCO = sclPostQuestionListCOList.get(position);

        // The separator is hidden only under the last row.
        if (position == sclPostQuestionListCOList.size() - 1) {
            holder.bottom_line_my_opp.setVisibility(View.GONE);
        } else {
            holder.bottom_line_my_opp.setVisibility(View.VISIBLE);
        }

        String questionCount = String.valueOf(position + 1);

        holder.question_count_text.setText(questionCount);

        // createdDate must be a decimal millisecond string; otherwise parseLong throws and the
        // catch in onBindViewHolder hides the row.
        long actualTime = Long.parseLong(questionListCO.createdDate);

        String timeStemp = AppUtilities.dateCalculation(actualTime);

        holder.question_time.setText(timeStemp);

        String category_name = questionListCO.categoryName + " (" + questionListCO.subjectName + ")";

        holder.category_name_subject.setText(category_name);

        // Null points show a bare "0"; otherwise the points get a suffix, so 15 shows "15 pts".
        String question_points = (questionListCO.points == null) ? "0" : questionListCO.points + " pts";

        holder.question_point_counts.setText(question_points);

        if (questionListCO.claimedBy != null) {
            holder.question_status.setVisibility(View.VISIBLE);
        } else {
            holder.question_status.setVisibility(View.GONE);
        }


        // The title is unescaped first and then parsed as HTML, so markup in it renders as styled
        // text.
        holder.question_opportunities_title.setText(Html.fromHtml(AppUtilities.unEscapeText(questionListCO.title)), TextView.BufferType.SPANNABLE);


        // setData must run before updateTimeRemaining, which reads the holder's item. The holder
        // is then added to lstHolders so the tick keeps refreshing it.
        holder.setData(questionListCO);
        synchronized (lstHolders) {
            lstHolders.add(holder);
        }
        holder.updateTimeRemaining();

    }

    @Override
    public int getItemCount() {
        return sclPostQuestionListCOList.size();

    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the position
     * it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Reports the position itself as the item id.
     */
    @Override
    public long getItemId(int annoucement_position) {
        return annoucement_position;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView question_opportunities_title;
        RelativeLayout question_status;
        RelativeLayout tutor_question_root_view;
        private TextView question_count_text;
        private TextView question_remaining_time;
        private RelativeLayout report_question;
        TextView question_status_text;
        TextView question_time;
        TextView category_name_subject;
        TextView question_point_counts;
        View bottom_line_my_opp;
        SclPostQuestionListCO sclPostQuestionListCO;

        public void setData(SclPostQuestionListCO sclPostQuestionListCO) {
            this.sclPostQuestionListCO = sclPostQuestionListCO;

            // A null claim time hides the countdown. Otherwise the countdown is shown, and
            // updateTimeRemaining may hide it again if the claim time is "0" or the time is up.
            if(sclPostQuestionListCO.questionClaimedTime != null){
                question_remaining_time.setVisibility(View.VISIBLE);
                updateTimeRemaining();
            }else{
                question_remaining_time.setVisibility(View.GONE);
            }

        }

        /**
         * Time left = time allowed to answer − (currentTimeMillis − claim time). For example,
         * 3,600,000 ms allowed and 600,000 ms since the claim leave 3,000,000 ms, shown as "0 : 50
         * : 0". The fields are not zero-padded and hours wrap at 24. This method only ever hides
         * the countdown, so a countdown hidden here stays hidden until setData runs again.
         */
        public void updateTimeRemaining() {
            if (sclPostQuestionListCO.questionClaimedTime != null  && !sclPostQuestionListCO.questionClaimedTime.equals("0")) {

                long msToEnd = Long.parseLong(sclPostQuestionListCO.claimerTimeToAnswer) - (Long.parseLong(currentTimeMillis) - Long.parseLong(sclPostQuestionListCO.questionClaimedTime));
                // Zero or a negative remainder means the answer window has passed.
                if (msToEnd > 0) {

                    int seconds = (int) (msToEnd / 1000) % 60;
                    int minutes = (int) (msToEnd / (60 * 1000) % 60);
                    int hours = (int) (msToEnd / (60 * 60 * 1000) % 24);
                    String jobTiming  = hours + " : " + minutes + " : " + seconds;

                    question_remaining_time.setText(jobTiming);

                } else {
                    question_remaining_time.setVisibility(View.GONE);
                }
            } else {
                question_remaining_time.setVisibility(View.GONE);
            }
        }


        public ViewHolder(View view) {
            super(view);
            question_opportunities_title = view.findViewById(R.id.question_opportunities_title);
            question_count_text = view.findViewById(R.id.question_count_text);
            tutor_question_root_view = view.findViewById(R.id.tutor_question_root_view);
            question_time = view.findViewById(R.id.question_time);
            category_name_subject = view.findViewById(R.id.category_name_subject);
            question_point_counts = view.findViewById(R.id.question_point_counts);
            report_question = view.findViewById(R.id.report_question);
            question_status = view.findViewById(R.id.question_status);
            question_status_text = view.findViewById(R.id.question_status_text);
            question_remaining_time = view.findViewById(R.id.question_remaining_time);
            bottom_line_my_opp = view.findViewById(R.id.bottom_line_my_opp);
            tutor_question_root_view.setOnClickListener(this);
            report_question.setOnClickListener(this);
        }


        @Override
        public void onClick(final View v) {
            // Only root-view taps are forwarded, and only while the holder still has a position,
            // because getAdapterPosition returns NO_POSITION (-1) during removal.
            // onPostClickListner must be set before any tap, since it is called without a null
            // check.
            if (v.getId() == R.id.tutor_question_root_view) {
                if (getAdapterPosition() >= 0)
                    onPostClickListner.onPostClick(v, getAdapterPosition());
            }
        }
    }

    public interface onPostViewListner {
        public void onPostClick( View view, int position);
    }
}
