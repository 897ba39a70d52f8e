/*
 * Wires the device screen's Butter Knife bindings. bind stores the expandable list in the
 * activity's field and gives the activate button a debounced click listener that forwards to
 * onViewClick. unbind clears only the list field.
 */
package com.jalrario;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class DeviceActivity$$ViewBinder<T extends com.jalrario.DeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandlist, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandlist, "field 'expandableListView'");
    // findRequiredView throws if the layout has no btn_activate view, so the layout must contain
    // it.
    view = finder.findRequiredView(source, R.id.btn_activate, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
  }
}
