/*
 * Exposes methods that WebView JavaScript calls and turns page events into native actions. A
 * diagnosis result goes to a listener, a registered phone is saved and used to fetch user details,
 * and a route change either switches a tab through a listener or opens the target path in a new
 * activity. Each listener is optional and is checked for null before use.
 */
package com.dorrivan.doc_xynn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dorrivan.doc_xynn.home.NormalWebActivity;
import com.dorrivan.doc_xynn.market.MarketDetailActivity;
import com.dorrivan.doc_xynn.mine.SettingActivity;
import org.velveria.bean.Bean_UserInfo;
import org.velveria.bean.Event_Login;
import com.dorrivan.doc_xynn.model.RouterInfo;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.LocalStorage;
import com.dorrivan.doc_xynn.net.UrlBuilder;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    private Activity activity;
    private JsResultListener diagnoseListener;
    private JsCharListener tabListener;
    private PhoneRegisterListener phoneListener;
    private boolean stateFour;

    public JsBridge(Activity activity, boolean stateFour) {
        this.activity = activity;
        this.stateFour = stateFour;
    }

    public void setDiagnoseListener(JsResultListener listener) {
        this.diagnoseListener = listener;
    }

    public void setTabListener(JsCharListener listener) {
        this.tabListener = listener;
    }

    /**
     * WebView calls this from JavaScript, off the UI thread. "from", "to" and "isEnd" are
     * required; if any is missing or mistyped, the exception is caught and the listener is not
     * called. isEnd arrives as the listener's isLimit argument.
     */
    @JavascriptInterface
    public void diagnoseEndClick(String data) {
        Log.e("VACK", "diagnoseEndClick:  " + data);
        if (diagnoseListener != null) {
            JSONObject jo = null;
            try {
                jo = new JSONObject(data);
                String from = jo.getString("from");
                String to = jo.getString("to");
                boolean result = jo.getBoolean("isEnd");
                diagnoseListener.onDiagnoseEnd(from, to, result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    interface PhoneRegisterListener {
        void onPhoneRegistered(String phone);
    }

    @JavascriptInterface
    public void phoneRegister(String data) {
        Log.e("VACK", "phoneRegister:     " + data);
        JSONObject jo;
        try {
            jo = new JSONObject(data);
            String phone = jo.getString("phone");
            // optString gives "" when productUrl is absent, so no page is opened in that case.
            String loadUrl = jo.optString("productUrl");
            // Stored in the same "userInfo" file that BaseActivity.getUserInfoValue reads; apply
            // writes it in the background.
            activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                    .edit().putString("phone", phone).apply();
            // Runs asynchronously; failures are dropped by ignoreError.
            ApiClient.getInstance().
                    getUserInfoDetail(phone, this::handleUserInfoResponse, JsBridge::ignoreError);
            if (!TextUtils.isEmpty(loadUrl)) {
                Intent intent = new Intent(activity, NormalWebActivity.class);
                intent.putExtra("loadUrl", loadUrl);
                activity.startActivity(intent);
            }
            if (phoneListener != null) {
                phoneListener.onPhoneRegistered(phone);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    static void ignoreError(Throwable throwable) {
    }

    /**
     * Only a result code of 0 is acted on. The user info string is cached, and a sticky login
     * event is posted with 1 when authState is empty or 2 otherwise, so subscribers that register
     * later still receive it.
     */
    private void handleUserInfoResponse(Bean_UserInfo response) {
        if (response.getResultCode() == 0) {
            Bean_UserInfo.ResultDataBean.UserInfoBean userInfo = response.getResultData().getUserInfo();
            LocalStorage.getInstance(activity).put("userInfo", userInfo.toString());
            if (TextUtils.isEmpty(userInfo.getAuthState())) {
                EventBus.getDefault().postSticky(new Event_Login(1));
            } else {
                EventBus.getDefault().postSticky(new Event_Login(2));
            }
        }
    }

    /**
     * The argument is ignored; request code 10011 identifies the settings result in the host
     * activity's onActivityResult.
     */
    @JavascriptInterface
    public void programmeHeadClick(String d) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent, 10011);
    }

    public interface JsCharListener {
        void onTabChanged(char type);
    }

    public interface JsResultListener {
        void onDiagnoseEnd(String from, String to, boolean isLimit);
    }

    @JavascriptInterface
    public void routerChange(String data) {
        Log.e("VACK", "routerChange:     " + data);
        RouterInfo info = new Gson().fromJson(data, RouterInfo.class);
        String router = info.getTo();
        // A substring test against the joined route list. The exact equals checks below map
        // /report/result2, /home, /loan/home and /loan/programme to tab letters r, h, m and n.
        if ("/home||/report/result2||/loan/home||/loan/programme".contains(router)) {
            if (tabListener != null) {
                if ("/report/result2".equals(router)) {
                    tabListener.onTabChanged('r');
                } else if ("/home".equals(router)) {
                    tabListener.onTabChanged('h');
                } else if ("/loan/home".equals(router)) {
                    tabListener.onTabChanged('m');
                } else if ("/loan/programme".equals(router)) {
                    tabListener.onTabChanged('n');
                }
            }
            // When the page came from a route outside the tab list, this activity is finished
            // after the tab switch.
            if (!"/home||/report/result2||/loan/home||/loan/programme".contains(info.getFrom())) {
                activity.finish();
            }
        } else {
            // Any other path opens in a new activity with the share base URL prefixed. For
            // example, to "/product/7" opens MarketDetailActivity with base + "/product/7"; paths
            // without "/product" go to NormalWebActivity.
            if (info.getTo().contains("/product")) {
                Intent intent = new Intent(activity, MarketDetailActivity.class);
                intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(activity, false, stateFour) + info.getTo());
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, NormalWebActivity.class);
                intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(activity, false, stateFour) + info.getTo());
                activity.startActivity(intent);
            }
        }
    }
}
