/*
 * Hosts one web page inside a pull-to-refresh WebView and keeps the phone number saved in the
 * page's localStorage in step with the phone the app has stored. The activity creates it through
 * newInstance, onCreate reads the URL and flag back, and onCreateView builds the views and loads
 * the page. When the page finishes loading, and whenever an Event_Login arrives, syncUser reads
 * the page's phone and passes the result to a phone or logout callback object built with this
 * fragment. Tab characters from the JavaScript bridge and from notifyTag reach the host activity,
 * which must implement Listeners.CharListener.
 */
package com.dorrivan.doc_xynn.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.JsBridge;
import org.velveria.bean.Event_Login;
import org.velveria.custom.MyWebView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefHomeFragment extends HomeBaseFragment {
    private MyWebView webView;
    private PullToRefreshLayout refreshLayout;
    private String url;
    /**
     * True only between onResume and onPause; handleBack reads it so a hidden page never takes the
     * back key.
     */
    private boolean resumed = false;
    private String jsScript = "";
    /**
     * Becomes true after the first syncUser, so onPageFinished syncs only once per fragment; later
     * syncs come only from Event_Login.
     */
    private boolean userSynced = false;
    private boolean phoneEmpty = false;
    private Listeners.CharListener activityCallback;
    private boolean pageFinished = false;
    private boolean stateFour;
    private Button testButton;

    public DefHomeFragment() {

    }

    /**
     * The keys "tagUrl" and "state4" must match the ones onCreate reads back.
     */
    public static DefHomeFragment newInstance(String tagUrl, boolean stateFour) {
        Log.e("VACK",
                "DefHomeFragment  newInstance:" + tagUrl);
        DefHomeFragment fragment = new DefHomeFragment();
        Bundle arguments = new Bundle();
        arguments.putString("tagUrl", tagUrl);
        arguments.putBoolean("state4", stateFour);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_def_home, container, false);
        // The check stops a second register call when the view is created again for the same
        // fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews(view);
        return view;
    }

    /**
     * activityCallback is set in onAttach, so this works only while the fragment is attached.
     */
    void notifyTag(char c) {
        activityCallback.onChar(c);
    }

    private void initViews(View view) {
        refreshLayout = (PullToRefreshLayout) view
                .findViewById(R.id.ptrLayout_homeDef);
        refreshLayout.setCanLoadMore(false);
        webView = (MyWebView) view
                .findViewById(R.id.webView_homeDef);

        testButton = (Button) view.findViewById(R.id.btn_homeDef_test);
        testButton.setOnClickListener(HomeFragmentClickListener.create(this));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // With the cache off, every load and reload fetches the page again instead of showing a
        // stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("VACK", "webViewFinish:" + url);
                Log.e("VACK", "finish:" + userSynced + "/" + phoneEmpty);
                pageFinished = true;
                // Only the first finished load syncs; a reload triggered by savePhone or
                // logoutQuietly does not start another sync.
                if (!userSynced)
                    syncUser();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageFinished = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription exists only from API 23, so the log is skipped
                // on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("VACK", error.getDescription().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("VACK", "shouldOverrideUrlLoading:   " + request.toString());
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Only the app's own pages stay here with the bridge; other sites open outside the app.
            // The request form above comes here through super.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    // no app opens this link, so it is dropped
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Closes the pull-to-refresh spinner that refresh() opened once the reload reaches
                // 100 percent.
                if (newProgress == 100) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                webView.reload();
            }

            @Override
            public void loadMore() {

            }
        });
        // The page reaches the bridge as window.Android; its tab listener forwards characters to
        // this fragment.
        JsBridge jsBridge = new JsBridge(getActivity(), stateFour);
        jsBridge.setTabListener(HomeFragmentCharListener.create(this));
        webView.addJavascriptInterface(jsBridge, "Android");
        // url was set in onCreate, which runs before onCreateView, so it is ready here.
        webView.loadUrl(url);
    }

    /**
     * Acts only when the page's phone differs from the app's stored phone: it writes localPhone
     * into the page's localStorage and reloads url so the page starts with the new value.
     */
    void savePhone(String localPhone, String pagePhone) {
        if (!TextUtils.equals(pagePhone, getBaseActivity().getUserInfoValue("phone"))) {
            jsScript = String.format("window.localStorage.setItem('%s','%s');",
                    "phone", localPhone);
            webView.evaluateJavascript(jsScript, null);
            webView.loadUrl(url);
        }
    }

    /**
     * Calls the page's logoutEvent function with a logging callback, reloads url, then loads a
     * string as content with url as its base.
     */
    void logout(View view) {
        webView.evaluateJavascript("javascript:logoutEvent(\"156156156156\");", HomeFragmentLogCallback.getInstance());
        webView.loadUrl(url);
        webView.loadDataWithBaseURL(url, "window.localStorage.setItem('phone',\"" + getBaseActivity().getUserInfoValue("phone") + "\")", "html/text", "utf-8", null);
    }


    /**
     * Does nothing when output is null; otherwise it calls logoutEvent with an empty argument and
     * reloads url.
     */
    void logoutQuietly(String output) {
        if (output != null) {
            webView.evaluateJavascript("javascript:logoutEvent('')", null);
            webView.loadUrl(url);
        }
    }

    // Compares the page's stored phone with the local one and syncs or clears it.
    private void syncUser() {
        // getBaseActivity stays null until onAttach, so a sync that comes earlier is dropped.
        if (getBaseActivity() == null)
            return;
        String phone = getBaseActivity().getUserInfoValue("phone");
        if (!TextUtils.isEmpty(phone)) {
            Log.e("VACK", toString() + "editUser");
            // evaluateJavascript returns the value as JSON text, so the callback gets the phone in
            // quotes, or null when the page has none stored.
            webView.evaluateJavascript("window.localStorage.getItem('phone')", HomeFragmentPhoneCallback.create(this, phone));
        } else {
            Log.e("VACK", "removeUser");
            webView.evaluateJavascript("window.localStorage.getItem('phone')", HomeFragmentLogoutCallback.create(this));
        }
        // Clearing history here means handleBack cannot go back to pages from before the sync.
        webView.clearHistory();
        userSynced = true;
    }

    static void logRemove(String x) {
        Log.e("VACK", "remove:" + x);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement CharListener;
        // super.onAttach still sets the base activity first.
        activityCallback = (Listeners.CharListener) context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("VACK", "onActivityResult");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("tagUrl");
            stateFour = getArguments().getBoolean("state4");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // phoneEmpty is refreshed on each resume but only logged in this fragment.
        phoneEmpty = TextUtils.isEmpty(getBaseActivity().getUserInfoValue("phone"));
        Log.e("VACK", "DefHomeFragment resume" + resumed + "/" + phoneEmpty);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * MAIN_ORDERED queues the call even on the main thread, so a sticky event delivered during
     * register in onCreateView runs after initViews has set up the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onPhoneStateChange(Event_Login event) {
        syncUser();
    }

    @Override
    public boolean handleBack() {
        // Takes the back key only when this page is showing and the WebView has an earlier history
        // entry; otherwise the activity handles it.
        if (resumed &&
                webView.copyBackForwardList().getCurrentIndex() > 0) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, not onDestroyView, so after a view rebuild the register check
        // in onCreateView finds it still registered.
        EventBus.getDefault().unregister(this);
    }


}
