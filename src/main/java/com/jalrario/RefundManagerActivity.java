/*
 * Shows the refund notice for one account key (idc), first from the local LitePal cache and then
 * from the server. loadRefundMessage shows the cached row and marks it read. It then recounts
 * unread items and asks the main page to refresh. fetchRefundMessage requests the current message
 * by the user's product ID and replaces the cached row only when the server copy differs. The idc
 * field is shared by both paths and by the async callback; onSNChanged resets it from the current
 * user and runs both steps again.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.RefundMessage;
import com.jalrario.data.RefundMessageReturnData;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.JalraRioDataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 完款通知
 */
public class RefundManagerActivity extends BaseActivity {
    /**
     * Key for this screen's rows in the local RefundMessage table; it starts from the "idc" intent
     * extra and is replaced on a serial change.
     */
    private String idc;
    private TextView refundTimeView, msgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_manager);

        idc = getIntent().getStringExtra("idc");
        initViews();
        loadRefundMessage(); //从本地查询缓存数据
        // Runs after the local load so cached text appears at once; the network callback may later
        // overwrite it.
        fetchRefundMessage();
    }

    @Override
    protected void onSNChanged(String sn) {
        // The sn argument is not used; idc comes from mCurUser instead.
        idc = mCurUser.idc;
        loadRefundMessage();
        fetchRefundMessage();
    }

    private void initViews() {
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title2)).setText(R.string.refund_manager);

        refundTimeView = (TextView) findViewById(R.id.tv_refund_time);
        msgView = (TextView) findViewById(R.id.tv_msg);
    }

    private void loadRefundMessage() {
        @SuppressWarnings("unchecked")
        List<RefundMessage> data = DataSupport.where("idc = ?", idc).find(RefundMessage.class);
        if (data != null && data.size() > 0) {
            RefundMessage item = data.get(0);
            showMessage(item);
            //修改为已读状态
            item.setIsRead(1);
            // updateAll with a where clause writes the read flag to every row with this idc, not
            // only to item.
            item.updateAll("idc = ?", idc);
            // Unread counts are recomputed only after the flag is stored, so the broadcast that
            // follows makes the main page read the new counts.
            JalraRioDataUtil.updateUnreadCounts(idc);
            // send broadcast
            sendBroadcast(new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_MAIN_PAGE"));
        }

    }

    private void showMessage(RefundMessage item) {
        refundTimeView.setText(item.getRefundDate());
        msgView.setText(item.getMSG());
    }

    private void fetchRefundMessage() {
        // Refreshes mCurUser; if it stays null, no request is sent.
        getCurrentUserInfo("");
        if (mCurUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("ProductID", mCurUser.ID);

            RequestManager.getInstance(this).get(AppConfig.getRepaymentMessageUrl(),
                    RefundMessageReturnData.class, "GetRefundMessage", params, false, new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean isSuccess, T callback, VolleyError error, String errMsg) {
                            if (isSuccess && callback instanceof RefundMessageReturnData) {
                                RefundMessageReturnData refundMessageReturnData = (RefundMessageReturnData) callback;
                                if (refundMessageReturnData.getResult() == 1 && refundMessageReturnData.getValue() != null) {
                                    RefundMessage refundMessage = refundMessageReturnData.getValue();
                                    // The server copy gets the idc and read flag before the
                                    // comparison and save, so a stored row is keyed by this
                                    // account and counts as read.
                                    refundMessage.setIdc(idc);
                                    refundMessage.setIsRead(1);
                                    @SuppressWarnings("unchecked")
                                    List<RefundMessage> data = DataSupport.where("idc = ?", idc).find(RefundMessage.class);
                                    if (data != null && data.size() > 0) {
                                        RefundMessage item = data.get(0);
                                        //找到item且item的内容与原来的不一样时更新界面，否则不更新
                                        if (refundMessage != null && !refundMessage.equals(item)) {
                                            showMessage(refundMessage);
                                            // Deleting before saving keeps at most one cached row
                                            // for each idc.
                                            DataSupport.deleteAll(RefundMessage.class, "idc = ?", idc);
                                            refundMessage.save();
                                        }
                                    } else {
                                        showMessage(refundMessage);
                                        refundMessage.save();
                                    }
                                }
                            }
                        }
                    });

        }
    }
}
