/*
 * Binds the list view with id action_track_list into the activity's trackListView field and
 * forwards each item click to onItemViewClick. Unbind clears that field.
 */
package com.jalrario;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class MaintainProgramListActivity$$ViewBinder<T extends com.jalrario.MaintainProgramListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_track_list, "field 'trackListView' and method 'onItemViewClick'");
    // The same view is also cast to AdapterView to attach the click listener, so this id has to
    // name an AdapterView.
    target.trackListView = (ListView) finder.castView(view, R.id.action_track_list, "field 'trackListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked position is passed on; the parent, row view and row id are dropped.
          target.onItemViewClick(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    target.trackListView = null;
  }
}
