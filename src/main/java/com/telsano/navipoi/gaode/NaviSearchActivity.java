/*
 * Drives the destination screen. onResume reads home and company from the default shared
 * preferences through readPlace, and reads the destination history from LitePal through
 * showHistory. It also registers this activity as the navigation listener until onPause. Taps on
 * home, company or a history row go through planRoute, which stores the destination, sets
 * destName, destDistrict and the planning flag, then asks the navigation engine for a drive route.
 * The engine answers later in onCalculateRouteSuccess or onCalculateRouteFailure, which act only
 * while planning is set. The static helpers readPlace, showHistory and confirmClearHistory are
 * also used by NaviSettingSearchActivity, so both screens read the same stored data.
 */
package com.telsano.navipoi.gaode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.cnshipping.zhonghainew.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;
import com.telsano.navipoi.gaode.adapter.HistoryAdapter;
import com.telsano.navipoi.gaode.bean.HistoryDestination;
import com.telsano.navipoi.gaode.bean.NaviSearchHistory;
import com.telsano.navipoi.gaode.bean.SavePosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 去哪儿 (navigation "go" screen)
 * <p>
 * Entry of the destination search from the navigation map: a search box (opens
 * InputWorldActivity), the home and company shortcuts, the favourites and the history of
 * destinations that routes were planned to. Tapping home, company or a history entry plans a drive
 * route from the current position and opens NaviRouteActivity. Home and company are set through
 * InputWorld / ChoiseOnMap / SavePositionList with comeFrom 1 (home) or 2 (company), which store
 * them under the preferences "navi_home_position" and "navi_company_position".
 */
public class NaviSearchActivity extends BaseActivity implements AMapNaviListener {

	/**
	 * Each key holds a SavePosition as Gson JSON in the default shared preferences.
	 * NaviSettingSearchActivity reads the same keys, so renaming one here leaves values stored
	 * under the old name unread on both screens.
	 */
	public static final String HOME_POSITION_KEY = "navi_home_position";
	public static final String COMPANY_POSITION_KEY = "navi_company_position";

	/** comeFrom values understood by the pick screens. */
	private static final int FROM_HOME = 1;
	/**
	 * These values are the comeFrom extra and also the request code in choosePlace. Every key
	 * choice in this class maps FROM_HOME to the home key and any other value to the company key.
	 */
	private static final int FROM_COMPANY = 2;

	private ListView historyListView;
	private HistoryAdapter historyAdapter;
	private TextView homeText;
	private TextView companyText;
	private TextView clearText;
	/**
	 * This is the engine instance returned by AMapNavi.getInstance. This screen listens to it only
	 * between onResume and onPause.
	 */
	private AMapNavi naviManager;
	/** Name and district of the destination being planned, for the route screen. */
	private String destName;
	private String destDistrict;
	/**
	 * planRoute sets this flag and the first route callback clears it. Route results arriving
	 * while no plan of this screen is pending are ignored, so the route screen opens only for
	 * requests made here.
	 */
	private boolean planning;

	/**
	 * Delete action of a row of the destination history (HistoryAdapter).
	 */
	public interface HistoryClickListener {
		void onDelete(HistoryDestination destination);
	}

	/**
	 * Delete action of a row of the keyword search history (HistoryAdapter2, InputWorldActivity).
	 */
	public interface OnHistoryDeleteListener {
		void onDelete(NaviSearchHistory history);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_search);
		naviManager = AMapNavi.getInstance(this);
		initViews();
		bindListeners();
	}

	@Override
	protected void onSNChanged(String sn) {
	}

	private void initViews() {
		// Hides mSnTv and title1 of the base layout and shows title2 with the navi text in their
		// place.
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.navi);

		homeText = (TextView) findViewById(R.id.tv_home);
		companyText = (TextView) findViewById(R.id.tv_company_address);
		clearText = (TextView) findViewById(R.id.tv_clear);
		historyListView = (ListView) findViewById(R.id.listView);
		historyAdapter = new HistoryAdapter(this);
		historyListView.setAdapter(historyAdapter);
	}

	private void bindListeners() {
		findViewById(R.id.rl_search).setOnClickListener(this);
		findViewById(R.id.tl_home).setOnClickListener(this);
		findViewById(R.id.rl_company).setOnClickListener(this);
		findViewById(R.id.tv_edit_home).setOnClickListener(this);
		findViewById(R.id.tv_edit_company).setOnClickListener(this);
		findViewById(R.id.layout_favorite).setOnClickListener(this);
		clearText.setOnClickListener(this);

		// A long press on home or company offers to delete the stored place. Returning true
		// consumes the press, so the normal click, which would plan a route, does not fire as
		// well.
		findViewById(R.id.tl_home).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				confirmRemovePlace(FROM_HOME);
				return true;
			}
		});
		findViewById(R.id.rl_company).setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				confirmRemovePlace(FROM_COMPANY);
				return true;
			}
		});

		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A null row is ignored. A picked entry is routed to again through planRoute, and
				// saveHistoryDestination skips re-saving it when an equal entry is already stored.
				HistoryDestination destination = historyAdapter.getHistoryAt(position);
				if (destination != null) {
					planRoute(destination.getdName(), destination.getdDistrict(),
							destination.getdLatitude(), destination.getdLongitude());
				}
			}
		});

		historyAdapter.setListener(new HistoryClickListener() {
			@Override
			public void onDelete(final HistoryDestination destination) {
				WDialog dialog = new WDialog(NaviSearchActivity.this);
				dialog.setTitle(R.string.delete_title);
				dialog.setMessage(R.string.ampa_is_delete);
				dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
				dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletes only this LitePal row, then reloads the whole list from the
						// database so the adapter and the clear control match what is stored.
						destination.delete();
						loadHistory();
					}
				});
				dialog.show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Home, company and history may have been changed by the pick screens.
		showPlaces();
		loadHistory();
		// Registered on every resume and removed in onPause, so a route result that arrives while
		// another screen is in front does not open NaviRouteActivity from here.
		naviManager.setAMapNaviListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		naviManager.removeAMapNaviListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The search screen opens without a comeFrom extra, unlike the pick flow in choosePlace.
		case R.id.rl_search:
			startActivity(new Intent(this, InputWorldActivity.class));
			break;
		case R.id.tl_home:
			// Plans a route when a home is stored; otherwise opens the chooser so one can be set.
			goToPlace(FROM_HOME);
			break;
		case R.id.rl_company:
			goToPlace(FROM_COMPANY);
			break;
		case R.id.tv_edit_home:
			choosePlace(FROM_HOME);
			break;
		case R.id.tv_edit_company:
			choosePlace(FROM_COMPANY);
			break;
		case R.id.layout_favorite:
			startActivity(new Intent(this, SavePositionListActivity.class));
			break;
		case R.id.tv_clear:
			confirmClearHistory();
			break;
		default:
			break;
		}
	}

	/**
	 * Newest destination first.
	 */
	private void loadHistory() {
		showHistory(historyAdapter, clearText);
	}

	private void confirmClearHistory() {
		confirmClearHistory(this, historyAdapter, clearText);
	}

	/** Lists the destinations, newest first; the clear control shows only when there are some. */
	static void showHistory(HistoryAdapter adapter, View clearControl) {
		// Reverses the order that findAll returns, so rows returned as A, B, C are listed as C, B,
		// A. A null result is treated like an empty table.
		List<HistoryDestination> list = DataSupport.findAll(HistoryDestination.class);
		if (list == null) {
			list = new ArrayList<HistoryDestination>();
		}
		Collections.reverse(list);
		adapter.setItems(list);
		// With an empty list the clear control is hidden, so the clear-all dialog cannot be
		// opened.
		clearControl.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** Asks before deleting every destination, then lists them again. */
	static void confirmClearHistory(android.content.Context context, final HistoryAdapter adapter, final View clearControl) {
		WDialog dialog = new WDialog(context);
		dialog.setTitle(R.string.delete_title);
		dialog.setMessage(R.string.ampa_is_delete_all);
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Deletes every HistoryDestination row, not only the visible ones, then queries
				// again. The list comes back empty and the clear control hides.
				DataSupport.deleteAll(HistoryDestination.class);
				showHistory(adapter, clearControl);
			}
		});
		dialog.show();
	}

	private void showPlaces() {
		SavePosition home = readPlace(this, HOME_POSITION_KEY);
		// No stored entry, or an entry with an empty name, shows the set-address prompt. A stored
		// place with an empty name therefore reads as unset here, although goToPlace still routes
		// to it.
		homeText.setText(home == null || JalraRioDataUtil.isEmptyString(home.getpName())
				? getString(R.string.ampa_set_home_address) : home.getpName());
		SavePosition company = readPlace(this, COMPANY_POSITION_KEY);
		companyText.setText(company == null || JalraRioDataUtil.isEmptyString(company.getpName())
				? getString(R.string.ampa_set_company_address) : company.getpName());
	}

	/**
	 * The place stored as JSON under the key, or null when none is set or it cannot be read.
	 */
	static SavePosition readPlace(android.content.Context context, String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing or empty value gives null. Unparsable JSON is also turned into null, so
		// callers only check for null, and a damaged entry looks the same as an unset one.
		String json = prefs.getString(key, null);
		if (JalraRioDataUtil.isEmptyString(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, SavePosition.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	private void goToPlace(int which) {
		SavePosition place = readPlace(this, which == FROM_HOME ? HOME_POSITION_KEY : COMPANY_POSITION_KEY);
		// Only a null result opens the chooser. Any stored place, even one with an empty name,
		// goes straight to route planning.
		if (place == null) {
			choosePlace(which);
		} else {
			planRoute(place.getpName(), place.getpDistrict(), place.getpLatitude(), place.getpLongitude());
		}
	}

	/**
	 * Lets the user set home or company by search, on the map or from the favourites.
	 */
	private void choosePlace(final int which) {
		// The order matters: onClick maps index 0 to search, 1 to the map picker and any other
		// index to the favourites list. Reordering this array changes where each item leads.
		String[] ways = { getString(R.string.search), getString(R.string.choice_on_map),
				getString(R.string.ampa_favorite) };
		new AlertDialog.Builder(this)
				.setTitle(which == FROM_HOME ? R.string.ampa_set_home_address : R.string.ampa_set_company_address)
				.setItems(ways, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						Class<?> target;
						if (item == 0) {
							target = InputWorldActivity.class;
						} else if (item == 1) {
							target = ChoiseOnMapActivity.class;
						} else {
							target = SavePositionListActivity.class;
						}
						Intent intent = new Intent(NaviSearchActivity.this, target);
						// which (1 for home, 2 for company) tells the pick screen which place it
						// is setting. The same value is the request code.
						intent.putExtra("comeFrom", which);
						startActivityForResult(intent, which);
					}
				})
				.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null)
				.show();
	}

	private void confirmRemovePlace(final int which) {
		final String key = which == FROM_HOME ? HOME_POSITION_KEY : COMPANY_POSITION_KEY;
		// Nothing is stored, or the stored value cannot be parsed, so the long press does nothing
		// and no dialog appears.
		if (readPlace(this, key) == null) {
			return;
		}
		WDialog dialog = new WDialog(this);
		dialog.setTitle(R.string.delete_title);
		dialog.setMessage(which == FROM_HOME ? R.string.ampa_is_delete_home_address
				: R.string.ampa_is_delete_company_address);
		dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
		dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Removes only this key. showPlaces then reads both places again, so this label
				// falls back to the set-address prompt.
				PreferenceManager.getDefaultSharedPreferences(NaviSearchActivity.this).edit()
						.remove(key).commit();
				showPlaces();
			}
		});
		dialog.show();
	}


	/**
	 * Plans a drive route from the current position; onCalculateRouteSuccess opens the route
	 * screen. The destination is kept in the history.
	 */
	private void planRoute(String name, String district, double latitude, double longitude) {
		// Both checks run before any state changes. Without a network or a start position, nothing
		// is saved and no route is requested.
		if (!LocationHelper.isNetworkAvailable(this)) {
			AppUtils.showNoNetworkDialog(this);
			return;
		}
		// A null JalraRioApp.naviLatLng means no start position is known yet, so the user is asked
		// to wait.
		NaviLatLng start = JalraRioApp.naviLatLng;
		if (start == null) {
			ToastUtils.showToast(this, getString(R.string.amap_please_wait_for_positioning));
			return;
		}
		// Kept for onCalculateRouteSuccess, which passes them to the route screen. The coordinates
		// go only to the engine.
		destName = name;
		destDistrict = district;
		// The history entry is written before the route is calculated, so it stays even when
		// calculation fails.
		saveHistoryDestination(name, district, latitude, longitude);

		List<NaviLatLng> starts = new ArrayList<NaviLatLng>();
		starts.add(start);
		List<NaviLatLng> ends = new ArrayList<NaviLatLng>();
		ends.add(new NaviLatLng(latitude, longitude));
		// planning is set before the request, so a callback that arrives immediately is still
		// accepted. Whichever callback arrives first closes the progress dialog.
		planning = true;
		showProgressDialog(getString(R.string.amap_planing_way));
		// Detection mode and driving mode are read from their settings screens on each plan, so a
		// change there applies to the next request. Waypoints are passed as null.
		naviManager.setDetectedMode(ReportTypeActivity.getDetectedMode(this));
		naviManager.calculateDriveRoute(starts, ends, null, NaviPreferencesActivity.getDrivingMode(this));
	}

	/**
	 * The new entry is skipped when any stored row equals it according to
	 * HistoryDestination.equals. Each call reads the whole table to check this.
	 */
	private void saveHistoryDestination(String name, String district, double latitude, double longitude) {
		HistoryDestination destination = new HistoryDestination();
		destination.setdName(name);
		destination.setdDistrict(district);
		destination.setdLatitude(latitude);
		destination.setdLongitude(longitude);
		List<HistoryDestination> stored = DataSupport.findAll(HistoryDestination.class);
		if (stored != null) {
			for (HistoryDestination item : stored) {
				if (destination.equals(item)) {
					return;
				}
			}
		}
		destination.save();
	}

	@Override
	public void onCalculateRouteSuccess() {
		// Returns early when no plan of this screen is pending.
		if (!planning) {
			return;
		}
		planning = false;
		closeProgressDialog();
		Intent intent = new Intent(this, NaviRouteActivity.class);
		intent.putExtra("AddressName", destName);
		intent.putExtra("AddressDistrict", destDistrict);
		// Brings an existing NaviRouteActivity to the front instead of creating another one; that
		// instance receives these extras as a new intent.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		if (!planning) {
			return;
		}
		planning = false;
		closeProgressDialog();
		// errorInfo is not used: every failure shows the same toast. Clearing planning lets a
		// later tap plan again.
		ToastUtils.showToast(this, getString(R.string.get_route_faild));
	}

	/**
	 * The remaining engine callbacks are not used by this screen.
	 */
	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo info) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
	}
}
