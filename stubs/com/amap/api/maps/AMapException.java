/*
 * Stand-in for the AMap (Gaode) map SDK: the checked exception offline-map calls throw.
 */
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
