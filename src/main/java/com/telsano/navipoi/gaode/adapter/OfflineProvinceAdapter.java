/*
 * Feeds an expandable list of offline map regions. Groups 0 to 6 are single rows that show the
 * first city of their entry, and groups from 7 on are expandable provinces. A province group lists
 * a whole-province row first, built by toCity, followed by each of its cities. Group types keep
 * recycled views of the two layouts apart, and every map row is an OfflineMapItemView bound to the
 * shared OfflineMapManager.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.bean.OfflineMapItemView;

import java.util.List;

public class OfflineProvinceAdapter extends BaseExpandableListAdapter {

	private List<OfflineMapProvince> provinces;
	private List<String> titles;
	private OfflineMapManager manager;
	private Context context;

	private final static int TYPE_NORMAL = 0;
	private final static int TYPE_PROVINCE = 1;
	private final static int TYPE_OTHER = 2;

	class OfflineProvinceViewHolder {
		OfflineMapItemView itemView;
		TextView provinceNameView;
		TextView titleView;
		ImageView arrowView;
	}

	public OfflineProvinceAdapter(List<OfflineMapProvince> provinces,
                                  List<String> titles, OfflineMapManager manager, Context context) {
		super();
		this.provinces = provinces;
		this.titles = titles;
		this.manager = manager;
		this.context = context;
	}

	@Override
	public int getGroupCount() {
		return provinces.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return provinces.get(groupPosition).getProvinceName();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A province group has one extra child for the whole-province row, so 10 cities give 11
		// children; other groups report their city count minus one, so a single-city entry has no
		// children.
		return isProvinceGroup(groupPosition) ? provinces.get(groupPosition)
				.getCityList().size() + 1 : provinces.get(groupPosition)
				.getCityList().size() - 1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are plain positions; getChildView reads the cities straight from provinces.
		return childPosition;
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
    public int getGroupType(int groupPosition) {
        // The two types let the list reuse province headers only for province groups and map rows
        // only for other groups, which the holder casts in getGroupView depend on.
        return isProvinceGroup(groupPosition) ? TYPE_PROVINCE: TYPE_NORMAL;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		OfflineProvinceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new OfflineProvinceViewHolder();
			if (isProvinceGroup(groupPosition)) {
				convertView = View.inflate(context,
						R.layout.offlinemap_group, null);
				viewHolder.provinceNameView = (TextView) convertView
						.findViewById(R.id.group_text);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.city_title);
				viewHolder.arrowView = (ImageView) convertView
						.findViewById(R.id.group_image);
			} else {
				OfflineMapItemView itemView = new OfflineMapItemView(context,
						manager);
				convertView = itemView.getItemView();
				viewHolder.itemView = itemView;
			}

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OfflineProvinceViewHolder) convertView.getTag();
		}

		if (isProvinceGroup(groupPosition)) {
			String province = provinces.get(groupPosition).getProvinceName();
			viewHolder.provinceNameView.setText(province);

			// Only group 7, the first province group, shows the section title above its name.
			if (isMunicipality(groupPosition)) {
				viewHolder.titleView.setText(R.string.offline_map_provice);
				viewHolder.titleView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.titleView.setVisibility(View.GONE);
			}

			if (isExpanded) {
				viewHolder.arrowView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.offlinearrow_up));
			} else {
				viewHolder.arrowView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.offlinearrow_down));
			}
		} else {
			// Single rows always show city data, never the whole-province form.
			viewHolder.itemView.setProvinceMode(false);

			OfflineMapCity city = provinces.get(groupPosition).getCityList()
					.get(0);

			// Groups 0 and 1 carry section titles above the row; other groups hide the title
			// because a recycled row may still be showing one.
			if (groupPosition == 0) {
				viewHolder.itemView.getCityTitleView().setText(
						R.string.offline_map_all);
				viewHolder.itemView.getCityTitleView().setVisibility(
						View.VISIBLE);
			} else if (groupPosition == 1) {
				viewHolder.itemView.getCityTitleView().setText(
						R.string.offline_map_municipality);
				viewHolder.itemView.getCityTitleView().setVisibility(
						View.VISIBLE);
			} else {
				viewHolder.itemView.getCityTitleView().setVisibility(View.GONE);
			}

			viewHolder.itemView.setCity(city);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		OfflineProvinceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new OfflineProvinceViewHolder();

			OfflineMapItemView itemView = new OfflineMapItemView(context,
					manager);
			convertView = itemView.getItemView();

			viewHolder.itemView = itemView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OfflineProvinceViewHolder) convertView.getTag();
		}

		// Province mode is cleared first so that a recycled row that showed a province does not
		// keep that mode for a city.
		viewHolder.itemView.setProvinceMode(false);

		OfflineMapCity city = null; // 省
		// Child 0 of a province group is the province itself, and child n is city n-1; for example
		// child 3 shows the third city.
		if (isAllItem(groupPosition, childPosition)) {
			city = toCity(provinces.get(groupPosition));
			viewHolder.itemView.setProvinceMode(true);
		} else {
			city = provinces.get(groupPosition).getCityList()
					.get(childPosition - 1); // 城市
		}
		viewHolder.itemView.setCity(city);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private boolean isProvinceGroup(int groupPosition) {
		// Indices 0 to 6 are single rows, and 7 and above are provinces.
		return groupPosition > 6 ? true : false;
	}

	private boolean isMunicipality(int groupPosition) {
		return groupPosition == 7 ? true : false;
	}

	private boolean isAllItem(int groupPosition, int childPosition) {
		return isProvinceGroup(groupPosition) && childPosition == 0 ? true
				: false;
	}

	/**
	 * Copies name, size, completion code, state and url into a new OfflineMapCity so that a
	 * province can be shown by the same item view as a city; other city fields keep their
	 * defaults.
	 */
	public OfflineMapCity toCity(OfflineMapProvince province) {
		OfflineMapCity city = new OfflineMapCity();
		city.setCity(province.getProvinceName());
		city.setSize(province.getSize());
		city.setCompleteCode(province.getcompleteCode());
		city.setState(province.getState());
		city.setUrl(province.getUrl());
		return city;
	}

	/**
	 * Only adopts a manager when none was set, then redraws; the province list itself is not
	 * reloaded.
	 */
	public void refresh(OfflineMapManager manager) {
		if (this.manager == null) {
			this.manager = manager;
		}
		notifyDataSetChanged();
	}
}
