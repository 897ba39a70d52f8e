/*
 * Shows a list of NaviSearchHistory records in a list view, one row per record, each with its name
 * and a delete icon. setHistoryList supplies the list and triggers a redraw, and getView reads
 * each row's record through getHistoryAt. A click on a row's delete icon is passed, together with
 * that record, to the OnHistoryDeleteListener set on the adapter.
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
import com.telsano.navipoi.gaode.bean.NaviSearchHistory;

import java.util.List;

/**
 * 搜索历史的适配器
 */
public class HistoryAdapter2 extends BaseAdapter {
    /**
     * Held by reference and may be null; getCount and getHistoryAt treat null as no rows.
     */
    private List<NaviSearchHistory> historyList;
    private LayoutInflater inflater;
    private NaviSearchActivity.OnHistoryDeleteListener deleteListener;

    public HistoryAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list itself is kept, so later edits to it show only after another
     * notifyDataSetChanged.
     */
    public void setHistoryList(List<NaviSearchHistory> historylist) {
        this.historyList = historylist;
        this.notifyDataSetChanged();
    }

    public List<NaviSearchHistory> getHistoryList() {

        return this.historyList;
    }

    /**
     * Rows bound while no listener is set get no click handler until they are redrawn.
     */
    public void setDeleteListener(NaviSearchActivity.OnHistoryDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return getHistoryAt(position);
    }

    public NaviSearchHistory getHistoryAt(int position) {
        // An index outside a list that has been set still throws from List.get.
        return historyList == null ? null : historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_history_list, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView
                    .findViewById(R.id.tv_history);
            holder.deleteButton = (ImageView) convertView
                    .findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NaviSearchHistory history = getHistoryAt(position);
        if (history != null) {
            holder.textView.setText(history.gethName());
            if (deleteListener != null) {
                // A new listener is made on each bind, so a recycled row deletes the record it now
                // shows.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteListener.onDelete(history);
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView deleteButton;
    }
}
