/*
 * Declares seven argument-free void operations for an implementing presenter; the interface itself
 * sets no call order or shared state.
 */
package com.welmeren.shoppingguide.page.index.aindex.presenter;

public interface IndexPresenter {

    void handleLaunchIntent();

    void loadTabsData();

    void loadAdPopularize();

    void checkAppUpdate();

    void trackUserVisit();

    void initBaiduStat();

    void loadHomePageConfig();
}
