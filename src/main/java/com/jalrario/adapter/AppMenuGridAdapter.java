/*
 * Backs a grid of square main-menu tiles built from AppParentConfig entries. It also acts as the
 * IndexChangeListener of a grid whose tiles can be dragged, so reorder, pick-up and removal events
 * edit the same configs list the grid draws. Each tile shows the config's name, a drawable picked
 * by its number, and a red unread badge. While a tile is picked up, the tile at that position is
 * drawn invisible, so its cell stays empty until the selection changes.
 */
package com.jalrario.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.appconfig.AppParentConfig;
import com.jalrario.widget.IndexChangeListener;

import java.util.Collections;
import java.util.List;

public class AppMenuGridAdapter extends BaseAdapter implements IndexChangeListener{
	private Context context;
	private LayoutInflater inflater;
	private List<AppParentConfig> configs;
	private int itemSize;
	/**
	 * Position of the tile currently picked up. -1 matches no position, so no tile is hidden.
	 */
	private int selectedPosition = -1;

	@Override
	public Object getItem(int position) {
		return getConfig(position);
	}

	public AppMenuGridAdapter(Context context, int itemSize) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.itemSize = itemSize;
	}
	
	/**
	 * Keeps the caller's list itself, so later moves and removals change that list.
	 */
	public void setConfigs(List<AppParentConfig> configs) {
		this.configs = configs;
		notifyDataSetChanged();
	}
	
	public List<AppParentConfig> getConfigs() {
		return configs;
	}

	@Override
	public int getCount() {
		return configs == null ? 0 : configs.size();
	}

	public AppParentConfig getConfig(int position) {
		// Returns null when no list is set; a position outside the list throws.
		return configs == null ? null : configs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("ViewHolder")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so tiles are never
		// recycled.
		View view = inflater.inflate(R.layout.item_gride_view_tip, null);
		android.widget.AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
		view.setLayoutParams(layoutParams);
		
		TextView title = (TextView) view.findViewById(R.id.ItemText);
		ImageView image = (ImageView) view.findViewById(R.id.ItemImage);
		//主菜单红点
        TextView tvNoRead = (TextView) view.findViewById(R.id.unReadIcon);
		
		// The cast expects the icon's parent to be a LinearLayout. The icon is half the tile's
		// side: itemSize 200 gives a 100 x 100 icon.
		LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) image.getLayoutParams();
		lparams.width = itemSize/2;
		lparams.height = itemSize/2;
		image.setLayoutParams(lparams);
		
		AppParentConfig config = getConfig(position);
		if (config != null) {
			title.setText(config.getName());
			// The drawable is looked up by name in the app package. An unknown name gives
			// id 0, which clears the background.
			int id=context.getResources().getIdentifier("icon_main_menu_"+config.getNum(), "drawable", context.getPackageName());
			image.setBackgroundResource(id);
			//更新红点
			updateBadge(config, tvNoRead);
		}
		
		// INVISIBLE rather than GONE, so the hidden tile still takes its grid cell.
		if (position == selectedPosition) {
			view.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	@Override
	public void onRangeChanged(int fromPosition, int toPosition) {
		// Moves one item by swapping neighbours, which shifts the items in between one step.
		// Example: [A,B,C,D] from 1 to 3 swaps 1/2 then 2/3, giving [A,C,D,B]. Observers are not
		// notified here.
		AppParentConfig moved = getConfig(fromPosition);
		if ( fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(configs, i, i+1);
			}
		} else if (fromPosition > toPosition) {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(configs, i, i - 1);
			}
		}
		configs.set(toPosition, moved);
	}

	@Override
	public void onSelected(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public void onRemoved(int position) {
		configs.remove(position);
		notifyDataSetChanged();
	}
	
	/**
	 * 根据未读数量，更新红点数据
	 */
	private void updateBadge(AppParentConfig mainMsgData, TextView holder) {
	    // A count of zero or less hides the badge with GONE. The number is compared as a string
	    // with equals called on the constant, so a null number shows "N" instead of failing.
	    if (mainMsgData.getNotReadCount() > 0 ) {
	        holder.setVisibility(View.VISIBLE);
	        //22和23显示未读数量，其余显示"N"
	        if (String.valueOf(22).equals(mainMsgData.getNum())
	                || String.valueOf(23).equals(mainMsgData.getNum()) )
	            holder.setText(String.valueOf(mainMsgData.getNotReadCount()));
	        else {
	            holder.setText("N");
	        }
	    } else {
	        holder.setVisibility(View.GONE);
	    }
	}
}
