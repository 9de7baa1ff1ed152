/*
 * Wraps the list of home modules; getModules returns the field unchanged, which is null if it was
 * never filled.
 */
package com.welmeren.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页模块配置
 */
public class HomePageModulesBean {

    private List<HomePageModulesListBean> modules;

    public List<HomePageModulesListBean> getModules() {
        return modules;
    }
}
