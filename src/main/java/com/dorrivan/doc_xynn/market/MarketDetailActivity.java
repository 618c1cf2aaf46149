/*
 * Opens the page whose address arrives in the loadUrl extra inside a WebView that has JavaScript,
 * DOM storage and file access on and zoom off. It also exposes a JsBridge to the page's scripts
 * under the name Android. Load errors reach one of two onReceivedError overloads depending on the
 * platform level, and only file-not-found and bad-URL codes raise an error dialog.
 */
package com.dorrivan.doc_xynn.market;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.JsBridge;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class MarketDetailActivity extends BaseActivity
        implements View.OnClickListener{

    private String url;
    private WebView webView;
    private LinearLayout backLayout;
    private TextView backText;

    private void initWebView(){
        backText = (TextView) findViewById(R.id.text_marketDetail_back);
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_marketDetail_back);
        backLayout.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView_marketDetail);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebViewClient(new WebViewClient(){
            private void showErrorDialog(int errorCode){
                switch (errorCode){
                    // Any other error code, such as a timeout or a host lookup failure, is ignored
                    // without a message.
                    case ERROR_FILE_NOT_FOUND:
                    case ERROR_BAD_URL:
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MarketDetailActivity.this,SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText("页面出错");
                        sweetAlertDialog.show();
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On Android 6.0 and later, the newer overload's default handling still routes
                // main-frame errors to this older overload, so the version check keeps one error
                // from showing two dialogs.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    showErrorDialog(errorCode);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The platform provides error codes through WebResourceError only from Android 6.0
                // on.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    showErrorDialog(error.getErrorCode());
                }
            }
        });

        // Registered before loadUrl so that scripts on the first page can already reach the
        // bridge.
        webView.addJavascriptInterface(new JsBridge(MarketDetailActivity.this,false),"Android");
        webView.loadUrl(url);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.linearLayout_marketDetail_back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_detail);
        // Read before initWebView, which loads it as its last step.
        url = getIntent().getStringExtra("loadUrl");
        Log.e("VACK", "MarketDetailActivity" + url);
        initWebView();
    }
}
