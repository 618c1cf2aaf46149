package com.dorrivan.doc_xynn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivan.doc_xynn.home.HomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests: the stub API server runs before the app's ApiClient is made, and is reset
 * to its seed data before each test. The app's answers arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * This is static, so the server runs before the first test builds any activity.
     */
    protected static final StubServer server = StubServer.start();

    @Before
    public void resetServer() {
        server.reset();
        // The default EventBus lives for the whole run, so a sticky event such as a login state
        // would otherwise reach the next test's activities.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    /** Stores the phone as a logged-in user's, where the app keeps it. */
    protected static void storePhone(String phone) {
        // commit writes at once, so an activity built right after this reads the phone. Mode 0 is
        // MODE_PRIVATE.
        getApp().getSharedPreferences("userInfo", 0).edit().putString("phone", phone).commit();
    }

    protected static android.app.Application getApp() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            // idle runs the tasks posted to the main looper. The sleep gives background threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs any tasks posted along with the answer that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Goes from the splash to the home screen as the program does (skipping the countdown). */
    protected static HomeActivity startHome() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.text_launcher_skip);
        // The skip view is clicked only after the countdown has shown some text.
        waitUntil(() -> skip.getText().length() > 0);
        skip.performClick();
        // Robolectric does not start the next activity itself, so it is built from the intent the
        // splash sent.
        return Robolectric.buildActivity(HomeActivity.class, waitForStarted(splash)).setup().visible().get();
    }

    /** Builds the activity that this one starts next. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = waitForStarted(from);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Pauses and resumes the activity, as when a screen above it closes. */
    protected static void resumeAgain(Activity activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Waits for the next activity that this one starts for a result (the permission request left aside). */
    protected static org.robolectric.shadows.ShadowActivity.IntentForResult waitForStartedForResult(Activity activity) {
        final org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The array lets the lambda keep the result. Each call takes one started entry off the
        // list, so entries with no component, such as the permission request, are passed over.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null);
        return started[0];
    }

    /** Waits for the next activity that this one starts (the permission request left aside). */
    protected static Intent waitForStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        // requestPermissions starts an intent with this action. It is skipped so that the activity
        // opened next is returned.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(started[0].getAction()));
        return started[0];
    }

    /** A finger drag down (dy > 0) or up (dy < 0) across a view. */
    public static void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // There are ten moves of dy/10, 10 ms apart. For example, dy 400 goes 40, 80 … 400 px
            // below the centre.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The up comes 20 ms after the last move, at the full distance.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
