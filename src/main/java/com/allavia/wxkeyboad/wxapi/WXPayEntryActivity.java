/*
 * Keeps the parent's intent handling but replaces onResp: a pay response becomes a WxPayEvent
 * carrying its errCode, and the activity closes after any response.
 */
package com.allavia.wxkeyboad.wxapi;

import com.allavia.wxkeyboad.event.WxPayEvent;
import com.allavia.wxkeyboad.utils.EventUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果回调：转成 WxPayEvent 发出后关闭（接收回调同 WXEntryActivity）
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventUtils.sendEvent(new WxPayEvent(resp.errCode));
        }
        finish();
    }
}
