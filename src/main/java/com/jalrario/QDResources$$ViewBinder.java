/*
 * Wires a QDResources screen to its four filter tabs: bind looks up each tab by id in the source,
 * stores it in the matching field of the target and gives it a debouncing click listener that
 * forwards to target.onClick. All four tabs therefore share one handler, which tells them apart by
 * view id. unbind clears the four fields again, so it pairs with a prior bind, and the target
 * should not use its tabs after it.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class QDResources$$ViewBinder<T extends QDResources> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and ButterKnife puts it in the error
    // it raises when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tab_all, "field 'allTab' and method 'onClick'");
    target.allTab = finder.castView(view, R.id.tab_all, "field 'allTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_xiu, "field 'xiuTab' and method 'onClick'");
    target.xiuTab = finder.castView(view, R.id.tab_xiu, "field 'xiuTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_jiu, "field 'jiuTab' and method 'onClick'");
    target.jiuTab = finder.castView(view, R.id.tab_jiu, "field 'jiuTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_bao, "field 'baoTab' and method 'onClick'");
    target.baoTab = finder.castView(view, R.id.tab_bao, "field 'baoTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTab = null;
    target.xiuTab = null;
    target.jiuTab = null;
    target.baoTab = null;
  }
}
