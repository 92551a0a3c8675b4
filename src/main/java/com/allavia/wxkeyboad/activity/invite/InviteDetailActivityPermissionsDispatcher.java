package com.allavia.wxkeyboad.activity.invite;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

/**
 * Runs InviteDetailActivity.saveAlbum only while the storage permission is held, asking for it
 * first when needed.
 */
final class InviteDetailActivityPermissionsDispatcher {
  private static final int REQUEST_SAVEALBUM = 0;

  private static final String[] PERMISSION_SAVEALBUM = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

  /**
   * The bitmap waiting for the permission answer. Only one request is pending at a time.
   */
  private static Bitmap pendingSaveAlbumBitmap;

  private InviteDetailActivityPermissionsDispatcher() {
  }

  static void saveAlbumWithPermissionCheck(InviteDetailActivity target, Bitmap bitmap) {
    if (target.checkSelfPermission(PERMISSION_SAVEALBUM[0]) == PackageManager.PERMISSION_GRANTED) {
      target.saveAlbum(bitmap);
    } else {
      pendingSaveAlbumBitmap = bitmap;
      target.requestPermissions(PERMISSION_SAVEALBUM, REQUEST_SAVEALBUM);
    }
  }

  static void onRequestPermissionsResult(InviteDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEALBUM:
        if (verifyPermissions(grantResults)) {
          if (pendingSaveAlbumBitmap != null) {
            target.saveAlbum(pendingSaveAlbumBitmap);
          }
        }
        // A denied request drops the bitmap as well; the user can tap save again.
        pendingSaveAlbumBitmap = null;
        break;
      default:
        break;
    }
  }

  /**
   * True when every result is granted. An empty result means the request was interrupted.
   */
  private static boolean verifyPermissions(int[] grantResults) {
    if (grantResults == null || grantResults.length == 0) {
      return false;
    }
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
}
