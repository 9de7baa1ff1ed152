/*
 * Main tabbed screen built on a NoScrollViewPager whose pages 0 to 4 are the home, nine, category,
 * ddq and personal fragments, judging by which fragment's back handler each page index calls. It
 * implements IndexActivityView so its presenter can reach the pager, tab frame, indicator and ad
 * views. initViews collects views and then hands launch-intent handling, tab and ad loading, the
 * update check and visit tracking to the presenter in that order. Push launches arrive through
 * onCreate and onNewIntent and go through handlePushIntent, which selects a page. Back presses go
 * first to the current page's fragment, then either return to page 0 or, on page 0, exit after a
 * second press within two seconds.
 */
package com.welmeren.shoppingguide.page.index.aindex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.aapush.manager.BaiduPushManager;
import com.welmeren.shoppingguide.data.push.PushStatLogger;
import com.welmeren.shoppingguide.storage.prefs.SessionTimer;
import com.welmeren.shoppingguide.page.index.aindex.presenter.IndexAcPresenter;
import com.welmeren.shoppingguide.page.index.aindex.presenter.IndexPresenter;
import com.welmeren.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.welmeren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.welmeren.shoppingguide.page.index.home.IndexHomeFragment;
import com.welmeren.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.welmeren.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.welmeren.shoppingguide.ui.activity.base.ActivityStack;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.welmeren.shoppingguide.ui.widget.CircleImageView;
import com.welmeren.shoppingguide.ui.widget.NoScrollViewPager;
import com.welmeren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.welmeren.shoppingguide.ui.widget.toast.ToastUtil;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.update.ApkFileUtil;
import com.xckj.stat.sdk.api.StatAgent;

public final class IndexActivity extends BaseIndexActivity implements IndexActivityView {

    @Bind(R.id.frame_index_indicator_base)
    FrameLayout frameTabBac;
    @Bind(R.id.image_index_ad_close)
    ImageView imageIndexAdClose;
    @Bind(R.id.image_index_ad_reminder)
    ImageView imageIndexAdReminder;
    @Bind(R.id.index_view_pager)
    NoScrollViewPager indexViewPager;

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.relative_index_ad_base)
    RelativeLayout relativeIndexAdBase;

    @Bind(R.id.linear_index_ad_close)
    LinearLayout linearIndexAdClose;
    /**
     * Starts at 0, so the first back press on page 0 always shows the toast, since the current
     * time minus 0 is far above 2000 ms.
     */
    private long lastBackPressTime;
    private IndexPresenter presenter;


    public IndexActivity() {
    }

    /**
     * Static so other code can reach the live instance; it is set in onCreate and cleared in
     * onDestroy only while it still points at this instance, so destroying an older instance does
     * not erase a newer one.
     */
    public static Activity currentActivity;
    private RelativeLayout drawerLayout;
    /**
     * Static, so the value read from resources here is shared by every instance of this activity.
     */
    private static int statusBarColor;
    private boolean viewsReady = false;
    private LinearLayout otherBuyLayout;
    private CircleImageView otherBuyPic;
    private TextView otherBuyRemind;
    private LinearLayout otherBuyContainer;
    @Bind(R.id.relative_index_welcome_base)
    RelativeLayout relativeIndexWelcomeBase;
    @Bind(R.id.imageIndexWelcomeReminder)
    ImageView imageIndexWelcomeReminder;
    @Bind(R.id.linearIndexWelcomeClose)
    LinearLayout linearIndexWelcomeClose;
    @Bind(R.id.imageIndexWelcomeClose)
    ImageView imageIndexWelcomeClose;
    @Bind(R.id.btn_test_remove)
    Button btnRemoveTest;
    @Bind(R.id.btn_test_add)
    Button btnAddTest;

    /**
     * Gives the presenter the activity through the view interface so it can use Activity APIs
     * without depending on this concrete class.
     */
    @Override
    public BaseIndexActivity getBaseActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views are collected before any presenter call below, because those calls reach these
        // views through the view-interface getters.
        statusBarColor = getResources().getColor(R.color.color_primary_statusbar);

        drawerLayout = (RelativeLayout) findViewById(R.id.drawer_layout);
        otherBuyLayout = (LinearLayout) findViewById(R.id.layout_other_buy_base);
        otherBuyContainer = (LinearLayout) findViewById(R.id.linear_other_buy_base);
        otherBuyPic = (CircleImageView) findViewById(R.id.img_others_buy_goods_pic);
        otherBuyRemind = (TextView) findViewById(R.id.tv_other_buy_remind);
        indexViewPager = (NoScrollViewPager) findViewById(R.id.index_view_pager);
        presenter.handleLaunchIntent();
        presenter.loadTabsData();
        presenter.loadAdPopularize();
        // Flips only after the intent, tab and ad presenter calls have been issued, while the
        // update check and visit tracking run after it.
        viewsReady = true;
        presenter.checkAppUpdate();
        presenter.trackUserVisit();
        LogUtil.log("IndexActivity_initViews--BaiduMobStat-testDeviceId->"
                + StatService.getTestDeviceId(getApplicationContext()));
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void createPresenter() {
        // The presenter receives this activity as its view; onCreate, initViews and refreshIndex
        // all dereference this field, so it must be assigned before they run.
        presenter = new IndexAcPresenter(this);
    }


    @Override
    public Intent getLaunchIntent() {
        // launchIntent is kept by the base class and set to null by exitApp and onDestroy, so
        // callers may get null after either.
        return launchIntent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public NoScrollViewPager getViewPager() {
        return indexViewPager;
    }

    @Override
    public FrameLayout getTabFrame() {
        return frameTabBac;
    }


    @Override
    public RecyclerIndicatorView getIndicator() {
        return recIndicator;
    }

    @Override
    public RelativeLayout getAdLayout() {
        return relativeIndexAdBase;
    }

    @Override
    public ImageView getAdReminder() {
        return imageIndexAdReminder;
    }

    @Override
    public LinearLayout getAdCloseLayout() {
        return linearIndexAdClose;
    }


    /**
     * Releases push, writes the same "-1" push id used when no push is present, drops the launch
     * intent and syncs the activity stack before finishing.
     */
    public void exitApp() {
        BaiduPushManager.release(getApplicationContext());
        PushStatLogger.setPushCid("-1");
        launchIntent = null;
        ActivityStack.syncStack();
        finish();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // launchIntent and presenter are both used right after this call, so the base onCreate
        // must already have set them, or the next two calls fail.
        super.onCreate(savedInstanceState);
        currentActivity = this;
        ApkFileUtil.setUpdateFlag(4096);
        // App start is reported here and in onResume, and app end in onPause and onDestroy, so one
        // create-resume-pause-destroy run reports two of each.
        StatAgent.onAppStart();
        handlePushIntent(launchIntent, "onCreate");
        presenter.initBaiduStat();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("IndexActivity_onDestroy---->");
        StatAgent.onAppEnd();
        launchIntent = null;
        if (currentActivity == this) {
            currentActivity = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.log("IndexActivity_onKeyDown---->" + keyCode);
        // On each page the fragment's static handleBackKey gets the key first, and a true result
        // consumes it before any tab switching.
        if (indexViewPager.getCurrentItem() == 0) {
            if (IndexHomeFragment.handleBackKey(keyCode, event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // a second back press within two seconds exits the app
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    // Example: last press at 0 and a press at 10000 ms gives a gap above 2000, so
                    // the toast shows and the time is stored; a press at 11500 gives a gap of 1500
                    // and exits. A gap of exactly 2000 also exits, because the test is strictly
                    // greater.
                    ToastUtil.show("再按一次就退出");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    exitApp();
                }
                // Returning true in both branches keeps the back key from reaching the superclass
                // while page 0 is showing.
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 1) {
            if (IndexNineNewFragment.handleBackKey(keyCode, event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // On pages 1 to 4 back returns to page 0 without smooth scrolling instead of
                // leaving the activity.
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 2) {
            if (IndexCategoryPro1Fg.handleBackKey(keyCode, event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 3) {
            if (IndexDdqNewFragment.handleBackKey(keyCode, event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        } else if (indexViewPager.getCurrentItem() == 4) {
            if (IndexPersonalFragment.handleBackKey(keyCode, event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                indexViewPager.setCurrentItem(0, false);
                return true;
            }
        }
        // Keys a page does not consume, including any key on a page index outside 0 to 4, fall
        // through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent, "onNewIntent");

    }

    /**
     * Static and shared: a type 6 push sets it true, an intent without both extras resets it to
     * false, and every other type leaves it unchanged.
     */
    public static boolean fromPush = false;

    /**
     * Requires a non-null intent, since its extras are read at once; the tab switch happens only
     * when both the from-type string and the serialized bean are present.
     */
    private void handlePushIntent(Intent intent, String from) {
        LogUtil.log("IndexActivity_fromPush--from-->" + from);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexActivity_fromPush--intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            String intent_param = intentBean.getUrl();
            LogUtil.log("IndexActivity_fromPush--intent_param-->" + intent_param);
            // The bean's type picks the action, and types -1 and any unlisted value select page 0.
            switch (intentBean.getType()) {
                case -1:
                    indexViewPager.setCurrentItem(0, false);
                    break;
                case 3:
                    // the url names the tab to open
                    if (intent_param.equals("HomePage")) {
                        indexViewPager.setCurrentItem(0, false);
                    } else if (intent_param.equals("HomePage")) {
                        indexViewPager.setCurrentItem(0, false);
                    } else if (intent_param.equals("Nine")) {
                        indexViewPager.setCurrentItem(1, false);
                    } else if (intent_param.equals("CategoryPage")) {
                        indexViewPager.setCurrentItem(2, false);
                    } else if (intent_param.equals("DdqList")) {
                        indexViewPager.setCurrentItem(3, false);
                    } else if (intent_param.equals("Ddq")) {
                        indexViewPager.setCurrentItem(3, false);
                    } else if (intent_param.equals("OwnPage")) {
                        indexViewPager.setCurrentItem(4, false);
                    } else {
                        indexViewPager.setCurrentItem(0, false);
                    }
                    break;
                case 6:
                    fromPush = true;
                    // Page 0 is selected before the home fragment is asked to show the pushed
                    // page, and the bean's url is recorded as the push id for statistics.
                    indexViewPager.setCurrentItem(0, false);
                    PushStatLogger.setPushCid(intentBean.getUrl());
                    IndexHomeFragment.showPushedPage();
                    break;
                default:
                    indexViewPager.setCurrentItem(0, false);
                    break;
            }
        } else {
            fromPush = false;
            // "-1" marks that no push is active, the same value exitApp writes.
            PushStatLogger.setPushCid("-1");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log("IndexActivity_onPause---->");
        StatAgent.onAppEnd();
    }

    @Override
    public void onFinishLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatAgent.onAppStart();
        // The stack is synced on every resume, as it is in exitApp.
        ActivityStack.syncStack();
        if (SessionTimer.getElapsed() != 0) {

            if (presenter != null) {

            }
        } else {
            if (presenter != null) {

            }
        }
    }

    /**
     * Delegates the reload to the presenter, so it needs createPresenter to have run.
     */
    public void refreshIndex() {
        presenter.loadHomePageConfig();
    }

    public void getIndexData() {
        LogUtil.log("IndexActivity--getIndexData->11");
    }


}
