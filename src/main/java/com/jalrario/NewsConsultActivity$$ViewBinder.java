/*
 * Butter Knife binder for NewsConsultActivity. Bind finds the menu and content layouts by id in
 * the source, casts them and assigns them to the activity's fields; findRequiredView fails if
 * either id is absent. Unbind clears both fields.
 */
package com.jalrario;

import android.view.View;

import butterknife.ButterKnife;

import com.cnshipping.zhonghainew.R;

public class NewsConsultActivity$$ViewBinder<T extends com.jalrario.NewsConsultActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.menuLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_menu, "field 'menuLayout'"), R.id.layout_menu, "field 'menuLayout'");
        target.contentLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'contentLayout'"), R.id.layout_content, "field 'contentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the activity's references to the bound views.
        target.menuLayout = null;
        target.contentLayout = null;
    }
}
