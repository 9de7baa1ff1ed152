/*
 * Contract through which the registration presenter reaches the screen: the host activity, its
 * launch intent and each input, button and label it needs, without depending on the activity
 * class.
 */
package com.welmeren.shoppingguide.page.personal.register;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.welmeren.shoppingguide.ui.widget.CleanableEditText;

/**
 * 文件描述：注册View
 */
public interface RegisterView {

    Activity getHostActivity();

    TextView getCommitView();

    /**
     * Returns the intent that launched the screen, as the implementation supplies it.
     */
    Intent getRegisterIntent();

    ImageView getAppIconView();

    CleanableEditText getPhoneInput();

    CleanableEditText getCodeInput();

    LinearLayout getGetCodeLayout();

    TextView getGetCodeText();

    CleanableEditText getPassInput();

    ToggleButton getPassToggle();

    TextView getAgreementText();

}
