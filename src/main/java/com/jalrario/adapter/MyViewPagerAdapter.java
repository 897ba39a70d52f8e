/*
 * Pages a list of ready-made views, with each view serving as its own page key. The pager adds a
 * view to the container when it instantiates the page and removes it when the page is destroyed.
 */
package com.jalrario.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public MyViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(views.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is inserted at child index 0 of the container.
        container.addView(views.get(position), 0);

        return views.get(position);

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return arg0 == arg1;
    }

}
