/*
 * Stand-in for the pull-to-refresh library's list (see PullToRefreshBase): the refreshable view
 * is a ListView, or the ListView (subclass) placed inside this view in the layout. As in the
 * library, the list's first row is the (not selectable) pull indicator's header, so the rows of
 * the adapter start at list position 1.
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
    protected boolean isRefreshableViewType(View view) {
        return view instanceof ListView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof ListView && child != getRefreshableView()) {
            withHeader((ListView) child);
        }
        super.addView(child, index, params);
    }

    private static ListView withHeader(ListView list) {
        // The header is an empty View here, unlike the library, whose header row holds the pull
        // indicator's loading layout.
        list.addHeaderView(new View(list.getContext()), null, false);
        return list;
    }
}
