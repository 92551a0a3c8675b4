/*
 * Sends WeChat pay, image-share and login requests through one IWXAPI, which the constructor
 * creates and registers with the app id before any request can go out. Each public action builds
 * its request and passes it to send. When WeChat is not installed, send shows a toast and drops
 * the request. Pay requests are signed on the device from the app id, partner id, prepay id, a
 * random nonce, a timestamp in seconds and the merchant key resource.
 */
package com.allavia.wxkeyboad.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.allavia.wxkeyboad.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;

/**
 * 微信支付、分享、登录
 */
public class WxPayHelper {

    private final Context context;
    private final IWXAPI api;

    public WxPayHelper(Context context) {
        this.context = context;
        String appId = context.getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * 发起微信支付
     */
    public void sendReq(String prepayId) {
        send(buildPayReq(prepayId));
    }

    /**
     * 支付请求，sign 为按参数名排序拼接后加商户密钥的大写 MD5
     */
    public PayReq buildPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = context.getString(R.string.wx_app_id);
        req.partnerId = context.getString(R.string.wx_partner_id);
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // 32 hex characters: the 36-character UUID string without its four hyphens.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds, not milliseconds: for example 1700000000123 ms becomes "1700000000".
        req.timeStamp = "" + System.currentTimeMillis() / 1000;
        // Parameter names are in ascending order and the key goes last. The text is built from the
        // fields already set on req, so the signature always covers exactly the values that are
        // sent.
        String text = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + context.getString(R.string.wx_api_key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032X prints the unsigned digest as uppercase hex padded with zeros, so a digest
            // that starts with a zero byte still gives 32 characters.
            req.sign = String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * 分享图片，map 中 imageBitmap 为图片；scene 0 会话，1 朋友圈
     */
    public void shareImage(Map<String, Object> map, int scene) {
        Bitmap bitmap = (Bitmap) map.get("imageBitmap");
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 120 px wide and keeps the aspect ratio. Multiplying before the integer
        // division keeps precision: an 800x600 bitmap gives 120*600/800 = 90 px high.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / bitmap.getWidth(), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        send(req);
    }

    /**
     * 微信授权登录，结果由 wxapi.WXEntryActivity 收到
     */
    public void sendAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wxkeyboad_login";
        send(req);
    }

    /**
     * The shared path for all three request types; the installed check runs before each one.
     */
    private void send(BaseReq req) {
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(context, "您还未安装微信客户端");
            return;
        }
        api.sendReq(req);
    }
}
