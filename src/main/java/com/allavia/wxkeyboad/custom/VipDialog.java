/*
 * Dialog that lists plans from a list of JSON objects, one inflated row per item. The selection
 * lives in each item's isSelected field, so the caller's objects are changed in place. Clicking a
 * row marks only that row as selected and rebuilds all rows. The buy button closes the dialog and
 * then reports the selected index to the listener, or 0 when no item is marked.
 */
package com.allavia.wxkeyboad.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allavia.wxkeyboad.R;

import java.util.List;

/**
 * 会员套餐选择对话框
 */
public class VipDialog extends Dialog {

    public interface OnItemListener {
        void onItem(int position);
    }

    private final List<JSONObject> list;
    private final LinearLayout layoutPlans;

    public VipDialog(Context context, List<JSONObject> list, final OnItemListener listener) {
        super(context);
        this.list = list;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip);
        layoutPlans = (LinearLayout) findViewById(R.id.layoutPlans);
        findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selected = getSelectedPosition();
                dismiss();
                if (selected >= 0 && listener != null) listener.onItem(selected);
            }
        });
    }

    private int getSelectedPosition() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBooleanValue("isSelected")) return i;
        }
        // Falls back to the first plan when no item is marked, and returns -1 only for an empty
        // list, which the buy handler then ignores.
        return list.isEmpty() ? -1 : 0;
    }

    /**
     * 按当前列表重建套餐行
     */
    private void refresh() {
        // Rows are rebuilt from scratch rather than updated, so each click re-inflates every row.
        layoutPlans.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.get(i);
            View row = inflater.inflate(R.layout.item_vip, layoutPlans, false);
            // img is used as a drawable resource id; without it the icon from the layout stays.
            if (item.get("img") != null) {
                ((ImageView) row.findViewById(R.id.ivIcon)).setImageResource(item.getIntValue("img"));
            }
            ((TextView) row.findViewById(R.id.tvName)).setText(item.getString("name"));
            ((TextView) row.findViewById(R.id.tvPrice)).setText(item.getString("price"));
            boolean selected = item.getBooleanValue("isSelected");
            ((TextView) row.findViewById(R.id.tvSelected)).setText(selected ? "已选" : "");
            // Selected rows get a light orange background and the rest white, redrawn on each
            // refresh.
            row.setBackgroundColor(selected ? 0xFFFFF3E0 : 0xFFFFFFFF);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < list.size(); j++) {
                        // Every item is written, so exactly one is selected after a click and any
                        // earlier marks are cleared.
                        list.get(j).put("isSelected", j == position);
                    }
                    refresh();
                }
            });
            layoutPlans.addView(row);
        }
    }

    @Override
    public void show() {
        // Rows are built on show, so changes made to the list before show appear without extra
        // calls.
        refresh();
        super.show();
    }
}
