/*
 * Binds three views of a RecallInfoActivity into its fields, looked up by id, when bind runs.
 * findRequiredView throws if an id is missing, and the quoted field name goes into that error
 * message.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshListView;

public class RecallInfoActivity$$ViewBinder<T extends RecallInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.msg_list, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.textM, "field 'noDataView'");
    target.noDataView = finder.castView(view, R.id.textM, "field 'noDataView'");
    view = finder.findRequiredView(source, R.id.title1, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title1, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    // Unbind sets each of the three fields to null, so bind has to run again before the views are
    // used.
    target.pullToRefreshListView = null;
    target.noDataView = null;
    target.titleView = null;
  }
}
