/*
 * Shows a fixed section: it inflates learning_download_section into the container without
 * attaching it, and adds no data, listeners or network calls.
 */
package com.calsalio.android.fragment.study_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calsalio.android.R;

public class LearningDownLoadSection extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.learning_download_section,container, false);
	}
}
