/*
 * Builds a container page with a top navigation list, a custom tab strip and a pager, plus loading
 * and error views, all wrapped in pull-to-refresh. It hands these views out through the
 * IndexNineView getters, while NinePresenterImpl, created in initPresenter, does the loading and
 * refreshing. inflateViews must run before initViews, because initViews uses the
 * swipeToLoadLayout, appBarLayout and rootView found there. initViews then marks the layout
 * prepared and calls lazyLoad, which starts the first load only when the fragment is visible and
 * the pager is still empty.
 */
package com.welmeren.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.nine.presenter.NinePresenter;
import com.welmeren.shoppingguide.page.index.nine.presenter.NinePresenterImpl;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.ui.widget.HackyViewPager;
import com.welmeren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welmeren.shoppingguide.util.AnalyticsHelper;
import com.xckj.stat.sdk.api.StatAgent;

/**
 * 首页 九块九 容器Fragment
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener,
        IndexNineView {

    /**
     * These eight fields are filled by IndexNineNewFragment$$ViewBinder.bind and set back to null
     * when ButterKnife.unbind runs in onDestroyView.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;/*顶部横向导航*/
    @Bind(R.id.tab)
    FrameLayout indicatorBase;/*自定义的Tab指示器容器*/
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Found by hand in inflateViews rather than through the binder; public, so other classes can
     * reach them directly.
     */
    public SwipeToLoadLayout swipeToLoadLayout;

    public CoordinatorLayout coordinatorLayout;

    public AppBarLayout appBarLayout;

    private RelativeLayout floatButtonLayout;
    private LinearLayout floatNumLayout, toTopLayout;
    private TextView currentNumText, totalNumText;

    private CustomTabLayout tabLayout;

    /**
     * Static, so it holds the last offset reported by any instance; 0 means the app bar is fully
     * expanded and negative values mean it has scrolled up.
     */
    public static int verticalOffset = 0;


    /**
     * Created in initPresenter; lazyLoad and onRefresh call it, so initPresenter has to run before
     * either of them.
     */
    NinePresenter presenter;

    public IndexNineNewFragment() {
    }


    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    /**
     * 按键不是返回键时返回true
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    /**
     * Puts the tag in the arguments Bundle, which Android keeps when the fragment is re-created,
     * instead of passing it to a constructor.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new NinePresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both conditions must hold: initViews sets isPrepared and then calls this method, so a
        // call made before the layout is ready, or while the fragment is hidden, does nothing.
        if (isFragmentVisible && isPrepared) {
            try {

                // A pager without an adapter is treated as not yet loaded, so once the pager has
                // an adapter, a later call does not start the load again.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * 自定义懒加载：可见时回调
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The page start event uses the class's simple name plus a suffix; onInvisible sends the
        // matching end event.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_九块九");
        AnalyticsHelper.trackPage(this.getContext(), "9块9");
    }

    /**
     * 自定义懒加载：不可见时回调
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Sends the end event only if a start was recorded, so an invisible callback with no prior
        // visible one does not end a page that never started.
        if (isPageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getTopNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        /*绑定指示器*/
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // Must follow addView, since the tab view is searched for inside indicatorBase.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Starts disabled; the offset listener below switches it on once the app bar reports that
        // it is at the top.
        swipeToLoadLayout.setRefreshEnabled(false);//默认禁止下拉刷新

        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        /*监听AppBarLayout滑动，如果没有滑动到最顶坐标，则禁用下拉刷新动作*/
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Example: an offset of -120 after scrolling up disables refresh, and a return to
                // 0 enables it again, so a pull only refreshes while the app bar is fully
                // expanded.
                verticalOffset = offset;
                /*监听AppBarLayout是否滑到最顶端*/
                if (verticalOffset >= 0)
                    swipeToLoadLayout.setRefreshEnabled(true);
                else
                    swipeToLoadLayout.setRefreshEnabled(false);
            }
        });

        // Set before the call to lazyLoad, which returns without loading while isPrepared is
        // false.
        isPrepared = true;//标记布局已准备好
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned here, because initViews looks up the float buttons through it.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Returns the child fragment manager, so the fragments it manages are nested in this
        // fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields after the view is torn down, so they no longer point
        // at destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout when the user pulls, which can only happen while the offset
        // listener has refresh enabled.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
