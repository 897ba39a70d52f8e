/*
 * Shows the share tips layout; tapping the share row opens ShareActivity and finishes this screen,
 * so back does not return to the tips.
 */
package com.jalrario;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.cnshipping.zhonghainew.R;

public class ShareTipsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_tip);
    }

    @OnClick(R.id.ll_share)
    void share() {
        startActivity(new Intent(this, ShareActivity.class));
        finish();
    }

}
