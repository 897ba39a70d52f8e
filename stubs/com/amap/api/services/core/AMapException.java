/*
 * Stand-in for the AMap (Gaode) search SDK: the checked exception search requests throw.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
