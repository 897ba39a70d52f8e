/*
 * Variant of the two-level adapter in which groups and children sit in two parallel lists: group i
 * always has exactly one child, children.get(i). Subclasses bind rows through bindGroup and
 * bindChild. bindChild also gets the group position so it can look up related data. Both lists
 * must be set, and children must be at least as long as groups, before the list asks for a child.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.jalrario.adapter.holder.ViewHolder;

import java.util.List;

/**
 * 分组List适配器
 */
public abstract class ExpandableGroupAdapter<T, M> extends BaseExpandableListAdapter {

    private Context context;
    private List<T> groups;
    private List<M> children;
    //group和children的layout资源id
    private int groupLayoutRes;
    private int childLayoutRes;

    public ExpandableGroupAdapter(Context context, int groupLayoutRes, int childLayoutRes) {
        this.context = context;
        this.groupLayoutRes = groupLayoutRes;
        this.childLayoutRes = childLayoutRes;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //获取holder实例
        ViewHolder holder = createHolder(groupPosition, convertView, parent, true);

        bindGroup(holder, getGroup(groupPosition), isExpanded, groupPosition);

        return holder.getItemView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = createHolder(groupPosition, convertView, parent, false);

        // Passes groupPosition as well, since childPosition is always 0 here.
        bindChild(holder, getChild(groupPosition, childPosition), isLastChild, childPosition, groupPosition);

        return holder.getItemView();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports a single child, whatever the data.
        return 1;
    }

    @Override
    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public M getChild(int groupPosition, int childPosition) {
        // childPosition is ignored and the child is picked by group index, so a shorter children
        // list throws IndexOutOfBoundsException when that group expands.
        return children.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0.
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
     * Neither setter notifies observers.
     */
    public void setGroups(List<T> groups) {
        this.groups = groups;
    }

    public void setChildren(List<M> children) {
        this.children = children;
    }

    public abstract void bindGroup(ViewHolder holder, T group, boolean isExpanded, int groupPosition);

    public abstract void bindChild(ViewHolder holder, M child, boolean isLastChild, int childPosition, int groupPosition);
}
