/*
 * Exercises the main screen against the test server's catalog: the bottom bar and its pages, bar
 * styling from server config, the pop-up ad, the update dialog and APK download, start-up
 * registration and visit report, back-key handling, and routing of launch and push intents. Tests
 * edit the live catalog JSON through cat() before a launch or refresh, and the next launch or
 * refresh must reflect the change. The helpers read tab views and goods ids, build push intents,
 * run the download service inline, send full back presses and search view trees by text.
 */
package com.welmeren.shoppingguide.page.index.aindex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.google.gson.JsonObject;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.dao.AdDaoImpl;
import com.welmeren.shoppingguide.data.push.PushStatLogger;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.detail.GoodsDetailActivity;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.ui.activity.WebViewAdActivity;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.update.ApkFileUtil;
import com.welmeren.shoppingguide.util.update.DownloadApkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestBase {

    @Test
    public void bottomBarSwitchesThePages() throws Exception {
        IndexActivity activity = launch();
        RecyclerView bar = activity.getIndicator();
        String[] titles = {"首页", "9.9包邮", "分类", "收藏", "我的"};
        assertEquals(titles.length, bar.getAdapter().getItemCount());
        // Tabs are clicked from last to first so that every click, including the final one back to
        // 0, moves the pager away from its current item. A first click on tab 0 would prove
        // nothing.
        for (int i = titles.length - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) holder.itemView.findViewById(R.id.tv_tab)).getText().toString());
            holder.itemView.performClick();
            settle();
            assertEquals(i, activity.getViewPager().getCurrentItem());
            // Asks the adapter for the page at position i; a null view would mean the selected
            // page was never created.
            Fragment page = (Fragment) activity.getViewPager().getAdapter()
                    .instantiateItem(activity.getViewPager(), i);
            assertNotNull(page.getView());
        }
    }

    @Test
    public void barConfigRestylesTheBarOncePerVersion() throws Exception {
        // The bar config is edited before launch so the very first bar build must use the custom
        // background and home-tab selected colour.
        JsonObject bar = cat("modules", "global", "global", "bottom_guidance");
        bar.getAsJsonObject("module_info").addProperty("bg_color", "#123456");
        JsonObject home = bar.getAsJsonArray("module_data").get(0).getAsJsonObject();
        home.addProperty("selected_color", "#00ff00");
        IndexActivity activity = launch();
        // 0xff00ff00 is "#00ff00" as an opaque ARGB int; tab 0 starts selected, so it shows the
        // selected colour.
        assertEquals(0xff00ff00, tab(activity, 0, R.id.tv_tab).getCurrentTextColor());
        assertEquals("新", tab(activity, 1, R.id.tv_notification).getText().toString());
        assertEquals(0xff123456, ((ColorDrawable) activity.getTabFrame().getBackground()).getColor());
        assertEquals(5, activity.getViewPager().getAdapter().getCount());
        home.addProperty("title", "主页");
        // The title was changed before this loop. Even so, version "1" must still show "首页" and
        // only version "2" shows "主页", so the bar is rebuilt only when the served config version
        // differs from the one already applied.
        for (String version : new String[]{"1", "2"}) {
            server.catalog().addProperty("config_version", version);
            activity.refreshIndex();
            settle();
            assertEquals(version.equals("1") ? "首页" : "主页", tab(activity, 0, R.id.tv_tab).getText().toString());
        }
        // With the global module gone, a refresh must reset the stored config version to "0".
        cat("modules").remove("global");
        activity.refreshIndex();
        settle();
        assertEquals("0", UserPrefs.getConfigVersion());
    }

    @Test
    public void popUpAdIsShownClosedAndOpensTheGoods() throws Exception {
        IndexActivity activity = launch();
        assertEquals(View.VISIBLE, activity.getAdCloseLayout().getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.getAdReminder().getLayoutParams();
        // The ad width is expected to be 600 units of a 720-wide layout scaled to the screen, plus
        // 0.5 before rounding. For example, a 360 px screen gives 300 + 0.5, which rounds to 301.
        assertEquals(Math.round(600 * (DensityUtil.getScreenWidth() / 720f) + 0.5), params.width);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // Clicking the ad hides it and must open the detail page of goods 10001.
        activity.getAdLayout().performClick();
        assertEquals(View.GONE, activity.getAdLayout().getVisibility());
        assertEquals("10001", goodsId(shadowOf(activity).getNextStartedActivity()));
        // Reads the stored show count of the ad before relaunching, so the next launch can be
        // checked to add exactly one.
        int shown = new AdDaoImpl().queryAdList(90001, "show_time").get(0).getShow_time();
        activity = launch();
        assertEquals(shown + 1, new AdDaoImpl().queryAdList(90001, "show_time").get(0).getShow_time());
        activity.getAdCloseLayout().performClick();
        assertEquals(View.GONE, activity.getAdLayout().getVisibility());
        // After close_after is set to 1, the ad is expected on the next launch and gone on the one
        // after.
        cat("pop", "info").addProperty("close_after", 1);
        assertEquals(View.VISIBLE, launch().getAdLayout().getVisibility());
        assertEquals(View.GONE, launch().getAdLayout().getVisibility());
    }

    @Test
    public void mainScreenStopsUnderAnOpenedPageAndResumes() throws Exception {
        IndexActivity activity = launch();
        activity.getAdLayout().performClick();
        // These calls follow the order Android uses when one activity opens another and the user
        // returns. The main screen pauses, the detail page is created, and the main screen stops.
        // Then the detail page pauses, the main screen restarts and resumes, and the detail page
        // stops and is destroyed.
        launched.pause();
        ActivityController<GoodsDetailActivity> detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        launched.stop();
        detail.pause();
        launched.restart().start().resume();
        detail.stop().destroy();
        assertEquals(0, activity.getViewPager().getCurrentItem());
    }

    @Test
    public void updateDownloadsChecksMd5AndInstalls() throws Exception {
        // The first launch starts the APK download service. After the download it must neither
        // show a dialog nor start an installer.
        download(shadowOf(launch()).getNextStartedService());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // This launch, made after the download has finished, is the one expected to show the
        // update dialog with the version notes.
        IndexActivity activity = launch();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "最新版本：1.1\n1. 首页改版\n2. 修复已知问题"));
        find(dialog, "无需流量，立即更新").performClick();
        // The update button must start the package installer, recognised by the APK MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        Dialog shown = ShadowDialog.getLatestDialog();
        // A further launch must not show another dialog; the latest dialog stays the same object.
        launch();
        assertSame(shown, ShadowDialog.getLatestDialog());

        // With is_force set to 1, the next dialog must ignore the back key and offer a download
        // button instead.
        cat("update").addProperty("is_force", 1);
        cat("update").addProperty("apk_body", "1.2 ");
        activity = launch();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        back(dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        find(dialog, "下载更新").performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        // The same service intent is run twice. With the served body changed, the MD5 check must
        // fail and the downloaded file must be removed. With the body restored, the download must
        // finish and start the installer.
        cat("update").addProperty("apk_body", "bad ");
        download(service);
        assertFalse(new File(ApkFileUtil.getApkFilePath()).exists());
        cat("update").addProperty("apk_body", "1.2 ");
        download(service);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void startStartsStatAndPushAndReportsTheVisit() throws Exception {
        // Both keys are cleared first, so the asserts prove that launching set them.
        StatService.appKey = PushManager.apiKey = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
        launch();
        assertEquals("stat-401762", StatService.appKey);
        assertEquals("push-401762", PushManager.apiKey);
        // One visit report is expected, carrying the device id as imei and version 1.
        assertEquals("[{imei=d1, version=1}]", server.visits().toString());
    }

    @Test
    public void backKeysExitFromHomeAndReturnHomeFromOtherTabs() throws Exception {
        IndexActivity activity = launch();
        // From tab 2, the first back press only returns to the home tab. On home the next press
        // shows the exit toast, and the third finishes the activity with push no longer working.
        activity.getIndicator().findViewHolderForAdapterPosition(2).itemView.performClick();
        back(activity.getWindow().getDecorView());
        assertEquals(0, activity.getViewPager().getCurrentItem());
        back(activity.getWindow().getDecorView());
        assertEquals("再按一次就退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity.getWindow().getDecorView());
        assertTrue(activity.isFinishing());
        assertFalse(PushManager.working);
    }

    @Test
    public void launchAndPushIntentsOpenGoodsPagesAndTabs() throws Exception {
        // With to_type 1, to_url is read as a goods id. With to_type 2, it is read as a web
        // address opened in WebViewAdActivity.
        Intent intent = new Intent().putExtra("from_type", 1).putExtra("to_type", 1).putExtra("to_url", "10002");
        assertEquals("10002", goodsId(started(intent)));
        intent.putExtra("to_type", 2).putExtra("to_url", server.baseUrl());
        WebViewAdActivity page = Robolectric.buildActivity(WebViewAdActivity.class, started(intent)).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview_content);
        assertEquals(server.baseUrl(), shadowOf(web).getLastLoadedUrl());
        // A title received through the chrome client must become the page header.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "活动");
        assertEquals("活动", ((TextView) page.findViewById(R.id.tv_webview_title)).getText().toString());

        // Push type 3 selects a tab by its url key: "Nine" gives page 1 and "Ddq" page 3.
        // newIntent delivers each push to the running screen without a relaunch.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, push(3, "Nine")).setup();
        settle();
        assertEquals(1, controller.get().getViewPager().getCurrentItem());
        controller.newIntent(push(3, "Ddq"));
        assertEquals(3, controller.get().getViewPager().getCurrentItem());
        // Type 6 must return to page 0 and record its url "7" as the push cid.
        controller.newIntent(push(6, "7"));
        assertEquals(0, controller.get().getViewPager().getCurrentItem());
        assertEquals("7", PushStatLogger.getPushCid());
    }

    /**
     * Walks down nested objects of the live catalog, so edits to the result change what is served
     * next. No keys returns the catalog itself. A missing key yields null and a
     * NullPointerException on the following step.
     */
    private JsonObject cat(String... keys) {
        JsonObject object = server.catalog();
        for (String key : keys) {
            object = object.getAsJsonObject(key);
        }
        return object;
    }

    private static TextView tab(IndexActivity activity, int position, int id) {
        return (TextView) activity.getIndicator().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Sets up a main screen from the given intent and returns the next activity intent it started,
     * or null if it started none.
     */
    private static Intent started(Intent launch) {
        return shadowOf(Robolectric.buildActivity(IndexActivity.class, launch).setup().get()).getNextStartedActivity();
    }

    private static String goodsId(Intent intent) {
        return ((IntentGoodsDetailBean) intent.getSerializableExtra("intent_goods_detail_bean")).getId();
    }

    /**
     * Mirrors a push-opened launch: the "push" from-type marker plus an IntentDataBean carrying
     * the given type and url.
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    /**
     * Runs the download service's handler on the test thread, so the download and its checks are
     * finished when this returns.
     */
    private static void download(Intent service) {
        Robolectric.buildIntentService(DownloadApkService.class, service).create().handleIntent();
    }

    /**
     * Sends both key-down and key-up, as a real back press does, so handlers reacting to either
     * phase see it.
     */
    private static void back(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string exactly, or null. The loop stops as soon as a child yields a match.
     */
    private static View find(View view, String text) {
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
