/*
 * Binds the activity's layout views to its fields by resource id, and releases them again. bind
 * runs once per layout, after the activity's content view exists, and fills each field in turn.
 * unbind sets every one of the same fields to null, so the activity keeps no view references after
 * teardown. A field added to either method needs a matching line in the other.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class ElectrocarControlActivity$$ViewBinder<T extends com.jalrario.ElectrocarControlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one view under the given source with findRequiredView, then casts
   * it to the field's declared type with castView. The quoted string names the field in any
   * failure message, so a missing id or a wrong view type stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view variable is reused for every lookup, so each cast must finish before
    // the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.tv_all_mileage, "field 'allMileageView'");
    target.allMileageView = finder.castView(view, R.id.tv_all_mileage, "field 'allMileageView'");
    view = finder.findRequiredView(source, R.id.tv_electric, "field 'electricView'");
    target.electricView = finder.castView(view, R.id.tv_electric, "field 'electricView'");
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'mileageView'");
    target.mileageView = finder.castView(view, R.id.tv_mileage, "field 'mileageView'");
    view = finder.findRequiredView(source, R.id.imv_logo, "field 'imvLogo'");
    target.imvLogo = finder.castView(view, R.id.imv_logo, "field 'imvLogo'");
    view = finder.findRequiredView(source, R.id.tv_start_status, "field 'startStatus'");
    target.startStatus = finder.castView(view, R.id.tv_start_status, "field 'startStatus'");
    view = finder.findRequiredView(source, R.id.tv_is_charging, "field 'chargStatus'");
    target.chargStatus = finder.castView(view, R.id.tv_is_charging, "field 'chargStatus'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.tv_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.car_deng, "field 'carYuanJinDeng'");
    target.carYuanJinDeng = finder.castView(view, R.id.car_deng, "field 'carYuanJinDeng'");
    view = finder.findRequiredView(source, R.id.car_left_qian, "field 'carLeftQian'");
    target.carLeftQian = finder.castView(view, R.id.car_left_qian, "field 'carLeftQian'");
    view = finder.findRequiredView(source, R.id.car_left_hou, "field 'carLeftHou'");
    target.carLeftHou = finder.castView(view, R.id.car_left_hou, "field 'carLeftHou'");
    view = finder.findRequiredView(source, R.id.car_right_qian, "field 'carRightQian'");
    target.carRightQian = finder.castView(view, R.id.car_right_qian, "field 'carRightQian'");
    view = finder.findRequiredView(source, R.id.car_right_hou, "field 'carRightHou'");
    target.carRightHou = finder.castView(view, R.id.car_right_hou, "field 'carRightHou'");
    view = finder.findRequiredView(source, R.id.car_left_qian_win, "field 'carLeftQianWin'");
    target.carLeftQianWin = finder.castView(view, R.id.car_left_qian_win, "field 'carLeftQianWin'");
    view = finder.findRequiredView(source, R.id.car_left_hou_win, "field 'carLeftHouWin'");
    target.carLeftHouWin = finder.castView(view, R.id.car_left_hou_win, "field 'carLeftHouWin'");
    view = finder.findRequiredView(source, R.id.car_right_qian_win, "field 'carRightQianWin'");
    target.carRightQianWin = finder.castView(view, R.id.car_right_qian_win, "field 'carRightQianWin'");
    view = finder.findRequiredView(source, R.id.car_right_hou_win, "field 'carRightHouWin'");
    target.carRightHouWin = finder.castView(view, R.id.car_right_hou_win, "field 'carRightHouWin'");
    view = finder.findRequiredView(source, R.id.car_zhuan, "field 'carZhuan'");
    target.carZhuan = finder.castView(view, R.id.car_zhuan, "field 'carZhuan'");
    view = finder.findRequiredView(source, R.id.car_top_win, "field 'carSunRoof'");
    target.carSunRoof = finder.castView(view, R.id.car_top_win, "field 'carSunRoof'");
    // Unlike the other targets, bottomButtonLayout and carLayout are containers; the activity only
    // toggles the first one's visibility and changes the second one's margins.
    view = finder.findRequiredView(source, R.id.ll_control_btn, "field 'bottomButtonLayout'");
    target.bottomButtonLayout = finder.castView(view, R.id.ll_control_btn, "field 'bottomButtonLayout'");
    view = finder.findRequiredView(source, R.id.rl_car, "field 'carLayout'");
    target.carLayout = finder.castView(view, R.id.rl_car, "field 'carLayout'");
    view = finder.findRequiredView(source, R.id.btn_open, "field 'onButton'");
    target.onButton = finder.castView(view, R.id.btn_open, "field 'onButton'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'offButton'");
    target.offButton = finder.castView(view, R.id.btn_close, "field 'offButton'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so no stale view reference survives on
   * the target once the layout is released.
   */
  @Override public void unbind(T target) {
    target.allMileageView = null;
    target.electricView = null;
    target.mileageView = null;
    target.imvLogo = null;
    target.startStatus = null;
    target.chargStatus = null;
    target.carNum = null;
    target.carYuanJinDeng = null;
    target.carLeftQian = null;
    target.carLeftHou = null;
    target.carRightQian = null;
    target.carRightHou = null;
    target.carLeftQianWin = null;
    target.carLeftHouWin = null;
    target.carRightQianWin = null;
    target.carRightHouWin = null;
    target.carZhuan = null;
    target.carSunRoof = null;
    target.bottomButtonLayout = null;
    target.carLayout = null;
    target.onButton = null;
    target.offButton = null;
  }
}
