/*
 * Lists the offline map cities that the manager reports as downloaded, one OfflineMapItemView per
 * row. The list is copied from the manager when the adapter is built and again on each refresh,
 * and each new row view is marked as downloaded before a city is bound to it.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.telsano.navipoi.gaode.bean.OfflineMapItemView;

import java.util.ArrayList;
import java.util.List;

public class OfflineCityAdapter extends BaseAdapter {

	private Context context;
	private List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
	private OfflineMapManager manager;
	private OfflineMapItemView itemView;

	class OfflineCityViewHolder {
		OfflineMapItemView itemView;
	}

	public OfflineCityAdapter(Context context, OfflineMapManager manager) {
		this.context = context;
		this.manager = manager;
		reloadCities();
	}

	/**
	 * The manager's list is copied rather than kept, so the contents change only on reload; with
	 * no manager, the previous contents stay.
	 */
	private void reloadCities() {
		if (this.manager != null) {
			cities.clear();
			cities.addAll(this.manager.getDownloadOfflineMapCityList());
		}
	}

	public void refresh(OfflineMapManager manager) {
		// A manager is adopted only when none was set; a later one is ignored.
		if (this.manager == null) {
			this.manager = manager;
		}
		reloadCities();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public OfflineMapCity getCity(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfflineCityViewHolder holder = null;
		if (convertView == null) {
			holder = new OfflineCityViewHolder();
			// This field holds only the most recently created row view; each holder keeps its own
			// view.
			itemView = new OfflineMapItemView(context, manager);
			convertView = itemView.getItemView();
			(holder).itemView = itemView;
			(holder).itemView.setDownloaded(true);
			convertView.setTag(holder);
		} else {
			holder = (OfflineCityViewHolder) convertView.getTag();
		}

		final OfflineMapCity city = getCity(position);
		holder.itemView.setCity(city);
		return convertView;
	}

}
