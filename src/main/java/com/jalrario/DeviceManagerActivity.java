/*
 * Shows the device-management screen, which offers device activation and a tappable
 * customer-service phone number. onCreate reads the session's registration info and then builds
 * the views in initView3. The phone number comes from that info when present and from a built-in
 * fallback otherwise. Tapping the number opens a confirmation dialog that places the call.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.util.AppUtils;
import com.jalrario.util.PhoneUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

public class DeviceManagerActivity extends BaseActivity {


    private TextView consultPhone;
    /**
     * Set once in initView3 and read later by the phone view's click listener, so the dialog
     * always dials the number shown.
     */
    private String consultNumber;

    private SoftRegisterInfo registerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);

        // May be null when no registration has been stored; initView3 handles that case.
        registerInfo = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();

        initView3();
    }


    @Override
    public void onSNChanged(String SN) {

    }

    private void initView3() {

        mSnTv.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title1)).setText("");
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title2)).setText(R.string.device_manege);


        // Opens BindSnActivity in activation mode ("DeviceActivate" = "1") and then finishes this
        // screen.
        findViewById(R.id.device_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DeviceManagerActivity.this, BindSnActivity.class);
                intent.putExtra("DeviceActivate", "1");
                startActivityForResult(intent, 200);
                finish();
            }
        });

        consultPhone = (TextView) findViewById(R.id.consult_phone);
        // With no registration or no call-center phone, the phone view is hidden, but its text and
        // consultNumber are still filled from the language-dependent fallback.
        if (registerInfo == null || JalraRioDataUtil.isEmptyString(registerInfo.callcenterPhone)) {
            consultPhone.setVisibility(View.GONE);
            if (AppUtils.isChineseLanguage(mContext))
                consultNumber = "4000905050";
            else
                consultNumber = "864000905050";
            consultPhone.setText(getString(R.string.device_manager_consult_phone) + consultNumber);
        } else {
            consultPhone.setVisibility(View.VISIBLE);
            consultNumber = registerInfo.callcenterPhone;
            consultPhone.setText(getString(R.string.device_manager_consult_phone) + consultNumber);
        }

        // The label must contain the full-width colon "：" so that the span starts just after it.
        // For example, with "Hotline：4000905050", txt[0] is "Hotline" (length 7), so the blue
        // underline covers offsets 8 to 18, which is exactly the digits.
        final String[] txt = consultPhone.getText().toString().split("：");
        SpannableStringBuilder builder = new SpannableStringBuilder(consultPhone.getText().toString());
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
        builder.setSpan(foreSpan, txt[0].length() + 1, consultPhone.getText().toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underline = new UnderlineSpan();
        builder.setSpan(underline, txt[0].length() + 1, consultPhone.getText().toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        consultPhone.setText(builder);
        consultPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCallDialog(consultNumber);
            }
        });
    }

    /**
     * Asks before dialing: OK calls PhoneUtils.callPhone with the given number and dismisses the
     * dialog, while Cancel has no listener and only closes it.
     */
    public void showCallDialog(final String phone) {
        WDialog wDialog = new WDialog(this);
        wDialog.setTitle(R.string.title_tips);
        wDialog.setMessageText(phone + "\n" + this.getResources().getString(R.string.service_track_phone));
        wDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                PhoneUtils.callPhone(mContext, phone);
                dialog.dismiss();
            }
        });
        wDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, null);
        wDialog.show();
    }
}
