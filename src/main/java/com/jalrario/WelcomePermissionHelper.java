/*
 * Runs the same permission flow for WelcomeActivity that SplashPermissionHelper runs for its
 * screen, over storage, fine location and phone-call permissions. A request method either confirms
 * a held permission through an on…Permitted callback, passes a PermissionRequest to the activity's
 * rationale UI, or opens the system dialog with its own request code. The system's answer is
 * handled by onPermissionResult, which picks the group by that code and reports permitted, denied
 * or never-ask-again. The nested request classes hold the activity only weakly, so a pending
 * rationale can still proceed or cancel without keeping the activity alive.
 */
package com.jalrario;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

final class WelcomePermissionHelper {
    /**
     * Codes 3 to 5 do not overlap SplashPermissionHelper's 0 to 2. The proceed methods in the
     * nested classes reuse them, so resumed requests reach the same switch case.
     */
    private static final int STORAGE_REQUEST_CODE = 3;
    private static final int LOCATION_REQUEST_CODE = 4;
    private static final int CALL_PHONE_REQUEST_CODE =5;

    /**
     * One permission per group; the same array feeds the held check, the rationale check and the
     * system request.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    private static final String[] CALL_PHONE_PERMISSIONS = new String[]{"android.permission.CALL_PHONE"};
    /**
     * Not instantiable; only the static methods are used.
     */
    private WelcomePermissionHelper() {
    }

    /**
     * If storage is held, onStoragePermitted is called right away. If a rationale is wanted,
     * showStorageRationale gets a WelcomeStorageRequest and the activity decides the next step.
     * Otherwise the system dialog opens, and it is answered later through onPermissionResult with
     * code 3.
     */
    static void requestStorage(WelcomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.onStoragePermitted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.showStorageRationale(new WelcomeStorageRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Location version of requestStorage, using code 4.
     */
    static void requestLocation(WelcomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onLocationPermitted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
            target.showLocationRationale(new WelcomeLocationRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }
    /**
     * Phone-call version using code 5; when the permission is already held it calls
     * onPhonePermitted.
     */
    static void requestCallPhone(WelcomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
            target.onPhonePermitted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PHONE_PERMISSIONS)) {
            target.showPhoneRationale(new WelcomeCallPhoneRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, CALL_PHONE_REQUEST_CODE);
        }
    }

    /**
     * Each case tests in a fixed order. A target SDK below 23 without the permission held is a
     * denial. Otherwise a passing grant array means permitted. A failed grant with no rationale
     * wanted means never-ask-again, and a failed grant with the rationale still wanted is a plain
     * denial. Codes other than 3 to 5 are ignored.
     */
    static void onPermissionResult(WelcomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // Example: with target SDK 22 and the permission not held, the result is
                // onStorageDenied without reading grantResults. With SDK 22 and the permission
                // held, the grant array decides, as it does for newer targets.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
                    target.onStorageDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermitted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case LOCATION_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
                    target.onLocationDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onLocationPermitted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;
            case CALL_PHONE_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
                    target.onPhoneDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPhonePermitted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PHONE_PERMISSIONS)) {
                    target.onPhoneNeverAskAgain();
                } else {
                    target.onPhoneDenied();
                }
            default:
                break;
        }
    }

    /**
     * Kept by the rationale UI until the user decides: proceed repeats the storage request with
     * code 3, and cancel reports onStorageDenied. The weak reference lets the activity be
     * collected in the meantime, after which both calls are no-ops.
     */
    private static final class WelcomeStorageRequest implements PermissionRequest {
        private final WeakReference<WelcomeActivity> weakTarget;

        private WelcomeStorageRequest(WelcomeActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            WelcomeActivity target = this.weakTarget.get();
            // Skipped when the activity is gone, so no request is issued for a screen that no
            // longer exists.
            if (target != null) {
                ActivityCompat.requestPermissions(target, WelcomePermissionHelper.STORAGE_PERMISSIONS, WelcomePermissionHelper.STORAGE_REQUEST_CODE);
            }

        }

        public void cancel() {
            WelcomeActivity target = this.weakTarget.get();
            if (target != null) {
                target.onStorageDenied();
            }
        }
    }

    /**
     * Location counterpart, using code 4 and onLocationDenied on cancel.
     */
    private static final class WelcomeLocationRequest implements PermissionRequest {
        private final WeakReference<WelcomeActivity> weakTarget;

        private WelcomeLocationRequest(WelcomeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            WelcomeActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, WelcomePermissionHelper.LOCATION_PERMISSIONS, WelcomePermissionHelper.LOCATION_REQUEST_CODE);
            }

        }

        /**
         * Dismissing the rationale counts as a denial, never as never-ask-again.
         */
        public void cancel() {
            WelcomeActivity target = this.weakTarget.get();
            if (target != null) {
                target.onLocationDenied();
            }
        }
    }
    /**
     * Phone counterpart, using code 5 and onPhoneDenied on cancel.
     */
    private static final class WelcomeCallPhoneRequest implements PermissionRequest {
        private final WeakReference<WelcomeActivity> weakTarget;

        private WelcomeCallPhoneRequest(WelcomeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            WelcomeActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, WelcomePermissionHelper.CALL_PHONE_PERMISSIONS, WelcomePermissionHelper.CALL_PHONE_REQUEST_CODE);
            }

        }

        public void cancel() {
            WelcomeActivity target = this.weakTarget.get();
            if (target != null) {
                target.onPhoneDenied();
            }
        }
    }
}
