/*
 * Binds the two views a BonusExchangeDetailActivity uses: bind finds the required listview and
 * tv_nodata views, casts them and stores them in the target's fields. Unbind sets both fields back
 * to null, so the activity no longer holds the views.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshListView;

public class BonusExchangeDetailActivity$$ViewBinder<T extends com.jalrario.BonusExchangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, R.id.listview, "field 'pullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'noData'");
    target.noData = finder.castView(view, R.id.tv_nodata, "field 'noData'");
  }

  @Override
  public void unbind(T activity) {
    activity.pullToRefreshListView = null;
    activity.noData = null;
  }
}
