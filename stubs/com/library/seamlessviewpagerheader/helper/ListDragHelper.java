/*
 * Stand-in for the seamless view-pager header library's list helper, which is not served:
 * isViewDragged(event, view) tells whether a list or grid takes a vertical drag itself, that is,
 * whether its first item is not shown at the top (it is scrolled down).
 */
package com.library.seamlessviewpagerheader.helper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public class ListDragHelper {

    public boolean isViewDragged(MotionEvent event, View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return false;
            }
            return list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop();
        }
        return view.canScrollVertically(-1);
    }
}
