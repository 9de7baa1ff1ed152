package com.welmeren.shoppingguide.page.index.category1;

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
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest extends AppTestBase {

    @Test
    public void tabsShowTheirCategorysGoods() throws Exception {
        IndexActivity activity = launch();
        activity.getViewPager().setCurrentItem(2);
        settle();
        View root = ((Fragment) activity.getViewPager().getAdapter().instantiateItem(activity.getViewPager(), 2)).getView();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.vertical_tab_category)).getChildAt(0);
        ViewGroup frame = (ViewGroup) root.findViewById(R.id.frame_category_goods);
        assertEquals("纯棉短袖T恤女", first(frame));
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(1).performClick();
        assertEquals("手撕面包整箱", first(frame));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, activity.getViewPager().getCurrentItem());
    }

    private static String first(ViewGroup frame) throws Exception {
        settle();
        return ((TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0).findViewById(R.id.tv_goods_list_title)).getText().toString();
    }
}
