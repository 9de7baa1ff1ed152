/*
 * Pages are built on demand through GoodsListFragment.newInstance with the map at the same index,
 * and the state-saving base class may destroy and rebuild the fragments of pages that scroll away.
 */
package com.welmeren.shoppingguide.page.goods;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 一组商品列表页，每页一个标题和一组 goods/list 参数
 */
public class GoodsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final List<HashMap<String, String>> params;

    public GoodsPagerAdapter(FragmentManager fm, List<String> titles, List<HashMap<String, String>> params) {
        super(fm);
        this.titles = titles;
        this.params = params;
    }

    @Override
    public Fragment getItem(int position) {
        return GoodsListFragment.newInstance(params.get(position));
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so params needs at least as many entries as
        // titles. For example, three titles with two maps fail in getItem at position 2.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
