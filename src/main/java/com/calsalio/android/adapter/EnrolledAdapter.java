/*
 * Shows enrolled categories as circular images with their titles. Each logo loads from displayLogo
 * through Glide, showing a placeholder while loading; if loading fails, a round badge with the
 * title's first letter is drawn instead. Row taps go to an EnrolledClickListner with the adapter
 * position.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.co.CatCategoriesCO;
import com.calsalio.android.common.AppController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EnrolledAdapter extends RecyclerView.Adapter<EnrolledAdapter.MyViewHolder> {

    private List<CatCategoriesCO> catCategoriesCOList;
    /**
     * Must be set before a row is tapped, since onClick calls it without a null check.
     */
    public EnrolledClickListner enrolledClick;

    public void setEnrolledClickListener(EnrolledClickListner enrolledClickListener){
        this.enrolledClick = enrolledClickListener;
    }

    public EnrolledAdapter(List<CatCategoriesCO> catCategoriesCOList) {
        this.catCategoriesCOList = catCategoriesCOList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.enrolled_exam_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CatCategoriesCO catCategoriesCO = catCategoriesCOList.get(position);
        holder.courseType.setText(catCategoriesCO.title);

        // round shape drawable
        ColorGenerator generator = ColorGenerator.MATERIAL;
         // ColorGenerator.MATERIAL picks the colour from the key's hashCode, so the colour follows
         // how CatCategoriesCO computes its hash.
         int color2 = generator.getColor(catCategoriesCO);
        // Takes the first character after uppercasing, so the title must be non-empty and non-null
        // or binding throws; "physics" gives "P".
        String catName=String.valueOf(catCategoriesCO.title.toUpperCase().charAt(0));
        // The fallback badge is 82 by 82 pixels and round, used only through error(), not as the
        // loading placeholder.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig().width(82)
                .height(82)
                .endConfig()
                .round()
                .build(catName,color2);
        Glide
                .with(AppController.getInstance().getApplicationContext())
                .load(catCategoriesCO.displayLogo)
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder_image)
                        .error(drawable))
                .into(holder.imageCourse);
    }

    @Override
    public int getItemCount() {
        return catCategoriesCOList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CircleImageView imageCourse;
        public TextView courseType;
        public RelativeLayout enrolled_parent_view;

        public MyViewHolder(View view) {
            super(view);
            imageCourse = view.findViewById(R.id.image_enrolled);
            courseType = view.findViewById(R.id.text_enrolled_course);
            enrolled_parent_view= view.findViewById(R.id.enrolled_parent_view);
            enrolled_parent_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id){
                case R.id.enrolled_parent_view :
                    enrolledClick.onEnrolledCLick(view,getAdapterPosition());
                    break;
            }
        }
    }

    public interface EnrolledClickListner{
        public void onEnrolledCLick(View v,int position);
    }
}
