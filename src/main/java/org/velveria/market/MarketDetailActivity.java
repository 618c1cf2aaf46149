/*
 * Shows a web page named by the "loadUrl" extra in a WebView with JavaScript and DOM storage
 * enabled. A JsBridge is exposed to the page as "Android". Its tab callback posts an
 * Event_HomeJump on EventBus and closes the screen. Downloads are handed to whichever app opens
 * the URL through ACTION_VIEW. On each resume a non-empty stored phone value is written into the
 * page's localStorage, and the page is then reloaded.
 */
package org.velveria.market;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.dorrivan.doc_xynn.JsBridge;
import com.dorrivan.doc_xynn.BaseActivity;
import org.velveria.R;
import org.velveria.bean.Event_HomeJump;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class MarketDetailActivity extends BaseActivity implements View.OnClickListener {

  private TextView backText;
  private LinearLayout backLayout;
  private WebView webView;

  private String url;

  /**
   * The event is posted before finish, carrying the target character unchanged.
   */
  private void jumpHome(char target) {
    EventBus.getDefault().post(new Event_HomeJump(target));
    finish();
  }

  /**
   * The parameters match DownloadListener.onDownloadStart so this can be passed as a method
   * reference; only the URL is used.
   */
  final void openUrl(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    startActivity(intent);
  }

  private void initViews() {
    backText = (TextView) findViewById(R.id.text_marketDetail_back);
    backLayout = (LinearLayout) findViewById(R.id.linearLayout_marketDetail_back);

    backLayout.setOnClickListener(this);

    webView = (WebView) findViewById(R.id.webView_marketDetail);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDefaultTextEncodingName("UTF-8");
    webSettings.setBuiltInZoomControls(false);
    webSettings.setSupportZoom(false);
    webSettings.setAllowFileAccess(true);

    webView.setWebViewClient(new WebViewClient() {
      private void showError(int errorCode) {
        // Only file-not-found and bad-URL codes show a dialog; any other code is ignored.
        switch (errorCode) {
          case ERROR_FILE_NOT_FOUND:
          case ERROR_BAD_URL:
            SweetAlertDialog dialog = new SweetAlertDialog(MarketDetailActivity.this, SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText("页面出错");
            dialog.show();
            break;
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Each overload checks the SDK level so that only one of them reports: this one below
        // Marshmallow and the request-based one from Marshmallow up. This keeps one error from
        // raising two dialogs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
          showError(errorCode);
        }
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          showError(error.getErrorCode());
        }
      }
    });
    webView.setDownloadListener(this::openUrl);
    JsBridge bridge = new JsBridge(this, false);
    bridge.setTabListener(this::jumpHome);
    webView.addJavascriptInterface(bridge, "Android");
    webView.loadUrl(url);
  }

  private void syncPhone() {
    String phone = getUserInfoValue("phone");
    if (!TextUtils.isEmpty(phone)) {
      // keep the value inside the quoted JS string literal
      String escaped = phone.replace("\\", "\\\\").replace("'", "\\'");
      // Strictly above KitKat, so KitKat itself takes the javascript: URL path.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
        String cmd = String.format("window.localStorage.setItem('%s','%s');", "phone", escaped);
        webView.evaluateJavascript(cmd, null);
      } else {
        String cmd = String.format("javascript:(function(){window.localStorage.setItem('%s','%s');})();", "phone", escaped);
        webView.loadUrl(cmd);
      }
      // Reloaded so the page runs again with the phone value already in localStorage.
      webView.reload();
      webView.clearHistory();
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.linearLayout_marketDetail_back) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_market_detail);

    // Read before initViews, which loads it.
    url = getIntent().getStringExtra("loadUrl");
    Log.e("VACK", "MarketDetailActivity" + url );

    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onResume also runs right after onCreate, so the value is written once the page has started
    // loading as well as on every return to this screen.
    syncPhone();
  }

}
