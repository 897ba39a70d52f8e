/*
 * Binds the activity's list view: bind finds the required view with id listview in the source and
 * casts it into target.mListView, and unbind sets that field back to null so the view is no longer
 * referenced.
 */
package com.jalrario;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class RemoteControlSetting$$ViewBinder<T extends RemoteControlSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
