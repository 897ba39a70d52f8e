/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a view shown above a map point; yOffset
 * moves it down (negative: up) in pixels. A window made from a BitmapDescriptor reports taps on
 * it to its listener.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;
    final BitmapDescriptor descriptor;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.descriptor = null;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = null;
    }

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset,
            OnInfoWindowClickListener listener) {
        this.view = null;
        this.descriptor = descriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
