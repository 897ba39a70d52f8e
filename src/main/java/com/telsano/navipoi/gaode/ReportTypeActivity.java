/*
 * Lets the user choose one of four report types, kept as a map whose keys imv_all, imv_eye,
 * imv_way and imv_eye_way hold "1" for the chosen type and "0" for the others, with the choice
 * shown by which check image is visible. The map is Base64-serialized into the default
 * SharedPreferences: restoreReportTypes reads it when the screen opens, onClick changes it in
 * memory, and onPause writes it back. The static getDetectedMode reads the same preference, so
 * other screens, such as the saved-position list before a route calculation, can turn the choice
 * into an AMapNavi detection mode without opening this screen.
 */
package com.telsano.navipoi.gaode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.cnshipping.zhonghainew.R;
import com.jalrario.BaseActivity;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.util.Base64Serializer;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.HashMap;

public class ReportTypeActivity extends BaseActivity {


    /**
     * getDetectedMode reads the literal "ReportTypeActivity" rather than this constant, so the two
     * must stay equal or the navigation mode stops following the saved choice.
     */
    private static final String PREFS_KEY = "ReportTypeActivity";
    /**
     * Starts empty and stays empty if deserialization throws, and that empty map is then what
     * onPause stores.
     */
    private HashMap<String,Object > reportTypes = new HashMap<>();
    private  SharedPreferences  prefs;

    @Override
    protected void onSNChanged(String sn) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_type);
        restoreReportTypes();
        getDetectedMode(this);
    }

    /**
     * Besides loading the choice it configures the title bar and click listeners, so it must run
     * after setContentView.
     */
    public  void  restoreReportTypes(){
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mSlidingMenu.setSlideEnabled(false,false);
        mSnTv.setVisibility(View.GONE);
        findViewById(R.id.title1).setVisibility(View.GONE);
        findViewById(R.id.title2).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title2)).setText(R.string.report_type);
        findViewById(R.id.title3).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title3)).setText(R.string.save);
        findViewById(R.id.close_all_layout).setOnClickListener(this);
        findViewById(R.id.close_eye_layout).setOnClickListener(this);
        findViewById(R.id.close_way_layout).setOnClickListener(this);
        findViewById(R.id.close_eye_way_layout).setOnClickListener(this);
        // An empty string means nothing has been saved yet and leads to the default branch below.
        String  savedValue = prefs.getString(PREFS_KEY,"");
        if(!JalraRioDataUtil.isEmpty(savedValue)){
            try {
                reportTypes =  Base64Serializer.deserializeMap(savedValue);
                // A stored empty map leaves all four images as the layout declares them.
                if(!reportTypes.isEmpty()) {
                    if (reportTypes.get("imv_all").equals("1")) {
                        findViewById(R.id.imv_all).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.imv_all).setVisibility(View.GONE);
                    }
                    if (reportTypes.get("imv_eye").equals("1")) {
                        findViewById(R.id.imv_eye).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.imv_eye).setVisibility(View.GONE);
                    }
                    if (reportTypes.get("imv_way").equals("1")) {
                        findViewById(R.id.imv_way).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.imv_way).setVisibility(View.GONE);
                    }
                    if (reportTypes.get("imv_eye_way").equals("1")) {
                        findViewById(R.id.imv_eye_way).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.imv_eye_way).setVisibility(View.GONE);
                    }
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            // First run defaults to imv_all; the images are not touched here, so their visibility
            // comes from the layout.
            reportTypes.put("imv_all","1");
            reportTypes.put("imv_eye","0");
            reportTypes.put("imv_way","0");
            reportTypes.put("imv_eye_way","0");
        }

    }

    /**
     * Maps the stored choice to a navigation detection mode. imv_all gives NoneDetectedMode,
     * imv_eye gives SpecialRoadDetectedMode, imv_way gives CameraDetectedMode, and imv_eye_way
     * gives CameraAndSpecialRoadDetectedMode. The first key equal to "1" in that order wins.
     */
    public static  int getDetectedMode(Context context){
        // Keeps no state and works from any Context, reading the stored map afresh on every call.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String  savedValue = prefs.getString("ReportTypeActivity","");
        if(!JalraRioDataUtil.isEmpty(savedValue)) {
            try {
               HashMap<String,Object>  reportTypes =  Base64Serializer.deserializeMap(savedValue);
                // Example: a map saved empty after a failed load returns NoneDetectedMode here,
                // while a map with imv_way "1" and the rest "0" passes the first two checks and
                // returns CameraDetectedMode.
                if (reportTypes.isEmpty()) {
                    return AMapNavi.NoneDetectedMode;
                }
                if (reportTypes.get("imv_all").equals("1")) {
                   return AMapNavi.NoneDetectedMode;
                }
                if (reportTypes.get("imv_eye").equals("1")) {
                  return AMapNavi.SpecialRoadDetectedMode;
                }
                if (reportTypes.get("imv_way").equals("1")) {
                    return  AMapNavi.CameraDetectedMode;
                }
                if (reportTypes.get("imv_eye_way").equals("1")) {
                   return  AMapNavi.CameraAndSpecialRoadDetectedMode;
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Reached when nothing is saved, when reading fails, or when no key holds "1".
        return AMapNavi.NoneDetectedMode;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case sets exactly one key to "1" and the other three to "0", keeping the
        // single-choice rule that the ordered checks in getDetectedMode assume; nothing is
        // persisted until onPause.
        switch (v.getId()){
            case R.id.close_all_layout:
                findViewById(R.id.imv_all).setVisibility(View.VISIBLE);
                findViewById(R.id.imv_eye).setVisibility(View.GONE);
                findViewById(R.id.imv_way).setVisibility(View.GONE);
                findViewById(R.id.imv_eye_way).setVisibility(View.GONE);
                reportTypes.put("imv_all","1");
                reportTypes.put("imv_eye","0");
                reportTypes.put("imv_way","0");
                reportTypes.put("imv_eye_way","0");
                break;
            case R.id.close_eye_layout:
                findViewById(R.id.imv_all).setVisibility(View.GONE);
                findViewById(R.id.imv_eye).setVisibility(View.VISIBLE);
                findViewById(R.id.imv_way).setVisibility(View.GONE);
                findViewById(R.id.imv_eye_way).setVisibility(View.GONE);
                reportTypes.put("imv_all","0");
                reportTypes.put("imv_eye","1");
                reportTypes.put("imv_way","0");
                reportTypes.put("imv_eye_way","0");
                break;
            case R.id.close_way_layout:
                findViewById(R.id.imv_all).setVisibility(View.GONE);
                findViewById(R.id.imv_eye).setVisibility(View.GONE);
                findViewById(R.id.imv_way).setVisibility(View.VISIBLE);
                findViewById(R.id.imv_eye_way).setVisibility(View.GONE);
                reportTypes.put("imv_all","0");
                reportTypes.put("imv_eye","0");
                reportTypes.put("imv_way","1");
                reportTypes.put("imv_eye_way","0");
                break;
            case R.id.close_eye_way_layout:
                findViewById(R.id.imv_all).setVisibility(View.GONE);
                findViewById(R.id.imv_eye).setVisibility(View.GONE);
                findViewById(R.id.imv_way).setVisibility(View.GONE);
                findViewById(R.id.imv_eye_way).setVisibility(View.VISIBLE);
                reportTypes.put("imv_all","0");
                reportTypes.put("imv_eye","0");
                reportTypes.put("imv_way","0");
                reportTypes.put("imv_eye_way","1");
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A failed serialization is only logged and leaves the previously stored value in place.
        try {
            String  serializedValue = Base64Serializer.serialize(reportTypes);
            // commit writes synchronously, so a screen that resumes after this one already sees
            // the new choice when it calls getDetectedMode.
            prefs.edit().putString(PREFS_KEY,serializedValue).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
