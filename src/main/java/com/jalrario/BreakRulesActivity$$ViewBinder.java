/*
 * Binds the title bar's back control, a FrameLayout with id title_left_image, into backBtn and
 * clears that reference on unbind.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class BreakRulesActivity$$ViewBinder<T extends BreakRulesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_image, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.title_left_image, "field 'backBtn'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
  }
}
