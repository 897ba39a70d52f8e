/*
 * Stand-in for the pull-to-refresh library's list (see PullToRefreshBase): the refreshable view
 * is a ListView, or the ListView (subclass) placed inside this view in the layout. As in the
 * library, the list's first row is a header of its own (the library's pull indicator), so the
 * adapter's rows start at list position 1.
 */
package com.velnevio.query;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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
        return withHeader(new ListView(context));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child instanceof ListView ? withHeader((ListView) child) : child, index, params);
    }

    private static ListView withHeader(ListView list) {
        list.addHeaderView(new View(list.getContext()), null, false);
        return list;
    }

    @Override
    protected boolean isRefreshableViewType(View view) {
        return view instanceof ListView;
    }
}
