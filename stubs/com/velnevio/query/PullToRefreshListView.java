/*
 * Stand-in for the pull-to-refresh library's list (see PullToRefreshBase): the refreshable view
 * is a ListView, or the ListView (subclass) placed inside this view in the layout. As in the
 * library, the list holds the refresh row as its first (header) row, so the data rows' positions
 * start at 1.
 */
package com.velnevio.query;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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
        return new ListView(context);
    }

    @Override
    protected void prepare(ListView view) {
        view.addHeaderView(new FrameLayout(getContext()), null, false);
    }

    @Override
    protected boolean isRefreshableViewType(View view) {
        return view instanceof ListView;
    }
}
