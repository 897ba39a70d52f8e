/*
 * Lets the user pick the weather location, from a province list or, when registered users exist,
 * from a leading "select by register" row. registerMode is 1 when that row is present and 0
 * otherwise, and it is the offset that maps list positions back into provinces. A municipality
 * choice is saved at once to default SharedPreferences under key_weather_location_city. Other
 * choices go on to CitySelectActivity, and its RESULT_OK finishes this screen. The from extra
 * decides whether a finished choice reopens WeatherActivity or just closes.
 */
package com.jalrario;

import android.content.Intent;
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
import com.jalrario.widget.MainWeatherView;

import java.util.List;

public class ProvinceSelectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Raw province names from the database; items is what the list shows, with or without the
	 * extra first row.
	 */
	private String[] provinces = null;
	private String[] items;
	private List<UserInfo> userList;
	/**
	 * Stays 0 unless users exist; it is used as an index offset in onItemClick.
	 */
	private int registerMode;
	private String fromSource = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_select_layout);
		// May be null when the extra is absent; every comparison below checks for null first.
		fromSource = getIntent().getStringExtra("from");
		initProvinceList();
	}

	private void initProvinceList() {
		mSnTv.setVisibility(View.GONE);
		ListView list = (ListView)findViewById(android.R.id.list);
		userList = UserInfoDao.getInstance(ProvinceSelectActivity.this).getAllUsers();
		provinces = DatabaseHelper2.getInstance(getApplicationContext())
				.getProvinces();

		if (userList.size() > 0) {
			registerMode = 1;
			// Prepends the register row, shifting each province down by one. With 3 provinces,
			// items has 4 entries and items[1] is provinces[0].
			items = new String[provinces.length + 1];
			items[0] = getString(R.string.select_by_register);
			for (int i = 1; i < provinces.length + 1; i++) {
				items[i] = provinces[i - 1];
			}
		} else {
			// With no users the array is shared as is, so list positions map straight onto
			// provinces.
			items = provinces;
		}
		list.setAdapter(new ProvinceAdapter());
		list.setOnItemClickListener(this);
	}

	class ProvinceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return getProvinceName(position);
		}

		public String getProvinceName(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled row views through the holder stored in the tag, so findViewById runs
			// only when a row is first inflated.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.winfo_item, null);
				holder = new ViewHolder();
				holder.statusIcon = (ImageView)convertView.findViewById(R.id.info_status);
				holder.detailText = (TextView)convertView.findViewById(R.id.winfo_detail);
				holder.dateText = (TextView)convertView.findViewById(R.id.winfo_date);
				holder.moreIcon = (ImageView)convertView.findViewById(R.id.winfo_more);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			String province = items[position];
			holder.detailText.setText(province);
			// The shared row layout has icon, date and arrow views; all three are hidden so only
			// the name shows.
			holder.statusIcon.setVisibility(View.GONE);
			holder.dateText.setVisibility(View.GONE);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The register row exists only in registerMode 1, and only at position 0.
		if (registerMode == 1 && position == 0) {
			// With exactly one user, the location comes straight from that user's registration and
			// no city screen is needed.
			if (userList.size() == 1) {
				RegisterInfoDao registerInfoDao = RegisterInfoDao.getInstance(JalraRioApp
						.getInstance());
				RegisterInfo registerInfo = registerInfoDao
						.findByAccount(userList.get(userList.size() - 1).account);
				String city = registerInfo.city;
				String province = registerInfo.province;
				// Municipalities are saved by province name; for any other province the registered
				// city is saved instead.
				if (!MainWeatherView.isMunicipality(province, ProvinceSelectActivity.this)) {
					province = city;
				}
				// commit writes synchronously, so the new location is stored before
				// WeatherActivity is started or this screen closes.
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putString("key_weather_location_city", province)
						.commit();
				if (fromSource != null && fromSource.equals("weather")) {
					Intent intent = new Intent(this, WeatherActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("city", province);
					startActivity(intent);
				} else if (fromSource != null && fromSource.equals("main")) {
					finish();
				} else {
					finish();
				}
			} else {
				// With several users, city selection goes on with no province extra; its result is
				// handled in onActivityResult.
				Intent intent = new Intent(this, CitySelectActivity.class);
				intent.putExtra("from", fromSource);
				startActivityForResult(intent, 0);
			}
		} else {
			// Removes the register-row offset. For example, in registerMode 1, position 3 maps to
			// provinces[2].
			String province = provinces[position - registerMode];
			// Municipalities need no city step and are saved directly by name.
			if (MainWeatherView.isMunicipality(province, ProvinceSelectActivity.this)) {
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putString("key_weather_location_city", province)
						.commit();
				if (fromSource != null && fromSource.equals("weather")) {
					Intent intent = new Intent(this, WeatherActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("city", province);
					startActivity(intent);
				} else if (fromSource != null && fromSource.equals("main")) {
					finish();
				} else {
				    finish();
				}
			} else {
				Intent intent = new Intent(this, CitySelectActivity.class);
				// The chosen province is passed on so the next screen can list its cities.
				intent.putExtra("province", province);
				intent.putExtra("from", fromSource);
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both launches use request code 0; only RESULT_OK closes this screen, and a cancelled
		// city pick returns to the province list.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onSNChanged(String sn) {
	}
}
