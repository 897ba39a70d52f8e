/*
 * Shows the POI search results held in LocationSourceActivity.poiItems as a list and pages in
 * further results on demand. onCreate copies the shared PoiItem list into display rows. The footer
 * button runs searchPois for the page numbered by LocationSourceActivity.searchCounter, and
 * onPoiSearched appends each new page both to the shared list and to the rows, so the two lists
 * keep the same order. Tapping a row returns its position to the caller with RESULT_OK.
 */
package com.telsano.navipoi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cnshipping.zhonghainew.R;
import com.jalrario.service.poi.bean.PoiListItem;
import com.jalrario.util.ToastUtils;

import java.util.ArrayList;

/**
 * 显示所有poi点列表
 */
public class AllPoiInfoActivity extends Activity implements
		AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener {
	/**
	 * 定义一个按钮，用与加载更多的点
	 */
	private Button moreButton;
	/**
	 * 定义一个ListView，用于显示所有的poi点
	 */
	private ListView listView;
	/**
	 * 定义一个Context
	 */
	private Context context;
	/**
	 * 定义一个spinner
	 */

	private Spinner spinner;

	/**
	 * 定义一个poi点的集合
	 */
	private ArrayList<PoiListItem> poiItems;

	private ArrayAdapter<String> spinnerAdapter;
	private String[] spinnerItems;
	private PoiSearch.Query query;
	private PoiSearch poiSearch;

	PoiOverlay overlay;
	private PoiAdapter adapter;
	private PoiResult poiResult; // poi返回的结果
	private ProgressDialog progressDialog = null;// 搜索时进度条
	/**
	 * Radius given to the footer button's search; it only takes effect when
	 * LocationSourceActivity.isCitySearch is false.
	 */
	private int searchRadius = 50000;// 搜索范围
	public static LatLonPoint center;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wsm_gasstation_poilist);
		context = this;
		
		ArrayList<PoiItem> items = LocationSourceActivity.poiItems;
		poiItems = new ArrayList<PoiListItem>();
		// Runs before the adapter exists; a null shared list just leaves the rows empty.
		addPoiItems(items);
		
		progressDialog = new ProgressDialog(this);
		initViews();
		adapter = new PoiAdapter();

		// The footer has to be added before setAdapter for the ListView to show it.
		listView.addFooterView(moreButton);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

	}

	private void addPoiItems(ArrayList<PoiItem> items){
		if(items != null){
			for (PoiItem poiItem : items) {
				PoiListItem item = new PoiListItem();
				item.title = poiItem.getTitle();
				item.address = poiItem.getSnippet();
				// Distance is turned into text here; getView appends the meter suffix.
				item.distance = poiItem.getDistance()+"";
				poiItems.add(item);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onStop() {
		super.onStop();

	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) findViewById(android.R.id.list);
		TextView keywordText = (TextView) findViewById(R.id.text);
		// Shows the keyword of the search that produced this list.
		keywordText.setText(LocationSourceActivity.searchKeyword);

		moreButton = new Button(context);
		moreButton.setBackgroundColor(Color.WHITE);
		moreButton.setTextSize(18);
		moreButton.setText(R.string.amap_add_more);
		moreButton.setTypeface(Typeface.DEFAULT_BOLD);
		moreButton.setPadding(0, 20, 0, 20);
		// Each click starts one more asynchronous page request, and its results arrive in
		// onPoiSearched.
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 实现加载更多的poi
				searchPois(LocationSourceActivity.myLocationPoint, searchRadius);
			}
		});
	}

	/**
	 * 关键字搜索
	 */
	public void searchPois(LatLonPoint p, int searchRadius) {

		// 构造PoiSearch对象，并设置监听
		query = new PoiSearch.Query(LocationSourceActivity.searchKeyword, "",
				LocationSourceActivity.currentCity);

		query.setPageSize(30);// 设置每页最多返回多少条poiitem
		// The page number is shared with KeySearchActivity, which fetches page 0 and sets the
		// counter to 1. So the first click asks for page 1, and each non-empty answer moves the
		// counter on by one.
		query.setPageNum(LocationSourceActivity.searchCounter);// 设置查询的页码
		query.setLimitDiscount(false);
		query.setLimitGroupbuy(false);

		// A fresh query is built per click, and onPoiSearched accepts only results whose query
		// equals this latest one.
		poiSearch = new PoiSearch(this, query);

		poiSearch.setOnPoiSearchListener(this);
		// 设置周边搜索的中心点以及半径
		if (!LocationSourceActivity.isCitySearch) {
			// Without this bound the search is limited only by the query's city,
			// LocationSourceActivity.currentCity.
			poiSearch.setBound(new PoiSearch.SearchBound(
					LocationSourceActivity.myLocationPoint, searchRadius, true));
		}
		poiSearch.searchPOIAsyn();// 异步搜索
		showProgress(this.getString(R.string.search_ing));

	}

	/**
	 * Reuses the dialog created in onCreate; onPoiSearched dismisses it whatever the result code.
	 */
	private void showProgress(String txt) {
		if (progressDialog != null) {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage(txt);
			progressDialog.show();
		}
	}

	private class PoiAdapter extends BaseAdapter {
		public int getCount() {
			return poiItems.size();
		}

		public Object getItem(int position) {
			return poiItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder viewHolder;
			PoiListItem listItem = poiItems.get(position);
			if (convertView == null) {
				// Rows are recycled, so a new row view and holder are made only when none is
				// passed in, and every shown field must be set below.
				view = View.inflate(getApplicationContext(), R.layout.wsm_gasstation_poi_item, null);
				viewHolder = new ViewHolder();

				viewHolder.nameView = (TextView) view
						.findViewById(R.id.poi_name);
				viewHolder.addressView = (TextView) view
						.findViewById(R.id.poi_addr);
				viewHolder.distanceView = (TextView) view
						.findViewById(R.id.poi_dist_dir);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.nameView.setText(listItem.title);

			viewHolder.addressView.setText(listItem.address);
			 viewHolder.distanceView.setText( "" + listItem.distance + getString(R.string.meter));
			// Visibility is set in both branches because a recycled row may carry the other state;
			// INVISIBLE keeps the space of the distance text.
			if (LocationSourceActivity.isCitySearch) {
				viewHolder.distanceView.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.distanceView.setVisibility(View.VISIBLE);
			}
			return view;
		}

	}

	private static class ViewHolder {
		TextView nameView;
		TextView addressView;
		TextView distanceView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// The position indexes both the rows and LocationSourceActivity.poiItems, because both
		// lists receive the same items in the same order.
		intent.putExtra("selectedPosition", position);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail pi, int rCode) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The code shows 27 as a network error and 32 as a key error; other non-zero codes get a
		// generic message.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// Drops answers whose query no longer equals the latest one built by searchPois.
				if (result.getQuery().equals(query)) { // 是否是同一条
					poiResult = result;
					// 取得搜索到的poiitems有多少页
					LocationSourceActivity.pageCount = poiResult.getPageCount();
					LocationSourceActivity.poiItems.addAll(poiResult.getPois());// 追加本页的poiitem数据
					addPoiItems(poiResult.getPois());
					adapter.notifyDataSetChanged();
					// An empty page leaves the counter unchanged, so the next click asks for the
					// same page again.
					if (poiResult.getPois().size() < 1) {
						ToastUtils.show(getApplicationContext(),
								R.string.amap_no_more_result);
					} else {
						LocationSourceActivity.searchCounter++;
					}
				}
			} else {
				ToastUtils.show(getApplicationContext(), R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtils.show(getApplicationContext(), R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.show(getApplicationContext(), R.string.error_key);
		} else {
			ToastUtils.show(getApplicationContext(), R.string.error_other);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
			// Back returns RESULT_OK without an intent, so KeySearchActivity, which forwards only
			// results that carry data, stays open.
			setResult(RESULT_OK);
			this.finish();
		}
		return false;
	}

}
