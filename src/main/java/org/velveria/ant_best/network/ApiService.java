/*
 * Declares the shop endpoints as Retrofit methods returning RxJava Observables, so the Retrofit
 * instance needs an Rx call adapter. With it, each request is sent when the Observable is
 * subscribed, not when the method is called. Calls with parameters are form posts with one field,
 * data; calls tied to a session also take the Cookie header.
 */
package org.velveria.ant_best.network;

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
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.bean.Bean_ABUserInfo;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The shop's API, for Retrofit. Parameters go as one JSON text in the form field "data"; the
 * session ("SESSION=...") goes as the Cookie header. Paths are relative to the base URL.
 */
public interface ApiService {

    /**
     * The JSON text is URL-encoded into the body, e.g. {"a":1} goes as data=%7B%22a%22%3A1%7D.
     * There is no Cookie header, so it works before login.
     */
    @FormUrlEncoded
    @POST("getGoodList")
    Observable<Bean_ABGoodList> getGoodList(@Field("data") String json);

    @FormUrlEncoded
    @POST("getGoodComments")
    Observable<Bean_ABCommentList> getGoodComments(@Field("data") String json);

    @FormUrlEncoded
    @POST("getGoodDetail")
    Observable<Bean_ABGoodDetail> getGoodDetail(@Field("data") String json);

    /**
     * authorization is sent verbatim as the Cookie header, so the caller must pass it already in
     * the SESSION=... form; Retrofit skips the header when it is null.
     */
    @FormUrlEncoded
    @POST("getOrderList")
    Observable<Bean_ABOrderList> getOrderList(@Header("Cookie") String authorization, @Field("data") String json);

    @FormUrlEncoded
    @POST("getMessages")
    Observable<Bean_ABMsg> getMessages(@Header("Cookie") String authorization, @Field("data") String json);

    @FormUrlEncoded
    @POST("updateOrderStatus")
    Observable<Bean_ABResultWithoutData> updateOrderStatus(@Header("Cookie") String authorization, @Field("data") String json);

    @FormUrlEncoded
    @POST("updateAddress")
    Observable<Bean_ABResultWithoutData> updateAddress(@Header("Cookie") String authorization, @Field("data") String json);

    @FormUrlEncoded
    @POST("getOrderDetail")
    Observable<Bean_ABOrderDetail> getOrderDetail(@Header("Cookie") String authorization, @Field("data") String json);

    /**
     * This is form-encoded like the rest, so whatever is uploaded must travel inside the data
     * text, not as a multipart part.
     */
    @FormUrlEncoded
    @POST("uploadPic")
    Observable<Bean_ABResultWithoutData> uploadPic(@Header("Cookie") String authorization, @Field("data") String json);

    @FormUrlEncoded
    @POST("addAddress")
    Observable<Bean_ABResultWithoutData> addAddress(@Header("Cookie") String authorization, @Field("data") String json);

    /**
     * register, sendSms, verifyCode and resetPassword carry no Cookie header, so they can run
     * without a session.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<Bean_ABResultWithoutData> register(@Field("data") String json);

    @FormUrlEncoded
    @POST("sendSms")
    Observable<Bean_ABResultWithoutData> sendSms(@Field("data") String json);

    @FormUrlEncoded
    @POST("submitForm")
    Observable<Bean_ABResultWithoutData> submitForm(@Header("Cookie") String authorization, @Field("data") String json);

    /**
     * Returns Bean_ABPay, whose resultData holds the orderStr for the payment step.
     */
    @FormUrlEncoded
    @POST("createOrder")
    Observable<Bean_ABPay> createOrder(@Header("Cookie") String authorization, @Field("data") String json);

    @POST("getUserInfo")
    Observable<Bean_ABUserInfo> getUserInfo(@Header("Cookie") String authorization);

    /**
     * Takes neither a session nor parameters.
     */
    @POST("getClassIds")
    Observable<Bean_ABClassId> getClassIds();

    @FormUrlEncoded
    @POST("getOrderTraces")
    Observable<Bean_ABOrderTraces> getOrderTraces(@Header("Cookie") String authorization, @Field("data") String json);

    @FormUrlEncoded
    @POST("resetPassword")
    Observable<Bean_ABResultWithoutData> resetPassword(@Field("data") String json);

    /**
     * The whole response, so that the session cookie can be read from its Set-Cookie header.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<Bean_ABResultWithoutData>> login(@Field("data") String json);

    /**
     * Has no body; resultData of the answer may be null when the user has no address.
     */
    @POST("getAddressList")
    Observable<Bean_ABAddressList> getAddressList(@Header("Cookie") String authorization);

    @POST("getBanners")
    Observable<Bean_ABBanner> getBanners();

    /**
     * A session-bound form post whose answer carries only resultCode and resultMsg.
     */
    @FormUrlEncoded
    @POST("setDefaultAddress")
    Observable<Bean_ABResultWithoutData> setDefaultAddress(@Header("Cookie") String authorization, @Field("data") String json);

    @FormUrlEncoded
    @POST("verifyCode")
    Observable<Bean_ABResultWithoutData> verifyCode(@Field("data") String json);

    @FormUrlEncoded
    @POST("feedback")
    Observable<Bean_ABResultWithoutData> feedback(@Header("Cookie") String authorization, @Field("data") String json);
}
