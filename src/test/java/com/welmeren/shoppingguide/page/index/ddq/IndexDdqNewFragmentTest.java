/*
 * Tests the ddq page, shown as a pager page of type 6. With the catalog's ddq entry removed it
 * must show the error layout. After the entry is restored and reload is pressed, it must show
 * rounds: the indicator, the page picked for the current hour, each round's label and colour, and
 * a round's goods opening the detail page. showPage() swaps the main pager's adapter for one page
 * of a given type, and other tests reuse it.
 */
package com.welmeren.shoppingguide.page.index.ddq;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dataoke.shoppingguide.app401762.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.detail.GoodsDetailActivity;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.welmeren.shoppingguide.page.index.aindex.adapter.IndexFragmentAdapter;
import com.welmeren.shoppingguide.page.index.aindex.model.IndexItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest extends AppTestBase {

    /** Shows an IndexItem of the given type in the main pager, as IndexAcPresenter sets its tabs. */
    public static Fragment showPage(IndexActivity activity, int type) throws Exception {
        IndexItem item = new IndexItem();
        item.setType(type);
        item.setTitle("page");
        IndexFragmentAdapter adapter = new IndexFragmentAdapter(activity.getSupportFragmentManager(),
                Collections.singletonList(item));
        // The new adapter replaces every tab with this single page, so the page to return is at
        // position 0.
        activity.getViewPager().setAdapter(adapter);
        settle();
        return (Fragment) adapter.instantiateItem(activity.getViewPager(), 0);
    }

    @Test
    public void errorReloadThenRoundsWithTheirGoods() throws Exception {
        // The ddq entry is removed but kept, so the first load fails and the same object can be
        // put back before reload.
        JsonObject ddq = server.catalog().remove("ddq").getAsJsonObject();
        IndexActivity activity = launch();
        final View root = showPage(activity, 6).getView();
        waitFor(new Condition() {
            public boolean met() {
                return root.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());

        server.catalog().add("ddq", ddq);
        root.findViewById(R.id.btn_error_reload).performClick();
        final ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        waitFor(new Condition() {
            public boolean met() {
                return pager.getAdapter() != null;
            }
        });
        assertEquals(View.GONE, root.findViewById(R.id.linear_error_reload).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());

        JsonArray rounds = ddq.getAsJsonArray("rounds");
        // The expected page is the last round whose hour is at or before the current hour, else 0.
        // For example, hours 8, 12 and 20 at 14:00 give index 1.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getAsJsonObject().get("hour").getAsInt() <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                current = i;
            }
        }
        RecyclerView indicator = (RecyclerView) root.findViewById(R.id.recycler_indicator);
        assertEquals(rounds.size(), indicator.getAdapter().getItemCount());
        assertEquals(current, pager.getCurrentItem());
        assertRound(indicator, current, "正在疯抢", R.color.color_index_tab_selected);

        // Any round but the current one; it counts as earlier when other < current, which picks
        // the expected label.
        int other = current == 0 ? 1 : 0;
        indicator.findViewHolderForAdapterPosition(other).itemView.performClick();
        settle();
        assertEquals(other, pager.getCurrentItem());
        // Selecting another round moves the selected colour to it, while the current round keeps
        // "正在疯抢" in the normal colour.
        assertRound(indicator, other, other < current ? "已开抢" : "即将开始", R.color.color_index_tab_selected);
        assertRound(indicator, current, "正在疯抢", R.color.color_index_tab_normal);

        JsonArray goods = rounds.get(other).getAsJsonObject().getAsJsonArray("goods_ids");
        // Each round's page view is itself the goods list, with one row per goods id.
        RecyclerView list = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, other)).getView();
        assertEquals(goods.size(), list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) started.getSerializableExtra("intent_goods_detail_bean");
        assertEquals(goods.get(0).getAsString(), bean.getId());
        // Goods opened from this page must carry from-type 20011.
        assertEquals(20011, bean.getFromType());
    }

    /**
     * Checks one indicator row's state label and its time text colour against the colour value
     * resolved from the given resource id.
     */
    private static void assertRound(RecyclerView indicator, int position, String state, int colorRes) {
        View item = indicator.findViewHolderForAdapterPosition(position).itemView;
        TextView time = (TextView) item.findViewById(R.id.tv_ddq_round_time);
        assertEquals(state, ((TextView) item.findViewById(R.id.tv_ddq_round_state)).getText().toString());
        assertEquals(item.getResources().getColor(colorRes), time.getCurrentTextColor());
    }
}
