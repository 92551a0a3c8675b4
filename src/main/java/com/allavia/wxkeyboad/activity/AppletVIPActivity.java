package com.allavia.wxkeyboad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import app.debug.log.DebugLog;

public class AppletVIPActivity extends BaseActivity {

    @BindView(R.id.etID)
    EditText etID;
    @BindView(R.id.btnVIP)
    Button btnVIP;
    @BindView(R.id.btnClean)
    Button btnClean;

    private SVProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applet_vipactivity);
        ButterKnife.bind(this);
        progressHud = new SVProgressHUD(this);
    }

    /**
     * btnVIP is also bound to the empty no-argument onClick below. On each tap the binding calls
     * that one first, then this one, so the order submission starts here.
     */
    @OnClick({R.id.btnVIP, R.id.btnClean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVIP:
                submitVipOrder();
                break;
            case R.id.btnClean:
                etID.setText("");
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btnVIP)
    public void onClick() {
    }

    private void submitVipOrder() {
        // An empty ID returns before the HUD is shown or a request is built, so this path has
        // nothing to dismiss.
        if (ObjectUtils.isEmpty(etID.getText().toString())) {
            ToastUtils.showShort(this, "ID不能为空");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("me_id", etID.getText().toString());
        // Every map value is a String, so payId goes out as "2".
        params.put("payId", 2 + "");
        params.put("content", "ios转小程序会员");
        params.put("channel", "ios");
        // Every path that leaves after this HUD is shown must dismiss it. Both callbacks below do
        // so before showing their toast.
        progressHud.showWithStatus("正在提交");
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onFailure(String errorMsg) {
                DebugLog.d("onFailure"+errorMsg);
                progressHud.dismiss();
                ToastUtils.showLong(AppletVIPActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                progressHud.dismiss();
                ToastUtils.showShort(AppletVIPActivity.this, "操作成功");
            }
        };
        apiClient.postJAVAJsonData(callback, this, params, "rd/report/createOrderPostAdmin");
    }
}
