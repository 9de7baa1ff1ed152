/*
 * Binds thirteen views from the given source into package-private fields of IndexActivity and
 * clears the same thirteen on unbind. Each binding looks the view up by its resource id with
 * findRequiredView, which fails with the quoted field description when the id is absent, and then
 * casts the view to the field's declared type with castView. The generic bound lets a subclass of
 * IndexActivity reuse this binder.
 */
package com.welmeren.shoppingguide.page.index.aindex;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app401762.R;

public class IndexActivity$$ViewBinder<T extends IndexActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, because each view is needed only long enough to
		// cast and store it.
		View view;
		view = finder.findRequiredView(source, R.id.btn_test_remove, "field 'btnRemoveTest'");
		target.btnRemoveTest = finder.castView(view, R.id.btn_test_remove, "field 'btnRemoveTest'");
		view = finder.findRequiredView(source, R.id.btn_test_add, "field 'btnAddTest'");
		target.btnAddTest = finder.castView(view, R.id.btn_test_add, "field 'btnAddTest'");
		// The same id is looked up again with findViewById in IndexActivity.initViews, so the
		// field is assigned twice from one layout id.
		view = finder.findRequiredView(source, R.id.index_view_pager, "field 'indexViewPager'");
		target.indexViewPager = finder.castView(view, R.id.index_view_pager, "field 'indexViewPager'");
		view = finder.findRequiredView(source, R.id.frame_index_indicator_base, "field 'frameTabBac'");
		target.frameTabBac = finder.castView(view, R.id.frame_index_indicator_base, "field 'frameTabBac'");
		view = finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
		target.recIndicator = finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");
		view = finder.findRequiredView(source, R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'");
		target.imageIndexAdReminder = finder.castView(view, R.id.image_index_ad_reminder, "field 'imageIndexAdReminder'");
		view = finder.findRequiredView(source, R.id.image_index_ad_close, "field 'imageIndexAdClose'");
		target.imageIndexAdClose = finder.castView(view, R.id.image_index_ad_close, "field 'imageIndexAdClose'");
		view = finder.findRequiredView(source, R.id.linear_index_ad_close, "field 'linearIndexAdClose'");
		target.linearIndexAdClose = finder.castView(view, R.id.linear_index_ad_close, "field 'linearIndexAdClose'");
		view = finder.findRequiredView(source, R.id.relative_index_ad_base, "field 'relativeIndexAdBase'");
		target.relativeIndexAdBase = finder.castView(view, R.id.relative_index_ad_base, "field 'relativeIndexAdBase'");
		view = finder.findRequiredView(source, R.id.relative_index_welcome_base, "field 'relativeIndexWelcomeBase'");
		target.relativeIndexWelcomeBase = finder.castView(view, R.id.relative_index_welcome_base, "field 'relativeIndexWelcomeBase'");
		// The last three ids are camel-case resource names rather than the underscore names used
		// above, so a rename in the layout must match these exact identifiers.
		view = finder.findRequiredView(source, R.id.imageIndexWelcomeReminder, "field 'imageIndexWelcomeReminder'");
		target.imageIndexWelcomeReminder = finder.castView(view, R.id.imageIndexWelcomeReminder, "field 'imageIndexWelcomeReminder'");
		view = finder.findRequiredView(source, R.id.linearIndexWelcomeClose, "field 'linearIndexWelcomeClose'");
		target.linearIndexWelcomeClose = finder.castView(view, R.id.linearIndexWelcomeClose, "field 'linearIndexWelcomeClose'");
		view = finder.findRequiredView(source, R.id.imageIndexWelcomeClose, "field 'imageIndexWelcomeClose'");
		target.imageIndexWelcomeClose = finder.castView(view, R.id.imageIndexWelcomeClose, "field 'imageIndexWelcomeClose'");
	}

	/**
	 * Nulls exactly the fields set in bind so the activity stops referencing its views after
	 * unbinding; other fields of the target are left as they are.
	 */
	@Override
	public void unbind(T target) {
		target.btnRemoveTest = null;
		target.btnAddTest = null;
		target.indexViewPager = null;
		target.frameTabBac = null;
		target.recIndicator = null;
		target.imageIndexAdReminder = null;
		target.imageIndexAdClose = null;
		target.linearIndexAdClose = null;
		target.relativeIndexAdBase = null;
		target.relativeIndexWelcomeBase = null;
		target.imageIndexWelcomeReminder = null;
		target.linearIndexWelcomeClose = null;
		target.imageIndexWelcomeClose = null;
	}
}
