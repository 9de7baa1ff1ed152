/*
 * Presenter contract: load with a given load type, or refresh.
 */
package com.welmeren.shoppingguide.page.index.nine.presenter;

public interface NinePresenter {

    void loadData(int loadType);

    void refreshData();
}
