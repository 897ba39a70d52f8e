/*
 * Wires the exchange screen's views into a BonusPointsExchangeActivity. bind looks up each
 * required view in source by id, casts it into the matching target field and attaches click
 * listeners that forward to the activity. unbind clears only the four view fields. Each listener
 * is a Butter Knife DebouncingOnClickListener, so a burst of taps becomes a single call.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class BonusPointsExchangeActivity$$ViewBinder<T extends BonusPointsExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bonus_points, "field 'bonusPoints'");
    target.bonusPoints = finder.castView(view, R.id.tv_bonus_points, "field 'bonusPoints'");
    view = finder.findRequiredView(source, R.id.et_points, "field 'points'");
    target.points = finder.castView(view, R.id.et_points, "field 'points'");
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'carShop'");
    target.carShop = finder.castView(view, R.id.tv_shop, "field 'carShop'");
    view = finder.findRequiredView(source, R.id.tv_exchange_detail, "field 'exchangeDetail'");
    target.exchangeDetail = finder.castView(view, R.id.tv_exchange_detail, "field 'exchangeDetail'");
    // The shop row and the confirm button share one handler, and setOnClickView tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.rl_shops, "method 'setOnClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'setOnClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setOnClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_excharge_list, "method 'goExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goExchange();
      }
    });
  }

  /**
   * Click listeners stay attached to the views after unbind; only the field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.bonusPoints = null;
    target.points = null;
    target.carShop = null;
    target.exchangeDetail = null;
  }
}
