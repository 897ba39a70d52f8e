/*
 * Stand-in for the Baidu location SDK (com.baidu.location): one location fix as handed to a
 * BDLocationListener. Only the city is read by the app; LocationClient fills it from
 * android.location.Geocoder when the option asks for an address, else it stays null.
 */
package com.baidu.location;

public class BDLocation {

    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    /** City name of the fix, or null when no address was asked for or none could be found. */
    public String getCity() {
        return city;
    }
}
