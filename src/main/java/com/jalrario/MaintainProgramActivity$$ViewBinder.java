/*
 * Fills MaintainProgramActivity's view fields from a source, as ButterKnife.ViewBinder requires.
 * bind looks up each id with findOptionalView, so an id missing from the inflated layout gives
 * null instead of an error, and casts the result into the matching field. The action and
 * MaintenanceOnlin views, when present, get a debouncing click listener that routes to
 * target.onViewClick. unbind sets the same eleven fields back to null.
 */
package com.jalrario;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class MaintainProgramActivity$$ViewBinder<T extends MaintainProgramActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.car_logo, null);
    // The text argument names the field for ButterKnife's error message when the view cannot be
    // cast.
    target.carLogo = finder.castView(view, R.id.car_logo, "field 'carLogo'");
    view = finder.findOptionalView(source, R.id.car_text, null);
    target.carText = finder.castView(view, R.id.car_text, "field 'carText'");
    view = finder.findOptionalView(source, R.id.context_mian, null);
    target.contentMaintain = finder.castView(view, R.id.context_mian, "field 'contentMaintain'");
    view = finder.findOptionalView(source, R.id.top_content, null);
    target.topContent = finder.castView(view, R.id.top_content, "field 'topContent'");
    view = finder.findOptionalView(source, R.id.main_xiangmu, null);
    target.project = finder.castView(view, R.id.main_xiangmu, "field 'project'");
    view = finder.findOptionalView(source, R.id.top_xiang, null);
    target.topProject = finder.castView(view, R.id.top_xiang, "field 'topProject'");
    view = finder.findOptionalView(source, R.id.price, null);
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findOptionalView(source, R.id.action, null);
    target.action = finder.castView(view, R.id.action, "field 'action'");
    // A listener is attached only when the view exists in the current layout, since the optional
    // lookup may return null.
    if (view != null) {
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // first one, so a quick double tap runs onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.warm_pro, null);
    target.warmPro = finder.castView(view, R.id.warm_pro, "field 'warmPro'");
    view = finder.findOptionalView(source, R.id.image_demo, null);
    target.imageDemo = finder.castView(view, R.id.image_demo, "field 'imageDemo'");
    view = finder.findOptionalView(source, R.id.MaintenanceOnlin, null);
    target.repaireView = finder.castView(view, R.id.MaintenanceOnlin, "field 'repaireView'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    }
  }

  /**
   * Releases the activity's references to the views; the listeners set in bind are left on the
   * views.
   */
  @Override public void unbind(T target) {
    target.carLogo = null;
    target.carText = null;
    target.contentMaintain = null;
    target.topContent = null;
    target.project = null;
    target.topProject = null;
    target.price = null;
    target.action = null;
    target.warmPro = null;
    target.imageDemo = null;
    target.repaireView = null;
  }
}
