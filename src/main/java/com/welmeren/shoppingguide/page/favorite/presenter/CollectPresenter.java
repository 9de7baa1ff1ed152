/*
 * Presenter contract with an init call and a loadData call, whose int loadType values are defined
 * by the callers.
 */
package com.welmeren.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {

    void init();

    void loadData(int loadType);
}
