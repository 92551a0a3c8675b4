/*
 * Writes a bitmap as a PNG or JPEG file named by the current time into a wxkeyboad folder under
 * the public Pictures directory, then broadcasts a media scan so the gallery can list it.
 */
package com.allavia.wxkeyboad.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class AlbumUtils {

    /**
     * 保存图片到相册，返回保存路径，失败返回 null
     */
    public static String saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wxkeyboad");
        // Any format other than PNG gets a .jpg name.
        String suffix = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, System.currentTimeMillis() + suffix);
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            FileOutputStream out = new FileOutputStream(file);
            boolean saved = bitmap.compress(format, quality, out);
            out.close();
            // A failed compress returns null, so the scan broadcast below is sent only after a
            // successful write.
            if (!saved) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on every path, early returns included, so when recycle is set the bitmap
            // cannot be used after this call whatever the outcome.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // 通知相册刷新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
