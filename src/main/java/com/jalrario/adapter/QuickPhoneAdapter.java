/*
 * Lists quick phone entries, each shown as a type label and a number. Rows are recycled through a
 * holder kept in each row's tag. setPhones swaps in a new list and redraws; a null list gives an
 * empty list view.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.QuickPhone;

import java.util.List;

public class QuickPhoneAdapter extends BaseAdapter {

    private List<QuickPhone> phones;
    private LayoutInflater inflater;

    public QuickPhoneAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setPhones(List<QuickPhone> phones) {
        this.phones = phones;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return phones == null ? 0 : phones.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhone(position);
    }

    public QuickPhone getPhone(int position) {
        // Returns null when no list is set; an index outside the list still throws from List.get.
        return phones == null ? null : phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickPhoneViewHolder qvh;
        // Views are looked up only when a row is first inflated; a recycled row takes its holder
        // from getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_quick_phone, null);
            qvh = new QuickPhoneViewHolder();
            qvh.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            qvh.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
            convertView.setTag(qvh);
        } else {
            qvh = (QuickPhoneViewHolder) convertView.getTag();
        }
        QuickPhone quickPhone = getPhone(position);
        // The texts are set only for a non-null entry.
        if (quickPhone != null) {
            qvh.titleView.setText(quickPhone.getTelephoneType());
            qvh.phoneView.setText(quickPhone.getTelephoneNumber());
        }
        return convertView;
    }

    class QuickPhoneViewHolder {
        TextView titleView;
        TextView phoneView;
    }
}
