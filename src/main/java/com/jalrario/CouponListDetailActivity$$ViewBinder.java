/*
 * Binds the coupon list screen's no-data text view and pull-to-refresh list to the activity's
 * fields by view id. findRequiredView fails if either view is missing from the layout. Unbinding
 * clears both fields again.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshListView;

public class CouponListDetailActivity$$ViewBinder<T extends com.jalrario.CouponListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'pullToRefreshListView'");
  }

  /**
   * Setting the fields to null drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tvNodata = null;
    target.pullToRefreshListView = null;
  }
}
