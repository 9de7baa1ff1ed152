/*
 * Drives the search page. It loads hot words and categories into tag flows and shows the saved
 * history. As the user types it suggests related words, and it opens SearchResultActivity for a
 * chosen word. Every path ends in search(), which records the word in history and chooses a cid or
 * keyword parameter. searchedWord is shared between search() and the related-word callbacks, so a
 * reply for an already searched word does not reopen the suggestion list. init() wires the
 * listeners, loadData() fetches remote words and refresh() rebuilds the history tags.
 */
package com.welmeren.shoppingguide.page.search.presenter;

import com.welmeren.shoppingguide.model.response.ResponseData;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmeren.shoppingguide.dao.SearchHistoryDaoImpl;
import com.welmeren.shoppingguide.dao.api.SearchHistoryDao;
import com.welmeren.shoppingguide.model.db.Goods_Search_Hot_New;
import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.search.SearchResultActivity;
import com.welmeren.shoppingguide.page.search.SearchView;
import com.welmeren.shoppingguide.util.common.DensityUtil;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.welmeren.shoppingguide.util.input.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索页：热词、分类、历史，输入联想，搜索进入结果列表
 */
public class SearchPresenterImpl implements SearchPresenter {

    /** act of a category word: describe holds its cid */
    private static final int ACT_CATEGORY = 2;

    private SearchView view;
    private SearchHistoryDao historyDao = new SearchHistoryDaoImpl();
    /**
     * Name of the last word passed to search(). Related-word replies for exactly this keyword are
     * dropped.
     */
    private String searchedWord;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        // Rebuilds the history tags from queryAll(). An empty history hides the whole history
        // section through fillTags.
        fillTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), historyDao.queryAll());
    }

    @Override
    public void init() {
        // The suggestion list starts hidden and is shown only when a related-word reply has names.
        view.getRelativeWordLayout().setVisibility(View.GONE);
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers loadRelatedWords with the trimmed text. Clearing the field
                // just hides the list without a request.
                loadRelatedWords(s.toString().trim());
            }
        });
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false, so
                // their default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped();
                    return true;
                }
                return false;
            }
        });
        view.getRightSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is followed by refresh(), so the emptied history section is hidden
                // right away.
                historyDao.deleteAll();
                refresh();
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Suggestion items are plain strings, so they are wrapped as keyword words before
                // searching.
                search(keywordWord((String) parent.getItemAtPosition(position)));
            }
        });
    }

    @Override
    public void loadData() {
        // The two requests run independently, and each fills its own section when its reply comes.
        // A failed request is only logged, and its section keeps whatever it showed before.
        requestWords("search/hot-words", null, new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                fillTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
            }
        });
        requestWords("search/categories", null, new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                fillTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), words);
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New searchWord) {
        // Set first, so any related-word reply arriving later for this name is ignored.
        searchedWord = searchWord.getName();
        view.getRelativeWordLayout().setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(view.getSearchEditText(), 0);
        // Every searched word is stored, categories included. A history tag can then repeat a
        // category search with its cid.
        historyDao.insert(searchWord);
        HashMap<String, String> params = new HashMap<String, String>();
        // Words with act 2 send describe as the cid, and all others send name as the keyword. For
        // example, a category whose describe is "12" gives cid=12, while typed "shoes" gives
        // keyword=shoes.
        if (searchWord.getAct() == ACT_CATEGORY) {
            params.put("cid", searchWord.getDescribe());
        } else {
            params.put("keyword", searchWord.getName());
        }
        Intent intent = new Intent(view.getHostActivity(), SearchResultActivity.class);
        intent.putExtra("intent_title", searchWord.getName());
        // HashMap is Serializable, so the parameters travel to the result screen as a serializable
        // extra.
        intent.putExtra("params", params);
        view.getHostActivity().startActivity(intent);
    }

    private void searchTyped() {
        String keyword = view.getSearchEditText().getText().toString().trim();
        // Empty or whitespace-only input starts no search.
        if (keyword.length() > 0) {
            search(keywordWord(keyword));
        }
    }

    private static Goods_Search_Hot_New keywordWord(String keyword) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        // act 1 differs from ACT_CATEGORY, so search() sends this word as a keyword. describe just
        // repeats the name.
        word.setAct(1);
        word.setName(keyword);
        word.setDescribe(keyword);
        return word;
    }

    private void loadRelatedWords(final String keyword) {
        // Empty text hides the suggestions and sends no request.
        if (keyword.length() == 0) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        requestWords("search/related", keyword, new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                // 已搜索的词，或输入框已改了（晚到的回复）
                if (keyword.equals(searchedWord) || !keyword.equals(view.getSearchEditText().getText().toString().trim())) {
                    return;
                }
                // Names are collected in reply order, so a list position matches the word at the
                // same index.
                List<String> names = new ArrayList<String>();
                for (Goods_Search_Hot_New word : words) {
                    names.add(word.getName());
                }
                view.getRelativeWordList().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                        android.R.layout.simple_list_item_1, names));
                // An empty reply hides the list rather than showing an empty one.
                view.getRelativeWordLayout().setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void requestWords(final String route, String keyword, final Action1<List<Goods_Search_Hot_New>> onWords) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The route goes in the "r" parameter. A keyword is added only when one is given, as for
        // related words.
        params.put("r", RequestParams.encode(route));
        if (keyword != null) {
            params.put("keyword", RequestParams.encode(keyword));
        }
        // The request runs on an io thread and the callbacks run on the main thread, where the
        // views are touched.
        ApiClient.getService("https://mapi.shop.example/")
                .getSearchWords(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        // Only status 0 reaches onWords. Any other status is dropped silently.
                        if (response.getStatus() == 0) {
                            onWords.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network errors are only logged with the route, and onWords is not
                        // called.
                        LogUtil.log("SearchPresenterImpl-" + route + "--HTTP_ERROR-->" + throwable);
                    }
                });
    }

    private void fillTags(LinearLayout layout, TagFlowLayout flow, final List<Goods_Search_Hot_New> words) {
        // The section is hidden when the list is empty. words must not be null, since isEmpty is
        // called on it.
        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = new TextView(parent.getContext());
                // 8dp of horizontal padding and half that, 4dp, vertically on each tag.
                int padding = DensityUtil.dpToPx(8);
                tag.setPadding(padding, padding / 2, padding, padding / 2);
                tag.setText(word.getName());
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // position indexes the same list handed to the adapter, so a click searches
                // exactly the tapped word.
                search(words.get(position));
                return true;
            }
        });
    }
}
