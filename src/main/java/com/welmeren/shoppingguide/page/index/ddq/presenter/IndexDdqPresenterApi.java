/*
 * Contract with a single entry point for a Ddq presenter: loading its data.
 */
package com.welmeren.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenterApi {

    void loadData();
}
