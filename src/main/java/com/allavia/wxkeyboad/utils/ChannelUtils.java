/*
 * Reads the CHANNEL meta-data value from the app's manifest as text, returning "" when the entry
 * or the package info is missing.
 */
package com.allavia.wxkeyboad.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    /**
     * 渠道名，取清单里的 meta-data CHANNEL，取不到时为空字符串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // The concatenation also turns a numeric meta-data value into its text form.
                return "" + info.metaData.get("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
