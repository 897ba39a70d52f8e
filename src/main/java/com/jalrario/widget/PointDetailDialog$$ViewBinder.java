/*
 * Binds each view field of PointDetailDialog to the view with the matching id found in the given
 * source, and sets them all back to null on unbind. For each field, findRequiredView locates the
 * view and castView assigns it with the field's own type; the quoted text names the field in the
 * error raised when a required view is absent or has the wrong type.
 */
package com.jalrario.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class PointDetailDialog$$ViewBinder<T extends com.jalrario.widget.PointDetailDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required, so the dialog's layout must contain all fifteen ids, and binding
   * stops with an error at the first one that is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.layout_title, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.tv_msg, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'positiveBtn'");
    target.positiveBtn = finder.castView(view, R.id.btn_positive, "field 'positiveBtn'");
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'negativeBtn'");
    target.negativeBtn = finder.castView(view, R.id.btn_negative, "field 'negativeBtn'");
    view = finder.findRequiredView(source, R.id.img_positive, "field 'imgPositive'");
    target.imgPositive = finder.castView(view, R.id.img_positive, "field 'imgPositive'");
    view = finder.findRequiredView(source, R.id.text_positive, "field 'textPositive'");
    target.textPositive = finder.castView(view, R.id.text_positive, "field 'textPositive'");
    view = finder.findRequiredView(source, R.id.img_negative, "field 'imgNegative'");
    target.imgNegative = finder.castView(view, R.id.img_negative, "field 'imgNegative'");
    view = finder.findRequiredView(source, R.id.text_negative, "field 'textNegative'");
    target.textNegative = finder.castView(view, R.id.text_negative, "field 'textNegative'");
    view = finder.findRequiredView(source, R.id.msg_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.msg_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.ll_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.ll_cotentview, "field 'contentRootView'");
    target.contentRootView = finder.castView(view, R.id.ll_cotentview, "field 'contentRootView'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'll_btn'");
    target.ll_btn = finder.castView(view, R.id.ll_btn, "field 'll_btn'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Sets all fifteen fields back to null, so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.tvTitle = null;
    target.contentView = null;
    target.positiveBtn = null;
    target.negativeBtn = null;
    target.imgPositive = null;
    target.textPositive = null;
    target.imgNegative = null;
    target.textNegative = null;
    target.mScrollView = null;
    target.listView = null;
    target.rootView = null;
    target.contentRootView = null;
    target.ll_btn = null;
    target.progressBar = null;
  }
}
