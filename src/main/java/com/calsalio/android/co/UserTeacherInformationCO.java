/*
 * Holds a teacher profile of nineteen strings and moves it two ways: through Parcel between
 * Android components, and to and from the app's private SharedPreferences file appPrefFile.
 * saveInDB writes every field under a fixed key, getUserTeacherInformationCOFromDB reads the same
 * keys back into a new object, and deleteFromDB removes them. These three methods must keep one
 * shared key list in step, or saved values are lost or left behind. Several keys differ from the
 * field names; for example, totalEarnedPoints is stored under tutorEarnedPoints.
 */
package com.calsalio.android.co;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppController;

public class UserTeacherInformationCO implements Parcelable{

	public String id;
	public String userId;
	public String status;
	public String location;
	public String highestQualification;
	public String specialization;
	public String yearsOfExperience;
	public String teachExamId;
	public String teachBoards;
	public String currentOccupation;
	public String leadFromInfo;
	public String resume;
	public String badge;
	public String totalQuestionAnswered;
	
	/**
	 * Point totals are stored as text; this class does not parse, sum or check them.
	 */
	public String totalEarnedPoints;
	public String totalGiftedPoints;
	public String finalPoints;
	public String finalEarnedPoints;
	public String finalGiftedPoints;

	public UserTeacherInformationCO(){
		
	}

	/**
	 * Reads the nineteen strings in the order writeToParcel writes them, and the point fields come
	 * last in both.
	 */
	protected UserTeacherInformationCO(Parcel in) {
		id = in.readString();
		userId = in.readString();
		status = in.readString();
		location = in.readString();
		highestQualification = in.readString();
		specialization = in.readString();
		yearsOfExperience = in.readString();
		teachExamId = in.readString();
		teachBoards = in.readString();
		currentOccupation = in.readString();
		leadFromInfo = in.readString();
		resume = in.readString();
		badge = in.readString();
		totalQuestionAnswered = in.readString();
		totalEarnedPoints = in.readString();
		totalGiftedPoints = in.readString();
		finalPoints = in.readString();
		finalEarnedPoints = in.readString();
		finalGiftedPoints = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userId);
		dest.writeString(status);
		dest.writeString(location);
		dest.writeString(highestQualification);
		dest.writeString(specialization);
		dest.writeString(yearsOfExperience);
		dest.writeString(teachExamId);
		dest.writeString(teachBoards);
		dest.writeString(currentOccupation);
		dest.writeString(leadFromInfo);
		dest.writeString(resume);
		dest.writeString(badge);
		dest.writeString(totalQuestionAnswered);
		dest.writeString(totalEarnedPoints);
		dest.writeString(totalGiftedPoints);
		dest.writeString(finalPoints);
		dest.writeString(finalEarnedPoints);
		dest.writeString(finalGiftedPoints);
	}

	/**
	 * Builds a fresh object on each call rather than caching one. Each missing key yields the
	 * default "", so before anything is saved, or after deleteFromDB, every field is an empty
	 * string rather than null.
	 */
	public static UserTeacherInformationCO getUserTeacherInformationCOFromDB(){

		SharedPreferences preferences = AppController.getInstance().getSharedPreferences(
				"appPrefFile", Context.MODE_PRIVATE);

		UserTeacherInformationCO userTeacherInformationCO = new UserTeacherInformationCO();

		// Four fields use teacher_-prefixed keys: id, status, location and leadFromInfo. userId
		// uses the plain key userId, which saveInDB also writes and deleteFromDB also removes.
		userTeacherInformationCO.id = preferences.getString("teacher_id", "");
		userTeacherInformationCO.userId = preferences.getString("userId", "");
		userTeacherInformationCO.status = preferences.getString("teacher_status", "");
		userTeacherInformationCO.location = preferences.getString("teacher_location", "");
		userTeacherInformationCO.highestQualification = preferences.getString("highestQualification", "");
		userTeacherInformationCO.specialization = preferences.getString("specialization", "");
		userTeacherInformationCO.yearsOfExperience = preferences.getString("yearsOfExperience", "");
		userTeacherInformationCO.teachExamId = preferences.getString("teachExamId", "");
		userTeacherInformationCO.teachBoards = preferences.getString("teachBoards", "");
		userTeacherInformationCO.currentOccupation = preferences.getString("currentOccupation", "");
		userTeacherInformationCO.leadFromInfo = preferences.getString("teacher_leadFromInfo", "");
		userTeacherInformationCO.resume = preferences.getString("resume", "");
		userTeacherInformationCO.badge = preferences.getString("badge", "");
		userTeacherInformationCO.totalQuestionAnswered = preferences.getString("totalQuestionAnswered", "");
		// Gifted points are read before earned points here, the reverse of saveInDB's order. Order
		// does not matter for preferences; what matters is that each field uses the same key in
		// all three methods.
		userTeacherInformationCO.totalGiftedPoints = preferences.getString("tutorGiftedPoints", "");
		userTeacherInformationCO.totalEarnedPoints = preferences.getString("tutorEarnedPoints", "");
		userTeacherInformationCO.finalPoints = preferences.getString("tutorFinalPoints", "");
		userTeacherInformationCO.finalEarnedPoints = preferences.getString("tutorFinalEarnedPoints", "");
		userTeacherInformationCO.finalGiftedPoints = preferences.getString("tutorFinalGiftedPoints", "");
		return userTeacherInformationCO;
	}

	/**
	 * Writes all nineteen keys through one editor and applies them together with commit, which
	 * blocks until the data is written; its success result is ignored here. Passing a null field
	 * to putString removes that key, so a saved null reads back as "". For example, saving with
	 * badge null and then calling getUserTeacherInformationCOFromDB gives a badge of "".
	 */
	public void saveInDB(){

		SharedPreferences preferences = AppController.getInstance().getSharedPreferences(
				"appPrefFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("teacher_id", this.id);
		editor.putString("userId", this.userId);
		editor.putString("teacher_status", this.status);
		editor.putString("teacher_location", this.location);
		editor.putString("highestQualification", this.highestQualification);
		editor.putString("specialization", this.specialization);
		editor.putString("yearsOfExperience", this.yearsOfExperience);
		editor.putString("teachExamId", this.teachExamId);
		editor.putString("teachBoards", this.teachBoards);
		editor.putString("currentOccupation", this.currentOccupation);
		editor.putString("teacher_leadFromInfo", this.leadFromInfo);
		editor.putString("resume", this.resume);
		editor.putString("badge", this.badge);
		editor.putString("totalQuestionAnswered", this.totalQuestionAnswered);
		editor.putString("tutorEarnedPoints", this.totalEarnedPoints);
		editor.putString("tutorGiftedPoints", this.totalGiftedPoints);
		editor.putString("tutorFinalPoints", this.finalPoints);
		editor.putString("tutorFinalEarnedPoints", this.finalEarnedPoints);
		editor.putString("tutorFinalGiftedPoints", this.finalGiftedPoints);
		editor.commit();
	}

	/**
	 * Removes the same nineteen keys that saveInDB writes, including the plain userId key, in one
	 * commit. Afterwards getUserTeacherInformationCOFromDB returns an object of empty strings, and
	 * other keys in appPrefFile are left untouched.
	 */
	public void deleteFromDB(){
		SharedPreferences preferences = AppController.getInstance().getSharedPreferences(
				"appPrefFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("teacher_id");
		editor.remove("userId");
		editor.remove("teacher_status");
		editor.remove("teacher_location");
		editor.remove("highestQualification");
		editor.remove("specialization");
		editor.remove("yearsOfExperience");
		editor.remove("teachExamId");
		editor.remove("teachBoards");
		editor.remove("currentOccupation");
		editor.remove("teacher_leadFromInfo");
		editor.remove("resume");
		editor.remove("badge");
		editor.remove("totalQuestionAnswered");
		editor.remove("tutorEarnedPoints");
		editor.remove("tutorGiftedPoints");
		editor.remove("tutorFinalPoints");
		editor.remove("tutorFinalEarnedPoints");
		editor.remove("tutorFinalGiftedPoints");
		editor.commit();
	}

	/**
	 * Used by Parcel to rebuild instances through the protected constructor and to size typed
	 * arrays.
	 */
	public static final Creator<UserTeacherInformationCO> CREATOR = new Creator<UserTeacherInformationCO>() {
		@Override
		public UserTeacherInformationCO createFromParcel(Parcel in) {
			return new UserTeacherInformationCO(in);
		}

		@Override
		public UserTeacherInformationCO[] newArray(int size) {
			return new UserTeacherInformationCO[size];
		}
	};
}
