/*
 * Shows the wallet screen by inflating fragment_wallet; it holds no state or logic of its own.
 */
package com.calsalio.android.fragment.tutor_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calsalio.android.R;

public class Wallet extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }
}
