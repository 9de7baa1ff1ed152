package com.welmeren.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.goods.GoodsListFragment;
import com.welmeren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welmeren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

import java.util.HashMap;

/**
 * 首页分类页：该分类的商品，按排序栏选择的方式排序，上拉加载下一页
 */
public class HomeCategoryFragment extends GoodsListFragment implements HomeLayoutViews {

    public static HomeCategoryFragment newInstance(HashMap<String, String> params) {
        return withParams(new HomeCategoryFragment(), params);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSwipeToLoadLayout().setRefreshEnabled(false);
        getSwipeToLoadLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(new Runnable() {
                    @Override
                    public void run() {
                        getSwipeToLoadLayout().setLoadingMore(false);
                    }
                });
            }
        });
        getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String order) {
                setParam("order", order);
            }
        });
    }

    @Override
    protected RecyclerView getListView() {
        return getRecyclerView();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public String getPageTag() {
        return getParams().get("cid");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return (GoodsListOrderByView) rootView.findViewById(R.id.goods_list_order_by);
    }

    // 这一页没有的区域

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return null;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return null;
    }

    @Override
    public LinearLayout getTitleLayout() {
        return null;
    }

    @Override
    public TextView getTitleText() {
        return null;
    }

    @Override
    public TextView getSubtitleText() {
        return null;
    }

    @Override
    public LinearLayout getFootLayout() {
        return null;
    }

    @Override
    public LinearLayout getEmptyLayout() {
        return null;
    }

    @Override
    public LinearLayout getFilterLayout() {
        return null;
    }

    @Override
    public Button getErrorReloadButton() {
        return null;
    }

    @Override
    public View getDividerView() {
        return null;
    }
}
