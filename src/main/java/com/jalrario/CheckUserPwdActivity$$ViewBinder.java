/*
 * Connects CheckUserPwdActivity to its layout: bind looks up the required view R.id.next, stores
 * it in the next field and routes its clicks to setViewClick through a debouncing listener; unbind
 * clears the field.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class CheckUserPwdActivity$$ViewBinder<T extends com.jalrario.CheckUserPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'setViewClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setViewClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.next = null;
  }
}
