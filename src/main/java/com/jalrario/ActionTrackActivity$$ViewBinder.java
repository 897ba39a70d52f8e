/*
 * Binds the track screen's views and listeners onto an ActionTrackActivity. It fills the five view
 * fields that the activity reads and routes taps and list item clicks back to the activity's
 * handler methods. unbind clears those same fields again.
 */
package com.jalrario;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class ActionTrackActivity$$ViewBinder<T extends com.jalrario.ActionTrackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id and stores it in the matching field. findRequiredView fails with the
   * given description if the layout lacks that id, so every id here must exist in the inflated
   * layout. The shared variable view is reused for each lookup in turn.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'dayView' and method 'setViewClick'");
    target.dayView = finder.castView(view, R.id.tv_day, "field 'dayView'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap starts only one day
    // change or calendar dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year, "field 'yearView'");
    target.yearView = finder.castView(view, R.id.tv_year, "field 'yearView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview' and method 'setViewLongClick'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.setViewLongClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_line, "field 'lineView'");
    target.lineView = finder.castView(view, R.id.tv_line, "field 'lineView'");
    // rl_left, rl_right and tv_go get a click handler but no field, so the activity never keeps a
    // reference to them.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go, "method 'setViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  /**
   * Clears only the five fields set in bind. The listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.dayView = null;
    target.yearView = null;
    target.emptyView = null;
    target.listview = null;
    target.lineView = null;
  }
}
