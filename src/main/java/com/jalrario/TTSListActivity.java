/*
 * Shows the TTS entries for the current user's product, each with an on/off toggle, and keeps a
 * local LitePal copy of them. setupList fills ttsItems from the database so the list appears at
 * once, then fetchTtsList asks the server. A reply with result "1" replaces both the cached rows
 * and the displayed list. Turning a toggle sends the new state with setTtsState, then updates the
 * matching database rows and the item itself. ttsItems is the one list handed to the adapter, and
 * it is always refilled in place rather than reassigned.
 */
package com.jalrario;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.TTSData;
import com.jalrario.bean.TTSDataInfo;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.BaseViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TTSListActivity extends BaseActivity implements RequestManager.ResultCallback {

    private ListView actionTrackList;
    private TTSItemAdapter adapter;

    private List<TTSDataInfo> ttsItems = new ArrayList<TTSDataInfo>();
    /**
     * Also used as the request tag for both the list fetch and the state change.
     */
    private String logTag = "TTSListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tts_list);
        ((TextView) findViewById(R.id.title1)).setText(R.string.tts_set);


        actionTrackList = (ListView) findViewById(R.id.action_track_list);
        setupList();
        fetchTtsList();
    }

    @Override
    protected void onSNChanged(String sn) {

    }


    private void setupList() {
        // Loads before the adapter is created so the first layout already shows cached entries;
        // mCurUser comes from BaseActivity.
        loadFromDatabase(mCurUser.ID);
        adapter = new TTSItemAdapter(TTSListActivity.this, R.layout.tts_list_item, ttsItems);
        actionTrackList.setAdapter(adapter);
    }


    public void loadFromDatabase(String productID) {
        ttsItems.clear();
        List<TTSDataInfo> all = DataSupport.where("ProductID = ?", productID).find(TTSDataInfo.class);
        ttsItems.addAll(all);
    }

    public void fetchTtsList() {
        // Without network no request is made and the cached list stays on screen.
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("ProductID", mCurUser.ID);
            RequestManager.getInstance(this).get(AppConfig.getTtsListUrl(),
                    TTSData.class, logTag, params, this);
        }
    }

    @Override
    public <T> void onResult(boolean success, T returnData, VolleyError error, String tag) {
        if (success && (returnData instanceof TTSData)) {
            TTSData data = (TTSData) returnData;
            if (data.getResult() != null) {
                if (data.getResult().equals("1")) {
                    // deleteAll without conditions removes every TTSDataInfo row, not only those
                    // for this product, before the fresh list is saved.
                    DataSupport.deleteAll(TTSDataInfo.class);
                    ttsItems.clear();
                    ttsItems.addAll(data.value);
                    adapter.notifyDataSetChanged();
                    // The rows saved here are the same objects now shown, so the cache matches the
                    // screen.
                    DataSupport.saveAll(ttsItems);
                }
            }
        }

    }

    public void setTtsState(String productID, String name, String state) {
        if (!LocationHelper.isNetworkAvailable(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("ProductID", productID);
            params.put("Name", name);
            params.put("State", state);
            RequestManager.getInstance(this).get(AppConfig.getTtsSetUrl(),
                    TTSData.class, logTag, params, new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean success, T returnData, VolleyError error, String tag) {
                            if (success && (returnData instanceof TTSData)) {
                                TTSData data = (TTSData) returnData;
                                if (data.getResult() != null) {
                                    // Only a "0" result is reported, using the server message;
                                    // other results give no feedback.
                                    if (data.getResult().equals("0")) {
                                        ToastUtils.show(mContext, ((TTSData) returnData).message);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private class TTSItemAdapter extends BaseViewAdapter<TTSDataInfo> {
        public TTSItemAdapter(Context context, int layoutResId, List<TTSDataInfo> items) {
            super(context, layoutResId, items);
        }

        @Override
        public Object createHolder(View v, TTSDataInfo trackData) {
            ViewHolder vh = new ViewHolder();
            vh.textView = (TextView) v.findViewById(R.id.text_tts);
            vh.toggleButton = (ToggleButton) v.findViewById(R.id.mTogBtn);
            return vh;
        }

        @Override
        public void bindView(final TTSDataInfo trackData, int position, View v) {
            ViewHolder vh = (ViewHolder) getOrCreateHolder(v, trackData);
            // For a null item the holder is still created, but nothing is bound.
            if (trackData == null) return;
            // Set before setChecked below, so the programmatic change also fires this listener;
            // the check that follows filters that case out.
            vh.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Returns when the new state matches the stored one. For example, binding an
                    // item whose state is "1" calls setChecked(true); "1" equals "1", so no
                    // request is sent.
                    if ((isChecked ? "1" : "0").equals(trackData.getState())) return;
                    if (isChecked) {
                        TTSListActivity.this.setTtsState(trackData.getProductID(), trackData.getName(), "1");
                    } else {
                        TTSListActivity.this.setTtsState(trackData.getProductID(), trackData.getName(), "0");
                    }
                    ContentValues values = new ContentValues();
                    values.put("State", isChecked ? "1" : "0");
                    // Rows are matched by Name only, so every cached row with this name gets the
                    // new state.
                    DataSupport.updateAll(TTSDataInfo.class, values, "Name = ?", trackData.getName());
                    // Updating the item keeps later checks in this listener in step with the
                    // toggle.
                    trackData.setState(isChecked ? "1" : "0");
                }
            });
            vh.textView.setText(trackData.getInterpret());
            // A state other than "1" or "0" leaves the toggle as it is.
            if (trackData.getState().equals("1")) {
                vh.toggleButton.setChecked(true);
            } else if (trackData.getState().equals("0")) {
                vh.toggleButton.setChecked(false);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    private static class ViewHolder {
        TextView textView;
        ToggleButton toggleButton;
    }

}
