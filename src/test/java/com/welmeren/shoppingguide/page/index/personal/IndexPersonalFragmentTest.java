/*
 * Checks the personal tab of the main screen before and after a user exists. Logged out, the user
 * block is hidden and the login and register entries each start their screen. A phone is then
 * registered through the register screen and the main activity is paused and resumed. After that
 * the tab must hide its logged-out block and show the phone and a saving of zero.
 */
package com.welmeren.shoppingguide.page.index.personal;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.page.index.aindex.IndexActivity;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivity;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest extends AppTestBase {

    @Test
    public void entriesOpenLoginAndRegisterThenUserShows() throws Exception {
        IndexActivity activity = launch();
        // Page 4 is taken to be the personal tab; the same position is passed to instantiateItem
        // below to reach that page's fragment and its view.
        activity.getViewPager().setCurrentItem(4);
        settle();
        View root = ((Fragment) activity.getViewPager().getAdapter().instantiateItem(activity.getViewPager(), 4)).getView();
        assertEquals(View.GONE, root.findViewById(R.id.linear_personal_user).getVisibility());
        root.findViewById(R.id.tv_personal_to_login).performClick();
        root.findViewById(R.id.tv_personal_to_register).performClick();
        // getNextStartedActivity hands back the most recently started intent first, so the
        // register screen, clicked second, is expected before the login screen.
        for (Class<?> screen : new Class<?>[]{UserRegisterActivity.class, UserLoginActivity.class}) {
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The registration runs in a separate register activity against the test server; the pause
        // and resume that follows gives the tab its chance to read the stored user before its
        // views are checked.
        UserRegisterActivityTest.register(server, "13800000002");
        launched.pause().resume();
        assertEquals(View.GONE, root.findViewById(R.id.linear_personal_not_login).getVisibility());
        assertEquals("13800000002", ((TextView) root.findViewById(R.id.tv_personal_phone)).getText());
        // A user registered just now is expected to show a saving of ¥0.
        assertEquals("已省 ¥0", ((TextView) root.findViewById(R.id.tv_personal_saving)).getText());
    }
}
