/*
 * Wires the share row of ShareTipsActivity to its share method through a debouncing click
 * listener; no fields are bound.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class ShareTipsActivity$$ViewBinder<T extends ShareTipsActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.share();
        }
      });
  }

  /**
   * There is nothing to clear, since bind stored no views in the target.
   */
  @Override public void unbind(T target) {
  }
}
