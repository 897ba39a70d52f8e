/*
 * Base adapter that shows a List<T> with one layout. getView inflates layoutId only when no
 * recycled view is passed, then hands the item, position and view to the subclass's bindView.
 * getOrCreateHolder keeps the createHolder result in the view's tag, so a recycled view reuses it.
 */
package com.jalrario.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Used for binding multi-item view.
 * extend this class create viewHolder.
 * 继承此类, 创建holder
 */
public abstract class BaseViewAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater; //视图容器
    protected int layoutId; // 自定义视图
    protected List<T> items;

    public BaseViewAdapter(Context context, int layoutId, List<T> items) {
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
    }

    public int getCount() {
        // A null list reads as empty.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
        }
        T item = getItem(position);
        bindView(item, position, convertView);
        return convertView;
    }

    public abstract void bindView(T item, int position, View convertView);

    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying observers, so attached views keep the old rows until the
     * caller notifies.
     */
    public void setItemsQuietly(List<T> items) {
        this.items = items;
    }

    public Object getOrCreateHolder(View convertView, T item) {
        Object holder = convertView.getTag();
        if (holder == null) {
            holder = createHolder(convertView, item);
            convertView.setTag(holder);
        }
        return holder;
    }

    /**
     * Returns null here, which leaves the tag empty, so getOrCreateHolder calls this again for
     * that view each time; subclasses using holders override it.
     */
    public Object createHolder(View convertView, T item) {
        return null;
    }
}
