/*
 * Shows a home web page from the URL given to newInstance, inside a pull-to-refresh layout whose
 * refresh reloads that URL or returns to it. A JsBridge exposed to page scripts as "Android" turns
 * tab requests into calls on the host activity's CharListener. After a page finishes loading, and
 * until syncUser has run with an activity present, the phone saved in the page's localStorage is
 * checked against the local user phone; the page then either gets the phone written in and
 * reloads, or has its logout triggered. Sticky Event_Login events reload the page, and back
 * presses walk WebView history while the fragment is resumed.
 */
package org.velveria.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.dorrivan.doc_xynn.JsBridge;
import org.velveria.R;
import org.velveria.bean.Event_Login;
import org.velveria.custom.MyWebView;
import com.dorrivan.doc_xynn.home.Listeners;

/**
 * 首页webview
 */

public class DefHomeFragment extends HomeBaseFragment {
    /**
     * Receives the page character from JsBridge tab requests through notifyHomeJump.
     */
    private Listeners.CharListener listener;

    /**
     * Home URL from the "tagUrl" argument; refresh, logout and phone sync all navigate back to it.
     */
    private String url;

    private MyWebView webView;

    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * True only between onResume and onPause; handleBack reads it.
     */
    private boolean resume = false;

    /**
     * Read from the "state4" argument and handed to the JsBridge constructor.
     */
    private boolean stateFlag;

    private Button testButton;

    private String script = "";

    /**
     * Once true, onPageFinished stops calling syncUser; nothing in this class sets it back to
     * false.
     */
    private boolean userChecked = false;//用户是否验证

    private boolean phoneEmpty = false;

    private boolean pageLoaded = false;//主页面是否加载完毕

    /**
     * Stores url and state in the arguments Bundle, so they survive fragment recreation; onCreate
     * reads them back under the same keys.
     */
    public static DefHomeFragment newInstance(String url,boolean state) {

        Log.e("VACK","DefHomeFragment  newInstance:"+url);
        DefHomeFragment fragment = new DefHomeFragment();

        Bundle args = new Bundle();

        args.putString("tagUrl", url);
        args.putBoolean("state4", state);
        fragment.setArguments(args);
        return fragment;
    }


    private void notifyHomeJump(char page) {
        listener.onChar(page);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listeners.CharListener, otherwise this cast throws
        // ClassCastException on attach.
        listener = (Listeners.CharListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments; without them url and stateFlag keep their field
        // defaults.
        if (getArguments() != null) {
            url = getArguments().getString("tagUrl");
            stateFlag = getArguments().getBoolean("state4");
        }
    }

    public DefHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_def_home, container, false);
        // Registration is undone only in onDestroy, and EventBus throws on a second register, so a
        // recreated view must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews(View view) {
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptrLayout_homeDef);
        // Only pull-down refresh is used; loadMore is empty.
        pullToRefreshLayout.setCanLoadMore(false);
        webView = (MyWebView) view.findViewById(R.id.webView_homeDef);
        testButton = (Button) view.findViewById(R.id.btn_homeDef_test);
        testButton.setOnClickListener(v -> logout(v));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load and reload fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the refresh spinner whether the load began from a pull or from code.
                pullToRefreshLayout.finishRefresh();
                Log.e("VACK", "webViewFinish:" + url);
                Log.e("VACK", "finish:" + userChecked + "/" + phoneEmpty);
                pageLoaded = true;
                // The page's localStorage can only be read once the page is loaded, so user sync
                // waits for the first finished load.
                if (!userChecked) syncUser();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older overload swaps in the bundled error page; the newer overload below
                // calls super, which passes main-frame errors here.
                webView.loadUrl("file:///android_asset/net_error.html");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription needs API 23, so older devices only see the
                // error page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("VACK", error.getDescription().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("VACK", "shouldOverrideUrlLoading:   " + request.toString());
                // Returning the default result lets the WebView follow the link itself.
                return super.shouldOverrideUrlLoading(view, request);

            }
        });
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Clearing history means that after a refresh handleBack finds fewer earlier
                // entries to go back to.
                webView.clearHistory();
                // On the home URL it reloads in place; on any other address, for example after
                // in-page navigation to another hash route, it loads url again.
                if (TextUtils.equals(webView.getUrl(), url)) {
                    webView.reload();
                } else {
                    webView.loadUrl(url);
                }

            }

            @Override
            public void loadMore() {

            }
        });
        JsBridge androidBridge = new JsBridge(getActivity(),stateFlag);
        androidBridge.setTabListener(page -> notifyHomeJump(page));
        webView.addJavascriptInterface(androidBridge, "Android");
        if (url.lastIndexOf("#/zxRecord/infoSms") > 0) {
            pullToRefreshLayout.setCanRefresh(false);
        } else {
            pullToRefreshLayout.setCanRefresh(true);
        }
        webView.loadUrl(url);

    }

    /**
     * 检查webview中的手机号是否和本地一致，不一致则写入本地手机号后刷新
     * @param phone 本地手机号
     * @param webViewPhone webview中保存的手机号
     */
    private void syncPhone(String phone,String webViewPhone){
        // Compares against a fresh read of the stored phone; syncUser passes that same lookup as
        // phone.
        String sPhone =getBaseActivity().getUserInfoValue("phone");
        if(!TextUtils.equals(webViewPhone,sPhone)){
            // Writes the local phone into the page's localStorage first, then reloads url so the
            // page starts up with it.
            script = String.format("window.localStorage.setItem('%s','%s');","phone",phone);
            webView.evaluateJavascript(script,null);
           webView.loadUrl(url);
        }
    }


    /**
     * 注销事件
     */
    private void logout(View view){
        // Runs the page's logoutEvent and passes its result to logRemove for logging.
        webView.evaluateJavascript("javascript:logoutEvent(\"156156156156\");",DefHomeFragment::logRemove);
        webView.loadUrl(url);
        webView.loadDataWithBaseURL(url,"window.localStorage.setItem('phone',\""+getBaseActivity().getUserInfoValue("phone")+"\")",
                "html/text","utf-8",null);
    }

    private void logoutIfNotNull(String phone){
        // The page is logged out and reloaded only when the callback value is non-null.
        if(phone!=null){
            webView.evaluateJavascript("javascript:logoutEvent('')",null);
            webView.loadUrl(url);
        }
    }

    /**
     * 同步本地用户和网页用户
     */
    private void syncUser() {

        // Without an activity nothing happens and userChecked stays false, so the next finished
        // page load tries again.
        if (getBaseActivity() != null) {
            String phone = getBaseActivity().getUserInfoValue("phone");
            // With a local phone the page user is aligned to it; with none, any user held by the
            // page is logged out.
            if(!TextUtils.isEmpty(phone)) {
                Log.e("VACK",toString()+"editUser");
                webView.evaluateJavascript("window.localStorage.getItem('phone')", value -> syncPhone(phone, value));
            } else {
                Log.e("VACK","removeUser");
                webView.evaluateJavascript("window.localStorage.getItem('phone')", value -> logoutIfNotNull(value));
            }
            webView.clearHistory();
            // Set right after the asynchronous reads are queued, not when their callbacks run.
            userChecked = true;
        }
    }

    static void logRemove(String s){
        Log.e("VACK","remove:"+s);
    }

    @Override
    public boolean handleBack() {
        // While paused the back press is not consumed, so the host handles it.
        if(!resume) return false;
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        int index = backForwardList.getCurrentIndex();
        // Index 0 is the first history entry; at index 2, for example, it goes back one page and
        // returns true to consume the press.
        if (index > 0) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("VACK","onActivityResult");
    }

    @Override
    public void onPause() {
        super.onPause();
        resume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resume = true;
        // Only logged; getBaseActivity is dereferenced here without a null check.
        phoneEmpty = TextUtils.isEmpty(getBaseActivity().getUserInfoValue("phone"));
        Log.e("VACK","DefHomeFragment resume"+resume+"/"+phoneEmpty);
    }

    /**
     * Sticky delivery lets an Event_Login posted before registration, such as
     * DiagnosisWebActivity's state 10, arrive once the fragment registers; MAIN_ORDERED queues it
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onPhoneStateChange(Event_Login event) {
        // Only login states 10 and 2 reload, and only once the WebView exists.
        if (webView != null && (event.state == 10 || event.state == 2)) {
            webView.reload();
        }

    }

}
