/*
 * Shows one user's movement track on a Baidu map for a time window. onCreate reads the window's
 * begin and end from the launching intent and calls loadLocus, which fetches track points in one
 * tagged network request behind a loading dialog. On success the points are appended to locusData
 * and drawn by showLocus: a line with start and end markers, or a single centred marker.
 * routePoints is shared with onMarkerClick, which uses it to pick the start or end label for a
 * pop-up window.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Locus;
import com.jalrario.bean.LocusDataInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles both map and marker taps itself. A marker tap opens an info window and a tap on empty
 * map closes it.
 */
public class ActionTrackMapActivity extends BaseActivity implements BaiduMap.OnMapClickListener,
		BaiduMap.OnMarkerClickListener {

	MapView mapView = null;
	ArrayList<LocusDataInfo> locusData = null;
	/**
	 * One tag for every request from this screen, so dismissing the dialog and onDestroy can
	 * cancel them together without touching other requests.
	 */
	String requestTag = "ActionTrackMapActivity";
	BaiduMap baiduMap;
	/**
	 * Stays null until showLocus runs. Before that, onMarkerClick skips its label logic and only
	 * consumes the tap.
	 */
	List<LatLng> routePoints;
	OverlayOptions markerOptions;
	OverlayOptions routeLine;
	OverlayManager overlayManager;
	List<OverlayOptions> markerOptionsList;
	MapStatus mapStatus;
	/**
	 * Raw display height in pixels. It is read once and used only to choose the info window's
	 * vertical offset.
	 */
	int screenHeight;
	TextView popupText;
	/**
	 * 起点图标
	 */
	private BitmapDescriptor startIcon;
	/**
	 * 终点图标
	 */
	private BitmapDescriptor endIcon;
	/**
	 * 单个覆盖物图标
	 */
	private BitmapDescriptor singleIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_track_routeplan);

		TextView titleText = (TextView) findViewById(R.id.title1);
		titleText.setText(R.string.action_track1);
		mSnTv.setVisibility(View.GONE);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		this.locusData = new ArrayList<LocusDataInfo>();
		// 获取地图控件引用
		this.mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapClickListener(this);
		// Nothing loads without a current user. The begin and end extras are passed on unchanged,
		// even if they are absent.
		if (mCurUser != null) {
			loadLocus(mCurUser.idc, getIntent().getStringExtra("begin"),
					getIntent().getStringExtra("end"));
		}
	}

	public void loadLocus(String idc, String begin, String end) {
		// With no network a dialog is shown and no loading dialog or request is created.
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}

		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.setTitle(getString(R.string.track_loading));
		dialog.setCanceledOnTouchOutside(false);
		// Cancelling by the tag stops a pending request when the dialog closes. Because onResult
		// also dismisses the dialog, this cancel runs after every response as well.
		dialog.setDismissListener(new LoadingDialog.DismissListener() {
			@Override
			public void onDismiss() {
				RequestManager.getInstance(ActionTrackMapActivity.this).cancelAll(
						requestTag);
			}
		});

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("idc", idc);
		params.put("begin", begin);
		params.put("end", end);

		dialog.show();
		RequestManager.getInstance(ActionTrackMapActivity.this).get(AppConfig.getLocusUrl(),
				Locus.class, this.requestTag, params, new RequestManager.ResultCallback() {
					@Override
					public <T> void onResult(boolean isSuccess, T result, VolleyError error,
							String msg) {
						// The dialog closes first on every outcome, so it cannot stay up after a
						// failure.
						dialog.dismiss();

						// A failed request, or a result that is not a Locus, only closes the
						// dialog and shows no message.
						if (isSuccess && result instanceof Locus) {
							Locus locus = (Locus) result;
							// Only a result of "1" counts as success. Any other value shows the
							// server's message instead of drawing.
							if (locus.result != null && locus.result.equals("1")) {
								locusData.addAll(locus.value);
								showLocus(locusData);
							} else {
								ToastUtils.show(mContext, locus.message);
							}
						}
					}
				});
	}

	public void showLocus(ArrayList<LocusDataInfo> data) {
		// Two or more points draw a route, exactly one draws a single marker, and an empty list
		// draws nothing.
		if (data.size() > 1) {
			routePoints = new ArrayList<LatLng>();
			markerOptionsList = new ArrayList<OverlayOptions>();
			startIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			for (int i = 0; i < data.size(); i++) {
				LocusDataInfo locusDataInfo = data.get(i);
				LatLng latlng = new LatLng(Double.valueOf(locusDataInfo.lat),
						Double.valueOf(locusDataInfo.lng));
				routePoints.add(latlng);
			}
			// Only the first and last indices get markers. For example, with 5 points, markers go
			// at 0 and 4, and points 1 to 3 appear only in the polyline.
			for (int j = 0; j < routePoints.size(); j++) {
				if (j == 0) {
					markerOptions = new MarkerOptions().position(routePoints.get(j)).icon(startIcon);
					markerOptionsList.add(markerOptions);
				} else if (j == routePoints.size() - 1) {
					markerOptions = new MarkerOptions().position(routePoints.get(j)).icon(endIcon);
					markerOptionsList.add(markerOptions);
				}
			}

			// The manager supplies only the start and end marker options. Its click callbacks
			// return false, so they report the tap as not handled.
			overlayManager = new OverlayManager(baiduMap) {

				@Override
				public boolean onMarkerClick(Marker arg0) {
					return false;
				}

				@Override
				public List<OverlayOptions> getOverlayOptions() {

					// Returns a new list holding the same options on each call.
					List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
					for (int i = 0; i < markerOptionsList.size(); i++) {
						optionsList.add(markerOptionsList.get(i));
					}
					return optionsList;
				}

				@Override
				public boolean onPolylineClick(Polyline arg0) {
					return false;
				}
			};

			// Markers must be added before zoomToSpan so the fitted area covers them.
			overlayManager.addToMap();
			overlayManager.zoomToSpan();

			// The line passes through every point, including those without markers, at width 5 in
			// the lblue colour.
			routeLine = new PolylineOptions().width(5)
					.color(getResources().getColor(R.color.lblue)).points(routePoints);
			baiduMap.addOverlay(routeLine);
			// The fit is repeated once the map reports it has loaded, so the span still applies if
			// the map was not ready at the first call.
			baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

				@Override
				public void onMapLoaded() {
					overlayManager.zoomToSpan();
				}
			});

		} else if (data.size() == 1) {
			routePoints = new ArrayList<LatLng>();
			LatLng latlng = new LatLng(Double.valueOf(data.get(0).lat), Double.valueOf(data
					.get(0).lng));
			routePoints.add(latlng);

			singleIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			MarkerOptions singleMarker = new MarkerOptions().position(latlng).icon(singleIcon);
			// 设置地图中心点和缩放级别
			MapStatus mMapStatus = new MapStatus.Builder().target(latlng).zoom(15).build();
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			baiduMap.setMapStatus(mapStatusUpdate);
			baiduMap.addOverlay(singleMarker);

		}

	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
		mapView.onDestroy();
		// Cancelling by tag keeps a late response from drawing on or showing dialogs for a
		// destroyed screen.
		RequestManager.getInstance(this).cancelAll(this.requestTag);
		super.onDestroy();
		// Each icon exists only if its showLocus branch ran, hence the null checks before
		// recycling.
		if (endIcon != null) {
			endIcon.recycle();
		}
		if (startIcon != null) {
			startIcon.recycle();
		}
		if (singleIcon != null) {
			singleIcon.recycle();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.getAnchorX();
		// A fresh pop-up view is inflated on each tap. Its top section is hidden, so only the tv3
		// text is shown.
		View popupInfo = getLayoutInflater().inflate(R.layout.pop, null);
		View topLayout = popupInfo.findViewById(R.id.linTop);
		topLayout.setVisibility(View.GONE);
		popupText = (TextView) popupInfo.findViewById(R.id.tv3);
		if (routePoints != null) {

			// A tap on a marker at the first point of a multi-point route shows the startPosition
			// extra, anchored at that first point.
			if (routePoints.get(0).equals(marker.getPosition()) && routePoints.size() > 1) {
				popupText.setText(getIntent().getStringExtra("startPosition"));
				// The y offset lifts the window above the point: -65 when the screen is at least
				// 1280 px tall, else -35. For example, 1920 gives -65 and 800 gives -35. Tapping
				// the window hides it.
				InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupInfo),
						routePoints.get(0), screenHeight >= 1280 ? -65 : -35,
						new InfoWindow.OnInfoWindowClickListener() {

							@Override
							public void onInfoWindowClick() {
								baiduMap.hideInfoWindow();
							}
						});

				baiduMap.showInfoWindow(mInfoWindow);
			} else if (routePoints.size() == 1) {
				popupText.setText(getIntent().getStringExtra("endPosition"));
				InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupInfo),
						routePoints.get(routePoints.size() - 1), screenHeight >= 1280 ? -65 : -35,
						new InfoWindow.OnInfoWindowClickListener() {

							@Override
							public void onInfoWindowClick() {
								baiduMap.hideInfoWindow();
							}
						});
				baiduMap.showInfoWindow(mInfoWindow);
			} else {
				popupText.setText(getIntent().getStringExtra("endPosition"));
				InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popupInfo),
						routePoints.get(routePoints.size() - 1), screenHeight >= 1280 ? -65 : -35,
						new InfoWindow.OnInfoWindowClickListener() {

							@Override
							public void onInfoWindowClick() {
								baiduMap.hideInfoWindow();
							}
						});
				baiduMap.showInfoWindow(mInfoWindow);
			}

		}
		// Returning true marks every marker tap as handled, even when routePoints is still null.
		return true;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	@Override
	protected void onSNChanged(String newSn) {
	}
}
