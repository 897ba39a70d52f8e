/*
 * Binds RemotePwdActivity's required next view, casts it into the activity's next field, and
 * routes its clicks through a debouncing listener to setViewClick. unbind clears that field so the
 * view is no longer held.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class RemotePwdActivity$$ViewBinder<T extends RemotePwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'setViewClick'");
        target.next = (TextView) finder.castView(view, R.id.next, "field 'next'");
        // Debouncing drops rapid repeat taps before they reach submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.next = null;

    }
}
