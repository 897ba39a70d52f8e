/*
 * Binds three required views of the layout into CarMessageActivity's fields by id: the
 * pull-to-refresh list, the empty-data text and the title. bind looks each view up in the source
 * and casts it to the field's type, and unbind clears the same three fields.
 */
package com.jalrario;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshListView;

public class CarMessageActivity$$ViewBinder<T extends CarMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field description names the field in the error ButterKnife raises when a required
        // view is absent.
        target.pullToRefreshListView = finder.castView((View) finder.findRequiredView(source, R.id.msg_list, "field 'pullToRefreshListView'"), R.id.msg_list, "field 'pullToRefreshListView'");
        target.noDataView = finder.castView((View) finder.findRequiredView(source, R.id.textM, "field 'noDataView'"), R.id.textM, "field 'noDataView'");
        target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.title1, "field 'titleView'"), R.id.title1, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.pullToRefreshListView = null;
        target.noDataView = null;
        target.titleView = null;
    }
}
