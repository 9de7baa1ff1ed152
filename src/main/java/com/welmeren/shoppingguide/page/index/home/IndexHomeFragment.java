/*
 * Runs the home screen: a tab strip and view pager of category pages, a drop-down grid of
 * categories that can jump to a page, title bar shortcuts to search and to BrowseGoodsActivity, a
 * draggable float view and floating buttons. The presenter does the loading and page building,
 * while this fragment finds views, wires clicks and animates the drop-down. Many views, the pager,
 * the presenter and the drop-down state live in static fields, so callers can use static methods
 * such as showPushedPage and handleBackKey without an instance, and each new instance overwrites
 * those fields. The views must be found in inflateViews and the presenter set in initPresenter
 * before initViews runs.
 */
package com.welmeren.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.data.push.PushStatLogger;
import com.welmeren.shoppingguide.model.db.Today_Classify;
import com.welmeren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.welmeren.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.ui.widget.DragFloatView;
import com.welmeren.shoppingguide.ui.widget.HackyViewPager;
import com.welmeren.shoppingguide.ui.widget.MyGridView;
import com.welmeren.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.welmeren.shoppingguide.util.AnalyticsHelper;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.api.StatAgent;

import java.util.List;

/**
 * Registered as the click listener for the search and footprint title areas in initViews, and the
 * HomeFragmentViews getters give the presenter its views.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, HomeFragmentViews {

    /**
     * Inflated into the tab frame in initViews, so it is null until then.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;

    /**
     * True while showPushedPage is showing a pushed page, and reset to false in onDestroyView.
     */
    public static boolean popShowing = false;

    // region UI specification
    /**标题栏搜索区域布局*/
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    /**标题栏搜索关键字描述*/
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    /**标题栏足迹区域布局*/
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    /**标题栏今日上新-展开区域布局*/
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**单位分割线*/
    private static View viewCutLine;
    /**Tab区域*/
    @Bind(R.id.tab)
    FrameLayout tab;
    /**Tab区域–线性布局*/
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    /**
     * Clicking it scrolls the tab strip back to the start and selects page 0.
     */
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    /**
     * Its color shows whether page 0 is the selected page; see onPageSelected.
     */
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    /**Tab区域分割指示线*/
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**今日上新展开界面*/
    // 展开区域布局
    private static LinearLayout layoutTodayPop;
    // 下拉箭头按钮
    private static ImageView imgTodayDeploy;
    // 列表网格界面
    private static MyGridView gridTodayDeployPop;
    // 点击动画效果
    private static Animation deployRotateAnim;
    /**
     * Reloaded on every toggle. On hide, the instance loaded then carries the listener that
     * finally sets the drop-down to GONE.
     */
    private static Animation popAnim;
    private static Animation layoutDismissAnim;
    //展开区域标题文本
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * Drop-down state, 0 for closed and 1 for open. togglePopup sets it, and the deploy click
     * reads it to decide which way to toggle.
     */
    private static int popState;
    private static LinearLayout linearTitleTodayNew;

    // 浮动按钮区域
    private static RelativeLayout relativeFloatBtn;
    // 浮动按钮已读商品数量文本
    private static TextView tvFloatBtnNumCurrent;
    // 浮动按钮总商品数量文本
    private static TextView tvFloatBtnNumTotal;
    // 浮动按钮区域布局
    private static LinearLayout linearFloatBtnNum;
    // 浮动按钮回到顶部区域布局
    private static LinearLayout linearFloatToTop;

    /**
     * Handed to the presenter through getErrorReloadLayout.
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 图文错误区域布局-静态图
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    // 图文错误区域布局-文本
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    // 图文错误区域布局-重载按钮
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    // ViewPager区域
    public static HackyViewPager viewPager;

    /**
     * These static getters return the views stored by the most recent inflateViews. onDestroyView
     * clears only layoutTodayPop and viewPager, so these keep pointing at the last instance's
     * views.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }
    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }
    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }
    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }
    // endregion

    // region private data and methods

    private VisibilityListener visibilityListener;

    /**
     * Static so that the static methods below can reach it. It holds the presenter of the last
     * instance whose initPresenter ran, and it must be set before refreshTodayList or
     * resetCurrentData is called.
     */
    private static IndexHomePresenter presenter;

    public static void refreshTodayList() {
        presenter.loadTodayList();
    }

    /**
     * Repeats the data steps of initViews in the same order, with initData first and initPages
     * last, so the pages are built after the data is initialised and loaded.
     */
    public static void resetCurrentData() {
        presenter.initData();
        presenter.loadTodayList();
        presenter.loadTodayList();
        presenter.initPages();
    }

    // 推送过来后显示页面
    public static void showPushedPage() {
        // Goes on only when a view exists (onDestroyView clears layoutTodayPop) and
        // IndexActivity.fromPush is set; otherwise popShowing ends up false and nothing else
        // happens.
        popShowing = layoutTodayPop != null && IndexActivity.fromPush;
        if (popShowing) {
            togglePopup(false);
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            // Finds the pager index whose category cid, as a string, equals the pushed cid. With
            // cids 3, 15, 22 and a pushed cid of "15", currentPage becomes 1. With no match it
            // stays 0, and if several match, the last one wins.
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String pushCid = PushStatLogger.getPushCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    Today_Classify classify = todayClassifyList.get(i);
                    if (("" + classify.getCid()).equals(pushCid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Cleared before switching so that a later call does not jump again and so that
            // onDestroyView resets the pushed cid.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    // 处理返回键操作
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts as true, so any key other than back is reported as handled. Back returns false
        // only when the drop-down is not shown, which leaves it to the caller. layoutTodayPop must
        // be non-null, so this must not run after onDestroyView.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                togglePopup(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Closes the drop-down first so the grid does not stay over the newly selected page.
     */
    private void selectPage(int position) {
        togglePopup(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Grid positions are used directly as pager indices, so the presenter's grid adapter must list
     * categories in pager order. Choosing one also hides the floating button.
     */
    private void setupGridItemClick() {
        presenter.setupGridAdapter();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        // Records the click event before closing the drop-down and leaving for search through the
        // presenter.
        StatAgent.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
        togglePopup(false);
        presenter.toSearch();
    }

    private void openFootprint() {
        StatAgent.onEvent(hostActivity, "linear_click_index_to_foot", "index_to_foot");
        togglePopup(false);
        // Opens BrowseGoodsActivity from the host activity, after recording the event and closing
        // the drop-down.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        hostActivity.startActivity(intent);
    }
    // endregion

    public interface VisibilityListener {
        /**
         * Called with true from onVisible and with false from onInvisible, and only when a
         * listener is set.
         */
        void onVisibilityChanged(boolean visible);
    }

    public static IndexHomeFragment newInstance(String title) {
        Bundle args = new Bundle();
        // The title is stored under the argument key "tag".
        args.putString("tag", title);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Show always plays the opening animations, reveals the drop-down and hides the floating
     * button. Hide does nothing unless the drop-down is on screen; otherwise it plays the closing
     * animations and leaves the layout visible until the grid's dismiss animation ends. popState
     * becomes 1 on show and 0 on a hide that runs, at once rather than when the animation ends.
     */
    private static void togglePopup(boolean show) {
        if (show) {
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            // 隐藏浮动按钮
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // Hiding a drop-down that is already hidden changes nothing, popState included.
            if (layoutTodayPop.isShown()) {
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);
                popAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(layoutTodayPop.getContext(), R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        // The layout is hidden only here, after the grid's dismiss animation, so
                        // that the animation plays while the layout is still visible.
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // Also replaces the static presenter that the static methods use.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page statistics start here, and onInvisible ends them only when the base class flag
        // isPageStatStarted is set.
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");

        AnalyticsHelper.trackPage(getContext(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        //事件与页面的结束，也需判断hasLoaded
        if (isPageStatStarted) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, and the @Bind fields stay null until
        // ButterKnife.bind fills them from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Bind view
        ButterKnife.bind(this, view);

        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {
        // Relies on the presenter from initPresenter, the static views from inflateViews and the
        // bound fields. The presenter calls run in this order: data, list, pages, then the float
        // view.
        tab.addView(
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_indicator_custom_tab_new, tab, false)
        );
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // 在加载的时候去掉一部分偏移量
        int offset = -DensityUtil.dpToPx(28.0);
        // 28 dp converted to pixels and negated, used as the tab strip's scroll offset.
        tabLayout.setScrollOffset(offset);

        presenter.initData();

        presenter.loadTodayList();

        presenter.initPages();

        presenter.initFloatView();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // Reset because popState is static and may still hold 1 from an earlier instance.
        popState = 0;

        // A tap on either the close view or the drop-down layout itself closes the drop-down.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopup(false);
            }
        });

        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopup(false);
            }
        });

        // deploy弹窗
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow animation loaded here is replaced inside togglePopup, which also
                // starts it.
                deployRotateAnim = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployRotateAnim);
                // popState picks the direction. Opening sets up the grid adapter and item clicks
                // each time, before the drop-down is shown.
                if (popState == 0) {
                    // 打开弹窗
                    setupGridItemClick();
                    togglePopup(true);
                } else if (popState == 1) {
                    // 关闭弹窗
                    togglePopup(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        //获取viewpager的显示页面事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets one color and every other page another, so the fixed first-tab label
                // marks whether page 0 is selected.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the tab strip scroll as well, since selectPage only moves the pager.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Each call overwrites the static view fields with this instance's views.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        // 标题区域-今日新品-页面布局-浮动按钮
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // 线性布局区域-浮动按钮
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        // 线性布局区域-浮动按钮
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        // 相对布局区域-浮动按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // 今日新品页面：标题区域布局
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        // 单位分割线
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // The child fragment manager scopes fragments created through it to this fragment.
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //Unbind View
        ButterKnife.unbind(this);
        //清除推送页面，推送未显示时留给新的首页
        if (!IndexActivity.fromPush) {
            // Only showPushedPage clears fromPush, so a push that has not been shown yet keeps its
            // cid.
            PushStatLogger.setPushCid("-1");
        }
        // With popShowing false and layoutTodayPop null, a later showPushedPage does nothing until
        // a new instance inflates its views.
        popShowing = false;
        //释放静态视图，推送等新的首页
        layoutTodayPop = null;
        viewPager = null;

        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Only the two title areas registered in initViews reach here, and any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;


        }
    }
}
