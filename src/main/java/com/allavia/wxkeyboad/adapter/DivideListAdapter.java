/*
 * Adapts a list of strings to item_divide rows, writing each string into that row's tvName;
 * SignListActivity reuses it for signatures.
 */
package com.allavia.wxkeyboad.adapter;

import android.content.Context;
import android.view.View;

import com.allavia.wxkeyboad.R;

import java.util.List;

/**
 * 分隔符列表
 */
public class DivideListAdapter extends ListBaseAdapter<String> {

    public DivideListAdapter(List<String> list, Context context) {
        super(list, context, R.layout.item_divide);
    }

    @Override
    protected void bind(View view, String item, int position) {
        setText(view, R.id.tvName, item);
    }
}
