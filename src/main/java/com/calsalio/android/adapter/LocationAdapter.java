/*
 * Lists cities for selection, with each row showing the city and its state. The caller provides
 * the CmnGeoCitiesCO list and an RVItemClickListener. A tap on a row's linear_location layout
 * sends the row's current adapter position to onLocationClick, and the caller uses that index to
 * read the chosen city from its own list.
 */
package com.calsalio.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.co.CmnGeoCitiesCO;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {
    private RVItemClickListener rVItemClickListener;

    public void setRVItemClickListener(RVItemClickListener enrolledClick) {
        this.rVItemClickListener = enrolledClick;
    }

    public interface RVItemClickListener {
        void onLocationClick(View view, int position);
    }


    private List<CmnGeoCitiesCO> citiesCOList;

    public LocationAdapter(List<CmnGeoCitiesCO> citiesCOList) {
        this.citiesCOList = citiesCOList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView locationName;
        public LinearLayout linearLayoutLocation;

        public MyViewHolder(View view) {
            super(view);

            locationName = view.findViewById(R.id.tv_location_name);

            linearLayoutLocation = view.findViewById(R.id.linear_location);
            linearLayoutLocation.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The switch checks the view id even though linear_location is the only view
            // registered, and the listener is called without a null check.
            switch (view.getId()) {
                case R.id.linear_location:
                    rVItemClickListener.onLocationClick(view, getAdapterPosition());
                    break;
            }
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CmnGeoCitiesCO citiesCO = citiesCOList.get(position);

        // The two names are joined with a comma and no space, so name "A" and stateName "B"
        // display as "A,B".
        holder.locationName.setText(citiesCO.name + ","+citiesCO.stateName);
    }

    @Override
    public int getItemCount() {
        return citiesCOList.size();
    }


}
