/*
 * Holds the server address that car information is sent to.
 */
package com.jalrario.net;

public interface ApiUrls {
    String SET_CAR_INFO_URL = "http://carservice.example:9090/SetCarInfo.ashx";
}
