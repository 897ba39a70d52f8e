/*
 * Backs one page of a paged grid of service apps. The constructor copies just that page's slice of
 * the full list, and getView draws each app's name, icon, update badge and download progress. The
 * icon comes from a drawable resource or a file in app-private storage, or is left blank,
 * depending on IconResource. setItem changes an entry inside the page without refreshing the view.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.ServiceAppInfo;
import com.jalrario.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ServiceAppGridAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceAppInfo> items;
    private GridView gridView;
    private int page;

    //服务维修，每页显示的gridView图标个数
    public static final int ITEMS_PER_PAGE = 6;

    public ServiceAppGridAdapter(Context context, List<ServiceAppInfo> items, int page, GridView gridView) {
        this.context = context;
        this.page = page;
        this.gridView = gridView;
        this.items = new ArrayList<ServiceAppInfo>();

        //新建一个List为了显示某一页内的数据
        int startPos = page * ITEMS_PER_PAGE;
        // A page covers ITEMS_PER_PAGE items starting at page * ITEMS_PER_PAGE, so page 2 copies
        // indices 12 to 17. The size check cuts the last page short: with 14 items page 2 holds
        // two entries, and a page past the end is empty.
        int endPos = startPos + ITEMS_PER_PAGE;
        for (int i = startPos; i < items.size() && i < endPos; i++) {
            this.items.add(items.get(i));
        }
    }

    public void setItem(int pos, ServiceAppInfo info) {
        // pos is an index within this page, not within the full list; an out-of-range pos throws.
        items.set(pos, info);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceAppInfo service = items.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_item, null);
            ServiceGridHolder holder = new ServiceGridHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.unread_count);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_image);
            holder.updateBadgeView = (ImageView) convertView.findViewById(R.id.item_image_update);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_text);
            holder.progressView = (ProgressBar) convertView.findViewById(R.id.download_progressbar);

            convertView.setTag(holder);
        }

        int iconRes = items.get(position).IconResource;

        ServiceGridHolder holder = (ServiceGridHolder) convertView.getTag();
        //-2 表示空白项，不显示名称和图标
        if (iconRes != -2) {
            holder.nameView.setText(items.get(position).AppName);
        } else {
            holder.nameView.setText("");
        }

        //加载app图标，-1 表示从本地文件读取
        if (iconRes == -1) {
            // Only the file name is kept and then looked up in the app's private files directory,
            // whatever folder the stored path names.
            String icon = AppUtils.getFileNameFromPath(service.Icon);
            String iconPath = context.getFileStreamPath(icon).getAbsolutePath();
            File iconFile = new File(iconPath);

            // When the file is missing or cannot be decoded, the image view keeps what it showed
            // before.
            if (iconFile.exists()) {
                Bitmap bitmap = null;
                bitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                if (bitmap != null) {
                    holder.iconView.setImageBitmap(bitmap);
                }
            }
        } else {
            if (iconRes == -2) {
                // Clears the icon so a reused cell shows nothing.
                holder.iconView.setImageBitmap(null);
            } else {
                holder.iconView.setImageResource(iconRes);
            }
        }

        if (service.needUpdate) {
            holder.updateBadgeView.setVisibility(View.VISIBLE);
        } else {
            holder.updateBadgeView.setVisibility(View.GONE);
        }

        // Native apps never show the bar; INVISIBLE keeps its space so the cell layout does not
        // shift.
        if (service.nativeApp) {
            holder.progressView.setVisibility(View.INVISIBLE);
        } else {
            //1 表示正在下载，显示下载进度
            if (service.curDownState == 1) {
                holder.progressView.setVisibility(View.VISIBLE);
                // downloadPercent is passed straight to setProgress, so it is read against the
                // bar's maximum.
                holder.progressView.setProgress(service.downloadPercent);
            } else {
                holder.progressView.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    class ServiceGridHolder {
        ImageView iconView;
        TextView nameView;
        TextView titleView;
        ProgressBar progressView;
        ImageView updateBadgeView;
    }
}
