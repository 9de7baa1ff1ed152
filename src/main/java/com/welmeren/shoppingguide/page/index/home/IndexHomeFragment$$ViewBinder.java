/*
 * Binds and releases the annotated view fields of IndexHomeFragment. bind looks up each view by id
 * in the given source, casts it to the field's declared type and assigns it to the target. unbind
 * sets the same sixteen fields back to null, so the fragment does not keep views after its view is
 * gone. The fragment reaches these through ButterKnife.bind in onCreateView and ButterKnife.unbind
 * in onDestroyView.
 */
package com.welmeren.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: if the id is absent from the source, ButterKnife throws and uses
     * the quoted field description in its message. castView repeats the id and description so that
     * a view of the wrong type is reported in the same way.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.linearTitleSearchBac = finder.castView(finder.findRequiredView(source,
                R.id.linear_title_search_bac, "field 'linearTitleSearchBac'"),
                R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");

        // The field name differs from the id it is bound to (tv_search_keyword), so renaming
        // either side must keep this pair in step.
        target.tvTitleSearchDesc = finder.castView(finder.findRequiredView(source,
                R.id.tv_search_keyword, "field 'tvTitleSearchDesc'"),
                R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");

        target.linearTitleFoot = finder.castView(finder.findRequiredView(source,
                R.id.linear_title_foot, "field 'linearTitleFoot'"),
                R.id.linear_title_foot, "field 'linearTitleFoot'");

        target.linearTodayDeploy = finder.castView(finder.findRequiredView(source,
                R.id.linear_today_deploy, "field 'linearTodayDeploy'"),
                R.id.linear_today_deploy, "field 'linearTodayDeploy'");

        target.tab = finder.castView(finder.findRequiredView(source,
                R.id.tab, "field 'tab'"),
                R.id.tab, "field 'tab'");

        target.linearTab = finder.castView(finder.findRequiredView(source,
                R.id.linear_tab, "field 'linearTab'"),
                R.id.linear_tab, "field 'linearTab'");
        // These two fields use underscore names that match their ids, and the fragment uses them
        // for its fixed first-tab button.
        target.linear_tab_pick = finder.castView(finder.findRequiredView(source,
                R.id.linear_tab_pick, "field 'linear_tab_pick'"),
                R.id.linear_tab_pick, "field 'linear_tab_pick'");
        target.tv_tab_pick = finder.castView(finder.findRequiredView(source,
                R.id.tv_tab_pick, "field 'tv_tab_pick'"),
                R.id.tv_tab_pick, "field 'tv_tab_pick'");

        target.imageErrorReminder = finder.castView(finder.findRequiredView(source,
                R.id.image_error_reminder, "field 'imageErrorReminder'"),
                R.id.image_error_reminder, "field 'imageErrorReminder'");

        target.tvErrorReminder = finder.castView(finder.findRequiredView(source,
                R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                R.id.tv_error_reminder, "field 'tvErrorReminder'");

        target.btnErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.btn_error_reload, "field 'btnErrorReload'"),
                R.id.btn_error_reload, "field 'btnErrorReload'");

        target.linearErrorReload = finder.castView(finder.findRequiredView(source,
                R.id.linear_error_reload, "field 'linearErrorReload'"),
                R.id.linear_error_reload, "field 'linearErrorReload'");

        // The DragFloatView and the image bound below are handed to the presenter through
        // getDragFloatView and getFloatImageView.
        target.dragFloatViewBase = finder.castView(finder.findRequiredView(source,
                R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'"),
                R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");

        target.linearFloatClose = finder.castView(finder.findRequiredView(source,
                R.id.linear_float_close, "field 'linearFloatClose'"),
                R.id.linear_float_close, "field 'linearFloatClose'");

        target.imageFloatContent = finder.castView(finder.findRequiredView(source,
                R.id.image_float_index_ad, "field 'imageFloatContent'"),
                R.id.image_float_index_ad, "field 'imageFloatContent'");

        // No cast is needed here because the field's type is plain View.
        target.viewCutLineIndicator = finder.findRequiredView(source,
                R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    }

    /**
     * Clears exactly the fields that bind sets. A field added to bind must also be added here, or
     * the fragment keeps a reference to a destroyed view.
     */
    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;

        target.viewCutLineIndicator = null;
    }

}
