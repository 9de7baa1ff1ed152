/*
 * Fetches the category list from the server when the view is set up, then shows the categories as
 * vertical tabs beside one child GoodsListFragment that lists goods. The first category's cid
 * seeds the child fragment. Selecting a tab only changes that same child's "cid" parameter; no new
 * fragment is created. The request subscription is kept in a field so onDestroyView can cancel it.
 */
package com.welmeren.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.model.db.Today_Classify;
import com.welmeren.shoppingguide.model.response.ResponseData;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.goods.GoodsListFragment;
import com.welmeren.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabAdapter;
import com.welmeren.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 分类 Fragment：左侧一级分类标签，右侧所选分类的商品
 */
public class IndexCategoryPro1Fg extends BaseChildFragment {

    private VerticalTabLayout tabLayout;
    private GoodsListFragment goodsFragment;
    /**
     * Assigned in initViews and unsubscribed in onDestroyView, so a response that arrives late
     * cannot reach setCategories after the view is torn down.
     */
    private Subscription categoriesRequest;

    public static IndexCategoryPro1Fg newInstance() {
        return new IndexCategoryPro1Fg();
    }

    /**
     * Returns false for every key code and event.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category, container, false);
    }

    @Override
    protected void initViews() {
        isPrepared = true;
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.vertical_tab_category);
        Map<String, Object> params = new HashMap<String, Object>();
        // The endpoint is chosen by the encoded route under key "r"; buildParams turns this map
        // into the final request parameters using the host activity.
        params.put("r", RequestParams.encode("home/categories"));
        // The network call runs on the IO scheduler, and results come back on the main thread
        // because the callbacks touch views and fragment transactions.
        categoriesRequest = ApiClient.getService("https://mapi.shop.example/")
                .getHomeCategories(RequestParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // A non-zero status or an empty list leaves the tabs empty with no error
                        // shown; the size check also keeps setCategories from reading index 0 of
                        // an empty list.
                        if (response.getStatus() == 0 && response.getData().size() > 0) {
                            setCategories(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; no retry or error view is offered.
                        LogUtil.log("IndexCategoryPro1Fg-home/categories--HTTP_ERROR-->" + throwable);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        categoriesRequest.unsubscribe();
    }

    /**
     * Requires a non-empty list. It builds the goods fragment for the first category and binds an
     * adapter whose tabs all drive that single fragment.
     */
    private void setCategories(final List<Today_Classify> categories) {
        HashMap<String, String> goodsParams = new HashMap<String, String>();
        goodsParams.put("cid", categories.get(0).getCid());
        goodsFragment = GoodsListFragment.newInstance(goodsParams);
        // replace swaps out any goods fragment already in the container; commitAllowingStateLoss
        // avoids the exception a plain commit throws if the response arrives after the activity
        // saved its state.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_category_goods, goodsFragment).commitAllowingStateLoss();
        tabLayout.setTabAdapter(new VerticalTabAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public VerticalTabLayout.TabProperty getTabProperty(int position) {
                return new VerticalTabLayout.TabProperty(categories.get(position).getName());
            }

            @Override
            public VerticalTabLayout.OnTabSelectedListener getTabListener(int position) {
                return new VerticalTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        // The goodsFragment field is read when the tab is clicked, so it targets
                        // the latest fragment made by setCategories; tapping tab 2, for example,
                        // sets cid to categories.get(2).getCid(). The callback's position
                        // parameter hides the adapter's one.
                        goodsFragment.setParam("cid", categories.get(position).getCid());
                    }
                };
            }

            @Override
            public int getItemHeight(int position) {
                return 0;
            }

            @Override
            public int getTabWeight(int position) {
                return 0;
            }
        });
    }
}
