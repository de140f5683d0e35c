/*
 * Collects the app's shared literal values in one interface: string tokens and keys, int codes,
 * numeric limits, URL pieces, an HTML page shell for showing post content, and three enums for
 * question filters. Every field is implicitly public, static and final. All of them except
 * SYSTEM_LINE_SEPARATOR are compile-time constants, which javac copies into each class that reads
 * them, so a changed value only takes effect once those classes are recompiled. Many names share
 * one value, for example YES, ACTIVE and MANDATORY all hold "Y", so a string received at runtime
 * cannot show which constant produced it.
 */
package com.calsalio.android.constants;

/**
 * This is the application wide used constants
 */
public interface IConstants{
    public static final String DOUBT_SECTION_VIEW = "DOUBT_SECTION_VIEW";
    /**
     * auto, ON and OFF are lower-case tokens. String.equals is case-sensitive, so "ON" or "Auto"
     * would not match them.
     */
    public static final String auto = "auto";
    public static final String ON = "on";
    public static final String OFF = "off";
    /**
     * EDIT_BASIC_INFO_INTENT_CODE and PROFILE_INTENT_CODE both hold 5, as do TO_GET_ORG_LOGO and
     * CLICKED_TO_HIDE_FAB_MENU_BUTTON. Code that branches on the number 5 takes the same path for
     * each of them, and one switch cannot list two of them as case labels, because javac rejects
     * duplicate case values.
     */
    public static final int EDIT_BASIC_INFO_INTENT_CODE = 5;
    public static final int PROFILE_INTENT_CODE = 5;
    /**
     * TUTOR_INTENT_CODE shares 6 with UPDATE_ADDRESS_INTENT_CODE. The request and permission codes
     * here are small positive ints, well inside the 0 to 65535 range that FragmentActivity accepts
     * for startActivityForResult request codes.
     */
    public static final int TUTOR_INTENT_CODE = 6;
    public static final int VERIFY_EMAIL_INTENT_CODE = 7;
    /**
     * QUESTION_DETAIL_VIEW, SORT_AND_FILTER, SCL_POST_COMMENT, REQUEST_CODE_IMAGE and VIDEO take
     * the consecutive values 21 to 25, with no repeats among them.
     */
    public static final int QUESTION_DETAIL_VIEW = 21;
    /**
     * SINGLE_POST and FEED_TYPE both hold 1, and FRIEND holds the same 2 as AD_TYPE. Comparing
     * plain ints cannot tell the members of either pair apart, although FEED_TYPE, AD_TYPE and
     * SHARE_TYPE (1, 2, 3) differ from one another.
     */
    public static final int SINGLE_POST = 1;
    public static final int FEED_TYPE = 1;
    public static final int SHARE_TYPE = 3;
    public static final int FRIEND = 2;
    /**
     * The three scope tokens differ in form: "INBOX", "MYINBOX" with no underscore, and
     * "SENT_ITEMS" with one. A scope must be matched character for character.
     */
    public static final String QUERY_SEARCH_SCOPE_INBOX = "INBOX";
    /**
     * The survey sort options run 0 to 3: SURVEY_ALL_SORT_OPTION,
     * SURVEY_OPEN_RESPONDED_SORT_OPTION, SURVEY_OPEN_NOT_RESPONDED_SORT_OPTION and
     * SURVEY_CLOSED_SORT_OPTION. The query inbox options are a separate pair:
     * QUERY_INBOX_ALL_SORT_OPTION 0 and QUERY_INBOX_HIGH_PRIORITY_SORT_OPTION 1.
     */
    public static final int SURVEY_ALL_SORT_OPTION = 0;
    public static final int QUERY_INBOX_HIGH_PRIORITY_SORT_OPTION = 1;
    public static final String QUERY_SEARCH_SCOPE_MY_INBOX =                   "MYINBOX";
    public static final String QUERY_SEARCH_SCOPE_SENT_ITEMS =                  "SENT_ITEMS";
    /**
     * intent_code_comment_back_functionality holds 12. intent_code_post_back_functionality holds
     * 11, the same as REQUEST_DOC_CODE, so a result handler comparing against 11 sees the two as
     * one code. The grade selection codes come next, at 13 and 14.
     */
    public static final int intent_code_comment_back_functionality = 12;
    public static final int intent_code_post_back_functionality = 11;
    /**
     * The CLICKED_TO_* values 1, 2 and 5 are a separate set from the CLICKED_FOR_* values, and
     * both sets use the same small numbers. Keep each set apart by the key or context it is read
     * under.
     */
    public static final int CLICKED_TO_DISABLE_DEVICE_BACK_BUTTON          = 1;
    public static final int CLICKED_TO_ENABLE_DEVICE_BACK_BUTTON           = 2;
    /**
     * The image name pieces combine by concatenation. USER_PROFILE_IMG_NAME +
     * DEFAULT_IMG_EXTENSION gives "profile" + ".jpg" = "profile.jpg", which equals
     * DEFAULT_IMAGE_NAME. DEFAULT_IMG_EXTENSION carries its own leading dot, so do not add
     * FILE_EXTENSION_SEPARATOR in front of it.
     */
    public static final String USER_PROFILE_IMG_NAME                       = "profile";
    public static final String USER_THUMBNAIL_IMG_NAME                     = "thumbnail";
    public static final String DEFAULT_IMG_EXTENSION                       = ".jpg";
    public static final String Q                                           = "Q";
    public static final String SCL_POSTS                                   = "scl_posts";
    public static final String STATUS_SYSTEM                               = "System";
    /**
     * Holds an underscore followed by t. For example, "profile" + THUMBNAIL_IMAGE_INDICATOR +
     * DEFAULT_IMG_EXTENSION concatenates to "profile_t.jpg".
     */
    public static final String THUMBNAIL_IMAGE_INDICATOR                   = "_t";
    /**
     * POST_SEND is one of a mixed-case group, along with POST_REQUEST "PostRequest", POST_DITTOED
     * "DittoedPost", POST_COMMENTED, POST_LIKED, POST_SHARED, FRIEND_REQUEST,
     * FRIEND_REQUEST_ACCEPTED and POST_REQUEST_ACCEPTED. Unlike most tokens here, these are not
     * upper case with underscores.
     */
    public static final String POST_SEND                                   = "PostSend";
    /**
     * POST holds upper-case "POST", while LABEl_TEXT holds "Post". Only equalsIgnoreCase treats
     * the two as equal.
     */
    public static final String POST                                        = "POST";

    public static final String EMPTY_STRING = "";
    public static final String POST_CATEGORY = "POST_CATEGORY";
    public static final String IS_NOTIF_REFRESHED = "IS_NOTIF_REFRESHED";
    public static final String IS_CACHE_APPLICABLE = "IS_CACHE_APPLICABLE";
    public static final String IS_REFRESHEABLE = "IS_REFRESHEABLE";
    public static final String TYPE_ID = "TYPE_ID";
    public static final String TYPE = "TYPE";
    public static final String ACTION = "ACTION";
    /**
     * NOTIFICATIONS is the int 0. NOTIFICATION_COUNT below is a string whose value equals its own
     * name, so the two belong to different kinds of lookup.
     */
    public static final int NOTIFICATIONS = 0;
    public static final String NOTIFICATION_COUNT =                             "NOTIFICATION_COUNT";
    public static final String NAT = "NAT";
    /**
     * FILTER_APPLIED_0 and FILTER_APPLIED_1 are digit strings, not ints. "0".equals(0) is false,
     * because an Integer is never equal to a String. ZERO, NORMAL_COMMENT, FALSE_0_STRING,
     * IS_STATUS_REQUIRED_0 and EMPTY_POST_ID_IN_NOTIFICATIONS hold the same "0".
     */
    public static final String FILTER_APPLIED_0 = "0";
    public static final String FILTER_APPLIED_1 = "1";
    /**
     * Y and N are among several names for the same letters. "Y" is also held by YES, ACTIVE,
     * MANDATORY, MRC_AD_ACTIVE and USER_REQUEST_STATUS_SUCCESS. "N" is also held by NO, INACTIVE,
     * NON_MANDATORY, MRC_AD_INACTIVE and USER_REQUEST_STATUS_FAIL.
     */
    public static final String Y = "Y";
    public static final String N = "N";
    public static final String IS_SECTION_LIST = "IS_SECTION_LIST";
    public static final String SECTION_TITLE = "SECTION_TITLE";
    public static final String SOURCE_PAGE_CODE = "SOURCE_PAGE_CODE";
    /**
     * CLICKED_FOR is a string key whose value equals its name. The int CLICKED_FOR_* codes that
     * follow are separate constants and hold no link to this string.
     */
    public static final String CLICKED_FOR = "CLICKED_FOR";
    /**
     * The CLICKED_FOR_* ints form one code space. 0 is LOCAL_LIST. 1 is shared by
     * STUDENT_COURSE_LIST_FOR_PERFORMANCE, EDIT_PERSONAL_DETAILS_DOB and PROFILE_IMAGE. 2 is
     * REGISTERED_ORGANIZATION_LIST, 3 STUDENT_LIST, 4 EXAM_SUBJECT_LIST and 5 EXAM_LIST. 6 is
     * shared by ORG_DETAIL_LIST and REFRESH_FOLLOWING_LIST, and 7 by ALL_ORG_LIST and
     * REFRESH_FOLLOWER_LIST. Each value from 9 to 20 belongs to one name. Names that share a
     * number cannot be separate case labels in one switch, so check this list before adding a
     * value.
     */
    public static final int CLICKED_FOR_ATTENDANCE_STUDENT_COURSE_TOGETHER_LIST    = 17;
    public static final int CLICKED_FOR_FEES_STUDENT_COURSE_TOGETHER_LIST          = 15;
    public static final int CLICKED_FOR_DAILY_ACTIVITIES_STUDENT_COURSE_TOGETHER_LIST    = 9;
    public static final int CLICKED_FOR_COMPLETE_SCHEDULE_LIST                     = 13;
    public static final int CLICKED_FOR_DIARY_STUDENT_COURSE_TOGETHER_LIST         = 14;
    public static final int CLICKED_FOR_SYLLABUS_STUDENT_COURSE_TOGETHER_LIST      = 11;
    public static final int CLICKED_FOR_SUBJECT_SYLLABUS_STUDENT_COURSE_TOGETHER_LIST = 12;
    /**
     * Holds 1, the same as CLICKED_FOR_PROFILE_IMAGE and
     * CLICKED_FOR_STUDENT_COURSE_LIST_FOR_PERFORMANCE. An equality test on 1 matches all three.
     */
    public static final int CLICKED_FOR_EDIT_PERSONAL_DETAILS_DOB                  = 1;

    public static final String STU_COURSE_ID                                       = "STU_COURSE_ID";
    public static final String GOOGLE_PAY = "GOOGLE_PAY";
    /**
     * Holds 6, the same as CLICKED_FOR_REFRESH_FOLLOWING_LIST. CLICKED_FOR_ALL_ORG_LIST and
     * CLICKED_FOR_REFRESH_FOLLOWER_LIST likewise share 7.
     */
    public static final int CLICKED_FOR_ORG_DETAIL_LIST = 6;

    /**
     * ADD_EDUCATION_INTENT_CODE and REDEEM_POINTS_CODE both hold 2, and so does
     * CAMERA_PERMISSION_CODE. Android delivers permission results through
     * onRequestPermissionsResult and activity results through onActivityResult, so a permission
     * code equal to an activity request code reaches a different callback.
     */
    public static final int ADD_EDUCATION_INTENT_CODE                              = 2;
    public static final int REDEEM_POINTS_CODE                                     = 2;

    /**
     * INTENT_FROM holds a lower-case value, unlike most keys here. The FROM_* ints that go with it
     * are distinct and consecutive: FROM_ADDRESS_ACTIVITY 1, FROM_BASIC_INFO 2, FROM_PROFILE 3 and
     * FROM_BECOME_TUTOR 4.
     */
    public static final String INTENT_FROM = "intent_from";
    public static final int FROM_BASIC_INFO                                        = 2;
    public static final int FROM_PROFILE = 3;
    public static final int FROM_BECOME_TUTOR = 4;
    /**
     * ERROR_LIST holds "ERROR_LIST", while USER_ERROR_LIST holds "ERRORS". The two strings differ,
     * so a value stored under one is not found under the other.
     */
    public static final String ERROR_LIST                                          = "ERROR_LIST";

    /**
     * The fee tabs run 0 to 3 without gaps: BATCH_FEE_DETAIL_TAB, BATCH_FEES_LIST_TAB,
     * ADHOC_FEE_DETAIL_TAB and ADHOC_FEE_LIST_TAB. DAILY_ACTIVITY_LIST_TAB and SCHEDULE_LIST_TAB
     * reuse 0 and 1 for a separate pair.
     */
    public static final int BATCH_FEE_DETAIL_TAB = 0;
    public static final int DAILY_ACTIVITY_LIST_TAB = 0;
    public static final int SCHEDULE_LIST_TAB = 1;

    public static final String FORWARD_TO                                          = "FORWARD_TO";
    public static final String CLASS_NAME                                          = "CLASS_NAME";
    public static final String QUESTION                                            = "QUESTION";
    /**
     * BANK and REDEEM_BANK hold the same "BANK". REDEEM_PAYTM and PAYTM share their value, and so
     * do REDEEM_VOUCHER and VOUCHER, so either name of each pair compares equal to the other.
     */
    public static final String BANK                             = "BANK";
    public static final int CLICKED_FOR_TEACHERS_LIST           = 16;
    public static final String REDEEM_PAYTM                         = "PAYTM";

    public static final String PAYTM = "PAYTM";
    /**
     * PENDING, PENDING_STATUS and FRIEND_STATUS_PENDING all hold "PENDING".
     */
    public static final String PENDING = "PENDING";
    /**
     * FAILED belongs to a set of one-letter status codes: APPROVED "V", REJECTED "J", COMPLETED
     * "C", RUNNING "R", PAUSED "D", INITIATED "I", BOOKED "B", UPLOADED "U", SUBMITTED "S",
     * PARTIALLY_COMPLETED "P", ABORTED "A" and FAILED "F". No two of these twelve share a letter.
     * Each equals the single-letter constant of its letter, FAILED equals
     * VALIDATIONS_SEVERITY_FATAL, and BOOKED equals BIG.
     */
    public static final String FAILED = "F";
    /**
     * A post id of "0" is matched as text, so "00" or " 0" does not equal it, even though each
     * parses to the int 0.
     */
    public static final String EMPTY_POST_ID_IN_NOTIFICATIONS     = "0";
    /**
     * TUTOR and USER_TYPE_TUTOR both hold "TUTOR", while Tutor holds "Tutor". The two values
     * differ under equals and match only under equalsIgnoreCase.
     */
    public static final String TUTOR = "TUTOR";
    public static final String TUTOR_REGISTRATION = "TUTOR_REGISTRATION";

    public static final String NONE_ITEM = "NONE";
    /**
     * USER_TYPE_* values are upper-case words: "CHANNEL", "TUTOR", "ADMIN", "STUDENT" and
     * "MODERATOR". USER_TYPE_STUDENT equals STUDENT, and NON_ONOUREM_USER_TYPE and
     * ONOUREM_USER_TYPE add two more upper-case user types.
     */
    public static final String USER_TYPE_CHANNEL = "CHANNEL";
    /**
     * The friend status values come in two forms. Upper-case tokens are FRIEND_STATUS_ACCEPTED,
     * FRIEND_STATUS_PENDING, FRIEND_STATUS_BLOCK, FRIEND_STATUS_BLOCKED and
     * FRIEND_STATUS_NOT_FRIEND. Title-case phrases are the *_FRIEND_STATUS names below. A token
     * never equals a phrase: for example, "BLOCKED" and "Blocked" differ only in case.
     */
    public static final String FRIEND_STATUS_ACCEPTED = "ACCEPTED";
    public static final String TABLE_PRIMARY_KEY = "_ID";
    public static final String RECEIVER_USER = "RECEIVER_USER";
    /**
     * Contains spaces, "NOT YOUR FRIEND". Splitting or trimming such a value on whitespace would
     * no longer match it.
     */
    public static final String FRIEND_STATUS_NOT_FRIEND = "NOT YOUR FRIEND";
    public static final String FRIEND_STATUS_PENDING = "PENDING";
    public static final String ADD_FRIEND_FRIEND_STATUS = "Add as Friend";
    public static final String FRIEND_REQUEST_SENT_FRIEND_STATUS = "Friend Request Sent";
    public static final String ACCEPT_REQUEST_FRIEND_STATUS = "Accept Request";
    public static final String FRIENDS_FRIEND_STATUS = "Friends";
    public static final String FRIEND_STATUS_BLOCK = "BLOCK";
    public static final String FRIEND_STATUS_BLOCKED = "BLOCKED";
    public static final String SELF_ME_FRIEND_STATUS = "Me";
    public static final String BLOCKED_FRIEND_STATUS = "Blocked";

    public static final int BATCH_FEES_LIST_TAB = 1;
    /**
     * TYPE_OPTION 2, IMPORTANCE_OPTION 1 and ALL_OPTION 0 are three distinct option numbers.
     */
    public static final int TYPE_OPTION                            = 2;
    public static final String QUIZ_FEEDS = "QUIZ_FEEDS";
    /**
     * REJECTED holds the single letter "J", while TUTOR_FORM_REJECTED and QUERY_STATUS_REJECTED
     * hold the full word "REJECTED". A comparison against REJECTED therefore never matches the
     * word.
     */
    public static final String REJECTED                       = "J";
    public static final String TUTOR_FORM_REJECTED                = "REJECTED";

    public static final int ADHOC_FEE_DETAIL_TAB = 2;

    public static final String LAYOUT_NAME = "LAYOUT_NAME";
    public static final String LIST_ITEM_BG_RECT_COLOR_RES_ID = "LIST_ITEM_BG_RECT_COLOR_RES_ID";
    public static final String USER_TYPE_TUTOR                              = "TUTOR";
    /**
     * TOP_EMAIL_AD and TOP_REPORT_AD both hold "TOP", and BOTTOM_EMAIL_AD and BOTTOM_REPORT_AD
     * both hold "BOTTOM". MIDDLE_EMAIL_AD, "MIDDLE", has no report counterpart.
     */
    public static final String TOP_EMAIL_AD = "TOP";

    /**
     * IS_CATEGORY_SWITCHED holds its own name, while IS_CATEGORY_SWITCHED_1 holds the digit string
     * "1". The first reads as a key and the second as a value.
     */
    public static final String IS_CATEGORY_SWITCHED = "IS_CATEGORY_SWITCHED";
    public static final String PUBLIC = "PUBLIC";

    public static final String ZERO = "0";
    /**
     * Starts with a '#' character. Code that strips or splits on '#' changes this title.
     */
    public static final String QUIZ_TITLE                                   = "#Ed_Quiz";
    /**
     * MCQ is the upper-case token "MCQ", while MCQ_TEXT holds "Mcq". QUESTION_TEXT, ARTICLE_TEXT
     * and POLL_TEXT are also title case. Mind the identifiers BESTANSWER and BEST_ANSWER:
     * BESTANSWER holds "BEST_ANSWER", while BEST_ANSWER holds "Best Answer" with a space.
     */
    public static final String MCQ = "MCQ";
    public static final String BESTANSWER = "BEST_ANSWER";
    public static final String QUESTION_TEXT = "Question";
    public static final String ARTICLE_TEXT = "Article";
    public static final String MCQ_TEXT = "Mcq";
    public static final String POST_REQUEST = "PostRequest";
    /**
     * The profile tabs use PROFILE_VIEW_TAB 0 and PROFILE_EDIT_TAB 1. TAB_FOR_PROFILE also holds 1
     * and TAB_FOR_STU_EXAMS holds 2, so PROFILE_EDIT_TAB and TAB_FOR_PROFILE compare equal.
     */
    public static final int PROFILE_VIEW_TAB = 0;
    public static final String USERS = "users";
    /**
     * Of the three friend-suggestion sources, the first is a mixed-case word while
     * CONTACT_LIST_SOURCE_FRIEND_SUGGESTIONS and FACEBOOK_SOURCE_FRIEND_SUGGESTIONS are two
     * upper-case letters, "CL" and "FB".
     */
    public static final String ONOUREM_SOURCE_FRIEND_SUGGESTIONS = "Onourem";
    public static final String CONTACT_LIST_SOURCE_FRIEND_SUGGESTIONS = "CL";
    public static final String FACEBOOK_SOURCE_FRIEND_SUGGESTIONS = "FB";
    public static final String COMMON_TIMELINE = "COMMON_TIMELINE";
    public static final String TUTOR_GROUP = "TUTOR_GROUP";
    public static final String IS_PROCESS_SMS = "IS_PROCESS_SMS";
    /**
     * REGISTRATION, LOGIN, CHECKOUT and RESET hold their own names. RESET_APP is a distinct value,
     * "RESET_APP", and does not equal RESET.
     */
    public static final String REGISTRATION = "REGISTRATION";
    public static final String LOGIN = "LOGIN";
    public static final String CHECKOUT = "CHECKOUT";
    public static final String RESET = "RESET";
    public static final String POST_DITTOED = "DittoedPost";
    public static final String IS_GCM_REG_ID_COMMUNICATED = "IS_GCM_REG_ID_COMMUNICATED";
    public static final String OTHER_TIMELINE = "OTHER_TIMELINE";
    public static final String FRIEND_REQUEST_ACCEPTED = "FriendRequestAccepted";
    public static final String CONNECTIONS = "CONNECTIONS";
    public static final String VISITOR_ID = "VISITOR_ID";
    /**
     * The value "IsFirstTimeLaunch" is written in mixed case without underscores, unlike the
     * identifier. Anything stored under this key must use the exact stored spelling.
     */
    public static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    public static final String BACKGROUND_ALARM_LAST_TIME = "BACKGROUND_ALARM_LAST_TIME";
    public static final String BACKGROUND_ALARM_STARTED = "BACKGROUND_ALARM_STARTED";
    public static final String BUNDLE_OBJECT = "BUNDLE_OBJECT";
    public static final String CREATED = "CREATED";
    public static final String CHANGE_COMMUNITY = "CHANGE_COMMUNITY";
    public static final String RE_START = "RE_START";
    public static final String APPROVED = "V";
    public static final String VISITOR_SESSION_ID = "VISITOR_SESSION_ID";
    /**
     * ERROR holds "ERROR", as do CONNECT_ERROR, SERVER_ERROR_RESPONSE and BATCH_ERROR. All four
     * compare equal.
     */
    public static final String ERROR = "ERROR";
    /**
     * STATUS_ACTIVE is "Active" and STATUS_INACTIVE is "InActive", with a capital A in the middle.
     * The string "Inactive" equals neither, but it matches STATUS_INACTIVE under equalsIgnoreCase.
     * ACTIVE and INACTIVE are unrelated one-letter values, "Y" and "N".
     */
    public static final String STATUS_ACTIVE = "Active";
    public static final String COLOR_THEME = "COLOR_THEME";
    public static final String Tutor = "Tutor";
    /**
     * The value drops the _FRIEND suffix of the identifier, holding "ALL_ORG_LIST".
     * ADDED_ORG_LIST_FRAGMENT and PERFORMANCE_ANALYSIS_MENU_FRAGMENT drop it the same way.
     */
    public static final String ALL_ORG_LIST_FRAGMENT = "ALL_ORG_LIST";
    public static final String ORGANIZATION = "ORGANIZATION";
    public static final int SCL_POST_COMMENT = 23;
    public static final String SCLPOST_OBJECT = "SCLPOST";
    public static final String COMMENT = "COMMENT";
    /**
     * SERVER_SUCCESS_RESPONSE is upper-case "SUCCESS", while SUCCESS further down is lower-case
     * "success". The two are not equal under equals.
     */
    public static final String SERVER_SUCCESS_RESPONSE                     = "SUCCESS";
    /**
     * SEMI_COLON_SEPARATOR and CSV_SEPARATOR_REPLACEMENT hold the same ";". The separators ";",
     * ",", "_", ":" and "/" are not regex metacharacters, so String.split treats them literally.
     */
    public static final String SEMI_COLON_SEPARATOR                        = ";";
    public static final String ALL = "ALL";
    public static final String MIDDLE_EMAIL_AD = "MIDDLE";
    public static final String BOTTOM_EMAIL_AD = "BOTTOM";
    /**
     * SEARCH_FAMILY_FAMILY_LIST_OPTIONS 0 and SORT_FAMILY_FAMILY_LIST_OPTIONS 1 are the two family
     * list option numbers.
     */
    public static final int SEARCH_FAMILY_FAMILY_LIST_OPTIONS                      = 0;
    public static final int SORT_FAMILY_FAMILY_LIST_OPTIONS                        = 1;
    /**
     * The point filters are FILTER_ALL 0, FILTER_POINT_RECIEVED 1 and FILTER_POINT_SPENT 2, three
     * distinct values.
     */
    public static final int FILTER_POINT_SPENT = 2;
    public static final int FILTER_ALL = 0;
    public static final int FILTER_POINT_RECIEVED = 1;
    public static final String FEED_FILTER_CO = "FEED_FILTER_CO";
    public static final String NON_ONOUREM_USER_TYPE = "NON_ONOUREM";
    public static final String STUDENT = "STUDENT";
    /**
     * The menu IDs take five consecutive values, from SEARCH_OPTION_MENU_ID 999995 up through
     * SHARE 999996, ORDERS 999997 and ORGANIZATION 999998 to REFRESH_OPTION_MENU_ID 999999. No two
     * of them are the same.
     */
    public static final int SHARE_OPTION_MENU_ID                                   = 999996;
    public static final String CALSALIO_COURSE = "CALSALIO_COURSE";
    public static final String CATEGORY_MEMBERS = "CATEGORY_MEMBERS";
    public static final int ORGANIZATION_OPTION_MENU_ID                            = 999998;
    public static final String IS_API_CALL = "IS_API_CALL";
    /**
     * A literal English sentence compiled into the code rather than read from string resources, so
     * it is not translated through resource qualifiers.
     */
    public static final String DEFAULT_CLIENT_USER_ERROR_MESSAGE                   = "Unexpected error occurred while trying to interect with server.";
    /**
     * The error codes are three-character strings with leading zeros. Integer.parseInt("001")
     * gives 1 and the zeros are lost, so compare them as strings with equals.
     */
    public static final String FATAL_USER_EXCEPTION_FROM_SERVER_ERROR_CODE         = "001";
    public static final String OTHER_USER_EXCEPTION_FROM_SERVER_ERROR_CODE         = "003";
    public static final String SELECTED_TOKEN_LIST = "SELECTED_TOKEN_LIST";
    public static final String OK_BUTTON_TEXT = "OK_BUTTON_TEXT";
    public static final String LOCAL_DIALOG = "LOCAL_DIALOG";
    /**
     * Holds 0.00f, the same float as 0f. The == operator also treats -0.0f as equal to it, while
     * Float.valueOf(-0f).equals(0f) is false.
     */
    public static final float DEFAULT_FLOAT_VALUE                                  = 0.00f;
    /**
     * As a number, 1.8 lies between 1920 / 1080 ≈ 1.78 and 2160 / 1080 = 2.0, so a ratio taken
     * from the first pair of sizes falls below it and one from the second falls above.
     */
    public static final double MAX_SCREEN_RATIO                                    = 1.8;
    /**
     * WEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT and HEIGHT are string keys whose values equal their names.
     * They are not numeric sizes.
     */
    public static final String WEIGHT = "WEIGHT";
    public static final String IMAGE_WIDTH = "IMAGE_WIDTH";
    public static final String IMAGE_HEIGHT = "IMAGE_HEIGHT";
    public static final String LABEl_TEXT = "Post";
    public static final int IMPORTANCE_OPTION                                      = 1;
    public static final int ORDERS_OPTION_MENU_ID                                  = 999997;
    public static final int CLICKED_FOR_ADD_IN_GROUP_LIST                          = 19;
    public static final int POINT_lINEAR_TYPE = 1;
    public static final String FEATURE_REMINDER_DB_CREATED                         = "FEATURE_REMINDER_DB_CREATED";
    public static final int CLICKED_FOR_EXAM_LIST = 5;
    /**
     * The message type tokens are "REPORT", "NOTIF", "EMAIL" and "SMS". MESSAGE_TYPE_EMAIL equals
     * EMAIL.
     */
    public static final String MESSAGE_TYPE_REPORT = "REPORT";
    public static final String MESSAGE_TYPE_NOTIF = "NOTIF";
    public static final String MESSAGE_TYPE_EMAIL = "EMAIL";
    public static final String MESSAGE_TYPE_SMS = "SMS";
    public static final String LETTER_ICON = "LETTER_ICON";
    public static final String ZONE = "ZONE";
    public static final String LIST_ITEM_LAYOUT = "LIST_ITEM_LAYOUT";
    public static final String LIST_LAYOUT = "LIST_LAYOUT";
    public static final String LIST_EMPTY_TEXT = "LIST_EMPTY_TEXT";
    /**
     * Holds "TUTOR ANSWER" with a space, while QUESTION_FILTER_CO_TYPES.TUTOR_ANSWER.name()
     * returns "TUTOR_ANSWER" with an underscore. Passing this constant to
     * QUESTION_FILTER_CO_TYPES.valueOf would throw IllegalArgumentException.
     */
    public static final String TUTOR_ANSWER = "TUTOR ANSWER";
    public static final String USER_MESSAGE = "USER_MESSAGE";
    public static final String NOTIFICATION_OBJECT = "NOTIFICATION_OBJECT";
    /**
     * POLL_TEXT holds "Poll", while POLL further down holds "POLL".
     */
    public static final String POLL_TEXT = "Poll";
    public static final String SHARED = "SHARED";
    public static final String PROCESSING = "PROCESSING";
    public static final int REFRESH_OPTION_MENU_ID                                 = 999999;
    public static final String CATEGORY = "CATEGORY";
    public static final String FILE_STORAGE_DESTINATION_PATH                       = "FILE_STORAGE_DESTINATION_PATH";
    public static final int SURVEY_OPEN_RESPONDED_SORT_OPTION = 1;
    /**
     * A constant expression, 5 * 1000 * 1000 = 5,000,000, which fits easily in an int. It is a
     * decimal product and so smaller than 5 * 1024 * 1024 = 5,242,880.
     */
    public static final int MAX_FILE_SIZE = 5 * 1000 * 1000;
    public static final String NAME = "NAME";
    public static final String STREAM = "STREAM";
    public static final String DEFAULT_IMAGE_NAME = "profile.jpg";
    public static final String POST_COMMENTED = "CommentedPost";
    /**
     * The file type tokens differ in case: FILE_TYPE_IMAGE "image" and FILE_TYPE_PDF "pdf" are
     * lower case, while FILE_TYPE_WORD "Word" and FILE_TYPE_VIDEO "Video" are capitalized.
     */
    public static final String FILE_TYPE_IMAGE                                     = "image";
    /**
     * In a regular expression "." matches any character, so String.split(FILE_EXTENSION_SEPARATOR)
     * on "a.pdf" returns an empty array. Pattern.quote, or lastIndexOf with substring, treats it
     * as a literal dot.
     */
    public static final String FILE_EXTENSION_SEPARATOR                            = ".";
    public static final String Z = "Z";
    public static final String RESET_APP = "RESET_APP";
    public static final String USER = "USER";
    public static final String IS_NEW_USER = "IS_NEW_USER";
    public static final String SELF_FAMILY_CODE = "SELF_FAMILY_CODE";
    public static final String IMAGE_FOR_HTML = "IMAGE_FOR_HTML";
    /**
     * The platform tokens are WEB_PLATFORM "WEB", MOBILE_PLATFORM "MOB" and WORKER_PLATFORM "WRK".
     */
    public static final String WEB_PLATFORM = "WEB";
    /**
     * The PDF values come in three forms: REPORT_EXPORT_TYPE_PDF "PDF", FILE_TYPE_PDF "pdf" and
     * PDF_EXTENSION ".pdf" with a dot. None of the three equals another.
     */
    public static final String REPORT_EXPORT_TYPE_PDF                              = "PDF";
    public static final String APP_LIST_TITLE = "APP_LIST_TITLE";
    /**
     * REQUEST_CALLBACK and REQUEST_CALL_BACK hold different strings, "REQUEST_CALLBACK" and
     * "REQUEST_CALL_BACK", so a value written under one is not found under the other.
     */
    public static final String REQUEST_CALLBACK = "REQUEST_CALLBACK";
    public static final String REQUEST_CALL_BACK = "REQUEST_CALL_BACK";
    public static final String DUMMY = "DUMMY";
    public static final String MOBILE_PLATFORM = "MOB";
    public static final String QUIZ = "QUIZ";
    public static final String EMAIL = "EMAIL";
    /**
     * The priority types are full words ("HIGH", plus PRIORITY_TYPE_LOW and PRIORITY_TYPE_MEDIUM).
     * LOW and MEDIUM further down are single letters, "L" and "M".
     */
    public static final String PRIORITY_TYPE_HIGH = "HIGH";
    public static final String MANAGE_CATEGORY = "MANAGE_CATEGORY";
    /**
     * Holds lower-case "username", as password holds "password".
     */
    public static final String SESSION_USER_NAME = "username";
    public static final int REQUEST_CODE_IMAGE = 24;
    public static final String CSV_SEPARATOR_REPLACEMENT = ";";
    /**
     * NOT_CLAIMED and CLAIMED equal the names of QUESTION_FILTER_STATUS.NOT_CLAIMED and CLAIMED,
     * so QUESTION_FILTER_STATUS.valueOf accepts either string.
     */
    public static final String NOT_CLAIMED = "NOT_CLAIMED";
    public static final String POINT_AND_REWARD_TUTOR = "POINT_AND_REWARD_TUTOR";
    public static final String FILE_TYPE_PDF = "pdf";
    public static final String VOUCHER = "VOUCHER";
    public static final String FILE_TYPE_WORD = "Word";
    public static final String MANDATORY = "Y";
    public static final int ALL_OPTION = 0;
    public static final String ONLINE_TEST = "ONLINE_TEST";
    /**
     * The comment kinds are digit strings: NORMAL_COMMENT "0", COMMENT_ANSWER "1" and
     * COMMENT_BEST_ANSWER "2".
     */
    public static final String COMMENT_ANSWER = "1";
    public static final String COMMENT_BEST_ANSWER = "2";
    public static final String USER_TYPE_ADMIN = "ADMIN";
    public static final String USER_TYPE_STUDENT = "STUDENT";
    public static final String COMMENT_CLICKED_FOR_INDEX = "COMMENT_CLICKED_FOR_INDEX";
    public static final String POST_LIKED = "LikedPost";
    public static final int intent_code_select_grade = 13;
    public static final String DISPLAY_LIST_ITEMS = "DISPLAY_LIST_ITEMS";
    public static final String COMPLETED = "C";
    /**
     * 100 is at least Activity.RESULT_FIRST_USER (1), so as a result code it stays clear of
     * RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int START_ACTIVTY_RESULT_CODE_COMMENT = 100;
    public static final String POST_SHARED = "SharedPost";
    public static final String PENDING_STATUS = "PENDING";
    public static final String COMMENT_CLICKED = "COMMENT_CLICKED";
    public static final String RUNNING = "R";
    public static final int PROFILE_EDIT_TAB = 1;
    public static final String REFRESH_USER_ORG_CONFIG = "REFRESH_USER_ORG_CONFIG";
    /**
     * UNDER_SCORE, REPORT_NAME_SEPARATOR and ORG_MODULE_CONFIG_CODE_SEPARATOR all hold "_". For
     * example, "A" + REPORT_NAME_SEPARATOR + "B" gives "A_B".
     */
    public static final String UNDER_SCORE = "_";
    public static final String DYNAMIC_LINK = "DYNAMIC_LINK";
    public static final String USER_TYPE_MODERATOR = "MODERATOR";
    public static final String SHOWING_USER_CLICKED_DATA = "SHOWING_USER_CLICKED_DATA";
    public static final String FOR_ALL = "FOR_ALL";
    /**
     * USER_REQUEST_STATUS_SUCCESS "Y" and USER_REQUEST_STATUS_FAIL "N" are the values.
     * USER_REQUEST_STATUS, below, holds the different text "REQ_STATUS".
     */
    public static final String USER_REQUEST_STATUS_SUCCESS = "Y";
    public static final String USER_REQUEST_STATUS_FAIL = "N";
    public static final String HAS_FIXED_SIZE = "HAS_FIXED_SIZE";
    public static final String LEARN_ICON = "LEARN_ICON";
    /**
     * AppStartTime and AppEndTime hold mixed-case values equal to their identifiers.
     */
    public static final String AppStartTime = "AppStartTime";
    public static final String AppEndTime = "AppEndTime";
    public static final String PAYMENTS = "PAYMENTS";
    public static final String APP_OPEN_COUNT = "APP_OPEN_COUNT";
    public static final String APP_SESSION_COUNT = "APP_SESSION_COUNT";
    public static final String SELF_TIMELINE = "SELF_TIMELINE";
    public static final String ANONYMOUS = "ANONYMOUS";
    public static final int CLICKED_FOR_LOCAL_LIST = 0;
    public static final String SUCCESS = "success";
    public static final int CLICKED_FOR_STUDENT_COURSE_LIST_FOR_PERFORMANCE = 1;
    public static final int CLICKED_FOR_REGISTERED_ORGANIZATION_LIST                    = 2;
    public static final String TOP_REPORT_AD = "TOP";
    public static final String BOTTOM_REPORT_AD = "BOTTOM";
    public static final String QUERY_INTENDED_FOR = "QUERY_INTENDED_FOR";
    public static final String STORE = "STORE";
    public static final String STU_FINAL_RESULT                                    = "STU_FINAL_RESULT";
    public static final int QUERY_INBOX_ALL_SORT_OPTION                       = 0;
    /**
     * REPORT_EXAM_AVG_RESULT_LABEL holds "Average result" and REPORT_EXAM_AVG_SCORE_LABEL holds
     * "Average score". These are display phrases with spaces, not keys.
     */
    public static final String REPORT_EXAM_AVG_RESULT_LABEL     = "Average result";
    public static final String SEARCH_BY_IMAGE = "SEARCH_BY_IMAGE";
    public static final String SEARCH_BY_VOICE = "SEARCH_BY_VOICE";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String USER_PROFILE_IMAGE = "USER_PROFILE_IMAGE";
    public static final String USER_THUMBNAIL_IMAGE = "USER_THUMBNAIL_IMAGE";
    public static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";
    public static final String MOB_ROLE = "MOB_ROLE";
    /**
     * MRC_AD_INACTIVE "N" pairs with MRC_AD_ACTIVE "Y".
     */
    public static final String MRC_AD_INACTIVE = "N";
    /**
     * Holds the phrase "My Saved Posts" with spaces, while
     * QUESTION_FILTER_CO_TYPES.MY_SAVED_POSTS.name() is "MY_SAVED_POSTS". My_Quiz, My_Answers and
     * My_Questions are phrases of the same kind.
     */
    public static final String My_Saved_Posts = "My Saved Posts";
    public static final String LAND_FROM = "LAND_FROM";
    public static final String TIME = "TIME";
    public static final String CURRENT_TIME = "CURRENT_TIME";
    public static final String NON_MANDATORY = "N";
    public static final String SUBJECT_SIMPLE_LIST_ITEMS = "SUBJECT_SIMPLE_LIST_ITEMS";
    public static final String STU_SIMPLE_LIST_ITEMS = "STU_SIMPLE_LIST_ITEMS";
    public static final String STU_COURSE_SIMPLE_LIST_ITEMS = "STU_COURSE_SIMPLE_LIST_ITEMS";
    public static final String COURSE_SIMPLE_LIST_ITEMS = "COURSE_SIMPLE_LIST_ITEMS";
    public static final String CLEAR_DATABASE = "CLEAR_DATABASE";
    public static final String STAGE = "STAGE";
    public static final String LEARN_ABOUT_EXAM = "LEARN_ABOUT_EXAM";
    /**
     * The SCL_POST_* values are lower case with underscores. SCL_POST_ARTICLE holds the plural
     * "scl_post_articles" while the others are singular, so exact matching must use that spelling.
     */
    public static final String SCL_POST_QUESTION = "scl_post_question";
    public static final String SCL_POST_POLL = "scl_post_poll";
    public static final String SCL_POST_MCQ = "scl_post_mcq";
    public static final String SCL_POST_ARTICLE = "scl_post_articles";
    public static final String SCL_POST_LABELS = "scl_post_labels";

    /**
     * contact_id, SECTION_ID "section_id" and UNIT_ID "unit_id" hold lower-case values, unlike the
     * upper-case keys around them.
     */
    public static final String contact_id = "contact_id";
    public static final String STATUS = "STATUS";
    public static final String CODE = "CODE";
    public static final String TOPIC = "TOPIC";
    /**
     * Holds the two letters "NA". NAT, "NAT", is a separate value.
     */
    public static final String NOT_APPLICABLE                                   = "NA";
    public static final String OBJECT = "OBJECT";
    public static final String USER_REGISTRATION_CO = "USER_REGISTRATION_CO";
    public static final String CONNECT_ERROR = "ERROR";
    public static final String INVITATION_TEXT = "INVITATION_TEXT";
    public static final String STATUS_INACTIVE = "InActive";
    public static final String IS_TXN_SMS = "IS_TXN_SMS";
    /**
     * CODE2, LIST2 and OBJECT2 each hold their own name, including the trailing digit.
     */
    public static final String CODE2 = "CODE2";
    public static final String LIST2 = "LIST2";
    public static final String ORIGINAL = "ORIGINAL";
    /**
     * The permission request codes are CAMERA_PERMISSION_CODE 2 and
     * WRITE_EXTERNAL_STORAGE_PERMISSION_CODE 1. They return through onRequestPermissionsResult, so
     * the activity request codes 1 and 2 do not collide with them there.
     */
    public static final int CAMERA_PERMISSION_CODE = 2;
    public static final int WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 1;
    public static final String REPLY = "REPLY";
    public static final String IRRELEVANT_CATEGORY = "IRRELEVANT_CATEGORY";
    public static final String BECOME_TUTOR = "BECOME_TUTOR";
    /**
     * YES_STRING holds "YES" and NO_STRING holds "NO", while YES, NO and Yes hold "Y", "N" and
     * "Yes". Three spellings of yes all differ under equals.
     */
    public static final String YES_STRING = "YES";

public static final String USER_ORGANIZATION = "USER_ORGANIZATION";
/**
 * IS_PREMIUM, IS_STATUS_REQUIRED_1, TRUE_1_STRING, COMMENT_ANSWER, FILTER_APPLIED_1 and
 * IS_CATEGORY_SWITCHED_1 all hold "1".
 */
public static final String IS_PREMIUM = "1";
public static final String IS_STATUS_REQUIRED_1 = "1";
public static final String REPORT_NAME_SEPARATOR = "_";
public static final String IS_STATUS_REQUIRED_0 = "0";
public static final String USER_PROFILE_BEHAVIOUR = "USER_PROFILE_BEHAVIOUR";
public static final String CLAIMED = "CLAIMED";
public static final String BOOKED = "B";
public static final String FORCE_AND_ADVISE_UPGRADE_DATA = "FORCE_AND_ADVISE_UPGRADE_DATA";
public static final String ANSWER = "ANSWER";
/**
 * The question forms PARAGRAPH_BASED, MULTIPLE_ANSWER, SINGLE_ANSWER and SUBJECTIVE each hold
 * their own name.
 */
public static final String PARAGRAPH_BASED = "PARAGRAPH_BASED";
/**
 * The report reasons ABUSE, SPAM_OR_ABUSIVE, WRONG_INFORMATION, IRRELEVANT and IRRELEVANT_CATEGORY
 * each hold their own name. ABUSE and SPAM_OR_ABUSIVE are different strings.
 */
public static final String ABUSE = "ABUSE";
public static final String INITIATED  = "I";
public static final int CLICKED_FOR_PROFILE_IMAGE = 1;
public static final String MULTIPLE_ANSWER = "MULTIPLE_ANSWER";
public static final String SINGLE_ANSWER = "SINGLE_ANSWER";
public static final int intent_code_select_grade_filters = 14;
public static final String QUERY_SUBJECT = "QUERY_SUBJECT";
public static final String QUESTION_CLAIME = "QUESTION_CLAIME";

public static final String INACTIVE = "N";

/**
 * Holds the full word "EXPIRED", unlike the one-letter status codes. A status check must know
 * which form it is reading.
 */
public static final String EXPIRED = "EXPIRED";

public static final String PAUSED = "D";

/**
 * The value "RESPONSE_VALUES" is shorter than the identifier and lacks the trailing _MAP.
 */
public static final String SERVER_RESPONSE_VALUES_MAP = "RESPONSE_VALUES";

public static final int TO_GET_ORG_LOGO = 5;
/**
 * The query statuses are "OPEN", "RESOLVED" and QUERY_STATUS_REJECTED "REJECTED". The last equals
 * TUTOR_FORM_REJECTED but not REJECTED, which holds "J".
 */
public static final String QUERY_STATUS_OPEN = "OPEN";
public static final String QUERY_STATUS_RESOLVED = "RESOLVED";
public static final String TIME_DURATION_LIMIT = "TIME_DURATION_LIMIT";
public static final String PARENT_FAMILY_CODE = "PARENT_FAMILY_CODE";
public static final String IS_DUMMY_IMPLEMENTATION = "IS_DUMMY_IMPLEMENTATION";

public static final String QUERY_STATUS_REJECTED = "REJECTED";
public static final String NO_STRING = "NO";

/**
 * LOW "L", MEDIUM "M" and BIG "B" are one-letter size codes. BIG equals BOOKED and the
 * single-letter B.
 */
public static final String YES = "Y";
public static final String LOW = "L";
public static final String MEDIUM = "M";
public static final String BIG = "B";
public static final String ACTIVE = "Y";

public static final int TAB_FOR_PROFILE = 1;

public static final int CLICKED_TO_HIDE_FAB_MENU_BUTTON  =  5 ;
/** This to start the file choose intent requests*/
public static final int REQUEST_DOC_CODE                                       = 11;
/**
 * REQUEST_SPEECH_CODE 10 sits just below REQUEST_DOC_CODE 11.
 */
public static final int REQUEST_SPEECH_CODE = 10;

public static final String SHARE_POST                                          = "SHARE_POST";
/**
 * A suffix that starts with an underscore. For example, SHARE_POST + TOOLTIP_FOR_POSTFIX
 * concatenates to "SHARE_POST_TOOLTIP_DISPLAYED".
 */
public static final String TOOLTIP_FOR_POSTFIX                                 = "_TOOLTIP_DISPLAYED";

/**
 * Reply holds "Reply" and REPLY holds "REPLY". They are equal only under equalsIgnoreCase.
 */
public static final String Reply = "Reply";
public static final String SHOULD_NOT_BE_ON_CALSALIO = "SHOULD_NOT_BE_ON_CALSALIO";
public static final String USER_TEXT = "User";

public static final String TAB_LEFT = "TAB_LEFT";
/**
 * A single space character, " ".
 */
public static final String SPACE = " ";
/**
 * View_More, Show_Less and the count labels below are display phrases. Answers holds "Answer(s)",
 * with parentheses.
 */
public static final String View_More = "View More";
public static final String SUBJECT = "SUBJECT";
public static final String My_Quiz = "My Quiz";
public static final String Show_Less = "Show Less";

public static final String Answers = "Answer(s)";
public static final String Likes = "Likes";
public static final String Shares = "Shares";
public static final String Views = "Views";
public static final String Comments = "Comments";

/**
 * The feed and channel types are "YT", "NEWS" and RSS_CHANNEL_TYPE_VIDEO_NEWS "VIDEONEWS", the
 * last written without an underscore.
 */
public static final String YOU_TUBE_RSS_FEED_TYPE                              = "YT";
public static final String RSS_CHANNEL_TYPE_NEWS                               = "NEWS";

public static final String YEAR = "YEAR";
public static final String REPORT_EXAM_AVG_SCORE_LABEL = "Average score";
public static final String POST_REQUEST_ACCEPTED = "PostRequestAccepted";

public static final String LABEL = "LABEL";
/**
 * Holds lower-case "message", while USER_MESSAGE holds "USER_MESSAGE".
 */
public static final String MESSAGE = "message";

public static final String USER_REQUEST_STATUS = "REQ_STATUS";
public static final String SENT_FRIEND_REQUEST_CANCELLED_FOR = "SENT_FRIEND_REQUEST_CANCELLED_FOR";

/**
 * The boolean-like strings come in several forms: FALSE_0_STRING "0", TRUE_1_STRING "1",
 * TRUE_T_STRING "T", BOOLEAN_TRUE_STRING "Enabled" and BOOLEAN_FALSE_STRING "Disabled".
 * Boolean.parseBoolean returns false for each of them, because it accepts only "true" in any case.
 */
public static final String FALSE_0_STRING = "0";
public static final String BOOLEAN = "BOOLEAN";
public static final String BOOLEAN_FALSE_STRING = "Disabled";
public static final String BOOLEAN_TRUE_STRING = "Enabled";
public static final String POINT = "POINT";
public static final String ASK_UNLIMITED = "ASK_UNLIMITED";
public static final String TRUE_T_STRING = "T";
public static final String TRUE_1_STRING = "1";
/**
 * EXAM and FEEDBACK_FOR_EXAM both hold "EXAM".
 */
public static final String EXAM = "EXAM";
public static final String MEDIUM_LANGUAGE = "MEDIUM_LANGUAGE";
/**
 * CLICKED_FOR_REFRESH_FOLLOWING_LIST 6 and CLICKED_FOR_REFRESH_FOLLOWER_LIST 7 share their numbers
 * with CLICKED_FOR_ORG_DETAIL_LIST and CLICKED_FOR_ALL_ORG_LIST.
 */
public static final int CLICKED_FOR_REFRESH_FOLLOWING_LIST = 6;
public static final int CLICKED_FOR_REFRESH_FOLLOWER_LIST = 7;
public static final String REDEEM_VOUCHER = "VOUCHER";

public static final String REDEEM_BANK = "BANK";
public static final String FRIEND_REQUEST = "FriendRequest";
public static final String REMOVED = "REMOVED";

public static final String SELECT_EXAM_AND_CATEGORY = "SELECT_EXAM_AND_CATEGORY";
public static final String SERVER_ERROR_RESPONSE                               = "ERROR";
public static final String TAB_TYPE = "TAB_TYPE";
public static final int WHATSAPP_SHARE = 1;
public static final String FILE_DOWNLOAD_PATH = "FILE_DOWNLOAD_PATH";
/**
 * Holds an Android application package name, the form an Intent takes in setPackage to address one
 * installed app.
 */
public static final String WHATSAPP_PACKAGE_NAME = "com.whatsapp";
/**
 * TUTOR_OPPURTUNITY and TUTOR_OPPORTUNITY hold differently spelled values.
 * QUESTION_FILTER_CO_TYPES.TUTOR_OPPURTUNITY.name() equals this constant, not TUTOR_OPPORTUNITY.
 */
public static final String TUTOR_OPPURTUNITY = "TUTOR_OPPURTUNITY";
public static final String USER_ERROR_LIST = "ERRORS";

public static final String PREF_USER_LEARNED_DRAWER = "PREF_USER_LEARNED_DRAWER";
public static final String APP_LIST_FRAGMENT_BUNDLE = "APP_LIST_FRAGMENT_BUNDLE";
public static final String FRIEND_REQUEST_SENT_FOR = "FRIEND_REQUEST_SENT_FOR";

public static final String IS_NOTIF_CLICK = "IS_NOTIF_CLICK";
public static final String IS_USER_LOGGED_IN = "IS_USER_LOGGED_IN";
/**
 * UPDATE_EDUCATION_INTENT_CODE holds 1, the same as WRITE_EXTERNAL_STORAGE_PERMISSION_CODE, but
 * the two arrive through different Android callbacks.
 */
public static final int UPDATE_EDUCATION_INTENT_CODE                           = 1;
public static final String QUERY_SUB_TYPE_DAILY_ACTIVITY = "DAILY_ACTIVITY";

public static final String FILE_TYPE_VIDEO = "Video";
public static final int CLICKED_FOR_EXAM_SUBJECT_LIST = 4;

public static final String BATCH_CODE                                          = "BATCH_CODE";

public static final String PATH = "PATH";
/**
 * NO holds "N" while NO_STRING holds "NO". NO equals INACTIVE, NON_MANDATORY and the single-letter
 * N.
 */
public static final String NO = "N";

public static final String TAB_VIEW_FOR = "TAB_VIEW_FOR";
public static final String UPLOADED = "U";
public static final String VALIDATE_ROLE = "VALIDATE_ROLE";
/**
 * TEXT_CREDIT "CREDIT" and TEXT_DEBIT "DEBIT" are the two transaction sides.
 */
public static final String TEXT_CREDIT = "CREDIT";
public static final String TEXT_DEBIT = "DEBIT";
public static final String THANKED = "Thank you";

public static final String MAX_ATTEMPT = "MAX_ATTEMPT";
public static final String POST_ONLY_FOR_TUTOR = "POST_ONLY_FOR_TUTOR";
/**
 * POINTS_LIST 2 and POINTS_LOAD 3 are distinct ints.
 */
public static final int POINTS_LIST = 2;

public static final String START = "START";
/**
 * Holds -1 as the sentinel for no resource, rather than 0. A check must compare against -1
 * exactly.
 */
public static final int   EMPTY_RESOURCE_ID                                    = -1;
public static final String IS_USER_REFERENCE_DIALOG_SHOWN = "IS_USER_REFERENCE_DIALOG_SHOWN";
public static final String DCP_VIDEO = "DCP_VIDEO";

public static final String EXAM_SUBJECT_RESULT_SUMMARY = "EXAM_SUBJECT_RESULT_SUMMARY";
public static final String ORG_EXAM_BUTTON = "ORG_EXAM_BUTTON";
public static final String RESUME = "RESUME";
public static final String ORGANIZATION_ID = "ORGANIZATION_ID";
public static final String ARTICLE = "ARTICLE";
public static final String MAIN = "MAIN";
public static final String MAP = "MAP";
public static final String MENU = "MENU";
public static final String PRIMARY_ORG_ID = "PRIMARY_ORG_ID";
public static final String ADS = "ADS";
/**
 * OPENING_BRACES and CLOSING_BRACES each hold a single brace character. "{" is a regex
 * metacharacter, so String.split needs it quoted.
 */
public static final String OPENING_BRACES = "{";
public static final String CLOSING_BRACES = "}";
public static final String BOARD = "BOARD";
public static final String IRRELEVANT = "IRRELEVANT";

public static final String STU_JSON_STRING = "STU_JSON_STRING";
/**
 * BATCH_INFO holds "INFO" and BATCH_ERROR holds "ERROR", the latter equal to ERROR and
 * SERVER_ERROR_RESPONSE.
 */
public static final String BATCH_INFO = "INFO";
public static final String BATCH_ERROR = "ERROR";
public static final String BATCH_TEMPLATE_VALIDATION_RESULT = "BATCH_TEMPLATE_VALIDATION_RESULT";
public static final String BATCH_TEMPLATE_ERROR_FIELD = "BATCH_TEMPLATE_ERROR_FIELD";
public static final String BATCH_TEMPLATE_ERROR_SEQ = "BATCH_TEMPLATE_ERROR_SEQ";
public static final String DIALOG_TITLE = "DIALOG_TITLE";
/**
 * MESSAGE_PARAMS_SEPARATOR, COMMA_SEPARATOR and DAYS_SEPARATOR all hold ",". For example,
 * "a,b".split(MESSAGE_PARAMS_SEPARATOR) gives ["a", "b"].
 */
public static final String MESSAGE_PARAMS_SEPARATOR = ",";
public static final String FEEDBACK_FOR_EXAM = "EXAM";
public static final String FEEDBACK_FOR_ORDER = "ORDER";
public static final String POINT_AND_REWARD_STUDENT = "POINT_AND_REWARD_STUDENT";
/**
 * The order source tokens are "MN" and ORDER_FROM_REGISTERED_USER_ID "USER_ID".
 */
public static final String ORDER_FROM_MOBILE_NUMBER = "MN";
public static final int AD_TYPE = 2;
public static final String ORDER_FROM_REGISTERED_USER_ID = "USER_ID";
public static final int SORT_AND_FILTER = 22;

/**
 * The single-letter constants A to Z each hold the one upper-case letter of their own name, and
 * all 26 appear in this interface. ABORTED shares "A" with A, and other status codes share their
 * letters the same way.
 */
public static final String A = "A";
public static final String ABORTED = "A";
public static final String ACCOUNT_AND_PROFILE = "ACCOUNT_AND_PROFILE";
public static final String ADDED_ORG_LIST_FRAGMENT = "ADDED_ORG_LIST";
/**
 * The address and info codes are ADD_ADDRESS_LOCATION_INTENT_CODE 3, BASIC_INFO_INTENT_CODE 4 and
 * UPDATE_ADDRESS_INTENT_CODE 6. BASIC_INFO_INTENT_CODE is 4, while EDIT_BASIC_INFO_INTENT_CODE is
 * 5.
 */
public static final int ADD_ADDRESS_LOCATION_INTENT_CODE = 3;
public static final int ADHOC_FEE_LIST_TAB = 3;
public static final String APPLIED = "APPLIED";
public static final String Attempts = "Attempts";
public static final String B = "B";
public static final int BASIC_INFO_INTENT_CODE = 4;
public static final String BECOME_TUTOR_BUTTON = "BECOME_TUTOR_BUTTON";
/**
 * BEST_ANSWER holds the display phrase "Best Answer". The token "BEST_ANSWER" is held by
 * BESTANSWER instead.
 */
public static final String BEST_ANSWER = "Best Answer";
public static final String C = "C";
public static final int CLICKED_FOR_ALL_NOTIFICATIONS_LIST = 10;
public static final int CLICKED_FOR_ALL_ORG_LIST = 7;
public static final int CLICKED_FOR_LOCATION_ADDRESS_LIST = 20;
public static final int CLICKED_FOR_ONLINE_TEST_RULE_LIST = 18;
public static final int CLICKED_FOR_STUDENT_LIST = 3;
public static final String COLON_SEPARATOR = ":";
public static final String COMMA_SEPARATOR = ",";
public static final String CREATE_ASK = "CREATE_ASK";
public static final String CSV_ERROR_FIELS = "CSV_ERROR_FIELS";
/**
 * CatUpdate and ProfileUpdate are mixed-case values equal to their identifiers.
 */
public static final String CatUpdate = "CatUpdate";
public static final String D = "D";
public static final String DAYS_SEPARATOR = ",";
public static final String E = "E";
/**
 * The value "EXTERNAL" is shorter than the identifier.
 */
public static final String EXTERNAL_SHARING = "EXTERNAL";
public static final String F = "F";
public static final String FREE_DOWNLOAD = "FREE_DOWNLOAD";
public static final int FROM_ADDRESS_ACTIVITY = 1;
public static final String G = "G";
public static final String H = "H";
public static final String HEIGHT = "HEIGHT";
public static final String I = "I";
public static final String IMAGE_FOR_OS = "IMAGE_FOR_OS";
public static final String IS_CATEGORY_SWITCHED_1 = "1";
public static final String J = "J";
public static final String K = "K";
public static final String L = "L";
/**
 * A display sentence rather than a token.
 */
public static final String LAST_BACK_CLICK = "Click again to exit";
public static final String LIST = "LIST";
public static final String M = "M";
public static final String MRC_AD_ACTIVE = "Y";
public static final String My_Answers = "My Answers";
public static final String My_Questions = "My Questions";
public static final String NORMAL_COMMENT = "0";
public static final String NOW_SMS_COUNT = "NOW_SMS_COUNT";
public static final String NO_OF_POINTS = "NO_OF_POINTS";
/**
 * NTF_USER_MSG holds "USER_MSG", which differs from USER_MESSAGE "USER_MESSAGE" and USER_MESSAGES
 * "USER_MESSAGES".
 */
public static final String NTF_USER_MSG = "USER_MSG";
public static final String O = "O";
public static final String OBJECT2 = "OBJECT2";
public static final String ONOUREM_USER_TYPE = "ONOUREM";
public static final String ORG_MODULE_CONFIG_CODE_SEPARATOR = "_";
public static final String P = "P";
public static final String PARTIALLY_COMPLETED = "P";
public static final String PDF_EXTENSION = ".pdf";
public static final String PERFORMANCE_ANALYSIS_MENU_FRAGMENT = "PERFORMANCE_ANALYSIS_MENU";
public static final String PERFORM_LOGIN = "PERFORM_LOGIN";
public static final int POINTS_LOAD = 3;
public static final String POLL = "POLL";
public static final String PRIORITY_TYPE_LOW = "LOW";
public static final String PRIORITY_TYPE_MEDIUM = "MEDIUM";
public static final String ProfileUpdate = "ProfileUpdate";
public static final String R = "R";
public static final String RE_ATTEMPT = "RE_ATTEMPT";
public static final String RSS_CHANNEL_TYPE_VIDEO_NEWS = "VIDEONEWS";
public static final String S = "S";
public static final String SAVE_FOR_LATER = "SAVE_FOR_LATER";
public static final int SEARCH_OPTION_MENU_ID = 999995;
public static final String SEARCH_TEXT = "SEARCH_TEXT";
public static final String SECTION_ID = "section_id";
public static final String SPAM_OR_ABUSIVE = "SPAM_OR_ABUSIVE";
public static final String STRING = "STRING";
/**
 * STU_EXAM_RESULTS_TAB 0 and STU_PERFORMANCE_TAB 1 are a tab pair that reuses the 0 and 1 of other
 * tab pairs.
 */
public static final int STU_EXAM_RESULTS_TAB = 0;
public static final int STU_PERFORMANCE_TAB = 1;
public static final String STU_SUBJECT_RESULT = "STU_SUBJECT_RESULT";
public static final String SUBJECTIVE = "SUBJECTIVE";
public static final String SUBMITTED = "S";
public static final int SURVEY_CLOSED_SORT_OPTION = 3;
public static final int SURVEY_OPEN_NOT_RESPONDED_SORT_OPTION = 2;
public static final String T = "T";
public static final int TAB_FOR_STU_EXAMS = 2;
public static final String TITLE = "TITLE";
public static final String TOOLTIP_FOR = "TOOLTIP_FOR";
public static final String TUTOR_OPPORTUNITY = "TUTOR_OPPORTUNITY";
public static final String U = "U";
public static final String UNIT_ID = "unit_id";
public static final String UPDATED = "UPDATED";
public static final int UPDATE_ADDRESS_INTENT_CODE = 6;
public static final String USER_MESSAGES = "USER_MESSAGES";
public static final String V = "V";
/**
 * The validation severities are one-letter codes: "E" and "F". VALIDATIONS_SEVERITY_FATAL equals
 * FAILED.
 */
public static final String VALIDATIONS_SEVERITY_ERROR = "E";
public static final String VALIDATIONS_SEVERITY_FATAL = "F";
/**
 * "/" is not a regex metacharacter, so String.split on it is literal. For example,
 * "A/B".split("/") gives ["A", "B"].
 */
public static final String VALIDATIONS_VALID_VALUES_SEPARATOR = "/";
public static final int VIDEO = 25;
public static final int VIEW_QUERY = 1;
public static final String W = "W";
public static final String WORKER_PLATFORM = "WRK";
public static final String WRONG_INFORMATION = "WRONG_INFORMATION";
public static final String X = "X";
public static final String Yes = "Yes";
/**
 * activityEndTimeDcp and activityStartTimeDcp hold snake-case values with a mixed-case middle
 * word, unlike their camel-case identifiers.
 */
public static final String activityEndTimeDcp = "activity_endTime_dcp";
public static final String activityStartTimeDcp = "activity_startTime_dcp";
/**
 * The camel-case keys from here on mostly hold values equal to their identifiers. popUpNumber
 * "POPUPNUMBER", popUpType "POPUPTYPE" and studentReferPoints "studentReferpoints" are the
 * exceptions, and exact matching must use the value as stored.
 */
public static final String adPositionList = "adPositionList";
/**
 * Ends in a query parameter with an equals sign, so appending a value completes the URL. That
 * value must be URL-encoded if it holds reserved characters such as '&' or '#'.
 */
public static final String articleDescriptionUrl = "https://www.portal.example/android/single-post?id=";
/**
 * Holds the same text as scoopCalsalioTestUrl. As equal string literals, the two refer to one
 * interned String object.
 */
public static final String article_main_url = "https://scoop.portal.example/";
public static final String article_slug = "article_slug";
public static final String askPlaceholderText = "askPlaceholderText";
public static final String autoVerifyOtpTime = "autoVerifyOtpTime";
/**
 * The *UrlMatcher constants are bare scheme-and-host prefixes with no trailing slash.
 * httpswwwUrlMatcher is a prefix of calsalioTestUrl, singleProductUrl, checkOutUrl and the store
 * URLs, and httpwwwUrlMatcher differs from it only in the http scheme.
 */
public static final String bitlyShortUrlMatcher = "https://bit.ly";
public static final String cartCount = "cartCount";
/**
 * Ends in an underscore. Appending an id such as 12 yields "category_12".
 */
public static final String category = "category_";
public static final String checkOutUrl = "https://www.portal.example/android-checkout";
/**
 * Ends with an equals sign, and coursesUrl2 begins with '&'. Concatenating coursesUrl1, an id and
 * coursesUrl2, in that order, yields one query with both parameters. storeRedirecrUrl holds the
 * same text as coursesUrl1.
 */
public static final String coursesUrl1 = "https://www.portal.example/store/search?sortby=sellhtl&cat_id=";
public static final String coursesUrl2 = "&pkg_type%5B%5D=1";
public static final String currentCategoryCO = "currentCategoryCO";
public static final String dcpCalsalioBusinessId = "dcpCalsalioBusinessId";
public static final String dcpEndPoint = "dcpEndPoint";
public static final String dcpUrl = "https://portal.dcp.example/";
public static final String dcpUserId = "dcpUserId";
/**
 * dcp_file_path and download_file_path hold identical text.
 */
public static final String dcp_file_path = "https://cdn.portal.example/library/1/download_data/";
public static final String download_file_path = "https://cdn.portal.example/library/1/download_data/";
/**
 * calsalioTestUrl and singleProductUrl hold identical text.
 */
public static final String calsalioTestUrl = "https://www.portal.example/";
public static final String filterValueCO = "filterValueCO";
/**
 * Ends in '#', so anything appended becomes the URL fragment, which HTTP clients keep on the
 * client side and do not send to the server.
 */
public static final String freeDownlaodRedirectTestDomainUrl = "https://www.portal.example/member/student/#";
public static final String googlShortUrlMatcher = "https://goo.gl";
public static final String guideViewList = "guideViewList";
public static final String htmlTemplate = "htmlTemplate";
public static final String httpswwwUrlMatcher = "https://www.portal";
public static final String httpwwwUrlMatcher = "http://www.portal";
public static final String install = "install";
public static final String isAttemptedQuizListRequested = "isAttemptedQuizListRequested";
public static final String isAutoVerify = "isAutoVerify";
public static final String isFilterAppliedClicked = "isFilterAppliedClicked";
public static final String isQuestionPostedSuccessfully = "isQuestionPostedSuccessfully";
public static final String isSclPostListEmpty = "isSclPostListEmpty";
public static final String learningRedirectTestDomainUrl = "https://www.portal.example/member/student/products";
/**
 * Ends with the access token parameter and its equals sign, so the token string is appended
 * directly after it.
 */
public static final String loginTestDomainUrl = "https://www.portal.example/include/misutils/ng-login?access_token=";
public static final String newAccessTokenRequired = "newAccessTokenRequired";
public static final String originalUserCatSubjectCOList = "originalUserCatSubjectCOList";
public static final String password = "password";
public static final String popUpNumber = "POPUPNUMBER";
public static final String popUpType = "POPUPTYPE";
public static final String postId = "postId";
public static final String postSlug = "postSlug";
/**
 * Begins with '&', so it continues a query that already has a '?'. For example,
 * articleDescriptionUrl + an id + resource_type_android.
 */
public static final String resource_type_android = "&resourse_type=ANDROID";
public static final String scoopCalsalioTestUrl = "https://scoop.portal.example/";
public static final String scoopUrlMatcher = "https://scoop.portal";
public static final String searchVideoUrl = "searchVideoUrl";
public static final String selectedCategoryIdList = "selectedCategoryIdList";
public static final String share_app_url = "share_app_url";
public static final String singleProductUrl = "https://www.portal.example/";
/**
 * starRatingUrl ends in a category parameter and studyUrl in a product parameter, each awaiting an
 * appended value.
 */
public static final String starRatingUrl = "https://www.portal.example/reviews?cat=";
public static final String storeRedirecrUrl = "https://www.portal.example/store/search?sortby=sellhtl&cat_id=";
public static final String studentReferPoints = "studentReferpoints";
public static final String studyUrl = "https://www.portal.example/member/student/get-access?product=";
/**
 * The badge codes are numeric strings. "4001".equals(4001) is false, so compare them as strings or
 * parse them first.
 */
public static final String ttr_badge_4001 = "4001";
public static final String ttr_badge_4002 = "4002";
public static final String ttr_badge_4003 = "4003";
public static final String ttr_badge_4004 = "4004";
public static final String tutorCategoryIdList = "tutorCategoryIdList";
public static final String tutorReferPoints = "tutorReferPoints";
public static final String tutorRegisteringEmail = "tutorRegisteringEmail";
public static final String tutorRegisteringMobile = "tutorRegisteringMobile";
public static final String unreadCount = "unreadCount";
public static final String updatedUserCatSubjectCOList = "updatedUserCatSubjectCOList";
public static final String userFirstFilterType = "userFirstFilterType";
public static final String userFirstFilterTypeIdlist = "userFirstFilterTypeIdlist";

/** Opening HTML placed before post content shown in a WebView; content stays hidden until MathJax has rendered. */
public static final String web_view_html_head = "<!DOCTYPE html>\n<html>\n<head>\n\t<title>Single Post</title>\n\t<meta name=\"description\" content=\"\">\n\n\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n\t <meta name=\"format-detection\" content=\"telephone=no\">\n\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n\n<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\t<style type=\"text/css\">\n\t\tbody {\n    \t\tcolor: #22292d;\n\t\t    background-color: transparent;\n\t\t    overflow-x: hidden;\n    \t}\n    \ta{text-decoration: none;color: #0a7aa7;}\n\t\ta:focus, a:hover{\n\t\t    color: #007fb2;\n\t\t    text-decoration: none;\n\t\t}\n\t\t.blog-container {\n\t\t    background-color: transparent;\n\t\t    /*border-radius: 5px 5px 0 0;\n\t\t    border-top: 1px solid #efefef;\n\t\t    border-right: 1px solid #efefef;\n\t\t    border-bottom: 0 solid #efefef;\n\t\t    border-left: 1px solid #efefef;*/\n/*\t\t    border: 1px solid red;*/\n\t\t    margin-bottom: 0;\n\t\t}\n\t\t.blog-padding-android {\n\t\t    padding: 0;\n\t\t}\n\t\t.p-font {\n\t\t    margin-bottom: 0!important;\n\t\t}\n\t\t.blog-padding-android p img{\n\t\t    height: auto;\n\t\t    max-width: 100%;\n\t\t}\n\t\t.aligncenter {\n\t\t    display: block;\n\t\t    margin-left: auto;\n\t\t    margin-right: auto;\n\t\t} \n\n\t\t.blog-container img { \n\t\t\tmax-width: 100%;\n\t\t} \n\t\t/* Table CSS Start */\n\t\ttable {\n\t\t    margin: 0 0 1.5em;\n\t\t    width: 100%;\n\t\t    border-collapse: collapse;\n\t\t}\n\t\ttd, th {\n\t\t    text-align: left;\n\t\t    padding: 0.6666em 1em;\n\t\t    border: 1px solid #e5e5e5;\n\t\t}\n\t\tcaption, th, td {\n\t\t    font-weight: normal;\n\t\t    text-align: left;\n\t\t}\n\t\tstrong, b {\n\t\t    font-weight: bold;\n\t\t    color: inherit;\n\t\t}\n\t\t/* Table CSS End */\n\n\n\t\t@media(min-width:1200px){\n\t\t    .container{\n\t\t        max-width: 1170px;\n\t\t    }\n\t\t}\n\n\t\t/* UGC NET CSS START */\n\t\t.c-header {\n\t\t    font-size: 20px;\n\t\t    text-align: center;\n\t\t    color: #fff;\n\t\t    padding: 15px 0;\n\t\t    float: left;\n\t\t    width: 100%;\n\t\t    background-repeat: repeat-x;\n\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n\t\t}\n\t\t.c-header-inner {\n\t\t    background: #d7e5ee;\n\t\t    float: left;\n\t\t    width: 100%;\n\t\t    clear: both;\n\t\t}\n\t\t.c-highlights-list {\n\t\t    margin-top: 10px;\n\t\t    color: #5a6368;\n\t\t    margin-left: 54px;\n\t\t    clear: both;\n\t\t    font-size: 14px;\n\t\t    text-indent: -0.7em;\n\t\t    font-weight: 400;\n\t\t}\n\t\t.c-course-section {\n\t\t    padding: 6px;\n\t\t    float: left;\n\t\t    width: 95%;\n\t\t    display: block;\n\t\t}\n\t\t.c-course-name {\n\t\t    font-weight: normal;\n\t\t    color: #037aa6;\n\t\t}\n\t\t.lh200 {\n\t\t    line-height: 200%;\n\t\t}\n\t\t.c-header-content {\n\t\t    padding: 15px 0;\n\t\t    font-size: 18px;\n\t\t    text-align: center;\n\t\t    color: #037aa6 !important;\n\t\t    font-weight: 600;\n\t\t    border-bottom: 1px solid #c7cdd2;\n\t\t}\n\t\t.clear-bottom-border {\n\t\t    border-bottom: 1px solid #c7cdd2;\n\t\t    clear: both;\n\t\t    height: 1px;\n\t\t    width: 100%;\n\t\t    float: left;\n\t\t    margin-right: 15px;\n\t\t}\n\t\t@media (min-width: 240px){\n\t\t\t.xs15{\n\t\t\t\tfont-size: 15px;\n\t\t\t}\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 20px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 13px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 480px){\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 20px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 13px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 768px){\n\t\t\t.sm16{\n\t\t\t\tfont-size: 16px;\n\t\t\t}\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 20px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 13px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 992px){\n\t\t\t.md18 {\n\t\t\t    font-size: 18px;\n\t\t\t}\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 25px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 14px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 1200px){\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 6px 26px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 15px;\n\t\t        font-weight: normal;\n\t\t    }\n\t\t}\n\t\t.c-course-btn a:hover, \n\t\t.c-course-btn a:focus {\n\t\t    background: #3f8e04;\n\t\t    color: #fff !important;\n\t\t    text-decoration: none !important;\n\t\t}\n\t\t@media (min-width: 480px){\n\t\t    .c-course-btn a:hover, \n\t\t    .c-course-btn a:active, \n\t\t    .c-course-btn a:focus {\n\t\t        background: #3f8e04;\n\t\t        color: #fff !important;\n\t\t        text-decoration: none !important;\n\t\t    }\n\t\t}\n\t\t.c-footer {\n\t\t    font-size: 18px;\n\t\t    text-align: center;\n\t\t    color: #fff;\n\t\t    padding: 15px 0;\n\t\t    float: left;\n\t\t    width: 100%;\n\t\t    background-repeat: repeat-x;\n\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n\t\t}\n\t\t.c-click {\n\t\t    display: inline-block;\n\t\t}\n\t\t.c-click a {\n\t\t    font-size: 20px;\n\t\t    margin-left: 10px;\n\t\t    text-decoration: none;\n\t\t    color: #fff !important;\n\t\t}\n\t\t/* UGC NET CSS END */ \n\t\t\n\t</style>\n<script type='text/javascript' src='https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.5/MathJax.js?config=TeX-AMS_HTML'></script><script type='text/javascript'>MathJax.Hub.Config({messageStyle: 'none',tex2jax: {preview: 'none'},showMathMenu:false})</script><script type='text/javascript'>MathJax.Hub.Register.StartupHook('End', function(){document.getElementById('hiddenDiv').style.display='block'})</script></head>\n\n<body>\n\t<div class=\"blog-container\" id='hiddenDiv' style='display:none'>\n\t\t<div class=\"blog-padding-android\">";
/**
 * Matches web_view_html_head in its head and style block, but has no MathJax script tags and no
 * hiddenDiv id or display:none, so wrapped content shows as soon as the page parses. With
 * web_view_html_head, if MathJax fails to load the End hook is never registered and the div stays
 * hidden. Both heads open the same two divs, so head + content + either tail gives a complete page
 * only when the content itself leaves no div unclosed. The relative css and js paths resolve
 * against the base URL the page is loaded with.
 */
public static final String web_view_html_head_old = "<!DOCTYPE html>\n<html>\n<head>\n\t<title>Single Post</title>\n\t<meta name=\"description\" content=\"\">\n\n\t <meta name=\"keywords\" content=\"\" content=\"text/html; charset=utf-8\" />\n\t <meta name=\"format-detection\" content=\"telephone=no\">\n\t <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n\t <meta name=\"viewport\" content=\"width=device-width, height=device-height, initial-scale=1.0, user-scalable=yes\"> \n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"https://stackpath.bootstrapcdn.com/bootstrap/4.5.2/css/bootstrap.min.css\">\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"css/font-awesome.min.css\">\n<script src=\"https://kit.fontawesome.com/YOUR_KIT_ID.js\" crossorigin=\"anonymous\"></script>\n\t<style type=\"text/css\">\n\t\tbody {\n    \t\tcolor: #22292d;\n\t\t    background-color: transparent;\n\t\t    overflow-x: hidden;\n    \t}\n    \ta{text-decoration: none;color: #0a7aa7;}\n\t\ta:focus, a:hover{\n\t\t    color: #007fb2;\n\t\t    text-decoration: none;\n\t\t}\n\t\t.blog-container {\n\t\t    background-color: transparent;\n\t\t    /*border-radius: 5px 5px 0 0;\n\t\t    border-top: 1px solid #efefef;\n\t\t    border-right: 1px solid #efefef;\n\t\t    border-bottom: 0 solid #efefef;\n\t\t    border-left: 1px solid #efefef;*/\n/*\t\t    border: 1px solid red;*/\n\t\t    margin-bottom: 0;\n\t\t}\n\t\t.blog-padding-android {\n\t\t    padding: 0;\n\t\t}\n\t\t.p-font {\n\t\t    margin-bottom: 0!important;\n\t\t}\n\t\t.blog-padding-android p img{\n\t\t    height: auto;\n\t\t    max-width: 100%;\n\t\t}\n\t\t.aligncenter {\n\t\t    display: block;\n\t\t    margin-left: auto;\n\t\t    margin-right: auto;\n\t\t} \n\n\t\t.blog-container img { \n\t\t\tmax-width: 100%;\n\t\t} \n\t\t/* Table CSS Start */\n\t\ttable {\n\t\t    margin: 0 0 1.5em;\n\t\t    width: 100%;\n\t\t    border-collapse: collapse;\n\t\t}\n\t\ttd, th {\n\t\t    text-align: left;\n\t\t    padding: 0.6666em 1em;\n\t\t    border: 1px solid #e5e5e5;\n\t\t}\n\t\tcaption, th, td {\n\t\t    font-weight: normal;\n\t\t    text-align: left;\n\t\t}\n\t\tstrong, b {\n\t\t    font-weight: bold;\n\t\t    color: inherit;\n\t\t}\n\t\t/* Table CSS End */\n\n\n\t\t@media(min-width:1200px){\n\t\t    .container{\n\t\t        max-width: 1170px;\n\t\t    }\n\t\t}\n\n\t\t/* UGC NET CSS START */\n\t\t.c-header {\n\t\t    font-size: 20px;\n\t\t    text-align: center;\n\t\t    color: #fff;\n\t\t    padding: 15px 0;\n\t\t    float: left;\n\t\t    width: 100%;\n\t\t    background-repeat: repeat-x;\n\t\t    background: -webkit-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -ms-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -o-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -moz-linear-gradient(top, #3a86ca, #295d80);\n\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#3a86ca), to(#295d80));\n\t\t}\n\t\t.c-header-inner {\n\t\t    background: #d7e5ee;\n\t\t    float: left;\n\t\t    width: 100%;\n\t\t    clear: both;\n\t\t}\n\t\t.c-highlights-list {\n\t\t    margin-top: 10px;\n\t\t    color: #5a6368;\n\t\t    margin-left: 54px;\n\t\t    clear: both;\n\t\t    font-size: 14px;\n\t\t    text-indent: -0.7em;\n\t\t    font-weight: 400;\n\t\t}\n\t\t.c-course-section {\n\t\t    padding: 6px;\n\t\t    float: left;\n\t\t    width: 95%;\n\t\t    display: block;\n\t\t}\n\t\t.c-course-name {\n\t\t    font-weight: normal;\n\t\t    color: #037aa6;\n\t\t}\n\t\t.lh200 {\n\t\t    line-height: 200%;\n\t\t}\n\t\t.c-header-content {\n\t\t    padding: 15px 0;\n\t\t    font-size: 18px;\n\t\t    text-align: center;\n\t\t    color: #037aa6 !important;\n\t\t    font-weight: 600;\n\t\t    border-bottom: 1px solid #c7cdd2;\n\t\t}\n\t\t.clear-bottom-border {\n\t\t    border-bottom: 1px solid #c7cdd2;\n\t\t    clear: both;\n\t\t    height: 1px;\n\t\t    width: 100%;\n\t\t    float: left;\n\t\t    margin-right: 15px;\n\t\t}\n\t\t@media (min-width: 240px){\n\t\t\t.xs15{\n\t\t\t\tfont-size: 15px;\n\t\t\t}\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 20px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 13px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 480px){\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 20px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 13px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 768px){\n\t\t\t.sm16{\n\t\t\t\tfont-size: 16px;\n\t\t\t}\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 20px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 13px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 992px){\n\t\t\t.md18 {\n\t\t\t    font-size: 18px;\n\t\t\t}\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 8px 25px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 14px;\n\t\t        font-weight: 500;\n\t\t    }\n\t\t}\n\t\t@media (min-width: 1200px){\n\t\t    .c-course-btn a {\n\t\t        background: #47a004;\n\t\t        padding: 6px 26px;\n\t\t        text-align: center;\n\t\t        color: #fff !important;\n\t\t        border-radius: 5px;\n\t\t        text-decoration: none;\n\t\t        float: right;\n\t\t        font-size: 15px;\n\t\t        font-weight: normal;\n\t\t    }\n\t\t}\n\t\t.c-course-btn a:hover, \n\t\t.c-course-btn a:focus {\n\t\t    background: #3f8e04;\n\t\t    color: #fff !important;\n\t\t    text-decoration: none !important;\n\t\t}\n\t\t@media (min-width: 480px){\n\t\t    .c-course-btn a:hover, \n\t\t    .c-course-btn a:active, \n\t\t    .c-course-btn a:focus {\n\t\t        background: #3f8e04;\n\t\t        color: #fff !important;\n\t\t        text-decoration: none !important;\n\t\t    }\n\t\t}\n\t\t.c-footer {\n\t\t    font-size: 18px;\n\t\t    text-align: center;\n\t\t    color: #fff;\n\t\t    padding: 15px 0;\n\t\t    float: left;\n\t\t    width: 100%;\n\t\t    background-repeat: repeat-x;\n\t\t    background: -webkit-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -ms-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -o-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -moz-linear-gradient(top, #1c2125, #3e4b52);\n\t\t    background: -webkit-gradient(linear, 0% 0%, 0% 100%, from(#1c2125), to(#3e4b52));\n\t\t}\n\t\t.c-click {\n\t\t    display: inline-block;\n\t\t}\n\t\t.c-click a {\n\t\t    font-size: 20px;\n\t\t    margin-left: 10px;\n\t\t    text-decoration: none;\n\t\t    color: #fff !important;\n\t\t}\n\t\t/* UGC NET CSS END */ \n\t\t\n\t</style>\n</head>\n\n<body>\n\t<div class=\"blog-container\">\n\t\t<div class=\"blog-padding-android\">";
/** Closing HTML placed after post content shown in a WebView. */
public static final String web_view_html_tail = "</div>\n\t\t\t\n\t\t\t\n\t\t\t\n\t</div>\n\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n</body>\n</html>";
/**
 * Identical text to web_view_html_tail. It closes the two divs both heads open, then body and
 * html, after loading a relative js script. As equal compile-time constants, both names refer to
 * the same interned String.
 */
public static final String web_view_html_tail_old = "</div>\n\t\t\t\n\t\t\t\n\t\t\t\n\t</div>\n\t<script type=\"text/javascript\" src=\"js/bootstrap.min.js\"></script>\n</body>\n</html>";
/**
 * The one field here that is not a compile-time constant. It is read through System.getProperty
 * when the interface is initialized, and the first access to it triggers that initialization; on
 * Android it is "\n". If the property were absent the value would be null.
 */
public static final String SYSTEM_LINE_SEPARATOR = System.getProperty("line.separator");

/**
 * An interface-nested enum is implicitly public and static. Its constants' ordinals follow
 * declaration order, CLAIMED 0 through TIME_NEWEST 5, so reordering changes ordinal() and
 * compareTo results.
 */
public enum QUESTION_FILTER_STATUS {
    CLAIMED,
    NOT_CLAIMED,
    PENDING_FOR_REVIEW,
    /**
     * The name "POINT" equals the string constant POINT, so QUESTION_FILTER_STATUS.valueOf(POINT)
     * returns this constant.
     */
    POINT,
    TIME_OLDEST,
    TIME_NEWEST
}

/**
 * STATUS, CATEGORY and SUBJECT have names equal to the string constants of the same identifiers,
 * so valueOf on those strings succeeds. valueOf is case-sensitive and throws
 * IllegalArgumentException for "Status".
 */
public enum QUESTION_FILTER_TYPES {
    STATUS,
    CATEGORY,
    SUBJECT
}

/**
 * Ordinals run 0 for DOUBT_SECTION to 7 for MY_ATTEMPTED_QUIZ. name() returns the identifier with
 * underscores, which is not always the text of a same-named string constant. TUTOR_OPPURTUNITY
 * matches its constant, while TUTOR_ANSWER does not match "TUTOR ANSWER".
 */
public enum QUESTION_FILTER_CO_TYPES {
    DOUBT_SECTION,
    TUTOR_OPPURTUNITY,
    TUTOR_ANSWER,
    STUDENT_ANSWER,
    MY_QUESTION,
    TUTOR_DOUBT_SECTION,
    /**
     * name() returns "MY_SAVED_POSTS", while the string constant My_Saved_Posts holds "My Saved
     * Posts". Converting between them takes an explicit mapping.
     */
    MY_SAVED_POSTS,
    MY_ATTEMPTED_QUIZ
}

}
