/*
 * Dialog built entirely in code. The builder gathers settings, and create() assembles a vertical
 * layout with a rounded white background, a title, a message and a button row. It then clears the
 * window background so only the rounded shape shows. An empty title or message hides its view, and
 * a null button text leaves that button out. With no buttons the row is hidden. The negative
 * button always dismisses after its listener runs. The positive button dismisses only when it has
 * no listener, so a positive listener must dismiss the dialog itself.
 */
package com.welmeren.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 消息弹窗：标题、内容和“确定/取消”按钮，界面用代码构建
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * Each create() call makes a new dialog. The click handlers read the listener fields of this
     * builder at click time, so changing a listener after create() changes what an existing dialog
     * calls.
     */
    public static class MessageDialogBuilder {
        private final Context context;
        /**
         * Cancelable unless told otherwise, so back or an outside touch can close the dialog.
         */
        private boolean cancelable = true;
        private String title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * A null text leaves the positive button out. A null listener makes the button simply
         * dismiss.
         */
        public MessageDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** text 为 null 时不显示取消按钮 */
        public MessageDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(context);
            // Must come before setContentView, which the window requires for feature requests.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);

            // Converted to pixels: at density 2.0, dp(20) is 40 px.
            int pad = dp(20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, dp(12));
            // Keeps the dialog at least 280dp wide even for short text.
            root.setMinimumWidth(dp(280));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackground(background);

            TextView titleView = new TextView(context);
            titleView.setTextColor(0xff333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(title);
            // TextUtils.isEmpty treats null and "" alike, so an unset title takes no space.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            root.addView(titleView, matchWrap());

            TextView messageView = new TextView(context);
            messageView.setTextColor(0xff666666);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setPadding(0, dp(8), 0, dp(8));
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            root.addView(messageView, matchWrap());

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Buttons are right-aligned. The negative one is added first, so it sits to the left
            // of the positive one.
            buttons.setGravity(Gravity.END);
            if (negativeText != null) {
                TextView negative = button(negativeText, 0xff999999);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        // Dismisses after the listener, whether or not a listener was set.
                        dialog.dismiss();
                    }
                });
                buttons.addView(negative);
            }
            if (positiveText != null) {
                TextView positive = button(positiveText, 0xfff54b43);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener, the dialog stays open unless the listener dismisses it.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                buttons.addView(positive);
            }
            // Hides the row when neither button was added, so it adds no empty space.
            buttons.setVisibility(buttons.getChildCount() == 0 ? View.GONE : View.VISIBLE);
            root.addView(buttons, matchWrap());

            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                // Transparent, so the rounded corners of the drawable are not covered by the
                // window's default background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        private TextView button(CharSequence text, int color) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setPadding(dp(16), dp(10), dp(16), dp(10));
            // Marks the text view as a tap target. The click listener set later would make it
            // clickable too.
            button.setClickable(true);
            return button;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private int dp(int value) {
            // Rounds to the nearest pixel: dp(15) at density 1.5 is 22.5 plus 0.5, which truncates
            // to 23.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
