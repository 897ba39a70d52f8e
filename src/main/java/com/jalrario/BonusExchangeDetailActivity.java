/*
 * Shows the user's points-exchange applications in a pull-to-refresh list that is fetched from the
 * server page by page. onCreate builds the adapter and refresh listener in initViews and then
 * loads the first page. Pulling down reloads page one, and pulling up asks for the page after
 * currentPage. Each successful response either replaces or extends the shared details list, and
 * updateList passes it to the adapter and shows or hides the empty-data text.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.ExchangePointsDetail;
import com.jalrario.bean.ExchangePointsDetailInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonusExchangeDetailActivity extends BaseActivity {
    @Bind(R.id.listview)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.tv_nodata)
    TextView noData;
    private static final String logTag = BonusExchangeDetailActivity.class.getSimpleName();
    private BaseListAdapter<ExchangePointsDetail> adapter;
    /**
     * The backing list shared by the adapter and the loader: it is cleared on a pull-down refresh
     * and appended to for every non-empty page.
     */
    private List<ExchangePointsDetail> details = new ArrayList<>();
    private int firstPage = 1;
    /**
     * The number of the last page appended; it goes up only after a page arrives with items.
     * Example: after page 1 loads, pulling up requests page 2, and currentPage becomes 2 only if
     * that page is non-empty, so an empty page is requested again on the next pull.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_exchange_detail);
        initViews();
        loadPage(firstPage);
    }

    private void loadPage(final int page) {
        // softInfo supplies the customerId sent below; when it is null, nothing is requested.
        if (softInfo == null) {
            return;
        }
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            // Ends the refresh indicator started by the pull, since no request will finish it.
            pullToRefreshListView.onRefreshComplete();
        } else {
            pullToRefreshListView.showRefreshing();
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put(String.valueOf("customerId"), softInfo.UserID);
            paramMap.put(String.valueOf("pageIndex"), String.valueOf(page));
            paramMap.put(String.valueOf("pageRows"), String.valueOf(pageSize));
            // A GET request with the customer id, the page number and a page size of 10; the
            // response is parsed as ExchangePointsDetailInfo.
            RequestManager.getInstance(getApplicationContext()).get(AppConfig.getCustomerIntegralApplicationListUrl(), ExchangePointsDetailInfo.class, logTag,
                    paramMap, new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean status, T response, VolleyError error, String tag) {
                            if (status) {
                                if (response instanceof ExchangePointsDetailInfo) {
                                    ExchangePointsDetailInfo r = (ExchangePointsDetailInfo) response;
                                    // Result "1" marks success here; any other result shows the
                                    // server message as a toast and leaves the list unchanged.
                                    if (String.valueOf("1").equals(r.getResult())) {
                                        List<ExchangePointsDetail> items = r.getValue();
                                        if (items != null && !items.isEmpty()) {
                                            // 下拉刷新时从第一页重新填充
                                            if (pullToRefreshListView.isPullDown()) {
                                                currentPage = firstPage;
                                                details.clear();
                                            } else {
                                                // This was a pull-up, so the page counter moves on
                                                // to the page just loaded.
                                                currentPage++;
                                            }
                                            details.addAll(items);

                                            updateList();
                                        } else {
                                            ToastUtils.show(getApplicationContext(),
                                                    getString(R.string.no_more_data));
                                        }
                                    } else {
                                        ToastUtils.show(getApplicationContext(), r.getMessage());
                                    }
                                }
                            }
                            // Runs after every response, successful or not, so the refresh
                            // indicator is stopped in every case.
                            pullToRefreshListView.onRefreshComplete();
                        }
                    });
        }
    }

    /**
     * Acts only once initViews has created the adapter; it shows tv_nodata while details is empty
     * and hands the list to the adapter.
     */
    private void updateList() {
        if (adapter != null) {
            if (details.isEmpty() ) {
                noData.setVisibility(View.VISIBLE);
            } else {
                noData.setVisibility(View.GONE);
            }
            adapter.setItems(details);
        }

    }

    private void initViews() {
        title.setText(R.string.exchange_detail);
        adapter = new BaseListAdapter<ExchangePointsDetail>(this, details, R.layout.item_exchange_detail) {
            @Override
            public void bindViewHolder(ViewHolder holder, ExchangePointsDetail info, int position) {
                // Application statuses "0", "1" and "2" set the in-review, checked and rejected
                // text and colour for tv_state.
                if (String.valueOf("0").equals(info.getApplicationStatus())) {
                    holder.setTextColor2(R.id.tv_state, getResources().getColor(R.color.yellow_five));
                    holder.setText2(R.id.tv_state, getString(R.string.in_review));
                } else if (String.valueOf("1").equals(info.getApplicationStatus())) {
                    holder.setTextColor2(R.id.tv_state, getResources().getColor(R.color.green_four));
                    holder.setText2(R.id.tv_state, getString(R.string.checked));
                } else if (String.valueOf("2").equals(info.getApplicationStatus())) {
                    holder.setTextColor2(R.id.tv_state, getResources().getColor(R.color.red_one));
                    holder.setText2(R.id.tv_state, getString(R.string.rejected));
                }
                // The used points fill the bonus_exchange_cur format string.
                holder.setText2(R.id.tv_core, String.format(getString(R.string.bonus_exchange_cur), info.getUseIntegral()));
                holder.setText2(R.id.tv_time, info.getApplicationDate());


            }
        };
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Pull-up asks for the page after the last one loaded, pull-down asks for page
                // one; loadPage's callback checks the same direction to decide whether to append
                // or replace.
                if (pullToRefreshListView.isPullUp()) {
                    loadPage(currentPage + 1);
                } else if (pullToRefreshListView.isPullDown()) {
                    loadPage(firstPage);
                }
            }
        });
    }
}
