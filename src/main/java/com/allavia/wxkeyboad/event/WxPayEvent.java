/*
 * Immutable holder for a payment result code; 0 means success.
 */
package com.allavia.wxkeyboad.event;

/**
 * 微信支付结果，errCode 为 0 表示支付成功
 */
public class WxPayEvent {

    private final int errCode;

    public WxPayEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
