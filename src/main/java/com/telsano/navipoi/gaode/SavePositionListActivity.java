/*
 * Shows the favourite positions stored with LitePal, in the reverse of the order findAll returns,
 * with a message when there are none. The comeFrom extra decides what tapping a row does: values 1
 * and 2 save it as the home or company position in the default SharedPreferences, 3 hands it back
 * to the calling screen together with the POSITION index it was started with, and any other value
 * starts a driving-route calculation from the app's current location. Route results arrive through
 * the AMapNavi listener, registered in onResume and removed in onPause, and a successful result
 * opens NaviRouteActivity for the tapped position. Deleting one row or clearing all asks for
 * confirmation first and then updates the list.
 */
package com.telsano.navipoi.gaode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.google.gson.Gson;
import com.telsano.navipoi.gaode.bean.HistoryDestination;
import com.telsano.navipoi.gaode.bean.SavePosition;
import com.jalrario.BaseActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.adapter.SavePositionAdapter;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SavePositionListActivity extends BaseActivity implements AMapNaviListener {


    private ListView listView;
    private TextView clearButton;
    private TextView emptyView;
    private SavePositionAdapter positionAdapter;
    /**
     * Read from the "comeFrom" extra; -1 when absent, which falls into the route branch of
     * handleChosenPosition.
     */
    private int sourceFrom = -1;
    private AMapNavi naviManager;
    /**
     * Set on every row tap and read later in onCalculateRouteSuccess, so the route screen gets the
     * name of the most recently tapped row.
     */
    private SavePosition selectedPosition;
    /**
     * Only echoed back in the result for comeFrom 3, so the caller knows which slot the choice
     * belongs to.
     */
    private int positionIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceFrom = getIntent().getIntExtra("comeFrom",-1);
        positionIndex = getIntent().getIntExtra("POSITION",-1);
        setContentView(R.layout.activity_save_position);
        initViews();
        bindListeners();
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    private void initViews() {
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title2)).setText(R.string.ampa_favorite);
        clearButton = (TextView)findViewById(R.id.title3);
        clearButton.setText(R.string.f_clear);
        clearButton.setVisibility(View.VISIBLE);
        listView = (ListView)findViewById(R.id.listView);
        positionAdapter = new SavePositionAdapter(this);
        listView.setAdapter(positionAdapter);
        emptyView = (TextView)findViewById(R.id.tv_no_data);
        List<SavePosition> positions = DataSupport.findAll(SavePosition.class);
        if(positions ==null || positions.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
            // Reversing puts the last rows returned by findAll at the top; the same reload is
            // repeated after a single delete.
            Collections.reverse(positions);
        }
        positionAdapter.setPositions(positions);
        naviManager = AMapNavi.getInstance(this);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, which is the reversed one set in
                // initViews or after a delete.
                selectedPosition  = positionAdapter.getPositions().get(position);
                if(selectedPosition !=null){
                    handleChosenPosition(sourceFrom,selectedPosition);
                }
            }
        });
        positionAdapter.setDeleteListener(new OnDeleteListener() {
            @Override
            public void onDelete(final SavePosition selectedPosition) {
                WDialog dialog = new WDialog(SavePositionListActivity.this);
                dialog.setTitle(R.string.delete_title);
                dialog.setMessageText(getString(R.string.ampa_is_delete_collect));
                dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,null);
                dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is deleted first and the whole list is reloaded from the
                        // database, so what is shown is what remains stored.
                        selectedPosition.delete();
                        List<SavePosition> positions = DataSupport.findAll(SavePosition.class);
                        if(positions ==null || positions.size()==0){
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            emptyView.setVisibility(View.GONE);
                            Collections.reverse(positions);
                        }
                        positionAdapter.setPositions(positions);
                    }
                });
                dialog.show();
            }
        });

        clearButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening only while resumed means a route result that arrives after this screen is
        // paused does not start NaviRouteActivity from here.
        naviManager.setAMapNaviListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviManager.removeAMapNaviListener(this);
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }

    @Override
    public void onCalculateRouteSuccess() {
        Intent intent = new Intent(this,NaviRouteActivity.class);
        // Only the tapped position's name is passed on as an extra.
        intent.putExtra("AddressName", selectedPosition.getpName());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {


    }

    @Override
    public void onGpsOpenStatus(boolean arg0) {


    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {


    }

    @Override
    public void onLocationChange(AMapNaviLocation arg0) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo arg0) {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {


    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title3:
                showClearDialog();
                break;
        }
    }

    private void showClearDialog(){
        WDialog dialog = new WDialog(this);
        dialog.setTitle(R.string.delete_title);
        dialog.setMessageText(getString(R.string.ampa_is_clear_collect));
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,null);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // Clears the table and the adapter without reloading, then shows the empty
                // message.
                DataSupport.deleteAll(SavePosition.class);
                positionAdapter.setPositions(null);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * Implemented in bindListeners and handed to the adapter through setDeleteListener, which
     * calls it with the row to remove.
     */
    public interface OnDeleteListener{

        void onDelete(SavePosition position);

    }


    // 1: save as home, 2: save as company, 3: return the choice to the caller, otherwise navigate to it
    private void handleChosenPosition(int sourceFrom,SavePosition selectedPosition){
        // A fresh SavePosition carrying the name and coordinates is what gets turned into JSON or
        // put into the result, rather than the list item itself.
        final SavePosition savePosition = new SavePosition();
        savePosition.setpName( selectedPosition.getpName());
        savePosition.setpLatitude( selectedPosition.getpLatitude());
        savePosition.setpLongitude( selectedPosition.getpLongitude());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(sourceFrom ==1){
            String json = new Gson().toJson(savePosition);
            // Stored as Gson JSON under navi_home_position, and commit writes it before finish, so
            // the screen that resumes next can read the new value.
            prefs.edit().putString("navi_home_position",json).commit();
            finish();
        }else if(sourceFrom ==2){
            String json = new Gson().toJson(savePosition);
            prefs.edit().putString("navi_company_position",json).commit();
            finish();
        }else if(sourceFrom ==3){
            Intent intent = new Intent();
            Bundle data = new Bundle();
            data.putInt("POSITION",positionIndex);
            // The result carries the chosen place under ADDRESS_NAME and the echoed index under
            // POSITION, returned with RESULT_OK.
            data.putSerializable("ADDRESS_NAME",savePosition);
            intent.putExtras(data);
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else{
            // Without a network the method returns early, so neither a route nor a history entry
            // is created.
            if(!LocationHelper.isNetworkAvailable(this)) {
                AppUtils.showNetworkUnavailable(this);
                return;
            }
                // naviLatLng is the app-wide current position; when it is null a toast reports the
                // location failure and nothing else happens.
                if(JalraRioApp.naviLatLng ==null) {
                    ToastUtils.showToast(this, getString(R.string.location_faild));
                }else {
                    ArrayList<NaviLatLng> starts = new ArrayList<NaviLatLng>();
                    starts.add(JalraRioApp.naviLatLng);
                    ArrayList<NaviLatLng> ends = new ArrayList<NaviLatLng>();
                    // The field and the parameter are the same object here, because the item click
                    // passes the field in.
                    NaviLatLng end = new NaviLatLng(this.selectedPosition.getpLatitude(), this.selectedPosition.getpLongitude());
                    ends.add(end);
                    // Detection mode and driving mode are read from preferences on every tap, so
                    // changes made in ReportTypeActivity and NaviPreferencesActivity apply to the
                    // next calculation.
                    naviManager.setDetectedMode(ReportTypeActivity.getDetectedMode(this));
                    // The outcome is delivered later through onCalculateRouteSuccess or
                    // onCalculateRouteFailure rather than returned here.
                    naviManager.calculateDriveRoute(starts, ends, null, NaviPreferencesActivity.getDrivingMode(this));
                    HistoryDestination destination = new HistoryDestination();
                    destination.setdName(this.selectedPosition.getpName());
                    destination.setdLatitude(this.selectedPosition.getpLatitude());
                    destination.setdLongitude(this.selectedPosition.getpLongitude());
                    boolean isExists = false;
                    // Every stored destination is loaded and compared using
                    // HistoryDestination.equals, and the new entry is saved only when none
                    // matches, so whether a repeated tap adds a row depends on that equals.
                    List<HistoryDestination> destinations = DataSupport.findAll(HistoryDestination.class);
                    for(HistoryDestination historyDestination:destinations){
                        if(destination.equals(historyDestination)){
                            isExists = true;
                            break;
                        }
                    }
                    if(!isExists){
                        destination.save();
                    }
                }
            }
        }
}
