/*
 * Decides where a launch lands. Launches with extras go to processNotification, which checks a
 * push payload and lets processNotificationCO pick a screen by objectType. Other launches, and
 * extras that do not qualify, go to handleFireBaseDeepLinkClick, which routes on a dynamic link or
 * on saved preferences. Both paths build intents with getUserIntent and leave through
 * finishActivity, which runs the version-change cache cleanup before starting the target and
 * closing this screen. Preferences carry the state shared across launches: the login flag, the
 * current profile type, a referral code, and a redirect target saved while logged out and replayed
 * after login.
 */
package com.calsalio.android.activity.login_module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.calsalio.android.R;
import com.calsalio.android.activity.AbstractActivity;
import com.calsalio.android.activity.CreateAsk;
import com.calsalio.android.activity.Home;
import com.calsalio.android.activity.SclPostComment;
import com.calsalio.android.activity.SinglePost;
import com.calsalio.android.activity.TermofUse;
import com.calsalio.android.activity.UserPoints;
import com.calsalio.android.activity.quiz_module.QuizResult;
import com.calsalio.android.activity.tutor_module.TutorOpportunitiesHome;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.co.UserNotificationCO;
import com.calsalio.android.common.AppController;
import com.calsalio.android.common.AppDbUtilities;
import com.calsalio.android.common.AppUtilities;
import com.calsalio.android.common.AppValidate;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.constants.API;
import com.calsalio.android.service.AppFireBaseMessagingService;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;

import java.util.List;

public class SplashScreen extends AbstractActivity {
    /**
     * Prefix for the exception reports built in processException and checkAppUpgrade.
     */
    private static final String TAG = SplashScreen.class.getSimpleName();
    /**
     * Shared parser for the NOTIFICATION_CO and DEPENDENT_SERVICES extras.
     */
    public static final Gson gson = new Gson();
    /**
     * Holds the last value read by isFirstTime.
     */
    private Boolean firstTime;

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onApiCallSuccess(Object resCO, CallApi callApi) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTAG() {
        return SplashScreen.class.getSimpleName();
    }


    /**
     * Returns true only on the first call against the firstTime preferences file. The default true
     * is read, then false is committed synchronously, so every later call reads false.
     */
    private boolean isFirstTime() {
        SharedPreferences preferences = getSharedPreferences("firstTime", MODE_PRIVATE);
        firstTime = preferences.getBoolean("firstTime", true);
        if (firstTime) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstTime", false);
            editor.commit();
            return firstTime;
        } else {
            return firstTime;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // First-launch setup runs once: the guide view list is saved, then the flag is cleared so
        // later launches skip it.
        if (AppUtilities.isFirstTimeLaunch("IsFirstTimeLaunch")) {
            AppUtilities.saveGuideViewList();
            AppUtilities.setFirstTimeLaunch(false, "IsFirstTimeLaunch");
        }
        // Any extras at all send the launch down the notification path. processNotification itself
        // falls back to deep-link handling when the extras do not describe a notification.
        if (getIntent() != null && getIntent().getExtras() != null) {
            processNotification();
        } else {
            handleFireBaseDeepLinkClick();
        }
    }
// Process Push Notifications

    private void processNotificationCO(UserNotificationCO notificationCO){

        // A null notification, or one without objectType, goes straight to the home class without
        // being marked read. Otherwise the notification is marked read first, then objectType,
        // compared ignoring case, picks the destination. The object id travels as commentId or
        // postId depending on the target, and unknown types fall back to the home class.
        if (notificationCO != null && !AppValidate.isEmpty(notificationCO.objectType)) {
            readNotification(notificationCO);
            if (notificationCO.objectType.equalsIgnoreCase("USER")) {
                // navigateToUserProfile supplies the profile intent for the object id.
                finishActivity(UserCO.navigateToUserProfile(SplashScreen.this, notificationCO.objectId));
            } else if (notificationCO.objectType.equalsIgnoreCase("COMMENT")) {
                Intent intent = new Intent(SplashScreen.this, SclPostComment.class);
                intent.putExtra("commentId", notificationCO.objectId);
                finishActivity(intent);
            } else if (notificationCO.objectType.equalsIgnoreCase("POST")) {
                Intent intent = new Intent(SplashScreen.this, SinglePost.class);
                intent.putExtra("postId", notificationCO.objectId);
                finishActivity(intent);
            } else if (notificationCO.objectType.equalsIgnoreCase("POINT")) {
                Intent intent = new Intent(this, UserPoints.class);
                finishActivity(intent);
            } else if (notificationCO.objectType.equalsIgnoreCase("TUTOR_PROFILE_ACCEPTED")) {
                // A user currently in the STUDENT profile must confirm the switch. The dialog
                // cannot be cancelled, so the launch waits on Yes or No. Yes stores TUTOR as the
                // current profile and opens the tutor home; No closes the splash without opening
                // anything.
                if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this);

                    builder.setTitle("Confirm!");
                    builder.setMessage("You are about to launch app as Tutor. Do you really want to proceed ?");

                    builder.setCancelable(false);

                    builder.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    AppUtilities.writeToPref("userCurrentProfileType", "TUTOR");
                                    dialog.dismiss();
                                    finishActivity(getUserIntent("Tutor"));
                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SplashScreen.this.finish();
                                }
                            });

                    builder.show();
                } else {
                    finishActivity(getUserIntent("Tutor"));
                }
            } else if (notificationCO.objectType.equalsIgnoreCase("MY_OPPORTUNITIES")) {
                // Students get OBJECT=Doubt and other profiles get OBJECT=MY_OPPORTUNITIES on the
                // same home class.
                Intent initialIntent = new Intent(SplashScreen.this, AppUtilities.getHomeClass());
                if (AppUtilities.readFromPref("userCurrentProfileType").equalsIgnoreCase("STUDENT")) {
                    initialIntent.putExtra("OBJECT", "Doubt");
                } else {
                    initialIntent.putExtra("OBJECT", "MY_OPPORTUNITIES");
                }
                finishActivity(initialIntent);
            } else if (notificationCO.objectType.equalsIgnoreCase("quizResult")) {
                Intent intent = new Intent(SplashScreen.this, QuizResult.class);
                intent.putExtra("postId", notificationCO.objectId);
                finishActivity(intent);
            } else {
                finishActivity(new Intent(AppController.getInstance(), AppUtilities.getHomeClass()));
            }
        } else {
            finishActivity(new Intent(SplashScreen.this, AppUtilities.getHomeClass()));
        }
    }


    /**
     * Two shapes of extras are accepted. Without NOTIFICATION_CO, a true IS_NOTIF_CLICK flag means
     * a parcelable UserNotificationCO under OBJECT; anything else is treated as a possible deep
     * link. With NOTIFICATION_CO, the JSON is parsed and routed only when isValidUser accepts the
     * USER_ID and CGM extras, and DEPENDENT_SERVICES is then parsed as a list and passed to
     * processDependentServices. Any exception, such as malformed JSON, ends in processException,
     * which opens the default home.
     */
    private void processNotification() {
        try {
            if (getIntent().getExtras().getString("NOTIFICATION_CO") == null) {
                if (getIntent().getBooleanExtra("IS_NOTIF_CLICK", false)) {
                    UserNotificationCO notificationCO = (UserNotificationCO) getIntent().getExtras().getParcelable("OBJECT");
                    processNotificationCO(notificationCO);
                } else {
                    handleFireBaseDeepLinkClick();
                }
                return;
            } else {
                String notifationCO = getIntent().getExtras().getString("NOTIFICATION_CO");
                if (AppValidate.isNotEmpty(notifationCO)) {
                    UserNotificationCO notificationCO = gson.fromJson(notifationCO, UserNotificationCO.class);
                    AppFireBaseMessagingService service = new AppFireBaseMessagingService();
                    if (service.isValidUser(getIntent().getExtras().getString("USER_ID"), getIntent().getExtras().getString("CGM"))) {
                        processNotificationCO(notificationCO);
                        // Runs after routing has already started the target and called finish,
                        // which does not stop this method.
                        AppUtilities.processDependentServices(gson.fromJson(getIntent().getExtras().getString("DEPENDENT_SERVICES"), List.class));
                    } else {
                        handleFireBaseDeepLinkClick();
                    }
                } else
                    handleFireBaseDeepLinkClick();
            }
        } catch (Exception e) {
            processException(e);
        }
    }


    /**
     * Resolves a Firebase Dynamic Link from the launch intent and routes on its typeIntent query
     * parameter, with param as the object id or referral code. Logged-in users open the target
     * directly; tutors and students differ only in the fallback screen. Logged-out users have the
     * target saved in preferences and are sent to registration. With no link, a logged-in user
     * replays any saved target or goes to the role's home, and a logged-out user sees onboarding.
     * A failed lookup goes to processException.
     */
    private void handleFireBaseDeepLinkClick() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        if (deepLink != null) {
                            if (getUserLogin()) {
                                if (UserCO.getUserIsTutor()) {

                                    try {
                                        String query = deepLink.getQueryParameter("param");
                                        String TypeIntent = deepLink.getQueryParameter("typeIntent");


                                        // A link without typeIntent makes this call throw, and the
                                        // catch sends the user to the default home through
                                        // processException.
                                        if (TypeIntent.equalsIgnoreCase("singlePost")) {
                                            Intent intent = getUserIntent("singlePost");
                                            intent.putExtra("slug", query);
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("comment")) {
                                            Intent intent = getUserIntent("comment");
                                            intent.putExtra("commentId", query);
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("privacyPolicy")) {
                                            Intent intent = getUserIntent("privacyPolicy");
                                            intent.putExtra("type", "policy");
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("createAsk")) {
                                            Intent intent = getUserIntent("createAsk");
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("quizResult")) {
                                            Intent intent = getUserIntent("quizResult");
                                            intent.putExtra("postId", query);
                                            finishActivity(intent);
                                        } else {
                                            // Unrecognised types send tutors to the tutor
                                            // opportunities home.
                                            Intent intent = getUserIntent("tutor");
                                            finishActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        processException(e);
                                    }
                                } else {
                                    try {
                                        String query = deepLink.getQueryParameter("param");
                                        String TypeIntent = deepLink.getQueryParameter("typeIntent");


                                        if (TypeIntent.equalsIgnoreCase("singlePost")) {
                                            Intent intent = getUserIntent("singlePost");
                                            intent.putExtra("slug", query);
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("comment")) {
                                            Intent intent = getUserIntent("comment");
                                            intent.putExtra("commentId", query);
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("privacyPolicy")) {
                                            Intent intent = getUserIntent("privacyPolicy");
                                            intent.putExtra("type", "policy");
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("createAsk")) {
                                            Intent intent = getUserIntent("createAsk");
                                            finishActivity(intent);
                                        } else if (TypeIntent.equalsIgnoreCase("quizResult")) {
                                            Intent intent = getUserIntent("quizResult");
                                            intent.putExtra("postId", query);
                                            finishActivity(intent);
                                        } else {
                                            // Unrecognised types send students to the student
                                            // home.
                                            Intent intent = getUserIntent("home");
                                            finishActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        processException(e);
                                    }
                                }
                            } else {
                                try {
                                    String query = deepLink.getQueryParameter("param");

                                    String TypeIntent = deepLink.getQueryParameter("typeIntent");

                                    // singUp stores param as the referral code. Content types
                                    // store the type and, where they carry one, the id for replay
                                    // after login. Every branch, including unknown types, ends on
                                    // the registration screen.
                                    if (TypeIntent.equalsIgnoreCase("singUp")) {
                                        AppUtilities.writeToPref("REFERAL_CODE", query);
                                    } else if (TypeIntent.equalsIgnoreCase("singlePost")) {
                                        AppUtilities.writeToPref("RIDIRECT_OBJECT_TYPE", "singlePost");
                                        AppUtilities.writeToPref("RIDIRECT_OBJECT_ID", query);
                                    } else if (TypeIntent.equalsIgnoreCase("comment")) {
                                        AppUtilities.writeToPref("RIDIRECT_OBJECT_TYPE", "comment");
                                        AppUtilities.writeToPref("RIDIRECT_OBJECT_ID", query);
                                    } else if (TypeIntent.equalsIgnoreCase("createAsk")) {
                                        AppUtilities.writeToPref("RIDIRECT_OBJECT_TYPE", "createAsk");
                                    } else if (TypeIntent.equalsIgnoreCase("privacyPolicy")) {
                                        AppUtilities.writeToPref("RIDIRECT_OBJECT_TYPE", "privacyPolicy");
                                    }

                                    Intent intent = getUserIntent("singUp");
                                    finishActivity(intent);
                                } catch (Exception e) {
                                    processException(e);
                                }
                            }
                        } else {
                            if (getUserLogin()) {
                                String RIDIRECT_OBJECT_TYPE = AppUtilities.readFromPref("RIDIRECT_OBJECT_TYPE");
                                String RIDIRECT_OBJECT_ID = AppUtilities.readFromPref("RIDIRECT_OBJECT_ID");

                                // The saved target is replayed whenever a type is non-empty;
                                // otherwise the user goes to the tutor or student home.
                                if (AppValidate.isNotEmpty(RIDIRECT_OBJECT_TYPE)) {

                                    // The saved type is passed straight to getUserIntent, so it
                                    // must be one of its names or the role-based default applies.
                                    // The saved id is put under both slug and commentId because it
                                    // may target a post or a comment; createAsk takes no id and
                                    // privacyPolicy gets type=policy.
                                    Intent intent = getUserIntent(RIDIRECT_OBJECT_TYPE);
                                    if (RIDIRECT_OBJECT_TYPE.equalsIgnoreCase("privacyPolicy")) {
                                        intent.putExtra("type", "policy");
                                    } else if (!RIDIRECT_OBJECT_TYPE.equalsIgnoreCase("createAsk")) {
                                        intent.putExtra("slug", RIDIRECT_OBJECT_ID);
                                        intent.putExtra("commentId", RIDIRECT_OBJECT_ID);
                                    }
                                    finishActivity(intent);
                                    // The saved target is cleared after navigation starts, so it
                                    // is replayed on one launch only.
                                    AppUtilities.removeFromPref("RIDIRECT_OBJECT_TYPE");
                                    AppUtilities.removeFromPref("RIDIRECT_OBJECT_ID");

                                } else {
                                    if (UserCO.getUserIsTutor()) {
                                        // getUserIntent matches names ignoring case, so Tutor
                                        // resolves to TutorOpportunitiesHome.
                                        Intent intent = getUserIntent("Tutor");
                                        finishActivity(intent);
                                    } else {
                                        Intent intent = getUserIntent("home");

                                        finishActivity(intent);
                                    }
                                }
                            } else {
                                Intent intent = getUserIntent("onboarding");
                                finishActivity(intent);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        processException(e);
                    }
                });


    }

    /**
     * Maps a destination name, compared ignoring case, to an intent for its activity, and never
     * returns null. Names outside the list fall to the role check. For example, processException
     * passes default, which yields TutorOpportunitiesHome for tutors and Home otherwise. A null
     * name would throw here.
     */
    public Intent getUserIntent(String Object) {
        Intent intent = null;
        if (Object.equalsIgnoreCase("singlePost")) {
            intent = new Intent(SplashScreen.this, SinglePost.class);
        } else if (Object.equalsIgnoreCase("tutor")) {
            intent = new Intent(SplashScreen.this, TutorOpportunitiesHome.class);
        } else if (Object.equalsIgnoreCase("home")) {
            intent = new Intent(SplashScreen.this, Home.class);
        } else if (Object.equalsIgnoreCase("singUp")) {
            intent = new Intent(SplashScreen.this, UserRegistration.class);
        } else if (Object.equalsIgnoreCase("onboarding")) {
            intent = new Intent(SplashScreen.this, OnBoardingScreen.class);
        } else if (Object.equalsIgnoreCase("comment")) {
            intent = new Intent(SplashScreen.this, SclPostComment.class);
        } else if (Object.equalsIgnoreCase("createAsk")) {
            intent = new Intent(SplashScreen.this, CreateAsk.class);
        } else if (Object.equalsIgnoreCase("privacyPolicy")) {
            intent = new Intent(SplashScreen.this, TermofUse.class);
        } else if (Object.equalsIgnoreCase("quizResult")) {
            intent = new Intent(SplashScreen.this, QuizResult.class);
        } else {
            if (UserCO.getUserIsTutor()) {
                intent = new Intent(SplashScreen.this, TutorOpportunitiesHome.class);
            } else {
                intent = new Intent(SplashScreen.this, Home.class);
            }
        }
        return intent;
    }

    /**
     * Reads the stored login flag, false when nothing has been stored.
     */
    public Boolean getUserLogin() {
        return AppUtilities.readBooleanFromPref("IS_USER_LOGGED_IN", false);
    }

    /**
     * Reports the exception with a dump of the launch intent, then still leaves the splash by
     * opening the role-based default home, so an error moves the user on rather than stopping
     * here.
     */
    private void processException(Exception e) {
        AppUtilities.processException(e, "onCreateExtra", null, TAG + " : " + AppUtilities.dumpIntent(getIntent()));

        Intent intent = getUserIntent("default");

        finishActivity(intent);
    }


    /**
     * Routing calls go through here: the upgrade check runs before the target starts, and finish
     * removes the splash so Back does not return to it.
     */
    public void finishActivity(Intent intent) {
        checkAppUpgrade();
        startActivity(intent);
        finish();
    }

    /**
     * Compares the version code last stored under the preference key with the running one. On a
     * mismatch the API response cache is cleared, and the current version is then stored, so the
     * cleanup runs once per version change. Failures are reported but do not block navigation.
     */
    public void checkAppUpgrade() {

        try {
            int oldVersion  = AppUtilities.readIntFromPref("207");
            int currentVersion = AppUtilities.getAppVersion();

            if (oldVersion != currentVersion) {
                onAppUpgrade();
            }
            AppUtilities.writeIntToPref("207", currentVersion);

        } catch (Exception e) {
            AppUtilities.processException(e, "checkAppUpgrade", null, TAG + " : " + AppUtilities.dumpIntent(getIntent()));
        }
    }

    public void onAppUpgrade() {

        // Clears every cached API response.
        AppDbUtilities.deleteApiResponseCacheCOAll();
    }

    /**
     * Marks the notification read on the server through a background API call keyed by its id.
     */
    public void readNotification(UserNotificationCO notificationCO) {
        CallApi service = new CallApi(API.changeNotificationReadStatus);
        service.processInBackground = true;
        service.addReqParams("notificationId", notificationCO.id);
        processCallApi(service);
    }


}
