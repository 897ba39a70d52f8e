/*
 * Shows a name and an on/off toggle for each SwitchState in a list the caller supplies, and writes
 * each toggle change straight back into that object as 1 or 0. Callers hand over the list with
 * setSwitchStates and let the user flip toggles. They then read the edited values through
 * getSwitchStates, which returns the same list. Until a list is set, the adapter reports no rows.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SwitchState;

import java.util.List;

public class SwitchListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SwitchState> switchStates;

    public SwitchListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setSwitchStates(List<SwitchState> switchStates){
        this.switchStates = switchStates;
        notifyDataSetChanged();
    }

    public List<SwitchState> getSwitchStates(){
        return switchStates;
    }

    @Override
    public int getCount() {
        return switchStates == null ? 0 : switchStates.size();
    }

    @Override
    public Object getItem(int i) {
        return getSwitchState(i);
    }

    /**
     * With a list set, an out-of-range position throws, as List.get does.
     */
    public SwitchState getSwitchState(int position){
        return switchStates == null ? null : switchStates.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SwitchViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_switch_list, null);
            holder = new SwitchViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.text_name);
            holder.toggle = (ToggleButton) view.findViewById(R.id.mTogBtn);
            view.setTag(holder);
        } else {
            holder = (SwitchViewHolder) view.getTag();
        }
        final SwitchState state = getSwitchState(i);
        if (state != null) {
            // The listener is replaced before setChecked runs. On a recycled row the old listener
            // still points at the previous row's state, so calling setChecked first would write
            // this row's value into it. The new listener then echoes the current value back, which
            // leaves it unchanged.
            holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(isChecked){
                        state.setValue(1);
                    }else {
                        state.setValue(0);
                    }
                }
            });
            holder.nameText.setText(state.getName());
            // Only a value of exactly 1 shows as on; 0, 2 or any other value shows as off.
            if(1 == state.getValue()){
                holder.toggle.setChecked(true);
            }else{
                holder.toggle.setChecked(false);
            }
        }
        return view;
    }

    static class SwitchViewHolder {
        TextView nameText;
        ToggleButton toggle;
    }
}
