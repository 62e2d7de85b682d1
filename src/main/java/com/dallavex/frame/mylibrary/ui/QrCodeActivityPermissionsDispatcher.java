/*
 * Checks the camera and storage permissions for QrCodeActivity and routes the outcome to its
 * OnNeeds, OnRationale or OnDenied methods. The system's answer to a request only arrives if the
 * activity passes it in through onRequestPermissionsResult, where it is matched by request code.
 */
package com.dallavex.frame.mylibrary.ui;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Helper class to check PermissionRequest/PermissionDenied and dispatch result events
 */
final class QrCodeActivityPermissionsDispatcher {
  /**
   * Shared by the direct request and the rationale's proceed, so both answers land in the same
   * case below.
   */
  private static final int REQUEST_ONNEEDS = 0;

  private static final String[] PERMISSION_ONNEEDS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private QrCodeActivityPermissionsDispatcher() {
  }

  /**
   * OnNeeds runs at once when every permission in the array is held; otherwise the rationale
   * dialog comes before any system request whenever the platform asks for one.
   */
  static void OnNeedsWithPermissionCheck(@NonNull QrCodeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDS)) {
      target.OnNeeds();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDS)) {
        target.OnRationale(new QrCodeActivityOnNeedsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDS, REQUEST_ONNEEDS);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull QrCodeActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDS:
      // Every grant entry must be granted; a single refusal, such as camera allowed but storage
      // denied, leads to OnDenied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.OnNeeds();
      } else {
          target.OnDenied();
        }
      break;
      default:
      break;
    }
  }

  private static final class QrCodeActivityOnNeedsPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a pending request does not keep a closed activity alive; proceed and cancel simply
     * return once it has been collected.
     */
    private final WeakReference<QrCodeActivity> weakTarget;

    private QrCodeActivityOnNeedsPermissionRequest(@NonNull QrCodeActivity target) {
      this.weakTarget = new WeakReference<QrCodeActivity>(target);
    }

    @Override
    public void proceed() {
      QrCodeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDS, REQUEST_ONNEEDS);
    }

    @Override
    public void cancel() {
      QrCodeActivity target = weakTarget.get();
      if (target == null) return;
      target.OnDenied();
    }
  }
}
