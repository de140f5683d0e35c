/*
 * Lists a course's sections in a RecyclerView and opens unit attachments. Data loads lazily when
 * the fragment becomes visible: through setUserVisibleHint once resumed, or from onCreateView if
 * it is already visible. loadData binds the adapter to the shared list and fetches sections only
 * when that list is empty. onApiCallSuccess fills the list and records the first section in
 * preferences. Section clicks toggle expansion and write or clear the "section_id", "unit_id" and
 * "SECTION_TITLE" preferences that LearningNotesSection reads. Unit clicks store the indices and,
 * after any storage permission check, open the chosen attachment.
 */
package com.calsalio.android.fragment.study_fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.DcpVideoIntegration;
import com.calsalio.android.activity.LearningPdf;
import com.calsalio.android.adapter.LearningAreaFragmentAdapter;
import com.calsalio.android.co.CmsSectionsCO;
import com.calsalio.android.co.DcpEventCO;
import com.calsalio.android.co.SclPostCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.fragment.AbstractFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LearningAreaFragment extends AbstractFragment {

	RecyclerView learning_area_recycler;
	LearningAreaFragmentAdapter learningAreaFragmentAdapter;
	/**
	 * Shared with the adapter. It outlives loadData calls, so later visits reuse the fetched
	 * sections instead of asking again.
	 */
	List<CmsSectionsCO> cmsSectionsCOList = new ArrayList<CmsSectionsCO>();
	View view;
	String courseId;
	/**
	 * The section index (pos) and attachment index (subPos) of the last unit click. They are kept
	 * in fields because the permission result arrives later and openSinglePdfActivity reads them
	 * from here.
	 */
	public int pos;
	public int subPos;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The isResumed check means loading waits until the view exists. onCreateView covers the
		// case where the fragment is already visible when created.
		if (isVisibleToUser && isResumed()) {
			loadData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.learning_area_fragment, container, false);

		if (getUserVisibleHint()) {
			loadData();
		}

		return view;
	}

	private void loadData() {
		learning_area_recycler = (RecyclerView) view.findViewById(R.id.learning_area_recycler);
		if (getArguments() != null) {
			courseId = getArguments().getString("courseId");
		}
		// A new adapter is built on every call, but it wraps the same list, so sections fetched
		// earlier appear straight away.
		learningAreaFragmentAdapter = new LearningAreaFragmentAdapter(getActivity(), cmsSectionsCOList);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		learning_area_recycler.setLayoutManager(mLayoutManager);
		learning_area_recycler.setItemAnimator(new DefaultItemAnimator());
		learning_area_recycler.setAdapter(learningAreaFragmentAdapter);

		if (AppValidate.isEmpty(cmsSectionsCOList)) {
			CallApi calapi = new CallApi(API.getCmsSectionsDetails);
			calapi.addReqParams("courseId", courseId);
			processCallApi(calapi);
		}
		adapterClick();
	}


	private void adapterClick() {
		learningAreaFragmentAdapter.setEnrolledClickListener(new LearningAreaFragmentAdapter.EnrolledClickListner() {

			@Override
			public void onUnitViewClick(View view, int pos, int subPos) {
				LearningAreaFragment.this.pos = pos;
				LearningAreaFragment.this.subPos = subPos;
				// The storage permission is checked at runtime only above LOLLIPOP_MR1 (API 22).
				// Older versions open the attachment directly.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
					int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
						openSinglePdfActivity();
					} else {
						// The outcome comes back through onRequestPermissionsResult under the same
						// request code.
						requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},IConstants.WRITE_EXTERNAL_STORAGE_PERMISSION_CODE);
                    }
				}
				else{
					openSinglePdfActivity();
				}


			}

			@Override
			public void onRootClick(View view, int pos) {
				// Toggles the clicked section. Expanding writes its unit id, id and title to
				// preferences. Collapsing any section clears all three, even if another section is
				// still expanded.
				CmsSectionsCO cmsSectionsCO = cmsSectionsCOList.get(pos);
				if (cmsSectionsCO.isVisible) {
					AppUtilities.writeToPref("section_id", "");
					AppUtilities.writeToPref("unit_id", "");
					AppUtilities.writeToPref("SECTION_TITLE", "");
					cmsSectionsCO.isVisible = false;
				} else {
					cmsSectionsCO.isVisible = true;
					AppUtilities.writeToPref("unit_id", cmsSectionsCO.cmnUnitsCO.id);
					AppUtilities.writeToPref("section_id", cmsSectionsCO.id);
					AppUtilities.writeToPref("SECTION_TITLE", cmsSectionsCO.title);
				}
				learningAreaFragmentAdapter.notifyDataSetChanged();

			}
		});
	}

	@Override
	protected String getTAG() {
		return LearningAreaFragment.class.getSimpleName();
	}

	@Override
	protected void onViewClick(View v) {

	}

	@Override
	protected void onApiCallSuccess(Object response, CallApi api) {
		if (API.getCmsSectionsDetails.method.equals(api.networkActivity.method)) {
			Map<String, Object> map = (Map<String, Object>) response;
			List<Map<String, Object>> finalList = (List<Map<String, Object>>) map.get("cmsSectionsCOList");
			// An empty or missing list only shows a toast and leaves the current sections as they
			// are.
			if (AppValidate.isEmpty(finalList)) {
				Toast.makeText(getActivity(), "No Course Found", Toast.LENGTH_SHORT).show();
			} else {
				cmsSectionsCOList.clear();
				for (Map<String, Object> cmsSectionsCOMap:finalList) {
					// Each raw map is turned back into JSON and parsed again, which converts the
					// generic map into a typed CmsSectionsCO.
					String cmsSectionsCOJson = AppController.gson.toJson(cmsSectionsCOMap);
					CmsSectionsCO cmsSectionsCO = AppController.gson.fromJson(cmsSectionsCOJson, CmsSectionsCO.class);
					cmsSectionsCOList.add(cmsSectionsCO);
				}
				// The first section becomes the default selection, so the notes tab has section
				// and unit ids before any click.
				if (cmsSectionsCOList.size() > 0) {
					AppUtilities.writeToPref("section_id", cmsSectionsCOList.get(0).id);
					AppUtilities.writeToPref("SECTION_TITLE", cmsSectionsCOList.get(0).title);
					AppUtilities.writeToPref("unit_id", cmsSectionsCOList.get(0).cmnUnitsCO.id);
					}
				learningAreaFragmentAdapter.cmsSectionsCOList = cmsSectionsCOList;
				learningAreaFragmentAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Records the clicked unit in "unit_id" and collects the ids of every attachment of type "6"
	 * in the unit, in order. For types [6,7,6] with subPos 2, pdfIdList holds the ids at 0 and 2,
	 * and the current id is the one at 2. If the clicked attachment is type "6", LearningPdf
	 * starts with the list. If it is type "7", DcpVideoIntegration starts with its filePath as the
	 * url. Any other type does nothing.
	 */
	private void openSinglePdfActivity() {
		CmsSectionsCO cmsSectionsCO = cmsSectionsCOList.get(pos);
		AppUtilities.writeToPref("unit_id", cmsSectionsCO.cmnUnitsCO.id);
		String currentAttachmentId = cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(subPos).cmsLibraryAttachmentsCO.id;
		ArrayList<String> pdfIdList = new ArrayList<String>();
		for (int cd = 0; cd < cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.size(); cd++) {
			if (cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(cd).attachmentsType.equals("6")) {
				pdfIdList.add(cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(cd).cmsLibraryAttachmentsCO.id);
			}
		}
		if(cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(subPos).attachmentsType.equals("6")) {
			Intent intent = new Intent(getActivity(), LearningPdf.class);
			intent.putExtra("pdfIdList", pdfIdList);
			intent.putExtra("currentAttachmentId", currentAttachmentId);
			intent.putExtra("courseId", courseId);
			startActivity(intent);
		}
		else if(cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(subPos).attachmentsType.equals("7")) {
				DcpEventCO data = new DcpEventCO();
				SclPostCO sclPostCO = new SclPostCO();
				sclPostCO.sclVideoPostAttachmentsCO.url = cmsSectionsCO.cmnUnitsCO.cmsUnitAttachmentsCOList.get(subPos).cmsLibraryAttachmentsCO.filePath;
				Intent intent = new Intent(getActivity(), DcpVideoIntegration.class);
				intent.putExtra("OBJECT", AppController.gson.toJson(data));
				intent.putExtra("SCLPOST", AppController.gson.toJson(sclPostCO));
				startActivityForResult(intent,25);
			}
		}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case IConstants.WRITE_EXTERNAL_STORAGE_PERMISSION_CODE: {
				// Opens the attachment at the stored pos and subPos on the first granted
				// write-storage entry. A denial does nothing.
				for (int i = 0; i < permissions.length; i++) {
					String permission = permissions[i];
					int grantResult = grantResults[i];
					if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
						if (grantResult == PackageManager.PERMISSION_GRANTED) {
							openSinglePdfActivity();
							return;
						}
					}
				}
			}
		}
	}
}
