/*
 * Fills a list view with one row per entry in the NotiStyle's list, showing each entry's key and
 * remark. The entry whose value equals the style's default value gets a selection icon. The style
 * is read live, so edits to it show on the next redraw.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.NotiStyle;

/** 控制菜单 */
public class ControlMenuAdapter extends BaseAdapter {

	private Context context;
	private NotiStyle style;

	public ControlMenuAdapter(Context context, NotiStyle style) {
		this.context = context;
		this.style = style;
	}

	@Override
	public int getCount() {
		return style.list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the list entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
			convertView = View.inflate(context, R.layout.control_device_menu_item2, null);
		}
		// Both branches set the visibility because a recycled row may still carry the mark from an
		// earlier entry.
		if (style.defaultValue.equals(style.list.get(position).value))
			((ImageView) convertView.findViewById(R.id.icon_select_image)).setVisibility(View.VISIBLE);
		else
			((ImageView) convertView.findViewById(R.id.icon_select_image)).setVisibility(View.INVISIBLE);

		((TextView)convertView.findViewById(R.id.tv1)).setText(style.list.get(position).key);
		((TextView)convertView.findViewById(R.id.tv2)).setText(style.list.get(position).remark);

		return convertView;
	}
}
