/*
 * Lists notifications, each with the source user's avatar, description text and relative time. An
 * unread item is shaded. onBindViewHolder fills a row straight from the UserNotificationCO at that
 * position, with no exception guard, so a null userCO or readStatus or a non-numeric createdOn
 * throws out of the bind. Row taps go to NotificationClickListner with the adapter position, so
 * the listener must be set first.
 */
package com.calsalio.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsalio.android.R;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserNotificationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private Context context;
    private List<UserNotificationCO> userNotificationCOList;

    private NotificationClickListner notificationClickListner;
    public void setNotificationClickListner(NotificationClickListner notificationClickListner) {
        this.notificationClickListner = notificationClickListner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CircleImageView notification_user_image;
        public TextView notification_user_name, notification_time;
        public LinearLayout notification_view_tab;

        public MyViewHolder(View view) {
            super(view);
            notification_user_image = (CircleImageView) view.findViewById(R.id.notification_user_image);
            notification_user_name = (TextView) view.findViewById(R.id.notification_user_name);
            notification_time = (TextView) view.findViewById(R.id.notification_time);
            notification_view_tab = (LinearLayout) view.findViewById(R.id.notification_view_tab);

            notification_view_tab.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int k_id = v.getId();

            switch (k_id) {
                case R.id.notification_view_tab:
                    // The listener is called without a null check or position check.
                    notificationClickListner.onNotificationClick(v, getAdapterPosition());
                    break;
            }
        }
    }

    public NotificationAdapter(List<UserNotificationCO> moviesList, Context context_int) {
        context = context_int;
        this.userNotificationCOList = moviesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_adapter_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UserNotificationCO userNotificationCO = userNotificationCOList.get(position);
        // The result of this call is not used.
        UserCO.getFullName(userNotificationCO.userCO.firstName, userNotificationCO.userCO.middleName, userNotificationCO.userCO.lastName);

        // Without a source user, the default avatar drawable is loaded explicitly, so a recycled
        // view does not keep the previous row's picture. Glide is tied to the application context,
        // so loads are not bound to the screen's lifecycle.
        if(userNotificationCO.sourceUserCO != null) {
            Glide.with(AppController.getInstance().getApplicationContext())
                    .load(userNotificationCO.sourceUserCO.profileImage)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_user_default)
                            .error(R.drawable.ic_user_default))
                    .into(holder.notification_user_image);
        } else {
            Glide.with(AppController.getInstance().getApplicationContext())
                    .load(R.drawable.ic_user_default)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_user_default)
                            .error(R.drawable.ic_user_default))
                    .into(holder.notification_user_image);
        }

        // readStatus must not be null. "N", in any case, marks the item unread and gives the grey
        // shade; any other value gives white. Both branches set a colour because holders are
        // reused.
        if(userNotificationCO.readStatus.equalsIgnoreCase("N")) {
            holder.notification_view_tab.setBackgroundColor(Color.parseColor("#EAEBEF"));
        } else {
            holder.notification_view_tab.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        holder.notification_user_name.setText(userNotificationCO.description);
        // createdOn must be a numeric string of the form Long.valueOf accepts, or the bind throws.
        holder.notification_time.setText(AppUtilities.dateCalculation(Long.valueOf(userNotificationCO.createdOn)));
    }

    /**
     * Returns the default, so every row shares one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return userNotificationCOList.size();
    }


    public interface NotificationClickListner {
        void onNotificationClick(View view, int position);
    }
}
