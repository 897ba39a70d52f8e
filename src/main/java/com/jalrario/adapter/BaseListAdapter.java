/*
 * Base for list adapters that bind a list of items through a shared ViewHolder. getView gets a
 * holder from ViewHolder.get for the configured layout, then passes it with the item to convert.
 * The default convert forwards to bindViewHolder, so a subclass fills in rows by overriding either
 * hook.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrario.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 适配器基类
 * 泛型为显示的数据类实体
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;

    protected final int layoutResId;

    public BaseListAdapter(final Context context, final List<T> items,
                           final int layoutResId) {
        this.context = context;
        this.items = items;

        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setItems(null) shows an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(final int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Reuse of convertView is left to ViewHolder.get; the holder's item view is what the list
        // displays.
        final ViewHolder holder = createViewHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    public void setItems(final List<T> items) {
        // The list is stored as given, not copied, so later changes to it appear only after
        // another notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    private ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutResId, position);
    }

    /**
     * 将对应数据显示在对应控件上
     *
     * @param holder   存储对应数据的一些控件
     * @param data     每个控件的值
     * @param position 在适配器的位置
     */
    public void convert(ViewHolder holder, T data, int position) {
        // Default just forwards; a subclass that overrides convert without calling super never
        // reaches bindViewHolder.
        bindViewHolder(holder, data, position);
    }

    /**
     * Same as convert; subclasses override one of the two.
     */
    public void bindViewHolder(ViewHolder holder, T data, int position) {
    }
}
