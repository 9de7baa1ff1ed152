/*
 * Robolectric tests cover the main screen's home tab. They exercise the category request that
 * fills IndexHomeFragment's static viewPager and tab strip, the pick page of modules at position
 * 0, paged and reordered category lists, the popup grid, the search bar, the floating ad, and
 * pushes that pick a category page. IndexHomePresenter.todayClassifyList and
 * IndexHomeFragment.viewPager are static and outlive a single main screen. Each test therefore
 * snapshots the list before launching, and waitForPages waits for a different list object. open
 * sets the activity and root fields that v, assertStarted and assertDetail read.
 */
package com.welmeren.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app401762.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.dao.DbHelper;
import com.welmeren.shoppingguide.model.db.Today_Classify;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.detail.GoodsDetailActivity;
import com.welmeren.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.welmeren.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.welmeren.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest extends AppTestBase {

    private IndexActivity activity;
    private View root;

    @Test
    public void failedLoadReloadsThenCategoriesFillTabsAndPagesAndPickFollowsSelection() throws Exception {
        // Removing categories from the catalog makes the first load fail, so the home page shows
        // its error layout until the reload button is pressed after they are restored.
        JsonElement categories = server.catalog().remove("categories");
        List<Today_Classify> stale = IndexHomePresenter.todayClassifyList;
        activity = launch();
        root = page(activity.getViewPager(), 0).getView();
        final View error = ((IndexHomeFragment) page(activity.getViewPager(), 0)).getErrorReloadLayout();
        waitFor(new Condition() {
            public boolean met() {
                return error.isShown();
            }
        });
        server.catalog().add("categories", categories);
        error.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitForPages(stale);
        // There are five pages against four stored categories: the pick page sits at 0 and the
        // category pages follow, as the tab texts at 1 and 4 and page 2's tag show.
        assertEquals(5, IndexHomeFragment.viewPager.getAdapter().getCount());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) v(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals("女装", text(tabs.getChildAt(1)));
        assertEquals("数码", text(tabs.getChildAt(4)));
        assertEquals(4, DbHelper.getInstance().getReadableDatabase()
                .rawQuery("select * from today_classify", null).getCount());
        assertEquals("2", ((HomeCategoryFragment) page(2)).getPageTag());

        // Selecting a category tab gives the pick label one colour. Tapping the pick button
        // returns the pager to 0 and gives the label the other.
        tabs.getChildAt(2).performClick();
        settle();
        TextView pick = (TextView) v(R.id.tv_tab_pick);
        assertEquals(0xff333333, pick.getCurrentTextColor());
        v(R.id.linear_tab_pick).performClick();
        settle();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(0xffff4a3f, pick.getCurrentTextColor());
    }

    @Test
    public void pickPageListsModulesThenPickGoods() throws Exception {
        open();
        RecyclerView list = (RecyclerView) page(0).getView();
        // The pick list has nine entries. Entry 0 is the brand module, whose own list holds three
        // goods; its second goods opens detail for 10005.
        waitCount(list, 9);
        View brand = item(list, 0);
        assertEquals("品牌特卖", text(brand, R.id.tv_super_brand_title));
        assertEquals("大牌低至5折", text(brand, R.id.tv_super_brand_subtitle));
        RecyclerView brandGoods = (RecyclerView) brand.findViewById(R.id.recycler_super_bran_goods);
        assertEquals(3, brandGoods.getAdapter().getItemCount());
        item(brandGoods, 1).performClick();
        assertDetail("10005");

        // Scrolling to position 2 gives that entry a view holder, so item can find it. Entry 1 is
        // the recommend header, with its total 83.
        list.scrollToPosition(2);
        animate();
        View title = item(list, 1);
        assertEquals("为你推荐", text(title, R.id.tv_home_modules_recommend_title));
        assertEquals("83", text(title, R.id.tv_modules_home_recommend_title_total));
        assertEquals("纯棉短袖T恤女", text(item(list, 2), R.id.tv_goods_list_title));
    }

    @Test
    public void categoryPageIsPagedInTheSelectedOrder() throws Exception {
        // Adds 25 goods to category 4, with ids 20 to 224 and prices 50 to 74. With the goods the
        // catalog already has there, page 4 reaches 26 in all, and the first load shows 20 of
        // them.
        for (int i = 0; i < 25; i++) {
            server.catalog().getAsJsonArray("goods").add(new JsonParser().parse(
                    "{id:'2" + i + "',title:'商品" + i + "',pic:'img/x.png',price:" + (50 + i) + ",coupon_price:1,cid:'4'}"));
        }
        open();
        IndexHomeFragment.viewPager.setCurrentItem(4);
        settle();
        final HomeCategoryFragment page = (HomeCategoryFragment) page(4);
        final RecyclerView list = page.getRecyclerView();
        waitCount(list, 20);
        assertEquals("蓝牙无线耳机", text(item(list, 0), R.id.tv_goods_list_title));
        // Picking the second order-by option reloads the list, and the wait lasts until 商品0 comes
        // first.
        page.getOrderByView().getChildAt(1).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return "商品0".equals(text(item(list, 0), R.id.tv_goods_list_title));
            }
        });
        // the end of the list asks for page 2; a pull-up while it is on its way asks for nothing more
        list.scrollBy(0, 100000);
        // The drag from y 400 to y 10 is a pull-up made while the page-2 request is on its way.
        // The count must stop at 26, 20 plus the remaining 6, and not grow further.
        drag(page.getSwipeToLoadLayout(), 100, 400, 100, 10);
        waitCount(list, 26);
        settle();
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void categoriesReplyForAHomePageThatIsGoneIsDropped() throws Exception {
        open();
        List<Throwable> uncaught = catchUncaught();
        // the pages made by the first reset send their requests; the second reset removes them
        List<Today_Classify> stale = IndexHomePresenter.todayClassifyList;
        resetMainPages(activity);
        resetMainPages(activity);
        waitForPages(stale);
        assertNoneUncaught(uncaught);
        // The later home page is filled normally, with the pick page plus four category pages.
        assertEquals(5, IndexHomeFragment.viewPager.getAdapter().getCount());
    }

    @Test
    public void categoryPageShowsEmptyAndErrorLayoutsAndItsButtonReloads() throws Exception {
        server.catalog().getAsJsonArray("goods").remove(5); // 10006, the only goods of 居家
        open();
        // Category 3 now has no goods, so its page shows the empty layout.
        IndexHomeFragment.viewPager.setCurrentItem(3);
        final View empty = ((HomeCategoryFragment) page(3)).getEmptyLayout();
        waitFor(new Condition() {
            public boolean met() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, empty.getVisibility());

        HomeCategoryFragment page = (HomeCategoryFragment) page(4);
        waitCount(page.getRecyclerView(), 1); // its first load is done before the server fails
        final View error = page.getView().findViewById(R.id.linear_error_reload);
        // Without the goods catalog the reorder request fails and shows the error layout. The
        // catalog is restored before the button is pressed; the button hides the layout at once
        // and fetches the single goods again.
        JsonElement goods = server.catalog().remove("goods");
        page.getOrderByView().getChildAt(1).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, error.getVisibility());
        server.catalog().add("goods", goods);
        page.getErrorReloadButton().performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitCount(page.getRecyclerView(), 1);
        assertEquals(View.GONE, page.getEmptyLayout().getVisibility());
    }

    @Test
    public void popupGridSelectsPageAndClosesOnOutsideTapOrBack() throws Exception {
        open();
        View pop = v(R.id.layout_today_pop);
        GridView grid = (GridView) v(R.id.grid_today_deploy_pop);
        v(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(5, grid.getAdapter().getCount());
        // Grid position 3 selects pager page 3 and closes the popup. animate idles a second of
        // main-looper time before the visibility is read.
        grid.performItemClick(null, 3, 3);
        animate();
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());

        v(R.id.linear_today_deploy).performClick();
        // A tap on the close view also hides the popup.
        v(R.id.view_pop_close).performClick();
        animate();
        assertEquals(View.GONE, pop.getVisibility());

        v(R.id.linear_today_deploy).performClick();
        // With the popup open, back is consumed, since onKeyDown returns true, and the popup
        // closes.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        animate();
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void searchBarShowsHotWordAndOpensSearchFootprintOpensFootprint() throws Exception {
        open();
        assertEquals("T恤", text(root, R.id.tv_search_keyword));
        v(R.id.linear_title_search_bac).performClick();
        assertStarted(SearchActivity.class);
        v(R.id.linear_title_foot).performClick();
        assertStarted(BrowseGoodsActivity.class);
    }

    @Test
    public void floatAdDragsOpensItsContentAndCloses() throws Exception {
        open();
        View ad = v(R.id.drag_float_view_index_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Moving 100 left and 120 up drags the ad and starts nothing. A touch that ends where it
        // began acts as a tap and opens detail 10005.
        drag(ad, 30, 30, -70, -90);
        assertNotEquals(0f, ad.getTranslationY());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        drag(ad, 30, 60, 30, 60);
        assertDetail("10005");
        v(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void pushOfType6SelectsThePushedCategoryPage() throws Exception {
        open();
        IntentDataBean bean = new IntentDataBean();
        bean.setType(6);
        bean.setUrl("3");
        Intent push = new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
        // onNewIntent is called through ReflectionHelpers with a push of type 6, whose url 3 names
        // the category page; the pager moves to page 3.
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, push));
        settle();
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void pushIntoANewMainScreenWaitsForItsHomePage() throws Exception {
        activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two back presses and destroy end the first main screen. ShadowToast.reset clears toasts,
        // so the last check sees only the new screen's exit prompt.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        launched.pause().stop().destroy();
        ShadowToast.reset();
        IntentDataBean bean = new IntentDataBean();
        bean.setType(6);
        bean.setUrl("3");
        List<Today_Classify> stale = IndexHomePresenter.todayClassifyList;
        // the push waits for categories that don't come; the bar config's reset has come
        JsonElement categories = server.catalog().remove("categories");
        activity = Robolectric.buildActivity(IndexActivity.class, new Intent()
                .putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean)).setup().get();
        waitForBarConfig();
        // The activity has noted the push while the categories are still missing.
        assertTrue(IndexActivity.fromPush);
        // a reset replaces the home page again while the push waits
        server.catalog().add("categories", categories);
        // Restoring categories and resetting lets the new home page load, and the waiting push
        // then selects page 3. A back press afterwards is consumed and shows the exit prompt.
        resetMainPages(activity);
        waitForPages(stale);
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次就退出", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Snapshots the static category list before launching, so waitForPages can tell this screen's
     * load apart from one an earlier test left behind.
     */
    private void open() throws Exception {
        List<Today_Classify> stale = IndexHomePresenter.todayClassifyList;
        activity = launch();
        root = page(activity.getViewPager(), 0).getView();
        waitForPages(stale);
    }

    /** Until this test's categories fill the pages (not the list that an earlier home page left behind). */
    private static void waitForPages(final List<Today_Classify> stale) throws Exception {
        // The comparison is by identity, so a new list object counts even if its contents equal
        // the stale one. The adapter check ensures viewPager has pages as well.
        waitFor(new Condition() {
            public boolean met() {
                return IndexHomePresenter.todayClassifyList != stale && IndexHomeFragment.viewPager.getAdapter() != null;
            }
        });
        settle();
    }

    /**
     * Returns the fragment the adapter gives for position i. A pager with no adapter makes this
     * throw.
     */
    private static Fragment page(ViewPager pager, int i) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

    private static Fragment page(int i) {
        return page(IndexHomeFragment.viewPager, i);
    }

    private View v(int id) {
        return root.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    /**
     * Throws when the position has no view holder, for example when it is off screen; hence the
     * scroll before reading entry 2.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until the list has exactly count entries, then asserts it.
     */
    private static void waitCount(final RecyclerView list, final int count) throws Exception {
        waitFor(new Condition() {
            public boolean met() {
                return list.getAdapter().getItemCount() == count;
            }
        });
        assertEquals(count, list.getAdapter().getItemCount());
    }

    private Intent assertStarted(Class<?> type) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private void assertDetail(String id) {
        Intent started = assertStarted(GoodsDetailActivity.class);
        assertEquals(id, ((IntentGoodsDetailBean) started.getSerializableExtra("intent_goods_detail_bean")).getId());
    }

    /**
     * Advances the main looper's clock by one second, running anything posted with a delay up to
     * then, and then settles.
     */
    private static void animate() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** A touch from (x0, y0) to (x1, y1) in the view's coordinates. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Events are stamped 10 ms apart at fractions 0, 1/3, 2/3 and 1 of the way. drag(ad, 30,
        // 30, -70, -90) sends (30, 30), (-3.3, -10), (-36.7, -50) and (-70, -90). Equal start and
        // end points give four events at one spot.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            float f = i / 3f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
    }
}
