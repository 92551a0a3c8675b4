// Stand-in for the Alibaba feedback SDK: keeps the user nick and extra info and records that the
// feedback page was asked for. No page opens.
package com.alibaba.sdk.android.feedback.impl;

import org.json.JSONObject;

public class FeedbackAPI {

    private static String userNick;
    private static JSONObject appExtInfo;
    private static boolean feedbackOpened;

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void openFeedbackActivity() {
        feedbackOpened = true;
    }

    public static String getUserNick() {
        return userNick;
    }

    public static JSONObject getAppExtInfo() {
        return appExtInfo;
    }

    public static boolean isFeedbackOpened() {
        return feedbackOpened;
    }
}
