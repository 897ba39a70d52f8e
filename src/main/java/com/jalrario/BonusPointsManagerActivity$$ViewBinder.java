/*
 * Connects a BonusPointsManagerActivity to its layout. The points label is looked up and cast into
 * bonusPoints, and four menu entries get debounced click listeners that all call setViewClick,
 * which switches on the tapped view's id. unbind clears only bonusPoints; the listeners stay on
 * the views.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class BonusPointsManagerActivity$$ViewBinder<T extends BonusPointsManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bonus_points, "field 'bonusPoints'");
    target.bonusPoints = finder.castView(view, R.id.tv_bonus_points, "field 'bonusPoints'");
    // findRequiredView fails if the id is absent from source, so all four views must exist in the
    // layout. The description string names the member in that failure.
    view = finder.findRequiredView(source, R.id.tv_bound_detail, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_persion_detail, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bonus_exchange, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exchange_detail, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setViewClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bonusPoints = null;
  }
}
