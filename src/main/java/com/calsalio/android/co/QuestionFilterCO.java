/*
 * Holds the five option lists of a question filter (types, statuses, categories, subjects and
 * sorting) and moves them two ways: as a Parcelable between Android components, and as Gson JSON
 * kept in preferences. The Parcel constructor and writeToParcel must keep the same five-list
 * order, and each element type supplies the CREATOR the constructor rebuilds its items with. The
 * static save, get and delete helpers share one preference key per QUESTION_FILTER_CO_TYPES value.
 * A filter saved under one type string is therefore read back only through that same string, and
 * delete clears all eight keys.
 */
package com.calsalio.android.co;

import android.os.Parcel;
import android.os.Parcelable;

import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.constants.IConstants;

import java.util.List;

/**
 * Gson writes and reads the public fields, so renaming a field changes its key in the stored JSON,
 * and a previously saved value under the old key no longer fills it.
 */
public class QuestionFilterCO implements Parcelable {

    /**
     * Any of the five lists may be null: writeTypedList writes a -1 length for a null list and
     * createTypedArrayList reads that back as null, so null survives a parcel round trip.
     */
    public List<QuestionFilterTypesCO> questionFilterTypesCOList;
    public List<QuestionFilterStatusCO> questionFilterStatusCOList;
    public List<CatCategoriesCO> categoriesCOList;
    public List<CatSubjectsCO> catSubjectsCOList;
    public List<SortingCO> sortingCOList;



    /**
     * Reads the lists in the exact order writeToParcel writes them: types, status, categories,
     * subjects, sorting.
     * Reordering either side alone hands each later list to the wrong creator.
     */
    protected QuestionFilterCO(Parcel in) {
        // Each call rebuilds items with the element type's CREATOR, e.g. QuestionFilterTypesCO
        // reads id, title and code for each entry.
        questionFilterTypesCOList = in.createTypedArrayList(QuestionFilterTypesCO.CREATOR);
        questionFilterStatusCOList = in.createTypedArrayList(QuestionFilterStatusCO.CREATOR);
        categoriesCOList = in.createTypedArrayList(CatCategoriesCO.CREATOR);
        catSubjectsCOList = in.createTypedArrayList(CatSubjectsCO.CREATOR);
        sortingCOList = in.createTypedArrayList(SortingCO.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<QuestionFilterCO> CREATOR = new Creator<QuestionFilterCO>() {
        @Override
        public QuestionFilterCO createFromParcel(Parcel in) {
            return new QuestionFilterCO(in);
        }

        @Override
        public QuestionFilterCO[] newArray(int size) {
            return new QuestionFilterCO[size];
        }
    };

    /**
     * Leaves all five lists null, which writeToParcel and the Parcel constructor both carry
     * through as null lists.
     */
    public QuestionFilterCO() {
    }


    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so the flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; each list goes out as its size
        // followed by each element's own writeToParcel output.
        dest.writeTypedList(questionFilterTypesCOList);
        dest.writeTypedList(questionFilterStatusCOList);
        dest.writeTypedList(categoriesCOList);
        dest.writeTypedList(catSubjectsCOList);
        dest.writeTypedList(sortingCOList);
    }

    /**
     * Serializes the whole object with Gson and stores it under the preference key of the matching
     * type. A string matching none of the eight branches writes nothing, and a null key throws
     * NullPointerException at the first equals call.
     */
    public static void saveQuestionFilterCOToPrefernce(QuestionFilterCO questionFilterCO,
                                                       String QUESTION_FILTER_CO_TYPE_KEY) {
        if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            // String.valueOf on the constant gives the same text as its toString, so the key
            // written here is the very string that matched this branch, the one the getter reads
            // from.
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY),
                    questionFilterString);
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION),
                    questionFilterString);
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER.toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER),
                    questionFilterString);
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION
                        .toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION),
                    questionFilterString);
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER
                        .toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER),
                    questionFilterString);
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION
                        .toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION),
                    questionFilterString);
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS
                        .toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS),
                    questionFilterString);
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ
                        .toString())) {
            String questionFilterString = AppController.gson.toJson(questionFilterCO);
            AppUtilities.writeToPref(String.valueOf(
                    IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ),
                    questionFilterString);
        }


    }

    //This method is used to get question filter saved by user.
    public static QuestionFilterCO getQuestionFilterCOFromPrefernce(String QUESTION_FILTER_CO_TYPE_KEY) {

        // Mirrors the save branches: for each of the eight types it reads the JSON stored under
        // that type's string and has Gson rebuild a QuestionFilterCO from it. An unknown type
        // string falls through to the final null, and a null argument throws NullPointerException
        // here.
        if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.toString());
            // Gson builds the object through the no-argument constructor and sets the public
            // fields from the JSON, so the Parcel constructor plays no part; a list missing from
            // the JSON stays null.
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        } else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString());
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        }else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER.toString());
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        }
        else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION.toString());
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        }
        else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER.toString());
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        }
        else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION.toString());
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        }
        else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString());
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        }
        else if (QUESTION_FILTER_CO_TYPE_KEY
                .equals(IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ.toString())) {
            String questionFilterString = AppUtilities.readFromPref(
                    IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ.toString());
            QuestionFilterCO questionFilterCO = AppController.gson
                    .fromJson(questionFilterString, QuestionFilterCO.class);

            return questionFilterCO;
        }
        // Reached only when the argument matches none of the eight type strings.
        return null;
    }

    //This method is used to delete question filter saved by user.
    public static void deleteQuestionFilterCOFromPrefernce() {
        // Clears all eight per-type filters in one call. Each call removes its own key, so the
        // order here, which differs from the save and get branches, has no effect.
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.toString());
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.STUDENT_ANSWER.toString());
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.MY_QUESTION.toString());
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER.toString());
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.DOUBT_SECTION.toString());
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.TUTOR_DOUBT_SECTION.toString());
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.toString());
        AppUtilities.removeFromPref(
                IConstants.QUESTION_FILTER_CO_TYPES.MY_ATTEMPTED_QUIZ.toString());
    }

}
