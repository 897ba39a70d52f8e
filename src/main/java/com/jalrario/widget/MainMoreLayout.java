/*
 * Presents a three-column grid of entries built from six parallel icon and title resources, and
 * drops the last entry when SessionManager has no register info. The code-only constructor builds
 * the grid and calls initGrid itself; with the XML constructor, initGrid must be called after
 * inflation. Each tap opens a screen or a share chooser chosen by position, and refresh rebuilds
 * the list to follow a change in registration state.
 */
package com.jalrario.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.AboutActivity;
import com.jalrario.FeedBackActivity;
import com.jalrario.GuideActivity;
import com.jalrario.LogActivity;
import com.jalrario.OBDSettingActivity;
import com.jalrario.data2.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class MainMoreLayout extends LinearLayout implements AdapterView.OnItemClickListener {
	private Context context;
	private ArrayList<MoreItem> items;
	private GridView gridView;
	private int[] iconIds = { R.drawable.main_more_0, R.drawable.main_more_1,
			R.drawable.main_more_2, R.drawable.main_more_3,
			R.drawable.main_more_4, R.drawable.main_more_5 };
	/**
	 * Read after the LinearLayout constructor has run, so getResources works here. It needs at
	 * least six entries, matching iconIds by index.
	 */
	private String[] titles = getResources()
			.getStringArray(R.array.main_more_name);

	private MoreAdapter adapter;

	public MainMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public MainMoreLayout(Context context) {
		super(context);
		this.context = context;
		GridView grid = new GridView(context);
		grid.setId(R.id.grid_view);
		grid.setNumColumns(3);
		addView(grid, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initGrid();
	}

	public void initGrid() {
		items = new ArrayList<MoreItem>();
		for (int i = 0; i < iconIds.length; i++) {
			MoreItem o = new MoreItem();
			o.iconRes = iconIds[i];
			o.title = titles[i];
			items.add(o);
		}
		// Without register info the last entry is removed, so only positions 0 to 4 can be tapped
		// then.
		if (SessionManager.getInstance(context).getRegisterInfo() == null) {
			items.remove(items.size() - 1);
		}
		gridView = (GridView) findViewById(R.id.grid_view);
		adapter = new MoreAdapter(context, R.layout.gridview_item, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	private class MoreAdapter extends BaseViewAdapter<MoreItem> {

		public MoreAdapter(Context context, int resource,
				List<MoreItem> objects) {
			super(context, resource, objects);
		}

		@Override
		public Object createHolder(View v, MoreItem item) {
			MoreHolder h = new MoreHolder();
			h.iconView = (ImageView) v.findViewById(R.id.item_image);
			h.titleView = (TextView) v.findViewById(R.id.item_text);
			return h;
		}

		@Override
		public void bindView(MoreItem item, int position, View convertView) {
			MoreHolder h = (MoreHolder) getOrCreateHolder(convertView, item);
			h.iconView.setImageResource(item.iconRes);
			h.titleView.setText(item.title);
		}
	}

	private static class MoreHolder {
		ImageView iconView;
		TextView titleView;
	}

	private static class MoreItem {
		int iconRes;
		String title;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int recPos, long arg3) {

		// Cases follow iconIds order: 0 OBD settings, 1 guide with type 2, 2 feedback, 3 share, 4
		// log, 5 about; any other position does nothing.
		switch (recPos) {
		case 5:
			Intent i = new Intent(context, AboutActivity.class);
			context.startActivity(i);
			break;
		case 4:
			Intent l = new Intent(context, LogActivity.class);
			context.startActivity(l);
			break;
		case 3:
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent
					.putExtra(
							android.content.Intent.EXTRA_SUBJECT,
							context.getResources().getString(
									R.string.main_share_title));
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, context
					.getResources().getString(R.string.about_recommend_body));
			// Wrapping the intent in a chooser shows the app picker each time instead of using a
			// remembered default.
			shareIntent = Intent.createChooser(shareIntent,
					context.getString(R.string.title_name1));
			context.startActivity(shareIntent);
			break;
		case 2:
			Intent f = new Intent(context, FeedBackActivity.class);
			context.startActivity(f);
			break;
		case 1:
			Intent g = new Intent(context, GuideActivity.class);
			g.putExtra("type", 2);
			context.startActivity(g);
			break;
		case 0:
			Intent s = new Intent(context, OBDSettingActivity.class);
			context.startActivity(s);
			break;
		}
	}

	/**
	 * Needs initGrid to have run first, because both branches end by notifying the adapter.
	 */
	public void refresh() {
		if (items == null) {
			items = new ArrayList<MoreItem>();
		} else {
			items.clear();
			adapter.notifyDataSetChanged();
		}
		for (int i = 0; i < iconIds.length; i++) {
			MoreItem o = new MoreItem();
			o.iconRes = iconIds[i];
			o.title = titles[i];
			items.add(o);
		}
		// This check is repeated on every refresh, so registering or losing register info adds or
		// removes the last entry.
		if (SessionManager.getInstance(context).getRegisterInfo() == null) {
			items.remove(items.size() - 1);
		}
		adapter.notifyDataSetChanged();
	}
}
