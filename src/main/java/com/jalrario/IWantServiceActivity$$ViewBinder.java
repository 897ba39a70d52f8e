/*
 * Binds IWantServiceActivity's annotated view fields to views looked up by id in the given source.
 * It attaches debouncing click listeners that send the service-type, service-name and service-time
 * rows to viewOnclick and the OK button to okClick. findRequiredView fails when an id is missing,
 * and the quoted descriptions name the field or method in that error. unbind clears the view
 * fields.
 */
package com.jalrario;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class IWantServiceActivity$$ViewBinder<T extends IWantServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imv_logo, "field 'imvLogo'");
    target.imvLogo = finder.castView(view, R.id.imv_logo, "field 'imvLogo'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'");
    target.carNum = finder.castView(view, R.id.tv_car_num, "field 'carNum'");
    view = finder.findRequiredView(source, R.id.tv_car_type_model, "field 'tvCarTypeModel'");
    target.tvCarTypeModel = finder.castView(view, R.id.tv_car_type_model, "field 'tvCarTypeModel'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'typeNameView'");
    target.typeNameView = finder.castView(view, R.id.tv_type_name, "field 'typeNameView'");
    // rl_service_type is both stored in a field and used as a click target.
    view = finder.findRequiredView(source, R.id.rl_service_type, "field 'serviceTypeLayout' and method 'viewOnclick'");
    target.serviceTypeLayout = finder.castView(view, R.id.rl_service_type, "field 'serviceTypeLayout'");
    // ButterKnife's debouncing listener ignores further clicks that arrive right after a handled
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ids_name, "field 'idsNameView'");
    target.idsNameView = finder.castView(view, R.id.tv_ids_name, "field 'idsNameView'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'serviceTimeView'");
    target.serviceTimeView = finder.castView(view, R.id.tv_service_time, "field 'serviceTimeView'");
    view = finder.findRequiredView(source, R.id.et_other, "field 'otherView'");
    target.otherView = finder.castView(view, R.id.et_other, "field 'otherView'");
    // btn_ok and the two rows below are not stored in fields; they only get click listeners.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.okClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_name, "method 'viewOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_time, "method 'viewOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewOnclick(clickedView);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imvLogo = null;
    target.carNum = null;
    target.tvCarTypeModel = null;
    target.typeNameView = null;
    target.serviceTypeLayout = null;
    target.idsNameView = null;
    target.serviceTimeView = null;
    target.otherView = null;
  }
}
