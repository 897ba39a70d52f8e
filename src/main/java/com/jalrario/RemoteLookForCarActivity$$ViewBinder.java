/*
 * Fills the fields of a RemoteLookForCarActivity from its inflated layout and routes clicks on the
 * look image to setViewClick; unbind clears the same fields.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class RemoteLookForCarActivity$$ViewBinder<T extends RemoteLookForCarActivity> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so a layout change that drops one of these ids breaks binding at once.
        target.carNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_num,
                "field 'carNum'"), R.id.tv_car_num, "field 'carNum'");
        View view = (View) finder.findRequiredView(source, R.id.imv_look,
                "field 'look' and method 'setViewClick'");
        target.look = finder.castView(view, R.id.imv_look, "field 'look'");
        // The debouncing listener collapses rapid repeated taps into one setViewClick call, so one
        // burst of taps starts one car-finding attempt rather than several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setViewClick(clickedView);
            }
        });
        target.carLook = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_look,
                "field 'carLook'"), R.id.tv_car_look, "field 'carLook'");
        target.sendSuccess = finder.castView((View) finder.findRequiredView(source, R.id.tv_send,
                "field 'sendSuccess'"), R.id.tv_send, "field 'sendSuccess'");
        target.remidView = finder.castView((View) finder.findRequiredView(source, R.id.rl_remind,
                "field 'remidView'"), R.id.rl_remind, "field 'remidView'");
    }

    /**
     * Only the field references are cleared here; the click listener set in bind stays on the look
     * view.
     */
    @Override
    public void unbind(T target) {
        target.carNum = null;
        target.look = null;
        target.carLook = null;
        target.sendSuccess = null;
        target.remidView = null;
    }
}
