/*
 * Backs a list of history destinations. setItems swaps the list and triggers a redraw, and a null
 * list counts as empty. getView shows each destination's name and, once a HistoryClickListener is
 * set, sends taps on that row's delete icon to the listener's onDelete with that row's
 * destination.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.NaviSearchActivity;
import com.telsano.navipoi.gaode.bean.HistoryDestination;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{
	private List<HistoryDestination> items;
	private LayoutInflater inflater;
	private NaviSearchActivity.HistoryClickListener listener;
    @Override
    public Object getItem(int position) {
        return getHistoryAt(position);
    }
	public HistoryAdapter(Context context){
		super();
		this.inflater = LayoutInflater.from(context);
	}

	public List<HistoryDestination> getItems() {
		return items;
	}

	/**
	 * Keeps the caller's list reference as given and notifies observers, so the bound list view
	 * calls getCount and getView again.
	 */
	public void setItems(List<HistoryDestination> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void setListener(NaviSearchActivity.HistoryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return null == items ? 0:items.size();
	}
	public HistoryDestination getHistoryAt(int position){
		// Returns null when no list has been set; getView then skips binding that row.
		return null == items?null:items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryHolder holder = null;
		// Inflates only when no recycled view is offered, and stores the two child views in a
		// holder tag so recycled rows skip findViewById.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_history_list, null);
			holder = new HistoryHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_history);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		}else{
			holder = (HistoryHolder) convertView.getTag();
		}
		// Declared final so the click callback created below captures this row's destination
		// rather than the position.
		final HistoryDestination destination = getHistoryAt(position);
		if(destination!=null){
			holder.text.setText(destination.getdName());
			if(listener!=null){
				holder.deleteIcon.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						listener.onDelete(destination);
					}
				});
			}
		}
		return convertView;
	}
	
	class HistoryHolder{
		TextView text;
		ImageView deleteIcon;
	}
}
