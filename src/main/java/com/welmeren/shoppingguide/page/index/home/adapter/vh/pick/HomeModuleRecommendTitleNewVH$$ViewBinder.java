/*
 * Connects the four view fields of HomeModuleRecommendTitleNewVH to views inside an item layout
 * and detaches them again. bind looks each view up in source by resource id and casts it to the
 * field's declared type. unbind later clears the same four fields, so the two methods must list
 * the same fields.
 */
package com.welmeren.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from source,
     * so the bound layout must contain all four ids. castView then casts the found view to the
     * field's type, so a view of another class also fails here rather than leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.linear_home_modules_recommend_title_base = finder.castView(finder
                .findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.linear_home_modules_recommend_title_base,
                        "field 'linear_home_modules_recommend_title_base'"), com.dataoke.shoppingguide.app401762.R.id
                .linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");

        target.tv_home_modules_recommend_title = finder.castView(finder
                .findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.tv_home_modules_recommend_title,
                        "field 'tv_home_modules_recommend_title'"), com.dataoke.shoppingguide.app401762.R.id
                .tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");

        target.tv_modules_home_recommend_title_total_hold = finder.castView(finder
                .findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.tv_modules_home_recommend_title_total_hold,
                        "field 'tv_modules_home_recommend_title_total_hold'"), com.dataoke.shoppingguide.app401762.R.id
                .tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");

        target.tv_modules_home_recommend_title_total = finder.castView(finder
                .findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.tv_modules_home_recommend_title_total,
                        "field 'tv_modules_home_recommend_title_total'"), com.dataoke.shoppingguide.app401762.R.id
                .tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
    }

    /**
     * Nulls every field set in bind so the holder stops referencing the item's views; a field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.linear_home_modules_recommend_title_base = null;
        target.tv_home_modules_recommend_title = null;
        target.tv_modules_home_recommend_title_total_hold = null;
        target.tv_modules_home_recommend_title_total = null;
    }
}
