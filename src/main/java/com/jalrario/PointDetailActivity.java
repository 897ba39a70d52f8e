/*
 * Shows the user's point records as a paged list with pull-to-refresh. requestPoints sends
 * customer id, page number, page size, sort order and type filter, then either replaces the
 * adapter's items or appends to them. Pulling down reloads page one and pulling up fetches the
 * page after pageIndex. The sort and type dialogs change orderBy or presentType and reload from
 * the first page. Each request carries requestTag, so dismissing the loading dialog cancels it.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.adapter.PointDetailAdapter;
import com.jalrario.adapter.SortTypeAdapter;
import com.jalrario.bean.PointDetailBean;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.PointDetailDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 详细记录
 */
public class PointDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the GET in requestPoints and cancelAll in createLoadingDialog, so only this
     * screen's requests are cancelled.
     */
    private static final String requestTag = "request_point_detail_tag";
    @Bind(R.id.ptr_list_view)
    PullToRefreshListView ptrListView;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.title3)
    TextView title3;
    @Bind(R.id.ll_point_detail_sort)
    LinearLayout llPointDetailSort;
    @Bind(R.id.ll_point_detail_type)
    LinearLayout llPointDetailType;
    @Bind(R.id.tv_nodata)
    TextView noDataView;
    @Bind(R.id.tv_tab_sort)
    TextView tvTabSort;
    @Bind(R.id.tv_tab_type)
    TextView tvTabType;
    private PointDetailAdapter adapter;
    private ListView listView;
    private RelativeLayout contentLayout;
    private View emptyView;
    private TextView titleView;
    private ArrayList<PointDetailBean.ValueBean> pointDetails;
    /**
     * Number of the last page merged into the list. It is reset to 1 on every full reload and
     * raised by one after each appended page.
     */
    private int pageIndex = 1;
    /**
     * 排序的规则<br />
     * 1从前到后按时间排序<br />
     * 2从后到前按时间排序<br />
     * 3积分降序<br />
     * 4积分升序
     */
    private int orderBy = 1;
    /**
     * 积分类型
     */
    private int presentType = 0;
    /**
     * Sent as the page size; it is not used on the client to decide whether more pages exist.
     */
    private int pageRows = 10;
    private PointDetailDialog sortDialog;
    private PointDetailDialog typeDialog;
    private ListView sortListView;
    private ListView typeListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, because initData calls setRefreshing on the
        // bound ptrListView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_detail);
        ButterKnife.bind(this);
        // initData must come first: it creates pointDetails, and initViews hands that list to the
        // adapter.
        initData();
        initViews();
    }

    private void initData() {
        ptrListView.setRefreshing(true);
        pointDetails = new ArrayList<>();
        requestPoints(true, false);

    }

    /**
     * The flag values used in this class: (true, false) on pull down, (false, false) on pull up,
     * (true, true) after a filter change. The first flag chooses page one and replacing the list
     * over the next page and appending. The second flag also makes an error result clear the list.
     */
    private void requestPoints(final boolean isLoadMore, final boolean isFresh) {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            // Stops the pull indicator before returning, since no callback will arrive to stop it.
            ptrListView.onRefreshComplete();
            return;
        }
        SessionManager sessionManager = SessionManager.getInstance(JalraRioApp.getInstance());
        SoftRegisterInfo info = sessionManager.getRegisterInfo();
        final LoadingDialog dialog = createLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        // Without stored register info the request still goes out, with an empty customerId.
        params.put("customerId", info == null ? "" : info.UserID);
        if (isLoadMore) {
            params.put("pageIndex", String.valueOf("1"));
        } else {
            // Asks for the page after the last one loaded. For example, after two pages pageIndex
            // is 2, so "3" is sent.
            params.put("pageIndex", String.valueOf(pageIndex + 1));
        }
        params.put("pageRows", String.valueOf(pageRows));
        params.put("orderBy", String.valueOf(orderBy));
        params.put("presentType", String.valueOf(presentType));

        RequestManager manager = RequestManager.getInstance(JalraRioApp.getInstance());
        manager.get(AppConfig.getReceiveCustomerListUrl(), PointDetailBean.class, requestTag, params,
                new RequestManager.ResultCallback() {

                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String tag) {
                        dialog.dismiss();
                        // Runs for every outcome, including failure, so the pull indicator never
                        // stays spinning.
                        ptrListView.onRefreshComplete();
                        if (isSuccess) {
                            if (result instanceof PointDetailBean) {
                                PointDetailBean detailBean = (PointDetailBean) result;
                                if (String.valueOf("1").equals(detailBean.getResult())) {
                                    List<PointDetailBean.ValueBean> lists = detailBean.getValue();
                                    // Full reloads replace the adapter contents and set the
                                    // counter back to page one; a load-more appends and advances
                                    // the counter. For example, appending page 3 after page 2
                                    // makes pageIndex 3.
                                    if (isLoadMore || isFresh) {
                                        pageIndex = 1;
                                        adapter.clearItems();
                                        adapter.setItems(lists);
                                    } else {
                                        adapter.addItems(lists);
                                        pageIndex++;
                                    }
                                    // The empty-state label follows the adapter's total item
                                    // count, so a load-more that returns nothing keeps the items
                                    // already shown.
                                    if (adapter.getItems().size() == 0) {
                                        noDataView.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A non-"1" result after a filter change clears the previous
                                    // filter's rows, so stale data is not shown under the new tab.
                                    // A plain pull keeps the current rows and only shows the
                                    // server message.
                                    if (isFresh) {
                                        adapter.clearItems();
                                        pageIndex = 1;
                                    }
                                    ToastUtils.showToast(JalraRioApp.getInstance(), detailBean.getMessage());
                                }
                            }
                        }
                    }
                });
    }


    private void initViews() {
        title2.setVisibility(View.VISIBLE);
        title2.setText(R.string.point_detail);

        title3.setVisibility(View.GONE);

        msgLayout.setVisibility(View.GONE);

        // The pull-to-refresh widget wraps a plain ListView; the adapter is attached to that inner
        // list.
        listView = ptrListView.getRefreshableView();

        adapter = new PointDetailAdapter(this, pointDetails);

        listView.setAdapter(adapter);

        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (!LocationHelper.isNetworkAvailable(PointDetailActivity.this)) {
                    AppUtils.showNoNetworkDialog(PointDetailActivity.this);
                    ptrListView.onRefreshComplete();
                } else {
                    // Pull direction picks the mode: down reloads page one, up appends the next
                    // page.
                    if (ptrListView.isPullDown()) {
                        requestPoints(true, false);
                    } else if (ptrListView.isPullUp()) {
                        requestPoints(false, false);
                    }
                }
            }
        });
    }

    /**
     * 返回一个dismiss时会取消请求的dialog
     */
    private LoadingDialog createLoadingDialog() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // Uses the same requestTag as requestPoints, so dismissing cancels this screen's
                // in-flight point request.
                RequestManager.getInstance(PointDetailActivity.this).cancelAll(requestTag);
            }
        });
        return dialog;
    }

    @OnClick({R.id.ll_point_detail_sort, R.id.ll_point_detail_type})
    public void onViewClick(View view) {
        // Both containers share this handler; the view id decides which dialog opens.
        switch (view.getId()) {
            case R.id.ll_point_detail_sort:
                showSortDialog();
                break;
            case R.id.ll_point_detail_type:
                showTypeDialog();
                break;
        }

    }


    /**
     * A new dialog and list are built on each click; typeDialog keeps only the latest one for the
     * item listener to dismiss.
     */
    private void showTypeDialog() {
        typeDialog = new PointDetailDialog(this);
        typeDialog.hideButtons();
        // The list order is the filter code: the chosen position is sent as presentType unchanged,
        // so position 0 (all) sends 0.
        final ArrayList<String> types = new ArrayList<>();
        types.add(getString(R.string.all));
        types.add(getString(R.string.buy_car));
        types.add(getString(R.string.rent_car));
        types.add(getString(R.string.rent_qualification));
        types.add(getString(R.string.try_driving));

        typeListView = typeDialog.showListView();
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presentType = position;
                typeDialog.dismiss();
                tvTabType.setText(types.get(position));
                // Reloads from page one; the second flag lets an error reply clear the old rows.
                requestPoints(true, true);
            }
        });
        typeListView.setDivider(getResources().getDrawable(R.drawable.divider_listview));
        typeListView.setDividerHeight(1);
        typeListView.setAdapter(new SortTypeAdapter(this, types));
        typeDialog.show();
    }

    private void showSortDialog() {
        sortDialog = new PointDetailDialog(this);
        sortDialog.hideButtons();
        // The list order matches the 1 to 4 rule documented on orderBy: time ascending, time
        // descending, points descending, points ascending.
        final ArrayList<String> sorts = new ArrayList<>();

        sorts.add(getString(R.string.order_by_time_up));
        sorts.add(getString(R.string.order_by_time_down));
        sorts.add(getString(R.string.order_by_point_down));
        sorts.add(getString(R.string.order_by_point_up));

        sortListView = sortDialog.showListView();
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are zero-based and the codes start at 1. For example, the third item
                // (position 2) sends orderBy 3, points descending.
                orderBy = position + 1;
                sortDialog.dismiss();
                tvTabSort.setText(sorts.get(position));
                requestPoints(true, true);
            }
        });
        sortListView.setDivider(getResources().getDrawable(R.drawable.divider_listview));
        sortListView.setDividerHeight(1);
        sortListView.setAdapter(new SortTypeAdapter(this, sorts));
        sortDialog.show();
    }
}
