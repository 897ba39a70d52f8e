/*
 * Shows MainFormOrder entries as a list of plain name rows, reusing each row through a
 * FormOrderHolder kept in its tag; setOrders swaps the list and refreshes the view.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.MainFormOrder;

import java.util.List;

public class MainFormOrderAdapter extends BaseAdapter {
	private Context context;
	private List<MainFormOrder> orders;

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	public MainFormOrderAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setOrders(List<MainFormOrder> orders) {
		this.orders = orders;
		notifyDataSetChanged();
	}
	
	public List<MainFormOrder> getOrders() {
		return orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	public MainFormOrder getOrder(int position) {
		// Returns null when no list is set; only positions below getCount are valid.
		return orders == null ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FormOrderHolder holder = null;
		if (convertView == null) {
			// Inflated with the application context and no parent, so the root's layout_
			// attributes are not turned into layout params.
			convertView = View.inflate(context.getApplicationContext(), R.layout.item_menu_select, null);
			holder = new FormOrderHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.select_menu);
			
			convertView.setTag(holder);
		} else {
			holder = (FormOrderHolder) convertView.getTag();
		}
		
		MainFormOrder info = getOrder(position);
		// A null order leaves the reused row's text unchanged.
		if (info != null) {
			holder.nameView.setText(info.getName());
		}

		return convertView;
	}

	static class FormOrderHolder {
		TextView nameView;
		ImageView iconView;
	}
}
