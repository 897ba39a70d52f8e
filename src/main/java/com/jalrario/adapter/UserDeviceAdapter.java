/*
 * Lists every stored user with an account column, a status line and a car type. Users are read
 * from the user store when loadUsers runs, and each account's registration record is looked up as
 * its row is bound. Until loadUsers runs the list is empty. After it, the adapter keeps that
 * snapshot until the next call.
 */
package com.jalrario.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.JalraRioDataUtil;

import java.util.List;

public class UserDeviceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<UserInfo> users;
    private Context context;

    public UserDeviceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void loadUsers() {
        // The query runs on the calling thread, and its result replaces the whole list.
        users = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    public UserInfo getUser(int position) {
        return users == null ? null : users.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UserViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_user_device_list, null);
            holder = new UserViewHolder();
            holder.deviceSn = (TextView) view.findViewById(R.id.tv_device_sn);
            holder.physicalTime = (TextView) view.findViewById(R.id.tv_physical_time);
            holder.carSystem = (TextView) view.findViewById(R.id.tv_car_system);
            view.setTag(holder);
        } else {
            holder = (UserViewHolder) view.getTag();
        }
        UserInfo user = getUser(i);
        if (user != null) {
            holder.deviceSn.setText(user.account);
            // A mac starting with five zeros, such as "000001A2", gets the red not-bound message
            // instead of the date. Both branches set the colour, so a recycled row never keeps red
            // text from another user.
            if (!JalraRioDataUtil.isEmptyString(user.mac) && user.mac.startsWith("00000")){
                holder.physicalTime.setText(context.getResources().getString(R.string.nomacbind));
                holder.physicalTime.setTextColor(Color.RED);
            }else {
                holder.physicalTime.setText(TextUtils.isEmpty(user.date) ? "" : user.date);
                holder.physicalTime.setTextColor(context.getResources().getColor(R.color.text_black_light));
            }

            // This lookup runs on every bind, including while scrolling. A missing record leaves
            // the car column blank rather than showing the previous user's value.
            RegisterInfo info = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(user.account);
            holder.carSystem.setText(info == null ? "" : info.carType);
        }
        return view;
    }

    static class UserViewHolder {
        TextView deviceSn;
        TextView physicalTime;
        TextView carSystem;
    }
}
