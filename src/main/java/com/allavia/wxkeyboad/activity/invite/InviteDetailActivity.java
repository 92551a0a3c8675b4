/*
 * Shows the user's invite records in a grid, lets a member who has not been invited redeem an
 * invite code for membership days, and shares or saves an invite card. onCreate binds views, puts
 * the adapter over inviteList, shows the loading state and requests the records; the callbacks
 * refill inviteList and end loading. The redeem input shows only for members not marked as
 * invited. Saving goes through a generated permission dispatcher, which calls saveAlbum and
 * receives results from onRequestPermissionsResult.
 */
package com.allavia.wxkeyboad.activity.invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.adapter.MyInviteGridAdapter;
import com.allavia.wxkeyboad.base.BaseActivity;
import com.allavia.wxkeyboad.base.WemApplication;
import com.allavia.wxkeyboad.custom.NoScrollGridView;
import com.allavia.wxkeyboad.custom.ShareActionDialog;
import com.allavia.wxkeyboad.dialog.ItemClickListener;
import com.allavia.wxkeyboad.dialog.MessageDialog;
import com.allavia.wxkeyboad.event.InviteRewardEvent;
import com.allavia.wxkeyboad.net.ApiCallback;
import com.allavia.wxkeyboad.utils.AlbumUtils;
import com.allavia.wxkeyboad.utils.EventUtils;
import com.allavia.wxkeyboad.utils.KeyboardUtils;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.allavia.wxkeyboad.utils.ToastUtils;
import com.allavia.wxkeyboad.utils.WxPayHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请明细-激活
 */
public class InviteDetailActivity extends BaseActivity {

    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.btnInviteRank)
    Button btnInviteRank;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.btnRewardInvite)
    Button btnRewardInvite;
    @BindView(R.id.layoutRewardInviteInput)
    LinearLayout layoutRewardInviteInput;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btnShare)
    Button btnShare;

    /**
     * Backing list shared with inviteAdapter; it is changed in place and the adapter notified, so
     * the reference must not be replaced.
     */
    private List<JSONObject> inviteList = new ArrayList<>();
    private MyInviteGridAdapter inviteAdapter;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is missing; it is
     * passed to the share dialog.
     */
    private String inviteCode = "";
    /**
     * Progress indicator shown while a reward claim request is in flight.
     */
    private SVProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail);
        ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE);
        progressHud = new SVProgressHUD(this);
        inviteCode = getIntent().getStringExtra("inviteCode");

        // 设置gridViwe适配器
        inviteAdapter = new MyInviteGridAdapter(inviteList, this);
        gridView.setAdapter(inviteAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject invite = inviteList.get(position);
                // 十个位置,位置9如果时间不存在,就是邀请按钮
                if (position == 9 && ObjectUtils.isEmpty(invite.get("create_time"))) {
                    // With 12 records the list holds 9 records plus an empty placeholder at index
                    // 9, and the placeholder lacks create_time, so tapping it opens
                    // MyInviteActivity; with exactly 10 records, index 9 is a real record.
                    startActivity(new Intent(InviteDetailActivity.this, MyInviteActivity.class));
                }
            }
        });

        // The loading state ends in showContent, which both callbacks call.
        showLoading();
        loadInviteRecords();

        // A member already marked as invited never sees the redeem input; otherwise it stays until
        // a claim succeeds.
        if (WemApplication.getInstance().getMember().isBeInvite()) {
            layoutRewardInviteInput.setVisibility(View.GONE);
        } else { // 未领取
            layoutRewardInviteInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限回调处理
        InviteDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnClick({R.id.btnClose, R.id.btnInviteRank, R.id.btnRewardInvite, R.id.btnShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnInviteRank:
                startActivity(new Intent(InviteDetailActivity.this, InviteRankActivity.class));
                break;
            case R.id.btnRewardInvite:
                submitReward();
                break;

            case R.id.btnShare:

                // Each dialog callback receives a view to capture: friendClick renders it fresh
                // for sharing, galleryClick copies its drawing cache for saving.
                ShareActionDialog dialog = new ShareActionDialog(this, inviteCode, new ShareActionDialog.OnShareClickListener() {

                    @Override
                    public void friendClick(View view) {
                        shareQRCode(view);
                    }

                    @Override
                    public void galleryClick(View view) {
                        //保存图片到相册
                        view.setDrawingCacheEnabled(true);
                        // createBitmap copies the cache, so the bitmap stays valid after the cache
                        // is disabled on the next line.
                        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                        view.setDrawingCacheEnabled(false);
                        // The dispatcher calls saveAlbum with this bitmap once the required
                        // permission is granted.
                        InviteDetailActivityPermissionsDispatcher.saveAlbumWithPermissionCheck(InviteDetailActivity.this, bitmap);
                    }
                });
                dialog.show();

                break;
        }
    }

    /**
     * 领取
     */
    private void submitReward() {
        // An empty code stops here with a toast, before the keyboard closes or any request is
        // sent.
        if (ObjectUtils.isEmpty(etInviteCode.getText().toString())) {
            ToastUtils.showShort(InviteDetailActivity.this, "邀请码不能为空");
            return;
        }
        KeyboardUtils.closeKeybord(etInviteCode, this);
        progressHud.showWithStatus("正在提交...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", etInviteCode.getText().toString());
        // Concatenating with an empty string turns whatever SpUtils returns into a String.
        params.put("loginToken", ""+SpUtils.get(InviteDetailActivity.this, "loginToken", ""));
        // Posts the code and token to inviteRecord/reward; both callbacks dismiss the progress
        // indicator first.
        apiClient.postJAVAJsonData(new ApiCallback() {

            @Override
            public void onFailure(String msg) {
                progressHud.dismiss();
                ToastUtils.showLong(InviteDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(final Map<?, ?> data) {
                super.onSuccess(data);
                progressHud.dismiss();
                // An empty response closes the indicator but leaves the input visible and sends no
                // event.
                if (!ObjectUtils.isEmpty(data)) {
                    // After 500 ms the input is hidden so no second claim can be made,
                    // InviteRewardEvent is sent, and an alert shows the days added.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutRewardInviteInput.setVisibility(View.GONE);
                            EventUtils.sendEvent(new InviteRewardEvent());
                            // Example: a rewardDay of 7 in the response gives the message 领取成功,
                            // then 会员天数增加7天 on the next line.
                            String msg = "领取成功\n会员天数增加" + data.get("rewardDay") + "天";
                            new MessageDialog("提示", msg, null, null,
                                    new String[]{"确定"}, InviteDetailActivity.this,
                                    MessageDialog.DialogStyle.Alert, new ItemClickListener() {

                                @Override
                                public void onItemClick(Object object, int position) {

                                }
                            }).show();
                        }
                    }, 500);
                }
            }
        }, InviteDetailActivity.this, params, "inviteRecord/reward");

    }

    /**
     * 邀请记录
     */
    protected void loadInviteRecords() {
        // Success rebuilds the grid from the response's list entry; failure keeps the previous
        // list and shows a failure toast.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginToken", ""+SpUtils.get(InviteDetailActivity.this, "loginToken", ""));
        apiClient.getData(new ApiCallback() {

            @Override
            public void onFailure(String msg) {
                showContent();
                ToastUtils.showFailure(InviteDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(Map<?, ?> data) {
                super.onSuccess(data);
                // Clearing before the emptiness checks means an empty or list-less response leaves
                // an empty grid and shows tvEmpty.
                inviteList.clear();
                if (!ObjectUtils.isEmpty(data)) {
                    JSONArray array = (JSONArray) data.get("list");
                    if (!ObjectUtils.isEmpty(array)) {
                        // 如果条目数大于10,取前9条.(给最后一个元素占位)
                        boolean isFull = array.size() > 10;
                        // Example: 15 records give isFull true, so 9 are copied and a placeholder
                        // makes 10 cells; exactly 10 records give isFull false and all 10 are
                        // copied.
                        int length = isFull ? 9 : array.size();
                        for (int i = 0; i < length; i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            inviteList.add(object);
                        }
                        // 占位(持续邀请按钮)
                        if (isFull) {
                            // The empty object has no create_time, which is what the grid's click
                            // handler checks at position 9.
                            inviteList.add(new JSONObject());
                        }
                    }
                }
                tvEmpty.setVisibility(inviteList.size() == 0 ? View.VISIBLE : View.GONE);
                inviteAdapter.notifyDataSetChanged();
                showContent();
            }
        }, InviteDetailActivity.this, params, "inviteRecord/index");

    }

    public Bitmap createViewBitmap(View v) {

        // Draws the view at its current laid-out size; a view with zero width or height makes
        // Bitmap.createBitmap throw.
        Bitmap bitmap=Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }


    /**
     * 保存到相册
     */
    public void saveAlbum(Bitmap bitmap) {
        // The returned value is only tested for emptiness: non-empty means the image was saved.
        String url = AlbumUtils.saveAlbum(this, bitmap, Bitmap.CompressFormat.PNG, 100, true);
        if (!ObjectUtils.isEmpty(url)) {
            ToastUtils.showShort(this, "保存成功");
        } else {
            ToastUtils.showShort(this, "保存失败");
        }
    }

    public void shareQRCode(View v){
        // Sends a fresh render of the view to a WeChat chat session, passing the bitmap and a
        // message type in a map.
        WxPayHelper payHelper = new WxPayHelper(this);
        Map<String,Object> map = new HashMap<>();
        map.put("imageBitmap",createViewBitmap(v));
        map.put("type", "message");
        payHelper.shareImage(map, SendMessageToWX.Req.WXSceneSession);

    }


}
