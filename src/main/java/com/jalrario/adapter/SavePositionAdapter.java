/*
 * Lists saved positions, each with a name, a district and a delete button. The button removes
 * nothing itself. It hands the row's SavePosition to the OnDeleteListener set through
 * setDeleteListener, which handles the removal. Rows are recycled through a holder kept in each
 * row's tag.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.SavePositionListActivity;
import com.telsano.navipoi.gaode.bean.SavePosition;

import java.util.List;

public class SavePositionAdapter extends BaseAdapter {

    private List<SavePosition> positions;
    private LayoutInflater inflater;
    /**
     * May be null, in which case clicks do nothing. It is read at click time, so setting it after
     * rows are bound still takes effect.
     */
    private SavePositionListActivity.OnDeleteListener deleteListener;

    public SavePositionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setPositions(List<SavePosition> positions) {
        this.positions = positions;
        notifyDataSetChanged();
    }

    public List<SavePosition> getPositions() {
        return positions;
    }

    public void setDeleteListener(SavePositionListActivity.OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        return positions == null ? 0 : positions.size();
    }

    @Override
    public Object getItem(int position) {
        return getSavePosition(position);
    }

    public SavePosition getSavePosition(int position) {
        // Returns null when no list is set; otherwise the entry at that index.
        return positions == null ? null : positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SavePositionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_save_position_list, null);
            holder = new SavePositionViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.districtView = (TextView) convertView.findViewById(R.id.tv_district);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (SavePositionViewHolder) convertView.getTag();
        }
        final SavePosition savePosition = getSavePosition(position);
        if (savePosition != null) {
            holder.nameView.setText(savePosition.getpName());
            holder.districtView.setText(savePosition.getpDistrict());
            // A new listener is set on every bind and captures this position's entry, so a
            // recycled row's button reports the item the row currently shows.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(savePosition);
                    }
                }
            });
        }
        return convertView;
    }

    class SavePositionViewHolder {
        TextView nameView;
        TextView districtView;
        ImageView deleteButton;
    }
}
