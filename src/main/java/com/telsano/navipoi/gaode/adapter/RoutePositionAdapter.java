/*
 * Shows an ordered route of start point, optional stopovers and end point, backed by a
 * SavePosition list that is never null. For each row, bindDelete makes only the middle rows
 * removable, and bindLabel styles the row as first, last or in between. A point with no name gets
 * a placeholder label. removeAt and insertAt edit the list in place and redraw this adapter. A tap
 * on a stopover's mark removes the point and asks the MyRouteAdapter passed in to refresh.
 */
package com.telsano.navipoi.gaode.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.bean.SavePosition;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePositionAdapter extends BaseAdapter {
	private Context context;
	private List<SavePosition> positions;
	private MyRouteAdapter callback;

	public RoutePositionAdapter(Context context, List<SavePosition> positions, MyRouteAdapter myRouteAdapter) {
		this.context = context;
		this.positions = positions;
		// A null list becomes an empty one, so the other methods use positions without null
		// checks.
		if(this.positions == null) {
			this.positions = new ArrayList<SavePosition>();
		}
		this.callback = myRouteAdapter;
	}

	@Override
	public int getCount() {
		return positions.size();
	}

	public SavePosition getPosition(int index) {
		return positions.get(index);
	}

    @Override
    public Object getItem(int position) {
        return getPosition(position);
    }
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void removeAt(int position) {
		positions.remove(position);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Follows List.add(index, item): targetPostion may equal the size to append, and later items
	 * shift up by one.
	 */
	public void insertAt(SavePosition item, int targetPostion) {
		positions.add(targetPostion, item);
		this.notifyDataSetChanged();
	}

	static class PositionHolder {
		ImageView markIcon;
		ImageView dragIcon;
		TextView positionText;
		LinearLayout markLayout;
		ImageView lineView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PositionHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_navi_mainpage_route_child, null);
			holder = new PositionHolder();
			holder.markIcon = (ImageView) convertView.findViewById(R.id.imv_mark);
			holder.dragIcon = (ImageView) convertView.findViewById(R.id.imv_drag);
			holder.positionText = (TextView) convertView.findViewById(R.id.tv_position);
			holder.markLayout = (LinearLayout) convertView.findViewById(R.id.ll_mark);
			holder.lineView = (ImageView) convertView.findViewById(R.id.imv_line);
			convertView.setTag(holder);
		} else {
			holder = (PositionHolder) convertView.getTag();
		}
		bindDelete(holder, position);
		bindLabel(holder, position);
		return convertView;
	}

	/**
	 * 绑定相关的删除事件
	 */
	private void bindDelete(PositionHolder holder, final int position) {
		// The first and last rows are the fixed start and end, so their mark has no handler. The
		// handler is cleared explicitly because a recycled view may still carry one from a middle
		// row.
		if (position == 0 || position == this.positions.size() - 1) {
			holder.markLayout.setOnClickListener(null);
		} else {
			holder.markLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes whatever item sits at the captured index when the tap happens.
					positions.remove(position);
					callback.notifyDataSetChanged();
				}
			});
		}
	}
	
	private void bindLabel(PositionHolder holder, int position) {
		// A one-item list is styled only as the start, because this check comes first.
		if (position == 0) {
			// 绑定起点样式
			if (JalraRioDataUtil.isEmptyString(positions.get(position).getpName())) {
				holder.positionText.setText(R.string.offline_map_input_origin);
				holder.positionText.setTextColor(context.getResources().getColor(R.color.black_color_four));
			}else{
				holder.positionText.setText(positions.get(position).getpName());
				holder.positionText.setTextColor(context.getResources().getColor(R.color.black_color_two));
			}
			holder.markIcon.setBackgroundResource(R.drawable.green_circle_bg);
			holder.positionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			holder.lineView.setVisibility(View.VISIBLE);
		} else if (position == positions.size() - 1) {
			// 绑定终点样式
			if (JalraRioDataUtil.isEmptyString(positions.get(position).getpName())) {
				holder.positionText.setText(R.string.offline_map_input_destination);
				holder.positionText.setTextColor(context.getResources().getColor(R.color.black_color_four));
			}else{
				holder.positionText.setText(positions.get(position).getpName());
				holder.positionText.setTextColor(context.getResources().getColor(R.color.black_color_two));
			}
			holder.markIcon.setBackgroundResource(R.drawable.red_circle_bg);
			holder.positionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			holder.lineView.setVisibility(View.GONE);
		} else {
			// 绑定经停点样式
			if (JalraRioDataUtil.isEmptyString(positions.get(position).getpName())) {
				// The placeholder number is the row index, so the stopover at index 1 is shown as
				// number 1.
				holder.positionText.setText(String.format(context.getString(R.string.offline_map_input_pass_point), position));
				holder.positionText.setTextColor(context.getResources().getColor(R.color.black_color_four));
			}else{
				holder.positionText.setText(positions.get(position).getpName());
				holder.positionText.setTextColor(context.getResources().getColor(R.color.black_color_two));
			}
			holder.markIcon.setBackgroundResource(R.drawable.gray_circle_bg);
			// Stopover text is 16sp against 14sp for start and end, and only the end row hides the
			// connecting line.
			holder.positionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			holder.lineView.setVisibility(View.VISIBLE);
		}
	}
	
	public List<SavePosition> getPositions() {
		return positions;
	}
}
