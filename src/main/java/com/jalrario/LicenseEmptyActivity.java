package com.jalrario;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cnshipping.zhonghainew.R;

public class LicenseEmptyActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty page in the common frame, whose title views are hidden below.
        setContentView(new View(this));
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        // Finishes right away in onCreate.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its code, closes this screen with the slide transition.
        finish();
        overridePendingTransition(R.anim.act_anim_translate_in, R.anim.act_anim_translate_out);
    }

    @Override
    protected void onSNChanged(String sn) {

    }
}
