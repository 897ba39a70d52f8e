/*
 * Binds a RecallDetailActivity to its layout: bind finds four views by id and stores them in
 * titleView, atitleView, timeView and contentView. It then reads the recall_info_detail string
 * through the source's context into atitleStr.
 */
package com.jalrario;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class RecallDetailActivity$$ViewBinder<T extends RecallDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baioti, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.baioti, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.title1, "field 'atitleView'");
    target.atitleView = finder.castView(view, R.id.title1, "field 'atitleView'");
    view = finder.findRequiredView(source, R.id.shijian, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.shijian, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.webView, "field 'contentView'");
    Context context = finder.getContext(source);
    target.atitleStr = context.getResources().getString(R.string.recall_info_detail);
  }

  /**
   * Clears only the four view fields; atitleStr is a plain string and keeps its value.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.atitleView = null;
    target.timeView = null;
    target.contentView = null;
  }
}
