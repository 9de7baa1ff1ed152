/*
 * Presenter for the home screen. initData hides the error layout and sets the search hint to the
 * first hot word. loadTodayList fetches categories, saves them to SQLite, puts a "精选" entry with
 * cid "0" first in the static todayClassifyList, and builds pages with initPages. initPages and
 * setupGridAdapter read that static list, so they depend on a successful loadTodayList in this or
 * an earlier instance. initFloatView fetches a floating ad and wires its close and click actions.
 * A null error layout is read as a detached view, and the response is then dropped.
 */
package com.welmeren.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.dao.DbHelper;
import com.welmeren.shoppingguide.model.AdPopularizeListBean;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welmeren.shoppingguide.model.db.Today_Classify;
import com.welmeren.shoppingguide.model.response.ResponseData;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.goods.GoodsPagerAdapter;
import com.welmeren.shoppingguide.page.index.home.HomeCategoryFragment;
import com.welmeren.shoppingguide.page.index.home.HomeFragmentViews;
import com.welmeren.shoppingguide.page.index.home.HomePickFragment;
import com.welmeren.shoppingguide.page.index.home.IndexHomeFragment;
import com.welmeren.shoppingguide.page.search.SearchActivity;
import com.welmeren.shoppingguide.ui.activity.WebViewAdActivity;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.intent.IntentUtil;
import com.welmeren.shoppingguide.util.picload.PicLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 Presenter
 */
public class IndexHomePresenter {

    /**
     * Static, so it is shared by all presenter instances and outlives them; each successful load
     * replaces it with a new list, and initPages returns early while it is empty.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private HomeFragmentViews view;

    /**
     * Only logs; callers that need an error view add it themselves.
     */
    private final Action1<Throwable> logError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.log("IndexHomePresenter--HTTP_ERROR-->" + throwable);
        }
    };

    public IndexHomePresenter(HomeFragmentViews view) {
        this.view = view;
    }

    /**
     * Puts the encoded route under "r" and lets buildParams produce the final request parameters
     * with the host activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode(route));
        return RequestParams.buildParams(params, view.getHostActivity());
    }

    /**
     * 隐藏错误布局；搜索框提示服务器的热词
     */
    public void initData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.getService("https://mapi.shop.example/")
                .getSearchWords(params("search/hot-words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        // A non-zero status or an empty list leaves the search hint as it was.
                        if (response.getStatus() == 0 && response.getData().size() > 0) {
                            view.getTitleSearchDesc().setText(response.getData().get(0).getName());
                        }
                    }
                }, logError);
    }

    /**
     * 从服务器加载分类（存入数据库），精选在前，生成页面
     */
    public void loadTodayList() {
        ApiClient.getService("https://mapi.shop.example/")
                .getHomeCategories(params("home/categories"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // 首页已被替换（视图已解绑）时丢弃它的回复
                        if (view.getErrorReloadLayout() == null) {
                            return;
                        }
                        // Unlike initData's request, a failed category load shows the reload
                        // layout.
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        // No size check is made: an empty list still clears the table, and
                        // todayClassifyList then holds only "精选", so there is one page.
                        saveClassify(response.getData());
                        todayClassifyList = new ArrayList<>();
                        // The synthetic entry always sits at index 0, so server categories start
                        // at 1. Example: server [A, B] gives [精选, A, B] and three pages.
                        todayClassifyList.add(new Today_Classify("0", "精选"));
                        todayClassifyList.addAll(response.getData());
                        initPages();
                        // Called only after the pages are built.
                        IndexHomeFragment.showPushedPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError.call(throwable);
                        // Same detached-view check as on success, so showError never runs on a
                        // null layout.
                        if (view.getErrorReloadLayout() != null) {
                            showError();
                        }
                    }
                });
    }

    /**
     * The reload button re-runs both initData and loadTodayList; the listener is set again on each
     * error, replacing the previous one.
     */
    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                loadTodayList();
            }
        });
    }

    private void saveClassify(List<Today_Classify> list) {
        SQLiteDatabase db = DbHelper.getInstance().getWritableDatabase();
        // All rows are deleted first so the table matches the latest response; duplicates in the
        // response become separate rows.
        db.delete(DbHelper.TABLE_TODAY_CLASSIFY, null, null);
        for (Today_Classify classify : list) {
            ContentValues values = new ContentValues();
            values.put("cid", classify.getCid());
            values.put("name", classify.getName());
            db.insert(DbHelper.TABLE_TODAY_CLASSIFY, null, values);
        }
    }

    /**
     * 精选页（Tab 由“精选”按钮代替）和每个分类一页
     */
    public void initPages() {
        // Nothing to build until loadTodayList has filled the list, for example when called early
        // or after a failed load.
        if (todayClassifyList.isEmpty()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        final List<HashMap<String, String>> pages = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            // pages is empty only on the first pass, so only position 0 gets an empty title: [精选,
            // A, B] gives titles ["", "A", "B"].
            titles.add(pages.isEmpty() ? "" : classify.getName());
            HashMap<String, String> page = new HashMap<>();
            // Page 0 also gets a map with cid "0", but getItem ignores it and builds
            // HomePickFragment instead.
            page.put("cid", classify.getCid());
            pages.add(page);
        }
        view.getViewPager().setAdapter(new GoodsPagerAdapter(view.getPageFragmentManager(), titles, pages) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new HomePickFragment() : HomeCategoryFragment.newInstance(pages.get(position));
            }
        });
        // The tab layout is bound only after the adapter is set, so it sees the new pages.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * Lists every name in todayClassifyList, including "精选" at index 0 once loaded; before any
     * load the grid is empty.
     */
    public void setupGridAdapter() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        // A null activity means no host, so the search screen is not started.
        if (activity != null) {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        }
    }

    /**
     * 服务器的浮动广告：关闭后隐藏，点击打开商品或网页
     */
    public void initFloatView() {
        ApiClient.getService("https://mapi.shop.example/")
                .getFloatAd(params("home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<AdPopularizeListBean>>() {
                    @Override
                    public void call(ResponseData<AdPopularizeListBean> response) {
                        // A non-zero status means showFloatAd is not called.
                        if (response.getStatus() == 0) {
                            showFloatAd(response.getData());
                        }
                    }
                }, logError);
    }

    private void showFloatAd(final AdPopularizeListBean ad) {
        PicLoadUtil.load(view.getHostActivity(), ad.getImg_url(), view.getFloatImageView());
        view.getDragFloatView().setVisibility(View.VISIBLE);
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the view; nothing is saved, so a later initFloatView shows
                // the ad again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                // content_type 2 opens goods detail with content as the id and fromType 20011; 1
                // opens the web view with content as the address and type 30000; any other type
                // makes the click do nothing.
                if (ad.getContent_type() == 2) {
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    intentBean.setId(ad.getContent());
                    intentBean.setFromType(20011);
                    IntentUtil.openGoodsDetail(activity, intentBean);
                } else if (ad.getContent_type() == 1) {
                    Intent intent = new Intent(activity, WebViewAdActivity.class);
                    intent.putExtra("intent_webview_address", ad.getContent());
                    intent.putExtra("intent_type", 30000);
                    activity.startActivity(intent);
                }
            }
        });
    }
}
