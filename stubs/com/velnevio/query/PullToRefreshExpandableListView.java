/*
 * Stand-in for the pull-to-refresh library's expandable list (see PullToRefreshBase): the
 * refreshable view is an ExpandableListView, or the one placed inside this view in the layout.
 */
package com.velnevio.query;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // Attrs are ignored here, unlike the library, which passes them to the list it builds.
        return new ExpandableListView(context);
    }

    @Override
    protected boolean isRefreshableViewType(View view) {
        return view instanceof ExpandableListView;
    }
}
