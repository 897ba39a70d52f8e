/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): an image for a marker or an info window,
 * made from a drawable resource or from a view. The bitmap is made when first needed, with the
 * map view's context (the stand-in needs no SDK initialisation).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptor {

    private final int resId;
    final View view;
    private Bitmap bitmap;
    private boolean recycled;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }

    /** The image, or null once recycled or when it cannot be made. */
    Bitmap bitmap(Context context) {
        if (recycled) {
            return null;
        }
        if (bitmap == null) {
            if (view != null) {
                bitmap = render(view);
            } else if (context != null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            }
        }
        return bitmap;
    }

    static void measure(View v) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static Bitmap render(View v) {
        measure(v);
        int w = Math.max(1, v.getMeasuredWidth());
        int h = Math.max(1, v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
