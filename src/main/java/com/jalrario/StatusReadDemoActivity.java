/*
 * Shows a counter for the page image "zhuangtaiduqu_B.jpg" and lets a registered user add to it or
 * leave a message about it. On create, if registration info exists and the network is up,
 * onDismiss fetches the current count through the inherited sendImageRequest; without network a
 * dialog is shown instead. Tapping the likes view raises the displayed number at once, plays a
 * "+1" animation and sends requestImageUpload. The message button opens LeaveMessageActivity for
 * the same image name. Unregistered users are sent to SoftLoginActivity with request code 1, and
 * onActivityResult refetches the count once registration appears.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.SessionManager;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data.BaseReturnData;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppUtils;

public class StatusReadDemoActivity extends BaseNoTitleActivity implements View.OnClickListener {

    private static final String PAGE_IMAGE_NAME = "zhuangtaiduqu_B.jpg";
    private static final String WARNING_FLAG_TAG = "StatusWarning_Flag";
    private static final String REQUEST_TAG = "StatusWarning";
    private TextView countText;
    private TextView oneText;
    private Animation addAnim;
    private SoftRegisterInfo registerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_read);
        // Must run before onDismiss, since the request callback writes to countText, which is
        // looked up here.
        checkDemoMode();
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (registerInfo != null) {
            if (LocationHelper.isNetworkAvailable(this)) {
                onDismiss();
            } else {
                AppUtils.showNoNetworkDialog(this);
            }
        }
        addAnim = AnimationUtils.loadAnimation(this, R.anim.anim_add_one);
        addAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the "+1" label once its animation finishes; refreshLookForCar makes it
                // visible again before each run.
                oneText.setVisibility(View.GONE);
            }
        });
    }

    private void onDismiss(){
        sendImageRequest(PAGE_IMAGE_NAME, new RequestManager.ResultCallback() {
            @Override
            public <T> void onResult(boolean success, T returnData, VolleyError error, String tag) {
                if (success && returnData instanceof BaseReturnData) {
                    BaseReturnData returnData2 = (BaseReturnData) returnData;
                    // On result 1 the message field carries the count as text. Values over 9999
                    // show as "9999+", for example 12000, and text that is not a number shows "0".
                    if (((BaseReturnData) returnData).getResult() == 1){
                        String countStr = returnData2.getMessage();
                        try {
                            int count = Integer.valueOf(countStr);
                            if (count > 9999) {
                                countText.setText("9999+");
                            } else {
                                countText.setText("" + count);
                            }
                        } catch (Exception e) {
                            countText.setText("0");
                        }
                    }
                }
            }
        }, REQUEST_TAG);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fm_likes:
                // Request code 1 is the one onActivityResult checks before reloading the count.
                if (registerInfo == null){
                    startActivityForResult(new Intent(this, SoftLoginActivity.class), 1);
                }
                else {
                    refreshLookForCar();
                }
                break;
            case R.id.imv_message:
                if (registerInfo == null){
                    startActivityForResult(new Intent(this, SoftLoginActivity.class), 1);
                }
                else {
                    Intent intent2 = new Intent(this, LeaveMessageActivity.class);
                    intent2.putExtra("name", PAGE_IMAGE_NAME);
                    startActivity(intent2);
                }
                break;
        }
    }

    private void checkDemoMode() {
        countText = (TextView) findViewById(R.id.tv_num);
        oneText = (TextView) findViewById(R.id.tv_one);
        findViewById(R.id.fm_likes).setOnClickListener(this);
        // imv_share gets this listener but onClick has no case for it, so a tap only reaches
        // super.onClick.
        findViewById(R.id.imv_share).setOnClickListener(this);
        findViewById(R.id.imv_message).setOnClickListener(this);
    }

    private void refreshLookForCar() {
        // Starts at 10000 so that when the text cannot be parsed, such as "9999+", the count stays
        // above 9999 and the label keeps showing "9999+". For "41" it becomes 42; for "9999" it
        // becomes 10000 and also shows "9999+".
        int count = 10000;
        try {
            count = Integer.parseInt(countText.getText()
                    .toString()) + 1;
        } catch (Exception e) {
        }

        if (count > 9999) {
            countText.setText("9999+");
        } else {
            countText.setText("" + count);
        }

        // The displayed number is raised before requestImageUpload is sent and is not adjusted
        // here afterwards.
        oneText.setVisibility(View.VISIBLE);
        oneText.startAnimation(addAnim);
        requestImageUpload(PAGE_IMAGE_NAME, WARNING_FLAG_TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests tagged REQUEST_TAG, the count fetch, are cancelled here.
        RequestManager.getInstance(this).cancelAll(REQUEST_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registration is reread on every result, before the request-code check.
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (registerInfo != null && requestCode == 1){
            onDismiss();
        }
    }
}
