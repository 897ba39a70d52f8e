/*
 * Shows a car owner's vehicle share records in a pull-to-refresh list, filled one page at a time
 * from the share-list URL. onCreate builds the views and then requests page 1 if a user came with
 * the intent. Pulling down, tapping the footer's load-more image and a successful return from the
 * share settings screen all go through loadPage. Each successful page is added to shares, the list
 * the adapter draws, and pageIndex then points at the next page to fetch. Every request carries
 * tag, so dismissing the loading dialog or destroying the screen cancels what is still pending.
 * Rows for shares not yet finished offer a cancel action, which asks for confirmation and then
 * marks the share cancelled.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.Base;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.VehicleShare;
import com.jalrario.bean.VehicleShareInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RentalShareActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{
    /**
     * Label put on every request from this screen, so cancelAll(tag) cancels only these requests.
     */
    private final String tag = RentalShareActivity.class.getCanonicalName();

    @Bind(R.id.sharelist)
    PullToRefreshListView pullToRefreshListView;

    @Bind(R.id.empty)
    TextView emptyView;

    /**
     * The inner ListView of the pull-to-refresh widget; the footer and adapter are attached to it.
     */
    private ListView listView;

    private BaseListAdapter<VehicleShare> adapter;

    /**
     * Load-more footer. It stays hidden until a page arrives whose size differs from the reported
     * total record count.
     */
    private View footerView;

    private ImageView loadMoreImage;

    private LoadingDialog loadingDialog;

    /**
     * Backing list handed to the adapter by reference. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private ArrayList<VehicleShare> shares = new ArrayList<VehicleShare>();

    /**
     * User passed in the intent. While it is null, every load path shows a toast instead of
     * sending a request.
     */
    private UserInfo userInfo;

    /**
     * One-based index of the next page to request. It goes up only after a page with data arrives,
     * so a failed or empty request asks for the same page again next time.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because the title bar and list setup look up
        // views in it.
        setContentView(R.layout.activity_rental_share);

        // initViews must run before initData, because initData shows loadingDialog, which is
        // created in initViews.
        initViews();
        initData();
    }

    private void initData() {
        Object obj = getIntent().getSerializableExtra("CURRENT_USER");
        // The instanceof test also rejects null, so a missing or wrong-typed extra leaves userInfo
        // null.
        if (obj != null && obj instanceof UserInfo) {
            userInfo = (UserInfo) obj;
        }
        if (userInfo == null) {
            ToastUtils.show(JalraRioApp.getInstance(), R.string.maintain_no_sn);
        } else {
            loadingDialog.show();
            loadPage(String.valueOf(pageIndex));
        }
    }

    private void initViews() {
        initTitleBar();
        initLoadingDialog();
        initListView();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        // Dismissing the dialog cancels the pending requests of this screen
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager.getInstance(getApplicationContext()).cancelAll(tag);
            }
        });
    }

    /**
     * The footer is added before setAdapter, which older Android versions require for
     * addFooterView. The false flag keeps the footer from being selected as a list item.
     */
    private void initListView() {
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(this);
        footerView = LayoutInflater.from(this).inflate(R.layout.view_footer, null);
        loadMoreImage = (ImageView) footerView.findViewById(R.id.im_load_more);
        // Taps go to this activity's onClick, which routes the im_load_more ID to loadMore.
        loadMoreImage.setOnClickListener(this);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);

        adapter = new BaseListAdapter<VehicleShare>(this, shares, R.layout.item_rental_share) {
            @Override
            public void bindViewHolder(ViewHolder viewHolder, VehicleShare vehicleShare, final int position) {
                // The share is read from shares at the row's position. The same position is looked
                // up again when cancel is tapped.
                final VehicleShare vehicleShare1 = shares.get(position);
                // Find the user's car with this plate to show its logo
                UserInfo userInfoTemp = null;
                // Linear search of softInfo.userInfos for the first entry whose carNum equals this
                // share's plate. If none matches, userInfoTemp stays null and Glide is given a
                // null model instead of a logo URL.
                for (UserInfo userInfo : softInfo.userInfos) {
                    if (TextUtils.equals(userInfo.carNum, vehicleShare1.getPlateNumber())) {
                        userInfoTemp = userInfo;
                        break;
                    }
                }
                Glide.with(RentalShareActivity.this).load(userInfoTemp == null ? null : userInfoTemp.CarSerialUrl).placeholder(R.drawable.logo_demo).into((ImageView) viewHolder.findView(R.id.imv_logo));

                // A missing plate is shown as an empty string rather than passed to setText2.
                viewHolder.setText2(R.id.tv_car_num, JalraRioDataUtil.isEmptyString(vehicleShare1.getPlateNumber()) ? "" : vehicleShare1.getPlateNumber());
                viewHolder.setText2(R.id.tv_start_time, String.format(getString(R.string.rental_start), vehicleShare1.getStrStartTime()));
                viewHolder.setText2(R.id.tv_stop_time, String.format(getString(R.string.rental_end), vehicleShare1.getStrEndTime()));
                viewHolder.setText2(R.id.tv_mile_price, vehicleShare1.getMileagePrice());
                viewHolder.setText2(R.id.tv_time_price, vehicleShare1.getMinutePrice());
                viewHolder.setText2(R.id.tv_penalty, vehicleShare1.getPenaltyPrice());

                // States 1 (not started) and 2 (in progress) get active colours, full backgrounds,
                // the divider and a visible cancel button. States 3 (completed) and 4 (cancelled)
                // are greyed, get translucent backgrounds and hide both the cancel button and the
                // divider. Any other value changes none of these attributes.
                switch (vehicleShare1.getState()) {
                    case 1:
                        viewHolder.setTextColor2(R.id.tv_car_num, getResources().getColor(R.color.coupon_unused));
                        viewHolder.setText2(R.id.tv_state, getString(R.string.not_started));
                        viewHolder.setTextColor2(R.id.tv_state, getResources().getColor(R.color.green_6));
                        viewHolder.setVisibility2(R.id.tv_cancle, View.VISIBLE);
                        viewHolder.setBackgroundRes(R.id.ll_conent,R.drawable.bg_white_round);
                        viewHolder.setBackgroundRes(R.id.rl_top,R.drawable.bg_translucence);
                        viewHolder.setVisibility2(R.id.line,View.VISIBLE);
                        // The listener is set again on every bind, so it always cancels the share
                        // currently at this position.
                        viewHolder.findView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VehicleShare vehicleShare = shares.get(position);
                                cancelShare(vehicleShare);
                            }
                        });
                        viewHolder.setTextColor2(R.id.tv_mile_price,getResources().getColor(R.color.green_6));
                        viewHolder.setTextColor2(R.id.tv_time_price, getResources().getColor(R.color.green_6));
                        viewHolder.setTextColor2(R.id.tv_penalty, getResources().getColor(R.color.yellow_8));
                        break;
                    case 2:
                        viewHolder.setTextColor2(R.id.tv_car_num,getResources().getColor(R.color.coupon_unused));
                        viewHolder.setText2(R.id.tv_state, getString(R.string.in_progress));
                        viewHolder.setTextColor2(R.id.tv_state, getResources().getColor(R.color.green_6));
                        viewHolder.setVisibility2(R.id.tv_cancle, View.VISIBLE);
                        viewHolder.setBackgroundRes(R.id.ll_conent, R.drawable.bg_white_round);
                        viewHolder.setBackgroundRes(R.id.rl_top,R.drawable.bg_translucence);
                        viewHolder.setVisibility2(R.id.line,View.VISIBLE);
                        viewHolder.findView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VehicleShare vehicleShare = shares.get(position);
                                cancelShare(vehicleShare);
                            }
                        });
                        viewHolder.setTextColor2(R.id.tv_mile_price, getResources().getColor(R.color.green_6));
                        viewHolder.setTextColor2(R.id.tv_time_price, getResources().getColor(R.color.green_6));
                        viewHolder.setTextColor2(R.id.tv_penalty, getResources().getColor(R.color.yellow_8));
                        break;
                    case 3:
                        viewHolder.setTextColor2(R.id.tv_car_num,getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setText2(R.id.tv_state, getString(R.string.has_complete));
                        viewHolder.setTextColor2(R.id.tv_state, getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setVisibility2(R.id.tv_cancle, View.GONE);
                        viewHolder.setBackgroundRes(R.id.ll_conent, R.drawable.bg_white_alpha_42_percent_round);
                        viewHolder.setBackgroundRes(R.id.rl_top,R.drawable.bg_white_alpha_42_percent_top_round);
                        viewHolder.setVisibility2(R.id.line,View.GONE);
                        viewHolder.setTextColor2(R.id.tv_mile_price,getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setTextColor2(R.id.tv_time_price,getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setTextColor2(R.id.tv_penalty, getResources().getColor(R.color.dialog_btn_text));
                        break;
                    case 4:
                        viewHolder.setTextColor2(R.id.tv_car_num,getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setText2(R.id.tv_state, getString(R.string.has_cancle));
                        viewHolder.setTextColor2(R.id.tv_state,getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setVisibility2(R.id.tv_cancle, View.GONE);
                        viewHolder.setBackgroundRes(R.id.ll_conent,R.drawable.bg_white_alpha_42_percent_round);
                        viewHolder.setBackgroundRes(R.id.rl_top,R.drawable.bg_white_alpha_42_percent_top_round);
                        viewHolder.setVisibility2(R.id.line,View.GONE);
                        viewHolder.setTextColor2(R.id.tv_mile_price,getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setTextColor2(R.id.tv_time_price,getResources().getColor(R.color.dialog_btn_text));
                        viewHolder.setTextColor2(R.id.tv_penalty, getResources().getColor(R.color.dialog_btn_text));
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Asks for confirmation, then sends the share's ID as ShareId to the update-enable URL. On a
     * result of "1" the share is set to state 4 in place and the list is redrawn, so the row
     * switches to the cancelled style without a reload. Any other result shows the server's
     * message. A failed request only closes the loading dialog.
     */
    private void cancelShare(final VehicleShare vehicleShare) {
        WDialog dialog = new WDialog(this);
        dialog.setMessage(R.string.is_cancle_share_setting);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                loadingDialog.show();
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put(String.valueOf("ShareId"), vehicleShare.getID());
                RequestManager.getInstance(getApplicationContext()).get(AppConfig
                        .getUpdateEnableUrl(), Base.class, tag, hashMap, new RequestManager
                        .ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String
                            errorMsg) {
                        loadingDialog.dismiss();
                        if (isSuccess && result instanceof Base) {
                            Base enable = (Base) result;
                            if (TextUtils.equals(String.valueOf("1"), enable.getResult())){
                                vehicleShare.setState(4);
                                adapter.notifyDataSetChanged();
                            }else {
                                ToastUtils.show(getApplicationContext(),enable.getMessage());
                            }
                        }
                    }
                });
            }
        });
        // The negative button has no listener, so choosing it sends no request.
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.show();
    }

    private void initTitleBar() {
        title.setText(R.string.shared_car);
        // msgLayout may be null, so it is hidden only when present.
        if (msgLayout != null)
            msgLayout.setVisibility(View.GONE);
        TextView title3 = (TextView) findViewById(R.id.title3);
        title3.setVisibility(View.VISIBLE);
        title3.setText(R.string.share_setting);
        title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings open only when a user is known. Request code 10 is not checked in
                // onActivityResult, which reloads on any RESULT_OK.
                if (userInfo == null) {
                    ToastUtils.show(JalraRioApp.getInstance(), R.string.maintain_no_sn);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ShareCarSettingActivity.class);
                    startActivityForResult(intent, 10);
                }
            }
        });
    }

    @Override
    public void onClick(View view){
        // super.onClick runs first, so clicks handled by the base class still work; this class
        // adds only the load-more ID.
        super.onClick(view);
        switch (view.getId()){
            case R.id.im_load_more:
                loadMore();
                break;
        }
    }
    
    /**
     * Requests the current pageIndex, which already points past the last loaded page. Example:
     * after page 1 loads, pageIndex is 2, so this fetches page 2 and appends it without clearing.
     */
    private void loadMore(){
        if(userInfo == null){
            ToastUtils.show(JalraRioApp.getInstance(), R.string.maintain_no_sn);
            pullToRefreshListView.onRefreshComplete();
        }else {
            loadingDialog.show();
            loadPage(String.valueOf(pageIndex));
        }
    }

    /**
     * Pull-to-refresh resets paging to 1, so the next successful page replaces the list. No
     * loading dialog is shown here; the callback's onRefreshComplete ends the pull state.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if(userInfo == null){
            ToastUtils.show(JalraRioApp.getInstance(), R.string.maintain_no_sn);
            pullToRefreshListView.onRefreshComplete();
        }else {
            pageIndex = 1;
            loadPage(String.valueOf(pageIndex));
        }
    }

    /**
     * The parameter shadows the field of the same name, so the callback uses
     * RentalShareActivity.this.pageIndex to read and advance the paging counter.
     */
    public void loadPage(final String pageIndex){
        // Without a network, the refresh indicator is stopped and no request is sent.
        if(!LocationHelper.isNetworkAvailable(getApplicationContext())){
            AppUtils.showNetworkUnavailable(this);
            pullToRefreshListView.onRefreshComplete();
            return;
        }

        HashMap<String,String> hashMap = new HashMap<String,String>();
        hashMap.put(String.valueOf("PageIndex"), pageIndex);
        // The owner ID comes from softInfo.UserID, not from the intent's userInfo.
        hashMap.put(String.valueOf("CarOwnerId"), softInfo
                .UserID);
        RequestManager.getInstance(getApplicationContext())
                .get(AppConfig.getVehicleShareListUrl(), VehicleShareInfo.class, tag, hashMap, new RequestManager
                        .ResultCallback() {
                    @Override
                    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String
                            errorMsg) {
                        // The refresh state and the dialog are ended before the result is checked,
                        // so both also end on failure.
                        pullToRefreshListView.onRefreshComplete();
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        if (isSuccess && result instanceof VehicleShareInfo) {
                            VehicleShareInfo vehicleShareInfo = (VehicleShareInfo) result;
                            if (TextUtils.equals(String.valueOf("1"), vehicleShareInfo.getResult())){
                                // A total of zero leaves the current list and pageIndex unchanged
                                // and only reports that there is no more data.
                                if(vehicleShareInfo.getAllRecords() == 0 ){
                                    ToastUtils.show(getApplicationContext(), R.string.no_more_data);
                                }else {
                                    List<VehicleShare> value = vehicleShareInfo.getValue();
                                    if (value == null || value.isEmpty()) {
                                        ToastUtils.show(getApplicationContext(), R.string.no_more_data);
                                        footerView.setVisibility(View.GONE);
                                    } else {
                                        // Only the first page clears the list. Example: after a
                                        // refresh sets pageIndex to 1, a 10-row page replaces old
                                        // rows and pageIndex becomes 2, and the next load appends
                                        // page 2.
                                        if (RentalShareActivity.this.pageIndex == 1) {
                                            shares.clear();
                                        }
                                        RentalShareActivity.this.pageIndex++;
                                        shares.addAll(value);
                                        adapter.notifyDataSetChanged();
                                        // Footer rule, worked through: 5 rows with a total of 5
                                        // hide the footer; 10 rows with a total of 25 show it.
                                        if(value.size() == vehicleShareInfo.getAllRecords()){
                                            footerView.setVisibility(View.GONE);
                                        }else{
                                            footerView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }else{
                                // A result other than "1" shows the server's message and leaves
                                // the list as it is.
                                ToastUtils.show(getApplicationContext(),vehicleShareInfo.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any refresh still running when the screen stops. The view may be null, so it is
        // checked first.
        if(pullToRefreshListView != null){
            pullToRefreshListView.onRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending requests so their callbacks do not run against destroyed
        // views.
        RequestManager.getInstance(getApplicationContext()).cancelAll(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the settings screen returns OK, the list is reloaded from page 1 with the loading
        // dialog shown.
        if (resultCode == RESULT_OK) {
            if (userInfo == null) {
                ToastUtils.show(JalraRioApp.getInstance(), R.string.maintain_no_sn);
                pullToRefreshListView.onRefreshComplete();
            } else {
                pageIndex = 1;
                loadingDialog.show();
                loadPage(String.valueOf(pageIndex));
            }
        }
    }
}
