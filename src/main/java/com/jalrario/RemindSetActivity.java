/*
 * Lets the user choose a notification style for the device whose serial comes in the "sn" extra:
 * remindType "0" is picked with the day view and "1" with the capacity view. On open,
 * requestNotiStyle loads the server's default, which highlights the matching view and sets
 * remindType. The registered car type is read from the local RegisterInfoDao. Tapping either view
 * updates remindType and swaps the two backgrounds. The confirm button, wired by the generated
 * binder, opens a dialog that describes the choice; its OK sends remindType to SetResultNotiStyle.
 * Both the tap handler and the server response set the highlight and remindType together, which
 * keeps them in step.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.NotiStyle;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.network.HttpTask;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.HashMap;

public class RemindSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults to "0", matching the day view, until the server default or a tap replaces it.
     */
    private String remindType = "0";
    private String pendingValue = "";
    private RegisterInfo registerInfo = null;
    private TextView dayView, capacityView, carTypeView, deviceSnView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_set);

        initViews();
    }

    public void initViews() {

        title.setText(R.string.remind_set);
        dayView = (TextView) findViewById(R.id.day);
        capacityView = (TextView) findViewById(R.id.capacity);
        carTypeView = (TextView) findViewById(R.id.carType);
        deviceSnView = (TextView) findViewById(R.id.deviceSN);


        dayView.setOnClickListener(this);
        capacityView.setOnClickListener(this);

        // The request is asynchronous; its result arrives later on the UI thread, after the lookup
        // below.
        requestNotiStyle(getIntent().getStringExtra("sn"));

        // The car type is dereferenced a few lines on, so a registered record for this serial must
        // exist.
        registerInfo = RegisterInfoDao.getInstance(JalraRioApp.getInstance()).findByAccount(getIntent().getStringExtra("sn"));

        deviceSnView.setText(getIntent().getStringExtra("sn"));
        carTypeView.setText(registerInfo.carType);

    }

    /**
     * Reached through RemindSetActivity$$ViewBinder and opens the dialog for the currently
     * selected type.
     */
    @OnClick(R.id.btn_sure)
    public void setViewClick(View v) {
        showRemindDialog(remindType);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the day and capacity ids are handled here,
        // and other ids fall through.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.day:
                remindType = "0";
                // The two cases use mirrored drawable pairs, and they match the pairs used for the
                // server default in requestNotiStyle.
                dayView.setBackgroundResource(R.drawable.bg_remind_white_10_left);
                capacityView.setBackgroundResource(R.drawable.bg_remind_white_55_right);
                break;
            case R.id.capacity:
                remindType = "1";
                dayView.setBackgroundResource(R.drawable.bg_remind_white_55_left);
                capacityView.setBackgroundResource(R.drawable.bg_remind_white_10_right);
                break;

        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    public void requestNotiStyle(String sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);

        // onStart shows the shared progress dialog; onSuccess posts to the UI thread before
        // touching views.
        mHttpRequest = new HttpTask(this, new HttpTask.Callback() {
            @Override
            public void onSuccess(final Object response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NotiStyle notiStyle;
                        // An empty response skips parsing, but the progress dialog is still
                        // dismissed below.
                        if (!JalraRioDataUtil.isEmptyString((String) response)) {
                            notiStyle = JalraRioDataUtil.parseNotiStyle((String) response);
                            if (notiStyle.result.equals("1")) {
                                // Any default other than "0" gets the capacity highlight, while
                                // remindType takes the raw value; for example, "1" highlights
                                // capacity and sets remindType to "1".
                                if (notiStyle.defaultValue.equals("0")) {
                                    dayView.setBackgroundResource(R.drawable.bg_remind_white_10_left);
                                    capacityView.setBackgroundResource(R.drawable.bg_remind_white_55_right);
                                } else {
                                    dayView.setBackgroundResource(R.drawable.bg_remind_white_55_left);
                                    capacityView.setBackgroundResource(R.drawable.bg_remind_white_10_right);
                                }
                                remindType = notiStyle.defaultValue;
                            } else {
                                // If result is not "1", the server message is shown and remindType
                                // keeps its current value.
                                final WDialog wDialog = new WDialog(mContext);
                                wDialog.setMessageText(notiStyle.message);
                                wDialog.setTitle(R.string.trouble_info_settting);
                                wDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                wDialog.show();
                            }
                        }
                        mProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onStart() {
                mProgressDialog.setMessage(getString(R.string.get_trouble_style_list));
                mProgressDialog.show();
            }

            @Override
            public void onFailure(final Object msg) {
                // Checks that the dialog exists and is showing before dismissing it.
                if (null != mProgressDialog && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onCancel2() {
                mProgressDialog.dismiss();
            }
        }, AppConfig.getResultNotiStyleUrl(), params);
        mHttpRequest.execute((Void) null);
    }

    public void onSnLoaded(String sn) {
    }

    public void showRemindDialog(String type) {
        final WDialog wDialog = new WDialog(this);

        if (AppUtils.isChineseLanguage(mContext)) {
            // For Chinese, the title joins two strings; other languages use a single English
            // string.
            String tip = type.equals("0") ? getString(R.string.every_time) + getResources().getString(R.string.tong_zhi) :
                    getString(R.string.remind_capacity) + getResources().getString(R.string.tong_zhi);
            wDialog.setTitleText(tip);
        } else
            wDialog.setTitleText(type.equals("0") ? getString(R.string.every_time_en) : getString(R.string.remind_capacity_en));
        wDialog.setMessage(type.equals("0") ? R.string.mei_ci : R.string.zhi_neng);
        wDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the remindType field rather than the type argument; these differ only if
                // the selection changes while the dialog is open.
                SetResultNotiStyle(getIntent().getStringExtra("sn"), remindType);
                dialog.dismiss();
            }
        });
        wDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        wDialog.show();
    }
}
