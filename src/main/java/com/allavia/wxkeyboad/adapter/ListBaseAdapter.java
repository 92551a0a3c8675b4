/*
 * Base for simple list and grid adapters. It wraps a list owned by the caller, inflates layoutId
 * only when no recycled row is handed in, and passes each row to the subclass's bind. The list is
 * held by reference, so callers change it in place and then call notifyDataSetChanged for the view
 * to show the change.
 */
package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器基类：持有调用方的列表（原地修改后 notifyDataSetChanged），每行由 bind 填充
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected final List<T> list;
    private final Context context;
    private final int layoutId;

    protected ListBaseAdapter(List<T> list, Context context, int layoutId) {
        this.list = list;
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void bind(View view, T item, int position);

    /**
     * Assumes the view with this id is a TextView; the cast fails otherwise.
     */
    protected static void setText(View view, int id, CharSequence text) {
        ((TextView) view.findViewById(id)).setText(text);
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
        // A recycled row is reused as it is, so bind must set every field it shows, or values from
        // an earlier item stay visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        bind(convertView, list.get(position), position);
        return convertView;
    }
}
