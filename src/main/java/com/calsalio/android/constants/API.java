/*
 * Holds one shared NetworkActivity per remote operation: each is built from an operation string
 * and then given a loginRequired flag, so callers pick an operation by field and read both values
 * from one object. Every public field is created by its initializer and then configured by the
 * static block directly after it. The JVM runs all of these in textual order during a single class
 * initialization, which the first access to any field triggers. The class is abstract and has no
 * instance members, so these static objects are its only state, shared by every caller in the
 * process.
 */
package com.calsalio.android.constants;

import com.calsalio.android.co.NetworkActivity;

/**
 * API Class to store all the network API's
 */
public abstract class API {

    /**
     * Reading any field of this class first builds every NetworkActivity below, in declaration
     * order, not just the one asked for. If any constructor throws, class initialization fails
     * with ExceptionInInitializerError, and each later access to API fails with
     * NoClassDefFoundError.
     */
    public static final NetworkActivity fetchUserNotifications = new NetworkActivity("cms_fetchUserNotifications");

    static {
        // The field reference is final but the object it points to is not, so this flag stays
        // writable after initialization. A later write by any code changes it for every other
        // holder of the same object, because all callers share this one instance.
        fetchUserNotifications.loginRequired = true;
    }

    /**
     * Each static block must stay directly after the field it configures. Placed above it, the
     * simple-name reference is rejected as an illegal forward reference, so move a field and its
     * block together when reordering.
     */
    public static final NetworkActivity refreshFcmToken = new NetworkActivity("cms_refreshFcmToken");

    static {
        refreshFcmToken.loginRequired = true;
    }

    /**
     * The operation strings carry a prefix before the first underscore, and cms_, scl_, ttr_ and
     * admn_ all appear. The prefix is part of what the constructor receives, even where the field
     * name leaves it out, as here.
     */
    public static final NetworkActivity fetchUserAndroidPendingMsg = new NetworkActivity("scl_fetchUserAndroidPendingMsg");

    static {
        fetchUserAndroidPendingMsg.loginRequired = true;
    }

    /**
     * This entry starts a run of ten objects flagged false, running through forgotPassword.
     * voteInPoll, flagged true, is the only exception inside that run. The three entries before it
     * are all flagged true.
     */
    public static final NetworkActivity uploadImage = new NetworkActivity("cms_uploadImage");

    static {
        uploadImage.loginRequired = false;
    }

    /**
     * The field name and its string do not match here. Code that reads searchAsk gets the object
     * built from "admn_login", which is the only string in this class with the admn_ prefix.
     * Renaming either side changes what callers of this field receive.
     */
    public static final NetworkActivity searchAsk = new NetworkActivity("admn_login");

    static {
        searchAsk.loginRequired = false;
    }

    /**
     * login is flagged false, while scl_logout further down is flagged true. The two are
     * independent objects, so changing one flag has no effect on the other.
     */
    public static final NetworkActivity login = new NetworkActivity("cms_login");

    static {
        login.loginRequired = false;
    }

    /**
     * userRegistrationFrontEnd, tutorRegistration and userRegistrationNew are flagged false as a
     * group. A new registration entry set to true would break that pattern.
     */
    public static final NetworkActivity userRegistrationFrontEnd = new NetworkActivity("scl_userRegistrationFrontEnd");

    static {
        userRegistrationFrontEnd.loginRequired = false;
    }

    /**
     * getCategoryList is flagged false, but getCategoryDetailByCategoryId and
     * getUserFollowingCategories are flagged true. Category entries are therefore not configured
     * alike, and each must be checked on its own.
     */
    public static final NetworkActivity getCategoryList = new NetworkActivity("cms_getCategoryList");

    static {
        getCategoryList.loginRequired = false;
    }

    /**
     * Most entries with Otp in the name are flagged false: this one, verifiedOtp, expireOtp,
     * getRegistrationOtp, verifiedOtpByEmail, scl_resendOtp, verifyOtpNew and regenerateOtp.
     * sendOtpEmail is the one exception, flagged true.
     */
    public static final NetworkActivity createAndGetMobileOtp = new NetworkActivity("cms_createAndGetMobileOtp");

    static {
        createAndGetMobileOtp.loginRequired = false;
    }

    public static final NetworkActivity verifiedOtp = new NetworkActivity("scl_verifiedOtp");

    static {
        verifiedOtp.loginRequired = false;
    }

    /**
     * This V2 entry is flagged false, while getCategoryFiltersForAdmin below is flagged true. They
     * hold different strings and are different objects, so a change to one flag leaves the other
     * as it is.
     */
    public static final NetworkActivity getCategoryFiltersForAdminV2 = new NetworkActivity("cms_getCategoryFiltersForAdminV2");

    static {
        getCategoryFiltersForAdminV2.loginRequired = false;
    }

    public static final NetworkActivity expireOtp = new NetworkActivity("cms_expireOtp");

    static {
        expireOtp.loginRequired = false;
    }

    /**
     * voteInPoll is flagged true, the only true value between uploadImage and forgotPassword.
     * Moving it into the later true-only run would not change its behaviour, because each flag is
     * set by name, not by position.
     */
    public static final NetworkActivity voteInPoll = new NetworkActivity("scl_voteInPoll");

    static {
        voteInPoll.loginRequired = true;
    }

    /**
     * forgotPassword ends the false run. From likeComment onward the entries are all flagged true
     * until getCommentByIdList.
     */
    public static final NetworkActivity forgotPassword = new NetworkActivity("scl_forgotPassword");

    static {
        forgotPassword.loginRequired = false;
    }

    /**
     * Each like entry has an unlike partner with the same flag: likeComment and unLikeComment,
     * likePost and unlikePost, likeReply and unLikeReply. Flipping one without its partner would
     * make the pair differ.
     */
    public static final NetworkActivity likeComment = new NetworkActivity("cms_likeComment");

    static {
        likeComment.loginRequired = true;
    }

    /**
     * createUserPassword and changeUserPassword are both flagged true, while forgotPassword above
     * is flagged false. Each object keeps its own flag.
     */
    public static final NetworkActivity createUserPassword = new NetworkActivity("cms_createUserPassword");

    static {
        createUserPassword.loginRequired = true;
    }

    public static final NetworkActivity likePost = new NetworkActivity("cms_likePost");

    static {
        likePost.loginRequired = true;
    }

    public static final NetworkActivity unlikePost = new NetworkActivity("cms_unlikePost");

    static {
        unlikePost.loginRequired = true;
    }

    /**
     * answerMcqOld further down is a separate object with its own string, and both are flagged
     * true. Changing this flag does not affect that one.
     */
    public static final NetworkActivity answerMcq = new NetworkActivity("scl_answerMcq");

    static {
        answerMcq.loginRequired = true;
    }

    /**
     * getUserFollowingCategories and getUserFollowCategory carry different strings, so they are
     * two operations, not one. Both are flagged true.
     */
    public static final NetworkActivity getUserFollowingCategories = new NetworkActivity("cms_getUserFollowingCategories");

    static {
        getUserFollowingCategories.loginRequired = true;
    }

    /**
     * getDependentFilterValues and getIndependentFilterValues are flagged true, but
     * getFilterValuesByGradeId further down is flagged false. Filter entries do not share one
     * setting.
     */
    public static final NetworkActivity getDependentFilterValues = new NetworkActivity("cms_getDependentFilterValues");

    static {
        getDependentFilterValues.loginRequired = true;
    }

    public static final NetworkActivity getCategoryFiltersForAdmin = new NetworkActivity("cms_getCategoryFiltersForAdmin");

    static {
        getCategoryFiltersForAdmin.loginRequired = true;
    }

    public static final NetworkActivity getIndependentFilterValues = new NetworkActivity("cms_getIndependentFilterValues");

    static {
        getIndependentFilterValues.loginRequired = true;
    }

    /**
     * getUserfeedPosts begins a run of true entries that includes the post, profile, address and
     * education operations. The run lasts until getCommentByIdList.
     */
    public static final NetworkActivity getUserfeedPosts = new NetworkActivity("scl_getUserfeedPosts");

    static {
        getUserfeedPosts.loginRequired = true;
    }

    public static final NetworkActivity getPostInitialCommentList = new NetworkActivity("cms_getPostInitialCommentList");

    static {
        getPostInitialCommentList.loginRequired = true;
    }

    public static final NetworkActivity getUserCocr = new NetworkActivity("cms_getUserCocr");

    static {
        getUserCocr.loginRequired = true;
    }

    /**
     * createPost, editPost and deletePost are all flagged true. The two scl_sclPostEdit entries
     * near the end are flagged false, so edit-named entries differ.
     */
    public static final NetworkActivity createPost = new NetworkActivity("scl_createPost");

    static {
        createPost.loginRequired = true;
    }

    public static final NetworkActivity changeUserPassword = new NetworkActivity("cms_changeUserPassword");

    static {
        changeUserPassword.loginRequired = true;
    }

    public static final NetworkActivity getUserFollowCategory = new NetworkActivity("cms_getUserFollowCategory");

    static {
        getUserFollowCategory.loginRequired = true;
    }

    /**
     * followCategoryByUser and unFollowCategory are a matching pair, and both are flagged true.
     */
    public static final NetworkActivity followCategoryByUser = new NetworkActivity("scl_followCategoryByUser");

    static {
        followCategoryByUser.loginRequired = true;
    }

    public static final NetworkActivity unFollowCategory = new NetworkActivity("cms_unFollowCategory");

    static {
        unFollowCategory.loginRequired = true;
    }

    /**
     * getUserFriendList is flagged true, while getUserFriendDetail further down is flagged false.
     * The list and the detail entries are therefore configured differently.
     */
    public static final NetworkActivity getUserFriendList = new NetworkActivity("scl_getUserFriendList");

    static {
        getUserFriendList.loginRequired = true;
    }

    public static final NetworkActivity getUserInformation = new NetworkActivity("cms_getUserInformation");

    static {
        getUserInformation.loginRequired = true;
    }

    /**
     * All the save, edit and delete entries for education and addresses are flagged true, through
     * makeUserAddressDefault. So are getAddressTypes and editUserBasicInfo. The whole profile
     * group is configured alike.
     */
    public static final NetworkActivity saveUserEducation = new NetworkActivity("cms_saveUserEducation");

    static {
        saveUserEducation.loginRequired = true;
    }

    public static final NetworkActivity editUserEducation = new NetworkActivity("cms_editUserEducation");

    static {
        editUserEducation.loginRequired = true;
    }

    public static final NetworkActivity saveUserAddress = new NetworkActivity("cms_saveUserAddress");

    static {
        saveUserAddress.loginRequired = true;
    }

    public static final NetworkActivity editUserAddress = new NetworkActivity("cms_editUserAddress");

    static {
        editUserAddress.loginRequired = true;
    }

    /**
     * getAddressTypes is flagged true even though its name carries no user part. Its flag sits
     * with the address group rather than the false lookups such as getCityList.
     */
    public static final NetworkActivity getAddressTypes = new NetworkActivity("cms_getAddressTypes");

    static {
        getAddressTypes.loginRequired = true;
    }

    public static final NetworkActivity deleteUserAddress = new NetworkActivity("cms_deleteUserAddress");

    static {
        deleteUserAddress.loginRequired = true;
    }

    public static final NetworkActivity deleteUserEducation = new NetworkActivity("cms_deleteUserEducation");

    static {
        deleteUserEducation.loginRequired = true;
    }

    public static final NetworkActivity makeUserAddressDefault = new NetworkActivity("cms_makeUserAddressDefault");

    static {
        makeUserAddressDefault.loginRequired = true;
    }

    public static final NetworkActivity editUserBasicInfo = new NetworkActivity("cms_editUserBasicInfo");

    static {
        editUserBasicInfo.loginRequired = true;
    }

    /**
     * getCommentByIdList is flagged false, while the comment entries around it are all flagged
     * true. These include getPostInitialCommentList, scl_deleteComment, addComment and
     * replyComment.
     */
    public static final NetworkActivity getCommentByIdList = new NetworkActivity("cms_getCommentByIdList");

    static {
        getCommentByIdList.loginRequired = false;
    }

    /**
     * This field name keeps its scl_ prefix, while most names drop theirs. The string passed in is
     * the same whichever naming the field uses.
     */
    public static final NetworkActivity scl_deleteComment = new NetworkActivity("scl_deleteComment");

    static {
        scl_deleteComment.loginRequired = true;
    }

    public static final NetworkActivity unLikeComment = new NetworkActivity("cms_unLikeComment");

    static {
        unLikeComment.loginRequired = true;
    }

    /**
     * addComment and replyComment are flagged true, and so are the reply list entries
     * getReplyListByCommentId, getReplyByIdList and getLatestReply further down.
     */
    public static final NetworkActivity addComment = new NetworkActivity("scl_addComment");

    static {
        addComment.loginRequired = true;
    }

    public static final NetworkActivity replyComment = new NetworkActivity("cms_replyComment");

    static {
        replyComment.loginRequired = true;
    }

    public static final NetworkActivity likeReply = new NetworkActivity("scl_likeReply");

    static {
        likeReply.loginRequired = true;
    }

    public static final NetworkActivity unLikeReply = new NetworkActivity("scl_unLikeReply");

    static {
        unLikeReply.loginRequired = true;
    }

    public static final NetworkActivity deleteReply = new NetworkActivity("scl_deleteReply");

    static {
        deleteReply.loginRequired = true;
    }

    /**
     * This entry starts four consecutive false entries: getEnrolledExamByUser,
     * getPurchasedOrdersByUser, getUserFriendDetail and getSclPostAttachmentsByUserId.
     * getPostDetailList then returns to true.
     */
    public static final NetworkActivity getEnrolledExamByUser = new NetworkActivity("cms_getEnrolledExamByUser");

    static {
        getEnrolledExamByUser.loginRequired = false;
    }

    /**
     * getPurchasedOrdersByUser is flagged false, while getOrderIdListByUserId and cancelOrder are
     * flagged true.
     */
    public static final NetworkActivity getPurchasedOrdersByUser = new NetworkActivity("cms_getPurchasedOrdersByUser");

    static {
        getPurchasedOrdersByUser.loginRequired = false;
    }

    public static final NetworkActivity getUserFriendDetail = new NetworkActivity("scl_getUserFriendDetail");

    static {
        getUserFriendDetail.loginRequired = false;
    }

    public static final NetworkActivity getSclPostAttachmentsByUserId = new NetworkActivity("scl_getSclPostAttachmentsByUserId");

    static {
        getSclPostAttachmentsByUserId.loginRequired = false;
    }

    public static final NetworkActivity getPostDetailList = new NetworkActivity("cms_getPostDetailList");

    static {
        getPostDetailList.loginRequired = true;
    }

    /**
     * Every friend-request entry is flagged true: send, accept, reject, cancelFriendRequest and
     * removeFriend. The same holds for the block entries blockUser, unblockUser and
     * getBlockUserListByUser.
     */
    public static final NetworkActivity sendFriendRequest = new NetworkActivity("scl_sendFriendRequest");

    static {
        sendFriendRequest.loginRequired = true;
    }

    public static final NetworkActivity acceptFriendRequest = new NetworkActivity("scl_acceptFriendRequest");

    static {
        acceptFriendRequest.loginRequired = true;
    }

    public static final NetworkActivity rejectFriendRequest = new NetworkActivity("scl_rejectFriendRequest");

    static {
        rejectFriendRequest.loginRequired = true;
    }

    public static final NetworkActivity getOrderIdListByUserId = new NetworkActivity("cms_getOrderIdListByUserId");

    static {
        getOrderIdListByUserId.loginRequired = true;
    }

    public static final NetworkActivity getPostsByUser = new NetworkActivity("scl_getPostsByUser");

    static {
        getPostsByUser.loginRequired = true;
    }

    /**
     * getCategoryQuickLinks is flagged false amid true neighbours, alongside the category entries
     * getCategoryList and getCatGrades, which are also false.
     */
    public static final NetworkActivity getCategoryQuickLinks = new NetworkActivity("cms_getCategoryQuickLinks");

    static {
        getCategoryQuickLinks.loginRequired = false;
    }

    public static final NetworkActivity getUserNotification = new NetworkActivity("scl_getUserNotification");

    static {
        getUserNotification.loginRequired = true;
    }

    public static final NetworkActivity updateUserImage = new NetworkActivity("scl_updateUserImage");

    static {
        updateUserImage.loginRequired = true;
    }

    /**
     * This field drops the ttr_ prefix, while the next entries keep it in their field names. Both
     * forms pass the full prefixed string to the constructor.
     */
    public static final NetworkActivity getSubjectListByCategoryIdList = new NetworkActivity("ttr_getSubjectListByCategoryIdList");

    static {
        getSubjectListByCategoryIdList.loginRequired = true;
    }

    /**
     * The ttr_ question entries are all flagged true: question list, skip, claim, give up and
     * submit answer. ttr_discussAnswer further down is flagged true as well.
     */
    public static final NetworkActivity ttr_getTutorQuestionsList = new NetworkActivity("ttr_getTutorQuestionsList");

    static {
        ttr_getTutorQuestionsList.loginRequired = true;
    }

    public static final NetworkActivity ttr_skipQuestion = new NetworkActivity("ttr_skipQuestion");

    static {
        ttr_skipQuestion.loginRequired = true;
    }

    public static final NetworkActivity ttr_claimQuestion = new NetworkActivity("ttr_claimQuestion");

    static {
        ttr_claimQuestion.loginRequired = true;
    }

    public static final NetworkActivity ttr_giveUpQuestion = new NetworkActivity("ttr_giveUpQuestion");

    static {
        ttr_giveUpQuestion.loginRequired = true;
    }

    /**
     * "ttr_submitAnswer" is also the string of tutorSubmitAnswer further down. These are two
     * distinct objects with the same string, so a flag written on one is not seen through the
     * other.
     */
    public static final NetworkActivity ttr_submitAnswer = new NetworkActivity("ttr_submitAnswer");

    static {
        ttr_submitAnswer.loginRequired = true;
    }

    public static final NetworkActivity scl_getPremiumQuestionsByTutor = new NetworkActivity("scl_getPremiumQuestionsByTutor");

    static {
        scl_getPremiumQuestionsByTutor.loginRequired = true;
    }

    /**
     * The post detail entries are all flagged true: getPostDetailList, getPostDetailByPostId,
     * getSclPostByPostId and getPostDetailBySlug.
     */
    public static final NetworkActivity getPostDetailByPostId = new NetworkActivity("cms_getPostDetailByPostId");

    static {
        getPostDetailByPostId.loginRequired = true;
    }

    /**
     * scl_logout is flagged true, while login is flagged false.
     */
    public static final NetworkActivity scl_logout = new NetworkActivity("scl_logout");

    static {
        scl_logout.loginRequired = true;
    }

    /**
     * Each list entry and its ByIdList counterpart share a flag. Points history and notifications
     * are both true, vouchers are true, free downloads are both false, and attempted quizzes are
     * both true.
     */
    public static final NetworkActivity getUserPointsHistory = new NetworkActivity("scl_getUserPointsHistory");

    static {
        getUserPointsHistory.loginRequired = true;
    }

    public static final NetworkActivity isPremiumCatCategory = new NetworkActivity("scl_isPremiumCatCategory");

    static {
        isPremiumCatCategory.loginRequired = true;
    }

    public static final NetworkActivity contactUsQueriesUser = new NetworkActivity("cms_contactUsQueriesUser");

    static {
        contactUsQueriesUser.loginRequired = true;
    }

    public static final NetworkActivity getSclPostByPostId = new NetworkActivity("scl_getSclPostByPostId");

    static {
        getSclPostByPostId.loginRequired = true;
    }

    /**
     * This entry starts three consecutive false entries: getCatGrades, getFilterValuesByGradeId
     * and checkMobileEmailAvailablity. getMyQuestionList then returns to true.
     */
    public static final NetworkActivity getCatGrades = new NetworkActivity("scl_getCatGrades");

    static {
        getCatGrades.loginRequired = false;
    }

    public static final NetworkActivity getFilterValuesByGradeId = new NetworkActivity("scl_getFilterValuesByGradeId");

    static {
        getFilterValuesByGradeId.loginRequired = false;
    }

    public static final NetworkActivity checkMobileEmailAvailablity = new NetworkActivity("ttr_checkMobileEmailAvailablity");

    static {
        checkMobileEmailAvailablity.loginRequired = false;
    }

    public static final NetworkActivity getMyQuestionList = new NetworkActivity("scl_getMyQuestionList");

    static {
        getMyQuestionList.loginRequired = true;
    }

    public static final NetworkActivity scl_markAsBest = new NetworkActivity("scl_markAsBest");

    static {
        scl_markAsBest.loginRequired = true;
    }

    /**
     * tutorRegistration is flagged false, matching the other registration entries.
     */
    public static final NetworkActivity tutorRegistration = new NetworkActivity("ttr_tutorRegistration");

    static {
        tutorRegistration.loginRequired = false;
    }

    public static final NetworkActivity scl_sayThanks = new NetworkActivity("scl_sayThanks");

    static {
        scl_sayThanks.loginRequired = true;
    }

    public static final NetworkActivity getUserReferralCode = new NetworkActivity("scl_getUserReferralCode");

    static {
        getUserReferralCode.loginRequired = true;
    }

    public static final NetworkActivity getUserNotificationByIdList = new NetworkActivity("scl_getUserNotificationByIdList");

    static {
        getUserNotificationByIdList.loginRequired = true;
    }

    public static final NetworkActivity getDoubtSectionQuestionsList = new NetworkActivity("scl_getDoubtSectionQuestionsList");

    static {
        getDoubtSectionQuestionsList.loginRequired = true;
    }

    /**
     * sendOtpEmail is the only Otp-named entry flagged true. Every other Otp entry in this class
     * carries false.
     */
    public static final NetworkActivity sendOtpEmail = new NetworkActivity("scl_sendOtpEmail");

    static {
        sendOtpEmail.loginRequired = true;
    }

    /**
     * cancelFriendRequest is listed apart from the other friend-request entries, but it carries
     * the same true flag.
     */
    public static final NetworkActivity cancelFriendRequest = new NetworkActivity("scl_cancelFriendRequest");

    static {
        cancelFriendRequest.loginRequired = true;
    }

    public static final NetworkActivity getUserPointsHistoryByIdList = new NetworkActivity("scl_getUserPointsHistoryByIdList");

    static {
        getUserPointsHistoryByIdList.loginRequired = true;
    }

    /**
     * The privacy and notification settings entries come in get and set or update pairs, and all
     * four are flagged true.
     */
    public static final NetworkActivity getUserPrivacySettings = new NetworkActivity("scl_getUserPrivacySettings");

    static {
        getUserPrivacySettings.loginRequired = true;
    }

    public static final NetworkActivity getUserCurrentStateInfo = new NetworkActivity("scl_getUserCurrentStateInfo");

    static {
        getUserCurrentStateInfo.loginRequired = true;
    }

    public static final NetworkActivity updateUserPrivacySettings = new NetworkActivity("scl_updateUserPrivacySettings");

    static {
        updateUserPrivacySettings.loginRequired = true;
    }

    public static final NetworkActivity getUserNotificationSettings = new NetworkActivity("scl_getUserNotificationSettings");

    static {
        getUserNotificationSettings.loginRequired = true;
    }

    public static final NetworkActivity setUserNotificationSettings = new NetworkActivity("scl_setUserNotificationSettings");

    static {
        setUserNotificationSettings.loginRequired = true;
    }

    public static final NetworkActivity getUserDefaultCocr = new NetworkActivity("cms_getUserDefaultCocr");

    static {
        getUserDefaultCocr.loginRequired = true;
    }

    public static final NetworkActivity getConfigurationsForPostCreation = new NetworkActivity("scl_getConfigurationsForPostCreation");

    static {
        getConfigurationsForPostCreation.loginRequired = true;
    }

    public static final NetworkActivity deletePost = new NetworkActivity("scl_deletePost");

    static {
        deletePost.loginRequired = true;
    }

    /**
     * getRegistrationOtp is flagged false, in line with the registration and Otp entries.
     */
    public static final NetworkActivity getRegistrationOtp = new NetworkActivity("scl_getRegistrationOtp");

    static {
        getRegistrationOtp.loginRequired = false;
    }

    /**
     * The report entries are all flagged true: reportPost, commentReported, replyReported,
     * reportObject and saveQuizReportedContent.
     */
    public static final NetworkActivity reportPost = new NetworkActivity("scl_reportPost");

    static {
        reportPost.loginRequired = true;
    }

    public static final NetworkActivity commentReported = new NetworkActivity("scl_commentReported");

    static {
        commentReported.loginRequired = true;
    }

    public static final NetworkActivity replyReported = new NetworkActivity("scl_replyReported");

    static {
        replyReported.loginRequired = true;
    }

    public static final NetworkActivity getProductAdvSliders = new NetworkActivity("scl_getProductAdvSliders");

    static {
        getProductAdvSliders.loginRequired = true;
    }

    public static final NetworkActivity removeFriend = new NetworkActivity("scl_removeFriend");

    static {
        removeFriend.loginRequired = true;
    }

    /**
     * getReplyListByCommentId, getReplyByIdList and getLatestReply are all flagged true, while
     * getCommentByIdList is flagged false.
     */
    public static final NetworkActivity getReplyListByCommentId = new NetworkActivity("scl_getReplyListByCommentId");

    static {
        getReplyListByCommentId.loginRequired = true;
    }

    public static final NetworkActivity getReplyByIdList = new NetworkActivity("scl_getReplyByIdList");

    static {
        getReplyByIdList.loginRequired = true;
    }

    public static final NetworkActivity getLatestReply = new NetworkActivity("scl_getLatestReply");

    static {
        getLatestReply.loginRequired = true;
    }

    /**
     * addAppErrors is flagged false amid true neighbours.
     */
    public static final NetworkActivity addAppErrors = new NetworkActivity("cms_addAppErrors");

    static {
        addAppErrors.loginRequired = false;
    }

    /**
     * getDbAccessTokenFromJwt is flagged true.
     */
    public static final NetworkActivity getDbAccessTokenFromJwt = new NetworkActivity("cms_getDbAccessTokenFromJwt");

    static {
        getDbAccessTokenFromJwt.loginRequired = true;
    }

    public static final NetworkActivity getPostDetailBySlug = new NetworkActivity("scl_getPostDetailBySlug");

    static {
        getPostDetailBySlug.loginRequired = true;
    }

    public static final NetworkActivity getReferralPoints = new NetworkActivity("scl_getReferralPoints");

    static {
        getReferralPoints.loginRequired = true;
    }

    /**
     * This entry starts three consecutive false entries: getCityList, getMyAnswerList and
     * verifiedOtpByEmail. getMyQuestionList is true, so the my-question and my-answer entries
     * differ.
     */
    public static final NetworkActivity getCityList = new NetworkActivity("scl_getCityList");

    static {
        getCityList.loginRequired = false;
    }

    public static final NetworkActivity getMyAnswerList = new NetworkActivity("scl_getMyAnswerList");

    static {
        getMyAnswerList.loginRequired = false;
    }

    public static final NetworkActivity verifiedOtpByEmail = new NetworkActivity("scl_verifiedOtpByEmail");

    static {
        verifiedOtpByEmail.loginRequired = false;
    }

    public static final NetworkActivity ttr_discussAnswer = new NetworkActivity("ttr_discussAnswer");

    static {
        ttr_discussAnswer.loginRequired = true;
    }

    /**
     * scl_resendOtp and regenerateOtp carry different strings and are separate objects, and both
     * are flagged false.
     */
    public static final NetworkActivity scl_resendOtp = new NetworkActivity("scl_resendOtp");

    static {
        scl_resendOtp.loginRequired = false;
    }

    public static final NetworkActivity scl_irrelevantPost = new NetworkActivity("scl_irrelevantPost");

    static {
        scl_irrelevantPost.loginRequired = true;
    }

    public static final NetworkActivity changeNotificationReadStatus = new NetworkActivity("scl_changeNotificationReadStatus");

    static {
        changeNotificationReadStatus.loginRequired = true;
    }

    public static final NetworkActivity getUserConfiguration = new NetworkActivity("scl_getUserConfiguration");

    static {
        getUserConfiguration.loginRequired = true;
    }

    /**
     * This object shares the string "ttr_submitAnswer" with ttr_submitAnswer above but is
     * constructed separately. The two flags can drift apart if either is written later.
     */
    public static final NetworkActivity tutorSubmitAnswer = new NetworkActivity("ttr_submitAnswer");

    static {
        tutorSubmitAnswer.loginRequired = true;
    }

    /**
     * answerMcqOld carries its own string, distinct from scl_answerMcq, and has its own flag.
     */
    public static final NetworkActivity answerMcqOld = new NetworkActivity("scl_answerMcqOld");

    static {
        answerMcqOld.loginRequired = true;
    }

    public static final NetworkActivity cancelOrder = new NetworkActivity("scl_cancelOrder");

    static {
        cancelOrder.loginRequired = true;
    }

    /**
     * getTutorFeeds and getTutorFeedsV2 are separate objects with separate strings, and both are
     * flagged true.
     */
    public static final NetworkActivity getTutorFeeds = new NetworkActivity("ttr_getTutorFeeds");

    static {
        getTutorFeeds.loginRequired = true;
    }

    /**
     * The two CO entries take their names from their strings and are both flagged true.
     */
    public static final NetworkActivity getPostQuestionListCOByPostIdList = new NetworkActivity("scl_getPostQuestionListCOByPostIdList");

    static {
        getPostQuestionListCOByPostIdList.loginRequired = true;
    }

    public static final NetworkActivity getSclPostsByFeedCOIdList = new NetworkActivity("scl_getSclPostsByFeedCOIdList");

    static {
        getSclPostsByFeedCOIdList.loginRequired = true;
    }

    public static final NetworkActivity getFilterIdListByCategoryId = new NetworkActivity("scl_getFilterIdListByCategoryId");

    static {
        getFilterIdListByCategoryId.loginRequired = true;
    }

    /**
     * scl_convertThankYouToBestAnswer, scl_markAsBest and scl_sayThanks all keep the prefix in
     * their field names, and all are flagged true.
     */
    public static final NetworkActivity scl_convertThankYouToBestAnswer = new NetworkActivity("scl_convertThankYouToBestAnswer");

    static {
        scl_convertThankYouToBestAnswer.loginRequired = true;
    }

    /**
     * markAsDefaultCategory and getUserDefaultCategory are both flagged true.
     */
    public static final NetworkActivity markAsDefaultCategory = new NetworkActivity("scl_markAsDefaultCategory");

    static {
        markAsDefaultCategory.loginRequired = true;
    }

    public static final NetworkActivity sharePost = new NetworkActivity("scl_sharePost");

    static {
        sharePost.loginRequired = true;
    }

    public static final NetworkActivity notifyWhenAnswered = new NetworkActivity("scl_notifyWhenAnswered");

    static {
        notifyWhenAnswered.loginRequired = true;
    }

    public static final NetworkActivity userPointRedeem = new NetworkActivity("scl_userPointRedeem");

    static {
        userPointRedeem.loginRequired = true;
    }

    public static final NetworkActivity getBlockUserListByUser = new NetworkActivity("scl_getBlockUserListByUser");

    static {
        getBlockUserListByUser.loginRequired = true;
    }

    public static final NetworkActivity unblockUser = new NetworkActivity("scl_unblockUser");

    static {
        unblockUser.loginRequired = true;
    }

    /**
     * init is flagged false amid a run of true entries.
     */
    public static final NetworkActivity init = new NetworkActivity("scl_init");

    static {
        init.loginRequired = false;
    }

    public static final NetworkActivity blockUser = new NetworkActivity("scl_blockUser");

    static {
        blockUser.loginRequired = true;
    }

    /**
     * getVouchersList and getVouchersByIdList are both flagged true, and userPointRedeem is true
     * as well.
     */
    public static final NetworkActivity getVouchersList = new NetworkActivity("scl_getVouchersList");

    static {
        getVouchersList.loginRequired = true;
    }

    public static final NetworkActivity reportObject = new NetworkActivity("cms_reportObject");

    static {
        reportObject.loginRequired = true;
    }

    public static final NetworkActivity editPost = new NetworkActivity("scl_editPost");

    static {
        editPost.loginRequired = true;
    }

    public static final NetworkActivity getVouchersByIdList = new NetworkActivity("scl_getVouchersByIdList");

    static {
        getVouchersByIdList.loginRequired = true;
    }

    /**
     * The organization and product entries are flagged true, including getRecommendedProducts and
     * getProductAdvSliders.
     */
    public static final NetworkActivity getOrganizationDetail = new NetworkActivity("scl_getOrganizationDetail");

    static {
        getOrganizationDetail.loginRequired = true;
    }

    public static final NetworkActivity getProductListByOrgId = new NetworkActivity("scl_getProductListByOrgId");

    static {
        getProductListByOrgId.loginRequired = true;
    }

    public static final NetworkActivity getProductListByProductId = new NetworkActivity("scl_getProductListByProductId");

    static {
        getProductListByProductId.loginRequired = true;
    }

    public static final NetworkActivity getStudentFeeds = new NetworkActivity("scl_getStudentFeeds");

    static {
        getStudentFeeds.loginRequired = true;
    }

    /**
     * The help and contact entries are all flagged true: appReview, aboutUs, getHelpfulReads, the
     * contact-numbers entry, helpAndFeedback, contactUs, getHelpCategory and contactUsQueriesUser.
     * getTermsOfUse is flagged false.
     */
    public static final NetworkActivity appReview = new NetworkActivity("scl_appReview");

    static {
        appReview.loginRequired = true;
    }

    public static final NetworkActivity aboutUs = new NetworkActivity("scl_aboutUs");

    static {
        aboutUs.loginRequired = true;
    }

    public static final NetworkActivity getHelpfulReads = new NetworkActivity("scl_getHelpfulReads");

    static {
        getHelpfulReads.loginRequired = true;
    }

    public static final NetworkActivity getCalsalioContactNumbersAndEmail = new NetworkActivity("scl_getCalsalioContactNumbersAndEmail");

    static {
        getCalsalioContactNumbersAndEmail.loginRequired = true;
    }

    public static final NetworkActivity getRecommendedProducts = new NetworkActivity("scl_getRecommendedProducts");

    static {
        getRecommendedProducts.loginRequired = true;
    }

    public static final NetworkActivity helpAndFeedback = new NetworkActivity("scl_helpAndFeedback");

    static {
        helpAndFeedback.loginRequired = true;
    }

    public static final NetworkActivity contactUs = new NetworkActivity("scl_contactUs");

    static {
        contactUs.loginRequired = true;
    }

    public static final NetworkActivity getTutorFeedsV2 = new NetworkActivity("ttr_getTutorFeedsV2");

    static {
        getTutorFeedsV2.loginRequired = true;
    }

    /**
     * getCartDetails is flagged true, while removeCartItem further down is flagged false.
     */
    public static final NetworkActivity getCartDetails = new NetworkActivity("scl_getCartDetails");

    static {
        getCartDetails.loginRequired = true;
    }

    public static final NetworkActivity getCategoryDetailByCategoryId = new NetworkActivity("cms_getCategoryDetailByCategoryId");

    static {
        getCategoryDetailByCategoryId.loginRequired = true;
    }

    public static final NetworkActivity getTutorDoubtSectionQuestionList = new NetworkActivity("ttr_getTutorDoubtSectionQuestionList");

    static {
        getTutorDoubtSectionQuestionList.loginRequired = true;
    }

    public static final NetworkActivity getHelpCategory = new NetworkActivity("scl_getHelpCategory");

    static {
        getHelpCategory.loginRequired = true;
    }

    public static final NetworkActivity isAnswerHelpFull = new NetworkActivity("scl_isAnswerHelpFull");

    static {
        isAnswerHelpFull.loginRequired = true;
    }

    /**
     * The field name is singular while its string ends in "Sliders". Callers reach it by the field
     * name, and the object carries the plural string.
     */
    public static final NetworkActivity getDefaultAdSlider = new NetworkActivity("scl_getDefaultAdSliders");

    static {
        getDefaultAdSlider.loginRequired = true;
    }

    /**
     * getTutorDrawerStaticLinks and getDynamicLinks are both flagged true.
     */
    public static final NetworkActivity getTutorDrawerStaticLinks = new NetworkActivity("scl_getTutorDrawerStaticLinks");

    static {
        getTutorDrawerStaticLinks.loginRequired = true;
    }

    public static final NetworkActivity getDynamicLinks = new NetworkActivity("scl_getDynamicLinks");

    static {
        getDynamicLinks.loginRequired = true;
    }

    /**
     * This entry starts four consecutive false entries: getTermsOfUse, removeCartItem, startQuiz
     * and submitQuiz. The follow and save post entries after them return to true.
     */
    public static final NetworkActivity getTermsOfUse = new NetworkActivity("scl_getTermsOfUse");

    static {
        getTermsOfUse.loginRequired = false;
    }

    public static final NetworkActivity removeCartItem = new NetworkActivity("scl_removeCartItem");

    static {
        removeCartItem.loginRequired = false;
    }

    /**
     * startQuiz and submitQuiz are flagged false, while getSclUserQuizResult,
     * getQuizUserDetailByPostId and the attempted-quiz entries are flagged true.
     */
    public static final NetworkActivity startQuiz = new NetworkActivity("scl_startQuiz");

    static {
        startQuiz.loginRequired = false;
    }

    public static final NetworkActivity submitQuiz = new NetworkActivity("scl_submitQuiz");

    static {
        submitQuiz.loginRequired = false;
    }

    /**
     * followPostByUserId, unfollowPostByUserId and savePostByUserId are all flagged true.
     * getUserSavedPosts and getUserSavedPostByIdList match them.
     */
    public static final NetworkActivity followPostByUserId = new NetworkActivity("scl_followPostByUserId");

    static {
        followPostByUserId.loginRequired = true;
    }

    public static final NetworkActivity unfollowPostByUserId = new NetworkActivity("scl_unfollowPostByUserId");

    static {
        unfollowPostByUserId.loginRequired = true;
    }

    public static final NetworkActivity savePostByUserId = new NetworkActivity("scl_savePostByUserId");

    static {
        savePostByUserId.loginRequired = true;
    }

    /**
     * userRegistrationNew is flagged false, like userRegistrationFrontEnd, and it carries a
     * different string from it.
     */
    public static final NetworkActivity userRegistrationNew = new NetworkActivity("scl_userRegistrationNew");

    static {
        userRegistrationNew.loginRequired = false;
    }

    /**
     * saveSclPostViews is flagged true.
     */
    public static final NetworkActivity saveSclPostViews = new NetworkActivity("scl_saveSclPostViews");

    static {
        saveSclPostViews.loginRequired = true;
    }

    public static final NetworkActivity getUserSavedPosts = new NetworkActivity("scl_getUserSavedPosts");

    static {
        getUserSavedPosts.loginRequired = true;
    }

    public static final NetworkActivity verifyOtpNew = new NetworkActivity("scl_verifyOtpNew");

    static {
        // Flagged false, like verifiedOtp and verifiedOtpByEmail: the registering user logs in with its answer.
        verifyOtpNew.loginRequired = false;
    }

    /**
     * getSclUserQuizResult is flagged true even though startQuiz and submitQuiz are false.
     */
    public static final NetworkActivity getSclUserQuizResult = new NetworkActivity("scl_getSclUserQuizResult");

    static {
        getSclUserQuizResult.loginRequired = true;
    }

    public static final NetworkActivity getUserSavedPostByIdList = new NetworkActivity("scl_getUserSavedPostByIdList");

    static {
        getUserSavedPostByIdList.loginRequired = true;
    }

    /**
     * This entry starts five consecutive false entries: regenerateOtp, saveUserBrokenLeads,
     * getFreeDownloads, getFreeDownloadsByIdList and getFreeVideoDownloads. getUserDefaultCategory
     * then returns to true.
     */
    public static final NetworkActivity regenerateOtp = new NetworkActivity("scl_regenerateOtp");

    static {
        regenerateOtp.loginRequired = false;
    }

    /**
     * saveUserBrokenLeads is one of only a few cms_ entries flagged false, along with the others
     * such as login and uploadImage.
     */
    public static final NetworkActivity saveUserBrokenLeads = new NetworkActivity("cms_saveUserBrokenLeads");

    static {
        saveUserBrokenLeads.loginRequired = false;
    }

    public static final NetworkActivity getFreeDownloads = new NetworkActivity("scl_getFreeDownloads");

    static {
        getFreeDownloads.loginRequired = false;
    }

    public static final NetworkActivity getFreeDownloadsByIdList = new NetworkActivity("scl_getFreeDownloadsByIdList");

    static {
        getFreeDownloadsByIdList.loginRequired = false;
    }

    public static final NetworkActivity getFreeVideoDownloads = new NetworkActivity("scl_getFreeVideoDownloads");

    static {
        getFreeVideoDownloads.loginRequired = false;
    }

    /**
     * getUserDefaultCategory is flagged true, like getUserDefaultCocr.
     */
    public static final NetworkActivity getUserDefaultCategory = new NetworkActivity("cms_getUserDefaultCategory");

    static {
        getUserDefaultCategory.loginRequired = true;
    }

    /**
     * sclPostEditReply and sclPostEditComment are flagged false, while editPost is flagged true.
     */
    public static final NetworkActivity sclPostEditReply = new NetworkActivity("scl_sclPostEditReply");

    static {
        sclPostEditReply.loginRequired = false;
    }

    public static final NetworkActivity sclPostEditComment = new NetworkActivity("scl_sclPostEditComment");

    static {
        sclPostEditComment.loginRequired = false;
    }

    /**
     * The quiz detail, report and attempted-list entries are all flagged true, in contrast to
     * startQuiz and submitQuiz.
     */
    public static final NetworkActivity getQuizUserDetailByPostId = new NetworkActivity("scl_getQuizUserDetailByPostId");

    static {
        getQuizUserDetailByPostId.loginRequired = true;
    }

    public static final NetworkActivity saveQuizReportedContent = new NetworkActivity("scl_saveQuizReportedContent");

    static {
        saveQuizReportedContent.loginRequired = true;
    }

    public static final NetworkActivity getUserAttemptedQuizList = new NetworkActivity("scl_getUserAttemptedQuizList");

    static {
        getUserAttemptedQuizList.loginRequired = true;
    }

    public static final NetworkActivity getUserAttemptedQuizListByIdList = new NetworkActivity("scl_getUserAttemptedQuizListByIdList");

    static {
        getUserAttemptedQuizListByIdList.loginRequired = true;
    }

    /**
     * From here to the end, the cms_ course, notes, review and study-time entries are all flagged
     * true. Some field names keep the cms_ prefix and others drop it.
     */
    public static final NetworkActivity getCmsLibraryAttachmentsChunks = new NetworkActivity("cms_getCmsLibraryAttachmentsChunks");

    static {
        getCmsLibraryAttachmentsChunks.loginRequired = true;
    }

    public static final NetworkActivity getQuizCountForUser = new NetworkActivity("scl_getQuizCountForUser");

    static {
        getQuizCountForUser.loginRequired = true;
    }

    public static final NetworkActivity getCmsSectionsDetails = new NetworkActivity("cms_getCmsSectionsDetails");

    static {
        getCmsSectionsDetails.loginRequired = true;
    }

    /**
     * cms_saveUserUnitNotes and cms_getUserUnitNotesList are a save and list pair, and both are
     * flagged true.
     */
    public static final NetworkActivity cms_saveUserUnitNotes = new NetworkActivity("cms_saveUserUnitNotes");

    static {
        cms_saveUserUnitNotes.loginRequired = true;
    }

    public static final NetworkActivity getUserCoursesList = new NetworkActivity("cms_getUserCoursesList");

    static {
        getUserCoursesList.loginRequired = true;
    }

    /**
     * cms_saveUserProductReviews and getUserProductReviews are a save and list pair, and both are
     * flagged true.
     */
    public static final NetworkActivity cms_saveUserProductReviews = new NetworkActivity("cms_saveUserProductReviews");

    static {
        cms_saveUserProductReviews.loginRequired = true;
    }

    public static final NetworkActivity cms_saveUserViewedPdfs = new NetworkActivity("cms_saveUserViewedPdfs");

    static {
        cms_saveUserViewedPdfs.loginRequired = true;
    }

    public static final NetworkActivity cms_getUserUnitNotesList = new NetworkActivity("cms_getUserUnitNotesList");

    static {
        cms_getUserUnitNotesList.loginRequired = true;
    }

    public static final NetworkActivity getUserProductReviews = new NetworkActivity("cms_getUserProductReviews");

    static {
        getUserProductReviews.loginRequired = true;
    }

    public static final NetworkActivity saveUserStudyTimeDetails = new NetworkActivity("cms_saveUserStudyTimeDetails");

    static {
        saveUserStudyTimeDetails.loginRequired = true;
    }

    /**
     * saveUserAnalyticsData is the last entry. A new entry goes below it as a field plus its own
     * static block, so it is created and configured in the same single initialization pass.
     */
    public static final NetworkActivity saveUserAnalyticsData = new NetworkActivity("scl_saveUserAnalyticsData");

    static {
        saveUserAnalyticsData.loginRequired = true;
    }

}
