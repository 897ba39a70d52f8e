/*
 * Shows a three-column grid of seven icon-and-title cells built from parallel icon and
 * string-array resources, with a badge on cells whose unread count is positive. The code-only
 * constructor builds the GridView and calls initGrid itself; the XML constructor does not, so
 * after inflation initGrid must be called once the child with id grid_view exists, and before
 * setUnReadView. Tapping a cell opens one of two screens, and every cell but the seventh first
 * checks for register info.
 */
package com.jalrario.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.DeviceActivity;
import com.jalrario.MainPagerActivity;
import com.jalrario.ServiceTrackActivity;
import com.jalrario.SoftLoginActivity;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.html5.InfoIndexActivity;
import com.jalrario.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainInfoLayout extends LinearLayout implements AdapterView.OnItemClickListener {
	private Context context;
	private ArrayList<InfoItem> items;
	private GridView gridView;
	private int[] iconIds = { R.drawable.main_location_01,
			R.drawable.main_location_02, R.drawable.main_location_03,
			R.drawable.main_location_04, R.drawable.main_location_05,
			R.drawable.main_location_06, R.drawable.main_location_07 };
	/**
	 * Field initializers run after the LinearLayout constructor, so getResources works here. The
	 * array must hold at least as many entries as iconIds, because initGrid reads titles by the
	 * same index.
	 */
	private String[] titles = getResources().getStringArray(
			R.array.main_location_name);

	private InfoAdapter adapter;

	public MainInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public MainInfoLayout(Context context) {
		super(context);
		this.context = context;
		GridView grid = new GridView(context);
		grid.setId(R.id.grid_view);
		grid.setNumColumns(3);
		addView(grid, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initGrid();
	}

	public void initGrid() {
		items = new ArrayList<InfoItem>();
		for (int i = 0; i < iconIds.length; i++) {
			InfoItem o = new InfoItem();
			o.iconRes = iconIds[i];
			o.title = titles[i];
			items.add(o);
		}
		// Looked up by id rather than taken from the local grid, so the same code serves both the
		// built grid and one inflated from XML.
		gridView = (GridView) findViewById(R.id.grid_view);
		adapter = new InfoAdapter(context, R.layout.gridview_item_info, items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * Entry i sets the count of cell i. An array longer than the item list throws, and a shorter
	 * one leaves the later cells unchanged.
	 */
	public void setUnReadView(int[] unReadCount) {
		for (int i = 0; i < unReadCount.length; i++) {
			items.get(i).unreadCount = unReadCount[i];
		}
		adapter.notifyDataSetChanged();
	}

	private class InfoAdapter extends BaseViewAdapter<InfoItem> {

		public InfoAdapter(Context context, int resource,
				List<InfoItem> objects) {
			super(context, resource, objects);
		}

		@Override
		public Object createHolder(View v, InfoItem item) {
			InfoHolder h = new InfoHolder();
			h.iconView = (ImageView) v.findViewById(R.id.item_image);
			h.titleView = (TextView) v.findViewById(R.id.item_text);
			h.unreadView = (TextView) v.findViewById(R.id.unread_count);
			return h;
		}

		@Override
		public void bindView(InfoItem item, int position, View convertView) {
			InfoHolder h = (InfoHolder) getOrCreateHolder(convertView, item);
			h.iconView.setImageResource(item.iconRes);
			h.titleView.setText(item.title);
			// Only the sign matters: any positive count shows the fixed text New, while zero or a
			// negative count hides the badge and frees its space.
			if (item.unreadCount > 0) {
				h.unreadView.setVisibility(View.VISIBLE);
				h.unreadView.setText("New");
			} else {
				h.unreadView.setVisibility(View.GONE);
			}
		}
	}

	private static class InfoHolder {
		ImageView iconView;
		TextView titleView;
		TextView unreadView;
	}

	private static class InfoItem {
		int iconRes;
		String title;
		int unreadCount;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		SoftRegisterInfo re = SessionManager.getInstance(context)
				.getRegisterInfo();
		// Position 6 opens the tracking screen with no registration check; every other cell needs
		// register info.
		if(position != 6){
			if (SessionManager.getInstance(context).getRegisterInfo() == null) {
				// With no register info, a confirm dialog is shown and the method returns without
				// opening anything; the negative button does nothing.
				AppUtils.showConfirmDialog(context, context.getString(R.string.title_tips), context.getString(R.string.maintain_no_login), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								Intent login;
								// re is the snapshot taken when the cell was tapped. If it is
								// non-null, DeviceActivity opens; otherwise the login screen opens
								// with action_type 1. Both start for result with request code
								// 8001, so the context must be a MainPagerActivity or the cast
								// throws.
								if(re != null){
									login = new Intent(context, DeviceActivity.class);
								}else{
									login = new Intent(context, SoftLoginActivity.class);
									login.putExtra("action_type", 1);
								}
								((MainPagerActivity)context).startActivityForResult(
										login,
										8001);
							}
						}, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
				
							}
						});
				return;
			}
			// The tapped position goes out unchanged as the type extra, with source fixed at 0, so
			// reordering iconIds changes the type each cell sends.
			context.startActivity(new Intent(context, InfoIndexActivity.class).putExtra("source", 0).putExtra("type", position));
		}else{
			context.startActivity(new Intent(context, ServiceTrackActivity.class));
		}
	}
}
