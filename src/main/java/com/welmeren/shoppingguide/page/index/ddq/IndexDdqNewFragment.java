/*
 * Fragment for one index page tab that shows a tab strip, a view pager, and loading and error
 * views, and hands data loading to a presenter built on itself. Views are found in two ways:
 * inflateViews looks up the float button parts, the coordinator and the app bar by id, while the
 * annotated fields are filled by the generated binder. initViews records the app bar offset in a
 * static field, marks the page prepared and calls lazyLoad. lazyLoad asks the presenter to load
 * only when the page is visible and the pager has no adapter yet. The visibility callbacks start
 * and end page statistics with two statistics services.
 */
package com.welmeren.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.welmeren.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterApi;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.ui.widget.HackyViewPager;
import com.welmeren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.welmeren.shoppingguide.util.AnalyticsHelper;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.api.StatAgent;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    /**
     * Being static, this holds the last offset reported by whichever instance's app bar moved most
     * recently; AppBarLayout reports 0 when fully expanded and negative values as it collapses.
     */
    public static int appBarOffset = 0;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    private RelativeLayout relativeFloatBtn;
    private LinearLayout linearFloatBtnNum;
    private LinearLayout linearFloatToTop;
    private TextView tvFloatBtnNumCurrent;
    private TextView tvFloatBtnNumTotal;
    private IndexDdqPresenterApi presenter;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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


    public IndexDdqNewFragment() {
    }

    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }


    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    /**
     * Returns false only for the back key and true for any other key code; the event is not
     * consulted.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag goes into the arguments bundle under "tag" rather than into a constructor, because
     * the framework recreates fragments through the empty constructor and restores their
     * arguments.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view, and lazyLoad calls loadData on this field.
        presenter = new IndexDdqPresenter(this);
    }

    // Loads the data once the page is visible and its views are prepared
    @Override
    protected void lazyLoad() {
        // Both flags must be true, and isPrepared is set only in initViews, so a call that arrives
        // before the views exist returns here and the call at the end of initViews retries it.
        if (!isFragmentVisible || !isPrepared) {
            return;
        }

        try {
            // A pager that already has an adapter is treated as loaded, so each visit after the
            // first skips loading; a null pager also skips it.
            if (viewpager != null && viewpager.getAdapter() == null) {
                presenter.loadData();
            }
        } catch (Exception e) {
            LogUtil.log("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        AnalyticsHelper.trackPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is reported only when isPageStatStarted is set, so an end is not sent
        // without a matching start.
        if (isPageStatStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {

        // Keeps appBarOffset current for as long as this app bar exists.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // Set only after the listener is attached, so lazyLoad's guard passes from this point on.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is returned unattached and container only
        // supplies its layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // These two are found here rather than bound; initViews dereferences appBarLayout, so the
        // layout must contain R.id.app_bar_layout.
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the eight annotated fields through the generated binder after the base class has
        // torn down the view.
        ButterKnife.unbind(this);
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Using the child manager nests the pager's fragments under this fragment, so they follow
        // its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
