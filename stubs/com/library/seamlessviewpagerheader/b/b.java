/*
 * Stand-in for the seamless view-pager header library (short name b.b), which is not served:
 * one page of the pager; a(event) tells whether the page's own content is being dragged (it is
 * scrolled away from its top, so a pull down scrolls it rather than the header).
 */
package com.library.seamlessviewpagerheader.b;

import android.view.MotionEvent;

public interface b {

    boolean a(MotionEvent event);
}
