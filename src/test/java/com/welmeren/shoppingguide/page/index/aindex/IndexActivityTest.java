package com.welmeren.shoppingguide.page.index.aindex;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends AppTestBase {

    @Test
    public void bottomBarSwitchesThePages() throws Exception {
        IndexActivity activity = launch();
        RecyclerView bar = activity.getIndicator();
        String[] titles = {"首页", "9.9包邮", "分类", "收藏", "我的"};
        assertEquals(titles.length, bar.getAdapter().getItemCount());
        for (int i = titles.length - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) holder.itemView.findViewById(R.id.tv_tab)).getText().toString());
            holder.itemView.performClick();
            settle();
            assertEquals(i, activity.getViewPager().getCurrentItem());
            Fragment page = (Fragment) activity.getViewPager().getAdapter()
                    .instantiateItem(activity.getViewPager(), i);
            assertNotNull(page.getView());
        }
    }
}
