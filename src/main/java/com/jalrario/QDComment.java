/*
 * Rates and comments on an order whose id comes in the ID extra. When the isScore extra is "1",
 * the stored score and remark are shown read-only and the submit button is hidden. Otherwise,
 * submitting checks the network and a non-empty remark, then sends order id, integer score and
 * remark tagged with TAG. A "1" result returns RESULT_OK with the position, remark and score to
 * the caller and finishes. Requests under TAG are cancelled when the loading dialog is dismissed
 * and when the activity is destroyed.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.RemarkData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.HashMap;

public class QDComment extends BaseActivity implements
        RequestManager.ResultCallback {

    /**
     * Request tag shared by the GET and both cancelAll calls.
     */
    private static final String TAG = "QDComment";
    /**
     * Score and remark keep the last submitted values so onResult can send them back to the
     * caller.
     */
    public String score;
    public String remark;
    private RatingBar ratingBar;
    private EditText remarkInput;
    private String snatchOrderId;
    private int position;
    private LoadingDialog loadingDialog;
    private String oldRemark = "";
    /**
     * The defaults are replaced in initData by the intent extras, which may be null when absent.
     */
    private String initialScore = "1";
    private boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdcomment);
        // The dialog is built before initData, so a submit can never find it unset.
        initLoadingDialog();
        TextView titleView = (TextView) findViewById(R.id.title1);
        titleView.setText(R.string.remark_on);
        initData();
    }

    private void initData() {
        // Position is echoed back as mPosition so the caller can update the matching row; it
        // defaults to 0.
        position = getIntent().getIntExtra("position", 0);
        snatchOrderId = getIntent().getStringExtra("ID");
        oldRemark = getIntent().getStringExtra("Remark");
        initialScore = getIntent().getStringExtra("Score");
        ratingBar = (RatingBar) findViewById(R.id.qoSs);
        remarkInput = (EditText) findViewById(R.id.edittext);

        // Any other isScore value leaves the form editable.
        if ("1".equals(getIntent().getStringExtra("isScore"))) {
            showReadOnlyScore();
        }

        findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The rating is cast to int, so a half-star value such as 3.5 is sent as "3".
                submitRemark(
                        snatchOrderId,
                        remarkInput.getText().toString(),
                        String.valueOf(((int) ratingBar.getRating())));
            }
        });
    }

    public void showReadOnlyScore() {
        // Does nothing when no score was passed, leaving the form editable even if isScore was
        // "1". Float.parseFloat throws NumberFormatException for non-numeric text.
        if (!JalraRioDataUtil.isEmptyString(initialScore)) {
            ratingBar.setRating(Float.parseFloat(initialScore));
            // An empty old remark is set as the hint and a non-empty one as the text.
            if (JalraRioDataUtil.isEmptyString(oldRemark)) {
                remarkInput.setHint(oldRemark);
            } else {
                remarkInput.setText(oldRemark);
            }
            // The rating bar, the input and the hidden button together block any edit or
            // resubmission.
            ratingBar.setIsIndicator(true);
            remarkInput.setFocusable(false);
            remarkInput.setClickable(false);
            findViewById(R.id.action).setVisibility(View.GONE);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle(getString(R.string.track_loading));
        // Outside taps do not close the dialog, so a stray touch cannot cancel the request through
        // the dismiss listener.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);
            }
        });
    }

    public void submitRemark(String orderId, String content, String qos) {
        if (!LocationHelper.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(mContext, R.string.networkUnAvailable);
            return;
        }
        // Network and content checks come before the dialog is shown, so a rejected submit leaves
        // no dialog open.
        if (JalraRioDataUtil.isEmptyString(content)) {
            ToastUtils.showToast(mContext, getString(R.string.content_cant_be_null));
            return;
        }
        score = qos;
        remark = content;
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("SnatchOrderID", orderId);

        params.put("Score", qos);
        params.put("Remark", content);

        RequestManager.getInstance(getApplicationContext())
                .get(AppConfig.getQdCommentUrl(), RemarkData.class, TAG, params, this);
    }

    @Override
    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String tag) {
        // Dismissed on every outcome; the dismiss listener's cancelAll then has nothing left to
        // cancel.
        loadingDialog.dismiss();
        if (isSuccess) {
            if (result instanceof RemarkData) {
                RemarkData remarkData = (RemarkData) result;
                // Only "1" counts as success; any other result shows the server message and keeps
                // the form open for another try.
                if (remarkData.result != null && remarkData.result.equals("1")) {
                    submitted = true;
                    ToastUtils.showToast(mContext, remarkData.message);
                    // The caller reads result, mPosition, mContent and mAttitude; mAttitude holds
                    // the integer score string.
                    setResult(RESULT_OK,
                            new Intent().putExtra("result", submitted)
                                    .putExtra("mPosition", position)
                                    .putExtra("mContent", remark)
                                    .putExtra("mAttitude", score));
                    finish();
                } else {
                    ToastUtils.showToast(mContext, remarkData.message);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy, so no callback can reach the activity after it is torn
        // down.
        RequestManager.getInstance(getApplicationContext()).cancelAll(TAG);
        super.onDestroy();
    }

    @Override
    protected void onSNChanged(String sn) {
    }
}
