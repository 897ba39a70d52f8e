/*
 * Lists refuel records, each with a time line, a quantity line and a total line. Each line joins a
 * string resource label with the record's value. setRefuels replaces the list and addRefuels
 * appends to it. Rows are recycled through a holder stored in the tag.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.RefuelInfo;
import com.jalrario.util.StringUtil;

import java.util.List;

public class RefuelHistoryAdapter extends BaseAdapter {

   private List<RefuelInfo> refuels;
    private Context context;
    private LayoutInflater inflater;

    public RefuelHistoryAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setRefuels(List<RefuelInfo> refuels) {
        this.refuels = refuels;
        notifyDataSetChanged();
    }
    public void addRefuels(List<RefuelInfo> refuels) {
        // Appends into the current list, which setRefuels must already have set to a non-null
        // list; the caller's list grows too.
        this.refuels.addAll(refuels);
        notifyDataSetChanged();
    }

    public List<RefuelInfo> getRefuels() {
        return refuels;
    }

    @Override
    public int getCount() {
        return refuels == null ? 0 : refuels.size();
    }

    @Override
    public Object getItem(int position) {
        return getRefuel(position);
    }

    public RefuelInfo getRefuel(int position) {
        return refuels == null ? null : refuels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RefuelViewHolder cvh;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, which the list does itself.
            convertView = inflater.inflate(R.layout.item_refuel_history, parent, false);
            cvh = new RefuelViewHolder();
            cvh.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            cvh.quantityView = (TextView) convertView.findViewById(R.id.tv_quantity);
            cvh.totalView = (TextView) convertView.findViewById(R.id.tv_total);
            convertView.setTag(cvh);
        } else {
            cvh = (RefuelViewHolder) convertView.getTag();
        }
        RefuelInfo refuel = getRefuel(position);
        if (refuel != null) {
            // The label and the value are joined directly, with no separator added here.
            cvh.timeView.setText(context.getString(R.string.oil_modify_time)+refuel.getOil_Createdate());
            // When StringUtil.isEmpty reports no quantity, the oil_modify_receipt text takes the
            // place of the number and the oil_modify_l unit.
            if (StringUtil.isEmpty(refuel.getOil_quantity())) {
                cvh.quantityView.setText(context.getString(R.string.oil_modify_quantity)+context.getString(R.string.oil_modify_receipt));
            } else {
                cvh.quantityView.setText(context.getString(R.string.oil_modify_quantity)+refuel.getOil_quantity()+context.getString(R.string.oil_modify_l));
            }
            // An empty total shows -- after the money label, in place of a number and the
            // oil_modify_y unit.
            if (StringUtil.isEmpty(refuel.getTotal())) {
                cvh.totalView.setText(context.getString(R.string.oil_modify_money)+"--");;
            } else {
                cvh.totalView.setText(context.getString(R.string.oil_modify_money) + refuel.getTotal() + context.getString(R.string.oil_modify_y));
            }
        }
        return convertView;
    }

    class RefuelViewHolder {
        TextView timeView;
        TextView quantityView;
        TextView totalView;
    }

}
