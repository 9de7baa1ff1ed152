/*
 * Supplies the index pager with one fragment per IndexItem, choosing the fragment class from the
 * item's type and passing the item's title, and uses that title as the page title. The item list
 * is held by reference. setItems swaps the list and notifies, and getItemPosition answers
 * POSITION_NONE, so the pager drops every page it holds and rebuilds the visible ones through
 * getItem.
 */
package com.welmeren.shoppingguide.page.index.aindex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welmeren.shoppingguide.page.index.aindex.model.IndexItem;
import com.welmeren.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.welmeren.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.welmeren.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.welmeren.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.welmeren.shoppingguide.page.index.home.IndexHomeFragment;
import com.welmeren.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.welmeren.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.List;

public class IndexFragmentAdapter extends FragmentStatePagerAdapter {

    private List<IndexItem> items;

    public IndexFragmentAdapter(FragmentManager fm, List<IndexItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragmentAt(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // 解决 notifyDataSetChanged 时没有数据刷新的问题
        return POSITION_NONE;
    }

    /**
     * Replacing the list is how pages change: after the notify, each visible page is rebuilt
     * through getItem from the new list.
     */
    public void setItems(List<IndexItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    /**
     * Each call constructs a new fragment; it does not hand back the instance the pager is already
     * showing.
     */
    public BaseChildFragment createFragmentAt(int position) {
        IndexItem item = items.get(position);
        return createFragment(item);
    }

    private BaseChildFragment createFragment(IndexItem item) {

        int type = item.getType();
        String title = item.getTitle();

        BaseChildFragment fragment = null;

        // Type mapping: 0 IndexHomeFragment, 1 IndexNineNewFragment, 2 IndexCategoryPro1Fg (given
        // no title), 3 IndexCollectFragment, 4 IndexPersonalFragment, 5 IndexEditorSayFragment, 6
        // IndexDdqNewFragment. For example, an item with type 6 and title T yields
        // IndexDdqNewFragment.newInstance(T).
        if (type == 0) {
            fragment = IndexHomeFragment.newInstance(title);
        } else if (type == 1) {
            fragment = IndexNineNewFragment.newInstance(title);
        } else if (type == 2) {
            fragment = IndexCategoryPro1Fg.newInstance();
        } else if (type == 6) {
            fragment = IndexDdqNewFragment.newInstance(title);
        } else if (type == 4) {
            fragment = IndexPersonalFragment.newInstance(title);
        } else if (type == 5) {
            fragment = IndexEditorSayFragment.newInstance(title);
        } else if (type == 3) {
            fragment = IndexCollectFragment.newInstance(title);
        }


        return fragment;
    }
}
