/*
 * Shows two fixed pages in a ViewPager. Each page is the topmost ancestor of a list passed in,
 * found by walking up its parents. instantiateItem always hands out these same view objects, first
 * detaching a page from any other parent, and destroyItem only detaches it, so the lists and their
 * state survive page changes and new pager instances.
 */
package com.telsano.navipoi.gaode.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.ListView;

/**
 * The two pages of the offline map screen (OfflineMapActivity): page 0 is the manager page, the
 * list of downloaded cities (ListView with OfflineCityAdapter), page 1 the list of all cities by
 * province (ExpandableListView with OfflineProvinceAdapter). The lists are built once by
 * MainPageActivity and kept by the app, so each page is the layout the list was inflated in.
 */
public class OfflinePagerAdapter extends PagerAdapter {

    public static final int PAGE_MANAGER = 0;
    public static final int PAGE_CITY_LIST = 1;

    private final View[] pages = new View[2];

    /**
     * A null list leaves its slot empty, and instantiateItem later fills that slot with a blank
     * View. A null pager only skips the offscreen limit.
     */
    public OfflinePagerAdapter(ViewPager viewPager, ExpandableListView cityList, ListView managerList) {
        pages[PAGE_MANAGER] = pageOf(managerList);
        pages[PAGE_CITY_LIST] = pageOf(cityList);
        if (viewPager != null) {
            // Both pages stay attached, so download progress keeps updating on the hidden one.
            viewPager.setOffscreenPageLimit(pages.length - 1);
        }
    }

    /**
     * The outermost view of the (not yet attached) layout holding the list, or the list itself.
     */
    private static View pageOf(View list) {
        if (list == null) {
            return null;
        }
        View page = list;
        ViewParent parent = page.getParent();
        // The walk stops at the first parent that is not a View, so a list already in a window
        // yields its topmost view.
        while (parent instanceof View) {
            page = (View) parent;
            parent = page.getParent();
        }
        return page;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages[position];
        if (page == null) {
            page = new View(container.getContext());
            pages[position] = page;
        }
        // The page view is shared (the app keeps the offline map view), so it may still sit in
        // the pager of an earlier screen.
        ViewParent parent = page.getParent();
        if (parent instanceof ViewGroup && parent != container) {
            ((ViewGroup) parent).removeView(page);
        }
        // The page is added only when it has no parent, so a page that is already in this
        // container stays where it is.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; pages keeps it so the same view is reused next time.
        container.removeView((View) object);
    }
}
