/*
 * Binds the activity's list view from its layout, where the view is required to exist. Unbind
 * clears the reference so the activity no longer holds the view.
 */
package com.jalrario;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class RemoteEvControlSetting$$ViewBinder<T extends RemoteEvControlSetting> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target)
    {
        target.mListView = null;
    }
}
