/*
 * Shows the signed-in user's profile screen: name, city, points, membership badge and picture,
 * plus rows that open other activities. onCreateView binds the views, registers the fragment
 * itself as click listener and calls getUserCurrentStateInfo, which sends a background request.
 * Responses come back in onApiCallSuccess, which branches on the API method, saves user data to
 * the local DB and fills the views; the content stays hidden behind a progress bar until that
 * first response arrives. A new picture goes from a FetchImage dialog to uploadUsingOkHttp, and
 * the uploadImage response then sends updateUserImage and stores the path in the "profileImage"
 * preference. The role switch writes TUTOR or STUDENT to a preference and restarts the app.
 */
package com.calsalio.android.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coderfolk.multilamp.customView.MultiLamp;
import com.coderfolk.multilamp.model.Target;
import com.coderfolk.multilamp.shapes.Rectangle;
import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.AppAboutUs;
import com.calsalio.android.activity.AppContactUs;
import com.calsalio.android.activity.AppHelp;
import com.calsalio.android.activity.BecomeTutor;
import com.calsalio.android.activity.BlockedUsers;
import com.calsalio.android.activity.ChangePassword;
import com.calsalio.android.activity.FullScreenImage;
import com.calsalio.android.activity.LocationActivity;
import com.calsalio.android.activity.ManageProfileExam;
import com.calsalio.android.activity.RateAppScreen;
import com.calsalio.android.activity.ReferAndEarn;
import com.calsalio.android.activity.SettingActivity;
import com.calsalio.android.activity.TermofUse;
import com.calsalio.android.activity.UserPoints;
import com.calsalio.android.activity.UserProfile;
import com.calsalio.android.activity.YourOrders;
import com.calsalio.android.co.CmnGeoCitiesCO;
import com.calsalio.android.co.CmsLibraryAttachmentsCO;
import com.calsalio.android.co.FeedFilterCO;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserTeacherInformationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.FileUtils;
import com.calsalio.android.common.OkHttp3CountingFileRequestBody;
import com.calsalio.android.constants.API;
import com.calsalio.android.constants.IConstants;
import com.calsalio.android.impl.GlideApp;
import com.calsalio.android.impl.GlideRequest;
import com.calsalio.android.model.ImageAsk;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Map;

/**
 * Fragment behind the profile tab; all network results arrive through the onApiCallSuccess and
 * onApiCallError overrides of the base class.
 */
public class Profile extends AbstractFragment{
	private LinearLayout profileRootView;
	private RelativeLayout relative_profile,relative_orders,relative_settings;
	private RelativeLayout relative_change_password, relative_logout;
	private RelativeLayout relative_points, relative_refer, relative_block_user;
	private RelativeLayout relative_manage_profile,contact_us, relative_term_use;
	private RelativeLayout rate_app, app_help, app_about_us;
	private TextView tvPremiumMember;
	private LinearLayout become_a_tutor,switch_togle_view;
	TextView points;
	LinearLayout set_user_profile;
	ProgressBar progressBarProfile;
	SwipeRefreshLayout mSwipeRefreshLayout;

	private LinearLayout linearSelectImage;
	File UserProfileImagePath;
	private Uri imageUri;
	private URI mainURI;
	/**
	 * Set to true when a new picture is chosen and to false when the picture is removed.
	 */
	private boolean coverPicUpdated = false;

	/**
	 * Highlight targets and overlay for the "Apply for Tutor" guide built in onCreateView.
	 */
	ArrayList<Target> targets;
	MultiLamp multiLamp;
	private ImageView ivUpdatedUserImage;
	ImageView profile_image_upload;
	private TextView profile_name, location_text;
	private SwitchCompat switchProfile;
	private LinearLayout linearAddLocation;
	private TextView textTutor, textStudent,tvFreeMember;
	private LinearLayout llBecomeTutor;
	/**
	 * Upload progress dialog created in uploadUsingOkHttp and dismissed by the uploadImage success
	 * or error handler, so it must exist before either runs.
	 */
	private ProgressDialog pDialog;
	/**
	 * Metadata of the image currently being uploaded, filled first from the local file and then
	 * from the server's attachment record.
	 */
	ImageAsk imageAsk = new ImageAsk();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_profile, container, false);

		relative_profile = (RelativeLayout)v.findViewById(R.id.relative_profile);
		relative_orders = (RelativeLayout)v.findViewById(R.id.relative_orders);
		relative_settings = (RelativeLayout)v.findViewById(R.id.relative_settings);
		relative_manage_profile = (RelativeLayout)v.findViewById(R.id.relative_manage_profile);
		relative_change_password = (RelativeLayout)v.findViewById(R.id.relative_change_password);
		relative_logout = (RelativeLayout)v.findViewById(R.id.relative_logout);
		relative_term_use = (RelativeLayout)v.findViewById(R.id.relative_term_use);

		profileRootView = (LinearLayout)v.findViewById(R.id.profile_root_view);
		progressBarProfile = (ProgressBar)v.findViewById(R.id.progressBar_profile);

		relative_points = (RelativeLayout)v.findViewById(R.id.relative_points);
		relative_refer = (RelativeLayout)v.findViewById(R.id.relative_refer);

		llBecomeTutor = (LinearLayout) v.findViewById(R.id.become_tutor_click);
		mSwipeRefreshLayout	=	(SwipeRefreshLayout)v.findViewById(R.id.swipeToRefresh);
		switchProfile	=	(SwitchCompat) v.findViewById(R.id.simpleSwitch);
		textTutor	=	(TextView) v.findViewById(R.id.text_tutor);
		textStudent	=	(TextView) v.findViewById(R.id.text_student);
		linearAddLocation 	=	(LinearLayout) v.findViewById(R.id.linear_add_location);

		linearSelectImage = (LinearLayout)v.findViewById(R.id.ll_select_user_profile);
		ivUpdatedUserImage=(ImageView)v.findViewById(R.id.user_profile_main);

		relative_profile = (RelativeLayout)v.findViewById(R.id.relative_profile);
		relative_orders = (RelativeLayout)v.findViewById(R.id.relative_orders);
		relative_settings = (RelativeLayout)v.findViewById(R.id.relative_settings);
		relative_block_user = (RelativeLayout)v.findViewById(R.id.relative_block_user);
		relative_manage_profile = (RelativeLayout)v.findViewById(R.id.relative_manage_profile);
		relative_change_password = (RelativeLayout)v.findViewById(R.id.relative_change_password);
		relative_logout = (RelativeLayout)v.findViewById(R.id.relative_logout);
		relative_points = (RelativeLayout)v.findViewById(R.id.relative_points);

		switchProfile	=	(SwitchCompat) v.findViewById(R.id.simpleSwitch);
		textTutor	=	(TextView) v.findViewById(R.id.text_tutor);
		textStudent	=	(TextView) v.findViewById(R.id.text_student);
		linearAddLocation 	=	(LinearLayout) v.findViewById(R.id.linear_add_location);
		linearSelectImage = (LinearLayout)v.findViewById(R.id.ll_select_user_profile);
		ivUpdatedUserImage=(ImageView)v.findViewById(R.id.user_profile_main);

		profile_image_upload = v.findViewById(R.id.profile_image_upload);
		profile_name = v.findViewById(R.id.profile_name);
		location_text = v.findViewById(R.id.location_text);
		switch_togle_view = v.findViewById(R.id.switch_togle_view);
		become_a_tutor = v.findViewById(R.id.become_a_tutor);
		rate_app = v.findViewById(R.id.rate_app);
		app_help = v.findViewById(R.id.app_help);
		contact_us = v.findViewById(R.id.contact_us);
		app_about_us = v.findViewById(R.id.app_about_us);
		points = v.findViewById(R.id.points);

		tvFreeMember = v.findViewById(R.id.tv_free_member);
		tvPremiumMember = v.findViewById(R.id.tv_premium_member);
		
		// The fragment itself is the listener for every view registered here, and each of these
		// ids has a matching case in onViewClick.
		relative_profile.setOnClickListener(this);
		relative_orders.setOnClickListener(this);
		relative_settings.setOnClickListener(this);
		relative_manage_profile.setOnClickListener(this);
		llBecomeTutor.setOnClickListener(this);
		relative_change_password.setOnClickListener(this);
		relative_points.setOnClickListener(this);
		relative_refer.setOnClickListener(this);
		relative_logout.setOnClickListener(this);
		relative_term_use.setOnClickListener(this);
		linearAddLocation.setOnClickListener(this);
		linearSelectImage.setOnClickListener(this);
		ivUpdatedUserImage.setOnClickListener(this);
		relative_block_user.setOnClickListener(this);

		app_about_us.setOnClickListener(this);
		rate_app.setOnClickListener(this);
		app_help.setOnClickListener(this);
		contact_us.setOnClickListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.green, R.color.yellow);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull to refresh passes true so the cached response is bypassed; the spinner is
				// hidden at once because the request runs in the background and its result updates
				// the views by itself.
				getUserCurrentStateInfo(true);
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});

		switchProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Label colours follow every change of the switch, including the setChecked calls
				// from onApiCallSuccess and from the No buttons below.
				if(isChecked) {
					textTutor.setTextColor(ContextCompat.getColor(getActivity(), R.color.heading_black_color));
					textStudent.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_text_color));
					// isPressed is true only when the user touched the switch, so programmatic
					// setChecked calls change the colours without opening a confirmation dialog.
					if(buttonView.isPressed()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("Confirm!");
						builder.setMessage("You are about to launch app as Tutor. Do you really want to proceed ?");
						builder.setCancelable(false);

						builder.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// The new role is stored before the restart so the
										// relaunched app starts in tutor mode.
										AppUtilities.writeToPref("userCurrentProfileType", "TUTOR");
										dialog.dismiss();
										AppUtilities.restartApp(getActivity());
									}
								});
						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Declining turns the switch back; that change is not a press, so
								// it does not open another dialog.
								switchProfile.setChecked(false);
							}
						});
						builder.show();
					}
				} else {
					textStudent.setTextColor(ContextCompat.getColor(getActivity(), R.color.heading_black_color));
					textTutor.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_text_color));
					if(buttonView.isPressed()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("Confirm!");
						builder.setMessage("You are about to launch app as Student. Do you really want to proceed ?");
						builder.setCancelable(false);

						builder.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										AppUtilities.writeToPref("userCurrentProfileType", "STUDENT");
										// Going back to student mode also drops the saved feed
										// filter before the restart.
										FeedFilterCO.deleteFeedFilterCOFromPrefernce();
										dialog.dismiss();
										AppUtilities.restartApp(getActivity());
									}
								});
						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								switchProfile.setChecked(true);
							}
						});
						builder.show();
					}
				}

			}
		});

		// The tutor guide is offered only to a non-tutor (isTutor "0") whose guideViewList still
		// contains the BECOME_TUTOR_BUTTON key; the key is passed to homeGuideFlow before the
		// overlay is built.
		if(isVisible()) {
			if(UserCO.getUserCOFromDB().isTutor.equalsIgnoreCase("0")){
				if(AppUtilities.getListString("guideViewList").contains("BECOME_TUTOR_BUTTON")){
					multiLamp = new MultiLamp(getActivity());
					targets = new ArrayList<>();
					targets.add(new Target(llBecomeTutor, "Apply for Tutor", 'b', new Rectangle()));
					AppUtilities.homeGuideFlow("BECOME_TUTOR_BUTTON");
					multiLamp.build(targets);
				}
			}
		}

		// The first load passes false, so a cached response may be used.
		getUserCurrentStateInfo(false);
		return v;


	}

	@Override
	protected void onViewClick(View v) {
		// Each case opens the activity for the tapped row; the logout, picture and location cases
		// also start dialogs or requests.
		switch(v.getId()) {
			case  R.id.relative_profile:
				Intent userProfile = new Intent(getActivity(), UserProfile.class);
				// The profile screen is opened for the current user by passing the stored own id
				// as otherUserId.
				userProfile.putExtra("otherUserId", AppUtilities.readFromPref("id"));
				startActivity(userProfile);
				break;
			case R.id.relative_block_user:
				startActivity(new Intent(getActivity(), BlockedUsers.class));
				break;

			case R.id.relative_orders: 
				startActivity(new Intent(getActivity(),YourOrders.class));
				break;
	        case R.id.relative_settings: 
	        	startActivity(new Intent(getActivity(),SettingActivity.class));
		        break;
	        case R.id.relative_manage_profile: 
	        	startActivity(new Intent(getActivity(),ManageProfileExam.class));
		        break;
	        case R.id.relative_change_password: 
	        	startActivity(new Intent(getActivity(), ChangePassword.class));
		        break;
	        case R.id.relative_points:
				startActivity(new Intent(getActivity(), UserPoints.class));
				break;
			case R.id.relative_refer:
				startActivity(new Intent(getActivity(),ReferAndEarn.class));
				break;
			case R.id.become_tutor_click:
				Intent becomeATutor	=	new Intent(getActivity(),BecomeTutor.class);
				// The "0" for newAccessTokenRequired is what this entry point always sends to
				// BecomeTutor.
				becomeATutor.putExtra("newAccessTokenRequired","0");
				startActivity(becomeATutor);
				break;
			case R.id.relative_logout:
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

				builder.setTitle("Confirm logout!");
				builder.setMessage("You are about to logout from app. Do you really want to proceed ?");
				builder.setCancelable(false);

				builder.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
								// The logout request is queued in the background and processLogout
								// runs right after without waiting for it; the scl_logout branch
								// of onApiCallSuccess does nothing.
								CallApi callApi = new CallApi(API.scl_logout);
								callApi.processInBackground = true;
								processCallApi(callApi);
								((AbstractActivity)getActivity()).processLogout(null);
							}
						});
				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
						dialog.dismiss();
					}
				});
				builder.show();
				break;
			case R.id.relative_term_use:
				startActivity(new Intent(getActivity(), TermofUse.class));
				break;
			case R.id.linear_add_location:
				Intent intent = new Intent(getActivity(), LocationActivity.class);
				// The location picker is started for a result with intent_from 3; the chosen city
				// comes back in onActivityResult under PROFILE_INTENT_CODE.
				intent.putExtra("intent_from",3);
				startActivityForResult(intent,IConstants.PROFILE_INTENT_CODE);
				break;
			case R.id.rate_app:
					startActivity(new Intent(getActivity(), RateAppScreen.class));
				break;
			case R.id.app_help:
					startActivity(new Intent(getActivity(), AppHelp.class));
				break;
			case R.id.contact_us:
					startActivity(new Intent(getActivity(), AppContactUs.class));
				break;
			case R.id.app_about_us:
					startActivity(new Intent(getActivity(), AppAboutUs.class));
				break;
			case R.id.ll_select_user_profile:
				FragmentTransaction ft = getActivity().getSupportFragmentManager()
						.beginTransaction();
				FetchImage fetchImage = new FetchImage();
				// The remove option is offered only when a picture URL is already stored.
				if(AppValidate.isNotEmpty(AppUtilities.readFromPref("profileImage"))) {
					fetchImage.setShowRemoveImageOption(true);
				}
				fetchImage.setListener(new FetchImage.ImageSelectionListener() {
					@Override
					public void onFileSelected(Uri fileUri, File absFilePath) {
						coverPicUpdated = true;
						UserProfileImagePath = absFilePath;
						// A chosen file goes straight to the upload, and the chain finishes in the
						// uploadImage branch of onApiCallSuccess.
						uploadUsingOkHttp(fileUri,absFilePath);
					}
					@Override
					public void onImageRemove() {
						coverPicUpdated = false;
						// Removing clears the stored URL, shows the name-based placeholder at
						// once, and tells the server through updateUserImage with a null fileUrl.
						AppUtilities.writeToPref("profileImage", null);
						AppUtilities.setTextDrawable(getActivity(),null,ivUpdatedUserImage,
								profile_name.getText().toString());
						CallApi callApi = new CallApi(API.updateUserImage);
						callApi.processInBackground = true;
						callApi.addReqParams("fileUrl", null);
						processCallApi(callApi);
					}

				});
				fetchImage.setArguments(new Bundle());
				// FetchImage is added as a fragment without a container, under the tag "Select
				// Image".
				ft.add(fetchImage, "Select Image");
				ft.commit();
				break;
			case R.id.user_profile_main:
				// The full-screen viewer gets whatever URL is stored, which after a removal is the
				// null written above.
				String photoUrl = AppUtilities.readFromPref("profileImage");
				Intent photoIntent;
				photoIntent = new Intent(getActivity(),FullScreenImage.class);
				photoIntent.putExtra("url",photoUrl);
				startActivity(photoIntent);
				break;
		}
	}
	  
	@Override
	protected String getTAG() {
		return Profile.class.getSimpleName();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onApiCallSuccess(Object resp, CallApi callApi) {

		// Responses are told apart by comparing the request's method string with each API
		// constant.
		if (API.updateUserImage.method.equals(callApi.networkActivity.method)) {
			Map<String, String> modelMap = (Map<String, String>) resp;
			// The stored picture and the view change only when the server returns a non-empty
			// urlLink.
			String imageUrl = modelMap.get("urlLink");
			if(AppValidate.isNotEmpty(imageUrl)){
				AppUtilities.writeToPref("profileImage", imageUrl);
				GlideRequest<Drawable> glideRequest = GlideApp.with(getActivity()).load(imageUrl);
				RequestOptions options = RequestOptions.circleCropTransform();
				glideRequest.apply(RequestOptions.placeholderOf(R.drawable.ic_user_default).
						error(R.drawable.ic_user_default))
						.into(ivUpdatedUserImage);
			}
		}

		else if (API.scl_logout.method.equals(callApi.networkActivity.method)) {
			// nothing to update after logout
		}

		else if (API.getUserInformation.method.equals(callApi.networkActivity.method)) {
			// handled by getUserCurrentStateInfo
		}

		else if (API.getUserCurrentStateInfo.method.equals(callApi.networkActivity.method)) {
			// Each part of the response map is turned into its typed object by a Gson round trip:
			// the map entry is written to JSON and read back as the class.
			Map<String, Object> map = (Map<String, Object>) resp;
			UserCO userCO = AppController.gson.fromJson(AppController.gson.toJson(map.get("userCO")), UserCO.class);
			userCO.saveInDB();

			UserTeacherInformationCO userTeacherInformationCO = AppController.gson.fromJson(AppController.
					gson.toJson(map.get("userTeacherInformationCO")), UserTeacherInformationCO.class);
			// The teacher record may be missing from the response, in which case it is null and is
			// not saved.
			if(userTeacherInformationCO != null) {
				userTeacherInformationCO.saveInDB();
			}

			// The user is read back from the DB after saving, so the flags below reflect the
			// stored record.
			UserCO user = UserCO.getUserCOFromDB();
			// Tutors get the role switch, set from the current profile type; since this is not a
			// press, it opens no dialog. Others see the "become a tutor" entry instead.
			if(user.isTutor.equals("1")) {
				switch_togle_view.setVisibility(View.VISIBLE);
				become_a_tutor.setVisibility(View.GONE);
				if (AppUtilities.getUserProfileType().equalsIgnoreCase("STUDENT")) {
					switchProfile.setChecked(false);
				} else {
					switchProfile.setChecked(true);
				}
			} else {
				switch_togle_view.setVisibility(View.GONE);
				become_a_tutor.setVisibility(View.VISIBLE);
			}
			String firstName = AppUtilities.readFromPref("firstName");
			String middleName = AppUtilities.readFromPref("middleName");
			String lastName = AppUtilities.readFromPref("lastName");
			int points = 0;
			// Points come from the user record in student mode and from the teacher record
			// otherwise. For example, finalPoints "120" shows "120 pts", and a tutor without a
			// teacher record shows "0 pts"; Integer.parseInt throws if the value is not an integer
			// string.
			if(AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")){
				points = Integer.parseInt(user.finalPoints);

				String isPremium = (String) map.get("isPremium");
				// A premium badge is shown only for an isPremium of "1"; any other value, or none,
				// shows the free badge. Neither badge is hidden here.
				if (AppValidate.isNotEmpty(isPremium) && isPremium.equalsIgnoreCase("1")) {
					tvPremiumMember.setVisibility(View.VISIBLE);
				} else {
					tvFreeMember.setVisibility(View.VISIBLE);
				}
			} else {
				if (userTeacherInformationCO != null) {
					points = Integer.parseInt(userTeacherInformationCO.finalPoints);
				}
			}
			this.points.setText(points+" pts");

			// The location line is always made visible, but its text is replaced only when the
			// saved user has a non-empty city.
			location_text.setVisibility(View.VISIBLE);
			if(AppValidate.isNotEmpty(userCO.city)){
				location_text.setText(userCO.city);
			}
			profile_name.setText(UserCO.getFullName(firstName, middleName, lastName));
			// isAdded guards the use of getActivity, since the response may arrive after the
			// fragment has been detached.
			if (isAdded())
				AppUtilities.setTextDrawable(getActivity(),AppUtilities.readFromPref("profileImage")
						,ivUpdatedUserImage,profile_name.getText().toString());
			// Showing the content and hiding the progress bar happen only here, so the screen
			// stays on the loader until this response succeeds.
			profileRootView.setVisibility(View.VISIBLE);
			progressBarProfile.setVisibility(View.GONE);

			UserCO.getUserCOFromDB().isTutor.equals("0");
		}
		else if (API.editUserBasicInfo.method.equals(callApi.networkActivity.method)) {
			// After a city change the server's copy of the user is saved, which replaces the
			// record edited in onActivityResult.
			UserCO userCO = AppController.gson.fromJson(AppController.gson.toJson(((Map<String,Object>)resp).
					get("userCO")), UserCO.class);
			userCO.saveInDB();
		}

		else if (API.uploadImage.method.equals(callApi.networkActivity.method)) {
			Map<String,Object> map = (Map<String, Object>) resp;
			// The attachment record returned for the upload fills in the server-side fields of
			// imageAsk.
			CmsLibraryAttachmentsCO cmsLibraryAttachmentsCO	=	AppController.gson.fromJson(
					AppController.gson.toJson(map.get("cmsLibraryAttachmentsCO")),
					CmsLibraryAttachmentsCO.class);
			imageAsk.setFileSize(cmsLibraryAttachmentsCO.fileSize);
			imageAsk.setPageCount(cmsLibraryAttachmentsCO.pageCount);
			imageAsk.setPreviewImage(cmsLibraryAttachmentsCO.previewImage);
			imageAsk.setServerUri(cmsLibraryAttachmentsCO.filePath);
			imageAsk.setStatus("file attached successfully");
			// The uploaded file's path is then sent as the new profile picture; that request's own
			// response comes back in the updateUserImage branch above.
			CallApi callApi1 = new CallApi(API.updateUserImage);
			callApi1.processInBackground = true;
			callApi1.addReqParams("fileUrl", cmsLibraryAttachmentsCO.filePath);
			processCallApi(callApi1);
			// The preference is written before Glide reads it back on the next line, so the view
			// shows the new path at once.
			AppUtilities.writeToPref("profileImage", cmsLibraryAttachmentsCO.filePath);
			RequestOptions options = RequestOptions.circleCropTransform();
			Glide.with(getActivity()).load(AppUtilities.readFromPref("profileImage")).apply(RequestOptions.placeholderOf(R.drawable.ic_user_default).error
					(R.drawable.ic_user_default)).into(this.ivUpdatedUserImage);
			pDialog.dismiss();
		}
	}

	@Override
	public void onApiCallError(CallApi callApi, String errorMessage) {
		super.onApiCallError(callApi, errorMessage);
		// A failed upload closes the progress dialog shown by uploadUsingOkHttp.
		if (API.uploadImage.method.equals(callApi.networkActivity.method)) {
			pDialog.dismiss();
		}
	}
	/**
	 * Builds the same "Apply for Tutor" overlay as onCreateView, but without the non-tutor check,
	 * and only while the BECOME_TUTOR_BUTTON key is in guideViewList.
	 */
	private void showGuide() {
		if(AppUtilities.getListString("guideViewList").contains("BECOME_TUTOR_BUTTON")) {
			final MultiLamp multiLamp = new MultiLamp(getActivity());
			ArrayList<Target> targets = new ArrayList();
			targets.add(new Target(llBecomeTutor, "Apply for Tutor", 'b', new Rectangle()));
			AppUtilities.homeGuideFlow("BECOME_TUTOR_BUTTON");
			multiLamp.build(targets);
		}
	}
	/**
	 * Writes the bitmap as a JPEG at quality 90 into a calsalio_images folder on external storage,
	 * replacing a file of the same name, and keeps its Uri and URI in imageUri and mainURI. Any
	 * failure is printed and leaves both fields unchanged.
	 */
	private void SaveImage(Bitmap finalBitmap,String fileName) {

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/calsalio_images");
		myDir.mkdirs();
		File file = new File(myDir, fileName);
		if (file.exists())
			file.delete();
		try {
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

			out.flush();
			out.close();

			imageUri = Uri.fromFile(file);
			mainURI = new URI(imageUri.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a non-cancelable 0 to 100 progress dialog, records the file's path, MIME type and name
	 * in imageAsk, and sends the file with the uploadImage request.
	 */
	public void uploadUsingOkHttp(Uri fileUri, File absFilePath) {
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Uploading...");
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setMax(100);
		pDialog.setProgress(0);
		pDialog.setCancelable(false);
		pDialog.show();
		imageAsk.setLocalUri(absFilePath.toString());
		imageAsk.setFileType(FileUtils.getMimeTypeForFile(getActivity(), absFilePath));
		long fileSize = absFilePath.length();
		imageAsk.setFileName(absFilePath.getName());
		imageAsk.setFiletitle(absFilePath.getName());
		imageAsk.setProgress("0");
		CallApi callApi = new CallApi(API.uploadImage);
		callApi.processInBackground = true;
		callApi.addReqParams("uploadType","POST");
		// The counting request body reports progress as it sends, and each report updates both
		// imageAsk and the dialog bar.
		callApi.addFile(absFilePath, new OkHttp3CountingFileRequestBody.ProgressListener() {
			@Override
			public void transferred(int progress) {
				imageAsk.setProgress(String.valueOf(progress));
				pDialog.setProgress(progress);
			}
		});

		processCallApi(callApi);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case IConstants.PROFILE_INTENT_CODE:
				// Only a successful pick is used; a cancelled picker leaves the location
				// unchanged.
				if (resultCode == getActivity().RESULT_OK) {
					CmnGeoCitiesCO citiesCO = data.getExtras().
							getParcelable("cities_co");
					UserCO userCO	=	UserCO.getUserCOFromDB();
					// City text is the name and state joined by a comma with no space; for
					// example, "Pune" and "Maharashtra" give "Pune,Maharashtra".
					userCO.city		=	citiesCO.name + ","+ citiesCO.stateName;
					location_text.setText(citiesCO.name + ","+ citiesCO.stateName);
					// The city id is kept as the default city, and the edited user is sent as JSON
					// in editUserBasicInfo; the DB copy is replaced only when that response
					// arrives.
					AppUtilities.writeToPref("defaultCityId", citiesCO.id);
					CallApi getBlogDataApi = new CallApi(API.editUserBasicInfo);
					getBlogDataApi.addReqParams("userCO", AppController.gson.toJson(userCO));
					getBlogDataApi.processInBackground = true;
					processCallApi(getBlogDataApi);
				}
				break;
		}
	}

	/**
	 * Draws a round letter avatar sized to the view's current width and height. The colour comes
	 * from ColorGenerator.MATERIAL keyed by the name, so the same name always gets the same
	 * colour, and the letter is the upper-cased first character. userName must be non-empty or
	 * charAt(0) throws.
	 */
	public void profilePicGenrated(final ImageView imageView,final String userName) {

		int color = ColorGenerator.MATERIAL.getColor(userName);
		String str = userName;
		final TextDrawable drawable = TextDrawable.builder().
				beginConfig().width(imageView.getWidth()).
				height(imageView.getHeight()).endConfig()
				.round().build(String.valueOf(str.charAt(0)).toUpperCase(), color);

		// Setting the drawable is posted to the view's message queue rather than done in place.
		Runnable myRunnable = () -> imageView.setImageDrawable(drawable);
		imageView.post(myRunnable);
	}
	/**
	 * Requests the user's current state in the background; the flag sets invalidateCache, and the
	 * reply is handled in the getUserCurrentStateInfo branch of onApiCallSuccess.
	 */
	public void getUserCurrentStateInfo(Boolean invalidateCache){
		CallApi callApi = new CallApi(API.getUserCurrentStateInfo);
		callApi.processInBackground = true;
		callApi.invalidateCache	=	invalidateCache;
		processCallApi(callApi);
	}
}
