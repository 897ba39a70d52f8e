/*
 * Shows POI search results, each row with a numbered title, an address and a distance, and passes
 * a tap on a row's start area to the selection listener. The user location is read once, in the
 * constructor. When a result carries a negative distance, the straight-line distance from that
 * saved location is computed instead.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.NaviSearchResultActivity;
import com.jalrario.JalraRioApp;

import java.util.ArrayList;
import java.util.List;

public class PoiResultAdapter extends BaseAdapter {
	private LatLng itemLatLng;
	/**
	 * Snapshot of the app location when the adapter was built; null when none was known, which
	 * hides any distance that would have to be computed.
	 */
	private LatLng myLocation;
	private List<PoiItem> results = new ArrayList<PoiItem>();
	private LayoutInflater inflater;
	private NaviSearchResultActivity.PoiItemSelectListener clickListener;

	class PoiResultViewHolder {
		TextView nameView;
		TextView addressView;
		TextView distanceView;
		LinearLayout startLayout;
		TextView positionView;
	}

	public PoiResultAdapter(Context context) {
		inflater = LayoutInflater.from(context);
        if(JalraRioApp.location != null)
		    this.myLocation = new LatLng(JalraRioApp.location.getLatitude(),
                JalraRioApp.location.getLongitude());
	}

	public void setResults(List<PoiItem> results) {
		// The list may be null; getCount and getPoiItem then behave as if it were empty.
		this.results = results;
		notifyDataSetChanged();
	}

	public List<PoiItem> getResults() {
		return results;
	}

	public void setClickListener(
			NaviSearchResultActivity.PoiItemSelectListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return getPoiItem(position);
	}

	public PoiItem getPoiItem(int position) {
		return results == null ? null : results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiResultViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_navi_search_result,
					null);
			viewHolder = new PoiResultViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.tv_address);
			viewHolder.distanceView = (TextView) convertView
					.findViewById(R.id.tv_distance);
			viewHolder.startLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_start);
			viewHolder.positionView = (TextView) convertView
					.findViewById(R.id.tv_position);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PoiResultViewHolder) convertView.getTag();
		}
		final PoiItem poiItem = getPoiItem(position);
		if (poiItem != null) {
			// The label is 1-based, so the first row shows "1.".
			viewHolder.positionView.setText(position + 1+".");
			viewHolder.nameView.setText(poiItem.getTitle());
			viewHolder.addressView.setText(poiItem.getSnippet());
			int distance = poiItem.getDistance();
			// A negative distance is treated as missing, and AMapUtils then gives the
			// straight-line distance in metres from the saved location.
			if(distance < 0){
				itemLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem
	                    .getLatLonPoint().getLongitude());
				if(myLocation != null  && itemLatLng != null){
					int distance2 = (int) AMapUtils.calculateLineDistance(myLocation, itemLatLng);
					setDistanceText(viewHolder.distanceView, distance2);
				}else{
					viewHolder.distanceView.setVisibility(View.GONE);
				}
				
			}else{
				setDistanceText(viewHolder.distanceView, distance);
			}
			// A new listener is bound on each call so that a recycled row reports its current
			// item, not the one it showed before.
			if (clickListener != null) {
				viewHolder.startLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						clickListener.onPoiItemSelected(poiItem);
					}
				});
			}
		}
		return convertView;
	}

	/**
	 * Below 1000 the value is shown in metres, for example "850m". Up to 9999 it is shown in
	 * kilometres with one truncated decimal, so 2345 gives "2.3Km". From 10000 up it is whole
	 * kilometres, so 12345 gives "12Km". A negative value hides the view.
	 */
	private void setDistanceText(TextView distanceView, int distance) {
		if (distance < 0) {
			distanceView.setVisibility(View.GONE);
		} else if (distance >= 0 && distance < 1000) {
			distanceView.setText(distance + "m");
		} else if (distance >= 1000 && distance < 10000) {
			distanceView.setText(distance / 1000 + "."
					+ (distance % 1000 / 100) + "Km");
		} else {
			distanceView.setText(distance / 1000 + "Km");
		}
	}
}
