/*
 * Runs a two-step product review sheet. The rating_next button first moves from star rating to
 * review text entry, then sends the rating and review. Which step is showing is held in is_first,
 * which is reset on close and after a successful save. productId arrives through the newInstance
 * arguments and is read in onCreate before onCreateView fetches any earlier review to prefill the
 * widgets. A successful save dismisses the sheet and opens a separate thank-you dialog.
 */
package com.calsalio.android.fragment.study_fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calsalio.android.R;
import com.calsalio.android.co.UserProductReviewsCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.fragment.AbstractBottomSheetFragment;

import java.util.Map;

public class BottomRating extends AbstractBottomSheetFragment {
	OnMyDialogResult mDialogResult;

	/**
	 * True while the rating step is showing. It is false once rating_next has switched to the
	 * review step, and is set back to true when the sheet is closed or the save succeeds.
	 */
	private boolean is_first = true;
	ImageView close_bottom_popup;
	TextView header_text, bootm_rating_top_text;
	RatingBar rating_bottom;
	EditText review_text;
	Button rating_next;
	/**
	 * Set in onCreate from the arguments that newInstance stored. It is sent as "userProductId" on
	 * the fetch and as co.productId on save.
	 */
	String productId;
	View view;

	public interface OnMyDialogResult {
		void finish(String result);
	}

	@Override
	protected void onViewClick(View vi) {
		int id = vi.getId();

		switch (id) {
		case R.id.rating_next:
			if (is_first) {
				// An untouched bar (0 stars) is replaced by 5, so the saved rate is never zero.
				// For example, tapping Next without choosing stars saves rate "5.0".
				if (rating_bottom.getRating()<=0) {
					rating_bottom.setRating(5);
				}
				is_first=false;
				// Switches to the review step: hides the prompt and rating bar, shows the header
				// and review box, and relabels the button.
				header_text.setVisibility(View.VISIBLE);
				bootm_rating_top_text.setVisibility(View.GONE);
				rating_bottom.setVisibility(View.GONE);
				review_text.setVisibility(View.VISIBLE);
				rating_next.setText("Submit Review");
			} else {
				// A blank or whitespace-only review blocks the send, moves focus to the box and
				// shows a toast.
				if (review_text.getText().toString().trim().length() == 0) {
					review_text.requestFocus();
					Toast.makeText(getActivity(), "Type your review here", Toast.LENGTH_SHORT).show();
				} else {
					UserProductReviewsCO co = new UserProductReviewsCO();
					// The rate is the float written as text, so 3.5 stars becomes "3.5".
					co.rate = String.valueOf(rating_bottom.getRating());
					co.review = review_text.getText().toString().trim();
					co.productId = productId;
					// The whole review object goes as one JSON string in the single parameter
					// "userProductReviewsCO".
					String json = AppController.gson.toJson(co);
					CallApi calapi = new CallApi(API.cms_saveUserProductReviews);
					calapi.addReqParams("userProductReviewsCO", json);
					processCallApi(calapi);
					// The box can be cleared at once because the trimmed text is already captured
					// in json.
					review_text.setText("");
				}
			}
			break;

		case R.id.close_bottom_popup:
			// Resets to the rating step before dismissing, so state left from a half-finished
			// review is not carried over.
			is_first =true;
			review_text.setText("");
			dismiss();
			break;
		}

	}

	/**
	 * Builds a full-width, untitled thank-you dialog. Because setCancelable(false) is set, back
	 * presses and outside taps do not close it, so only the ok and cancel views, which both
	 * dismiss it, can. It is shown from onApiCallSuccess after the sheet itself is dismissed.
	 */
	public void showDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.thankyou_popup_layout);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		ImageView cancel_thank_you = (ImageView) dialog.findViewById(R.id.cancel_thank_you);
		LinearLayout ok_thank_you = (LinearLayout) dialog.findViewById(R.id.ok_thank_you);
		ok_thank_you.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		cancel_thank_you.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	protected void onApiCallSuccess(Object response, CallApi api) {
		// Responses are told apart by comparing the endpoint method of the finished call with each
		// known API entry.
		if (API.cms_saveUserProductReviews.method.equals(api.networkActivity.method)) {
			is_first =true;
			review_text.setText("");
			dismiss();
			showDialog();
		}

		if (API.getUserProductReviews.method.equals(api.networkActivity.method)) {
			// The fetch response is read as a map of strings. A non-empty "userRating" such as
			// "4.5" sets 4.5 stars, and empty values leave the widgets as they are.
			Map<String, String> userProductReviewsCO = (Map<String, String>) response;
			String userReview = userProductReviewsCO.get("userReview");
			String userRating = userProductReviewsCO.get("userRating");

				if (AppValidate.isNotEmpty(userRating)) {
					rating_bottom.setRating(Float.parseFloat(userRating));
				}
				if (AppValidate.isNotEmpty(userReview)) {
					review_text.setText(userReview);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_bottom_rating, container, false);
		header_text = (TextView) view.findViewById(R.id.header_text);
		bootm_rating_top_text = (TextView) view.findViewById(R.id.bootm_rating_top_text);
		rating_bottom = (RatingBar) view.findViewById(R.id.rating_bottom);
		review_text = (EditText) view.findViewById(R.id.review_text);
		rating_next = (Button) view.findViewById(R.id.rating_next);
		rating_next.setOnClickListener(this);
		close_bottom_popup = (ImageView) view.findViewById(R.id.close_bottom_popup);
		close_bottom_popup.setOnClickListener(this);
		// Any change to the stars relabels the button "Submit".
		rating_bottom.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				rating_bottom.setRating(ratingBar.getRating());
				rating_next.setText("Submit");

			}

		});

		// Asks for the user's existing review each time the view is created. This depends on
		// productId having been set in onCreate, which runs first.
		CallApi api = new CallApi(API.getUserProductReviews);
		api.addReqParams("userProductId", productId);
		processCallApi(api);
		return view;
	}

	public BottomRating() {
		// Required empty public constructor
	}

	/**
	 * Keeps productId in the fragment arguments, which onCreate reads back, including when the
	 * fragment is recreated.
	 */
	public static BottomRating newInstance(String productId) {
		Bundle args = new Bundle();
		args.putString("productId", productId);
		BottomRating fragment = new BottomRating();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, productId stays null and is sent that way on both fetch and save.
		if (getArguments() != null) {
			productId = getArguments().getString("productId");
		}
	}

	public void setDialogResult(OnMyDialogResult dialogResult) {
		mDialogResult = dialogResult;
	}

}
