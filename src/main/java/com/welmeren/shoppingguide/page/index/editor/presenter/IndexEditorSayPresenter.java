/*
 * Presenter contract with three calls: init, load and refresh.
 */
package com.welmeren.shoppingguide.page.index.editor.presenter;

public interface IndexEditorSayPresenter {

    void init();

    void load();

    void refresh();
}
