/*
 * Binds BehaviorActivity's day, month and listView fields to their views and clears them again, as
 * ButterKnife's generated view binder. findRequiredView fails when an id is absent from the
 * layout. unbind nulls all three fields so the activity no longer holds its views.
 */
package com.jalrario;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class BehaviorActivity$$ViewBinder<T extends BehaviorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.lv_behavior, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_behavior, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.day = null;
    target.month = null;
    target.listView = null;
  }
}
