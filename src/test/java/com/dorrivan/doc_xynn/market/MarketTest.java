/*
 * Covers the market tab, the product page it opens, the browse records, the category screen with
 * its amount filter and popup, and the My Project checkbox. The helpers locate views by their
 * visible text, climbing to the clickable row, and take the popup as the newest window. They skip
 * intents that have no component and send real touch sequences. Tests chain screens with the same
 * stub server, checking both what is shown and the JSON last posted. The last test listens on the
 * default EventBus for subscriber errors while a sticky login event reaches a freshly built
 * market.
 */
package com.dorrivan.doc_xynn.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrivan.doc_xynn.AppTestCase;
import com.dorrivan.doc_xynn.JsBridge;
import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.home.HomeActivity;
import com.dorrivan.doc_xynn.home.NormalWebActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.velveria.bean.Event_Login;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The market tab, its category screen, the product page and the browse records. */
@Config(qualifiers = "h2000dp")
public class MarketTest extends AppTestCase {
    private static final String PHONE = "13800000001";

    /** The splash opens the home, where the market tab (tab index {@code tab}) is tapped. */
    private static HomeActivity marketTab(int tab) {
        // The market's tab index depends on the tab count: 2 when a stored user gives four tabs, 1
        // with two tabs.
        HomeActivity home = startHome();
        ViewGroup tabs = home.findViewById(R.id.tab_home);
        waitUntil(() -> tabs.getChildCount() > tab);
        tabs.getChildAt(tab).performClick();
        // The first product's name appearing means the market list has loaded from the server.
        waitUntil(() -> texts(home.findViewById(R.id.recyclerView_market)).contains("萤火快借"));
        return home;
    }

    /** The next screen the activity started so far, past the permission request, or null. */
    private static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Intents with no component, like the permission request, are skipped by recursing, so the
        // first screen started is returned; null once none are left.
        return intent == null || intent.getComponent() != null ? intent : started(activity);
    }

    /** The clickable view (a product row, a tile, a popup entry) showing a text that starts with text. */
    private static View find(View root, String text) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                // When the match is not clickable but this parent is, the parent is returned; a
                // row holding a plain TextView label therefore yields the row to click.
                if (found != null) return found.isClickable() || !root.isClickable() ? found : root;
            }
        }
        return root instanceof TextView && ((TextView) root).getText().toString().startsWith(text) ? root : null;
    }

    /** Taps the title and returns the category popup. */
    private static View popup(Activity byClass) {
        byClass.findViewById(R.id.text_AMBC_title).performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(byClass.getWindowManager())).getViews();
        // The popup is added to the window manager last, so it is the final view in the list.
        return windows.get(windows.size() - 1);
    }

    private static void tap(View view) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A real down, move and up sequence goes through dispatchTouchEvent, so handlers that
            // react to touch run, which performClick would skip.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
    }

    @Test
    public void marketLoadsFromServerAndLeadsToProductCategoryAndRecords() throws Exception {
        server.addUser(PHONE, "张三", "1", "");
        storePhone(PHONE);
        HomeActivity home = marketTab(2);
        ViewGroup market = home.findViewById(R.id.recyclerView_market);
        // The category grid shows the four categories from the server, and the list is cached
        // under marketClass.
        assertEquals(Arrays.asList("小额急用", "大额分期", "新户专享", "低息精选"), texts(home.findViewById(R.id.gridLayout_HM)));
        assertTrue(LocalStorage.getInstance(home).get("marketClass").contains("低息精选"));
        assertEquals(Arrays.asList("萤火快借", "查看详情", "放款快", "无抵押", "申请人数12840", "参考利率0.05%/月", "最高额度￥3000",
                "成功率86%"), texts(market.getChildAt(1)));
        assertEquals("松果分期", texts(market.getChildAt(3)).get(0));
        // The fifth row holds the banner pager, which is why the fourth product sits below it.
        assertTrue(market.getChildAt(4).findViewById(R.id.viewPager_INM) != null);

        // The fourth product, below the banner, opens its page; the page records the browse.
        find(market, "橡树额度").performClick();
        MarketDetailActivity detail = next(home, MarketDetailActivity.class);
        assertTrue(detail.getIntent().getStringExtra("loadUrl").endsWith("#/product/4"));
        // The test posts the browse record itself, the way the product's web page would, as form
        // data holding JSON.
        HttpURLConnection page = (HttpURLConnection) new URL(server.baseUrl() + "doctor/appCredit/addBrowseRecord").openConnection();
        page.setDoOutput(true);
        page.getOutputStream().write(("data=" + URLEncoder.encode("{\"phone\":\"" + PHONE + "\",\"creditId\":4}", "UTF-8")).getBytes());
        assertEquals(200, page.getResponseCode());
        assertEquals(Collections.singletonList(4), server.browsed(PHONE));
        home.findViewById(R.id.text_market_record).performClick();
        BrowseRecordActivity records = next(home, BrowseRecordActivity.class);
        waitUntil(() -> texts(records.findViewById(R.id.recyclerView_marketRecord)).contains("橡树额度"));

        find(home.findViewById(R.id.gridLayout_HM), "小额急用").performClick();
        MarketByClassActivity byClass = next(home, MarketByClassActivity.class);
        View list = byClass.findViewById(R.id.recyclerView_AMBC);
        waitUntil(() -> texts(list).contains("橡树额度"));
        assertFalse(texts(list).contains("松果分期"));
        byClass.findViewById(R.id.radio_HAMBC_5to10).performClick();
        waitUntil(() -> !texts(list).contains("萤火快借"));
        String sent = server.lastData("/doctor/appCredit/getCreditListByClassifyId");
        // The 5-10 filter sends the category id and both bounds as strings.
        assertTrue(sent, sent.contains("\"classifyId\":\"1\"") && sent.contains("\"minAmount\":\"5000\"") && sent.contains("\"maxAmount\":\"10000\""));

        View popup = popup(byClass);
        // Five entries: the four categories and the any-type choice.
        assertEquals(5, texts(popup).size());
        find(popup, "大额分期").performClick();
        waitUntil(() -> texts(list).contains("青柠钱包"));
        assertEquals("大额分期", ((TextView) byClass.findViewById(R.id.text_AMBC_title)).getText().toString());
        assertFalse(texts(list).contains("麦穗借款"));
        find(popup(byClass), "类型不限").performClick();
        waitUntil(() -> texts(list).contains("山岚信用"));
        // The any-type choice drops classifyId from the request entirely.
        assertFalse(server.lastData("/doctor/appCredit/getCreditListByClassifyId").contains("classifyId"));
    }

    @Test
    public void myProjectOpensTheLoginPageOncePerTapThenTheProgrammeTab() {
        HomeActivity home = marketTab(1);
        tap(home.findViewById(R.id.checkbox_HM_myProject));
        Intent web = started(home);
        // A second null shows that one tap started exactly one screen.
        assertNull(started(home));
        assertTrue(web.getStringExtra("loadUrl").endsWith("#/base"));

        // The login page registers the phone; back on the home the tabs are rebuilt with the project.
        server.addUser(PHONE, "张三", "1", "P-01");
        // Registering through the bridge, as the login page would, posts the sticky login event
        // that the resume below picks up.
        new JsBridge(Robolectric.buildActivity(NormalWebActivity.class, web).setup().get(), false).phoneRegister("{\"phone\":\"" + PHONE + "\"}");
        waitUntil(() -> EventBus.getDefault().getStickyEvent(Event_Login.class) != null);
        resumeAgain(home);
        waitUntil(() -> texts(home.findViewById(R.id.recyclerView_market)).contains("我的方案"));
        CheckBox myProject = home.findViewById(R.id.checkbox_HM_myProject);
        assertTrue(myProject.isChecked());
        tap(myProject);
        // Once the user has a project, the checkbox switches the home to the fourth page instead
        // of starting a screen.
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager_home)).getCurrentItem() == 3);
        assertNull(started(home));
    }

    /**
     * JUnit makes a new instance for each test, so errors from one test never leak into another.
     */
    private final List<Throwable> subscriberErrors = new ArrayList<>();

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        subscriberErrors.add(event.throwable);
    }

    @Test
    public void loginStatePostedBeforeTheMarketIsBuiltReachesItWithoutError() {
        EventBus.getDefault().postSticky(new Event_Login(0));
        EventBus.getDefault().register(this);
        try {
            marketTab(1);
        } finally {
            // Unregistering in finally keeps this test object off the shared default bus even when
            // the market fails to open.
            EventBus.getDefault().unregister(this);
        }
        assertEquals("[]", subscriberErrors.toString());
    }
}
