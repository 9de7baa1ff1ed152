/*
 * Goods list for one home category, built on GoodsListFragment's paging and parameter handling.
 * initViews turns off pull-to-refresh and makes pull-up call loadMore, whose callback stops the
 * spinner. It also maps order-bar changes to the "order" parameter and makes the error button hide
 * its layout and reload. onPageLoaded shows or hides the empty and error layouts based on the
 * first page's result. The HomeLayoutViews getters look up widgets in the inflated layout on every
 * call, and regions this page lacks return null.
 */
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
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesDataBean.NormGoodsBean;
import com.welmeren.shoppingguide.ui.widget.GoodsListOrderByView;
import com.welmeren.shoppingguide.ui.widget.recycler.BetterRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 首页分类页：该分类的商品，按排序栏选择的方式排序，上拉加载下一页
 */
public class HomeCategoryFragment extends GoodsListFragment implements HomeLayoutViews {

    public static HomeCategoryFragment newInstance(HashMap<String, String> params) {
        // The params map goes to withParams; getPageTag later reads its "cid" entry.
        return withParams(new HomeCategoryFragment(), params);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initViews() {
        // The base setup runs first, and the listeners below are attached after it.
        super.initViews();
        getSwipeToLoadLayout().setRefreshEnabled(false);
        getSwipeToLoadLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(new Runnable() {
                    @Override
                    public void run() {
                        // The load-more spinner stops when loadMore runs this callback.
                        getSwipeToLoadLayout().setLoadingMore(false);
                    }
                });
            }
        });
        getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String order) {
                // Stores the newly chosen sort order as the "order" parameter.
                setParam("order", order);
            }
        });
        getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout is hidden before the reload, so it is off screen while page 1
                // loads again; onPageLoaded shows it again if that page comes back null.
                rootView.findViewById(R.id.linear_error_reload).setVisibility(View.GONE);
                reload(null);
            }
        });
    }

    /**
     * 第一页为空时显示空布局，加载失败时显示错误布局
     */
    @Override
    protected void onPageLoaded(int page, List<NormGoodsBean> goods) {
        // Only page 1 decides these two layouts, and later pages leave them as they are. A null
        // list shows the error layout and hides the empty one, an empty list shows only the empty
        // layout, and a non-empty list hides both.
        if (page == 1) {
            getEmptyLayout().setVisibility(goods != null && goods.isEmpty() ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.linear_error_reload).setVisibility(goods == null ? View.VISIBLE : View.GONE);
        }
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
        // Each getter calls findViewById on every call instead of caching the view, so it always
        // reads from the current rootView.
        return (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public String getPageTag() {
        // The page tag is the "cid" entry of this page's params.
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
        return (LinearLayout) rootView.findViewById(R.id.linear_empty);
    }

    @Override
    public LinearLayout getFilterLayout() {
        return null;
    }

    @Override
    public Button getErrorReloadButton() {
        return (Button) rootView.findViewById(R.id.btn_error_reload);
    }

    @Override
    public View getDividerView() {
        return null;
    }
}
