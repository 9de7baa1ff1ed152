package com.welmeren.shoppingguide.page.index.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.shoppingguide.model.response.ResponseData;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePickGoods;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页精选页：服务器的首页模块和精选商品
 */
public class HomePickFragment extends BaseChildFragment {

    private final Action1<Throwable> logError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.log("HomePickFragment--HTTP_ERROR-->" + throwable);
        }
    };

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final RecHomePickAdapter adapter = new RecHomePickAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("modules/modules"));
        params.put("page_name", RequestParams.encode("home"));
        ApiClient.getService("http://mapi.shop.example/")
                .getHomeModules(RequestParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomePageModulesBean>>() {
                    @Override
                    public void call(ResponseData<HomePageModulesBean> response) {
                        if (response.getStatus() == 0) {
                            adapter.setModules(response.getData().getModules());
                        }
                    }
                }, logError);

        params.remove("page_name");
        params.put("r", RequestParams.encode("home/pick-goods"));
        ApiClient.getService("http://mapi.shop.example/")
                .getPickGoods(RequestParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomePickGoods>>() {
                    @Override
                    public void call(ResponseData<HomePickGoods> response) {
                        if (response.getStatus() == 0) {
                            adapter.setPickGoods(response.getData());
                        }
                    }
                }, logError);
    }
}
