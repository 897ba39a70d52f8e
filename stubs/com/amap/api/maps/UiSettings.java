/*
 * Stand-in for the AMap (Gaode) map SDK: records the map's control settings.
 */
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true, compass, myLocationButton;
    int zoomPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
