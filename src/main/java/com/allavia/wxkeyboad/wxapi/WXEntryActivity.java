/*
 * Receives WeChat callbacks: handleIntent reads the incoming intent and calls back onReq or onResp
 * on this activity. Only login (SendAuth) responses are posted as events. Every response, login or
 * otherwise, closes the activity afterwards.
 */
package com.allavia.wxkeyboad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.utils.EventUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享回调：授权结果交给登录页（EventBus）后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the existing activity is
        // reused instead of created again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventUtils.sendEvent(resp);
        }
        finish();
    }
}
