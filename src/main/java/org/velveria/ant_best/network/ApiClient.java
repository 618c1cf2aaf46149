/*
 * A process-wide singleton that builds one Retrofit ApiService over one OkHttpClient and offers
 * one method per remote operation. Most methods pack their arguments into a map, serialize it with
 * Gson into a JSON string, and pass that string, plus the caller's authorization value where
 * needed, to the matching service call. Each resulting Observable goes through subscribe, which
 * runs the request on the IO scheduler and delivers either the ok or the fail callback on the
 * Android main thread. HTTP log lines flow from the interceptor through NetLogger back into
 * logError.
 */
package org.velveria.ant_best.network;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.velveria.ant_best.bean.Bean_ABAddressList;
import org.velveria.ant_best.bean.Bean_ABBanner;
import org.velveria.ant_best.bean.Bean_ABClassId;
import org.velveria.ant_best.bean.Bean_ABCommentList;
import org.velveria.ant_best.bean.Bean_ABGoodDetail;
import org.velveria.ant_best.bean.Bean_ABGoodList;
import org.velveria.ant_best.bean.Bean_ABMsg;
import org.velveria.ant_best.bean.Bean_ABOrderDetail;
import org.velveria.ant_best.bean.Bean_ABOrderList;
import org.velveria.ant_best.bean.Bean_ABOrderTraces;
import org.velveria.ant_best.bean.Bean_ABPay;
import org.velveria.ant_best.bean.Bean_ABReqOrderGood;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.bean.Bean_ABUserInfo;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApiClient {
    /**
     * Created eagerly when the class loads, so the constructor, and with it the HTTP client and
     * Retrofit setup, runs exactly once.
     */
    private static ApiClient instance = new ApiClient();

    private ApiService api;
    private OkHttpClient httpClient;

    private ApiClient() {
        // Must run before the Retrofit builder below, because client(httpClient) reads this field
        // and would otherwise get null.
        initHttpClient();
        api = new Retrofit.Builder().
                baseUrl("https://app.mall.example/fish/app/").
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                addConverterFactory(GsonConverterFactory.create()).
                client(httpClient).
                build().
                create(ApiService.class);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Only the network work moves to the IO scheduler; both callbacks run on the main thread, so
     * they may update views. Network, HTTP and JSON parsing failures all arrive at the error
     * callback.
     */
    private <T>void subscribe(Observable<T> observable, Action1<T> success, Action1<Throwable>error) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success, error
                );
    }

    private void initHttpClient() {
        // Only the constructor calls this, so the null check just keeps a second call from
        // replacing the client.
        if (httpClient == null) {
            HttpLoggingInterceptor log = new HttpLoggingInterceptor(NetLogger.getLogger());
            // BASIC logs the request line and the response code, size and time, but no headers or
            // bodies.
            log.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClient = new OkHttpClient.Builder().addInterceptor(log).build();
        }
    }

    /**
     * Each message is URL-decoded before it is logged, so "a%20b+c" is written as "a b c". UTF-8
     * is a charset every Java platform must support, so the catch is not reached in practice; a
     * malformed percent escape makes decode throw IllegalArgumentException, which is not caught
     * here.
     */
    static void logError(String msg) {
        try {
            Log.e("VACK-NET", URLDecoder.decode(msg, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages are zero-based with ten items each, so page 3 asks for startIndex 30 and length 10.
     */
    public void getGoodList(int page, int categoryId, String keyword, String city,
                            int priceOrder, int dateOrder, Action1<Bean_ABGoodList> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("startIndex", page * 10);
        data.put("length", 10);
        // 39 sends no category; without a keyword it asks for recommended goods
        if (categoryId != 39)
            data.put("categoryId", categoryId);
        else if (TextUtils.isEmpty(keyword))
            data.put("isRecommand", 2);
        // The keyword and city are put even when null; with Gson's default settings, null map
        // entries are left out of the JSON. With categoryId 39 and keyword "tea", neither
        // categoryId nor isRecommand is sent, so only the name filters the list.
        data.put("goodName", keyword);
        data.put("goodProduceArea", city);
        data.put("priceOrder", priceOrder);
        data.put("dateOrder", dateOrder);
        // A new Gson is built on each call; none is shared between methods.
        String json = new Gson().toJson(data);
        subscribe(api.getGoodList(json), ok, fail);
    }

    /**
     * Comments come twelve per page, so page 2 asks for startIndex 24.
     */
    public void getGoodComments(long goodId, int page, Action1<Bean_ABCommentList> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("goodId", goodId);
        data.put("length", 12);
        data.put("startIndex", 12 * page);
        String json = new Gson().toJson(data);
        subscribe(api.getGoodComments(json), ok, fail);
    }

    public void getGoodDetail(long goodId, Action1<Bean_ABGoodDetail> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("goodId", goodId);
        String json = new Gson().toJson(data);
        subscribe(api.getGoodDetail(json), ok, fail);
    }

    public void getOrderList(String authorization, int orderType, int page, Action1<Bean_ABOrderList> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        // An orderType of zero or less leaves out the status key, so the request carries no status
        // filter; positive values are sent unchanged.
        if (orderType > 0)
            data.put("status", orderType);
        data.put("length", 12);
        data.put("startIndex", 12 * page);
        String json = new Gson().toJson(data);
        subscribe(api.getOrderList(authorization, json), ok, fail);
    }

    public void getMessages(String authorization, int page, Action1<Bean_ABMsg> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("startIndex", page * 12);
        data.put("length", 12);
        String json = new Gson().toJson(data);
        subscribe(api.getMessages(authorization, json), ok, fail);
    }

    public void updateOrderStatus(String authorization, long orderId, int status, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        data.put("status", status);
        String json = new Gson().toJson(data);
        subscribe(api.updateOrderStatus(authorization, json), ok, fail);
    }

    /**
     * Sends the same fields as addAddress plus the addressId of the entry being changed.
     */
    public void updateAddress(String authorization, long addressId, String name, String phone, String addr, String district, int isDefault, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("addressId", addressId);
        data.put("receiveName", name);
        data.put("receivePhone", phone);
        data.put("receiveAddress", addr);
        data.put("district", district);
        data.put("isDefault", isDefault);
        String json = new Gson().toJson(data);
        subscribe(api.updateAddress(authorization, json), ok, fail);
    }

    public void getOrderDetail(String authorization, long orderId, Action1<Bean_ABOrderDetail> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        String json = new Gson().toJson(data);
        subscribe(api.getOrderDetail(authorization, json), ok, fail);
    }

    /**
     * Compression and Base64 encoding happen on the calling thread, before subscribe; only the
     * request itself runs on the IO scheduler.
     */
    public void uploadPic(String authorization, Bitmap pic, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        pic.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] byteImage = baos.toByteArray();
        // Base64.DEFAULT breaks the output into lines and ends it with a newline, and those
        // characters are part of the uploaded string.
        String encodedImage = Base64.encodeToString(byteImage, Base64.DEFAULT);
        Map<String, Object> data = new HashMap<>();
        data.put("base64Pic", encodedImage);
        String json = new Gson().toJson(data);
        subscribe(api.uploadPic(authorization, json), ok, fail);
    }

    public void addAddress(String authorization, String name, String phone, String addr, String district, int isDefault, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("receiveName", name);
        data.put("receivePhone", phone);
        data.put("receiveAddress", addr);
        data.put("district", district);
        data.put("isDefault", isDefault);
        String json = new Gson().toJson(data);
        subscribe(api.addAddress(authorization, json), ok, fail);
    }

    public void register(String phone, String password, String code, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("password", password);
        data.put("code", code);
        String json = new Gson().toJson(data);
        subscribe(api.register(json), ok, fail);
    }

    public void sendSms(String phone, String action, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("type", action);
        String json = new Gson().toJson(data);
        subscribe(api.sendSms(json), ok, fail);
    }

    /**
     * The caller's map is serialized as given, so its keys and values define the whole request
     * body.
     */
    public void submitForm(String authorization, HashMap<String, String> data, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        String json = new Gson().toJson(data);
        subscribe(api.submitForm(authorization, json), ok, fail);
    }

    public void createOrder(String authorization, List<Bean_ABReqOrderGood> goods, long addrId, String msg, Action1<Bean_ABPay> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        // Gson turns the goods list into a nested JSON array under "data", built from each bean's
        // fields.
        data.put("data", goods);
        data.put("addressId", addrId);
        // The message key is left out when msg is null or empty.
        if (!TextUtils.isEmpty(msg))
            data.put("message", msg);
        // platformType and payType are fixed here; callers cannot choose them.
        data.put("platformType", 1);
        data.put("payType", 2);
        String json = new Gson().toJson(data);
        subscribe(api.createOrder(authorization, json), ok, fail);
    }

    /**
     * No JSON body is built; only the authorization value goes to the service.
     */
    public void getUserInfo(String authorization, Action1<Bean_ABUserInfo> ok, Action1<Throwable> fail) {
        subscribe(api.getUserInfo(authorization), ok, fail);
    }

    public void getClassIds(Action1<Bean_ABClassId> ok, Action1<Throwable> fail) {
        subscribe(api.getClassIds(), ok, fail);
    }

    /**
     * Reuses the comments endpoint with startIndex 0 and length 1, so at most the newest-listed
     * first comment comes back.
     */
    public void getFirstComment(long goodId, Action1<Bean_ABCommentList> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("goodId", goodId);
        data.put("length", 1);
        data.put("startIndex", 0);
        String json = new Gson().toJson(data);
        subscribe(api.getGoodComments(json), ok, fail);
    }

    public void getOrderTraces(String authorization, long orderId, Action1<Bean_ABOrderTraces> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        String json = new Gson().toJson(data);
        subscribe(api.getOrderTraces(authorization, json), ok, fail);
    }

    /**
     * Both passwords are sent as given; they are not compared here.
     */
    public void resetPassword(String phone, String password, String againPassword, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("password", password);
        data.put("againPassword", againPassword);
        String json = new Gson().toJson(data);
        subscribe(api.resetPassword(json), ok, fail);
    }

    /**
     * Unlike the other methods, the ok callback receives the whole Retrofit Response, so the
     * caller can read the HTTP status and headers as well as the parsed body.
     */
    public void login(String phone, String password, Action1<Response<Bean_ABResultWithoutData>> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("password", password);
        String json = new Gson().toJson(data);
        subscribe(api.login(json), ok, fail);
    }

    public void getAddressList(String authorization, Action1<Bean_ABAddressList> ok, Action1<Throwable> fail) {
        subscribe(api.getAddressList(authorization), ok, fail);
    }

    public void getBanners(Action1<Bean_ABBanner> ok, Action1<Throwable> fail) {
        subscribe(api.getBanners(), ok, fail);
    }

    /**
     * The body holds only the addressId.
     */
    public void setDefaultAddress(String authorization, long addressId, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("addressId", addressId);
        String json = new Gson().toJson(data);
        subscribe(api.setDefaultAddress(authorization, json), ok, fail);
    }

    /**
     * Sends the phone and the code the user entered for checking.
     */
    public void verifyCode(String phone, String code, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        data.put("code", code);
        String json = new Gson().toJson(data);
        subscribe(api.verifyCode(json), ok, fail);
    }

    /**
     * The feedback text goes under the "content" key.
     */
    public void feedback(String authorization, String msg, Action1<Bean_ABResultWithoutData> ok, Action1<Throwable> fail) {
        Map<String, Object> data = new HashMap<>();
        data.put("content", msg);
        String json = new Gson().toJson(data);
        subscribe(api.feedback(authorization, json), ok, fail);
    }
}
