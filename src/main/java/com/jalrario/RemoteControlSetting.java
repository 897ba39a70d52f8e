/*
 * Screen for remote-control settings: a header of three entries opens password, SMS and
 * device-password screens, and a two-row list shows the jingYin and shengChuang switches. onCreate
 * builds the dialogs and adapter, then adds placeholder rows and loads the server state. Tapping a
 * switch fetches the control password, asks for it once through a dialog, then sends the change. A
 * successful change rebuilds both rows from the server reply, cached row state and paraInfo. The
 * shared progress dialog spans every request, and dismissing it cancels all three request tags.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.GetRemoteParaInfoData;
import com.jalrario.bean.PhoneCodeAccreditDataList;
import com.jalrario.bean.RemoteStateInfoDate;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.BaseViewAdapter;
import com.jalrario.widget.InputDialog;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteControlSetting extends BaseActivity implements LoadingDialog.DismissListener {

    private static final String REMOTE_PWD_TAG = "RemotePWD";   //获取远程控制密码
    private static final String REMOTE_CHECK_TAG = "RemoteCheckActivity";     //声传/静音
    private static final String REMOTE_CHECK_GET_TAG = "RemoteCheckActivityGET";    //获取远程状态

    /**
     * Assigned by the generated ViewBinder from view id listview; it is package-visible so that
     * binder can write it.
     */
    @Bind(R.id.listview)
    ListView mListView;
    private RemoteControlSetting.RemoteStateAdapter adapter;
    private TextView tipView;
    /**
     * Backing list of the adapter; every rebuild clears it and refills exactly two rows, jingYin
     * at index 0 and shengChuang at index 1 in the server-driven builds.
     */
    private List<RemoteStateInfoDate> stateList = new ArrayList<>();
    private LoadingDialog progressDialog;
    private InputDialog inputDialog;
    private WDialog tipsDialog;
    /**
     * Stays true until a password is accepted in showPwdDialog; while true each switch shows the
     * password dialog, afterwards the stored pwdInput is sent directly. Also returned to the
     * caller as BFlag on back.
     */
    private boolean firstAction = true;
    /**
     * Plain text typed into the password dialog, kept after a match and reused as remoteControlPwd
     * for every later switch request.
     */
    private String pwdInput = "";
    /**
     * One map reused by all requests: each request method clears it and puts its own keys before
     * sending.
     */
    private HashMap<String, String> requestParams;
    /**
     * Last successful parameter reply; used as the fallback for the row that a switch request did
     * not change while no cached row state exists yet.
     */
    private GetRemoteParaInfoData paraInfo;
    /**
     * Rows built after the last successful switch of each kind; preferred over paraInfo when the
     * other row is rebuilt.
     */
    private RemoteStateInfoDate jingYinState, shengChuangState;
    /**
     * One-shot markers: set to the sent status just before notifyDataSetChanged, so the next
     * checked change of that toggle is accepted (and clears the marker) instead of being reverted.
     */
    private String jingYinStatus = "", shengChuangStatus = "";

    /**
     * 初始化界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control_setting);
        // Must run before setupViews, because setupListView sets the adapter and loadRemoteState
        // uses progressDialog and requestParams created here.
        initDialogsAndAdapter();
        setupViews();
    }

    private void setupViews() {
        initTitle();
        setupListView();
    }

    private void setupListView() {
        View headerView = createHeaderView();
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        mListView.addHeaderView(headerView);
        stateList.clear();
        RemoteStateInfoDate remote1 = new RemoteStateInfoDate();
        remote1.setName(getString(R.string.remote_shengchuang));
        // Show 0 hides the toggle, so these placeholder rows only display labels until
        // loadRemoteState returns server values.
        remote1.setShow(0);
        stateList.add(remote1);
        RemoteStateInfoDate remote2 = new RemoteStateInfoDate();
        remote2.setName(getString(R.string.remote_jingyin));
        remote2.setShow(0);
        stateList.add(remote2);
        mListView.setAdapter(adapter);
        loadRemoteState();
    }

    private View createHeaderView() {
        View view = View.inflate(this, R.layout.view_remote_control_setting_head, null);
        // All three header entries route to this activity's onClick.
        view.findViewById(R.id.rl_control_pwd).setOnClickListener(this);
        view.findViewById(R.id.rl_control_sms).setOnClickListener(this);
        view.findViewById(R.id.rl_control_hard).setOnClickListener(this);
        return view;
    }

    private void initTitle() {
        title.setText(R.string.control_setting);
    }

    /**
     * 头部设置项点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_control_pwd:
                // getCurrentUserInfo runs before the check so mCurUser is read fresh; with no user
                // infos or no current user only a toast is shown.
                getCurrentUserInfo("");
                if (null == softInfo.userInfos || softInfo.userInfos.isEmpty() || null == mCurUser) {
                    ToastUtils.show(JalraRioApp.getInstance(), R.string.maintain_no_sn);
                    break;
                } else {
                    // An empty ctrlPwd means no control password is stored yet, so the check
                    // screen opens instead of the update screen.
                    if (JalraRioDataUtil.isEmptyString(mCurUser.ctrlPwd)) {
                        Intent intent = new Intent(RemoteControlSetting.this, CheckUserPwdActivity.class);
                        RemoteControlSetting.this.startActivity(intent);
                    } else {
                        Intent updateRemotePwdIntent = new Intent(RemoteControlSetting.this, UpdateRemotePwdActivity.class);
                        RemoteControlSetting.this.startActivity(updateRemotePwdIntent);
                    }
                }
                break;
            case R.id.rl_control_sms:
                Intent smsIntent = new Intent(RemoteControlSetting.this, PhoneCodeAccreditActivity.class);
                RemoteControlSetting.this.startActivity(smsIntent);
                break;
            case R.id.rl_control_hard:
                getCurrentUserInfo("");
                if (null == softInfo.userInfos || softInfo.userInfos.isEmpty() || null == mCurUser) {
                    ToastUtils.show(JalraRioApp.getInstance(), R.string.maintain_no_sn);
                    break;
                } else {
                    // Same choice as the password entry, but driven by ctrlKeyPwd and the
                    // device-password screens.
                    if (JalraRioDataUtil.isEmptyString(mCurUser.ctrlKeyPwd)) {
                        Intent intent = new Intent(RemoteControlSetting.this, CheckDevicePwdActivity.class);
                        RemoteControlSetting.this.startActivity(intent);
                    } else {
                        Intent updateRemoteDevicePwd = new Intent(RemoteControlSetting.this, UpdateRemoteDevicePwdActivity.class);
                        RemoteControlSetting.this.startActivity(updateRemoteDevicePwd);
                    }
                }
                break;
        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    /**
     * 初始化对话框和adapter
     */
    public void initDialogsAndAdapter() {
        // The null checks keep the dialogs and parameter map to one instance if this is called
        // again; the adapter is always recreated over the same stateList.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setDismissListener(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(R.string.track_loading);
        }

        if (tipsDialog == null) {
            tipsDialog = new WDialog(this);
            tipsDialog.setTitle(R.string.title_tips);
        }

        if (requestParams == null) {
            requestParams = new HashMap<>();
        }

        adapter = new RemoteControlSetting.RemoteStateAdapter(this, R.layout.item_switch_list, stateList);
    }


    @Override
    public void onDismiss() {
        // Cancelling all three tags aborts any pending state load, password fetch or switch
        // request whenever the loading dialog is dismissed.
        RequestManager.getInstance(this).cancelAll(REMOTE_PWD_TAG);
        RequestManager.getInstance(this).cancelAll(REMOTE_CHECK_TAG);
        RequestManager.getInstance(this).cancelAll(REMOTE_CHECK_GET_TAG);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a request is running, any key release cancels the loading dialog first and is then
        // handed to the superclass, so the back key does not finish the screen in that case.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                // Result code 101 carries BFlag equal to firstAction: true when no password was
                // accepted on this screen.
                setResult(101, new Intent().putExtra("BFlag", firstAction));
                finish();
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }


    /**
     * 加载远程状态
     */
    private void loadRemoteState() {
        // Without a network the dialog is shown and the placeholder rows stay; with no current
        // user nothing is requested.
        if (!(LocationHelper.isNetworkAvailable(getApplicationContext()))) {
            showNoNetworkDialog(RemoteControlSetting.this);
        } else {
            if (mCurUser != null) {
                requestParams.clear();
                requestParams.put("IDC", mCurUser.idc);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getRemoteParaUrl(),
                        GetRemoteParaInfoData.class, REMOTE_CHECK_GET_TAG,
                        requestParams, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean isSuccess, T response, VolleyError err, String tag) {

                                if (isSuccess) {
                                    // 请求成功
                                    if (response instanceof GetRemoteParaInfoData) {
                                        GetRemoteParaInfoData paraResult = (GetRemoteParaInfoData) response;
                                        paraInfo = paraResult;
                                        // Only result "1" is accepted; any other result shows the
                                        // server message and closes the screen, as does a failed
                                        // request.
                                        if (paraResult.getResult().equals("1")) {

                                            progressDialog.dismiss();
                                            stateList.clear();
                                            RemoteStateInfoDate remote;
                                            // Rebuilds the rows with show 1 so the toggles appear:
                                            // i 0 takes the JingYin value and id, i 1 takes
                                            // A501AA01 under the shengchuang label.
                                            for (int i = 0; i < 2; i++) {
                                                remote = new RemoteStateInfoDate();
                                                if (i == 1) {
                                                    // 远程声传
                                                    remote.setValue(paraResult.getValue().getA501AA01().getVALUE());
                                                    remote.setId(paraResult.getValue().getA501AA01().getTableid());
                                                    remote.setName(getString(R.string.remote_shengchuang));
                                                    remote.setShow(1);
                                                } else {
                                                    remote.setValue(paraResult.getValue().getJingYin().getVALUE());
                                                    remote.setId(paraResult.getValue().getJingYin().getTableid());
                                                    remote.setName(getString(R.string.remote_jingyin));
                                                    remote.setShow(1);
                                                }

                                                stateList.add(remote);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.show(RemoteControlSetting.this, paraResult.getMessage());
                                            progressDialog.dismiss();
                                            finish();
                                        }
                                    } else {
                                        // A successful reply of another type only hides the dialog
                                        // and leaves the rows as they were.
                                        progressDialog.dismiss();
                                    }

                                } else {
                                    progressDialog.dismiss();
                                    finish();
                                }

                            }
                        });

            }
        }

    }

    /**
     * status is the value the toggle asks for ("C00" or "C01" for jingYin, "1" or "0" for
     * shengChuang) and id the row's server id; both are passed on unchanged once a password is
     * available.
     */
    public void checkPwdAndSwitch(final String status, final String id) {
        if (mCurUser != null) {
            if (!(LocationHelper.isNetworkAvailable(RemoteControlSetting.this))) {
                //	无网络
            } else {
                requestParams.clear();
                // The password is looked up by the product ID, while the state requests use idc.
                requestParams.put("ProductID", mCurUser.ID);
                //	请求远程控制密码
                progressDialog.setTitle(R.string.remote_loading);
                if (!(progressDialog.isShowing())) {
                    progressDialog.show();
                }
                RequestManager.getInstance(RemoteControlSetting.this).get(AppConfig.getControlPwdPasswordUrl(),
                        PhoneCodeAccreditDataList.class, REMOTE_PWD_TAG,
                        requestParams, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean isSuccess, T response, VolleyError err, String tag) {

                                //	请求成功
                                if (isSuccess) {

                                    if (response instanceof PhoneCodeAccreditDataList) {

                                        PhoneCodeAccreditDataList resultsData = (PhoneCodeAccreditDataList) response;
                                        // Only for result "1" is the reply read as a password;
                                        // otherwise its message is shown and the dialog closed.
                                        if (resultsData.getResult().equals("1")) {

                                            //	首次操作时先关闭进度条，等待输入密码
                                            if (RemoteControlSetting.this.firstAction) {
                                                // On the first switch the loading dialog is closed
                                                // here so the password dialog can be typed into;
                                                // later switches keep it open for the send that
                                                // follows.
                                                progressDialog.dismiss();
                                            }

                                            //	获取到远程密码
                                            if (!JalraRioDataUtil.isEmptyString(resultsData.value)) {
                                                // The fetched value is written both to the local
                                                // user store and to mCurUser.ctrlPwd, which
                                                // showPwdDialog compares against the digest of the
                                                // typed text.
                                                UserInfoDao.getInstance(RemoteControlSetting.this).
                                                        updateCtrlPwd(mCurUser.idc, resultsData.value.toString());
                                                mCurUser.ctrlPwd = resultsData.value.toString();

                                                if (RemoteControlSetting.this.firstAction) {
                                                    showPwdDialog(status, id);

                                                } else {

                                                    // "C00" and "C01" route to the jingYin request;
                                                    // every other status goes to the shengChuang
                                                    // request.
                                                    if (status.equals("C00") || status.equals("C01")) {
                                                        sendJingYinRequest(pwdInput, status, id);
                                                    } else {
                                                        sendShengChuangRequest(pwdInput, status, id);
                                                    }
                                                }
                                            } else {
                                                //	远程密码为空
                                                progressDialog.dismiss();
                                                // An empty password value means none is set, so the
                                                // user is offered the screen to create one.
                                                showSetPwdDialog();
                                            }
                                        } else {
                                            ToastUtils.show(RemoteControlSetting.this, resultsData.message);
                                            progressDialog.dismiss();
                                        }

                                    } else {
                                        progressDialog.dismiss();
                                    }

                                } else {
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }


    //	更新远程静音状态
    private void sendJingYinRequest(String remotePwd, final String status, final String id) {

        if (mCurUser != null) {
            if (!(LocationHelper.isNetworkAvailable(RemoteControlSetting.this))) {
                //	无网络
            } else {
                // Sends account, account password, the plain typed control password, idc, row id,
                // type "2" and the requested status.
                requestParams.clear();
                requestParams.put("userAccount", softInfo.UserAccount);
                requestParams.put("userpwd", softInfo.Pwd);
                requestParams.put("remoteControlPwd", remotePwd);
                requestParams.put("idc", mCurUser.idc);
                requestParams.put("id", id);
                requestParams.put("type", "2");
                requestParams.put("status", status);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                RequestManager.getInstance(RemoteControlSetting.this).get(AppConfig.setRemoteParaUrl(),
                        PhoneCodeAccreditDataList.class, REMOTE_CHECK_TAG,
                        requestParams, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean isSuccess, T response, VolleyError err, String tag) {

                                if (isSuccess) {
                                    //	请求成功
                                    progressDialog.dismiss();
                                    if (response instanceof PhoneCodeAccreditDataList) {

                                        PhoneCodeAccreditDataList resultsData = (PhoneCodeAccreditDataList) response;

                                        if (resultsData.getResult().equals("1")) {

                                            // After result "1" the list is rebuilt: the other row
                                            // keeps its last known state, the jingYin row takes
                                            // the id from the reply and value 1 only for "C00".
                                            // Example: a row with value 0 sends "C00" and is
                                            // rebuilt with value 1, so its toggle shows checked.
                                            stateList.clear();
                                            RemoteStateInfoDate remote;

                                            for (int i = 0; i < 2; i++) {
                                                remote = new RemoteStateInfoDate();
                                                if (i == 1) {
                                                    if (shengChuangState != null) {
                                                        remote.setId(shengChuangState.getId());
                                                        remote.setValue(shengChuangState.getValue());
                                                    } else {
                                                        remote.setId(paraInfo.getValue().getA501AA01().getTableid());
                                                        remote.setValue(paraInfo.getValue().getA501AA01().getVALUE());
                                                    }
                                                    remote.setShow(1);
                                                    remote.setName(getString(R.string.remote_shengchuang));
                                                } else {
                                                    remote.setId(resultsData.getValue());
                                                    remote.setValue("C00".equals(status) ? 1 : 0);
                                                    remote.setName(getString(R.string.remote_jingyin));
                                                    remote.setShow(1);
                                                    jingYinState = remote;
                                                }

                                                stateList.add(remote);
                                            }
                                            // Set before notifyDataSetChanged so the rebind's
                                            // setChecked passes through the toggle's listener
                                            // instead of being reverted.
                                            jingYinStatus = status;
                                            adapter.notifyDataSetChanged();

                                            ToastUtils.show(RemoteControlSetting.this, resultsData.getMessage());
                                        } else {
                                            ToastUtils.show(RemoteControlSetting.this, resultsData.getMessage());
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                    }

                                } else {
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
        }


    }

    private void sendShengChuangRequest(String remotePwd, final String status, final String id) {
        if (mCurUser != null) {
            if (!(LocationHelper.isNetworkAvailable(RemoteControlSetting.this))) {
                //	无网络
            } else {
                // Same parameters as the jingYin request, but type "1" and sent to the
                // combination-key URL.
                requestParams.clear();
                requestParams.put("userAccount", softInfo.UserAccount);
                requestParams.put("userpwd", softInfo.Pwd);
                requestParams.put("remoteControlPwd", remotePwd);
                requestParams.put("idc", mCurUser.idc);
                requestParams.put("id", id);
                requestParams.put("type", "1");
                requestParams.put("status", status);
                //	请求远程声传
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                RequestManager.getInstance(RemoteControlSetting.this).get(AppConfig.setCombinationKeyUrl(),
                        PhoneCodeAccreditDataList.class, REMOTE_CHECK_TAG,
                        requestParams, new RequestManager.ResultCallback() {
                            @Override
                            public <T> void onResult(boolean isSuccess, T response, VolleyError err, String tag) {

                                if (isSuccess) {
                                    //	请求远程声传成功
                                    progressDialog.dismiss();
                                    if (response instanceof PhoneCodeAccreditDataList) {

                                        PhoneCodeAccreditDataList resultsData = (PhoneCodeAccreditDataList) response;
                                        if (resultsData.getResult().equals("1")) {

                                            stateList.clear();
                                            RemoteStateInfoDate remote;
                                            for (int i = 0; i < 2; i++) {
                                                remote = new RemoteStateInfoDate();
                                                if (i == 1) {
                                                    remote.setId(resultsData.value);
                                                    // The shengChuang row gets value 1 only for status
                                                    // "1"; its id comes from the reply's value field and
                                                    // the row is cached in shengChuangState.
                                                    remote.setValue("1".equals(status) ? 1 : 0);
                                                    remote.setName(getString(R.string.remote_shengchuang));
                                                    remote.setShow(1);
                                                    shengChuangState = remote;
                                                } else {
                                                    // The jingYin row keeps the state from the last
                                                    // jingYin switch, falling back to the loaded
                                                    // paraInfo.
                                                    if (jingYinState != null) {
                                                        remote.setId(jingYinState.getId());
                                                        remote.setValue(jingYinState.getValue());
                                                    } else {
                                                        remote.setId(paraInfo.getValue().getJingYin().getTableid());
                                                        remote.setValue(paraInfo.getValue().getJingYin().getVALUE());
                                                    }

                                                    remote.setShow(1);
                                                    remote.setName(getString(R.string.remote_jingyin));
                                                }

                                                stateList.add(remote);
                                            }
                                            shengChuangStatus = status;
                                            adapter.notifyDataSetChanged();

                                            ToastUtils.show(RemoteControlSetting.this, resultsData.getMessage());
                                        } else {
                                            ToastUtils.show(RemoteControlSetting.this, resultsData.getMessage());
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                    }

                                } else {
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Adapter over stateList with item_switch_list rows; it maps each row value to a toggle and
     * turns taps into checkPwdAndSwitch calls.
     */
    private class RemoteStateAdapter extends BaseViewAdapter<RemoteStateInfoDate> {

        public RemoteStateAdapter(Context context, int resource, List<RemoteStateInfoDate> list) {
            super(context, resource, list);
        }

        @Override
        public Object createHolder(View view, final RemoteStateInfoDate item) {
            RemoteControlSetting.RemoteItemHolder holder = new RemoteControlSetting.RemoteItemHolder();
            holder.nameText = (TextView) view.findViewById(R.id.text_name);
            holder.toggle = (ToggleButton) view.findViewById(R.id.mTogBtn);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            return holder;
        }

        @Override
        public void bindView(final RemoteStateInfoDate item, final int position, View view) {
            final RemoteControlSetting.RemoteItemHolder holder = (RemoteControlSetting.RemoteItemHolder) getOrCreateHolder(view, item);
            // Only value 1 shows as checked; any other value shows unchecked.
            if (1 == item.getValue()) {
                holder.toggle.setChecked(true);
            } else {
                holder.toggle.setChecked(false);
            }

            // Position 0 gets the mute icon and every other position the other icon, regardless of
            // the row label.
            if (position == 0) {
                holder.icon.setImageResource(R.drawable.icon_remote_setting_mute);
            } else {
                holder.icon.setImageResource(R.drawable.icon_remote_setting_up_win);
            }


            holder.nameText.setText(item.getName());
            if (item.getShow() == 1) {
                holder.toggle.setVisibility(View.VISIBLE);
                holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The row kind is told apart by comparing the label with the
                        // remote_jingyin string, not by position.
                        if (holder.nameText.getText().toString().equals(getString(R.string.remote_jingyin))) {
                            // With no pending status a user tap is undone: the toggle is set back
                            // to its previous state, so it only changes when a successful reply
                            // sets the status and the list is rebound. The reverting setChecked
                            // happens inside this listener, where CompoundButton does not notify
                            // again, so no loop occurs.
                            if (JalraRioDataUtil.isEmptyString(jingYinStatus)) {
                                if (isChecked) {
                                    holder.toggle.setChecked(false);
                                } else {
                                    holder.toggle.setChecked(true);
                                }
                            } else {
                                // A pending status lets exactly one checked change through and is
                                // consumed here.
                                jingYinStatus = "";
                            }

                        } else {
                            if (JalraRioDataUtil.isEmptyString(shengChuangStatus)) {
                                if (isChecked) {
                                    holder.toggle.setChecked(false);
                                } else {
                                    holder.toggle.setChecked(true);
                                }
                            } else {
                                shengChuangStatus = "";
                            }

                        }
                    }
                });
                holder.toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.nameText.getText().toString().equals(getString(R.string.remote_jingyin))) {
                            // The request asks for the opposite of the row's value: jingYin value
                            // 0 sends "C00", value 1 sends "C01"; the other row sends "1" for
                            // value 0 and "0" for value 1.
                            if (item.getValue() == 0) {
                                checkPwdAndSwitch("C00", item.getId());
                            } else {
                                checkPwdAndSwitch("C01", item.getId());
                            }
                        } else {
                            if (item.getValue() == 0) {
                                checkPwdAndSwitch("1", item.getId());
                            } else {
                                checkPwdAndSwitch("0", item.getId());
                            }
                        }

                    }
                });
            } else {
                // Rows with show other than 1 (the placeholders) get no toggle and no listeners.
                holder.toggle.setVisibility(View.GONE);
            }


        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }


    private void showPwdDialog(final String status, final String id) {

        // A new dialog is built each time; the entered text is hashed with DigestUtils and
        // compared with the stored ctrlPwd.
        inputDialog = new InputDialog(this);
        inputDialog.setMessage(getString(R.string.delete_title));
        inputDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                pwdInput = inputDialog.getInputText();
                String s = DigestUtils.computeDigest(pwdInput);
                if (mCurUser.ctrlPwd.equals(s)) {
                    // A match clears firstAction so later switches skip this dialog; the plain
                    // typed text, not its digest, is sent.
                    firstAction = false;

                    if ((LocationHelper.isNetworkAvailable(RemoteControlSetting.this))) {
                        if (status.equals("C00") || status.equals("C01")) {
                            sendJingYinRequest(pwdInput, status, id);
                        } else {
                            sendShengChuangRequest(pwdInput, status, id);
                        }

                    }
                    inputDialog.dismiss();
                } else {
                    // On mismatch the dialog stays open so the user can retry after the error
                    // toast.
                    inputDialog.setAutoDismiss(false);
                    ToastUtils.show(RemoteControlSetting.this, R.string.remo_pwd_error);
                }
            }
        });
        inputDialog.setNegativeButton(R.string.cancel, null);
        inputDialog.show();
    }

    /**
     * 提示设置远程密码
     */
    protected void showSetPwdDialog() {
        tipsDialog.setMessage(R.string.ctrl_remote_pwd);
        tipsDialog.setPositiveButton(R.string.xianzaiqu,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(RemoteControlSetting.this, CheckUserPwdActivity.class);
                        // Opens the password check screen for a result with request code 0; the
                        // negative button only closes the dialog.
                        RemoteControlSetting.this.startActivityForResult(intent, 0);
                    }
                });
        tipsDialog.setNegativeButton(R.string.zhidaole, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        tipsDialog.show();
    }

    /**
     * View holder for one switch row, filled once in createHolder and reused by bindView.
     */
    private static class RemoteItemHolder {
        ToggleButton toggle;
        TextView nameText;
        ImageView icon;
    }

    public void showNoNetworkDialog(
            final Context context) {
        WDialog alertDialog = new WDialog(context);
        alertDialog.setTitle(R.string.no_network_title);
        alertDialog.setMessage(R.string.no_network_message);
        alertDialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Confirming opens the system wireless settings and closes this screen;
                        // cancelling leaves the screen with its placeholder rows.
                        Intent intent = new Intent(
                                Settings.ACTION_WIRELESS_SETTINGS);
                        context.startActivity(intent);
                        RemoteControlSetting.this.finish();
                    }
                });
        alertDialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        alertDialog.show();

    }

}
