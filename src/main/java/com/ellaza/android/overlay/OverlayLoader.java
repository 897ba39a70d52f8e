/*
 * Loads map overlay items from a file whose text is a prefix, an "=", then a JSON array of
 * markers. readFileBytes returns the raw bytes, parseOverlay decodes them and splits off the
 * array, parseItems walks it, and parseItem turns each object's pixel offset into a MapCoordinate
 * using the view size, the zoom scale tables and a centre point. Items that fail to parse are
 * dropped, a body that is not a JSON array gives an empty item list, and blank text or text
 * without "=" gives an Overlay with null items.
 */
package com.ellaza.android.overlay;

import com.ellaza.android.maps.LayerController;
import com.ellaza.android.maps.MapCoordinate;
import com.ellaza.android.maps.MapView;
import com.ellaza.android.maps.cache.MapConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverlayLoader {
    
    /**
     * 读取文件内的所有字节
     * 
     * @param fileName
     *            文件名
     */
    public static byte[] readFileBytes(String fileName) {
        InputStream in = null;
        byte[] bytes = null;
        try {
            in = new FileInputStream(fileName);
            // The array is sized by available(), and the loop keeps reading until it is full or
            // the stream ends; if opening fails, null is returned.
            int len = in.available();
            bytes = new byte[len];
            int offset = 0;
            int count = 0;
            while (offset != len) {
                count = in.read(bytes, offset, len - offset);
                if (count == -1) {
                    break;
                }
                offset += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return bytes;
    }
    
    public static Overlay parseOverlay(byte[] data, String layerName, LayerController.LayerListener listener,
            MapView mapView, int x, int y, int zoom, int centX, int centY) {
        Overlay ol = null;
        String str = null;
        try {
            str = new String(data,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        if (str == null || str.length() == 0 || str.trim().length() == 0) {
            ol = new Overlay(null, layerName, listener);
            return ol;
        }
        // Splits only at the first "=", so "data=[{...}]" gives the array text even if the JSON
        // itself contains "=".
        String[] arrayStr = str.split("=", 2);
        if (arrayStr == null || arrayStr.length != 2) {
            ol = new Overlay(null, layerName, listener);
        } else {
            List<OverlayItem> items = parseItems(arrayStr[1], mapView, x, y,
                    zoom, centX, centY, layerName);
            ol = new Overlay(items, layerName, listener);
        }
        return ol;
    }
    
    private static List<OverlayItem> parseItems(String fullJsonString, MapView mapView,
            int x, int y, int zoom, int centX, int centY, String layerName) {
        List<OverlayItem> olList = new LinkedList<OverlayItem>();
        JSONArray array = null;

        try {
            array = new JSONArray(fullJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (array == null || array.length() == 0) {
            return olList;
        }
        // Iterates from the last element down, so the list holds items in reverse of their JSON
        // order; items that fail to parse are skipped.
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject jsonObj = null;
            OverlayItem item = null;

            try {
                jsonObj = (JSONObject) array.get(i);
                item = parseItem(jsonObj, mapView, x, y, zoom, centX, centY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (item == null) {
                continue;
            }
            olList.add(item);
        }
        return olList;
    }
    
    /**
     * 从JSONObject解析出OverlayItem
     * 
     * @param jsonObj
     *            JSONObject
     * @return OverlayItem对象
     */
    private static OverlayItem parseItem(JSONObject jsonObj, MapView mapView,
            int x, int y, int zoom, int centX, int centY) {
        OverlayItem item = null;
        String picName = null;
        String title = null;
        String info = null;
        try {
            picName = jsonObj.getString("p");
            title = jsonObj.getString("n");
            try {
                // "info" is optional and its absence is swallowed, while a missing "p", "n" or "k"
                // raises JSONException and makes this method return null.
                info = jsonObj.getString("info");
            } catch (Exception e) {
            }
            JSONObject o = jsonObj.getJSONObject("k");
            int locX = o.getInt("x") + x;
            int locY = o.getInt("y") + y;
            //将地图像素计算成经纬度
            int lon = Math.round((locX - mapView.getMapWidth() / 2) * 10.0F * 
            		(MapConfig.getScaleDistance(zoom)) / 
            		MapConfig.tileSizeDpi) + centX * 10;
            // Uses scaleBarWidth and currentDpi and subtracts, because screen y grows downward;
            // e.g. map height 800, locY 340, zoom 16 (20) and dpi 300 give centY * 10 + 40.
            int lat = centY * 10 - Math.round((locY - mapView.getMapHeight() / 2) * 10.0F * 
            		(MapConfig.getScaleBarWidth(zoom)) / 
            		MapConfig.currentDpi);
            MapCoordinate coord = new MapCoordinate(lat, lon);
            // The title is passed as both the third and the fourth constructor argument.
            item = new OverlayItem(coord, picName, title, title);
            if (info != null) {
                item.setInfo(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
