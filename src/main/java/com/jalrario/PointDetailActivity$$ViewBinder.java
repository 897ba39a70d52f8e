/*
 * Connects PointDetailActivity's annotated fields to views in the inflated layout, looked up by
 * resource id. findRequiredView fails when an id is absent, so the activity's layout must contain
 * all eight views. The sort and type containers also get click listeners that forward to
 * target.onViewClick. unbind clears the same eight fields so the activity no longer holds its
 * views.
 */
package com.jalrario;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshListView;

public class PointDetailActivity$$ViewBinder<T extends PointDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_list_view, "field 'ptrListView'");
    target.ptrListView = finder.castView(view, R.id.ptr_list_view, "field 'ptrListView'");
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.title3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.title3, "field 'title3'");
    // This view is both stored in a field and wired for clicks; the description string names both
    // uses for the error message raised if the view is missing.
    view = finder.findRequiredView(source, R.id.ll_point_detail_sort, "field 'llPointDetailSort' and method 'onViewClick'");
    target.llPointDetailSort = finder.castView(view, R.id.ll_point_detail_sort, "field 'llPointDetailSort'");
    // DebouncingOnClickListener drops a second click that arrives too soon after the first, so a
    // quick double tap opens only one sort dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_point_detail_type, "field 'llPointDetailType' and method 'onViewClick'");
    target.llPointDetailType = finder.castView(view, R.id.ll_point_detail_type, "field 'llPointDetailType'");
    // Same forwarding as the sort container; onViewClick tells the two apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'noDataView'");
    target.noDataView = finder.castView(view, R.id.tv_nodata, "field 'noDataView'");
    view = finder.findRequiredView(source, R.id.tv_tab_sort, "field 'tvTabSort'");
    target.tvTabSort = finder.castView(view, R.id.tv_tab_sort, "field 'tvTabSort'");
    view = finder.findRequiredView(source, R.id.tv_tab_type, "field 'tvTabType'");
    target.tvTabType = finder.castView(view, R.id.tv_tab_type, "field 'tvTabType'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.ptrListView = null;
    target.title2 = null;
    target.title3 = null;
    target.llPointDetailSort = null;
    target.llPointDetailType = null;
    target.noDataView = null;
    target.tvTabSort = null;
    target.tvTabType = null;
  }
}
