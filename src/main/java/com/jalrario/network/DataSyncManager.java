/*
 * Fetches weather, xianxing, oil, PM2.5, service-list, news and alarm data from remote endpoints
 * through HttpTask, caches successful replies with PrefsHelper, and reports each outcome as a
 * broadcast Intent. The refresh methods look up the city (a saved preference first, otherwise the
 * newest stored user's registration) and then call the matching fetch method. A fetch method's
 * callback saves the payload, or puts an "error" extra on the Intent, and then broadcasts under
 * that data type's action string. With async false, a fetch blocks the caller by polling the
 * shared currentTask field. The request methods only start a task and leave all handling to the
 * caller's Callback.
 */
package com.jalrario.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.AQIInfo;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpTask.Callback;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.MainWeatherView;

import java.util.HashMap;
import java.util.List;

public class DataSyncManager {

  /**
   * Action strings for the Intents that the fetch callbacks broadcast; receivers must filter on
   * the same values.
   */
  public static final String xianxingEventAction = "jalrario_service_event_xh";
  public static final String oilEventAction = "jalrario_service_event_oil";
  public static final String weatherEventAction = "jalrario_service_event_weather";
  public static final String serviceListEventAction = "jalrario_service_event_servicelist";
  public static final String todayNewsEventAction = "jalrario_service_event_today_news";
  public static final String alarmDataEventAction = "jalrario_service_event_alarm_data";
  public static final String pm25EventAction = "jalrario_service_event_pm25";
  /**
   * Cache keys passed to PrefsHelper; cityXianxingKey is joined with the city name to form a
   * separate key per city.
   */
  public static final String cityWeatherKey = "key_city_weather";
  public static final String cityXianxingKey = "key_city_xianxing";
  public static final String cityOilKey = "key_city_oil";
  public static final String serviceDataKey = "key_service_data";
  public static final String todayNewsDataKey = "key_today_news_data";
  public static final String cityPm25Key = "key_city_pm25";
  /**
   * Separates the date prefix from the payload in the cached service-list value (see
   * fetchServiceList).
   */
  public static final String dataSeparator = "s@s@s";
  /**
   * Static, so each new instance overwrites it and every instance's callbacks then use the most
   * recently passed context.
   */
  private static Context appContext;
  private SharedPreferences prefs;
  /**
   * Replaced by every fetch and request call; the blocking loops read this field on each pass, so
   * they watch whichever task was started last.
   */
  HttpTask currentTask;

  public DataSyncManager(Context context) {
    // The context is kept as passed, while the preferences are opened from the application
    // context.
    appContext = context;
    prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
  }

  @Deprecated
  public void refreshAll() {
    // Weather and oil are refetched only when their cache is empty; xianxing and the service list
    // are also refetched when the cached text lacks today's date. Each call blocks (async false),
    // so in the worst case this runs weather 20 s, xianxing 4 × 20 s, oil 20 s and service list 20
    // s, about 140 s in total.
    String city = resolveCityName(appContext);
    String json_weather = PrefsHelper.getInstance(appContext).getCache(cityWeatherKey, city);
    if (JalraRioDataUtil.isEmptyString(json_weather)) {
      refreshWeather();
    }

    String json_xianxing = PrefsHelper.getInstance(appContext).getDailyCache(cityXianxingKey + city, city);
    // Relies on the cached text containing the currentDate() string; fetchServiceList writes that
    // prefix itself, while the xianxing callback stores the stripped reply as received.
    if (JalraRioDataUtil.isEmptyString(json_xianxing) || !json_xianxing.contains(JalraRioDataUtil.currentDate())) {
      refreshXianxing();
    }

    String json_oil = PrefsHelper.getInstance(appContext).getCache(cityOilKey, city);
    if (JalraRioDataUtil.isEmptyString(json_oil)) {
      refreshOil();
    }

    String json_servicecard = PrefsHelper.getInstance(appContext).getDailyCache(serviceDataKey, AppUtils.getCacheKey(appContext));
    if (JalraRioDataUtil.isEmptyString(json_servicecard) || !json_servicecard.contains(JalraRioDataUtil.currentDate())) {
      fetchServiceList(false);
    }
  }

  public void refreshWeather() {
    String city = resolveCityName(appContext);
    if (!JalraRioDataUtil.isEmptyString(city)) {
      fetchWeather(city, false);
    }
  }

  public void refreshXianxing() {
    String city = resolveCityName(appContext);
    // Only these four cities are handled; matching is by substring, so a name such as "北京市" also
    // qualifies.
    if (JalraRioDataUtil.isEmptyString(city)) {
      return;
    }

    if (!city.contains("北京") && !city.contains("成都") && !city.contains("天津") && !city.contains("贵阳")) {
      return;
    }

    // The resolved city is fetched first, exactly as resolved, and the other three follow under
    // their bare names, one after another because each call blocks.
    if (city.contains("北京")) {
      fetchXianxing(city, false);
      fetchXianxing("成都", false);
      fetchXianxing("天津", false);
      fetchXianxing("贵阳", false);
    } else if (city.contains("成都")) {
      fetchXianxing(city, false);
      fetchXianxing("北京", false);
      fetchXianxing("天津", false);
      fetchXianxing("贵阳", false);
    } else if (city.contains("天津")) {
      fetchXianxing(city, false);
      fetchXianxing("成都", false);
      fetchXianxing("北京", false);
      fetchXianxing("贵阳", false);
    } else if (city.contains("贵阳")) {
      fetchXianxing(city, false);
      fetchXianxing("成都", false);
      fetchXianxing("北京", false);
      fetchXianxing("天津", false);
    }
  }

  public void refreshOil() {
    String city = resolveCityName(appContext);
    if (!JalraRioDataUtil.isEmptyString(city)) {
      fetchOil(city, false);
    }
  }

  public void refreshPm25() {
    String city = resolveCityName(appContext);
    if (!JalraRioDataUtil.isEmptyString(city)) {
      fetchPm25(city, false);
    }
  }

  private String resolveCityName(Context context) {
    String cityName = null;
    String originCity = prefs != null ? prefs.getString("key_weather_location_city", "") : null;
    // Users are loaded even when the saved preference makes them unnecessary.
    List<UserInfo> appUsers = UserInfoDao.getInstance(context).getAllUsers();
    // The saved preference wins; without it the last user in the list is used; with neither, null
    // is returned and callers skip the fetch.
    if (originCity != null && !originCity.equals("")) {
      cityName = MainWeatherView.trimCityName(originCity, context);
    } else if (appUsers != null && appUsers.size() > 0) {
      // Fall back to the location registered for the most recent user
      RegisterInfo info = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(appUsers.get(appUsers.size() - 1).account);
      String city = info.city;
      String province = info.province;
      // When isMunicipality accepts the province, the province name is used as the city.
      if (MainWeatherView.isMunicipality(province, context)) {
        city = province;
      }
      // Saves the untrimmed name so later calls take the first branch and skip the database
      // lookup; commit() writes synchronously.
      prefs.edit().putString("key_weather_location_city", city).commit();
      cityName = MainWeatherView.trimCityName(city, context);
    }

    return cityName;
  }

  /**
   * With async false this blocks the calling thread for up to about 20 s (200 × 100 ms) while the
   * task runs.
   */
  public void fetchWeather(final String city, boolean async) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    Callback tempCallback = new Callback() {

      // One Intent per callback object, so an "error" extra added in one path stays on it.
      Intent intent = new Intent(weatherEventAction);

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(Object object) {
        // Holds the whole reply, successful or not; the first characters are a status code.
        String errorMsg = (String) object;
        // A leading "1" marks a successful response; other prefixes are error codes
        if (errorMsg.startsWith("1")) {
          // Drops the one-character "1" prefix, e.g. "1{...}" becomes "{...}" before caching.
          String trimmedJson = errorMsg.substring(1);
          PrefsHelper.getInstance(appContext).saveCache(cityWeatherKey, city, trimmedJson);
        } else {
          // A "0" prefix replaces the default message, while "-1" and "-2" append to it, e.g.
          // "-2..." gives weather_data_error followed by xianxing_server_error.
          String error = appContext.getString(R.string.weather_data_error);
          if (errorMsg.startsWith("0")) {
            error = appContext.getString(R.string.weather_no_city);
          } else if (errorMsg.startsWith("-1")) {
            error += appContext.getString(R.string.xianxing_params_error);
          } else if (errorMsg.startsWith("-2")) {
            error += appContext.getString(R.string.xianxing_server_error);
          }

          intent.putExtra("error", error);
        }
        // Sent on success too, without an "error" extra; receivers tell the outcome by that
        // extra's presence.
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onFailure(Object object) {
        // The failure object is cast to String, so HttpTask must pass a String here.
        intent.putExtra("error", (String) object);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onCancel2() {
      }
    };
    currentTask = new HttpTask(appContext, tempCallback, AppConfig.getWeatherUrl(), params);
    currentTask.execute((Void) null);
    if (async) {
      return;
    }
    // Block for up to 20 seconds while the task is still running
    for (int j = 0; j < 200; j++) {
      if (!this.currentTask.isRunning()) {
        break;
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public void fetchPm25(final String city, boolean async) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    Callback tempCallback = new Callback() {

      Intent intent = new Intent(pm25EventAction);

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(Object object) {
        String json = (String) object;
        // Unlike weather, success is read from the parsed result field, and the full unstripped
        // JSON is cached.
        AQIInfo info = JalraRioDataUtil.parseAqiInfo(json);
        if (info.result != null && info.result.equals("1")) {
          PrefsHelper.getInstance(appContext).saveCache(cityPm25Key, city, json);
        } else {
          // The server's own message from the parsed reply becomes the error text.
          intent.putExtra("error", info.message);
        }
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onFailure(Object object) {
        intent.putExtra("error", (String) object);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onCancel2() {
      }
    };
    currentTask = new HttpTask(appContext, tempCallback, AppConfig.getAqiUrl(), params);
    currentTask.execute((Void) null);
    if (async) {
      return;
    }
    for (int j = 0; j < 200; j++) {
      if (!this.currentTask.isRunning()) {
        break;
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public void fetchXianxing(final String city, boolean async) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    Callback tempCallback = new Callback() {
      Intent intent = new Intent(xianxingEventAction);

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(Object object) {
        String xianxingJson = (String) object;
        if (xianxingJson.startsWith("1")) {
          String trimmedJson = xianxingJson.substring(1);
          // Daily cache under cityXianxingKey + city, the same key refreshAll reads back.
          PrefsHelper.getInstance(appContext).saveDailyCache(cityXianxingKey + city, city, trimmedJson);
        } else {
          // Every known code replaces this default: "0" no_idc, "-1" no_number, "-2" params_error,
          // "-3" server_error; other prefixes keep oil_query_error.
          String error = appContext.getString(R.string.oil_query_error);
          if (xianxingJson.startsWith("0")) {
            error = appContext.getString(R.string.xianxing_no_idc);
          } else if (xianxingJson.startsWith("-1")) {
            error = appContext.getString(R.string.xianxing_no_number);
          } else if (xianxingJson.startsWith("-2")) {
            error = appContext.getString(R.string.xianxing_params_error);
          } else if (xianxingJson.startsWith("-3")) {
            error = appContext.getString(R.string.xianxing_server_error);
          }

          intent.putExtra("error", error);
        }
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onFailure(Object object) {
        intent.putExtra("error", (String) object);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onCancel2() {
      }
    };
    currentTask = new HttpTask(appContext, tempCallback, AppConfig.getXhUrl(), params);
    currentTask.execute((Void) null);
    if (async) {
      return;
    }

    // Returns instead of breaking; the effect is the same because nothing follows the loop.
    for (int i = 0; i < 200; i++) {
      if (!currentTask.isRunning()) {
        return;
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public void fetchOil(final String city, boolean async) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    Callback tempCallback = new Callback() {
      Intent intent = new Intent(oilEventAction);

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(Object object) {
        String oilJson = (String) object;
        if (oilJson.startsWith("1")) {
          String trimmedJson = oilJson.substring(1);
          PrefsHelper.getInstance(appContext).saveCache(cityOilKey, city, trimmedJson);
        } else {
          // Same scheme as weather: "0" replaces the default, "-1" and "-2" append to it.
          String error = appContext.getString(R.string.oil_query_error);
          if (oilJson.startsWith("0")) {
            error = appContext.getString(R.string.oil_query_no_info);
          } else if (oilJson.startsWith("-1")) {
            error += appContext.getString(R.string.oil_query_params_error);
          } else if (oilJson.startsWith("-2")) {
            error += appContext.getString(R.string.oil_query_server_error);
          }

          intent.putExtra("error", error);
        }
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onFailure(Object object) {
        intent.putExtra("error", (String) object);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onCancel2() {
      }
    };
    currentTask = new HttpTask(appContext, tempCallback, AppConfig.getOilUrl(), params);
    currentTask.execute((Void) null);
    if (async) {
      return;
    }
    for (int j = 0; j < 200; j++) {
      if (!this.currentTask.isRunning()) {
        break;
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public void fetchServiceList(boolean async) {
    HashMap<String, String> params = new HashMap<String, String>();
    // Builds a comma-joined idc list, e.g. idcs A and B give "A,B"; no users give "". If a leading
    // idc is empty, the list stays empty and the next idc starts it without a comma.
    List<UserInfo> users = UserInfoDao.getInstance(appContext).getAllUsers();
    String usersStr = "";
    for (UserInfo info : users) {
      if (JalraRioDataUtil.isEmptyString(usersStr)) {
        usersStr += info.idc;
      } else {
        usersStr += ("," + info.idc);
      }
    }

    params.put("idcs", usersStr);
    params.put("Type", AppConfig.getCustomerFlag());
    Callback tempCallback = new Callback() {
      Intent intent = new Intent(serviceListEventAction);

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(Object object) {
        // Stored with the current date in front so stale data can be detected
        String finalValue = JalraRioDataUtil.currentDate() + dataSeparator + object;
        // Keyed by AppUtils.getCacheKey, the same key refreshAll checks.
        PrefsHelper.getInstance(appContext).saveDailyCache(serviceDataKey, AppUtils.getCacheKey(appContext), finalValue);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onFailure(Object object) {
        intent.putExtra("error", (String) object);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onCancel2() {
      }
    };
    currentTask = new HttpTask(appContext, tempCallback, AppConfig.getIdcServiceListUrl(), params);
    currentTask.execute((Void) null);
    if (async) {
      return;
    }
    for (int j = 0; j < 200; j++) {
      if (!currentTask.isRunning()) {
        return;
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The request sends no parameters, and the reply is cached under an empty second key.
   */
  public void fetchTodayNews(boolean async) {
    Callback tempCallback = new Callback() {

      Intent intent = new Intent(todayNewsEventAction);

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(Object object) {
        String errorMsg = (String) object;
        if (errorMsg.startsWith("1")) {
          String jsonArrayStr = errorMsg.substring(1);
          PrefsHelper.getInstance(appContext).saveCache(todayNewsDataKey, "", jsonArrayStr);
        } else {
          // Without a "1" prefix the message is no_news; "-2" appends get_today_news_error, and
          // "0" sets the same no_news.
          String error = appContext.getString(R.string.no_news);
          if (errorMsg.startsWith("0")) {
            error = appContext.getString(R.string.no_news);
          } else if (errorMsg.startsWith("-2")) {
            error += appContext.getString(R.string.get_today_news_error);
          }
          intent.putExtra("error", error);
        }
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onFailure(Object object) {
        intent.putExtra("error", (String) object);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onCancel2() {
      }
    };
    currentTask = new HttpTask(appContext, tempCallback, AppConfig.getTodayNewsUrl(), null);
    currentTask.execute((Void) null);
    if (async) {
      return;
    }
    for (int j = 0; j < 200; j++) {
      if (!this.currentTask.isRunning()) {
        return;
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public String fetchAlarms(boolean async, HashMap<String, String> params) {
    // A one-element array lets the anonymous callback hand the reply back; it stays null until
    // onSuccess accepts a reply.
    final String[] result = new String[1];
    Callback tempCallback = new Callback() {

      Intent intent = new Intent(alarmDataEventAction);

      @Override
      public void onStart() {
      }

      @Override
      public void onSuccess(Object object) {
        String errorMsg = (String) object;
        // Any non-empty reply that is not an error code counts as success and is passed through
        // unparsed as the "msg" extra.
        if (!JalraRioDataUtil.isEmptyString(errorMsg) && !errorMsg.startsWith("0") && !errorMsg.startsWith("-")) {
          result[0] = errorMsg;
          intent.putExtra("msg", result[0]);
        } else {
          String error = appContext.getString(R.string.no_alarms);
          if (errorMsg.startsWith("0")) {
            error = appContext.getString(R.string.no_alarms);
          } else if (errorMsg.startsWith("-2")) {
            error += appContext.getString(R.string.get_alarms_error);
          }
          intent.putExtra("error", error);
        }
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onFailure(Object object) {
        intent.putExtra("error", (String) object);
        appContext.sendBroadcast(intent);
      }

      @Override
      public void onCancel2() {
      }
    };
    // The caller's params go straight to the request.
    currentTask = new HttpTask(appContext, tempCallback, AppConfig.getVoltageReportUrl(), params);
    currentTask.execute((Void) null);
    if (async) {
      // Returns immediately; the value is normally still null, so async callers must listen for
      // the broadcast.
      return result[0];
    }
    for (int j = 0; j < 200; j++) {
      if (!this.currentTask.isRunning()) {
        return result[0];
      }
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    // Reached after the 20 s limit; returns null if the callback has not yet run.
    return result[0];
  }

  /**
   * These request methods neither cache nor broadcast and never block; they do still replace
   * currentTask, which a blocking fetch running elsewhere is polling.
   */
  public void requestWeather(Context context, Callback callback, String city) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    currentTask = new HttpTask(context, callback, AppConfig.getWeatherUrl(), params);
    currentTask.execute((Void) null);
  }

  public void requestXianxing(Context context, Callback callback, String city) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    currentTask = new HttpTask(context, callback, AppConfig.getXhUrl(), params);
    currentTask.execute((Void) null);
  }

  public void requestOil(Context context, Callback callback, String city) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    currentTask = new HttpTask(context, callback, AppConfig.getOilUrl(), params);
    currentTask.execute((Void) null);
  }

  public void requestPm25(Context context, Callback callback, String city) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("city", city);
    currentTask = new HttpTask(context, callback, AppConfig.getAqiUrl(), params);
    currentTask.execute((Void) null);
  }

  /**
   * Sends both date and city to the cloud base URL.
   */
  public void requestDateCity(Context context, Callback callback, String date, String city) {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("date", date);
    params.put("city", city);
    currentTask = new HttpTask(context, callback, AppConfig.getCloudBaseUrl(), params);
    currentTask.execute((Void) null);
  }

  public void requestTodayNews(Context context, Callback callback) {
    HashMap<String, String> params = new HashMap<String, String>();
    // Passes an empty map, where fetchTodayNews passes null.
    currentTask = new HttpTask(context, callback, AppConfig.getTodayNewsUrl(), params);
    currentTask.execute((Void) null);
  }

}
