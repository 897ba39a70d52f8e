/*
 * Lists search tips from the map services SDK. setItems swaps the list and redraws, and a null
 * list counts as empty. Each row shows the tip's name, with the district in the address field.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.cnshipping.zhonghainew.R;

import java.util.List;

public class TipAdapter extends BaseAdapter {
	private List<Tip> items;
	private LayoutInflater inflater;
    @Override
    public Object getItem(int position) {
        return getTip(position);
    }
	public TipAdapter(Context context){
		super();
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<Tip> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public List<Tip> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return null == items ? 0:items.size();
	}
	public Tip getTip(int position){
		// Returns null when no list has been set; getView then leaves the row unbound.
		return null == items?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TipHolder holder = null;
		// Each inflated row stores its text views in a TipHolder tag, so recycled rows skip the
		// lookups.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_navi_address_list, null);
			holder = new TipHolder();
			holder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.name = (TextView) convertView.findViewById(R.id.tv_tip_name);
			holder.address = (TextView) convertView.findViewById(R.id.tv_tip_address);
			convertView.setTag(holder);
		}else{
			holder = (TipHolder) convertView.getTag();
		}
		Tip tip = getTip(position);
		if(tip!=null){
			holder.name.setText(tip.getName());
			holder.address.setText(tip.getDistrict());
		}
		return convertView;
	}
	
	class TipHolder{
		TextView distance;
		TextView name;
		TextView address;
	}
}
