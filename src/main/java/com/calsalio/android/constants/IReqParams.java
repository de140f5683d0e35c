/*
 * Declares a flat set of String constants used as map and parameter keys and as a few fixed
 * values, with no methods and no state beyond these compile-time values. Every interface field is
 * implicitly public, static and final, so any class can read them as IReqParams.NAME, and an
 * implementing class can use them unqualified. As compile-time constants, javac copies the values
 * into each class that reads them. Changing a value therefore means recompiling every reader, or
 * older classes keep using the old string. Many constants share one value, so any of those names
 * reaches the same entry.
 */
package com.calsalio.android.constants;

/**
 * Implementing this interface adds no behaviour; it only brings the constant names into scope. No
 * field here can be made private or non-final, because interface fields are public static final
 * whether or not the modifiers are written.
 */
public interface IReqParams {

    /**
     * Keys mix camelCase values such as primaryOrgId with upper-case ones such as APP_TYPE. Each
     * value must match its counterpart character for character, since String keys compare
     * case-sensitively.
     */
    public String PRIMARY_ORG_ID_REQUEST_PARAMETER = "primaryOrgId";

    public String APP_TYPE_REQUEST_PARAMETER = "APP_TYPE";

    public String APP_VERSION_TAG_REQUEST_PARAMETER = "APP_VERSION";

    public String USER_ID_REQUEST_PARAMETER = "USER_ID";

    public String NOTIFICATION_TYPE_REQUEST_PARAMETER = "NOTIF_TYPE";

    public String MESSAGE_ID_REQUEST_PARAMETER = "MESSAGE_ID";

    public String FULL_NAME_REQUEST_PARAMETER = "fullName";

    /**
     * loginId is also the value of LOGGED_IN_USER_LOGIN_ID, so both names read or write the same
     * entry.
     */
    public String LOGIN_ID_REQUEST_PARAMETER = "loginId";

    /**
     * Upper-case PASSWORD is a different key from the lower-case password in
     * LOGGED_IN_USER_PASSWORD, so the two constants are not interchangeable.
     */
    public String PASSWORD_REQUEST_PARAMETER = "PASSWORD";

    public String USER_OBJECT_REQUEST_PARAMETER = "USER_OBJECT";

    public String INITIAL_AUTH_REQUEST_PARAMETER = "INITIAL_AUTH";

    public String CATEGORY_ID_REQUEST_PARAMETER = "CATEGORY_ID";

    public String REQUEST_SOURCE_REQUEST_PARAMETER = "REQ_SOURCE";

    public String ORG_ID_REQUEST_PARAMETER = "ORG_ID";

    /**
     * orgName is shared with ORGANIZATION_ORG_NAME and NOTIFICATION_ORG_NAME. Editing only one of
     * the three splits them into different keys.
     */
    public String ORG_NAME_REQUEST_PARAMETER = "orgName";

    public String PRIMARY_ORG_APP_PREFERENCES_REQUEST_PARAMETER = "PRIMARY_ORG_APP_PREFERENCES";

    /**
     * appHeaderTitle differs from the headerTitle held by ORGANIZATION_HEADER_TITLE, so the two
     * names never address the same entry.
     */
    public String APP_HEADER_TITLE_REQUEST_PARAMETER = "appHeaderTitle";

    public String APP_HEADER_TAG_LINE_REQUEST_PARAMETER = "headerTagLine";

    public String APP_LOGO_REQUEST_PARAMETER = "appLogo";

    public String LOGO_REQUEST_PARAMETER = "logo";

    public String BACKGROUND_REQUEST_PARAMETER = "background";

    public String DOCUMENT_REQUEST_PARAMETER = "document";

    public String ADVERTISEMENT_REQUEST_PARAMETER = "advertisement";

    public String APP_AD_OBJECT_REQUEST_PARAMETER ="APP_AD_OBJECT";

    public String APP_SPONSOR_AD_OBJECT_REQUEST_PARAMETER = "APP_SPONSOR_AD_OBJECT";

    public String MOBILE_NOTIF_REQUEST_PARAMETER = "mobileNotif";

    public String SMS_NOTIF_REQUEST_PARAMETER = "smsNotif";

    public String EMAIL_NOTIF_REQUEST_PARAMETER = "emailNotif";

    public String USER_CODE_REQUEST_PARAMETER = "userCode";

    /**
     * profileImg, PROFILE_IMAGE_FILE_CODE's profileImgFileCode and LOGGED_IN_USER_PROFILE_IMAGE's
     * profileImage are three distinct keys despite the similar names.
     */
    public String PROFILE_IMAGE_REQUEST_PARAMETER = "profileImg";

    public String MOB_BG_REQUEST_PARAMETER = "mobBg";

    public String FIRST_NAME_REQUEST_PARAMETER = "firstName";

    public String LAST_NAME_REQUEST_PARAMETER = "lastName";

    public String MIDDLE_NAME_REQUEST_PARAMETER = "middleName";

    /**
     * dob is shared with LOGGED_IN_USER_DOB. The first, middle and last name keys above likewise
     * share values with their LOGGED_IN_USER_ counterparts.
     */
    public String DOB_REQUEST_PARAMETER = "dob";

    public String GENDER_REQUEST_PARAMETER = "gender";

    public String MARITAL_STATUS_REQUEST_PARAMETER = "maritalStatus";

    public String RELIGION_REQUEST_PARAMETER = "religion";

    public String PROFESSION_REQUEST_PARAMETER = "profession";

    /* Contact Details */
    public String ADDRESS_LINE_1ST_REQUEST_PARAMETER = "address1stLine";

    public String ADDRESS_LINE_2ND_REQUEST_PARAMETER = "address2ndLine";

    /**
     * pincode is also the value of ORGANIZATION_PINCODE.
     */
    public String PINCODE_REQUEST_PARAMETER = "pincode";

    public String LAND_LINE_REQUEST_PARAMETER = "landline";

    public String MOBILE1_REQUEST_PARAMETER = "mobile1";

    public String MOBILE2_REQUEST_PARAMETER = "mobile2";

    public String EMAIL1_REQUEST_PARAMETER = "email1";

    public String EMAIL2_REQUEST_PARAMETER = "email2";

    /* Settings */
    public String USER_CONTACT_DETAIL_REQUEST_PARAMETER = "CONTACT_DETAILS";

    public String USER_SETTINGS_REQUEST_PARAMETER = "CONFIG_DETAILS";

    public String USER_PERSONAL_DETAIL_REQUEST_PARAMETER = "PERSONAL_DETAILS";

    /**
     * orgId is the value of five constants: this one, ORGANIZATION_ORG_ID, USER_ORG_ORG_ID,
     * NOTIFICATION_ORG_ID and NEWS_ORG_ID. A lookup with any of them returns the same entry, while
     * ORG_ID_REQUEST_PARAMETER's upper-case ORG_ID is a separate key.
     */
    public String CONFIG_ORG_ID_REQUEST_PARAMETER = "orgId";

    public String OLD_PASSWORD_REQUEST_PARAMETER = "oldPassword";

    public String NEW_PASSWORD_REQUEST_PARAMETER = "newPassword";

    public String CONFIRM_PASSWORD_REQUEST_PARAMETER = "confirmPassword";

    /**
     * queries, surveys and news repeat as USER_ORG_QUERIES, USER_ORG_SURVEYS and USER_ORG_NEWS.
     */
    public String QUERIES_REQUEST_PARAMETER = "queries";

    public String SURVEYS_REQUEST_PARAMETER = "surveys";

    public String ORG_NEWS_REQUEST_PARAMETER = "news";

    public String PROFILE_IMAGE_FILE_CODE = "profileImgFileCode";

    /**
     * The string carried is postVideoUrl; code that reads this key must use that exact value,
     * whatever the constant's name says.
     */
    public String UPLOADED_FILE_REQUEST_PARAMETER = "postVideoUrl";

    /**
     * facebookId is shared with LOGGED_IN_USER_FACEBOOK_ID.
     */
    public String FACEBOOK_ID_REQUEST_PARAMETER = "facebookId";

    public String TWEETER_ID_REQUEST_PARAMETER = "tweeterId";

    public String AGE_REQUEST_PARAMETER = "age";

    public String INFORMATION_REQUEST_PARAMETER = "information";

    public String LANGUAGE_CODE_REQUEST_PARAMETER = "languageCode";

    public String CONSTITUENCY_REPRESENT_TEXT_REQUEST_PARAMETER = "constituencyRepresentText";

    /**
     * orgCode is shared with ORGANIZATION_ORG_CODE, while joinOrgCode below is a separate key.
     */
    public String ORGANIZATION_CODE_REQUEST_PARAMETER = "orgCode";

    public String JOIN_ORGANIZATION_CODE_REQUEST_PARAMETER = "joinOrgCode";

    public String GCM_REGISTRATION_ID_REQUEST_PARAMETER = "gcmRegId";

    public String MY_WORLD_PLATFORM_VERSION = "MWPV";

    public String DEVICE_GCM_REG_ID = "DEVICE_GCM_REG_ID";

    public String RESULT = "result";

    public String ORGANIZATION_LIST = "ORGANIZATION_LIST";

    public String ORGANIZATION_DETAILS = "ORGANIZATION_DETAILS";

    public String ORGANIZATION_ORG_ID = "orgId";

    public String ORGANIZATION_ORG_CODE = "orgCode";

    public String ORGANIZATION_ICON = "icon";

    public String ORGANIZATION_ORG_NAME = "orgName";

    public String ORGANIZATION_DESCRIPTION = "description";

    public String ORGANIZATION_TYPE = "type";

    public String ORGANIZATION_MOBILE = "mobile";

    /**
     * ORGANIZATION_EMAIL holds the plural emails, the same value as USER_ORG_EMAILS.
     * LOGGED_IN_USER_EMAIL holds the singular email, so these do not match each other.
     */
    public String ORGANIZATION_EMAIL = "emails";

    public String ORGANIZATION_WEBSITE = "website";

    /**
     * address is shared with LOGGED_IN_USER_ADDRESS, and mobile above with LOGGED_IN_USER_MOBILE.
     */
    public String ORGANIZATION_ADDRESS = "address";

    public String ORGANIZATION_PINCODE = "pincode";

    public String COMMON_GCM_MESSAGE = "CGM";

    public String LAST_NOTIF_ID = "LAST_NOTIF_ID";

    public String CURRENT_GCM_MESSAGE_ID = "CURRENT_GCM_MESSAGE_ID";

    public String ORGANIZATION_HEADER_TITLE = "headerTitle";

    public String IS_LOGIN_REQUIRED = "IS_LOGIN_REQUIRED";

    public String PERSONAL_APP_ORG_ID = "PERSONAL_APP_ORG_ID";

    public String LOGGED_IN_USER_EMAIL = "email";

    public String PERSONAL_APP_ORG_CODE = "PERSONAL_APP_ORG_CODE";

    public String PERSONAL_APP_ORG_TYPE = "PERSONAL_APP_ORG_TYPE";

    public String DESCRIPTION = "DESCRIPTION";

    public String CODE = "CODE";

    /**
     * The value DEFAULT_CATEGORY_NAME differs in case and form from defaultCategoryName in
     * LOGGED_IN_USER_DEFAULT_CATEGORY_NAME, so the two are separate keys.
     */
    public String DEFAULT_CATEGORY_NAME_DCP = "DEFAULT_CATEGORY_NAME";

    public  String  USER_ROLE_ID_REQUEST_PARAMETER = "USER_ROLE_ID";

    public String USER_PROFILE_TYPE = "USER_PROFILE_TYPE";

    public String USER_ORG_LIST = "USER_ORG_LIST";

    /**
     * The USER_ORG_ keys reuse values already held by other constants, for example news, queries,
     * surveys and emails. A map built with one set of names can be read with the other.
     */
    public String USER_ORG_ORG_ID = "orgId";

    public String USER_ORG_NEWS = "news";

    public String USER_ORG_OFFERS = "offers";

    public String USER_ORG_QUERIES = "queries";

    public String USER_ORG_FEST_NOTIFS = "festNotifs";

    public String USER_ORG_BIRTH_NOTIFS = "birthNotifs";

    public String USER_ORG_APP_NOTIFS = "appNotifs";

    public String USER_ORG_SMS = "sms";

    public String USER_ORG_EMAILS = "emails";

    public String USER_ORG_SURVEYS = "surveys";

    public String USER_ORG_PRIMARY = "primary";

    public String NOTIFICATION_DATA = "NOTIFICATION_DATA";

    public String NOTIFICATION_ORG_ID = "orgId";

    /**
     * icon, title, createdOn and description here equal ORGANIZATION_ICON, NEWS_TITLE,
     * NEWS_CREATED_ON and ORGANIZATION_DESCRIPTION.
     */
    public String NOTIFICATION_ICON = "icon";

    public String NOTIFICATION_ORG_NAME = "orgName";

    public String NOTIFICATION_TITLE = "title";

    public String NOTIFICATION_CREATED_ON = "createdOn";

    public String NOTIFICATION_DESCRIPTION = "description";

    public String LOGGED_IN_USER_ID = "id";

    public String LOGGED_IN_USER_TOKEN_ID = "tokenId";

    public String USER_INFO = "USER_INFO";

    /**
     * ACCESS_TOKEN_REQUEST_PARAMETER holds the same ACCESS_TOKEN value, so the two names address
     * one entry.
     */
    public String ACCESS_TOKEN = "ACCESS_TOKEN";

    public String LOGGED_IN_USER_LOGIN_ID = "loginId";

    public String LOGGED_IN_USER_TYPE = "userType";

    /**
     * Lower-case status is a different key from the upper-case STATUS constant and from
     * teacher_status.
     */
    public String LOGGED_IN_USER_STATUS = "status";

    public String LOGGED_IN_USER_FIRST_NAME = "firstName";

    public String LOGGED_IN_USER_MIDDLE_NAME = "middleName";

    public String LOGGED_IN_USER_LAST_NAME = "lastName";

    public String LOGGED_IN_USER_GOOGLE_ID = "googleId";

    public String LOGGED_IN_USER_FACEBOOK_ID = "facebookId";

    public String LOGGED_IN_USER_EMAIL_VERIFICATION_CODE = "emailVerificationCode";

    public String LOGGED_IN_USER_EMAIL_VERIFIED = "emailVerified";

    public String LOGGED_IN_USER_CURRENT_PROFILE_TYPE = "userCurrentProfileType";

    public String LOGGED_IN_USER_ADDRESS = "address";

    public String LOGGED_IN_USER_CITY = "city";

    public String LOGGED_IN_USER_CITY_ID = "cityId";

    public String LOGGED_IN_USER_CITY_NAME = "cityName";

    public String LOGGED_IN_USER_DEFAULT_CATEGORY_ID = "defaultCategoryId";

    public String LOGGED_IN_USER_DEFAULT_CATEGORY_NAME = "defaultCategoryName";

    public String LOGGED_IN_USER_PASSWORD = "password";

    public String LOGGED_IN_USER_DOB = "dob";

    public String LOGGED_IN_USER_CONTACT_NO = "contactNo";

    public String LOGGED_IN_USER_PROFILE_IMAGE = "profileImage";

    public String LOGGED_IN_USER_LAST_LOGIN_IP = "lastLoginIp";

    public String LOGGED_IN_USER_MOBILE_NO_VERIFIED = "mobileNoVerified";

    public String LOGGED_IN_USER_EMAIL_ID_VERIFIED = "emailIdVerified";

    public String LOGGED_IN_USER_IS_ANONYMOUS_USER = "isAnonymousUser";

    public String LOGGED_IN_USER_CREATED_BY = "createdBy";

    public String LOGGED_IN_USER_CREATED_DATE = "createdDate";

    public String LOGGED_IN_USER_MODIFIED_BY = "modifiedBy";

    public String LOGGED_IN_USER_MODIFIED_DATE = "modifiedDate";

    public String LOGGED_IN_USER_LAST_ACCESSED_ON = "lastAccessedOn";

    public String LOGGED_IN_USER_FB_SHARE_COUNT = "fbShareCount";

    public String LOGGED_IN_USER_EARNEDSPENTPOINTS = "earnedSpentPoints";

    public String LOGGED_IN_USER_GIFTEDSPENTPOINTS = "giftedSpentPoints";

    public String LOGGED_IN_USER_TOTAL_EARNED_POINTS = "totalEarnedPoints";

    public String LOGGED_IN_USER_TOTAL_GIFTED_POINTS = "totalGiftedPoints";

    /**
     * The constant name is used as written; the string it carries is finalPoints.
     */
    public String LOGGED_IN_USER_FINAL_POINS = "finalPoints";

    public String LOGGED_IN_USER_FINAL_EARNED_POINTS = "finalEarnedPoints";

    public String LOGGED_IN_USER_FINAL_GIFTED_POINTS = "finalGiftedPoints";

    public String LOGGED_IN_USER_CO_APPLICANT = "coApplicant";

    public String LOGGED_IN_USER_PROPERTY_TYPE = "propertyType";

    public String LOGGED_IN_USER_TOTAL_SHARE_COUNT = "totalShareCount";

    public String LOGGED_IN_USER_LOCATION_NAME = "locationName";

    public String LOGGED_IN_USER_PAYMENT_DUE = "paymentDue";

    public String LOGGED_IN_USER_ORGANIZATION_ID = "organizationId";

    public String LOGGED_IN_USER_FORM_NO = "formNo";

    public String LOGGED_IN_USER_NO_OF_QUESTION = "noOfQuestions";

    /**
     * Some teacher keys carry a teacher_ prefix (teacher_location, teacher_status,
     * teacher_leadFromInfo, teacher_id) while others do not (currentOccupation, userId, badge).
     * The prefixed ones avoid colliding with user keys such as status when stored together.
     */
    public String LOGGED_IN_TEACHER_LOCATION = "teacher_location";

    public String LOGGED_IN_USER_MOBILE = "mobile";

    public String LOGGED_IN_USER_FEEDBACK_QUESTION_DATE_TIME = "feedbackQuestionDatetime";

    public String LOGGED_IN_USER_PROPERTY_NO = "propertyNo";

    public String LOGGED_IN_USER_REFERRAL_CODE = "referralCode";

    public String LOGGED_IN_USER_NO_OF_COMMENT = "noOfComments";

    public String LOGGED_IN_USER_TOTAL_PAYMENT = "totalPayment";

    public String LOGGED_IN_USER_ABOUT = "about";

    public String LOGGED_IN_USER_LEAD_FORM_ID = "leadFormId";

    public String LOGGED_IN_USER_IS_NEW_PASSWORD = "isNewPassword";

    public String LOGGED_IN_USER_LAST_LOGIN = "lastLogin";

    public String LOGGED_IN_USER_SLUG = "slug";

    public String LOGGED_IN_USER_IS_TUTOR = "isTutor";

    public String LOGGED_IN_USER_IS_STUDENT = "isStudent";

    /**
     * tutorBadge and the badge value of LOGGED_IN_TEACHER_BADGE are distinct keys.
     */
    public String LOGGED_IN_USER_TUTOR_BADGE = "tutorBadge";

    public String LOGGED_IN_TEACHER_CURRENT_OCCUPATION = "currentOccupation";

    public String LOGGED_IN_TEACHER_TEACH_EXAM_ID = "teachExamId";

    public String LOGGED_IN_TEACHER_SPECIALIZATION = "specialization";

    public String LOGGED_IN_TEACHER_HIGHEST_QUALIFICATION = "highestQualification";

    public String LOGGED_IN_TEACHER_YEARS_OF_EXPERIENCE = "yearsOfExperience";

    public String LOGGED_IN_TEACHER_STATUS = "teacher_status";

    public String LOGGED_IN_TEACHER_LEAD_FROM_INFO = "teacher_leadFromInfo";

    /**
     * The tutor point keys all start with tutor, so they stay separate from the user point keys
     * such as totalEarnedPoints and finalPoints.
     */
    public String LOGGED_IN_TEACHER_TOTAL_EARNED_POINTS = "tutorEarnedPoints";

    public String LOGGED_IN_TEACHER_FINAL_EARNED_POINTS = "tutorFinalEarnedPoints";

    public String LOGGED_IN_TEACHER_TOTAL_GIFTED_POINTS = "tutorGiftedPoints" ;

    public String LOGGED_IN_TEACHER_FINAL_GIFTED_POINTS = "tutorFinalGiftedPoints";

    public String LOGGED_IN_TEACHER_FINAL_POINTS = "tutorFinalPoints";

    public String LOGGED_IN_TEACHER_TOTAL_QUESTION_ANSWERED = "totalQuestionAnswered";

    public String LOGGED_IN_TEACHER_BADGE = "badge";

    public String LOGGED_IN_TEACHER_RESUME = "resume";

    public String LOGGED_IN_TEACHER_USER_ID = "userId";

    public String LOGGED_IN_TEACHER_ID = "teacher_id";

    public String USER_ORG_PREFERENCES = "USER_ORG_PREFERENCES";

    public String ORG_USER_PREFERENCES = "ORG_USER_PREFERENCES";

    public String MAP = "MAP";

    public String SHOP_ORGANISATION_PREFERENCE = "SHOP_ORGANISATION_PREFERENCE";

    public String ORGANISATION_PREFERENCE = "ORGANISATION_PREFERENCE";

    public String MODIFIED_ON = "MODIFIED_ON";


    public String API_TYPE = "API_TYPE";

    public String ACCESS_TOKEN_REQUEST_PARAMETER = "ACCESS_TOKEN";

    public String ACTION_REQUEST_PARAMETER = "ACTION";

    public String COMMENT = "COMMENT";

    public String IS_MODIFIED_ON_CHECK = "IS_MODIFIED_ON_CHECK";

    public String IS_PERSONAL_APP = "IS_PERSONAL_APP";

    public String OBJECT = "OBJECT";

    public String LIST = "LIST";

    public String LIST2 = "LIST2";

    public String OBJECT2 = "OBJECT2";

    /**
     * These one-character values are compared as Strings, so equals is case-sensitive and a
     * lower-case s or f would not match.
     */
    public String SUCCESS_REQUEST = "S";

    public String FAILED_REQUEST = "F";

    public String SERVER_SUCCESS_MESSAGE = "SUCCESS_MSG";

    public String ERROR_LIST = "ERROR_LIST";

    public String STATUS = "STATUS";

    public String CODE2 = "CODE2";

    public String CODE3 = "CODE3";

    public String DEPENDENT_SERVICES = "DEPENDENT_SERVICES";

    /**
     * RIDIRECT_OBJECT_ID and RIDIRECT_OBJECT_TYPE carry the same spelling in name and value, so
     * the key string must be matched exactly as written.
     */
    public String RIDIRECT_OBJECT_ID = "RIDIRECT_OBJECT_ID";

    public String RIDIRECT_OBJECT_TYPE = "RIDIRECT_OBJECT_TYPE";

    public String DB_ACCESS_TOKEN = "DB_ACCESS_TOKEN";

    public String NOTIFICATIONS = "NOTIFICATIONS";

    /**
     * The value is DEUGGING, without the IS_ prefix of the constant name.
     */
    public String IS_DEUGGING = "DEUGGING";

    public String REFERAL_CODE = "REFERAL_CODE";

    public String NAME = "NAME";

    public String NEWS_TITLE = "title";

    public String NEWS_CREATED_ON = "createdOn";

    /**
     * NEWS_DESC is desc, not the description used by NOTIFICATION_DESCRIPTION and
     * ORGANIZATION_DESCRIPTION, so news and notification objects do not share this key.
     */
    public String NEWS_DESC = "desc";

    public String NEWS_TYPE = "type";

    public String NEWS_ORG_ID = "orgId";

    public String ISTUTOR_APPROVED = "isTutorApproved";

    public String FOREIGN_CODE = "FOREIGN_CODE";

    public String FOREIGN_LIST = "FOREIGN_LIST";

    public String STUDENT_LIST = "STUDENT_LIST";

    public String STUDENT_FINAL_RESULT_LIST = "STUDENT_FINAL_RESULT_LIST";

    public String STUDENT_NAME ="stuName";

    /**
     * The name ends in CODE but the value is examInstId; STU_SUB_RESULT_CODE below likewise
     * carries stuSubResId.
     */
    public String EXAM_INSTANCE_CODE = "examInstId";

    public String EXAM_NAME = "examName";

    public String STUDENT_BATCH_LIST = "studentBatchList";

    public String BATCH_NAME = "batchName";

    public String BATCH_CODE = "batchCode";

    public String SUBJECT_NAME = "subjectName";

    public String EXAM_COUNT = "examCount";

    public String EXAM_TIME = "examTime";

    public String EXAM_VENUE = "venue";

    public String COURSE_NAME = "courseName";

    public String COURSE_PERFORMANCE = "coursePerformance";

    public String SUBJECT_PERFORMANCE_LIST = "subjectPerformanceList";

    public String TOTAL_STUDENTS = "totalStudents";

    public String TOTAL_PRESENT_STUDENTS = "totalPresentStu";

    public String EXAM_RESULT_INSTANCE = "examResultInstance";

    public String PASSING_MARKS = "passingMarks";

    public String AVERAGE_SCORE = "avgScore";

    public String AVERAGE_RESULT = "avgResult";

    public String EXAM_SUB_RESULT_LIST = "examSubResList";

    public String STU_RANK = "stuRank";

    public String STU_SUB_RESULT_CODE = "stuSubResId";

    public String STU_USER_CODE = "stuUserCode";

    public String STU_CODE  = "stuCode";

    public String STU_GRADE = "stuGrade";

    public String STU_PRESENCE = "stuPresence";

    public String FEEDBACK_FOR_ID = "FEEDBACK_FOR_ID";

    public String FEEDBACK_FOR = "FEEDBACK_FOR";

    public String FEEDBACK_FOR_SUB_TYPE = "FEEDBACK_FOR_SUB_TYPE";

    public String FEEDBACK_ARRAY = "FEEDBACK_ARRAY";

    /**
     * The ten BETWEEN_ keys cover 0 to 100 in steps of ten, from bet00_10 to bet90_100. They fix
     * only the key strings; which bucket a boundary score such as 10 lands in is not set by them.
     */
    public String BETWEEN_00_10 = "bet00_10";

    public String BETWEEN_10_20 = "bet10_20";

    public String BETWEEN_20_30 = "bet20_30";

    public String BETWEEN_30_40 = "bet30_40";

    public String BETWEEN_40_50 = "bet40_50";

    public String BETWEEN_50_60 = "bet50_60";

    public String BETWEEN_60_70 = "bet60_70";

    public String BETWEEN_70_80 = "bet70_80";

    public String BETWEEN_80_90 = "bet80_90";

    public String BETWEEN_90_100 = "bet90_100";

    public String COURSE_CODE = "courseCode";

    public String SUBJECT_CODE = "subjectCode";

    public String EXAM_CODE = "examCode";

    /**
     * examResult and examResultInstance are separate keys. RANK's rank is likewise separate from
     * STU_RANK's stuRank.
     */
    public String EXAM_RESULT = "examResult";

    public String PERCENTAGE = "percentage";

    public String OBTAINED_MARKS = "obtainedMarks";

    public String TOTAL_MARKS = "totalMarks";

    public String RANK = "rank";

    public String ROLL_NUMBER = "rollNumber";

    public String STU_SUB_RESULT_LIST = "stuSubResultList";

    /**
     * The value startDate has no exam prefix, unlike the other EXAM_ keys whose values begin with
     * exam.
     */
    public String EXAM_START_DATE = "startDate";

    /**
     * relation is not shared with any other constant, so only RELATION addresses that key.
     */
    public String RELATION = "relation";

}
