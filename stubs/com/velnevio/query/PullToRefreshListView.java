/*
 * Stand-in for the pull-to-refresh library's list (see PullToRefreshBase): the refreshable view
 * is a ListView, or the ListView (subclass) placed inside this view in the layout. As in the
 * library, the list's first row is the (empty, not selectable) header, so the callers' item
 * positions count it.
 */
package com.velnevio.query;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        list.addHeaderView(new View(context), null, false);
        return list;
    }

    @Override
    protected boolean isRefreshableViewType(View view) {
        return view instanceof ListView;
    }
}
