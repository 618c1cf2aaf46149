/*
 * Shows a page in a WebView and closes itself when the page reports a login, asks for a home tab,
 * or a home jump is posted elsewhere. onCreate reads the URL extra, registers with EventBus and
 * calls setupWebView, which configures the WebView, exposes a JsBridge to script as Android, loads
 * the URL and then seeds the page's localStorage with any cached phone. Both bridge callbacks can
 * end in finish, and onDestroy unregisters from EventBus.
 */
package com.dorrivan.doc_xynn.home;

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

import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.JsBridge;
import com.dorrivan.doc_xynn.R;
import org.velveria.bean.Event_HomeJump;
import org.velveria.bean.Event_Login;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalWebActivity extends BaseActivity implements View.OnClickListener
{
    private WebView webView;
    private LinearLayout linearLayout;
    private String url;
    private TextView titleText;
    /**
     * Holds the last script built by buildSetItemScript or buildLegacyScript; restorePhoneState
     * uses it right after building.
     */
    private String jsScript;

    private void setupWebView() {
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout_normal);
        linearLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.text_normal_title);
        webView = (WebView) findViewById(R.id.webView_normal);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // URLs with the weixin scheme are handed to an outside app through ACTION_VIEW instead of
        // being loaded; each overload acts only on its own side of the Lollipop SDK check.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        request.getUrl().getScheme().equals("weixin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(request.getUrl());
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                        url.startsWith("weixin://wap")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // A finished diagnose goes to onLoginResult; a tab change posts an Event_HomeJump and
        // closes this screen.
        JsBridge jsBridge = new JsBridge(this, false);
        jsBridge.setDiagnoseListener(new JsBridge.JsResultListener()
        {
            @Override
            public void onDiagnoseEnd(String phone, String token, boolean logged) {
                onLoginResult(phone, token, logged);
            }
        });
        jsBridge.setTabListener(new JsBridge.JsCharListener()
        {
            @Override
            public void onTabChanged(char jumpPage) {
                postEventAndFinish(jumpPage);
            }
        });

        webView.addJavascriptInterface(jsBridge, "Android");
        // Loaded before restorePhoneState so its storage write lands in this page and the reload
        // that follows picks the value up.
        webView.loadUrl(url);
        restorePhoneState();
    }

    private void postEventAndFinish(char jumpPage) {
        EventBus.getDefault().post(new Event_HomeJump(jumpPage));
        finish();
    }

    /**
     * Builds a plain localStorage write; key phone with value 123 gives
     * window.localStorage.setItem('phone','123');
     */
    private void buildSetItemScript(String key, String value) {
        jsScript = String.format("window.localStorage.setItem('%s','%s');",
                key,
                value);
    }

    /**
     * Acts only when logged is true: posts a sticky Event_Login so subscribers that register later
     * still receive it, then closes; a false result leaves the page open.
     */
    final void onLoginResult(String phone, String token, boolean logged) {
        if (logged) {
            EventBus.getDefault().postSticky(new Event_Login(2));
            finish();
        }
    }

    /**
     * Does nothing when no phone is cached or it is empty. Otherwise writes it to localStorage, by
     * evaluateJavascript above KitKat or as a javascript: URL otherwise, then reloads and clears
     * history.
     */
    private void restorePhoneState() {
        String cachePhone = getUserInfoValue("phone");
        if (!TextUtils.isEmpty(cachePhone)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                buildSetItemScript("phone", cachePhone);
                webView.evaluateJavascript(jsScript, null);
            } else {
                buildLegacyScript("phone", cachePhone);
                webView.loadUrl(jsScript);
            }
            webView.reload();
            webView.clearHistory();
        }
    }

    /**
     * Same write wrapped in an immediately invoked function behind a javascript: prefix, so it can
     * be run through loadUrl.
     */
    private void buildLegacyScript(String key, String value) {
        jsScript = String.format("javascript:(function(){window.localStorage.setItem('%s','%s')})();",
                key,
                value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Event_Login event) {
    }

    /**
     * Any home jump posted while this screen is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeJump(Event_HomeJump event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_web);
        // Read before setupWebView, which loads this URL.
        url = getIntent().getStringExtra("loadUrl");
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and closes the screen only when none is left; the
        // key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
}
