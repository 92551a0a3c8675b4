/*
 * Data holder for the logged-in member, filled by fastjson from the memberInfo JSON that
 * WemApplication.saveMember stores and getMember parses. The fields are plain strings, ints and
 * booleans with no validation, and dates stay as text in the formats the class comment gives.
 */
package com.allavia.wxkeyboad.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 会员信息（memberInfo），createTime 形如 yyyy-MM-dd HH:mm:ss，vipValidDate 形如 yyyy-MM-dd
 */
public class Member {

    private String id;
    private String nickName;
    private String avatar;
    private String createTime;
    private String inviteCode;
    /**
     * Numeric and boolean keys that are missing from the JSON leave these fields at 0 and false.
     */
    private int inviteCount;
    private int rewardDay;
    private boolean beInvite;
    private boolean buyRemoveAD;
    private boolean foreverVIP;
    private String vipValidDate;

    public String getID() {
        return id;
    }

    @JSONField(name = "id")
    public void setID(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public int getRewardDay() {
        return rewardDay;
    }

    public void setRewardDay(int rewardDay) {
        this.rewardDay = rewardDay;
    }

    public boolean isBeInvite() {
        return beInvite;
    }

    public void setBeInvite(boolean beInvite) {
        this.beInvite = beInvite;
    }

    public boolean isBuyRemoveAD() {
        return buyRemoveAD;
    }

    public void setBuyRemoveAD(boolean buyRemoveAD) {
        this.buyRemoveAD = buyRemoveAD;
    }

    public boolean isForeverVIP() {
        return foreverVIP;
    }

    public void setForeverVIP(boolean foreverVIP) {
        this.foreverVIP = foreverVIP;
    }

    public String getVipValidDate() {
        return vipValidDate;
    }

    public void setVipValidDate(String vipValidDate) {
        this.vipValidDate = vipValidDate;
    }
}
