/*
 * Gives the permission helpers one set of static checks. Three of them are passed straight to
 * permissionsdispatcher's PermissionUtils, and the target SDK version is read from the app's own
 * ApplicationInfo.
 */
package com.jalrario;

import android.app.Activity;
import android.content.Context;

/**
 * The permission checks the permission helpers call: those that permissionsdispatcher's
 * PermissionUtils has are handed on to it, and the target SDK lookup that it no longer has is
 * here.
 */
final class PermissionUtils {

    /**
     * Cannot be instantiated; every method is static.
     */
    private PermissionUtils() {
    }

    static boolean hasSelfPermissions(Context context, String... perms) {
        return permissions.dispatcher.PermissionUtils.hasSelfPermissions(context, perms);
    }

    static boolean shouldShowRequestPermissionRationale(Activity activity, String... perms) {
        return permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, perms);
    }

    static boolean verifyPermissions(int... grantResults) {
        return permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults);
    }

    static int getTargetSdkVersion(Context context) {
        // The target SDK declared by the app, which can be lower than the SDK of the device.
        return context.getApplicationInfo().targetSdkVersion;
    }
}
