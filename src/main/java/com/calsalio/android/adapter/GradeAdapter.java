/*
 * Shows grade categories as rows with a title and a coloured circular badge. Each bind picks a
 * random colour from the bgColors string array and paints a mutated copy of the oval background
 * with it. The badge shows a number range for four known class names, otherwise the name's first
 * letter. Row taps go to RVItemClickListener with the adapter position, and bind errors hide the
 * row and are reported.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CatGradesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;

import java.util.List;
import java.util.Random;

public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.MyViewHolder> {

    private List<CatGradesCO> catGradesCOList;
    /**
     * Must be set before a row is tapped, since onClick calls it without a null check.
     */
    public RVItemClickListener rVItemClickListener;
    private Context context;

    public void setRVItemClickListener(RVItemClickListener rVitemClickListener) {
        this.rVItemClickListener = rVitemClickListener;
    }

    public GradeAdapter(List<CatGradesCO> catGradesCOList, Context context) {
        this.catGradesCOList = catGradesCOList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_grade_design, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CatGradesCO catGradesCO = null;
        try {
            // Made visible first because a reused holder may have been hidden by an earlier failed
            // bind.
            holder.rlSinglegrade.setVisibility(View.VISIBLE);
            catGradesCO = catGradesCOList.get(position);
            holder.tvGradeTitle.setText(catGradesCO.name);

            // logic to set the background color to first letter of grade
            String[] bgColors = context.getResources().getStringArray(R.array.bgColors);
            Random random = new Random();
            // nextInt(14) + 1 yields 1 to 14, so index 0 is never chosen and bgColors needs at
            // least 15 entries; the colour changes on every rebind.
            int position1 = random.nextInt(14) + 1;

            // The theme-aware getDrawable overload exists from Lollipop on, and mutate() keeps
            // setColor from changing the drawable state shared with other rows.
            GradientDrawable drawable = (GradientDrawable) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    context.getResources().getDrawable(R.drawable.oval_shape_background, AppController.getInstance().getApplicationContext().getTheme()) :
                    context.getResources().getDrawable(R.drawable.oval_shape_background)).mutate();
            drawable.setColor(Color.parseColor(bgColors[position1]));
            holder.rlGradeFirstLetter.setBackground(drawable);
            // Exact case-insensitive matches; for example "class 6-8" shows "6-8", while "Physics"
            // falls to the last branch and shows "P".
            if(catGradesCO.name.equalsIgnoreCase("Class 1-5")){
                holder.tvGradeFirstLetter.setText("1-5");
            }else if(catGradesCO.name.equalsIgnoreCase("Class 6-8")){
                holder.tvGradeFirstLetter.setText("6-8");
            }else if(catGradesCO.name.equalsIgnoreCase("Class 9-10")){
                holder.tvGradeFirstLetter.setText("9-10");
            }else if(catGradesCO.name.equalsIgnoreCase("Class 11-12(Regular)")){
                holder.tvGradeFirstLetter.setText("11-12");
            }else
                holder.tvGradeFirstLetter.setText(catGradesCO.name.substring(0, 1).toUpperCase());
        } catch (Exception ex) {
            holder.rlSinglegrade.setVisibility(View.GONE);
            AppUtilities.processException(ex, "onCreateExtra", null, catGradesCO);
        }

    }

    @Override
    public int getItemCount() {
        return catGradesCOList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvGradeTitle;
        public TextView tvGradeFirstLetter;
        public RelativeLayout rlSinglegrade, rlGradeFirstLetter;

        public MyViewHolder(View view) {
            super(view);
            tvGradeTitle = view.findViewById(R.id.tv_grade_title);
            tvGradeFirstLetter = view.findViewById(R.id.tv_grade_title_first_letter);
            rlGradeFirstLetter = view.findViewById(R.id.rl_grade_title_letter);
            rlSinglegrade = view.findViewById(R.id.rl_single_grade);
            rlSinglegrade.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_single_grade:
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a pending
                    // layout and is passed on unchecked.
                    rVItemClickListener.onSingleGradeClick(v, getAdapterPosition());
                    break;
            }
        }
    }

    public interface RVItemClickListener {
        public void onSingleGradeClick(View v, int position);
    }
}
