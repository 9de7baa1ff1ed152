/*
 * Tests the category page, page 2 of the main pager: its vertical tabs and each tab's goods,
 * dropping a stale reply when tabs are switched quickly, and filling tabs whose categories arrive
 * after the activity has saved its state. open() selects the page and stores its tab container and
 * goods frame in fields. first() reads those fields after settling, so open() must run before
 * first().
 */
package com.welmeren.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.ShopServer;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest extends AppTestBase {

    /**
     * Set by open(); the first child of the vertical tab view, holding one view per category.
     */
    private ViewGroup tabs;
    /**
     * Set by open(); first() reads the title of the first goods row in its first child.
     */
    private ViewGroup frame;

    @Test
    public void tabsShowTheirCategoryGoods() throws Exception {
        IndexActivity activity = open();
        assertEquals("纯棉短袖T恤女", first());
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        assertEquals("手撕面包整箱", first());
        // Back on a non-home page must be consumed and must return the pager to page 0.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, activity.getViewPager().getCurrentItem());
    }

    @Test
    public void aLateReplyForAnEarlierTabIsDropped() throws Exception {
        open();
        ShopServer other = ShopServer.start();
        try {
            // the first tab's reply is held until the second tab's has come from another server
            synchronized (server) {
                tabs.getChildAt(1).performClick();
                System.setProperty("shoppingguide.api", other.baseUrl());
                tabs.getChildAt(2).performClick();
                // Inside the lock, the second tab's goods from the other server already show.
                assertEquals("加厚抽纸10包", first());
            }
            // Once the lock is released, the first tab's late reply must not replace them.
            assertEquals("加厚抽纸10包", first());
        } finally {
            other.stop();
        }
    }

    @Test
    public void categoriesThatComeAfterTheStateIsSavedStillFillTheTab() throws Exception {
        // no bar config, so the pages stay the ones whose state is saved
        server.catalog().getAsJsonObject("modules").remove("global");
        ActivityController<IndexActivity> controller;
        // Holding the server lock keeps the categories from arriving until after setup, saving
        // state and stopping.
        synchronized (server) {
            controller = Robolectric.buildActivity(IndexActivity.class).setup();
            controller.pause().saveInstanceState(new Bundle()).stop();
        }
        // A final local copy, shadowing the field, for use inside the anonymous Condition.
        final ViewGroup tabs = tabs(page(controller.get()).getView());
        waitFor(new Condition() {
            public boolean met() {
                return tabs.getChildCount() > 0;
            }
        });
        assertEquals(4, tabs.getChildCount());
    }

    /** Opens the category tab of a launched main screen. */
    private IndexActivity open() throws Exception {
        IndexActivity activity = launch();
        activity.getViewPager().setCurrentItem(2);
        settle();
        View root = page(activity).getView();
        tabs = tabs(root);
        frame = (ViewGroup) root.findViewById(R.id.frame_category_goods);
        return activity;
    }

    private static Fragment page(IndexActivity activity) {
        return (Fragment) activity.getViewPager().getAdapter().instantiateItem(activity.getViewPager(), 2);
    }

    private static ViewGroup tabs(View root) {
        return (ViewGroup) ((ViewGroup) root.findViewById(R.id.vertical_tab_category)).getChildAt(0);
    }

    /**
     * Settles pending work first so the frame reflects the latest reply. With no goods row,
     * getChildAt returns null and this throws.
     */
    private String first() throws Exception {
        settle();
        return ((TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_goods_list_title)).getText().toString();
    }
}
