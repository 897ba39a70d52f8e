/*
 * Grid of service apps that shows each app's name, icon, update mark, download progress and unread
 * count, and keeps install and update flags in step with package broadcasts. register creates the
 * shared appList, binds the grid's adapter to it and listens for packages added, replaced and
 * removed. setServiceApps refills that list after markInstallState compares each app with the
 * installed version. The adapter's bindView reads the flags per cell, and the receiver changes
 * flags on the matching item, which later binds show.
 */
package com.jalrario.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.ServiceAppInfo;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ImageLoader2;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营APP列表
 */
public class ServiceAppLayout extends LinearLayout implements AdapterView.OnItemClickListener {
    /**
     * register() must run before setServiceApps or any package change, because it creates appList;
     * release() must pair with it.
     */
    protected Context context;
    protected AppListAdapter adapter;
    /**
     * Created once in register and afterwards only cleared and refilled, so the adapter and
     * outside holders share one list object.
     */
    public ArrayList<ServiceAppInfo> appList;
    private BroadcastReceiver packageReceiver;
    private int[] iconResIds;
    private String[] labels;
    private GridView gridView;

    /**
     * Views of one grid cell, found once per cell by createHolder and kept in the cell's tag.
     */
    private static class AppItemHolder {
        TextView nameView;
        TextView unreadView;
        ImageView iconView;
        ImageView updateIconView;
        ProgressBar progressView;
    }

    class AppListAdapter extends BaseViewAdapter<ServiceAppInfo> {
        public AppListAdapter(Context context, int layoutId, List<ServiceAppInfo> files) {
            super(context, layoutId, files);
        }

        @Override
        public Object createHolder(View convertView, ServiceAppInfo item) {
            AppItemHolder holder = new AppItemHolder();
            holder.unreadView = (TextView) convertView.findViewById(R.id.unread_count);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_image);
            holder.updateIconView = (ImageView) convertView.findViewById(R.id.item_image_update);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_text);
            holder.progressView = (ProgressBar) convertView.findViewById(R.id.download_progressbar);
            return holder;
        }

        @Override
        public void bindView(final ServiceAppInfo obj, int position, View convertView) {
            AppItemHolder holder = (AppItemHolder) getOrCreateHolder(convertView, obj);
            holder.nameView.setText(obj.AppName);

            // IconResource -1 selects the remote Icon url; with an empty url the icon view is left
            // as it was.
            if (obj.IconResource == -1) {
                if (!JalraRioDataUtil.isEmptyString(obj.Icon)) {
                    // The url goes into the view's tag so the load callback can find the cell
                    // still showing this url; a recycled cell carries a new tag and won't match
                    // the old url.
                    holder.iconView.setTag(obj.Icon);
                    Bitmap bitmap = ImageLoader2.getInstance(context)
                            .loadBitmap(obj.Icon, false, new ImageLoader2.ImageLoadListener() {
                                @Override
                                public void imageLoaded(Bitmap bitmap, String imageUrl) {
                                    ImageView img = (ImageView) gridView.findViewWithTag(imageUrl);
                                    if (img != null) {
                                        img.setImageBitmap(bitmap);
                                    } else {
                                        Log.d("", "没找到图片");
                                    }
                                }
                            });
                    // On a null result the placeholder main_obd_7 is shown; the callback can
                    // replace it later.
                    if (bitmap == null) {
                        holder.iconView.setImageResource(R.drawable.main_obd_7);
                    } else {
                        holder.iconView.setImageBitmap(bitmap);
                    }
                }
            } else {
                holder.iconView.setImageResource(obj.IconResource);
            }

            if (obj.needUpdate) {
                holder.updateIconView.setVisibility(View.VISIBLE);
            } else {
                holder.updateIconView.setVisibility(View.GONE);
            }

            // Native apps never show progress; others show it only while curDownState is 1, filled
            // to downloadPercent.
            if (obj.nativeApp) {
                holder.progressView.setVisibility(View.INVISIBLE);
            } else if (obj.curDownState == 1) {
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressView.setProgress(obj.downloadPercent);
            } else {
                holder.progressView.setVisibility(View.INVISIBLE);
            }
            // Any count other than 0 is shown as a number.
            if (obj.unRead == 0) {
                holder.unreadView.setVisibility(View.GONE);
            } else {
                holder.unreadView.setVisibility(View.VISIBLE);
                holder.unreadView.setText(obj.unRead + "");
            }
        }
    }

    /**
     * The constructors only store arguments; the grid and list exist only after register.
     */
    public ServiceAppLayout(Context context, int[] iconResIds, String[] labels) {
        super(context);
        this.iconResIds = iconResIds;
        this.labels = labels;
        this.context = context;
    }

    public ServiceAppLayout(Context context, AttributeSet attrs, int[] iconResIds, String[] labels) {
        super(context, attrs);
        this.iconResIds = iconResIds;
        this.labels = labels;
        this.context = context;
    }

    public void register() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_PACKAGE_ADDED)
                        || action.equals(Intent.ACTION_PACKAGE_REPLACED)
                        || action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    // For a data string like package:com.example.app this leaves com.example.app.
                    String packagename = intent.getDataString().substring(8); // 8是package:的长度
                    onPackageChanged(packagename, action);
                }
            }
        };
        appList = new ArrayList<ServiceAppInfo>();
        // R.id.gridview must already be a child of this layout when register runs, since the
        // adapter is set on it right away.
        gridView = (GridView) findViewById(R.id.gridview);
        this.adapter = new AppListAdapter(context, R.layout.gridview_item, appList);
        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(this);
        // Clears the fresh list and notifies the new adapter, so the grid starts empty.
        setServiceApps(null, null);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // The package scheme is needed because package broadcasts carry the name as a package:
        // uri, and a filter without that scheme would not match them.
        context.registerReceiver(packageReceiver, filter);
    }

    public void release() {
        context.unregisterReceiver(packageReceiver);
    }

    /**
     * Changes only the first item whose package name matches, ignoring case, and calls no notify;
     * the grid shows the new flags on its next bind, while mAppView, when set, has its update mark
     * hidden at once.
     */
    private void onPackageChanged(String packgeName, String action) {
        for (ServiceAppInfo item : appList) {
            if (!item.PackageName.equalsIgnoreCase(packgeName)) {
                continue;
            }
            item.needUpdate = false;
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                item.install = false;
            } else {
                item.install = true;
                //安装或更新后 隐藏更新标记
                if (item.mAppView != null) {
                    View v = item.mAppView.findViewById(R.id.item_image_update);
                    v.setVisibility(View.INVISIBLE);
                }
            }
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * The list is refilled in place, so holders of appList see the new content. The adapter may be
     * null: the grid's own is told then.
     */
    public void setServiceApps(ArrayList<ServiceAppInfo> services, BaseAdapter adapter) {
        // Clearing comes first, so passing appList itself as services leaves the list empty.
        appList.clear();
        if (services != null) {
            appList.addAll(markInstallState(services));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets flags on the given items themselves and returns the same list. Every item gets
     * nativeApp false; the app's own package counts as installed with no update, and any other
     * package counts as not installed when the version lookup gives -1.
     */
    private ArrayList<ServiceAppInfo> markInstallState(ArrayList<ServiceAppInfo> services) {
        for (ServiceAppInfo item : services) {
            item.nativeApp = false;
            item.install = true;
            if (item.PackageName.equals(context.getPackageName())) {
                item.needUpdate = false;
                continue;
            }

            int code = AppUtils.getPackageVersionCode(context, item.PackageName);
            if (code != -1) {
                item.install = true;
                // Any mismatch marks an update, in either direction: installed 12 against
                // VersionCode 13 gives true, as does 14 against 13; 13 against 13 gives false.
                if (code != item.VersionCode) {
                    item.needUpdate = true;
                } else {
                    item.needUpdate = false;
                }
            } else {
                item.install = false;
            }
        }
        return services;
    }

}
