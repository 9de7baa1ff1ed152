/*
 * Copies view references from an inflated layout into the search fragment's fields, and clears
 * them again. bind looks up each of the nineteen views by resource id through the ButterKnife
 * finder, casts it to the type of the matching field and assigns it. unbind sets the same nineteen
 * fields back to null. The fragment's ButterKnife.bind call in its view-creation step reaches
 * bind, and ButterKnife.unbind in its view-destruction step reaches unbind, so the fields hold
 * views only between those two calls.
 */
package com.welmeren.shoppingguide.page.search;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;

/**
 * The type parameter lets the binder write the target's package-private fields directly, which
 * works because this class sits in the same package as the fragment.
 */
public class DtkSearchFragment$$ViewBinder<T extends com.welmeren.shoppingguide.page.search.DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent from source, so
   * every one of these views must exist in the layout. A found view of the wrong type also fails
   * with a cast error, for example if edt_search_keyword were a plain TextView rather than a
   * CleanableEditText.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The string argument only labels the field in the error message. The id is passed twice: once
    // to find the view and once to report a cast failure.
    target.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
    target.linearSearchEditBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'"), R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
    target.edtSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'"), R.id.edt_search_keyword, "field 'edtSearchKeyword'");
    target.linearSearchTvBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'"), R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
    target.tvSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'"), R.id.tv_search_keyword, "field 'tvSearchKeyword'");
    target.linearRightIconSearch = finder.castView(finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'"), R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
    target.layout_search_word_relative = finder.castView(finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'"), R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
    target.list_relative_search_word = finder.castView(finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'"), R.id.list_relative_search_word, "field 'list_relative_search_word'");
    target.searchHistoryScrollview = finder.castView(finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'"), R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
    target.linearHotList = finder.castView(finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'"), R.id.linear_hot_list, "field 'linearHotList'");
    target.tvSearchHot = finder.castView(finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'"), R.id.tv_search_hot, "field 'tvSearchHot'");
    target.flowlayoutSearchHot = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'"), R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
    target.linearCategoryList = finder.castView(finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'"), R.id.linear_category_list, "field 'linearCategoryList'");
    target.tvSearchCategory = finder.castView(finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'"), R.id.tv_search_category, "field 'tvSearchCategory'");
    target.flowlayoutSearchCategory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'"), R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
    target.linearHistoryList = finder.castView(finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'"), R.id.linear_history_list, "field 'linearHistoryList'");
    target.tvSearchHistory = finder.castView(finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'"), R.id.tv_search_history, "field 'tvSearchHistory'");
    target.flowlayoutSearchHistory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'"), R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
    target.linearClearHistory = finder.castView(finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'"), R.id.linear_clear_history, "field 'linearClearHistory'");
  }

  @Override
  public void unbind(T target) {
    target.linear_left_back = null;
    target.linearSearchEditBac = null;
    target.edtSearchKeyword = null;
    target.linearSearchTvBac = null;
    target.tvSearchKeyword = null;
    target.linearRightIconSearch = null;
    target.layout_search_word_relative = null;
    target.list_relative_search_word = null;
    target.searchHistoryScrollview = null;
    target.linearHotList = null;
    target.tvSearchHot = null;
    target.flowlayoutSearchHot = null;
    target.linearCategoryList = null;
    target.tvSearchCategory = null;
    target.flowlayoutSearchCategory = null;
    target.linearHistoryList = null;
    target.tvSearchHistory = null;
    target.flowlayoutSearchHistory = null;
    target.linearClearHistory = null;
  }
}
