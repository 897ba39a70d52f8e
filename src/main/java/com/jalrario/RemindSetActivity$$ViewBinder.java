/*
 * Butter Knife binder that connects RemindSetActivity's required btn_sure view to setViewClick
 * through a debouncing listener, which drops rapid repeat taps; unbind has nothing to clear
 * because no fields are bound.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class RemindSetActivity$$ViewBinder<T extends RemindSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no btn_sure.
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'setViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setViewClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
