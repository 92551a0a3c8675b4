package com.allavia.wxkeyboad.net;

import java.util.Map;

import app.debug.log.DebugLog;

/**
 * 接口回调：code 为 0 时 onSuccess 收到 data，其余情况 onFailure 收到提示文字。两者都在主线程调用。
 */
public abstract class ApiCallback {

    public void onSuccess(Map<?, ?> data) {
        DebugLog.d("onSuccess", data);
    }

    public abstract void onFailure(String msg);
}
