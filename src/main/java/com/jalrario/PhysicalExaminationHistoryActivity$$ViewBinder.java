/*
 * Looks up four views by id in the given source through ButterKnife's Finder, casts each to its
 * widget type and stores it in the matching field of the activity. The activity reads those fields
 * only after bind has run, and unbind sets the same four fields back to null.
 */
package com.jalrario;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class PhysicalExaminationHistoryActivity$$ViewBinder<T extends PhysicalExaminationHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field text goes with each lookup and cast so that a missing or wrongly typed view
    // can be reported by field name.
    target.imvLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imv_logo, "field 'imvLogo'"), R.id.imv_logo, "field 'imvLogo'");
    target.carNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'"), R.id.tv_car_num, "field 'carNum'");
    target.rlSet = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.top, "field 'rlSet'"), R.id.top, "field 'rlSet'");
    target.checkResultHeader = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_check_result_header, "field 'checkResultHeader'"), R.id.rl_check_result_header, "field 'checkResultHeader'");
  }

  @Override public void unbind(T target) {
    target.imvLogo = null;
    target.carNum = null;
    target.rlSet = null;
    target.checkResultHeader = null;
  }
}
