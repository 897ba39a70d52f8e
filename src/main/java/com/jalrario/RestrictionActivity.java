/*
 * Shows plate-number traffic restrictions for a city chosen in a spinner. The spinner's selection
 * callback runs loadCity, which draws the cached string at once through showCache and starts a
 * fetch when the cache is missing or stale. xianxingReceiver then redraws from the refreshed
 * cache. showCache splits the cache into a day array: index 0 is a date, 1 and 2 are today and
 * tomorrow, and 3 onward are the coming days. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.network.DataSyncManager;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.MainWeatherView;

import java.util.ArrayList;
import java.util.List;

/**
 * 尾号限行
 * <p>
 * Traffic restriction by plate tail number for the cities that have one (Beijing, Tianjin,
 * Chengdu, Guiyang). Shows today's and tomorrow's restricted numbers and the coming days, read from
 * the daily cache that DataSyncManager keeps under "key_city_xianxing" + city. When the cache is
 * missing or not from today, a fresh copy is fetched and the screen redraws when the
 * "jalrario_service_event_xh" broadcast arrives.
 */
public class RestrictionActivity extends BaseActivity {

	/**
	 * Rows shown after today and tomorrow.
	 */
	private static final int COMING_DAYS = 5;

	/**
	 * Milliseconds in a day, used to step the date of each coming-day row.
	 */
	private static final long ONE_DAY = 24L * 60L * 60L * 1000L;

	private String[] cityNames;
	/**
	 * Null until the spinner first selects a city; a broadcast that arrives before then draws
	 * nothing because showCache returns early.
	 */
	private String currentCity;

	private TextView cityText;
	private TextView todayLeftText;
	private TextView todayRightText;
	private TextView tomorrowLeftText;
	private TextView tomorrowRightText;
	private View progressBar;
	/**
	 * Rows shared with dayAdapter; showComingDays rebuilds them in place.
	 */
	private final List<DayEntry> dayEntries = new ArrayList<DayEntry>();
	private DayAdapter dayAdapter;

	private final BroadcastReceiver xianxingReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores any other action reaching this receiver.
			if (!DataSyncManager.xianxingEventAction.equals(intent.getAction())) {
				return;
			}
			// The progress bar is hidden whether the fetch succeeded or failed.
			progressBar.setVisibility(View.GONE);
			String error = intent.getStringExtra("error");
			if (!JalraRioDataUtil.isEmptyString(error)) {
				ToastUtils.showToast(RestrictionActivity.this, error);
			}
			// The cache is drawn even after an error, so older data stays on screen.
			showCache(currentCity);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.restriction);
		title.setText(R.string.restriction_info);
		mSnTv.setVisibility(View.GONE);

		// The order must match the spinner rows, because position i selects cityNames[i].
		cityNames = new String[] { getString(R.string.beijing), getString(R.string.tianjin),
				getString(R.string.chengdu), getString(R.string.guiyang) };

		cityText = (TextView) findViewById(R.id.city_name);
		todayLeftText = (TextView) findViewById(R.id.weather_xianxing_today_left);
		todayRightText = (TextView) findViewById(R.id.weather_xianxing_today_right);
		tomorrowLeftText = (TextView) findViewById(R.id.weather_xianxing_tomorrow_left);
		tomorrowRightText = (TextView) findViewById(R.id.weather_xianxing_tomorrow_right);
		progressBar = findViewById(R.id.refresh_progressbar);

		ListView listView = (ListView) findViewById(R.id.listView);
		dayAdapter = new DayAdapter(this, R.layout.xianxing_list_item, dayEntries);
		listView.setAdapter(dayAdapter);

		findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RestrictionActivity.this, XianxingActivity.class));
			}
		});

		// The first load comes from the spinner's selection callback once the spinner lays out,
		// not from onCreate directly.
		initCitySpinner();
		IntentFilter filter = new IntentFilter(DataSyncManager.xianxingEventAction);
		// The broadcast comes from this app only.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(xianxingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(xianxingReceiver, filter);
		}
	}

	/**
	 * The spinner starts on the saved weather city when it is one of the restriction cities, else
	 * on the first one.
	 */
	private void initCitySpinner() {
		Spinner citySpinner = (Spinner) findViewById(R.id.city_spinner);
		ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cityNames);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);

		String savedCity = PreferenceManager.getDefaultSharedPreferences(this)
				.getString(MainWeatherView.weatherLocationCityKey, "");
		savedCity = MainWeatherView.trimCityName(savedCity, this);
		int selection = 0;
		for (int i = 0; i < cityNames.length; i++) {
			// The first restriction city found inside the trimmed saved name wins; with no match,
			// selection stays 0.
			if (savedCity.contains(cityNames[i])) {
				selection = i;
				break;
			}
		}
		citySpinner.setSelection(selection);
		citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				loadCity(cityNames[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Draws the cached days at once; fetches again when the cache is empty or not from today.
	 */
	private void loadCity(String city) {
		currentCity = city;
		cityText.setText(city);
		String saved = showCache(city);
		// The cache counts as fresh only if its text contains today's date from currentDate().
		// Otherwise the progress bar shows and fetchXianxing runs, and its result comes back
		// through xianxingReceiver.
		if (JalraRioDataUtil.isEmptyString(saved) || !saved.contains(JalraRioDataUtil.currentDate())) {
			progressBar.setVisibility(View.VISIBLE);
			new DataSyncManager(this).fetchXianxing(city, true);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * @return the cached value, or null/empty when nothing is stored for the city
	 */
	private String showCache(String city) {
		if (city == null) {
			return null;
		}
		String saved = PrefsHelper.getInstance(this).getStringAlt(
				DataSyncManager.cityXianxingKey + city, city);
		// Both parts are drawn even when the array is null: the today boxes show the no-data texts
		// and the list ends up empty.
		String[] days = JalraRioDataUtil.buildDailyHistoryArray(saved);
		showToday(days);
		showComingDays(days);
		return saved;
	}

	/**
	 * Index 1 is today and index 2 tomorrow; "#" means no data, "@" is a marker that is removed,
	 * and a value "a,b" fills the left and right number boxes. A single value means no restriction.
	 */
	private void showToday(String[] days) {
		setDay(days, 1, todayLeftText, todayRightText);
		setDay(days, 2, tomorrowLeftText, tomorrowRightText);
	}

	private void setDay(String[] days, int index, TextView left, TextView right) {
		// A missing array, one too short for this index, or "#" all show the wei/zhi pair.
		if (days == null || days.length <= index || "#".equals(days[index])) {
			left.setText(R.string.wei);
			right.setText(R.string.zhi);
			return;
		}
		// For example, "@3,8" becomes ["3","8"] and fills 3 and 8. "@" or "" becomes one empty
		// element and shows bu/xian.
		String[] numbers = days[index].replace("@", "").split(",");
		if (numbers.length > 1) {
			left.setText(numbers[0]);
			right.setText(numbers[1]);
		} else {
			left.setText(R.string.bu);
			right.setText(R.string.xian);
		}
	}

	private void showComingDays(String[] days) {
		dayEntries.clear();
		// Needs at least index 3; shorter arrays leave the list empty.
		if (days != null && days.length > 3) {
			// days[0] is the date of index 1, so entry i falls i-1 days after it.
			long start = JalraRioDataUtil.parseDateDash(days[0]);
			// At most COMING_DAYS rows, that is indices 3 to 7.
			for (int i = 3; i < days.length && i < 3 + COMING_DAYS; i++) {
				DayEntry entry = new DayEntry();
				// For example, i = 3 gives days[0] plus 2 days (the day after tomorrow), and i = 7
				// gives days[0] plus 6 days.
				entry.date = JalraRioDataUtil.formatDateWeekday(start + (i - 1) * ONE_DAY);
				String value = days[i];
				// Empty or "@" shows no restriction in opaque blue, "#" shows unknown in grey, and
				// anything else lists the numbers in red with "@" removed.
				if (value.equals("") || value.equals("@")) {
					entry.text = getString(R.string.xianxing_no);
					entry.color = 0xFF0000FF;
				} else if (value.equals("#")) {
					entry.text = getString(R.string.xianxing_unknow);
					entry.color = 0xFF888888;
				} else {
					entry.text = getString(R.string.restrict_number) + value.replace("@", "");
					entry.color = 0xFFFF0000;
				}
				dayEntries.add(entry);
			}
		}
		dayAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so no broadcast reaches the views after the
		// activity is destroyed.
		unregisterReceiver(xianxingReceiver);
	}

	/**
	 * One prepared row: formatted date, text and ARGB text color.
	 */
	private static class DayEntry {
		String date;
		String text;
		int color;
	}

	private static class DayHolder {
		TextView dateText;
		TextView xianxingText;
	}

	/**
	 * createHolder looks up the two text views of a row view, and bindView gets that holder
	 * through getOrCreateHolder and copies the entry's date, text and color into it.
	 */
	private static class DayAdapter extends BaseViewAdapter<DayEntry> {

		DayAdapter(Context context, int layoutId, List<DayEntry> items) {
			super(context, layoutId, items);
		}

		@Override
		public Object createHolder(View convertView, DayEntry item) {
			DayHolder holder = new DayHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.weather_list_date);
			holder.xianxingText = (TextView) convertView.findViewById(R.id.weather_list_xianxing);
			return holder;
		}

		@Override
		public void bindView(DayEntry item, int position, View convertView) {
			DayHolder holder = (DayHolder) getOrCreateHolder(convertView, item);
			holder.dateText.setText(item.date);
			holder.xianxingText.setText(item.text);
			holder.xianxingText.setTextColor(item.color);
		}
	}
}
