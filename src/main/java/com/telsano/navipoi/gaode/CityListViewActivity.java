/*
 * Shows the offline-map regions from the app's offline map manager in an expandable list, and
 * stores the city the user picks in BasicAmapActivity.offlineCity before finishing.
 * refreshProvinceList builds the provinces list in this order: a synthetic current-city entry at
 * index 0, then the single-city entries whose names do not contain the offline_map_national
 * string, then the multi-city provinces. The adapter shows each one-city entry as a flat clickable
 * row and each other entry as an expandable group of its cities. The click listeners read the same
 * list by position. A broadcast with ACTION_REFRESH_PROVINCE_DATA rebuilds the list only while it
 * is still empty.
 */
package com.telsano.navipoi.gaode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页面 CityListViewActivity.class
 */
public class CityListViewActivity extends BaseActivity {
	/**
	 * The receiver for this action is registered in onCreate and unregistered in onDestroy.
	 */
	public static final String ACTION_REFRESH_PROVINCE_DATA = "REFRESH_PROVINCE_DATA";
	private ExpandableListView listView;
	private List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
	/**
	 * getGroupType returns these two values, and getGroupTypeCount reports two types so the list
	 * recycles each row layout only into rows of the same type.
	 */
	private int childViewType = 0;
	private int groupViewType = 1;
	private BroadcastReceiver refreshReceiver;
	final ExpandableListAdapter adapter = new BaseExpandableListAdapter() {

		@Override
		public int getGroupCount() {
			return provinces.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return provinces.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// One-city rows report zero children so they never expand; a province with 12 cities
			// reports 12.
			if (getGroupType(groupPosition) == childViewType) {
				return 0;
			}
			return provinces.get(groupPosition).getCityList().size();
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// getChildView reads the city straight from provinces by index, not through this
			// value.
			return childPosition;
		}

		@Override
		public int getGroupType(int groupPosition) {
			// An empty list, or an entry with exactly one city, gives the child type; everything
			// else is a group.
			int type = groupViewType;
			if (!provinces.isEmpty()) {
				if (provinces.get(groupPosition).getCityList().size() == 1) {
					type = childViewType;
				}
			} else {
				type = childViewType;
			}
			return type;
		}

		@Override
		public int getGroupTypeCount() {
			return 2;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Reuse depends on the row type: a recycled one-city row has only nameText and
			// cityTitleText set, and a group row has groupText, groupImage and cityTitleText.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				if (!isGroupHeader(groupPosition)) {
					convertView = (RelativeLayout) RelativeLayout.inflate(
							getBaseContext(),
							R.layout.list_offlinemap_child, null);
					viewHolder.nameText = ((TextView) convertView
							.findViewById(R.id.name));
					viewHolder.cityTitleText = ((TextView) convertView
							.findViewById(R.id.city_title));
				} else {
					convertView = (RelativeLayout) RelativeLayout.inflate(
							getBaseContext(),
							R.layout.listview_offlinemap_group, null);
					viewHolder.groupText = ((TextView) convertView
							.findViewById(R.id.group_text));
					viewHolder.groupImage = ((ImageView) convertView
							.findViewById(R.id.group_image));
					viewHolder.cityTitleText = ((TextView) convertView
							.findViewById(R.id.city_title));
				}

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			OfflineMapProvince group = (OfflineMapProvince) getGroup(groupPosition);
			if (!isGroupHeader(groupPosition)) {
				// Row 0 is tested before the name check because the synthetic current-city entry
				// also carries the province name 北京市.
				if (groupPosition == 0) {
					viewHolder.cityTitleText.setVisibility(View.VISIBLE);
					viewHolder.cityTitleText.setText("当前城市");
					viewHolder.nameText
							.setText(provinces.get(groupPosition).getCityList()
									.get(0).getCity());
				} else if ("北京市".equals(group.getProvinceName())) {
					viewHolder.cityTitleText.setVisibility(View.VISIBLE);
					viewHolder.cityTitleText.setText("直辖市");
					viewHolder.nameText.setText(group.getProvinceName());
				} else {
					viewHolder.nameText
							.setText(provinces.get(groupPosition).getCityList()
									.get(0).getCity());
					viewHolder.cityTitleText.setVisibility(View.GONE);
				}
			} else {
				viewHolder.groupText.setText(provinces.get(groupPosition)
						.getProvinceName());
				// The section label appears only above the first multi-city group.
				if (isFirstProvinceGroup(groupPosition)) {
					viewHolder.cityTitleText.setVisibility(View.VISIBLE);
					viewHolder.cityTitleText.setText("省份");
				} else {
					viewHolder.cityTitleText.setVisibility(View.GONE);
				}
				if (isExpanded) {
					viewHolder.groupImage
							.setImageDrawable(getResources()
									.getDrawable(
											R.drawable.offlinearrow_up));
				} else {
					viewHolder.groupImage.setImageDrawable(getResources()
							.getDrawable(
									R.drawable.offlinearrow_down));

				}
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				viewHolder = new ViewHolder();
				convertView = (RelativeLayout) RelativeLayout.inflate(
						getBaseContext(),
						R.layout.list_offlinemap_child, null);
				viewHolder.nameText = ((TextView) convertView
						.findViewById(R.id.name));
				convertView.setTag(viewHolder);
			}
			// The child layout is the same one used for one-city rows, so its section title must
			// be hidden here.
			convertView.findViewById(R.id.city_title)
					.setVisibility(View.GONE);
			convertView
					.setBackgroundResource(R.drawable.bg_offlin_map_item);
			viewHolder.nameText
					.setText(provinces.get(groupPosition).getCityList()
							.get(childPosition).getCity());
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ViewHolder {
			TextView nameText;
			TextView groupText;
			ImageView groupImage;
			TextView cityTitleText;
		}

	};

	/**
	 * 判断是否为组条目：单城市条目之外为省份组
	 * 
	 * @return true 为组条目
	 */
	private boolean isGroupHeader(int groupPosition) {
		// The layout follows getGroupType, which decides by city count.
		if (((BaseExpandableListAdapter) adapter).getGroupType(groupPosition) == groupViewType) {
			return true;
		}
		return false;
	}

	/**
	 * True when the previous row is a one-city row. With the list order built in
	 * refreshProvinceList, that holds only for the first multi-city group.
	 */
	private boolean isFirstProvinceGroup(int groupPosition) {
		// Row 0 is always a single city, so the row before a group row exists.
		if (!isGroupHeader(groupPosition - 1)) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_listview);
		// The receiver is registered before initViews, so a broadcast that arrives after an empty
		// first build can still fill the list.
		registerRefreshReceiver();
		initViews();
		setListeners();
	}

	/**
	 * 刷新城市省份信息
	 */
	private void registerRefreshReceiver() {
		refreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Once the list has been built it is no longer empty, so any later broadcasts are
				// ignored.
				if (adapter != null && provinces.isEmpty()) {
					refreshProvinceList();
				}
			}
		};
		registerReceiver(refreshReceiver, new IntentFilter(
				ACTION_REFRESH_PROVINCE_DATA));
	}

	public void initViews() {
		((TextView) findViewById(R.id.title1)).setText("城市选择");
		listView = (ExpandableListView) findViewById(R.id.expandableListView);
		// The offline map manager may be null at startup; the list then stays empty until the
		// refresh broadcast arrives.
		if (JalraRioApp.getInstance().getOfflineMapManager() != null) {
			refreshProvinceList();
		}
	}

	/**
	 * 省份 城市
	 */
	private void refreshProvinceList() {
		if (JalraRioApp.getInstance().getOfflineMapManager() != null) {
			List<OfflineMapProvince> cityList = JalraRioApp.getInstance().getOfflineMapManager().getOfflineMapProvinceList();
			for (OfflineMapProvince offlineMapProvince : cityList) {
				// Moves every one-city province into provinces; removing them from cityList leaves
				// only multi-city provinces, which are appended at the end.
				if (offlineMapProvince.getCityList().size() == 1) {
					provinces.add(offlineMapProvince);
				}
			}
			cityList.removeAll(provinces);

			List<OfflineMapProvince> provinceTemp = new ArrayList<OfflineMapProvince>();
			for (OfflineMapProvince item : provinces) {
				// Entries whose name contains the offline_map_national string are dropped from the
				// flat rows.
				if (item.getProvinceName().contains(getString(R.string.offline_map_national))) {
					provinceTemp.add(item);
				}
			}
			provinces.removeAll(provinceTemp);
			OfflineMapProvince mCurrentProvince = new OfflineMapProvince();
			ArrayList<OfflineMapCity> mCurrentProvinceCityList = new ArrayList<OfflineMapCity>();
			OfflineMapCity currentCity = new OfflineMapCity();
			// Uses the app's last location when it has a non-empty city; otherwise it falls back
			// to 北京市 with the code "010".
			if (JalraRioApp.location != null && !JalraRioDataUtil.isEmptyString(JalraRioApp.location.getCity())) {
				currentCity.setCity(JalraRioApp.location.getCity());
				currentCity.setCode(JalraRioApp.location.getCityCode());
			} else {
				currentCity.setCity("北京市");
				currentCity.setCode("010");
			}
			mCurrentProvinceCityList.add(currentCity);
			mCurrentProvince.setProvinceName("北京市");
			mCurrentProvince.setCityList(mCurrentProvinceCityList);
			// Inserting at index 0 makes the current city the first row, which getGroupView labels
			// and isFirstProvinceGroup relies on.
			provinces.add(0, mCurrentProvince);
			provinces.addAll(cityList);

			// The first build attaches the adapter, and any later build only notifies it.
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			} else {
				((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
			}
		}
	}

	private void setListeners() {
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView listView, View view,
					int groupPosition, long id) {
				// A one-city row selects its only city and returns true so the click is consumed;
				// groups return false and expand or collapse as usual.
				if (!provinces.isEmpty()
						&& provinces.get(groupPosition).getCityList().size() == 1) {
					BasicAmapActivity.offlineCity = provinces.get(groupPosition).getCityList().get(0);
					CityListViewActivity.this.finish();
					return true;
				}
				return false;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView listView, View view,
					int groupPosition, int childPosition, long id) {
				// Any city chosen inside an expanded province becomes the selection, and the
				// screen finishes.
				if (!provinces.isEmpty()) {
					BasicAmapActivity.offlineCity = provinces.get(groupPosition)
							.getCityList().get(childPosition);

					CityListViewActivity.this.finish();
				}
				return false;
			}
		});
	}

	/**
	 * 转换城市
	 */
	public OfflineMapCity convertToCity(OfflineMapProvince province) {
		// Copies the province's name, size, completion code, state and url into a new city; the
		// city code is not set.
		OfflineMapCity city = new OfflineMapCity();
		city.setCity(province.getProvinceName());
		city.setSize(province.getSize());
		city.setCompleteCode(province.getcompleteCode());
		city.setState(province.getState());
		city.setUrl(province.getUrl());
		return city;
	}

	@Override
	protected void onSNChanged(String mCurSN) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call made in onCreate.
		unregisterReceiver(refreshReceiver);
	}
}
