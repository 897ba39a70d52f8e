/*
 * Binds the two @Bind fields of QDMaintain to views in its layout. bind looks each view up by id
 * through the Finder and requires it to exist, casting the project layout to LinearLayout. unbind
 * sets both fields back to null.
 */
package com.jalrario;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class QDMaintain$$ViewBinder<T extends QDMaintain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mile_line, "field 'mileLine'");
    target.mileLine = view;
    view = finder.findRequiredView(source, R.id.layout_xiangmu, "field 'xiangMuLayout'");
    target.xiangMuLayout = finder.castView(view, R.id.layout_xiangmu, "field 'xiangMuLayout'");
  }

  @Override public void unbind(T target) {
    target.mileLine = null;
    target.xiangMuLayout = null;
  }
}
