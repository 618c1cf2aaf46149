/*
 * Declares the ten POST endpoints that ApiClient calls through Retrofit, each returning an RxJava
 * Observable of the parsed response model. Eight are form-encoded with a single field named data,
 * which carries a JSON string built by ApiClient. getImgCode and getClassifyList take no arguments
 * and send no form body.
 */
package com.dorrivan.doc_xynn.net;

import com.dorrivan.doc_xynn.model.ArticleListResponse;
import com.dorrivan.doc_xynn.model.ArticleResponse;
import org.velveria.bean.Bean_UserInfo;
import com.dorrivan.doc_xynn.model.CaptchaResponse;
import com.dorrivan.doc_xynn.model.ClassResponse;
import org.velveria.bean.Bean_MarketItem;
import com.dorrivan.doc_xynn.model.SmsCodeResponse;
import com.dorrivan.doc_xynn.model.VersionCheckResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Interface for restful API, using Retrofit
 */
public interface ApiService {

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/doctor/appSystem/sendCode")
    Observable<SmsCodeResponse> sendCode(@Field("data") String param);

    @FormUrlEncoded
    @POST("/doctor/appUserInfo/addUserInfo")
    Observable<Bean_UserInfo> addUserInfo(@Field("data") String param);

    @FormUrlEncoded
    @POST("/doctor/appSystem/checkVersion")
    Observable<VersionCheckResponse> checkVersion(@Field("data") String param);

    @FormUrlEncoded
    @POST("/doctor/article/getArticleList")
    Observable<ArticleListResponse> getArticleList(@Field("data") String param);

    @FormUrlEncoded
    @POST("/doctor/article/getArticleDetail")
    Observable<ArticleResponse> getArticleDetail(@Field("data") String param);


    @POST("/doctor/appSystem/getImgCode")
    Observable<CaptchaResponse> getImgCode();

    @FormUrlEncoded
    @POST("/doctor/appUserInfo/getUserInfoDetail")
    Observable<Bean_UserInfo> getUserInfoDetail(@Field("data") String param);

    @FormUrlEncoded
    @POST("doctor/appCredit/getCreditListByClassifyId")
    Observable<Bean_MarketItem> getCreditListByClassifyId(@Field("data") String param);

    @POST("/doctor/appCredit/getClassifyList")
    Observable<ClassResponse> getClassifyList();

    @FormUrlEncoded
    @POST("/doctor/appCredit/getCreditListByBrowse")
    Observable<Bean_MarketItem> getCreditListByBrowse(@Field("data") String param);


}
