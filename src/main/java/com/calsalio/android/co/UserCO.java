/*
 * Represents a user profile, moves it between Android components through a Parcel, and persists
 * the signed-in user's profile as strings in the private SharedPreferences file appPrefFile.
 * saveInDB writes a fixed set of keys, getUserCOFromDB reads the same keys back into a fresh
 * object, and deleteFromDB removes them, so a key name must be changed in all three methods
 * together. The blocked-id list is a static cache shared by every instance for the life of the
 * process. getBlockedUserIds fills it lazily and refreshBlockedUserIdList reloads it. The other
 * static helpers build display names and profile intents, and read login and tutor flags from
 * stored preferences.
 */
package com.calsalio.android.co;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.activity.OtherUserProfile;
import com.calsalio.android.activity.UserProfile;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;

import java.util.ArrayList;

/**
 * Most fields are strings even when they hold flags or counts, so callers compare or parse text.
 * Only userFriendsCO and isLastLikerBlocked have other types.
 */
public class UserCO implements Parcelable {
    //For Block user from app
    private static ArrayList<String> blockedUserIds;

    /**
     * id is the value isUserBlocked looks up in the cached blocked list, and it is stored under
     * the preference key id.
     */
    public String    id                     ;
    public String    organizationId         ;
    public String    leadFormId             ;
    public String    defaultCategoryId      ;
    public String    email                  ;
    public String    mobile                 ;
    public String    firstName              ;
    public String    middleName             ;
    public String    lastName               ;
    public String    profileImage           ;
    public String    slug                   ;
    public String    tokenId                ;
    public String    dob                    ;
    public String    about                  ;
    /**
     * isStudent and isTutor are free text with no values enforced here; getUserIsTutor does not
     * read isTutor.
     */
    public String    isStudent              ;
    public String    isTutor                ;
    public String    lastLogin              ;
    public String    lastLoginIp            ;
    public String    facebookId             ;
    public String    googleId               ;
    public String    status                 ;
    public String    mobileNoVerified       ;
    public String    isAnonymousUser        ;
    public String    createdBy              ;
    public String    createdDate            ;
    public String    modifiedBy             ;
    public String    modifiedDate           ;
    /**
     * Counts and point totals are strings, so arithmetic needs parsing by the caller. An empty
     * string, as getUserCOFromDB returns for unsaved keys, is not a number.
     */
    public String    totalShareCount        ;
    public String    isNewPassword          ;
    public String    fbShareCount           ;
    public String    feedbackQuestionDatetime;

    /**
     * canonicalUrl, pageUrl, organisationName, friendshipStatus, userFriendsCO and stateName are
     * carried by the Parcel but have no preference key. An object rebuilt by getUserCOFromDB
     * therefore has them null.
     */
    public String    canonicalUrl           ;
    public String    pageUrl                ;

    public String    organisationName       ;
    public String    friendshipStatus       ;
    /**
     * Nested Parcelable, written with writeParcelable, which accepts null. The reader needs
     * UserFriendsCO's class loader to rebuild it.
     */
    public UserFriendsCO userFriendsCO      ;

    public String    cityName               ;
    public String    stateName              ;

    public String    totalGiftedPoints      ;
    public String    totalEarnedPoints      ;

    public String    emailVerified          ;
    public String    referralCode           ;
    public String    city                   ;
    public String    defaultCategoryName    ;
    public String    tutorBadge             ;
    /**
     * STUDENT is only the default of a freshly constructed object. The Parcel constructor replaces
     * it with whatever was written, possibly null, and getUserCOFromDB replaces it with the stored
     * value or an empty string.
     */
    public String    userType               = "STUDENT";
    public String    noOfQuestions          ;
    public String    noOfComments           ;
    public String    giftedSpentPoints      ;
    public String    earnedSpentPoints      ;
    public String    finalPoints            ;
    public String    finalEarnedPoints      ;
    public String    finalGiftedPoints      ;

    //To show that, last liker/quest asker is blocked or not.
    public boolean isLastLikerBlocked       = false;


    public UserCO() {
    }


    /**
     * Reads fields by position in the order writeToParcel writes them: strings from id to
     * friendshipStatus, the nested userFriendsCO, strings from cityName to finalGiftedPoints, then
     * one byte for isLastLikerBlocked. Dropping one read, say for email, would give mobile the
     * written email and shift every later value, so any change must be mirrored exactly in
     * writeToParcel.
     */
    protected UserCO(Parcel in) {
        id                      = in.readString();
        organizationId          = in.readString();
        leadFormId              = in.readString();
        defaultCategoryId       = in.readString();
        email                   = in.readString();
        mobile                  = in.readString();
        firstName               = in.readString();
        middleName              = in.readString();
        lastName                = in.readString();
        profileImage            = in.readString();
        slug                    = in.readString();
        tokenId                 = in.readString();
        dob                     = in.readString();
        about                   = in.readString();
        isStudent               = in.readString();
        isTutor                 = in.readString();
        lastLogin               = in.readString();
        lastLoginIp             = in.readString();
        facebookId              = in.readString();
        googleId                = in.readString();
        status                  = in.readString();
        mobileNoVerified        = in.readString();
        isAnonymousUser         = in.readString();
        createdBy               = in.readString();
        createdDate             = in.readString();
        modifiedBy              = in.readString();
        modifiedDate            = in.readString();
        totalShareCount         = in.readString();
        isNewPassword           = in.readString();
        fbShareCount            = in.readString();
        feedbackQuestionDatetime = in.readString();
        canonicalUrl            = in.readString();
        pageUrl                 = in.readString();
        organisationName        = in.readString();
        friendshipStatus        = in.readString();
        // readParcelable returns null when null was written, so userFriendsCO may be null after
        // unparcelling.
        userFriendsCO   = in.readParcelable(UserFriendsCO.class.getClassLoader());
        cityName                = in.readString();
        stateName               = in.readString();
        totalGiftedPoints       = in.readString();
        totalEarnedPoints       = in.readString();
        emailVerified           = in.readString();
        referralCode            = in.readString();
        city                    = in.readString();
        defaultCategoryName     = in.readString();
        tutorBadge              = in.readString();
        userType                = in.readString();
        noOfQuestions           = in.readString();
        noOfComments            = in.readString();
        giftedSpentPoints       = in.readString();
        earnedSpentPoints       = in.readString();
        finalPoints             = in.readString();
        finalEarnedPoints       = in.readString();
        finalGiftedPoints       = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isLastLikerBlocked       = in.readByte() != 0;

    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR. newArray only allocates nulls.
     */
    public static final Creator<UserCO> CREATOR = new Creator<UserCO>() {
        @Override
        public UserCO createFromParcel(Parcel in) {
            return new UserCO(in);
        }

        @Override
        public UserCO[] newArray(int size) {
            return new UserCO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor field for field. flags is passed on to the nested
     * userFriendsCO so it is written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id                      );
        dest.writeString(organizationId          );
        dest.writeString(leadFormId              );
        dest.writeString(defaultCategoryId       );
        dest.writeString(email                   );
        dest.writeString(mobile                  );
        dest.writeString(firstName               );
        dest.writeString(middleName              );
        dest.writeString(lastName                );
        dest.writeString(profileImage            );
        dest.writeString(slug                    );
        dest.writeString(tokenId                 );
        dest.writeString(dob                     );
        dest.writeString(about                   );
        dest.writeString(isStudent               );
        dest.writeString(isTutor                 );
        dest.writeString(lastLogin               );
        dest.writeString(lastLoginIp             );
        dest.writeString(facebookId              );
        dest.writeString(googleId                );
        dest.writeString(status                  );
        dest.writeString(mobileNoVerified        );
        dest.writeString(isAnonymousUser         );
        dest.writeString(createdBy               );
        dest.writeString(createdDate             );
        dest.writeString(modifiedBy              );
        dest.writeString(modifiedDate            );
        dest.writeString(totalShareCount         );
        dest.writeString(isNewPassword           );
        dest.writeString(fbShareCount            );
        dest.writeString(feedbackQuestionDatetime);
        dest.writeString(canonicalUrl            );
        dest.writeString(pageUrl                 );
        dest.writeString(organisationName        );
        dest.writeString(friendshipStatus        );
        dest.writeParcelable(userFriendsCO     , flags);
        dest.writeString(cityName                );
        dest.writeString(stateName               );
        dest.writeString(totalGiftedPoints       );
        dest.writeString(totalEarnedPoints       );
        dest.writeString(emailVerified           );
        dest.writeString(referralCode            );
        dest.writeString(city                    );
        dest.writeString(defaultCategoryName     );
        dest.writeString(tutorBadge              );
        dest.writeString(userType                );
        dest.writeString(noOfQuestions           );
        dest.writeString(noOfComments            );
        dest.writeString(giftedSpentPoints       );
        dest.writeString(earnedSpentPoints       );
        dest.writeString(finalPoints             );
        dest.writeString(finalEarnedPoints       );
        dest.writeString(finalGiftedPoints       );
        dest.writeByte((byte) (isLastLikerBlocked ? 1 : 0));

    }

    /**
     * Returns the process-wide cached list itself, not a copy, so a caller that modifies it
     * changes what isUserBlocked sees for every user. The list is loaded from AppDbUtilities only
     * while AppValidate.isEmpty reports it empty. When nobody is blocked, the lookup repeats on
     * every call, and once the list is filled it is never reloaded here.
     */
    public static ArrayList<String> getBlockedUserIds() {
        if (AppValidate.isEmpty(blockedUserIds)) {
            blockedUserIds = AppDbUtilities.getBlockIdsList();
        }

        return blockedUserIds;
    }


    /**
     * Unconditionally replaces the cache. Call it after the stored block list changes, because
     * getBlockedUserIds keeps an already filled list as is.
     */
    public static void refreshBlockedUserIdList() {
        blockedUserIds = AppDbUtilities.getBlockIdsList();
    }

    public boolean isUserBlocked() {
        // Exact, case-sensitive match of this.id against the cached ids: id 42 is blocked only if
        // the list holds the string 42. A null id matches only a null entry.
        return getBlockedUserIds().contains(this.id);
    }

    //This method will fetch current user co from SharedPrefences
    public static UserCO getUserCOFromDB() {
        // Uses the private appPrefFile preferences. Each getString defaults to an empty string, so
        // every stored field comes back non-null even when nothing was saved; id is then an empty
        // string rather than null.
        SharedPreferences shpPrefs = AppController.getInstance().getSharedPreferences("appPrefFile", Context.MODE_PRIVATE);

        UserCO userCO = new UserCO();
        userCO.id = shpPrefs.getString("id", "");
        userCO.organizationId                       = shpPrefs.getString("organizationId", "");
        userCO.leadFormId                           = shpPrefs.getString("leadFormId", "");
        userCO.defaultCategoryId                   = shpPrefs.getString( "defaultCategoryId", "");
        userCO.email                                = shpPrefs.getString("email", "");
        userCO.mobile                               = shpPrefs.getString("mobile", "");
        userCO.firstName                            = shpPrefs.getString("firstName", "");
        userCO.middleName                           = shpPrefs.getString("middleName", "");
        userCO.lastName                             = shpPrefs.getString("lastName", "");
        userCO.profileImage                         = shpPrefs.getString("profileImage", "");
        userCO.slug                                 = shpPrefs.getString("slug", "");
        userCO.tokenId                              = shpPrefs.getString("tokenId", "");
        userCO.dob                                  = shpPrefs.getString("dob", "");
        userCO.about                                = shpPrefs.getString("about", "");
        userCO.isTutor                            = shpPrefs.getString("isTutor", "");
        userCO.lastLogin                            = shpPrefs.getString("lastLogin", "");
        userCO.lastLoginIp                          = shpPrefs.getString("lastLoginIp", "");
        userCO.facebookId                           = shpPrefs.getString("facebookId", "");
        userCO.googleId                             = shpPrefs.getString("googleId", "");
        userCO.mobileNoVerified                    = shpPrefs.getString("mobileNoVerified", "");
        userCO.isNewPassword                            = shpPrefs.getString("isNewPassword", "");
        userCO.isAnonymousUser                      = shpPrefs.getString("isAnonymousUser", "");
        userCO.status                               = shpPrefs.getString("status", "");
        userCO.createdBy                            = shpPrefs.getString("createdBy", "");
        userCO.createdDate                          = shpPrefs.getString("createdDate", "");
        userCO.modifiedBy                           = shpPrefs.getString("modifiedBy", "");
        userCO.modifiedDate                         = shpPrefs.getString("modifiedDate", "");
        userCO.totalShareCount                      = shpPrefs.getString("totalShareCount", "");
        userCO.fbShareCount                         = shpPrefs.getString("fbShareCount", "");
        userCO.feedbackQuestionDatetime             = shpPrefs.getString("feedbackQuestionDatetime", "");
        userCO.isStudent                          = shpPrefs.getString("isStudent", "");
        userCO.cityName                          = shpPrefs.getString("cityName", "");

        userCO.totalEarnedPoints                = shpPrefs.getString("totalEarnedPoints", "");
        userCO.totalGiftedPoints                = shpPrefs.getString("totalGiftedPoints", "");

        //Set values
        userCO.emailVerified                = shpPrefs.getString("emailVerified", "");
        userCO.referralCode                = shpPrefs.getString("referralCode", "");
        userCO.city                         = shpPrefs.getString("city", "");
        userCO.defaultCategoryName         = shpPrefs.getString("defaultCategoryName", "");
        userCO.tutorBadge                   = shpPrefs.getString("tutorBadge", "");
        // Overrides the STUDENT field default, so an absent stored value yields an empty userType,
        // not STUDENT.
        userCO.userType                     = shpPrefs.getString("userType", "");
        userCO.noOfQuestions                = shpPrefs.getString("noOfQuestions", "");
        userCO.noOfComments                = shpPrefs.getString("noOfComments", "");

        userCO.giftedSpentPoints = shpPrefs.getString("giftedSpentPoints", "");
        userCO.earnedSpentPoints = shpPrefs.getString("earnedSpentPoints", "");

        userCO.finalPoints = shpPrefs.getString("finalPoints", "");

        userCO.finalEarnedPoints = shpPrefs.getString("finalEarnedPoints", "");

        userCO.finalGiftedPoints = shpPrefs.getString("finalGiftedPoints", "");

        return userCO;
    }

    public void saveInDB() {
        // Writes the same key set that getUserCOFromDB reads. In SharedPreferences, putString with
        // a null value removes the key, so a null field is read back as an empty string: a user
        // saved with middleName null later loads middleName as an empty string.
        SharedPreferences shpPrefs = AppController.getInstance().getSharedPreferences("appPrefFile", Context.MODE_PRIVATE);
        // Edits are buffered in the editor and become visible together only at commit.
        SharedPreferences.Editor spe = shpPrefs.edit();
        spe.putString("id", id);
        spe.putString("organizationId", organizationId);
        spe.putString("leadFormId", leadFormId);
        spe.putString( "defaultCategoryId", defaultCategoryId);
        spe.putString("email", email);
        spe.putString("mobile", mobile);
        spe.putString("firstName", firstName);
        spe.putString("middleName", middleName);
        spe.putString("lastName", lastName);
        spe.putString("profileImage", profileImage);
        spe.putString("slug", slug);
        spe.putString("tokenId", tokenId);
        spe.putString("dob", dob);
        spe.putString("about", about);
        spe.putString("isTutor", isTutor);
        spe.putString("lastLogin", lastLogin);
        spe.putString("lastLoginIp", lastLoginIp);
        spe.putString("facebookId", facebookId);
        spe.putString("googleId", googleId);
        spe.putString("status", status);
        spe.putString( "mobileNoVerified", mobileNoVerified);
        spe.putString("isNewPassword", isNewPassword);
        spe.putString("isAnonymousUser", isAnonymousUser);
        spe.putString("createdBy", createdBy);
        spe.putString("createdDate", createdDate);
        spe.putString("modifiedBy", modifiedBy);
        spe.putString("modifiedDate", modifiedDate);
        spe.putString("totalShareCount", totalShareCount);
        spe.putString("fbShareCount", fbShareCount);
        spe.putString("feedbackQuestionDatetime", feedbackQuestionDatetime);
        spe.putString("isStudent", isStudent);
        spe.putString("cityName", cityName);

        spe.putString("totalGiftedPoints", totalGiftedPoints);
        spe.putString("totalEarnedPoints", totalEarnedPoints);

        //Set values
        spe.putString("emailVerified", emailVerified);
        spe.putString("referralCode", referralCode);
        spe.putString("city", city);
        spe.putString("defaultCategoryName", defaultCategoryName);
        spe.putString("tutorBadge", tutorBadge);
        spe.putString("userType", userType);
        spe.putString("noOfQuestions", noOfQuestions);
        spe.putString("noOfComments", noOfComments);

        spe.putString("giftedSpentPoints", giftedSpentPoints);
        spe.putString("earnedSpentPoints", earnedSpentPoints);

        spe.putString("finalPoints", finalPoints);

        spe.putString("finalGiftedPoints", finalGiftedPoints);
        spe.putString("finalEarnedPoints", finalEarnedPoints);

        // commit writes to disk synchronously on the calling thread before returning.
        spe.commit(); //will return true if saved successfully
    }

    public void deleteFromDB() {
        // Removes only the profile keys listed here and reads no instance fields, so it behaves
        // the same on any instance. Keys read through AppUtilities, such as IS_USER_LOGGED_IN and
        // userCurrentProfileType, are not among them.
        SharedPreferences shpPrefs = AppController.getInstance().getSharedPreferences("appPrefFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = shpPrefs.edit();
        spe.remove("id");
        spe.remove("organizationId");
        spe.remove("leadFormId");
        spe.remove( "defaultCategoryId");
        spe.remove("email");
        spe.remove("mobile");
        spe.remove("firstName");
        spe.remove("middleName");
        spe.remove("lastName");
        spe.remove("profileImage");
        spe.remove("slug");
        spe.remove("tokenId");
        spe.remove("dob");
        spe.remove("about");
        spe.remove("isStudent");
        spe.remove("isTutor");
        spe.remove("lastLogin");
        spe.remove("lastLoginIp");
        spe.remove("facebookId");
        spe.remove("googleId");
        spe.remove("status");
        spe.remove("mobileNoVerified");
        spe.remove("isNewPassword");
        spe.remove("isAnonymousUser");
        spe.remove("createdBy");
        spe.remove("createdDate");
        spe.remove("modifiedBy");
        spe.remove("modifiedDate");
        spe.remove("totalShareCount");
        spe.remove("fbShareCount");
        spe.remove("feedbackQuestionDatetime");
        spe.remove("isStudent");
        spe.remove("cityName");
        spe.remove("city");
        spe.remove( "totalGiftedPoints");
        spe.remove( "totalEarnedPoints");

        spe.remove("emailVerified");
        spe.remove("referralCode");
        spe.remove("defaultCategoryName");
        spe.remove("tutorBadge");
        spe.remove("userType");
        spe.remove("noOfQuestions");
        spe.remove("noOfComments");

        spe.remove("giftedSpentPoints");
        spe.remove("earnedSpentPoints");

        spe.remove("finalPoints");

        spe.remove("finalGiftedPoints");
        spe.remove("finalEarnedPoints");

        spe.commit(); //will return true if saved successfully
    }

    /**
     * Always adds a space after the first and the second slot, filled or not, then trims only the
     * ends. So (Ann, null, Lee) gives Ann and Lee separated by two spaces, (Ann, null, null)
     * builds Ann followed by two spaces and returns Ann, and three empty parts return an empty
     * string.
     */
    public static String getFullName(String f, String m, String l){
        String fullName = "";
        if (AppValidate.isNotEmpty(f)) {
            fullName = f;
        }
        fullName += " ";
        if (AppValidate.isNotEmpty(m)) {
            fullName += m;
        }
        fullName += " ";
        if (AppValidate.isNotEmpty(l)) {
            fullName += l;
        }
        return fullName.trim();
    }


    /**
     * Builds but does not start the Intent; the caller passes it to startActivity. Both targets
     * receive the id under the extra otherUserId, so only the destination activity differs.
     */
    public static Intent navigateToUserProfile(Context context, String otherUserId) {

        Intent otherUserIntent;
        boolean isActionLoginUser = false;
        // Compares the stored id with otherUserId ignoring case. A null otherUserId makes
        // equalsIgnoreCase return false, so the intent goes to OtherUserProfile.
        if (AppUtilities.readFromPref("id").equalsIgnoreCase(otherUserId)) {
            isActionLoginUser = true;
        }

        if (isActionLoginUser) {
            otherUserIntent = new Intent(context, UserProfile.class);
            otherUserIntent.putExtra("otherUserId", otherUserId);
        } else {
            otherUserIntent = new Intent(context, OtherUserProfile.class);
            otherUserIntent.putExtra("otherUserId", otherUserId);

        }
        return otherUserIntent;
    }

    public static Boolean getUserIsTutor() {
        // Checks the stored userCurrentProfileType, not the userType field. The constant-first
        // equals is null-safe and case-sensitive, so a missing value or a lowercase tutor gives
        // false.
        return "TUTOR".equals(AppUtilities.readFromPref("userCurrentProfileType")) ? true: false;
    }

    public static Boolean isUserLoggedIn() {
        // Reads the IS_USER_LOGGED_IN flag with false as the default. No method in this class sets
        // or clears it, so saveInDB and deleteFromDB leave it unchanged.
        return AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN", false);
    }
}
