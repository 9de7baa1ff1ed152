/*
 * Retrofit declaration of the server calls used across the app. Every method posts a form-encoded
 * body to the same relative path "api", under whatever base URL ApiClient.getService is given,
 * with all fields taken from one string map. Callers put the route in field r, so the methods
 * differ only in how the reply body is typed. Each returns an RxJava 1 Observable that sends the
 * request when subscribed.
 */
package com.welmeren.shoppingguide.network;

import com.welmeren.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.welmeren.shoppingguide.model.db.App_Config;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;
import com.welmeren.shoppingguide.model.db.Today_Classify;
import com.welmeren.shoppingguide.model.AdPopularizeListBean;
import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welmeren.shoppingguide.model.response.ResponseAdPopularize;
import com.welmeren.shoppingguide.model.response.ResponseAppUpdate;
import com.welmeren.shoppingguide.model.response.ResponseBaiDu;
import com.welmeren.shoppingguide.model.response.ResponseData;
import com.welmeren.shoppingguide.model.response.ResponseGoodsDetail;
import com.welmeren.shoppingguide.model.response.ResponseMessage;
import com.welmeren.shoppingguide.page.footprint.bean.FootGoodsServer;
import com.welmeren.shoppingguide.page.index.editor.bean.ResponseEditorSay;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePickGoods;
import com.welmeren.shoppingguide.page.index.home.bean.ResponsePageConfig;
import com.welmeren.shoppingguide.page.personal.register.bean.ResponseUserCenter;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 服务器接口，按参数 r 区分路由
 */
public interface ApiService {

    /**
     * Since the URL is shared, a map whose r names a different route still reaches the server, but
     * its reply is parsed into this method's type.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseMessage> userVisit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponsePageConfig> getModules(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseAdPopularize> getAdPopularize(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseBaiDu> getBaiduAppKey(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseUserCenter> requestUserCenter(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseAppUpdate> checkUpdate(@FieldMap Map<String, String> params);

    /**
     * Same signature and reply type as getHomeCategories; only the r value placed in the map tells
     * the two requests apart.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<List<Today_Classify>>> getNineCategories(@FieldMap Map<String, String> params);

    /**
     * Used by the goods list for goods/list and by the favorites screen for collect/list and
     * collect/delete; all three replies are read as a list of NormGoodsBean.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<List<NormGoodsBean>>> getGoodsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<DdqNewDataBean>> getDdqRounds(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseEditorSay> getEditorPage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getSearchWords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<App_Config>> getAppConfig(@FieldMap Map<String, String> params);

    /**
     * getGoodsDetail and collectGoods share ResponseGoodsDetail, so the detail screen handles both
     * replies with one subscriber that redraws the goods and its collect state.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseGoodsDetail> getGoodsDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseGoodsDetail> collectGoods(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<List<Today_Classify>>> getHomeCategories(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<HomePageModulesBean>> getHomeModules(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<HomePickGoods>> getPickGoods(@FieldMap Map<String, String> params);

    /**
     * Unlike getAdPopularize, the reply data here is a single AdPopularizeListBean rather than an
     * envelope with a list.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<AdPopularizeListBean>> getFloatAd(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("api")
    Observable<ResponseData<List<FootGoodsServer>>> getFootprints(@FieldMap Map<String, String> params);
}
