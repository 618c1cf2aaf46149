/*
 * Shows a diagnosis web page from the "loadUrl" intent extra, with a JsBridge exposed to page
 * scripts as "Android". Scripts can request a home tab jump, which is broadcast as Event_HomeJump
 * before this screen closes. A diagnose request either posts a sticky Event_Login(10) and closes,
 * or opens another instance on a new URL. Every instance subscribes to both events, so one home
 * jump or state-10 login event closes the whole chain of diagnosis screens.
 */
package org.velveria.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velveria.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.JsBridge;
import org.velveria.bean.Event_HomeJump;
import org.velveria.bean.Event_Login;
import com.dorrivan.doc_xynn.net.UrlBuilder;

/**
 * 诊断网页
 */

public class DiagnosisWebActivity extends BaseActivity {

    private WebView webView;

    private LinearLayout diagnosisLayout;

    private String loadUrl;

    private TextView titleView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeJump(Event_HomeJump event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Event_Login event) {
        // Other login states leave the screen open.
        if (event.state == 10) {
            finish();
        }
    }


    private void sendHomeJump(char page) {
        // Posting before finish lets the home screen and any other open diagnosis screens react to
        // the same jump.
        EventBus.getDefault().post(new Event_HomeJump(page));
        finish();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView_diagnosis);
        diagnosisLayout = (LinearLayout) findViewById(R.id.linearLayout_diagnosis);
        diagnosisLayout.setOnClickListener(view -> closeOnClick(view));
        titleView = (TextView) findViewById(R.id.text_normal_title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // Created with state false, unlike the home fragment, which passes its argument flag.
        JsBridge diagnosisBridge = new JsBridge(this, false);
        diagnosisBridge.setTabListener(page -> sendHomeJump(page));
        diagnosisBridge.setDiagnoseListener((url, pUrl, reload) -> openUrlOrFinish(url, pUrl, reload));
        webView.addJavascriptInterface(diagnosisBridge, "Android");
        webView.loadUrl(loadUrl);

    }

    private void closeOnClick(View view) {
        finish();
    }

    /**
     * reload为true时发送登录状态10并关闭页面，否则以pUrl打开新的诊断页面
     *
     * @param reload
     */
    final void openUrlOrFinish(String url, String pUrl, boolean reload) {
        if (reload) {
            // Sticky posting lets subscribers that register later still receive state 10;
            // DefHomeFragment reloads on it, and open diagnosis screens finish.
            EventBus.getDefault().postSticky(new Event_Login(10));
            finish();

        } else {

            Intent intent = new Intent(this, DiagnosisWebActivity.class);
            // The new screen's address is the share base URL from UrlBuilder with pUrl appended.
            intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(getApplicationContext(),false,false)+pUrl);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_web);
        Log.e("VACK", "DiagnosisWebActivity create");
        // Must be read before initWebView, which loads it.
        loadUrl = getIntent().getStringExtra("loadUrl");
        // Skips a second register, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
