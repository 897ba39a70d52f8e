/*
 * Static helpers that convert between the map library's LatLng and the search library's
 * LatLonPoint, singly or as a list, read an InputStream fully into a byte array, and resize a
 * Bitmap by a ratio.
 */
package com.telsano.navipoi;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe 地图的工具类
 */
class MapUtils {

    // 字节数
    public static int BUFFER_SIZE = 2048;

    /**
     * 读流
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = -1;
        // Reads in BUFFER_SIZE chunks until read returns -1, and copies only the len bytes
        // actually read, so a short final chunk adds no padding. The stream is not closed here.
        while ((len = inStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
            outstream.write(buffer, 0, len);
        }
        byte[] data = outstream.toByteArray();
        return data;
    }

    public static LatLonPoint toLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Point order is kept; an empty input list gives an empty result.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> points) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        for (LatLonPoint point : points) {
            LatLng latLng = toLatLng(point);
            latLngList.add(latLng);
        }
        return latLngList;
    }

    public static Bitmap scaleBitmap(Bitmap source, float scaleRatio) {
        if (source == null) {
            return null;
        }
        // Each side is truncated toward zero by the int cast. For example, a 101x50 bitmap at
        // ratio 0.5 becomes 50x25.
        int scalePointWidth = (int) (source.getWidth() * scaleRatio);
        int scalePointHeight = (int) (source.getHeight() * scaleRatio);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, scalePointWidth, scalePointHeight, true);
        return bitmap;
    }

}
