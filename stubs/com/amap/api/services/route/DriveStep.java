/*
 * Stand-in for the AMap (Gaode) search SDK: one straight leg of a drive route.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final String instruction;
    private final float distance;
    private final List<LatLonPoint> polyline;

    public DriveStep(String instruction, float distance, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.distance = distance;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
