/*
 * Assigns four views of a RemoteStartGridViewActivity to its fields by resource id, and clears
 * those fields again. bind must run before the fields are used; findRequiredView receives each
 * field name as its description, and castView converts each view to that field's type. unbind sets
 * all four fields to null, so the activity no longer holds the views.
 */
package com.jalrario;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class RemoteStartGridViewActivity$$ViewBinder<T extends RemoteStartGridViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imvLogo = finder.castView((View) finder.findRequiredView(source, R.id.imv_logo, "field 'imvLogo'"), R.id.imv_logo, "field 'imvLogo'");
    target.carNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'"), R.id.tv_car_num, "field 'carNum'");
    target.carHouBieXiang = finder.castView((View) finder.findRequiredView(source, R.id.car_hou, "field 'carHouBieXiang'"), R.id.car_hou, "field 'carHouBieXiang'");
    target.carLayout = finder.castView((View) finder.findRequiredView(source, R.id.carLayout, "field 'carLayout'"), R.id.carLayout, "field 'carLayout'");
  }

  @Override public void unbind(T target) {
    target.imvLogo = null;
    target.carNum = null;
    target.carHouBieXiang = null;
    target.carLayout = null;
  }
}
