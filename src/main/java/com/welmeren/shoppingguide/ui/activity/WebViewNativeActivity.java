package com.welmeren.shoppingguide.ui.activity;

/**
 * 文件描述：网页（应用内页面，如用户协议）
 */
public class WebViewNativeActivity extends WebViewAdActivity {
}
