/*
 * Connects ShareCarSettingActivity's annotated fields and its click handler to the inflated views.
 * bind looks up each required view by id in the given source and casts it into the matching target
 * field. It wires four views (the car row, both time rows and the save button) to
 * target.onViewClick through debouncing listeners. unbind later clears the seven view fields.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class ShareCarSettingActivity$$ViewBinder<T extends ShareCarSettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source; the string only labels that
    // failure, naming both the field and the method that need the view.
    view = finder.findRequiredView(source, R.id.rl_choise_car, "field 'choiseCarLayout' and method 'onViewClick'");
    // The car row is both stored and made clickable, so the same looked-up view is reused for the
    // listener below.
    target.choiseCarLayout = finder.castView(view, R.id.rl_choise_car, "field 'choiseCarLayout'");
    // DebouncingOnClickListener drops clicks that arrive before the next frame, so a quick double
    // tap calls onViewClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // These six display and input fields only need lookup and cast; none of them gets a listener.
    target.startTimeView = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeView'"), R.id.tv_start_time, "field 'startTimeView'");
    target.endTimeView = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeView'"), R.id.tv_end_time, "field 'endTimeView'");
    target.distancePriceView = finder.castView(finder.findRequiredView(source, R.id.et_distance_price, "field 'distancePriceView'"), R.id.et_distance_price, "field 'distancePriceView'");
    target.timePriceView = finder.castView(finder.findRequiredView(source, R.id.et_time_price, "field 'timePriceView'"), R.id.et_time_price, "field 'timePriceView'");
    target.liquidatedDamagesView = finder.castView(finder.findRequiredView(source, R.id.et_liquidated_damages, "field 'liquidatedDamagesView'"), R.id.et_liquidated_damages, "field 'liquidatedDamagesView'");
    target.carNumView = finder.castView(finder.findRequiredView(source, R.id.tv_car_num, "field 'carNumView'"), R.id.tv_car_num, "field 'carNumView'");
    // The time rows and the save button get a listener but no field; onViewClick tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.rl_start_time, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_end_time, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields bind set, so the views can be released while the activity object
   * lives on; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.choiseCarLayout = null;
    target.startTimeView = null;
    target.endTimeView = null;
    target.distancePriceView = null;
    target.timePriceView = null;
    target.liquidatedDamagesView = null;
    target.carNumView = null;
  }
}
