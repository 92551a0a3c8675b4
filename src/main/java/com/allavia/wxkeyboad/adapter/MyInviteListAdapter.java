/*
 * Binds each row of the invite list to the invitee's nickname and the raw create_time text,
 * without the date trimming the grid adapter applies.
 */
package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;

import java.util.List;

/**
 * 我的邀请列表
 */
public class MyInviteListAdapter extends ListBaseAdapter<JSONObject> {

    public MyInviteListAdapter(List<JSONObject> list, Context context) {
        super(list, context, R.layout.item_my_invite);
    }

    @Override
    protected void bind(View view, JSONObject item, int position) {
        setText(view, R.id.tvName, item.getString("nickName"));
        setText(view, R.id.tvTime, item.getString("create_time"));
    }
}
