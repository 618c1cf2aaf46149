/*
 * Shows one web page in a WebView, loading the URL from the "loadUrl" extra. After the first page
 * load it writes the stored phone into the page's localStorage and then reloads the page. Links
 * with the weixin scheme and downloads are handed to other apps. The JsBridge exposed as "Android"
 * can request a home tab, which is posted as Event_HomeJump before this screen closes. The screen
 * also closes on any Event_HomeJump, on a login event with state 10, or on a tap on the outer
 * layout.
 */
package org.velveria.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.dorrivan.doc_xynn.JsBridge;
import org.velveria.R;
import com.dorrivan.doc_xynn.BaseActivity;
import org.velveria.bean.Event_HomeJump;
import org.velveria.bean.Event_Login;

public class NormalWebActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String loadUrl;
    /**
     * Script built by setLocalStorage or setLocalStorageLegacy and run straight after by
     * syncPhoneToWeb.
     */
    private String jsScript;
    private TextView titleView;
    private LinearLayout container;
    /**
     * Set before syncPhoneToWeb runs, so the reload it triggers does not start another sync from
     * onPageFinished.
     */
    private boolean phoneSynced;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeJump(Event_HomeJump event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Event_Login event) {
        int state = event.state;
        // Only state 10 closes this screen; other states are ignored.
        if (state == 10) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_web);
        loadUrl = getIntent().getStringExtra("loadUrl");
        Log.e("VACK", "NormalWebActivity loadUrl:" + loadUrl);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and closes the screen only when no history is left; the
        // key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("VACK", getClass().getName() + " stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initWebView() {

        container = (LinearLayout) findViewById(R.id.linearLayout_normal);
        container.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.text_normal_title);
        webView = (WebView) findViewById(R.id.webView_normal);

        WebSettings webSettings = webView.getSettings();

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webView.setWebViewClient(new WebViewClient() {
            // String-based callback: weixin links open in whichever app handles them through
            // ACTION_VIEW, and all other URLs load normally.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("weixin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            // Request-based callback; the SDK check limits the weixin handoff to Lollipop and
            // later.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.getUrl().getScheme().equals("weixin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(request.getUrl());
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The phone is written once the page has loaded, into that page's storage.
                if (!phoneSynced) {
                    phoneSynced = true;
                    syncPhoneToWeb();
                }
            }
        });

        // Pages reach the bridge as window.Android, and its tab callback goes to postHomeJump.
        JsBridge bridge = new JsBridge(this, false);
        bridge.setTabListener(this::postHomeJump);
        webView.setDownloadListener(this::openExternalUrl);
        webView.addJavascriptInterface(bridge, "Android");
        webView.loadUrl(loadUrl);
    }

    /**
     * Download listener: only the URL is used, opened with ACTION_VIEW; the other arguments are
     * ignored.
     */
    final void openExternalUrl(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * HomeActivity handles the event in onPageJump; this screen then finishes.
     */
    private void postHomeJump(char page) {
        EventBus.getDefault().post(new Event_HomeJump(page));
        finish();
    }

    /**
     * Example: key "phone" and value "123" give window.localStorage.setItem('phone','123');.
     */
    private void setLocalStorage(String key, String value) {
        jsScript = String.format("window.localStorage.setItem('%s','%s');", key, value);
    }

    /**
     * The same script wrapped as a javascript: URL, for running through loadUrl instead of
     * evaluateJavascript.
     */
    private void setLocalStorageLegacy(String key, String value) {
        jsScript = String.format("javascript:(function(){window.localStorage.setItem('%s','%s');})();", key, value);
    }

    /**
     * Does nothing when no phone is stored. Above KitKat the script runs through
     * evaluateJavascript, otherwise through loadUrl. The page is then reloaded and its back
     * history cleared.
     */
    private void syncPhoneToWeb() {
        String phone = getUserInfoValue("phone");
        if (!TextUtils.isEmpty(phone)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                setLocalStorage("phone", phone);
                webView.evaluateJavascript(jsScript, null);
            } else {
                setLocalStorageLegacy("phone", phone);
                webView.loadUrl(jsScript);
            }
            webView.reload();
            webView.clearHistory();
        }
    }
}
