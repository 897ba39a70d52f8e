/*
 * Pages a list of ready-made views through the older PagerAdapter callbacks that take a View
 * container, which they cast to ViewPager. Each view is its own page key. State saving and the
 * update hooks do nothing, so pages are not restored from saved state.
 */
package com.jalrario.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPageAdapter(List<View> views) {
        super();
        this.views = views;
        // Runs before any pager can hold this adapter, so there are no observers to notify yet.
        notifyDataSetChanged();
    }



    /**
     * 获得当前界面数
     */
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(View v, int position, Object arg2) {
        ((ViewPager) v).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(views.get(arg1), 0);
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return views.get(arg1);
    }
    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState keeps nothing either.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
