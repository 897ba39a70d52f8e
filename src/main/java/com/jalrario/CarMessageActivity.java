/*
 * Shows the signed-in user's messages in a pull-to-refresh list that loads page by page. Opening
 * the screen zeroes the stored unread count of the info-center entry and requests page 1. Pulling
 * down reloads page 1, and the footer button requests the next page. pageIndex, isLoadingMore and
 * the adapter's list are shared between these paths and the request callback, which rolls
 * pageIndex back when a later page fails. Tapping a message expands it and, if it is unread, asks
 * the server to mark it read.
 */
package com.jalrario;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.adapter.CarMessageAdapter;
import com.jalrario.bean.CarMessageBean;
import com.jalrario.bean.MainMsgData;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data.CarMessageReturnData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CarMessageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    /**
     * Suffix of the preference key for the newest message ID; it is stored per user as
     * "<UserID>_MSG_MAX_ID_KEY" in the default shared preferences.
     */
    public static final String MAX_ID_KEY = "MSG_MAX_ID_KEY";
    private String title;

    @Bind(R.id.msg_list)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.textM)
    TextView noDataView;
    @Bind(R.id.title1)
    TextView titleView;

    private ListView listView;
    private CarMessageAdapter messageAdapter;
    private View footerView;
    private ImageView loadMoreButton;
    /**
     * Last page requested: page 1 replaces the list, and higher pages append to it.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more request is in flight, so a second tap waits for its reply.
     */
    private boolean isLoadingMore = false;
    /**
     * Separate tags for the list and mark-read requests, so onDestroy can cancel each kind.
     */
    private String requestTag = "CarMessageActivity";
    private String readRequestTag = "CarMessageActivity2";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before setContentView; initViews puts it in the title view.
        title = intent.getStringExtra("title");
        setContentView(R.layout.activity_car_message);
        initViews();
        loadMessages();
    }

    private void initViews() {
        titleView.setText(title);
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setupRefresh();
        pullToRefreshListView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        messageAdapter = new CarMessageAdapter(this);
        listView.setAdapter(messageAdapter);
        footerView = LayoutInflater.from(CarMessageActivity.this).inflate(R.layout.view_footer, null);
        footerView.setVisibility(View.GONE);
        // Added as a non-selectable footer and kept hidden until a reply shows that more records
        // remain.
        listView.addFooterView(footerView, null, false);
        loadMoreButton = (ImageView) footerView.findViewById(R.id.im_load_more);
        loadMoreButton.setOnClickListener(this);
        // 更新Push 通知数据
        List<MainMsgData> list = DataSupport.where("name = ?",getString(R.string.info_center)).find(MainMsgData.class);
        // Clears the unread count of the info-center row in the LitePal database. setToDefault is
        // needed because LitePal's updateAll skips fields that hold their type's default value,
        // such as 0.
        if (list != null && list.size() > 0) {
            MainMsgData data = list.get(0);
            data.setNoReadCount(0);
            data.setToDefault("noReadCount");
            data.updateAll("name = ?", data.getName());
        }
        // refreshIcon is inherited and runs after the count is cleared.
        refreshIcon();
    }

    private void loadMessages() {
        // Without a network, the increment made by the load-more tap is undone and the flag is
        // released, so the next tap retries the same page.
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            pullToRefreshListView.onRefreshComplete();
            if (pageIndex > 1) {
                pageIndex -= 1;
                isLoadingMore = false;
            }
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerid", softInfo.UserID);
        // DayTime is today's date from the device clock, in dash format.
        params.put("DayTime", JalraRioDataUtil.formatDateDash(System
                .currentTimeMillis()));
        params.put("pageIndex", String.valueOf(pageIndex));
        // Captured so the callback knows which page this reply is for, even if pageIndex has
        // changed in the meantime.
        final int requestedPage = pageIndex;

        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getCarMessageUrl(),
                CarMessageReturnData.class, requestTag, params, new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T response, VolleyError error, String tag) {
                        pullToRefreshListView.onRefreshComplete();
                        if (requestedPage > 1) {
                            isLoadingMore = false;
                            boolean loaded = isSuccess && response instanceof CarMessageReturnData
                                    && ((CarMessageReturnData) response).getResult() == 1;
                            // Rolls back only if no other load has changed pageIndex since. For
                            // example, if page 3 fails while pageIndex is still 3, it becomes 2
                            // and the next tap asks for 3 again; a pull-to-refresh that already
                            // set pageIndex to 1 is left alone.
                            if (!loaded && pageIndex == requestedPage) {
                                pageIndex = requestedPage - 1;
                            }
                        }
                        if(isSuccess && response instanceof CarMessageReturnData) {
                            CarMessageReturnData messages = (CarMessageReturnData) response;
                            if(messages.getResult() == 1) {
                                List<CarMessageBean> list = messages.getValue();
                                // Replace or append is decided by the current pageIndex, not by
                                // requestedPage.
                                if(pageIndex == 1) {
                                    messageAdapter.setMessages(list);
                                    // 保存最大的msg ID
                                    if (list != null && list.size() > 0) {
                                        // The first item of page 1 is taken as the newest message
                                        // ID.
                                        String maxMsgID = list.get(0).getID();
                                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
                                        sp.edit().putString(softInfo.UserID + "_" + MAX_ID_KEY, maxMsgID).commit();
                                    }
                                } else {
                                    messageAdapter.addMessages(list);
                                }
                                int curSize = messageAdapter.getMessages().size();
                                if (curSize == 0){
                                    noDataView.setVisibility(View.VISIBLE);
                                    footerView.setVisibility(View.GONE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                    // The footer hides once the adapter holds every record the
                                    // server reports: 20 of 45 keeps it visible, and 45 of 45
                                    // hides it.
                                    if (curSize == messages.getAllRecords()) {
                                        footerView.setVisibility(View.GONE);
                                    } else {
                                        footerView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                ToastUtils.showToast(JalraRioApp.getInstance(), messages.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the adapter's indices, so position 1 is message 0.
        messageAdapter.setExpandedPosition(position - 1);
        CarMessageBean message = messageAdapter.getMessages().get(position - 1);
        // An already-read message is only redrawn to show the expansion, and no request is sent.
        if (message.getRead() == 1) {
            messageAdapter.notifyDataSetChanged();
            return;
        }
        markAsRead(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(requestTag);
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(readRequestTag);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.im_load_more:
                // Ignored while a page request is pending, so pageIndex advances only once per
                // reply.
                if (softInfo != null && !isLoadingMore) {
                    pageIndex += 1;
                    isLoadingMore = true;
                    loadMessages();
                }
                break;
            default:
                break;
        }
    }

    private void markAsRead(final CarMessageBean message) {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        // The message is marked read locally only after the server returns result 1. On failure it
        // stays unread, and tapping it again retries the request.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ID", message.getID());
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.updateProductRemindUrl(),
                BaseReturnData.class, readRequestTag, params, new RequestManager.ResultCallback() {

                    @Override
                    public <T> void onResult(boolean isSuccess, T response, VolleyError error, String tag) {
                        if(isSuccess && response instanceof BaseReturnData) {
                            BaseReturnData data = (BaseReturnData) response;
                            if(data.getResult() == 1) {
                                message.setRead(1);
                                messageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        if (softInfo != null) {
            // Resetting to page 1 makes the reply replace the list instead of appending to it.
            pageIndex = 1;
            loadMessages();
        }
    }
}
