/*
 * Shows a points history in a RecyclerView, drawing entries with an empty id as a summary header
 * and all other entries as credit or debit rows. getItemViewType and onBindViewHolder run the same
 * id test, so the holder made for a position always matches the cast used to bind it. The header's
 * sort control opens a bottom sheet, and the radio choice made there filters the list. That choice
 * is kept in selectedRadioButton, which the header binding reads to hide or show the earned-points
 * block. Each filter replaces userPointsHistoryCOList with a new list and keeps the prior list in
 * tempPointsHistoryCOList, so the next choice first restores that list before filtering again. The
 * header's redeem control starts RedeemPoints for a result, and row taps go to an optional
 * EarnedItemClickListner.
 */
package com.calsalio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.activity.RedeemPoints;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserPointsHistoryCO;
import com.calsalio.android.co.UserTeacherInformationCO;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.constants.IConstants;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * This class manages the list of os earned points.
 */
public class PointsEarnedAdapter
		extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Null until setEarnedItemClickListner is called; while it is null, row taps do nothing.
	 */
	private EarnedItemClickListner earnedItemClickListner;
	/**
	 * Inflates the filter dialog and starts RedeemPoints; the redeem click casts it to Activity,
	 * so it must be one.
	 */
	private Context context;
	/**
	 * "Gift" (any case) makes the header show gifted points and hides redeem; it is also passed to
	 * RedeemPoints as "redemType".
	 */
	private String adapterType;
	/**
	 * The shown list keeps the header entry at index 0; the temp list holds the full list from
	 * before the last filter and stays empty until the first filter runs.
	 */
	public ArrayList<UserPointsHistoryCO> userPointsHistoryCOList, tempPointsHistoryCOList = new ArrayList();
	/**
	 * 0 shows all entries, 1 only credits and 2 only debits; read when binding the header and when
	 * reopening the dialog.
	 */
	int selectedRadioButton =0;

	public PointsEarnedAdapter(ArrayList<UserPointsHistoryCO> userPointsHistoryCOList, Context context, String adapterType) {
		this.context = context;
		this.userPointsHistoryCOList = userPointsHistoryCOList;
		this.adapterType = adapterType;
	}

	public void setEarnedItemClickListner(EarnedItemClickListner earnedItemClickListner) {
		this.earnedItemClickListner = earnedItemClickListner;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {
		View view;
		// viewType only comes from getItemViewType, which returns 1 or 2.
		switch (viewType) {
			case 2:
				view =LayoutInflater.from(parent.getContext())
						.inflate(R.layout.earn_points_adapter_view, parent, false);
				return new ViewHolderList(view);
			case 1:
				view =LayoutInflater.from(parent.getContext())
						.inflate(R.layout.fragment_earned_points_view, parent, false);
				return new ViewHolderPointlayout(view);
			default:
				return null;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Uses the same test as getItemViewType, so the cast matches the holder created for this
		// position.
		if(AppValidate.isEmpty(userPointsHistoryCOList.get(position).id)){
			bindPointLayout((ViewHolderPointlayout) holder, position);
		}else {
			bindPointList((ViewHolderList) holder, position);
		}

	}

	@Override
	public int getItemCount() {
		return userPointsHistoryCOList.size();
	}

	@Override
	public int getItemViewType(int position) {
			// Entries without an id are shown as the points summary header
			if(AppValidate.isEmpty(userPointsHistoryCOList.get(position).id)){
				return 1;
			}
			else {
				return 2;
			}
	}



	private void bindPointList(ViewHolderList holder, int position) {

		UserPointsHistoryCO model = userPointsHistoryCOList.get(position);
		holder.points_text_reason.setText(model.reason);
		holder.points.setText(model.points);
		// createdOn must be a numeric string; anything else throws NumberFormatException.
		holder.points_date.setText(AppUtilities.dateCalculation(Long.valueOf(model.createdOn).longValue()));

		// Every type other than CREDIT (any case) is drawn as a debit, with the red minus icon.
		if (model.transactionType.equalsIgnoreCase("CREDIT")) {
			holder.point_icon.setBackgroundResource(R.drawable.ic_add_circle_green);
			holder.points.setTextColor(Color.parseColor("#1DB63A"));

		} else {
			holder.point_icon.setBackgroundResource(R.drawable.ic_minus_circle_red);
			holder.points.setTextColor(Color.parseColor("#ED1B24"));

		}

	}

	private void bindPointLayout(ViewHolderPointlayout holder, int position) {
		// Both stay 0 when no value is stored or the profile type is neither STUDENT nor TUTOR; a
		// stored value that is not numeric makes parseInt throw.
		int finalEarnedPoints = 0, finalGiftedPoints = 0;
		UserPointsHistoryCO model = userPointsHistoryCOList.get(position);
		UserCO userCO = UserCO.getUserCOFromDB();
		if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")) {
			if (AppValidate.isNotEmpty(userCO.finalEarnedPoints)) {
				finalEarnedPoints = Integer.parseInt(userCO.finalEarnedPoints);
			}
		} else if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
			if (AppValidate.isNotEmpty(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints)) {
				finalEarnedPoints = Integer.parseInt(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints);
			}
		}
		holder.tv_points.setText(finalEarnedPoints + " pts");
		holder.points_comment.setText(model.newPoints);
		// For Gift lists the reason text and total are overwritten with the gifted points,
		// replacing the earned total set above.
		if (adapterType.equalsIgnoreCase("Gift")) {
			holder.points_text_reason.setText("Refer a Friend");
			if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")) {
				if (AppValidate.isNotEmpty(userCO.finalGiftedPoints)) {
					finalGiftedPoints = Integer.parseInt(userCO.finalGiftedPoints);
				}
			} else if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("TUTOR")) {
				if (AppValidate.isNotEmpty(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalGiftedPoints)) {
					finalGiftedPoints = Integer.parseInt(UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalGiftedPoints);
				}
			}
			holder.tv_points.setText(finalGiftedPoints + " pts");
			holder.points_comment.setText(model.newPoints);
		}
		// When the chosen filter is not debit-only, tutors' visibility is left unchanged here, so
		// it keeps its last set state.
		if(selectedRadioButton==2){
			holder.pointsEarnedLayout.setVisibility(View.GONE); // To show Redeem Layout Only
		}else{
			if(!AppUtilities.getUserProfileType().equalsIgnoreCase("TUTOR")) {
				holder.pointsEarnedLayout.setVisibility(View.VISIBLE);
			}
		}
		// Students never see redeem; for other profiles this hides it only on Gift lists and
		// otherwise leaves it as it was.
		if (AppUtilities.readFromPref("userCurrentProfileType").equals("STUDENT")) {
			holder.ll_redeem.setVisibility(View.GONE);

		} else {
			if (adapterType.equalsIgnoreCase("Gift")) {
				holder.ll_redeem.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Holder for the summary header, with the points total, the redeem control and the sort
	 * control.
	 */
	public class ViewHolderPointlayout extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		LinearLayout ll_redeem;
		TextView tv_points,points_text_reason;
		LinearLayout sort_filter_points, pointsEarnedLayout;
		TextView points_comment;
		View viewh;

		public ViewHolderPointlayout(View itemView) {
			super(itemView);
			viewh = itemView;
			points_text_reason = itemView.findViewById(R.id.points_text_reason);
			sort_filter_points = itemView.findViewById(R.id.sort_filter_points);
			ll_redeem = itemView.findViewById(R.id.ll_redeem);
			tv_points = itemView.findViewById(R.id.tv_points);
			pointsEarnedLayout = itemView.findViewById(R.id.points_earned_layout); // To Hide this LinearLayout on Redeem Option Selection
			points_comment=itemView.findViewById(R.id.points_comment);

			ll_redeem.setOnClickListener(this);
			sort_filter_points.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
				case R.id.ll_redeem:
					Intent i = new Intent(context, RedeemPoints.class);
					i.putExtra("redemType", adapterType);
					((Activity) context).startActivityForResult(i, IConstants.REDEEM_POINTS_CODE);
					break;
				case R.id.sort_filter_points:
					// The new holder wraps the same itemView and looks up the same child views
					// again, so the dialog can change this header's pointsEarnedLayout directly.
					ViewHolderPointlayout holderPointlayout = new ViewHolderPointlayout(viewh);
					showDailog(holderPointlayout);
					break;
			}
		}
	}





	/**
	 * Bottom sheet with three radio options; a choice filters the list, redraws it and closes the
	 * sheet.
	 */
	public void showDailog(final ViewHolderPointlayout viewHolderPointlayout) {
		LayoutInflater layoutInflaterAndroid =
				(LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflaterAndroid.inflate(R.layout.bottom_filter_layout_points, null);
		final BottomSheetDialog bottomSheet = new BottomSheetDialog(context);
		RadioGroup radioGroup = view.findViewById(R.id.radio_group_filter);
		bottomSheet.setContentView(view);
		bottomSheet.setCancelable(true);
		bottomSheet.show();
		// The previous choice is checked before the listener is attached, so restoring it does not
		// trigger a filter.
		if(selectedRadioButton==0){
			radioGroup.check(R.id.radioButton1);
		}else if(selectedRadioButton==1){
			radioGroup.check(R.id.radioButton2);
		}else if(selectedRadioButton==2){
			radioGroup.check(R.id.radioButton3);

		}
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Refills the shown list from the one saved by the previous choice before the new
				// choice is applied.
				if(!AppValidate.isEmpty(tempPointsHistoryCOList)){
					assignArrayList();
				}
				// Each case saves the current full list to temp, shows a filtered copy, stores the
				// choice for later binds and reopenings, and dismisses the sheet.
				switch (checkedId) {
					case R.id.radioButton1: // to show all entries
						viewHolderPointlayout.pointsEarnedLayout.setVisibility(View.VISIBLE); // To show OS pts. Layout
						tempPointsHistoryCOList = userPointsHistoryCOList;
						userPointsHistoryCOList = filterPointList(0);
						notifyDataSetChanged();
						selectedRadioButton=0;
						bottomSheet.dismiss();
						break;
					case R.id.radioButton2: // to show OS earned (credit) Only
						viewHolderPointlayout.pointsEarnedLayout.setVisibility(View.VISIBLE);
						tempPointsHistoryCOList = userPointsHistoryCOList;
						userPointsHistoryCOList = filterPointList(1);
						notifyDataSetChanged();
						selectedRadioButton=1;
						bottomSheet.dismiss();
						break;
					case R.id.radioButton3: // to show OS redeemed (debit) Only
						viewHolderPointlayout.pointsEarnedLayout.setVisibility(View.GONE); // To Hide OS pts. Layout Only
						tempPointsHistoryCOList = userPointsHistoryCOList;
						userPointsHistoryCOList = filterPointList(2);

						notifyDataSetChanged();
						selectedRadioButton=2;
						bottomSheet.dismiss();
						break;
				}
			}
		});

	}

	/**
	 * Builds a new list from entries after index 0, then puts the header back in front. Example:
	 * [header, credit A, debit B, credit C] with 1 gives [header, A, C], with 2 gives [header, B],
	 * and with 0 gives all four. Options 1 and 2 also drop entries without an id, while option 0
	 * keeps them.
	 */
	public ArrayList<UserPointsHistoryCO> filterPointList(int selectedPosition) {
		ArrayList<UserPointsHistoryCO> findFilterList = new ArrayList<UserPointsHistoryCO>();
		for (int i = 1; i < userPointsHistoryCOList.size(); i++) {
			UserPointsHistoryCO userPointsHistoryCO = userPointsHistoryCOList.get(i);
			if (selectedPosition == 0) {
				findFilterList.add(userPointsHistoryCO);
			} else if (selectedPosition == 1) {
				if (!AppValidate.isEmpty(userPointsHistoryCO.id) && (userPointsHistoryCO.transactionType).equalsIgnoreCase("CREDIT")) {
					findFilterList.add(userPointsHistoryCO);
				}
			} else if (selectedPosition == 2) {
				if (!AppValidate.isEmpty(userPointsHistoryCO.id) && (userPointsHistoryCO.transactionType).equalsIgnoreCase("DEBIT")) {
					findFilterList.add(userPointsHistoryCO);

				}
			}
		}
		// The list must be non-empty, or get(0) throws IndexOutOfBoundsException.
		findFilterList.add(0,userPointsHistoryCOList.get(0));
		return findFilterList;
	}
	/**
	 * ArrayList.clone is shallow, so the copy shares its entry objects with the shown list.
	 */
	public ArrayList<UserPointsHistoryCO> arrayListClone(){
		ArrayList<UserPointsHistoryCO> temUserPointsHistoryCOList =
				(ArrayList) userPointsHistoryCOList.clone();
		return temUserPointsHistoryCOList;
	}
	/**
	 * Copies the saved content into the current list object rather than replacing the reference;
	 * the caller then stores this same object in temp before filtering again.
	 */
	public void assignArrayList(){
		userPointsHistoryCOList.clear();
		userPointsHistoryCOList.addAll(tempPointsHistoryCOList);
	}

	/**
	 * Callback for taps on a history row.
	 */
	public interface EarnedItemClickListner {
		public void onEarnedItemClick(View view, int position);
	}

	public class ViewHolderList extends RecyclerView.ViewHolder
			implements View.OnClickListener {
		LinearLayout relativeLayout;
		TextView points_date, points, points_text_reason;
		ImageView point_icon;

		public ViewHolderList(View itemView) {
			super(itemView);

			points_text_reason = itemView.findViewById(R.id.points_text_reason);
			points_date = itemView.findViewById(R.id.points_date);
			points = itemView.findViewById(R.id.points);
			point_icon = itemView.findViewById(R.id.point_icon);
			relativeLayout = itemView.findViewById(R.id.singleRow);
			relativeLayout.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {

			switch (view.getId()) {

				case R.id.singleRow:
					if (earnedItemClickListner != null) {
						// getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is
						// no longer bound.
						earnedItemClickListner.onEarnedItemClick(view, getAdapterPosition());
					}
					break;
			}
		}
	}
}
