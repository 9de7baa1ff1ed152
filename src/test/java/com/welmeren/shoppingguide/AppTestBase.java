package com.welmeren.shoppingguide;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.welmeren.shoppingguide.page.index.aindex.adapter.IndexFragmentAdapter;
import com.welmeren.shoppingguide.page.index.aindex.model.IndexItem;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in and points the app's placeholder hosts at it.
 */
public abstract class AppTestBase {

    protected ShopServer server;
    /** The controller of the activity that launch() started. */
    protected static ActivityController<IndexActivity> launched;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, so request counts and records start empty.
        server = ShopServer.start();
        // The app reads this property for its host. stopServer clears it again.
        System.setProperty("shoppingguide.api", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // replies still on their way (they fail fast once the server is stopped), animations and countdowns
        // end in this test, not in the next one
        server.stop();
        // Moves the main looper's clock ahead 70 seconds so delayed messages run now. The
        // sleep-and-idle rounds then take in replies still arriving from io threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("shoppingguide.api");
    }

    /** How many /api requests for the route r the server has had. */
    protected int requests(String route) {
        int count = 0;
        for (Map<String, String> request : server.requests()) {
            if (route.equals(request.get("r"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on io threads).
     */
    protected static void waitFor(Condition condition) throws Exception {
        // Gives up without failing after 100 rounds of 30 ms, about 3 seconds. The caller's
        // assertions then report the miss.
        for (int i = 0; i < 100 && !condition.met(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void settle() throws Exception {
        // About 450 ms of sleeping and idling, for replies that have no condition to wait on.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Launches IndexActivity as the launcher does.
     */
    protected static IndexActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The controller is kept in launched so tests can drive the lifecycle further.
        launched = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        waitForBarConfig();
        settle();
        return launched.get();
    }

    /**
     * Until the bar config from the server has come (it resets the pager's pages once it arrives).
     */
    protected static void waitForBarConfig() throws Exception {
        waitFor(new Condition() {
            public boolean met() {
                // A config version of "0" means no bar config has been stored yet.
                return !"0".equals(UserPrefs.getConfigVersion());
            }
        });
    }

    /** Replaces the main pager's pages with its own tabs, as the bar config's reply does. */
    protected static void resetMainPages(IndexActivity activity) {
        IndexFragmentAdapter pages = (IndexFragmentAdapter) activity.getViewPager().getAdapter();
        // Gives the adapter its own items again, which rebuilds the pages the same way the reply
        // does.
        pages.setItems(ReflectionHelpers.<List<IndexItem>>getField(pages, "items"));
    }

    /** Collects what the main thread throws, until assertNoneUncaught. */
    protected static List<Throwable> catchUncaught() {
        final List<Throwable> uncaught = new ArrayList<>();
        // The handler is on the current thread and stays until assertNoneUncaught removes it.
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable e) {
                uncaught.add(e);
            }
        });
        return uncaught;
    }

    protected static void assertNoneUncaught(List<Throwable> uncaught) {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // Comparing with an empty list makes a failure print the caught throwables.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    public interface Condition {
        boolean met();
    }
}
