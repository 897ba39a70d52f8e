/*
 * Fills the activity's six bound view fields from its layout, and clears them again. bind looks up
 * each id through the finder, casts the view to the field's widget type and assigns it. unbind
 * sets the same six fields to null, so the activity no longer holds those views.
 */
package com.jalrario;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class UserRegisterActivity$$ViewBinder<T extends UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a required view in source and then casts it. The quoted
   * description names the target field, so a lookup or cast problem can say which field it
   * concerns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_invite, "field 'inviteCodeView'");
    target.inviteCodeView = (EditText) finder.castView(view, R.id.edit_invite, "field 'inviteCodeView'");
    view = (View) finder.findRequiredView(source, R.id.ll_invite, "field 'inviteLayout'");
    target.inviteLayout = (LinearLayout) finder.castView(view, R.id.ll_invite, "field 'inviteLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tipsView'");
    target.tipsView = (TextView) finder.castView(view, R.id.tv_tips, "field 'tipsView'");
    view = (View) finder.findRequiredView(source, R.id.edit_name1, "field 'nameView1'");
    target.nameView1 = (EditText) finder.castView(view, R.id.edit_name1, "field 'nameView1'");
    view = (View) finder.findRequiredView(source, R.id.edit_idnumber, "field 'idNumber'");
    target.idNumber = (EditText) finder.castView(view, R.id.edit_idnumber, "field 'idNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_tips, "field 'activityTipsView'");
    target.activityTipsView = (TextView) finder.castView(view, R.id.tv_activity_tips, "field 'activityTipsView'");
  }

  /**
   * Clears exactly the fields that bind assigns, and in the same order.
   */
  @Override public void unbind(T target) {
    target.inviteCodeView = null;
    target.inviteLayout = null;
    target.tipsView = null;
    target.nameView1 = null;
    target.idNumber = null;
    target.activityTipsView = null;
  }
}
