/*
 * Shows the saved route histories in a list, lets the user delete one entry or clear them all, and
 * plans navigation again from a tapped entry. Tapping a row registers this activity as the
 * listener of the shared AMapNavi, shows the progress dialog, stores the entry in pendingIndex and
 * pendingRoute, and starts a drive-route calculation. It then saves a copy of that entry and
 * reloads the list. The navigation callbacks finish the flow: on success they open
 * NaviRouteActivity for the stored destination, and on failure they only close the dialog. The
 * dialog's dismiss listener unregisters the activity and clears pendingIndex, so beginCalculating
 * must run before each calculation.
 */
package com.telsano.navipoi.gaode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.cnshipping.zhonghainew.R;
import com.telsano.navipoi.gaode.bean.RouteHistory;
import com.telsano.navipoi.gaode.history.RouteHistoryStore;
import com.jalrario.BaseActivity;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TrackManagerActivity extends BaseActivity implements AMapNaviListener {
    private ListView trackListView;
    private RouteHistoryStore historyStore;
    private BaseListAdapter<RouteHistory> adapter;
    /**
     * Backing list shared with the adapter; it is always cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same instance.
     */
    private List<RouteHistory> routeHistories = new ArrayList<RouteHistory>();
    /**
     * Footer row that acts as the clear-all button; it is only attached when the list has entries
     * at startup.
     */
    private TextView footerView;
    /**
     * 正在计算路径的进度提示框。
     */
    private LoadingDialog progressDialog;
    /**
     * 等待路径计算完成的轨迹位置，-1 表示没有。
     */
    private int pendingIndex = -1;
    /**
     * 等待路径计算完成的轨迹。
     */
    private RouteHistory pendingRoute;
    /**
     * Navigation engine from AMapNavi.getInstance; this activity receives its route callbacks
     * between beginCalculating and the dismissal of the dialog.
     */
    public AMapNavi mapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_manager);
        initViews();
    }

    private void initViews() {
        initProgressDialog();
        mapNavi = AMapNavi.getInstance(this);
        TextView title1 = (TextView) findViewById(R.id.title1);
        title1.setText(R.string.offline_map_track_manage);
        trackListView = (ListView) findViewById(R.id.lv_track);
        footerView = (TextView) View.inflate(this, R.layout.view_text, null);
        historyStore = new RouteHistoryStore();
        // The store is read once here; when it holds no routes the list is hidden and no adapter,
        // footer or click listener is set up, so adapter stays null.
        routeHistories.addAll(historyStore.getAll());
        if (routeHistories.isEmpty()){
            trackListView.setVisibility(View.GONE);
        } else {
            adapter = new BaseListAdapter<RouteHistory>(this, routeHistories, R.layout.item_track_manager) {

                @Override
                public void bindViewHolder(ViewHolder holder, final RouteHistory item, int
                        position) {
                    holder.findView(R.id.imv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showConfirmDialog(false, item);
                        }
                    });
                    fillItemView(holder, position);
                }
            };
            trackListView.addFooterView(footerView);
            trackListView.setAdapter(adapter);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialog(true, null);
                }
            });
            trackListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long
                        l) {
                    // Registers the listener and shows the dialog before the calculation starts,
                    // so the route result reaches this activity.
                    beginCalculating();
                    // Set after the dialog is shown. onCalculateRouteSuccess reads the tapped
                    // entry kept here, since routeHistories is reloaded below.
                    pendingIndex = position;
                    RouteHistory item = routeHistories.get(position);
                    pendingRoute = item;
                    // toNaviPoints yields three point lists, which are passed below as start
                    // points, end points and waypoints, in that order, together with the chosen
                    // driving strategy.
                    ArrayList<List<NaviLatLng>> latLngs = BasicAmapActivity.toNaviPoints(item);
                    // The detected mode read from the stored settings is applied to the navigator
                    // before the route is calculated.
                    int detectedMode = ReportTypeActivity.getDetectedMode(mContext);
                    mapNavi.setDetectedMode(detectedMode);
                    mapNavi.calculateDriveRoute(latLngs.get(0), latLngs.get(1), latLngs.get(2),
                            NaviPreferencesActivity.getDrivingMode(mContext));
                    // A copy of the tapped entry is saved and the list is reloaded from the store,
                    // so the rows shown can change right after the tap while pendingRoute still
                    // holds the tapped entry.
                    RouteHistory history = BasicAmapActivity.copyRouteHistory(item);

                    historyStore.save(history);
                    routeHistories.clear();
                    routeHistories.addAll(historyStore.getAll());
                    adapter.notifyDataSetChanged();

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if it is still open when the activity is destroyed.
        dismissCalcDialog();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    /**
     * 填充Item View信息.
     *
     * @param holder
     */
    private void fillItemView(ViewHolder holder, int position) {
        // The position indexes routeHistories directly; the instanceof check skips any entry that
        // is not a RouteHistory.
        Object object = routeHistories.get(position);
        if (object instanceof RouteHistory) {
            RouteHistory item = (RouteHistory) object;
            // Builds the label from the start, each non-empty midway point and the end; for
            // example start A, first midway B, the other two empty and end C gives "A - B - C".
            String route = item.getStartPosition();
            if (!JalraRioDataUtil.isEmptyString(item.getMidWayPositionOne())) {
                route += " - " + item.getMidWayPositionOne();
            }
            if (!JalraRioDataUtil.isEmptyString(item.getMidWayPositionTwo())) {
                route += " - " + item.getMidWayPositionTwo();
            }
            if (!JalraRioDataUtil.isEmptyString(item.getMidWayPositionThree())) {
                route += " - " + item.getMidWayPositionThree();
            }
            route += " - " + item.getEndPosition();
            holder.setText2(R.id.tv_route, route);
            // The stored time is shown formatted down to the minute.
            String date = JalraRioDataUtil.formatDateMinute(item.getTime());
            holder.setText2(R.id.tv_time, date);
        }
    }

    /**
     * 显示删除界面.
     *
     * @param isClearAll 是否清空所有
     */
    protected void showConfirmDialog(final boolean isClearAll, final RouteHistory history) {
        WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.title_tips);
        // The message depends on the mode: clearing all tracks, or deleting the single entry
        // passed as history.
        if (isClearAll) {
            dialog.setMessage(R.string.offline_map_sure_clear_track);
        } else {
            dialog.setMessage(R.string.sure_delete_refuel);
        }
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isClearAll) {
                    // Clear-all deletes every RouteHistory row through LitePal and empties the
                    // list in memory without going through historyStore; the footer is removed
                    // when it is attached.
                    DataSupport.deleteAll(RouteHistory.class);
                    routeHistories.clear();
                    if (trackListView.getFooterViewsCount() == 1){
                        trackListView.removeFooterView(footerView);
                    }
                } else {
                    // A single delete removes rows by the entry's md5 and then reloads the list
                    // from the store; a null history leaves the list unchanged.
                    if (null != history) {
                        historyStore.deleteByMd5(history.getMd5());
                        routeHistories.clear();
                        routeHistories.addAll(historyStore.getAll());
                    }
                }
                // An empty result hides the list instead of refreshing the adapter; otherwise the
                // adapter redraws the current data.
                if (routeHistories.isEmpty()) {
                    trackListView.setVisibility(View.GONE);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.show();
    }

    public void onArriveDestination() {
    }

    public void onArrivedWayPoint(int i) {
    }

    /**
     * A failed calculation only closes the dialog and opens no screen.
     */
    public void onCalculateRouteFailure(int i) {
        dismissCalcDialog();
    }

    public void onCalculateRouteSuccess() {
        // pendingIndex is -1 when no tapped entry is waiting, for example after the dismiss
        // listener cleared it, so a late success opens nothing; the destination name and district
        // come from pendingRoute.
        if (pendingIndex != -1) {
            Intent planNaviRouteIntent = new Intent(this, NaviRouteActivity.class);
            planNaviRouteIntent.putExtra("AddressName", pendingRoute.getEndPosition());
            planNaviRouteIntent.putExtra("AddressDistrict", pendingRoute.getpDistrictE());
            // REORDER_TO_FRONT brings an existing NaviRouteActivity in the task to the front
            // instead of creating a second one.
            planNaviRouteIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(planNaviRouteIntent);
            pendingIndex = -1;
        }
        dismissCalcDialog();
    }

    public void onEndEmulatorNavi() {
    }

    public void onGetNavigationText(int i, String s) {
    }

    public void onGpsOpenStatus(boolean b) {
    }

    public void onInitNaviFailure() {
    }


    public void onInitNaviSuccess() {
    }


    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
    }


    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    public void onReCalculateRouteForTrafficJam() {
    }

    public void onReCalculateRouteForYaw() {
    }

    public void onStartNavi(int i) {
    }

    public void onTrafficStatusUpdate() {
    }

    private void initProgressDialog() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle(R.string.amap_lint_planing);
        // Touches outside the dialog do not close it, so the wait is ended by a route callback or
        // by onDestroy.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // On dismissal the activity stops listening to the shared navigator and clears
                // pendingIndex, so a later result is not acted on.
                mapNavi.removeAMapNaviListener(TrackManagerActivity.this);
                pendingIndex = -1;
            }
        });
    }

    /**
     * 注册导航监听并显示计算进度的对话框。
     */
    public void beginCalculating() {
        mapNavi.setAMapNaviListener(this);
        // The check keeps a second tap during a calculation from showing the dialog again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * 关闭计算进度的对话框。
     */
    public void dismissCalcDialog() {
        // The check makes repeated calls harmless, for example a failure callback followed by
        // onDestroy.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
