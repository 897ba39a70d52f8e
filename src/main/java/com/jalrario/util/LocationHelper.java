/*
 * Finds the device position for a callback registered through the static init, first by a
 * cell-tower or Wi-Fi lookup over HTTP, then through platform GPS and network updates. init must
 * run before create, because the constructor reads the static appContext and starts the first
 * lookup on a new thread; startLocating runs that lookup again. A null lookup result posts 0 to
 * the handler, which registers for updates, or -1 when GPS is off, which reports null and opens a
 * settings dialog. Results reach the callback from the worker thread, the handler and
 * locationListener; stop removes the listener. Static helpers turn a coordinate into a city name.
 */
package com.jalrario.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.cnshipping.zhonghainew.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LocationManager: 获取sim卡的移动国家代码（mcc）和移动网络号（mnc），设置的基站信息，
 * 根据基站信息发送post请求获得地址信息
 */
public class LocationHelper {
	private static final String TAG = "OBDLocationManager";
	private TelephonyManager telephonyManager;

	// 变量
	private static LocationHelper instance;
	private LocationManager gpsManager;
	private LocationManager networkManager;
	private Location lastLocation = null;
	/**
	 * Static, so the context from init is shared by every helper create builds, and a later init
	 * replaces it for all of them.
	 */
	private static Context appContext;

	/**
	 * Also static: each init replaces the receiver for every helper, including lookups already
	 * running.
	 */
	private static LocationCallback callback;

	// Cell信息
	private Location cachedCellLocation = null;
	/**
	 * lastCid and lastLac hold the GSM cell of the previous lookup; when the next lookup finds the
	 * same pair and cachedCellLocation is set, no request is sent.
	 */
	private int lastCid = 0;
	private int lastLac = 0;

	/**
	 * Minimum time in milliseconds and distance in metres between updates, passed to both
	 * providers.
	 */
	private static final int UPDATE_INTERVAL_MS = 2000;
	private static final int MIN_DISTANCE_M = 2;

	// 构造函数--私有的
	private LocationHelper() {
		try {
			// 获取定位
			gpsManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
			// Both fields come from the same service name; requestUpdates registers GPS through
			// one and network through the other, and stop removes the listener from both.
			networkManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
			
			// Field initializers such as handler and locationListener run before this body, so the
			// thread can post to the handler at once; the lookup runs off the calling thread
			// because it makes blocking HTTP calls.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// loc is null for a phone type other than GSM or CDMA, or when the cell
					// request or the locateByWifi fallback inside locateFromCellTower fails.
					Location loc = locateFromCellTower();

					// A non-null result has already reached the callback inside
					// locateFromCellTower, so only null leads to the provider fallback.
					if (loc == null) {
						// 如果基站信息不能够定位，则采用GPS
						if (isGpsEnabled()) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(-1);
						}
					}
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public interface LocationCallback{
		public void onLocation(Location loc);
	}
	
	/**
	 * Must come before create, since the constructor and every lookup read appContext and
	 * callback.
	 */
	public static void init(Context context, LocationCallback callback){
		appContext = context;
		LocationHelper.callback = callback;
	}
	
	// 请求GPS和网络定位更新，位置变化时回调LocationListener的onLocationChanged
	private void requestUpdates() {
		/**
		 * requestLocationUpdates(provider, minTime, minDistance, listener);
		 * provider :提供位置的名称
		 * minTime : 更新位置的最小时间间隔，单位为毫秒
		 * minDistance: 更新位置的最小距离，单位为米
		 * listener    :	一个LocationListener接口，用来接收位置变化
		 */
		gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, MIN_DISTANCE_M,
				locationListener);
		// Updates go to locationListener on the Looper of the thread that registers, which here is
		// the handler's thread.
		networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
				UPDATE_INTERVAL_MS, MIN_DISTANCE_M, locationListener);
	}

	
	// 先用基站定位，失败则在GPS可用时请求定位更新，否则提示打开定位设置
	public void startLocating(){
		// Repeats the constructor's lookup; the catch covers only starting the thread, not
		// failures inside it.
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Location loc = locateFromCellTower();

					if (loc == null) {
						// 如果基站信息不能够定位，则采用GPS
						if (isGpsEnabled()) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(-1);
						}
					}
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// 创建新的实例
	public static LocationHelper create(){
		// Each call builds a new helper, which starts its own lookup thread.
		return new LocationHelper();
	}
	
	private boolean isGpsEnabled(){
		boolean gpsEnabled = false;
		// Any exception from the provider check counts as GPS disabled.
		try{
			gpsEnabled = gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return gpsEnabled;
	}
	
	/**
	 * Built with the no-argument Handler constructor while create runs, so it belongs to the
	 * Looper of that thread; the worker thread posts 0 or -1 here so updates and the dialog start
	 * on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				requestUpdates();
			} else if (msg.what == -1) {
				//定位失败
				callback.onLocation(null);
				// The dialog is built from appContext, so init needs a context able to host a
				// dialog and start an activity.
				showLocationSettingsDialog(appContext);
			}
		}
	};
	
	private void showLocationSettingsDialog(Context context){
		// The inflated layout is passed with a null parent and used only as the dialog body.
		View dialogView = LayoutInflater.from(context).inflate(R.layout.suggestion_dialog, null);
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(R.string.location_setting_title);
    	builder.setView(dialogView);
    	builder.setNegativeButton(android.R.string.cancel,
    			new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
			}
		});
    	builder.setPositiveButton(context.getResources().getString(R.string.location_setting),
    			new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				// Opens the system location source settings; the negative button only closes the
				// dialog.
				Intent gpsOptionsIntent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				context.startActivity(gpsOptionsIntent);
			}
		});
    	builder.show();
	}
	
	// 获取最新的可用的位置
	public Location getLastLocation() {
		// Set only by locationListener; cell and Wi-Fi results go straight to the callback and
		// never update this field.
		return lastLocation;
	}

	
	
	// 通过基站定位的相关信息类
	private class CellInfo {
		// cid-- cell tower id(only for gsm)
		// cid-- base station id(only for cdma)
		public int cellId;
		// lac--location area code(only for gsm)
		// lac--network id(only for cdma)
		public int locationAreaCode;
		// mcc--mobile country code
		public String mobileCountryCode;
		// mnc--mobile network code
		public String mobileNetworkCode;
		// GSM /CDMA
		public String radioType;
	}

	// 更新定位信息
	private void updateLocation(Location location) {
		// Records the fix for getLastLocation, then hands it to the callback.
		lastLocation = location;
		callback.onLocation(location);
	}

	// 位置变化监听器
	private final LocationListener locationListener = new LocationListener() {
		// Only position changes are used; provider and status events are ignored.
		@Override
		public void onLocationChanged(Location location) {
			Log.d(TAG, "onLocationChanged");
			updateLocation(location);
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/*
	 * 信息的收集: 1.获取当前设置的基站- 获得对应的基站类型 电信：TYPE_CDMA 联通：TYPE_GSM 2.cid: 当前基站
	 * 不同基站对应的获取方法不相同 3.mcc: 移动国家代码 4.mnc: 移动网络号 5.接收当前基站周围所有基站的信息 6.接收对应基站的位置区域编号
	 */

	public ArrayList<CellInfo> collectCellTowers(Context context) throws Exception {
		/**
		 * TelephonyManager：提供手机及SIM卡的信息 TelephonyManager(Context
		 * context)： 通过getSystemService(Context.TELEPHONY_SERVICE)来获取实例
		 * 
		 * 从TelephonyManager获得CellLocation，从而获取到以下属性：CID
		 */
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The list holds the serving cell first, then one entry per neighbour with the serving
		// cell's country, network and area codes, and neighbours keep radioType null; it is null
		// when the cell location is null and stays empty for phone types other than GSM and CDMA.
		ArrayList<CellInfo> cellTowers = new ArrayList<CellInfo>();
		CellInfo currentCellTower = new CellInfo();

		// 获得当前网络类型（结果未使用）
		tm.getNetworkType();

		// 判断移动电话的类型 为联通or电信
		int phoneType = tm.getPhoneType();
		
		if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
			// 中国联通--（移动：GSM_SIM）
			// 如果获取的位置为空，返回null
			GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
			if (location == null) {
				Log.e(TAG, "GsmCellLocation is null!!!");
				cellTowers = null;
			} else {
				int localArea = location.getLac();
				// The operator string gives a three-digit country code and a two-digit network
				// code; "12345" yields "123" and "45".
				String mcc = tm.getNetworkOperator().substring(0, 3);
				String mnc = tm.getNetworkOperator().substring(3, 5);
				// 当前基站
				location.getCid();
				currentCellTower.cellId = location.getCid();
				currentCellTower.mobileCountryCode = mcc;
				currentCellTower.mobileNetworkCode = mnc;
				currentCellTower.locationAreaCode = localArea;
				// gsm基站
				currentCellTower.radioType = "gsm";

				// 当前信息加入到cellTowers中
				cellTowers.add(currentCellTower);

				// 获取邻区基站信息
				List<NeighboringCellInfo> infoLists = tm.getNeighboringCellInfo();
				int size = infoLists.size();
				for (int i = 0; i < size; i++) {
					CellInfo cellTower = new CellInfo();
					cellTower.cellId = infoLists.get(i).getCid();
					cellTower.mobileCountryCode = mcc;
					cellTower.mobileNetworkCode = mnc;
					cellTower.locationAreaCode = localArea;
					cellTowers.add(cellTower);
				}
			}
		} else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
			// 中国电信
			CdmaCellLocation location = (CdmaCellLocation) tm.getCellLocation();
			if (location == null) {
				Log.e(TAG, "CdmaCellLocation is null!!!");
				cellTowers = null;
			} else {
				// network ID
				int localArea = location.getNetworkId();
				String mcc = tm.getNetworkOperator().substring(0, 3);
				// For CDMA the network code slot holds the system id and the area code slot holds
				// the network id.
				String mnc = String.valueOf(location.getSystemId());
				
				currentCellTower.cellId = location.getBaseStationId();// 获取基站识别码
				currentCellTower.mobileCountryCode = mcc;
				currentCellTower.mobileNetworkCode = mnc;
				currentCellTower.locationAreaCode = localArea;
				// cdma基站
				currentCellTower.radioType = "cdma";

				// 当前信息加入到cellTowers中
				cellTowers.add(currentCellTower);
				// 获取邻区基站信息
				List<NeighboringCellInfo> infoLists = tm.getNeighboringCellInfo();
				int size = infoLists.size();
				for (int i = 0; i < size; i++) {
					CellInfo cellTower = new CellInfo();
					cellTower.cellId = infoLists.get(i).getCid();
					cellTower.mobileCountryCode = mcc;
					cellTower.mobileNetworkCode = mnc;
					cellTower.locationAreaCode = localArea;
					cellTowers.add(cellTower);
				}
			}

		}
		return cellTowers;
	}

	// 构建基站JSON数据并请求定位
	public Location locateByCells(List<CellInfo> cellTowers) {
		// Returns null at once for a null or empty list, which is what locateFromCells passes on
		// when collection fails.
		Location loc = null;
		if (cellTowers==null || cellTowers.size()==0){
			return loc;
		}
		HttpClient cellClient = new DefaultHttpClient();
		/**
		 * HttpPost:以Post方式提交数据
		 * HttpPost(String uri):uri类参数值：URI or a string representation of
		 * the URI
		 */
		HttpPost cellPost = new HttpPost("http://www.google.com/loc/json");

		// json数据类
		JSONObject json = new JSONObject();
		try {
			json.put("version", "1.1.0");
			json.put("host", "maps.google.com");
			// Country and network codes are sent as integers, so "01" becomes 1.
			json.put("home_mobile_country_code", Integer.valueOf(cellTowers.get(0).mobileCountryCode));
			json.put("home_mobile_network_code", Integer.valueOf(cellTowers.get(0).mobileNetworkCode));
			json.put("radio_type", cellTowers.get(0).radioType);

			// The address language depends only on the first tower's country code text.
			if ("460".equals(cellTowers.get(0).mobileCountryCode)) {
				json.put("address_language", "zh_CN");
			} else {
				json.put("address_language", "en_US");
			}
			JSONArray jArray = new JSONArray();
			JSONObject jObject = new JSONObject();
			jObject.put("cell_id", cellTowers.get(0).cellId);
			jObject.put("location_area_code", cellTowers.get(0).locationAreaCode);
			jObject.put("mobile_country_code", Integer.valueOf(cellTowers.get(0).mobileCountryCode));
			jObject.put("mobile_network_code", Integer.valueOf(cellTowers.get(0).mobileNetworkCode));
			jObject.put("age", 0);
			// Only the serving cell carries signal_strength and timing_advance; neighbour entries
			// carry neither.
			jObject.put("signal_strength", -60);
			jObject.put("timing_advance", 5555);
			jArray.put(jObject);
			// Neighbours are added only when the list holds more than two entries: with two, only
			// the serving cell is sent; with three, entries 1 and 2 are both added.
			if (cellTowers.size() > 2) {
				for (int i = 1; i < cellTowers.size(); i++) {
					jObject = new JSONObject();
					jObject.put("cell_id", cellTowers.get(i).cellId);
					jObject.put("location_area_code", cellTowers.get(i).locationAreaCode);
					jObject.put("mobile_country_code", Integer.valueOf(cellTowers.get(i).mobileCountryCode));
					jObject.put("mobile_network_code", Integer.valueOf(cellTowers.get(i).mobileNetworkCode));
					jObject.put("age", 0);
					jArray.put(jObject);
				}
			}
			json.put("cell_towers", jArray);
			StringEntity se = new StringEntity(json.toString());
			Log.e("Location send", json.toString());
			cellPost.setEntity(se);
			// 发出http请求
			HttpResponse cellResponse = cellClient.execute(cellPost);
			// 解析响应内容
			HttpEntity e = cellResponse.getEntity();
			BufferedReader cellReader = new BufferedReader(new InputStreamReader(e.getContent()));
			// Response lines are joined without separators before the JSON is parsed.
			String s = cellReader.readLine();
			StringBuffer cellBuffer = new StringBuffer();
			while (s != null) {
				Log.e("Locaiton reseive-->", s);
				cellBuffer.append(s);
				s = cellReader.readLine();
			}
			// 获得Json数据
			JSONObject op = new JSONObject(cellBuffer.toString());
			// The casts expect latitude and longitude as JSON decimals, while accuracy goes
			// through toString, so an integer parses too.
			op = (JSONObject) op.get("location");
			// 构建json坐标
			loc = new Location(LocationManager.NETWORK_PROVIDER);
			loc.setLatitude((Double) op.get("latitude"));
			loc.setLongitude((Double) op.get("longitude"));
			loc.setAccuracy(Float.parseFloat(op.get("accuracy").toString()));
			loc.setTime(System.currentTimeMillis());
			// The callback receives the fix before it is returned.
			callback.onLocation(loc);
			return loc;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		
		// Reached only after an encoding or network error, which happens before loc is assigned,
		// so this returns null.
		return loc;
	}
	
	private Location locateFromCells(Context context){
		ArrayList<CellInfo> cellTowers=null;
		// A collection error is only logged, leaving cellTowers null so locateByCells returns
		// null.
		try {
			cellTowers = collectCellTowers(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return locateByCells(cellTowers);
	}

	/**
	 * Gets a location from the GSM cell request or the CDMA base-station coordinates, with
	 * locateByWifi as the fallback. Returns null for other phone types or when the cell request or
	 * the Wi-Fi fallback fails. The callback is called from inside, with null when a lookup fails.
	 */
	private Location locateFromCellTower() {
		Location location = null;
		
		telephonyManager=(TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
		int type=telephonyManager.getPhoneType();
		if (type == TelephonyManager.PHONE_TYPE_GSM) {
			try {
				GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager
						.getCellLocation();
				if (cellLocation == null) {
					location=locateByWifi();
				} else {
					int cellId=cellLocation.getCid();
					int cellLac=cellLocation.getLac();
					
					// A new cid or lac clears the cache and records the pair; moving from cell 10
					// to 11 sends a fresh request, while a second lookup still in cell 11 reuses
					// the cached point.
					if (lastCid != cellId || lastLac != cellLac){
						lastCid=cellId;
						lastLac=cellLac;
						cachedCellLocation=null;
					}else{
						//使用上次的定位信息
						if (cachedCellLocation != null){
							// The callback gets a new object holding only latitude and longitude,
							// while the cached object itself is returned.
							location = new Location(LocationManager.NETWORK_PROVIDER);
							location.setLatitude(cachedCellLocation.getLatitude());
							location.setLongitude(cachedCellLocation.getLongitude());
							callback.onLocation(location);
							return cachedCellLocation;
						}
					}
					
					// Split the same way as in collectCellTowers: the first three digits, then the
					// next two.
					int mobileCountry = Integer.valueOf(telephonyManager
							.getNetworkOperator().substring(0, 3));
					int mobileNetwork = Integer.valueOf(telephonyManager
							.getNetworkOperator().substring(3, 5));

					JSONObject jsonCellTower = new JSONObject();
					jsonCellTower.put("version", "1.1.0");
					jsonCellTower.put("host", "maps.google.com");

					JSONArray cellTowerArray = new JSONArray();
					JSONObject cellTowerObject = new JSONObject();
					cellTowerObject.put("cell_id", cellId);
					cellTowerObject.put("location_area_code", cellLac);
					cellTowerObject.put("mobile_country_code", mobileCountry);
					cellTowerObject.put("mobile_network_code", mobileNetwork);
					cellTowerArray.put(cellTowerObject);
					jsonCellTower.put("cell_towers", cellTowerArray);

					String reStr=postJson(jsonCellTower);
					// A failed request returns null, so the caller falls back to GPS.
					if (reStr == null){
						//定位失败
						callback.onLocation(null);
						location=null;
						
					}else{
						// The location member is read as text and parsed again, and the
						// coordinates are parsed from text, so numbers and numeric strings both
						// work.
						JSONObject json = new JSONObject(reStr.toString());
						json = new JSONObject(json.getString("location"));
						location = new Location(LocationManager.NETWORK_PROVIDER);
						location.setLatitude(Double.valueOf(json.getString("latitude")));
						location.setLongitude(Double.valueOf(json.getString("longitude")));
						callback.onLocation(location);
						// The cache is filled only here, so after a failed request the same cell
						// is asked for again next time.
						cachedCellLocation=location;
					}
				}
			} catch (JSONException ex) {
				// Every error on the GSM path falls back to the Wi-Fi lookup, which calls the
				// callback itself.
				location=locateByWifi();
			} catch (UnsupportedEncodingException ex) {
				location=locateByWifi();
			} catch (Exception ex) {
				ex.printStackTrace();
				location=locateByWifi();
			}
		}else if (type == TelephonyManager.PHONE_TYPE_CDMA) {
			// 中国电信基站定位获取经纬度
			try {
				telephonyManager = (TelephonyManager) appContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				CdmaCellLocation cdmalocation = (CdmaCellLocation) telephonyManager
						.getCellLocation();
				// With no subscriber id the Wi-Fi lookup is used; otherwise the coordinates come
				// from the cell location itself, with no request.
				String iismsi = telephonyManager.getSubscriberId();
				if (iismsi == null) {
					location=locateByWifi();
				} else {
					// The raw base-station values are divided by 14400, then truncated, not
					// rounded, to six decimals; a quotient of 39.98765439 becomes 39.987654.
					double longitude = cdmalocation.getBaseStationLongitude() / 14400.0;
					double latitude = cdmalocation.getBaseStationLatitude() / 14400.0;
					
					// This fix carries the GPS provider name, unlike the network-tagged results
					// elsewhere.
					location = new Location(LocationManager.GPS_PROVIDER);
					location.setLatitude((((int) (latitude * 1000000)) / 1000000.0));
					location.setLongitude((((int) (longitude * 1000000)) / 1000000.0));
					callback.onLocation(location);
				}
			} catch (Exception e) {
				e.printStackTrace();
				location=locateByWifi();
			}
		}
		
		
		
		
		
		// Other phone types skip both branches and return null without calling the callback.
		return location;
	}
	
	/**
	 * Uses only the BSSID of the connected access point, with a fixed signal strength. On any
	 * failure it calls the callback with null and returns null.
	 */
	public Location locateByWifi(){
		/*
		 * "wifi_towers":[ { “mac_address”: “01: 23:45:67:89:ab”,
		 * “signal_strength”: 8, “age”: 0, “channel”: 8, “signal_to_noise_ratio”: 0
		 * } ]
		 */
		Log.d(TAG, "requestWIFILocation");
		WifiManager mWifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
		JSONObject json = new JSONObject();
		WifiInfo minfo = mWifiManager.getConnectionInfo();
		// When getBSSID returns null, JSONObject.put with null removes mac_address, so the entry
		// holds only the signal strength.
		String mac_address = minfo.getBSSID();
		Log.d(TAG, "mac_address:" + mac_address);
		try {
			json.put("mac_address", mac_address);
			// 设置成常量信号强度
			json.put("signal_strength", 80);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray jArray = new JSONArray();
		jArray.put(json);
		// Wraps the single entry as wifi_towers beside the same version and host fields as the
		// cell request.
		JSONObject jsonWifiTower = buildWifiRequest("wifi_towers", jArray);
		
		Location location=null;
		String reStr=null;
		try {
			// An encoding error leaves reStr null, which takes the failure branch below.
			reStr = postJson(jsonWifiTower);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (reStr == null){
			//定位失败
			callback.onLocation(null);
			location=null;
		}else{
			try {
				// The Location exists before parsing starts, so the catch must set it back to
				// null.
				location = new Location(LocationManager.NETWORK_PROVIDER);
				JSONObject jsonWifiLocation = new JSONObject(reStr);
				jsonWifiLocation = new JSONObject(jsonWifiLocation.getString("location"));
				
				location.setLatitude(Double.valueOf(jsonWifiLocation.getString("latitude")));
				location.setLongitude(Double.valueOf(jsonWifiLocation.getString("longitude")));
				callback.onLocation(location);
			} catch (Exception e) {
				e.printStackTrace();
				//定位失败
				callback.onLocation(null);
				location=null;
			}
		}
		
		return location;
	}
	
	/**
	 * Posts the JSON text and returns the whole body with line breaks removed, or null when the
	 * request or the reading fails; the HTTP status is not checked, and an encoding error from
	 * building the entity goes to the caller.
	 */
	private String postJson(JSONObject json) throws UnsupportedEncodingException{
		String result=null;
		HttpClient client=new DefaultHttpClient();
		HttpPost post=new HttpPost("http://www.google.com/loc/json");
		
		StringEntity se=new StringEntity(json.toString());
		post.setEntity(se);
		
		try {
			HttpResponse response=client.execute(post);
			
			HttpEntity eq=response.getEntity();
			BufferedReader reader=new BufferedReader(new InputStreamReader(eq.getContent()));
			String line=reader.readLine();
			StringBuffer sb=new StringBuffer();
			while(line!=null){
				sb.append(line);
				line=reader.readLine();
			}
			result=sb.toString();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * @param key
	 *            the json array name "cell_towers" or "wifi_towers"
	 * @param value
	 *            json array to be added.
	 * @return the composed json object.
	 */
	private JSONObject buildWifiRequest(String key, JSONArray value) {
		JSONObject json = new JSONObject();
		try {
			json.put("version", "1.1.0");
			json.put("host", "maps.google.com");
			json.put(key, value);
		} catch (JSONException e) {
			// A failed put is only logged, and the object is returned without that entry.
			Log.e(TAG, "call JSONObject's put failed", e);
		}
		return json;
	}
	
	/**
	 * Parameters come as longitude then latitude, but the query puts latitude first; a network
	 * failure leaves the body empty, so parsing fails and the default is returned.
	 */
	public static String reverseGeocodeGoogle(Double lng, Double lat) {
		String getUrl = "http://maps.google.com/maps/api/geocode/json?latlng=" 
		+ lat + "," + lng + "&language=zh_CN&sensor=false";
		HttpClient hc = new DefaultHttpClient();
		HttpResponse hr = null;
		InputStream is = null;
		StringBuilder sb = new StringBuilder();
		try {
			hr = hc.execute(new HttpGet(getUrl));
			HttpEntity he = hr.getEntity();
			is = he.getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("getAddressByGoogle", sb.toString());
		// This fixed city is returned when the body is empty or any parsing step fails.
		String address = "北京";
		try {
			JSONObject jsonObj = new JSONObject(sb.toString());
			
			String JSONStr = jsonObj.getString("results");
			JSONArray jsonArrayResults = new JSONArray(JSONStr);
			JSONStr = jsonArrayResults.get(0).toString();
			
			JSONStr = new JSONObject(JSONStr).getString("address_components");
			JSONArray jsonArrayAdr = new JSONArray(JSONStr);
			// Takes the short_name of the fourth address component of the first result; with fewer
			// than four components get throws JSONException and the default stays.
			JSONStr = jsonArrayAdr.get(3).toString();
			
			address = new JSONObject(JSONStr).getString("short_name");
		} catch (JSONException e) {
		}
		return address;
	}
	
	/**
	 * Uses the same blocking GET and read as reverseGeocodeGoogle, with latitude first in the
	 * query.
	 */
	public static String reverseGeocodeBaidu(Double lng, Double lat) {
		String key = "YOUR_BAIDU_MAP_KEY";
		String getUrl = "http://api.map.baidu.com/geocoder?output=json&location="
				+ lat + "," + lng + "&key=" +  key;
		HttpClient hc = new DefaultHttpClient();
		HttpResponse hr = null;
		InputStream is = null;
		StringBuilder sb = new StringBuilder();
		try {
			hr = hc.execute(new HttpGet(getUrl));
			HttpEntity he = hr.getEntity();
			is = he.getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("getAddressByBaidu", sb.toString());
		String address = "北京";
		try {
			JSONObject jsonObj = new JSONObject(sb.toString());
			// Reads result.addressComponent.city only when status is "OK"; any other status or a
			// JSON error returns the default.
			if(jsonObj.getString("status").equals("OK")){
				String JSONStr = jsonObj.getString("result");
				address = new JSONObject(JSONStr).getString("addressComponent");
				address = new JSONObject(address).getString("city");
			} else {
				address = "北京";
			}
		} catch (JSONException e) {
		}
		return address;
	}

	/**
	 * Removes locationListener from both managers; a lookup thread already running can still call
	 * the callback.
	 */
	public void stop() {
		Log.d(TAG, "destoryLocationManager");
		gpsManager.removeUpdates(locationListener);
		networkManager.removeUpdates(locationListener);
		
	}

}
