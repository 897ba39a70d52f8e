/*
 * Lets the user rate a service on five rating bars and write a remark, or view an existing score
 * read-only. The intent supplies the service id ("ID"), a ScoreData ("Score") and a flag
 * ("isScore"). When the flag is "1", fillScore copies the score in, locks the inputs and hides the
 * submit button. Submitting sends each rating as a whole-number string under the request tag TAG.
 * onResult closes the loading dialog; on result "1" it returns RESULT_OK with "result" set to "ok"
 * and finishes. Because the tag is shared, dismissing the dialog or destroying the activity
 * cancels any pending request.
 */
package com.jalrario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.RemarkData;
import com.jalrario.bean.ScoreData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.LoadingDialog;

import java.util.HashMap;

public class RemarkOnActivity extends BaseActivity implements RequestManager.ResultCallback {

    private RatingBar attitudeBar, priceBar, timeBar, qoSsBar, environmentalBar;
    private EditText contentEdit;
    private String serviceId;
    private ScoreData score;
    private LoadingDialog progressDialog;
    /**
     * Volley request tag used by the request in submitRemark and by both cancelAll calls.
     */
    private String TAG = "RemarkOnActivity";

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_on);
        ((TextView) findViewById(R.id.title1)).setText(R.string.remark_on);
        initDialog();
        initData();
    }

    private void initData() {
        serviceId = getIntent().getStringExtra("ID");
        // Only fillScore reads this, so it must be present when "isScore" is "1".
        score = (ScoreData) getIntent().getSerializableExtra("Score");

        attitudeBar = (RatingBar) findViewById(R.id.attitude);
        priceBar = (RatingBar) findViewById(R.id.price);
        timeBar = (RatingBar) findViewById(R.id.time);
        qoSsBar = (RatingBar) findViewById(R.id.qoSs);
        environmentalBar = (RatingBar) findViewById(R.id.environmental);
        contentEdit = (EditText) findViewById(R.id.edittext);
        // equals is called directly on the extra, so the intent must carry "isScore".
        if (getIntent().getStringExtra("isScore").equals("1")) {
            fillScore();
        }

        findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The float ratings are cast to int, so a 3.5 rating is sent as "3".
                submitRemark(serviceId, contentEdit.getText().toString(),
                        String.valueOf((int) attitudeBar.getRating()),
                        String.valueOf((int) priceBar.getRating()),
                        String.valueOf((int) timeBar.getRating()),
                        String.valueOf((int) qoSsBar.getRating()),
                        String.valueOf((int) environmentalBar.getRating()));
            }
        });

    }

    public void fillScore() {
        // Each score field must parse as a float; a null or non-numeric value throws here.
        attitudeBar.setRating(Float.parseFloat(score.Attitude));
        priceBar.setRating(Float.parseFloat(score.Price));
        timeBar.setRating(Float.parseFloat(score.Time));
        qoSsBar.setRating(Float.parseFloat(score.QoSs));
        environmentalBar.setRating(Float.parseFloat(score.Environmental));
        contentEdit.setText(score.remark);
        // Indicator mode makes the bars display-only, so the shown score cannot be changed.
        attitudeBar.setIsIndicator(true);
        priceBar.setIsIndicator(true);
        timeBar.setIsIndicator(true);
        qoSsBar.setIsIndicator(true);
        environmentalBar.setIsIndicator(true);
        // The remark cannot be focused or tapped, and hiding the action button prevents a second
        // submission.
        contentEdit.setFocusable(false);
        contentEdit.setClickable(false);
        findViewById(R.id.action).setVisibility(View.GONE);
    }

    private void initDialog() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle(getString(R.string.track_loading));
        progressDialog.setCanceledOnTouchOutside(false);
        // The listener fires on any dismissal, including the one in onResult after the response
        // has arrived; a user dismissal cancels the pending score request.
        progressDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);
            }
        });
    }

    public void submitRemark(String serviceID, String content, String attitude, String price,
                             String time, String qoSs, String environmental) {
        // Without a network only a toast is shown; the dialog stays closed and nothing is sent.
        if (!LocationHelper.isNetworkAvailable(JalraRioApp.getInstance())) {
            ToastUtils.show(mContext, R.string.networkUnAvailable);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("serviceid", serviceID);
            params.put("Attitude", attitude);
            params.put("Price", price);
            params.put("Time", time);
            params.put("QoSs", qoSs);
            params.put("Environmental", environmental);
            params.put("content", content);
            progressDialog.show();
            // This activity is the callback, so the response reaches onResult.
            RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getScoreUrl(), RemarkData.class, TAG, params, this);
        }
    }

    @Override
    public <T> void onResult(boolean isSuccess,
                             T result, VolleyError error, String data) {
        // Dismissed first on every response, so the dialog never stays open after a failure.
        progressDialog.dismiss();
        if (isSuccess && result instanceof RemarkData) {
            RemarkData remarkData = (RemarkData) result;
            // Only result "1" counts as success; the server message is toasted in both branches,
            // and a failed request shows nothing.
            if (remarkData.result != null && remarkData.result.equals("1")) {
                ToastUtils.show(mContext, remarkData.message);
                setResult(Activity.RESULT_OK, new Intent().putExtra("result", "ok"));
                finish();
            } else {
                ToastUtils.show(mContext, remarkData.message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the base teardown so no callback reaches a
        // destroyed activity.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(TAG);
        super.onDestroy();
    }
}
