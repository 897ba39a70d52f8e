/*
 * Lets the user pick a place by panning the map under a marker fixed at the screen center, then
 * either stores the place or returns it to the caller. onCreate reads the comeFrom and POSITION
 * extras. Each time the camera stops, the target is saved as centerPoint and an async reverse
 * geocode starts; its callback fills address and the title and description views. The OK button
 * passes comeFrom to saveSelection, which writes JSON to the default shared preferences for 1 or
 * 2, or puts POSITION and the SavePosition into the result for 3, then finishes. The activity
 * registers itself as the app's navi callback, and onLocationChanged forwards the first successful
 * fix to the map and then stops location updates.
 */
package com.telsano.navipoi.gaode;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cnshipping.zhonghainew.R;
import com.google.gson.Gson;
import com.telsano.navipoi.gaode.callback.LocationCallback;
import com.telsano.navipoi.gaode.bean.SavePosition;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;

public class ChoiseOnMapActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, LocationCallback {
	private MapView mapView;
	private AMap aMap;
	private LocationSource.OnLocationChangedListener locationListener;
	private GeocodeSearch geocodeSearch;
	private RegeocodeQuery regeocodeQuery;
	private TextView titleView;
	private TextView descView;
	private LatLng centerPoint;
	private String address;
	private CheckBox trafficCheckBox;
	/**
	 * Only 1, 2 and 3 are handled in saveSelection; any other value, including this -1 default,
	 * finishes without setting a result.
	 */
	private int comeFrom = -1;
	private int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		comeFrom = getIntent().getIntExtra("comeFrom", -1);
		position = getIntent().getIntExtra("POSITION", -1);
		setContentView(R.layout.activity_choise_on_map);
		initMapView(savedInstanceState);
		initListeners();
	}

	private void initListeners() {
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				saveSelection(comeFrom);
			}
		});
		// The callback is cleared again after the first good fix in onLocationChanged and in
		// onDestroy.
		JalraRioApp.getInstance().setNaviCallback((LocationCallback) this);
		trafficCheckBox.setOnCheckedChangeListener(this);
	}

	private void saveSelection(int type) {
		// centerPoint is set only in onCameraChangeFinish, so pressing OK before the camera has
		// settled once does nothing and the screen stays open.
		if (centerPoint == null) {
			return;
		}
		SavePosition savePosition = new SavePosition();
		// address holds whatever the latest successful reverse geocode stored, and is null if none
		// has succeeded yet.
		savePosition.setpName(address);
		savePosition.setpLatitude(centerPoint.latitude);
		savePosition.setpLongitude(centerPoint.longitude);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (type == 1) {
			preferences.edit().putString("navi_home_position", new Gson().toJson(savePosition)).commit();
			setResult(Activity.RESULT_OK, new Intent());
		} else if (type == 2) {
			preferences.edit().putString("navi_company_position", new Gson().toJson(savePosition))
					.commit();
			setResult(Activity.RESULT_OK, new Intent());
		} else if (type == 3) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Echoes back the POSITION extra read in onCreate, which is -1 when the caller sent
			// none.
			bundle.putInt("POSITION", position);
			bundle.putSerializable("ADDRESS_NAME", savePosition);
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	@Override
	protected void onSNChanged(String mCurSN) {
	}

	private void initMapView(Bundle savedInstanceState) {
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.choice_on_map);
		mapView = (MapView) findViewById(R.id.mapview);
		// The MapView must get onCreate before getMap is used; the other lifecycle calls are
		// forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
			initMapSettings();
		}
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		descView = (TextView) findViewById(R.id.tv_des);
		trafficCheckBox = (CheckBox) findViewById(R.id.cb_traffic);
		// This runs after initMapSettings, so the zoom controls end up enabled even though
		// initMapSettings turns them off.
		aMap.getUiSettings().setZoomControlsEnabled(true);
		aMap.getUiSettings().setZoomPosition(0);
	}

	private void initMapSettings() {
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		aMap.setOnCameraChangeListener(this);
		addCenterMarker();
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		// The app-wide location client may be null, and then no updates are started.
		if (JalraRioApp.getInstance().getLocationClient() != null) {
			JalraRioApp.getInstance().getLocationClient().startLocation();
		}
	}

	@Override
	public void deactivate() {
		if (JalraRioApp.getInstance().getLocationClient() != null) {
			JalraRioApp.getInstance().getLocationClient().stopLocation();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// The map type is re-read from the navigation view options on every resume, so a change
		// made on the settings screen shows on return.
		if (NaviSetingActivity.buildViewOptions(this).isNaviNight()) {
			aMap.setMapType(AMap.MAP_TYPE_NIGHT);
		} else {
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		}
		if (JalraRioApp.getInstance().getLocationClient() != null) {
			JalraRioApp.getInstance().getLocationClient().startLocation();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops the shared location client while paused; onResume starts it again.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		JalraRioApp.getInstance().setNaviCallback(null);
		mapView.onDestroy();
	}

	private void addCenterMarker() {
		Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210))
				.draggable(true));
		// Pinning the marker by screen pixels keeps it at the view center while the camera moves,
		// so the camera target is always the point under the marker.
		marker.setPositionByPixels(AppUtils.getScreenWidth(this) / 2, AppUtils.getScreenHeight(this) / 2);
		marker.showInfoWindow();
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		// 调转为不可见Gone
		descView.setVisibility(View.GONE);
		// 调转为Loc可见字样
		titleView.setText(getString(R.string.location));

	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		centerPoint = position.target;
		if (centerPoint != null) {
			// The query asks for the address near the new center, with 200 as the search radius.
			regeocodeQuery = new RegeocodeQuery(new LatLonPoint(centerPoint.latitude, centerPoint.longitude), 200,
					GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(regeocodeQuery);
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rcode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
		// On code 0 with a formatted address, the title shows it and the description shows the
		// first road's name or is hidden. With an address but no formatted text, both views show
		// the city. A null result leaves the placeholder in place. Other codes show a toast, and
		// unmatched codes are appended to the generic message.
		if (rcode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				address = result.getRegeocodeAddress().getFormatAddress();
				titleView.setText(address);
				if (result.getRegeocodeAddress().getRoads() != null
						&& result.getRegeocodeAddress().getRoads().size() > 0) {
					descView.setVisibility(View.VISIBLE);
					descView.setText(result.getRegeocodeAddress().getRoads().get(0).getName());
				} else {
					descView.setVisibility(View.GONE);
				}
			} else if (result != null && result.getRegeocodeAddress() != null) {
				titleView.setText(result.getRegeocodeAddress().getCity());
				descView.setVisibility(View.VISIBLE);
				descView.setText(result.getRegeocodeAddress().getCity());
			}

		} else if (rcode == 27) {
			ToastUtils.showToast(this, getString(R.string.error_network));
		} else if (rcode == 32) {
			ToastUtils.showToast(this, getString(R.string.error_key));
		} else {
			ToastUtils.showToast(this, getString(R.string.error_other) + rcode);
		}

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes with a nonzero error code are dropped. After the first good fix, the client is
		// stopped and the callback is cleared, so the map receives one position.
		if (locationListener != null && amapLocation != null && amapLocation.getErrorCode() == 0) {
			locationListener.onLocationChanged(amapLocation);
			deactivate();
			JalraRioApp.getInstance().setNaviCallback(null);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The traffic layer and the saved "according_button" flag are always set to the same
		// value.
		if (isChecked) {
			aMap.setTrafficEnabled(true);
			AppUtils.saveNaviSettingFlag(this, "according_button", true);
		} else {
			aMap.setTrafficEnabled(false);
			AppUtils.saveNaviSettingFlag(this, "according_button", false);
		}

	}
}
