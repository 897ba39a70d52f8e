/*
 * Two-level picker: the list first holds the provinces from the intent's QueryResponse, and
 * tapping a province that has children swaps the same list and adapter over to its cities. The
 * shared shownItems list and openProvince decide both what getView draws and what a click means,
 * so showProvinces and showCities always change them together before notifying the adapter. Back
 * steps from cities to provinces before it cancels the screen, and every pick returns names only,
 * taken from needCap.
 */
package com.velnevio.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择查询城市
 * <p>
 * Lists the provinces of the violation city list (the QueryResponse in "violation_data", as parsed
 * by JalraRioDataUtil.parseViolationCityConfig, where a QueryRequest's needCap holds the name).
 * A province with cities opens its city list; picking a city, or a province without cities, ends
 * with RESULT_OK: "violation_data" = city name (null for a whole province) and "provice_name" =
 * province name.
 */
public class ViolationProListActivity extends Activity {

	/**
	 * May be null when the intent carries no data; showProvinces then shows an empty list.
	 */
	private QueryResponse cityData;
	/**
	 * Backing list of the adapter; click positions index straight into it, so it changes only
	 * together with notifyDataSetChanged.
	 */
	private final List<QueryRequest> shownItems = new ArrayList<QueryRequest>();
	/** The province whose cities are shown, or null while provinces are shown. */
	private QueryRequest openProvince;

	private TextView titleText;
	private PlaceAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city_list);

		cityData = (QueryResponse) getIntent().getSerializableExtra(ViolationEditActivity.EXTRA_VIOLATION_DATA);

		ImageButton backButton = (ImageButton) findViewById(R.id.violation_title_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		titleText = (TextView) findViewById(R.id.violation_title_text);

		ListView listView = (ListView) findViewById(R.id.city_listview);
		adapter = new PlaceAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPlaceClicked(shownItems.get(position));
			}
		});

		showProvinces();
	}

	private void showProvinces() {
		// Clearing it first puts clicks and row arrows back into province mode.
		openProvince = null;
		titleText.setText(R.string.query_city);
		shownItems.clear();
		// Null data or a null items list leaves the list empty instead of failing.
		if (cityData != null && cityData.items != null) {
			shownItems.addAll(cityData.items);
		}
		adapter.notifyDataSetChanged();
	}

	private void showCities(QueryRequest province) {
		openProvince = province;
		titleText.setText(province.needCap);
		shownItems.clear();
		// Only reached for a province whose children list is non-null and non-empty, so addAll
		// never gets null here.
		shownItems.addAll(province.children);
		adapter.notifyDataSetChanged();
	}

	private void onPlaceClicked(QueryRequest item) {
		// In province mode a province with cities opens them (one with two cities shows those two
		// rows); one without cities ends at once with a null city.
		if (openProvince == null) {
			if (item.children != null && !item.children.isEmpty()) {
				showCities(item);
			} else {
				finishWith(null, item.needCap);
			}
		} else {
			// Every row in city mode is a city; the province name comes from openProvince.
			finishWith(item.needCap, openProvince.needCap);
		}
	}

	private void finishWith(String cityName, String provinceName) {
		Intent data = new Intent();
		// The city name goes back under the same key that brought the city data in; a null city
		// means the whole province was picked.
		data.putExtra(ViolationEditActivity.EXTRA_VIOLATION_DATA, cityName);
		data.putExtra(ViolationEditActivity.EXTRA_PROVINCE_NAME, provinceName);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * From a city list, back returns to the provinces; from the provinces it closes the screen.
	 */
	private void goBack() {
		if (openProvince != null) {
			showProvinces();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	private static class RowHolder {
		TextView name;
		ImageView arrow;
	}

	private class PlaceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return shownItems.size();
		}

		@Override
		public Object getItem(int position) {
			return shownItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowHolder holder;
			// Rows are reused: a new row stores its views in a RowHolder tag, and a recycled row
			// reads them back.
			if (convertView == null) {
				convertView = LayoutInflater.from(ViolationProListActivity.this)
						.inflate(R.layout.activity_city_list_item, parent, false);
				holder = new RowHolder();
				holder.name = (TextView) convertView.findViewById(R.id.city_name);
				holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
				convertView.setTag(holder);
			} else {
				holder = (RowHolder) convertView.getTag();
			}
			QueryRequest item = shownItems.get(position);
			holder.name.setText(item.needCap);
			// Arrows show only in province mode, for provinces that open a city list; INVISIBLE
			// keeps the arrow's space in the row for the others.
			boolean hasCities = openProvince == null && item.children != null && !item.children.isEmpty();
			holder.arrow.setVisibility(hasCities ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}
}
