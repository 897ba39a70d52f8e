/*
 * Lists discount offers as rows with a radio button, a validity period and a discount figure, and
 * keeps one selected position for the whole list. Checking a row's radio sends a broadcast,
 * records that row as selected and redraws the list. getView then checks only the selected row and
 * unchecks all others. An info button on each row shows the offer's remark in a dialog, or a toast
 * when the remark is empty.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.Youhui;
import com.jalrario.util.StringUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.util.List;

public class YouhuiAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Youhui> youhuiList;
    /**
     * -1 means nothing is selected, so every radio starts unchecked.
     */
    private int selectedPosition=-1;
    @Override
    public Object getItem(int i) {
        return getYouhui(i);
    }

    public YouhuiAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * selectedPosition is left unchanged, so after a new list is set the same index stays
     * selected.
     */
    public void setYouhuiList(List<Youhui> youhuiList) {
        this.youhuiList = youhuiList;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws at once so the radios reflect the new choice.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public List<Youhui> getYouhuiList() {
        return youhuiList;
    }

    @Override
    public int getCount() {
        return youhuiList == null ? 0 : youhuiList.size();
    }
    public Youhui getYouhui(int position){
        return youhuiList == null ? null : youhuiList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_youhui_list, null);
            viewHolder = new ViewHolder();
            viewHolder.radioButton = (RadioButton) view.findViewById(R.id.check_redio_button);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.discountView = (TextView) view.findViewById(R.id.tv_discount);
            viewHolder.infoButton = (TextView) view.findViewById(R.id.btn_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Youhui youhui = getYouhui(position);
        //点击列表的Radio中选中

        viewHolder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check records the position; an uncheck just redraws.
                if(b==true){
                    //发送广播
                    context.sendBroadcast(new Intent("RECEIVER_LIST_RADIO_CHECKED"));
                    // position is the row this listener was attached for. Each rebind of a
                    // recycled row replaces the listener, so the row's current position is the one
                    // recorded.
                    selectedPosition=position;
                }
                notifyDataSetChanged();
            }
        });
        // Every row is set explicitly, checked or unchecked, because a recycled row may still
        // carry another row's check state.
        if(selectedPosition==position){
            viewHolder.radioButton.setChecked(true);
        }else {
            viewHolder.radioButton.setChecked(false);
        }
        // Text and the info button are bound only when an offer exists at this position.
        if (youhui != null) {
            // The validity period is shown as start~end.
            viewHolder.timeView.setText(youhui.getTimeStart()+"~"+youhui.getTimeEnd());
            // The discount value is followed by the localized discount suffix.
            viewHolder.discountView.setText(youhui.getDiscount()+context.getResources().getString(R.string.discount));

            viewHolder.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // What counts as empty is decided by StringUtil.isEmptyString.
                    if(StringUtil.isEmptyString(youhui.getRemark())){
                        ToastUtils.show(context, context.getResources().getString(R.string.no_youhui_remark));
                    }else{
                        showRemarkDialog(youhui);
                    }
                }
            });
        }

        return view;
    }
    private void showRemarkDialog(Youhui youhui){
        // Declared final so the OK listener can dismiss it.
        final WDialog dialog = new WDialog(context);
        dialog.setTitle(R.string.zhe_kou_explain);
        dialog.setMessageText(youhui.getRemark());
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Caches the row's views for reuse through the tag.
     */
    static class ViewHolder {
        TextView timeView, discountView;
        RadioButton radioButton;
        TextView infoButton;
    }
}
