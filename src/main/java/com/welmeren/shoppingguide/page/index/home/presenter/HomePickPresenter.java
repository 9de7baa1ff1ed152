/*
 * loadData installs a RecHomePickAdapter in the list, then sends two independent requests, one for
 * page modules and one for pick goods. Each success feeds its own setter on that same adapter, so
 * the two parts may arrive in either order. Both failures go to one shared handler that only logs.
 */
package com.welmeren.shoppingguide.page.index.home.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welmeren.shoppingguide.model.response.ResponseData;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.index.home.HomeListViews;
import com.welmeren.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePickGoods;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页精选页：服务器的首页模块和精选商品
 */
public class HomePickPresenter {

    private final HomeListViews view;

    /**
     * Shared by both requests; it only logs, so a failed request leaves that part of the adapter
     * unfilled and shows no error UI.
     */
    private final Action1<Throwable> logError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.log("HomePickPresenter--HTTP_ERROR-->" + throwable);
        }
    };

    public HomePickPresenter(HomeListViews view) {
        this.view = view;
    }

    public void loadData() {
        // The layout manager and adapter are installed before the requests so both callbacks have
        // a target; each call to loadData replaces the adapter.
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        final RecHomePickAdapter adapter = new RecHomePickAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);

        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("modules/modules"));
        // Tells the modules route which page's modules to return, here "home".
        params.put("page_name", RequestParams.encode("home"));
        ApiClient.getService("https://mapi.shop.example/")
                .getHomeModules(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomePageModulesBean>>() {
                    @Override
                    public void call(ResponseData<HomePageModulesBean> response) {
                        // A non-zero status is dropped silently.
                        if (response.getStatus() == 0) {
                            adapter.setModules(response.getData().getModules());
                        }
                    }
                }, logError);

        // The same map is reused: page_name is removed and "r" is overwritten, so this map then
        // holds only the pick-goods route.
        params.remove("page_name");
        params.put("r", RequestParams.encode("home/pick-goods"));
        ApiClient.getService("https://mapi.shop.example/")
                .getPickGoods(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomePickGoods>>() {
                    @Override
                    public void call(ResponseData<HomePickGoods> response) {
                        // As with modules, a non-zero status leaves the adapter without pick
                        // goods.
                        if (response.getStatus() == 0) {
                            adapter.setPickGoods(response.getData());
                        }
                    }
                }, logError);
    }
}
