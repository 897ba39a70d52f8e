/*
 * Feeds a two-level expandable list. Each group is a PersionListData.ValueBean, and its children
 * are that bean's subordinate customer list. Group and child rows each show the phone number, the
 * customer name and the date part of the create time. Every row is inflated anew on each call.
 * Group and child IDs are all 0, hasStableIds is false, and children cannot be selected.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.PersionListData;
import com.jalrario.bean.SubordinateCustomerBean;

import java.util.ArrayList;

public class PersonListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held as given and never copied, so changes to the caller's list are seen by every later
     * call.
     */
    private final ArrayList<PersionListData.ValueBean> persons;

    public PersonListAdapter(Context context, ArrayList<PersionListData.ValueBean> persons) {
        this.context = context;
        this.persons = persons;
    }

    @Override
    public int getGroupCount() {
        return persons.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's subordinate list, so an empty list gives a
        // group with no children.
        return persons.get(groupPosition).getSubordinateCustomersList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return persons.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return persons.get(groupPosition).getSubordinateCustomersList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every ID is 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // A fresh row is inflated each time; the recycled view argument is not used.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_persion_list, null);
        TextView phoneNum = (TextView) childView.findViewById(R.id.tv_phone_num);
        TextView title = (TextView) childView.findViewById(R.id.name);
        TextView time = (TextView) childView.findViewById(R.id.time);
        PersionListData.ValueBean valueBean = persons.get(groupPosition);
        phoneNum.setText(valueBean.getTelephone());
        title.setText(valueBean.getCustomerName());
        // Shows only the text before the first space of the create time, so "X Y" shows as "X". A
        // value with no space is shown whole.
        time.setText(valueBean.getCreateTime().indexOf(" ") < 0 ? valueBean.getCreateTime() : valueBean.getCreateTime().substring(0,valueBean.getCreateTime().indexOf(" ")));
        return childView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        View childView = LayoutInflater.from(context).inflate(R.layout.item_child_persion_list, null);
        TextView phoneNum = (TextView) childView.findViewById(R.id.tv_phone_num);
        TextView title = (TextView) childView.findViewById(R.id.name);
        TextView time = (TextView) childView.findViewById(R.id.time);
        // The compiler-inserted cast requires every subordinate list entry to be a SubordinateCustomerBean.
        SubordinateCustomerBean valueBean =persons.get(groupPosition).getSubordinateCustomersList().get(childPosition);
        phoneNum.setText(valueBean.getTelephone());
        title.setText(valueBean.getCustomerName());
        // Same date trim as the group row: the text before the first space, or the whole value if
        // it has no space.
        time.setText(valueBean.getCreateTime().indexOf(" ") < 0 ? valueBean.getCreateTime() : valueBean.getCreateTime().substring(0,valueBean.getCreateTime().indexOf(" ")));
        return childView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report as not selectable, so the list does not deliver child click events for
        // them.
        return false;
    }
}
