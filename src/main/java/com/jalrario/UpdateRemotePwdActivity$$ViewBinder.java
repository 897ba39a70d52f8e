/*
 * Binds UpdateRemotePwdActivity's next button into its field and routes its debounced clicks to
 * setViewClick. Unbind clears the field.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class UpdateRemotePwdActivity$$ViewBinder<T extends UpdateRemotePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If R.id.next is missing from the layout, binding fails with an error that quotes this
    // description.
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'setViewClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setViewClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.next = null;
  }
}
