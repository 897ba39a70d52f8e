/*
 * Hands a destination to a separate navigation app by opening a custom-scheme URI. It first checks
 * that the app's package is installed and that a name and key are present, and each failure path
 * shows a toast instead.
 */
package com.ellaza.android.maps.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import org.apache.commons.lang.StringUtils;

public class NavigationPayLauncher {
	protected static final String PARAM_ERROR = "参数异常";
	protected static final String NOT_INSTALLED = "未安装配套导航程序";
	protected static final String UNKNOWN_ERROR = "未知参数异常";
	private static final String NAVI_PACKAGE = "com.ellaza.android.mapnavi.invoke";
	
	private String payKey;
	private Context context;

	public NavigationPayLauncher(Context context, String key) {
		this.context = context;
		this.payKey = key;
	}
	
	public void launchPay(double longitude, double latitude, String name, String packageName, String address) {
		try {
			if (isPackageInstalled(NAVI_PACKAGE)) {
				if (!(StringUtils.isEmpty(name) || StringUtils.isEmpty(payKey))) {

					StringBuffer sb = new StringBuffer();
					// Fields follow the scheme separated by commas: key, longitude, latitude,
					// name, then package and address; an empty optional field becomes a single
					// space, e.g. no package and address "B" ends in ", ,B".
					sb.append("mapbar.navigation.pay:" + payKey + "," + longitude + "," + latitude + "," + name);
					if (!StringUtils.isEmpty(packageName)) {
						sb.append("," + packageName);
					} else {
						sb.append(", ");
					}
					
					if (!StringUtils.isEmpty(address)) {
						sb.append("," + address);
					} else {
						sb.append(", ");
					}
					
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
					// NEW_TASK lets startActivity work when context is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startIntent(intent);
				} else {
					Toast.makeText(context, PARAM_ERROR, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, NOT_INSTALLED, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, UNKNOWN_ERROR, Toast.LENGTH_LONG).show();
		}
	}
	
	private void startIntent(Intent intent) {
		context.startActivity(intent);
	}

	private boolean isPackageInstalled(String packageName) {
		try {
			// getApplicationInfo throws NameNotFoundException for an unknown package, which is
			// caught and turned into false.
			if (context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES) != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}
}
