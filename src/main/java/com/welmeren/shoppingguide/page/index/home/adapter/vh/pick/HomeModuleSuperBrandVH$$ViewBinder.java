/*
 * Connects the eight view fields of HomeModuleSuperBrandVH to views in the item layout and later
 * releases them. These fields are the module container, the background layout and image, the store
 * icon, the title and subtitle, the goods container and the goods RecyclerView. bind resolves each
 * field from source by resource id, and unbind clears the same fields in the same order.
 */
package com.welmeren.shoppingguide.page.index.home.adapter.vh.pick;

import butterknife.ButterKnife;

public class HomeModuleSuperBrandVH$$ViewBinder<T extends HomeModuleSuperBrandVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of the eight ids fails during
     * binding with the quoted field description instead of leaving a null field. castView then
     * converts each found view to the field's declared type, so the layout must also use matching
     * view classes, such as a RecyclerView for the goods list.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.linear_home_modules_super_brand_base = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'"), com.dataoke.shoppingguide.app401762.R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'");
        target.linear_super_brand_bac = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'"), com.dataoke.shoppingguide.app401762.R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'");
        target.img_super_brand_bac = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.img_super_brand_bac, "field 'img_super_brand_bac'"), com.dataoke.shoppingguide.app401762.R.id.img_super_brand_bac, "field 'img_super_brand_bac'");
        target.img_super_brand_store_icon = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'"), com.dataoke.shoppingguide.app401762.R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'");
        target.tv_super_brand_title = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.tv_super_brand_title, "field 'tv_super_brand_title'"), com.dataoke.shoppingguide.app401762.R.id.tv_super_brand_title, "field 'tv_super_brand_title'");
        target.tv_super_brand_subtitle = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'"), com.dataoke.shoppingguide.app401762.R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'");
        target.linear_super_brand_goods_rec_base = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'"), com.dataoke.shoppingguide.app401762.R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'");
        target.recycler_super_bran_goods = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app401762.R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'"), com.dataoke.shoppingguide.app401762.R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'");
    }

    /**
     * Nulls all eight fields assigned in bind so the holder stops referencing the item's views. A
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.linear_home_modules_super_brand_base = null;
        target.linear_super_brand_bac = null;
        target.img_super_brand_bac = null;
        target.img_super_brand_store_icon = null;
        target.tv_super_brand_title = null;
        target.tv_super_brand_subtitle = null;
        target.linear_super_brand_goods_rec_base = null;
        target.recycler_super_bran_goods = null;
    }
}
