/*
 * Shows a list of cities and saves the picked one as the weather location. With a "province"
 * extra, the list holds the cities DatabaseHelper2 returns for that province. Without it, there is
 * one row per stored user, labelled with that user's registered city and subtitled with the
 * account. A tap writes the name to the default shared preferences and then either opens
 * WeatherActivity or returns RESULT_OK, depending on the "from" extra.
 */
package com.jalrario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data.DatabaseHelper2;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.MainWeatherView;

import java.util.List;

public class CitySelectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Row labels indexed by list position; the label of the tapped row is also the value saved.
	 */
	private String[] cityNames = null;
	/**
	 * Subtitles parallel to cityNames; it stays null in province mode, which hides the subtitle
	 * line.
	 */
	private String[] citySubtitles = null;
	private String fromSource = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_select_layout);
		fromSource = getIntent().getStringExtra("from");
		initList();
	}

	private void initList() {
		mSnTv.setVisibility(View.GONE);
		ListView cityList = (ListView) findViewById(android.R.id.list);
		String provinceName = getIntent().getStringExtra("province");

		if (!JalraRioDataUtil.isEmptyString(provinceName)) {
			cityNames = DatabaseHelper2.getInstance(getApplicationContext())
					.getCities(provinceName);
			cityList.setAdapter(new CityAdapter());
		} else {
			List<UserInfo> userInfos = UserInfoDao.getInstance(this)
					.getAllUsers();
			if (userInfos == null) {
				// With no user list the method returns before any adapter or click listener is
				// set, so the list stays empty.
				return;
			}
			citySubtitles = new String[userInfos.size()];
			cityNames = new String[userInfos.size()];
			for (int i = 0; i < userInfos.size(); i++) {
				RegisterInfo currRegisterInfo = RegisterInfoDao.getInstance(
						JalraRioApp.getInstance()).findByAccount(
						userInfos.get(i).account);
				String cityName = currRegisterInfo.city;
				String provinceName11 = currRegisterInfo.province;
				// When MainWeatherView.isMunicipality accepts the registered province, the
				// province name is the row label instead of the city.
				if (MainWeatherView.isMunicipality(provinceName11, this)) {
					cityNames[i] = provinceName11;
				} else {
					cityNames[i] = cityName;
				}
				citySubtitles[i] = "VIP:" + userInfos.get(i).account;
			}

			cityList.setAdapter(new CityAdapter());
		}

		cityList.setOnItemClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String selectedCity = cityNames[position];
		SharedPreferences spf = PreferenceManager
				.getDefaultSharedPreferences(this);
		// commit writes synchronously, so the value is stored before WeatherActivity starts or the
		// result is returned.
		spf.edit().putString("key_weather_location_city", selectedCity)
				.commit();
		// The null check covers an intent without a "from" extra, which falls through to returning
		// RESULT_OK.
		if (fromSource != null && fromSource.equals("weather")) {
			Intent intent = new Intent(this, WeatherActivity.class);
			// CLEAR_TOP reuses a WeatherActivity already in the task and closes the activities
			// above it instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("city", selectedCity);
			startActivity(intent);
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onSNChanged(String sn) {
	}

	class CityAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return this.getCityName(position);
		}

		public CityAdapter() {
		}

		@Override
		public int getCount() {
			return cityNames.length;
		}

		public String getCityName(int position) {
			return cityNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then recycled; the holder kept in the view tag avoids
			// repeated findViewById calls.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.winfo_item, null);
				holder = new ViewHolder();
				holder.statusIcon = (ImageView) convertView
						.findViewById(R.id.info_status);
				holder.detailText = (TextView) convertView
						.findViewById(R.id.winfo_detail);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.winfo_date);
				holder.moreIcon = (ImageView) convertView
						.findViewById(R.id.winfo_more);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String cityName = cityNames[position];
			holder.detailText.setText(cityName);

			// The status and more icons are always hidden; only the name and the optional subtitle
			// show.
			holder.statusIcon.setVisibility(View.GONE);
			if (citySubtitles != null) {
				String subtitle = citySubtitles[position];
				holder.dateText.setText(subtitle);
				holder.dateText.setVisibility(View.VISIBLE);
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
			holder.moreIcon.setVisibility(View.GONE);
			return convertView;
		}

		public class ViewHolder {
			ImageView statusIcon;
			TextView detailText;
			TextView dateText;
			ImageView moreIcon;
		}
	}

}
