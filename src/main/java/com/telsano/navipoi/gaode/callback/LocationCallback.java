/*
 * Declares a single method through which an AMapLocation result reaches an implementer.
 */
package com.telsano.navipoi.gaode.callback;

import com.amap.api.location.AMapLocation;

/**定位的数据回调接口**/
public interface LocationCallback {
	public void onLocationChanged(AMapLocation aMapLocation);
}
