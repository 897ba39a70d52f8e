/*
 * Stand-in for the AMap (Gaode) search SDK: a bus route answer (only named by listener signatures).
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
