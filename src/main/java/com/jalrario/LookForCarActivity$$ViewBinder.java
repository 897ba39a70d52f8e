/*
 * ButterKnife binder for LookForCarActivity that finds the refresh button and routes its debounced
 * clicks to target.setViewClick().
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cnshipping.zhonghainew.R;

public class LookForCarActivity$$ViewBinder<T extends LookForCarActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = null;
        // findRequiredViews
        view = (View) finder.findRequiredView(source, R.id.btn_refresh,
                "method 'setViewClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.setViewClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }

}
