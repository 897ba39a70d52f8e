/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a point of interest tapped on the base
 * map. The stand-in's base map has no POIs, so none is ever handed out.
 */
package com.baidu.mapapi.map;

public class MapPoi {

    MapPoi() {
    }
}
