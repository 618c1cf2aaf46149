/*
 * Robolectric tests that drive the home WebView and its JsBridge. They call the bridge's methods
 * directly, as page script would, and invoke the WebViewClient by hand, since no page really runs.
 * They check the loaded URLs, the activities started, the pager tab, the stored user data and the
 * sticky Event_Login. Users come from the stub server, which is reset before each test.
 */
package com.dorrivan.doc_xynn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dorrivan.doc_xynn.home.HomeActivity;
import com.dorrivan.doc_xynn.home.NormalWebActivity;
import com.dorrivan.doc_xynn.market.MarketDetailActivity;
import com.dorrivan.doc_xynn.mine.SettingActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.velveria.bean.Event_Login;

/** The web pages and the bridge they call as "Android". */
public class JsBridgeTest extends AppTestCase {

    private static WebView homeWeb(HomeActivity home) {
        return home.findViewById(R.id.webView_homeDef);
    }

    private static JsBridge bridge(WebView web) {
        // Robolectric's shadow returns the object registered with addJavascriptInterface under the
        // name Android; the cast fails if that object is of another type.
        return (JsBridge) shadowOf(web).getJavascriptInterface("Android");
    }

    private static HomeActivity homeWithUser(String authState) {
        // The phone is stored before startHome so the app starts with it as the logged-in user.
        // Waiting for the pager adapter makes sure the tabs exist.
        server.addUser("13800000001", "张三", authState, "");
        storePhone("13800000001");
        HomeActivity home = startHome();
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager_home)).getAdapter() != null);
        return home;
    }

    @Test
    public void webTabLoadsItsPageWithTheBridgeAndReloadsOnPull() {
        HomeActivity home = startHome();
        WebView web = homeWeb(home);
        // The first load is the hash route #/home, after a query ending in state4=false.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("state4=false#/home"));
        assertTrue(bridge(web) != null);
        // A 400 px pull down on the refresh layout must reload the page exactly once.
        drag(home.findViewById(R.id.ptrLayout_homeDef), 400);
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void webTabKeepsItsOwnPagesAndOpensOtherSitesOutside() {
        HomeActivity home = startHome();
        WebView web = homeWeb(home);
        String own = shadowOf(web).getLastLoadedUrl().replace("#/home", "#/loan/home");
        // false lets the WebView load a route on its own page itself; true means the app took
        // over, here with an ACTION_VIEW intent for the other site.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/a"));
        Intent outside = waitForStarted(home);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/a", outside.getDataString());
        assertFalse(web.getSettings().getAllowFileAccess());
    }

    @Test
    public void pageIsSyncedWithTheStoredPhone() {
        HomeActivity home = homeWithUser("");
        WebView web = homeWeb(home);
        // onPageFinished is called by hand, which makes the app read the page's phone. Answering
        // with the JSON text null, an empty item, makes the app write the stored phone.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitUntil(() -> "window.localStorage.getItem('phone')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("window.localStorage.setItem('phone','13800000001');", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void phoneRegisterStoresTheUserPostsLoginStateAndOpensTheProduct() {
        HomeActivity home = startHome();
        server.addUser("13800000002", "李四", "", "");
        bridge(homeWeb(home)).phoneRegister("{\"phone\":\"13800000002\",\"productUrl\":\"http://page/p/1\"}");
        // The phone is checked right after the call, so the bridge stores it before returning. The
        // sticky Event_Login appears only later and needs waitUntil.
        assertEquals("13800000002", home.getUserInfoValue("phone"));
        Intent product = waitForStarted(home);
        assertEquals(NormalWebActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("http://page/p/1", product.getStringExtra("loadUrl"));
        waitUntil(() -> EventBus.getDefault().getStickyEvent(Event_Login.class) != null);
        assertEquals(1, EventBus.getDefault().getStickyEvent(Event_Login.class).state);
        assertTrue(LocalStorage.getInstance(home).get("userInfo").contains("\"name\":\"李四\""));

        // A second user with authState 1 moves the sticky login state to 2; without productUrl, no
        // product page is expected.
        server.addUser("13800000003", "王五", "1", "");
        bridge(homeWeb(home)).phoneRegister("{\"phone\":\"13800000003\"}");
        waitUntil(() -> EventBus.getDefault().getStickyEvent(Event_Login.class).state == 2);
    }

    @Test
    public void routerChangeSwitchesTabsOrOpensPages() {
        HomeActivity home = homeWithUser("1");
        ViewPager pager = home.findViewById(R.id.viewPager_home);
        JsBridge bridge = bridge(homeWeb(home));
        // /loan/programme selects tab 3 and keeps home open.
        bridge.routerChange("{\"from\":\"/home\",\"to\":\"/loan/programme\"}");
        waitUntil(() -> pager.getCurrentItem() == 3);
        assertFalse(home.isFinishing());

        // A /product route opens MarketDetailActivity on the same hash route, with its own bridge.
        bridge.routerChange("{\"from\":\"/home\",\"to\":\"/product/5\"}");
        MarketDetailActivity detail = next(home, MarketDetailActivity.class);
        WebView detailWeb = detail.findViewById(R.id.webView_marketDetail);
        assertTrue(shadowOf(detailWeb).getLastLoadedUrl().endsWith("#/product/5"));
        assertTrue(bridge(detailWeb) != null);

        bridge.routerChange("{\"from\":\"/home\",\"to\":\"/zxRecord/infoSms\"}");
        NormalWebActivity page = next(home, NormalWebActivity.class);
        WebView pageWeb = page.findViewById(R.id.webView_normal);
        assertTrue(shadowOf(pageWeb).getLastLoadedUrl().endsWith("#/zxRecord/infoSms"));

        // From the opened page, /report/result2 finishes it and selects home tab 1. Destroying the
        // page must then unregister it from EventBus.
        bridge(pageWeb).routerChange("{\"from\":\"/zxRecord/infoSms\",\"to\":\"/report/result2\"}");
        assertTrue(page.isFinishing());
        waitUntil(() -> pager.getCurrentItem() == 1);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void programmeHeadClickOpensSettingsForAResult() {
        HomeActivity home = startHome();
        // The empty argument is enough: settings open for a result with request code 10011.
        bridge(homeWeb(home)).programmeHeadClick("");
        ShadowActivity.IntentForResult started = waitForStartedForResult(home);
        assertEquals(SettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10011, started.requestCode);
    }
}
