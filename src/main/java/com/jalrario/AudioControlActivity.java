/*
 * Lets the user turn an audio setting on or off for the account passed in the "sn" extra.
 * setupViews looks up that account's UserInfo and enables the button only when the record exists
 * and isAudio is not 0. It also labels and colours the button from audio_open. A click asks for
 * confirmation when isAudio is exactly 1; on OK the dialog flips audio_open between 0 and 1, saves
 * the record through UserInfoDao and redraws the button. Analytics sessions pause and resume with
 * the activity lifecycle.
 */
package com.jalrario;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.widget.WDialog;

import org.apache.commons.lang.StringUtils;

/**
 * 音响控制
 *
 */
public class AudioControlActivity extends BaseActivity {
    private Context context;
    private UserInfo userInfo;
    private Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obd_audio_control);
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        setupViews();
    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        String account = this.getIntent().getStringExtra("sn");

        ((TextView) findViewById(R.id.title1)).setText(R.string.audio_control);
        ((TextView) findViewById(R.id.title3)).setText(account);
        ((TextView) findViewById(R.id.title3)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.select_sn)).setVisibility(View.GONE);

        // When the extra is empty or missing, userInfo stays null and the button is left disabled.
        if (!StringUtils.isEmpty(account)) {
            userInfo = UserInfoDao.getInstance(context).getUserByAccount(account);
        }

        actionButton = ((Button) findViewById(R.id.action));
        if (userInfo != null && userInfo.isAudio != 0) {
            actionButton.setEnabled(true);
            // audio_open 1 means audio is on, so the button offers to close it on a red
            // background; any other value offers to open it on green.
            actionButton.setText(userInfo.audio_open == 1 ? R.string.close_audio : R.string.open_audio);
            actionButton.setBackgroundResource(userInfo.audio_open == 1 ? R.drawable.long_red_btn : R.drawable.long_green_btn);
        } else {
            actionButton.setEnabled(false);
        }
        actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog text names the action the tap will take: closing when audio_open is
                // 1, opening otherwise.
                if (userInfo != null && userInfo.isAudio == 1) {
                    showConfirmDialog(R.string.audio_control, String.format(
                            getString(R.string.audio_setting),
                            userInfo.audio_open == 1 ? "关闭" : "打开"));
                }
            }
        });
    }

    /**
     * 确认对话框
     *
     * @param titleResId 标题id
     * @param msg        对话框内容文本
     */
    private void showConfirmDialog(int titleResId, String msg) {
        WDialog dialog = new WDialog(this);
        dialog.setTitle(titleResId);
        dialog.setMessageText(msg);
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        dialog.setPositiveButton(R.string.ok,
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // (x + 1) % 2 toggles the value: 1 becomes 0 and 0 becomes 1. Any other
                        // stored value is reduced to 0 or 1, e.g. 2 becomes 3 % 2 = 1.
                        userInfo.audio_open = (userInfo.audio_open + 1) % 2;
                        // Saved before the button is redrawn, so the label reflects the value just
                        // written.
                        UserInfoDao.getInstance(context).updateUser(userInfo);
                        actionButton.setText(userInfo.audio_open == 1 ? R.string.close_audio : R.string.open_audio);
                        actionButton.setBackgroundResource(userInfo.audio_open == 1 ? R.drawable.long_red_btn : R.drawable.long_green_btn);
                    }
                });
        dialog.show();
    }

    @Override
    protected void onSNChanged(String newSN) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 不能忘
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 不能忘
    }

}
