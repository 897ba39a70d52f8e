/*
 * Binds each ServiceAppInfo to one cell of the gridview_item layout that BaseListAdapter inflates.
 * On every bind it sets the text, icon, update badge and download bar from the bean's fields. Each
 * view is written on every pass, so a recycled cell never keeps values from the app it showed
 * before.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.ServiceAppInfo;

import java.util.List;

/**
 * The list of service apps (layout gridview_item): name, icon (a drawable id, -1 for none and
 * -2 for a blank cell), the update badge and, while an app downloads, its progress.
 */
public class ServiceAppAdapter extends BaseListAdapter<ServiceAppInfo> {

    public ServiceAppAdapter(Context context, List<ServiceAppInfo> apps) {
        super(context, apps, R.layout.gridview_item);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, ServiceAppInfo app, int position) {
        // Only a blank cell (-2) gets empty text; a cell with no icon (-1) still shows its name.
        holder.setText2(R.id.item_text, app.IconResource == -2 ? "" : app.AppName);
        ImageView icon = holder.findView(R.id.item_image);
        // Only non-negative values are drawable ids; both -1 and -2 clear the image, so a recycled
        // view does not keep an older icon.
        if (app.IconResource >= 0) {
            icon.setImageResource(app.IconResource);
        } else {
            icon.setImageBitmap(null);
        }
        holder.setVisibility2(R.id.item_image_update, app.needUpdate ? View.VISIBLE : View.GONE);
        ProgressBar progress = holder.findView(R.id.download_progressbar);
        // A built-in screen never shows the bar, even when curDownState says it is downloading.
        if (!app.nativeApp && app.curDownState == ServiceAppInfo.ITEM_STATE_DOWNLOADING) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(app.downloadPercent);
        } else {
            // INVISIBLE, unlike GONE for the badge, keeps the bar's space, so the cell height
            // stays the same.
            progress.setVisibility(View.INVISIBLE);
        }
    }
}
