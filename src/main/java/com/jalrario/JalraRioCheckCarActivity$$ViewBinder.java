/*
 * Looks up the three views the check-car screen needs by id and assigns each to its field, cast to
 * the field's type. findRequiredView throws, quoting the field name, when an id is absent from the
 * layout. unbind nulls the same three fields so the activity stops referencing the views.
 */
package com.jalrario;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class JalraRioCheckCarActivity$$ViewBinder<T extends JalraRioCheckCarActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.imv_logo, "field 'imvLogo'");
		target.imvLogo = finder.castView(view, R.id.imv_logo, "field 'imvLogo'");
		view = finder.findRequiredView(source, R.id.tv_car_num, "field 'carNum'");
		target.carNum = finder.castView(view, R.id.tv_car_num, "field 'carNum'");
		view = finder.findRequiredView(source, R.id.top, "field 'rlSet'");
		target.rlSet = finder.castView(view, R.id.top, "field 'rlSet'");
	}

	@Override
	public void unbind(T target) {
		target.imvLogo = null;
		target.carNum = null;
		target.rlSet = null;
	}
}
