/*
 * Binds an UpdateRemoteDevicePwdActivity's next button and two hint text views into its
 * package-visible fields, and routes clicks on next to setViewClick. Unbind clears the same three
 * fields.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class UpdateRemoteDevicePwdActivity$$ViewBinder<T extends UpdateRemoteDevicePwdActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description if the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'setViewClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'hintView'");
    target.hintView = finder.castView(view, R.id.tv_hint, "field 'hintView'");
    view = finder.findRequiredView(source, R.id.tv_hint_device_pwd, "field 'hintView2'");
    target.hintView2 = finder.castView(view, R.id.tv_hint_device_pwd, "field 'hintView2'");
  }

  @Override public void unbind(T target) {
    target.next = null;
    target.hintView = null;
    target.hintView2 = null;
  }
}
