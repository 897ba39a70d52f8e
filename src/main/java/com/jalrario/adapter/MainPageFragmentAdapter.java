/*
 * Pages fragments from a list given at construction, with the page count fixed at four.
 */
package com.jalrario.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPageFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainPageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at four whatever the list's size, so the list needs at least four fragments, and
        // any beyond the fourth are never shown.
        return 4;
    }
}
