/*
 * Drives the settings screens through Robolectric. The first test opens settings from the home
 * page's JavaScript bridge and logs out. It then checks the cleared user data, the sticky
 * Event_Login, the result code 10012, and that home handles that result. The second test opens the
 * about screen from settings and checks its name and version text.
 */
package com.dorrivan.doc_xynn.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.AppTestCase;
import com.dorrivan.doc_xynn.JsBridge;
import com.dorrivan.doc_xynn.home.HomeActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.velveria.bean.Event_Login;

/** Settings (logout) opened by the page, and about. */
public class SettingTest extends AppTestCase {

    @Test
    public void logoutClearsTheUserAndReturnsTheResultTheHomeWaitsFor() {
        server.addUser("13800000008", "孙七", "1", "");
        storePhone("13800000008");
        HomeActivity home = startHome();
        ViewPager pager = home.findViewById(R.id.viewPager_home);
        // The pager must reach four pages before logout; the end of the test expects two after it.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        ((JsBridge) shadowOf((android.webkit.WebView) home.findViewById(R.id.webView_homeDef)).getJavascriptInterface("Android"))
                .programmeHeadClick("");
        ShadowActivity.IntentForResult started = waitForStartedForResult(home);
        // Settings is built from the same intent home started for a result, so its result can be
        // handed back to home below.
        SettingActivity setting = org.robolectric.Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();

        setting.findViewById(R.id.text_setting_clear).performClick();
        assertEquals("", setting.getUserInfoValue("phone"));
        assertNull(LocalStorage.getInstance(setting).get("userInfo"));
        // getStickyEvent gives null when nothing was posted, so this line also fails if logout
        // posts no sticky Event_Login.
        assertEquals(0, EventBus.getDefault().getStickyEvent(Event_Login.class).state);
        assertEquals(10012, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());

        // Clearing the log first means only an onActivityResult logged under tag VACK after this
        // delivery can pass the check.
        ShadowLog.clear();
        shadowOf(home).receiveResult(started.intent, shadowOf(setting).getResultCode(), null);
        assertTrue(ShadowLog.getLogsForTag("VACK").stream().anyMatch(l -> l.msg.equals("onActivityResult")));
        // The pager is only expected to drop from four pages to two once home resumes again.
        resumeAgain(home);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        SettingActivity setting = org.robolectric.Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.text_setting_about).performClick();
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals(about.getString(R.string.app_name),
                ((TextView) about.findViewById(R.id.text_about_name)).getText().toString());
        assertEquals("version:1.0", ((TextView) about.findViewById(R.id.text_about_version)).getText().toString());
    }
}
