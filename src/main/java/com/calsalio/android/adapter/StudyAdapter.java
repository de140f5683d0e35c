/*
 * Shows a numbered list of tests in a RecyclerView, with a title, a take-test action and a
 * view-report action on each row. The view-report action appears only once the test has an attempt
 * id. onCreateViewHolder inflates study_item rows, and onBindViewHolder fills the number, title
 * and report visibility from the list. MyViewHolder turns a tap on either action into a
 * confirmation dialog, and only a confirmed tap reaches the CourseClickListener, so
 * setAttachClickListener must run before that.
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
import com.calsalio.android.co.CmsTestsCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.fragment.CustomAlertDialog;

import java.util.ArrayList;

public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.MyViewHolder> {


    public Context mContext;
    public ArrayList<CmsTestsCO> cmsTestsCOList = new ArrayList<>();
    public CourseClickListener courseClickListener;

    /**
     * Keeps the caller's list object itself, replacing the field's initial empty list, so the
     * owner must call a notify method after changing that list.
     */
    public StudyAdapter(Context context, ArrayList<CmsTestsCO> cmsTestsCOS) {
        this.cmsTestsCOList = cmsTestsCOS;
        this.mContext = context;
    }

    public void setAttachClickListener(CourseClickListener courseClickListener) {
        this.courseClickListener = courseClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewHolder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.study_item, parent, false);
        return new MyViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CmsTestsCO cmsTestsCO = cmsTestsCOList.get(position);
        String count;
        // Pads single-digit numbers to two digits: position 0 shows "01", position 8 shows "09",
        // and position 9 shows "10" with no padding.
        if (position < 9) {
            count = "0" + (position + 1);
        } else {
            count = (position + 1) + "";
        }
        holder.tvModuleNumber.setText(count);
        holder.tvModuleTitle.setText(cmsTestsCO.title);
        // The report action is hidden when AppValidate.isEmpty treats the attempt id as empty and
        // shown otherwise. Both branches set visibility because a recycled row keeps the previous
        // item's state.
        if (AppValidate.isEmpty(cmsTestsCO.userTestAttemptId)) {
            holder.tvViewReport.setVisibility(View.GONE);
        } else {
            holder.tvViewReport.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return cmsTestsCOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvModuleNumber;
        private TextView tvModuleTitle;
        private TextView tvViewReport;
        private TextView tvTakeTest;
        LinearLayout notification_view_tab;

        public MyViewHolder(View view) {
            super(view);
            tvModuleNumber = view.findViewById(R.id.tv_module_number);
            tvModuleTitle = view.findViewById(R.id.tv_module_title);
            tvViewReport = view.findViewById(R.id.tv_view_report);
            tvTakeTest = view.findViewById(R.id.tv_take_test);
            // Both actions share this holder as their click listener, and onClick tells them apart
            // by view id.
            tvViewReport.setOnClickListener(this);
            tvTakeTest.setOnClickListener(this);

        }

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {


                case R.id.tv_take_test:
                    // The listener call sits in the dialog's positive callback, so
                    // getAdapterPosition is read when the user confirms, not when the row was
                    // tapped. The negative action does nothing.
                    AppUtilities.showAlertDialog(mContext, "",
                            "Do you want to visit Calsalio Test Website", true, new CustomAlertDialog.OnDialogFragmentListener() {
                                @Override
                                public void onPositiveAction() {
                                    courseClickListener.onTakeTestClick(v, getAdapterPosition());
                                }

                                @Override
                                public void onNegativeAction() {

                                }
                            });
                    break;

                case R.id.tv_view_report:
                    AppUtilities.showAlertDialog(mContext, "",
                            "Do you want to visit Calsalio Test Website", true, new CustomAlertDialog.OnDialogFragmentListener() {
                                @Override
                                public void onPositiveAction() {
                                    courseClickListener.onViewReportClick(v, getAdapterPosition());
                                }

                                @Override
                                public void onNegativeAction() {

                                }
                            });
                    break;

            }
        }
    }

    /**
     * Each callback receives the tapped view and the adapter position read at the moment the user
     * confirmed the dialog.
     */
    public interface CourseClickListener {
        void onTakeTestClick(View view, int position);

        void onViewReportClick(View view, int position);
    }
}
