/*
 * Returns one place to the caller and finishes. Every direct choice ends in returnPlace, which
 * packs the received POSITION and a SavePosition into the result. Home, company and history come
 * from the same preference keys and LitePal table as NaviSearchActivity, read through its static
 * helpers, so both screens show the same data. Search, map and favourites are started for a result
 * with the caller's comeFrom and POSITION, and onActivityResult forwards their answer.
 */
package com.telsano.navipoi.gaode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;
import com.telsano.navipoi.gaode.adapter.HistoryAdapter;
import com.telsano.navipoi.gaode.bean.HistoryDestination;
import com.telsano.navipoi.gaode.bean.SavePosition;

/**
 * 设置途经点/起终点
 * <p>
 * Picks the place for one entry of the route panel of BasicAmapActivity (MyRouteAdapter starts it
 * with the entry index in "POSITION" and comeFrom 3). The place can be the current position, home,
 * company, a history destination, or come from InputWorld / ChoiseOnMap / SavePositionList, which
 * are started with the same comeFrom and POSITION. The result is RESULT_OK with "POSITION" (int)
 * and "ADDRESS_NAME" (SavePosition).
 */
public class NaviSettingSearchActivity extends BaseActivity {

	/**
	 * This is the default when the intent has no comeFrom. The value is only passed on to the pick
	 * screens and is not interpreted here.
	 */
	private static final int COME_FROM_ROUTE = 3;
	private static final int REQUEST_PICK = 0;

	private int comeFrom = COME_FROM_ROUTE;
	/**
	 * This is the index of the route panel entry, or -1 when the intent has none. It goes back
	 * unchanged in every result so the caller knows which entry to fill.
	 */
	private int position = -1;

	private ListView historyListView;
	private HistoryAdapter historyAdapter;
	private TextView homeText;
	private TextView companyText;
	private TextView clearText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read before the layout is built, so pickWith and returnPlace always see
		// the values from the intent.
		comeFrom = getIntent().getIntExtra("comeFrom", COME_FROM_ROUTE);
		position = getIntent().getIntExtra("POSITION", -1);
		setContentView(R.layout.activity_navi_setting_search);
		initViews();
		bindListeners();
	}

	@Override
	protected void onSNChanged(String sn) {
	}

	private void initViews() {
		mSnTv.setVisibility(View.GONE);
		findViewById(R.id.title1).setVisibility(View.GONE);
		findViewById(R.id.title2).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title2)).setText(R.string.search);

		homeText = (TextView) findViewById(R.id.tv_home);
		companyText = (TextView) findViewById(R.id.tv_company_address);
		clearText = (TextView) findViewById(R.id.tv_clear);
		historyListView = (ListView) findViewById(R.id.listView);
		historyAdapter = new HistoryAdapter(this);
		historyListView.setAdapter(historyAdapter);
	}

	private void bindListeners() {
		findViewById(R.id.rl_search).setOnClickListener(this);
		findViewById(R.id.layout_location).setOnClickListener(this);
		findViewById(R.id.layout_choice_on_map).setOnClickListener(this);
		findViewById(R.id.layout_favorite).setOnClickListener(this);
		findViewById(R.id.tl_home).setOnClickListener(this);
		findViewById(R.id.rl_company).setOnClickListener(this);
		clearText.setOnClickListener(this);

		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				HistoryDestination destination = historyAdapter.getHistoryAt(index);
				if (destination != null) {
					// A history row is copied field by field into a SavePosition, because the
					// result always carries a SavePosition under ADDRESS_NAME.
					SavePosition place = new SavePosition();
					place.setpName(destination.getdName());
					place.setpDistrict(destination.getdDistrict());
					place.setpLatitude(destination.getdLatitude());
					place.setpLongitude(destination.getdLongitude());
					returnPlace(place);
				}
			}
		});

		// HistoryAdapter takes NaviSearchActivity's listener type. Deletion asks first, then
		// reloads the list, as on that screen.
		historyAdapter.setListener(new NaviSearchActivity.HistoryClickListener() {
			@Override
			public void onDelete(final HistoryDestination destination) {
				WDialog dialog = new WDialog(NaviSettingSearchActivity.this);
				dialog.setTitle(R.string.delete_title);
				dialog.setMessage(R.string.ampa_is_delete);
				dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
				dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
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
		// Refreshed on every resume so that changes to home, company or the history made on other
		// screens show up here.
		showPlaces();
		loadHistory();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_search:
			pickWith(InputWorldActivity.class);
			break;
		case R.id.layout_choice_on_map:
			pickWith(ChoiseOnMapActivity.class);
			break;
		case R.id.layout_favorite:
			pickWith(SavePositionListActivity.class);
			break;
		case R.id.layout_location:
			returnCurrentLocation();
			break;
		case R.id.tl_home:
			// Here home and company return the stored place directly instead of planning a route.
			// An unset place only shows a toast; no chooser opens.
			returnStoredPlace(NaviSearchActivity.HOME_POSITION_KEY);
			break;
		case R.id.rl_company:
			returnStoredPlace(NaviSearchActivity.COMPANY_POSITION_KEY);
			break;
		case R.id.tv_clear:
			confirmClearHistory();
			break;
		default:
			break;
		}
	}

	/**
	 * Nothing is returned yet. The pick screen's answer arrives later in onActivityResult.
	 */
	private void pickWith(Class<?> screen) {
		Intent intent = new Intent(this, screen);
		intent.putExtra("comeFrom", comeFrom);
		intent.putExtra("POSITION", position);
		startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * The pick screens answer with the same POSITION / ADDRESS_NAME result, which is handed on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK answer that carries ADDRESS_NAME is forwarded. A cancelled pick leaves this
		// screen open so another way can be chosen. The pick screen's intent is passed on
		// unchanged, so the caller receives the POSITION that the pick screen put in it.
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null
				&& data.getExtras() != null && data.getExtras().getSerializable("ADDRESS_NAME") != null) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private void returnCurrentLocation() {
		// A null value means no position is known yet.
		AMapLocation location = JalraRioApp.location;
		if (location == null) {
			ToastUtils.showToast(this, getString(R.string.amap_please_wait_for_positioning));
			return;
		}
		SavePosition place = new SavePosition();
		// An empty address falls back to the my_location text, so the returned name is never
		// empty. The district is copied as given.
		place.setpName(JalraRioDataUtil.isEmptyString(location.getAddress())
				? getString(R.string.my_location) : location.getAddress());
		place.setpDistrict(location.getDistrict());
		place.setpLatitude(location.getLatitude());
		place.setpLongitude(location.getLongitude());
		returnPlace(place);
	}

	private void returnStoredPlace(String key) {
		SavePosition stored = NaviSearchActivity.readPlace(this, key);
		if (stored == null) {
			// The toast matches the tapped place: the home key gives the set-home prompt and any
			// other key the set-company prompt.
			ToastUtils.showToast(this, getString(NaviSearchActivity.HOME_POSITION_KEY.equals(key)
					? R.string.ampa_set_home_address : R.string.ampa_set_company_address));
			return;
		}
		// Only name, district and coordinates are copied into a new SavePosition; no other fields
		// of the stored object are returned.
		SavePosition place = new SavePosition();
		place.setpName(stored.getpName());
		place.setpDistrict(stored.getpDistrict());
		place.setpLatitude(stored.getpLatitude());
		place.setpLongitude(stored.getpLongitude());
		returnPlace(place);
	}

	/**
	 * Result OK with POSITION and the SavePosition as a Serializable under ADDRESS_NAME. Every
	 * direct choice returns this same shape.
	 */
	private void returnPlace(SavePosition place) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("POSITION", position);
		bundle.putSerializable("ADDRESS_NAME", place);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	private void showPlaces() {
		SavePosition home = NaviSearchActivity.readPlace(this, NaviSearchActivity.HOME_POSITION_KEY);
		// An unset place shows the plain home or company label rather than a set-address prompt,
		// because tapping it here only shows a toast.
		homeText.setText(home == null || JalraRioDataUtil.isEmptyString(home.getpName())
				? getString(R.string.home) : home.getpName());
		SavePosition company = NaviSearchActivity.readPlace(this, NaviSearchActivity.COMPANY_POSITION_KEY);
		companyText.setText(company == null || JalraRioDataUtil.isEmptyString(company.getpName())
				? getString(R.string.company) : company.getpName());
	}

	private void loadHistory() {
		NaviSearchActivity.showHistory(historyAdapter, clearText);
	}

	private void confirmClearHistory() {
		NaviSearchActivity.confirmClearHistory(this, historyAdapter, clearText);
	}
}
