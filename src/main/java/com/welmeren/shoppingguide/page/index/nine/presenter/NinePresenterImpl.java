/*
 * loadData fetches categories and builds one pager page per category, each with its cid and a
 * max_price of "9.9". It binds both the tab layout and a horizontal top navigation to the same
 * ViewPager. refreshData starts a full load when the pager has no adapter yet; otherwise it asks
 * the current page to reload and stops the spinner when that finishes. loadType is passed on to
 * the retry button so a retry repeats the same kind of load.
 */
package com.welmeren.shoppingguide.page.index.nine.presenter;

import com.welmeren.shoppingguide.model.response.ResponseData;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.welmeren.shoppingguide.model.db.Today_Classify;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.goods.GoodsListFragment;
import com.welmeren.shoppingguide.page.goods.GoodsPagerAdapter;
import com.welmeren.shoppingguide.page.index.nine.IndexNineView;
import com.welmeren.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NinePresenterImpl implements NinePresenter {

    private IndexNineView view;

    public NinePresenterImpl(IndexNineView view) {
        this.view = view;
    }

    /**
     * 加载九块九分类：顶部导航、Tab 和每个分类一页（9.9元及以下）的商品
     */
    @Override
    public void loadData(final int loadType) {
        // Clears any earlier error and shows loading before each request, including retries.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("nine/categories"));
        ApiClient.getService("https://mapi.shop.example/")
                .getNineCategories(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // 页面已被替换（视图已解绑）时丢弃它的回复
                        if (view.getErrorReloadLayout() == null) {
                            return;
                        }
                        if (response.getStatus() == 0) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            showCategories(response.getData());
                        } else {
                            showError(loadType);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("NinePresenterImpl-nine/categories--HTTP_ERROR-->" + throwable);
                        if (view.getErrorReloadLayout() != null) {
                            showError(loadType);
                        }
                    }
                });
    }

    private void showCategories(List<Today_Classify> categories) {
        List<String> titles = new ArrayList<>();
        List<HashMap<String, String>> pages = new ArrayList<>();
        for (Today_Classify category : categories) {
            titles.add(category.getName());
            HashMap<String, String> page = new HashMap<>();
            page.put("cid", category.getCid());
            // Every page gets the same price cap; only cid differs between pages.
            page.put("max_price", "9.9");
            pages.add(page);
        }
        ViewPager viewPager = view.getViewPager();
        // refreshData later casts these pages to GoodsListFragment, so the adapter's pages must be
        // of that type.
        viewPager.setAdapter(new GoodsPagerAdapter(view.getPageFragmentManager(), titles, pages));
        view.getTabLayout().setViewPager(viewPager);
        view.getTopNavigation().setLayoutManager(new LinearLayoutManager(view.getHostActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        // The top navigation gets the same titles and pager as the tab layout.
        view.getTopNavigation().setAdapter(new NineNavigationAdapter(titles, viewPager));
    }

    /**
     * Keeps loadType so the reload button repeats the load with the same type.
     */
    private void showError(final int loadType) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(loadType);
            }
        });
    }

    /**
     * 下拉刷新：重新加载当前商品页，完成后停止刷新
     */
    @Override
    public void refreshData() {
        ViewPager viewPager = view.getViewPager();
        // No adapter means categories have never been shown (the first load failed or is still
        // pending), so the spinner stops at once and a full load with type 70002 starts.
        if (viewPager.getAdapter() == null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            loadData(70002);
            return;
        }
        // The cast requires the page at the current position to be a GoodsListFragment.
        GoodsListFragment page = (GoodsListFragment) viewPager.getAdapter()
                .instantiateItem(viewPager, viewPager.getCurrentItem());
        // The spinner stops only when the page's reload calls this Runnable.
        page.reload(new Runnable() {
            @Override
            public void run() {
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }
}
