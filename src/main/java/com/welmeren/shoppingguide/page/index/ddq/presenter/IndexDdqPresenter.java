/*
 * Loads the list of rounds from the server and shows it two ways: a horizontal indicator strip and
 * a ViewPager with one DdqRoundGoodsFragment per round. The two stay in sync both ways: tapping an
 * indicator moves the pager, and a page change updates the indicator's selection and scrolls it
 * into view. Loading and error layouts are switched around the request, and the reload button
 * calls loadData again.
 */
package com.welmeren.shoppingguide.page.index.ddq.presenter;

import com.welmeren.shoppingguide.model.response.ResponseData;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.index.ddq.DdqRoundGoodsFragment;
import com.welmeren.shoppingguide.page.index.ddq.IndexDdqView;
import com.welmeren.shoppingguide.page.index.ddq.adapter.RecDdqIndicatorAdapter;
import com.welmeren.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.welmeren.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexDdqPresenter implements IndexDdqPresenterApi {

    /**
     * Supplies every widget, the host activity and the fragment manager the presenter works with.
     */
    private IndexDdqView view;

    public IndexDdqPresenter(IndexDdqView view) {
        this.view = view;
    }

    /**
     * 加载场次，出错时显示重新加载
     */
    @Override
    public void loadData() {
        // Loading is shown and error is hidden before each request, including retries from the
        // reload button.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("ddq/rounds"));
        ApiClient.getService("https://mapi.shop.example/")
                .getDdqRounds(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<DdqNewDataBean>>() {
                    @Override
                    public void call(ResponseData<DdqNewDataBean> response) {
                        // A non-zero status is handled the same way as a network failure.
                        if (response.getStatus() == 0) {
                            showRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("IndexDdqPresenter_loadData--HTTP_ERROR-->" + throwable);
                        showError();
                    }
                });
    }

    /**
     * Each call sets a new click listener that replaces the previous one, so one tap runs one
     * reload.
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void showRounds(DdqNewDataBean data) {
        view.getLoadingLayout().setVisibility(View.GONE);
        final List<DdqNewListBean> rounds = data.getList();
        // Stays 0 when no round id matches current_round; if several match, the last one wins.
        // Example: ids [a, b, c] with current_round b gives current = 1.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getId().equals(data.getCurrent_round())) {
                current = i;
            }
        }
        // The adapter gets the starting selection and the is_started flag from the same response.
        final RecDdqIndicatorAdapter indicatorAdapter = new RecDdqIndicatorAdapter(rounds, current, data.getIs_started());
        indicatorAdapter.setOnItemClickListener(new RecDdqIndicatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                view.getViewPager().setCurrentItem(position);
            }
        });
        view.getRecyclerIndicator().setLayoutManager(
                new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerIndicator().setAdapter(indicatorAdapter);
        view.getRecyclerIndicator().scrollToPosition(current);

        view.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorAdapter.setSelected(position);
                // Scrolling keeps the newly selected indicator on screen when the user swipes the
                // pager.
                view.getRecyclerIndicator().scrollToPosition(position);
            }
        });
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The state pager adapter can drop page fragments and ask again, so getItem builds
                // a fresh fragment from that round's goods list each time.
                return DdqRoundGoodsFragment.newInstance(rounds.get(position).getList());
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // Jumps to the current round without animation; the indicator was already built with the
        // same index and scrolled to it above.
        view.getViewPager().setCurrentItem(current, false);
    }
}
