/*
 * Loads the switch settings of one device from the server, shows them in an editable list and
 * sends the edited values back. Everything starts only if the "user" extra is a UserInfo; its idc
 * is the key for both requests. loadSwitchStates calls the GetSetObject endpoint and, on result 1,
 * hands the list to the adapter and keeps it in switchStates. Saving takes the adapter's current
 * list, reduces each entry to id and value, and sends it as JSON to the SetObjectValue endpoint.
 * On result 1 it closes the screen; otherwise it puts switchStates back into the adapter. Each
 * request shows a LoadingDialog whose dismissal cancels requests with that call's tag.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.google.gson.Gson;
import com.jalrario.adapter.SwitchListAdapter;
import com.jalrario.bean.SwitchState;
import com.jalrario.bean.SwitchState2;
import com.jalrario.bean.UserInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.data.SwitchStateReturnData;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Switch Setting
 */
public class SwitchSettingActivity extends BaseActivity implements View.OnClickListener{

    private String idc;
    /**
     * Shared by both requests and cleared before each use, so keys from one call never carry into
     * the other.
     */
    private Map<String, String> params;
    private ListView switchList;
    private TextView noticeText;
    private SwitchListAdapter adapter;
    private UserInfo userInfo;
    /**
     * The list from the last successful load, used to reset the adapter when a save is rejected.
     */
    private List<SwitchState> switchStates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_setting);
        params = new HashMap<>();
        Serializable serializable = getIntent().getSerializableExtra("user");
        // instanceof is false for null too. If the extra is missing or of another type, views are
        // not set up and nothing is loaded.
        if (serializable != null && (serializable instanceof UserInfo)) {
            userInfo = (UserInfo) serializable;
            idc = userInfo.idc;
            initViews();
            loadSwitchStates();
        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }



    @OnClick(R.id.btn_save)
    public void setViewClick(){
        saveSwitchStates();
    }

    private void initViews(){
        title.setText(R.string.set_switch);
        // Non-Chinese locales get the set_switch_en text on two lines with line spacing multiplied
        // by 0.8.
        if (!AppUtils.isChineseLanguage(mContext)){
            title.setLineSpacing(0,(float)0.8);
            title.setText(R.string.set_switch_en);
            title.setLines(2);
        }
        switchList = (ListView) findViewById(R.id.switchList);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        adapter = new SwitchListAdapter(this);
        switchList.setAdapter(adapter);
    }

    private void loadSwitchStates(){
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // Uses the same tag as the get call below, so dismissing the dialog cancels that
                // request.
                RequestManager.getInstance(SwitchSettingActivity.this).cancelAll("GetSetObject");
            }
        });
        params.clear();
        params.put("IDC",idc);
        loadingDialog.show();
        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getSetObjectUrl(),
                SwitchStateReturnData.class, "GetSetObject", params,
                new RequestManager.ResultCallback() {
                    @Override
                    public <T> void onResult(boolean success, T returnData, VolleyError error, String tag) {
                        // Dismissed first so the loading dialog closes on every outcome, including
                        // failures that show nothing else.
                        loadingDialog.dismiss();
                        if (success && returnData instanceof SwitchStateReturnData) {
                            SwitchStateReturnData stateReturnData = (SwitchStateReturnData) returnData;
                            if (stateReturnData.getResult() == 1){
                                List<SwitchState>  data = stateReturnData.getValue();
                                // Same list object as data; it becomes the fallback that
                                // saveSwitchStates restores after a failed save.
                                switchStates = stateReturnData.getValue();
                                adapter.setSwitchStates(data);
                                noticeText.setVisibility(View.VISIBLE);
                            }
                            else {
                                ToastUtils.show(JalraRioApp.getInstance(),stateReturnData.getMessage());
                                noticeText.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    private void saveSwitchStates(){
        List<SwitchState> switchStates = adapter.getSwitchStates();
        // A null or empty adapter list sends nothing and shows not_need_to_change.
        if (switchStates != null && switchStates.size() != 0){
            List<SwitchState2> switchState2s = new ArrayList<>();
            for (SwitchState item : switchStates){
                SwitchState2 stateState2 = new SwitchState2();
                stateState2.setId(item.getId());
                stateState2.setValue(item.getValue());
                switchState2s.add(stateState2);
            }
            // Produces a JSON array with one object per switch holding only its id and value.
            String para = new Gson().toJson(switchState2s);
            params.clear();
            params.put("IDC",idc);
            params.put("para",para);
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll("SetObjectValue");
                }
            });
            loadingDialog.show();
            RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.setObjectValueUrl(),
                    BaseReturnData.class, "SetObjectValue", params,
                    new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean success, T returnData, VolleyError error, String tag) {
                            loadingDialog.dismiss();
                            if (success && returnData instanceof BaseReturnData){
                                BaseReturnData baseReturnData = (BaseReturnData) returnData;
                                // The server message is shown for success and failure alike.
                                ToastUtils.show(SwitchSettingActivity.this,baseReturnData.getMessage());
                                if (baseReturnData.getResult() == 1){
                                    finish();
                                }
                                else {
                                    // Any result other than 1 puts the last loaded list back into
                                    // the adapter.
                                    adapter.setSwitchStates(SwitchSettingActivity.this.switchStates);
                                }
                            }
                        }
                    });
        }
        else {
            ToastUtils.show(JalraRioApp.getInstance(), R.string.not_need_to_change);
        }
    }

}
