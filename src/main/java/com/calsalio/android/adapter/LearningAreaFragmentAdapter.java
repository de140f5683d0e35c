/*
 * Builds an expandable outline of course sections. Each RecyclerView row is a section, and its
 * units are inflated by hand into a nested LinearLayout on every bind. A CmsSectionsCO's isVisible
 * flag decides whether the unit container is shown and how the arrow is rotated. Tapping the
 * section header reports the section position through onRootClick, and tapping a unit reports both
 * the section and unit indices through onUnitViewClick. The caller toggles isVisible and rebinds
 * the row to expand or collapse it.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CmsSectionsCO;
import com.calsalio.android.co.CmsUnitAttachmentsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;

import java.util.List;

public class LearningAreaFragmentAdapter extends RecyclerView.Adapter<LearningAreaFragmentAdapter.MyViewHolder> {
    public List<CmsSectionsCO> cmsSectionsCOList;
    Context ctx;
    public EnrolledClickListner enrolledClick;
    public void setEnrolledClickListener(EnrolledClickListner enrolledClick) {
        this.enrolledClick = enrolledClick;
    }

    /**
     * onRootClick carries only the section position; onUnitViewClick carries the section index
     * plus the unit's index within that section's cmsUnitAttachmentsCOList.
     */
    public interface EnrolledClickListner {
        void onRootClick(View view, int position);

        void onUnitViewClick(View view, int sectionPosition,int unitPosition);
    }


    public LearningAreaFragmentAdapter(Context ctx,List<CmsSectionsCO> cmsSectionsCOList) {
        this.cmsSectionsCOList = cmsSectionsCOList;
        this.ctx = ctx;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView learning_area_adapter_arrow;
        public LinearLayout learning_area_unit_container;
        public TextView learning_area_section_text;
        public LinearLayout learning_area_adapter_root_view;
        public RelativeLayout top_space;

        public MyViewHolder(View view) {
            super(view);
            learning_area_adapter_arrow = view.findViewById(R.id.learning_area_adapter_arrow);
            learning_area_unit_container = view.findViewById(R.id.learning_area_unit_container);
            learning_area_section_text = view.findViewById(R.id.learning_area_section_text);
            learning_area_adapter_root_view = view.findViewById(R.id.learning_area_adapter_root_view);
            top_space = view.findViewById(R.id.top_space);
            learning_area_adapter_root_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.learning_area_adapter_root_view:
                    enrolledClick.onRootClick(view, getAdapterPosition());
                    break;
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.learning_area_fragment_adapter_view, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CmsSectionsCO cmsSectionsCO = cmsSectionsCOList.get(position);

        // The extra top space shows only above the first section; recycled holders need the GONE
        // branch so the space does not carry over to other rows.
        if (position == 0) {
            holder.top_space.setVisibility(View.VISIBLE);
        } else {
            holder.top_space.setVisibility(View.GONE);
        }
        // An expanded section shows its units with the arrow at 0 degrees; a collapsed one hides
        // them and turns the arrow to 270 degrees.
        if (cmsSectionsCO.isVisible) {
            holder.learning_area_unit_container.setVisibility(View.VISIBLE);
            holder.learning_area_adapter_arrow.setRotation(0);
        } else {
            holder.learning_area_adapter_arrow.setRotation(270);
            holder.learning_area_unit_container.setVisibility(View.GONE);
        }

        // Section numbers are 1-based, so position 0 with title "Intro" reads "1 : Intro".
        holder.learning_area_section_text.setText((position+1) + " : "+cmsSectionsCO.title);

        // A recycled holder still holds the unit rows from its previous section, so they are
        // cleared before this section's units are added.
        holder.learning_area_unit_container.removeAllViews();
        if (cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.size() > 0) {

            for (int i = 0; i < cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.size(); i++) {
                // Each unit row is inflated with no parent and attached afterwards by addView, so
                // any layout params from the XML root are not applied.
                View rootView = LayoutInflater.from(AppController.getInstance().getApplicationContext()).inflate(R.layout.learning_area_unit_view, null, false);
                LinearLayout rootLayout = rootView.findViewById(R.id.learning_area_unit_root_view);
                ImageView unitIcon = rootView.findViewById(R.id.learning_unit_img);
                TextView unitText = rootView.findViewById(R.id.learning_unit_text);
                TextView unitDuartion = rootView.findViewById(R.id.learning_unit_duration);
                CmsUnitAttachmentsCO cmsUnitAttachmentsCO = cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(i);
                unitText.setText(cmsUnitAttachmentsCO.libraryTitle);

                // Type "6" shows fileLength as a page count and picks its icon from the viewed
                // flag. Types "1" and "7" get the same icon and a formatted duration. Any other
                // type keeps the freshly inflated layout's default icon and duration text.
                if (cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(i).attachmentsType.equals("6")) {

                    {
                        unitDuartion.setText("(" + cmsUnitAttachmentsCO.cmsLibraryAttachmentsCO.fileLength + " Pages)");

                        // Only a value of exactly "1" selects the ic_correect_study drawable;
                        // every other value selects ic_pdf_study.
                        Drawable drawable = cmsUnitAttachmentsCO.cmsLibraryAttachmentsCO.isAttachmentViewed.equals("1") ? ctx.getResources().getDrawable(R.drawable.ic_correect_study) : ctx.getResources().getDrawable(R.drawable.ic_pdf_study);
                        unitIcon.setImageDrawable(drawable);


                    }
                } else if (cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(i).attachmentsType.equals("1")) {

                    unitIcon.setImageDrawable(ctx.getResources().getDrawable(R.drawable.ic_video_study));
                    // fileLength must be numeric text here, otherwise Long.parseLong throws
                    // NumberFormatException; the parsed value goes through
                    // AppUtilities.calculateTime and is wrapped in parentheses.
                    unitDuartion.setText("(" + AppUtilities.calculateTime(Long.parseLong(cmsUnitAttachmentsCO.cmsLibraryAttachmentsCO.fileLength)) + ")");

                } else if (cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(i).attachmentsType.equals("7")) {
                    unitIcon.setImageDrawable( ctx.getResources().getDrawable(R.drawable.ic_video_study));
                    unitDuartion.setText("(" + AppUtilities.calculateTime(Long.parseLong(cmsUnitAttachmentsCO.cmsLibraryAttachmentsCO.fileLength)) + ")");

                }

                holder.learning_area_unit_container.addView(rootView);

                // The listener captures both the bind-time section position and this loop index,
                // so a tap on the third unit of the second section reports (1, 2).
                final int unitPosition=i;
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        enrolledClick.onUnitViewClick(view,position,unitPosition);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return cmsSectionsCOList.size();
    }


}
