/*
 * Shows the signed-in customer's service records in a pull-to-refresh list and opens a rating
 * screen for each one. onCreate builds the list and calls loadServiceTrack, which sends a GET
 * request tagged requestTag with this activity as the callback. onResult then refills the shared
 * trackList that the adapter draws from. Pulling the list, or coming back from the rating screen
 * with RESULT_OK, runs the same load again. onDestroy cancels requests still pending under the
 * tag.
 */
package com.jalrario;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.velnevio.query.PullToRefreshBase;
import com.velnevio.query.PullToRefreshListView;
import com.jalrario.bean.ServiceTrack;
import com.jalrario.bean.ServiceTrackDataList;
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

public class ServiceTrackActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, RequestManager.ResultCallback {

    public static final int CODE_MAIN = 100;
    public static final int CODE_DETAIL = 101;
    public static final int CODE_PAGE_SIZE = 2;

    private ListView listView;
    private PullToRefreshListView refreshListView;
    private ServiceTrackAdapter adapter;
    private TextView statusView;

    /**
     * Backing list shared with the adapter. It is only changed in place (clear/addAll), so the
     * adapter keeps the same reference; a new list would not be seen by it.
     */
    private ArrayList<ServiceTrackDataList> trackList = null;
    /**
     * All requests from this screen carry this tag so onDestroy can cancel them together.
     */
    private String requestTag = "ServiceTrackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_track);
        TextView title1 = (TextView) findViewById(R.id.title1);
        title1.setText(R.string.service_track);

        statusView = (TextView) findViewById(R.id.textM);
        initViews();
        // The first load starts as soon as the views exist, so refreshListView must already be set
        // by initViews.
        loadServiceTrack(softInfo.UserID);
    }

    /**
     * Must run before any load, because loadServiceTrack and onResult use refreshListView,
     * trackList and adapter without null checks.
     */
    public void initViews() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.action_track_list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);

        listView.setOnItemClickListener(this);
        trackList = new ArrayList<ServiceTrackDataList>();
        adapter = new ServiceTrackAdapter(this, R.layout.test, trackList);
        listView.setAdapter(adapter);
    }

    /**
     * With no network it shows a dialog and ends any running refresh animation, so the spinner
     * does not stay after a pull. Otherwise it shows the refreshing state and sends the request;
     * the list is only changed later in onResult.
     */
    public void loadServiceTrack(String productuid) {
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(this);
            refreshListView.onRefreshComplete();
            return;
        }
        refreshListView.setRefreshing();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customerid", productuid);
        // Without a current user the productid parameter is sent as an empty string rather than
        // being left out.
        params.put("productid", mCurUser == null ? "" : mCurUser.ID);

        RequestManager.getInstance(JalraRioApp.getInstance()).get(
                AppConfig.getServiceState2Url(), ServiceTrack.class,
                requestTag, params, this);

    }

    @Override
    protected void onSNChanged(String sn) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The clicked position is shifted down by one before indexing trackList, so position 1
        // maps to the first record (index 0).
        ServiceTrackDataList statusTrack = trackList.get(position - 1);
        if (statusTrack != null) {
            // An isScore of "0" opens the rating screen without a score. Any other value also
            // passes the stored Score as a Serializable extra under "Score". Both use request code
            // 1, and onActivityResult does not check it.
            if ("0".equals(statusTrack.isScore)) {
                Intent intent = new Intent(ServiceTrackActivity.this,
                        RemarkOnActivity.class);
                intent.putExtra("ID", statusTrack.ID);
                intent.putExtra("isScore", statusTrack.isScore);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(ServiceTrackActivity.this,
                        RemarkOnActivity.class);
                intent.putExtra("ID", statusTrack.ID);
                intent.putExtra("isScore", statusTrack.isScore);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Score", statusTrack.Score);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from a launched screen reloads the whole list, so a new rating shows up;
        // other result codes leave the list as it is.
        if (resultCode == RESULT_OK) {
            onRefresh(refreshListView);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadServiceTrack(softInfo.UserID);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(
                requestTag);
        super.onDestroy();
    }

    /**
     * The refresh state is ended first, for success and failure alike. On success the list is
     * emptied before the type check, so a response of any other type leaves the list blank.
     */
    @Override
    public <T> void onResult(boolean success, T response, VolleyError error,
                               String tag) {
        refreshListView.onRefreshComplete();
        if (success) {
            trackList.clear();
            adapter.notifyDataSetChanged();

            if (response instanceof ServiceTrack) {
                ServiceTrack track = (ServiceTrack) response;
                // Only a result of "1" counts as accepted data. The status view is hidden and only
                // shown again, with a toast, when the accepted list turns out to be empty.
                if (track.result != null && track.result.equals("1")) {
                    trackList.addAll(track.value);
                    adapter.notifyDataSetChanged();
                    statusView.setVisibility(View.GONE);
                    if (trackList.size() == 0) {
                        ToastUtils.showToast(mContext, this
                                .getString(R.string.no_service_remark));
                        statusView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a rejected response the status view is shown, and the server message is
                    // toasted only when it is non-empty.
                    statusView.setVisibility(View.VISIBLE);
                    if (!JalraRioDataUtil.isEmptyString(track.message)) {
                        ToastUtils.showToast(mContext, track.message);
                    }
                }
            }
        } else {
            // On failure the status view is shown only if a ServiceTrack object still came back;
            // otherwise the screen is left unchanged.
            if (response instanceof ServiceTrack) {
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches the row's child views so bindView does not have to look them up again for a reused
     * row.
     */
    private static class ServiceTrackViewHolder {
        TextView startTimeView;
        TextView serviceTypeView;
        TextView maintenanceView;
        Button lookButton;
        View moreLayout;
        View noReadLayout;
    }

    private class ServiceTrackAdapter extends
            BaseViewAdapter<ServiceTrackDataList> {

        public ServiceTrackAdapter(Context context, int layoutId,
                                   List<ServiceTrackDataList> data) {
            super(context, layoutId, data);
        }

        /**
         * Looks up every child view of a row layout once; bindView gets the holder through
         * getOrCreateHolder.
         */
        @Override
        public Object createHolder(View convertView, ServiceTrackDataList data) {
            ServiceTrackViewHolder holder = new ServiceTrackViewHolder();
            holder.startTimeView = (TextView) convertView
                    .findViewById(R.id.startTime);
            holder.serviceTypeView = (TextView) convertView
                    .findViewById(R.id.serviceType);
            holder.lookButton = (Button) convertView.findViewById(R.id.look);
            holder.moreLayout = convertView.findViewById(R.id.more_layout);
            holder.noReadLayout = convertView.findViewById(R.id.rl_no_read);
            holder.maintenanceView = (TextView) convertView
                    .findViewById(R.id.maintenance_plan);
            return holder;
        }

        @Override
        public void bindView(final ServiceTrackDataList data, int position,
                             View convertView) {
            // The row view may be a reused one, so every field and both listeners are set again
            // below to match the current record.
            ServiceTrackViewHolder holder = (ServiceTrackViewHolder) getOrCreateHolder(
                    convertView, data);
            if (data != null) {
                holder.startTimeView.setText(getResources().getString(
                        R.string.service_time)
                        + data.serviceCreateTime);
                holder.serviceTypeView.setText(getResources().getString(
                        R.string.service_leixing)
                        + data.serviceType);
                holder.maintenanceView.setText(getResources().getString(
                        R.string.maintenance_plan)
                        + data.dealStatus);
                // Same rule as onItemClick: isScore "0" shows the not-yet-rated area and hides the
                // other, and any other value does the reverse, so exactly one of the two is
                // visible.
                if ("0".equals(data.isScore)) {
                    holder.noReadLayout.setVisibility(View.VISIBLE);
                    holder.moreLayout.setVisibility(View.GONE);
                } else {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                    holder.noReadLayout.setVisibility(View.GONE);
                }
                // New listeners are attached on every bind so that they capture this record's data
                // and not that of an earlier record shown in a reused row.
                holder.noReadLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServiceTrackActivity.this,
                                RemarkOnActivity.class);
                        intent.putExtra("ID", data.ID);
                        intent.putExtra("isScore", data.isScore);
                        startActivityForResult(intent, 1);
                    }
                });
                // Matches the else branch of onItemClick: the record's Score is added as a
                // Serializable extra, and request code 1 leads back to the reload in
                // onActivityResult.
                holder.moreLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ServiceTrackActivity.this,
                                RemarkOnActivity.class);
                        intent.putExtra("ID", data.ID);
                        intent.putExtra("isScore", data.isScore);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Score", data.Score);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                });
            }
        }
    }

}
