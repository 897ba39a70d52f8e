/*
 * Stores a start time in minutes, between 5 and 20, under "start_time_key" in the private
 * "start_time" preferences. The title3 button is the save action: while needPassword is true it
 * opens a dialog that checks the registered password, otherwise it validates and saves directly.
 * Both paths run the same checks. Empty input and out-of-range input each show a toast and keep
 * the screen open, while a valid value is committed, confirmed with a toast and the activity
 * finishes.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.ToastUtils;
import com.jalrario.widget.WDialog;

/**
 * 定位设置
 */
public class StartTimeActivity extends BaseActivity{

    private SharedPreferences prefs;
    private EditText minuteEdit;
    private SharedPreferences.Editor editor;
    /**
     * Starts as true for each new instance and is never persisted. It is set false only after a
     * correct password, so later taps on title3 skip the dialog.
     */
    private boolean needPassword = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_time);
        prefs = getSharedPreferences("start_time", MODE_PRIVATE);

        minuteEdit = ((EditText) findViewById(R.id.fenzhong_text));

        // One editor is kept for the activity's life and reused by both save paths.
        editor = prefs.edit();
        ((TextView) findViewById(R.id.title1)).setText(R.string.start_time_setting);

        findViewById(R.id.title3).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title3)).setText(R.string.location_setting);
        ((TextView) findViewById(R.id.title3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needPassword) {
                    showPasswordDialog();
                }
                else {
                    if (JalraRioDataUtil.isEmptyString(minuteEdit.getText().toString())){
                        ToastUtils.show(mContext, getString(R.string.can_not_null));
                    } else if (Integer.valueOf(minuteEdit.getText().toString()) > 20 || Integer.valueOf(minuteEdit.getText().toString()) < 5){
                        ToastUtils.show(mContext, getString(R.string.time_limit));
                    } else {
                        // commit() writes synchronously, so the value is stored before finish()
                        // ends the screen.
                        editor.putString("start_time_key", minuteEdit.getText().toString()).commit();
                        ToastUtils.show(mContext, getString(R.string.setting_oK));
                        finish();
                    }
                }
            }
        });

    }

    private void showPasswordDialog() {
        WDialog dialog = new WDialog(StartTimeActivity.this);
        LayoutInflater inflate = LayoutInflater.from(StartTimeActivity.this);
        final View dialogView = inflate.inflate(R.layout.dialog_edittext,
                null);
        dialog.setCustomView(dialogView);
        dialog.setTitleText(getString(R.string.delete_title));
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Read when OK is pressed, not when the dialog is built, so the field holds what
                // the user typed.
                EditText pwdEdit = ((EditText) dialogView.findViewById(R.id.pwd_text));
                SoftRegisterInfo registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
                // The entered text must exactly match the Pwd field of the stored registration
                // info.
                if (registerInfo.Pwd.equals(pwdEdit.getText().toString())){
                    // Cleared before the minutes are validated, so even if the value is rejected
                    // the next tap on title3 skips the password.
                    needPassword = false;
                    if (JalraRioDataUtil.isEmptyString(minuteEdit.getText().toString())){
                        ToastUtils.show(mContext, getString(R.string.can_not_null));
                    } else if (Integer.valueOf(minuteEdit.getText().toString()) > 20 || Integer.valueOf(minuteEdit.getText().toString()) < 5){
                        ToastUtils.show(mContext, getString(R.string.time_limit));
                    } else {
                        editor.putString("start_time_key", minuteEdit.getText().toString()).commit();
                        ToastUtils.show(mContext, getString(R.string.setting_oK));
                        finish();
                    }
                }
                else {
                    ToastUtils.show(mContext, getString(R.string.pwd_d));
                }
            }
        });

        // The cancel listener does nothing, so needPassword stays true.
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        dialog.show();
    }


    @Override
    protected void onSNChanged(String sn) {

    }
}
