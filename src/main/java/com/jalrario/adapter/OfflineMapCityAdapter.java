/*
 * Lists offline map cities, each with a name, a download size and a status line. Each row keeps a
 * view holder in its tag, so recycled rows skip the view lookups. setData supplies, in one call,
 * the city list, the names of cities already downloaded, the OfflineMapManager and a
 * NaviPageFragment. Names and sizes come from the given list. Status and progress come from the
 * manager's own entry for the same city name, looked up on each bind.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.NaviPageFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OfflineMapCityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OfflineMapCity> cities;
    /**
     * Checked only when the manager reports state 6, to choose between two status texts.
     */
    private List<String> downloadedCityNames;
    private OfflineMapManager offlineMapManager;
    private NaviPageFragment naviFragment;

    public OfflineMapCityAdapter(Context context){
        this.context = context;
    }

    public void setData(ArrayList<OfflineMapCity> cities, List<String> downloadedCityNames,
                        OfflineMapManager offlineMapManager, NaviPageFragment naviFragment){
        this.cities = cities;
        this.downloadedCityNames = downloadedCityNames;
        this.offlineMapManager = offlineMapManager;
        this.naviFragment = naviFragment;
        notifyDataSetChanged();
    }

    public ArrayList<OfflineMapCity> getCities() {
        return cities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position){
        return getCity(position);
    }

    public OfflineMapCity getCity(int position){
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OfflineMapViewHolder holder;
        // A new row is inflated with the application context; a recycled row reuses the holder
        // saved by setTag.
        if(convertView == null){
            convertView = View.inflate(context.getApplicationContext(),R.layout.item_offline_map,null);
            holder = new OfflineMapViewHolder();
            holder.cityNameView = (TextView) convertView.findViewById(R.id.name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.name_size);
            holder.statusView = (TextView) convertView.findViewById(R.id.download_progress_status);
            holder.cityImageView=(ImageView) convertView.findViewById(R.id.cityimage);
            convertView.setTag(holder);
        } else {
            holder = (OfflineMapViewHolder) convertView.getTag();
        }
        OfflineMapCity city = getCity(position);
        if(city != null){
            holder.cityNameView.setText(city.getCity());
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // Bytes to megabytes, shown with one decimal; e.g. 15728640 / 1048576 = 15.0 shows
            // 大小：15.0MB.
            Double size = (double) (city.getSize() / (1024 * 1024f));
            holder.sizeView.setText("大小：" + decimalFormat.format(size) + "MB");
            // The manager's entry for this city name supplies the state and completeCode read
            // below.
            OfflineMapCity city2 = offlineMapManager.getItemByCityName(city.getCity());

            holder.cityImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            int state = city2.getState();
            int completecode = city2.getcompleteCode();
            // Each state picks a status text. In states 0, 1 and 3 the size line is replaced by a
            // format string filled with completecode and followed by %, e.g. 42 gives that text
            // ending in 42%. State 4 writes the size line again. State 2 sets only the status.
            if (state == 4) {
                holder.statusView.setText(R.string.offlin_map_wancheng);
                holder.sizeView.setText("大小：" + decimalFormat.format(size) + "MB");
            } else if (state == 0){
                holder.statusView.setText(context.getString(R.string.offlin_map_xiazai_on));
                holder.sizeView.setText(String.format(context.getString(R.string.offlin_map_xiazai),completecode)+"%");
            } else if(state == 2){
                holder.statusView.setText(R.string.offlin_map_dengdai);
            } else if(state == 1){
                holder.statusView.setText(context.getString(R.string.offlin_map_jieya_on));
                holder.sizeView.setText(String.format(context.getString(R.string.offlin_map_jieya),completecode)+"%");
            } else if(state == 3){
                holder.statusView.setText(R.string.offlin_map_zanting);
                holder.sizeView.setText(String.format(context.getString(R.string.offlin_map_yixiazai),completecode)+"%");
            } else if(state == 6){
                // In state 6 the status text depends on whether this city's name is among the
                // downloaded names given to setData.
                if (downloadedCityNames.contains(city2.getCity())) {
                    holder.statusView.setText(R.string.offlin_map_new);
                }else {
                    holder.statusView.setText(R.string.offlin_map_noxiazai);
                }
            }
        }
        return convertView;
    }


    /**
     * Row views found once per inflated row and kept in that row's tag.
     */
    static class OfflineMapViewHolder{
        TextView cityNameView;
        TextView sizeView;
        TextView statusView;
        ImageView cityImageView;
    }

}
