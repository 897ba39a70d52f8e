/*
 * Home-screen widget showing the city, today's date, a weather line with an index value, time
 * since last use and, for cities matching the beijing or chengdu string, xianxing entries for
 * today and tomorrow. A periodic update, or a jalrario_service_event_weather or
 * jalrario_service_event_xh broadcast with an empty error extra, rebuilds a shared static
 * RemoteViews from strings cached per city and pushes it to every instance. The city is resolved
 * from the key_weather_location_city preference, falling back to the last registered user, and a
 * tap opens WelcomeActivity.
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
import com.jalrario.bean.WeatherInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.DateTimeUtils;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.JalraRioDataUtil;

import java.util.List;

public class OBDMainWeatherWidet extends AppWidgetProvider {
	
	/**
	 * Shared by onUpdate and onReceive; onReceive creates it with its click intent if no update
	 * has run yet in this process.
	 */
	private static RemoteViews weatherViews;

	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		PendingIntent pi = createPendingIntent(context);
		// 更新界面
		weatherViews = new RemoteViews(context.getPackageName(), R.layout.widget_weather_panel);
		updateWeatherViews(weatherViews, context);
		
		weatherViews.setOnClickPendingIntent(R.id.weather_panel, pi);
		// 更新appwidget
		appWidgetManager.updateAppWidget(appWidgetIds,weatherViews);
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		if(null == weatherViews) {
			weatherViews = new RemoteViews(context.getPackageName(), R.layout.widget_weather_panel);
			weatherViews.setOnClickPendingIntent(R.id.weather_panel, createPendingIntent(context));
		}
		// Any other broadcast, or one of these events with an error, leaves the widget untouched
		// here beyond the base class handling.
		if(("jalrario_service_event_weather".equals(action) || "jalrario_service_event_xh".equals(action)) && JalraRioDataUtil.isEmptyString(intent.getStringExtra("error"))) {
			updateWeatherViews(weatherViews, context);
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, OBDMainWeatherWidet.class)), weatherViews);
		}
	}
	
	private void updateWeatherViews(RemoteViews views, Context context) {
		String city = MainWeatherView.trimCityName(getWeatherCity(context), context);
		views.setTextViewText(R.id.text_city, city);
		views.setTextViewText(R.id.weather_line_date, JalraRioDataUtil.currentChineseMonthDay());
		
		PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String key = prefsHelper.getValue("key_city_xianxing" + city, city);
        String weatherStr = prefsHelper.getCityValue("key_city_weather", city);
        
        WeatherInfo mWeatherInfo = JalraRioDataUtil.parseWeatherInfo(weatherStr);
        
        // The xianxing line is made visible first and hidden again below unless the city contains
        // the beijing or chengdu string; contains means the resource text only has to appear
        // inside the trimmed name.
        views.setViewVisibility(R.id.weather_line_xianxing, View.VISIBLE);
        
        // results is parsed before the city check but only used when the line stays visible.
        String[] results = JalraRioDataUtil.buildDailyHistoryArray(key);
        
        updateLastScanDay(views, context);
        
        if (!city.contains(context.getString(R.string.beijing)) && !city.contains(context.getString(R.string.chengdu))) {
            views.setViewVisibility(R.id.weather_line_xianxing, View.GONE);
        } else {
            views.setViewVisibility(R.id.weather_line_xianxing, View.VISIBLE);
            fillXianxing(views, results, context);
        }
        
        fillWeatherLine(views, context, mWeatherInfo);
	}
	
	private void updateLastScanDay(RemoteViews views, Context context){
		// A stored 0 means no last-use time was ever saved; it and an empty formatted result both
		// show no_scan.
		Long value = PreferenceManager.getDefaultSharedPreferences(context).getLong(context.getResources().getString(R.string.key_last_use_time), 0);
		if(value == 0){
			views.setTextViewText(R.id.scan_out_day, context.getString(R.string.no_scan));
		}else{
			String time = DateTimeUtils.formatTimeSince(context, value);
			if (JalraRioDataUtil.isEmptyString(time)) {
				views.setTextViewText(R.id.scan_out_day, context.getString(R.string.no_scan));
			}else{
				views.setTextViewText(R.id.scan_out_day, time);
			}
		}
	}
	

	private void fillXianxing(RemoteViews views, String[] results, Context context){
		if(null == results){
			return;
		}
        // results[0] is never read: index 1 is today and index 2 tomorrow. With exactly two
        // entries only today is parsed; with fewer, both days show wei and zhi.
        if (results.length < 3) {
            if (results.length == 2) {
                String key = results[1];
                // # marks an unknown day and shows wei and zhi. Otherwise @ signs are removed and
                // the text split on commas: A,B puts A in the left cell and B in the right, while
                // a single value shows bu and xian.
                if (key.equals("#")) {
                	views.setTextViewText(R.id.weather_xianxing_today_left, context.getString(R.string.wei));
                	views.setTextViewText(R.id.weather_xianxing_today_right, context.getString(R.string.zhi));
                } else {
                    key = key.replace("@", "");
                    String[] today = key.split(",");

                    if (today.length > 1) {
                    	views.setTextViewText(R.id.weather_xianxing_today_left, today[0]);
                    	views.setTextViewText(R.id.weather_xianxing_today_right, today[1]);
                    } else {
                    	views.setTextViewText(R.id.weather_xianxing_today_left, context.getString(R.string.bu));
                    	views.setTextViewText(R.id.weather_xianxing_today_right, context.getString(R.string.xian));
                    }
                }
                // 直接使用“尾号限行 未知”
                views.setTextViewText(R.id.weather_xianxing_tomorrow_left, context.getString(R.string.wei));
                views.setTextViewText(R.id.weather_xianxing_tomorrow_right, context.getString(R.string.zhi));
            } else {
            	views.setTextViewText(R.id.weather_xianxing_today_left, context.getString(R.string.wei));
            	views.setTextViewText(R.id.weather_xianxing_today_right, context.getString(R.string.zhi));
            	views.setTextViewText(R.id.weather_xianxing_tomorrow_left, context.getString(R.string.wei));
            	views.setTextViewText(R.id.weather_xianxing_tomorrow_right, context.getString(R.string.zhi));
            }
            return;
        }

        // Three or more entries: today and tomorrow go through the same rules, from index 1 and
        // index 2.
        String key = results[1];
        if (key.equals("#")) {
        	views.setTextViewText(R.id.weather_xianxing_today_left, context.getString(R.string.wei));
        	views.setTextViewText(R.id.weather_xianxing_today_right, context.getString(R.string.zhi));
        } else {
            key = key.replace("@", "");
            String[] today = key.split(",");

            if (today.length > 1) {
            	views.setTextViewText(R.id.weather_xianxing_today_left, today[0]);
            	views.setTextViewText(R.id.weather_xianxing_today_right, today[1]);
            } else {
            	views.setTextViewText(R.id.weather_xianxing_today_left, context.getString(R.string.bu));
            	views.setTextViewText(R.id.weather_xianxing_today_right, context.getString(R.string.xian));
            }
        }

        // Entries past index 2 are ignored.
        key = results[2];
        if (key.equals("#")) {
        	views.setTextViewText(R.id.weather_xianxing_tomorrow_left, context.getString(R.string.wei));
        	views.setTextViewText(R.id.weather_xianxing_tomorrow_right, context.getString(R.string.zhi));
        } else {
            key = key.replace("@", "");
            String[] today = key.split(",");

            if (today.length > 1) {
            	views.setTextViewText(R.id.weather_xianxing_tomorrow_left, today[0]);
            	views.setTextViewText(R.id.weather_xianxing_tomorrow_right, today[1]);
            } else {
            	views.setTextViewText(R.id.weather_xianxing_tomorrow_left, context.getString(R.string.bu));
            	views.setTextViewText(R.id.weather_xianxing_tomorrow_right, context.getString(R.string.xian));
            }
        }

	}
	
	private void fillWeatherLine(RemoteViews views, Context context, WeatherInfo info) {
		// Without parsed weather the line falls back to the default icon, the weather_unkonw text,
		// an empty degree and xc_index_unkonw.
		if(null == info) {
			views.setImageViewResource(R.id.weather_line_icon, R.drawable.default_weather);
			views.setTextViewText(R.id.weather_line_detail, context.getString(R.string.weather_unkonw));
			views.setTextViewText(R.id.weather_line_degree, "");
			
			views.setTextViewText(R.id.weather_line_xiche, context.getString(R.string.xc_index_unkonw));
			return;
		}
		
		// An empty img1 is passed as icon code 0.
		views.setImageViewBitmap(R.id.weather_line_icon, WeatherInfo.getWeatherIcon(context, 
				Integer.valueOf(JalraRioDataUtil.isEmptyString(info.img1) ? "0" : info.img1),
				info.weather1, true));
		// Drops the unit before the tilde, so 3℃~10℃ shows as 3~10℃.
		views.setTextViewText(R.id.weather_line_degree, info.temp1.replace("℃~", "~"));
		
		// Descriptions shorter than three characters get the weather label in front; longer ones
		// are shown alone.
		if(info.weather1.length() < 3)
			views.setTextViewText(R.id.weather_line_detail, context.getString(R.string.weather) + info.weather1);
		else
			views.setTextViewText(R.id.weather_line_detail, info.weather1);
		
		views.setTextViewText(R.id.weather_line_xiche, context.getString(R.string.xc_index) + info.index_xc);
	}
	
	/**
	 * Resolves the city exactly as getOilCity does and reads and writes the same
	 * key_weather_location_city preference, so a city saved by either widget is used by both.
	 */
	private String getWeatherCity(Context context){
		String city = context.getString(R.string.beijing);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		if (sp != null) {
			// Whenever preferences exist the default is replaced by the stored city, empty if
			// none, which leads to the user lookup.
			city = sp.getString("key_weather_location_city", "");
		}
		UserInfoDao userInfoDao = UserInfoDao.getInstance(context);
		List<UserInfo> users = userInfoDao.getAllUsers();
		if (null == city || city.equals("")) {
			if (null != users && users.size() > 0) {
				// The last user's account gives the registration record; a municipality keeps its
				// province name, anywhere else uses the city, and the choice is saved for later
				// calls.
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

	
	private static PendingIntent createPendingIntent(Context context) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each call, so every
		// instance opens WelcomeActivity.
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

}
