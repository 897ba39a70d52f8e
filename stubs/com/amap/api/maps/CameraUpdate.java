/*
 * Stand-in for the AMap (Gaode) map SDK: a camera move, resolved against the map's current camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final CameraPosition position;
    final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom, CameraPosition position, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
        this.bounds = bounds;
    }

    CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            LatLng c = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                    bounds.northeast.longitude - bounds.southwest.longitude);
            // Zoom here uses the span only, not the view size as the real map does: 0.5 degrees
            // gives log2(720), about 9.5.
            float z = span <= 0 ? 17f : (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2)));
            return new CameraPosition(c, z, current.tilt, current.bearing);
        }
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }
}
