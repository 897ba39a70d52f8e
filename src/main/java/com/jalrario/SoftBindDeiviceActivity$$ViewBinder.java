/*
 * Connects the activity's view fields to views in its layout using ButterKnife. bind looks up each
 * view by resource id through the finder, casts it to the field's declared type and stores it on
 * the target. unbind sets every field that bind assigned back to null. The description string
 * passed with each lookup names the field, and for the activate button also its click method, so a
 * missing view reports which binding failed. The fields can only be used after bind has run.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class SoftBindDeiviceActivity$$ViewBinder<T extends com.jalrario.SoftBindDeiviceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps: findRequiredView fails with the given description if the
   * id is not in the hierarchy, and castView checks that the view fits the field's type. The
   * shared local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.panel_idc, "field 'panel_idc'");
    target.panel_idc = finder.castView(view, R.id.panel_idc, "field 'panel_idc'");
    view = finder.findRequiredView(source, R.id.car_series, "field 'car_series'");
    target.car_series = finder.castView(view, R.id.car_series, "field 'car_series'");
    view = finder.findRequiredView(source, R.id.ll_car_series, "field 'll_car_series'");
    target.ll_car_series = finder.castView(view, R.id.ll_car_series, "field 'll_car_series'");
    view = finder.findRequiredView(source, R.id.car_models, "field 'car_models'");
    target.car_models = finder.castView(view, R.id.car_models, "field 'car_models'");
    view = finder.findRequiredView(source, R.id.ll_car_models, "field 'll_car_models'");
    target.ll_car_models = finder.castView(view, R.id.ll_car_models, "field 'll_car_models'");
    view = finder.findRequiredView(source, R.id.car_number, "field 'car_number'");
    target.car_number = finder.castView(view, R.id.car_number, "field 'car_number'");
    view = finder.findRequiredView(source, R.id.ll_car_number, "field 'll_car_number'");
    target.ll_car_number = finder.castView(view, R.id.ll_car_number, "field 'll_car_number'");
    view = finder.findRequiredView(source, R.id.reg_last_maintain_time, "field 'reg_last_maintain_time'");
    target.reg_last_maintain_time = finder.castView(view, R.id.reg_last_maintain_time, "field 'reg_last_maintain_time'");
    view = finder.findRequiredView(source, R.id.ll_maintain, "field 'll_maintain'");
    target.ll_maintain = finder.castView(view, R.id.ll_maintain, "field 'll_maintain'");
    view = finder.findRequiredView(source, R.id.last_insure_time, "field 'last_insure_time'");
    target.last_insure_time = finder.castView(view, R.id.last_insure_time, "field 'last_insure_time'");
    view = finder.findRequiredView(source, R.id.ll_insure_time, "field 'll_insure_time'");
    target.ll_insure_time = finder.castView(view, R.id.ll_insure_time, "field 'll_insure_time'");
    view = finder.findRequiredView(source, R.id.tv_mot, "field 'tv_mot'");
    target.tv_mot = finder.castView(view, R.id.tv_mot, "field 'tv_mot'");
    view = finder.findRequiredView(source, R.id.ll_mot, "field 'll_mot'");
    target.ll_mot = finder.castView(view, R.id.ll_mot, "field 'll_mot'");
    // The resource id TypeEngine feeds the field mTextTypeEngine, so the id and the field name do
    // not match.
    view = finder.findRequiredView(source, R.id.TypeEngine, "field 'mTextTypeEngine'");
    target.mTextTypeEngine = finder.castView(view, R.id.TypeEngine, "field 'mTextTypeEngine'");
    // The field is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.ll_carTypeEngine, "field 'mTypeEngine'");
    target.mTypeEngine = view;
    // This one view is both stored as a field and given a click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_activate, "field 'activate' and method 'onViewClick'");
    target.activate = finder.castView(view, R.id.btn_activate, "field 'activate'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click
    // has been handled, then passes the clicked view on so onViewClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.imv_more1, "field 'more1'");
    target.more1 = finder.castView(view, R.id.imv_more1, "field 'more1'");
    view = finder.findRequiredView(source, R.id.imv_more2, "field 'more2'");
    target.more2 = finder.castView(view, R.id.imv_more2, "field 'more2'");
    view = finder.findRequiredView(source, R.id.imv_pen, "field 'pen'");
    target.pen = finder.castView(view, R.id.imv_pen, "field 'pen'");
    view = finder.findRequiredView(source, R.id.imv_cal1, "field 'cal1'");
    target.cal1 = finder.castView(view, R.id.imv_cal1, "field 'cal1'");
    view = finder.findRequiredView(source, R.id.imv_cal2, "field 'cal2'");
    target.cal2 = finder.castView(view, R.id.imv_cal2, "field 'cal2'");
    view = finder.findRequiredView(source, R.id.imv_cal3, "field 'cal3'");
    target.cal3 = finder.castView(view, R.id.imv_cal3, "field 'cal3'");
    view = finder.findRequiredView(source, R.id.imv_more3, "field 'more3'");
    target.more3 = finder.castView(view, R.id.imv_more3, "field 'more3'");
    // ll_panel_idc is the row that contains the panel_idc text. It is kept as a plain View so the
    // activity can hide the whole row.
    view = finder.findRequiredView(source, R.id.ll_panel_idc, "field 'panelIDC'");
    target.panelIDC = view;
    view = finder.findRequiredView(source, R.id.tv_remid, "field 'remid'");
    target.remid = finder.castView(view, R.id.tv_remid, "field 'remid'");
  }

  /**
   * Clears the same fields that bind set, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.panel_idc = null;
    target.car_series = null;
    target.ll_car_series = null;
    target.car_models = null;
    target.ll_car_models = null;
    target.car_number = null;
    target.ll_car_number = null;
    target.reg_last_maintain_time = null;
    target.ll_maintain = null;
    target.last_insure_time = null;
    target.ll_insure_time = null;
    target.tv_mot = null;
    target.ll_mot = null;
    target.mTextTypeEngine = null;
    target.mTypeEngine = null;
    target.activate = null;
    target.more1 = null;
    target.more2 = null;
    target.pen = null;
    target.cal1 = null;
    target.cal2 = null;
    target.cal3 = null;
    target.more3 = null;
    target.panelIDC = null;
    target.remid = null;
  }
}
