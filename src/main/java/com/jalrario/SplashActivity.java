/*
 * Launch screen that either runs a post-update path or goes straight to WelcomeActivity. It closes
 * at once if the top task's base activity is MainPageActivity. When hasNewVersion finds the
 * installed version name newer than the stored one, the splash image is shown, the new version is
 * recorded, and after splashDelayMs the screen asks for storage, location and phone permissions in
 * turn. Each grant triggers the next request and the last grant opens WelcomeActivity, while any
 * denial finishes the activity; the annotated methods are reached through SplashPermissionHelper.
 */
package com.jalrario;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.AppPrefs;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ImageUtils;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SplashActivity extends Activity {

    private int splashDelayMs = 2000;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //判断是否已经打开了MainPageActivity，如果打开了，就直接关闭。
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1);
        // getRunningTasks(1) yields at most the top task; when its base activity is
        // MainPageActivity this splash finishes without opening anything.
        if (runningTasks != null && !runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo task = runningTasks.get(0);
            if (task != null) {
                if (TextUtils.equals(String.valueOf("com.jalrario.MainPageActivity"), task.baseActivity.getClassName())) {
                    finish();
                    return;
                }
            }
        }

        if (hasNewVersion()) {
            startAfterDelay(splashDelayMs);
        } else {
            goToWelcome();
        }
    }

    /**
     * Versions are compared as floats, and a layout is set only on this path. Example: stored
     * "1.5" and current "1.6" give true, show the splash and save "1.6", so the next launch
     * returns false. A name that is not a plain number, such as "1.2.3", throws and counts as no
     * new version.
     */
    private boolean hasNewVersion() {
        boolean result;
        try {
            JalraRioApp application = JalraRioApp.getInstance();

            float preVersion = Float.parseFloat(AppPrefs.getInstance().getVersion(JalraRioApp.getInstance()));
            float curVersion = Float.parseFloat(AppUtils.getAppVersionName(application));

            if (curVersion > preVersion) {
                setContentView(R.layout.activity_splash);
                ImageUtils.setBackgroundFromResource(getWindow().getDecorView(), this, R.drawable.start_bg);
                AppPrefs.getInstance().saveVersion(JalraRioApp.getInstance(), AppUtils.getAppVersionName(application));
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    private void goToWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        // Passing 0 for both animations switches off the transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the helper, which chooses the granted, denied or never-ask callback
        // below.
        SplashPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        //启动页不响应返回键
    }

    public void startAfterDelay(int delay) {
        // The permission chain starts only after the delay, so the splash image stays visible that
        // long.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashPermissionHelper.requestStorage(SplashActivity.this);
            }
        }, delay);
    }

    /**
     * The chain runs storage, then location, then phone, and only the phone grant leads to
     * WelcomeActivity.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onStorageGranted() {
        SplashPermissionHelper.requestLocation(this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onLocationGranted() {
        SplashPermissionHelper.requestCallPhone(this);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void onPhoneGranted() {
        goToWelcome();
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showStorageRationale(final PermissionRequest request) {
        AppUtils.showPermissionRationale(this, getString(R.string.request_permission_store), request);
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationRationale(final PermissionRequest request) {
        AppUtils.showPermissionRationale(this, getString(R.string.request_permission_location), request);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showPhoneRationale(final PermissionRequest request) {
        AppUtils.showPermissionRationale(this, getString(R.string.request_permission_phone), request);
    }

    /**
     * Denying any of the three permissions ends the launch without opening another screen.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageDenied() {
        finish();
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationDenied() {
        finish();
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onPhoneDenied() {
        finish();
    }

    /**
     * When the user has chosen not to be asked again, a dialog explains the permission instead of
     * the activity finishing.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageNeverAskAgain() {
        AppUtils.showPermissionDialog(this, getString(R.string.request_permission_store));
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationNeverAskAgain() {
        AppUtils.showPermissionDialog(this, getString(R.string.request_permission_location));
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onPhoneNeverAskAgain() {
        AppUtils.showPermissionDialog(this, getString(R.string.request_permission_phone));
    }

}
