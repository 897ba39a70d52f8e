/*
 * Collects a text message and a star rating about the promotional image named in the EXTRA_NAME
 * extra, and sends them to the propaganda endpoint. Tapping submit checks that the trimmed text
 * isn't empty, shows a loading dialog, and sends the parameters built by buildParams. On a "1"
 * result it toasts the server message and closes. Whenever the dialog is dismissed, by the
 * response or by the user, any request under this TAG is cancelled.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.BaseInfo;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;

import java.util.HashMap;

/**
 * 留言界面
 *
 */
public class LeaveMessageActivity extends BaseActivity implements View.OnClickListener, LoadingDialog.DismissListener {

    private static final String TAG = "LeaveMessageActivity";
    /**
     * Key for the image name, which IntroduceAdActivity fills from the banner image list.
     */
    public static final String EXTRA_NAME = "name";

    private EditText messageInput;
    private RatingBar ratingBar;
    private Button   submitButton;
    private LoadingDialog loadingDialog;
    private HashMap<String, String> paramsMap;
    /**
     * Null if the caller left out the extra; buildParams then puts a null ImageName into the
     * params.
     */
    private String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message);

        initViews();
        initData();
    }

    private void initData() {
        imageName = getIntent().getStringExtra(EXTRA_NAME);
    }

    private void initViews() {
        ratingBar = (RatingBar) findViewById(R.id.rb_attitude);
        messageInput = (EditText) findViewById(R.id.et_message_content);
        submitButton = (Button) findViewById(R.id.btn_commite_message);
        // The only view registered for clicks here, so onClick doesn't check the view id.
        submitButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.title1)).setText(R.string.want_leave_message);
        // 顶部提醒栏隐藏
        mSnTv.setVisibility(View.GONE);
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Input made only of whitespace counts as empty after trim.
        String message = messageInput.getText().toString().trim();
        if(JalraRioDataUtil.isEmptyString(message)){
            ToastUtils.showToast(this, R.string.please_input_message);
        } else {
            loadingDialog = getLoadingDialog();
            paramsMap = buildParams();
            loadingDialog.show();
            RequestManager.getInstance(this).get(AppConfig.getPropagandaUrl(),
                    BaseInfo.class, TAG, paramsMap, new RequestManager.ResultCallback() {
                @Override
                public <T> void onResult(boolean success, T result,
                                         VolleyError error, String action) {

                    // Dismissed first on every response. This triggers onDismiss, which cancels
                    // requests under TAG.
                    loadingDialog.dismiss();
                    // A failed request or a non-BaseInfo result only closes the dialog, with no
                    // message.
                    if (success && result instanceof BaseInfo) {
                        BaseInfo response = (BaseInfo) result;
                        if ("1".equals(response.getResult())) {
                            //成功
                            ToastUtils.showToast(LeaveMessageActivity.this, response.getMessage());
                            finish();
                        } else {
                            //失败
                            ToastUtils.showToast(LeaveMessageActivity.this, response.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送与服务器交互的Params
     */
    private HashMap<String, String> buildParams() {
        // Reuses one map field, cleared so nothing remains from an earlier submit.
        if(paramsMap == null){
            paramsMap = new HashMap<>();
        } else {
            paramsMap.clear();
        }

        paramsMap.put("ImageName", imageName);
        paramsMap.put("Type", "1");
        // The rating is truncated to an int, so 3.5 stars sends "3".
        paramsMap.put("Number", String.valueOf((int)ratingBar.getRating()));
        paramsMap.put("Msg", messageInput.getText().toString().trim());
        // softInfo must be non-null here. A null UserName or MobilePhone is sent as an empty
        // string.
        paramsMap.put("UserID", softInfo.UserID);
        paramsMap.put("UserName", softInfo.UserName==null?"":softInfo.UserName);
        paramsMap.put("UserTel", softInfo.MobilePhone==null?"":softInfo.MobilePhone);

        return paramsMap;
    }

    /**
     * Creates the dialog once and registers this activity as its dismiss listener; later submits
     * reuse it.
     */
    private LoadingDialog getLoadingDialog() {
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setDismissListener(this);
        }
        return loadingDialog;
    }

    @Override
    public void onDismiss() {
        // Cancels pending requests under TAG whenever the dialog closes, so backing out of the
        // dialog abandons the submission.
        RequestManager.getInstance(this).cancelAll(TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing while the activity is torn down.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
