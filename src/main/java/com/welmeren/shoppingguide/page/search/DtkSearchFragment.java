/*
 * A search page fragment that owns the search screen's views and hands their control to a
 * presenter. Views are bound after creation and unbound when the view is destroyed. initViews
 * wires the back button and marks the page prepared, and lazyLoad then runs the presenter's
 * one-time init and data load once the page is also visible. Every resume asks the presenter to
 * refresh, the presenter reaches the layout through the SearchView getters, and search lets
 * callers start a search by keyword. Page-start and page-end events go to the stat agent when the
 * page becomes visible and on stop.
 */
package com.welmeren.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welmeren.shoppingguide.page.search.presenter.SearchPresenter;
import com.welmeren.shoppingguide.page.search.presenter.SearchPresenterImpl;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.ui.widget.CleanableEditText;
import com.welmeren.shoppingguide.util.input.KeyboardUtil;
import com.xckj.stat.sdk.api.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseChildFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, SearchView {

    private static String logTag = DtkSearchFragment.class.getSimpleName();

    private SearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Guards lazyLoad so the presenter's init and loadData run only once per fragment instance,
     * not on every visibility change.
     */
    private boolean initialized = false;

    /**
     * The category tag goes in the arguments bundle under the key category_tag, which the
     * framework keeps when it re-creates the fragment.
     */
    public static DtkSearchFragment newInstance(String catTag) {

        Bundle args = new Bundle();
        args.putString("category_tag", catTag);

        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before any getter or click listener uses the fields; until then they
        // are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first, so presenter must already have been set
        // by initPresenter or this throws a NullPointerException.
        presenter.refresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Page-start logging happens only when lazy loading is on, while onStop always reports the
        // page end.
        if (lazyLoadEnabled) {
            StatAgent.onPageStart(logTag);
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a click arriving after onDestroyView has unbound the
                // fields. The keyboard is hidden before the activity finishes.
                if(edtSearchKeyword !=null){
                    KeyboardUtil.hideKeyboard(edtSearchKeyword,0);
                }
                hostActivity.finish();
            }
        });
        // Marking the page prepared and then calling lazyLoad means the load starts now if the
        // page is already visible. Otherwise lazyLoad does nothing here and the load waits for a
        // later call.
        isPrepared = true;
        lazyLoad();
    }

    // Loads the initial data only once, after the views are ready and the page is visible
    @Override
    protected void lazyLoad() {
        // init runs before loadData, and the flag is set only after both return, so if either
        // throws, the next call tries again.
        if (isFragmentVisible && isPrepared && !initialized) {
            presenter.init();
            presenter.loadData();
            initialized = true;
        }
    }

    @Override
    public void initPresenter() {
        // The fragment passes itself as the SearchView, so the presenter works on the views
        // through the getters below.
        presenter = new SearchPresenterImpl(this);
    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        StatAgent.onPageEnd();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields stay null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk,container,false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public String getKeyword() {
        // Returns an empty string when the views are unbound; otherwise it returns the trimmed box
        // text, so "  shoes " becomes "shoes".
        String str = "";
        if(edtSearchKeyword != null){
            str = edtSearchKeyword.getText().toString();
            str = (""+str).trim();
        }
        return str;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public Intent getHostIntent() {
        return hostActivity.getIntent();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTextBackground() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    /**
     * Fills the search box with the keyword and starts a search for it.
     * @param keyword
     */
    public void search(final String keyword) {

        // Null and empty keywords are ignored, but a whitespace-only keyword such as "  " passes
        // and is searched as it is.
        if(keyword != null && !keyword.equals("") && keyword.length() > 0){

            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setAct(1);
            word.setName(keyword);
            word.setDescribe(keyword);
            // Both the edit box and the keyword text view show the keyword. These fields must be
            // bound, so calling search after onDestroyView throws a NullPointerException.
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the last character, for example at position 5 for "shoes".
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(word);
        }
    }
}
