/*
 * Robolectric tests cover IndexNineNewFragment, the main screen's tab at pager position 1. It
 * loads categories into an inner ViewPager, a tab strip and a top navigation list, with each page
 * listing one category's goods. The tests check loading, error and reload layouts, tab and
 * navigation selection, opening goods detail, and a pull-to-refresh. That refresh is allowed when
 * the app bar's top is at 0 and refused when the bar is moved up by 20. openNine clicks the tab
 * without settling, so the first test still sees the loading layout; waitForPages then waits for
 * the inner pager's adapter.
 */
package com.welmeren.shoppingguide.page.index.nine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app401762.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.detail.GoodsDetailActivity;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest extends AppTestBase {

    @Test
    public void categoriesFillNavigationTabsAndGoodsPages() throws Exception {
        IndexActivity activity = launch();
        final IndexNineNewFragment nine = openNine(activity);
        // The loading layout stays up until the category reply has built the pages.
        assertEquals(View.VISIBLE, nine.getLoadingLayout().getVisibility());
        waitForPages(nine);
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());

        ViewPager pager = nine.getViewPager();
        String[] titles = {"女装", "美食", "居家"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        assertEquals(titles.length, nine.getTopNavigation().getAdapter().getItemCount());
        ViewGroup tabs = (ViewGroup) nine.getTabLayout().getChildAt(0);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Tapping tab 2 and top-navigation entry 1 each move the inner pager to that position.
        tabs.getChildAt(2).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        nine.getTopNavigation().findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());

        // 美食 at 9.9 and under: only the bread (8.9), not the nuts (39.9)
        final RecyclerView goods = (RecyclerView) ((androidx.fragment.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, 1)).getView();
        // Waits for the first row; the settle then lets any later rows arrive before the count is
        // checked as exactly one.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return goods.getAdapter().getItemCount() > 0;
            }
        });
        settle();
        assertEquals(1, goods.getAdapter().getItemCount());
        View item = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("手撕面包整箱", ((TextView) item.findViewById(R.id.tv_goods_list_title)).getText().toString());
        assertEquals("\u00a58.9", ((TextView) item.findViewById(R.id.tv_goods_list_price)).getText().toString());
        item.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) started.getSerializableExtra("intent_goods_detail_bean");
        assertEquals("10004", bean.getId());
        assertEquals(20011, bean.getFromType());
    }

    @Test
    public void failureShowsErrorWhoseButtonReloads() throws Exception {
        // With categories missing from the catalog, the load fails: the error layout shows and
        // loading is hidden. The reload button swaps the two back at once, before the reply comes.
        JsonElement categories = server.catalog().remove("categories");
        final IndexNineNewFragment nine = openNine(launch());
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return nine.getErrorReloadLayout().getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, nine.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());

        server.catalog().add("categories", categories);
        nine.getErrorReloadButton().performClick();
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
        assertEquals(View.VISIBLE, nine.getLoadingLayout().getVisibility());
        waitForPages(nine);
        assertEquals(3, nine.getViewPager().getAdapter().getCount());
    }

    @Test
    public void pullToRefreshAtAppBarTopReloadsCurrentPage() throws Exception {
        // Adds ten goods at price 5 to cid 3, the category of page 2, whose requests goodsRequests
        // counts below.
        for (int i = 0; i < 10; i++) {
            server.catalog().getAsJsonArray("goods").add(new JsonParser().parse(
                    "{id:'3" + i + "',title:'抽纸" + i + "',pic:'img/x.png',price:5,coupon_price:1,cid:'3'}"));
        }
        final IndexNineNewFragment nine = openNine(launch());
        waitForPages(nine);
        nine.getViewPager().setCurrentItem(2, false);
        settle();
        final SwipeToLoadLayout swipe = nine.getSwipeToLoadLayout();
        AppBarLayout appBar = nine.appBarLayout;
        int height = appBar.getHeight();

        // Laying the app bar out 20 px above its top makes the swipe layout refuse refresh, so the
        // pull changes nothing.
        appBar.layout(appBar.getLeft(), -20, appBar.getRight(), height - 20);
        assertFalse(swipe.isRefreshEnabled());
        pull(swipe, 10);
        assertFalse(swipe.isRefreshing());

        // Back at top 0, refresh is allowed. One pull refreshes, and by the time it ends exactly
        // one more goods/list request for cid 3 has been made.
        appBar.layout(appBar.getLeft(), 0, appBar.getRight(), height);
        assertTrue(swipe.isRefreshEnabled());
        final int before = goodsRequests("3");
        pull(swipe, 10);
        assertTrue(swipe.isRefreshing());
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return !swipe.isRefreshing();
            }
        });
        assertFalse(swipe.isRefreshing());
        assertEquals(before + 1, goodsRequests("3"));

        // a downward drag over a list scrolled down scrolls the list, it does not refresh
        ((RecyclerView) ((androidx.fragment.app.Fragment) nine.getViewPager().getAdapter()
                .instantiateItem(nine.getViewPager(), 2)).getView()).scrollBy(0, 300);
        // Starting below the app bar, at height + 10, over a list scrolled 300 down, the drag goes
        // to the list and starts no refresh.
        pull(swipe, height + 10);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void appBarOfAnEarlierMainScreenStillGatesItsOwnRefresh() throws Exception {
        // Two main screens are launched; moving the first screen's app bar must still switch off
        // that screen's own refresh.
        View first = openNine(launch()).getView();
        openNine(launch());
        AppBarLayout appBar = (AppBarLayout) first.findViewById(R.id.app_bar_layout);
        appBar.layout(appBar.getLeft(), -20, appBar.getRight(), appBar.getHeight() - 20);
        assertFalse(((SwipeToLoadLayout) first.findViewById(R.id.swipeToLoadLayout)).isRefreshEnabled());
    }

    @Test
    public void categoriesReplyForAPageThatIsGoneIsDropped() throws Exception {
        IndexActivity activity = launch();
        List<Throwable> uncaught = catchUncaught();
        // the page's request is held until the bar config's reset has replaced the page
        synchronized (server) {
            openNine(activity);
            resetMainPages(activity);
        }
        settle();
        assertNoneUncaught(uncaught);
    }

    /**
     * Clicks indicator entry 1 and returns the position-1 fragment without settling, so callers
     * see the state before any reply arrives.
     */
    private static IndexNineNewFragment openNine(IndexActivity activity) {
        activity.getIndicator().findViewHolderForAdapterPosition(1).itemView.performClick();
        return (IndexNineNewFragment) activity.getViewPager().getAdapter()
                .instantiateItem(activity.getViewPager(), 1);
    }

    private static void waitForPages(final IndexNineNewFragment nine) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return nine.getViewPager().getAdapter() != null;
            }
        });
        settle();
    }

    /**
     * Scans every request the server has logged and counts those whose r is goods/list and whose
     * cid matches. The refresh test compares the count before and after a pull.
     */
    private int goodsRequests(String cid) {
        int count = 0;
        for (Map<String, String> request : server.requests()) {
            if ("goods/list".equals(request.get("r")) && cid.equals(request.get("cid"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sends DOWN at y, MOVEs to y + 140 and y + 390, and UP at y + 390, all at x 100 and 10 ms
     * apart. pull(swipe, 10) drags from 10 to 400.
     */
    private static void pull(View view, int y) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {y, y + 140, y + 390, y + 390};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
    }
}
