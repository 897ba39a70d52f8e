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
import com.jalrario.adapter.RecallInfoAdapter;
import com.jalrario.bean.MainMsgData;
import com.jalrario.data.RecallInfo;
import com.jalrario.data.RecallInfoReturnData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 召回信息
 */
public class RecallInfoActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    /**
     * Recall-info list. It loads 10 rows per page for the current user, clears the stored unread
     * count on open, and opens the detail page on tap.
     */
    private final String TAG = "RecallInfoActivity";
    private String title;
    @Bind(R.id.msg_list) PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.textM)
    TextView noDataView;
    private ListView listView;
    private RecallInfoAdapter adapter;
    private ImageView loadMoreView;
    @Bind(R.id.title1) TextView titleView;
    /**
     * Paging starts at 1. Pull-to-refresh resets it to 1 and load-more adds one; the callback
     * treats page 1 as replace and any later page as append.
     */
    private int pageIndex = 1;
    private View footerView;
    /**
     * This is a suffix. The full preference key is "<UserID>_RECALL_MAX_ID_KEY", e.g.
     * "42_RECALL_MAX_ID_KEY" for user 42.
     */
    public static final String recallMaxIdKey = "RECALL_MAX_ID_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // The layout must be set before initViews, which reads the views.
        setContentView(R.layout.activity_recall_info);
        initViews();
        loadData();
    }

    private void initViews() {
        titleView.setText(title);
        pullToRefreshListView.setRefreshing();
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(this);
        adapter = new RecallInfoAdapter(this);
        listView.setAdapter(adapter);
        footerView = LayoutInflater.from(this).inflate(R.layout.view_footer, null);
        footerView.setVisibility(View.GONE);
        // The footer is not selectable, so tapping it never reaches onItemClick. It stays hidden
        // until a response shows that more records exist.
        listView.addFooterView(footerView, null, false);
        loadMoreView = (ImageView) footerView.findViewById(R.id.im_load_more);
        loadMoreView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // Opening this screen resets the unread count of every MainMsgData row named as recall
        // info.
        List<MainMsgData> result = DataSupport.where("name = ?", getString(R.string.recall_info)).find(MainMsgData.class);
        if (result != null && result.size() > 0) {
            MainMsgData messageInfo = result.get(0);
            messageInfo.setNoReadCount(0);
            // LitePal skips fields set to their default value on update, so setToDefault is what
            // actually writes 0.
            messageInfo.setToDefault("noReadCount");
            messageInfo.updateAll("name = ?", messageInfo.getName());
        }
        refreshIcon();
    }

    private void loadData() {
        // The refresh spinner is stopped before each early return; otherwise the pull header would
        // keep spinning.
        if (softInfo == null) {
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            pullToRefreshListView.onRefreshComplete();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("CustomerId", softInfo.UserID);
        map.put("pageRows", "10");
        map.put("pageIndex", String.valueOf(pageIndex));
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getRecallInfoUrl(),
                RecallInfoReturnData.class, TAG, map, new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String tag) {
                        // The spinner is stopped on every response, including failures.
                        pullToRefreshListView.onRefreshComplete();
                        if (isSuccess && result instanceof RecallInfoReturnData) {
                            RecallInfoReturnData data = (RecallInfoReturnData) result;
                            if (data.getResult() == 1) {
                                List<RecallInfo> recallInfoList = data.getValue();
                                if (pageIndex == 1) {//是第一页
                                    adapter.setRecalls(recallInfoList);
                                    if (recallInfoList != null && recallInfoList.size() > 0) {
                                        // Only a non-empty page 1 updates the stored ID. The ID of
                                        // its first item is saved, and commit writes it
                                        // synchronously.
                                        String maxId = recallInfoList.get(0).getID();
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance()).edit();
                                        editor.putString(softInfo.UserID + "_" + recallMaxIdKey, maxId).commit();
                                    }
                                } else {//不是第一页，就追加
                                    adapter.addRecalls(recallInfoList);
                                }
                                int adapterCount = adapter.getCount();//实际列表数量
                                if (adapterCount == 0) {//没有数据
                                    noDataView.setVisibility(View.VISIBLE);
                                    footerView.setVisibility(View.GONE);
                                } else {//有数据
                                    noDataView.setVisibility(View.GONE);
                                    // The footer hides once the loaded count equals the server's
                                    // total. With 23 records, page 3 brings the count to 23 and
                                    // the footer disappears.
                                    if (adapterCount == data.getAllRecords()) {//已获取所有数据,就不需要显示加载更多了
                                        footerView.setVisibility(View.GONE);
                                    } else {
                                        footerView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                ToastUtils.show(JalraRioApp.getInstance(), data.getMessage());
                            }
                        }
                    }
                });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.im_load_more:
                if (softInfo != null) {
                    // The page index advances before the request. After page 1, this asks for page
                    // 2.
                    pageIndex++;
                    loadData();
                }

                break;
            default:
                break;
        }
    }

    /*
    跳转详情页
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes: position 1 is the first recall.
        RecallInfo info = adapter.getRecalls().get(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RecallInfo", info);
        Intent intent = new Intent(this, RecallDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (softInfo != null) {
            // Going back to page 1 makes the response replace the adapter contents instead of
            // appending.
            pageIndex = 1;
            loadData();
        }
    }
}
