/*
 * Connects the six view fields of an IndicatorVH holder to the views with matching IDs inside its
 * row, and clears them again. bind must run before the holder reads any of these fields, and after
 * unbind they are all null.
 */
package com.welmeren.shoppingguide.page.index.aindex.adapter;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;

public class RecIndexIndicatorAdapter$IndicatorVH$$ViewBinder<T extends RecIndexIndicatorAdapter.IndicatorVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup goes through findRequiredView, so a row layout missing one of these IDs
        // fails at bind time with the quoted field name in the message. castView turns the found
        // View into the field's declared type.
        target.indexTabBase = finder.castView(finder.findRequiredView(source, R.id.index_tab_base, "field 'indexTabBase'"), R.id.index_tab_base, "field 'indexTabBase'");
        target.imgTabIcon = finder.castView(finder.findRequiredView(source, R.id.img_tab, "field 'imgTabIcon'"), R.id.img_tab, "field 'imgTabIcon'");
        target.imgTabIconSelected = finder.castView(finder.findRequiredView(source, R.id.img_tab_selected, "field 'imgTabIconSelected'"), R.id.img_tab_selected, "field 'imgTabIconSelected'");
        target.tvTabTitle = finder.castView(finder.findRequiredView(source, R.id.tv_tab, "field 'tvTabTitle'"), R.id.tv_tab, "field 'tvTabTitle'");
        target.linear_notification_bg = finder.castView(finder.findRequiredView(source, R.id.linear_notification_bg, "field 'linear_notification_bg'"), R.id.linear_notification_bg, "field 'linear_notification_bg'");
        target.tv_notification = finder.castView(finder.findRequiredView(source, R.id.tv_notification, "field 'tv_notification'"), R.id.tv_notification, "field 'tv_notification'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.indexTabBase = null;
        target.imgTabIcon = null;
        target.imgTabIconSelected = null;
        target.tvTabTitle = null;
        target.linear_notification_bg = null;
        target.tv_notification = null;
    }
}
