/*
 * Binds EvRemoteLookForCarActivity's five view fields to their layout ids through ButterKnife's
 * Finder, and wires the look image's click to setViewClick. bind fills the fields from the given
 * source, and unbind nulls the same five fields so the views are no longer referenced.
 */
package com.jalrario;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class EvRemoteLookForCarActivity$$ViewBinder<T extends EvRemoteLookForCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout; castView then casts to the field's type.
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.tv_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.imv_look, "field 'look' and method 'setViewClick'");
    target.look = finder.castView(view, R.id.imv_look, "field 'look'");
    // The debouncing listener drops rapid repeat taps, so setViewClick runs once per distinct
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car_look, "field 'carLook'");
    target.carLook = finder.castView(view, R.id.tv_car_look, "field 'carLook'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'sendSuccess'");
    target.sendSuccess = finder.castView(view, R.id.tv_send, "field 'sendSuccess'");
    view = finder.findRequiredView(source, R.id.rl_remind, "field 'remidView'");
    target.remidView = finder.castView(view, R.id.rl_remind, "field 'remidView'");
  }

  /**
   * Clears exactly the fields set in bind; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.carNum = null;
    target.look = null;
    target.carLook = null;
    target.sendSuccess = null;
    target.remidView = null;
  }
}
