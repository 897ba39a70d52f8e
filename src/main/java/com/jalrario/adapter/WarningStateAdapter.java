/*
 * Shows a list of warnings, each with an image loaded from its URL, its text, its time and an
 * unread marker. One set of image options is built in the constructor and shared by every row.
 * setWarnings swaps in a new list and redraws, and with no list set the adapter shows no rows.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrario.bean.WarningState;

import java.util.List;

public class WarningStateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<WarningState> warnings;
    private DisplayImageOptions displayOptions;

    public WarningStateAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Empty URLs and failed loads both fall back to the app icon. Resetting the view before
        // loading clears a recycled row's old picture so it does not show under the new warning.
        // RGB_565 uses two bytes per pixel instead of four and drops alpha. Each loaded image
        // fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.icon)
                .showImageOnFail(R.mipmap.icon)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    public void setWarnings(List<WarningState> warnings) {
        this.warnings = warnings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return warnings == null ? 0 : warnings.size();
    }

    @Override
    public Object getItem(int i) {
        return getWarning(i);
    }

    public WarningState getWarning(int position) {
        // With a list set, a position outside it throws, as List.get does.
        return warnings == null ? null : warnings.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        WarningViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_warning_state, null);
            holder = new WarningViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.readFlag = (ImageView) view.findViewById(R.id.tv_isRead);
            holder.content = (TextView) view.findViewById(R.id.tv_content);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (WarningViewHolder) view.getTag();
        }
        WarningState w = getWarning(i);
        if (w != null) {
            ImageLoader.getInstance().displayImage(w.getImageURL(), holder.icon, displayOptions);
            holder.content.setText(w.getText());
            holder.time.setText(w.getTime());
            // Only an isRead value of 0 shows the marker. Any other value hides it with GONE,
            // which also frees its space in the layout.
            if (w.getIsRead() == 0) {
                holder.readFlag.setVisibility(View.VISIBLE);
            } else {
                holder.readFlag.setVisibility(View.GONE);
            }
        }
        return view;
    }

    static class WarningViewHolder {
        ImageView icon;
        ImageView readFlag;
        TextView content;
        TextView time;
    }
}
