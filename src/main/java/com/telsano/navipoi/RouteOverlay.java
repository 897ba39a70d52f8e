/*
 * Draws a driving path on the map as polylines. Each step is drawn from its own points, and
 * straight connectors are added from the start point to the first step, across any gap between
 * consecutive steps, and from the last step to the end point. Every polyline is added to the map
 * and kept in the inherited polylineList, and onRouteAdded is called once all of them are drawn.
 * Colour comes from getLineColor and width from getLineWidth.
 */
package com.telsano.navipoi;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

public class RouteOverlay extends BaseOverlay {
    private DrivePath drivePath;

    public RouteOverlay(Context context, AMap amap, DrivePath path,
                        LatLonPoint start, LatLonPoint end) {
        super(context);
        this.aMap = amap;
        drivePath = path;
        // Start and end are converted once here so drawRoute can join them to the path directly.
        startPoint = MapUtils.toLatLng(start);
        endPoint = MapUtils.toLatLng(end);
    }

    public void drawRoute() {
        List<DriveStep> driveSteps = drivePath.getSteps();
        for (int i = 0; i < driveSteps.size(); i++) {
            DriveStep driveStep = driveSteps.get(i);
            // This is the step's first point; it is only used as the far end of the start
            // connector.
            LatLng latLng = MapUtils.toLatLng(driveStep.getPolyline().get(0));
            // Every step except the last checks for a gap to the next step, while the last step
            // joins to endPoint instead. With a single step, i == 0 is also the last index, so
            // only the end connector is drawn.
            if (i < driveSteps.size() - 1) {
                if (i == 0) {
                    PolylineOptions optionsStartEnd = new PolylineOptions().add(startPoint, latLng)
                            .color(getLineColor()).width(getLineWidth());
                    Polyline startEnd = aMap.addPolyline(optionsStartEnd);
                    polylineList.add(startEnd);
                }

                // last is this step's final point and next is the following step's first point.
                LatLng last = MapUtils.toLatLng(driveStep.getPolyline().get(
                        driveStep.getPolyline().size() - 1));
                LatLng next = MapUtils.toLatLng(driveSteps.get(i + 1).getPolyline()
                        .get(0));

                // 相邻两段不相接时补一条连接线
                if (!last.equals(next)) {
                    PolylineOptions optionsLine = new PolylineOptions().add(last, next)
                            .color(getLineColor()).width(getLineWidth());
                    Polyline polyline = aMap.addPolyline(optionsLine);
                    polylineList.add(polyline);
                }
            } else {
                LatLng last = MapUtils.toLatLng(driveStep.getPolyline().get(
                        driveStep.getPolyline().size() - 1));
                PolylineOptions optionsEnd = new PolylineOptions().add(last, endPoint)
                        .color(getLineColor()).width(getLineWidth());
                Polyline end = aMap.addPolyline(optionsEnd);
                polylineList.add(end);
            }

            // The step's own geometry is drawn after its connectors, for every step including the
            // last.
            PolylineOptions options = new PolylineOptions()
                    .addAll(MapUtils.toLatLngList(driveStep.getPolyline()))
                    .color(getLineColor()).width(getLineWidth());
            Polyline polyline = aMap.addPolyline(options);
            polylineList.add(polyline);

        }
        // Runs once, after every polyline has been added.
        onRouteAdded();
    }

    protected float getLineWidth() {
        return 10;
    }
}
