/*
 * Shows a list of day entries for one of four cities picked in a spinner, with the first selection
 * taken from the stored weather location city. loadCity first parses the string cached for that
 * city with buildDailyHistoryArray and displays it. It fetches fresh data through DataSyncManager
 * only when the cached string lacks the current date. populateItems treats the first array element
 * as a start date and each later element as one following day, turning each into a coloured text
 * entry that XianxingAdapter binds to a row.
 */
package com.jalrario;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.network.DataSyncManager;
import com.jalrario.network.HttpTask;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class XianxingActivity extends BaseActivity {

	private ArrayList<XianxingEntry> xianxingItems;
	private XianxingAdapter listAdapter;
	private ArrayAdapter<String> cityAdapter;
	private String[] cityNames;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order of this array sets the spinner positions, which the selection chain and
		// onItemSelected both index into.
		cityNames = new String[] { getString(R.string.beijing),
			getString(R.string.chengdu), getString(R.string.tianjin),
			getString(R.string.guiyang) };
		setContentView(R.layout.xianxing_list_layout);
		((TextView) findViewById(R.id.title1)).setText(R.string.query_30_day);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		xianxingItems = new ArrayList<XianxingEntry>();

		setupViews();
	}

	private void setupViews() {
		mSnTv.setVisibility(View.GONE);
		ListView list = (ListView) findViewById(android.R.id.list);
		Spinner citySpinner = (Spinner) findViewById(R.id.city_spinner);
		cityAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cityNames);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listAdapter = new XianxingAdapter(this, R.layout.xianxing_list_item,
				xianxingItems);

		String currentCity = preferences.getString(
				"key_weather_location_city", "");

		citySpinner.setAdapter(cityAdapter);

		// If the stored city contains none of the four names, the spinner keeps its default
		// position 0.
		if (currentCity.contains(cityNames[0])) {
			citySpinner.setSelection(0);
		} else if (currentCity.contains(cityNames[1])) {
			citySpinner.setSelection(1);
		} else if (currentCity.contains(cityNames[2])) {
			citySpinner.setSelection(2);
		} else if (currentCity.contains(cityNames[3])) {
			citySpinner.setSelection(3);
		}

		citySpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The spinner also reports its first selection after layout, so this
						// listener triggers the first load.
						String city = cityNames[position];
						loadCity(city);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		list.setAdapter(listAdapter);

		// The progress bar stays visible until populateItems switches to either the list or the
		// empty view.
		showLoading();
	}

	private void loadCity(final String city) {
		PrefsHelper helper = PrefsHelper.getInstance(this);
		String value = helper.getString("key_city_xianxing" + city, city);
		String[] values = JalraRioDataUtil.buildDailyHistoryArray(value);
		populateItems(values);
		// Cached data is fresh only if it contains today's date string; otherwise a network
		// request replaces it.
		if(!JalraRioDataUtil.isEmptyString(value) && value.contains(JalraRioDataUtil.currentDate())) {
			String[] values2 = JalraRioDataUtil.buildDailyHistoryArray(value);
			populateItems(values2);
		} else {
			DataSyncManager manger = new DataSyncManager(this);

			manger.requestXianxing(this, new HttpTask.Callback() {

				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(Object data) {
					String result = (String) data;
					// A "1" prefix marks success, and the rest of the response is shown and cached
					// under the city key. The prefixes "0", "-1", "-2" and "-3" each show their
					// own message, and any other response changes nothing.
					if (result.startsWith("1")) {
						String info = result.substring(1);
						String[] values = JalraRioDataUtil
								.buildDailyHistoryArray(info);
						populateItems(values);
						PrefsHelper helper = PrefsHelper.getInstance(XianxingActivity.this);
						helper.putString("key_city_xianxing" + city, city, info);
					} else if (result.startsWith("0")) {
						ToastUtils.showToast(XianxingActivity.this,
								R.string.xianxing_no_idc);
					} else if (result.startsWith("-1")) {
						ToastUtils.showToast(XianxingActivity.this,
								R.string.xianxing_no_number);
					} else if (result.startsWith("-2")) {
						ToastUtils.showToast(XianxingActivity.this,
								R.string.xianxing_params_error);
					} else if (result.startsWith("-3")) {
						ToastUtils.showToast(XianxingActivity.this,
								R.string.xianxing_server_error);
					}
				}

				@Override
				public void onCancel2() {

				}

				@Override
				public void onFailure(Object result) {
					String message = (String) result;
					ToastUtils.showToast(XianxingActivity.this, message);
				}

			}, city);
		}
	}

	/**
	 * Shows either the list or the empty view, and in both cases hides the progress bar.
	 */
	private void setListVisible(boolean visible) {
		if (visible) {
			findViewById(android.R.id.list).setVisibility(View.VISIBLE);
			findViewById(android.R.id.empty).setVisibility(View.GONE);
		} else {
			findViewById(android.R.id.list).setVisibility(View.GONE);
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.refresh_progressbar).setVisibility(View.GONE);
	}

	private void showLoading() {
		findViewById(R.id.refresh_progressbar).setVisibility(View.VISIBLE);
		findViewById(android.R.id.list).setVisibility(View.GONE);
		findViewById(android.R.id.empty).setVisibility(View.GONE);
	}

	@Override
	public void onSNChanged(String sn) {

	}

	private void populateItems(String[] items) {
		// A null array shows the empty view instead of the list.
		if (items == null) {
			setListVisible(false);
			return;
		}
		setListVisible(true);
		String startDate = items[0];

		long startTime = JalraRioDataUtil.parseDateDash(startDate);
		xianxingItems.clear();

		// Element i is dated i - 1 days after the start date; for example, i = 3 gives 2 ×
		// 86,400,000 = 172,800,000 ms after startTime.
		for (int i = 1; i < items.length; i++) {
			XianxingEntry entry = new XianxingEntry();
			// An empty value or "@" is shown as "no" in opaque blue, "#" is shown as unknown in
			// grey, and anything else has its "@" marks removed, is followed by the "yes" text and
			// is shown in red.
			if (items[i].equals("") || items[i].equals("@")) {
				entry.text = getString(R.string.xianxing_no);
				entry.color = 0xFF0000FF;
			} else if (items[i].equals("#")) {
				entry.text = getString(R.string.xianxing_unknow);
				entry.color = 0xFF888888;
			} else {
				entry.text = items[i].replace("@", "")
						+ getString(R.string.xianxing_yes);
				entry.color = 0xFFFF0000;
			}
			entry.date = JalraRioDataUtil.formatDateWeekday((i - 1) * 24L * 60L
					* 60L * 1000L + startTime);
			xianxingItems.add(entry);
		}

		listAdapter.notifyDataSetChanged();
	}

	private class XianxingEntry {
		public String text;
		public String date;
		public int color;
		public int imageRes;
	}

	private static class ViewHolder {
		TextView dateText;
		TextView xianxingText;
		ImageView image;
	}

	/**
	 * Binds each entry's image resource, text, colour and date to the row views found once in
	 * createHolder.
	 */
	private class XianxingAdapter extends BaseViewAdapter<XianxingEntry> {

		public XianxingAdapter(Context context, int rowLayoutResource,
				List<XianxingEntry> beans) {
			super(context, rowLayoutResource, beans);
		}

		@Override
		public Object createHolder(View convertView, XianxingEntry bean) {
			ViewHolder holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.weather_list_image);
			holder.xianxingText = (TextView) convertView
					.findViewById(R.id.weather_list_xianxing);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.weather_list_date);
			return holder;
		}

		@Override
		public void bindView(XianxingEntry bean, int position, View convertView) {
			ViewHolder holder = (ViewHolder) getOrCreateHolder(convertView,
					bean);
			holder.image.setImageResource(bean.imageRes);
			holder.xianxingText.setText(bean.text);
			holder.dateText.setText(bean.date);
			holder.xianxingText.setTextColor(bean.color);
		}

	}
}
