/*
 * Stand-in for the seamless view-pager header library's tab layout, which is not served (only
 * its SlidingTabStrip is in the project). Only the part the strip uses is here: TabColorizer,
 * which gives the indicator colour of a tab position.
 */
package com.library.seamlessviewpagerheader.widget;

public class SlidingTabLayout {

    private SlidingTabLayout() {
    }

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }
}
