/*
 * Subclasses set aMap, startPoint and endPoint, and add the lines they draw to polylineList. From
 * then on this base class removes those lines, together with the markers it adds itself. Calling
 * addToMap again therefore redraws without leaving copies on the map. The camera fit in
 * onRouteAdded reads the same list, so it must be filled before that call.
 */
package com.telsano.navipoi;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * A route drawn on the map: the subclass draws its lines into polylineList (drawRoute) and then
 * calls onRouteAdded, which puts a start and an end marker on the map (titled 起点 and 终点, the
 * titles LocationSourceActivity's marker click and info window go by) and moves the camera so the
 * whole route is in view. removeFromMap takes all of it off the map again.
 */
public abstract class BaseOverlay {

    /** Padding in pixels kept around the route when the camera is fitted to it. */
    private static final int BOUNDS_PADDING = 50;

    protected Context mContext;
    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /**
     * Lines on the map that belong to this overlay; removeFromMap removes each one and empties the
     * list.
     */
    protected List<Polyline> polylineList = new ArrayList<Polyline>();

    /**
     * Kept so removeFromMap can take the markers off again; null while no marker is shown.
     */
    private Marker startMarker;
    private Marker endMarker;

    public BaseOverlay(Context context) {
        mContext = context;
    }

    /** Draws the route lines into polylineList and calls onRouteAdded when done. */
    public abstract void drawRoute();

    /** Draws the route afresh; anything drawn before by this overlay is removed first. */
    public void addToMap() {
        // Removing first keeps repeated calls from stacking lines and markers.
        removeFromMap();
        drawRoute();
    }

    /** Removes the lines and the start and end markers of this overlay from the map. */
    public void removeFromMap() {
        for (Polyline line : polylineList) {
            line.remove();
        }
        // Emptied so a later camera fit does not include lines already taken off the map.
        polylineList.clear();
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }

    /** Colour of every route line; subclasses may override it. */
    protected int getLineColor() {
        return Color.rgb(0x33, 0x7d, 0xf0);
    }

    /** Width of every route line; subclasses may override it. */
    protected float getLineWidth() {
        return 10;
    }

    /** Marks start and end, then fits the camera to the start, the end and every drawn point. */
    protected void onRouteAdded() {
        // Without a map, neither markers nor a camera move are made.
        if (aMap == null) {
            return;
        }
        if (startPoint != null) {
            startMarker = aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
        }
        if (endPoint != null) {
            endMarker = aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // any stays false when there is no start, no end and no line point, and then the camera is
        // not moved.
        boolean any = false;
        if (startPoint != null) {
            builder.include(startPoint);
            any = true;
        }
        if (endPoint != null) {
            builder.include(endPoint);
            any = true;
        }
        for (Polyline line : polylineList) {
            // Every point of every line is included, so a route that bends outside the start-end
            // box still fits.
            for (LatLng point : line.getPoints()) {
                builder.include(point);
                any = true;
            }
        }
        if (any) {
            // Moves at once, without animation, keeping 50 px of padding around the bounds.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), BOUNDS_PADDING));
        }
    }
}
