package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;

import java.util.List;

/**
 * 邀请排行榜
 */
public class InviteRankAdapter extends BaseAdapter {

    private final List<JSONObject> list;
    private final Context context;

    public InviteRankAdapter(List<JSONObject> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_rank, parent, false);
        }
        JSONObject item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvRank)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.tvName)).setText(item.getString("nickName"));
        ((TextView) convertView.findViewById(R.id.tvCount)).setText(item.getIntValue("inviteCount") + "人");
        return convertView;
    }
}
