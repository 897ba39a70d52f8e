/*
 * Runs the runtime-permission flow for SplashActivity over three single-permission groups:
 * storage, fine location and phone calls. Each request method first checks whether the permission
 * is already held, and if so calls the matching granted callback with no dialog. Otherwise it
 * either hands the activity a PermissionRequest to show a rationale, or asks the system at once.
 * onPermissionResult takes the request code and grant array from the system, uses the code to pick
 * the group, and sorts the outcome into granted, denied or never-ask-again callbacks.
 */
package com.jalrario;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

final class SplashPermissionHelper {
    /**
     * Request codes 0 to 2 tag each system request so onPermissionResult can tell the three groups
     * apart. The proceed methods below reuse the same codes, so a request resumed after a
     * rationale lands in the same switch case.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int LOCATION_REQUEST_CODE = 1;
    private static final int CALL_PHONE_REQUEST_CODE=2;

    /**
     * Each group holds a single permission name, and the same array is passed to the held check,
     * the rationale check and ActivityCompat.requestPermissions.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    private static final String[] CALL_PHONE_PERMISSIONS = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Not instantiable; every entry point is static.
     */
    private SplashPermissionHelper() {
    }

    /**
     * Three-way decision. If storage is held, onStorageGranted is called straight away. If a
     * rationale is wanted, showStorageRationale gets a StorageRequest that can resume the flow
     * later. Otherwise the system dialog opens directly and its answer arrives through
     * onPermissionResult with code 0.
     */
    static void requestStorage(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.onStorageGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.showStorageRationale(new StorageRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Same three-way decision as requestStorage, for fine location with request code 1.
     */
    static void requestLocation(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.onLocationGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
            target.showLocationRationale(new LocationRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }
    /**
     * Same pattern for the call-phone permission with code 2; when the permission is already held
     * it calls onPhoneGranted.
     */
    static void requestCallPhone(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
            target.onPhoneGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PHONE_PERMISSIONS)) {
            target.showPhoneRationale(new CallPhoneRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, CALL_PHONE_REQUEST_CODE);
        }
    }

    /**
     * Routes a system result by request code, and an unknown code does nothing. Inside each case
     * the order of tests matters: the target-SDK check comes first, then the grant array, then the
     * rationale flag, which after a refusal separates a plain denial from never-ask-again.
     */
    static void onPermissionResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // For a target SDK below 23 the outcome is judged by a fresh permission check, not
                // by grantResults. If the permission is not held the result is a denial; if it is
                // held, the grant array is consulted next as usual.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
                    target.onStorageDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStorageGranted();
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
                    target.onLocationGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;
            // Same checks for the phone group, ending in the onPhone callbacks.
            case CALL_PHONE_REQUEST_CODE:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
                    target.onPhoneDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPhoneGranted();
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
     * Handed to showStorageRationale so the rationale UI can resume or drop the storage request.
     * It holds the activity only weakly, so a pending rationale does not keep a finished activity
     * alive; once the activity is collected, proceed and cancel do nothing.
     */
    private static final class StorageRequest implements PermissionRequest {
        private final WeakReference<SplashActivity> weakTarget;

        private StorageRequest(SplashActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        /**
         * Issues the same system request as requestStorage, so the answer comes back with code 0
         * and is handled by onPermissionResult.
         */
        public void proceed() {
            SplashActivity target = this.weakTarget.get();
            // Null once the activity has been collected; the request is then dropped silently.
            if (target != null) {
                ActivityCompat.requestPermissions(target, SplashPermissionHelper.STORAGE_PERMISSIONS, SplashPermissionHelper.STORAGE_REQUEST_CODE);
            }

        }

        /**
         * Declining the rationale is reported as a plain denial, not as never-ask-again.
         */
        public void cancel() {
            SplashActivity target = this.weakTarget.get();
            if (target != null) {
                target.onStorageDenied();
            }
        }
    }

    /**
     * Location counterpart of StorageRequest: proceed asks again with code 1, and cancel reports
     * onLocationDenied.
     */
    private static final class LocationRequest implements PermissionRequest {
        private final WeakReference<SplashActivity> weakTarget;

        private LocationRequest(SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            SplashActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, SplashPermissionHelper.LOCATION_PERMISSIONS, SplashPermissionHelper.LOCATION_REQUEST_CODE);
            }

        }

        public void cancel() {
            SplashActivity target = this.weakTarget.get();
            if (target != null) {
                target.onLocationDenied();
            }
        }
    }
    /**
     * Phone counterpart: proceed asks again with code 2, and cancel reports onPhoneDenied.
     */
    private static final class CallPhoneRequest implements PermissionRequest {
        private final WeakReference<SplashActivity> weakTarget;

        private CallPhoneRequest(SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            SplashActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, SplashPermissionHelper.CALL_PHONE_PERMISSIONS, SplashPermissionHelper.CALL_PHONE_REQUEST_CODE);
            }
        }

        public void cancel() {
            SplashActivity target = this.weakTarget.get();
            if (target != null) {
                target.onPhoneDenied();
            }
        }
    }
}
