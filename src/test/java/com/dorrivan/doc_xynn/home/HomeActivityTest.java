/*
 * Checks how the home screen builds its tab bar and pager from the stored phone, the server's user
 * lookup and login events, and how the two stay in step. The helpers read tab titles and the
 * highlighted tab straight from the tab bar's views, so they depend on its layout. With no phone
 * or an unknown phone there are two tabs; a known user gets four, and the user is cached as JSON.
 * A sticky login event takes effect on the next resume, and back first steps back through the web
 * page before closing the screen.
 */
package com.dorrivan.doc_xynn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.AppTestCase;
import com.dorrivan.doc_xynn.mine.LoginActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.velveria.bean.Event_HomeJump;
import org.velveria.bean.Event_Login;

import java.util.ArrayList;
import java.util.List;

/** The home screen's tabs, built from the stored user and kept in step with the pager. */
public class HomeActivityTest extends AppTestCase {

    /**
     * Each tab is a ViewGroup whose second child is the title TextView; a change to that layout
     * breaks every title assertion.
     */
    private static List<String> tabTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        ViewGroup tabs = home.findViewById(R.id.tab_home);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    /** The tab whose title shows the selected colour. */
    private static int selectedTab(HomeActivity home) {
        ViewGroup tabs = home.findViewById(R.id.tab_home);
        // Only the selected tab's title carries this colour, so matching on it finds the
        // highlighted tab.
        int selected = home.getResources().getColor(com.dorrivan.doc_xynn.R.color.colorPrimaryCore);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getCurrentTextColor() == selected) {
                return i;
            }
        }
        // -1 means no tab is highlighted, so a wait on a page index keeps waiting instead of
        // matching by accident.
        return -1;
    }

    private static ViewPager pager(HomeActivity home) {
        return home.findViewById(R.id.viewPager_home);
    }

    @Test
    public void withoutPhoneShowsHomeAndMarketOrInformation() {
        HomeActivity home = startHome();
        waitUntil(() -> pager(home).getAdapter() != null);
        assertEquals(2, pager(home).getAdapter().getCount());
        assertEquals("[首页, 市场]", tabTitles(home).toString());

        // The second home is launched after the server reports state 4; it starts the login screen
        // and opens on the information tab, index 1.
        server.setVersion("androidpay", 1, 1, true);
        HomeActivity infoHome = startHome();
        assertEquals(LoginActivity.class.getName(), waitForStarted(infoHome).getComponent().getClassName());
        waitUntil(() -> pager(infoHome).getAdapter() != null);
        assertEquals("[首页, 资讯]", tabTitles(infoHome).toString());
        assertEquals(1, pager(infoHome).getCurrentItem());
    }

    @Test
    public void storedUserGetsFourTabsAndIsCachedAsJson() {
        server.addUser("13800000001", "张三", "", "");
        storePhone("13800000001");
        HomeActivity home = startHome();
        waitUntil(() -> pager(home).getAdapter() != null);
        // The phone stored before launch is what the home uses to look up the user.
        assertTrue(server.lastData("/doctor/appUserInfo/getUserInfoDetail").contains("13800000001"));
        assertEquals("[首页, 报告, 市场, 我的]", tabTitles(home).toString());
        // The cached user is the server's JSON record, which other screens read back by key.
        assertTrue(LocalStorage.getInstance(home).get("userInfo").contains("\"phone\":\"13800000001\""));
    }

    @Test
    public void unknownStoredPhoneIsForgotten() {
        storePhone("13800000009");
        HomeActivity home = startHome();
        waitUntil(() -> pager(home).getAdapter() != null);
        assertEquals(2, pager(home).getAdapter().getCount());
        // A phone the server does not know is cleared both from memory and from storage, so the
        // next launch does not ask again.
        assertEquals("", home.getUserInfoValue("phone"));
        assertNull(LocalStorage.getInstance(home).get("userInfo"));
    }

    @Test
    public void backWhileTheStoredUserIsStillLoadingClosesTheHome() {
        storePhone("13800000001");
        HomeActivity home;
        synchronized (server) {
            // The server answers nothing while its lock is held, so the user fetch stays pending.
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(home.isFinishing());
        // Once the lock is released the late answer still builds the pager on the finishing
        // activity without error.
        waitUntil(() -> pager(home).getAdapter() != null);
    }

    @Test
    public void tabBarAndPagerStayInStepAndPageJumpsSelectTheirTab() {
        server.addUser("13800000001", "张三", "", "");
        storePhone("13800000001");
        HomeActivity home = startHome();
        waitUntil(() -> pager(home).getAdapter() != null);
        ViewGroup tabs = home.findViewById(R.id.tab_home);

        // Child 2 of four tabs: a tap on the tab bar must move the pager.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager(home).getCurrentItem());
        ViewPager pager = pager(home);
        pager.beginFakeDrag();
        // Dragging left by 80% of the width is past the halfway point, so the pager settles on
        // another page; the wait then requires the highlight to follow.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        waitUntil(() -> pager.getCurrentItem() != 2 && selectedTab(home) == pager.getCurrentItem());

        // A posted jump moves the pager, and the tab highlight must follow it too.
        EventBus.getDefault().post(new Event_HomeJump('r'));
        waitUntil(() -> pager(home).getCurrentItem() == 1);
        assertEquals(1, selectedTab(home));
        EventBus.getDefault().post(new Event_HomeJump('h'));
        waitUntil(() -> pager(home).getCurrentItem() == 0);
    }

    @Test
    public void loginStateRebuildsTheTabsOnResume() {
        HomeActivity home = startHome();
        waitUntil(() -> pager(home).getAdapter() != null);
        // Sticky, so the event is still there when the home re-reads it on resume; state 2 yields
        // four tabs and state 0 two.
        EventBus.getDefault().postSticky(new Event_Login(2));
        resumeAgain(home);
        waitUntil(() -> pager(home).getAdapter().getCount() == 4);
        assertEquals("[首页, 报告, 市场, 我的]", tabTitles(home).toString());

        EventBus.getDefault().postSticky(new Event_Login(0));
        resumeAgain(home);
        waitUntil(() -> pager(home).getAdapter().getCount() == 2);
        assertEquals("[首页, 市场]", tabTitles(home).toString());
    }

    @Test
    public void backGoesBackInTheWebPage() {
        HomeActivity home = startHome();
        waitUntil(() -> pager(home).getAdapter() != null);
        WebView web = home.findViewById(R.id.webView_homeDef);
        // Two history entries make canGoBack true, so back must call goBack once instead of
        // finishing.
        shadowOf(web).pushEntryToHistory("http://page/first");
        shadowOf(web).pushEntryToHistory("http://page/second");
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(home.isFinishing());

    }
}
