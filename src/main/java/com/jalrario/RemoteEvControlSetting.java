/*
 * Shows a remote-control settings screen. A header has three rows that open password and SMS
 * authorization screens, and a two-row switch list (mute at index 0, window-up at index 1) is
 * filled from a GET request made on creation. Tapping a switch calls verifyPwd, which fetches the
 * control password, asks for it once in an input dialog, then sends the new status through
 * setJingYinStatus or setShengChuangStatus. Their callbacks rebuild stateList and set a status
 * string so the rebound switch keeps its new position. One loading dialog and one params map serve
 * every request.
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

public class RemoteEvControlSetting extends BaseActivity implements  LoadingDialog.DismissListener
{

    /**
     * Each request is sent under one of these tags so that onDismiss can cancel all pending
     * requests of every kind at once.
     */
    private static final String REMOTE_PWD_TAG = "RemotePWD";
    private static final String REMOTE_CHECK_TAG = "RemoteCheckActivity";
    private static final String REMOTE_CHECK_GET_TAG = "RemoteCheckActivityGET";

    @Bind(R.id.listview)
    ListView mListView;
    /**
     * Built in initViews over stateList itself, so clearing and refilling stateList followed by
     * notifyDataSetChanged is how every callback redraws the switches.
     */
    private RemoteStateAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Shared by all four requests; each request clears it before filling it, so keys from an
     * earlier request are not sent with the next one.
     */
    private HashMap<String, String> params;
    private InputDialog confirmDialog;
    /**
     * Holds exactly two rows after any successful load or send: index 0 is mute and index 1 is
     * window-up, and bindView picks the icon by that position.
     */
    private List<RemoteStateInfoDate> stateList = new ArrayList<>();
    /**
     * Last window-up row built after a successful window-up send; the mute callback copies it so
     * that rebuilding the list does not revert window-up to the value first loaded into paraInfo.
     */
    private RemoteStateInfoDate shengChuangState;
    /**
     * Last mute row built after a successful mute send, kept for the same reason when the
     * window-up callback rebuilds the list.
     */
    private RemoteStateInfoDate jingYinState;
    /**
     * Stays true until the user enters the correct control password in confirmPwdAndSend. After
     * that, verifyPwd skips the input dialog and reuses remotePwd, and the back key reports the
     * value in the result.
     */
    private boolean backFlag = true;
    /**
     * Plain text the user typed in the confirm dialog; it is sent as remoteControlPwd with every
     * later send in this screen.
     */
    private String remotePwd = "";
    /**
     * Response of the initial load; the send callbacks fall back to it for the row that has not
     * been changed yet in this session.
     */
    private GetRemoteParaInfoData paraInfo;
    private WDialog tipDialog;
    /**
     * Empty except between a successful mute send and the next checked change of the mute switch;
     * the switch listener keeps that one change and then clears this back to empty.
     */
    private String jingYinStatus = "";
    private String shengChuangStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control_setting);
        // initViews must run before initUi, because setupListView hands the adapter created there
        // to the list and loadRemoteParams uses the loading dialog and params map.
        initViews();
        initUi();
    }



    private void initUi()
    {
        setupTitle();
        setupListView();
    }

    private void setupListView()
    {
        View headView = createHeaderView();
        // The header is added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(headView);
        mListView.setAdapter(adapter);
        // Only runs once per creation; the switch list stays empty until this request returns a
        // result of "1".
        loadRemoteParams();
    }

    private View createHeaderView()
    {
        View headView = View.inflate(this, R.layout.view_remote_control_setting_head, null);
        // All three header rows share the activity's onClick, which tells them apart by view id.
        headView.findViewById(R.id.rl_control_pwd).setOnClickListener(this);
        headView.findViewById(R.id.rl_control_sms).setOnClickListener(this);
        headView.findViewById(R.id.rl_control_hard).setOnClickListener(this);
        return headView;
    }

    private void setupTitle()
    {
        title.setText(R.string.control_setting);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.rl_control_pwd:
                // Refreshes mCurUser before the checks; with no saved users or no current user a
                // toast is shown instead of opening a screen.
                getCurrentUserInfo("");
                if (softInfo.userInfos == null || softInfo.userInfos.isEmpty() || mCurUser == null)
                {
                    ToastUtils.showToast(JalraRioApp.getInstance(),R.string.maintain_no_sn);
                } else
                {
                    // An empty stored control password opens the screen that verifies the user
                    // password first; otherwise the password is changed directly.
                    if (JalraRioDataUtil.isEmptyString(mCurUser.ctrlPwd))
                    {
                        startActivity(new Intent(this, CheckUserPwdActivity.class));
                    } else
                    {
                        startActivity(new Intent(this, UpdateRemotePwdActivity.class));
                    }
                }
                break;
            case R.id.rl_control_sms:
                startActivity(new Intent(this, PhoneCodeAccreditActivity.class));
                break;
            case R.id.rl_control_hard:
                getCurrentUserInfo("");
                if (softInfo.userInfos == null || softInfo.userInfos.isEmpty() || mCurUser == null)
                {
                    ToastUtils.showToast(JalraRioApp.getInstance(),R.string.maintain_no_sn);
                } else
                {
                    // Same choice as the password row, but based on the stored device key
                    // password.
                    if (JalraRioDataUtil.isEmptyString(mCurUser.ctrlKeyPwd))
                    {
                        startActivity(new Intent(this, CheckDevicePwdActivity.class));
                    } else
                    {
                        startActivity(new Intent(this, UpdateRemoteDevicePwdActivity.class));
                    }

                }
                break;
        }
    }

    @Override
    protected void onSNChanged(String idc)
    {
    }


    public void initViews()
    {
        // Each object is only created when missing, so calling initViews again keeps the existing
        // dialogs and map, while the adapter is always replaced.
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(RemoteEvControlSetting.this);
            loadingDialog.setDismissListener( this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setTitle(R.string.track_loading);
        }
        if (tipDialog == null)
        {
            tipDialog = new WDialog(RemoteEvControlSetting.this);
            tipDialog.setTitle(R.string.title_tips);
        }
        if (params == null)
        {
            params = new HashMap<>();
        }

        adapter = new RemoteStateAdapter(this, R.layout.item_switch_list, stateList);

    }

    /**
     * Fetches the current values of both switches for the current device, keyed by its IDC. With
     * no network a dialog offers the wireless settings; with no current user nothing is sent and
     * no dialog is shown.
     */
    private void loadRemoteParams()
    {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext()))
        {
            showNoNetworkDialog(this);
        } else
        {
            if (mCurUser != null)
            {
                params.clear();
                params.put("IDC", mCurUser.idc);
                if (!loadingDialog.isShowing())
                {
                    loadingDialog.show();
                }
                RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getRemoteParaUrl(),
                        GetRemoteParaInfoData.class, REMOTE_CHECK_GET_TAG, params, new RequestManager.ResultCallback()
                        {
                            @Override
                            public <T> void onResult(boolean isSuccess, T result, VolleyError error, String msg)
                            {
                                if (isSuccess)
                                {
                                    if (result instanceof GetRemoteParaInfoData)
                                    {
                                        GetRemoteParaInfoData data = (GetRemoteParaInfoData) result;
                                        paraInfo = data;
                                        // A result of "1" fills the list; any other result shows
                                        // the server message and closes the screen, as does a
                                        // failed request.
                                        if (data.getResult().equals("1"))
                                        {
                                            loadingDialog.dismiss();
                                            stateList.clear();
                                            // Two passes build the rows in fixed order: i=0
                                            // becomes the mute row and i=1 the window-up row, each
                                            // visible (show=1) with id and value taken from the
                                            // response.
                                            for (int i = 0; i < 2; i++)
                                            {
                                                RemoteStateInfoDate infoDate = new RemoteStateInfoDate();
                                                if (i == 1)
                                                {
                                                    infoDate.setValue(data.getValue().getA501AA01().getVALUE());
                                                    infoDate.setId(data.getValue().getA501AA01().getTableid());
                                                    infoDate.setName(getString(R.string.remote_shengchuang));
                                                    infoDate.setShow(1);
                                                } else
                                                {
                                                    infoDate.setValue(data.getValue().getJingYin().getVALUE());
                                                    infoDate.setId(data.getValue().getJingYin().getTableid());
                                                    infoDate.setName(getString(R.string.remote_jingyin));
                                                    infoDate.setShow(1);
                                                }
                                                stateList.add(infoDate);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else
                                        {
                                            ToastUtils.showToast(RemoteEvControlSetting.this, data.getMessage());
                                            loadingDialog.dismiss();
                                            finish();
                                        }
                                    } else
                                    {
                                        // A successful response of an unexpected type only hides
                                        // the loading dialog and leaves the screen open with an
                                        // empty list.
                                        loadingDialog.dismiss();
                                    }
                                } else
                                {
                                    loadingDialog.dismiss();
                                    finish();
                                }
                            }
                        });

            }
        }
    }

    /**
     * Fetches the control password stored for the current product before any switch change is
     * sent. status is "C00" or "C01" for mute and "1" or "0" for window-up, and id is the row's
     * table id. Nothing happens without a current user or a network.
     */
    public void verifyPwd(final String status, final String id)
    {
        if (mCurUser != null && LocationHelper.isNetworkAvailable(RemoteEvControlSetting.this))
        {
            params.clear();
            params.put("ProductID", mCurUser.ID);
            // The loading title stays changed for the rest of this screen, including any later
            // loads.
            loadingDialog.setTitle(R.string.remote_loading);
            if (!loadingDialog.isShowing())
            {
                loadingDialog.show();
            }
            RequestManager.getInstance(RemoteEvControlSetting.this).get(AppConfig.getControlPwdPasswordUrl(),
                    PhoneCodeAccreditDataList.class, REMOTE_PWD_TAG, params, new RequestManager.ResultCallback()
                    {
                        @Override
                        public <T> void onResult(boolean isSuccess, T result, VolleyError error, String msg)
                        {
                            if (isSuccess)
                            {
                                if (result instanceof PhoneCodeAccreditDataList)
                                {
                                    PhoneCodeAccreditDataList dataList = (PhoneCodeAccreditDataList) result;
                                    if (dataList.getResult().equals("1"))
                                    {
                                        // The loading dialog is only hidden on the first pass;
                                        // once backFlag is false it stays up while the send
                                        // request that follows runs.
                                        if (backFlag)
                                            loadingDialog.dismiss();

                                        if (!JalraRioDataUtil.isEmptyString(dataList.value))
                                        {
                                            // Saving the fetched value both in the local store and
                                            // on mCurUser lets confirmPwdAndSend compare the typed
                                            // password against it.
                                            UserInfoDao.getInstance(RemoteEvControlSetting.this).updateCtrlPwd(mCurUser.idc, dataList.value.toString());
                                            mCurUser.ctrlPwd = dataList.value.toString();
                                            // First time: ask for the password. Afterwards: send
                                            // at once with the password typed earlier.
                                            if (backFlag)
                                                confirmPwdAndSend(status, id);
                                            else
                                            {
                                                // The two mute codes go to the mute request and
                                                // every other status goes to the window-up request;
                                                // confirmPwdAndSend routes the same way.
                                                if (status.equals("C00") || status.equals("C01"))
                                                {
                                                    setJingYinStatus(remotePwd, status, id);
                                                } else
                                                {
                                                    setShengChuangStatus(remotePwd, status, id);
                                                }
                                            }
                                        } else
                                        {
                                            // An empty password from the server means none is set,
                                            // so the user is offered the screen to set one instead
                                            // of sending anything.
                                            loadingDialog.dismiss();
                                            showSetPwdTip();
                                        }
                                    } else
                                    {
                                        ToastUtils.showToast(RemoteEvControlSetting.this, dataList.message);
                                        loadingDialog.dismiss();
                                    }
                                } else
                                {
                                    loadingDialog.dismiss();
                                }
                            } else
                            {
                                loadingDialog.dismiss();
                            }

                        }
                    });
        }
    }

    /**
     * 发送静音设置
     */
    private void setJingYinStatus(String remotePwd, String status, final String id)
    {
        // Sends the new mute status for the current device with the account credentials and the
        // control password; any failure or non-"1" result leaves the list as it was.
        if (mCurUser != null && LocationHelper.isNetworkAvailable(RemoteEvControlSetting.this))
        {
            params.clear();
            params.put("userAccount", softInfo.UserAccount);
            params.put("userpwd", softInfo.Pwd);
            params.put("remoteControlPwd", remotePwd);
            params.put("idc", mCurUser.idc);
            params.put("id", id);
            // Type "2" marks a mute change, while setShengChuangStatus sends type "1" to a
            // different URL.
            params.put("type", "2");
            params.put("status", status);
            if (!loadingDialog.isShowing())
            {
                loadingDialog.show();
            }
            RequestManager.getInstance(RemoteEvControlSetting.this).get(AppConfig.setRemoteParaUrl(),
                    PhoneCodeAccreditDataList.class, REMOTE_CHECK_TAG, params, new RequestManager.ResultCallback()
                    {
                        @Override
                        public <T> void onResult(boolean isSuccess, T result, VolleyError error, String msg)
                        {
                            if (isSuccess)
                            {
                                // Dismissal happens before parsing so that the loading dialog is
                                // gone even when the result is rejected.
                                loadingDialog.dismiss();
                                if (result instanceof PhoneCodeAccreditDataList)
                                {
                                    PhoneCodeAccreditDataList dataList = (PhoneCodeAccreditDataList) result;
                                    if (dataList.getResult().equals("1"))
                                    {
                                        // The list is rebuilt instead of editing one row, so that
                                        // the other row keeps its last confirmed state.
                                        stateList.clear();
                                        for (int i = 0; i < 2; i++)
                                        {
                                            RemoteStateInfoDate infoDate = new RemoteStateInfoDate();
                                            if (i == 1)
                                            {
                                                // Uses the last confirmed window-up row if one
                                                // exists; otherwise it falls back to the values from
                                                // the initial load.
                                                if (shengChuangState != null)
                                                {
                                                    infoDate.setId(shengChuangState.getId());
                                                    infoDate.setValue(shengChuangState.getValue());
                                                } else
                                                {
                                                    infoDate.setId(paraInfo.getValue().getA501AA01().getTableid());
                                                    infoDate.setValue(paraInfo.getValue().getA501AA01().getVALUE());
                                                }
                                                infoDate.setShow(1);
                                                infoDate.setName(getString(R.string.remote_shengchuang));
                                            } else
                                            {
                                                // The response value becomes the row's id, so the
                                                // next toggle of this switch sends the id returned
                                                // here.
                                                infoDate.setId(dataList.getValue());
                                                // "C00" means mute on: sending it from value 0 turns
                                                // the row to 1, and "C01" turns it back to 0.
                                                infoDate.setValue("C00".equals(status) ? 1 : 0);
                                                infoDate.setName(getString(R.string.remote_jingyin));
                                                infoDate.setShow(1);
                                                jingYinState = infoDate;
                                            }
                                            stateList.add(infoDate);
                                        }
                                        // The status must be set before notifyDataSetChanged,
                                        // because rebinding fires the switch listener, which only
                                        // keeps the changed position while this string is
                                        // non-empty.
                                        jingYinStatus = status;
                                        adapter.notifyDataSetChanged();
                                        ToastUtils.showToast(RemoteEvControlSetting.this, dataList.getMessage());
                                    } else
                                    {
                                        ToastUtils.showToast(RemoteEvControlSetting.this, dataList.getMessage());
                                    }
                                } else
                                {
                                    loadingDialog.dismiss();
                                }
                            } else
                            {
                                loadingDialog.dismiss();
                            }

                        }
                    });
        }
    }

    /**
     * 发送升窗
     */

    private void setShengChuangStatus(final String remotePwd, final String status, String id)
    {
        // Sends the new window-up status with the same credentials as the mute request, using the
        // window-up URL and type.
        if (mCurUser != null && LocationHelper.isNetworkAvailable(RemoteEvControlSetting.this))
        {
            params.clear();
            params.put("userAccount", softInfo.UserAccount);
            params.put("userpwd", softInfo.Pwd);
            params.put("remoteControlPwd", remotePwd);
            params.put("idc", mCurUser.idc);
            params.put("id", id);
            params.put("type", "1");
            params.put("status", status);
            if (!loadingDialog.isShowing())
            {
                loadingDialog.show();
            }
            RequestManager.getInstance(RemoteEvControlSetting.this).get(AppConfig.setCombinationKeyUrl(),
                    PhoneCodeAccreditDataList.class, REMOTE_CHECK_TAG, params, new RequestManager.ResultCallback()
                    {
                        @Override
                        public <T> void onResult(boolean isSuccess, T result, VolleyError error, String msg)
                        {
                            if (isSuccess)
                            {
                                loadingDialog.dismiss();
                                if (result instanceof PhoneCodeAccreditDataList)
                                {
                                    PhoneCodeAccreditDataList data = (PhoneCodeAccreditDataList) result;
                                    if (data.getResult().equals("1"))
                                    {
                                        stateList.clear();
                                        for (int i = 0; i < 2; i++)
                                        {
                                            RemoteStateInfoDate infoDate = new RemoteStateInfoDate();
                                            if (i == 1)
                                            {
                                                infoDate.setId(data.value);
                                                // Status "1" makes the row checked (value 1) and "0"
                                                // unchecked; for example toggling from value 0 sends
                                                // "1" and the row becomes 1.
                                                infoDate.setValue("1".equals(status) ? 1 : 0);
                                                infoDate.setName(getString(R.string.remote_shengchuang));
                                                infoDate.setShow(1);
                                                shengChuangState = infoDate;
                                            } else
                                            {
                                                // Keeps the last confirmed mute row, or the
                                                // initially loaded one, so the mute switch does not
                                                // change here.
                                                if (jingYinState != null)
                                                {
                                                    infoDate.setId(jingYinState.getId());
                                                    infoDate.setValue(jingYinState.getValue());
                                                } else
                                                {
                                                    infoDate.setId(paraInfo.getValue().getJingYin().getTableid());
                                                    infoDate.setValue(paraInfo.getValue().getJingYin().getVALUE());
                                                }
                                                infoDate.setShow(1);
                                                infoDate.setName(getString(R.string.remote_jingyin));
                                            }
                                            stateList.add(infoDate);
                                        }
                                        // Set before the adapter is notified, for the same reason
                                        // as jingYinStatus in the mute callback.
                                        shengChuangStatus = status;
                                        adapter.notifyDataSetChanged();
                                        ToastUtils.showToast(RemoteEvControlSetting.this, data.getMessage());
                                    } else
                                    {
                                        ToastUtils.showToast(RemoteEvControlSetting.this, data.getMessage());
                                    }
                                } else
                                {
                                    loadingDialog.dismiss();
                                }
                            } else
                            {
                                loadingDialog.dismiss();
                            }

                        }
                    });
        }
    }

    /**
     * Asks for the control password and compares its digest with mCurUser.ctrlPwd, which verifyPwd
     * has just filled. On a match it sends the status; on a mismatch the dialog stays open.
     */
    private void confirmPwdAndSend(final String status, final String id)
    {
        confirmDialog = new InputDialog(this);
        confirmDialog.setMessage(getString(R.string.delete_title));
        confirmDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                remotePwd = confirmDialog.getInputText();
                // Only the digest of the input is compared, while the plain input is kept in
                // remotePwd for sending.
                String pwd = DigestUtils.computeDigest(remotePwd);
                if (mCurUser.ctrlPwd.equals(pwd))
                {
                    // From now on verifyPwd sends directly without this dialog, and the back key
                    // reports false.
                    backFlag = false;
                    if (LocationHelper.isNetworkAvailable(RemoteEvControlSetting.this))
                    {
                        if (status.equals("C00") || status.equals("C01"))
                        {
                            setJingYinStatus(remotePwd, status, id);
                        } else
                        {
                            setShengChuangStatus(remotePwd, status, id);
                        }
                    }
                    // The dialog closes on a match even without a network, in which case nothing
                    // is sent.
                    confirmDialog.dismiss();
                } else
                {
                    // Keeps the dialog open after a wrong password so the user can retry without
                    // tapping the switch again.
                    confirmDialog.setAutoDismiss(false);
                    ToastUtils.showToast(RemoteEvControlSetting.this,R.string.remo_pwd_error);
                }
            }
        });
        confirmDialog.setNegativeButton( net.simonvt.datepicker.R.string.cancel, null);
        confirmDialog.show();
    }

    /**
     * Offers to start CheckUserPwdActivity, with request code 0, so a control password can be set;
     * the negative button only closes the dialog.
     */
    protected  void showSetPwdTip(){
        tipDialog.setMessage(R.string.ctrl_remote_pwd);
        tipDialog.setPositiveButton(R.string.xianzaiqu, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                startActivityForResult(new Intent(RemoteEvControlSetting.this, CheckUserPwdActivity.class),0);
            }
        });
        tipDialog.setNegativeButton(R.string.zhidaole, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        tipDialog.show();
    }

    /**
     * Called through the loading dialog's dismiss listener, which runs after successful responses
     * too. Cancelling all three tags stops any request still pending.
     */
    @Override
    public void onDismiss() {
        RequestManager.getInstance(RemoteEvControlSetting.this).cancelAll(REMOTE_PWD_TAG);
        RequestManager.getInstance(RemoteEvControlSetting.this).cancelAll(REMOTE_CHECK_TAG);
        RequestManager.getInstance(RemoteEvControlSetting.this).cancelAll(REMOTE_CHECK_GET_TAG);
    }

    /**
     * While loading is shown, any key-up cancels the dialog and falls through to the default
     * handling. Otherwise a back key ends the screen with result code 101 and the BFlag extra.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled())
        {
            // BFlag is false only if the control password was confirmed in this screen.
            setResult(101, new Intent().putExtra("BFlag", backFlag));
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Caches the three views of one switch row so bindView does not look them up again.
     */
    private static class ViewHolder
    {
        TextView nameView;
        ImageView iconView;
        ToggleButton switchButton;
    }


    /**
     * Binds each RemoteStateInfoDate to a switch row. The row's checked state, visibility and
     * click handling come from value, show and name.
     */
    private class RemoteStateAdapter extends BaseViewAdapter<RemoteStateInfoDate>
    {

        public RemoteStateAdapter(Context context, int resource, List<RemoteStateInfoDate> objects)
        {
            super(context, resource, objects);
        }

        @Override
        public Object createHolder(View convertView, RemoteStateInfoDate data)
        {
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.text_name);
            holder.switchButton = (ToggleButton) convertView.findViewById(R.id.mTogBtn);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            return holder;
        }

        @Override
        public void bindView(final RemoteStateInfoDate data, int pos, View convertView)
        {
            // The holder is created by createHolder the first time a row view is used, then
            // reused.
            final ViewHolder holder = (ViewHolder) getOrCreateHolder(convertView, data);
            // Only value 1 counts as checked; any other value shows the switch off.
            if (1 == data.getValue())
            {
                holder.switchButton.setChecked(true);
            } else
            {
                holder.switchButton.setChecked(false);
            }

            // The icon depends on list position, so it only matches the name while stateList keeps
            // mute at index 0.
            if (pos == 0)
            {
                holder.iconView.setImageResource(R.drawable.icon_remote_setting_mute);
            } else
            {
                holder.iconView.setImageResource(R.drawable.icon_remote_setting_up_win);
            }

            holder.nameView.setText(data.getName());
            // Rows with show other than 1 hide the switch and get no listeners; every row built in
            // this class uses 1.
            if (data.getShow() == 1)
            {
                holder.switchButton.setVisibility(View.VISIBLE);
                // A new listener is attached on every bind, and a reused view keeps the previous
                // one while setChecked runs above. That earlier listener is what sees the
                // server-confirmed change after a send.
                holder.switchButton.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // Undo the toggle unless a confirmed request has just set the new status
                        if (holder.nameView.getText().toString().equals(getString(R.string.remote_jingyin)))
                        {
                            // A tap flips the button first, and with an empty status the flip is
                            // reverted here, so the button only moves when a confirmed value is
                            // rebound. That rebind finds the status set and clears it instead.
                            if (JalraRioDataUtil.isEmptyString(jingYinStatus))
                            {
                                if (isChecked)
                                    holder.switchButton.setChecked(false);
                                else
                                    holder.switchButton.setChecked(true);
                            } else
                            {
                                jingYinStatus = "";
                            }
                        } else
                        {
                            if (JalraRioDataUtil.isEmptyString(shengChuangStatus))
                            {
                                if (isChecked)
                                    holder.switchButton.setChecked(false);
                                else
                                    holder.switchButton.setChecked(true);
                            } else
                            {
                                shengChuangStatus = "";
                            }
                        }
                    }
                });

                holder.switchButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The rows are told apart by their displayed name, not by position.
                        if (holder.nameView.getText().toString().equals(getString(R.string.remote_jingyin)))
                        {
                            // The value sent is the opposite of the current one: value 0 sends
                            // "C00" to turn mute on, and value 1 sends "C01".
                            if (data.getValue() == 0)
                            {
                                verifyPwd("C00", data.getId());
                            } else
                            {
                                verifyPwd("C01", data.getId());
                            }
                        } else
                        {
                            // Window-up uses plain "1" to turn on and "0" to turn off, which
                            // verifyPwd routes to setShengChuangStatus.
                            if (data.getValue() == 0)
                            {
                                verifyPwd("1", data.getId());
                            } else
                            {
                                verifyPwd("0", data.getId());
                            }
                        }

                    }
                });
            } else
            {
                holder.switchButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void notifyDataSetChanged()
        {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Warns that there is no network. OK opens the system wireless settings and closes this
     * screen, while cancel leaves the screen open with an empty list.
     */
    public void showNoNetworkDialog(final Context context)
    {
        WDialog mWarningDialog = new WDialog(context);
        mWarningDialog.setTitle(R.string.no_network_title);
        mWarningDialog.setMessage(R.string.no_network_message);

        mWarningDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                finish();
            }
        });

        mWarningDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        mWarningDialog.show();
    }


}
