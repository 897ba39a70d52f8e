/*
 * Connects ShareActivity to its layout: bind looks up the invite-code text and the top image,
 * routes the four share buttons to viewClick, and reads the title and content strings. Each
 * findRequiredView carries a field or method description for its failure message. Buttons use
 * DebouncingOnClickListener so that rapid repeated taps do not all reach viewClick. unbind clears
 * only the two view fields; the strings stay set.
 */
package com.jalrario;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.codeView = finder.castView((View) finder.findRequiredView(source, R.id.tv_share_code, "field 'codeView'"), R.id.tv_share_code, "field 'codeView'");
    target.topImgView = finder.castView((View) finder.findRequiredView(source, R.id.iv_top_img, "field 'topImgView'"), R.id.iv_top_img, "field 'topImgView'");
    ((View) finder.findRequiredView(source, R.id.btn_share_wechat, "method 'viewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.viewClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_share_wechatmoment, "method 'viewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.viewClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_share_qq, "method 'viewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.viewClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_share_sina, "method 'viewClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.viewClick(view);
      }
    });
    // Strings come from the resources of the source's context, so they follow the current locale
    // when bind runs.
    Resources res = finder.getContext(source).getResources();
    target.SHARE_TITLE = res.getString(R.string.share_title);
    target.SHARE_CONTENT = res.getString(R.string.share_content);
  }

  @Override public void unbind(T target) {
    target.codeView = null;
    target.topImgView = null;
  }
}
