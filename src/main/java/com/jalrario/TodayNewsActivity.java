/*
 * Rows come from the PrefsHelper cache, and a DataSyncManager fetch runs only when that cache is
 * empty on first display. newsReceiver closes the loop: loadNews(false) rereads the cache, and
 * showNews refills newsItems, the same list NewsListAdapter holds, before notifying it. The
 * receiver is registered in onCreate and unregistered in onDestroy, so the two calls must stay
 * paired. A launch from a notification also starts TroubleService. Tapping a row opens
 * NewsActivity with that item's URL.
 */
package com.jalrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.TodayNewsItem;
import com.jalrario.log.AppLog;
import com.jalrario.network.DataSyncManager;
import com.jalrario.service.TroubleService;
import com.jalrario.util.ImageLoader2;
import com.jalrario.util.PrefsHelper;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists today's news from the JSON cached under "key_today_news_data" in PrefsHelper. The list
 * reloads from that cache each time the "jalrario_service_event_today_news" broadcast reports
 * success.
 */
public class TodayNewsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private SharedPreferences prefs;
    /**
     * Tags the launch of the settings screen so onActivityResult can tell its return apart; both
     * sides read this field.
     */
    private final int requestCode = 2;
    /**
     * Handed to NewsListAdapter at construction and changed in place by showNews, so it must not
     * be reassigned or the adapter would keep drawing the old list.
     */
    private ArrayList<TodayNewsItem> newsItems;
    private ListView listView;
    private NewsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_list_layout);
        TextView title1 = (TextView) findViewById(R.id.title1);
        title1.setText(R.string.news_notify_title);
        // Holds the image-show switch that bindView reads on every row bind.
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        newsItems = new ArrayList<TodayNewsItem>();
        initViews();
        registerNewsReceiver();
        // Only an int extra of exactly 1 counts; a missing extra defaults to 0, so a normal launch
        // skips starting the service.
        boolean fromNoti = 1 == getIntent().getIntExtra("fromnoti", 0);
        if (fromNoti) {
            AppLog.log("[TodayNews]-FromNoti");
            Intent intent = new Intent("com.jalrario.trouble.scan");
            intent.setClass(this, TroubleService.class);
            intent.setPackage(JalraRioApp.getInstance().getPackageName());
            // A failure to start the service is caught and logged so the news screen still opens.
            try {
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.log("startService报错");
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterNewsReceiver();
        super.onDestroy();
    }

    private void registerNewsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("jalrario_service_event_today_news");
        registerReceiver(newsReceiver, filter);
    }

    private void unregisterNewsReceiver() {
        unregisterReceiver(newsReceiver);
    }

    private void initViews() {
        mSnTv.setVisibility(View.GONE);
        listView = (ListView) findViewById(android.R.id.list);
        adapter = new NewsListAdapter(this, R.layout.news_list_item, newsItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Runs after the adapter is attached so showNews can notify it; true allows one network
        // fetch when the cache is empty.
        loadNews(true);
        Button btn = (Button) findViewById(R.id.help);
        btn.setVisibility(View.VISIBLE);
        btn.setBackgroundResource(R.drawable.news_title_setting_btn);
        btn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, NewsSettingActivity.class), requestCode);
            }
        });
    }

    /**
     * With cached data it renders at once. With an empty cache, firstStart true keeps the list
     * visible (still empty) and asks DataSyncManager for the news; false, used after a sync
     * broadcast, shows the empty view instead, so an empty result does not start another fetch.
     */
    private void loadNews(boolean firstStart) {
        PrefsHelper helper = PrefsHelper.getInstance(mContext);
        String data = helper.getString("key_today_news_data", "");
        if (JalraRioDataUtil.isEmptyString(data)) {
            if (firstStart) {
                setListVisible(true);
                new DataSyncManager(mContext).fetchTodayNews(true);
            } else {
                setListVisible(false);
            }
        } else {
            showNews(data);
        }
    }

    /**
     * Clears first so a reload replaces rather than appends, e.g. 5 old items and a cache that
     * parses to 3 leave 3 rows; zero parsed items switch to the empty view without notifying the
     * adapter.
     */
    private void showNews(String jsonData) {
        newsItems.clear();
        ArrayList<TodayNewsItem> list = JalraRioDataUtil.parseTodayNewsList(jsonData);
        newsItems.addAll(list);
        if (newsItems.size() == 0) {
            setListVisible(false);
        } else {
            setListVisible(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After each call exactly one of the list and the empty view is visible.
     */
    private void setListVisible(boolean visible) {
        if (visible) {
            findViewById(android.R.id.list).setVisibility(View.VISIBLE);
            findViewById(android.R.id.empty).setVisibility(View.GONE);
        } else {
            findViewById(android.R.id.list).setVisibility(View.GONE);
            findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            // Rows are re-bound so bindView rereads the image-show preference, which the settings
            // screen may have changed; the result code is not checked.
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private BroadcastReceiver newsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or missing error extra means the sync succeeded and its data is in the
            // cache; otherwise the error text is toasted over the empty view.
            if (intent.getAction().equals("jalrario_service_event_today_news")) {
                String error = intent.getStringExtra("error");
                if (JalraRioDataUtil.isEmptyString(error)) {
                    loadNews(false);
                } else {
                    setListVisible(false);
                    ToastUtils.show(mContext, error);
                }
            }
        }
    };

    @Override
    public void onSNChanged(String sn) {
    }

    private class NewsListAdapter extends BaseViewAdapter<TodayNewsItem> {

        public NewsListAdapter(Context context, int resId, List<TodayNewsItem> data) {
            super(context, resId, data);
        }

        @Override
        public Object createHolder(View view, TodayNewsItem entity) {
            NewsItemHolder holder = new NewsItemHolder();
            holder.icon = (ImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.detail = (TextView) view.findViewById(R.id.detail);
            return holder;
        }

        @Override
        public void bindView(TodayNewsItem entity, int position, View view) {
            NewsItemHolder holder = (NewsItemHolder) getOrCreateHolder(view, entity);
            String url = entity.NewsIcon;
            boolean showIcon = prefs.getBoolean(getString(R.string.key_setting_image_show), false);
            if (showIcon) {
                if (!JalraRioDataUtil.isEmptyString(url)) {
                    holder.icon.setVisibility(View.VISIBLE);
                    // The URL tag lets the async callback find this row with findViewWithTag; if
                    // the view has been recycled for another URL the lookup returns null and the
                    // late bitmap is dropped.
                    holder.icon.setTag(url);
                    Bitmap bmp = ImageLoader2.getInstance(mContext).loadBitmap(url, false,
                            new ImageLoader2.ImageLoadListener() {
                                @Override
                                public void imageLoaded(Bitmap bmp, String url) {
                                    ImageView iv = (ImageView) listView.findViewWithTag(url);
                                    if (iv != null) {
                                        iv.setImageBitmap(bmp);
                                    }
                                }
                            });
                    // A non-null return means the bitmap was available at once, so it is set here
                    // instead of waiting for the callback.
                    if (bmp != null) {
                        holder.icon.setImageBitmap(bmp);
                    }
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            holder.title.setText(entity.NewsTitle);
            holder.detail.setText(entity.NewsIntroduction);
            // Parity is 1-based: position 0 is light, 1 dark, 2 light.
            if ((position + 1) % 2 == 0) {
                view.setBackgroundResource(R.drawable.winfo_item_dark_btn);
            } else {
                view.setBackgroundResource(R.drawable.winfo_item_light_btn);
            }
        }
    }

    private static class NewsItemHolder {
        ImageView icon;
        TextView title;
        TextView detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, NewsActivity.class);
        // position indexes newsItems directly, the same list the adapter renders.
        TodayNewsItem item = newsItems.get(position);
        intent.putExtra("newsUrl", item.NewsUrl);
        startActivity(intent);
    }

}
