/*
 * Wires the activity's views to its fields and its click handler: next and hintView are looked up
 * in the source view, cast and assigned, and next gets a click listener that calls setViewClick.
 * unbind clears both fields.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class RemoteDevicePwdActivity$$ViewBinder<T extends RemoteDevicePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'setViewClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.setViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'hintView'");
    target.hintView = finder.castView(view, R.id.tv_hint, "field 'hintView'");
  }

  /**
   * Clears the same two fields that bind set, so the views are no longer held after unbinding.
   */
  @Override public void unbind(T target) {
    target.next = null;
    target.hintView = null;
  }
}
