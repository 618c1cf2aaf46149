/*
 * Wraps the app's HTTP calls in one shared client. An OkHttp client that logs every request and
 * response body feeds a Retrofit instance, and its RxJava call adapter turns each ApiService
 * endpoint into an Observable. Most public methods pack their arguments into a JSON string and
 * pass it to the matching ApiService method. Every public method hands the resulting Observable to
 * subscribe, which runs the call on an IO thread and delivers onNext or onError on the Android
 * main thread. initHttpClient must run before the Retrofit builder reads httpClient, and the
 * constructor calls them in that order.
 */
package com.dorrivan.doc_xynn.net;

import android.support.annotation.Nullable;
import android.util.Log;

import com.dorrivan.doc_xynn.model.ArticleListResponse;
import com.dorrivan.doc_xynn.model.ArticleResponse;
import org.velveria.bean.Bean_UserInfo;
import com.dorrivan.doc_xynn.model.CaptchaResponse;
import com.dorrivan.doc_xynn.model.ClassResponse;
import org.velveria.bean.Bean_MarketItem;
import com.dorrivan.doc_xynn.model.SmsCodeResponse;
import com.dorrivan.doc_xynn.model.VersionCheckResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Retrofit network client.
 */
public class ApiClient {

    /**
     * Created eagerly when the class loads, so the constructor and its HTTP setup run once per
     * process and getInstance never returns null.
     */
    private static ApiClient INSTANCE = new ApiClient();

    private OkHttpClient httpClient;
    private ApiService apiService;

    private ApiClient() {
        initHttpClient();
        // The base URL comes from the system property xynn.api.baseUrl and falls back to the
        // built-in host when the property is unset. GsonConverterFactory parses each response body
        // into the endpoint's declared type.
        apiService = new Retrofit.Builder().baseUrl(System.getProperty("xynn.api.baseUrl", "http://www.lending.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient).build()
                .create(ApiService.class);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * The Subscription returned by subscribe is dropped here, so callers only see the two
     * callbacks; both run on the main thread after the request has run on Schedulers.io().
     */
    private <T> void subscribe(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    private void initHttpClient() {
        // The null check keeps a second call from replacing the client. Level.BODY makes the
        // interceptor log request and response lines, headers and bodies through NetLogger.
        if (httpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetLogger.getInstance());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        }
    }

    /**
     * Package-private sink used by NetLogger, so all HTTP log output lands in Logcat at error
     * level under the tag API-NET.
     */
    static void logError(String error) {
        Log.e("API-NET", error);
    }

    /**
     * 检查版本号
     */
    public void checkVersion(int versionCode, String channel,
            Action1<VersionCheckResponse> onNext, Action1<Throwable> onError) {
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", versionCode);
        // versionType is fixed at 2; only versionCode and channel come from the caller.
        map.put("versionType", 2);
        map.put("channel", channel);
        // Each request body is a JSON object with these three keys, such as versionCode 12,
        // versionType 2 and a channel string, carried in the single form field data declared in
        // ApiService.
        String param = new Gson().toJson(map);
        subscribe(apiService.checkVersion(param), onNext, onError);
    }

    /**
     * 发送验证码
     */
    public void sendCode(String enc_phone, String enc_code, String imgCodeId, String verifyType,
            Action1<SmsCodeResponse> onNext, Action1<Throwable> onError) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", enc_phone);
        map.put("code", enc_code);
        map.put("imgCodeId", imgCodeId);//图形验证码
        map.put("verifyType", verifyType);
        String param = new Gson().toJson(map);
        subscribe(apiService.sendCode(param), onNext, onError);
    }

    /**
     * 按分类和额度获取列表
     */
    public void getCreditListByClassifyId(@Nullable String classifyId,@Nullable String minCreditAmount,
            @Nullable String maxCreditAmount, Action1<Bean_MarketItem> onNext, Action1<Throwable> onError) {
        Map<String, Object> map = new HashMap<>();
        // With Gson's default settings, keys whose value is null are left out of the JSON, so a
        // null classifyId or amount drops that filter from the request.
        map.put("classifyId", classifyId);
        map.put("minAmount", minCreditAmount);
        map.put("maxAmount", maxCreditAmount);
        String param = new Gson().toJson(map);
        subscribe(apiService.getCreditListByClassifyId(param), onNext, onError);
    }




    /**
     * 获取浏览记录列表
     */
    public void getCreditListByBrowse(String phone,
            Action1<Bean_MarketItem> onNext, Action1<Throwable> onError) {
        // Builds the one-key JSON object by hand with String.format instead of through a Gson map;
        // the phone value is placed between the quotes exactly as given.
        String params = String.format("{\"phone\":\"%s\"}",phone);
        subscribe(apiService.getCreditListByBrowse(params), onNext, onError);
    }


    /**
     * 获取分类列表
     */
    public void getClassifyList(Action1<ClassResponse> onNext, Action1<Throwable> onError) {
        subscribe(apiService.getClassifyList(), onNext, onError);
    }

    /**
     * 获取文章列表
     */
    public void getArticleList(short recommendState, short essenceState,
            int startIndex, int length
            , Action1<ArticleListResponse> onNext, Action1<Throwable> onError) {
        Map<String, Object> map = new HashMap<>();
        // 仅当状态为 2 时才传递推荐/精华条件

        if (recommendState == 2)
            map.put("recommendState", recommendState);
        if (essenceState == 2)
            map.put("essenceState", essenceState);

        // Example: recommendState 1, essenceState 2, startIndex 0 and length 10 give the keys
        // essenceState, startIndex and length, with recommendState left out.
        map.put("startIndex", startIndex);
        map.put("length", length);
        String param = new Gson().toJson(map);
        subscribe(apiService.getArticleList(param), onNext, onError);
    }


    /**
     * 添加用户信息
     */
    public void addUserInfo(String phone, String code,
            String channel
            , Action1<Bean_UserInfo> onNext, Action1<Throwable> onError) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // The channel argument is sent under the key channelName, while checkVersion sends its
        // channel under the key channel.
        map.put("channelName", channel);
        String param = new Gson().toJson(map);
        subscribe(apiService.addUserInfo(param), onNext, onError);
    }

    /**
     * 获取文章详情
     */
    public void getArticleDetail(String articleId, Action1<ArticleResponse> onNext, Action1<Throwable> onError) {
        String params = String.format("{\"articleId\":\"%s\"}", articleId);
        subscribe(apiService.getArticleDetail(params), onNext, onError);
    }

    /**
     * 获取图片验证码
     */
    public void getImgCode(Action1<CaptchaResponse> onNext, Action1<Throwable> onError) {
        // Takes no request parameters, so this endpoint is a bare POST with no form body.
        subscribe(apiService.getImgCode(), onNext, onError);
    }

    /**
     * 获取用户信息详情
     */
    public void getUserInfoDetail(String phone, Action1<Bean_UserInfo> onNext, Action1<Throwable> onError) {
        String params = String.format("{\"phone\":\"%s\"}", phone);
        subscribe(apiService.getUserInfoDetail(params), onNext, onError);
    }
}
