/*
 * Binds the twelve view fields of UserRegisterActivity. bind finds each view by resource id in the
 * source and casts it into the matching field, and unbind clears the same twelve fields. The
 * description strings name the target field, so a failed lookup or cast reports which field was
 * affected.
 */
package com.welmeren.shoppingguide.page.personal.register;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;

/**
 * T is bounded by UserRegisterActivity so the binder can assign its package-private fields
 * directly, which works because both classes sit in the same package.
 */
public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View is reused for every lookup, and each id is looked up and then cast
        // before the next one.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so every one of
        // these views must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'");
        target.linearLeftBack = finder.castView(view, R.id.linear_left_back, "field 'linearLeftBack'");
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
        // The id and the field name differ here, and the message uses the field name,
        // img_app_icon.
        view = finder.findRequiredView(source, R.id.img_register_app_icon, "field 'img_app_icon'");
        target.img_app_icon = finder.castView(view, R.id.img_register_app_icon, "field 'img_app_icon'");
        view = finder.findRequiredView(source, R.id.edt_register_phone_num, "field 'edt_register_phone_num'");
        target.edt_register_phone_num = finder.castView(view, R.id.edt_register_phone_num, "field 'edt_register_phone_num'");
        view = finder.findRequiredView(source, R.id.edt_register_verification_code, "field 'edt_register_verification_code'");
        target.edt_register_verification_code = finder.castView(view, R.id.edt_register_verification_code, "field 'edt_register_verification_code'");
        view = finder.findRequiredView(source, R.id.linear_register_get_code, "field 'linear_register_get_code'");
        target.linear_register_get_code = finder.castView(view, R.id.linear_register_get_code, "field 'linear_register_get_code'");
        view = finder.findRequiredView(source, R.id.tv_register_get_code, "field 'tv_register_get_code'");
        target.tv_register_get_code = finder.castView(view, R.id.tv_register_get_code, "field 'tv_register_get_code'");
        view = finder.findRequiredView(source, R.id.edt_register_pass, "field 'edt_register_pass'");
        target.edt_register_pass = finder.castView(view, R.id.edt_register_pass, "field 'edt_register_pass'");
        // castView checks the type, so this view must be a ToggleButton, as the field declares.
        view = finder.findRequiredView(source, R.id.tg_register_pass_visible, "field 'tg_register_pass_visible'");
        target.tg_register_pass_visible = finder.castView(view, R.id.tg_register_pass_visible, "field 'tg_register_pass_visible'");
        view = finder.findRequiredView(source, R.id.tv_register_commit, "field 'tv_register_commit'");
        target.tv_register_commit = finder.castView(view, R.id.tv_register_commit, "field 'tv_register_commit'");
        view = finder.findRequiredView(source, R.id.linear_register_link_to_login, "field 'linear_register_link_to_login'");
        target.linear_register_link_to_login = finder.castView(view, R.id.linear_register_link_to_login, "field 'linear_register_link_to_login'");
        view = finder.findRequiredView(source, R.id.tv_register_link_to_agreement, "field 'tv_register_link_to_agreement'");
        target.tv_register_link_to_agreement = finder.castView(view, R.id.tv_register_link_to_agreement, "field 'tv_register_link_to_agreement'");
    }

    /**
     * Sets each of the twelve fields back to null so the activity holds no view references after
     * unbinding; a field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.linearLeftBack = null;
        target.tvTopTitle = null;
        target.img_app_icon = null;
        target.edt_register_phone_num = null;
        target.edt_register_verification_code = null;
        target.linear_register_get_code = null;
        target.tv_register_get_code = null;
        target.edt_register_pass = null;
        target.tg_register_pass_visible = null;
        target.tv_register_commit = null;
        target.linear_register_link_to_login = null;
        target.tv_register_link_to_agreement = null;
    }
}
