/*
 * Binds the two views of RentalShareActivity. bind looks up each ID in source, fails with the
 * quoted field description when one is missing, then casts the view and stores it in the target's
 * field. unbind clears both fields.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshListView;

public class RentalShareActivity$$ViewBinder<T extends RentalShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sharelist, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.sharelist, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.emptyView = null;
  }
}
