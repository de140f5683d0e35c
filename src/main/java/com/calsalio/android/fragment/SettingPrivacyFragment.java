/*
 * Shows the user's privacy settings as eight read-only text fields and lets each be changed
 * through a single-choice dialog. Creating the view fetches the current settings in the background
 * while a loading view is shown. On success the response is turned into a UserPrivacySettingCO,
 * stored on the hosting SettingActivity, and used to fill the fields. Tapping a field opens a
 * dialog whose options are the four privacy labels minus the ones that field does not allow.
 * Picking an option only rewrites that field's text.
 */
package com.calsalio.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.calsalio.android.R;
import com.calsalio.android.activity.SettingActivity;
import com.calsalio.android.co.UserPrivacySettingCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class SettingPrivacyFragment extends AbstractFragment {

  /**
   * Option labels in a fixed order; the dialogs remove entries by index here, so [0] is "Category
   * Members", [1] "Connections", [2] "Only Me" and [3] "Public".
   */
  private String[] privacyDropDownItems = {"Category Members", "Connections", "Only Me", "Public"};
  /**
   * Options of the dialog currently shown, rebuilt on every tap; the choice listener reads this
   * field to turn the tapped position back into a label.
   */
  ArrayList<String> selectedList;
  View rootView;
  EditText
      etProfilePagePrivacy,
      etMyPostPrivacy,
      etMyCategoriesPrivacy,
      etMyProductPrivacy,
      etConnectionPrivacyEmail,
      etConnectionPrivacyMobile,
      etConnectionRequestPrivacy,
      etMyConnectionPrivacy;
/**
 * Only one of these is visible at a time: loading while the settings request runs, main once it
 * succeeds or fails.
 */
LinearLayout loadingView,mainLayout;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.setting_fragment_privacy, container, false);
    // Views must be bound before the request starts, because the result callbacks toggle
    // loadingView and mainLayout and fill the fields.
    initializeApp();
    CallApi callApi = new CallApi(API.getUserPrivacySettings);
    callApi.processInBackground = true;
    // The response arrives in onApiCallSuccess or onApiCallError, both of which check that it is
    // this request.
    processCallApi(callApi);
    return rootView;
  }

  private void initializeApp() {
    etProfilePagePrivacy = rootView.findViewById(R.id.et_profile_page_privacy);
    etMyPostPrivacy =rootView.findViewById(R.id.et_my_post_privacy);
    etMyCategoriesPrivacy = rootView.findViewById(R.id.et_my_categories_privacy);
    etMyProductPrivacy = rootView.findViewById(R.id.et_my_product_privacy);
    etConnectionPrivacyEmail = rootView.findViewById(R.id.et_connection_privacy_by_email);
    etConnectionPrivacyMobile = rootView.findViewById(R.id.et_connection_privacy_by_mobile);
    etConnectionRequestPrivacy = rootView.findViewById(R.id.et_connection_request_privacy);
    etMyConnectionPrivacy = rootView.findViewById(R.id.et_my_connection_privacy);
      loadingView = rootView.findViewById(R.id.loading_view);
      mainLayout = rootView.findViewById(R.id.main_layout);
    // The fragment itself is the click listener for all eight fields, so every tap goes through
    // the switch in onViewClick.
    etProfilePagePrivacy.setOnClickListener(this);
    etMyPostPrivacy.setOnClickListener(this);
    etMyCategoriesPrivacy.setOnClickListener(this);
    etMyProductPrivacy.setOnClickListener(this);
    etConnectionPrivacyEmail.setOnClickListener(this);
    etConnectionPrivacyMobile.setOnClickListener(this);
    etConnectionRequestPrivacy.setOnClickListener(this);
    etMyConnectionPrivacy.setOnClickListener(this);
  }

  @Override
  protected void onViewClick(View v) {
    // A fresh builder per tap, so each dialog gets only the options set up in its own case.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
    switch (v.getId()) {
      case R.id.et_my_post_privacy:
        // Posts allow every label except "Only Me": Category Members, Connections, Public.
        selectedList = new ArrayList<>(Arrays.asList(privacyDropDownItems));
        selectedList.remove(privacyDropDownItems[2]);
        alertDialog.setTitle("Choose an item");
        // The field's current text picks the pre-checked option; if it matches none of the labels,
        // indexOf returns -1 and no option starts checked.
        alertDialog.setSingleChoiceItems(selectedList.toArray(new String[selectedList.size()]), selectedList.indexOf(etMyPostPrivacy.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // which is a position in selectedList, which here has the same order as the array
            // passed to the dialog.
            etMyPostPrivacy.setText(selectedList.get(which));
            dialog.dismiss();
          }
        });
        alertDialog.create().show();
        break;
      case R.id.et_my_categories_privacy:
        // Categories drop "Only Me" and "Category Members", leaving Connections and Public.
        selectedList = new ArrayList<>(Arrays.asList(privacyDropDownItems));
        selectedList.remove(privacyDropDownItems[2]);
        selectedList.remove(privacyDropDownItems[0]);
        alertDialog.setTitle("Choose an item");
        alertDialog.setSingleChoiceItems(selectedList.toArray(new String[selectedList.size()]), selectedList.indexOf(etMyCategoriesPrivacy.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            etMyCategoriesPrivacy.setText(selectedList.get(which));
            dialog.dismiss();
          }
        });
        alertDialog.create().show();
        break;
      case R.id.et_my_product_privacy:
        // Purchased products use the same three options as posts.
        selectedList = new ArrayList<>(Arrays.asList(privacyDropDownItems));
        selectedList.remove(privacyDropDownItems[2]);
        alertDialog.setTitle("Choose an item");
        alertDialog.setSingleChoiceItems(selectedList.toArray(new String[selectedList.size()]), selectedList.indexOf(etMyProductPrivacy.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            etMyProductPrivacy.setText(selectedList.get(which));
            dialog.dismiss();
          }
        });
        alertDialog.create().show();
        break;
      case R.id.et_connection_privacy_by_email:
        // Who can see the email drops "Category Members", leaving Connections, Only Me and Public;
        // the mobile field below uses the same list.
        selectedList = new ArrayList<>(Arrays.asList(privacyDropDownItems));
        selectedList.remove(privacyDropDownItems[0]);
        alertDialog.setTitle("Choose an item");
        alertDialog.setSingleChoiceItems(selectedList.toArray(new String[selectedList.size()]), selectedList.indexOf(etConnectionPrivacyEmail.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            etConnectionPrivacyEmail.setText(selectedList.get(which));
            dialog.dismiss();
          }
        });
        alertDialog.create().show();
        break;
      case R.id.et_connection_privacy_by_mobile:
        selectedList = new ArrayList<>(Arrays.asList(privacyDropDownItems));
        selectedList.remove(privacyDropDownItems[0]);
        alertDialog.setTitle("Choose an item");
        alertDialog.setSingleChoiceItems(selectedList.toArray(new String[selectedList.size()]), selectedList.indexOf(etConnectionPrivacyMobile.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            etConnectionPrivacyMobile.setText(selectedList.get(which));
            dialog.dismiss();
          }
        });
        alertDialog.create().show();
        break;
      case R.id.et_connection_request_privacy:
        // Connection requests drop "Only Me" and "Connections", leaving Category Members and
        // Public.
        selectedList = new ArrayList<>(Arrays.asList(privacyDropDownItems));
        selectedList.remove(privacyDropDownItems[2]);
        selectedList.remove(privacyDropDownItems[1]);
        alertDialog.setTitle("Choose an item");
        alertDialog.setSingleChoiceItems(selectedList.toArray(new String[selectedList.size()]), selectedList.indexOf(etConnectionRequestPrivacy.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            etConnectionRequestPrivacy.setText(selectedList.get(which));
            dialog.dismiss();
          }
        });
        alertDialog.create().show();
        break;
      case R.id.et_my_connection_privacy:
        // My connections drop "Category Members" and "Only Me", leaving Connections and Public.
        selectedList = new ArrayList<>(Arrays.asList(privacyDropDownItems));
        selectedList.remove(privacyDropDownItems[0]);
        selectedList.remove(privacyDropDownItems[2]);
        alertDialog.setTitle("Choose an item");
        alertDialog.setSingleChoiceItems(selectedList.toArray(new String[selectedList.size()]), selectedList.indexOf(etMyConnectionPrivacy.getText().toString()), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            etMyConnectionPrivacy.setText(selectedList.get(which));
            dialog.dismiss();
          }
        });
        alertDialog.create().show();
        break;
      default:
        break;
    }
  }

  @Override
  protected String getTAG() {
    return SettingPrivacyFragment.class.getSimpleName();
  }

  @Override
  public void onApiCallError(CallApi api, String errorMessage) {
    // Other requests are ignored. On failure the form is still revealed, with the fields left at
    // whatever the layout gives them.
    if(API.getUserPrivacySettings.method.equals(api.networkActivity.method)){
        loadingView.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onApiCallSuccess(Object responseObject, CallApi api) {
    if (API.getUserPrivacySettings.method.equals(api.networkActivity.method)) {
      // The response is expected as a map whose "userPrivacySettingCO" entry holds the settings.
      Map<String, Object> map = (Map<String, Object>) responseObject;
      // Serialising the entry back to JSON and parsing it again turns Gson's generic map into a
      // typed UserPrivacySettingCO.
      String userPrivacySettingCOJsonData = AppController.gson.toJson(map.get("userPrivacySettingCO"));
      // The parsed object is stored on SettingActivity, so the activity and autoFillData read the
      // same instance.
      UserPrivacySettingCO userPrivacySettingCO = AppController.gson.fromJson(userPrivacySettingCOJsonData, UserPrivacySettingCO.class);
      ((SettingActivity) getActivity()).userPrivacySettingCO = userPrivacySettingCO;
        // The form is made visible before it is filled; autoFillData sets text only and does not
        // change visibility.
        loadingView.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        autoFillData();

    }
  }

  /**
   * Copies each stored setting into its field after the activity's convertStringToShowString turns
   * it into a display label.
   */
  private void autoFillData() {
    // If no settings are stored, every field keeps its current text.
    if (((SettingActivity) getActivity()).userPrivacySettingCO != null) {
      etMyPostPrivacy.setText(((SettingActivity) getActivity()).convertStringToShowString(((SettingActivity) getActivity()).userPrivacySettingCO.posts));
      etMyCategoriesPrivacy.setText(((SettingActivity) getActivity()).convertStringToShowString(((SettingActivity) getActivity()).userPrivacySettingCO.categories));
      etMyProductPrivacy.setText(((SettingActivity) getActivity()).convertStringToShowString(((SettingActivity) getActivity()).userPrivacySettingCO.purchasedProducts));
      // The same conversion feeds the dialogs: a converted value that is not in a field's option
      // list leaves that dialog with nothing pre-checked.
      etMyConnectionPrivacy.setText(((SettingActivity) getActivity()).convertStringToShowString(((SettingActivity) getActivity()).userPrivacySettingCO.connections));

      etConnectionPrivacyEmail.setText(((SettingActivity) getActivity()).convertStringToShowString(((SettingActivity) getActivity()).userPrivacySettingCO.canViewMyEmail));
      etConnectionPrivacyMobile.setText(((SettingActivity) getActivity()).convertStringToShowString(((SettingActivity) getActivity()).userPrivacySettingCO.canViewMyMobile));
      etConnectionRequestPrivacy.setText(((SettingActivity) getActivity()).convertStringToShowString(((SettingActivity) getActivity()).userPrivacySettingCO.connectionRequest));
    }
  }
}
