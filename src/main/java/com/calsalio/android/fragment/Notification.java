/*
 * Fragment with no logic of its own that only inflates the notification layout into its container.
 */
package com.calsalio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calsalio.android.R;

public class Notification extends Fragment {

    /**
     * A fragment needs a public no-argument constructor so the framework can create it again, for
     * example after a configuration change.
     */
    public Notification() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

}
