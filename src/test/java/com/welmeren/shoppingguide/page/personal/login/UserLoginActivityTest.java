/*
 * Registers a phone, then overwrites the stored user id and opens the login screen with that phone
 * passed in its intent. The phone must be filled in, and a wrong password must raise an error
 * toast and keep the screen open. The right password must close the screen and store the id and
 * phone. The register link must then start the register screen.
 */
package com.welmeren.shoppingguide.page.personal.login;

import android.widget.EditText;

import com.dataoke.shoppingguide.app401762.R;
import com.welmeren.shoppingguide.AppTestBase;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivity;
import com.welmeren.shoppingguide.page.personal.register.UserRegisterActivityTest;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest extends AppTestBase {

    @Test
    public void logsInARegisteredUser() throws Exception {
        String phone = "13800000001";
        UserRegisterActivityTest.register(server, phone);
        // register() has already stored the new user's id; overwriting it means the id checked
        // after login must have been written by the login itself.
        UserPrefs.setUserId("");
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class,
                UserRegisterActivityTest.with(UserLoginActivity.class, phone)).setup().get();
        assertEquals(phone, ((EditText) a.findViewById(R.id.edt_login_phone)).getText().toString());
        EditText pass = (EditText) a.findViewById(R.id.edt_login_pass);
        // One character longer than "abcd1234", the password that UserRegisterActivityTest.submit
        // always sends.
        pass.setText("abcd12345");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号或密码错误", UserRegisterActivityTest.toast());
        assertFalse(a.isFinishing());
        pass.setText("abcd1234");
        a.findViewById(R.id.btn_login).performClick();
        // Only waits for the login reply's toast, whatever its text, so the finishing check runs
        // after the answer has arrived.
        UserRegisterActivityTest.toast();
        assertTrue(a.isFinishing());
        // The same id that registering the first phone gives in UserRegisterActivityTest.
        assertEquals("10001", UserPrefs.getUserId());
        assertEquals(phone, UserPrefs.getPhone());
        a.findViewById(R.id.tv_login_link_to_register).performClick();
        assertEquals(UserRegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
