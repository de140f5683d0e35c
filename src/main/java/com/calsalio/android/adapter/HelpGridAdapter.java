/*
 * Lays out FAQ modules as rows with a title, a description and an icon loaded by Glide. The caller
 * passes the CmnFaqModulesCO list to the constructor and registers an RVItemClickListener. A tap
 * on a row's type_help_layout forwards the view and the current adapter position to onHelpClick.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnFaqModulesCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.impl.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HelpGridAdapter extends RecyclerView.Adapter<HelpGridAdapter.MyViewHolder> {
    private RVItemClickListener rVItemClickListener;

    /**
     * Stored for use by MyViewHolder.onClick, which calls it with no null check, so it must be set
     * before rows are tapped.
     */
    public void setRVItemClickListener(RVItemClickListener enrolledClick) {
        this.rVItemClickListener = enrolledClick;
    }

    public interface RVItemClickListener {
        void onHelpClick(View view, int position);
    }


    public List<CmnFaqModulesCO> helpCOList = new ArrayList<>();

    public HelpGridAdapter(List<CmnFaqModulesCO> helpCOList) {
        this.helpCOList = helpCOList;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView type_help_text;
        TextView description_help;
        LinearLayout type_help_layout;

        ImageView help_image;

        public MyViewHolder(View view) {
            super(view);
            description_help = view.findViewById(R.id.description_help);
            type_help_text = view.findViewById(R.id.help_type_text);
            type_help_layout = view.findViewById(R.id.type_help_layout);
            help_image=view.findViewById(R.id.help_image);
            // Only type_help_layout gets the click listener, so taps that land outside that layout
            // are not reported.
            type_help_layout.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // There is no switch on the view id here because type_help_layout is the only view
            // registered with this listener.
            rVItemClickListener.onHelpClick(view,getAdapterPosition());
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_grid_view, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CmnFaqModulesCO helpCO = helpCOList.get(position);
        holder.type_help_text.setText(helpCO.title);
        holder.description_help.setText(helpCO.description);

        // The icon is loaded with the application context rather than the view's context, so the
        // request is tied to the application context instead of the hosting screen.
        GlideApp.with(AppController.getInstance().getApplicationContext())
                .load(helpCO.icon)
                .into(holder.help_image);
    }

    @Override
    public int getItemCount() {
        return helpCOList.size();
    }


}
