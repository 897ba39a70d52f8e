/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map view as a plain FrameLayout. It
 * draws its BaiduMap's polylines and markers in Web Mercator around the map centre on a plain
 * background (no tiles), shows the info window's view as a child above its point, and turns taps
 * into marker / map clicks.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final double TILE = 256;

    private final BaiduMap map = new BaiduMap(this);
    private FrameLayout infoHolder;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * onResume and onPause do nothing in this stub, unlike the SDK's MapView, where the activity
     * must call them so that the map pauses and resumes its drawing along with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.infoWindow = null;
        showInfoWindow(null);
    }

    /* ---- projection (Web Mercator, 256 px tiles at zoom 0) ---- */

    static double worldX(double lng) {
        return (lng + 180.0) / 360.0 * TILE;
    }

    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * TILE;
    }

    PointF toScreen(LatLng p) {
        double scale = Math.pow(2, map.zoom);
        float x = (float) ((worldX(p.longitude) - worldX(map.center.longitude)) * scale
                + getWidth() / 2.0);
        float y = (float) ((worldY(p.latitude) - worldY(map.center.latitude)) * scale
                + getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        double scale = Math.pow(2, map.zoom);
        double wx = worldX(map.center.longitude) + (x - getWidth() / 2.0) / scale;
        double wy = worldY(map.center.latitude) + (y - getHeight() / 2.0) / scale;
        double lng = wx / TILE * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / TILE;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /* ---- drawing ---- */

    void changed() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : new ArrayList<Overlay>(map.overlays)) {
            if (o instanceof Polyline) {
                o.draw(canvas, this);
            }
        }
        for (Overlay o : new ArrayList<Overlay>(map.overlays)) {
            if (o instanceof Marker) {
                o.draw(canvas, this);
            }
        }
    }

    /* ---- info window ---- */

    void showInfoWindow(final InfoWindow window) {
        if (infoHolder != null) {
            infoHolder.removeAllViews();
            removeView(infoHolder);
            infoHolder = null;
        }
        if (window == null) {
            return;
        }
        View content = window.view;
        if (content == null && window.descriptor != null) {
            content = window.descriptor.view;
            if (content == null) {
                Bitmap b = window.descriptor.bitmap(getContext());
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(b);
                content = image;
            }
        }
        if (content == null) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        infoHolder = new FrameLayout(getContext());
        infoHolder.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (window.listener != null) {
            infoHolder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.listener.onInfoWindowClick();
                }
            });
        }
        addView(infoHolder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoHolder != null && window != null && window.position != null) {
            PointF p = toScreen(window.position);
            int w = infoHolder.getMeasuredWidth();
            int h = infoHolder.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int t = Math.round(p.y - h + window.yOffset);
            infoHolder.layout(l, t, l + w, t + h);
        }
        map.laidOut();
    }

    /* ---- taps ---- */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop
                        && Math.abs(event.getY() - downY) <= slop) {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        List<Overlay> all = new ArrayList<Overlay>(map.overlays);
        for (int i = all.size() - 1; i >= 0; i--) {
            Overlay o = all.get(i);
            if (o instanceof Marker && ((Marker) o).bounds(this).contains(x, y)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick((Marker) o);
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
