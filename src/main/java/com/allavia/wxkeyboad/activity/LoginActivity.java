/*
 * Signs the user in and opens the home screen, but only after the agreement checkbox is ticked.
 * There are two ways in. The WeChat button calls sendAuth, and the WeChat result comes back later
 * through the event bus to onWxAuth. The account button builds parameters at once from the
 * device's ANDROID_ID. Both paths end in login, which adds the channel, posts to member/login and,
 * on success, stores the token and member before switching to MainActivity.
 */
package com.allavia.wxkeyboad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.base.WemApplication;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.ChannelUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;
import com.allavia.wxkeyboad.utils.WxPayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录：微信授权登录或本机账号登录，须先勾选同意协议
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.checkProtocol)
    CheckBox checkProtocol;
    @BindView(R.id.btnProtocol)
    Button btnProtocol;
    @BindView(R.id.btnAgreement)
    Button btnPrivacy;

    /**
     * Progress overlay for the login request, created in onCreate; each login callback dismisses
     * it, whether the request succeeds or fails.
     */
    private SVProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        progressHud = new SVProgressHUD(this);
    }

    /**
     * btnAccount has no bound field but is still routed here, so all five ids share this one
     * switch.
     */
    @OnClick({R.id.btnClose, R.id.btnLogin, R.id.btnProtocol, R.id.btnAgreement, R.id.btnAccount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnProtocol:
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "服务协议").putExtra("url", "http://www.site.example/rd/page/agreement"));
                break;
            case R.id.btnAgreement: {
                // The exact, case-sensitive channel value "HuaWei" selects a separate privacy
                // page; any other channel gets the common one.
                String page = ChannelUtils.getChannel(getContext()).equals("HuaWei") ? "hwprivacy" : "privacy";
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "隐私政策").putExtra("url", "http://www.site.example/rd/page/" + page));
            }
            break;
            case R.id.btnLogin:
                if (checkProtocol()) {
                    // Only starts WeChat authorization; no login happens here, and the code
                    // arrives afterwards in onWxAuth.
                    new WxPayHelper(getContext()).sendAuth();
                }
                break;
            case R.id.btnAccount:
                if (checkProtocol()) {
                    Map<String, String> params = new HashMap<>();
                    // The device login sends only the Android ID; login then adds the channel,
                    // giving {deviceId, channel}.
                    params.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    login(params);
                }
                break;
        }
    }

    /**
     * Shared gate for both login paths; when the box is unticked it shows a toast and returns
     * false, so no request is made.
     */
    private boolean checkProtocol() {
        if (!checkProtocol.isChecked()) {
            ToastUtils.showShort(getContext(), "请先阅读并同意服务协议和隐私政策");
            return false;
        }
        return true;
    }

    /**
     * 微信授权结果（wxapi.WXEntryActivity 转发）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuth(SendAuth.Resp resp) {
        // Only ERR_OK carries a usable code; a cancelled or denied authorization shows the failure
        // toast and sends nothing.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Map<String, String> params = new HashMap<>();
            params.put("code", resp.code);
            login(params);
        } else {
            ToastUtils.showShort(getContext(), "微信授权失败");
        }
    }

    /**
     * Mutates the caller's map by adding the channel, so WeChat login posts {code, channel} and
     * device login posts {deviceId, channel}.
     */
    private void login(Map<String, String> params) {
        params.put("channel", ChannelUtils.getChannel(getContext()));
        progressHud.showWithStatus("正在登录");
        apiClient.postJAVAJsonData(new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                progressHud.dismiss();
                // MainActivity.onCreate tests this key, so storing it here is what keeps the home
                // screen from redirecting back to login.
                SpUtils.put(getContext(), "loginToken", "" + data.get("loginToken"));
                WemApplication.getInstance().saveMember((JSONObject) data.get("member"));
                startActivity(new Intent(getContext(), MainActivity.class));
                // Finishing removes the login screen from the back stack, so Back on the home
                // screen does not return here.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                progressHud.dismiss();
                ToastUtils.showLong(getContext(), msg);
            }
        }, getContext(), params, "member/login");
    }
}
