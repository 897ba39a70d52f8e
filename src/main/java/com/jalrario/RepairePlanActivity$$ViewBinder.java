/*
 * Connects RepairePlanActivity's annotated fields to views found in the source: five optional
 * lookups that may yield null, and one required lookup for the wiexiu view, which also receives
 * the click handler. unbind clears every field that bind set, so the target no longer holds those
 * views.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

/**
 * 保养计划
 * 
 */
public class RepairePlanActivity$$ViewBinder<T extends RepairePlanActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findOptionalView(source, R.id.car_logo, null);
		target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
		view = (View) finder.findOptionalView(source, R.id.car_text, null);
		target.carText = finder.castView(view, R.id.car_text, "field 'carText'");
		view = (View) finder.findOptionalView(source, R.id.car_context_weixiu, null);
		target.conentTitle = finder.castView(view, R.id.car_context_weixiu, "field 'conentTitle'");
		view = (View) finder.findOptionalView(source, R.id.expandlist, null);
		target.expandableListView = finder.castView(view, R.id.expandlist, "field 'expandableListView'");
		view = (View) finder.findOptionalView(source, R.id.image_demo, null);
		target.imageDemo = finder.castView(view, R.id.image_demo, "field 'imageDemo'");
		// Required lookup: besides filling repairView, it wires a debouncing listener that
		// forwards clicks to onViewClick and drops rapid repeat taps.
		view = finder.findRequiredView(source, R.id.wiexiu, "method 'onViewClick'");
		target.repairView = finder.castView(view, R.id.wiexiu, "field 'repairView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.carLogo = null;
		target.carText = null;
		target.conentTitle = null;
		target.expandableListView = null;
		target.imageDemo = null;
		target.repairView = null;
	}
}
