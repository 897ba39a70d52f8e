/*
 * Binds SwitchSettingActivity's btn_save so a tap calls setViewClick through a
 * DebouncingOnClickListener, which drops taps that follow too quickly. unbind has nothing to
 * release since no fields are assigned.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class SwitchSettingActivity$$ViewBinder<T extends SwitchSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Binding fails if the layout has no btn_save view.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'setViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setViewClick();
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
