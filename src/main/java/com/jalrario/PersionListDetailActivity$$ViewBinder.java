/*
 * Copies the tv_nodata and listview views of a PersionListDetailActivity into its tvNodata and
 * ptrExpandableListView fields, and unbind sets both fields back to null.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshExpandableListView;

public class PersionListDetailActivity$$ViewBinder<T extends PersionListDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the view is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
        target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
        view = finder.findRequiredView(source, R.id.listview, "field 'ptrExpandableListView'");
        target.ptrExpandableListView = finder.castView(view, R.id.listview, "field 'ptrExpandableListView'");
    }

    @Override public void unbind(T target) {
        target.tvNodata = null;
        target.ptrExpandableListView = null;
    }
}
