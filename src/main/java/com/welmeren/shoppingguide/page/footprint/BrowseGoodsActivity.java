/*
 * Screen listing recently browsed goods for this device. Every onResume posts goods/footprint with
 * only the device imei, so the list refreshes each time the screen comes back into view. A
 * status-0 reply builds a fresh adapter over the returned list and toggles the empty-text view. A
 * non-zero status or a network error leaves whatever was shown before, and errors are only logged.
 */
package com.welmeren.shoppingguide.page.footprint;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.model.response.ResponseData;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.footprint.bean.FootGoodsServer;
import com.welmeren.shoppingguide.page.goods.GoodsListAdapter;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.welmeren.shoppingguide.util.common.DeviceInfo;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 文件描述：足迹，最近浏览的商品在前
 */
public class BrowseGoodsActivity extends BaseIndexActivity {

    private RecyclerView recyclerGoods;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recyclerGoods = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        // Set once here; only the adapter is replaced on each reply.
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void setupListeners() {
    }

    @Override
    protected void onResume() {
        // Requests here rather than in initViews, so returning from another screen reloads the
        // footprints.
        super.onResume();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("r", RequestParams.encode("goods/footprint"));
        // No user id is sent, so footprints follow the device rather than the account.
        params.put("imei", RequestParams.encode(DeviceInfo.getInstance().init(this).getImei()));
        ApiClient.getService("https://mapi.shop.example/")
                .getFootprints(RequestParams.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<FootGoodsServer>>>() {
                    @Override
                    public void call(ResponseData<List<FootGoodsServer>> response) {
                        if (response.getStatus() == 0) {
                            showGoods(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("BrowseGoodsActivity-goods/footprint--HTTP_ERROR-->" + throwable);
                    }
                });
    }

    private void showGoods(final List<FootGoodsServer> goods) {
        // An empty list shows the empty text, while the RecyclerView keeps an adapter with zero
        // rows.
        findViewById(R.id.tv_browse_goods_empty).setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        // Each reply gets a new adapter that holds the list it was given, so the rows from an
        // older reply are dropped when the next one arrives.
        recyclerGoods.setAdapter(new RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder>() {
            @Override
            public GoodsListAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return GoodsListAdapter.createHolder(BrowseGoodsActivity.this, parent);
            }

            @Override
            public void onBindViewHolder(GoodsListAdapter.GoodsViewHolder holder, int position) {
                FootGoodsServer bean = goods.get(position);
                // Footprint items expose their picture as image, which is passed where the shared
                // row expects a picture.
                GoodsListAdapter.bind(BrowseGoodsActivity.this, holder, bean.getId(), bean.getTitle(), bean.getImage(), bean.getPrice());
            }

            @Override
            public int getItemCount() {
                return goods.size();
            }
        });
    }
}
