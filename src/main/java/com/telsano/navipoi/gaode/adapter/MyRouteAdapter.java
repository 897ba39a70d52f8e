/*
 * Drives a route-planning list whose first row is an editable waypoint editor and whose later rows
 * show saved route history. Element 0 of the routes list must be the List of SavePosition that the
 * editor works on. Every later element is drawn as a history row when it is a RouteHistory. One
 * RoutePositionAdapter is built from element 0 on the first header bind, and the drag, reset, add
 * and go handlers all share it. Pressing go checks the waypoints, asks the hosting
 * BasicAmapActivity to calculate a drive route, stores a RouteHistory keyed by a digest of the
 * place names, and trims the list back to the header row.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.BasicAmapActivity;
import com.telsano.navipoi.gaode.NaviPreferencesActivity;
import com.telsano.navipoi.gaode.NaviSettingSearchActivity;
import com.telsano.navipoi.gaode.ReportTypeActivity;
import com.telsano.navipoi.gaode.bean.RouteHistory;
import com.telsano.navipoi.gaode.bean.SavePosition;
import com.telsano.navipoi.gaode.history.RouteHistoryStore;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.dragListview.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的路线
 */
public class MyRouteAdapter extends BaseAdapter {

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_OTHER = 2;

	/**
	 * Element 0 is the waypoint list used by the header, and elements from 1 on are history
	 * entries; the click handlers read, clear and trim this same list.
	 */
	private List<Object> routes;
	private Context context;

	public MyRouteAdapter(Context context, List<Object> routes) {
		super();
		this.context = context;
		this.routes = routes;
		// A null list becomes an empty one so getCount and clear have a list to work on; before
		// anything is drawn, element 0 must still be the waypoint list.
		if (this.routes == null) {
			this.routes = new ArrayList<Object>();
		}
	}

	@Override
	public int getCount() {
		return routes == null ? 0 : routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyRouteViewHolder viewHolder = null;
		// A view is inflated only when none is offered for reuse; getItemViewType gives position 0
		// its own type, so a recycled view for position 0 is always a header and never an item
		// row.
		if (convertView == null) {
			if (position == 0) {
				convertView = View.inflate(context,
						R.layout.view_navi_myroute_header, null);
				viewHolder = new MyRouteViewHolder();

				// 按钮部分
				viewHolder.goButton = (Button) convertView
						.findViewById(R.id.btn_go);
				viewHolder.resetButton = (Button) convertView
						.findViewById(R.id.btn_reset);

				// 列表部分
				viewHolder.headerList = (DragSortListView) convertView
						.findViewById(R.id.lv_header);

				// 显示布局
				viewHolder.showLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_show);

				// 添加按钮布局
				viewHolder.addLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_add);

				convertView.setTag(viewHolder);

				// Listeners are attached only when the header is first inflated; a recycled header
				// keeps the ones already set.
				setupHeaderListeners(viewHolder);
			} else {
				convertView = View.inflate(context,
						R.layout.item_navi_mainpage_route, null);
				viewHolder = new MyRouteViewHolder();
				viewHolder.routeView = (TextView) convertView
						.findViewById(R.id.tv_route);
				viewHolder.timeView = (TextView) convertView
						.findViewById(R.id.tv_time);
				convertView.setTag(viewHolder);
			}
		} else {
			viewHolder = (MyRouteViewHolder) convertView.getTag();
		}

		// The header is rebound on every call so that the list contents and the header height
		// follow edits made by add, reset or drag.
		if (position == 0) {
			bindHeader(viewHolder, convertView);

			return convertView;
		}

		bindHistoryRow(viewHolder, position);
		return convertView;
	}

	/**
	 * Builds "start - mid1 - mid2 - mid3 - end" and skips empty midpoints; for example start A,
	 * empty mid1, mid2 B and end C give "A - B - C".
	 */
	private void bindHistoryRow(MyRouteViewHolder viewHolder, int position) {
		Object route = routes.get(position);
		if (route instanceof RouteHistory) {
			RouteHistory history = (RouteHistory) route;
			String r = history.getStartPosition();
			if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionOne()))
				r += " - " + history.getMidWayPositionOne();
			if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionTwo()))
				r += " - " + history.getMidWayPositionTwo();
			if (!JalraRioDataUtil.isEmptyString(history
					.getMidWayPositionThree()))
				r += " - " + history.getMidWayPositionThree();
			r += " - " + history.getEndPosition();
			viewHolder.routeView.setText(r);
			viewHolder.timeView.setText(JalraRioDataUtil.formatDateMinute(history.getTime()));
		}
	}

	/**
	 * Only position 0 is a header, which matches the count of 2 returned below.
	 */
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	static class MyRouteViewHolder {
		TextView routeView;
		TextView timeView;

		DragSortListView headerList;
		Button resetButton;
		Button goButton;
		LinearLayout showLayout;
		LinearLayout addLayout;
	}

	/**
	 * Created lazily by bindHeader from element 0 of routes; it holds the live waypoint order that
	 * the drop, scroll, add and go handlers read.
	 */
	private RoutePositionAdapter routeListAdapter;

	/**
	 * Only swaps the reference; no redraw is triggered here.
	 */
	public void setRoutes(List<Object> routes) {
		this.routes = routes;
	}

	private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// Remove then insert moves one entry; for example, moving from 0 to 2 on [A, B, C]
			// removes A to get [B, C], then inserts it to give [B, C, A].
			if (from != to) {
				SavePosition item = routeListAdapter.getPosition(from);
				routeListAdapter.removeAt(from);
				routeListAdapter.insertAt(item, to);
			}
		}
	};

	private DragSortListView.DragScrollProfile dragScrollProfile = new DragSortListView.DragScrollProfile() {
		@Override
		public float getSpeed(float w, long t) {
			// When w exceeds 0.8 the speed is the waypoint count divided by 0.001, so 4 waypoints
			// give 4000; otherwise it is linear, with 0.5 giving 5.
			if (w > 0.8f) {
				return ((float) routeListAdapter.getCount()) / 0.001f;
			} else {
				return 10.0f * w;
			}
		}
	};

	private void setupHeaderListeners(MyRouteViewHolder viewHolder) {
		viewHolder.headerList.setDropListener(dropListener);
		viewHolder.headerList.setDragScrollProfile(dragScrollProfile);

		// Reset empties the shared waypoint list and leaves two blank entries, a start and an end;
		// the notify rebinds the header, which refreshes routeListAdapter and its height.
		viewHolder.resetButton.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View v) {
				((List<Object>) routes.get(0)).clear();
				((List<Object>) routes.get(0)).add(new SavePosition());
				((List<Object>) routes.get(0)).add(new SavePosition());

				notifyDataSetChanged();
			}
		});

		viewHolder.goButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The network is checked before any validation or routing, and with no network
				// only a dialog is shown.
				if (!LocationHelper.isNetworkAvailable(context)) {
					AppUtils.showNoNetworkDialog(context);
					return;
				}

				// The first entry is the start and the last is the destination; both need a name
				// before routing goes ahead.
				List<SavePosition> positions = routeListAdapter.getPositions();
				String startPosition = positions.get(0).getpName();
				String endPosition = positions.get(positions.size() - 1)
						.getpName();
				if (JalraRioDataUtil.isEmptyString(startPosition)
						|| JalraRioDataUtil.isEmptyString(endPosition)) {
					ToastUtils.showToast(context, R.string.offline_map_full);

					return;
				}

				// Compares every pair of named entries and stops with a toast on any repeat; for
				// example [A, B, A] stops at i=0, j=2. Blank entries are skipped in this check.
				for (int i = 0; i < positions.size(); i++) {
					for (int j = i + 1; j < positions.size(); j++) {
						if (!JalraRioDataUtil.isEmptyString(positions.get(i)
								.getpName())
								&& !JalraRioDataUtil.isEmptyString(positions
										.get(j).getpName())
								&& positions
										.get(i)
										.getpName()
										.equals(positions.get(j).getpName())) {
							ToastUtils.showToast(context,
									R.string.offline_map_too_near);
							return;
						}
					}
				}

				((BasicAmapActivity) context).showPlanningDialog();

				RouteHistory history = new RouteHistory();

				// The start and the destination each go into a one-element NaviLatLng list and
				// into the matching fields of the history record.
				SavePosition savePosition = positions.get(0);
				List<NaviLatLng> start = new ArrayList<NaviLatLng>();
				NaviLatLng latlng = new NaviLatLng();
				latlng.setLatitude(savePosition.getpLatitude());
				latlng.setLongitude(savePosition.getpLongitude());

				start.add(latlng);

				history.setStartPosition(savePosition.getpName());
				history.setpLatitudeS(savePosition.getpLatitude());
				history.setpLongitudeS(savePosition.getpLongitude());
				history.setpDistrictS(savePosition.getpDistrict());

				savePosition = positions.get(positions.size() - 1);
				List<NaviLatLng> end = new ArrayList<NaviLatLng>();
				latlng = new NaviLatLng();
				latlng.setLatitude(savePosition.getpLatitude());
				latlng.setLongitude(savePosition.getpLongitude());
				end.add(latlng);

				history.setEndPosition(savePosition.getpName());
				history.setpLatitudeE(savePosition.getpLatitude());
				history.setpLongitudeE(savePosition.getpLongitude());
				history.setpDistrictE(savePosition.getpDistrict());

				List<NaviLatLng> wayNames = new ArrayList<NaviLatLng>();

				// Only the inner entries are waypoints, and blank ones are left out of the route.
				// The history slot comes from the index k, so with [S, blank, W, E] the waypoint W
				// fills slot two and slot one stays empty.
				for (int k = 1; k < positions.size() - 1; k++) {
					if (!JalraRioDataUtil.isEmptyString(positions.get(k)
							.getpName())) {
						latlng = new NaviLatLng();
						latlng.setLatitude(positions.get(k).getpLatitude());
						latlng.setLongitude(positions.get(k).getpLongitude());
						wayNames.add(latlng);
						if (k == 1) {
							history.setMidWayPositionOne(positions.get(k)
									.getpName());
							history.setpLatitudeOne(positions.get(k)
									.getpLatitude());
							history.setpLongitudeOne(positions.get(k)
									.getpLongitude());
							history.setpDistrictOne(positions.get(k)
									.getpDistrict());

						} else if (k == 2) {
							history.setMidWayPositionTwo(positions.get(k)
									.getpName());
							history.setpLatitudeTwo(positions.get(k)
									.getpLatitude());
							history.setpLongitudeTwo(positions.get(k)
									.getpLongitude());
							history.setpDistrictTwo(positions.get(k)
									.getpDistrict());
						} else if (k == 3) {
							history.setMidWayPositionThree(positions.get(k)
									.getpName());
							history.setpLatitudeThree(positions.get(k)
									.getpLatitude());
							history.setpLongitudeThree(positions.get(k)
									.getpLongitude());
							history.setpDistrictThree(positions.get(k)
									.getpDistrict());
						}
					}
				}
				((BasicAmapActivity) context).naviEngine
						.setDetectedMode(ReportTypeActivity
								.getDetectedMode(context));
				((BasicAmapActivity) context).naviEngine.calculateDriveRoute(
						start, end, wayNames,
						NaviPreferencesActivity.getDrivingMode(context));


				// 保存历史
				saveRoute(history);
			}
		});

		// Inserts a blank entry just before the destination, so [S, E] becomes [S, blank, E]; the
		// notify rebinds the header, which hides this button once five entries exist.
		viewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (routeListAdapter != null) {
					int size = routeListAdapter.getPositions().size();
					routeListAdapter.insertAt(new SavePosition(), size - 1);
					notifyDataSetChanged();
				}
			}
		});

		viewHolder.headerList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Opens the search screen with the tapped index as POSITION and comeFrom
						// 3, for a result with request code 0; context must be a BasicAmapActivity
						// for the cast to work.
						Intent intent = new Intent(context,
								NaviSettingSearchActivity.class);
						intent.putExtra("POSITION", position);
						intent.putExtra("comeFrom", 3);
						((BasicAmapActivity) context).startActivityForResult(
								intent, 0);
					}
				});
	}

	/**
	 * Joins the non-empty names with no separator and digests the result into the md5 field, so
	 * the same names in the same order give the same key; for example A, B and C digest the string
	 * "ABC".
	 */
	protected void saveRoute(RouteHistory history) {
		String w = "";
		if (!JalraRioDataUtil.isEmptyString(history.getStartPosition())) {
			w += history.getStartPosition();
		}
		if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionOne())) {
			w += history.getMidWayPositionOne();
		}
		if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionTwo())) {
			w += history.getMidWayPositionTwo();
		}
		if (!JalraRioDataUtil.isEmptyString(history.getMidWayPositionThree())) {
			w += history.getMidWayPositionThree();
		}
		if (!JalraRioDataUtil.isEmptyString(history.getEndPosition())) {
			w += history.getEndPosition();
		}
		String md5 = DigestUtils.computeDigest(w);
		history.setMd5(md5);
		// The record is stamped with the current time in milliseconds before it is stored.
		history.setTime(System.currentTimeMillis());
		new RouteHistoryStore().save(history);

		// 重置数据
		Object header = routes.get(0);
		// Keeps only the header element so that old history rows are dropped; the activity is then
		// asked to refresh its history list, and the adapter redraws.
		routes.clear();
		routes.add(header);

		((BasicAmapActivity) context).refreshHistoryList();
		notifyDataSetChanged();
	}

	/**
	 * Pixel heights measured on the first header bind and then reused; a value of zero or less
	 * means not yet measured.
	 */
	private int itemHeight;
	private int showLayoutHeight;
	private int addButtonHeight;

	@SuppressWarnings("unchecked")
	private void bindHeader(final MyRouteViewHolder viewHolder, View view) {
		if (routeListAdapter == null) {
			// The adapter wraps the list at element 0 directly, so edits made through it and by
			// the reset handler change the same list.
			List<SavePosition> positions = (List<SavePosition>) routes.get(0);
			routeListAdapter = new RoutePositionAdapter(context,
					positions, this);
			viewHolder.headerList.setAdapter(routeListAdapter);
		} else {
			routeListAdapter.notifyDataSetChanged();
		}

		if (routeListAdapter != null) {
			// Five entries is the cap, and the add row is hidden at exactly five.
			if (routeListAdapter.getPositions().size() == 5) {
				viewHolder.addLayout.setVisibility(View.GONE);
			} else {
				viewHolder.addLayout.setVisibility(View.VISIBLE);
			}
		}

		adjustHeaderHeight(viewHolder, view);
	}

	// Sizes the header row to fit the waypoint list and places the add button between the last two rows.
	private void adjustHeaderHeight(final MyRouteViewHolder viewHolder, View view) {
		ListAdapter adapter = viewHolder.headerList.getAdapter();
		if (adapter != null) {
			// Measuring the first entry with unspecified specs (0, 0) gives the height used for
			// every entry.
			if (itemHeight <= 0) {
				View itemView = adapter.getView(0, null, viewHolder.headerList);
				itemView.measure(0, 0);
				itemHeight = itemView.getMeasuredHeight();
			}

			int listHeight = itemHeight * adapter.getCount();

			if (showLayoutHeight <= 0) {
				viewHolder.showLayout.measure(0, 0);
				showLayoutHeight = viewHolder.showLayout.getMeasuredHeight();
			}

			if (addButtonHeight <= 0) {
				viewHolder.addLayout.measure(0, 0);
				addButtonHeight = viewHolder.addLayout.getMeasuredHeight();
			}

			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, 0);

			// A negative divider height counts as 0; dividers are counted once per gap between
			// entries.
			int dividerHeight = (viewHolder.headerList.getDividerHeight() >= 0 ? viewHolder.headerList
					.getDividerHeight() : 0) * (adapter.getCount() - 1);
			// For example, an entry height of 100 with 4 entries and a divider of 2 gives 400 + 6
			// + showLayoutHeight.
			layoutParams.height = listHeight + dividerHeight + showLayoutHeight;

			view.setLayoutParams(layoutParams);

			if (viewHolder.addLayout.getVisibility() == View.VISIBLE) {
				// Centres the add row on the top edge of the last entry; for example 6 + 3 * 100 -
				// 40 / 2 gives 286, which puts the centre of a 40-pixel row at 306.
				int top = dividerHeight
						+ (viewHolder.headerList.getCount() - 1) * itemHeight
						- (addButtonHeight / 2);
				final RelativeLayout.LayoutParams addLayoutParams = (RelativeLayout.LayoutParams) viewHolder.addLayout
						.getLayoutParams();
				addLayoutParams.topMargin = top;
				viewHolder.addLayout.setLayoutParams(addLayoutParams);
			}
		}
	}

}
