package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allavia.wxkeyboad.R;

import java.util.List;

/**
 * 分隔符列表
 */
public class DivideListAdapter extends BaseAdapter {

    private final List<String> list;
    private final Context context;

    public DivideListAdapter(List<String> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_divide, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(list.get(position));
        return convertView;
    }
}
