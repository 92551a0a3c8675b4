/*
 * Home screen that shows the member's profile, VIP state, remaining free uses, invite figures and
 * notice, and opens the feature screens. onCreate sends users with no stored loginToken back to
 * LoginActivity. Otherwise it builds the plan dialog over configList, starts the plan load and
 * draws the cached member. onResume fetches member info and app parameters, and each success
 * redraws through showMember. Purchases go through prepay, which asks the server for a prepayId
 * and hands it to WxPayHelper. The WeChat Pay result returns as a WxPayEvent, and a success
 * reloads the member.
 */
package com.allavia.wxkeyboad.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.activity.invite.InviteDetailActivity;
import com.allavia.wxkeyboad.activity.invite.MyInviteActivity;
import com.allavia.wxkeyboad.activity.sign.AddSuffixActivity;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.base.WemApplication;
import com.allavia.wxkeyboad.bean.AppParam;
import com.allavia.wxkeyboad.bean.Member;
import com.allavia.wxkeyboad.custom.VipDialog;
import com.allavia.wxkeyboad.dialog.ItemClickListener;
import com.allavia.wxkeyboad.dialog.MessageDialog;
import com.allavia.wxkeyboad.event.InviteRewardEvent;
import com.allavia.wxkeyboad.event.WxPayEvent;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.ChannelUtils;
import com.allavia.wxkeyboad.utils.DateUtils;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;
import com.allavia.wxkeyboad.utils.WxPayHelper;
import com.umeng.analytics.MobclickAgent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import de.hdodenhof.circleimageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页：会员信息、功能入口、邀请、签名模式
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.ivVIPBg)
    ImageView ivVIPBg;
    @BindView(R.id.ivVIPTag)
    ImageView ivVIPTag;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvUseCount)
    TextView tvUseCount;
    @BindView(R.id.layoutReward)
    LinearLayout layoutReward;
    @BindView(R.id.tvVIPValidDate)
    TextView tvVIPValidDate;
    @BindView(R.id.layoutVIPValid)
    LinearLayout layoutVIPValid;
    @BindView(R.id.tvNotify)
    TextView tvNotify;
    @BindView(R.id.layoutNotify)
    LinearLayout layoutNotify;
    @BindView(R.id.btnHelp)
    LinearLayout btnHelp;
    @BindView(R.id.ivSignModel1)
    ImageView ivSignModel1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnSignModel1)
    LinearLayout btnSignModel1;
    @BindView(R.id.ivSignModel3)
    ImageView ivSignModel3;
    @BindView(R.id.btnSignSet)
    LinearLayout btnSignSet;
    @BindView(R.id.btnSignModel3)
    LinearLayout btnSignModel3;
    @BindView(R.id.layoutModel)
    LinearLayout layoutModel;
    @BindView(R.id.btnXCX)
    LinearLayout btnXCX;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.btnSpeed)
    LinearLayout btnSpeed;
    @BindView(R.id.btnReduce)
    LinearLayout btnReduce;
    @BindView(R.id.btnVIPUpdate)
    LinearLayout btnVIPUpdate;
    @BindView(R.id.tvADRemoveTag)
    TextView tvADRemoveTag;
    @BindView(R.id.btnADRemove)
    LinearLayout btnADRemove;
    @BindView(R.id.tvInviteCount)
    TextView tvInviteCount;
    @BindView(R.id.tvRewardDay)
    TextView tvRewardDay;
    @BindView(R.id.tvMyInviteCode)
    TextView tvMyInviteCode;
    @BindView(R.id.btnInvite)
    Button btnInvite;
    @BindView(R.id.btnInviteDetail)
    Button btnInviteDetail;
    @BindView(R.id.btnKefu)
    LinearLayout btnKefu;
    @BindView(R.id.btnSet)
    LinearLayout btnSet;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btnAddKeyboard)
    Button btnAddKeyboard;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * The same list object is handed to VipDialog, and loadPayConfig clears and refills it in
     * place rather than replacing it.
     */
    private List<JSONObject> configList = new ArrayList<>();
    /**
     * Null until payConfig/index succeeds; while it is null, the ad-removal button only retries
     * that load.
     */
    private JSONObject payAdConfig;
    private VipDialog vipDialog;
    /**
     * Caps the plans shown at three; configList entry i is given vipIcons[i] as its "img".
     */
    private int[] vipIcons = new int[]{R.mipmap.ic_cztz_tag, R.mipmap.ic_nk5z, R.mipmap.ic_hshy_tag};
    private SVProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未登录先去登录
        if (ObjectUtils.isEmpty(SpUtils.get(this, "loginToken", ""))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        progressHud = new SVProgressHUD(this);
        try {
            // The version label is best effort; a lookup failure is only logged and leaves the
            // text as laid out.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        vipDialog = new VipDialog(getContext(), configList, new VipDialog.OnItemListener() {
            @Override
            public void onItem(int position) {
                // An analytics event tagged with the channel is recorded before the purchase
                // request.
                MobclickAgent.onEvent(getContext(), "vip_main", ChannelUtils.getChannel(getContext()));
                // The dialog's position indexes configList directly, so it must match the list
                // that loadPayConfig filled.
                prepay(configList.get(position).getString("id"));
            }
        });
        // The plan load is asynchronous, while showMember draws whatever member is already cached;
        // later network results redraw it.
        loadPayConfig();
        showMember();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the login-redirect case, in which the views were never bound, so no refresh
        // touches them.
        if (isFinishing()) {
            return;
        }
        // Three refreshes: the sign mode is read locally, while the member and app-parameter
        // requests may finish in any order, each ending in showMember.
        showSignModel();
        loadMember();
        loadAppParam();
    }

    /**
     * 刷新会员信息
     */
    private void loadMember() {
        apiClient.getData(new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                // The member is cached in the application object, the same store LoginActivity
                // fills and showMember reads.
                WemApplication.getInstance().saveMember((JSONObject) data.get("member"));
                showMember();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }
        }, getContext(), new HashMap<String, String>(), "member/info");
    }

    /**
     * 应用参数：免费次数、公告、渠道审核
     */
    private void loadAppParam() {
        Map<String, String> params = new HashMap<>();
        params.put("channel", ChannelUtils.getChannel(getContext()));
        apiClient.getData(new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                // The whole response body is the parameter object, unlike the other calls, which
                // read named keys from it.
                AppParam appParam = ((JSONObject) data).toJavaObject(AppParam.class);
                WemApplication.getInstance().setAppParam(appParam);
                // Persists the server's free-use limit; showMember falls back to 10 until this has
                // been stored.
                SpUtils.put(getContext(), "maxFreeTimes", appParam.getMaxFreeTimes());
                showMember();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(getContext(), msg);
            }
        }, getContext(), params, "appParam/index");
    }

    /**
     * 会员套餐（第一条不展示，与加速页一致）
     */
    private void loadPayConfig() {
        apiClient.getData(new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                // Clearing first keeps repeated loads, such as the retry from the ad-removal
                // button, from adding duplicate plans.
                configList.clear();
                payAdConfig = (JSONObject) data.get("payAdConfig");
                JSONArray list = (JSONArray) data.get("configList");
                // Starts at index 1, so the first plan is skipped, and stops at the end of the
                // list or after three plans. With five entries, entries 1 to 3 are kept with icons
                // 0 to 2, and entries 0 and 4 are dropped. A null list adds nothing.
                for (int i = 1; list != null && i < list.size() && configList.size() < vipIcons.length; i++) {
                    JSONObject item = list.getJSONObject(i);
                    item.put("img", vipIcons[configList.size()]);
                    // Only the first kept plan starts selected; the others get false.
                    item.put("isSelected", configList.size() == 0);
                    configList.add(item);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showLong(getContext(), msg);
            }
        }, getContext(), new HashMap<String, String>(), "payConfig/index");
    }

    private void showMember() {
        Member member = WemApplication.getInstance().getMember();
        // Nothing is cached before the first member load, so the screen keeps its layout values
        // until a network success calls this again.
        if (member == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(member.getAvatar(), ivAvatar);
        tvNickname.setText(member.getNickName());
        tvID.setText("ID：" + member.getID());
        String validDate = member.getVipValidDate();
        // The date-only value is extended to 23:59:59, so membership lasts through its whole final
        // day. An unparseable date gives null, which counts as not VIP unless the member is a
        // forever VIP.
        Date expireDate = DateUtils.getDateFromString(validDate + " 23:59:59", DateUtils.FORMAT_DATE_TIME);
        boolean isVip = member.isForeverVIP() || (expireDate != null && expireDate.after(new Date()));
        if (member.isForeverVIP()) {
            tvVIPValidDate.setText("永久会员");
        } else if (isVip) {
            tvVIPValidDate.setText("会员有效期至 " + validDate);
        } else {
            tvVIPValidDate.setText("未开通会员");
        }
        ivVIPTag.setVisibility(isVip ? View.VISIBLE : View.GONE);
        // Each value is turned into text and parsed, which accepts stored ints or strings.
        // Remaining uses are max(0, max + reward − used); for example 10 + 2 − 15 = −3 shows 0.
        int maxFreeTimes = Integer.parseInt("" + SpUtils.get(getContext(), "maxFreeTimes", 10));
        int rewardTimes = Integer.parseInt("" + SpUtils.get(getContext(), "rewardTimes", 0));
        int useTimes = Integer.parseInt("" + SpUtils.get(getContext(), "useTimes", 0));
        tvUseCount.setText("剩余免费次数：" + Math.max(0, maxFreeTimes + rewardTimes - useTimes));
        tvADRemoveTag.setText(member.isBuyRemoveAD() ? "已开通" : "未开通");
        tvMyInviteCode.setText(member.getInviteCode());
        tvInviteCount.setText("已邀请 " + member.getInviteCount() + " 人");
        tvRewardDay.setText("奖励 " + member.getRewardDay() + " 天");
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // The notice text is set only after app parameters have loaded at least once.
        if (appParam != null) {
            tvNotify.setText(appParam.getNotice());
        }
    }

    /**
     * 当前签名模式打勾
     */
    private void showSignModel() {
        // Mode 1 is the default; only modes 1 and 3 have a check mark, and any other stored value
        // hides both.
        int model = Integer.parseInt("" + SpUtils.get(getContext(), "user_model", 1));
        ivSignModel1.setVisibility(model == 1 ? View.VISIBLE : View.INVISIBLE);
        ivSignModel3.setVisibility(model == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.layoutReward, R.id.layoutVIPValid, R.id.layoutNotify, R.id.btnHelp, R.id.btnSignModel1, R.id.btnSignSet,
            R.id.btnSignModel3, R.id.btnXCX, R.id.btnSpeed, R.id.btnReduce, R.id.btnVIPUpdate, R.id.btnADRemove,
            R.id.tvInviteCount, R.id.btnInvite, R.id.btnInviteDetail, R.id.btnKefu, R.id.btnSet, R.id.btnAddKeyboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSpeed:
                startActivity(new Intent(getContext(), SpeedActivity.class));
                break;
            case R.id.btnReduce:
                startActivity(new Intent(getContext(), ReduceActivity.class));
                break;
            case R.id.btnSet:
                startActivity(new Intent(getContext(), UserSetActivity.class));
                break;
            case R.id.btnSignSet:
                startActivity(new Intent(getContext(), AddSuffixActivity.class).putExtra("isSet", true));
                break;
            case R.id.btnSignModel1:
                // Storing the mode then redrawing moves the check mark at once, with no network
                // call.
                SpUtils.put(getContext(), "user_model", 1);
                showSignModel();
                break;
            case R.id.btnSignModel3:
                SpUtils.put(getContext(), "user_model", 3);
                showSignModel();
                break;
            case R.id.btnXCX:
                startActivity(new Intent(getContext(), AppletVIPActivity.class));
                break;
            case R.id.btnHelp:
                startActivity(new Intent(getContext(), VideoHelpActivity.class)
                        .putExtra("url", "https://media.example/video/video_help.mp4")
                        .putExtra("title", "视频教程"));
                break;
            case R.id.btnInvite:
            case R.id.btnInviteDetail:
            // All three entries open invite details with the cached member's invite code.
            case R.id.layoutReward: {
                Member member = WemApplication.getInstance().getMember();
                startActivity(new Intent(getContext(), InviteDetailActivity.class).putExtra("inviteCode", member.getInviteCode()));
            }
            break;
            case R.id.tvInviteCount:
                startActivity(new Intent(getContext(), MyInviteActivity.class));
                break;
            case R.id.btnVIPUpdate:
            case R.id.layoutVIPValid:
                // The dialog lists whatever configList holds at that moment, which is empty if the
                // plan load has not succeeded yet.
                vipDialog.show();
                break;
            case R.id.btnADRemove:
                if (payAdConfig == null) {
                    // A first tap while the config is missing only restarts the load; the user
                    // must tap again to buy.
                    loadPayConfig();
                    return;
                }
                MobclickAgent.onEvent(getContext(), "removead_main", ChannelUtils.getChannel(getContext()));
                prepay(payAdConfig.getString("id"));
                break;
            case R.id.layoutNotify:
                new MessageDialog("公告", tvNotify.getText().toString(), null, null, new String[]{"知道了"},
                        getContext(), MessageDialog.DialogStyle.Alert, null).setCancelable(true).show();
                break;
            case R.id.btnKefu:
                copyKefu();
                break;
            case R.id.btnAddKeyboard:
                // Opens the system input-method settings so the user can enable this keyboard.
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                break;
        }
    }

    /**
     * 购买会员或去广告
     */
    private void prepay(String payId) {
        // A new helper is made per purchase and is captured by the callback, which uses it once
        // the prepayId arrives.
        final WxPayHelper wxPayHelper = new WxPayHelper(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("payId", payId);
        params.put("channel", ChannelUtils.getChannel(getContext()));
        progressHud.showWithStatus("正在提交");
        apiClient.postJAVAJsonData(new ApiCallback() {
            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                progressHud.dismiss();
                // The prepayId is read as text; a non-empty value goes to WeChat Pay, otherwise a
                // dialog offers to copy the service account ID.
                String prepayId = "" + data.get("prepayId");
                if (!ObjectUtils.isEmpty(prepayId)) {
                    wxPayHelper.sendReq(prepayId);
                } else {
                    new MessageDialog("提示", "系统维护暂时无法直接购买，请微信联系客服购买VIP\nservice_wechat01", null, null,
                            new String[]{"复制微信号"}, getContext(), MessageDialog.DialogStyle.Alert, new ItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            copyKefu();
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                progressHud.dismiss();
                ToastUtils.showLong(getContext(), msg);
            }
        }, getContext(), params, "pay/prepay");
    }

    /**
     * 复制客服微信号并打开微信
     */
    private void copyKefu() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the fixed customer-service account ID to the clipboard before trying to open
        // WeChat.
        cm.setPrimaryClip(ClipData.newPlainText("text", "service_wechat01"));
        ToastUtils.showShort(getContext(), "复制成功");
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // 未安装微信时不跳转
        if (intent != null) {
            // Builds a fresh MAIN/LAUNCHER intent for WeChat's launch component, flagged as a new
            // task, instead of reusing the package manager's intent.
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(intent.getComponent());
            startActivity(launchIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteReward(InviteRewardEvent event) {
        // An invite reward changes the server-side member data, so the member is reloaded to
        // refresh the counts and reward days.
        loadMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WxPayEvent event) {
        // Only a successful payment reloads the member to show the new VIP or ad state; failed or
        // cancelled payments change nothing.
        if (event.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            loadMember();
        }
    }
}
