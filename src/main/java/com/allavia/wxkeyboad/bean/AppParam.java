/*
 * Plain holder for reviewByChannel, maxFreeTimes and notice, each with a getter and setter and no
 * checks; WemApplication keeps one instance in memory through setAppParam and getAppParam.
 */
package com.allavia.wxkeyboad.bean;

/**
 * 应用参数（appParam/index）
 */
public class AppParam {

    private boolean reviewByChannel;
    private int maxFreeTimes;
    private String notice;

    public boolean isReviewByChannel() {
        return reviewByChannel;
    }

    public void setReviewByChannel(boolean reviewByChannel) {
        this.reviewByChannel = reviewByChannel;
    }

    public int getMaxFreeTimes() {
        return maxFreeTimes;
    }

    public void setMaxFreeTimes(int maxFreeTimes) {
        this.maxFreeTimes = maxFreeTimes;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
