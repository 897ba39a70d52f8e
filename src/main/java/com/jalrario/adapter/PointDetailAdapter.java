/*
 * Shows a list of point records, each with a customer name, a date, a point amount, and an icon
 * and text color chosen by the record's type. The list passed to the constructor or to setItems is
 * held by reference. addItems and clearItems change that same list before asking for a redraw, so
 * the caller's list changes too. Rows are recycled through a view holder kept in each row's tag.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.PointDetailBean;

import java.util.List;

public class PointDetailAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Must be non-null, since getCount, addItems and clearItems use it without a check.
     */
    private List<PointDetailBean.ValueBean> items;

    public PointDetailAdapter(Context context, List<PointDetailBean.ValueBean> items) {
        this.context = context;
        this.items = items;
    }

    public List<PointDetailBean.ValueBean> getItems() {
        return items;
    }

    public void setItems(List<PointDetailBean.ValueBean> items) {
        // Replaces the reference, so later addItems and clearItems act on this new list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<PointDetailBean.ValueBean> items) {
        // Appends after the current items and keeps their order; e.g. 10 items plus 5 gives 15
        // rows.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row gets its views found once and stored with setTag; a recycled row takes the
        // holder back from getTag.
        PointDetailViewHolder viewHolder = null;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_point_detail, null);
            viewHolder = new PointDetailViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_point_detail_name);
            viewHolder.pointView = (TextView) view.findViewById(R.id.tv_point_detail_point);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_point_detail_icon);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_point_detail_time);
            viewHolder.plusView = (TextView) view.findViewById(R.id.tv_point_detail_plus);
            view.setTag(viewHolder);
        }
        else{
            viewHolder = (PointDetailViewHolder) view.getTag();
        }
        PointDetailBean.ValueBean valueBean = items.get(i);
        viewHolder.nameView.setText(valueBean.getCustomerName());
        viewHolder.timeView.setText(valueBean.getPresentDate());
        // The integer point value is shown as plain text.
        viewHolder.pointView.setText(String.valueOf(valueBean.getPresentIntegral()));
        // The type string is parsed as an int, so text that is not a number throws
        // NumberFormatException. Types 1 to 4 each set an icon and one color shared by the point
        // text and the plus text. Any other value sets neither.
        switch (Integer.parseInt(valueBean.getPresentType())) {
            case 1:
                viewHolder.iconView.setImageResource(R.drawable.icon_point_detail_buy);
                viewHolder.pointView.setTextColor(Color.parseColor("#19A777"));
                viewHolder.plusView.setTextColor(Color.parseColor("#19A777"));
                break;
            case 2:
                viewHolder.iconView.setImageResource(R.drawable.icon_point_detail_rent);
                viewHolder.pointView.setTextColor(Color.parseColor("#0C5A9C"));
                viewHolder.plusView.setTextColor(Color.parseColor("#0C5A9C"));
                break;
            case 3:
                viewHolder.iconView.setImageResource(R.drawable.icon_point_detail_quota);
                viewHolder.pointView.setTextColor(Color.parseColor("#9C3E0B"));
                viewHolder.plusView.setTextColor(Color.parseColor("#9C3E0B"));
                break;
            case 4:
                viewHolder.iconView.setImageResource(R.drawable.icon_point_detail_try);
                viewHolder.pointView.setTextColor(Color.parseColor("#9B0C99"));
                viewHolder.plusView.setTextColor(Color.parseColor("#9B0C99"));
                break;
        }
        return view;
    }

    /**
     * Row views found once per inflated row and kept in its tag.
     */
    static class PointDetailViewHolder {
        TextView nameView;
        TextView timeView;
        TextView pointView;
        TextView plusView;
        ImageView iconView;
    }
}
