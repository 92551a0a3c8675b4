/*
 * Shows system toasts with a short or long duration; showFailure uses a short toast and
 * substitutes a generic load-failure message when the given text is empty.
 */
package com.allavia.wxkeyboad.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 请求失败提示
     */
    public static void showFailure(Context context, String msg) {
        Toast.makeText(context, ObjectUtils.isEmpty(msg) ? "加载失败，请稍后再试" : msg, Toast.LENGTH_SHORT).show();
    }
}
