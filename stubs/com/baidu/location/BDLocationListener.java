/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the callback that receives a fix
 * from LocationClient (null when no fix is known).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
