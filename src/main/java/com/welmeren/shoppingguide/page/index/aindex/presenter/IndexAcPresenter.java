/*
 * Drives the main tabbed screen. It builds the bottom navigation and its ViewPager pages, sends a
 * launch intent on to a goods detail or web page, and starts several background requests whose
 * results come back on the main thread through RxJava subscriptions. initTabs must run first,
 * because it creates the fragment adapter, indicator adapter and grid layout manager that
 * applyGlobalConfig later refills with server-defined tabs. Each response is compared with state
 * saved earlier: the stored config version, the ad rows of type 90001 and the stored update
 * record. That comparison decides whether to redraw the tab bar, show a popup ad, show an update
 * dialog or start DownloadApkService.
 */
package com.welmeren.shoppingguide.page.index.aindex.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.dao.AdDaoImpl;
import com.welmeren.shoppingguide.dao.UpdateInfoDaoImpl;
import com.welmeren.shoppingguide.dao.api.AdDao;
import com.welmeren.shoppingguide.dao.api.UpdateInfoDao;
import com.welmeren.shoppingguide.storage.prefs.SessionTimer;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.model.AdPopularizeInfoBean;
import com.welmeren.shoppingguide.model.AdPopularizeListBean;
import com.welmeren.shoppingguide.model.BaiDuInfo;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.model.db.Ad_Popularize_Data;
import com.welmeren.shoppingguide.model.db.Update_Info_Bean;
import com.welmeren.shoppingguide.model.response.ResponseAdPopularize;
import com.welmeren.shoppingguide.model.response.ResponseAppUpdate;
import com.welmeren.shoppingguide.model.response.ResponseBaiDu;
import com.welmeren.shoppingguide.model.response.ResponseMessage;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivityView;
import com.welmeren.shoppingguide.page.index.aindex.model.IndexItem;
import com.welmeren.shoppingguide.page.index.aindex.adapter.IndexFragmentAdapter;
import com.welmeren.shoppingguide.page.index.aindex.adapter.RecIndexIndicatorAdapter;
import com.welmeren.shoppingguide.page.index.home.bean.BottomGuidanceDataBean;
import com.welmeren.shoppingguide.page.index.home.bean.GlobalConfigBean;
import com.welmeren.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.welmeren.shoppingguide.page.index.home.bean.ResponsePageConfig;
import com.welmeren.shoppingguide.ui.activity.WebViewAdActivity;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;
import com.welmeren.shoppingguide.ui.widget.dialog.MessageDialog;
import com.welmeren.shoppingguide.util.AnalyticsHelper;
import com.welmeren.shoppingguide.util.common.AppUtils;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.common.DeviceInfo;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.intent.IntentUtil;
import com.welmeren.shoppingguide.util.tools.RandomUtil;
import com.welmeren.shoppingguide.util.tools.TimeUtil;
import com.welmeren.shoppingguide.util.picload.PicLoadUtil;
import com.welmeren.shoppingguide.util.update.ApkDownloadTask;
import com.welmeren.shoppingguide.util.update.ApkFileUtil;
import com.welmeren.shoppingguide.util.update.DownloadApkService;
import com.welmeren.shoppingguide.util.update.UpdateChecker;
import com.welmeren.shoppingguide.util.update.UpdateHelper;
import com.welmeren.shoppingguide.util.update.UpdateStatus;
import com.xckj.stat.sdk.net.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for IndexActivityView. Every UI change goes through the view's getters, and every
 * navigation goes through the activity that the view hands back.
 */
public class IndexAcPresenter implements IndexPresenter {

    /**
     * Created in checkAppUpdate and passed to UpdateChecker. On success it feeds checkUpdate, and
     * on failure it resets UpdateStatus.
     */
    private UpdateChecker.Callback updateListener;
    /**
     * Filled by checkAppUpdate and read by checkUpdate as the baseline that an offered version
     * code must exceed.
     */
    private int currentVersionCode;
    private String currentVersionName;
    private ResponseAdPopularize.AdPopularizeDataBean adPopularizeData;
    /**
     * Response-level ad settings: close button, close-after rule, content source, image width and
     * server time. showAdPopList and showAdPopularize read it, so they only work after
     * loadAdPopularize has set it.
     */
    private AdPopularizeInfoBean adPopularizeInfo;
    private List<AdPopularizeListBean> adPopularizeList = new ArrayList<>();
    private List<Ad_Popularize_Data> adPopDataList = new ArrayList<>();
    /**
     * Type 90001 ad rows as read from the database. They are used first to carry old counters
     * over, then read again after the rows are rewritten.
     */
    private List<Ad_Popularize_Data> storedAdPopList = new ArrayList<>();
    private AdDao adDao;
    private int counter = 0;

    private UpdateInfoDao updateInfoDao = new UpdateInfoDaoImpl();

    private IndexActivityView view;
    private BaseIndexActivity activity;
    private Context context;
    /**
     * Intent the activity was started with. from_type is read from it once, and the other extras
     * are read later in handleLaunchIntent.
     */
    private Intent intent;
    private int fromType;

    /**
     * Target kind and value taken from the launch intent. They are only filled and used when
     * fromType is 1.
     */
    private int toType;
    private String toUrl;

    private IndexFragmentAdapter fragmentAdapter;
    private RecIndexIndicatorAdapter indicatorAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Current tab list, read by the indicator click and page change listeners. applyGlobalConfig
     * swaps it for the server-defined list.
     */
    List<IndexItem> tabs;

    /**
     * The view's getBaseActivity and getLaunchIntent must already return values, because both are
     * read here. A missing "from_type" extra gives 0, which handleLaunchIntent ignores.
     */
    public IndexAcPresenter(IndexActivityView view) {
        this.view = view;
        adDao = new AdDaoImpl();
        activity = this.view.getBaseActivity();
        context = this.activity.getApplicationContext();
        intent = this.view.getLaunchIntent();
        fromType = intent.getIntExtra("from_type", 0);
    }

    /**
     * Acts on the launch extras: from_type 1 opens a target, 3 jumps to the first page, and any
     * other value does nothing.
     */
    @Override
    public void handleLaunchIntent() {
        switch (fromType) {
            case 1:
                toType = intent.getIntExtra("to_type", 0);
                toUrl = intent.getStringExtra("to_url");
                // to_type 1 treats to_url as a goods id and opens it with source code 20011.
                // to_type 2 treats to_url as a web address and skips it when it is null or empty.
                // This numbering is the reverse of openContent, where 2 means goods and 1 means
                // web.
                if (toType == 1) {
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    intentBean.setId(toUrl);
                    intentBean.setFromType(20011);
                    IntentUtil.openGoodsDetail(activity, intentBean);
                } else if (toType == 2 && (toUrl != null && !toUrl.equals(""))) {
                    Intent intent = new Intent(activity, WebViewAdActivity.class);
                    intent.putExtra("intent_webview_address", toUrl);
                    intent.putExtra("intent_type", 30000);
                    activity.startActivity(intent);
                }
                break;
            case 3:
                // Passing false switches to the first page without the scroll animation.
                view.getViewPager().setCurrentItem(0, false);
                break;
        }
    }

    /**
     * 应用全局配置
     */
    public void applyGlobalConfig(GlobalConfigBean globalConfig, String configVersion) {
        // The tab bar size and background are applied before the tab list, even when module_data
        // turns out to be null.
        applyBottomBarStyle(globalConfig.getBottom_guidance().getModule_info());

        List<BottomGuidanceDataBean> module_data = globalConfig.getBottom_guidance().getModule_data();

        if (module_data != null) {
            IndexItem tab;
            // This local list shadows the field until it is assigned through IndexAcPresenter.this
            // below.
            List<IndexItem> tabs = new ArrayList<>();
            int i = 0;
            // 保留当前页（启动时推送已选中的页），配置到达时不再切回首页
            int current = view.getViewPager().getCurrentItem();
            // Only the first five entries become tabs: i rises only when a tab is added, so once
            // it reaches 5 the remaining entries are skipped. With seven entries, entries 5 and 6
            // are dropped.
            for (BottomGuidanceDataBean bottomBarItem : module_data) {
                if (i <= 4) {
                    tab = new IndexItem();
                    // Example: if a push intent left the pager on page 2, the third new tab is
                    // marked selected, and setCurrentItem(2, false) below keeps the pager there.
                    if (i == current) {
                        tab.setSelected(true);
                    }
                    tab.setImgUrlNor(bottomBarItem.getUrl());
                    tab.setImgUrlSel(bottomBarItem.getChosen_img());
                    tab.setTvColorNor(bottomBarItem.getColor());
                    tab.setTvColorSel(bottomBarItem.getSelected_color());
                    // Server tabs use image URLs and color strings instead of the drawable
                    // resources set in initTabs.
                    tab.setUseResource(false);
                    tab.setTitle(bottomBarItem.getTitle());
                    tab.setType(i);
                    tab.setNotifyText(bottomBarItem.getSubtitle());
                    tab.setNotifyColor(bottomBarItem.getSubtitle_color());
                    tab.setNotifyBgColor(bottomBarItem.getSubtitle_bg());
                    i++;
                    tabs.add(tab);
                }
            }
            // An empty list leaves the built-in tabs in place. A non-empty list replaces the items
            // in both adapters, and the grid span and offscreen limit are set to its size, so
            // every tab fits in one row and every page stays loaded.
            if (tabs.size() > 0) {
                IndexAcPresenter.this.tabs = tabs;
                fragmentAdapter.setItems(tabs);
                view.getViewPager().setOffscreenPageLimit(tabs.size());
                indicatorAdapter.setItems(tabs);
                layoutManager.setSpanCount(tabs.size());
                // Selects the saved page again after the adapter has been given new items.
                view.getViewPager().setCurrentItem(current, false);
            }
        }
        // Saved even when no tabs were built, so loadHomePageConfig will not apply this same
        // version a second time.
        UserPrefs.setConfigVersion(configVersion);
    }

    @Override
    public void trackUserVisit() {
        // Reports a visit with the device IMEI and the version code, and is skipped when the IMEI
        // is empty. The response is only logged.
        DeviceInfo deviceInfo = DeviceInfo.getInstance().init(context);
        String imei = deviceInfo.getImei();
        int versionCode = AppUtils.getVersionCode();
        LogUtil.log("IndexAcPresenter_userVisit---versionCode->" + versionCode);
        if (!TextUtils.isEmpty(imei) && (!TextUtils.isEmpty(versionCode + ""))) {
            Map<String, Object> params = new HashMap<>();
            params.put("r", RequestParams.encode("center/user-visit"));
            params.put("imei", RequestParams.encode(imei));
            params.put("version", RequestParams.encode(versionCode + ""));
            // The request runs on the io scheduler and both callbacks run on the Android main
            // thread. The two raw Action1 objects are RxJava 1's onNext and onError handlers, and
            // each casts the Object it receives to the expected type.
            ApiClient.getService("https://mapi.shop.example/")
                    .userVisit(RequestParams.buildParams(params, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        public void onSuccess(ResponseMessage response) {
                            if (response != null) {
                                // Reads the first entry of data, so a non-null response is
                                // expected to carry at least one message.
                                LogUtil.log("IndexAcPresenter-userVisit-call---getMsg->" + response.getData().get(0).getMsg());
                            }
                        }

                        @Override
                        public void call(Object o) {
                            onSuccess((ResponseMessage) o);
                        }
                    }, new rx.functions.Action1() {
                        public void onError(Throwable throwable) {
                            LogUtil.log("IndexAcPresenter-call--HTTP_ERROR-->" + "异常");
                            throwable.printStackTrace();
                        }

                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }
                    });
        }
    }

    @Override
    public void loadTabsData() {
        // Only builds the built-in tabs; initTabs itself then starts the config request.
        initTabs();
    }

    /**
     * 获取首页配置信息
     */
    @Override
    public void loadHomePageConfig() {
        // Fetches the "global" module config and applies it only when its config_version differs
        // from the saved one. Example: initTabs saves "0", so a server version "7" is applied and
        // saved. A later response still at "7" changes nothing. A server version "0" would never
        // be applied after initTabs.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("modules/modules"));
        params.put("page_name", RequestParams.encode("global"));

        ApiClient.getService("https://mapi.shop.example/")
                .getModules(RequestParams.buildParams(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(ResponsePageConfig response) {
                        if (response != null) {
                            LogUtil.log("TodayNewsArrivalFgPresenter_getHomePageDataFromServer——call--getConfig_version-->" + response.getData().getConfig_version());
                            GlobalConfigBean globalBean = response.getData().getGlobal();
                            String currentVersion = UserPrefs.getConfigVersion();
                            String serverVersion = response.getData().getConfig_version();
                            if (!currentVersion.equals(serverVersion)) {
                                applyGlobalConfig(globalBean, serverVersion);
                            }
                        } else {
                            // A null response, like a request error, resets the saved version to
                            // "0", so the next successful response with any other version is
                            // applied.
                            UserPrefs.setConfigVersion("0");
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponsePageConfig) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        LogUtil.log("TodayNewsArrivalFgPresenter_getHomePageDataFromServer_call--HTTP_ERROR-->" + "异常");
                        throwable.printStackTrace();
                        UserPrefs.setConfigVersion("0");
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    /**
     * 加载服务器指定推广营销内容
     */
    @Override
    public void loadAdPopularize() {
        // Loads the popup ad list, rewrites the type 90001 rows with it and shows one of them. A
        // non-zero status or a null response hides the ad, while a request error only logs and
        // leaves the view as it was.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("recommend/pop"));
        ApiClient.getService("https://mapi.shop.example/")
                .getAdPopularize(RequestParams.buildParams(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(ResponseAdPopularize response) {
                        if (response != null) {
                            if (response.getStatus() == 0) {
                                adPopularizeData = response.getData();
                                adPopularizeInfo = adPopularizeData.getInfo();
                                adPopularizeList = adPopularizeData.getList();

                                // The old rows are read before the delete so their counters can be
                                // copied onto the new rows.
                                storedAdPopList = adDao.queryAdList(90001, "show_time");

                                //接口返回数据不是空list
                                if (adPopularizeInfo.getEmptyList() == 0) {
                                    // Reached only when the response flags a non-empty list.
                                    // Otherwise nothing is stored, shown or hidden.
                                    adPopDataList = new ArrayList<Ad_Popularize_Data>();
                                    for (AdPopularizeListBean listBean : adPopularizeList) {
                                        Ad_Popularize_Data popularizeData = new Ad_Popularize_Data();
                                        popularizeData.setAd_id(listBean.getAd_id());
                                        popularizeData.setTitle(listBean.getTitle());
                                        popularizeData.setImg_url(listBean.getImg_url());
                                        popularizeData.setContent_type(listBean.getContent_type());
                                        popularizeData.setContent(listBean.getContent());
                                        popularizeData.setImg_height(listBean.getImg_height());
                                        popularizeData.setImg_width(listBean.getImg_width());
                                        popularizeData.setOpen_type(listBean.getOpen_type());
                                        popularizeData.setAd_type(90001);

                                        // Matching by ad_id keeps show_time and server_time across
                                        // refreshes, and an ad seen for the first time keeps
                                        // Ad_Popularize_Data's defaults. If two stored rows share
                                        // an id, the later one in the list wins.
                                        for (Ad_Popularize_Data storeAd : storedAdPopList) {
                                            //判断是否已存储
                                            if (storeAd.getAd_id() == listBean.getAd_id()) {
                                                popularizeData.setShow_time(storeAd.getShow_time());
                                                popularizeData.setServer_time(storeAd.getServer_time());
                                            }
                                        }
                                        //添加到待插入数据库的list
                                        adPopDataList.add(popularizeData);
                                    }
                                    //重新插入数据
                                    adDao.deleteByType(90001);
                                    // Together with deleteByType just above, this replaces every
                                    // type 90001 row, so ads the server no longer returns are
                                    // dropped.
                                    adDao.insertAll(adPopDataList);

                                    // Read back from the database so showAdPopList works on the
                                    // rows as stored.
                                    storedAdPopList = adDao.queryAdList(90001, "show_time");
                                    showAdPopList(storedAdPopList);
                                }
                            } else {
                                hideAdButton();
                            }
                        } else {
                            hideAdButton();
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponseAdPopularize) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        LogUtil.log("IndexAcPresenter_setAdPop_call--HTTP_ERROR-->" + "异常");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });

    }

    /**
     * 通过Api接口获得APP最新版本号
     */
    @Override
    public void checkAppUpdate() {
        // Compares the installed version with the server's latest through UpdateChecker. Request
        // code 60002 and the status codes 60004 and 60005 written to UpdateStatus.statusCode are
        // passed through as given.
        currentVersionCode = AppUtils.getVersionCode();
        currentVersionName = AppUtils.getVersionName();
        updateListener = new UpdateChecker.Callback() {
            @Override
            public void onFailure() {
                resetUpdateFlag();
            }

            @Override
            public void onSuccess(ResponseAppUpdate data) {
                // On success the update flag and status are set before checkUpdate decides whether
                // anything is shown or downloaded.
                UserPrefs.setUpdateFlag(1);
                UpdateStatus.statusCode = 60005;
                Update_Info_Bean latestInfo = data.getData();

                Update_Info_Bean storedInfo = null;
                // Only the first stored record is used; showUpdateDialog clears the table before
                // each insert.
                List<Update_Info_Bean> list = updateInfoDao.query("id=id", "id");
                if (list.size() > 0) {
                    storedInfo = list.get(0);
                }
                //根据APP版本信息,与本地版本对比
                checkUpdate(storedInfo, latestInfo);
            }
        };
        UpdateChecker.checkUpdate(activity, currentVersionCode, currentVersionName, updateListener, 60002);
    }

    @Override
    public void initBaiduStat() {
        // Gets the statistics key and the push key from the server, then starts StatService and
        // PushManager with them. If the request fails or data is null, neither one is started.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("home/baidu-appkey"));
        ApiClient.getService("https://mapi.shop.example/")
                .getBaiduAppKey(RequestParams.buildParams(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void onSuccess(ResponseBaiDu response) {
                        if (response != null) {
                            BaiDuInfo info = response.getData();
                            if (info != null) {
                                // 百度统计
                                String statKey = info.getCounter_appkey();
                                LogUtil.log("IndexAcPresenter_initBaidu_call-statKey--->" + statKey);
                                StatService.setAppKey(statKey);
                                StatService.start(context);

                                String pushKey = info.getAppkey();
                                LogUtil.log("IndexAcPresenter_initBaidu_call-pushKey--->" + pushKey);
                                PushManager.startWork(context, 0, pushKey);
                            }
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onSuccess((ResponseBaiDu) o);
                    }
                }, new rx.functions.Action1() {
                    public void onError(Throwable throwable) {
                        LogUtil.log("IndexAcPresenter_initBaidu_call--HTTP_ERROR-->" + "异常");
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }
                });
    }

    /**
     * Shows the chosen ad over the screen. imageWidth comes from the response-level img_width, not
     * from the chosen row's own width.
     */
    private void showAdPopularize(int imageWidth, final Ad_Popularize_Data ad_popularize_data) {
        // close_btn 1 shows a close control. Tapping it hides the ad only while the ad is visible,
        // and records the close with SessionTimer.
        if (adPopularizeInfo.getClose_btn() == 1) {
            view.getAdCloseLayout().setVisibility(View.VISIBLE);
            view.getAdCloseLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view.getAdLayout().isShown()) {
                        view.getAdLayout().setVisibility(View.GONE);
                        SessionTimer.recordAdClose(1);
                    }
                }
            });
        } else {
            view.getAdCloseLayout().setVisibility(View.GONE);
        }

        if (ad_popularize_data != null) {

            // Increments show_time in the database for this ad_id; the in-memory row keeps its old
            // value.
            String where = "ad_id=" + ad_popularize_data.getAd_id();
            ContentValues values = new ContentValues();
            values.put("show_time", (ad_popularize_data.getShow_time() + 1));
            adDao.update(values, where);

            // Widths are given against a 720-pixel-wide screen and scaled to this one. Example: on
            // a 1080-pixel screen the scale is 1.5, so imageWidth 600 gives 900, and adding 0.5
            // makes Math.round return 901.
            double scale = DensityUtil.getScreenWidth() / 720f;
            int width = (int) Math.round(imageWidth * scale + 0.5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The height stays WRAP_CONTENT while the width is scaled, and the image is centered
            // in its parent.
            view.getAdReminder().setLayoutParams(layoutParams);

            view.getAdLayout().setVisibility(View.VISIBLE);
            String img_url = ad_popularize_data.getImg_url();

            PicLoadUtil.load(context, img_url, view.getAdReminder());

            view.getAdLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the ad opens its content, and openContent hides the ad first.
                    openContent(ad_popularize_data.getContent_type(), ad_popularize_data.getContent());
                }
            });
        }
    }

    /**
     * 打开指定内容
     */
    private void openContent(int contentType, String content) {
        // Hides the ad, then acts on contentType. Type 2 opens content as a goods id with source
        // 20011. Type 1 opens content as a web address unless it is null or empty. Any other type
        // only hides the ad.
        hideAdButton();
        if (contentType == 2) {
            IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
            intentBean.setId(content);
            intentBean.setFromType(20011);
            IntentUtil.openGoodsDetail(activity, intentBean);
        } else if (contentType == 1) {
            if (content != null && !content.equals("")) {
                Intent intent = new Intent(activity, WebViewAdActivity.class);
                intent.putExtra("intent_webview_address", content);
                intent.putExtra("intent_type", 30000);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Stores this record as the only update record and saves its time. checkUpdate later measures
     * from that time to decide whether enough time has passed to ask again.
     */
    private void showUpdateDialog(final Update_Info_Bean bean) {
        updateInfoDao.deleteAll();
        updateInfoDao.insert(bean);
        UserPrefs.setUpdateDialogTime(bean.getTime());

        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(activity);
        // Made non-cancelable by the builder. The cancel button and the outside-touch setting
        // below decide how a non-forced dialog can be closed.
        builder.setCancelable(false);
        //设置标题
        String dialogTitle = "最新版本：" + bean.getLatest_version_name() + "\n" + bean.getUpdate_description();
        SpannableString spannableString = new SpannableString(dialogTitle);
        builder.setMessage(spannableString);

        String btnText = "";
        // The label is chosen now, but the click handler checks again, so a download that finishes
        // while the dialog is open leads to installing.
        if (UpdateHelper.isApkDownloaded(bean)) {
            btnText = "无需流量，立即更新";
        } else {
            btnText = "下载更新";
        }
        //按钮
        SpannableString spannableStringBtnText = new SpannableString(btnText);
        builder.setPositiveButton(spannableStringBtnText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (UpdateHelper.isApkDownloaded(bean)) {
                            String filePath = ApkFileUtil.getApkFilePath();
                            // Installs from the path given by ApkFileUtil.getApkFilePath(), not
                            // from a path built from this record.
                            UpdateChecker.installApk(activity, filePath);
                        } else {
                            ApkDownloadTask task = new ApkDownloadTask();
                            task.setFileName(bean.getApk_name() + ".apk");
                            task.setDownloadUrl(bean.getApk_download());
                            task.setMd5(bean.getMd5_file());
                            task.setVersionCode(bean.getLatest_version_code());
                            // Not silent, unlike the background download that checkUpdate starts
                            // for a non-forced update.
                            task.setSilent(false);

                            downloadApk(bean, task);
                        }
                    }
                });


        // A forced update gets a negative button with null text, and a non-forced one gets a
        // cancel button. In both cases the button only dismisses the dialog.
        if (bean.getIs_force() == 1) {
            builder.setNegativeButton(null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }

        MessageDialog updateDialog = builder.create();
        //禁止点击屏幕和按键取消弹窗
        if (bean.getIs_force() == 1) {
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returns true only for the first BACK event of a press (repeat count 0),
                    // which consumes it so the forced dialog stays open. Other keys and repeated
                    // events are passed on.
                    return (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
                }
            });
        } else {
            updateDialog.setCanceledOnTouchOutside(true);
        }
        updateDialog.show();
    }

    /**
     * Acts only when the offered version code is higher than the installed one. Example: installed
     * 40, offered 42, not forced. If the APK is not downloaded yet, it is fetched silently with no
     * dialog. Once it is downloaded, the dialog shows if no record is stored or the record is for
     * another version. If the record is for 42, the dialog shows again only when is_remember is 0
     * and TimeUtil.hasCycleElapsed reports a full cycle since the saved dialog time. A forced
     * update always shows the dialog.
     */
    private void checkUpdate(final Update_Info_Bean storedInfo, final Update_Info_Bean latestInfo) {
        LogUtil.log("IndexAcPresenter_onGetSuccessPro--getUpdateDialogTime-->" + UserPrefs.getUpdateDialogTime());
        //如果版本号有更新
        if (latestInfo.getLatest_version_code() > currentVersionCode) {
            //如果已下载
            if (UpdateHelper.isApkDownloaded(latestInfo)) {
                if (latestInfo.getIs_force() == 1) {
                    showUpdateDialog(latestInfo);
                } else {
                    if (storedInfo != null) {
                        if (storedInfo.getLatest_version_code() == latestInfo.getLatest_version_code()) {
                            if (storedInfo.getIs_remember() == 0 &&
                                    TimeUtil.hasCycleElapsed(UserPrefs.getUpdateDialogTime(),
                                            latestInfo.getTime(),
                                            latestInfo.getCycle())) {
                                showUpdateDialog(latestInfo);
                            }
                        } else {
                            showUpdateDialog(latestInfo);
                        }
                    } else {
                        showUpdateDialog(latestInfo);
                    }
                }
            } else {
                if (latestInfo.getIs_force() == 1) {
                    showUpdateDialog(latestInfo);
                } else {
                    ApkDownloadTask task = new ApkDownloadTask();
                    task.setFileName(latestInfo.getApk_name() + ".apk");
                    task.setDownloadUrl(latestInfo.getApk_download());
                    task.setMd5(latestInfo.getMd5_file());
                    task.setVersionCode(latestInfo.getLatest_version_code());
                    task.setSilent(true);

                    downloadApk(latestInfo, task);
                }
            }
        }
    }

    private void downloadApk(Update_Info_Bean info, ApkDownloadTask task) {
        String fileUrl = task.getDownloadUrl();
        LogUtil.log("IndexAcPresenter_downloadApk--getFileUrl-->" + fileUrl);
        // Starts DownloadApkService with the task and the update record in a Bundle, under
        // "download_task_bean" and "update_info_bean". Without a network it does nothing and
        // reports nothing.
        if (NetUtil.isNetworkAvailable(context)) {
            Intent intent = new Intent(activity, DownloadApkService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("download_task_bean", task);
            bundle.putSerializable("update_info_bean", info);
            intent.putExtras(bundle);
            activity.startService(intent);
        }
    }

    /**
     * Sets the tab bar to 50dp high and full width, and sets its background from the config. An
     * image URL wins, then a color string, then white. A null module_info leaves the bar
     * unchanged.
     */
    private void applyBottomBarStyle(HomePageModulesInfoBean module_info) {
        if (module_info != null) {
            // The layout params object already on the tab frame is changed in place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getTabFrame().getLayoutParams();
            int menuHeight = 50;
            layoutParams.height = DensityUtil.dpToPx(menuHeight);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            //设置菜单背景
            String itemBagUrl = module_info.getBg_image();
            String itemBagColor = module_info.getBg_color();
            if (TextUtils.isEmpty(itemBagUrl)) {
                if (TextUtils.isEmpty(itemBagColor)) {
                    //背景默认用白色
                    view.getTabFrame().setBackgroundColor(context.getResources().getColor(R.color.color_white));
                } else {
                    // Color.parseColor throws on strings it cannot read, such as "#12", and the
                    // catch falls back to white.
                    try {
                        view.getTabFrame().setBackgroundColor(Color.parseColor(itemBagColor));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        view.getTabFrame().setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                com.bumptech.glide.Glide.with(context)
                        .load(itemBagUrl)
                        .into(new ViewTarget<View, com.bumptech.glide.load.resource.drawable.GlideDrawable>(this.view.getTabFrame()) {
                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                                // Here view is ViewTarget's own field, the tab frame passed to its
                                // constructor, not the presenter's view.
                                view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }
        }
    }

    private void resetUpdateFlag() {
        // Run when the update request fails, leaving the status at 60004 instead of the success
        // value 60005.
        UpdateStatus.statusCode = 60004;
    }

    /**
     * Chooses one stored ad and shows it. The first row is read without a check, so adPopList must
     * not be empty.
     */
    private void showAdPopList(List<Ad_Popularize_Data> adPopList) {
        LogUtil.log("IndexAcPresenter_setAdPopData-server_time--->" + adPopList.get(0).getServer_time());
        LogUtil.log("IndexAcPresenter_setAdPopData-getShow_time--->" + adPopList.get(0).getShow_time());
        LogUtil.log("IndexAcPresenter_setAdPopData-adPopList--->" + adPopList.size());

        // close_after 1 limits the popup to once per 24-hour cycle. The cycle is measured from the
        // server_time saved on the first row to the response's server_time, and when it has not
        // passed the ad is hidden.
        if (adPopularizeInfo.getClose_after() == 1) {
            if (TimeUtil.hasCycleElapsed(adPopList.get(0).getServer_time(), adPopularizeInfo.getServer_time(), TimeUtil.hoursToMillis(24))) {
                Ad_Popularize_Data popularizeData;
                if (adPopularizeInfo.getContent_source() == 1) {
                    popularizeData = adPopList.get(0);
                } else if (adPopularizeInfo.getContent_source() == 2) {
                    // content_source 2 picks the row at the index that RandomUtil.randomInt(0,
                    // size) returns. Source 1 and any other value use the first row.
                    popularizeData = adPopList.get(RandomUtil.randomInt(0, adPopList.size()));
                } else {
                    popularizeData = adPopList.get(0);
                }
                ContentValues values = new ContentValues();
                // Stamps every type 90001 row with this response's server_time, so the next check
                // measures from this showing.
                values.put("server_time", adPopularizeInfo.getServer_time());
                adDao.update(values, "ad_type=90001");
                showAdPopularize(adPopularizeInfo.getImg_width(), popularizeData);
            } else {
                hideAdButton();
            }
        } else {
            Ad_Popularize_Data popularizeData;
            if (adPopularizeInfo.getContent_source() == 1) {
                popularizeData = adPopList.get(0);
            } else if (adPopularizeInfo.getContent_source() == 2) {
                popularizeData = adPopList.get(RandomUtil.randomInt(0, adPopList.size()));
            } else {
                popularizeData = adPopList.get(0);
            }
            ContentValues values = new ContentValues();
            // With no close-after rule, server_time 0 is stored on every type 90001 row and the ad
            // is shown on every load.
            values.put("server_time", 0);
            adDao.update(values, "ad_type=90001");
            showAdPopularize(adPopularizeInfo.getImg_width(), popularizeData);
        }
    }

    private void hideAdButton() {
        // Used on every path that must not show the popup, including after the ad has been tapped.
        view.getAdLayout().setVisibility(View.GONE);
    }

    /**
     * 页面视图配置装载
     */
    private void initTabs() {
        // Builds the five fixed tabs from drawables and wires the ViewPager and the indicator
        // grid. It then fetches the server config, which may replace the tabs.
        tabs = new ArrayList<>();
        //首页
        IndexItem item = new IndexItem();
        item.setTitle("首页");
        // Only the first tab starts selected, matching the ViewPager's initial page 0.
        item.setSelected(true);
        item.setNorResId(R.drawable.home_tab_home_normal);
        item.setSelResId(R.drawable.home_tab_home_selected);
        item.setUseResource(true);
        item.setType(0);
        tabs.add(item);

        //9.9包邮
        item = new IndexItem();
        item.setTitle("9.9包邮");
        item.setSelected(false);
        item.setNorResId(R.drawable.home_tab_nine_normal);
        item.setSelResId(R.drawable.home_tab_nine_selected);
        item.setUseResource(true);
        item.setType(1);
        tabs.add(item);


        //分类
        item = new IndexItem();
        item.setTitle("分类");
        item.setSelected(false);
        item.setNorResId(R.drawable.home_tab_clasfi_normal);
        item.setSelResId(R.drawable.home_tab_clasfi_selected);
        item.setUseResource(true);
        item.setType(2);
        tabs.add(item);


        //收藏
        item = new IndexItem();
        item.setTitle("收藏");
        item.setSelected(false);
        item.setNorResId(R.drawable.home_tab_like_normal);
        item.setSelResId(R.drawable.home_tab_like_selected);
        item.setUseResource(true);
        item.setType(3);
        tabs.add(item);

        //我的
        item = new IndexItem();
        item.setTitle("我的");
        item.setSelected(false);
        item.setNorResId(R.drawable.home_tab_profile_normal);
        item.setSelResId(R.drawable.home_tab_profile_selected);
        item.setUseResource(true);
        item.setType(4);
        tabs.add(item);

        // The pager adapter and the indicator adapter are given the same list instance.
        fragmentAdapter = new IndexFragmentAdapter(
                activity.getSupportFragmentManager(),
                tabs);
        view.getViewPager().setAdapter(fragmentAdapter);
        // An offscreen limit equal to the tab count keeps every page alive while switching tabs.
        view.getViewPager().setOffscreenPageLimit(tabs.size());

        int spanCount = tabs.size();
        // One column per tab puts all tabs in a single row of equal width; applyGlobalConfig
        // resets the span when the tab count changes.
        layoutManager = new GridLayoutManager(context, spanCount);
        view.getIndicator().setLayoutManager(layoutManager);
        indicatorAdapter = new RecIndexIndicatorAdapter(activity, tabs);
        indicatorAdapter.setSelectable(true);
        view.getIndicator().setAdapter(indicatorAdapter);
        indicatorAdapter.setOnItemClickListener(new RecIndexIndicatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is reported to analytics 1-based, so the first tab is sent as "1".
                AnalyticsHelper.trackEvent(context, "首页-底部导航", position + 1 + "", "", "");
                // Selection flags are changed on the shared IndexItem objects, and a new list of
                // them is handed to setItems. The field is reached through IndexAcPresenter.this
                // because the parameter view and the local tabs shadow the fields, and because
                // applyGlobalConfig may have replaced the list.
                List<IndexItem> tabs = new ArrayList<IndexItem>();
                for (int i = 0; i < IndexAcPresenter.this.tabs.size(); i++) {
                    IndexItem item = IndexAcPresenter.this.tabs.get(i);
                    item.setSelected(false);
                    if (i == position) {
                        item.setSelected(true);
                    }
                    tabs.add(item);
                }
                indicatorAdapter.setItems(tabs);
                // Switches pages without animation. When the page actually changes, onPageSelected
                // below repeats the same flag update.
                IndexAcPresenter.this.view.getViewPager().setCurrentItem(position, false);
            }
        });
        view.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step when the user swipes between pages instead of
                // tapping a tab.
                List<IndexItem> tabs = new ArrayList<IndexItem>();
                for (int i = 0; i < IndexAcPresenter.this.tabs.size(); i++) {
                    IndexItem item = IndexAcPresenter.this.tabs.get(i);
                    item.setSelected(false);
                    if (i == position) {
                        item.setSelected(true);
                    }
                    tabs.add(item);
                }
                indicatorAdapter.setItems(tabs);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resetting the version to "0" makes loadHomePageConfig apply the first server config it
        // receives, unless the server version is itself "0".
        UserPrefs.setConfigVersion("0");
        loadHomePageConfig();

    }
}
