/*
 * Robolectric tests drive the main screen's favourites tab, at pager position 3, against the
 * shared test server. Each test edits the server's per-user favourite lists and goods catalog
 * before or during the run. open clicks a tab in the indicator and stores the position-3 fragment
 * in page. row, box, text, state and waitForCount all read page, so open, or loggedIn, which calls
 * it, must run first. Most checks wait for the list to reach a row count, then compare row texts
 * or a compact state string that packs the counts and checkbox marks.
 */
package com.welmeren.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app401762.R;
import com.google.gson.JsonElement;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.model.IntentGoodsDetailBean;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivityTest;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest extends AppTestBase {

    private IndexCollectFragment page;

    @Test
    public void notLoggedInOpensLoginOnceAndFromItsButton() throws Exception {
        // With no user id stored, reaching the tab starts the login screen once. Leaving for tab 0
        // and coming back starts nothing more, while the page's own login button starts it again.
        IndexActivity activity = launch();
        String login = UserLoginActivity.class.getName();
        open(activity, 3);
        assertEquals(login, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, page.getNotLoginLayout().getVisibility());
        open(activity, 0);
        open(activity, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        page.getNotLoginLayout().findViewById(R.id.btn_to_login).performClick();
        assertEquals(login, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushThatStartsOnTheTabOpensLogin() throws Exception {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(3);
        bean.setUrl("Ddq");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, new Intent()
                .putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean)).setup().get();
        assertEquals(3, activity.getViewPager().getCurrentItem());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingInFromTheTabShowsTheListOnReturn() throws Exception {
        // Registers a phone number through the register test's helper, then clears the stored user
        // id so the tab first finds nobody logged in.
        UserRegisterActivityTest.register(server, "13800000001");
        UserPrefs.setUserId("");
        server.favourites("10001").add("10001");
        IndexActivity activity = launch();
        open(activity, 3);
        // The main screen is paused and stopped while the login screen runs, then restarted
        // afterwards, so returning to it is what reloads the list.
        launched.pause();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        launched.stop();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_pass)).setText("abcd1234");
        login.findViewById(R.id.btn_login).performClick();
        UserRegisterActivityTest.toast();
        launched.restart().start().resume();
        // One row means the favourite seeded under 10001 was fetched after the login.
        waitForCount(1);
        assertEquals(View.GONE, page.getNotLoginLayout().getVisibility());
    }

    @Test
    public void listsFavouritesRefreshesReloadsAndOpensDetail() throws Exception {
        loggedIn("10007", "10001");
        // Visibility codes are 0 for VISIBLE and 8 for GONE, so the & gives 8 only when both
        // layouts are GONE; one VISIBLE layout makes it 0.
        assertEquals(View.GONE, page.getNotLoginLayout().getVisibility() & page.getLoadingLayout().getVisibility());
        assertEquals("蓝牙无线耳机 已失效", text(0));
        assertEquals("纯棉短袖T恤女 \u00a59.9", text(1));
        // 21 00 00 reads: 2 goods, 1 of them invalid (the 已失效 row for 10007), neither select box
        // checked, and neither row box checked.
        assertEquals("21 00 00", state());

        // Adding 10002 at the head of the server list and pulling to refresh gives three rows with
        // 10002 first, which is why row 0 opens its detail.
        server.favourites("u1").add(0, "10002");
        page.getSwipeToLoadLayout().setRefreshing(true);
        waitForCount(3);
        assertFalse(page.getSwipeToLoadLayout().isRefreshing());
        assertEquals("31 00 000", state());
        row(0).performClick();
        assertEquals("10002", ((IntentGoodsDetailBean) shadowOf(page.getActivity()).getNextStartedActivity()
                .getSerializableExtra("intent_goods_detail_bean")).getId());

        // With the goods catalog removed, the refresh fails and shows the error layout. The
        // catalog is put back and 10002 dropped before the reload button is pressed; the button
        // shows the loading layout until two rows arrive.
        JsonElement goods = server.catalog().remove("goods");
        page.getSwipeToLoadLayout().setRefreshing(true);
        settle();
        assertEquals(View.VISIBLE, page.getErrorReloadLayout().getVisibility());
        server.catalog().add("goods", goods);
        server.favourites("u1").remove("10002");
        page.getErrorReloadButton().performClick();
        assertEquals(View.VISIBLE, page.getLoadingLayout().getVisibility());
        waitForCount(2);
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility() & page.getLoadingLayout().getVisibility());
    }

    @Test
    public void manageSelectsAllOrInvalidAndDeletes() throws Exception {
        loggedIn("10007", "10001", "10002");
        page.getCollectManageLayout().performClick();
        settle();
        assertEquals("完成", page.getCollectManageText().getText().toString());
        // The | is 0 (VISIBLE) only when both views are VISIBLE; a GONE one makes it 8.
        assertEquals(View.VISIBLE, page.getCollectDeleteLayout().getVisibility() | box(1).getVisibility());
        // Each click is checked against the state beside it. Select-all checks every box and a
        // second click clears them. Select-invalid checks only row 0 (10007), and tapping row 2
        // adds it, since in manage mode a row tap toggles its box instead of opening detail.
        View[] clicks = {page.getAllBaseLayout(), page.getAllBaseLayout(), page.getInvalidBaseLayout(), row(2)};
        String[] states = {"31 11 111", "31 00 000", "31 01 100", "31 01 101"};
        for (int i = 0; i < clicks.length; i++) {
            clicks[i].performClick();
            assertEquals(states[i], state());
        }
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());

        // Deleting removes the checked 10007 and 10002 from the server, leaving one valid row, so
        // the state becomes 10 00 0.
        page.getCollectDeleteLayout().performClick();
        waitForCount(1);
        assertEquals("[10001]", server.favourites("u1").toString());
        assertEquals("10 00 0", state());
        page.getCollectManageLayout().performClick();
        settle();
        assertEquals("管理", page.getCollectManageText().getText().toString());
        assertEquals(View.GONE, page.getCollectDeleteLayout().getVisibility() & box(0).getVisibility());
    }

    @Test
    public void listReplyForAPageThatIsGoneIsDropped() throws Exception {
        UserPrefs.setUserId("u1");
        IndexActivity activity = launch();
        // Uncaught exceptions are collected from here on, so a reply that reaches the replaced
        // page fails the test at assertNoneUncaught.
        List<Throwable> uncaught = catchUncaught();
        // the page's request is held until the bar config's reset has replaced the page
        synchronized (server) {
            open(activity, 3);
            resetMainPages(activity);
        }
        settle();
        assertNoneUncaught(uncaught);
    }

    /**
     * Logs in as u1 by storing the user id instead of going through the login screen. It seeds the
     * given favourites in order, opens the tab and waits for one row per id.
     */
    private void loggedIn(String... ids) throws Exception {
        UserPrefs.setUserId("u1");
        java.util.Collections.addAll(server.favourites("u1"), ids);
        open(launch(), 3);
        waitForCount(ids.length);
    }

    /**
     * Whatever tab is clicked, page is set to the fragment at position 3, so later checks always
     * read the favourites page.
     */
    private void open(IndexActivity activity, int tab) throws Exception {
        activity.getIndicator().findViewHolderForAdapterPosition(tab).itemView.performClick();
        settle();
        page = (IndexCollectFragment) activity.getViewPager().getAdapter().instantiateItem(activity.getViewPager(), 3);
    }

    /**
     * Passes waitFor a condition that holds when the adapter reports exactly count rows, then
     * settles so the rows are laid out before row asks for their view holders.
     */
    private void waitForCount(final int count) throws Exception {
        waitFor(new Condition() {
            public boolean met() {
                return page.getGoodsListView().getAdapter().getItemCount() == count;
            }
        });
        settle();
    }

    private View row(int i) {
        return page.getGoodsListView().findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The checkbox is taken to be the row's first child.
     */
    private CheckBox box(int i) {
        return (CheckBox) ((ViewGroup) row(i)).getChildAt(0);
    }

    private String text(int i) {
        return ((TextView) row(i).findViewById(R.id.tv_goods_list_title)).getText() + " "
                + ((TextView) row(i).findViewById(R.id.tv_goods_list_price)).getText();
    }

    /** counts, all and invalid boxes, each row's box (1: checked) */
    private String state() throws Exception {
        // Settles first so that clicks just made have updated the views. The result is both count
        // texts, a space, the select-all and select-invalid marks, a space, then one digit per
        // row, as in 31 01 101.
        settle();
        String state = page.getAllNumText().getText() + "" + page.getInvalidNumText().getText() + " "
                + (page.getCheckboxCollectAll().isChecked() ? 1 : 0) + (page.getInvalidCheckbox().isChecked() ? 1 : 0) + " ";
        for (int i = 0; i < page.getGoodsListView().getAdapter().getItemCount(); i++) {
            state += box(i).isChecked() ? 1 : 0;
        }
        return state;
    }
}
