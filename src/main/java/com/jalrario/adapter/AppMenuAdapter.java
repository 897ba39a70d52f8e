/*
 * Drives a grid of square menu cells built from a list of AppChildConfig entries. Each cell shows
 * a name, an icon found by resource name and an unread-count badge. setConfigs sets the list and
 * getConfigs reads it back. The IndexChangeListener callbacks edit that same list in place to move
 * or remove entries. onSelected marks one position to be drawn invisible. Cell size is fixed once
 * in the constructor from the screen size.
 */
package com.jalrario.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.AppUtils;
import com.jalrario.widget.IndexChangeListener;

import java.util.Collections;
import java.util.List;

public class AppMenuAdapter extends BaseAdapter implements IndexChangeListener {

    /**
     * Position that getView draws invisible; -1 matches no position, so no cell is hidden until
     * onSelected sets another value.
     */
    private int hiddenPosition = -1;
    private List<AppChildConfig> configs;
    private Context context;
    private LayoutInflater inflater;
    private int itemSize;
    private SoftRegisterInfo registerInfo;

    public AppMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Cells are square, with a side of one third of the first value AppUtils.getScreenSize
        // returns; e.g. 1080 gives 360 pixel cells, and getView makes the icon half of that, 180.
        itemSize = AppUtils.getScreenSize(context)[0] / 3;
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
    }

    public void setConfigs(List<AppChildConfig> configs) {
        this.configs = configs;
        // The register info is read again from SessionManager each time a new list is set, not
        // only at construction.
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        notifyDataSetChanged();
    }

    public List<AppChildConfig> getConfigs() {
        return configs;
    }

    @Override
    public int getCount() {
        return configs == null ? 0 : configs.size();
    }

    @Override
    public Object getItem(int position) {
        return getConfig(position);
    }

    public AppChildConfig getConfig(int position) {
        return configs == null ? null : configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so the INVISIBLE
        // state set below for hiddenPosition cannot carry over to another position.
        convertView = inflater.inflate(R.layout.item_gride_view_tip, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemSize, itemSize);
        convertView.setLayoutParams(params);

        TextView desp = (TextView) convertView.findViewById(R.id.ItemText);
        ImageView imgView = (ImageView) convertView.findViewById(R.id.ItemImage);
        TextView unReadIcon = (TextView) convertView.findViewById(R.id.unReadIcon);

        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imgView.getLayoutParams();
        imgParams.width = itemSize / 2;
        imgParams.height = itemSize / 2;
        imgView.setLayoutParams(imgParams);
        AppChildConfig config = getConfig(position);
        if (config != null) {
            desp.setText(config.getName());
            // The drawable is looked up by name "icon_main_menu_" plus getNum in
            // the app package. If no such resource exists, getIdentifier returns 0 and no
            // background is set.
            imgView.setBackgroundResource(context.getResources().getIdentifier("icon_main_menu_" + config.getNum(), "drawable", context.getPackageName()));
            updateUnreadBadge(config, unReadIcon);
        }
        if (position == hiddenPosition) {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public void onRangeChanged(int start, int end) {
        // Moves the entry at start to end and shifts those between by one. With [A,B,C,D], start 1
        // and end 3, the swaps give [A,C,B,D] then [A,C,D,B], and set(3, B) leaves B at index 3.
        // Equal start and end leave the list as it is. No notifyDataSetChanged is issued here.
        AppChildConfig child = getConfig(start);
        if (start < end) {
            for (int j = start; j < end; j++) {
                Collections.swap(configs, j, j + 1);
            }
        } else if (start > end) {
            for (int j = start; j > end; j--) {
                Collections.swap(configs, j, j - 1);
            }
        }
        configs.set(end, child);
    }

    @Override
    public void onSelected(int position) {
        // The redraw makes getView hide the cell at this position; passing -1 shows every cell
        // again.
        hiddenPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onRemoved(int position) {
        // Removes by index from the list object given to setConfigs, so the caller's list changes
        // too.
        configs.remove(position);
        notifyDataSetChanged();
    }

    private void updateUnreadBadge(AppChildConfig config, TextView unRemadBadge) {
        // A count above zero shows the badge with the number, e.g. 5 shows "5"; zero or less hides
        // it with GONE, so it takes no space.
        if (config.getNotReadCount()>0) {
            unRemadBadge.setVisibility(View.VISIBLE);
            unRemadBadge.setText(String.valueOf(config.getNotReadCount()));
        } else {
            unRemadBadge.setVisibility(View.GONE);
        }
    }
}
