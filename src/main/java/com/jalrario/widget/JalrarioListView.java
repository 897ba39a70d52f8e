/*
 * Makes a ListView report the full height of its rows instead of a scrolling viewport.
 */
package com.jalrario.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, for lists placed inside a ScrollView.
 */
public class JalrarioListView extends ListView {

    public JalrarioListView(Context context) {
        super(context);
    }

    public JalrarioListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JalrarioListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes ListView measure every row and take their summed
        // height; the shift keeps the value inside the bits a MeasureSpec holds for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
