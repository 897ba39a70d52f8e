/*
 * Connects the tv_next view in the target's layout to its setViewClick method. findRequiredView
 * fails if that view is absent, and DebouncingOnClickListener suppresses rapid repeated taps.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class PhoneCodeAccreditCheckActivity$$ViewBinder<T extends PhoneCodeAccreditCheckActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_next, "method 'setViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setViewClick();
            }
        });
    }

    /**
     * Left empty because bind stores no view references on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
