/*
 * Process-wide application object. onCreate stores the static instance and sets up ImageLoader
 * with default settings. The logged-in member is kept in SpUtils: saveMember writes the full JSON
 * under memberInfo plus a few fields under their own keys, and getMember parses memberInfo back
 * into a new Member on each call. appParam is kept only in memory.
 */
package com.allavia.wxkeyboad.base;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.bean.AppParam;
import com.allavia.wxkeyboad.bean.Member;
import com.allavia.wxkeyboad.utils.ObjectUtils;
import com.allavia.wxkeyboad.utils.SpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class WemApplication extends Application {

    private static WemApplication instance;
    private AppParam appParam;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static WemApplication getInstance() {
        return instance;
    }

    /**
     * 当前登录的会员，未登录时为 null
     */
    public Member getMember() {
        String memberInfo = "" + SpUtils.get(this, "memberInfo", "");
        // isEmpty also treats the stored text "null" as no member.
        if (ObjectUtils.isEmpty(memberInfo)) {
            return null;
        }
        return JSON.parseObject(memberInfo, Member.class);
    }

    /**
     * 保存服务器返回的会员信息（登录和刷新时）
     */
    public void saveMember(JSONObject member) {
        SpUtils.put(this, "memberInfo", member.toJSONString());
        SpUtils.put(this, "payID", member.getString("id"));
        SpUtils.put(this, "isForeverVIP", member.getBooleanValue("foreverVIP"));
        // A missing vipValidDate is stored as the text "null", which ObjectUtils.isEmpty treats as
        // empty.
        SpUtils.put(this, "vipValidDate", "" + member.getString("vipValidDate"));
        SpUtils.put(this, "isBuyRemoveAD", member.getBooleanValue("buyRemoveAD"));
    }

    public AppParam getAppParam() {
        return appParam;
    }

    public void setAppParam(AppParam appParam) {
        this.appParam = appParam;
    }
}
