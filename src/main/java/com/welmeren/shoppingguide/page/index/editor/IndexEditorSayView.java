/*
 * Lists the host activity and views that the presenter needs; IndexEditorSayFragment implements it
 * and passes itself to IndexEditorSayPresenterImpl.
 */
package com.welmeren.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorSayView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Button getErrorReloadButton();

    LinearLayout getErrorReloadLayout();

}
