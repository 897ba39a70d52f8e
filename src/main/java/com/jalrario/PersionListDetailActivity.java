/*
 * Shows customers and their subordinate customers as groups and children in a pull-to-refresh
 * expandable list, loaded page by page for softInfo.UserID. loadPersonList sends customerId,
 * pageIndex and pageRows through RequestManager. A refresh asks for page 1 and starts over, while
 * a load-more asks for pageIndex + 1 and appends. Each non-empty page goes to buildAdapter, which
 * appends to groupData and childData and sets a new adapter over everything gathered so far;
 * requests carry this class's simple name as a tag so dismissing the loading dialog can cancel
 * them.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshExpandableListView;
import com.jalrario.bean.PersionListData;
import com.jalrario.bean.SubordinateCustomerBean;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersionListDetailActivity extends BaseActivity implements LoadingDialog.DismissListener{

    /**
     * Filled by the view binder from tv_nodata and listview; both must be bound before initViews
     * reads the refreshable view.
     */
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.listview)
    PullToRefreshExpandableListView ptrExpandableListView;
    private ExpandableListView expandableListView;

    private SimpleExpandableListAdapter adapter;
    private LoadingDialog loadController;

    private String tag = PersionListDetailActivity.class.getSimpleName();
    /**
     * Last page that returned rows; it only advances when a load-more response carries a non-empty
     * value list, so after an empty page the same page number is asked for on the next pull.
     */
    private int pageIndex = 1;
    private int pageRows = 10;

    /**
     * All customers loaded so far; replaced on refresh and extended on load-more.
     */
    private ArrayList<PersionListData.ValueBean> valueList;

    /** 下线客户 */
    private String[] groupNames = {};

	/** 下线客户的代办 */
    private String[] childNames = {};

    /**
     * The adapter reads these two lists in parallel, so entry i of childData holds the children of
     * group i; every append here keeps their lengths equal.
     */
    private List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
    private List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_persion_list_detail);

        initGroupData();

        initViews();

        loadPersonList(true);

	}

    /**
     * Does nothing without softInfo, and when offline shows a no-network dialog and stops the
     * refresh indicator.
     */
    private void loadPersonList(final boolean isRefresh) {
        if(softInfo == null){
            return;
        }

        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(PersionListDetailActivity.this);
            ptrExpandableListView.onRefreshComplete();
            return;
        }
        ptrExpandableListView.setRefreshing();

        HashMap<String,String> requestMap = new HashMap<>();

        requestMap.put("customerId", softInfo.UserID);

        // Example: with pageIndex at 3, a refresh sends 1 and a load-more sends 4.
        if (isRefresh) {
            requestMap.put("pageIndex", "1");
        } else {
            requestMap.put("pageIndex", (pageIndex + 1) + "");
        }
        requestMap.put("pageRows", pageRows + "");

        RequestManager.getInstance(getApplicationContext()).get(AppConfig.getSubordinateCustomersListUrl(), PersionListData.class, tag, requestMap, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean status, T object, VolleyError error, String errorMsg) {
                ptrExpandableListView.onRefreshComplete();
                // A failed request only stops the indicator; the error and message are not shown.
                if(status == false) return;

                if(object instanceof PersionListData){
                    PersionListData data = (PersionListData) object;
                    if("1".equals(data.getResult())){
                        List<PersionListData.ValueBean> value = data.getValue();
                        // An empty page changes nothing, even on refresh, so rows from earlier
                        // loads stay on screen.
                        if(value != null && !value.isEmpty()) {

                            if (isRefresh) {  //下拉刷新
                                // A refresh drops the old maps before building, so buildAdapter
                                // starts from empty lists.
                                pageIndex = 1;
                                groupData.clear();
                                childData.clear();
                                valueList = (ArrayList) value;
                                showList(valueList);

                            } else {  //上拉加载
                                pageIndex++;
                                valueList.addAll(value);
                                // Only the new page is passed on, because buildAdapter appends it
                                // to the maps that already hold the earlier pages.
                                showList(value);

                            }
                        }
                    } else {
                        ToastUtils.show(getApplicationContext(),data.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Builds rows and shows the list when given rows, otherwise shows tvNodata; the null check
     * passes once initViews has created the placeholder adapter.
     */
    private void showList(List<PersionListData.ValueBean> valueList) {
        if(adapter == null){
            return;
        }
        if(valueList != null && !valueList.isEmpty()){
            buildAdapter(valueList);
            ptrExpandableListView.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            ptrExpandableListView.setVisibility(View.GONE);
        }
    }

    //初始化Adapter数据
    private void initGroupData() {
        //组信息添加
        //子信息添加
        for (String childName : childNames) {
            // Adds one empty group map and one empty child list per childNames entry, keeping both
            // lists the same length; with the empty array in place it adds nothing.
            HashMap<String, String> curGroupMap = new HashMap<>();
            groupData.add(curGroupMap);
            //将子元素添加到组元素的属性列表中
            ArrayList<Map<String, String>> children = new ArrayList<>();
            childData.add(children);
        }
    }

    /**
     * Each customer becomes a group map with name, phone and createtime, and its subordinate
     * customers become child maps with name, phone and time. A customer with a null or empty
     * subordinate list still gets an empty child list, keeping the indices aligned.
     */
    private void buildAdapter(List<PersionListData.ValueBean> valueList){

        for(PersionListData.ValueBean item : valueList){
            Map curGroupMap = new HashMap();
            groupData.add(curGroupMap);
            curGroupMap.put("name",item.getCustomerName());
            curGroupMap.put("phone",item.getTelephone());
            curGroupMap.put("createtime",item.getCreateTime());

            List<SubordinateCustomerBean> SubCustomerList = item.getSubordinateCustomersList();

            List<Map<String, String>> children = new ArrayList<>();
            if(SubCustomerList != null && !SubCustomerList.isEmpty()){

                for(SubordinateCustomerBean citem : SubCustomerList){
                    Map curChildMap = new HashMap();
                    children.add(curChildMap);
                    curChildMap.put("name",citem.getCustomerName());
                    curChildMap.put("phone",citem.getTelephone());
                    curChildMap.put("time",citem.getCreateTime());
                }
            }

            childData.add(children);
        }

        // The key arrays map to the view id arrays by position, separately for groups and
        // children.
        adapter = new SimpleExpandableListAdapter(
                this,
                groupData,
                R.layout.item_persion_list,
                new String[] { "name", "phone", "createtime" }, // 组名的键值
                new int[] { R.id.tv_phone_num,R.id.tv_name,R.id.tv_time },
                childData,
                R.layout.item_child_persion_list,
                new String[] { "name", "phone", "time" },
                new int[] { R.id.tv_name,R.id.tv_phone_num,R.id.tv_time });

        expandableListView.setAdapter(adapter);
    }

    private void initViews() {

        title.setText(R.string.persion_list);

        valueList = new ArrayList<>();

        // Placeholder adapter over the still-empty lists, so the view has an adapter and showList
        // passes its null check before the first response.
        adapter = new SimpleExpandableListAdapter(
                this,
                groupData,
                android.R.layout.simple_expandable_list_item_1,
                new String[] { "key" }, // 组名的键值
                new int[] { android.R.id.text1 },
                childData,
                android.R.layout.simple_expandable_list_item_2,
                new String[] { "key" },
                new int[] { android.R.id.text1 });

        expandableListView = ptrExpandableListView.getRefreshableView();
        expandableListView.setAdapter(adapter);
        // Passing null removes the default expand and collapse indicator from group rows.
        expandableListView.setGroupIndicator(null);


        // Callback a reloads from page 1 and b requests the next page; each checks the network and
        // stops the indicator itself before calling loadPersonList.
        ptrExpandableListView.setOnRefreshListener(new PullToRefreshBase.f() {
            @Override
            public void a(PullToRefreshBase refreshView) {
                if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
                    AppUtils.showNoNetworkDialog(PersionListDetailActivity.this);
                    ptrExpandableListView.onRefreshComplete();
                    return;
                }
                loadPersonList(true);
            }

            @Override
            public void b(PullToRefreshBase refreshView) {
                if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
                    AppUtils.showNoNetworkDialog(PersionListDetailActivity.this);
                    ptrExpandableListView.onRefreshComplete();
                    return;
                }
                loadPersonList(false);
            }
        });

    }

    /**
     * Cancels every RequestManager request carrying this activity's tag when the loading dialog is
     * dismissed.
     */
    @Override
	public void onDismiss() {
        RequestManager.getInstance(getApplicationContext()).cancelAll(tag);
	}

}
