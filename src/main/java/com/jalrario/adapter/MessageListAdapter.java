/*
 * Shows message categories, each row with its name, car number, unread count and total count,
 * reusing rows through a MsgItemHolder kept in the tag. The car number is blanked for the
 * info-center and recall-info categories, which are recognised by comparing the name with their
 * string resources.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.MainMsgData;
import com.jalrario.util.JalraRioDataUtil;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MainMsgData> messages;

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	public MessageListAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setData(List<MainMsgData> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return messages == null ?  0 : messages.size();
	}

	public MainMsgData getMessage(int position) {
		// Returns null when no list is set.
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgItemHolder holder = null;

		if (convertView == null) {
			holder = new MsgItemHolder();
			convertView = inflater.inflate(R.layout.item_msg_type_list, null);
			// The background is chosen only when a row is inflated: the top-style selector for
			// position 0 and the plain one otherwise.
			if (position == 0) {
				convertView.setBackgroundResource(R.drawable.selector_bg_login_history_top);
			} else {
				convertView.setBackgroundResource(R.drawable.selector_bg_login_history);
			}

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.unreadView = (TextView) convertView.findViewById(R.id.tv_no_read);
			holder.totalView = (TextView) convertView.findViewById(R.id.tv_all_msg);
			holder.carNumView = (TextView) convertView.findViewById(R.id.tv_carNum);
			
			convertView.setTag(holder);
		} else {
			holder = (MsgItemHolder) convertView.getTag();
		}

		MainMsgData msg = getMessage(position);
		if (msg != null) {
			holder.nameView.setText(msg.getName());

			// Matched by display text, so the names must equal these localized strings exactly.
			if (context.getString(R.string.info_center).equals(msg.getName()) ||
					context.getString(R.string.recall_info).equals(msg.getName())) {
				holder.carNumView.setText("");
			} else {
				// An empty car number skips setText.
				if (!JalraRioDataUtil.isEmptyString(msg.getCarNum()))
					holder.carNumView.setText(msg.getCarNum());
			}

			// The counts are turned into strings first, since setText(int) would treat the number
			// as a string resource id.
			holder.unreadView.setText( "" + msg.getNoReadCount());
			holder.totalView.setText(msg.getAllCount() + "");
		}

		return convertView;
	}

	class MsgItemHolder {
		TextView nameView;
		TextView unreadView;
		TextView totalView;
		TextView carNumView;
	}

}
