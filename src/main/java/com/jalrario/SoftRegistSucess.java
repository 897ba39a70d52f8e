/*
 * Confirmation screen that closes with one of two custom result codes, depending on which button
 * is tapped.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;

public class SoftRegistSucess extends BaseActivity {

    /**
     * Both codes lie outside RESULT_OK (-1) and RESULT_CANCELED (0), so
     * SoftLoginActivity.onActivityResult acts on them; 11 makes it open DeviceActivity when its
     * actionType is 1.
     */
    public static final int RESULT_SUCCESS = 11;
    public static final int RESULT_EXPERIENCE = 12;
    private Button successButton;
    private Button experienceButton;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.softregist_sucess);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        successButton.setOnClickListener(this);
        experienceButton.setOnClickListener(this);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title1)).setText(R.string.device_manage);
        ((TextView) findViewById(R.id.title2)).setText("");
        mSnTv.setVisibility(View.GONE);
        successButton = (Button) findViewById(R.id.success);
        experienceButton = (Button) findViewById(R.id.experience);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.success: {
                // setResult comes before finish so the code reaches the caller.
                setResult(RESULT_SUCCESS);
                finish();
            }
            break;
            case R.id.experience: {
                setResult(RESULT_EXPERIENCE);
                finish();
            }
            break;
        }
        super.onClick(v);
    }

    @Override
    protected void onSNChanged(String sn) {

    }

    /**
     * Back is ignored, so the screen closes only through one of the two buttons, and each of them
     * sets a result code.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
