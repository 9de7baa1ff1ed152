/*
 * Tests the editor page, shown as a pager page of type 5. Its web view must load the editor URL
 * from the test server, show and hide a progress bar, reload on swipe refresh and on the error
 * button, and be destroyed with its activity. Each load is counted as an "editor/page" request on
 * the server. waitForPageRequest waits for an exact count and then asserts it, so the test fails
 * if that count is never reached.
 */
package com.welmeren.shoppingguide.page.index.editor;

import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import im.delight.android.webview.AdvancedWebView;

import static com.welmeren.shoppingguide.page.index.ddq.IndexDdqNewFragmentTest.showPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest extends AppTestBase {

    private void waitForPageRequest(final int count) throws Exception {
        waitFor(new Condition() {
            public boolean met() {
                return requests("editor/page") == count;
            }
        });
        assertEquals(count, requests("editor/page"));
    }

    @Test
    public void loadsRefreshesAndReloadsAfterAnError() throws Exception {
        View root = showPage(launch(), 5).getView();
        AdvancedWebView web = (AdvancedWebView) root.findViewById(R.id.swipe_target);
        ProgressBar progress = (ProgressBar) root.findViewById(R.id.progress_webview_editor_say);
        String url = server.baseUrl() + "page/editor";
        waitForPageRequest(1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client callbacks are called by hand, as no real page loads. Progress 60 between
        // start and finish must show the bar at 60.
        client.onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(60, progress.getProgress());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        // A swipe refresh must send a second page request and end the refreshing state once the
        // page finishes.
        swipe.setRefreshing(true);
        waitForPageRequest(2);
        client.onPageFinished(web, url);
        assertFalse(swipe.isRefreshing());

        // A load error must show the error layout; its button hides it and loads the editor page
        // again.
        client.onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_error_reload).getVisibility());
        root.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.linear_error_reload).getVisibility());
        waitForPageRequest(3);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageOfAnEarlierMainScreenRefreshesItselfAndIsDestroyedWithIt() throws Exception {
        // Two main screens each show the page, so two requests are expected. The earlier screen's
        // page is then driven on its own.
        View root = showPage(launch(), 5).getView();
        View second = showPage(launch(), 5).getView();
        waitForPageRequest(2);
        AdvancedWebView web = (AdvancedWebView) root.findViewById(R.id.swipe_target);
        // Moving the web view off the editor URL first means the later reload shows up in
        // getLastLoadedUrl.
        web.loadUrl("about:blank");
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", server.baseUrl() + "page/editor");
        ((SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Refreshing the earlier screen's page must hide its error layout and load the editor page
        // again, making request three.
        assertEquals(View.GONE, root.findViewById(R.id.linear_error_reload).getVisibility());
        waitForPageRequest(3);
        assertEquals(server.baseUrl() + "page/editor", shadowOf(web).getLastLoadedUrl());
        // Destroying the most recently launched screen must also destroy the web view of its page,
        // the second one.
        launched.pause().stop().destroy();
        assertTrue(shadowOf((AdvancedWebView) second.findViewById(R.id.swipe_target)).wasDestroyCalled());
    }

    @Test
    public void refreshAfterAnErrorHidesTheErrorLayout() throws Exception {
        View root = showPage(launch(), 5).getView();
        AdvancedWebView web = (AdvancedWebView) root.findViewById(R.id.swipe_target);
        waitForPageRequest(1);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", server.baseUrl() + "page/editor");
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_error_reload).getVisibility());
        ((SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The refresh hides the error layout at once, before its request reaches the server.
        assertEquals(View.GONE, root.findViewById(R.id.linear_error_reload).getVisibility());
        waitForPageRequest(2);
    }
}
