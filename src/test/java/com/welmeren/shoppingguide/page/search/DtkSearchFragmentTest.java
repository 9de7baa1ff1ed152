/*
 * Exercises the search flow reached from the home tab's search bar. openSearch follows that click
 * into SearchActivity and keeps its controller, nextStarted takes the SearchResultActivity intent
 * each search starts, and params reads that intent's search parameters. The tests cover keyboard
 * hiding on back, hot-word, category and history tags, related-word suggestions, keyword trimming
 * and history, the result list with paging and detail opening, and clearing the history.
 */
package com.welmeren.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app401762.R;
import com.google.gson.JsonParser;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.detail.GoodsDetailActivity;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest extends AppTestBase {

    /**
     * Set by openSearch. Pausing and resuming it makes the fragment show the current history, and
     * its activity is where nextStarted looks for started intents.
     */
    private ActivityController<SearchActivity> controller;

    @Test
    public void backHidesKeyboardAndClosesSearch() throws Exception {
        DtkSearchFragment search = openSearch();
        InputMethodManager imm = (InputMethodManager) search.getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search.getSearchEditText(), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // a main screen started after the search does not take its place
        launch();
        search.getView().findViewById(R.id.linear_left_back).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Only the search activity must finish; the main screen launched above stays in place.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void hotWordsCategoriesAndHistoryFillTheirTags() throws Exception {
        final DtkSearchFragment search = openSearch();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // Only the categories are waited for, so the hot words are expected to have
                // arrived by the time the categories show.
                return search.getCategoryFlowLayout().getChildCount() > 0;
            }
        });
        assertEquals(Arrays.asList("T恤", "坚果", "耳机"), tags(search.getHotFlowLayout()));
        assertEquals(Arrays.asList("女装", "美食", "居家", "数码"), tags(search.getCategoryFlowLayout()));
        assertEquals(View.GONE, search.getHistoryListLayout().getVisibility());

        // Hot word 2 searches with keyword "耳机". Category 1 sends only {cid=2}, with no keyword.
        search.getHotFlowLayout().getChildAt(2).performClick();
        assertEquals("耳机", params(nextStarted()).get("keyword"));
        search.getCategoryFlowLayout().getChildAt(1).performClick();
        assertEquals("{cid=2}", params(nextStarted()).toString());
        // After searching 耳机, the 美食 category and 耳机 again, the history reads 耳机 then 美食. Newest
        // entries come first, a repeated word appears once, and a category is kept under its name.
        search.getHotFlowLayout().getChildAt(2).performClick();
        controller.pause().resume();
        assertEquals(Arrays.asList("耳机", "美食"), tags(search.getHistoryFlowLayout()));
        // Drops the intent left by the third click, so the next read is the one from the history
        // tag.
        nextStarted();
        // Tapping the stored category repeats its cid search rather than a keyword search.
        search.getHistoryFlowLayout().getChildAt(1).performClick();
        assertEquals("{cid=2}", params(nextStarted()).toString());
    }

    @Test
    public void typingShowsRelatedWordsAndTappingOneSearchesIt() throws Exception {
        final DtkSearchFragment search = openSearch();
        search.getSearchEditText().setText("耳");
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return search.getRelativeWordLayout().getVisibility() == View.VISIBLE;
            }
        });
        ListView list = search.getRelativeWordList();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("耳机", list.getAdapter().getItem(0));
        assertEquals("蓝牙无线耳机", list.getAdapter().getItem(1));
        // Position 1 selects the second word, "蓝牙无线耳机". The click also hides the suggestion
        // layout.
        list.performItemClick(null, 1, 1);
        assertEquals(View.GONE, search.getRelativeWordLayout().getVisibility());
        assertEquals("蓝牙无线耳机", params(nextStarted()).get("keyword"));

        // the words for text cleared before they come are not shown
        search.getSearchEditText().setText("耳");
        search.getSearchEditText().setText("");
        waitFor(new Condition() {
            @Override
            public boolean met() {
                // Waits until two related-word requests have been made, one for each "耳" typed,
                // then settles so a late reply would have been applied. The layout must still be
                // hidden.
                return requests("search/related") == 2;
            }
        });
        settle();
        assertEquals(View.GONE, search.getRelativeWordLayout().getVisibility());
    }


    @Test
    public void searchStoresKeywordAndOpensMatchingGoods() throws Exception {
        DtkSearchFragment search = openSearch();
        search.getRightSearchIcon().performClick();
        // Neither a tap on the icon with an empty box nor search("") starts a result page.
        search.search("");
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        search.getSearchEditText().setText(" 面包 ");
        // The IME search action starts a search with the surrounding spaces trimmed, so " 面包 "
        // becomes "面包".
        search.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = nextStarted();
        assertEquals("面包", params(result).get("keyword"));
        search.getSearchEditText().setText("耳机");
        search.getRightSearchIcon().performClick();
        assertEquals("耳机", params(nextStarted()).get("keyword"));
        controller.pause().resume();
        assertEquals(Arrays.asList("耳机", "面包"), tags(search.getHistoryFlowLayout()));

        // The result page is built from the first intent, the 面包 search. It finds one good, whose
        // id 10004 is passed on to the detail screen.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        assertEquals("面包", ((TextView) activity.findViewById(R.id.tv_search_result_title)).getText().toString());
        RecyclerView goods = results(activity);
        settle();
        assertEquals(1, goods.getAdapter().getItemCount());
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10004", ((IntentGoodsDetailBean) detail.getSerializableExtra("intent_goods_detail_bean")).getId());
    }

    @Test
    public void resultListLoadsTheNextPageAtItsEnd() throws Exception {
        // Adds 22 goods whose titles contain 面包, named 面包0 to 面包21. Together with the catalog's
        // one matching good that makes 23 results: a first page of 20 and then 3 more.
        for (int i = 0; i < 22; i++) {
            server.catalog().getAsJsonArray("goods").add(new JsonParser().parse(
                    "{id:'3" + i + "',title:'面包" + i + "',pic:'img/x.png',price:5,coupon_price:1,cid:'2'}"));
        }
        openSearch().search("面包");
        final RecyclerView goods = results(Robolectric.buildActivity(SearchResultActivity.class, nextStarted()).setup().get());
        assertEquals(20, goods.getAdapter().getItemCount());
        // Scrolling by a large amount reaches the end of the list and triggers the next page.
        goods.scrollBy(0, 100000);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return goods.getAdapter().getItemCount() > 20;
            }
        });
        assertEquals(23, goods.getAdapter().getItemCount());
    }

    @Test
    public void clearHistoryEmptiesIt() throws Exception {
        DtkSearchFragment search = openSearch();
        // search() called directly also stores the keyword, so the history holds one tag after
        // resuming.
        search.search("面包");
        controller.pause().resume();
        assertEquals(1, search.getHistoryFlowLayout().getChildCount());
        search.getClearHistoryLayout().performClick();
        // Clearing hides the history block at once; the tags are gone after the next resume.
        assertEquals(View.GONE, search.getHistoryListLayout().getVisibility());
        controller.pause().resume();
        assertEquals(0, search.getHistoryFlowLayout().getChildCount());
    }

    /** From the home page's search bar. */
    private DtkSearchFragment openSearch() throws Exception {
        IndexActivity index = launch();
        // Page 0 of the main screen is taken to be the home tab that holds the search bar.
        Fragment home = (Fragment) index.getViewPager().getAdapter().instantiateItem(index.getViewPager(), 0);
        home.getView().findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        settle();
        return (DtkSearchFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.frame_search_container);
    }

    /** The result page's goods list, once its first goods arrive. */
    private static RecyclerView results(SearchResultActivity activity) throws Exception {
        // The result fragment's root view is the RecyclerView itself, hence the cast.
        final RecyclerView goods = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_search_result_container).getView();
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return goods.getAdapter().getItemCount() > 0;
            }
        });
        return goods;
    }

    private Intent nextStarted() {
        // Consumes the most recent started intent and asserts it targets SearchResultActivity, so
        // each call reads the next search.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> params(Intent intent) {
        // The search parameters travel as a HashMap under "params"; tests compare its toString, so
        // "{cid=2}" means that cid is the only entry.
        return (HashMap<String, String>) intent.getSerializableExtra("params");
    }

    private static List<String> tags(TagFlowLayout flow) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each tag's child is read as a TextView, in the order the layout holds them.
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
