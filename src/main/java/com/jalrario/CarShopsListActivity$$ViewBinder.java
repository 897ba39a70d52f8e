/*
 * Binds the required list view with id listview into CarShopsListActivity's listview field,
 * failing if the layout lacks it, and clears that field on unbind.
 */
package com.jalrario;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class CarShopsListActivity$$ViewBinder<T extends CarShopsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
