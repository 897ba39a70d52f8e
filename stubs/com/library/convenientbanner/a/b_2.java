/*
 * Stand-in for the ConvenientBanner library's page holder (short name b_2), which is not served:
 * a(context) makes the page view, a(context, position, data) fills it.
 */
package com.library.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {

    /** Makes the view of one page. */
    View a(Context context);

    /** Shows the data of the page at this position in the view made by a(context). */
    void a(Context context, int position, T data);
}
