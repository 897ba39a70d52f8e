/*
 * Shows a paged, pull-to-refresh list of QD resource records for the current user, filtered by
 * four tabs, and opens a detail or comment screen for a tapped row. Every load goes through
 * requestList, which sends the user id, the tab's source type and a 1-based page number. onResult
 * then clears the list for a first page, appends rows, toggles the load-more footer and advances
 * pageIndex. Tabs, pull-to-refresh and the load-more image set the shared pageIndex and sourceType
 * before requesting. Results from child screens are kept as row positions and applied when the
 * adapter rebinds those rows.
 */
package com.jalrario;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.bean.GetQDResourcesInfo;
import com.jalrario.bean.QDResourcesData;
import com.jalrario.bean.ServiceTrack;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QDResources extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, RequestManager.ResultCallback {

    /**
     * Backing list shared with the adapter; onResult clears and appends to this same instance, so
     * the adapter always renders what is stored here.
     */
    private ArrayList<GetQDResourcesInfo> infoList = null;
    private ResourcesAdapter adapter;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private TextView emptyView;
    private static final String TAG = "QDResources";
    @Bind(R.id.tab_all)
    TextView allTab;
    @Bind(R.id.tab_xiu)
    TextView xiuTab;
    @Bind(R.id.tab_jiu)
    TextView jiuTab;
    @Bind(R.id.tab_bao)
    TextView baoTab;
    /**
     * Filter sent as the SourceType parameter: empty for all, "1" fault repair, "2" maintenance
     * and "3" rescue, as set by the tab methods.
     */
    private String sourceType = "";// 全部类型
    private String remark,attitude;
    /**
     * Adapter position of the row whose read mark or comment should be applied on the next bind;
     * -1 means none, and both are reset to -1 when a first page reloads.
     */
    private int readPosition = -1;
    private int commentPosition = -1;
	/**
	 * Count of pages already loaded; requests always send pageIndex + 1, so 0 asks for page "1",
	 * and onResult increments it only after a successful page.
	 */
	private int pageIndex = 0; //查询页码
    private boolean noMoreData = false;

    private View footerView;
    private View loadMoreView;
    private ImageView loadMoreImage;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdresources);
        title.setText(R.string.qd);
        emptyView = (TextView) findViewById(R.id.textM);
        initViews();
        // First load asks for page "1" of all types, because sourceType starts empty.
        requestList(mCurUser.idc, sourceType,String.valueOf(pageIndex + 1));
    }

    public void initViews() {
        pullListView = (PullToRefreshListView) findViewById(R.id.action_track_list);
        listView = pullListView.getRefreshableView();
        // Shows the refresh spinner before the first response; onResult or the no-network branch
        // of requestList stops it.
        pullListView.setRefreshing();
        listView.setOnItemClickListener(this);
        pullListView.setOnRefreshListener(this);
        infoList = new ArrayList<GetQDResourcesInfo>();
        adapter = new ResourcesAdapter(QDResources.this, R.layout.item_qd,infoList);
        listView.setAdapter(adapter);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.listview_footerc, null);
        footerView.setVisibility(View.INVISIBLE);
        ((TextView) footerView.findViewById(R.id.tv_click)).setText(R.string.click_add_more);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.view_footer, null);
        loadMoreView.setVisibility(View.GONE);
        // Added as a non-selectable footer and kept hidden until onResult finds fewer loaded rows
        // than the server's total.
        listView.addFooterView(loadMoreView, null, false);
        loadMoreImage = (ImageView) loadMoreView.findViewById(R.id.im_load_more);
        // Routes the load-more tap into this activity's onClick, which matches R.id.im_load_more
        // and calls loadMore.
        loadMoreImage.setOnClickListener(this);
        
    }

    @Override
    @OnClick({R.id.tab_all,R.id.tab_xiu,R.id.tab_jiu,R.id.tab_bao})
    public void onClick(View v) {
        // Lets BaseActivity handle the click first; ids not matched below are ignored here.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.im_load_more:
            loadMore();
            break;
            
        case R.id.tab_all:
            selectAllTab();
            break;
            
        case R.id.tab_xiu:
            selectXiuTab();
            break;
            
        case R.id.tab_jiu:
            selectJiuTab();
            break;
            
        case R.id.tab_bao:
            selectBaoTab();
            break;
            
        }
    }
    
    /**
     * Requests the next page under the current sourceType; for example, after two loaded pages
     * pageIndex is 2 and it asks for "3". Without a current user nothing is sent.
     */
    private void loadMore() {
        if(noMoreData) {
            ToastUtils.show(this,getString(R.string.no_data1));
            return;
        }
        if(mCurUser != null) {
            requestList(mCurUser.idc, sourceType,String.valueOf(pageIndex+1));
        }
       
    }
    
    /**全部tab*/
    private void selectAllTab(){
       
        // Each tab method resets paging, hides the load-more footer and shows the spinner before
        // requesting, so onResult treats the answer as a first page and replaces the list.
        pageIndex = 0;
        loadMoreView.setVisibility(View.GONE);
        pullListView.setRefreshing();
        
         sourceType = "";// 全部类型
         requestList(mCurUser.idc,sourceType,String.valueOf(pageIndex+1));
        
        // The chosen tab gets a white background and tab_color_normal text, the others green with
        // white text; the left, mid and right drawables follow the tab order.
        allTab.setBackgroundResource(R.drawable.bg_tab_left_white);
        xiuTab.setBackgroundResource(R.drawable.bg_tab_mid_green);
        jiuTab.setBackgroundResource(R.drawable.bg_tab_mid_green);
        baoTab.setBackgroundResource(R.drawable.bg_tab_right_green);
        
        allTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
        xiuTab.setTextColor(getResources().getColor(R.color.white));
        jiuTab.setTextColor(getResources().getColor(R.color.white));
        baoTab.setTextColor(getResources().getColor(R.color.white));
        
       
    }
    
    /**故障维修tab*/
    private void selectXiuTab(){
        pageIndex = 0;
        loadMoreView.setVisibility(View.GONE);
        pullListView.setRefreshing();
        
        // Same reset as selectAllTab, with "1" as the filter.
        sourceType = "1";// 故障类型
        requestList(mCurUser.idc, sourceType,String.valueOf(pageIndex + 1));
        
        allTab.setBackgroundResource(R.drawable.bg_tab_left_green);
        xiuTab.setBackgroundResource(R.drawable.bg_tab_mid_white);
        jiuTab.setBackgroundResource(R.drawable.bg_tab_mid_green);
        baoTab.setBackgroundResource(R.drawable.bg_tab_right_green);
        
        allTab.setTextColor(getResources().getColor(R.color.white));
        xiuTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
        jiuTab.setTextColor(getResources().getColor(R.color.white));
        baoTab.setTextColor(getResources().getColor(R.color.white));
    }
    
    /**救援tab*/
    private void selectJiuTab(){
        pageIndex = 0;
        loadMoreView.setVisibility(View.GONE);
        pullListView.setRefreshing();
        
        sourceType = "3";// 救援类型
        requestList(mCurUser.idc, sourceType,String.valueOf(pageIndex + 1));
        
        allTab.setBackgroundResource(R.drawable.bg_tab_left_green);
        xiuTab.setBackgroundResource(R.drawable.bg_tab_mid_green);
        jiuTab.setBackgroundResource(R.drawable.bg_tab_mid_white);
        baoTab.setBackgroundResource(R.drawable.bg_tab_right_green);
        
        allTab.setTextColor(getResources().getColor(R.color.white));
        xiuTab.setTextColor(getResources().getColor(R.color.white));
        jiuTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
        baoTab.setTextColor(getResources().getColor(R.color.white));
    }
    
    /**保养tab*/
    private void selectBaoTab(){
        pageIndex = 0;
        loadMoreView.setVisibility(View.GONE);
        pullListView.setRefreshing();
        
        sourceType = "2";// 保养类型
        requestList(mCurUser.idc, sourceType,String.valueOf(pageIndex + 1));
        
        allTab.setBackgroundResource(R.drawable.bg_tab_left_green);
        xiuTab.setBackgroundResource(R.drawable.bg_tab_mid_green);
        jiuTab.setBackgroundResource(R.drawable.bg_tab_mid_green);
        baoTab.setBackgroundResource(R.drawable.bg_tab_right_white);
        
        allTab.setTextColor(getResources().getColor(R.color.white));
        xiuTab.setTextColor(getResources().getColor(R.color.white));
        jiuTab.setTextColor(getResources().getColor(R.color.white));
        baoTab.setTextColor(getResources().getColor(R.color.tab_color_normal));
    }

    public void requestList(String idc, String sourceType, String pageIndex) {
        // Without a network the dialog is shown and the spinner stopped so the refresh view does
        // not stay busy; no request is made and pageIndex stays as it was.
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showNoNetworkDialog(this);
            pullListView.onRefreshComplete();
            return;
        }
        // The server receives the keys idc, SourceType and pageIndex; pageIndex here is the
        // 1-based page string, not the field.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("idc", idc);
        params.put("SourceType", sourceType);
        params.put("pageIndex", pageIndex);
        // Earlier requests under TAG are cancelled first, so after a quick tab switch only the
        // newest query is meant to answer into onResult.
        RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);
        RequestManager.getInstance(getApplicationContext()).get(
                AppConfig.getQdResourcesUrl(), QDResourcesData.class, TAG,
                params, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh reloads page "1" of the current tab, resetting paging as the tabs do;
        // without a current user nothing happens.
        if(mCurUser != null) {
            pageIndex = 0;
            loadMoreView.setVisibility(View.GONE);
            requestList(mCurUser.idc, sourceType,String.valueOf(pageIndex + 1));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK carries a comment (row position, remark text, attitude score) and code 120 a
        // read mark. Only the values are stored here; notifyDataSetChanged makes bindView copy
        // them into the item at that position. A missing mPosition extra defaults to 0, the first
        // row.
        if (resultCode == RESULT_OK) {
            commentPosition = data.getIntExtra("mPosition", 0);
            remark = data.getStringExtra("mContent");
            attitude = data.getStringExtra("mAttitude");
            adapter.notifyDataSetChanged();
        } else if (resultCode == 120) {
            readPosition = data.getIntExtra("mPosition", 0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's pending list requests before the activity goes away.
        RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);
        super.onDestroy();
    }

    @Override
    protected void onSNChanged(String currentSn) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter-view position is one higher than the list index, so it is shifted down
        // before indexing infoList; for example, a tap at position 1 opens infoList[0], and that
        // shifted index is what is passed on as position.
        position = position - 1;
        GetQDResourcesInfo info = infoList.get(position);
        // SourceType 1, 2 and 3 open the repair, maintenance and rescue detail screens with
        // request code 110; any other value opens nothing.
        if (info.SourceType == 1) {// 故障
            Intent intent = new Intent(this, QDMaintenance.class)
                    .putExtra("ssid", info.getID()).putExtra("position",
                            position);
            startActivityForResult(intent, 110);
        } else if (info.SourceType == 2) {// 保养
            Intent intent = new Intent(this, QDMaintain.class).putExtra("ssid",
                    info.getID()).putExtra("position", position);
            startActivityForResult(intent, 110);
        } else if (info.SourceType == 3) {// 救援
            Intent intent = new Intent(this, QDRescue.class).putExtra("ssid",
                    info.getID()).putExtra("position", position);
            startActivityForResult(intent, 110);
        }
    }

    /**
     * Renders infoList rows; bindView is where the comment and read positions stored by
     * onActivityResult are written into the items.
     */
    private class ResourcesAdapter extends BaseViewAdapter<GetQDResourcesInfo> {
        
        public ResourcesAdapter(Context context, int itemViewResourceId,
                List<GetQDResourcesInfo> list) {
            super(context, itemViewResourceId, list);
        }

        @Override
        public Object createHolder(View v, GetQDResourcesInfo item) {
            // Looks up the row's child views once, so later binds of a recycled row reach them
            // through the holder.
            ViewHolder holder = new ViewHolder();
            holder.sjName = (TextView) v.findViewById(R.id.sj_name);
            holder.price = (TextView) v.findViewById(R.id.qd_baojia);
            holder.time = (TextView) v.findViewById(R.id.qd_time);
            holder.type = (TextView)v.findViewById(R.id.qd_type);
            holder.readIcon = (ImageView)v.findViewById(R.id.image_r);
            holder.commentIcon = (ImageView)v.findViewById(R.id.image_w);
            return holder;
        }

        @Override
        public void bindView(final GetQDResourcesInfo item, final int position,
                View convertView) {
        	
            ViewHolder holder = (ViewHolder) getOrCreateHolder(convertView, item);
            if (item != null) {
                // Matching rows are updated on the item itself, so the comment and read state
                // remain after the row scrolls away and is rebound; positions here are the
                // adapter's own, starting at 0.
                if (commentPosition == position) {
                    item.setIsComment(1);
                    item.setScore(attitude);
                    item.setRemark(remark);
                }
                if (readPosition == position) {
                    item.setAPPRead(1);
                }
               
                holder.sjName.setText(item.getFName());
                holder.time.setText(item.getLastTime());
                
                // Maps SourceType 1, 2 and 3 to the repair, maintenance and rescue labels.
                if(1 == item.SourceType){
                	holder.type.setText(getResources().getString(R.string.qd_type_w));
                }else if (2 == item.SourceType) {
					holder.type.setText(getResources().getString(R.string.qd_type_b));
				}else if (3 == item.SourceType) {
					holder.type.setText(getResources().getString(R.string.qd_type_j));
				}
                
                holder.price.setText(item.getAmount());    
                                                  
                // Both branches set an icon, so a recycled row never keeps the previous item's
                // read or comment icon.
                if (item.getAPPRead() == 1) {
                    holder.readIcon.setImageResource(R.drawable.qd_read);
                }else {
					holder.readIcon.setImageResource(R.drawable.qd_no_read);
				}
                
                if (item.getIsComment() == 1) {
                    holder.commentIcon.setImageResource(R.drawable.qd_dianping);
                }else {
					holder.commentIcon.setImageResource(R.drawable.qd_no_dianping);
				}
                
                // The comment screen gets the item's ID, its comment flag as a string, the score,
                // the remark and the row position under request code 1; its answer arrives in
                // onActivityResult.
                holder.commentIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(QDResources.this,
                                QDComment.class);
                        intent.putExtra("ID", item.ID);
                        intent.putExtra("isScore", String.valueOf(item.getIsComment()));
                        intent.putExtra("Score", item.getScore());
                        intent.putExtra("Remark", item.getRemark());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 1);
                    }
                });

            }
        }
    }

    /**
     * Caches one row's views; filled by createHolder and read by bindView.
     */
    private static class ViewHolder {
        TextView sjName;
        TextView type;
        TextView price;
        TextView time;
        ImageView readIcon;
        ImageView commentIcon;
    }

    @Override
    public <T> void onResult(boolean success, T entity, VolleyError error,
            String tag) {
        // Stops the spinner on success and on failure alike.
        pullListView.onRefreshComplete();
        if (success) {
            if (entity instanceof QDResourcesData) {
            	 // A first page (pageIndex still 0) clears the old rows and the pending comment
            	 // and read positions, so a new tab or refresh replaces the list instead of
            	 // appending to it.
            	 if (pageIndex == 0) {
                     commentPosition = -1;
                     readPosition = -1;
                     infoList.clear();
                     adapter.notifyDataSetChanged();
                 }

                QDResourcesData listData = (QDResourcesData) entity;
                
                // A result of "1" marks a successful answer; any other value, including null,
                // shows the empty view and the server message when one is present.
                if(listData.result != null && listData.result.equals("1")) {
                    infoList.addAll(listData.value);
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.GONE);
                    if (infoList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // getAllRecords is parsed as the server's total; for example, 20 rows loaded
                    // of "45" shows the load-more footer, and 45 of "45" hides it.
                    if (infoList.size() == Integer.valueOf(listData.getAllRecords())) {
                        loadMoreView.setVisibility(View.GONE);
                    } else {
                        loadMoreView.setVisibility(View.VISIBLE);
                    } 
                    // Advanced only after rows were added, so a failed page is asked for again
                    // with the same number.
                    pageIndex++;  
                } else {
                    loadMoreView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    if(!JalraRioDataUtil.isEmptyString(listData.message)) {
                        ToastUtils.show(mContext, listData.message);
                    }
                }
            }

        } else {
            // On failure the views change only when the entity is a ServiceTrack.
            if (entity instanceof ServiceTrack) { // FAIL STATE
                emptyView.setVisibility(View.VISIBLE);
                ((TextView) footerView.findViewById(R.id.tv_click)).
                setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.ll_loading).setVisibility(View.INVISIBLE);
                ((TextView) footerView.findViewById(R.id.tv_click)).
                setText(getString(R.string.click_add_more) + "(" + infoList.size() + "/" + ((QDResourcesData) null).getAllRecords() + ") ");
                footerView.setEnabled(true);
            }
        }
    }
}
