package com.welmeren.shoppingguide.page.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.shoppingguide.model.response.ResponseGoodsList;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品列表页：按参数（cid、max_price、keyword 等）从服务器加载 goods/list
 */
public class GoodsListFragment extends BaseChildFragment {

    private GoodsListAdapter adapter;

    public static GoodsListFragment newInstance(HashMap<String, String> params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        reload(null);
    }

    /**
     * 重新加载第一页，完成（成功或失败）后执行 onLoaded
     */
    @SuppressWarnings("unchecked")
    public void reload(final Runnable onLoaded) {
        Map<String, Object> params = new HashMap<String, Object>((HashMap<String, String>) getArguments().getSerializable("params"));
        params.put("r", RequestParams.encode("goods/list"));
        params.put("page", RequestParams.encode("1"));
        ApiClient.getService("http://mapi.shop.example/")
                .getGoodsList(RequestParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        if (response.getStatus() == 0) {
                            adapter.setGoods(response.getData());
                        }
                        if (onLoaded != null) {
                            onLoaded.run();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("GoodsListFragment-goods/list--HTTP_ERROR-->" + throwable);
                        if (onLoaded != null) {
                            onLoaded.run();
                        }
                    }
                });
    }
}
