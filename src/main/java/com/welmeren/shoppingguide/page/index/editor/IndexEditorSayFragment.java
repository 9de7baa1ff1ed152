/*
 * Shows a swipe-refreshable web page titled "小编说" inside a child fragment, and lets
 * IndexEditorSayPresenterImpl do the loading. inflateViews inflates the layout and finds the
 * WebView. initViews then wires the refresh listener and starts the presenter, which reaches the
 * views back through the IndexEditorSayView getters. Visibility changes start or end page
 * statistics and resume or pause the WebView. onDestroyView unbinds the views and destroys the
 * WebView.
 */
package com.welmeren.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenter;
import com.welmeren.shoppingguide.page.index.editor.presenter.IndexEditorSayPresenterImpl;
import com.welmeren.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.welmeren.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.api.StatAgent;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexEditorSayView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    /**
     * Not annotated, so the ViewBinder skips it; inflateViews sets it from the swipe_target id,
     * and it stays null until then.
     */
    AdvancedWebView webView;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private IndexEditorSayPresenter presenter;

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag is stored in the arguments bundle under the key "tag".
        bundle.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // initViews calls presenter.init and presenter.load, so this must have run before
        // initViews.
        presenter = new IndexEditorSayPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && !isPrepared) {
        }
    }

    /**
     * Starts page statistics and resumes the WebView when the page becomes visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page name goes to both statistics services here and in onInvisible, so the
        // start and end records pair up.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_小编说");
        // webView is null until inflateViews runs, so visibility changes before inflation skip it.
        if (null != webView) {
            webView.onResume();
        }
    }

    /**
     * Ends page statistics and pauses the WebView when the page is hidden.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from the statistics calls or the pause is logged and swallowed rather than
        // thrown out of the visibility callback.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (null != webView) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before load, and the refresh listener is set first, so a pull during the first
        // load already reaches presenter.refresh.
        presenter.init();
        presenter.load();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before lazyLoad so that its check sees the view as ready.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout registered in initViews; the presenter does the reload.
        presenter.refresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields; webView, which unbind leaves set, is destroyed
        // separately.
        ButterKnife.unbind(this);
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * These getters hand the bound views to the presenter, which received this fragment as its
     * IndexEditorSayView.
     */
    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


}
