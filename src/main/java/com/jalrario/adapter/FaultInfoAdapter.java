/*
 * Lists fault records. Each row shows the code, a formatted timestamp and a short description, and
 * rows are reused through a FaultItemHolder kept in the tag. The description can carry several
 * parts split by "|". Only the first part is shown, or a fixed no-description string when that
 * part is empty.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.FaultInfo;
import com.jalrario.util.JalraRioDataUtil;

import java.util.List;

public class FaultInfoAdapter extends BaseAdapter {
	private Context context;
	private List<FaultInfo> faults;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getFaultInfo(position);
	}

	public FaultInfoAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setFaultInfos(List<FaultInfo> faults) {
		this.faults = faults;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return faults == null ? 0 : faults.size();
	}

	public FaultInfo getFaultInfo(int position) {
		return faults == null ? null : faults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaultItemHolder holder = null;
		if (convertView == null) {
			// Inflated once per row; later calls reuse the holder stored in the tag.
			convertView = inflater.inflate(R.layout.item_fault_list, null);
			holder = new FaultItemHolder();
			holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_des);
			convertView.setTag(holder);
		} else {
			holder = (FaultItemHolder) convertView.getTag();
		}
		
		FaultInfo fault = getFaultInfo(position);
		// A null fault leaves the reused row's texts as they were.
		if (fault != null) {
			holder.codeView.setText(fault.code);
			holder.timeView.setText(JalraRioDataUtil.formatTime(fault.timestamp));
			if (fault.describe != null) {    //如果描述为null，那么清空描述
                String desc;
                // Empty text, "|||" or a leading "|" all mean the first part is empty, so the
                // no-description string is shown.
                if (JalraRioDataUtil.isEmptyString(fault.describe) || fault.describe.equals("|||") || fault.describe.startsWith("|")) {
                    desc = context.getString(R.string.fault_nodesc);
                } else {
                    // Keeps the text before the first "|": "Overheat|x|y" gives "Overheat". end is
                    // -1 when there is no "|", and then the whole text is shown. 0 cannot reach
                    // this point because a leading "|" was handled above.
                    int end = fault.describe.indexOf("|");
                    if (end <= 0) {
                        desc = fault.describe;
                    } else {
                        desc = fault.describe.substring(0, end);
                    }
                }
				holder.descView.setText(desc);
			} else {
				holder.descView.setText("");
			}
		}

		return convertView;
	}

	static class FaultItemHolder {
		TextView codeView;
		TextView descView;
		TextView timeView;
	}

}
