/*
 * Paged goods list driven by goods/list. The request fields come from the params map in the
 * fragment arguments, plus r and page added on each call. reload fetches page 1 and replaces the
 * adapter's goods. loadMore fetches the page after the last one applied and appends it, and
 * loadingMore stops a second next-page request while one is pending. Each reload bumps reloads;
 * replies carrying an earlier count are neither applied nor reported to onPageLoaded, though their
 * onLoaded still runs.
 */
package com.welmeren.shoppingguide.page.goods;

import com.welmeren.shoppingguide.model.response.ResponseData;
import java.util.List;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
    /**
     * Last page applied to the adapter; it only moves on a successful, current reply.
     */
    private int page = 1;
    private boolean loadingMore;
    /** 重新加载的次数：之前的请求晚到的回复不再改动列表 */
    private int reloads;

    public static GoodsListFragment newInstance(HashMap<String, String> params) {
        return withParams(new GoodsListFragment(), params);
    }

    /**
     * Generic so subclasses can be created with their own type and the same params storage.
     */
    protected static <T extends GoodsListFragment> T withParams(T fragment, HashMap<String, String> params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getListView casts rootView, so a subclass that inflates a different root has to override
        // getListView as well.
        rootView = new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = getListView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部时加载下一页
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore(null);
                }
            }
        });
        // Loads the first page as soon as the list is set up.
        reload(null);
    }

    protected RecyclerView getListView() {
        return (RecyclerView) rootView;
    }

    @SuppressWarnings("unchecked")
    protected HashMap<String, String> getParams() {
        return (HashMap<String, String>) getArguments().getSerializable("params");
    }

    /**
     * 设置一个 goods/list 参数（如排序 order）并重新加载
     */
    public void setParam(String key, String value) {
        getParams().put(key, value);
        reload(null);
    }

    /**
     * 重新加载第一页，完成（成功或失败）后执行 onLoaded
     */
    public void reload(Runnable onLoaded) {
        // Bumped before load captures it, so the new request carries the new count. With reloads
        // at 2 and a page-3 request pending, a reload makes it 3; the page-3 reply then sees 2 !=
        // 3 and is not applied.
        reloads++;
        load(1, onLoaded);
    }

    /**
     * 加载下一页，接在已有商品后面
     */
    public void loadMore(Runnable onLoaded) {
        // 下一页还在加载时不再请求
        if (!loadingMore) {
            loadingMore = true;
            // With page 2 applied, this asks for page 3.
            load(page + 1, onLoaded);
        } else if (onLoaded != null) {
            // Still calls back when refused, so a caller waiting on onLoaded is not left hanging.
            onLoaded.run();
        }
    }

    /**
     * 一页加载完成，goods 为 null 表示加载失败
     */
    protected void onPageLoaded(int page, List<NormGoodsBean> goods) {
    }

    /**
     * 一页的回复到达（goods 为 null 表示失败）：下一页可以再请求，通知页面（之后又重新加载过时不通知），执行 onLoaded
     */
    private void onReply(int page, boolean current, List<NormGoodsBean> goods, Runnable onLoaded) {
        // Only next-page replies clear loadingMore, stale ones included; a page-1 reply leaves a
        // pending loadMore flagged.
        if (page > 1) {
            loadingMore = false;
        }
        if (current) {
            onPageLoaded(page, goods);
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    private void load(final int page, final Runnable onLoaded) {
        // Generation this request belongs to, compared with reloads when the reply arrives.
        final int reload = reloads;
        // Copied so that r and page are never written into the arguments map.
        Map<String, Object> params = new HashMap<String, Object>(getParams());
        params.put("r", RequestParams.encode("goods/list"));
        params.put("page", RequestParams.encode("" + page));
        ApiClient.getService("https://mapi.shop.example/")
                .getGoodsList(RequestParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        boolean current = reload == reloads;
                        if (response.getStatus() == 0 && current) {
                            if (page == 1) {
                                adapter.setGoods(response.getData());
                            } else {
                                adapter.addGoods(response.getData());
                            }
                            // A failed or stale next page leaves page unchanged, so the next
                            // loadMore asks for the same page again.
                            GoodsListFragment.this.page = page;
                        }
                        // Goods are passed only on status 0; otherwise null tells onPageLoaded
                        // that the page failed.
                        onReply(page, current, response.getStatus() == 0 ? response.getData() : null, onLoaded);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("GoodsListFragment-goods/list--HTTP_ERROR-->" + throwable);
                        onReply(page, reload == reloads, null, onLoaded);
                    }
                });
    }
}
