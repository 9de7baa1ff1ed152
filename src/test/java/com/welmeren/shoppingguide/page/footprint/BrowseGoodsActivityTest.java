/*
 * Checks that the browse history page lists the goods opened on the detail page, newest first. The
 * page starts empty. Detail pages are then opened for goods 10001 and then 10005, and a pause and
 * resume of the history page is expected to show both. Clicking the second row must open the
 * detail page of the earlier goods.
 */
package com.welmeren.shoppingguide.page.footprint;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.detail.GoodsDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsActivityTest extends AppTestBase {

    @Test
    public void listsOpenedGoodsNewestFirst() throws Exception {
        ActivityController<BrowseGoodsActivity> c = Robolectric.buildActivity(BrowseGoodsActivity.class).setup();
        settle();
        BrowseGoodsActivity a = c.get();
        // Set after the history page's first load; the detail pages opened below are built with
        // this device id.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "d2");
        View empty = a.findViewById(R.id.tv_browse_goods_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        for (String id : new String[]{"10001", "10005"}) {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(id);
            Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("intent_goods_detail_bean", bean)).setup();
            settle();
        }
        // The list is only expected to change after this pause and resume; without it the empty
        // view would still be showing.
        c.pause().resume();
        settle();
        assertEquals(View.GONE, empty.getVisibility());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_browse_goods);
        // Row 0 must be the last goods opened, 10005, and row 1 the first, 10001.
        assertEquals("每日坚果礼盒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_list_title)).getText());
        list.getChildAt(1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("10001", ((IntentGoodsDetailBean) open.getSerializableExtra("intent_goods_detail_bean")).getId());
    }
}
