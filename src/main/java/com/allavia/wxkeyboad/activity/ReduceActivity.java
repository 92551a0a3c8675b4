/*
 * Lets the user paste text in which runs wrapped in Unicode right-to-left override marks display
 * reversed, and restores their normal order so the result can be copied to the clipboard. Each
 * save passes a usage gate kept in shared preferences: VIP status, a free-use count and
 * reward-earned uses decide whether the user may continue, watch a reward video, or buy VIP. When
 * ad removal has not been bought, an ad may play before the result. The close callbacks of the
 * full-screen video ad and the interstitial call showCopyDialog, so the converted text only
 * appears after the ad ends. Purchases first request a prepay id from the server and hand it to
 * the WeChat pay helper; the payment result comes back as an EventBus event to wxPayCallback.
 */
package com.allavia.wxkeyboad.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.dialog.ItemClickListener;
import com.allavia.wxkeyboad.dialog.MessageDialog;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.event.WxPayEvent;
import com.allavia.wxkeyboad.custom.VipDialog;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.AdManager;
import com.allavia.wxkeyboad.utils.ChannelUtils;
import com.allavia.wxkeyboad.utils.DateUtils;
import com.allavia.wxkeyboad.utils.KeyboardUtils;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;
import com.allavia.wxkeyboad.utils.WxPayHelper;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.debug.log.DebugLog;

/**
 * Ad objects are preloaded in onCreate, reloaded from their own close or error callbacks, and read
 * by the show methods, so these fields are shared between the save flow and the SDK callbacks.
 */
public class ReduceActivity extends BaseActivity {

    private static final String TAG = SpeedActivity.class.getSimpleName();
    /**
     * Null until the first full-screen video load succeeds or when ad removal was bought; it is
     * replaced by the reload that starts when the ad closes.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTAdNative ttAdNative;
    /**
     * Set by each successful reward video load and set back to null by handleTTVideoReward as soon
     * as it is shown, so one loaded ad object is shown at most once.
     */
    private TTRewardVideoAd rewardVideoAd;
    private UnifiedInterstitialAD interstitialAd;
    @BindView(R.id.etDivide)
    EditText etDivide;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.bannerView) FrameLayout bannerView;
    @BindView(R.id.tvSignCount)
    TextView tvSignCount;
    /**
     * Read once in onCreate; when true, no ad object is created and the save flow goes straight to
     * the copy dialog.
     */
    private boolean isBuyRemoveAd;
    /**
     * Filled from the payConfig/index response; wxPayADRemove reads its "id" as the product to pay
     * for.
     */
    private  JSONObject payAdConfig;
    private SVProgressHUD progressDialog;
    private RewardVideoAD gdtRewardVideoAd;
    /**
     * Set to true only in onADLoad and never cleared in this class; handleGDTVideoReward uses it
     * to tell a first load apart from a spent or expired ad.
     */
    private boolean gdtRewardLoaded;
    /**
     * Shared by both reward providers. It is reset to 0 when a GDT reward ad loads, set to 3 by
     * the GDT reward, or set to the verified amount by the TT reward. The close handlers only show
     * the result when it is above 0.
     */
    private int rewardAmount;
    /**
     * Null until loadVipConfig succeeds; it is rebuilt on each successful load.
     */
    private VipDialog vipDialog;
    /**
     * VIP price options from the server. startPay takes its position argument as an index into
     * this list.
     */
    private List<JSONObject> configList = new ArrayList<>();
    /**
     * Badge for each kept config entry, chosen by the entry's position in configList.
     */
    private int[] vipIcons = new int[]{R.mipmap.ic_cztz_tag, R.mipmap.ic_nk5z, R.mipmap.ic_hshy_tag};
    /**
     * Stops the "downloading" log from repeating for every progress tick; it is cleared again when
     * the download goes idle.
     */
    private boolean isDownloading = false;
    /**
     * 正则
     */
    private static ArrayList<String> findMatches(String text, String regexp) {
        // Returns null for null or empty text. With no pattern, the whole text is the single
        // match. Otherwise every non-overlapping match is returned, in order of position.
        if(text == null || text.isEmpty()){
            return null;
        }
        ArrayList<String> allmatches = new ArrayList<>();
        if(regexp == null || regexp.isEmpty()){
            allmatches.add(text);
            return allmatches;
        }
        Matcher m = Pattern.compile(regexp).matcher(text);
        while (m.find()) {
            allmatches.add(m.group());
        }
        return allmatches;
    }

    /**
     * 逆向字符串
     */
    private String reverseRtlText(String text) {
        ArrayList<String> allmatches = findMatches(text, "\u202e[^\u202c]*\u202c");
        if(allmatches.size()>0){
            for(int i = 0; i < allmatches.size(); i++){
                // Strips both control marks so only the visible characters are reversed.
                String item = allmatches.get(i).replaceAll("\u202e","").replaceAll("\u202c","");
                StringBuilder fixedWord = new StringBuilder();
                // Reverses one UTF-16 char at a time. For example, the run U+202E "cba" U+202C
                // becomes "abc", which is the order the reader saw on screen.
                for(int j = item.length() - 1; j >= 0; j--){
                    fixedWord.append(item.substring(j, j + 1));
                }
                // String.replace swaps every identical copy of the run at once, so a repeated run
                // that appears again later in the list finds nothing left to replace.
                text = text.replace(allmatches.get(i), fixedWord.toString());
                System.out.println(fixedWord.toString());
            }
        }
        // Removes stray pop marks and left-to-right overrides (U+202D) left outside matched runs,
        // so the copied text carries none of these controls.
        return text.replaceAll("\u202c", "").replaceAll("\u202d","");
    }

    /**
     * Close simply finishes the screen. Save runs, in order, the input check, the usage gate, the
     * ad-frequency step, and finally either an ad or the copy dialog.
     */
    @OnClick({R.id.btnSave, R.id.btnClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnSave:
                // Empty input stops the flow before any counter is read or changed.
                if (ObjectUtils.isEmpty(etDivide.getText().toString())) {
                    ToastUtils.showShort(this, "请输入发朋友圈的内容");
                    return;
                }
                // Every stored value is read through string concatenation and parseInt, so each
                // counter is parsed from its text form. The fallback here is 0, or 10 for
                // maxFreeTimes.
                int increaseTimes = Integer.parseInt("" + SpUtils.get(getApplicationContext(), "useIncreaseTimes", 0));
                KeyboardUtils.closeKeybord(etDivide, this);
                boolean isForeverVIP = (boolean) SpUtils.get(getApplicationContext(), "isForeverVIP", false);
                String endTime = "" + SpUtils.get(getApplicationContext(), "vipValidDate", "");
                int maxFreeTimes = Integer.parseInt("" + SpUtils.get(getApplicationContext(), "maxFreeTimes", 10));
                int rewardCount = Integer.parseInt("" + SpUtils.get(getApplicationContext(), "rewardTimes", 0));
                int useTimes = Integer.parseInt("" + SpUtils.get(getApplicationContext(), "useTimes", 0));
                DebugLog.d("payID:" + isForeverVIP + "maxFreeTimes:" + maxFreeTimes + "rewardTimes:" + rewardCount + "inputTimes:" + useTimes);
                Date date = new Date();
                // The stored VIP end date is extended to 23:59:59, so VIP covers the whole last
                // day. When endTime is empty, the isEmpty check in the next condition
                // short-circuits and the parsed date is never compared.
                Date expireDate = DateUtils.getDateFromString(endTime + " 23:59:59", DateUtils.FORMAT_DATE_TIME);
                // 非VIP用户需要消耗免费次数
                if (isForeverVIP || (!ObjectUtils.isEmpty(endTime) && !date.after(expireDate))) {
                } else {
                    // The allowance is maxFreeTimes plus reward-earned uses, and useTimes is
                    // compared before it is incremented. With 10 free and 3 rewarded, uses at
                    // useTimes 0 to 12 pass and the 14th attempt is blocked.
                    if (useTimes >= (maxFreeTimes + rewardCount)) {
                        String[] otherButtonTitles = new String[]{"观看视频使用", "升级会员使用"};
                        // Position 0 plays a reward video, which adds to rewardTimes. Position 1
                        // opens the VIP price options.
                        new MessageDialog("您的免费次数已用完", null, "取消", null, otherButtonTitles, ReduceActivity.this, MessageDialog.DialogStyle.ActionSheet, new ItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    showRewardAd();
                                } else if (position == 1) {
                                    vipDialog.show();
                                }
                            }
                        }).setCancelable(true).show();
                        // Returning here leaves both counters unchanged, so a blocked attempt
                        // costs nothing.
                        return;
                    }
                    // Only non-VIP users consume free uses; VIP users skip this counter entirely.
                    SpUtils.put(getApplicationContext(), "useTimes", useTimes + 1);
                }
                // Counts every successful save, VIP or not. Only this counter decides how often
                // ads appear.
                SpUtils.put(getApplicationContext(), "useIncreaseTimes", increaseTimes + 1);
                // With the counter after increment: saves 1 to 10 go straight to the copy dialog
                // and later saves show an ad. From save 21 onward, the ad-removal offer comes
                // first until the user dismisses it for good.
                if (!isBuyRemoveAd && increaseTimes + 1 > 10) {
                    boolean isKnowRemoveADTips = (boolean) SpUtils.get(getApplicationContext(), "isKnowRemoveADTips", false);
                    if (!isKnowRemoveADTips && increaseTimes + 1 > 20) {
                        String[] otherButtonTitles = new String[]{"开通"};
                        new MessageDialog("提示", "本功能植入部分广告，如果你不想广告影响可以开通无广告，终身畅享无广告服务", "不再提醒", null, otherButtonTitles, this, MessageDialog.DialogStyle.Alert, new ItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    // The purchase starts 500 ms after the choice, not within the
                                    // dialog callback itself.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            MobclickAgent.onEvent(ReduceActivity.this, "removead_speed", ChannelUtils.getChannel(ReduceActivity.this));
                                            wxPayADRemove();
                                        }
                                    }, 500);
                                } else {
                                    // Any other position stores the flag that suppresses this
                                    // offer permanently, then plays the ad as usual.
                                    SpUtils.put(ReduceActivity.this, "isKnowRemoveADTips", true);
                                    showFullScreenAd();
                                }

                            }
                        }).setCancelable(true).show();
                    } else {
                        showFullScreenAd();
                    }
                } else {
                    // Users who bought ad removal, and the first ten saves, get the result without
                    // an ad.
                    showCopyDialog();
                }
                break;
        }
    }

    /** 显示
     * 复制弹窗
     */
    private void showCopyDialog() {
        // Logs an analytics event, converts the field's text, and writes it back, which also
        // updates the length counter through the TextWatcher. The clipboard receives the converted
        // string captured here, and only when the confirm button is pressed. The ad close
        // callbacks call this method to deliver the result after an ad.
        MobclickAgent.onEvent(this, "event_reduce", ChannelUtils.getChannel(this));
        String text = reverseRtlText(etDivide.getText().toString());
        etDivide.setText(text);
        String[] otherButtonTitles = new String[]{"确定"};

        new MessageDialog("提示", "文案已转换为正常顺序，\n点击确定后可粘贴发送给好友", null, null, otherButtonTitles, ReduceActivity.this, MessageDialog.DialogStyle.Alert, new ItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", text));
                    ToastUtils.showShort(ReduceActivity .this,"复制成功");
                }
            }
        }).setCancelable(true).show();
    }

    /**
     * 创建插屏广告
     * @return  UnifiedInterstitialAD
     */
    private UnifiedInterstitialAD createInterstitialAd() {
        // Closes and destroys any earlier instance first, so at most one interstitial is held by
        // interstitialAd.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new UnifiedInterstitialAD(this, "YOUR_GDT_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
                // Preloads the next interstitial before showing the result, so a later save can
                // use it. This callback is what delivers the result after showFullScreenAd shows
                // an interstitial.
                interstitialAd.loadFullScreenAD();
                showCopyDialog();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });
        return interstitialAd;
    }

    /**
     * 显示全屏广告
     */
    private void showFullScreenAd() {
        // The stored flag picks which provider is tried first. Flipping it on every call makes the
        // two providers alternate: with false, the TT video goes first and true is stored, so the
        // next call tries the interstitial first.
        boolean isGDTFullScreenAd = (boolean) SpUtils.get(ReduceActivity.this, "IS_LOAD_TT_FULL_SCREEN_AD", false);
        if (isGDTFullScreenAd) {
            // Each branch falls back to the other provider, and then to showing the result
            // directly, so the user still gets the text when no ad is ready.
            if (interstitialAd != null && interstitialAd.isValid()) interstitialAd.showFullScreenAD(this);
            else if (fullScreenVideoAd != null)
                fullScreenVideoAd.showFullScreenVideoAd(this);
            else  showCopyDialog();
        } else {
            if (fullScreenVideoAd != null) fullScreenVideoAd.showFullScreenVideoAd(this);
            else if (interstitialAd != null && interstitialAd.isValid()) interstitialAd.showFullScreenAD(this);
             else showCopyDialog();
        }

        // The flag is flipped even when the fallback path was taken.
        SpUtils.put(ReduceActivity.this, "IS_LOAD_TT_FULL_SCREEN_AD", !isGDTFullScreenAd);
    }

    /**
     * 加载vip额度数据
     */
    private void loadVipConfig() {
        Map<String, String> map = new HashMap<>();
        // The request sends an empty parameter map to payConfig/index. Failure only shows the
        // error, leaving vipDialog as it was, possibly null.
        apiClient.getData(new ApiCallback() {
            @Override
            public void onFailure(String err) {
                ToastUtils.showLong(ReduceActivity.this,err);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                // An empty response returns before the list is cleared, so the previous options
                // stay.
                if (ObjectUtils.isEmpty(map)) return;
                // Clearing first keeps a repeated load from appending duplicates.
                configList.clear();
                payAdConfig = (JSONObject) map.get("payAdConfig");
                JSONArray configArr = (JSONArray) map.get("configList");
                if (!ObjectUtils.isEmpty(configArr)) {
                    // Starts at index 1, so the first server entry is never offered. With four
                    // entries, entries 1, 2 and 3 get icons 0, 1 and 2, and only entry 1 gets
                    // isSelected true.
                    for (int i = 1; i < configArr.size(); i++) {
                        JSONObject json = configArr.getJSONObject(i);
                        json.put("img", vipIcons[configList.size()]);
                        json.put("isSelected", configList.size() == 0);
                        configList.add(json);
                    }
                }
                // The dialog passes the tapped position back. startPay uses it as an index into
                // configList, so the dialog's order must match the list's order.
                vipDialog = new VipDialog(ReduceActivity.this, configList, new VipDialog.OnItemListener() {
                    @Override
                    public void onItem(int position) {
                        MobclickAgent.onEvent(ReduceActivity.this, "vip_speed", ChannelUtils.getChannel(ReduceActivity.this));
                        startPay(position);
                    }
                });
            }
        }, this, map, "payConfig/index");
    }

    /**
     * 加载插全屏视频频广告
     */
    private void loadFullScreenVideo() {
        // Requests a vertical full-screen video ad. ttAdNative must already be created, which
        // onCreate does before calling this.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_FULLSCREEN_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load starts a new request right away.
                loadFullScreenVideo();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is kept for showFullScreenAd and is not cleared after it is shown; the
                // reload started when it closes replaces it.
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        DebugLog.d("FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugLog.d("FullVideoAd bar click");
                    }

                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onAdClose() {
                        DebugLog.d("FullVideoAd close");
                        // Starts loading the next ad first, then shows the converted text that the
                        // ad delayed.
                        loadFullScreenVideo();
                        showCopyDialog();
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugLog.d("FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugLog.d("FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                DebugLog.d("FullVideoAd video cached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * 加载广点通激励视频广告
     */
    private void loadGdtRewardVideo() {
        final String REWARD_POS_ID = "YOUR_GDT_REWARD_POS_ID";
        // Registers the listener and starts the first load at the end of this method. Later loads
        // start from onADClose or from the failure paths in handleGDTVideoReward.
        gdtRewardVideoAd = new RewardVideoAD(this, REWARD_POS_ID, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                gdtRewardLoaded = true;
                // Resetting here keeps a reward from an earlier view from counting for the next
                // one.
                rewardAmount = 0;
                Log.d(TAG, "eCPMLevel = " + gdtRewardVideoAd.getECPMLevel());
            }

            @Override
            public void onADShow() {
                MobclickAgent.onEvent(ReduceActivity.this, "event_reward_show", ChannelUtils.getChannel(ReduceActivity.this));
            }

            @Override
            public void onADExpose() {


            }

            @Override
            public void onReward(Map<String, Object> map) {
                Log.i(TAG, "onReward");
                DebugLog.d(map);
                // A completed GDT reward always adds 3 uses to the stored rewardTimes; for
                // example, 3 becomes 6, which raises the allowance checked in onViewClicked.
                rewardAmount = 3;
                int rewardCount = Integer.parseInt("" + SpUtils.get(getApplicationContext(), "rewardTimes", 0)) + 3;
                SpUtils.put(getApplicationContext(), "rewardTimes", rewardCount);
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // Reloads so the next request has an ad. The result is shown 500 ms later only if
                // onReward ran; otherwise the HUD says the video must be watched to the end.
                gdtRewardVideoAd.loadAD();
                if (rewardAmount > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showCopyDialog();
                        }
                    }, 500);
                } else {
                    progressDialog.showInfoWithStatus("完整看完广告才有奖励");
                }
            }

            @Override
            public void onError(AdError adError) {

            }

            @Override
            public void onVideoCached() {
                //视频素材加载完成，可以调用show展示
            }
        }, true);
        gdtRewardVideoAd.loadAD();
    }

    /**
     * 显示激励视频广告
     */
    private void showRewardAd() {
        // Alternates between the two reward providers with its own preference key, the same way
        // showFullScreenAd does.
        boolean isGDTRewardAd = (boolean) SpUtils.get(ReduceActivity.this, "IS_LOAD_TT_REWARD_AD", false);
        // The GDT path may itself fall back to the TT reward ad when nothing has loaded yet.
        if (isGDTRewardAd) handleGDTVideoReward();
        else handleTTVideoReward();
        SpUtils.put(ReduceActivity.this, "IS_LOAD_TT_REWARD_AD", !isGDTRewardAd);
    }

    /**
     * 激励视频
     */
    private void loadTtRewardVideo() {
        // Requests a vertical reward video. Like the full-screen video, it depends on ttAdNative
        // set in onCreate.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_REWARD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugLog.d("=====rewardVideoAd " + code + message);
                // A failed load starts a new request right away.
                loadTtRewardVideo();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                DebugLog.d("rewardVideoAd loaded");
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        DebugLog.d("rewardVideoAd show");
                        MobclickAgent.onEvent(ReduceActivity.this, "event_reward_show", ChannelUtils.getChannel(ReduceActivity.this));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugLog.d("rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        DebugLog.d("rewardVideoAd close");
                        // Reloads on close because handleTTVideoReward has already set
                        // rewardVideoAd to null. The result then follows the same reward check as
                        // the GDT close handler.
                        loadTtRewardVideo();
                        if (rewardAmount > 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showCopyDialog();
                                }
                            }, 500);
                        } else {
                            progressDialog.showInfoWithStatus("完整看完广告才有奖励");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugLog.d("rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        DebugLog.d("rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        DebugLog.d("verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // The field is qualified because the parameter of the same name hides it.
                        // The verified amount both gates the close handler and is added to the
                        // stored rewardTimes.
                        ReduceActivity.this.rewardAmount = rewardAmount;
                        int rewardCount = Integer.parseInt("" + SpUtils.get(getApplicationContext(), "rewardTimes", 0)) + rewardAmount;
                        SpUtils.put(getApplicationContext(), "rewardTimes", rewardCount);
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugLog.d("rewardVideoAd has onSkippedVideo");
                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }
                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Going idle clears the flag, so the next download logs its start once
                        // more.
                        isDownloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!isDownloading) {
                            isDownloading = true;
                            DebugLog.d("下载中，点击下载区域暂停", 1);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugLog.d("下载暂停，点击下载区域继续", 1);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugLog.d("下载失败，点击下载区域重新下载", 1);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        DebugLog.d("下载完成，点击下载区域重新下载", 1);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        DebugLog.d("安装完成，点击下载区域打开", 1);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                DebugLog.d("rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    /**
     * 购买会员
     */
    private void startPay(int position) {
        // position indexes configList as built by loadVipConfig. The request posts the chosen
        // payId and the channel to pay/prepay. A non-empty prepayId is handed to the WeChat pay
        // helper, and the outcome arrives later in wxPayCallback.
        WxPayHelper wxPayHelper = new WxPayHelper(this);
        Map<String, String> map = new HashMap<>();
        map.put("payId", configList.get(position).getString("id"));
        map.put("channel", ChannelUtils.getChannel(this));
        progressDialog.showWithStatus("正在提交");
        apiClient.postJAVAJsonData(new ApiCallback() {
            @Override
            public void onFailure(String err) {
                DebugLog.d("onFailure" + err);
                // The HUD shown before the request is dismissed on both outcomes.
                progressDialog.dismiss();
                ToastUtils.showLong(ReduceActivity.this,err);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                progressDialog.dismiss();
                String prepayId = "" + map.get("prepayId");
                if (!ObjectUtils.isEmpty(prepayId)) {
                    wxPayHelper.sendReq(prepayId);
                } else {
                    // Without a prepay id, the dialog offers to copy the support WeChat ID
                    // instead.
                    String[] otherButtonTitles = new String[]{"复制微信号"};
                    new MessageDialog("提示", "系统维护暂时无法直接购买，请微信联系客服购买VIP\nsupport_demo01", null, null, otherButtonTitles, ReduceActivity.this, MessageDialog.DialogStyle.Alert, new ItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("text", "support_demo01"));
                                ToastUtils.showShort(ReduceActivity.this, "复制成功");
                                PackageManager packageManager = getPackageManager();
                                // getLaunchIntentForPackage returns null when WeChat is not
                                // installed; then only the ID is copied.
                                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                if (intent != null) {
                                    // A fresh launcher intent with NEW_TASK opens WeChat's main
                                    // screen, reusing only the component taken from the lookup.
                                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    launchIntent.setComponent(intent.getComponent());
                                    startActivity(launchIntent);
                                }
                            }
                        }
                    }).show();
                }
            }
        }, this, map, "pay/prepay");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the TextWatcher is attached, and the HUD must exist before
        // any ad or payment callback uses it.
        setContentView(R.layout.activity_reduce);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        progressDialog = new SVProgressHUD(this);
        etDivide.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length in UTF-16 chars after each edit.
                tvSignCount.setText(etDivide.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        isBuyRemoveAd = (boolean) SpUtils.get(this, "isBuyRemoveAD", false);
        // Ads are only created and preloaded when ad removal was not bought. ttAdNative is set
        // first because both TT loaders use it.
        if (!isBuyRemoveAd) {
            ttAdNative = AdManager.get().createAdNative(getApplicationContext());
            interstitialAd = createInterstitialAd();
            interstitialAd.loadFullScreenAD();
            loadFullScreenVideo();
            loadGdtRewardVideo();
            loadTtRewardVideo();
        }
        // Price options are loaded even for ad-free users, since the free-use gate can still offer
        // VIP.
        loadVipConfig();
    }

    @Override
    protected void onDestroy() {
        // The interstitial is released with the screen, so it keeps no reference to it.
        if (interstitialAd != null) {
            // Destroys the interstitial held by interstitialAd.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * 广点通激励视频处理
     */
    public void handleGDTVideoReward() {
        // Three outcomes follow. An ad already shown is reloaded and the user told to try again. A
        // valid unshown ad plays. An expired ad is reloaded. Each failure logs the same analytics
        // event.
        if (gdtRewardLoaded) {
            if (gdtRewardVideoAd.hasShown()) {
                MobclickAgent.onEvent(this, "gdt_reward_failture", ChannelUtils.getChannel(this));
                gdtRewardVideoAd.loadAD();
                Toast.makeText(this, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            } else {
                if (gdtRewardVideoAd.isValid()) {
                    gdtRewardVideoAd.showAD();
                } else {
                    MobclickAgent.onEvent(this, "gdt_reward_failture", ChannelUtils.getChannel(this));
                    gdtRewardVideoAd.loadAD();
                    Toast.makeText(this, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            MobclickAgent.onEvent(this, "gdt_reward_failture", ChannelUtils.getChannel(this));
            // Before the first load completes, the request goes to the TT reward ad and a GDT load
            // is started for later.
            gdtRewardVideoAd.loadAD();
            handleTTVideoReward();
        }
    }

    public void handleTTVideoReward() {
        if (rewardVideoAd != null) {
            // Shows the ad, then drops the reference so the same ad object is not shown twice; the
            // next one comes from the reload in onAdClose.
            rewardVideoAd.showRewardVideoAd(ReduceActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardVideoAd = null;
        } else {
            // With nothing loaded, the user is asked to wait while loads continue in the
            // background.
            ToastUtils.showShort(this, "正在获取广告，请稍后");
        }
    }


    /**
     * 微信支付取消广告
     */
    public void wxPayADRemove() {
        // Same prepay flow as startPay, but the product id comes from payAdConfig, so it depends
        // on loadVipConfig having succeeded.
        WxPayHelper wxPayHelper = new WxPayHelper(this);
        Map<String, String> map = new HashMap<>();
        map.put("payId", payAdConfig.getString("id"));
        map.put("channel", ChannelUtils.getChannel(this));
        progressDialog.showWithStatus("正在提交");
        apiClient.postJAVAJsonData(new ApiCallback() {
            @Override
            public void onFailure(String err) {
                progressDialog.dismiss();
                ToastUtils.showLong(ReduceActivity.this,err);
            }

            @Override
            public void onSuccess(Map<?, ?> map) {
                super.onSuccess(map);
                progressDialog.dismiss();
                String prepayId = "" + map.get("prepayId");
                if (!ObjectUtils.isEmpty(prepayId)) {
                    wxPayHelper.sendReq(prepayId);
                } else {
                    String[] otherButtonTitles = new String[]{"复制微信号"};
                    new MessageDialog("提示", "系统维护暂时无法直接购买，请微信联系客服购买VIP\nsupport_demo01", null, null, otherButtonTitles, ReduceActivity.this, MessageDialog.DialogStyle.Alert, new ItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Unlike startPay's dialog, this handler acts on any position, copying
                            // the ID and opening WeChat.
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("text", "support_demo01"));
                            ToastUtils.showShort(ReduceActivity.this, "复制成功");
                            PackageManager packageManager = getPackageManager();
                            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            if (intent != null) {
                                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setComponent(intent.getComponent());
                                startActivity(launchIntent);
                            }
                        }
                    }).show();
                }
            }
        }, this, map, "pay/prepay");
    }


    /**
     * EventBus delivers the payment result on the main thread, so dialogs can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(WxPayEvent event) {
        // Any code other than a successful WeChat payment, including user cancel, shows the
        // abandon prompt.
        if (event.getErrCode() == BaseResp.ErrCode.ERR_OK) {
            String[] otherButtonTitles = new String[]{"确定"};
            // The success dialog's button only closes it.
            new MessageDialog("提示", "恭喜您已购买成功！", null, null, otherButtonTitles
                    , this, MessageDialog.DialogStyle.Alert, new ItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                }
            }).show();
        } else {
            String[] otherButtonTitles = new String[]{"复制微信号"};
            new MessageDialog("提示", "您确定要放弃付款吗？咨询微信客服了解更多", "取消", null, otherButtonTitles
                    , this, MessageDialog.DialogStyle.Alert, new ItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 copies the support ID and opens WeChat when it is installed;
                    // cancel does nothing else.
                    if (position == 0) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("text", "support_demo01"));
                        ToastUtils.showShort(ReduceActivity.this, "复制成功");
                        PackageManager packageManager = getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                        if (intent != null) {
                            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.setComponent(intent.getComponent());
                            startActivity(launchIntent);
                        }
                    }
                }
            }).show();
        }
    }

}
