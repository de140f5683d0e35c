package com.calsalio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.activity.login_module.Login;
import com.calsalio.android.co.UserCO;
import com.calsalio.android.common.CallApi;
import com.calsalio.android.common.DbHelper;
import com.calsalio.android.receivers.NetworkChangeReceiverQuiz;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Shared base of the Robolectric tests: the backend stand-in (stubs/backend) on demand, login as a seeded
 * user through the Login screen, and idling the paused main looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    private static final List<DbHelper> CLOSED_DATABASES = new ArrayList<>();
    private Backend backend;
    private String serverSetting;

    /** Starts the backend stand-in (fresh from its seed) for this test and points the app at it. */
    protected Backend backend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            serverSetting = System.setProperty("calsalio.server.url", backend.url());
        }
        return backend;
    }

    @After
    public void stopBackend() throws Throwable {
        // A call still in flight would answer into the next test's screens.
        CallApi.cancelAllRequests();
        if (backend != null) {
            backend.stop();
            System.setProperty("calsalio.server.url", serverSetting == null ? "" : serverSetting);
        }
        resetStatics();
    }

    /**
     * Robolectric gives each test a new Application, but the app's statics outlive it: the open database
     * (drafts, cached answers, notifications), the block list read from it, CallApi's stop flag and the quiz's
     * connectivity listener. Run before each test as well, for what a straggling thread reopened. A closed helper
     * is kept referenced: DbHelper.finalize closes whichever helper is the singleton at that time.
     */
    @Before
    public void resetStatics() throws Throwable {
        Field field = DbHelper.class.getDeclaredField("dbHelperInstance");
        field.setAccessible(true);
        DbHelper database = (DbHelper) field.get(null);
        if (database != null) {
            CLOSED_DATABASES.add(database);
            database.closeDatabase();
        }
        Field blocked = UserCO.class.getDeclaredField("blockedUserIds");
        blocked.setAccessible(true);
        blocked.set(null, null);
        CallApi.stopAPIs = false;
        NetworkChangeReceiverQuiz.bindListener(null);
    }

    /** Logs in through the Login screen as the app does; returns the home screen the app opens. */
    protected Activity loginAs(String loginId, String password) throws Exception {
        backend();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(loginId);
        ((EditText) login.findViewById(R.id.et_login_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return launch(nextStarted());
    }

    /**
     * The next screen the app started, waited for. The system's permission dialog that a screen asks for in
     * onCreate (OtpScreen, ForgotOTP) is no screen of the app: it is passed over, else it would stand for the
     * screen a call still on its way starts next.
     */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()), 5000);
        return next[0];
    }

    /** Builds and shows the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the user sees: the visible texts of the activity's window (a snackbar included) and the latest toast. */
    protected static String shownTexts(Activity activity) {
        StringBuilder texts = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast())).append('\n');
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** Appends the texts of the visible TextViews under view, one a line. */
    protected static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Points the app at a port nothing listens on, so its calls fail as when the server can't be reached; returns the server's address, to be set back. */
    protected static String cutOffServer() throws IOException {
        String server = System.getProperty("calsalio.server.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("calsalio.server.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        return server;
    }

    /** Lays the list out and scrolls up a little and then to its end, as a user does to load the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
    }

    /** Closes each failed call's problem message with its button, as the user does, until done holds. */
    protected static void closeProblemMessagesUntil(FragmentActivity activity, BooleanSupplier done) {
        idleUntil(() -> {
            DialogFragment error = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("apiError");
            if (error != null && error.getDialog() != null) {
                ((AlertDialog) error.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            return done.getAsBoolean();
        }, 5000);
    }

    /** Idles the main looper (and lets OkHttp's threads run) until done holds; fails after millis. */
    protected static void idleUntil(BooleanSupplier done, long millis) {
        // Three times the time asked: a loaded machine answers slower; a condition met returns at once.
        long end = System.currentTimeMillis() + 3 * millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + millis + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
