/*
 * Base adapter for a shortcut row laid out in four columns. It gets or reuses each item view
 * through ViewHolder.get and lets the subclass fill it in bindItem. It then sizes the cells so
 * four columns fill the screen width minus the page padding.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.util.AppUtils;

import java.util.List;

/**
 * 快捷菜单按钮adapter
 */
public abstract class ShortCutGridAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;
    protected final int itemLayoutRes;
    private final int columnWidth;
    private final int lastColumnWidth;

    public ShortCutGridAdapter(Context context, List<T> items, int itemLayoutRes) {
        this.context = context;
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
        // The usable width is the screen width minus content_page_padding on both sides.
        float screenWidth = AppUtils.getScreenWidth(context) - 2 * JalraRioApp.getInstance().getResources().getDimension(R.dimen.content_page_padding);
        columnWidth = (int) (screenWidth / 4.0f);
        // The last column takes the remainder lost to truncation: 1022 px gives columnWidth 255
        // and lastColumnWidth 1022 - 765 = 257.
        lastColumnWidth = (int) (screenWidth - columnWidth * 3);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createHolder(position, convertView, parent);     //holder中持有View的引用

        //绑定数据和holder
        bindItem(holder, getItem(position), position);

        View view = holder.getItemView();

        // Position 0 keeps its layout's own width and padding. Every later item gets a 1 dp left
        // padding and a computed width, and the fourth item (position 3) takes the last-column
        // width.
        if (position != 0 && view != null) {
            view.setPadding(AppUtils.dpToPx(JalraRioApp.getInstance(), 1.0f), 0, 0, 0);

            // The cast expects the item view to already carry AbsListView.LayoutParams.
            android.widget.AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            // A zero or negative width, as when the padding is wider than the screen, leaves the
            // width unchanged.
            if (columnWidth > 0) {
                if (position == 3) {
                    layoutParams.width = lastColumnWidth;
                } else {
                    layoutParams.width = columnWidth;
                }

                view.setLayoutParams(layoutParams);
            }
        }

        return view;
    }

    /**
     * 根据itemLayoutRes生成holder实例
     */
    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, itemLayoutRes, position);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 子类中重写此方法，实现绑定数据源，数据对应的控件id等属性
     */
    public abstract void bindItem(ViewHolder holder, T item, int position);
}
