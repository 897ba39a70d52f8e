/*
 * A ViewPager that only forwards its two constructors and changes no behavior.
 */
package com.jalrario.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class UnMoveViewPager extends ViewPager {

    public UnMoveViewPager(Context context) {
        super(context);
    }

    public UnMoveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
