/*
 * Connects UserInfoActivity to its layout. bind finds the required ID-number text view, casts it
 * and stores it in idNumView. It then routes clicks on the change-ID button to changeIDNum through
 * a debouncing listener. unbind sets idNumView back to null.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class UserInfoActivity$$ViewBinder<T extends com.jalrario.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_id_num, "field 'idNumView'");
    target.idNumView = finder.castView(view, R.id.tv_id_num, "field 'idNumView'");
    view = finder.findRequiredView(source, R.id.change_id_num, "method 'changeIDNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeIDNum();
      }
    });
  }

  @Override public void unbind(T target) {
    target.idNumView = null;
  }
}
