/*
 * Stand-in for the seamless view-pager header library's touch helper, which is not served:
 * touch(event, view) tells whether the view takes a vertical drag itself, that is, whether it
 * is scrolled away from its top and can still scroll back up.
 */
package com.library.seamlessviewpagerheader.helper;

import android.view.MotionEvent;
import android.view.View;

public class TouchHelper {

    public boolean touch(MotionEvent event, View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.canScrollVertically(-1);
    }
}
