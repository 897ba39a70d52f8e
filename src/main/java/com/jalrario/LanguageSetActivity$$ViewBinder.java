/*
 * Binds the save view in LanguageSetActivity's layout to its setViewClick method through
 * ButterKnife, using a debouncing click listener. unbind has nothing to clear because no fields
 * are bound.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class LanguageSetActivity$$ViewBinder<T extends LanguageSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
