/*
 * Lists stored warning records (WarningState rows kept with LitePal) for one device idc, taken
 * from the "idc" extra or, if that is empty, from "msg_idc". loadWarnings shows at most the 100
 * newest rows and prunes older ones once that limit is reached. The title3 button, after a confirm
 * dialog, deletes every row for the idc, empties the list and zeroes the counters on the matching
 * MainMsgData summary row. onDestroy zeroes only the unread count, and only when no "msg_idc"
 * extra was given. Both updates broadcast "com.jalrario.msg.changed".
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.WarningStateAdapter;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.WarningState;
import com.jalrario.data2.MainMsgDao;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 状态报警
 */
public class StatusWarningActivity extends BaseActivity implements View.OnClickListener {

    private ListView warningList;
    private String idc;
    private WarningStateAdapter adapter;
    /**
     * A non-empty value marks the screen as opened with "msg_idc"; onDestroy then leaves the
     * unread count alone.
     */
    private String msgIdc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idc = getIntent().getStringExtra("idc");
        msgIdc = getIntent().getStringExtra("msg_idc");
        // Falls back to msg_idc only when idc is empty, so when both extras are set idc wins.
        if (JalraRioDataUtil.isEmptyString(idc) && !JalraRioDataUtil.isEmptyString(msgIdc)) {
            idc = msgIdc;
        }
        setContentView(R.layout.activity_status_warning);
        // initViews creates the adapter that loadWarnings fills, so this order is required.
        initViews();
        loadWarnings();
    }

    private void initViews() {
        // mSnTv comes from BaseActivity and is hidden on this screen.
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title2)).setText(R.string.status_warming);
        findViewById(R.id.title3).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title3)).setText(R.string.log_clear);
        findViewById(R.id.title3).setOnClickListener(this);
        warningList = (ListView) findViewById(R.id.warning_list);
        adapter = new WarningStateAdapter(this);
        warningList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title3:
                // Stays null when idc is empty, which leads to the same "no warnings" toast as an
                // empty result.
                List<WarningState> warnings = null;
                if (!JalraRioDataUtil.isEmptyString(idc)) {
                    warnings = DataSupport.where("idc = ?", idc)
                            .find(WarningState.class);
                }
                if (warnings == null || warnings.size() == 0) {
                    ToastUtils.show(this, getString(R.string.no_state_warning));
                } else {
                    WDialog dialog = new WDialog(this);
                    dialog.setTitle(R.string.delete_title);
                    dialog.setMessage(R.string.hint_clear_warning_status);
                    dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes all warnings for this idc, empties the list, zeroes both
                            // counters on the matching summary row and broadcasts
                            // "com.jalrario.msg.changed" so listeners refresh.
                            DataSupport.deleteAll(WarningState.class, "idc = ?", idc);
                            adapter.setWarnings(null);
                            MainMsgDao dao = new MainMsgDao();
                            MainMsgData data = dao.findByIdcAndName(idc, getString(R.string.status_warming));
                            if (data != null) {
                                data.setNoReadCount(0);
                                // LitePal leaves fields holding a type default such as 0 out of
                                // updateAll, so setToDefault is what makes the zero reach the
                                // database. The same applies to allCount below.
                                data.setToDefault("noReadCount");
                                data.setAllCount(0);
                                data.setToDefault("allCount");
                                data.updateAll("name = ? and idc = ?", data.getName(), data.getIdc());
                                sendBroadcast(new Intent("com.jalrario.msg.changed"));
                            }
                        }
                    });
                    dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    private void loadWarnings() {
        List<WarningState> warnings = null;
        if (!JalraRioDataUtil.isEmptyString(idc)) {
            warnings = DataSupport.where("idc = ?", idc)
                    .limit(100)
                    .order("id desc").find(WarningState.class);
        }
        if (warnings == null) {
            ToastUtils.show(this, getString(R.string.no_state_warning));
        } else {
            int size = warnings.size();
            if (size == 0) {
                ToastUtils.show(this, getString(R.string.no_state_warning));
            } else if (size == 100) {
                DataSupport.deleteAll(WarningState.class, "idc = ? and id < ?", idc,
                        String.valueOf(warnings.get(99).getID()));
            }
        }
        // Receives null when idc is empty, the same value the clear action passes to empty the
        // list.
        adapter.setWarnings(warnings);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //未读信息清零
        if (!JalraRioDataUtil.isEmptyString(idc)) {
            if (JalraRioDataUtil.isEmptyString(msgIdc)) {
                MainMsgDao dao = new MainMsgDao();
                MainMsgData data = dao.findByIdcAndName(idc, getString(R.string.status_warming));
                if (data != null) {
                    data.setNoReadCount(0);
                    data.setToDefault("noReadCount");
                    data.updateAll("name = ? and idc = ?", data.getName(), data.getIdc());
                    sendBroadcast(new Intent("com.jalrario.msg.changed"));
                }
            }
            idc = null;
            msgIdc = null;
        }

    }
}
