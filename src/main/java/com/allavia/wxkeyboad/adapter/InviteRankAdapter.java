/*
 * Fills each row of the invite ranking list from one JSON object, using the row reuse and binding
 * flow of ListBaseAdapter.
 */
package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;

import java.util.List;

/**
 * 邀请排行榜
 */
public class InviteRankAdapter extends ListBaseAdapter<JSONObject> {

    public InviteRankAdapter(List<JSONObject> list, Context context) {
        super(list, context, R.layout.item_invite_rank);
    }

    @Override
    protected void bind(View view, JSONObject item, int position) {
        // Rank is the row position plus one, so rows are ranked in the order the caller's list
        // already has; the adapter does not sort.
        setText(view, R.id.tvRank, String.valueOf(position + 1));
        setText(view, R.id.tvName, item.getString("nickName"));
        setText(view, R.id.tvCount, item.getIntValue("inviteCount") + "人");
    }
}
