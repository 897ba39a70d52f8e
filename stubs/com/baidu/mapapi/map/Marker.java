/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a marker on the map, drawn as its icon
 * with the bottom centre on its position (anchor 0.5, 1).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Always 0.5 in this stub, while the SDK's markers take their anchor from
     * MarkerOptions.anchor, which defaults to 0.5 horizontally.
     */
    public float getAnchorX() {
        return 0.5f;
    }

    /** Screen box of the icon, or a small box around the point when there is no icon. */
    RectF bounds(MapView view) {
        PointF p = view.toScreen(position);
        Bitmap b = icon == null ? null : icon.bitmap(view.getContext());
        float w = b == null ? 20 : b.getWidth();
        float h = b == null ? 20 : b.getHeight();
        return new RectF(p.x - w * getAnchorX(), p.y - h, p.x + w * (1 - getAnchorX()), p.y);
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        Bitmap b = icon == null ? null : icon.bitmap(view.getContext());
        PointF p = view.toScreen(position);
        if (b != null && !b.isRecycled()) {
            canvas.drawBitmap(b, p.x - b.getWidth() * getAnchorX(), p.y - b.getHeight(), null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(p.x, p.y - 10, 8, paint);
        }
    }
}
