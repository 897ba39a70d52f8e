/*
 * Wires the activate button of a BindSnActivity: bind looks up the required btn_activate view and
 * attaches a debouncing click listener that forwards each click to the target's onViewClick.
 * Unbind has nothing to clear because bind sets no target fields.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class BindSnActivity$$ViewBinder<T extends com.jalrario.BindSnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_activate, "method 'onViewClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      private T activity = target;

      @Override
      public void doClick(View view) {
        activity.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind(T activity) {
  }
}
