/*
 * Generic two-level adapter for an ExpandableListView. Subclasses only fill rows through
 * onBindGroup and onBindChild, while this class gets or reuses rows via ViewHolder.get and
 * resolves the items. Children come from each group's getValues() list, so groups must be Base
 * instances. In flat mode each group instead has exactly one child, the group itself. Positions
 * serve as ids.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.Base;

import java.util.List;

/**
 * 分组List适配器
 */
public abstract class ExpandableAdapter<T, M> extends BaseExpandableListAdapter {

    private Context context;
    private List<T> groups;
    //group和children的layout资源id
    private int groupLayoutRes;
    private int childLayoutRes;
    //为true时每组只有一个子项，即组本身
    private boolean flat;

    public ExpandableAdapter(Context context, int groupLayoutRes, int childLayoutRes) {
        this.context = context;
        this.groupLayoutRes = groupLayoutRes;
        this.childLayoutRes = childLayoutRes;
    }

    /**
     * Turns flat mode on or off; true makes every group report one child that is the group itself.
     * It does not notify observers.
     */
    public void setExpandable(boolean value) {
        this.flat = value;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //获取holder实例
        ViewHolder holder = createHolder(groupPosition, convertView, parent, true);

        onBindGroup(holder, getGroup(groupPosition), isExpanded, groupPosition);

        return holder.getItemView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows are built from childLayoutRes and get the group position, not the child
        // position.
        ViewHolder holder = createHolder(groupPosition, convertView, parent, false);

        onBindChild(holder, getChild(groupPosition, childPosition), isLastChild, childPosition);

        return holder.getItemView();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (flat) {
            return 1;
        }
        // A group that is not a Base throws ClassCastException here. A null group list, a null
        // group or null values all give 0 children.
        return groups != null && groups.get(groupPosition) != null && ((Base) groups.get(groupPosition)).getValues() != null
                ? ((Base) groups.get(groupPosition)).getValues().size() : 0;
    }

    @Override
    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public M getChild(int groupPosition, int childPosition) {
        if (flat) {
            // Unchecked cast: in flat mode M must accept a T, or the failure appears later where
            // the child is used.
            return (M) getGroup(groupPosition);
        }
        return (M) ((Base) groups.get(groupPosition)).getValues().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private ViewHolder createHolder(int position, View convertView, ViewGroup parent, boolean isGroup) {
        return isGroup ? ViewHolder.get(context, convertView, parent, groupLayoutRes, position)
                : ViewHolder.get(context, convertView, parent, childLayoutRes, position);
    }

    /**
     * Stores the list without notifying observers.
     */
    public void setData(List<T> groups) {
        this.groups = groups;
    }

    public abstract void onBindGroup(ViewHolder holder, T group, boolean isExpanded, int groupPosition);
    public abstract void onBindChild(ViewHolder holder, M child, boolean isLastChild, int childPosition);
}
