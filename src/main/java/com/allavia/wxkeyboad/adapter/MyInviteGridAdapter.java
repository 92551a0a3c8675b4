/*
 * Binds the invite-detail grid. Rows with a create_time show the invitee's nickname and the date
 * part of that time, while any row without one is drawn as a "持续邀请 / 查看更多" entry.
 */
package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.utils.ObjectUtils;

import java.util.List;

/**
 * 邀请明细九宫格，没有 create_time 的占位项是“持续邀请”按钮
 */
public class MyInviteGridAdapter extends ListBaseAdapter<JSONObject> {

    public MyInviteGridAdapter(List<JSONObject> list, Context context) {
        super(list, context, R.layout.item_invite_grid);
    }

    @Override
    protected void bind(View view, JSONObject item, int position) {
        // ObjectUtils.isEmpty also treats blank text and the text "null" as empty, so such rows
        // become the placeholder too.
        if (ObjectUtils.isEmpty(item.get("create_time"))) {
            setText(view, R.id.tvName, "持续邀请");
            setText(view, R.id.tvTime, "查看更多");
        } else {
            String time = item.getString("create_time");
            setText(view, R.id.tvName, item.getString("nickName"));
            // Cuts at the first space, so a value in yyyy-MM-dd HH:mm:ss form shows only its
            // yyyy-MM-dd part; text with no space is shown whole.
            setText(view, R.id.tvTime, time.contains(" ") ? time.substring(0, time.indexOf(" ")) : time);
        }
    }
}
