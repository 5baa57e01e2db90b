/*
 * Guards ZxingActivity.startSpot(styleAll) behind the CAMERA and WRITE_EXTERNAL_STORAGE
 * permissions. If both are held, startSpotWithCheck calls startSpot at once. Otherwise it stores a
 * pending request in the static PENDING_STARTSPOT and either shows the activity's rationale or
 * asks the system directly with request code 1. The activity must forward its permission result to
 * onRequestPermissionsResult, which runs the pending grant only when every result is granted, and
 * then clears the pending request. The pending request holds the activity weakly, so it keeps no
 * destroyed screen alive.
 */
package com.milanix.meilixinhai.app.module.me;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ZxingActivityPermissionsDispatcher {
    /**
     * This code must match the one passed to requestPermissions, because
     * onRequestPermissionsResult only acts on results that carry it.
     */
    private static final int REQUEST_STARTSPOT = 1;

    /**
     * Both permissions are checked together, so startSpot runs only when both are held.
     */
    private static final String[] PERMISSION_STARTSPOT = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Only one request can be pending at a time, so a new check replaces any earlier request that
     * has not yet been answered.
     */
    private static GrantableRequest PENDING_STARTSPOT;

    private ZxingActivityPermissionsDispatcher() {
    }

    static void startSpotWithCheck(ZxingActivity target, int styleAll) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSPOT)) {
            target.startSpot(styleAll);
        } else {
            PENDING_STARTSPOT = new StartSpotPermissionRequest(target, styleAll);
            // When a rationale is due, the activity receives the request and decides whether to
            // call proceed, which asks again, or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSPOT)) {
                target.showRationaleForCamera(PENDING_STARTSPOT);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTSPOT, REQUEST_STARTSPOT);
            }

        }
    }

    static void onRequestPermissionsResult(ZxingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSPOT:
                // For target SDK below 23 with a permission still missing, the result is ignored
                // without granting.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSPOT)) {
                    break;
                }

                // startSpot runs only when every entry in grantResults is granted and a request is
                // still pending.
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_STARTSPOT != null) {
                    PENDING_STARTSPOT.grant();
                }

                // The pending request is cleared whether the user granted or denied, so a later
                // result cannot replay it.
                PENDING_STARTSPOT = null;
                break;
            default:
                break;
        }

    }

    /**
     * Remembers the styleAll value and the activity for a deferred start. It holds the activity
     * through a WeakReference, so it keeps nothing alive.
     */
    private static final class StartSpotPermissionRequest implements GrantableRequest {
        private final WeakReference<ZxingActivity> weakTarget;
        private final int styleAll;

        private StartSpotPermissionRequest(ZxingActivity target, int styleAll) {
            this.weakTarget = new WeakReference<>(target);
            this.styleAll = styleAll;
        }

        @Override
        public void proceed() {
            // The activity may already be gone, in which case proceed does nothing.
            ZxingActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTSPOT, REQUEST_STARTSPOT);
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            ZxingActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                // startSpot receives the styleAll value captured when the check was made, not any
                // value passed later.
                target.startSpot(styleAll);
            }
        }
    }
}
