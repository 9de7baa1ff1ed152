/*
 * Drives the goods detail page the way a push reaches it: a push intent given to the main screen
 * yields the start intent that then builds the detail page. The test waits for the asynchronous
 * load, checks the rendered name, price and coupon texts, and checks that opening the page filed
 * the goods as a footprint under the device id. It then clicks the favourite button under changing
 * user ids and checks which server list ends up holding the goods.
 */
package com.welmeren.shoppingguide.page.detail;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest extends AppTestBase {

    @Test
    public void showsTheGoodsRecordsTheFootprintAndTogglesTheFavourite() throws Exception {
        // The device id is set before any activity is built, and the asserts below expect
        // footprints and favourites made with no user id to be filed under "d1".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
        Intent push = new Intent().putExtra("from_type", 1).putExtra("to_type", 1).putExtra("to_url", "10005");
        Intent open = shadowOf(Robolectric.buildActivity(IndexActivity.class, push).setup().get()).getNextStartedActivity();
        final GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        // The goods load asynchronously, so the text assertions only run once the name view has
        // text.
        waitFor(new Condition() {
            public boolean met() {
                return text(activity, R.id.tv_goods_detail_name).length() > 0;
            }
        });
        assertEquals("每日坚果礼盒", text(activity, R.id.tv_goods_detail_name));
        assertEquals("券后价 ¥39.9  原价 ¥49.9", text(activity, R.id.tv_goods_detail_price));
        assertEquals("优惠券 10元", text(activity, R.id.tv_goods_detail_coupon));
        assertEquals("[10005]", server.footprints("d1").toString());
        // The first click runs with an empty user id and must file the favourite under the device
        // id. The two clicks as "u1" must leave u1's list empty and the button back on "收藏".
        for (String uid : new String[]{"", "u1", "u1"}) {
            UserPrefs.setUserId(uid);
            activity.findViewById(R.id.tv_goods_detail_collect).performClick();
            settle();
        }
        assertEquals("收藏", text(activity, R.id.tv_goods_detail_collect));
        assertEquals("[10005]", server.favourites("d1").toString());
        assertEquals("[]", server.favourites("u1").toString());
    }

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
