package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;
import com.allavia.wxkeyboad.utils.ObjectUtils;

import java.util.List;

/**
 * 邀请明细九宫格，没有 create_time 的占位项是“持续邀请”按钮
 */
public class MyInviteGridAdapter extends BaseAdapter {

    private final List<JSONObject> list;
    private final Context context;

    public MyInviteGridAdapter(List<JSONObject> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_grid, parent, false);
        }
        JSONObject item = list.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        if (ObjectUtils.isEmpty(item.get("create_time"))) {
            tvName.setText("持续邀请");
            tvTime.setText("查看更多");
        } else {
            String time = item.getString("create_time");
            tvName.setText(item.getString("nickName"));
            tvTime.setText(time.contains(" ") ? time.substring(0, time.indexOf(" ")) : time);
        }
        return convertView;
    }
}
