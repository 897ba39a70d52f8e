/*
 * Shows a full-screen explanation for one remote feature, and any tap on it closes the screen. The
 * key_type extra picks which of three sections stays visible: find car, remote control or EV
 * remote control. For the two control types, the pointer image is moved to the first point in the
 * POINTS_VALUE JSON, and the matching AppPreferences disable method is called for each known type.
 * Any other key_type hides nothing and changes no preference.
 */
package com.jalrario;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.AppPreferences;
import com.jalrario.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 遥控说明
 */
public class RemoteExplainActivity extends BaseActivity implements View.OnClickListener {

    private View rootView;

    public static final int TYPE_LOOK_FOR_CAR = 1;//寻车

    public static final int TYPE_CONTROL = 2;//遥控

    public static final int TYPE_EV_CONTROL = 3;//电动车遥控

    public static final String EXTRA_POINTS_VALUE = "POINTS_VALUE";

    public static final String EXTRA_KEY_TYPE = "key_type";

    private int keyType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Defaults to -1 when the extra is missing, which matches none of the three types.
        keyType = getIntent().getIntExtra(EXTRA_KEY_TYPE,-1);
        rootView = View.inflate(this,R.layout.activity_remote_explain,null);
        setContentView(rootView);
        rootView.setOnClickListener(this);
        if(keyType == TYPE_LOOK_FOR_CAR){
            findViewById(R.id.rl_control).setVisibility(View.GONE);
            findViewById(R.id.rl_ev_control).setVisibility(View.GONE);
            AppPreferences.getInstance(this).disableRemoteFindCar();
        }else if(keyType == TYPE_CONTROL){
            findViewById(R.id.ll_look_for_car).setVisibility(View.GONE);
            findViewById(R.id.rl_ev_control).setVisibility(View.GONE);
            String pointsVal = getIntent().getStringExtra(EXTRA_POINTS_VALUE);
            // If the points string cannot be parsed, the pointer keeps its layout position and the
            // preference is still disabled below.
            try {
                ImageView imv = (ImageView) findViewById(R.id.imv_pointer);
                JSONArray jsonArray = new JSONArray(pointsVal);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imv.getLayoutParams();
                // Only the first array element is used. For [{"x":120,"y":300}] and a 60 pixel
                // status bar, the pointer gets left margin 120 and top margin 240.
                layoutParams.leftMargin = jsonObject.getInt("x");
                // The status bar height is subtracted, which assumes y was measured from the top
                // of the screen while this window lays out below the status bar.
                layoutParams.topMargin = jsonObject.getInt("y") - AppUtils.getStatusBarHeight(this);
                imv.setLayoutParams(layoutParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppPreferences.getInstance(this).disableRemoteControl();
        }else if(keyType == TYPE_EV_CONTROL){
            findViewById(R.id.ll_look_for_car).setVisibility(View.GONE);
            findViewById(R.id.rl_control).setVisibility(View.GONE);
            String pointsVal = getIntent().getStringExtra(EXTRA_POINTS_VALUE);
            try {
                // Same placement as the control type, but applied to the EV pointer image.
                ImageView imv = (ImageView) findViewById(R.id.imv_ev_pointer);
                JSONArray jsonArray = new JSONArray(pointsVal);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imv.getLayoutParams();
                layoutParams.leftMargin = jsonObject.getInt("x");
                layoutParams.topMargin = jsonObject.getInt("y") - AppUtils.getStatusBarHeight(this);
                imv.setLayoutParams(layoutParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The EV type calls the same preference method as the ordinary control type.
            AppPreferences.getInstance(this).disableRemoteControl();
        }
      rootView.setOnClickListener(this);
    }

    @Override
    protected void onSNChanged(String idc) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps that land on the root itself close the screen.
        if(v == rootView){
            finish();
        }
    }

}
