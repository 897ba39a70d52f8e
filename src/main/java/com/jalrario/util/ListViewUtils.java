/*
 * Sizes a ListView to show all its rows at once by measuring each row the adapter builds and
 * setting the view's layout height to their total.
 */
package com.jalrario.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    public void setListViewHeightToContent(ListView myListView) {
        ListAdapter listAdapter = myListView.getAdapter();
        if(listAdapter != null) {
            int listViewHeight = 0;
            for(int i=0; i<listAdapter.getCount(); i++) {
               View item = listAdapter.getView(i, null, myListView);
               item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
               listViewHeight += item.getMeasuredHeight();
            }
           ViewGroup.LayoutParams layoutParams = myListView.getLayoutParams();
           // Dividers fall only between rows, so three 40-pixel rows with a 2-pixel divider give
           // 3*40 + 2*2 = 124, and an empty adapter gives 0.
           layoutParams.height = listViewHeight + 
                                             myListView.getDividerHeight() * Math.max(0, listAdapter.getCount()-1);
           myListView.setLayoutParams(layoutParams);
        }
    }
}
