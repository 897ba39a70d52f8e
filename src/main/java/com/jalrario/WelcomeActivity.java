/*
 * Chains three runtime permission requests and then opens MainPageActivity. onCreate asks for
 * storage through WelcomePermissionHelper, and each @NeedsPermission method runs after its grant
 * and starts the next request: storage, then location, then phone, then goToMain.
 * onRequestPermissionsResult forwards results to the helper so the annotated handlers below can
 * run. A denial at any step finishes the activity.
 */
package com.jalrario;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.util.AppUtils;
import com.jalrario.util.DigestUtils;
import com.jalrario.util.ImageUtils;
import com.jalrario.util.JalraRioDataUtil;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Second start screen: shows the welcome image, asks for storage, location and phone
 * permissions in turn (request codes 3 to 5) and then opens the main screen.
 */
@RuntimePermissions
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_welcome_layout);
        ImageUtils.setBackgroundFromResource(findViewById(R.id.welcome_root), this, R.drawable.welcome_bg);
        WelcomePermissionHelper.requestStorage(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelcomePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Caches the registrar's logo under the name ImageUtils.setRegisterIcon reads (digest of the
     * URL + "_icon1.png"). A cached logo is fetched again only when forceRefresh is set.
     */
    public static void cacheSplashIcon(Context context, boolean forceRefresh, SoftRegisterInfo regInfo) {
        // With no info or no image URL there is nothing to cache.
        if (regInfo == null || JalraRioDataUtil.isEmptyString(regInfo.imgUrl)) {
            return;
        }
        // The file name comes from the URL's digest, so a changed URL gets a new file and a fresh
        // download even without forceRefresh.
        String fileName = DigestUtils.computeDigest(regInfo.imgUrl) + "_icon1.png";
        if (forceRefresh || !ImageUtils.hasCachedFile(context, fileName)) {
            // Runs asynchronously, so this method returns before the image is stored.
            ImageUtils.downloadImageAsync(context, regInfo.imgUrl, fileName);
        }
    }

    private void goToMain() {
        startActivity(new Intent(this, MainPageActivity.class));
        // Passing 0 and 0 turns off the transition animation, and finish() removes the welcome
        // screen from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStoragePermitted() {
        // Storage granted, so the next step asks for location.
        WelcomePermissionHelper.requestLocation(this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermitted() {
        WelcomePermissionHelper.requestCallPhone(this);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void onPhonePermitted() {
        // The last permission is granted, and only now does the main screen open.
        goToMain();
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showStorageRationale(PermissionRequest request) {
        // The PermissionRequest passed on lets the rationale dialog continue or abort the request.
        AppUtils.showPermissionRationale(this, getString(R.string.request_permission_store), request);
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationRationale(PermissionRequest request) {
        AppUtils.showPermissionRationale(this, getString(R.string.request_permission_location), request);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showPhoneRationale(PermissionRequest request) {
        AppUtils.showPermissionRationale(this, getString(R.string.request_permission_phone), request);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageDenied() {
        // Denying any of the three permissions closes this screen without opening the main screen.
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

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageNeverAskAgain() {
        // Unlike a denial, this handler does not call finish(); it only shows the permission
        // dialog.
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
