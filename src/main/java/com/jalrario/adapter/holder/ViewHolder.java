/*
 * Wraps one inflated list row, caches the child views found inside it, and offers chained setters
 * that fill those children by id. An adapter calls get with the recycled view. The holder rides on
 * the row as its tag, so a recycled row brings back the same holder and its cache. getItemView
 * gives the row to return from getView.
 */
package com.jalrario.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private final SparseArray<View> views;
    private View itemView;
    private int type;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int type) {
        this.type = type;
        this.views = new SparseArray<View>();
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * On a recycled row, layoutId and type are ignored, and the holder keeps the layout and type
     * it was built with.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int type) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, type);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T findView(int viewId) {
        // Each id is searched for in the row once and then served from the cache. A miss stores
        // null, so the id is searched again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    public ViewHolder setText(int id, String text) {
        return setText2(id, text);
    }

    public ViewHolder setText(int id, int resId) {
        return setTextRes(id, resId);
    }

    public ViewHolder setText2(int id, String text) {
        TextView textView = findView(id);
        if (text == null) {
            text = "";
        }
        textView.setText(text);
        return this;
    }

    public ViewHolder setTextRes(int id, int resId) {
        TextView textView = findView(id);
        textView.setText(resId);
        return this;
    }

    public ViewHolder setTextColor2(int id, int color) {
        TextView textView = findView(id);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolder setTextAndColor(int id, String text, int color) {
        TextView textView = findView(id);
        textView.setText(text == null ? "" : text);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolder setBackgroundColor2(int id, int color) {
        TextView textView = findView(id);
        textView.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setImageResource2(int id, int drawableId) {
        ImageView imageView = findView(id);
        imageView.setImageResource(drawableId);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int drawableId) {
        View view = findView(id);
        view.setBackgroundResource(drawableId);
        return this;
    }

    public ViewHolder setVisibility2(int id, int visibility) {
        View view = findView(id);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setImageBitmap(int id, Bitmap bitmap) {
        ImageView imageView = findView(id);
        // A null bitmap leaves the image unchanged, so a recycled row keeps its previous picture.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return this;
    }

    public int getType() {
        return type;
    }
}
