/*
 * Holds the process-wide location, offline-map and status state, plus static helpers for
 * preferences, device info and file paths. onCreate stores the single instance and runs the
 * library initialisers, and screens then read and write the shared fields through getInstance.
 * Fixes come in through LocationTracker.update, which stores them and forwards them to a
 * registered navigation callback. They also come through reverseGeocode, which fills in city and
 * address before storing the fix. Several getters return the same mutable list or view, so a
 * change made by one screen is seen by all.
 */
package com.jalrario;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppPrefs;
import com.jalrario.util.DigestUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telsano.navipoi.gaode.callback.LocationCallback;
import com.telsano.navipoi.gaode.callback.PositionCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: app-wide state (location fixes, the shared location client, offline-map
 * downloads, busy/stopped flags, the log viewer's handler) and the app's start-up.
 */
public class JalraRioApp extends Application {

	/**
	 * Set in onCreate; null before the application object has been created.
	 */
	private static JalraRioApp instance;

	/** Last fixes, shared by the map, navigation and service screens. */
	public static AMapLocation location;
	public static NaviLatLng naviLatLng;
	public static int initFlag;

	private AMapLocationClient locationClient;
	private LocationCallback naviCallback;
	/**
	 * An inner instance, so that update can reach the naviCallback of this application.
	 */
	private final LocationTracker locationTracker = new LocationTracker();
	private OfflineMapManager offlineMapManager;
	private View offlineMapView;
	private final List<String> pendingCityNames = new ArrayList<String>();
	/**
	 * busy, stopped and handler are volatile, so a write on one thread is seen by readers on other
	 * threads.
	 */
	private volatile boolean busy;
	private volatile boolean stopped;
	private volatile Handler handler;

	public static JalraRioApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first, so code run by the initialisers below can already reach getInstance.
		instance = this;
		CrashHandler.getInstance().init(this);
		LitePal.initialize(this);
		AppConfig.initCustomerFlag(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/** The user of the stored "idc", else the first user, as BaseActivity picks it; null before one is added. */
	public static UserInfo getCurrentUser(Context context) {
		UserInfoDao dao = UserInfoDao.getInstance(context);
		// "0" is the fallback idc when none has been stored.
		UserInfo user = dao.getUserByIdc(PreferenceManager.getDefaultSharedPreferences(context).getString("idc", "0"));
		if (user != null) {
			return user;
		}
		List<UserInfo> users = dao.getAllUsers();
		// Null when no user is stored at all.
		return users.isEmpty() ? null : users.get(0);
	}

	public static String getDeviceInfoJson(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("model", Build.MODEL);
			json.put("sdk", Build.VERSION.SDK_INT);
			json.put("package", context.getPackageName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** True until the user has agreed to the licence once. */
	public static boolean isIntroduceShown(Context context) {
		// Defaults to true, so a fresh install counts as not yet agreed.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_first_license", true);
	}

	/** Where a downloaded app file is kept. */
	public static String getAppFilePath(Context context, String fileName) {
		File dir = context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, so internal storage
		// is used instead.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return new File(dir, fileName).getAbsolutePath();
	}

	public AMapLocationClient getLocationClient() {
		return locationClient;
	}

	public void setLocationClient(AMapLocationClient locationClient) {
		this.locationClient = locationClient;
	}

	public LocationTracker getLocationTracker() {
		return locationTracker;
	}

	/** The navigation screen waiting for fixes, or null. */
	public void setNaviCallback(LocationCallback callback) {
		this.naviCallback = callback;
	}

	/**
	 * Looks up the address of a fix that carries no city; the result becomes {@link #location}
	 * and the callback is told.
	 */
	public void reverseGeocode(final PositionCallback callback, final AMapLocation fix) {
		GeocodeSearch search = new GeocodeSearch(this);
		search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult result, int code) {
				// A failed lookup leaves the fix unchanged, but the fix is still stored and the
				// callback still gets the result code.
				if (result != null && result.getRegeocodeAddress() != null) {
					fix.setCity(result.getRegeocodeAddress().getCity());
					fix.setAddress(result.getRegeocodeAddress().getFormatAddress());
				}
				location = fix;
				callback.onPositionSelected(code);
			}

			@Override
			public void onGeocodeSearched(GeocodeResult result, int code) {
			}
		});
		// Asks for addresses within 200 metres of the fix, in AMap coordinates; the answer arrives
		// asynchronously in onRegeocodeSearched.
		search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 200, GeocodeSearch.AMAP));
	}

	/** Refreshes the address of a fix and stamps the time, so it is asked at most every 10 minutes. */
	public void requestLocationInfo(PositionCallback callback, AMapLocation fix) {
		// commit writes synchronously, so the time stamp is saved before the lookup starts.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putLong("last_get_location_time", System.currentTimeMillis()).commit();
		reverseGeocode(callback, fix);
	}

	public OfflineMapManager getOfflineMapManager() {
		return offlineMapManager;
	}

	public void setOfflineMapManager(OfflineMapManager offlineMapManager) {
		this.offlineMapManager = offlineMapManager;
	}

	/**
	 * Downloaded cities whose map has an update not yet downloaded (MainPageActivity fills it as
	 * the offline map manager reports them); one list under the three names the callers use.
	 */
	public List<String> getPendingCityNames() {
		// The field itself is returned, so every caller shares and edits the same list.
		return pendingCityNames;
	}

	public List<String> getUpdateCityNames() {
		return pendingCityNames;
	}

	public List<String> getPendingList() {
		return pendingCityNames;
	}

	public View getOfflineMapView() {
		return offlineMapView;
	}

	public void setMapView(View view) {
		this.offlineMapView = view;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public boolean isStopped() {
		return stopped;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/** The log viewer's handler: each logged line is sent to it while it is set. */
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** Saves the digest of the installed package, so that the secondary dex install runs once per build. */
	public void saveDexDigest(Context context) {
		String path = context.getApplicationInfo().sourceDir;
		// A missing package path stores an empty digest.
		String digest = path == null ? "" : DigestUtils.computeFileDigest(path);
		AppPrefs.getInstance().saveDex2Sha1(context, digest);
	}

	/** Takes each fix of the map screen: keeps it and passes it to the navigation screen. */
	public class LocationTracker {
		public void update(AMapLocation fix) {
			// This overwrites the shared fix, so whichever of this and reverseGeocode writes last
			// wins.
			location = fix;
			if (naviCallback != null) {
				naviCallback.onLocationChanged(fix);
			}
		}
	}
}
