/*
 * Shows recall entries, each as a title and a created date. Rows are recycled through a holder
 * kept in each row's tag. setRecalls replaces the list and addRecalls appends to it, and both then
 * redraw.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data.RecallInfo;

import java.util.List;

public class RecallInfoAdapter extends BaseAdapter {

    private List<RecallInfo> recalls;
    private LayoutInflater inflater;

    public RecallInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setRecalls(List<RecallInfo> recalls) {
        this.recalls = recalls;
        notifyDataSetChanged();
    }
    public void addRecalls(List<RecallInfo> recalls) {
        // Appends into the list last given to setRecalls, so that list must already be set and
        // non-null. The caller's list object grows too.
        this.recalls .addAll(recalls);
        notifyDataSetChanged();
    }

    public List<RecallInfo> getRecalls() {
        return recalls;
    }

    @Override
    public int getCount() {
        // With no list set, the count is zero rows rather than an error.
        return recalls == null ? 0 : recalls.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecall(position);
    }

    public RecallInfo getRecall(int position) {
        return recalls == null ? null : recalls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecallInfoViewHolder ricvh;
        // The holder is created and filled only for a newly inflated row.
        if (convertView == null) {
            ricvh = new RecallInfoViewHolder();
            convertView = inflater.inflate(R.layout.item_recall_info, null);
            ricvh.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            ricvh.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(ricvh);
        } else {
            ricvh = (RecallInfoViewHolder) convertView.getTag();
        }
        RecallInfo ri = getRecall(position);
        if (ri != null) {
            ricvh.titleView.setText(ri.getTitle());
            // The created date is shown as the bean returns it, with no formatting here.
            ricvh.timeView.setText(ri.getCreatedDate());
        }
        return convertView;
    }

    class RecallInfoViewHolder {
        TextView titleView;
        TextView timeView;
    }
}
