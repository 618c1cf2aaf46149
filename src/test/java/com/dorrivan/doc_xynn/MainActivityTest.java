/*
 * Drives the splash screen against the stub server and checks where it leads. Each test first sets
 * the server's version answer, or a failure, and then launches. It then waits for the countdown
 * text, an update dialog or the next started screen. Home opens after the countdown, on skip, on a
 * cancelled optional update, after a failed check, and with the state4 flag set when the server
 * reports it; a forced update opens a download link instead.
 */
package com.dorrivan.doc_xynn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivan.doc_xynn.home.HomeActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The splash, its countdown and the version check. */
public class MainActivityTest extends AppTestCase {

    /**
     * Runs the full create, start and resume lifecycle, so the version request and the countdown
     * begin before the test looks at any view.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog waitForDialog() {
        // Both checks are needed because a dialog that was created and then dismissed would
        // otherwise pass as the update dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void noUpdateCountsDownThenOpensHome() {
        MainActivity activity = launch();
        TextView skip = activity.findViewById(R.id.text_launcher_skip);
        // Seeing a 3 on the skip label proves the countdown is running while the version check is
        // in flight.
        waitUntil(() -> skip.getText().toString().contains("3"));
        String sent = server.lastData("/doctor/appSystem/checkVersion");
        // The splash must report version code 1 and the androidpay channel; the server's update
        // answer is matched against these values.
        assertTrue(sent, sent.contains("\"versionCode\":1") && sent.contains("\"channel\":\"androidpay\""));
        Intent home = waitForStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The extra defaults to true here, so the test only passes if the splash really sends
        // false when the server does not report state 4.
        assertFalse(home.getBooleanExtra("state4", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensHomeAtOnce() {
        MainActivity activity = launch();
        TextView skip = activity.findViewById(R.id.text_launcher_skip);
        waitUntil(() -> skip.getText().length() > 0);
        long start = System.currentTimeMillis();
        skip.performClick();
        Intent home = waitForStarted(activity);
        // The 900 ms bound shows that a tap on skip does not wait for the next countdown tick.
        assertTrue(System.currentTimeMillis() - start < 900);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void optionalUpdateShowsDialogThatCanBeCancelled() {
        server.setVersion("androidpay", 2, 1, false);
        MainActivity activity = launch();
        Dialog dialog = waitForDialog();
        TextView content = dialog.findViewById(R.id.textView_update_content);
        TextView version = dialog.findViewById(R.id.textView_update_version);
        View cancel = dialog.findViewById(R.id.textView_update_cancel);
        // The update text must show real line breaks, not raw <br /> markup.
        assertTrue(content.getText().toString().contains("\n"));
        assertFalse(content.getText().toString().contains("<br />"));
        // The label shows the installed version name, not the offered one.
        assertEquals("当前版本：1.0", version.getText().toString());
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        assertEquals(HomeActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateHasNoCancelAndOpensTheUpdateUrl() {
        server.setVersion("androidpay", 3, 2, false);
        MainActivity activity = launch();
        Dialog dialog = waitForDialog();
        // A forced update hides cancel, so the only way out of the dialog is the update button.
        assertEquals(View.GONE, dialog.findViewById(R.id.textView_update_cancel).getVisibility());
        dialog.findViewById(R.id.imageView_update_update).performClick();
        Intent browser = waitForStarted(activity);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Opening the update goes to a browser view of the download URL rather than to another
        // screen of the app.
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/app.apk"));
    }

    @Test
    public void failedVersionCheckStillCountsDownToHome() {
        // A failed check must not strand the user: the countdown alone still leads home.
        server.failPath("/doctor/appSystem/checkVersion");
        MainActivity activity = launch();
        assertEquals(HomeActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    @Test
    public void stateFourIsStoredAndOpensHomeInInformationMode() {
        server.setVersion("androidpay", 1, 1, true);
        MainActivity activity = launch();
        Intent home = waitForStarted(activity);
        assertTrue(home.getBooleanExtra("state4", false));
        // The flag is persisted as the string "true", so later launches can read it without asking
        // the server.
        assertEquals("true", LocalStorage.getInstance(activity.getApplicationContext()).get("state4"));
    }
}
