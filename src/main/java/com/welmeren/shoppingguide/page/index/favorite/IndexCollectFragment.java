/*
 * A child fragment that inflates fragment_index_collect, binds its views and hands them to a
 * CollectPresenterImpl through the CollectView getters. initViews calls presenter.init and then
 * loads with code 70002. Later reloads use code 70001 from onResume, onVisible and
 * pull-to-refresh. When the page becomes visible, it also sends the user to UserLoginActivity at
 * most once per instance if no login is detected, and records a page view under the current title.
 * View fields are valid from ButterKnife.bind in onCreateView until unbind in onDestroyView.
 */
package com.welmeren.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.favorite.CollectView;
import com.welmeren.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.welmeren.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.util.AnalyticsHelper;
import com.welmeren.shoppingguide.util.common.AppUtils;
import com.welmeren.shoppingguide.util.common.LogUtil;

/**
 * Implements OnRefreshListener so initViews can register this instance on the swipe layout.
 * Implements CollectView so the presenter reaches views through the getters below.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    //刷新布局
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Starts as "Title" and is replaced in initViews. onVisible passes whatever value it holds to
     * trackPage, so a visit recorded before initViews carries the placeholder.
     */
    private String title = "Title";
    /**
     * true已检测登录
     */
    private boolean loginChecked = false;
    /**
     * Null until initPresenter runs. initViews, onResume, onVisible and onRefresh call it without
     * a check, so initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    /**
     * Created fresh on each inflateViews call, replacing any earlier instance; it is protected so
     * subclasses can reach it.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * Checks at most once per instance: both branches set loginChecked. A user who leaves the
     * login screen while still logged out is not sent there again on later visibility changes.
     */
    private void checkLogin() {
        if (!loginChecked) {
            boolean isLogin = AppUtils.isLogin(getContext());
            if (!isLogin) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Stores the tag under the key "tag" in the arguments bundle. Using arguments rather than a
     * constructor lets the platform restore them when it recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like every getter in this class, returns the ButterKnife-bound field. The result is null
     * before onCreateView binds the fields and after onDestroyView unbinds them.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when lazy loading is on and the base class marks the page visible, so a
        // resume while not visible issues no load.
        if (lazyLoadEnabled && isFragmentVisible) {
            presenter.loadData(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter's view calls come back to the getters
        // here.
        presenter = new CollectPresenterImpl(this);
    }


    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    /**
     * 如果视图准备好就会执行的方法
     */
    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            try {
                isFragmentVisible = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * 设置了初次加载有效并且可见时，执行懒加载操作
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Each visible transition with lazy loading on reloads, runs the login check and records a
        // page view. The load is issued before the check, so it still runs when the user is then
        // sent to log in.
        if (lazyLoadEnabled) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            //检测登录
            checkLogin();
            AnalyticsHelper.trackPage(getContext(), title);
        }
    }

    /**
     * 设置了初次加载有效并且不可见时
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (lazyLoadEnabled) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound from the view the base class returns. initViews dereferences
        // mSwipeToLoadLayout and tvGoodsListTitle, so it needs these fields set first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // isPrepared is set before lazyLoad at the end, whose check requires it.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // The order matters here: init runs, then the first load with 70002, then lazyLoad.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }

    /**
     * 渲染内容布局
     */
    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches rootView itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; unbind nulls every bound field through the generated binder, so any
        // getter called after this returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull on the swipe layout reloads with the same code 70001 as onResume and onVisible.
        presenter.loadData(70001);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers of
        // getHostActivity get null in that state too.
        return
                getActivity();
    }
}
