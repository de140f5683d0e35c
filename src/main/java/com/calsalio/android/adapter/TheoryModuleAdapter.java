/*
 * Lists course modules in a RecyclerView as numbered rows with a title and a status label, and
 * reports row taps to a CourseClickListener. onBindViewHolder fills each module_item row from the
 * course list. MyViewHolder wires the row's tab to its own onClick, which forwards the adapter
 * position, so setAttachClickListener must be called before the first tap.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CmsCoursesCO;

import java.util.ArrayList;

public class TheoryModuleAdapter extends RecyclerView.Adapter<TheoryModuleAdapter.MyViewHolder> {


    public Context mContext;
    public ArrayList<CmsCoursesCO> cmsCoursesCOList = new ArrayList<>();
    public CourseClickListener courseClickListener;

    public TheoryModuleAdapter(Context context, ArrayList<CmsCoursesCO> quizList) {
        this.cmsCoursesCOList = quizList;
        this.mContext = context;
    }

    public void setAttachClickListener(CourseClickListener courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_item, parent, false);
        return new MyViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CmsCoursesCO cmsCoursesCO = cmsCoursesCOList.get(position);
        String count;
        // Same two-digit numbering as the study list: position 0 gives "01" and position 9 gives
        // "10".
        if (position < 9) {
            count = "0" + (position + 1);
        } else {
            count = (position + 1) + "";
        }
        holder.tvModuleNumber.setText(count);
        holder.tvModuleTitle.setText(cmsCoursesCO.title);
        // Any status other than "START" (matched ignoring case) shows "Resume Study". The status
        // must be non-null, or equalsIgnoreCase throws.
        holder.tvModuleStatus.setText(cmsCoursesCO.status.equalsIgnoreCase("START") ? "Start Study" : "Resume Study");
    }


    @Override
    public int getItemCount() {
        return cmsCoursesCOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvModuleNumber;
        private TextView tvModuleTitle;
        private TextView tvModuleStatus;
        LinearLayout notification_view_tab;

        public MyViewHolder(View view) {
            super(view);
            tvModuleNumber = view.findViewById(R.id.tv_module_number);
            tvModuleTitle = view.findViewById(R.id.tv_module_title);
            tvModuleStatus = view.findViewById(R.id.tv_module_status);

            notification_view_tab = view.findViewById(R.id.notification_view_tab);



            // Only the tab view gets the click listener, so taps elsewhere in the row are not
            // reported.
            notification_view_tab.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {


                case R.id.notification_view_tab:
                    // getAdapterPosition is read at tap time, so it reflects the list's current
                    // order even after earlier rows have moved.
                    courseClickListener.onCourseClick(v, getAdapterPosition());
                    break;

            }
        }
    }

    public interface CourseClickListener {
        void onCourseClick(View v, int position);
    }
}
