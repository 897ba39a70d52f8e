/*
 * Home-screen widget showing today's fuel prices for the user's city. A periodic update, or a
 * jalrario_service_event_oil broadcast with an empty error extra, rebuilds a shared static
 * RemoteViews: the city comes from preferences or the last registered user, that city's cached
 * price string is split into entries, and up to four rows are filled with a fuel type and three
 * price characters. Tapping the widget opens WelcomeActivity.
 */
package com.jalrario.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import com.cnshipping.zhonghainew.R;
import com.jalrario.WelcomeActivity;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.JalraRioDataUtil;

import java.util.List;

public class OBDMainOilWidet extends AppWidgetProvider {
	
	/**
	 * Shared by onUpdate and onReceive; onReceive creates it, with its click intent, if no update
	 * has run yet in this process.
	 */
	private static RemoteViews oilViews;

	/**
	 * Row i uses oilPriceViewIds[i] as its container and oilPriceTextIds[i] as the type label
	 * followed by three price slots.
	 */
	static int[] oilPriceViewIds = new int[]{R.id.oil_price_view0, R.id.oil_price_view1, R.id.oil_price_view2, R.id.oil_price_view3};
	static int[][] oilPriceTextIds = new int[][]{
		{R.id.oil_type0, R.id.oil_price_w10, R.id.oil_price_w20, R.id.oil_price_w30},
		{R.id.oil_type1, R.id.oil_price_w11, R.id.oil_price_w21, R.id.oil_price_w31},
		{R.id.oil_type2, R.id.oil_price_w12, R.id.oil_price_w22, R.id.oil_price_w32},
		{R.id.oil_type3, R.id.oil_price_w13, R.id.oil_price_w23, R.id.oil_price_w33}};
	
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		PendingIntent pi = createPendingIntent(context);
		// 更新界面
		oilViews = new RemoteViews(context.getPackageName(), R.layout.widget_oil_panel);
		
		updateOilViews(oilViews, context);
		
		oilViews.setOnClickPendingIntent(R.id.oil_layout, pi);
		// 更新appwidget
		appWidgetManager.updateAppWidget(appWidgetIds,oilViews);
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		if(null == oilViews) {
			oilViews = new RemoteViews(context.getPackageName(), R.layout.widget_oil_panel);
			oilViews.setOnClickPendingIntent(R.id.oil_layout, createPendingIntent(context));
		}
		// Other broadcasts, and oil events carrying an error, change nothing here beyond the base
		// class handling.
		if("jalrario_service_event_oil".equals(action) && JalraRioDataUtil.isEmptyString(intent.getStringExtra("error"))) {
			updateOilViews(oilViews, context);
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, OBDMainOilWidet.class)), oilViews);
		}
	}
	
	private void updateOilViews(RemoteViews views, Context context) {
		// getOilCity already trims, and this trims again; the result is both the label and the
		// cache key.
		String city = MainWeatherView.trimCityName(getOilCity(context), context);
		views.setTextViewText(R.id.oil_label, city + "·" + context.getString(R.string.today_oil));
		
		PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String oils = prefsHelper.getCityValue("key_city_oil", city);
        
        String[] results = JalraRioDataUtil.splitJsonArrayComma(oils);
        fillOilPrices(views, results);
	}
	
	private void fillOilPrices(RemoteViews views, String[] prices) {
		if(null == prices) {
			return;
		}
		
		for (int i = 0; i < 4; i++) {
            // Entries 1 to 4 feed rows 0 to 3; an empty entry leaves its row as it was.
            String price = prices[i + 1];
            if (price == null || price.equals("")) {
                continue;
            }

            // Each entry is read as type:price; with no price part, or a price of -, the row is
            // hidden.
            String[] ps = price.split(":");
            if (ps == null || ps.length <= 1) {
                views.setViewVisibility(oilPriceViewIds[i], View.GONE);
                continue;
            }

            String p = ps[1];
            if (null == p || p.equals("-")) {
                views.setViewVisibility(oilPriceViewIds[i], View.GONE);
            } else {
            	views.setViewVisibility(oilPriceViewIds[i], View.VISIBLE);

            	views.setTextViewText(oilPriceTextIds[i][0], ps[0]);
            	// Characters 0, 2 and 3 are shown and index 1 skipped, so 7.85 fills the slots
            	// with 7, 8 and 5.
            	views.setTextViewText(oilPriceTextIds[i][1], "" + p.charAt(0));
            	views.setTextViewText(oilPriceTextIds[i][2], "" + p.charAt(2));
            	views.setTextViewText(oilPriceTextIds[i][3], "" + p.charAt(3));
            }
        }
	}
	
	private static PendingIntent createPendingIntent(Context context) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	private String getOilCity(Context context){
		String city = context.getString(R.string.beijing);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		if (sp != null) {
			// The default city is replaced whenever preferences exist, by an empty string if no
			// city is stored, which sends control to the registered-user lookup.
			city = sp.getString("key_weather_location_city", "");
		}
		UserInfoDao userInfoDao = UserInfoDao.getInstance(context);
		List<UserInfo> users = userInfoDao.getAllUsers();
		if (null == city || city.equals("")) {
			if (null != users && users.size() > 0) {
				// The last user in the list supplies the account; a municipality keeps its
				// province name, other places use the city, and the choice is saved so later calls
				// read it from preferences.
				String account = users.get(users.size() - 1).account;
				RegisterInfoDao dao = RegisterInfoDao.getInstance(context);
				RegisterInfo info = dao.findByAccount(account);
				String city2 = info.city;
				String province = info.province;
				
				if(!MainWeatherView.isMunicipality(province, context)){
					province = city2;
				}
				sp.edit().putString("key_weather_location_city", province).commit();
				
				city = MainWeatherView.trimCityName(province, context);
			}
		} else {
			city = MainWeatherView.trimCityName(city, context);
		}
		
		return city;
	}
}
