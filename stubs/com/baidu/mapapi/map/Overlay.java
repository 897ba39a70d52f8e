/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): something drawn on a BaiduMap (a Marker
 * or a Polyline), returned by BaiduMap.addOverlay.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    abstract void draw(Canvas canvas, MapView view);
}
