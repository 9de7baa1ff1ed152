/*
 * Drives a web-view screen whose page address comes from the server. init wires the progress bar,
 * page callbacks and reload button; load fetches the address and hands it to the web view; refresh
 * simply calls load. The progress bar and pull-to-refresh spinner are stopped when the page
 * finishes or fails. The error layout appears on a non-zero status, a network failure or a page
 * error. init must run before load so the listeners are in place when the page loads.
 */
package com.welmeren.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welmeren.shoppingguide.network.ApiClient;
import com.welmeren.shoppingguide.network.RequestParams;
import com.welmeren.shoppingguide.page.index.editor.IndexEditorSayView;
import com.welmeren.shoppingguide.page.index.editor.bean.ResponseEditorSay;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import im.delight.android.webview.AdvancedWebView;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexEditorSayPresenterImpl implements IndexEditorSayPresenter {

    private IndexEditorSayView view;

    public IndexEditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Starts with the error layout hidden, before any load.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar follows the 0–100 progress that WebChromeClient reports.
                view.getProgressBar().setProgress(newProgress);
            }
        });
        view.getWebView().setListener(view.getHostActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                view.getProgressBar().setVisibility(View.GONE);
                // The pull-to-refresh spinner stops only once the page itself has finished, not
                // when the address arrives.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                // Page errors go to the same showError used for request failures.
                showError();
            }

            @Override
            public void onExternalPageRequest(String url) {
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole address fetch, not only a reload of the web view.
                load();
            }
        });
    }

    /**
     * 从服务器取小编说页面地址并加载
     */
    @Override
    public void load() {
        // Clears any earlier error and shows progress before the request; on success the web
        // view's page callbacks hide the bar again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getProgressBar().setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParams.encode("editor/page"));
        ApiClient.getService("https://mapi.shop.example/")
                .getEditorPage(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEditorSay>() {
                    @Override
                    public void call(ResponseEditorSay response) {
                        if (response.getStatus() == 0) {
                            view.getWebView().loadUrl(response.getData().getUrl());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.log("IndexEditorSayPresenter_load--HTTP_ERROR-->" + throwable);
                        showError();
                    }
                });
    }

    @Override
    public void refresh() {
        // Refreshing fetches the address anew instead of reloading the current page.
        load();
    }

    /**
     * Resets both progress indicators so neither keeps spinning under the error layout.
     */
    private void showError() {
        view.getProgressBar().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
