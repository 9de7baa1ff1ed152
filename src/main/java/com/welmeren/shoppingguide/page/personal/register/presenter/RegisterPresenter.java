/*
 * Registration presenter contract with one entry point, start, which initViews calls.
 */
package com.welmeren.shoppingguide.page.personal.register.presenter;

/**
 * 文件描述：注册
 */
public interface RegisterPresenter {

    void start();

}
