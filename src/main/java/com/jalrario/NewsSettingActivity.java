/*
 * Settings screen with two toggles, news notifications and image display. Each toggle is a button
 * paired with a checkbox and backed by the default SharedPreferences. Checkboxes start from the
 * stored values, defaulting to true for notifications and false for images. Any checkbox change
 * commits its new value, and tapping a button flips its checkbox. Pause and resume are reported to
 * MobclickAgent for session statistics.
 */
package com.jalrario;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.umeng.analytics.MobclickAgent;
import com.jalrario.util.ImageUtils;

public class NewsSettingActivity extends BaseActivity implements View.OnClickListener,
        CheckBox.OnCheckedChangeListener {

    private Button notifyButton;
    private CheckBox notifyCheckBox;
    private Button imageButton;
    private CheckBox imageCheckBox;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_setting_activity);
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        initViews();
    }

    private void initViews() {
        findViewById(R.id.select_sn).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title1)).setText(R.string.setting_news);
        ((TextView) findViewById(R.id.title2)).setText("");
        findViewById(R.id.help).setVisibility(View.GONE);
        ImageUtils.setRegisterIcon(this, (ImageView) findViewById(R.id.icon));
        notifyButton = (Button) findViewById(R.id.btn_notify);
        notifyCheckBox = (CheckBox) findViewById(R.id.box_notify);
        notifyButton.setOnClickListener(this);
        // The listener is attached before setChecked, so if the stored value differs from the
        // layout's initial state, onCheckedChanged fires and commits that same value back.
        notifyCheckBox.setOnCheckedChangeListener(this);
        notifyCheckBox.setChecked(preferences.getBoolean(getString(R.string.key_setting_news_notify), true));

        imageButton = (Button) findViewById(R.id.btn_image);
        imageCheckBox = (CheckBox) findViewById(R.id.box_image);
        imageButton.setOnClickListener(this);
        imageCheckBox.setOnCheckedChangeListener(this);
        imageCheckBox.setChecked(preferences.getBoolean(getString(R.string.key_setting_image_show), false));
    }

    @Override
    protected void onSNChanged(String sn) {
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to BaseActivity before handling this screen's two buttons.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_notify:
                boolean check1 = notifyCheckBox.isChecked();
                // setChecked already triggers onCheckedChanged, which commits the flipped value.
                // The following commit writes the same value a second time.
                notifyCheckBox.setChecked(!check1);
                preferences.edit().putBoolean(getString(R.string.key_setting_news_notify), !check1).commit();
                break;
            case R.id.btn_image:
                boolean check2 = imageCheckBox.isChecked();
                imageCheckBox.setChecked(!check2);
                preferences.edit().putBoolean(getString(R.string.key_setting_image_show), !check2).commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.box_notify:
                // b is the checkbox's new state, stored under the same key the button path uses.
                preferences.edit().putBoolean(getString(R.string.key_setting_news_notify), b).commit();
                break;
            case R.id.box_image:
                preferences.edit().putBoolean(getString(R.string.key_setting_image_show), b).commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session for this screen is timed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
