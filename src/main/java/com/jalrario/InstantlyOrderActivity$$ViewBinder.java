/*
 * Binds the required scroll view and the view with id select_time_line from the source into
 * InstantlyOrderActivity's scrollView and selectLine fields, and nulls both on unbind. selectLine
 * needs no cast because that field is a plain View.
 */
package com.jalrario;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class InstantlyOrderActivity$$ViewBinder<T extends InstantlyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.select_time_line, "field 'selectLine'");
    target.selectLine = view;
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
    target.selectLine = null;
  }
}
