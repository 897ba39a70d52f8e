/*
 * Shows a list of stored messages of type -2 and opens a detail screen when one is tapped. Seed
 * data is written first. The inner adapter then loads its rows once from InfoDao in its
 * constructor and draws each row with an unread or read icon based on the flag field. Tapping a
 * row copies its fields into an Intent for WInfoDetailActivity, sets flag to 1 on that in-memory
 * object and refreshes the list. The adapter's refresh also switches between the list and the
 * empty view.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.WInfo;
import com.jalrario.data2.InfoDao;
import com.jalrario.seed.TestDataSeeder;

import java.util.ArrayList;
import java.util.List;

public class AppreciationActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    AppreciationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the adapter is constructed, because the adapter queries InfoDao only in
        // its constructor.
        TestDataSeeder.seedAppreciationMessages(this);
        setContentView(R.layout.winfo);
        ((TextView) findViewById(R.id.title1)).setText(R.string.appreciation);
        ((TextView) findViewById(R.id.title2)).setText("");
        adapter = new AppreciationAdapter();
        listView = (ListView) findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Called once here so the empty view replaces the list when the query returned no rows;
        // setAdapter alone does not run the override below.
        adapter.notifyDataSetChanged();
    }

    class AppreciationAdapter extends BaseAdapter {

        public class ItemHolder {
            ImageView statusIcon;
            TextView titleView;
            TextView detailView;
            ImageView moreIcon;
        }

        @Override
        public Object getItem(int position) {
            return getInfo(position);
        }

        private List<WInfo> items = new ArrayList<WInfo>();

        public AppreciationAdapter() {
            // Replaces the empty list from the field initializer; these rows stay fixed for the
            // adapter's life, and onItemClick changes the read flag only on these in-memory
            // objects.
            items = InfoDao.getInstance(getApplicationContext()).queryByType(-2);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        public WInfo getInfo(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                // Views are inflated only when no recycled row is passed in; the holder is stored
                // as the tag so later calls skip findViewById.
                convertView = View.inflate(AppreciationActivity.this, R.layout.appre_item, null);
                holder = new ItemHolder();
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.info_status);
                holder.titleView = (TextView) convertView.findViewById(R.id.winfo_detail);
                holder.moreIcon = (ImageView) convertView.findViewById(R.id.winfo_more);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            WInfo info = items.get(position);
            holder.titleView.setText(info.title);
            // flag 0 means unread; any other value, including the 1 set by onItemClick, shows the
            // read icon.
            if (info.flag == 0) {
                holder.statusIcon.setImageResource(R.drawable.unread);
            } else {
                holder.statusIcon.setImageResource(R.drawable.read);
            }
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Exactly one of android.R.id.empty and the list is visible after each refresh,
            // including the one that follows a tap.
            if (getCount() == 0) {
                findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
                findViewById(android.R.id.list).setVisibility(View.GONE);
            } else {
                findViewById(android.R.id.empty).setVisibility(View.GONE);
                findViewById(android.R.id.list).setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onSNChanged(String newSN) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(AppreciationActivity.this, WInfoDetailActivity.class);
        // The ListView's adapter is this AppreciationAdapter, so getItem returns the WInfo at that
        // position.
        WInfo info = (WInfo) listView.getAdapter().getItem(position);
        intent.putExtra("title", info.title);
        intent.putExtra("content", info.detail);
        intent.putExtra("account", info.account);
        intent.putExtra("timestamp", info.timestamp);
        intent.putExtra("date", info.date);
        // Set before the refresh, so the tapped row redraws with the read icon when this screen is
        // shown again.
        info.flag = 1;
        startActivity(intent);
        adapter.notifyDataSetChanged();
    }


}
