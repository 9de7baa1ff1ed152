/*
 * Drives the register screen against the test server and offers helpers that the login and
 * personal-tab tests also use. open builds the screen with an optional phone in its intent, toast
 * waits for the next toast, and register asks for a code, reads it back from the server and
 * submits it. The tests cover input rules and password visibility, the code button's countdown and
 * rate limit, and the dialog for a phone that is already registered. They also cover wrong codes,
 * an unreachable server, the agreement link and the back and login links.
 */
package com.welmeren.shoppingguide.page.personal.register;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.aapush.bean.IntentDataBean;
import com.welmeren.shoppingguide.dao.ConfigDaoImpl;
import com.welmeren.shoppingguide.page.personal.login.UserLoginActivity;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;
import com.welmeren.shoppingguide.ui.activity.WebViewNativeActivity;
import com.welmeren.shoppingguide.util.common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ShopServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserRegisterActivityTest extends AppTestBase {

    /**
     * Default phone; the register helper leaves it registered, which the already-registered dialog
     * test depends on.
     */
    static final String PHONE = "13800000001";

    /**
     * The phone travels in the url field of an IntentDataBean under the extra "intentBean", the
     * same way the register screen hands it to the login screen. With a null phone the url is
     * never set.
     */
    public static Intent with(Class<?> screen, String phone) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(phone);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("intentBean", bean);
    }

    public static UserRegisterActivity open(String phone) throws Exception {
        UserRegisterActivity a = Robolectric.buildActivity(UserRegisterActivity.class, with(UserRegisterActivity.class, phone)).setup().get();
        settle();
        return a;
    }

    /**
     * The count is taken before waiting, so only a toast shown after this call starts is counted,
     * such as one that follows a server reply. A toast raised inside the click itself is already
     * counted and would not meet the condition, so such toasts are read directly instead.
     */
    public static String toast() throws Exception {
        final int shown = ShadowToast.shownToastCount();
        waitFor(new Condition() {
            public boolean met() {
                return ShadowToast.shownToastCount() > shown;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The password is always "abcd1234", which is eight characters and so long enough to enable
     * the commit button. The login test relies on this value.
     */
    static String submit(UserRegisterActivity a, String code) throws Exception {
        a.getCodeInput().setText(code);
        a.getPassInput().setText("abcd1234");
        a.getCommitView().performClick();
        return toast();
    }

    /**
     * server.lastCode(phone) gives the code the test server issued for this phone. Each step's
     * toast is asserted, so a failure points to the step that broke.
     */
    public static UserRegisterActivity register(ShopServer server, String phone) throws Exception {
        UserRegisterActivity a = open(phone);
        a.getGetCodeLayout().performClick();
        assertEquals("验证码已发送，请注意查收", toast());
        assertEquals("注册成功", submit(a, server.lastCode(phone)));
        return a;
    }

    @Test
    public void formEnablesItsButtonsOnlyForValidInput() throws Exception {
        final UserRegisterActivity a = open(null);
        waitFor(new Condition() {
            public boolean met() {
                // The app icon is filled in later, so the test waits for its drawable before
                // checking it.
                return a.getAppIconView().getDrawable() != null;
            }
        });
        assertNotNull(a.getAppIconView().getDrawable());
        // With no valid phone yet, the get-code view has no click listener at all.
        assertFalse(a.getGetCodeLayout().hasOnClickListeners());
        // Ten digits keep the get-code view disabled, and the eleven-digit PHONE enables it.
        a.getPhoneInput().setText("1380000000");
        assertFalse(a.getGetCodeLayout().isEnabled());
        a.getPhoneInput().setText(PHONE);
        assertTrue(a.getGetCodeLayout().isEnabled());
        a.getCodeInput().setText(" ");
        // The dash and the space are dropped as the text is set, so "abc-12 3" becomes "abc123",
        // which is six characters.
        a.getPassInput().setText("abc-12 3");
        assertEquals("abc123", a.getPassInput().getText().toString());
        // The code is still a blank " ", yet the eight-character password enables commit, so
        // enabling depends on the password while the code format is only checked on click.
        assertFalse(a.getCommitView().isEnabled());
        a.getPassInput().setText("abc12345");
        assertTrue(a.getCommitView().isEnabled());
        a.getPassToggle().performClick();
        // 129 is InputType.TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128). The first
        // toggle leaves 128 and the second restores 129.
        assertEquals(128, a.getPassInput().getInputType());
        a.getPassToggle().performClick();
        assertEquals(129, a.getPassInput().getInputType());
        a.getCommitView().performClick();
        // The format error is raised during the click, so it is read directly; toast() would wait
        // for a later one.
        assertEquals("验证码格式错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getCodeCountsDownOrSendsARegisteredPhoneToLogin() throws Exception {
        UserRegisterActivity a = register(server, PHONE);
        // After a successful register the get-code text counts down in the form "<digits>s", and
        // the view stays disabled.
        assertTrue(a.getGetCodeText().getText().toString().matches("\\d+s"));
        assertFalse(a.getGetCodeLayout().isEnabled());
        // For a new phone the first request is answered, and a second one right after gets the
        // rate-limit toast; its trailing space is part of the expected text.
        open("13800000002").getGetCodeLayout().performClick();
        toast();
        open("13800000002").getGetCodeLayout().performClick();
        assertEquals("发送过于频繁，请稍后再试 ", toast());

        // PHONE was registered at the start of this test, so asking for a code now shows a dialog
        // instead of sending one.
        UserRegisterActivity again = open(PHONE);
        again.getGetCodeLayout().performClick();
        waitFor(new Condition() {
            public boolean met() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends to found, so the message lands at index 0 and the "去登录" button
        // at index 1. This holds only if each text matches exactly one view.
        dialog.getWindow().getDecorView().findViewsWithText(found, "当前手机号已经注册，可以直接登录", View.FIND_VIEWS_WITH_TEXT);
        dialog.getWindow().getDecorView().findViewsWithText(found, "去登录", View.FIND_VIEWS_WITH_TEXT);
        found.get(1).performClick();
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the phone the same way with() passes it.
        assertEquals(PHONE, ((IntentDataBean) login.getSerializableExtra("intentBean")).getUrl());
    }

    @Test
    public void registersWithTheSentCodeOnly() throws Exception {
        UserRegisterActivity a = open(PHONE);
        a.getGetCodeLayout().performClick();
        toast();
        // After the wrong code is rejected, the code issued earlier still registers the same phone
        // in the same screen.
        assertEquals("验证码错误 ", submit(a, "000000"));
        assertEquals("注册成功", submit(a, server.lastCode(PHONE)));
        assertTrue(AppUtils.isLogin(a));
        assertEquals("10001", UserPrefs.getUserId());
        assertEquals(PHONE, UserPrefs.getPhone());
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAnAnswerGettingACodeOrRegisteringFails() throws Exception {
        UserRegisterActivity a = open(PHONE);
        // The property is set after open(), so the unreachable address on port 1 applies to the
        // two requests below. Both report failure through their toasts.
        System.setProperty("shoppingguide.api", "http://127.0.0.1:1/");
        a.getGetCodeLayout().performClick();
        assertEquals("获取失败", toast());
        assertEquals("注册失败", submit(a, "123456"));
    }

    @Test
    public void agreementLinkOpensTheProtocolPageOfTheFetchedConfig() throws Exception {
        // The stored config is emptied first, so the wait below can only be met by the config the
        // screen fetches after opening.
        new ConfigDaoImpl().deleteAll();
        UserRegisterActivity a = open(null);
        waitFor(new Condition() {
            public boolean met() {
                return new ConfigDaoImpl().query(null, null).size() == 1;
            }
        });
        assertEquals("《省钱导购用户协议》", a.getAgreementText().getText().toString());
        a.getAgreementText().performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        // The web page is built from the started intent to read which address it loads, the
        // server's base url plus "page/agreement".
        WebViewNativeActivity page = Robolectric.buildActivity(WebViewNativeActivity.class, web).setup().get();
        assertEquals(server.baseUrl() + "page/agreement", shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }

    @Test
    public void openedWithAPhoneFillsItInAndItsLinksClose() throws Exception {
        UserRegisterActivity a = open(PHONE);
        assertEquals(PHONE, a.getPhoneInput().getText().toString());
        a.findViewById(R.id.linear_left_back).performClick();
        assertTrue(a.isFinishing());
        UserRegisterActivity b = open(null);
        // The login link starts the login screen and also finishes the register screen.
        b.findViewById(R.id.linear_register_link_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }
}
