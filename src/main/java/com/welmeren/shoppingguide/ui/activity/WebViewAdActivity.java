/*
 * Shows one web page in a WebView, taking the address and an optional fixed title from the
 * launching intent's extras. A fixed title wins; without one, the page's own title fills the
 * header once it arrives.
 */
package com.welmeren.shoppingguide.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.ui.activity.base.BaseIndexActivity;

/**
 * 文件描述：网页
 */
public class WebViewAdActivity extends BaseIndexActivity {

    protected TextView tvTitle;
    protected WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.tv_webview_title);
        webView = (WebView) findViewById(R.id.webview_content);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        // Read once and captured by the callback below, so later pages never override a title
        // given by the launcher.
        final String title = launchIntent.getStringExtra("intent_title");
        if (title != null) {
            tvTitle.setText(title);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 未指定标题时显示网页自己的标题
                if (title == null) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        String url = launchIntent.getStringExtra("intent_webview_address");
        // A null or empty address leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setupListeners() {
    }
}
