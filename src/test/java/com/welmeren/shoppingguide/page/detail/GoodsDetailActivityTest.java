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
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
        Intent push = new Intent().putExtra("from_type", 1).putExtra("to_type", 1).putExtra("to_url", "10003");
        Intent open = shadowOf(Robolectric.buildActivity(IndexActivity.class, push).setup().get()).getNextStartedActivity();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        settle();
        assertEquals("坚果大礼包每日坚果30袋", text(activity, R.id.tv_goods_detail_name));
        assertEquals("券后价 ¥69.00  原价 ¥99.00", text(activity, R.id.tv_goods_detail_price));
        assertEquals("优惠券 30元", text(activity, R.id.tv_goods_detail_coupon));
        assertEquals("[10003]", server.footprints("d1").toString());
        for (String uid : new String[]{"", "u1", "u1"}) {
            UserPrefs.setUserId(uid);
            activity.findViewById(R.id.tv_goods_detail_collect).performClick();
            settle();
        }
        assertEquals("收藏", text(activity, R.id.tv_goods_detail_collect));
        assertEquals("[10003]", server.favourites("d1").toString());
        assertEquals("[]", server.favourites("u1").toString());
    }

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
