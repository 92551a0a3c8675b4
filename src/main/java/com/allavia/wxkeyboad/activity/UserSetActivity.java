/*
 * Shows the user settings screen and sends all eight of its taps through one onViewClicked switch:
 * close, feedback, market rating, sharing, account deletion, the two policy pages and logout.
 * Feedback and account deletion read the logged-in Member from the application singleton. Deletion
 * and logout each ask for confirmation in a MessageDialog, then wipe stored login data and restart
 * LoginActivity as a fresh task. Deletion calls the server first and goes on only when the reply
 * map is non-empty. onCreate must run first, because it binds the views and creates the progress
 * HUD that deleteAccount uses.
 */
package com.allavia.wxkeyboad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.base.WemApplication;
import com.allavia.wxkeyboad.bean.AppParam;
import com.allavia.wxkeyboad.bean.Member;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.dialog.ItemClickListener;
import com.allavia.wxkeyboad.dialog.MessageDialog;
import com.allavia.wxkeyboad.utils.ChannelUtils;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.utils.WxPayHelper;
import com.allavia.wxkeyboad.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//个人设置页
public class UserSetActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and unusable before that call.
     */
    @BindView(R.id.btnFeedback)
    LinearLayout btnFeedback;
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.btnMarket)
    LinearLayout btnMarket;
    @BindView(R.id.btnShare)
    LinearLayout btnShare;
    @BindView(R.id.btnAccountDelete)
    LinearLayout btnAccountDelete;
    @BindView(R.id.btnAgreement)
    LinearLayout btnAgreement;
    @BindView(R.id.btnProtocol)
    LinearLayout btnProtocol;
    @BindView(R.id.btnExit)
    Button btnExit;

    /**
     * Created in onCreate and shown only while the account-deletion request is in flight.
     */
    private SVProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        // Must follow setContentView, because binding searches the window's views by id.
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);

        progressHud = new SVProgressHUD(this);

        //渠道审核时隐藏反馈入口
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // With no app parameters loaded, the feedback entry keeps whatever visibility the layout
        // declares.
        if (!ObjectUtils.isEmpty(appParam)) {
            if (appParam.isReviewByChannel()) {
                btnFeedback.setVisibility(View.GONE);
            } else {
                btnFeedback.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick({R.id.btnClose, R.id.btnFeedback, R.id.btnMarket, R.id.btnShare, R.id.btnAccountDelete, R.id.btnAgreement, R.id.btnProtocol, R.id.btnExit})
    public void onViewClicked(View view) {
        // Each case keys on the tapped view's id; only the ids listed in @OnClick reach this
        // method.
        switch (view.getId()) {
            case R.id.btnClose://关闭
                finish();
                break;
            case R.id.btnFeedback: {//帮助/反馈

                //用户信息
                Member member = WemApplication.getInstance().getMember();

                //user自定义数据
                JSONObject json = new JSONObject();
                try {
                    // A JSON error is only logged. Feedback still opens with an empty extra-info
                    // object, as it does with no member loaded (which account deletion allows).
                    if (!ObjectUtils.isEmpty(member)) {
                        json.put("id", member.getID());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!ObjectUtils.isEmpty(member)) {
                    // The nickname is wrapped in brackets, so a nickname abc is sent as [abc].
                    FeedbackAPI.setUserNick("[" + member.getNickName() + "]");
                }
                FeedbackAPI.setAppExtInfo(json);
                FeedbackAPI.openFeedbackActivity();

            }
            break;
            case R.id.btnMarket://应用市场好评
            {
                // Each analytics event is tagged with the install channel string.
                MobclickAgent.onEvent(this, "event_market_star", ChannelUtils.getChannel(this));
                openMarketComment(this);
            }
            break;
            case R.id.btnShare: {//分享应用

                MobclickAgent.onEvent(this, "event_share", ChannelUtils.getChannel(this));

                handleShareAPP();
            }
            break;
            case R.id.btnAccountDelete: {//账号注销

                // One action button plus the cancel text; the listener acts only on position 0.
                String[] btns = {"注销"};
                MessageDialog.DialogStyle style = MessageDialog.DialogStyle.Alert;
                ItemClickListener listener = new ItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, final int position) {
                        if (position == 0) {
                            // deleteAccount runs on the main thread half a second after the
                            // choice, not inside the dialog callback.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    deleteAccount();
                                }
                            }, 500);
                        }
                    }
                };
                String message = "账号注销后将清除您的所有信息，确定注销账号吗？";
                MessageDialog alertView = new MessageDialog("提示", message, "取消", null, btns, this, style, listener);
                alertView.setCancelable(true);
                alertView.show();
            }
            break;
            case R.id.btnAgreement: {//隐私协议
                String channel = ChannelUtils.getChannel(this);
                // An exact, case-sensitive match picks the channel-specific privacy page; every
                // other channel gets the general one.
                if (channel.equals("HuaWei")) {
                    Intent intent = new Intent(this, WebViewActivity.class).putExtra("title", "隐私政策").putExtra("url", "http://www.site.example/rd/page/hwprivacy");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class).putExtra("title", "隐私政策").putExtra("url", "http://www.site.example/rd/page/privacy");
                    startActivity(intent);
                }

            }
            break;
            case R.id.btnProtocol: {//服务协议
                Intent intent = new Intent(this, WebViewActivity.class).putExtra("title", "服务协议").putExtra("url", "http://www.site.example/rd/page/agreement");
                startActivity(intent);
            }
            break;
            case R.id.btnExit: {//退出登录
                String[] btns = {"确定"};
                MessageDialog.DialogStyle style = MessageDialog.DialogStyle.Alert;
                ItemClickListener listener = new ItemClickListener() {
                    @Override
                    public void onItemClick(Object obj, int position) {
                        if (position == 0) {
                            // Only these five keys (login token, payment id, the two VIP values
                            // and cached member info) are removed; other stored preferences
                            // survive logout.
                            SpUtils.remove(UserSetActivity.this, "loginToken");
                            SpUtils.remove(UserSetActivity.this, "payID");
                            SpUtils.remove(UserSetActivity.this, "isForeverVIP");
                            SpUtils.remove(UserSetActivity.this, "vipValidDate");
                            SpUtils.remove(UserSetActivity.this, "memberInfo");

                            // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back
                            // from the login page cannot return to signed-in screens.
                            Intent intent = new Intent(UserSetActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                };
                String message = "确定退出登录吗？";
                MessageDialog alertView = new MessageDialog("提示", message, "取消", null, btns, this, style, listener);
                alertView.setCancelable(true);
                alertView.show();

            }
            break;
        }
    }

    //分享应用
    public void handleShareAPP() {
        // The shared image is decoded from a bundled QR-code resource each time.
        Bitmap qrcodeBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_qrcode);

        WxPayHelper wxPayHelper = new WxPayHelper(this);
        Map<String, Object> param = new HashMap<>();
        param.put("imageBitmap", qrcodeBitmap);
        param.put("type", "message");
        // Parameters travel as a loosely typed map and are sent to the chat-session scene.
        wxPayHelper.shareImage(param, SendMessageToWX.Req.WXSceneSession);
    }

    //市场好评
    private boolean openMarketComment(Context context) {
        // The rated flag is stored before the launch attempt, so it is set even when no store app
        // can open the link.
        SpUtils.put(this, "is_market_star", true);
        final String chPkgName = "com.allavia.wxkeyboad";
        final String chPkgStr = "market://details?id=" + chPkgName + "&th_name=" + "need_comment";
        Uri linkUri = Uri.parse(chPkgStr);
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, linkUri);
        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // startActivity throws when no app handles the market URI; that case is logged and
            // returns false, a result the click handler ignores.
            context.startActivity(linkIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //账号注销
    private void deleteAccount() {

        Member member = WemApplication.getInstance().getMember();

        // With no member loaded, the request is still sent with an empty me_id.
        String id = "";

        if (!ObjectUtils.isEmpty(member)) {
            id = member.getID();
        }

        progressHud.showWithStatus("正在提交...");

        Map<String, String> params = new HashMap<>();
        params.put("me_id", id);

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);

                // The HUD is dismissed in any case; an empty response map does nothing else.
                progressHud.dismiss();
                if (!ObjectUtils.isEmpty(map)) {
                    // Clears every stored preference, not just the five keys that logout removes.
                    SpUtils.clear(UserSetActivity.this);

                    //跳转到登录页面
                    Intent intent = new Intent(UserSetActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onFailure(String error) {
                progressHud.dismiss();
                // The error text from the callback is shown as-is in a long toast.
                ToastUtils.showLong(UserSetActivity.this, error);
            }

        };
        // Asynchronous: the HUD stays up and the screen stays open until one of the callbacks
        // above runs.
        apiClient.getData(callback, this, params, "rd/member/deleteByLogout");
    }
}
